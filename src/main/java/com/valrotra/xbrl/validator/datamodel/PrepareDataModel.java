package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueryFunctions;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/******************************************************************************************
 * This class acts as a helper class to load the data models and the shared reference data.
 *****************************************************************************************/
public class PrepareDataModel {
	
	/** Loader for linkbase documents. */
    private LinkBaseModel standardLoader;
    
    /** Loader for xbrl reports. */
    private SchemaModel xbrlLoader;    
    
    /** Loader for taxonomy documents. */
    private InstanceModel taxonomyLoader;   
    
    /** Variable saxon expression. */
    private SaxonXQExpression queryExpression = null;  
    
	/** Label linkbase file names. */
	private static final String labFileNames[] = {"us-gaap-lab-2009-01-31.xml",
		"us-gaap-lab-2011-01-31.xml","dei-lab-2011-01-31.xml",
		"country-lab-2011-01-31.xml","currency-lab-2011-01-31.xml",
		"stpr-lab-2011-01-31.xml","invest-lab-2011-01-31.xml",
		"exch-lab-2011-01-31.xml","naics-lab-2011-01-31.xml",
		"sic-lab-2011-01-31.xml","country-lab-2012-01-31.xml","currency-lab-2012-01-31.xml",
		"dei-lab-2012-01-31.xml","exch-lab-2012-01-31.xml","invest-lab-2012-01-31.xml",
		"rr-lab-2012-01-31.xml","us-gaap-lab-2012-01-31.xml"};
	/** logger to log system level messages for the application class execution */
	private static Logger logger=Logger.getLogger(PrepareDataModel.class);
    
    /***************************************************************************************
     * Constructor for PrepareDataModel initialize all the loaders object here
     * itself
     ***************************************************************************************/
    public PrepareDataModel() {
        // Each instance owns its own loaders, which are reused by every prepare call on that
        // instance.
        standardLoader = new LinkBaseModel();
        xbrlLoader = new SchemaModel();
        taxonomyLoader = new InstanceModel();
    }
    
    /***************************************************************************************
     * This method helps to load the standard model to memory
     * The filedao is passed as parameter which holds all the href for the standard files 
     * and the loaded linkbase document is returned
     ***************************************************************************************/
    public LinkbaseDocument prepareStandardModel(String arcroleType, LocalDAO filedao,String filenameforerror)throws ParserConfigurationException,
            SAXException, IOException{
        LinkbaseDocument linkbasedoc=null;
        // This delegates straight to the linkbase loader. Whatever it throws or returns reaches
        // the caller unchanged.
        linkbasedoc = standardLoader.loadDocumentFromDao(arcroleType, filedao, filenameforerror);
        return linkbasedoc;
    }
    
    /***************************************************************************************
     * This method helps to load the xbrl model to memory
     * The filename is passed as parameter which returns the report store in object form 
     ***************************************************************************************/
    public Report prepareXbrlModel(String fileName,LocalDAO filedao,String filenameforerror)throws ParserConfigurationException,
            SAXException, IOException, XQException{
        Report reportObject = null;
        // This delegates to the schema loader with the error file name passed through. Its
        // exceptions propagate unchanged.
        reportObject = xbrlLoader.loadDocument(fileName,filedao,filenameforerror);

        return reportObject;
    }
    /***************************************************************************************
     * This method helps to load the xbrl model to memory from an already loaded item
     * The filename is passed as parameter which returns the report store in object form 
     ***************************************************************************************/
    public Report prepareXbrlModelFromItem(XQItem xqItem, String fileName,LocalDAO filedao)throws ParserConfigurationException,
            SAXException, IOException, XQException{
        Report reportObject = null;
        // The item is already parsed, so no file is read here. The parent path of fileName is
        // derived and passed to the loader along with the name.
        reportObject = xbrlLoader.loadDocumentItem(xqItem,fileName,filedao,  DiscoverFiles.getParentPath(fileName));
        return reportObject;
    }
    
