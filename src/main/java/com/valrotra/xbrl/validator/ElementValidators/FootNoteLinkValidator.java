/*
 * Runs rule checks over the footnote links of the instance document held by a LocalDAO and records
 * each failure as a rule code in a per-file error map built by ErrorModel.addFile. Four public
 * entry points each walk the links from getFootnotes. The first fills FRIS, US GAAP and XBRL maps
 * together, gated by the dao's CHK switches, and the other three cover FRIS only, XBRL and US
 * GAAP. They pass single checks to private helpers, most of which return 0 for a pass and 1 or 2
 * for a kind of failure. Most error details are a value, then "!!", then the source line. State
 * kept across calls is the dao and the href result cache used by the US GAAP pass.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FootNoteLinkValidator {
	private static Logger logger = Logger.getLogger(FootNoteLinkValidator.class);
	LocalDAO dao;
	String roleUri;
	String arcroleUri;

	ArrayList footNoteLinks = new ArrayList();
	ArrayList arcs = new ArrayList();
	ArrayList locators = new ArrayList();
	
	/**
	 * Per-instance map from an href to the Integer result of checkHrefValidity (1 for invalid, 0
	 * otherwise), so a repeated href can be answered without repeating the list search or the HTTP
	 * request.
	 */
	private HashMap hrefCache = new HashMap();

	/**
	 * Leaves dao null, so the validate methods need an instance built with the LocalDAO
	 * constructor.
	 */
	public FootNoteLinkValidator() {
		logger.log(Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteLinkValidator.");
		roleUri = "";
		arcroleUri = "";
		logger.log(Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteLinkValidator.");
	}

	/**
	 * The dao supplies the instance document and the CHKFRIS, CHKUSGAAP and CHKXBRL switches read
	 * by validateFootNoteLinkForCommonValidator.
	 */
	public FootNoteLinkValidator(LocalDAO dao) {
		logger.log(Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteLinkValidator.");

		this.dao = dao;

		roleUri = "";
		arcroleUri = "";

		logger.log(Level.INFO,
				"Entering Constructor, with no parameters, of FootNoteLinkValidator.");
	}

	/**
	 * @param frisMessages
	 * @param usgaapMessages
	 * @param xbrlMessages
	 */
	public void validateFootNoteLinkForCommonValidator(HashMap frisMessages, HashMap usgaapMessages, HashMap xbrlMessages) {
		// Makes one pass over every footnote link for three rule sets at once: link role, arcrole
		// consistency, each arc's kind and arcrole, and each locator's kind. A finding goes only
		// to the maps whose dao switch is on, so one failed check can add two codes, such as
		// fris_2.9.5 and 60526a for an empty role.
		logger.log(Level.INFO, "Entering validateFootNoteLinkForCommonValidator method of FootNoteLinkValidator");
		
		try {

			ValidationContext doc = dao.getInstanceDocument();
			List rules = null;
			rules = doc.getFootnotes();
			// All three maps are keyed by the same HTML-escaped document name, one per message
			// set.
			TreeMap errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getName()), frisMessages);
			TreeMap usgaaperrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getName()), usgaapMessages);
			TreeMap xbrlerrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getName()), xbrlMessages);

			for (int ruleholder = 0; ruleholder < rules.size(); ruleholder++) {
				// checkLinkRole gives 1 for an empty role and 2 for any role other than the
				// standard link role; the else-if calls it again on the same link when the first
				// result is not 1.
				if (checkLinkRole((FootNoteLink) rules.get(ruleholder)) == 1) {
					if(dao.isCHKFRIS()){
						ErrorModel.addErrorCode("fris_2.9.5", errors, ((FootNoteLink) rules
								.get(ruleholder)).getRole()+ "!!"+ ((FootNoteLink) rules.get(ruleholder)).getLine());
					}
					if(dao.isCHKUSGAAP()) {
						ErrorModel.addErrorCode("60526a", usgaaperrors,
						"");
					}
						
				} else if (checkLinkRole((FootNoteLink) rules
						.get(ruleholder)) == 2) {
					if(dao.isCHKFRIS()){
						ErrorModel.addErrorCode("fris_2.9.3b", errors,
						"");
					}
					
				}


				// Flags the whole link once if any arc's arcrole differs from the first arc's;
				// links with zero or one arc pass.
				if (checkArcRoleConsistency((FootNoteLink) rules
						.get(ruleholder)) == 1) {
					if(dao.isCHKFRIS()){
						ErrorModel.addErrorCode("fris_2.9.4", errors,
							((FootNoteLink) rules.get(ruleholder)).getRole()+ "!!"+ ((FootNoteLink) rules.get(ruleholder)).getLine());
					}
					if(dao.isCHKUSGAAP()){
						ErrorModel.addErrorCode("usgaap_footnote_8", usgaaperrors,
							"");
					}
					
				}

				// For a FootNoteLink, getResources yields the Arc2 entries and getArcs yields the
				// Locator entries; the casts below rely on that pairing.
				List arcs = ((FootNoteLink) rules.get(ruleholder))
						.getResources();

				// perform arc checks
				for (int archolder = 0; archolder < arcs.size(); archolder++) {
					
					// An arc passes only when getOrder is exactly "arc"; any other value, the
					// empty string included, is reported as fris_2.9.1a with the arc's to-label
					// and line.
					if(((Arc2) arcs.get(archolder)).getOrder().equals("arc")){
					}else{
						if(dao.isCHKFRIS()){
							ErrorModel.addErrorCode("fris_2.9.1a", errors,
								((Arc2) arcs.get(archolder)).getToLabel()+ "!!"+ ((Arc2) arcs.get(archolder)).getLine());
						}
						
					}
					
					
					// The result is kept in a local so the arcrole is tested once: 1 (empty
					// arcrole) goes to both the XBRL and US GAAP maps, 2 (an arcrole other than
					// the two accepted ones) only to US GAAP, both under 60530.
					int arcRoleCheck = checkArcRole((Arc2) arcs.get(archolder));
					if (arcRoleCheck == 1) {
						
						if(dao.isCHKXBRL()){
							ErrorModel.addErrorCode("xbrl_footnote_6", xbrlerrors,
								((Arc2) arcs.get(archolder)).getToLabel()+ "!!"+ ((Arc2) arcs.get(archolder)).getLine());
						}
						if(dao.isCHKUSGAAP()){
							ErrorModel.addErrorCode("60530", usgaaperrors,
									((Arc2) arcs.get(archolder)).getArcrole()+ "!!"+ ((Arc2) arcs.get(archolder)).getLine());
						}
						
					} else if (arcRoleCheck == 2) {
						if(dao.isCHKUSGAAP()){
							ErrorModel.addErrorCode("60530", usgaaperrors,
								((Arc2) arcs.get(archolder)).getArcrole()+ "!!"+ ((Arc2) arcs.get(archolder)).getLine());
						}
					}
	
				}

				// perform locator checks
				if(dao.isCHKFRIS()){
					List locators = ((FootNoteLink) rules.get(ruleholder))
							.getArcs();
					for (int fnholder = 0; fnholder < locators.size(); fnholder++) {
						// A locator passes only when getTitle is exactly "locator"; otherwise
						// fris_2.9.1c is recorded with its id and line.
						if(((Locator) locators.get(fnholder)).getTitle().equals("locator")){
							
						}else{
							ErrorModel.addErrorCode("fris_2.9.1c", errors,
							((Locator) locators.get(fnholder)).getId()+ "!!"+ ((Locator) locators.get(fnholder)).getLine());
						}
					}
				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteLinkForCommonValidator method of FootNoteLinkValidator:",
					e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting validateFootNoteLinkForCommonValidator method of FootNoteLinkValidator");
	}
	
	
	
	/**
	 * FRIS-only pass with no dao switches: child element names (2.9.1), link type, arcs with an
	 * empty namespace (2.9.7) and duplicate arcs (2.9.8), all written to the one map built from
	 * frisMessages.
	 */
	public void validateFootNoteLink(HashMap frisMessages) {
		logger.log(Level.INFO,
				"Entering validateFootNoteLink method of FRISValidator...");
		try {

			ValidationContext doc = dao.getInstanceDocument();
			List rules = null;
			rules = doc.getFootnotes();

			TreeMap errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getName()), frisMessages);

			for (int ruleholder = 0; ruleholder < rules.size(); ruleholder++) {

				// Rule 2.9.1
				List footnotes = ((FootNoteLink) doc.getFootnotes().get(
						ruleholder)).getFootNotes();
				// getFootNotes holds the link's child element names; whitespace nodes ("#text")
				// and empty names are skipped before checkChildElementName, so only the three
				// link: names pass.
				for (int holder = 0; holder < footnotes.size(); holder++) {
					if (!((String) footnotes.get(holder)).equals("#text")
							&& !((String) footnotes.get(holder)).equals("")) {
						if (checkChildElementName((String) footnotes
								.get(holder)) == 1) {
							ErrorModel.addErrorCode("fris_2.9.1", errors,
								(String) footnotes.get(holder) + "!!"+ ((FootNoteLink) doc.getFootnotes().get(ruleholder)).getLine());
				
						}
					}
				}

				// Link type must be extended
				if (checkLinkType((FootNoteLink) rules.get(ruleholder)) == 1) {
					ErrorModel.addErrorCode("fris_footnoteLink_type", errors,
							((FootNoteLink) rules.get(ruleholder)).getRole()+ "!!"+ ((FootNoteLink) rules.get(ruleholder)).getLine());
				}

				// Rule 2.9.7
				checkArcOrder((FootNoteLink) rules.get(ruleholder), errors);

				// Rule 2.9.8
				checkDuplicateArcs((FootNoteLink) rules.get(ruleholder), errors);

			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteLink method of FRISValidator:",
					e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO,
		"Exiting validateFootNoteLink method of FRISValidator.");
	}

	/**
	 * Checks that the footnote link is of type extended.
	 * 
	 * @param footnoterule
	 * @return
	 */
	private int checkLinkType(FootNoteLink footnoterule) {
		logger.log(Level.INFO,
				"Entering chkType, of FootNoteLinkValidator.");

		// Case-insensitive, so "Extended" also passes.
		if (footnoterule.getType().equalsIgnoreCase("extended")) {
			logger.log(Level.INFO,
					"Exiting chkType, of FootNoteLinkValidator.");

			return 0;

		} else {
			logger.log(Level.INFO,
					"Exiting chkType, of FootNoteLinkValidator.");

			return 1;
		}
	}

	/**
	 * 2.9.8
	 * @param footnoterule
	 * @param errors
	 * @return
	 */
	private int checkDuplicateArcs(FootNoteLink footnoterule, TreeMap errors) {
		logger.log(
				Level.INFO,
				"Entering checkorder, with FootNoteLink parameter, of FootNoteLinkValidator.");

		// Compares every unordered pair of arcs once (temp starts after holder) and treats two
		// arcs as duplicates when both from-label and namespace match. The earlier arc of each
		// pair is reported, so three matching arcs give pairs 0-1, 0-2 and 1-2 and three
		// fris_2.9.8 codes, two of them for arc 0. Findings go only into errors; the return value
		// is always 0.
		for (int holder = 0; holder < footnoterule.getResources().size(); holder++) {
			for (int temp = holder + 1; temp < footnoterule.getResources()
					.size(); temp++) {
				if (((Arc2) footnoterule.getResources().get(holder))
						.getFromLabel().equals(
								((Arc2) footnoterule.getResources().get(temp))
										.getFromLabel()) &&
										((Arc2) footnoterule.getResources().get(holder))
										.getNamespace().equals(
												((Arc2) footnoterule.getResources().get(temp))
														.getNamespace())) {
					logger.log(
							Level.INFO,
							"Exiting checkorder, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");
					
					ErrorModel.addErrorCode("fris_2.9.8", errors,
							((Arc2) footnoterule.getResources().get(holder))
							.getToLabel() + "!!"+ ((Arc2) footnoterule.getResources().get(holder)).getLine());
				}
			}
		}

		logger.log(Level.INFO,
				"Exiting checkorder, with FootNoteLink parameter, of FootNoteLinkValidator.");

		return 0;
	}

	/**
	 * 2.9.7
	 * @param footnoteRule
	 * @param errors
	 * @return
	 */
	private int checkArcOrder(FootNoteLink footnoteRule, TreeMap errors) {
		logger.log(
				Level.INFO,
				"Entering checkorder, with FootNoteLink parameter, of FootNoteLinkValidator.");

		int blankOrderFound = 0;
		// An arc with an empty getNamespace counts as blank; the counter is already positive at
		// the first such arc, so that arc alone is reported under fris_2.9.7 with a "To = " prefix
		// and the method returns 1, leaving later blank arcs of the link unreported.
		for (int holder = 0; holder < footnoteRule.getResources().size(); holder++) {
			if (((Arc2) footnoteRule.getResources().get(holder)).getNamespace()
					.equals("")) {
				blankOrderFound++;
			}

			if (blankOrderFound > 0) {
				logger.log(
						Level.INFO,
						"Exiting checkorder, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");

				ErrorModel.addErrorCode("fris_2.9.7", errors,
						"To = "
								+ ((Arc2) footnoteRule.getResources().get(
										holder)).getToLabel() + "!!"+ ((Arc2) footnoteRule.getResources().get(holder)).getLine());
				return 1;
			}
		}
		logger.log(Level.INFO,
				"Exiting checkorder, with FootNoteLink parameter, of FootNoteLinkValidator.");
		return 0;
	}

	/**
	 * check arc role
	 * @param footNoteRule
	 * @return
	 */
	private int checkArcRoleConsistency(FootNoteLink footNoteRule) {
		logger.log(
				Level.INFO,
				"Entering chkarcrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		// Starts at index 1 because each arc is compared with arc 0; for arcroles A, A, B it
		// returns 1 at index 2.
		for (int holder = 1; holder < footNoteRule.getResources().size(); holder++) {
			// Iterate through the entire arcs list to disallow multiple
			// values
			if (!((Arc2) footNoteRule.getResources().get(0)).getArcrole()
					.equals(
							((Arc2) footNoteRule.getResources().get(holder))
									.getArcrole())) {
				logger.log(
						Level.INFO,
						"Exiting chkarcrole, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");

				return 1;
			}
		}

		logger.log(
				Level.INFO,
				"Exiting chkarcrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		return 0;
	}


	/**
	 * check Footnotelink's role
	 * @param footNoteRule
	 * @return
	 */
	private int checkLinkRole(FootNoteLink footNoteRule) {
		logger.log(Level.INFO,
				"Entering chkrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		// The empty case returns before the standard-role comparison, so results 1 and 2 never
		// overlap.
		if (footNoteRule.getRole().equals("")) {
			logger.log(Level.INFO,
					"Exiting chkrole, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");

			return 1;

		} else if (!footNoteRule.getRole().equals("http://www.xbrl.org/2003/role/link")) {
			logger.log(Level.INFO,
					"Exiting chkrole, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");

			return 2;
		}

		logger.log(Level.INFO,
				"Exiting chkrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		return 0;
	}

	/**
	 * Footnote Link Locator Checks: 0 if the locator points to a fact of this
	 * document, 1 if no fact matches, 2 if it points to another document.
	 * @return int
	 */
	private int checkLocatorTarget(Locator loc, List facts, String instanceDocName) {
		logger.log(Level.INFO,
				"Entering chkrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		int found = 0;
		// With no "#", indexOf gives -1 and the +1 makes the substring start at 0, so the whole
		// href becomes the fact id; "#f1" gives id "f1" and an empty document part, while
		// "other.xml#f1" gives document "other.xml".
		String cropId = loc.getHref().substring(
				loc.getHref().indexOf("#") + 1);
		String locDoc = loc.getHref().indexOf("#") < 0 ? loc.getHref() : loc.getHref().substring(0,loc.getHref().indexOf("#"));
		// An empty document part means a same-document reference; a non-empty one that differs
		// from the instance name, ignoring case, returns 2 without looking at the facts.
		if(!locDoc.isEmpty() && !locDoc.equalsIgnoreCase(instanceDocName)) {
			logger.log(Level.INFO,
			"Exiting chkrole, with FootNoteLink parameter, from if condition of FootNoteLinkValidator.");
			
			return 2;
		}

		// Linear scan with an exact, case-sensitive id match; falling through to 1 means no fact
		// in the list has that id.
		for (int holder = 0; holder < facts.size(); holder++) {
			if (((Fact2) facts.get(holder)).getIdentifier().equals(cropId)) {
				logger.log(Level.INFO,
						"Exiting chkrole, with FootNoteLink parameter, from else condition of FootNoteLinkValidator.");
				return 0;
			}
		}

		logger.log(Level.INFO,
				"Exiting chkrole, with FootNoteLink parameter, of FootNoteLinkValidator.");

		return 1;
	}

	/**
	 * check Arc Role
	 * @param arcRule
	 * @return
	 */
	private int checkArcRole(Arc2 arcRule) {
		logger.log(
				Level.INFO,
				"Entering chkFootNoteLinkArcRole, with Arcs parameter, of FootNoteLinkValidator.");

		// Only the exact fact-footnote and fact-explanatoryFact arcrole strings give 0; an empty
		// arcrole gives 1 and any other value 2.
		if (arcRule.getArcrole().equals("")) {
			logger.log(
					Level.INFO,
					"Exiting chkFootNoteLinkArcRole, with Arcs parameter, from first if of FootNoteLinkValidator.");

			return 1;

		} 
		else if(!arcRule.getArcrole().equals("http://www.xbrl.org/2003/arcrole/fact-footnote") &&
								  
				!arcRule.getArcrole().equals("http://www.xbrl.org/2009/arcrole/fact-explanatoryFact")){
			logger.log(
					Level.INFO,
					"Exiting chkFootNoteLinkArcRole, with Arcs parameter, from second if of FootNoteLinkValidator.");

			return 2;
		}

		logger.log(
				Level.INFO,
				"Exiting chkFootNoteLinkArcRole, with Arcs parameter, of FootNoteLinkValidator.");

		return 0;
	}


	/**
	 * Checks the local name of an arc.
	 * @return int
	 */
	private int checkArcLocalName(Arc2 arcRule) {
		logger.log(
				Level.INFO,
				"Entering chkFootNoteLinkLocalNameArcs, with Arcs parameter, of FootNoteLinkValidator.");

		// Only an order value of exactly "resource" fails; every other value, empty included,
		// returns 0.
		if (arcRule.getOrder().equals("resource")) {
			logger.log(
					Level.INFO,
					"Exiting chkFootNoteLinkLocalNameArcs, with Arcs parameter, of FootNoteLinkValidator.");

			return 1;
		}

		logger.log(
				Level.INFO,
				"Exiting chkFootNoteLinkLocalNameArcs, with Arcs parameter, of FootNoteLinkValidator.");

		return 0;
	}

	/**
	 * Checks the local name of a locator.
	 * @return int
	 */
	private int checkLocatorLocalName(Locator locRule) {
		logger.log(
				Level.INFO,
				"Entering chkFootNoteLinkLocalNameLocator, with Locator parameter, of FootNoteLinkValidator.");

		// Only a title of exactly "resource" fails; any other title returns 0.
		if (locRule.getTitle().equals("resource")) {
			logger.log(
					Level.INFO,
					"Exiting chkFootNoteLinkLocalNameLocator, with Locator parameter, from if condition of FootNoteLinkValidator.");

			return 1;

		}
		
		logger.log(
				Level.INFO,
				"Exiting chkFootNoteLinkLocalNameLocator, with Locator parameter, of FootNoteLinkValidator.");

		return 0;
	}

	/**
	 * Supporting Operation for rule (2.9.1) combined with USGAAP rule (60527)
	 * check footNoteLink's Child Element Names 
	 * @param elementName
	 * @return
	 */
	private int checkChildElementName(String elementName) {
		logger.log(Level.INFO,
				"Entering USGAAPchkFootnoteLinkchild,  of FootNoteLinkValidator.");

		// Exact, prefix-sensitive match, so the same element under any other prefix returns 1.
		if (elementName.equals("link:footnote") || elementName.equals("link:footnoteArc") || elementName.equals("link:loc")) {
			logger.log(Level.INFO,
					"Exiting USGAAPchkFootnoteLinkchild,  of FootNoteLinkValidator.");
			
			return 0;
		} else {

			logger.log(Level.INFO,
					"Exiting USGAAPchkFootnoteLinkchild,  of FootNoteLinkValidator.");

			return 1;
		}
	}

	/**
	 * USGAAP rule 60532
	 * check HREF Fragment
	 * @param locator
	 * @return
	 */
	private int checkLocatorHrefFragment(Locator locator) {
		logger.log(Level.INFO,
				"Entering chkEDGAARFootNoteLinkHref,  of FootNoteLinkValidator.");

		// Passes only when "#" is the first character: "#f1" gives 0, "doc.xml#f1" gives 1, and an
		// href with no "#" (index -1) gives 1.
		if (locator.getHref().indexOf("#") != 0) {
			logger.log(Level.INFO,
					"Exiting chkEDGAARFootNoteLinkHref,  of FootNoteLinkValidator.");

			return 1;
		} else {
			logger.log(Level.INFO,
					"Exiting chkEDGAARFootNoteLinkHref,  of FootNoteLinkValidator.");

			return 0;
		}
	}

	/**
	 * Rule 60531 (arc order checks)
	 * @param arc
	 * @return
	 */
	private int checkArcOrderMissing(Arc2 arc) {
		logger.log(Level.INFO,
				"Entering chkEDGAARFootNoteLinkOrder,  of FootNoteLinkValidator.");

		// An empty getNamespace counts as a missing order and returns 1.
		if (arc.getNamespace().equals("")) {
			logger.log(Level.INFO,
					"Exiting chkEDGAARFootNoteLinkOrder,  of FootNoteLinkValidator.");

			return 1;
		} else {
			logger.log(Level.INFO,
					"Exiting chkEDGAARFootNoteLinkOrder,  of FootNoteLinkValidator.");

			return 0;
		}
	}

	/**
	 *  Rule 60533
	 * @param locator
	 * @param arcs
	 * @return
	 */
	private int checkMustContainFact(FootNote locator, List arcs) {
		logger.log(Level.INFO,
				"Entering chkEDGAARFootNoteLinkMustContainFact,  of FootNoteLinkValidator.");

		// The footnote passes when at least one arc's to-label equals its label; with an empty arc
		// list it always returns 1.
		for (int arctemp = 0; arctemp < arcs.size(); arctemp++) {
			if (((Arc2) arcs.get(arctemp)).getToLabel().equals(locator.getLabel())) {
				logger.log(Level.INFO,
						"Exiting chkEDGAARFootNoteLinkMustContainFact,  of FootNoteLinkValidator.");

				return 0;
			}
		}
		
		logger.log(Level.INFO,
				"Exiting chkEDGAARFootNoteLinkMustContainFact,  of FootNoteLinkValidator.");

		return 1;
	}

	/**
	 * XBRL rules  
	 * @return void
	 */
	public void validateFootNoteLinkForXBRL(HashMap messages) {
		logger.log(Level.INFO,
				"Entering validateFootNoteLinkForXBRL of FootNoteLinkValidator.");

		// The link list, fact list and error map are built before the try, so an exception while
		// building them reaches the caller instead of being logged.
		List footNotelinks = dao.getInstanceDocument()
				.getFootnotes();

		// Consolidate net list of facts
		List allFacts = new ArrayList();
		// Locator targets are matched against this combined list only: the document's columns plus
		// the children of every page, each page cast to Fact2.
		allFacts.addAll(dao.getInstanceDocument().getColumns());
		for (int pageIndex = 0; pageIndex < dao.getInstanceDocument()
				.getPages().size(); pageIndex++) {
			allFacts.addAll(((Fact2) dao.getInstanceDocument().getPages().get(pageIndex))
					.getChildren());
		}

		TreeMap errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()),
				messages);

		try {

			// A null footnote list skips all checks; for each link, getArcs gives its Locators and
			// getResources its Arc2 arcs.
			if (footNotelinks != null) {

				for (int footNotelink = 0; footNotelink < footNotelinks
						.size(); footNotelink++) {

					ArrayList locators = ((FootNoteLink) footNotelinks
							.get(footNotelink)).getArcs();
					ArrayList arcs = ((FootNoteLink) footNotelinks
							.get(footNotelink)).getResources();
					ArrayList fn = ((FootNoteLink) footNotelinks
							.get(footNotelink)).getLocators();

					for (int locCount = 0; locCount < locators.size(); locCount++) {

						//Footnote Link Locator Checks
						int locatorTargetCheck = checkLocatorTarget((Locator) locators.get(locCount), allFacts, dao.getInstanceDocument().getName());
						if (locatorTargetCheck == 1) {
							ErrorModel.addErrorCode("xbrl_footnote_1", errors,
									((Locator) locators.get(locCount)).getHref()
											+ "!!"
											+ ((Locator) locators.get(locCount))
													.getLine());
						}
						else if (locatorTargetCheck == 2) {
							ErrorModel.addErrorCode("xbrl_footnote_9", errors,
									((Locator) locators.get(locCount)).getHref()
											+ "!!"
											+ ((Locator) locators.get(locCount))
													.getLine());
						}
						
						if (checkLocatorLocalName((Locator) locators
								.get(locCount)) == 1) {
							
							ErrorModel.addErrorCode("xbrl_footnote_2", errors,
									((Locator) locators.get(locCount)).getHref()
											+ "!!"
											+ ((Locator) locators.get(locCount))
													.getLine());
						}
						// The length guard keeps substring(0,1) from throwing on an empty id; an
						// id such as "1abc" starts with a digit and is reported.
						if(((Locator) locators.get(locCount)).getId().length() > 0 && ((Locator) locators.get(locCount)).getId().substring(0,1).matches("\\d")){
							ErrorModel.addErrorCode("xbrl_2.1_4.11.1.1", errors,
									((Locator) locators.get(locCount)).getHref()
											+ "!!"
											+ ((Locator) locators.get(locCount))
													.getLine());
						}

					}

					// Footnote Link Arcs Checks
					for (int arcCount = 0; arcCount < arcs.size(); arcCount++) {
						if (checkArcLocalName((Arc2) arcs.get(arcCount)) == 1) {
							ErrorModel.addErrorCode("xbrl_footnote_8", errors,
									((Arc2) arcs.get(arcCount)).getToLabel()
											+ "!!"
											+ ((Arc2) arcs.get(arcCount))
													.getLine());

						}
					}
				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteLinkXBRL of FootNoteLinkValidator"
							+ e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateFootNoteLinkXBRL of FootNoteLinkValidator.");
	}

	/**
	 * USGAAP rules
	 * @param messages
	 * @return void
	 */
	public void validateFootNoteForUSGAAP(HashMap messages) {
		logger.log(Level.INFO,
				"Entering validateFootNoteForUSGAAP of FootNoteLinkValidator.");

		try {

			// Per link, in order: child element names (60527, whose detail is the name alone with
			// no line), then each FootNote from getLocators, then each Locator from getArcs, then
			// each Arc2 from getResources.
			TreeMap errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()),
					messages);

			List allPages = dao.getInstanceDocument().getColumns();

			Object fact = null;

			for (int footnoteLink = 0; footnoteLink < dao.getInstanceDocument()
					.getFootnotes().size(); footnoteLink++) {

				List footNotes = ((FootNoteLink) dao.getInstanceDocument()
						.getFootnotes().get(footnoteLink)).getFootNotes();

				for (int footnote = 0; footnote < footNotes.size(); footnote++) {

					if (!((String) footNotes.get(footnote)).equals("#text")
							&& !((String) footNotes.get(footnote)).equals("")) {
						if (checkChildElementName((String) footNotes
								.get(footnote)) == 1) {
							ErrorModel.addErrorCode("60527", errors,
									(String) footNotes.get(footnote));
						}

					}
				}
				
				//Footnote Link Locator Checks
				ArrayList locators = ((FootNoteLink) dao.getInstanceDocument()
						.getFootnotes().get(footnoteLink)).getLocators();
				for (int holder = 0; holder < locators.size(); holder++) {

					// Rule 60904: a resource must not be blank
					if ( ((FootNote) locators.get(holder)).getRole().equals("resource")
							&& (isBlankOrNull(((FootNote) locators.get(holder)).getText())) == 1) {
						
						// Reported only when the role is exactly "resource" and the text is empty
						// or the literal "NULL"; a "resource" with any other text passes.
						ErrorModel.addErrorCode("60904", errors,
								((FootNote) locators.get(holder)).getLabel()
										+ "!!"
										+ ((FootNote) locators.get(holder))
												.getLine());
					}

					// Each footnote must be the to-label target of some arc in the same link,
					// taken from that link's getResources.
					if (checkMustContainFact(
							(FootNote) locators.get(holder),
							((FootNoteLink) dao.getInstanceDocument()
									.getFootnotes().get(footnoteLink))
									.getResources()) == 1) {
						
						ErrorModel.addErrorCode("60533", errors,
								((FootNote) locators.get(holder)).getLabel()
										+ "!!"
										+ ((FootNote) locators.get(holder))
												.getLine());
					}
					
					// Character encoding check
					if(CommonValidator.findInvalidAsciiChars(((FootNote) locators.get(holder)).getHref()).size() >0){
						// However many invalid characters findInvalidAsciiChars finds in the href,
						// one 5020101 code is added.
						ErrorModel.addErrorCode("5020101", errors,
								((FootNote) locators.get(holder)).getLabel()
								+ "!!"
								+ ((FootNote) locators.get(holder)).getLine());
					}

				}
				
				// Footnote Link Arcs Checks
				ArrayList arcs = ((FootNoteLink) dao.getInstanceDocument()
						.getFootnotes().get(footnoteLink)).getArcs();
				// A locator can fail both the href validity check (60306) and the leading-fragment
				// check (60532), adding two codes.
				for (int holder = 0; holder < arcs.size(); holder++) {
					// Href attribute validation
					if (checkHrefValidity(((Locator) arcs.get(holder)).getHref()) == 1) {
						ErrorModel.addErrorCode("60306", errors,
								((Locator) arcs.get(holder)).getHref()
								+ "!!"
								+ ((Locator) arcs.get(holder))
								.getLine());

					}
					// The href attribute of a locator must start with a fragment identifier
					if (checkLocatorHrefFragment((Locator) arcs.get(holder)) == 1) {
						ErrorModel.addErrorCode("60532", errors,
								((Locator) arcs.get(holder)).getId()
										+ "!!"
										+ ((Locator) arcs.get(holder))
												.getLine());

					}
				}
				
				// Arc order checks
				ArrayList resources = ((FootNoteLink) dao.getInstanceDocument()
						.getFootnotes().get(footnoteLink)).getResources();
				for (int holder = 0; holder < resources.size(); holder++) {

					if (checkArcOrderMissing((Arc2) resources.get(holder)) == 1) {
						ErrorModel.addErrorCode("60531", errors,
								((Arc2) resources.get(holder)).getToLabel()
												+ "!!"
												+ ((Arc2) resources.get(holder))
														.getLine());

					}

				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteForUSGAAP of FootNoteLinkValidator..."
							+ e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateFootNoteForUSGAAP of FootNoteLinkValidator.");
	}


	/**
	 * Returns 1 when the value is blank or "NULL".
	 * @return int
	 */
	private int isBlankOrNull(String href) {
		
		// Exact, case-sensitive match on "" or "NULL", so "null" or a string of spaces returns 0.
		if (href.equals("") || href.equals("NULL")) {
			
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns 1 for an href judged invalid and 0 otherwise, storing each answer in hrefCache. An
	 * href naming a schema or XML file is judged by its fragment syntax, then by file name against
	 * SharedDAO.getHrefList for relative paths, or by HTTP status for http: addresses. Any other
	 * href fails only when it has a "#" and contains '(', '\' or '/'.
	 */
	private int checkHrefValidity(String href) {
		if(href.contains(".xsd") || href.contains(".xml")) {
			if(href.contains("#")) {
				// The fragment is taken after the last "#" but the document part is cut at the
				// first; e.g. "a.xsd#x/y" gives fragment "x/y", fails, and is cached under
				// "a.xsd#x/y".
				String hrefSubString = href.substring(href.lastIndexOf("#")+1);
				href = href.substring(0, href.indexOf("#"));
				// A fragment containing '(', '\' or '/' is invalid
				if(hrefSubString.contains("(") || hrefSubString.contains("\\") || hrefSubString.contains("/")){
					hrefCache.put(href + "#" + hrefSubString, 1);
					return 1;
				}
			}
			
			// The cache is consulted only after the fragment test, keyed by the href with its
			// fragment removed.
			if(hrefCache.containsKey(href)) {
				return ((Integer) hrefCache.get(href)).intValue();
			}
			
			// For a relative path with '/', only the last segment must occur inside some listed
			// href; e.g. "dir/a.xsd" passes if any entry contains "a.xsd".
			if(!href.contains("http:")) {
				if(href.contains("/")) {
					String subHref = href.substring(href.lastIndexOf("/")+1);
					for(int i=0; i< SharedDAO.getHrefList().size(); i++) {
						if(((String) SharedDAO.getHrefList().get(i)).contains(subHref)) {
							hrefCache.put(href, 0);
							return 0;
						}
					}
					//If it is not matched with previous schemas , return 1
					hrefCache.put(href, 1);
					return 1;
				}
				// With '\' and no '/', the whole href must equal a listed entry exactly; a bare
				// file name with neither separator always passes.
				if(href.contains("\\")) {
					for(int i=0; i< SharedDAO.getHrefList().size(); i++) {
						if(href.equals(SharedDAO.getHrefList().get(i))) {
							hrefCache.put(href, 0);
							return 0;
						}
					}
					//If it is not matched with previous schemas , return 1
					hrefCache.put(href, 1);
					return 1;
				}
				hrefCache.put(href, 0);
				return 0;
				
			}
			// Drops any text before "http:", so both the request and the cache key start at the
			// scheme.
			href = href.substring(href.indexOf("http:"));

			// setFollowRedirects is a static switch for every HttpURLConnection in the JVM; with
			// it off, a redirect status reaches the switch below and counts as valid.
			HttpURLConnection.setFollowRedirects(false);
			String urlGot=href;
			try 
			{
				URL url = new URL(urlGot);
				// Hosts that are empty or resolve to a loopback, wildcard, site-local, link-local
				// or multicast address get 0 without a connection being opened.
				if (isInternalAddress(url.getHost())) {
					hrefCache.put(href, 0);
					return 0;
				}
				URLConnection conn = url.openConnection();
				if(conn instanceof HttpURLConnection) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;
					// Three-second connect and read timeouts bound the wait; a timeout is an
					// IOException and so yields 0.
					httpConn.setConnectTimeout(3000);
					httpConn.setReadTimeout(3000);
					httpConn.connect();
					int resp = httpConn.getResponseCode();
					httpConn.disconnect();
						// Only 400, 401, 403, 404, 410, 500 and 501 make the href invalid; every
						// other status, including redirects and 503, counts as valid.
						switch (resp) {
					case HttpURLConnection.HTTP_NOT_FOUND:
					case HttpURLConnection.HTTP_BAD_REQUEST:
					case HttpURLConnection.HTTP_UNAUTHORIZED:
					case HttpURLConnection.HTTP_FORBIDDEN:
					case HttpURLConnection.HTTP_GONE:
				    case HttpURLConnection.HTTP_INTERNAL_ERROR:
				    case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
				    	hrefCache.put(href, 1);
						return 1;
				    default:
				    	hrefCache.put(href, 0);
						return 0;
					}
				}
				
			} catch (IOException e) 
			{
				// Malformed URLs, unresolvable hosts and network failures are all IOExceptions
				// here, so each counts as valid and is cached as 0.
				hrefCache.put(href, 0);
				return 0;
			}
				
		} else {
			// For hrefs not naming a schema or XML file, '(', '\' or '/' anywhere in the href
			// fails it once a "#" is present, not only inside the fragment.
			if(href.contains("#")){
				if(href.contains("(") || href.contains("\\") || href.contains("/")) {
					hrefCache.put(href, 1);
					return 1;
				}
			}
		}

		// Reached by other hrefs that pass the fragment test, and by an http: URL whose connection
		// is not an HttpURLConnection.
		hrefCache.put(href, 0);
		return 0;
	}

	/**
	 * A null or empty host counts as internal; otherwise each address the host resolves to is
	 * tested, and one match is enough. A resolution failure throws UnknownHostException, which the
	 * caller's IOException handler turns into 0.
	 */
	private static boolean isInternalAddress(String host) throws IOException {
		if (host == null || host.isEmpty()) {
			return true;
		}
		for (InetAddress address : InetAddress.getAllByName(host)) {
			if (address.isAnyLocalAddress() || address.isLoopbackAddress()
					|| address.isSiteLocalAddress() || address.isLinkLocalAddress()
					|| address.isMulticastAddress()) {
				return true;
			}
		}
		return false;
	}


}
