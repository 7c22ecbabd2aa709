package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator
{
	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String baseUri;
	String elementName;
	String schemaLocation;
	String arcrole;

	private LocalDAO dao= null;

	/*Check in Base taxonomy if USGAAP value present */
		private int checkElementInBaseTaxonomy(Concept concept)
	{
		logger.log(Level.INFO,"Entering chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
		int status=0;
		List arrSchemaDocument= dao.getArrSchemaDocument() ;		
		for(int i=0;i<arrSchemaDocument.size();i++)
		{
			if( ((Report)arrSchemaDocument.get(i)).isRegistered())
			{	
				List concepts= ((Report)arrSchemaDocument.get(i)).getFootnotes();
				for(int j=0;j<concepts.size();j++)
				{
					if(concept.toString().equals(((Concept)concepts.get(j)).toString()))
					{
						logger.log(Level.INFO,"Exiting chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
		return status;
	}

	/*This method checks whether there is any fact and dimension having
	 * the concept (schema file element decalaraion) as their column and axis respectively.*/
	
		private boolean hasMatchingEntry(String elementName, List columns) {
	    for (int i = 0; i < columns.size(); i++) {
	        if (elementName.equals(((Fact2)columns.get(i)).getName())) {
	            return true;
	        }
	    }
	    return false;
	}

		private boolean hasMatchingArc(String elementName, List dimensionList) {
	    for (int i = 0; i < dimensionList.size(); i++) {
	        List arcs = ((Context2)dimensionList.get(i)).getEntity().getDimensions().getMembers();
	        for (int j = 0; j < arcs.size(); j++) {
	            if (elementName.equals(((ItemKey)arcs.get(j)).getUnit())) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

	
		private int checkDuplicateLabelForFact(List linkbaseDocuments, String elementName, ValidationContext context)
	{
		logger.log(Level.INFO,"Entering chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
		List locatorList= new ArrayList();
		List labelList= new ArrayList();
		List arcelementList= new ArrayList();
		String element_name= elementName.replace('_',':');
		if(hasMatchingEntry(element_name, context.getColumns())|| hasMatchingArc(element_name, context.getItems()))
		{
			element_name= element_name.replace(':','_');
		
			for(int i=0;i<linkbaseDocuments.size();i++)
		
				{
					if(! ((LinkbaseDocument)linkbaseDocuments.get(i)).isRegistered())
					{
						for(int j=0;j<(((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().size());j++)
						{
							if( ((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getPrefix().contains("labelLink"))
							{
								locatorList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getUnits());
								labelList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getFacts());
								arcelementList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getContexts());
							}
						}
					}
						
				}
			for(int k=0;k<locatorList.size();k++)
			{
				if(element_name.equals(((Locator)locatorList.get(k)).getHref().substring(((Locator)locatorList.get(k)).getHref().indexOf("#")+1)))
				{
					String lab_id= ((Locator)locatorList.get(k)).getId();
					for(int x=0;x<arcelementList.size();x++)
					{
						if(lab_id.equals(((Arc2)arcelementList.get(x)).getFromLabel()))
						{
							String to_lab_id= ((Arc2)arcelementList.get(x)).getToLabel();
							for(int y=0;y<labelList.size();y++)
							{
								if (((Arc)labelList.get(y)).getTitle().equals("en-US") && ((Arc)labelList.get(y)).getPriority().equals("http://www.xbrl.org/2003/role/label") && to_lab_id.equals(((Arc)labelList.get(y)).getLabel()))
								{
									Arc arc= (Arc)labelList.get(y);
									for(int y1=0;y1<labelList.size();y1++)
									{
										if(arc.getLabel().equals( ((Arc)labelList.get(y1)).getLabel()) && arc.getPriority().equals((((Arc)labelList.get(y1)).getPriority())) && arc.getTitle().equals((((Arc)labelList.get(y1)).getTitle())))
										{
											logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
											return 0;
										}
									}
									logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
									return 1;
								}
							}		
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
		return 0;
	}
	
	/**This method checks whether the element has a concept-reference arc in a reference linkbase.
	 * 
	 * @param xsdELement
	 * @return	1 if a concept-reference arc is found, else 0
	 */
		private int checkReference(Concept xsdELement)
	{
		logger.log(Level.INFO,"Entering chkUSGAAPReference method of XsdELementValidator.");
		int state=0;
		List arcList;
		List locatorList;
		for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			List xbrlInstance =((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
		
			for(int j=0;j<xbrlInstance.size();j++)
			{
		
				if( ((XbrlInstance)xbrlInstance.get(j)).getPrefix().contains("referenceLink"))
				{
					arcList= ((XbrlInstance)xbrlInstance.get(j)).getContexts(); 
					locatorList= ((XbrlInstance)xbrlInstance.get(j)).getUnits();
					for(int k=0;k<locatorList.size();k++)
					{	
					    String href= ((Locator)locatorList.get(k)).getHref();
					    href= href.substring(href.indexOf("#")+1);
						if(xsdELement.getName().equals(href))
					    {	String lab_id= ((Locator)locatorList.get(k)).getId();
					    	for(int m=0;m<arcList.size();m++)
					    	{
					    		if(lab_id.equals(((Arc2)arcList.get(m)).getFromLabel()))
					    		{
					    			if(((Arc2)arcList.get(m)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/concept-reference"))
					    			{
					    				state=1;	
					    				logger.log(Level.INFO,"Exiting chkUSGAAPReference method of XsdELementValidator.");
					    				return state;
					    			}
					    		}
					    	}
					    }
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPReference method of XsdELementValidator.");
		return state;
	}
	
	/**This method is used to check whether there is any presentation for the element
	 * where the element has periodStartLabel or periodEndLabel.   
	 * @param elementName
	 * @return	status
	 */
	
		private int checkPeriodStartEnd(String elementName)
	{
		logger.log(Level.INFO,"Entering chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
		int status=0;
		for(int u=0;u<dao.getArrLinkbaseDocument().size();u++)
		{
			List xbrlInstance =((LinkbaseDocument)dao.getArrLinkbaseDocument().get(u)).getArcs();
	
			for(int j=0;j<xbrlInstance.size();j++)
			{
				if( ((XbrlInstance)xbrlInstance.get(j)).getPrefix().contains("presentationLink"))
				{
					ArrayList locList = ((XbrlInstance)xbrlInstance.get(j)).getUnits();
					ArrayList arcList = ((XbrlInstance)xbrlInstance.get(j)).getContexts();
					List labelids= getLabelList(elementName,locList);
					if(labelids.size()>1)
					{
						List priority= getPreferredList(labelids,arcList);
						if(priority.contains("http://www.xbrl.org/2003/role/periodStartLabel") || priority.contains("http://www.xbrl.org/2003/role/periodEndLabel") || priority.contains("http://www.xbrl.org/2009/role/negatedPeriodStartLabel") || priority.contains("http://www.xbrl.org/2009/role/negatedPeriodEndLabel"))
						{
						}
						else
						{
							status=1;
							logger.log(Level.INFO,"Exiting chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
							return status;
						}
					}
				}	
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
		return status;
	}
	
	 
	
	/**This method returns list of labels ids in presentation for an element.
	 * @param elementName and locList
	 * @return	List
	 */
	
		private List getLabelList(String elementName,List locList)
	{
		logger.log(Level.INFO,"Entering getLabelList method of XsdELementValidator.");
		List list=new ArrayList();
		for(int i=0;i<locList.size();i++)
		{
			String href= ((Locator)locList.get(i)).getHref();
			if(elementName.equals(href.substring(href.indexOf("#")+1)))
			{
				list.add( ((Locator)locList.get(i)).getId());
			}
		}
		logger.log(Level.INFO,"Exiting getLabelList method of XsdELementValidator.");
		return list;
	}


	
	/**This method returns the preferred labels of the arcs pointing to the given label ids.
	 * @param labelids and arcList
	 * @return	List
	 */
	
		private List getPreferredList(List labelids, List arcList)
	{
		logger.log(Level.INFO,"Entering getpreferredList method of XsdELementValidator.");
		List labels=new ArrayList();
	
		for(int i=0;i<labelids.size();i++)
	
		{
			for(int j=0;j<arcList.size();j++)
			{
				if( ((String)labelids.get(i)).equals(((Arc2)arcList.get(j)).getToLabel()))
				{
					labels.add(((Arc2)arcList.get(j)).getPreferredLabel());
				}
			}
		}
		logger.log(Level.INFO,"Exiting getpreferredList method of XsdELementValidator.");
		return labels;
	}
	
	/**This method checks whether the element has a documentation label in an unregistered label linkbase.
	 * @param elementId
	 * @return	0 if a documentation label is found, else 1
	 */
		public int checkBasePracticeCondition3(String elementId)
	{
		logger.log(Level.INFO,"Entering chkBasePracticeCondition3 method of XsdELementValidator.");
		XbrlInstance xri=null;
		ArrayList arcList=null;
		Locator loc= new Locator(elementId);
		int ind=-1;
		Arc arc=null;
		LinkbaseDocument linkbase= null;
		for (int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			linkbase=((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i));
			if(!linkbase.isRegistered() )//skipping registered linkbases
			{
				xri=( (XbrlInstance)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().get(0));
				if(xri.getPrefix().contains("labelLink"))//checking if linkbase is a label linkbase
				{
					xri=null;
					List instanceDocument= ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
					for(int j=0;j<instanceDocument.size();j++)
					{
						xri= (XbrlInstance)instanceDocument.get(j);
						ind= xri.getUnits().indexOf((Locator)loc);
						if(ind!=-1 )
						{
							String label= ( (Locator)( (XbrlInstance)instanceDocument.get(j)).getUnits().get(ind)).getId();
							arcList= ((XbrlInstance)instanceDocument.get(j)).getContexts();
							for(int h=0;h<arcList.size();h++)
							{
								if(label.equals(((Arc2)arcList.get(h)).getFromLabel()))
								{
									int fId=  (((XbrlInstance)instanceDocument.get(j)).getFacts()).indexOf(new Arc(((Arc2)arcList.get(h)).getToLabel()));
									if(fId!=-1)
									{
										arc= (Arc)( (XbrlInstance)instanceDocument.get(j)).getFacts().get(fId);
										if( arc.getPriority().equalsIgnoreCase("http://www.xbrl.org/2003/role/documentation"))
											{
												logger.log(Level.INFO,"Exiting chkBasePracticeCondition3 method of XsdELementValidator.");
												return 0;
											}
									}
								}
							}
						}
					}
				}
	
			}
		}
	 	logger.log(Level.INFO,"Exiting chkBasePracticeCondition3 method of XsdELementValidator.");
		return 1;
	
	}
	
	
	/**This method checks whether the element is located in any unregistered presentation linkbase.
	 * @param elementName
	 * @return	0 if the element is found, else 1
	 */
	
		private int checkElementInPresentation(String elementName)
	{
		logger.log(Level.INFO,"Entering chkElementinPresentation method of XsdELementValidator.");
		int id=-1;
		Locator loc = new Locator(elementName);
		Arc arc=null;
		for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			try {
				if(! ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).isRegistered() )//checking for registered
				{
					if( ((XbrlInstance)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().get(0)).getPrefix().contains("presentationLink"))//checking is linkbase if presentation linkbase	
					{
						List instance= ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
						for(int j=0;j<instance.size();j++)
						{
							id= ( (XbrlInstance)instance.get(j)).getUnits().indexOf(loc);
						
							if(id!=-1)
							{
								logger.log(Level.INFO,"Exiting chkElementinPresentation method of XsdELementValidator.");
								return 0;
							}
						}
					}
				}
			} catch (Exception e) {
				logger.log(Level.ERROR,"Error in chkElementinPresentation method of XsdELementValidator:",e);
			}
		}
		logger.log(Level.INFO,"Exiting chkElementinPresentation method of XsdELementValidator.");
		return 1;
	}
	
	/* Returns 1 if an element of domainItemType is not abstract, else 0 */
		private int checkDomainItemTypeAbstract(Concept concept)
	{
		logger.log(Level.INFO,"Entering chkDomainitemTypeAbstract method of XsdELementValidator.");
		if(concept.getLabel().endsWith(":domainItemType") && !concept.getAbstract().equals("true"))
		{
			logger.log(Level.INFO,"Exiting chkDomainitemTypeAbstract method of XsdELementValidator.");
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkDomainitemTypeAbstract method of XsdELementValidator.");
		return 0;
	}
	
		private int checkStandardLabel(Locator loc, TreeMap errorList)
	{
		logger.log(Level.INFO,"Entering if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator");
		String name = loc.getHref().substring(loc.getHref().indexOf("#")+1);
	
		Concept element = loc.getResource();
		List finallist=null;
		ArrayList arclist=new ArrayList();
	
		
		List arrInstanceDocuments = dao.getArrLinkbaseDocument();
		for(int i=0;i<arrInstanceDocuments.size();i++)
		{
		
			List instanceDocumentList =((LinkbaseDocument)arrInstanceDocuments.get(i)).getArcs();
			for(int j=0;j<instanceDocumentList.size();j++)
			{	
		
				if(((XbrlInstance)instanceDocumentList.get(j)).getPrefix().contains("labelLink"))
				{	
				
					List locList = (((XbrlInstance)instanceDocumentList.get(j)).getUnits());
					for(int k=0;k<locList.size();k++)
					{
						if(name.equals((((Locator)locList.get(k)).getHref()).substring(((Locator)locList.get(k)).getHref().indexOf("#")+1)))
						{
							
									arclist = getArcToLabels((XbrlInstance)instanceDocumentList.get(j),(Locator)locList.get(k));
									
									List facts = ((XbrlInstance)instanceDocumentList.get(j)).getFacts();
									
									if(facts.size()>0){
									
										for(int l=0;l<facts.size();l++)
										{	
											if(((Arc)facts.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label") )
											{	
												for(int m=0;m<arclist.size();m++)
												{
													if(((Arc)facts.get(l)).getLabel().equals((arclist).get(m))	)
													{
														logger.log(Level.INFO,"Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
														try{
																
															if(element.getName2().endsWith("LineItems") && !(((Arc)facts.get(l)).getShow().endsWith("[Line Items]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && element.getName2().endsWith("Domain") && !(((Arc)facts.get(l)).getShow().endsWith("[Domain]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getBalance().endsWith(":dimensionItem") && !(((Arc)facts.get(l)).getShow().endsWith("[Axis]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getBalance().endsWith(":hypercubeItem") && !(((Arc)facts.get(l)).getShow().endsWith("[Table]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && element.getName2().endsWith("Member") && !(((Arc)facts.get(l)).getShow().endsWith("[Member]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && !(((Arc)facts.get(l)).getShow().endsWith("[Member]")) && !(((Arc)facts.get(l)).getShow().endsWith("[Domain]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
														
														}catch (Exception e)
														{
															ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
														}
					
														logger.log(Level.INFO,"Exiting chkStandardLabel method of XsdELementValidator.");
														return 0;
												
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
								
		logger.log(Level.INFO,"Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		if(element.getName2().endsWith("LineItems")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getLabel().endsWith("nonnum:domainItemType")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getBalance().endsWith(":dimensionItem")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getBalance().endsWith(":hypercubeItem")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getLabel().endsWith("nonnum:domainItemType") && element.getName2().endsWith("Member")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		logger.log(Level.INFO,"Exiting chkStandardLabel method of XsdELementValidator.");
		return 1;
	}
	
		/**
		 * Fills the element's dependencies (adding to them when the element is a choice) and
		 * collects the dependencies of each referenced element into dependencyList.
		 * @param xsdElement Reference to xsd element
		 * @param dependencyList List of elements
		 */
			private void setItemTypeReference(Concept xsdElement,List dependencyList){
		
				logger.log(Level.INFO,"Entering setItemTypeReference method of XsdELementValidator.");
				try {
					
					
					if(xsdElement.getChoice()){
						xsdElement.getDependencies().addAll(getComplexTypeRefElement(xsdElement.getLabel(),xsdElement));
					}
					else if(xsdElement.getDependencies().size()==0){
						xsdElement.setDependencies(getComplexTypeRefElement(xsdElement.getLabel(),xsdElement));
					}
					Concept schemaDocumentelementRef = null;
					for(int k=0;k<xsdElement.getDependencies().size();k++){
						schemaDocumentelementRef = getXsdElementForRespectiveRef(((Concept)xsdElement.getDependencies().get(k)).getSourceUrl());
						
						try {
							if(schemaDocumentelementRef.getChoice()){
								schemaDocumentelementRef.getDependencies().addAll(getComplexTypeRefElement(schemaDocumentelementRef.getLabel(),schemaDocumentelementRef));
							}
							else if(schemaDocumentelementRef.getDependencies().size()==0){
								schemaDocumentelementRef.setDependencies(getComplexTypeRefElement(schemaDocumentelementRef.getLabel(),schemaDocumentelementRef));
							}
							
						} catch (Exception e) {
							logger.log(Level.ERROR,"Error in setItemTypeReference method of XsdELementValidator:",e);
						}
						dependencyList.addAll(schemaDocumentelementRef.getDependencies());
					}
				} catch (Exception e) {
					logger.log(Level.ERROR,"Error in setItemTypeReference method of XsdELementValidator:",e);
				}
				logger.log(Level.INFO,"Exiting setItemTypeReference method of XsdELementValidator.");
		
			}
	

}
