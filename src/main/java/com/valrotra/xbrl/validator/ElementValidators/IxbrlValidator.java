package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ContextRef;
import com.valrotra.xbrl.validator.dao.ItemGroup;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.DocumentInfo;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.datamodel.XhtmlChecker;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Iterator;
import java.util.Set;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 
 * 
 * This class is for validating XHTML and Inline Extensible Business Reporting
 * Language documents. It runs XQuery queries through Saxon against the
 * documents
 * 
 */
public class IxbrlValidator {

	/**
	 * Shared class logger; nearly every method logs its entry and exit at INFO, so with INFO
	 * enabled each check, and each helper call made per fact or per element, writes two log lines.
	 */
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	/**
	 * Holds the DocumentInfo facts built by loadIxbrlFacts. checkDuplicateItem reads the same list
	 * back through getItems, so loadIxbrlFacts must call setItems before it compares any fact.
	 */
	ItemGroup factStore = new ItemGroup();
	/**
	 * Filled by readUnitData with each in-scope namespace URI mapped to the prefix name Saxon
	 * shows for that namespace node; a URI met again replaces the earlier prefix.
	 */
	private HashMap cache = new HashMap<>();
	/**
	 * Receives one ContextRef per xbrli:context each time readContextData runs, keyed by the
	 * context id; nothing clears it, so a second call on the same instance lists every context
	 * twice.
	 */
	private List contextDataList = new ArrayList<>();
	/**
	 * Prefixes found on context and unit element names, their attribute and child names, and
	 * measure values, taken as the text before the first colon; being a set, each prefix is kept
	 * once.
	 */
	private HashSet prefixes = new HashSet<>();
	/**
	 * Set by each validate method from XQueryConnection before the expression is created from it;
	 * loadXQItem obtains its own connection separately.
	 */
	private SaxonXQConnection connection = null;
	/**
	 * Static, so one bound expression is shared by every instance. Each validate method replaces
	 * it and startIxbrlValidation sets it to null afterwards, so any check called outside a
	 * validate run finds no bound document.
	 */
	private static SaxonXQExpression expression = null;
	// Pattern of the values accepted by each ixt transformation format
	private static final Map datePatterns = new HashMap<>();

	static {
		// Keys are format attribute values exactly as written in the document and values are
		// regular expressions that must match the whole value. Day, month and year are capturing
		// groups in the order each format writes them, and validateDatePattern reads them by group
		// number; the optional (19|20) century group is nested inside the year group and takes the
		// next number. Example: '5.11.2021' under ixt:datedoteu gives group 1 '5', group 2 '11'
		// and group 3 '2021'.
		datePatterns.put("ixt:datedoteu", "(0?[1-9]|[12][0-9]|3[01]).(0?[1-9]|1[012]).((19|20)?\\d\\d)");
		// The US dotted form swaps the first two groups, so group 1 is the month and group 2 the
		// day; validateDatePattern reads them in that order for the US formats.
		datePatterns.put("ixt:datedotus", "(0?[1-9]|1[012]).(0?[1-9]|[12][0-9]|3[01]).((19|20)?\\d\\d)");
		datePatterns.put("ixt:datelonguk",
				"(0?[1-9]|[12][0-9]|3[01]) (January|February|March|April|May|June|July|August|September|October|November|December) ((19|20)?\\d\\d)");
		// The comma is followed directly by the year group with no space allowed, so 'March
		// 5,2021' matches this pattern while 'March 5, 2021' does not.
		datePatterns.put("ixt:datelongus",
				"(January|February|March|April|May|June|July|August|September|October|November|December) (0?[1-9]|[12][0-9]|3[01]),((19|20)?\\d\\d)");
		datePatterns.put("ixt:dateshortuk",
				"(0?[1-9]|[12][0-9]|3[01]) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ((19|20)?\\d\\d)");
		datePatterns.put("ixt:dateshortus",
				"(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) (0?[1-9]|[12][0-9]|3[01]),((19|20)?\\d\\d)");
		datePatterns.put("ixt:dateslasheu", "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)?\\d\\d)");
		datePatterns.put("ixt:dateslashus", "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)?\\d\\d)");
		// The day-month and month-day formats have no year group, so validateDatePattern leaves
		// the year at -1 for them and applies its no-year February rule.
		datePatterns.put("ixt:datelongdaymonthuk",
				"(0?[1-9]|[12][0-9]|3[01]) (January|February|March|April|May|June|July|August|September|October|November|December)");
		datePatterns.put("ixt:datelongmonthdayus",
				"(January|February|March|April|May|June|July|August|September|October|November|December) ([12][0-9]|3[01]|0?[1-9])");
		datePatterns.put("ixt:dateshortdaymonthuk", "(0?[1-9]|[12][0-9]|3[01]) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)");
		datePatterns.put("ixt:dateshortmonthdayus", "(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ([12][0-9]|3[01]|0?[1-9])");
		datePatterns.put("ixt:dateslashdaymontheu", "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])");
		datePatterns.put("ixt:dateslashmonthdayus", "(0?[1-9]|1[012])/([12][0-9]|3[01]|0?[1-9])");
		// Year-first formats: group 1 is the year, group 2 its optional century and group 3 the
		// month, which is why validateDatePattern reads the month from group 3 for these two.
		datePatterns.put("ixt:datelongyearmonth",
				"((19|20)?\\d\\d) (January|February|March|April|May|June|July|August|September|October|November|December)");
		datePatterns.put("ixt:dateshortyearmonth", "((19|20)?\\d\\d) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)");
		datePatterns.put("ixt:datelongmonthyear",
				"(January|February|March|April|May|June|July|August|September|October|November|December) ((19|20)?\\d\\d)");
		datePatterns.put("ixt:dateshortmonthyear", "(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ((19|20)?\\d\\d)");
		// Numeric formats are matched against the whole trimmed value by validateValue. This one
		// allows up to nine digits with an optional comma and exactly two decimals, e.g.
		// '1234,56'; every part is optional, so an empty value also matches.
		datePatterns.put("ixt:numcomma", "\\d{0,9}(\\,\\d{2}){0,1}");
		// Comma-separated groups of up to three digits, then an optional dot with one or two
		// decimals, e.g. '1,234.5'; validateValue additionally rejects any comma-separated piece
		// after the first that is shorter than two characters.
		datePatterns.put("ixt:numcommadot", "(\\d{0,3}\\,)*\\d{1,3}(\\.\\d{1,2}){0,1}");
		// Accepts only a single hyphen as the whole value.
		datePatterns.put("ixt:numdash", "\\-");
		// Dot-separated thousands with an optional comma and exactly two decimals, e.g.
		// '1.234,56'; validateValue applies the same piece-length rule to the dot-separated parts.
		datePatterns.put("ixt:numdotcomma", "(\\d{0,3}\\.)*\\d{1,3}(\\,\\d{2}){0,1}");
		// Space-separated thousands; the two space formats differ only in the decimal mark, and
		// validateValue checks the space-separated pieces after the first for a minimum length of
		// two.
		datePatterns.put("ixt:numspacecomma", "(\\d{0,3} )*\\d{1,3}(\\,\\d{2}){0,1}");
		datePatterns.put("ixt:numspacedot", "(\\d{0,3} )*\\d{1,3}(\\.\\d{2}){0,1}");
	}
	
	/**
	 * Runs the XHTML pass: the alignment and inline-nesting queries in validateXhtml on a fresh
	 * instance, then XhtmlChecker.validate on the same document and DAO, both writing into
	 * errorMap. The time is printed in whole seconds because the millisecond difference is divided
	 * by 1000 as a long, so a 1.9 second run prints 1.
	 */
	public static void startXhtmlValidation(String xhtmlDoc, LocalDAO instanceDao, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering startXHTMLValidation,  of XHTMLValidator.");
		IxbrlValidator xhtmlValidatorObj = new IxbrlValidator();
		long start = System.currentTimeMillis();
		xhtmlValidatorObj.validateXhtml(xhtmlDoc, errorMap);
		XhtmlChecker.validate(xhtmlDoc, instanceDao, errorMap);
		System.out.println("Time Taken iXBRL : " + (System.currentTimeMillis() - start) / 1000);
		printMemoryUsage();
	    // A request for garbage collection after the run; the JVM is free to ignore it.
	    System.gc();
		logger.log(Level.INFO, "Exiting startXHTMLValidation,  of XHTMLValidator.");
	}
	
	/**
	 * Runs the IXBRL pass on a fresh instance. When the DAO's isCHKFRIS flag is set, dummyMap is
	 * handed on as the second error map, which lets loadIxbrlFacts record unused-unit findings
	 * there; otherwise that map is null inside the pass and those findings are skipped.
	 */
	public static void startIxbrlValidation(String ixbrlDoc, LocalDAO instanceDao, TreeMap errorMap, TreeMap dummyMap) {
		logger.log(Level.INFO, "Entering startIXBRLValidation,  of XHTMLValidator.");
		// The schema documents supply the concept lists that getItemType and getTupleSequence
		// search by local name.
		List schemaDocuments = instanceDao.getArrSchemaDocument();
		IxbrlValidator ixbrlValidatorObj = new IxbrlValidator();
		long start = System.currentTimeMillis();
		if(instanceDao.isCHKFRIS()){
			ixbrlValidatorObj.validateIxbrl(ixbrlDoc, errorMap, dummyMap, schemaDocuments, instanceDao);
		}else{
			ixbrlValidatorObj.validateIxbrl(ixbrlDoc, errorMap, schemaDocuments, instanceDao);
		}
		// Clearing the static field drops the class's reference to the bound document once all
		// checks have run.
		expression = null;
		System.out.println("Time Taken iXBRL : " + (System.currentTimeMillis() - start) / 1000);
		printMemoryUsage();
	    System.gc();
		logger.log(Level.INFO, "Exiting startIXBRLValidation,  of XHTMLValidator.");	}
	
	/**
	 * Prints the document argument, binds the parsed document to $cdocs on a new static expression
	 * and runs the two XHTML query checks. Any exception thrown while connecting, binding or
	 * querying is caught and logged here, and ends this pass without further entries.
	 */
	private void validateXhtml(String xhtmlDoc, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering validateXHTML,  of XHTMLValidator.");
		System.out.println("From xhtml method : " + xhtmlDoc);
		try {
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			XQItem xqItem = loadXQItem(xhtmlDoc);

			expression = (SaxonXQExpression) connection.createExpression();
			// Every query in this class declares 'declare variable $cdocs external', and this
			// binding supplies its value; the QName has no namespace, matching the unprefixed
			// declaration.
			expression.bindItem(new QName("cdocs"), xqItem);

			// Both checks read the static expression, so they must stay after the bind above.
			checkAlign(errorMap);
			checkInlineTags(errorMap);
		} catch (Exception ex) {
			logger.log(Level.ERROR, "Error in validateXHTML method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateXHTML,  of XHTMLValidator.");
	}

	/**
	 * Variant used when the FRIS flag is off: factErrorMap stays null, so loadIxbrlFacts skips the
	 * unused-unit check. Apart from that and the logging in its catch block it runs the same
	 * checks in the same order as the five-argument overload, so a change to the list has to be
	 * made in both.
	 */
	private void validateIxbrl(String ixbrlDoc, TreeMap errorMap, List schemaDocuments, LocalDAO dao) {
		logger.log(Level.INFO, "Entering validateIXBRL,  of XHTMLValidator.");
		connection = (SaxonXQConnection) XQueryConnection.getConnection();
		XQItem xqItem = null;
		TreeMap factErrorMap = null;
		
		// Loading happens outside the try; a failure there is handled only by loadXQItem's own
		// catch blocks, which return a null item.
		xqItem = loadXQItem(ixbrlDoc);
		try {
			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), xqItem);
			// Facts are read and compared inside the same try as the bind, so an XQException from
			// creating or binding the expression also skips fact loading; the query checks below
			// still run.
			loadIxbrlFacts(errorMap, factErrorMap, ixbrlDoc);
		} catch (XQException e) {
			e.printStackTrace();
		}

