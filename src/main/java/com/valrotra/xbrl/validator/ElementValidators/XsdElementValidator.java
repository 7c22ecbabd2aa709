package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportItem;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.datamodel.PrepareDataModel;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.io.UnsupportedEncodingException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xquery.XQException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class XsdElementValidator {

	/**
	 * Most methods log entry and exit at INFO, so enabling INFO for this class writes several
	 * lines for every element checked.
	 */
	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String baseUri; 
	String valueB;
	String elementName;
	String valueD;
	String elementName2;
	String schemaLocation;
	String balanceType;
	String role;
	String arcrole;
	String periodType;
	String balanceType2;
	/**
	 * Source of every schema and linkbase list and of the flags isCHKFRTA, isCHKUSGAAP,
	 * isInconsistency and isIMPORT that gate the checks; it stays null only when the no-argument
	 * constructor is used.
	 */
	private LocalDAO dao;
	/**
	 * File-keyed map for the BestPractice category, filled by validateXsdElementForUSGAAP and
	 * validateArcsForUSGAAP; only the dao constructor sets it.
	 */
	private HashMap bestPracticeErrors;
	
	public XsdElementValidator(LocalDAO dao){
		logger.log(Level.INFO,"Entering Constructor method of XsdELementValidator");
		this.dao = dao;
		baseUri = "";
		valueB = "";
		elementName = "";
		valueD = "";
		elementName2 = "";
		schemaLocation = "";
		balanceType = "";
		role = "";
		arcrole = "";
		periodType = "";
		balanceType2 = "";

		// Must come after dao is assigned because it reads dao.getErrorDetail(); a null dao throws
		// NullPointerException here.
		bestPracticeErrors = ErrorModel.addErrorType("BestPractice",dao.getErrorDetail()); 
		logger.log(Level.INFO,"Exiting Constructor method of XsdELementValidator");
	}
	
	/**
	 * Used to validate Xsd elements for common validations in XsdElementValidator
	 * 
	 */
	
	public void validateElementForCommonValidator(HashMap frta_error, HashMap inconsistency, HashMap usgaap_error){
		// Walks every schema document from the dao: the standard-label check runs for all of them,
		// while the nillable, prefix and getName/getName2 checks run only for documents that are
		// not registered, or for every document in import mode. Each code goes into the file map
		// of its category, and each category is gated by its own dao flag.
		logger.log(Level.INFO,"Entering validateElementForCommonValidator method of XsdELementValidator");
		
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				// Each of the three caller maps gets a file entry for this schema, keyed by the
				// HTML-escaped name, even when no error is later recorded for it. Error details
				// below join a name with the element's order using !!.
				TreeMap usgaap = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), usgaap_error);
				TreeMap frta = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), frta_error);
				TreeMap incons = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), inconsistency);
				
				// no check is done on xbrldt-2005.xsd
				for (int m = 0; m < ((Report)rpt.get(i)).getFootnotes().size(); m++) {
					// Only concepts whose getBalance equals one of these four values exactly reach
					// checkStandardLabel; since this loop sits outside the registration test
					// below, registered documents are checked too.
					if ((((Concept)((Report)rpt.get(i)).getFootnotes().get(m))
							.getBalance().equals("xbrli:item")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrli:tuple")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrldt:hypercubeItem")
							|| ((Concept)((Report)rpt.get(i))
									.getFootnotes().get(m)).getBalance()
									.equals("xbrldt:dimensionItem"))&& ! ((((Report)rpt.get(i))
													.getName().equals("xbrldt-2005.xsd")))) {
						checkStandardLabel((Concept) ((Report) rpt
								.get(i)).getFootnotes().get(m),
								 frta, incons);
					}
					
					
				}

				// From here on only unregistered documents are checked, unless the dao is in
				// import mode, which checks every document.
				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {

					List concept = ((Report) rpt.get(i)).getFootnotes();

					// FACT ELEMENT CHECKING!!
					for (int j = 0; j < concept.size(); j++) {
						// checking whether nillable is true or not
						if (checkNillable(((Concept) concept.get(j))) == 1) {
							// One nillable result feeds two categories: frta_xsd_element_2 when
							// FRTA checks are on and 60718 when US GAAP checks are on, both with
							// getName2!!order as detail.
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_2", frta,
										((Concept) concept.get(j)).getName2()
												+ "!!"
												+ ((Concept) concept.get(j))
														.getOrder());
							if (dao.isCHKUSGAAP())
								ErrorModel.addErrorCode("60718", usgaap, ((Concept) concept
										.get(j)).getName2()
										+ "!!"
										+ ((Concept) concept.get(j)).getOrder());
						}
						// check defined in schema
						int log = checkPrefix(
								((Report) rpt.get(i)).getStructure(),
								((Concept) concept.get(j)));
						// checkPrefix gives 1 when the schema has no single prefix bound to its
						// target namespace value, which only FRTA reports, and 2 when getName is
						// not prefix_getName2, reported by FRTA and US GAAP. Example: prefix abc,
						// getName2 Revenue and getName abc_Revenue gives 0; getName xyz_Revenue
						// gives 2.
						if (log == 1) {
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_4", frta,
										((Concept) concept.get(j)).getName2());
						} else if (log == 2) {
							if (dao.isCHKFRTA())
								ErrorModel.addErrorCode("frta_xsd_element_5", frta,
										((Concept) concept.get(j)).getName2()
												+ "!!"
												+ ((Concept) concept.get(j))
														.getOrder());
							if (dao.isCHKUSGAAP())
								ErrorModel.addErrorCode("60717", usgaap, ((Concept) concept
										.get(j)).getName2()
										+ "!!"
										+ ((Concept) concept.get(j)).getOrder());
						}

						// checkElementNameId tests the dao flags again for each code it records,
						// so this outer test only avoids the work when neither category is wanted.
						if ((dao.isCHKUSGAAP() || dao.isInconsistency())) {
							checkElementNameId(((Concept) concept.get(j)),
									 incons, usgaap);
						}

					}

				}
			}
		} catch (Exception e) {
			// Any exception ends the whole pass, so documents after the failing one are not
			// checked; the error is both logged and printed.
			logger.log(Level.ERROR,
					"Error in validateElementForCommonValidator method of XsdELementValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateElementForCommonValidator method of XsdELementValidator");
	}
	
	
	/**
	 * Used to validate Xsd elements in DimensionValidator
	 * 
	 */
	public void validateXsdElement(HashMap dim_error){
		// Runs the dimension checks on each element of each unregistered schema document, or of
		// every document in import mode, recording dim_xsd_element_1 to _7 into the file map from
		// dim_error. Details are getName!!order, except code 3, which carries getTypeName!!order.
		logger.log(Level.INFO,"Entering validateXsdElement method of DimensionValidator");
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {
					TreeMap dim = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), dim_error);
					List conc = ((Report) rpt.get(i)).getFootnotes();
					for (int j = 0; j < conc.size(); j++) {
						// check whether element is not abstract
						int log = chkDimensionElementIsNotAbstract(((Concept) conc
								.get(j)));
						// 1 means getBalance is exactly xbrldt:dimensionItem while getId is not
						// true.
						if (log == 1)
							ErrorModel.addErrorCode("dim_xsd_element_1", dim,
									((Concept) conc.get(j)).getName() + "!!"
											+ ((Concept) conc.get(j)).getOrder());
						// check Hypercube element
						log = chkHypercubeElement(((Concept) conc.get(j)));
						// chkHypercubeElement first resolves a derived getBalance to its base
						// through getBaseSubstitutionGroup, so elements derived from a hypercube
						// group are flagged too.
						if (log == 1)
							ErrorModel.addErrorCode("dim_xsd_element_2", dim,
									((Concept) conc.get(j)).getName() + "!!"
											+ ((Concept) conc.get(j)).getOrder());
							// This test does not depend on the hypercube result above; it runs for
							// every element, and only those with a non-empty getTypeName get the
							// five typed checks below.
							if (!((Concept) conc.get(j)).getTypeName().equals("")) {
								// check out of dts schema
								int log1 = checkOutOfDTSSchema(((Concept) conc.get(j)));
								// 1 when the reference has no '#', names a loaded schema that
								// lacks the fragment, or names no loaded schema at all; a
								// reference starting with '#' counts as local and passes.
								if (log1 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_3", dim,
											((Concept) conc.get(j)).getTypeName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								// Only the presence of '#' is tested here, so a reference without
								// '#' records this code and code 3 together.
								int log2 = checkTypedDimensionURI(((Concept) conc.get(j)));
								if (log2 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_4", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								// typedDomainRef
								int log3 = chkTypedDomainRef(((Concept) conc.get(j)));
								// 1 when the element's own getBalance does not contain
								// dimensionItem and the concept named by that value, with ':'
								// replaced by '_', is missing or does not itself end in
								// dimensionItem.
								if (log3 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_5", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());

								// chkTypedDomainRef URI
								int log4 = checkTypedDomainRefURI(((Concept) conc.get(j)));
								// 1 only when getTypeName contains none of .xsd, .xml or '#'.
								if (log4 == 1)
									ErrorModel.addErrorCode("dim_xsd_element_6", dim,
											((Concept) conc.get(j)).getName() + "!!"
													+ ((Concept) conc.get(j))
															.getOrder());
								// A separate try keeps a failure while loading or parsing an
								// external schema from stopping the remaining elements; that
								// element simply gets no dim_xsd_element_7.
								try {
									int log5 = chkTypedDimensionError(
											((Concept) conc.get(j)), ((Report) rpt.get(i)));
									if (log5 == 1)
										ErrorModel.addErrorCode("dim_xsd_element_7", dim,
												((Concept) conc.get(j)).getName()
														+ "!!"
														+ ((Concept) conc.get(j))
																.getOrder());
								} catch (Exception e) {
									e.printStackTrace();

								}
							}
					}

				}
			}
		} catch (Exception e) {
			// Failures outside the inner try end the pass for all remaining documents.
			logger.log(Level.ERROR,
					"Error in validateXsdElement method of DimenionValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateXsdElement method of DimenionValidator");
	}
	
	
	/**
	 * Used to validate Xsd elements for FRTA in XsdElementValidator
	 * 
	 */
	
	public void validateElementForFRTA(HashMap frta_error){
		// Runs the FRTA element checks on each unregistered schema document, or all in import
		// mode. Per document it first reports repeated getName values, then per element fills
		// tuple dependencies and checks getNillable, tuple structure, getSubstitutionGroup and
		// period values, and last checks the document's annotations and linkbase values. Every
		// code goes to the file map from frta_error; the FRTA flag is not consulted in this
		// method.
		logger.log(Level.INFO,"Entering validateElementForFRTA method of XsdElementValidator ...");
		try {
			List rpt = dao.getArrSchemaDocument();
			for (int i = 0; i < rpt.size(); i++) {
				if (!((Report) rpt.get(i)).isRegistered() || dao.isIMPORT()) {
					TreeMap frta = ErrorModel.addFile(StringEscapeUtils.escapeHtml((((Report)rpt.get(i)).getName())), frta_error);
					// report elements whose name occurs again later in the list
					int incrementDuplicate=0;
					// The outer loop stops before the last element because nothing follows it.
					// Every copy of a name except the last is reported: names A, B, A, A give two
					// reports, for positions 0 and 2. Elements with an empty getName are skipped.
					for (int j=0;j<((Report) rpt.get(i)).getFootnotes().size()-1 ;j++){
						incrementDuplicate=0;
						
						if(!((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName().equals("")){
							for (int k=j+1;k<((Report) rpt.get(i)).getFootnotes().size();k++){
								if(((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName().equals(((Concept) ((Report) rpt.get(i)).getFootnotes().get(k)).getName()))
									incrementDuplicate++;
							}
							 if(incrementDuplicate>0)
								ErrorModel.addErrorCode("frta_xsd_element_1", frta,
										((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getName()+"!!"+ ((Concept) ((Report) rpt.get(i)).getFootnotes().get(j)).getOrder());
						}						
					}

					// These live for the whole document: referenceConcept is reused as a lookup
					// key and checkPagr is handed to every chkTupleReference call, so it collects
					// each tuple examined so far in this document, not just the current one.
					String baseType = null;
					Concept referenceConcept = new Concept();
					String substitution = null;
					String balance = null;
					ArrayList checkPagr = new ArrayList();
					for (int j = 0; j < ((Report) rpt.get(i))
							.getFootnotes().size(); j++) {

						// Receives the dependencies of the declarations this element depends on,
						// gathered by setItemTypeReference.
						ArrayList reference = new ArrayList();

						Concept cpp = ((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j));
						// Must run before chkTuple and chkTupleReference below, since they read
						// the dependency list and annotation that this call fills on cpp.
						setItemTypeReference(cpp, reference);
						
						//set dependencies
						try{
							// Adds the second-level dependencies to the element's own list; when
							// that list is missing the exception is swallowed and the element
							// keeps what it had.
							cpp.getDependencies().addAll(reference);
						}catch(Exception e){}
						
						/*
						 * CHECKING STATED ON 2.1.8 IN FRTA
						 */
						if (cpp.getNillable()) {
							// Unlike checkNillable, this reports every element whose getNillable
							// is true, whatever its getBalance or getPeriodType.
							ErrorModel.addErrorCode("frta_2.1.8", frta,cpp.getName2()+"!!"+cpp.getOrder());
						}
						// A failure anywhere in the tuple checks, including a substitution still
						// null on the first element, only skips those checks for this element.
						try {
							// on a failed lookup the substitution group of the previous element is kept
							if (!cpp.getBalance().equals("xbrli:tuple")
									&& !cpp.getBalance().equals("xbrli:item")
									&& !cpp.getBalance().equals(
											"xbrldt:hypercubeItem")
									&& !cpp.getBalance().equals(
											"xbrldt:dimensionItem"))
								try {
									// Example: an element with getBalance abc:MyTuple, whose
									// declaration has getBalance xbrli:tuple, yields xbrli:tuple
									// here and so gets the tuple checks.
									substitution = getBaseSubstitutionGroup(
											cpp.getBalance())
											.getBalance();
								} catch (Exception e) {

								}
							else
								substitution = cpp.getBalance();

							// Only direct or derived tuples get the four tuple codes; endsWith
							// covers xbrli:tuple and any other value ending in tuple.
							if (substitution.endsWith("tuple")) {

								int tupleFlag = chkTuple(cpp);
								// chkTuple compares the tuple's declared children with its
								// presentation links; 1 means the presentation does not fit the
								// declaration.
								if (tupleFlag == 1)
									ErrorModel.addErrorCode("frta_3.2.6", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());
								// A tuple with getAbstractFlag true is reported as frta_2.3.7.
								if (cpp.getAbstractFlag() == true)
									ErrorModel.addErrorCode("frta_2.3.7", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

								int tup = chkTupleReference(cpp,
										((Report) rpt.get(i))
												.getFootnotes(),
										referenceConcept, checkPagr);
								// 1 when a child names this tuple or a tuple already collected in
								// checkPagr.
								if (tup == 1)
									ErrorModel.addErrorCode("frta_2.3.6", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

								if (cpp.getOrdered())
									ErrorModel.addErrorCode("frta_2.3.9", frta,
											 cpp.getName2() + "!!"
													+ cpp.getOrder());

							}
						} catch (Exception e) {
						}
						// 1 when getSubstitutionGroup is non-empty; the detail uses getName, not
						// getName2 as in the tuple codes above.
						int log = checkFrtaForm(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j)));
						if (log == 1) {
							ErrorModel.addErrorCode("frta_xsd_element_3", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());
						}

						// checkPeriodType is evaluated twice, once per code, and its result 3, a
						// tuple with a period value, is not reported here. Example: xbrli:item
						// with empty getReference gives frta_2.2.6a, with forever gives
						// frta_2.2.6.
						if (checkPeriodType(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j))) == 1)
							ErrorModel.addErrorCode("frta_2.2.6a", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());
						if (checkPeriodType(((Concept) ((Report) rpt.get(i))
								.getFootnotes().get(j))) == 2)
							ErrorModel.addErrorCode("frta_2.2.6", frta,
									((Concept) ((Report) rpt.get(i))
											.getFootnotes().get(j)).getName()
											+ "!!"
											+ ((Concept) ((Report) rpt.get(i))
													.getFootnotes().get(j))
													.getOrder());

					}

					// Any annotation in the schema document is reported once, with an empty
					// detail.
					if (((Report) rpt.get(i)).getAnnotations().size() > 0)
						ErrorModel.addErrorCode("frta_4.2.3", frta, "");

					// Root, encoding, version, location and description of the document fill the
					// defLink, labLink, preLink, calLink and refLink parameters in that order; the
					// result is 1 as soon as any is non-empty, and that case is what gets
					// reported.
					int l = checkLinkbases(((Report) rpt.get(i)).getRoot(),
							((Report) rpt.get(i)).getEncoding(), ((Report) rpt
									.get(i)).getVersion(), ((Report) rpt.get(i))
									.getLocation(), ((Report) rpt.get(i))
									.getDescription());
					if (l == 1) {
						
						ErrorModel.addErrorCode("frta_linkbase_invalid", frta, "");
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateElementForFRTA method of XsdElementValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateElementForFRTA method of XsdElementValidator.");
		
	}
	

	
	
	/**
	 * Checks every element of the schema documents for inconsistencies and
	 * records the error codes found in the file model of its schema file.
	 * 
	 * @param errorMap
	 *            : <ln>Error Hash</ln> Table
	 * */
	public void validateXsdElementForInconsistency(HashMap errorMap) {
		// Has no catch, so an exception from any check leaves this method and skips the remaining
		// elements and documents. Each element of each unregistered schema document, or of all
		// documents in import mode, is checked against the schema and all linkbase documents;
		// details are getName!!order, some with the offending value inserted before the !!.
		logger.log(Level.INFO,
				"Entering validateXsdElementForInconsistency method of XsdElementValidator.");
		List<Report> arrSchemaDocument = dao.getArrSchemaDocument();
		List<LinkbaseDocument> arrLinkbaseDocument = dao.getArrLinkbaseDocument();
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			Report schemaDocument = arrSchemaDocument.get(i);
			// documents flagged by isImported() are only checked in IMPORT mode
			if (!schemaDocument.isRegistered() || dao.isIMPORT()) {
				TreeMap fileModel = ErrorModel.addFile(
						StringEscapeUtils.escapeHtml(schemaDocument.getName()), errorMap);
				// Computed once per document from the schema's parallel getElements and
				// getReferences lists and used by the getName check further down.
				String prefix = getNamespacePrefix(schemaDocument, fileModel);
				for (int j = 0; j < schemaDocument.getFootnotes().size(); j++) {
					Concept concept = (Concept) schemaDocument.getFootnotes().get(j);
					// 1 for any non-empty getBalance other than xbrldt:hypercubeItem,
					// xbrldt:dimensionItem and xbrli:item, so xbrli:tuple and custom values are
					// reported too.
					if (chkUSGAAPSubstitutionGroup(concept) == 1) {
						ErrorModel.addErrorCode("inconsistency_100-0005", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" substitutionGroup : ")
										.append(concept.getBalance()).append("!!")
										.append(concept.getOrder()).toString());
					}
					// Counts characters of getName2; the UTF-8 byte limit is tested separately by
					// checkByteLengthOfName.
					if (concept.getName2().length() > 200) {
						ErrorModel.addErrorCode("inconsistency_100-0021", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" name : ").append(concept.getName2())
										.append("!!").append(concept.getOrder()).toString());
					}
					// Only result 2 is used here: a getName2 not ending in Axis whose getBalance
					// is xbrldt:dimensionItem. Result 1, an Axis name with another getBalance, is
					// reported only by the US GAAP pass.
					if (chkUSGAAPSubstitutionalGrpDimensionItem(concept) == 2) {
						ErrorModel.addErrorCode("inconsistency_100-0011", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Likewise only 2 is used: getBalance xbrldt:hypercubeItem with a getName2 not
					// ending in Table.
					if (chkUSGAAPEndsWithTable(concept) == 2) {
						ErrorModel.addErrorCode("inconsistency_100-0012", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// 1 when no reference-link arc has a primary or secondary node pointing at
					// getName; concepts with getId true are exempt unless they are hypercube,
					// dimension or domain items, and those with getBalance xbrli:tuple are always
					// exempt.
					if (checkReferenceForConcept(concept, schemaDocument.getName(),
							arrLinkbaseDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_300-0001", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Both checks in this block apply only when getId is exactly true.
					if (concept.getId().equals("true")) {
						// 1 when a reference-link locator for schemaName#getName has any arc
						// starting or ending at it.
						if (chkReferenceForAbstractConcept(concept, schemaDocument.getName(),
								arrLinkbaseDocument) == 1) {
							ErrorModel.addErrorCode("inconsistency_100-0025", fileModel,
									new StringBuilder(String.valueOf(concept.getName()))
											.append("!!").append(concept.getOrder()).toString());
						}
						// 1 when the label entry found for the concept's label locator does not
						// end with Abstract].
						if (checkNonAbstractLabel(concept, arrLinkbaseDocument) == 1) {
							ErrorModel.addErrorCode("inconsistency_100-0009", fileModel,
									new StringBuilder(String.valueOf(concept.getName()))
											.append("!!").append(concept.getOrder()).toString());
						}
					}
					// Reported only when no presentation arc touches the concept and no concept in
					// any loaded schema names it in getTypeName for this schema.
					if (chkElementPresenceInPresentation(concept.getName(), arrLinkbaseDocument) == 1
							&& checkTypedDomainRef(concept.getName(),
									schemaDocument.getName(), arrSchemaDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_400-0001", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Records inconsistency_200-0026 itself, into the file map of the label
					// linkbase rather than this schema; the returned flag is not used.
					if (concept.getLabel().equalsIgnoreCase("nonnum:textBlockItemType")) {
						chkLabelForNonnumTextBlock(dao, concept, fileModel, errorMap);
					}
					// An empty getName is reported with the same code as a mismatched one.
					// Example: prefix abc and getName2 Cash require getName abc_Cash.
					if ("".equals(concept.getName())) {
						ErrorModel.addErrorCode("inconsistency_100-0003", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					} else if (!new StringBuilder(String.valueOf(prefix)).append("_")
							.append(concept.getName2()).toString().equals(concept.getName())) {
						// the id must be the namespace prefix followed by "_" and the name
						ErrorModel.addErrorCode("inconsistency_100-0003", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// getLabel nonnum:domainItemType requires a getName ending in Member;
					// inconsistency_addition_7 below makes the same test on getName2.
					if (concept.getLabel().equals("nonnum:domainItemType")
							&& !concept.getName().endsWith("Member")) {
						ErrorModel.addErrorCode("inconsistency_100-0018", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().equals("nonnum:domainItemType")
							&& !concept.getId().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_100-0022", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Together with the next test this splits one rule on getPeriodType: a value
					// other than true gives 100-0023 when getId is true and 100-0024 when getId is
					// false or empty.
					if (concept.getId().equals("true")
							&& !"true".equals(concept.getPeriodType())) {
						ErrorModel.addErrorCode("inconsistency_100-0023", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if ((concept.getId().equals("false") || "".equals(concept.getId()))
							&& !"true".equals(concept.getPeriodType())) {
						ErrorModel.addErrorCode("inconsistency_100-0024", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().equals("nonnum:escapedItemType")
							&& checkLabelForEscapedItemType(concept.getName(), arrLinkbaseDocument) == 1) {
						ErrorModel.addErrorCode("inconsistency_200-0007", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Both label checks write straight into fileModel. A getBalance containing
					// dimension matches xbrldt:dimensionItem and any other value with that text.
					if (concept.getBalance().contains("hypercubeItem")) {
						checkStdLabelOfHypercubeItem(concept, arrLinkbaseDocument, fileModel);
					}
					if (concept.getBalance().contains("dimension")) {
						checkStdLabelOfDimensionItem(concept, arrLinkbaseDocument, fileModel);
					}
					// Hypercube items pass only when getLabel is xbrli:stringItemType and
					// getReference is duration; failing either part records 100-0008.
					if (concept.getBalance().contains("hypercubeItem")
							&& (!concept.getLabel().equals("xbrli:stringItemType")
							|| !concept.getReference().equals("duration"))) {
						ErrorModel.addErrorCode("inconsistency_100-0008", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Only monetary items with getReference instant are looked up in calculation
					// links; 1 means one appears there while getDocumentation is empty.
					if (concept.getLabel().equals("xbrli:monetaryItemType")
							&& concept.getReference().equals("instant")
							&& checkMonetaryConceptInCalculation(concept, arrLinkbaseDocument,
									fileModel) == 1) {
						ErrorModel.addErrorCode("inconsistency_100-0020", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Example: getLabel xbrli:dateItemType with getReference duration is reported
					// here and again as inconsistency_addition_5 below, whose detail also carries
					// both values.
					if (concept.getLabel().equals("xbrli:dateItemType")
							&& !concept.getReference().equals("instant")) {
						ErrorModel.addErrorCode("inconsistency_100-0026", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// With getId true, getLabel must contain xbrli:stringItemType or
					// nonnum:domainItemType (100-0001) and getName2 must end in one of five
					// suffixes (100-0006); containment is used, so any getLabel holding either
					// text passes.
					if (concept.getId().equals("true")) {
						String itemType = concept.getLabel();
						if (!itemType.contains("xbrli:stringItemType")
								&& !itemType.contains("nonnum:domainItemType")) {
							ErrorModel.addErrorCode("inconsistency_100-0001", fileModel,
									new StringBuilder(String.valueOf(concept.getName()))
											.append("!!").append(concept.getOrder()).toString());
						}
						if (!concept.getName2().endsWith("LineItems")
								&& !concept.getName2().endsWith("Abstract")
								&& !concept.getName2().endsWith("Table")
								&& !concept.getName2().endsWith("Member")
								&& !concept.getName2().endsWith("Axis")) {
							ErrorModel.addErrorCode("inconsistency_100-0006", fileModel,
									new StringBuilder(String.valueOf(concept.getName()))
											.append("!!").append(concept.getOrder()).toString());
						}
					}
					if (concept.getName2().endsWith("Member")
							&& !concept.getLabel().contains("nonnum:domainItemType")) {
						ErrorModel.addErrorCode("inconsistency_100-0019", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Here getId is compared without case, unlike the exact comparisons used by
					// most tests in this method.
					if (concept.getLabel().contains("xbrli:string")
							&& concept.getId().equalsIgnoreCase("true")
							&& !concept.getReference().contains("duration")) {
						ErrorModel.addErrorCode("inconsistency_100-0002", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().contains("nonnum:textBlockItemType")
							&& !concept.getReference().contains("duration")) {
						ErrorModel.addErrorCode("inconsistency_8", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append("!!").append(concept.getOrder()).toString());
					}
					// Any getId other than false in any case, including an empty one, reports a
					// monetary item.
					if (concept.getLabel().equals("xbrli:monetaryItemType")
							&& !concept.getId().equalsIgnoreCase("false")) {
						ErrorModel.addErrorCode("inconsistency_addition_1", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" Abstract = ").append(concept.getId())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getId().equals("true")
							&& concept.getName2().endsWith("Abstract")
							&& !concept.getLabel().equals("xbrli:stringItemType")) {
						ErrorModel.addErrorCode("inconsistency_addition_2", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" itemType = ").append(concept.getLabel())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getName2().endsWith("Abstract")
							&& !concept.getId().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_3", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" Abstract = ").append(concept.getId())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().equals("xbrli:monetaryItemType")
							&& concept.getId().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_4", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" Abstract = ").append(concept.getId())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().equals("xbrli:dateItemType")
							&& !concept.getReference().equals("instant")) {
						ErrorModel.addErrorCode("inconsistency_addition_5", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" itemType = ").append(concept.getLabel())
										.append(" periodType = ").append(concept.getReference())
										.append("!!").append(concept.getOrder()).toString());
					}
					// The reverse of 100-0006: a getName2 with one of the five suffixes requires
					// getId true.
					if ((concept.getName2().endsWith("LineItems")
							|| concept.getName2().endsWith("Abstract")
							|| concept.getName2().endsWith("Table")
							|| concept.getName2().endsWith("Member")
							|| concept.getName2().endsWith("Axis"))
							&& !concept.getId().equals("true")) {
						ErrorModel.addErrorCode("inconsistency_addition_6", fileModel,
								new StringBuilder(String.valueOf(concept.getName()))
										.append(" Abstract = ").append(concept.getId())
										.append("!!").append(concept.getOrder()).toString());
					}
					if (concept.getLabel().equals("nonnum:domainItemType")
							&& !concept.getName2().endsWith("Member")) {
						ErrorModel.addErrorCode("inconsistency_addition_7", fileModel,
								new StringBuilder("Element Name : ").append(concept.getName2())
										.append(" itemType = ").append(concept.getLabel())
										.append("!!").append(concept.getOrder()).toString());
					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting validateXsdElementForInconsistency method of XsdElementValidator.");
	}

	/**
	 * Runs the preferred label checks on every presentation link of every
	 * linkbase document.
	 * 
	 * @param errorMap
	 */
	public void checkPresentationLabels(HashMap errorMap) {
		// Runs both preferred-label checks on each presentation extended link of each linkbase
		// document, writing into the file map keyed by the escaped linkbase path. The first
		// exception ends the loop, so later links and documents go unchecked.
		Concept element;
		String labelRole = null;
		
		
		try {

				List<LinkbaseDocument> arrLinkbaseDocument = this.dao
				.getArrLinkbaseDocument();

				// for every document
				for (int z = 0; z < arrLinkbaseDocument.size(); z++) {
					TreeMap tempMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(arrLinkbaseDocument.get(z).getPath()), errorMap);
					for (int i = 0; i < arrLinkbaseDocument.get(z).getArcs().size(); i++) {

					
					ArrayList<Locator> arrLocator = arrLinkbaseDocument.get(z).getArcs().get(i).getUnits();
					ArrayList<Arc2> arrArc = arrLinkbaseDocument.get(z).getArcs().get(i).getContexts();
					
					if (arrLinkbaseDocument.get(z).getArcs().get(i).getPrefix().contains("presentationLink"))
						{
					
							checkPreferredLabel(arrLocator, arrArc, tempMap);
							
							
							checkPreferredLabel(arrLinkbaseDocument.get(z).getArcs().get(i), tempMap);
						
						}
					}
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * Check inconsistency_400-0003: reports a locator whose children under the
	 * same role use one preferred label more than once.
	 * 
	 * @param arrLocator
	 * @param arrArc
	 * @param map
	 */
	private void checkPreferredLabel(List<Locator> arrLocator, List<Arc2> arrArc,
			TreeMap map) {

		// For each locator, gathers the preferred labels of arcs leaving any locator with the same
		// href and reports a label that occurs more than once.
		logger.log(Level.INFO, "Entering chkInconsistencyPrefferedLabel method of InconsistencyValidator.");

			// for every locator or href s in arrLocator
			for (int i = 0; i < arrLocator.size(); i++) {

				
				// Holds the labels of every locator with this href, this one included, so arcs
				// from any duplicate locator of the concept count together.
				HashSet<String> arrElementId = new HashSet<String>();
				String id1;
				
					id1 =  arrLocator.get(i).getHref();
				
				// collecting the labels of all locators with href = id1
				for (int x = 0; x < arrLocator.size(); x++) {

					
					if (id1.equals(arrLocator.get(x).getHref())) {
							arrElementId.add(arrLocator.get(x).getLabel());
					}

				}

					List<String> arrRole = new ArrayList<String>();
					List<String> arrId1 = new ArrayList<String>();

					for (int x = 0; x < arrArc.size(); x++) {
						if (arrElementId.contains(arrArc.get(x).getFromLabel()))

						{
							// arrRole only ever receives the role of the first matching arc, so
							// only arcs with that same role add their preferred label.
							if (arrRole.size() == 0) {
								arrRole.add(arrArc.get(x).getRole());
								arrId1.add(arrArc.get(x).getPreferredLabel());
							} else if ( arrRole.contains(arrArc.get(x).getRole())) {
									arrId1.add(arrArc.get(x).getPreferredLabel());					
							}
						}
				}

				// finding the count of label which occur more than once
				for (int x = 0; x < arrId1.size(); x++) {
					// Each occurrence of a repeated label records the error again. Example:
					// locators L1 and L2 with one href and two arcs of one role both preferring P
					// give [P, P], so two records while handling L1 and two more for L2.
					int count = 0;
					for (int y = 0; y < arrId1.size(); y++) {
						if (arrId1.get(y).equals(arrId1.get(x)))
							count++;
					}
					if (count > 1) {
						// The detail is the href text after '#', then !!, then the locator's
						// getName.
						ErrorModel.addErrorCode("inconsistency_400-0003", map, arrLocator.get(i).getHref().substring(arrLocator.get(i).getHref().indexOf("#")+1, arrLocator.get(i).getHref().length())+"!!"+arrLocator.get(i).getName());
					}
				}

		
		}

		logger.log(Level.INFO, "Exiting chkInconsistencyPrefferedLabel method of InconsistencyValidator.");

	}

	/**
	 * Checks whether at least one of the definition, label, presentation,
	 * calculation or reference linkbase locations is given.
	 * 
	 * @param defLink Location of definition linkbase
	 * @param labLink Location of Label linkbase
	 * @param preLink Location of Presentation linkbase
	 * @param calLink Location of Calculation linkbase
	 * @param refLink Location of Reference linkbase
	 * @return 1 if at least one location is non-empty, else 0
	 * 
	 * @category validation
	 */
	public int checkLinkbases(String defLink, String labLink,
			String preLink, String calLink, String refLink) {
		// Null and empty strings are treated alike, and since any non-empty value decides, the
		// order of the tests does not change the result.
		logger.log(Level.INFO, "Entering chkLinkbases,  of SchemaDocumentValidator.");
		// Returns 1 if at least one of these exist
		if ((defLink != null && !defLink.equals(""))
				|| (preLink != null && !preLink.equals(""))
				|| (calLink != null && !calLink.equals(""))
				|| (labLink != null && !labLink.equals(""))
				|| (refLink != null && !refLink.equals("")))

				{
			logger.log(Level.INFO, "Exiting chkLinkbases,  of SchemaDocumentValidator.");
			return 1;
				}


		logger.log(Level.INFO, "Exiting chkLinkbases,  of SchemaDocumentValidator.");
		return 0;
	}


	  /**
	   * Checks the name and id of a concept: byte length and length limits,
	   * illegal characters, the first character, and a name that is also
	   * used in the main financial statements.
	   * 
	   * @param concept			Concept to check
	   * @param inconsistencyMap	Map for the inconsistency errors
	   * @param tempMap			Map for the other errors
	   * 
	   * @category validation
	   */
	private void checkElementNameId(Concept concept,
			TreeMap inconsistencyMap, TreeMap tempMap) {
		

		
		// Each code is gated by its flag: 60805a to 60805f and 60805 by the US GAAP flag, the
		// inconsistency codes by the inconsistency flag, while the byte-length 60729 just below is
		// recorded whatever the flags.
		logger.log(Level.INFO, "Entering checkEleNameId method of CommonValidator");
		
		// Both arrays are read only after the emptiness test below, which keeps the [0] accesses
		// in range.
		char[] firstIdCharArray = concept.getName2().toCharArray();
		char[] firstCharArray = concept.getName().toCharArray();
		String id = concept.getName2();

		try {
			// Uses the UTF-8 bytes of getName2, so 101 two-byte characters (202 bytes) are
			// reported though only 101 characters long.
			if(checkByteLengthOfName(concept.getName2()) == 1 ){
				ErrorModel.addErrorCode("60729",
						tempMap, StringEscapeUtils.escapeXml(concept.getName())
								+ "!!" + concept.getOrder());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String label = concept.getName();

		// When either getName or getName2 is empty, none of the tests below run. The
		// special-character tests use find(), so one listed character anywhere matches; the class
		// also holds the spaces between the symbols, so Cash Flow matches while CashFlow does not.
		if (id.length() != 0 && label.length() != 0) {

			// For Element IDs
			if (Pattern.compile("[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` “ „ ; : , < > & $]")
					.matcher(id).find()
					&& dao.isCHKUSGAAP())
			{
				ErrorModel.addErrorCode("60805a", tempMap,
						concept.getName() + "!!" + concept.getOrder());
			}

			// For Element labels
			if (Pattern.compile("[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` “ „ ; : , < > & $]")
					.matcher(label).find())
			{
				if(dao.isCHKUSGAAP()){
					ErrorModel.addErrorCode("60805e", tempMap,
						concept.getName() + "!!" + concept.getOrder());
				}
				if(dao.isInconsistency()){
					ErrorModel.addErrorCode("inconsistency_100-0013a", inconsistencyMap,
						concept.getName() + "!!" + concept.getOrder());
				}
			}

			// Starting with '_', not starting with a capital letter, or longer
			// than 200 / 256 characters.
			if(dao.isCHKUSGAAP()){		
			// (char) 95 is '_' and 65 to 90 are 'A' to 'Z'. With no leading underscore, a first
			// getName2 character outside A to Z gives 60805c, and only names starting with a
			// capital reach the 200-character test; a leading underscore in either value gives
			// 60805b.
			if (firstIdCharArray[0] != (char) 95
					&& firstCharArray[0] != (char) 95) {

				if (firstIdCharArray[0] < 65 || firstIdCharArray[0] > 90) {
					ErrorModel.addErrorCode("60805c", tempMap, concept.getName()
							+ "!!" + concept.getOrder());

				} else if (concept.getName2().length() > 200) {
					ErrorModel.addErrorCode("60729",
							tempMap, StringEscapeUtils.escapeXml(concept.getName())
									+ "!!" + concept.getOrder());
				}
			} else {
				ErrorModel
						.addErrorCode("60805b", tempMap, concept.getName()
								+ "!!" + concept.getOrder());
			}
			
			// Measures getName, so the 256 limit includes the prefix and its underscore.
			if (concept.getName().length() > 256 ) {
				ErrorModel.addErrorCode("60805f", tempMap,
						concept.getName()
								+ "!!" + concept.getOrder());
			
			}
			}

						
			// Rule 100-0013
			if (checkStandardLabelForLC3(label, id, dao.getArrLinkbaseDocument()) == 1) {
				if(dao.isCHKUSGAAP()){
					ErrorModel.addErrorCode("60805", tempMap, concept.getName()
						+ "!!" + concept.getOrder());
				}
				if(dao.isInconsistency()){
					ErrorModel.addErrorCode("inconsistency_100-0013", inconsistencyMap, concept.getName()
						+ "!!" + concept.getOrder());
				}
			}
			
		}
		
		logger.log(Level.INFO, "Exiting checkEleNameId method of CommonValidator");
		
	
	}

	/**
	 * Leaves dao and bestPracticeErrors null, so any method that reads them throws
	 * NullPointerException on an instance built this way.
	 */
	public XsdElementValidator() {
		
	}
	
	/**
	 * Checks the period type of an element.
	 * 
	 * @return 1 item without period type, 2 item with a period type other than
	 *         instant or duration, 3 tuple with a period type, else 0
	 */
	private int checkPeriodType(Concept e) {
		// The containment tests are case-sensitive, so xbrldt:hypercubeItem and
		// xbrldt:dimensionItem match neither item nor tuple and give 0. Example: xbrli:item with
		// empty getReference gives 1, with forever 2, with instant 0; xbrli:tuple with duration
		// gives 3.
		logger.log(Level.INFO, "Entering chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator");
		if (e.getBalance().contains("item")) {

			if (e.getReference().equals(""))
				{	logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
					return 1;}
			else if (!e.getReference().equals("instant") && !e.getReference().equals("duration"))
				
		{	logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,reutrn 2");
				return 2;}
		}

		/**
		 * For tuple elements: If no periodType then valid; If perioType==""
		 * then valid else invalid
		 */

		else if (e.getBalance().contains("tuple")) {
			
			if (!e.getReference().equals("")) {
				logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
				return 3;}
		}
		
		logger.log(Level.INFO, "Exiting if statement chkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	
	/**
	 * A monetaryItemType element that is present in the balance sheet or
	 * income statement must have a credit or debit balance.
	 * 
	 * @param e element
	 * @return 1 if such an element has no credit or debit balance, else 0
	 * @category validation
	 */
	private int checkEdgarBalance(Concept e) {
		// getLabel is reduced to its local part for the xbrli prefix, passed whole to
		// CommonElementValidator.resolveElementType for other prefixes and used as is without a
		// prefix; only a result of exactly monetaryItemType qualifies.
		logger.log(Level.INFO, "Entering chkEDGARBalance method of XsdELementValidator.");
		String n = "", aElementType = "", bElementType = "";
			if (e.getLabel().contains(":")) {
			if (e.getLabel()
					.substring(
							0,
							e.getLabel().indexOf(
									":")).equals("xbrli")) {
				n = e
						.getLabel()
						.substring(
								e.getLabel()
										.indexOf(
												":") + 1);
			} else {
				n = CommonElementValidator.resolveElementType(e.getLabel(), this.dao);
			}
		}else{
			n = e.getLabel();
		}
		// Example: a monetaryItemType on a balance sheet presentation link with getDocumentation
		// credit gives 0, with an empty value 1; elements not found on those links always give 0.
		if ((n!=null) && n.equals("monetaryItemType") && isPresentInBsOrIs(e.getName(),dao.getArrLinkbaseDocument()) && !e.getDocumentation().equals("credit") && !e.getDocumentation().equals("debit")) {
											logger.log(Level.INFO, "Exiting chkEDGARBalance method of XsdELementValidator.");
											return 1;}

		logger.log(Level.INFO, "Exiting chkEDGARBalance method of XsdELementValidator.");
		return 0;
	}
	
	
	
	private boolean isPresentInBsOrIs(String label, List<LinkbaseDocument> arrLinkbaseDocument) {
		// Only linkbase documents whose first extended link is a presentation link are searched,
		// and within them only links whose getIdentifier ends with one of the four statement
		// suffixes; the name is matched through the locator list's contains, so the result rests
		// on Locator equality for a locator carrying only a name.
		logger.log(Level.INFO, "Entering isPresentinBSorIS method of XsdELementValidator.");
		Locator loc = null;
		
		loc = new Locator();
		loc.setName(label);
		
		for(int i=0; i<arrLinkbaseDocument.size();i++){
		 // The size test avoids get(0) on a document without extended links.
		 if(arrLinkbaseDocument.get(i).getArcs().size()>0 && arrLinkbaseDocument.get(i).getArcs().get(0).getPrefix().contains("presentationLink"))
		 {
				// for every extended link
				List<XbrlInstance> arrExtendedLink = arrLinkbaseDocument.get(i).getArcs();
				for (int j = 0; j < arrExtendedLink.size(); j++) {
					if ((arrExtendedLink.get(j).getIdentifier().endsWith("/BalanceSheetParenthetical")
							|| arrExtendedLink.get(j).getIdentifier()
									.endsWith("/StatementOfIncomeParenthetical")
							|| arrExtendedLink.get(j).getIdentifier().endsWith("/BalanceSheet") 
							|| arrExtendedLink.get(j).getIdentifier()
									.endsWith("/StatementOfIncome"))
							&& arrExtendedLink.get(j).getUnits().contains(loc)) {
						logger.log(Level.INFO, "Exiting isPresentinBSorIS method of XsdELementValidator.");
						return true;
		}
	}
 }
	}
	logger.log(Level.INFO, "Exiting isPresentinBSorIS method of XsdELementValidator.");
		return false;
	
}
	
	/**
	 * Checks the balance of an element.
	 * 
	 * @param e element
	 * 
	 * @return 1 element with a balance is not monetaryItemType, 2 balance is
	 *         neither credit nor debit, else 0
	 * 
	 * @category validation
	 */

	private int checkBalance(Concept e) {
		// Only elements with a non-empty getDocumentation are tested, and only its text after the
		// first ':' is compared, so xbrli:credit and credit count alike. Example:
		// xbrli:stringItemType with debit gives 1, xbrli:monetaryItemType with xyz gives 2,
		// monetaryItemType with credit gives 0.
		logger.log(Level.INFO, "Entering chkBalance method, which takes XsdElement as parameter,of XsdELementValidator");
		String n = "", typeDocumentation = "", aElementType = "", bElementType = "";
		
	//to get the type name or alias

			if (e.getLabel().contains(":")) {
				if (e.getLabel()
						.substring(
								0,
								e.getLabel().indexOf(
										":")).equals("xbrli")) {
					n = e
							.getLabel()
							.substring(
									e.getLabel()
											.indexOf(
													":") + 1);
				} else {
					// For other prefixes the resolved value is compared whole, with no prefix
					// removed.
					n = CommonElementValidator.resolveElementType(e.getLabel(), this.dao);
				}
			}else{
				n = e.getLabel();
			}
			
			
			 if (!e.getDocumentation().equals("")) {
				 
					if (e.getDocumentation().contains(":")) {
					typeDocumentation = e.getDocumentation().substring(e.getDocumentation().indexOf(":")+1);
					} else {
					typeDocumentation =  e.getDocumentation();
					}
				
				if (!n.equals("monetaryItemType"))
				{	logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
				return 1;}

				else if (!typeDocumentation.equals("credit") && !typeDocumentation.equals("debit"))
				{	logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 2");
				return 2;}
			}
			
			
		logger.log(Level.INFO, "Exiting if statement chkBalance method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	/**
	 * Checks that the type of an item element is a known item type.
	 * 
	 * @param element
	 * @return 1 Element type is not a known item type
	 * @return 2 Element type is made of decimal, float or double parts only
	 *         and is not fractionItemType
	 * @return 0 Valid
	 * @category validation
	 */
	private int checkItemType(Concept element) {

		// Resolves the element's getLabel, or that of the declaration its getBalance names, to a
		// local type name and looks it up in SharedDAO.getItemType(); an empty getBalance or one
		// ending in tuple is accepted at once.
		logger.log(Level.INFO, "Entering chkItemType method, which takes XsdElement as parameter,of XsdELementValidator");
		int flag1 = 1;
		String str = "", customType = "", str1 = "",type = "";
		Concept header = new Concept();
		Report doc = null;

		if ((element.getBalance().equals("")))
			

			{
			
			return 0;
		}
			
			
			if ((element.getBalance().endsWith("tuple"))) {

			return 0;
		} 	if((!(element.getBalance().endsWith("item")) && !(element.getBalance().endsWith("hypercubeItem")) && !(element.getBalance().endsWith("dimensionItem")) && !(element.getBalance().endsWith("part")) ))		{

			// A getBalance ending in none of item, hypercubeItem, dimensionItem or part names a
			// custom declaration: its local part is looked up as getName2 in every schema
			// document, and when that declaration's getBalance ends in item its getLabel supplies
			// the type.
			customType = element.getBalance().substring(element.getBalance().indexOf(":") + 1);
			header
			.setName2(customType);
			// The loop does not stop at a match, so when several documents declare the name, the
			// last one with an item getBalance decides. contains and indexOf use a concept
			// carrying only getName2, so the match rests on Concept equality.
			for (int i1 = 0; i1 < this.dao.getArrSchemaDocument().size(); i1++) {
				doc = this.dao.getArrSchemaDocument().get(i1);
				if (doc.getFootnotes().contains(header)) {
					Concept typeDefinition = doc.getFootnotes()
							.get(doc.getFootnotes().indexOf(header));
					if (typeDefinition.getBalance().endsWith("item")) {
						if (typeDefinition.getLabel().contains(":")) {
							if (typeDefinition.getLabel().substring(0,
									typeDefinition.getLabel().indexOf(":")).equals(
											"xbrli")) {
								type = typeDefinition.getLabel()
										.substring(
												typeDefinition.getLabel().indexOf(
														":") + 1);
							} else {
								String resolved = CommonElementValidator.resolveElementType(typeDefinition.getLabel(),
										this.dao);
								if (resolved != null) {
									type = resolved.substring(resolved.indexOf(":") + 1);
								}
							}
						} else {
							type = typeDefinition.getLabel();
						}
					}
				}
			}

		} else {
		// The element's own getLabel: an xbrli prefix is stripped; other prefixes go to
		// CommonElementValidator.resolveElementType, whose result then loses its prefix.
		if ((element.getLabel()).contains(":")) {
			if (element.getLabel().substring(0, element.getLabel().indexOf(":")).equals("xbrli")) {
				type = element.getLabel().substring(element.getLabel().indexOf(":") + 1);
			} else {
				String resolved = CommonElementValidator.resolveElementType(element.getLabel(), dao);
				// When getLabel cannot be resolved, the getSchemaRefs entries of every schema are
				// searched by getConceptName. A match with more than one item, all decimal, float
				// or double, returns 2 unless getAlias is fractionItemType; any other match
				// returns 0 at once. With no match, type stays empty and the lookup below decides.
				if(resolved==null)
				{
				for (int i2 = 0; i2 < this.dao.getArrSchemaDocument().size(); i2++) {
					for (int y = 0; y < this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().size(); y++) {
						boolean allParts = true;
						if (element.getLabel().substring(
								element.getLabel().indexOf(":") + 1,
								element.getLabel().length()).equals(this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().get(y).getConceptName())) {

							List<Concept> parts = this.dao.getArrSchemaDocument().get(i2).getSchemaRefs().get(y)
									.getItems();
							if (parts.size() > 1) {

								for (int y1 = 0; y1 < parts.size(); y1++) {
									String item = parts.get(y1).getLabel();

									if (!(item.equals("decimal")
											|| item.equals("float") || item
											.equals("double"))) {
										allParts = false;
										break;
									}
								}

								if (allParts) {
									if (element.getAlias() == null
											|| !element.getAlias().equals(
													"fractionItemType")) {
										{
											logger.log(Level.INFO, "Exiting if statement chkItemType method, of XsdELementValidator,return 2");
											return 2;}
									}
								}

							}


							logger.log(Level.INFO, "Exiting  chkItemType method, of XsdELementValidator,return 0");
							return 0;
						}

					}
				}
				} else {
					type = resolved.substring(resolved.indexOf(":") + 1);
				}
			}

		} else {
			type = element.getLabel();
		}
		}
		// Every iteration repeats the same contains test, so the loop gives the same answer as one
		// test, and an empty item-type list leaves flag1 at 1, returning 1 for every element that
		// gets this far.
		for (int i = 0; i < SharedDAO.getItemType().size(); i++) {
			
			if (SharedDAO.getItemType().contains(type)) {
				
				flag1 = 0;
				break;
			}	
		}
		if (flag1 == 1) {
			logger.log(Level.INFO, "Exiting if statement chkItemType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkItemType method, which takes XsdElement as parameter,of XsdELementValidator,reutrn 0");
		return 0;

	}

	/**
	 * Checks that the element name is the prefix of the target namespace, an
	 * '_' and the element id.
	 * 
	 * @param elementList
	 * @param ele
	 * @return 1 No single prefix found for the target namespace
	 * @return 2 Element name does not match the prefix format
	 * @return 0 Valid
	 * @category validation
	 */
	// Element name must follow prefix format.
	private int checkPrefix(Elements elementList, Concept ele) {
		// getElements and getReferences are read as parallel lists: entry j of one is paired with
		// entry j of the other.
		logger.log(Level.INFO, "Entering chkPrefix method, which takes RootXsd and XsdElement as parameter,of XsdELementValidator");
		String str2;
		int flag = 0, prefixCount = 0, prefixIndex = 0, j = 0, j2 = 0, targetNameSpaceIndex = 0;
		// Find the targetNamespace entry
		for (j = 0; j < elementList.getElements().size(); j++) {
			// If no entry contains targetNamespace the index stays 0, and the first entry's value
			// is treated as the target.
			if (elementList.getElements().get(j).contains("targetNamespace")) {
				targetNameSpaceIndex = j;
				break;
			}
		}

		// For every other entry with the same namespace as the target namespace
		// and a prefix, store the index and increment prefixCount
		for (j2 = 0; j2 < elementList.getReferences().size(); j2++) {
			// Counts entries with the target's value that are not themselves targetNamespace
			// entries and have non-empty text after ':'; an entry without ':' counts as well,
			// since indexOf gives -1 and substring(0) is the whole entry.
			if (elementList.getReferences().get(j2)
					.equals(elementList.getReferences().get(targetNameSpaceIndex))
					&& !elementList.getElements().get(j2)
							.contains("targetNamespace")
					&& !elementList.getElements().get(j2)
							.substring(
									elementList.getElements().get(j2)
											.indexOf(":") + 1).equals("")) {
				flag = 1;
				prefixIndex = j2;
				prefixCount = prefixCount + 1;
			}
		}

		// Exactly one such entry gives a prefix to compare; none or several give 1. Example:
		// targetNamespace, xmlns:abc, xmlns:def with values u, u, v give prefix abc, so getName2
		// Cash needs getName abc_Cash, else 2; with values u, u, u two entries share u and the
		// result is 1.
		if (flag == 1 && prefixCount <= 1) {
			str2 = elementList.getElements().get(prefixIndex).substring(
					elementList.getElements().get(prefixIndex).indexOf(':') + 1);

			if (!(str2 + "_" + ele.getName2()).equals(ele.getName())) {
				logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 2");
				return 2;
			}
			logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 0");
			return 0;} else {
			logger.log(Level.INFO, "Exiting if statement chkPrefix method, which takes XsdElement and RootXsd as parameters,of XsdELementValidator,return 1");
			return 1;
		}

		
	}

	private int checkFrtaForm(Concept f) {
		logger.log(Level.INFO, "Entering if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator");
		if (!f.getSubstitutionGroup().equals("")) {
			logger.log(Level.INFO, "Exiting if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkfrtaform method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	private int checkNillable(Concept element)
	{
		// A getBalance among the six item or tuple spellings, compared without case, makes the
		// element its own base; others are resolved with getBaseSubstitutionGroup. A base among
		// those spellings plus a getPeriodType that is empty or false gives 1. A null base throws
		// and the catch returns 0, and bases such as xbrldt:hypercubeItem never match, so those
		// derived elements give 0.
		logger.log(Level.INFO, "Entering if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator");
		Concept result=null;
		try
		{
			Concept subS;
			if(element.getBalance().equalsIgnoreCase("xbrli:item") || element.getBalance().equalsIgnoreCase("xbrli:tuple") ||
					element.getBalance().equalsIgnoreCase("item") ||element.getBalance().equalsIgnoreCase("tuple")||
					element.getBalance().equalsIgnoreCase("xbrl:item") ||element.getBalance().equalsIgnoreCase("xbrl:tuple"))
			{
				subS=element;
			}else
			{
				subS=getBaseSubstitutionGroup(element.getBalance());
			}
			logger.log(Level.INFO, "Exiting if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			if(subS.getBalance().equalsIgnoreCase("xbrli:item") || subS.getBalance().equalsIgnoreCase("xbrli:tuple") ||
					subS.getBalance().equalsIgnoreCase("item") || subS.getBalance().equalsIgnoreCase("tuple")||
					subS.getBalance().equalsIgnoreCase("xbrl:item") || subS.getBalance().equalsIgnoreCase("xbrl:tuple"))
			{
				if(element.getPeriodType().isEmpty() || element.getPeriodType().equals("false"))
				{
					logger.log(Level.INFO, "Exiting  chkNilaable method,of XsdELementValidator,return 1");
					return 1;
				}
			}
		}catch(Exception e)
		{
			return 0;
		}
		logger.log(Level.INFO, "Exiting if statement chkNilaable method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	private int checkStandardLabel(Concept element, TreeMap frtaErrors, TreeMap inconsistencyErrors)
	{
		// Scans every label extended link of every linkbase for locators whose href fragment
		// equals getName and records up to four codes from what it finds; the return value is
		// always 0.
		logger.log(Level.INFO, "Entering if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator");
		String srcElementId=element.getName();
		ArrayList<String> arcLabel=new ArrayList<String>();
		boolean isLine=false;
		ArrayList<String> arcLabel1=new ArrayList<String>();
		int roleCount=0;
		int value=0;
		int label=0;

		HashSet duplicateTitles=new HashSet();

		List<LinkbaseDocument> linkbaseDocumentList=dao.getArrLinkbaseDocument();

		for(int j=0;j<linkbaseDocumentList.size();j++){

			List<XbrlInstance> exLinkList=linkbaseDocumentList.get(j).getArcs();

			for(int k=0;k<exLinkList.size();k++)
			{

				if(exLinkList.get(k).getPrefix().contains("labelLink"))
				{
					// Set as soon as any label link exists anywhere, even one unrelated to this
					// element; with no label link at all the missing-standard-label codes cannot
					// be recorded.
					label=1;
					List<Locator> locList=exLinkList.get(k).getUnits();
					for(int l=0;l<locList.size();l++)
					{

						if(srcElementId.equals(locList.get(l).getHref().substring(locList.get(l).getHref().indexOf('#')+1)))
						{
							// The labels reached from this locator through concept-label or
							// label-concept arcs.
							arcLabel=getArcLabelConcepts(exLinkList.get(k), locList.get(l));

							//get list of arcs in extended link
							List<Arc> linkList=exLinkList.get(k).getFacts();
							if(linkList.size()>0)
							{
								ArrayList<Arc> labelArray = new ArrayList<Arc>();
								for(int z=0;z<linkList.size();z++)
								{
									String priorityAttr=linkList.get(z).getPriority();

									// A reached label entry whose role (getPriority) is the
									// standard label role or empty sets value; every reached
									// entry, whatever its role, joins labelArray for the tests
									// below.
									if(arcLabel.contains(linkList.get(z).getLabel()) && (priorityAttr.equals("http://www.xbrl.org/2003/role/label") || priorityAttr.equals("")))
									{
										logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
										value=1;
										labelArray.add(linkList.get(z));
									}else if(arcLabel.contains(linkList.get(z).getLabel()))
									{
										logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
										labelArray.add(linkList.get(z));
									}

								}
								isLine=false;
								String lab = null;
								// Only elements whose getId is neither empty nor false are tested:
								// the first standard-role label without any of the bracketed
								// suffixes sets isLine. Example: Balance Sheet [Abstract] passes,
								// Balance Sheet sets isLine.
								if(!element.getId().equals("") && !element.getId().equals("false")){
									for(int t=0;t<labelArray.size();t++)
									{
										if(labelArray.get(t).getPriority().equals("http://www.xbrl.org/2003/role/label")){
											lab=StringEscapeUtils.escapeXml(labelArray.get(t).getShow());
											if(lab.contains("[Line Items]")||lab.contains("line items]")||
													lab.contains("[Abstract]")||lab.contains("[abstract]")||
													lab.contains("[Table]")||lab.contains("[table]")||
													lab.contains("[Member]")||lab.contains("[member]")||lab.contains("[Axis]")||lab.contains("[axis]")){

											}
											else
											{
												isLine=true;
												break;
											}
										}
									}
								}


								// For each entry, counts reached entries with the same role and
								// adds their getTitle to duplicateTitles, stopping at the first
								// role held by more than one entry. duplicateTitles is never
								// cleared, so it gathers titles across all entries and locators
								// examined.
								for(int u=0;u<labelArray.size();u++)
								{
									roleCount=0;
									for(int w=0; w<labelArray.size();w++){
										if(labelArray.get(u).getPriority().equals(labelArray.get(w).getPriority())){
											if(arcLabel.contains(labelArray.get(w).getLabel())){
												roleCount++;
												duplicateTitles.add(labelArray.get(w).getTitle());
											}
										}
									}
									if(roleCount>1){
										break;
									}
								}

							}
						}
					}
				}
			}
		}

		// a label linkbase exists but the concept has no standard label
		if(label!=0)
		{
			if(value==0)
			{
				if(dao.isCHKFRTA())
					ErrorModel.addErrorCode("frta_xsd_element_6", frtaErrors, element.getName2()+"!!"+element.getOrder());

				if(dao.isInconsistency())
					ErrorModel.addErrorCode("inconsistency_200-0005", inconsistencyErrors, element.getName2()+"!!"+element.getOrder());
			}
		}

		if(isLine){
			if(dao.isInconsistency()){
				ErrorModel.addErrorCode("inconsistency_200-0006", inconsistencyErrors,element.getName()+"!!"+element.getOrder());
			}
		}

		// roleCount keeps the value from the last locator processed. Example: two standard-role
		// labels both with getTitle en give roleCount 2 and one title, recording frta_2.1.18; with
		// en and de the set holds two titles and nothing is recorded.
		if(roleCount>1 &&  duplicateTitles.size()==1){
			if(dao.isCHKFRTA())
				ErrorModel.addErrorCode("frta_2.1.18", frtaErrors, element.getName2()+"!!"+element.getOrder());
		}
		logger.log(Level.INFO, "Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
	}

	private ArrayList getArcLabelConcepts( XbrlInstance exlink,Locator loc)
	{

		// Collects the label end of each arc attached to the locator: the to-label of
		// concept-label arcs and the from-label of label-concept arcs. Both getChildren and
		// getReferences of the locator are read; other arcroles are ignored.
		logger.log(Level.INFO, "Entering if statement getArcLabelConcept method, which takes ExtendedLink and String as parameters,of XsdELementValidator");
		ArrayList<String> labelarray = new ArrayList<String>();
		//get list of arcs attached to the locator
		List<Arc2> arclink1 =loc.getChildren();
		arclink1.addAll(loc.getReferences());

		for(int z=0;z<arclink1.size();z++)
		{	String arcroleAttr=arclink1.get(z).getArcrole();
			if(arcroleAttr.equals("http://www.xbrl.org/2003/arcrole/concept-label"))
			{
				labelarray.add(arclink1.get(z).getToLabel());

			}else if(arcroleAttr.equals("http://www.xbrl.org/2003/arcrole/label-concept"))
			{
				labelarray.add(arclink1.get(z).getFromLabel());

			}
		}

		logger.log(Level.INFO, "Exiting from return statement getArcLabelConcept method, which takes XsdElement as parameter,of XsdELementValidator");
		return labelarray;
	}

	private void checkEleNameId(Concept element, TreeMap errorArray)
	{
		// Writes every code into the one map given, without consulting any dao flag.
		logger.log(Level.INFO, "Entering if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator");
		char[] name2=element.getName2().toCharArray();
		char[] name=element.getName().toCharArray();
		String nme2=element.getName2();
		String nme=element.getName();
		// The emptiness test protects the [0] accesses below. matches() needs the whole string to
		// match the one-character class, so only a value that is a single listed character, such
		// as &, is reported; A&B is not.
		if(nme2.length()!=0 && nme.length()!=0){

			String pattern = "[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` \u201c \u201e ; : , < > & $]";

			if(nme2.matches(pattern))
			{
				ErrorModel.addErrorCode("60805a", errorArray,element.getName()+"!!"+element.getOrder());
			}

			if(nme.matches(pattern))
			{
				ErrorModel.addErrorCode("60805e", errorArray,element.getName()+"!!"+element.getOrder());
			}

			//checking for underscore in the beginning of the element name
			if(name2[0]=='_' || name[0]=='_')
			{
				// Reached when either value starts with '_'; the capital-letter and 200-character
				// tests of the else branch then do not run.
				logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 2");
				ErrorModel.addErrorCode("60805b", errorArray,element.getName()+"!!"+element.getOrder());


			}else
			{
				if(name2[0]<65 || name2[0]>90)
				{
					logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 3");
					ErrorModel.addErrorCode("60805c", errorArray,element.getName()+"!!"+element.getOrder());
				}else
				{
					if(element.getName2().length()>200){
						logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 4");

						String labelText=  StringEscapeUtils.escapeXml(element.getName());
						ErrorModel.addErrorCode("60729", errorArray,labelText+"!!"+element.getOrder());
					}
				}


			}
			// Tested regardless of the branches above, on getName.
			if(element.getName().length()>256)
			{
				logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 6");
				ErrorModel.addErrorCode("60805f", errorArray,element.getName()+"!!"+element.getOrder());
			}

			int flag=0;
			flag = checkStandardLabelForLC3(nme,nme2, dao.getArrLinkbaseDocument());
			if(flag == 1){
				ErrorModel.addErrorCode("60805", errorArray,element.getName()+"!!"+element.getOrder());
			}
		}
		logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 0");

	}

	private void checkEleNameIdInconsistency(Concept element, TreeMap errorArray)
	{
		// Runs only the special-character test, with matches() and so only on single-character
		// getName values, and the standard-label word test, writing inconsistency codes into the
		// given map.
		logger.log(Level.INFO, "Entering if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator");
		char[] name2=element.getName2().toCharArray();
		char[] name=element.getName().toCharArray();
		String nme2=element.getName2();
		String nme=element.getName();
		if(nme2.length()!=0 && nme.length()!=0){
			int flag=0;

			String pattern = "[\\( ) * + \\[ \\] ? \\\\ / ^ { } | @ # % ^ = ~ ` \u201c \u201e ; : , < > & $]";

			if(nme.matches(pattern))
			{
				ErrorModel.addErrorCode("inconsistency_100-0013a", errorArray,element.getName()+"!!"+element.getOrder());
			}

			flag = checkStandardLabelForLC3(nme,nme2, dao.getArrLinkbaseDocument());
			if(flag == 1){
				ErrorModel.addErrorCode("inconsistency_100-0013", errorArray,element.getName()+"!!"+element.getOrder());
			}
		}
		logger.log(Level.INFO, "Exiting if statement checkEleNameId method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
	}

	private int checkStandardLabelForLC3(String name,String strLabel, List linkbaseDocumentList)
	{
		// name is matched against locator hrefs, strLabel is passed to checkLC3 as the source of
		// words. Returns 1 at the first standard-role label that fails checkLC3, and 0 when all
		// pass or none is found.
		logger.log(Level.INFO, "Entering chkStandardLabelforLC3 method of XsdELementValidator.");
		XbrlInstance exLink=null;
		int labelControlFlag=0;
		String arcLabelName=null;
		String locatorRole =null;
		List arcLabelList=null;
		List facts=null;
		Locator locator = new Locator();
		locator.setHref(name);
		List contexts =null;
		String contsFrom=null,contsTo=null;
		List<String> locList;
		locList=new ArrayList<String>();

		for(int j=0;j<linkbaseDocumentList.size();j++){

			List<XbrlInstance> exLinkList=((LinkbaseDocument)linkbaseDocumentList.get(j)).getArcs();

			for(int i=0;i<exLinkList.size();i++){
				exLink=exLinkList.get(i);
				if(exLink.getPrefix().contains("labelLink")){
					arcLabelList=exLink.getUnits();
					for(int k=0;k<arcLabelList.size();k++){
						// A suffix match: abc_Cash also matches a locator whose href ends in
						// xyz_abc_Cash. locList is not cleared between extended links, so ids
						// found in earlier links are also tried against the arcs of later ones.
						if(((Locator)arcLabelList.get(k)).getHref().endsWith(locator.getHref())){
							locList.add(((Locator)arcLabelList.get(k)).getId());

						}
					}
					for(int loc=0;loc<locList.size();loc++){
						contsFrom=(String)locList.get(loc);
						facts=exLink.getFacts();
						contexts=exLink.getContexts();
						for(int c=0;c<contexts.size();c++){
							if(contsFrom.equals(((Arc2)contexts.get(c)).getFromLabel())){

								for(int f=0;f<facts.size();f++){

									// For each arc leaving a matching locator, each standard-role
									// label entry whose getLabel equals that arc's to-label is
									// checked.
									if(((Arc)facts.get(f)).getPriority().equals("http://www.xbrl.org/2003/role/label"))
									{
										arcLabelName=((Arc)facts.get(f)).getLabel();
										contsTo=((Arc2)contexts.get(c)).getToLabel();
										if(arcLabelName.equals(contsTo)){
											String strLC3Label=null;
											strLC3Label=((Arc)facts.get(f)).getShow();
											if(checkLC3(strLabel,strLC3Label)==1){
												labelControlFlag=1;
												logger.log(Level.INFO, "Exiting chkStandardLabelforLC3 method of XsdELementValidator.");
												return labelControlFlag;
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		logger.log(Level.INFO, "Exiting chkStandardLabelforLC3 method of XsdELementValidator.");
		return labelControlFlag;

	}



	private int checkLC3(String name,String strLabel)
	{
		// Tests that the label text repeats the camel-case words of name, with stop words exempt;
		// 1 means it does not.
		logger.log(Level.INFO, "Entering chkLC3 method of XsdELementValidator.");
		List<String> stringWords;
		stringWords=new ArrayList<String>();
		StringBuffer strCapitals=new StringBuffer();
		StringBuffer labelLabel=new StringBuffer();
		labelLabel.append(strLabel);
		labelLabel.trimToSize();

		strCapitals.append(name);
		strCapitals.trimToSize();
		List<String> stopWords;
		stopWords=new ArrayList<String>();


		stopWords.add("across");
		stopWords.add("at");
		stopWords.add("as");
		stopWords.add("before");
		stopWords.add("by");
		stopWords.add("beside");
		stopWords.add("for");
		stopWords.add("from");
		stopWords.add("in");
		stopWords.add("into");
		stopWords.add("of");
		stopWords.add("off");
		stopWords.add("on");
		stopWords.add("onto");
		stopWords.add("out");
		stopWords.add("over");
		stopWords.add("till");
		stopWords.add("to");
		stopWords.add("be");
		stopWords.add("upon");
		stopWords.add("towards");
		stopWords.add("under");
		stopWords.add("until");
		stopWords.add("with");
		stopWords.add("or");
		stopWords.add("and");
		stopWords.add("about");
		stopWords.add("after");
		stopWords.add("an");
		stopWords.add("and");
		stopWords.add("any");
		stopWords.add("behind");
		stopWords.add("but");
		stopWords.add("has");
		stopWords.add("if");
		stopWords.add("is");
		stopWords.add("nor");
		stopWords.add("of");
		stopWords.add("off");
		stopWords.add("on");
		stopWords.add("or");
		stopWords.add("over");
		stopWords.add("so");
		stopWords.add("that");
		stopWords.add("than");
		stopWords.add("this");
		stopWords.add("to");
		stopWords.add("upon");
		stopWords.add("with");
		stopWords.add("yet");
		stopWords.add("other");
		stopWords.add("Other");
		stopWords.add("made");
		stopWords.add("less");

		List<String> articlesList;
		articlesList=new ArrayList<String>();
		articlesList.add("the");
		articlesList.add("an");
		articlesList.add("a");
		articlesList.add("The");
		articlesList.add("An");
		articlesList.add("A");
		// A label starting with a space fails at once.
		if(strLabel.charAt(0)==' '){
			return 1;
		}
		int tempCnt=0;
		String s2 = null;

		// split the camel-case name into words at capitals and at letter-to-digit changes
		for(int i=0;i<strCapitals.length();i++)
		{

			// Splits before each capital except the first character and before a digit that
			// follows a letter. Example: CashAndCashEquivalents2 becomes Cash, And, Cash,
			// Equivalents, 2.
			if(Character.isUpperCase(strCapitals.charAt(i)))
			{
				if(i!=0)
				{
					s2=strCapitals.substring(tempCnt,i);

					stringWords.add(s2);
					tempCnt=i;
				}
			}else if(Character.isDigit(strCapitals.charAt(i)))
			{
				if(Character.isLetter(strCapitals.charAt(i-1)))
				{
					if(i!=0)
					{
						s2=strCapitals.substring(tempCnt,i);

						stringWords.add(s2);
						tempCnt=i;
					}
				}
			}
		}
		String s=null;
		s=strCapitals.substring(tempCnt);

		stringWords.add(s);
		// The label must start with a capital letter.
		if(!Character.isUpperCase((labelLabel.charAt(0)))){
			return 1;
		}
		String[] arrayLabel = null;
		arrayLabel=strLabel.split(" ");
		//if there are 2 spaces together this will be counted too
		String str=null;
		// Example: CashAndCashEquivalents has four words and Cash and Cash Equivalents four parts,
		// so the counts agree; Cash And Equivalents has three and fails here.
		if(arrayLabel.length!=stringWords.size()){
			return 1;
		}else{
			for(int i=0;i<stringWords.size();i++)
			{
				str=(String)stringWords.get(i);
				// An article spelled exactly as listed fails the test, so TheCash fails on The;
				// other words whose lowercase form is a stop word are skipped, so And passes
				// against a label using and.
				if(articlesList.contains(stringWords.get(i)))
				{
					return 1;
				}
				if(!stopWords.contains(((String)stringWords.get(i)).toLowerCase()))
				{
					// Each remaining word must occur in the label, and after the first it must
					// follow a space, or a space and an opening bracket or parenthesis. Example:
					// Cash and cash equivalents fails because Equivalents does not occur.
					if(strLabel.contains((String)stringWords.get(i)))
					{
						if(i==0){

						}else{
							if(!(strLabel.contains(" " + (String)stringWords.get(i)) || strLabel.contains(" [" + (String)stringWords.get(i) + "]" ) ||
									strLabel.contains(" [" + (String)stringWords.get(i) + " ") || strLabel.contains(" " + (String)stringWords.get(i) + "]") ||
									strLabel.contains(" (" + (String)stringWords.get(i) + ")" ) ||
									strLabel.contains(" (" + (String)stringWords.get(i) + " ") || strLabel.contains(" " + (String)stringWords.get(i) + ")" )))
							{
								logger.log(Level.INFO, "Exiting  chkLC3 method of XsdELementValidator.");
								return 1;
							}
						}

					}else
					{
						return 1;
					}
				}

			}
		}
		logger.log(Level.INFO, "Exiting  chkLC3 method of XsdELementValidator.");
		return 0;
	}

	private int checkOutOfDTSSchema(Concept element)
	{
		// 0 for a reference starting with '#', 1 for one without '#'; otherwise the first loaded
		// schema whose getName ends the part before '#' decides, 0 if it holds the fragment and 1
		// if not, and 1 when no schema fits. Example: dims.xsd#MyDomain passes when dims.xsd is
		// loaded and holds MyDomain.
		logger.log(Level.INFO, "Entering if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator");
		int startIndex=0;
		String refSchema=null;
		startIndex=element.getTypeName().indexOf("#");
		Concept refElement;
		if(startIndex==0)
		{
			logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 0.");
			return 0;
		}else
		{
			if(startIndex==-1)
			{
				logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 1.");
				return 1;
			}
			refSchema=element.getTypeName().substring(0,(element.getTypeName().indexOf("#")));
			refElement=new Concept();
			// The fragment is set as getName and matched with list contains, so the result rests
			// on Concept equality.
			refElement.setName(element.getTypeName().substring(element.getTypeName().indexOf("#")+1));

		}
		List lstSchemaLibrary=dao.getArrSchemaDocument();

		for (int j = 0; j < lstSchemaLibrary.size(); j++)
		{
			Report schemaLibrary = (Report) lstSchemaLibrary.get(j);
			if(!refSchema.endsWith(((Report)schemaLibrary).getName()))
			{
				continue;
			}else
			{

				List lstReport=((Report)schemaLibrary).getFootnotes();
				if(lstReport.contains(refElement)==true)
				{
					logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 0.");
					return 0;
				}else
				{
					logger.log(Level.INFO, "Exiting chkOutOfDTSSchema method of XsdELementValidator,return 1.");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 1;

	}

	private int checkTypedDimensionURI(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkTypedDimensionfURI method, which takes XsdElement as parameter,of XsdELementValidator");
		if(!element.getTypeName().contains("#"))
		{
			logger.log(Level.INFO, "Exiting if statement chkTypedDimensionfURI method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement chkOutOfDTSSchema method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

	private int checkTypedDomainRefURI(Concept element)
	{
		logger.log(Level.INFO, "Entering if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator");
		// Example: MyDomain gives 1, while dims.xsd, data.xml or #MyDomain give 0.
		if(!element.getTypeName().contains(".xsd"))
		{
			if(!element.getTypeName().contains(".xml"))
			{
				if(!element.getTypeName().contains("#"))
				{
					logger.log(Level.INFO, "Exiting if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting if statement chkTypedDomainRefURI method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
	}

    private int chkTypedDomainRef(Concept element){
		// Elements whose getBalance contains dimensionItem pass at once. For others, getBalance
		// with ':' turned into '_' names a declaration to find, so abc:MyDim becomes abc_MyDim; 0
		// when a loaded schema holds it with a getBalance ending in dimensionItem, 1 otherwise.
		logger.log(Level.INFO, "Entering if statement chkTypedDomainRef method, which takes XsdElement as parameter,of XsdELementValidator");
		if(!(element.getBalance().contains("dimensionItem"))){
			logger.log(Level.INFO, "Exiting if statement chkTypedDomainRef method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
    	    
    	    List arrSchemaDocument = dao.getArrSchemaDocument();
    		Report dataModelXbrlDocument =  null;
    		// Built with the one-string constructor and found with contains and indexOf, so the
    		// match rests on Concept equality.
    		Concept eDTemp = new Concept(element.getBalance().replace(":", "_"));
    		for(int i=0; i< arrSchemaDocument.size();i++){
    			dataModelXbrlDocument = (Report)arrSchemaDocument.get(i);
    			List elmtIds = dataModelXbrlDocument.getFootnotes();
    		
    			if(elmtIds.contains(eDTemp)){
    				int index = elmtIds.indexOf(eDTemp);
    				Concept found = (Concept)elmtIds.get(index);
    				if(found.getBalance().endsWith("dimensionItem")){
    					logger.log(Level.INFO, "Exiting chkTypedDomainRef method of XsdELementValidator.");
    	    			return 0;
    				}
    			}
    		}
    		logger.log(Level.INFO, "Exiting chkTypedDomainRef method of XsdELementValidator.");
    		return 1;
		}else{
			logger.log(Level.INFO, "Exiting if statement chkTypedDomainRef method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
			return 0;
		}
    	
    }
	
    private int chkTypedDimensionError(Concept element, Report dataModelXbrlDocument) throws ParserConfigurationException, SAXException, IOException, XQException {
    	// typeName is the text after '#', or the whole value without '#'. 1 means no concept with
    	// that getName and a getId other than true exists in the schema the reference points to.
    	logger.log(Level.INFO, "Entering if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator");
    	String typeName;
    	if(element.getTypeName().contains("#")){
			typeName = element.getTypeName().substring(element.getTypeName().indexOf("#")+1);
    	}else{
    		typeName = element.getTypeName();
    	}
    	// A reference starting with '#' is looked up only in the document that holds the element.
    	if(element.getTypeName().indexOf("#")==0){
    		
    	    
    		for(int k=0; k<dataModelXbrlDocument.getFootnotes().size(); k++){
    			if((typeName).equals(((Concept)dataModelXbrlDocument.getFootnotes().get(k)).getName())){
    				if(!(((Concept)dataModelXbrlDocument.getFootnotes().get(k)).getId().equals("true"))){
    					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
    					return 0;
    				}
    			}
    		}
    		
    		logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 1");
			return 1;
    	}else if(element.getTypeName().indexOf("#")>0){
    		// The schema name is the last path segment, so a/b/dims.xsd#MyDomain gives dims.xsd;
    		// it is compared with each loaded schema's toString, and the last equal one is used.
    		String xsdHref = element.getTypeName().substring(0, element.getTypeName().indexOf("#"));
    		String xsdName = null;
    		if(xsdHref.contains("/")){
    			xsdName = xsdHref.substring(xsdHref.lastIndexOf("/")+1);
    		}else{
    			xsdName = xsdHref;
    		}
    		Report xbrlDocXsd = null;
    		boolean isExist = false;
    		for(int i=0; i<dao.getArrSchemaDocument().size();i++){
    			if(((Report)dao.getArrSchemaDocument().get(i)).toString().equals(xsdName)){
    				xbrlDocXsd = (Report)dao.getArrSchemaDocument().get(i);
    				isExist = true;
    			}
    		}
    		if(isExist == true){
    			for(int j=0; j<xbrlDocXsd.getFootnotes().size(); j++){
        			if((typeName).equals(((Concept)xbrlDocXsd.getFootnotes().get(j)).getName())){
        				if(!(((Concept)xbrlDocXsd.getFootnotes().get(j)).getId().equals("true"))){
        					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
        					return 0;
        				}
        			}
        		}
    		}else{
    			// Schema not loaded yet: load it and remember it for later lookups
        		String filepath = PathUtils.resolveFilePath(xsdName, dao.getFILEPATH());
        		Report xbrlDocument = new Report();
        		try{
        			PrepareDataModel datamodel;
					datamodel = new PrepareDataModel();
					xbrlDocument = datamodel.prepareXbrlModel(filepath, dao,dataModelXbrlDocument.getBaseUrl());
        		}catch(Exception e){	
        		}
        		// Appended to the list from dao.getArrSchemaDocument(), so later lookups through
        		// the dao see the new document.
        		dao.getArrSchemaDocument().add(xbrlDocument);
        		for(int i=0; i<xbrlDocument.getFootnotes().size(); i++){
        			if((typeName).equals(((Concept)xbrlDocument.getFootnotes().get(i)).getName())){
        				if(!(((Concept)xbrlDocument.getFootnotes().get(i)).getId().equals("true"))){
        					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
        					return 0;
        				}
        			}
        		}
    		}
    		logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 1");
			return 1;
    	}else{
    		// A value without '#' passes here; checkTypedDimensionURI reports that case.
    		logger.log(Level.INFO, "Exiting chkTypedDimensionError method of XsdELementValidator.");
    	    return 0;
    	}
    }
    
    private int chkDimensionElementIsNotAbstract(Concept element){
    	// Only getBalance exactly xbrldt:dimensionItem is tested, with no base resolution, and
    	// getId other than true gives 1.
    	logger.log(Level.INFO, "Entering if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator");
		if(element.getBalance().equals("xbrldt:dimensionItem") && !element.getId().equals("true")){
    		logger.log(Level.INFO, "Exiting if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
    	}
		logger.log(Level.INFO, "Exiting if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
    	
    }
    
    private int chkHypercubeElement(Concept element){
    	// The four built-in values are used as they are; any other becomes the getBalance of its
    	// base from getBaseSubstitutionGroup, staying unchanged when no base is found, with lookup
    	// failures ignored. Containing xbrldt:hypercubeItem while getId is not true then gives 1.
    	logger.log(Level.INFO, "Entering if statement dimension_chkhypercubeElement method, which takes XsdElement as parameter,of XsdELementValidator");
		String bal = element.getBalance();
    	if(bal.equals("xbrli:item")||bal.equals("xbrli:tuple")
    					|| bal.equals("xbrldt:dimensionItem") || bal.equals("xbrldt:hypercubeItem")){
    		
    	}else{
    		try{
    			Concept base = getBaseSubstitutionGroup(bal);
    			if(base==null){
    				bal = element.getBalance();
    			}else{
    				bal = base.getBalance();
    			}
    		}catch(Exception e){
    		}
    	}
    	
    	if(bal.contains("xbrldt:hypercubeItem") && !(element.getId().equals("true"))){
			logger.log(Level.INFO, "Exiting if statement dimension_chkhypercubeElement method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting if statement dimension_chkhypercubeElement method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
    	
    }
    
    /*
     * USGAAP
     */
    private int chkUSGAAPTypedSubstitutionalGroup(Concept element){
    	// 1 whenever getBalance contains tuple, which includes xbrli:tuple.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator");	
    	if(element.getBalance().contains("tuple")|| element.getBalance().contains("xbrli:tuple")){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    		return 1;
    	}
    	
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
    	return 0;
    }
    
    private int chkUSGAAPPeriodType(Concept element){
    	// 1 when getId is true and getReference is not duration, both compared without case.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator");
		
    	if(element.getId().equalsIgnoreCase("true")&& !element.getReference().equalsIgnoreCase("duration")){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
			return 1;
    	}
    	
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    /*
     * Inconsistency
     */
    private int chkInconsistencyPeriodType(Concept element){
    	// The same test as chkUSGAAPPeriodType, limited to a getLabel containing stringItemType.
    	logger.log(Level.INFO, "Entering if statement InconsistencychkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator");
		
    	if(element.getLabel().contains("stringItemType")){
    		if(element.getId().equalsIgnoreCase("true")&& !element.getReference().equalsIgnoreCase("duration")){
    			logger.log(Level.INFO, "Exiting if statement InconsistencychkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    			return 1;
    		}
    	}
    	
    	logger.log(Level.INFO, "Exiting if statement InconsistencychkPeriodType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPDataType(Concept element){
    	// getLabel domainItemType, bare or ending in :domainItemType, is exempt; otherwise getId
    	// true requires getLabel xbrli:stringItemType, compared without case.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkDataType method, which takes XsdElement as parameter,of XsdELementValidator");
		
    	if(!(element.getLabel().equals("domainItemType"))&& !(element.getLabel().endsWith(":domainItemType"))){
    		if(element.getId().equalsIgnoreCase("true") && !element.getLabel().equalsIgnoreCase("xbrli:stringItemType")){
    			logger.log(Level.INFO, "Exiting if statement USGAAPchkDataType method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    			return 1;
    		}
    	}
    	
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkDataType method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPSubstitutionalGrpDimensionItem(Concept element){
    	// Example: SegmentsAxis with getBalance xbrldt:dimensionItem gives 0, with xbrli:item 1;
    	// Segments with xbrldt:dimensionItem gives 2. getBalance is compared without case.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkSubstitutionalGrpDimensionItem method, which takes XsdElement as parameter,of XsdELementValidator");
		
    	if(element.getName2().endsWith("Axis")){
			if(!element.getBalance().equalsIgnoreCase("xbrldt:dimensionItem")){
				logger.log(Level.INFO, "Exiting if statement USGAAPchkSubstitutionalGrpDimensionItem method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
				return 1;
			}
			
		}else{
			if(element.getBalance().equalsIgnoreCase("xbrldt:dimensionItem")){
				logger.log(Level.INFO, "Exiting if statement USGAAPchkSubstitutionalGrpDimensionItem method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
				return 2;
			}
		}
    	
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkSubstitutionalGrpDimensionItem method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPEndsWithTable(Concept element){
    	// 1 for a Table name outside xbrldt:hypercubeItem, 2 for a hypercube item whose getName2
    	// lacks Table, 0 when both agree; getBalance is compared without case.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkEndsWithTable method, which takes XsdElement as parameter,of XsdELementValidator");
    		if(!element.getBalance().equalsIgnoreCase("xbrldt:hypercubeItem")&& element.getName2().endsWith("Table")){
    			logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithTable method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    			return 1;
    		}else if(element.getBalance().equalsIgnoreCase("xbrldt:hypercubeItem")&& !element.getName2().endsWith("Table")){
    			logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithTable method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    			return 2;
    		}
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithTable method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPEndsWithLineItem(Concept element){
    	// A getName2 ending in LineItems requires getId true, compared without case.
    	logger.log(Level.INFO, "Entering if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator");
    	if((element.getName2().endsWith("LineItems") ) && (!(element.getId().equalsIgnoreCase("true")))){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPSubstitutionGroup(Concept element){
    	// An empty getBalance and the three listed values give 0; every other value, xbrli:tuple
    	// and custom ones included, gives 1.
    	logger.log(Level.INFO, "Entering if statement USGAAPSubstitutionGroup method, which takes XsdElement as parameter,of XsdELementValidator");
    	if(!(element.getBalance().equals("")) &&
				!element.getBalance().equals("xbrldt:hypercubeItem") &&
					!(element.getBalance().equals("xbrldt:dimensionItem")) && 
						!element.getBalance().equals("xbrli:item")) {
    		logger.log(Level.INFO, "Exiting if statement USGAAPSubstitutionGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting if statement USGAAPSubstitutionGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    
    
    /**
     * Returns 1 when a domainItemType element's name does not end with Domain or Member,
     * or when a name ending with Domain or Member belongs to an element of another type.
     */
    private int chkUSGAAPEndsWithDomainMember(Concept element){		
    	// Any getLabel other than the two domain spellings is first resolved with
    	// CommonElementValidator.resolveDomainType. Example: a domain getLabel with getName2
    	// SegmentMember gives 0 and with Segment gives 1; another getLabel with CashDomain gives
    	// 1.
    	logger.log(Level.INFO, "Entering  USGAAPchkEndsWithDomainMember method, of XsdELementValidator");
    	String labelName = null;
    	if(element.getLabel().equals("us-types:domainItemType") || element.getLabel().equals("nonnum:domainItemType"))
			labelName = element.getLabel();
		else
			labelName = CommonElementValidator.resolveDomainType(element.getLabel(), dao);		
    	if((labelName.equals("us-types:domainItemType") || labelName.equals("nonnum:domainItemType")) && (!element.getName2().endsWith("Domain") && !element.getName2().endsWith("Member"))){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithDomainMember method, of XsdELementValidator,return 1");
    		return 1;
    	}else if((!labelName.equals("nonnum:domainItemType") && !labelName.equals("us-types:domainItemType") ) && (element.getName2().endsWith("Domain") || element.getName2().endsWith("Member"))){
    		logger.log(Level.INFO, "Exiting else if statement USGAAPchkEndsWithDomainMember method, of XsdELementValidator,return 1");
    		return 1;
    	}    		
    	logger.log(Level.INFO, "Exiting  USGAAPchkEndsWithDomainMember method, of XsdELementValidator,return 0");
    	return 0;
    }
    
    /**
     * Returns 1 when a domainItemType element does not have the duration period type.
     */
    private int chkUSGAAPPeriodTypeDuration(Concept element){
    	// Uses the same getLabel resolution as chkUSGAAPEndsWithDomainMember; getReference is
    	// compared with duration without case.
    	logger.log(Level.INFO, "Entering USGAAPchkPeriodTypeDuration method, of XsdELementValidator");
    	String labelName = null;
		if(element.getLabel().equals("us-types:domainItemType") || element.getLabel().equals("nonnum:domainItemType"))
			labelName = element.getLabel();
		else
			labelName = CommonElementValidator.resolveDomainType(element.getLabel(), dao);
    	if((labelName.equals("us-types:domainItemType") || labelName.equals("nonnum:domainItemType")) && (!element.getReference().equalsIgnoreCase("duration"))){
    		logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeDuration method,of XsdELementValidator,return 1");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeDuration method, of XsdELementValidator,return 0");
		return 0;
    }
    
    /**
     * Returns 1 when the element is of type us-types:domainItemType and its flag is "true".
     */
    private int chkUSGAAPDomainItemType(Concept element){
    	// Only the us-types spelling is tested, so nonnum:domainItemType never gives 1 here.
    	logger.log(Level.INFO, "Entering USGAAPchkDomainItemType method, of XsdELementValidator");
    	if(element.getLabel().equals("us-types:domainItemType") && (element.getId().equalsIgnoreCase("true"))){
    		logger.log(Level.INFO, "Exiting USGAAPchkDomainItemType method, of XsdELementValidator,return 1");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting USGAAPchkDomainItemType method, of XsdELementValidator,return 0");
		return 0;
    }
    
    /**
     * Returns 1 when the element has a non-empty typed domain reference.
     */
    private int chkUSGAAPTypeDomainRef(Concept element){
    	logger.log(Level.INFO, "Entering if statement USGAAPchktypeDomainRef method, which takes XsdElement as parameter,of XsdELementValidator");
    	if(!(element.getTypeName().equals(""))){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchktypeDomainRef method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting if statement USGAAPchktypeDomainRef method, which takes XsdElement as parameter,of XsdELementValidator,return  0");
		return 0;
    	
    } 
    
    /**
     * version check for targetnamespace
     * http://xbrl.fasb.org/us-gaap/2012/elts/stpr-2012-m1-20121012.xsd
     * http://xbrl.fasb.org/us-gaap/2009/elts/us-gaap-2009-01-31.xsd
     */
    private int chkUSGAAPVersionDateForTargetNamespace(Elements elements){
    	logger.log(Level.INFO, "Entering chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator.");
		String targetNamespaceName = null;
    	
    	for(int i=0; i<elements.getElements().size(); i++){
    		if(((String)elements.getElements().get(i)).equalsIgnoreCase("targetnamespace")){
    			targetNamespaceName = (String)elements.getReferences().get(i);
    			// Example: a value whose path after the host is 20090131 gives 0, 2009-01-31 gives
    			// 1 and 2009/01 gives 2.
    			String temp = targetNamespaceName.substring(targetNamespaceName.indexOf("//") + 2);
    	    	if(temp.contains("/")){
    	    		temp = temp.substring(temp.indexOf("/") + 1);
    	    		if(temp.contains("/")){
    	    			logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, from first if, returns 2.");
    	    			return 2;//Error - more than 1 "/", ie contains sub folders
    	    		}
    	    		if(!targetNamespaceName.startsWith("http://")){
    	    			logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, from second if, returns 2.");
    	    			return 2;//Error - not starts with http://
    	    		}
    	    		if(temp.contains("/")){
    	    			temp = temp.substring(0, temp.indexOf("/"));    			
    	    		}
    	    			
		    		if(!(temp.equals(""))){
						try{
							if(temp.contains("-")){
								return 1;
							}else{
								// SimpleDateFormat is lenient by default, so out-of-range parts
								// are accepted by the parse; February days are tested separately
								// through chkLeapYear.
								SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
	    		        		simpledateformat.parse(temp);
	    		        		if((temp.substring(4,6).equals("02")) && (chkLeapYear(temp)==1)){
	    		        			logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, from leap year if, returns 1.");
	    		        			return 1;
	    		        		}
	    		        		logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, returns 0.");
	    		        		return 0;
							}
	    		        }catch(Exception ex){
	    		        	return 1;    		        	
	    		        }
		    		}
    	    	}
    	    	logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, returns 2.");
    	    	return 2;// will come here, if date is empty or no "/" follows the host
    		}
    	}    	
    	logger.log(Level.INFO, "Exiting chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator, returns 1.");
		return 1;//always should add targetnamespace
    }
    
    private int chkLeapYear(String date) {
    	logger.log(Level.INFO, "Entering chk_leapyear method of XsdELementValidator.");
    	// Reads the day from characters 8 to 10 of a dashed date or 6 to 8 of a compact one, and
    	// the year from the first four; callers only pass February dates. Example: 20090229 gives
    	// 1, 20080229 and 20090228 give 0. Parse failures are logged and give 0.
    	int dtLength = -1;
    	int intYear = -1;
    	try {
    		if(date.contains("-")){
    			dtLength = Integer.parseInt(date.substring(8, 10));
    		}else{
    			dtLength = Integer.parseInt(date.substring(6,8));
    		}
    		intYear = Integer.parseInt(date.substring(0, 4));
    		if(dtLength>28){
    			if ((intYear % 400 == 0) || (intYear % 100 != 0 && intYear % 4 == 0)) {
    				logger.log(Level.INFO, "Exiting chk_leapyear method of XsdELementValidator.");
    	    		return 0;  
    			} else {
    				logger.log(Level.INFO, "Exiting chk_leapyear method of XsdELementValidator.");
    	    		return 1;
    			}
    		}
    	} catch (Exception ex) {
    		logger.log(Level.ERROR, "Error in chk_leapyear method of XsdELementValidator:", ex);
		}
    	logger.log(Level.INFO, "Exiting chk_leapyear method of XsdELementValidator.");
		return 0;
    }
    
    
    public int chkUSGAAPVersionDate(Elements elements){
    	// Same path rules as chkUSGAAPVersionDateForTargetNamespace, but the path may be
    	// yyyy-MM-dd, with yyyyMMdd tried when that parse fails; a path parsing in neither form
    	// gives 1. Example: 2009-01-31 and 20090131 give 0, 2009-02-30 gives 1.
    	logger.log(Level.INFO, "Entering chkUSGAAPversiondate method of XsdELementValidator.");
		String targetNamespaceName = null;
    	
    	for(int i=0; i<elements.getElements().size(); i++){
    		if(((String)elements.getElements().get(i)).equalsIgnoreCase("targetnamespace")){
    			targetNamespaceName = (String)elements.getReferences().get(i);
    			String temp = targetNamespaceName.substring(targetNamespaceName.indexOf("//") + 2);
    	    	if(temp.contains("/")){
    	    		temp = temp.substring(temp.indexOf("/") + 1);
    	    		if(temp.contains("/")){
    	    			logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
    	    			return 2;//Error - more than 1 "/", ie contains sub folders
    	    		}
    	    		if(!targetNamespaceName.startsWith("http://")){
    	    			logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
    	    			return 2;//Error - not starts with http://
    	    		}
    	    		if(temp.contains("/")){
    	    			temp = temp.substring(0, temp.indexOf("/"));    			
    	    		}
    	    			
		    		if(!(temp.equals(""))){
						try{
		    		        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		    		        simpledateformat.parse(temp);
		    		        if((temp.substring(5,7).equals("02")) && (chkLeapYear(temp)==1)){
		    		        	logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
		    		        	return 1;
		    		        }
		    		        logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
		    		        return 0;
		    		        
		    		    }catch(Exception ex){
		    		    	try{
								SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
	    		        		simpledateformat.parse(temp);
	    		        		if((temp.substring(4,6).equals("02")) && (chkLeapYear(temp)==1)){
	    		        			return 1;
	    		        		}
	    		        		return 0;
	    		        	}catch(Exception ex1){
	    		        		return 1;    		        	} 
		    		    }
		    		}
    	    	}
    	    	logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
    	    	return 2;// will come here, if date is empty or no "/" follows the host
    		}
    	}    	
    	logger.log(Level.INFO, "Exiting chkUSGAAPversiondate method of XsdELementValidator.");
		return 1;//always should add targetnamespace
    }

	/*Check in Base taxonomy if USGAAP value present */
		private int checkElementInBaseTaxonomy(Concept concept)
	{
		// 1 when any registered schema document holds a concept whose toString equals this one's,
		// which the US GAAP pass reports as 60716.
		logger.log(Level.INFO,"Entering chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
		int status=0;
		List arrSchemaDocument= dao.getArrSchemaDocument() ;		
		for(int i=0;i<arrSchemaDocument.size();i++)
		{
			if( ((Report)arrSchemaDocument.get(i)).isRegistered())
			{	
				List concepts= ((Report)arrSchemaDocument.get(i)).getFootnotes();
				for(int j=0;j<concepts.size();j++)
				{
					if(concept.toString().equals(((Concept)concepts.get(j)).toString()))
					{
						logger.log(Level.INFO,"Exiting chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPelementBaseTaxonomy method of XsdELementValidator.");
		return status;
	}

	/*This method checks whether there is any fact and dimension having
	 * the concept (schema file element decalaraion) as their column and axis respectively.*/
	
		private boolean hasMatchingEntry(String elementName, List columns) {
	    // True when any Fact2 in columns has exactly this getName.
	    for (int i = 0; i < columns.size(); i++) {
	        if (elementName.equals(((Fact2)columns.get(i)).getName())) {
	            return true;
	        }
	    }
	    return false;
	}

		private boolean hasMatchingArc(String elementName, List dimensionList) {
	    // Looks through the explicit members of each context's segment; true when any member's
	    // getUnit equals the name.
	    for (int i = 0; i < dimensionList.size(); i++) {
	        List arcs = ((Context2)dimensionList.get(i)).getEntity().getSegment().getExplicitMembers();
	        for (int j = 0; j < arcs.size(); j++) {
	            if (elementName.equals(((ItemKey)arcs.get(j)).getUnit())) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

	
		private int checkDuplicateLabelForFact(List linkbaseDocuments, String elementName, ValidationContext context)
	{
		// Only concepts used by a fact column or an explicit member are examined; their
		// standard-role labels with getTitle en-US in unregistered label links are then searched.
		logger.log(Level.INFO,"Entering chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
		List locatorList= new ArrayList();
		List labelList= new ArrayList();
		List arcelementList= new ArrayList();
		// Every underscore becomes a colon for the fact lookup and back again for the href lookup:
		// abc_Cash_Flow becomes abc:Cash:Flow and then abc_Cash_Flow.
		String element_name= elementName.replace('_',':');
		if(hasMatchingEntry(element_name, context.getColumns())|| hasMatchingArc(element_name, context.getItems()))
		{
			element_name= element_name.replace(':','_');
		
			// Locators, label entries and arcs of all label links in unregistered linkbases are
			// pooled, so arcs are matched across links and documents.
			for(int i=0;i<linkbaseDocuments.size();i++)
		
				{
					if(! ((LinkbaseDocument)linkbaseDocuments.get(i)).isRegistered())
					{
						for(int j=0;j<(((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().size());j++)
						{
							if( ((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getPrefix().contains("labelLink"))
							{
								locatorList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getUnits());
								labelList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getFacts());
								arcelementList.addAll(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getContexts());
							}
						}
					}
						
				}
			for(int k=0;k<locatorList.size();k++)
			{
				if(element_name.equals(((Locator)locatorList.get(k)).getHref().substring(((Locator)locatorList.get(k)).getHref().indexOf("#")+1)))
				{
					String lab_id= ((Locator)locatorList.get(k)).getId();
					for(int x=0;x<arcelementList.size();x++)
					{
						if(lab_id.equals(((Arc2)arcelementList.get(x)).getFromLabel()))
						{
							String to_lab_id= ((Arc2)arcelementList.get(x)).getToLabel();
							for(int y=0;y<labelList.size();y++)
							{
								if (((Arc)labelList.get(y)).getTitle().equals("en-US") && ((Arc)labelList.get(y)).getPriority().equals("http://www.xbrl.org/2003/role/label") && to_lab_id.equals(((Arc)labelList.get(y)).getLabel()))
								{
									Arc arc= (Arc)labelList.get(y);
									for(int y1=0;y1<labelList.size();y1++)
									{
										if(arc.getLabel().equals( ((Arc)labelList.get(y1)).getLabel()) && arc.getPriority().equals((((Arc)labelList.get(y1)).getPriority())) && arc.getTitle().equals((((Arc)labelList.get(y1)).getTitle())))
										{
											logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
											return 0;
										}
									}
									logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
									return 1;
								}
							}		
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPDulicateLabelforFact method of XsdELementValidator.");
		return 0;
	}
	
	/**This method checks whether the element has a concept-reference arc in a reference linkbase.
	 * 
	 * @param xsdELement
	 * @return	1 if a concept-reference arc is found, else 0
	 */
		private int checkReference(Concept xsdELement)
	{
		// Matches reference-link locators by the href text after '#' against getName and returns 1
		// at the first concept-reference arc leaving such a locator.
		logger.log(Level.INFO,"Entering chkUSGAAPReference method of XsdELementValidator.");
		int state=0;
		List arcList;
		List locatorList;
		for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			List xbrlInstance =((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
		
			for(int j=0;j<xbrlInstance.size();j++)
			{
		
				if( ((XbrlInstance)xbrlInstance.get(j)).getPrefix().contains("referenceLink"))
				{
					arcList= ((XbrlInstance)xbrlInstance.get(j)).getContexts(); 
					locatorList= ((XbrlInstance)xbrlInstance.get(j)).getUnits();
					for(int k=0;k<locatorList.size();k++)
					{	
					    String href= ((Locator)locatorList.get(k)).getHref();
					    href= href.substring(href.indexOf("#")+1);
						if(xsdELement.getName().equals(href))
					    {	String lab_id= ((Locator)locatorList.get(k)).getId();
					    	for(int m=0;m<arcList.size();m++)
					    	{
					    		if(lab_id.equals(((Arc2)arcList.get(m)).getFromLabel()))
					    		{
					    			if(((Arc2)arcList.get(m)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/concept-reference"))
					    			{
					    				state=1;	
					    				logger.log(Level.INFO,"Exiting chkUSGAAPReference method of XsdELementValidator.");
					    				return state;
					    			}
					    		}
					    	}
					    }
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPReference method of XsdELementValidator.");
		return state;
	}
	
	/**This method is used to check whether there is any presentation for the element
	 * where the element has periodStartLabel or periodEndLabel.   
	 * @param elementName
	 * @return	status
	 */
	
		private int checkPeriodStartEnd(String elementName)
	{
		// Only concepts that appear in one presentation link through more than one locator are
		// tested; 1 when none of the arcs ending at those locators prefers a period start or end
		// label, plain or negated.
		logger.log(Level.INFO,"Entering chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
		int status=0;
		for(int u=0;u<dao.getArrLinkbaseDocument().size();u++)
		{
			List xbrlInstance =((LinkbaseDocument)dao.getArrLinkbaseDocument().get(u)).getArcs();
	
			for(int j=0;j<xbrlInstance.size();j++)
			{
				if( ((XbrlInstance)xbrlInstance.get(j)).getPrefix().contains("presentationLink"))
				{
					ArrayList locList = ((XbrlInstance)xbrlInstance.get(j)).getUnits();
					ArrayList arcList = ((XbrlInstance)xbrlInstance.get(j)).getContexts();
					List labelids= getLabelList(elementName,locList);
					if(labelids.size()>1)
					{
						List priority= getPreferredList(labelids,arcList);
						if(priority.contains("http://www.xbrl.org/2003/role/periodStartLabel") || priority.contains("http://www.xbrl.org/2003/role/periodEndLabel") || priority.contains("http://www.xbrl.org/2009/role/negatedPeriodStartLabel") || priority.contains("http://www.xbrl.org/2009/role/negatedPeriodEndLabel"))
						{
						}
						else
						{
							status=1;
							logger.log(Level.INFO,"Exiting chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
							return status;
						}
					}
				}	
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPstartPeriodendPeriod method of XsdELementValidator.");
		return status;
	}
	
	 
	
	/**This method returns list of labels ids in presentation for an element.
	 * @param elementName and locList
	 * @return	List
	 */
	
		private List getLabelList(String elementName,List locList)
	{
		// Keeps list order, so ids come back in the order of the locators.
		logger.log(Level.INFO,"Entering getLabelList method of XsdELementValidator.");
		List list=new ArrayList();
		for(int i=0;i<locList.size();i++)
		{
			String href= ((Locator)locList.get(i)).getHref();
			if(elementName.equals(href.substring(href.indexOf("#")+1)))
			{
				list.add( ((Locator)locList.get(i)).getId());
			}
		}
		logger.log(Level.INFO,"Exiting getLabelList method of XsdELementValidator.");
		return list;
	}


	
	/**This method returns the preferred labels of the arcs pointing to the given label ids.
	 * @param labelids and arcList
	 * @return	List
	 */
	
		private List getPreferredList(List labelids, List arcList)
	{
		// Walks the ids in order and, for each, the arcs in order, so a label preferred by several
		// arcs appears once per arc.
		logger.log(Level.INFO,"Entering getpreferredList method of XsdELementValidator.");
		List labels=new ArrayList();
	
		for(int i=0;i<labelids.size();i++)
	
		{
			for(int j=0;j<arcList.size();j++)
			{
				if( ((String)labelids.get(i)).equals(((Arc2)arcList.get(j)).getToLabel()))
				{
					labels.add(((Arc2)arcList.get(j)).getPreferredLabel());
				}
			}
		}
		logger.log(Level.INFO,"Exiting getpreferredList method of XsdELementValidator.");
		return labels;
	}
	
	/**This method checks whether the element has a documentation label in an unregistered label linkbase.
	 * @param elementId
	 * @return	0 if a documentation label is found, else 1
	 */
		public int checkBasePracticeCondition3(String elementId)
	{
		// Only unregistered linkbases whose first extended link is a label link are searched, so
		// each unregistered linkbase must hold at least one extended link. The locator is found
		// with indexOf on a locator built from elementId, and label entries with indexOf on an Arc
		// built from the arc's to-label, so both rest on those types' equality.
		logger.log(Level.INFO,"Entering chkBasePracticeCondition3 method of XsdELementValidator.");
		XbrlInstance xri=null;
		ArrayList arcList=null;
		Locator loc= new Locator(elementId);
		int ind=-1;
		Arc arc=null;
		LinkbaseDocument linkbase= null;
		for (int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			linkbase=((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i));
			if(!linkbase.isRegistered() )//skipping registered linkbases
			{
				xri=( (XbrlInstance)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().get(0));
				if(xri.getPrefix().contains("labelLink"))//checking if linkbase is a label linkbase
				{
					xri=null;
					List instanceDocument= ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
					for(int j=0;j<instanceDocument.size();j++)
					{
						xri= (XbrlInstance)instanceDocument.get(j);
						ind= xri.getUnits().indexOf((Locator)loc);
						if(ind!=-1 )
						{
							String label= ( (Locator)( (XbrlInstance)instanceDocument.get(j)).getUnits().get(ind)).getId();
							arcList= ((XbrlInstance)instanceDocument.get(j)).getContexts();
							for(int h=0;h<arcList.size();h++)
							{
								if(label.equals(((Arc2)arcList.get(h)).getFromLabel()))
								{
									int fId=  (((XbrlInstance)instanceDocument.get(j)).getFacts()).indexOf(new Arc(((Arc2)arcList.get(h)).getToLabel()));
									if(fId!=-1)
									{
										arc= (Arc)( (XbrlInstance)instanceDocument.get(j)).getFacts().get(fId);
										// Only the documentation role counts, compared without
										// case.
										if( arc.getPriority().equalsIgnoreCase("http://www.xbrl.org/2003/role/documentation"))
											{
												logger.log(Level.INFO,"Exiting chkBasePracticeCondition3 method of XsdELementValidator.");
												return 0;
											}
									}
								}
							}
						}
					}
				}
	
			}
		}
	 	logger.log(Level.INFO,"Exiting chkBasePracticeCondition3 method of XsdELementValidator.");
		return 1;
	
	}
	
	
	/**This method checks whether the element is located in any unregistered presentation linkbase.
	 * @param elementName
	 * @return	0 if the element is found, else 1
	 */
	
		private int checkElementInPresentation(String elementName)
	{
		// 0 as soon as an unregistered presentation linkbase holds a locator equal to one built
		// from the name; an exception in one document, such as one without extended links, is
		// logged and the search goes on.
		logger.log(Level.INFO,"Entering chkElementinPresentation method of XsdELementValidator.");
		int id=-1;
		Locator loc = new Locator(elementName);
		Arc arc=null;
		for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
		{
			try {
				if(! ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).isRegistered() )//checking for registered
				{
					if( ((XbrlInstance)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs().get(0)).getPrefix().contains("presentationLink"))//checking is linkbase if presentation linkbase	
					{
						List instance= ((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
						for(int j=0;j<instance.size();j++)
						{
							id= ( (XbrlInstance)instance.get(j)).getUnits().indexOf(loc);
						
							if(id!=-1)
							{
								logger.log(Level.INFO,"Exiting chkElementinPresentation method of XsdELementValidator.");
								return 0;
							}
						}
					}
				}
			} catch (Exception e) {
				logger.log(Level.ERROR,"Error in chkElementinPresentation method of XsdELementValidator:",e);
			}
		}
		logger.log(Level.INFO,"Exiting chkElementinPresentation method of XsdELementValidator.");
		return 1;
	}
	
	/* Returns 1 if an element of domainItemType is not abstract, else 0 */
		private int checkDomainItemTypeAbstract(Concept concept)
	{
		logger.log(Level.INFO,"Entering chkDomainitemTypeAbstract method of XsdELementValidator.");
		// Tests getAbstract, not getId. Example: getLabel abc:domainItemType with getAbstract
		// false gives 1.
		if(concept.getLabel().endsWith(":domainItemType") && !concept.getAbstract().equals("true"))
		{
			logger.log(Level.INFO,"Exiting chkDomainitemTypeAbstract method of XsdELementValidator.");
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkDomainitemTypeAbstract method of XsdELementValidator.");
		return 0;
	}
	
		private int checkStandardLabel(Locator loc, TreeMap errorList)
	{
		// Checks the standard-role label of the element behind a locator: a found label must carry
		// the bracketed suffix for the element kind, else code suffixes; with no standard-role
		// label, elements of the listed kinds get code standardLabel. Returns 0 when a label was
		// found and 1 otherwise.
		logger.log(Level.INFO,"Entering if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator");
		String name = loc.getHref().substring(loc.getHref().indexOf("#")+1);
	
		// The element comes from the locator's getResource; if it is null the suffix tests throw
		// and the catch records suffixes.
		Concept element = loc.getResource();
		List finallist=null;
		ArrayList arclist=new ArrayList();
	
		
		List arrInstanceDocuments = dao.getArrLinkbaseDocument();
		for(int i=0;i<arrInstanceDocuments.size();i++)
		{
		
			List instanceDocumentList =((LinkbaseDocument)arrInstanceDocuments.get(i)).getArcs();
			for(int j=0;j<instanceDocumentList.size();j++)
			{	
		
				if(((XbrlInstance)instanceDocumentList.get(j)).getPrefix().contains("labelLink"))
				{	
				
					List locList = (((XbrlInstance)instanceDocumentList.get(j)).getUnits());
					for(int k=0;k<locList.size();k++)
					{
						if(name.equals((((Locator)locList.get(k)).getHref()).substring(((Locator)locList.get(k)).getHref().indexOf("#")+1)))
						{
							
									arclist = getArcLabelConcepts((XbrlInstance)instanceDocumentList.get(j),(Locator)locList.get(k));
									
									List facts = ((XbrlInstance)instanceDocumentList.get(j)).getFacts();
									
									if(facts.size()>0){
									
										for(int l=0;l<facts.size();l++)
										{	
											// Only the first standard-role label reached from a
											// matching locator is judged; the method returns right
											// after it.
											if(((Arc)facts.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label") )
											{	
												for(int m=0;m<arclist.size();m++)
												{
													if(((Arc)facts.get(l)).getLabel().equals((arclist).get(m))	)
													{
														logger.log(Level.INFO,"Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
														try{
																
															// The rules are tried in order and at most one error
															// is recorded. Example: getBalance
															// xbrldt:dimensionItem with label Segments lacks
															// [Axis] and records suffixes; Segments [Axis]
															// passes.
															if(element.getName2().endsWith("LineItems") && !(((Arc)facts.get(l)).getShow().endsWith("[Line Items]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && element.getName2().endsWith("Domain") && !(((Arc)facts.get(l)).getShow().endsWith("[Domain]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getBalance().endsWith(":dimensionItem") && !(((Arc)facts.get(l)).getShow().endsWith("[Axis]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getBalance().endsWith(":hypercubeItem") && !(((Arc)facts.get(l)).getShow().endsWith("[Table]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && element.getName2().endsWith("Member") && !(((Arc)facts.get(l)).getShow().endsWith("[Member]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
															else if(element.getLabel().endsWith(":domainItemType") && !(((Arc)facts.get(l)).getShow().endsWith("[Member]")) && !(((Arc)facts.get(l)).getShow().endsWith("[Domain]"))){
																ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
															}
														
														}catch (Exception e)
														{
															ErrorModel.addErrorCode("suffixes", errorList,name+"!!");
														}
					
														logger.log(Level.INFO,"Exiting chkStandardLabel method of XsdELementValidator.");
														return 0;
												
													}
												}
												
											}
										}
										
									}
								}
							}
						}
				}
		}
								
		logger.log(Level.INFO,"Exiting if statement chkStandardLabel method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		// Reached only when no standard-role label was found; each listed kind records the same
		// code with the href fragment as detail.
		if(element.getName2().endsWith("LineItems")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getLabel().endsWith("nonnum:domainItemType")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getBalance().endsWith(":dimensionItem")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getBalance().endsWith(":hypercubeItem")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		else if(element.getLabel().endsWith("nonnum:domainItemType") && element.getName2().endsWith("Member")){
			ErrorModel.addErrorCode("standardLabel", errorList,name+"!!");
		}
		logger.log(Level.INFO,"Exiting chkStandardLabel method of XsdELementValidator.");
		return 1;
	}
	
		/**
		 * Fills the element's dependencies (adding to them when the element is a choice) and
		 * collects the dependencies of each referenced element into dependencyList.
		 * @param xsdElement Reference to xsd element
		 * @param dependencyList List of elements
		 */
			private void setItemTypeReference(Concept xsdElement,List dependencyList){
		
				// getComplexTypeRefElement supplies the content and also sets the concept's
				// annotation and comment. An element with getChoice set gets it added to what it
				// has; others get it only when their dependency list is empty. The same is done
				// for each dependency's own declaration, whose dependencies are then added to
				// dependencyList.
				logger.log(Level.INFO,"Entering setItemTypeReference method of XsdELementValidator.");
				try {
					
					
					if(xsdElement.getChoice()){
						xsdElement.getDependencies().addAll(getComplexTypeRefElement(xsdElement.getLabel(),xsdElement));
					}
					else if(xsdElement.getDependencies().size()==0){
						xsdElement.setDependencies(getComplexTypeRefElement(xsdElement.getLabel(),xsdElement));
					}
					Concept schemaDocumentelementRef = null;
					for(int k=0;k<xsdElement.getDependencies().size();k++){
						// Dependencies are found by getSourceUrl; an unresolved one gives null, so
						// the addAll below throws and the outer catch stops work on the remaining
						// dependencies.
						schemaDocumentelementRef = getXsdElementForRespectiveRef(((Concept)xsdElement.getDependencies().get(k)).getSourceUrl());
						
						try {
							if(schemaDocumentelementRef.getChoice()){
								schemaDocumentelementRef.getDependencies().addAll(getComplexTypeRefElement(schemaDocumentelementRef.getLabel(),schemaDocumentelementRef));
							}
							else if(schemaDocumentelementRef.getDependencies().size()==0){
								schemaDocumentelementRef.setDependencies(getComplexTypeRefElement(schemaDocumentelementRef.getLabel(),schemaDocumentelementRef));
							}
							
						} catch (Exception e) {
							logger.log(Level.ERROR,"Error in setItemTypeReference method of XsdELementValidator:",e);
						}
						dependencyList.addAll(schemaDocumentelementRef.getDependencies());
					}
				} catch (Exception e) {
					logger.log(Level.ERROR,"Error in setItemTypeReference method of XsdELementValidator:",e);
				}
				logger.log(Level.INFO,"Exiting setItemTypeReference method of XsdELementValidator.");
		
			}

	private Concept getBaseSubstitutionGroup(String substitutiongroup) {
		// Follows the chain of getBalance values until a declaration whose getBalance starts with
		// xl: or contains one of the built-in values, and returns it. Example: abc:MyItem declared
		// with abc:Base, and Base declared with xbrli:item, returns Base. Returns null when a name
		// is found in no loaded schema.
		logger.log(Level.INFO, "Entering getBaseSubstitutiongroup method of XsdELementValidator.");
		String[] strarr1=substitutiongroup.split(":");
		final Concept localRef=new Concept();
		try
		{
		// A value without ':' leaves getName2 unset; the exception is ignored and the search runs
		// with that nameless concept.
		localRef.setName2(strarr1[1]);
		}
		catch(Exception exception)
		{
			
		}

		final List arrSchemaDocument=dao.getArrSchemaDocument();
		try{
		for (int i=0;i<arrSchemaDocument.size();i++)
		{
			// Matched with contains and indexOf, so it rests on Concept equality; a found
			// declaration with an empty getBalance is passed over and the search continues in
			// later documents.
			if(((Report)arrSchemaDocument.get(i)).getFootnotes().contains(localRef))
			{
				final Concept localref2=(Concept)((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(localRef));
				if(localref2.getBalance().startsWith("xl:") || localref2.getBalance().contains("xbrli:tuple") || localref2.getBalance().contains("xbrli:item") || localref2.getBalance().contains("xbrldt:hypercubeItem") || localref2.getBalance().contains("xbrldt:dimensionItem") || localref2.getBalance().contains("link:part") || localref2.getBalance().contains("link:loc"))
				{
					logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of XsdELementValidator.");
					return localref2;
				}
				else
				{
					if(!localref2.getBalance().isEmpty())
			        {
			        	return getBaseSubstitutionGroup(localref2.getBalance());
			        }
					
				}

			}
		   }
		}
		catch(Exception exception)
		{
			logger.log(Level.ERROR, "Error in getBaseSubstitutiongroup method of XsdELementValidator:", exception);
		}
		logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of XsdELementValidator.");
		return null;
    }
private int chkTuple(Concept tuple) {
	// Compares the children declared for a tuple with how the tuple is drawn in presentation
	// links: 1 means an arc leaves the tuple for something that is not a declared child, or too
	// few children are drawn. Children with getId true and children whose annotation is 0 are not
	// required.
	logger.log(Level.INFO, "Entering chkTuple method of XsdELementValidator.");
	
	
	final List arrLinkbaseDocument = dao.getArrLinkbaseDocument();
	final List locs = new ArrayList();
	final List arcs = new ArrayList();
	final Locator locator=new Locator();
	locator.setHref(tuple.getName());
	int match=0;
	int innodes=0;
	String tuple_2;
	tuple_2=null;
	HashSet<String> childs=new HashSet<String>();
	final List ids=new ArrayList();
	final HashSet tuple_ref_childs=new HashSet();
	Concept tupleele=null;
	Object concept=null;
	int index=0;
	tuple_ref_childs.addAll(tuple.getDependencies());
	// A tuple with no dependencies passes without looking at any linkbase.
	if(tuple_ref_childs.size()==0)
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 0;
	}
	
	try{
	// ids gets one entry per child whose declaration has getId true; a child that cannot be
	// resolved throws and ends this loop early, keeping the entries gathered so far.
	for(Iterator i=tuple_ref_childs.iterator();i.hasNext();)
	{
		Concept child=(Concept)i.next();
		tupleele=getXsdElementForRespectiveRef(child.getSourceUrl());
		String abstractValue=tupleele.getId();
		if(abstractValue.equals("true"))
		{
		    ids.add(abstractValue);
		}
	}
	}
	catch(Exception exception)
	{
		
	}
	
	// For each presentation link, getLocatorsAndArcs appends the locators and arcs of all
	// presentation links with the same getIdentifier; locs and arcs are never cleared, so they
	// grow from link to link.
	for(int i=0;i<arrLinkbaseDocument.size();i++)
	{
		final List arcs2 = ((LinkbaseDocument)arrLinkbaseDocument.get(i)).getArcs();
		for(int j=0;j<arcs2.size();j++)
		{
			
			if(((XbrlInstance)arcs2.get(j)).getPrefix().endsWith("presentationLink"))
			{
				getLocatorsAndArcs(((XbrlInstance)arcs2.get(j)).getIdentifier(),locs,arcs);
				int locscount=0;
				innodes=1;
                // The tuple is found with contains on a locator whose href is getName, so it rests
                // on Locator equality. Each child whose annotation is not 0 counts toward
                // locscount, and the ids of child locators found join childs.
                if(locs.contains(locator))
                {
                	tuple_2=((Locator)locs.get(locs.indexOf(locator))).getId();
                	try{
                	for(Iterator child=tuple_ref_childs.iterator();child.hasNext();)
                	{
						concept=child.next();
						if(!((Concept)concept).getAnnotation().equals("0"))
						{
							locscount++;
							// The shared locator is repointed at the child's getSourceUrl with ':'
							// turned into '_', so the contains test that follows looks for that
							// child.
							locator.setHref(((Concept)concept).getSourceUrl().replace(":", "_"));
						}
						if(locs.contains(locator))
						{
							childs.add(((Locator)locs.get(locs.indexOf(locator))).getId());
							match=1;
						}
                		
                  	}
                	}
                	catch(Exception e)
                	{	
                		return 0;
                	}
                	
                }
                if(tuple_2==null)
                {
                	continue;
                }
                else
                if(tuple_2!=null && match==0)
                {
                	// The tuple is drawn but none of its children was found: any arc leaving the
                	// tuple gives 1.
                	for(int k=0;k<arcs.size();k++)
                	{
                		if((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (!childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                			
                		{
                				logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                			    return 1;
                			
                		}
                	}
                }
                
                else
                if(tuple_2!=null && childs.size()<locscount-ids.size())
			   {
				   // Fewer children found than counted, less those with getId true, gives 1.
				   logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
				   return 1;
			   }
                // childs holding only the tuple's own locator id ends the check with 0.
                if(childs.size()==1 && childs.contains(tuple_2))
                  {
                	logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                	return 0;
                	
                  }
                // When every counted child was found, each arc is classified: child to child,
                // tuple to child and child to tuple are counted; tuple to a non-child gives 1, and
                // child to a non-child gives 1 unless the target declaration has getId true.
                if(childs.size()!=0 && childs.size()==locscount)
                {
                	final List froms = new ArrayList();
                	final List tos = new ArrayList();
                	int arcmatch=0;
                	for(int k=0;k<arcs.size();k++)
                	{
                           if (childs.contains(((Arc2)arcs.get(k)).getFromLabel()) && (childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                           {
                        	  froms.add(((Arc2)arcs.get(k)).getFromLabel());
                        	  arcmatch=arcmatch+1;
                           }
                            else
                              if ((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                              {
                                  tos.add(((Arc2)arcs.get(k)).getToLabel());
                                  arcmatch=arcmatch+1;
                              }
                               else
                                if ((childs.contains(((Arc2)arcs.get(k)).getFromLabel())) && (tuple_2.equals(((Arc2)arcs.get(k)).getToLabel())))
                                {
                                   arcmatch=arcmatch+1;
                                }
                                else
                                  if ((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (!childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                                  {
                                        logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                                        return 1;
                                  }
                                  else
                                  {
                                        if (childs.contains(((Arc2)arcs.get(k)).getFromLabel()) && (!(childs.contains(((Arc2)arcs.get(k)).getToLabel()))))
                                        {
                                              locator.setId(((Arc2)arcs.get(k)).getToLabel());
                                    		  locator.setHref(((Arc2)arcs.get(k)).getToLabel());
                                    		  final String concept2 = ((Locator)locs.get(locs.indexOf(locator))).getHref();
                                    		  final Concept check2 = getXsdElementForRespectiveRef(concept2.substring(concept2.indexOf("#")+1));
                                    		  if (!(check2.getId().equals("true")))
                                              {
                                                      logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                                                      return 1;
                                              }
                                        }
                                  }
                	}
                	// Example: tuple T with children A and B, both annotated other than 0 and
                	// without getId true, and arcs T to A and T to B gives two tuple-to-child
                	// arcs, equal to 2 minus 0, so 0; an extra arc from T to C gives 1.
                	if (tos.size()==locscount-ids.size())
                	{
                		return 0;
                	}
                	else
                	if (arcmatch==locscount-ids.size() || childs.size()==0)
                	{
                		index=1;
                	}
                	
                }
                else
                if (tuple_ref_childs.size()==ids.size())
                {
                    index=1;
                }
			}
			// A link that settled the tuple ends the search with 0; otherwise the next
			// presentation link is tried.
			if(index!=0)
			{
				logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
				return 0;
			}
		}
	}
	
	// No link settled the tuple while some children lack getId true: 1.
	if(index==0 && ids.size()<tuple_ref_childs.size())
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 1;
	}
	if(innodes==0 && ids.size()<tuple_ref_childs.size())
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 1;
	}
  
	for(int k=0;k<ids.size();k++)
	{
		if(!ids.get(k).equals("true"))
		{
			logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
			return 1;
		}
		
	}
	logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
	return 0;
}
private void getLocatorsAndArcs(String inode,List locs,List arcs) {
	// Appends to the caller's lists the locators and arcs of every presentation link, in linkbases
	// whose first extended link is a presentation link, whose getIdentifier equals inode ignoring
	// case.
	logger.log(Level.INFO, "Entering getLocatorsAndArcs method of XsdELementValidator.");
	for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
	{
    	final List arcs2=((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
    	if (((XbrlInstance)arcs2.get(0)).getPrefix().contains("presentationLink"))
    	{
        for (int j=0;j<arcs2.size();j++)
        {
    	  if ((((XbrlInstance)arcs2.get(j)).getIdentifier().equalsIgnoreCase(inode)))
    	  {
    		locs.addAll(((XbrlInstance)arcs2.get(j)).getUnits());
    		arcs.addAll(((XbrlInstance)arcs2.get(j)).getContexts());
    	 }
        }
    	}
    }
	logger.log(Level.INFO, "Exiting getLocatorsAndArcs method of XsdELementValidator.");
	
    return ;
}
private List getComplexTypeRefElement(String string, Concept concept) {
	// Finds the first getSchemaRefs entry whose getConceptName ends string after a ':' and returns
	// its items, storing its getNil as the concept's annotation and its getDuplicate as its
	// comment. Example: abc:MyTupleType matches MyTupleType. Returns null when nothing matches,
	// which includes every string without ':'.
	logger.log(Level.INFO, "Entering getComplexTypeRefElement method of XsdELementValidator.");
	final List arrSchemaDocument = dao.getArrSchemaDocument();
	for(int i=0;i<arrSchemaDocument.size();i++)
	{
		if(((Report)arrSchemaDocument.get(i)).getSchemaRefs().size()>0)
		{
			for(int j=0;j<((Report)arrSchemaDocument.get(i)).getSchemaRefs().size();j++)
			{
				if(string.endsWith(":"+((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getConceptName()))
				{
					concept.setAnnotation(String.valueOf(((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getNil()));
					concept.setComment(String.valueOf(((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getDuplicate()));
					logger.log(Level.INFO, "Exiting getComplexTypeRefElement method of XsdELementValidator.");
					return ((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getItems();
				}
			}
		}
	}
	logger.log(Level.INFO, "Exiting getComplexTypeRefElement method of XsdELementValidator.");
	return null;
}
private Concept getXsdElementForRespectiveRef(String uri) {
	// The local name is the text after the first ':' or, failing that, after the first '_':
	// abc:Cash and abc_Cash both give Cash, abc_Cash_Flow gives Cash_Flow. Returns the first
	// matching concept across loaded schemas, or null.
	logger.log(Level.INFO, "Entering getXsdElemetForRespectiveRef method of XsdELementValidator.");
	final Concept localref=new Concept();
	if(uri.contains(":"))
	localref.setName2(uri.substring(uri.indexOf(":")+1));
	else
	if(uri.contains("_"))
		localref.setName2(uri.substring(uri.indexOf("_")+1));
	for (int i=0;i<dao.getArrSchemaDocument().size();i++)
	{
		if(((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().contains(localref))
		{
			logger.log(Level.INFO, "Exiting getXsdElemetForRespectiveRef method of XsdELementValidator.");
			return (Concept)((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().get(((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().indexOf(localref));
			
		}
	}
	logger.log(Level.INFO, "Exiting getXsdElemetForRespectiveRef method of XsdELementValidator.");
	return null;
}
private int chkTupleReference(Concept tuple, List tuple_refs,Concept reustuple, List history) {
	// 1 when a child's getSourceUrl ends with the tuple's getName2 or names a concept already in
	// history. Child tuples found in tuple_refs are visited recursively; those calls extend
	// history, which later siblings are tested against, while their own results are not consulted.
	// Example: tuple getName2 T with a child abc:T gives 1.
	logger.log(Level.INFO, "Entering chkTupleReference method of XsdELementValidator.");
	final List tuple_childs = tuple.getDependencies();

	// history is the caller's list and keeps every tuple added here, across calls.
	history.add(tuple);
	if (tuple_childs!=null)
	{
		for(int i=0;i<tuple_childs.size();i++)
		{
			reustuple.setName(((Concept)tuple_childs.get(i)).getSourceUrl().replace(":", "_"));
			if(history.contains(reustuple) || ((Concept)tuple_childs.get(i)).getSourceUrl().endsWith(tuple.getName2()))
			{
				logger.log(Level.INFO, "Exiting chkTupleReference method of XsdELementValidator.");
				return 1;
			}
			if(tuple_refs.contains(reustuple) && ((Concept)tuple_refs.get(tuple_refs.indexOf(reustuple))).getBalance().endsWith("tuple"))
			chkTupleReference((Concept)tuple_refs.get(tuple_refs.indexOf(reustuple)), tuple_refs, reustuple, history);
		}
	}

	logger.log(Level.INFO, "Exiting chkTupleReference method of XsdELementValidator.");
	return 0;
}
public static void main(String[] args) {
	
     String regex = "[\\()*+\\[\\]?\\\\/^{}|@#%^=~`“„;:,<>&$]";
     String s="hej^ff ";
     Pattern pattern = Pattern.compile(regex);
     java.util.regex.Matcher matcher=pattern.matcher(s);
	
     if(matcher.find())
     {
    	 System.out.println("+++++++++");
     }
}
private int chkUsGaapExtendedElementInPresentation(String href,List pnodes) {
	// 0 when the pooled presentation locators contain one equal to a locator whose href and id are
	// both the name, 1 otherwise; the result rests on Locator equality.
	logger.log(Level.INFO, "Entering chkUSGAAPExtendedElementinPresentation method of XsdELementValidator.");
	final Locator localLocator = new Locator();
	localLocator.setHref(href);
	localLocator.setId(href);
	int i=1;
	if(pnodes.contains(localLocator))
	{
		i=0;
	}
	logger.log(Level.INFO, "Exiting chkUSGAAPExtendedElementinPresentation method of XsdELementValidator.");
	return i;
}

/*
 * Checks that the English standard label of the concept ends with "[Text Block]"
 * and records error inconsistency_200-0026 otherwise.
 */
private int chkLabelForNonnumTextBlock(LocalDAO dao2, Concept con,TreeMap treeMap,HashMap fileContents) {
	// Finds the concept's locator in each label link through Locator equality, then its
	// standard-role label entry with getTitle en, ignoring case. The first text ending in neither
	// [Text Block] nor [text block] records inconsistency_200-0026 with the escaped text and
	// getSequence in the label linkbase's file map and returns 1.
	logger.log(Level.INFO, "Entering chkLabelFornonnumTextBlock method of XsdELementValidator.");
	int bool = 0;
	Locator locator=new Locator();
	locator.setResource(con);
	locator.setHref(con.getName());
    int i=-1;
    try {
    	final List linkbases = dao2.getArrLinkbaseDocument();
     	for (int j=0;j<linkbases.size();j++)
    	  {
    	
           for(int k=0;k<((LinkbaseDocument)linkbases.get(j)).getArcs().size();k++)
    	    {
    	    	if(((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getPrefix().contains("labelLink"))
    	    	{
    	    		// A file entry for the linkbase is made for every label link, whether or not
    	    		// the concept is found in it.
    	    		TreeMap newtree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbases.get(j)).getPath()),fileContents);
    	    		final List unitlocators = ((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getUnits();
    	    	    final List arcs = ((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getFacts();
    	    	    if(unitlocators.contains(locator))
    	    	      {		
    	    		    i = unitlocators.indexOf(locator);
    	    		    for (int a=0;a<arcs.size();a++)
    	    		    {
    		    			bool = 0;
                            // A label entry belongs to the locator when its getLabel after the
                            // first '_' equals the locator id: label_loc1 belongs to loc1.
                            if ((((Locator)unitlocators.get(i)).getId().equals(((Arc)arcs.get(a))
                            		.getLabel().substring(((Arc)arcs.get(a)).getLabel().indexOf("_") + 1)) && 
                            		((Arc)arcs.get(a)).getPriority().equals("http://www.xbrl.org/2003/role/label")) 
                            		&& ((Arc)arcs.get(a)).getTitle().equalsIgnoreCase("en"))
                                {
                            	bool = 1;
                            	if (!(((Arc)arcs.get(a)).getShow().endsWith("[Text Block]")) && 
                            	   !(((Arc)arcs.get(a)).getShow().endsWith("[text block]")))
                            	{
                            	   ErrorModel.addErrorCode("inconsistency_200-0026", newtree, StringEscapeUtils.escapeXml(((Arc)arcs.get(a)).getShow())+ "!!" + ((Arc)arcs.get(a)).getSequence());
                            	   logger.log(Level.INFO, "Exiting chkLabelFornonnumTextBlock method of XsdELementValidator.");
                            	   return 1;
                            	}
                              }
    	    		    }
    	    		 }
    	    	}
    	    }
    	
    	 }
   
    }
    catch(Exception exception)
    {
    	logger.log(Level.ERROR, "Error in chkLabelFornonnumTextBlock method of XsdELementValidator:", exception);
    }
    logger.log(Level.INFO, "Exiting chkLabelFornonnumTextBlock method of XsdELementValidator.");
    return 0;
}
private int chkLocatorConsistency(List locators,LinkbaseDocument linkbase,String uri,String dup_con,List links,List cons) {
	Locator locator2=new Locator();
	for(int i=0;i<locators.size();i++)
	{
		if(((Locator)locators.get(i)).getHref().split("#")[1].equals(dup_con))
		{
			Locator commonlocator=(Locator)locators.get(i);
			for(int j=0;j<locators.size();j++)
			{
				commonlocator.getHref().equals(((Locator)locators.get(j)).getHref());
			}
		}
	}
	return 0;
}
private int chkReferenceForAbstractConcept(Concept conc, String sName,List files) {
	// Concepts with getId true that are hypercube, dimension or domain items give 0. Any other
	// concept whose getId is neither empty nor false is looked up as a reference-link locator with
	// href schema#getName; 1 when any reference arc starts or ends at it.
	logger.log(Level.INFO, "Entering chkreferenceforAbstractconcept method of XsdELementValidator.");
	final List referencearcs=new ArrayList();
	final List referencelocators=new ArrayList();
	if(conc.getId().equals("true") && (conc.getBalance().contains("hypercubeItem") || conc.getBalance().contains("dimension") || conc.getLabel().contains("domainItem")))
	{
		logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
		return 0;
	}
	if(!conc.getId().equals("") && !conc.getId().equals("false"))
	{
		int i=-1;
		final Locator locator=new Locator();
		locator.setResource(conc);
		locator.setHref(sName+"#"+conc.getName());
		try{
		// Arcs and locators of all reference links are pooled before the lookup.
		for(int j=0;j<files.size();j++)
		{
			for(int k=0;k<((LinkbaseDocument)files.get(j)).getArcs().size();k++)
			{
				if(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getPrefix().contains("referenceLink"))
				{
					referencearcs.addAll(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getContexts());
					referencelocators.addAll(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getUnits());
				}
			}
		}
		if(referencelocators.contains(locator))
		{
		   i=referencelocators.indexOf(locator);
		   for(int in=0;in<referencearcs.size();in++)
		   {
			   if(((Locator)referencelocators.get(i)).getId().equals(((Arc2)referencearcs.get(in)).getFromLabel()) || ((Locator)referencelocators.get(i)).getId().equals(((Arc2)referencearcs.get(in)).getToLabel()))
			   {
				   logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
				   return 1;
			   }
		   }
		}
		}
		catch(Exception exception)
		{
			logger.log(Level.ERROR, "Error in chkreferenceforAbstractconcept method of XsdELementValidator:", exception);
			exception.printStackTrace();
		}
	logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
	 return 0;
	}
	logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
	return 0;
}
private int chkElementPresenceInPresentation(String ele,List files) {
	// 0 when any presentation arc's primary or secondary node has an href fragment equal to ele; 1
	// otherwise, also when an exception is logged.
	logger.log(Level.INFO, "Entering chkelement_PresenceIn_presentation method of XsdELementValidator.");
	
	try
	{
	
	  for (int i=0;i<files.size();i++)
	  {
		 for (int j=0;j<((LinkbaseDocument)files.get(i)).getArcs().size();j++)
		 {
			 if(((XbrlInstance)((LinkbaseDocument)files.get(i)).getArcs().get(j)).getPrefix().contains("presentationLink"))
			 {
				 final List context = ((XbrlInstance)((LinkbaseDocument)files.get(i)).getArcs().get(j)).getContexts();
				 for (int k=0;k<context.size();k++)
			     {
                     if ((((Arc2)context.get(k)).getPrimaryNode() != null) && 
                    		 (((Arc2)context.get(k)).getPrimaryNode().getHref().substring(((Arc2)context.get(k)).getPrimaryNode().getHref().indexOf("#") + 1).equals(ele)))
                     {
                    	 
                    	 logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
                    	 return 0;
                     
                     }
                     else
                     {
                    	 if ((((Arc2)context.get(k)).getSecondaryNode() != null) && 
                    	    (((Arc2)context.get(k)).getSecondaryNode().getHref().substring(((Arc2)context.get(k)).getSecondaryNode().getHref().indexOf("#") + 1).equals(ele)))
                         {
                    		 logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
                        	 return 0; 
                         
                         }
                     }
			     }
			 }
			 
		 }
	  }
	}
	catch(Exception exception)
	{
		logger.log(Level.ERROR, "Error in chkelement_PresenceIn_presentation method of XsdELementValidator:", exception);
		exception.printStackTrace();
	}
	logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
	
	return 1;
}

	private int isElementInCalculation(String elementName, LocalDAO dao)
	{
		// Searches only unregistered linkbases whose first extended link is a calculation link; 0
		// when one of their links holds a locator equal to one built from the name, 1 otherwise. A
		// linkbase that throws, such as one without extended links, is logged and skipped.
		logger.log(Level.INFO,"Entering chkElementinCalculation method of XsdELementValidator.");
		int result = -1;
		Locator fact = new Locator(elementName);
		XbrlInstance obj = null;
		for(int i =0;i<dao.getArrLinkbaseDocument().size();i++)
        {
        	try
        	{
        		if(dao.getArrLinkbaseDocument().get(i).isRegistered()==true ||(dao.getArrLinkbaseDocument().get(i).getArcs().get(0)).getPrefix().contains("calculationLink")==false)
                {
                	continue;
                }
                List<XbrlInstance> values = dao.getArrLinkbaseDocument().get(i).getArcs();
                for(int k =0;k<values.size();k++)
                {
                    if(values.get(k).getUnits().indexOf(fact)!=-1)
                    {
                        result = 0;
                        logger.log(Level.INFO,"Exiting chkElementinCalculation method of XsdELementValidator.");
                        return result;
                    }
                }
        	}
        	catch(Exception ex)
        	{
        		logger.log(Level.ERROR, "Error in chkElementinCalculation method of XsdELementValidator:" , ex);
        	}
        }
		result = 1;
		logger.log(Level.INFO,"Exiting chkElementinCalculation method of XsdELementValidator.");
		return result;
	}
	
	public void checkPreferredLabel(XbrlInstance pl, TreeMap<String, String> referencelist) 
    {
		// For locators sharing an href fragment, gathers the arcs from or to each one and records
		// inconsistency_20 for each pair with the same preferred label, detailed with the label
		// and getLine. An href without '#' makes split give one element, so reading [1] throws and
		// the catch ends the check for this link.
		logger.log(Level.INFO,"Entering chkpreffered_label method of XsdELementValidator.");
		Locator currLoc = null;
		Arc2 currArc = null;
		Arc2 tempArc = null;
		Locator secArc = null;
		List<Locator> locations = pl.getUnits();
		List<Arc2> lables = pl.getContexts();
		try
		{
			for(int i =0,j=0;i<locations.size();i++)
			{
				String nameStr = null;
				currLoc = locations.get(i);
				String[] splitedstr = currLoc.getHref().split("#");
				nameStr = splitedstr[1];
				List<Locator> samename = new ArrayList<Locator>();


				// Only locators from i onward are grouped, and the group is judged once, when j
				// reaches the last locator; each later member starts a smaller group, so pairs are
				// found again. Example: three locators for one concept are grouped as three, then
				// two.
				for(j=i;j<locations.size();j++)
				{
					String nam = null;
					int n = -1;
					secArc = null;
					secArc = locations.get(j);
					nam = secArc.getHref();
					n = nam.indexOf("#");
					String tt = secArc.getHref().substring(n+1);
					if(nameStr.equals(tt))
					{
						samename.add(locations.get(j));
					}
					if(samename.size()>1 && j==locations.size()-1)
					{
						for(int k=0;k<samename.size();k++)
						{
							List<Arc2> templables = new ArrayList<Arc2>();
							for(int l=0;l<lables.size();l++)
							{
								tempArc = null;
								tempArc = lables.get(l);
								if(samename.get(k).getId().equals(tempArc.getFromLabel()))
								{
									templables.add(lables.get(l));
								}
								else if(samename.get(k).getId().equals(tempArc.getToLabel()))
								{
									templables.add(lables.get(l));
								}
								
								// The arcs of one locator are compared once, after the last arc
								// has been seen; each equal pair records one error.
								if(templables.size()>1 && l==lables.size()-1)
								{
									for(int m =0;m<templables.size();m++)
									{
										for(int x = m+1;x<templables.size();x++)
										{
										
											if((templables.get(m)).getPreferredLabel().equals(templables.get(x).getPreferredLabel()))
											{
												ErrorModel.addErrorCode("inconsistency_20",referencelist, templables.get(m).getPreferredLabel()+"!!"+templables.get(m).getLine());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkpreffered_label method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkpreffered_label method of XsdELementValidator.");
    }
	
	private int checkLabelForEscapedItemType(String elementName, List<LinkbaseDocument> labellist)
	{
		// For locators whose href fragment is the name and whose id ends with a text block suffix,
		// looks for a label entry tied to that id whose role is not the standard label role;
		// finding one gives 1. Exceptions are logged and give 0.
		logger.log(Level.INFO,"Entering chkLabelforEscapedItemType method of XsdELementValidator.");
		XbrlInstance lab = null;
		Locator fact = null;
		Arc fact1 = null;
		try
		{
			for(int i =0;i<labellist.size();i++)
			{
				for(int j=0;j<labellist.get(i).getArcs().size();j++)
				{
					if((labellist.get(i).getArcs().get(j)).getPrefix().contains("labelLink"))
					{
						List<Locator> locs = labellist.get(i).getArcs().get(j).getUnits();
						List<Arc> labels = labellist.get(i).getArcs().get(j).getFacts();
						for(int k =0;k<locs.size();k++)
						{
							
							String name = locs.get(k).getHref();
							name = name.substring(name.indexOf("#")+1);
							if(elementName.equals(name))
							{
								String label = locs.get(k).getId();
								
								if(label.endsWith("[Text Block]") || label.endsWith("[text block]"))
								{
									for(int l=0;l<labels.size();l++)
									{
										String labelref = labels.get(l).getLabel(); 
										labelref = labelref.substring(labelref.indexOf("label_")+1);
										if(label.equals(labelref) && !(labels.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label"))
										{
											logger.log(Level.INFO,"Exiting chkLabelforEscapedItemType method of XsdELementValidator.");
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
		catch(Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkLabelforEscapedItemType method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkLabelforEscapedItemType method of XsdELementValidator.");
		return 0;
	
	}
	
	private int checkMonetaryConceptInCalculation(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		// Scans calculation links for an arc whose primary node, or secondary node when there is
		// no primary node, points at getName; such a hit returns 1 when getDocumentation is empty
		// and otherwise skips the rest of that link. Exceptions are logged and give 0.
		logger.log(Level.INFO,"Entering chkMonetaryConceptInCalculation method of XsdELementValidator.");
		Arc2 fact2 = null;
		Arc2 fact3 = null;
		int flag = 0;
		int chkCalculation = 0;
		try
		{
			for(int i =0;i<listlink.size();i++)
	        {
	            for(int j=0;j<listlink.get(i).getArcs().size();j++)
	            { 
	                if((listlink.get(i).getArcs().get(j)).getPrefix().contains("calculationLink"))
	                {
	                     List<Arc2> tempLabel = (listlink.get(i).getArcs().get(j)).getContexts();
	                    for(int k=0;k<tempLabel.size();k++)
	                    {
	                        if((tempLabel.get(k)).getPrimaryNode()!=null)
	                        {
	                            String tt = (tempLabel.get(k)).getPrimaryNode().getHref();
	                            tt = tt.substring((tt.indexOf("#")+1));
	                            if(tt.equals(concept.getName()))
	                            {
	                                if(concept.getDocumentation().equals(""))
	                                {
	                                    chkCalculation = 1;
	                                    logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
	                                    return chkCalculation;
	                                }
	                                break;
	                            }
	                        }
	                        else if((tempLabel.get(k)).getSecondaryNode()!=null)
	                        {
	                            String tt = (tempLabel.get(k)).getSecondaryNode().getHref();
	                            tt = tt.substring((tt.indexOf("#")+1));
	                            if(tt.equals(concept.getName()))
	                            {
	                                if(concept.getDocumentation().equals(""))
	                                {
	                                    chkCalculation = 1;
	                                    logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
	                                    return chkCalculation;
	                                   
	                                }
	                                break;
	                            }
	                        }
	                    }
	                }
	            }
	        }
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkMonetaryConceptInCalculation method of XsdELementValidator:" , ex);
		}
		logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
		return chkCalculation;
		
	}
	
	private void checkStdLabelOfHypercubeItem(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		// Finds the concept's locator in any extended link and its standard-role label entry, tied
		// when the entry's getLabel after the first '_' equals the locator id; text ending in
		// neither [Table] nor [table] records inconsistency_200-0013. The search stops at the
		// first such label; locators without one do not stop it.
		logger.log(Level.INFO,"Entering chkStdLabelOfHypercubeItem method of XsdELementValidator.");
		Locator fact1 = null;
		Locator fact2 =  null;
		Arc fact3=  null;
		Arc2 fact4 = null;
		boolean flag = false;
		boolean flag1 = false;
		String tempid = null;
		String tempid1 = null;
		 try
         {
             for(int i =0;i<listlink.size();i++)
             {
                 for(int j=0;j<listlink.get(i).getArcs().size();j++)
                 {
                     List<Locator> tempLocator = (listlink.get(i).getArcs().get(j)).getUnits();
                     List<Arc2> tempLabel = (listlink.get(i).getArcs().get(j)).getContexts();
                     List<Arc> tempArc = (listlink.get(i).getArcs().get(j)).getFacts();
                     for(int k=0;k<tempLocator.size();k++)
                     {
                         flag = false;
                         String tt = ((Locator)tempLocator.get(k)).getHref();
                         int ttt = tt.indexOf("#");
                         tt = tt.substring(ttt+1);
                         if(concept.getName().equals(tt))
                         {
                             tempid = ((Locator)tempLocator.get(k)).getId();
                             flag = true;
                             // find the standard label of the located concept
                             for(int l=0;l<tempArc.size();l++)
                             {
                                 flag1 = false;
                                 // Example: locator id abc_MyTable pairs with label
                                 // label_abc_MyTable, since the text after the first '_' is
                                 // abc_MyTable.
                                 tt = tempArc.get(l).getLabel();
                                 ttt = tt.indexOf("_");
                                 tt = tt.substring(ttt+1);                                                                                 
                                 if(((Arc)tempArc.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label") && tempid.equals(tt))
                                 {
                                     flag1 = true;
                                     String ss = (tempArc.get(l)).getShow();
                                     if(ss.endsWith("[Table]") || ss.endsWith("[table]"))                                   
                                     {
                                         break;
                                     }
                                     else
                                     {
                                    	 ErrorModel.addErrorCode("inconsistency_200-0013",referencelist, concept.getName() +"!!"+concept.getOrder());
                                     }
                                     if(flag1)
                                     {
                                         break;
                                     }
                                 }
                             }
                             if(flag)
                             {
                                 if(flag1)
                                 {
                                     break;
                                 }
                             }
                         }
                     }
                     if(flag)
                     {
                         if(flag1)
                         {
                             break;
                         }
                     }
                 }
             }
         }
         catch (Exception ex)
         {
         	logger.log(Level.ERROR, "Error in chkStdLabelOfHypercubeItem method of XsdELementValidator:" , ex);
         }
		 logger.log(Level.INFO,"Exiting chkStdLabelOfHypercubeItem method of XsdELementValidator.");
	}
	
	private String getNamespacePrefix(Report baseReport,TreeMap<String, String> referencelist) 
	{
		// Takes the first getElements entry containing target, then the first other entry with the
		// same getReferences value, and returns what follows ':' in that entry. Example:
		// targetNamespace and xmlns:abc, both with value u, give abc. Without such a pair entry 0
		// is used; if it is the targetNamespace entry, which has no ':', the whole entry is
		// returned. At least one entry is required.
		logger.log(Level.INFO,"Entering getNamespacePrefex method of XsdELementValidator.");
		String prefix = null;
		XbrlInstance tempobj = null;
		List<Concept> tempdoc = null;
		Elements objectemp = baseReport.getStructure();
		int k =0;
		int l=0;
		// position of the target namespace attribute
		for(int i =0;i<objectemp.getElements().size();i++)
		{
			String tempstr = (String)objectemp.getElements().get(i);
			if(tempstr.contains("target"))
			{
				k = i;
				break;
			}
		}
		// first other attribute declaring the same namespace value
		String tempstr = (String)objectemp.getReferences().get(k);
		for(int i =0;i<objectemp.getReferences().size();i++)
		{
			if(i != k && tempstr.equals((String)objectemp.getReferences().get(i)))
			{
				l = i;
				break;
			}
		}
		tempstr = (String)objectemp.getElements().get(l);
		int m = tempstr.indexOf(":");
		prefix = tempstr.substring(m+1);
		logger.log(Level.INFO,"Exiting getNamespacePrefex method of XsdELementValidator.");
		return prefix;
	}
	
	private int checkNonAbstractLabel(Concept concept, List<LinkbaseDocument> listlink)
	{
		// For the concept's label locator, looks up a label entry with indexOf on an Arc whose
		// arcrole is label_ plus the locator id, so it rests on Arc equality; found text not
		// ending in Abstract] gives 1. Example: Assets [Abstract] passes and Assets gives 1. 0
		// when nothing matching is found.
		logger.log(Level.INFO,"Entering condition1000009A method of XsdELementValidator.");
		Locator tempLocator = null;
		Arc tempArc = null;
		Arc fact2 = new Arc();
		boolean flag = false;
		boolean flag1 = false;
		int value = -1;
		String tempid = null;
		for(int i =0;i<listlink.size();i++)
		{
			for(int j=0;j<listlink.get(i).getArcs().size();j++)
			{
				if((listlink.get(i).getArcs().get(j)).getPrefix().contains("labelLink"))
				{
					List<Locator> tempLoc = listlink.get(i).getArcs().get(j).getUnits();
					List<Arc> templabel = listlink.get(i).getArcs().get(j).getFacts();
					for(int k=0;k<tempLoc.size();k++)
					{
						flag = false;
						if(concept.getName().equals(tempLoc.get(k).getHref().substring(tempLoc.get(k).getHref().indexOf("#")+1)))
						{
							tempid = tempLoc.get(k).getId();
							flag = true;
							fact2.setArcrole("label_"+tempid); 
							if(templabel.indexOf(fact2)!=-1)
							{
								if(!templabel.get(templabel.indexOf(fact2)).getShow().endsWith("Abstract]"))
								{
									flag1 = true;
									value = 1;
									logger.log(Level.INFO,"Exiting condition1000009A method of XsdELementValidator.");
									return value;
								}
								break;
							}
						}
					}
				}
				if(flag)
				{
					break;
				}
			}
			if(flag)
			{
				break;
			}
		}
		value = 0;
		logger.log(Level.INFO,"Exiting condition1000009A method of XsdELementValidator.");
		return value;
	}
	
	private void checkStdLabelOfDimensionItem(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		// Same search as checkStdLabelOfHypercubeItem, requiring [Axis] or [axis] and recording
		// inconsistency_200-0012.
		logger.log(Level.INFO,"Entering chkStdLabelOfDimensionItem method of XsdELementValidator.");
		Locator fact1 = null;
		Locator fact2 =  null;
		Arc fact3=  null;
		Arc2 fact4 = null;
		boolean flag = false;
		boolean flag1 = false;
		String tempid = null;
		String tempid1 = null;
		 try
         {
             for(int i =0;i<listlink.size();i++)
             {
                 for(int j=0;j<listlink.get(i).getArcs().size();j++)
                 {
                     List<Locator> tempLocator = listlink.get(i).getArcs().get(j).getUnits();
                     List<Arc2> tempLabel = listlink.get(i).getArcs().get(j).getContexts();
                     List<Arc> tempArc = listlink.get(i).getArcs().get(j).getFacts();
                     for(int k=0;k<tempLocator.size();k++)
                     {
                         flag = false;
                         String tt = tempLocator.get(k).getHref();
                         int ttt = tt.indexOf("#");
                         tt = tt.substring(ttt+1);
                         if(concept.getName().equals(tt))
                         {
                             tempid = tempLocator.get(k).getId();
                             flag = true;
                             // find the standard label of the located concept
                             for(int l=0;l<tempArc.size();l++)
                             {
                                 flag1 = false;
                                 tt = tempArc.get(l).getLabel();
                                 ttt = tt.indexOf("_");
                                 tt = tt.substring(ttt+1);                                                                                 
                                 if(tempArc.get(l).getPriority().equals("http://www.xbrl.org/2003/role/label") && tempid.equals(tt))
                                 {
                                     flag1 = true;
                                     String ss = tempArc.get(l).getShow();
                                     if(ss.endsWith("[Axis]") || ss.endsWith("[axis]"))                                   
                                     {
                                         break;
                                     }
                                     else
                                     {
                                    	 ErrorModel.addErrorCode("inconsistency_200-0012",referencelist,concept.getName() +"!!"+concept.getOrder());
                                     }
                                     if(flag1)
                                     {
                                         break;
                                     }
                                 }
                             }
                             if(flag)
                             {
                                 if(flag1)
                                 {
                                     break;
                                 }
                             }
                         }
                     }
                     if(flag)
                     {
                         if(flag1)
                         {
                             break;
                         }
                     }
                 }
             }
         }
         catch (Exception ex)
         {
         	logger.log(Level.ERROR, "Error in chkStdLabelOfDimensionItem method of XsdELementValidator:" , ex);
         }
		 logger.log(Level.INFO,"Exiting chkStdLabelOfDimensionItem method of XsdELementValidator.");
	}
	
	private int checkReferenceForConcept(Concept currentconcept, String typeName, List<LinkbaseDocument> listlink)
	{
		// Concepts with getId true are exempt unless their getBalance is xbrldt:hypercubeItem or
		// xbrldt:dimensionItem or getLabel is nonnum:domainItemType, and getBalance xbrli:tuple is
		// always exempt. Otherwise 0 when any reference-link arc has a primary or secondary node
		// whose href fragment equals getName, 1 when none does.
		logger.log(Level.INFO,"Entering chkReferenceForConcept method of XsdELementValidator.");
		Arc2 fact2 = null;
		Locator fact1 = new Locator();
		int flag = -1;
		if(currentconcept.getId().equals("true"))
		{
			if( !(currentconcept.getBalance().equals("xbrldt:hypercubeItem") || currentconcept.getBalance().equals("xbrldt:dimensionItem") || currentconcept.getLabel().equals("nonnum:domainItemType")) || currentconcept.getBalance().equals("xbrli:tuple"))
			{
				logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
				return 0;
			}
		}
		int j=0;
		for(int i=0;i<listlink.size();i++)
		{
			for( j=0;j<listlink.get(i).getArcs().size();j++)
			{
				if(listlink.get(i).getArcs().get(j).getPrefix().contains("referenceLink"))
				{
					List<Arc2> templbl = listlink.get(i).getArcs().get(j).getContexts();
					for(int k=0;k<templbl.size();k++)
					{
						fact2 = null;
						fact2 = templbl.get(k);
						if((fact2).getPrimaryNode()!=null)
						{
							String tt = (fact2).getPrimaryNode().getHref();
							int ttt = tt.indexOf("#");
							tt = tt.substring(ttt+1);
							if(tt.equals(currentconcept.getName()))
							{
								logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
								return 0;
							}
						}
						if((fact2).getSecondaryNode()!=null)
						{
							String tt = (fact2).getSecondaryNode().getHref();
							int ttt = tt.indexOf("#");
							tt = tt.substring(ttt+1);
							if(tt.equals(currentconcept.getName()))
							{
								logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
								return 0;
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
		return 1;
	}
	
	private int checkTypedDomainRef(String domainName, String SchemaLoc, List<Report> reportlist)
	{
		// 0 when a concept in any loaded schema has a getTypeName whose fragment is domainName and
		// either sits in the schema named SchemaLoc or names that schema between its last '/' and
		// '#'. Example: dims.xsd#MyDomain names dims.xsd. 1 otherwise, and also when an exception
		// ends the search.
		logger.log(Level.INFO,"Entering checkTypeyDomainRefValue method of XsdELementValidator.");
		Report tempReport = null;
		Concept baseConcept = new Concept();
		baseConcept.setName(domainName);
		List<Concept> concept = null;
		try
		{
			for(int i  =0;i<reportlist.size();i++)
			{
				concept = (reportlist.get(i)).getFootnotes();
				if(!concept.equals(""))
				{
					for(int m=0;m<concept.size();m++)
					{
						String lname = (concept.get(m)).getTypeName();
						if(!lname.equals(""))
						{
							String templb = lname.substring(lname.indexOf("#")+1);
							if(templb.equals(domainName))
							{
								if((reportlist.get(i)).getName().equals(SchemaLoc))
								{
									logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
									return 0;
								}
								else
								{
									lname = lname.substring(lname.lastIndexOf("/")+1, lname.indexOf("#"));
									if(lname.equals(SchemaLoc))
									{
										logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
										return 0;
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in checkTypeyDomainRefValue method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
		return 1;
	}
	
	/**
	 * Counts UTF-8 bytes: 200 ASCII characters give 200 and pass, 101 two-byte characters give 202
	 * and fail. Encoding failures are logged and give 0.
	 */
	private int checkByteLengthOfName(String elementName) throws UnsupportedEncodingException {
		logger.log(Level.INFO,"Entering chkByteLengthOfName method of XsdELementValidator.");
		byte[] utf8Bytes = null;
		int nameByteLength = -1;
		try
		{
			utf8Bytes = elementName.getBytes("UTF-8");
			nameByteLength = utf8Bytes.length;
			if(nameByteLength>200)
			{
				logger.log(Level.INFO,"Exiting chkByteLengthOfName method of XsdELementValidator.");
				return 1;
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkByteLengthOfName method of XsdELementValidator:" , ex);
		}
		logger.log(Level.INFO,"Exiting chkByteLengthOfName method of XsdELementValidator.");
		return 0;
	}

	/**
	 * This method validates the element declarations of each schema document
	 * 
	 * @param hmErrorTemp
	 */
	public void validateXsdElementForXBRL(HashMap hmErrorTemp) {
		// Runs the core element checks on each unregistered schema document, or all in import
		// mode, into the file map from hmErrorTemp; elements with an empty getName2 are skipped.
		// An exception is logged with its message only and ends the pass.
		logger.log(Level.INFO,
				"Entering validateXsdElementForXBRL method of XsdELementValidator");
		try {
			for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
				if (!((Report) dao.getArrSchemaDocument().get(i))
						.isRegistered() || dao.isIMPORT()) {
					TreeMap tmErrormap = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) dao.getArrSchemaDocument()
									.get(i)).getName()), hmErrorTemp);
					// A document flagged by isLoaded gets xbrl_redefine once, with an empty
					// detail.
					if (((Report) dao.getArrSchemaDocument().get(i)).isLoaded()) {
						ErrorModel.addErrorCode("xbrl_redefine", tmErrormap,
								"");
					}
					List elements = ((Report) dao.getArrSchemaDocument().get(i))
							.getFootnotes();
					for (int j = 0; j < elements.size(); j++) {

						if (!((Concept) elements.get(j)).getName2().equals("")) {

							if (((Concept) elements.get(j)).getBalance2()) {
								ErrorModel
										.addErrorCode(
												"xbrl_type_space",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							// One call yields at most one of three codes; 3 marks a tuple that has
							// a period value.
							int periodTypeResult = checkPeriodType((Concept) elements
									.get(j));
							if (periodTypeResult == 1) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_1",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							} else if (periodTypeResult == 2) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_2",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							} else if (periodTypeResult == 3) {
								ErrorModel
										.addErrorCode(
												"xbrl_tuple_invalidPeriodType",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							// checkBalance runs twice: 1 means a balance on a non-monetary type, 2
							// a balance other than credit or debit.
							if (checkBalance((Concept) elements.get(j)) == 1) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_3",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}

							if (checkBalance((Concept) elements.get(j)) == 2) {
								ErrorModel
										.addErrorCode(
												"xbrl_xsd_element_4",
												tmErrormap,
												((Concept) elements.get(j))
														.getName()
														+ "!!"
														+ ((Concept) elements
																.get(j))
																.getOrder());
							}
							// Declarations whose getSubstitutionGroup and getType together mark an
							// XLink arc, extended link or locator are left out of the item-type
							// test.
							if (!(((Concept) elements.get(j)).getSubstitutionGroup()
									.contains("xl:arc") && ((Concept) elements
									.get(j)).getType().equals("xl:arcType"))
									&& !(((Concept) elements.get(j)).getSubstitutionGroup()
											.contains("xl:extended") && ((Concept) elements
											.get(j)).getType().equals(
											"xl:extendedType"))
									&& !(((Concept) elements.get(j)).getSubstitutionGroup()
											.contains("link:loc") && ((Concept) elements
											.get(j)).getType().equals(
											"xl:locatorType"))) {
								// Built-in groups and an empty getSubstitutionGroup are checked on
								// the element itself; any other value is checked on the
								// declaration returned by getBaseSubstitutionGroup.
								if (((Concept) elements.get(j)).getSubstitutionGroup()
										.contains("xbrli:tuple")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup().contains(
														"xbrli:item")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup()
												.contains(
														"xbrldt:hypercubeItem")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup()
												.contains(
														"xbrldt:dimensionItem")
										|| ((Concept) elements.get(j))
												.getSubstitutionGroup().equals("")) {
									int itemTypeResult = checkItemType((Concept) elements
											.get(j));
									if (itemTypeResult == 1) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_5",
														tmErrormap,
														((Concept) elements
																.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									} else if (itemTypeResult == 2) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_ComplexType",
														tmErrormap,
														((Concept) elements
																.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									}

								} else {
									// A base that cannot be found is null, checkItemType then
									// throws, and the catch leaves that element unreported.
									try {
										// Custom substitution group: check the element it derives from
										int itemTypeResult = checkItemType(getBaseSubstitutionGroup(((Concept) elements
												.get(j)).getSubstitutionGroup()));
										if (itemTypeResult == 1) {
											ErrorModel
													.addErrorCode(
															"xbrl_xsd_element_5",
															tmErrormap,
															((Concept) elements
																	.get(j))
																	.getName()
																	+ "!!"
																	+ ((Concept) elements
																			.get(j))
																			.getOrder());
										}

										else if (itemTypeResult == 2) {
											ErrorModel
													.addErrorCode(
															"xbrl_xsd_element_ComplexType",
															tmErrormap,
															((Concept) elements
																	.get(j))
																	.getName()
																	+ "!!"
																	+ ((Concept) elements
																			.get(j))
																			.getOrder());
										}
									} catch (Exception e) {

									}
								}
							}

							if (((Concept) elements.get(j)).getSubstitutionGroup()
									.contains("xbrli:tuple")) {
								// A tuple with getTuple set gets xbrl_xsd_element_6 directly;
								// otherwise checkComplexAttribute chooses between that code and
								// the mixed-attribute code.
								if (((Concept) elements.get(j)).getTuple()) {
									ErrorModel
											.addErrorCode(
													"xbrl_xsd_element_6",
													tmErrormap,
													((Concept) elements.get(j))
															.getName()
															+ "!!"
															+ ((Concept) elements
																	.get(j))
																	.getOrder());
								} else {
									int complexAttributeResult = checkComplexAttribute(
											(Report) dao.getArrSchemaDocument()
													.get(i),
											(Concept) elements.get(j));
									if (complexAttributeResult == 1) {
										ErrorModel
												.addErrorCode(
														"xbrl_xsd_element_6",
														tmErrormap,
														((Concept) elements.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									} else if (complexAttributeResult == 2) {
										ErrorModel
												.addErrorCode(
														"xbrl_tuple_invalidMixedAttribute",
														tmErrormap,
														((Concept) elements.get(j))
																.getName()
																+ "!!"
																+ ((Concept) elements
																		.get(j))
																		.getOrder());
									}
								}
								// getSubstitutable on a tuple records xbrl_xsd_element_7, whatever
								// the checks above found.
								if (((Concept) elements.get(j)).getSubstitutable()) {
									ErrorModel
											.addErrorCode(
													"xbrl_xsd_element_7",
													tmErrormap,
													((Concept) elements.get(j))
															.getName()
															+ "!!"
															+ ((Concept) elements
																	.get(j))
																	.getOrder());
								}
							}

						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForXBRL method of XsdELementValidator..."
							+ e);

		}

		logger.log(Level.INFO,
				"Exiting validateXsdElementForXBRL method of XsdELementValidator");
	}

	/**
	 * Returns 1 when a matching attribute lies in the XBRL instance or XLink
	 * namespace, 2 when it is mixed, 0 otherwise.
	 */
	private int checkComplexAttribute(Report bo, Concept elements) {
		// Walks getSchemaRefs in order over entries whose getNode equals the element's getId:
		// getDecimals equal to either namespace gives 1, else getInferred set gives 2; matching
		// entries with neither are passed over.
		logger.log(Level.INFO,
				"Entering chkComplexAttr method of XsdELementValidator");
		for (int i = 0; i < bo.getSchemaRefs().size(); i++) {
			Fact ir = (Fact) bo.getSchemaRefs().get(i);
			if (ir.getNode().equals(elements.getId())) {

				final String decimalValue = ir.getDecimals();
				if (decimalValue != null
						&& (decimalValue
								.equals("http://www.xbrl.org/2003/instance") || decimalValue
								.equals("http://www.w3.org/1999/xlink"))) {
					return 1;
				} else if (ir.getInferred()) {
					return 2;
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting chkComplexAttr method of XsdELementValidator");
		return 0;
	}

	public void validateXsdElementForUSGAAP(HashMap hmErrorTemp) {
		logger.log(Level.INFO,
				"Entering validateXsdElementForUSGAAP method of XsdELementValidator");
		// A Report carrying only this name, used below through contains, so it matches a loaded
		// schema only as far as Report equality allows; while one matches,
		// checkDomainItemTypeAbstract is not run.
		Report artificialBO = new Report();
		artificialBO.setName("us-gaap-2009-01-31.xsd");
		List coverage = new ArrayList();
		// Presentation locators of unregistered linkbases, or all in import mode, are pooled once
		// before the schema loop; every element is then looked up in this pool.
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			if (!((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
					.isRegistered() || dao.isIMPORT()) {
				for (int j = 0; j < ((LinkbaseDocument) dao
						.getArrLinkbaseDocument().get(i)).getArcs().size(); j++) {
					if (((XbrlInstance) ((LinkbaseDocument) dao
							.getArrLinkbaseDocument().get(i)).getArcs().get(j))
							.getPrefix().contains("presentationLink")) {
						coverage.addAll(((XbrlInstance) ((LinkbaseDocument) dao
								.getArrLinkbaseDocument().get(i)).getArcs()
								.get(j)).getUnits());
					}
				}
			}
		}
		try {
			for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
				if (!((Report) dao.getArrSchemaDocument().get(i)).isRegistered() || dao.isIMPORT()) {

					TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) dao.getArrSchemaDocument().get(
							i)).getName()), hmErrorTemp);
					
					TreeMap tmBestPracticeErrormap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) dao
							.getArrSchemaDocument().get(i)).getName()),
							bestPracticeErrors);
					if (((Report) dao.getArrSchemaDocument().get(i))
							.isValidated()) {
						ErrorModel.addErrorCode("60701", errorMap, "");
					}
					if (((Report) dao.getArrSchemaDocument().get(i))
							.isValidating()) {
						ErrorModel.addErrorCode("60311", errorMap, "");
					}
					List attributes1 = ((Report) dao.getArrSchemaDocument()
							.get(i)).getStructure().getAttributeNames();
					// index is -1 when the attribute is absent; the date checks below then fall
					// into their catch blocks when they read it.
					int index = attributes1.indexOf("targetNamespace");
					String elemValue = "";
					if (index != -1) {
						elemValue = (String) ((Report) dao.getArrSchemaDocument()
								.get(i)).getStructure().getAttributeValues().get(index);
						// Example: a 256-character namespace records 607030 with the namespace
						// itself as detail.
						if (elemValue.length() > 255) {

							ErrorModel.addErrorCode("607030", errorMap,
									elemValue);
						}

						if (checkNamespaceRegistered(elemValue) == 1) {
							ErrorModel.addErrorCode("60703", errorMap,
									elemValue);
						}

					}

					List footnote = ((Report) dao.getArrSchemaDocument()
							.get(i)).getFootnotes();
					List refs = ((Report) dao.getArrSchemaDocument().get(i))
							.getSchemaRefs();
					List units = ((Report) dao.getArrSchemaDocument().get(i))
							.getRelations();
					// getSchemaRefs concept names and getRelations titles get the same 200-byte
					// limit as element names, detailed with getIndex and getOrder respectively.
					if (!refs.isEmpty()) {
						for (int j = 0; j < refs.size(); j++) {
							if (checkByteLengthOfName(((Fact) refs.get(j))
									.getConceptName()) == 1) {
								ErrorModel.addErrorCode(
										"60729",
										errorMap,
										StringEscapeUtils
												.escapeXml(((Fact) refs.get(j))
														.getConceptName())
												+ "!!"
												+ ((Fact) refs.get(j))
														.getIndex());
							}
						}
					}
					if (!units.isEmpty()) {
						for (int j = 0; j < units.size(); j++) {
							if (checkByteLengthOfName(((ReportItem) units
									.get(j)).getTitle()) == 1) {
								ErrorModel.addErrorCode("60729", errorMap,
										StringEscapeUtils
												.escapeXml(((ReportItem) units
														.get(j)).getTitle())
												+ "!!"
												+ ((ReportItem) units.get(j))
														.getOrder());
							}

						}
					}

					for (int j = 0; j < footnote.size(); j++) {

						if (chkUSGAAPDataType((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60811", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUsGaapExtendedElementInPresentation(
								((Concept) footnote.get(j)).getName(), coverage) == 1) {
							ErrorModel.addErrorCode("PresentationCoverage",
									tmBestPracticeErrormap,
									StringEscapeUtils.escapeXml(((Concept) footnote
											.get(j)).getName())
											+ "!!"
											+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPTypedSubstitutionalGroup((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60719", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPTypeDomainRef((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60720", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (chkUSGAAPEndsWithTable((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60724", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						} else if (chkUSGAAPEndsWithTable((Concept) footnote
								.get(j)) == 2) {
							ErrorModel.addErrorCode("60724a", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPEndsWithDomainMember((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60727", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPEndsWithLineItem((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60726", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPPeriodType((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("60721", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPPeriodTypeDuration((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60728", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (chkUSGAAPSubstitutionalGrpDimensionItem((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60723", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						} else if (chkUSGAAPSubstitutionalGrpDimensionItem((Concept) footnote
								.get(j)) == 2) {
							ErrorModel.addErrorCode("60723a", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (chkUSGAAPSubstitutionGroup((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60725", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}

						if (checkElementInBaseTaxonomy((Concept) footnote
								.get(j)) == 1) {
							ErrorModel.addErrorCode("60716", errorMap, ((Concept) footnote
									.get(j)).getName2()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						if (checkReference((Concept) footnote.get(j)) == 1) {
							ErrorModel.addErrorCode("61801", errorMap, ((Concept) footnote
									.get(j)).getName()
									+ "!!"
									+ ((Concept) footnote.get(j)).getOrder());
						}
						// checkDomainItemTypeAbstract reads getAbstract, a different value from
						// the getId used by the other rules of this loop.
						if (!dao.getArrSchemaDocument().contains(artificialBO)
								&& checkDomainItemTypeAbstract((Concept) footnote
										.get(j)) == 1) {
							ErrorModel
									.addErrorCode(
											"domainAbstract",
											tmBestPracticeErrormap,
											((Concept) footnote.get(j))
													.getName()
													+ "!!"
													+ ((Concept) footnote
															.get(j))
															.getOrder());
						}

					}
					// With result 1 the namespace value is the detail; if the attribute is absent,
					// get(-1) throws and the catch records 60706 and 60704 with a fixed detail
					// instead.
					if (chkUSGAAPVersionDate(((Report) dao
							.getArrSchemaDocument().get(i)).getStructure()) == 1) {
						try {
							ErrorModel
									.addErrorCode(
											"60706",
											errorMap,
											(String) ((Report) dao
													.getArrSchemaDocument().get(
															i)).getStructure()
													.getAttributeValues().get(index));
						} catch (Exception e) {
							ErrorModel.addErrorCode("60706", errorMap,
									"targetNamespace not Found");
							ErrorModel.addErrorCode("60704", errorMap,
									"targetNamespace not Found");
						}
					}
					// Result 2, a malformed path, records 60704; when the attribute is absent
					// get(-1) throws and nothing is recorded.
					if (chkUSGAAPVersionDateForTargetNamespace(((Report) dao
							.getArrSchemaDocument().get(i)).getStructure()) == 2) {
						try {
							ErrorModel
									.addErrorCode(
											"60704",
											errorMap,
											(String) ((Report) dao
													.getArrSchemaDocument().get(
															i)).getStructure()
													.getAttributeValues().get(index));
						} catch (Exception e) {
						}

					}

				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForUSGAAP method of XsdELementValidator..."
							+ e);
			e.printStackTrace();
		}

		logger.log(Level.INFO,
				"Exiting validateXsdElementForUSGAAP method of XsdELementValidator");
	}

	/**
	 * Returns 1 when the namespace, without its last path segment, is part of
	 * a known namespace or cannot be parsed, 0 otherwise.
	 */
	private int checkNamespaceRegistered(String elemValue) {
		// Drops the last '/' segment and gives 1 when any known namespace contains the rest: a/b/c
		// becomes a/b, which a known a/b/d contains. A value without '/' makes substring throw and
		// also gives 1.
		String fileOrderNumberPattern = "";
		try {
			fileOrderNumberPattern = elemValue.substring(0,
					elemValue.lastIndexOf("/"));
			List namespaceList = SharedDAO.getNameSpaceList();
			String currNSPattern = "";

			for (int i = 0; i < namespaceList.size(); i++) {
				try {
					currNSPattern = ((String) namespaceList.get(i));

					if (currNSPattern.contains(fileOrderNumberPattern)) {

						return 1;
					}
				} catch (Exception e) {
				}
			}
			return 0;
		} catch (Exception e) {
			return 1;
		}

	}

	public void validateArcsForUSGAAP(HashMap hmErrorTemp) {
		// Checks the standard-role label of every locator in every definition link of each
		// unregistered linkbase, or all in import mode, writing to the best-practice map keyed by
		// the linkbase path. An exception is printed and ends the pass.
		logger.log(Level.INFO,
				"Entering validateArcsForUSGAAP method of XsdELementValidator");
		try {
			for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
				if (!((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
						.isRegistered() || dao.isIMPORT()) {
					TreeMap tmBestPracticeErrormap = ErrorModel
							.addFile(StringEscapeUtils
									.escapeHtml(((LinkbaseDocument) dao
											.getArrLinkbaseDocument().get(i))
											.getPath()), bestPracticeErrors);
					ArrayList arcs = ((LinkbaseDocument) dao
							.getArrLinkbaseDocument().get(i)).getArcs();

					for (int j = 0; j < arcs.size(); j++) {
						if (((XbrlInstance) arcs.get(j)).getPrefix().contains(
								"definitionLink")) {

							ArrayList value = ((XbrlInstance) arcs.get(j))
									.getUnits();

							for (int k = 0; k < value.size(); k++) {
								checkStandardLabel(
										(Locator) value.get(k),
										tmBestPracticeErrormap);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateArcsForUSGAAP method of XsdELementValidator");
	}
}
