package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.XbrlValidator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class is used for validating the instance document in XBRL
 */
public class InsElementValidator {
	String elementName;
	String contextName;
	String prefix = "";
	private LocalDAO localDao;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	private HashMap conceptMap;
	private HashMap secondaryMessageMap;
	
	/**
	 * This method will validate the instance document for XBRL
	 */
	public void validateInsElementXBRL(HashMap errorMap) {

		logger.log(Level.INFO,
				"Entering validateInsElementXBRL of InsElementValidator");
		List arrInsElement = new ArrayList();
		arrInsElement.addAll(localDao.getInstanceDocument().getFacts());
		List tuples = localDao.getInstanceDocument().getTuples();
		for (int i = 0; i < localDao.getInstanceDocument().getTupleFacts()
				.size(); i++) {
			Fact2 iFact = (Fact2) localDao.getInstanceDocument().getTupleFacts()
					.get(i);
			Fact2 fact = new Fact2();
			fact.setName(iFact.getName());
			fact.setContextRef(iFact.getContextRef());
			TreeMap dummyHtmTable = ErrorModel.getErrorTable(StringEscapeUtils
					.escapeHtml(localDao.getInstanceDocument()
							.getFileName()), errorMap);

			if (fact.getContextRef() != null) {
				ErrorModel.addError("xbrl_tuple_invalidPeriodType",
						dummyHtmTable, iFact.getName().substring(
								iFact.getName().indexOf(":") + 1)
								+ "!!" + iFact.getLocation());
			}
		}
		String fatcName = "";
		String concept = "";
		String dataType = "";
		String substitutionGroup = "";
		String authReference = null;
		String id = null;
		String abstractTag = null;
		String periodType = "";
		int match = -1;
		Concept conceptFootNote = new Concept();
		TreeMap htmTable = ErrorModel.getErrorTable(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getFileName()),
				errorMap);

