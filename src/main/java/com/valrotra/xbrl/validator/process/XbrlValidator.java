/*
 * Runs the XBRL validation phase over the documents held by a shared LocalDAO and records every
 * finding in an error map for the "XBRL" category. The constructor takes the instance, schema and
 * linkbase lists from the DAO and registers three error categories. run() calls startValidation
 * and then sets the DAO's xbrl flag. startValidation picks the checks from the DAO's isInstance,
 * instance-document and isIxbrl state, and runs instance-level checks before taxonomy-level ones.
 * Most checks build a validator over the same LocalDAO and pass it the shared xbrlErrors map;
 * validateLinkBaseId and validateRoot write into that map directly.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcRoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcroleRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.ContextValidator;
import com.valrotra.xbrl.validator.ElementValidators.ExtendedLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.FootNoteValidator;
import com.valrotra.xbrl.validator.ElementValidators.FootNoteLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.InstLinkBaseRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.LinkBaseRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.LocatorValidator;
import com.valrotra.xbrl.validator.ElementValidators.ResourcesValidator;
import com.valrotra.xbrl.validator.ElementValidators.RoleRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.RoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.SchemaRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.SegmentValidator;
import com.valrotra.xbrl.validator.ElementValidators.TupleValidator;
import com.valrotra.xbrl.validator.ElementValidators.UnitValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Validator class for XBRL Validation phase
 */
public class XbrlValidator implements Runnable {
	/**
	 * Shared by every instance, including the static isNumeric; each entry and exit is logged at
	 * INFO, so these messages scale with how often the helpers run.
	 */
	private static Logger logger = Logger.getLogger(XbrlValidator.class);

	/**
	 * Source of all documents, mode flags and error detail; each validator built here gets this
	 * same object, so they all read the same state.
	 */
	private LocalDAO localDAO;
	/**
	 * Taken from the DAO once at construction; validateRoot and the required-element scan
	 * dereference this field, not a fresh DAO read.
	 */
	private ValidationContext instanceDocument = null;
	/**
	 * Holds schema documents as the DAO's raw list, filled in at construction.
	 */
	private List schemaDocuments = null;
	/**
	 * Read by validateLinkBaseId, which casts each entry to LinkbaseDocument.
	 */
	private List linkbaseDocuments = null;
	/**
	 * Each map is returned by ErrorModel.addErrorType for its category name over the DAO's error
	 * detail; every error this class writes goes into xbrlErrors.
	 */
	private HashMap xbrlErrors, mcaErrors, usgaapErrors;

	/**
	 * Constructor of XbrlValidator
	 */
	public XbrlValidator(LocalDAO localDAO) {
		this.localDAO = localDAO;
		// The three document lists are captured here, so they must already be filled when the
		// validator is constructed.
		instanceDocument = localDAO.getInstanceDocument();
		linkbaseDocuments = localDAO.getArrLinkbaseDocument();
		schemaDocuments = localDAO.getArrSchemaDocument();
		xbrlErrors = ErrorModel.addErrorType("XBRL",
				localDAO.getErrorDetail());
		mcaErrors = ErrorModel.addErrorType("MCA",
				localDAO.getErrorDetail());
		usgaapErrors = ErrorModel.addErrorType("USGAAP",
				localDAO.getErrorDetail());
		logger.log(Level.INFO, "Exiting Constructor method of XBRLValidator");
	}

	/**
	 * method to initiate XBRL Validation.
	 */
	@Override
	public void run() {
		logger.log(Level.INFO, "Entering run method of XBRLValidator");
		// Start and end stamps are printed in whole seconds since the epoch.
		System.out.println("XBRL Validation start: "
				+ System.currentTimeMillis() / 1000);
		startValidation();
		// Set only after startValidation returns; an unchecked exception from a validator ends run
		// before this line, leaving the flag unset.
		localDAO.setXbrl(true);
		System.out.println("XBRL Validation end: " + System.currentTimeMillis()
				/ 1000);
		logger.log(Level.INFO, "Exiting run method of XBRLValidator");
	}

