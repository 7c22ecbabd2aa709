/*
 * Checks each link:roleType declaration of the schema documents against XBRL 2.1, US-GAAP and FRTA
 * rules and records findings in per-file error trees. Each public validate method walks the schema
 * list from localDAO, skips registered schemas unless imports are validated, opens a file entry
 * with ErrorModel.addFile under the HTML-escaped schema name, and runs the private chk methods on
 * each roleType. Each chk method returns 1 for a finding and 0 otherwise. The checks that compare
 * against other declarations scan the whole schema list, registered schemas included. An exception
 * ends a pass and is only logged, so findings added before it remain.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Validates the link:roleType declarations of the schema documents. A roleType
 * is held in a Context object (SchemaModel.readRoleTypeData): getName() is the
 * id, getScheme() the roleURI, getIdentifier() the definition,
 * getDimensions() the usedOn values and getCount() the line.
 */
public class RoleTypeValidator {

	private static Logger logger = Logger.getLogger(RoleTypeValidator.class);
	private LocalDAO localDAO;

	public RoleTypeValidator(LocalDAO localDAO) {
		logger.log(Level.INFO, "Entering constructor method of RoleTypeValidator");
		this.localDAO = localDAO;
		logger.log(Level.INFO, "Exiting constructor method of RoleTypeValidator");
	}

