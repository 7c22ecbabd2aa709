/*
 * Validates the arcrole references of an XBRL filing held in a LocalDAO and records failures as
 * error codes in per-file maps obtained from ErrorModel. Each of the three public validate methods
 * walks either the instance document's arcrole refs or the refs of each linkbase document that is
 * unregistered or imported. It then calls private checks that return 0 for pass and 1 for fail.
 * The checks read taxonomy and known-href lists from SharedDAO and schema data from the LocalDAO,
 * and the href check may open an HTTP connection. The LocalDAO must be set before any validate
 * method runs, and each error detail joins the offending value and its line with "!!".
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The Class ArcroleRefValidator.
 */
public class ArcroleRefValidator {
	
	/** The local dao. */
	private LocalDAO localDAO;
	
	/** log4j logger instance. */
	private static Logger logger = Logger.getLogger(ArcroleRefValidator.class);
	
	/**
	 * Instantiates a new arcrole ref validator.
	 * 
	 * @param loDAO
	 *            the lo dao
	 */
	public ArcroleRefValidator(LocalDAO loDAO){
		logger.log(Level.INFO, "Entering constructor method of ArcroleRefValidator");
		this.localDAO =loDAO;
		logger.log(Level.INFO, "Exiting constructor method of ArcroleRefValidator");
	}
	
	/**
	 * Instantiates a new arcrole ref validator without parameter
	 */
	public ArcroleRefValidator(){
		// Leaves localDAO null, so setLocalDAO must be called before any method that reads it.
		logger.log(Level.INFO, "Entering constructor method of ArcroleRefValidator");
		logger.log(Level.INFO, "Exiting constructor method of ArcroleRefValidator");
	}

	/**
	 * Gets the local dao.
	 * 
	 * @return the local dao
	 */
	public LocalDAO getLocalDAO() {
		return localDAO;
	}

	/**
	 * Sets the local dao.
	 * 
	 * @param loDAO
	 *            the new local dao
	 */
	public void setLocalDAO(LocalDAO loDAO) {
		this.localDAO = loDAO;
	}
	
