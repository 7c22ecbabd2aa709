/*
 * Collects validation errors into a nested table held by LocalDAO (error type → file name → error
 * code → set of entry strings) and writes that table out as an ErrorDetail XML document, either as
 * a returned string or as a file in a given directory. addErrorType, addFile and addErrorCode are
 * called in that order, each returning the inner map the next one fills, and removeEmptyKeys drops
 * branches left empty. The writers look up most codes in the "error" resource bundle, take the
 * type from the text after the last '#', add to the DAO's error and warning counts, and emit one
 * Error element per code with one ElementName per set entry. readErrorFile closes the DAO's error
 * writer and reads Error.xml back as one string.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class has methods to collect validation errors and write them out as error xml
 * 
 */
public class ErrorModel {

	/**
	 * Shared by every static method; each public method logs entry and exit at INFO and failures
	 * at ERROR.
	 */
	private static Logger logger = Logger.getLogger(ErrorModel.class);
	/**
	 * Loaded once per class load from base name "error". getString throws MissingResourceException
	 * for a code with no entry, which the writers' outer catch blocks absorb, ending the output at
	 * that point.
	 */
	private static ResourceBundle errorBundle = ResourceBundle.getBundle("error");

	 /** Method to remove empty keys, if no values are present.
	 * 
	 * @param errorhash Hashtable
	 */

	 @SuppressWarnings({ "rawtypes", "unchecked" })
	public static void removeEmptyKeys(Hashtable errorhash) {
		 // Expects error type → HashMap of file name → TreeMap, the same shape the add methods
		 // build; any other value type fails the casts with ClassCastException.
		 logger.log(Level.INFO,"Entering removeEmptykeys method, of ErrorModel");
		 
		 // Keys are copied to an array first so entries can be removed from the table while
		 // looping without invalidating an iterator.
		 Object errorsA[] = errorhash.keySet().toArray();
		 for (int k = 0; k < errorsA.length; k++) {
			 // A type whose file map is already empty goes straight to the else branch and is
			 // removed; otherwise its files are pruned first.
			 if (((HashMap) errorhash.get(errorsA[k].toString())).size() != 0) {

				 HashMap hah1 = (HashMap) errorhash.get(errorsA[k].toString());

				 // Same snapshot approach for the file keys, since files are removed from hah1
				 // inside the loop.
				 Object filef[] = hah1.keySet().toArray();
				 for (int j = 0; j < filef.length; j++) {

					 // A file with no error codes is dropped; one with at least one code stays
					 // even if that code's set is empty.
					 if (((TreeMap) hah1.get(filef[j].toString()))
							 .size() == 0)
						 hah1.remove(filef[j].toString());
				 }
				 // The type is checked again after its files are pruned, so a type whose only file
				 // had an empty code map is removed in the same call rather than on a later one.
				 if (((HashMap) errorhash.get(errorsA[k].toString()))
						 .size() == 0)
					 errorhash.remove(errorsA[k].toString());
			 } else {
				 errorhash.remove(errorsA[k].toString());
			 }
		 }
		 logger.log(Level.INFO,"Exiting removeEmptykeys method, of ErrorModel");
	 }
	 /**
	 * Method to handle errorType
	 * 
	 * @param errortype error type
	 * @param errorDetail Hashtable
	 * @return HashMap
	 */

	 @SuppressWarnings("rawtypes")
	public static synchronized HashMap addErrorType(String errortype, Hashtable errorDetail) {
		 logger.log(Level.INFO,"Entering addErrorType method, of ErrorModel");
		 // Get-or-create: the returned map is the one stored in errorDetail, so callers add files
		 // to it in place. Being static synchronized, this method shares one lock on the
		 // ErrorModel class with addFile and addErrorCode, so two threads cannot both create the
		 // entry for the same type.
		 if (errorDetail.containsKey(errortype)) {
			 logger.log(Level.INFO,"Exiting addErrorType method, of ErrorModel");
			 return (HashMap) errorDetail.get(errortype);
		 } else {
			 errorDetail.put(errortype, new HashMap());
		 }
		 logger.log(Level.INFO,"Exiting addErrorType method, of ErrorModel");
		 return (HashMap) errorDetail.get(errortype);
	 }

	 /**
	 * Method to add files
	 * 
	 * @param file file name
	 * @param errTypeHash HashMap
	 * @return TreeMap
	 */

	 @SuppressWarnings({ "rawtypes", "unchecked" })
	public static synchronized TreeMap addFile(String file, HashMap errTypeHash) {
		 logger.log(Level.INFO,"Entering addFile method, of ErrorModel");
		 // Same get-or-create as addErrorType one level down. The new value is a TreeMap, so the
		 // writers later visit a file's error codes in sorted key order.
		 if (errTypeHash.containsKey(file)) {
			 logger.log(Level.INFO,"Exiting addFile method, of ErrorModel");
			 return (TreeMap) errTypeHash.get(file);
		 } else {
			 errTypeHash.put(file, new TreeMap());
		 }
		 logger.log(Level.INFO,"Exiting addFile method, of ErrorModel");
		 return (TreeMap) errTypeHash.get(file);
	 }


	 /**
	 * Method to add error code
	 * 
	 * @param errorId errorId
	 * @param fileHash TreeMap
	 * @param lineNumber lineNumber
	 */

	 @SuppressWarnings({ "rawtypes", "unchecked" })
	public static synchronized void addErrorCode(String errorId, TreeMap fileHash, String lineNumber) {
		 logger.log(Level.INFO,"Entering addErrorCode method, of ErrorModel");
		 // Entries are kept in a HashSet, so adding the same lineNumber twice for one code keeps a
		 // single entry, and their output order is not fixed. An empty string is accepted and is
		 // later written as an ElementName with an empty body.
		 if (fileHash.containsKey(errorId)) {
			 ((HashSet) fileHash.get(errorId)).add(lineNumber);
		 } else {
			 HashSet elementSet = new HashSet();
			 elementSet.add(lineNumber);
			 fileHash.put(errorId, elementSet);
		 }
		 logger.log(Level.INFO,"Exiting addErrorCode method, of ErrorModel");

	 }