	/**
	 * method to start XBRL Validation
	 */
	@SuppressWarnings("unchecked")
	private void startValidation() {
		logger.log(Level.INFO, "Entering startValidation method of XBRLValidator");
		// In instance mode only the nine instance checks run. Otherwise the instance checks run
		// when the DAO has an instance document, and the twelve taxonomy checks run unless the
		// input is inline XBRL.
		if (localDAO.isInstance()) {
			// validateRoot uses the instanceDocument field captured in the constructor, so
			// instance mode needs a non-null instance document at construction.
			validateRoot();
			validateSchemaRef();
			validateInstanceLinkbaseRef();
			validateContext();
			validateUnit();
			validateFootnoteLink();
			validateInsElement();
			validateInstanceRoleRef();
			validateInstanceArcRoleRef();
		} else {
			// This re-reads the DAO, while the checks below still use the instanceDocument field
			// captured at construction.
			if (localDAO.getInstanceDocument() != null) {
				validateRoot();
				validateSchemaRef();
				validateInstanceLinkbaseRef();
				validateContext();
				validateUnit();
				validateFootnoteLink();
				validateInsElement();
				validateInstanceRoleRef();
				validateInstanceArcRoleRef();
			}
			if (!localDAO.isIxbrl()) {
				// Taxonomy checks run in this fixed order, all writing into the same xbrlErrors
				// map; entries therefore accumulate in call order.
				validateArcRoleType();
				validateArcRoleRef();
				validateRoleType();
				validateXsdElement();
				validateLinkBaseId();
				validateRoleRef();
				validateExtendedLink();
				validateArcs();
				validateResources();
				validateLocator();
				validateSchemaLinkbaseRef();
				validateTuple();
			}
		}
		logger.log(Level.INFO, "Exiting startValidation method of XBRLValidator");
	}

	/**
	 * method to validate arcroleRef element
	 */
	private void validateArcRoleRef() {
		logger.log(Level.INFO, "Entering validatearcRoleRef method of XBRLValidator...");
		ArcroleRefValidator arcRef = new ArcroleRefValidator(localDAO);
		arcRef.validateArcRoleRefForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exit validatearcRoleRef method of XBRLValidator...");
	}

	/**
	 * method to validate arcRoleType element
	 */
	@SuppressWarnings("unchecked")
	private void validateArcRoleType() {
		logger.log(Level.INFO, "Entering validateArcRoleType method of XBRLValidator...");
		ArcRoleTypeValidator arcTypeValidate = new ArcRoleTypeValidator(localDAO);
		arcTypeValidate.validateArcRoleTypeForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateArcRoleType method of XBRLValidator.");
	}

	/**
	 * method to validate roleType element
	 */
	@SuppressWarnings("unchecked")
	private void validateRoleType() {
		logger.log(Level.INFO, "Entering validateRoleType method of XBRLValidator ...");
		RoleTypeValidator roleTypevalidator = new RoleTypeValidator(localDAO);
		roleTypevalidator.validateRoleTypeForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateRoleType method of XBRLValidator.");
	}

