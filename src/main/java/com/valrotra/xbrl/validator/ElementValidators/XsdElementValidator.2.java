package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlDocument;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Applies the XSD rules and other common rules to the elements declared in
 * the schema documents.
 */
public class XsdElementValidator {

	private static Logger logger = Logger.getLogger(XsdElementValidator.class);

	private LocalDAO dao;
	String baseUri;
	String elementName;
	String schemaLocation;

	String balanceType;

	/**
	 * Checks every element of the schema documents for inconsistencies and
	 * records the error codes found in the file model of its schema file.
	 * 
	 * @param errorMap
	 *            : <ln>Error Hash</ln> Table
	 * */
	public void validateXsdElementForInconsistency(HashMap errorMap) {
		logger.log(Level.INFO,
				"Entering validateXsdElementForInconsistency method of XsdElementValidator.");
		List<XbrlDocument> arrSchemaDocument = dao.getArrSchemaDocument();
		List<XbrlDocument> arrLinkbaseDocument = dao.getArrLinkbaseDocument();
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			XbrlDocument schemaDocument = arrSchemaDocument.get(i);
			// documents flagged by isImported() are only checked in IMPORT mode
			if (!schemaDocument.isImported() || dao.isIMPORT()) {
				TreeMap fileModel = ErrorModel.getFileModel(
						StringEscapeUtils.escapeHtml(schemaDocument.getFileName()), errorMap);
				String prefix = getNamespacePrefix(schemaDocument, fileModel);
				for (int j = 0; j < schemaDocument.getElements().size(); j++) {
					Concept concept = (Concept) schemaDocument.getElements().get(j);
					if (chkUSGAAPSubstitutionGroup(concept) == 1) {
						ErrorModel.addErrorCode("inconsistency_100-0005", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" substitutionGroup : ")
										.append(concept.getSubstitutionGroup()).append("!!")
										.append(concept.getOrder()).toString());
					}
					if (concept.getName().length() > 200) {
						ErrorModel.addErrorCode("inconsistency_100-0021", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" name : ").append(concept.getName())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (chkUSGAAPSubstitutionalGrpDimensionItem(concept) == 2) {
						ErrorModel.addErrorCode("inconsistency_100-0011", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (chkUSGAAPEndsWithTable(concept) == 2) {
						ErrorModel.addErrorCode("inconsistency_100-0012", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (checkReferenceForConcept(concept, schemaDocument.getFileName(),
							arrLinkbaseDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_300-0001", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getAbstract().equals("true")) {
						if (chkReferenceForAbstractConcept(concept, schemaDocument.getFileName(),
								arrLinkbaseDocument) == 1) {
							ErrorModel.addErrorCode("inconsistency_100-0025", fileModel,
									new StringBuilder(String.valueOf(concept.getId()))
											.append("!!").append(concept.getOrder()).toString());
						}
						if (checkNonAbstractLabel(concept, arrLinkbaseDocument) == 1) {
							ErrorModel.addErrorCode("inconsistency_100-0009", fileModel,
									new StringBuilder(String.valueOf(concept.getId()))
											.append("!!").append(concept.getOrder()).toString());
						}
					}
					if (chkElementPresenceInPresentation(concept.getId(), arrLinkbaseDocument) == 1
							&& checkTypedDomainRef(concept.getId(),
									schemaDocument.getFileName(), arrSchemaDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_400-0001", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equalsIgnoreCase("nonnum:textBlockItemType")) {
						chkLabelForNonnumTextBlock(dao, concept, fileModel, errorMap);
					}
					if ("".equals(concept.getId())) {
						ErrorModel.addErrorCode("inconsistency_100-0003", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					} else if (!new StringBuilder(String.valueOf(prefix)).append("_")
							.append(concept.getName()).toString().equals(concept.getId())) {
						// the id must be the namespace prefix followed by "_" and the name
						ErrorModel.addErrorCode("inconsistency_100-0003", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("nonnum:domainItemType")
							&& !concept.getId().endsWith("Member")) {
						ErrorModel.addErrorCode("inconsistency_100-0018", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("nonnum:domainItemType")
							&& !concept.getAbstract().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_100-0022", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getAbstract().equals("true")
							&& !concept.getNillable().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_100-0023", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if ((concept.getAbstract().equals("false") || "".equals(concept.getAbstract()))
							&& !concept.getNillable().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_100-0024", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("nonnum:escapedItemType")
							&& checkLabelForEscapedItemType(concept.getId(), arrLinkbaseDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_200-0007", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getSubstitutionGroup().contains("hypercubeItem")) {
						checkStdLabelOfHypercubeItem(concept, arrLinkbaseDocument, fileModel);
					}
					if (concept.getSubstitutionGroup().contains("dimension")) {
						checkStdLabelOfDimensionItem(concept, arrLinkbaseDocument, fileModel);
					}
					if (concept.getSubstitutionGroup().contains("hypercubeItem")
							&& (!concept.getType().equals("xbrli:stringItemType")
							|| !concept.getPeriodType().equals("duration"))) {
						ErrorModel.addErrorCode("inconsistency_100-0008", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("xbrli:monetaryItemType")
							&& concept.getPeriodType().equals("instant")
							&& checkMonetaryConceptInCalculation(concept, arrLinkbaseDocument,
									fileModel) == 1) {
						ErrorModel.addErrorCode("inconsistency_100-0020", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("xbrli:dateItemType")
							&& !concept.getPeriodType().equals("instant")) {
						ErrorModel.addErrorCode("inconsistency_100-0026", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getAbstract().equals("true")) {
						String itemType = concept.getType();
						if (!itemType.contains("xbrli:stringItemType")
								&& !itemType.contains("nonnum:domainItemType")) {
							ErrorModel.addErrorCode("inconsistency_100-0001", fileModel,
									new StringBuilder(String.valueOf(concept.getId()))
											.append("!!").append(concept.getOrder()).toString());
						}
						if (!concept.getName().endsWith("LineItems")
								&& !concept.getName().endsWith("Abstract")
								&& !concept.getName().endsWith("Table")
								&& !concept.getName().endsWith("Member")
								&& !concept.getName().endsWith("Axis")) {
							ErrorModel.addErrorCode("inconsistency_100-0006", fileModel,
									new StringBuilder(String.valueOf(concept.getId()))
											.append("!!").append(concept.getOrder()).toString());
						}
					}
					if (concept.getName().endsWith("Member")
							&& !concept.getType().contains("nonnum:domainItemType")) {
						ErrorModel.addErrorCode("inconsistency_100-0019", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().contains("xbrli:string")
							&& concept.getAbstract().equalsIgnoreCase("true")
							&& !concept.getPeriodType().contains("duration")) {
						ErrorModel.addErrorCode("inconsistency_100-0002", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().contains("nonnum:textBlockItemType")
							&& !concept.getPeriodType().contains("duration")) {
						ErrorModel.addErrorCode("inconsistency_8", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("xbrli:monetaryItemType")
							&& !concept.getAbstract().equalsIgnoreCase("false")) {
						ErrorModel.addErrorCode("inconsistency_addition_1", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" Abstract = ").append(concept.getAbstract())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getAbstract().equals("true")
							&& concept.getName().endsWith("Abstract")
							&& !concept.getType().equals("xbrli:stringItemType")) {
						ErrorModel.addErrorCode("inconsistency_addition_2", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" itemType = ").append(concept.getType())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getName().endsWith("Abstract")
							&& !concept.getAbstract().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_3", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" Abstract = ").append(concept.getAbstract())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("xbrli:monetaryItemType")
							&& concept.getAbstract().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_4", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" Abstract = ").append(concept.getAbstract())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("xbrli:dateItemType")
							&& !concept.getPeriodType().equals("instant")) {
						ErrorModel.addErrorCode("inconsistency_addition_5", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" itemType = ").append(concept.getType())
										.append(" periodType = ").append(concept.getPeriodType())
										.append("!!").append(concept.getOrder()).toString());
					}
					if ((concept.getName().endsWith("LineItems")
							|| concept.getName().endsWith("Abstract")
							|| concept.getName().endsWith("Table")
							|| concept.getName().endsWith("Member")
							|| concept.getName().endsWith("Axis"))
							&& !concept.getAbstract().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_6", fileModel,
								new StringBuilder(String.valueOf(concept.getId()))
										.append(" Abstract = ").append(concept.getAbstract())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getType().equals("nonnum:domainItemType")
							&& !concept.getName().endsWith("Member")) {
						ErrorModel.addErrorCode("inconsistency_addition_7", fileModel,
								new StringBuilder("Element Name : ").append(concept.getName())
										.append(" itemType = ").append(concept.getType())
										.append("!!").append(concept.getOrder()).toString());
					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting validateXsdElementForInconsistency method of XsdElementValidator.");
	}

}
