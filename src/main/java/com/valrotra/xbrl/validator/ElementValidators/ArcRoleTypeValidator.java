/*
 * Checks the arcroleType entries of schema documents held by a shared LocalDAO and records error
 * codes for each failing entry, file by file, through ErrorModel. Each of the three public
 * validations walks the DAO's schema document list, skips registered documents unless the DAO's
 * IMPORT flag is set, and gets a per-file TreeMap from ErrorModel.addFile keyed by the
 * HTML-escaped file name. It then runs private check helpers on every Option in the document's
 * presentations list. A helper returns 1 (or 2, or true) for a failing case, and the caller adds
 * an error code whose detail is usually "name!!index".
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Holds no state besides the DAO, so one instance can run the three validations in any order; each
 * writes only through ErrorModel into the maps it is given.
 */
public class ArcRoleTypeValidator {

	private static Logger logger = Logger.getLogger(ArcRoleTypeValidator.class);
	/**
	 * Source of the schema document list and of the IMPORT, CHKFRTA and CHKXBRL flags read by the
	 * public validations.
	 */
	private LocalDAO localDAO;

	public ArcRoleTypeValidator(LocalDAO localDAO) {
		logger.log(Level.INFO,
				"Entering constructor method of ArcRoleTypeValidator");
		this.localDAO = localDAO;
		logger.log(Level.INFO,
				"Exiting constructor method of ArcRoleTypeValidator");
	}

