package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

// Checks on arcs: usable dimension domains, duplicate and priority rules, balance types,
// parent-child relations in presentation and definition links, and arc overrides.
public class ArcsValidator {
	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	
	
	private LocalDAO localDao = null;
	
	

	/**
	 * The given elr or a href shall not be used for more than one level of hierarchy of a dimension in the root-level hierarchy name entity
	 * @param locator
	 * @param link
	 * @return int
	 */
	private int checkUsableForDimNDomain(Locator locator,XbrlInstance link){
		logger.log(Level.INFO, "Entering chkUsableforDimNDomain method of ArcsValidator.");
		List unitList=new ArrayList();
		List ids=new ArrayList();
		List Links=localDao.getArrDefinitionLinkbaseDocument();	
		List contexts=new ArrayList();
		for(int i=0;i<Links.size();i++){
			for(int j=0;j<((LinkbaseDocument)Links.get(i)).getArcs().size();j++){
				if(link.getPrefix().equals(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getPrefix())
					&&link.getIdentifier().equals(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getIdentifier())){
					unitList.addAll(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getUnits());
					contexts.addAll(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getContexts());
				}	
			}
		}		
		for(int i=0, size=unitList.size();i<size;i++){
			if(locator.getHref().equals(((Locator)unitList.get(i)).getHref())){
				ids.add(((Locator)unitList.get(i)).getId());
			}
		}
		for(int i=0, size=contexts.size(); i<size;i++){
			if(((Arc2)contexts.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")&&
					ids.contains(((Arc2)contexts.get(i)).getFromLabel())){
				logger.log(Level.INFO, "Exiting chkUsableforDimNDomain method of ArcsValidator.");
				return 0;
			}
		}
		logger.log(Level.INFO, "Exiting chkUsableforDimNDomain method of ArcsValidator.");
		return 1;
	}
	
	/**
	 * For a given xbrl document there shall be only one calculation relationship defined for any pair of concepts
	 * @param fromloc
	 * @param toloc
	 * @param links
	 * @param errorMap
	 */
	private void checkDuplicateCalculationRelationShip( Locator fromloc,
			Locator toloc,List links,TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkDuplicateCalculationRelationShip method of ArcsValidator.");
		List fromLabel = null;
		List href=null;
		List toLabel=null;
		List link = null;
		String name =null;
		int cnt=0;
		HashSet<String> cnts = new HashSet<String>();	
		for(int i=0;i<links.size();i++){
			link = ((XbrlInstance)links.get(i)).getContexts();
			for(int j=0;j<link.size();j++){
		if(((Arc2)link.get(j)).getPrimaryNode().getHref().equals(fromloc.getHref())&&
				((Arc2)link.get(j)).getSecondaryNode().getHref().equals(toloc.getHref()))
			{
			cnt++;
			}			
		}
		}
		if(cnt>1)
			ErrorModel.addErrorCode("61504", errorMap,"from: " + fromloc.getId()+" to: " + toloc.getId()+" extendedLink : " + cnts + "!!"
					+ toloc.getLine());	

		logger.log(Level.INFO, "Exiting chkDuplicateCalculationRelationShip method of ArcsValidator.");
			
	}

	

     /**
      * Checks that a parent-child relationship is not defined more than once in the presentation links.
      * @param fromloc
      * @param toloc
      * @param axis
      * @param Link
      * @return int
      * 
      */
	private int checkFRTAParentChildRelationShip(Locator fromloc,
			Locator toloc,Arc2 axis,XbrlInstance Link) {
		logger.log(Level.INFO, "Entering chkFRTAParentChildRelationShip method of ArcsValidator.");
		List links = localDao.getArrLinkbaseDocument();		
		List locators = new ArrayList();
		List context = null;
		List context2 = new ArrayList();
		for(int i=0;i<links.size();i++){
			context  = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<context.size();j++){
				if(((XbrlInstance)context.get(j)).getPrefix().contains("presentationLink" )&&
						Link.getIdentifier().equals(((XbrlInstance)context.get(j)).getIdentifier())){
					locators.addAll(((XbrlInstance)context.get(j)).getUnits());
					context2.addAll(((XbrlInstance)context.get(j)).getContexts());
				}	
			}	
		}
		List arcs=new ArrayList();
		for(int i=0, size=locators.size();i<size;i++){
			if(toloc.getHref().equals(((Locator)locators.get(i)).getHref())){
				arcs.add(((Locator)locators.get(i)).getId());
			}
		}
		int cnt=0;
		if(arcs.size()>1){
			for(int i=0, size=context2.size();i<size;i++){
			if(!((Arc2)context2.get(i)).getUse().equals("prohibited"))
			{
				if(axis.getArcrole().equals(((Arc2)context2.get(i)).getArcrole())
						&&axis.getFromLabel().equals(((Arc2)context2.get(i)).getFromLabel())
						&&arcs.contains(((Arc2)context2.get(i)).getToLabel())
						&&axis.getUse().equals(((Arc2)context2.get(i)).getUse()))
				{
					
					if(axis.getPreferredLabel().equals("")||((Arc2)context2.get(i)).getPreferredLabel().equals("")){
					cnt++;
				
					}
				}
				if(cnt>1){
					logger.log(Level.INFO, "Exiting chkFRTAParentChildRelationShip method of ArcsValidator.");
					return 1;
				}				
			}
			}
		}
		logger.log(Level.INFO, "Exiting chkFRTAParentChildRelationShip method of ArcsValidator.");
		return 0;
	}
	