	/**
	 * method to validate context element
	 */
	private void validateContext() {
		logger.log(Level.INFO, "Entering validateContext method of XBRLValidator ...");
		ContextValidator contextValidator = new ContextValidator(localDAO);
		// Context checks run first, then segment checks, each with its own validator over the same
		// DAO.
		contextValidator.validateContextForXBRL(xbrlErrors);
		SegmentValidator segment = new SegmentValidator(localDAO);
		segment.validateSegmentForXbrl(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateContext method of XBRLValidator.");
	}

	/**
	 * method to validate unit element
	 */
	@SuppressWarnings("unchecked")
	private void validateUnit() {
		logger.log(Level.INFO, "Entering validateUnit method of XBRLValidator...");
		UnitValidator unitValidator = new UnitValidator(localDAO);
		unitValidator.validateUnitForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateUnit method of XBRLValidator.");
	}

	/**
	 * method to validate footnotelink element
	 */
	private void validateFootnoteLink() {
		logger.log(Level.INFO, "Entering validateFootNoteLink method of XBRLValidator...");

		FootNoteLinkValidator footNoteLinkValidator = new FootNoteLinkValidator(localDAO);
		// Footnote-link checks come before checks on the individual footnotes; both report into
		// xbrlErrors.
		footNoteLinkValidator.validateFootNoteLinkForXBRL(xbrlErrors);
		FootNoteValidator footNoteValidator = new FootNoteValidator(localDAO);
		footNoteValidator.validateFootNoteLinkXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting ValidateFootnoteLink method of XBRLValidator.");
	}

	/**
	 * method to validate inselement current document
	 */
	@SuppressWarnings("unchecked")
	private void validateInsElement() {
		logger.log(Level.INFO, "Entering validateInsElement method of XBRLValidator...");

		InsElementValidator insEleValidator = new InsElementValidator(localDAO);
		// A single validator instance serves both the element-level check and the whole-instance
		// check.
		insEleValidator.validateInsElementXBRL(xbrlErrors);
		insEleValidator.validateInstance(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateInsElement method of XBRLValidator.");
	}

	/**
	 * method to validate instance schemaRef
	 */
	private void validateSchemaRef() {
		logger.log(Level.INFO, "Entering validateSchemaRef method of XBRLValidator...");
		SchemaRefValidator schemaRefValidator = new SchemaRefValidator(localDAO);
		schemaRefValidator.validateSchemaRefForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateSchemaRef method of XBRLValidator.");
	}

	/**
	 * method to validate instance linkbaseRef
	 */
	private void validateInstanceLinkbaseRef() {
		logger.log(Level.INFO, "Entering validateInstanceLinkbaseRef method of XBRLValidator...");
		// Instance linkbaseRefs use InstLinkBaseRefValidator; linkbaseRefs inside schemas are
		// handled separately in validateSchemaLinkbaseRef by LinkBaseRefValidator.
		InstLinkBaseRefValidator linkBasefValidator = new InstLinkBaseRefValidator(localDAO);
		linkBasefValidator.validateInstanceLinkbaseRefs(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateInstanceLinkbaseRef method of XBRLValidator.");
	}

	/**
	 * method to validate linkbaseRef in schema documents
	 */
	private void validateSchemaLinkbaseRef() {
		logger.log(Level.INFO, "Entering validateSchemaLinkbaseRef method of XBRLValidator...");
		LinkBaseRefValidator linkBasefValidator = new LinkBaseRefValidator(localDAO);
		linkBasefValidator.validateSchemaLinkbaseRefsForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateInstanceLinkbaseRef method of XBRLValidator.");
	}

	/**
	 * method to validate XSD element
	 */
	@SuppressWarnings("unchecked")
	private void validateXsdElement() {
		logger.log(Level.INFO, "Entering validateXsdElement method of XBRLValidator...");
		XsdElementValidator xsdElevalidator = new XsdElementValidator(localDAO);
		xsdElevalidator.validateXsdElementForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateXsdElement method of XBRLValidator.");
	}

	/**
	 * method to validate LinkbaseID
	 */
	@SuppressWarnings("unchecked")
	private void validateLinkBaseId() {
		logger.log(Level.INFO, "Entering validateLinkBaseId method of XBRLValidator...");
		TreeMap errorMap;
		try {
			// Each document is checked only when it is not registered, or when the DAO is in
			// IMPORT mode, in which case every document is checked.
			for (int i = 0; i < linkbaseDocuments.size(); i++) {
				if ((!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered())
						|| localDAO.isIMPORT()) {
					// Errors are filed under the HTML-escaped path of the document at index i.
					errorMap = ErrorModel
							.addFile(
									StringEscapeUtils
											.escapeHtml(((LinkbaseDocument) linkbaseDocuments.get(i))
													.getPath()), xbrlErrors);
					// Only later documents are compared, so each equal-name pair is reported once,
					// under the earlier file. Example: names "a", "b", "a" at indexes 0, 1, 2 give
					// one xbrl_linkbase_id error on file 0 that cites the path of file 2.
					for (int j = i + 1; j < linkbaseDocuments.size(); j++) {
						// An empty name is never treated as a duplicate, even if several documents
						// share it.
						if ((!((LinkbaseDocument) linkbaseDocuments.get(i)).getName().equals(""))
								&& ((LinkbaseDocument) linkbaseDocuments.get(i)).getName().equals(
										((LinkbaseDocument) linkbaseDocuments.get(j)).getName())) {
							ErrorModel.addErrorCode(
									"xbrl_linkbase_id",
									errorMap,
									"linkbase file!!"
											+ ((LinkbaseDocument) linkbaseDocuments.get(j)).getPath());
						}
					}
					// The invalid-reference-parent flag adds its own error to the same file entry,
					// whether or not a duplicate was found.
					if (((LinkbaseDocument) linkbaseDocuments.get(i)).isReferenceParentInvalid()) {
						ErrorModel.addErrorCode("xbrl_reference_parent", errorMap,
								"linkbase file");
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR, "Error in validateLinkBaseId method of XBRLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateLinkBaseId method of XBRLValidator...");
	}

	/**
	 * method to validate RoleRef
	 */
	private void validateRoleRef() {
		logger.log(Level.INFO, "Entering validateRoleRef method of XBRLValidator...");
		RoleRefValidator roleRefValidator = new RoleRefValidator(localDAO);
		roleRefValidator.validateRoleRefForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateRoleRef method of XBRLValidator.");
	}

	/**
	 * method to validate extendedLink
	 */
	private void validateExtendedLink() {
		logger.log(Level.INFO, "Entering validateExtendedLink method of XBRLValidator...");
		ExtendedLinkValidator extLinkValidator = new ExtendedLinkValidator(localDAO);
		extLinkValidator.validateExtendedLinkForXbrl(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateExtendedLink method of XBRLValidator.");
	}

	/**
	 * method to validate locator
	 */
	private void validateLocator() {
		logger.log(Level.INFO, "Entering validateLocator method of XBRLValidator...");
		LocatorValidator locator = new LocatorValidator(localDAO);
		locator.validateLocatorForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateLocator method of XBRLValidator.");
	}

	/**
	 * method to validate arcs
	 */
	private void validateArcs() {
		logger.log(Level.INFO, "Entering validateArcs method of XBRLValidator...");
		ArcsValidator arcs = new ArcsValidator(localDAO);
		arcs.validateArcsForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateArcs method of XBRLValidator.");
	}

	/**
	 * method to validate resources
	 */
	private void validateResources() {
		logger.log(Level.INFO, "Entering validateResources method of XBRLValidator ...");
		ResourcesValidator resources = new ResourcesValidator(localDAO);
		resources.validateResourcesForXbrl(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateResources method of XBRLValidator.");
	}

	/**
	 * method to validate tuple
	 */
	private void validateTuple() {
		logger.log(Level.INFO, "Entering validateTuple method of XBRLValidator...");
		TupleValidator tuple = new TupleValidator(localDAO);
		tuple.validateTupleForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateTuple method of XBRLValidator...");
	}

	/**
	 * method to validate root level of valid report
	 */
	@SuppressWarnings("unchecked")
	private void validateRoot() {
		logger.log(Level.INFO, "Entering validateRoot method of XBRLValidator...");
		// Errors are keyed by the HTML-escaped instance name, so they group with any other errors
		// filed under that name.
		TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils
				.escapeHtml(instanceDocument.getName()), xbrlErrors);

		// Nothing is recorded when the instance has no sections or a null section list.
		if (instanceDocument.getSections() != null
				&& instanceDocument.getSections().size() != 0) {
			try {
				// While the instance is not flagged, both xbrl_primary_2 and xbrl_primary_3 are
				// recorded against schemaRef.
				if (!instanceDocument.isFlagged()) {
					ErrorModel.addErrorCode("xbrl_primary_2", errorMap,
							"schemaRef");
				}
				if (!instanceDocument.isFlagged()) {
					ErrorModel.addErrorCode("xbrl_primary_3", errorMap,
							"schemaRef");
				}
			} catch (Exception ex) {
				logger.log(Level.ERROR, "Error in validateRoot method of XBRLValidator:", ex);
				ex.printStackTrace();
			}
		}
		logger.log(Level.INFO, "Exiting validateRoot method of XBRLValidator...");
	}

	/**
	 * method to check whether a type name is a numeric item type
	 * 
	 * @param value the type name
	 * @return true if it names a numeric item type
	 */
	@SuppressWarnings("unused")
	public static boolean isNumeric(String value) {
		logger.log(Level.INFO, "Entering isNumeric method of XBRLValidator...");
		// Matching uses contains, so the prefix must appear exactly: "xbrli:monetaryItemType"
		// returns true, while "xsd:decimal" or the same name with another prefix returns false. A
		// null value throws NullPointerException.
		if (value.contains("xbrli:monetaryItemType")
				|| value.contains("xbrli:sharesItemType")
				|| value.contains("xbrli:decimalItemType")
				|| value.contains("xbrli:floatItemType")
				|| value.contains("xbrli:doubleItemType")
				|| value.contains("xbrli:pureItemType")
				|| value.contains("xbrli:integerItemType")
				|| value.contains("xbrli:nonPositiveIntegerItemType")
				|| value.contains("xbrli:negativeIntegerItemType")
				|| value.contains("xbrli:longItemType")
				|| value.contains("xbrli:intItemType")
				|| value.contains("xbrli:shortItemType")
				|| value.contains("xbrli:byteItemType")
				|| value.contains("xbrli:nonNegativeIntegerItemType")
				|| value.contains("xbrli:unsignedLongItemType")
				|| value.contains("xbrli:unsignedIntItemType")
				|| value.contains("xbrli:unsignedShortItemType")
				|| value.contains("xbrli:unsignedByteItemType")
				|| value.contains("xbrli:positiveIntegerItemType")
				|| value.contains("xbrli:fractionItemType")
				|| value.contains("num:percentItemType")
				|| value.contains("num:perShareItemType")
				|| value.contains("num:areaItemType")
				|| value.contains("num:volumeItemType")
				|| value.contains("num:massItemType")
				|| value.contains("num:weightItemType")
				|| value.contains("num:energyItemType")
				|| value.contains("num:powerItemType")
				|| value.contains("num:lengthItemType")
				|| value.contains("num:memoryItemType")) {
			logger.log(Level.INFO, "Exiting isNumeric method of XBRLValidator...");
			return true;
		} else {
			logger.log(Level.INFO, "Exiting isNumeric method of XBRLValidator...");
			return false;
		}
	}

	/**
	 * method to find the essential Tag from the xbrl doc
	 */
	private void checkRequiredElements() {
		logger.log(Level.INFO, "Entering chkRequiredElements method of XBRLValidator...");
		// Facts from the instance's columns are copied so the element search works on its own
		// list.
		List tList = new ArrayList();
		tList.addAll(instanceDocument.getColumns());

		TreeMap errMap = ErrorModel
				.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), xbrlErrors);

		// The instance's pages serve as the second place a required element may appear, searched
		// by isTuplePresent.
		List report = instanceDocument.getPages();
		List lbList = localDAO.getArrLinkbaseDocument();
		List strElementList = new ArrayList();
		List comp_Name = new ArrayList();
		List tempL1 = new ArrayList();
		List requiredTupleElementList = new ArrayList();
		Locator loc = new Locator();
		String[] elementName = null;

		String elem = null, tagvalue = null, frmRole = null;
		int required_Flag = 0;
		Fact2 fact = new Fact2();
		LinkbaseDocument lbDocument = new LinkbaseDocument();
		for (int i = 0; i < lbList.size(); i++) {
			// Only linkbases whose path contains "definition" are collected for the
			// requires-element scan.
			if (((LinkbaseDocument) lbList.get(i)).getPath().contains("definition")) {
				strElementList.add(((LinkbaseDocument) lbList.get(i)).getPath());
			}

			for (int p = 0; p < strElementList.size(); p++) {
				// Looks up the linkbase with a probe object whose only set field is the path, so
				// whether contains and indexOf find it depends on how LinkbaseDocument defines
				// equality.
				lbDocument.setPath((String)strElementList.get(p));
				if (lbList.contains(lbDocument)) {
					tempL1 = ((LinkbaseDocument) lbList.get(lbList.indexOf(lbDocument)))
							.getArcs();
					for (int j = 0; j < tempL1.size(); j++) {
						List tempL2 = ((XbrlInstance) tempL1.get(j)).getContexts();
						ArrayList locator = ((XbrlInstance) tempL1.get(j)).getUnits();
						for (int k = 0; k < tempL2.size(); k++) {
							// Only arcs whose arcrole is the XBRL requires-element URI are
							// checked, and required_Flag is reset for each such arc.
							if (((Arc2) tempL2.get(k)).getArcrole()
									.equals("http://www.xbrl.org/2003/arcrole/requires-element")) {
								required_Flag = 0;
								String strFromRef = ((Arc2) tempL2.get(k))
										.getFromLabel();
								String strToRef = ((Arc2) tempL2.get(k)).getToLabel();

								// Both ends of the arc are resolved to element names through the
								// locators before presence is tested; an unresolved end skips the
								// arc.
								elem = getElementNameFromLoc(strFromRef, locator);
								if (elem != null) {
									boolean isButeElementUsed = isElementPresent(elem,
											tList);
									// The pages are searched only when the element was not found
									// among the facts.
									boolean isTupleElementUsed = !isButeElementUsed
											&& isTuplePresent(elem, report);
									if (!isButeElementUsed && !isTupleElementUsed) {
										required_Flag = 1;
									} else {
										elem = getElementNameFromLoc(strToRef, locator);
										if (elem != null) {
											isButeElementUsed = isElementPresent(elem, tList);
											isTupleElementUsed = !isButeElementUsed
													&& isTuplePresent(elem, report);
											if (isButeElementUsed || isTupleElementUsed) {
												required_Flag = 1;
											}
										}
									}
								}
							}
						}
						if (required_Flag != 0) {
							ErrorModel.addErrorCode("xbrl_Required", errMap, elem);
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkRequiredElements method of XBRLValidator...");
	}

	/**
	 * method to get elements by passing location
	 *
	 * @param strfromRef locator id
	 * @param loc locators to search
	 * @return element name after '#' in the locator href, or null
	 */
	private String getElementNameFromLoc(String strfromRef, List loc) {
		logger.log(Level.INFO, "Entering getElementNameFromLoc method of XBRLValidator...");
		// Returns the name for the first locator whose id equals the given label, taking the href
		// text after its first '#'. Example: "core.xsd#Assets" gives "Assets"; an href with no '#'
		// comes back whole because indexOf returns -1 and the substring then starts at 0.
		for (int i = 0; i < loc.size(); i++) {
			if (((Locator) loc.get(i)).getId().equals(strfromRef)) {
				logger.log(Level.INFO, "Exiting getElementNameFromLoc method of XBRLValidator...");
				return ((Locator) loc.get(i)).getHref().substring(
						((Locator) loc.get(i)).getHref().indexOf("#") + 1);
			}
		}
		logger.log(Level.INFO, "Exiting getElementNameFromLoc method of XBRLValidator...");
		// Null tells callers the label matched no locator, and they skip the arc.
		return null;
	}

	/**
	 * method to check element is present or not
	 */
	private boolean isElementPresent(String elem, List tList) {
		logger.log(Level.INFO, "Entering isElementPresent method of XBRLValidator...");
		// Each fact name loses everything up to its first ':' before comparison. Example:
		// "us:Assets" is compared as "Assets"; a name with no colon is compared whole.
		for (int j = 0; j < tList.size(); j++) {
			if (elem.equals((((Fact2) tList.get(j)).getName())
					.substring(((Fact2) tList.get(j)).getName().indexOf(":") + 1))) {
				logger.log(Level.INFO, "Exiting isElementPresent method of XBRLValidator...");
				return true;
			}
		}
		logger.log(Level.INFO, "Exiting isElementPresent method of XBRLValidator...");
		return false;
	}

	/**
	 * method to check tuple is present or not
	 */
	private boolean isTuplePresent(String elem, List report) {
		logger.log(Level.INFO, "Entering isTuplePresent method of XBRLValidator...");
		// Same prefix-stripping comparison as isElementPresent, applied to the report list.
		for (int j = 0; j < report.size(); j++) {
			if (elem.equals((((Fact2) report.get(j)).getName())
					.substring(((Fact2) report.get(j)).getName().indexOf(":") + 1))) {
				logger.log(Level.INFO, "Exiting isTuplePresent method of XBRLValidator...");
				return true;
			}
		}
		logger.log(Level.INFO, "Exiting isTuplePresent method of XBRLValidator...");
		return false;
	}

	/**
	 * method to check the linkbase roleref
	 * 
	 * @return 1 if an extended link role of the file does not match, else 0
	 */
	private int checkLinkbaseRole(String xlinkRole, String file) {
		logger.log(Level.INFO, "Entering chkLinkbaseRole method of XBRLValidator...");
		List style = localDAO.getArrLinkbaseDocument();

		try {
			String nord;
			String ref = xlinkRole;
			nord = ref.substring(ref.lastIndexOf("/") + 1, ref.lastIndexOf("b"));
			for (int i = 0; i < style.size(); i++) {
				// The path is compared case-insensitively. The first extended link in a matching
				// file whose role does not end with the extracted text returns 1; later links are
				// not examined.
				if (((LinkbaseDocument) style.get(i)).getPath().equalsIgnoreCase(file)) {
					for (int m = 0; m < ((LinkbaseDocument) style.get(i)).getArcs()
							.size(); m++) {
						if (!((XbrlInstance) ((LinkbaseDocument) style.get(i)).getArcs()
								.get(m)).getRole().endsWith(nord)) {
							logger.log(Level.INFO, "Exiting chkLinkbaseRole method of XBRLValidator...");
							return 1;
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR, "Error in chkLinkbaseRole method of XBRLValidator:", ex);
		}
		logger.log(Level.INFO, "Exiting chkLinkbaseRole method of XBRLValidator...");
		return 0;
	}

	/**
	 * method to check xsdElement
	 * 
	 * @return 1 for an xbrl instance or xlink namespace, 2 for an inferred entry, else 0
	 */
	@SuppressWarnings("unused")
	private int checkXsdElement(Concept concept) {
		logger.log(Level.INFO, "Entering XsdElement method of XBRLValidator...");
		List arrSchemaDocument = localDAO.getArrSchemaDocument();
		// Walks each schema document's schemaRefs as Fact entries in order, and the first entry
		// that meets either test decides the result.
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			Report schemaDocument = (Report) arrSchemaDocument.get(i);
			for (int j = 0; j < schemaDocument.getSchemaRefs().size(); j++) {
				Fact fact = (Fact) schemaDocument.getSchemaRefs().get(j);
				String decimals = fact.getDecimals();
				// A decimals value equal to the XBRL instance namespace or the XLink namespace
				// gives 1. Otherwise an inferred entry gives 2, and a null decimals value falls
				// through to that inferred test.
				if (decimals != null
						&& (decimals.equals("http://www.xbrl.org/2003/instance") || decimals.equals("http://www.w3.org/1999/xlink"))) {
					logger.log(Level.INFO, "Exiting XsdElement method of XBRLValidator...");
					return 1;
				} else if (fact.getInferred()) {
					logger.log(Level.INFO, "Exiting XsdElement method of XBRLValidator...");
					return 2;
				}
			}
		}
		logger.log(Level.INFO, "Exiting XsdElement method of XBRLValidator...");
		// Zero means no entry met either test, including the case where there are no schema
		// documents.
		return 0;
	}

	/**
	 * method to validate instance roleref
	 */
	private void validateInstanceRoleRef() {
		// Uses the same RoleRefValidator class as validateRoleRef, but calls its instance-document
		// check.
		RoleRefValidator roleRef = new RoleRefValidator(localDAO);
		roleRef.validateInstanceRoleRefForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateInstanceRoleRef method of XBRLValidator...");
	}

	/**
	 * method to validate instance ArcRoleRef
	 */
	private void validateInstanceArcRoleRef() {
		// Uses the same ArcroleRefValidator class as validateArcRoleRef, but calls its
		// instance-document check.
		ArcroleRefValidator arcRoleRef = new ArcroleRefValidator(localDAO);
		arcRoleRef.validateInstanceArcRoleRefForXBRL(xbrlErrors);
		logger.log(Level.INFO, "Exiting validateInstanceArcRoleRef method of XBRLValidator...");
	}
}
