package com.valrotra.xbrl.validator.ElementValidators;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportTemplate;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;
import com.valrotra.xbrl.validator.process.XbrlValidator;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.functions.DeepEqual;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.SingletonIterator;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This validator class contains all item(<ins> element) related validations
 */
public class InsElementValidator {
	/*
	 * Instance variables
	 */
	String elementName, elementLabel, contextName, elementType, elementValue;
	String prefix = "";
	private LocalDAO localDao;
	
	private boolean checkEnabled = false;
	ArrayList collected = new ArrayList();
	private static Logger logger = Logger.getLogger(InsElementValidator.class);	
	private boolean allItemsMatched = false;
	boolean anyMatched = false;
	private boolean noneRequired = false;
	public List errors = new ArrayList();
	public  List warnings = new ArrayList();
	public  List allowedAttributes = new ArrayList();
	public List allowedEntities = new ArrayList();
	private HashMap conceptMap, secondaryMessageMap, bestPracticeErrorDetails;
	
	public InsElementValidator(LocalDAO dao) {
		logger.log(Level.INFO,"Entering Constructor method of InsElementValidator");
		this.localDao = dao;
		this.elementName = "";
		this.elementLabel = "";
		this.contextName = "";
		this.elementType = "";
		this.elementValue = "";
		bestPracticeErrorDetails = ErrorModel.addErrorType("BestPractice",dao.getErrorDetail());
		this.conceptMap = ErrorModel.addErrorType("MCA",dao.getErrorDetail());
		this.secondaryMessageMap = ErrorModel.addErrorType("USGAAP",dao.getErrorDetail());
		logger.log(Level.INFO,"Exiting Constructor method of InsElementValidator");
		errors.add( "<acronym>" ); 
		errors.add( "<applet>" ); 
		errors.add( "<area>" ); 
		errors.add( "<base>" ); 
		errors.add( "<basefont>" ); 
		errors.add( "<bdo>" ); 
		errors.add( "<button>" ); 
		errors.add( "<col>" ); 
		errors.add( "<colgroup>" ); 
		errors.add( "<del>" ); 
		errors.add( "<fieldset>" ); 
		errors.add( "<form>" ); 
		errors.add( "<frame>" ); 
		errors.add( "<frameset>" ); 
		errors.add( "<iframe>" ); 
		errors.add( "<input>" ); 
		errors.add( "<ins>" ); 
		errors.add( "<label>" ); 
		errors.add( "<legend>" ); 
		errors.add( "<map>" ); 
		errors.add( "<meta http-equiv='name' content='content'>" ); 
		errors.add( "<noframes>" ); 
		errors.add( "<noscript>" ); 
		errors.add( "<object>" ); 
		errors.add( "<option>" ); 
		errors.add( "<param>" ); 
		errors.add( "<q>" ); 
		errors.add( "<s>" ); 
		errors.add( "<script>" ); 
		errors.add( "<select>" ); 
		errors.add( "<span>" ); 
		errors.add( "<style>" ); 
		errors.add( "<tbody>" ); 
		errors.add( "<textarea>" ); 
		errors.add( "<tfoot>" ); 
		errors.add( "<thead>" ); 
		
		//self-closing forms
		errors.add( "<acronym/>" ); 
		errors.add( "<applet/>" ); 
		errors.add( "<area/>" ); 
		errors.add( "<base/>" ); 
		errors.add( "<basefont/>" ); 
		errors.add( "<bdo/>" ); 
		errors.add( "<button/>" ); 
		errors.add( "<col/>" ); 
		errors.add( "<colgroup/>" ); 
		errors.add( "<del/>" ); 
		errors.add( "<fieldset/>" ); 
		errors.add( "<form/>" ); 
		errors.add( "<frame/>" ); 
		errors.add( "<frameset/>" ); 
		errors.add( "<iframe/>" ); 
		errors.add( "<input/>" ); 
		errors.add( "<ins/>" ); 
		errors.add( "<label/>" ); 
		errors.add( "<legend/>" ); 
		errors.add( "<map/>" ); 
		errors.add( "<meta http-equiv='name' content='content'/>" ); 
		errors.add( "<noframes/>" ); 
		errors.add( "<noscript/>" ); 
		errors.add( "<object/>" ); 
		errors.add( "<option/>" ); 
		errors.add( "<param/>" ); 
		errors.add( "<q/>" ); 
		errors.add( "<s/>" ); 
		errors.add( "<script/>" ); 
		errors.add( "<select/>" ); 
		errors.add( "<span/>" ); 
		errors.add( "<style/>" ); 
		errors.add( "<tbody/>" ); 
		errors.add( "<textarea/>" ); 
		errors.add( "<tfoot/>" ); 
		errors.add( "<thead/>" ); 
		
		warnings.add( "a" );  
		warnings.add( "address" );  
		warnings.add( "b" ); 
		warnings.add( "big" );  
		warnings.add( "blockquote" );  
		warnings.add( "br" );  
		warnings.add( "caption" );  
		warnings.add( "center" );  
		warnings.add( "cite" );  
		warnings.add( "code" );  
		warnings.add( "dd" );  
		warnings.add( "dfn" );  
		warnings.add( "dir" );  
		warnings.add( "div" );  
		warnings.add( "dl" );  
		warnings.add( "dt" );  
		warnings.add( "em" );  
		warnings.add( "font" );  
		warnings.add( "h1" );  
		warnings.add( "h2" );  
		warnings.add( "h3" );  
		warnings.add( "h4" ); 
		warnings.add( "h5" );  
		warnings.add( "h6" );  
		warnings.add( "hr" );  
		warnings.add( "i" );  
		warnings.add( "img" );  
		warnings.add( "kbd" );  
		warnings.add( "li" );  
		warnings.add( "listing" );  
		warnings.add( "menu" );  
		warnings.add( "ol" );  
		warnings.add( "p" );  
		warnings.add( "plaintext" );  
		warnings.add( "pre" );  
		warnings.add( "samp" );  
		warnings.add( "small" );  
		warnings.add( "strike" ); 
		warnings.add( "strong" );  
		warnings.add( "sub" );  
		warnings.add( "sup" );  
		warnings.add( "table" );  
		warnings.add( "td" );  
		warnings.add( "th" );  
		warnings.add( "tr" );   
		warnings.add( "tt" );  
		warnings.add( "u" ); 
		warnings.add( "ul" );
		
		warnings.add( "var" ); 
		warnings.add( "xmp" ); 
//WHITE LIST
		allowedAttributes.add( "align");
		allowedAttributes.add( "alink");
		allowedAttributes.add( "alt");
		allowedAttributes.add( "bgcolor"); 
		allowedAttributes.add( "border" );
		allowedAttributes.add( "cellpadding" ); 
		allowedAttributes.add( "cellspacing" ); 
		allowedAttributes.add( "class"); 
		allowedAttributes.add( "align"); 
		allowedAttributes.add( "clear"); 
		allowedAttributes.add( "color"); 
		allowedAttributes.add( "colspan"); 
		allowedAttributes.add( "compact" ); 
		allowedAttributes.add( "content" ); 
		allowedAttributes.add( "dir" ); 
		allowedAttributes.add( "height" ); 
		allowedAttributes.add( "href" );
		allowedAttributes.add( "id" );
		allowedAttributes.add( "lang" ); 
		allowedAttributes.add( "link" ); 
		allowedAttributes.add( "name" ); 
		allowedAttributes.add( "noshade"); 
		allowedAttributes.add( "nowrap"); 
		allowedAttributes.add( "prompt"); 
		allowedAttributes.add( "rel"); 
		allowedAttributes.add( "rev"); 
		allowedAttributes.add( "rowspan"); 
		allowedAttributes.add( "size");
		allowedAttributes.add( "src" ); 
		allowedAttributes.add( "start" ); 
		allowedAttributes.add( "style" ); 
		allowedAttributes.add( "text" ); 
		allowedAttributes.add( "title" ); 
		allowedAttributes.add( "type" );
		allowedAttributes.add( "valign" ); 
		allowedAttributes.add( "vlink"); 
		allowedAttributes.add( "width" ); 
		
		allowedEntities.add("fnof");
		allowedEntities.add("hellip");
		allowedEntities.add("ldots");
		allowedEntities.add("dagger");
		allowedEntities.add("Dagger");
		allowedEntities.add("permil");
		allowedEntities.add("Scaron");
		allowedEntities.add("lsaquo");
		allowedEntities.add("OElig");
		allowedEntities.add("bull");
		allowedEntities.add("trade");
		allowedEntities.add("scaron");
		allowedEntities.add("rsaquo");
		allowedEntities.add("oelig");
		allowedEntities.add("Yuml");
		allowedEntities.add("nbsp");
		allowedEntities.add("iexcl");
		allowedEntities.add("cent");
		allowedEntities.add("pound");
		allowedEntities.add("curren");
		allowedEntities.add("yen");
		allowedEntities.add("sect");
		allowedEntities.add("uml");
		allowedEntities.add("die");
		allowedEntities.add("copy");
		allowedEntities.add("ordf");
		allowedEntities.add("laquo");
		allowedEntities.add("reg");
		allowedEntities.add("macr");
		allowedEntities.add("deg");
		allowedEntities.add("plusmn");
		allowedEntities.add("sup2");
		allowedEntities.add("sup3"); 
		allowedEntities.add("acute");
		allowedEntities.add("micro");
		allowedEntities.add("middot");
		allowedEntities.add("cedil");
		allowedEntities.add("sup1");
		allowedEntities.add("ordm");
		allowedEntities.add("raquo");
		allowedEntities.add("frac14");
		allowedEntities.add("frac12");
		allowedEntities.add("half"); 
		allowedEntities.add("frac34");
		allowedEntities.add("iquest");  
		allowedEntities.add("amp"); 
	}
	
	/**
	 * method to validate list of items(<ins> elements)  for common validations
	 */
	public void validateItemForCommon(HashMap errorMap, HashMap mcaMap, HashMap usgaapMap) {
		logger.log(Level.INFO,"Entering validateItemForCommonValidator method of InsElementValidator");
		try {
			ValidationContext insDocument = localDao.getInstanceDocument();
			List insElements = new ArrayList();
			insElements.addAll(insDocument.getColumns());
			TreeMap mTemp = ErrorModel.addFile(StringEscapeUtils.escapeHtml(insDocument.getName()),errorMap);
			TreeMap mcaTemp = ErrorModel.addFile(StringEscapeUtils.escapeHtml(insDocument.getName()),mcaMap);
			TreeMap usgaapTemp = ErrorModel.addFile(StringEscapeUtils.escapeHtml(insDocument.getName()),usgaapMap);
			//validates list of items(<ins> elements)
			for(int insCount = 0; insCount < insElements.size(); insCount++){
				if (checkDuplicateItem((Fact2)insElements.get(insCount), insDocument) == 1) {
					if(localDao.isCHKFRIS())
					ErrorModel.addErrorCode("fris_2.8.1",mTemp, ((Fact2)insElements.get(insCount)).getName()+ " value: "+((Fact2)insElements.get(insCount)).getValue()+"!!"+((Fact2)insElements.get(insCount)).getLineNumber());
					if(localDao.isCHKUSGAAP())
					ErrorModel.addErrorCode("60512",usgaapTemp, ((Fact2)insElements.get(insCount)).getName()+ " value: "+((Fact2)insElements.get(insCount)).getValue()+"!!"+((Fact2)insElements.get(insCount)).getLineNumber());
				}
				checkMeasure((Fact2)insElements.get(insCount), insDocument, mcaTemp, usgaapTemp);
			}
			
		}catch (Exception e) {
			logger.log(Level.ERROR,"Error in validateItemForCommonValidator method of InsElementValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateItemForCommonValidator method of InsElementValidator");
	}
	
	/**
	 * method to validate list of items(<ins> elements) against FRIS validations
	 */
	public void validateItem(HashMap errorMap) {
		logger.log(Level.INFO,"Entering validateItem method of FRISValidator...");
		ValidationContext insDocument = localDao.getInstanceDocument();
		List insElements=new ArrayList();
		List content_Elements=new ArrayList();

		try {
			insElements.addAll(insDocument.getColumns());
			List schema = localDao.getArrSchemaDocument();
			TreeMap mTemp = ErrorModel.addFile(StringEscapeUtils.escapeHtml(insDocument.getName()),errorMap);
			if(insDocument.isEnabled())
				ErrorModel.addErrorCode("fris_item_3",mTemp, "");
			
			
			int schemaCounter=-1;
			Object elements1 = null;
			String searchName= null;
			
			Concept con=new Concept();
			for(int k=0;k<insElements.size();k++){
				// local part of the item name, after the first prefix separator
				String itemName=((Fact2)insElements.get(k)).getName();
				con.setName2(itemName.substring(itemName.indexOf(":")+1));
				for(int j=0;j<schema.size();j++){
						if (((Report)schema.get(j)).getFootnotes().size()>0){

								int i=-1;
								if (((Report)schema.get(j)).getFootnotes().contains(con)){
									
									int no=((Report)schema.get(j)).getFootnotes().indexOf(con);
									if(no!=-1){
										searchName=((Concept)((Report)schema.get(j)).getFootnotes().get(no)).getLabel();
										if (!searchName.contains("xbrli")){											
											elements1= CommonElementValidator.resolveElementType(searchName, localDao);
											searchName=(String) elements1;
										}
										break;
									}
								}



						}
				}
				if (XbrlValidator.isNumeric(searchName)) {
					int  ret = checkDecimalsAttribute((Fact2)insElements.get(k));
					if(ret==1)
						ErrorModel.addErrorCode("fris_2.8.11a",mTemp, ((Fact2)insElements.get(k)).getName()+"!!"+((Fact2)insElements.get(k)).getLineNumber());
					if(ret==3)
						ErrorModel.addErrorCode("fris_2.8.11b",mTemp, ((Fact2)insElements.get(k)).getName()+"!!"+((Fact2)insElements.get(k)).getLineNumber());
				}
				if(checkXsiNil(((Fact2)insElements.get(k)).getXsiNil())==1)
					ErrorModel.addErrorCode("fris_2.8.10",mTemp, ((Fact2)insElements.get(k)).getName()+"!!"+((Fact2)insElements.get(k)).getLineNumber());
				if(((Fact2)insElements.get(k)).isDuplicate())
					ErrorModel.addErrorCode("fris_invalidAttr",mTemp, ((Fact2)insElements.get(k)).getName()+"!!"+((Fact2)insElements.get(k)).getLineNumber());
			}	   
			for(int k=0;k<content_Elements.size();k++){
				if(checkXsiNil(((ReportTemplate)content_Elements.get(k)).getDefaultValue())==1)
					ErrorModel.addErrorCode("fris_2.8.10",mTemp, ((ReportTemplate)content_Elements.get(k)).getSourceName()+"!!"+((ReportTemplate)content_Elements.get(k)).getDepth());
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,"Error in validateItem method of FRISValidator:",e);
			e.printStackTrace();
		
		   }
		logger.log(Level.INFO,"Exiting validateItem method of FRISValidator.");
		}
	
	/**
	 * method to validate list of content elements against FRIS validations
	 * 
	 * @param errorMap
	 */
	public void validateContentElement(HashMap errorMap) {
		logger.log(Level.INFO,"Entering ValidateContentElement method of FRISValidator...");
		ValidationContext insDocument = localDao.getInstanceDocument();
		List schema=null;
		Report schemaDocument=null;
		schema=  localDao.getArrSchemaDocument();

		TreeMap m = ErrorModel.addFile(StringEscapeUtils.escapeHtml(insDocument.getName()),errorMap);
		for(int k=0;k<schema.size();k++){
			schemaDocument=(Report)schema.get(k);
			if(schemaDocument.getFootnotes().size()>0){
				List fr=((Report)schema.get(k)).getFootnotes();
				for(int i=0; i<fr.size();i++){
					if(((Concept)fr.get(i)).getDependencies()!=null &&
							((Concept)fr.get(i)).getDependencies().size()>0){
						List dependencies = ((Concept)fr.get(i)).getDependencies();
						for (int j = 0; j < dependencies.size(); j++) {
							checkContentElementInInstance(((Concept) dependencies.get(j)).getRefName(),localDao.getInstanceDocument().getColumns(), m);
						}
					}
				}
			}
		}
		 logger.log(Level.INFO,"Exiting ValidateContentElement method of FRISValidator...");
	}
	
	
	/**
	 * method to validate list of elements(from array of schema and linkbases) against inconsistency error 400-0003
	 * 
	 * @param errorMap
	 */
	public void validateElementForInconsistency(HashMap errorMap){
		logger.log(Level.INFO,"Entering validateElementForInconsistency method of InsElementValidator.");
		String labels = null;
		int found = -1;
		List<Report> schemaTemp = localDao.getArrSchemaDocument();
		
for(int incounter=0;incounter<schemaTemp.size();incounter++){

	if(!((Report)schemaTemp.get(incounter)).isRegistered() || localDao.isIMPORT()){
		TreeMap m = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)schemaTemp.get(incounter)).getName()),errorMap);
		for(int innerCount=0; innerCount<((Report)schemaTemp.get(incounter)).getFootnotes().size(); innerCount++){
			 if(checkUsGaapPreferredLabel(((Concept)((Report)schemaTemp.get(incounter)).getFootnotes().get(innerCount)).getName())==1){
						ErrorModel.addErrorCode("inconsistency_400-0003",m, ((Concept)((Report)schemaTemp.get(incounter)).getFootnotes().get(innerCount)).getName()+"!!"+((Concept)((Report)schemaTemp.get(incounter)).getFootnotes().get(innerCount)).getOrder());
			}
		}
	}
}
 logger.log(Level.INFO,"Exiting validateElementForInconsistency method of InsElementValidator.");
}

