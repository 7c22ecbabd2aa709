package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

	String name;
	String text;
	private LocalDAO localDao;
	private static Logger logger = Logger
			.getLogger(InsElementValidator.class);
	public List errors = new ArrayList();
	public List warnings = new ArrayList();

	private void checkMeasure(Fact2 fact, ValidationContext context, TreeMap cntErrCodes,
			TreeMap msges) {
		logger
				.log(Level.INFO,
						"Entering chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator");

		List arrSchemaDocument = localDao.getArrSchemaDocument();

		UnitValidator unitValidatorObj = new UnitValidator();
		String i_Value = "";

		String type = "";
		String name = fact.getName();
		Concept concept = new Concept();
		if (name.contains(":"))
			name = name
					.substring(name.indexOf(':') + 1);
		concept.setName2(name);
		int count = -1;
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			Report doc = (Report) arrSchemaDocument
					.get(i);
			count = doc.getFootnotes().indexOf(concept);
			if (count != -1) {
				type = ((Concept) doc.getFootnotes().get(count))
						.getLabel();
				break;
			}
		}
		if (!type.contains("xbrli:"))
			type = CommonElementValidator.resolveElementType(type,
					localDao);

		if (type.endsWith(":monetaryItemType")
				&& localDao.isCHKXBRL()) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);

				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1) {
						logger
								.log(
										Level.INFO,
										"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 1");
						ErrorModel.addErrorCode(
								"xbrl_measure",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());
					} else {
						int currency_chk = 0;
						int currencyObj_chk = 0;
						if ((unitObj.getDivide().equals(""))) {
							for (int arrcnt = 0; arrcnt < SharedDAO
									.getArrCurrencyCode().size(); arrcnt++) {
								if (unitObj.getMeasure1().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt))
										|| checkCustomMeasureTag(unitObj
												.getMeasure1(), context)) {
									currency_chk = 1;
									logger
											.log(
													Level.INFO,
													"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");
								}
							}

						} else if (!unitObj.getDivide().equals("")) {
							for (int arrcnt = 0; arrcnt < SharedDAO
									.getArrCurrencyCode().size(); arrcnt++) {

								if ((unitObj.getMeasure1().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt)))
										|| unitObj
												.getMeasure1()
												.contains(
														SharedDAO
																.getArrCurrencyCode()
																.get(
																		arrcnt))
										|| checkCustomMeasureTag(unitObj
												.getMeasure1(), context)) {
									currency_chk = 1;

								}
								if ((unitObj.getMeasure2().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt)))
										|| unitObj
												.getMeasure2()
												.contains(
														SharedDAO
																.getArrCurrencyCode()
																.get(
																		arrcnt))
										|| checkCustomMeasureTag(unitObj
												.getMeasure2(), context)) {
									currencyObj_chk = 1;

								}
							}
						}

						if (currency_chk == 1 && currencyObj_chk == 1) {
							logger
									.log(
											Level.INFO,
											"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");
						}

						if (!unitObj.getDivide().equals("")) {
							if (currency_chk == 0 && currencyObj_chk == 0) {
								ErrorModel.addErrorCode(
										"xbrl_measure1",
										cntErrCodes,
										"unit = " + unitObj.getId()
												+ " fact = " + fact.getName() + " Reportvalue = " + fact.getValue()
												+ "!!" + fact.getLineNumber());
							}
						}

						if (unitObj.getDivide().equals("")) {
							if (currency_chk == 0) {
								ErrorModel.addErrorCode(
										"xbrl_measure1",
										cntErrCodes,
										"unit = " + unitObj.getId()
												+ " fact = " + fact.getName() + " Reportvalue = " + fact.getValue()
												+ "!!" + fact.getLineNumber());
							}

						}
					}
				}
			}
			logger
					.log(
							Level.INFO,
							"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
		}

		if (type.endsWith(":sharesItemType")
				&& localDao.isCHKXBRL()) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1) {

						ErrorModel.addErrorCode(
								"xbrl_measure2",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					} else if (unitValidatorObj.checkMeasureType(unitObj,
							context) == 1)
						ErrorModel.addErrorCode(
								"xbrl_measure3",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());
				}
			}
			return;
		}

		if (type.endsWith(":perShareItemType")) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1
							&& localDao.isCHKXBRL()) {
						ErrorModel.addErrorCode(
								"xbrl_measure2",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					} else if (unitValidatorObj.checkMeasureType(unitObj,
							context) == 1 && localDao.isCHKXBRL())
						ErrorModel.addErrorCode(
								"xbrl_measure4",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					int chkiso4217Data = unitValidatorObj
							.checkMeasureIso(unitObj);
					if (chkiso4217Data == 1)
						ErrorModel.addErrorCode(
								"xbrl_unit_iso",
								cntErrCodes,
								unitObj.getId()
										+ "!!" + unitObj.getLine());
				}
			}
			return;
		}

		if (type.endsWith(":percentItemType")
				|| type.endsWith(":pureItemType")) {
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					if ((((String) unitObj.getMeasure1().get(0)).equals(
							"xbrli:pure") || ((String) unitObj
							.getMeasure1().get(0)).equals(
									"pure"))
							&& unitObj.getMeasure2().size() == 0) {
					} else {
						if (localDao.isCHKXBRL())
							ErrorModel
									.addErrorCode(
											"xbrl_measure_pure",
											cntErrCodes,
											"fact = " + fact.getName()
													+ " Reportvalue = " + fact.getValue()
													+ "!!" + fact.getLineNumber());
					}
				}
			}
			return;
		}

		if (type.endsWith(":pureItemType")
				|| type.endsWith(":percentItemType")) {
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					String measureName;
					if (((String) unitObj.getMeasure1().get(0)).contains(
							":"))
						measureName = ((String) unitObj.getMeasure1().get(0))
								.substring(
										((String) unitObj.getMeasure1().get(0))
												.indexOf(
														":") + 1);
					else
						measureName = (String) unitObj.getMeasure1().get(0);

					if (SharedDAO
							.getArrCurrencyCode().contains(measureName)
							|| unitObj.getMeasure2().size() != 0) {
						if (localDao.isCHKXBRL())
							ErrorModel
									.addErrorCode(
											"xbrl_fact_8",
											cntErrCodes,
											"fact = " + fact.getName()
													+ " Reportvalue = " + fact.getValue()
													+ "!!" + fact.getLineNumber());
					}
				}
			}
			return;
		}

		if (type.endsWith(":integerItemType")) {
			String measureName = null;
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					{

						if (((String) unitObj.getMeasure1().get(0)).contains(
								":")) {
							measureName = ((String) unitObj.getMeasure1().get(0))
									.substring(
											((String) unitObj.getMeasure1()
													.get(0))
													.indexOf(
															":") + 1);

						} else {
							measureName = (String) unitObj.getMeasure1().get(0);
						}

						if (SharedDAO.getArrCurrencyCode().contains(
								measureName))
							if (localDao.isCHKXBRL())
								ErrorModel
										.addErrorCode(
												"xbrl_fact_8",
												cntErrCodes,
												"fact = " + fact.getName()
														+ " Reportvalue = " + fact.getValue()
														+ "!!" + fact.getLineNumber());

						if (unitObj.getMeasure2().size() > 0) {
							if (((String) unitObj.getMeasure2().get(0)).contains(
									":"))
								measureName = ((String) unitObj.getMeasure2()
										.get(0))
										.substring(
												((String) unitObj.getMeasure2()
														.get(0))
														.indexOf(
																":") + 1);
							else
								measureName = (String) unitObj.getMeasure2()
										.get(0);

							if (SharedDAO
									.getArrCurrencyCode()
									.contains(measureName))
								if (localDao.isCHKXBRL())
									ErrorModel
											.addErrorCode(
													"xbrl_fact_8",
													cntErrCodes,
													"fact = " + fact.getName()
															+ " Reportvalue = " + fact.getValue()
															+ "!!" + fact.getLineNumber());
						}
					}
				}
			}
			return;
		}

	}

	private int checkUnitRef(Fact2 fact, ValidationContext context) {
		logger.log(Level.INFO,
				"Entering chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator");
		boolean flag_unitref = false;

		if ((fact.getUnitRef() != null) && (fact.getUnitRef().equals(""))) {

			logger
					.log(
							Level.INFO,
							"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 1");

			return 1;
		}

		int size = context.getRows().size();
		for (int i = 0; i < size; i++) {
			if ((fact.getUnitRef() != null)
					&& fact.getUnitRef().equals(
							((Unit) context.getRows().get(i)).getId())) {
				flag_unitref = true;
				break;
			}
		}
		if (flag_unitref == false) {
			logger
					.log(
							Level.INFO,
							"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
			return 2;
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");

		return 0;

	}

	private int checkDecimals(Fact2 fact) {
		logger
				.log(Level.INFO,
						"Entering chkDecimals method,which takes InsElement as parameter, of InsElementValidator");

		if ((fact.getDecimals() != null) && (fact.getDecimals().equals(""))) {

			logger
					.log(
							Level.INFO,
							"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("precision")
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains("-")
						|| fact.getDecimals().contains(".")) {

					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 2");
					return 2;
				}
			}
		}
		if (fact.getAttributeName() != null) {
			if (fact.getAttributeName().contains("decimal")
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains(".")) {

					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 3");
					return 3;
				}
			}
		}

		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("decimal") == true
					&& (fact.getDecimals().equals("") == false || fact
							.getDecimals() != null) && (fact.getXsiNil().equals("true") || fact
					.getXsiNil().equals("") == false)) {

				logger
						.log(
								Level.INFO,
								"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 4");
				return 4;
			}
		}
		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("precision") == true
					&& (fact.getDecimals().equals("") == false || fact
							.getDecimals() != null) && (fact.getXsiNil().equals("true") || fact
					.getXsiNil().equals("") == false)) {

				logger
						.log(
								Level.INFO,
								"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 5");
				return 5;
			}
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 0");

		return 0;

	}
	
	private int checkDecimalsAttribute(Fact2 fact) {
		logger
				.log(Level.INFO,
						"Entering chkDecimals method,which takes InsElement as parameter, of InsElementValidator");

		if (fact.getXsiNil().equals("true")) {
			return 0;
		}

		if ((fact.getDecimals().equals("") == false)
				&& !fact.getAttributeName().contains(
						"precision")) {
			if ((fact.getAttributeName().contains("decimal") == true)
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains(".")) {
					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 3");
					return 3;
				}
			}

		} else {
			logger
					.log(Level.INFO,
							"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}

	private int checkDuplicateItem(Fact2 fact, ValidationContext context) {

		logger
				.log(Level.INFO,
						"Entering chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator");
		int count = 0;
		List factList = context.getColumns();

		String facttext = "";
		if (fact.getLanguage().isEmpty()) {
			String language = "en";

		} else {
			fact.getLanguage();

		}
		int index = -1;

		for (int k = 0; k < factList.size(); k++) {
			if (fact.getName().equals(((Fact2) factList.get(k)).getName())) {
				if (((Fact2) factList.get(k)).getContextRef().equals(
						fact.getContextRef())
						|| context.getAliases().contains(
								fact.getContextRef()
										+ " $ "
										+ ((Fact2) factList.get(k))
												.getContextRef())
						|| context.getAliases().contains(
								((Fact2) factList.get(k)).getContextRef()
										+ " $ "
										+ fact.getContextRef())) {
					try {
						if (fact.getUnitRef().equals(
								((Fact2) factList.get(k)).getUnitRef())) {
							if (fact.getLanguage().equals(
									((Fact2) factList.get(k)).getLanguage())
									|| (fact.getLanguage().equals(
											"")
											&& !((Fact2) factList.get(k))
													.getLanguage()
													.equals(
															"") && ((Fact2) factList
											.get(k)).getLanguage().contains(
											"en"))
									|| (((Fact2) factList.get(k)).getLanguage()
											.equals("") && fact
											.getLanguage()
											.contains("en"))) {
								if ((fact.getXsiNil().equals(((Fact2) factList
										.get(k)).getXsiNil()))) {
									count++;
								} else if (((fact.getXsiNil().equals("false") || fact
										.getXsiNil().equals(
												"")) && (((Fact2) factList
										.get(k)).getXsiNil().equals("true") || ((Fact2) factList
										.get(k)).getXsiNil().equals(
										"")))
										|| ((fact.getXsiNil().equals("true") || fact
												.getXsiNil()
												.equals(
														"")) && (((Fact2) factList
												.get(k)).getXsiNil()
												.equals("false") || ((Fact2) factList
												.get(k)).getXsiNil()
												.equals(
														"")))) {
									count++;
								}

							}
						}
					} catch (Exception e) {
						
					}
				}

			}
		}
		if (count > 1) {

			logger
					.log(Level.INFO,
							"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}
	
	@SuppressWarnings("unchecked")
	private int checkDuplicateItemInParent(Fact2 fact,
			ValidationContext iObj, List arr) {

		logger
				.log(Level.INFO,
						"Entering chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator");

		int cnt = 0;
		List instanceObjArrayName = arr;

		String type_of = "";

		if (fact.getLanguage().isEmpty()) {
			String language = "en";

		} else {
			String language = fact.getLanguage();

		}
		int pos = -1;
		for (int i3 = 0; i3 < instanceObjArrayName.size(); i3++) {

			if (fact.getName().equals(
					((Fact2) instanceObjArrayName.get(i3)).getName())) {

				if (((Fact2) instanceObjArrayName.get(i3)).getContextRef()
						.equals(fact.getContextRef())
						|| iObj.getAliases().contains(
								fact.getContextRef()
										+ " $ "
										+ ((Fact2) instanceObjArrayName.get(i3))
												.getContextRef())
						|| iObj.getAliases().contains(
								((Fact2) instanceObjArrayName.get(i3))
										.getContextRef()
										+ " $ "
										+ fact.getContextRef())) {
					try {
						if (fact.getUnitRef().equals(
								((Fact2) instanceObjArrayName.get(i3))
										.getUnitRef())) {

							if (fact.getLanguage().equals(
									((Fact2) instanceObjArrayName.get(i3))
											.getLanguage())
									|| (fact.getLanguage().equals(
											"")
											&& !((Fact2) instanceObjArrayName
													.get(i3)).getLanguage()
													.equals(
															"") && ((Fact2) instanceObjArrayName
											.get(i3)).getLanguage().contains(
											"en"))
									|| (((Fact2) instanceObjArrayName.get(i3)).getLanguage()
											.equals("") && fact
											.getLanguage()
											.contains("en"))) {
								if (fact
										.getItem()
										.getNode()
										.getParentNode()
										.isEqualNode(
												((Fact2) instanceObjArrayName
														.get(i3)).getItem()
														.getNode()
														.getParentNode())) {
									if ((fact.getXsiNil()
											.equals(((Fact2) instanceObjArrayName
													.get(i3)).getXsiNil()))) {
										cnt++;
									} else if (((fact.getXsiNil()
											.equals("false") || fact
											.getXsiNil()
											.equals("")) && (((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil().equals("true") || ((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil().equals(
											"")))
											|| ((fact
											.getXsiNil().equals("true") || fact
											.getXsiNil()
											.equals(
													"")) && (((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil()
											.equals("false") || ((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil()
											.equals(
													"")))) {
										cnt++;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				}

			}
		}
		if (cnt > 1) {
			logger
					.log(Level.INFO,
							"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}
	
	@SuppressWarnings("unchecked")
	private boolean collectDefinitionLinks(Context2 context,List arcs, 
											 List units, HashSet links){
	
		new Locator();
		XbrlInstance arc = new XbrlInstance();
		List sDocToPrefix;
		sDocToPrefix = localDao.getArrLinkbaseDocument();
		List ods;

		for (int j = 0; j < arcs.size(); j++) {
			if (!((Arc) arcs.get(j)).getRole().equals("")) {
				arc.setIdentifier(((Arc) arcs.get(j)).getRole());
				if (!links.contains(arc)) {
					for (int l = 0; l < sDocToPrefix.size(); l++) {
						ods = ((LinkbaseDocument) sDocToPrefix.get(l)).getArcs();
						if (((XbrlInstance) ods.get(0)).getPrefix().contains(
								"definitionLink")) {
							if (ods.contains(arc)) {
								links.add(((XbrlInstance) ods.get(ods
										.indexOf(arc))));
								units.addAll(((XbrlInstance) ods.get(ods
										.indexOf(arc))).getUnits());
							}
						}
					}
				}
			} 
		}

		return false;
	}
}
