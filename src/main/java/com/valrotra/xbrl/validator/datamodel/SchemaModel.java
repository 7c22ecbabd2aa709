/*
 * Reads one XML Schema document with XQuery over a Saxon tree and fills a Report with what it
 * finds: root attributes, imports, includes, linkbase references, role and arcrole types, element,
 * complex type, simple type and attribute declarations, and a set of yes/no checks. loadDocument
 * resolves a file name into an XQItem and hands it to loadDocumentItem. loadDocumentItem binds
 * that item as the context item of one shared XQuery expression and calls each private reader in a
 * fixed order, storing every result on the Report. Every reader runs its own query against that
 * shared expression, so it must exist before any reader runs; it is closed once all have finished.
 * Some readers use results stored earlier on the same Report, such as the root attribute names
 * used to filter namespaces and the role and arcrole lists checked after elements are read. Query
 * errors are caught in the reader that ran the query, while any other exception ends
 * loadDocumentItem early and returns the Report as filled so far.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueryFunctions;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Namespace;
import com.valrotra.xbrl.validator.dao.Option;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportItem;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.UnitInfo;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.stream.StreamSource;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;

/**
 * Keeps per-load state in two instance fields, so one instance should not be used for two loads at
 * the same time; each call to loadDocumentItem replaces the shared expression.
 */
public class SchemaModel {
	
	
	private static Logger logger = Logger.getLogger(SchemaModel.class);
	
	
	private static final long  LARGE_LIMIT = 99999999999999L;
	
	/**
	 * Filled at the start of each loadDocument call from ErrorModel.addErrorType with the FRIS
	 * type and the DAO's error details, then used to register the file name; a direct call to
	 * loadDocumentItem leaves it as it was.
	 */
	private HashMap errorDetailMap;

	/**
	 * The one expression every reader queries. It stays null until loadDocumentItem creates it and
	 * binds the document as its context item, so any reader called before that fails on a null
	 * reference. It is closed at the end of a successful load and replaced on the next one.
	 */
	private  SaxonXQExpression queryExpression = null;
	
	/**
	 * Resolves the file into a document item and delegates all reading to loadDocumentItem,
	 * returning its Report unchanged; XQException from resolving the file is passed to the caller.
	 */
	public Report loadDocument(String mainfilename, LocalDAO dao, String actualBase) throws XQException {

	        
	        logger.log(Level.INFO,"Entering loadDocument method , of SchemaModel");
	        
	        // Must run before getXQItem below, because the map it returns is passed along when the
	        // file is registered.
	        errorDetailMap = ErrorModel.addErrorType("FRIS", dao.getErrorDetail());
	    	
	    	// The file name is HTML-escaped only for the ErrorModel entry; the unescaped name is
	    	// what getXQItem resolves and what loadDocumentItem receives.
	    	XQItem document = XQueryFunctions.getXQItem(mainfilename, ErrorModel.addFile(StringEscapeUtils.escapeHtml(mainfilename), errorDetailMap));
	    	
		    logger.log(Level.INFO,"Exiting loadDocument method , of SchemaModel");
		    
		    // The exit message is written before any reading starts, so a log showing it does not
		    // mean the document was read.
		    return loadDocumentItem(document,mainfilename,dao,actualBase);
		    
	    }
	/**
	 * Drives the whole read of one already resolved document. It records the file as a source,
	 * builds the shared expression with the document as context item, then calls the readers in an
	 * order that matters, because later readers use values that earlier ones stored on the Report
	 * or in the DAO. The Report is returned in every case; after an unexpected exception it holds
	 * only what was set before the failure, and the document item is closed.
	 */
	public Report loadDocumentItem(XQItem document, String mainfilename, LocalDAO dao, String actualBase) throws XQException{
		
		logger.log(Level.INFO,"Entering loadDocument method,which takes document as parameter, of SchemaModel");
		
    	// Uses the path exactly as given, before backslashes are replaced below.
    	dao.getSources().add(new StreamSource(new File(mainfilename)));
    	
    	Report report = new Report();
    	
    	try
    	{
    	
    	// Set on the connection before createExpression, so the new expression is built after this
    	// setting; the queries below mix unprefixed paths such as /schema/import with xs: and xsd:
    	// prefixed ones.
    	XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "http://www.w3.org/2001/XMLSchema");
    	
        // Windows separators become forward slashes for the rest of the method, for example
        // C:\tax\a.xsd becomes C:/tax/a.xsd, so every PathUtils.getFileName call below sees the
        // slash form.
        mainfilename = mainfilename.replace('\\', '/');
        
    	this.queryExpression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
    	
    	// Binding the document as context item is what makes the leading / and // in every
    	// reader's query refer to this document.
    	this.queryExpression.bindItem(XQConstants.CONTEXT_ITEM, document);
    	
    	

    	report.setName(PathUtils.getFileName(mainfilename));
            	
    	report.setBaseUrl(actualBase);
    	
    	// isRoot also sets enabled to false on the Report when the root element exists but is not
    	// a schema element.
    	report.setProcessed(isRoot(report));
    	
    	// Must run before checkImportFlag, which reads the targetNamespace entries this call adds
    	// to the DAO, and before the role and arcrole readers, which read the root attribute names
    	// it returns.
    	report.setStructure(readRoot(mainfilename,dao,report));
    	
    	// Uses the same bare file name that readRoot placed after the tilde in the DAO's
    	// targetNamespace keys.
    	report.setRegistered(checkImportFlag(PathUtils.getFileName(mainfilename), dao));
    	
    	report.setValidating(hasXmlBaseAttribute());
    	
    	report.setSchemaRefs(readComplexTypeData());
    	
    	report.setRelations(readSimpleElementTypeData());
    	
    	report.setResources(readNameSpaceData());
    	
    	report.setArcs(readLinkBaseRef());
    	
    	// readRoleTypeData may set sealed on the Report; its list is stored as roleRefs, which
    	// readElementData reads later.
    	report.setRoleRefs(readRoleTypeData(report));
    	     	
    	// Stored as presentations; readElementData checks this list together with roleRefs, so
    	// both setters must run before it.
    	report.setPresentations(readArcRoleTypeData(report));
    	        	
    	// readElementData may set dirty, cached and closed on the Report while it reads element
    	// declarations.
    	report.setFootnotes(readElementData(report));
    	
    	report.setExtras(readAttributeData(report));
    	
    	report.setAnnotations(getEmbeddedLinkNames());
    	    
    	report.setLoaded(isRedefine());    	
    	
    	report.setComplete(isInvalidElement());
    	
    	report.setResolved(hasFormAttribute());
    	
    	report.setLocked(hasInvalidSchemaElement());
    	
    	// Appends one Namespace per include element to the Report's facts list, which the size
    	// check below depends on.
    	readIncludeElement(dao,report);
    	
    	// validated is set only when at least one include element was found; otherwise it is left
    	// untouched.
    	if(report.getFacts().size() > 0)
    		report.setValidated(true);
    	
    	// Closed only on the success path; on an exception the catch below closes the document
    	// item instead.
    	queryExpression.close();
    	
    	}
    	catch(Exception e)
    	{
    		// Any exception from a reader ends the sequence here, so setters after the failing
    		// reader are skipped and keep their defaults.
    		logger.log(Level.ERROR,"Error in loadDocument method of SchemaModel:",e);
    		
    		document.close();
    	}
	    	
        logger.log(Level.INFO,"Exiting loadDocument method of SchemaModel");

