/*
 * Runs rule checks over the resources, locators and arcs of the linkbase documents held in a
 * LocalDAO and records each finding as an error code in per-file maps. Each public validate method
 * walks localDAO's linkbase documents and gets a per-file TreeMap from ErrorModel.addFile, keyed
 * by the HTML-escaped path. For each extended link it reads the resources (getFacts, cast to Arc),
 * the locators (getUnits, cast to Locator) and the arcs (getContexts, cast to Arc2). Most private
 * checks return 1 when a rule fails and 0 when it passes, and the caller then adds the code; the
 * others add codes to the map they are given. Concepts and locators are found by filling a probe
 * Locator or Concept and calling List.contains and indexOf, so the equals of those types decides
 * what matches. The constructor fills the BestPractice and FRTA maps, which checkUniqueLabel and
 * validateResourceForUSGAAP write into.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Validates the resources of the linkbase documents (labels, references and
 * the links to them) according to XBRL, FRTA, inconsistency and US-GAAP
 * rules.
 */
public class ResourcesValidator {
	
	/**
	 * The resource label value.
	 */
	String label;

	/**
	 * The resource label element language attribute value.
	 */
	String labelLanguage;

	/**
	 * The resource id .
	 */
	String id;

	String role;

	String arcRole;

	String resourceName;

	/**
	 * Instance of LocalDAO, which contains extracted xbrl elements details like,
	 * linkbaseDocuments, schemaDocuments, language detail etc. .
	 */
	private LocalDAO localDAO;

	/**
	 * Best practice errors map.
	 */
	private HashMap bestPracticeErrors;

	/**
	 * FRTA errors map.
	 */
	private HashMap frtaErrors;

	/**
	 * Logger of this class.
	 */
	private static Logger logger = Logger.getLogger(ResourcesValidator.class);

	/**
	 * Constructor of ResourcesValidator.
	 * 
	 * This method initializes LocalDAO, message maps for: BestPractice and
	 * Frta errors. It also initializes the attributes of the class.
	 * 
	 * @param localDAO
	 *            - object of LocalDAO.
	 */
	public ResourcesValidator(LocalDAO localDAO) {
		logger
				.log(Level.INFO,
						"Entering constructor method of ResourcesValidator");
		this.localDAO = localDAO;
		this.label = "";
		this.labelLanguage = "";
		this.id = "";
		this.role = "";
		this.arcRole = "";
		this.resourceName = "";
		// bestPracticeErrors and frtaErrors hold the maps that ErrorModel.addErrorType returns for
		// the BestPractice and FRTA types from localDAO.getErrorDetail(). checkUniqueLabel writes
		// its findings into frtaErrors, and the USGAAP label-override check writes into
		// bestPracticeErrors. Neither writes into the map a caller passes in.
		bestPracticeErrors = ErrorModel.addErrorType(
				"BestPractice", localDAO.getErrorDetail());
		frtaErrors = ErrorModel.addErrorType("FRTA", localDAO
				.getErrorDetail());
		logger.log(Level.INFO,
				"Exiting constructor method of ResourcesValidator");

	}

	/**
	 * Invokes the methods; provides the validation functions for label linkbase
	 * according to FRTA rules.
	 * 
	 * @param errorMessages - map for errors and warnings
	 */
	public void validateResourceForFRTA(HashMap errorMessages) {
		logger.log(Level.INFO,
				"Entering validateResourceForFRTA method of ResourcesValidator.");

		List arrLinkbaseDocument = localDAO.getArrLinkbaseDocument();
		try {
			// First pass, over every linkbase whether registered or not: the resources of all
			// extended links in a document are merged into one list so that a single loop checks
			// their roles.
			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				// fileError is the per-file map that addErrorCode fills. It is requested even when
				// no error follows, and it uses the same escaped-path key as the other validate
				// methods.
				TreeMap fileError = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(((LinkbaseDocument) arrLinkbaseDocument
								.get(i)).getPath()), errorMessages);
				ArrayList resources = new ArrayList();
				for (int j = 0; j < ((LinkbaseDocument) arrLinkbaseDocument
						.get(i)).getArcs().size(); j++) {
					resources.addAll(((XbrlInstance) ((LinkbaseDocument) arrLinkbaseDocument
							.get(i)).getArcs().get(j)).getFacts());
				}

				for (int f = 0; f < resources.size(); f++) {
					// checkFrtaRole returns 1 unless a label element carries a listed label role
					// or a reference element carries a listed reference role. The message joins
					// getLabel and getPriority, then "!!" and getSequence.
					if (checkFrtaRole((Arc) resources.get(f)) == 1) {
						ErrorModel.addErrorCode("frta_3.1.3", fileError,
								((Arc) resources.get(f)).getLabel() + " role : "
										+ ((Arc) resources.get(f)).getPriority()
										+ "!!"
										+ ((Arc) resources.get(f)).getSequence());
					}
				}
			}

