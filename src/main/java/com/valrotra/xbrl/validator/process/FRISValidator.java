/*
 * Runs the FRIS checks for one instance document as a Runnable, filing errors under the "FRIS"
 * section of the DAO's error details. run calls startValidation and only then calls setFris(true)
 * on the DAO, so the flag is set after every check has returned. startValidation does nothing when
 * there is no instance document. Otherwise it runs the file-name, schema-location and prefix
 * checks coded here, then hands unit, tuple, content-element, item and footnote-link checks to
 * separate validators that share the DAO and error map.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.FootNoteLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.UnitValidator;
import com.valrotra.xbrl.validator.ElementValidators.TupleValidator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FRISValidator implements Runnable {
	private static Logger logger=Logger.getLogger(FRISValidator.class);
	
	private ValidationContext instanceDocument = null;
	private HashMap errorDetails;
	private LocalDAO dao;
	
	public FRISValidator(LocalDAO dao) {
		
		this.dao = dao;
		logger.log(Level.INFO,"Entering Constructor method for FRISValidator");
		instanceDocument = dao.getInstanceDocument();
		errorDetails = ErrorModel.addErrorType("FRIS",dao.getErrorDetail());
		logger.log(Level.INFO,"Exiting Constructor method for FRISValidator");
	}

	

	
	@Override
	public void run() {
		logger.log(Level.INFO,"Entering Run method of FRISValidator.");
		System.out.println("FRIS Validation start: "+System.currentTimeMillis()/1000);
		startValidation();
		dao.setFris(true);
		System.out.println("FRIS Validation end: "+System.currentTimeMillis()/1000);
		logger.log(Level.INFO,"Entering Run method of FRISValidator.");
	}
	
	private void startValidation()
	{
		logger.log(Level.INFO,"Entering startValidation method of FRISValidator.");
		if(instanceDocument!=null)
		{
			// Runs first; it also removes "xsi" and, for inline XBRL, "ixt" from the instance's
			// uniqueKeys before reporting the keys that remain.
			checkFrisFileName(instanceDocument.getName());
			validateSchemaLocation();
			checkNamespacePrefix();
			validateContext();
			validateUnit();
			validateTuple();
			validateContentElement();
			validateItem();
			validateFootNoteLink();
		}
		logger.log(Level.INFO,"Exiting startValidation method of FRISValidator.");
	}
	
	
	/**
	 * For each schemaRef whose href ends with a known schema's name, looks up the schema's target
	 * namespace and each resource prefix in the shared taxonomy table. Where an entry exists but
	 * its stored value does not end with the href or resource value, fris_2.2.1 is reported.
	 * Example: a stored value ending in core.xsd accepts href core.xsd but not core-2.xsd.
	 */
	private void validateSchemaLocation() {
		logger.log(Level.INFO,"Entering validateSchemaLocation method of FRISValidator.");

		TreeMap schemaLocErrors = null;
		schemaLocErrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);
		List schemaDocument = dao.getArrSchemaDocument();
		List refs = null;
		List elements = null;
		String part = null;
		// One Reference is reused as the lookup key; only its id is reset before each contains and
		// indexOf call.
		Reference ref = new Reference();
		for (int i = 0; i < instanceDocument.getSections().size(); i++) {
			for (int j = 0; j < schemaDocument.size(); j++) {
				part = ((ArcroleRef) instanceDocument.getSections().get(i)).getHref();
				if (part.endsWith(((Report) schemaDocument.get(j)).getName())) {
					refs = ((Report) schemaDocument.get(j)).getResources();
					elements = ((Report) schemaDocument.get(j)).getStructure().getReferences();
					// getElements and getReferences are parallel lists, so the position of
					// "targetNamespace" among the names picks its value; a schema without it gives
					// indexOf -1 and get throws.
					ref.setId((String) elements.get(((Report) schemaDocument.get(j)).getStructure().getElements().indexOf("targetNamespace")));
					if (SharedDAO.getTaxonomiesDetail().contains(ref)) {
						if (!((Reference) SharedDAO.getTaxonomiesDetail().get(SharedDAO.getTaxonomiesDetail().indexOf(ref))).getValue().endsWith(((ArcroleRef) instanceDocument.getSections().get(i)).getHref())) {
							ErrorModel.addErrorCode("fris_2.2.1", schemaLocErrors, ((ArcroleRef) instanceDocument.getSections().get(i)).getHref() + "!!" + ((ArcroleRef) instanceDocument.getSections().get(i)).getLine());
						}
					}
					for (int k = 0; k < refs.size(); k++) {
						ref.setId(((Resource) refs.get(k)).getPrefix());
						if (SharedDAO.getTaxonomiesDetail().contains(ref)) {
							if (!((Reference) SharedDAO.getTaxonomiesDetail().get(SharedDAO.getTaxonomiesDetail().indexOf(ref))).getValue().endsWith(((Resource) refs.get(k)).getValue())) {
								ErrorModel.addErrorCode("fris_2.2.1", schemaLocErrors, ((Resource) refs.get(k)).getValue() + "!!" + ((Resource) refs.get(k)).getIndex());
							}
						}

					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting validateSchemaLocation method of FRISValidator.");
	}
	
	
	private void validateTuple() {
		logger.log(Level.INFO,"Entering validateTuple method of FRISValidator...");
		TupleValidator tupleValidator = new TupleValidator(dao);
		tupleValidator.validateTuple(errorDetails);
		logger.log(Level.INFO,"Exiting validateTuple method of FRISValidator.");
	}
	
	private void validateItem() {
		logger.log(Level.INFO,"Entering validateItem method of FRISValidator...");
		InsElementValidator insElementValidator = new InsElementValidator(dao);
		insElementValidator.validateItem(errorDetails);
		logger.log(Level.INFO,"Exiting validateItem method of FRISValidator.");
	}
	
	
	private void validateContext() {
		
		logger.log(Level.INFO,"Entering validateContext method of FRISValidator...");
		
		logger.log(Level.INFO,"Exiting validateContext method of FRISValidator.");
		
	}

	
	private void validateUnit()
	{
		logger.log(Level.INFO,"Entering validateUnit method of FRISValidator...");
		UnitValidator unitValidator  = new UnitValidator(dao);
		unitValidator.validateUnit(errorDetails);
		logger.log(Level.INFO,"Exiting validateUnit method of FRISValidator.");
	}

	
	
	private void validateFootNoteLink()
	{
		logger.log(Level.INFO,"Entering validateFootNoteLink method of FRISValidator...");
		FootNoteLinkValidator footnoteLinkValidator = new FootNoteLinkValidator(dao);
		footnoteLinkValidator.validateFootNoteLink(errorDetails);
		logger.log(Level.INFO,"Exiting validateFootNoteLink method of FRISValidator.");
	}

	/**
	 * Runs the instance-level FRIS 2.1 checks in sequence: sorted-row facts, extension, base-name
	 * characters, schemaLocation pairs, fixed namespace prefixes, leftover unique keys and element
	 * order. Most checks share one try block, so the first exception there skips the rest of that
	 * block, while the uniqueKeys and content-model checks after it still run.
	 */
	private void checkFrisFileName(String fileName) {
		logger.log(Level.INFO,"Entering chkFRISfileName method of FRISValidator...");
		String name = null;
		String part = null;
		TreeMap dbErrors = null;
		dbErrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);
		String str[] = null;
		Report instance = new Report();

		try {
			// All entries in getSortedRows go into a single invalidFactReported error, with the
			// list's toString as detail.
			if (instanceDocument.getSortedRows().size() > 0) {
				ErrorModel.addErrorCode("invalidFactReported", dbErrors, instanceDocument.getSortedRows().toString());
			}
			if (!fileName.endsWith(".xbrl")) {
				ErrorModel.addErrorCode("fris_2.1.3", dbErrors, "");
			}
			// Keeps the part after the last backslash, or else after the last slash, then cuts at
			// the last dot; a name with no dot makes substring throw and ends the try block here.
			if (fileName.contains("\\")) {
				part = fileName.substring(fileName.lastIndexOf('\\') + 1);
				name = part.substring(0, part.lastIndexOf('.'));
			} else if (fileName.contains("/")) {
				part = fileName.substring(fileName.lastIndexOf('/') + 1);
				name = part.substring(0, part.lastIndexOf('.'));
			} else {
				name = fileName.substring(0, fileName.lastIndexOf('.'));
			}
			// Allows only ASCII letters, digits, '_' and '-'; the first other character adds one
			// fris_2.1.4 and stops, so "my report.xbrl" gives a single error.
			for (int j = 0; j < name.length(); j++) {
				char ch = name.charAt(j);
				if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || (ch == '_') || (ch == '-')) {
					continue;
				} else {
					ErrorModel.addErrorCode("fris_2.1.4", dbErrors, "");
					break;
				}
			}

			// The index map is keyed by attribute value and maps to the attribute name, so the
			// schemaLocation value is found by scanning for that name.
			Iterator iter = instanceDocument.getIndex().keySet().iterator();
			String key = null;
			while (iter.hasNext()) {
				key = ((String) iter.next());

				if (instanceDocument.getIndex().get(key).equals("xsi:schemaLocation") || instanceDocument.getIndex().get(key).equals("schemaLocation")) {
					// Splitting on single spaces yields namespace and location tokens; more than
					// two tokens means more than one pair and raises fris_2.1.9. If several keys
					// qualify, str keeps the tokens of the last one.
					str = key.trim().split(" ");
					// Removing "xsi" here keeps that prefix out of the fris_2.1.7 report below.
					if (instanceDocument.getUniqueKeys().contains("xsi")) {
						instanceDocument.getUniqueKeys().remove("xsi");
					}
					if (str.length > 2) {
						ErrorModel.addErrorCode("fris_2.1.9", dbErrors, "");
					}
				}
			}
			int flag = 0;
			List<Elements> refs = new ArrayList<Elements>();
			// Reduces each schemaRef href to its file name and fetches the matching schema's
			// structure by indexOf on a Report carrying only that name; an href with no match
			// makes get throw.
			for (int i = 0; i < instanceDocument.getSections().size(); i++) {
				part = ((ArcroleRef) instanceDocument.getSections().get(i)).getHref();
				if (part.contains("/")) {
					instance.setName(part.substring(part.lastIndexOf("/") + 1));
				} else if (part.contains("\\")) {
					instance.setName(part.substring(part.lastIndexOf("\\") + 1));
				} else {
					instance.setName(part);
				}
				refs.add(( (Report) dao.getArrSchemaDocument().get(dao.getArrSchemaDocument().indexOf(instance))).getStructure());
			}

			try {

				// Walks str in pairs, with the namespace at even positions and its location next;
				// a namespace found in no referenced schema's values reports fris_2.1.8 with its
				// location. For "ns1 a.xsd ns2 b.xsd", i takes 0 and 2. A null str or an odd token
				// count throws into the empty catch.
				for (int i = 0; i < str.length; i = i + 2) {

					flag = 0;
					for (int j = 0; j < refs.size(); j++) {
						if (refs.get(j).getReferences().contains(str[i].trim())) {
							flag = 1;
							break;
						}
					}
					if (flag == 0) {
						ErrorModel.addErrorCode("fris_2.1.8", dbErrors, str[i + 1]);
					}
				}
			} catch (Exception e) {
			}

			// Fixed namespaces must use the expected prefixes: XBRL instance as xbrli or the
			// default namespace, xlink as xlink, linkbase as link. A namespace absent from the
			// index yields null and throws into the outer catch.
			if (!((String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/instance")).equals("xmlns:xbrli") && !((String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/instance")).equals("xmlns")) {
				ErrorModel.addErrorCode("fris_2.1.5a", dbErrors, (String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/instance"));
			}

			if (!((String) instanceDocument.getIndex().get("http://www.w3.org/1999/xlink")).equals("xmlns:xlink")) {
				ErrorModel.addErrorCode("fris_2.1.5b", dbErrors, (String) instanceDocument.getIndex().get("http://www.w3.org/1999/xlink"));
			}

			if (!((String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/linkbase")).equals("xmlns:link")) {
				ErrorModel.addErrorCode("fris_2.1.5c", dbErrors, (String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/linkbase"));
			}

			// The XMLSchema-instance and ISO 4217 checks have their own catch, so a missing
			// declaration there is ignored; ISO 4217 also accepts the bare value iso4217.
			try {
				if (!((String) instanceDocument.getIndex().get("http://www.w3.org/2001/XMLSchema-instance")).equals("xmlns:xsi")) {
					ErrorModel.addErrorCode("fris_2.1.5d", dbErrors, (String) instanceDocument.getIndex().get("http://www.w3.org/2001/XMLSchema-instance"));
				}
			} catch (Exception e) {
			}

			try {
				if (!((String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/iso4217")).equals("xmlns:iso4217") && !((String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/iso4217")).equals("iso4217")) {
					ErrorModel.addErrorCode("fris_2.1.5e", dbErrors, (String) instanceDocument.getIndex().get("http://www.xbrl.org/2003/iso4217"));
				}
			} catch (Exception e) {
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		if(dao.isIxbrl())
		{
			if (instanceDocument.getUniqueKeys().contains("ixt"))
			{
				instanceDocument.getUniqueKeys().remove("ixt");
			}
		}
		
		// Whatever prefixes remain after the removals above are reported together as one
		// fris_2.1.7.
		if (instanceDocument.getUniqueKeys().size() > 0) {
			ErrorModel.addErrorCode("fris_2.1.7", dbErrors, instanceDocument.getUniqueKeys().toString());
		}

		if(checkDocumentContentModel()==1){
			ErrorModel.addErrorCode("fris_2.1.10", dbErrors, "");
		}
		
		logger.log(Level.INFO,"Exiting chkFRISfileName method of FRISValidator...");
	}

	/**
	 * Looser than checkFrisFileName's extension test: ".xbrl" anywhere in the name passes, as in
	 * a.xbrl.bak.
	 */
	private void checkFileName(String fileName) {
		logger.log(Level.INFO,"Entering chkFileName method of FRISValidator...");
		 
		TreeMap dbErrors = null;
		dbErrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);
		try {
			if (!fileName.contains(".xbrl")) {
				ErrorModel.addErrorCode("fris_2.1.3", dbErrors, "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkFileName method of FRISValidator...");
	}

	private void validateContentElement() {
		logger.log(Level.INFO,"Entering ValidateContentElement method of FRISValidator...");
		
		InsElementValidator validator = new InsElementValidator(dao);
		validator.validateContentElement(errorDetails);
		
		logger.log(Level.INFO,"Exiting ValidateContentElement method of FRISValidator...");
	}

	/**
	 * Compares the line spans of the schemaRef, context, unit and fact groups with their sizes and
	 * reports fris_2.1.10 naming the group; every list must be non-empty, since first and last
	 * elements are read unguarded.
	 */
	private void checkSequenceOfElement() {
		logger.log(Level.INFO,"Entering chkSequenceOfElement method of FRISValidator...");
		
		List refs = instanceDocument.getSections();
		List contexts = instanceDocument.getItems();
		List units = instanceDocument.getRows();
		TreeMap errors = null;
		errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);
		List tuples = instanceDocument.getColumns();
		List fn = instanceDocument.getFootnotes();
		List factsall = instanceDocument.getPages();

		if ( ((ArcroleRef)refs.get(refs.size() - 1)).getLine() - ((ArcroleRef)refs.get(0)).getLine() != refs.size()) {
			ErrorModel.addErrorCode("fris_2.1.10", errors, "schemaRef");
		}

		if (((com.valrotra.xbrl.validator.dao.Context2)contexts.get(contexts.size() - 1)).getDepth() - ((ArcroleRef)refs.get(refs.size() - 1)).getLine() != contexts.size()) {
			ErrorModel.addErrorCode("fris_2.1.10", errors, "context");
		}

		if (((Unit)units.get(units.size() - 1)).getLine() - ((com.valrotra.xbrl.validator.dao.Context2)contexts.get(contexts.size() - 1)).getDepth() != units.size()) {
			ErrorModel.addErrorCode("fris_2.1.10", errors, "unit");
		}
		
		if(((Fact2)tuples.get(0)).getLineNumber() > ((Fact2)factsall.get(0)).getLineNumber()&&((Fact2)tuples.get(tuples.size()-1)).getLineNumber() > ((Fact2)factsall.get(factsall.size()-1)).getLineNumber() && ((Fact2)tuples.get(tuples.size() - 1)).getLineNumber() - ((Fact2)tuples.get(0)).getLineNumber() != tuples.size()+ factsall.size()) {
			ErrorModel.addErrorCode("fris_2.1.10", errors, "facts");
		}
		
		logger.log(Level.INFO,"Exiting chkSequenceOfElement method of FRISValidator...");
	}

	/**
	 * For each schemaRef matched to a schema, compares every prefix the schema declares (except
	 * targetNamespace) with the prefix the instance uses for the same namespace URI and reports
	 * fris_2.1.6 on a mismatch; namespaces the instance does not declare are skipped.
	 */
	private void checkNamespacePrefix() {
		logger.log(Level.INFO,"Entering chkNameSapcePrefix method of FRISValidator...");
		List refs = instanceDocument.getSections();
		List schemaDocument = dao.getArrSchemaDocument();
		Elements schemaref = null;
		TreeMap errors = null;
		
		errors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);

		for (int i = 0; i < refs.size(); i++) {
			for (int j = 0; j < schemaDocument.size(); j++) {
				if (((ArcroleRef)refs.get(i)).getHref().endsWith(((Report) schemaDocument.get(j)).getName())) {
					schemaref = ((Report) schemaDocument.get(j)).getStructure();
					for (int k = 0; k < schemaref.getReferences().size(); k++) {
						if(!((String)schemaref.getElements().get(k)).equalsIgnoreCase("targetNamespace")){
							if (instanceDocument.getIndex().containsKey(schemaref.getReferences().get(k))) {
								String instancePrefix = (String) instanceDocument.getIndex().get(schemaref.getReferences().get(k));
								String schemaPrefix = (String) schemaref.getElements().get(k);
								// Pairs involving xmlns:xbrli or the default xmlns are exempt.
								// Example: schema xmlns:abc and instance xmlns:def for one URI
								// report "xmlns:def is different from schema prefix xmlns:abc".
								if (!instancePrefix.equals("xmlns:xbrli") && !schemaPrefix.equals("xmlns:xbrli") && !instancePrefix.equals("xmlns") && !schemaPrefix.equals("xmlns")) {
									if (!instancePrefix.equals(schemaPrefix)) {
										ErrorModel.addErrorCode("fris_2.1.6", errors, (String) instanceDocument.getIndex().get(schemaref.getReferences().get(k)) + " is different from schema prefix " + (String) schemaref.getElements().get(k));
										
									}
								}
							}
						}
					}

				}
			}
		}
		logger.log(Level.INFO,"Exiting chkNameSapcePrefix method of FRISValidator...");
	}


	/**
	 * Returns 1 when the names in getFilters, read from index 1, break the order schemaRef,
	 * context, unit, footNoteLink, and 0 otherwise. Matching is by suffix, so xbrli:context
	 * counts; xbrl, #text and #comment entries are ignored.
	 */
	private int checkDocumentContentModel(){
		logger.log(Level.INFO,"Entering chkDocumentContentModel method of FRISValidator...");
		List filters=instanceDocument.getFilters();
		List temp = new ArrayList();
		List elements = new ArrayList();
		elements.add("schemaRef");
		elements.add("context");
		elements.add("unit");
		elements.add("footNoteLink");
		int start=1;
		int error=0;
		int k=0;
		boolean unitFound=false;
		// This pre-scan lets a document with no unit at all pass the unit step below.
		for(int j=start;j<filters.size();j++){
			if(((String)filters.get(j)).endsWith("unit")){
				unitFound=true;
			}
		}
		
		// start carries over between groups, so each expected element is searched from just past
		// the previous group's last match.
		for(k=0;k<elements.size();k++){
			int count=0;
			for(int j=start;j<filters.size();j++){
				
				if((((String)filters.get(j)).equals("xbrl"))||(((String)filters.get(j)).equals("#text"))||(((String)filters.get(j)).equals("#comment"))){
					continue;
				}
				if(((String)filters.get(j)).endsWith((String) elements.get(k))){
					start=j+1;
					count++;
				}else{
					// The first non-matching name after a run ends the group and is stored in
					// temp; seeing a stored name again means an earlier group's element reappears
					// later. Example: schemaRef, context, unit, context stores context and then
					// unit, then finds context after the unit run and returns 1.
					if(count>=1){
						if(temp.contains(filters.get(j))){
							error=1;
							logger.log(Level.INFO,"Exiting chkDocumentContentModel method of FRISValidator...");
							return error;
							
						}else{
							temp.add((String)filters.get(j));
							break;
						}
					}else if(k==2 && !unitFound){
						break;
					}else if(k==3){
						continue;
					}
					
					else{
						error=1;
						logger.log(Level.INFO,"Exiting chkDocumentContentModel method of FRISValidator...");
						return error;
					}
				}
				
			}
		}
		
		logger.log(Level.INFO,"Exiting chkDocumentContentModel method of FRISValidator...");
		return error;
	}

}