	    	return report;
	}
	/**
	 * Returns true when at least one element anywhere in the document carries a form attribute; a
	 * query error leaves it false.
	 */
	private boolean hasFormAttribute()
	{
		logger.log(Level.INFO, "Entering chkformAttribute method of SchemaModel");
		boolean flag = false;
		
    	try
    	{
    	// Only the first result matters, so next() is called once and the sequence is closed right
    	// after.
    	XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := //*/@form return $x");
    	if(xqreselem.next())
    	{
    		flag = true;
    	}
    	xqreselem.close();
    	}
    	catch(XQException e)
    	{
    		e.printStackTrace();
    	}
    	
    	logger.log(Level.INFO, "Exiting chkformAttribute method of SchemaModel");
    	return flag;
	}
	/**
	 * Returns true when a schema element is found nested inside another element rather than at the
	 * root; a query error is logged and yields false.
	 */
	private boolean hasInvalidSchemaElement()
	{
		logger.log(Level.INFO, "Entering chkSchemaElement method of SchemaModel");
		boolean flag = false;
		
        try
        {
        // Matches schema elements by their literal name with no prefix, xs: or xsd:, and yields
        // the string 'error' only when such an element has an element parent.
        XQResultSequence xqreselem =  this.queryExpression.executeQuery("let $sch := //*[name() = 'schema' or name() = 'xs:schema'  or name() = 'xsd:schema'] return " +
        		"if($sch/parent::*/name())then('error')else()");
     	// Any item in the result is enough; the method returns at once and the exit message is not
     	// logged on this path.
     	if(xqreselem.next())
     	{
     		return true;
     	}
		}
        catch (XQException e) 
        {
        	logger.log(Level.ERROR, "Error in chkSchemaElement method of SchemaModel:",e);
        	
        	e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting chkSchemaElement method of SchemaModel");
		return flag;
	}
	/**
	 * Returns true only when the document's root element is displayed as schema, xs:schema or
	 * xsd:schema. A root with any other name sets enabled to false on the Report; a missing root,
	 * a non-node item or a query error leaves enabled untouched and returns false.
	 */
	private boolean isRoot(Report report)
	{
        boolean flag = false;
        
        try
        {
        	logger.log(Level.INFO,"Entering isRoot method of SchemaModel");
        	
        	XQResultSequence xqreselem =  this.queryExpression.executeQuery("let $x := /* return $x");
        
        	if(xqreselem.next())
        	{
        		SaxonXQItem item = (SaxonXQItem)xqreselem.getItem();
        		
        		if (item.getSaxonItem() instanceof NodeInfo) 
        		{
        			NodeInfo nodeinfo = (NodeInfo)item.getSaxonItem();
        			
        			// getDisplayName includes the prefix, so a root written as xsi:schema or with
        			// any other prefix goes to the else branch and disables the Report.
        			if(nodeinfo.getDisplayName().equals("xsd:schema") || nodeinfo.getDisplayName().equals("xs:schema") || nodeinfo.getDisplayName().equals("schema"))
        			{
        				flag = true;
	                	logger.log(Level.INFO,"Exiting isRoot method of SchemaModel");
        				return flag;
        			}
        			else
        			{ 
        				report.setEnabled(false);
        			}
        		}
        	}
        }
        catch (XQException e) 
        {
        	logger.log(Level.ERROR,"Error in isRoot method of SchemaModel:",e);
        	
        	e.printStackTrace();
        }
        
        logger.log(Level.INFO,"Exiting isRoot method of SchemaModel");
        return flag;
	}
    
    /**
     * Reads every attribute of the schema root into an Elements object, with names and values kept
     * at the same positions in two parallel lists. Along the way it picks the Report identifier
     * from two attributes sharing a value and records the targetNamespace in the DAO. A document
     * without a schema root returns an empty Elements.
     */
    private Elements readRoot(String mainfilename,LocalDAO dao,Report report) {

        Elements relations = new Elements();
    	
    	try
    	{
    	
    		logger.log(Level.INFO,"Entering readRoot method of SchemaModel");
    		
    		// Unprefixed, xs: and xsd: roots are all accepted; next() is called once, so only the
    		// first match is read.
    		XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema | /xs:schema | /schema return $x");
    		
    		String key = null;
    		
    		String value = null; 
    		
    		// Maps each attribute value to the name of the first attribute that carried it, to
    		// detect two attributes with the same value.
    		HashMap map = new HashMap();
    		if (xqreselem.next())
    		{
    	        NamedNodeMap namedMap2 = null; 
    	        	
    	        SaxonXQItem item = (SaxonXQItem)xqreselem.getItem();
    	        
    	        // Reads attributes through the DOM view of the node; the order follows the
    	        // returned NamedNodeMap, and the lists above keep that order.
    	        namedMap2 = item.getNode().getAttributes();
    		
    	    for (int j = 0; j < namedMap2.getLength(); j++)
    	     {
    		             key = namedMap2.item(j).getNodeName();
    		             value = namedMap2.item(j).getNodeValue();
    		             relations.getElements().add(key);
    		             relations.getReferences().add(value);
    		             
    		             if(map.containsKey(value))
    		             {
    		            	if(((String)map.get(value)).equals("targetNamespace"))
    		            		report.setIdentifier(key);
    		            	else
    		            		report.setIdentifier(((String)map.get(value)));
    		             }
    		             else
    		            	 map.put(value, key);
    		             
    		             if(namedMap2.item(j).getNodeName().equals("targetNamespace"))
    		        	   dao.getTargetNamespaceHashtable().put(value + "~" + PathUtils.getFileName(mainfilename), checkTargetNamespace(namedMap2.item(j).getNodeValue()));
    	     } 
    	        		        		
    		}
    		xqreselem.close();
    	} 
    	catch (XQException e)
    	{
    		logger.log(Level.ERROR,"Error in readRoot method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	} 
    	logger.log(Level.INFO,"Exiting readRoot method of SchemaModel");
    	return relations;
    }
    /**
     * Returns true when the given namespace appears in SharedDAO's namespace list or matches the
     * id of any taxonomy detail. The taxonomy ids are added into the list returned by
     * getNameSpaceList on every call before the lookup.
     */
    private boolean checkTargetNamespace(String targetNamespace)
    {
    	logger.log(Level.INFO,"Entering checkTargetNamespace method of SchemaModel");
    	
    	// The lookup is a plain List.contains, so the match is exact and case-sensitive.
    	List nslist = SharedDAO.getNameSpaceList();
    	
    	for(int i=0;i<SharedDAO.getTaxonomiesDetail().size();i++)
    	{
    	 // Each entry of the taxonomy list is cast to Reference; an entry of another type throws
    	 // ClassCastException, which loadDocumentItem's catch handles.
    	 nslist.add(((Reference)SharedDAO.getTaxonomiesDetail().get(i)).getId());
    	}
    	
    	if(nslist.contains(targetNamespace))
    	{
    		logger.log(Level.INFO,"Exiting checkTargetNamespace method of SchemaModel");
    		
    		return true;
    	}
    	logger.log(Level.INFO,"Exiting checkTargetNamespace method of SchemaModel");
    	
    	return false;
    	
    }
    /**
     * Decides whether the file counts as registered. A shared href ending with the file name wins
     * at once; otherwise the flag comes from the DAO's targetNamespace entry whose key ends with
     * this file name after the tilde. With no match either way it returns false.
     */
    private boolean checkImportFlag(String mainfilename,LocalDAO dao)
    {
    	boolean flag = false;
    	
    	logger.log(Level.INFO,"Entering checkImportFlag method of SchemaModel");
    	
    	 Iterator iterator = dao.getTargetNamespaceHashtable().keySet().iterator();
    		
    	 // endsWith is a plain suffix test, so an href ending in xa.xsd also matches a.xsd.
    	 for(int i=0;i<SharedDAO.getHrefList().size();i++)
    	 {
    		 if(((String)SharedDAO.getHrefList().get(i)).endsWith(mainfilename))
    		 {
    			 logger.log(Level.INFO,"Exiting checkImportFlag method of SchemaModel");
             	
    			 return true;
    		 }
    	 }
    	 
         while(iterator.hasNext()){
             
    			String key = (String) iterator.next();
    			
    			if(key.substring(key.indexOf("~") + 1).equals(mainfilename))
    			{
    			  // If several keys match, the value from the last key the iterator visits is
    			  // kept; Hashtable iteration order is not insertion order.
    			  flag = (Boolean)dao.getTargetNamespaceHashtable().get(key);
    			}
         }
         logger.log(Level.INFO,"Exiting checkImportFlag method of SchemaModel");
         
         return flag;
    	
    }
    
    /**
     * Returns true when the query below yields an item; a query error is logged and yields false.
     */
    private boolean isInvalidElement()
    {
    	logger.log(Level.INFO,"Entering isInvalidElement method of SchemaModel");
    	
    	try {
			// The or expression produces a single boolean, and the if returns it only when true,
			// so the result sequence is empty when none of the three paths matches.
			XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := //element or xs:element or xsd:element return if($x) then $x else ()");
        	
        	// Returning here skips the logging below, so the exit message appears only on the
        	// false path.
        	if(xqreselem.next())
        	{
            	logger.log(Level.INFO,"Exiting isInvalidElement method of SchemaModel");
            	
        		return true;
        	}
			
		} catch (XQException e) 
		{
	    	logger.log(Level.ERROR,"Error in isInvalidElement method of SchemaModel:",e);
	    	
			e.printStackTrace();
		}
    	logger.log(Level.INFO,"Exiting isInvalidElement method of SchemaModel");
    	
    	return false;
    }
    /**
     * Adds one Namespace to the Report's facts for each include element found anywhere in the
     * document, carrying its schemaLocation when present. Nothing is returned; the facts list is
     * the only output, and loadDocumentItem checks its size afterwards.
     */
    private void readIncludeElement(LocalDAO dao, Report report) {
                     
    	logger.log(Level.INFO,"Entering readIncludeElement method of SchemaModel");
    	
    	Namespace namespace = null;
    	
    	SaxonXQItem node = null; 
    	
    	try
    	{
     	 // Uses descendant paths, so include elements at any depth count, not only direct children
     	 // of the root.
     	 XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := //include | //xs:include | //xsd:include return $x");
     	        	
     	 while(xqreselem.next())
     	 {
     	    node = (SaxonXQItem)xqreselem.getItem();

    		if (node.getSaxonItem() instanceof NodeInfo) 
    		{
    			namespace = new Namespace();
    			
    			NodeInfo nodeInfo = (NodeInfo) node.getSaxonItem();
    			
    			AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
    			
    			while (iterator.moveNext()) 
    			{
    				NodeInfo nichild = (NodeInfo) iterator.current();
    				
    					// contains matches any attribute whose display name includes
    					// schemaLocation, for example a prefixed one; if several match, the last
    					// one read wins.
    					if (nichild.getDisplayName().contains("schemaLocation")) 
    					{
    						namespace.setSchemaLocation(nichild.getStringValue());
    					}
            	}
                  // Added even when no schemaLocation attribute exists, in which case the field
                  // keeps its default.
                  report.getFacts().add(namespace);
    		}
          }
     	}
    	catch(XQException e)
    	{
    		logger.log(Level.ERROR,"Error in readIncludeElement method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	logger.log(Level.INFO,"Exiting readIncludeElement method of SchemaModel");
    }
    
    /**
     * Returns true when a redefine element with no prefix, xs: or xsd: exists anywhere in the
     * document; a query error is logged and yields false.
     */
    private boolean isRedefine()
    {
    	logger.log(Level.INFO,"Entering isRedefine method of SchemaModel");
    	try
    	{
    	 XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := //redefine | //xs:redefine | //xsd:redefine return $x");
          	
         	if(xqreselem.next())
         	{
             	logger.log(Level.INFO,"Exiting isRedefine method of SchemaModel");

         		return true;
         	}
    	}
    	catch(XQException e)
    	{
	    	logger.log(Level.ERROR,"Error in isRedefine method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	logger.log(Level.INFO,"Exiting isRedefine method of SchemaModel");

    	return false;
    }
    /**
     * Builds one LabelInfo for each linkbaseRef found under the schema annotation's appinfo,
     * taking the xlink type, href, role, arcrole and base from its attributes. A relative base is
     * joined to the prefix computed by getBase, and an element with no base gets that prefix
     * alone. The returned list keeps query order.
     */
    private ArrayList readLinkBaseRef() {
                   
    	logger.log(Level.INFO,"Entering readLinkBaseRef method of SchemaModel");
    	
    	ArrayList metaList = new ArrayList();
    	
    	SaxonXQItem node = null;
    	
    	// Computed once before the loop, so every linkbaseRef shares the same annotation-level
    	// prefix.
    	String base = getBase();
    	
        NodeInfo nodeInfo = null;
    	
    	LabelInfo info = null; 
    	try
    	{
     	 // Covers xsd:, xs: and unprefixed schema trees; the prefixed paths require the link
     	 // prefix on linkbaseRef, while the unprefixed one matches linkbaseRef with no prefix.
     	 XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := " +
     	 		"/xsd:schema/xsd:annotation/xsd:appinfo/link:linkbaseRef | " +
     	 		"/xsd:schema/annotation/appinfo/linkbaseRef | " +
     	 		"/schema/annotation/appinfo/linkbaseRef  | " +
     	 		"/xs:schema/xs:annotation/xs:appinfo/link:linkbaseRef " +
     	 		" return $x");
     	        	
     	 while(xqreselem.next())
     	 {
     		// Created before the node check, so an item that is not a NodeInfo still adds an empty
     		// LabelInfo, except that the base default below may fill its ref.
     		info = new LabelInfo();
     		
     	    node = (SaxonXQItem)xqreselem.getItem();

    		if (node.getSaxonItem() instanceof NodeInfo) 
    		{
    			nodeInfo =  (NodeInfo) node.getSaxonItem();
    			
    			AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
    			
    			while (iterator.moveNext()) 
    			{
    				NodeInfo nichild = (NodeInfo) iterator.current();
    				
    					// The tests run in this order and stop at the first match, so xlink:type
    					// lands in note and never reaches the later branches; role needs an exact
    					// match, which keeps xlink:arcrole out of code.
    					if (nichild.getDisplayName().contains("type")) 
    					{
    						info.setNote(nichild.getStringValue());
    					}
    					else if (nichild.getDisplayName().contains("href")) 
    					{
    						info.setText(nichild.getStringValue());
    					}
    					else if (nichild.getDisplayName().equals("role")||
    							nichild.getDisplayName().equals("xlink:role"))
    					{
    						info.setCode(nichild.getStringValue());
    					}
    					else if (nichild.getDisplayName().contains("arcRole") || nichild.getDisplayName().contains("arcrole")) 
    					{
    						info.setKey(nichild.getStringValue());
    					}
    					else if (nichild.getDisplayName().contains("base")) 
    					{
                            if(!base.equals(""))
                          	  info.setRef(base + nichild.getStringValue());
                            else
    						info.setRef(nichild.getStringValue());
    					}
    					
    					// Set once per attribute, always to the same element line number, so an
    					// element without attributes keeps the default order.
    					info.setOrder(nodeInfo.getLineNumber());
    			  }
                iterator.close();
    		  }
    		  // A linkbaseRef with no base of its own inherits the annotation-level prefix when
    		  // there is one.
    		  if(info.getRef() == null || info.getRef().equals(""))
    		  {	  
                if(!base.equals(""))
             	  info.setRef(base);
    		  }
    		  metaList.add(info);
          }
     	 xqreselem.close();
    	}
    	catch(XQException e)
    	{
    		logger.log(Level.ERROR,"Error in ExitingreadLinkBaseRef method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	logger.log(Level.INFO,"ExitingreadLinkBaseRef method of SchemaModel");
    	
    	return metaList;
    }
    /**
     * Computes a directory prefix from base attributes on the schema annotation and on its appinfo
     * children. Each value is cut after its last slash and values shorter than two characters are
     * dropped. The annotation part replaces any earlier value, while appinfo parts are appended.
     * The result is an empty string when no usable base is found or the query fails.
     */
    private String getBase() 
    {
    	logger.log(Level.INFO,"Entering getBase method of SchemaModel");
    	
    	String base = "";

    	try
    	{
    	 XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := " +
                "/xsd:schema/xsd:annotation | " +
    	        "/xsd:schema/annotation | " +
    	        "/schema/annotation | " +
    	        "/xs:schema/xs:annotation " +
    	        " return $x");
				
		// With several annotation elements, a later annotation's base replaces an earlier one, but
		// appinfo parts already appended are lost only if a later annotation carries its own base.
		while (xqreselem.next()) 
		{
		
			SaxonXQItem item = (SaxonXQItem) xqreselem.getItem();
			
			if (item.getSaxonItem() instanceof NodeInfo) 
			{
				NodeInfo nodeInfo = (NodeInfo) item.getSaxonItem();
				
				AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
				
				while (iterator.moveNext()) 
				{
					NodeInfo nichild = (NodeInfo) iterator.current();
					
					if (nichild.getDisplayName().contains("base")) 
					{
						
						String str = nichild.getStringValue();
						
						try{
						base = str.substring(0,str.lastIndexOf("/")+1);
						
						// A lone slash is one character long and is therefore treated as no base
						// at all.
						if(base.length() < 2)
							base = "";
						
						}
						catch(Exception e){}
					}
				}
				// appinfo elements are direct children of the annotation; their base attributes
				// extend the prefix found above.
				AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
				
				while (iterator1.moveNext()) 
				{
					NodeInfo nichild1 = (NodeInfo) iterator1.current();
					
					if (nichild1.getDisplayName().contains("appinfo")) 
					{
						AxisIterator iterator2 = nichild1.iterateAxis(Axis.ATTRIBUTE);
						
						while(iterator2.moveNext())
						{
						 NodeInfo nichild2 = (NodeInfo)iterator2.current();
						 
						 if (nichild2.getDisplayName().contains("base")) 
						 {
							String str = "";
							
							str = nichild2.getStringValue();
							
							try{
							str = str.substring(0,str.lastIndexOf("/")+1);
							
							if(str.length() < 2)
								str = "";
							
							}
							catch(Exception e){}
							// Appended rather than assigned, so several appinfo children with
							// bases are concatenated in document order.
							base+=str;
						}
					   }
				   }
			   }
		    }
		}
    	}
    	catch(XQException e)
    	{
    		logger.log(Level.ERROR,"Error in getBase method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	logger.log(Level.INFO,"Exiting getBase method of SchemaModel");

		return base;
	}
    /**
     * Builds one Context per roleType found under the schema annotation's appinfo: the id,
     * roleURI, definition text and usedOn values, plus the namespace URIs in scope on each usedOn
     * whose prefixes do not appear in the root attribute names. It sets sealed on the Report when
     * at least one roleType is found. It reads report.getStructure(), so readRoot must have stored
     * the root attributes first.
     */
    private ArrayList readRoleTypeData(Report report) { 
    	logger.log(Level.INFO,"Entering readRoleTypeData method of SchemaModel");
    	
    	ArrayList contexts = new ArrayList();
    	
        SaxonXQItem node = null; 
        
        NodeInfo nodeInfo = null;
    	
    	Context context = null; 
    	
    	try
    	{
    	// The xsd: and xs: paths need the link prefix on roleType; the unprefixed tree is matched
    	// with and without that prefix.
    	XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x :=" + 
                 "/xsd:schema/xsd:annotation/xsd:appinfo/link:roleType | " + 
                 "/schema/annotation/appinfo/roleType | " + 
                 "/xs:schema/xs:annotation/xs:appinfo/link:roleType | " + 
                 "/schema/annotation/appinfo/link:roleType return $x");

		while (xqreselem.next()) 
		{
			// A Context is added for every result item, even one that is not a NodeInfo, in which
			// case it stays empty.
			context = new Context();
			
		    node = (SaxonXQItem)xqreselem.getItem();
		    
			if (node.getSaxonItem() instanceof NodeInfo) 
			{
				nodeInfo =  (NodeInfo) node.getSaxonItem();
				
				AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
				
				while (iterator.moveNext()) 
				{
					NodeInfo nichild = (NodeInfo) iterator.current();
					
					// contains("id") is tested first, so any attribute whose display name includes
					// id fills the name; roleURI does not contain id and reaches the second test.
					if (nichild.getDisplayName().contains("id")) 
					{
						context.setName(nichild.getStringValue());
					}
					else if (nichild.getDisplayName().contains("roleURI")) 
					{
						context.setScheme(nichild.getStringValue());
					}
					
					// Line number of the roleType element itself, written once per attribute with
					// the same value.
					context.setCount(nodeInfo.getLineNumber());
					
				}
			    iterator.close();
			    
				AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
							    
			    while (iterator1.moveNext()) 
				{
					NodeInfo nichild1 = (NodeInfo) iterator1.current();
					
					// Exact display names only, so definition with a different prefix is not read;
					// with several matches the last one wins.
					if (nichild1.getDisplayName().equals("definition") ||
							nichild1.getDisplayName().equals("link:definition")) 
					{
						context.setIdentifier(nichild1.getStringValue());
					}
			    					
			    	// Every usedOn child adds its text to dimensions, so a roleType used on
			    	// several link elements keeps them all in document order.
			    	if(nichild1.getDisplayName().contains("usedOn")||
			    			nichild1.getDisplayName().contains("link:usedOn"))
			    	{
                      context.getDimensions().add(nichild1.getStringValue());
                      
                      // in-scope namespaces whose prefix is not declared on the schema root
                      AxisIterator iterator2 = nichild1.iterateAxis(Axis.NAMESPACE);
                      
                      NodeInfo nichild2 = null;
                      
    				  while (iterator2.moveNext())
                      {
                       Boolean flag = false;
                       
                       nichild2 = (NodeInfo) iterator2.current();
                    
    					// A namespace node's display name is its prefix; only named prefixes are
    					// considered here.
    					if(nichild2.getDisplayName() != null && nichild2.getDisplayName() != "")
    					{
                         String str = nichild2.getDisplayName();
                         String str2 = nichild2.getStringValue();
                         
                         try
                         {
                         // A prefix counts as declared when it is a substring of any root
                         // attribute name. Example: with root names targetNamespace and
                         // xmlns:link, prefix link is found and skipped, while prefix ex is not
                         // found and its URI is added to members.
                         for(int i=0;i<report.getStructure().getElements().size();i++)
                         {
                            if(((String)report.getStructure().getElements().get(i)).contains(str))
                                flag=true;
                                
                         }
                         // Checked once per namespace after scanning all root names, so each
                         // unmatched namespace adds its URI once for this usedOn; several usedOn
                         // children can add the same URI again.
                         if(!flag)
                            context.getMembers().add(str2);
                          }
                         catch(Exception e)
                         {
                        	
                         }
    					}             
                      }
    				  
    				  
    			   }  
                }
                iterator1.close();
			}
			contexts.add(context);

			}
			xqreselem.close();
    	}
    	catch (XQException e)
    	{
    		logger.log(Level.ERROR,"Error in readRoleTypeData method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	} 
    	
		// sealed is only ever set to true here; an empty result leaves it at whatever the Report
		// already held.
		if(contexts.size() > 0)
			report.setSealed(true);
    	
    	logger.log(Level.INFO,"Exiting readRoleTypeData method of SchemaModel");
		
    	return contexts;
    }
    /**
     * Builds one Option per arcroleType under the schema annotation's appinfo, with id, roleURI
     * and cyclesAllowed from attributes and definition and usedOn texts from children. Namespaces
     * in scope on each usedOn whose prefixes do not appear among the root attribute names are
     * collected as values. It sets frozen on the Report when at least one arcroleType is found,
     * and depends on readRoot having stored the root attributes.
     */
    private ArrayList readArcRoleTypeData(Report report) {
    	logger.log(Level.INFO,"Entering readArcRoleTypeData method of SchemaModel");
    	
    	ArrayList options = new ArrayList();
        
    	SaxonXQItem node = null; 
        
        NodeInfo nodeInfo = null;
        
    	Option option = null;
    	
        XQResultSequence xqreselem = null;

        try  
        {
         
        // The xs: path expects the xs prefix on arcroleType itself, while the xsd: path expects
        // link; the unprefixed tree is matched with and without link.
        xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:annotation/xsd:appinfo/link:arcroleType | " +
                "/xs:schema/xs:annotation/xs:appinfo/xs:arcroleType | " +
                "/schema/annotation/appinfo/arcroleType | /schema/annotation/appinfo/link:arcroleType" +
                " return $x");

    	while (xqreselem.next()) 
        {
            // Added for every result item, so a non-node item still contributes an empty Option.
            option = new Option();
            
            node = (SaxonXQItem)xqreselem.getItem();
             
                if (node.getSaxonItem() instanceof NodeInfo) 
                {
                	nodeInfo =  (NodeInfo) node.getSaxonItem();
                	
                	AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
                	
                	while (iterator.moveNext()) 
    				{
    					NodeInfo nichild = (NodeInfo) iterator.current();
                        
       					// As with roleType, contains("id") runs first; roleURI and cyclesAllowed
       					// do not contain id and reach their own branches.
       					if (nichild.getDisplayName().contains("id")) 
    					{
    						option.setName(nichild.getStringValue());
    					}
    					else  if (nichild.getDisplayName().contains("roleURI")) 
    				    {
                            option.setLabel(nichild.getStringValue());
                        }
    					else if (nichild.getDisplayName().contains("cyclesAllowed")) 
    					{
                            option.setCode(nichild.getStringValue());
                        }             
    					
    				  }
                      iterator.close();
                
                    AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
    				    
    				 while (iterator1.moveNext()) 
    				 {
    					NodeInfo nichild1 = (NodeInfo) iterator1.current();
							    					
    					if (nichild1.getDisplayName().equals("definition") ||
								nichild1.getDisplayName().equals("link:definition")) 
						{
							// Each matching definition child is appended to the options list
							// rather than replacing a single value.
							option.getOptions().add(nichild1.getStringValue());
						}
			    					
			    	   if(nichild1.getDisplayName().contains("usedOn") || 
			    			   nichild1.getDisplayName().contains("link:usedOn"))
			    	   {
                         // Every usedOn child's text goes to choices, and its in-scope namespaces
                         // are filtered the same way as in readRoleTypeData.
                         option.getChoices().add(nichild1.getStringValue());
                         
                         // in-scope namespaces whose prefix is not declared on the schema root
                         AxisIterator iterator2 = nichild1.iterateAxis(Axis.NAMESPACE);
                         
                         NodeInfo nichild2 = null;
                         
       				     while (iterator2.moveNext())
                         {
                          Boolean flag2 = false;
                          
                          nichild2 = (NodeInfo) iterator2.current();
                       
       					  if(nichild2.getDisplayName() != null && nichild2.getDisplayName() != "")
       					  {
                            String str = nichild2.getDisplayName();
                            String str2 = nichild2.getStringValue();
                            
                            try
                            {
                            for(int i=0;i<report.getStructure().getElements().size();i++)
                            {
                               // Substring test against every root attribute name; one match
                               // anywhere is enough to skip the namespace.
                               if(((String)report.getStructure().getElements().get(i)).contains(str))
                                   flag2 =true;
                                   
                            }
                            if(!flag2)
                               option.getValues().add(str2);
                             }
                            catch(Exception e)
                            {
                           	
                            }
       					  }             
                         }
                      }
    				  // Set inside the child loop, so an arcroleType without children keeps the
    				  // default index.
    				  option.setIndex(nodeInfo.getLineNumber());
                   }
    				iterator1.close();
               
               }
               options.add(option);
            }
            xqreselem.close();
        
        } 
        catch (XQException e) 
        {
        logger.log(Level.ERROR,"Error in readArcRoleTypeData method of SchemaModel:",e);
        
        e.printStackTrace();
        }
        logger.log(Level.INFO,"Exiting readArcRoleTypeData method of SchemaModel");
        
        // frozen is only ever set to true here, and only when the list is not empty.
        if(options.size() > 0)
     		report.setFrozen(true);
        
        return options;
    }
    /**
     * Builds one Resource per import element directly under the schema root, with schemaLocation
     * as value, namespace as prefix and the element's line number as index. The list keeps query
     * order, and a query error returns whatever was collected before it.
     */
    private ArrayList readNameSpaceData() 
    {
        logger.log(Level.INFO,"Entering readNameSpaceData method of SchemaModel");
        
       ArrayList resources = new ArrayList();
         
         SaxonXQItem node = null; 
         
         NodeInfo nodeInfo = null;
         
         Resource resource = null; 
         
         try 
         {
         // Accepts unprefixed, xs: and xsd: import elements, including mixed forms such as
         // /schema/xs:import.
         XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:import | /xs:schema/xs:import | /schema/import | /schema/xs:import | /xsd:schema/import" +
        		 " return $x");    	
            	while  (xqreselem.next()) 
                 {
                 // Added even when the item is not a NodeInfo, in which case the Resource keeps
                 // its defaults.
                 resource = new Resource();
                 node = (SaxonXQItem)xqreselem.getItem();
                 
                     if (node.getSaxonItem() instanceof NodeInfo) {
                     nodeInfo =  (NodeInfo) node.getSaxonItem();
                     
                     AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
                     
                        
				     while (iterator.moveNext()) 
				     {
					    NodeInfo nichild = (NodeInfo) iterator.current();
	                       
	       					// Matching is by substring on the display name; schemaLocation is
	       					// tested first, though the two names do not overlap.
	       					if (nichild.getDisplayName().contains("schemaLocation")) 
	    					{
	    						resource.setValue(nichild.getStringValue());
	    					}
	    					else if (nichild.getDisplayName().contains("namespace")) 
	    				    {
	                            resource.setPrefix(nichild.getStringValue());
	                        }            
	    					
	    				  }
	                    iterator.close();
	                
                     resource.setIndex(nodeInfo.getLineNumber());
                    }
                    resources.add(resource);
                 }
            	xqreselem.close();
                
             } 
             catch (XQException e) 
             {
            	logger.log(Level.ERROR,"Error in readNameSpaceData method of SchemaModel:",e);
                
                e.printStackTrace();
             }
         
        logger.log(Level.INFO,"Exiting readNameSpaceData method of SchemaModel");
        
       return resources;
     } 
    /**
     * Builds one Concept per top-level element declaration, mapping each attribute to a Concept
     * field by name. It reads the base of an inline simpleType restriction as the type label and
     * expands tuple declarations through readSequence. Along the way it sets dirty, cached and
     * closed on the Report. It reads the role and arcrole lists already on the Report, so
     * readRoleTypeData and readArcRoleTypeData must run before it.
     */
    private ArrayList readElementData(Report report) {
    	logger.log(Level.INFO,"Entering readElementData method of SchemaModel");

    	int array_length = 0;
               
       ArrayList relations = new ArrayList();
        
        SaxonXQItem node = null; 
        
        NodeInfo nodeInfo = null;
        
        Concept concept = null;
                
        XQResultSequence xqreselem = null;
        
        try 
        {
            // Only direct children of the schema root are read; element declarations nested inside
            // types are handled by readSequence and readTypeReference.
            xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:element | /xsd:schema/xs:element | /schema/element | /xs:schema/xs:element return $x");
                             
            while (xqreselem.next()) 
            {
            boolean flag = false;
               
            concept = new Concept();
            
            node = (SaxonXQItem)xqreselem.getItem();
            
                if (node.getSaxonItem() instanceof NodeInfo) 
                {
                	nodeInfo =  (NodeInfo) node.getSaxonItem();

                	// The element node is kept on the Concept for later use by other code.
                	concept.setNode(nodeInfo);
                	
                	AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
                	
                	while (iterator.moveNext()) 
    				{
    					NodeInfo nichild = (NodeInfo) iterator.current();
                        		    				 		                       
    					// Branches are tried in this order and stop at the first match.
    					// contains("id") comes first, so the id attribute fills name while the
    					// name attribute fills name2; name is tested by substring, so
    					// typedDomainRef, which contains neither id nor name, reaches its own
    					// branch.
    					if (nichild.getDisplayName().contains("id")) 
    					{
                            concept.setName(nichild.getStringValue());
    					} 
    					else if(nichild.getDisplayName().contains("name")) 
    					{
                            concept.setName2(nichild.getStringValue());
						}
    					else if (nichild.getDisplayName().endsWith("type")) 
    					{
    						// A type value with a leading or trailing space marks the concept
    						// numeric. Example: type=" xbrli:monetaryItemType" sets numeric to
    						// true and stores xbrli:monetaryItemType as the label.
    						if(nichild.getStringValue().startsWith(" ") || nichild.getStringValue().endsWith(" "))
    							concept.setNumeric(true);
    						
    						concept.setLabel(nichild.getStringValue().trim());
    					} 
    					else if (nichild.getDisplayName().contains("substitutionGroup")) 
    					{
                            // The substitution group is stored in balance, which the checks after
                            // the attribute loop read.
                            concept.setBalance(nichild.getStringValue());
                            
                            // Suffix tests on the group: any prefix ending in :tuple or :item
                            // marks the Report dirty, and :part marks it cached.
                            if (nichild.getStringValue().endsWith(":tuple")) {
                            	
                              report.setDirty(true);
                              
                              // readSequence reads the anonymous complexType under this same
                              // element and may set further flags on the concept.
                              concept.setDependencies(readSequence(concept,node));
                          }

						  else if (nichild.getStringValue().endsWith(":item")) {
							
                            report.setDirty(true);
						}				
						else if (nichild.getStringValue().endsWith(":part")) {
							
                           report.setCached(true);
						}
						}
                        else if (nichild.getDisplayName().contains("abstract")) 
    					{
                            // The mapping continues through field names that differ from the
                            // attribute names: abstract goes to id, nillable to periodType,
                            // periodType to reference, balance to documentation and form to
                            // substitutionGroup.
                            concept.setId(nichild.getStringValue());
                        }
                        
                        else if (nichild.getDisplayName().contains("nillable")) 
    					{
                            concept.setPeriodType(nichild.getStringValue());
                        }
                        else if (nichild.getDisplayName().contains("periodType")) 
    					{
                            concept.setReference(nichild.getStringValue());
                        }
                        else if (nichild.getDisplayName().contains("balance")) 
    					{
                            concept.setDocumentation(nichild.getStringValue());
                        }
                        else if (nichild.getDisplayName().contains("form")) 
    					{
                            concept.setSubstitutionGroup(nichild.getStringValue());
                        }
                        else if (nichild.getDisplayName().endsWith("typedDomainRef")) 
    					{
                    		if(nichild.getStringValue().equals(""))
                        		concept.setTypeName("NULL");
                        	
                            // Whatever the branch above set, the attribute's own value is stored
                            // last.
                            concept.setTypeName(nichild.getStringValue());
                        }
                        
                        else if (nichild.getDisplayName().contains("us-gaap-att:deprecatedDate")) 
    					{
                            concept.setVersion(nichild.getStringValue());
                        }
                        
                        else
                        {
                          // Any attribute not matched above is kept as a name and value pair on
                          // the concept's definition, in attribute order.
                          concept.getDefinition().addName(nichild.getDisplayName());
                
                          concept.getDefinition().addValue(nichild.getStringValue());
                        }
                        // Line number of the element, written once per attribute with the same
                        // value.
                        concept.setOrder(nodeInfo.getLineNumber());
    				  }
    				 
                    iterator.close();
                    
                    // Only an inline simpleType is read here; its restriction base replaces the
                    // label taken from the type attribute, even when that attribute was present.
                    if(nodeInfo.hasChildNodes())
                    {
                    AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
                    
                    NodeInfo nichild1 = null;
                                        
				    while (iterator1.moveNext()) {
						nichild1 = (NodeInfo) iterator1.current();
				                	
						if(nichild1.getDisplayName().contains("simpleType") )
						{
						 AxisIterator iterator2 = nichild1.iterateAxis(Axis.CHILD);
						         
						 while (iterator2.moveNext()) 
						 {
						 	NodeInfo nichild2 = (NodeInfo) iterator2.current();
							
				                	if(nichild2.getDisplayName().contains("restriction" ))
				                	{
                                    AxisIterator iterator3 = nichild2.iterateAxis(Axis.ATTRIBUTE);
                                    
                                    NodeInfo nichild3 = null; 
                                    
				                    while (iterator3.moveNext()) 
				                    {
				                    nichild3 = (NodeInfo) iterator3.current();
				                	
				                	// Exact match on base, so only an unprefixed base attribute on
				                	// the restriction is used.
				                	if(nichild3.getDisplayName().equals("base"))
				                	{
                                        concept.setLabel(nichild3.getStringValue());
				                	}
				                  }
				                }
						      }
                            iterator2.close();
						    }
				         }
                     iterator1.close();
                    }   
				   }	 
            	   
               // These four substitution groups are compared exactly, including their prefixes.
               if(concept.getBalance().equals("xbrli:item") || 
            		   concept.getBalance().equals("xbrli:tuple") || 
            		   concept.getBalance().equals("xbrldt:hypercubeItem") ||
            		   concept.getBalance().equals("xbrldt:dimensionItem"))
               {
            	  flag = true;
               }
               else if(flag && !(concept.getBalance().equals("xbrli:item") || 
            		   concept.getBalance().equals("xbrli:tuple") || 
            		   concept.getBalance().equals("xbrldt:hypercubeItem") ||
            		   concept.getBalance().equals("xbrldt:dimensionItem")))
               {
                  report.setClosed(true);
               }
               
               // A substitutionGroup attribute with an empty value marks the Report cached.
               if(concept.getBalance().equals(""))
            	  report.setCached(true);
               
			   relations.add(concept);
            }
            xqreselem.close();
        } 
        catch (XQException e) 
        {
        	logger.log(Level.ERROR,"Error in readElementData method of SchemaModel:",e);
        	
            e.printStackTrace();
        }
        
        logger.log(Level.INFO,"Exiting readElementData method of SchemaModel");
        
        // A schema that declares role or arcrole types but no top-level element declarations marks
        // the Report closed.
        if((report.getPresentations().size()>0 || report.getRoleRefs().size()>0)&& relations.size()==0)
        	report.setClosed(true);
        
        return relations;
        
     }
    /**
     * Walks the children of one complexType through the given iterator and fills the Fact.
     * simpleContent and complexContent are read through their restriction or extension, which
     * supplies the base, enumerations, sequence items and attribute flags. A sequence or all group
     * directly under the type adds its elements as items, and any attribute declared directly
     * under the type sets nil at the end. The caller's iterator is closed here.
     */
    private void readTypeReference(Fact fact,AxisIterator iterator1)
    {
    	logger.log(Level.INFO,"Entering readTypeReference method of SchemaModel");
        
        NodeInfo nichild2 = null;
        
        NodeInfo nichild3 = null;
        
        NodeInfo nichild4 = null;
        
    	Concept item = null;
    	
    	Boolean flag = false;
    	
    	NodeInfo nodeInfo = null;
        
        while (iterator1.moveNext()) 
        {
        	nichild2 = (NodeInfo) iterator1.current();
			
			// Display names are tested with contains, so prefixed and unprefixed forms such as
			// xs:simpleContent and simpleContent both match.
			if(nichild2.getDisplayName().contains("simpleContent"))
			{
			 AxisIterator iterator2 = nichild2.iterateAxis(Axis.CHILD);
			         
			 while (iterator2.moveNext()) 
			 {
			 	nichild3 = (NodeInfo) iterator2.current();
					
                if(nichild3.getDisplayName().contains("restriction") || nichild3.getDisplayName().contains("extension"))
                {			
                		// Enumeration values under the restriction or extension are collected
                		// before its attributes and children are read.
                		readEnumeratedValue(fact,nichild3);
                		                	
                		if(nichild3.getDisplayName().contains("extension"))
                		{
                			// An extension, as opposed to a restriction, marks the fact hidden.
                			fact.setHidden(true);
                		}	
	                	
				                	AxisIterator iterator4 = nichild3.iterateAxis(Axis.ATTRIBUTE);
				                
				                    while (iterator4.moveNext()) 
				                    {
				                     nichild4 = (NodeInfo) iterator4.current();
				                	
					                	// Substring test, so any attribute whose name includes
					                	// base sets the source id; with several, the last one
					                	// wins.
					                	if(nichild4.getDisplayName().contains("base"))
					                	{
				                            fact.setSourceId(nichild4.getStringValue());
					                	}
					                }
				                      iterator4.close();
                                    
					                AxisIterator iterator7 = nichild3.iterateAxis(Axis.CHILD);
					                
					                nodeInfo = null;
					                
					                while (iterator7.moveNext()) 
					                {
					                  nodeInfo = (NodeInfo) iterator7.current();
					                		
					                 // nodeInfo is reused as the loop variable for both this level
					                 // and the sequence children below, so the else branch is
					                 // tested against the last node the inner loop left in it.
					                 if(nodeInfo.getDisplayName().contains("sequence"))
				                     {
					                 AxisIterator iterator8 = nodeInfo.iterateAxis(Axis.CHILD);
					                
					                 nodeInfo = null;
					                
					                  while (iterator8.moveNext()) 
					                  {
					                   nodeInfo = (NodeInfo) iterator8.current();
					                		
					                   // Each element child of the sequence becomes an item
					                   // Concept, added whether or not it has attributes.
					                   if(nodeInfo.getDisplayName().contains("element"))
				                       {
				                    	 AxisIterator iterator9 = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
				                    	                 
					                     item = new Concept();
					                       
		                                while (iterator9.moveNext()) 
				                        {
				                        	NodeInfo nichild9 = (NodeInfo) iterator9.current();
				                        	
				                        	// maxOccurs is stored as annotation, minOccurs as
				                        	// cardinality and ref as source URL.
				                        	if(nichild9.getDisplayName().contains("maxOccurs"))
				                        	{
				                        		
                                                item.setAnnotation(nichild9.getStringValue());
				                        	}
				                        	else if(nichild9.getDisplayName().contains("minOccurs"))
				                        	{
				                        		
                                                item.setCardinality(nichild9.getStringValue());
				                        	}
				                        	else if(nichild9.getDisplayName().contains("ref"))
				                        	{
				                        		
                                                item.setSourceUrl(nichild9.getStringValue());
				                        	}
				                        }
		                                
		                                fact.getItems().add(item);
				                       }				                                		                                	 
				                      }
					                    						                     
		                              iterator8.close();
					                }
				                     
		                             else if(nodeInfo.getDisplayName().contains("attribute") || nodeInfo.getDisplayName().contains("anyAttribute"))
		                             {
		                            	 AxisIterator iterator5 = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
				                
				                         NodeInfo nichild5 = null;
				                         
		                            	 while (iterator5.moveNext()) 
					                     {
					                       nichild5 = (NodeInfo) iterator5.current();
					                		
					                       // && binds tighter than ||, so this branch runs for a
					                       // ref attribute whose value contains xbrli, and also
					                       // for any attribute whose value contains xlink,
					                       // whatever its name.
					                       if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
						                   {
					                        fact.setRounded(true);
							               }
					                       else if(nichild5.getDisplayName().equals("namespace"))
					                       {
					                    	// A namespace attribute, as found on anyAttribute, is
					                    	// stored in decimals.
					                    	fact.setDecimals(nichild5.getStringValue());
					                       }
					                       else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
					                       {
					                    	   
					                       }
											else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
											{

							   			       }
					                       else if(nichild5.getDisplayName().equals("use"))
					                       {
					                    	   // use="optional" and use="required" change nothing;
					                    	   // only use="prohibited" sets both duplicate and nil,
					                    	   // and any other use value is ignored.
					                    	   if(!(nichild5.getStringValue().equals("optional") ||
					                    			   nichild5.getStringValue().equals("required")))
					                    	   {
					                    		   if(nichild5.getStringValue().equals("prohibited"))
					                    		   {
					                    		    fact.setDuplicate(true); 
					                    		    fact.setNil(true);
					                    		   }
					                    	   }
					                       }
					                       else
					                       {
					                    	   // Any other attribute name, such as fixed or
					                    	   // default, sets nil.
					                    	   fact.setNil(true);
					                       }
				                          }
				                    }           
                             }
                }
            }
             iterator2.close();
        }
	 
			else if(nichild2.getDisplayName().contains("complexContent"))
			{
			 // Same handling as simpleContent, but the base attribute is read in a separate pass
			 // and the sequence and attribute children come from the restriction or extension
			 // directly.
			 AxisIterator iterator3 = nichild2.iterateAxis(Axis.CHILD);
			         
			 while (iterator3.moveNext()) 
			 {
			 	nichild3 = (NodeInfo) iterator3.current();
					
		        if(nichild3.getDisplayName().contains("restriction") || nichild3.getDisplayName().contains("extension"))
		        {
				                	
                	readEnumeratedValue(fact,nichild3);
		                	
                	if(nichild3.getDisplayName().contains("extension"))
                	{
                		fact.setHidden(true);
                	}
                	
                	// With several base-like attributes the last one read sets the source id.
                	AxisIterator iterator101 = nichild3.iterateAxis(Axis.ATTRIBUTE);
                	
                	while(iterator101.moveNext())
                	{
                	  NodeInfo nichild101 = (NodeInfo)iterator101.current();
                	  
                	  if(nichild101.getDisplayName().contains("base"))
                	  {
                		  fact.setSourceId(nichild101.getStringValue());		                		  
                	  }                	  
                	}
                	iterator101.close();
		                	 
					 AxisIterator iterator6 = nichild3.iterateAxis(Axis.CHILD);
					                
						             while (iterator6.moveNext()) 
						              {
						               NodeInfo nichild6 = (NodeInfo) iterator6.current();
						                		
						               // A sequence under the restriction or extension turns each
						               // element child into an item with maxOccurs, minOccurs and
						               // ref.
						               if(nichild6.getDisplayName().contains("sequence"))
					                   {
						                	 AxisIterator iterator7 = nichild6.iterateAxis(Axis.CHILD);
						                	                 
					                		 while (iterator7.moveNext()) 
						                     {
						                    	 NodeInfo nichild7 = (NodeInfo) iterator7.current();
						                    		
						                		 if(nichild7.getDisplayName().contains("element"))
					                             {
						                			 AxisIterator iterator81 = nichild7.iterateAxis(Axis.ATTRIBUTE);
					                    	                 
						                    		 item = new Concept();
						                    		 
						                    		 while(iterator81.moveNext())
						                    		 {	 
						                    			 NodeInfo nichild81 = (NodeInfo)iterator81.current();
						                    			 
						                    			 if(nichild81.getDisplayName().contains("maxOccurs"))
						                    			 {
                                                             item.setAnnotation(nichild81.getStringValue());
							                        	 }
						                    			 else if(nichild81.getDisplayName().contains("minOccurs"))
							                        	 {
                                                             item.setCardinality(nichild81.getStringValue());
							                        	 }
						                    			 else if(nichild81.getDisplayName().contains("ref"))
							                        	 {
						                    				
                                                             item.setSourceUrl(nichild81.getStringValue());
							                        	 }
						                    		 }
						                    		 fact.getItems().add(item);
						                    		 
						                         }
						                       }
						                        iterator7.close();
						               }
							           else if(nichild6.getDisplayName().contains("attribute") || nichild6.getDisplayName().contains("anyAttribute"))
	                                   {
	                            	         AxisIterator iterator5 = nichild6.iterateAxis(Axis.ATTRIBUTE);
					                
					                         NodeInfo nichild5 = null; 
					                         
					                         while (iterator5.moveNext()) 
						                     {
						                       nichild5 = (NodeInfo) iterator5.current();

						                       // Same precedence as in the simpleContent branch:
						                       // any attribute value containing xlink sets rounded
						                       // regardless of the attribute's name.
						                       if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
							                   {            
						                          fact.setRounded(true);
								               }
						                       else if(nichild5.getDisplayName().equals("namespace"))
						                       {
						                    	fact.setDecimals(nichild5.getStringValue());
						                       }
						                       else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
						                       {
						                   		   
						                       }
						                       else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
												{

								   			       }
						                       else if(nichild5.getDisplayName().equals("use"))
						                       {
						                    	   if(!(nichild5.getStringValue().equals("optional") ||
						                    			   nichild5.getStringValue().equals("required")))
						                    	   {
						                    		   if(nichild5.getStringValue().equals("prohibited"))
						                    		   {
						                    			   fact.setDuplicate(true);
						                    			   fact.setNil(true);
						                    		   }
						                    	   }
						                       }
						                       else
						                       {
						                    	   fact.setNil(true);
						                       }
					                          }
					                    }          
		 			    }
				      }
			      }
			 iterator3.close();
		        }
	 
			else if(nichild2.getDisplayName().contains("sequence"))
		     {			 
		         AxisIterator iterator5 = nichild2.iterateAxis(Axis.CHILD);
			    
					    while (iterator5.moveNext()) {
							NodeInfo nichild5 = (NodeInfo) iterator5.current();
							
							// Non-element children such as choice or any are skipped, so only
							// element declarations become items.
							if(nichild5.getDisplayName().contains("element" ))
	                    	{
							 AxisIterator iterator6 = nichild5.iterateAxis(Axis.ATTRIBUTE);
			                
				               item = new Concept();
				             while (iterator6.moveNext()) 
				             {
				              NodeInfo nichild6 = (NodeInfo) iterator6.current();
				                        
				              if(nichild6.getDisplayName().contains("maxOccurs"))
	                        	{
                                 item.setAnnotation(nichild6.getStringValue());
	                        	}
				              else if(nichild6.getDisplayName().contains("minOccurs"))
	                        	{
                                 item.setCardinality(nichild6.getStringValue());
	                        	}
				              else if(nichild6.getDisplayName().contains("ref"))
	                        	{
                                 item.setSourceUrl(nichild6.getStringValue());
	                        	}
				              else if(nichild6.getDisplayName().contains("name"))
	                        	{
				            	 item.setName2(nichild6.getStringValue());
	                        	}
				              else if(nichild6.getDisplayName().contains("type"))
	                        	{
				            	 item.setLabel(nichild6.getStringValue());
	                        	}
				             }
				               fact.getItems().add(item);
				           }
							
						  }
			    iterator5.close();
            } 
			   else if(nichild2.getDisplayName().equalsIgnoreCase("all"))
			    {
					 // item still holds the last Concept created earlier in this call, if any, so
					 // that earlier item is the one marked; it stays null for an all group that
					 // comes first.
					 if(item != null)
					 	item.setAbstractFlag(true);
					 
			         AxisIterator iterator5 = nichild2.iterateAxis(Axis.CHILD);
				    
						    while (iterator5.moveNext()) {
								NodeInfo nichild5 = (NodeInfo) iterator5.current();
								
								if(nichild5.getDisplayName().contains("element" ))
		                    	{
								 AxisIterator iterator6 = nichild5.iterateAxis(Axis.ATTRIBUTE);
				                
					               // Each element of the all group becomes an item with maxOccurs,
					               // minOccurs and ref, but without name or type.
					               item = new Concept();
					             while (iterator6.moveNext()) 
					             {
					              NodeInfo nichild6 = (NodeInfo) iterator6.current();
					                        
					              if(nichild6.getDisplayName().contains("maxOccurs"))
		                        	{
                                     item.setAnnotation(nichild6.getStringValue());
		                        	}
					              else if(nichild6.getDisplayName().contains("minOccurs"))
		                        	{
                                     item.setCardinality(nichild6.getStringValue());
		                        	}
					              else if(nichild6.getDisplayName().contains("ref"))
		                        	{
                                     item.setSourceUrl(nichild6.getStringValue());
		                        	}
					             }
					               fact.getItems().add(item);
					           }
								
							  }
				    iterator5.close();
	            }

		    else if(nichild2.getDisplayName().contains("attribute") || nichild2.getDisplayName().contains("anyAttribute"))
            {
		          // Any attribute or anyAttribute directly under the complexType makes the fact
		          // nil once the walk finishes.
		          flag = true;
					AxisIterator iterator5 = nichild2.iterateAxis(Axis.ATTRIBUTE);
		                
			        while (iterator5.moveNext()) 
				    {
				       NodeInfo nichild5 = (NodeInfo) iterator5.current();
				                		
				       // An attribute value containing xlink takes this branch whatever the
				       // attribute's name, because && is evaluated before ||.
				       if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
					   {
				          fact.setRounded(true);
					   }
				       else if(nichild5.getDisplayName().equals("namespace"))
				       {
				    	fact.setDecimals(nichild5.getStringValue());
				       }
				       else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
				       {
				   		   
				       }
				       else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
						{

					
					   }
				       else if(nichild5.getDisplayName().equals("use"))
				       {
				    	   if(!(nichild5.getStringValue().equals("optional") ||
				    			   nichild5.getStringValue().equals("required")))
				    	   {
				    		   if(nichild5.getStringValue().equals("prohibited"))
				    		   {
				    			   fact.setDuplicate(true);
				    			   fact.setNil(true);
				    		   }
				    	   }
				       }
				       else
				       {
				    	   fact.setNil(true);
				       }
				    }
                }
            }	
		    // Applied after all children are walked, so it overrides nothing but guarantees nil
		    // for types with direct attribute declarations.
		    if(flag)
		    	fact.setNil(true);
		    iterator1.close();
		    logger.log(Level.INFO,"Exiting readTypeReference method of SchemaModel");
            
    } 
    /**
     * Builds one Fact per complexType, both top-level ones and those nested in top-level element
     * declarations, with the name, a mixed="true" flag and everything readTypeReference collects
     * from the type's children. Each Fact also records its line number and the parent node. The
     * list keeps query order, and a query error returns what was collected before it.
     */
    private ArrayList readComplexTypeData() {
    	logger.log(Level.INFO,"Entering readComplexTypeData method of SchemaModel");
    	 
    	ArrayList types = new ArrayList();
        
    	SaxonXQItem node = null;
        
        NodeInfo nodeInfo = null;
        
    	XQResultSequence xqreselem = null;
    	
    	Fact fact = null;
    	 try  
         {
    	     // Anonymous types are reached only through /xsd:schema/xsd:element and
    	     // /schema/element; top-level types are matched under xsd:, xs: and unprefixed roots.
    	     xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:complexType |" +
    	                                       "/xsd:schema/xsd:element/xsd:complexType  |" +
    	                                       " /schema/element/complexType  |" +
    	                                       " /xsd:schema/complexType  |" +
    	                                       " /schema/complexType  |" +
    	                                       " /xs:schema/xs:complexType " +
    	                                       " return $x");
             
             while (xqreselem.next()) 
             {
            	 // A Fact is added for every result item, so a non-node item still contributes an
            	 // empty one.
            	 fact = new Fact();
            	 
                 node = (SaxonXQItem)xqreselem.getItem();
                 
                 if (node.getSaxonItem() instanceof NodeInfo) 
                 {
                	 nodeInfo =  (NodeInfo) node.getSaxonItem();
                     
                 	 AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
                 	
                 	 while (iterator.moveNext()) 
     				{
                 		NodeInfo nichild = (NodeInfo) iterator.current();
								                 		
     					// Substring test on the display name; with several matching attributes the
     					// last one wins.
     					if (nichild.getDisplayName().contains("name")) 
     					{     					    
                             fact.setConceptName(nichild.getStringValue());
     					 }
     					else if (nichild.getDisplayName().contains("mixed")
     							&& nichild.getStringValue().equals("true"))
                        {
                            fact.setInferred(true);
                        }            
                 	 }
                     iterator.close();
         			
                 	   AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
          				
          		       // readTypeReference consumes and closes this child iterator.
          		       readTypeReference(fact,iterator1);
           		    
                        fact.setIndex(nodeInfo.getLineNumber());
                        // For an anonymous type the parent is its element declaration; for a
                        // top-level type it is the schema element.
                        fact.setNode(nodeInfo.getParent());
                        
                 }
                 types.add(fact);
                 }
                 xqreselem.close();
             } 
             catch (XQException e) 
             {
            	 logger.log(Level.ERROR,"Error in readComplexTypeData method of SchemaModel:",e);
            	 
                 e.printStackTrace();
             }
    	 
    	 	    	 
    	 logger.log(Level.INFO,"Exiting readComplexTypeData method of SchemaModel");
    	 
    	 return types;
    }
    
    /**
     * Builds one ReportItem per simpleType, top-level or nested in a top-level element, with its
     * name as title, id as format, a hidden flag for mixed="true" and its line number as order. A
     * query error is logged and the items collected so far are returned.
     */
    private List readSimpleElementTypeData() {
    	logger.log(Level.INFO,"Entering readSimpleElementTypeData method of SchemaModel");
    		 
    	 List types = new ArrayList();
    	
    	 ReportItem item = null;
        
    	SaxonXQItem node = null; 
        
        NodeInfo nodeInfo = null;
        
    	XQResultSequence xqreselem = null;
         try  
         {
    	     xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:simpleType |" +
    	                                       "/xsd:schema/xsd:element/xsd:simpleType  |" +
    	                                       " /schema/element/simpleType  |" +
    	                                       " /xsd:schema/simpleType  |" +
    	                                       " /schema/simpleType  |" +
    	                                       " /xs:schema/xs:simpleType " +
    	                                       " return $x");       	      

             while (xqreselem.next())  
             {
            	// An item is added even when the result is not a NodeInfo, leaving title, format
            	// and order at their defaults.
            	item = new ReportItem();
            	 
                 node = (SaxonXQItem)xqreselem.getItem();
                 
                 if (node.getSaxonItem() instanceof NodeInfo) 
                 {
                	 nodeInfo =  (NodeInfo) node.getSaxonItem();
                     
                 	 AxisIterator iterator = nodeInfo.iterateAxis(Axis.ATTRIBUTE);
                 	
                 	 while (iterator.moveNext()) 
     				{
                 		NodeInfo nichild = (NodeInfo) iterator.current();
								                 		
     					// name is tested before id, so an attribute containing both, such as a
     					// name-like attribute with id in it, goes to title.
     					if (nichild.getDisplayName().contains("name")) 
     					{     					    
                    		 item.setTitle(nichild.getStringValue());
     					 }
     					else if (nichild.getDisplayName().contains("id")) 
     					{     					    
                            item.setFormat(nichild.getStringValue());
     					 }
     					else if (nichild.getDisplayName().contains("mixed") &&
                    			 nichild.getStringValue().equals("true")) {
                            item.setHidden(true);
                        }            
                 	 }
                     iterator.close();        
         			
                     // Set once per simpleType after all attributes are read.
                     item.setOrder(nodeInfo.getLineNumber());

           		    
                 }
                 types.add(item);
             } 
             xqreselem.close();
         } 
         catch (XQException e) 
         {
        	 logger.log(Level.ERROR,"Error in readSimpleElementTypeData method of SchemaModel:",e);
         }
         	 
         logger.log(Level.INFO,"Exiting readSimpleElementTypeData method of SchemaModel");

         return types;
    }
     
    /**
     * Appends the value attribute of each enumeration child of the given restriction or extension
     * node to the fact's referenced ids, in document order and keeping duplicates.
     */
    private void readEnumeratedValue(Fact fact,NodeInfo ninfo) {
            
    	logger.log(Level.INFO,"Entering readEnumaratedValue method of SchemaModel");
        
    	NodeInfo nichild1 = null;
                        
		AxisIterator iterator1 = ninfo.iterateAxis(Axis.CHILD);
		        		
		while (iterator1.moveNext()) 
		{
			nichild1 = (NodeInfo) iterator1.current();
			
						// Compares the full display name, so only enumeration elements written
						// without a prefix are picked up.
						if(nichild1.getDisplayName().equals("enumeration"))
						{
							AxisIterator iterator2 = nichild1.iterateAxis(Axis.ATTRIBUTE);
							while (iterator2.moveNext())
							{
								NodeInfo nichild2 = (NodeInfo) iterator2.current();
								// Exact match on value; other attributes of the enumeration, such
								// as id, are ignored.
								if(nichild2.getDisplayName().equals("value"))
									fact.getReferencedIds().add(nichild2.getStringValue());
							}
						}
						
		}
	
	    logger.log(Level.INFO,"Exiting readEnumaratedValue method of SchemaModel");
        
    }
    /**
     * Returns true when any element in the document carries an xml:base attribute; a query error
     * is logged and yields false.
     */
    private boolean hasXmlBaseAttribute()
    {
    	logger.log(Level.INFO, "Entering chkbaseAttribute method of SchemaModel");
    	boolean flag = false;
    	
    	try
    	{
    	// Only the first result is needed, so one next() call decides the answer.
    	XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := //*/@xml:base return $x");
    	if(xqreselem.next())
    	{
    		flag = true;
    	}
    	xqreselem.close();
    	}
    	catch(XQException e)
    	{
    		logger.log(Level.ERROR, "Error in chkbaseAttribute method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	logger.log(Level.INFO, "Exiting chkbaseAttribute method of SchemaModel");
    	return flag;
    }
    /**
     * Lists the display names of every element anywhere in the document whose xlink:type is
     * resource, extended, arc or locator, in document order and with repeats kept. A query error
     * returns the names collected so far.
     */
    private ArrayList getEmbeddedLinkNames(){
    	
    	logger.log(Level.INFO, "Entering getEmbededLink method of SchemaModel");
    	
    	ArrayList whitelist = new ArrayList();
    	
    	try
    	{
      	XQResultSequence allElems;
      	
      	SaxonXQItem node = null;
      	
      	NodeInfo nodeInfo;
      	
      	// The xlink:type test is on the attribute value, so elements of any name and prefix
      	// qualify.
      	allElems = this.queryExpression.executeQuery("let $x := //*[@xlink:type = 'resource' or @xlink:type = 'extended' or @xlink:type = 'arc' or @xlink:type = 'locator'] return $x");

      	while (allElems.next())
      	{
      		node = (SaxonXQItem)allElems.getItem();
      		
            if (node.getSaxonItem() instanceof NodeInfo) 
             {
             	nodeInfo =  (NodeInfo) node.getSaxonItem();
      		
      	    // Display names include the prefix, so link:loc and loc are recorded as different
      	    // entries.
      	    whitelist.add(nodeInfo.getDisplayName());
             }
      	}
      	allElems.close();
    	}
    	catch(XQException e)
    	{
    		logger.log(Level.ERROR, "Error in getEmbededLink method of SchemaModel:",e);
    		
    		e.printStackTrace();
    	}
    	
    	logger.log(Level.INFO, "Exiting getEmbededLink method of SchemaModel");
		
      	return whitelist;
    	
    }
    
    /**
     * Reads the anonymous complexType under a tuple element declaration and returns the child
     * concepts its sequences or all groups declare. It also sets flags on the given concept:
     * choice for an extension, the base as label, abstractFlag for an all group, and tuple,
     * comment, nillable, ordered and substitutable from attribute declarations. When no attribute
     * declaration is met, ordered is set true at the end.
     */
    private List readSequence(Concept concept,SaxonXQItem node) {
    
    	logger.log(Level.INFO,"Entering readSequence method of SchemaModel");
    	
    	List items = new ArrayList();
                	 
        NodeInfo nodeInfo = null;
        
    	NodeInfo nichild = null;
    	
    	NodeInfo nichild2 = null;
    	
    	NodeInfo nichild3 = null;
    	
    	Concept child = null; 
    	
    	Boolean flag = false;

        // The item is assumed to wrap a NodeInfo; the caller passes the element it is reading.
        nodeInfo =  (NodeInfo) node.getSaxonItem();
                  
        AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
                	
		while (iterator1.moveNext()) {
			nichild = (NodeInfo) iterator1.current();
			
			// endsWith ignores the prefix, so xs:complexType, xsd:complexType and complexType all
			// match; null display names are skipped.
			if (nichild.getDisplayName() != null && nichild.getDisplayName().endsWith("complexType"))
	        {
			 AxisIterator iterator2 = nichild.iterateAxis(Axis.CHILD);
			         
			 while (iterator2.moveNext()) 
			 {
			 	nichild2 = (NodeInfo) iterator2.current();
					
			    if(nichild2.getDisplayName() != null)
	            {
                   // The complexContent branch reads restriction or extension children, a sequence
                   // placed directly under it, and attribute declarations directly under it.
                   if(nichild2.getDisplayName().endsWith("complexContent"))
                   {
				    AxisIterator iterator3 = nichild2.iterateAxis(Axis.CHILD); 
				         
				    while (iterator3.moveNext()) 
				    {
				 	     nichild3 = (NodeInfo) iterator3.current();
						 
                         if(nichild3.getDisplayName().contains("restriction") || nichild3.getDisplayName().contains("extension"))
                         {	                		
				               // Only an extension sets choice; a restriction leaves it unchanged.
				               if(nichild3.getDisplayName().contains("extension"))
				               {
				            	  concept.setChoice(true);
				               }

				               AxisIterator iterator4 = nichild3.iterateAxis(Axis.ATTRIBUTE);
		                
                               while (iterator4.moveNext()) 
		                       {
		                         NodeInfo nichild4 = (NodeInfo) iterator4.current();
		                	
			                	 // The loop stops at the first attribute containing base, so later
			                	 // ones are ignored.
			                	 if(nichild4.getDisplayName().contains("base"))
			                	 {
		                          concept.setLabel(nichild4.getStringValue());
			                	  break;
			                	 }
		                       }
                		         
                               AxisIterator iterator7 = nichild3.iterateAxis(Axis.CHILD);
			                
			                   while(iterator7.moveNext())
			                   {
			                    NodeInfo nichild7r = (NodeInfo)iterator7.current();
			                			 
			                    // Elements inside the sequence become child concepts carrying
			                    // maxOccurs, minOccurs, ref and name.
			                    if(nichild7r.getDisplayName().contains("sequence"))
			                    {
			                     	AxisIterator iteratorc = nichild7r.iterateAxis(Axis.CHILD);
			                     	
			                     	NodeInfo nichildc = null;
			                                     
		                            while(iteratorc.moveNext())
		                            {
		                              nichildc = (NodeInfo)iteratorc.current();        

		                              if(nichildc.getDisplayName().contains("element"))
		                              {																  
                	                     AxisIterator iterator8 = nichildc.iterateAxis(Axis.ATTRIBUTE);
			                
			                             child = new Concept();
			                
			                             while(iterator8.moveNext())
			                             {
				                          NodeInfo nichild8 = (NodeInfo)iterator8.current();          
			                	
			                	          if(nichild8.getDisplayName().contains("maxOccurs"))
			                	          {
                                              child.setAnnotation(nichild8.getStringValue());
			                	          }
			                	          else if(nichild8.getDisplayName().contains("minOccurs"))
			                	          {
                                              child.setCardinality(nichild8.getStringValue());
			                	          }
			                	          else if(nichild8.getDisplayName().contains("ref"))
			                	          {
                                              child.setSourceUrl(nichild8.getStringValue());
			                	          }
			                	          else if(nichild8.getDisplayName().contains("name"))
			                	          {
                                              child.setName2(nichild8.getStringValue());
			                	          }
			                             }
		          
                                         // Parsed as (ref non-null and non-empty) or name
                                         // non-empty, so a local element with a name but no ref is
                                         // kept here, unlike the other branches that require a
                                         // ref.
                                         if(child.getSourceUrl() != null && !child.getSourceUrl().equals("") || !child.getName2().isEmpty())
		                                    items.add(child);
		                              }
		                            }
			                        iteratorc.close();
                                }
			                    else if(nichild7r.getDisplayName().equalsIgnoreCase("all"))
			                    {
			                        // An all group sets abstractFlag on the tuple concept itself,
			                        // and its elements are kept only when they have a ref.
			                        concept.setAbstractFlag(true);
			                        
			                        AxisIterator iteratorc = nichild7r.iterateAxis(Axis.CHILD);
			                        
		                            while(iteratorc.moveNext())
		                            {
		                              NodeInfo nichildc = (NodeInfo)iteratorc.current();
		                              
		                              if(nichildc.getDisplayName().contains("element"))
		                              {
		                                 AxisIterator iterator8 = nichildc.iterateAxis(Axis.ATTRIBUTE);
		                                 
		                                 child = new Concept();
		                                 
			                             while(iterator8.moveNext())
			                             {
				                          NodeInfo nichild8 = (NodeInfo)iterator8.current();          
			                	
			                	          if(nichild8.getDisplayName().contains("maxOccurs"))
			                	          {
                                              child.setAnnotation(nichild8.getStringValue());
			                	          }
			                	          else if(nichild8.getDisplayName().contains("minOccurs"))
			                	          {
                                              child.setCardinality(nichild8.getStringValue());
			                	          }
			                	          else if(nichild8.getDisplayName().contains("ref"))
			                	          {
                                              child.setSourceUrl(nichild8.getStringValue());
			                	          }
			                             }
			                             
                                         if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
		                                    items.add(child);
		                              }
		                            }
		                            iteratorc.close();
			                    }
                                else if(nichild7r.getDisplayName().contains("attribute") || nichild7r.getDisplayName().contains("anyAttribute"))
                                {
                                	// Marks that an attribute declaration was seen, which prevents
                                	// the final ordered=true default.
                                	flag = true;
                               
                            	    AxisIterator iterator5 = nichild7r.iterateAxis(Axis.ATTRIBUTE);
			                
			                        NodeInfo nichild5 = null;
			                         
                            	    while (iterator5.moveNext()) 
				                    {
				                       nichild5 = (NodeInfo) iterator5.current();                  		
				                		
				                       // Because && binds tighter than ||, tuple is set for a ref
				                       // containing xbrli and also for any attribute whose value
				                       // contains xlink.
				                       if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
				                       {
				                    	concept.setTuple(true);
				                       }
				                       else if(nichild5.getDisplayName().equals("namespace"))
				                       {
				                    	concept.setComment(nichild5.getStringValue());
				                       }
				                       else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
				                       {
				                    	   
				                       }
				                       else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
									   {
				                    	   // An attribute typed ID, ID with the xsd: or xs:
				                    	   // prefix, clears ordered; it can be set again by a
				                    	   // later attribute.
				                    	   concept.setOrdered(false);
						   			   }
				                       else if(nichild5.getDisplayName().equals("use"))
				                       {
				                    	   if(!(nichild5.getStringValue().equals("optional") ||
				                    			   nichild5.getStringValue().equals("required")))
				                    	   {
				                    		   // Only use="prohibited" acts, setting nillable and
				                    		   // ordered; optional, required and other values
				                    		   // change nothing.
				                    		   if(nichild5.getStringValue().equals("prohibited"))
				                    		   {
				                    			   concept.setNillable(true);
				                    			   concept.setOrdered(true);
				                    		   }
				                    	   }
				                       }
				                       else
				                       {
                                           // Any other attribute name, such as fixed, sets both
                                           // ordered and substitutable.
                                           concept.setOrdered(true);
                                           concept.setSubstitutable(true);
				                       }
			                        }
				                }           
		                       }
                               iterator7.close();
                         }
                         else if(nichild3.getDisplayName() != null && nichild3.getDisplayName().contains("sequence"))
                         {
                            AxisIterator iterator5 = nichild3.iterateAxis(Axis.CHILD);
                            
                            while (iterator5.moveNext())
                            {
                               child = new Concept();
                               
                               NodeInfo nichild5 = (NodeInfo) iterator5.current();
                               
                               AxisIterator iterator6 = nichild5.iterateAxis(Axis.ATTRIBUTE);
                               
                               while(iterator6.moveNext())
                               {
                                  NodeInfo nichild6 = (NodeInfo) iterator6.current();
                                  if(nichild6.getDisplayName().contains("maxOccurs"))
                                  {
                                      child.setAnnotation(nichild6.getStringValue());
                                  }
                                  else if(nichild6.getDisplayName().contains("minOccurs"))
                                  {
                                      child.setCardinality(nichild6.getStringValue());
                                  }
                                  else if(nichild6.getDisplayName().contains("ref"))
                                  {
                                      child.setSourceUrl(nichild6.getStringValue());
                                  }
                               }
                               // Children without a ref, including local elements that only have a
                               // name, are dropped here.
                               if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
                                   items.add(child);
                            }
                         }
                         else if(nichild3.getDisplayName().contains("attribute") || nichild3.getDisplayName().contains("anyAttribute"))
                         {
                            flag = true;
                            
                            AxisIterator iterator5 = nichild3.iterateAxis(Axis.ATTRIBUTE);
                            
                            while (iterator5.moveNext()) 
                            {
                               NodeInfo nichild5 = (NodeInfo) iterator5.current();
                               
                               if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
                               {
                            	concept.setTuple(true);
                               }
                               else if(nichild5.getDisplayName().equals("namespace"))
                               {
                            	concept.setComment(nichild5.getStringValue());
                               }
                               else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id")
                            		   || nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID")))
                               {
                            	   
                               }
                               else if(nichild5.getDisplayName().equals("use"))
                               {
                            	   if(!(nichild5.getStringValue().equals("optional") ||
                            			   nichild5.getStringValue().equals("required")))
                            	   {
                            		   if(nichild5.getStringValue().equals("prohibited"))
                            		   {
                            			   concept.setNillable(true);
                            			   concept.setOrdered(true);
                            		   }
                            	   }
                               }
                               else
                               {
                                   concept.setOrdered(true);
                                   concept.setSubstitutable(true);
                               }
                            }
                         }
				    }
                   }
                   else if (nichild2.getDisplayName().contains("sequence")) 
                   {
                      AxisIterator iterator3 = nichild2.iterateAxis(Axis.CHILD);
                      
                      child = new Concept();
                      
                      while (iterator3.moveNext()) 
                      {
                         NodeInfo nichild9 = (NodeInfo) iterator3.current();
                         
                         child = new Concept();
                         
                         AxisIterator iterator9 = nichild9.iterateAxis(Axis.ATTRIBUTE);
                         
                         while(iterator9.moveNext())
                         {
                            NodeInfo nichild10 = (NodeInfo) iterator9.current();
                            
                            if(nichild10.getDisplayName().contains("maxOccurs"))
                            {
                                child.setAnnotation(nichild10.getStringValue());
                            }
                            else if(nichild10.getDisplayName().contains("minOccurs"))
                            {
                                child.setCardinality(nichild10.getStringValue());
                            }
                            else if(nichild10.getDisplayName().contains("ref"))
                            {
                                child.setSourceUrl(nichild10.getStringValue());
                            }
                         }
                         if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
                             items.add(child);
                      }
                   }
                   else if(!(nichild2.getDisplayName().contains("attribute") || nichild2.getDisplayName().contains("anyAttribute")))
                   {
                      AxisIterator iterator3 = nichild2.iterateAxis(Axis.CHILD);
                      
                      while (iterator3.moveNext()) 
                      {
                         nichild3 = (NodeInfo) iterator3.current();
                         
                         // nichild3 is the current child, so the null test only guards the display
                         // name lookup.
                         if(nichild3 != null && nichild3.getDisplayName().contains("sequence"))
                         {
                            AxisIterator iterator5 = nichild3.iterateAxis(Axis.CHILD);
                            
                            while (iterator5.moveNext()) 
                            {
                               child = new Concept();
                               NodeInfo nichild5 = (NodeInfo) iterator5.current();
                               
                               AxisIterator iterator6 = nichild5.iterateAxis(Axis.ATTRIBUTE);
                               
                               while(iterator6.moveNext())
                               {
                                  NodeInfo nichild6 = (NodeInfo) iterator6.current();
                                  if(nichild6.getDisplayName().contains("maxOccurs"))
                                  {
                                      child.setAnnotation(nichild6.getStringValue());
                                  }
                                  else if(nichild6.getDisplayName().contains("minOccurs"))
                                  {
                                      child.setCardinality(nichild6.getStringValue());
                                  }
                                  else if(nichild6.getDisplayName().contains("ref"))
                                  {
                                      child.setSourceUrl(nichild6.getStringValue());
                                  }
                               }
                               if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
                                   items.add(child);
                            }
                         }
                         else if(nichild3.getDisplayName().contains("attribute") || nichild3.getDisplayName().contains("anyAttribute"))
                         {
                            flag = true;
                            
                            AxisIterator iterator5 = nichild3.iterateAxis(Axis.ATTRIBUTE);
                            
                            while (iterator5.moveNext()) 
                            {
                               NodeInfo nichild5 = (NodeInfo) iterator5.current();
                               
                               if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
                               {
                            	concept.setTuple(true);
                               }
                               else if(nichild5.getDisplayName().equals("namespace"))
                               {
                            	concept.setComment(nichild5.getStringValue());
                               }
                               else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
                               {
                            	   
                               }
                               else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
                               {
                            	   concept.setOrdered(false);
                               }
                               else if(nichild5.getDisplayName().equals("use"))
                               {
                            	   if(!(nichild5.getStringValue().equals("optional") ||
                            			   nichild5.getStringValue().equals("required")))
                            	   {
                            		   if(nichild5.getStringValue().equals("prohibited"))
                            		   {
                            			   concept.setNillable(true);
                            			   concept.setOrdered(true);
                            		   }
                            	   }
                               }
                               else
                               {
                                   concept.setOrdered(true);
                                   concept.setSubstitutable(true);
                               }
                            }
                         }
                      }
                   }
                   else
                   {
                      flag = true;
                      
                      AxisIterator iterator5 = nichild2.iterateAxis(Axis.ATTRIBUTE);
                      
                      while (iterator5.moveNext()) 
                      {
                         NodeInfo nichild5 = (NodeInfo) iterator5.current();
                         
                         if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
                         {
                        	concept.setTuple(true);
                         }
                         else if(nichild5.getDisplayName().equals("namespace"))
                         {
                        	concept.setComment(nichild5.getStringValue());
                         }
                         else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
                         {
                        	 
                         }
                         else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
                         {
                        	 concept.setOrdered(false);
                         }
                         else if(nichild5.getDisplayName().equals("use"))
                         {
                        	 if(!(nichild5.getStringValue().equals("optional") ||
                        			 nichild5.getStringValue().equals("required")))
                        	 {
                        		 if(nichild5.getStringValue().equals("prohibited"))
                        		 {
                        			 concept.setNillable(true);
                        			 concept.setOrdered(true);
                        		 }
                        	 }
                         }
                         else
                         {
                             concept.setOrdered(true);
                             concept.setSubstitutable(true);
                         }
                      }
                   }
	            }
			 }
	        }
		}
	    // A tuple type with no attribute declarations at any of the levels read ends up ordered.
	    if(!flag)
	    	concept.setOrdered(true);

	    logger.log(Level.INFO,"Exiting readSequence method of SchemaModel");
	    	
	    return items;
	} 
    
    private void setSequenceElement(NodeInfo nodeInfo,List items,Concept concept) {
    	
    	logger.log(Level.INFO,"Entering setSequenceElement method of SchemaModel");
        
    	NodeInfo nichild = null;
    	
    	Concept child = null;
    	
    	Boolean flag = false;
    	
		AxisIterator iterator1 = nodeInfo.iterateAxis(Axis.CHILD);
		        		
		while (iterator1.moveNext()) 
		{
			nichild = (NodeInfo) iterator1.current();

		    if(nichild.getDisplayName().contains("sequence"))
            {
			 AxisIterator iterator2 = nichild.iterateAxis(Axis.CHILD);
			         
			 while (iterator2.moveNext()) 
			 {
			 	NodeInfo nichild2 = (NodeInfo) iterator2.current();
					
				if(nichild2.getDisplayName().contains("element"))
				{
					 AxisIterator iterator3 = nichild2.iterateAxis(Axis.ATTRIBUTE);
					                     
		             child = new Concept();
			         
					 while(iterator3.moveNext())
				     {
				      NodeInfo nichild3 = (NodeInfo)iterator3.current();          
			                	
				      if(nichild3.getDisplayName().contains("maxOccurs"))
				      {
                        child.setAnnotation(nichild3.getStringValue());
				      }
				      else if(nichild3.getDisplayName().contains("minOccurs"))
				      {
                        child.setCardinality(nichild3.getStringValue());
				      }
				      else if(nichild3.getDisplayName().contains("ref"))
				      {
                        child.setSourceUrl(nichild3.getStringValue());
				      }
				     }
                    if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
				        items.add(child);
				    }
			     }
			    iterator2.close();
			}
			else if(nichild.getDisplayName().equalsIgnoreCase("all"))
		    {
					
				 concept.setAbstractFlag(true);
					 
			     AxisIterator iterator5 = nichild.iterateAxis(Axis.CHILD);
				    
				 while (iterator5.moveNext()) 
				 {
				  NodeInfo nichild5 = (NodeInfo) iterator5.current();
								
				  if(nichild5.getDisplayName().contains("element" ))
		          {
				   AxisIterator iterator6 = nichild5.iterateAxis(Axis.ATTRIBUTE);
				                
					child = new Concept();
					             
					while (iterator6.moveNext()) 
					{
					 NodeInfo nichild6 = (NodeInfo) iterator6.current();
					                        
					 if(nichild6.getDisplayName().contains("maxOccurs"))
		             {
                       child.setAnnotation(nichild6.getStringValue());
		             }
					 else if(nichild6.getDisplayName().contains("minOccurs"))
		             {
                       child.setCardinality(nichild6.getStringValue());
		             }
					 else if(nichild6.getDisplayName().contains("ref"))
		             {
                       child.setSourceUrl(nichild6.getStringValue());
		             }
					}
					if(child.getSourceUrl() != null && !child.getSourceUrl().equals(""))
					 items.add(child);
				 }
								
			   }
               iterator5.close();
            }
		     else if(nichild.getDisplayName().contains("attribute") || nichild.getDisplayName().contains("anyAttribute"))
             {
		          flag = true;
					AxisIterator iterator5 = nichild.iterateAxis(Axis.ATTRIBUTE);
		                
		             NodeInfo nichild5 = null; 
		             
			        while (iterator5.moveNext()) 
				    {
				       nichild5 = (NodeInfo) iterator5.current();
				                		
				       if(nichild5.getDisplayName().equals("ref") && nichild5.getStringValue().contains("xbrli") || nichild5.getStringValue().contains("xlink"))
					   {
				          concept.setTuple(true);
					   }
				       else if(nichild5.getDisplayName().equals("namespace"))
				       {
				    	concept.setComment(nichild5.getStringValue());
				       }
				       else if(nichild5.getDisplayName().equals("name") && nichild5.getStringValue().equals("id"))
				       {
				   		   
				       }
				       else if (nichild5.getDisplayName().equals("type") && (nichild5.getStringValue().equals("ID") || nichild5.getStringValue().equals("xsd:ID") || nichild5.getStringValue().equals("xs:ID"))) 
						{

				        }
				       else if(nichild5.getDisplayName().equals("use"))
				       {
				    	   if(!(nichild5.getStringValue().equals("optional") ||
				    			   nichild5.getStringValue().equals("required")))
				    	   {
				    		   if(nichild5.getStringValue().equals("prohibited"))
				    		   {
				    			   concept.setNillable(true);
				    			   concept.setOrdered(true);
				    		   }
				       }
				       }
				       else
				       {

                           concept.setOrdered(true);
                           concept.setSubstitutable(true);
				       }
                  }
		        }
		    }
		    
		    iterator1.close();
		    
		    logger.log(Level.INFO,"Exiting setSequenceElement method of SchemaModel");
        
   }
    
    
    /**
     * Builds one UnitInfo per top-level attribute declaration, with the declaration's line number
     * as precision, its display name as unit id, the name attribute as unit type and the type
     * attribute as measure. A query error is printed and the list collected so far is returned.
     */
    private List readAttributeData(Report report) {
    	
    	List list = new ArrayList();
    	
	     try  
	     {

	         // The xsd: tree is matched with xsd: and xs: attribute prefixes, the xs: tree only
	         // with xs:, and the unprefixed tree only with unprefixed attribute.
	         XQResultSequence xqreselem = this.queryExpression.executeQuery("let $x := /xsd:schema/xsd:attribute | " +
	         		"/xsd:schema/xs:attribute | " +
	         		"/schema/attribute | " +
	         		"/xs:schema/xs:attribute " +
	         		"return $x");
	         
	         SaxonXQItem node = null;
	         
	         NodeInfo nchild = null;
	         
	         UnitInfo unitinfo = null;
	         
	         while(xqreselem.next())
	         {
	             // Added for every result item, so a non-node item still contributes an empty
	             // UnitInfo.
	             unitinfo = new UnitInfo();

	             node = (SaxonXQItem)xqreselem.getItem();
	                
	             if (node.getSaxonItem() instanceof NodeInfo) 
	             {
	                 nchild =  (NodeInfo) node.getSaxonItem();

	                 // The line number of the declaration is stored in precision.
	                 unitinfo.setPrecision(nchild.getLineNumber());

	                 // The declaration's own display name, such as xs:attribute, is recorded as
	                 // the unit id.
	                 unitinfo.setUnitId(nchild.getDisplayName());
                     
	            	 AxisIterator iterator = nchild.iterateAxis(Axis.ATTRIBUTE);
	            	
	                 while (iterator.moveNext()) 
	 			 {
	 				NodeInfo nichild2 = (NodeInfo) iterator.current();
						                		    				 		                       
	 				// Exact name tests, so prefixed attributes such as xs:name are ignored; with
	 				// several matches the last one wins.
	 				if (nichild2.getDisplayName().equals("name")) 
	 				{
                       unitinfo.setUnitType(nichild2.getStringValue());
	 				} 
	 			   	else if(nichild2.getDisplayName().equals("type")) 
	 			   	{
                       unitinfo.setMeasure(nichild2.getStringValue());
	 				}
	              }
	             }
	             list.add(unitinfo);
	            }
	         // Returns from inside the try on success; the return after the catch only runs when a
	         // query error interrupted the loop.
	         return list;
	     } 
	     catch (XQException e) 
	     {
	    	 e.printStackTrace();
	     }

	  	return list;
	  }
    
}
