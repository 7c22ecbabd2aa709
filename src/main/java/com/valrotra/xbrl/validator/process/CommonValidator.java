/*
 * Runs the common XBRL validation rules over documents already parsed into a LocalDAO, and offers
 * static text checks for file names, characters and markup. The constructor pulls the schema,
 * linkbase and instance documents from the DAO and builds six message maps, one per rule category,
 * through ErrorModel.addErrorType. run() then calls runValidations, which gives the DAO and the
 * matching maps to a new element validator for each rule group. Instance checks run before
 * taxonomy checks, and the DAO's isInstance and isIxbrl flags decide which groups run. The markup
 * helpers find tags with plain string searches and hand each tag snippet to a SAX parser to test
 * well-formedness, while the private label helpers split a concept name into words and compare
 * them with its label text.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcRoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.ContextValidator;
import com.valrotra.xbrl.validator.ElementValidators.ExtendedLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.FootNoteValidator;
import com.valrotra.xbrl.validator.ElementValidators.FootNoteLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.InstLinkBaseRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.LinkBaseRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.RoleTypeValidator;
import com.valrotra.xbrl.validator.ElementValidators.RootXsdValidator;
import com.valrotra.xbrl.validator.ElementValidators.SchemaRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.UnitValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class validates all the Common rules
 */
public class CommonValidator implements Runnable {

	private static Logger logger = Logger
			.getLogger(CommonValidator.class);

	private List schemaDocuments = null;
	private List linkbaseDocuments = null;
	private ValidationContext instanceDocument = null;
	private List results = new ArrayList();
	/**
	 * Each message map is built once in the constructor for one rule category. Each validator
	 * receives only the maps for the categories its rules report under.
	 */
	private HashMap usgaapMessages;
	private HashMap frisMessages;
	private HashMap xbrlMessages;
	private HashMap frtaMessages;
	private HashMap dimensionMessages;
	private HashMap inconsistencyMessages;
	private LocalDAO localDAO;

	/**
	 * Creates the validator from the parsed documents held by the given DAO
	 * 
	 * @param localDAO
	 *            - holds the parsed schema, linkbase and instance documents
	 *            and the error details
	 */
	public CommonValidator(LocalDAO localDAO) {
		// The element validators are built from localDAO itself, not from these fields. Replacing
		// a list through a setter therefore changes only what the getters return.
		this.localDAO = localDAO;
		this.linkbaseDocuments = localDAO.getArrLinkbaseDocument();
		this.schemaDocuments = localDAO.getArrSchemaDocument();
		this.instanceDocument = localDAO.getInstanceDocument();

		// Every call passes the same error detail from the DAO with a different category key. The
		// returned map is kept for the whole run.
		usgaapMessages = ErrorModel.addErrorType("USGAAP", localDAO.getErrorDetail());
		frisMessages = ErrorModel.addErrorType("FRIS", localDAO.getErrorDetail());
		xbrlMessages = ErrorModel.addErrorType("XBRL", localDAO.getErrorDetail());
		frtaMessages = ErrorModel.addErrorType("FRTA", localDAO.getErrorDetail());
		dimensionMessages = ErrorModel.addErrorType("Dimension", localDAO.getErrorDetail());
		inconsistencyMessages = ErrorModel.addErrorType("INCONSISTENCY", localDAO.getErrorDetail());
	}

	
	/**
	 * This method will get all the validation messages
	 * 
	 * @return List - contains validation messages
	 */
	public List getResults() {
		return this.results;
	}

	/**
	 * This method will set all the validation messages
	 * 
	 * @param resultList -
	 *            contains validation messages
	 */
	public void setResults(List resultList) {
		this.results = resultList;
	}

	/**
	 * This method will get the schema documents
	 * 
	 * @return List - contains schema documents
	 */
	public List getSchemaDocuments() {
		return this.schemaDocuments;
	}

	/**
	 * This method will set the schema documents
	 * 
	 * @param schemaDocuments - contains schema documents
	 */
	public void setSchemaDocuments(List schemaDocuments) {
		this.schemaDocuments = schemaDocuments;
	}

	/**
	 * This method will get the linkbase documents
	 * 
	 * @return List - contains linkbase documents
	 */
	public List getLinkbaseDocuments() {
		return this.linkbaseDocuments;
	}

	/**
	 * This method will set the linkbase documents
	 * 
	 * @param linkbaseList -
	 *            contains linkbase documents
	 */
	public void setLinkbaseDocuments(List linkbaseList) {
		this.linkbaseDocuments = linkbaseList;
	}

	/**
	 * This method will get the instance documents
	 * 
	 * @return ValidationContext - contains instance documents
	 */
	public ValidationContext getInstanceDocument() {
		return this.instanceDocument;
	}

	/**
	 * This method will set the instance documents
	 * 
	 * @param instanceDocument -
	 *            contains instance documents
	 */
	public void setInstanceDocument(ValidationContext instanceDocument) {
		this.instanceDocument = instanceDocument;
	}

	public LocalDAO getLocalDAO() {
		return localDAO;
	}

	public void setLocalDAO(LocalDAO localDAO) {
		this.localDAO = localDAO;
	}

	/**
	 * This method will invoke the validation process
	 */
	@Override
	public void run() {
		// Any exception from a validator is logged here so the thread ends normally. Because the
		// groups run one after another, a failure skips every group after it; only validateUnit
		// catches its own errors.
		try {
			runValidations();
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in run method of CommonValidator:", e);
		}
	}

	/**
	 * This method will execute all the validations present under common
	 * validation
	 */
	private void runValidations() {
		logger.log(Level.INFO,
				"Entering startValidation method of CommonValidator");	
		
		// Whole seconds since the epoch (integer division), so start and end times can be compared
		// on standard output.
		System.out.println("Common Validation start " + System.currentTimeMillis()/1000);
		
		// In instance mode only the six instance groups run, and instanceDocument is not checked
		// for null first. Taxonomy checks are skipped entirely in this mode.
		if (localDAO.isInstance()) {
			
			validateSchemaRef();
			validateContext();
			validateUnit();
			validateLinkBase();
			validateFootNoteLink();
			validateItem();

			
		} else {

			// Outside instance mode the instance groups run only when an instance document was
			// parsed, so a taxonomy-only submission goes straight to the schema and linkbase
			// checks.
			if (this.instanceDocument != null) {

				validateSchemaRef();

				validateContext();
					
				validateUnit();
					
				validateLinkBase();
					
				validateFootNoteLink();
					
				validateItem();
			}

			// Inline XBRL input skips the schema and linkbase rules, leaving only the instance
			// groups above.
			if (!localDAO.isIxbrl()) {

				validateRootXsd();

				validateArcRoleType();

				validateExtendedLink();

				validateArcs();

				validateLinkBaseRef();

				validateRoleType();

				validateElement();

			}

		}
		System.out.println("Common Validation end " + System.currentTimeMillis()/1000);
		logger.log(Level.INFO,
				"Exiting startValidation method of CommonValidator");
	}

