package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Validates the link:roleRef elements of the linkbase documents and of the
 * instance document. A roleRef is held in an ArcroleRef object whose
 * getArcroleURI() is the roleURI attribute.
 */
public class RoleRefValidator {

	/** The local dao. */
	private LocalDAO localDAO;

	/** log4j logger instance. */
	private static Logger logger = Logger.getLogger(RoleRefValidator.class);

	/** The standard extended link role, which needs no roleRef. */
	private static final String STANDARD_LINK_ROLE = "http://www.xbrl.org/2003/role/link";

	/**
	 * Instantiates a new role ref validator.
	 * 
	 * @param loDAO
	 *            the lo dao
	 */
	public RoleRefValidator(LocalDAO loDAO) {
		logger.log(Level.INFO, "Entering constructor method of RoleRefValidator");
		this.localDAO = loDAO;
		logger.log(Level.INFO, "Exiting constructor method of RoleRefValidator");
	}

	/**
	 * Finds the roleType declaration the href of the roleRef points to: the
	 * roleType whose id is the fragment of the href, in the schema document
	 * named by the href.
	 * 
	 * @param roleRef
	 *            the role ref
	 * @return the roleType, or null when the href does not point to one
	 */
	private Context findRoleType(ArcroleRef roleRef) {
		logger.log(Level.INFO, "Entering findRoleType method of RoleRefValidator");
		String href = roleRef.getHref();
		if (href == null || href.indexOf('#') < 0) {
			logger.log(Level.INFO, "Exiting findRoleType method of RoleRefValidator");
			return null;
		}
		String file = href.substring(0, href.indexOf('#'));
		String id = href.substring(href.indexOf('#') + 1);
		if (file.contains("/")) {
			file = file.substring(file.lastIndexOf('/') + 1);
		}
		for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
			Report schema = (Report) localDAO.getArrSchemaDocument().get(i);
			if (file.equals("") || file.equals(schema.getName())) {
				List roleTypes = schema.getRoleRefs();
				for (int j = 0; j < roleTypes.size(); j++) {
					if (id.equals(((Context) roleTypes.get(j)).getName())) {
						logger.log(Level.INFO, "Exiting findRoleType method of RoleRefValidator");
						return (Context) roleTypes.get(j);
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting findRoleType method of RoleRefValidator");
		return null;
	}

	/**
	 * Checks that the roleRef points to a roleType whose roleURI equals the
	 * roleURI of the roleRef.
	 * 
	 * @param roleRef
	 *            the role ref
	 * @return 0 if it does, 1 otherwise
	 */
	private int checkRoleTypeOfRef(ArcroleRef roleRef) {
		logger.log(Level.INFO, "Entering checkRoleTypeOfRef method of RoleRefValidator");
		Context roleType = findRoleType(roleRef);
		if (roleType != null && roleType.getScheme().equals(roleRef.getArcroleURI())) {
			logger.log(Level.INFO, "Exiting checkRoleTypeOfRef method of RoleRefValidator");
			return 0;
		}
		logger.log(Level.INFO, "Exiting checkRoleTypeOfRef method of RoleRefValidator");
		return 1;
	}

	/**
	 * Checks whether more than one role ref in the list has the given roleURI.
	 * 
	 * @param roleURI
	 *            the role uri
	 * @param refList
	 *            the ref list
	 * @return 1 if duplicated, 0 otherwise
	 */
	private int checkDuplicateRoleURI(String roleURI, List refList) {
		logger.log(Level.INFO, "Entering checkDuplicateRoleURI method of RoleRefValidator");
		int count = 0;
		for (int i = 0; i < refList.size(); i++) {
			if (roleURI.equals(((ArcroleRef) refList.get(i)).getArcroleURI())) {
				count++;
			}
		}
		logger.log(Level.INFO, "Exiting checkDuplicateRoleURI method of RoleRefValidator");
		return count > 1 ? 1 : 0;
	}

	/**
	 * Checks whether a role URI is used by an extended link, arc or resource of
	 * the linkbase document.
	 * 
	 * @param roleURI
	 *            the role uri
	 * @param linkbase
	 *            the linkbase
	 * @return 0 if used, 1 otherwise
	 */
	private int checkRoleUsedInLinkbase(String roleURI, LinkbaseDocument linkbase) {
		logger.log(Level.INFO, "Entering checkRoleUsedInLinkbase method of RoleRefValidator");
		for (int i = 0; i < linkbase.getArcs().size(); i++) {
			XbrlInstance link = (XbrlInstance) linkbase.getArcs().get(i);
			if (roleURI.equals(link.getIdentifier())) {
				logger.log(Level.INFO, "Exiting checkRoleUsedInLinkbase method of RoleRefValidator");
				return 0;
			}
			for (int j = 0; j < link.getFacts().size(); j++) {
				if (roleURI.equals(link.getFacts().get(j).getPriority())) {
					logger.log(Level.INFO, "Exiting checkRoleUsedInLinkbase method of RoleRefValidator");
					return 0;
				}
			}
			for (int j = 0; j < link.getContexts().size(); j++) {
				if (roleURI.equals(link.getContexts().get(j).getRole())) {
					logger.log(Level.INFO, "Exiting checkRoleUsedInLinkbase method of RoleRefValidator");
					return 0;
				}
			}
		}
		logger.log(Level.INFO, "Exiting checkRoleUsedInLinkbase method of RoleRefValidator");
		return 1;
	}

	/**
	 * Checks whether a role URI is referenced by a roleRef of any linkbase
	 * document of the DTS.
	 * 
	 * @param roleURI
	 *            the role uri
	 * @return 0 if referenced, 1 otherwise
	 */
	private int checkRoleReferenced(String roleURI) {
		logger.log(Level.INFO, "Entering checkRoleReferenced method of RoleRefValidator");
		for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
			List refs = ((LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i)).getLinks();
			for (int j = 0; j < refs.size(); j++) {
				if (roleURI.equals(((ArcroleRef) refs.get(j)).getArcroleURI())) {
					logger.log(Level.INFO, "Exiting checkRoleReferenced method of RoleRefValidator");
					return 0;
				}
			}
		}
		logger.log(Level.INFO, "Exiting checkRoleReferenced method of RoleRefValidator");
		return 1;
	}

	/**
	 * Validates the role refs of the linkbase documents against the XBRL 2.1
	 * specification: each roleRef points to a roleType with the same roleURI,
	 * and no roleURI is referenced twice in one linkbase.
	 * 
	 * @param detailedErrors
	 *            the detailed errors
	 */
	public void validateRoleRefForXBRL(HashMap detailedErrors) {
		logger.log(Level.INFO, "Entering validateRoleRefForXBRL method of RoleRefValidator");
		try {
			for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i);
				if (!linkbase.isRegistered() || localDAO.isIMPORT()) {
					TreeMap keysDetails = ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), detailedErrors);
					List refs = linkbase.getLinks();
					for (int z = 0; z < refs.size(); z++) {
						ArcroleRef ref = (ArcroleRef) refs.get(z);
						if (checkRoleTypeOfRef(ref) == 1) {
							ErrorModel.addErrorCode("xbrl_roleref_1", keysDetails, ref.getArcroleURI() + " href : " + ref.getHref() + "!!" + ref.getLine());
						}
						if (checkDuplicateRoleURI(ref.getArcroleURI(), refs) == 1) {
							ErrorModel.addErrorCode("xbrl_roleref_2", keysDetails, ref.getArcroleURI() + "!!" + ref.getLine());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoleRefForXBRL method of RoleRefValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateRoleRefForXBRL method of RoleRefValidator");
	}

	/**
	 * Validates the role refs of the instance document against the XBRL 2.1
	 * specification.
	 * 
	 * @param detailedErrors
	 *            the detailed errors
	 */
	public void validateInstanceRoleRefForXBRL(HashMap detailedErrors) {
		logger.log(Level.INFO, "Entering validateInstanceRoleRefForXBRL method of RoleRefValidator");
		try {
			TreeMap keysDetails = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDAO.getInstanceDocument().getName()), detailedErrors);
			List refs = localDAO.getInstanceDocument().getKeys();
			for (int i = 0; i < refs.size(); i++) {
				ArcroleRef ref = (ArcroleRef) refs.get(i);
				if (checkRoleTypeOfRef(ref) == 1) {
					ErrorModel.addErrorCode("xbrl_roleref_1", keysDetails, ref.getArcroleURI() + " href : " + ref.getHref() + "!!" + ref.getLine());
				}
				if (checkDuplicateRoleURI(ref.getArcroleURI(), refs) == 1) {
					ErrorModel.addErrorCode("xbrl_duplicate_RoleURI", keysDetails, "URI : " + ref.getArcroleURI() + "!!" + ref.getLine());
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateInstanceRoleRefForXBRL method of RoleRefValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateInstanceRoleRefForXBRL method of RoleRefValidator");
	}

	/**
	 * Reports the role refs of a linkbase document whose role is used by no
	 * extended link, arc or resource of that linkbase.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateLinkbaseRoleRefForInconsistency(HashMap errors) {
		logger.log(Level.INFO, "Entering validateLinkbaseRoleRefForInconsistency method of RoleRefValidator");
		try {
			for (int i = 0; i < localDAO.getArrLinkbaseDocument().size(); i++) {
				LinkbaseDocument linkbase = (LinkbaseDocument) localDAO.getArrLinkbaseDocument().get(i);
				if (!linkbase.isRegistered() || localDAO.isIMPORT()) {
					TreeMap fileError = ErrorModel.addFile(StringEscapeUtils.escapeHtml(linkbase.getPath()), errors);
					List refs = linkbase.getLinks();
					for (int z = 0; z < refs.size(); z++) {
						ArcroleRef ref = (ArcroleRef) refs.get(z);
						if (checkRoleUsedInLinkbase(ref.getArcroleURI(), linkbase) == 1) {
							ErrorModel.addErrorCode("inconsistency_roleref_1", fileError, ref.getArcroleURI() + "!!" + ref.getLine());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateLinkbaseRoleRefForInconsistency method of RoleRefValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateLinkbaseRoleRefForInconsistency method of RoleRefValidator");
	}

	/**
	 * Reports the roleTypes declared in the extension schemas that no linkbase
	 * refers to with a roleRef.
	 * 
	 * @param errors
	 *            the errors
	 */
	public void validateRoleRefForInconsistency(HashMap errors) {
		logger.log(Level.INFO, "Entering validateRoleRefForInconsistency method of RoleRefValidator");
		try {
			for (int i = 0; i < localDAO.getArrSchemaDocument().size(); i++) {
				Report schema = (Report) localDAO.getArrSchemaDocument().get(i);
				if (!schema.isRegistered() || localDAO.isIMPORT()) {
					TreeMap fileError = ErrorModel.addFile(StringEscapeUtils.escapeHtml(schema.getName()), errors);
					List roleTypes = schema.getRoleRefs();
					for (int j = 0; j < roleTypes.size(); j++) {
						Context roleType = (Context) roleTypes.get(j);
						if (!STANDARD_LINK_ROLE.equals(roleType.getScheme()) && checkRoleReferenced(roleType.getScheme()) == 1) {
							ErrorModel.addErrorCode("inconsistency_roleref_2", fileError, roleType.getScheme() + "!!" + roleType.getCount());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoleRefForInconsistency method of RoleRefValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateRoleRefForInconsistency method of RoleRefValidator");
	}
}
