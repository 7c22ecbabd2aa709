package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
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
	private LocalDAO localDAO;
	private HashMap cache;
	private int cycleCount = 0;
	private int optionalCount = 0;
	
	public ArcsValidator(LocalDAO localDAO) {
		logger.log(Level.INFO,"Entering Constructor, with no parameters, of ArcsValidator.");
		cache = ErrorModel.addErrorType("BestPractice",localDAO.getErrorDetail());
		this.localDAO = localDAO;
		logger.log(Level.INFO,"Exiting Constructor, with no parameters, of ArcsValidator.");
	}

public void validateCommonArcs(HashMap frtaArcs, HashMap xbrlArcs, HashMap usgaapArcs, HashMap dimensionArcs) {
	logger.log(Level.INFO, "Entering validateArcForCommonValidator method of ArcsValidator");
		try {
			List arrDocument = localDAO.getArrLinkbaseDocument();
			for(int x = 0; x < arrDocument.size(); x++){
				if(!((LinkbaseDocument)arrDocument.get(x)).isRegistered() || localDAO.isIMPORT()) {
					TreeMap frtaMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), frtaArcs);
					TreeMap xbrlMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), xbrlArcs);
					TreeMap usgaapMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), usgaapArcs);
					TreeMap dimensionMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), dimensionArcs);
					int stat;
					List xbrlcontext = new ArrayList();
					for (int i = 0; i < ((LinkbaseDocument)arrDocument.get(x)).getArcs().size(); i++) {
						xbrlcontext.addAll(((XbrlInstance)((LinkbaseDocument)arrDocument.get(x)).getArcs().get(i)).getContexts());
					}
					
					for(int w = 0; w < xbrlcontext.size(); w++) {
						if(((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
							
							if(checkDimensionTarget(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDAO.isCHKDIMENSION()) {
								ErrorModel.addErrorCode("dim_arc_8", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
							
							if(checkDimensionTargetUSGAAP(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDAO.isCHKUSGAAP() && !((Arc2)xbrlcontext.get(w)).getUse().equals("prohibited")){
								ErrorModel.addErrorCode("61603", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
								ErrorModel.addErrorCode("60818", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}
						if(((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
							if(checkDimensionTarget(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDAO.isCHKDIMENSION()) {
								ErrorModel.addErrorCode("dim_arc_18", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
							
							if(checkDimensionTargetUSGAAP(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDAO.isCHKUSGAAP() && !((Arc2)xbrlcontext.get(w)).getUse().equals("prohibited")){
								ErrorModel.addErrorCode("61603", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
								ErrorModel.addErrorCode("60818", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}						
						stat = checkClosed(((Arc2)xbrlcontext.get(w)));
						if(stat == 2 && ((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll") && localDAO.isCHKUSGAAP()){
							ErrorModel.addErrorCode("61606", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						if(stat == 1 && localDAO.isCHKDIMENSION()) {
							ErrorModel.addErrorCode("dim_arc_11", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						stat = checkOrder(((Arc2)xbrlcontext.get(w)));
						if(!((Arc2)xbrlcontext.get(w)).getLocalName().contains("labelArc") && !((Arc2)xbrlcontext.get(w)).getLocalName().contains("referenceArc")) {
							if(stat == 2 && localDAO.isCHKFRTA()) {
								ErrorModel.addErrorCode("frta_arc_1", frtaMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}
						if(stat == 1 && localDAO.isCHKXBRL()) {
							ErrorModel.addErrorCode("xbrl_arc_11", xbrlMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						stat = checkUse(((Arc2)xbrlcontext.get(w)));
						if(stat == 1 && localDAO.isCHKXBRL()) {
							ErrorModel.addErrorCode("xbrl_arc_9", xbrlMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						if(stat == 2 && localDAO.isCHKFRTA()) {
							ErrorModel.addErrorCode("frta_arc_2", frtaMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						
					}
				}
			}
		}
		catch(Exception e) {
			logger.log(Level.ERROR, "Error in validateArcForCommonValidator method of ArcsValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcForCommonValidator method of ArcsValidator");
	}

	public void validateArcs(HashMap dimensionArcs) {
		logger.log(Level.INFO, "Entering validateArcs method of DimensionValidator");
		List arrDocument = localDAO.getArrDefinitionLinkbaseDocument();
		Object from = null;
		Object to = null;
		// reused search key: its id is set to a label before each lookup
		Locator locator = new Locator();
		try {
			List allArcs = new ArrayList();
			new ArrayList();
			for(int x = 0; x < arrDocument.size(); x++) {
				allArcs.addAll(((LinkbaseDocument)arrDocument.get(x)).getArcs());
			}
			for(int x = 0; x < arrDocument.size(); x++) {
				LinkbaseDocument doc = (LinkbaseDocument)arrDocument.get(x);
				if(!doc.isRegistered() || localDAO.isIMPORT()) {
					TreeMap dimensionMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getPath()), dimensionArcs);
					List arcs = doc.getArcs();
					for(int i = 0; i < arcs.size(); i++) {
						List contexts = ((XbrlInstance)arcs.get(i)).getContexts();
						List locators = ((XbrlInstance)arcs.get(i)).getLocators();
						for(int w = 0; w < contexts.size(); w++) {
							Arc2 arc = (Arc2)contexts.get(w);
							if(!arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")
									&& !arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
									locator.setId(arc.getToLabel());
									locator.setId(arc.getFromLabel());
									if(checkDimensionItemType(arc.getFromLocator().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_14", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getToLocator().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_15", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
									checkDimensionDomainSource(arc, (XbrlInstance)arcs.get(i), allArcs, dimensionMap);
									if(checkDimensionSourceItemType(arc.getFromLocator().getResource(), "", "dimensionItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_7", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
									locator.setId(arc.getFromLabel());
									if(checkDimensionItemType(arc.getFromLocator().getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_5", dimensionMap, arc.getFromLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getToLocator().getResource(), "", "dimensionItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_6", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
									locator.setId(arc.getFromLabel());
									if(checkDefaultDimensionItemType(arc.getFromLocator().getConcept(), arc, doc) == 1) {
										ErrorModel.addErrorCode("dim_arc_16", dimensionMap, "from: "+arc.getFromLabel()+" to: "+arc.getToLabel()+"!!"+arc.getLine());
									}
									if(checkDefaultDimensionTarget(arc, doc) == 1) {
										ErrorModel.addErrorCode("dim_arc_17", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									chkDefaultValueUsedInInstance(arc, doc, localDAO.getInstanceDocument(), dimensionMap);
								}
							}
							else {
								checkUsgaapCyclesN(arc, (XbrlInstance)arcs.get(i), doc, dimensionMap);
								int contextStat = checkContextElement(arc);
								if(contextStat == 1) {
									ErrorModel.addErrorCode("dim_arc_9", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
								}
								if(contextStat == 2) {
									ErrorModel.addErrorCode("dim_arc_10", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
								}
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
									locator.setId(arc.getFromLabel());
									if(checkDimensionItemType(arc.getFromLocator().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_1", dimensionMap, arc.getFromLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getToLocator().getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_2", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
									locator.setId(arc.getFromLabel());
									if(checkDimensionItemType(((Locator)locators.get(locators.indexOf(locator))).getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_3", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(((Locator)locators.get(locators.indexOf(locator))).getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_4", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
							}
							int roleStat = checkTargetRole(arc, doc);
							if(roleStat == 1) {
								ErrorModel.addErrorCode("dim_arc_13a", dimensionMap, arc.getTargetRole()+"!!"+arc.getLine());
							}
							if(roleStat == 2) {
								ErrorModel.addErrorCode("dim_arc_13", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
							}
							if(checkUsable(arc) == 1) {
								ErrorModel.addErrorCode("dim_arc_19", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
							}
							if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")
									&& checkArcroleType(arc) == 1) {
								ErrorModel.addErrorCode("dim_arcroletype_1", dimensionMap, arc.getArcrole()+"!!"+arc.getLine());
							}
						}
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleType method of DimenionValidator.");
	}
	}