	 /**
	  * Parses an ErrorDetail XML file back into a table: each child of the root maps, by node
	  * name, to a list with one map per filename element, from the file's first attribute value to
	  * a list of one-entry maps keyed "code---Type" whose value maps the description text to a
	  * list of "attribute%.%text" strings taken from the ElementName elements.
	  */
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	 private Hashtable generateHashtableForErrorFile(String errorfileLocation) {

		 logger.log(Level.INFO,"Entering generateHashtableforErrorFile method, of ErrorModel");
		 Document ermessagefile = null;
		 List errors = null;

		 List fileswise_errors = null;
		 Node errorrmessage;
		 HashMap errorcode_hašh = null;

		 HashMap filewise_error_info = null;
		 // Keyed by node name, so two root children with the same name keep only the list of the
		 // later one.
		 Hashtable error_hash = new Hashtable();

		 // Declared outside the loops, so an Error element whose attributes don't match by name
		 // keeps the code and type read for the previous Error.
		 String errorcode = "";
		 String errortype = "";
		 String error_desc = null;

		 try {

			 ermessagefile = XmlLoader.loadDocument(errorfileLocation);
			 if (ermessagefile.getDocumentElement().hasChildNodes()) {
				 NodeList errorcode_hašh_nlist = ermessagefile.getDocumentElement().getChildNodes();

				 for (int i = 0; i < errorcode_hašh_nlist.getLength(); i++) {
					 errorrmessage = errorcode_hašh_nlist.item(i);

					 // A new list is made for every child of the root, including text nodes, which
					 // have no children and so are stored with an empty list under their DOM node
					 // name.
					 fileswise_errors = new ArrayList();
					 if (errorrmessage.hasChildNodes()) {

						 NodeList errorrmessage_nlist = errorrmessage
								 .getChildNodes();

						 for (int j = 0; j < errorrmessage_nlist
								 .getLength(); j++) {

							 Node file_name_node = errorrmessage_nlist.item(j);

							 // Only children named filename are read; anything else under a type
							 // element is ignored.
							 if (file_name_node.getNodeName().toString()
									 .equals("filename")) {
								 filewise_error_info = new HashMap();
								 errors = new ArrayList();

								 for (int k = 0; k < file_name_node
										 .getChildNodes().getLength(); k++) {
									 // Only children that have children are treated as Error
									 // elements, which skips whitespace text between them.
									 if (file_name_node.getChildNodes()
											 .item(k).hasChildNodes()) {

										 // Attributes are read by position: index 1 must be named
										 // code and index 0 Type for the values to be picked up.
										 // An element with fewer than two attributes makes item
										 // return null and the following call throw, which the
										 // catch at the end absorbs.
										 if (file_name_node.getChildNodes()
												 .item(k).getAttributes()
												 .item(1).getNodeName()
												 .equals("code")) {
											 errorcode = file_name_node
													 .getChildNodes()
													 .item(k)
													 .getAttributes()
													 .item(1)
													 .getNodeValue();

										 }
										 if (file_name_node.getChildNodes()
												 .item(k).getAttributes()
												 .item(0).getNodeName()
												 .equals("Type")) {
											 errortype = file_name_node
													 .getChildNodes()
													 .item(k)
													 .getAttributes()
													 .item(0)
													 .getNodeValue();

										 }

										 // The Error's first child must be the ErrorDescription
										 // element itself; if whitespace text comes first, this
										 // Error is skipped.
										 if (file_name_node.getChildNodes()
												 .item(k).getFirstChild()
												 .getNodeName()
												 .equals("ErrorDescription")) {

											 // Reset for every Error, so element lists and
											 // descriptions never carry over between Errors.
											 String error_ele_id = "";
											 HashMap error_decripion_hash = new HashMap();
											 List err_ele_search_list = new ArrayList();
											 error_desc = "";
											 for (int l = 0; l < file_name_node
													 .getChildNodes()
													 .item(k)
													 .getFirstChild()
													 .getChildNodes()
													 .getLength(); l++) {
												 if (file_name_node
														 .getChildNodes()
														 .item(k)
														 .getFirstChild()
														 .getChildNodes()
														 .item(l)
														 .getNodeName()
														 .equals("Description")) {
													 error_desc = file_name_node
															 .getChildNodes()
															 .item(k)
															 .getFirstChild()
															 .getChildNodes()
															 .item(l)
															 .getTextContent();
												 }
												 // Each ElementName becomes its first attribute's
												 // value and its text joined by "%.%"; for example,
												 // attribute value 42 with text Bad fact gives
												 // "42%.%Bad fact".
												 if (file_name_node
														 .getChildNodes()
														 .item(k)
														 .getFirstChild()
														 .getChildNodes()
														 .item(l)
														 .getNodeName()
														 .equals("ElementName")) {
													 error_ele_id = file_name_node
															 .getChildNodes()
															 .item(k)
															 .getFirstChild()
															 .getChildNodes()
															 .item(l)
															 .getAttributes()
															 .item(0)
															 .getNodeValue();

													 err_ele_search_list
													 .add(error_ele_id
															 + "%.%"
															 + file_name_node
															 .getChildNodes()
															 .item(k)
															 .getFirstChild()
															 .getChildNodes()
															 .item(l)
															 .getTextContent());
												 }
											 }

											 // If several Description children are present, only
											 // the last one's text becomes the key.
											 error_decripion_hash.put(
													 error_desc,
													 err_ele_search_list);

											 errorcode_hašh = new HashMap();
											 // For code E1 and Type error the key is "E1---error";
											 // each Error gets its own one-entry map in the list,
											 // so repeated codes are all kept.
											 errorcode_hašh.put(errorcode+ "---"+ errortype, error_decripion_hash);
											 errors.add(errorcode_hašh);

										 }
									 }

								 }

								 // The file key is the filename element's first attribute value,
								 // which for files written by this class is its name attribute.
								 filewise_error_info.put(file_name_node.getAttributes().item(0).getNodeValue(), errors);

								 fileswise_errors.add(filewise_error_info);
							 }
						 }
					 }
					 error_hash.put(errorrmessage.getNodeName(),fileswise_errors);

				 }
			 }
		 } catch (Exception e) {
			 logger.log(Level.ERROR,"Error in generateHashtableforErrorFile method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting generateHashtableforErrorFile method, of ErrorModel");
		 return error_hash;

	 }

	 

	 /** Method to get error xml
	 * 
	 * @param daoObj LocalDAO
	 * 
	 */

	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getErrorXml(LocalDAO daoObj) {
		 // Builds the XML in memory, adding one entry to the DAO first when its condition holds,
		 // and adds to the DAO's error and warning counts as it goes.
		 logger.log(Level.INFO,"Entering getErrorXml method, of ErrorModel");
		 StringBuilder errorxml = null;
		 Iterator errorTypeit = null;
		 Hashtable error_hash = null;
		 HashMap taxonomyWise_hash=null;
		 String errorfile = null;
		 String errorxpath = null;
		 
		 // Set only when a type named FRTA, in any letter case, has at least one file entry.
		 boolean isFRTAObtained=false;
		 

		 try {
			 errorxml = new StringBuilder();
			 errorxml.append("<?xml version='1.0' encoding='utf-8'?><ErrorDetail>");
			 error_hash = daoObj.getErrorDetail();
			 errorTypeit = error_hash.keySet().iterator();
			 Iterator errorit = null;
			 String errorType=null;
			 // Stops at the first FRTA match; the order of Hashtable keys doesn't matter here
			 // because only presence is tested.
			 while (errorTypeit.hasNext()) {
				 errorType=((String)errorTypeit.next());
				 if(errorType.equalsIgnoreCase("FRTA")&&((HashMap) error_hash.get(errorType)).size() >0){
					 isFRTAObtained=true;
					 break;
				 }
			 }
			 
			 
			 try
			 {
				 // Needs an instance document, an FRTA result and the DAO's CHKFRIS flag. It then
				 // records code fris_2.1.2 with one empty-string entry under type FRIS and the
				 // HTML-escaped instance file name, so that code is written below with an empty
				 // ElementName.
				 if(daoObj.getInstanceDocument()!=null&&isFRTAObtained&&daoObj.isCHKFRIS())
				 {
					 TreeMap fileHash = null;
					 HashMap errTypeHash = null;
					 errTypeHash = addErrorType("FRIS", daoObj.getErrorDetail());
					 fileHash = addFile(StringEscapeUtils.escapeHtml(daoObj.getInstanceDocument().getName()), errTypeHash);
					 addErrorCode("fris_2.1.2", fileHash,"");
				 }
			 }
			 catch (Exception e) {
				 logger.log(Level.ERROR,"Error in getErrorXml method of ErrorModel:", e);
			 }
			 
			 // Read after the FRIS step so an entry added there is written with the rest, provided
			 // getErrorDetail hands back the table addErrorType changed.
			 error_hash =daoObj.getErrorDetail();
			 // Types and files come from hash maps, so their order in the output is not fixed;
			 // codes within a file come sorted from the TreeMap.
			 for (String schemaType : (Set<String>)error_hash.keySet()) {
				 
				 taxonomyWise_hash=(HashMap)error_hash.get(schemaType);
				 if (taxonomyWise_hash.size() > 0) {
					 // Types with no files and, below, files with no codes produce no element at
					 // all.
					 errorxml.append("<" + schemaType + ">");
					 for (String errorFile : (Set<String>)taxonomyWise_hash.keySet()) {
						 
						 TreeMap errorDescWise_hash = (TreeMap) taxonomyWise_hash.get(errorFile);
						 if (errorDescWise_hash.size() > 0) {
							 errorfile = (errorFile);

							 errorxml.append("<filename name = \""+errorfile+"\">");
							 for (String ecode : (Set<String>) errorDescWise_hash.keySet()) {
								 HashMap desc_data_hash = null;
								 HashSet elementList = null;
								 String errorId = null;
								 String taxonomy=null;
								 // A key such as "abc#xyz" gives bundle key abc and suffix xyz;
								 // split keeps only the first two parts, so "a#b#c" gives suffix
								 // b.
								 if (ecode.contains("#")) {
									 String[] arr = ecode.split("#");
									 errorId = arr[0];
									 
									 taxonomy=arr[1];
								 } else
									 errorId = ecode;
								 elementList = (HashSet) errorDescWise_hash.get(ecode);
								 // Codes whose entry set is empty are skipped entirely and are not
								 // counted.
								 if (elementList.size() > 0) {
									 
									 // The bundle is keyed by the part before '#', not by the
									 // whole key.
									 String str = errorBundle.getString(errorId);
									 String line = null;
									 // Bundle text containing the marker "~$%" carries its own
									 // code: for "X~$%Bad value#error" the code written becomes X
									 // and the remaining text is "Bad value#error"; the last
									 // marker is used if there are several.
									 if (str.contains("~$%")) {
										 errorId = str.substring(0,
												 str.lastIndexOf("~$%"));
										 line = str.substring(str
												 .lastIndexOf("~$%") + 3);
									 } else {
										 line = str;
									 }

									 // The type is the trimmed text after the last '#'. With no
									 // '#', lastIndexOf gives -1, the substring starts at 0, and
									 // the whole text becomes the type.
									 errorType = line.substring(
											 line.lastIndexOf('#') + 1).trim();

									 // Counted once per code per file, however many entries the
									 // set holds; types other than error or warning are not
									 // counted. The counts are not reset here, so each call adds
									 // to what the DAO already holds.
									 if (errorType.equalsIgnoreCase("error"))
										 daoObj.setErrorCount(daoObj
												 .getErrorCount() + 1);

									 else if (errorType
											 .equalsIgnoreCase("warning"))
										 daoObj.setWarningCount(daoObj
												 .getWarningCount() + 1);
									 errorit = elementList.iterator();
									 if (elementList.size() > 0) {

										 // Checked in this order, so an id containing more than
										 // one of these names takes the first; for example
										 // "mcaSpecific_12" is written as mcaSpecific.
										 if (errorId.contains("mcaProductCalculation"))
											 errorId = "mcaProductCalculation";
										 else if (errorId.contains("mcaSpecific"))
											 errorId = "mcaSpecific";
										 else if (errorId.contains("mcaDataType"))
											 errorId = "mcaDataType";
										 else if(errorId.contains("mcaFiling"))
											 errorId = "mcaFiling";

										 
										 errorxml.append("<Error code = '"+ errorId+ "' Type = '"+ errorType+ "'>");
										 String description = "";
										 // The description is the text before the last '#'; the
										 // key's suffix is appended with no separator only in that
										 // case, so "Bad value#error" with suffix xyz gives "Bad
										 // valuexyz".
										 if (line.lastIndexOf('#') == -1)
											 description = line;
										 else {
											 description = line
													 .substring(
															 0,
															 line.lastIndexOf('#'));
											 if (taxonomy != null) {
												 description = description
														 + taxonomy;
											 }
										 }
										 errorxml.append("<ErrorDescription><Description>"+ description+ "</Description>");
										 while (errorit.hasNext()) {
											 // escapeXml leaves the "!!", "= " and keyword markers
											 // unchanged, so they can still be found in the
											 // escaped text.
											 errorxpath = StringEscapeUtils.escapeXml((String) errorit
													 .next());
											 if (errorxpath != null) {
												 // For "element id = e1 element name n extendedLink =
												 // L actual value v!!42" this gives linenumber 42,
												 // elementId e1 and extendedLink L, since the +15
												 // skips "extendedLink = ", with the text from
												 // "element name" up to the last "!!" as the body. If
												 // any of these markers is absent, substring throws
												 // and the outer catch ends the output.
												 if (errorxpath
														 .contains("!!")
														 && errorxpath
														 .startsWith("element id = ")) {
													 
													 errorxml.append("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
															 .lastIndexOf("!!") + 2)+ "' elementId = '"+ errorxpath.substring(errorxpath
															 .indexOf("= ") + 2,errorxpath.indexOf(" element name "))+ "' extendedLink = '"+ errorxpath.substring(errorxpath
															 .indexOf("extendedLink")+ 15, errorxpath
															 .indexOf(" actual value "))+ "'>"+ errorxpath.substring(errorxpath
															 .indexOf("element name"),errorxpath.lastIndexOf("!!"))+ "</ElementName>");
												 } else if (errorxpath
														 .contains("!!")) {
													 
													 // Other entries holding "!!" split on the last one:
													 // "Bad fact!!17" gives linenumber 17 and body "Bad
													 // fact".
													 errorxml.append("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
															 .lastIndexOf("!!") + 2)+ "'>"+ errorxpath.substring(0,errorxpath
															 .lastIndexOf("!!"))+ "</ElementName>");
												 } else {
													 
													 // Entries without "!!", such as the empty FRIS
													 // entry, get an empty linenumber and are written
													 // whole.
													 errorxml.append("<ElementName linenumber = ''>"+ errorxpath+ "</ElementName>");
												 }
											 }
										 }
										 
										 errorxml.append("</ErrorDescription>");
										 errorxml.append("</Error>");
									 }
								 }
							 }

							 errorxml.append("</filename>");
						 }
					 }

					 errorxml.append("</" + schemaType + ">");
				 }
			 }

			 // The totals are written after every type, so they include the codes counted during
			 // this call.
			 errorxml.append("<ErrorCount>"+ daoObj.getErrorCount()
					 + "</ErrorCount>");
			 errorxml.append("<WarningCount>"+ daoObj.getWarningCount()
					 + "</WarningCount>");
			 errorxml.append("</ErrorDetail>");

		 } catch (Exception e) {
			 logger.log(Level.ERROR,"Error in getErrorXml method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting getErrorXml method, of ErrorModel");
		 return errorxml.toString();

	 }
	 /** Method to create errorfile
	 * 
	 * @param daoObj LocalDAO
	 * @param errorPath String
	 * @param errorFileName String
	 * 
	 */
	 @SuppressWarnings({ "unchecked", "rawtypes"})
	public static void createErrorFile(LocalDAO daoObj,String errorPath,String errorFileName) {
		 // Writes a plainer form of the XML straight to a file: codes are used whole as bundle
		 // keys and written as-is, with no '#' splitting, "~$%" handling, renaming or FRIS step.
		 logger.log(Level.INFO,"Entering createErrorFile method, of ErrorModel");
		 Iterator errorTypeit = null;
		 Hashtable error_hash = null;
		 HashMap errorDescWise_hash=null;
		 HashSet elementList=null;
		FileOutputStream fos=null;
		 try {
			
			 File file=null;
			 // An empty name gives Error.xml; otherwise the name up to its first '.' gets
			 // "-Error.xml", so "report.v1.xml" gives "report-Error.xml". A name without '.' makes
			 // indexOf return -1 and substring throw, so no file is written.
			 if(errorFileName.equals(""))
			 {
				 file=new File(errorPath+File.separator+"Error.xml");
			 }
			 else
			 {
				 file=new File(errorPath+File.separator+errorFileName.substring(0,errorFileName.indexOf('.'))+"-Error.xml");
			 }
			 // Opening the stream replaces any existing file of that name.
			 fos= new FileOutputStream(file);
			 
			 fos.write("<?xml version='1.0' encoding='utf-8'?><ErrorDetail>".getBytes());
				 
			 error_hash = daoObj.getErrorDetail();
			 errorTypeit = error_hash.keySet().iterator();
		 while (errorTypeit.hasNext()) {
			 String errorType = ((String) errorTypeit.next());
				 // Same nesting as in getErrorXml: type → file map → TreeMap of codes → entry set.
				 errorDescWise_hash = (HashMap) error_hash.get(errorType);
				 if (errorDescWise_hash.size() > 0) {
					 fos.write(("<" + errorType + ">").getBytes());
					 for (String fileName: (Set<String>) errorDescWise_hash.keySet()) {
						 TreeMap errorCode_wisehash = (TreeMap) errorDescWise_hash.get(fileName);
						 if (errorCode_wisehash.size() > 0) {
							 fos.write(("<filename name = \""+fileName+"\">").getBytes());
							 for (String errorCode : (Set<String>) errorCode_wisehash.keySet()) {
								 elementList = (HashSet) errorCode_wisehash.get(errorCode);
								 if (elementList.size() > 0) {
									 // The whole code is the bundle key here, so a key containing
									 // '#' needs its own bundle entry.
									 String str = errorBundle.getString(errorCode);
									 
									 // The same last-'#' rule as getErrorXml: text with no '#'
									 // becomes its own type and is counted only if it reads error
									 // or warning.
									 String errorType1 = str.substring(
											 str.lastIndexOf('#') + 1).trim();

									 if (errorType1.equalsIgnoreCase("error"))
										 daoObj.setErrorCount(daoObj
												 .getErrorCount() + 1);

									 else if (errorType1
											 .equalsIgnoreCase("warning"))
										 daoObj.setWarningCount(daoObj
												 .getWarningCount() + 1);
									 Iterator errorit = elementList.iterator();
									 if (elementList.size() > 0) {
										 fos.write(("<Error code = '"+errorCode+"' Type = '"+errorType1+"'>").getBytes());
										 String errorDesc="";
										 if(str.lastIndexOf('#')==-1)
											 errorDesc=str;
										 else
										 errorDesc=str.substring(0,str.lastIndexOf('#'));
										 fos.write(("<ErrorDescription><Description>"+errorDesc+"</Description>").getBytes());
										 
										 while (errorit.hasNext()) {
											 String errorMsg = null;
											 errorMsg = StringEscapeUtils.escapeXml((String) errorit
													 .next());
											 if (errorMsg != null) {
												 // Only the "!!" split is done; entries starting
												 // "element id = " are not broken into elementId and
												 // extendedLink here.
												 if (errorMsg.contains("!!")) {
													 fos.write(("<ElementName linenumber = '"+errorMsg.substring(errorMsg.lastIndexOf("!!")+2)+"'>" +
															 errorMsg.substring(0,errorMsg.lastIndexOf("!!"))+"</ElementName>").getBytes());
													 
												 } else {
													 fos.write(("<ElementName linenumber = ''>"+errorMsg+"</ElementName>").getBytes());
													 
												 }
											 }
										 }
										 
										 fos.write(("</ErrorDescription>").getBytes());
										 fos.write(("</Error>").getBytes());
									 }
								 }
							 }

							 fos.write(("</filename>").getBytes());
						 }
					 }

					 fos.write(("</" + errorType + ">").getBytes());
					 
				 }
		 }

		 // Totals include whatever the DAO held before this call plus the codes counted above.
		 fos.write(("<ErrorCount>"+daoObj.getErrorCount()+"</ErrorCount>").getBytes());
		 fos.write(("<WarningCount>"+daoObj.getWarningCount()+"</WarningCount>").getBytes());
		 fos.write("</ErrorDetail>".getBytes());
		 // Reached only when every write succeeded; after an exception the catch logs it and the
		 // file may be incomplete.
		 fos.close();

		 } catch (Exception e) {
			 logger.log(Level.ERROR,"Error in createErrorFile method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting createErrorFile method, of ErrorModel");
	 }
	 
	 /** Method to create default errorfile
	 * 
	 * @param daoObj LocalDAO
	 * @param errorPath String
	 * 
	 */

	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public static void createDefaultErrorFile(LocalDAO daoObj,String errorPath) {
		 // Same selection, FRIS step and element layout as getErrorXml, but written to Error.xml
		 // in errorPath instead of returned.
		 logger.log(Level.INFO,"Entering createErrorFile method, of ErrorModel");
		 Iterator errorTypeit = null;
		 Hashtable error_hash = null;
		 HashMap taxonomyWise_hash=null;
		 String errorfile = null;
		 String hasXBRL = null;
		 String errorxpath = null;
		 boolean isFRTAObtained=false;
		 FileOutputStream fos=null;
		 try {
			
			 File file=null;
			 // The file name is fixed, so each call replaces the previous Error.xml in that
			 // directory.
			 file=new File(errorPath+File.separator+"Error.xml");
			 
			 fos= new FileOutputStream(file);
			 fos.write("<?xml version='1.0' encoding='utf-8'?>".getBytes());
			 fos.write("<ErrorDetail>".getBytes());
			 	 error_hash = daoObj.getErrorDetail();
			 String errorType=null;

			 errorTypeit = error_hash.keySet().iterator();						

		 
		 while (errorTypeit.hasNext()) {
			 errorType=((String)errorTypeit.next());
			 if(errorType.equalsIgnoreCase("FRTA")&&((HashMap) error_hash.get(errorType)).size() >0){
				 isFRTAObtained=true;
				 break;
			 }
		 }
		 
		 
		 try
		 {
			 // Same condition and entry as in getErrorXml: with FRTA results, an instance document
			 // and CHKFRIS set, fris_2.1.2 is added under FRIS for the escaped instance file name.
			 if(daoObj.getInstanceDocument()!=null&&isFRTAObtained&&daoObj.isCHKFRIS())
			 {
				 TreeMap fileHash = null;
				 HashMap errTypeHash = null;
				 errTypeHash = addErrorType("FRIS", daoObj.getErrorDetail());
				 fileHash = addFile(StringEscapeUtils.escapeHtml(daoObj.getInstanceDocument().getName()), errTypeHash);
				 addErrorCode("fris_2.1.2", fileHash,"");
			 }
		 }
		 catch (Exception e) {
			 logger.log(Level.ERROR,"Error in createErrorFile method of ErrorModel:", e);
		 }
		 
		 // Read after the FRIS step so an added entry is written too, provided getErrorDetail
		 // hands back the table addErrorType changed.
		 error_hash =daoObj.getErrorDetail();
		 for (String schemaType : (Set<String>)error_hash.keySet()) {
			 
			 taxonomyWise_hash=(HashMap)error_hash.get(schemaType);
			 if (taxonomyWise_hash.size() > 0) {
				 fos.write(("<" + schemaType + ">").getBytes());
				 for (String errorFile : (Set<String>)taxonomyWise_hash .keySet()) {
					 
					 TreeMap errorDescWise_hash = (TreeMap) taxonomyWise_hash.get(errorFile);
					 if (errorDescWise_hash.size() > 0) {
						 errorfile = (errorFile);

						 fos.write(("<filename name = \""+errorfile+"\">").getBytes());
						 for (String ecode : (Set<String>) errorDescWise_hash.keySet()) {
							 HashSet elementList = null;
							 String errorId = null;
							 String taxonomy=null;
							 if (ecode.contains("#")) {
								 String[] arr = ecode.split("#");
								 errorId = arr[0];
								 taxonomy=arr[1];
							 } else
								 errorId = ecode;
							 elementList = (HashSet) errorDescWise_hash.get(ecode);
							 if (elementList.size() > 0) {
								 
								 String str = errorBundle.getString(errorId);
								 String line = null;
								 // Same "~$%" rule as getErrorXml: the text before the last marker
								 // replaces the code written, the rest holds description and type.
								 if (str.contains("~$%")) {
									 errorId = str.substring(0,
											 str.lastIndexOf("~$%"));
									 line = str.substring(str
											 .lastIndexOf("~$%") + 3);
								 } else {
									 line = str;
								 }

								 errorType = line.substring(
										 line.lastIndexOf('#') + 1).trim();

								 if (errorType.equalsIgnoreCase("error"))
									 daoObj.setErrorCount(daoObj
											 .getErrorCount() + 1);

								 else if (errorType
										 .equalsIgnoreCase("warning"))
									 daoObj.setWarningCount(daoObj
											 .getWarningCount() + 1);
								 Iterator errorit = elementList.iterator();
								 if (elementList.size() > 0) {

									 // Same first-match collapsing of mca ids as in getErrorXml.
									 if (errorId.contains("mcaProductCalculation"))
										 errorId = "mcaProductCalculation";
									 else if (errorId.contains("mcaSpecific"))
										 errorId = "mcaSpecific";
									 else if (errorId.contains("mcaDataType"))
										 errorId = "mcaDataType";
									 else if(errorId.contains("mcaFiling"))
										 errorId = "mcaFiling";
										 
									 fos.write(("<Error code = '"+ errorId+ "' Type = '"+ errorType+ "'>").getBytes());
									 String description = "";
									 if (line.lastIndexOf('#') == -1)
										 description = line;
									 else
										 description = line
												 .substring(
														 0,
														 line.lastIndexOf('#'));
									 // Unlike getErrorXml, the suffix is appended even when the
									 // text has no '#': text "Plain" with suffix xyz gives
									 // "Plainxyz".
									 if (taxonomy != null) {
										 description = description
												 + taxonomy;
									 }
									 fos.write(("<ErrorDescription><Description>"+ 
											 description+ "</Description>").getBytes());
									 while (errorit.hasNext()) {
										 errorxpath = StringEscapeUtils.escapeXml((String) errorit
												 .next());
										 if (errorxpath != null) {
											 if (errorxpath
													 .contains("!!")
													 && errorxpath
													 .startsWith("element id = ")) {
												 
												 // Same marker parsing as in getErrorXml, with the
												 // same example: linenumber 42, elementId e1,
												 // extendedLink L.
												 fos.write(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "' elementId = '"+ errorxpath.substring(errorxpath
														 .indexOf("= ") + 2,errorxpath.indexOf(" element name "))+ "' extendedLink = '"+ errorxpath.substring(errorxpath
														 .indexOf("extendedLink")+ 15, errorxpath
														 .indexOf(" actual value "))+ "'>"+ errorxpath.substring(errorxpath
														 .indexOf("element name"),errorxpath.lastIndexOf("!!"))+ "</ElementName>").getBytes());
											 } else if (errorxpath
													 .contains("!!")) {
												 
												 fos.write(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "'>"+ errorxpath.substring(0,errorxpath
														 .lastIndexOf("!!"))+ "</ElementName>").getBytes());
											 } else {
												 
												 fos.write(("<ElementName linenumber = ''>"+ errorxpath+ "</ElementName>").getBytes());
											 }
										 }
									 }
									 
									 fos.write(("</ErrorDescription>").getBytes());
									 fos.write(("</Error>").getBytes());
								 }
							 }
						 }

						 fos.write(("</filename>").getBytes());
					 }
				 }

				 fos.write(("</" + schemaType + ">").getBytes());
			 }
		 }

		 // Counts are not reset beforehand, so calling more than one writer for the same DAO adds
		 // up the totals.
		 fos.write(("<ErrorCount>"+ daoObj.getErrorCount()+ "</ErrorCount>").getBytes());
		 fos.write(("<WarningCount>"+ daoObj.getWarningCount()+ "</WarningCount>").getBytes());
		 fos.write("</ErrorDetail>".getBytes());
		 
		 fos.close();

		 } catch (Exception e) {
			 logger.log(Level.ERROR,"Error in createErrorFile method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting createErrorFile method, of ErrorModel");
	 }
	 
	 
	 /** Method to create error file
	 * 
	 * @param daoObj LocalDAO
	 * @param errorPath String
	 * 
	 */

	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public static void createErrorFileForSchemaValidation(LocalDAO daoObj,String errorPath) {
		 // Writes schema-validation results to errorPath/Error.xml; types come from the code keys
		 // rather than the bundle, and the description is the code itself.
		 logger.log(Level.INFO,"Entering createErrorFileForSchemaValidation method, of ErrorModel");
		 Iterator errorTypeit = null;
		 Hashtable error_hash = null;
		 HashMap taxonomyWise_hash=null;
		 String errorfile = null;
		 String errorxpath = null;
		 int flag=0;
		 FileOutputStream fos=null;
		 try {
			
			 File file=null;
			 // Always Error.xml, replacing any earlier file in that directory.
			 file=new File(errorPath+File.separator+"Error.xml");
			 
			 fos= new FileOutputStream(file);
				 fos.write("<?xml version='1.0' encoding='utf-8'?>".getBytes());
				 fos.write("<ErrorDetail>".getBytes());
				 	 error_hash = daoObj.getErrorDetail();

			 errorTypeit = error_hash.keySet().iterator();						

		 int k=0;
		 
		 error_hash =daoObj.getErrorDetail();
		 for (String schemaType : (Set<String>)error_hash.keySet()) {
			 
			 taxonomyWise_hash=(HashMap)error_hash.get(schemaType);
			 if (taxonomyWise_hash.size() > 0) {
				 fos.write(("<" + schemaType + ">").getBytes());
				 for (String errorFile : (Set<String>)taxonomyWise_hash .keySet()) {
					 
					 TreeMap errorDescWise_hash = (TreeMap) taxonomyWise_hash.get(errorFile);
					 if (errorDescWise_hash.size() > 0) {
						 errorfile = (errorFile);

						 fos.write(("<filename name = \""+errorfile+"\">").getBytes());
						 for (String ecode : (Set<String>) errorDescWise_hash.keySet()) {
							 HashSet elementList = null;
							 String errorId = null;
							 String taxonomy=null;
							 if (ecode.contains("#")) {
								 // Every key reaching the type lookup below must have a '#' part;
								 // a key without one leaves taxonomy null, the trim throws, and
								 // the catch ends the file at that point.
								 String[] arr = ecode.split("#");
								 errorId = arr[0];
								 taxonomy=arr[1];
							 } else
								 errorId = ecode;
							 elementList = (HashSet) errorDescWise_hash.get(ecode);
							 if (elementList.size() > 0) {

								 // for schema validation the part after '#' holds the error type
								 String errorType = taxonomy.trim();

								 // As elsewhere, one count per code per file, and only for error
								 // or warning.
								 if (errorType.equalsIgnoreCase("error"))
									 daoObj.setErrorCount(daoObj.getErrorCount() + 1);

								 else if (errorType.equalsIgnoreCase("warning"))
									 daoObj.setWarningCount(daoObj.getWarningCount() + 1);
								 Iterator errorit = elementList.iterator();
								 if (elementList.size() > 0) {

									 // Same first-match collapsing of mca ids as in getErrorXml.
									 if (errorId.contains("mcaProductCalculation"))
										 errorId = "mcaProductCalculation";
									 else if (errorId.contains("mcaSpecific"))
										 errorId = "mcaSpecific";
									 else if (errorId.contains("mcaDataType"))
										 errorId = "mcaDataType";
									 else if(errorId.contains("mcaFiling"))
										 errorId = "mcaFiling";
									fos.write(("<Error code = '"+ errorId+ "' Type = '"+ errorType+ "'>").getBytes());
									 String description = "";
									 
									 // For key "mcaDataType_5#error" this writes code mcaDataType,
									 // Type error and Description mcaDataType.
									 fos.write(("<ErrorDescription><Description>"+ errorId+ "</Description>").getBytes());
									 while (errorit.hasNext()) {
										 // Entries are handled as in getErrorXml: element-id
										 // parsing, then a plain "!!" split, then the whole text.
										 errorxpath = StringEscapeUtils.escapeXml((String) errorit.next());
										 if (errorxpath != null) {
											 if (errorxpath
													 .contains("!!")
													 && errorxpath
													 .startsWith("element id = ")) {
												 
												 fos.write(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "' elementId = '"+ errorxpath.substring(errorxpath
														 .indexOf("= ") + 2,errorxpath.indexOf(" element name "))+ "' extendedLink = '"+ errorxpath.substring(errorxpath
														 .indexOf("extendedLink")+ 15, errorxpath
														 .indexOf(" actual value "))+ "'>"+ errorxpath.substring(errorxpath
														 .indexOf("element name"),errorxpath.lastIndexOf("!!"))+ "</ElementName>").getBytes());
											 } else if (errorxpath
													 .contains("!!")) {
												 
												 fos.write(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "'>"+ errorxpath.substring(0,errorxpath
														 .lastIndexOf("!!"))+ "</ElementName>").getBytes());
											 } else {
												 
												 fos.write(("<ElementName linenumber = ''>"+ errorxpath+ "</ElementName>").getBytes());
											 }
										 }
									 }
									 
									 fos.write(("</ErrorDescription>").getBytes());
									 fos.write(("</Error>").getBytes());
								 }
							 }
						 }

						 fos.write(("</filename>").getBytes());
					 }
				 }

				 fos.write(("</" + schemaType + ">").getBytes());
			 }
		 }