	/**
	 * This method validates the arcroles of linkbases.
	 * 
	 */
	private void validateArcRoleType() {
		logger.log(Level.INFO,
				"Entering validateArcRoleType method of CommonValidator");
		
		new ArcRoleTypeValidator(localDAO).validateArcRoleTypeForCommonValidator(frtaMessages, xbrlMessages);

		logger.log(Level.INFO,
				"Exiting validateArcRoleType method of CommonValidator");
	}

	/**
	 * This method will validate the ExtendedLink Element in Linkbase
	 * 
	 */
	private void validateExtendedLink() {
		logger.log(Level.INFO,
				"Entering validateExtendedLink method of CommonValidator");
		
		new ExtendedLinkValidator(localDAO).validateExtendedLinkForCommonValidator(usgaapMessages, frtaMessages);

		logger.log(Level.INFO,
				"Exiting validateExtendedLink method of CommonValidator");
	}

	/**
	 * This method will validate the arcs of the linkbases
	 * 
	 */
	private void validateArcs() {
		logger.log(Level.INFO, "Entering validateArcs method of CommonValidator");
		new ArcsValidator(localDAO).validateCommonArcs(frtaMessages, xbrlMessages,
				usgaapMessages, dimensionMessages);
		logger.log(Level.INFO, "Exiting validateArcs method of CommonValidator");
	}

	/**
	 * This method will validate the Context elements of the Instance document
	 * 
	 */
	private void validateContext() {
		logger.log(Level.INFO,
				"Entering validateContext method of CommonValidator");
		
		new ContextValidator(localDAO).validateContextForCommonValidator(frisMessages, usgaapMessages);

		logger.log(Level.INFO,
				"Exiting validateContext method of CommonValidator");
	}

	/**
	 * This method will validate the Unit Element present in the Instance
	 * document
	 * 
	 */
	private void validateUnit() {
		logger.log(Level.INFO,
				"Entering validateUnit method of CommonValidator");
		// The unit check has its own catch, so a failure here is logged and printed while the
		// linkbase, footnote and item checks still run.
		try {
		
			new UnitValidator(localDAO).validateUnitForCommonValidator(frisMessages, usgaapMessages);
		
		} catch (Exception e1) {
			logger.log(Level.ERROR, "Error in validateUnit method of CommonValidator:",
					e1);
			e1.printStackTrace();
		}

		logger.log(Level.INFO,
				"Exiting validateUnit method of CommonValidator");
	}

	/**
	 * This method will validate the Footnote link element
	 */
	private void validateFootNoteLink() {
		logger.log(Level.INFO,
				"Entering validateFootNoteLink method of CommonValidator");
		
		// Footnote link rules run before the rules for the footnotes inside them. Both use the
		// FRIS and USGAAP maps, and the link check also uses the XBRL map.
		new FootNoteLinkValidator(localDAO).validateFootNoteLinkForCommonValidator(
				frisMessages, usgaapMessages, xbrlMessages);
		
		new FootNoteValidator(localDAO).validateFootNoteForCommonValidator(frisMessages, usgaapMessages);

		logger.log(Level.INFO,
				"Exiting validateFootNoteLink method of CommonValidator");
	}

	/**
	 * This method will validate the Item Element present in the Instance
	 * document
	 */
	private void validateItem() {
		logger.log(Level.INFO, "Entering validateItem method of CommonValidator");
		
		new InsElementValidator(localDAO).validateItemForCommon(frisMessages,
				xbrlMessages, usgaapMessages);
		
		logger.log(Level.INFO, "Exiting validateItem method of CommonValidator");
	}

	/**
	 * This method will validate the linkbase reference.
	 * 
	 */
	private void validateLinkBase() {
		logger.log(Level.INFO, "Entering validateLinkBase method of CommonValidator");
		
		new InstLinkBaseRefValidator(localDAO).validateLinkbaseRefsForCommon(frisMessages, xbrlMessages);
		
		logger.log(Level.INFO, "Exiting validateLinkBase method of CommonValidator");
	}

	/**
	 * This method will validate the linkbase reference.
	 * 
	 */
	private void validateLinkBaseRef() {
		logger.log(Level.INFO,
				"Entering validateLinkBaseRef method of CommonValidator");

		new LinkBaseRefValidator(localDAO).validateLinkbaseRefsForCommon(frtaMessages, xbrlMessages);
		
		logger.log(Level.INFO,
				"Exiting validateLinkBaseRef method of CommonValidator");
	}

	/**
	 * This method will validate the extended link role
	 * 
	 */
	private void validateRoleType() {
		logger.log(Level.INFO,
				"Entering validateRoleType method of CommonValidator");
		
		new RoleTypeValidator(localDAO).validateRoleTypeForCommonValidator(frtaMessages, xbrlMessages,
				usgaapMessages);

		logger.log(Level.INFO,
				"Exiting validateRoleType method of CommonValidator");
	}

	/**
	 * This method will validate the SchemaRef Element present in the
	 * InstanceDocument
	 */
	private void validateSchemaRef() {
		logger.log(Level.INFO,
				"Entering validateSchemaRef method of CommonValidator");
		
		new SchemaRefValidator(localDAO).validateSchemaRefForCommonValidator(frisMessages, xbrlMessages);

		logger.log(Level.INFO,
				"Exiting validateSchemaRef method of CommonValidator");
	}

	/**
	 * This method will validate the Schema Element and executes the rules for
	 * validating that Element
	 */
	private void validateElement() {
		logger.log(Level.INFO,
				"Entering validateElement method of CommonValidator");

		new XsdElementValidator(localDAO).validateElementForCommonValidator(
				frtaMessages, inconsistencyMessages, usgaapMessages);

		logger.log(Level.INFO,
				"Exiting validateElement method of CommonValidator");
	}

	/**
	 * @return the usgaapMessages
	 */
	public HashMap getUsgaapMessages() {
		return usgaapMessages;
	}

	/**
	 * @param usgaapMessages
	 *            the usgaapMessages to set
	 */
	public void setUsgaapMessages(HashMap usgaapMessages) {
		this.usgaapMessages = usgaapMessages;
	}

	/**
	 * @return the frisMessages
	 */
	public HashMap getFrisMessages() {
		return frisMessages;
	}

	/**
	 * @param frisMessageMap
	 *            the frisMessages to set
	 */
	public void setFrisMessages(HashMap frisMessageMap) {
		this.frisMessages = frisMessageMap;
	}

	/**
	 * @return the xbrlMessages
	 */
	public HashMap getXbrlMessages() {
		return xbrlMessages;
	}

	/**
	 * @param xbrlMessageMap
	 *            the xbrlMessages to set
	 */
	public void setXbrlMessages(HashMap xbrlMessageMap) {
		this.xbrlMessages = xbrlMessageMap;
	}

	/**
	 * @return the frtaMessages
	 */
	public HashMap getFrtaMessages() {
		return frtaMessages;
	}

	/**
	 * @param frtaMessages
	 *            the frtaMessages to set
	 */
	public void setFrtaMessages(HashMap frtaMessages) {
		this.frtaMessages = frtaMessages;
	}

