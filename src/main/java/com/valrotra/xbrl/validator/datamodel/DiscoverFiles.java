/*
 * Finds and loads every document reachable from one XBRL instance or schema into a LocalDAO, using
 * XQuery over Saxon to read the reference elements. load and loadIXBRL create a fresh LocalDAO,
 * register FRIS and FRTA error maps, classify the root element, and then walk schemaRefs,
 * linkbaseRefs, imports and includes. Paths are resolved through lookForFile, which answers
 * "path|base" or "NULL", so each step passes a base folder or URL on to the next. The loadedFiles
 * set and the arrays in the current localDao carry the shared state between the private loaders,
 * while SharedDAO caches parsed documents across runs. A second group of methods records found
 * paths by type in docsByType for printing.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryFunctions;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.Namespace;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.xmlreader.FileDownloader;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;
import javax.xml.xquery.XQSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class DiscoverFiles {
	/**
	 * one logger for both the static helpers and the instance methods, so entry and exit messages
	 * from every path go to the same category.
	 */
	private static Logger logger=Logger.getLogger(DiscoverFiles.class);
	/**
	 * replaced at the start of every load or loadIXBRL call; each private loader writes into it,
	 * so they can only run after one of those methods has set it.
	 */
	private LocalDAO localDao=null;
	
	/**
	 * lowercased, normalized paths of documents already added during the current load; the import
	 * and include loaders check it to avoid parsing a document twice or looping on circular
	 * references, and load empties it before returning.
	 */
	private Set loadedFiles=new HashSet();
	/**
	 * builds the Report and LinkbaseDocument models that are added to localDao.
	 */
	private PrepareDataModel dataModel=null;
	/**
	 * maps a type label such as "XSD", "Imports", "ImportsLinkbases", "StandardTaxonomies" or a
	 * linkbase kind to an ArrayList of path strings; an entry ending in " File Not Found" marks a
	 * reference that could not be resolved.
	 */
	private HashMap docsByType=null;
	/**
	 * per-instance cache of parsed XQItems keyed by normalized path, filled alongside the
	 * SharedDAO cache when a document is parsed for the first time.
	 */
	private Hashtable xqueryItems=null;
	
	/**
	 * expression is reused by several methods, each binding its own document before running a
	 * query, so queries must not overlap on one instance.
	 */
	private SaxonXQConnection connection=null;
	private SaxonXQExpression expression=null;
	/**
	 * error-type maps registered on the current LocalDAO by load; each holds per-file entries
	 * created through ErrorModel.addFile.
	 */
	private HashMap frisMap;
	private HashMap frtaMap;
	
	
	/**
	 * returns the FRTA map registered by the most recent load or loadIXBRL call, or null before
	 * either has run.
	 */
	public HashMap getFrtaMap() {
	return frtaMap;
	}

	public void setFrtaMap(HashMap frtaMap) {
		this.frtaMap = frtaMap;
	}

	/**
	 * the data model builder is created before the connection so it exists even if opening the
	 * connection fails.
	 */
	public DiscoverFiles(){
		dataModel=new PrepareDataModel();		
		initConnection();
	}
	
	private void initConnection(){
		try{
			// both maps are created before the connection is requested, so they exist even when
			// getConnection throws and the failure is only printed, leaving connection and
			// expression null.
			xqueryItems=new Hashtable();
			docsByType=new HashMap();			
			connection=(SaxonXQConnection)XQueryConnection.getConnection();	
			expression = (SaxonXQExpression)connection.createExpression();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * delegates to the static PrepareDataModel.readSharedData, so the shared data it reads is not
	 * tied to this instance.
	 */
	public void loadSharedData() throws SAXException,IOException,ParserConfigurationException{
		logger.log(Level.INFO, "Entering loadSharedData method, of DiscoverFiles");
		PrepareDataModel.readSharedData();		
		logger.log(Level.INFO, "Exiting loadSharedData method, of DiscoverFiles");
	}
	
	/**
	 * loads a fixed list of shared reference files from the application folder; each file has its
	 * own try block so one missing or broken file is logged and the rest still load.
	 */
	private void loadXquerySharedData(){
		logger.log(Level.INFO, "Entering XqueryloadSharedData method, of DiscoverFiles");
		
		 // every file here is recorded under the "StandardTaxonomies" key by loadSharedFile,
		 // whatever its content.
		 String filesArr[]={"langValueList.xml","type.xml","currencyCodes.xml","StandardTaxonomies.xml","edgartaxonomies.xml"};
		
		for(int i=0;i<filesArr.length;i++){
			try{
			loadSharedFile(filesArr[i]);
			}catch (Exception e) {
				logger.log(Level.ERROR, "Error in XqueryloadSharedData method of DiscoverFiles:",e);
			}
		}
		logger.log(Level.INFO, "Exiting XqueryloadSharedData method, of DiscoverFiles");
	}
	
	/**
	 * same lookup and caching as loadSharedFile, but the resolved path is listed under the
	 * caller's type key instead of a fixed one.
	 */
	private void loadMcaData(String docName,String type){
		logger.log(Level.INFO, "Entering readMCAData method, of DiscoverFiles");
		String absDocPath=PathUtils.findFile(docName, SharedDAO.getAPPPATH());		
		absDocPath.replace('\\', '/');
		XQItem xqItem=null;
		try{
			// a document already parsed in this process is taken from SharedDAO; only a new parse
			// is also stored in this instance's xqueryItems, so xqueryItems can miss documents
			// that SharedDAO holds.
			if(SharedDAO.getSharedHashXquery().containsKey(PathUtils.normalizePath(absDocPath))){
				xqItem=(XQItem)SharedDAO.getSharedHashXquery().get(PathUtils.normalizePath(absDocPath));
			}
			else{
				xqItem=getXQItem(absDocPath);
				SharedDAO.getSharedHashXquery().put(PathUtils.normalizePath(absDocPath), xqItem);
				xqueryItems.put(PathUtils.normalizePath(absDocPath), xqItem);
			}
			ArrayList temp=new ArrayList();			
			temp.add(PathUtils.normalizePath(absDocPath));
			// the first path for a type creates its list and later ones append to it, so a type
			// always maps to one growing list.
			if(docsByType.get(type)==null){
				docsByType.put(type, temp);
			}
			else{
				((ArrayList)docsByType.get(type)).addAll(temp);
			}
		}
		catch (Exception e) {
			logger.log(Level.ERROR, "Error in readMCAData method of DiscoverFiles:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting readMCAData method, of DiscoverFiles");
	}
	
	/**
	 * finds docName under the application folder, parses it once into SharedDAO's XQuery cache and
	 * lists its normalized path under "StandardTaxonomies"; any failure is logged and the path is
	 * not listed.
	 */
	private void loadSharedFile(String docName){
		logger.log(Level.INFO, "Entering readSharedData method, of DiscoverFiles");
		String absDocPath=PathUtils.findFile(docName, SharedDAO.getAPPPATH());		
		absDocPath.replace('\\', '/');
		XQItem xqItem=null;
		try{
			if(SharedDAO.getSharedHashXquery().containsKey(PathUtils.normalizePath(absDocPath))){
				xqItem=(XQItem)SharedDAO.getSharedHashXquery().get(PathUtils.normalizePath(absDocPath));
			}
			else{
				xqItem=getXQItem(absDocPath);
				SharedDAO.getSharedHashXquery().put(PathUtils.normalizePath(absDocPath), xqItem);
				xqueryItems.put(PathUtils.normalizePath(absDocPath), xqItem);
			}
			ArrayList temp=new ArrayList();			
			temp.add(PathUtils.normalizePath(absDocPath));
			if(docsByType.get("StandardTaxonomies")==null){
				docsByType.put("StandardTaxonomies", temp);
			}
			else{
				((ArrayList)docsByType.get("StandardTaxonomies")).addAll(temp);
			}
		}
		catch (Exception e) {
			logger.log(Level.ERROR, "Error in readSharedData method of DiscoverFiles:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting readSharedData method, of DiscoverFiles");
	}
	
	
	
	/**
	 * prints each type label followed by its numbered paths and a total; entries marked "File Not
	 * Found" are printed but not counted, so a list ["a.xsd", "b.xsd File Not Found"] shows two
	 * rows and adds one to the total.
	 */
	private void displayLoadedDocs(){
		logger.log(Level.INFO, "Entering dispLoadedDocs method, of DiscoverFiles");
		int totalDocs=0;
		ArrayList temp=null;
		for(Object key:docsByType.keySet()){
			temp=(ArrayList)docsByType.get(key);
			System.out.println(key+ "   "+"Path");
			System.out.println("--------------------");
			for(int i=0;i<temp.size();i++){
				System.out.println(((i+1)+"  "+(String)temp.get(i)));
				if(!((String)temp.get(i)).contains("File Not Found"))
					totalDocs=totalDocs+1;
			}
			System.out.println("--------------------");
		}
		System.out.println("Total Docs : "+totalDocs);		
		logger.log(Level.INFO, "Exiting dispLoadedDocs method, of DiscoverFiles");
	}
	
	/**
	 * classifies a document by the qualified name of its root element; a null root throws
	 * NullPointerException at the first endsWith call.
	 */
	public static String checkFileType(String root) throws SAXException,IOException,ParserConfigurationException{
		logger.log(Level.INFO, "Entering checkFileType method, of DiscoverFiles");
		String fileType=null;
		// any prefix ending in ":xbrl" counts, so "xbrli:xbrl" and "x:xbrl" both give "instance".
		if(root.endsWith(":xbrl")||root.equals("xbrl")){
			fileType="instance";
		}
		else if(root.equals("xsd:schema")||root.equals("xs:schema")||root.equals("schema")){
			fileType="xsd";
		}
		else {
			fileType="link";
		}
		logger.log(Level.INFO, "Exiting checkFileType method, of DiscoverFiles");
		return fileType;
	}
	
	//reads the schemaRef elements of an instance together with their attributes
	private List getSchemaList(String xbrlUrl){
		// parses the file again rather than using a cached item, and returns whatever was
		// collected before an XQException, which may be an empty list.
		logger.log(Level.INFO, "Entering getSchemaList method, of DiscoverFiles");
		List schemaRef=new ArrayList();
		try {
			XQItem xqItem=getXQItem(xbrlUrl);
			// the default element namespace is set before the expression is created from the
			// connection, so the unprefixed schemaRef step in the query below is read in the
			// instance namespace.
			XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "http://www.xbrl.org/2003/instance");
			expression=(SaxonXQExpression)connection.createExpression();
			
			expression.bindItem(XQConstants.CONTEXT_ITEM, xqItem);			
			// the union covers both the link-prefixed and the unprefixed form of schemaRef under
			// the root.
			XQResultSequence result = expression.executeQuery("let $x := /xbrli:xbrl/link:schemaRef | /xbrli:xbrl/schemaRef return $x");
			SaxonXQItem node=null;
			NodeInfo temp=null;
			ArcroleRef schemaR=null;
			while (result.next()){
				schemaR=new ArcroleRef();
				node = (SaxonXQItem)result.getItem();
				if (node.getSaxonItem() instanceof NodeInfo) {
					temp = (NodeInfo)node.getSaxonItem();
					AxisIterator atts = temp.iterateAxis(Axis.ATTRIBUTE);						
					while (atts.moveNext()) {
						NodeInfo attr = (NodeInfo) atts.current();
						// matching is by substring and the first branch wins, so an
						// "xlink:arcrole" attribute lands in the role branch, and the attribute
						// name itself is kept as the title.
						if(attr.getDisplayName().contains("role")){
							schemaR.setTitle(attr.getDisplayName());
							schemaR.setRole(attr.getStringValue());
						}
						else if(attr.getDisplayName().contains("type")){
							schemaR.setType(attr.getStringValue());
						}
						else if(attr.getDisplayName().contains("href")){																
							schemaR.setHref(attr.getStringValue());						
						}
						else if(attr.getDisplayName().contains("base")){								
							// an attribute whose name contains "base" fills arcroleURI;
							// loadPreSchema later prefixes that value to the href.
							schemaR.setArcroleURI(attr.getStringValue());								
						}
					}
					atts.close();
					// records the source line of the schemaRef element on the reference.
					schemaR.setLine(temp.getLineNumber());
				}
				// one ArcroleRef is added for every result item; an item that is not a node gives
				// a reference with no attributes set.
				schemaRef.add(schemaR);
			}
			result.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in getSchemaList method of DiscoverFiles:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting getSchemaList method, of DiscoverFiles");
		return schemaRef;
	}
	
	/**
	 * writes the object with Java serialization to the given name plus ".scr"; any failure is
	 * logged and swallowed, so callers get no signal.
	 */
	private static void serializeHypercube(String file, Object hyperCubeObj) {
		logger.log(Level.INFO, "Entering SerializeHypercube method,which takes name and hyper cube object as parameter, of SerializeObj");
	    try {
	      FileOutputStream fileOut = new FileOutputStream(file + ".scr");
	      ObjectOutputStream out = new ObjectOutputStream(fileOut);
	      out.writeObject(hyperCubeObj);
	      out.close();
	    } catch (Exception ex) {
	      logger.log(Level.ERROR, "Error in SerializeHypercube method of SerializeObj:",ex);
	      ex.printStackTrace();
	    }
	    logger.log(Level.INFO, "Exiting SerializeHypercube method of SerializeObj");
	  }
	  
	
	/**
	 * reads one serialized object from the exact path given, with no ".scr" added, and casts it to
	 * LocalDAO; any failure, including a wrong type, is logged and gives null.
	 */
	public static LocalDAO deserializeHypercube(String file) {
		logger.log(Level.INFO, "Entering DeSerializeHypercube method,which takes name as a parameter, of SerializeObj");
	    try {
	      FileInputStream fileIn = new FileInputStream(file);
	      ObjectInputStream in = new ObjectInputStream(fileIn);
	      return (LocalDAO)in.readObject();
	    } catch (Exception ex) {
	      logger.log(Level.ERROR, "Error in DeSerializeHypercube method of SerializeObj:",ex);
	      ex.printStackTrace();
	      logger.log(Level.INFO, "Exiting DeSerializeHypercube method of SerializeObj");
	      return null;
	    }
	  }
	/**
	 * same steps as load: a fresh LocalDAO, error maps, root classification, then discovery of
	 * schemas, linkbases, imports and includes before the main model is built.
	 */
	public LocalDAO loadIXBRL(String xbrlURL)
	{	logger.log(Level.INFO, "Entering loadiXBRL method, of DiscoverFiles");
	    localDao=new LocalDAO();
		setPath(xbrlURL,localDao);
		
		// both error-type maps are registered on the new LocalDAO before parsing so problems found
		// while reading the entry file can be filed under this run.
		frisMap= ErrorModel.addErrorType("FRIS",localDao.getErrorDetail());
		frtaMap=ErrorModel.addErrorType("FRTA",localDao.getErrorDetail());
		String ffileName;

		// the error key is the text after the last '/'; for "C:/in/a.xml" that is "a.xml", while a
		// path using only backslashes keeps its whole text.
		if(xbrlURL.contains("/")){
			ffileName=xbrlURL.substring(xbrlURL.lastIndexOf("/")+1);
		}else{
			ffileName=xbrlURL;
		}
		final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ffileName), frisMap);
		final TreeMap q = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ffileName), frtaMap);
		// the FRIS file map is passed to the parse so problems in the entry document are reported
		// under the FRIS entry of this file.
		XQItem xqItem=XQueryFunctions.getXQItem(xbrlURL,p);

		try {
			String fileType="";
		
			String root=XQueryFunctions.getRoot(xqItem);
		    fileType=checkFileType(root);
		    // for an instance the order matters: schemas named by schemaRefs first, then linkbases
		    // from those schemas, then the import and include closure, and the instance model
		    // last, once localDao holds the discovered documents.
		    if(fileType.equals("instance")){
		    	ArrayList tmp=new ArrayList();			
		    	tmp.add(PathUtils.normalizePath(xbrlURL));
		    	// the instance itself is marked loaded so a later reference back to it is skipped
		    	// by the import and include loaders.
		    	loadedFiles.add(PathUtils.normalizePath(xbrlURL).toLowerCase());
		    	List schemaRefs=getSchemaList(xbrlURL);
				loadPreSchema(schemaRefs,xbrlURL);
				loadLinkbase();
				
				loadImport();
				loadInclude();				
				localDao.setInstanceDocument(dataModel.prepareTaxonomyModelFromItem(xqItem, xbrlURL, localDao));
				// the schemaRefs are kept as the instance's sections, which is where loadSchema
				// reads them from.
				localDao.getInstanceDocument().getSections().addAll(schemaRefs);		
				}
			else if(fileType.equals("xsd")){
				ArrayList tmp=new ArrayList();			
		    	tmp.add(PathUtils.normalizePath(xbrlURL));	    	
		    	loadedFiles.add(PathUtils.normalizePath(xbrlURL).toLowerCase());
		    	// the entry schema is added before loadLinkbase and loadImport run, since both
		    	// walk localDao's schema list to find further documents.
		    	localDao.getArrSchemaDocument().add(dataModel.prepareXbrlModelFromItem(xqItem,xbrlURL,localDao));
							
				loadLinkbase();
				
				loadImport();
				loadInclude();
			}
			
			else {
				System.out.println("Please input either instance/schema file.");	
				
				final String ff = "frta_4.2.2";
				ErrorModel.addErrorCode(ff, q,"");
				}
		
			} catch (Exception e) {
				logger.log(Level.ERROR, "Error in loadiXBRL method of DiscoverFiles:",e);
			e.printStackTrace();
		}
		// loadedFiles is emptied so the next call on this object starts fresh; the returned
		// LocalDAO keeps everything found.
		loadedFiles.clear();		
		logger.log(Level.INFO, "Exiting loadiXBRL method, of DiscoverFiles");
		return localDao;	
	}
	/**
	 * identical to loadIXBRL apart from the log messages; both fill and return a new LocalDAO
	 * built from the document at xbrlURL.
	 */
	public LocalDAO load(String xbrlURL)
	{
		logger.log(Level.INFO, "Entering load method, of DiscoverFiles");
		localDao=new LocalDAO();
		setPath(xbrlURL,localDao);		
		frisMap= ErrorModel.addErrorType("FRIS",localDao.getErrorDetail());
		frtaMap=ErrorModel.addErrorType("FRTA",localDao.getErrorDetail());
		
		String ffileName;
		
		
		if(xbrlURL.contains("/")){
			ffileName=xbrlURL.substring(xbrlURL.lastIndexOf("/")+1);
		}else{
			ffileName=xbrlURL;
		}
		final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ffileName), frisMap);
		final TreeMap q = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ffileName), frtaMap);
		
		
		XQItem xqItem=XQueryFunctions.getXQItem(xbrlURL,p);
		try {
			String fileType="";
		
			String root=XQueryFunctions.getRoot(xqItem);
		    fileType=checkFileType(root);
		    if(fileType.equals("instance")){
		    	ArrayList tmp=new ArrayList();			
		    	tmp.add(PathUtils.normalizePath(xbrlURL));
		    	loadedFiles.add(PathUtils.normalizePath(xbrlURL).toLowerCase());
		    	List schemaRefs=getSchemaList(xbrlURL);
				loadPreSchema(schemaRefs,xbrlURL);
				loadLinkbase();
				loadImport();
				loadInclude();				
				localDao.setInstanceDocument(dataModel.prepareTaxonomyModelFromItem(xqItem, xbrlURL, localDao));
				localDao.getInstanceDocument().getSections().addAll(schemaRefs);		
				}
			else if(fileType.equals("xsd")){
				ArrayList tmp=new ArrayList();			
		    	tmp.add(PathUtils.normalizePath(xbrlURL));	    	
		    	loadedFiles.add(PathUtils.normalizePath(xbrlURL).toLowerCase());
		    	localDao.getArrSchemaDocument().add(dataModel.prepareXbrlModelFromItem(xqItem,xbrlURL,localDao));
							
				loadLinkbase();
				
				loadImport();
				loadInclude();
			}
			else {
				System.out.println("Please input either instance/schema file.");	
				
				final String ff = "frta_4.2.2";
				ErrorModel.addErrorCode(ff, q,"");
				}
		
			} catch (Exception e) {
			logger.log(Level.ERROR, "Error in load method of DiscoverFiles:",e);
			e.printStackTrace();
		}
		loadedFiles.clear();		
		logger.log(Level.INFO, "Exiting load method, of DiscoverFiles");
		return localDao;
	}
	
	/**
	 * opens the path through XmlLoader and parses it into an XQItem over the shared connection; on
	 * an XQException or IOException it logs and returns null.
	 */
	private  static XQItem getXQItem(String xbrlurl){
		logger.log(Level.INFO, "Entering getXQItem method, of DiscoverFiles");
		 XQItem xqItem=null;  
		 InputStreamReader inreader=null;		   
			try {
				 inreader=XmlLoader.openInputStreamReader(xbrlurl);		 			 			 			 
				 xqItem=((SaxonXQConnection)XQueryConnection.getConnection()).createItemFromDocument(inreader,null,null);
				 inreader.close();
				 
			} catch (XQException e) {
				logger.log(Level.ERROR, "Error in getXQItem method of DiscoverFiles:",e);
				e.printStackTrace();
			} 
			catch (IOException e) {
				logger.log(Level.ERROR, "Error in getXQItem method of DiscoverFiles:",e);
				e.printStackTrace();
			}
		logger.log(Level.INFO, "Exiting getXQItem method, of DiscoverFiles");
		return xqItem;
	}
	
	
	
	//returns the resolved path and its base directory separated by '|', or "NULL" when the file is not found
	public static String lookForFile(String file,String genericPath){
		// a path that already exists on disk is returned as its absolute path alone, without the
		// "|base" part, so callers splitting on '|' get a single element.
		logger.log(Level.INFO, "Entering lookForFile method, of DiscoverFiles");
		String absDocPath=null;
		String fileName;
		String fileBasePath=genericPath;
				
		File pathCheck=new File(file);
		
		if(pathCheck.exists()){
			return (pathCheck.getAbsolutePath());
		}
		else{
			// the bare file name is what PathUtils.findFile searches for below; any folder part of
			// file is moved into the base instead.
			if(file.contains("/")){
				fileName=file.substring(file.lastIndexOf("/")+1);	
			}
			else if(file.contains("\\")){	
				fileName=file.substring(file.lastIndexOf("\\")+1);	
			}
			else{
				fileName=file;
			}
			// a relative path climbing with "../" has its base rebuilt by getAbsolutePath, which
			// drops one folder for each "../" from the base.
			if(file.contains("../")){
				fileBasePath=getAbsolutePath(file,fileBasePath);			
			}
			else if(!file.contains("http") && file.contains("/")){
				if(file.startsWith("./") || file.startsWith("/")){					
					file=file.substring(file.indexOf("/")+1);				
				}
				// a base that uses backslashes keeps using them, so the appended folder part has
				// its slashes turned into backslashes.
				if(fileBasePath.contains("\\")){								
					fileBasePath=fileBasePath.concat(file.substring(0, file.lastIndexOf("/")+1).replaceAll("/", "\\\\"));				
				}
				else if (file.contains("/")) {
					fileBasePath = fileBasePath.concat(file.substring(0, file.lastIndexOf("/")+1));
				}
			}		
			// findFile answers the string "NULL" when the name is not found under the base, which
			// the download branches below test for.
			absDocPath=PathUtils.findFile(PathUtils.normalizePath(fileName),fileBasePath);
			// a URL not found locally is downloaded into the application folder and its local copy
			// is used; the returned base stays the one passed in.
			if(absDocPath.equals("NULL") && file.contains("http")){					
					FileDownloader.download(file, (SharedDAO.getAPPPATH()+File.separator));
					absDocPath=PathUtils.normalizePath(fileName);
					absDocPath=SharedDAO.getAPPPATH().replace('\\', '/')+absDocPath;					
			}
			// when the reference is relative but the base is a URL, the file is fetched from base
			// plus file name into the application folder.
			if(absDocPath.equals("NULL") && fileBasePath.contains("http")){
				FileDownloader.download(fileBasePath.concat(fileName), (SharedDAO.getAPPPATH()+File.separator));
				absDocPath=fileName;
				absDocPath=SharedDAO.getAPPPATH().replace('\\', '/')+PathUtils.normalizePath(absDocPath);
			}
			// any candidate that is not an existing regular file, such as a download that did not
			// arrive, is turned back into "NULL".
			if(!absDocPath.equals("NULL") && !new File(absDocPath).isFile()){
				absDocPath="NULL";
			}
		}	
		logger.log(Level.INFO, "Exiting lookForFile method, of DiscoverFiles");
		if(absDocPath.equals("NULL")){
			return absDocPath;
		}
		else{
			return absDocPath+"|"+fileBasePath;
		}
	}
	
	/**
	 * rebuilds the folder for a "../" path; for docPath "../common/x.xsd" and base "C:\t\a\" it
	 * strips one "../", drops two separator-ended segments to get "C:\t", adds "\common" and a
	 * closing separator, giving "C:\t\common\".
	 */
	private static String getAbsolutePath(String docPath,String genericPath){
		logger.log(Level.INFO, "Entering getAbsolutePath method, of DiscoverFiles");
		boolean flag=false;
		int slashBackCount=0;
		try{
			while (docPath.contains("../")) {
				docPath=docPath.replaceFirst("../","");				
				slashBackCount=slashBackCount+1;
			}			
			// the loop runs one extra time because the base ends with a separator; the first pass
			// only removes that trailing separator.
			for(int i=0;i<slashBackCount+1;i++){
				int pos=-1;
				if(genericPath.contains("\\")){
					pos=genericPath.lastIndexOf("\\");
					flag=false;
				}
				else if(genericPath.contains("/")){
					pos=genericPath.lastIndexOf("/");
					flag=true;
				}			
				// when the base runs out of separators, substring(0, -1) throws; the exception is
				// logged and the partly trimmed base still gets a separator appended.
				genericPath=genericPath.substring(0,pos);				
			}			
			if (docPath.contains("/")) {
				genericPath=(flag)==false?genericPath.concat("\\"+docPath.substring(0, docPath.lastIndexOf("/")).replaceAll("/", "\\\\")):genericPath.concat("/"+docPath.substring(0, docPath.lastIndexOf("/")));
			}
		}
		catch (Exception e) {
			logger.log(Level.ERROR, "Error in getAbsolutePath method of DiscoverFiles:",e);
		}
		// flag stays false unless '/' was the separator used, so a base with no '/' ends in a
		// backslash.
		genericPath=(flag)?genericPath.concat("/"):genericPath.concat("\\");
		logger.log(Level.INFO, "Exiting getAbsolutePath method, of DiscoverFiles");
		return genericPath;
	}
	
	/**
	 * resolves each schemaRef href and adds a Report for every schema not yet in localDao; one
	 * exception stops the remaining hrefs and is filed as "invalid_file" under the "Schema" type
	 * for the instance.
	 */
	private void loadPreSchema(List schemalocForPath,String xbrlURL)
	{
		logger.log(Level.INFO, "Entering loadPreSchema method, of DiscoverFiles");		
		String schemaloc ="";
		String baseDir=null;
		Report xsd=null;
		// the USGAAP error type and a file entry for the instance are created up front so
		// disallowed remote schemas can be reported inside the loop.
		HashMap frismap=ErrorModel.addErrorType("USGAAP", localDao.getErrorDetail());
		final TreeMap edgarFrisMap =ErrorModel.addFile(StringEscapeUtils.escapeHtml(xbrlURL), frismap);
		try {
			for(int i=0;i<schemalocForPath.size();i++)
	       	{
	   			 schemaloc =((ArcroleRef)schemalocForPath.get(i)).getHref();
	   			 
	   			// a remote href has its base taken as the URL folder, cut at the last backslash if
	   			// there is one, otherwise at the last '/'.
	   			if(schemaloc.contains("http")){
	   				if(schemaloc.contains("\\")){
	   					baseDir=schemaloc.substring(0, schemaloc.lastIndexOf("\\")+1);
	   				}
	   				else if(schemaloc.contains("/")){
	   					baseDir=schemaloc.substring(0, schemaloc.lastIndexOf("/")+1);
	   				}
	   				// with the USGAAP check on, a remote href missing from SharedDAO's href list
	   				// is reported with its location and skipped without loading.
	   				if(!SharedDAO.getHrefList().contains(schemaloc) && localDao.isCHKUSGAAP()){
	   					final String uscaap ="60309";
	   					ErrorModel.addErrorCode(uscaap, edgarFrisMap, (schemaloc));
	   					continue;
	   				}
	   				}
	   			else{
	   				// a local href is resolved against the folder of the entry document set by
	   				// setPath.
	   				baseDir=localDao.getFILEPATH();
	   			}
	   			
	   			if(((ArcroleRef)schemalocForPath.get(i)).getArcroleURI()!=null){				
	   				String location=((ArcroleRef)schemalocForPath.get(i)).getArcroleURI();
	   				schemaloc=location.concat(schemaloc);			  
			    }
	   			
	   			
	   			String genericPath=lookForFile(schemaloc,baseDir);			
				
				String fileArr[]=genericPath.trim().split("\\|");
			
	   			// a resolved href continues with a base: the folder of the resolved local file for
	   			// non-URL hrefs, or the base part returned by lookForFile for URL hrefs.
	   			if(!genericPath.equals("NULL")){
	   				if(!schemaloc.startsWith("http")){
	   					baseDir=getParentPath(fileArr[0]);
	   				}
	   				else{
	   					baseDir=fileArr[1];
	   				}
	   			schemaloc=fileArr[0];
	   			// the lookup Report has only its name set, so schemas are matched by file name
	   			// alone and two schemas with the same name in different folders count as one.
	   			Report xbrlDocument=new Report();
		   		
		   		//a document carrying only the file name is used to find an already loaded one
		   		if(schemaloc.contains("\\")){
		   			xbrlDocument.setName(schemaloc.substring(schemaloc.lastIndexOf("\\")+1));
			   	}
			   	else if(schemaloc.contains("/")){
			   		xbrlDocument.setName(schemaloc.substring(schemaloc.lastIndexOf("/")+1));
			   	}
			   	else{
			   		xbrlDocument.setName(schemaloc);
			   	}
		   		if(!localDao.getArrSchemaDocument().contains(xbrlDocument)){
		   			
		   			loadedFiles.add(PathUtils.normalizePath(schemaloc).toLowerCase());		   			
		   			xsd=dataModel.prepareXbrlModel(schemaloc, localDao,baseDir);	
		   			localDao.getArrSchemaDocument().add(xsd);
		   		}
	   		}
	   		else{
	   			// unresolved hrefs go to arrDocNotFound in lowercased normalized form, the same
	   			// form the import and include loaders check before retrying a path.
	   			localDao.getArrDocNotFound().add(PathUtils.normalizePath(schemaloc).toLowerCase());
	   		}
	   		
	       	}
		} 
		catch (Exception e) {
			logger.log(Level.ERROR, "Error in loadPreSchema method of DiscoverFiles:",e);
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(xbrlURL), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(xbrlURL));
		}
		logger.log(Level.INFO, "Exiting loadPreSchema method, of DiscoverFiles");
	}
	
	
	/**
	 * resolves the hrefs stored as the instance's sections against the entry folder and adds each
	 * schema whose file name is not yet listed, without the USGAAP check or base prefix of
	 * loadPreSchema.
	 */
	private void loadSchema(){
		logger.log(Level.INFO, "Entering loadSchema method, of DiscoverFiles");
		Report xsd=null;
		String baseDir=null;
		try {
			List schemaRefs=(List)localDao.getInstanceDocument().getSections();
			for(int i=0;i<schemaRefs.size();i++){
				String href=((ArcroleRef)schemaRefs.get(i)).getHref();			
				String file=lookForFile(href,localDao.getFILEPATH());
				if(!file.equals("NULL")){

					// a result containing "|http" means the base returned is a URL, which is kept
					// as is; otherwise the base is the local file's parent folder.
					if(file.contains("|http")){
						baseDir=file.split("\\|")[1];
					}
					else{
						baseDir=getParentPath(file.split("\\|")[0]);					
					}					
					String absDocPath=file.split("\\|")[0];
					Report xbrlDocument=new Report();			   	
				   	if(absDocPath.contains("\\")){
				   		xbrlDocument.setName(absDocPath.substring(absDocPath.lastIndexOf("\\")+1));
				   	}
				   	else if(absDocPath.contains("/")){
				   		xbrlDocument.setName(absDocPath.substring(absDocPath.lastIndexOf("/")+1));
				   	}
				   	else{
				   		xbrlDocument.setName(absDocPath);
				   	}		   	
				   	
				   	if(!localDao.getArrSchemaDocument().contains(xbrlDocument)){			   	
					   	loadedFiles.add(PathUtils.normalizePath(absDocPath).toLowerCase());			   						   				   		
						xsd=dataModel.prepareXbrlModel(absDocPath, localDao,baseDir);
				   		localDao.getArrSchemaDocument().add(xsd);											   		
				   	}
				}
				else{
					// an unresolved href is recorded as written, normalized and lowercased.
					localDao.getArrDocNotFound().add(PathUtils.normalizePath(href).toLowerCase());
				}
			}
		} 
		catch (Exception e) {
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(localDao.getInstanceDocument().getName()));
		}
		
		logger.log(Level.INFO, "Exiting loadSchema method, of DiscoverFiles");
	}
	
	
	/**
	 * collects linkbases from two sources: references held as cells of the instance, resolved
	 * against the entry folder, and references in the arcs of each loaded schema, resolved against
	 * that schema's base URL.
	 */
	private void loadLinkbase(){
		logger.log(Level.INFO, "Entering loadLinkbase method, of DiscoverFiles");		
		List loadROD=new ArrayList();
		String docPath=null;
		String baseDir=null;
		LinkbaseDocument linkRecover=new LinkbaseDocument();
		try {
			// the instance is null when an entry schema is being loaded, so only schema references
			// are used then.
			if(localDao.getInstanceDocument() != null){
				for(int i=0;i<localDao.getInstanceDocument().getCells().size();i++){			
					docPath=((LabelInfo)localDao.getInstanceDocument().getCells().get(i)).getText();
					docPath=lookForFile(docPath,localDao.getFILEPATH());
					if(!docPath.equals("NULL")){
						loadROD.add(docPath);
					}
					else{
						localDao.getArrDocNotFound().add(((LabelInfo)localDao.getInstanceDocument().getCells().get(i)).getText().toLowerCase());
					}
				}
			}
			Report rec=null;
			for (int i = 0; i <localDao.getArrSchemaDocument().size(); i++) {
				rec=(Report)localDao.getArrSchemaDocument().get(i);
				for (int j = 0; j < rec.getArcs().size(); j++) {
					if(((LabelInfo)rec.getArcs().get(j)).getRef()!=null && !((LabelInfo)rec.getArcs().get(j)).getRef().equals("")){
						if(!((LabelInfo)rec.getArcs().get(j)).getRef().endsWith("/")){
							if(((LabelInfo)rec.getArcs().get(j)).getRef().contains("/")){
								docPath=((LabelInfo)rec.getArcs().get(j)).getRef().substring(0,(((LabelInfo)rec.getArcs().get(j)).getRef().lastIndexOf("/")+1));
								docPath += ((LabelInfo)rec.getArcs().get(j)).getText();
							}
						}
						else{
							docPath=((LabelInfo)rec.getArcs().get(j)).getRef();
							docPath +=((LabelInfo)rec.getArcs().get(j)).getText();
						}
					}
					else{
						docPath=((LabelInfo)rec.getArcs().get(j)).getText();
					}
					
					// resolution is relative to the base URL of the schema that holds the
					// reference, not the entry folder.
					docPath=lookForFile(docPath,rec.getBaseUrl());					
					if(!docPath.equals("NULL")){
						if(rec.getBaseUrl().contains("http")){
							baseDir=docPath.split("\\|")[1];
						}
						else{
							baseDir=getParentPath(docPath.split("\\|")[0]);					
						}	
						docPath=docPath.split("\\|")[0];
						// the resolved path is marked loaded, which is what lets
						// loadImportLinkbase skip this linkbase later when it meets the same
						// resolved path.
						loadedFiles.add(PathUtils.normalizePath(docPath).toLowerCase());
						
						//a document carrying only the file name is used to find an already loaded one
						linkRecover.setPath(docPath.substring(docPath.lastIndexOf("/")+1));
						
					// only a linkbase whose file name is not already in localDao's linkbase list
					// is parsed and added.
					if(!localDao.getArrLinkbaseDocument().contains(linkRecover)){
						LinkbaseDocument lModel= dataModel.prepareStandardModel(docPath.split("\\|")[0], localDao,baseDir);			
						localDao.getArrLinkbaseDocument().add(lModel);	
					}
				}
					else{
						localDao.getArrDocNotFound().add(((LabelInfo)rec.getArcs().get(j)).getText().toLowerCase());
					}
				}
			}		
			// linkbases listed by the instance are handled after those referenced from the
			// schemas; each entry is the "path|base" string returned by lookForFile.
			for(int i=0;i<loadROD.size();i++)
		   		{
		   			docPath =((String)loadROD.get(i)).toString();
		   			
		   			loadedFiles.add(PathUtils.normalizePath(docPath.split("\\|")[0]).toLowerCase());	   		
					
					if(!localDao.getArrLinkbaseDocument().contains(linkRecover)){
						LinkbaseDocument lModel= dataModel.prepareStandardModel(docPath.split("\\|")[0], localDao,docPath.split("~!@#")[1]);
			   			localDao.getArrLinkbaseDocument().add(lModel);			   				
					}
		   	}
		} 
		catch (Exception e) {
			e.printStackTrace();	
			// the failure is filed as "invalid_file" under the last path attempted, with the
			// exception message as detail, and the remaining references are not processed.
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(docPath), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}
		
		logger.log(Level.INFO, "Exiting loadLinkbase method, of DiscoverFiles");
	}
	
	/**
	 * size() is read on every pass, so schemas added by loadImportSchema during the loop are
	 * themselves visited and their imports followed.
	 */
	private void loadImport(){
		logger.log(Level.INFO, "Entering loadImport method, of DiscoverFiles");
		for(int i=0;i<localDao.getArrSchemaDocument().size();i++){
			Report xsd=(Report)localDao.getArrSchemaDocument().get(i);
			loadImportSchema(xsd.getResources(),xsd.getBaseUrl());
			loadImportLinkbase(xsd.getArcs(),xsd.getBaseUrl());
			
		}
		logger.log(Level.INFO, "Exiting loadImport method, of DiscoverFiles");
	}
	
	/**
	 * walks every schema, including any added while walking, and loads the documents named by its
	 * include entries.
	 */
	private void loadInclude(){
		logger.log(Level.INFO, "Entering loadInclude method, of DiscoverFiles");
		for(int i=0;i<localDao.getArrSchemaDocument().size();i++){
			Report xsd=(Report)localDao.getArrSchemaDocument().get(i);
			loadIncludeSchema(xsd.getFacts(),xsd.getBaseUrl());
			
		}
		logger.log(Level.INFO, "Exiting loadInclude method, of DiscoverFiles");
	}
	
	/**
	 * recursively loads schemas named by include entries; a location already loaded or already
	 * known to be missing is skipped, which also ends cycles between schemas.
	 */
	private void loadIncludeSchema(List incSchema,String genericPath)
	{
		logger.log(Level.INFO, "Entering loadIncludeSchema method, of DiscoverFiles");
		String docPath=null;
		String baseDir=null;
		Report xsd=null;
		try {
			
			for(int i=0;i<incSchema.size();i++){	
				// entries with an empty schemaLocation are ignored.
				if(!((Namespace)incSchema.get(i)).getSchemaLocation().equals("")){
					String xpath=((Namespace)incSchema.get(i)).getSchemaLocation();
					docPath=((Namespace)incSchema.get(i)).getSchemaLocation();
					docPath=PathUtils.normalizePath(docPath);
						if((!loadedFiles.contains(docPath.toLowerCase()) && !localDao.getArrDocNotFound().contains(docPath.toLowerCase()))){
							// the SharedDAO cache is keyed by the normalized path as written, case
							// kept, while loadedFiles uses lowercase, so the two checks can differ
							// for mixed-case paths.
							if(SharedDAO.getSharedHash().containsKey(docPath)) {
								xsd=(Report)SharedDAO.getSharedHash().get(docPath);
								localDao.getArrSchemaDocument().add(xsd);
								loadedFiles.add(PathUtils.normalizePath(docPath).toLowerCase());
								loadIncludeSchema(xsd.getFacts(),xsd.getBaseUrl());
							}
							else{
								String file="NULL";
								// the schema's own base is tried first; the entry folder is used
								// only when that base is the empty string.
								if(!genericPath.equals("")){
									file=lookForFile(xpath,genericPath);
								}
								else if(file.equals("NULL")){
									file=lookForFile(xpath,localDao.getFILEPATH());
								}
								
								if(!file.equals("NULL")){
									if(file.contains("|http")){
										baseDir=file.split("\\|")[1];
									}
									else{
										baseDir=getParentPath(file.split("\\|")[0]);					
									}
									// the lookup name comes from the location as written, not from
									// the resolved file, so matching is by file name.
									docPath=docPath.split("\\|")[0];
									Report xbrlDocument=new Report();									
								   	if(docPath.contains("\\")){
								   		xbrlDocument.setName(docPath.substring(docPath.lastIndexOf("\\")+1));
								   	}
								   	else if(docPath.contains("/")){
								   		xbrlDocument.setName(docPath.substring(docPath.lastIndexOf("/")+1));
								   	}
								   	else{
								   		xbrlDocument.setName(docPath);
								   	}
							   	if(!localDao.getArrSchemaDocument().contains(xbrlDocument)){
							   			Report xsdModel=dataModel.prepareXbrlModel(file.split("\\|")[0], localDao,baseDir);
								   		localDao.getArrSchemaDocument().add(xsdModel);
								   		// a newly built schema also has its linkbases loaded and
								   		// is marked loaded before its own includes are followed,
								   		// so an include back to it is skipped.
								   		loadImportLinkbase(xsdModel.getArcs(),xsdModel.getBaseUrl());
								   		loadedFiles.add(PathUtils.normalizePath(docPath).toLowerCase());
										loadIncludeSchema(xsdModel.getFacts(),xsdModel.getBaseUrl());								   		
							   	}
								}
								else{
									// an unresolved location is remembered so later include or
									// import entries naming it are not looked up again.
									localDao.getArrDocNotFound().add(PathUtils.normalizePath(docPath).toLowerCase());
								}
						}
					}					
				}				
			}
			
		} 
		catch (Exception e) {
			e.printStackTrace();
			// one exception stops the remaining entries at this level and is filed as
			// "invalid_file" under the path being handled.
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(docPath), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}
		
		
		logger.log(Level.INFO, "Exiting loadIncludeSchema method, of DiscoverFiles");
	}
	
	/**
	 * loads linkbases named by a schema's arcs, resolving each against the schema's base; the same
	 * skip rules as the schema loaders apply.
	 */
	private void loadImportLinkbase(List impSchema,String baseDir){
		logger.log(Level.INFO, "Entering loadImportLinkbase method, of DiscoverFiles");
		String absDocPath=null;
		String genericPath=null;
		LinkbaseDocument xsd=null;
		
		try {
			for(int i=0;i<impSchema.size();i++){
				String file=((LabelInfo)impSchema.get(i)).getText().trim();							
				absDocPath=PathUtils.normalizePath(((LabelInfo)impSchema.get(i)).getText());			
				// both checks use the reference text normalized and lowercased, so a reference is
				// tried at most once per load.
				if(!loadedFiles.contains(absDocPath.toLowerCase()) && !localDao.getArrDocNotFound().contains(absDocPath.toLowerCase())){
					if(SharedDAO.getSharedHash().containsKey(absDocPath)){
						xsd=(LinkbaseDocument)SharedDAO.getSharedHash().get(absDocPath);			
						localDao.getArrLinkbaseDocument().add(xsd);
						loadedFiles.add(PathUtils.normalizePath(absDocPath).toLowerCase());
					}
					else{
						// the schema's base is tried first; the entry folder is used only when
						// that base is the empty string.
						String path="NULL";
						if(!baseDir.equals(""))
							path=lookForFile(file,baseDir);
						else if(path.equals("NULL"))
							path=lookForFile(file,localDao.getFILEPATH());
						if(!path.equals("NULL")){
							// a linkbase already loaded by loadLinkbase is caught here, since that
							// method records resolved paths rather than the reference as written.
							if(loadedFiles.contains(PathUtils.normalizePath(path.split("\\|")[0]).toLowerCase()))
								continue;
							if(path.contains("|http")){
								genericPath=path.split("\\|")[1];
							}
							else{
								genericPath=getParentPath(path.split("\\|")[0]);
							}
							xsd= dataModel.prepareStandardModel(path.split("\\|")[0], localDao,genericPath);
							localDao.getArrLinkbaseDocument().add(xsd);
							// the reference as written is recorded, which is what the check at the
							// top of the loop compares against.
							loadedFiles.add(PathUtils.normalizePath(absDocPath).toLowerCase());
						}
						else{
							localDao.getArrDocNotFound().add(PathUtils.normalizePath(absDocPath).toLowerCase());
						}
					}
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(absDocPath), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}
		
		logger.log(Level.INFO, "Exiting loadImportLinkbase method, of DiscoverFiles");
	}
	
	/**
	 * keeps everything up to and including the last separator, preferring '/'; "C:/a/b.xsd" gives
	 * "C:/a/", while a string with no separator, including "NULL", comes back unchanged.
	 */
	public static String getParentPath(String child){
		if(child.contains("/")){
			child=child.substring(0, child.lastIndexOf("/")+1);
		}
		else if(child.contains("\\")){
			child=child.substring(0, child.lastIndexOf("\\")+1);
		}
		return child;
	}

	/**
	 * recursively loads schemas named by import entries together with their linkbases and imports;
	 * entries whose prefix is null are skipped.
	 */
	private void loadImportSchema(List impSchema,String baseDir) {
		logger.log(Level.INFO, "Entering loadImportSchema method, of DiscoverFiles");
		String absDocPath=null;
		String genericPath=null;
		Report xsd=null;
		
		try {
			for(int i=0;i<impSchema.size();i++){
				if(((Resource)impSchema.get(i)).getPrefix()!=null){
					String file=((Resource)impSchema.get(i)).getValue().trim();							
					absDocPath=PathUtils.normalizePath(((Resource)impSchema.get(i)).getValue());	
					
					// a reference already loaded or already known to be missing is skipped, which
					// keeps circular imports from recursing forever.
					if(!loadedFiles.contains(absDocPath.toLowerCase()) && !localDao.getArrDocNotFound().contains(absDocPath.toLowerCase())){
						if(SharedDAO.getSharedHash().containsKey(absDocPath)){
							xsd=(Report)SharedDAO.getSharedHash().get(absDocPath);
							localDao.getArrSchemaDocument().add(xsd);
							loadedFiles.add(PathUtils.normalizePath(absDocPath).toLowerCase());
							loadImportSchema(xsd.getResources(), xsd.getBaseUrl());
						}
						else{
							String path="NULL";
							// the importing schema's base is tried first; the entry folder is used
							// only when that base is the empty string.
							if(!baseDir.equals(""))
								path=lookForFile(file,baseDir);
							else if(path.equals("NULL"))
								path=lookForFile(file,localDao.getFILEPATH());
							if(!path.equals("NULL")){
								if(path.contains("|http")){
									genericPath=path.split("\\|")[1];
								}
								else{
									genericPath=getParentPath(path.split("\\|")[0]);
								}
								Report xbrlDocument=new Report();
							   	if(absDocPath.contains("\\")){
							   		xbrlDocument.setName(absDocPath.substring(absDocPath.lastIndexOf("\\")+1));
							   	}
							   	else if(absDocPath.contains("/")){
							   		xbrlDocument.setName(absDocPath.substring(absDocPath.lastIndexOf("/")+1));
							   	}
							   	else{
							   		xbrlDocument.setName(absDocPath);
							   	}
							   	// matching against the listed schemas is by the file name taken
							   	// from the reference as written.
							   	if(!localDao.getArrSchemaDocument().contains(xbrlDocument)){
							   			Report xsdModel=dataModel.prepareXbrlModel(path.split("\\|")[0], localDao,genericPath);
								   		localDao.getArrSchemaDocument().add(xsdModel);
								   		loadImportLinkbase(xsdModel.getArcs(),xsdModel.getBaseUrl());
								   		// the schema is marked loaded before its own imports are
								   		// followed, so an import back to it is skipped.
								   		loadedFiles.add(PathUtils.normalizePath(absDocPath).toLowerCase());
										loadImportSchema(xsdModel.getResources(),xsdModel.getBaseUrl());								   		
							   	}
							}
							else{
								localDao.getArrDocNotFound().add(PathUtils.normalizePath(absDocPath).toLowerCase());
							}
						}
					}
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(absDocPath), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}				
		logger.log(Level.INFO, "Exiting loadImportSchema method, of DiscoverFiles");
	}
	
	
	/**
	 * stores the entry document's folder, trailing separator included, as FILEPATH; "C:\in\a.xml"
	 * gives "C:\in\", and a backslash is preferred when both separators appear.
	 */
	private static void setPath(String xbrlURL,LocalDAO localDao){
		logger.log(Level.INFO, "Entering setPath method, of DiscoverFiles");
		
		if(xbrlURL.contains("\\")){
			localDao.setFILEPATH(xbrlURL.substring(0, xbrlURL.lastIndexOf("\\")+1));
		} else if(xbrlURL.contains("/")){
			localDao.setFILEPATH(xbrlURL.substring(0, xbrlURL.lastIndexOf("/")+1));
		}
		else {
			// with no separator, FILEPATH keeps whatever value the new LocalDAO had.
			System.out.println("Please specify absolute path of XBRL document.");	
		}
		
		logger.log(Level.INFO, "Exiting setPath method, of DiscoverFiles");
		
	}
	
	/**
	 * resolves one schema location and loads it into a Report for the given LocalDAO without
	 * touching any instance state.
	 */
	public static Report readSchemaFile(String schemaloc,String basedir,LocalDAO localDAO2) throws XQException{
		logger.log(Level.INFO, "Entering readSchemaFile method, of DiscoverFiles");
		Report xsd=null;
		SchemaModel s=new SchemaModel();
		String baseDir="";
		
		logger.log(Level.INFO, "Exiting readSchemaFile method, of DiscoverFiles");
		
		// the URL folder worked out here is replaced by the branch after the lookup, which takes
		// the base from the resolved result.
		if(schemaloc.startsWith("http")){			
			if(schemaloc.contains("/")){
				baseDir=schemaloc.substring(0, schemaloc.lastIndexOf("/")+1);					
			}
			else if(schemaloc.contains("\\")){
				baseDir=schemaloc.substring(0, schemaloc.lastIndexOf("\\")+1);				
			}
		}else{
			baseDir=basedir;
		}		
		// the lookup uses the caller's basedir; if the file is not found, "NULL" itself is passed
		// on as both the path and the parent folder.
		String genericPath=lookForFile(schemaloc,basedir);		
		String fileArr[]=genericPath.split("\\|");
		
		if(genericPath.contains("|http")){			
			baseDir=fileArr[1];
		}
		else{
			baseDir=getParentPath(fileArr[0]);					
		}
		
		xsd=s.loadDocument(fileArr[0], localDAO2,baseDir);
		return xsd;
	}
	
	
	/**
	 * resolves one linkbase location and loads it through LinkBaseModel; a remote location is
	 * searched relative to its own URL folder, a local one relative to basePath.
	 */
	public static LinkbaseDocument readLinkbaseFile(String linkloc,String basePath,LocalDAO localDAO2){
		logger.log(Level.INFO, "Entering readLinkbaseFile method, of DiscoverFiles");		
		LinkBaseModel linkModel=new LinkBaseModel();
		LinkbaseDocument linkDoc=null;
		String baseDir=null;
		String genericPath=null;
		if(linkloc.startsWith("http")){
			
			if(linkloc.contains("/")){
				baseDir=linkloc.substring(0, linkloc.lastIndexOf("/")+1);					
			}
			else if(linkloc.contains("\\")){
				baseDir=linkloc.substring(0, linkloc.lastIndexOf("\\")+1);
			}
		}
		
		// baseDir is still null only for a location that does not start with "http", or a URL with
		// no separator.
		if(baseDir==null){
			baseDir=basePath;
		}
		genericPath=lookForFile(linkloc,baseDir);		
		String fileArr[]=genericPath.split("\\|");				
		if(genericPath.contains("|http")){			
			baseDir=fileArr[1];
		}
		else{
			baseDir=getParentPath(fileArr[0]);					
		}
		
		logger.log(Level.INFO, "Exiting readLinkbaseFile method, of DiscoverFiles");
		linkDoc=linkModel.loadDocumentFromDao(fileArr[0],localDAO2,baseDir);	
		
		return linkDoc;
	}

	/**
	 * for each path listed under "XSD", parses the schema once per instance, binds it to the
	 * external variable docs and lists its linkbaseRefs and imports in docsByType; the shared
	 * expression is returned with the last document still bound.
	 */
	private SaxonXQExpression readLinkbaseAndImports(){
		logger.log(Level.INFO, "Entering readLinkbaseAndImports method, of DiscoverFiles");
		ArrayList temp=new ArrayList();
		XQItem xqItem=null;	
		String absDocPath=null;
		String file=null;
		
		try {							
			// the "XSD" list is filled by readSchemaHref; without it nothing is read and the
			// expression is returned untouched.
			temp=((ArrayList)docsByType.get("XSD"));
			if(temp!=null){
				for(int i=0;i<temp.size();i++){
					
					file=lookForFile((String) temp.get(i),localDao.getFILEPATH());					
							if(xqueryItems.containsKey(PathUtils.normalizePath(file.split("\\|")[0]))){
								xqItem=(XQItem)xqueryItems.get(PathUtils.normalizePath(file.split("\\|")[0]));
							}
							else{							
								xqItem=getXQItem(file.split("\\|")[0]);
								xqueryItems.put(PathUtils.normalizePath(file.split("\\|")[0]), xqItem);
							}
							expression.bindItem(new QName("docs"),xqItem);
							XQSequence result=expression.executeQuery(XQueries.getLinkbaseRefQuery());
							
							SaxonXQItem node=null;				
							while (result.next()){
								node = (SaxonXQItem)result.getItem();
								if (node.getSaxonItem() instanceof NodeInfo) {
										NodeInfo temp1 = (NodeInfo)node.getSaxonItem();
										AxisIterator atts = temp1.iterateAxis(Axis.ATTRIBUTE);						
										while (atts.moveNext()) {
											NodeInfo attr = (NodeInfo) atts.current();
											// an href is resolved against the entry folder, and
											// the role attribute of the same element decides which
											// list its reference goes to.
											if(attr.getDisplayName().contains("href")){
												file=new String(attr.getStringValue());
												absDocPath=lookForFile(file,localDao.getFILEPATH());
											}
											else if(attr.getDisplayName().contentEquals("xlink:role")){
												String fileType=attr.getStringValue();												
												ArrayList linkFiles=new ArrayList();
												if(!absDocPath.equals("NULL")){
													linkFiles.add(file);
												}
												else{
													localDao.getArrDocNotFound().add(PathUtils.normalizePath(file).toLowerCase());
													linkFiles.add(file+" File Not Found");
												}
												
												// the role is matched by substring, so a role ending
												// in "presentationLinkbaseRef" is listed under
												// "presentationLinkbase" and any other role under
												// "Linkbase".
												if(fileType.contains("presentationLinkbaseRef")){
													fileType="presentationLinkbase";
												}
												else if(fileType.contains("calculationLinkbaseRef")){
													fileType="calculationLinkbase";
												}
												else if(fileType.contains("definitionLinkbaseRef")){
													fileType="definitionLinkbase";
												}
												else if(fileType.contains("labelLinkbaseRef")){
													fileType="labelLinkbase";
												}
												else{
													fileType="Linkbase";
												}
													
												// references of the same kind from several schemas
												// are appended to one list.
												if(docsByType.containsKey(fileType)){
													((ArrayList)docsByType.get(fileType)).addAll(linkFiles);
												}
												else{
													docsByType.put(fileType, linkFiles);
												}
											}
										}
										atts.close();										
								}
							}		
					ArrayList impFile=new ArrayList();	
				    // the imports query runs on the same bound document, so no rebinding is needed
				    // between the two queries.
				    result=expression.executeQuery(XQueries.getXsdImportsQuery());
				    node=null;				
					while (result.next()){
						node = (SaxonXQItem)result.getItem();
						if (node.getSaxonItem() instanceof NodeInfo){
							NodeInfo impNode = (NodeInfo)node.getSaxonItem();
							AxisIterator atts = impNode.iterateAxis(Axis.ATTRIBUTE);						
							while (atts.moveNext()) {
								NodeInfo attr = (NodeInfo) atts.current();
								if(attr.getDisplayName().contains("schemaLocation")){
									file=new String(attr.getStringValue());
									absDocPath=lookForFile(file,localDao.getFILEPATH());
									if(!absDocPath.equals("NULL")){
										impFile.add(file);															
									}
									else{
										if(!file.equals("")){
											localDao.getArrDocNotFound().add(PathUtils.normalizePath(file).toLowerCase());
										}
										impFile.add(file+" File Not Found");
									}
								}
							}
							atts.close();									
						}	
					}
					// "Imports" is replaced on each pass, so after the loop it holds only the
					// imports of the last schema listed.
					docsByType.put("Imports", impFile);
			}		
		}			
	} 
	catch (Exception e) {
			e.printStackTrace();
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(file), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
	}
		logger.log(Level.INFO, "Exiting readLinkbaseAndImports method, of DiscoverFiles");
		return expression;	
	}	
	
	/**
	 * follows every resolved entry in "Imports", reading its imports and linkbaseRefs;
	 * loadImportSchemaFile appends to the same list, so new imports found on the way are visited
	 * too.
	 */
	private void loadImportsFromList() {
		logger.log(Level.INFO, "Entering readloadImport method, of DiscoverFiles");
		ArrayList impFiles=(ArrayList)docsByType.get("Imports");
		if(impFiles!=null){
			for(int i=0;i<impFiles.size();i++){
				// unresolved entries carry the " File Not Found" suffix and are not opened.
				if(!((String)impFiles.get(i)).contains("File Not Found")){			
					loadImportSchemaFile((String)impFiles.get(i));
					loadImportLinkbaseFile((String)impFiles.get(i));			
				}
			}
		}
		logger.log(Level.INFO, "Exiting readloadImport method, of DiscoverFiles");
	}
	
	/**
	 * lists the imports of one imported schema; a resolved import is added only if not yet listed,
	 * which is what lets loadImportsFromList end.
	 */
	private void loadImportSchemaFile(String absDocPath){
		logger.log(Level.INFO, "Entering loadImportSchema method, of DiscoverFiles");
		String file=null;
		XQItem xqItem=null;
		ArrayList impArr=new ArrayList();
		try {
			
				// the SharedDAO XQuery cache is keyed here by the reference text as written, not
				// by a normalized path.
				if(SharedDAO.getSharedHashXquery().containsKey(absDocPath)){
					xqItem=(XQItem)SharedDAO.getSharedHashXquery().get(absDocPath);							
				}
				else{
					xqItem=getXQItem(lookForFile(absDocPath,localDao.getFILEPATH()).split("\\|")[0]);						
					xqueryItems.put(absDocPath, xqItem);
					SharedDAO.getSharedHashXquery().put(absDocPath, xqItem);
				}
				
				expression.bindItem(new QName("docs"), xqItem);			
				XQSequence result=expression.executeQuery(XQueries.getXsdImportsQuery());
				SaxonXQItem node=null;			
				while (result.next()){
					node = (SaxonXQItem)result.getItem();					
					if (node.getSaxonItem() instanceof NodeInfo){
						NodeInfo temp1 = (NodeInfo)node.getSaxonItem();
						AxisIterator atts = temp1.iterateAxis(Axis.ATTRIBUTE);						
						while (atts.moveNext()) {
							NodeInfo attr = (NodeInfo) atts.current();
							if(attr.getDisplayName().contains("schemaLocation")){
								file=new String(attr.getStringValue());								
								String path=lookForFile(file,localDao.getFILEPATH());								
								// the "Imports" list must exist before this runs; if it is absent
								// the contains call throws and the file is filed as
								// "invalid_file".
								if(!path.split("\\|")[0].equals("NULL")){
								if(!((ArrayList)docsByType.get("Imports")).contains(file)){
									impArr.add(file);									
								}								
								}
								else{
									if(!((ArrayList)docsByType.get("Imports")).contains(file)){
										localDao.getArrDocNotFound().add(PathUtils.normalizePath(file).toLowerCase());										
									}
									// an unresolved import is always added with the suffix, but it
									// is recorded as missing only the first time it is met.
									impArr.add(file+" File Not Found");
								}
							}
						}
						atts.close();									
					}	
				}
			
			((ArrayList)docsByType.get("Imports")).addAll(impArr);
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("Exception in file : "+absDocPath);
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(file), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}
		logger.log(Level.INFO, "Exiting loadImportSchema method, of DiscoverFiles");
	}
	
	/**
	 * lists the linkbaseRefs of one imported schema under "ImportsLinkbases", creating that list
	 * when it is absent.
	 */
	private void loadImportLinkbaseFile(String xbrlURL){
		logger.log(Level.INFO, "Entering loadImportLinkbase method, of DiscoverFiles");
		String absDocPath=null;
		XQItem xqItem=null;
		ArrayList impArr=new ArrayList();
		
		try {			
				// the SharedDAO XQuery cache is keyed here by the reference text as written.
				if(SharedDAO.getSharedHashXquery().containsKey(xbrlURL)){
					xqItem=(XQItem)SharedDAO.getSharedHashXquery().get(xbrlURL);					
				}
				else{
					xqItem=getXQItem(getParentPath(lookForFile(xbrlURL,localDao.getFILEPATH()).split("\\|")[0]));	
					xqueryItems.put(xbrlURL, xqItem);
					SharedDAO.getSharedHashXquery().put(xbrlURL, xqItem);
				}
				expression.bindItem(new QName("docs"), xqItem);			
				XQSequence result=expression.executeQuery(XQueries.getLinkbaseRefQuery());
				SaxonXQItem node=null;			
				while (result.next()){
					node = (SaxonXQItem)result.getItem();
					if (node.getSaxonItem() instanceof NodeInfo) {
							NodeInfo temp1 = (NodeInfo)node.getSaxonItem();
							AxisIterator atts = temp1.iterateAxis(Axis.ATTRIBUTE);						
							while (atts.moveNext()) {
								NodeInfo attr = (NodeInfo) atts.current();
								if(attr.getDisplayName().contains("href")){
									absDocPath=new String(attr.getStringValue());									
									String path=getParentPath(lookForFile(absDocPath,localDao.getFILEPATH()).split("\\|")[0]);									
									if(!path.equals("NULL")){
									if(!((ArrayList)docsByType.get("ImportsLinkbases")).contains(absDocPath)){
										impArr.add(absDocPath);									
									}								
									}
									else{
										if(!((ArrayList)docsByType.get("ImportsLinkbases")).contains(absDocPath)){
											localDao.getArrDocNotFound().add(PathUtils.normalizePath(absDocPath).toLowerCase());										
										}
										impArr.add(absDocPath+" File Not Found");
									}
									
								}
							}
							atts.close();										
					}
				}
				// the first call creates the list with this call's findings; later calls append to
				// it.
				if(docsByType.get("ImportsLinkbases")==null){
					docsByType.put("ImportsLinkbases", impArr);
				}
				else{
					((ArrayList)docsByType.get("ImportsLinkbases")).addAll(impArr);
				}
			} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Exception in file : "+xbrlURL);
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(absDocPath), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(e.getMessage()));
		}
		logger.log(Level.INFO, "Exiting loadImportLinkbase method, of DiscoverFiles");
	}
	
	/**
	 * finds the schemaRef of an instance and, when it resolves, sets "XSD" to a list holding that
	 * single reference, which readLinkbaseAndImports then reads.
	 */
	private void readSchemaHref(String xbrlURL) {
		logger.log(Level.INFO, "Entering readSchemaHref method, of DiscoverFiles");
		String file=null;
		String absDocPath="";
		XQItem xqItem=null;		
		try {
			// xqueryItems is checked by normalized path so an instance already parsed by this
			// object is not parsed again.
			if(xqueryItems.containsKey(PathUtils.normalizePath(xbrlURL))){
				xqItem=(XQItem)xqueryItems.get(PathUtils.normalizePath(xbrlURL));
			}
			else{
				xqItem=getXQItem(xbrlURL);				
				xqueryItems.put(PathUtils.normalizePath(xbrlURL), xqItem);
			}
			expression.bindItem(new QName("docs"), xqItem);
			XQSequence result=expression.executeQuery(XQueries.getSchemaRefQuery());
			SaxonXQItem node=null;			
			while (result.next()){
				node = (SaxonXQItem)result.getItem();				
				if (node.getSaxonItem() instanceof NodeInfo) {					
					NodeInfo temp = (NodeInfo)node.getSaxonItem();
					AxisIterator atts = temp.iterateAxis(Axis.ATTRIBUTE);						
					while (atts.moveNext()) {
						NodeInfo attr = (NodeInfo) atts.current();
						// if several schemaRef elements are returned, each href overwrites the
						// last, so only the final one is kept.
						if(attr.getDisplayName().contains("href")){
							absDocPath=attr.getStringValue();
						}						
					}					
					atts.close();
				}
			}
			// with no schemaRef at all, absDocPath stays the empty string and is looked up like
			// any other reference.
			ArrayList temp=new ArrayList();
			file=lookForFile(absDocPath,localDao.getFILEPATH());			
			// an unresolved reference is recorded as missing and "XSD" is left as it was.
			if(file.equals("NULL")){
				localDao.getArrDocNotFound().add(PathUtils.normalizePath(absDocPath).toLowerCase());
				file=absDocPath+" File Not Found";
			}
			else{
				file=absDocPath;
				temp.add(file);
				docsByType.put("XSD", temp);				
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			final HashMap map=ErrorModel.addErrorType("Schema",localDao.getErrorDetail());
			final TreeMap p = ErrorModel.addFile(StringEscapeUtils.escapeHtml(file), map);
			final String f = "invalid_file"; 
			ErrorModel.addErrorCode(f, p, StringEscapeUtils.escapeHtml(absDocPath));
		}
		logger.log(Level.INFO, "Exiting readSchemaHref method, of DiscoverFiles");
	}

}
