package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator { 
	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	private LocalDAO localDao;
	private HashMap cache; 

	
	
	/**
	 * validate FRTA Check 1 (FRTA check 3.2.3), 
	 * check 2 (FRTA check 5.1.9),
	 * check 3 (FRTA check 3.1.2),
	 * check 4 (FRTA check 4.2.6).
	 * check 5 (FRTA check arc_3).
	 * @param mapErrors
	 */
	public void validateFrtaArcs(HashMap mapErrors) {

		logger.log(Level.INFO, "Entering validateArcForFRTA method of ArcsValidator ..."); 
		Locator from = new Locator(); 
		Locator to = new Locator();
		List<Arc2> context = null;
		TreeMap errorInfo;
		List<Concept> arcs = null; 
		List<Locator> units = null;
		List<Arc2> arrFromTo = null;
		List<Locator> locArray = null;
		
		List<LinkbaseDocument> arrLinkbaseDocument = (List<LinkbaseDocument>) localDao.getArrLinkbaseDocument();
		List<Report> arrSchemaDocument = (List<Report>) localDao
		.getArrSchemaDocument();
		try {

			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				String linkbaseUrl = null;
				if( (!arrLinkbaseDocument.get(i).isRegistered()) || localDao.isIMPORT()){
				errorInfo = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(arrLinkbaseDocument.get(i).getPath()),
						mapErrors);
				for (int k = 0; k < arrSchemaDocument.size(); k++) {
					if (arrSchemaDocument.get(k).getArcs().size() > 0) {
						for (int l = 0; l < arrSchemaDocument.get(k).getArcs()
								.size(); l++) {
							if (arrSchemaDocument.get(k).getArcs().get(l)
									.getText()
									.endsWith(arrLinkbaseDocument.get(i).getPath())) {
								linkbaseUrl = arrSchemaDocument.get(k).getArcs()
										.get(l).getCode();
							}
						}
					}
				}
				arrFromTo = new ArrayList<Arc2>();
				units = new ArrayList<Locator>();
				String linkType = null;
			
				
				try {
					linkType = linkbaseUrl.substring(
							linkbaseUrl.lastIndexOf("/") + 1,
							linkbaseUrl.lastIndexOf("LinkbaseRef"));
				} catch(Exception e) {
					logger.log(Level.ERROR,
						"Error in validateArcs method of FRTAValidator:",e);
					}
				
				try {
					
					for (int m = 0; m < arrLinkbaseDocument.get(i).getArcs()
							.size(); m++) {

						try {
							if (!arrLinkbaseDocument.get(i).getArcs().get(m)
									.getPrefix().startsWith("link:" + linkType)
									&& !arrLinkbaseDocument.get(i).getArcs()
											.get(m).getPrefix()
											.startsWith(linkType)) {

								ErrorModel
										.addErrorCode(
												"frta_4.2.6",
												errorInfo,
												arrLinkbaseDocument.get(i)
														.getPath());
							}
						} catch (Exception e) {
							logger.log(Level.ERROR,
									"Error in validateArcs method of FRTAValidator:",
									e);
						}
						context = arrLinkbaseDocument.get(i).getArcs().get(m)
								.getContexts();
						units.addAll(arrLinkbaseDocument.get(i).getArcs()
								.get(m).getUnits());
						arrFromTo.addAll(context);

						try {

							if (linkType != null
									&& linkType
											.equalsIgnoreCase("presentation")) {

								for (int k = 0; k < context.size(); k++) {

									if (!context.get(k).getUse()
											.equals("prohibited")) {
										from.setId(context.get(k).getFromLabel());
										to.setId(context.get(k).getToLabel());

										if (checkFRTAParentChildRelationShip(
												context.get(k).getPrimaryNode(),
												context.get(k)
														.getSecondaryNode(),
												context.get(k),
												arrLinkbaseDocument.get(i)
														.getArcs().get(m)) == 1) {
											ErrorModel
													.addErrorCode(
															"frta_3.2.3",
															errorInfo,
															"from: "
																	+ context
																			.get(k)
																			.getFromLabel()
																	+ " to: "
																	+ context
																			.get(k)
																			.getToLabel()
																	+ "!!");
										}
									}

								}

							}

						} catch (Exception e) {
							logger.log(Level.ERROR,
									"Error in validateArcs method of FRTAValidator:",
									e);
						}

						if (!arrLinkbaseDocument.get(i).getArcs().get(m)
								.getPrefix().contains("labelLink")) {

							try {
								for (int k = 0; k < context.size(); k++) {
									from.setId(context.get(k).getFromLabel());
									to.setId(context.get(k).getToLabel());
									if (checkFRTADistinctPriorityValue(
											context.get(k).getPrimaryNode(),
											context.get(k).getSecondaryNode(),
											context.get(k), arrLinkbaseDocument
													.get(i).getArcs().get(m),
											arrLinkbaseDocument.get(i).getPath()) == 1) {
										ErrorModel
												.addErrorCode(
														"frta_5.1.9",
														errorInfo,
														"from: "
																+ context
																		.get(k)
																		.getFromLabel()
																+ " to: "
																+ context
																		.get(k)
																		.getToLabel()
																+ "!!");
									}

								}
							} catch (Exception e) {
								logger.log(
										Level.ERROR,
										"Error in validateArcs method of FRTAValidator:",
										e);
							}
						}

					}

					for (int j = 0; j < arrFromTo.size(); j++) {
						if (!SharedDAO.getArcroleList().contains(
								arrFromTo.get(j).getArcrole()))
							ErrorModel.addErrorCode("frta_3.1.2", errorInfo,
									arrFromTo.get(j).getToLabel() + "!!"
											+ arrFromTo.get(j).getLine());

						if (arrFromTo.get(j).getLocalName()
								.contains("calculationArc")
								&& checkPeriodType(arrFromTo.get(j),
										arrLinkbaseDocument.get(i)) == 1)

							ErrorModel.addErrorCode("frta_arc_3", errorInfo,
									arrFromTo.get(j).getToLabel() + "!!"
											+ arrFromTo.get(j).getLine());
					}

				} catch (Exception e) {
					logger.log(Level.ERROR,
							"Error in validateArcs method of FRTAValidator:", e);
				}
				
			}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateArcForFRTA method of ArcsValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateArcForFRTA method of ArcsValidator ...");
	}
	
	
	public void validateInconsistency(HashMap mapErrors) {
		logger.log(Level.INFO, "Entering validateArcForInconsistency method of ArcsValidator.");
		List<Concept> arcs = null;
		List<Locator> units = null;
		List<Arc2> context = null;
		List<Locator> locArray = null;
		Locator to = new Locator();
		TreeMap errorInfo;
		
		try{
			List<LinkbaseDocument> arrLinkbaseDocument = (List<LinkbaseDocument>) localDao.getArrLinkbaseDocument();
			List<Report> arrSchemaDocument = (List<Report>) localDao
			.getArrSchemaDocument();

			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				errorInfo = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(arrLinkbaseDocument.get(i).getPath()),
						mapErrors);
					
			for(int m = 0; m <arrLinkbaseDocument.get(i).getArcs()
					.size() ; m++){
				units = arrLinkbaseDocument.get(i).getArcs().get(m).getUnits();	
				context = arrLinkbaseDocument.get(i).getArcs().get(m).getContexts();
			
				for (int k = 0; k < arrLinkbaseDocument.get(i).getArcs().get(m).getContexts().size(); k++) {
					Arc2 arc = arrLinkbaseDocument.get(i).getArcs().get(m).getContexts().get(k);
			
							if(arc.getUse().equalsIgnoreCase("optional")) ErrorModel.addErrorCode("inconsistency_900-0030", errorInfo, arc.getLocalName() + " Use : " + arc.getUse() + "!!"+ arc.getLine());
							if((arc.getLocalName().contains("presentation") || arc.getLocalName().contains("calculation") || arc.getLocalName().contains("definition")) && !arc.getOrder().endsWith("0.0")) ErrorModel.addErrorCode("inconsistency_900-0034", errorInfo, arc.getLocalName() + " Order : " + arc.getOrder() + "!!" + arc.getLine());
							if((arc.getLocalName().contains("reference") || arc.getLocalName().contains("label")) && (arc.getOrder() != null && !arc.getOrder().equals(""))) ErrorModel.addErrorCode("inconsistency_900-0035", errorInfo, arc.getLocalName() + " Order : " + arc.getOrder() + "!!" + arc.getLine());
							if(arc.getLanguage() != null && !arc.getLanguage().equals("")) ErrorModel.addErrorCode("inconsistency_900-0037", errorInfo, arc.getLocalName() + " Title : " + arc.getLanguage() + "!!" + arc.getLine());
				
					}
				
				
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("definitionLink")){
					
					checkArcroleAttrValue(arrLinkbaseDocument.get(i).getArcs().get(m).getContexts(), errorInfo);
					checkInconsistencyCycle(context,arrLinkbaseDocument.get(i).getArcs().get(m),errorInfo);
					
					for (int k = 0; k < context.size(); k++) {
				
						if(context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")){
							to.setId(context.get(k).getToLabel());
							if(checkTypedDomain(units.get(units.indexOf(to)),arrSchemaDocument) == 0 && checkDimensionDefault(context.get(k).getSecondaryNode(),arrLinkbaseDocument.get(i)) == 1) ErrorModel.addErrorCode("inconsistency_600-0001", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						
						}
				
							if((context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")  || context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/all")) && (context.get(k).getShow() == null || context.get(k).getShow().equals("NULL") || context.get(k).getShow().equals(""))) ErrorModel.addErrorCode("inconsistency_600-0006", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						
			
						if(context.get(k).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) checkInconsistentUsgaapCycles(context.get(k),arrLinkbaseDocument.get(i).getArcs().get(m), errorInfo);
					}
				
				}
				
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("calculationLink")){
					
					
					for (int k = 0; k < context.size(); k++) {
						String weights = context.get(k).getTitle();
				
					
								if(!weights.equals("1.0") && !weights.equals("-1.0") && !weights.equals("1") && !weights.equals("-1") && !weights.equals("")) ErrorModel.addErrorCode("inconsistency_500-0002", errorInfo, context.get(k).getArcrole() + "!!" + context.get(k).getLine());
								if(checkPeriodTypeForArc(context.get(k),arrLinkbaseDocument.get(i)) == 1) ErrorModel.addErrorCode("inconsistency_500-0006", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						checkDuplicateCalculationRelationShip(context,arrLinkbaseDocument.get(i).getArcs().get(m),errorInfo);
					}
				}
				
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("presentationLink")){
					
					
					for (int k = 0; k < context.size(); k++) {
						
						
				
								if((context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedLabel") || context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedTerseLabel") || context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedTotalLabel")) && context.get(k).getSecondaryNode() != null) checkInconsistencyWeight(context.get(k).getSecondaryNode().getHref(),arrLinkbaseDocument.get(i).getArcs().get(m).getIdentifier(), arrLinkbaseDocument,mapErrors);
							
					
					}
				}
			
				
			}
		
			}
		}catch(Exception e){
			logger.log(Level.ERROR, "Error at validateArcForInconsistency method of ArcsValidator..." + e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateArcForInconsistency method of ArcsValidator.");
	}
	
	
	private int checkTypedDomain(Locator from, List<Report> arrSchemaDocument){
		logger.log(Level.INFO, "Entering chkTypedDomain method of InconsistencyValidator.");
		String href = null;
		String fileName = null;
		Concept tempInfo = new Concept();
		
		
	 href = from.getHref().substring(from.getHref().indexOf("#")+1);   //element id after '#'
	 fileName = from.getHref().substring(from.getHref().lastIndexOf("/")+1,from.getHref().indexOf("#"));
		try{
			tempInfo.setName(href);
			int idx;
			for (int j = 0; j < arrSchemaDocument.size(); j++) {
				
				
				if(fileName.equals(arrSchemaDocument.get(j).getName())){
				
			
				if(arrSchemaDocument.get(j).getFootnotes().contains(tempInfo)){
					idx = arrSchemaDocument.get(j).getFootnotes().indexOf(tempInfo);
					tempInfo =  (Concept) arrSchemaDocument.get(j).getFootnotes().get(idx);
					if(tempInfo.getTypeName() == null || tempInfo.getTypeName().isEmpty()){
					return 0;
					}	
				}
				}
			}
		}catch(Exception e){
			logger.log(Level.ERROR, "Error in chkTypedDomain method of InconsistencyValidator:",e);
			
		}
		
		logger.log(Level.INFO, "Exiting chkTypedDomain method of InconsistencyValidator.");
		return 1; 
	}



	
	/**
	 * Returns 0 when the concept's substitution group, directly or through its
	 * base group, matches the given item type, otherwise 1.
	 */
	private int checkDimensionItemType(Concept lang, String type, String suffix){
		logger.log(Level.INFO, "Entering chkDimensionItemType, with three String parameters, of ArcsValidator.");
		int flag = 0;
		Concept baseVal;
		String baseName;
		String baseGroup;
		XsdElementValidator elemVal = new XsdElementValidator(localDao);
	
		
		 if(lang != null){
		   baseName = lang.getSubstitutionGroup();
		   
		  	if(baseName.equals("xbrldt:"+suffix) || baseName.equals(suffix)){
		  		flag = 1;
		  	}
		  	else{
		  		if(type.equals("")){
		  			if(!baseName.equals("xbrli:item") && !baseName.equals("xbrli:tuple") && !baseName.equals("xbrldt:dimensionItem") && !baseName.equals("xbrldt:hypercubeItem")){
		  				baseVal = getBaseSubstitutionGroup(baseName);
		  				baseGroup = baseVal.getSubstitutionGroup();
		  			
		  				if(baseGroup.equals("xbrldt:" + suffix) || baseGroup.equals(suffix)){
				  			flag = 1;
				  		}
		  			}
		  			}else{
		  				if(baseName.equals(type + ":" + suffix)){
		  					flag = 1;
		  				}else if(!baseName.equals("xbrli:item") && !baseName.equals("xbrli:tuple") && !baseName.equals("xbrldt:dimensionItem") && !baseName.equals("xbrldt:hypercubeItem") ){
		  					baseVal = getBaseSubstitutionGroup(baseName);
		  					baseGroup = baseVal.getSubstitutionGroup();
		  				
			  		  	if(baseGroup.equals(type + ":" + suffix) || baseGroup.equals(suffix)){
				  			flag = 1;
				  		 }
		  				}
		  				
		  			}
		  		}
		  	}
		
		 if(flag == 0){
			 logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, from if condition of ArcsValidator.");
			 return 1;
		 }
		 logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, of ArcsValidator.");
		return 0;
	}

	/**
	 * Follows the substitution group chain of the given prefixed name until a
	 * built-in base group is reached.
	 */
	private  Concept getBaseSubstitutionGroup(String val){
		logger.log(Level.INFO, "Entering getBaseSubstitutiongroup method of ArcsValidator.");
		Concept elem;
		String[] tempArray = val.split(":");
		Concept chkSubstitutiongroup = new Concept();
		try{
		chkSubstitutiongroup.setName2(tempArray[1]);
		} catch(Exception ex) {
			logger.log(Level.ERROR,"Error in getBaseSubstitutiongroup method of ArcsValidator:",ex);
		}
		List<Report> arrSchemaDocument = (List<Report>) localDao.getArrSchemaDocument();

		int idx;
		
		try {
			for (int i = 0; i < arrSchemaDocument.size(); i++) {

				
				if(arrSchemaDocument.get(i).getFootnotes().contains(chkSubstitutiongroup)){
					idx = arrSchemaDocument.get(i).getFootnotes().indexOf(chkSubstitutiongroup);
					elem =  (Concept) arrSchemaDocument.get(i).getFootnotes().get(idx);
					
					if(elem.getSubstitutionGroup().startsWith("xl:") || elem.getSubstitutionGroup().contains("xbrli:tuple") 
							 || elem.getSubstitutionGroup().contains("xbrli:item") ||
							 elem.getSubstitutionGroup().contains("xbrldt:hypercubeItem") ||
							 elem.getSubstitutionGroup().contains("xbrldt:dimensionItem") || elem.getSubstitutionGroup().contains("link:part")){
				
						logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of ArcsValidator.");
						return elem;
					}else if(!elem.getSubstitutionGroup().isEmpty()){
						elem = getBaseSubstitutionGroup(elem.getSubstitutionGroup());
						if(elem != null){
							return elem;
						}
					}		
				}
				
			}
			} catch(Exception ex) {
				logger.log(Level.ERROR,"Error in getBaseSubstitutiongroup method of ArcsValidator:",ex);
			}
		logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of ArcsValidator.");
		
		return null;
		
		
	}

}