	/**
	 * Returns 1 when the id of the roleType is also the id of another roleType
	 * or arcroleType of the DTS.
	 */
	private int chkRoleTypeId(Context roleType, List arrSchemaDocument) {
		logger.log(Level.INFO, "Entering chkRoleTypeId method of RoleTypeValidator.");
		// The roleType itself is among the declarations scanned, so the counter is at least 1 for
		// itself; one roleType and one arcroleType both with id "r1" give 2 and a finding.
		int counter = 0;
		// An empty id is not checked, as in chkNcname.
		if (roleType.getName().equals("")) {
			logger.log(Level.INFO, "Exiting chkRoleTypeId method of RoleTypeValidator.");
			return 0;
		}
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			Report schema = (Report) arrSchemaDocument.get(i);
			for (int j = 0; j < schema.getRoleRefs().size(); j++) {
				if (roleType.getName().equals(((Context) schema.getRoleRefs().get(j)).getName())) {
					counter++;
				}
			}
			// ArcroleType declarations are read from getPresentations() as Option objects, so
			// roleType and arcroleType ids are counted in one shared pool.
			for (int j = 0; j < schema.getPresentations().size(); j++) {
				if (roleType.getName().equals(((Option) schema.getPresentations().get(j)).getName())) {
					counter++;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkRoleTypeId method of RoleTypeValidator.");
		return counter > 1 ? 1 : 0;
	}

	/**
	 * Returns 1 when the roleURI is missing or empty.
	 */
	private int chkRoleURI(Context roleType) {
		logger.log(Level.INFO, "Entering chkRoleURI method of RoleTypeValidator.");
		// The literal text "NULL" counts as missing; a value of spaces only is not trimmed and
		// passes here.
		if (roleType.getScheme() == null || roleType.getScheme().equals("") || roleType.getScheme().equals("NULL")) {
			logger.log(Level.INFO, "Exiting chkRoleURI method of RoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkRoleURI method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the roleURI is not an absolute URI.
	 */
	private int chkURIFormat(String roleURI) {
		logger.log(Level.INFO, "Entering chkURIFormat method of RoleTypeValidator.");
		// A roleURI with a scheme, such as one starting with http:, is absolute and passes; a
		// relative value such as "role/A" fails, and text java.net.URI cannot parse, such as one
		// with a space, fails through the catch.
		try {
			if (!new URI(roleURI).isAbsolute()) {
				logger.log(Level.INFO, "Exiting chkURIFormat method of RoleTypeValidator.");
				return 1;
			}
		} catch (URISyntaxException e) {
			logger.log(Level.INFO, "Exiting chkURIFormat method of RoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkURIFormat method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when two usedOn elements of the roleType name the same element.
	 */
	private int chkUsedOn(Context roleType) {
		logger.log(Level.INFO, "Entering chkUsedOn method of RoleTypeValidator.");
		List usedOn = roleType.getDimensions();
		// Each pair is compared once and the first equal pair ends the scan. Values are trimmed
		// but compared as raw text, so "link:presentationLink" and "presentationLink" are not
		// treated as the same element.
		for (int i = 0; i < usedOn.size(); i++) {
			for (int j = i + 1; j < usedOn.size(); j++) {
				if (((String) usedOn.get(i)).trim().equals(((String) usedOn.get(j)).trim())) {
					logger.log(Level.INFO, "Exiting chkUsedOn method of RoleTypeValidator.");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkUsedOn method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the id of the roleType is not an NCName.
	 */
	private int chkNcname(Context roleType) {
		logger.log(Level.INFO, "Entering chkNcname method of RoleTypeValidator.");
		String name = roleType.getName();
		if (name.equals("")) {
			logger.log(Level.INFO, "Exiting chkNcname method of RoleTypeValidator.");
			return 0;
		}
		// Character.isLetter accepts any Unicode letter. A colon is not in the allowed set, so a
		// prefixed name fails; "1role" fails on its first character and "role-1.a" passes.
		if (!(Character.isLetter(name.charAt(0)) || name.charAt(0) == '_')) {
			logger.log(Level.INFO, "Exiting chkNcname method of RoleTypeValidator.");
			return 1;
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.')) {
				logger.log(Level.INFO, "Exiting chkNcname method of RoleTypeValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkNcname method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when another roleType of the DTS has the same roleURI but a
	 * different definition or usedOn list, or when the same schema declares
	 * the roleURI twice.
	 */
	private int chkRoleTypeConsistency(Context roleType, List allFiles, Report report) {
		logger.log(Level.INFO, "Entering chkRoleTypeConsistency method of RoleTypeValidator.");
		// inSameFile restarts for each schema. Within the roleType's own schema, found by a
		// case-insensitive name match, the roleType matches itself once, so a second match means
		// the roleURI is declared twice there. In other schemas the definition and usedOn list
		// must match exactly; List.equals also compares order, so the same usedOn values in
		// another order count as a difference.
		for (int i = 0; i < allFiles.size(); i++) {
			Report schema = (Report) allFiles.get(i);
			int inSameFile = 0;
			for (int j = 0; j < schema.getRoleRefs().size(); j++) {
				Context other = (Context) schema.getRoleRefs().get(j);
				if (!roleType.getScheme().equals(other.getScheme())) {
					continue;
				}
				if (schema.getName().equalsIgnoreCase(report.getName())) {
					inSameFile++;
					if (inSameFile > 1) {
						logger.log(Level.INFO, "Exiting chkRoleTypeConsistency method of RoleTypeValidator.");
						return 1;
					}
				} else if (!roleType.getIdentifier().equals(other.getIdentifier())
						|| !roleType.getDimensions().equals(other.getDimensions())) {
					logger.log(Level.INFO, "Exiting chkRoleTypeConsistency method of RoleTypeValidator.");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkRoleTypeConsistency method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the roleURI does not begin with the scheme and authority
	 * of the targetNamespace of its schema.
	 */
	private int chkUSGAAProleURI(Context roleType, Report report) {
		logger.log(Level.INFO, "Entering chkUSGAAProleURI method of RoleTypeValidator.");
		// The attribute names and values of the schema root are parallel lists, so the index of
		// "targetNamespace" in the names list selects its value. A schema with no targetNamespace
		// gives no finding.
		int index = report.getStructure().getAttributeNames().indexOf("targetNamespace");
		if (index < 0) {
			logger.log(Level.INFO, "Exiting chkUSGAAProleURI method of RoleTypeValidator.");
			return 0;
		}
		String targetNamespace = report.getStructure().getAttributeValues().get(index);
		String authority = targetNamespace;
		int start = targetNamespace.indexOf("//");
		if (start >= 0 && targetNamespace.indexOf('/', start + 2) > 0) {
			authority = targetNamespace.substring(0, targetNamespace.indexOf('/', start + 2));
		}
		if (roleType.getScheme().startsWith(authority)) {
			logger.log(Level.INFO, "Exiting chkUSGAAProleURI method of RoleTypeValidator.");
			return 0;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAProleURI method of RoleTypeValidator.");
		return 1;
	}

	/**
	 * Returns 1 when the roleURI is declared by more than one roleType of the
	 * DTS.
	 */
	private int chkUSGAAProleTypeCount(Context roleType, List allFiles) {
		logger.log(Level.INFO, "Entering chkUSGAAProleTypeCount method of RoleTypeValidator.");
		// The roleType's own declaration is counted, so a count above 1 means another declaration
		// exists. Unlike chkRoleTypeConsistency, an identical redeclaration in another schema is
		// also a finding.
		int counter = 0;
		for (int i = 0; i < allFiles.size(); i++) {
			List roleTypes = ((Report) allFiles.get(i)).getRoleRefs();
			for (int j = 0; j < roleTypes.size(); j++) {
				if (roleType.getScheme().equals(((Context) roleTypes.get(j)).getScheme())) {
					counter++;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAProleTypeCount method of RoleTypeValidator.");
		return counter > 1 ? 1 : 0;
	}

	/**
	 * Returns 1 when the roleType lacks a usedOn for one of
	 * link:presentationLink, link:calculationLink and link:definitionLink.
	 */
	private int chkUSGAAPUsedOn(Context roleType) {
		logger.log(Level.INFO, "Entering chkUSGAAPUsedOn method of RoleTypeValidator.");
		// Each of the three link names must be covered. A usedOn value matches with no prefix or
		// with any prefix, so "presentationLink" and "link:presentationLink" both count.
		String[] links = { "presentationLink", "calculationLink", "definitionLink" };
		for (int i = 0; i < links.length; i++) {
			boolean found = false;
			for (int j = 0; j < roleType.getDimensions().size(); j++) {
				String usedOn = ((String) roleType.getDimensions().get(j)).trim();
				if (usedOn.equals(links[i]) || usedOn.endsWith(":" + links[i])) {
					found = true;
				}
			}
			if (!found) {
				logger.log(Level.INFO, "Exiting chkUSGAAPUsedOn method of RoleTypeValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPUsedOn method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when the definition is missing or not of the form
	 * "{SortCode} - {Type} - {Title}" with Type one of Document, Statement,
	 * Disclosure or Schedule.
	 */
	private int chkUSGAAPDefinition(Context roleType) {
		logger.log(Level.INFO, "Entering chkUSGAAPDefinition method of RoleTypeValidator.");
		// A null definition becomes empty and fails. The pattern needs a sort code with no spaces,
		// then " - ", then the type, then " - ", then a title that starts with a non-space
		// character; (?s) lets the title span lines. For example, "100000 - Statement - Balance
		// Sheet" passes and "100000 - Statement-Balance" fails.
		String definition = roleType.getIdentifier() == null ? "" : roleType.getIdentifier().trim();
		if (!definition.matches("(?s)\\S+ - (Document|Statement|Disclosure|Schedule) - \\S.*")) {
			logger.log(Level.INFO, "Exiting chkUSGAAPDefinition method of RoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPDefinition method of RoleTypeValidator.");
		return 0;
	}

	/**
	 * Runs the XBRL 2.1 checks. A roleType can receive several codes, except that a missing
	 * roleURI gives only xbrl_roletype_2.
	 */
	public void validateRoleTypeForXBRL(HashMap messages) {
		logger.log(Level.INFO, "Entering validateRoleTypeForXBRL method of RoleTypeValidator");
		try {
			List arrSchemaDocument = localDAO.getArrSchemaDocument();
			for (int counter = 0; counter < arrSchemaDocument.size(); counter++) {
				Report schema = (Report) arrSchemaDocument.get(counter);
				if (!schema.isRegistered() || localDAO.isIMPORT()) {
					TreeMap roleTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(schema.getName()), messages);
					List roleTypes = schema.getRoleRefs();
					for (int i = 0; i < roleTypes.size(); i++) {
						Context roleType = (Context) roleTypes.get(i);
						if (chkRoleURI(roleType) == 1) {
							ErrorModel.addErrorCode("xbrl_roletype_2", roleTree, roleType.getName() + "!!" + roleType.getCount());
							// The remaining checks read the roleURI, so they are skipped when it
							// is missing.
							continue;
						}
						// When one schema declares a roleURI twice, each of those roleTypes finds
						// the other and both are reported.
						if (chkRoleTypeConsistency(roleType, arrSchemaDocument, schema) == 1) {
							ErrorModel.addErrorCode("xbrl_roletype_duplicate", roleTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
						if (chkUsedOn(roleType) == 1) {
							ErrorModel.addErrorCode("xbrl_roletype_3", roleTree, roleType.getName() + "!!" + roleType.getCount());
						}
						if (chkNcname(roleType) == 1) {
							ErrorModel.addErrorCode("xbrl_roletype_4", roleTree, roleType.getName() + "!!" + roleType.getCount());
						}
						if (chkURIFormat(roleType.getScheme()) == 1) {
							ErrorModel.addErrorCode("xbrl_roletype_5", roleTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoleTypeForXBRL method of RoleTypeValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateRoleTypeForXBRL method of RoleTypeValidator");
	}

	/**
	 * Runs four independent US-GAAP checks, so one roleType can receive several codes. The 60710
	 * count check also runs in validateRoleTypeForCommonValidator.
	 */
	public void validateRoleTypeForUSGAAP(HashMap messages) {
		logger.log(Level.INFO, "Entering validateRoleTypeForUSGAAP method of RoleTypeValidator");
		try {
			List arrSchemaDocument = localDAO.getArrSchemaDocument();
			for (int index = 0; index < arrSchemaDocument.size(); index++) {
				Report schema = (Report) arrSchemaDocument.get(index);
				if (!schema.isRegistered() || localDAO.isIMPORT()) {
					TreeMap roleTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(schema.getName()), messages);
					List roleTypes = schema.getRoleRefs();
					for (int i = 0; i < roleTypes.size(); i++) {
						Context roleType = (Context) roleTypes.get(i);
						if (chkUSGAAProleURI(roleType, schema) == 1) {
							ErrorModel.addErrorCode("60709", roleTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
						if (chkUSGAAProleTypeCount(roleType, arrSchemaDocument) == 1) {
							ErrorModel.addErrorCode("60710", roleTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
						if (chkUSGAAPUsedOn(roleType) == 1) {
							ErrorModel.addErrorCode("60711", roleTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
						if (chkUSGAAPDefinition(roleType) == 1) {
							ErrorModel.addErrorCode("60712", roleTree, roleType.getScheme() + " definition : " + roleType.getIdentifier() + "!!" + roleType.getCount());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoleTypeForUSGAAP method of RoleTypeValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateRoleTypeForUSGAAP method of RoleTypeValidator");
	}

	/**
	 * One id check feeds both the FRTA code and the XBRL code, each added only when its flag is
	 * set. A file entry is still opened in all three maps whatever the flags are.
	 */
	public void validateRoleTypeForCommonValidator(HashMap frtaMessages, HashMap xbrlMessages, HashMap usgaapMessages) {
		logger.log(Level.INFO, "Entering validateRoleTypeForCommonValidator method of RoleTypeValidator");
		try {
			List arrSchemaDocument = localDAO.getArrSchemaDocument();
			for (int index = 0; index < arrSchemaDocument.size(); index++) {
				Report schema = (Report) arrSchemaDocument.get(index);
				if (!schema.isRegistered() || localDAO.isIMPORT()) {
					String fileName = StringEscapeUtils.escapeHtml(schema.getName());
					TreeMap frtaTree = ErrorModel.addFile(fileName, frtaMessages);
					TreeMap xbrlTree = ErrorModel.addFile(fileName, xbrlMessages);
					TreeMap usgaapTree = ErrorModel.addFile(fileName, usgaapMessages);
					List roleTypes = schema.getRoleRefs();
					for (int i = 0; i < roleTypes.size(); i++) {
						Context roleType = (Context) roleTypes.get(i);
						if (chkRoleTypeId(roleType, arrSchemaDocument) == 1) {
							if (localDAO.isCHKFRTA())
								ErrorModel.addErrorCode("frta_roletype_1", frtaTree, roleType.getName() + "!!" + roleType.getCount());
							if (localDAO.isCHKXBRL())
								ErrorModel.addErrorCode("xbrl_roletype_1", xbrlTree, roleType.getName() + "!!" + roleType.getCount());
						}
						// The chkRoleURI guard keeps missing or "NULL" roleURIs out of the count
						// comparison.
						if (localDAO.isCHKUSGAAP() && chkRoleURI(roleType) == 0 && chkUSGAAProleTypeCount(roleType, arrSchemaDocument) == 1) {
							ErrorModel.addErrorCode("60710", usgaapTree, roleType.getScheme() + "!!" + roleType.getCount());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateRoleTypeForCommonValidator method of RoleTypeValidator:", e);
		}
		logger.log(Level.INFO, "Exiting validateRoleTypeForCommonValidator method of RoleTypeValidator");
	}
}
