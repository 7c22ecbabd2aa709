package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportTemplate;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.XbrlValidator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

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
		bestPracticeErrorDetails = ErrorModel.loadErrorDetails("BestPractice",dao.getErrorDetail());
		this.conceptMap = ErrorModel.loadErrorDetails("MCA",dao.getErrorDetail());
		this.secondaryMessageMap = ErrorModel.loadErrorDetails("USGAAP",dao.getErrorDetail());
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
			if (contextToLookFor.equalsIgnoreCase("duration") && (((Fact2) insElement).getParentFact().getPeriod().getInstant() == null || ((Fact2) insElement).getParentFact().getPeriod().getInstant().equals("")) && ((Fact2) insElement).getParentFact().getPeriod().getEndDate() != null && !((Fact2) insElement).getParentFact().getPeriod().getEndDate().equals("")) {	
				logger.log(Level.INFO,"Exiting chkContextRef method,which takes InsElement and InstanceDocument as parameters, of InsElementValidator,return 2");
				return 2;
			} else if (contextToLookFor.equalsIgnoreCase("instant") && ((Fact2) insElement).getParentFact().getPeriod().getInstant() != null && !((Fact2) insElement).getParentFact().getPeriod().getInstant().equals("")	|| ((Fact2) insElement).getParentFact().getPeriod().getEndDate() == null || ((Fact2) insElement).getParentFact().getPeriod().getEndDate().equals("")) {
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
}