		TreeMap htmTable1 = ErrorModel.getErrorTable(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getFileName()), conceptMap);
		TreeMap dummyHtmTable = ErrorModel.getErrorTable(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getFileName()),secondaryMessageMap);

		try {
			for (int i = 0; i < arrInsElement.size(); i++) {
				fatcName = ((Fact2) arrInsElement.get(i)).getName();
				concept = fatcName.substring(fatcName.indexOf(':') + 1);
				dataType = "";
				substitutionGroup = "";

				conceptFootNote.setName2(concept);

				for (int j = 0; j < localDao.getArrSchemaDocument().size(); j++) {
					if (((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().size() > 0) {
						match = -1;

						if (((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().contains(conceptFootNote)) {
							match = ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().indexOf(conceptFootNote);

							if (concept.equals(((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getName2())) {
								int matched = 1;

								dataType = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getBalance();
								substitutionGroup = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getLabel();
								authReference = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getReference();
								id = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getId();
								periodType = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getPeriodType();

								if (!substitutionGroup.startsWith("xbrli:") && !substitutionGroup.startsWith("num:")){
									// iXBRL check of enumerated values
									if(localDao.isIxbrl() && (substitutionGroup.equals("entityAccountsTypeItemType")
											|| substitutionGroup.equals("reportPeriodItemType") || substitutionGroup.equals("entityFormItemType") 
											|| substitutionGroup.equals("fixedItemType") || substitutionGroup.equals("uk-types:entityAccountsTypeItemType")
											|| substitutionGroup.equals("uk-types:reportPeriodItemType") || substitutionGroup.equals("uk-types:entityFormItemType") 
											|| substitutionGroup.equals("uk-types:fixedItemType"))) {
											int status = checkEnumeratedValue(((Fact2)arrInsElement.get(i)).getValue(), substitutionGroup);
											if(status == 1){
												ErrorModel.addError("ixbrl_fact_valueInvalid", htmTable,(((Fact2) arrInsElement.get(i)).getName()+"Value : "+((Fact2) arrInsElement.get(i)).getValue()
														+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
												}
												}
									
									substitutionGroup = CommonElementValidator.resolveElementType(substitutionGroup,localDao);
								}

								break;
							}
						}
					}
				}

				if (match == -1) {
					ErrorModel.addError("xbrl_fact_notdefine", htmTable,
							(((Fact2) arrInsElement.get(i)).getName()
									+ "!!" + ((Fact2) arrInsElement
									.get(i)).getLocation()));
				} else {
					if (id.equals("true")) {
						ErrorModel.addError("xbrl_fact_abstract", htmTable,
								(((Fact2) arrInsElement.get(i)).getName()
										+ "!!" + ((Fact2) arrInsElement
										.get(i)).getLocation()));
					}

					int status = checkContextRef((Fact2)arrInsElement.get(i), localDao.getInstanceDocument(),authReference);

					if (dataType.equals("item") || dataType.equals("xbrli:item")) {
						if (status == 1) {
							ErrorModel.addError("xbrl_fact_1", htmTable,
									(((Fact2) arrInsElement.get(i)).getName()+ "!!"
											+ ((Fact2) arrInsElement.get(i)).getLocation()));
						} else if (status == 2) {
							ErrorModel.addError("xbrl_fact_2", htmTable,
									(((Fact2) arrInsElement.get(i)).getName()
											+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
						}
					} else if (dataType.equals("tuple") || dataType.equals("xbrli:tuple")) {
						if (status == 2 || status == 0) {
							ErrorModel.addError("xbrl_fact_3", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
						}
					}

					// for monetary item
					if (substitutionGroup.equals("xbrli:monetaryItemType")|| substitutionGroup.equals("monetaryItemType")) {
						Unit dummy = new Unit();
						dummy.setId(((Fact2) arrInsElement.get(i)).getUnitRef());
						if (localDao.getInstanceDocument().getUnits().contains(dummy)) {
							dummy = (Unit) localDao.getInstanceDocument().getUnits().get(localDao.getInstanceDocument().getUnits().indexOf(dummy));
						}
						if (!dummy.getErrorMessage().equals("")&& !dummy.getErrorMessage().equals(null)) {
							ErrorModel.addError("xbrl_invalidunit", htmTable, (((Fact2) arrInsElement.get(i)).getName()+ " unitRef : "
											+ dummy.getId() + "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
						}

					}

					if (substitutionGroup.equals("xbrli:QNameItemType")) {
						if (!chkValuePrefix((Fact2) arrInsElement.get(i), localDao.getInstanceDocument())) {
							ErrorModel.addError("xbrl_QNamed_FactValue", htmTable,(((Fact2) arrInsElement.get(i)).getName()
											+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
						}
					}

					// for unitRef
					int unitRef = checkUnitRef((Fact2) arrInsElement.get(i), localDao.getInstanceDocument());

					int checkDecimal = -1;

					// checking for decimal
					if (!(dataType.equals("item") || dataType.equals("xbrli:item")) || substitutionGroup == null
							|| substitutionGroup.equals("") || !XbrlValidator.isNumeric(substitutionGroup)) {
						if (checkDecimal == 2) {
							ErrorModel.addError("xbrl_fact_9", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
						} else if (checkDecimal == 0 && !((Fact2) arrInsElement.get(i)).getNil().equals("true")
								&& !((Fact2) arrInsElement.get(i)).getNil().equals("")) {
							ErrorModel.addError("xbrl_fact_9", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
						}
					} else {
						if (!((Fact2) arrInsElement.get(i)).isPrecisionAllowed()
								&& ((Fact2) arrInsElement.get(i)).getPrecision() != null) {
							ErrorModel.addError("xbrl_2.1_4.6.3", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
						}
						if (unitRef == 1) {
							ErrorModel.addError("xbrl_fact_4", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
						} else if (unitRef == 2) {
							ErrorModel.addError("xbrl_fact_5", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
						}

						if (!((Fact2) arrInsElement.get(i)).getNil().equals("true")) {
							checkDecimal = checkDecimals((Fact2) arrInsElement.get(i));

							if (checkDecimal == 1) {
								ErrorModel.addError("xbrl_fact_6", htmTable,
										(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
							} else if (checkDecimal == 2) {
								ErrorModel.addError("xbrl_fact_7", htmTable,(((Fact2) arrInsElement.get(i))
														.getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
							} else if (checkDecimal == 3) {
								ErrorModel.addError("xbrl_fact_10", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
							} else if (checkDecimal == 4) {
								ErrorModel.addError("xbrl_Pricision_Nil_3",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
							} else if (checkDecimal == 5) {
								ErrorModel.addError("xbrl_Pricision_Nil_2",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
							}
						}
						if (((Fact2) arrInsElement.get(i)).getNil().equals("true")) {
							checkDecimal = checkDecimals((Fact2) arrInsElement.get( i));
							if(checkDecimal==4){
								ErrorModel.addError("xbrl_Decimal_XsiNil",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));	
							}else if(checkDecimal==5){
								ErrorModel.addError("xbrl_Pricision_XsiNil",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));	
							}
						}
					}
					if (!((Fact2) arrInsElement.get(i)).getNil().equals("true")&& !periodType.equals("true")
							&& (((Fact2) arrInsElement.get(i)).getValue() == null|| ((Fact2) arrInsElement.get(i)).getValue().equals(""))) {
						ErrorModel.addError("xbrl_reportvalue_blank", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
					} else {
						// numeric types: check the reported value
						if (XbrlValidator.isNumeric(substitutionGroup)) {
							try {
								int status1 = checkDuplicateItem((Fact2)arrInsElement.get(i), localDao.getInstanceDocument());
								if (status1 == 0) {
									chkReportValue((Fact2) arrInsElement
											.get(i), htmTable, htmTable1,
											localDao.getArrSchemaDocument(),
											substitutionGroup, tuples);
								}
							} catch (Exception e) {
								if (!((Fact2) arrInsElement.get(i)).getNil()
										.equals("true")) {
									ErrorModel.addError("xbrl_reportvalue_format",
											htmTable, (((Fact2) arrInsElement
													.get(i))
													.getName() + "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
								}
							}
						}
						if (substitutionGroup.endsWith(":dateItemType")) {
							if (!((Fact2) arrInsElement.get(i)).getValue()
									.matches(
											"\\d{4}-\\d{2}-\\d{2}")) {
								ErrorModel.addError("xbrl_reportvalue_date", htmTable,(((Fact2) arrInsElement
																.get(i)).getName()
																+ " value : "+ ((Fact2) arrInsElement
																		.get(i)).getValue()
																+ "!!" + ((Fact2) arrInsElement.get(i)).getLocation()));
							}
						} else if (substitutionGroup.endsWith(":booleanItemType")) {
							if (!((Fact2) arrInsElement.get(i))
									.getValue().trim().equals("true")
									&& !((Fact2) arrInsElement.get( i))
									.getValue().trim().equals("false")) {
								ErrorModel.addError("xbrl_reportvalue_boolean",
										htmTable, (((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLocation()));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,	"Error in validateInsElementForXBRL of InsElementValidator");
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateInsElementForXBRL of InsElementValidator");
	}

}
