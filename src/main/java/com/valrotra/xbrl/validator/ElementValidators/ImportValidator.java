/*
 * Validates the import entries of schema documents and records codes through ErrorModel. For each
 * schema that is unregistered, or for every schema when the import switch is set, each import
 * Resource is checked for a usable location (60306) and for a prefix found in the schema's
 * references (62203). Location checks compare relative paths with SharedDAO's href list and send
 * an HTTP request to http locations. The namespace helpers compare prefix and value pairs with
 * SharedDAO's taxonomy details.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.commons.lang.StringEscapeUtils;

/******************************************
 *Implements import element
 *
 * 
*******************************************/
public class ImportValidator  {


	
	 private static Logger logger = Logger
				.getLogger(InsElementValidator.class);
	private LocalDAO localDAO;
	
	
	
	/**
	 * Returns 0 when prefix and value match a taxonomy detail's id and value. If the value is in
	 * the href list, it also returns 0 when prefix and value equal the namespace and href at the
	 * same index; the two lists must line up by position. Any exception yields 1.
	 */
	private int USGAAPchkNameSpace(Resource taxonomyDetailObj)
	{ 
		logger.log(
				Level.INFO,
				"Entering USGAAPchkNameSpace method, which takes Import type perameter of ImportValidator");
		
		int j=0;
		try{
		for ( j = 0; j < SharedDAO.getTaxonomiesDetail().size(); j++) {
			
			if (taxonomyDetailObj.getPrefix().equals(
					((Reference)SharedDAO.getTaxonomiesDetail().get(j)).getId())
					&& taxonomyDetailObj.getValue()
							.equals(((Reference)SharedDAO.getTaxonomiesDetail().get(j))
									.getValue())) {
				logger.log(
						Level.INFO,
						"Exiting USGAAPchkNameSpace method, which takes Import type perameter of ImportValidator, return 1");
				return 0;
			}
		}
		if(SharedDAO.getHrefList().contains(taxonomyDetailObj.getValue())){
		
			for ( j = 0; j < SharedDAO.getHrefList().size(); j++) {
				
				if (taxonomyDetailObj.getPrefix().equals(
						SharedDAO.getNameSpaceList().get(j))
						&&taxonomyDetailObj.getValue()
								.equals(SharedDAO.getHrefList().get(j))) {
					logger.log(
							Level.INFO,
							"Exiting USGAAPchkNameSpace method, which takes Import type perameter of ImportValidator, return 1");
					return 0;
				}
			}
		}
		
		}catch (Exception e) {
			return 1;
	
		}
		logger.log(
				Level.INFO,
				"Exiting USGAAPchkNameSpace method, which takes Import type perameter of ImportValidator, return 0");
		return 1;
	}
	
	
	
	/**
	 * Applies only the taxonomy-detail test of USGAAPchkNameSpace, and exceptions are not caught
	 * here.
	 */
	private int chkUSGAAPNamespace(Resource importObj, List taxRepo){
		logger.log(Level.INFO,"Entering chkUSGAAPNamespace,  of ImportValidator.");
		
		for(int j=0;j<SharedDAO.getTaxonomiesDetail().size();j++)
		{
			if(importObj.getPrefix().equals(((Reference)SharedDAO.getTaxonomiesDetail().get(j)).getId()) && importObj.getValue().equals(((Reference)SharedDAO.getTaxonomiesDetail().get(j)).getValue()))
			{
				
				logger.log(Level.INFO,"Exiting chkUSGAAPNamespace,  of ImportValidator.");
				return 0;
			}
		}
		logger.log(Level.INFO,"Exiting chkUSGAAPNamespace,  of ImportValidator.");
		
		return 1;
	}



	public ImportValidator(LocalDAO localDao) {
		
		localDAO=localDao;
		

	}
	

	
	/**
	 * Returns 0 when the structure's references list contains the import's prefix, and 1
	 * otherwise.
	 */
	private int chkImportNamespace(Resource importObj,Report struObj )
	{
		logger.log(Level.INFO,"Entering chkImportNamespace,  of ImportValidator.");
		int flag = 0;
		Elements element;
		element=new Elements();
		
		
		if(struObj.getStructure().getReferences().contains(importObj.getPrefix()))
		{
			
			logger.log(Level.INFO,"Exiting chkImportNamespace,  of ImportValidator.");
			return flag;
		}else
		{
			flag=1;	
		}
		logger.log(Level.INFO,"Exiting chkImportNamespace,  of ImportValidator.");
		
		return flag;
	}
	
	
	
	/******************************************************************************************************************************
	 * The following function performs validation for USGAAP taxonomy for Import element 
	 ******************************************************************************************************************************/
	
