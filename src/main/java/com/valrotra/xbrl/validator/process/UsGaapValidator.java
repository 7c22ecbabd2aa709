/*
 * Runs the US-GAAP rule set over one filing held in a LocalDAO. The constructor takes the schema
 * list, the linkbase list and the instance document from the DAO and registers a "USGAAP" error
 * bucket; run() then calls validate(), which fires a fixed sequence of checks. Twelve of the
 * eighteen checks hand the shared errorMap to classes in ElementValidators; the other six walk
 * linkbases, schemas and instance references here and record codes through ErrorModel, keyed by
 * the HTML-escaped file name. Href resolution results are memoised in hrefStatus for the life of
 * the object, so one validator serves one filing.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcRoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcroleRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.ContextValidator;
import com.valrotra.xbrl.validator.ElementValidators.ExtendedLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.FootNoteLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.ImportValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.LinkBaseDocumentValidator;
import com.valrotra.xbrl.validator.ElementValidators.LinkBaseRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.LocatorValidator;
import com.valrotra.xbrl.validator.ElementValidators.SchemaDocumentValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.UnitValidator;
import com.valrotra.xbrl.validator.ElementValidators.ResourcesValidator;
import com.valrotra.xbrl.validator.ElementValidators.RoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.RootXsdValidator;
import com.valrotra.xbrl.validator.ElementValidators.SegmentValidator;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implements Runnable. run() returns nothing; its results reach the caller only through errorMap
 * and the DAO's edgar flag.
 */
public class UsGaapValidator implements Runnable {

	/**
	 * Shared by every instance and set once in the static block below, so it is ready before any
	 * constructor runs.
	 */
	private static Logger		logger;
	/**
	 * Error bucket returned by ErrorModel.addErrorType for "USGAAP". Every ErrorModel.addFile and
	 * addErrorCode call here, and every delegated validator, writes into this same map.
	 */
	private HashMap				errorMap;
	/**
	 * Entries are cast to Report. The local loops use isRegistered, getName, getArcs and
	 * isProcessed on them.
	 */
	private List				schemaDocuments;
	/**
	 * Entries are cast to LinkbaseDocument. validate() removes a null entry before any loop
	 * dereferences the elements.
	 */
	private List				linkbaseDocuments;
	/**
	 * May be null. validate() then skips every check that reads instance-level data.
	 */
	private ValidationContext	instanceDocument;
	private LocalDAO			localDAO;
	/**
	 * Memo from an href's file part to Integer 0 (resolvable) or 1 (not). It is filled by
	 * checkUsGaapHref and never cleared, so a remote URL is probed at most once per validator.
	 */
	private HashMap				hrefStatus	= new HashMap();

	static {
		logger = Logger.getLogger(UsGaapValidator.class);
	}

	/**
	 * All state comes from the DAO at construction. A later change to which lists the DAO returns
	 * is not seen by this object.
	 */
	public UsGaapValidator(LocalDAO dao) {
		this.localDAO = dao;
		this.schemaDocuments = dao.getArrSchemaDocument();
		this.instanceDocument = dao.getInstanceDocument();
		this.linkbaseDocuments = dao.getArrLinkbaseDocument();
		// ErrorModel.addErrorType receives the DAO's error detail and returns the map that all
		// later error codes land in.
		this.errorMap = ErrorModel.addErrorType("USGAAP", dao.getErrorDetail());
	}

	/**
	 * Sets the edgar flag on both the normal path and the exception path. Any Exception escaping
	 * validate() is swallowed here without being logged.
	 */
	@Override
	public void run() {

		try {
			logger.log(Level.INFO, "Entering run method of USGAAPValidator");
			validate();
			localDAO.setEdgar(true);
		} catch (Exception e) {
			localDAO.setEdgar(true);	
		}
		logger.log(Level.INFO, "Exiting run method of USGAAPValidator");

	}

	private void validate() {
		logger.log(Level.INFO, "Entering startValidation method of USGAAPValidator");

		// List.remove(Object) drops only the first null, so a list holding two nulls still has one
		// left for the loops below.
		linkbaseDocuments.remove(null);
		// These twelve checks need only schemas and linkbases, so they run even when no instance
		// document was loaded.
		validateArcroleRefs();
		validateRoleRefs();
		validateLinkbaseDocuments();
		validateArcroleTypes();
		validateXsdElements();
		validateRootElements();
		validateResources();
		validateArcs();
		validateExtendedLinks();
		// This check reads the instance name through the DAO without the null guard below. With no
		// instance, the lookup throws, its own catch logs the error, and no 60303 or linkbase-ref
		// 60306 codes are recorded.
		validateLinkbaseRefs();  
		validateRoleTypes();
		validateImports();
		// Each of these six checks reads instanceDocument, so they run only when an instance
		// exists.
		if (instanceDocument != null) {
			validateSchemaRefs();
			validateContexts();
			validateFacts();
			validateFootnotes();
			validateInsElements();
			validateRoot();
		}
		logger.log(Level.INFO, "Exiting startValidation method of USGAAPValidator");

	}

	/**
	 * Unit and fact rules live entirely in UnitValidator. This wrapper just routes errorMap to it.
	 */
	private void validateFacts() {
		new UnitValidator(localDAO).validateUnitForUSGAAP(errorMap);
	}

	/**
	 * Records 50101 for any bad file name (the instance, each linkbase that is in scope, each
	 * section href) and 60306 for any href that checkUsGaapHref rejects. Messages put "!!" between
	 * the value and its line or order, which keeps the two parts separable.
	 */
	private void validateSchemaRefs() {
		logger.log(Level.INFO, "Entering schemaRefValidation method of USGAAPValidator");
		// ErrorModel.addFile returns the per-file map for the escaped instance name. All codes in
		// this method go under the instance, including those about linkbase paths.
		TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorMap);
		if (!CommonValidator.isValidFileName(instanceDocument.getName())) {
			ErrorModel.addErrorCode("50101", fileMap, instanceDocument.getName() + "!!");
		}
		for (int i = 0; i < linkbaseDocuments.size(); i++) {
			// A linkbase is in scope when it is not registered, or always when the DAO is in
			// import mode. The same filter appears in most local loops.
			if (!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
				if (!CommonValidator.isValidFileName(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath())) {
					ErrorModel.addErrorCode("50101", fileMap, ((LinkbaseDocument) linkbaseDocuments.get(i)).getPath() + "!!");
				}
			}
		}

