/*
 * Checks the footnote links of the instance document held by the LocalDAO and records rule codes
 * through ErrorModel. Each public validate method reads the links, walks their locators as
 * FootNote objects and their resources as Arc2 objects, and calls private helpers that return 1
 * for a failed check and 0 for a pass. A failed check adds an error code whose detail joins a
 * label or title and a line number with "!!". Both validate methods read localDAO, so they need an
 * instance built with the one-argument constructor.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FootNoteValidator {

	private static Logger logger = Logger.getLogger(FootNoteValidator.class);

	String lastFrom;
	String lastTo;
	String lastRole;
	String lastLang;
	String lastType;

	private LocalDAO localDAO;

	/**
	 * Stores the DAO that supplies the instance document and the FRIS and US-GAAP switches. The
	 * last* fields start as empty strings rather than null.
	 */
	public FootNoteValidator(LocalDAO localDao) {

		logger.log(
				Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteValidator.");
		localDAO = localDao;
		lastFrom = "";
		lastTo = "";
		lastRole = "";
		lastLang = "";
		lastType = "";

		logger.log(
				Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteValidator.");

	}

	/* To validate footnote element */
	public void validateFootNoteForCommonValidator(HashMap fileValidationTabMap,
			HashMap overrideValidationTabMap) {

		// Runs the FRIS and US-GAAP checks on every locator of every footnote link. FRIS findings
		// go into the document's map in fileValidationTabMap and US-GAAP findings into its map in
		// overrideValidationTabMap. Both maps are keyed by the HTML-escaped document name.
		logger.log(
				Level.INFO,
				"Entering validateFootNoteForCommonValidator, of FootNoteValidator.");
		

		ValidationContext vc = localDAO.getInstanceDocument();

		//Get footNoteLinks 
		List footNoteLinks = vc.getFootnotes();

		TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(vc.getName()),
				fileValidationTabMap);

		TreeMap errorMap1 = ErrorModel.addFile(StringEscapeUtils.escapeHtml(vc.getName()),
				overrideValidationTabMap);

		for (int i = 0; i < footNoteLinks.size(); i++) {

			List locators = ((FootNoteLink)footNoteLinks.get(i)).getLocators();

			for (int j = 0; j < locators.size(); j++) {

				/*
				 * To check that the footnote element is of resource type.
				 */
				if (localDAO.isCHKFRIS() && !((FootNote) locators.get(j)).getTitle().equals("resource")) {
					// The title comparison is case-sensitive, so "Resource" is also reported as
					// fris_2.9.1b.
					ErrorModel
							.addErrorCode(
									"fris_2.9.1b",
									errorMap,
									((FootNote) locators.get(j)).getLabel()
											+ "!!"
											+ ((FootNote) locators.get(j))
													.getLine());
				}

				/* To check footnote role value */
				if (chkFootNoteRole(((FootNote) locators.get(j))) == 1) {

					// A non-standard role is counted once for each enabled taxonomy, so with both
					// switches on one locator produces both fris_2.9.2 and 60528.
					if (localDAO.isCHKFRIS()) {
						ErrorModel
								.addErrorCode(
										"fris_2.9.2",
										errorMap,
										((FootNote) locators.get(j)).getLabel()
												+ "!!"
												+ ((FootNote) locators.get(j))
														.getLine());
					}

					if (localDAO.isCHKUSGAAP()) {
						ErrorModel
								.addErrorCode(
										"60528",
										errorMap1,
										((FootNote) locators.get(j)).getLabel()
												+ "!!"
												+ ((FootNote) locators.get(j))
														.getLine());
					}
				}

			}
		}

		logger.log(
				Level.INFO,
				"Exiting validateFootNoteForCommonValidator, of FootNoteValidator.");

	}

	/**
	 * Leaves localDAO unset, so instances built this way cannot run the validate methods.
	 */
	public FootNoteValidator() {

		logger.log(
				Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteValidator.");
		lastFrom = "";
		lastTo = "";
		lastRole = "";
		lastLang = "";
		lastType = "";

		logger.log(
				Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteValidator.");
	}

	/**
	 * Returns 1 when the title is not exactly "resource" (case-sensitive) and 0 when it matches.
	 */
	private int chkFootNoteType(FootNote footNoteObj) {

		logger.log(
				Level.INFO,
				"Entering chkFootNoteType, with FootNote parameter, of FootNoteValidator.");

		if (!footNoteObj.getTitle().equals("resource")) {
			logger.log(
					Level.INFO,
					"Exiting chkFootNoteType, with FootNote parameter, from if condition of FootNoteValidator.");
			return 1;
		}
		logger.log(
				Level.INFO,
				"Exiting chkFootNoteType, with FootNote parameter, of FootNoteValidator.");

		return 0;
	}

	/**
	 * The role is compared to the standard XBRL 2.1 footnote role ignoring case, so an upper-case
	 * spelling of the same URI passes and any other role returns 1.
	 */
	private int chkFootNoteRole(FootNote footNoteObj) {
		logger.log(
				Level.INFO,
				"Entering chkFootNoteRole, with FootNote parameter, of FootNoteValidator.");
		if (!footNoteObj.getRole().equalsIgnoreCase(
				"http://www.xbrl.org/2003/role/footnote")) {

			logger.log(
					Level.INFO,
					"Exiting chkFootNoteRole, with FootNote parameter, from if condition of FootNoteValidator.");

			return 1;
		}

		logger.log(
				Level.INFO,
				"Exiting chkFootNoteRole, with FootNote parameter, of FootNoteValidator.");
		return 0;
	}

	/**
	 * Returns 0 when the footnote's lang equals any key of langDetail, ignoring case. For example,
	 * "EN-us" matches the key "en-US". An empty map makes every footnote fail. The keys are cast
	 * to String.
	 */
	private int chkFootNoteLang(FootNote footnoteObj, HashMap langDetail) {
		logger.log(
				Level.INFO,
				"Entering chkFootNoteLang, with FootNote and LangDetail parameters, of FootNoteValidator.");
		boolean checkLang = false;

		for (Object rowKey : langDetail.keySet()) {
			if (footnoteObj.getLang().compareToIgnoreCase((String)rowKey) == 0) {

				checkLang = true;
				break;
			}
		}

		if (!checkLang) {
			logger.log(Level.INFO,
					"Exiting chkFootNoteLang, with FootNote and LangDetail parameters, from if condition of FootNoteValidator.");
			return 1;
		}
		logger.log(
				Level.INFO,
				"Exiting chkFootNoteLang, with FootNote and LangDetail parameters, of FootNoteValidator.");
		return 0;
	}

	/**
	 * Accepts only the exact, case-sensitive "en-US", so "en-us" or "en" returns 1.
	 */
	private int chkUSGAAPFootNoteLang(FootNote footNote) {
		logger.log(
				Level.INFO,
				"Entering USGAAPFootNoteLang, with FootNote parameter, of FootNoteValidator.");
		if (footNote.getLang().equals("en-US")) {
			logger.log(
					Level.INFO,
					"Exiting USGAAPFootNoteLang, with FootNote parameter, of FootNoteValidator, return 0");
			return 0;
		} else {
			logger.log(
					Level.INFO,
					"Exiting USGAAPFootNoteLang, with FootNote parameter, of FootNoteValidator, return 1");
			return 1;
		} 
	}

	/**
	 * Traces toLabel back to a fact. It finds a resource arc with that to-label, takes the arc's
	 * from-label, finds the Locator in the arc list with that id, and matches the href fragment
	 * against the fact identifiers. It returns 0 on the first fact found and 1 if none is found.
	 */
	private int chkUSGAAPfootNoteforFact(String toLabel, List fact,
			FootNoteLink footNoteLink) {

		logger.log(
				Level.INFO,
				"Entering chkUSGAAPfootNoteforFact, of FootNoteValidator.");
		String fromlabel;

		List resources = footNoteLink.getResources();
		List locElement = footNoteLink.getArcs();

		for (int h = 0; h < resources.size(); h++) {

			if (toLabel.equals(((Arc2) resources.get(h)).getToLabel())) {
				fromlabel = ((Arc2) resources.get(h)).getFromLabel();
				for (int i = 0; i < locElement.size(); i++) {

					if (fromlabel.equals(((Locator) locElement.get(i)).getId())) {

						// An href with no "#" gives indexOf -1, so substring(0) keeps the whole
						// href. For example, "a.xml#f1" yields "f1".
						String identifier = ((Locator) locElement.get(i))
								.getHref().substring(
										((Locator) locElement.get(i)).getHref()
												.indexOf("#") + 1);

						for (int j = 0; j < fact.size(); j++) {

							if (identifier.equals(((Fact2) fact.get(j))
									.getIdentifier())) {

								logger.log(
										Level.INFO,
										"Exiting chkUSGAAPfootNoteforFact, of FootNoteValidator.");
								return 0;
							}
						}
					}
				}
			}

		}
		logger.log(Level.INFO, "Exiting chkUSGAAPfootNoteforFact, of FootNoteValidator.");
		return 1;
	}

	/**
	 * Builds a probe Locator carrying only fromLabel as its id, so the contains result depends on
	 * how Locator defines equals. Returns 0 if found and 1 if not.
	 */
	private int chkFootNoteFrom(String fromLabel, List locatorList) {

		logger.log(Level.INFO,
				"Entering chkFootNoteFrom, of FootNoteValidator.");

		Locator loc;
		loc = new Locator();
		loc.setId(fromLabel);

		if (locatorList.contains(loc)) {

			logger.log(Level.INFO, "Exiting chkFootNoteFrom, of FootNoteValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkFootNoteFrom, of FootNoteValidator.");
			return 1;
		}
	}

	/**
	 * Same probe approach as chkFootNoteFrom, but matches on a FootNote whose href alone is set to
	 * toLabel.
	 */
	private int chkFootNoteTo(String toLabel, List footnoteList) {

		logger.log(Level.INFO, "Entering chkFootNoteTo, of FootNoteValidator.");

		FootNote footNote = new FootNote();
		footNote.setHref(toLabel);

		if (footnoteList.contains(footNote)) {

			logger.log(Level.INFO, "Exiting chkFootNoteTo, of FootNoteValidator.");
			return 0;

		} else {
			logger.log(Level.INFO, "Exiting chkFootNoteTo, of FootNoteValidator.");
			return 1;
		}
	}

	/**
	 * Counts the arcs with the same from- and to-label as arc. Because arc itself sits in the list
	 * it is counted once, so only a count above 1 marks a duplicate. For arcs A→B, A→B, A→C, each
	 * A→B returns 1 and A→C returns 0.
	 */
	private int chkFootNoteArcDuplicate(List arcList, Arc2 arc) {

		logger.log(Level.INFO,
				"Entering chkFootNoteArcDuplicate, of FootNoteValidator.");
		Arc2 tempArc;
		tempArc = null;
		int arcCount = 0;

		for (int i = 0; i < arcList.size(); i++) {

			tempArc = (Arc2) arcList.get(i);
			if (tempArc.getFromLabel().equals(arc.getFromLabel())
					&& tempArc.getToLabel().equals(arc.getToLabel())) {
				arcCount++;
			}
		}
		if (arcCount > 1) {
			logger.log(Level.INFO, "Exiting chkFootNoteArcDuplicate, of FootNoteValidator.");
			return 1;
		}

		logger.log(Level.INFO, "Exiting chkFootNoteArcDuplicate, of FootNoteValidator.");
		return 0;
	}

	/**
	 * Runs the XBRL 2.1 footnote checks. Each locator is checked for a "resource" title and a
	 * known language. Each resource arc is checked for a primary node on fact-footnote arcs, a
	 * target footnote, and a duplicate from/to pair.
	 */
	public void validateFootNoteLinkXBRL(HashMap validationTabMap) {

		logger.log(Level.INFO,
				"Entering validateFootNoteLinkXBRL of FootNoteValidator.");

		String fcId;
		fcId = null;
		int footNoteType = 0;
		List footnotes = null;
		footnotes = localDAO.getInstanceDocument().getFootnotes();

		List factIds;

		factIds = new ArrayList();
		factIds.addAll(localDAO.getInstanceDocument().getColumns());
		for (int i = 0; i < localDAO.getInstanceDocument().getPages()
				.size(); i++) {
			factIds.addAll(((Fact2) localDAO.getInstanceDocument().getPages().get(i))
					.getChildren());

		}
		TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDAO
				.getInstanceDocument().getName()), validationTabMap);

		// Any exception is logged and ends the whole scan. Codes already added stay in errorMap,
		// but later links are not checked. A null footnote list skips the scan entirely.
		try {

			List arc;
			List resource;
			List locator;

			if (footnotes != null) {

				for (int i = 0; i < footnotes.size(); i++) {

					arc = ((FootNoteLink)footnotes.get((i))).getArcs();
					resource = ((FootNoteLink)footnotes.get((i))).getResources();
					locator = ((FootNoteLink)footnotes.get((i))).getLocators();

					for (int j = 0; j < locator.size(); j++) {

						if (chkFootNoteType((FootNote) locator.get(j)) == 1) {
							ErrorModel.addErrorCode("xbrl_footnote_3", errorMap,
									((FootNote) locator.get(j)).getTitle()
											+ "!!"
											+ ((FootNote) locator.get(j))
													.getLine());
						}

						// SharedDAO.getLangDetail provides the accepted language codes as map
						// keys.
						footNoteType = chkFootNoteLang((FootNote) locator
								.get(j), SharedDAO.getLangDetail());

						if (footNoteType == 1) {
							ErrorModel.addErrorCode("xbrl_footnote_5", errorMap,
									((FootNote) locator.get(j)).getLabel() + "!!"
											+ ((FootNote) locator.get(j))
													.getLine());
						}
					}

					for (int k = 0; k < resource.size(); k++) {

						/*
						 * To check fact-footnote arc has primary item property
						 * arcrole=""http://www.xbrl.org/2003/arcrole/fact-footnote".
						 */

						String arcRole = ((Arc2) resource.get(k)).getArcrole();

						// Only arcroles ending in "fact-footnote" need a primary node. The
						// footnote-target and duplicate checks below apply to every arc regardless
						// of arcrole.
						if (arcRole.endsWith("fact-footnote")) {

							if (((Arc2) resource.get(k)).getPrimaryNode() == null) {

								ErrorModel
										.addErrorCode(
												"XBRL_2.1_4.11.1.3a",
												errorMap,
												((Arc2) resource.get(k))
														.getFromLabel()
														+ "!!"
														+ ((Arc2) resource
																.get(k))
																.getLine());
							}
							fcId = false+"";
						}
						/*
						 * To check the arc leads to a footnote element.
						 */
						if (((Arc2) resource.get(k)).getFootnote() == null) {

							ErrorModel
									.addErrorCode(
											"XBRL_2.1_4.11.1.3b",
											errorMap,
											((Arc2) resource.get(k))
													.getToLabel()
													+ "!!"
													+ ((Arc2) resource.get(k))
															.getLine());
						}

						/*
						 * To check there are not two arcs from a fact element
						 * to a footnote element.
						 */
						if (chkFootNoteArcDuplicate(resource,
								(Arc2) resource.get(k)) == 1) {

							ErrorModel
									.addErrorCode(
											"XBRL_2.1_4.11.1.3c",
											errorMap,
											((Arc2) resource.get(k))
													.getToLabel()
													+ "!!"
													+ ((Arc2) resource.get(k))
															.getLine());
						}

					}

				}
			}
		} catch (Exception e) {

			logger.log(Level.ERROR,
					"Error in validateFootNoteLinkForXBRL of FootNoteValidator"
							+ e);

		}

		logger.log(Level.INFO,
				"Exiting validateFootNoteLinkForXBRL of FootNoteValidator.");
	}
}
