/*
 * Runs locator checks over the linkbase and instance documents held by a LocalDAO and records
 * findings through ErrorModel. Each of the three public entry points walks the DAO's documents and
 * opens a per-file error tree with addFile. Each then calls private check methods that return
 * small int codes, where 0 means pass, and turns those codes into error codes whose detail is
 * joined to the locator's line number with "!!". Within a linkbase, getUnits supplies the locators
 * and getContexts supplies the Arc2 arcs. checkHrefURI resolves a locator's href against linkbase
 * or schema documents, and when a target file is not in the DAO's lists it reads the file and
 * appends it.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.DiscoverFiles;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.xml.xquery.XQException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LocatorValidator {

	private static Logger logger = Logger.getLogger(LocatorValidator.class);
	String lastLabel;
	String lastHref;
	String lastTitle;
	String lastType;

	private LocalDAO dao;

	ArrayList pending = new ArrayList();

	/**
	 * The DAO supplies every document the validators read, and checkHrefURI appends to its
	 * linkbase and schema lists any documents it has to load from disk.
	 */
	public LocatorValidator(LocalDAO dao) {

		logger.log(Level.INFO, "Entering Constructor, with no parameters, of LocatorValidator.");
		this.dao = dao;

		lastLabel = "";
		lastHref = "";
		lastTitle = "";
		lastType = "";
		logger.log(Level.INFO, "Exiting Constructor, with no parameters, of LocatorValidator.");

	}

	/**
	 * Reports duplicate hrefs (900-0018) and locators carrying a namespace (900-0037) in every
	 * linkbase document. In the five standard extended link kinds it also reports locators that no
	 * arc refers to (900-0010). Any exception ends the whole walk, so documents after the failing
	 * one go unchecked.
	 */
	public void validateLocatorForInconsistency(HashMap map) {

		logger.log(Level.INFO, "Entering validateLocatorForInconsistency method of LocatorValidator.");

		Locator locator = null;
		int i = -1;
		TreeMap treemap = null;
		ErrorModel errObj = null;
		List locatorlist = dao.getArrLinkbaseDocument();

		try {

			for (int m = 0; m < locatorlist.size(); m++) {
				// One error tree per linkbase document, keyed by its HTML-escaped path; all
				// findings for that document go into it.
				treemap = errObj
						.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) locatorlist.get(m)).getPath()), map);
				for (int l = 0; l < ((LinkbaseDocument) locatorlist.get(m)).getArcs().size(); l++) {
					// Each element of getArcs is an extended link: its units are the locators and
					// its contexts are the Arc2 arcs that reference them by label.
					List locatorlst = ((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l))
							.getUnits();
					ArrayList arcslist = ((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l))
							.getContexts();
					for (int s = 0; s < locatorlst.size(); s++) {

						// Both locators of a duplicated pair are reported, so two locators sharing
						// one href produce two 900-0018 entries.
						if (checkDuplicateHref((((Locator) locatorlst.get(s)).getHref()),
								(XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)) == 1) {
							errObj.addErrorCode("inconsistency_900-0018", treemap,
									((Locator) locatorlst.get(s)).getHref() + "!!" + ((Locator) locatorlst.get(s)).getLine());
						}

						int f = -1;
						// A null or empty namespace passes; any other value is reported with the
						// local name and the namespace.
						if (((Locator) locatorlst.get(s)).getNamespace() != null
								&& !((Locator) locatorlst.get(s)).getNamespace().equals("")) {
							errObj.addErrorCode("inconsistency_900-0037", treemap,
									((Locator) locatorlst.get(s)).getLocalName() + " Title : "
											+ ((Locator) locatorlst.get(s)).getNamespace() + "!!"
											+ ((Locator) locatorlst.get(s)).getLine());
						}

					}

					// The prefix tests use contains rather than equality and are independent of
					// each other, so a prefix matching several names runs the unused-locator pass
					// once per match and reports the same locator each time.
					if (((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)).getPrefix()
							.contains("labelLink")) {

						List unusedlocatorlst = locatorlst;
						for (int q = 0; q < unusedlocatorlst.size(); q++) {
							if (checkUnusedLocator((Locator) unusedlocatorlst.get(q), arcslist) == 1) {
								errObj.addErrorCode("inconsistency_900-0010", treemap,
										((Locator) unusedlocatorlst.get(q)).getId() + "!!"
												+ ((Locator) unusedlocatorlst.get(q)).getLine());
							}
						}
					}

					if (((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)).getPrefix()
							.contains("referenceLink")) {

						List unusedlocatorlst = locatorlst;
						for (int q = 0; q < unusedlocatorlst.size(); q++) {
							if (checkUnusedLocator((Locator) unusedlocatorlst.get(q), arcslist) == 1) {
								errObj.addErrorCode("inconsistency_900-0010", treemap,
										((Locator) unusedlocatorlst.get(q)).getId() + "!!"
												+ ((Locator) unusedlocatorlst.get(q)).getLine());
							}
						}
					}
					if (((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)).getPrefix()
							.contains("definitionLink")) {
						List unusedlocatorlst = locatorlst;
						for (int q = 0; q < unusedlocatorlst.size(); q++) {
							if (checkUnusedLocator((Locator) unusedlocatorlst.get(q), arcslist) == 1) {
								errObj.addErrorCode("inconsistency_900-0010", treemap,
										((Locator) unusedlocatorlst.get(q)).getId() + "!!"
												+ ((Locator) unusedlocatorlst.get(q)).getLine());
							}
						}
					}
					if (((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)).getPrefix()
							.contains("calculationLink")) {
						List unusedlocatorlst = locatorlst;
						for (int q = 0; q < unusedlocatorlst.size(); q++) {
							if (checkUnusedLocator((Locator) unusedlocatorlst.get(q), arcslist) == 1) {
								errObj.addErrorCode("inconsistency_900-0010", treemap,
										((Locator) unusedlocatorlst.get(q)).getId() + "!!"
												+ ((Locator) unusedlocatorlst.get(q)).getLine());
							}
						}
					}
					if (((XbrlInstance) ((LinkbaseDocument) locatorlist.get(m)).getArcs().get(l)).getPrefix()
							.contains("presentationLink")) {
						List unusedlocatorlst = locatorlst;
						for (int q = 0; q < unusedlocatorlst.size(); q++) {
							if (checkUnusedLocator((Locator) unusedlocatorlst.get(q), arcslist) == 1) {
								errObj.addErrorCode("inconsistency_900-0010", treemap,
										((Locator) unusedlocatorlst.get(q)).getId() + "!!"
												+ ((Locator) unusedlocatorlst.get(q)).getLine());
							}
						}
					}

				}

			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateLocatorForInconsistency method of LocatorValidator..." + e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateLocatorForInconsistency method of LocatorValidator.");
	}

	/**
	 * Returns 1 when the title is empty, 2 when it is anything other than "locator", and 0
	 * otherwise; validateLocatorForXBRL maps 1 and 2 to xbrl_locator_1 and xbrl_locator_2.
	 */
	private int checkType(Locator currentlocator) {

		logger.log(Level.INFO, "Entering chkType, with Locator parameter, of LocatorValidator.");

		if (((Locator) currentlocator).getTitle().equals("")) {
			logger.log(Level.INFO, "Exiting chkType, with Locator parameter, from first if of LocatorValidator.");
			return 1;
		}
		if (!((Locator) currentlocator).getTitle().equals("locator")) {
			logger.log(Level.INFO, "Exiting chkType, with Locator parameter, from second if of LocatorValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkType, with Locator parameter, of LocatorValidator.");
		return 0;
	}

	/**
	 * Returns 1 for an empty href and 2 when the href contains neither ".xsd" nor ".xml". The test
	 * matches a substring anywhere, so both "a.xml#x" and "a.xsd.bak" return 0. Only a result of 0
	 * leads the caller on to checkHrefURI.
	 */
	private int checkHref(Locator currentlocator) {

		logger.log(Level.INFO, "Entering chkHref, with Locator parameter, of LocatorValidator.");

		if (((Locator) currentlocator).getHref().equals("")) {
			logger.log(Level.INFO, "Exiting chkHref, with Locator parameter, from first if of LocatorValidator.");
			return 1;
		}
		if (!((Locator) currentlocator).getHref().contains(".xsd")
				&& !((Locator) currentlocator).getHref().contains(".xml")) {
			logger.log(Level.INFO, "Exiting chkHref, with Locator parameter, from second if of LocatorValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkHref, with Locator parameter, of LocatorValidator.");
		return 0;
	}

	/**
	 * Checks the locator id as a label: returns 2 for an empty id or the literal "NULL", 0 when
	 * the first character is an ASCII letter or underscore, and 1 otherwise. For example "_loc1"
	 * gives 0 and "1loc" gives 1, and a non-ASCII first letter also gives 1.
	 */
	private int checkLabel(Locator currentlocator) {

		logger.log(Level.INFO, "Entering chkLabel, with Locator parameter, of LocatorValidator.");

		String chkvalue = ((Locator) currentlocator).getId();

		// This test comes first because charAt(0) below would throw on an empty id.
		if (chkvalue.equals("") || chkvalue.equals("NULL")) {
			logger.log(Level.INFO, "Exiting chkLabel, with Locator parameter, from first if of LocatorValidator.");
			return 2;
		}

		else if ((chkvalue.charAt(0) >= 'A' && chkvalue.charAt(0) <= 'Z')
				|| (chkvalue.charAt(0) >= 'a' && chkvalue.charAt(0) <= 'z') || chkvalue.startsWith("_")) {
			logger.log(Level.INFO, "Exiting chkLabel, with Locator parameter, of LocatorValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkLabel, with Locator parameter, from second if of LocatorValidator.");
			return 1;
		}

	}

	/**
	 * Returns 1 if "locator" appears in the scheme of any extended link, or in the to, order or
	 * name field of any Arc, Arc2 or footnote element inside it, respectively; otherwise returns
	 * 0. A null arc list also yields 0, and the scan does not stop at the first hit.
	 */
	private int checkLocatorPresent(LinkbaseDocument linkBaseDoc) {
		logger.log(Level.INFO, "Entering chklocator, with LinkBaseDocument parameter, of LocatorValidator.");
		int flag = 0;
		if (linkBaseDoc.getArcs() != null) {
			for (int i = 0; i < linkBaseDoc.getArcs().size(); i++) {
				if (((XbrlInstance) linkBaseDoc.getArcs().get(i)).getScheme().equals("locator")) {
					flag = 1;
				}
				for (int j = 0; j < ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getFacts().size(); j++) {
					if (((Arc) ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getFacts().get(j)).getTo()
							.equals("locator")) {
						flag = 1;
					}
				}
				for (int j = 0; j < ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getContexts().size(); j++) {
					if (((Arc2) ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getContexts().get(j)).getOrder()
							.equals("locator")) {
						flag = 1;
					}
				}
				for (int j = 0; j < ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getFootNoteLinks().size(); j++) {
					if (((SchemaElement) ((XbrlInstance) linkBaseDoc.getArcs().get(i)).getFootNoteLinks().get(j))
							.getName().equals("locator")) {
						flag = 1;
					}
				}
			}
		}
		if (flag != 0) {
			logger.log(Level.INFO, "Exiting chklocator, with LinkBaseDocument parameter, from if condition of LocatorValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chklocator, with LinkBaseDocument parameter, of LocatorValidator.");
		return 0;
	}

	/**
	 * Returns the Arc2 list of the first extended link only, or null for an empty input; i is
	 * fixed at 0, so later entries are never consulted.
	 */
	private List getArcs(ArrayList arcslist) {

		logger.log(Level.INFO, "Entering getarcslist,  of LocatorValidator.");
		int i = 0;
		if (i < arcslist.size()) {
			logger.log(Level.INFO, "Exiting getarcslist,  of LocatorValidator.");
			return ((XbrlInstance) arcslist.get(i)).getContexts();
		}

		logger.log(Level.INFO, "Exiting getarcslist,  of LocatorValidator.");
		return null;

	}

	/**
	 * Same shape as getArcs, but returns the first extended link's locator list.
	 */
	private List getLocators(ArrayList arcslist) {
		logger.log(Level.INFO, "Entering getlocatorlist,  of LocatorValidator.");
		int i = 0;
		if (i < arcslist.size()) {
			logger.log(Level.INFO, "Exiting getlocatorlist,  of LocatorValidator.");
			return ((XbrlInstance) arcslist.get(i)).getUnits();
		}

		logger.log(Level.INFO, "Exiting getlocatorlist,  of LocatorValidator.");
		return null;

	}

	/**
	 * Returns 0 when the locator's id equals the from or to label of any arc, and 1 otherwise; an
	 * empty arc list yields 1. Any exception during the scan, such as a null id or a non-Arc2
	 * element, is logged and also yields 1, so the locator counts as unused.
	 */
	private int checkUnusedLocator(Locator currentlocator, List arcslist) {

		logger.log(Level.INFO, "Entering chkunusedlocator,  of LocatorValidator.");

		try {
			for (int j = 0; j < arcslist.size(); j++) {
				if (currentlocator.getId().equals(((Arc2) arcslist.get(j)).getFromLabel())
						|| currentlocator.getId().equals(((Arc2) arcslist.get(j)).getToLabel())) {
					logger.log(Level.INFO, "Exiting chkunusedlocator,  of LocatorValidator.");
					return 0;
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in chkunusedlocator method of LocatorValidator:", e);
		}

		logger.log(Level.INFO, "Exiting chkunusedlocator,  of LocatorValidator.");
		return 1;
	}

	/**
	 * Resolves the fragment of a locator href and returns 0 when the target is found or when the
	 * href ends in .xml or .xsd, leaving nothing to resolve. Returns 1 when the target file or
	 * element cannot be found, and 2 when the fragment is the bare element(/1) or yields neither a
	 * sequence number nor a name.
	 */
	private int checkHrefURI(Locator currentlocator) {

		logger.log(Level.INFO, "Entering chkHrefURI, with Locator parameter, of LocatorValidator.");

		int returnvalue = 0;
		int i = -1;
		String filename = null, href = null;

		// The part before '#' names the target file; the fragment is taken later from the full
		// href.
		if ((currentlocator).getHref().contains("#"))
			href = ((currentlocator).getHref().substring(0, (currentlocator).getHref().indexOf("#")));
		else
			href = (currentlocator).getHref();

		if (href != null) {
			filename = "";

			// Keeps only the last path segment, so "../gaap/a.xsd#x" yields "a.xsd".
			if (href.contains("/")) {
				filename = href.substring(href.lastIndexOf('/') + 1);
			} else if (href.contains("\\")) {
				filename = href.substring(href.lastIndexOf('\\') + 1);
			} else
				filename = href;

			String elementName = "";
			// An href ending in .xml or .xsd has no fragment, so it skips straight to returning 0.
			if (!(currentlocator.getHref().endsWith(".xml") || currentlocator.getHref().endsWith(".xsd"))) {
				// With no '#', indexOf gives -1 and the whole href becomes temp.
				String temp = currentlocator.getHref().substring(currentlocator.getHref().indexOf("#") + 1);

				int order = -1;
				String arcRole = null;

				// Child-sequence form: "element(/1/3)" gives order 3, read between the last
				// "element(/1/" and the last ')'. A non-numeric or malformed index leaves order at
				// -1.
				String orderHead = "element(/1/";
				if (temp.contains(orderHead)) {
					try {
						order = Integer.parseInt(
								temp.substring(temp.lastIndexOf(orderHead) + orderHead.length(), temp.lastIndexOf(")")));
					} catch (NumberFormatException nfe) {
						order = -1;
					} catch (IndexOutOfBoundsException ioe) {
						order = -1;
					}
				} else {
					if (temp.equals("element(/1)")) {
						logger.log(Level.INFO, "Exiting chkHrefURI, of LocatorValidator.");
						return 2;
					}
					// Scheme form: "element(Assets_id)" gives arcRole "Assets_id", the text
					// between the first '(' and the next ')'. Without a closing parenthesis,
					// arcRole stays null.
					if (temp.contains("element(")) {
						int close = temp.indexOf(")", temp.indexOf("(") + 1);
						if (close != -1) {
							arcRole = temp.substring(temp.indexOf("(") + 1, close);
						}
					}
					else{
						// Shorthand form: the whole fragment is taken as the element name.
						arcRole = temp;
					}
				}
				// Reached when neither a sequence number nor a name could be extracted, for
				// example from "element(/1/x)".
				if (order == -1 && arcRole == null) {
					logger.log(Level.INFO, "Exiting chkHrefURI, of LocatorValidator.");
					return 2;
				}
				// Linkbase targets are matched against the document's Arc objects: by sequence
				// when order was parsed, and by arcrole against arcRole.
				if (filename.contains(".xml")) {
					i = -1;
					// check for document in memory
					LinkbaseDocument tempDocument = new LinkbaseDocument();
					tempDocument.setPath(filename);
					if (dao.getArrLinkbaseDocument().contains(tempDocument)) {
						i = dao.getArrLinkbaseDocument().indexOf(tempDocument);
					}

					// if not in memory, read it from the file path
					if (i == -1) {
						// The newly read document is appended and its index is taken as the last
						// position, so a later lookup in the same list can find it without reading
						// the file again.
						LinkbaseDocument localDocument = DiscoverFiles.readLinkbaseFile(filename, dao.getFILEPATH(),
								dao);
						dao.getArrLinkbaseDocument().add(localDocument);
						i = dao.getArrLinkbaseDocument().size() - 1;
					}

					// check if element exists in linkbase document
					if (i != -1) {
						// the document is loaded
						List factlist = new ArrayList();
						// Facts from every extended link of the document are pooled, so a match in
						// any link counts.
						for (int j = 0; j < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
								.size(); j++) {
							factlist.addAll(((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
									.getArcs().get(j)).getFacts());
						}
						// Either test alone sets returnvalue to 1, and the arcRole loop runs even
						// after an order match.
						if (order != -1) {
							for (int j = 0; j < factlist.size(); j++) {
								if (order == ((Arc) factlist.get(j)).getSequence()) {
									returnvalue = 1;
									break;
								}
							}

						}
						for (int j = 0; j < factlist.size(); j++) {
							if (arcRole != null && arcRole.equals(((Arc) factlist.get(j)).getArcrole())) {
								returnvalue = 1;
								break;
							}
						}

					}

				}

				else if (filename.contains(".xsd")) {
					// Schema targets are looked up by name in the same way. If reading throws
					// XQException, i stays -1, nothing is checked and the method returns 1.
					i = -1;
					// check for document in memory
					Report tempDocument = new Report();
					tempDocument.setName(filename);
					if (dao.getArrSchemaDocument().contains(tempDocument)) {
						i = dao.getArrSchemaDocument().indexOf(tempDocument);
					}

					// if not in memory, read it from the file path
					if (i == -1) {
						try {
							Report localDocument = DiscoverFiles.readSchemaFile(filename, dao.getFILEPATH(), dao);
							dao.getArrSchemaDocument().add(localDocument);
							i = dao.getArrSchemaDocument().size() - 1;
						} catch (XQException xqex) {
							xqex.printStackTrace();
						}
					}

					// check if element exists in schema document
					if (i != -1) {
						// the document is loaded
						List orderList = ((Report) dao.getArrSchemaDocument().get(i)).getFootnotes();
						List contextList = ((Report) dao.getArrSchemaDocument().get(i)).getRoleRefs();
						List presList = ((Report) dao.getArrSchemaDocument().get(i)).getPresentations();

						// A probe Concept that carries only arcRole as its name, used with
						// contains against the footnote list.
						Concept element = new Concept();
						element.setName(arcRole);
						// Any exception in these lookups, such as a null name, leaves returnvalue
						// as it stood, so a failure before a match reports the target as not
						// found.
						try {

							// Order is matched against the concepts' order values. The name is
							// then checked against those concepts, then the role references, then
							// the presentation options, and each later check is skipped once
							// returnvalue is 1.
							if (order != -1) {
								for (int j = 0; j < orderList.size(); j++) {
									if (order == ((Concept) orderList.get(j)).getOrder()) {
										returnvalue = 1;
										break;
									}
								}

							}
							if (orderList.contains(element)) {
								returnvalue = 1;
							}

							if (returnvalue == 0) {

								if (!contextList.isEmpty()) {
									for (int c = 0; c < contextList.size(); c++) {
										if (((Context) contextList.get(c)).getName().equals(arcRole)) {
											returnvalue = 1;
											break;
										}
									}
								}
								if (!presList.isEmpty() && returnvalue == 0) {
									for (int p = 0; p < presList.size(); p++) {
										if (((Option) presList.get(p)).getName().equals(arcRole)) {
											returnvalue = 1;
											break;
										}
									}
								}
							}
						} catch (Exception e) {
						}
					}
				}
				// Also reached when the filename contains neither .xml nor .xsd, since returnvalue
				// is still 0 then.
				if (returnvalue == 0) {

					logger.log(Level.INFO, "Exiting chkHrefURI, of LocatorValidator.");
					return 1;
				}

			}

		}

		logger.log(Level.INFO, "Exiting chkHrefURI, with Locator parameter, of LocatorValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the locator's prefix is non-empty and differs from the standard link role
	 * URI; an empty prefix passes.
	 */
	private int checkRole(Locator currentloc) {

		if (!currentloc.getPrefix().equals("") && !currentloc.getPrefix().equals("http://www.xbrl.org/2003/role/link"))
			return 1;
		return 0;
	}

	/**
	 * Counts the locators in the extended link whose href equals currentloc. The locator being
	 * checked is among them, so a count above 1 means at least one other locator shares its href,
	 * and the method returns 1; otherwise it returns 0.
	 */
	private int checkDuplicateHref(String currentloc, XbrlInstance loc) {

		logger.log(Level.INFO, "Entering chkDuplicateLocHref, of LocatorValidator.");

		int k = 0;

		for (int j = 0; j < loc.getUnits().size(); j++) {
			if (currentloc.equals(((Locator) loc.getUnits().get(j)).getHref())) {
				k = k + 1;
			}
		}
		if (k > 1) {
			logger.log(Level.INFO, "Exiting chkDuplicateLocHref, of LocatorValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDuplicateLocHref, of LocatorValidator.");
			return 0;
		}
	}

	/**
	 * Checks every linkbase document that is not registered, or every document when the DAO is in
	 * import mode, reporting xbrl_locator_1 to xbrl_locator_8 per locator. The type, label and
	 * href checks all run for each locator, and any exception ends the walk for all remaining
	 * documents.
	 */
	public void validateLocatorForXBRL(HashMap map) {

		logger.log(Level.INFO, "Entering validateLocatorForXBRL method, of LocatorValidator.");

		TreeMap treemap = null;
		ErrorModel errObj = null;
		try {
			// The size is read again on each pass, so any documents that checkHrefURI adds to this
			// list during the loop are also visited.
			for (int m = 0; m < dao.getArrLinkbaseDocument().size(); m++) {
				if (!((LinkbaseDocument) dao.getArrLinkbaseDocument().get(m)).isRegistered() || dao.isIMPORT()) {

					treemap = errObj.addFile(StringEscapeUtils
							.escapeHtml(((LinkbaseDocument) dao.getArrLinkbaseDocument().get(m)).getPath()), map);
					for (int l = 0; l < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(m)).getArcs()
							.size(); l++) {
						List locatorlst = ((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(m))
								.getArcs().get(l)).getUnits();
						for (int s = 0; s < locatorlst.size(); s++) {

							int checklocatortype = checkType((Locator) locatorlst.get(s));
							if (checklocatortype == 1) {
								errObj.addErrorCode("xbrl_locator_1", treemap,
										((Locator) locatorlst.get(s)).getId() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							} else if (checklocatortype == 2) {
								errObj.addErrorCode("xbrl_locator_2", treemap,
										((Locator) locatorlst.get(s)).getId() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							}
							// A missing id (code 2) is reported with the href instead, because the
							// id itself is empty or "NULL".
							int chklocatorlabel = checkLabel((Locator) locatorlst.get(s));
							if (chklocatorlabel == 1) {
								errObj.addErrorCode("xbrl_locator_3", treemap,
										((Locator) locatorlst.get(s)).getId() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							} else if (chklocatorlabel == 2) {
								errObj.addErrorCode("xbrl_locator_4", treemap,
										((Locator) locatorlst.get(s)).getHref() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							}
							// Resolution through checkHrefURI is attempted only for an href that
							// passed checkHref, so codes 7 and 8 never accompany codes 5 or 6.
							int chklocatorHref = checkHref((Locator) locatorlst.get(s));
							if (chklocatorHref == 1) {
								errObj.addErrorCode("xbrl_locator_5", treemap,
										((Locator) locatorlst.get(s)).getId() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							} else if (chklocatorHref == 2) {
								errObj.addErrorCode("xbrl_locator_6", treemap,
										((Locator) locatorlst.get(s)).getId() + "!!"
												+ ((Locator) locatorlst.get(s)).getLine());
							} else {
								int chklocatorURI = checkHrefURI((Locator) locatorlst.get(s));
								if (chklocatorURI == 1) {
									errObj.addErrorCode("xbrl_locator_7", treemap,
											((Locator) locatorlst.get(s)).getId() + "!!"
													+ ((Locator) locatorlst.get(s)).getLine());
								}
								if (chklocatorURI == 2) {
									errObj.addErrorCode("xbrl_locator_8", treemap,
											((Locator) locatorlst.get(s)).getHref().substring(
													((Locator) locatorlst.get(s)).getHref().indexOf("#") + 1,
													((Locator) locatorlst.get(s)).getHref().length() - 1)
													+ "!!" + ((Locator) locatorlst.get(s)).getLine());
								}
							}

						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateLocatorForXBRL method, of LocatorValidator..." + e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateLocatorForXBRL method, of LocatorValidator.");
	}

	/**
	 * Checks every locator in the instance document's footnote links and reports code 60529, with
	 * its href and line, when checkRole rejects its role prefix. All findings go into one error
	 * tree keyed by the instance document's escaped name.
	 */
	public void validateFootNoteForUSGAAP(HashMap map) {
		logger.log(Level.INFO, "Entering validateFootNoteForUSGAAP method, of LocatorValidator.");

		ErrorModel errObj = null;
		TreeMap treemap = null;

		try {

			treemap = errObj.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), map);

			for (int i = 0; i < dao.getInstanceDocument().getFootNoteLinks().size(); i++) {

				// The footnote link's arc list must hold only Locator objects; any other type
				// throws ClassCastException, and the catch ends the check for all remaining links.
				ArrayList footnotearcs = ((FootNoteLink) dao.getInstanceDocument().getFootNoteLinks().get(i))
						.getArcs();
				for (int j = 0; j < footnotearcs.size(); j++) {

					if (checkRole((Locator) footnotearcs.get(j)) == 1)
						errObj.addErrorCode("60529", treemap,
								((Locator) footnotearcs.get(j)).getHref() + "!!" + ((Locator) footnotearcs.get(j)).getLine());

				}

			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateFootNoteForUSGAAP method, of LocatorValidator..." + e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateFootNoteForUSGAAP method, of LocatorValidator.");
	}

}
