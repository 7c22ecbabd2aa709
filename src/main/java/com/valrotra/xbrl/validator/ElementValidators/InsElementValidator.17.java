package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.Link;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;

public class InsElementValidator {
	String elementName;
	String elementValue;
	String prefix = "";
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	private LocalDAO localDao;
	public List allowedAttributes = new ArrayList();
	public List allowedEntities = new ArrayList();
 	private HashMap conceptMap;

	private List collectMemberIds(LinkbaseDocument linkbase) {
		List memberIds = new ArrayList();
		try {
			List toLabels = new ArrayList();
			List arcList = linkbase.getLinks();
			Link link = null;
			Arc arc = null;
			Arc allArc = null;
			Locator locator = null;
			List locators = null;

			for (int i = 0; i < arcList.size(); i++) {
				link = (Link) arcList.get(i);
				List arcs = link.getArcs();
				locators = link.getLocators();

				for (int j = 0; j < arcs.size(); j++) {
					if (((Arc) arcs.get(j)).getArcrole().equals(
							"http://xbrl.org/int/dim/arcrole/all")
							|| ((Arc) arcs.get(j)).getArcrole().equals(
									"http://xbrl.org/int/dim/arcrole/notAll")) {
						if (!((Arc) arcs.get(j)).getShow().equals("true"))
							toLabels.addAll(collectTargets(((Arc) arcs.get(j))
									.getFromLabel(), arcs));
					}
				}
				locator = new Locator();
				for (int j = 0; j < toLabels.size(); j++) {
					locator.setId((String) toLabels.get(j));
					if (locators.contains(locator)) {
						String idref = ((Locator) locators.get(locators
								.indexOf(locator))).getHref();
						memberIds.add(idref.substring(idref.indexOf("#") + 1));
					}
				}
			}
		} catch (Exception ex) {
		}
		return memberIds;
	}

	private List collectTargets(String fromLabel, List arcList) {
		List toLabels = new ArrayList();
		for (int i = 0; i < arcList.size(); i++) {
			if (fromLabel.equals(((Arc) arcList.get(i)).getFromLabel())) {
				toLabels.add(((Arc) arcList.get(i)).getToLabel());
			} else if (toLabels.contains(((Arc) arcList.get(i)).getFromLabel())) {
				toLabels.add(((Arc) arcList.get(i)).getToLabel());
			}
		}
		return toLabels;
	}

	private Concept findDimension(String qname, List concepts) {
		Concept lookup = new Concept();
		lookup.setName2(qname);
		lookup.setName(qname);
		Concept concept = null;

		for (int i = 0; i < concepts.size(); i++) {
			Report report = (Report) concepts.get(i);

			if (report.getFootnotes().size() > 0) {
				int j = -1;
				if (report.getFootnotes().contains(lookup)) {
					j = report.getFootnotes().indexOf(lookup);
					concept = (Concept) report.getFootnotes().get(j);
					return concept;
				}
			}
		}
		return null;
	}

	private void collectLeafFacts(Fact2 parentFact, List facts) {
		
		for (int i = 0; i < parentFact.getChildren().size(); i++) {
			if (((Fact2) parentFact.getChildren().get(i)).getScale() == 1) {
				collectLeafFacts((Fact2) parentFact.getChildren().get(i), facts);
			} else
				facts.add((Fact2) parentFact.getChildren().get(i));
		}
		
		
	}