		// From here each check runs its own query against the bound expression and catches its own
		// XQException, so one failing query does not stop the rest. Some rules are checked more
		// than once under different codes: an element whose footnoteRefs matches no footnoteID is
		// reported by findUnmatchedFootnoteRefs, checkFootnoteRefs2, checkOrphanFootnoteRefs and
		// checkFootnoteRefs alike.
		checkIxExcludeElements(errorMap);
		checkFootnotesHaveId(errorMap);
		checkDuplicateFootnoteIds(errorMap);
		checkDuplicateIds3(errorMap);
		checkFootnoteLang(errorMap);
		checkFractionAttributes(errorMap);
		checkFractionNumeratorDenominator(errorMap);
		checkIXBRL_6_1_1_3(errorMap);
		checkIXBRL_6_1_1_4(errorMap);
		checkIXBRL_6_1_1_5(errorMap);
		checkIXBRL_6_1_2_1(errorMap);
		checkIXBRL_6_1_2_2(errorMap);
		checkIXBRL_6_1_2_3(errorMap);
		checkIXBRL_6_1_2_4(errorMap);
		checkIXBRL_6_1_2_5(errorMap);
		checkIXBRL_6_1_2_7(errorMap);
		checkIXBRL_6_1_2_8(errorMap);
		findDuplicateFractionIds(errorMap);
		findUnmatchedFootnoteRefs(errorMap);
		findHeaderOutsideHead(errorMap);
		findHeaderWithoutHiddenChild(errorMap);
		findHeaderWithoutResourcesChild(errorMap);
		checkHeaderParentPlacement(errorMap);
		checkHeaderPresent(errorMap);
		findHiddenOutsideHeader(errorMap);
		findNonFractionMissingAttributes(errorMap);
		findNonFractionMissingPrecision(errorMap);
		findNonFractionXbrliAttributes(errorMap);
		findNonFractionSignMismatch(errorMap);
		findTupleRefMismatch(errorMap);
		findContextRefMismatch(errorMap);
		checkUnitRefs(errorMap);
		checkFormatValues(errorMap);
		checkNegativeValueWithoutFormat(errorMap);
		checkDuplicateIds2(errorMap);
		checkFootnoteRefs2(errorMap);
		checkNonNumericNameContext(errorMap);
		checkNonNumericXbrliPrefix(errorMap);
		checkTupleRefs(errorMap);
		checkNonNumericContextRefs(errorMap);
		checkNonNumericFormats(errorMap);
		checkDuplicateNonNumericIds(errorMap);
		checkOrphanFootnoteRefs(errorMap);
		checkReferencesOutsideHeader(errorMap);
		checkReferencesMatchingXbrliTags(errorMap);
		checkMultipleSchemaRefs(errorMap);
		checkDuplicateReferencesIds(errorMap);
		checkReferencesPresent(errorMap);
		checkDuplicateReferences(errorMap);
		checkResourcesOutsideHeader(errorMap);
		checkResourcesPresent(errorMap);
		checkDuplicateContextIds(errorMap);
		checkDuplicateUnitIds(errorMap);
		checkTupleNameAttribute(errorMap);
		checkTupleContent(errorMap);
		checkTupleXbrliAttributes(errorMap);
		checkTupleRefOrder(errorMap);
		checkDuplicateTupleIds(errorMap);
		checkFootnoteRefs(errorMap);
		checkDuplicateIds(errorMap);
		checkTupleEmptyContent(errorMap);
		checkNilTupleContent(errorMap);
		checkNestedTuples(errorMap);
		checkUnmatchedTupleRefs(errorMap);
		checkLowercaseAttributeNames(errorMap);
		checkDefaultNamespace(errorMap);
		checkValueWithFormatAttr(errorMap);
		checkFactId(errorMap);
		checkXsiNilElements(errorMap);
		// The two schema-driven checks need the concept lists from schemaDocuments; they run after
		// every query-only check.
		checkFormatAttrForDateType(errorMap, schemaDocuments);
		checkTupleOrder(errorMap, schemaDocuments);
		// Works from the DAO's parsed instance document rather than the bound query document, and
		// writes into the error map it obtains from ErrorModel, not into errorMap.
		reportUndefinedPrefixes(dao);
		logger.log(Level.INFO, "Exiting validateIXBRL,  of XHTMLValidator.");

	}
	
	/**
	 * Variant used when the FRIS flag is set: factErrorMap receives the unused-unit findings from
	 * loadIxbrlFacts. The check list below must stay identical to the one in the four-argument
	 * overload.
	 */
	private void validateIxbrl(String ixbrlDoc, TreeMap errorMap, TreeMap factErrorMap, List schemaDocuments, LocalDAO dao) {
		logger.log(Level.INFO, "Entering validateIXBRL,  of XHTMLValidator.");
		connection = (SaxonXQConnection) XQueryConnection.getConnection();
		XQItem xqItem = null;
		
		xqItem = loadXQItem(ixbrlDoc);
		try {
			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), xqItem);
			// Fact loading needs the expression bound just above, since its queries and
			// readUnitData all run through it.
			loadIxbrlFacts(errorMap, factErrorMap, ixbrlDoc);
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in validateIXBRL method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		checkIxExcludeElements(errorMap);
		checkFootnotesHaveId(errorMap);
		checkDuplicateFootnoteIds(errorMap);
		checkDuplicateIds3(errorMap);
		checkFootnoteLang(errorMap);
		checkFractionAttributes(errorMap);
		checkFractionNumeratorDenominator(errorMap);
		checkIXBRL_6_1_1_3(errorMap);
		checkIXBRL_6_1_1_4(errorMap);
		checkIXBRL_6_1_1_5(errorMap);
		checkIXBRL_6_1_2_1(errorMap);
		checkIXBRL_6_1_2_2(errorMap);
		checkIXBRL_6_1_2_3(errorMap);
		checkIXBRL_6_1_2_4(errorMap);
		checkIXBRL_6_1_2_5(errorMap);
		checkIXBRL_6_1_2_7(errorMap);
		checkIXBRL_6_1_2_8(errorMap);
		findDuplicateFractionIds(errorMap);
		findUnmatchedFootnoteRefs(errorMap);
		findHeaderOutsideHead(errorMap);
		findHeaderWithoutHiddenChild(errorMap);
		findHeaderWithoutResourcesChild(errorMap);
		checkHeaderParentPlacement(errorMap);
		checkHeaderPresent(errorMap);
		findHiddenOutsideHeader(errorMap);
		findNonFractionMissingAttributes(errorMap);
		findNonFractionMissingPrecision(errorMap);
		findNonFractionXbrliAttributes(errorMap);
		findNonFractionSignMismatch(errorMap);
		findTupleRefMismatch(errorMap);
		findContextRefMismatch(errorMap);
		checkUnitRefs(errorMap);
		checkFormatValues(errorMap);
		checkNegativeValueWithoutFormat(errorMap);
		checkDuplicateIds2(errorMap);
		checkFootnoteRefs2(errorMap);
		checkNonNumericNameContext(errorMap);
		checkNonNumericXbrliPrefix(errorMap);
		checkTupleRefs(errorMap);
		checkNonNumericContextRefs(errorMap);
		checkNonNumericFormats(errorMap);
		checkDuplicateNonNumericIds(errorMap);
		checkOrphanFootnoteRefs(errorMap);
		checkReferencesOutsideHeader(errorMap);
		checkReferencesMatchingXbrliTags(errorMap);
		checkMultipleSchemaRefs(errorMap);
		checkDuplicateReferencesIds(errorMap);
		checkReferencesPresent(errorMap);
		checkDuplicateReferences(errorMap);
		checkResourcesOutsideHeader(errorMap);
		checkResourcesPresent(errorMap);
		checkDuplicateContextIds(errorMap);
		checkDuplicateUnitIds(errorMap);
		checkTupleNameAttribute(errorMap);
		checkTupleContent(errorMap);
		checkTupleXbrliAttributes(errorMap);
		checkTupleRefOrder(errorMap);
		checkDuplicateTupleIds(errorMap);
		checkFootnoteRefs(errorMap);
		checkDuplicateIds(errorMap);
		checkTupleEmptyContent(errorMap);
		checkNilTupleContent(errorMap);
		checkNestedTuples(errorMap);
		checkUnmatchedTupleRefs(errorMap);
		checkLowercaseAttributeNames(errorMap);
		checkDefaultNamespace(errorMap);
		checkValueWithFormatAttr(errorMap);
		checkFactId(errorMap);
		checkXsiNilElements(errorMap);
		checkFormatAttrForDateType(errorMap, schemaDocuments);
		checkTupleOrder(errorMap, schemaDocuments);
		reportUndefinedPrefixes(dao);
		logger.log(Level.INFO, "Exiting validateIXBRL,  of XHTMLValidator.");

	}

	/**
	 * Registers the 'IXBRL' error type and a file entry under the instance document's HTML-escaped
	 * name, then writes Undefined_Prefix entries into that entry. For each context, getDimension
	 * fills dimensionValue with qualified names; the text before the first colon is the prefix,
	 * which must appear as 'xmlns:'+prefix among the values of the document index. Example:
	 * 'abc:Region' passes only if the index holds the value 'xmlns:abc'; a value with no colon is
	 * taken whole as its prefix.
	 */
	private void reportUndefinedPrefixes(LocalDAO instanceDao) {
		HashMap fileMap = ErrorModel.addErrorType("IXBRL", instanceDao.getErrorDetail());
		// This local errorMap is the map returned by ErrorModel.addFile and shadows nothing of the
		// caller's; entries added below go there.
		TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDao.getInstanceDocument().getName()), fileMap);
		List lstContext = instanceDao.getInstanceDocument().getItems();
		for (int iStrs = 0; iStrs < lstContext.size(); iStrs++) {
			// The lists are created per context, so dimension values never carry over from one
			// context to the next.
			List dimensionValue = new ArrayList();			
			ArrayList dimensionNameList = new ArrayList();
			ArrayList memberValueList = new ArrayList();			
			((Context2)lstContext.get(iStrs)).getDimension(((Context2)lstContext.get(iStrs)).getScenario(), ((Context2)lstContext.get(iStrs)).getEntity(), dimensionValue, dimensionNameList, memberValueList);
			for(int x = 0; x < dimensionValue.size(); x++){
				if(!instanceDao.getInstanceDocument().getIndex().containsValue("xmlns:"+((String)dimensionValue.get(x)).split(":")[0])){
					// The detail is 'contextId - prefix' followed by '!!' and the context's depth
					// value in the position other entries use for a line number.
					ErrorModel.addErrorCode("Undefined_Prefix", errorMap, ((Context2)lstContext.get(iStrs)).getContextId() + " - " + ((String)dimensionValue.get(x)).split(":")[0]+"!!"+((Context2)lstContext.get(iStrs)).getDepth());
				}
			}
			
		}
		
	}

	/**
	 * Checks that children of span elements whose concept has a date type carry one of the eight
	 * full day-month-year formats. For each child it reads the 'name' and 'format' attribute
	 * values, looks the type up through getItemType, and reports IXBRL_FormatMissing when the type
	 * contains 'dateItemType' and the format is missing or not one of those eight, compared
	 * without regard to case. The entry names the span and its line, not the child.
	 */
	private void checkFormatAttrForDateType(TreeMap errorMap, List schemaDocuments) {
		logger.log(Level.INFO, "Entering checkFormatAttrForDateType,  of XHTMLValidator.");
		XQueries.class.getClassLoader();
		try {
			
			XQResultSequence sequence = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ "let $span :=  $cdocs//*[name()='span'] \n"
							+ "return $span");
			while (sequence.next()) {
				NodeInfo pointer = (NodeInfo) ((SaxonXQItem) sequence.getItem()).getSaxonItem();
				String format = null;
				String name = null;
				// Only direct children of each span are examined; a fact nested deeper inside the
				// span is not seen by this loop.
				AxisIterator childIterator = pointer.iterateAxis(Axis.CHILD);
				while (childIterator.moveNext()) {
					AxisIterator attrIterator = ((NodeInfo) childIterator.current()).iterateAxis(Axis.ATTRIBUTE);
					while (attrIterator.moveNext()) {
						NodeInfo n = (NodeInfo) attrIterator.current();
						// Substring match on the display name, so any attribute whose name
						// contains 'name' is taken; the last such attribute in axis order supplies
						// the value.
						if(n.getDisplayName().contains("name")){
							name = n.getStringValue();
						}
						if(n.getDisplayName().contains("format")){
							format = n.getStringValue();
						}
					}
					if(name != null){
						// A null type means no schema document lists the concept, and such
						// elements are skipped without an entry.
						String type = getItemType(name, schemaDocuments);
						if(type != null && type.contains("dateItemType")){
							if(format == null){
								ErrorModel.addErrorCode("IXBRL_FormatMissing", errorMap, pointer.getDisplayName()+"  Item Name : "+name+ "  Type : "+type+"  Format : " +format+"!!"+pointer.getLineNumber());
							}else if(!format.equalsIgnoreCase("ixt:datedoteu") && !format.equalsIgnoreCase("ixt:datedotus") && !format.equalsIgnoreCase("ixt:datelonguk") && !format.equalsIgnoreCase("ixt:datelongus") && !format.equalsIgnoreCase("ixt:dateshortuk") && !format.equalsIgnoreCase("ixt:dateshortus") && !format.equalsIgnoreCase("ixt:dateslasheu") && !format.equalsIgnoreCase("ixt:dateslashus")){
								ErrorModel.addErrorCode("IXBRL_FormatMissing", errorMap, pointer.getDisplayName()+"  Item Name : "+name+ "  Type : "+type+"  Format : " +format+"!!"+pointer.getLineNumber());
							}
						}
					}
				}
			}
		} catch (XQException ex) {
			logger.log(Level.ERROR, "Error in checkFormatAttrForDateType method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkFormatAttrForDateType,  of XHTMLValidator.");

	}

	/**
	 * Returns the label of the first concept, searching schema documents in list order, that
	 * equals a probe Concept carrying only the local part of name; matching therefore goes through
	 * Concept's equals. For 'ns:StartDate' the probe's name2 is 'StartDate'; a name without a
	 * colon is used whole, because indexOf gives -1 and the substring then starts at 0. Returns
	 * null when no document holds the concept.
	 */
	private String getItemType(String name, List schemaDocuments) {
		logger.log(Level.INFO, "Entering getItemType method of XHTMLValidator.");
		List lstStrs;		
		Concept concept;
		for (int str = 0; str < schemaDocuments.size(); str++) {
			lstStrs = ((Report)schemaDocuments.get(str)).getFootnotes();
			concept = new Concept();
    		concept.setName2(name.substring(name.indexOf(':')+1));
    		if(lstStrs.contains(concept)){
    			int index = lstStrs.indexOf(concept);
    			logger.log(Level.INFO, "Exiting getItemType method of XHTMLValidator.");
    			// The returned label is what checkFormatAttrForDateType treats as the type name
    			// and searches for 'dateItemType'.
    			return ((Concept)lstStrs.get(index)).getLabel();    			
    		} 
    	}
		logger.log(Level.INFO, "Exiting getItemType method of XHTMLValidator.");
		return null;
	}

	/**
	 * Reports xhtml_1_2 for each table whose parent element is not a div, e.g. a table placed
	 * directly in body or in a td.
	 */
	private void checkXhtml12(TreeMap errorMap) {
		logger.log(Level.INFO, "Entering condition_1_2 method of XHTMLValidator.");
		XQueries.class.getClassLoader();
		try {
			XQResultSequence sequence = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ "let $table :=  $cdocs//*[name()='table'] \n"
							+ "let $temp := $table[(parent::*[not(name()='div')])] \n"
							+ "return $temp");
			while (sequence.next()) {
				NodeInfo pointer = (NodeInfo) ((SaxonXQItem) sequence.getItem()).getSaxonItem();
				ErrorModel.addErrorCode("xhtml_1_2", errorMap, pointer.getDisplayName()+"!!"+pointer.getLineNumber());
			}
			sequence.close();
		} catch (XQException ex) {
			logger.log(Level.ERROR, "Error in condition_1_2 method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_1_2 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_inline_tags for each h1 to h6, hr or p element whose parent is one of the
	 * inline elements in $inline, e.g. a p placed inside a span.
	 */
	private void checkInlineTags(TreeMap errorMap) {
		logger.log(Level.INFO, "Entering condition_inline_tags method of XHTMLValidator.");
		String location = XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();
		try {
			// The query pairs every block element with each of the 32 inline names and returns the
			// element when its parent's name equals that name; an element has one parent, so each
			// is returned at most once, while the work grows with the number of block elements
			// times 32.
			XQResultSequence sequence = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""+location+"\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $inline :=('a','abbr','acronym','b','basefont','bdo','big','br','cite','code','dfn','em','font','i','img','input','kbd','label','q','s','samp','select','small','span','strike','strong','sub','sup','textarea','tt','u','var') \n"
							+ "let $tag := $cdocs//*[name()='h1' or name()='h2' or name()='h3' or name()='h4' or name()='h5' or name()='h6' or name()='hr' or name()='p']  \n"
							+ "for $i in 1 to count($tag),$j in 1 to count($inline) \n"
							+ "let $temp := $tag[$i][parent::*[name()=$inline[$j]]] \n"
							+ "return $temp");
			while (sequence.next()) {
				NodeInfo pointer = (NodeInfo) ((SaxonXQItem) sequence.getItem()).getSaxonItem();
				ErrorModel.addErrorCode("xhtml_inline_tags", errorMap, pointer.getDisplayName()+"!!"+pointer.getLineNumber());
			}
			sequence.close();
		} catch (XQException ex) {
			logger.log(Level.ERROR, "Error in condition_inline_tags method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_inline_tags method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_align for each p, h, table or div element that carries an align attribute.
	 * Names here are compared through name(), the qualified name as written, so an element written
	 * with a prefix is not matched; the same holds for every name() test in this class.
	 */
	private void checkAlign(TreeMap errorMap) {
		logger.log(Level.INFO, "Entering condition_align method of XHTMLValidator.");
		XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();
		try {
			XQResultSequence sequence = expression
					.executeQuery("declare variable $cdocs external; \n"
									+ " let $p := $cdocs//*[name()='p' or name()='h' or name()='table' or name()='div'] \n"
									+ "return $p[attribute::*[name()='align']] ");
			while (sequence.next()) {
				NodeInfo pointer = (NodeInfo) ((SaxonXQItem) sequence.getItem()).getSaxonItem();
				ErrorModel.addErrorCode("xhtml_align", errorMap, pointer.getDisplayName()+"!!"+pointer.getLineNumber());
			}
			sequence.close();
		} catch (XQException ex) {
			logger.log(Level.ERROR, "Error in condition_align method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_align method of XHTMLValidator.");
	}

	/**
	 * Special condition 24 to check the header and div: the first div of the
	 * body must start with ix:header and the body must end with a div.
	 */
	private void checkHeaderAndDivs(TreeMap hRefMap) {
		// The query returns 'error' when the first div child of body does not start with an
		// ix:header element, or when the last child element of body is not a div. A missing body
		// or div also yields 'error', because the name test on an empty sequence is false and
		// not() turns it true.
		logger.log(Level.INFO, "Entering condition_24 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();
		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $body := $cdocs//*[name()='body']\n"
							+ "let $first_div := $body/child::*[name()='div'][1] \n"
							+ "return if(not($first_div/child::*[1]/name() = 'ix:header')) \n"
							+ "  then('error') \n"
							+ " else( if($body[not(child::*[last()]/name()='div')]) \n"
							+ "then('error') \n" + "else() )");

			// getSequenceAsString(null) serialises the whole result and gives an empty string for
			// an empty one, so any non-empty text marks a failure; the entry then carries no
			// detail or line.
			String exp = rs.getSequenceAsString(null);
			if (exp != null && exp.length() != 0) {

				ErrorModel.addErrorCode("xhtml_24", hRefMap, null);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_24 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_24 method of XHTMLValidator.");
	}

	/**
	 * xhtmlTry method to execute Xquery 18 on the body attributes; the results
	 * are read but not reported.
	 */
	private void checkBodyLinkAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering xhtmlTry method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();
		try {

			// Selects body elements for which the module's contains-word finds 'link', 'vlink',
			// 'scroll' or 'lang' among their lower-cased attribute names.
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n"
							+ "let $img := $cdocs//*[lower-case(name())='body'] \n"
							+ "let $attr := $img[validator:contains-word(attribute::*/lower-case(name()),'link') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'vlink') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'scroll') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'lang') \n"
							+ "] \n" + "return $attr");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in xhtmlTry method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting xhtmlTry method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_1 for each p that is the first child of a table.
	 */
	private void checkTableParagraphs(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_1 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();
		try {

			// child::*[1][name()='p'] keeps a table's first child element only when that element
			// is a p; a p appearing later among the table's children is not returned.
			rs = expression
					.executeQuery("declare variable $cdocs external; let $p := $cdocs//*[name()='table']/child::*[1][name() = 'p'] return $p");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				// Like the other xhtml checks, the entry is the element's display name and Saxon's
				// line number for it, joined by '!!'.
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_1", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_1 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_1 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_2 for each tr that has neither child elements nor text.
	 */
	private void checkEmptyRows(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_2 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();

		try {
			// A tr is returned only when it has no child elements and no text node children; a
			// single text child, whatever it holds, makes the row pass.
			rs = expression
					.executeQuery("declare variable $cdocs external; let $tr := $cdocs//*[name()='tr'] let $error_ele := $tr[(count(child::*)=0 and not(text()))] return $error_ele");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_2", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_2 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_2 method of XHTMLValidator.");

	}

	/**
	 * Reports xhtml_3 for each p that carries attributes.
	 */
	private void checkParagraphAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_3 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();

		try {
			// Any attribute counts, so a p carrying only an id or class is reported as well.
			rs = expression
					.executeQuery("declare variable $cdocs external; let $p := $cdocs//*[name()='p']  let $attr := $p[count(attribute::*)!= 0] return $attr");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_3", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_3 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_3 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_4 for each img without an alt attribute.
	 */
	private void checkImageAlt(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_4 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {

			// Only the absence of an alt attribute is reported; an alt with an empty value passes.
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $img := $cdocs//*[name()='img'] \n"
							+ "return $img[not(attribute::*[name()='alt']) ]");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_4", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_4 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_4 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_5 for each img with border, hspace or align attributes.
	 */

	private void checkImageLayoutAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_5 method of XHTMLValidator.");
		XQResultSequence rs = null;

		XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();
		try {

			// Attribute names are matched exactly and with case, so 'BORDER' written in capitals
			// does not match.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $img := $cdocs//*[name()='img'] \n"
							+ "return $img[attribute::*[name()='border'] or  "
							+ "attribute::*[name()='hspace'] or attribute::*[name()='align']] ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_5", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_5 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting condition_5 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_6 for each u tag.
	 */
	private void checkUnderlineTags(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_6 method of XHTMLValidator.");
		XQResultSequence rs = null;

		XQueries.class.getClassLoader();

		try {

			// Every u element is reported, whatever it contains and wherever it sits.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $u := $cdocs//*[name() = 'u'] \n" + "return $u");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_6", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_6 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_6 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_8 for each ul that contains a br.
	 */
	private void checkListBreaks(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_8 method of XHTMLValidator.");
		XQResultSequence rs = null;

		XQueries.class.getClassLoader();
		try {

			// Both names are lower-cased before comparing, so 'UL' and 'BR' match too; a br at any
			// depth under the list counts, and the ul is returned once however many br elements it
			// holds.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $ul := $cdocs//*[lower-case(name())='ul'] \n"
							+ "let $error_tag := $ul[descendant::*/lower-case(name())='br'] \n"
							+ "return $error_tag");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_8", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_8 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_8 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_10 for each body with presentation attributes.
	 */

	private void checkBodyPresentationAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_10 method of XHTMLValidator.");
		XQResultSequence rs = null;

		String query = XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {
			// Only the body name is lower-cased; the attribute names are compared as written, so
			// 'VLINK' in capitals is not caught. Unlike checkBodyLinkAttributes, plain 'link' is
			// not in this list.
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $body := $cdocs//*[lower-case(name())='body'] \n"
							+ "return $body[attribute::*[name()='vlink'] or  attribute::*[name()='scroll'] or "
							+ "attribute::*[name()='lang'] or attribute::*[name()='topmargin']  or "
							+ "attribute::*[name()='leftmargin']  or attribute::*[name()='marginwidth'] or "
							+ "attribute::*[name()='marginheight']]");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_10", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_10 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_10 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_11 for each a whose target is 'blank'.
	 */
	private void checkTargetBlank(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_11 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {
			// contains-word from the module first keeps a elements with a target attribute; an
			// element is returned when that attribute's value equals the literal 'blank'.
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $a := $cdocs//*[lower-case(name())='a'] \n"
							+ "let $targe_attr := $a[validator:contains-word(attribute::*/name(),'target')] \n "
							+ "for $i in $targe_attr \n"
							+ "return if($i/attribute::*[name() = 'target'] = 'blank')"
							+ "then($i)else()");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_11", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_11 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_11 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_13 for each td with height or width attributes.
	 */
	private void checkCellSizeAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_13 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();

		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $td := $cdocs//*[lower-case(name())='td'] \n"
							+ "for $i in 1 to count($td) \n "
							+ "let $temp := if($td[$i]/attribute::*/name()='height' or "
							+ "$td[$i]/attribute::*/name()='width') \n"
							+ "then $td[$i] else()  return $temp ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_13", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_13 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting condition_13 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_14 for each span holding a strong element with numeric text.
	 */
	private void checkStrongSpans(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_14 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = XQueries.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {

			// For each span and each strong at any depth below it, commas are removed from the
			// strong's text when present and the module's chkDoubleCast is applied; '1,234' is
			// tested as '1234'. The span is returned once per qualifying strong, so a span holding
			// two numeric strong elements gives two entries.
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $span := $cdocs//*[name()='span'] \n"
							+ "let $temp := $span[descendant::*[name()='strong']] \n "
							+ "for $i in $temp,$st in $i/descendant::*[name()='strong'] \n"
							+ "return if(validator:contains-any-of($st/text(),','))"
							+ "then(if(validator:chkDoubleCast($st/replace(text(),',',''))) \n"
							+ "then($i) \n"
							+ " else()) \n"
							+ "else(if(validator:chkDoubleCast($st/text()))"
							+ "then($i)else())");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_14", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_14 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_14 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_19 for each colgroup tag.
	 */
	private void checkColgroupTags(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_19 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();

		try {
			// The name is lower-cased first, so 'COLGROUP' in capitals is reported as well.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'colgroup'] \n"
							+ "return $temp ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_19", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_19 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_19 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_20 for each blockquote tag.
	 */
	private void checkBlockquoteTags(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_20 method of XHTMLValidator.");
		XQResultSequence rs = null;

		XQueries.class.getClassLoader();

		try {
			// Case-insensitive like the colgroup test; every blockquote is reported regardless of
			// content.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'blockquote'] \n"
							+ "return $temp ");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_20", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_20 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_20 method of XHTMLValidator.");
	}

	/**
	 * Condition 25_1: reports xhtml_25 for each ol that carries attributes.
	 */
	private void checkOrderedListAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO,
				"Entering condition_25_1 method of XHTMLValidator.");
		XQResultSequence rs = null;
		XQueries.class.getClassLoader();

		try {
			// Any attribute on an ol is reported, even id; ul elements are reported under the same
			// xhtml_25 code by checkUlAttributes, so the two share one error code.
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'ol'] \n"
							+ "let $attr := $temp[count(attribute::*)!= 0] \n"
							+ "return $attr ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addErrorCode("xhtml_25", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_25_1 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting condition_25_1 method of XHTMLValidator.");
	}

	/**
	 * Validation of the XHTML ul elements which have attributes.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 */
	private void checkUlAttributes(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering condition_25_2 method of XHTMLValidator.");
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			// Same rule and code as checkOrderedListAttributes, applied to ul elements with a
			// case-insensitive name test.
			final String exp1 = "declare variable $cdocs external; \n let $temp := $cdocs//*[lower-case(name()) = 'ul'] \n"
					+ "let $attr := $temp[count(attribute::*)!= 0] \n" + "return $attr ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp1);
			while (xQResultSequence.next()) {
				SaxonXQItem xQItem = (SaxonXQItem) xQResultSequence.getItem();
				NodeInfo nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addErrorCode("xhtml_25", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_25_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_25_2 method of XHTMLValidator.");
	}

	/**
	 * Validation of the HR elements nested in the second DIV whose parent is
	 * neither a DIV nor an ix element.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 */
	private void checkHrAfterDiv(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering condition_9 method of XHTMLValidator.");
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			final String exp1 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $div := $cdocs//*[name()='div'][2] \n" + "let $hr := $div//*[name()='hr'] \n"
					+ "return $hr[parent::*[not(name()='div') and not(contains(name(),'ix:'))]] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp1);
			while (xQResultSequence.next()) {
				SaxonXQItem xQItem = (SaxonXQItem) xQResultSequence.getItem();
				NodeInfo nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addErrorCode("xhtml_9", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_9 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_9 method of XHTMLValidator.");
	}

	/**
	 * Reads the document, marking every line with its number, and validates the
	 * table rows against the position of the closing ix:header tag.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param s_sDocPath
	 *            path of the document to read.
	 * @throws IOException
	 */
	private void checkFileHeader(final TreeMap o_aErrorMap, final String s_sDocPath) throws IOException {
		logger.log(Level.INFO, "Entering condition_7 method of XHTMLValidator.");
		BufferedReader o_aReader = null;
		StringBuffer SB = null;
		// The file is read from disk by path, apart from the bound query document; checkTableRows
		// counts tr elements in the bound document but scans this text, so both must come from the
		// same document for counts and line numbers to agree.
		o_aReader = new BufferedReader(new FileReader(s_sDocPath));
		String s_sLine = null;
		SB = new StringBuffer();
		// Each line is prefixed with the marker "~!<lineNo>^!".
		int lineNo = 0;
		try {
			while ((s_sLine = o_aReader.readLine()) != null) {
				lineNo++;
				// Lines 'a' and 'b' become '~!1^!a~!2^!b'. Line terminators are dropped, so text
				// that continues on the next line sits directly after that line's marker.
				SB.append("~!" + lineNo + "^!");
				SB.append(s_sLine);
			}
		} finally {
			o_aReader.close();
		}
		// checkTableRows queries the static expression for its tr count, so the document must be
		// bound before this method is called.
		checkTableRows(o_aErrorMap, SB.indexOf("</ix:header>", 0), SB);
		logger.log(Level.INFO, "Exiting condition_7 method of XHTMLValidator.");
	}

	/**
	 * Validation of percentage symbol present in a span of the p element.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param pCounter
	 *            offset in SB from which the search starts.
	 * @param SB
	 *            StringBuffer argument SB which holds the file Contents.
	 */
	private void checkPercentInParagraphs(final TreeMap o_aErrorMap, int pCounter, final StringBuffer SB) {
		logger.log(Level.INFO, "Entering condition_16 method of XHTMLValidator.");
		int counter = 0;
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			// Counts p elements with a case-insensitive name test; the count bounds the scan
			// below, which runs count + 1 times.
			final String exp2 = "declare variable $cdocs external; \n" + " let $p := $cdocs//*[lower-case(name()) = 'p'] \n"
					+ "return count($p)";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			// The serialised count is parsed as an int; when the query fails the counter stays 0
			// and the loop still runs once.
			counter = Integer.parseInt(xQResultSequence.getSequenceAsString(null));
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_16 method of XHTMLValidator:", e);
		}

		int counterRows = 0;
		int counterColumns = 0;
		int lineNo = 0;
		int lineNo0 = 0;
		String Tags = null;
		int lineStart = pCounter;
		int lineEnd;
		for (int c = 0; c <= counter; c++) {
			// Finds the next literal '<p>', so a tag with attributes or in capitals is a different
			// string, then the next '^!' after it, which closes the marker of the following line.
			lineNo = SB.indexOf("<p>", lineStart);
			lineEnd = SB.indexOf("^!", lineNo);
			// The next search resumes at that marker, that is, on the following line.
			lineStart = lineEnd;
			if (lineNo != -1 && lineEnd != -1) {
				// Tags runs from '<p>' to just past that '^!', so it holds the rest of the line
				// plus the following line's marker '~!N^!'; when either search fails, Tags keeps
				// the text of the previous pass.
				Tags = SB.substring(lineNo, lineEnd + 2);
			}

			if (Tags.contains("^!") && Tags.contains("~!")) {
				// The number is parsed from the first marker inside Tags.
				counterRows = Integer.parseInt(Tags.substring(Tags.indexOf("~!") + 2, Tags.indexOf("^!")));
			}

			// Only the first '<span>' and the first '</span>' in Tags are compared with the first
			// '%'. Without a span both indexes are -1, and per < -1 is false, so nothing is
			// reported.
			if (Tags.contains("%")) {
				int per = Tags.indexOf("%");
				int spanStart = Tags.indexOf("<span>");
				int spanEnd = Tags.indexOf("</span>");
				if (per >= spanStart && per < spanEnd) {
					ErrorModel.addErrorCode("xhtml_16", o_aErrorMap, "p!!" + counterRows);
				}
			}
		}
		logger.log(Level.INFO, "Exiting condition_16 method of XHTMLValidator.");
	}

	/**
	 * Validation of Words present between tags.
	 *
	 * @param inputString
	 *            String argument.
	 * @return True if the string contains a word character.
	 */
	private boolean containsWordChar(final String inputString) {
		// True when the string holds at least one regex word character, i.e. a letter, digit or
		// underscore; find() looks for a match anywhere in the string.
		logger.log(Level.INFO, "Entering checkbetweentags method of XHTMLValidator.");
		final Pattern pattern = Pattern.compile("(\\w)");
		final Matcher matcher = pattern.matcher(inputString);
		logger.log(Level.INFO, "Exiting checkbetweentags method of XHTMLValidator.");
		return matcher.find();
	}

	/**
	 * Validation of letters present in the string.
	 *
	 * @param inputString
	 *            String argument.
	 * @return True if the string contains a letter.
	 */
	private boolean containsLetter(final String inputString) {
		// Only ASCII letters count: '1.2E5' gives true while '-1,200' gives false.
		// checkDuplicateItem uses this to treat a fact value as text instead of a number.
		logger.log(Level.INFO, "Entering check_ixbrl_tag_reportvalue method of XHTMLValidator.");
		final Pattern pattern = Pattern.compile("[a-zA-Z]");
		final Matcher matcher = pattern.matcher(inputString);
		logger.log(Level.INFO, "Exiting check_ixbrl_tag_reportvalue method of XHTMLValidator.");
		return matcher.find();
	}

	/**
	 * Method to check the content between a 'tr' tag and the following 'td' tag.
	 * If such content is present and doesn't contain a tr element, an ERROR is
	 * reported.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param pCounter
	 *            offset in SB, not used by this check.
	 * @param SB
	 *            StringBuffer argument SB which holds the file Contents.
	 */
	private void checkTableRows(final TreeMap o_aErrorMap, int pCounter, final StringBuffer SB) {
		logger.log(Level.INFO, "Entering condition_12 method of XHTMLValidator.");
		int counter = 0;
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			// The tr count bounds the scan; each pass handles one '<tr>' to '<td>' pair, and the
			// loop also stops once the search offset reaches the end of SB.
			final String exp2 = "declare variable $cdocs external; \n" + " let $tr := $cdocs//*[lower-case(name()) = 'tr'] \n"
					+ "return count($tr)";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			counter = Integer.parseInt(xQResultSequence.getSequenceAsString(null));
			xQResultSequence.close();

		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_12 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		try {
			int counterRows = 0;
			int counterColumns = 0;
			int lineNo = 0;
			int lineNo0 = 0;
			int lineNo1 = 0;
			int lineNo2 = 0;
			int lineNo3 = 0;
			int lineNo4 = 0;
			int lineStart = 0;
			int lineEnd = 0;
			String Tags = null;
			for (int c = 0; c <= counter; c++) {
				if (lineStart >= SB.length()) {
					break;
				}
				// Only the literal '<tr>' and '<td>' strings are found, so tags with attributes
				// are not seen; the '<td>' is searched from one past the '<tr>'.
				lineNo = SB.indexOf("<tr>", lineStart);
				lineNo0 = SB.indexOf("<td>", lineNo + 1);
				lineEnd = lineNo0;
				// The next pass starts one past this '<td>', so each '<td>' closes at most one
				// pair.
				lineStart = lineEnd + 1;
				if (lineNo < SB.length() && lineNo0 < SB.length() && lineNo != -1 && lineNo0 != -1) {
					// Tags is the raw text between '<tr>' and the following '<td>', which may span
					// lines and include their markers; when either tag is missing, Tags keeps its
					// previous value.
					Tags = SB.substring(lineNo + 4, lineNo0);
				}

				// Strip the line marker "~!<lineNo>^!" and remember the line number.
				if (Tags.length() > 6) {
					lineNo1 = Tags.indexOf("~!");
					lineNo2 = Tags.indexOf("^!");
					if (lineNo2 != -1 && lineNo1 != -1) {
						// Example: for Tags 'x  ~!13^!' the marker sits at the end, counterRows
						// becomes 13 and Tags is cut to 'x  '. For '~!13^!x  ' the marker leads,
						// so it is dropped and 'x  ' remains. A Tags of six characters or fewer is
						// left as it is.
						counterRows = Integer.parseInt(Tags.substring(lineNo1 + 2, lineNo2));
						if (lineNo2 + 2 == Tags.length()) {
							Tags = Tags.substring(0, lineNo1);
						}
						if (lineNo1 == 0 && lineNo2 < Tags.length() - 2) {
							Tags = Tags.substring(lineNo2 + 2, Tags.length());
						}
					}
				}

				// Anything left that is longer than one character and does not contain 'tr' is
				// reported. The marker after the stray text belongs to the line that follows it,
				// hence counterRows - 1; before any marker has been read the entry has a blank
				// line number.
				if (Tags.length() > 1 && !(Tags.contains("tr"))) {
					if (counterRows != 0) {
						ErrorModel.addErrorCode("xhtml_12", o_aErrorMap, "tr!!" + (counterRows - 1));
					}
					else {
						ErrorModel.addErrorCode("xhtml_12", o_aErrorMap, "tr!! " + "");
					}
				}

			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in condition_12 method of XHTMLValidator:", e);
		}
		logger.log(Level.INFO, "Exiting condition_12 method of XHTMLValidator.");
	}

	/**
	 * The exclude element is reported when nested in an ix element other than
	 * footnote or nonNumeric.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkIxExcludeElements(final TreeMap o_aErrorMap) {
		// Reports IXBRL_4.1.1 for ix:exclude elements placed inside ix elements where they are not
		// accepted.
		logger.log(Level.INFO, "Entering checkIXBRL_4_1_1 method of XHTMLValidator.");

		try {
			// An ix:footnote or ix:nonNumeric ancestor at any level makes the exclude acceptable
			// and takes precedence; otherwise it is returned when any ancestor is one of the other
			// ix elements listed. An exclude with no ix ancestor is not returned. Example: exclude
			// in nonNumeric in tuple passes, exclude directly in ix:tuple is reported.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $ix_exclude := $cdocs//*[name()='ix:exclude'] \n"
					+ "for $i in 1 to count($ix_exclude) \n"
					+ "let $result := if($ix_exclude[$i]/ancestor::*/name()='ix:footnote' or $ix_exclude[$i]/ancestor::*/name() = 'ix:nonNumeric') \n"
					+ "then() \n"
					+ "else(if($ix_exclude[$i]/ancestor::*/name()='ix:denominator' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:exclude' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:fraction' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:header' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:hidden' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:nonFraction' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:numerator' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:references' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:resources' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:tuple' \n)"
					+ "then($ix_exclude[$i])else()) \n" + "return $result";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_4.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();

		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_4_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_4_1_1 method of XHTMLValidator.");
	}

	/**
	 * The footnote element must have footnoteID attribute
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFootnotesHaveId(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_1 method of XHTMLValidator.");
		try {
			// The attribute must be named exactly 'footnoteID'; a differently cased name does not
			// satisfy it.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $ix_footnote:=$cdocs//*[name() = 'ix:footnote'] \n"
					+ "return $ix_footnote[not(attribute::*[name() = 'footnoteID'])] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_5.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_1 method of XHTMLValidator.");
	}

	/**
	 * The footnoteID attribute of footnote elements must be unique.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkDuplicateFootnoteIds(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_1 method of XHTMLValidator.");
		String idx = null;
		try {
			// Each footnote that has a footnoteID is counted against all footnotes with the same
			// value, and every member of a shared value is returned; two footnotes sharing one
			// value give two entries. Only footnotes take part in this count.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'][attribute::*[name()='footnoteID']] \n"
					+ "let $rest_of_ix_footnote := $cdocs//*[name() = 'ix:footnote'] \n"
					+ "for $i in  $ix_footnote \n"
					+ "let $same_tag := $rest_of_ix_footnote[attribute::*[name()='footnoteID']=$i/attribute::*[name()='footnoteID']] \n"
					+ "return if(count($same_tag)>1) \n" + "then($i) \n" + "else()";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				// 2 is the attribute axis
				AxisIterator attributes = nodeInfo.iterateAxis((byte) 2);

				NodeInfo temp = null;

				while (attributes.moveNext()) {
					temp = (NodeInfo) attributes.current();
					// The value shown is that of the last attribute whose display name contains
					// 'footnoteID'; idx is not reset between nodes, but every returned node
					// carries that attribute.
					if (temp.getDisplayName().contains("footnoteID")) {
						idx = temp.getStringValue();
					}
				}

				ErrorModel.addErrorCode("IXBRL_5.1.2.1", o_aErrorMap,
						nodeInfo.getDisplayName() + "  footnote id : " + idx + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_1 method of XHTMLValidator.");
	}

	/**
	 * The id attribute of footnote element must be unique within the document.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkDuplicateIds3(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_2 method of XHTMLValidator.");
		String idx = null;
		try {
			// Unlike the footnoteID check, a footnote's id is compared with the id of every
			// element in the document, so a footnote sharing its id with a div is reported, while
			// the div itself is not.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'][attribute::*[name()='id']] \n"
					+ "let $rest_of_id := $cdocs//*[attribute::*[name() = 'id']] \n" + "for $i in  $ix_footnote \n"
					+ "let $same_tag := $rest_of_id[attribute::*[name()='id']=$i/attribute::*[name()='id']] \n"
					+ "return if(count($same_tag)>1) \n" + "then($i) \n" + "else()";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				// 2 is the attribute axis
				AxisIterator attributes = nodeInfo.iterateAxis((byte) 2);

				NodeInfo temp = null;

				while (attributes.moveNext()) {
					temp = (NodeInfo) attributes.current();
					// Case-sensitive substring match: any attribute whose display name contains
					// lower-case 'id' is read and the last one in axis order supplies the value,
					// while 'footnoteID' does not match.
					if (temp.getDisplayName().contains("id")) {
						idx = temp.getStringValue();
					}
				}

				ErrorModel.addErrorCode("IXBRL_5.1.2.2", o_aErrorMap,
						nodeInfo.getDisplayName() + " id : " + idx + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_2 method of XHTMLValidator.");
	}

	/**
	 * The footnote element must have xml:lang attribute
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFootnoteLang(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_3 method of XHTMLValidator.");
		try {
			// The attribute must be named exactly 'xml:lang'; a plain 'lang' attribute does not
			// satisfy the test.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'] \n"
					+ "return $ix_footnote[not(attribute::*[name()='xml:lang'])]";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_5.1.2.3", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_3 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_3 method of XHTMLValidator.");
	}

	/**
	 * The Fraction element must have name, unitRef and contextRef attributes
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFractionAttributes(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_1_1 method of XHTMLValidator.");
		try {
			// A fraction lacking any one of the three attributes is returned once, whichever of
			// them are missing.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n"
					+ "return $ix_fraction[not(attribute::*[name()='name'] and attribute::*[name()='unitRef'] and attribute::*[name()='contextRef'])] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_6.1.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_1_1 method of XHTMLValidator.");
	}

	/**
	 * The Fraction element must contain exactly one Denominator and one Numerator
	 * element or have xsi:nil=true attribute.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFractionNumeratorDenominator(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_1_2 method of XHTMLValidator.");
		try {
			// Numerators and denominators are counted among all descendants, not only children, so
			// those of a nested fraction add to the outer fraction's counts. A fraction whose
			// xsi:nil equals 'true' is not reported, whatever it contains.
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n"
					+ "let $temp:= $ix_fraction[not(count(descendant::*[name()='ix:denominator'])=1 and count(descendant::*[name()='ix:numerator'])=1)] \n"
					+ "return $temp[not(attribute::*[name()='xsi:nil']='true')]";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.1.2", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_1_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_1_2 method of XHTMLValidator.");
	}

	private  void checkIXBRL_6_1_1_3(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_3 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $allowed_list := ('ix:numerator','ix:denominator') \n");
			xqString.append("let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("return $ix_fraction/descendant::*[starts-with(name(),'ix:') and not(validator:exactSearchFromList(name(),$allowed_list))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.1.3", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_3 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_1_4(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_4 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();

		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $temp:=$ix_fraction[attribute::*[contains(name(),'xbrli:')]] \n");
			xqString.append("return $temp");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				// Axis code 8 walks the namespace nodes. That loop only prints to standard output;
				// the entry below is added for every returned fraction, whatever the loop finds.
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 8);

				while (enumerator.moveNext()) {
					//Get current namespace node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("xbrli:")){
						String attrVal= attr.getPrefix();
						System.out.println("Prefix :"+attrVal);
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.1.4", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_4 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_4 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_1_5(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_5 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String sign=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $temp := $cdocs//*[attribute::*[name()='sign'] != '-'] \n");
			xqString.append("return $temp");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("sign")){
					sign =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.1.5", errorCodesMap,nodeinfo.getDisplayName()+"  Sign : "+sign+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_5 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_5 method of XHTMLValidator.");
	}
	/**
	 * Reports each ix:fraction whose tupleRef equals no ix:tuple's tupleID, with the value shown.
	 * The '=' between the attribute and the tupleID sequence is true when any one matches; with no
	 * tuples in the document, every fraction carrying a tupleRef is reported.
	 */
	private  void checkIXBRL_6_1_2_1(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_1 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String tupleref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $tuple := $cdocs//*[name() = 'ix:tuple'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $tupleRef :=$Fraction_ele[attribute::*[name() = 'tupleRef']] \n");
			
			xqString.append("return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					// Substring match on the attribute name; tupleref is not reset between nodes,
					// but every returned fraction has a tupleRef, so the shown value is its own.
					if(attr.getDisplayName().contains("tupleRef")){
						tupleref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.1", errorCodesMap,nodeinfo.getDisplayName()+"  tupleRef : "+tupleref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_1 method of XHTMLValidator.");
	}
	/**
	 * Reports fractions whose contextRef equals no id of an element named exactly 'xbrli:context';
	 * contexts written with another prefix are not in the list, so references to them are
	 * reported.
	 */
	private  void checkIXBRL_6_1_2_2(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_2 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String contextref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $context := $cdocs//*[name() = 'xbrli:context'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $contextRef :=$Fraction_ele[attribute::*[name() = 'contextRef']] \n");
			
			xqString.append("return $contextRef[not(attribute::*[name()='contextRef'] = $context/attribute::*[name()='id'])]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("contextRef")){
						contextref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.2", errorCodesMap,nodeinfo.getDisplayName()+"  ContextRef = "+contextref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_2 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_2 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_3(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_3 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String unitref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $unit := $cdocs//*[name() = 'xbrli:unit'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $unitRef :=$Fraction_ele[attribute::*[name() = 'unitRef']] \n");
			
			xqString.append("return $unitRef[not(attribute::*[name()='unitRef'] = $unit/attribute::*[name()='id'])] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("unitRef")){
						unitref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.3", errorCodesMap,nodeinfo.getDisplayName()+"  unitRef : "+unitref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_3 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_4(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_4 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String attrVal=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $denominator := $cdocs//*[name()='ix:denominator'] \n");
			// This list holds the same 24 names that key datePatterns; the literal is repeated in
			// several checks, so a format added or removed in one place must be changed in all of
			// them and in datePatterns.
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			
			// Keeps denominators that have an attribute named 'format' and returns those whose
			// value is not in the list, both tests going through the module's exactSearchFromList.
			xqString.append("let $tag_with_attr := $denominator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("format")){
						attrVal =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.4", errorCodesMap,nodeinfo.getDisplayName()+"  format : "+attrVal+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_4 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_4 method of XHTMLValidator.");
	}
	/**
	 * Reports denominators without a format attribute whose text starts with '-'. text() takes
	 * only the element's own text nodes, so a minus inside a child element is not seen; the detail
	 * shows the element's whole string value.
	 */
	private  void checkIXBRL_6_1_2_5(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_5 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $denominator := $cdocs//*[name() = 'ix:denominator'] \n");
			
			xqString.append("let $not_format:=$denominator[not(attribute::*[name() = 'format'])] \n");
			xqString.append("return $not_format[starts-with(text(),'-')] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.5", errorCodesMap,nodeinfo.getDisplayName()+"  value : "+nodeinfo.getStringValue()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_5 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_5 method of XHTMLValidator.");
	}
	/**
	 * Same rule as the denominator format check, applied to numerators that have a format
	 * attribute; entries carry no format value, only the element name and line.
	 */
	private  void checkIXBRL_6_1_2_7(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_7 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'][attribute::*[name() = 'format']] \n");
			
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			
			xqString.append("let $tag_with_attr := $numerator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.7", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_7 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_7 method of XHTMLValidator.");
	}
	/**
	 * Numerator counterpart of the negative denominator check: a numerator with no format whose
	 * own text starts with '-' is reported under IXBRL_6.1.2.8.
	 */
	private  void checkIXBRL_6_1_2_8(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_8 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'] \n");
			xqString.append("let $not_format:= $numerator[not(attribute::*[name() = 'format'])] \n");
			xqString.append("return $not_format[(starts-with(text(),'-'))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.8", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_8 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_8 method of XHTMLValidator.");
	}
	/**
	 * The query is the same as in checkIXBRL_6_1_2_7, except that numerators are filtered for a
	 * format attribute only through exactSearchFromList; matches are reported under IXBRL_6.1.2.9.
	 */
	private  void checkIXBRL_6_1_2_9(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_9 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'] \n");
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			xqString.append("let $tag_with_attr := $numerator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.9", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_9 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_9 method of XHTMLValidator.");
	}

	/**
	 * Find Duplicate @Id in Fraction in Document
	 * @param resultMap
	 */
	private void findDuplicateFractionIds(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_2_10 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport())
					  .append("declare variable $cdocs external; \n")
					  .append("let $ix_fraction_id := $cdocs//*[name() = 'ix:fraction' and attribute::*[name()='id']] \n") 
					  .append("let $rest_of_the_id := $ix_fraction_id[attribute::*[name()='id']] \n") 
					  .append("for $i in $ix_fraction_id \n")
					  .append("let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n") 
					  .append("return if(count($tag_with_same_id)>1)then($i)else()").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				// The fully qualified name refers to the same ErrorModel class that is imported at
				// the top.
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_6.1.2.10", resultMap, displayName+"!!"+lineNumber);				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_2_10 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_2_10 method of XHTMLValidator.");
		
	}
	private void findUnmatchedFootnoteRefs(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_2_11 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new 
					  StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n") 
					  .append("let $footnote := $cdocs//*[name() = 'ix:footnote'] \n")
					  .append("return $footnoteRefs[not(attribute::*[name()='footnoteRefs'] = $footnote/attribute::*[name()='footnoteID'])] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_6.1.2.11", resultMap,displayName+"!!"+lineNumber);				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_2_11 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_2_11 method of XHTMLValidator.");
		
	}
	/**
	 * Returns the head ancestors of ix:header elements, so the entry names the head element and
	 * its line, not the header; a head holding two headers is returned once, because path results
	 * contain no duplicate nodes.
	 */
	private void findHeaderOutsideHead(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name()='ix:header'] \n") 
					  .append("return $ix_header/ancestor::*[name() = 'head']").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.1", resultMap,displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_1 method of XHTMLValidator.");
		
	}
	
	/**
	 * A header with no ix:hidden child or with two or more is reported; hidden elements below the
	 * direct children do not count.
	 */
	private void findHeaderWithoutHiddenChild(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_2 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		 try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n")                                                                         
					  .append("return $ix_header[not(count(child::*[name()='ix:hidden'])=1)]").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.2", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_2 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_2 method of XHTMLValidator.");
		
	}
	
	private void findHeaderWithoutResourcesChild(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_3 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n")                                                                         
					  .append("return $ix_header[not(count(child::*[name()='ix:resources'])=1)] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.3", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_3 method of XHTMLValidator.");
		
	}
	
	/**
	 * If any ix:header has a parent other than a div, those parents are returned and the style
	 * test is skipped. Otherwise the div parents pass when their lower-cased,
	 * whitespace-normalised style equals 'display:none' or 'display: none'; ' Display:  None '
	 * becomes 'display: none'. The comparison holds if any one div parent matches, and then
	 * nothing is returned. The entry names the parent element, not the header.
	 */
	private void checkHeaderParentPlacement(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_2 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
		  String query= new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  		.append("let $ix_header := $cdocs//*[name()='ix:header'] \n")
				  		.append("return if($ix_header/parent::*[not(name()='div')]) \n")
				  		.append("then($ix_header/parent::*[not(name()='div')]) \n")
				  		.append("else( \n")
				  		.append(" if($ix_header/parent::*[name()='div']/normalize-space(lower-case(data(@style)))='display:none' or $ix_header/parent::*[name()='div']/normalize-space(lower-case(data(@style)))='display: none') \n")
				  		.append("then() \n")
				  		.append("else($ix_header/parent::*[name()='div']) \n")
				  		.append(" ) \n")
				  		.toString();
		
		  result = expression.executeQuery(query);
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();			
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.2", resultMap, displayName+"!!"+lineNumber);
				
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_7_1_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_1 method of XHTMLValidator.");
	
}
	/**
	 * The query returns 'error' only when the document holds no ix:header at all; the entry then
	 * carries no detail or line.
	 */
	private void checkHeaderPresent(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_3 method of XHTMLValidator.");

		XQResultSequence result = null;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n") 
					  .append("return if(count($ix_header)>=1) \n")
					  .append("then() \n")
					  .append("else('error') ").toString());
			if(result.getSequenceAsString(null).equals("error")){
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.3", resultMap, null);
			}
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_3 method of XHTMLValidator.");		
	}
	/**
	 * The entry names the parent of each ix:hidden whose parent is not ix:header, not the hidden
	 * element; the if wrapper returns the same sequence as $temp alone.
	 */
	private void findHiddenOutsideHeader(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_8_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $temp := $cdocs//*[name()='ix:hidden']/parent::*[not(name() = 'ix:header')] \n")
				  .append("return if($temp)then($temp)else()").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_8.1.1", resultMap, displayName+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_8_1_1 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_8_1_1 method of XHTMLValidator.");
		
	}
	
	//Chapter 9 
	private void findNonFractionMissingAttributes(TreeMap resultMap) {
		// An ix:nonFraction lacking name, contextRef or unitRef is returned once, however many of
		// the three are absent.
		logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $nonFraction :=$cdocs//*[name() = 'ix:nonFraction'] \n")
					  .append("return $nonFraction[not(attribute::*[name()='name'] and attribute::*[name()='contextRef'] and attribute::*[name()='unitRef'])] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.1", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_1 method of XHTMLValidator.");
		
	}
/**
 * An xsi:nil attribute with any value, even 'false', exempts the element; otherwise it needs a
 * decimals or a precision attribute.
 */
private void findNonFractionMissingPrecision(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_2 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("let $without_xsi_nil := $nonFraction[not(attribute::*[name()='xsi:nil'])] \n")
				  .append("return $without_xsi_nil[not(attribute::*[name()= 'decimals'] or attribute::*[name() = 'precision'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.2", resultMap, displayName+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_2 method of XHTMLValidator.");
	
}

/**
 * This query returns the attribute nodes themselves, not their elements, so the entry carries the
 * attribute's qualified name and an element with two such attributes gives two entries.
 */
private void findNonFractionXbrliAttributes(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_3 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("return $nonFraction/attribute::*[contains(name(),'xbrli:')]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.3", resultMap, displayName+"!!"+lineNumber);
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_3 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_3 method of XHTMLValidator.");
	
}
/**
 * Same sign rule as checkIXBRL_6_1_1_5 but limited to ix:nonFraction, so such an element is
 * reported under both codes.
 */
private void findNonFractionSignMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_4 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String sign=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("return $nonFraction[attribute::*[name()='sign'] != '-'] ").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get sign Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				// sign is declared outside the loop and not reset, but every returned element has
				// a sign attribute, so the shown value is its own.
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("sign")) {
					sign = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.4", resultMap, displayName+"  sign : "+sign+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_4 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_4 method of XHTMLValidator.");
	
}
/**
 * nonFraction counterpart of checkIXBRL_6_1_2_1: a tupleRef must equal the tupleID of some
 * ix:tuple, and any match among all tuples is enough.
 */
private void findTupleRefMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_2_1 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String tupleRef=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport())
				  .append("declare variable $cdocs external; \n")
				  .append("let $tuple := $cdocs//*[name() = 'ix:tuple'] \n")
				  .append("let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n")
				  .append("let $tupleRef := $nonFraction_ele[attribute::*[name() = 'tupleRef']] \n")
				  .append("return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get tupleRef Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("tupleRef")) {
					tupleRef = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.2.1", resultMap, displayName+"  tupleRef : "+tupleRef+"!!"+lineNumber);
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_1 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_2_1 method of XHTMLValidator.");
	
}
/**
 * nonFraction counterpart of checkIXBRL_6_1_2_2: contextRef must equal the id of an element named
 * exactly 'xbrli:context'.
 */
private void findContextRefMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_2_2 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String contextRef=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport())
				  .append("declare variable $cdocs external; \n")
				  .append("let $context := $cdocs//*[name() = 'xbrli:context'] \n")
				  .append("let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n")
				  .append("let $contextRef :=$nonFraction_ele[attribute::*[name() = 'contextRef']] \n")
				  .append("return $contextRef[not(attribute::*[name()='contextRef'] = $context/attribute::*[name()='id'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get contextRef Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("contextRef")) {
					contextRef = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.2.2", resultMap, displayName+"  Context Ref : "+contextRef+"!!"+lineNumber);
		}
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_2_2 method of XHTMLValidator.");
	
}

	/**To check unitRef of ix:nonFraction is referenced to unit*/
	private void checkUnitRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_3 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo unitNode = null;
		String unitRefValue = null;
		try{
			// Same comparison as checkIXBRL_6_1_2_3 but for ix:nonFraction; a unitRef passes when
			// it equals the id of any element named exactly 'xbrli:unit'.
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n"+
					"let $unit := $cdocs//*[name() = 'xbrli:unit'] \n"+
					"let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n"+
					"let $unitRef :=$nonFraction_ele[attribute::*[name() = 'unitRef']] \n"+
					"return $unitRef[not(attribute::*[name()='unitRef'] = $unit/attribute::*[name()='id'])]"
					);
			
			while (result.next()) {
				unitNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = unitNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					// unitRefValue is the last attribute whose name contains 'unitRef'; it is not
					// reset between nodes, but every returned node carries one.
					if(node.getDisplayName().contains("unitRef")){
						unitRefValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.3", validationResults,unitNode.getDisplayName()+"  unitRef : "+unitRefValue+"!!"+unitNode.getLineNumber());
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_3 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_3 method of XHTMLValidator.");
	}
	
	/**To check ix:nonFraction element has @format which is in the list of IXBRL transformation formats*/
	private void checkFormatValues(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_4 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		String formatNodeValue = null;
		try{
			// Only elements with an attribute named 'format' are tested; a nonFraction without
			// format is not returned by this query, and its negative values are covered by
			// checkNegativeValueWithoutFormat.
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $tag_with_attr := $nonFraction[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = formatNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("format")){
						formatNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.4", validationResults,formatNode.getDisplayName()+"  format : "+formatNodeValue+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_4 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_4 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction element whose content does not have @format,content is not negative*/
	private void checkNegativeValueWithoutFormat(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_5 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		try{
			// text() takes only the element's direct text nodes, so a leading '-' inside a child
			// element is not seen; the detail carries the element's whole string value.
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $not_format:=$nonFraction[not(attribute::*[name() = 'format'])] \n"+
					"return $not_format[starts-with(text(),'-')]"
			);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.5", validationResults,formatNode.getDisplayName()+"  value : "+formatNode.getStringValue()+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_5 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_5 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction elements whose @format is not one of the IXBRL transformation formats*/
	private void checkUnsupportedFormatNoText(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_6 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $tag_with_attr := $nonFraction[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.6", validationResults,formatNode.getDisplayName()+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_6 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_6 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction elements have unique identifiers in @id*/
	private void checkDuplicateIds2(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_7 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo idNode = null;
		String idNodeValue = null;
		try{
			// Each nonFraction id is compared with the id of every element, so sharing an id with
			// any element, ix or not, reports the nonFraction.
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $ix_fraction_id := $cdocs//*[name() = 'ix:nonFraction' and attribute::*[name()='id']] \n"+
					"for $i in $ix_fraction_id \n"+
					"let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
					"return if(count($tag_with_same_id)>1)then($i)else()"
					);
			
			while (result.next()) {
				idNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = idNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					// Substring match: any attribute name containing 'id' is read and the last one
					// in axis order is shown.
					if(node.getDisplayName().contains("id")){
						idNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.7", validationResults,idNode.getDisplayName()+"  id : "+idNodeValue+"!!"+idNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_7 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_7 method of XHTMLValidator.");
		
	}
	
	/**To check elements with @footnoteRefs reference one of ix:footnote@footnoteID*/
	private void checkFootnoteRefs2(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_8 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo footnoteRefsNode = null;
		String footnoteRefsNodeValue = null;
		try{
			// For each element with footnoteRefs the predicate keeps it when its value equals some
			// footnoteID, and the if then drops it; the rest are returned. This applies to all
			// elements, not only nonFraction, and is the same condition as
			// findUnmatchedFootnoteRefs, here reported with the value shown.
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"+
					"let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"+
					"for $i in $footnoteRefs \n"+
					"return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"+
					"then() \n"+
					"else($i)"
					);
			
			while (result.next()) {
				footnoteRefsNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = footnoteRefsNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("footnoteRefs")){
						footnoteRefsNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.8", validationResults,footnoteRefsNode.getDisplayName()+"  footnoteRefs : "+footnoteRefsNodeValue+"!!"+footnoteRefsNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_8 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_8 method of XHTMLValidator.");
		
	}
	

	/**To check ix:nonNumeric elements have @name and @contextRef*/
	private void checkNonNumericNameContext(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_1_1 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo nonNumericNode = null;
		try{
			// A nonNumeric is returned when exactSearchFromList does not find 'name' or does not
			// find 'contextRef' among its attribute names; it gives one entry even when both are
			// missing.
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $error_ele := $numeric_tag[not(validator:exactSearchFromList('name',attribute::*/name())) or not(validator:exactSearchFromList('contextRef',attribute::*/name()))] \n"+
					"return $error_ele"
					);
			
			while (result.next()) {
				nonNumericNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_10.1.1.1", validationResults,nonNumericNode.getDisplayName()+"!!"+nonNumericNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_1_1 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_1_1 method of XHTMLValidator.");
	}
	
	/**To check ix:nonNumeric elements have no attributes with the xbrli prefix*/
	private void checkNonNumericXbrliPrefix(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_1_2 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo nonNumericNode = null;
		try{
			// matches() treats 'xbrli:' as an unanchored regular expression, so any attribute
			// whose name contains that text is caught.
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $error_tag := $numeric_tag[attribute::*[matches(name(),'xbrli:')]] \n"+
					"return $error_tag"
					);
			
			while (result.next()) {
				nonNumericNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_10.1.1.2", validationResults,nonNumericNode.getDisplayName()+"!!"+nonNumericNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_1_2 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_1_2 method of XHTMLValidator.");
	}
	
	/**To check ix:nonNumeric elements@tupleRef references to ix:tuple@tupleID*/
	private void checkTupleRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_1 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo tupleNode = null;
		String tupleNodeValue = null;
		try{
			// Reports nonNumeric elements whose tupleRef equals no ix:tuple's tupleID, with the
			// value shown; fractions and nonFractions have their own checks for the same rule.
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $tuple := $cdocs//*[name() = 'ix:tuple'] \n"+
					"let $tupleRef :=$cdocs//*[name()='ix:nonNumeric' and attribute::*[name() = 'tupleRef']] \n"+
					"return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]"
					);
			
			while (result.next()) {
				tupleNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = tupleNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("tupleRef")){
						tupleNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.1", validationResults,tupleNode.getDisplayName()+"  tupleRef : "+tupleNodeValue+"!!"+tupleNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_1 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_1 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonNumeric@contextRef references to xbrli:context@id*/
	private void checkNonNumericContextRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_2 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo contextNode = null;
		String contextNodeValue = null;
		try{
			// Unlike the other contextRef checks, membership is decided by exactSearchFromList
			// over the sequence of context id attributes instead of a general '=' comparison.
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $context_list := $cdocs//*[name() = 'xbrli:context']/attribute::*[name()='id'] \n"+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric' and attribute::*[name() = 'contextRef']] \n"+
					"return $numeric_tag[not(validator:exactSearchFromList(attribute::*[name()='contextRef'],$context_list))]"
					);
			
			while (result.next()) {
				contextNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = contextNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("contextRef")){
						contextNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.2", validationResults,contextNode.getDisplayName()+"  contextRef : "+contextNodeValue+"!!"+contextNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_2 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_2 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonNumeric@format should reference one of valid ixt transformation rules*/
	private void checkNonNumericFormats(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_3 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		String formatNodeValue = null;
		try{
			// Same 24-name list and the same two-step filter as the fraction and nonFraction
			// format checks, applied to ix:nonNumeric, with the offending value in the detail.
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n "+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $tag_with_attr := $numeric_tag[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = formatNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("format")){
						formatNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.3", validationResults,formatNode.getDisplayName()+" format :"+formatNodeValue+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_3 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_3 method of XHTMLValidator.");
		
	}

 //For IXBRL_10.1.2.5
    private void checkDuplicateNonNumericIds(TreeMap error_codes) {
        logger.log(Level.INFO, "Entering checkIXBRL_10_1_2_5 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try {
            // Each nonNumeric id is compared with ids throughout the document; every nonNumeric
            // whose id occurs more than once is returned, while other elements sharing the id are
            // not.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
                "let $tag_with_attr := $numeric_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
        while(rs.next()){
            SaxonXQItem temp = (SaxonXQItem)rs.getItem();
            NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext()){
                    NodeInfo nf = (NodeInfo)iter.current();
                    // Any attribute name containing 'id' matches, so the last such attribute in
                    // axis order supplies the value shown.
                    if(nf.getDisplayName().contains("id")){
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_10.1.2.5",error_codes,nd.getDisplayName()+"  id : "+ error_id+"!!"+nd.getLineNumber());
        }
        rs.close();
        } catch (XQException e) {
            logger.log(Level.ERROR,"Error in checkIXBRL_10_1_2_5 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_10_1_2_5 method of XHTMLValidator.");
    }

//For 10.1.2.6
    private void checkOrphanFootnoteRefs(TreeMap error_codes)
    {

        logger.log(Level.INFO, "Entering checkIXBRL_10_1_2_6 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"+
                "let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"+
                "for $i in $footnoteRefs \n"+
                "return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"+
                "then() \n"+
                "else($i)"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext()){
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("footnoteRefs")){
                       error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_10.1.2.6",error_codes,nd.getDisplayName()+"  footnoteRefs : "+ error_id+"!!"+nd.getLineNumber());
        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_10_1_2_6 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_10_1_2_6 method of XHTMLValidator.");


    }

//For 11.1.1.1
    private void checkReferencesOutsideHeader(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            // Only the direct parent is checked: an ix:references under a div, under ix:resources,
            // or deeper inside the header is reported.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "return $references_tag[parent::*[not(name()='ix:header')]]"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
        }
        rs.close();
        }

        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_1_1 method of XHTMLValidator.");
    }

    //For 11.1.1.2
        private void checkReferencesMatchingXbrliTags(TreeMap error_codes)
        {
            logger.log(Level.INFO, "Entering checkIXBRL_11_1_1_2 method of XHTMLValidator.");
            SaxonXQItem item = null;
            try
            {
                // matches() is unanchored, so any attribute name containing 'xbrli:' on an
                // ix:references is caught.
                XQResultSequence rs = expression.executeQuery(getModuleImport()+
                    "declare variable $cdocs external; \n "+
                    "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                    "let $error_tag := $references_tag[attribute::*[matches(name(),'xbrli:')]] \n"+
                    "return $error_tag"
                );
                while(rs.next()){
                    SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                    NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                    ErrorModel.addErrorCode("IXBRL_11.1.1.2",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
            }
            rs.close();
            }
            catch (XQException e)
            {
                logger.log(Level.ERROR,"Error in checkIXBRL_11_1_1_2 method of XHTMLValidator:",e);
                e.printStackTrace();
            }

            logger.log(Level.INFO, "Exiting checkIXBRL_11_1_1_2 method of XHTMLValidator.");
        }

//For 11.1.2.1
    private void checkMultipleSchemaRefs(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_1 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            // When more than one element named 'link:schemaRef' or 'schemaRef' exists, every one
            // of them is returned, so two refs give two entries; one or none gives no entry.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                    "declare variable $cdocs external; \n "+
                    "let $ref := $cdocs//*[name() = 'link:schemaRef' or name()='schemaRef'] \n"+
                    "return if(count($ref)>1)then($ref)else()"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.2.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_1 method of XHTMLValidator.");
    }

//For 11.1.2.2
    private void checkDuplicateReferencesIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_2 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            // A references id is compared with the id of every element in the document; each
            // ix:references whose id occurs more than once is returned.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "let $tag_with_attr := $references_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_11.1.2.2",error_codes,nd.getDisplayName()+"  id : "+ error_id+"!!"+nd.getLineNumber());
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_2 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_2 method of XHTMLValidator.");
    }

//For 11.1.2.3
    private void checkReferencesPresent(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_3 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            // The query returns 'error' only when no ix:references exists anywhere; the entry then
            // carries no detail or line.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "return if($references_tag)then()else('error')"
            );
            if(rs.getSequenceAsString(null).equals("error"))
            {
                ErrorModel.addErrorCode("IXBRL_11.1.2.3",error_codes,null);
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_3 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_3 method of XHTMLValidator.");
    }

//For 11.1.2.4
    private void checkDuplicateReferences(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_4 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            // Here an id is counted only among ix:references elements: exactly one is accepted and
            // any other count returns the element. A clash between two references is therefore
            // reported by both this and checkDuplicateReferencesIds.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $ix_references := $cdocs//*[name()='ix:references'][attribute::*[name()='id']] \n"+
                "let $restreferences := $cdocs//*[name()='ix:references'] \n"+
                "for $i in $ix_references \n"+
                "let $same_tag:=$restreferences[attribute::*[name()='id'] = $i/attribute::*[name()='id']] \n"+
                "return if(count($same_tag)=1) \n"+
                "then() \n"+
                "else($i)"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.2.4",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_4 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_4 method of XHTMLValidator.");
    }

//For 12.1.1.1
    private void checkResourcesOutsideHeader(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            // Same parent rule for ix:resources: only a direct ix:header parent passes.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:resources'] \n"+
                "return $references_tag[parent::*[not(name()='ix:header')]]"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_12.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }

        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_1_1 method of XHTMLValidator.");
    }

//For 12.1.2.1
    private void checkResourcesPresent(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_1 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:resources'] \n"+
                "return if($references_tag)then()else('error') "
            );
            if(rs.getSequenceAsString(null).equals("error"))
            {
                ErrorModel.addErrorCode("IXBRL_12.1.2.1",error_codes,null);
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_1 method of XHTMLValidator.");
    }

//For 12.1.2.2
    private void checkDuplicateContextIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_2 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            // A context id is compared with the id of every element, so a context sharing its id
            // with a unit or any other element is reported; the other element is not.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $context_tag := $cdocs//*[name()='xbrli:context'] \n"+
                "let $tag_with_attr := $context_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                       error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_12.1.2.2",error_codes,nd.getDisplayName()+"  context id : "+ error_id+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_2 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_2 method of XHTMLValidator.");
    }

//For 12.1.2.3
    private void checkDuplicateUnitIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_3 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            // Same rule for units: a unit whose id occurs on any other element is reported with
            // that id shown.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $context_tag := $cdocs//*[name()='xbrli:unit'] \n"+
                "let $tag_with_attr := $context_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_12.1.2.3",error_codes,nd.getDisplayName()+"  unit id : "+ error_id+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_3 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_3 method of XHTMLValidator.");
    }

//For 13.1.1.1
    private void checkTupleNameAttribute(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            // An ix:tuple without a name attribute is reported; other attributes are not looked at
            // here.
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"+
                "return $tuple_tag[not(attribute::*[name()='name'])]"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_13.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_13_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_1 method of XHTMLValidator.");
    }

	private void checkTupleContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_2 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// For each tuple: xsi:nil equal to 'true' exempts it. A tuple without tupleID must
			// contain a fraction, nonFraction, nonNumeric or tuple at some depth; a tuple with
			// tupleID must be named by some element's tupleRef. A tuple failing its branch is
			// returned.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n "
							+"let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple_tag \n"
							+"return if($i[attribute::*[name() = 'xsi:nil'] = 'true']) \n"
							+"then() \n" 
							+"else( if(not($i[attribute::*[name()='tupleID']])) \n"
							+"then(if($i[descendant::*[name() = 'ix:fraction'] or descendant::*[name() = 'ix:nonFraction'] or descendant::*[name() = 'ix:nonNumeric'] or descendant::*[name() = 'ix:tuple']])then()else($i) \n"
							+") \n"
							+"else(if($cdocs//*[attribute::*[name()= 'tupleRef']=$i/attribute::*[name()='tupleID']])then()else($i)) \n" +" ) ");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.1.2", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_1_2 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_2 method of XHTMLValidator.");
	}
	
	private void checkTupleXbrliAttributes(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_3 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// matches() is unanchored, so any attribute name containing 'xbrli:' on an ix:tuple
			// returns it.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n "
							+"let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"let $error_tag := $tuple_tag[attribute::*[matches(name(),'xbrli:')]] \n"
							+"return $error_tag");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.1.3", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_1_3 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_3 method of XHTMLValidator.");
	}
	
	private void checkTupleRefOrder(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_1 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// Any element with a tupleRef, of whatever kind, must carry an order attribute; the
			// order value itself is checked only by checkTupleOrder.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $order :=$cdocs//*[attribute::*[name()='tupleRef']] \n"
							+"return $order[not(attribute::*[name()='order'])]");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.1", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_1 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_1 method of XHTMLValidator.");
	}
	
	private void checkDuplicateTupleIds(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_3 method of XHTMLValidator.");
		XQResultSequence result = null;
		String id=null;
		
		try
		{
			// tupleID values are counted only among ix:tuple elements; every tuple in a group of
			// more than one sharing the value is reported.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'][attribute::*[name()='tupleID']] \n" 
							+"let $rest_tuple := $cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if(count($rest_tuple[attribute::*[name()='tupleID']=$i/attribute::*[name()='tupleID']])>1) \n"
							+" then($i) \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					// Substring match on 'tupleID'; id is not reset between nodes, but each
					// returned tuple has that attribute.
					if (attrNode.getDisplayName().contains("tupleID"))
					{
						id = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.3", errors, node.getDisplayName()+"  tupleID : "+id+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_3 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_3 method of XHTMLValidator.");
	}
	
	private void checkFootnoteRefs(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_4 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"								
							+"let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"
							+"let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"
							+"for $i in $footnoteRefs \n"
							+"return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"
							+"then() \n"
							+"else($i)" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.4", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_4 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_4 method of XHTMLValidator.");
	}
	
	private void checkDuplicateIds(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_5 method of XHTMLValidator.");
		XQResultSequence result = null;
		String id=null;
		
		try
		{
			// A tuple's id is compared with the id of every element in the document, unlike the
			// tupleID check, which counts among tuples only.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $numeric_tag := $cdocs//*[name()='ix:tuple'][attribute::*[name()='id']] \n" 
							+"let $tag_with_attr := $cdocs//*[attribute::*[name()='id']] \n"
							+"for $i in  $numeric_tag \n"
							+"let $same_tag := $tag_with_attr[attribute::*[name()='id']=$i/attribute::*[name()='id']] \n"
							+"return if(count($same_tag)>1) \n"
							+"then($i) \n" 
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					if (attrNode.getDisplayName().contains("id"))
					{
						id = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.5", errors, node.getDisplayName()+"  id : "+id+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_5 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_5 method of XHTMLValidator.");
	}
	
	private void checkTupleEmptyContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_6 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// For tuples not nil 'true': one with a tupleID is returned when no element's tupleRef
			// names it, and one without tupleID is returned when it has no element descendants at
			// all. A nil tuple is never returned here.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if($i[not(attribute::*[name()='xsi:nil']='true')]) \n"
							+"then(if($i[attribute::*[name()='tupleID']]) \n"
							+"then(if($cdocs//*[attribute::*[name()='tupleRef']=$i/attribute::*[name()='tupleID']]) \n"
							+"then() \n"
							+"else($i) \n"
							+") \n"
							+"else(if(not($i/descendant::*))then($i)else()) \n"
							+") \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.6", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_6 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_6 method of XHTMLValidator.");
	}
	
	private void checkNilTupleContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_7 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// The reverse for tuples with xsi:nil 'true': one with a tupleID is returned when some
			// element's tupleRef does name it, and one without tupleID is returned when it has any
			// element descendant.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if($i[attribute::*[name()='xsi:nil']='true']) \n"
							+"then(if($i[attribute::*[name()='tupleID']]) \n"
							+"then(if($cdocs//*[attribute::*[name()='tupleRef']=$i/attribute::*[name()='tupleID']]) \n"
							+"then($i) \n"
							+"else() \n"
							+") \n"
							+"else(if($i/descendant::*)then($i)else()) \n"
							+") \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.7", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_7 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_7 method of XHTMLValidator.");
	}
	
	private void checkNestedTuples(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_8 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			// The outer tuple is reported, not the nested one; with three levels, both the top and
			// the middle tuple are returned.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $numeric_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"return $numeric_tag[descendant::*[name()='ix:tuple']]");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.8", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_8 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_8 method of XHTMLValidator.");
	}
	
	private void checkUnmatchedTupleRefs(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_9 method of XHTMLValidator.");
		XQResultSequence result = null;
		String tupleRef=null;
		try
		{
			// This covers every element kind, so a fraction, nonFraction or nonNumeric with an
			// unknown tupleRef is reported here as well as by its kind-specific check.
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"let $element := $cdocs//*[attribute::*[name() = 'tupleRef'] and not(attribute::*[name() = 'tupleRef'] = $tuple/attribute::*[name()='tupleID'])] \n"
							+"return $element" );
			//xquery ends
			
			while (result.next())
			{
				
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					if (attrNode.getDisplayName().contains("tupleRef"))
					{
						tupleRef = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.9", errors, node.getDisplayName()+"  tupleRef : "+tupleRef+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_9 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_9 method of XHTMLValidator.");
	}
	
	/*
	 * Rule Description : All the elements and their attribute names of the inline XBRL document should be in lower case
	 * XQuery input: Inline XBRL document
	 * xquery expression selects the elements inside the second div, excluding ix tags,
	 * whose element name or any attribute name contains an uppercase letter.
	*/	
	private void checkLowercaseAttributeNames(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_Lowercase_Mandate method of XHTMLValidator.");
		XQResultSequence result = null;
		String a_name=null;
		
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $div := $cdocs//*[name() = 'div'] \n"
							+"let $ele := $div[2]//*[not(contains(name(),'ix:'))] \n"
							+"for $i in $ele \n"
							+"return if($i[matches(name(),'[A-Z]') or attribute::*[matches(name(),'[A-Z]')]])then($i) \n"
							+"else() " );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{					
					NodeInfo attrNode = (NodeInfo) iter.current();
					// Builds the list of offending attribute names: for 'colSpan' then 'rowSpan',
					// a_name becomes ' colSpan' and then ' colSpan ,  rowSpan'. When only the
					// element name has capitals, a_name stays null and the shorter entry is used.
					if(containsUppercase(attrNode.getDisplayName())) {
						a_name = a_name == null ? "" : a_name + " , ";
						a_name = a_name + " "+attrNode.getDisplayName();
					}
				}
				if(a_name != null)
					ErrorModel.addErrorCode("IXBRL_Lowercase_Mandate", errors, node.getDisplayName()+"  Attribute Name : "+a_name+"!!"+node.getLineNumber());
				else
					ErrorModel.addErrorCode("IXBRL_Lowercase_Mandate", errors, node.getDisplayName()+"!!"+node.getLineNumber());
				// Reset per element so names never carry over to the next entry.
				a_name = null;
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_Lowercase_Mandate method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_Lowercase_Mandate method of XHTMLValidator.");
	}
	
	/*
	 * Rule Description : The root element of an Inline XBRL document should be html, and its default
	 * (or xhtml) prefix should be bound to the XHTML namespace.
	 * XQuery input: Inline XBRL Document
	 * The query returns 'error' when the root is not html or when the first in-scope prefix that is
	 * empty or 'xhtml' is not bound to http://www.w3.org/1999/xhtml.
	*/	
	private void checkDefaultNamespace(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkDefaultNamespaceAndPrefix method of XHTMLValidator.");
		XQResultSequence result = null;
		
		try
		{
			//xquery starts
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $namespaces := $cdocs//*[1] \n"
							+"let $prefix_with_uri := for $i in $namespaces \n"
							+"return for $j in in-scope-prefixes( $i ) \n"
							+"return <r prefix='{$j}' uri='{namespace-uri-for-prefix( $j, $i )}'/> \n"
							+"let $distinct_entry := distinct-values($prefix_with_uri/@prefix) \n"
							+"let $prefix := $prefix_with_uri[@prefix = '' or @prefix='xhtml'] \n"
							+"return if($namespaces/name()='html')then(if($prefix[1][(@prefix = '' or @prefix = 'xhtml') and "
							+"@uri = 'http://www.w3.org/1999/xhtml' ])then()else('error'))else('error')");
			//xquery ends
	
			if (result.getSequenceAsString(null).equals("error"))
			{
				// The entry carries no detail or line, since it concerns the document as a whole.
				ErrorModel.addErrorCode("IXBRL_DefaultNamespace", errors, null);
			}
 
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkDefaultNamespaceAndPrefix method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkDefaultNamespaceAndPrefix method of XHTMLValidator.");
	}

	/**
	 * checkValueWithFormatAttr() method is used for validating ixbrl fact Value 
	 * with its format atributes value
	 * @param msgs
	 */
	
	private void checkValueWithFormatAttr(TreeMap msgs) {
		// Tests the text of every element with an unprefixed format attribute against the pattern
		// for that format and reports IXBRL_FormatAttribute with the format and the trimmed value
		// when validateValue judges the value invalid.
		logger.log(Level.INFO, "Entering checkValueWithFormatAttr method of XHTMLValidator.");

		Object argList1[] = null;

		Object argList2[] = null;

		try 
		{
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $ele_with_format := $cdocs//*[@format] \n"
					+ "return $ele_with_format");

			while (result.next()) 
			{
				String attrValue = null;

				Object item = null;

				Object ob2 = null;

				String pattern = null;

				SaxonXQItem sitem = (SaxonXQItem) result.getItem();

				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();

				AxisIterator attr_itr = ele.iterateAxis((byte) 2);

				while (attr_itr.moveNext()) 
				{
					NodeInfo attr = (NodeInfo) attr_itr.current();

					// Substring match, so the last attribute whose display name contains 'format'
					// supplies the value; the query guarantees at least one.
					if (attr.getDisplayName().contains("format")) 
					{
						attrValue = attr.getStringValue().toString();

					}
				}

				if (datePatterns.containsKey(attrValue)) 
				{
					pattern = (String) datePatterns.get(attrValue);
				}
				else 
				{
					// An unknown format gets the empty pattern, which matches only an empty value,
					// so any non-empty value under an unlisted format is reported; e.g. format
					// 'ixt:other' with text '12' gives an entry.
					pattern = "";
				}

				String eleValue = ele.getStringValue().trim();

				// validateValue returns true for an invalid value, so true means report.
				if (validateValue(attrValue, pattern, eleValue)) 
				{
					ErrorModel.addErrorCode("IXBRL_FormatAttribute", msgs,
							ele.getDisplayName() + "  Format : " + attrValue + "  Value : " + eleValue
							+ "!!" + ele.getLineNumber());
				}
			}
			result.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in checkValueWithFormatAttr method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkValueWithFormatAttr method of XHTMLValidator.");
	}

	
	
	/**
	 * checkFactId() method reports every element that carries 
	 * a factid attribute
	 * @param msgs
	 */
	
	private void checkFactId(TreeMap msgs) 
	{
		// Reports IXBRL_FactID for every element that has an attribute named exactly 'factid',
		// showing its value; the attribute's presence alone triggers the entry.
		logger.log(Level.INFO, 
				"Entering checkFactID method of XHTMLValidator.");

		Object argList1[] = null;

		Object argList2[] = null;

		String elename = null;
		try 
		{
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $factid_ele := $cdocs//*[attribute::*[name()='factid']] \n"
					+ "return $factid_ele");

			while (result.next()) 
			{
				SaxonXQItem sitem = (SaxonXQItem) result.getItem();
				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();
				AxisIterator attr_itr = ele.iterateAxis((byte) 2);
				while (attr_itr.moveNext()) 
				{
					NodeInfo attr = (NodeInfo) attr_itr.current();
					// Substring match on the name; elename is not reset between elements, but
					// every returned element carries the attribute.
					if (attr.getDisplayName().contains("factid")) 
					{
						elename = attr.getStringValue().toString();
					}
				}
				ErrorModel.addErrorCode("IXBRL_FactID", msgs, ele
						.getDisplayName()
						+ " factid : "
						+ elename
						+ "!!"
						+ ele.getLineNumber()
						);
			}
			result.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in checkFactID method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkFactID method of XHTMLValidator.");
	}
	
	
	
	/**
	 * checkXsiNilElements() method reports the director signing facts 
	 * that carry an xsi:nil attribute
	 * @param msgs
	 */
	
	private void checkXsiNilElements(TreeMap msgs) {
		// Reports IXBRL_xsinil for each element whose name attribute equals either of the two
		// concept names in the query and that has an xsi:nil attribute of any value, showing both
		// values.
		logger.log(
				Level.INFO, "Entering checkXsiNilForParticularElement method of XHTMLValidator.");

		Object a1[] = null;

		Object a2[] = null;

		String ele_pat = null;
		String nil_value=null;

		try {
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $xsiNIL_ele := $cdocs//*[(attribute::*[name()='name']='uk-direp:DirectorSigningReport' or attribute::*[name()='name']='uk-gaap:NameDirectorSigningAccounts') and attribute::*[name()='xsi:nil']] \n"
					
					+ "return $xsiNIL_ele");
			
			
			while (result.next()) {
				SaxonXQItem sitem = (SaxonXQItem) result.getItem();
				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();
				AxisIterator attr_itr = ele.iterateAxis((byte) 2);
				while (attr_itr.moveNext()) {
					NodeInfo attr = (NodeInfo) attr_itr.current();
					// 'xsi:nil' does not contain 'name', so the two tests below never pick the
					// same attribute.
					if (attr.getDisplayName().contains("name")) {
						ele_pat = attr.getStringValue().toString();
					}
					if (attr.getDisplayName().contains("xsi:nil")) {
						nil_value = attr.getStringValue().toString();
					}
				}
				ErrorModel.addErrorCode("IXBRL_xsinil", msgs, ele
						.getDisplayName()
						+ " name : "
						+ ele_pat
						+ " xsi:nil :"
						+  nil_value
						+ "!!"
						+ ele.getLineNumber()
					);
			}
			result.close();
		} catch (XQException xqe) {
			logger.log(Level.ERROR, 
					"Error in checkXsiNilForParticularElement method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkXsiNilForParticularElement method of XHTMLValidator.");
	}
	
	
	
	/**
	 * validateValue() method is used validate pattern of ixbrl element 
	 * with ixbrl element date value format
	 * @param attrValue
	 * @param regex
	 * @param input
	 * @return
	 */
	private static boolean validateValue(String attrValue, String regex,String input) 
	{
		// Returns true when the value is invalid for the format. Formats whose name does not
		// contain 'ixt:num' go to validateDatePattern, which returns true for a valid date, so its
		// result is inverted here; numeric formats are full-matched and then checked for piece
		// lengths.
		logger.log(Level.INFO, 
				"Entering validateValueWithPattern method of XHTMLValidator.");
		
		int errorCheck = 0;

		// An attribute value without 'ixt:num', including any unknown one, takes the date path.
		if(!attrValue.contains("ixt:num"))
		{
		      boolean flag = validateDatePattern(input,attrValue,Pattern.compile(regex));
		       if(flag) 
		  	   {
		    	   logger.log(Level.INFO, 
		    	   "Exiting validateValueWithPattern method of XHTMLValidator.");
		    	   return false;
		        }
		    else
		    {
		    	logger.log(Level.INFO, 
		    	"Exiting validateValueWithPattern method of XHTMLValidator.");
		    	return true;
		    }
		}
		else
		{
			Pattern r3 = Pattern.compile(regex);
		
			Matcher m3 = r3.matcher(input);

			// Pattern.matches requires the whole input to match; a value failing the numeric
			// pattern is invalid at once.
			boolean v1 = Pattern.matches(regex, input);
			
			if (v1)
			{
				// For ixt:numcommadot every comma-separated piece after the first must be at least
				// two characters: '12,3' fits the pattern, but its piece '3' is too short, so it
				// is reported.
				if(attrValue.contains("ixt:numcommadot"))
				{
					String str[] = input.split(",");
					// The loop counts down and skips index 0, so the first piece, e.g. the leading
					// '1' of '1,234', may be a single digit.
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
			
								return true;
							}
						}
					}
				}

				if(attrValue.contains("ixt:numdotcomma"))
				{
					// Same length rule for dot-separated pieces; the dot is escaped because split
					// takes a regular expression.
					String str[] = input.split("\\.");
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
								return true;
							}
						}
					}
				}
				// Same length rule for space-separated pieces of both space formats.
				if(attrValue.contains("ixt:numspacecomma") || attrValue.contains("ixt:numspacedot"))
				{
					String str[] = input.split(" ");
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
								return true;
							}
						}
					}
				}
			
				errorCheck = 0;

				logger.log(Level.INFO, 
						"Exiting validateValueWithPattern method of XHTMLValidator.");

				// All piece checks passed, so the value is valid.
				return false;
		   } 
		   else 
		   {
			   logger.log(Level.INFO, 
					   "Exiting validateValueWithPattern method of XHTMLValidator.");
			   errorCheck = 1;

			   return true;
		   }
		}
	}
	
	
	
	
	/**
	 * validateDatePattern() method is used validate all possible date format pattern
	 * with ixbrl element date formatted value
	 * @param value
	 * @param format
	 * @param datePattern
	 * @return
	 */
	private static boolean validateDatePattern(String value, String format,
			Pattern datePattern) {
		// Returns true when value is a valid date for the format. The value must match the whole
		// pattern; groups are then read from find() after a reset, assigned to day, month and year
		// according to the format's field order, and checked against month lengths. Formats
		// matching no branch below leave day null and are accepted once the pattern matches.
		logger.log(Level.INFO, 
				"Entering validateDatePattern method of XHTMLValidator.");
		
		String day = null;
		String month = null;
		int year = -1;
		Matcher m1 = datePattern.matcher(value);
		if (m1.matches()) {

			// matches() consumed the matcher, so it is reset and find() is run to obtain groups
			// the code can read.
			m1.reset();
			if (m1.find()) {
				if (format.equals("ixt:datedoteu")
						|| format.equals("ixt:datelonguk")
						|| format.equals("ixt:dateshortuk")
						|| format.equals("ixt:dateslasheu")) {
					day = m1.group(1);
					month = m1.group(2);
					// The year is parsed as written, so a two-digit '21' gives 21 and a four-digit
					// '2021' gives 2021.
					year = Integer.parseInt(m1.group(3));
				} else if (format.equals("ixt:datedotus")
						|| format.equals("ixt:datelongus")
						|| format.equals("ixt:dateshortus")
						|| format.equals("ixt:dateslashus")) {
					day = m1.group(2);
					month = m1.group(1);
					year = Integer.parseInt(m1.group(3));
				} else if (format.equals("ixt:datelongdaymonthuk")
						|| format.equals("ixt:dateshortdaymonthuk")
						|| format.equals("ixt:dateslashdaymontheu")) {
					day = m1.group(1);
					month = m1.group(2);
				} else if (format.equals("ixt:datelongmonthdayus")
						|| format.equals("ixt:dateshortmonthdayus")
						|| format.equals("ixt:dateslashmonthdayus")) {
					month = m1.group(1);
					day = m1.group(2);
				}

				else if (format.equals("ixt:datelongyearmonth")
						|| format.equals("ixt:dateshortyearmonth")) {
					// Year-first formats: group 2 is the optional century inside the year, so the
					// month is group 3.
					year = Integer.parseInt(m1.group(1));
					month = m1.group(3);
				} else if (format.equals("ixt:datelongmonthyear")
						|| format.equals("ixt:dateshortmonthyear")) {
					month = m1.group(1);
					year = Integer.parseInt(m1.group(2));
				}

				// Day 31 is rejected for April, June, September and November, whether given as a
				// number with or without leading zero or as a full or short name; e.g. '31 April
				// 2021' returns false.
				if (day != null
						&& day.equals("31")
						&& (month.equals("4") || month.equals("6")
								|| month.equals("9") || month.equals("11")
								|| month.equals("04") || month.equals("06")
								|| month.equals("09")

								|| month.equalsIgnoreCase("April")
								|| month.equalsIgnoreCase("June")
								|| month.equalsIgnoreCase("September")
								|| month.equalsIgnoreCase("November")
								|| month.equalsIgnoreCase("Apr")
								|| month.equalsIgnoreCase("Jun")
								|| month.equalsIgnoreCase("Sep") 
								|| month.equalsIgnoreCase("Nov")))
								
								{
									logger.log(Level.INFO, 
									"Exiting validateIXBRL method of XHTMLValidator.");
									return false;
								}

				else if (day != null && (month.equals("2") || month.equals("02")
						|| month.equalsIgnoreCase("February")
						|| month.equalsIgnoreCase("Feb"))) {
					// Divisibility by 4 is the only leap test. For dates without a year, year is
					// -1 and -1 % 4 is -1 in Java, so this branch is not taken for them.
					if (year % 4 == 0)
					{
						if (day.equals("30") || day.equals("31"))
						{
							logger.log(Level.INFO, 
									"Exiting validateDatePattern method of XHTMLValidator.");
							return false;
						}
						else
						{
							logger.log(Level.INFO, 
									"Exiting validateDatePattern method of XHTMLValidator.");
							// In a year divisible by 4, February days up to 29 are accepted, e.g.
							// '29/02/2020'.
							return true;
						}
					}
					else if ((day.equals("29") || day.equals("30")
							|| day.equals("31")) && year != -1)
					{
						logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
						// With a known year not divisible by 4, days 29 to 31 are rejected, e.g.
						// '29 February 2021' or '29/02/21', where 21 % 4 is 1.
						return false;
					}
					else if ((day.equals("30") || day.equals("31"))
							&& year == -1)
					{
						logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
						// Without a year only days 30 and 31 are rejected, so '29 February' is
						// accepted.
						return false;
					}

				} else {
					logger.log(Level.INFO, 
							"Exiting validateDatePattern method of XHTMLValidator.");
					// Any other month, or a day-less year-month format, is accepted once the
					// pattern matched.
					return true;
				}
			} else {
				logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
				return false;
			}

		} else {
			logger.log(Level.INFO, 
					"Exiting validateDatePattern method of XHTMLValidator.");
			// The value did not match the whole pattern, so it is not a valid date.
			return false;
		}
		logger.log(Level.INFO, 
				"Exiting validateDatePattern method of XHTMLValidator.");
		// Reached when a February date passes the tests without returning, e.g. '15 February
		// 2021', and the value is accepted.
		return true;
	}
	
	
	/**
	 * loadXQItem() method is used for loading xquery item for xml file
	 * @param url
	 * @return
	 */
	private static XQItem loadXQItem(String url) 
	{
		// Opens the document through XmlLoader, builds a Saxon item from it on a connection from
		// XQueryConnection and closes the reader. Any exception is logged and the method returns
		// null, so callers receive null instead of an exception.
		logger.log(Level.INFO, 
				"Entering getXQItem method of XHTMLValidator.");

		XQItem aItem = null;

		Object ob1 = null;

		Object ob2 = null;

		try 
		{
			InputStreamReader inputStream = XmlLoader.openInputStreamReader(url);

			aItem = ((SaxonXQConnection) XQueryConnection.getConnection())
			.createItemFromDocument(inputStream, null, null);

			inputStream.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		} 
		catch (IOException ie) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", ie);

			ie.printStackTrace();
		} 
		catch (Exception e) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getXQItem method of XHTMLValidator.");

		return aItem;
	}

	
	/**
	 * printMemoryUsage() method is used for printing memory usage
	 */
	private static void printMemoryUsage() {
		logger.log(Level.INFO, 
				"Entering getMemory method of XHTMLValidator.");

		long freeMemory = Runtime.getRuntime().freeMemory();

		long totalMemory = Runtime.getRuntime().totalMemory();

		long maxMemory = Runtime.getRuntime().maxMemory();

		// Prints used heap against the maximum in whole megabytes (1048576 bytes each); with 256
		// MB total, 56 MB free and 1024 MB max it prints '200 of 1024 MB used'.
		System.out.println((totalMemory - freeMemory) / 1048576 + " of "
				+ maxMemory / 1048576 + " MB used");

		logger.log(Level.INFO, 
				"Exiting getMemory method of XHTMLValidator.");
	}
	
	
	
	/**
	 * getModuleImport() method is used for returning xquery module import string
	 * @return
	 */
	
	private static String getModuleImport() 
	{
		// Builds the module import for XQuery18.xquery, found on the class path, binding the
		// 'validator' prefix to the namespace 'MyXQueryLib'. The statement ends with ';' and no
		// line break, and callers append their declarations directly after it. If the resource
		// cannot be found, the exception is logged and null is returned.
		logger.log(Level.INFO, 
				"Entering getImport method of XHTMLValidator.");
		String importStmt = null;
		try {
			URL url = XQueries.class.getClassLoader().getResource(
					"com/valrotra/xbrl/validator/connection/XQuery18.xquery");

			importStmt = "import module namespace validator = \"MyXQueryLib\" at \""
				+ url.toString() + "\";";
		} catch (Exception e) {

			logger.log(Level.ERROR, 
					"Error in getImport method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getImport method of XHTMLValidator.");

		return importStmt;

	}
	
	
	/**
	 * getCombinedDocQuery() method is used for returning the query 
	 * that yields the combined loaded document
	 * @return
	 */
	private static String getCombinedDocQuery() {
		logger.log(Level.INFO, 
				"Entering getCombinedLoadedFile method of XHTMLValidator.");

		String combinedDoc = null;

		try {
			// A query that returns the bound $cdocs document as it is, with no filtering.
			combinedDoc = "declare variable $cdocs external; \n"
				+ "let $temp := $cdocs \n" + "return $temp";

		} catch (Exception e) {

			logger.log(Level.ERROR, 
					"Error in getCombinedLoadedFile method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getCombinedLoadedFile method of XHTMLValidator.");

		return combinedDoc;

	}
	

	/**
	 * containsUppercase() method returns true if any character is in Uppercase
	 * @param src
	 * @return
	 */
	private static boolean containsUppercase(String src) {
		// Uses Character.isUpperCase, so non-ASCII capitals count too, unlike the [A-Z] test in
		// the lowercase query; returns at the first capital found.
		logger.log(Level.INFO, 
				"Entering isUpper method of XHTMLValidator.");
		char chars[] = src.toCharArray();
		for (char c : chars) {
			if (Character.isUpperCase(c)) {
				logger.log(Level.INFO, 
						"Exiting validateIXBRL method of XHTMLValidator.");
				return true;
			}
		}
		logger.log(Level.INFO, 
				"Exiting isUpper method of XHTMLValidator.");
		return false;
	}

	
	/**
	 * loadIxbrlFacts() method reads iXBRL facts from the inline XBRL document
	 * @param dmes
	 * @param msgs1
	 * @param inputFile
	 * @throws XQException
	 */
	private void loadIxbrlFacts(TreeMap dmes, TreeMap msgs1, String inputFile)
	throws XQException {
		// Reads every ix:nonNumeric, ix:fraction and ix:nonFraction without a tupleRef into a
		// DocumentInfo, stores the list in factStore, compares each fact with all of them through
		// checkDuplicateItem into dmes, and, when msgs1 is not null, reports units no fact refers
		// to. Facts inside tuples are left out of both the duplicate and the unit checks.
		logger.log(
				Level.INFO, "Entering setixbrlfacts method of XHTMLValidator.");

		List col = new ArrayList();

		Object list = null;
		
		ClassLoader loader = XQueries.class.getClassLoader();

		XQResultSequence result = null;
		try {
			result = expression.executeQuery("declare variable $cdocs external; \n"
					+ "let $temp := $cdocs//*[name() = 'ix:nonNumeric' or name() = 'ix:fraction' or name() = 'ix:nonFraction'] \n" 
					+ "return $temp[not(attribute::*[name()='tupleRef'])]"
					);
			
			
			int lineNumber = 0;

			while (result.next()) {
			
				SaxonXQItem saxonitem = (SaxonXQItem) result.getItem();

				NodeInfo nodeinfo = (NodeInfo) saxonitem.getSaxonItem();
	
				
				int i =-1;
				AxisIterator attr_itr = nodeinfo.iterateAxis((byte) 2);
				DocumentInfo document = new DocumentInfo();
				// The element's line number is stored through setCount and later shown in
				// duplicate-fact entries.
				document.setCount(nodeinfo.getLineNumber());
				
				while (attr_itr.moveNext()) {
					NodeInfo attr = (NodeInfo) attr_itr.current();
					String attr_name = attr.getLocalPart();
					i++;
				    // Local names are tested by substring in this order: contextRef through
				    // setCode, nil through setLanguage, name through setName, unitRef through
				    // setVersion, scale through setStatus, sign through setNote and decimals
				    // through setType. The order matters because the tests are substring matches
				    // and the first hit wins; the local name of 'xsi:nil' is 'nil'.
				    if(attr_name.contains("contextRef"))
				    	document.setCode(attr.getStringValue());
				    else if(attr_name.contains("nil"))
				    	document.setLanguage(attr.getStringValue());				    
					else if(attr_name.contains("name"))
				    	document.setName(attr.getStringValue());
					else if(attr_name.contains("unitRef"))
				    	document.setVersion(attr.getStringValue());
					else if(attr_name.contains("scale"))
				    	document.setStatus(attr.getStringValue());
					else if(attr_name.contains("sign"))
				    	document.setNote(attr.getStringValue());
					else if(attr_name.contains("decimals"))
				    	document.setType(attr.getStringValue());
				}

				// The element's whole string value, including text of any child elements, becomes
				// the fact value through setDate.
				document.setDate(nodeinfo.getStringValue());

				col.add(document);
			
			}

			ArrayList ulist = new ArrayList();

			// factStore must hold the list before the comparisons below, since checkDuplicateItem
			// reads it back from there.
			factStore.setItems(col);

			result.close();
			
			// Each fact is compared with every fact, itself included; a fact is never flagged
			// against itself because the duplicate test requires value, decimals or sign to
			// differ.
			for (int j = 0; j < col.size(); j++)
				checkDuplicateItem((DocumentInfo) col.get(j), dmes);

			// Only the FRIS-enabled path passes a non-null map, so units are read and checked only
			// then.
			if (msgs1 != null) {
				checkUnusedUnits(readUnitData(), col, msgs1);
			}

		} catch (XQException xqe) {
			logger.log(Level.ERROR, 
					"Error in setixbrlfacts method of XHTMLValidator:", xqe);

		}

		logger.log(Level.INFO, 
				"Exiting setixbrlfacts method of XHTMLValidator.");
	}
	
	
	/**
	 * checkUnusedUnits() method is used for validation Unused units
	 * @param ulist
	 * @param col
	 * @param msgs1
	 */
	private void checkUnusedUnits(ArrayList ulist, List col, TreeMap msgs1) {
		// Reports fris_2.7.2 for each unit whose id equals no fact's unitRef, stored through
		// setVersion, with the unit's line number. Facts carrying a tupleRef are not in col, so a
		// unit used only by them is reported.
		logger.log(Level.INFO, 
				"Entering chk_UnUsedUnit method of XHTMLValidator.");

		boolean uflag = false;
		for (int u = 0; u < ulist.size(); u++) {
			uflag = false;
			for (int k = 0; k < col.size(); k++) {
				if (((Unit) ulist.get(u)).getId().equals(
						((DocumentInfo) col.get(k)).getVersion())) {
					uflag = true;
					break;
				}
			}
			if (!uflag) {

				ErrorModel.addErrorCode("fris_2.7.2", msgs1,
						((Unit) ulist.get(u)).getId() + "!!"
						+ ((Unit) ulist.get(u)).getLine());
			}
		}

		logger.log(Level.INFO, 
				"Exiting chk_UnUsedUnit method of XHTMLValidator.");
	}
	
	
	/**
	 * checkUnusedContexts() method is used for validation Unused contexts
	 * @param arrl
	 * @param col
	 * @param msgs1
	 */
	private void checkUnusedContexts(ArrayList arrl, List col, TreeMap msgs1) {
		// Same scheme for contexts: fris_2.4.2 is added for each context whose id matches no
		// fact's contextRef, stored through setCode, with the context's depth value as its line.
		logger.log(Level.INFO, 
				"Entering chk_UnUsedContext method of XHTMLValidator.");
		
		boolean uflag = false;
		for (int u = 0; u < arrl.size(); u++) {
			uflag = false;
			for (int k = 0; k < col.size(); k++) {
				
				if (((Context2) arrl.get(u)).getContextId().equals(
						((DocumentInfo) col.get(k)).getCode())) {
					uflag = true;
					break;
				}
			}
			if (!uflag) {

				ErrorModel.addErrorCode("fris_2.4.2", msgs1,
						((Context2) arrl.get(u)).getContextId() + "!!"
						+ ((Context2) arrl.get(u)).getDepth());
			}
		}

		logger.log(Level.INFO, 
				"Exiting chk_UnUsedContext method of XHTMLValidator.");
	}

	/**
	 * Reads every element named 'xbrli:context', recording the prefixes it meets, the context id
	 * and its line number as depth. Each context goes into the returned list and, wrapped in a
	 * ContextRef keyed by its id, into contextDataList.
	 */
	private ArrayList readContextData() {

		logger.log(Level.INFO,"Entering readContextData method of XHTMLValidator.");
		
		ArrayList contexts = new ArrayList();
		

		try {
			
			StringBuilder queryBuffer = new StringBuilder();
			
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $temp := $cdocs//*[name() = 'xbrli:context' ] \n") ;
			queryBuffer.append("return $temp");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
			
			ContextRef contextRef = null;
			Context2 c = null;
			
			NodeInfo nodeInfo = null;
			
			SaxonXQItem item = null;
			
			AxisIterator ai = null;
			AxisIterator ai2 = null;
			
			
			while(rs.next()){
				
				c = new Context2();
				contextRef = new ContextRef();
				

	            item = (SaxonXQItem)rs.getItem();

	            if(item.getSaxonItem() instanceof NodeInfo ){

	                nodeInfo = (NodeInfo)item.getSaxonItem();

					// The prefix is the text before the first colon of the display name;
					// 'xbrli:context' adds 'xbrli'.
					if(nodeInfo.getDisplayName().contains(":")){

						prefixes.add(nodeInfo.getDisplayName().substring(0,nodeInfo.getDisplayName().indexOf(":")));
					}

	                c.setDepth(nodeInfo.getLineNumber());
                       
	                ai = nodeInfo.iterateAxis( (byte) Axis.ATTRIBUTE);	                
	                
	                NodeInfo tempInfo = null;
	                
	                while(ai.moveNext()){
	                	
	                	tempInfo = (NodeInfo)ai.current();
	                	
	                	if(tempInfo.getDisplayName().contains(":")){

							prefixes.add(tempInfo.getDisplayName().substring(0,tempInfo.getDisplayName().indexOf(":")));
						}
	                	
	                	// Substring match, so the last attribute whose name contains 'id' sets the
	                	// context id.
	                	if(tempInfo.getDisplayName().contains("id")){

	                		c.setContextId(tempInfo.getStringValue());
	                	
	                	}
	                	
	                }
	                
	                ai.close();

	                // Child element names are only scanned for prefixes here; their content, such
	                // as entity or period, is not stored.
	                ai2 = nodeInfo.iterateAxis( (byte) Axis.CHILD);
	                
	                NodeInfo tempInfo2 = null;
	                
	                while(ai2.moveNext()){
	                	
	                	tempInfo2 = (NodeInfo)ai2.current();
	                	
	                	if(tempInfo2.getDisplayName().contains(":")){

							prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
						}	                	
	                
	                }
	                
	                ai2.close();
	           
	            }

				contextRef.setContext(c);
				// The key is the context id read above, or whatever Context2 holds by default when
				// the context has no id attribute.
				contextRef.setKey(c.getContextId());
				
				contexts.add(c);

				contextDataList.add(contextRef);

			}
			
			rs.close();
			

	    } catch (XQException xqe) {
	    	
	    	logger.log(Level.ERROR,"Error in readContextData method of XHTMLValidator:",xqe);
	        xqe.printStackTrace();
	    }

		logger.log(Level.INFO,"Exiting readContextData method of XHTMLValidator.");

		return contexts;
	}	
	


	/**
	 * Reads every element named 'xbrli:unit' into a Unit: id, line, divide, numerator and
	 * denominator names, and measure values. Along the way it fills cache with namespace URIs and
	 * prefixes and adds to prefixes every prefix found in names and in measure values.
	 */
	private ArrayList readUnitData() {

		logger.log(Level.INFO,"Entering readUnitData method of XHTMLValidator.");

		
		ArrayList units = new ArrayList();

		try {
			
			StringBuilder queryBuffer = new StringBuilder();
			
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $temp := $cdocs//*[name() = 'xbrli:unit' ] \n") ;
			queryBuffer.append("return $temp");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
			
			Unit u = null;
			net.sf.saxon.xqj.SaxonXQItem item = null;
			NodeInfo nodeInfo = null;
			AxisIterator ai = null;
			AxisIterator ai2 = null;
			AxisIterator ai3 = null;
			AxisIterator ai4 = null;

			NodeInfo tempInfo = null;
			NodeInfo tempInfo2 = null;
			NodeInfo tempInfo3 = null;



			while (rs.next()) {
				
				u = new Unit();

	            item = (SaxonXQItem)rs.getItem();	
	            
	            if(item.getSaxonItem() instanceof NodeInfo ){

	                nodeInfo = (NodeInfo)item.getSaxonItem();
	                                 
	                u.setLine(nodeInfo.getLineNumber());
	                

					if(nodeInfo.getDisplayName().contains(":")){
						
						prefixes.add(nodeInfo.getDisplayName().substring(0,nodeInfo.getDisplayName().indexOf(":")));
					}

	                // remember the namespace declarations in scope: URI -> prefix
					ai = nodeInfo.iterateAxis( (byte) Axis.NAMESPACE);	                	                
	                	                
	                // Each namespace node's string value is its URI and its display name is the
	                // prefix, so the cache maps URI to prefix.
	                while(ai.moveNext()){
	                	
	                	tempInfo = (NodeInfo)ai.current();
	                	
	                	cache.put(tempInfo.getStringValue(), tempInfo.getDisplayName());
	                
	                }
				
					
	                ai2 = nodeInfo.iterateAxis( (byte) Axis.ATTRIBUTE);	
	                
	                while(ai2.moveNext()){
	                			                	
	                	tempInfo2 = (NodeInfo)ai2.current();
	                	
	                	if(tempInfo2.getDisplayName().contains(":")){

							prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
						}
	                	
	                	// The last attribute whose name contains 'id' supplies the unit id that
	                	// checkUnusedUnits compares with facts' unitRef values.
	                	if(tempInfo2.getDisplayName().contains("id")){

	                		u.setId(tempInfo2.getStringValue());
	                	
	                	}
	                
	                }
	                
					ai2.close();


					ai3 = nodeInfo.iterateAxis( (byte) Axis.CHILD);

	                while(ai3.moveNext()){
	                	
	                	tempInfo3 = (NodeInfo)ai3.current();
	                	
	                	// Namespace nodes in scope on each child are cached too, so declarations
	                	// made on a child are captured.
	                	ai4 = tempInfo3.iterateAxis( (byte) Axis.NAMESPACE);	                	                
                		                	                
                		while(ai4.moveNext()){
                		                	
                			tempInfo = (NodeInfo)ai4.current();
                			                	
                			cache.put(tempInfo.getStringValue(), tempInfo.getDisplayName());

                		}	                	

	                	
	                	if(tempInfo3.getDisplayName().contains(":")){

							prefixes.add(tempInfo3.getDisplayName().substring(0,tempInfo3.getDisplayName().indexOf(":")));
						}

	                	// A divide child's element name is stored, and its numerator and
	                	// denominator children are walked for their measures.
	                	if(tempInfo3.getDisplayName().contains("divide")){

	                		u.setDivide(tempInfo3.getDisplayName());
	                		                			
	                		ai4 = tempInfo3.iterateAxis( (byte) Axis.CHILD);
	                		
	                		while(ai4.moveNext()){
	                			              			
	                			tempInfo = (NodeInfo)ai4.current();
	                			
	                        	if(tempInfo.getDisplayName().contains(":")){

									prefixes.add(tempInfo.getDisplayName().substring(0,tempInfo.getDisplayName().indexOf(":")));
								}

	                			if(tempInfo.getDisplayName().contains("unitNumerator")){

	                				u.setNumerator(tempInfo.getDisplayName());
	                				
	                				AxisIterator ai5 = tempInfo.iterateAxis( (byte) Axis.CHILD);
	                				
	                				while(ai5.moveNext()){
	                					
	                					tempInfo2 = (NodeInfo)ai5.current();
	                					
	                		        	if(tempInfo2.getDisplayName().contains(":")){

											prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
										}

	                		        	// Measure values are qualified names, so their prefix is
	                		        	// recorded as well: a measure reading 'iso4217:GBP' adds
	                		        	// 'iso4217'.
	                		        	if(tempInfo2.getStringValue().contains(":")){

											prefixes.add(tempInfo2.getStringValue().substring(0,tempInfo2.getStringValue().indexOf(":")));
										}
									
	                					
	                					if(tempInfo2.getDisplayName().contains("measure")){
	                						
	                						// Numerator measures go to getMeasure1 and denominator
	                						// measures to getMeasure2, one entry per measure
	                						// element.
	                						u.getMeasure1().add(tempInfo2.getStringValue());
	                					
	                					}
	                				
	                				}
	                				
	                				ai5.close();
	                				                				
	                			}else if(tempInfo.getDisplayName().contains("unitDenominator")){
	                				
	                				u.setDenominator(tempInfo.getDisplayName());


									AxisIterator ai6 = tempInfo.iterateAxis( (byte) Axis.CHILD);
												                				
	                				while(ai6.moveNext()){
	                					
	                					tempInfo2 = (NodeInfo)ai6.current();
	                					
	                		        	if(tempInfo2.getDisplayName().contains(":")){

											prefixes.add(tempInfo2.getDisplayName().substring(0,tempInfo2.getDisplayName().indexOf(":")));
										}

	                		        	if(tempInfo2.getStringValue().contains(":")){

											prefixes.add(tempInfo2.getStringValue().substring(0,tempInfo2.getStringValue().indexOf(":")));
										}
									
	                					if(tempInfo2.getDisplayName().contains("measure")){

	                						u.getMeasure2().add(tempInfo2.getStringValue());

										}
	                				
	                				}
	                				
	                				ai6.close();
	                				
	                			}

	                		}

	                		ai4.close();

	                	
	                	}else if(tempInfo3.getDisplayName().contains("measure")){

	                	
	                		ai4 = tempInfo3.iterateAxis( (byte) Axis.NAMESPACE);
	                		
	                		// A measure directly under the unit, the simple form, goes to
	                		// getMeasure1, and its value's prefix is recorded.
	                		if(tempInfo3.getStringValue().contains(":")){

								prefixes.add(tempInfo3.getStringValue().substring(0,tempInfo3.getStringValue().indexOf(":")));
							}

	                		u.getMeasure1().add(tempInfo3.getStringValue());	                		

	                	}
	                
	                }
	                
	                ai3.close();
	                
	            }

	            // A Unit is added for every result, even when the item is not a node, in which
	            // case it keeps its defaults.
	            units.add(u);

			}
			
			rs.close();

			
	    } catch (XQException xqe) {
	    	
	    	logger.log(Level.ERROR,"Error in readUnitData method of XHTMLValidator:",xqe);
	        xqe.printStackTrace();
	    }

		logger.log(Level.INFO,"Exiting readUnitData method of XHTMLValidator.");

		return units;
	}

	/**
	 * Adds error 3314 for current when another fact shares its name, contextRef and unitRef, both
	 * have non-empty values, and value, decimals or sign differ; textual values conflict outright,
	 * while numeric ones are scaled, rounded to the lower decimals and compared. The entry uses
	 * the shared name and current's line, and at most one is added per call.
	 */
	private void checkDuplicateItem(DocumentInfo current,TreeMap errorMap) {
		
		logger.log(Level.INFO,"Entering chkduplicate_item_IXBRL method of XHTMLValidator.");
		
		int flag = 0;
		int code = 0;
		double math = 0;
		double math3 = 0;
		double math2 = 0;
		double math4 = 0;
		double factvalue = 0;
		double factvalue_comp = 0;
		int innfact = 0;
		int innfact1 = 0;
		double man1 = 0;
		double temp = 0;
		ArrayList code1 = new ArrayList();
		List tmpList = new ArrayList();
		
		tmpList = factStore.getItems();

		try
		{
			// Every fact in factStore is examined, including current itself, which the
			// differing-value condition excludes; a conflicting pair therefore produces two
			// entries, one for each fact's line.
			for(int k=0;k<tmpList.size();k++)
			{

				// Same name, code and version, both values given, and value, type or note differ
				if(current.getName().equals(((DocumentInfo)tmpList.get(k)).getName()) && current.getCode().equals(((DocumentInfo)tmpList.get(k)).getCode()) &&  current.getVersion().equals(((DocumentInfo)tmpList.get(k)).getVersion()) && !"".equals(current.getDate()) && !"".equals(((DocumentInfo)tmpList.get(k)).getDate()) &&
					!(current.getDate().equals(((DocumentInfo)tmpList.get(k)).getDate()) && current.getType().equals(((DocumentInfo)tmpList.get(k)).getType()) && current.getNote().equals(((DocumentInfo)tmpList.get(k)).getNote())))
				{
					// A value holding any ASCII letter is treated as text, so the pair conflicts
					// without numeric comparison.
					if(containsLetter(current.getDate()) || containsLetter(((DocumentInfo)tmpList.get(k)).getDate()))
					{
						int cop1 = current.getCount();
						int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
						ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
						break;
					}					
					// Commas are removed before parsing, so '1,234' becomes 1234; any other
					// non-numeric character makes the parse fail and ends the comparison through
					// the catch below.
					factvalue = Double.valueOf(current.getDate().replace(",", ""));
					factvalue_comp = Double.valueOf(((DocumentInfo)tmpList.get(k)).getDate().replace(",", ""));

					math4 = !"".equals(current.getStatus()) ?  Integer.parseInt(current.getStatus()) : 0;
					math2 = !"".equals(((DocumentInfo)tmpList.get(k)).getStatus()) ? Integer.parseInt(((DocumentInfo)tmpList.get(k)).getStatus()) : 0;
					
					// The scale attribute multiplies by a power of ten: value '1,234' with scale
					// '3' gives 1234000.
					math = Math.pow(10, math4) * factvalue;
					math3 = Math.pow(10, math2) * factvalue_comp;

					int minvalue;
					int roundvalue,tmpnum;
					
					// 'INF' or an empty decimals counts as 0 when choosing the lower precision.
					innfact = (!current.getType().equals("INF") && !current.getType().equals("")) ?  Integer.parseInt(current.getType()) : 0;
					innfact1 = (!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && !((DocumentInfo)tmpList.get(k)).getType().equals("")) ? Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) : 0;

					// both values are rounded to the lower of the two precisions before comparing
					minvalue = (innfact < innfact1) ? innfact : innfact1;

					if(!current.getType().equals("INF") && Integer.parseInt(current.getType())>= 0)
					{
						// Non-negative decimals round to minvalue places, half to even, through
						// BigDecimal built from the double's string form: 12.35 to one place gives
						// 12.4.
						factvalue = Double.parseDouble(new BigDecimal(Double.toString(math)).setScale(minvalue, RoundingMode.HALF_EVEN).toPlainString());
					}
					else if(!current.getType().equals("INF") && Integer.parseInt(current.getType()) < 0)
					{
						roundvalue = (int) Math.pow(10,Math.abs(minvalue));
						// Negative decimals round to a power of ten with Math.round. Example: a
						// fact of '1,234' with scale 3 and decimals -3 is 1234000, and one of
						// '1,234,499' with decimals -6 is 1234499; minvalue is -6, so both become
						// 1000000 and compare equal.
						factvalue = Math.round(math/roundvalue) * roundvalue;
					}
					if(!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) >= 0)
					{
						factvalue_comp = Double.parseDouble(new BigDecimal(Double.toString(math3)).setScale(minvalue, RoundingMode.HALF_EVEN).toPlainString());
					}
					else if(!((DocumentInfo)tmpList.get(k)).getType().equals("INF") && Integer.parseInt(((DocumentInfo)tmpList.get(k)).getType()) < 0)
					{
						tmpnum = (int) Math.pow(10,Math.abs(minvalue));
						factvalue_comp = Math.round(math3/tmpnum) * tmpnum;
					}

					// Different rounded values conflict; equal ones still conflict when the sign
					// attributes differ.
					if(factvalue != factvalue_comp)
					{
						int cop1 = current.getCount();
						int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
						ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
						break;
					}
					else if(factvalue == factvalue_comp)
					{
						if(!current.getNote().equals(((DocumentInfo)tmpList.get(k)).getNote()))
						{
							int cop1 = current.getCount();
							int cop2 = ((DocumentInfo)tmpList.get(k)).getCount();
							ErrorModel.addErrorCode("3314", errorMap, ((DocumentInfo)tmpList.get(k)).getName()+"!!"+cop1);
							break;
						}
					}
				}
			}
		}
		catch(NumberFormatException e)
		{
			// A parse failure for either fact ends the scan for current without adding an entry.
			logger.log(Level.ERROR,"Error in chkduplicate_item_IXBRL method of XHTMLValidator:",e);
		}

		logger.log(Level.INFO,"Exiting chkduplicate_item_IXBRL method of XHTMLValidator.");

	}	

	/**
	 * For each tuple that is a direct child of ix:hidden, gathers the tuple and every element
	 * whose tupleRef names its tupleID, reads the tuple's concept sequence from the schema
	 * documents and the name and order of each referring fact, and hands both to
	 * checkTupleOrderRefs.
	 */
	private void checkTupleOrder(TreeMap errorMap, List reports_tmp){
		
    	logger.log(Level.INFO,"Entering checkTupleOrder method of XHTMLValidator.");
    	
    	net.sf.saxon.xqj.SaxonXQItem item = null;
    	
    	NodeInfo nodetuple = null;
    	
    	List list_conceptAll = null;
    	
    	String name = null;
    	String tupleRef = null;
		
		ClassLoader classLoader = XQueries.class.getClassLoader();
    	
		try {

			StringBuilder queryBuffer = new StringBuilder();
			
			// each hidden tuple together with the facts that refer to it
			queryBuffer.append("declare variable $cdocs external; \n")	;
			queryBuffer.append("let $tuple := $cdocs//ix:hidden/*[name() = 'ix:tuple'] \n");										
			queryBuffer.append(" for $i in $tuple \n") ;			
			// The union yields the tuple and its members in document order without duplicates,
			// copied as children of one r element, so each r holds one tuple group.
			queryBuffer.append("return <r>{$i | $cdocs//*[@tupleRef = $i/@tupleID]}</r>");
			
			XQResultSequence rs = expression.executeQuery(new String(queryBuffer));
    		
        	while (rs.next()) {
        		
        		name = null;
        		tupleRef = null;
        		list_conceptAll = null;
        		
		        item = (SaxonXQItem)rs.getItem();	

		        nodetuple = (NodeInfo)item.getSaxonItem();
		        
		        HashMap<String, String> tupleNames = new HashMap<String, String>();
    			
    			AxisIterator aichild = nodetuple.iterateAxis( (byte) Axis.CHILD);
    		                			
    			NodeInfo child = null;
    			NodeInfo childattr = null;
    			
    			List tupleSequence = null;
    			
    			String name1 = null;
    			String order = null;

    			
    			while(aichild.moveNext()){

    				child = (NodeInfo)(aichild.current());
    									
    				// The child whose name contains 'tuple' supplies the tuple's name and tupleID;
    				// attribute names are compared exactly here, unlike the substring tests used
    				// elsewhere.
    				if(child.getDisplayName().contains("tuple")){
    					
        			    AxisIterator aiax = child.iterateAxis( (byte) Axis.ATTRIBUTE);					
        			    
        			    while(aiax.moveNext()){
        			    	
        			    	childattr = (NodeInfo)aiax.current();
        			    	
        			    	if(childattr.getDisplayName().equals("name")){
        			    		
        			    		name = childattr.getStringValue();
        			    		
        			    	}
        			    	
        			    	if(childattr.getDisplayName().equals("tupleID")){
        			    		
        			    		tupleRef = childattr.getStringValue();
        			    	
        			    	}
        			    
        			    }
        			    
        				tupleSequence = getTupleSequence(name, reports_tmp);
        				
    				}else{
    					
    					AxisIterator aiax1 = child.iterateAxis( (byte) Axis.ATTRIBUTE);			
    					
    					name1 = null;
    					order = null;
    					
    					while(aiax1.moveNext()){
    						
    						childattr = (NodeInfo)aiax1.current();
    						
        			    	if(childattr.getDisplayName().equals("name")){
        			    		
        			    		name1 = childattr.getStringValue();
        			    	
        			    	}
        			    	
        			    	if(childattr.getDisplayName().equals("order")){
        			    		
        			    		order = childattr.getStringValue();
        			    	
        			    	}
        			    	
        			    }
    					
    					// The map is keyed by the fact's concept name, so a second fact with the
    					// same name replaces the earlier order.
    					tupleNames.put(name1,order);
    					
    				}

    			}
    			
    			// Runs once the whole group has been read, so a member that precedes its tuple in
    			// the document is still compared.
    			checkTupleOrderRefs(tupleSequence, tupleNames, errorMap,tupleRef);
    			
        	}
            
        } catch (XQException xqe) {
        	logger.log(Level.ERROR,"Error in checkTupleOrder method of XHTMLValidator:",xqe);
				xqe.printStackTrace();
				}
		
		logger.log(Level.INFO,"Exiting checkTupleOrder method of XHTMLValidator.");
		
	}    
    	

	/**
	 * Returns the dependency list of the first concept, searching schema documents in list order,
	 * that equals a probe built from the local part of name and whose getName2 equals that local
	 * part; returns null when none is found, which makes checkTupleOrderRefs skip its comparison.
	 */
	private List getTupleSequence(String name,List reports_tmp){
    	
		logger.log(Level.INFO,"Entering getTupleSequence method of XHTMLValidator.");
    	
		List list = null;
    	
    	Report uses = null;
    	
		uses = null;
		
		Concept con = null;
		
		List temp5 = null;

	  	for(int temp1=0;temp1<reports_tmp.size();temp1++)
	   	{
	    	uses = (Report)reports_tmp.get(temp1);
				
	    	list = uses.getFootnotes();
							
			con = new Concept();
						
			con.setName2(name.substring(name.indexOf(':')+1));				
			

			if(!list.contains(con)){
				
				continue;
				
			}else{
				
				int i = list.indexOf(con);
				
				// The extra name check guards against a concept that equals the probe while
				// carrying a different name2; the search then moves on to the next document.
				if(!((Concept)list.get(i)).getName2().equals(name.substring(name.indexOf(':') + 1))){
					
					continue;
				}
				
				temp5 = ((Concept)list.get(i)).getDependencies();
				
				logger.log(Level.INFO,"Exiting getTupleSequence method of XHTMLValidator.");

				return temp5;									
			
			}

	    }
	  	
	  	logger.log(Level.INFO,"Exiting getTupleSequence method of XHTMLValidator.");

	  	return null;
		
    }	
    
    // Compares the order attribute of each fact in a tuple with the concept's position in the tuple's sequence
    private void checkTupleOrderRefs(List list_conceptAll, HashMap tupleNames, TreeMap errorMap,String tupleRef){

		// For each member name and order, finds the member's zero-based position i in the sequence
		// by comparing getSourceUrl with the name. An order above i + 1 is reported. An order
		// below i + 1 is compared, after each earlier position, with the count of earlier sequence
		// entries present in the tuple, and reported whenever it is not above that count. Example:
		// sequence A, B, C with A and C present: C with order 1 gets entries after both earlier
		// positions; C with order 2 gets none.
		logger.log(Level.INFO,"Entering chkTupleOrder method of XHTMLValidator.");


		String name = null;
		String order = null;
							
			  Set set = tupleNames.entrySet();

	          Map.Entry me = null;
	                                                                                   
			  Iterator iterator = set.iterator();
			
			  while(iterator.hasNext()){
	
					me = (Map.Entry)iterator.next();
					
					name = (String)me.getKey();
					order = (String)me.getValue();
                  	
                  	for(int i=0;list_conceptAll != null && i<list_conceptAll.size();i++){                  		
                  	
                    	if(((Concept)list_conceptAll.get(i)).getSourceUrl().equals(name)){
                    			
                    		if(order == null){
                    			
                    			// A member without an order attribute is skipped here;
                    			// checkTupleRefOrder reports its absence separately.
                    			continue;
                    		}
                    		
                  			// A non-numeric order makes parseInt throw NumberFormatException,
                  			// which neither this method nor checkTupleOrder catches.
                  			if(Integer.parseInt(order) > i+1){
            					
            		        	ErrorModel.addErrorCode("Ixbrl_InvalidTupleOrder", errorMap,name+" tupleRef = "+tupleRef+" Order = "+order);
                    				
                    			}else if(Integer.parseInt(order) < i+1){
                    				
                    				// count the facts of this tuple that come before it in the sequence
                    				int chk=0;
                    				
                    				for(int tmp=0;tmp<i;tmp++){
                    					
                                    	if(tupleNames.containsKey(((Concept)list_conceptAll.get(tmp)).getSourceUrl())){
                                    		
                                    		chk++;
                    					
                    					}
                                    	
                                    	if(Integer.parseInt(order) > chk){
                                    		
                                    	}else{
                                    		
                                    		ErrorModel.addErrorCode("Ixbrl_InvalidTupleOrder", errorMap,name+" tupleRef = "+tupleRef+" Order = "+order);
                                    		
                                    	}

                    				}
                    				
                    			}
                  			
                  		}
                  		
                  	}

			  }

			  logger.log(Level.INFO,"Exiting chkTupleOrder method of XHTMLValidator.");
			
    }
}