	/**
	 * Checks the priority of an arc against equivalent arcs in the linkbases referenced by the schema.
	 * 
	 * @param fromloc
	 * @param toloc
	 * @param arc
	 * @param Link
	 * @param xsdname
	 * @return int
	 */	
	private int checkFRTADistinctPriorityValue(Locator fromloc,
			Locator toloc,Arc2 arc,XbrlInstance Link, String xsdname){
		logger.log(Level.INFO, "Entering chkFRTADistinctPriorityValue method of ArcsValidator.");
		List links = localDao.getArrLinkbaseDocument();
		List locators = new ArrayList();
		List arcs = null;
		HashSet toids = new HashSet();
		HashSet fromids = new HashSet();
		List arcs2 = new ArrayList();
		List schemaDocuments =  localDao.getArrSchemaDocument();
		List labels = null;
		String labelname ="";
		String pres = "";
		List resources = null;
		for(int i=0;i<schemaDocuments.size();i++){
			arcs = ((Report)schemaDocuments.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				labelname = ((LabelInfo)arcs.get(j)).getText();
				if(labelname.endsWith(xsdname)){
					resources = ((Report)schemaDocuments.get(i)).getResources();	
					for(int kk=0;kk<resources.size();kk++){
						for(int l=0;l<schemaDocuments.size();l++){
							if(((Resource)resources.get(kk)).getValue().endsWith(((Report)schemaDocuments.get(l)).getName())){
								arcs = ((Report)schemaDocuments.get(l)).getArcs();
								for(int k=0;k<links.size();k++){
									for(int m=0;m<arcs.size();m++){				
										if(((LabelInfo)arcs.get(m)).getText().endsWith(((LinkbaseDocument)links.get(k)).getPath())){
											List linkArcs = ((LinkbaseDocument)links.get(k)).getArcs();
											for(int n=0;n<linkArcs.size();n++){
												
												if(Link.getPrefix().equals(((XbrlInstance)linkArcs.get(n)).getPrefix())
														&&Link.getIdentifier().equals(((XbrlInstance)linkArcs.get(n)).getIdentifier())){
													locators.addAll(((XbrlInstance)linkArcs.get(n)).getUnits());
													arcs2.addAll(((XbrlInstance)linkArcs.get(n)).getContexts());								
												}													
												for(int o=0;o<locators.size();o++){
													if(toloc.getHref().equals(((Locator)locators.get(o)).getHref()))
														toids.add(((Locator)locators.get(o)).getId());
												}
												for(int o=0;o<locators.size();o++){
													if(fromloc.getHref().equals(((Locator)locators.get(o)).getHref()))
														fromids.add(((Locator)locators.get(o)).getId());
												}
												for(int o=0;o<arcs2.size();o++){
													if(fromids.contains(((Arc2)arcs2.get(o)).getFromLabel())&&
															toids.contains(((Arc2)arcs2.get(o)).getToLabel())&&
															((Arc2)arcs2.get(o)).getArcrole().equals(arc.getArcrole())){
														if(arc.getUse().equals(((Arc2)arcs2.get(o)).getUse())){
															if(Double.parseDouble(arc.getPriority())<Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
														if(arc.getUse().equals("prohibited")){
															if(Double.parseDouble(arc.getPriority())<=Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
														if(arc.getUse().equals("optional")){
															if(Double.parseDouble(arc.getPriority())<Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
													
													}
											}

										}
									}
								}
							}
						}
						
					}
					
				}
			}
			
		}

		}			
		return 0;		
		
	}
	
	
	 /**
	  * Checks the sign of a calculation arc's weight against the balance types of its concepts.
	  * @param arc
	  * @return int
	  */
	private int checkBalance(Arc2 arc){
		logger.log(Level.INFO, "Entering chkBalance method of ArcsValidator.");
		Locator fromloc = arc.getPrimaryNode();
		Locator toloc = arc.getSecondaryNode();
		Concept fromEle = null;
		Concept toEle = null;
		String frombalance = fromloc.getResource().getDocumentation();
		String tobalance = toloc.getResource().getDocumentation();
		if((frombalance.equalsIgnoreCase("debit") && tobalance.equalsIgnoreCase("credit"))||
				frombalance.equalsIgnoreCase("credit") && tobalance.equalsIgnoreCase("debit")){
			if(Float.parseFloat(arc.getTitle())>0){
				logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
				return 1;
			}
		}
		else if((frombalance.equalsIgnoreCase("debit") && tobalance.equalsIgnoreCase("debit"))||
				(frombalance.equalsIgnoreCase("credit") && tobalance.equalsIgnoreCase("credit"))){
			if(Float.parseFloat(arc.getTitle())<0){
				logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
		return 0;
	}
	
	

	
	

	/**
	 * Any primary item and its children concepts that are defined in the presentation LB, shall be defined in the definition LB.
	 * @param fromloc
	 * @param toloc
	 * @param Link
	 * @param linkbase
	 * @param errorMap
	 */
	private void checkPrimaryItemChildInPre(Locator fromloc,Locator toloc,XbrlInstance Link,
			String linkbase ,TreeMap errorMap){
		logger.log(Level.INFO, "Entering chkprimaryItemChildInPre method of ArcsValidator.");
		ArrayList units = new ArrayList();
		HashSet children= new HashSet();
		HashSet associatedChildren= new HashSet();
		HashSet duplicateChildren = new HashSet();
		int errorCount = 0;
		List contexts = new ArrayList();
		List arcs = new ArrayList();
		contexts.addAll(Link.getContexts());
		new ArrayList().addAll(Link.getUnits());
		collectHypercubePrimariesDefPre(units, new ArcTraverser(), Link, fromloc,children);
		List unitTest = new ArrayList();
		String name="";
		Concept element = null;
		int exists = 0;
		for(String str: (HashSet<String>) children){
			Concept concept = null;
			for(int i =0;i<localDao.getArrSchemaDocument().size();i++){
				concept=	InsElementValidator.getXsdElement(str,(Report)localDao.getArrSchemaDocument().get(i));
				if(concept != null)
					break;
			}
			try{
			if(concept.getBalance().endsWith(":dimensionItem") || concept.getLabel().endsWith("nonnum:domainItemType") || concept.getBalance().endsWith(":hypercubeItem")){
				duplicateChildren.add(str);
				
			}
			}catch(Exception e){
				System.out.println(str);
			}
		}
		for(Object object:duplicateChildren){
			children.remove(object);
		}
		List links = localDao.getArrLinkbaseDocument();
		for(int i=0;i<links.size();i++){
			arcs = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				if(((XbrlInstance)arcs.get(j)).getPrefix().contains(linkbase)&&Link.getIdentifier().equals(((XbrlInstance)arcs.get(j)).getIdentifier())){
					unitTest.addAll(((XbrlInstance)arcs.get(j)).getUnits());
					contexts.addAll(((XbrlInstance)arcs.get(j)).getContexts());
					if(unitTest.contains(fromloc)){
						collectHypercubePrimariesDefPre(units,new ArcTraverser(), (XbrlInstance)arcs.get(j), fromloc, associatedChildren);
					}
					Iterator<String> it = children.iterator();
					duplicateChildren.clear();
					while(it.hasNext()){
						String ch = it.next();
							if(associatedChildren.contains(ch)){
								associatedChildren.remove(ch);
							}
							else
								duplicateChildren.add(ch);
					}
					
				}									
			}
		}
		if(duplicateChildren.size()>0)
			ErrorModel.addErrorCode("hypChildInDef", errorMap, Link.getIdentifier()+" child : "+duplicateChildren +"!!"+ Link.getErrorCount());
		
		if(associatedChildren.size() >0 )
			ErrorModel.addErrorCode("hypChildInDef", errorMap, Link.getIdentifier()+" child : "+associatedChildren+ "!!"+ Link.getErrorCount());
				logger.log(Level.INFO, "Exiting chkprimaryItemChildInPre method of ArcsValidator.");
	}
	
	/**
	 * Any primary item and its children concepts that are defined in the presentation LB, shall be defined in the definition LB.
	 * @param fromloc
	 * @param toloc
	 * @param link
	 * @param linkbase
	 * @param errorMap
	 */
	private void checkChildInDefinition(Locator fromloc,
			Locator toloc,XbrlInstance link,String linkbase,TreeMap errorMap) {
		ArrayList units = new ArrayList();
		HashSet children = new HashSet();
		HashSet associatedChildren = new HashSet();
		HashSet duplicateChildren = new HashSet();
		int errorCount = 0;
		InsElementValidator ele = new InsElementValidator(localDao);
		getAllChildHypercubePrimaries(units,children,link.getUnits(),link.getContexts(),fromloc.getHref().substring(fromloc.getHref().indexOf("#")+1));
		Concept element = null;
		int exists = 0;
		for(String str: (HashSet<String>) children){
			Concept concept = null;
			for(int i =0;i<localDao.getArrSchemaDocument().size();i++){
				concept=	InsElementValidator.getXsdElement(str,(Report)localDao.getArrSchemaDocument().get(i));
				if(concept != null)
					break;
			}
			
			if(concept.getBalance().endsWith(":dimensionItem") || concept.getLabel().endsWith("nonnum:domainItemType") || concept.getBalance().endsWith(":hypercubeItem"))
				duplicateChildren.add(str);
		}
		for(Object object:duplicateChildren){
			children.remove(object);
		}
		List links = localDao.getArrLinkbaseDocument();
		List arcs = null;
		List unitTest = null;
		String name="";
		HashSet fromHrefs=new HashSet();
		for(int i=0;i<links.size();i++){
			arcs = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				if(((XbrlInstance)arcs.get(j)).getPrefix().contains(linkbase)&&link.getIdentifier().equals(((XbrlInstance)arcs.get(j)).getIdentifier())){
					if(((XbrlInstance)arcs.get(j)).getUnits().contains(fromloc)){
						getAllChildHypercubePrimaries(units,associatedChildren,((XbrlInstance)arcs.get(j)).getUnits(),
								((XbrlInstance)arcs.get(j)).getContexts(),fromloc.getHref());
					}
					fromHrefs.addAll(associatedChildren);
					Iterator<String> it = children.iterator();
					duplicateChildren.clear();
					while(it.hasNext()){
						String ch = it.next();
							if(fromHrefs.contains(ch)){
								continue;
							}
							else
								duplicateChildren.add(ch);
					}
					
				}									
			}
		}
		if(duplicateChildren.size()>0)
			ErrorModel.addErrorCode("hypChildInDef", errorMap, link.getIdentifier()+" child : "+duplicateChildren +"!!"+ link.getErrorCount());
		
	}

	/**
	 * Reports prohibiting arcs that do not override an arc of an equivalent link.
	 * @param links
	 * @param linkId
	 * @param Link
	 * @param errorMap
	 */
	private void reportArcOverrides(List links,int linkId,XbrlInstance Link,TreeMap errorMap){
		
		List matches= new ArrayList();
		String prefix="";
		List arcs2 = null;
		XbrlInstance arc = new XbrlInstance();
		boolean ischecked1 = false;
		for(int i =linkId;i<links.size();i++){
			ischecked1 = false;
			prefix = Link.getPrefix();
			arc.setIdentifier(Link.getIdentifier());
			arc.setPrefix(prefix);
			if(((LinkbaseDocument)links.get(i)).getArcs().contains(arc)){
				matches.add((XbrlInstance)((LinkbaseDocument)links.get(i)).getArcs().get(((LinkbaseDocument)links.get(i)).getArcs().indexOf(arc)));
			}
			if(matches.size()>1){
				for(int j=0;j<matches.size();j++){
					arcs2 = ((XbrlInstance)matches.get(j)).getContexts();
					for(int k=0;k<arcs2.size();k++){
						if(((Arc2)arcs2.get(k)).getUse().equalsIgnoreCase("prohibited")){
							if(validateOverride(matches,j,arcs2,k)){
								ErrorModel.addErrorCode("xbrl_ArcOverride", errorMap, ((Arc2)arcs2.get(k)).getToLabel()+"!!"+((Arc2)arcs2.get(k)).getLine());	
								ischecked1 = true;
								}	
							}
						}
				}
			}				
		}
	}
		

	



	/**
	 * Returns false if a later link holds an arc between the same concepts, true otherwise.
	 * @param links
	 * @param linkNum
	 * @param arcs
	 * @param arcNum
	 * @return boolean
	 */
	private boolean validateOverride(List links,int linkNum,List arcs,int arcNum){
		logger.log(Level.INFO, "Entering validateOverride method of ArcsValidator.");
		List context = null;
		ArrayList units  = null;
		ArrayList facts = null;
		List labels=null;
		String name = null;
		Locator toloc = null;
		Locator fromloc = null;
		Arc labelsArc = null;
		String fromtExist = null;
		String totExist = null;
		String elemName = null;
	
		fromloc= new Locator();
		labelsArc = new Arc();
		fromloc.setId(((Arc2)arcs.get(arcNum)).getFromLabel());
		labelsArc.setLabel(((Arc2)arcs.get(arcNum)).getFromLabel());
		fromtExist = findElementName(links,arcs,linkNum,arcNum,fromloc,labelsArc);
		fromloc.setId(((Arc2)arcs.get(arcNum)).getToLabel());
		labelsArc.setLabel(((Arc2)arcs.get(arcNum)).getToLabel());
		totExist = findElementName(links,arcs,linkNum,arcNum,fromloc,labelsArc);
		for(int i = linkNum+1;i<links.size();i++){
			context = ((XbrlInstance)links.get(i)).getContexts();
			units = ((XbrlInstance)links.get(i)).getUnits();
			facts = ((XbrlInstance)links.get(i)).getFacts();
			for(int j=0;j<context.size();j++){
				String from = findLabel(units,facts,totExist);
				String to = findLabel(units,facts,fromtExist);
				Arc2 arc2 = new Arc2();
				arc2.setToLabel(from);
				arc2.setFromLabel(to);
				if(context.contains(arc2)){
					logger.log(Level.INFO, "Exiting validateOverride method of ArcsValidator.");
					return false;
				}
				
			}
			
		}
		logger.log(Level.INFO, "Exiting validateOverride method of ArcsValidator.");
		return true;
	}
	
	/**
	 * Find concept name for a given arc and label
	 * @param links
	 * @param arcs
	 * @param linkNum
	 * @param arcNum
	 * @param locator
	 * @param arc
	 * @return String
	 */
	private String findElementName(List links,List arcs,int linkNum,
			int arcNum,Locator locator,Arc arc){
		logger.log(Level.INFO, "Entering findElementName method of ArcsValidator.");
		String Href = null;
		if(((XbrlInstance)links.get(linkNum)).getUnits().contains(locator)){
			Href = ((Locator)((XbrlInstance)links.get(linkNum)).getUnits().get(
					((XbrlInstance)links.get(linkNum)).getUnits().indexOf(locator))).getHref();
					Href = Href.substring(Href.indexOf("#")+1,Href.length());
		}else{
			Href = ((Arc)((XbrlInstance)links.get(linkNum)).getFacts().get(
					((XbrlInstance)links.get(linkNum)).getFacts().indexOf(arc))).getArcrole();
		}
		logger.log(Level.INFO, "Exiting findElementName method of ArcsValidator.");
		return Href;
	}

	

}
