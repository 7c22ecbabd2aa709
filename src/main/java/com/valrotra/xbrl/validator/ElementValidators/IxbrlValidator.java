package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ItemGroup;
import com.valrotra.xbrl.validator.dao.ItemStore;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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

	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	ItemGroup firstItemGroup = new ItemGroup();
	ItemGroup secondItemGroup = new ItemGroup();
	ItemStore itemStore = new ItemStore();
	private HashMap elementMap = new HashMap<>();
	private List elementList = new ArrayList<>();
	private HashSet elementSet = new HashSet<>();
	private SaxonXQConnection connection = null;
	private static SaxonXQExpression expression = null;
	private HashMap attributeMap = new HashMap<>();
	// Pattern of the values accepted by each ixt transformation format
	private static final Map formatPatterns = new HashMap<>();

	static {
		formatPatterns.put("ixt:datedoteu", "(0?[1-9]|[12][0-9]|3[01]).(0?[1-9]|1[012]).((19|20)?\\d\\d)");
		formatPatterns.put("ixt:datedotus", "(0?[1-9]|1[012]).(0?[1-9]|[12][0-9]|3[01]).((19|20)?\\d\\d)");
		formatPatterns.put("ixt:datelonguk",
				"(0?[1-9]|[12][0-9]|3[01]) (January|February|March|April|May|June|July|August|September|October|November|December) ((19|20)?\\d\\d)");
		formatPatterns.put("ixt:datelongus",
				"(January|February|March|April|May|June|July|August|September|October|November|December) (0?[1-9]|[12][0-9]|3[01]),((19|20)?\\d\\d)");
		formatPatterns.put("ixt:dateshortuk",
				"(0?[1-9]|[12][0-9]|3[01]) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ((19|20)?\\d\\d)");
		formatPatterns.put("ixt:dateshortus",
				"(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) (0?[1-9]|[12][0-9]|3[01]),((19|20)?\\d\\d)");
		formatPatterns.put("ixt:dateslasheu", "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)?\\d\\d)");
		formatPatterns.put("ixt:dateslashus", "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)?\\d\\d)");
		formatPatterns.put("ixt:datelongdaymonthuk",
				"(0?[1-9]|[12][0-9]|3[01]) (January|February|March|April|May|June|July|August|September|October|November|December)");
		formatPatterns.put("ixt:datelongmonthdayus",
				"(January|February|March|April|May|June|July|August|September|October|November|December) ([12][0-9]|3[01]|0?[1-9])");
		formatPatterns.put("ixt:dateshortdaymonthuk", "(0?[1-9]|[12][0-9]|3[01]) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)");
		formatPatterns.put("ixt:dateshortmonthdayus", "(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ([12][0-9]|3[01]|0?[1-9])");
		formatPatterns.put("ixt:dateslashdaymontheu", "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])");
		formatPatterns.put("ixt:dateslashmonthdayus", "(0?[1-9]|1[012])/([12][0-9]|3[01]|0?[1-9])");
		formatPatterns.put("ixt:datelongyearmonth",
				"((19|20)?\\d\\d) (January|February|March|April|May|June|July|August|September|October|November|December)");
		formatPatterns.put("ixt:dateshortyearmonth", "((19|20)?\\d\\d) (Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)");
		formatPatterns.put("ixt:datelongmonthyear",
				"(January|February|March|April|May|June|July|August|September|October|November|December) ((19|20)?\\d\\d)");
		formatPatterns.put("ixt:dateshortmonthyear", "(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ((19|20)?\\d\\d)");
		formatPatterns.put("ixt:numcomma", "\\d{0,9}(\\,\\d{2}){0,1}");
		formatPatterns.put("ixt:numcommadot", "(\\d{0,3}\\,)*\\d{1,3}(\\.\\d{1,2}){0,1}");
		formatPatterns.put("ixt:numdash", "\\-");
		formatPatterns.put("ixt:numdotcomma", "(\\d{0,3}\\.)*\\d{1,3}(\\,\\d{2}){0,1}");
		formatPatterns.put("ixt:numspacecomma", "(\\d{0,3} )*\\d{1,3}(\\,\\d{2}){0,1}");
		formatPatterns.put("ixt:numspacedot", "(\\d{0,3} )*\\d{1,3}(\\.\\d{2}){0,1}");
	}
	
	public static void startXhtmlValidation(String xhtmlDoc, LocalDAO instanceDao, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering startXHTMLValidation,  of XHTMLValidator.");
		IxbrlValidator xhtmlValidatorObj = new IxbrlValidator();
		long start = System.currentTimeMillis();
		xhtmlValidatorObj.validateXhtml(xhtmlDoc, errorMap);
		System.out.println("Time Taken iXBRL : " + (System.currentTimeMillis() - start) / 1000);
		printMemoryUsage();
	    System.gc();
		logger.log(Level.INFO, "Exiting startXHTMLValidation,  of XHTMLValidator.");
	}
	
	public static void startIxbrlValidation(String ixbrlDoc, LocalDAO instanceDao, TreeMap errorMap, TreeMap dummyMap) {
		logger.log(Level.INFO, "Entering startIXBRLValidation,  of XHTMLValidator.");
		List schemaDocuments = instanceDao.getArrSchemaDocument();
		IxbrlValidator ixbrlValidatorObj = new IxbrlValidator();
		long start = System.currentTimeMillis();
		if(instanceDao.isCHKFRIS()){
			ixbrlValidatorObj.validateIxbrl(ixbrlDoc, errorMap, dummyMap, schemaDocuments, instanceDao);
		}else{
			ixbrlValidatorObj.validateIxbrl(ixbrlDoc, errorMap, schemaDocuments, instanceDao);
		}
		expression = null;
		System.out.println("Time Taken iXBRL : " + (System.currentTimeMillis() - start) / 1000);
		printMemoryUsage();
	    System.gc();
		logger.log(Level.INFO, "Exiting startIXBRLValidation,  of XHTMLValidator.");	}
	
	private void validateXhtml(String xhtmlDoc, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering validateXHTML,  of XHTMLValidator.");
		System.out.println("From xhtml method : " + xhtmlDoc);
		try {
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			XQItem xqItem = loadXQItem(xhtmlDoc);

			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), xqItem);

			checkAlign(errorMap);
			checkInlineTags(errorMap);
		} catch (Exception ex) {
			logger.log(Level.ERROR, "Error in validateXHTML method of XHTMLValidator:", ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateXHTML,  of XHTMLValidator.");
	}

	private void validateIxbrl(String ixbrlDoc, TreeMap errorMap, List schemaDocuments, LocalDAO dao) {
		logger.log(Level.INFO, "Entering validateIXBRL,  of XHTMLValidator.");
		connection = (SaxonXQConnection) XQueryConnection.getConnection();
		XQItem xqItem = null;
		TreeMap factErrorMap = null;
		
		xqItem = loadXQItem(ixbrlDoc);
		try {
			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), xqItem);
			loadIxbrlFacts(errorMap, factErrorMap, ixbrlDoc);
		} catch (XQException e) {
			e.printStackTrace();
		}

		checkIxExcludeElements(errorMap);
		checkFootnotesHaveId(errorMap);
		checkDuplicateFootnoteIds(errorMap);
		checkDuplicateIds3(errorMap);
		checkFootnoteLang(errorMap);
		checkFractionAttributes(errorMap);
		checkFractionNumeratorDenominator(errorMap);
		checkFractionChildPrefixes(errorMap);
		checkFractionXbrliAttributes(errorMap);
		checkFractionSignAttribute(errorMap);
		checkFractionTupleRef(errorMap);
		checkFractionContextRef(errorMap);
		checkFractionUnitRef(errorMap);
		checkDenominatorFormat(errorMap);
		checkDenominatorNegativeValue(errorMap);
		checkNumeratorFormatValue(errorMap);
		checkNumeratorNegativeValue(errorMap);
		findDuplicateFractionIds(errorMap);
		findUnmatchedFootnoteRefs(errorMap);
		findHeaderOutsideHead(errorMap);
		findHeaderWithoutHiddenChild(errorMap);
		checkHeaderContent(errorMap);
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
	
	private void validateIxbrl(String ixbrlDoc, TreeMap errorMap, TreeMap factErrorMap, List schemaDocuments, LocalDAO dao) {
		logger.log(Level.INFO, "Entering validateIXBRL,  of XHTMLValidator.");
		connection = (SaxonXQConnection) XQueryConnection.getConnection();
		XQItem xqItem = null;
		
		xqItem = loadXQItem(ixbrlDoc);
		try {
			expression = (SaxonXQExpression) connection.createExpression();
			expression.bindItem(new QName("cdocs"), xqItem);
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
		checkFractionChildPrefixes(errorMap);
		checkFractionXbrliAttributes(errorMap);
		checkFractionSignAttribute(errorMap);
		checkFractionTupleRef(errorMap);
		checkFractionContextRef(errorMap);
		checkFractionUnitRef(errorMap);
		checkDenominatorFormat(errorMap);
		checkDenominatorNegativeValue(errorMap);
		checkNumeratorFormatValue(errorMap);
		checkNumeratorNegativeValue(errorMap);
		findDuplicateFractionIds(errorMap);
		findUnmatchedFootnoteRefs(errorMap);
		findHeaderOutsideHead(errorMap);
		findHeaderWithoutHiddenChild(errorMap);
		checkHeaderContent(errorMap);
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

	private void reportUndefinedPrefixes(LocalDAO instanceDao) {
		HashMap fileMap = ErrorModel.addCategory("IXBRL", instanceDao.getErrorDetail());
		TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDao.getInstanceDocument().getFileName()), fileMap);
		List lstContext = instanceDao.getInstanceDocument().getContexts();
		for (int iStrs = 0; iStrs < lstContext.size(); iStrs++) {
			List dimensionValue = new ArrayList();			
			ArrayList dimensionNameList = new ArrayList();
			ArrayList memberValueList = new ArrayList();			
			((Context2)lstContext.get(iStrs)).collectDimensionParts(((Context2)lstContext.get(iStrs)).getPeriod(), ((Context2)lstContext.get(iStrs)).getEntity(), dimensionValue, dimensionNameList, memberValueList);
			for(int x = 0; x < dimensionValue.size(); x++){
				if(!instanceDao.getInstanceDocument().getNamespaceDeclarations().containsValue("xmlns:"+((String)dimensionValue.get(x)).split(":")[0])){
					ErrorModel.addErrorCode("Undefined_Prefix", errorMap, ((Context2)lstContext.get(iStrs)).getContextId() + " - " + ((String)dimensionValue.get(x)).split(":")[0]+"!!"+((Context2)lstContext.get(iStrs)).getDepth());
				}
			}
			
		}
		
	}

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
				AxisIterator childIterator = pointer.iterateAxis(Axis.CHILD);
				while (childIterator.moveNext()) {
					AxisIterator attrIterator = ((NodeInfo) childIterator.current()).iterateAxis(Axis.ATTRIBUTE);
					while (attrIterator.moveNext()) {
						NodeInfo n = (NodeInfo) attrIterator.current();
						if(n.getDisplayName().contains("name")){
							name = n.getStringValue();
						}
						if(n.getDisplayName().contains("format")){
							format = n.getStringValue();
						}
					}
					if(name != null){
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
    			return ((Concept)lstStrs.get(index)).getLabel();    			
    		} 
    	}
		logger.log(Level.INFO, "Exiting getItemType method of XHTMLValidator.");
		return null;
	}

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

	private void checkInlineTags(TreeMap errorMap) {
		logger.log(Level.INFO, "Entering condition_inline_tags method of XHTMLValidator.");
		String location = XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();
		try {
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

}