    /***************************************************************************************
     * This method helps to load the taxonomy model to memory
     * The filename is passed as parameter which returns the taxonomy store in object form 
     ***************************************************************************************/
    public ValidationContext prepareTaxonomyModel(String fileName,LocalDAO filedao)throws ParserConfigurationException,
            SAXException, IOException{
    	ValidationContext taxonomyReport = null;
    	// This delegates to the instance loader, and its result, which may be null, goes back
    	// unchanged.
    	taxonomyReport = taxonomyLoader.loadDocument(fileName,filedao);
        return taxonomyReport;
    }
    
    /***************************************************************************************
     * This method helps to load the taxonomy model to memory from an already loaded item
     * The filename is passed as parameter which returns the taxonomy store in object form 
     ***************************************************************************************/
    public ValidationContext prepareTaxonomyModelFromItem(XQItem xqItem,String fileName,LocalDAO filedao)throws ParserConfigurationException,
            SAXException, IOException{
    	ValidationContext taxonomyReport = null;
    	// This works like prepareTaxonomyModel but starts from an already parsed item instead of
    	// reading the file.
    	taxonomyReport = taxonomyLoader.loadDocumentFromItem(xqItem,fileName,filedao);
        return taxonomyReport;
    }
    
    /***************************************************************************************
     * The below readSharedData() reads all the shared reference data and uris.
     ***************************************************************************************/
    public static void readSharedData()throws ParserConfigurationException,
    SAXException, IOException{
    	
    	/**logging info message*/
        logger.log(Level.INFO,"Entering readSharedData method of PrepareDataModel");
    	/** Method to read language from a XML file will be placed in SharedDAO*/
    	SharedDAO.setLangDetail(readLangDetails());    
    	/**Method to read itemType from a XML file will be placed in SharedDAO*/
    	SharedDAO.setItemType(readItemTypes());
    	/**Method to read currency codes from a XML file will be placed in SharedDAO*/
    	SharedDAO.setArrCurrencyCode(readCurrencyCodes());
    	/**Method to read standard taxonomies from a XML file will be placed in SharedDAO*/
    	SharedDAO.setTaxonomiesDetail(readStandardTaxonomies());
    	/**Method to read href and namespace from a XML file will be placed in SharedDAO*/
    	SharedDAO.setHrefList(readEdgarTaxonomies());
    	/**Method to read arcroles will be placed in SharedDAO*/
    	SharedDAO.setArcroleList(readArcroles());    	
    	/**logging info message*/
        logger.log(Level.INFO,"Exiting readSharedData method of PrepareDataModel");
        
    }
    
