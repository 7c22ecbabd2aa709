package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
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

/**
 * Validates the extended links of the linkbase documents (XbrlInstance
 * objects in LinkbaseDocument.getArcs(): getIdentifier() is the xlink:role,
 * getPrefix() the element name, getErrorCount() the line, getContexts() the
 * arcs, getFacts() the resources).
 */
public class ExtendedLinkValidator {

	/** The local dao. */
	private LocalDAO localDAO;

	/** log4j logger instance. */
	private static Logger logger = Logger.getLogger(ExtendedLinkValidator.class);

	/** The standard extended link role, which needs no roleRef. */
	private static final String STANDARD_LINK_ROLE = "http://www.xbrl.org/2003/role/link";

	/** The extended links of the XBRL 2.1 specification. */
	private static final String[] STANDARD_LINKS = { "presentationLink", "calculationLink", "definitionLink", "labelLink",
			"referenceLink", "footnoteLink" };

	/**
	 * Instantiates a new extended link validator.
	 * 
	 * @param loDAO
	 *            the lo dao
	 */
	public ExtendedLinkValidator(LocalDAO loDAO) {
		logger.log(Level.INFO, "Entering constructor method of ExtendedLinkValidator");
		this.localDAO = loDAO;
		logger.log(Level.INFO, "Exiting constructor method of ExtendedLinkValidator");
	}

	/**
	 * Returns the local name of an element name.
	 */
	private String localName(String name) {
		return name == null ? "" : name.substring(name.indexOf(':') + 1);
	}

