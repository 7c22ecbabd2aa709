/*
 * Provides schema-document checks over LocalDAO data that return 1 for a finding and 0 otherwise.
 * The checks read a DOM NodeList or Document, five linkbase reference strings, or a Report's
 * presentation options and annotations. Only validateXsdElementForUsgaap writes codes: it first
 * gathers presentation arc units from the eligible linkbase documents into a local list. It then
 * adds 60708 through ErrorModel for each eligible schema document that has annotations.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/*****************************************************************************************
 * The class SchemaDocumentValidator for validating LocalDAO data for Schema document element.
 * <br>Implements the method chkRedefineElement for validating redefine element of schema document 
 * <br>Implements the method checkSortCode for validating sort code for element
 * <br>Implements the method chkIncludeList for validating embedded list for element 
 * <br>Implements the method chkLinkbases for validating linkbases element  
 ***************************************************************************************/

public class SchemaDocumentValidator {
	
	//Declaring the class members
	private static Logger logger = Logger.getLogger(SchemaDocumentValidator.class);
	/**
	 * Supplies the linkbase and schema document lists and the isIMPORT and isCHKUSGAAP flags; it
	 * is set once, in the constructor.
	 */
	private LocalDAO localDao;
	
	
	/**
	 * Constructor for SchemaDocumentValidator
	 * @param localDao
	 */
	public SchemaDocumentValidator(LocalDAO localDao){
		this.localDao = localDao;
	}
	
	
	/**
	* The method  chkRedefineElement to validate redefine element  
	* 
	* @param  : Namelist
	* @return : int
	**************************************************************************************/