	/**
	 * @return the dimensionMessages
	 */
	public HashMap getDimensionMessages() {
		return dimensionMessages;
	}

	/**
	 * @param dimensionMessageMap
	 *            the dimensionMessages to set
	 */
	public void setDimensionMessages(HashMap dimensionMessageMap) {
		this.dimensionMessages = dimensionMessageMap;
	}

	/**
	 * This method will check if the File Name present in document is valid or
	 * not
	 * 
	 * @param fileName
	 *            -
	 *            determines whether that filename is valid or not
	 * @return whether the FileName is valid or not
	 */
	public static boolean isValidFileName(String fileName) {

		logger.log(Level.INFO,
				"Entering isValidateFileName method of CommonValidator");

		String stringAlphaNum = null;
		String newFileName = null;
		boolean validFileName;

		boolean onlyLCFiles = false, onlyAlNumFiles = false, onlyUglyCharFiles = false, onlyMaxLengthFiles = false, startWithAlphabetFiles = false, containPeriodFile = false, anyApplicable = false;

		char c = 46;
		char h = 45;
		char u = 95;

		// The name is split on every period. The last piece is the extension, and all earlier
		// pieces are joined back with the character in c to form the base name that is checked.
		String[] fileNameSplit = fileName.split("\\.");

		stringAlphaNum = fileNameSplit[0];

		// The loop starts at 1 and stops before the last piece, so the first piece is never
		// repeated and the extension is never added to the base name.
		for (int j = 1; j < fileNameSplit.length - 1; j++) {
			stringAlphaNum = stringAlphaNum + c + fileNameSplit[j];
		}

		// A name without a period yields one piece, so the whole name serves as both base name and
		// extension. Trailing periods are dropped by split, so for "abc." the extension is "abc".
		newFileName = fileNameSplit[fileNameSplit.length - 1];

		// Only these nine lowercase extensions are accepted, and the comparison is case-sensitive,
		// so "XML" does not match.
		if (newFileName.equals("html") || newFileName.equals("htm")
				|| newFileName.equals("txt") || newFileName.equals("pdf")
				|| newFileName.equals("fil") || newFileName.equals("jpg")
				|| newFileName.equals("gif") || newFileName.equals("xsd")
				|| newFileName.equals("xml")) {

			anyApplicable = true;
		}

		// The flag stays true only if every character is a lowercase letter, a digit, or one of
		// the two characters in h and u. The first other character clears it and ends the scan.
		for (int index = 0; index < stringAlphaNum.length(); index++) {
			if ((Character.isLowerCase(stringAlphaNum.charAt(index)))
					|| (Character.isDigit(stringAlphaNum.charAt(index)))
					|| (stringAlphaNum.charAt(index) == h)
					|| (stringAlphaNum.charAt(index) == u)) {

				onlyUglyCharFiles = true;

			} else {

				onlyUglyCharFiles = false;
				break;
			}

		}

		// The base name must be at most 31 characters long; the extension does not count toward
		// this limit.
		if (stringAlphaNum.length() < 32) {
			onlyMaxLengthFiles = true;
		}

		// Only ASCII lowercase letters count as a valid first character, so a leading digit or
		// accented letter fails even though the character loop above accepts it.
		if (stringAlphaNum.charAt(0) >= 'a'
				&& stringAlphaNum.charAt(0) <= 'z') {

			startWithAlphabetFiles = true;

		}

		if (stringAlphaNum.split("\\.").length == 1) {

			containPeriodFile = true;
		}

		// All five conditions must hold. For example, "abc.xml" gives base "abc", extension "xml",
		// only lowercase letters, length 3 and a leading 'a', so it is valid. "Abc.xml" fails both
		// the character and first-letter checks.
		if (anyApplicable == true && onlyUglyCharFiles == true
				&& onlyMaxLengthFiles == true
				&& startWithAlphabetFiles == true && containPeriodFile == true) {

			validFileName = true;

		} else {
			validFileName = false;
		}
		logger.log(Level.INFO,
				"Exiting isValidateFileName method of CommonValidator");
		return validFileName;
	}

	/**
	 * Returns the first character of the text that is not an allowed ASCII
	 * character, or an empty set if all characters are allowed.
	 */
	public static HashSet findInvalidAsciiChars(String string) {

		logger.log(Level.INFO,
				"Entering isValidateASCII method of CommonValidator");

		
		boolean detailedASCII = false;
		HashSet specialChars = new HashSet();
		// These characters are allowed in addition to the two octal ranges below. The list also
		// admits tab, form feed, carriage return and newline. Repeated entries do not change the
		// outcome of contains.
		List specialCharAllow = new ArrayList();
		specialCharAllow.add(Character.valueOf('`'));
		specialCharAllow.add(Character.valueOf('~'));
		specialCharAllow.add(Character.valueOf('!'));
		specialCharAllow.add(Character.valueOf('@'));
		specialCharAllow.add(Character.valueOf('#'));
		specialCharAllow.add(Character.valueOf('$'));
		specialCharAllow.add(Character.valueOf('%'));
		specialCharAllow.add(Character.valueOf('&'));
		specialCharAllow.add(Character.valueOf('*'));
		specialCharAllow.add(Character.valueOf('('));
		specialCharAllow.add(Character.valueOf(')'));
		specialCharAllow.add(Character.valueOf('.'));
		specialCharAllow.add(Character.valueOf('\t'));
		specialCharAllow.add(Character.valueOf('\f'));
		specialCharAllow.add(Character.valueOf('\r'));
		specialCharAllow.add(Character.valueOf('-'));
		specialCharAllow.add(Character.valueOf('+'));
		specialCharAllow.add(Character.valueOf(' '));
		specialCharAllow.add(Character.valueOf('{'));
		specialCharAllow.add(Character.valueOf('\n'));
		specialCharAllow.add(Character.valueOf('}'));
		specialCharAllow.add(Character.valueOf('['));
		specialCharAllow.add(Character.valueOf(']'));
		specialCharAllow.add(Character.valueOf('|'));
		specialCharAllow.add(Character.valueOf('\\'));
		specialCharAllow.add(Character.valueOf(':'));
		specialCharAllow.add(Character.valueOf(';'));
		specialCharAllow.add(Character.valueOf('\''));
		specialCharAllow.add(Character.valueOf('\''));
		specialCharAllow.add(Character.valueOf('<'));
		specialCharAllow.add(Character.valueOf('>'));
		specialCharAllow.add(Character.valueOf(','));
		specialCharAllow.add(Character.valueOf('_'));
		specialCharAllow.add(Character.valueOf('?'));
		specialCharAllow.add(Character.valueOf('/'));
		specialCharAllow.add(Character.valueOf('='));
		specialCharAllow.add(Character.valueOf('\''));

		// An empty string skips the loop and returns an empty set.
		for (int index = 0; index < string.length(); index++) {

			// A character passes if it lies in either octal range (the ranges leave out the single
			// code point between '\135' and '\137'), is a no-break space, or is in the allow list.
			// The char is autoboxed to Character, so contains matches the list entries.
			if ((string.charAt(index) >= '\040' && string.charAt(index) <= '\135')
					|| (string.charAt(index) >= '\137' && string.charAt(index) <= '\176')
					|| string.charAt(index) == '\u00A0'
					|| specialCharAllow.contains(string.charAt(index))) {

				detailedASCII = true;

			} else {

				detailedASCII = false;
				specialChars.add(string.charAt(index));
				// The scan stops at the first rejected character, so the returned set holds at
				// most one element.
				break;

			}
		}
		logger.log(Level.INFO,
				"Exiting isValidateASCII method of CommonValidator");
		return specialChars;
	}