	/**
	 * Returns true when the extended link is one of the XBRL 2.1 extended links.
	 */
	private boolean isStandardLink(XbrlInstance link) {
		String name = localName(link.getPrefix());
		for (int i = 0; i < STANDARD_LINKS.length; i++) {
			if (STANDARD_LINKS[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks the href of a roleRef: it must have a fragment and name a document
	 * of the DTS.
	 * 
	 * @param roleRef
	 *            the role ref
	 * @return 0 if valid, 1 otherwise
	 */
	public int chkHref(ArcroleRef roleRef) {
		logger.log(Level.INFO, "Entering chkHref method of ExtendedLinkValidator");
		String href = roleRef.getHref();
		if (href == null || href.equals("NULL") || href.indexOf('#') < 0 || href.endsWith("#")) {
			logger.log(Level.INFO, "Exiting chkHref method of ExtendedLinkValidator");
			return 1;
		}
		String file = href.substring(0, href.indexOf('#'));
		if (file.contains("/")) {
			file = file.substring(file.lastIndexOf('/') + 1);
		}
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			if (file.equals(((Report) localDAO.getArrSchemaDocument().get(i)).getName())) {
				logger.log(Level.INFO, "Exiting chkHref method of ExtendedLinkValidator");
				return 0;
			}
		}
		for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
			if (((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i)).getPath().endsWith(file)) {
				logger.log(Level.INFO, "Exiting chkHref method of ExtendedLinkValidator");
				return 0;
			}
		}
		logger.log(Level.INFO, "Exiting chkHref method of ExtendedLinkValidator");
		return 1;
	}

	/**
	 * Returns 1 when the xlink:role of the extended link is missing or empty.
	 */
	private int chkLinkRole(XbrlInstance link) {
		logger.log(Level.INFO, "Entering chkLinkRole method of ExtendedLinkValidator");
		String role = link.getIdentifier();
		if (role == null || role.trim().equals("") || role.equals("NULL")) {
			logger.log(Level.INFO, "Exiting chkLinkRole method of ExtendedLinkValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkLinkRole method of ExtendedLinkValidator");
		return 0;
	}

	/**
	 * Returns 1 when the extended link uses a role other than the standard one
	 * and its linkbase has no roleRef for that role.
	 */
	private int chkRoleRef(XbrlInstance link, LinkbaseDocument linkbase) {
		logger.log(Level.INFO, "Entering chkRoleRef method of ExtendedLinkValidator");
		if (STANDARD_LINK_ROLE.equals(link.getIdentifier())) {
			logger.log(Level.INFO, "Exiting chkRoleRef method of ExtendedLinkValidator");
			return 0;
		}
		List refs = linkbase.getLinks();
		for (int i = 0; i < refs.size(); i++) {
			if (link.getIdentifier().equals(((ArcroleRef) refs.get(i)).getArcroleURI())) {
				logger.log(Level.INFO, "Exiting chkRoleRef method of ExtendedLinkValidator");
				return 0;
			}
		}
		logger.log(Level.INFO, "Exiting chkRoleRef method of ExtendedLinkValidator");
		return 1;
	}

	/**
	 * Returns 1 when a roleType of the DTS declares the role of the extended
	 * link but none of its usedOn elements is this extended link element.
	 */
	private int chkUsedOn(XbrlInstance link) {
		logger.log(Level.INFO, "Entering chkUsedOn method of ExtendedLinkValidator");
		String name = localName(link.getPrefix());
		boolean declared = false;
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			List roleTypes = ((Report) localDAO.getArrSchemaDocument().get(i)).getRoleRefs();
			for (int j = 0; j < roleTypes.size(); j++) {
				Context roleType = (Context) roleTypes.get(j);
				if (link.getIdentifier().equals(roleType.getScheme())) {
					declared = true;
					for (int k = 0; k < roleType.getDimensions().size(); k++) {
						if (name.equals(localName(((String) roleType.getDimensions().get(k)).trim()))) {
							logger.log(Level.INFO, "Exiting chkUsedOn method of ExtendedLinkValidator");
							return 0;
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkUsedOn method of ExtendedLinkValidator");
		return declared ? 1 : 0;
	}

	/**
	 * Returns 1 when the extended link has no arcs and no resources.
	 */
	private int chkEmptyLink(XbrlInstance link) {
		logger.log(Level.INFO, "Entering chkEmptyLink method of ExtendedLinkValidator");
		if (link.getContexts().isEmpty() && link.getFacts().isEmpty()) {
			logger.log(Level.INFO, "Exiting chkEmptyLink method of ExtendedLinkValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkEmptyLink method of ExtendedLinkValidator");
		return 0;
	}

	/**
	 * Returns 1 when the linkbase holds extended links of more than one kind.
	 */
	private int chkMixedLinks(LinkbaseDocument linkbase) {
		logger.log(Level.INFO, "Entering chkMixedLinks method of ExtendedLinkValidator");
		HashSet names = new HashSet();
		for (int i = 0; i < linkbase.getArcs().size(); i++) {
			names.add(localName(((XbrlInstance) linkbase.getArcs().get(i)).getPrefix()));
		}
		logger.log(Level.INFO, "Exiting chkMixedLinks method of ExtendedLinkValidator");
		return names.size() > 1 ? 1 : 0;
	}

	/**
	 * Returns 1 when a calculation or definition link uses a role that no
	 * presentation link of the DTS uses.
	 */
	private int chkRoleInPresentation(XbrlInstance link, HashSet presentationRoles) {
		logger.log(Level.INFO, "Entering chkRoleInPresentation method of ExtendedLinkValidator");
		String name = localName(link.getPrefix());
		if ((name.equals("calculationLink") || name.equals("definitionLink"))
				&& !presentationRoles.contains(link.getIdentifier())) {
			logger.log(Level.INFO, "Exiting chkRoleInPresentation method of ExtendedLinkValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkRoleInPresentation method of ExtendedLinkValidator");
		return 0;
	}

	/**
	 * Returns 1 when the xlink:role of the resource is missing or empty.
	 */
	private int chkResourceRole(Arc resource) {
		logger.log(Level.INFO, "Entering chkResourceRole method of ExtendedLinkValidator");
		if (resource.getPriority() == null || resource.getPriority().trim().equals("") || resource.getPriority().equals("NULL")) {
			logger.log(Level.INFO, "Exiting chkResourceRole method of ExtendedLinkValidator");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkResourceRole method of ExtendedLinkValidator");
		return 0;
	}

	/**
	 * Returns the linkbase documents to validate: those not registered, or all
	 * of them when imports are validated.
	 */
	private List getLinkbases() {
		List linkbases = new ArrayList();
		for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
			LinkbaseDocument linkbase = (LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i);
			if (!linkbase.isRegistered() || localDAO.isIMPORT()) {
				linkbases.add(linkbase);
			}
		}
		return linkbases;
	}

	/**
	 * Validates the extended links against the XBRL 2.1 specification.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateExtendedLinkForXbrl(HashMap errors) {
		logger.log(Level.INFO, "Entering validateExtendedLinkForXbrl method of ExtendedLinkValidator");
		try {
			List linkbases = getLinkbases();
			for (int i = 0; i < linkbases.size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) linkbases.get(i);
				TreeMap fileError = ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), errors);
				for (int j = 0; j < linkbase.getArcs().size(); j++) {
					XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
					if (!isStandardLink(link)) {
						continue;
					}
					if (chkLinkRole(link) == 1) {
						ErrorModel.addErrorCode("xbrl_extendedlink_1", fileError, link.getPrefix() + "!!" + link.getErrorCount());
						continue;
					}
					if (chkRoleRef(link, linkbase) == 1) {
						ErrorModel.addErrorCode("xbrl_extendedlink_2", fileError, link.getPrefix() + " role : " + link.getIdentifier() + "!!" + link.getErrorCount());
					}
					if (chkUsedOn(link) == 1) {
						ErrorModel.addErrorCode("xbrl_extendedlink_3", fileError, link.getPrefix() + " role : " + link.getIdentifier() + "!!" + link.getErrorCount());
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateExtendedLinkForXbrl method of ExtendedLinkValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateExtendedLinkForXbrl method of ExtendedLinkValidator");
	}

	/**
	 * Validates the extended links against the best practices.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateExtendedLinkForBestPractice(HashMap errors) {
		logger.log(Level.INFO, "Entering validateExtendedLinkForBestPractice method of ExtendedLinkValidator");
		try {
			HashSet presentationRoles = new HashSet();
			for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i);
				for (int j = 0; j < linkbase.getArcs().size(); j++) {
					XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
					if (localName(link.getPrefix()).equals("presentationLink")) {
						presentationRoles.add(link.getIdentifier());
					}
				}
			}
			List linkbases = getLinkbases();
			for (int i = 0; i < linkbases.size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) linkbases.get(i);
				TreeMap fileError = ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), errors);
				for (int j = 0; j < linkbase.getArcs().size(); j++) {
					XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
					if (chkRoleInPresentation(link, presentationRoles) == 1) {
						ErrorModel.addErrorCode("bestPractice_extendedlink_1", fileError, link.getPrefix() + " role : " + link.getIdentifier() + "!!" + link.getErrorCount());
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateExtendedLinkForBestPractice method of ExtendedLinkValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateExtendedLinkForBestPractice method of ExtendedLinkValidator");
	}

	/**
	 * Runs the extended link checks shared by US-GAAP and FRTA, each reported
	 * when its rule set is checked.
	 * 
	 * @param usgaapErrors
	 *            the usgaap errors
	 * @param frtaErrors
	 *            the frta errors
	 */
	public void validateExtendedLinkForCommonValidator(HashMap usgaapErrors, HashMap frtaErrors) {
		logger.log(Level.INFO, "Entering validateExtendedLinkForCommonValidator method of ExtendedLinkValidator");
		try {
			List linkbases = getLinkbases();
			for (int i = 0; i < linkbases.size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) linkbases.get(i);
				String fileName = StringEscapeUtils.escapeHtml(linkbase.getPath());
				TreeMap usgaapTree = ErrorModel.addFile(fileName, usgaapErrors);
				TreeMap frtaTree = ErrorModel.addFile(fileName, frtaErrors);
				if (localDAO.isCHKFRTA()) {
					reportFrtaLinks(linkbase, frtaTree);
				}
				for (int j = 0; j < linkbase.getArcs().size(); j++) {
					XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
					if (localDAO.isCHKUSGAAP() && chkLinkRole(link) == 1) {
						ErrorModel.addErrorCode("60907", usgaapTree, link.getPrefix() + "!!" + link.getErrorCount());
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateExtendedLinkForCommonValidator method of ExtendedLinkValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateExtendedLinkForCommonValidator method of ExtendedLinkValidator");
	}

	/**
	 * Validates the extended links against the FRTA rules.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateExtendedLinkForFrta(HashMap errors) {
		logger.log(Level.INFO, "Entering validateExtendedLinkForFrta method of ExtendedLinkValidator");
		try {
			List linkbases = getLinkbases();
			for (int i = 0; i < linkbases.size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) linkbases.get(i);
				reportFrtaLinks(linkbase, ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), errors));
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateExtendedLinkForFrta method of ExtendedLinkValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateExtendedLinkForFrta method of ExtendedLinkValidator");
	}

	// FRTA: a linkbase that mixes link types, and empty extended links
	private void reportFrtaLinks(LinkbaseDocument linkbase, TreeMap fileError) {
		if (chkMixedLinks(linkbase) == 1) {
			ErrorModel.addErrorCode("frta_extendedlink_2", fileError, linkbase.getPath() + "!!");
		}
		for (int j = 0; j < linkbase.getArcs().size(); j++) {
			XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
			if (chkEmptyLink(link) == 1) {
				ErrorModel.addErrorCode("frta_extendedlink_1", fileError, link.getPrefix() + " role : " + link.getIdentifier() + "!!" + link.getErrorCount());
			}
		}
	}

	/**
	 * Validates the roles of the extended links and of their resources against
	 * the EDGAR rules: each must be present and not empty.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateResourceForUsgaap(HashMap errors) {
		logger.log(Level.INFO, "Entering validateResourceForUsgaap method of ExtendedLinkValidator");
		try {
			List linkbases = getLinkbases();
			for (int i = 0; i < linkbases.size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) linkbases.get(i);
				TreeMap fileError = ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), errors);
				for (int j = 0; j < linkbase.getArcs().size(); j++) {
					XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(j);
					if (chkLinkRole(link) == 1) {
						ErrorModel.addErrorCode("60907", fileError, link.getPrefix() + "!!" + link.getErrorCount());
					}
					for (int k = 0; k < link.getFacts().size(); k++) {
						Arc resource = (Arc) link.getFacts().get(k);
						if (chkResourceRole(resource) == 1) {
							ErrorModel.addErrorCode("60907", fileError, resource.getLabel() + "!!" + resource.getSequence());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateResourceForUsgaap method of ExtendedLinkValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateResourceForUsgaap method of ExtendedLinkValidator");
	}
}
