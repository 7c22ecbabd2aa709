package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportItem;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator {
	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String schemaLocation;
	String elementName;
	String balanceType;
	String xlinkType;
	String baseUri;
	String role;
	String arcrole;
	private LocalDAO dao;
	private HashMap bestPracticeErrors; // Map for best-practice errors.

	/**
	 * This method validates the element declarations of each schema document
	 * 
	 * @param hmErrorTemp
	 */
	public void validateXsdElementForXBRL(HashMap hmErrorTemp) {
		logger.log(Level.INFO,
				"Entering validateXsdElementForXBRL method of XsdELementValidator");
		try {
			for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
				if (!((Report) dao.getArrSchemaDocument().get(i))
						.isRegistered() || dao.isIMPORT()) {
					TreeMap tmErrormap = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) dao.getArrSchemaDocument()
									.get(i)).getName()), hmErrorTemp);
					if (((Report) dao.getArrSchemaDocument().get(i)).isLoaded()) {
						ErrorModel.addErrorCode("xbrl_redefine", tmErrormap,
								"");
					}
					List elements = ((Report) dao.getArrSchemaDocument().get(i))
							.getFootnotes();
					for (int j = 0; j < elements.size(); j++) {

						if (!((Concept) elements.get(j)).getName2().equals("")) {

							if (((Concept) elements.get(j)).getBalance2()) {
								ErrorModel
										.addErrorCode(
												"xbrl_type_space",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							int periodTypeResult = checkPeriodType((Concept) elements
									.get(j));
							if (periodTypeResult == 1) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_1",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							} else if (periodTypeResult == 2) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_2",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							} else if (periodTypeResult == 3) {
								ErrorModel
										.addErrorCode(
												"xbrl_tuple_invalidPeriodType",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							if (checkBalance((Concept) elements.get(j)) == 1) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_3",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							if (checkBalance((Concept) elements.get(j)) == 2) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_4",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}
							if (!(((Concept) elements.get(j)).getSubstitutionGroup()
									.contains("xl:arc") && ((Concept) elements
									.get(j)).getType().equals("xl:arcType"))
									&& !(((Concept) elements.get(j)).getSubstitutionGroup()
											.contains("xl:extended") && ((Concept) elements
											.get(j)).getType().equals(
											"xl:extendedType"))
									&& !(((Concept) elements.get(j)).getSubstitutionGroup()
											.contains("link:loc") && ((Concept) elements
											.get(j)).getType().equals(
											"xl:locatorType"))) {
								if (((Concept) elements.get(j)).getSubstitutionGroup()
										.contains("xbrli:tuple")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup().contains(
														"xbrli:item")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup()
												.contains(
														"xbrldt:hypercubeItem")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup()
												.contains(
														"xbrldt:dimensionItem")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup().equals("")) {
									int itemTypeResult = checkItemType((Concept) elements
											.get(j));
									if (itemTypeResult == 1) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_5",
														tmErrormap,
														((Concept) elements
																.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									} else if (itemTypeResult == 2) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_ComplexType",
														tmErrormap,
														((Concept) elements
																.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									}

								} else {
									try {
										// Custom substitution group: check the element it derives from
										int itemTypeResult = checkItemType(getBaseSubstitutionGroup(((Concept) elements
												.get(j)).getSubstitutionGroup()));
										if (itemTypeResult == 1) {
											ErrorModel
													.addErrorCode(
															"xbrl_xsd_element_5",
															tmErrormap,
															((Concept) elements
																	.get(j))
																	.getName()
																	+ "!!"
																	+ ((Concept) elements
																			.get(j))
																			.getOrder());
										}

										else if (itemTypeResult == 2) {
											ErrorModel
													.addErrorCode(
															"xbrl_xsd_element_ComplexType",
															tmErrormap,
															((Concept) elements
																	.get(j))
																	.getName()
																	+ "!!"
																	+ ((Concept) elements
																			.get(j))
																			.getOrder());
										}
									} catch (Exception e) {

									}
								}
							}

							if (((Concept) elements.get(j)).getSubstitutionGroup()
									.contains("xbrli:tuple")) {
								if (((Concept) elements.get(j)).getTuple()) {
									ErrorModel
											.addErrorCode(
													"xbrl_xsd_element_6",
													tmErrormap,
													((Concept) elements.get(j))
															.getName()
															+ "!!"
															+ ((Concept) elements
																	.get(j))
																	.getOrder());
								} else {
									int complexAttributeResult = checkComplexAttribute(
											(Report) dao.getArrSchemaDocument()
													.get(i),
											(Concept) elements.get(j));
									if (complexAttributeResult == 1) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_6",
														tmErrormap,
														((Concept) elements.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									} else if (complexAttributeResult == 2) {
										ErrorModel
												.addErrorCode(
														"xbrl_tuple_invalidMixedAttribute",
														tmErrormap,
														((Concept) elements.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									}
								}
								if (((Concept) elements.get(j)).getSubstitutable()) {
									ErrorModel
											.addErrorCode(
													"xbrl_xsd_element_7",
													tmErrormap,
													((Concept) elements.get(j))
															.getName()
															+ "!!"
															+ ((Concept) elements
																	.get(j))
																	.getOrder());
								}
							}

						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForXBRL method of XsdELementValidator..."
							+ e);

		}

		logger.log(Level.INFO,
				"Exiting validateXsdElementForXBRL method of XsdELementValidator");
	}

	/**
	 * Returns 1 when a matching attribute lies in the XBRL instance or XLink
	 * namespace, 2 when it is mixed, 0 otherwise.
	 */
	private int checkComplexAttribute(Report bo, Concept elements) {
		logger.log(Level.INFO,
				"Entering chkComplexAttr method of XsdELementValidator");
		for (int i = 0; i < bo.getSchemaRefs().size(); i++) {
			Fact ir = (Fact) bo.getSchemaRefs().get(i);
			if (ir.getNode().equals(elements.getId())) {

				final String decimalValue = ir.getDecimals();
				if (decimalValue != null
						&& (decimalValue
								.equals("http://www.xbrl.org/2003/instance") || decimalValue
								.equals("http://www.w3.org/1999/xlink"))) {
					return 1;
				} else if (ir.getInferred()) {
					return 2;
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chkComplexAttr method of XsdELementValidator");
		return 0;
	}

	public void validateXsdElementForUSGAAP(HashMap hmErrorTemp) {
		logger.log(Level.INFO,
				"Entering validateXsdElementForUSGAAP method of XsdELementValidator");
		Report artificialBO = new Report();
		artificialBO.setName("us-gaap-2009-01-31.xsd");
		List coverage = new ArrayList();
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			if (!((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
					.isRegistered() || dao.isIMPORT()) {
				for (int j = 0; j < ((LinkbaseDocument) dao
						.getArrLinkbaseDocument().get(i)).getArcs().size(); j++) {
					if (((XbrlInstance) ((LinkbaseDocument) dao
							.getArrLinkbaseDocument().get(i)).getArcs().get(j))
							.getPrefix().contains("presentationLink")) {
						coverage.addAll(((XbrlInstance) ((LinkbaseDocument) dao
								.getArrLinkbaseDocument().get(i)).getArcs()
								.get(j)).getUnits());
					}
				}
			}
		}
		try {
			for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
				if (!((Report) dao.getArrSchemaDocument().get(i)).isRegistered() || dao.isIMPORT()) {

					TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) dao.getArrSchemaDocument().get(
							i)).getName()), hmErrorTemp);
					
					TreeMap tmBestPracticeErrormap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) dao
							.getArrSchemaDocument().get(i)).getName()),
							bestPracticeErrors);
					if (((Report) dao.getArrSchemaDocument().get(i))
							.isValidated()) {
						ErrorModel.addErrorCode("60701", errorMap, "");
					}
					if (((Report) dao.getArrSchemaDocument().get(i))
							.isValidating()) {
						ErrorModel.addErrorCode("60311", errorMap, "");
					}
					List attributes1 = ((Report) dao.getArrSchemaDocument()
							.get(i)).getStructure().getAttributeNames();
					int index = attributes1.indexOf("targetNamespace");
					String elemValue = "";
					if (index != -1) {
						elemValue = (String) ((Report) dao.getArrSchemaDocument()
								.get(i)).getStructure().getAttributeValues().get(index);
						if (elemValue.length() > 255) {

							ErrorModel.addErrorCode("607030", errorMap,
									elemValue);
						}

						if (checkNamespaceRegistered(elemValue) == 1) {
							ErrorModel.addErrorCode("60703", errorMap,
									elemValue);
						}

					}

					List footnote = ((Report) dao.getArrSchemaDocument()
							.get(i)).getFootnotes();
					List refs = ((Report) dao.getArrSchemaDocument().get(i))
							.getSchemaRefs();
					List units = ((Report) dao.getArrSchemaDocument().get(i))
							.getRelations();
					if (!refs.isEmpty()) {
						for (int j = 0; j < refs.size(); j++) {
							if (checkByteLengthOfName(((Fact) refs.get(j))
									.getConceptName()) == 1) {
								ErrorModel.addErrorCode(
										"60729",
										errorMap,
										StringEscapeUtils
												.escapeXml(((Fact) refs.get(j))
														.getConceptName())
												+ "!!"
												+ ((Fact) refs.get(j))
														.getIndex());
							}
						}
					}
					if (!units.isEmpty()) {
						for (int j = 0; j < units.size(); j++) {
							if (checkByteLengthOfName(((ReportItem) units
									.get(j)).getTitle()) == 1) {
								ErrorModel.addErrorCode("60729", errorMap,
										StringEscapeUtils
												.escapeXml(((ReportItem) units
														.get(j)).getTitle())
												+ "!!"
												+ ((ReportItem) units.get(j))
														.getOrder());
							}

						}
					}

					for (int j = 0; j < footnote.size(); j++) {

						if (chkUSGAAPVersionDateForTargetNamespace((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60811", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUsGaapExtendedElementInPresentation(
								((Concept) footnote.get(j)).getName(), coverage) == 1) {
							ErrorModel.addErrorCode("PresentationCoverage",
									tmBestPracticeErrormap,
									StringEscapeUtils.escapeXml(((Concept) footnote
											.get(j)).getName())
											+ "!!"
											+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPTypedSubstitutionalGroup((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60719", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPTypeDomainRef((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60720", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (chkUSGAAPEndsWithTable((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60724", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						} else if (chkUSGAAPEndsWithTable((Concept) footnote
								.get(j)) == 2) {
							ErrorModel.addErrorCode("60724a", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPEndsWithDomainMember((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60727", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPEndsWithLineItem((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60726", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPPeriodType((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60721", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPPeriodTypeDuration((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60728", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (chkUSGAAPSubstitutionalGrpDimensionItem((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60723", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						} else if (chkUSGAAPSubstitutionalGrpDimensionItem((Concept) footnote
								.get(j)) == 2) {
							ErrorModel.addErrorCode("60723a", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPSubstitutionGroup((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60725", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (checkElementInBaseTaxonomy((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60716", errorMap, ((Concept) footnote
									.get(j)).getName2()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (checkReference((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("61801", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (!dao.getArrSchemaDocument().contains(artificialBO)
								&& checkDomainItemTypeAbstract((Concept) footnote
										.get(j)) == 1) {
							ErrorModel
									.addErrorCode(
											"domainAbstract",
											tmBestPracticeErrormap,
											((Concept) footnote.get(j))
													.getName()
													+ "!!"
													+ ((Concept) footnote
															.get(j))
															.getOrder());
						}

					}
					if (chkUSGAAPVersionDate(((Report) dao
							.getArrSchemaDocument().get(i)).getStructure()) == 1) {
						try {
							ErrorModel
									.addErrorCode(
											"60706",
											errorMap,
											(String) ((Report) dao
													.getArrSchemaDocument().get(
															i)).getStructure()
													.getAttributeValues().get(index));
						} catch (Exception e) {
							ErrorModel.addErrorCode("60706", errorMap,
									"targetNamespace not Found");
							ErrorModel.addErrorCode("60704", errorMap,
									"targetNamespace not Found");
						}
					}
					if (checkTargetNamespace(((Report) dao
							.getArrSchemaDocument().get(i)).getStructure()) == 2) {
						try {
							ErrorModel
									.addErrorCode(
											"60704",
											errorMap,
											(String) ((Report) dao
													.getArrSchemaDocument().get(
															i)).getStructure()
													.getAttributeValues().get(index));
						} catch (Exception e) {
						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForUSGAAP method of XsdELementValidator..."
							+ e);
			e.printStackTrace();
		}

		logger.log(Level.INFO,
				"Exiting validateXsdElementForUSGAAP method of XsdELementValidator");
	}

	/**
	 * Returns 1 when the namespace, without its last path segment, is part of
	 * a known namespace or cannot be parsed, 0 otherwise.
	 */
	private int checkNamespaceRegistered(String elemValue) {
		String fileOrderNumberPattern = "";
		try {
			fileOrderNumberPattern = elemValue.substring(0,
					elemValue.lastIndexOf("/"));
			List namespaceList = SharedDAO.getNameSpaceList();
			String currNSPattern = "";

			for (int i = 0; i < namespaceList.size(); i++) {
				try {
					currNSPattern = ((String) namespaceList.get(i));

					if (currNSPattern.contains(fileOrderNumberPattern)) {

						return 1;
					}
				} catch (Exception e) {
				}
			}
			return 0;
		} catch (Exception e) {
			return 1;
		}

	}

	public void validateArcsForUSGAAP(HashMap hmErrorTemp) {
		logger.log(Level.INFO,
				"Entering validateArcsForUSGAAP method of XsdELementValidator");
		try {
			for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
				if (!((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
						.isRegistered() || dao.isIMPORT()) {
					TreeMap tmBestPracticeErrormap = ErrorModel
							.addFile(StringEscapeUtils
									.escapeHtml(((LinkbaseDocument) dao
											.getArrLinkbaseDocument().get(i))
											.getPath()), bestPracticeErrors);
					ArrayList arcs = ((LinkbaseDocument) dao
							.getArrLinkbaseDocument().get(i)).getArcs();

					for (int j = 0; j < arcs.size(); j++) {
						if (((XbrlInstance) arcs.get(j)).getPrefix().contains(
								"definitionLink")) {

							ArrayList value = ((XbrlInstance) arcs.get(j))
									.getUnits();

							for (int k = 0; k < value.size(); k++) {
								checkStandardLabel(
										(Locator) value.get(k),
										tmBestPracticeErrormap);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateArcsForUSGAAP method of XsdELementValidator");
	}

}