			// Second pass. It gathers label-link resources, locators and arcs from unregistered
			// linkbases, or from all of them when isIMPORT is set, into three flat lists.
			// checkUniqueLabel can therefore compare labels across documents, not only within one
			// file.
			ArrayList resourceList = new ArrayList();
			ArrayList locatorList = new ArrayList();
			List arcList = new ArrayList();
			TreeMap fileError = null;

			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				if (!((LinkbaseDocument) arrLinkbaseDocument.get(i))
						.isRegistered() || localDAO.isIMPORT()) {
					fileError = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((LinkbaseDocument) arrLinkbaseDocument
									.get(i)).getPath()), errorMessages);

					// checkFrtaLanguage returns 1 when one extended link of the document mixes
					// language codes. The code is added at most once per document, with a blank
					// detail.
					if (checkFrtaLanguage(((LinkbaseDocument) arrLinkbaseDocument
							.get(i))) == 1) {
						ErrorModel.addErrorCode("frta_resource_2", fileError,
								" ");

					}
					for (int j = 0; j < ((LinkbaseDocument) arrLinkbaseDocument
							.get(i)).getArcs().size(); j++) {
						// Only extended links whose prefix contains "labelLink" feed the
						// unique-label check. Reference and other link types are left out of these
						// lists.
						if (((XbrlInstance) ((LinkbaseDocument) arrLinkbaseDocument
								.get(i)).getArcs().get(j)).getPrefix().contains(
								"labelLink")) {

							resourceList
									.addAll(((XbrlInstance) ((LinkbaseDocument) arrLinkbaseDocument
											.get(i)).getArcs().get(j)).getFacts());
							locatorList
									.addAll(((XbrlInstance) ((LinkbaseDocument) arrLinkbaseDocument
											.get(i)).getArcs().get(j)).getUnits());
							arcList
									.addAll(((XbrlInstance) ((LinkbaseDocument) arrLinkbaseDocument
											.get(i)).getArcs().get(j)).getContexts());
						}
					}
				}
			}

			// The unique-label check is skipped when no label resource was gathered. Its
			// exceptions are logged here, so they do not jump to the outer catch.
			if (!resourceList.isEmpty()) {
				try {
					checkUniqueLabel(resourceList, locatorList, arcList);
				} catch (Exception e) {
					logger.log(Level.ERROR,
							"Error in checkUniqueLabel method of ResourcesValidator:", e);
				}
			}


		} catch (Exception e) {
			// An exception in either pass ends the FRTA run for every remaining document. It is
			// logged with its stack trace and also printed.
			logger
					.log(Level.ERROR,
							"Error in validateResourceForFRTA method of ResourcesValidator:",
							e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateResourceForFRTA method of ResourcesValidator.");
	}

	/**
	 * All method calls for Inconsistency. This method calls various function to
	 * validat resources according to inconsistency rules.
	 * 
	 * @param errors - map for errors and warnings
	 */
	public void validateResourcesForInconsistency(HashMap errors) {
		logger.log(Level.INFO,
				"Entering validateResourcesForInconsistency method of ResourcesValidator.");
		try {
			List links = null;
			List resources = null;
			List locators = null;
			List arcs = null;
			List arcroles = null;
			List roles = null;
			links = localDAO.getArrLinkbaseDocument();
			List schemaDocuments = localDAO.getArrSchemaDocument();
			// Every linkbase document is checked, registered or not. resources, locators and arcs
			// are replaced for each extended link, so checks that receive only these lists compare
			// within one link. Checks that also receive links or schemaDocuments look across
			// documents.
			for (int i = 0; i < links.size(); i++) {
				// Error is added to the tree map
				TreeMap fileError = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(((LinkbaseDocument) links.get(i))
								.getPath()), errors);

				for (int j = 0; j < ((LinkbaseDocument) links.get(i)).getArcs()
						.size(); j++) {
					resources = ((XbrlInstance) ((LinkbaseDocument) links.get(i))
							.getArcs().get(j)).getFacts();
					locators = ((XbrlInstance) ((LinkbaseDocument) links.get(i))
							.getArcs().get(j)).getUnits();
					arcs = ((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs()
							.get(j)).getContexts();
					arcroles = null;
					roles = null;
					// These per-resource checks run for every link type, not only for label links,
					// because resources are read from every extended link.
					for (int k = 0; k < resources.size(); k++) {
						// A non-empty getUse value raises 900-0037. Null and the empty string both
						// count as absent.
						if (((Arc) resources.get(k)).getUse() != null
								&& !((Arc) resources.get(k)).getUse().equals("")) {
							ErrorModel.addErrorCode("inconsistency_900-0037",
									fileError, ((Arc) resources.get(k)).getFrom()
											+ " Title : "
											+ ((Arc) resources.get(k)).getUse() + "!!"
											+ ((Arc) resources.get(k)).getSequence());
						}

						// Only label elements ("label" or "link:label") are measured. A text of
						// 512 characters raises 200-0028; a text of 511 characters does not.
						if ((((Arc) resources.get(k)).getFrom().equals("label") || ((Arc) resources
								.get(k)).getFrom().equals("link:label"))
								&& ((Arc) resources.get(k)).getShow().length() > 511) {
							ErrorModel.addErrorCode("inconsistency_200-0028",
									fileError, ((Arc) resources.get(k)).getFrom()
											+ " id : "
											+ ((Arc) resources.get(k)).getArcrole()
											+ "!!"
											+ ((Arc) resources.get(k)).getSequence());
						}

						// A trailing space or any double space inside a label raises 200-0015. A
						// single leading space does not: " Assets" passes, while "Assets " and
						// "Total  assets" fail.
						if ((((Arc) resources.get(k)).getFrom().equals("label") || ((Arc) resources
								.get(k)).getFrom().equals("link:label"))
								&& (((Arc) resources.get(k)).getShow().endsWith(" ") || ((Arc) resources
										.get(k)).getShow().contains("  "))) {

							ErrorModel.addErrorCode("inconsistency_200-0015",
									fileError, ((Arc) resources.get(k)).getFrom()
											+ " id : "
											+ ((Arc) resources.get(k)).getArcrole()
											+ "!!"
											+ ((Arc) resources.get(k)).getSequence());
						}

						// checkInconsistencyDuplicateLabel returns 1 when this label's English
						// text is shared with standard labels attached to locators with different
						// hrefs in the same extended link.
						if (checkInconsistencyDuplicateLabel(
								((Arc) resources.get(k)), locators, resources, arcs) == 1) {
							ErrorModel.addErrorCode("inconsistency_200-0005",
									fileError, ((Arc) resources.get(k)).getLabel()
											+ "!!"
											+ ((Arc) resources.get(k)).getSequence());
						}

						int nameplate = -1;
					}

					// For presentation, definition and calculation links (matched by a substring
					// of the prefix), the link role from getIdentifier is checked for a generic
					// reference. The message carries the prefix and getErrorCount.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs()
							.get(j)).getPrefix().contains("presentation")
							|| ((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
									.contains("definition")
							|| ((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
									.contains("calculation")) {
						int line = -1;
						if (checkGenericReferenceForRole(((XbrlInstance) ((LinkbaseDocument) links.get(i))
								.getArcs().get(j)).getIdentifier(), schemaDocuments,
								links) == 1) {
							ErrorModel.addErrorCode("inconsistency_700-0002", fileError,
									((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j))
											.getPrefix()
											+ "!!"
											+ ((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs()
													.get(j)).getErrorCount());
						}

					}

					// Links whose prefix contains "gen" are generic links. Each locator must reach
					// a resource whose text equals what getRoleTypeValue finds for its href. Each
					// resource must use the 2008 label role. Each footnote-link entry must carry
					// the 2008 reference role.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs()
							.get(j)).getPrefix().contains("gen")) {
						int number = -1;
						for (int m = 0; m < locators.size(); m++) {
							// checkGenericLabelForElement also returns 1 when the same href occurs
							// on more than one locator of this link. In that case 700-0001 is
							// reported for every locator that has the repeated href.
							if (checkGenericLabelForElement(
									localDAO.getArrSchemaDocument(),
									(Locator) locators.get(m), locators, ((XbrlInstance) ((LinkbaseDocument) links
											.get(i)).getArcs().get(j)).getContexts(),
									resources) == 1) {
								ErrorModel.addErrorCode("inconsistency_700-0001",
										fileError, ((Locator) locators.get(m)).getId()
												+ "!!"
												+ ((Locator) locators.get(m)).getLine());
							}
						}
						// Every generic resource whose role is not the 2008 label role raises
						// 700-0003, whatever element type it is.
						for (int m = 0; m < resources.size(); m++) {
							if (!(((Arc) resources.get(m)).getPriority())
									.equals("http://www.xbrl.org/2008/role/label")) {
								ErrorModel.addErrorCode("inconsistency_700-0003",
										fileError, ((Arc) resources.get(m)).getLabel()
												+ "!!"
												+ ((Arc) resources.get(m)).getSequence());
							}
						}
						List footnoteLinks = ((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs()
								.get(j)).getFootNoteLinks();
						// getFootNoteLinks holds SchemaElement entries. getPeriodType holds the
						// role compared here, and getSubstitutionGroup with getOrder form the
						// message.
						if (!footnoteLinks.isEmpty()) {
							for (int m = 0; m < footnoteLinks.size(); m++) {
								if (!(((SchemaElement) footnoteLinks.get(m)).getPeriodType())
										.equals("http://www.xbrl.org/2008/role/reference")) {
									ErrorModel.addErrorCode("inconsistency_700-0004",
											fileError,
											((SchemaElement) footnoteLinks.get(m))
													.getSubstitutionGroup()
													+ "!!"
													+ ((SchemaElement) footnoteLinks
															.get(m)).getOrder());
								}
							}
						}
					}

					// Label links get the most checks: total-label wording, per-locator language
					// coverage and bracket suffixes, schema type and abstract checks, and then the
					// per-resource role and wording rules below.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
							.contains("labelLink")) {
						checkTotalLabelTextContain(
								(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j), fileError);
						// checkMultiLanguageLabel returns 1 when the languages of this locator's
						// labels do not all carry the same set of roles.
						for (int m = 0; m < locators.size(); m++) {
							if (checkMultiLanguageLabel(
									(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j),
									(Locator) locators.get(m), ((XbrlInstance) ((LinkbaseDocument) links.get(i))
											.getArcs().get(j)).getFacts()) == 1) {
								ErrorModel.addErrorCode("inconsistency_200-0022",
										fileError, ((Locator) locators.get(m)).getHref()
												+ "!!"
												+ ((Locator) locators.get(m)).getLine());
							}
							// The concept name is the href text after '#'. When there is no '#',
							// indexOf gives -1 and the whole href is used.
							String conceptName = ((Locator) locators.get(m)).getHref()
									.substring(
											((Locator) locators.get(m)).getHref().indexOf(
													"#") + 1);
							// Any of the six bracket tags satisfies any of the six name suffixes.
							// A concept FooMember whose label is "Foo [Axis]" raises nothing,
							// while the plain label "Foo" raises addition_8 once for each locator
							// of the concept.
							if (conceptName.endsWith("Abstract")
									|| conceptName.endsWith("TextBlock")
									|| conceptName.endsWith("Table")
									|| conceptName.endsWith("Axis")
									|| conceptName.endsWith("LineItems")
									|| conceptName.endsWith("Member")) {
								// getLocatorByElement collects every locator id that points to the
								// concept. getReferenceIds then follows arcs from those ids and
								// returns their distinct target label ids.
								List LabelList = getReferenceIds(
										getLocatorByElement(conceptName, locators), arcs);
								for (int n = 0; n < LabelList.size(); n++) {
									for (int r = 0; r < resources.size(); r++) {
										if (((Arc) resources.get(r)).getLabel().equals(
												LabelList.get(n))
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Abstract]")
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Text Block]")
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Table]")
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Member]")
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Axis]")
												&& !((Arc) resources.get(r)).getShow()
														.endsWith("[Line Items]")) {
											ErrorModel
													.addErrorCode("inconsistency_addition_8",
															fileError,
															conceptName
																	+ "!!"
																	+ ((Arc) resources.get(r))
																			.getSequence());
										}

									}
								}
							}
						}

						// Both calls look up the schema concept behind labels ending in "[Text
						// Block]" or "Abstract]" and add their own codes to fileError.
						checkTextBlockItemType(locators, resources, schemaDocuments,
								fileError);

						checkTrueAttributeOnAbstract(resources, locators,
								schemaDocuments, fileError);

						// Each check below adds its own code, so one resource can raise several
						// codes in a single pass.
						for (int m = 0; m < resources.size(); m++) {
							int conceptCheck = -1;
							// checkConceptForLabel returns 1 unless some arc to this label comes
							// from a locator whose concept is listed in the schema document with
							// the matching file name.
							if (checkConceptForLabel((Arc) resources.get(m), arcs,
									locators, schemaDocuments, fileError) == 1) {
								ErrorModel.addErrorCode("inconsistency_200-0018",
										fileError, ((Arc) resources.get(m)).getLabel()
												+ "!!"
												+ ((Arc) resources.get(m)).getSequence());
							}
							int netLabel = -1;
							// Labels with the 2009 netLabel role must start with "Net". The test
							// is case-sensitive, so "net income" fails and "Net income" passes.
							if (((Arc) resources.get(m)).getPriority().equals(
									"http://www.xbrl.org/2009/role/netLabel")) {
								if (!((Arc) resources.get(m)).getShow().startsWith("Net")) {
									ErrorModel.addErrorCode("inconsistency_200-0002",
											fileError, StringEscapeUtils
													.escapeXml(((Arc) resources.get(m))
															.getShow())
													+ "!!"
													+ ((Arc) resources.get(m))
															.getSequence());
								}
							}

							if (((Arc) resources.get(m)).getPriority().equals(
									"http://www.xbrl.org/2003/role/terseLabel")) {

								// The locator id is taken to be the label id after its first
								// underscore, so "lab_Assets" gives "Assets". With no underscore,
								// indexOf returns -1 and the whole label id is used.
								String key = ((Arc) resources.get(m)).getLabel()
										.substring(
												((Arc) resources.get(m)).getLabel()
														.indexOf("_") + 1);
								// The probe Locator has only its id set. contains and indexOf then
								// find the real locator through Locator.equals.
								Locator l = new Locator();
								l.setId(key);

								int m2 = -1;
								if (locators.contains(l)) {
									// checkTerseLabelInPresentation returns 1 when no presentation
									// arc in any linkbase touches this concept with the terseLabel
									// role as its preferred label.
									if (checkTerseLabelInPresentation(
											(Locator) locators.get(locators.indexOf(l)),
											links) == 1) {
										ErrorModel.addErrorCode(
												"inconsistency_900-0011b",
												fileError,
												((Arc) resources.get(m)).getLabel()
														+ "!!"
														+ ((Arc) resources.get(m))
																.getSequence());
									}
								}

							}
							// Each resource whose role is not the 2003 label role must appear as
							// the preferredLabel of a presentation arc that targets the same
							// concept, searched across all linkbases.
							if (!((Arc) resources.get(m)).getPriority().equals(
									"http://www.xbrl.org/2003/role/label")) {
								int preferred = -1;
								if (checkPreferredLabelInPresentation(locators, arcs,
										(Arc) resources.get(m), ((XbrlInstance) ((LinkbaseDocument) links.get(i))
												.getArcs().get(j)).getIdentifier(),
										links, fileError) == 1) {
									ErrorModel.addErrorCode("inconsistency_200-0023",
											fileError, ((Arc) resources.get(m))
													.getLabel()
													+ "!!"
													+ ((Arc) resources.get(m))
															.getSequence());
								}
							}

							// checkEnglishStandardLabel adds 200-0016 itself for en-US standard
							// labels that are not in title case.
							checkEnglishStandardLabel((Arc) resources.get(m), fileError);

							// The text is trimmed first. A standard label containing "a", "an" or
							// "the" as a separate space-delimited word, in any case, raises
							// 200-0017.
							if (((Arc) resources.get(m)).getPriority().equals(
									"http://www.xbrl.org/2003/role/label")) {
								if (checkLabelArticle(
										((Arc) resources.get(m)).getShow().trim(),
										resources) == 1) {
									ErrorModel
											.addErrorCode(
													"inconsistency_200-0017",
													fileError,
													StringEscapeUtils
															.escapeXml(((Arc) resources.get(m))
																	.getShow())
															+ "!!"
															+ ((Arc) resources.get(m))
																	.getSequence());
								}
							}

							// This is the same whitespace test as for 200-0015, but for every
							// resource type and under code inconsistency_12. A label element with
							// a trailing space therefore raises both codes.
							if (((Arc) resources.get(m)).getShow().contains("  ")
									|| ((Arc) resources.get(m)).getShow().endsWith(" ")) {
								ErrorModel.addErrorCode("inconsistency_12", fileError,
										StringEscapeUtils.escapeXml(((Arc) resources
												.get(m)).getShow())
												+ "!!"
												+ ((Arc) resources.get(m)).getSequence());
							}

							// Any hyphen in a standard-role label raises 200-0009, including
							// hyphens inside compound words.
							if (((Arc) resources.get(m)).getShow().contains("-")
									&& ((Arc) resources.get(m)).getPriority().equals(
											"http://www.xbrl.org/2003/role/label")) {
								ErrorModel.addErrorCode("inconsistency_200-0009",
										fileError, StringEscapeUtils
												.escapeXml(((Arc) resources.get(m))
														.getShow())
												+ "!!"
												+ ((Arc) resources.get(m)).getSequence());
							}

							// Empty texts are skipped. A non-empty collection from
							// CommonValidator.findInvalidAsciiChars raises 200-0001, with the
							// XML-escaped text in the message.
							if (!((Arc) resources.get(m)).getShow().equals("")) {
								if (CommonValidator
										.findInvalidAsciiChars(
												((Arc) resources.get(m)).getShow()).size() > 0) {
									ErrorModel.addErrorCode("inconsistency_200-0001",
											fileError, StringEscapeUtils
													.escapeXml(((Arc) resources.get(m))
															.getShow())
													+ "!!"
													+ ((Arc) resources.get(m)).getSequence());
								}
							}
						}
					}

					// For reference links, each locator's concept must appear in some presentation
					// link. Concepts whose schema type or group marks them as dimensional or
					// domain items must also appear in a definition link.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
							.contains("referenceLink")) {
						checkRefConceptInPresentation(
								(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j), fileError);
						checkRefConceptInDefinition(
								(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j), fileError);
					}

					// For definition links, the order is: domain-member concept properties,
					// hypercube line-item pairing, coverage by the presentation link with the same
					// role, and then the dimensional attributes of each arc.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
							.contains("definitionLink")) {
						checkDomainMember(arcs, locators, schemaDocuments, fileError);

						checkHypercubeChildren(arcs, links, fileError);

						checkDefinitionLinkbaseWithPresentation(links,
								(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j), fileError);
						checkContextElement(arcs, fileError);
					}

					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
							.contains("calculationLink")) {
						checkCalculationPresentationArcs(links,
								(XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j), fileError);
					}

					// A presentation link with more than one root raises 400-0007 once per root,
					// numbered from 1 in arc order. A link with a single root raises nothing.
					if (((XbrlInstance) ((LinkbaseDocument) links.get(i)).getArcs().get(j)).getPrefix()
							.contains("presentationLink")) {
						List arcsInLink = null;
						arcsInLink = getPresentationExtendedLinkRoots(arcs);
						if (!arcsInLink.isEmpty() && arcsInLink.size() > 1) {
							for (int n = 0; n < arcsInLink.size(); n++) {
								ErrorModel.addErrorCode("inconsistency_400-0007",
										fileError, (n + 1) + " Arc From :: "
												+ ((Arc2) arcsInLink.get(n)).getFromLabel()
												+ "!!"
												+ ((Arc2) arcsInLink.get(n)).getLine());
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// An exception here ends the run for all remaining links and documents. Only the
			// exception's text is logged; the stack trace is printed.
			logger
					.log(
							Level.ERROR,
							"Error in validateResourcesForInconsistency method of ResourcesValidator...."
									+ e);
			e.printStackTrace();
		}
		logger
				.log(Level.INFO,
						"Exiting validateResourcesForInconsistency method of ResourcesValidator.");
	}

	/**
	 * Returns the ids of all locators whose href after '#' equals concept, in list order, keeping
	 * duplicates. An href without '#' is compared whole.
	 */
	private List getLocatorByElement(String concept, List list) {
		logger.log(Level.INFO,
				"Entering getLocatorByElement method of InconsistencyValidator.");
		List locId = new ArrayList();
		for (int u = 0; u < list.size(); u++) {
			if (((Locator) list.get(u)).getHref().substring(
					((Locator) list.get(u)).getHref().indexOf("#") + 1).equals(
					concept)) {
				locId.add(((Locator) list.get(u)).getId());
			}
		}
		logger.log(Level.INFO,
				"Exiting getLocatorByElement method of InconsistencyValidator.");
		return locId;
	}

	/**
	 * Returns the distinct target labels of arcs whose source label is one of elementIds, in arc
	 * order. The duplicate test is a linear contains on the result, so the cost grows with arcs
	 * times ids times results.
	 */
	private List getReferenceIds(List elementIds, List arcs) {
		logger.log(Level.INFO,
				"Entering getReferenceIds method of InconsistencyValidator.");
		List refIds = new ArrayList();
		for (int u = 0; u < arcs.size(); u++) {
			for (int v = 0; v < elementIds.size(); v++) {
				if (((Arc2) arcs.get(u)).getFromLabel().equals(elementIds.get(v))) {
					if (!refIds.contains(((Arc2) arcs.get(u)).getToLabel())) {
						refIds.add(((Arc2) arcs.get(u)).getToLabel());
					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting getReferenceIds method of InconsistencyValidator.");
		return refIds;
	}

	/**
	 * Get the arc concepts.
	 * 
	 * @param xbrlInstance
	 *            The extended link.
	 * @param elementName
	 *            The element name.
	 * @return an array list of arc concepts.
	 */
	private ArrayList getArcLabelConcept(XbrlInstance xbrlInstance,String elementName) {

		logger.log(Level.INFO,"Entering if statement getArcLabelConcept method, which takes " +"ExtendedLink and String as parameters,of XsdELementValidator");
		ArrayList found = new ArrayList();
		
		List arcs = xbrlInstance.getContexts();
			
		for (int i = 0; i < arcs.size(); i++) {
			String strArcRole = ((Arc2) arcs.get(i)).getArcrole();
			// Concept-label arcs run from locator to label, so the target label is collected when
			// the source matches. Label-concept arcs run the other way, so the source is
			// collected. Arcs with other arcroles are ignored.
			if (strArcRole.equals("http://www.xbrl.org/2003/arcrole/concept-label")) {
				if (((Arc2) arcs.get(i)).getFromLabel().equals(elementName)) {
					found.add(((Arc2) arcs.get(i)).getToLabel());
				}
			} else if (strArcRole.equals("http://www.xbrl.org/2003/arcrole/label-concept")) {
				if (((Arc2) arcs.get(i)).getToLabel().equals(elementName)) {
					found.add(((Arc2) arcs.get(i)).getFromLabel());
				}
			}
		}
		logger.log(Level.INFO,"Exiting from return statement getArcLabelConcept method, which takes " +"XsdElement as parameter,of XsdELementValidator");
		return found;
	}

	
	/**
	 * Checks the type attribute of a resource.
	 * 
	 * @param resource
	 *            - the resource to check
	 * @return 1 if the type is missing, 2 if it is not "resource", else 0
	 */

	private int chkResourceType(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkType method,which takes Resource as parameter, of ResourcesValidator");

		// A resource with an empty getFrom returns 0 without its getTo being checked.
		if (!resource.getFrom().equals("")) {
			if (resource.getTo().equals("")) {
				logger
						.log(Level.INFO,
								"Exiting for if statement chkType method of ResourcesValidator,return 1");
				return 1;
			}
			// The comparison is exact and case-sensitive, so "Resource" returns 2.
			if (!resource.getTo().equals("resource")) {
				logger
						.log(Level.INFO,
								"Exiting for if statement chkType method of ResourcesValidator,return 2");
				return 2;
			}
			logger
					.log(Level.INFO,
							"Exiting for if statement chkType method of ResourcesValidator,return 0");
		}

		return 0;

	}

	/**
	 * Returns 1 if the label attribute of the resource does not start with a
	 * letter or an underscore.
	 * 
	 * @param resource
	 *            - the resource to check
	 * @return 0 or 1
	 */

	private int checkLabelName(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkLabel method,which takes Resource as parameter, of ResourcesValidator");

		String str = resource.getLabel();

		// Empty label ids pass. 65–90 and 97–122 are the ASCII codes of A–Z and a–z, so "1lab"
		// returns 1, while "_lab" and "Lab" return 0. A non-ASCII letter as the first character
		// also returns 1.
		if (!str.equals("")) {
			if (((str.charAt(0) < 65) || (str.charAt(0) > 90))
					&& ((str.charAt(0) < 97) || (str.charAt(0) > 122))
					&& !(str.startsWith("_"))) {
				logger
						.log(Level.INFO,
								"Exiting for if statement chkLabel method of ResourcesValidator,return 1");
				return 1;
			}
		}

		logger
				.log(Level.INFO,
						"Exiting for if statement chkLabel method of ResourcesValidator,return 0");
		return 0;
	}

	/**
	 * Returns 1 when, within one extended link, a resource's language (getTitle) differs from the
	 * first resource's language, ignoring case. Later empty languages are ignored, and a link
	 * whose first resource has no language is not checked. Example: en, EN, fr returns 1 at fr; an
	 * empty language followed by fr returns 0.
	 */
	private int checkFrtaLanguage(LinkbaseDocument linkbase) {

		logger.log(Level.INFO,
				"Entering chkfrtalang method,which takes LinkBaseDocument as parameter, of ResourcesValidator");

		for (int j = 0; j < linkbase.getArcs().size(); j++) {
			if (((XbrlInstance) linkbase.getArcs().get(j))
					.getFacts().size() > 0) {
				if (!((Arc) ((XbrlInstance) linkbase.getArcs().get(j))
						.getFacts().get(0)).getTitle().equals("")) {

					String strLang = ((Arc) ((XbrlInstance) linkbase
							.getArcs().get(j)).getFacts().get(0))
							.getTitle();
					for (int i = 1; i < ((XbrlInstance) linkbase.getArcs()
							.get(j)).getFacts().size(); i++) {
						if ((!strLang
								.equalsIgnoreCase(((Arc) ((XbrlInstance) linkbase
										.getArcs().get(j)).getFacts().get(i))
										.getTitle()))
								&& (!((Arc) ((XbrlInstance) linkbase.getArcs()
										.get(j)).getFacts().get(i)).getTitle()
										.equals(""))) {
							logger
									.log(Level.INFO,
											"Exiting for if statement chkfrtalang method of ResourcesValidator,return 1");
							return 1;
						}
					}
				}
			}
		}

		logger
				.log(Level.INFO,
						"Exiting for if statement chkfrtalang method of ResourcesValidator,return 0");
		return 0;
	}

	/**
	 * Reports standard labels whose text is shared by several resources when
	 * a concept-label arc has no verbose label to tell them apart.
	 * 
	 * @param doc1
	 *            - the label resources
	 * @param doc2
	 *            - the locators
	 * @param doc3
	 *            - the arcs
	 * @return always 0
	 */

	private int checkUniqueLabel(List doc1, ArrayList doc2, List doc3) {

		logger.log(Level.INFO,
				"Entering chkuniqlabel method,which takes LinkBaseDocument and Resources as parameter, of ResourcesValidator");
		String oldlabelplateindexes = null;
		String lang = "";
		int coun = 0;
		int counter = 0;
		int count = 0;
		int cou = 0;
		HashMap temp = new HashMap();
		List arcs = doc3;
		List resources = doc1;
		List locators = doc2;
		List filenames = null;
		List extlinks = null;
		List totallabels = new ArrayList();
		List roles = null;
		List tempLabel = new ArrayList();
		List uniqueLabels = new ArrayList();
		List tempResources = new ArrayList();
		int ua = -1;
		int a = -1;
		List labels = null;
		// First phase: for each arc, collect into temparcs the resources with the 2003 label role
		// whose label id equals the arc's target label.
		for (int i = 0; i < arcs.size(); i++) {
			String from = ((Arc2) arcs.get(i)).getToLabel();
			List temparcs = new ArrayList();
			for (int j = 0; j < resources.size(); j++) {
				int b = -1;
				if (((Arc) resources.get(j)).getLabel().equals(from)) {
					if (((Arc) resources.get(j)).getPriority().equals(
							"http://www.xbrl.org/2003/role/label")) {
						temparcs.add((Arc) resources.get(j));
					}
				}
			}

			// A gathered label moves to tempResources, and its text to tempLabel, when some other
			// 2003-role label has the same text and either the same link role with a different
			// sequence or a different link role. A label matched only by itself (same role, same
			// sequence) stays.
			if (!temparcs.isEmpty()) {
				boolean a1 = true;
				for (int k = 0; k < temparcs.size(); k++) {
					for (int l = 0; l < resources.size(); l++) {
						if (((Arc) resources.get(l)).getPriority().equals(
									"http://www.xbrl.org/2003/role/label") && ((Arc) resources.get(l)).getShow()
									.equals(((Arc) temparcs.get(k)).getShow())) {
							if (((Arc) resources.get(l)).getLinkRole().equals(
									((Arc) temparcs.get(k)).getLinkRole())
									&& ((Arc) resources.get(l)).getSequence() != ((Arc) temparcs
											.get(k)).getSequence()) {
								if (!tempResources.contains(temparcs.get(k))) {
									tempResources.add((Arc) temparcs.get(k));
									tempLabel.add(((Arc) temparcs.get(k)).getShow());
									// After remove, stepping k back keeps the loop on the item
									// that slid into this slot. The break ends the resource scan
									// for the item just removed.
									temparcs.remove(temparcs.get(k));
									k--;
								}
								break;
							} else if (!((Arc) resources.get(l)).getLinkRole().equals(
									((Arc) temparcs.get(k)).getLinkRole())) {
								if (!tempResources.contains(temparcs.get(k))) {
									tempResources.add((Arc) temparcs.get(k));
									tempLabel.add(((Arc) temparcs.get(k)).getShow());
									temparcs.remove(temparcs.get(k));
									k--;
								}
								break;
							}
						}
					}

				}
			}
		}
		// Passing tempLabel through a HashSet removes repeated texts but loses their order.
		// selectUniqueLabels then keeps one resource per text.
		Set s1 = new HashSet();
		s1.addAll(tempLabel);
		tempLabel.clear();
		tempLabel.addAll(s1);
		uniqueLabels = selectUniqueLabels(tempLabel, tempResources);
		if (!uniqueLabels.isEmpty()) {
			List linkroles = null;
			for (int i = 0; i < arcs.size(); i++) {
				String from = null;
				boolean a11 = true;
				// a11 starts as true, so arcs with other arcroles never lead to a report. For a
				// concept-label arc it turns false unless a verboseLabel resource has the arc's
				// target label id.
				if (((Arc2) arcs.get(i)).getArcrole().equals(
						"http://www.xbrl.org/2003/arcrole/concept-label")) {
					from = ((Arc2) arcs.get(i)).getToLabel();
					a11 = false;
					for (int b = 0; b < resources.size(); b++) {
						if (((Arc) resources.get(b)).getLabel().equals(from)
								&& ((Arc) resources.get(b)).getPriority().equals(
										"http://www.xbrl.org/2003/role/verboseLabel")) {
							a11 = true;
							break;
						}
					}
				}
				// For that arc, 2.1.11a goes into the frtaErrors file map keyed by the arc's
				// getText, naming the concept after '#' in the primary node's href. Then
				// frta_resource_1 is added once per duplicated text, keyed by that resource's link
				// role.
				if (!a11) {
					ErrorModel.addErrorCode("frta_2.1.11a", ErrorModel.addFile(
							StringEscapeUtils.escapeHtml(((Arc2) arcs.get(i)).getText()),
							frtaErrors), StringEscapeUtils.escapeXml(((Arc2) arcs
							.get(i)).getPrimaryNode().getHref().split(
							"#")[1])
							+ "!!");
					for (int counte1 = 0; counte1 < uniqueLabels.size(); counte1++) {
						ErrorModel.addErrorCode("frta_resource_1", ErrorModel.addFile(
								StringEscapeUtils.escapeHtml(((Arc) uniqueLabels.get(
										counte1)).getLinkRole()), frtaErrors),
								StringEscapeUtils.escapeXml(((Arc) uniqueLabels
										.get(counte1)).getShow())
										+ "!!"
										+ ((Arc) uniqueLabels.get(counte1))
												.getSequence());
					}
				}
				// Only the first concept-label arc that lacks a verbose label produces findings;
				// the loop ends after it.
				if (!a11) {
					break;
				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting for if statement chkuniqlabel method of ResourcesValidator,return 0");

		return 0;
	}

	/**
	 * Returns, in list order, the first resource for each text in lstUnique, and removes each
	 * matched text from lstUnique in place so that later resources with the same text are skipped.
	 * Example: texts {A}, resources r1(A), r2(A) gives [r1] and leaves lstUnique empty.
	 */
	private List selectUniqueLabels(List lstUnique, List list) {
		List un = new ArrayList();
		for (int l = 0; l < list.size(); l++) {
			if (lstUnique.contains(((Arc) list.get(l)).getShow())
					&& !lstUnique.isEmpty()) {
				un.add((Arc) list.get(l));
				lstUnique.remove(((Arc) list.get(l)).getShow());
			}
		}
		return un;
	}

	private List getResourcesForSchemaElement(List resources, List names,
			Locator loc) {
		logger.log(Level.INFO,
				"Entering getResouresForParticularSchemaElement,  of ResourcesValidator.");
		List al = new ArrayList();
		try {
			for (int i = 0; i < resources.size(); i++) {
				if (((Arc) resources.get(i)).getPrimaryNode().getHref().equals(loc.getHref())) {
					al.add((Arc) resources.get(i));
				}
			}
		} catch (Exception e) {

		}
		logger.log(Level.INFO,
				"Exiting getResouresForParticularSchemaElement,  of ResourcesValidator.");
		return al;
	}

	private void checkDuplicateStandardLabel(HashMap labelMap,
			HashMap verboseLabelMap, List list, TreeMap fileError) {
		logger.log(Level.INFO,
				"Entering checkDuplicateLabelForStandardLabel,  of ResourcesValidator.");
		TreeMap latest = null;
		HashMap hm = null;
		int errorcount = 0;
		boolean trueExists = false;
		String elementName = null;
		String strLatestHm = null;
		String[] strLatestDate = null;
		for (Object labelKey : labelMap.keySet()) {
			elementName = labelKey.toString();
			if (((String) labelMap.get(elementName)).contains("!true!")) {
				ErrorModel.addErrorCode("frta_2.1.11a", fileError,
						StringEscapeUtils.escapeHtml(elementName) + "!!");
				trueExists = true;
			}
			if (trueExists) {
				trueExists = false;
				Iterator itr = labelMap.keySet().iterator();
				while (itr.hasNext()) {
					strLatestHm = (String) labelMap.get(itr.next().toString());
					strLatestDate = strLatestHm.split(",");
					// the inner scan continues on the same iterator
					Iterator otherItr = itr;
					for (int k = 1; k < strLatestDate.length; k++) {
						String currentLabel = getVerboseLabelKey(
								strLatestDate[k], verboseLabelMap);
						if (currentLabel == null) {
							ErrorModel.addErrorCode("frta_resource_1", fileError,
									StringEscapeUtils.escapeHtml(strLatestDate[k])
											+ "!!");
							errorcount++;

						}
						while (otherItr.hasNext()) {
							String[] otherLabels = ((String) labelMap.get(otherItr
									.next().toString())).split(",");
							for (int e = 1; e < otherLabels.length; e++) {
								String latestLabel = getVerboseLabelKey(
										otherLabels[e], verboseLabelMap);
								if (latestLabel == null) {
									for (int w = 0; w < otherLabels.length; w++) {
										ErrorModel.addErrorCode("frta_resource_1",
												fileError,
												StringEscapeUtils
														.escapeHtml(otherLabels[w])
														+ "!!");
									}
									errorcount++;
								} else if (!strLatestDate[k].equals(otherLabels[e])
										&& latestLabel.equals(currentLabel)) {
									ErrorModel.addErrorCode("frta_resource_1",
											fileError,
											(StringEscapeUtils.escapeHtml((strLatestDate[k])) + "!!"));

									errorcount++;
								}
							}
						}
					}
				}
			}
		}

		logger.log(Level.INFO,
				"Exiting checkDuplicateLabelForStandardLabel,  of ResourcesValidator.");
		System.out.println("Errorcount === " + errorcount);
	}

	private String getVerboseLabelKey(String str, HashMap labelMap) {
		logger.log(Level.INFO,
				"Entering getVerboseLabelHash,  of ResourcesValidator.");
		Iterator itr = labelMap.keySet().iterator();
		while (itr.hasNext()) {
			String stro = itr.next().toString();
			String[] strLatestDate = ((String) labelMap.get(stro)).split(",");
			for (int i = 1; i < strLatestDate.length; i++) {
				if (strLatestDate[i].equals(str)) {
					logger.log(Level.INFO,
							"Exiting getVerboseLabelHash,  of ResourcesValidator.");
					return stro;
				}
			}

		}

		logger.log(Level.INFO,
				"Exiting getVerboseLabelHash,  of ResourcesValidator.");

		return null;
	}

	private void checkDuplicateLabel(HashMap labelMap, TreeMap fileError) {
		logger
				.log(Level.INFO,
						"Entering checkDuplicateLabel,  of ResourcesValidator.");
		Iterator itr = labelMap.keySet().iterator();
		String elementName = null;
		while (itr.hasNext()) {
			elementName = itr.next().toString();
			if (((String) labelMap.get(elementName)).contains("!true!")) {
				ErrorModel.addErrorCode("frta_2.1.11b", fileError,
						StringEscapeUtils.escapeHtml(elementName) + "!!");
			}

		}

		logger.log(Level.INFO,
				"Exiting checkDuplicateLabel,  of ResourcesValidator.");

	}

	/**
	 * For each locator, the label ids come from getArcLabelConcept. A standard label text (role
	 * ending "/label") and a total label text (role ending "/totalLabel") for the same label id
	 * are then compared: the total text without its leading word must equal the standard text,
	 * ignoring case, otherwise 200-0003 is added with the total text.
	 */
	private void checkTotalLabelTextContain(XbrlInstance xbrlInstance, TreeMap fileError) {
		logger.log(Level.INFO,
				"Entering chktotalLabeltextContain,  of ResourcesValidator.");

		List locators = null;
		List resources = null;
		List arcs = null;
		String totalLabel = null;
		String labelText = null;
		String elementName = null;
		String testTotalLabeltext = null;
		List labelTexts = null;
		int elementFlagPre = 0;
		int elementFlagDef = 0;
		locators = xbrlInstance.getUnits();
		arcs = xbrlInstance.getContexts();
		resources = xbrlInstance.getFacts();

		for (int i = 0; i < locators.size(); i++) {
			labelTexts = getArcLabelConcept(xbrlInstance,
					((Locator) locators.get(i)).getId());
			for (int j = 0; j < labelTexts.size(); j++) {
				// label stays set once a standard text is seen for this label id. totalLabel1 is
				// cleared after each comparison, so each total resource is compared once, and only
				// if a standard text was found at or before its position.
				int label = 0;
				int totalLabel1 = 0;
				for (int m = 0; m < resources.size(); m++) {
					if (((String) labelTexts.get(j)).equals(((Arc) resources.get(m))
							.getLabel())
							&& ((Arc) resources.get(m)).getPriority()
									.endsWith("/label")) {
						label = 1;
						labelText = ((Arc) resources.get(m)).getShow();
					}

					if (((String) labelTexts.get(j)).equals(((Arc) resources
									.get(m)).getLabel())
							&& ((Arc) resources.get(m)).getPriority().endsWith(
									"/totalLabel")) {
						totalLabel1 = 1;
						totalLabel = ((Arc) resources.get(m)).getShow();
					}
					if (label != 0 && totalLabel1 != 0) {
						totalLabel1 = 0;
						testTotalLabeltext = null;
						// The offsets are the prefix length plus one for the space. "Total Assets"
						// gives "Assets" (6), "Aggregated Cost" gives "Cost" (11), and "Aggregate
						// Cost" gives "Cost" (10). A total label with none of these prefixes
						// leaves the value null and is not reported.
						if (totalLabel.startsWith("Total"))
							testTotalLabeltext = totalLabel
									.substring(totalLabel.indexOf("Total") + 6);
						// "Aggregated" is tested before "Aggregate" because every text starting
						// with "Aggregated" also starts with "Aggregate"; the reverse order would
						// cut off one character too few.
						if (totalLabel.startsWith("Aggregated"))
							testTotalLabeltext = totalLabel.substring(totalLabel
									.indexOf("Aggregated") + 11);
						else if (totalLabel.startsWith("Aggregate"))
							testTotalLabeltext = totalLabel.substring(totalLabel
									.indexOf("Aggregate") + 10);
						if (testTotalLabeltext != null && !testTotalLabeltext.equalsIgnoreCase(labelText)) {
							ErrorModel.addErrorCode("inconsistency_200-0003", fileError,
									totalLabel);
						}
					}

				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chktotalLabeltextContain,  of ResourcesValidator.");
	}

	private String getVerboseLabel(String key, List resources) {
		logger.log(Level.INFO,
				"Entering getVerboseLabel,  of ResourcesValidator.");
		for (int i = 0; i < resources.size(); i++) {
			if (((Arc) resources.get(i)).getPriority().equals(
					"http://www.xbrl.org/2003/role/verboseLabel")) {
				if (key.equals(((Arc) resources.get(i)).getLabel())) {
					logger.log(Level.INFO,
							"Exiting getVerboseLabel,  of ResourcesValidator.");
					return ((Arc) resources.get(i)).getShow();
				}
			}
		}

		logger.log(Level.INFO,
				"Exiting getVerboseLabel,  of ResourcesValidator.");

		return null;
	}

	/**
	 * Returns 1 if the id of the resource occurs more than once in the
	 * linkbase.
	 * 
	 * @param resource
	 *            - the resource to check
	 * @param linkbase
	 *            - the linkbase document
	 * @return 0 or 1
	 */
	private int chkUniqueId(Arc resource, LinkbaseDocument linkbase) {

		logger.log(Level.INFO,
				"Entering chkUniqueId method,which takes LinkBaseDocument and Resources as parameter, of ResourcesValidator");

		int coun = 0;

		for (int j = 0; j < linkbase.getArcs().size(); j++) {
			for (int i = 0; i < ((XbrlInstance) linkbase.getArcs()
					.get(j)).getFacts().size(); i++) {
				if (!(resource.getArcrole().equals(""))) {
					if ((resource.getArcrole().equals(((Arc)
							((XbrlInstance) linkbase.getArcs().get(j)).getFacts().get(i)).getArcrole()))) {
						coun = coun + 1;
					}
				}
			}
		}

		if (coun > 1){
			logger
					.log(Level.INFO,
							"Exiting for if statement chkUniqueId method of ResourcesValidator,return 1");
			return 1;
		}
	
		logger
				.log(Level.INFO,
						"Exiting for if statement chkUniqueId method of ResourcesValidator,return 0");
		return 0;
	}

	/**
	 * @param resource
	 *            - the resource to check
	 * @param langDetail
	 *            - the known languages
	 * @return 1 if the language is missing, 2 if it is unknown, else 0
	 */
	private int chkLanguage(Arc resource, HashMap langDetail) {

		logger.log(Level.INFO,
				"Entering chkLanguage method,which takes LinkBaseDocument and Resources as parameter, of ResourcesValidator");
		int chkfaln = 0;
		// An empty language returns 1 before the language map is read.
		if (resource.getTitle().equals("")) {

			logger
					.log(Level.INFO,
							"Exiting for if statement chkLanguage method of ResourcesValidator,return 1");
			return 1;

		} else {

			// Only the keys of langDetail are compared, ignoring case, so "EN-us" matches a key
			// "en-US". An unknown language returns 2.
			Iterator iterator = langDetail.keySet().iterator();
			while (iterator.hasNext()) {
				String databaseLang = (String) iterator.next();
				if (resource.getTitle().compareToIgnoreCase(databaseLang) == 0) {
					chkfaln = 1;
					break;
				}
			}
			if (chkfaln != 1){

				logger
						.log(Level.INFO,
								"Exiting for if statement chkLanguage method of ResourcesValidator,return 2");
				return 2;
			}

		}

		logger
				.log(Level.INFO,
						"Exiting for if statement chkLanguage method of ResourcesValidator,return 0");
		return 0;
	}

	/**
	 * @param resource
	 *            - the resource to check
	 * @return 1 if no documentation resource exists for the label, else 0
	 */
	private int checkDocumentation(Arc resource) {

		logger
				.log(Level.INFO,
						"Entering chkdocumentation method,which takes Resources as parameter, of ResourcesValidator");
		if (!resource.getPriority().equals(
				"http://www.xbrl.org/2003/role/documentation")) {
			List linkBaseDoc = localDAO.getArrLinkbaseDocument();
			for (int k = 0; k < linkBaseDoc.size(); k++) {
				for (int j = 0; j < ((LinkbaseDocument) linkBaseDoc.get(k))
						.getArcs().size(); j++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(k))
							.getArcs().get(j)).getFacts() != null) {
						ArrayList resources = ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc
								.get(k)).getArcs().get(j)).getFacts();
						for (int i = 0; i < resources.size(); i++) {
							if (resource.getLabel().equals(
									((Arc) resources.get(i)).getLabel())) {
								if (((Arc) resources.get(i)).getPriority().equals(
										"http://www.xbrl.org/2003/role/documentation")) {
									logger
											.log(Level.INFO,
													"Exiting for if statement chkdocumentation method of ResourcesValidator,return 0");
									return 0;
								}

							}
						}
					}
				}

			}

			logger
					.log(Level.INFO,
							"Exiting for if statement chkdocumentation method of ResourcesValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting for if statement chkdocumentation method of ResourcesValidator,return 0");
		return 0;
	}

	/**
	 * @param resource
	 *            - the resource to check
	 * @return 0 if the language is en-US, else 1
	 */
	private int checkUsGaapLanguage(Arc resource) {

		logger
				.log(Level.INFO,
						"Entering USGAAPLanguage method,which takes Resources as parameter, of ResourcesValidator");
		if (resource.getTitle().equals("en-US")) {
			logger
					.log(Level.INFO,
							"Exiting for if statement USGAAPLanguage method of ResourcesValidator,return 0");
			return 0;
		} else {
			logger
					.log(Level.INFO,
							"Exiting for if statement USGAAPLanguage method of ResourcesValidator,return 1");
			return 1;
		}

	}

	private int checkEdgarResourceType(Arc resource) {
		logger.log(Level.INFO,
				"Entering chkEDGAARresourcetype,  of ResourcesValidator.");

		if (resource.getPriority().equals("")) {
			logger.log(Level.INFO,
					"Exiting chkEDGAARresourcetype,  of ResourcesValidator.");
			return 1;
		}
		logger.log(Level.INFO,
				"Exiting chkEDGAARresourcetype,  of ResourcesValidator.");
		return 0;
	}

	private int checkEdgarLabel(LinkbaseDocument linkBaseDoc) {

		logger.log(Level.INFO,
				"Entering chkEDGAARlabel,  of ResourcesValidator.");
		int coun = 0;
		List resources = new ArrayList();
		List arcs = new ArrayList();
		for (int j = 0; j < linkBaseDoc.getArcs().size(); j++) {
			resources.addAll(((XbrlInstance) linkBaseDoc.getArcs().get(
					j)).getFacts());
			arcs.addAll(((XbrlInstance) linkBaseDoc.getArcs().get(j))
					.getContexts());
		}
		for (int k = 0; k < resources.size(); k++) {
			String to = ((Arc) resources.get(k)).getLabel();
			for (int j = 0; j < arcs.size(); j++) {
				if (((Arc2) arcs.get(j)).getToLabel().equals(to)) {
					String from = ((Arc2) arcs.get(j)).getFromLabel();
					for (int i = 0; i < arcs.size(); i++) {
						if (from.equals(((Arc2) arcs.get(j)).getFromLabel())) {
							if (to.equals(((Arc2) arcs.get(j)).getToLabel())) {
								coun++;
							}
						}
					}
					if (coun > 1) {
						logger
								.log(Level.INFO,
										"Exiting chkEDGAARlabel,  of ResourcesValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chkEDGAARlabel,  of ResourcesValidator.");
		return 0;
	}

	private int checkEdgarResourceRole(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkEDGAARresourcesRole,  of ResourcesValidator.");
		if (resource.getPriority().equals(
				"http://www.xbrl.org/2003/label/documentation")) {
			if (resource.getShow().contains("&")) {
				logger.log(Level.INFO,
						"Exiting chkEDGAARresourcesRole,  of ResourcesValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO,
				"Exiting chkEDGAARresourcesRole,  of ResourcesValidator.");
		return 0;
	}

	private int checkEdgarExtendedLinkRole(String linkRole) {

		logger
				.log(Level.INFO,
						"Entering chkEDGAARextendedlinkrole,  of ResourcesValidator.");
		if (linkRole.equals("") || linkRole.equals("NULL")) {
			logger
					.log(Level.INFO,
							"Exiting chkEDGAARextendedlinkrole,  of ResourcesValidator.");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkEDGAARextendedlinkrole,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the text starts or ends with a newline, tab or space. Other characters such
	 * as a carriage return are not tested.
	 */
	private int checkEdgarWhitespaces(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkEGDAARwhitespaces,  of ResourcesValidator.");
		if (resource.getShow().startsWith("\n")
				|| resource.getShow().endsWith("\n")
				|| resource.getShow().startsWith("\t")
				|| resource.getShow().endsWith("\t")
				|| resource.getShow().startsWith(" ")
				|| resource.getShow().endsWith(" ")) {
			logger.log(Level.INFO,
					"Exiting chkEGDAARwhitespaces,  of ResourcesValidator.");
			return 1;
		}
		logger.log(Level.INFO,
				"Exiting chkEGDAARwhitespaces,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * The id (getLabel) is tested, not the text, so an ampersand in the label text itself does not
	 * return 1.
	 */
	private int checkUsGaapError(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkUSGAAPError,  of ResourcesValidator.");
		if (resource.getLabel().contains("&")) {
			logger.log(Level.INFO,
					"Exiting chkUSGAAPError,  of ResourcesValidator.");
			return 1;
		}
		logger.log(Level.INFO,
				"Exiting chkUSGAAPError,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Returns 0 when the trimmed role is in the list below and 1 otherwise. The list is rebuilt on
	 * every call, and the empty role is not in it.
	 */
	private int checkUsGaapRole(Arc resource) {
		logger.log(Level.INFO, "Entering chkUSGAAPRole,  of ResourcesValidator.");
		List usgaaprole = new ArrayList();
		usgaaprole.add("http://www.xbrl.org/2003/role/label");
		usgaaprole.add("http://www.xbrl.org/2003/role/terseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/verboseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/positiveLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/positiveTerseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/positiveVerboseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/negativeLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/negativeTerseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/negativeVerboseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/zeroLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/zeroTerseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/zeroVerboseLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/totalLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/periodStartLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/periodEndLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/documentationLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/documentation");
		usgaaprole.add("http://www.xbrl.org/2003/role/definitionGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/disclosureGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/presentationGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/measurementGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/commentaryGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/exampleGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/reference");
		usgaaprole.add("http://www.xbrl.org/2003/role/definitionRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/disclosureRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/mandatoryDisclosureRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/recommendedDisclosureRef");
		usgaaprole
				.add("http://www.xbrl.org/2003/role/unspecifiedDisclosureGuidanceLabel");
		usgaaprole.add("http://www.xbrl.org/2003/role/presentationRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/measurementRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/commentaryRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/exampleRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/link");
		usgaaprole.add("http://xbrl.us/us-gaap/role/label/negated");
		usgaaprole.add("http://xbrl.us/us-gaap/role/label/negatedTotal");
		usgaaprole.add("http://www.xbrl.org/2006/role/restatedLabel");
		usgaaprole.add("http://xbrl.us/us-gaap/role/label/negatedPeriodEnd");
		usgaaprole.add("http://xbrl.us/us-gaap/role/label/negatedPeriodStart");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/periodStartNegativeLabel");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/periodEndNegativeLabel");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/positiveOrNegativeLabel");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/periodStartPositiveOrNegativeLabel");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/periodEndPositiveOrNegativeLabel");
		usgaaprole.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/NotesNumber");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/NotesNumberPeriodStart");
		usgaaprole
				.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/role/NotesNumberPeriodEnd");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedPeriodEndLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedPeriodStartLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedTotalLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedNetLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negatedTerseLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/negativePeriodStartLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/negativePeriodEndLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/negativePeriodStartTotalLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/negativePeriodEndTotalLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/positivePeriodStartLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/positivePeriodEndLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/positivePeriodStartTotalLabel");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/positivePeriodEndTotalLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/netLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/deprecatedLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/deprecatedDateLabel");
		usgaaprole.add("http://www.xbrl.org/2009/role/commonPracticeRef");
		usgaaprole
				.add("http://www.xbrl.org/2009/role/nonauthoritativeLiteratureRef");
		usgaaprole.add("http://www.xbrl.org/2009/role/recognitionRef");
		usgaaprole.add("http://www.xbrl.org/2003/role/definitionGuidance");

		// Trimming lets a role with surrounding spaces match; the match is otherwise exact and
		// case-sensitive.
		if (usgaaprole.contains(resource.getPriority().trim())) {
			logger.log(Level.INFO,
					"Exiting chkUSGAAPRole,  of ResourcesValidator.");
			return 0;
		}
		logger
				.log(Level.INFO,
						"Exiting chkUSGAAPRole,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Returns 0 only when a label element carries a role from labrole, or a reference element
	 * carries a role from refrole; any other case returns 1.
	 */
	private int checkFrtaRole(Arc resource) {

		logger.log(Level.INFO, "Exiting chkFRTARole,  of ResourcesValidator.");
		List labrole = new ArrayList();
		List refrole = new ArrayList();
		labrole.add("");
		labrole.add("http://www.xbrl.org/2003/role/label");
		labrole.add("http://www.xbrl.org/2003/role/terseLabel");
		labrole.add("http://www.xbrl.org/2003/role/verboseLabel");
		labrole.add("http://www.xbrl.org/2003/role/positiveLabel");
		labrole.add("http://www.xbrl.org/2003/role/positiveTerseLabel");
		labrole.add("http://www.xbrl.org/2003/role/positiveVerboseLabel");
		labrole.add("http://www.xbrl.org/2003/role/negativeLabel");
		labrole.add("http://www.xbrl.org/2003/role/negativeTerseLabel");
		labrole.add("http://www.xbrl.org/2003/role/negativeVerboseLabel");
		labrole.add("http://www.xbrl.org/2003/role/zeroLabel");
		labrole.add("http://www.xbrl.org/2003/role/zeroTerseLabel");
		labrole.add("http://www.xbrl.org/2003/role/zeroVerboseLabel");
		labrole.add("http://www.xbrl.org/2003/role/totalLabel");
		labrole.add("http://www.xbrl.org/2003/role/periodStartLabel");
		labrole.add("http://www.xbrl.org/2003/role/periodEndLabel");
		labrole.add("http://www.xbrl.org/2003/role/documentation");
		labrole.add("http://www.xbrl.org/2003/role/definitionGuidance");
		labrole.add("http://www.xbrl.org/2003/role/disclosureGuidance");
		labrole.add("http://www.xbrl.org/2003/role/presentationGuidance");
		labrole.add("http://www.xbrl.org/2003/role/measurementGuidance");
		labrole.add("http://www.xbrl.org/2003/role/commentaryGuidance");
		labrole.add("http://www.xbrl.org/2003/role/exampleGuidance");
		refrole.add("http://www.xbrl.org/2003/role/reference");
		refrole.add("http://www.xbrl.org/2003/role/definitionRef");
		refrole.add("http://www.xbrl.org/2003/role/disclosureRef");
		refrole.add("http://www.xbrl.org/2003/role/mandatoryDisclosureRef");
		refrole.add("http://www.xbrl.org/2003/role/recommendedDisclosureRef");
		refrole
				.add("http://www.xbrl.org/2003/role/unspecifiedDisclosureRef");
		refrole.add("http://www.xbrl.org/2003/role/presentationRef");
		refrole.add("http://www.xbrl.org/2003/role/measurementRef");
		refrole.add("http://www.xbrl.org/2003/role/commentaryRef");
		refrole.add("http://www.xbrl.org/2003/role/exampleRef");
		refrole.add("http://www.xbrl.org/2009/role/commonPracticeRef");
		refrole.add("http://www.xbrl.org/2009/role/recognitionRef");
		refrole.add("http://www.xbrl.org/2009/role/nonauthoritativeLiteratureRef");
		// The element type is judged by substring, so "label" and "link:label" both count. labrole
		// contains the empty string, so a label with no role returns 0, while a reference with no
		// role returns 1.
		if (resource.getFrom().contains("label")) {
			if (labrole.contains(resource.getPriority().trim())) {
				logger.log(Level.INFO,
						"Exiting chkFRTARole,  of ResourcesValidator.");
				return 0;
			}
		}
		if (resource.getFrom().contains("reference")) {
			if (refrole.contains(resource.getPriority().trim())) {
				logger.log(Level.INFO,
						"Exiting chkFRTARole,  of ResourcesValidator.");
				return 0;
			}
		}

		logger.log(Level.INFO, "Exiting chkFRTARole,  of ResourcesValidator.");
		return 1;

	}

	/**
	 * Resources with the documentation role are exempt. Texts of 511 characters or more return 1.
	 * Shorter texts return 1 when they contain "<", the escaped "&lt;", a leading space or a
	 * double space.
	 */
	private int checkUsGaapNormalizedString(Arc resource) {

		logger.log(Level.INFO,
				"Entering chkUSGAAPnormalizedstring,  of ResourcesValidator.");
		if (!resource.getPriority().trim().equals(
				"http://www.xbrl.org/2003/role/documentation")) {
			String stringToCheck = resource.getShow();
			// The limit here is 511 inclusive, while 200-0028 fires only above 511: a
			// 511-character label returns 1 here but passes that check.
			if (stringToCheck.length() < 511) {
				for (int i = 0; i < stringToCheck.length(); i++) {
					if (stringToCheck.contains("&lt;")
							|| stringToCheck.contains("<")
							|| stringToCheck.startsWith(" ")
							|| stringToCheck.contains("  ")) {

						logger
								.log(Level.INFO,
										"Exiting chkUSGAAPnormalizedstring,  of ResourcesValidator.");
						return 1;
					}
				}
			} else {
				if (stringToCheck.length() >= 511) {

					logger
							.log(Level.INFO,
									"Exiting chkUSGAAPnormalizedstring,  of ResourcesValidator.");
					return 1;
				}

			}
		}
		logger
				.log(Level.INFO,
						"Exiting chkUSGAAPnormalizedstring,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Gathers label-link resources, locators and arcs from every linkbase in localDAO, not only
	 * from linkBaseDoc. It is called once per en-US standard label, so each member of a duplicated
	 * group makes its own call.
	 */
	private int checkUsGaapDuplicateLabel(Arc resource,
			LinkbaseDocument linkBaseDoc, TreeMap fileError) {

		logger
				.log(Level.INFO,
						"Entering chkUSGAAPDuplicateLabel,  of ResourcesValidator.");
		int coun = 0;
		HashSet hs = new HashSet();
		List resources = new ArrayList();
		List arcs = new ArrayList();
		List locs = new ArrayList();
		Locator loc = new Locator();

		for (int d = 0; d < localDAO.getArrLinkbaseDocument().size(); d++) {
			LinkbaseDocument tempLinkBaseDoc = (LinkbaseDocument) localDAO
					.getArrLinkbaseDocument().get(d);
			for (int j = 0; j < tempLinkBaseDoc.getArcs().size(); j++) {
				if (((XbrlInstance) tempLinkBaseDoc.getArcs().get(
						j)).getPrefix().contains("labelLink")) {
					resources.addAll(((XbrlInstance) tempLinkBaseDoc.getArcs().get(
							j)).getFacts());
					locs.addAll(((XbrlInstance) tempLinkBaseDoc.getArcs().get(
							j)).getUnits());
					arcs.addAll(((XbrlInstance) tempLinkBaseDoc.getArcs().get(
							j)).getContexts());
				}
			}
		}

		// The count includes the resource itself, since the caller only passes en-US standard
		// labels that are themselves among all label resources. coun above 1 therefore means at
		// least one other label shares the trimmed text, ignoring case.
		for (int i = 0; i < resources.size(); i++) {
			if (resource.getShow().trim().equalsIgnoreCase(
					((Arc) resources.get(i)).getShow().trim())
					&& (((Arc) resources.get(i)).getPriority().equalsIgnoreCase("http://www.xbrl.org/2003/role/label") && resource
							.getTitle().equalsIgnoreCase("en-US") && ((Arc) resources.get(i)).getTitle()
							.equalsIgnoreCase("en-US"))) {
				hs.add(((Arc) resources.get(i)).getLabel());
				coun = coun + 1;
			}
		}
		// Arcs to any matched label id are followed to a locator probed by the primary node's
		// href. Once two distinct hrefs are seen, 61004 is added with the set of label ids and 1
		// is returned.
		if (coun > 1) {
			HashSet hset = new HashSet();
			for (int j = 0; j < arcs.size(); j++) {
				if (hs.contains(((Arc2) arcs.get(j)).getToLabel())) {
					loc.setHref(((Arc2) arcs.get(j)).getPrimaryNode().getHref());
					if (locs.contains(loc)) {
						hset
								.add(((Locator) locs.get(locs.indexOf(loc)))
										.getHref());
					}
					if (hset.size() > 1) {
						ErrorModel.addErrorCode("61004", fileError, hs + "!!");
						logger
								.log(Level.INFO,
										"Exiting chkUSGAAPDuplicateLabel,  of ResourcesValidator.");
						return 1;
					}

				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting chkUSGAAPDuplicateLabel,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Works within one extended link. Labels are matched if they have the 2003 label role and the
	 * same trimmed text ignoring case, and both they and this resource are en-US. This resource's
	 * own role is not tested, so a terse label matching one standard label gives a count of 1.
	 */
	private int checkInconsistencyDuplicateLabel(Arc resource, List locs,
			List resources, List arcs) {

		logger
				.log(Level.INFO,
						"Entering chkInconsistencyDuplicateLabel,  of ResourcesValidator.");
		int coun = 0;
		HashSet hs = new HashSet();
		Locator loc = new Locator();
		for (int i = 0; i < resources.size(); i++) {
			if (resource.getShow().trim().equalsIgnoreCase(
					((Arc) resources.get(i)).getShow().trim())
					&& (((Arc) resources.get(i)).getPriority().equalsIgnoreCase("http://www.xbrl.org/2003/role/label") && resource
							.getTitle().equalsIgnoreCase("en-US") && ((Arc) resources.get(i)).getTitle()
							.equalsIgnoreCase("en-US"))) {
				hs.add(((Arc) resources.get(i)).getLabel());
				coun = coun + 1;
			}
		}
		// Arcs to matched label ids are traced to locators through their source label id. Example:
		// "Revenue" on lab_A from a locator with href a.xsd#A and on lab_B from one with href
		// a.xsd#B gives two hrefs and returns 1.
		if (coun > 1) {
			HashSet hset = new HashSet();
			for (int j = 0; j < arcs.size(); j++) {
				if (hs.contains(((Arc2) arcs.get(j)).getToLabel())) {
					loc.setId(((Arc2) arcs.get(j)).getFromLabel());
					if (locs.contains(loc)) {
						hset
								.add(((Locator) locs.get(locs.indexOf(loc)))
										.getHref());
					}
					if (hset.size() > 1) {
						logger
								.log(
										Level.INFO,
										"Exiting chkInconsistencyDuplicateLabel,  of ResourcesValidator.");
						return 1;
					}

				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting chkInconsistencyDuplicateLabel,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Returns 1 when an arc into this resource comes from a locator whose schema file is listed in
	 * localDAO as registered, matched by comparing the file name with Report.toString().
	 */
	private int checkDefinitionForStandardTaxonomyElement(Arc resource,
			LinkbaseDocument linkBaseDoc) {

		logger
				.log(Level.INFO,
						"Entering chkDefinitionforStanderdTaxonomyElement,  of ResourcesValidator.");
		List arcs = new ArrayList();
		List locs = new ArrayList();
		for (int i = 0; i < linkBaseDoc.getArcs().size(); i++) {
			arcs.addAll(((XbrlInstance) linkBaseDoc.getArcs().get(i)).getContexts());
			locs.addAll(((XbrlInstance) linkBaseDoc.getArcs().get(i)).getUnits());
		}
		for (int j = 0; j < arcs.size(); j++) {
			if (resource.getLabel().equals(((Arc2) arcs.get(j)).getToLabel())) {
				for (int k = 0; k < locs.size(); k++) {
					if (((Arc2) arcs.get(j)).getFromLabel().equals(
							((Locator) locs.get(k)).getId())) {
						String path = ((Locator) locs.get(k)).getHref();
						// The file name is the href part before '#', cut after the last backslash
						// or, if there is none, after the last slash. "schemas/a.xsd#c" gives
						// "a.xsd".
						path = path.substring(0, path.indexOf("#"));
						String ufn = null;
						if (path.contains("\\"))
							ufn = path.substring(path.lastIndexOf('\\') + 1);
						else if (path.contains("/"))
							ufn = path.substring(path.lastIndexOf('/') + 1);
						else
							ufn = path;

						for (int c = 0; c < localDAO.getArrSchemaDocument().size(); c++) {
							if (((Report) localDAO
									.getArrSchemaDocument().get(c))
									.toString().equals(ufn)
									&& ((Report) localDAO
											.getArrSchemaDocument().get(c))
											.isRegistered()) {
								logger
										.log(Level.INFO,
												"Exiting chkDefinitionforStanderdTaxonomyElement,  of ResourcesValidator.");
								return 1;
							}
						}
					}
				}
			}

		}
		logger
				.log(Level.INFO,
						"Exiting chkDefinitionforStanderdTaxonomyElement,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Returns the text between the third hyphen counted back from the first "xsd" and the
	 * character just before it. "ab-cd-11-22-33.xsd" has "xsd" at 15, and hyphens are found at 11,
	 * 8 and 5, so the result is substring(6, 14) = "11-22-33".
	 */
	public static String getXsdDate(String name) {
		logger.log(Level.INFO, "Entering getXsdDate,  of ResourcesValidator.");
		int index;
		int counter = 0;
		String str = "";
		index = name.indexOf("xsd");
		int firstupper = 0;
		// The scan stops above index 0, so a hyphen at position 0 is never counted. With fewer
		// than three hyphens, firstupper stays 0 and the result starts at index 1.
		for (int i = index - 1; i > 0; i--) {
			if (name.charAt(i) == '-') {
				counter++;
				if (counter == 3) {
					firstupper = i;
					break;
				}
			}
		}
		// index - 1 drops the character before "xsd", which is the dot in a file name such as
		// "x.xsd".
		str = name.substring(firstupper + 1, index - 1);

		logger.log(Level.INFO,
				"Exiting getXsdDate,  of ResourcesValidator.");
		return str;
	}

	/**
	 * Compares the texts this filing gives a concept with those in SharedDAO's label linkbases,
	 * one role at a time, and adds "labelOverride" to the best-practice file map when a role's
	 * text differs.
	 */
	private void checkEdgarLabelOverride(Locator thisLocator, List locators,
			List arcs, List resources, TreeMap fileError) {
		logger
				.log(Level.INFO,
						"Entering edgarLabelOverride,  of ResourcesValidator.");
		List arcFromLabel = null;
		List arcToLabels = null;
		List linkbases = null;
		List keys = new ArrayList();
		HashMap hAll = new HashMap();
		HashMap hStandard = new HashMap();
		// Every locator with the same href as thisLocator adds its id, so labels attached through
		// repeated locators are included. hAll maps role to text, and a later text for the same
		// role replaces an earlier one.
		for (int j = 0; j < locators.size(); j++) {
			if (((Locator) locators.get(j)).getHref().equals(
					thisLocator.getHref())) {
				keys.add(((Locator) locators.get(j)).getId());
			}
		}
		// Only arcs whose source is one of those locator ids are followed, and each target label
		// id is matched against every resource.
		for (int k = 0; k < arcs.size(); k++) {
			if (keys.contains(((Arc2) arcs.get(k)).getFromLabel())) {
				for (int a = 0; a < resources.size(); a++) {
					if (((Arc) resources.get(a)).getLabel().equals(
							((Arc2) arcs.get(k)).getToLabel())) {
						hAll.put(((Arc) resources.get(a)).getPriority(),
								((Arc) resources.get(a)).getShow());
					}
				}
			}
		}
		keys.clear();
		// xsdPath is the text between '#' and the first '_' of the href, so "a.xsd#us-gaap_Assets"
		// gives "us-gaap". Standard label documents are chosen when their path starts with that
		// prefix.
		String xsdPath = thisLocator.getHref().substring(
				thisLocator.getHref().indexOf("#") + 1,
				thisLocator.getHref().indexOf("_"));
		// Only the first extended link (getArcs().get(0)) of each chosen document is read. A
		// standard locator matches when thisLocator's href ends with its href.
		for (int j = 0; j < SharedDAO.getLabelLinkbaseDocuments().size(); j++) {
			if (((LinkbaseDocument) SharedDAO.getLabelLinkbaseDocuments().get(j))
					.getPath().startsWith(xsdPath)) {
				locators = ((XbrlInstance) ((LinkbaseDocument) SharedDAO
						.getLabelLinkbaseDocuments().get(j)).getArcs().get(0))
						.getUnits();
				arcs = ((XbrlInstance) ((LinkbaseDocument) SharedDAO
						.getLabelLinkbaseDocuments().get(j)).getArcs().get(0))
						.getContexts();
				resources = ((XbrlInstance) ((LinkbaseDocument) SharedDAO
						.getLabelLinkbaseDocuments().get(j)).getArcs().get(0))
						.getFacts();
				for (int k = 0; k < locators.size(); k++) {
					if (thisLocator.getHref().endsWith(
							((Locator) locators.get(k)).getHref())) {
						keys.add(((Locator) locators.get(k)).getId());
					}
				}
				for (int k = 0; k < arcs.size(); k++) {
					if (keys.contains(((Arc2) arcs.get(k)).getFromLabel())) {
						for (int a = 0; a < resources.size(); a++) {
							if (((Arc) resources.get(a)).getLabel().equals(
									((Arc2) arcs.get(k)).getToLabel())) {
								hStandard.put(((Arc) resources.get(a))
										.getPriority(), ((Arc) resources.get(a))
										.getShow());
							}
						}
					}
				}
				keys.clear();
			}
		}
		String val1 = null, val2 = null;
		Iterator itr = hAll.keySet().iterator();
		String key = null;
		while (itr.hasNext()) {
			key = (String) itr.next();
			try {
				val2 = (String) hStandard.get(key);
				val1 = (String) hAll.get(key);
				// Terse and verbose labels may differ from the standard ones and are skipped.
				if (key.endsWith("terseLabel") || key.endsWith("verboseLabel")) {
					continue;
				}
				// A role that has no entry in hStandard leaves val2 null. The exception that
				// follows is caught and logged for that role, and the loop goes on with the next
				// role.
				if (!val2.equals(val1)) {
					ErrorModel.addErrorCode("labelOverride", fileError,
							thisLocator.getHref().split("#")[1] + " role: "
									+ key.substring(key.lastIndexOf("/") + 1)
									+ "!!" + thisLocator.getLine());
				}
			} catch (Exception e) {
				logger
						.log(Level.ERROR,
								"Error in edgarLabelOverride method of ResourcesValidator:",
								e);
			}
		}
		logger.log(Level.INFO,
				"Exiting edgarLabelOverride,  of ResourcesValidator.");

	}

	/**
	 * Each locator of the reference link is checked with checkPresenceInPresentation. A result of
	 * 1 raises 400-0005 with the concept name after '#' and the locator line. An exception in the
	 * loop skips all remaining locators.
	 */
	private void checkRefConceptInPresentation(XbrlInstance xbrlInstance,
			TreeMap fileError) {
		logger
				.log(Level.INFO,
						"Entering chkrefConceptInPre,  of ResourcesValidator.");
		List locatorsnot = null;
		int refPresent = -1;
		List linkBase = localDAO.getArrLinkbaseDocument();
		List locatrs = xbrlInstance.getUnits();
		try {
			for (int i = 0; i < locatrs.size(); i++) {
				if (checkPresenceInPresentation(
						((Locator) locatrs.get(i)).getHref(), linkBase) == 1) {
					String ss[] = ((Locator) locatrs.get(i)).getHref()
							.split("#");
					ErrorModel.addErrorCode("inconsistency_400-0005", fileError,
							ss[1] + "!!" + ((Locator) locatrs.get(i)).getLine());
				}
			}
		} catch (Exception e) {
			logger
					.log(Level.ERROR,
							"Error in chkrefConceptInPre method of ResourcesValidator:",
							e);
			e.printStackTrace();
		}

		logger
				.log(Level.INFO,
						"Exiting chkrefConceptInPre,  of ResourcesValidator.");
	}

	/**
	 * The probe Locator gets only the concept name (the text after '#') as its href, so contains
	 * succeeds only where Locator.equals accepts that. Inside a matching presentation link, an arc
	 * whose primary or secondary node href ends in that name returns 0; otherwise 1.
	 */
	private int checkPresenceInPresentation(String string, List listarc) {
		logger
				.log(Level.INFO,
						"Entering chkPresenceinPresentataion,  of ResourcesValidator.");
		String a[] = string.split("#");
		Locator l = new Locator();
		l.setHref(a[1]);
		List locators = null;
		List arcs = null;
		try {
			for (int i = 0; i < listarc.size(); i++) {
				for (int j = 0; j < ((LinkbaseDocument) listarc
						.get(i)).getArcs().size(); j++) {
					if (((XbrlInstance) ((LinkbaseDocument) listarc
							.get(i)).getArcs().get(j)).getPrefix().contains(
							"presentation")) {
						arcs = ((XbrlInstance) ((LinkbaseDocument) listarc
								.get(i)).getArcs().get(j)).getContexts();
						locators = ((XbrlInstance) ((LinkbaseDocument) listarc
								.get(i)).getArcs().get(j)).getUnits();
						if (locators.contains(l)) {
							for (int k = 0; k < arcs.size(); k++) {
								if (((Arc2) arcs.get(k)).getPrimaryNode() != null) {
									if (((Arc2) arcs.get(k)).getPrimaryNode()
											.getHref().substring(
													((Arc2) arcs.get(k))
															.getPrimaryNode()
															.getHref()
															.indexOf("#") + 1)
											.equals(a[1])) {
										logger
												.log(Level.INFO,
														"Exiting chkPresenceinPresentataion,  of ResourcesValidator.");
										return 0;
									}
								}
								if (((Arc2) arcs.get(k)).getSecondaryNode() != null) {
									if (((Arc2) arcs.get(k)).getSecondaryNode()
											.getHref().substring(
													((Arc2) arcs.get(k))
															.getSecondaryNode()
															.getHref()
															.indexOf("#") + 1)
											.equals(a[1])) {
										logger
												.log(Level.INFO,
														"Exiting chkPresenceinPresentataion,  of ResourcesValidator.");
										return 0;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger
					.log(Level.ERROR,
							"Error in chkPresenceinPresentataion method of ResourcesValidator:",
							e);
			e.printStackTrace();
		}
		logger
				.log(Level.INFO,
						"Exiting chkPresenceinPresentataion,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Same pattern as the presentation check, against definition links, raising 600-0014 for each
	 * concept checkPresenceInDefinition reports.
	 */
	private void checkRefConceptInDefinition(XbrlInstance xbrlInstance,
			TreeMap fileError) {
		logger
				.log(Level.INFO,
						"Entering chkrefConceptIndefination,  of ResourcesValidator.");
		List locatorsnot = null;
		int refPresent = -1;
		List linkBase = localDAO.getArrLinkbaseDocument();
		List locatrs = xbrlInstance.getUnits();
		try {
			for (int i = 0; i < locatrs.size(); i++) {
				if (checkPresenceInDefinition(((Locator) locatrs.get(i))
						.getHref(), linkBase) == 1) {
					String ss[] = ((Locator) locatrs.get(i)).getHref()
							.split("#");
					ErrorModel.addErrorCode("inconsistency_600-0014", fileError,
							ss[1] + "!!" + ((Locator) locatrs.get(i)).getLine());
				}
			}
		} catch (Exception e) {
			logger
					.log(Level.ERROR,
							"Error in chkrefConceptIndefination method of ResourcesValidator:",
							e);
			e.printStackTrace();
		}
		logger
				.log(Level.INFO,
						"Exiting chkrefConceptIndefination,  of ResourcesValidator.");
	}

	/**
	 * Finds the Concept named by the href fragment in the getFootnotes lists of localDAO's schema
	 * documents. When several documents hold it, the last one wins.
	 */
	private int checkPresenceInDefinition(String string, List listarc) {
		logger
				.log(Level.INFO,
						"Entering chkPresenceinDefinition,  of ResourcesValidator.");
		List list = localDAO.getArrSchemaDocument();
		List arcs = null;
		List locators = null;
		Concept concept = null;
		int definitionPresent = 0;
		String a[] = string.split("#");
		for (int j = 0; j < list.size(); j++) {
			List list2 = ((Report) list.get(j)).getFootnotes();
			Concept c = new Concept();
			c.setName(a[1]);
			if (list2.contains(c)) {
				concept = (Concept) list2.get(list2.indexOf(c));
			}
		}
		// A concept found in no schema document returns 0, so unknown concepts are never reported
		// here.
		if (concept == null) {
			logger
					.log(Level.INFO,
							"Exiting chkPresenceinDefinition,  of ResourcesValidator.");
			return definitionPresent;
		}
		String abst = concept.getLabel();
		String ty = concept.getBalance();
		// A getBalance of xbrldt:hypercubeItem or xbrldt:dimensionItem, compared ignoring case,
		// requires presence in a definition link, as does a getLabel of nonnum:domainItemType.
		if (ty.equalsIgnoreCase("xbrldt:hypercubeItem")
				|| ty.equalsIgnoreCase("xbrldt:dimensionItem")) {
			definitionPresent = isPresentInDefinition(a[1], listarc);
		} else if (abst.equalsIgnoreCase("nonnum:domainItemType")) {
			definitionPresent = isPresentInDefinition(a[1], listarc);
		} else {
			// A getLabel without the xbrli:, num: or nonnum: prefix is first resolved through
			// CommonElementValidator.resolveElementType and then tested again for
			// nonnum:domainItemType. All other concepts return 0.
			if (!(abst.startsWith("xbrli:") || abst.startsWith("num:") || abst
					.startsWith("nonnum:"))) {
				abst = CommonElementValidator.resolveElementType(abst, localDAO);
			}
			if (abst.equalsIgnoreCase("nonnum:domainItemType")) {
				definitionPresent = isPresentInDefinition(a[1], listarc);
			}
		}
		logger
				.log(Level.INFO,
						"Exiting chkPresenceinDefinition,  of ResourcesValidator.");
		return definitionPresent;
	}

	/**
	 * Returns 0 when some definition link holds a locator equal to a probe with this href set, and
	 * an arc in that link uses the locator's id as its source or target. Otherwise returns 1. The
	 * search runs over every linkbase passed in.
	 */
	public int isPresentInDefinition(String href, List linkbases) {
		logger
				.log(Level.INFO,
						"Entering chkIsPresentInDefinition,  of ResourcesValidator.");
		Locator a = new Locator();
		a.setHref(href);
		List locators = null;
		List arcs = null;
		List tochk = null;
		int flag = -1;
		for (int i = 0; i < linkbases.size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) linkbases
					.get(i)).getArcs().size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) linkbases
						.get(i)).getArcs().get(j)).getPrefix().contains(
						"definition")) {
					locators = ((XbrlInstance) ((LinkbaseDocument) linkbases
							.get(i)).getArcs().get(j)).getUnits();
					arcs = ((XbrlInstance) ((LinkbaseDocument) linkbases
							.get(i)).getArcs().get(j)).getContexts();
					if (locators.contains(a)) {
						tochk = locators;
						String key = ((Locator) tochk.get(tochk.indexOf(a)))
								.getId();
						for (int k = 0; k < arcs.size(); k++) {
							if (((Arc2) arcs.get(k)).getFromLabel().equals(
									key)
									|| ((Arc2) arcs.get(k)).getToLabel().equals(
											key)) {
								logger
										.log(
												Level.INFO,
												"Exiting chkIsPresentInDefinition,  of ResourcesValidator.");
								return 0;
							}
						}
					}

				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting chkIsPresentInDefinition,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Splits on single spaces and returns 1 at the first word that is "a", "an" or "the" in any
	 * case. "Cost of the Goods" returns 1 and "Theory Costs" returns 0. Punctuation stays
	 * attached, so "the," does not match. list is not read.
	 */
	private int checkLabelArticle(String str, List list) {
		logger
				.log(Level.INFO,
						"Entering chkLabelArtical,  of ResourcesValidator.");
		try {
			String array[] = str.split(" ");
			for (int k = 0; k < array.length; k++) {
				if (array[k].equalsIgnoreCase("an")
						|| array[k].equalsIgnoreCase("the")
						|| array[k].equalsIgnoreCase("a")) {
					logger
							.log(Level.INFO,
									"Exiting chkLabelArtical,  of ResourcesValidator.");
					return 1;
				}
			}

		} catch (Exception e) {
			logger
					.log(
							Level.ERROR,
							"Error in chkLabelArtical method of ResourcesValidator:",
							e);
		}
		logger.log(Level.INFO,
				"Exiting chkLabelArtical,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Groups this locator's labels by language (getTitle) into role lists. Returns 1 when any
	 * language has a different number of roles than the reference language, or has a role that the
	 * reference language lacks. Example: en with label and terseLabel and fr with only label gives
	 * sizes 2 and 1, so 1 is returned.
	 */
	private int checkMultiLanguageLabel(XbrlInstance xbrlInstance, Locator l, List resources) {
		logger
				.log(Level.INFO,
						"Entering chkMultiLanguageLabel,  of ResourcesValidator.");
		HashMap hm = new HashMap();
		List relatedResources = new ArrayList();
		List languages = new ArrayList();
		List Lists = new ArrayList();
		List locators = null;
		List linkbases = null;
		XsdElementValidator xsd = new XsdElementValidator();
		ArrayList arcs = getArcLabelConcept(xbrlInstance, l.getId());
		for (int j = 0; j < resources.size(); j++) {
			if (arcs.contains(((Arc) resources.get(j)).getLabel())) {
				relatedResources.add((Arc) resources.get(j));
			}
		}
		for (int i = 0; i < relatedResources.size(); i++) {
			List roles = new ArrayList();
			// An existing language's list is fetched and extended in place, and the put below
			// stores the same list again. A null language is never stored.
			if (hm.containsKey(((Arc) relatedResources.get(i)).getTitle())) {
				roles = (List) hm.get(((Arc) relatedResources.get(i))
						.getTitle());
				roles.add(((Arc) relatedResources.get(i)).getPriority());
			} else
				roles.add(((Arc) relatedResources.get(i)).getPriority());
			if (((Arc) relatedResources.get(i)).getTitle() != null
					&& roles != null)
				hm.put(((Arc) relatedResources.get(i)).getTitle(), roles);
		}
		try {
			// every language must carry the same label roles as the first one
			Iterator itr = hm.keySet().iterator();
			// The reference language is the first key the HashMap iterator yields, which can be
			// any language. With no related labels the map is empty, next() throws
			// NoSuchElementException, that is logged, and 0 is returned.
			String firstLanguage = (String) itr.next();
			int size = ((List) hm.get(firstLanguage)).size();
			itr = hm.keySet().iterator();
			while (itr.hasNext()) {
				String temp = (String) itr.next();
				if (size != ((List) hm.get(temp)).size()) {
					logger.log(Level.INFO,"Exiting chkMultiLanguageLabel,  of ResourcesValidator.");
					return 1;
				}
				if (!((List) hm.get(firstLanguage)).containsAll((List) hm.get(temp))) {
					logger.log(Level.INFO,
							"Exiting chkMultiLanguageLabel,  of ResourcesValidator.");
					return 1;
				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkMultiLanguageLabel method of ResourcesValidator:",e);
		}
		logger.log(Level.INFO,"Exiting chkMultiLanguageLabel,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Each arc of a definition link can raise several codes: a notAll arcrole gives 600-0004, a
	 * non-empty getRole gives 600-0005, a non-empty getHref gives 600-0017, and an all arcrole
	 * whose getArcType is not "scenario" gives 600-0003.
	 */
	private void checkContextElement(List arcs, TreeMap fileError) {
		logger.log(Level.INFO,
				"Entering chkContextElement,  of ResourcesValidator.");

		try {
			for (int i = 0; i < arcs.size(); i++) {
				if (((Arc2) arcs.get(i)).getArcrole().equals(
						"http://xbrl.org/int/dim/arcrole/notAll")) {
					ErrorModel
							.addErrorCode("inconsistency_600-0004", fileError,
									((Arc2) arcs.get(i)).getFromLabel() + "!!"
											+ ((Arc2) arcs.get(i)).getLine());
				}
				// Writing "".equals(value) puts the literal first, so a null role or href counts
				// as non-empty and raises the code.
				if (!("".equals(((Arc2) arcs.get(i)).getRole()))) {
					ErrorModel
							.addErrorCode("inconsistency_600-0005", fileError,
									((Arc2) arcs.get(i)).getFromLabel() + "!!"
											+ ((Arc2) arcs.get(i)).getLine());
				}
				if (!("".equals(((Arc2) arcs.get(i)).getHref()))) {
					ErrorModel
							.addErrorCode("inconsistency_600-0017", fileError,
									((Arc2) arcs.get(i)).getFromLabel() + "!!"
											+ ((Arc2) arcs.get(i)).getLine());
				}
				if (((Arc2) arcs.get(i)).getArcrole().equals(
						"http://xbrl.org/int/dim/arcrole/all")
						&& !((Arc2) arcs.get(i)).getArcType()
								.equals("scenario")) {
					ErrorModel
							.addErrorCode("inconsistency_600-0003", fileError,
									((Arc2) arcs.get(i)).getFromLabel() + "!!"
											+ ((Arc2) arcs.get(i)).getLine());
				}
			}

		}

		catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in chkContextElement method of ResourcesValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting chkContextElement,  of ResourcesValidator.");
	}

	/**
	 * Collects the labels one domain-member step away from each dimension-domain target, in either
	 * direction. The domain itself is added only if it is also a member. Each collected label that
	 * matches a locator is checked against its schema concept.
	 */
	private void checkDomainMember(List arcs, List locators, List schemaDocuments,
			TreeMap fileError) {
		logger.log(Level.INFO,
				"Entering chkDomainMember,  of ResourcesValidator.");
		List locs = null;
		String xsds[] = null;
		String xsd[] = null;
		String abstractValue = null;
		int len = 0;
		int index = 0;
		int occur = -1;
		Locator l = new Locator();
		Concept c = new Concept();
		int found = -1;
		int a = -1;
		HashSet hs = new HashSet();
		try {
			for (int i = 0; i < arcs.size(); i++) {
				if (((Arc2) arcs.get(i)).getArcrole().equals(
						"http://xbrl.org/int/dim/arcrole/dimension-domain")) {
					String host = ((Arc2) arcs.get(i)).getToLabel();
					for (int j = 0; j < arcs.size(); j++) {
						if (((Arc2) arcs.get(j)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/domain-member")) {
							if (((Arc2) arcs.get(j)).getFromLabel().equals(host)) {
								hs.add(((Arc2) arcs.get(j)).getToLabel());
							}
							if (((Arc2) arcs.get(j)).getToLabel().equals(host)) {
								hs.add(((Arc2) arcs.get(j)).getFromLabel());
							}
						}
					}
				}

			}
			// A concept must have getBalance "xbrli:item", getId "true", getLabel
			// "nonnum:domainItemType" and getReference "duration". Any mismatch raises 100-0007.
			// HashSet order decides the order of the findings.
			Iterator i = hs.iterator();
			while (i.hasNext()) {
				l.setId((String) i.next());
				if (locators.contains(l)) {
					found = 1;
					xsds = ((Locator) locators.get(locators.indexOf(l)))
							.getHref().split("#");
					String sch = xsds[0];
					sch = sch.substring(sch.lastIndexOf("/") + 1);
					c.setName(xsds[1]);
					for (int k = 0; k < schemaDocuments.size(); k++) {
						if (((Report) schemaDocuments.get(k)).getName()
								.equals(sch)) {
							List aList = ((Report) schemaDocuments.get(k))
									.getFootnotes();
							if (aList.contains(c)) {
								int conIndx = aList.indexOf(c);
								abstractValue = ((Concept) aList.get(conIndx))
										.getBalance();
								boolean nillable = ((Concept) aList
										.get(conIndx)).getId().equals("true");
								String dataType = ((Concept) aList.get(conIndx))
										.getLabel();
								String periodType = ((Concept) aList
										.get(conIndx)).getReference();
								if (!(abstractValue.equals("xbrli:item")
										&& (nillable)
										&& (dataType
												.equals("nonnum:domainItemType")) && (periodType
										.equals("duration")))) {
									ErrorModel
											.addErrorCode(
													"inconsistency_100-0007",
													fileError,
													((Concept) aList.get(conIndx))
															.getName()
															+ "!!"
															+ ((Concept) aList
																	.get(conIndx))
																	.getOrder());
									break;
								}
								// found was set to 1 above, so the schema loop stops at the first
								// document holding the concept, whether or not an error was added.
								if (found == 1) {
									break;
								}

							}
						}
					}
				}

			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in chkDomainMember method of ResourcesValidator:",
					e);
		}
		logger.log(Level.INFO,
				"Exiting chkDomainMember,  of ResourcesValidator.");
	}

	/**
	 * For each resource whose text ends with "[Text Block]", the locator id is the label id after
	 * the first underscore. The concept in the schema document whose name equals the href's file
	 * name must have getLabel "nonnum:textBlockItemType", otherwise 200-0025. Labels that match no
	 * locator are skipped, and the lookup stops at the first document holding the concept.
	 */
	private void checkTextBlockItemType(List locators , List resources , List schemaDocuments , TreeMap fileError){
		logger.log(Level.INFO,
				"Entering condition2000025,  of ResourcesValidator.");
		List concepts = null;
		String abstractValue = null;
		Locator l = new Locator();
		int found1 = -1;
		int a = 0;
		int b3 = 0;
		HashSet hset = null;
		Concept c = new Concept();
		for (int k = 0; k < resources.size(); k++) {
			b3 = 0;
			if (((Arc) resources.get(k)).getShow().endsWith("[Text Block]")) {
				String id = ((Arc) resources.get(k)).getLabel()
						.substring(
								((Arc) resources.get(k)).getLabel().indexOf("_") + 1);
				a = 0;
				l.setId(id);
				if (locators.contains(l)) {
					found1 = 1;
					b3 = 1;
					int lIndex = locators.indexOf(l);
					String xsds[] = ((Locator) locators.get(lIndex)).getHref().split(
							"#");
					String sch = xsds[0];
					sch = sch.substring(sch.lastIndexOf("/") + 1);
					c.setName(xsds[1]);
					for (int b2 = 0; b2 < schemaDocuments.size(); b2++) {
						if (((Report) schemaDocuments.get(b2)).getName().equals(
								sch)) {
							a = 0;
							if (((Report) schemaDocuments.get(b2)).getFootnotes()
									.contains(c)) {
								found1 = 1;
								a = 1;
								int conIndx = ((Report) schemaDocuments.get(b2))
										.getFootnotes().indexOf(c);
								String type = ((Concept) ((Report) schemaDocuments
										.get(b2)).getFootnotes().get(conIndx)).getLabel();
								if (!(type.equals("nonnum:textBlockItemType"))) {
									ErrorModel.addErrorCode("inconsistency_200-0025",
											fileError, ((Concept) ((Report) schemaDocuments
															.get(b2)).getFootnotes().get(conIndx)).getName()
													+ "!!" + ((Concept) ((Report) schemaDocuments.get(b2))
																	.getFootnotes().get(conIndx)).getOrder());
									break;
								}

								if (a == 1) {
									a = 0;
									break;
								}
							}
						}
					}
				}
			}

		}
		logger.log(Level.INFO,
				"Exiting condition2000025,  of ResourcesValidator.");
	}

	/**
	 * Returns 0 when some presentation arc has the same source and target concept names (href text
	 * after '#') as this arc, in the same direction, and 1 otherwise. An arc lacking either node
	 * returns 0 without a search. Presentation arcs lacking a node are skipped, and an exception
	 * during the scan gives 1.
	 */
	private int checkDefinitionArcInPresentation(Arc2 arc,List presentationarcs) {
		logger
				.log(Level.INFO,
						"Entering chkdefArcsInpre,  of ResourcesValidator.");
		if ((arc.getPrimaryNode()) != null && (arc.getSecondaryNode()) != null) {
			try {
				for (int j = 0; j < presentationarcs.size(); j++) {
					if ((((Arc2) presentationarcs.get(j)).getPrimaryNode()) != null && (((Arc2) presentationarcs.get(j)).getSecondaryNode()) != null) {
						if ((arc.getPrimaryNode().getHref().substring(arc.getPrimaryNode().getHref().indexOf("#")+ 1)
								.equals((((Arc2) presentationarcs.get(j)).getPrimaryNode().getHref().substring(
												(((Arc2) presentationarcs.get(j)).getPrimaryNode().getHref().indexOf("#")+ 1))))) 
								&& (arc.getSecondaryNode().getHref().substring(arc.getSecondaryNode().getHref().indexOf("#")+ 1)
										.equals((((Arc2) presentationarcs.get(j)).getSecondaryNode().getHref().substring
												(((Arc2) presentationarcs.get(j)).getSecondaryNode().getHref().indexOf("#") + 1))))) {
							logger
									.log(Level.INFO,
											"Exiting chkdefArcsInpre,  of ResourcesValidator.");
							return 0;
						}
					}
				}
			} catch (Exception e) {
				logger
						.log(Level.ERROR,
								"Error in chkdefArcsInpre method of ResourcesValidator:",
								e);

			}
			logger.log(Level.INFO,
					"Exiting chkdefArcsInpre,  of ResourcesValidator.");
			return 1;
		}
		logger.log(Level.INFO,
				"Exiting chkdefArcsInpre,  of ResourcesValidator.");
		return 0;
	}

	private String getXsdElementName(String string, List wlocators) {
		logger.log(Level.INFO,
				"Entering getXsdElementName,  of ResourcesValidator.");

		for (int i = 0; i < wlocators.size(); i++) {
			if (string.equals(((Locator) wlocators.get(i)).getId())) {
				logger
						.log(Level.INFO,
								"Exiting getXsdElementName,  of ResourcesValidator.");
				return ((Locator) wlocators.get(i)).getHref().substring(
						((Locator) wlocators.get(i)).getHref().indexOf("#") + 1);
			}
		}
		logger.log(Level.INFO,
				"Exiting getXsdElementName,  of ResourcesValidator.");
		return null;
	}

	/**
	 * Pairs this calculation link with each presentation link that has the same role
	 * (getIdentifier), in every linkbase. Both end concepts of every calculation arc must appear
	 * as a source or target concept of some arc in it; each missing end raises 500-0005, marked
	 * "From" or "To".
	 */
	private void checkCalculationPresentationArcs(List linkBaseDoc,
			XbrlInstance xbrl, TreeMap fileError) {

		logger.log(Level.INFO,
				"Entering chkCalPresArcs,  of ResourcesValidator.");
		Locator l = null;
		String str = null;
		String first = null;
		List preArcsInLink = null;
		int found = -1;
		try {
			List arcs = xbrl.getContexts();
			for (int i = 0; i < linkBaseDoc.size(); i++) {
				for (int j = 0; j < ((LinkbaseDocument) linkBaseDoc
						.get(i)).getArcs().size(); j++) {
					// A calculation link with no presentation link of the same role raises
					// nothing. A role found in several linkbases is checked once for each of them.
					if (((XbrlInstance) ((LinkbaseDocument) linkBaseDoc
							.get(i)).getArcs().get(j)).getPrefix().contains(
							"presentationLink")
							&& ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc
									.get(i)).getArcs().get(j)).getIdentifier()
									.equals(xbrl.getIdentifier())) {
						preArcsInLink = ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc
								.get(i)).getArcs().get(j)).getContexts();
						for (int k = 0; k < arcs.size(); k++) {
							if (checkCalculationArcInPresentation(
									(((Arc2) arcs.get(k)).getPrimaryNode()).getHref()
											.substring(
													(((Arc2) arcs.get(k)).getPrimaryNode()).
													getHref().indexOf("#") + 1), preArcsInLink) == 1) {
								ErrorModel.addErrorCode("inconsistency_500-0005",
										fileError, "Extended link : "
												+ xbrl.getIdentifier()
												+ "  From : "
												+ ((Arc2) arcs.get(k)).getFromLabel()
												+ "!!" + xbrl.getErrorCount());
							}
							found = -1;
							if (checkCalculationArcInPresentation(
									(((Arc2) arcs.get(k)).getSecondaryNode()).getHref()
											.substring(
													(((Arc2) arcs.get(k)).getSecondaryNode()).
													getHref().indexOf("#") + 1), preArcsInLink) == 1) {
								ErrorModel.addErrorCode("inconsistency_500-0005",
										fileError, "Extended link : "
												+ xbrl.getIdentifier()
												+ "  To : "
												+ ((Arc2) arcs.get(k)).getToLabel()
												+ "!!" + xbrl.getErrorCount());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger
					.log(Level.INFO,
							"Exiting chkCalPresArcs,  of ResourcesValidator.");
		}
		logger.log(Level.INFO,
				"Exiting chkCalPresArcs,  of ResourcesValidator.");
	}

	/**
	 * Returns 0 when string equals the href text after '#' of the primary or secondary node of any
	 * arc, and 1 otherwise. An arc without nodes throws; the exception is logged and 1 is
	 * returned.
	 */
	private int checkCalculationArcInPresentation(String string,
			List presentationArcs) {
		logger
				.log(Level.INFO,
						"Entering chkCalculationArcPresenceInPresentation,  of ResourcesValidator.");
		try {
			for (int k = 0; k < presentationArcs.size(); k++) {
				if ((((string.equals((((Arc2) presentationArcs.get(k)).getPrimaryNode())
										.getHref().substring(
												(((Arc2) presentationArcs.get(k)).getPrimaryNode()).getHref()
														.indexOf("#") + 1))))
										|| ((string.equals((((Arc2) presentationArcs.get(k)).getSecondaryNode()).getHref().substring((((Arc2) presentationArcs.get(k)).getSecondaryNode())
														.getHref().indexOf("#") + 1)))))) {
					logger.log(Level.INFO,"Exiting chkCalculationArcPresenceInPresentation,  of ResourcesValidator.");
					return 0;
				}
			}
		}

		catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkCalculationArcPresenceInPresentation method of ResourcesValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkCalculationArcPresenceInPresentation,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Pairs this definition link with each same-role presentation link, as for calculation. Each
	 * definition arc must match a presentation arc end to end through
	 * checkDefinitionArcInPresentation, otherwise 600-0002 is raised.
	 */
	private void checkDefinitionLinkbaseWithPresentation(List linkBaseDoc,XbrlInstance xbrl, TreeMap fileError) {
		logger.log(Level.INFO,"Entering chkDefinitionLinkbaseWithPresentationLinkbase,  of ResourcesValidator.");
		String str = null;
		String second = null;
		List preArcsInLink = null;
		int found = -1;
		try {
			List arcs = xbrl.getContexts();
			for (int i = 0; i < linkBaseDoc.size(); i++) {
				for (int j = 0; j < ((LinkbaseDocument) linkBaseDoc.get(i)).getArcs().size(); j++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(i)).getArcs().get(j)).getPrefix().contains("presentationLink")
							&& ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(i)).getArcs().get(j)).getIdentifier().equals(xbrl.getIdentifier())) {
						preArcsInLink = ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(i)).getArcs().get(j)).getContexts();
						for (int k = 0; k < arcs.size(); k++) {
							if (checkDefinitionArcInPresentation(((Arc2) arcs.get(k)), preArcsInLink) == 1) {
								ErrorModel.addErrorCode("inconsistency_600-0002",fileError, "Extended link : "+ xbrl.getIdentifier() + "  From : "+ ((Arc2) arcs.get(k)).getFromLabel() + "!!"+ xbrl.getErrorCount());
							}
						}
					}
				}
			}
		}

		catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkDefinitionLinkbaseWithPresentationLinkbase method of ResourcesValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkDefinitionLinkbaseWithPresentationLinkbase,  of ResourcesValidator.");
	}

	/**
	 * Resources whose text ends with "Abstract]" are traced to a locator through the label id
	 * after the first underscore. The concept in the schema document whose name equals the href's
	 * file name must have getId "true", otherwise 100-0009. The lookup stops at the first document
	 * holding the concept.
	 */
	private void checkTrueAttributeOnAbstract(List resources, List locators, List schemaDocuments, TreeMap fileError) {
		logger.log(Level.INFO,"Entering condition1000009,  of ResourcesValidator.");
		List records = null;
		Locator l = new Locator();
		Concept elements = new Concept();
		List ids = null;
		int elementPos = -1;
		boolean found = false;
		int flag = -1;
		int sample = -1;
		for (int k = 0; k < resources.size(); k++) {
			if (((Arc) resources.get(k)).getShow().endsWith("Abstract]")) {
				String sampleMacro = (((Arc) resources.get(k)).getLabel()).substring(((Arc) resources.get(k)).getLabel().indexOf("_") + 1);
				l.setId(sampleMacro);
				if(locators.contains(l)){
					sample = locators.indexOf(l);
					String sch = ((Locator) locators.get(sample)).getHref().substring(0, ((Locator) locators.get(sample)).getHref().indexOf("#"));
					sch = sch.substring(sch.lastIndexOf("/") + 1);
					elements.setName(((Locator) locators.get(sample)).getHref().substring(((Locator) locators.get(sample)).getHref().indexOf("#") + 1));
					for (int h = 0; h < schemaDocuments.size(); h++) {
						flag = -1;
						if ((((Report) schemaDocuments.get(h)).getName()).equals(sch)) {
							if (((Report) schemaDocuments.get(h)).getFootnotes().contains(elements)) {
								found = true;
								elementPos = ((Report) schemaDocuments.get(h)).getFootnotes().indexOf(elements);
								if (!(((Concept) ((Report) schemaDocuments.get(h)).getFootnotes().get(elementPos)).getId().equals("true"))) {
									ErrorModel.addErrorCode("inconsistency_100-0009",fileError, ((Concept) ((Report) schemaDocuments.get(h)).getFootnotes().get(elementPos)).getName()
													+ "!!"+ ((Concept) ((Report) schemaDocuments.get(h)).getFootnotes().get(elementPos)).getOrder());
								}
								break;
							}
						}
					}
					if (found) {
						found = false;
						continue;
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting condition1000009,  of ResourcesValidator.");
	}

	/**
	 * Only en-US labels with the 2003 label role are checked. Words are split on single spaces,
	 * and when the first word is in exceptions the whole label is skipped.
	 */
	private void checkEnglishStandardLabel(Arc temp, TreeMap fileError) {
		logger.log(Level.INFO,"Entering chkEnglishStdlabel,  of ResourcesValidator.");
		List exceptions = new ArrayList();
		String str = null;
		exceptions.add("IFRS for SMEs");
		exceptions.add("IFRS");
		exceptions.add("IAS");
		exceptions.add("IFRIC");
		exceptions.add("SIC");
		exceptions.add("XBRL");
		exceptions.add("IFRSs");
		exceptions.add("GAAP");
		exceptions.add("Level 1");
		exceptions.add("Level 2");
		exceptions.add("Level 3");
		exceptions.add("January");
		exceptions.add("February");
		exceptions.add("March");
		exceptions.add("April");
		exceptions.add("Mai");
		exceptions.add("June");
		exceptions.add("July");
		exceptions.add("August");
		exceptions.add("October");
		exceptions.add("November");
		exceptions.add("December");
		Arc temp1 = new Arc();
		int incFound = -1;
		String[] words = null;
		try {

			if ((temp.getTitle().equals("en-US"))) {
				if (temp.getPriority().equals(
						"http://www.xbrl.org/2003/role/label")) {
					words = temp.getShow().split(" ");
					// Every word must be an uppercase ASCII letter followed only by lowercase
					// ASCII letters. Each failing character adds 200-0016 again: "Net Income"
					// passes, while "Cost Of R&D" adds it for '&' and for 'D'. An empty word, from
					// a double space or an empty text, throws at charAt(0); that is logged and the
					// remaining words go unchecked.
					if (!exceptions.contains(words[0])) {
						String checkcapital = words[0];
						if ((checkcapital.charAt(0) < 65)
								|| (checkcapital.charAt(0) > 90)) {
							ErrorModel.addErrorCode("inconsistency_200-0016",
									fileError, StringEscapeUtils.escapeXml(temp.getShow())
											+ "!!" + temp.getSequence());
						}
						for (int j = 1; j < checkcapital.length(); j++) {
							if ((checkcapital.charAt(j) < 97)
									|| (checkcapital.charAt(j) > 122)) {
								ErrorModel.addErrorCode("inconsistency_200-0016",
										fileError, StringEscapeUtils
												.escapeXml(temp.getShow())
												+ "!!"
												+ temp.getSequence());
							}
						}
						for (int k = 1; k < words.length; k++) {
							String checkCapital2 = words[k];
							if ((checkCapital2.charAt(0) < 65)
									|| (checkCapital2.charAt(0) > 90)) {
								ErrorModel.addErrorCode("inconsistency_200-0016",
										fileError, StringEscapeUtils
												.escapeXml(temp.getShow())
												+ "!!"
												+ temp.getSequence());
							}
							for (int l = 1; l < checkCapital2.length(); l++) {
								if ((checkCapital2.charAt(l) < 97)
										|| (checkCapital2.charAt(l) > 122)) {
									ErrorModel.addErrorCode(
											"inconsistency_200-0016", fileError,
											StringEscapeUtils.escapeXml(temp
													.getShow())
													+ "!!" + temp.getSequence());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkEnglishStdlabel method of ResourcesValidator:",e);
		}
		logger.log(Level.INFO,"Exiting chkEnglishStdlabel,  of ResourcesValidator.");
	}

	/**
	 * Takes the locator id from the source of the last arc that points at this resource. Returns 0
	 * if a presentation arc in any linkbase targets the same concept name and has this resource's
	 * role as its preferredLabel; otherwise returns 1. ilink and fileError are not read.
	 */
	private int checkPreferredLabelInPresentation(List locators, List arcs,Arc temp, String ilink, List linkBaseDoc, TreeMap fileError) {
		logger.log(Level.INFO,"Entering chkPrefferdLabelinPresentation,  of ResourcesValidator.");
		List presentationArcs = null;
		List preLinks = null;
		String match = null;
		List linkbases = null;
		for (int m = 0; m < arcs.size(); m++) {
			if (((Arc2) arcs.get(m)).getToLabel().equals(temp.getLabel())) {
				match = ((Arc2) arcs.get(m)).getFromLabel();
			}
		}
		Locator l = new Locator();
		int b21 = 0;
		l.setId(match);
		if (locators.contains(l)) {
			l = ((Locator) locators.get(locators.indexOf(l)));
		}
		for (int k = 0; k < linkBaseDoc.size(); k++) {
			for (int j = 0; j < ((LinkbaseDocument) linkBaseDoc.get(k)).getArcs().size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(k)).getArcs().get(j)).getPrefix().contains("presentationLink")) {
					b21 = 0;
					List al1 = ((XbrlInstance) ((LinkbaseDocument) linkBaseDoc.get(k)).getArcs().get(j)).getContexts();
					for (int m = 0; m < al1.size(); m++) {
						if ((((Arc2) al1.get(m)).getSecondaryNode()) != null && (((Arc2) al1.get(m)).getSecondaryNode()).getHref().substring((((Arc2) al1.get(m)).getSecondaryNode()).getHref()
																.indexOf("#") + 1).equals(l.getHref().substring(l.getHref().indexOf("#") + 1)) && ((Arc2) al1.get(m)).getPreferredLabel().equals(temp.getPriority())) {
							logger.log(Level.INFO,"Exiting chkPrefferdLabelinPresentation,  of ResourcesValidator.");
							return 0;
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkPrefferdLabelinPresentation,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Returns, in arc order, the first arc for each source label that is never the target of any
	 * arc in the list, giving one arc per root. A→B, A→C, B→D gives [A→B]; adding E→F gives [A→B,
	 * E→F]. Each test scans every arc, so the cost is quadratic.
	 */
	public List getPresentationExtendedLinkRoots(List arcs) {
		logger.log(Level.INFO,"Entering chkPresentationExtendedLinkRoot,  of ResourcesValidator.");
		Arc2 a = new Arc2();
		Arc2 b = new Arc2();
		List resultant = new ArrayList();
		List rootLabels = new ArrayList();
		int count = 0;
		try {
			for (int j = 0; j < arcs.size(); j++) {
				a = (Arc2) arcs.get(j);
				count = 0;
				for (int c = 0; c < arcs.size(); c++) {
					if ((((Arc2) arcs.get(j)).getFromLabel().equals((((Arc2) arcs.get(c)).getToLabel()))) != true) {
						count++;
					}
				}
				// count equals arcs.size() only when no arc targets this source. rootLabels keeps
				// a second arc from the same root out of the result.
				if (count == arcs.size() && !rootLabels.contains(a.getFromLabel())) {
					rootLabels.add(a.getFromLabel());
					resultant.add(a);
				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkPresentationExtendedLinkRoot method of ResourcesValidator:",e);
		}
		logger.log(Level.INFO,"Exiting chkPresentationExtendedLinkRoot,  of ResourcesValidator.");
		return resultant;
	}

	/**
	 * Returns 0 when a presentation arc in any linkbase has the key's concept name at either end
	 * and the terseLabel role as its preferredLabel. Otherwise returns 1. An arc without both
	 * nodes throws; that is logged and 1 is returned.
	 */
	private int checkTerseLabelInPresentation(Locator key, List linkBase) {
		logger.log(Level.INFO,"Entering chkTerseLabelInPresentation,  of ResourcesValidator.");
		List preArcs = null;
		int terseLabelFound = -1;
		try {
			for (int j = 0; j < linkBase.size(); j++) {
				for (int k = 0; k < ((LinkbaseDocument) linkBase.get(j)).getArcs().size(); k++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkBase.get(j)).getArcs().get(k)).getPrefix().contains("presentationLink")) {
						preArcs = ((XbrlInstance) ((LinkbaseDocument) linkBase.get(j)).getArcs().get(k)).getContexts();
						for (int m = 0; m < preArcs.size(); m++) {
							if ((((((Arc2) preArcs.get(m)).getPrimaryNode()).getHref()
									.substring((((Arc2) preArcs.get(m)).getPrimaryNode()).getHref()
											.indexOf("#") + 1)).equals(key.getHref().substring(key.getHref().indexOf("#") + 1))
									|| ((((Arc2) preArcs.get(m)).getSecondaryNode()).getHref().substring((((Arc2) preArcs.get(m)).getSecondaryNode()).getHref()
											.indexOf("#") + 1)).equals(key.getHref().substring(key.getHref().indexOf("#") + 1)))
									&& (((Arc2) preArcs.get(m)).getPreferredLabel()).equals("http://www.xbrl.org/2003/role/terseLabel")) {
								logger.log(Level.INFO,"Exiting chkTerseLabelInPresentation,  of ResourcesValidator.");
								return 0;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in chkTerseLabelInPresentation method of ResourcesValidator:",e);
		}
		logger.log(Level.INFO,"Exiting chkTerseLabelInPresentation,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * For each arc with the all arcrole, later all arcs from the same source are collected, not
	 * counting the arc itself. With three such arcs, the first sees two later ones and is checked,
	 * while the second sees one and is not.
	 */
	private void checkHypercubeChildren(List arcs, List linkBase, TreeMap fileError) {
		logger.log(Level.INFO,"Entering chkHyperCubeChildern,  of ResourcesValidator.");
		List allArcs = new ArrayList();
		List temp = null;
		int count = -1;
		for (int i = 0; i < arcs.size(); i++) {
			if (((Arc2) arcs.get(i)).getArcrole().equals(
					"http://xbrl.org/int/dim/arcrole/all")) {
				allArcs.clear();
				for (int j = i + 1; j < arcs.size(); j++) {
					if (((Arc2) arcs.get(j)).getArcrole().equals(
							"http://xbrl.org/int/dim/arcrole/all")) {
						if (((Arc2) arcs.get(j)).getFromLabel().equals(
								((Arc2) arcs.get(i)).getFromLabel())) {
							allArcs.add(((Arc2) arcs.get(j)));
						}
					}
				}

				if (!allArcs.isEmpty()) {
					if (allArcs.size() > 1) {
						if (checkHypercubeChildInLabelLinkbase(allArcs, linkBase) == 1) {
							ErrorModel.addErrorCode("inconsistency_600-0009",
									fileError, ((Arc2) allArcs.get(0)).getFromLabel()
											+ "!!"+ ((Arc2) allArcs.get(0)).getLine());
						}
						count = -1;
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkHyperCubeChildern,  of ResourcesValidator.");
	}

	/**
	 * Searches label links for a locator whose id is the source of one of allArcs. tableFound
	 * keeps that first locator for the rest of the search, across later label links too. Its
	 * labels and those of each arc's target are then compared.
	 */
	private int checkHypercubeChildInLabelLinkbase(List<Arc2> allArcs, List linkBase) {
		logger.log(Level.INFO,"Entering chkHypercubeChildInLabelLinkbase,  of ResourcesValidator.");
		List temp = null;
		List resources = null;
		Locator l = new Locator();
		int table = -1;
		boolean tableFound = false;
		boolean lineItemsFound = false;
		int lineItems = -1;
		Locator lLocator = new Locator();
		Locator source = null;
		String lineItemValue = null;
		String tableValue = null;
		String lineItemProc = null;
		String absProc = null;
		for (int i = 0; i < linkBase.size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) linkBase.get(i)).getArcs().size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) linkBase.get(i)).getArcs().get(j)).getPrefix().contains("labelLink")) {
					temp = ((XbrlInstance) ((LinkbaseDocument) linkBase.get(i)).getArcs().get(j)).getUnits();
					resources = ((XbrlInstance) ((LinkbaseDocument) linkBase.get(i)).getArcs().get(j)).getFacts();
					for (int k = 0; k < allArcs.size(); k++) {
						if (!tableFound) {
							lLocator.setId(allArcs.get(k).getFromLabel());
						}
						if (!tableFound && temp.contains(lLocator)) {
							lLocator = (Locator) temp.get(temp.indexOf(lLocator));
							tableFound = true;
						}
						// When the source locator's getResource().getId() is "true", each arc
						// target's labels are read. A "[Table]" text sets lineItems and
						// tableValue, a "[Line Items]" text sets table and lineItemValue, and a
						// label of the source locator sets absProc. Each value is the text before
						// the last '['.
						if ((lLocator) != null) {
							if (lLocator.getResource().getId().equals("true")) {
								l.setHref((allArcs.get(k)).getSecondaryNode().getHref());
								if (temp.contains(l)) {
									String id = ((Locator) temp.get(temp.indexOf(l)))
											.getId();
									for (int p = 0; p < resources.size(); p++) {
										if (id.equals(((Arc) resources.get(p))
														.getLabel().substring(
																(((Arc) resources.get(p))
																		.getLabel()).indexOf("_") + 1))) {
											if (((Arc) resources.get(p)).getShow()
													.endsWith("[Table]")) {
												lineItems = 1;
												tableValue = ((Arc) resources.get(p))
														.getShow().substring(0,
																((Arc) resources.get(p))
																		.getShow().lastIndexOf("["));
											}
											if (((Arc) resources.get(p)).getShow()
													.endsWith("[Line Items]")) {
												table = 1;
												lineItemValue = ((Arc) resources.get(p))
														.getShow().substring(0,
																((Arc) resources.get(p))
																		.getShow().lastIndexOf("["));
											}
										}
										if ((lLocator.getId().equals(((Arc) resources.get(p))
														.getLabel().substring(
																(((Arc) resources.get(p))
																		.getLabel()).indexOf("_") + 1)))) {
											absProc = ((Arc) resources.get(p)).getShow()
													.substring(0,
															((Arc) resources.get(p))
																	.getShow().lastIndexOf("["));
										}
										// Returns 0 once all three values are equal. "Segment
										// [Table]", "Segment [Line Items]" and "Segment
										// [Abstract]" all give "Segment ". The flags and strings
										// are never reset, so values found for different arcs can
										// combine.
										if ((lineItems == 1 && table == 1
												&& tableValue.equals(lineItemValue) && lineItemValue
												.equals(absProc))) {
											logger
													.log(
															Level.INFO,
															"Exiting chkHypercubeChildInLabelLinkbase,  of ResourcesValidator.");
											return 0;
										}
									}
								}
							}

						}
					}

				}
			}
		}
		logger.log(Level.INFO, "Exiting chkHypercubeChildInLabelLinkbase,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Returns 1 when more than one locator equals a probe with this href set. Otherwise it returns
	 * 0 only if the first generic arc from this locator leads to a resource whose text equals
	 * getRoleTypeValue for the href.
	 */
	private int checkGenericLabelForElement(List wrapperSchema, Locator loc, List locs, List genericArcs, List getresources) {
		logger.log(Level.INFO,"Entering chkGenericLabelForElement,  of ResourcesValidator.");
		Locator l = new Locator();
		l.setHref(loc.getHref());
		List templocators = new ArrayList();
		templocators.addAll(locs);
		int count = 0;
		String StringTolabel = null;
		// Each pass removes one equal locator from the copy, so count ends at the number of
		// matches, including loc itself. The caller's list is left unchanged.
		while (templocators.contains(l)) {
			count++;
			templocators.remove(templocators.indexOf(l));
		}
		if (count > 1)
			return 1;
		for (int i = 0; i < genericArcs.size(); i++) {
			if (((Arc2) genericArcs.get(i)).getFromLabel().equals(loc.getId())) {
				StringTolabel = ((Arc2) genericArcs.get(i)).getToLabel();
				break;
			}
		}
		for (int j = 0; j < getresources.size(); j++) {
			if ((((Arc) getresources.get(j))).getLabel().equals(StringTolabel)) {
				if ((((Arc) getresources.get(j))).getShow().equals(getRoleTypeValue(loc.getHref(), wrapperSchema))) {
					logger.log(Level.INFO,"Exiting chkGenericLabelForElement,  of ResourcesValidator.");
					return 0;
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkGenericLabelForElement,  of ResourcesValidator.");
		return 1;
	}

	/**
	 * Splits href at '#' into a schema name and a fragment. Returns getIdentifier of the first
	 * roleRef whose getName equals the fragment, within the schema document whose getName equals
	 * the part before '#' exactly, with no path trimming. Returns null when nothing matches, which
	 * no resource text equals.
	 */
	private String getRoleTypeValue(String href, List wrapperSchema) {
		logger.log(Level.INFO,"Entering getRoleTypeValue,  of ResourcesValidator.");
		String wSchema = href.substring(0, href.indexOf("#"));
		String substring = href.substring(href.indexOf("#") + 1);

		for (int i = 0; i < wrapperSchema.size(); i++) {
			if (((Report) wrapperSchema.get(i)).getName().equals(wSchema)) {
				for (int j = 0; j < ((Report) wrapperSchema.get(i)).getRoleRefs().size(); j++) {
					if (((Context) ((Report) wrapperSchema.get(i)).getRoleRefs().get(j)).getName().equals(substring)) {
						logger.log(Level.INFO,"Exiting getRoleTypeValue,  of ResourcesValidator.");
						return ((Context) ((Report) wrapperSchema.get(i)).getRoleRefs().get(j)).getIdentifier();
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting getRoleTypeValue,  of ResourcesValidator.");
		return null;
	}

	/**
	 * Takes roleId from the first roleRef whose getScheme equals Role, then searches generic links
	 * that have footnote-link entries. If no entry matches anywhere, 0 is returned, so roles
	 * without generic references pass.
	 */
	private int checkGenericReferenceForRole(String Role, List wrapperSchema,List linkbases) {
		logger.log(Level.INFO,"Entering chkGenericRefenceForELR,  of ResourcesValidator.");
		List fromlabels = null;
		int found = 0;
		String roleId = null;
		for (int j = 0; j < wrapperSchema.size(); j++) {
			for (int m = 0; m < ((Report) wrapperSchema.get(j)).getRoleRefs().size(); m++) {
				if (Role.equals(((Context) ((Report) wrapperSchema.get(j)).getRoleRefs().get(m)).getScheme())) {
					roleId = ((Context) ((Report) wrapperSchema.get(j)).getRoleRefs().get(m)).getName();
					found = 1;
					break;
				}
			}
			if (found == 1) {
				break;
			}
		}
		Arc2 temp = new Arc2();
		Arc2 a = null;
		Locator l = new Locator();
		Locator l1 = null;
		l.setHref(roleId);
		for (int i = 0; i < linkbases.size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) linkbases
					.get(i)).getArcs().size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) linkbases.get(i))
						.getArcs().get(j)).getPrefix().contains("gen")) {
					List fromHrefs = ((XbrlInstance) ((LinkbaseDocument) linkbases.get(i)).getArcs().get(j)).getFootNoteLinks();
					if (!fromHrefs.isEmpty()) {
						List genricarcs = ((XbrlInstance) ((LinkbaseDocument) linkbases.get(i)).getArcs().get(j)).getContexts();
						List genericlocators = ((XbrlInstance) ((LinkbaseDocument) linkbases.get(i)).getArcs().get(j)).getUnits();
						// Once the probe is replaced by the real locator, it stays replaced for
						// the generic links searched later.
						if (genericlocators.contains(l)) {
							l = ((Locator) genericlocators.get(genericlocators.indexOf(l)));
						}
						for (int k = 0; k < genricarcs.size(); k++) {
							if (((Arc2) genricarcs.get(k)).getFromLabel().equals(l.getId())) {
								temp = (Arc2) genricarcs.get(k);
								break;
							}
						}
						// The first entry whose getSubstitutionGroup equals the arc's target label
						// decides the result: 0 when both getReference and getTargetNamespace are
						// non-empty, and 1 otherwise.
						for (int m = 0; m < fromHrefs.size(); m++) {
							if (((SchemaElement) fromHrefs.get(m)).getSubstitutionGroup().equals(temp.getToLabel())) {
								if ((!(((SchemaElement) fromHrefs.get(m)).getReference().isEmpty())) && (!(((SchemaElement) fromHrefs.get(m)).getTargetNamespace().isEmpty()))) {
									logger.log(Level.INFO,"Exiting chkGenericRefenceForELR,  of ResourcesValidator.");
									return 0;
								} else {
									logger.log(Level.INFO,"Exiting chkGenericRefenceForELR,  of ResourcesValidator.");
									return 1;
								}
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkGenericRefenceForELR,  of ResourcesValidator.");
		return 0;
	}

	/**
	 * Returns 0 as soon as an arc to this label comes from a locator whose concept is found in the
	 * schema document with the same file name. Otherwise returns 1, including for labels that no
	 * arc reaches. The file name lies between the last '/' and '#': "../a.xsd#c" gives "a.xsd" and
	 * concept "c".
	 */
	private int checkConceptForLabel(Arc temp, List arcs,List locators, List schemaDocuments,TreeMap fileError) {
		logger.log(Level.INFO,"Entering chkConceptForLabel,  of ResourcesValidator.");
		Locator l = new Locator();
		List elementList = null;
		String locatorsToSearch = null;
		List xsds = null;
		Concept c = new Concept();
		int a = 0;
		for (int i = 0; i < arcs.size(); i++) {
			if (temp.getLabel().equals(((Arc2) arcs.get(i)).getToLabel())) {
				l.setId(((Arc2) arcs.get(i)).getFromLabel());
				if (locators.contains(l)) {
					String ns = ((Locator) locators.get(locators.indexOf(l))).getHref();
					c.setName(ns.substring(ns.indexOf("#") + 1));
					String sch = ns.substring(ns.lastIndexOf("/") + 1,ns.indexOf("#"));
					for (int b = 0; b < schemaDocuments.size(); b++) {
						if (((Report) schemaDocuments.get(b)).getName().equals(sch)) {
							if (((Report) schemaDocuments.get(b)).getFootnotes().contains(c)) {
								logger.log(Level.INFO,"Exiting chkConceptForLabel,  of ResourcesValidator.");
								return 0;
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkConceptForLabel,  of ResourcesValidator.");
		return 1;
	}
	
	
	/**
	 * All method calls for Xbrl. This method calls various function to
	 * validate resources according to xbrl rules.
	 * 
	 * @param errors - Map which stores all errors/warnings for each respective
	 * file.
	 * 
	 */	
	public void validateResourcesForXbrl(HashMap errors) {
		logger.log(Level.INFO, "Entering validateResourcesForXbrl method of ResourcesValidator");
		try {
			for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {

				// Unregistered linkbases are checked, and registered ones too when
				// localDAO.isIMPORT() is true. The FRTA second pass and the USGAAP checks use the
				// same filter.
				if (!((LinkbaseDocument) localDAO.getArrLinkbaseDocument()
						.get(i)).isRegistered()
						|| localDAO.isIMPORT()) {
					// Error is added to the tree map
					TreeMap fileError = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
									.getPath()), errors);

					for (int j = 0; j < ((LinkbaseDocument) localDAO
							.getArrLinkbaseDocument().get(i))
							.getArcs().size(); j++) {
						ArrayList resources = ((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument()
						.get(i)).getArcs().get(j)).getFacts();

						for (int k = 0; k < resources.size(); k++) {
							// Every resource of every extended link is checked, whatever the link
							// type. A result of 1 (empty type) gives xbrl_resource_1, and 2 (type
							// other than "resource") gives xbrl_resource_2.
							int back = chkResourceType(((Arc) resources.get(k)));
							if (back == 1) {
								ErrorModel.addErrorCode("xbrl_resource_1", fileError,
										((Arc) resources.get(k)).getLabel() + "!!"
												+ ((Arc) resources.get(k)).getSequence());
							} else if (back == 2) {
								ErrorModel.addErrorCode("xbrl_resource_2", fileError,
										((Arc) resources.get(k)).getLabel() + "!!"
												+ ((Arc) resources.get(k)).getSequence());
							}

							back = checkLabelName((Arc) resources.get(k));
							if (back == 1){
								ErrorModel.addErrorCode("xbrl_resource_3", fileError,
										((Arc) resources.get(k)).getLabel() + "!!"
												+ ((Arc) resources.get(k)).getSequence());
							}

							// Language is checked only for label elements, against the keys of
							// SharedDAO.getLangDetail(). The message uses getArcrole, which the
							// inconsistency messages also print as the id.
							if (((Arc) resources.get(k)).getFrom().equals("label")
									|| ((Arc) resources.get(k)).getFrom().equals(
											"link:label")) {
								back = chkLanguage((Arc) resources.get(k), SharedDAO
										.getLangDetail());
								if (back == 1) {
									ErrorModel.addErrorCode("xbrl_resource_4", fileError,
											((Arc) resources.get(k)).getArcrole() + "!!"
													+ ((Arc) resources.get(k)).getSequence());

								} else if (back == 2) {
									ErrorModel.addErrorCode("xbrl_resource_5", fileError,
											((Arc) resources.get(k)).getArcrole() + "!!"
													+ ((Arc) resources.get(k)).getSequence());
								}
							}
							
							
						}
					}
				}

			}

		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in validateResourcesForXbrl method of ResourcesValidator..." + e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateResourcesForXbrl method of ResourcesValidator");
	}	
	
	
	/**
	 * All method calls for USGAAP. This method calls various function to
	 * validate resources according to USGAAP rules.
	 * 
	 * @param errors - Map which stores all errors/warnings for each respective
	 * file.
	 * 
	 */	

	public void validateResourceForUSGAAP(HashMap errors) {
		
		logger.log(Level.INFO, "Entering validateResourceForUSGAAP method of ResourcesValidator");

		TreeMap fileError = null;
		try {
			for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {

				if (!((LinkbaseDocument) localDAO.getArrLinkbaseDocument()
						.get(i)).isRegistered()
						|| localDAO.isIMPORT()) {
					// Error is added to the tree map
					fileError = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
									.getPath()), errors);

					// bestPrac is this document's map within the best-practice type. Only the
					// label-override check writes into it.
					TreeMap bestPrac = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i)).getPath()),
							bestPracticeErrors);

					List resourceList = new ArrayList();
					List arcList = new ArrayList();
					List locators = new ArrayList();
					// Only this document's label links are merged into resourceList, locators and
					// arcList; other link types add nothing.
					for (int j = 0; j < ((LinkbaseDocument) localDAO.getArrLinkbaseDocument()
							.get(i)).getArcs().size(); j++) {
						if (((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
								.getArcs().get(j)).getPrefix().contains("labelLink")) {
							resourceList.addAll(((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
									.getArcs().get(j)).getFacts());
							locators.addAll(((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
									.getArcs().get(j)).getUnits());
							arcList.addAll(((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
									.getArcs().get(j)).getContexts());

						}
						((XbrlInstance) ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
								.getArcs().get(j)).getIdentifier();

					}
					if (resourceList.size() > 0) {
						for (int k = 0; k < resourceList.size(); k++) {
							String priority = ((Arc) resourceList.get(k)).getPriority();
							// Empty texts skip the invalid-character test. Any character reported
							// by findInvalidAsciiChars raises 5020101.
							if (!((Arc) resourceList.get(k)).getShow().equals("")) {
								if (CommonValidator.findInvalidAsciiChars(
										((Arc) resourceList.get(k)).getShow()).size() > 0) {
									ErrorModel.addErrorCode("5020101", fileError,
											((Arc) resourceList.get(k)).getLabel()
													+ "!!"
													+ ((Arc) resourceList.get(k))
															.getSequence());
								}
							}

							// checkUsGaapError tests the label id for '&', so 60304 refers to the
							// id, not the text.
							if (checkUsGaapError(((Arc) resourceList.get(k))) == 1) {
								ErrorModel.addErrorCode("60304", fileError,
										((Arc) resourceList.get(k)).getLabel() + "!!"
												+ ((Arc) resourceList.get(k)).getSequence());

							}
							// A resource whose isVisited is false raises 60904. This class never
							// sets that flag; it only reads it.
							if (!((Arc) resourceList.get(k)).isVisited()) {
								ErrorModel.addErrorCode("60904", fileError,
										((Arc) resourceList.get(k)).getArcrole() + "!!"
												+ ((Arc) resourceList.get(k)).getSequence());
							}

							// The whitespace check runs only for elements whose name contains
							// "label", so reference resources skip it.
							if (((Arc) resourceList.get(k)).getFrom().contains("label")) {
								if (checkEdgarWhitespaces(((Arc) resourceList.get(k))) == 1) {
									ErrorModel.addErrorCode("61008", fileError,
											((Arc) resourceList.get(k)).getLabel() + "!!"
													+ ((Arc) resourceList.get(k)).getSequence());
								}
							}

							// 60905 is raised only when the role is in neither list. A label with
							// an empty role fails checkUsGaapRole but passes checkFrtaRole, so
							// nothing is added for it.
							if (checkUsGaapRole(((Arc) resourceList.get(k))) != 0) {
								if (checkFrtaRole(((Arc) resourceList.get(k))) != 0) {
									ErrorModel.addErrorCode("60905", fileError,
											((Arc) resourceList.get(k)).getLabel() + "!!"
													+ ((Arc) resourceList.get(k)).getSequence());
								}
							}

							if (checkUsGaapNormalizedString(((Arc) resourceList.get(k))) == 1) {
								ErrorModel.addErrorCode("61006", fileError,
										((Arc) resourceList.get(k)).getLabel() + "!!"
												+ ((Arc) resourceList.get(k)).getSequence());
							}

							// Duplicate detection runs only for en-US labels with the 2003 label
							// role. checkUsGaapDuplicateLabel adds 61004 itself, and its return
							// value is ignored.
							if (((Arc) resourceList.get(k)).getPriority().equals(
									"http://www.xbrl.org/2003/role/label")
									&& ((Arc) resourceList.get(k)).getTitle().equals(
											"en-US")) {
								checkUsGaapDuplicateLabel(((Arc) resourceList.get(k)),
										((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i)),
										fileError);
							}
							// Documentation resources attached to concepts from a registered
							// schema raise 61005.
							if (((Arc) resourceList.get(k)).getPriority().equals(
									"http://www.xbrl.org/2003/role/documentation")) {
								if (checkDefinitionForStandardTaxonomyElement(
										((Arc) resourceList.get(k)),
										(LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i)) == 1) {
									ErrorModel.addErrorCode("61005", fileError,
											((Arc) resourceList.get(k)).getLabel() + "!!"
													+ ((Arc) resourceList.get(k))
															.getSequence());

								}
							}
						}
					}

					// Label overrides are checked for locators whose href contains '#' followed by
					// one of these prefixes. The document's own merged lists are passed in, and
					// exceptions are logged without stopping the loop over documents.
					try {
						for (int k = 0; k < locators.size(); k++) {
							if (((Locator) locators.get(k)).getHref().contains(
									"#us-gaap")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#dei")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#country")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#currency")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#stpr")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#invest")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#exch")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#naics")
									|| ((Locator) locators.get(k)).getHref().contains(
											"#sic")) {
								checkEdgarLabelOverride(
										((Locator) locators.get(k)), locators,
										arcList, resourceList, bestPrac);
							}

						}
					} catch (Exception e) {
						logger
								.log(Level.ERROR,
										"Error in validateResourceForUSGAAP method of ResourcesValidator", e);
					}
				}
			}
		} catch (Exception e) {
			// An exception outside the override loop ends the USGAAP checks for all remaining
			// documents.
			logger
					.log(Level.ERROR,
							"Error in validateResourceForUSGAAP method of ResourcesValidator", e);

		}
		logger.log(Level.INFO,
				"Exiting validateResourceForUSGAAP method of ResourcesValidator");
	}
   
}