	/**
	 * Checks whether the document referenced by the arcrole ref's href is one
	 * of the known taxonomies.
	 * 
	 * @param arcroleRef
	 * 
	 * @return 0 if found, 1 otherwise
	 */
	private int chkUSGAAPArcrole(ArcroleRef arcroleRef) {
		logger.log(Level.INFO, "Entering chkUSGAAPArcrole method of ArcroleRefValidator");
		// Only the document part is compared, so everything from the first '#' is dropped; for
		// example "a.xsd#elem" becomes "a.xsd".
		String refHref = arcroleRef.getHref();
		if (refHref.indexOf("#") >= 0) {
			refHref = refHref.substring(0, refHref.indexOf("#"));
		}
		for (int i = 0; i < SharedDAO.getTaxonomiesDetail().size(); i++) {
			// Only refHref is trimmed, and a taxonomy value must equal it exactly, case included;
			// the first match ends the search.
			if (((Reference) SharedDAO.getTaxonomiesDetail().get(i)).getValue().equals(refHref.trim())) {
				logger.log(Level.INFO, "Exiting chkUSGAAPArcrole method of ArcroleRefValidator");
				return 0;
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPArcrole method of ArcroleRefValidator");
		return 1;
	}

	/**
	 * this function checks the arcrole ref present in presentation,calculation
	 * and definition linkbase.
	 * 
	 * @param ref
	 *            the ref
	 * @param linkbase
	 *            the linkbase
	 * @return the int
	 */
	private int checkXBRLArcrole(ArcroleRef ref, String linkbase) {
		logger.log(Level.INFO, "Entering chkXBRLArcrole method of ArcroleRefValidator");
		List<Option> options = null;
		List<LabelInfo> lbls = null;
		String arcRoleLinkbase = null;
		// First pass: find the arc whose text equals the linkbase path, ignoring case, and take
		// its code between the last '/' and the last "LinkbaseRef"; a code ending in
		// "/presentationLinkbaseRef" gives "presentation". The code must contain "LinkbaseRef"
		// after that '/', otherwise substring throws.
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			lbls = ((Report) localDAO.getArrSchemaDocument()
					.get(i)).getArcs();
			for (int j = 0; j < lbls.size(); j++) {
				if (linkbase.equalsIgnoreCase(((LabelInfo) lbls.get(j))
						.getText())) {
					arcRoleLinkbase = ((LabelInfo) lbls.get(j)).getCode()
							.substring(
									((LabelInfo) lbls.get(j))
											.getCode()
											.lastIndexOf(
													"/") + 1,
									((LabelInfo) lbls
											.get(j))
											.getCode()
											.lastIndexOf(
													"LinkbaseRef"));
					// break leaves only the inner loop, so a match in a later report overwrites
					// one from an earlier report.
					break;
				}
			}
		}
		// Second pass: the ref passes when some presentation option labelled with its arcrole URI
		// has a choice containing the name found above. If the first pass matched nothing, that
		// name is null and contains throws NullPointerException, which validateArcRoleRefForXBRL
		// catches.
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			options = ((Report) localDAO
					.getArrSchemaDocument().get(i))
					.getPresentations();
			for (int j = 0; j < options.size(); j++) {
				if (ref.getArcroleURI().equals(
						((Option) options.get(j)).getLabel())) {
					for (int opt = 0; opt < ((Option) options.get(j))
							.getChoices().size(); opt++) {
						if (((String) ((Option) options.get(j))
								.getChoices().get(opt))
								.contains(arcRoleLinkbase)) {
							logger.log(Level.INFO, "Exiting chkXBRLArcrole method of ArcroleRefValidator");
							return 0;
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkXBRLArcrole method of ArcroleRefValidator");
		return 1;
	}

	/**
	 * Check arcrole in linkbase.
	 * 
	 * @param ref
	 *            the ref
	 * @param linkbase
	 *            the linkbase
	 * @return the int
	 */
	private int checkArcroleInLinkbase(ArcroleRef ref, String linkbase) {
		logger.log(Level.INFO, "Entering chkUSGAAPArcrole method of ArcroleRefValidator");
		List<Option> options = null;
		List<LabelInfo> lbls = null;
		String arcRoleLinkbase = null;
		// Unlike checkXBRLArcrole, the arc text must match with exact case and no break is taken,
		// so the last match over all reports wins.
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			lbls = ((Report) localDAO.getArrSchemaDocument()
					.get(i)).getArcs();
			for (int j = 0; j < lbls.size(); j++) {
				if (linkbase.equals(((LabelInfo) lbls.get(j)).getText())) {
					arcRoleLinkbase = ((LabelInfo) lbls.get(j)).getCode()
							.substring(
									((LabelInfo) lbls.get(j))
											.getCode()
											.lastIndexOf(
													"/") + 1,
									((LabelInfo) lbls
											.get(j))
											.getCode()
											.lastIndexOf(
													"LinkbaseRef"));
				}
			}
		}
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			options = ((Report) localDAO
					.getArrSchemaDocument().get(i))
					.getPresentations();
			// Walks lbls as left by the last report of the first loop, recomputing the name for
			// each matching arc and testing every option of report i against it.
			for (int j = 0; j < lbls.size(); j++) {
				if (linkbase.equals(((LabelInfo) lbls.get(j)).getText())) {
					arcRoleLinkbase = ((LabelInfo) lbls.get(j)).getCode()
							.substring(
									((LabelInfo) lbls.get(j))
											.getCode()
											.lastIndexOf(
													"/") + 1,
									((LabelInfo) lbls
											.get(j))
											.getCode()
											.lastIndexOf(
													"LinkbaseRef"));
					for (int index = 0; index < options.size(); index++) {
						if (ref.getArcroleURI().equals(
								((Option) options.get(index)).getLabel())) {
							for (int opt = 0; opt < ((Option) options.get(index))
									.getChoices().size(); opt++) {
								if (((String) ((Option) options.get(index))
										.getChoices().get(opt))
										.contains(arcRoleLinkbase)) {
									logger.log(Level.INFO, "Exiting chkUSGAAPArcrole method of ArcroleRefValidator");
									return 0;
								}
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPArcrole method of ArcroleRefValidator");
		return 1;
	}

	/**
	 * checks whether more than one arcrole ref in the list has the given
	 * 'roleuri'.
	 * 
	 * @param roleuri
	 *            the roleuri
	 * @param refList
	 *            the ref list
	 * @return the int
	 */
	private int checkDuplicateRoleURI(String roleuri, List<ArcroleRef> refList) {
		logger.log(Level.INFO, "Entering chkDuplicateRoleURI method of ArcroleRefValidator");
		// The ref's own entry is counted too, so a count above one means another ref shares the
		// URI; with two refs sharing a URI, the caller reports each of them.
		int count = 0;
		for (int i = 0; i < refList.size(); i++) {
			if (roleuri.equals(((ArcroleRef) refList.get(i)).getArcroleURI())) {
				count++;
			}
		}
		if (count > 1) {
			logger.log(Level.INFO, "Exiting chkDuplicateRoleURI method of ArcroleRefValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkDuplicateRoleURI method of ArcroleRefValidator");
		return 0;
	}

	/**
	 * checks for the similar arcrole ref present in the linkbase document
	 * unique key is 'roledURI'.
	 * 
	 * @param refList
	 *            the ref list
	 * @return the int
	 */
	private int checkSimilarArcRoleRef(ArrayList<ArcroleRef> refList) {
		logger.log(Level.INFO, "Entering chkSimilarArcRoleRef method of ArcroleRefValidator");
		int count = 0;
		for (int i = 0; i < refList.size(); i++) {
			// When i equals j the ref matches itself, so count reaches 1 for every i and only a
			// second match returns 1; count is reset after each outer pass.
			for (int j = 0; j < refList.size(); j++) {
				if (((ArcroleRef) refList.get(i)).getArcroleURI().equals(
						((ArcroleRef) refList.get(j)).getArcroleURI())) {
					count++;
				}
				if (count > 1) {
					logger.log(Level.INFO, "Exiting chkSimilarArcRoleRef method of ArcroleRefValidator");
					return 1;
				}
			}
			count = 0;
		}
		logger.log(Level.INFO, "Exiting chkSimilarArcRoleRef method of ArcroleRefValidator");
		return 0;
	}
	
	/**
	 * This function validates the arcrole ref present in XBRL instance against
	 * XBRL standard.
	 * 
	 * @param detailedErrors
	 *            the detailed errors
	 */
	public void validateInstanceArcRoleRefForXBRL(HashMap<String, TreeMap<String,ArrayList<String>>> detailedErrors){
		logger.log(Level.INFO, "Entering validateInstanceArcRoleRefForXBRL method of ArcroleRefValidator");
		// addFile gives the error map keyed by the HTML-escaped instance file name, and every
		// error below is added to it.
		TreeMap<String, ArrayList<String>> keysDetails=ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDAO.getInstanceDocument().getName()), detailedErrors);
		List<ArcroleRef> arcroleRef = localDAO.getInstanceDocument().getLanguage();
		// Each ref whose URI occurs more than once gets its own error, so three refs sharing one
		// URI yield three errors.
		for (int i = 0; i < arcroleRef.size(); i++) {
				if (checkDuplicateRoleURI(((ArcroleRef) arcroleRef.get(i))
						.getArcroleURI(), arcroleRef) == 1) {
					ErrorModel.addErrorCode("xbrl_duplicate_ArcRoleURI",keysDetails,"URI : "+((ArcroleRef) arcroleRef.get(i))
								.getArcroleURI()+"!!"+arcroleRef.get(i).getLine());
				}
		}
		logger.log(Level.INFO, "Exiting validateInstanceArcRoleRefForXBRL method of ArcroleRefValidator");
	}
	
	/**
	 * This function validates the arcrole refs present in the linkbase
	 * documents against XBRL standard.
	 * 
	 * @param detailedErrors
	 *            the detailed errors
	 */
	public void validateArcRoleRefForXBRL(HashMap<String, TreeMap<String,ArrayList<String>>> detailedErrors) {
		logger.log(Level.INFO, "Entering validateArcRoleRefForXBRL method of ArcroleRefValidator");
		int i = 0;
		// If a document throws, the for loop's own i++ is skipped. The catch then advances i past
		// that document, and the while re-enters the for loop at the next one. Without that
		// increment, a document that keeps throwing would be retried endlessly.
		while (i < localDAO.getArrLinkbaseDocument().size()) {
		try {
			for (; i < localDAO.getArrLinkbaseDocument().size();i++) {
				// Registered documents are skipped unless the IMPORT flag is set, in which case
				// every document is checked.
				if (!((LinkbaseDocument)localDAO.getArrLinkbaseDocument().get(i)).isRegistered() || localDAO.isIMPORT()) {
					TreeMap<String, ArrayList<String>> keysDetails=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) localDAO
							.getArrLinkbaseDocument().get(i)).getPath()),detailedErrors);
					ArrayList<ArcroleRef> res = ((LinkbaseDocument) localDAO
							.getArrLinkbaseDocument().get(i)).getResources();
					for (int z = 0; z < res.size(); z++) {
						// The document path serves as the linkbase name that checkXBRLArcrole
						// matches against arc text.
						if (checkXBRLArcrole(
								(ArcroleRef) res.get(z),
								((LinkbaseDocument) localDAO
										.getArrLinkbaseDocument()
										.get(i)).getPath()) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroleref_1", keysDetails,((ArcroleRef) res.get(z)).getArcroleURI()+"!!"+res.get(z).getLine());
						}
								// Both checks run for each ref, so one ref can receive both error
								// codes.
								if (checkDuplicateRoleURI(((ArcroleRef) res.get(z))
										.getArcroleURI(), res) == 1) {
									ErrorModel
											.addErrorCode(
													"xbrl_arcroleref_2",
													keysDetails,
													((ArcroleRef) ((LinkbaseDocument) localDAO
															.getArrLinkbaseDocument()
															.get(i))
															.getResources()
															.get(z))
															.getArcroleURI()+"!!"+res.get(z).getLine());
								}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error while validating arcrole refs of linkbase document", e);
			i++;
		}
		}
		logger.log(Level.INFO, "Exiting validateArcRoleRefForXBRL method of ArcroleRefValidator");
	}

	/**
	 * Validate arcrole ref present against US-GAAP.
	 * 
	 * @param detailedErrors
	 *            the detailed errors
	 */
	public void validateArcroleRefForUSGAAP(
			HashMap<String, TreeMap<String, ArrayList<String>>> detailedErrors) {
		logger.log(Level.INFO, "Entering validateArcroleRefForUSGAAP method of ArcroleRefValidator");
		// There is no try here, so an exception from either check leaves the method and stops the
		// remaining documents.
		for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
			if (!((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i))
					.isRegistered() || localDAO.isIMPORT()) {
				TreeMap<String, ArrayList<String>> keysDetails = ErrorModel
						.addFile(
								StringEscapeUtils
										.escapeHtml(((LinkbaseDocument) localDAO
												.getArrLinkbaseDocument().get(i))
												.getPath()), detailedErrors);
				List<ArcroleRef> refList =((LinkbaseDocument) localDAO
				.getArrLinkbaseDocument().get(i)).getResources();
				
				for (int z = 0; z < refList.size(); z++) {
					// The href check and the taxonomy check are independent, and a ref failing
					// both receives both codes.
					if (checkHrefValid(refList.get(z).getHref()) == 1) {
						ErrorModel.addErrorCode("60306", keysDetails,
								(refList.get(z)).getHref()+"!!"+refList.get(z).getLine());
					}
					if (chkUSGAAPArcrole((ArcroleRef) refList.get(z)) == 1) {
						ErrorModel
								.addErrorCode(
										"60906",
										keysDetails,
										(refList.get(z)).getHref()+"!!"+refList.get(z).getLine());
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting validateArcroleRefForUSGAAP method of ArcroleRefValidator");
	}
	
	/**
	 * Check href valid.
	 * 
	 * @param href
	 *            the href
	 * @return the int
	 */
	@SuppressWarnings("deprecation")
	private int checkHrefValid(String href) {
		HashMap<String, Integer> map=new HashMap<String, Integer>();
		// Hrefs containing ".xsd" or ".xml" anywhere are checked as document paths; other hrefs
		// are only checked for a bad '#' part.
		if (href.contains(".xsd") || href.contains(".xml")) {
			if (href.contains("#")) {
				// The fragment is taken after the last '#', while the path is cut at the first
				// '#'. A fragment holding '(', '\\' or '/' fails; for example "a.xsd#x(1)" returns
				// 1.
				String s1 = href.substring(href.lastIndexOf("#") + 1);
				href = href.substring(0, href.indexOf("#"));
				if (s1.contains("(")
						|| s1.contains("\\")
						|| s1.contains("/")) {
					map.put(href, 1);					
					return 1;
				}
			}
			if (map.containsKey(href)) {
				return 0;
			} else if (!href.contains("http:")) {
				if (href.contains("/")) {
					// Only the last segment is compared, as a substring of each known href:
					// "dir/a.xsd" passes when any entry of the SharedDAO href list contains
					// "a.xsd".
					String r = href.substring(href
							.lastIndexOf("/") + 1);
					for (int i = 0; i < SharedDAO
							.getHrefList().size(); i++) {
						if (((String) SharedDAO
								.getHrefList().get(i))
								.contains(r)) {
							map.put(r, 0);
							return 0;
						}
					}
					map.put(r, 1);
					return 1;
				}else if (href.contains("\\")) {
					// A backslash path with no '/' passes only if it equals a known href exactly.
					for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
						if (href.equals(SharedDAO.getHrefList().get(i))) {
							map.put(href, 0);
							return 0;
							}
						}
					map.put(href, 1);
					return 1;
					}
				
					// A bare file name with neither separator passes without any lookup.
					map.put(href, 0);
				    return 0;
			} else {
				// Any text before "http:" is dropped, so the URL starts at the scheme.
				href = href.substring(href.indexOf("http:"));

			// setFollowRedirects is a static setting shared by every HttpURLConnection in the JVM.
			// With it off, a redirect comes back as its 3xx code, which is not in the failing list
			// and so passes.
			java.net.HttpURLConnection.setFollowRedirects(false);
			String urlLink = href;
			try {
				URL u = new URL(urlLink);
				URLConnection urlConnection = u.openConnection();

				if (urlConnection instanceof HttpURLConnection) {
					HttpURLConnection connection = (HttpURLConnection) urlConnection;

					// Connecting and reading each time out after 3000 ms; a timeout is an
					// IOException and counts as a pass below.
					connection.setConnectTimeout(3000);
					connection.setReadTimeout(3000);
					connection.connect();

					int code = connection.getResponseCode();
					connection.disconnect();

					// Only these seven codes fail; every other response code passes, including
					// other 5xx codes such as 503.
					if (code == 400 || code == 401 || code == 403
							|| code == 404 || code == 410 || code == 500
							|| code == 501) {
						map.put(href, 1);
						return 1;
					}
					map.put(href, 0);
					return 0;
				}
			} catch (IOException ie) {
				map.put(href, 0);
				return 0;
			}
		}
		} else if (href.contains("#")) {
			// For hrefs without ".xsd" or ".xml", a '(', '\\' or '/' anywhere in the whole href
			// fails, not only in the part after '#'.
			if (href.contains("(")
					|| href.contains("\\") || href.contains("/")) {
				map.put(href, 1);
				
				return 1;
			}
		}
		
		// Every remaining path passes, including an http: URL whose connection is not an
		// HttpURLConnection.
		map.put(href, 0);
		return 0;
	}
}