    /***************************************************************************************
     * The below readArcroles() returns the known arcroles as a list.
     ***************************************************************************************/
    public static List readArcroles(){
    	/**logging info message*/
        logger.log(Level.INFO,"Entering readArcrole method of PrepareDataModel");
    	/**initializing list*/
        List arcroleList= new ArrayList();
        // The list is built fresh on every call, so changes a caller makes to it do not carry into
        // later calls. Entries stay in the order added here.
        arcroleList.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/arcrole/Gross-Net");
    	arcroleList.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/arcrole/Gross-Allowance");
    	arcroleList.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/arcrole/Gross-AccumulatedDepreciation");
    	arcroleList.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/arcrole/Gross-AccumulatedImpairmentLoss");
    	arcroleList.add("http://info.edinet-fsa.go.jp/jp/fr/gaap/arcrole/Gross-AccumulatedDepreciationAndImpairmentLoss");
 	    arcroleList.add("http://www.xbrl.org/2009/arcrole/fact-explanatoryFact");
	    arcroleList.add("http://www.xbrl.org/2009/arcrole/dep-concept-deprecatedConcept");
	    arcroleList.add("http://www.xbrl.org/2009/arcrole/dep-aggregateConcept-deprecatedPartConcept");
	    arcroleList.add("http://www.xbrl.org/2009/arcrole/dep-dimensionallyQualifiedConcept-deprecatedConcept");
	    arcroleList.add("http://www.xbrl.org/2009/arcrole/dep-mutuallyExclusiveConcept-deprecatedConcept");
	    arcroleList.add("http://www.xbrl.org/2009/arcrole/dep-partConcept-deprecatedAggregateConcept");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/summation-item");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/parent-child");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/concept-label");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/general-special");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/essence-alias");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/similar-tuples");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/requires-element");
	    arcroleList.add("http://www.xbrl.org/2003/arcrole/concept-reference");
	    arcroleList.add("http://xbrl.org/int/dim/arcrole/hypercube-dimension");
	    arcroleList.add("http://xbrl.org/int/dim/arcrole/dimension-default");
	    arcroleList.add("http://xbrl.org/int/dim/arcrole/dimension-domain");
	    arcroleList.add("http://xbrl.org/int/dim/arcrole/all");
	    arcroleList.add("http://xbrl.org/int/dim/arcrole/notAll");
 	    arcroleList.add("http://xbrl.org/int/dim/arcrole/domain-member");           	    
	    
    	/**logging info message*/
        logger.log(Level.INFO,"Exiting readArcrole method of PrepareDataModel");
    	
        return arcroleList;
    }
    
    /***************************************************************************************
     * The below readCurrencyCodes() read the currency codes from the xml and returns it as a list.
     ***************************************************************************************/
    public static List readCurrencyCodes(){
    	/**logging info message*/
        logger.log(Level.INFO,"Entering readCurrencyCode method  of PrepareDataModel.");
    	/**String for currency file path*/
        String fileName = PathUtils.getFilePath("currencyCodes.xml",SharedDAO.getAPPPATH());
    	/**initializing list*/
        List currenyCodes= new ArrayList();
    	XQItem xq = null;  
    	//changing \\ to / for different OS
        fileName = fileName.replace('\\', '/');
        try
        {
        	/**getting doc node of file*/
        	xq= XQueryFunctions.getXQItem(fileName);
            // This is set on the shared connection before every query, so that the unprefixed
            // steps such as /currency/code match elements in no namespace. The setting stays on
            // the connection after this method returns.
            XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "");
            SaxonXQExpression queryExpression=(SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            /**binding file to context item*/
            queryExpression.bindItem(XQConstants.CONTEXT_ITEM, xq);
            // The leading slash resolves against the document bound as context item above. Each
            // code element comes back once, in document order.
            String resultSeq = "let $x := /currency/code return $x";
            //execute query
            XQResultSequence result = queryExpression.executeQuery(resultSeq);
            while(result.next()){
            	SaxonXQItem sitem = (SaxonXQItem) result.getItem();
            	// Only node results are read. Any atomic value in the sequence is skipped without
            	// notice.
            	if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo)
            	{
            		// Codes keep file order, and duplicates are kept as they are.
            		currenyCodes.add(((NodeInfo) sitem.getSaxonItem()).getStringValue().trim());
            	}
            }
            // The result and expression are closed only after the loop finishes normally.
            result.close();
            queryExpression.close();
        }
        catch(XQException e)
        {
            // On failure the codes read so far are returned, possibly none, and readSharedData
            // goes on with that list.
            logger.log(Level.ERROR,"Error in readCurrencyCode method of PrepareDataModel:",e);
            e.printStackTrace();
        }
    	/**logging info message*/
        logger.log(Level.INFO,"Exiting readCurrencyCode method, of PrepareDataModel");
        return currenyCodes;
    }
    
    /***************************************************************************************
     * The below readStandardTaxonomies() read the standard taxonomy namespace, prefix & location
     * from the xml & returns it as a list.
     ***************************************************************************************/
    public static List readStandardTaxonomies(){
    	/**logging info message*/
        logger.log(Level.INFO,"Entering readCurrencyCode method  of PrepareDataModel.");
    	/**String for standard taxonomies file path*/
        String fileName = PathUtils.getFilePath("StandardTaxonomies.xml",SharedDAO.getAPPPATH());
    	/**initializing list*/
    	List Standardtaxonomies = new ArrayList();
    	XQItem xq = null;
    	//changing \\ to / for different OS
        fileName = fileName.replace('\\', '/');
        try
        {
        	/**getting doc node of file*/
        	xq= XQueryFunctions.getXQItem(fileName);
            XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "");
            SaxonXQExpression queryExpression=null;
            AxisIterator iterator= null;
 	        queryExpression=(SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            /**binding file to context item*/
            queryExpression.bindItem(XQConstants.CONTEXT_ITEM, xq);
            String resultSeq = "let $x := /Taxonomies/Element return $x";
            //execute query
            XQResultSequence result = queryExpression.executeQuery(resultSeq);
            while(result.next())
            {
            	SaxonXQItem sitem = (SaxonXQItem) result.getItem();
            	if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo)
            	{
                	iterator = ((NodeInfo) sitem.getSaxonItem()).iterateAxis(net.sf.saxon.om.Axis.CHILD);
                	// Mapping used for this file: Namespacename goes to id, prefix to label and
                	// Location to value. An Element missing a child leaves that field unset, but a
                	// Reference is still added.
                	Reference ref = new Reference();
                	while (iterator.moveNext()) {
                		NodeInfo childNode = (NodeInfo) iterator.current();
                		// The names are compared as displayed, prefix included. A prefixed
                		// "x:prefix" would not match here.
                		if (childNode.getDisplayName().equals("Namespacename")) {
                			ref.setId(childNode.getStringValue().trim());
                		}
                		if (childNode.getDisplayName().equals("prefix")) {
                			ref.setLabel(childNode.getStringValue().trim());
                		}
                		if (childNode.getDisplayName().equals("Location")) {
                			ref.setValue(childNode.getStringValue().trim());
                		}
                	}
                	// One Reference is added per Element, in document order. A repeated child
                	// overwrites the earlier value, so the last one wins.
                	Standardtaxonomies.add(ref);
            	}
            }
            result.close();
            queryExpression.close();
        }
        catch(XQException e)
        {
            // On failure the standard taxonomies read so far are returned. readEdgarTaxonomies
            // then appends to that partial list.
            logger.log(Level.ERROR,"Error in readCurrencyCode method of PrepareDataModel:",e);
            e.printStackTrace();
        }
        /**logging info message*/
        logger.log(Level.INFO,"Exiting readCurrencyCode method, of PrepareDataModel");
        return Standardtaxonomies;
    }
    /***************************************************************************************
     * The below readLangDetails() read the language code and language details
     * from xml and returns it as a map.
     ***************************************************************************************/
    public static HashMap readLangDetails() {
        /**getting the logger to log the entry message*/
        logger.log(Level.INFO,"Entering readlangfile method of the return type LangDetail,"
        		+ "which takes String as parameter, of PrepareDataModel");
        
        /**initializing file name of language XML*/
        String filename = PathUtils.getFilePath("langValueList.xml",SharedDAO.getAPPPATH());
        
        HashMap langDetails = new HashMap();
        /**changing \\ to / for different OS*/
        filename = filename.replace('\\', '/');
        try
        {
            XQItem xq = XQueryFunctions.getXQItem(filename);
            XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "");
            AxisIterator iterator= null;
            NodeInfo childNode = null;
            SaxonXQExpression queryExpression=(SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            queryExpression.bindItem(XQConstants.CONTEXT_ITEM, xq);
            String resultSeq = "let $x := /langValueList/langValue return $x";
            XQResultSequence result = queryExpression.executeQuery(resultSeq);
            while(result.next()){
                String langCode = null;
                String langdetail = null;
                SaxonXQItem sitem = (SaxonXQItem) result.getItem();
                if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo)
                {
                    iterator = ((NodeInfo) sitem.getSaxonItem()).iterateAxis(net.sf.saxon.om.Axis.CHILD);
                    while (iterator.moveNext()){
                        childNode = (NodeInfo) iterator.current();
                        if (childNode.getDisplayName().equals("langCode")) {
                            // Element string values include all descendant text, and they are
                            // trimmed so that stray whitespace in the file does not become part of
                            // the key.
                            langCode = childNode.getStringValue().trim();
                        }
                        if (childNode.getDisplayName().equals("langdetails")) {
                            langdetail = childNode.getStringValue().trim();
                        }
                    }
                    // If an entry lacks a langCode child, this puts a null key. If it lacks
                    // langdetails, it puts a null value. A repeated langCode overwrites the
                    // earlier detail, so the last one in the file wins.
                    langDetails.put(langCode, langdetail);
                }
            }
            result.close();
            queryExpression.close();
        }
        
        catch(XQException e)
        {
            // On failure the map holds the entries read before the error, possibly none.
            logger.log(Level.ERROR,"Error in readlangfile method of PrepareDataModel:",e);
            e.printStackTrace();
        }
        /**getting the logger to log the exit message*/
        logger.log(Level.INFO,"Exiting from readlangfile method of PrepareDataModel ");
        return langDetails;
    }    
    /***************************************************************************************
     * The below readItemTypes() read the itemtype from the xml 
     * & returns it as a Set.
     ***************************************************************************************/
    