	public void validateImportForUSGAAP(HashMap fileValidationMap) {
		logger.log(Level.INFO,"Entering validateImportForUSGAAP method,of ImportValidator");
		TreeMap errorMap=null;
		Report reportObj;
		
		try{
			int i=0;
			// addFile is called only for schemas that qualify, so findings for registered schemas
			// are recorded only when the import switch is set.
			for( i=0;i<localDAO.getArrSchemaDocument().size();i++)
			{
				reportObj=(Report)localDAO.getArrSchemaDocument().get(i);
				if(!reportObj.isRegistered()||localDAO.isIMPORT()){
				errorMap=ErrorModel.addFile(StringEscapeUtils.escapeHtml(reportObj.getName()),fileValidationMap);
				for( int j=0;j<reportObj.getResources().size();j++)
				{
					
					// A null value is reported without calling checkImportLocation. String
					// concatenation makes its detail begin with "null".
					if(((Resource)reportObj.getResources().get(j)).getValue()== null)
					{
						ErrorModel.addErrorCode("60306",errorMap,((Resource)reportObj.getResources().get(j)).getValue() +"!!"+((Resource)reportObj.getResources().get(j)).getIndex());	
					}
					else if(checkImportLocation(((Resource)reportObj.getResources().get(j)).getValue()) == 1)
					{
						ErrorModel.addErrorCode("60306",errorMap,((Resource)reportObj.getResources().get(j)).getValue() +"!!"+((Resource)reportObj.getResources().get(j)).getIndex());	
					}
					// The prefix check runs even after a location failure, so one import can carry
					// both 60306 and 62203.
					if(chkImportNamespace(((Resource)reportObj.getResources().get(j)),(Report)localDAO.getArrSchemaDocument().get(i)) == 1)
					{
						ErrorModel.addErrorCode("62203",errorMap,((Resource)reportObj.getResources().get(j)).getPrefix() +"!!"+((Resource)reportObj.getResources().get(j)).getIndex());	
					}
					
				}
				}
			}
			
				
		}catch(Exception e){
				
				logger.log(Level.ERROR,"Error in validateImportForUSGAAP method,of ImportValidator..."+e);	
			e.printStackTrace();
			}
		
		logger.log(Level.INFO,"Exiting validateImportForUSGAAP method,of ImportValidator");
		
	}



	/**
	 * Returns 1 for a location judged malformed or unreachable, and 0 otherwise. Values naming
	 * neither .xsd nor .xml are only checked for a bad fragment.
	 */
	private int checkImportLocation(String value) {
		HashMap schemaMap = new HashMap();
		if(value.contains(".xsd") || value.contains(".xml"))
    	{
			// The fragment after the last "#" must not contain "(", "\" or "/". For example,
			// "a.xsd#x/y" returns 1.
			if(value.contains("#")){
			String fact=value.substring(value.lastIndexOf("#")+1);
			value=value.substring(0,value.indexOf("#"));
			
			
    		if(fact.contains("(") ||fact.contains("\\")||fact.contains("/")){
    			schemaMap.put(value, 1);
    			return 1;
    		}
			}
    			
    			if(schemaMap.containsKey(value))
    				return 0;
    			
    			// "https:" does not contain "http:", so https locations take this relative-path
    			// branch. A path with "/" is reduced to its file name, so "dir/core.xsd" becomes
    			// "core.xsd". It passes if any href list entry contains that name.
    			if(!value.contains("http:"))
    			{
    				if(value.contains("/")){
    					String value1=value.substring(value.lastIndexOf("/")+1);
    					
	    				for( int m=0;m<SharedDAO.getHrefList().size();m++)
	    					{
	    						if(((String)SharedDAO.getHrefList().get(m)).contains(value1))
	    						{
	    							schemaMap.put(value1, 0);
		    						return 0;
	    						}
	    					}
	    				schemaMap.put(value1, 1);
	    				return 1;
    				}
    				else if(value.contains("\\")) 
    				{
    					// A backslash path passes only if it equals an href list entry exactly.
    					for( int m=0;m<SharedDAO.getHrefList().size();m++)
    					{
    						if(value.equals(SharedDAO.getHrefList().get(m)))
    						{
    							schemaMap.put(value, 0);
	    						return 0;
    						}
    					}
    					schemaMap.put(value, 1);
    	    			return 1;
    				}
    				

    				// A bare file name with no separators is accepted without lookup.
    				schemaMap.put(value, 0);
        			return 0;
    			}else{
    				// Drops any text before "http:" so the URL starts at the scheme.
    				value = value.substring(value.indexOf("http:"));
    			}
    		
    		
    			// This switch is JVM-wide for HttpURLConnection. A redirect status is therefore
    			// returned as-is and, not being in the failure list, counts as reachable.
    			HttpURLConnection.setFollowRedirects(false);
    			 
    			 String strURL =value;
    		
    			 URLConnection conn;
				try {
					conn = new URL (strURL).openConnection();
				
    		
    			 if (conn instanceof HttpURLConnection) {
    				 HttpURLConnection httpConn = (HttpURLConnection) conn;
    				 httpConn.setConnectTimeout(3000);
    				 httpConn.setReadTimeout(3000);
    				 httpConn.connect ();
    				 int response = httpConn.getResponseCode();
    				 httpConn.disconnect();
    				 
    				 // Only these seven statuses fail. Any other status, such as 503, returns 0.
    				 if(response == 400 ||response == 401 ||response == 403 ||response == 404 ||response == 410
    						 ||response == 500 ||response == 501)
    				 {
    					
    					 							 
    					 schemaMap.put(value, 1);
    					
    	    			 return 1;
    				 }
    				 
    				 else{
    					
    					 schemaMap.put(value, 0);
    	        			return 0;
    					
    				 }
			 
			 }
    			 }catch (IOException e1) {
					
					// A malformed URL, an unknown host or a 3000 ms timeout all count as
					// reachable.
					schemaMap.put(value, 0);
	        			return 0;
					
		
				 }
    	}
		else if(value.contains("#"))
		{
			
			// Without .xsd or .xml, the whole value is tested for the same fragment characters.
			if(value.contains("(") ||value.contains("\\")||value.contains("/")){
				schemaMap.put(value, 1);
    			return 1;
    		}
		}
		
		schemaMap.put(value, 0);
        return 0;
			
		
		
	}

}