	/**
	 * Leaves localDAO null; every public validation reads it first, so on an instance built this
	 * way each one ends in its catch block after logging.
	 */
	public ArcRoleTypeValidator() {
	}

	
	/**
	 * Runs one check, duplicate role reference names, and writes into two maps at once. The FRTA
	 * map receives its code only when CHKFRTA is set, and the XBRL map only when CHKXBRL is set.
	 * For example, a presentation named "r" that appears as a roleRef name in two documents gets
	 * both codes when both flags are on.
	 */
	public void validateArcRoleTypeForCommonValidator(HashMap frtaMessages , HashMap xbrlMessages){
		logger.log(Level.INFO, "Entering validateArcRoleTypeForCommonValidator method of ArcRoleTypeValidator");
		try {
			List<Report> arrSchemaDocument = localDAO.getArrSchemaDocument();

			for (int index = 0; index < arrSchemaDocument.size(); index++) {
				// Registered documents are passed over unless IMPORT is set, in which case every
				// document in the list is checked.
				if (!arrSchemaDocument.get(index).isRegistered() || localDAO.isIMPORT()) {
					
					String fileName = StringEscapeUtils.escapeHtml(arrSchemaDocument.get(index).getName());
					
					// Both trees are fetched before any check runs, so this file's codes from
					// either flag land under the same escaped name.
					TreeMap frtaTree = ErrorModel.addFile(fileName, frtaMessages);
					TreeMap xbrlTree = ErrorModel.addFile(fileName, xbrlMessages);
					
					List<Option> presentations = arrSchemaDocument.get(index).getPresentations();
					for(int counter=0;counter<presentations.size();counter++){
						// The whole document list is passed, so a name is matched against the
						// roleRefs of every document, not only the current one.
						if(chkArcRoleType(presentations.get(counter), arrSchemaDocument) == 1){
							if(localDAO.isCHKFRTA())
								ErrorModel.addErrorCode("frta_arcroletype_1", frtaTree, presentations.get(counter).getName() + "!!" + presentations.get(counter).getIndex());
							if(localDAO.isCHKXBRL())
								ErrorModel.addErrorCode("xbrl_arcroletype_1", xbrlTree, presentations.get(counter).getName() + "!!" + presentations.get(counter).getIndex());
						}
					}										
				}
			}
		} catch (Exception e) {
			// One exception ends the whole loop. Codes already added stay in the maps, and the
			// caller gets no sign of failure.
			logger.log(Level.ERROR, "Error in validateArcRoleTypeForCommonValidator method of ArcRoleTypeValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleTypeForCommonValidator method of ArcRoleTypeValidator");
	}
	
	/**
	 * Returns 1 when the label is the literal text "NULL" or empty. A null label makes equals
	 * throw, and that exception ends the caller's loop.
	 */
	private int chkArcRoleURI(Option arcroleType) {
		logger.log(Level.INFO, "Entering chkArcRoleURI, with an ArcRoleType parameter, of ArcRoleTypeValidator.");
		if (arcroleType.getLabel().equals("NULL") || arcroleType.getLabel().equals("")) {
			logger.log(Level.INFO, "Exiting chkArcRoleURI, with an ArcRoleType parameter, from if condition of ArcRoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkArcRoleURI, with an ArcRoleType parameter, of ArcRoleTypeValidator.");
		return 0;
	}
	
	/**
	 * Counts the roleRefs, across all documents, whose name equals this entry's name, and reports
	 * only a count above one. For example, one match in doc1 and one in doc2 give 2, which returns
	 * 1. Two matches in the same document count the same way.
	 */
	private int chkArcRoleType(Option arcroleType, List<Report> arrSchemaDocument) {
		logger.log(Level.INFO, "Entering chkArcRoleType, with an ArcRoleType and arraylist of SchemaDocument as parameters, of ArcRoleTypeValidator.");
		int counter = 0;
		for (int filecounter = 0; filecounter < arrSchemaDocument.size(); filecounter++) {
			for (int rolerefcounter = 0; rolerefcounter < arrSchemaDocument.get(filecounter).getRoleRefs().size(); rolerefcounter++) {
				if (arcroleType.getName().equals(
						arrSchemaDocument.get(filecounter).getRoleRefs()
								.get(rolerefcounter).getName())) {
					counter = counter + 1;
				}
			}
		}
		if (counter > 1) {
			logger.log(Level.INFO, "Exiting chkArcRoleType, with an ArcRoleType and arraylist of SchemaDocument as parameters, from if condition of ArcRoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkArcRoleType, with an ArcRoleType and arraylist of SchemaDocument as parameters, of ArcRoleTypeValidator.");
		return 0;
	}
	
	// Returns 1 when two usedOn entries refer to the same element, 2 when xlink elements are used, else 0.
	private int chkUsedOn(Option arcroleType, Report report) {
		logger.log(Level.INFO, "Entering chkUsedOn, of ArcRoleTypeValidator.");

		// With two or more usedOn choices, each pair (i, j) with i < j is compared once. A single
		// choice only gets the "xlink" substring test below.
		if (arcroleType.getChoices().size() > 1) {
			for (int choicecounter = 0; choicecounter < arcroleType.getChoices()
					.size() - 1; choicecounter++) {
				for (int remainingChoicecounter = choicecounter + 1; remainingChoicecounter < arcroleType
						.getChoices().size(); remainingChoicecounter++) {
					String[] tempsplit1 = null;
					String[] tempsplit2 = null;
					String prefix1 = null;
					String prefix2 = null;
					String element1 = null;
					String element2 = null;
					// Splits "prefix:local" into its two parts; an unprefixed entry gets an empty
					// prefix. For example, "ns:item" gives prefix "ns" and element "item". An
					// entry ending in a colon splits into one part, so the [1] access throws here,
					// before the try below, and the exception reaches the caller.
					if (arcroleType.getChoices().get(choicecounter).contains(":")) {
						tempsplit1 = arcroleType.getChoices()
								.get(choicecounter).split(":");
						prefix1 = tempsplit1[0];
						element1 = tempsplit1[1];
					} else {
						prefix1 = "";
						element1 = arcroleType.getChoices().get(choicecounter);
					}

					if (arcroleType.getChoices().get(remainingChoicecounter)
							.contains(":")) {
						tempsplit2 = arcroleType.getChoices()
								.get(remainingChoicecounter).split(":");
						prefix2 = tempsplit2[0];
						element2 = tempsplit2[1];
					} else {
						prefix2 = "";
						element2 = arcroleType.getChoices().get(
								remainingChoicecounter);
					}
					try {
						// When both choices are unprefixed, equal local names alone make a
						// duplicate.
						if (prefix1.isEmpty() && prefix2.isEmpty()) {
							if (element1.equals(element2)) {
		   						logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
								return 1;
							}
						} else {
							// Two xlink-prefixed choices return 2 before their local names are
							// compared. If only one side has a prefix, the code falls through to
							// the local-name test.
							if (prefix1.equals("xlink")
									&& prefix2.equals("xlink")) {
								logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
								return 2;
							}
							if (element1.equals(element2)) {
								// Values are indexed in parallel with choices. Equal local names
								// with equal values at the same positions count as a duplicate. If
								// values is shorter than choices, get throws; the catch below logs
								// it and the next pair is still checked.
								if (arcroleType.getValues().size() != 0) {
									if (arcroleType.getValues()
											.get(choicecounter)
											.equals(arcroleType.getValues().get(remainingChoicecounter))) {
										logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
										return 1;
									} 
								}else{
									// Compare the namespaces bound to both prefixes in the schema's attributes
									for (int i = 0; i < report.getStructure()
											.getAttributeNames().size(); i++) {
										// j starts at i, so an attribute can pair with itself. For
										// example, "ns:item" twice matches the same xmlns:ns
										// attribute on both sides, and its value equals itself,
										// which returns 1. "a:item" and "b:item" return 1 when
										// xmlns:a and xmlns:b hold the same value.
										for (int j = i; j < report.getStructure()
												.getAttributeNames().size(); j++) {
											if(arcroleType.getChoices().get(choicecounter).contains(":") && arcroleType.getChoices().get(remainingChoicecounter).contains(":")){
												try{
													// Attribute names such as "xmlns:ns" yield the
													// declared prefix at index 1. A name with no colon,
													// such as "targetNamespace", throws; the empty catch
													// then skips that (i, j) pair.
													String prefix = report.getStructure().getAttributeNames()
															.get(i)
															.split(":")[1];
													if (prefix.equals(prefix1)) {
														prefix = report.getStructure()
																.getAttributeNames().get(j)
																.split(":")[1];
														if (prefix.equals(prefix2)) {
															if (report.getStructure()
																	.getAttributeValues().get(i)
																	.equals(report.getStructure().getAttributeValues().get(j))) {
																logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
																return 1;
															}
														}
													}
												}catch(Exception e){
												}
											}else{
												// element1 already equals element2 here, so this
												// returns 1 on the first inner pass whenever the
												// schema has at least one attribute. With no
												// attributes, this pair is passed over.
												if (element1.equals(element2)) {
													logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
													return 1;				
												}
											}
											
										}
									}											
								}
		
							}
						}
					} catch (Exception e) {
						logger.log(Level.ERROR, "Error in chkUsedOn method of ArcRoleTypeValidator:", e);
					}
				}
			}
		} else {
			// Any occurrence of "xlink" in the single choice, such as "xlink:arc", gives 2. The
			// XBRL caller acts only on 1, so a 2 adds no error code there.
			if(arcroleType.getChoices().get(0).contains("xlink")){
				logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
				return 2;
			}
		}
		logger.log(Level.INFO, "Exiting chkUsedOn, of ArcRoleTypeValidator.");
		return 0;
	}
	
	/**
	 * Only the first non-empty definition decides the result; empty strings are skipped, and no
	 * definitions at all give 0. The definition is tried as int, then float, then double. For
	 * example, "12" gives 1, "1e3" fails as int but parses as float and gives 1, "NaN" also gives
	 * 1, and "Total" gives 0.
	 */
	private int chkDefinition(Option arcroleType) {
		logger.log(Level.INFO, "Entering chkDefinition, with an ArcRoleType parameter, of ArcRoleTypeValidator.");
		for (int defcounter = 0; defcounter < arcroleType.getOptions().size(); defcounter++) {
			if (!(arcroleType.getOptions().get(defcounter).equals(""))) {
				try {
					Integer.parseInt(arcroleType.getOptions().get(defcounter));
					logger.log(Level.INFO, "Exiting chkDefinition, with an ArcRoleType parameter, from try block of ArcRoleTypeValidator.");
					return 1;
				} catch (NumberFormatException nfe) {
					try {
						Float.parseFloat(arcroleType.getOptions()
								.get(defcounter));
						return 1;
					} catch (NumberFormatException nfe1) {
						try {
							Double.parseDouble(arcroleType.getOptions()
									.get(defcounter));
							return 1;
						} catch (NumberFormatException nfe2) {
							return 0;
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkDefinition, with an ArcRoleType parameter, of ArcRoleTypeValidator.");
		return 0;

	}

	/**
	 * Builds the expected URI from the target namespace with its last path segment removed, then
	 * "/arcrole/", then the label's last segment. For example, namespace "a/b/c" gives base "a/b".
	 * Label "a/b/arcrole/x" then yields "a/b/arcrole/x", which matches and returns 0; label
	 * "a/arcrole/x" returns 1.
	 */
	private int chkUSGAAParcroleURI(Option arcroleType, Report report) {
		logger.log(Level.INFO, "Entering chkUSGAAParcroleURI, of ArcRoleTypeValidator.");
		String targetNameSpace = null;
		// With no targetNamespace attribute, indexOf gives -1 and get throws. With no '/' in the
		// namespace, substring throws. Either way the exception ends the caller's run in its
		// catch.
		int index = report.getStructure().getAttributeNames().indexOf("targetNamespace");
		targetNameSpace = report.getStructure().getAttributeValues().get(index);
		String baseURI = targetNameSpace.substring(0,
				targetNameSpace.lastIndexOf('/'));

		String parcRoleURI = baseURI
				+ "/arcrole/"
				+ arcroleType.getLabel().substring(
						arcroleType.getLabel().lastIndexOf('/') + 1);
		if (arcroleType.getLabel().equals(parcRoleURI)) {
			logger.log(Level.INFO, "Exiting chkUSGAAParcroleURI, of ArcRoleTypeValidator.");
			return 0;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAParcroleURI, of ArcRoleTypeValidator.");
		return 1;

	}

	/**
	 * Counts presentations in all files whose label equals this one, including the entry itself,
	 * so a label used once gives 1 and returns 0. A second use anywhere gives 2 and returns 1. The
	 * caller calls this only for a non-null label.
	 */
	private int chkUSGAAParcRoleTypeCount(Option presentation, List<Report> allFiles) {
		logger.log(Level.INFO, "Entering chkUSGAAParcRoleType, of ArcRoleTypeValidator.");
		int counter = 0;
		for (int count1 = 0; count1 < allFiles.size(); count1++) {
			for (int count2 = 0; count2 < allFiles.get(count1)
					.getPresentations().size(); count2++) {
				if (allFiles.get(count1).getPresentations().get(count2)
						.getLabel() != null
						&& presentation.getLabel().equals(
								allFiles.get(count1).getPresentations()
										.get(count2).getLabel())) {

					counter = counter + 1;
				}
			}
		}
		if (counter > 1) {
			logger.log(Level.INFO, "Exiting chkUSGAAParcRoleType, of ArcRoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAParcRoleType, of ArcRoleTypeValidator.");
		return 0;
	}

	/**
	 * Walks every file's presentations with the same label. counter runs across all files, while
	 * presentationCount counts matches within the current file only.
	 */
	private int chkUSGAAParcRoleTypeConsistency(Option presentation, List<Report> allFiles, Report report) {
		logger.log(Level.INFO, "Entering chkUSGAAParcRoleType, of ArcRoleTypeValidator.");

		int counter = 0;
		int presentationCount=0;
		for (int fileCount = 0; fileCount < allFiles.size(); fileCount++) {
			for (int parcCount = 0; parcCount < allFiles.get(fileCount)
					.getPresentations().size(); parcCount++) {
				if (allFiles.get(fileCount).getPresentations().get(parcCount)
						.getLabel() != null
						&& presentation.getLabel().equals(
								allFiles.get(fileCount).getPresentations()
										.get(parcCount).getLabel())) {
					// The first match, usually the argument itself, is never compared. Each later
					// match must equal the argument in code, options and choices. For example, a
					// second file whose matching entry has code "none" where the argument has
					// "any" returns 1; identical entries let the walk continue to 0.
					counter++;
					
					presentationCount=presentationCount+1;
					// A second match inside a file whose name equals the report's name, ignoring
					// case, means the label repeats within the file being validated.
					if(presentationCount > 1 & (allFiles.get(fileCount).getName().equalsIgnoreCase(report.getName()))){
						return 1;
					}
					if (counter > 1) {
						if ((!presentation
								.getCode()
								.equals(allFiles.get(fileCount)
										.getPresentations().get(parcCount)
										.getCode()))
								|| !presentation
										.getOptions()
										.equals(allFiles.get(fileCount)
												.getPresentations()
												.get(parcCount).getOptions())
								|| !presentation
										.getChoices()
										.equals(allFiles.get(fileCount)
												.getPresentations()
												.get(parcCount).getChoices())) {
							return 1;
						}
						continue;
					}
				}	
			}
			// Reset after each file so the same-file test above counts one file at a time.
			presentationCount =0;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAParcRoleType, of ArcRoleTypeValidator.");
		return 0;
	}

	/**
	 * Counts entries in the one file that have a non-null label and are equal to the argument by
	 * Option.equals; more than one returns 1.
	 */
	private int chkXBRLarcRoleType(Option presentation, Report file) {		
		logger.log(Level.INFO, "Entering chkXBRLarcRoleType, of ArcRoleTypeValidator.");
		int counter = 0;
		for (int parcCount = 0; parcCount < file.getPresentations().size(); parcCount++) {
			if (file.getPresentations().get(parcCount).getLabel() != null && presentation.equals(file.getPresentations().get(parcCount))) {					
				counter = counter + 1;
			}
		}
		if (counter > 1) {
			logger.log(Level.INFO, "Exiting chkXBRLarcRoleType, of ArcRoleTypeValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkXBRLarcRoleType, of ArcRoleTypeValidator.");
		return 0;
	}

	/**
	 * Returns 1 when there is no definition at all or any definition is blank after trimming, such
	 * as "  ".
	 */
	private int chkUSGAAParcroletypedefinition(Option presentation) {
		logger.log(Level.INFO, "Entering chkUSGAAParcroletypedefinition, of ArcRoleTypeValidator.");
		if (presentation.getOptions().size() == 0) {
			logger.log(Level.INFO, "Exiting chkUSGAAParcroletypedefinition, of ArcRoleTypeValidator.");
			return 1;
		} else {
			for (int defCount = 0; defCount < presentation.getOptions().size(); defCount++) {
				if (presentation.getOptions().get(defCount).trim().length() == 0) {
					logger.log(Level.INFO, "Exiting chkUSGAAParcroletypedefinition, of ArcRoleTypeValidator.");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAParcroletypedefinition, of ArcRoleTypeValidator.");
		return 0;
	}

	private int chkNcname(Option presentation) {
		logger.log(Level.INFO, "Entering chkNcname, of ArcRoleTypeValidator.");
		// Rebuilt on each call. The chars 9, 10, 12 and 13 are tab, line feed, form feed and
		// carriage return.
		List<Character> invalidChars = new ArrayList<Character>();
		invalidChars.add(':');
		invalidChars.add('@');
		invalidChars.add('$');
		invalidChars.add('%');
		invalidChars.add('&');
		invalidChars.add('/');
		invalidChars.add('+');
		invalidChars.add(',');
		invalidChars.add(';');
		invalidChars.add((char) 9);
		invalidChars.add((char) 12);
		invalidChars.add((char) 13);
		invalidChars.add('(');
		invalidChars.add(')');
		invalidChars.add(' ');
		invalidChars.add('{');
		invalidChars.add((char) 10);
		invalidChars.add('}');
		invalidChars.add('[');
		invalidChars.add(']');
		String pre_name = presentation.getName();

		try {
			// A first character other than '_' with a code point below 65 returns 1, which covers
			// digits, '-', '.' and the ASCII punctuation before 'A'. For example, "1abc" starts
			// with 49 and returns 1, while "_x" passes this test.
			if (!pre_name.substring(0, 1).equals("_")) {
				if (pre_name.codePointAt(0) < 65) {

					if (pre_name.codePointAt(0) <= 122) {
						logger.log(Level.INFO, "Exiting chkNcname, of ArcRoleTypeValidator.");
						return 1;
					}
				}
			}
			// After the first-character test, any listed char anywhere in the name returns 1; for
			// example, "ab:c" fails on ':'.
			for (int cnt = 0; cnt < pre_name.length(); cnt++) {
				if (invalidChars.contains(pre_name.charAt(cnt))) {
					logger.log(Level.INFO, "Exiting chkNcname, of ArcRoleTypeValidator.");
					return 1;
				} else {
					continue;
				}
			}
		} catch (Exception e) {
			// An empty name throws in substring and a null name throws in substring too; both land
			// here and give 0.
			logger.log(Level.ERROR, "Error in chkNcname method of ArcRoleTypeValidator:", e);
		}
		logger.log(Level.INFO, "Exiting chkNcname, of ArcRoleTypeValidator.");
		return 0;
	}

	/**
	 * A true result means the label fails the format test. It is true when the URI does not parse,
	 * when toURL rejects a relative URI such as "arcrole/x" with IllegalArgumentException, or when
	 * no URL handler exists for the scheme, as with "urn:x". An absolute http URI gives false.
	 */
	private boolean chkURIFormat(String arcrole) {
		logger.log(Level.INFO, "Entering chkURIFormat, of ArcRoleTypeValidator.");
		try{
			
			URI uri = new URI(arcrole);
	        try{
	        	uri.toURL();        
	        }catch(IllegalArgumentException e){
	        	return true;
	        }
	        logger.log(Level.INFO, "Exiting chkURIFormat, of ArcRoleTypeValidator.");
	        return false;
		}catch(URISyntaxException e){
			return true;
		}catch(MalformedURLException e){
			return true;
		}
	}

	/**
	 * Runs seven independent checks on each entry, so one entry can collect several codes. The
	 * type-8 detail uses the cyclesAllowed-style code, and the type-9 detail uses the label,
	 * instead of the name.
	 */
	public void validateArcRoleTypeForXBRL(HashMap messages){
		logger.log(Level.INFO, "Entering validateArcRoleTypeForXBRL method of ArcRoleTypeValidator");
		try {
			TreeMap arcTree = null;
			for (int counter = 0; counter < localDAO.getArrSchemaDocument().size(); counter++) {
				if (!localDAO.getArrSchemaDocument().get(counter).isRegistered() || localDAO.isIMPORT()) {

					List<Option> arcroleType = localDAO.getArrSchemaDocument().get(counter).getPresentations();
					arcTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDAO.getArrSchemaDocument().get(counter).getName()), messages);
					for (int arccounter = 0; arccounter < arcroleType.size(); arccounter++) {
						// Passes the full list plus the current document, so both cross-file
						// differences and same-file repeats are caught.
						if (chkUSGAAParcRoleTypeConsistency(arcroleType.get(arccounter), localDAO.getArrSchemaDocument(), localDAO.getArrSchemaDocument().get(counter)) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroletype_duplicate", arcTree, arcroleType.get(arccounter).getName() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						if (chkArcRoleURI(arcroleType.get(arccounter)) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroletype_2", arcTree, arcroleType.get(arccounter).getName() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						// Only a result of 1 adds a code; the 2 returned for xlink usage is
						// ignored here.
						if (chkUsedOn(arcroleType.get(arccounter), localDAO.getArrSchemaDocument().get(counter)) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroletype_3", arcTree, arcroleType.get(arccounter).getName() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						if (chkDefinition(arcroleType.get(arccounter)) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroletype_4", arcTree, arcroleType.get(arccounter).getName() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						if (chkNcname(arcroleType.get(arccounter)) == 1) {
							ErrorModel.addErrorCode("xbrl_arcroletype_6", arcTree, arcroleType.get(arccounter).getName() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						// The code must be one of "any", "undirected" or "none", compared ignoring
						// case; any other value, including "", adds the code.
						if (!arcroleType.get(arccounter).getCode().equalsIgnoreCase("any") && !arcroleType.get(arccounter).getCode().equalsIgnoreCase("undirected") && !arcroleType.get(arccounter).getCode().equalsIgnoreCase("none")) {
							ErrorModel.addErrorCode("xbrl_arcroletype_8", arcTree, arcroleType.get(arccounter).getCode() + "!!" + arcroleType.get(arccounter).getIndex());
						}
						// Empty labels are left to the type-2 check above, so they are not also
						// reported as a bad URI.
						if (!arcroleType.get(arccounter).getLabel().isEmpty() && chkURIFormat(arcroleType.get(arccounter).getLabel())){
							ErrorModel.addErrorCode("xbrl_arcroletype_9", arcTree, arcroleType.get(arccounter).getLabel() + "!!" + arcroleType.get(arccounter).getIndex());
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure in any check, such as a null label or code, stops every remaining
			// document. Codes already added stay in place.
			logger.log(Level.ERROR, "Error in validateArcRoleTypeForXBRL method of ArcRoleTypeValidator..." + e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleTypeForXBRL method of ArcRoleTypeValidator");
	}

	/**
	 * Per entry, checks the URI pattern, the presence of definitions, label repeats across files,
	 * and non-ASCII-valid characters in each definition. Each failure adds its own code.
	 */
	public void validateArcRoleTypeForUSGAAP(HashMap messages) {
		logger.log(Level.INFO, "Entering validateArcRoleTypeForUSGAAP method of ArcRoleTypeValidator");
		TreeMap arcTree = null;
		try {
			for (int index = 0; index < localDAO.getArrSchemaDocument().size(); index++) {
				if (!localDAO.getArrSchemaDocument().get(index).isRegistered()  || localDAO.isIMPORT()) {
					List<Option> presentations = localDAO.getArrSchemaDocument().get(index).getPresentations();

					arcTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDAO.getArrSchemaDocument().get(index).getName()), messages);
					for (int counter = 0; counter < presentations.size(); counter++) {
						if (chkUSGAAParcroleURI(presentations.get(counter), localDAO.getArrSchemaDocument().get(index)) == 1) {
							ErrorModel.addErrorCode("60713", arcTree, presentations.get(counter).getName() + "!!" + presentations.get(counter).getIndex());
						}
	
						if (chkUSGAAParcroletypedefinition(presentations.get(counter)) == 1) {
							ErrorModel.addErrorCode("60715", arcTree, presentations.get(counter).getName() + "!!" + presentations.get(counter).getIndex());
						}
	
						// The count check runs only for a non-null label, and its detail uses the
						// label rather than the name.
						if (null != localDAO.getArrSchemaDocument().get(index)
								.getPresentations().get(counter).getLabel()) {
							if (chkUSGAAParcRoleTypeCount(localDAO.getArrSchemaDocument().get(index).getPresentations().get(counter), localDAO.getArrSchemaDocument()) == 1) {
								ErrorModel.addErrorCode("60714",arcTree,localDAO.getArrSchemaDocument().get(index).getPresentations().get(counter).getLabel() + "!!"+ localDAO.getArrSchemaDocument().get(index).getPresentations().get(counter).getIndex());									}
						}
						// Each non-empty definition with invalid characters adds a code whose
						// detail is the whole options list's string form. For example, two bad
						// definitions add the same code twice with identical detail.
						for (int valCount = 0; valCount < presentations.get(counter).getOptions().size(); valCount++) {
							if (!presentations.get(counter).getOptions().get(valCount).equals("")) {
	
								if (CommonValidator.findInvalidAsciiChars(presentations.get(counter).getOptions().get(valCount)).size() > 0) {
	
									ErrorModel.addErrorCode("5020101", arcTree, presentations.get(counter).getOptions() + "!!" + presentations.get(counter).getIndex());
	
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the run for all remaining documents after logging, and nothing is
			// rethrown.
			logger.log(Level.ERROR, "Error in validateArcRoleTypeForUSGAAP method of ArcRoleTypeValidator..." + e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleTypeForUSGAAP method of ArcRoleTypeValidator");
	}

}