		String problemFile = null;
		int errorState = -1;
		for (int i = 0; i < instanceDocument.getSections().size(); i++) {
			String href = ((ArcroleRef) instanceDocument.getSections().get(i)).getHref();
			// A backslash href is judged only by its last segment; for example
			// "C:\\f\\abc-20120331.xsd" is tested as "abc-20120331.xsd". Forward-slash and bare
			// hrefs are tested whole, and the message always carries the full href.
			if (href.contains("\\")) {
				if (!CommonValidator.isValidFileName(href.substring(href.lastIndexOf("\\") + 1)))
					ErrorModel.addErrorCode("50101", fileMap, href + "!!");
			} else if (!CommonValidator.isValidFileName(href)) {
				ErrorModel.addErrorCode("50101", fileMap, href + "!!");
			}

			// The same href is passed to checkUsGaapHref again. A second reference to a file is
			// answered from hrefStatus without a new lookup.
			errorState = checkUsGaapHref(((ArcroleRef) instanceDocument.getSections().get(i)).getHref());
			if (errorState == 1) {
				ErrorModel.addErrorCode("60306", fileMap, ((ArcroleRef)instanceDocument.getSections().get(i)).getHref() + "!!"
						+ ((ArcroleRef)instanceDocument.getSections().get(i)).getLine());
			}
		}
		// Cells may be null and are guarded. Sections are read without a guard, so a null section
		// list would throw out of the method.
		if (instanceDocument.getCells() != null) {
			for (int i = 0; i < instanceDocument.getCells().size(); i++) {
				errorState = checkUsGaapHref(((LabelInfo) instanceDocument.getCells().get(i)).getText());
				if (errorState == 1) {
					ErrorModel.addErrorCode("60306", fileMap, ((LabelInfo)instanceDocument.getCells().get(i)).getText() + "!!" +
							((LabelInfo)instanceDocument.getCells().get(i)).getOrder());
				}
			}
		}

