package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SchemaAttributes;
import com.valrotra.xbrl.validator.dao.SchemaDocument;
import com.valrotra.xbrl.validator.dao.XsdElement;
import com.valrotra.xbrl.validator.datamodel.PrepareDataModel;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xquery.XQException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class XsdElementValidator {


	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	
    String baseUri;
    String elementName2;
    String arcrole;
    String periodType;
    String balanceType2;
    
    private LocalDAO dao;
    private HashMap bestPracticeErrors;
    
    private int chkTypedDomainRef(XsdElement element){
		logger.log(Level.INFO, "Entering if statement chkTypedDomainRef method, which takes XsdElement as parameter,of XsdELementValidator");
		if(!(element.getBalance().contains("dimensionItem"))){
			logger.log(Level.INFO, "Exiting if statement chkTypedDomainRef method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
    	    
    	    List arrSchemaDocument = dao.getArrSchemaDocument();
    		SchemaDocument dataModelXbrlDocument =  null;
    		XsdElement eDTemp = new XsdElement(element.getBalance().replace(":", "_"));
    		for(int i=0; i< arrSchemaDocument.size();i++){
    			dataModelXbrlDocument = (SchemaDocument)arrSchemaDocument.get(i);
    			List elmtIds = dataModelXbrlDocument.getFootnotes();
    		
    			if(elmtIds.contains(eDTemp)){
    				int index = elmtIds.indexOf(eDTemp);
    				XsdElement found = (XsdElement)elmtIds.get(index);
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
	
    private int chkTypedDimensionError(XsdElement element, SchemaDocument dataModelXbrlDocument) throws ParserConfigurationException, SAXException, IOException, XQException {
    	logger.log(Level.INFO, "Entering if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator");
    	String typeName;
    	if(element.getTypeName().contains("#")){
			typeName = element.getTypeName().substring(element.getTypeName().indexOf("#")+1);
    	}else{
    		typeName = element.getTypeName();
    	}
    	if(element.getTypeName().indexOf("#")==0){
    		
    	    
    		for(int k=0; k<dataModelXbrlDocument.getFootnotes().size(); k++){
    			if((typeName).equals(((XsdElement)dataModelXbrlDocument.getFootnotes().get(k)).getName())){
    				if(!(((XsdElement)dataModelXbrlDocument.getFootnotes().get(k)).getId().equals("true"))){
    					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
    					return 0;
    				}
    			}
    		}
    		
    		logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 1");
			return 1;
    	}else if(element.getTypeName().indexOf("#")>0){
    		String xsdHref = element.getTypeName().substring(0, element.getTypeName().indexOf("#"));
    		String xsdName = null;
    		if(xsdHref.contains("/")){
    			xsdName = xsdHref.substring(xsdHref.lastIndexOf("/")+1);
    		}else{
    			xsdName = xsdHref;
    		}
    		SchemaDocument xbrlDocXsd = null;
    		boolean isExist = false;
    		for(int i=0; i<dao.getArrSchemaDocument().size();i++){
    			if(((SchemaDocument)dao.getArrSchemaDocument().get(i)).toString().equals(xsdName)){
    				xbrlDocXsd = (SchemaDocument)dao.getArrSchemaDocument().get(i);
    				isExist = true;
    			}
    		}
    		if(isExist == true){
    			for(int j=0; j<xbrlDocXsd.getFootnotes().size(); j++){
        			if((typeName).equals(((XsdElement)xbrlDocXsd.getFootnotes().get(j)).getName())){
        				if(!(((XsdElement)xbrlDocXsd.getFootnotes().get(j)).getId().equals("true"))){
        					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
        					return 0;
        				}
        			}
        		}
    		}else{
    			// Schema not loaded yet: load it and remember it for later lookups
        		String filepath = PathUtils.resolveFilePath(xsdName, dao.getFILEPATH());
        		SchemaDocument xbrlDocument = new SchemaDocument();
        		try{
        			PrepareDataModel datamodel;
					datamodel = new PrepareDataModel();
					xbrlDocument = datamodel.prepareXbrlModel(filepath, dao,dataModelXbrlDocument.getBaseUrl());
        		}catch(Exception e){	
        		}
        		dao.getArrSchemaDocument().add(xbrlDocument);
        		for(int i=0; i<xbrlDocument.getFootnotes().size(); i++){
        			if((typeName).equals(((XsdElement)xbrlDocument.getFootnotes().get(i)).getName())){
        				if(!(((XsdElement)xbrlDocument.getFootnotes().get(i)).getId().equals("true"))){
        					logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 0");
        					return 0;
        				}
        			}
        		}
    		}
    		logger.log(Level.INFO, "Exiting if statement chkTypedDimensionError method, which takes XsdElement and SchemaDocument as parameter,of XsdELementValidator,return 1");
			return 1;
    	}else{
    		logger.log(Level.INFO, "Exiting chkTypedDimensionError method of XsdELementValidator.");
    	    return 0;
    	}
    }
    
    private int chkDimensionElementIsNotAbstract(XsdElement element){
    	logger.log(Level.INFO, "Entering if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator");
		if(element.getBalance().equals("xbrldt:dimensionItem") && !element.getId().equals("true")){
    		logger.log(Level.INFO, "Exiting if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
			return 1;
    	}
		logger.log(Level.INFO, "Exiting if statement chkDimensionElementIsNotAbstract method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
		return 0;
    	
    }
    
    private int chkHypercubeElement(XsdElement element){
    	logger.log(Level.INFO, "Entering if statement dimension_chkhypercubeElement method, which takes XsdElement as parameter,of XsdELementValidator");
		String bal = element.getBalance();
    	if(bal.equals("xbrli:item")||bal.equals("xbrli:tuple")
    					|| bal.equals("xbrldt:dimensionItem") || bal.equals("xbrldt:hypercubeItem")){
    		
    	}else{
    		try{
    			XsdElement base = getBaseSubstitutionGroup(bal);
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
    private int chkUSGAAPTypedSubstitutionalGroup(XsdElement element){
    	logger.log(Level.INFO, "Entering if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator");	
    	if(element.getBalance().contains("tuple")|| element.getBalance().contains("xbrli:tuple")){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    		return 1;
    	}
    	
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkTypedSubstitutionalGroup method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
    	return 0;
    }
    
    private int chkUSGAAPPeriodType(XsdElement element){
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
    private int chkInconsistencyPeriodType(XsdElement element){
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
    
    private int chkUSGAAPDataType(XsdElement element){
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
    
    private int chkUSGAAPSubstitutionalGrpDimensionItem(XsdElement element){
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
    
    private int chkUSGAAPEndsWithTable(XsdElement element){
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
    
    private int chkUSGAAPEndsWithLineItem(XsdElement element){
    	logger.log(Level.INFO, "Entering if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator");
    	if((element.getName2().endsWith("LineItems") ) && (!(element.getId().equalsIgnoreCase("true")))){
    		logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator,return 0");
    		return 1;
    	}
    	logger.log(Level.INFO, "Exiting if statement USGAAPchkEndsWithLineItem method, which takes XsdElement as parameter,of XsdELementValidator,return 1");
		return 0;
    }
    
    private int chkUSGAAPSubstitutionGroup(XsdElement element){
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
    private int chkUSGAAPEndsWithDomainMember(XsdElement element){		
    	logger.log(Level.INFO, "Entering  USGAAPchkEndsWithDomainMember method, of XsdELementValidator");
    	String labelName = null;
    	if(element.getLabel().equals("us-types:domainItemType") || element.getLabel().equals("nonnum:domainItemType"))
			labelName = element.getLabel();
		else
			labelName = TypeResolver.getBaseType(element.getLabel(), dao);		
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
    private int chkUSGAAPPeriodTypeDuration(XsdElement element){
    	logger.log(Level.INFO, "Entering USGAAPchkPeriodTypeDuration method, of XsdELementValidator");
    	String labelName = null;
		if(element.getLabel().equals("us-types:domainItemType") || element.getLabel().equals("nonnum:domainItemType"))
			labelName = element.getLabel();
		else
			labelName = TypeResolver.getBaseType(element.getLabel(), dao);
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
    private int chkUSGAAPDomainItemType(XsdElement element){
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
    private int chkUSGAAPTypeDomainRef(XsdElement element){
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
    private int chkUSGAAPVersionDateForTargetNamespace(SchemaAttributes elements){
    	logger.log(Level.INFO, "Entering chkUSGAAPversiondatefortargetNameSpace method of XsdELementValidator.");
		String targetNamespaceName = null;
    	
    	for(int i=0; i<elements.getElements().size(); i++){
    		if(((String)elements.getElements().get(i)).equalsIgnoreCase("targetnamespace")){
    			targetNamespaceName = (String)elements.getReferences().get(i);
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
    
    
    public int chkUSGAAPVersionDate(SchemaAttributes elements){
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
    
    
    
}
