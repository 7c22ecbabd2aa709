package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcRelation;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 
 *This class have multiple methods which validate various aspects 
 * of predefined arcs and returns appropriate error code corresponding to those
 * aspects.
 *
 */
public class ArcsValidator {
	
	/*Used for logging any error or exception*/
	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	
	private LocalDAO localDao;
	private HashMap cache;
	
	/**
	 * This method validates arcs and calls appropriate checks for taxonomy type.
	 * 
	 * @param errorModelNodes
	 */
	public void validateArcs2(HashMap errorModelNodes){
		
		logger.log(Level.INFO, "Entering validateArcsForUSGAAP method, of ArcsValidator.");
		
		ArrayList<String> labels = new ArrayList<String>();
		Locator primaryNode = new Locator();
		Locator secondaryNode = new Locator();	
		
		try{
			
			for(int a=0;a< localDao.getArrLinkbaseDocument().size();a++){
				
				if(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).isRegistered() == false || localDao.isIMPORT()){
			
				TreeMap validationNodes = ErrorModel.getErrorNodes(
						StringEscapeUtils.escapeHtml(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getPath()),
						errorModelNodes);
				TreeMap nodes = ErrorModel.getErrorNodes(
						StringEscapeUtils.escapeHtml(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getPath()),
						cache);
				ArrayList<Arc2> entries;
				
				entries = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getArcs();
				
				if(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getDescription() !=null){
					List referenceArray = new ArrayList();
					String description = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getDescription().replace("  ", "$").replace(" ", "$");
					
					do{
						description=description.substring(description.indexOf("$")+1);
						String split= description;
						if(description.contains("$"))
							split =split.substring(0,split.indexOf("$"));
						if(split.contains("xml")||split.contains("xsd"))
							referenceArray.add(split);
					}while(description.contains("$")&&description.length()>0);
					
					for(int e=0;e<referenceArray.size();e++){
						
						if(checkSchemaReference((String)referenceArray.get(e))==1)
							ErrorModel.addError("60306",validationNodes,(String)referenceArray.get(e));
						
					}
				}
				
						
				
				for(int b=0;b<entries.size();b++){
					
					if(entries.get(b).getPrefix().contains("calculationLink")){
					
						ArrayList<ArcRelation> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
						
						reportUnmatchedArcs(contexts, entries.get(b).getIdentifier(), validationNodes);
						
						
						for(int c=0;c<contexts.size();c++){
							
							primaryNode.setId(contexts.get(c).getToLabel());
							secondaryNode.setId(contexts.get(c).getFromLabel());
							
							checkDuplicateCalculationRelationShip(contexts.get(c).getPrimaryNode(), contexts.get(c).getSecondaryNode(), entries, validationNodes);
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addError("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							
							if(checkOrderPresent(contexts.get(c))==1){
								
								ErrorModel.addError("61401",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
							
							if(checkWeight(contexts.get(c))==1){
								
								ErrorModel.addError("61402",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
							if(checkPeriodTypeForArc(contexts.get(c),(LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1){
								
								ErrorModel.addError("61403",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
								if(!labels.contains(contexts.get(c).getFromLabel())){
									labels.add(contexts.get(c).getFromLabel());
									
									if(checkSummationItem(contexts.get(c),entries.get(b))==1){
										
										ErrorModel.addError("61404",validationNodes,contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
										
										
									}
								}
									try{
										if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
												ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
										}
									}catch(Exception e){
										ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									}
									
							
						
						}
						
					}else if(entries.get(b).getPrefix().contains("definitionLink")){
						
						ArrayList<ArcRelation> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
						
						if(checkUsGaapAllArcs(contexts)==1)
							ErrorModel.addError("61605",validationNodes,entries.get(b).getIdentifier()+"!!"+entries.get(b).getErrorCount());
						
						
						for(int c=0;c<contexts.size();c++){
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addError("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							
							int orderCheck = checkDefinitionOrder(contexts.get(c),entries.get(b));
							if(orderCheck==1){
								ErrorModel.addError("61601", validationNodes,
										" from: " + contexts.get(c).getFromLabel()
												+ " order: "
												+ contexts.get(c).getNamespace()
												+ "!!"
												+ contexts.get(c).getLine());
							}
							if(orderCheck==2){
								ErrorModel.addError("61601a", validationNodes,
										" from: " + contexts.get(c).getFromLabel()
												+ " order: "
												+ contexts.get(c).getNamespace()
												+ "!!");
							}
							if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")||contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/all")){
								
								if(contexts.get(c).getShow()==null||contexts.get(c).getShow().equals("NULL")|| contexts.get(c).getShow().equals(""))
									ErrorModel.addError("reportedopenhypercube",nodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									
								
								Locator primaryItem = contexts.get(c).getPrimaryNode();
								secondaryNode = contexts.get(c).getSecondaryNode();
								
								checkPrimaryItemChildInPre(primaryItem,secondaryNode,entries.get(b),"presentationLink",nodes);
								checkLineItemOrder(primaryItem,secondaryNode,entries.get(b),localDao.getArrLinkbaseDocument(),nodes);
								
								
								try{
									
									Concept fElement = primaryItem.getResource();
									
									if(fElement!=null)
										{
											if(fElement.getId().equals("true")==false){
												ErrorModel.addError("abstractitem", nodes, contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
												
												}
											String format = fElement.getLabel();
										if( !(format.endsWith(":stringItemType")))
										ErrorModel.addError("stringItem", nodes, contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
										}
									
								}catch(Exception e){
                                  e.printStackTrace();
								}
								
								
							}
								if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")){
									
									if(checkNotAllArcs(contexts.get(c).getSecondaryNode(), entries.get(b))==1) 
										ErrorModel.addError("61608", validationNodes, secondaryNode.getResource().getName()+"!!");
									
								}
								
								
							if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")){
								
								if(checkAxisElementInPositiveHypercube(contexts.get(c), contexts, localDao.getArrLinkbaseDocument())==1){
									ErrorModel.addError("61607", validationNodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
								
								Locator dimensionNode = contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								
								if(isInPresentationLink(dimensionNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addError("hypChildInPre", nodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
								if(isInPresentationLink(secondaryNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addError("hypInDef", nodes, contexts.get(c).getFromLabel()+" extendedLink : "+entries.get(b).getIdentifier()+"!!");
								
								if(performQCheck(dimensionNode, (LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1)
									ErrorModel.addError("qcheck", nodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
								if(checkUsableForDimNDomain(dimensionNode, entries.get(b))==1)
									ErrorModel.addError("UsableforDimNDomain", nodes, dimensionNode.getLabel()+"!!");
								
							}
							
							
							if(contexts.get(c).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")){
								
								checkUsgaapCycles(contexts.get(c), entries.get(b), validationNodes);
								
								Locator domainNode = contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								if(isInPresentationLink(domainNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addError("dimChildInPre", nodes, "From: "+contexts.get(c).getFromLabel()+"to: "+contexts.get(c).getToLabel()+" extendedLink : "+entries.get(b).getIdentifier()+"!!");
								
							}
							
							if(contexts.get(c).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
								
								contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								
								checkUSGAAPCycleAllowedLineItem(contexts.get(c), entries.get(b), validationNodes);
								
							}
							
							primaryNode = contexts.get(c).getSecondaryNode();
							
							
							
							if(!contexts.get(c).getRole().equals(""))
							{
								if(checkTargetRole(contexts.get(c), primaryNode, localDao.getArrLinkbaseDocument())==1){
									
									ErrorModel.addError("61609",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}
								
							try{
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							}
						}
						
						
					}else if(entries.get(b).getPrefix().contains("presentationLink")){
						
						ArrayList<ArcRelation> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
					
						for(int c=0;c<contexts.size();c++){
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addError("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							primaryNode = contexts.get(c).getSecondaryNode();
							secondaryNode = contexts.get(c).getPrimaryNode();
							String localId = secondaryNode.getId();
							Concept presentationLink = secondaryNode.getResource();
							
							if(localId.endsWith("Table")){
								if(hasDefinitionParent(secondaryNode,entries.get(b),localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addError("hypInDef", nodes, contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");
									
							}
							try{
								if(presentationLink.getBalance().equalsIgnoreCase("xbrldt:dimensionItem")){
								    if(hasDefinitionRelation(secondaryNode, entries.get(b),localDao.getArrLinkbaseDocument())==1)
										ErrorModel.addError("axisInDef", nodes, contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");	
								    
								}
							}catch(Exception e){
								logger.log(Level.ERROR,"Error in validateArcsForUSGAAP method, of ArcsValidator..."+e);
								e.printStackTrace();
							}
							if(localId.endsWith("Axis")){
								if(isAbstractOrTuple(secondaryNode)==1)
								ErrorModel.addError("axisChildAbstract",nodes,contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");
								
							}
							if(checkOrder(contexts.get(c),entries.get(b))==1)
								ErrorModel.addError("61202", validationNodes, " from: "+contexts.get(c).getFromLabel()+" order: "+contexts.get(c).getNamespace()+"!!");
							try{
								if(checkOrderPresent(contexts.get(c))==1)
								{
									ErrorModel.addError("61201",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									
								}
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel());
							}
							
						}
						
					}else if(entries.get(b).getPrefix().contains("referenceLink")){
						
						ArrayList<ArcRelation> contexts = entries.get(b).getContexts();
                     
						for(int c=0;c<contexts.size();c++){
							
							if(checkReferenceArc(contexts.get(c),entries.get(b),(LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1){
								ErrorModel.addError("61802", validationNodes,
									contexts.get(c).getToLabel() + "!!" + contexts.get(c).getLine());
								
							}
							try{
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addError("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							}
							
							
						}
						
						
					}
				}
				
			  }
				
			}
		}catch(Exception e){
			logger.log(Level.ERROR,"Error in validateArcsForUSGAAP method, of ArcsValidator..."+e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting validateArcsForUSGAAP method, of ArcsValidator.");
		
	}

}