		 // The totals reflect all codes counted by this call on top of any earlier counts on the
		 // DAO.
		 fos.write(("<ErrorCount>"+ daoObj.getErrorCount()+ "</ErrorCount>").getBytes());
		 fos.write(("<WarningCount>"+ daoObj.getWarningCount()+ "</WarningCount>").getBytes());
		 fos.write("</ErrorDetail>".getBytes());
		 
		 fos.close();

		 } catch (Exception e) {
			 logger.log(Level.ERROR,"Error in createErrorFileForSchemaValidation method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting createErrorFileForSchemaValidation method, of ErrorModel");
	 }
 /**
	 * Method to get the schema validation errors as xml. 
	 * 
	 * @param daoObj LocalDAO
	 * @param errorPath String
	 * @return error xml
	 */
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getErrorFileForSchemaValidation(LocalDAO daoObj,String errorPath) {
		 // Builds the same XML as createErrorFileForSchemaValidation, but in memory and returned
		 // as a string; nothing is written to disk here.
		 logger.log(Level.INFO,"Entering getErrorFileForSchemaValidation method, of ErrorModel");
		 StringBuilder errorxml = null;
		 Iterator errorTypeit = null;
		 Hashtable error_hash = null;
		 HashMap taxonomyWise_hash=null;
		 String errorfile = null;
		 String errorxpath = null;
		 int flag=0;
		 	 try {
			
			 errorxml = new StringBuilder();
			 errorxml.append("<?xml version='1.0' encoding='utf-8'?><ErrorDetail>");
			 
				 	 error_hash = daoObj.getErrorDetail();

			 errorTypeit = error_hash.keySet().iterator();						

		 int k=0;
		 
		 error_hash =daoObj.getErrorDetail();
		 for (String schemaType : (Set<String>)error_hash.keySet()) {
			 
			 taxonomyWise_hash=(HashMap)error_hash.get(schemaType);
			 if (taxonomyWise_hash.size() > 0) {
				 errorxml.append(("<" + schemaType + ">"));
				 for (String errorFile : (Set<String>)taxonomyWise_hash .keySet()) {
					 
					 TreeMap errorDescWise_hash = (TreeMap) taxonomyWise_hash.get(errorFile);
					 if (errorDescWise_hash.size() > 0) {
						 errorfile = (errorFile);

						 errorxml.append(("<filename name = \""+errorfile+"\">"));
						 for (String ecode : (Set<String>) errorDescWise_hash.keySet()) {
							 HashSet elementList = null;
							 String errorId = null;
							 String taxonomy=null;
							 if (ecode.contains("#")) {
								 // Same split rule: the part before '#' is the code, and the
								 // second part is used as the type.
								 String[] arr = ecode.split("#");
								 errorId = arr[0];
								 taxonomy=arr[1];
							 } else
								 errorId = ecode;
							 elementList = (HashSet) errorDescWise_hash.get(ecode);
							 // Every key reaching this point needs a '#' part, since the type is
							 // taken from the suffix.
							 if (elementList.size() > 0) {

								 // for schema validation the part after '#' holds the error type
								 String errorType = taxonomy.trim();

								 if (errorType.equalsIgnoreCase("error"))
									 daoObj.setErrorCount(daoObj.getErrorCount() + 1);

								 else if (errorType
										 .equalsIgnoreCase("warning"))
									 daoObj.setWarningCount(daoObj.getWarningCount() + 1);
								 Iterator errorit = elementList.iterator();
								 if (elementList.size() > 0) {

									 if (errorId.contains("mcaProductCalculation"))
										 errorId = "mcaProductCalculation";
									 else if (errorId.contains("mcaSpecific"))
										 errorId = "mcaSpecific";
									 else if (errorId.contains("mcaDataType"))
										 errorId = "mcaDataType";
									 else if(errorId.contains("mcaFiling"))
										 errorId = "mcaFiling";
									// The code shown is the id after mca collapsing, and it also
									// serves as the description below.
									errorxml.append(("<Error code = '"+ errorId+ "' Type = '"+ errorType+ "'>"));
									 String description = "";
									 
									 errorxml.append(("<ErrorDescription><Description>"+ errorId+ "</Description>"));
									 while (errorit.hasNext()) {
										 errorxpath = StringEscapeUtils.escapeXml((String) errorit
												 .next());
										 if (errorxpath != null) {
											 // Same parsing as the other writers: an "element id =
											 // " entry yields linenumber, elementId and
											 // extendedLink attributes.
											 if (errorxpath
													 .contains("!!")
													 && errorxpath
													 .startsWith("element id = ")) {
												 
												 errorxml.append(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "' elementId = '"+ errorxpath.substring(errorxpath
														 .indexOf("= ") + 2,errorxpath.indexOf(" element name "))+ "' extendedLink = '"+ errorxpath.substring(errorxpath
														 .indexOf("extendedLink")+ 15, errorxpath
														 .indexOf(" actual value "))+ "'>"+ errorxpath.substring(errorxpath
														 .indexOf("element name"),errorxpath.lastIndexOf("!!"))+ "</ElementName>"));
											 } else if (errorxpath
													 .contains("!!")) {
												 
												 errorxml.append(("<ElementName linenumber = '"+ errorxpath.substring(errorxpath
														 .lastIndexOf("!!") + 2)+ "'>"+ errorxpath.substring(0,errorxpath
														 .lastIndexOf("!!"))+ "</ElementName>"));
											 } else {
												 
												 errorxml.append(("<ElementName linenumber = ''>"+ errorxpath+ "</ElementName>"));
											 }
										 }
									 }
									 
									 errorxml.append(("</ErrorDescription>"));
									 errorxml.append(("</Error>"));
								 }
							 }
						 }

						 errorxml.append(("</filename>"));
					 }
				 }

				 errorxml.append(("</" + schemaType + ">"));
			 }
		 }

		 // Totals include counts added by earlier calls on the same DAO.
		 errorxml.append(("<ErrorCount>"+ daoObj.getErrorCount()+ "</ErrorCount>"));
		 errorxml.append(("<WarningCount>"+ daoObj.getWarningCount()+ "</WarningCount>"));
		 errorxml.append("</ErrorDetail>");
		 

		 } catch (Exception e) {
			 // On failure the partial string is returned; errorxml is created before anything that
			 // can throw, so toString below always has a builder.
			 logger.log(Level.ERROR,"Error in getErrorFileForSchemaValidation method of ErrorModel:", e);
			 e.printStackTrace();
		 }
		 logger.log(Level.INFO,"Exiting getErrorFileForSchemaValidation method, of ErrorModel");
		 return errorxml.toString();
	 }
	/**
	 * Method to get error file in string format. 
	 * 
	 * @param daoObj LocalDAO
	 * @return content of Error.xml joined into one string, or null if nothing was read
	 */

	public static String readErrorFile(LocalDAO daoObj)
	{
		String returnString=null; 
		try {
			
			// Flushing and closing the DAO's error writer first makes its buffered output reach
			// the file before it is read; an IOException here is ignored and reading goes ahead.
			daoObj.getErrorWriter().flush();
			daoObj.getErrorWriter().close();
		} catch (IOException e) {}
		 BufferedReader br = null;
		 String sCurrentLine=null;
		 FileReader fr=null;
		 try {
			// The path is plain concatenation, so getFILEPATH must end with a separator: "out/"
			// gives "out/Error.xml", while "out" gives "outError.xml".
			fr=new FileReader(daoObj.getFILEPATH()+"Error.xml");
			br = new BufferedReader(fr);

			// readLine drops line breaks and nothing is added between lines, so "<a>" and "</a>"
			// on separate lines come back as "<a></a>".
			while ((sCurrentLine = br.readLine()) != null) {
				
				// Starts from null so the first line is taken as-is; the result stays null if the
				// file is missing, unreadable or empty.
				returnString=(returnString==null?(sCurrentLine):(returnString+sCurrentLine));
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedReader also closes the FileReader beneath it; closing fr
				// again has no further effect, and close errors are ignored.
				if (br != null)br.close();
				if (fr != null)fr.close();
			} catch (IOException ex) {}
		}
		
		return returnString;
	}
}
