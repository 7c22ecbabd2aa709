package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SchemaRef;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

	String name;
	String value;
	String type;
	String message = "";
	private LocalDAO localDao;
	ArrayList items = new ArrayList();
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	boolean found = false;
	public List errors = new ArrayList();
	public List warnings = new ArrayList();
	private HashMap bestPracticeErrorDetails;

	// iXBRL validations
	/**
	 * Iterates over the elements of the instance document and validates them.
	 * 
	 * @param fileInfo
	 */
	public void validateInsElementForIXBRL(HashMap fileInfo) {

		logger.log(Level.INFO, "Entering validateInsElementForIXBRL of InsElementValidator");

		try {
			List elements = localDao.getInstanceDocument().getPrefix();
			List contexts = localDao.getInstanceDocument().getContexts();
			TreeMap errorInfo = ErrorModel.addFile(
					StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getPath()), fileInfo);
			Fact2 ele = null;
			new Fact2();
			int j = 0;
			for (int i = 0; i < contexts.size(); i++) {
				if (((Context2) contexts.get(i)).getEntity().getIdentifier().getScheme().equals(
						"http://www.companieshouse.gov.uk/")) {
					String identifierValue = ((Context2) contexts.get(i)).getEntity().getIdentifier().getValue();
					if (identifierValue.contains(" ")) {
						ErrorModel.addErrorCode("3316", errorInfo, identifierValue);
					}
					if (checkIXBRLElement("uk-bus:UKCompaniesHouseRegisteredNumber", elements) != 1) {
						for (j = 0; j < elements.size(); j++) {
							if (((Fact2) elements.get(j)).getName().equals(
									"uk-bus:UKCompaniesHouseRegisteredNumber")
									&& !((Fact2) elements.get(j)).getValue().equals(identifierValue)) {
								ErrorModel.addErrorCode("3316", errorInfo, identifierValue);
							}
						}
					} else {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:UKCompaniesHouseRegisteredNumber");
					}
				}
			}
			if (checkIXBRLElement("uk-bus:EntityCurrentLegalOrRegisteredName", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityCurrentLegalOrRegisteredName");
			}
			if (checkIXBRLElement("uk-bus:StartDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:EndDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EndDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:StartDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:BalanceSheetDate", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:BalanceSheetDate");
			}
			if (checkIXBRLElement("uk-bus:EntityDormant", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityDormant");
			}
			if (checkIXBRLElement("uk-bus:EntityTrading", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityTrading");
			}
			for (int i = 0; i < localDao.getInstanceDocument().getUnits().size(); i++) {
				if (((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-gaap")
						|| ((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-ifrs")
						|| ((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-banking")) {
					if (checkIXBRLElement("uk-direp:DateSigningDirectorsReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-direp:DateSigningDirectorsReport");
					}
					if (checkIXBRLElement("uk-direp:DirectorSigningReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-direp:DirectorSigningReport");
					}
				}
				if (((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-gaap")) {
					if (checkIXBRLElement("uk-gaap:DateApprovalAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-gaap:DateApprovalAccounts");
					}
					if (checkIXBRLElement("uk-gaap:NameDirectorSigningAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-gaap:NameDirectorSigningAccounts");
					}
				}
				if (((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-ifrs")
						|| ((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-banking")) {
					if (checkIXBRLElement("uk-ifrs:DateAuthorisationFinancialStatementsForIssue", elements) == 1) {
						ErrorModel
								.addErrorCode("3312", errorInfo, "uk-ifrs:DateAuthorisationFinancialStatementsForIssue");
					}
					if (checkIXBRLElement("ifrs:ExplanationOfBodyOfAuthorisation", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "ifrs:ExplanationOfBodyOfAuthorisation");
					}
				}
				if (((SchemaRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-char")) {
					if (checkIXBRLElement("uk-char:NameTrusteeSigningAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:NameTrusteeSigningAccounts");
					}
					if (checkIXBRLElement("uk-char:DateSigningTrusteesReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:DateSigningTrusteesReport");
					}
					if (checkIXBRLElement("uk-char:TrusteeSigningReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:TrusteeSigningReport");
					}
				}
			}
			for (int k = 0; k < elements.size(); k++) {
				if (((Fact2) elements.get(k)).getName().equals("uk-bus:StartDateForPeriodCoveredByReport")) {
					if (checkInsEleDate(((Fact2) elements.get(k)).getValue()) == 1) {
						ErrorModel.addErrorCode("3313", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
					}
				}
			}
			validateIXBRLFacts(
					localDao.getInstanceDocument().getPrefix(), localDao.getInstanceDocument().getContexts(),
					errorInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateInsElementForIXBRL of InsElementValidator");
	}

	private int chkMeasure(Unit unit) {
		logger
				.log(Level.INFO,
						"Entering chkMeasure method,which takes Unit as parameter, of InsElementValidator");
		if (unit.getDivide().isEmpty() && unit.getMeasure1().size() == 0 && unit.getMeasure2().size() == 0) {
			return 1;
		}
		if (unit.getDivide().equals("") && unit.getMeasure1().equals("")) {
			logger
					.log(Level.INFO,
							"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 1");
			return 1;
		} else {
			if (unit.getMeasure1().equals("") && unit.getMeasure2().equals("")) {
				logger
						.log(Level.INFO,
								"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 1");
				return 1;
			} else {
				logger
						.log(Level.INFO,
								"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 0");
				return 0;
			}
		}
	}

	/**
	 * Validates the elements of the XSD (schema) documents.
	 * 
	 * @param fileInfo
	 */
	public void validateXsdElementForUSGAAP(HashMap fileInfo) {
		logger
				.log(Level.INFO,
						"Entering validateXsdElementForUSGAAP method of InsElementValidator");
		Report usGaapSchema = new Report();
		usGaapSchema.setName("us-gaap-2009-01-31.xsd");
		// presentation link arcs
		List presentationList = new ArrayList();
		for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
			if (!((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i)).isRegistered() || localDao.isIMPORT()) {
				for (int a = 0; a < ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i)).getArcs()
						.size(); a++) {
					if (((XbrlInstance) ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i))
							.getArcs().get(a)).getPrefix().contains("presentationLink")) {
						presentationList.addAll(((XbrlInstance) ((LinkbaseDocument) localDao
								.getArrLinkbaseDocument().get(i)).getArcs().get(a)).getUnits());
					}
				}
			}
		}
		try {
			for (int i = 0; i < localDao.getArrSchemaDocument().size(); i++) {
				if (!((Report) localDao.getArrSchemaDocument().get(i)).isRegistered() || localDao.isIMPORT()) {
					TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) localDao.getArrSchemaDocument().get(i)).getName()),
							fileInfo);
					TreeMap bestPracticeErrorInfo = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) localDao.getArrSchemaDocument().get(i)).getName()),
							bestPracticeErrorDetails);
					List concepts = ((Report) localDao.getArrSchemaDocument().get(i)).getFootnotes();
					List relations = ((Report) localDao.getArrSchemaDocument().get(i)).getSchemaRefs();
					relations = ((Report) localDao.getArrSchemaDocument().get(i)).getRelations();
					for (int j = 0; j < concepts.size(); j++) {
						if (localDao.getInstanceDocument() != null
								&& checkTypeDateString((Concept) concepts.get(j), localDao
										.getInstanceDocument().getPrefix()) == 1) {
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:dateString")) {
								ErrorModel.addErrorCode("60636", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:durationString")) {
								ErrorModel.addErrorCode("60637", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:periodString")) {
								ErrorModel.addErrorCode("60638", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForUSGAAP method of InsElementValidator..." + ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateXsdElementForUSGAAP method of InsElementValidator");
	}

	/**
	 * Validates contexts for US GAAP specific errors.
	 * 
	 * @param fileInfo
	 */

	public void validateContextForUSGAAP(HashMap fileInfo) {
		logger.log(Level.INFO,
				"Entering validateContextForUSGAAP method of InsElementValidator");
		try {
			TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao
					.getInstanceDocument().getPath()), fileInfo);
			HashSet identifiers = new HashSet();
			List elementList = localDao.getInstanceDocument().getContexts();
			List uniqueElementDatesList = new ArrayList();
			List explicitElementDatesList = new ArrayList();
			for (int i = 0; i < localDao.getInstanceDocument().getContexts().size(); i++) {
				identifiers.add(((Context2) localDao.getInstanceDocument().getContexts().get(i)).getEntity()
						.getIdentifier().getValue());
				List periodDates = new ArrayList();
				explicitElementDatesList = new ArrayList();
				uniqueElementDatesList = new ArrayList();
				((Context2) localDao.getInstanceDocument().getContexts().get(i)).collectDates(
						((Context2) localDao.getInstanceDocument().getContexts().get(i)).getPeriod(),
						((Context2) localDao.getInstanceDocument().getContexts().get(i)).getEntity(),
						periodDates, explicitElementDatesList, uniqueElementDatesList);
				periodDates.addAll(uniqueElementDatesList);
				ArrayList unitValuesList = new ArrayList();
				for (int j = 0; j < ((Context2) localDao.getInstanceDocument().getContexts().get(i))
						.getPeriod().getMembers().size(); j++) {
					unitValuesList.add(((ItemKey) ((Context2) localDao.getInstanceDocument()
							.getContexts().get(i)).getPeriod().getMembers().get(j)).getName());
				}
				List exData = ((Context2) localDao.getInstanceDocument().getContexts().get(i))
						.getEntity().getSegment().getExplicitMembers();
				for (int j = 0; j < exData.size(); j++) {
					if (exData.get(j) != null) {
						unitValuesList.add(((ItemKey) exData.get(j)).getName());
					}
					String contextId = "";
					contextId = ((ItemKey) exData.get(j)).getContextRef();
					if (checkExplicitMember(contextId, false) == 1) {
						ErrorModel.addErrorCode("61001", errorInfo, contextId + "!!");
					}
					if (checkExplicitMember(((ItemKey) exData.get(j)).getUnit(), false) == 1) {
						ErrorModel.addErrorCode("61001", errorInfo, ((ItemKey) exData.get(j)).getUnit()
								+ "!!");
					}
					if (checkFactLabel(((ItemKey) exData.get(j)).getUnit()) == 1) {
						ErrorModel.addErrorCode("61002", errorInfo, ((ItemKey) exData.get(j)).getUnit()
								+ "!!" + ((Context2) localDao.getInstanceDocument().getContexts().get(i)).getDepth());
					}
					reportElementNotInPresentation(((ItemKey) exData.get(j)).getUnit(), errorInfo,
							((ItemKey) exData.get(j)).getLineNumber());
					if (!((ItemKey) exData.get(j)).getUnit().equals("")
							&& ((ItemKey) exData.get(j)).getUnit() != null) {
						if (USGAAPchkElementinPresentation(((ItemKey) exData.get(j)).getUnit(),
								(Fact2) null) == 1) {
							ErrorModel.addErrorCode("61203", errorInfo, ((ItemKey) exData.get(j))
									.getUnit()
									+ "!!"
									+ ((Context2) localDao.getInstanceDocument().getContexts().get(i))
											.getDepth());
						}
					}
				}
				if (((Context2) elementList.get(i)).getEntity().getSegment().hasForeignContent() == true) {
					ErrorModel.addErrorCode("60505", errorInfo, ((Context2) localDao
							.getInstanceDocument().getContexts().get(i)).getContextId()
							+ "!!"
							+ ((Context2) localDao.getInstanceDocument().getContexts().get(i)).getEntity()
									.getSegment().getContent());
				}
			}
			if (identifiers.size() > 1) {
				ErrorModel.addErrorCode("60503", errorInfo, identifiers + "!!");
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateContextForUSGAAP method of InsElementValidator");
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateContextForUSGAAP method of InsElementValidator");
	}

	/**
	 * Validates footnotes for US GAAP specific errors.
	 * 
	 * @param fileInfo
	 */
	public void validateFootNoteForUSGAAP(HashMap fileInfo) {
		logger.log(Level.INFO,
				"Entering validateFootNoteForUSGAAP of InsElementValidator.");
		try {
			TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao
					.getInstanceDocument().getPath()), fileInfo);
			List elementList = localDao.getInstanceDocument().getPrefix();
			FootNoteLink footNoteLink = null;
			String forbiddenTag = "";
			for (int i = 0; i < localDao.getInstanceDocument().getFootNoteLinks().size(); i++) {
				int Line = ((FootNoteLink) localDao.getInstanceDocument().getFootNoteLinks().get(i))
						.getLine();
				footNoteLink = (FootNoteLink) localDao.getInstanceDocument().getFootNoteLinks().get(i);
				ArrayList locators = footNoteLink.getLocators();
				for (int j = 0; j < locators.size(); j++) {
					forbiddenTag = findForbiddenTag(((FootNote) locators.get(j)).getHref());
					if (!forbiddenTag.equals("")) {
						if (forbiddenTag.contains("/>")) {
							ErrorModel.addErrorCode("60534", errorInfo, ((FootNote) locators.get(j)).getLabel()
									+ " - " + forbiddenTag + "!!" + ((FootNote) locators.get(j)).getLine());
						} else {
							ErrorModel.addErrorCode("60534", errorInfo, ((FootNote) locators.get(j)).getLabel()
									+ " - " + forbiddenTag.replace(">", "/>") + "!!"
									+ ((FootNote) locators.get(j)).getLine());
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteForUSGAAP of InsElementValidator..." + ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateFootNoteForUSGAAP of InsElementValidator.");
	}
}