public static Set readItemTypes(){
	/**logging entry message*/
    logger.log(Level.INFO,"Entering readItemType method, of PrepareDataModel");
	/**String for itemtype file path*/
    String fileName = PathUtils.getFilePath("type.xml",SharedDAO.getAPPPATH());
	/**initializing Set*/
    Set itemTypes= new HashSet();
	XQItem xq = null;
	//changing \\ to / for different OS
    fileName = fileName.replace('\\', '/');
    try
    {
    	
    	/**getting doc node of file*/
    	xq= XQueryFunctions.getXQItem(fileName);
        XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "");
        SaxonXQExpression queryExpression=(SaxonXQExpression) XQueryConnection.getConnection().createExpression();
        /**binding file to context item*/
        queryExpression.bindItem(XQConstants.CONTEXT_ITEM, xq);
        String resultSeq = "let $x := /type/itemtype return $x";
        //execute query
        XQResultSequence result = queryExpression.executeQuery(resultSeq);
        while(result.next()){
        	SaxonXQItem sitem = (SaxonXQItem) result.getItem();
        	if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo)
        	{
        		// The Set drops repeated item types, and the order of the file is not kept.
        		itemTypes.add(((NodeInfo) sitem.getSaxonItem()).getStringValue().trim());
        	}
        }
        result.close();
        queryExpression.close();
    }
    catch(XQException e)
    {
        // On failure the item types read so far are returned, possibly an empty Set.
        logger.log(Level.ERROR,"Error in readItemType method of PrepareDataModel:",e);
        e.printStackTrace();
    }
	/**logging the exit message*/
    logger.log(Level.INFO,"Exiting readItemType method, of PrepareDataModel");
    return itemTypes;
}
  /*****************************************************************************************************************
  * The below readEdgarTaxonomies() read the uri for validating the xbrl files from the xml & returns it as a list.
 *****************************************************************************************************************/