	/**
	 * This method will check if the elements in the instance document contain
	 * valid XHTML tags.
	 * 
	 * @param string
	 *            -
	 *            text containing XHTML tags
	 * @return if the string is XHTML valid or not
	 */

	private static boolean isValidXHTML(String string) {

		logger.log(Level.INFO,
				"Entering isValidateXHTML method of CommonValidator");

		int index = -1;
		// checkString is a stack of open tag names with index as its top. More than 50 open tags
		// overflow it, and the exception makes the method return false.
		String[] checkString = new String[50];

		boolean contextTag = false;

		try {

			// Empty text counts as valid markup.
			if (string.equals("")) {
				logger.log(Level.INFO,
						"Exiting isValidateXHTML method of CommonValidator");
				return true;
			}

			// Splitting on '>' leaves each tag without its closing bracket. stringName is
			// rewritten in place with only the tag pieces; tagIndex never passes i, so unread
			// entries are never overwritten.
			String[] stringSplit = string.split(">");
			String[] stringName = string.split(">");
			int tagIndex = 0;

			// this loop is for getting tags which has "<" at start of line
			for (int i = 0; i < stringSplit.length; i++) {

				// A piece that starts with text holds that text before a '<'. Only a closing tag
				// may follow text, so an opening tag after text fails: "<p>a<b>" returns false. A
				// piece with no '<' at all is plain text and is dropped.
				if (stringName[i].charAt(0) != '<') {
					// this condition is for getting tags which has "<"
					// <continuationoftextblock>
					// test</test-itemgroup1><continuationoftextblock>

					String[] strName = stringName[i].split("<");

					if (strName.length >= 2) {

						if (strName[strName.length - 1].charAt(0) != '/') {
							logger.log(Level.INFO,
									"Exiting isValidateXHTML method of CommonValidator");
							return false;
						}

						stringName[tagIndex++] = String.valueOf('<')
								+ strName[strName.length - 1];
					}
				} else {

					stringName[tagIndex++] = stringSplit[i];
				}
			}

			// Self-closing tags (ending in '/') are ignored. Opening tags push their name and
			// closing tags must match the top of the stack. For "<p>hi</p>" the pieces are "<p"
			// and "</p": "p" is pushed, then matched and popped, leaving index at -1.
			for (int i = 0; i < tagIndex; i++) {

				if (stringName[i].charAt(0) != '<'
						|| stringName[i].charAt(1) == '/'
						|| stringName[i].charAt(stringName[i].length() - 1) != '/') {

					if (stringName[i].charAt(0) == '<'
							&& stringName[i].charAt(1) != '/'
							&& stringName[i]
									.charAt(stringName[i].length() - 1) != '/') {

						// The tag name is the text before the first space, minus the leading '<',
						// so attributes are ignored.
						String[] checkTag = stringName[i].split(" ");

						checkString[++index] = checkTag[0].substring(1);

					} else if (stringName[i].charAt(0) == '<'
							&& stringName[i].charAt(1) == '/'
							&& (stringName[i].charAt(stringName[i].length() - 1) != '/')) {

						// A closing tag with an empty stack reads checkString[-1]. The exception
						// is caught below and the method returns false.
						if (!stringName[i].substring(2).equals(
								checkString[index])) {
							logger.log(Level.INFO,
									"Exiting isValidateXHTML method of CommonValidator");
							return false;
						}
						index--;
					}
				}
			}
			// The text is valid only when every opened tag was closed, returning the stack to
			// empty.
			if (index == -1) {

				logger.log(Level.INFO,
						"Exiting isValidateXHTML method of CommonValidator");
				return true;
			} else {
				logger.log(Level.INFO,
						"Exiting isValidateXHTML method of CommonValidator");
				return false;
			}

		} catch (Exception e) {
			// Any runtime failure, such as an empty piece, a stack overflow or a stray closing
			// tag, is reported as invalid markup.
			return false;
		}
	}

	/**
	 * This method will check if the elements in the instance document contain
	 * valid Textblock tags.
	 * 
	 * @param string
	 *            -
	 *            text containing TextBlock tags
	 * @return if the string is TextBlock valid or not
	 */