	public void validateInstance(HashMap map) {
		TreeMap issueMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument()
				.getPath()), map);
		TreeMap conMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getPath()),
				conceptMap);
		for (int i = 0; i < localDao.getInstanceDocument().getFacts().size(); i++) {

			validateFact((Fact2) localDao.getInstanceDocument().getFacts().get(i),
					issueMap, conMap);
		}
	}

	private void validateFact(Fact2 fact, TreeMap errorMap, TreeMap warningMap) {
		org.w3c.dom.Node node = null;
		String type = "";
		String balance = "";
		String enumDomain = "";
		String restrictions = "";
		coreschema.SimpleType simpleType = null;
		simple_types.SimpleType instanceSimpleType = null;
		String valBal = "";
		int isCheck = -1;
		List mainFacts = new ArrayList();
		ArrayList<Fact2> leafFacts = new ArrayList<Fact2>();
		collectLeafFacts(fact, leafFacts);

		for (int i = 0; i < fact.getChildren().size(); i++) {
			if (((Fact2) fact.getChildren().get(i)).getScale() == 0)
				mainFacts.add((Fact2) fact.getChildren().get(i));
		}

		for (int i = 0; i < mainFacts.size(); i++) {
			String tupleType = ((Fact2) mainFacts.get(i)).getContext()
					.getBalance();
			String factContextRef = ((Fact2) mainFacts.get(i)).getContext()
					.getLabel();
			String abstractAttr = ((Fact2) mainFacts.get(i)).getContext()
					.getId();
			String contextRef = ((Fact2) mainFacts.get(i)).getContext()
					.getReference();
			String nillable = ((Fact2) mainFacts.get(i)).getContext()
					.getPeriodType();
			if (((Fact2) mainFacts.get(i)).getContext() != null)
				isCheck = 0;
			
			if(!factContextRef.startsWith("xbrli:")&&!factContextRef.startsWith("num:")){
			if(localDao.isIxbrl() && (factContextRef.equals("entityAccountsTypeItemType") || factContextRef.equals("reportPeriodItemType") ||
				   factContextRef.equals("entityFormItemType") || factContextRef.equals("fixedItemType") ||factContextRef.equals("uk-types:entityAccountsTypeItemType") ||
					factContextRef.equals("uk-types:reportPeriodItemType") || factContextRef.equals("uk-types:entityFormItemType") || factContextRef.equals("uk-types:fixedItemType")) ){				
			if(checkEnumeratedValue(((Fact2) mainFacts.get(i)).getValue(), factContextRef) == 1){
				ErrorModel.addErrorCode("ixbrl_fact_valueInvalid", errorMap, ((Fact2) mainFacts.get(i)).getName()+"Value : "+ ((Fact2) mainFacts.get(i)).getValue() +"!!"+ ((Fact2) mainFacts.get(i)).getLineNumber());
			}
			}
			
			factContextRef = CommonElementValidator.resolveElementType(
					factContextRef, localDao);
			}
			
			if (isCheck == -1)
				ErrorModel.addErrorCode("xbrl_fact_notdefine", errorMap, ((Fact2) mainFacts.get(i)).getName()
								+ "!!" + ((Fact2) mainFacts.get(i)).getLineNumber());
			else {
				if (abstractAttr.equals("true")) {
					ErrorModel.addErrorCode("xbrl_fact_abstract", errorMap, ((Fact2) mainFacts.get(i)).getName()
									+ "!!" + ((Fact2) mainFacts.get(i)).getLineNumber());
				}
				int chkRef = checkContextRef((Fact2) mainFacts.get(i),
						localDao.getInstanceDocument(), contextRef);
				if (tupleType.equals("item") || tupleType.equals("xbrli:item")) {
					if (chkRef == 1) {
						ErrorModel.addErrorCode("xbrl_fact_1", errorMap, ((Fact2) mainFacts
										.get(i)).getName()
										+ "!!"
										+ ((Fact2) mainFacts.get(i))
												.getLineNumber());
					} else {
						if (chkRef == 2)
							ErrorModel.addErrorCode("xbrl_fact_2", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				} else {
					if ((tupleType.equals("tuple"))
							|| tupleType.equals("xbrli:tuple")) {
						if ((chkRef == 2) || (chkRef == 0))
							ErrorModel.addErrorCode("xbrl_fact_3", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				}
				 if(factContextRef.equals("xbrli:monetaryItemType") ||factContextRef.equals("monetaryItemType")){
				Unit unit = new Unit();
				unit.setId(((Fact2) mainFacts.get(i)).getUnitRef());
				if (localDao.getInstanceDocument().getUnits().contains(unit)) {
					unit = (Unit) localDao.getInstanceDocument().getUnits()
							.get(localDao.getInstanceDocument().getUnits().indexOf(unit));
				}
				if(!unit.getDenominator().equals("") && !unit.getDenominator().equals(null))
					ErrorModel.addErrorCode("xbrl_invalidunit", errorMap, ((Fact2) mainFacts
							.get(i)).getName()+" unitRef : "+unit.getId()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
				}
				if(factContextRef.equals("xbrli:QNameItemType") ){
					
					boolean valChk = chkValuePrefix(
							(Fact2) mainFacts.get(i), localDao.getInstanceDocument());
					
					if(!valChk){
						ErrorModel.addErrorCode("xbrl_QNamed_FactValue", errorMap, (((Fact2) mainFacts
								.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber()));
					}
				}
				
				int unitChk = checkUnitRef((Fact2) mainFacts.get(i),
						localDao.getInstanceDocument());
				int decimalChk = -1;
				if ((tupleType.equals("item") || tupleType.equals("xbrli:item"))) {
					if (factContextRef != null && !factContextRef.equals("")) {
						if (com.valrotra.xbrl.validator.process.XbrlValidator.isNumeric(factContextRef)) {
							if (!((Fact2) mainFacts.get(i)).isComplete()) {
								if (((Fact2) mainFacts.get(i))
										.getAttributeName() != null)
									ErrorModel.addErrorCode("xbrl_2.1_4.6.3", errorMap, ((Fact2) mainFacts.get(i)).getName()
													+ "!!" + ((Fact2) mainFacts
																	.get(i)).getLineNumber());
							}
							if (unitChk == 1) {
								ErrorModel.addErrorCode("xbrl_fact_4", errorMap, ((Fact2) mainFacts
												.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							} else {
								if (unitChk == 2)
									ErrorModel.addErrorCode("xbrl_fact_5", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							}
							if (!((Fact2) mainFacts.get(i)).getXsiNil()
									.equals("true")) {
								decimalChk = checkDecimals(
										(Fact2) mainFacts.get(i));

								if (decimalChk == 1) {
									ErrorModel.addErrorCode("xbrl_fact_6", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());

								} else if (decimalChk == 2) {
									ErrorModel.addErrorCode("xbrl_fact_7", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								} else if (decimalChk == 3)
									ErrorModel.addErrorCode("xbrl_fact_10", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								else if (decimalChk == 4) {
									ErrorModel.addErrorCode("xbrl_Pricision_Nil_3", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}else if (decimalChk == 5) {
									ErrorModel.addErrorCode("xbrl_Pricision_Nil_2", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}
							}
							
							if (((Fact2) mainFacts.get(i)).getXsiNil()
									.equals("true")) {
								decimalChk = checkDecimals(
										(Fact2) mainFacts.get(i));
								if (decimalChk == 4)
									ErrorModel.addErrorCode("xbrl_Decimal_XsiNil", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								else if (decimalChk == 5) {
									ErrorModel.addErrorCode("xbrl_Pricision_XsiNil", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}
							}
						}
						else if (decimalChk == 2) {
							ErrorModel.addErrorCode("xbrl_fact_9", errorMap, ((Fact2) mainFacts.get(i))
											.getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
						}
					} else if (decimalChk == 0) {
                        if(! ((Fact2) mainFacts.get(i)).getXsiNil().equals("true") && ! ((Fact2) mainFacts.get(i)).getXsiNil().equals("")){
						ErrorModel.addErrorCode("xbrl_fact_9",
								errorMap, (((Fact2) mainFacts
										.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber()));
                        }
					}
				}
				if (!((Fact2) mainFacts.get(i)).getXsiNil().equals("true") && !nillable.equals("true")
						&& (((Fact2) mainFacts.get(i)).getValue() == null || ((Fact2) mainFacts
								.get(i)).getValue().equals(""))) {
					ErrorModel
							.addErrorCode("xbrl_reportvalue_blank", errorMap, ((Fact2) mainFacts
									.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				else {
					if (com.valrotra.xbrl.validator.process.XbrlValidator.isNumeric(factContextRef)) {
						try {
							if (checkDuplicateItemInParent((Fact2) mainFacts.get(i), localDao.getInstanceDocument(),leafFacts) == 0) {
							chkReportValue((Fact2) mainFacts.get(i), errorMap,
									null, localDao.getArrSchemaDocument(), factContextRef, leafFacts);
							}
						} catch (Exception r) {
							if(!((Fact2) mainFacts.get(i)).getXsiNil().equals("true")){
								ErrorModel.addErrorCode("xbrl_reportvalue_format", errorMap, ((Fact2) mainFacts
									.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							}
						}
					}

					if (factContextRef.endsWith(":dateItemType")) {
						if (!((Fact2) mainFacts.get(i)).getValue()
								.matches("\\d{4}-\\d{2}-\\d{2}")) {
							ErrorModel.addErrorCode("xbrl_reportvalue_date", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+" value : "+
							((Fact2) mainFacts.get(i)).getValue()+"!!"
											+ ((Fact2) mainFacts.get(i)).getLineNumber());

						}
					} else {
						if (factContextRef.endsWith(":booleanItemType")
								&& !((Fact2) mainFacts.get(i)).getValue().trim()
										.equals("true")
								&& !((Fact2) mainFacts.get(i)).getValue().trim()
										.equals("false")) {
							ErrorModel.addErrorCode("xbrl_reportvalue_boolean", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
						}
					}
				}
			}
		}

		for (int i = 0; i < fact.getChildren().size(); i++) {
			if (((Fact2) fact.getChildren().get(i)).getScale() == 1) {
				validateFact((Fact2) fact.getChildren().get(i), errorMap,
						warningMap);
			}
		}
	}

}