public static List readEdgarTaxonomies(){
	//logging the entry message
    logger.log(Level.INFO,"Entering readEDGARuri method , of PrepareDataModel");
	//string for the location of the file holds uris
    String fileName = PathUtils.getFilePath("edgartaxonomies.xml",SharedDAO.getAPPPATH());
    
    // The namespaces are collected apart from the hrefs. An entry missing either child shifts the
    // two lists, so position i in one need not match position i in the other.
    List reqnamespace= new ArrayList();
    List uriList= new ArrayList();
    XQItem xq = null;
    AxisIterator iterator= null;
    NodeInfo childNode = null;
    //changing \\ to / for different OS
    fileName = fileName.replace('\\', '/');
    try
    {
        //loading the file as an XQItem for binding into saxon
    	xq= XQueryFunctions.getXQItem(fileName);
        XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "");
        SaxonXQExpression queryExpression=(SaxonXQExpression) XQueryConnection.getConnection().createExpression();
        //binding to the saxon
        queryExpression.bindItem(XQConstants.CONTEXT_ITEM, xq);
        // The first pass reads the Loc entries and the second pass reads the Taxonomies/Element
        // entries. Both feed the same two lists and the shared taxonomy list, Loc entries first.
        String resultSeq = "let $x := /Erxl/Loc return $x";
        XQResultSequence result = queryExpression.executeQuery(resultSeq);
        while(result.next()){
        	Reference ref = new Reference();
        	SaxonXQItem sitem = (SaxonXQItem) result.getItem();
 	        if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo){
 	        	iterator = ((NodeInfo) sitem.getSaxonItem()).iterateAxis(net.sf.saxon.om.Axis.CHILD);
	        	while (iterator.moveNext()) {
                 childNode = (NodeInfo) iterator.current();
		        	if (childNode.getDisplayName().equals("Href")) {
		        		// A Loc with two Href children adds both to uriList, while ref keeps only
		        		// the last one.
		        		uriList.add(childNode.getStringValue().trim());
		        		ref.setValue(childNode.getStringValue().trim());
		        	}
		        	if (childNode.getDisplayName().equals("Namespace")) {
		        		reqnamespace.add(childNode.getStringValue().trim());
		        		ref.setId(childNode.getStringValue().trim());
		        	}
	        	}
	         // This appends to the list that readSharedData stored through setTaxonomiesDetail
	         // just before calling this method. The EDGAR entries therefore land after the
	         // standard taxonomies in one shared list. Calling this method on its own adds to
	         // whatever list SharedDAO holds at that moment.
	         SharedDAO.getTaxonomiesDetail().add(ref);
 	        }
        }
        
        result.close();
        //adding taxonomy list
        resultSeq = "let $x := /Erxl/Taxonomies/Element return $x";
        result = queryExpression.executeQuery(resultSeq);
        while(result.next()){
        	Reference ref = new Reference();
        	SaxonXQItem sitem = (SaxonXQItem) result.getItem();
 	        if(sitem.getSaxonItem() instanceof net.sf.saxon.om.NodeInfo){
 	        	iterator = ((NodeInfo) sitem.getSaxonItem()).iterateAxis(net.sf.saxon.om.Axis.CHILD);
	        	while (iterator.moveNext()) {
                 childNode = (NodeInfo) iterator.current();
		        	if (childNode.getDisplayName().equals("Href")) {
		        		uriList.add(childNode.getStringValue().trim());
		        		ref.setValue(childNode.getStringValue().trim());
		        	}
		        	// This block reads the child "Namespacename", while the Loc block reads
		        	// "Namespace". The two blocks differ on this name only.
		        	if (childNode.getDisplayName().equals("Namespacename")) {
		        		reqnamespace.add(childNode.getStringValue().trim());
		        		ref.setId(childNode.getStringValue().trim());
		        	}
	        	}
	         // Same append as above. Every matched Element yields one more entry, even one with no
	         // Href or Namespacename child, whose fields then stay unset.
	         SharedDAO.getTaxonomiesDetail().add(ref);
 	        }
        }
        
        // The result and expression are closed only when both passes succeed.
        result.close();
        queryExpression.close();
    }
    catch(XQException e)
    {
        // On a query failure the method still goes on: it stores the namespaces gathered so far
        // and returns the hrefs gathered so far, which may be empty.
        logger.log(Level.ERROR,"Error in readEDGARuri method of PrepareDataModel:",e);
    }
	//logging the exit message
    logger.log(Level.INFO,"Exiting readEDGARuri method , of PrepareDataModel");
    //setting the namespaces in list to Shared DAO
    SharedDAO.setNameSpaceList(reqnamespace);
    //return the list of uri in a XML
    return uriList;
}

}