	private static boolean isValidTextBlock(String string) {

		logger.log(Level.INFO,
				"Entering isValidateTtextBlock method of CommonValidator");

		int index = -1;
		String[] checkString = new String[50];

		boolean contextTag = false;

		try {

			if (string.equals("")) {
				logger.log(Level.INFO,
						"Exiting isValidateTtextBlock method of CommonValidator");
				return true;
			}

			// Unlike isValidXHTML, a text block must begin with '<' and end with '>'. After that
			// it goes through the same tag-stack scan.
			if (string.charAt(0) != '<'
					|| string.charAt(string.length() - 1) != '>') {

				logger.log(Level.INFO,
						"Exiting isValidateTtextBlock method of CommonValidator");
				return false;
			}

			String[] stringSplit = string.split(">");
			String[] stringName = string.split(">");
			int tagIndex = 0;

			// this loop is for getting tags which has "<" at start of line
			for (int i = 0; i < stringSplit.length; i++) {

				if (stringName[i].charAt(0) != '<') {

					// this condition is for getting tags which has "<"
					// <continuationoftextblock>
					// test</test-itemgroup1><continuationoftextblock>

					String[] strName = stringName[i].split("<");

					if (strName.length >= 2) {

						if (strName[strName.length - 1].charAt(0) != '/') {
							logger.log(Level.INFO,
									"Exiting isValidateTtextBlock method of CommonValidator");
							return false;
						}

						stringName[tagIndex++] = String.valueOf('<')
								+ strName[strName.length - 1];
					}
				} else {

					stringName[tagIndex++] = stringSplit[i];
				}
			}

			for (int i = 0; i < tagIndex; i++) {

				if (stringName[i].charAt(0) != '<'
						|| stringName[i].charAt(1) == '/'
						|| stringName[i].charAt(stringName[i].length() - 1) != '/') {

					if (stringName[i].charAt(0) == '<'
							&& stringName[i].charAt(1) != '/'
							&& stringName[i]
									.charAt(stringName[i].length() - 1) != '/') {

						String[] checkTag = stringName[i].split(" ");

						checkString[++index] = checkTag[0].substring(1);

					} else if (stringName[i].charAt(0) == '<'
							&& stringName[i].charAt(1) == '/'
							&& (stringName[i].charAt(stringName[i].length() - 1) != '/')) {

						if (!stringName[i].substring(2).equals(
								checkString[index])) {
							logger.log(Level.INFO,
									"Exiting isValidateTtextBlock method of CommonValidator");
							return false;
						}
						index--;
					}
				}
			}
			if (index == -1) {

				logger.log(Level.INFO,
						"Exiting isValidateTtextBlock method of CommonValidator");
				return true;
			} else {
				logger.log(Level.INFO,
						"Exiting isValidateTtextBlock method of CommonValidator");
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The following method is used to validate Root Schema.
	 */
	private void validateRootXsd() {

		logger.log(Level.INFO,
				"Entering validateRootXsd method of CommonValidator");

		new RootXsdValidator(localDAO).validateCommonRootXsd(frtaMessages,
				xbrlMessages);

		logger.log(Level.INFO,
				"Exiting validateRootXsd method of CommonValidator");
	}

	public static boolean isValidXmlString(String strXml) {

		logger.log(Level.INFO,
				"Entering isValidStringAsXML method of CommonValidator");
		int tagSize = 0;
		List tagData = new ArrayList();

		// An empty extractBy selects the list of tag names, so the text counts as XML when at
		// least one opening or self-closing tag name was found. Text without '<' gives false.
		tagData = extractTags(strXml, "");

		if (tagData.isEmpty()) {
			logger.log(Level.INFO,
					"Exiting isValidStringAsXML method of CommonValidator");
			return false;
		} else {

			logger.log(Level.INFO,
					"Exiting isValidStringAsXML method of CommonValidator");
			return true;
		}
	}

	public static boolean isMarkupBalanced(String string) {

		logger.log(Level.INFO,
				"Entering checkUsgaap60515 method of CommonValidator");
		
		int tagSize = 0;
		boolean tagBalanced;
		// Returns the SAX-based result of checkMarkupBalanced unchanged.
		tagBalanced = checkMarkupBalanced(string);

		logger.log(Level.INFO,
				"Exiting checkUsgaap60515 method of CommonValidator");

		return tagBalanced;
	}

	/**
	 * This method will check if each word in the given label has first letter
	 * in capital.
	 * 
	 * @param text
	 *            -
	 *            contains extracted name from href element
	 * @param standardLabel
	 *            -
	 *            contains standard label
	 * @param arcsArrayList
	 *            - containing the linkbase documents
	 * @return if label starts with capital letter or not
	 */
	private int findStandardLabelConflict(String text, String standardLabel,
			List arcsArrayList) {
		logger.log(Level.INFO,
				"Entering chkStandardLabelforLC3 method of CommonValidator");

		boolean checkName = false;
		boolean checkId = false;
		boolean checkLinkArc = false;
		boolean checkArcSet = false;
		boolean linkArcRole = false;
		boolean linkArcFrom = false;
		List standadLabelArrayList;
		boolean linkArcTo = false;
		int r = 0;
		int s = 0;

		// The href text is matched as a suffix of each locator href, so a bare name matches a
		// locator whose href ends with that name.
		Locator newLc = new Locator();
		newLc.setHref(text);

		boolean resourceLabel = false;
		boolean resourceTo = false;

		// locatorLabel is created once, before the loops, so locator ids gathered from earlier
		// label links are still checked against later ones.
		List locatorLabel = new ArrayList();
		for (int i = 0; i < arcsArrayList.size(); i++) {
			List lc = ((LinkbaseDocument) arcsArrayList.get(i)).getArcs();
			for (int k = 0; k < lc.size(); k++) {
				XbrlInstance xbrlInstance = ((XbrlInstance) lc.get(k));	

				// Only entries whose prefix contains "labelLink" are searched. Their units hold
				// locators, their contexts hold arcs from a locator to a resource label, and their
				// facts hold label resources.
				if (xbrlInstance.getPrefix().contains("labelLink")) {

					List xbrlArray = ((XbrlInstance) xbrlInstance).getUnits();

					for (r = 0; r < xbrlArray.size(); r++) {

						if(((Locator) xbrlArray.get(r)).getHref().endsWith(newLc.getHref())){
							locatorLabel.add(((Locator) xbrlArray.get(r)).getId());
						}						
					}

					for (r = 0; r < locatorLabel.size(); r++) {

						String locHreff = (String)locatorLabel.get(r);							
						List lcc = ((XbrlInstance) xbrlInstance).getFacts();
						List lcn = ((XbrlInstance) xbrlInstance).getContexts();
						for (int count = 0; count < lcn.size(); count++) {
							// An arc is followed only when it starts from one of the matching
							// locator ids. Its toLabel then selects the label resources to check.
							if (locHreff.equals(((Arc2)lcn.get(count)).getFromLabel())) {
								for (s = 0; s < lcc.size(); s++) {
									// Only resources with the standard label role are compared.
									// Their getShow text is passed as the label, and the caller's
									// standardLabel is passed as the name that gets split into
									// words.
									if (((Arc) lcc.get(s)).getPriority()
											.equals("http://www.xbrl.org/2003/role/label") && 
											((Arc)lcc.get(s)).getLabel().equals(((Arc2)lcn.get(count)).getToLabel())) {
										String labelNew = ((Arc) lcc.get(s))
												.getShow();
										// The USGAAP case check takes precedence. The looser
										// inconsistency check is used only when that check is off
										// or passes. The first failing label ends the search with
										// 1, and 0 means no conflict was found.
										if(localDAO.isCHKUSGAAP() && 
												checkLabelCase(standardLabel,labelNew) == 1) {
											logger.log(Level.INFO,"Exiting chkStandardLabelforLC3 method of CommonValidator");
											return 1;
										}
										else if(localDAO.isInconsistency() && 
												checkLabelCaseInconsistency(standardLabel,labelNew) == 1) {
											logger.log(Level.INFO,"Exiting chkStandardLabelforLC3 method of CommonValidator");
											return 1;
										}	
									}
								}
							}
						}
					}	
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chkStandardLabelforLC3 method of CommonValidator");
		return 0;
	}

	/**
	 * This method will check if each word in the given label has first letter
	 * in capital.
	 * 
	 * @param text
	 *            -
	 *            contains extracted name from href element
	 * @param standardLabel
	 *            -
	 *            contains standard label
	 * @return if label starts with capital letter or not
	 */
	private int checkLabelCase(String text, String standardLabel) {
		List splitWords = new ArrayList();
		List lowerCase = new ArrayList();
		StringBuffer extractedName = new StringBuffer();
		StringBuffer labelName = new StringBuffer();
		logger.log(Level.INFO,
				"Entering chkLC3 method of CommonValidator");

		int r = 0;

		labelName.append(standardLabel);
		labelName.trimToSize();
		extractedName.append(text);
		extractedName.trimToSize();

		// Words in this list, compared after lowercasing the name piece, are exempt from the
		// presence and position checks below. The mixed-case entry can never match, because pieces
		// are always lowercased before lookup.
		lowerCase.add("across");
		lowerCase.add("at");
		lowerCase.add("as");
		lowerCase.add("before");
		lowerCase.add("by");
		lowerCase.add("beside");
		lowerCase.add("for");
		lowerCase.add("from");
		lowerCase.add("in");
		lowerCase.add("into");
		lowerCase.add("of");
		lowerCase.add("off");
		lowerCase.add("on");
		lowerCase.add("onto");
		lowerCase.add("out");
		lowerCase.add("over");
		lowerCase.add("till");
		lowerCase.add("to");
		lowerCase.add("be");
		lowerCase.add("upon");
		lowerCase.add("towards");
		lowerCase.add("under");
		lowerCase.add("until");
		lowerCase.add("with");
		lowerCase.add("or");
		lowerCase.add("and");
		lowerCase.add("about");
		lowerCase.add("after");
		lowerCase.add("an");
		lowerCase.add("and");
		lowerCase.add("any");
		lowerCase.add("behind");
		lowerCase.add("but");
		lowerCase.add("has");
		lowerCase.add("if");
		lowerCase.add("is");
		lowerCase.add("nor");
		lowerCase.add("of");
		lowerCase.add("off");
		lowerCase.add("on");
		lowerCase.add("or");
		lowerCase.add("over");
		lowerCase.add("so");
		lowerCase.add("that");
		lowerCase.add("than");
		lowerCase.add("this");
		lowerCase.add("to");
		lowerCase.add("upon");
		lowerCase.add("with");
		lowerCase.add("yet");
		lowerCase.add("other");
		lowerCase.add("Other");
		lowerCase.add("made");
		lowerCase.add("less");

		// Articles fail the check outright, in either case, if they appear as a word of the name.
		List articles = new ArrayList();
		articles.add("the");
		articles.add("an");
		articles.add("a");
		articles.add("The");
		articles.add("An");
		articles.add("A");

		// A label that begins with a space fails at once. An empty label throws on charAt(0), and
		// this method does not catch that exception.
		if (standardLabel.charAt(0) == ' ') {
			logger.log(Level.INFO,
					"Exiting chkLC3 method of CommonValidator");
			return 1;
		}

		int i = 0;
		int j = 0;
		// The name is split before each uppercase letter after the first character and between a
		// letter and a following digit. "NetIncomeLoss" gives "Net", "Income", "Loss", and "Tier1"
		// gives "Tier", "1".
		while (i < extractedName.length()) {
			if (Character.isUpperCase(extractedName.charAt(i))) {
				if (i != 0) {
					splitWords.add(extractedName.substring(j, i));
					j = i;
				}
			} else if (Character.isDigit(extractedName.charAt(i))
					&& Character.isLetter(extractedName.charAt(i - 1)) && i != 0) {
				splitWords.add(extractedName.substring(j, i));
				j = i;
			}
			i++;
		}
		// The text after the last split point is always added, so a name with no split points
		// yields one word.
		splitWords.add(extractedName.substring(j));

		// Returning 1 means the label does not match the name's casing, and 0 means it does. The
		// label's first character must be uppercase.
		if (!Character.isUpperCase(labelName.charAt(0))) {
			logger.log(Level.INFO,
					"Exiting chkLC3 method of CommonValidator");
			return 1;
		} else {
			List arcSet = null;
			String[] label = standardLabel.split(" ");
			// The name must have exactly as many words as the label has space-separated tokens.
			// "NetIncomeLoss" with "Net Income" fails with 1.
			if (label.length != splitWords.size()) {
				logger.log(Level.INFO,
						"Exiting chkLC3 method of CommonValidator");
				return 1;
			} else {
				for (r = 0; r < splitWords.size(); r++) {
					String s = (String)splitWords.get(r);
					if (articles.contains(splitWords.get(r))) {
						logger.log(Level.INFO,
								"Exiting chkLC3 method of CommonValidator");
						return 1;
					}
					// For a non-exempt word, the label must contain it with the same case.
					// "CostOfRevenue" against "Cost of Revenue" passes, because "Of" lowercases to
					// the exempt "of". "Net income Loss" fails, because "Income" is not in the
					// label.
					if (!lowerCase.contains(((String) splitWords.get(r))
							.toLowerCase())) {
						if (!standardLabel.contains((CharSequence) splitWords.get(r))) {
							logger.log(Level.INFO,
									"Exiting chkLC3 method of CommonValidator");
							return 1;
						} else if (r != 0) {
							// After the first word, a word must appear after a space, " [" or "
							// (", or be followed by ']', ')' or a space. This keeps a word from
							// matching only in the middle of another word.
							if ((!standardLabel.contains(" " + (String) splitWords.get(r))
									&& (!standardLabel.contains(" ["
											+ (String) splitWords.get(r) + "]"))
											&& (!standardLabel.contains(" [" + (String) splitWords.get(r)+ " "))
											&& (!standardLabel.contains(" " + (String) splitWords.get(r) + "]"))
											&& (!standardLabel.contains(" (" + (String) splitWords.get(r) + ")"))
											&& (!standardLabel.contains(" (" + (String) splitWords.get(r) + " "))
											&& (!standardLabel.contains(" " + (String) splitWords.get(r) + ")")))) {
								logger.log(Level.INFO,
										"Exiting chkLC3 method of CommonValidator");
								return 1;
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chkLC3 method of CommonValidator");
		return 0;
	}

	/**
	 * This method will check if each word in the given label has first letter
	 * in capital.
	 * 
	 * @param text
	 *            -
	 *            contains extracted name from href element
	 * @param standardLabel
	 *            -
	 *            contains standard label
	 * @return if label starts with capital letter or not
	 */
	
	
	private int checkLabelCaseInconsistency(String text, String standardLabel) {
		List splitWords = new ArrayList();
		List lowerCase = new ArrayList();
		StringBuffer extractedName = new StringBuffer();
		StringBuffer labelName = new StringBuffer();
		logger.log(Level.INFO, "Entering chkLC3Inconsistency method of CommonValidator");

		try{
			
			labelName.append(standardLabel);
			labelName.trimToSize();
			extractedName.append(text);
			extractedName.trimToSize();

			lowerCase.add("across");
			lowerCase.add("at");
			lowerCase.add("as");
			lowerCase.add("before");
			lowerCase.add("by");
			lowerCase.add("beside");
			lowerCase.add("for");
			lowerCase.add("from");
			lowerCase.add("in");
			lowerCase.add("into");
			lowerCase.add("of");
			lowerCase.add("off");
			lowerCase.add("on");
			lowerCase.add("onto");
			lowerCase.add("out");
			lowerCase.add("over");
			lowerCase.add("till");
			lowerCase.add("to");
			lowerCase.add("be");
			lowerCase.add("upon");
			lowerCase.add("towards");
			lowerCase.add("under");
			lowerCase.add("until");
			lowerCase.add("with");
			lowerCase.add("or");
			lowerCase.add("and");
			lowerCase.add("about");
			lowerCase.add("after");
			lowerCase.add("an");
			lowerCase.add("and");
			lowerCase.add("any");
			lowerCase.add("behind");
			lowerCase.add("but");
			lowerCase.add("has");
			lowerCase.add("if");
			lowerCase.add("is");
			lowerCase.add("nor");
			lowerCase.add("of");
			lowerCase.add("off");
			lowerCase.add("on");
			lowerCase.add("or");
			lowerCase.add("over");
			lowerCase.add("so");
			lowerCase.add("that");
			lowerCase.add("than");
			lowerCase.add("this");
			lowerCase.add("to");
			lowerCase.add("upon");
			lowerCase.add("with");
			lowerCase.add("yet");
			lowerCase.add("other");
			lowerCase.add("Other");
			lowerCase.add("made");
			lowerCase.add("less");

			List articles = new ArrayList();
			articles.add("the");
			articles.add("an");
			articles.add("a");
			articles.add("The");
			articles.add("An");
			articles.add("A");

			if (standardLabel.charAt(0) == ' ') {
				logger.log(Level.INFO, "Exiting chkLC3Inconsistency method of CommonValidator");
				return 1;
			}

			String[] repeatedList = null;
			// Hyphens, brackets, parentheses and commas are removed before comparing, so "Income
			// (Loss)" becomes "Income Loss".
			String labelStr = standardLabel.replace("-", "").replace("[", "").replace("]", "").replace("(", "")
					.replace(")", "").replace(",", "");

			int i = 0;
			String[] label = labelStr.split(" ");
			// split the extracted name into pieces as long as the label words
			for (int k = 0; k < label.length; k++) {

				// The name is cut into consecutive slices with the same lengths as the label words
				// instead of being split at capitals. "IncomeLoss" with "Income Loss" gives
				// "Income" and "Loss". A name shorter than the label words throws, and the method
				// returns 1.
				splitWords.add(extractedName.substring(i, i + label[k].length()));
				i = i + label[k].length();

			}

			// As in checkLabelCase, 1 means a mismatch. The label's first character must still be
			// uppercase.
			if (!Character.isUpperCase(labelName.charAt(0))) {
				logger.log(Level.INFO,
						"Entering chkLC3Inconsistency method of CommonValidator");
				return 1;
			} else {

				if (label.length != splitWords.size()) {
					logger.log(Level.INFO,
							"Entering chkLC3Inconsistency method of CommonValidator");
					return 1;
				} else {
					for (int r = 0; r < splitWords.size(); r++) {
						String s = (String) splitWords.get(r);
						if (articles.contains(splitWords.get(r))) {
							logger.log(Level.INFO,
									"Entering chkLC3Inconsistency method of CommonValidator");
							return 1;
						}
						// A non-exempt slice must appear in the stripped label ignoring case, so
						// this check accepts case differences that checkLabelCase rejects.
						if (!lowerCase.contains(((String) splitWords.get(r)).toLowerCase())) {
							if (labelStr.toUpperCase().contains(((String) splitWords.get(r)).toUpperCase())
									|| labelStr.toLowerCase().contains(((String) splitWords.get(r)).toLowerCase())) {

							} else {
								logger.log(Level.INFO,
										"Exiting chkLC3Inconsistency method of CommonValidator");
								return 1;
							}
						}
					}

				}
			}
			logger.log(Level.INFO, "Exiting chkLC3Inconsistency method of CommonValidator");
			return 0;
		}catch(Exception e) {
			return 1;
		}
	}

	

	/**
	 * This method will count the special characters in the given label.
	 * 
	 * @param name
	 *            -
	 *            has label in text form
	 * @return the number of special characters in the label
	 */

	private int countSpecialCharacters(String name) {
		logger.log(Level.INFO,
		"Entering countSpecialCharacter method of CommonValidator");
		int specialCharacter = 0;

		// Counts only the six characters that checkLabelCaseInconsistency strips. "Assets, Net
		// [Abstract]" gives 3.
		for (int i = 0; i < name.length(); i++) {

			char ch = name.charAt(i);
			if (ch == ',' || ch == '-' || ch == '[' || ch == ']' || ch == '(' || ch == ')') {
				specialCharacter = specialCharacter + 1;

			}

		}

		logger
				.log(Level.INFO,
						"Exiting countSpecialCharacter method of CommonValidator");
		return specialCharacter;
	}

	private static boolean checkMarkupBalanced(String markup) {
		logger.log(Level.INFO,
				"Entering checkXmlvalidation method of CommonValidator");
		String xmlContent = "";
		List errorMessages = new ArrayList();
		boolean flag = true;
		// Each pass handles the first tag in the remaining text and cuts it away. The loop ends
		// when no '<' remains, or through the empty-string case, which immediately returns true on
		// the next pass.
		while (markup.equals("") || markup.contains("<")) {
			int i = -1, j = -1, k = -1, l = -1;
			String data1 = "";
			String data2 = "";
			boolean flag1 = false;
			i = markup.indexOf("<");
			j = markup.indexOf(">");
			l = markup.indexOf("/>");

			// Text with no '<' or no '>' left has nothing more to check and is treated as
			// balanced.
			if (j == -1 || i == -1) {
				logger.log(Level.INFO,
						"Exiting checkXmlvalidation method of CommonValidator");
				return true;
			}
			// A '>' before the first '<' is stray text, so the search moves to the next '>'. If
			// none is found, the rest counts as balanced.
			if (i > j) {
				j = markup.indexOf(">", j + 1);
				if (j == -1) {
					logger.log(Level.INFO,
							"Exiting checkXmlvalidation method of CommonValidator");
					return true;
				}
			}
			// When "/>" ends at the first '>', the tag is self-closing, and j moves back onto the
			// '/'.
			if ((l + 1) == j) {
				j = l;
				flag1 = true;
			}
			// The first "</" not being at i means the tag at i is an opening or self-closing tag.
			// A closing tag is just skipped past its '>'.
			if (markup.indexOf("</") != i) {
				if (flag1 == false) {
					
					String str1 = markup.substring(i + 1, j);
					// For text like "<a<b>", i moves to the inner '<' so the later tag is the one
					// checked.
					if (str1.contains("<")) {
						i = i + str1.indexOf("<") + 1;
						str1 = markup.substring(i + 1, j);
					}
					
					String str2 = str1;
					if (str1.contains(" ")) {
						str2 = str1.substring(0, str1.indexOf(" "));
					} else {
						str2 = markup.substring(i + 1, j);
					}
					// Without a matching "/name>" anywhere, everything from the tag to the end of
					// the text is parsed as one snippet, which fails unless the SAX parser accepts
					// it.
					if (!markup.contains("/" + str2 + ">")) {
						String data3 = markup.substring(i);
						flag = isValidTagData(data3);
						if (flag == false) {
							logger.log(Level.INFO,
									"Exiting checkXmlvalidation method of CommonValidator");
							return false;
						}
						// If the snippet was all the remaining text, the remainder becomes empty
						// and the loop's empty case ends it. Otherwise only the opening tag is cut
						// away.
						if (!markup.trim().equals(data3.trim())) {

							markup = markup.substring(j + 1);
						} else {
							markup = "";
						}
					} else {
						// endTag lands just past the '>' of the first "/name>". For "<b>x</b>",
						// indexOf gives 5, plus the name length 1, plus 2, equals 8, so the
						// snippet is the whole element.
						int endTag = markup.indexOf("/" + str2 + ">")
								+ str2.length() + 2;
						
						String data3 = markup.substring(i, endTag);
						errorMessages.add(data3);
						flag = isValidTagData(data3);
						if (flag == false) {
							logger.log(Level.INFO,
									"Exiting checkXmlvalidation method of CommonValidator");
							return false;
						}
						if (!markup.trim().equals(data3.trim())) {

							markup = markup.substring(endTag);
						} else {
							markup = "";
						}

					}
				} else {
					
					// For a self-closing tag only the text between '<' and '/' is parsed, wrapped
					// in the body element, and the cut skips past "/>".
					String str1 = markup.substring(i + 1, j);
					if (str1.contains("<")) {
						i = i + str1.indexOf("<") + 1;
					}
					flag = isValidTagData(markup.substring(i + 1, j));
					
					if (flag == false) {
						logger.log(Level.INFO,
								"Exiting checkXmlvalidation method of CommonValidator");
						return false;
					}
					markup = markup.substring(j + 2);

				}
			} else {
				markup = markup.substring(j + 1);

			}
		}
		logger.log(Level.INFO,
				"Exiting checkXmlvalidation method of CommonValidator");

		return true;

	}

	private static boolean isValidTagData(String tagData) {
		logger.log(Level.INFO,
		"Entering validateTagData method of CommonValidator");
		boolean contextTag = false;
		StringBuffer xmlString = null;
		String xmlData;
		
		
		try {
			xmlString = new StringBuffer(
					"<?xml version='1.0' encoding='UTF-8'?>");
			// HTML entities are decoded first, so escaped angle brackets become real markup that
			// the parser must accept.
			xmlData = StringEscapeUtils.unescapeHtml(tagData);
			xmlString.append("<body>");
			xmlString.append(xmlData);
			xmlString.append("</body>");

			// Every ampersand left after decoding becomes "&amp;amp;", so the parser reads it as
			// literal text and never as an entity reference.
			String finalInput = xmlString.toString().replace("&", "&amp;amp;");
			InputSource source = new InputSource();
			source.setCharacterStream(new StringReader(finalInput));

			// The default SAX reader is used with no handlers, so a well-formed snippet is
			// accepted and its content is not inspected.
			XMLReader reader = XMLReaderFactory.createXMLReader();

			reader.parse(source);
			contextTag = true;

		} catch (SAXParseException spe) {

			contextTag = false;
		} catch (Exception e) {
			e.printStackTrace();

			contextTag = false;
		}
		
		logger.log(Level.INFO,
		"Exiting validateTagData method of CommonValidator");
		return contextTag;

	}
	/**
	 * Returns the inner text of the tags found when extractBy is "tagData", or otherwise the tag
	 * names. For "<a x='1'>t</a><br/>" these are ["a x='1'", "br"] and ["a", "br"].
	 */
	public static List extractTags(String text, String extractBy) {

		logger.log(Level.INFO,
		"Entering extractTags method of CommonValidator");

		List tag = new ArrayList();
		List error = new ArrayList();
		StringBuffer copyText = new StringBuffer(text);

		try {

			// StringBuffer.equals compares identity, so only the '<' test decides whether another
			// pass runs.
			while (copyText.equals("") || copyText.indexOf("<") != -1) {

				copyText.trimToSize();
				int i = -1, j = -1, k = -1, l = -1;
				String data1 = "";
				String data2 = "";
				boolean flag = false;
				i = copyText.indexOf("<");

				j = copyText.indexOf(">");
				l = copyText.indexOf("/>");

				if (j == -1 || i == -1) {
					break;
				}

				// Skips a stray '>' that comes before the first '<'.
				if (i > j) {
					j = copyText.indexOf(">", j + 1);

				}

				// For a self-closing tag, the name is read up to the first space after '<' or up
				// to the '/', and then cut at the first newline.
				if ((l + 1) == j) {
					j = l;
					flag = true;
					String str2 = "";
					String str1 = copyText.substring(i, j);
					if (str1.contains(" ")) {

						str2 = copyText
								.substring(i + 1, copyText.indexOf(" ", i + 1));
						if (str2.contains("\n")) {
							str2 = str2.substring(0, str2.indexOf("\n"));
						}
					} else {
						str2 = copyText.substring(i + 1, j);
					}
					if (str2.contains("\n")) {
						str2 = str2.substring(0, str2.indexOf("\n"));
					}

					error.add(str2);

				}

				// A closing tag at i records nothing and is only cut away below.
				if (copyText.indexOf("</") != i) {

					if (flag == false) {
						String str1 = copyText.substring(i + 1, j);
						try {
							// If the tag text has no inner '<', indexOf returns -1 and i is
							// unchanged. Otherwise i moves to the inner '<'.
							i = i + str1.indexOf("<") + 1;
							str1 = copyText.substring(i + 1, j);
						} catch (Exception e) {

						}
						String str2 = str1;
						// The name ends at whichever comes first, a space or a newline.
						if (str1.contains(" ")) {
							if (str1.contains("\n")) {
								if (str1.indexOf(" ") > str1.indexOf("\n")) {
									str2 = str1.substring(0, str1.indexOf("\n"));
								} else {
									str2 = str1.substring(0, str1.indexOf(" "));
								}
							} else {
								str2 = str1.substring(0, str1.indexOf(" "));
							}
							if (str2.contains("\n")) {
								str2 = str2.substring(0, str2.indexOf("\n"));
							}
							error.add(str2);
						} else {
							str2 = copyText.substring(i + 1, j);
							if (str2.contains("\n")) {
								str2 = str2.substring(0, str2.indexOf("\n"));
							}
							error.add(str2);
						}

						// The tag's text is recorded only when a matching "/name>" exists
						// somewhere. The first "</name>" is then deleted, so repeated tags of the
						// same name each pair with their own closing tag.
						if (copyText.indexOf("/" + str2 + ">") != -1) {
							tag.add(copyText.substring(i + 1, j));
							try {
								
								copyText.delete(copyText.indexOf("</" + str2 + ">"), copyText.indexOf("</" + str2 + ">")+ str2.length() + 3);
							} catch (Exception e) {

							}

						}

					} else {
						// For a self-closing tag the recorded text is everything between '<' and
						// the '/'.
						String str1 = copyText.substring(i + 1, j);
						try {
							i = i + str1.indexOf("<") + 1;

						} catch (Exception e) {
						}
						tag.add(copyText.substring(i + 1, j));

					}
				}
				// The cut skips two characters for "/>" and one for '>'.
				if (flag == true) {
					copyText = new StringBuffer(copyText.substring(j + 2));
				} else {
					copyText = new StringBuffer(copyText.substring(j + 1));
				}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in extractTags method of CommonValidator:", e);

		}
		// The lists are filled together, so extractBy only chooses which one is returned.
		if (extractBy.equals("tagData")) {
			logger.log(Level.INFO,
			"Exiting extractTags method of CommonValidator");
			return tag;

		}

		else {
			logger.log(Level.INFO,
			"Exiting extractTags method of CommonValidator");
			return error;
		}
	}

}