	public int   chkRedefineElement(NodeList NameList)
	{
	logger.log(Level.INFO, "Entering chkredefineElement, " +
									" of SchemaDocumentValidator.");
		// Returns 1 when the list is non-empty, whatever nodes it holds; a null list throws
		// NullPointerException.
		if(NameList.getLength()!=0)
		{
			logger.log(Level.INFO, "Exiting chkredefineElement, " +
					" of SchemaDocumentValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkredefineElement, " +
				" of SchemaDocumentValidator.");
		return 0;
	}
	
	/*******************************************************************************
	* The method chkIncludeList to verify the embedded list 
	* @param xsdDom : Document
	* @return       : int
	**************************************************************************************/
	private int chkIncludeList(	Document xsdDom){
		logger.log(Level.INFO, "Entering chkincludeList, " +
								" of SchemaDocumentValidator.");
		// Looks for xsd:include first, then xs:include, then plain include, and stops at the first
		// tag name that has matches. getElementsByTagName matches the tag name as written, prefix
		// included.
		NodeList EmbeddedList=xsdDom.getElementsByTagName("xsd:include");
		if(EmbeddedList.getLength()==0)
		 {
			EmbeddedList=xsdDom.getElementsByTagName("xs:include");
			if(EmbeddedList.getLength()==0)
			EmbeddedList=xsdDom.getElementsByTagName("include");
		}

		// Includes count only while US-GAAP checks are on; with the flag off, 0 is returned even
		// when include elements exist.
		if(EmbeddedList.getLength()>0 && localDao.isCHKUSGAAP()){
			logger.log(Level.INFO, "Exiting chkincludeList, " +
					" of SchemaDocumentValidator.");
			return 1;
		}                     
		logger.log(Level.INFO, "Exiting chkincludeList, " +
				" of SchemaDocumentValidator.");
		return 0;
	}
	
	
	/*****************************************************************************************
	*  Implements the method chkLinkbases for validating linkbases element  
	* @param  : linkbase references
	* @return : int
	**************************************************************************************/
	
	public int   chkLinkbases(	String definitionref,String linkbaseref,
								String presentationref,String footnoteref,
								String extendedref){
		logger.log(Level.INFO, "Entering chkLinkbases, " +
				" of SchemaDocumentValidator.");
		
		
		// This block returns 1 when all five references are non-null and at least one is
		// non-empty. The single checks below also return 1 for any one non-null, non-empty
		// reference. So the result is 1 whenever any argument is a non-empty string, and 0 when
		// each one is null or empty.
		if(definitionref!=null && presentationref!=null && linkbaseref!=null && footnoteref!=null && extendedref!=null)
			if(!(definitionref.equals("") && linkbaseref.equals("") && presentationref.equals("") && footnoteref.equals("") && extendedref.equals("")))
			{   
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				return 1;
			}
		if(definitionref!=null)
			if(!definitionref.equals("")){
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				return 1;
			}
		
		if(presentationref!=null)
			if(!presentationref.equals("")){
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				  return 1;
			}
		if(extendedref!=null)
			if(!extendedref.equals("")){
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				return  1;
			}
		if(linkbaseref!=null)
			if(!linkbaseref.equals("")){
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				return 1;
			}
		if(footnoteref!=null)
			if(!footnoteref.equals(""))
			{
				logger.log(Level.INFO, "Exiting chkLinkbases, " +
						" of SchemaDocumentValidator.");
				
				return 1;
			} 
		
		logger.log(Level.INFO, "Exiting chkLinkbases, " +
				" of SchemaDocumentValidator.");
		return 0;
	}
	
	
	/*****************************************************************************************
	* The method  checkSortCode for validating sort code for element 
	* @param doc    :  Report
	* @return       :  int
	**************************************************************************************/
	private int checkSortCode(Report doc)
	{
		logger.log(Level.INFO, "Entering chkSortcode, " +
				" of SchemaDocumentValidator.");
		
		// For each presentation option, the text from its first hyphen onward, sign included, must
		// parse as an int. Example: "a-5" gives "-5", which parses; "a-5b" gives "-5b", and a lone
		// "-" also fails, so both return 1. An option with no hyphen makes indexOf return -1, and
		// substring(-1) throws StringIndexOutOfBoundsException, which is not caught here.
		for(int i = 0 ; i< doc.getPresentations().size(); i++ )
		{
			for(int j=0 ; j < ((Option)doc.getPresentations().get(i)).getOptions().size(); j++ )
			{
				String val = (String)((Option)doc.getPresentations().get(i)).getOptions().get(j);
				int start =  val.indexOf("-");
				val = val.substring(start);
			if(!val.equals("") && !val.equals(""))
					try{
					
						Integer.parseInt(val);
						
					}catch(NumberFormatException ex){
						
						return 1;
					}
			}
			
		logger.log(Level.INFO, "Exiting chkSortcode, " +
				" of SchemaDocumentValidator.");
		}
		return 0;
	}
	
	/*****************************************************************************************
	* The method  checkEmbeddedList for validating embedded list for element 
	* @param doc    :  Report
	* @return       :  int
	**************************************************************************************/
	private int checkEmbeddedList(Report doc)
	{
		logger.log(Level.INFO, "Entering chkEmbeddedList, " +
				" of SchemaDocumentValidator.");
		// Returns 1 when the report has at least one annotation, whatever their content.
		if(doc.getAnnotations().size()>0)
		  { logger.log(Level.INFO, "Exiting chkEmbeddedList, " +
				" of SchemaDocumentValidator.");
			return 1;	
			
		}
		logger.log(Level.INFO, "Exiting chkEmbeddedList, " +
				" of SchemaDocumentValidator.");
		
		return 0;
	}
	
	
	/**
	 * Reports code 60708 for each eligible schema document that has annotations, under that file's
	 * entry in map. Before that it gathers the presentation arc units of eligible linkbase
	 * documents into a local list.
	 */
	public  void validateXsdElementForUsgaap(HashMap map)
	{
		logger.log(Level.INFO, "Entering validateXsdElementForUSGAAP method of SchemaDocumentValidator");
					   
				    	 Report usgaapSchemaDoc = new Report();
				    	 usgaapSchemaDoc.setName("us-gaap-2009-01-31.xsd");
				    	 List presentations = new ArrayList();
						  // Collects the units of each arc whose prefix contains presentationLink,
						  // across registered-or-import-filtered linkbase documents. The casts
						  // expect every arc entry to be an XbrlInstance. A failure here happens
						  // before the try block, so it reaches the caller.
						  for(int j = 0; j<localDao.getArrLinkbaseDocument().size(); j++)
						  {	
							  if(!((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).isRegistered()||localDao.isIMPORT()){
						  		
				          for(int k=0;k<((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).getArcs().size();k++)
				          {
				        	  
				          	if(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).getArcs().get(k)).getPrefix().contains("presentationLink"))
				          	{
				          		presentations.addAll(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(j)).getArcs().get(k)).getUnits());
				          	}
				          }
							  }
						  }
	           try{       
				        	  for(int g=0;g<localDao.getArrSchemaDocument().size();g++){
				        		  if(!((Report)localDao.getArrSchemaDocument().get(g)).isRegistered()||localDao.isIMPORT()){
				        		  TreeMap sub = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)localDao.getArrSchemaDocument().get(g)).getName()),map);
				        		  // The result of checkEmbeddedList is stored in chkSort; 1 means
				        		  // the document has at least one annotation.
				        		  int chkSort = checkEmbeddedList((Report)localDao.getArrSchemaDocument().get(g));
				        		  if(chkSort==1)
				        		  {
				        		  // The detail text is the annotation list's toString form, so the
				        		  // reported code carries the annotations themselves.
				        		  ErrorModel.addErrorCode("60708", sub,((Report)localDao.getArrSchemaDocument().get(g)).getAnnotations().toString());
				        		  }
				        		  }
				        	  }
				                    
	     				}
		          
	                           catch(Exception e){
				              // An exception stops the checks for the remaining schema documents;
				              // the message joins the exception's text to the log line and is not
				              // rethrown.
				              logger.log(Level.ERROR, "Error in validateXsdElementForUSGAAP method of SchemaDocumentValidator..."+ e);
				              e.printStackTrace();
				              }
				             
				              logger.log(Level.INFO, "Exiting validateXsdElementForUSGAAP method of SchemaDocumentValidator");
		}

}