/**
	 * validation method to check the xsi:nil value of an item
	 * 
	 * @param insValue
	 * @return 0 if empty, 2 if "true", 1 otherwise
	 */
	private int checkXsiNil(String insValue) {
		logger.log(Level.INFO,"Entering chkxsinil method,which takes InsElement as parameter, of InsElementValidator");
		if (!insValue.equals("")) {
			if (!insValue.equals("true")) {
				
				logger.log(Level.INFO,"Exiting chkxsinil method of InsElementValidator,returns 1");
				return 1;
			} 
			else {
				return 2;
			}
		}
		logger.log(Level.INFO,"Exiting chkxsinil method of InsElementValidator,returns 0");
		return 0;
	}
	
	
	/**
	 * validation method to check context reference for <ins> element
	 * 
	 * @param insElement
	 * @param insDocument
	 * @param contextToLookFor
	 * @return
	 */
	private int checkContextRef(Fact2 insElement,
			ValidationContext insDocument,String contextToLookFor) {
		logger.log(Level.INFO,"Entering chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator");
		int localcount =0;
		if (insElement.getContextRef().equals("")) {
			logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 1");
			return 1;
		} 
		
		boolean ret = false;
		
		
		
		try{
			ret = true;
			if (contextToLookFor.equalsIgnoreCase("duration") && (((Fact2) insElement).getParentFact().getPeriod().getStartDate() == null || ((Fact2) insElement).getParentFact().getPeriod().getStartDate().equals("")) && ((Fact2) insElement).getParentFact().getPeriod().getEndDate() != null && !((Fact2) insElement).getParentFact().getPeriod().getEndDate().equals("")) {	
				logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
				return 2;
			} else if (contextToLookFor.equalsIgnoreCase("instant") && ((Fact2) insElement).getParentFact().getPeriod().getStartDate() != null && !((Fact2) insElement).getParentFact().getPeriod().getStartDate().equals("")	|| ((Fact2) insElement).getParentFact().getPeriod().getEndDate() == null || ((Fact2) insElement).getParentFact().getPeriod().getEndDate().equals("")) {
				logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
				return 2;
			} else if (contextToLookFor.equalsIgnoreCase("instant") && ((Fact2) insElement).getParentFact().getPeriod().getEndDate().equalsIgnoreCase("forever")) {
				logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
				return 2;
			}
			
		}catch(Exception e){
			return 2;
		}
		if (!ret) {
			logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
			return 2;
		}
		
		logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");
		return 0;
	}

	private void checkMeasure(Fact2 fact, ValidationContext context, TreeMap cntErrCodes,
			TreeMap msges) {
		logger
				.log(Level.INFO,
						"Entering chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator");

		List arrSchemaDocument = localDao.getArrSchemaDocument();

		UnitValidator unitValidatorObj = new UnitValidator();
		String i_Value = "";

		String type = "";
		String name = fact.getName();
		Concept concept = new Concept();
		if (name.contains(":"))
			name = name
					.substring(name.indexOf(':') + 1);
		concept.setName2(name);
		int count = -1;
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			Report doc = (Report) arrSchemaDocument
					.get(i);
			count = doc.getFootnotes().indexOf(concept);
			if (count != -1) {
				type = ((Concept) doc.getFootnotes().get(count))
						.getLabel();
				break;
			}
		}
		if (!type.contains("xbrli:"))
			type = CommonElementValidator.resolveElementType(type,
					localDao);

		if (type.endsWith(":monetaryItemType")
				&& localDao.isCHKXBRL()) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);

				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1) {
						logger
								.log(
										Level.INFO,
										"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 1");
						ErrorModel.addErrorCode(
								"xbrl_measure",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());
					} else {
						int currency_chk = 0;
						int currencyObj_chk = 0;
						if ((unitObj.getDivide().equals(""))) {
							for (int arrcnt = 0; arrcnt < SharedDAO
									.getArrCurrencyCode().size(); arrcnt++) {
								if (unitObj.getMeasure1().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt))
										|| chkCustomMeasureTag(unitObj
												.getMeasure1(), context)) {
									currency_chk = 1;
									logger
											.log(
													Level.INFO,
													"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");
								}
							}

						} else if (!unitObj.getDivide().equals("")) {
							for (int arrcnt = 0; arrcnt < SharedDAO
									.getArrCurrencyCode().size(); arrcnt++) {

								if ((unitObj.getMeasure1().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt)))
										|| unitObj
												.getMeasure1()
												.contains(
														SharedDAO
																.getArrCurrencyCode()
																.get(
																		arrcnt))
										|| chkCustomMeasureTag(unitObj
												.getMeasure1(), context)) {
									currency_chk = 1;

								}
								if ((unitObj.getMeasure2().contains(
										"iso4217:"
												+ SharedDAO
														.getArrCurrencyCode()
														.get(arrcnt)))
										|| unitObj
												.getMeasure2()
												.contains(
														SharedDAO
																.getArrCurrencyCode()
																.get(
																		arrcnt))
										|| chkCustomMeasureTag(unitObj
												.getMeasure2(), context)) {
									currencyObj_chk = 1;

								}
							}
						}

						if (currency_chk == 1 && currencyObj_chk == 1) {
							logger
									.log(
											Level.INFO,
											"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");
						}

						if (!unitObj.getDivide().equals("")) {
							if (currency_chk == 0 && currencyObj_chk == 0) {
								ErrorModel.addErrorCode(
										"xbrl_measure1",
										cntErrCodes,
										"unit = " + unitObj.getId()
												+ " fact = " + fact.getName() + " Reportvalue = " + fact.getValue()
												+ "!!" + fact.getLineNumber());
							}
						}

						if (unitObj.getDivide().equals("")) {
							if (currency_chk == 0) {
								ErrorModel.addErrorCode(
										"xbrl_measure1",
										cntErrCodes,
										"unit = " + unitObj.getId()
												+ " fact = " + fact.getName() + " Reportvalue = " + fact.getValue()
												+ "!!" + fact.getLineNumber());
							}

						}
					}
				}
			}
			logger
					.log(
							Level.INFO,
							"Exiting chkMeasure method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
		}

		if (type.endsWith(":sharesItemType")
				&& localDao.isCHKXBRL()) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1) {

						ErrorModel.addErrorCode(
								"xbrl_measure2",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					} else if (unitValidatorObj.checkMeasureType(unitObj,
							context) == 1)
						ErrorModel.addErrorCode(
								"xbrl_measure3",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());
				}
			}
			return;
		}

		if (type.endsWith(":perShareItemType")) {
			for (int j = 0; j < context.getRows().size(); j++) {
				Unit unitObj = (Unit) context.getRows().get(j);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					int chk = chkMeasure(unitObj);
					if (chk == 1
							&& localDao.isCHKXBRL()) {
						ErrorModel.addErrorCode(
								"xbrl_measure2",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					} else if (unitValidatorObj.checkMeasureType(unitObj,
							context) == 1 && localDao.isCHKXBRL())
						ErrorModel.addErrorCode(
								"xbrl_measure4",
								cntErrCodes,
								"id = " + fact.getIdentifier()
										+ " Reportvalue = " + fact.getValue() + "!!" + fact.getLineNumber());

					int chkiso4217Data = unitValidatorObj
							.checkMeasureIso(unitObj);
					if (chkiso4217Data == 1)
						ErrorModel.addErrorCode(
								"xbrl_unit_iso",
								cntErrCodes,
								unitObj.getId()
										+ "!!" + unitObj.getLine());
				}
			}
			return;
		}

		if (type.endsWith(":percentItemType")
				|| type.endsWith(":pureItemType")) {
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					if ((((String) unitObj.getMeasure1().get(0)).equals(
							"xbrli:pure") || ((String) unitObj
							.getMeasure1().get(0)).equals(
									"pure"))
							&& unitObj.getMeasure2().size() == 0) {
					} else {
						if (localDao.isCHKXBRL())
							ErrorModel
									.addErrorCode(
											"xbrl_measure_pure",
											cntErrCodes,
											"fact = " + fact.getName()
													+ " Reportvalue = " + fact.getValue()
													+ "!!" + fact.getLineNumber());
					}
				}
			}
			return;
		}

		if (type.endsWith(":pureItemType")
				|| type.endsWith(":percentItemType")) {
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					String measureName;
					if (((String) unitObj.getMeasure1().get(0)).contains(
							":"))
						measureName = ((String) unitObj.getMeasure1().get(0))
								.substring(
										((String) unitObj.getMeasure1().get(0))
												.indexOf(
														":") + 1);
					else
						measureName = (String) unitObj.getMeasure1().get(0);

					if (SharedDAO
							.getArrCurrencyCode().contains(measureName)
							|| unitObj.getMeasure2().size() != 0) {
						if (localDao.isCHKXBRL())
							ErrorModel
									.addErrorCode(
											"xbrl_fact_8",
											cntErrCodes,
											"fact = " + fact.getName()
													+ " Reportvalue = " + fact.getValue()
													+ "!!" + fact.getLineNumber());
					}
				}
			}
			return;
		}

		if (type.endsWith(":integerItemType")) {
			String measureName = null;
			for (int count_Unit = 0; count_Unit < context.getRows()
					.size(); count_Unit++) {
				Unit unitObj = (Unit) context.getRows().get(count_Unit);
				if (fact.getUnitRef().equals(unitObj.getId())) {
					{

						if (((String) unitObj.getMeasure1().get(0)).contains(
								":")) {
							measureName = ((String) unitObj.getMeasure1().get(0))
									.substring(
											((String) unitObj.getMeasure1()
													.get(0))
													.indexOf(
															":") + 1);

						} else {
							measureName = (String) unitObj.getMeasure1().get(0);
						}

						if (SharedDAO.getArrCurrencyCode().contains(
								measureName))
							if (localDao.isCHKXBRL())
								ErrorModel
										.addErrorCode(
												"xbrl_fact_8",
												cntErrCodes,
												"fact = " + fact.getName()
														+ " Reportvalue = " + fact.getValue()
														+ "!!" + fact.getLineNumber());

						if (unitObj.getMeasure2().size() > 0) {
							if (((String) unitObj.getMeasure2().get(0)).contains(
									":"))
								measureName = ((String) unitObj.getMeasure2()
										.get(0))
										.substring(
												((String) unitObj.getMeasure2()
														.get(0))
														.indexOf(
																":") + 1);
							else
								measureName = (String) unitObj.getMeasure2()
										.get(0);

							if (SharedDAO
									.getArrCurrencyCode()
									.contains(measureName))
								if (localDao.isCHKXBRL())
									ErrorModel
											.addErrorCode(
													"xbrl_fact_8",
													cntErrCodes,
													"fact = " + fact.getName()
															+ " Reportvalue = " + fact.getValue()
															+ "!!" + fact.getLineNumber());
						}
					}
				}
			}
			return;
		}

	}

	private int checkUnitRef(Fact2 fact, ValidationContext context) {
		logger.log(Level.INFO,
				"Entering chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator");
		boolean flag_unitref = false;

		if ((fact.getUnitRef() != null) && (fact.getUnitRef().equals(""))) {

			logger
					.log(
							Level.INFO,
							"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 1");

			return 1;
		}

		int size = context.getRows().size();
		for (int i = 0; i < size; i++) {
			if ((fact.getUnitRef() != null)
					&& fact.getUnitRef().equals(
							((Unit) context.getRows().get(i)).getId())) {
				flag_unitref = true;
				break;
			}
		}
		if (flag_unitref == false) {
			logger
					.log(
							Level.INFO,
							"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
			return 2;
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkUnitRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 0");

		return 0;

	}

	private int checkDecimals(Fact2 fact) {
		logger
				.log(Level.INFO,
						"Entering chkDecimals method,which takes InsElement as parameter, of InsElementValidator");

		if ((fact.getDecimals() != null) && (fact.getDecimals().equals(""))) {

			logger
					.log(
							Level.INFO,
							"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("precision")
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains("-")
						|| fact.getDecimals().contains(".")) {

					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 2");
					return 2;
				}
			}
		}
		if (fact.getAttributeName() != null) {
			if (fact.getAttributeName().contains("decimal")
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains(".")) {

					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 3");
					return 3;
				}
			}
		}

		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("decimal") == true
					&& (fact.getDecimals().equals("") == false || fact
							.getDecimals() != null) && (fact.getXsiNil().equals("true") || fact
					.getXsiNil().equals("") == false)) {

				logger
						.log(
								Level.INFO,
								"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 4");
				return 4;
			}
		}
		if ((fact.getAttributeName() != null)) {
			if (fact.getAttributeName().contains("precision") == true
					&& (fact.getDecimals().equals("") == false || fact
							.getDecimals() != null) && (fact.getXsiNil().equals("true") || fact
					.getXsiNil().equals("") == false)) {

				logger
						.log(
								Level.INFO,
								"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 5");
				return 5;
			}
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 0");

		return 0;

	}

	private int checkDecimalsAttribute(Fact2 fact) {
		logger
				.log(Level.INFO,
						"Entering chkDecimals method,which takes InsElement as parameter, of InsElementValidator");

		if (fact.getXsiNil().equals("true")) {
			return 0;
		}

		if ((fact.getDecimals().equals("") == false)
				&& !fact.getAttributeName().contains(
						"precision")) {
			if ((fact.getAttributeName().contains("decimal") == true)
					&& !fact.getDecimals().equals("INF")) {
				if (fact.getDecimals().contains(".")) {
					logger
							.log(
									Level.INFO,
									"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 3");
					return 3;
				}
			}

		} else {
			logger
					.log(Level.INFO,
							"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkDecimals method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}

	private int checkDuplicateItem(Fact2 fact, ValidationContext context) {

		logger
				.log(Level.INFO,
						"Entering chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator");
		int count = 0;
		List factList = context.getColumns();

		String facttext = "";
		if (fact.getLanguage().isEmpty()) {
			String language = "en";

		} else {
			fact.getLanguage();

		}
		int index = -1;

		for (int k = 0; k < factList.size(); k++) {
			if (fact.getName().equals(((Fact2) factList.get(k)).getName())) {
				if (((Fact2) factList.get(k)).getContextRef().equals(
						fact.getContextRef())
						|| context.getAliases().contains(
								fact.getContextRef()
										+ " $ "
										+ ((Fact2) factList.get(k))
												.getContextRef())
						|| context.getAliases().contains(
								((Fact2) factList.get(k)).getContextRef()
										+ " $ "
										+ fact.getContextRef())) {
					try {
						if (fact.getUnitRef().equals(
								((Fact2) factList.get(k)).getUnitRef())) {
							if (fact.getLanguage().equals(
									((Fact2) factList.get(k)).getLanguage())
									|| (fact.getLanguage().equals(
											"")
											&& !((Fact2) factList.get(k))
													.getLanguage()
													.equals(
															"") && ((Fact2) factList
											.get(k)).getLanguage().contains(
											"en"))
									|| (((Fact2) factList.get(k)).getLanguage()
											.equals("") && fact
											.getLanguage()
											.contains("en"))) {
								if ((fact.getXsiNil().equals(((Fact2) factList
										.get(k)).getXsiNil()))) {
									count++;
								} else if (((fact.getXsiNil().equals("false") || fact
										.getXsiNil().equals(
												"")) && (((Fact2) factList
										.get(k)).getXsiNil().equals("true") || ((Fact2) factList
										.get(k)).getXsiNil().equals(
										"")))
										|| ((fact.getXsiNil().equals("true") || fact
												.getXsiNil()
												.equals(
														"")) && (((Fact2) factList
												.get(k)).getXsiNil()
												.equals("false") || ((Fact2) factList
												.get(k)).getXsiNil()
												.equals(
														"")))) {
									count++;
								}

							}
						}
					} catch (Exception e) {
						
					}
				}

			}
		}
		if (count > 1) {

			logger
					.log(Level.INFO,
							"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}

	@SuppressWarnings("unchecked")
	private int checkDuplicateItemInParent(Fact2 fact,
			ValidationContext iObj, List arr) {

		logger
				.log(Level.INFO,
						"Entering chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator");

		int cnt = 0;
		List instanceObjArrayName = arr;

		String type_of = "";

		if (fact.getLanguage().isEmpty()) {
			String language = "en";

		} else {
			String language = fact.getLanguage();

		}
		int pos = -1;
		for (int i3 = 0; i3 < instanceObjArrayName.size(); i3++) {

			if (fact.getName().equals(
					((Fact2) instanceObjArrayName.get(i3)).getName())) {

				if (((Fact2) instanceObjArrayName.get(i3)).getContextRef()
						.equals(fact.getContextRef())
						|| iObj.getAliases().contains(
								fact.getContextRef()
										+ " $ "
										+ ((Fact2) instanceObjArrayName.get(i3))
												.getContextRef())
						|| iObj.getAliases().contains(
								((Fact2) instanceObjArrayName.get(i3))
										.getContextRef()
										+ " $ "
										+ fact.getContextRef())) {
					try {
						if (fact.getUnitRef().equals(
								((Fact2) instanceObjArrayName.get(i3))
										.getUnitRef())) {

							if (fact.getLanguage().equals(
									((Fact2) instanceObjArrayName.get(i3))
											.getLanguage())
									|| (fact.getLanguage().equals(
											"")
											&& !((Fact2) instanceObjArrayName
													.get(i3)).getLanguage()
													.equals(
															"") && ((Fact2) instanceObjArrayName
											.get(i3)).getLanguage().contains(
											"en"))
									|| (((Fact2) instanceObjArrayName.get(i3)).getLanguage()
											.equals("") && fact
											.getLanguage()
											.contains("en"))) {
								if (fact
										.getItem()
										.getNode()
										.getParentNode()
										.isEqualNode(
												((Fact2) instanceObjArrayName
														.get(i3)).getItem()
														.getNode()
														.getParentNode())) {
									if ((fact.getXsiNil()
											.equals(((Fact2) instanceObjArrayName
													.get(i3)).getXsiNil()))) {
										cnt++;
									} else if (((fact.getXsiNil()
											.equals("false") || fact
											.getXsiNil()
											.equals("")) && (((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil().equals("true") || ((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil().equals(
											"")))
											|| ((fact
											.getXsiNil().equals("true") || fact
											.getXsiNil()
											.equals(
													"")) && (((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil()
											.equals("false") || ((Fact2) instanceObjArrayName
											.get(i3)).getXsiNil()
											.equals(
													"")))) {
										cnt++;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				}

			}
		}
		if (cnt > 1) {
			logger
					.log(Level.INFO,
							"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 1");
			return 1;
		}

		logger
				.log(Level.INFO,
						"Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 0");
		return 0;
	}

	@SuppressWarnings("unchecked")
	private boolean collectDefinitionLinks(Context2 context,List arcs, 
											 List units, HashSet links){
	
		new Locator();
		XbrlInstance arc = new XbrlInstance();
		List sDocToPrefix;
		sDocToPrefix = localDao.getArrLinkbaseDocument();
		List ods;

		for (int j = 0; j < arcs.size(); j++) {
			if (!((Arc2) arcs.get(j)).getRole().equals("")) {
				arc.setIdentifier(((Arc2) arcs.get(j)).getRole());
				if (!links.contains(arc)) {
					for (int l = 0; l < sDocToPrefix.size(); l++) {
						ods = ((LinkbaseDocument) sDocToPrefix.get(l)).getArcs();
						if (((XbrlInstance) ods.get(0)).getPrefix().contains(
								"definitionLink")) {
							if (ods.contains(arc)) {
								links.add(((XbrlInstance) ods.get(ods
										.indexOf(arc))));
								units.addAll(((XbrlInstance) ods.get(ods
										.indexOf(arc))).getUnits());
							}
						}
					}
				}
			} 
		}

		return false;
	}

	private boolean findHyperCubeAll(String elementName, Arc2 allArc,
			Arc2 notAllArc, HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(
						Level.INFO,
						"Entering findHyperCubeAll method which takes String as paramter of InsElementValidator");
		String roleAll = "http://xbrl.org/int/dim/arcrole/all";
		String roleNotAll = "http://xbrl.org/int/dim/arcrole/notAll";
		Arc2 AllArc = null;

		List linkbaseDocuments = localDao.getArrLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);

		List Linkbase = new ArrayList();
		List Arcs = new ArrayList();
		List roots = new ArrayList();
		boolean flag = false;
		if (linkbaseDocuments.size() > 0) {
			for (int i = 0; i < linkbaseDocuments.size(); i++) {
				Linkbase = ((LinkbaseDocument) linkbaseDocuments.get(i))
						.getArcs();
				if (((XbrlInstance) Linkbase.get(0)).getPrefix().contains(
						"definitionLink")) {
					for (int j = 0; j < Linkbase.size(); j++) {
						List<String> connToInstElm = new ArrayList<String>();
						Arcs = ((XbrlInstance) Linkbase.get(j)).getUnits();
						roots = ((XbrlInstance) Linkbase.get(j)).getContexts();
						for (int k = 0; k < Arcs.size(); k++) {
							if (((Locator) Arcs.get(k)).getHref().toLowerCase()
									.endsWith(elementName.toLowerCase())) {
								connToInstElm.add(((Locator) Arcs.get(k))
										.getId());
							}
						}
						if (connToInstElm.size() > 0) {
							for (int k = 0; k < roots.size(); k++) {
								try {
									if (!(connToInstElm.contains(((Arc2) roots
											.get(k)).getFromLabel()))) {
										continue;
									}
									AllArc = (Arc2) roots.get(k);
									flag = true;
									allNodes
											.add(((XbrlInstance) Linkbase
													.get(j)));
									if (flag) {
										// copy every all / notAll arc of this link and collect the linked definition links
										for (int k2 = 0; k2 < roots.size(); k2++) {
											if (((Arc2) roots.get(k2)).getArcrole().equals(
													roleAll)) {
												allArc.setLocalName(((Arc2) roots
														.get(k2)).getLocalName());
												allArc.setNamespace(((Arc2) roots
														.get(k2)).getNamespace());

												allArc.setArcrole(((Arc2) roots.get(k2))
														.getArcrole());
												allArc.setFromLabel(((Arc2) roots
														.get(k2)).getFromLabel());
												allArc.setToLabel(((Arc2) roots.get(k2))
														.getToLabel());

												allArc.setOrder(((Arc2) roots.get(k2))
														.getOrder());
												allArc
														.setUse(((Arc2) roots.get(k2))
																.getUse());
												allArc.setPriority(((Arc2) roots
														.get(k2)).getPriority());

												allArc
														.setPreferredLabel(((Arc2) roots
																.get(k2)).getPriority());

												allArc.setTitle(((Arc2) roots.get(k2))
														.getTitle());
												allArc.setHref(((Arc2) roots.get(k2))
														.getHref());
												allArc.setRole(((Arc2) roots.get(k2))
														.getRole());
												allArc.setArcType(((Arc2) roots.get(k2))
														.getArcType());
												allArc.setShow(((Arc2) roots.get(k2))
														.getShow());
												allArc
														.setContextRef(((Arc2) roots
																.get(k2))
																.getContextRef());
												if ((((Arc2) roots.get(k2)).getRole() != null)
														&& (!((Arc2) roots.get(k2))
																.getRole().equals(""))) {
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														Arcs = null;
														Arcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1)).getArcs();
														for (int i1 = 0; i1 < Arcs
																.size(); i1++) {
															if (((XbrlInstance) Arcs
																	.get(i1)).getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k2))
																						.getRole())) {
																	allNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));

																} else if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Linkbase
																						.get(j))
																						.getIdentifier())) {
																	allNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																}

															}
														}
														Arcs = null;
													}
												}
											} else if (((Arc2) roots.get(k2)).getArcrole()
													.equals(roleNotAll)) {
												notAllArc.setLocalName(((Arc2) roots
														.get(k2)).getLocalName());
												notAllArc.setNamespace(((Arc2) roots
														.get(k2)).getNamespace());

												notAllArc.setArcrole(((Arc2) roots
														.get(k2)).getArcrole());
												notAllArc.setFromLabel(((Arc2) roots
														.get(k2)).getFromLabel());
												notAllArc.setToLabel(((Arc2) roots
														.get(k2)).getToLabel());

												notAllArc.setOrder(((Arc2) roots.get(k2))
														.getOrder());
												notAllArc.setUse(((Arc2) roots.get(k2))
														.getUse());
												notAllArc.setPriority(((Arc2) roots
														.get(k2)).getPriority());

												notAllArc.setPreferredLabel(((Arc2) roots
														.get(k2)).getPriority());

												notAllArc
														.setTitle(((Arc2) roots.get(k2))
																.getTitle());
												notAllArc.setHref(((Arc2) roots.get(k2))
														.getHref());
												notAllArc.setRole(((Arc2) roots.get(k2))
														.getRole());
												notAllArc
														.setArcType(((Arc2) roots
																.get(k2)).getArcType());
												notAllArc.setShow(((Arc2) roots.get(k2))
														.getShow());
												notAllArc
														.setContextRef(((Arc2) roots
																.get(k2))
																.getContextRef());
												if ((((Arc2) roots.get(k2)).getRole() != null)
														&& (!((Arc2) roots.get(k2))
																.getRole().equals(""))) {
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														Arcs = null;
														Arcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1)).getArcs();
														for (int i1 = 0; i1 < Arcs
																.size(); i1++) {
															if (((XbrlInstance) Arcs
																	.get(i1)).getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k2))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																} else if (((XbrlInstance) Arcs
																		.get(i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Linkbase
																						.get(j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) Arcs
																					.get(i1)));
																}

															}
														}

													}
												}
											}
										}
										return true;
									}
									return true;
								} catch (Exception e) {
								}
							}
						}

					}
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting findHyperCubeAll method of InsElementValidator,"
						+ "returns Arc ");
		return false;
	}

	private void findHyperCubeUpdated(List allArc, List notAllArc,
			String elementName, Arc2 AllArc, Arc2 notAllArc2,
			HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(
						Level.INFO,
						"Entering findHyperCubeUpdated method which takes String as paramter of InsElementValidator");

		List Arcs = null;
		List definitionArcs = null;
		List Children = new ArrayList();
		List roots = new ArrayList();
		List linkbaseDocuments = localDao.getArrDefinitionLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);
		String temp2 = null;
		XbrlInstance Root = null;
		if (linkbaseDocuments.size() > 0) {
			for (int i = 0; i < linkbaseDocuments.size(); i++) {
				Arcs = ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs();
				if (((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs()
						.size() > 0) {
					if (((XbrlInstance) Arcs.get(0)).getPrefix().contains(
							"definitionLink")) {
						for (int j = 0; j < Arcs.size(); j++) {
							Children = ((XbrlInstance) Arcs.get(j)).getUnits();
							roots = ((XbrlInstance) Arcs.get(j)).getContexts();
							for (int k = 0; k < Children.size(); k++) {
								if (((Locator) Children.get(k)).getHref()
										.toLowerCase().endsWith(
												elementName.toLowerCase())) {
									temp2 = ((Locator) Children.get(k)).getId();
									break;
								}
							}
							if (temp2 != null) {
								for (int k = 0; k < roots.size(); k++) {
									try {
										if (temp2.equals(((Arc2) roots.get(k))
												.getToLabel())) {
											if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/domain-member")) {
												if ((!((Arc2) roots.get(k))
														.getRole().equals("")))
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}
												Root = ((XbrlInstance) Arcs
														.get(j));
												findHyperCubeNew(Root, allArc,
														notAllArc, ((Arc2) roots
																.get(k))
																.getFromLabel(),
														AllArc, notAllArc2,
														allNodes, notAllNodes);
											}

										} else if (temp2
												.equals(((Arc2) roots.get(k))
														.getFromLabel())) {

											if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/all")) {
												allArc.add(((Arc2) roots.get(k)));
												if (Root != null
														&& Root
																.getIdentifier()
																.equals(
																		((XbrlInstance) Arcs
																				.get(
																						j))
																				.getIdentifier())) {
													allNodes.add(Root);
													allNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												} else {
													allNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												}
												if ((!((Arc2) roots.get(k))
														.getRole().equals(""))) 
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	allNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}
											} else if (((Arc2) roots.get(k))
													.getArcrole()
													.equals(
															"http://xbrl.org/int/dim/arcrole/notAll")) {
												notAllArc.add(((Arc2) roots
														.get(k)));
												if (Root != null
														&& Root
																.getIdentifier()
																.equals(
																		((XbrlInstance) Arcs
																				.get(
																						j))
																				.getIdentifier())) {
													notAllNodes.add(Root);
													notAllNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));
												} else {
													notAllNodes
															.add(((XbrlInstance) Arcs
																	.get(j)));

												}
												if ((!((Arc2) roots.get(k))
														.getRole().equals(""))) 
													for (int k1 = 0; k1 < linkbaseDocuments
															.size(); k1++) {
														definitionArcs = ((LinkbaseDocument) linkbaseDocuments
																.get(k1))
																.getArcs();
														for (int i1 = 0; i1 < definitionArcs
																.size(); i1++) {
															if (((XbrlInstance) definitionArcs
																	.get(i1))
																	.getPrefix()
																	.contains(
																			"definitionLink")) {

																if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((Arc2) roots
																						.get(k))
																						.getRole())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																} else if (((XbrlInstance) definitionArcs
																		.get(
																				i1))
																		.getIdentifier()
																		.equals(
																				((XbrlInstance) Arcs
																						.get(
																								j))
																						.getIdentifier())) {
																	notAllNodes
																			.add(((XbrlInstance) definitionArcs
																					.get(i1)));
																}

															}
														}
													}

											}
										}
									} catch (Exception e) {
										logger
												.log(Level.ERROR,
														"Error in findHyperCubeUpdated method of InsElementValidator:",
														e);
									}
								}
							}
						}
					}
				}
			}
		}
		logger
				.log(Level.INFO,
						"Exiting findHyperCubeUpdated method of InsElementValidator,"
								+ "returns Arc ");

	}

	private void findHyperCubeNew(XbrlInstance Arc, List allArc, List notAllArc,
			String elementName, Arc2 AllArc, Arc2 notAllArc2,
			HashSet allNodes, HashSet notAllNodes) {
		logger
				.log(Level.INFO,
						"Entering findHyperCubeNew method of InsElementValidator.");

		List Arcs = null;
		String temp2 = null;
		List Children = new ArrayList();
		List roots = new ArrayList();
		List linkbaseDocuments = localDao.getArrDefinitionLinkbaseDocument();
		Locator l = new Locator();
		l.setHref(elementName);

		Children = Arc.getUnits();
		roots = Arc.getContexts();
		for (int k = 0; k < Children.size(); k++) {
			if (((Locator) Children.get(k)).getHref().toLowerCase().endsWith(
					elementName.toLowerCase())) {
				temp2 = ((Locator) Children.get(k)).getId();
				break;
			}
		}
		if (temp2 != null) {
			for (int k = 0; k < roots.size(); k++) {
				try {
					if (temp2.equals(((Arc2) roots.get(k)).getToLabel())) {
						if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/domain-member")) {
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
							// follow the domain-member chain upwards from the source element
							findHyperCubeNew(Arc, allArc, notAllArc, ((Arc2) roots
									.get(k)).getFromLabel(), AllArc, notAllArc2,
									allNodes, notAllNodes);
						}
					} else if (temp2.equals(((Arc2) roots.get(k))
							.getFromLabel())) {

						if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/all")) {
							allArc.add(((Arc2) roots.get(k)));
							allNodes.add(Arc);
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												allNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
						} else if (((Arc2) roots.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/notAll")) {
							notAllArc.add(((Arc2) roots.get(k)));
							notAllNodes.add(Arc);
							if ((!((Arc2) roots.get(k)).getRole().equals(""))) {
								for (int k1 = 0; k1 < linkbaseDocuments.size(); k1++) {
									Arcs = null;
									Arcs = ((LinkbaseDocument) linkbaseDocuments
											.get(k1)).getArcs();
									for (int i1 = 0; i1 < Arcs.size(); i1++) {
										if (((XbrlInstance) Arcs.get(i1))
												.getPrefix().contains(
														"definitionLink")) {

											if (((XbrlInstance) Arcs.get(i1))
													.getIdentifier().equals(
															((Arc2) roots
																	.get(k))
																	.getRole())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											} else if (((XbrlInstance) Arcs
													.get(i1))
													.getIdentifier().equals(
															Arc
																	.getIdentifier())) {
												notAllNodes
														.add(((XbrlInstance) Arcs
																.get(i1)));
											}

										}
									}
									Arcs = null;
								}
							}
						}
					}
				} catch (Exception e) {
					logger.log(Level.ERROR,
							"Error in findHyperCubeNew method of InsElementValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting findHyperCubeNew method of InsElementValidator.");
	}

    /*
     * Returns true if one arc starts from a label in allpages and one arc
     * ends at a label in allpages.
     */
    private boolean hasPrimaryItem(List allpages, List arclst) {
	        logger.log(Level.INFO, "Entering getPrimaryItem method of InsElementValidator.");
     boolean  blnfrom =false,blnto=false;
        Arc2  arc = null;
        for (int i=0;i<arclst.size();i++) {
            arc=(Arc2)arclst.get(i);

            if (allpages.contains(arc.getFromLabel())) {
                blnfrom = true;
            } else if (allpages.contains(arc.getToLabel())){
                blnto = true;
            }
        }
        if (blnfrom && blnto) {
	            logger.log(Level.INFO, "Exiting getPrimaryItem method of InsElementValidator.");
            return true;

        }
	        logger.log(Level.INFO, "Exiting getPrimaryItem method of InsElementValidator.");

        return false;
    }

    /*
     * This method returns Arc which is having the given arcrole (like HAS HYPERCUBE)
     * for given locator, following domain-member arcs up to the parent when needed.
     * Like, Dimension can have one or more Hypercube and each Hypercube
     * can have one or more domain.
     */
    private Arc2 findHyperCubeFromDimension(Locator dim, List arcs, List locators, 
                                          String hascube, Arc2 hyper) {
        logger.log(Level.INFO, "Entering getHyperCubeFromDimension method of InsElementValidator.");
        if (hyper!=null) return hyper;
        List lbls = new ArrayList();
        Locator locator,locator1 = new Locator();
        for (int i=0;i<locators.size();i++) {
            locator = (Locator)locators.get(i);
            if (dim.getHref().equals(locator.getHref())) {
                lbls.add(locator.getId());
            }
        }

        for (int i=0;i<arcs.size();i++) {
            if (lbls.contains(((Arc2)arcs.get(i)).getFromLabel()) 
                && ((Arc2)arcs.get(i)).getArcrole().equals(hascube)) {
                    hyper = (Arc2)arcs.get(i);
            } else if (hyper==null && lbls.contains(((Arc2)arcs.get(i)).getToLabel()) 
                       && ((Arc2)arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
                locator1.setId(((Arc2)arcs.get(i)).getFromLabel());
                return findHyperCubeFromDimension((Locator)locators.get(locators.indexOf(locator1)), 
                    arcs, locators, hascube, hyper);
            }
        }
	        logger.log(Level.INFO, "Exiting getHyperCubeFromDimension method of InsElementValidator.");

        return hyper;

    }

    /*
     * This method takes 2 arguments and returns list of labels of the locators
     * whose href ends with given name.
     */
    List getLabelList(String name, List locators) {
	        logger.log(Level.INFO, "Entering getLabelList method of InsElementValidator.");

        List lbl = new ArrayList();
        Locator locator;
        for (int i=0;i<locators.size();i++) {
            locator = (Locator)locators.get(i);
            if (locator.getHref().endsWith(name)) {
                lbl.add(locator.getId());
            }
        }
	        logger.log(Level.INFO, "Exiting getLabelList method of InsElementValidator.");

        return lbl;
    }

    /*
     * Returns true if a dimension-default arc starts from a label of the given element.
     */
    private boolean getDefaultFlag(String linkedto) {
        logger.log(Level.INFO, "Entering getDefaultFlag method of InsElementValidator.");
        List taxonomyPlugin = localDao.getArrDefinitionLinkbaseDocument();
        List links,extends1,lbls;
        Locator locator1 = new Locator();
        locator1.setHref(linkedto);
        for (int i=0;i<taxonomyPlugin.size();i++) {
            links = ((LinkbaseDocument)taxonomyPlugin.get(i)).getArcs();
            for (int j=0;j<links.size();j++) {
                lbls = getLabelList(linkedto, ((XbrlInstance)links.get(j)).getUnits());
                extends1 = ((XbrlInstance)links.get(j)).getContexts();
                for (int k=0;k<extends1.size();k++) {
                        if (lbls.contains(((Arc2)extends1.get(k)).getFromLabel()) && 
                            ((Arc2)extends1.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
                            logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");
                            return true;
                        }
           		}
              }
         }
	        logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");

        return false;
    }

     /**
     *  This method returns true if any dimension in the set ends with given name
     *
     */
     private boolean chkDimensionSet(HashSet dimensionList,String name)
    {

        logger.log(Level.INFO, "Entering chkDimension method whch takes ArrayList and String as parameters,of InsElementValidator");
        String dimension="";
         if(name.contains(":"))
            {
               name=name.replace(":", "_");
            }

        Iterator itr = dimensionList.iterator();

            while(itr.hasNext())
            {
                 dimension =(String) itr.next();
                 if(dimension.endsWith(name))
                    {
                        logger.log(Level.INFO, "Exiting chkDimension which returns true,of InsElementValidator");
                        return true;
                    }
            }
            logger.log(Level.INFO, "Exiting chkDimension method which returns false,of InsElementValidator");
            return false;
    }

      /*
       * Collects all children of given element, recursively; children of arcs whose
       * flag is "false" go to child, the others to exclchild.
       */
      private HashSet getAllChildren(HashSet child,HashSet exclchild,List elements, List arcs, String name) {
	        logger.log(Level.INFO, "Entering getAllChild method of InsElementValidator.");
              Locator locator = new Locator(), locator2 = null;
              String childid=null;

        if(name.contains(":"))
            name=name.replace(":", "_");

        locator.setHref(name);

               if (elements.contains(locator))
                    childid=((Locator)elements.get(elements.indexOf(locator))).getId();
              for (int i = 0; i < arcs.size(); i++) {
               if (((Arc2)arcs.get(i)).getFromLabel().equals(childid) && ((Arc2)arcs.get(i)).getUse().equals("prohibited") == false) {
                  locator.setHref(((Arc2)arcs.get(i)).getToLabel());
                  locator.setId(((Arc2)arcs.get(i)).getToLabel());
                  if (elements.contains(locator)) {
                      locator2 = (Locator)elements.get(elements.indexOf(locator));
                      if(((Arc2)arcs.get(i)).getHref().equals("false"))
                        child.add(locator2.getHref().substring(locator2.getHref().
                                  lastIndexOf("#") + 1));
                      else
                        exclchild.add(locator2.getHref().substring(locator2.getHref().
                                  lastIndexOf("#") + 1));

                  }
                  if (!(((Arc2)arcs.get(i)).getRole().equals("")))
                      getAllChildren(child,exclchild,elements, getArcList(((Arc2)arcs.get(i)).getRole(),elements), locator2.getHref());
                  else
                      getAllChildren(child,exclchild,elements,arcs, locator2.getHref());
                  }
               }
		logger.log(Level.INFO, "Exiting getAllChild method of InsElementValidator.");
             return exclchild;
	    }

    /*
     * Walks up the arcs from given element to find the dimension it belongs to.
     */
    private String getParent(List extendedLink,List arclist, String parent, List taxonomyPlugin) {
	        logger.log(Level.INFO, "Entering getParent method of InsElementValidator.");
       	Locator loc, loc1;
        String id=null;

              loc = new Locator();
              loc1 = null;

        if(parent.contains(":"))
            parent=parent.replace(":", "_");

        loc.setHref(parent);

               if (extendedLink.contains(loc))
                    id=((Locator)extendedLink.get(extendedLink.indexOf(loc))).getId();

                    for (int i = 0; i < taxonomyPlugin.size(); i++) {
                        List e = ((XbrlInstance)taxonomyPlugin.get(i)).getContexts(), f = ((XbrlInstance)
                                taxonomyPlugin.get(i)).getUnits();
                        for (int j = 0; j < e.size(); j++) {
                            if (((Arc2)e.get(j)).getToLabel().equals(id) &&((Arc2)e.get(j)).getUse().equals("prohibited")==false) {
                                loc.setHref(((Arc2)e.get(j)).getFromLabel());
                                loc.setId(((Arc2)e.get(j)).getFromLabel());
                                if (f.contains(loc)) {
                                    loc1 = (Locator)f.get(f.indexOf(loc));
                                    if (((Arc2)e.get(j)).getArcrole().equals(
                                            "http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
                                        return loc1.getHref().substring(loc1.getHref().
                                                indexOf("#") + 1);

                                    }
                                }
                            } else {
                	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
                                return id;
                            }

                        }
                        try{
                           getParent(f,e,loc1.getHref().substring(loc1.getHref().indexOf("#")+1),taxonomyPlugin);
                        }catch(Exception ex){
                            logger.log(Level.ERROR, "Error in getParent method of InsElementValidator:", ex);
                        }
            }
	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
        return null;
    }

    /**
     *  This method returns the Arcs of the extended links having given
     *  role (name) and adds their locators to extdLink1
     *
     */

     private List getArcList(String name,List extdLink1)
    {
              logger.log(Level.INFO, "Entering getArcList method of InsElementValidator.");

         List taxonomyPlugin = localDao.getArrDefinitionLinkbaseDocument();
          List tempArcLst = new ArrayList();
         for (int i = 0; i < taxonomyPlugin.size(); i++) {
              List xbrelinklist = ((LinkbaseDocument)
                                                                 taxonomyPlugin.
                                                                 get(i)).getArcs();

              for (int j = 0; j < xbrelinklist.size(); j++) {

                  String embargo = ((XbrlInstance)xbrelinklist.get(j)).getIdentifier();

                  if (embargo.equals(name)) {
                          List lnkbase = ((XbrlInstance)
                                              xbrelinklist.get(j))
                                             .getContexts();
                          tempArcLst.addAll(lnkbase);

                          List loclst = ((XbrlInstance)
                                              xbrelinklist.get(j))
                                             .getUnits();
                          extdLink1.addAll(loclst);
}

              }
        }
		logger.log(Level.INFO, "Exiting getArcList method of InsElementValidator.");
          return tempArcLst;
    }

      /**
     *  This method returns true if the given domain set contains name,
     *  else it returns false
     *
     */

      private boolean chkDomain(HashSet dimDom,String name)
    {
         logger.log(Level.INFO, "Entering chkDomain method ,of InsElementValidator");
         if(name.contains(":"))
            {
               name=name.replace(":", "_");
            }
                if(dimDom.contains(name))
                    {
                        logger.log(Level.INFO, "Exiting chkDomain method which returns true,of InsElementValidator");
                        return true;
                    }

            logger.log(Level.INFO, "Exiting chkDomain method which returns false,of InsElementValidator");
            return false;
    }

   /**
     *  This method returns true if the given dimension list contains name
     *  (without prefix), else it returns false
     *
     */

      private boolean chkDimensionList(List dimList,String name)
    {
       logger.log(Level.INFO, "Entering chkDimension method whch takes ArrayList and String as parameters,of InsElementValidator");
        if(name.contains("_"))
        name = name.substring(name.indexOf("_")+1);
         else if(name.contains(":"))
        name = name.substring(name.indexOf(":")+1);
        
        
            for(int i = 0;i<dimList.size();i++)
            {
                if(name.equals((String)dimList.get(i)) || ((String)dimList.get(i)).endsWith(":" + name))
                    {
                        logger.log(Level.INFO, "Exiting chkDimension which returns true,of InsElementValidator");
                        return true;
                    }
            }
            logger.log(Level.INFO, "Exiting chkDimension method which returns false,of InsElementValidator");
            return false;
    }

   /**
     *  This method returns 1 if the concept is a dimension item with a type name,
     *  0 if it is a dimension item without one, else 2
     *
     */

      private int chkDimensionType(String name)
    {
        logger.log(Level.INFO, "Entering chkDimensionType method which takes String as parameter,of InsElementValidator");
        List l = localDao.getArrSchemaDocument();
        if(name.contains(":"))
            name = name.substring(name.indexOf(':')+1);
        else if(name.contains("_"))
            name = name.substring(name.indexOf('_')+1);
        Concept comp=new Concept();
        comp.setName2(name) ;
        Concept temp=null;
         for (int i = 0; i < l.size(); i++) {

             for (int j = 0; j < ((Report)l.get(i)).getFootnotes().size(); j++) {

                 if ((((Report)l.get(i)).getFootnotes()).contains(comp)) {

                     temp = (Concept)(((Report)l.get(i)).getFootnotes()).get(((Report)l.get(i)).getFootnotes().indexOf(comp));
                     
                     if(temp.getBalance().contains("dimensionItem"))
                     {
                        logger.log(Level.INFO, "Exiting chkDimensionType method which returns true,of InsElementValidator");

                        if(!temp.getTypeName().equals(""))
                            return 1;
                        else
                            return 0;
                     }
                 }
             }

         }
            logger.log(Level.INFO, "Exiting chkDimensionType method which returns false,of InsElementValidator");
            return 2;
    }

    /**
     *  This method returns Arraylist containing Elements for which given
     *  Element(name) must be present in tag if parent concept is used
     *
     */
    private ArrayList getChildElements(String name, List xbrl, ArrayList ChildElement, List allreportingelements, String value,List reportingElements) {
              logger.log(Level.INFO, "Entering getChildElement1 method which takes String,ExtendedLink & String ArrayList as parameter,of InsElementValidator");
    name = name.replace(':', '_');
    ArrayList allelements = new ArrayList();
    for (int i=0;i<xbrl.size();i++) {
        allelements.addAll(((XbrlInstance)xbrl.get(i)).getUnits());
    }
            	


    ArrayList alllinks = new ArrayList();
    for (int i=0;i<xbrl.size();i++) {
        alllinks.addAll(((XbrlInstance)xbrl.get(i)).getContexts());
    }


    List arclist=filterProhibitedArcs(alllinks, name);
             
	if(!(arclist.equals("null") || arclist==null)){
                
    for(int k=0;k<arclist.size();k++)
	{
                List temploc = new ArrayList();

                for(int i = 0;i<allelements.size();i++)
		{
                    if((((Locator)allelements.get(i)).getId()).equals(((Arc2)arclist.get(k)).getToLabel()))
                    {

                                 temploc.add(((Locator)allelements.get(i)).getHref().substring((((Locator)allelements.get(i)).getHref().indexOf("#")+1),((Locator)allelements.get(i)).getHref().length()));

                    }
                   
                }
                        
                    for(int l=0;l<temploc.size();l++) {
                        String conceptName = (String)temploc.get(l);

                        if(checkReportingElement(conceptName, reportingElements)){

                            Concept comp=new Concept();
                            comp.setName(conceptName);
                            Concept temp=null;

                            for(int i = 0;i<allreportingelements.size();i++)
                            {
                                temp=null;
                                List localpage = ((Report)allreportingelements.get(i)).getFootnotes();

                                if(localpage.contains(comp))
                                {
                                    temp= (Concept)localpage.get(localpage.indexOf(comp));
                                    String label = temp.getLabel();
                                    if(!(label.startsWith("xbrli:") || label.startsWith("num:")))
                                        label = CommonElementValidator.resolveElementType(((Concept)localpage.get(localpage.indexOf(comp))).getLabel(), localDao);

                                    if(value.equalsIgnoreCase(label)){
                                        if(!ChildElement.contains(conceptName + '~' + ((Arc2)arclist.get(k)).getTitle())) {
                                            String tmp = conceptName.replace('_', ':') + '~' + ((Arc2)arclist.get(k)).getTitle() + '$' + ((XbrlInstance)xbrl.get(0)).getIdentifier() + '#' + "1";
                                            if(!ChildElement.contains(tmp))
                                              ChildElement.add(tmp);
                                        }
                                    } else if(!ChildElement.contains(conceptName + '~' + ((Arc2)arclist.get(k)).getTitle())) {
                                        String tmp = conceptName.replace('_', ':') + '~' + ((Arc2)arclist.get(k)).getTitle() + '$' + ((XbrlInstance)xbrl.get(0)).getIdentifier() + '#' + "0";
                                        if(!ChildElement.contains(tmp))
                                          ChildElement.add(tmp);
                                    }
                                }
                           }
                        }
                    }
                    logger.log(Level.INFO, "Exiting getChildElement1 method which takes String,ExtendedLink & String ArrayList as parameter,of InsElementValidator,return String ArrayList");
        }
            return ChildElement;
    } else  return ChildElement;
}

    /**
     * validates Calculation for given Validation Context
     */
    private void validateCalculationChildren(TreeMap parent, TreeMap children, String parentvalue, String fval, BigDecimal power, Fact2 parent1, List extendedLink, String value, List allreportingelements) {
	        logger.log(Level.INFO, "Entering getChildElement method which takes ywo String  & double as parameter,of InsElementValidator");
                List allpages = localDao.getArrLinkbaseDocument();
                for (int i=0;i<allpages.size();i++) {
                    for (int j=0;j<((LinkbaseDocument)allpages.get(i)).getArcs().size();j++) {
                        if(((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j)).getPrefix().contains("calculationLink")){
                            ArrayList children1 = new ArrayList();
                            for(int k=i+1;k<allpages.size();k++) {
                                for (int l=0;l<((LinkbaseDocument)allpages.get(k)).getArcs().size();l++) {
                                    if(((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l)).getPrefix().contains("calculationLink") && ((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l)).getIdentifier().equals(((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j)).getIdentifier()))
                                      children1.add((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l));
                                }
                            }
                            children1.add((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j));
                            ArrayList childElements = getChildElements(parentvalue, children1, new ArrayList(), extendedLink, value, allreportingelements);
                            if(allreportingelements.contains(parent1)) validateReportValue(parent, children, parentvalue, fval, power, childElements, parent1, allreportingelements);
                        }
                    }
                }
	        logger.log(Level.INFO, "Exiting getChildElement method which returns String childelement,of InsElementValidator");
    }

    /*
     * Returns the children list of the page that holds given fact, or null.
     */
    private List findDuplicateGroup(ValidationContext report, Fact2 pg) {
        for (int i = 0; i < report.getPages().size(); i++) {
            if (((Fact2)report.getPages().get(i)).getChildren().contains(pg)) {
                return ((Fact2)report.getPages().get(i)).getChildren();
            }
        }
        return null;
    }

	private void validateReportValue(TreeMap error,TreeMap warning, String elementName, String contextRef, BigDecimal elementValue, ArrayList childElements, Fact2 graphBean, List reportFacts)
	{logger.log(Level.INFO,"Entering validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator.");
        ValidationContext log = localDao.getInstanceDocument();
		UnitValidator unitvalidator = new UnitValidator();
		boolean flag = false;
		String value_balancesheet = null;
		String value_incomestatment = null;
		String value_cashflow = null;
		String decimal = "INF";
		BigDecimal fctValue = new BigDecimal (0);
       boolean _flag = false;
       
		ContextValidator contextvalidator = new ContextValidator();
		double value = 0;
		double reportValue;
		DecimalFormat myFormatter = new DecimalFormat("#.###############################");
		List elements = new ArrayList();
		List facts = new ArrayList();
        elements.addAll(reportFacts);
        Fact2 fact = new Fact2();
          fact.setName("in-ca:TypeOfBalanceSheet");
          if (elements.contains(fact))
          {
              value_balancesheet=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
          fact.setName("in-ca:TypeOfIncomeStatement");
          if (elements.contains(fact))
          {
              value_incomestatment=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
          fact.setName("in-ca:TypeOfCashFlowStatement");
          if (elements.contains(fact))
          {
              value_cashflow=((Fact2)elements.get(elements.indexOf(fact))).getValue();
          }
		try
		{
		// each child entry has the form name~weight$extendedLink#flag
		for(int i = 0; i < childElements.size(); i++) {

			Double tempValue = null;
			String child = ((String) childElements.get(i)).substring(0, ((String) childElements.get(i)).indexOf('~'));

			tempValue = Double.parseDouble(((String) childElements.get(i)).substring(((String) childElements.get(i)).indexOf('~')+1, ((String) childElements.get(i)).indexOf('$')));

			double weight = tempValue.doubleValue();
               for (int j = 0; j < elements.size(); j++) {
				if ((child.equals(((Fact2)elements.get(j)).getName())|| (child.equals(((Fact2)elements.get(j)).getName().substring(((Fact2)elements.get(j)).getName().indexOf(':')+1))))

						&& (contextvalidator.areContextsEqual(((Fact2)elements.get(j)).getContextRef(),graphBean.getContextRef(), log))
						&&
							   (unitvalidator.areUnitsEqual(((Fact2)elements.get(j)).getUnitRef(),graphBean.getUnitRef(), log))
						&&(!((Fact2)elements.get(j)).getValue().equals("")))
				{
					if (checkDuplicateItemInParent((Fact2)elements.get(j),localDao.getInstanceDocument(), reportFacts)==1){
                         flag= true;
                         break;
                                        }
				
					if(((String) childElements.get(i)).substring(((String) childElements.get(i)).indexOf("#")+1).equals("1"))
					{
					facts.add(Double.valueOf(Double.parseDouble(((Fact2)elements.get(j)).getValue()) * weight));
					_flag = true;
					                                if(! ((Fact2)elements.get(j)).getDecimals().equals("INF"))
					                                {
					                                    if (!((Fact2)elements.get(j)).getDecimals().equals("INF") && Integer.parseInt(((Fact2)elements.get(j)).getDecimals()) >=0)
					                                    {
					                                        fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).setScale(Integer.parseInt(((Fact2)elements.get(j)).getDecimals()), RoundingMode.HALF_EVEN).add(fctValue);
					                                    }
					                                    else if (!((Fact2)elements.get(j)).getDecimals().equals("INF") && Integer.parseInt(((Fact2)elements.get(j)).getDecimals()) < 0)
					                                    {
					                                        fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).setScale(Integer.parseInt(((Fact2)elements.get(j)).getDecimals()), RoundingMode.HALF_EVEN).add(fctValue);
					                                    }
					                                                                    
					                                }
					                                else
					                                {
					                                    fctValue=(new BigDecimal(((Fact2)elements.get(j)).getValue().toString())).multiply(BigDecimal.valueOf(weight)).add(fctValue);
					                                }
					}

				}}
			
			if (flag == true)
			{
				break;
			}

		}
              
            List array_elements= new ArrayList();
            
			if (graphBean.getDecimals().equalsIgnoreCase("INF") || graphBean.getDecimals().equalsIgnoreCase("")){
				
			}
			else 
			{
				if (decimal.equals("INF"))
				{
					graphBean.getDecimals();
				}
				else if ((Integer.parseInt(decimal)) > Integer.parseInt(graphBean.getDecimals()))
				{
					graphBean.getDecimals();
				}
			}

			reportValue = elementValue.doubleValue();
			
		    if(!graphBean.getDecimals().equals("INF") && Integer.parseInt(graphBean.getDecimals()) >=0){
		        elementValue=elementValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
		    }
		    else if(!graphBean.getDecimals().equals("INF") && Integer.parseInt(graphBean.getDecimals()) < 0){
		        elementValue=elementValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
		    }

		    if(!graphBean.getDecimals().equals("INF")){
	        fctValue=fctValue.setScale(Integer.parseInt(graphBean.getDecimals()),RoundingMode.HALF_EVEN);
	}

		    if (flag == false && ((elementValue.compareTo(fctValue) != 0))&&_flag==true && childElements.size() > 0) {
		    BigDecimal reportBigDecimal=BigDecimal.valueOf(reportValue);
		    for(int c = 0; c < childElements.size(); c++)
			{
				array_elements.add(((String)childElements.get(c)).substring(0, ((String)childElements.get(c)).indexOf('~')));
			}

			logger.log(Level.INFO,"Exiting validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator, report error");
			ErrorModel.addErrorCode("xbrl_reportvalue", error,"element id = " + (elementName.replace(":","_")) +
			                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
			                                                   " child element = " + array_elements +
			                                                   " contextRef = " + contextRef +
			                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1,((String)childElements.get(0)).indexOf("#")) +
			                                                   " actual value = " + myFormatter.format(fctValue) +
			                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
			if(! ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("QuarterlyFormatClause41Main") && !((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("QuarterlyFormatClause41Alternative")){
				if(value_balancesheet!=null && (value_balancesheet.equals("Total assets and liabilities [Horizontal Format]") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("SourcesAndApplicationOfFunds")))
				{
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				} else if( value_incomestatment!=null && (value_incomestatment.equals("Main") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("IncomeStatementAlternative"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_cashflow!=null && (value_cashflow.equals("Direct Method") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("StatementOfCashFlowsIndirectMethod"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_balancesheet!=null && (value_balancesheet.equals("Sources and Application of Funds [Vertical Format]") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("TotalAssetsLiabilities"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_incomestatment!=null && (value_incomestatment.equals("Alternative") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("IncomeStatementMain"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}
				else if(value_cashflow!=null && (value_cashflow.equals("Indirect Method") && ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1).endsWith("StatementOfCashFlowsDirectMethod"))){
					ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
					                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
					                                                   " child element = " + array_elements +
					                                                   " contextRef = " + contextRef +
					                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
					                                                   " actual value = " + myFormatter.format(fctValue) +
					                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
					return;
				}

				return;
			}
			ErrorModel.addErrorCode("mca_reportvalue", warning,"element id = " + (elementName.replace(":","_")) +
			                                                   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
			                                                   " child element = " + array_elements +
			                                                   " contextRef = " + contextRef +
			                                                   " extendedLink = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
			                                                   " actual value = " + myFormatter.format(fctValue) +
			                                                   " report value in instance = " + myFormatter.format(reportBigDecimal)+"!!"+graphBean.getLineNumber());
			return;
	}
		    logger.log(Level.INFO,"Exiting validateReportValue method which takes two String, double & String ArrayList as parameter of InsElementValidator.");
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
			if (childElements.size() > 0) 
			{
				logger.log(Level.INFO,"Exiting chkReportValue method which takes InsElement as parameter,of InsElementValidator,return 1");
				ErrorModel.addErrorCode("xbrl_reportvalue", error,"element id = " + (elementName.replace(":","_")) +
																							   " element name = " + elementName.substring(elementName.indexOf(':')+1) +
																																  "extendedLink role = " + ((String)childElements.get(0)).substring(((String)childElements.get(0)).indexOf('$')+1) +
																																								" contextRef = " + contextRef);
			}
		} 
}

	private List getElementId(ArrayList arrLables, String id) {


		logger.log(Level.INFO,"Entering getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator");

		List elementId = new ArrayList();

		for (int k = 0; k < arrLables.size(); k++) {
			String eleId = ((Locator) arrLables.get(k)).getHref().substring(((Locator) arrLables.get(k)).getHref().indexOf("#")+1 );

			if (id.equals(((Locator) arrLables.get(k)).getId())) {
				logger.log(Level.INFO,"Exiting getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator,return elementId");

				elementId.add(eleId);
			}
		}
		logger.log(Level.INFO,"Exiting getElementId method which takes ArrayList Locator & String as parameter,of InsElementValidator,return null");
		return elementId;
	}

	public boolean checkReportingElement(String label, List _reportFacts) {

		logger.log(Level.INFO,"Entering checkReportingElement method which takes String as parameter,of InsElementValidator");
		label = label.replace('_',':');
		for(int i = 0;i < _reportFacts.size();i++)
		{
				
				if (label.contains(":")){
					if(label.equals((((Fact2)_reportFacts.get(i)).getName()) ))
					{
						logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator, return true");
						return true;
					}
				}
				else
				{
					if (label.equals((((Fact2)_reportFacts.get(i)).getName()).substring(((((Fact2)_reportFacts.get(i)).getName()).indexOf(':'))+1) ))
					{
						logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator, return true");
						return true;
					}
				}
			
			
		}
		logger.log(Level.INFO,"Exiting checkReportingElement method which takes String as parameter,of InsElementValidator,return false");
		return false;

	}

	private int chkReportValue(Fact2 fact, TreeMap error, TreeMap warning, List v, String s, List _reportFacts) 
	{
		logger.log(Level.INFO,"Entering chkReportValue method which takes InsElement as parameter,of InsElementValidator");
		
		validateCalculationChildren(error,warning,fact.getName(), fact.getContextRef(),(new BigDecimal(fact.getValue().toString())), fact, v, s, _reportFacts);

		logger.log(Level.INFO,"Exiting chkReportValue method which takes InsElement as parameter,of InsElementValidator");

		return 0;
	}

	private int USGAAPinsElementType(Fact2 fact)
	{
		logger.log(Level.INFO,"Entering USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator");

		String elemnt = (fact.getName()).replace(':','_');
		List arrSchemaDocument=localDao.getArrSchemaDocument();
		List footnotes = null;
        
		for (int j=0;j<arrSchemaDocument.size();j++)
		{
			footnotes = ((Report)arrSchemaDocument.get(j)).getFootnotes();

			for (int p = 0; p < footnotes.size(); p++) 
			{
				
				if (elemnt.equals(((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getName()))
				{
					if (((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel().equals("nonnum:domainItemType") || 
                            ((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel().equals("us-types:domainItemType"))
                    {
                        logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 1");

                        return 1;
                    }
                   
				else if (CommonElementValidator.resolveDomainType(((com.valrotra.xbrl.validator.dao.Concept)footnotes.get(p)).getLabel(), localDao).endsWith(":domainItemType"))
				{
						logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 1");

						return 1;
					}
					
					
				
				}
			}

		}
       
	logger.log(Level.INFO,"Exiting USGAAPinsElementType method which takes InsElement as parameter,of InsElementValidator, return 0");

		return 0;
	
	}

    private int USGAAPchkElementinPresentation(String elementName, Fact2 graphBean) 
    {
           logger.log(Level.INFO,"Entering USGAAPchkElementinPresentation method of InsElementValidator.");
           ValidationContext d= localDao.getInstanceDocument();
           List arrSchemaDocument=localDao.getArrSchemaDocument();
           List lablesList=null;
           String contextId=null,ns=null;
           Concept labelBean=null;
           Report schemDocument=null;
           int sandbox=-1;
           Concept graphics= new Concept();
          
           boolean flag=false;
           boolean found=false;
           try{
        	  
              elementName = elementName.replace(':','_');
              ns = elementName.substring(0,elementName.indexOf("_"));
            
              HashMap ct=((ValidationContext)(localDao.getInstanceDocument())).getIndex();
              String result=null;

              if (graphBean != null && (!graphBean.getContextId().isEmpty()))
              {
                  contextId=graphBean.getContextId();
                  flag=true;
              }

              if (flag==false){
              Iterator itr=ct.keySet().iterator();
              while(itr.hasNext()){
                     Object element = itr.next();
                     String key=element.toString();
                     result=(String) ct.get(key);
                     if (ns.equals(result.substring(result.indexOf(":")+1)) )
                     {
                            contextId=key;
                            break;
                     }
              }
              }
          
              for (int j=0;j<arrSchemaDocument.size();j++){
                     schemDocument = (Report) arrSchemaDocument.get(j);
            
                     if (schemDocument.getStructure().getReferences().contains(contextId))
                     {
                           
                           graphics.setName2(elementName.substring(elementName.indexOf("_")+1));
                           if (schemDocument.getFootnotes().contains(graphics))
                           {
                                  labelBean = (com.valrotra.xbrl.validator.dao.Concept) schemDocument.getFootnotes().get(schemDocument.getFootnotes().indexOf(graphics));
                                  elementName = labelBean.getName();
                                  found=true;
                                  break;
                           }
                     }
              }
           }
           catch(Exception ex)
           {
                  
           }
          
          
           if (found== false)
           {
        	   logger.log(Level.INFO,"Exiting USGAAPchkElementinPresentation method of InsElementValidator.");
                  return 1;
           }
           else
           {
               
        	   logger.log(Level.INFO,"Exiting USGAAPchkElementinPresentation method which takes InsElement as parameter,of InsElementValidator, return USGAAPchkPresentation() method value");
                return checkPresentation(elementName);
           }
    }

	private int checkPresentation(String node) {
		logger.log(Level.INFO, "Entering USGAAPchkPresentation method which takes String  as parameter,of InsElementValidator");
		
		List linkBaseDocuments = this.localDao.getArrLinkbaseDocument();
		Locator locator;
		List arrContexts;
		List arc2s = new ArrayList();
		locator = new Locator();
	
		locator.setHref(node);
		for(int i=0;i<linkBaseDocuments.size();i++){
			ArrayList xmllinkbase= ((LinkbaseDocument)linkBaseDocuments.get(i)).getArcs();
			
			for(int j=0;j<xmllinkbase.size();j++){
				if(((XbrlInstance)xmllinkbase.get(j)).getPrefix().contains("presentationLink")){
				 		((XbrlInstance)xmllinkbase.get(j)).getUnits();
						arrContexts = ((XbrlInstance)xmllinkbase.get(j)).getContexts();
					for(int k=0;k<arrContexts.size();k++){
							if(!((Arc2)arrContexts.get(k)).getUse().equals("prohibited")){
							if (((Arc2)arrContexts.get(k)).getPrimaryNode().getHref().substring(((Arc2)arrContexts.get(k)).getPrimaryNode().getHref().indexOf('#')+1).equals(node)||((Arc2)arrContexts.get(k)).getSecondaryNode().getHref().substring(((Arc2)arrContexts.get(k)).getSecondaryNode().getHref().indexOf('#')+1).equals(node) ){
									  return 0;
									 }
								}
							}
							
					}
					
					
				
			}		
		}
		logger.log(Level.INFO, "Exitntering USGAAPchkPresentation method which takes String  as parameter,of InsElementValidator, return 1");
		return 1; //presentation not found
	}

	private int checkElementPeriod(String fact,List arrInsElements,TreeMap usedErrorList){
		logger.log(Level.INFO, "Entering USGAAPchkElementPeriod method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		boolean flag=false;
		List arrContexts= this.localDao.getInstanceDocument().getItems() ;
		for(int i=0;i<arrInsElements.size();i++){
		
		if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){	
					for(int j=0;j<arrContexts.size();j++){
						if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId())){
							if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()>0)||(((Context2)arrContexts.get(j)).getScenario().getElements().size()>0)){
							  logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
							  return 1;
							}else if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()==0) && (((Context2)arrContexts.get(j)).getScenario().getElements().size()==0) && (((Context2)arrContexts.get(j)).getPeriod().getEndDate().equals(((Fact2)arrInsElements.get(i)).getValue()))){
								flag=true;
							}
						}
					}
					if(!flag){
						ErrorModel.addErrorCode("60520", usedErrorList, "dei:DocumentPeriodEndDate");
					}
			logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
			return 0;
				
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchkElementPeriod method of InsElementValidator.");
		return 1;
	}

	private int checkElement(String element,List arrInsElements){
		logger.log(Level.INFO, "Entering USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		boolean flag1 = false;
		List arrContexts= this.localDao.getInstanceDocument().getItems() ;
		for(int i=0;i<arrInsElements.size();i++){
		
		if (element.equals(((Fact2)arrInsElements.get(i)).getName())){	
			for(int j=0;j<arrContexts.size();j++){
				if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId()) && ((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()==0)) && (((Context2)arrContexts.get(j)).getScenario().getElements().size()==0)) {
						flag1 = true;
						break;
						}	
					}
			if(flag1){
				logger.log(Level.INFO, "Exiting USGAAPchkElement method of InsElementValidator.");
				return 0;
			}
				}
			
		}
	
		logger.log(Level.INFO, "Exiting USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
		return 1;
	}

	private int checkIXBRLElement(String element,List arrInsElements){
		
		logger.log(Level.INFO, "Entering iXBRLchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		
		for(int i=0;i<arrInsElements.size();i++){
			
			((Fact2)arrInsElements.get(i)).getName().equalsIgnoreCase("ifrs:DateAuthorisationFinancialStatementsForIssue");
		
		if (element.equalsIgnoreCase(((Fact2)arrInsElements.get(i)).getName())){
					  logger.log(Level.INFO, "Exiting iXBRLchkElement method of InsElementValidator.");
					  return 0;
						}
		}
		logger.log(Level.INFO, "Exiting iXBRLchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
		return 1;
	}

	private int checkFormTypeElement(String element,List arrInsElements,TreeMap usedErrorList){
		logger.log(Level.INFO, "Entering USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator");
		int flag=0;
		int flag1=0;
		List arrContexts= this.localDao.getInstanceDocument().getItems() ;
		ArrayList arrDocumentFiscalYearFocus = new ArrayList();
		for(int i=0;i<arrInsElements.size();i++){
			
		if (element.equals(((Fact2)arrInsElements.get(i)).getName())){
			flag=1;
			if(((((Fact2)arrInsElements.get(i)).getValue()).equals("10-K"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-Q"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("20-F"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-KT"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("40-F"))||((((Fact2)arrInsElements.get(i)).getValue()).equals("10-QT"))){
				
						checkEntityCommonStockSharesOutstanding(arrInsElements,arrContexts,usedErrorList);
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchkElement method which takes InsElement arrayList & String as parameter,of InsElementValidator, return 1");
			if(flag==1){
				return 0;
			}else{
				return 1;
			}
		}

		private String checkDocumentTypeElement(String fact,List arrInsElements){
			logger.log(Level.INFO, "Entering USGAAPchkDocumentTypeElement method of InsElementValidator.");
			List<String> arrAllDocuments=new ArrayList<String>();
			arrAllDocuments.add("10");
			arrAllDocuments.add("10-K");
			arrAllDocuments.add("10-KT");
			arrAllDocuments.add("10-Q");
			arrAllDocuments.add("10-QT");
			arrAllDocuments.add("20-F");
			arrAllDocuments.add("40-F");
			arrAllDocuments.add("6-K");
			arrAllDocuments.add("8-K");
			arrAllDocuments.add("F-1");
			arrAllDocuments.add("F-10");
			arrAllDocuments.add("F-3");
			arrAllDocuments.add("F-4");
			arrAllDocuments.add("F-9");
			arrAllDocuments.add("S-1");
			arrAllDocuments.add("S-11");
			arrAllDocuments.add("S-3");
			arrAllDocuments.add("S-4");
			arrAllDocuments.add("10/A");
			arrAllDocuments.add("10-K/A");
			arrAllDocuments.add("10-Q/A");
			arrAllDocuments.add("20-F/A");
			arrAllDocuments.add("40-F/A");
			arrAllDocuments.add("6-K/A");
			arrAllDocuments.add("8-K/A");
			arrAllDocuments.add("F-1/A");
			arrAllDocuments.add("F-10/A");
			arrAllDocuments.add("F-3/A");
			arrAllDocuments.add("F-4/A");
			arrAllDocuments.add("F-9/A");
			arrAllDocuments.add("S-1/A");
			arrAllDocuments.add("S-11/A");
			arrAllDocuments.add("S-3/A");
			arrAllDocuments.add("S-4/A");
			arrAllDocuments.add("485BPOS");
			arrAllDocuments.add("497");
			arrAllDocuments.add("N-CSR");
			arrAllDocuments.add("N-CSRS");
			arrAllDocuments.add("N-Q");
			arrAllDocuments.add("N-CSR/A");
			arrAllDocuments.add("N-CSRS/A");
			arrAllDocuments.add("N-Q/A");
			arrAllDocuments.add("NCSR");
			arrAllDocuments.add("Other");
			for(int i=0;i<arrInsElements.size();i++){
			
			if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
				if((arrAllDocuments.contains(((Fact2)arrInsElements.get(i)).getValue()))){
				List arrContexts= this.localDao.getInstanceDocument().getItems() ;
					for(int j=0;j<arrContexts.size();j++){
							if(((Fact2)arrInsElements.get(i)).getContextRef().equals(((Context2)arrContexts.get(j)).getContextId())){
								if((((Context2)arrContexts.get(j)).getEntity().getSegment().getElements().size()>0)||(((Context2)arrContexts.get(j)).getScenario().getElements().size()>0)){
								  return "1";
								}
							}
						}
					logger.log(Level.INFO, "Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
				return 0+((Fact2)arrInsElements.get(i)).getValue();
				}
			}	
			}
			logger.log(Level.INFO, "Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
			return "1";
		}

		private int checkAmendmentFlag(String fact,List arrInsElements){
			logger.log(Level.INFO, "Entering USGAAPchkAmendmentFlag method of InsElementValidator.");
			
			for(int i=0;i<arrInsElements.size();i++){
			
			if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
				if(((Fact2)arrInsElements.get(i)).getValue().equals("true")){
				logger.log(Level.INFO, "Exiting USGAAPchkAmendmentFlag method of InsElementValidator.");
				return 0;
				}else if (((Fact2)arrInsElements.get(i)).getValue().equals("false")){
					return 1;
				}
			}
			else{
				return 2;
			}
			
			}
			logger.log(Level.INFO, "Exiting USGAAPchkAmendmentFlag method of InsElementValidator.");
			return 0;
		}

		private int checkEntityCentralIndexKey(String fact,String contextRef,List arrContexts){
			logger.log(Level.INFO, "Entering USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator");
			Context2 context;
			boolean isEleMatched = false;
			for (Iterator i = arrContexts.iterator(); i.hasNext();) {
				context = (Context2) i.next();
				String contextRefId = context.getContextId();
				if (contextRef.equals(contextRefId) && fact.equals(context.getEntity().getIdentifier().getName())) {
					isEleMatched = true;
					break;
				} else {
					isEleMatched = false;
				}
			}
			if (isEleMatched) {
				logger.log(Level.INFO, "Exiting USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator, return 0");
				return 0;
			} else {
				logger.log(Level.INFO, "Exiting USGAAPchkEntityCentralIndexKey method which takes two String  & Context ArrayList as parameter,of InsElementValidator, return 1");
				return 1;
			}
		}

	private String getReportValue(String fact,List arrInsElements){
		logger.log(Level.INFO, "Entering getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator");
		
		for(int i=0;i<arrInsElements.size();i++){
					if (fact.equals(((Fact2)arrInsElements.get(i)).getName())){
						logger.log(Level.INFO, "Exiting getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator, return contextRef~reportValue");
						return ((Fact2)arrInsElements.get(i)).getContextRef()+"~"+((Fact2)arrInsElements.get(i)).getValue();
					}
				}
		logger.log(Level.INFO, "Exiting getReportValue method which takes String  & InsElement ArrayList as parameter,of InsElementValidator, return null");
		return null;
	}

	private int checkInvalidElement(HashMap mapElement) {
		logger.log(Level.INFO, "Entering chkInvalidElement method of InsElementValidator.");
		if (mapElement.containsKey("xs:element")|| mapElement.containsKey("xsd:element")|| mapElement.containsKey("element")) {
			logger.log(Level.INFO, "Exiting chkInvalidElement method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkInvalidElement method of InsElementValidator.");
		return 0;
	}

	private int checkPrecision(String precision) {
		logger.log(Level.INFO, "Entering USGAAPChkPrecision method of InsElementValidator.");
		if(precision != null ){
			if(precision.contains("precision")) {
				logger.log(Level.INFO, "Exiting USGAAPChkPrecision method of InsElementValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPChkPrecision method of InsElementValidator.");
		return 0;
	}

	private int checkXmlLang(Fact2 fact,ValidationContext contextvals)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPXmllang method of InsElementValidator.");
		int flag = 0;
		if(fact.getXsiNil().equals("true"))
			return 0;
		
		if(!(fact.getLanguage().isEmpty()))
		{
			if(!fact.getLanguage().contains("en-US")){		
				int i = 0;
				for (i=0;i<contextvals.getColumns().size();i++)
				{
					if((((Fact2)contextvals.getColumns().get(i)).getContextRef().equals(fact.getContextRef())) && 
					(((Fact2)contextvals.getColumns().get(i)).getName().equals(fact.getName())) && 
							(((((Fact2)contextvals.getColumns().get(i)).getLanguage()).equals("en-US")) || (((Fact2)contextvals.getColumns().get(i)).getLanguage()).equals("")))
					{
						flag = 1;
						break;
					}
					else
						flag = 0;
				}
				if(flag == 0)
				{
					logger.log(Level.INFO, "Exiting chkUSGAAPXmllang method of InsElementValidator.");
					return 1;
				}
			}
		}

		logger.log(Level.INFO, "Exiting chkUSGAAPXmllang method of InsElementValidator.");
		return 0;
	}

	private int checkTypeDateString(Concept element,List arrInsElements)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPTypeDateString method of InsElementValidator.");
		if(element.getLabel().equals("us-types:dateString")||element.getLabel().equals("us-types:durationString")||element.getLabel().equals("us-types:periodString")){
			String name=element.getName().replace('_', ':');
			for(int i=0;i<arrInsElements.size();i++){
			if(((Fact2)arrInsElements.get(i)).getName().equals(name))
			{
				String d=((Fact2)arrInsElements.get(i)).getValue().toLowerCase();
				
				try{
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					  sdf1.parse(d);
					  logger.log(Level.INFO, "Exiting chkUSGAAPTypeDateString method of InsElementValidator.");
					  return 0;
				}
				catch(Exception e){
					if(d.contains("after"))
				{
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
					String date_after = d.substring(5);
					
					  try {
						sdf1.parse(date_after);
						return 0;
					} catch (Exception e1) {
						return 1;
					}
				}
				else{
					try{
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
						  sdf1.parse(d);
						  return 0;
					}
					catch(Exception e1){
						try{
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
							  sdf1.parse(d);
							  return 0;
						}
						catch(Exception e2){
							try{
								SimpleDateFormat sdf1 = new SimpleDateFormat("-yyyy-mm-dd");
								  sdf1.parse(d);
								  return 0;
							}
							catch(Exception e3){
								return 1;
							}
						}
					}
				}

				}
				
				
			}
			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPTypeDateString method of InsElementValidator.");
		return 0;
	}

	private int checkFactIdInLocator(String fact,List linkBase)
	{
		logger.log(Level.INFO, "Entering chkUSGAAPFactIdinLocator method of InsElementValidator.");
		boolean flag=false;
		List arrLocators;
		List arrArcs;
		List arrResources;
		for(int i=0;i<linkBase.size();i++){
		arrArcs=((FootNoteLink)linkBase.get(i)).getResources();
		arrLocators=((FootNoteLink)linkBase.get(i)).getArcs();
		arrResources=((FootNoteLink)linkBase.get(i)).getLocators();
		for(int j=0;j<arrLocators.size();j++){
			if(fact.equals(((Locator)arrLocators.get(j)).getHref().substring(((Locator)arrLocators.get(j)).getHref().indexOf("#")+1))){
				flag=true;
				break;
			}
		}
		
		if(flag){
			for(int j=0;j<arrLocators.size();j++){
			 String href=((Locator)arrLocators.get(j)).getHref().substring(((Locator)arrLocators.get(j)).getHref().indexOf("#")+1);
			 String id=((Locator)arrLocators.get(j)).getId();
			 if((fact.equals(href))&&(((FootNoteLink)linkBase.get(i)).getRole().equals("http://www.xbrl.org/2003/role/link"))){
				 for(int k=0;k<arrArcs.size();k++){
					 if(((Arc2)arrArcs.get(k)).getFromLabel().equals(id)){
						 for(int l=0;l<arrResources.size();l++){
							 if(((FootNote)arrResources.get(l)).getRole().equals("http://www.xbrl.org/2003/role/footnote")&&(((Arc2)arrArcs.get(k)).getToLabel().equals((((FootNote)arrResources.get(l)).getLabel())))){
								  flag=true;
								  logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
								  return 0;
							  }
							 else if(((Arc2)arrArcs.get(k)).getToLabel().equals((((FootNote)arrResources.get(l)).getLabel()))){
								 flag=true;
								 logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
								 return 0;
							 }
						 }
					 }
				 }
			 }
			}
		}
		}
		if(flag){
			logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPFactIdinLocator method of InsElementValidator.");
		return 0;
	}

    /* This method invoked to check if any non USGAAP Tags are found in
     * text block */

    private String findForbiddenTag(String factText) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactTextBlock method of InsElementValidator.");
        // the restricted HTML_SUBSET
        List nonUSGAAPTags = new ArrayList();
        String errorNotes = null;
        nonUSGAAPTags.add("<ACRONYM>");
        nonUSGAAPTags.add("<APPLET>");
        nonUSGAAPTags.add("<AREA>");
        nonUSGAAPTags.add("<BASE>");
        nonUSGAAPTags.add("<BASEFONT>");
        nonUSGAAPTags.add("<BDO>");
        nonUSGAAPTags.add("<BUTTON>");
        nonUSGAAPTags.add("<COL>");
        nonUSGAAPTags.add("<COLGROUP>");
        nonUSGAAPTags.add("<DEL>");
        nonUSGAAPTags.add("<FIELDSET>");
        nonUSGAAPTags.add("<FORM>");
        nonUSGAAPTags.add("<FRAME>");
        nonUSGAAPTags.add("<FRAMESET>");
        nonUSGAAPTags.add("<IFRAME>");
        nonUSGAAPTags.add("<INPUT>");
        nonUSGAAPTags.add("<INS>");
        nonUSGAAPTags.add("<LABEL>");
        nonUSGAAPTags.add("<LEGEND>");
        nonUSGAAPTags.add("<MAP>");
        nonUSGAAPTags.add("<META HTTP_EQUIV\u2026>");
        nonUSGAAPTags.add("<NOFRAMES>");
        nonUSGAAPTags.add("<NOSCRIPT>");
        nonUSGAAPTags.add("<OBJECT>");
        nonUSGAAPTags.add("<OPTION>");
        nonUSGAAPTags.add("<PARAM>");
        nonUSGAAPTags.add("<Q>");
        nonUSGAAPTags.add("<S>");
        nonUSGAAPTags.add("<SCRIPT>");
        nonUSGAAPTags.add("<SELECT>");
        nonUSGAAPTags.add("<SPAN>");
        nonUSGAAPTags.add("<STYLE>");
        nonUSGAAPTags.add("<TBODY>");
        nonUSGAAPTags.add("<TEXTAREA>");
        nonUSGAAPTags.add("<TFOOT>");
        nonUSGAAPTags.add("<THEAD>");
        nonUSGAAPTags.add("<ACRONYM/>");
        nonUSGAAPTags.add("<APPLET/>");
        nonUSGAAPTags.add("<AREA/>");
        nonUSGAAPTags.add("<BASE/>");
        nonUSGAAPTags.add("<BASEFONT/>");
        nonUSGAAPTags.add("<BDO/>");
        nonUSGAAPTags.add("<BUTTON/>");
        nonUSGAAPTags.add("<COL/>");
        nonUSGAAPTags.add("<COLGROUP/>");
        nonUSGAAPTags.add("<DEL/>");
        nonUSGAAPTags.add("<FIELDSET/>");
        nonUSGAAPTags.add("<FORM/>");
        nonUSGAAPTags.add("<FRAME/>");
        nonUSGAAPTags.add("<FRAMESET/>");
        nonUSGAAPTags.add("<IFRAME/>");
        nonUSGAAPTags.add("<INPUT/>");
        nonUSGAAPTags.add("<INS/>");
        nonUSGAAPTags.add("<LABEL/>");
        nonUSGAAPTags.add("<LEGEND/>");
        nonUSGAAPTags.add("<MAP/>");
        nonUSGAAPTags.add("<META HTTP_EQUIV\u2026/>");
        nonUSGAAPTags.add("<NOFRAMES/>");
        nonUSGAAPTags.add("<NOSCRIPT/>");
        nonUSGAAPTags.add("<OBJECT/>");
        nonUSGAAPTags.add("<OPTION/>");
        nonUSGAAPTags.add("<PARAM/>");
        nonUSGAAPTags.add("<Q/>");
        nonUSGAAPTags.add("<S/>");
        nonUSGAAPTags.add("<SCRIPT/>");
        nonUSGAAPTags.add("<SELECT/>");
        nonUSGAAPTags.add("<SPAN/>");
        nonUSGAAPTags.add("<STYLE/>");
        nonUSGAAPTags.add("<TBODY/>");
        nonUSGAAPTags.add("<TEXTAREA/>");
        nonUSGAAPTags.add("<TFOOT/>");
        nonUSGAAPTags.add("<THEAD/>");
        nonUSGAAPTags.add("<HTML>");
        nonUSGAAPTags.add("<HTML/>");

        nonUSGAAPTags.add("</NONSENSE>");
        nonUSGAAPTags.add("<NONSENSE>");

        for (int i = 0; i < nonUSGAAPTags.size(); i++) {
            if (factText.trim().toUpperCase().contains((String) nonUSGAAPTags.get(i))) {

                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
                return (String) nonUSGAAPTags.get(i);
            }

        }

        if (factText.contains("href")) {
            String linkToInternalSch = factText.substring(factText.indexOf("href"));
            linkToInternalSch = linkToInternalSch.substring(linkToInternalSch.indexOf("=") + 1, linkToInternalSch
                    .indexOf(">"));
            if (!linkToInternalSch.startsWith("\"http://www.sec.gov")) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
                return linkToInternalSch;
            }

        }

        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
        return "";

    }

    /* Chk if text block FactText is valid */

    private String checkTextBlockBody(String factText) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactTextBlockBody method of InsElementValidator.");
        String imgFileType = "";
        factText = factText.replaceAll("\"", "'");
        factText = removeComments(factText);
        for (int i = 0; i < errors.size(); i++) {
            if (factText.trim().contains((String) errors.get(i))) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                return (String) errors.get(i);
            }
        }
        List tags = CommonValidator.extractTags(factText, "a");
        if (checkCaseValidity(tags)) {
            if (warnings.containsAll(tags)) {
                String imgsrc = factText;
                while (imgsrc.contains("src=")) {
                    String srcImgLink = imgsrc.substring(imgsrc.indexOf("src=") + 5, imgsrc.indexOf("'", imgsrc
                            .indexOf("src=") + 6));
                    imgsrc = imgsrc.substring(imgsrc.indexOf(srcImgLink) + srcImgLink.length() + 1);
                    if (srcImgLink.startsWith("http")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "invalidSrc";
                    }
                    imgFileType = srcImgLink.substring(srcImgLink.lastIndexOf(".") + 1);

                    if (!imgFileType.equalsIgnoreCase("gif") && !imgFileType.equalsIgnoreCase("jpeg")
                            && !imgFileType.equalsIgnoreCase("jpg")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "imgInvalidFormat";
                    }

                }

                String htmlString = factText;
                // search for href= and check for a SEC link
                while (htmlString.contains("href=")) {
                    String link = htmlString.substring(htmlString
                            .indexOf("href=") + 6, htmlString.indexOf("'",
                            htmlString.indexOf("href=") + 7));

                    htmlString = htmlString.substring(htmlString
                            .indexOf(link) + link.length() + 1);

                    if (link.startsWith("http:")
                            && !link.startsWith("http://www.sec.gov/Archives/edgar/data/")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "hrefError";
                    }
                    else if (link.startsWith("javascript")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "hrefError";
                    }

                }

                // the nested table check continues on the text left after the last link
                String tmpCopy = htmlString;
                int firstTable = 0, secondTable = 0;
                while (tmpCopy.contains("<table")) {
                    firstTable = tmpCopy.indexOf("<table", tmpCopy.indexOf("<table") + 7);
                    secondTable = tmpCopy.indexOf("/table>", tmpCopy.indexOf("<table") + 6);
                    if (firstTable == -1) {
                        break;
                    }
                    if (firstTable < secondTable) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "nestedTableError";
                    }
                    tmpCopy = tmpCopy.substring(secondTable + 7);

                }

                //Check Attributs validity
                if (!checkAttributesValidity(CommonValidator.extractTags(factText, "tagData"), allowedAttributes)) {
                    logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                    return "invalidAttributeError";

                }

                List HtmlEntities = new ArrayList();
                HtmlEntities = getHtmlEntities(factText);

                if (!allowedEntities.containsAll(HtmlEntities)) {
                    logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                    return "invalidCharacterError";
                }

            }
            else {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                return "forbiddenTag";
            }

        }
        else {
            logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
            return "caseError";
        }
        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
        return "";
    }

    private boolean checkCaseValidity(List lstTags) {
        logger.log(Level.INFO, "Entering checkCaseValidity method of InsElementValidator.");
        String temp;
        char[] letters;
        temp = "";
        for (int i = 0; i < lstTags.size(); i++) {
            letters = ((String) lstTags.get(i)).toCharArray();
            for (char c : letters) {
                if (Character.isUpperCase(c)) {
                    logger.log(Level.INFO, "Exiting checkCaseValidity method of InsElementValidator.");
                    return false;
                }
            }
        }
        logger.log(Level.INFO, "Exiting checkCaseValidity method of InsElementValidator.");
        return true;
    }

    private String removeComments(String factBlock) {

        logger.log(Level.INFO, "Entering removeCommnents method of InsElementValidator.");
        String firstpart;
        while (factBlock.contains("<!--") && factBlock.contains("-->")) {
            firstpart = factBlock.substring(factBlock.indexOf("<!--"), factBlock.indexOf("-->") + 3);
            factBlock = factBlock.replace(firstpart, "");
        }

        logger.log(Level.INFO, "Exiting removeCommnents method of InsElementValidator.");
        return factBlock;
    }

    private boolean checkAttributesValidity(List lstTagData, List allowedAttributes) {
        logger.log(Level.INFO, "Entering checkAttributsValidity method of InsElementValidator.");
        List lstAttributes = new ArrayList();
        String currAttribute = "";
        String Tag;
        int pos;
        for (int i = 0; i < lstTagData.size(); i++) {
            currAttribute = "";
            Tag = (String) lstTagData.get(i);
            while (Tag.contains("=")) {
                pos = Tag.indexOf("=");
                currAttribute = Tag.substring(0, pos);
                if (currAttribute.contains(" ")) {
                    lstAttributes.add(currAttribute
                            .substring(currAttribute.lastIndexOf(" ") + 1));
                }
                Tag = Tag.substring(pos + 1);
            }
        }
        if (!allowedAttributes.containsAll(lstAttributes)) {
            logger.log(Level.INFO, "Exiting checkAttributsValidity method of InsElementValidator.");
            return false;
        }
        logger.log(Level.INFO, "Exiting checkAttributsValidity method of InsElementValidator.");
        return true;
    }

    private List getHtmlEntities(String txtFact) {
        logger.log(Level.INFO, "Entering getHtmlCharacters method of InsElementValidator.");
        List HtmlCharacters = new ArrayList();
        String txtChunk = "";
        int Firstpos = 0;
        int Secondpos = 0;
        int Thiredpos = 0;

        txtChunk = txtFact;
        txtChunk = txtChunk.replace("&amp;", "&");

        while (txtChunk.contains("&") && (txtChunk.contains("&")
                && txtChunk.contains(";"))) {
            Firstpos = txtChunk.indexOf("&");
            Secondpos = txtChunk.indexOf("&#");
            Thiredpos = txtChunk.indexOf(";");

            if (Firstpos != Secondpos) {
                if (Firstpos > Thiredpos) {
                    Thiredpos = txtChunk.indexOf(";", Firstpos + 1);
                }
                HtmlCharacters.add(txtChunk.substring(Firstpos + 1,
                        Thiredpos));
            }

            txtChunk = txtChunk.substring(Thiredpos + 1);
        }
        logger.log(Level.INFO, "Exiting getHtmlCharacters method of InsElementValidator.");
        return HtmlCharacters;
    }

    private int checkEnglishLabel(String fact, TreeMap errorNotes, int lineno) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactEnglishLabel method of InsElementValidator.");
        if (!(fact.equals(""))) {
            Arc arcForLbl = null;
            String factToLabel = "";
            List lstLabels = new ArrayList();
            Locator locForLbl = null;
            int indexOfLoc = -1;
            locForLbl = new Locator();
            arcForLbl = new Arc();
            fact = fact.replace(':', '_');

            List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();

            for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                    if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                            "labelLink")) {
                        List lstLocator = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getUnits();
                        List lstArc2 = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getFacts();
                        List lstArc = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getContexts();
                        indexOfLoc = -1;
                        locForLbl.setHref(fact);
                        indexOfLoc = lstLocator.indexOf(locForLbl);

                        if (indexOfLoc != -1) {
                            factToLabel = ( (Locator) lstLocator.get(indexOfLoc)).getId();
                            // collects the labels of all linkbases; the list is not reset per linkbase
                            for (int m = 0; m < lstArc.size(); m++) {
                                if (factToLabel.equals( ( (Arc2) lstArc.get(m)).getFromLabel())) {
                                    lstLabels.add( ( (Arc2) lstArc.get(m)).getToLabel());
                                }
                            }

                            int sizeofQLbl = 0;
                            int ffact = 0;
                            int flag = 0;
                            for (int p = 0; p < lstArc2.size(); p++) {
                                ffact = 0;
                                if (sizeofQLbl < lstLabels.size()) {

                                    if (lstLabels.contains( ( (Arc) lstArc2.get(p)).
                                                           getLabel())) {
                                        sizeofQLbl = sizeofQLbl + 1;
                                        if (!( (Arc) lstArc2.get(p)).getTitle().startsWith(
                                                "en-US")) {
                                            flag = 0;
                                            for (int q = 0; q < lstArc2.size(); q++) {
                                                if (lstLabels.
                                                        contains( ( (
                                                        Arc) lstArc2.get(q)).getLabel())) {
                                                    flag = flag + 1;
                                                    if ( ( (Arc) lstArc2.get(p)).
                                                            getPriority().equals(
                                                                    ( (Arc) lstArc2.get(q)).
                                                                    getPriority()) &&
                                                            ( (Arc) lstArc2.get(p)).
                                                            getTo().equals( ( (Arc) lstArc2.get(q)).
                                                                           getTo()) &&
                                                            ( (Arc) lstArc2.get(q)).
                                                            getTitle().startsWith("en-US")) {
                                                        ffact = 1;
                                                        break;
                                                    }
                                                    else {
                                                        if (flag == lstLabels.size() &&
                                                            ffact ==
                                                            0) {
                                                            ErrorModel.addErrorCode("61003", errorNotes, fact+"!!"+lineno);
                                                        }
                                                    }
                                                }
                                            }
                                            if ( (sizeofQLbl ==
                                                  lstLabels.size()) &&
                                                (ffact == 0)) {

                                                ErrorModel.addErrorCode("61003", errorNotes, fact+"!!"+lineno);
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
        logger.log(Level.INFO, "Exiting chkUSGAAPfactEnglishLabel method of InsElementValidator.");
        return 0;
    }

    private int checkExplicitMember(String explicitMember, boolean valueMethod) {
        logger.log(Level.INFO, "Entering chkUSGAAPexplicitmember method of InsElementValidator.");
        if (!explicitMember.equals("")) {
            Arc arcForLbl = new Arc();
            Locator locForLbl = new Locator();
            Arc labelForLbl = new Arc();
            if (!valueMethod) {
                explicitMember = explicitMember.replace(':', '_');
            }
            try {

                List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();

                for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                    for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                        if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                                "labelLink")) {
                            List lstExplicit = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                    .getContexts();
                            List lstLabels = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                    .getFacts();
                            for (int p = 0; p < lstExplicit.size(); p++) {
                                if (valueMethod == true) {
                                    if ( ( (Arc2) lstExplicit.get(p)).getPrimaryNode().
                                        getHref().
                                        substring( ( (Arc2) lstExplicit.get(p)).
                                                  getPrimaryNode().getHref().indexOf("#") +
                                                  1).equals(explicitMember)) {

                                        String dimListfact = ( (
                                                Arc2) lstExplicit.get(p)).
                                                getToLabel();
                                        for (int m = 0;
                                             m < lstLabels.size(); m++) {
                                            if ( ( (Arc) lstLabels.get(m)).
                                                getLabel().equals(
                                                    dimListfact) && ( (Arc) lstLabels.get(m)).
                                                getPriority().equals(
                                                    "http://www.xbrl.org/2003/role/label")) {
                                                if ( ( (Arc) lstLabels.get(m)).
                                                    getTitle().equals("en-US")) {
                                                    return 0;
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (valueMethod == false) {
                                    if ( ( (Arc2) lstExplicit.get(p)).getPrimaryNode().
                                        getHref().
                                        substring( ( (Arc2) lstExplicit.get(p)).
                                                  getPrimaryNode().getHref().indexOf("#") +
                                                  1).equals(explicitMember)) {
                                        String dimListfact = ( (
                                                Arc2) lstExplicit.get(p)).
                                                getToLabel();
                                        for (int m = 0;
                                             m < lstLabels.size(); m++) {
                                            if ( ( (Arc) lstLabels.get(m)).
                                                getLabel().equals(
                                                    dimListfact) && ( (Arc) lstLabels.get(m)).
                                                getPriority().equals(
                                                    "http://www.xbrl.org/2003/role/label")) {
                                                if ( ( (Arc) lstLabels.get(m)).
                                                    getTitle().equals("en-US")) {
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
            catch (Exception e) {
                return 1;
            }

        }
        logger.log(Level.INFO, "Exiting chkUSGAAPexplicitmember method of InsElementValidator.");
        return 1;
    }

    private int checkFactLabel(String fact) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactLabel method of InsElementValidator.");
        if (!fact.equals("")) {

            List sameLblList = new ArrayList();

            fact = fact.replace(':', '_');
            List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();
            int indexOfLoc = -1;
            String factToLabel = "";
            Locator locForLbl = null;
            Arc arc3ForLbl = null;
            arc3ForLbl = new Arc();
            locForLbl = new Locator();
            for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                    if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                            "labelLink")) {
                        List lstLocator = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getUnits();
                        List lstLabels = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getFacts();
                        List lstArc = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getContexts();

                        indexOfLoc = -1;
                        locForLbl.setHref(fact);
                        indexOfLoc = lstLocator.indexOf(locForLbl);

                        if (indexOfLoc != -1) {
                            factToLabel = ( (Locator) lstLocator.get(indexOfLoc)).getId();

                            for (int m = 0; m < lstArc.size(); m++) {
                                if (factToLabel.equals( ( (Arc2) lstArc.get(m)).getFromLabel())) {
                                    String LblToLabel = ( (Arc2) lstArc.get(m)).
                                            getToLabel();

                                    indexOfLoc = -1;
                                    arc3ForLbl.setLabel(LblToLabel);
                                    indexOfLoc = lstLabels.indexOf(LblToLabel);

                                    for (int n = 0; n < lstLabels.size(); n++) {
                                        if ( ( (Arc) lstLabels.get(n)).getLabel().equals(LblToLabel)) {

                                            sameLblList.add(lstLabels.get(n));
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            }

            if ( (sameLblList.size() > 0) &&
                (checkDuplicateLabel(sameLblList)) > 1) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
                return 1;
            }
            logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
            return 0;
        }
        logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
        return 0;
    }

    private int checkDuplicateLabel(List lblList) {
        logger.log(Level.INFO, "Entering chkduplicateLabel method of InsElementValidator.");
        int sameLblCnt = 0;

        for (int i = 0; i < lblList.size(); i++) {

            for (int j = 0; j < lblList.size(); j++) {
                if ( ( (Arc) lblList.get(i)).getPriority().equals( ( (Arc) lblList.get(
                        j)).getPriority()) &&
                    ( (Arc) lblList.get(i)).getTitle().equals( ( (Arc) lblList.get(j)).
                                                              getTitle())) {

                    sameLblCnt = sameLblCnt + 1;
                    if ( (sameLblCnt) > 1) {
                        logger.log(Level.INFO, "Exiting chkduplicateLabel method of InsElementValidator.");
                        return sameLblCnt;
                    }
                }
            }
            sameLblCnt = 0;
        }
        logger.log(Level.INFO, "Exiting chkduplicateLabel method of InsElementValidator.");
        return 1;
    }

	// Returns 1 when the element appears under one parent of a presentation link with a repeated preferred label.
	private  int checkUsGaapPreferredLabel(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkUSGAAPPreferredlabel method of InsElementValidator.");
		List presentationLink = new ArrayList();
		elName = elName.replace(':', '_');
		
		List locatesList;
		List arcList;
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){	
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(0)).getPrefix()).contains("presentationLink")){
					presentationLink.add(((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j));
				}
			}
		}
		
		for(int i = 0;i<presentationLink.size();i++){
			locatesList = new ArrayList();
			arcList = new ArrayList();
			ArrayList idList = new ArrayList();
			ArrayList preferredLabelList = new ArrayList();
			locatesList = ((XbrlInstance)presentationLink.get(i)).getUnits();
			arcList = ((XbrlInstance)presentationLink.get(i)).getContexts();
			List fromLabelList = new ArrayList();
			for(int j=0; j<locatesList.size(); j++){
				String locatesHref = ((Locator)locatesList.get(j)).getHref() ;
				String idTemp = locatesHref.substring(locatesHref.indexOf("#")+1);
				if(elName.equals(idTemp)){	
					idList.add( ((Locator)locatesList.get(j)).getId()) ;
				}	
			}

			for(int j=0; j<arcList.size(); j++){
				if(idList.contains(((Arc2)arcList.get(j)).getToLabel())){
					if(fromLabelList.size() == 0){
						fromLabelList.add(((Arc2)arcList.get(j)).getFromLabel());
						preferredLabelList.add(((Arc2)arcList.get(j)).getPreferredLabel());
					}else if(fromLabelList.contains(((Arc2)arcList.get(j)).getFromLabel())){
						preferredLabelList.add(((Arc2)arcList.get(j)).getPreferredLabel());
					}	
				}
			}
			
			for(int j =0; j<preferredLabelList.size(); j++){
				int count = 0;
				for(int k =0; k<preferredLabelList.size(); k++){
					if(((String)preferredLabelList.get(k)).equals((String)preferredLabelList.get(j))){
						count++;
					}
				}
				if(count>1){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPPreferredlabel method of InsElementValidator.");
					
					return 1;
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPPreferredlabel method of InsElementValidator.");
		return 0;
	}

	/*
	 * Reports each locator whose arcs from the same parent repeat a preferred label.
	 */
	private  void checkPreferredLabelInconsistency(List locList,List arcList,TreeMap errorCodes){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkInconsistencyPrefferedLabel method of InsElementValidator.");
		
		for(int j=0; j<locList.size(); j++){
			HashSet locList3 = new HashSet();
			String name = ((Locator)locList.get(j)).getHref();
			for(int k=0; k<locList.size(); k++){
				if(name.equals(((Locator)locList.get(k)).getHref())){
					locList3.add(((Locator)locList.get(k)).getId());
				}
			}
			
			List fromLabelList = new ArrayList();
			List preferredLabelList = new ArrayList();
			for(int l=0; l<arcList.size(); l++){
				if(locList3.contains(((Arc2)arcList.get(l)).getToLabel())){
					if(fromLabelList.size() == 0){
						fromLabelList.add(((Arc2)arcList.get(l)).getFromLabel());
						preferredLabelList.add(((Arc2)arcList.get(l)).getPreferredLabel());
					}else if(fromLabelList.contains(((Arc2)arcList.get(l)).getFromLabel())){
						preferredLabelList.add(((Arc2)arcList.get(l)).getPreferredLabel());
					}	
				}
			}	
			
			for(int l =0; l<preferredLabelList.size(); l++){
				int count = 0;
				for(int m =0; m<preferredLabelList.size(); m++){
					if(((String)preferredLabelList.get(m)).equals((String)preferredLabelList.get(l))){
						count++;
					}
				}
				if(count>1){


					ErrorModel.addErrorCode("inconsistency_400-0003", errorCodes, ((Locator)locList.get(j)).getHref().substring(((Locator)locList.get(j)).getHref().indexOf("#")+1, ((Locator)locList.get(j)).getHref().length())+ "!!" + ((Locator)locList.get(j)).getLine());
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkInconsistencyPrefferedLabel method of InsElementValidator.");

	}

	private  int checkUsGaapDimensionDefault(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkUSGAAPdimensionDefault method of InsElementValidator.");
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		
		List arclist;
		ArrayList defaultValueList = new ArrayList();
		ArrayList useValueList = new ArrayList();
		for(int i = 0;i<arrLinkbase.size();i++){
			arclist = ((LinkbaseDocument)arrLinkbase.get(i)).getArcs();
			for(int j=0; j<arclist.size(); j++){
				if(((XbrlInstance)(arclist.get(j))).getPrefix().contains("definitionLink")){
					for(int k=0; k<((XbrlInstance)(arclist.get(j))).getUnits().size(); k++){
						String str = ((Locator)((XbrlInstance)(arclist.get(j))).getUnits().get(k)).getHref();
						String idTemp = str.substring(str.indexOf("#")+1);
						if(idTemp.equals(elName.replace(':', '_'))){
							String id = ((Locator)((XbrlInstance)(arclist.get(j))).getUnits().get(k)).getId();
							if(id != null){
								List contextlist = ((XbrlInstance)(arclist.get(j))).getContexts();
								for(int l=0; l< contextlist.size(); l++){
									if(id.equals(((Arc2)contextlist.get(l)).getFromLabel())){
										if(((Arc2)contextlist.get(l)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")){
											defaultValueList.add(((Arc2)contextlist.get(l)).getToLabel());
											useValueList.add(((Arc2)contextlist.get(l)).getUse());
										}
									}
								}
							}
						}
					}
				}
			}
		}

		if(defaultValueList.size() > 1 && useValueList.contains("optional")){
			if(useValueList.size() > 1){
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
				return 1;
			}
		}else if(defaultValueList.size() == 0){
			logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
			return 1;
		}

		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkUSGAAPdimensionDefault method of InsElementValidator.");
		return 0;
	}

	private int checkDeprecated(String elName){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDepricated method of InsElementValidator.");
		String replacementDate = null;
		String actualDate = null;
		String name;
	 	List fList = null;
		int index=-1;
		List arrSchemaDocument=localDao.getArrSchemaDocument();
		for(int b=0;b<arrSchemaDocument.size();b++){
			fList = ((Report)arrSchemaDocument.get(b)).getFootnotes();
			index = fList.indexOf(new Concept(elName.replace(':', '_')));
			if(index != -1){
				if(!((Concept)fList.get(index)).getVersion().equals("")){
					name=((Report)arrSchemaDocument.get(b)).getName();
					String str = ResourcesValidator.getXsdDate(name);
					actualDate =  str;
					replacementDate =  ((Concept)fList.get(index)).getVersion();
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDepricated method of InsElementValidator.");
					return checkDate(actualDate, replacementDate);
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDepricated method of InsElementValidator.");
		return 0;
	}

	// Returns 1 when date1 (yyyy-mm-dd) is later than date2 or a date cannot be parsed.
	int checkDate(String date1, String date2){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDate method of InsElementValidator.");
		int indexOfDate1;
		int indexOfDate11;
		indexOfDate1 = date1.indexOf("-");
		try{
			int year1 = Integer.parseInt(date1.substring(0, indexOfDate1));
			int year2 = Integer.parseInt(date2.substring(0, indexOfDate1));
			indexOfDate11 = date1.indexOf("-", indexOfDate1+1);
			int month1 = Integer.parseInt(date1.substring(indexOfDate1+1, indexOfDate11));
			int month2 = Integer.parseInt(date2.substring(indexOfDate1+1, indexOfDate11));
			int day1 = Integer.parseInt(date1.substring(indexOfDate11+1, date1.length()));
			int day2 = Integer.parseInt(date2.substring(indexOfDate11+1, date2.length()));
	
			if(year1 > year2){
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
				return 1;
			}else if(year1 == year2){
				if(month1 > month2){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
					return 1;
				}else if(month1 == month2){
					if(day1 > day2){
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
						return 1;
					}
				}
			}
		}catch(NumberFormatException ex){
			return 1;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDate method of InsElementValidator.");
		return 0;
	}

	public int checkBestPracticeCondition11(com.valrotra.xbrl.validator.dao.Fact2 eachFact){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkBestPracticeCondition11 method of InsElementValidator.");
		String temp = null;
		int index1=-1;
		int i=-1;
		int index=-1;
		Unit unref = null;
		String validate = null;
		
		temp = ((Fact2)eachFact).getName().replace(':', '_');
		
 		List unitList=localDao.getInstanceDocument().getFacts();
		
		index1=unitList.indexOf(new Unit(((Fact2)eachFact).getUnitRef()));
		
		if(index1 != -1){
			unref = (Unit)unitList.get(index1);
			List arrSchemaDocument=localDao.getArrSchemaDocument();
			for( i=0; i<arrSchemaDocument.size(); i++){
				List fList = ((Report)localDao.getArrSchemaDocument().get(i)).getFootnotes();
				index = fList.indexOf(new Concept(temp));
				if(index != -1){
					validate = ((Concept)((Report)localDao.getArrSchemaDocument().get(i)).getFootnotes().get(index)).getLabel();
					if(validate.equals("xbrli:monetaryItemType")){
						if(SharedDAO.getArrCurrencyCode().contains(unref.getMeasure1())){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}else if(validate.equals("xbrli:sharesItemType")){
						if(unref.getMeasure1().contains("xbrli:shares") || unref.getMeasure1().contains("shares")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}else if (validate.equals("us-types:perShareItemType")){

						if(SharedDAO.getArrCurrencyCode().contains(unref.getMeasure1())){
							if(unref.getMeasure2().contains("shares") || unref.getMeasure2().contains("shares")){
								logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
								return 0;
							}
						}
					}else if(validate.equals("xbrli:pureItemType") || validate.equals("xbrli:positiveIntegerItemType") || validate.equals("xbrli:integerItemType")
							|| validate.equals("us-types:percentItemType") || validate.equals("us-types:perUnitItemType") || validate.equals("us-types:boeItemType") || validate.equals("us-types:volumeItemType")
							|| validate.equals("us-types:areaItemType") || validate.equals("us-types:lengthItemType") || validate.equals("us-types:massItemType") || validate.equals("us-types:energyItemType")
							|| validate.equals("us-types:powerItemType") ){

						if(unref.getMeasure1().equals("xbrl:pure") || unref.getMeasure1().equals("xbrl:pure")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
							return 0;
						}
					}
				}
			}
		}else{
			logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
			return 0;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkBestPracticeCondition11 method of InsElementValidator.");
		return 1;
	}

	private  int checkUsGaapRelationship(String elementName){

		logger.log(org.apache.log4j.Level.INFO,  "Entering USGAAPchkRelationship method of InsElementValidator.");
		elementName = elementName.replace(':', '_');
		Locator locator = new Locator(elementName);
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){
				int index1=-1;
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getPrefix()).contains("calculationLink")){
					index1 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().indexOf(locator);
					if(index1 != -1){
						for(int k =0;k<arrLinkbase.size();k++){
							for(int l = 0;l<((LinkbaseDocument)arrLinkbase.get(k)).getArcs().size();l++){
								int index2=-1;
								if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(k)).getArcs().get(l)).getPrefix()).contains("presentationLink")){
									index2 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(k)).getArcs().get(l)).getUnits().indexOf(locator);
									if(index2 != -1){
										logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
										return 0;
									}
								}
							}
						}
						logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting USGAAPchkRelationship method of InsElementValidator.");
		return 0;
	}

	private  int checkIxbrlDimension(Fact2 fact ){	
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkIxbrlDimension method of InsElementValidator.");
		Locator locator = null;
		String elementName = null;
		elementName = fact.getName().replace(':', '_');
		locator = new Locator(elementName);
		List arrLinkbase=localDao.getArrLinkbaseDocument();
		
		List contextlist = null;
		for(int i = 0;i<arrLinkbase.size();i++){
			for(int j = 0;j<((LinkbaseDocument)arrLinkbase.get(i)).getArcs().size();j++){
				int index1=-1;
				if( (((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getPrefix()).contains("definitionLink")){
					index1 = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().indexOf(locator);
					if(index1 != -1){
						String id = ((Locator)((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getUnits().get(index1)).getId();
						contextlist = ((XbrlInstance)((LinkbaseDocument)arrLinkbase.get(i)).getArcs().get(j)).getContexts();	
						for(int k = 0; k<contextlist.size(); k++){
							if(id.equals(((Arc2)contextlist.get(k)).getToLabel())){
								if(((Arc2)contextlist.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
									logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
									return 0;
								}
							}
						}
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkIxbrlDimension method of InsElementValidator.");
		return 1;
	}

	private  int checkContextRef(String cxRef,List cxtList,String name){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkContextRef method of InsElementValidator.");
		for(int i =0; i<cxtList.size(); i++){
			if(((Context2)cxtList.get(i)).getContextId().equals(cxRef)){
				if(name.equalsIgnoreCase("duration")){
					if(((Context2)cxtList.get(i)).getPeriod().getStartDate() == null || ((Context2)cxtList.get(i)).getPeriod().getStartDate().equals("")){
						if(((Context2)cxtList.get(i)).getPeriod().getInstant()!= null && !((Context2)cxtList.get(i)).getPeriod().getInstant().equals("")){
							logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
							return 1;
						}
					}
				}else if(name.equalsIgnoreCase("instant")){
					if((((Context2)cxtList.get(i)).getPeriod().getStartDate() != null && !((Context2)cxtList.get(i)).getPeriod().getStartDate().equals("")) || (((Context2)cxtList.get(i)).getPeriod().getInstant()==null || ((Context2)cxtList.get(i)).getPeriod().getInstant().equals(""))){
						logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
						return 1;
					}
				}
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContextRef method of InsElementValidator.");
		return 0;
	}

	private  int checkContentElementInInstance(String elementName ,List agList,TreeMap tmErrorCodes){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chkContentElementInInstance method of InsElementValidator.");
		for(int i = 0; i<agList.size(); i++){
			if(elementName.equals(((Fact2)agList.get(i)).getName())){

				ErrorModel.addErrorCode("fris_2.8.3", tmErrorCodes, ((Fact2)agList.get(i)).getName()+ "!!" + ((Fact2)agList.get(i)).getLineNumber());
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkContentElementInInstance method of InsElementValidator.");
		return 0;
	}

	private  int checkDecimalAppropriate(Fact2 fact){

		logger.log(org.apache.log4j.Level.INFO,  "Entering chkDecimalAppropriate method of InsElementValidator.");
		try{
			int count = 0;
			
			String factValue = null;
			factValue = fact.getValue();
			int factLength = factValue.length();
			if((fact.getValue().contains("."))){
				factLength = factValue.substring(factValue.indexOf(".")+1).length();
				if(factLength > Double.parseDouble(fact.getDecimals())){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
					return 1;
				}
			}else if(Long.parseLong(fact.getValue()) != 0){
				Long l=Long.parseLong(fact.getValue());
				while(factValue.toString().trim().endsWith("0")){
					l=l/10;
					factValue = Long.toString(l);
					count++;
				}
				if(count < (Double.parseDouble(fact.getDecimals())*-1)){
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
					return 1;
				}else{
					logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");

					return 0;
				}
			}
		}catch( NumberFormatException e){
			return 1;
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chkDecimalAppropriate method of InsElementValidator.");
		return 0;
	}

	public  int checkNilValue(Fact2 fact,ValidationContext validationContext){
		logger.log(org.apache.log4j.Level.INFO,  "Entering chknilValue method of InsElementValidator.");
		List fLinkDocument=validationContext.getFootnotes();
		List allFoot = new ArrayList();
		
		Locator locator = new Locator();
		for(int i =0;i<fLinkDocument.size();i++)
			allFoot.addAll( ((FootNoteLink)fLinkDocument.get(i)).getArcs());
		if(fact.getValue().equalsIgnoreCase("Nil") ||  fact.getXsiNil().equals("true")){
			if(fact.getIdentifier() != null && !fact.getIdentifier().equals("")){
				locator.setHref ("#"+fact.getIdentifier());
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");
				if(!allFoot.contains(locator)){
					
					return 1;
				}
				return 0;
			}else{
				logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");

				return 1;
			}
		}
		logger.log(org.apache.log4j.Level.INFO,  "Exiting chknilValue method of InsElementValidator.");

		return 0; 
	}

    private int checkItemDimensionHypercube(Fact2 anEle, ValidationContext context, LinkbaseDocument doc, List members)
	{
		logger.log(Level.INFO,"Entering chkItemDimencsionHypecube method of InsElementValidator.");
		List domains = null;
		List hypercube = null;
		List memberList = null;
		List holder ;
		
		try
		{
		holder = doc.getArcs();
	
		
		String dim = getDimension(anEle.getContextRef(), context.getItems());
		
		if (dim != null)
		{// It must be an Item Dimension
			
			Locator dimLoc = new Locator();
			Locator placeHolder = new Locator();
			placeHolder.setHref(dim.replace(":","_"));
			dimLoc.setHref(anEle.getName().replace(":","_"));
			
			List competes = null;
			Locator compete = null;
			Arc2 linkPair = new Arc2();
			
			List aList = null;
			
			List thisArcSet = null;
			for (int i=0; i< holder.size(); i++)
			{
				aList = ((XbrlInstance)holder.get(i)).getUnits();
				thisArcSet = ((XbrlInstance)holder.get(i)).getContexts();
			
				if (aList.contains(dimLoc))
				{
					logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
					return 0;
				}
				
			}
			logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
			return 1; //failed to find dimension...
		}
		else
		{
			logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
			return 0;
		}
		}
		catch( Exception e)
		{
			return 0;
		}
	
		}

	private String getDimension(String id, List items){
		logger.log(Level.INFO,"Entering getDimension method of InsElementValidator.");
	
		for (int i = 0; i< items.size() ;i++)
		{
			if (((Context2)items.get(i)).getEntity().getSegment().getMembers().size()>0 && ((Context2)items.get(i)).getContextId().equals(id))
			{
				
				logger.log(Level.INFO,"Exiting getDimension method of InsElementValidator.");
				return ((ItemKey)((Context2)items.get(i)).getEntity().getSegment().getMembers().get(0)).getContextRef();
			}
		}
		logger.log(Level.INFO,"Exiting getDimension method of InsElementValidator.");
		return null;
	}

public static Concept getXsdElement(String aName, Report report)
{
	logger.log(Level.INFO,"Entering getXsdElement method of InsElementValidator.");
	Concept anElement = new Concept();
	anElement.setName2(aName);
	anElement.setName(aName);
	if (report.getFootnotes().size() > 0)
	{
		int indx =-1;
		if (report.getFootnotes().contains(anElement))
		{
			indx = report.getFootnotes().indexOf(anElement);
			logger.log(Level.INFO,"Exiting getXsdElement method of InsElementValidator.");
			return (Concept)report.getFootnotes().get(indx);
		}
	}
	logger.log(Level.INFO,"Exiting getXsdElement method of InsElementValidator.");
	return null;
	}

private void checkEntityCommonStockSharesOutstanding(List facts, List contexts, TreeMap errorMap2)
{
	logger.log(Level.INFO,"Entering checkEntityCommonStockSharesOutstanding method of InsElementValidator.");
	List theRequiredItems = new ArrayList();
	List contextsToCheck = new ArrayList();
	Context2 context = null;
	// 1. locate the dei:EntityCommonStockSharesOutstanding items in facts
	// 2. locate their contexts
	// 3. count the StatementClassOfStockAxis dimensions
	try
	{
	for (int i=0; i< facts.size(); i++)
	{
		if (((Fact2)facts.get(i)).getName().equals("dei:EntityCommonStockSharesOutstanding"))
		{
			theRequiredItems.add(((Fact2)facts.get(i)));
			}
	}
String ctxRef;
if (theRequiredItems.size() > 0)
{
	//there might be multiple EntityCommonStockSharesOutstanding's
	for (int i=0; i< theRequiredItems.size(); i++)
	{
		
		ctxRef  = ((Fact2)theRequiredItems.get(i)).getContextRef();
		for (int j=0; j< contexts.size(); j++)
		{
			if (localDao.getInstanceDocument().getScheme().contains(ctxRef + " $ " + ((Context2)contexts.get(j)).getContextId()) 
					|| localDao.getInstanceDocument().getScheme().contains(((Context2)contexts.get(j)).getContextId() + " $ " + ctxRef) )
			{
				ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(0)).getName() + " value: " +((Fact2)theRequiredItems.get(0)).getValue() + "!!" + ((Fact2)theRequiredItems.get(0)).getLineNumber());
			}
			else if (ctxRef.equals(((Context2)contexts.get(j)).getContextId()))
			{
				contextsToCheck.add(((Context2)contexts.get(j)));
			}
		}
	}
}

if (contextsToCheck.size() ==1)
{
	ctxRef = ((Fact2)theRequiredItems.get(0)).getContextRef();
	if (((Context2)contextsToCheck.get(0)).getEntity().getSegment().getMembers().size() >0)
		{
			ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(0)).getName() + " value: " +((Fact2)theRequiredItems.get(0)).getValue() + "!!" + ((Fact2)theRequiredItems.get(0)).getLineNumber());
		}
}
else if(contextsToCheck.size() > 1)
{
	ctxRef  = ((Fact2)theRequiredItems.get(0)).getContextRef();
	int x = 0;
	int y = 0;
	for (int j = 0; j< contextsToCheck.size(); j++)
	{
		if (((Context2)contextsToCheck.get(j)).getEntity().getSegment().getMembers().size() == 0)
		{
			for (int j1 = 0; j1 < contextsToCheck.size(); j1++)
			{
				for (int j2 = 0; j2 < ((Context2)contextsToCheck.get(j1)).getEntity().getSegment().getMembers().size(); j2++)
				{
					if  (((ItemKey)((Context2)contextsToCheck.get(j1)).getEntity().getSegment().getMembers().get(j2)).getContextRef().equalsIgnoreCase("us-gaap:StatementClassOfStockAxis"))
					{
						ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(j)).getName() + " value: " +((Fact2)theRequiredItems.get(j)).getValue() + "!!" + ((Fact2)theRequiredItems.get(j)).getLineNumber());
					}
				}
			}
		}
	
		else if (((Context2)contextsToCheck.get(j)).getEntity().getSegment().getMembers().size() >= 0)
		{
			int n = 0;
			int m = 0;
			
			for (int k = 0; k < contextsToCheck.size(); k++)
			{
				for (int k1=0; k1 < ((Context2)contextsToCheck.get(k)).getEntity().getSegment().getMembers().size(); k1++)
				{
					if (((ItemKey)((Context2)contextsToCheck.get(k)).getEntity().getSegment().getMembers().get(k1)).getContextRef().equalsIgnoreCase("us-gaap:StatementClassOfStockAxis"))
						{
							n++;
						}
					else
					{
						int flag1 = 1;
					}
				}
			}// end of loop
			{// see if there are less than two occurrences
				if (n<2 && n!=0)
				{
					ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(j)).getName() + " value: " +((Fact2)theRequiredItems.get(j)).getValue() + "!!" + ((Fact2)theRequiredItems.get(j)).getLineNumber());
				}
				
			}
		}//if had dimensions	
	}
}
else
{
	ErrorModel.addErrorCode("60526", errorMap2, "dei:CommonStockSharesOutstanding" + "!!");
}
}
	catch (Exception e){
		logger.log(Level.ERROR, "Error in checkEntityCommonStockSharesOutstanding method of InsElementValidator:", e);
	}
	logger.log(Level.INFO,"Exiting checkEntityCommonStockSharesOutstanding method of InsElementValidator.");
}

/*
 * @returns int c where
 * 0 = accepted
 * 1 = decimals is empty and the element is not complete, or decimals is null
 * 2 = xsi:nil is true, but has decimals
 * 3 = as above, but attribute is decimals
 * 4 = decimals is set but the element is not complete
 * 
 */
private int chkPrecisionWithNil(Fact2 anEle){
	logger.log(Level.INFO,"Entering chkPrecisionWithNil method of InsElementValidator.");
	
	if ((anEle.isComplete()==false && anEle.getDecimals().equals(""))||(anEle.getDecimals()==null))
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 1;	}//Nil Precision
	else if (anEle.isComplete()==false && anEle.getDecimals().equals("")==false && anEle.getDecimals()!=null )
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 4;	}
	else if (anEle.getXsiNil().equals("true") && anEle.getDecimals().equals("")==false && anEle.getDecimals()!=null)
	{
		if (anEle.getAttributeName().equals("decimals"))
		{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
			return 3;	}
		else
		{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
			return 2;	}
	}
	else
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 0;	}
}

private boolean chkPrefix(String value, ValidationContext context) {
	
	logger.log(Level.INFO,"Entering chkPrefix method of InsElementValidator.");
	Iterator it = null;
	String prefix = null;
	boolean flag = false;
	
	it = context.getIndex().keySet().iterator();
	
	
	while (it.hasNext())
	{
		String next = (String)it.next();
		String value2check = (String)context.getIndex().get(next);
		//The index should be something like 'iso4217'
		prefix = next.substring(next.lastIndexOf("/")+1);
		if (prefix.equals("iso4217"))
		{
			if (value2check.contains(value))
				flag = true;
		}
	}
	logger.log(Level.INFO,"Exiting chkPrefix method of InsElementValidator.");
	return flag;
}

private boolean chkCustomMeasureTag(List units, ValidationContext context) {
	logger.log(Level.INFO,"Entering chkCustomeMeasureTag method of InsElementValidator.");
	boolean flag = true;

	//validate each Unit in the List to match the pattern <prefix>:<ISO 4217 currency code>
	for (int i = 0; i < units.size(); i++)
	{
		//Example pattern of unit:
		//<!--xbrli:unit id="Usd">
		//				<xbrli:measure>meas:CNY</xbrli:measure>
		//			</xbrli:unit>-->
		if (((String)units.get(i)).contains(":"))
		{String cur = ((String)units.get(i)).substring(0,((String)units.get(i)).indexOf(":"));
		if (!chkPrefix(cur, context))
			flag = false;
		cur = ((String)units.get(i)).substring(((String)units.get(i)).indexOf(":")+1);
			//verify it with the Generic ISO4217 codes
			
	if (!SharedDAO.getArrCurrencyCode().contains(cur))
	flag = false;
	}
		else
			flag = false;
	}
	logger.log(Level.INFO,"Exiting chkCustomeMeasureTag method of InsElementValidator.");
		return flag;
	}

private boolean chkValuePrefix(Fact2 anElement, ValidationContext context) {
	logger.log(Level.INFO,"Entering chkValuePrefix method of InsElementValidator.");
	Iterator it = null;
	String prefix = null;
	boolean flag = false;
	String value = "";
	
	if (!anElement.getValue().contains(":"))
		{logger.log(Level.INFO,"Exiting chkValuePrefix method of InsElementValidator.");
		return false;}
	
		it = context.getIndex().keySet().iterator();
	while (it.hasNext())
	{
		String next = (String)it.next();
		value = (String)context.getIndex().get(next);
		prefix = value.substring(value.indexOf(":")+1);
	
		if (prefix.equals(anElement.getValue().substring(0, anElement.getValue().indexOf(":"))))
				flag = true;
	}
	logger.log(Level.INFO,"Exiting chkValuePrefix method of InsElementValidator.");
	return flag;
}

	private Fact2 findUsGaapDocumentTypeElement(Fact2 ref, List lbDocuments, ValidationContext context, List extras)
	{
		logger.log(Level.INFO,"Entering USGAAPchkDocumentTypeElement method of InsElementValidator.");
		List arcs = null;
		List plans = null;
		List factsToValid = new ArrayList();
		List tmp = new ArrayList();

		Locator sel = null;
		Locator toLocate = new Locator();
		toLocate.setHref(ref.getName().replace(":","_"));
		XbrlInstance d = null;
		Fact2 anEle = null;
		
		List columns = context.getColumns();
		for (int i =0; i < columns.size(); i++)
		{
			if (ref.getValue().equals(((Fact2)columns.get(i)).getValue()))
			{
				if (!ref.getName().equals(((Fact2)columns.get(i)).getName()))
					anEle = (Fact2)columns.get(i);
			}
		}

		for (int i =0;i< lbDocuments.size();i++)
		{
			arcs = ((LinkbaseDocument)lbDocuments.get(i)).getArcs();
			
			for (int j = 0; j< arcs.size(); j++)
			{
				d = (XbrlInstance)arcs.get(j);
				if (d.getPrefix().contains("definitionLink"))
				{
					plans = d.getUnits();
					if (plans.contains(toLocate))
						{
							sel = (Locator)plans.get(plans.indexOf(toLocate));
						}
					else
						
					{
						// retry with the name without its prefix
						toLocate.setHref(ref.getName().substring((ref.getName().indexOf(":")+1)));
						if (plans.contains(toLocate))
						{
							sel = (Locator)plans.get(plans.indexOf(toLocate));
						}
							
					}
					
					if (sel != null)
					{
						
					
						for (int k = 0; k < d.getContexts().size(); k++)
							{//look for essence-alias arcs starting at the selected locator
							
							String theLabel = ((Arc2)d.getContexts().get(k)).getFromLabel();
							
							if (sel.getId().equals(theLabel))
							{
									
							 if (((Arc2)d.getContexts().get(k)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/essence-alias"))
									
								{
									sel =((Arc2)d.getContexts().get(k)).getSecondaryNode(); 
									if (anEle!=null && (anEle.getName().equals( sel.getHref().substring(sel.getHref().indexOf("#")+1)) || anEle.getName().endsWith(":" + sel.getHref().substring(sel.getHref().indexOf("#")+1))))
										{logger.log(Level.INFO,"Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
										 return anEle;}
									

								}
							
								}
							
						}
					
					}
					
					
				}
				
			
				
			}
		}
		logger.log(Level.INFO,"Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
		return null;
	}

	private boolean findElement(ArcTraverser child, HashSet domains){
		logger.log(Level.INFO,"Entering findelement method of InsElementValidator.");
		Iterator it  = domains.iterator();
		ArcTraverser aSet = null;
		if (checkEnabled)
			return checkEnabled;
		while (it.hasNext())
		{
			aSet = (ArcTraverser)it.next();
			if (child.getCode().equalsIgnoreCase(aSet.getCode()))
			{
				checkEnabled = true;
				break;
			}
			findElement(child, aSet.getCodes());
			}
		logger.log(Level.INFO,"Exiting findelement method of InsElementValidator.");
		return checkEnabled;
}

	/*
	 * Collects the arcs with the given arcrole and the hypercube-dimension
	 * nodes below parent.
	 */
	private void collectArcsByArcrole(ArcTraverser parent, List orderedMembers, HashSet hupers, String anArcRole){
		logger.log(Level.INFO,"Entering findelement method of InsElementValidator.");
		
		for (int i = 0; i< parent.getValues().size(); i++)
		{
			if (((Arc2)parent.getValues().get(i)).getArcrole().equals(anArcRole))
				{
				orderedMembers.add(((Arc2)parent.getValues().get(i)));
				}
		}
		//collect the hypercube-dimension nodes
		if (parent.getMessages().contains("http://xbrl.org/int/dim/arcrole/hypercube-dimension"))
			hupers.add(parent);
		
	
		HashSet k = null;
		
		for (Iterator<ArcTraverser> lt = parent.getCodes().iterator(); lt.hasNext(); )
		{ 
			ArcTraverser nd = (ArcTraverser)lt.next();
			collectArcsByArcrole(nd, orderedMembers, hupers,anArcRole);
		}
		logger.log(Level.INFO,"Exiting findelement method of InsElementValidator.");
		}

	/**
	 * Collects the domain member names below parent, skipping those in domains.
	 */
	private void collectDomainMembers( ArcTraverser parent, HashSet domainMembers, List domains)
	{logger.log(Level.INFO,"Entering getDomainSet method of InsElementValidator.");
		ArcTraverser domainMember = null;
		for (Iterator<ArcTraverser> lt = parent.getCodes().iterator(); lt.hasNext(); )
		{
		     domainMember = (ArcTraverser)lt.next();
		     if (domains.contains(domainMember.getCode()))
		    	 continue;
		     domainMembers.add(domainMember.getCode());
		   
		     
		     collectDomainMembers(domainMember, domainMembers, domains);
			
		}
		logger.log(Level.INFO,"Exiting getDomainSet method of InsElementValidator.");
	}

	private boolean chkHyperCube(String hyperCubeName, List domainNames, List memberNames, String isClosed, ArcTraverser theDomain, List dimensions, List hupers, String targetRole, List domains)
	{
		logger.log(Level.INFO,"Entering chkHyperCube method which takes Two Strings and Segment as paramter of InsElementValidator");
		boolean flag = false;
		HashSet membersUsed = new HashSet();
		
		HashMap collectedMembers = new HashMap();
		Locator l = new Locator();
		l.setId(hyperCubeName);

		ArcTraverser domainMember = null;
		for (Iterator<ArcTraverser> lt = theDomain.getCodes().iterator(); lt.hasNext(); )
		{
		     domainMember = (ArcTraverser)lt.next();
			
		     membersUsed.add(domainMember.getCode());
		     HashSet aSet = new HashSet();
		     
		     //collect all descendants of this domain member
		     collectDomainMembers(domainMember, aSet, domains);
			 collectedMembers.put(domainMember.getCode(),aSet ); 
		}
		
		
		
		
		//stop at the first used member that is a default member
		if (membersUsed.size() > 0)
		{		
			
			for (Iterator<String> it = membersUsed.iterator(); it.hasNext();)
			{
				flag = getDefaultFlag(it.next());
				if (flag)
					{
					
						break; 
					}
			}
			
			
		}	
		
		if (flag)
		{
			if (domainNames.size() == 0 && targetRole.equals("all"))
			{
				return true;
			}
			
		}
		if (flag)
			anyMatched = true;
		
		if (isClosed.equals("true"))
		{
			if (membersUsed.size() == 0 && domainNames.size() > 0) // This instance fails
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns true, of InsElementValidator");
				return false;
			}
			
			else if (membersUsed.size() > 0 && domainNames.size() == 0)
			{
				
				return false;
			}
			
			else if (membersUsed.size() == 0 && domainNames.size() > 0) // This instance fails
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns false, of InsElementValidator");
				
				return false;
			}
			
			if (membersUsed.size() != domainNames.size())
			{
				if (membersUsed.size() > domainNames.size())
				{
					for (int i =0; i< domainNames.size(); i++)
					{
						if (membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")) == false)
								return false;
					}
					logger.log(Level.INFO,"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;// all the used names are in the arcset...
				}
				else
					return false;
			}
			else// we always want to compare if its a match..
			{
				//simply check that the names are in the membersUsed
				
				int position = -1;
				HashSet used = null;
				int c ;
				
				for (int i=0; i<domainNames.size(); i++)
				{
					
					if (!membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")))
					{
						return false;
					}
					
					if (chkDimensionSet(membersUsed, (String)domainNames.get(i)))
					{
						//check the type of this member
						
					
						c = (chkDimensionType((String)domainNames.get(i)));
						switch (c){
						case 1: return true;
						case 2: return false;
						
						default:
							
							if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
								return false;
							break;
						}
						
						
						
					}
					else
					{
						logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
						return false;
					}
				}
				
			}
				
			
		}
		else
		{// not closed, only checking for atleast...
			if (membersUsed.size() == 0)
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns true, of InsElementValidator");
				return true;
				}
			
			else if (membersUsed.size() > 0 && domainNames.size() == 0)
			{
				return false;
			}
			
			//If the numbers are similar, we check that each element matches row by row
			else if (membersUsed.size() == domainNames.size())
			{
				int position = -1;
				HashSet used = null;
				int c;

				for (int i=0; i<domainNames.size(); i++)
				{
					if (!membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")))
					{
						return false;
					}
					
					if (chkDimensionSet(membersUsed, (String)domainNames.get(i)))
					{
						//check the type of this member
						
					
						c = (chkDimensionType((String)domainNames.get(i)));
						switch (c){
						case 1: return true;
						case 2: return false;
						
						default:
							
							if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
								return false;
							break;	
						}
					}
					else
					{
						logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
						return false;
					}
				}
			}
			else
			{// more names were given than members are used
				if (membersUsed.size() >= domainNames.size())
					return false;
				
				int position = -1;
				int matched = 0;
				for (String ele: (HashSet<String>) membersUsed)
				{
					for (int i = 0; i< domainNames.size(); i++)
					{
						if (ele.equals(((String)domainNames.get(i)).replace(":", "_")))
						{
							matched++;
						
							if ( chkDimensionSet(membersUsed, (String)domainNames.get(i)))
							{
								
								//check the type of this member
								
							
								int c2 = (chkDimensionType((String)domainNames.get(i)));
								switch (c2){
								case 1: return true;
								case 2: return false;
								
								default:
									
									if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
										return false;
									
									break;
									
								
				
								}
								
								
								
								
								
							}
							else{
								logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
								return false;//not a sub set each member does not match...
							}
						}
						if (matched == membersUsed.size())
						{
							break;//every used member has been matched
						}
							
					}
				}
				
				
				
					
					
				
			}
		}
		
		logger.log(Level.INFO,"Exiting chkHyperCube method which returns true,of InsElementValidator");
		return true;
	}

	/**
	 * Checks whether every dimension of the closed hypercube has a default member.
	 * @param closedArc
	 * @param uris
	 * @return false as soon as one dimension has no default member
	 */
	private boolean getdafault(ArcTraverser closedArc,List uris)
	{
		logger.log(Level.INFO,"Entering getdafault method of InsElementValidator.");
		HashSet dimensionMember=new HashSet();
		boolean dfltFlag=false;
		HashMap dimensionDomainList= new HashMap();
		HashSet dimensionDomain=null;
		ArcTraverser ts=null;
		Iterator it= closedArc.getCodes().iterator();
		while(it.hasNext())
		{
		ts=(ArcTraverser)it.next();
		dimensionMember.add(ts.getCode());
		dimensionDomain=new HashSet();
		collectDomainMembers(ts,dimensionDomain,uris); 
		dimensionDomainList.put(ts.getCode(), dimensionDomain);
		}
		if(dimensionMember.size()>0)	
		{
			Iterator<String> itr=dimensionMember.iterator();
			while(itr.hasNext())
			{
				dfltFlag=getDefaultFlag(itr.next());
				if(!dfltFlag)
					break;
			}
		}
		logger.log(Level.INFO,"Exiting getdafault method of InsElementValidator.");
		return dfltFlag;
	}

	/**
	 * Checks that every dimension of the list is contained in the set
	 * and passes chkDimensionSet().
	 * @param temp
	 * @param dimension
	 * @return
	 */
	
	private boolean compareDimension( HashSet temp,List dimension)
	{
		logger.log(Level.INFO,"Entering compareDimension method of InsElementValidator.");
		for (int x=0; x<dimension.size(); x++)
		{
			if( temp.contains(((String)dimension.get(x)).replace(":", "_")))
			{
				if(!chkDimensionSet(temp,(String)dimension.get(x)))
				{
					logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
					return false;
				}
				else
				{
					continue;
				}
			}
			else
			{
				logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
				return false;
			}
		}
			logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
		return true;
	}

	/**
	 * This method is used to map the declared dimension and its domain(all members) 
	 * @param dimension2
	 * @param uris
	 * @return
	 */
	private HashMap getCubeDimensionDomain(ArcTraverser dimension2,List uris)
	{
		logger.log(Level.INFO,"Entering getCubeDimensionDomain method of InsElementValidator.");
		HashMap cubeDimensionDomain= new HashMap();
		HashSet domain=null;
		ArcTraverser ts=null;
		Iterator it= dimension2.getCodes().iterator();
		while(it.hasNext())
		{
		ts=(ArcTraverser)it.next();
		domain=new HashSet();
		
		collectDomainMembers(ts,domain,uris);
		
		cubeDimensionDomain.put(ts.getCode(), domain);
		}
		logger.log(Level.INFO,"Exiting getCubeDimensionDomain method of InsElementValidator.");
		return cubeDimensionDomain;
	}

	private void checkGenericDimensionMember(List<Fact2> factlist,List<Context2> contexts ,TreeMap contextList)
	{

		logger.log(Level.INFO,"Entering chkGenericDimentionMember method of InsElementValidator.");
	
		HashMap finalMap=SharedDAO.getFinalMap(); //all rule
	
		HashMap dimensionKeyMap=SharedDAO.getDimensionKeyMap();		
		
		String dimensionKey=null;
		int domainfound=0;
		int samememberOfFacts=0;
		// domain member -> ids of the contexts that use it
		HashMap memberfact=new HashMap();
		int mem=-1;
		for(int j=0;j<contexts.size();j++)
		{
			HashSet ctxSet=new HashSet();
			List members=contexts.get(j).collectTextContent(contexts.get(j).getEntity());
			if(members.size()!=0)
			{
				for(int k=0;k<contexts.size();k++)
				{
					List otherMembers=contexts.get(k).collectTextContent(contexts.get(k).getEntity());
					if(otherMembers.size()!=0)
					{
						for(int jj=0;jj<members.size();jj++)
						{	
							for(int kk=0;kk<otherMembers.size();kk++)
							{
								if(((String)members.get(jj)).equals(otherMembers.get(kk)))
								{
									mem=jj;
									ctxSet.add(contexts.get(k).getContextId());
									if(mem!=-1)
									{
										if(memberfact.containsKey(members.get(mem)))
										{
											((HashSet)memberfact.get(members.get(mem))).add(contexts.get(k).getContextId());
										}
										else
										{
											memberfact.put((String)members.get(mem), ctxSet);
										}
									}
									ctxSet=new HashSet();
									break;
								}
							}
						}
					}
				}
			}
		}
		
		int memberIndex=-1;
		for(int j=0;j<contexts.size();j++)
		{
			contexts.get(j).getContextId();
			List dimensions=new ArrayList();
			List domainMembers=new ArrayList();
			ArrayList dimensionDetails=new ArrayList();
			contexts.get(j).getDimension(contexts.get(j).getEntity(), dimensions, domainMembers, dimensionDetails);
		
			if(dimensions.size()>0)
			{
				for(String key : (Set<String>)finalMap.keySet())
				{
					for(HashMap rule : (HashSet<HashMap>)finalMap.get(key))
					{
						Iterator it=rule.keySet().iterator();
						while(it.hasNext())
						{
							domainfound=0;
							dimensionKey=(String)it.next();
							samememberOfFacts=0;
							if(dimensions.contains(dimensionKey) && ((HashSet)rule.get(dimensionKey)).contains(domainMembers.get(dimensions.indexOf(dimensionKey))))
							{
								memberIndex=-1;
								if(memberfact.keySet().contains(domainMembers.get(dimensions.indexOf(dimensionKey))))
								{
									memberIndex=dimensions.indexOf(dimensionKey);
								}
								samememberOfFacts=1;
								domainfound=0;
								if(dimensionKeyMap.containsKey(dimensionKey))
								{
									for(String mappedKey : (Set<String>)dimensionKeyMap.keySet())
									{
										if(mappedKey.equals(dimensionKey))
										{
											for(int s=0;s<factlist.size();s++)
											{
												if(((HashSet)dimensionKeyMap.get(mappedKey)).contains(factlist.get(s).getName())
														&& ((HashSet)memberfact.get(domainMembers.get(memberIndex))).contains(factlist.get(s).getContextRef()))
												{
													domainfound=1;
													break;
												}
											}
										}
									}
								}
								else
								{
									for(int y=0;y<factlist.size();y++)
									{
										if(factlist.get(y).getName().equals(key)
												&& ((HashSet)memberfact.get(domainMembers.get(memberIndex))).contains(factlist.get(y).getContextRef()))
										{
											domainfound=1;
											break;
										}
									}
								}
								if(samememberOfFacts!=0 && domainfound==0)
								{
									ErrorModel.addErrorCode("3315",contextList,dimensionKey+" fact: "+key+" Domain Member: "+(String)domainMembers.get(memberIndex));
									break;
								}
							}
						}
					}
					if(samememberOfFacts!=0 && domainfound==0)
					{
						ErrorModel.addErrorCode("3315",contextList,dimensionKey+" fact: "+key+" Domain Member: "+(String)domainMembers.get(memberIndex));
						break;
					}
				}
			}
		}

		logger.log(Level.INFO,"Exiting chkGenericDimentionMember method of InsElementValidator.");
	}

	private int checkInsEleDate(String insEleDate)		
	{
		logger.log(Level.INFO,"Entering chkInsEleDate method of InsElementValidator.");
		int year=Integer.parseInt(insEleDate.substring(0,4));
		int month=Integer.parseInt(insEleDate.substring(5,7));
		int date=Integer.parseInt(insEleDate.substring(8));
		if(year>2008)
		{
			
		}
		else if(year==2008)
		{
			if(month>4)
			{
				
			}
			else if(month==4)
			{
				if(date<6)
				{	
					logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
					return 1;
				}
			}
			else
			{
				logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
				return 1;
			}
		}
		else
		{
			logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
		return 0;
	}

	/**
	 * This method is used to check whether the closed hypercube exists between hypercube and primary item. 
	 * @param arcs
	 * @param primaryItemNode2
	 * @return "true" when a closed hypercube exists, otherwise an empty string
	 */
	private String checkClosedHypercube(List<Arc2> arcs, Arc2 primaryItemNode2) {
		logger.log(Level.INFO,"Entering checkClosedHypercube method of InsElementValidator.");
		for (int a=0; a < arcs.size() ; a++)
		{

				if( ((Arc2) primaryItemNode2).getPrimaryNode().equals(((Arc2) arcs.get(a)).getPrimaryNode()))
				{
					if(((Arc2) primaryItemNode2).getPrimaryNode().equals(((Arc2) arcs.get(a)).getPrimaryNode()))
					{
						if (((Arc2) arcs.get(a)).getShow().equalsIgnoreCase("true"))
							{
							logger.log(Level.INFO,"Exiting checkClosedHypercube method of InsElementValidator.");
							return "true";
							}
					}
					
				}

			
		}
		logger.log(Level.INFO,"Exiting checkClosedHypercube method of InsElementValidator.");
		return "";
	}

	/**
	 * Checks the primary item of each fact against the all and notAll hypercubes
	 * and records dim_ins_element_1 when the fact's dimensions do not fit them.
	 * @param insEle
	 * @param xdoc
	 */
	private void checkPrimaryItem(List<Fact2> insEle,ValidationContext xdoc,TreeMap contextList,List<ArcTraverser> allArcs,List<ArcTraverser> notArcs,List uris) {
		logger.log(Level.INFO,"Entering chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator");

		ListMultimap allComplexPAtternsMap=ArrayListMultimap.create( );
		ListMultimap notComplexPAtternsMap=ArrayListMultimap.create( );
		 
		//facts->all facts elements
		for (int i = 0; i < insEle.size(); i++) {
			Fact2 in = insEle.get(i);
	
			//ins is fact,it is stored as xxx:amount
			String instPrimItem = in.getName().substring(in.getName().indexOf(':')+1);
					
			String instPrimItemQName = in.getName().replace(":", "_");		
			Arc2 all=new Arc2();
			Arc2 notAll=new Arc2();
			allItemsMatched=false;
			boolean allPatternMatched=false;
			boolean notAllItemsMatched=false;
			noneRequired=false;
			ArcTraverser pattren=new ArcTraverser();
			pattren.setCode(instPrimItemQName);
			List allArcList=new ArrayList();
			List notAllArcList=new ArrayList();
			List arcList=new ArrayList();
			HashSet testArcs=new HashSet();
			Locator locator=new Locator();
			ArrayList explicitMem=new ArrayList();
			HashMap cubedimension=new HashMap();
			HashSet explicitMemberSet=new HashSet();
			
			in.getParentFact().getDimensionMap(in.getParentFact().getScenario(),in.getParentFact().getEntity(),cubedimension,explicitMem);
			explicitMemberSet.addAll(explicitMem);
			cubedimension.remove(null);
			int check=0;
			anyMatched=false;
			try {
				//loop for getting fact primary tree
				for (int k = 0; k < allArcs.size(); k++)
				{
					int primaryFound=0;
					allPatternMatched=false;
					testArcs.clear();
					arcList.clear();
					if(allArcs.get(k).getTags().contains(instPrimItemQName.toLowerCase()))
					{
						primaryFound=1;
					}
					if (primaryFound!=0) {
						//to get domain member tree
						collectArcsByArcrole(allArcs.get(k), arcList, testArcs, "http://xbrl.org/int/dim/arcrole/all");
						
						//combined list is created for a primary node
						allArcList.addAll(arcList);
						
						for(Iterator b=arcList.iterator();b.hasNext();)
						{
							all=(Arc2)b.next();
							if(testArcs.size()==0 && cubedimension.size()==0)
							{
								allPatternMatched=true;
								break;
							}	
							if(allPatternMatched)
							{
								break;
							}
							for(Iterator b1=testArcs.iterator();b1.hasNext();)
							{
								check=1;
								ArcTraverser dimension=(ArcTraverser)b1.next();
								locator.setHref(all.getToLabel());
								locator.setId(all.getToLabel());
								
								for (int g=0; g<allArcs.get(k).getDetails().size(); g++)
								{
									XbrlInstance link=(XbrlInstance)allArcs.get(k).getDetails().get(g);
									// to get explicit member - dimension main from locator 
									if(link.getUnits().contains(locator)
											&& ((Locator)link.getUnits().get(link.getUnits().indexOf(locator))).getHref().endsWith(dimension.getCode()))
									{
										// to get all members assigned to dimension
										HashMap dimensionDomain=getCubeDimensionDomain(dimension,uris);
										dimensionDomain.remove(null);
										allPatternMatched=validatePrimaryItem(all.getToLabel(),cubedimension,explicitMemberSet,checkClosedHypercube(allArcList, all),dimension,"all",uris,dimensionDomain);
										if(allPatternMatched) {
										if(in.getParentFact().getScenario().getElementName().endsWith("scenario") && !in.getParentFact().getEntity().getSegment().getElementName().endsWith("segment") && all.getArcType().endsWith("segment")){
												allPatternMatched=false;
											}else if(!in.getParentFact().getScenario().getElementName().endsWith("scenario") && in.getParentFact().getEntity().getSegment().getElementName().endsWith("segment") && all.getArcType().endsWith("scenario")){
												allPatternMatched=false;
											}else if(all.getArcType().equals("segment") && in.getParentFact().getEntity().getSegment().getMembers().size()==0 && !allItemsMatched){
												allPatternMatched=false;
											}else if(all.getArcType().equals("scenario")&& in.getParentFact().getScenario().getMembers().size()==0 && !allItemsMatched){
												allPatternMatched=false;
											}
										}

										all.setActive(allPatternMatched);
										
										HashMap allArcAssosiation=new HashMap();
										allArcAssosiation.put(in.getParentFact(),all);
										
										if(!all.getRole().equals(""))
											allComplexPAtternsMap.put(all.getRole(),allArcAssosiation);
										else
										allComplexPAtternsMap.put(((XbrlInstance) allArcs.get(k).getDetails().get(0)).getIdentifier(),allArcAssosiation);
										
										if(allPatternMatched)
										{
											break;
										}
									}
								}
								if(allPatternMatched)
								{
									break;
								}
							}
							if(allPatternMatched)
							{
								break;
							}							
						}
					}
					if(allPatternMatched)
					{
						break;
					}	
				}	
		
			} catch (Exception e) {
				e.printStackTrace();
			}	
				
					try {
						for (int k = 0; k < notArcs.size(); k++)
						{
									int notCheck=0;
									notAllItemsMatched=false;
									if(notArcs.get(k).getTags().contains(instPrimItemQName.toLowerCase()))
									{
										notCheck=1;
									}
									if (notCheck!=0) {

								// to get domain member tree
								testArcs.clear();
								arcList.clear();
								collectArcsByArcrole(notArcs.get(k), arcList, testArcs, "http://xbrl.org/int/dim/arcrole/notAll");
								//combined list is created for a primary node
								notAllArcList.addAll(arcList);
								
								for(Iterator b=arcList.iterator();b.hasNext();)
								{
									notAll=(Arc2)b.next();
									if(testArcs.size()==0 && notAll.getShow().equals("true") ==false)
										{
											notAllItemsMatched=true;
											break;
										}	
									if(notAllItemsMatched)
									{
										break;
									}
											
									for(Iterator b1=testArcs.iterator();b1.hasNext();)
									{
										ArcTraverser dimension=(ArcTraverser)b1.next();
										locator.setHref(notAll.getToLabel());
										locator.setId(notAll.getToLabel());

										for (int g = 0; g < notArcs.get(k).getDetails().size(); g++)
										{
											XbrlInstance link=(XbrlInstance)notArcs.get(k).getDetails().get(g);
											if(link.getUnits().contains(locator)
													&& ((Locator)link.getUnits().get(link.getUnits().indexOf(locator))).getHref().split("#")[1].equalsIgnoreCase(dimension.getCode()))
											{
												HashMap dimensionDomain=getCubeDimensionDomain(dimension,uris);
												dimensionDomain.remove(null);
												
												notAllItemsMatched=validatePrimaryItem(notAll.getToLabel(),cubedimension,explicitMemberSet,checkClosedHypercube(notAllArcList, notAll),dimension,"notAll",uris,dimensionDomain);
												
												HashMap notAllAssociation=new HashMap();
												
												notAllAssociation.put(in.getParentFact(),notAll);
												
												if(!notAll.getRole().equals(""))
													notComplexPAtternsMap.put(notAll.getRole(),notAllAssociation);
												else
												notComplexPAtternsMap.put(((XbrlInstance) notArcs.get(k).getDetails().get(0)).getIdentifier(),notAllAssociation);
											}
											if(notAllItemsMatched)
											{
												break;
											}
										}
									}
									if(notAllItemsMatched)
									{
										break;
									}
								}
									}
								if(notAllItemsMatched)
									{
										break;
									}
								 
							}
					} catch (Exception e) {
						e.printStackTrace();
					}	
					
					if (all!=null && notAll!=null && !all.getArcType().equals("") && !notAll.getArcType().equals("")) {
						if((allPatternMatched==true) && notAllItemsMatched==true )
						{
							logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 3");
							ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
							
						}
						
					
						if((allPatternMatched==false) ||(allPatternMatched==false && notAllItemsMatched==true ))
						{	
							logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 3");
							ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
						}
					}
					
					else if(!all.getArcType().equals("")){
							if (allPatternMatched==false && (check!=0||cubedimension.size()!=0))
							{
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 1");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
							}
							else {
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 0");
							}
						}
					
					else if (!notAll.getArcType().equals("")) {
							if(notAllItemsMatched==true)
							{	
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 2");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
								
							} 
							else if(notAllItemsMatched==false && anyMatched==true)
							{	
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 2");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
								
							} 
						}
					logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator");
				}
				
			}

	private boolean isHyperCubeUpdated(String id, HashMap primaryItemMap, HashSet primaryItemSet, String defaultedBylocalDef, 
			ArcTraverser arcTraverser, String hypercubeArcType, List primaryItemTraversed, HashMap primaryItemQNames) {

		logger.log(Level.INFO, "Entering chkHyperCubeUpdated method of InsElementValidator.");
		boolean defaultCheck = false;

		Locator loc = new Locator();		
		loc.setId(id);

		String memberValue= null;

		String parentDimension = null;
		String parentMember = null;

		primaryItemQNames.remove(null);
		if(primaryItemQNames.size()==0 && hypercubeArcType.equals("notAll")){
			noneRequired= true;
		}

		if(primaryItemQNames.size()>0){
			for (Iterator iter = primaryItemQNames.keySet().iterator();iter.hasNext();) {
				String qName = (String)iter.next();

				defaultCheck = getDefaultFlag(qName);
				if(defaultCheck == false){
					break;
				}

			}

		}

		if(defaultCheck== true && primaryItemMap.size()==0 && hypercubeArcType.equals("all")){

			allItemsMatched= true;
			logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
			return true;

		}

		if(defaultCheck == true  && hypercubeArcType.equals("notAll")){
			anyMatched= true;
		}

		if(defaultedBylocalDef.equals("true")){

			if(primaryItemQNames.size()==0 &&(primaryItemMap.size()>0 || primaryItemSet.size()>0)){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}
			else if(primaryItemQNames.size()>0 && primaryItemMap.size()==0 && primaryItemSet.size()==0){		

				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}

			else if(primaryItemQNames.size()== primaryItemMap.size()){

				int countMatched = 0;
				int dimensionType = -1;

				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();
					String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){

						if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){
							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}
						else{
							continue;
						}
					}
					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}			

				}

				if(primaryItemQNames.size() == primaryItemSet.size()){
					int counter = 0;
					int dimType = -1;
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
				}
			}

			else if(primaryItemQNames.size()== primaryItemSet.size()){
				int counter = 0;
				int dimType = -1;
				for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
					String itemName = (String) setIter.next();
					if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
						continue;
					}				

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
			}
			else if(primaryItemQNames.size()>primaryItemMap.size()){
				//primaryItemQNames has more entries than in the current hypercube table
				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();					

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){
						continue;
					}

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}

				if(primaryItemQNames.size()>primaryItemSet.size()){
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;
				}

				else{
					logger.log(Level.INFO, "Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;
				}
			}
			else if(primaryItemSet.size()>0 && primaryItemQNames.size()>primaryItemSet.size()){
				//primaryItemQNames has more entries than in the current hypercube table
				for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
					String primaryItem = (String) itr.next();					

					if(primaryItemQNames.keySet().contains(primaryItem.replace(":", "_"))){
						continue;
					}					

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return true;			
			}
			else{
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;
			}
		}
		else{
			if(primaryItemQNames.size()==0){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return true;
			}
			else if(primaryItemQNames.size()>0 && primaryItemMap.size()==0 && primaryItemSet.size()==0){
				logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
				return false;

			}
			else if(primaryItemQNames.size()== primaryItemMap.size()){

				int countMatched = 0;
				int dimensionType = -1;

				for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
					String primaryItemName = (String) itr.next();
					String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

					if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){

						if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){
							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}
						else{
							continue;
						}
					}
					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}			

				}

				if(primaryItemQNames.size() == primaryItemSet.size()){
					int counter = 0;
					int dimType = -1;
					for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
						String itemName = (String) setIter.next();
						if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
							continue;
						}				

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
				}
			}

			else if(primaryItemQNames.size()== primaryItemSet.size()){
				int counter = 0;
				int dimType = -1;
				for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
					String itemName = (String) setIter.next();
					if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
						continue;
					}				

					else{						

						logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
						return false;
					}

				}
			}

			else if(primaryItemQNames.size()>=primaryItemMap.size()){
				if(primaryItemQNames.size()>primaryItemMap.size() && defaultCheck )
				{
					//primaryItemQNames has more entries than in the current hypercube table
					for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
						String primaryItemName = (String) itr.next();
						String primaryItemMember = (String) primaryItemMap.get(primaryItemName);

						if(primaryItemQNames.keySet().contains(primaryItemName.replace(":", "_"))){
							continue;
						}					

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}

					if(primaryItemQNames.size()>primaryItemSet.size()){
						for (Iterator setIter = primaryItemSet.iterator(); setIter.hasNext();) {
							String itemName = (String) setIter.next();
							if(primaryItemQNames.keySet().contains(itemName.replace(":", "_"))){
								continue;
							}				

							else{						

								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}

						}
					}
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return true;
				
				}
				else if(primaryItemSet.size()>0 && primaryItemQNames.size()>primaryItemSet.size()){
					//primaryItemQNames has more entries than in the current hypercube table
					for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
						String primaryItem = (String) itr.next();					

						if(primaryItemQNames.keySet().contains(primaryItem.replace(":", "_"))){
							continue;
						}					

						else{						

							logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
							return false;
						}

					}
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return true;	
				}
				else{
					logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
					return false;
				}
			}
			else if(primaryItemQNames.size()<primaryItemMap.size()){
				Set primaryItemQNamesSet = primaryItemQNames.keySet();
				int chkDim = -1;
				int count = 0;
				int dimChkCount =0 ;

				for(Object itemName:primaryItemQNamesSet){
					for (Iterator itr = primaryItemMap.keySet().iterator(); itr.hasNext();) {
						String primaryItemName = (String) itr.next();
						String primaryItemMember = (String) primaryItemMap.get(primaryItemName);
						if(((String)itemName).equals(primaryItemName.replace(":", "_"))){
							dimChkCount++;
							chkDim = chkDimensionType(primaryItemName);
							if(chkDim == 1){
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return true;
							}
							else if(chkDim == 2){
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}

							if(!chkDomain((HashSet)primaryItemQNames.get(primaryItemName.replace(":", "_")), primaryItemMember)){						
								logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
								return false;
							}
						}
						if(dimChkCount==primaryItemQNames.size()){
							break;
						}
					}
				}
				if(primaryItemQNames.size() < primaryItemSet.size()){
					Set primaryItemQNamesSet2 = primaryItemQNames.keySet();
					int chkDim1 = -1;
					int count1 = 0;
					int dimChkCount1 = 0;

					for(Object itemName:primaryItemQNamesSet2){
						for (Iterator itr = primaryItemSet.iterator(); itr.hasNext();) {
							String primaryItem = (String) itr.next();
							if(((String)itemName).equals(primaryItem.replace(":", "_"))){
								dimChkCount1++;
								chkDim1 = chkDimensionType(primaryItem);
								if(chkDim1 == 1){
									logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
									return true;
								}
								else if(chkDim1 == 2){
									logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
									return false;
								}
							}
							if(dimChkCount1==primaryItemQNames.size()){
								break;
							}
						}
					}
				}

			}

		}
		logger.log(Level.INFO, "Exiting chkHyperCubeUpdated method of InsElementValidator.");
		return true;

	}

	private boolean validatePrimaryItem(String ident,
			HashMap<String, String> influencingFlags,
			HashSet<String> hyperCubeDimensions, String match,
			ArcTraverser source, String closed,
			List<Arc2> primaryItemsHyperDimensionDerivedNode,
			HashMap<String, HashSet<String>> hyperCubeMap) {
		logger.log(Level.INFO,
				"Entering validatePrimaryItem method of InsElementValidator.");
		int size = 0;
		Locator instLocator = new Locator();
		instLocator.setId(ident);

		// Collect the hypercube dimensions whose default flag is true
		HashSet<String> defaultTrue = new HashSet<String>();
		HashSet<String> insdef = null;
		HashSet<String> insDom = null;
		HashMap<String, String> inslt = null;

		hyperCubeMap.remove(null);

		if (hyperCubeMap.size() == 0 && closed.equals("notAll")) {
			noneRequired = true;
		}

		if (hyperCubeMap.size() > 0) {
			Iterator it = hyperCubeMap.keySet().iterator();
			while (it.hasNext()) {
				String va = (String) it.next();
				if (getDefaultFlag(va)) {
					defaultTrue.add(va);
				}
			}
		}

		if (defaultTrue.containsAll(hyperCubeMap.keySet())
				&& influencingFlags.size() == 0 && closed.equals("all")) {
			allItemsMatched = true;
			logger.log(Level.INFO,
					"Exiting validatePrimaryItem method of InsElementValidator.");
			return true;
		}else if (match.equals("true")){
			
			if(hyperCubeMap.size() == 0 && (influencingFlags.size()> 0 || hyperCubeDimensions.size() > 0)){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
				
			}else if(hyperCubeMap.size() > 0 && influencingFlags.size() == 0 && hyperCubeDimensions.size() == 0 && defaultTrue.contains(hyperCubeMap.keySet())){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else if(hyperCubeMap.size() != influencingFlags.size()){
				if(hyperCubeMap.size() == hyperCubeDimensions.size()){
					//Dimensions should be exists if closed is all
					Iterator sit = hyperCubeMap.keySet().iterator();
					while(sit.hasNext()){
						String dim = (String)sit.next();
						if(!hyperCubeDimensions.contains(dim.replace(":", "_"))){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
					if(closed.equals("all")){
						return true;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if(hyperCubeMap.size() > influencingFlags.size()){
					Iterator it = hyperCubeMap.keySet().iterator();
					while(it.hasNext()){
						String dim = (String)it.next();
						if(!influencingFlags.keySet().contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(influencingFlags.keySet().contains(dim.replace("_", ":"))){
							try{
								String value = (String)influencingFlags.get(dim.replace("_", ":"));
								boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim), value);
								if(!inDomain){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return false;
								}
								if(inDomain && closed.equals("notAll")){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return true;
								}
							}catch(Exception e){
								return false;
							}
						}else if(!defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
					if(hyperCubeMap.size() > hyperCubeDimensions.size()){
						Iterator it1 = hyperCubeMap.keySet().iterator();
						while(it1.hasNext()){
							String dim = (String)it1.next();
							if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							}
							if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					if(closed.equals("all")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return true;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				if(hyperCubeDimensions.size() > 0 && hyperCubeMap.size() > hyperCubeDimensions.size()){
					Iterator it2 = hyperCubeMap.keySet().iterator();
					while(it2.hasNext()){
						String dim = (String)it2.next();
						if(hyperCubeDimensions.contains(dim.replace("_", ":"))){
							if(closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}else if(!defaultTrue.contains(dim)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else{
				Iterator fit = influencingFlags.keySet().iterator();
				while(fit.hasNext()){
					String flag = (String)fit.next();
					if(!hyperCubeMap.keySet().contains(flag.replace(":", "_")) && !closed.equals("notAll")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(hyperCubeMap.keySet().contains(flag.replace(":", "_"))){
						String value = (String)influencingFlags.get(flag);
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(flag.replace(":", "_")), value);
						if(!inDomain){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				if(hyperCubeMap.size() == hyperCubeDimensions.size()){
					Iterator it6 = hyperCubeMap.keySet().iterator();
					while(it6.hasNext()){
						String dim = (String)it6.next();
						if(!hyperCubeDimensions.contains(dim.replace(":", "_"))){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(dim.replace(":", "_")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}

		}else{
			if(hyperCubeMap.size() == 0){
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return true;
			}else if(hyperCubeMap.size() > 0 && ( influencingFlags.size() == 0 && hyperCubeDimensions.size() == 0 && !defaultTrue.contains(hyperCubeMap.keySet()))){

				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;

			}else if(hyperCubeMap.size() == influencingFlags.size()){
				Iterator dit = hyperCubeMap.keySet().iterator();
				while(dit.hasNext()){
					String var = (String)dit.next();
					if(influencingFlags.keySet().contains(var.replace("_", ":"))){
						String value = (String)influencingFlags.get(var.replace("_", ":"));
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(var), value);
						if(!inDomain && closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;

						}else if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}

					}else{
						if(!defaultTrue.contains(var) && closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}else if(defaultTrue.contains(var) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}

				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}

			}else if(hyperCubeMap.size() == hyperCubeDimensions.size()){
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();
					if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(!hyperCubeDimensions.contains(dim.replace("_", ":")) && closed.equals("notAll")){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return true;
					}
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
				logger.log(Level.INFO,
						"Exiting validatePrimaryItem method of InsElementValidator.");
				return false;
			}else if(hyperCubeMap.size() < influencingFlags.size()){
				//get the dimensions from influencing flags
				int count = -1;
				String val=null;
				int matched = 0;
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();	
					
					if(influencingFlags.containsKey(dim.replace("_", ":"))){
						matched++;
						String key = (String)influencingFlags.get(dim.replace("_", ":"));
						int i = chkDimensionType(dim);
						if(i==1){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}else if(i==2){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}else{
						//go for domain validation
							boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim),key);
							if(!inDomain){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							
							}else if(inDomain && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
					}else if(defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(matched==hyperCubeMap.size()){
						break;
					}
				}
				if(hyperCubeMap.size() < hyperCubeDimensions.size()){
					int count1 = -1;
					String val1 = null;
					int matched1 = 0;
					Iterator sit1 = hyperCubeMap.keySet().iterator();
					while(sit1.hasNext()){
						String hypKey1 = (String)sit1.next();
						if(hyperCubeDimensions.contains(hypKey1.replace("_", ":"))){
							matched1++;
							if(closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}else{
								int j = chkDimensionType(hypKey1);
								if(j == 1){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return true;
								}else if(j == 2){
									logger.log(Level.INFO,
											"Exiting validatePrimaryItem method of InsElementValidator.");
									return false;
								}
							}
						}else if(defaultTrue.contains(hypKey1)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(matched1 == hyperCubeMap.size()){
							break;
						}
					} 
				}
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}else{
				if(hyperCubeMap.size() <= influencingFlags.size()){
					if(hyperCubeDimensions.size() > 0 && hyperCubeMap.size() > hyperCubeDimensions.size()){
						Iterator it = hyperCubeMap.keySet().iterator();
						while(it.hasNext()){
							String dim = (String)it.next();
							if(!hyperCubeDimensions.contains(dim.replace(":", "_")) && !defaultTrue.contains(dim)){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return false;
							}
							if(hyperCubeDimensions.contains(dim.replace("_", ":")) && closed.equals("notAll")){
								logger.log(Level.INFO,
										"Exiting validatePrimaryItem method of InsElementValidator.");
								return true;
							}
						}
						logger.log(Level.INFO,
								"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
						if(closed.equals("all")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return false;
				}
				Iterator it = hyperCubeMap.keySet().iterator();
				while(it.hasNext()){
					String dim = (String)it.next();
					if(!influencingFlags.keySet().contains(dim.replace("_", ":")) && !defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
					if(influencingFlags.keySet().contains(dim.replace("_", ":"))){
						String value = (String)influencingFlags.get(dim.replace("_", ":"));
						boolean inDomain = chkDomain((HashSet) hyperCubeMap.get(dim), value);
						if(!inDomain){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(inDomain && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}else if(!defaultTrue.contains(dim)){
						logger.log(Level.INFO,
								"Exiting validatePrimaryItem method of InsElementValidator.");
						return false;
					}
				}
				if(hyperCubeMap.size() > hyperCubeDimensions.size()){
					Iterator sit1 = hyperCubeMap.keySet().iterator();
					while(sit1.hasNext()){
						String hypKey1 = (String)sit1.next();
						if(!hyperCubeDimensions.contains(hypKey1.replace("_", ":")) && !defaultTrue.contains(hypKey1)){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return false;
						}
						if(hyperCubeDimensions.contains(hypKey1.replace("_", ":")) && closed.equals("notAll")){
							logger.log(Level.INFO,
									"Exiting validatePrimaryItem method of InsElementValidator.");
							return true;
						}
					}
				}
				logger.log(Level.INFO,
						"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
				if(closed.equals("all")){
					logger.log(Level.INFO,
							"Exiting validatePrimaryItem method of InsElementValidator.");
					return true;
				}
			}

		}



		logger.log(Level.INFO,
				"Exiting validatePrimaryItem method of InsElementValidator.");
		return false;

	}

	private int checkEnumeratedValue(String item, String value) {
		logger.log(Level.INFO,
				"Entering checkEnumratedValue method of InsElementValidator.");

		if (value.equals("uk-types:entityAccountsTypeItemType")||value.equals("entityAccountsTypeItemType")) {
			if (item.equals("Group consolidated accounts")
					|| item.equals("Company accounts")
					|| item.equals("Group consolidated and company accounts")
					|| item.equals("Other accounts type")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if (value.equals("uk-types:reportPeriodItemType") || value.equals("reportPeriodItemType")) {
			if (item.equals("FY") || item.equals("Q1") || item.equals("Q2")
					|| item.equals("Q3") || item.equals("Q4")
					|| item.equals("H1") || item.equals("H2")
					|| item.equals("CY") || item.equals("Other")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if (value.equals("uk-types:entityFormItemType") || value.equals("entityFormItemType")) {
			if (item.equals("Private Limited Company")
					|| item.equals("Public Limited Company")
					|| item.equals("Limited Liability Partnership")
					|| item.equals("Other")) {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 0;
			} else {
				logger.log(Level.INFO,
						"Exiting checkEnumratedValue method of InsElementValidator.");
				return 1;
			}
		} else if(value.equals("uk-types:fixedItemType") || value.equals("fixedItemType")){
			try{
				if(item==null||item.equals("")){
					logger.log(Level.INFO,
							"Exiting checkEnumratedValue method of InsElementValidator.");
					return 0;
				}else{
					logger.log(Level.INFO,
							"Exiting checkEnumratedValue method of InsElementValidator.");
					return 1;
				}

			}catch(Exception e){
				logger
				.log(Level.ERROR,
						"Error in checkEnumratedValue method of InsElementValidator:",e);
				e.printStackTrace();
			}
		}
		logger.log(Level.INFO,
				"Exiting checkEnumratedValue method of InsElementValidator.");
		return 0;
	}

	private List<Arc2> filterProhibitedArcs(List<Arc2> hyperDimArcs,
			String strToFilter) {
		logger.log(Level.INFO,
				"Entering chkProhibitedArc method of InsElementValidator.");
		List<Arc2> arcs = new ArrayList<Arc2>();
		List<Arc2> arcsToDelete = new ArrayList<Arc2>();

		for (int p = 0; p < hyperDimArcs.size(); p++) {
			String href = hyperDimArcs.get(p).getPrimaryNode().getHref();
			href = href.substring(href.indexOf("#") + 1);
			if (!href.contains("_")) {
				strToFilter = strToFilter.substring(strToFilter.indexOf("_") + 1,
						strToFilter.length());
			}

			if (strToFilter.equals(href)) {
				arcs.add(hyperDimArcs.get(p));
			}

		}

		for (int p = 0; p < arcs.size(); p++) {
			if (arcs.get(p).getUse().equalsIgnoreCase("prohibited")) {
				for (int k = 0; k < arcs.size(); k++) {

					if ((arcs.get(p).getSecondaryNode().equals(
							arcs.get(k).getSecondaryNode()))
							&& (arcs.get(p).getArcrole().equals(
									arcs.get(k).getArcrole()))
									&& (arcs.get(p).getTitle().equals(
											arcs.get(k).getTitle()))
											&& (everyItemMatches(arcs.get(p).getChildren(), arcs.get(k)
													.getChildren()))
													&& (!arcs.get(p).getUse().equals(arcs.get(k).getUse()))
													&& (Integer.parseInt(arcs.get(p).getPriority()) >= Integer
															.parseInt(arcs.get(k).getPriority()))) {
						if (arcs.get(p).getNamespace() != null
								&& !(arcs.get(p).getNamespace().equals(""))
								&& arcs.get(k).getNamespace() != null
								&& !(arcs.get(k).getNamespace().equals(""))) {
							if (arcs.get(p).getNamespace().equals(
									arcs.get(k).getNamespace()))
								arcsToDelete.add(arcs.get(k));
						} else {
							arcsToDelete.add(arcs.get(k));
						}
					}
				}
				arcsToDelete.add(arcs.get(p));
			}
		}
		if (!arcsToDelete.isEmpty()) {
			for (int x = 0; x < arcsToDelete.size(); x++) {
				if (arcs.contains(arcsToDelete.get(x))) {
					int index = arcs.indexOf(arcsToDelete.get(x));
					arcs.remove(index);
				}

			}
		}
		logger.log(Level.INFO,
				"Exiting chkProhibitedArc method of InsElementValidator.");
		return arcs;

	}

	/**
	 * Returns true when every item of the first list is deep-equal to at
	 * least one item of the second list.
	 */
	private boolean everyItemMatches(List listOne, List listTwo) {
		boolean entry = false;
		int size = 0;
		for (int i = 0; i < listOne.size(); i++) {
			int size1 = 0;
			for (int j = 0; j < listTwo.size(); j++) {
				try {
					entry = DeepEqual.deepEquals(SingletonIterator
							.makeIterator((Item) listOne.get(i)),
							SingletonIterator.makeIterator((Item) listTwo.get(j)),
							new GenericAtomicComparer(CodepointCollator
									.getInstance(), ((NodeInfo) listOne.get(i))
									.getConfiguration().getConversionContext()),
							((NodeInfo) listOne.get(i)).getConfiguration(), 42);

					if (entry) {
						size1 = 1;
						break;
					}
				} catch (XPathException e) {
					e.printStackTrace();
				}
			}
			if (size1 == 0) {

				return false;
			}

		}
		return true;
	}

	/**
	 * <p>
	 * Check the validation of unit reference and consistency of data type for
	 * percent, per-share, area, volume, mass, energy, power, length and memory
	 * data types.
	 * </p>
	 * 
	 * @param f
	 *            Fact object.
	 * @param oContext
	 *            Context holding the units.
	 * @param repSections
	 *            Report sections searched for the fact's concept.
	 * @return If correctly validated, then return 0, else return 1.
	 */
	private int checkUnitRefDataType(Fact2 f, ValidationContext oContext,
			List repSections) {
		logger
				.log(Level.INFO,
						"Entering chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");

		Concept oConcept = new Concept();
		oConcept.setName(f.getName().replace(":", "_"));

		String temp1 = null;
		String[] array1 = null;
		boolean b = true;
		boolean B = true;
		try {
			for (int i = 0; i < repSections.size(); i++) {
				if (((Report)repSections.get(i)).getFootnotes().contains(oConcept)) {
					oConcept = (Concept)((Report)repSections.get(i)).getFootnotes().get(((Report)repSections.get(i)).getFootnotes().indexOf(oConcept));
					break;
				}
			}

			if (oConcept.getLabel().contains("percentItemType")) {
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit)oContext.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit)oContext
								.getRows().get(i)).getMeasure2();
						if (!uList.isEmpty()) {
							b = hasPureUnit(uList);
						}
						if (!uList2.isEmpty()) {
							B = hasPureUnit(uList2);
						}

						if (b && B) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						} else {
							boolean flag = true;
							boolean b1 = true;
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			} else if (oConcept.getLabel().contains("perShareItemType")) {
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if(!(uList.isEmpty()) && !(uList2.isEmpty())){
							for (int i1 = 0; i1 < uList2.size(); i1++) {
								array1 = ((String) uList2.get(i1)).split(":");
								if (array1[0].equals("xbrli")
										&& (array1[1].equals("shares"))) {
									b2 = true;
									break;
								}
							}
							for (int i2 = 0; i2 < uList.size(); i2++) {
								array1 = ((String) uList.get(i2)).split(":");
								if (array1[0].equals("iso4217")
										&& (SharedDAO.getArrCurrencyCode().contains(array1[1]))) {
									flag1 = true;
									break;
								}
							}
	
							if (b2 && flag1) {
								logger
										.log(
												Level.INFO,
												"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
								return 0;
							} else {
								logger
										.log(
												Level.INFO,
												"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
								return 1;
							}
						} else {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			} else if(oConcept.getLabel().contains("areaItemType")) {
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						} 
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("sqft")
											|| array1[1].equals("sqyd")
											|| array1[1].equals("sqmi")
											|| array1[1].equals("A")
											|| array1[1].equals("sqm")
											|| array1[1].equals("sqkm")
											|| array1[1].equals("sqemi")
											|| array1[1].equals("acre") || array1[1]
											.equals("ha"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("sqft")
											|| array1[1].equals("sqyd")
											|| array1[1].equals("sqmi")
											|| array1[1].equals("A")
											|| array1[1].equals("sqm")
											|| array1[1].equals("sqkm")
											|| array1[1].equals("sqemi")
											|| array1[1].equals("acre") || array1[1]
											.equals("ha"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						} else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("volumeItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("l")
											|| array1[1].equals("m3")
											|| array1[1].equals("ft3")
											|| array1[1].equals("gal")
											|| array1[1].equals("cf")
											|| array1[1].equals("Mcf")
											|| array1[1].equals("MMcf")
											|| array1[1].equals("bbl")
											|| array1[1].equals("MBbls")
											|| array1[1].equals("MMbbls") || array1[1]
											.equals("MMBbls"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equals("l")
											|| array1[1].equals("m3")
											|| array1[1].equals("ft3")
											|| array1[1].equals("gal")
											|| array1[1].equals("cf")
											|| array1[1].equals("Mcf")
											|| array1[1].equals("MMcf")
											|| array1[1].equals("bbl")
											|| array1[1].equals("MBbls")
											|| array1[1].equals("MMbbls") || array1[1]
											.equals("MMBbls"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("massItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("g")
											|| array1[1].equalsIgnoreCase("kg")
											|| array1[1].equalsIgnoreCase("t")
											|| array1[1].equalsIgnoreCase("oz") || array1[1].equalsIgnoreCase("lb"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("g")
											|| array1[1].equalsIgnoreCase("kg")
											|| array1[1].equalsIgnoreCase("t")
											|| array1[1].equalsIgnoreCase("oz") || array1[1].equalsIgnoreCase("lb"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("energyItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("j")
											|| array1[1].equalsIgnoreCase("kj")
											|| array1[1].equalsIgnoreCase("mj")
											|| array1[1].equalsIgnoreCase("MMBoe")
											|| array1[1].equalsIgnoreCase("Boe")
											|| array1[1].equalsIgnoreCase("kWh")
											|| array1[1].equalsIgnoreCase("Mcfe")
											|| array1[1].equalsIgnoreCase("ft_lb")
											|| array1[1].equalsIgnoreCase("MBoe") || array1[1].equalsIgnoreCase("Btu"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("j")
											|| array1[1].equalsIgnoreCase("kj")
											|| array1[1].equalsIgnoreCase("mj")
											|| array1[1].equalsIgnoreCase("MMBoe")
											|| array1[1].equalsIgnoreCase("Boe")
											|| array1[1].equalsIgnoreCase("kWh")
											|| array1[1].equalsIgnoreCase("Mcfe")
											|| array1[1].equalsIgnoreCase("ft_lb")
											|| array1[1].equalsIgnoreCase("MBoe") || array1[1].equalsIgnoreCase("Btu"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("powerItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("hp")
											|| array1[1].equalsIgnoreCase("tw")
											|| array1[1].equalsIgnoreCase("gw")
											|| array1[1].equalsIgnoreCase("kw")
											|| array1[1].equalsIgnoreCase("w")
											|| array1[1].equalsIgnoreCase("MW"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("hp")
											|| array1[1].equalsIgnoreCase("tw")
											|| array1[1].equalsIgnoreCase("gw")
											|| array1[1].equalsIgnoreCase("kw")
											|| array1[1].equalsIgnoreCase("w")
											|| array1[1].equalsIgnoreCase("MW"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("lengthItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("mm")
											|| array1[1].equalsIgnoreCase("cm")
											|| array1[1].equalsIgnoreCase("m")
											|| array1[1].equalsIgnoreCase("km")
											|| array1[1].equalsIgnoreCase("in")
											|| array1[1].equalsIgnoreCase("ft")
											|| array1[1].equalsIgnoreCase("yd")
											|| array1[1].equalsIgnoreCase("nmi") || array1[1].equalsIgnoreCase("mi"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("mm")
											|| array1[1].equalsIgnoreCase("cm")
											|| array1[1].equalsIgnoreCase("m")
											|| array1[1].equalsIgnoreCase("km")
											|| array1[1].equalsIgnoreCase("in")
											|| array1[1].equalsIgnoreCase("ft")
											|| array1[1].equalsIgnoreCase("yd")
											|| array1[1].equalsIgnoreCase("nmi") || array1[1].equalsIgnoreCase("mi"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
			else if(oConcept.getLabel().contains("memoryItemType")){
	
				boolean flag1 = false;
				boolean b2 = false;
				for (int i = 0; i < oContext.getRows().size(); i++) {
					if (((Unit)oContext.getRows().get(i)).getId().equals(f.getUnitRef())) {
						List uList = ((Unit) oContext
								.getRows().get(i)).getMeasure1();
						List uList2 = ((Unit) oContext
								.getRows().get(i)).getMeasure2();
						if ((uList.isEmpty())) {
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
						if((uList2.isEmpty())){
							logger
							.log(
									Level.INFO,
									"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							b2=true;
						}
						for (int i2 = 0; i2 < uList.size(); i2++) {
							array1 = ((String) uList.get(i2)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("b")
											|| array1[1].equalsIgnoreCase("mb")
											|| array1[1].equalsIgnoreCase("gb") || array1[1].equalsIgnoreCase("tb"))) {
								flag1 = true;
								break;
							}
						}
						for (int i1 = 0; i1 < uList2.size(); i1++) {
							array1 = ((String) uList2.get(i1)).split(":");
							if (array1[0].equals("utr")
									&& (array1[1].equalsIgnoreCase("b")
											|| array1[1].equalsIgnoreCase("mb")
											|| array1[1].equalsIgnoreCase("gb") || array1[1].equalsIgnoreCase("tb"))) {
								b2 = true;
								break;
							}
						}
						if (flag1 && b2) {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 0;
						}
						else {
							logger
									.log(
											Level.INFO,
											"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
							return 1;
						}
					}
				}
			}
		} 
		catch (Exception e) {
			return 1;
		}

		logger
				.log(
						Level.INFO,
						"Exiting chkUnitRefToCheckConsistencyOfDataType method of InsElementValidator.");
		return 0;
	}

	/**
	 * <p>
	 * This method verifies whether the measures contain xbrli:pure.
	 * </p>
	 * 
	 * @param units
	 *            List of prefixed measure names.
	 * @return True if a measure is xbrli:pure, else false.
	 */
	private boolean hasPureUnit(List units) {
		logger.log(Level.INFO,
				"Entering chkUnits method of InsElementValidator.");
		String[] value = null;
		for (int i = 0; i < units.size(); i++) {
			value = ((String) units.get(i)).split(":");
			if (value[0].equals("xbrli") && (value[1].equals("pure"))) {
				logger.log(Level.INFO,
						"Exiting chkUnits method of InsElementValidator.");
				return true;
			}

		}
		logger.log(Level.INFO,
				"Exiting chkUnits method of InsElementValidator.");
		return false;

	}

	/**
	 * This method will validate the instance document for XBRL
	 */
	public void validateInsElementXBRL(HashMap errorMap) {

		logger.log(Level.INFO,
				"Entering validateInsElementXBRL of InsElementValidator");
		List arrInsElement = new ArrayList();
		arrInsElement.addAll(localDao.getInstanceDocument().getColumns());
		arrInsElement.addAll(localDao.getInstanceDocument().getPages());
		List tuples = localDao.getInstanceDocument().getColumns();
		for (int i = 0; i < localDao.getInstanceDocument().getTupleFacts()
				.size(); i++) {
			Fact2 iFact = (Fact2) localDao.getInstanceDocument().getTupleFacts()
					.get(i);
			Fact2 fact = new Fact2();
			fact.setName(iFact.getName());
			fact.setContextRef(iFact.getContextRef());
			TreeMap dummyHtmTable = ErrorModel.addFile(StringEscapeUtils
					.escapeHtml(localDao.getInstanceDocument()
							.getName()), errorMap);

			if (fact.getContextRef() != null) {
				ErrorModel.addErrorCode("xbrl_tuple_invalidPeriodType",
						dummyHtmTable, iFact.getName().substring(
								iFact.getName().indexOf(":") + 1)
								+ "!!" + iFact.getLineNumber());
			}
		}
		String fatcName = "";
		String concept = "";
		String dataType = "";
		String substitutionGroup = "";
		String authReference = null;
		String id = null;
		String abstractTag = null;
		String periodType = "";
		int match = -1;
		Concept conceptFootNote = new Concept();
		TreeMap htmTable = ErrorModel.addFile(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getName()),
				errorMap);

		TreeMap htmTable1 = ErrorModel.addFile(StringEscapeUtils
				.escapeHtml(localDao.getInstanceDocument().getName()), conceptMap);
		TreeMap dummyHtmTable = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),secondaryMessageMap);

		try {
			for (int i = 0; i < arrInsElement.size(); i++) {
				fatcName = ((Fact2) arrInsElement.get(i)).getName();
				concept = fatcName.substring(fatcName.indexOf(':') + 1);
				dataType = "";
				substitutionGroup = "";

				conceptFootNote.setName2(concept);

				for (int j = 0; j < localDao.getArrSchemaDocument().size(); j++) {
					if (((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().size() > 0) {
						match = -1;

						if (((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().contains(conceptFootNote)) {
							match = ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().indexOf(conceptFootNote);

							if (concept.equals(((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getName2())) {
								int matched = 1;

								dataType = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getBalance();
								substitutionGroup = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getLabel();
								authReference = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getReference();
								id = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getId();
								periodType = ((Concept) ((Report) localDao.getArrSchemaDocument().get(j)).getFootnotes().get(match)).getPeriodType();

								if (!substitutionGroup.startsWith("xbrli:") && !substitutionGroup.startsWith("num:")){
									// iXBRL check of enumerated values
									if(localDao.isIxbrl() && (substitutionGroup.equals("entityAccountsTypeItemType")
											|| substitutionGroup.equals("reportPeriodItemType") || substitutionGroup.equals("entityFormItemType") 
											|| substitutionGroup.equals("fixedItemType") || substitutionGroup.equals("uk-types:entityAccountsTypeItemType")
											|| substitutionGroup.equals("uk-types:reportPeriodItemType") || substitutionGroup.equals("uk-types:entityFormItemType") 
											|| substitutionGroup.equals("uk-types:fixedItemType"))) {
											int status = checkEnumeratedValue(((Fact2)arrInsElement.get(i)).getValue(), substitutionGroup);
											if(status == 1){
												ErrorModel.addErrorCode("ixbrl_fact_valueInvalid", htmTable,(((Fact2) arrInsElement.get(i)).getName()+"Value : "+((Fact2) arrInsElement.get(i)).getValue()
														+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
												}
												}
									
									substitutionGroup = CommonElementValidator.resolveElementType(substitutionGroup,localDao);
								}

								break;
							}
						}
					}
				}

				if (match == -1) {
					ErrorModel.addErrorCode("xbrl_fact_notdefine", htmTable,
							(((Fact2) arrInsElement.get(i)).getName()
									+ "!!" + ((Fact2) arrInsElement
									.get(i)).getLineNumber()));
				} else {
					if (id.equals("true")) {
						ErrorModel.addErrorCode("xbrl_fact_abstract", htmTable,
								(((Fact2) arrInsElement.get(i)).getName()
										+ "!!" + ((Fact2) arrInsElement
										.get(i)).getLineNumber()));
					}

					int status = checkContextRef((Fact2)arrInsElement.get(i), localDao.getInstanceDocument(),authReference);

					if (dataType.equals("item") || dataType.equals("xbrli:item")) {
						if (status == 1) {
							ErrorModel.addErrorCode("xbrl_fact_1", htmTable,
									(((Fact2) arrInsElement.get(i)).getName()+ "!!"
											+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						} else if (status == 2) {
							ErrorModel.addErrorCode("xbrl_fact_2", htmTable,
									(((Fact2) arrInsElement.get(i)).getName()
											+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}
					} else if (dataType.equals("tuple") || dataType.equals("xbrli:tuple")) {
						if (status == 2 || status == 0) {
							ErrorModel.addErrorCode("xbrl_fact_3", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}
					}

					// for monetary item
					if (substitutionGroup.equals("xbrli:monetaryItemType")|| substitutionGroup.equals("monetaryItemType")) {
						Unit dummy = new Unit();
						dummy.setId(((Fact2) arrInsElement.get(i)).getUnitRef());
						if (localDao.getInstanceDocument().getUnits().contains(dummy)) {
							dummy = (Unit) localDao.getInstanceDocument().getUnits().get(localDao.getInstanceDocument().getUnits().indexOf(dummy));
						}
						if (!dummy.getErrorMessage().equals("")&& !dummy.getErrorMessage().equals(null)) {
							ErrorModel.addErrorCode("xbrl_invalidunit", htmTable, (((Fact2) arrInsElement.get(i)).getName()+ " unitRef : "
											+ dummy.getId() + "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}

					}

					if (substitutionGroup.equals("xbrli:QNameItemType")) {
						if (!chkValuePrefix((Fact2) arrInsElement.get(i), localDao.getInstanceDocument())) {
							ErrorModel.addErrorCode("xbrl_QNamed_FactValue", htmTable,(((Fact2) arrInsElement.get(i)).getName()
											+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}
					}

					// for unitRef
					int unitRef = checkUnitRef((Fact2) arrInsElement.get(i), localDao.getInstanceDocument());

					int checkDecimal = -1;

					// checking for decimal
					if (!(dataType.equals("item") || dataType.equals("xbrli:item")) || substitutionGroup == null
							|| substitutionGroup.equals("") || !XbrlValidator.isNumeric(substitutionGroup)) {
						if (checkDecimal == 2) {
							ErrorModel.addErrorCode("xbrl_fact_9", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						} else if (checkDecimal == 0 && !((Fact2) arrInsElement.get(i)).getNil().equals("true")
								&& !((Fact2) arrInsElement.get(i)).getNil().equals("")) {
							ErrorModel.addErrorCode("xbrl_fact_9", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}
					} else {
						if (!((Fact2) arrInsElement.get(i)).isComplete()
								&& ((Fact2) arrInsElement.get(i)).getAttributeName() != null) {
							ErrorModel.addErrorCode("xbrl_2.1_4.6.3", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}
						if (unitRef == 1) {
							ErrorModel.addErrorCode("xbrl_fact_4", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						} else if (unitRef == 2) {
							ErrorModel.addErrorCode("xbrl_fact_5", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
						}

						if (!((Fact2) arrInsElement.get(i)).getNil().equals("true")) {
							checkDecimal = checkDecimals((Fact2) arrInsElement.get(i));

							if (checkDecimal == 1) {
								ErrorModel.addErrorCode("xbrl_fact_6", htmTable,
										(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
							} else if (checkDecimal == 2) {
								ErrorModel.addErrorCode("xbrl_fact_7", htmTable,(((Fact2) arrInsElement.get(i))
														.getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
							} else if (checkDecimal == 3) {
								ErrorModel.addErrorCode("xbrl_fact_10", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
							} else if (checkDecimal == 4) {
								ErrorModel.addErrorCode("xbrl_Pricision_Nil_3",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
							} else if (checkDecimal == 5) {
								ErrorModel.addErrorCode("xbrl_Pricision_Nil_2",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
							}
						}
						if (((Fact2) arrInsElement.get(i)).getNil().equals("true")) {
							checkDecimal = checkDecimals((Fact2) arrInsElement.get( i));
							if(checkDecimal==4){
								ErrorModel.addErrorCode("xbrl_Decimal_XsiNil",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));	
							}else if(checkDecimal==5){
								ErrorModel.addErrorCode("xbrl_Pricision_XsiNil",htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));	
							}
						}
					}
					if (!((Fact2) arrInsElement.get(i)).getNil().equals("true")&& !periodType.equals("true")
							&& (((Fact2) arrInsElement.get(i)).getValue() == null|| ((Fact2) arrInsElement.get(i)).getValue().equals(""))) {
						ErrorModel.addErrorCode("xbrl_reportvalue_blank", htmTable,(((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
					} else {
						// numeric types: check the reported value
						if (XbrlValidator.isNumeric(substitutionGroup)) {
							try {
								int status1 = checkDuplicateItem((Fact2)arrInsElement.get(i), localDao.getInstanceDocument());
								if (status1 == 0) {
									chkReportValue((Fact2) arrInsElement
											.get(i), htmTable, htmTable1,
											localDao.getArrSchemaDocument(),
											substitutionGroup, tuples);
								}
							} catch (Exception e) {
								if (!((Fact2) arrInsElement.get(i)).getNil()
										.equals("true")) {
									ErrorModel.addErrorCode("xbrl_reportvalue_format",
											htmTable, (((Fact2) arrInsElement
													.get(i))
													.getName() + "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
								}
							}
						}
						if (substitutionGroup.endsWith(":dateItemType")) {
							if (!((Fact2) arrInsElement.get(i)).getValue()
									.matches(
											"\\d{4}-\\d{2}-\\d{2}")) {
								ErrorModel.addErrorCode("xbrl_reportvalue_date", htmTable,(((Fact2) arrInsElement
																.get(i)).getName()
																+ " value : "+ ((Fact2) arrInsElement
																		.get(i)).getValue()
																+ "!!" + ((Fact2) arrInsElement.get(i)).getLineNumber()));
							}
						} else if (substitutionGroup.endsWith(":booleanItemType")) {
							if (!((Fact2) arrInsElement.get(i))
									.getValue().trim().equals("true")
									&& !((Fact2) arrInsElement.get( i))
									.getValue().trim().equals("false")) {
								ErrorModel.addErrorCode("xbrl_reportvalue_boolean",
										htmTable, (((Fact2) arrInsElement.get(i)).getName()+ "!!"+ ((Fact2) arrInsElement.get(i)).getLineNumber()));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,	"Error in validateInsElementForXBRL of InsElementValidator");
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateInsElementForXBRL of InsElementValidator");
	}

	// iXBRL validations
	/**
	 * Iterates over the elements of the instance document and validates them.
	 * 
	 * @param fileInfo
	 */
	public void validateInsElementForIXBRL(HashMap fileInfo) {

		logger.log(Level.INFO, "Entering validateInsElementForIXBRL of InsElementValidator");

		try {
			List elements = localDao.getInstanceDocument().getPrefix();
			List contexts = localDao.getInstanceDocument().getItems();
			TreeMap errorInfo = ErrorModel.addFile(
					StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()), fileInfo);
			Fact2 ele = null;
			new Fact2();
			int j = 0;
			for (int i = 0; i < contexts.size(); i++) {
				if (((Context2) contexts.get(i)).getEntity().getIdentifier().getNamespace().equals(
						"http://www.companieshouse.gov.uk/")) {
					String identifierValue = ((Context2) contexts.get(i)).getEntity().getIdentifier().getName();
					if (identifierValue.contains(" ")) {
						ErrorModel.addErrorCode("3316", errorInfo, identifierValue);
					}
					if (checkIXBRLElement("uk-bus:UKCompaniesHouseRegisteredNumber", elements) != 1) {
						for (j = 0; j < elements.size(); j++) {
							if (((Fact2) elements.get(j)).getName().equals(
									"uk-bus:UKCompaniesHouseRegisteredNumber")
									&& !((Fact2) elements.get(j)).getValue().equals(identifierValue)) {
								ErrorModel.addErrorCode("3316", errorInfo, identifierValue);
							}
						}
					} else {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:UKCompaniesHouseRegisteredNumber");
					}
				}
			}
			if (checkIXBRLElement("uk-bus:EntityCurrentLegalOrRegisteredName", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityCurrentLegalOrRegisteredName");
			}
			if (checkIXBRLElement("uk-bus:StartDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:EndDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EndDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:StartDateForPeriodCoveredByReport", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
			}
			if (checkIXBRLElement("uk-bus:BalanceSheetDate", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:BalanceSheetDate");
			}
			if (checkIXBRLElement("uk-bus:EntityDormant", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityDormant");
			}
			if (checkIXBRLElement("uk-bus:EntityTrading", elements) == 1) {
				ErrorModel.addErrorCode("3312", errorInfo, "uk-bus:EntityTrading");
			}
			for (int i = 0; i < localDao.getInstanceDocument().getUnits().size(); i++) {
				if (((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-gaap")
						|| ((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-ifrs")
						|| ((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-banking")) {
					if (checkIXBRLElement("uk-direp:DateSigningDirectorsReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-direp:DateSigningDirectorsReport");
					}
					if (checkIXBRLElement("uk-direp:DirectorSigningReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-direp:DirectorSigningReport");
					}
				}
				if (((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-gaap")) {
					if (checkIXBRLElement("uk-gaap:DateApprovalAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-gaap:DateApprovalAccounts");
					}
					if (checkIXBRLElement("uk-gaap:NameDirectorSigningAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-gaap:NameDirectorSigningAccounts");
					}
				}
				if (((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-ifrs")
						|| ((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
								"uk-banking")) {
					if (checkIXBRLElement("uk-ifrs:DateAuthorisationFinancialStatementsForIssue", elements) == 1) {
						ErrorModel
								.addErrorCode("3312", errorInfo, "uk-ifrs:DateAuthorisationFinancialStatementsForIssue");
					}
					if (checkIXBRLElement("ifrs:ExplanationOfBodyOfAuthorisation", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "ifrs:ExplanationOfBodyOfAuthorisation");
					}
				}
				if (((ArcroleRef) localDao.getInstanceDocument().getUnits().get(i)).getHref().contains(
						"uk-char")) {
					if (checkIXBRLElement("uk-char:NameTrusteeSigningAccounts", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:NameTrusteeSigningAccounts");
					}
					if (checkIXBRLElement("uk-char:DateSigningTrusteesReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:DateSigningTrusteesReport");
					}
					if (checkIXBRLElement("uk-char:TrusteeSigningReport", elements) == 1) {
						ErrorModel.addErrorCode("3312", errorInfo, "uk-char:TrusteeSigningReport");
					}
				}
			}
			for (int k = 0; k < elements.size(); k++) {
				if (((Fact2) elements.get(k)).getName().equals("uk-bus:StartDateForPeriodCoveredByReport")) {
					if (checkInsEleDate(((Fact2) elements.get(k)).getValue()) == 1) {
						ErrorModel.addErrorCode("3313", errorInfo, "uk-bus:StartDateForPeriodCoveredByReport");
					}
				}
			}
			checkGenericDimensionMember(
					localDao.getInstanceDocument().getPrefix(), localDao.getInstanceDocument().getItems(),
					errorInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateInsElementForIXBRL of InsElementValidator");
	}

	private int chkMeasure(Unit unit) {
		logger
				.log(Level.INFO,
						"Entering chkMeasure method,which takes Unit as parameter, of InsElementValidator");
		if (unit.getDivide().isEmpty() && unit.getMeasure1().size() == 0 && unit.getMeasure2().size() == 0) {
			return 1;
		}
		if (unit.getDivide().equals("") && unit.getMeasure1().equals("")) {
			logger
					.log(Level.INFO,
							"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 1");
			return 1;
		} else {
			if (unit.getMeasure1().equals("") && unit.getMeasure2().equals("")) {
				logger
						.log(Level.INFO,
								"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 1");
				return 1;
			} else {
				logger
						.log(Level.INFO,
								"Exiting if statement chkMeasure method,which takes Unit and InstanceDocument as parameter, of InsElementValidator,return 0");
				return 0;
			}
		}
	}

	/**
	 * Validates the elements of the XSD (schema) documents.
	 * 
	 * @param fileInfo
	 */
	public void validateXsdElementForUSGAAP(HashMap fileInfo) {
		logger
				.log(Level.INFO,
						"Entering validateXsdElementForUSGAAP method of InsElementValidator");
		Report usGaapSchema = new Report();
		usGaapSchema.setName("us-gaap-2009-01-31.xsd");
		// presentation link arcs
		List presentationList = new ArrayList();
		for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
			if (!((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i)).isRegistered() || localDao.isIMPORT()) {
				for (int a = 0; a < ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i)).getArcs()
						.size(); a++) {
					if (((XbrlInstance) ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(i))
							.getArcs().get(a)).getPrefix().contains("presentationLink")) {
						presentationList.addAll(((XbrlInstance) ((LinkbaseDocument) localDao
								.getArrLinkbaseDocument().get(i)).getArcs().get(a)).getUnits());
					}
				}
			}
		}
		try {
			for (int i = 0; i < localDao.getArrSchemaDocument().size(); i++) {
				if (!((Report) localDao.getArrSchemaDocument().get(i)).isRegistered() || localDao.isIMPORT()) {
					TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) localDao.getArrSchemaDocument().get(i)).getName()),
							fileInfo);
					TreeMap bestPracticeErrorInfo = ErrorModel.addFile(StringEscapeUtils
							.escapeHtml(((Report) localDao.getArrSchemaDocument().get(i)).getName()),
							bestPracticeErrorDetails);
					List concepts = ((Report) localDao.getArrSchemaDocument().get(i)).getFootnotes();
					List relations = ((Report) localDao.getArrSchemaDocument().get(i)).getSchemaRefs();
					relations = ((Report) localDao.getArrSchemaDocument().get(i)).getRelations();
					for (int j = 0; j < concepts.size(); j++) {
						if (localDao.getInstanceDocument() != null
								&& checkTypeDateString((Concept) concepts.get(j), localDao
										.getInstanceDocument().getPrefix()) == 1) {
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:dateString")) {
								ErrorModel.addErrorCode("60636", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:durationString")) {
								ErrorModel.addErrorCode("60637", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
							if (((Concept) concepts.get(j)).getLabel().equals("us-types:periodString")) {
								ErrorModel.addErrorCode("60638", errorInfo, ((Concept) concepts.get(j))
										.getName()
										+ "!!" + ((Concept) concepts.get(j)).getOrder());
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateXsdElementForUSGAAP method of InsElementValidator..." + ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateXsdElementForUSGAAP method of InsElementValidator");
	}

	/**
	 * Validates contexts for US GAAP specific errors.
	 * 
	 * @param fileInfo
	 */

	public void validateContextForUSGAAP(HashMap fileInfo) {
		logger.log(Level.INFO,
				"Entering validateContextForUSGAAP method of InsElementValidator");
		try {
			TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao
					.getInstanceDocument().getName()), fileInfo);
			HashSet identifiers = new HashSet();
			List elementList = localDao.getInstanceDocument().getItems();
			List uniqueElementDatesList = new ArrayList();
			List explicitElementDatesList = new ArrayList();
			for (int i = 0; i < localDao.getInstanceDocument().getItems().size(); i++) {
				identifiers.add(((Context2) localDao.getInstanceDocument().getItems().get(i)).getEntity()
						.getIdentifier().getName());
				List periodDates = new ArrayList();
				explicitElementDatesList = new ArrayList();
				uniqueElementDatesList = new ArrayList();
				((Context2) localDao.getInstanceDocument().getItems().get(i)).getDimension(
						((Context2) localDao.getInstanceDocument().getItems().get(i)).getScenario(),
						((Context2) localDao.getInstanceDocument().getItems().get(i)).getEntity(),
						periodDates, explicitElementDatesList, uniqueElementDatesList);
				periodDates.addAll(uniqueElementDatesList);
				ArrayList unitValuesList = new ArrayList();
				for (int j = 0; j < ((Context2) localDao.getInstanceDocument().getItems().get(i))
						.getScenario().getMembers().size(); j++) {
					unitValuesList.add(((ItemKey) ((Context2) localDao.getInstanceDocument()
							.getItems().get(i)).getScenario().getMembers().get(j)).getName());
				}
				List exData = ((Context2) localDao.getInstanceDocument().getItems().get(i))
						.getEntity().getSegment().getExplicitMembers();
				for (int j = 0; j < exData.size(); j++) {
					if (exData.get(j) != null) {
						unitValuesList.add(((ItemKey) exData.get(j)).getName());
					}
					String contextId = "";
					contextId = ((ItemKey) exData.get(j)).getContextRef();
					if (checkExplicitMember(contextId, false) == 1) {
						ErrorModel.addErrorCode("61001", errorInfo, contextId + "!!");
					}
					if (checkExplicitMember(((ItemKey) exData.get(j)).getUnit(), false) == 1) {
						ErrorModel.addErrorCode("61001", errorInfo, ((ItemKey) exData.get(j)).getUnit()
								+ "!!");
					}
					if (checkFactLabel(((ItemKey) exData.get(j)).getUnit()) == 1) {
						ErrorModel.addErrorCode("61002", errorInfo, ((ItemKey) exData.get(j)).getUnit()
								+ "!!" + ((Context2) localDao.getInstanceDocument().getItems().get(i)).getDepth());
					}
					checkEnglishLabel(((ItemKey) exData.get(j)).getUnit(), errorInfo,
							((ItemKey) exData.get(j)).getLineNumber());
					if (!((ItemKey) exData.get(j)).getUnit().equals("")
							&& ((ItemKey) exData.get(j)).getUnit() != null) {
						if (USGAAPchkElementinPresentation(((ItemKey) exData.get(j)).getUnit(),
								(Fact2) null) == 1) {
							ErrorModel.addErrorCode("61203", errorInfo, ((ItemKey) exData.get(j))
									.getUnit()
									+ "!!"
									+ ((Context2) localDao.getInstanceDocument().getItems().get(i))
											.getDepth());
						}
					}
				}
				if (((Context2) elementList.get(i)).getEntity().getSegment().hasForeignContent() == true) {
					ErrorModel.addErrorCode("60505", errorInfo, ((Context2) localDao
							.getInstanceDocument().getItems().get(i)).getContextId()
							+ "!!"
							+ ((Context2) localDao.getInstanceDocument().getItems().get(i)).getEntity()
									.getSegment().getContent());
				}
			}
			if (identifiers.size() > 1) {
				ErrorModel.addErrorCode("60503", errorInfo, identifiers + "!!");
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateContextForUSGAAP method of InsElementValidator");
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateContextForUSGAAP method of InsElementValidator");
	}

	/**
	 * Validates footnotes for US GAAP specific errors.
	 * 
	 * @param fileInfo
	 */
	public void validateFootNoteForUSGAAP(HashMap fileInfo) {
		logger.log(Level.INFO,
				"Entering validateFootNoteForUSGAAP of InsElementValidator.");
		try {
			TreeMap errorInfo = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao
					.getInstanceDocument().getName()), fileInfo);
			List elementList = localDao.getInstanceDocument().getPrefix();
			FootNoteLink footNoteLink = null;
			String forbiddenTag = "";
			for (int i = 0; i < localDao.getInstanceDocument().getFootNoteLinks().size(); i++) {
				int Line = ((FootNoteLink) localDao.getInstanceDocument().getFootNoteLinks().get(i))
						.getLine();
				footNoteLink = (FootNoteLink) localDao.getInstanceDocument().getFootNoteLinks().get(i);
				ArrayList locators = footNoteLink.getLocators();
				for (int j = 0; j < locators.size(); j++) {
					forbiddenTag = findForbiddenTag(((FootNote) locators.get(j)).getHref());
					if (!forbiddenTag.equals("")) {
						if (forbiddenTag.contains("/>")) {
							ErrorModel.addErrorCode("60534", errorInfo, ((FootNote) locators.get(j)).getLabel()
									+ " - " + forbiddenTag + "!!" + ((FootNote) locators.get(j)).getLine());
						} else {
							ErrorModel.addErrorCode("60534", errorInfo, ((FootNote) locators.get(j)).getLabel()
									+ " - " + forbiddenTag.replace(">", "/>") + "!!"
									+ ((FootNote) locators.get(j)).getLine());
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.ERROR,
					"Error in validateFootNoteForUSGAAP of InsElementValidator..." + ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting validateFootNoteForUSGAAP of InsElementValidator.");
	}

	/**
	 * validator for Instance Document. 
	 * @param messageMap
	 */
	public void validateInsElementForUSGAAP(HashMap messageMap)
	{
		logger.log(Level.INFO, "Entering validateInsElementForUSGAAP of InsElementValidator.");
		List arrLinkbaseDocument=  localDao.getArrLinkbaseDocument();
		List arrSchemaDocument=  localDao.getArrSchemaDocument();
		LinkbaseDocument linkbaseDocument=null;
		ErrorModel fc5079=null;
		ErrorModel fc5082=null;
		ErrorModel fc50705=null;
		ErrorModel fc50706ps=null;
		ErrorModel errorModel=null;
		for(int j=0;j<arrLinkbaseDocument.size();j++){
			if((!((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).isRegistered()) || localDao.isIMPORT()){
				if(((XbrlInstance)((LinkbaseDocument)arrLinkbaseDocument.get(j)).getArcs().get(0)).getPrefix().contains("definitionLink")) {
					linkbaseDocument=(LinkbaseDocument)arrLinkbaseDocument.get(j);
					break;
				}
			}
		}
				
		try{
			//get the Fact values of Instance Document and check for Data types
			List arrFacts=  (List) localDao.getInstanceDocument().getColumns();
			HashSet factScehmas = new HashSet();
			TreeMap errorCodeMapForInstanceDocument=ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),messageMap);
			TreeMap bestpracticeerrorCodeMapForInstanceDocument=ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),bestPracticeErrorDetails);
			if(localDao.getInstanceDocument().isValidated())
				ErrorModel.addErrorCode("60311",errorCodeMapForInstanceDocument,"");
			collectMemberIds(linkbaseDocument);
			
			for (int i=0;i<arrFacts.size();i++){
				//GAAP character check
				if(!((Fact2)arrFacts.get(i)).getValue().equals("")){
					HashSet invalidElements = CommonValidator.findInvalidAsciiChars(((Fact2)arrFacts.get(i)).getValue());
					if(invalidElements.size()>0){
						ErrorModel.addErrorCode("5020101", errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
				}
				if(!((Fact2)arrFacts.get(i)).getUnitRef().isEmpty()){
					if(checkUnitRefDataType((Fact2)arrFacts.get(i),  localDao.getInstanceDocument(),localDao.getArrSchemaDocument())==1){
						ErrorModel.addErrorCode("60535",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
				}
				
				if(!factScehmas.contains(((Fact2)arrFacts.get(i)).getName())){
					factScehmas.add(((Fact2)arrFacts.get(i)).getName());
					if(checkDeprecated(((Fact2)arrFacts.get(i)).getName())==1)
					{
						if(((Fact2)arrFacts.get(i)).getName().contains("us-gaap:") || ((Fact2)arrFacts.get(i)).getName().contains("dei:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("invest:") ||((Fact2)arrFacts.get(i)).getName().contains("country:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("currency:") ||((Fact2)arrFacts.get(i)).getName().contains("exch:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("naics:") ||((Fact2)arrFacts.get(i)).getName().contains("sic:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("stpr:") || ((Fact2)arrFacts.get(i)).getName().contains("rr:") ||
						   ((Fact2)arrFacts.get(i)).getName().contains("soi:") )
							ErrorModel.addErrorCode("deprecated", errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					if(USGAAPinsElementType((Fact2) arrFacts.get(i)) == 1){
						ErrorModel.addErrorCode("60525",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					if(checkFactLabel(((Fact2)arrFacts.get(i)).getName())==1){
						ErrorModel.addErrorCode("61002",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					checkEnglishLabel(((Fact2)arrFacts.get(i)).getName(), errorCodeMapForInstanceDocument, ((Fact2)arrFacts.get(i)).getLineNumber());
					if(USGAAPchkElementinPresentation(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName(),(Fact2)localDao.getInstanceDocument().getColumns().get(i)) ==1){
						ErrorModel.addErrorCode("61203", errorCodeMapForInstanceDocument, 
								((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					}
					// checkNilValue
					if(checkNilValue((Fact2)arrFacts.get(i),localDao.getInstanceDocument())==1){
						ErrorModel.addErrorCode("usgaap_nill",bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					
					if(((Fact2)arrFacts.get(i)).getDecimals()!=null && !((Fact2)arrFacts.get(i)).getDecimals().equals("") && !((Fact2)arrFacts.get(i)).getDecimals().equals("INF")){
						if(checkDecimalAppropriate((Fact2)arrFacts.get(i)) ==1){
							ErrorModel.addErrorCode("usgaap_decimal_appropriate", bestpracticeerrorCodeMapForInstanceDocument,
									((Fact2)arrFacts.get(i)).getName()+" value : "+((Fact2)arrFacts.get(i)).getValue()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(checkExplicitMember(((Fact2)arrFacts.get(i)).getContext().getName(),true)==1){
						ErrorModel.addErrorCode("61001",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"!!");
					}
					if(checkUsGaapPreferredLabel(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName())==1){
						ErrorModel.addErrorCode("61205",errorCodeMapForInstanceDocument,((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getName()+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					if(checkPrecision(((Fact2)arrFacts.get(i)).getAttributeName())==1){
						ErrorModel.addErrorCode("60517",errorCodeMapForInstanceDocument, ((Fact2)arrFacts.get(i)).getName() + "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						if(((Fact2)arrFacts.get(i)).getDecimals().equals("0")){
							ErrorModel.addErrorCode("60517a", bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					
					if(checkXmlLang((Fact2)arrFacts.get(i),localDao.getInstanceDocument())==1){
						ErrorModel.addErrorCode("60514",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!" + ((Fact2)arrFacts.get(i)).getLineNumber());
						
					}
					try{
						if(((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("escapedItemType") || ((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("derivedEscapedItemType") || 
								((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("textBlockItemType") || ((Fact2)arrFacts.get(i)).getContext().getLabel().split(":")[1].equalsIgnoreCase("stringItemType")){
							String result=checkTextBlockBody(((Fact2)arrFacts.get(i)).getValue());
							if(!result.equals("")){
								if(result.contains(">"))
									ErrorModel.addErrorCode("60516",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"-"+result.substring(1, result.lastIndexOf('>'))+ "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
								else
									ErrorModel.addErrorCode("60516",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+"-"+result+"!!"+((Fact2)arrFacts.get(i)).getLineNumber());
							}
						}
					}catch(Exception ex){}
					if(!((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getIdentifier().equals("")){
						if(checkFactIdInLocator(((Fact2)localDao.getInstanceDocument().getColumns().get(i)).getIdentifier(),localDao.getInstanceDocument().getFootnotes())==1){
							ErrorModel.addErrorCode("60518",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(checkItemDimensionHypercube((Fact2)arrFacts.get(i),localDao.getInstanceDocument(), linkbaseDocument,arrSchemaDocument)==1){
						ErrorModel.addErrorCode("itemDimesnionHypercube",bestpracticeerrorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName() + "!!"+((Fact2)arrFacts.get(i)).getLineNumber());
					}
					
					String dimension=((Fact2)arrFacts.get(i)).getName().replace(":", "_");
					Concept concept = findDimension(((Fact2)arrFacts.get(i)).getName().substring(((Fact2)arrFacts.get(i)).getName().indexOf(":")+1), arrSchemaDocument);
					String type=concept.getLabel();
					if(!(type.equals("nonnum:escapedItemType") || type.equals("nonnum:textBlockItemType") || type.equals("us-types:textBlockItemType"))){
						type=CommonElementValidator.resolveDomainType(concept.getLabel(), localDao);
					}
					else{
						if(!CommonValidator.isMarkupBalanced(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60515",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					
					if((type.equals("nonnum:escapedItemType") || type.equals("nonnum:textBlockItemType") || type.equals("nonnum:xmlNodesItemType") || type.equals("us-types:textBlockItemType"))){
						if(!CommonValidator.isMarkupBalanced(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60515",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
					if(type.equals("nonnum:textBlockItemType") || type.equals("us-types:textBlockItemType")) {
						if(!CommonValidator.isValidXmlString(((Fact2)arrFacts.get(i)).getValue())){
							ErrorModel.addErrorCode("60616",errorCodeMapForInstanceDocument,((Fact2)arrFacts.get(i)).getName()+ "!!"+ ((Fact2)arrFacts.get(i)).getLineNumber());
						}
					}
			}
			factScehmas.clear();
			
			//dei:DocumentType
			if(checkFormTypeElement("dei:DocumentType", arrFacts,errorCodeMapForInstanceDocument)==1){
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentType");
			}
			String documentValue = checkDocumentTypeElement("dei:DocumentType",arrFacts);
			String documentValueType = documentValue.substring(1).trim();
			
			if(documentValue.charAt(0)=='1')
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentType");
			else {
				if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") || documentValueType.equals("20-F") ||documentValueType.equals("40-F") || documentValueType.equals("6-K")
				 || documentValueType.equals("N-CSR")|| documentValueType.equals("NCSR")|| documentValueType.equals("N-Q")||documentValueType.equals("NCSRS")|| documentValueType.equals("10")||
				 documentValueType.equals("S-1")|| documentValueType.equals("S-3")||documentValueType.equals("S-4")||documentValueType.equals("S-11")
				 ||documentValueType.equals("8-K")||documentValueType.equals("F-1")||documentValueType.equals("F-3")||documentValueType.equals("F-10")||documentValueType.equals("497")||documentValueType.equals("485BPOS")||documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
						if(checkElement("dei:EntityCentralIndexKey",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityCentralIndexKey");
						else{
							if(checkElement("dei:EntityCentralIndexKey",arrFacts)==0){
								// the result holds the message part and the value, separated by '~'
								String valueecik=getReportValue("dei:EntityCentralIndexKey",arrFacts);
								String errormessagevalue=valueecik.substring(0,valueecik.indexOf('~'));
								valueecik=valueecik.substring(valueecik.indexOf('~')+1);
								if(checkEntityCentralIndexKey(valueecik,errormessagevalue,localDao.getInstanceDocument().getItems())==1)
									ErrorModel.addErrorCode("60523", errorCodeMapForInstanceDocument, errormessagevalue+" value: "+valueecik);
							}}
						if(checkElement("dei:EntityRegistrantName",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityRegistrantName");
						}
					if(documentValueType.equals("10-K") ||documentValueType.equals("20-F") || documentValueType.equals("40-F")||documentValueType.equals("10-KT")){
						if(checkElement("dei:EntityCurrentReportingStatus",arrFacts)==1)
							ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityCurrentReportingStatus");
						
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F") ||documentValueType.equals("40-F") || documentValueType.equals("6-K")
						 || documentValueType.equals("N-CSR")|| documentValueType.equals("N-Q") || documentValueType.equals("NCSRS")|| documentValueType.equals("N-CSR") || documentValueType.equals("NCSR")||
						 documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
							if(checkElement("dei:CurrentFiscalYearEndDate",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:CurrentFiscalYearEndDate");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F")|| documentValueType.equals("10") || documentValueType.equals("S-1")||
						documentValueType.equals("S-3") || documentValueType.equals("S-4")|| documentValueType.equals("S-11")||documentValueType.equals("10-KT")
						||documentValueType.equals("10-QT")){
							if(checkElement("dei:EntityFilerCategory",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityFilerCategory");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("20-F")||documentValueType.equals("10-KT")){
							if(checkElement("dei:EntityWellKnownSeasonedIssuer",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityWellKnownSeasonedIssuer");
						}
					if(documentValueType.equals("10-K") || documentValueType.equals("10-Q") ||documentValueType.equals("20-F")||documentValueType.equals("40-F") || documentValueType.equals("6-K")
						 || documentValueType.equals("N-CSR")|| documentValueType.equals("N-Q") || documentValueType.equals("NCSRS")||documentValueType.equals("N-CSR") || documentValueType.equals("NCSR")||
						 documentValueType.equals("10-KT")||documentValueType.equals("10-QT")){
							if(checkElement("dei:DocumentFiscalYearFocus",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:DocumentFiscalYearFocus");
							if(checkElement("dei:DocumentFiscalPeriodFocus",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:DocumentFiscalPeriodFocus");
						}
					if(documentValueType.equals("10-K")||documentValueType.equals("10-KT")){
							if(checkElement("dei:EntityPublicFloat",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityPublicFloat ");
							if(checkElement("dei:EntityVoluntaryFilers",arrFacts)==1)
								ErrorModel.addErrorCode("60521",errorCodeMapForInstanceDocument,"dei:EntityVoluntaryFilers");
						}
			}
			
			
			if(checkElementPeriod("dei:DocumentPeriodEndDate",arrFacts,errorCodeMapForInstanceDocument)==1){
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:DocumentPeriodEndDate");
			}
			if(checkElement("dei:AmendmentFlag",arrFacts)==1)
			{
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:AmendmentFlag");
			}
			else if(checkAmendmentFlag("dei:AmendmentFlag",arrFacts)==1)
			{
				
				if(checkElement("dei:AmendmentDescription",arrFacts) == 0)
				{
						ErrorModel.addErrorCode("60520b",errorCodeMapForInstanceDocument,"dei:AmendmentDescription");	
				}
			}
			else if((checkAmendmentFlag("dei:AmendmentFlag",arrFacts)==0)  && (checkElement("dei:AmendmentDescription",arrFacts)==1))
			{
				ErrorModel.addErrorCode("60520",errorCodeMapForInstanceDocument,"dei:AmendmentDescription");
			}
														
		 }
		catch (Exception e) {		 
			logger.log(Level.ERROR,"Error in validateInsElementForUSGAAP of InsElementValidator..."+e);
			e.printStackTrace();			
		}		
		logger.log(Level.INFO, "Exiting validateInsElementForUSGAAP of InsElementValidator.");
	}

	private List collectMemberIds(LinkbaseDocument linkbase) {
		List memberIds = new ArrayList();
		try {
			List toLabels = new ArrayList();
			List arcList = linkbase.getArcs();
			XbrlInstance link = null;
			Arc2 arc = null;
			Arc2 allArc = null;
			Locator locator = null;
			List locators = null;

			for (int i = 0; i < arcList.size(); i++) {
				link = (XbrlInstance) arcList.get(i);
				List arcs = link.getContexts();
				locators = link.getUnits();

				for (int j = 0; j < arcs.size(); j++) {
					if (((Arc2) arcs.get(j)).getArcrole().equals(
							"http://xbrl.org/int/dim/arcrole/all")
							|| ((Arc2) arcs.get(j)).getArcrole().equals(
									"http://xbrl.org/int/dim/arcrole/notAll")) {
						if (!((Arc2) arcs.get(j)).getShow().equals("true"))
							toLabels.addAll(collectTargets(((Arc2) arcs.get(j))
									.getFromLabel(), arcs));
					}
				}
				locator = new Locator();
				for (int j = 0; j < toLabels.size(); j++) {
					locator.setId((String) toLabels.get(j));
					if (locators.contains(locator)) {
						String idref = ((Locator) locators.get(locators
								.indexOf(locator))).getHref();
						memberIds.add(idref.substring(idref.indexOf("#") + 1));
					}
				}
			}
		} catch (Exception ex) {
		}
		return memberIds;
	}

	private List collectTargets(String fromLabel, List arcList) {
		List toLabels = new ArrayList();
		for (int i = 0; i < arcList.size(); i++) {
			if (fromLabel.equals(((Arc2) arcList.get(i)).getFromLabel())) {
				toLabels.add(((Arc2) arcList.get(i)).getToLabel());
			} else if (toLabels.contains(((Arc2) arcList.get(i)).getFromLabel())) {
				toLabels.add(((Arc2) arcList.get(i)).getToLabel());
			}
		}
		return toLabels;
	}

	private Concept findDimension(String qname, List concepts) {
		Concept lookup = new Concept();
		lookup.setName2(qname);
		lookup.setName(qname);
		Concept concept = null;

		for (int i = 0; i < concepts.size(); i++) {
			Report report = (Report) concepts.get(i);

			if (report.getFootnotes().size() > 0) {
				int j = -1;
				if (report.getFootnotes().contains(lookup)) {
					j = report.getFootnotes().indexOf(lookup);
					concept = (Concept) report.getFootnotes().get(j);
					return concept;
				}
			}
		}
		return null;
	}

	private void collectLeafFacts(Fact2 parentFact, List facts) {
		
		for (int i = 0; i < parentFact.getChildren().size(); i++) {
			if (((Fact2) parentFact.getChildren().get(i)).getScale() == 1) {
				collectLeafFacts((Fact2) parentFact.getChildren().get(i), facts);
			} else
				facts.add((Fact2) parentFact.getChildren().get(i));
		}
		
		
	}

	public void validateInstance(HashMap map) {
		TreeMap issueMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument()
				.getName()), map);
		TreeMap conMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()),
				conceptMap);
		for (int i = 0; i < localDao.getInstanceDocument().getPages().size(); i++) {

			validateFact((Fact2) localDao.getInstanceDocument().getPages().get(i),
					issueMap, conMap);
		}
	}

	private void validateFact(Fact2 fact, TreeMap errorMap, TreeMap warningMap) {
		org.w3c.dom.Node node = null;
		String type = "";
		String balance = "";
		String enumDomain = "";
		String restrictions = "";
		String valBal = "";
		int isCheck = -1;
		List mainFacts = new ArrayList();
		ArrayList<Fact2> leafFacts = new ArrayList<Fact2>();
		collectLeafFacts(fact, leafFacts);

		for (int i = 0; i < fact.getChildren().size(); i++) {
			if (((Fact2) fact.getChildren().get(i)).getScale() == 0)
				mainFacts.add((Fact2) fact.getChildren().get(i));
		}

		for (int i = 0; i < mainFacts.size(); i++) {
			String tupleType = ((Fact2) mainFacts.get(i)).getContext()
					.getBalance();
			String factContextRef = ((Fact2) mainFacts.get(i)).getContext()
					.getLabel();
			String abstractAttr = ((Fact2) mainFacts.get(i)).getContext()
					.getId();
			String contextRef = ((Fact2) mainFacts.get(i)).getContext()
					.getReference();
			String nillable = ((Fact2) mainFacts.get(i)).getContext()
					.getPeriodType();
			if (((Fact2) mainFacts.get(i)).getContext() != null)
				isCheck = 0;
			
			if(!factContextRef.startsWith("xbrli:")&&!factContextRef.startsWith("num:")){
			if(localDao.isIxbrl() && (factContextRef.equals("entityAccountsTypeItemType") || factContextRef.equals("reportPeriodItemType") ||
				   factContextRef.equals("entityFormItemType") || factContextRef.equals("fixedItemType") ||factContextRef.equals("uk-types:entityAccountsTypeItemType") ||
					factContextRef.equals("uk-types:reportPeriodItemType") || factContextRef.equals("uk-types:entityFormItemType") || factContextRef.equals("uk-types:fixedItemType")) ){				
			if(checkEnumeratedValue(((Fact2) mainFacts.get(i)).getValue(), factContextRef) == 1){
				ErrorModel.addErrorCode("ixbrl_fact_valueInvalid", errorMap, ((Fact2) mainFacts.get(i)).getName()+"Value : "+ ((Fact2) mainFacts.get(i)).getValue() +"!!"+ ((Fact2) mainFacts.get(i)).getLineNumber());
			}
			}
			
			factContextRef = CommonElementValidator.resolveElementType(
					factContextRef, localDao);
			}
			
			if (isCheck == -1)
				ErrorModel.addErrorCode("xbrl_fact_notdefine", errorMap, ((Fact2) mainFacts.get(i)).getName()
								+ "!!" + ((Fact2) mainFacts.get(i)).getLineNumber());
			else {
				if (abstractAttr.equals("true")) {
					ErrorModel.addErrorCode("xbrl_fact_abstract", errorMap, ((Fact2) mainFacts.get(i)).getName()
									+ "!!" + ((Fact2) mainFacts.get(i)).getLineNumber());
				}
				int chkRef = checkContextRef((Fact2) mainFacts.get(i),
						localDao.getInstanceDocument(), contextRef);
				if (tupleType.equals("item") || tupleType.equals("xbrli:item")) {
					if (chkRef == 1) {
						ErrorModel.addErrorCode("xbrl_fact_1", errorMap, ((Fact2) mainFacts
										.get(i)).getName()
										+ "!!"
										+ ((Fact2) mainFacts.get(i))
												.getLineNumber());
					} else {
						if (chkRef == 2)
							ErrorModel.addErrorCode("xbrl_fact_2", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				} else {
					if ((tupleType.equals("tuple"))
							|| tupleType.equals("xbrli:tuple")) {
						if ((chkRef == 2) || (chkRef == 0))
							ErrorModel.addErrorCode("xbrl_fact_3", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				}
				 if(factContextRef.equals("xbrli:monetaryItemType") ||factContextRef.equals("monetaryItemType")){
				Unit unit = new Unit();
				unit.setId(((Fact2) mainFacts.get(i)).getUnitRef());
				if (localDao.getInstanceDocument().getUnits().contains(unit)) {
					unit = (Unit) localDao.getInstanceDocument().getUnits()
							.get(localDao.getInstanceDocument().getUnits().indexOf(unit));
				}
				if(!unit.getDenominator().equals("") && !unit.getDenominator().equals(null))
					ErrorModel.addErrorCode("xbrl_invalidunit", errorMap, ((Fact2) mainFacts
							.get(i)).getName()+" unitRef : "+unit.getId()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
				}
				if(factContextRef.equals("xbrli:QNameItemType") ){
					
					boolean valChk = chkValuePrefix(
							(Fact2) mainFacts.get(i), localDao.getInstanceDocument());
					
					if(!valChk){
						ErrorModel.addErrorCode("xbrl_QNamed_FactValue", errorMap, (((Fact2) mainFacts
								.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber()));
					}
				}
				
				int unitChk = checkUnitRef((Fact2) mainFacts.get(i),
						localDao.getInstanceDocument());
				int decimalChk = -1;
				if ((tupleType.equals("item") || tupleType.equals("xbrli:item"))) {
					if (factContextRef != null && !factContextRef.equals("")) {
						if (com.valrotra.xbrl.validator.process.XbrlValidator.isNumeric(factContextRef)) {
							if (!((Fact2) mainFacts.get(i)).isComplete()) {
								if (((Fact2) mainFacts.get(i))
										.getAttributeName() != null)
									ErrorModel.addErrorCode("xbrl_2.1_4.6.3", errorMap, ((Fact2) mainFacts.get(i)).getName()
													+ "!!" + ((Fact2) mainFacts
																	.get(i)).getLineNumber());
							}
							if (unitChk == 1) {
								ErrorModel.addErrorCode("xbrl_fact_4", errorMap, ((Fact2) mainFacts
												.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							} else {
								if (unitChk == 2)
									ErrorModel.addErrorCode("xbrl_fact_5", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							}
							if (!((Fact2) mainFacts.get(i)).getXsiNil()
									.equals("true")) {
								decimalChk = checkDecimals(
										(Fact2) mainFacts.get(i));

								if (decimalChk == 1) {
									ErrorModel.addErrorCode("xbrl_fact_6", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());

								} else if (decimalChk == 2) {
									ErrorModel.addErrorCode("xbrl_fact_7", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								} else if (decimalChk == 3)
									ErrorModel.addErrorCode("xbrl_fact_10", errorMap, ((Fact2) mainFacts
													.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								else if (decimalChk == 4) {
									ErrorModel.addErrorCode("xbrl_Pricision_Nil_3", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}else if (decimalChk == 5) {
									ErrorModel.addErrorCode("xbrl_Pricision_Nil_2", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}
							}
							
							if (((Fact2) mainFacts.get(i)).getXsiNil()
									.equals("true")) {
								decimalChk = checkDecimals(
										(Fact2) mainFacts.get(i));
								if (decimalChk == 4)
									ErrorModel.addErrorCode("xbrl_Decimal_XsiNil", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								else if (decimalChk == 5) {
									ErrorModel.addErrorCode("xbrl_Pricision_XsiNil", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
								}
							}
						}
						else if (decimalChk == 2) {
							ErrorModel.addErrorCode("xbrl_fact_9", errorMap, ((Fact2) mainFacts.get(i))
											.getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
						}
					} else if (decimalChk == 0) {
                        if(! ((Fact2) mainFacts.get(i)).getXsiNil().equals("true") && ! ((Fact2) mainFacts.get(i)).getXsiNil().equals("")){
						ErrorModel.addErrorCode("xbrl_fact_9",
								errorMap, (((Fact2) mainFacts
										.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber()));
                        }
					}
				}
				if (!((Fact2) mainFacts.get(i)).getXsiNil().equals("true") && !nillable.equals("true")
						&& (((Fact2) mainFacts.get(i)).getValue() == null || ((Fact2) mainFacts
								.get(i)).getValue().equals(""))) {
					ErrorModel
							.addErrorCode("xbrl_reportvalue_blank", errorMap, ((Fact2) mainFacts
									.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
					}
				else {
					if (com.valrotra.xbrl.validator.process.XbrlValidator.isNumeric(factContextRef)) {
						try {
							if (checkDuplicateItemInParent((Fact2) mainFacts.get(i), localDao.getInstanceDocument(),leafFacts) == 0) {
							chkReportValue((Fact2) mainFacts.get(i), errorMap,
									null, localDao.getArrSchemaDocument(), factContextRef, leafFacts);
							}
						} catch (Exception r) {
							if(!((Fact2) mainFacts.get(i)).getXsiNil().equals("true")){
								ErrorModel.addErrorCode("xbrl_reportvalue_format", errorMap, ((Fact2) mainFacts
									.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
							}
						}
					}

					if (factContextRef.endsWith(":dateItemType")) {
						if (!((Fact2) mainFacts.get(i)).getValue()
								.matches("\\d{4}-\\d{2}-\\d{2}")) {
							ErrorModel.addErrorCode("xbrl_reportvalue_date", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+" value : "+
							((Fact2) mainFacts.get(i)).getValue()+"!!"
											+ ((Fact2) mainFacts.get(i)).getLineNumber());

						}
					} else {
						if (factContextRef.endsWith(":booleanItemType")
								&& !((Fact2) mainFacts.get(i)).getValue().trim()
										.equals("true")
								&& !((Fact2) mainFacts.get(i)).getValue().trim()
										.equals("false")) {
							ErrorModel.addErrorCode("xbrl_reportvalue_boolean", errorMap, ((Fact2) mainFacts
											.get(i)).getName()+"!!"+((Fact2) mainFacts.get(i)).getLineNumber());
						}
					}
				}
			}
		}

		for (int i = 0; i < fact.getChildren().size(); i++) {
			if (((Fact2) fact.getChildren().get(i)).getScale() == 1) {
				validateFact((Fact2) fact.getChildren().get(i), errorMap,
						warningMap);
			}
		}
	}
}