		logger.log(Level.INFO, "Exiting schemaRefValidation method of USGAAPValidator");
	}

	/**
	 * For each in-scope linkbase, flags a missing schema location and then checks every locator
	 * href: a 60306 code when checkUsGaapHref rejects it, and a 60309 code when its file part is
	 * not in SharedDAO's href list.
	 */
	private void validateExtendedLinks() {
		logger.log(Level.INFO, "Entering extendedlinkValidation method of USGAAPValidator");

		ExtendedLinkValidator extendedlink = new ExtendedLinkValidator(localDAO);
		new InsElementValidator(localDAO);

		HashSet<String> set = new HashSet<String>();
		int level = -1;
		int i = 0;
		Object namespaces = null;
		try {
			// The outer try wraps the whole scan, so an exception outside the per-locator try ends
			// the method for all remaining linkbases.
			for (i = 0; i < linkbaseDocuments.size(); i++) {
				if (!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
					TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) ((LinkbaseDocument) linkbaseDocuments.get(i))).getPath()),
							errorMap);
					List extLinks = ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs();

					// An empty description records 60306 with a fixed message. The locator checks
					// still run for that linkbase.
					if(((LinkbaseDocument) linkbaseDocuments.get(i)).getDescription().isEmpty())				
						ErrorModel.addErrorCode("60306", fileMap, "SchemaLocation Not Found!!");

					// getArcs() here yields the linkbase's extended links (as XbrlInstance), and
					// getUnits() yields each link's locators.
					for (int l = 0; l < extLinks.size(); l++) {
						List locs = ((XbrlInstance) extLinks.get(l)).getUnits();

						for (int k = 0; k < locs.size(); k++)
						{
							// An href without '#' makes indexOf return -1, and substring(0, -1)
							// throws. This line is outside the inner try, so the outer catch ends
							// the whole scan.
							set.add((((Locator) locs.get(k)).getHref()).substring(0, ((Locator) locs.get(k)).getHref().indexOf('#')));

							int errorState = checkUsGaapHref(((Locator) locs.get(k)).getHref());
							if (errorState == 1) {
								ErrorModel.addErrorCode("60306", fileMap, ((Locator) locs.get(k)).getHref() + "!!" + ((Locator) locs.get(k)).getLine());
							}
							// Failures in the lookup below are logged per locator, and the loop
							// moves on to the next locator.
							try {								
								String rhs = ((Locator) locs.get(k)).getHref().substring(0, ((Locator) locs.get(k)).getHref().indexOf("#"));
								// Any href containing "http" must appear verbatim, up to the '#',
								// in SharedDAO's href list.
								if (((Locator) locs.get(k)).getHref().contains("http")){

									if (!SharedDAO.getHrefList().contains(((Locator) locs.get(k)).getHref().substring(0, ((Locator) locs.get(k)).getHref().indexOf("#"))))
									{
										ErrorModel.addErrorCode("60309", fileMap, ((Locator) locs.get(k)).getHref().substring(0, ((Locator) locs.get(k)).getHref().indexOf("#")));
									}
								}else if (rhs.endsWith(".xml")) {
									boolean hasFile = false;
									for (int m = 0; m < SharedDAO.getHrefList().size(); m++) {
										if (((String) SharedDAO.getHrefList().get(m)).endsWith(rhs)) {
											hasFile = true;
											break;
										}
									}
									if (!hasFile) {
										ErrorModel.addErrorCode("60309", fileMap, ((Locator) locs.get(k)).getHref().substring(0, ((Locator) locs.get(k)).getHref().indexOf("#")));
									}
								}

							} catch (Exception e) {
								logger.log(Level.ERROR, "Error in extendedlinkValidation method of USGAAPValidator:", e);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in extendedlinkValidation method of USGAAPValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting extendedlinkValidation method of USGAAPValidator");
	}

	/**
	 * Segment, context and ins-element context rules run in this order, each writing into
	 * errorMap.
	 */
	private void validateContexts() {
		logger.log(Level.INFO, "Entering contextValidation method of USGAAPValidator");
		new SegmentValidator(localDAO).validateContextForUsgaap(errorMap);
		new ContextValidator(localDAO).validateContextForUSGAAP(errorMap);
		new InsElementValidator(localDAO).validateContextForUSGAAP(errorMap);

		logger.log(Level.INFO, "Exiting contextValidation method of USGAAPValidator");
	}

	/**
	 * Returns 1 when a non-empty start or end date fails to parse, and 0 otherwise. Empty dates
	 * are skipped. SimpleDateFormat.parse(String) needs only a leading match, so trailing text
	 * after a valid date is not rejected. Only ParseException is caught; a null date throws out of
	 * the method.
	 */
	private int checkContextDate(Context2 con) {
		try {
			logger.log(Level.INFO, "Entering chkContextDate method of USGAAPValidator");
			SimpleDateFormat ft = new SimpleDateFormat("yyyy-mm-dd");
			if (!(con.getPeriod()).getStartDate().isEmpty())
				ft.parse((con.getPeriod()).getStartDate());
			if (!(con.getPeriod()).getEndDate().isEmpty())
				ft.parse((con.getPeriod()).getEndDate());
		} catch (ParseException p) {
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkContextDate method of USGAAPValidator");
		return 0;
	}

	/**
	 * Rules for the ins element itself are delegated whole.
	 */
	private void validateInsElements() {
		logger.log(Level.INFO, "Entering insElementValidation method of USGAAPValidator");
		new InsElementValidator(localDAO).validateInsElementForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting insElementValidation method of USGAAPValidator");
	}

	/**
	 * Element declarations are checked by three validators in turn, each writing into errorMap.
	 */
	private void validateXsdElements() {
		logger.log(Level.INFO, "Entering xsdElementValidation method of USGAAPValidator");
		new XsdElementValidator(localDAO).validateXsdElementForUSGAAP(errorMap);
		new SchemaDocumentValidator(localDAO).validateXsdElementForUsgaap(errorMap);
		new InsElementValidator(localDAO).validateXsdElementForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting xsdElementValidation method of USGAAPValidator");
	}

	/**
	 * Root-element rules for the schema files are delegated to RootXsdValidator.
	 */
	private void validateRootElements() {
		logger.log(Level.INFO, "Entering rootElementValidation method of USGAAPValidator");
		new RootXsdValidator(localDAO).validateRootElementForUsgaap(errorMap);
		logger.log(Level.INFO, "Exiting rootElementValidation method of USGAAPValidator");
	}

	/**
	 * The try makes a failure in one of the three validators skip the ones after it, while
	 * validate() still continues with the next check.
	 */
	private void validateFootnotes() {
		logger.log(Level.INFO, "Entering footnoteValidation method of USGAAPValidator");

		try {
			new FootNoteLinkValidator(localDAO).validateFootNoteForUSGAAP(errorMap);
			new InsElementValidator(localDAO).validateFootNoteForUSGAAP(errorMap);
			new LocatorValidator(localDAO).validateFootNoteForUSGAAP(errorMap);
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in footnoteValidation method of USGAAPValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting footnoteValidation method of USGAAPValidator");
	}

	/**
	 * Arcrole-ref rules are delegated whole to ArcroleRefValidator.
	 */
	private void validateArcroleRefs() {
		logger.log(Level.INFO, "Entering arcroleRefValidation method of USGAAPValidator");
		new ArcroleRefValidator(localDAO).validateArcroleRefForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting arcroleRefValidation method of USGAAPValidator");
	}

	/**
	 * getLinks() yields ArcroleRef entries. Each href goes through checkUsGaapHref and, when
	 * rejected, is recorded as 60306 with its line after "!!".
	 */
	private void validateRoleRefs() {
		logger.log(Level.INFO, "Entering roleRefValidation method of USGAAPValidator");

		for (int i = 0; i < linkbaseDocuments.size(); i++) {
			if (!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
				TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath()), errorMap);
				List links2 = ((LinkbaseDocument) linkbaseDocuments.get(i)).getLinks();
				for (int j = 0; j < links2.size(); j++) {
					int errorState = checkUsGaapHref(((ArcroleRef) links2.get(j)).getHref());
					if (errorState == 1) {
						ErrorModel.addErrorCode("60306", fileMap, ((ArcroleRef) links2.get(j)).getHref() + "!!" + ((ArcroleRef) links2.get(j)).getLine());
					}
				}
			}
		}
	}

	/**
	 * Resource rules are checked first by ResourcesValidator and then by ExtendedLinkValidator.
	 */
	private void validateResources() {
		logger.log(Level.INFO, "Entering resourceValidation method ");
		new ResourcesValidator(localDAO).validateResourceForUSGAAP(errorMap);
		new ExtendedLinkValidator(localDAO).validateResourceForUsgaap(errorMap);
		logger.log(Level.INFO, "Exiting resourceValidation method ");
	}

	/**
	 * Arc rules are checked by ArcsValidator and then by XsdElementValidator.
	 */
	private void validateArcs() {
		logger.log(Level.INFO, "Entering arcsValidation method ");
		new ArcsValidator(localDAO).validateArcs2(errorMap);
		new XsdElementValidator(localDAO).validateArcsForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting arcsValidation method of USGAAPValidator");
	}

	/**
	 * Splits url at '#': the text after it is the element name, and the last path segment before
	 * it is the schema name. For example "x\\abc-20120331.xsd#abc_Foo" gives "abc-20120331.xsd"
	 * and "abc_Foo". The method returns the matched Concept's getBalance(), or "" when the schema
	 * or element is missing. A url without '#' throws from substring.
	 */
	private String getSubstitutionGroup(String url) {
		logger.log(Level.INFO, "Entering chkSubGrp method of USGAAPValidator");

		List files = localDAO.getArrSchemaDocument();
		String elementId = url.substring(url.indexOf("#") + 1);
		Concept element = new Concept();
		element.setName(elementId);
		Object names = null;
		Object attrs = null;

		String prefixName = url.substring(0, url.indexOf("#"));
		// Backslash is tried before slash. A name with neither separator is used as is.
		if (prefixName.contains("\\"))
			prefixName = prefixName.substring(prefixName.lastIndexOf("\\") + 1);
		else if (prefixName.contains("/"))
			prefixName = prefixName.substring(prefixName.lastIndexOf("/") + 1);
		else
			prefixName = url.substring(0, url.indexOf("#"));

		int found = -1;

		Report element2 = new Report();
		element2.setName(prefixName);
		// The lookup goes through List.contains and indexOf, which means through the equals
		// methods of Report and Concept. The probe objects have only their name set.
		if (files.contains(element2)) {
			found = files.indexOf(element2);
			if (((Report) files.get(found)).getFootnotes().contains(element)) {
				logger.log(Level.INFO, "Exiting chkSubGrp method of USGAAPValidator");
				return ((Concept) ((Report) files.get(found)).getFootnotes().get(((Report) files.get(found)).getFootnotes().indexOf(element))).getBalance();
			}
		}

		logger.log(Level.INFO, "Exiting chkSubGrp method of USGAAPValidator");
		return "";
	}

	/**
	 * Arcrole-type rules are delegated whole.
	 */
	private void validateArcroleTypes() {
		logger.log(Level.INFO, "Entering arcroletypeValidation method of USGAAPValidator");
		new ArcRoleTypeValidator(localDAO).validateArcRoleTypeForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting arcroletypeValidation method of USGAAPValidator");
	}

	/**
	 * Checks each in-scope schema's linkbase references: a 60306 code for hrefs that do not
	 * resolve, and a 60303 code when a referenced file name or the schema's own name does not
	 * follow the instance prefix-date pattern.
	 */
	private void validateLinkbaseRefs() {
		logger.log(Level.INFO, "Entering linkbaseRefValidation method of USGAAPValidator");
		new LinkBaseRefValidator();

		int i = 0;
		int errorState;
		try {
			String suffixName = localDAO.getInstanceDocument().getName();
			// The prefix is the instance name up to its first '-'; for example "abc-20120331.xml"
			// gives "abc". A name with no '-' throws here, and the method ends with no checks.
			suffixName = suffixName.substring(0, suffixName.indexOf("-"));

			for (i = 0; i < schemaDocuments.size(); i++) {
				if (!((Report) schemaDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
					TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) schemaDocuments.get(i)).getName()), errorMap);
					List arcs = ((Report) schemaDocuments.get(i)).getArcs();

					for (int k = 0; k < arcs.size(); k++) {
						// Each LabelInfo here carries the href in getText(), the role in getCode()
						// and the position in getOrder().
						errorState = checkUsGaapHref(((LabelInfo) arcs.get(k)).getText());
						if (errorState == 1) {
							ErrorModel.addErrorCode("60306", fileMap, ((LabelInfo) arcs.get(k)).getText() + "!!" + ((LabelInfo) arcs.get(k)).getOrder());
						}
						// The four role tests are independent, so a code containing two of the
						// words runs two name checks and can record 60303 twice.
						if (((LabelInfo) arcs.get(k)).getCode().contains("presentation")) {
							// For example, with prefix "abc", "abc-20120331_pre.xml" passes, while
							// "abc-20120331_cal.xml" fails because its part between '_' and '.' is
							// "cal", not "pre".
							errorState = checkFileNameWithPrefix(((LabelInfo) arcs.get(k)).getText(), "pre", suffixName);
							if (errorState == 1) {
								ErrorModel.addErrorCode("60303", fileMap, ((LabelInfo) arcs.get(k)).getText() + "!!" + ((LabelInfo) arcs.get(k)).getOrder());
							}
						}
						if (((LabelInfo) arcs.get(k)).getCode().contains("calculation")) {
							errorState = checkFileNameWithPrefix(((LabelInfo) arcs.get(k)).getText(), "cal", suffixName);
							if (errorState == 1) {
								ErrorModel.addErrorCode("60303", fileMap, ((LabelInfo) arcs.get(k)).getText() + "!!" + ((LabelInfo) arcs.get(k)).getOrder());
							}
						}
						if (((LabelInfo) arcs.get(k)).getCode().contains("definition")) {
							errorState = checkFileNameWithPrefix(((LabelInfo) arcs.get(k)).getText(), "def", suffixName);
							if (errorState == 1) {
								ErrorModel.addErrorCode("60303", fileMap, ((LabelInfo) arcs.get(k)).getText() + "!!" + ((LabelInfo) arcs.get(k)).getOrder());
							}
						}
						if (((LabelInfo) arcs.get(k)).getCode().contains("label")) {
							errorState = checkFileNameWithPrefix(((LabelInfo) arcs.get(k)).getText(), "lab", suffixName);
							if (errorState == 1) {
								ErrorModel.addErrorCode("60303", fileMap, ((LabelInfo) arcs.get(k)).getText() + "!!" + ((LabelInfo) arcs.get(k)).getOrder());
							}
						}
					}

					// An empty version checks only the prefix and the date. For example
					// "abc-20120331.xsd" passes, because parsing "20120331.xsd" stops after the
					// date.
					errorState = checkFileNameWithPrefix(((Report) schemaDocuments.get(i)).getName(), "", suffixName);
					if (errorState == 1) {
						ErrorModel.addErrorCode("60303", fileMap, ((Report) schemaDocuments.get(i)).getName());
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in linkbaseRefValidation method of USGAAPValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting linkbaseRefValidation method of USGAAPValidator");
	}

	/**
	 * Role-type rules are delegated whole.
	 */
	private void validateRoleTypes() {
		logger.log(Level.INFO, "Entering roleTypeValidation method of USGAAPValidator");
		new RoleTypeValidator(localDAO).validateRoleTypeForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting roleTypeValidation method of USGAAPValidator");
	}

	/**
	 * Import rules are delegated whole.
	 */
	private void validateImports() {
		logger.log(Level.INFO, "Entering importValidation method of USGAAPValidator");
		new ImportValidator(localDAO).validateImportForUSGAAP(errorMap);
		logger.log(Level.INFO, "Exiting importValidation method of USGAAPValidator");
	}

	private void validateLinkbaseDocuments() {
		logger.log(Level.INFO, "Entering linkbaseDocumentValidation method of USGAAPValidator");

		// Linkbase file names that are reported with error 62202
		List nextDate = new ArrayList();
		// Matching is exact equality against getPath(), so a path that carries directories does
		// not match a bare name listed here. The list is only queried with contains, so repeated
		// entries have no effect.
		nextDate.add("country-doc-2011-01-31.xml");
		nextDate.add("country-doc-2012-01-31.xml");
		nextDate.add("country-lab-2011-01-31.xml");
		nextDate.add("country-lab-2012-01-31.xml");
		nextDate.add("currency-doc-2011-01-31.xml");
		nextDate.add("currency-doc-2012-01-31.xml");
		nextDate.add("dei-doc-2011-01-31.xml");
		nextDate.add("dei-doc-2012-01-31.xml");
		nextDate.add("dei-doc-2012-01-31.xml");
		nextDate.add("dei-lab-2008-03-31.xml");
		nextDate.add("dei-lab-2011-01-31.xml");
		nextDate.add("dei-lab-2012-01-31.xml");
		nextDate.add("exch-doc-2011-01-31.xml");
		nextDate.add("exch-lab-2011-01-31.xml");
		nextDate.add("invest-doc-2011-01-31.xml");
		nextDate.add("invest-lab-2011-01-31.xml");
		nextDate.add("naics-doc-2011-01-31.xml");
		nextDate.add("naics-lab-2011-01-31.xml");
		nextDate.add("ratings-doc-2009-10-31.xml");
		nextDate.add("ratings-lab-2009-10-31.xml");
		nextDate.add("rr-lab-2012-01-31.xml");
		nextDate.add("rr-lab-2010-02-28.xml");
		nextDate.add("rr-doc-2010-02-28.xml");
		nextDate.add("rr-lab-2008-12-31.xml");
		nextDate.add("sic-doc-2011-01-31.xml");
		nextDate.add("sic-lab-2011-01-31.xml");
		nextDate.add("stpr-doc-2011-01-31.xml");
		nextDate.add("stpr-lab-2011-01-31.xml");
		nextDate.add("exch-lab-2012-01-31.xml");
		nextDate.add("exch-doc-2012-01-31.xml");
		nextDate.add("invest-doc-2012-01-31.xml");
		nextDate.add("invest-lab-2012-01-31.xml");
		nextDate.add("currency-lab-2011-01-31.xml");
		nextDate.add("currency-lab-2012-01-31.xml");
		nextDate.add("dei-2008-03-31.xsd");
		nextDate.add("dei-lab-2008-03-31.xml");
		nextDate.add("dei-pre-2008-03-31.xml");
		nextDate.add("invest-2009-01-31.xsd");
		nextDate.add("ratings-doc-2009-10-31.xml");
		nextDate.add("rr-doc-2012-01-31.xml");
		LinkBaseDocumentValidator lbfiles = new LinkBaseDocumentValidator(localDAO);

		try {
			int i = 0;
			for (i = 0; i < linkbaseDocuments.size(); i++) {
				// A listed file is checked even when it is registered and import mode is off. That
				// is the only case where this filter goes beyond the usual one.
				if (!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered() || localDAO.isIMPORT() || (nextDate.contains(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath()))) {
					TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath()), errorMap);
					if (nextDate.contains(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath())) {
						ErrorModel.addErrorCode("62202", fileMap, ((LinkbaseDocument) linkbaseDocuments.get(i)).getPath() + "!!");
					}

					// isModified() records 60311 with an empty message. This applies to any
					// in-scope linkbase, whether or not it is listed.
					if (((LinkbaseDocument) linkbaseDocuments.get(i)).isModified())
						ErrorModel.addErrorCode("60311", fileMap, "");
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in linkbaseDocumentValidation method of USGAAPValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting linkbaseDocumentValidation method of USGAAPValidator");
	}

	/**
	 * Records 60302 for each in-scope schema that isProcessed() reports as false, and for the
	 * instance when isChecked() is false. validate() calls this only when an instance exists.
	 */
	private void validateRoot() {
		try {
			logger.log(Level.INFO, "Entering validateRoot method of USGAAPValidator");
			new RootXsdValidator(localDAO);
			for (int i = 0; i < schemaDocuments.size(); i++) {
				if (!((Report) schemaDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
					TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) schemaDocuments.get(i)).getName()), errorMap);
					
					if(!((Report) schemaDocuments.get(i)).isProcessed())
						ErrorModel.addErrorCode("60302", fileMap, "");
				}
			}
			// The instance is checked whatever its registration state. The failure marker uses the
			// same code as the schemas.
			TreeMap fileMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorMap);
			if(!instanceDocument.isChecked())
				ErrorModel.addErrorCode("60302", fileMap, "");	
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoot method of USGAAPValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateRoot method of USGAAPValidator");
	}

	/**
	 * Returns 1 when more than one schema declares tns as its targetNamespace, and 0 otherwise. A
	 * schema that is itself in the list counts once. For example, two matches among three schemas
	 * gives count 2 and returns 1.
	 */
	private int checkDuplicateTargetNamespace(String tns, List schemas) {
		logger.log(Level.INFO, "Entering chkDuplicateTargetNamespace method of USGAAPValidator");
		int count = 0;

		for (int i = 0; i < schemas.size(); i++) {
			// Attribute names and values are parallel lists, so the value sits at the name's
			// index. A schema with no targetNamespace attribute gives index -1, and get(-1) throws
			// out of the method.
			int index = ((Report) schemas.get(i)).getStructure().getAttributeNames().indexOf(
					"targetNamespace");
			Object val = ((Report) schemas.get(i)).getStructure().getAttributeValues().get(index);
			if (tns.equals(val)) {
				count++;
			}
		}
		if (count > 1) {
			logger.log(Level.INFO, "Exiting chkDuplicateTargetNamespace method of USGAAPValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkDuplicateTargetNamespace method of USGAAPValidator");
		return 0;
	}

	/**
	 * Returns 1 when any namespace in SharedDAO contains tnsFile with its last segment removed.
	 * For example "ns/abc/20120331" is compared as "ns/abc". A tnsFile with no '/' also returns 1,
	 * because substring throws and the outer catch returns 1.
	 */
	private int checkTargetNamespace(String tnsFile) {
		try {
			logger.log(Level.INFO, "Entering chkTargetNamespace method of USGAAPValidator");

			tnsFile = tnsFile.substring(0, tnsFile.lastIndexOf("/"));

			List nameSpaceList = SharedDAO.getNameSpaceList();
			for (int i = 0; i < nameSpaceList.size(); i++) {
				// A failing entry (for example one that is not a String) is logged and skipped, so
				// one bad entry does not stop the scan.
				try {
					if (((String) nameSpaceList.get(i)).contains(tnsFile)) {						
						logger.log(Level.INFO, "Exiting chkTargetNamespace method of USGAAPValidator");
						return 1;
					}
				} catch (Exception e) {
					logger.log(Level.ERROR, "Error in chkTargetNamespace method of USGAAPValidator:", e);
				}
			}
		} catch (Exception e) {
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkTargetNamespace method of USGAAPValidator");
		return 0;
	}

	/**
	 * Returns 0 when a file name is acceptable and 1 when it is not. Acceptable names are those in
	 * the us-gaap taxonomy namespace, registered linkbases, or names whose text after the first
	 * '-' starts with a yyyyMMdd date and, when version is given, whose text between '_' and '.'
	 * equals version.
	 */
	private int checkFileName(String TargetNamespace, String version) {
		logger.log(Level.INFO, "Entering chkfileName method of USGAAPValidator");

		if (TargetNamespace.contains("http://taxonomies.xbrl.us/us-gaap")) {
			logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
			return 0;
		}

		// Only the last path segment is judged. '/' is tried before '\\'.
		if (TargetNamespace.contains("/")) {
			TargetNamespace = TargetNamespace.substring(TargetNamespace.lastIndexOf('/') + 1);
		} else if (TargetNamespace.contains("\\")) {
			TargetNamespace = TargetNamespace.substring(TargetNamespace.lastIndexOf('\\') + 1);
		}

		LinkbaseDocument temp = new LinkbaseDocument();
		temp.setPath(TargetNamespace);
		// The probe has only its path set, so the match relies on LinkbaseDocument.equals. A
		// registered linkbase with that name passes without any pattern check.
		if (localDAO.getArrLinkbaseDocument().contains(temp))
			if (((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(localDAO.getArrLinkbaseDocument().indexOf(temp))).isRegistered()) {
				logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
				return 0;
			}
		try {
			// compName is never compared, but computing it throws when the name has no '-', and
			// the outer catch turns that into 1.
			String compName = TargetNamespace.substring(0, TargetNamespace.indexOf('-'));
			// With a version, the date must lie between '-' and '_'. A name with no '_' makes the
			// end index -1, and substring throws, which gives 1.
			if (!version.equals("")) {
				try {
					SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
					ft.parse(TargetNamespace.substring(TargetNamespace.indexOf('-') + 1, TargetNamespace.indexOf('_')));
				} catch (Exception p) {
					return 1;
				}
			} else {
				try {
					SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
					ft.parse(TargetNamespace.substring(TargetNamespace.indexOf('-') + 1));
				} catch (Exception p) {
					return 1;
				}
			}
		} catch (Exception p) {
			return 1;
		}
		// This line is outside the try. A name with no '.' throws to the caller, where a wrapping
		// catch decides the outcome.
		String versionNo = TargetNamespace.substring(TargetNamespace.indexOf('_') + 1, TargetNamespace.indexOf('.'));
		// For example "abc-20120331_2.xsd" with version "3" yields versionNo "2" and returns 1. An
		// empty version never fails here.
		if (!versionNo.equals(null) && !version.equals("") && !version.equals(versionNo)) {
			logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
		return 0;
	}

	/**
	 * Same steps as checkFileName, but the text before the first '-' must also equal prefix. For
	 * example "xyz-20120331_pre.xml" with prefix "abc" returns 1 before any date check.
	 */
	private int checkFileNameWithPrefix(String TargetNamespace, String version, String prefix) {
		logger.log(Level.INFO, "Entering chkfileName method of USGAAPValidator");

		if (TargetNamespace.contains("http://taxonomies.xbrl.us/us-gaap")) {
			return 0;
		}

		if (TargetNamespace.contains("/"))
			TargetNamespace = TargetNamespace.substring(TargetNamespace.lastIndexOf('/') + 1);
		else if (TargetNamespace.contains("\\")) {
			TargetNamespace = TargetNamespace.substring(TargetNamespace.lastIndexOf('\\') + 1);
		}

		LinkbaseDocument temp = new LinkbaseDocument();
		temp.setPath(TargetNamespace);
		// Both conditions sit in one test, so a name that is absent from the linkbase list falls
		// through to the pattern checks.
		if (localDAO.getArrLinkbaseDocument().contains(temp) && ((LinkbaseDocument)localDAO.getArrLinkbaseDocument().get(localDAO.getArrLinkbaseDocument().indexOf(temp))).isRegistered()) {
			logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
			return 0;
		}

		try {
			String compName = TargetNamespace.substring(0, TargetNamespace.indexOf('-'));
			if (!compName.equals(prefix)) {
				logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
				return 1;
			} else {
				if (!version.equals("")) {
					try {
						SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
						ft.parse(TargetNamespace.substring(TargetNamespace.indexOf('-') + 1, TargetNamespace.indexOf('_')));
					} catch (Exception p) {
						return 1;
					}
				} else {
					try {
						SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
						ft.parse(TargetNamespace.substring(TargetNamespace.indexOf('-') + 1));
					} catch (Exception p) {
						return 1;
					}
				}
			}
		} catch (Exception p) {
			return 1;
		}

		String versionNo = TargetNamespace.substring(TargetNamespace.indexOf('_') + 1, TargetNamespace.indexOf('.'));

		if (!versionNo.equals(null) && !version.equals("") && !version.equals(versionNo)) {
			logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkfileName method of USGAAPValidator");
		return 0;
	}

	// Returns 1 when the href is malformed or cannot be resolved, otherwise 0; results are cached per file.
	private int checkUsGaapHref(String name) {
		// Names that mention ".xsd" or ".xml" are resolved. Other names get only the character
		// test in the else branch.
		logger.log(Level.INFO, "Entering chkUSGAAPhref method of USGAAPValidator");

		if (name.contains(".xsd") || name.contains(".xml")) {
			// The fragment is the text after the last '#', while name keeps the text before the
			// first '#'. A rejected fragment returns 1 at once and is not cached.
			if (name.contains("#")) {
				String fragment = name.substring(name.lastIndexOf("#") + 1);
				name = name.substring(0, name.indexOf("#"));
				if ((fragment.contains("(") || fragment.contains("\\") || fragment.contains("/"))) {
					logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
					return 1;
				}
			}

			// The cache is read with the name as it stands here. A slash path is stored under its
			// last segment, so later calls look it up under that segment.
			if (hrefStatus.containsKey(name)) {
				logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
				return ((Integer) hrefStatus.get(name)).intValue();
			}
			// Only names containing "http:" are probed over the network. Any other name, including
			// one using https, is resolved locally against SharedDAO's href list.
			if (!name.contains("http:")) {
				// A slash path is reduced to its last segment, which passes when any href-list
				// entry contains it. For example "../base/abc-20120331.xsd" is searched as
				// "abc-20120331.xsd".
				if (name.contains("/")) {
					name = name.substring(name.lastIndexOf("/") + 1);
					for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
						if (((String) SharedDAO.getHrefList().get(i)).contains(name)) {
							hrefStatus.put(name, Integer.valueOf(0));
							logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
							return 0;
						}
					}
					hrefStatus.put(name, Integer.valueOf(1));
					logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
					return 1;
				}

				// A backslash path must equal an href-list entry exactly. Containment is not
				// enough here.
				if (name.contains("\\")) {
					for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
						if (name.equals(SharedDAO.getHrefList().get(i))) {
							hrefStatus.put(name, Integer.valueOf(0));
							logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
							return 0;
						}
					}
					hrefStatus.put(name, Integer.valueOf(1));
					logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
					return 1;
				}

				// A bare file name passes without any lookup.
				hrefStatus.put(name, Integer.valueOf(0));
				logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
				return 0;
			}

			// Keeps the text after the last ';', or the whole name when there is none.
			name = name.substring(name.lastIndexOf(";") + 1);
			// setFollowRedirects is a static setting on HttpURLConnection, so it affects every
			// connection in the JVM. A 3xx response is returned as is and counts as resolvable.
			HttpURLConnection.setFollowRedirects(false);
			String url = name;
			try {
				URLConnection u = new URL(url).openConnection();
				if (u instanceof HttpURLConnection) {
					HttpURLConnection huc = (HttpURLConnection) u;
					// Connect and read each give up after three seconds.
					huc.setConnectTimeout(3000);
					huc.setReadTimeout(3000);
					huc.connect();
					int code = huc.getResponseCode();
					huc.disconnect();
					// Only these seven status codes count as unresolvable. Any other status, such
					// as 503 or 3xx, is stored as 0.
					if (code == HttpURLConnection.HTTP_BAD_REQUEST ||
							code == HttpURLConnection.HTTP_UNAUTHORIZED ||
							code == HttpURLConnection.HTTP_FORBIDDEN ||
							code == HttpURLConnection.HTTP_NOT_FOUND ||
							code == HttpURLConnection.HTTP_GONE ||
							code == HttpURLConnection.HTTP_INTERNAL_ERROR ||
							code == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
						hrefStatus.put(name, Integer.valueOf(1));
						logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
						return 1;
					}

					hrefStatus.put(name, Integer.valueOf(0));
					logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
					return 0;
				}

			} catch (IOException e) {
				hrefStatus.put(name, Integer.valueOf(0));
				return 0;
			}
		} else {
			// Here the whole name is scanned, not just the fragment. For example "dir/x#a" returns
			// 1, while "x#a" passes.
			if (name.contains("#") && 
					(name.contains("(") || name.contains("\\") || name.contains("/"))) {				
				hrefStatus.put(name, Integer.valueOf(1));
				logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
				return 1;
			}

		}
		// Reached by non-HTTP connections and by names outside the other branches. They are all
		// cached as 0.
		hrefStatus.put(name, Integer.valueOf(0));
		logger.log(Level.INFO, "Exiting chkUSGAAPhref method of USGAAPValidator");
		return 0;
	}

	/**
	 * Returns the element names, taken from the text after '#', of every concept reachable from
	 * the source of a dimensional all or notAll arc whose getShow() is not "true". The search runs
	 * over every extended link in definitionLink. On any exception, it logs and returns what it
	 * has gathered so far.
	 */
	private List getOpenHypercubeElements(LinkbaseDocument definitionLink) {
		logger.log(Level.INFO, "Entering getopenHypercubeElement method of USGAAPValidator");

		int i = 0;
		List elements = new ArrayList();
		try {
			List from = new ArrayList();
			List arcs = definitionLink.getArcs();
			List locs = (List) null;
			List asets = (List) null;
			String openHypercube = null;
			int cellcount = 0;
			for (i = 0; i < arcs.size(); i++) {
				XbrlInstance xbrl = (XbrlInstance) arcs.get(i);
				// In each extended link, getContexts() yields its Arc2 arcs and getUnits() yields
				// its Locators.
				locs = xbrl.getContexts();
				asets = xbrl.getUnits();
				for (int j = 0; j < locs.size(); j++) {
					// The arcrole is compared by exact string equality with the all and notAll
					// dimension arcrole URIs.
					if (((Arc2) locs.get(j)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/all") || ((Arc2) locs.get(j)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
						if (!((Arc2) locs.get(j)).getShow().equals("true"))
							from.addAll(collectTargets(((Arc2) locs.get(j)).getFromLabel(), locs));
					}
				}
				Locator aset = new Locator();
				// The list named from is never reset, so labels gathered in earlier extended links
				// are matched again against the locators of each later link.
				for (int m = 0; m < from.size(); m++) {
					// One probe Locator is reused, and only its id changes. Matching goes through
					// Locator.equals.
					aset.setId((String) from.get(m));
					if (asets.contains(aset)) {
						String elementName = ((Locator) asets.get(asets.indexOf(aset))).getHref();
						elements.add(elementName.substring(elementName.indexOf('#') + 1));
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in getopenHypercubeElement method of USGAAPValidator:", e);
		}

		logger.log(Level.INFO, "Exiting getopenHypercubeElement method of USGAAPValidator");
		return elements;
	}

	/**
	 * Collects the labels reachable from the given from label in a single forward pass. Because of
	 * the single pass, a grandchild is found only when its parent's arc comes earlier in the list.
	 * For example, arcs [A→B, B→C] from A give [B, C], but [B→C, A→B] gives only [B]. Labels
	 * reached twice are added twice.
	 */
	private List collectTargets(String from, List locs) {
		logger.log(Level.INFO, "Entering getToList method of USGAAPValidator");

		List elements = new ArrayList();
		for (int i = 0; i < locs.size(); i++) {
			if (from.equals(((Arc2) locs.get(i)).getFromLabel())) {
				elements.add(((Arc2) locs.get(i)).getToLabel());
			} else if (elements.contains(((Arc2) locs.get(i)).getFromLabel())) {
				elements.add(((Arc2) locs.get(i)).getToLabel());
			}
		}
		logger.log(Level.INFO, "Exiting getToList method of USGAAPValidator");
		return elements;
	}

	/**
	 * Returns 0 when the first presentation linkbase that holds an extended link equal to
	 * extendedlink also lists the dimension locator in that link, and 1 otherwise. A linkbase is
	 * treated as presentation when its first extended link's prefix contains "presentationLink".
	 * An empty getArcs() list makes get(0) throw.
	 */
	private int checkDimensionInPresentation(Locator dimension, XbrlInstance extendedlink, List arcs) {
		logger.log(Level.INFO, "Entering chkDimensioninpresentation method of USGAAPValidator");

		List extendedLinks = (List) null;
		XbrlInstance ext = null;
		List lineItems = (List) null;
		Locator dim = null;

		for (int i = 0; i < arcs.size(); i++) {
			extendedLinks = ((LinkbaseDocument) arcs.get(i)).getArcs();
			if (((XbrlInstance) extendedLinks.get(0)).getPrefix().contains("presentationLink")) {
				// The return happens here, so later presentation linkbases that hold the same link
				// are never consulted.
				if (extendedLinks.contains(extendedlink)) {
					if (((XbrlInstance) extendedLinks.get(extendedLinks.indexOf(extendedlink))).getUnits().contains(dimension)) {
						logger.log(Level.INFO, "Exiting chkDimensioninpresentation method of USGAAPValidator");
						return 0;
					}
					logger.log(Level.INFO, "Exiting chkDimensioninpresentation method of USGAAPValidator");
					return 1;
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkDimensioninpresentation method of USGAAPValidator");
		return 1;
	}

	/**
	 * Returns 0 when some definition linkbase holds the matching extended link, that link has the
	 * element's locator, and some arc targets that locator's label. It returns 1 otherwise. Unlike
	 * the presentation check, a miss moves on to the next linkbase.
	 */
	private int checkElementInDefinition(Locator element, XbrlInstance extendedlink, List definitionlinks) {
		logger.log(Level.INFO, "Entering chkelementinDefinition method of USGAAPValidator");

		List extendedLinks = (List) null;
		XbrlInstance ext = null;
		Locator e = null;
		String strc = null;
		List arcs = (List) null;
		for (int i = 0; i < definitionlinks.size(); i++) {
			extendedLinks = ((LinkbaseDocument) definitionlinks.get(i)).getArcs();
			if (((XbrlInstance) extendedLinks.get(0)).getPrefix().contains("definitionLink")) {
				if (extendedLinks.contains(extendedlink)) {
					ext = (XbrlInstance) extendedLinks.get(extendedLinks.indexOf(extendedlink));
					List locs = ext.getUnits();
					arcs = ext.getContexts();
					if (locs.contains(element)) {
						// The locator's getId() serves as its label. It is compared with arc
						// to-labels only, so an element that is only ever an arc source returns 1.
						strc = ((Locator) locs.get(locs.indexOf(element))).getId();
						for (int j = 0; j < arcs.size(); j++) {
							if (((Arc2) arcs.get(j)).getToLabel().equals(strc)) {
								logger.log(Level.INFO, "Exiting chkelementinDefinition method of USGAAPValidator");
								return 0;
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkelementinDefinition method of USGAAPValidator");
		return 1;
	}

	/**
	 * Same search as checkElementInDefinition, except that the element also counts as present when
	 * it is the source of an arc. Dimension members that only have children therefore pass.
	 */
	private int checkDimElementInDefinition(Locator element, XbrlInstance extendedlink, List definitionlinks) {
		logger.log(Level.INFO, "Entering chkDimElementinDefinition method of USGAAPValidator");

		List extendedLinks = (List) null;
		XbrlInstance ext = null;
		Locator e = null;
		String strc = null;
		List arcs = (List) null;

		for (int i = 0; i < definitionlinks.size(); i++) {
			extendedLinks = ((LinkbaseDocument) definitionlinks.get(i)).getArcs();
			if (((XbrlInstance) extendedLinks.get(0)).getPrefix().contains("definitionLink")) {
				if (extendedLinks.contains(extendedlink)) {
					ext = (XbrlInstance) extendedLinks.get(extendedLinks.indexOf(extendedlink));
					List locs = ext.getUnits();
					arcs = ext.getContexts();
					if (locs.contains(element)) {
						strc = ((Locator) locs.get(locs.indexOf(element))).getId();
						for (int j = 0; j < arcs.size(); j++) {
							if (((((Arc2) arcs.get(j)).getToLabel().equals(strc)) || ((Arc2) arcs.get(j)).getFromLabel().equals(strc))) {
								logger.log(Level.INFO, "Exiting chkDimElementinDefinition method of USGAAPValidator");
								return 0;
							}
						}
					}
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkDimElementinDefinition method of USGAAPValidator");
		return 1;
	}

	/**
	 * Looks in matching presentation links for the arc running from the to locator to the from
	 * locator. It records a "lineItemOrder" error for each sibling arc under the same parent whose
	 * order value, read from getNamespace() as a double, is greater than the matched arc's. For
	 * example, with arcs P→A at 1.0 (matched) and P→B at 2.0, one error is recorded.
	 */
	private void checkLineItemInPresentation(Locator from, Locator to, XbrlInstance extendedlink, List arcs, TreeMap fileMap) {
		logger.log(Level.INFO, "Entering chkLineIteminpresentation method of USGAAPValidator");

		List extendedLinks = (List) null;
		XbrlInstance ext = null;
		List lineItems = (List) null;
		List arclinks = (List) null;
		Locator i1 = null;
		Locator i2 = null;
		Locator dim = null;
		boolean flag = false;
		boolean flag2 = false;
		String strc = "";
		String stru = "";
		for (int i = 0; i < arcs.size(); i++) {
			extendedLinks = ((LinkbaseDocument) arcs.get(i)).getArcs();
			if (((XbrlInstance) extendedLinks.get(0)).getPrefix().contains("presentationLink")) {
				if (extendedLinks.contains(extendedlink)) {
					ext = (XbrlInstance) extendedLinks.get(extendedLinks.indexOf(extendedlink));
					lineItems = ext.getUnits();
					arclinks = ext.getContexts();

					// Both locators must be in the same extended link. Otherwise the link is
					// skipped without any error.
					if (lineItems.contains(from) && lineItems.contains(to)) {
						strc = ((Locator) lineItems.get(lineItems.indexOf(from))).getId();
						stru = ((Locator) lineItems.get(lineItems.indexOf(to))).getId();
						for (int j = 0; j < arclinks.size(); j++) {
							if (((Arc2) arclinks.get(j)).getFromLabel().equals(stru) &&
									((Arc2) arclinks.get(j)).getToLabel().equals(strc)) {
								for (int k = 0; k < arclinks.size(); k++) {
									if (((Arc2) arclinks.get(k)).getFromLabel().equals(stru)) {
										// Double.parseDouble throws NumberFormatException for a
										// non-numeric order. Nothing here catches it, so the
										// exception goes to the caller.
										if (Double.parseDouble(((Arc2) arclinks.get(k)).getNamespace()) > Double.parseDouble(((Arc2) arclinks.get(j)).getNamespace())) {
											ErrorModel.addErrorCode("lineItemOrder", fileMap,	" lineItem: " + strc + " extendedLink: " + ext.getIdentifier() + "!!" + ((Arc2) arclinks.get(j)).getLine());
										}
									}
								}
								flag2 = true;
								// Only the first matching arc per link is examined. Other
								// linkbases holding an equal extended link are still scanned.
								break;
							}
						}
					}
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkLineIteminpresentation method of USGAAPValidator");
	}

	/**
	 * Walks the arcs like collectTargets. It also appends each arc's order, read from
	 * getNamespace(), to the caller's values list, one per arc whether or not the arc matched, so
	 * values grows by locs.size(). A non-numeric order throws NumberFormatException.
	 */
	private List collectToListWithValues(String from, List locs, List values) {
		logger.log(Level.INFO, "Entering getToList method of USGAAPValidator");

		List elements = new ArrayList();
		for (int i = 0; i < locs.size(); i++) {
			values.add(Double.valueOf(Double.parseDouble(((Arc2) locs.get(i)).getNamespace())));
			if (from.equals(((Arc2) locs.get(i)).getFromLabel())) {
				elements.add(((Arc2) locs.get(i)).getToLabel());
			} else if (elements.contains(((Arc2) locs.get(i)).getFromLabel())) {
				elements.add(((Arc2) locs.get(i)).getToLabel());
			}
		}
		logger.log(Level.INFO, "Exiting getToList method of USGAAPValidator");

		return elements;
	}

	/**
	 * Returns 0 when the concept named by the href fragment is found in a schema whose name
	 * matches the href's file name ignoring case, and that concept's getId() is "true" or its
	 * getBalance() is "xbrli:tuple". It returns 1 otherwise, including when the schema or the
	 * concept is missing.
	 */
	private int checkAxisChildAbstract(Locator axisChild) {
		logger.log(Level.INFO, "Entering chkAxisChildAbstract method of USGAAPValidator");

		String fileObj = null;
		List files = localDAO.getArrSchemaDocument();
		// A href without '#' throws here. Nothing in this method catches it.
		String path = axisChild.getHref().substring(0, axisChild.getHref().indexOf("#"));
		String elementId = axisChild.getHref().substring(axisChild.getHref().indexOf("#") + 1);

		Concept element = new Concept();
		element.setName(elementId);
		Object props = null;
		Object names = null;
		Object attrs = null;
		List footnotes = (List) null;
		Concept footnote = null;

		String prefixName = "";
		if (path.contains("\\"))
			prefixName = path.substring(path.lastIndexOf("\\") + 1);
		else if (path.contains("/"))
			prefixName = path.substring(path.lastIndexOf("/") + 1);
		else {
			prefixName = path;
		}

		int index = -1;

		for (int i = 0; i < files.size(); i++) {
			// Unlike getSubstitutionGroup, schemas are matched by case-insensitive name
			// comparison, and every schema with that name is searched.
			if (((Report) files.get(i)).getName().equalsIgnoreCase(prefixName)) {
				footnotes = ((Report) files.get(i)).getFootnotes();
				for (int j = 0; j < footnotes.size(); j++) {
					if (footnotes.contains(element)) {
						footnote = (Concept) footnotes.get(footnotes.indexOf(element));
						if (footnote.getId().equals("true")) {
							logger.log(Level.INFO, "Exiting chkAxisChildAbstract method of USGAAPValidator");
							return 0;
						}
						if (footnote.getBalance().equals("xbrli:tuple")){	
							logger.log(Level.INFO, "Exiting chkAxisChildAbstract method of USGAAPValidator");
							return 0;
						}
					}
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkAxisChildAbstract method of USGAAPValidator");
		return 1;
	}

	private Concept getElement(String element, List schemadocs) {
		logger.log(Level.INFO, "Entering getElement method of USGAAPValidator");

		// The probe has both name fields set to the same value, so the match depends on whichever
		// of them Concept.equals compares.
		Concept e = new Concept();
		e.setName2(element);
		e.setName(element);
		Object props = null;
		int index = -1;
		Report fileObj = null;
		for (int i = 0; i < schemadocs.size(); i++) {
			fileObj = (Report) schemadocs.get(i);
			// Schemas with no concepts are skipped. The first schema that holds an equal Concept
			// wins, and null means no schema has one.
			if (fileObj.getFootnotes().size() > 0) {
				index = -1;
				if (fileObj.getFootnotes().contains(e)) {
					index = fileObj.getFootnotes().indexOf(e);
					logger.log(Level.INFO, "Exiting getElement method of USGAAPValidator");
					return (Concept) fileObj.getFootnotes().get(index);
				}
			}
		}
		logger.log(Level.INFO, "Exiting getElement method of USGAAPValidator");
		return null;
	}

	/**
	 * Returns 1 for "" or the exact uppercase text "NULL", and 0 for anything else. A null
	 * argument throws NullPointerException.
	 */
	private int isEmptyOrNull(String value) {
		return !value.equals("") && !value.equals("NULL") ? 0 : 1;
	}
}
