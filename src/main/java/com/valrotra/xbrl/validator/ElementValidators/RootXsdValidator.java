/*
 * Checks the root attributes of each schema document in the LocalDAO and records error codes for
 * each file through ErrorModel. The public passes loop over the DAO's schema document list and
 * skip registered documents unless the import flag is set. For each remaining document they ask
 * ErrorModel.addFile for that file's TreeMap and run private checks on the document's Elements
 * structure. These checks treat Elements as two parallel lists: attribute names come from
 * getElements and their values from getReferences at the same index. Each check returns an int,
 * and the calling pass turns that int into error codes. Other private helpers return 0 or 1 from
 * element counts held in a HashMap, or look a name up in the SharedDAO taxonomy list.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Reference;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/*****************************************************************************************
 * The class RootXsdValidator for validating LocalDAO data for Root element validations.
 * <br>Implements the method chkRootSchema for validating root element of schema document
 * <br>Implements the method chkTargetNamespaceDuplicate for validating duplicate target namespaces for element
 * <br>Implements the method chkTargetNamespace for validating target namespace for element
 * <br>Implements the method chkRoot for validating xbrli:xbrl of Xbrl Document
 * <br>Implements the method chkFirstChild for validating first child of element
 * <br>Implements the method chkRootElement for validating root element of element 
 * <br>Implements the method checkElementFormDefault for validating elementFormDefault and attributeFormDefault of schema document 
 * <br>Implements the method checkNamespaceLength for validating name space length of element
 ***************************************************************************************/
public class RootXsdValidator{
	
	//Declaring class members
	private static Logger logger = Logger.getLogger(RootXsdValidator.class);
	/**
	 * Supplies the schema document list and the option flags (isCHKFRTA, isCHKXBRL, isIMPORT,
	 * isCHKUSGAAP) that every pass reads; it is set once, in the constructor.
	 */
	private LocalDAO localDao;
	
	
	/**
	 * Constructor for RootXsdValidator
	 * @param localDao
	 */
	public RootXsdValidator(LocalDAO localDao){
 	 	this.localDao = localDao;	
	}

	
	/**Implements the method validateCommonRootXsd for validating the target namespace of the root schema documents 
	 * 
	 * @param map
	 * @param document
	 */
	public void validateCommonRootXsd( HashMap map ,HashMap document)
	{
		   
		  // Fills two result maps: map gets the FRTA codes and document gets the XBRL codes, each
		  // under an entry for the HTML-escaped file name. An exception anywhere in the loop stops
		  // the remaining documents, is logged and is not rethrown, so the maps keep only the
		  // codes added so far.
		  logger.log(Level.INFO, "Entering validateRootXsdForCommonValidator method of RootXsdValidator");
		  //Declaring local variables
		  List arrSchemaDocument;
		  TreeMap sub;
		  TreeMap sub1;
		  RootXsdValidator rootXsdValidator;
		 
		 //Populating Schema Document 
		  arrSchemaDocument = localDao.getArrSchemaDocument();
		  rootXsdValidator = new RootXsdValidator(localDao);
		  try{
		
			  //Condition for Schema Document size
		  	  for(int i=0; i<arrSchemaDocument.size(); i++)
		  	  {
		  		Report schemaDoc = (Report)arrSchemaDocument.get(i);
		  		// Registered documents are skipped unless the DAO's import flag is set; every loop
		  		// over schema documents in this class uses the same filter.
		  		if(!schemaDoc.isRegistered()||localDao.isIMPORT()){
		  		  // Both file entries are requested before the isEnabled test, so a disabled
		  		  // document is still passed to addFile for both maps.
		  		  sub = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)arrSchemaDocument.get(i)).getName()) ,map);
		  		  sub1 = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)arrSchemaDocument.get(i)).getName()) ,document);
			      
		  		  
		  		if(schemaDoc.isEnabled()){
		  		 
		  		  // chkTargetNamespace returns 1 for a targetNamespace with an empty value, 2 when
		  		  // none is declared and 0 otherwise. A result of 1 adds frta_root_4 and
		  		  // frta_prefix when FRTA checks are on, plus xbrl_targetNamespace when XBRL
		  		  // checks are on. A result of 2 adds only xbrl_targetNamespace_absance.
		  		  int i2 = chkTargetNamespace(((Report)arrSchemaDocument.get(i)).getStructure());
		  		  if(i2 == 1)
		  			{
		  				if(localDao.isCHKFRTA())
		  				{
		  				ErrorModel.addErrorCode("frta_root_4", sub, "");
		  				ErrorModel.addErrorCode("frta_prefix", sub, "");
		  				}
		  				
		  				if(localDao.isCHKXBRL())
		  				    ErrorModel.addErrorCode("xbrl_targetNamespace",sub1,"");
		  				
		  			}
		  		 if(i2==2)
		  			{
		  				if(localDao.isCHKXBRL())
		  				ErrorModel.addErrorCode("xbrl_targetNamespace_absance",sub1,"");
		  				
		  				
		  			}
		  		}
		  		 
		  	  }
		  	}
		   }
		   catch(Exception e){
		  	logger.log(Level.ERROR, "Error in validateRootXsdForCommonValidator method of RootXsdValidator:", e);
		  	e.printStackTrace();
		  	
		  }
		  
		  logger.log(Level.INFO, "Exiting validateRootXsdForCommonValidator method of RootXsdValidator");
		  
		return ;
	}
	
	
	
	/**
	 * Runs the FRTA root checks on each eligible schema document and writes every code into that
	 * file's single TreeMap from map. It checks the form defaults, the namespace prefixes and
	 * duplicate targetNamespace attributes, then adds codes for the Report's state flags. An
	 * exception ends the loop and is logged, not rethrown.
	 */
	public void validateRootXsd( HashMap map )
	{
		  
		logger.log(Level.INFO,"Entering " +
				"validateRootXsd method of FRTAValidator ...");
		
		try{
			
			//Declaring local variables
			List arrSchemaDocument = localDao.getArrSchemaDocument();
			
			//Condition of schema document size
	    	for(int i=0; i<arrSchemaDocument.size(); i++){
	    		
	    		
	    		Report sch = (Report)arrSchemaDocument.get(i);
		  		if(!sch.isRegistered()||localDao.isIMPORT()){
		  		
	    		TreeMap sub = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)arrSchemaDocument.get(i)).getName()), map);
	    		// checkElementFormDefault and checkNamespaceLength add their own codes to sub, so
	    		// their int results are not read here.
	    		checkElementFormDefault(((Report)arrSchemaDocument.get(i)).getStructure(),((Report)arrSchemaDocument.get(i)),sub);
	    		
	    		checkNamespaceLength(((Report)arrSchemaDocument.get(i)).getStructure(),((Report)arrSchemaDocument.get(i)).getName(),sub);
	    		
	    		int result = chkTargetNamespaceDuplicate(((Report)arrSchemaDocument.get(i)).getStructure());
			    if(result == 1)
	    		{
	    		  ErrorModel.addErrorCode("frta_root_3", sub, "");
	    		}
			    
			    // && binds tighter than ||, so frta_4.2.1 needs isCached together with dirty,
			    // frozen or sealed. Example: a cached, sealed document triggers it, while a sealed
			    // document that is not cached does not.
			    if(sch.isDirty()&&sch.isCached()||sch.isFrozen()&&sch.isCached()||sch.isSealed()&&sch.isCached()){
			    	
			    	ErrorModel.addErrorCode("frta_4.2.1", sub, "");
			    }
			    
			    // A locked document gets frta_4.2.2 whatever its other flags are, and may
			    // therefore also carry frta_4.2.1.
			    if(sch.isLocked()){
			    	ErrorModel.addErrorCode("frta_4.2.2", sub, "");	
			    }
			    
	    		}
	    	}
		}
	    	catch(Exception e){
			    logger.log(Level.ERROR, "Error in validateRootXsd method of FRTAValidator:", e);			    
				e.printStackTrace();
				
			}
			
		
				
				
		logger.log(Level.INFO, "Exiting " +
				"validateRootXsd method of FRTAValidator.");
	   return ;
	   
	}
	
	
	/*******************************************************************************
	* This method Checks ElementFormDefault and AttributeFormDefault in schema document
	* @param : Elements
	* @return : int
	**************************************************************************************/	
	private int checkElementFormDefault(Elements schemadoc, Report doc,TreeMap sub)
	{ 
		  // Always returns 0 and reports only through sub. elementFormDefault must be exactly
		  // "qualified", otherwise frta_4.2.4a is added. attributeFormDefault must be exactly
		  // "unqualified", otherwise frta_4.2.4b is added. A missing elementFormDefault also adds
		  // frta_4.2.4a, but a missing attributeFormDefault adds no code.
		  logger.log(Level.INFO, "Entering check_emblb method,which takes RootXsd as parameter," +
		  		" of RootXsdValidator");
		  
			int xsdAbc = 0,xsdAbc1=0;
		  
		  // A resolved document gets frta_4.2.4c with detail "Form" before the attribute scan,
		  // whatever the scan finds.
		  if(doc.isResolved())
		  {
			  ErrorModel.addErrorCode("frta_4.2.4c", sub, "Form");
			  
		  }
		 
			  
		  for(int i = 0; i<schemadoc.getElements().size(); i++)
		  {
			  if(((String)schemadoc.getElements().get(i)).equals("elementFormDefault"))
			  {
			   xsdAbc=1;
				// The comparison is exact and case-sensitive: "Qualified" fails and adds
				// frta_4.2.4a.
				if(!((String)schemadoc.getReferences().get(i)).equals("qualified"))
					{
						logger.log(Level.INFO, "Exiting for if statement check_emblb " +
								"method of RootXsdValidator.");
						ErrorModel.addErrorCode("frta_4.2.4a", sub, "elementFormDefault");
						
					} 
		  }
		  if(((String)schemadoc.getElements().get(i)).equals("attributeFormDefault"))
			  {
				xsdAbc1=1;
				if(!((String)schemadoc.getReferences().get(i)).equals("unqualified"))
					{
					logger.log(Level.INFO, "Exiting for if statement check_emblb method of RootXsdValidator.");
					ErrorModel.addErrorCode("frta_4.2.4b", sub, "attributeFormDefault");
					}
			  } 
		 }
			
		// xbrlAbc is still 0 only when no elementFormDefault entry was seen, so a present but
		// wrong value is reported once, inside the loop, and not again here.
		if(xsdAbc==0)
					{
						ErrorModel.addErrorCode("frta_4.2.4a", sub, "elementFormDefault");
							
					} 
		
		  logger.log(Level.INFO, "Exiting for if statement check_emblb method of RootXsdValidator.");
		  return 0 ;
	}
	
	
	/*******************************************************************************
	* This method check the name space length
	* @param :  Elements
	* @return : int
	**************************************************************************************/
	private int checkNamespaceLength(Elements rootXsd,String xsdName,TreeMap sub)
	{
		// Returns 1 at the first problem found and 0 when all three stages pass. Stage one is a
		// missing targetNamespace. Stage two is this document binding another eligible document's
		// target namespace under a different prefix. Stage three is a prefix longer than 12
		// characters on this document's own target namespace.
		logger.log(Level.INFO, "Entering chknamespacelength method,which takes RootXsd as parameter," +
		" of RootXsdValidator");
		  int j;
		  int a=0;
		  // f ends as the index of the last targetNamespace entry, or -1 when there is none; the
		  // later stages compare values against the value at f.
		  int f=-1;
		  int catchFlag=0;
		  String s2=null;
		  int catchc=0;
		  List<String> s1=new ArrayList<String>();
		  
	   for(j=0;j<rootXsd.getElements().size();j++)
		{
			if(((String)rootXsd.getElements().get(j)).equals("targetNamespace"))
			{ 
			 f=j;
			 a++;  
			}
		}
	   // Without a targetNamespace, both frta_TargetNamespace and frta_prefix are added and the
	   // later stages are skipped, since they index by f.
	   if(f==-1)
	   {
		   ErrorModel.addErrorCode("frta_TargetNamespace", sub, "");
		   ErrorModel.addErrorCode("frta_prefix", sub, "");
		 logger.log(Level.INFO, "Exiting chknamespacelength method of RootXsdValidator");
		return 1;
		}
		
	  
  	 	 Report sch;
  	 	 Elements otherXsd;
  	 	
  	 	int d;
  	 	
  	 	//Condition for schema document size
  	 	for(int r=0;r<localDao.getArrSchemaDocument().size();r++){
  	 		
  	 		sch=(Report)localDao.getArrSchemaDocument().get(r);
  	 		
  	 		// Compares this document with every other eligible schema document, where "other"
  	 		// means one with a different name.
  	 		if((!sch.isRegistered()||localDao.isIMPORT()) && !sch.getName().equals(xsdName)){
  	 			
  	 			otherXsd=sch.getStructure();
  	 			
  	 			// d is reset for each document and ends as the index of that document's last
  	 			// targetNamespace entry, or -1 when it has none.
  	 			d=-1;
  	 		   for(j=0;j<otherXsd.getElements().size();j++)
  	     	   {
  	     			if(((String)otherXsd.getElements().get(j)).equals("targetNamespace"))
  	     			 d=j;    
  	     	   }
  	 		   // a prefix of the other document bound to its target namespace must not be bound to it under another prefix here
  	 		   for(j=0;j<otherXsd.getElements().size();j++)
  	 		   {
  	 			// Picks the other document's declarations whose value equals its own
  	 			// targetNamespace, for example xmlns:abc bound to the same URI; documents with no
  	 			// targetNamespace are passed over.
  	 			if(j!=d && d!=-1 && ((String)otherXsd.getReferences().get(j)).equals(otherXsd.getReferences().get(d)))
  	 			{
		     			for(int k=0;k<rootXsd.getElements().size();k++)
			     		{  
			     		// A clash needs an entry k in this document, other than its
			     		// targetNamespace, whose value equals the other document's target
			     		// namespace and whose name differs from the other document's prefix entry.
			     		// Example: the other document has xmlns:abc=U and targetNamespace=U, and
			     		// this one has xmlns:xyz=U, which adds frta_prefix with detail xyz.
			     		if(k==f||d==-1||((String)otherXsd.getElements().get(j)).equals(rootXsd.getElements().get(k))
			     				||!((String)otherXsd.getReferences().get(d)).equals(rootXsd.getReferences().get(k)))
			     			continue;
			     		
				     	// A plain xmlns default declaration on either side adds no code, but the
				     	// method still returns 1 and skips the length stage.
				     	if(!((String)rootXsd.getElements().get(k)).equals("xmlns")
				     			&& !((String)otherXsd.getElements().get(j)).equals("xmlns"))
				     	{
				     		ErrorModel.addErrorCode("frta_prefix", sub,
				     				((String)rootXsd.getElements().get(k)).substring(((String)rootXsd.getElements().get(k)).indexOf(":")+1));
				     	}
				     	logger.log(Level.INFO, "Exiting chknamespacelength method of RootXsdValidator");
				     	return 1;
			     	   }
  	 			}
  	 		   }
  	 		}
  	 	}
  	 	
		
		
		// Every entry other than targetNamespace that is bound to the same value as the target
		// namespace must have at most 12 characters after its first colon. Example:
		// xmlns:abcdefghijklm has 13 and adds frta_prefix with detail abcdefghijklm. For a plain
		// xmlns, indexOf gives -1, so the whole name of 5 characters is measured.
		for(int i=0;i<rootXsd.getReferences().size();i++)
		{
			 if(!((String)rootXsd.getElements().get(i)).equals("targetNamespace"))
			 {
			  
			   if(((String)rootXsd.getReferences().get(f)).equals(rootXsd.getReferences().get(i)))
			   {
				   if((((String)rootXsd.getElements().get(i)).substring(((String)rootXsd.getElements().get(i)).indexOf(":")+1)).length()>12)
		  		    	{s2=Integer.toString(1);
		  		        String s3=Integer.toString(i);
		  		        s2+=s3;
		  		   
		  		  ErrorModel.addErrorCode("frta_prefix", sub, (((String)rootXsd.getElements().get(i)).substring(((String)rootXsd.getElements().get(i)).indexOf(":")+1)));
		  		  catchFlag=1;
		  		  catchc=i;
		  		  logger.log(Level.INFO, "Exiting chknamespacelength method of RootXsdValidator");
		  		  return 1;
		  		
		  		}
			   }
			 }
		 }
			
		   logger.log(Level.INFO, "Exiting chknamespacelength method of RootXsdValidator");   
		   return 0;
	}
	
	
	
	/*****************************************************************************************
	* This method validates chkTargetNamespaceDuplicate of root Element
	* @param  : Elements
	* @return : int
	**************************************************************************************/
	
	private int chkTargetNamespaceDuplicate(Elements rootSchemaElement)
	{   
	    // Counts targetNamespace entries and returns 1 when there are more than one. It also
	    // returns 1 when the scan throws, for example a ClassCastException from a non-String
	    // entry; otherwise it returns 0.
	    logger.log(Level.INFO, "Entering chkTargetNamespaceDuplicate method," +
	    		"which takes RootXsd as parameter," +
	    		" of RootXsdValidator");
	    try{
	    	int count=0;
			for(int i=0;i<rootSchemaElement.getElements().size();i++)
			{
				
			  if(((String)rootSchemaElement.getElements().get(i)).equals("targetNamespace"))
					{
						count++;
						int w=i;

						
					}
				
			 };
			 if(count >1)
			   {
				
				  logger.log(Level.INFO, "Exiting chkTargetNamespaceDuplicate method of RootXsdValidator, return 0");
				  return 1;
				 }
	         else
	          {
					
			   }
			      
			
			}
				
			
				catch(Exception e)
				{
					return 1;					
				}
				
		logger.log(Level.INFO, "Exiting chkTargetNamespaceDuplicate method of RootXsdValidator, return 0");
		return 0;
	}
	
	
	/*****************************************************************************************
	* This method Checks targetnamespace for whichr takes RootXsd as parameter of RootXsdValidator
	* @param  : Elements
	* @return : int
	**************************************************************************************/
	private int chkTargetNamespace(Elements rootSchemaElement)
	{ logger.log(Level.INFO, "Entering chk_targetnamespace method," +
									"which takes RootXsd as parameter, " +
									"of RootXsdValidator");
		// flag records whether any targetNamespace was seen. The loop returns 1 at the first one
		// with an empty value, so 2 (none present) and 0 (present and not empty) are only decided
		// after the full scan.
		int flag=0;
		for(int i=0;i<rootSchemaElement.getElements().size();i++)
		{
			
						
			if(((String)rootSchemaElement.getElements().get(i)).equals("targetNamespace"))
					{
						flag=1;										
						
					}
			
			
			if((((String)rootSchemaElement.getElements().get(i)).equals("targetNamespace"))
					&& (((String)rootSchemaElement.getReferences().get(i)).equals("")))
					{
						
						logger.log(Level.INFO, "Exiting for if statement chk_targetnamespace method of RootXsdValidator.");
							 return 1;	
					}
			}
		
		logger.log(Level.INFO, "Exiting for if statement chk_targetnamespace method of RootXsdValidator.");
		if(flag==0){
					 return 2;}
		else
		return 0;
	}

	
	
	
	
	
/**
	 * Implements the method chkRoot for validating xbrli:xbrl of Xbrl Document 
	 * 
	 * @param map
	 * @return 
	 */
	private int chkRoot(HashMap map){  	  
    	// Returns 1 when both "xbrli:xbrl" and "xbrl" map to non-zero counts. When either key is
    	// missing, unboxing the null Integer throws NullPointerException and the catch also
    	// returns 1.
    	logger.log(Level.INFO,"Entering chkRoot, " +
        " of RootXsdValidator.");
       try{ if((Integer)map.get("xbrli:xbrl")!= 0 && (Integer)map.get("xbrl")!= 0){
    	   
        logger.log(Level.INFO,"Exiting chkFirstChild, " +
	    " of RootXsdValidator.");return 1; }
	 else{    
	    logger.log(Level.INFO,"Exiting chkRoot, " +
	    " of RootXsdValidator.");
	    return 0;}
       }
    catch(Exception e){
    	
    	return 1;
    }
	}
	
	/**
	 * Returns 1 when some entry other than targetNamespace has the same value as a targetNamespace
	 * entry and its name contains an underscore, for example xmlns:us_gaap bound to the target
	 * namespace. validateRootElementForUsgaap turns this result into code 60707.
	 */
	private int chkUsgaapTargetNamespace(Elements rootSchemaElement){
	       
		logger.log(Level.INFO, "Entering USGAAPchkTargetNamespace method," +
	                   "which takes RootXsd as parameter,"+ 
	                   " of RootXsdValidator");
	    for(int i=0;i<rootSchemaElement.getElements().size();i++){
	      
	      if(((String)rootSchemaElement.getElements().get(i)).equals("targetNamespace")){
	                   for(int j=0;j<rootSchemaElement.getElements().size();j++){
	                            if(!(((String)rootSchemaElement.getElements().get(j)).equals("targetNamespace")) &&(((String)rootSchemaElement.getReferences().get(i)).equals(rootSchemaElement.getReferences().get(j)))){
	                                      if(((String)rootSchemaElement.getElements().get(j)).contains("_"))
	                                      {
	                                            return 1;	                         
	                                      }
	                            }
	                   }
	                   logger.log(Level.INFO, "Exiting for if statement USGAAPchkTargetNamespace"+ 
	                                                            " method of RootXsdValidator, return 1");

	                   
	      }
	  }
	  
	  logger.log(Level.INFO, "Exiting for if statement USGAAPchkTargetNamespace method of RootXsdValidator, return 0");
	  return 0;
	}	
	

	  /*****************************************************************************************
	   * this method to check the hasTaxonomyNamespace
	   * @param  : String
	   * @return : int
	   **************************************************************************************/	
	  private int hasTaxonomyNamespace(String name){      
	       
	  logger.log(Level.INFO, "Entering USGAAPchkNameSpaces method," +
	                   "which takes String as parameter, " +
	                   "of RootXsdValidator");

	    // Searches the SharedDAO taxonomy list in order for an entry whose id equals name exactly,
	    // and returns 1 at the first match.
	    List<Reference> references = SharedDAO.getTaxonomiesDetail();


	    for(int i=0;i<references.size();i++ ){
	       if(name.equals(references.get(i).getId())){
	         logger.log(Level.INFO, "Entering USGAAPchkNameSpaces method," +
	                   "which takes String as parameter, " +
	                   "of RootXsdValidator, return 1");
	      
	         return 1;	                  
	       }
	    }
	    logger.log(Level.INFO, "Entering USGAAPchkNameSpaces method," +
	                   "which takes String as parameter, " +
	                   "of RootXsdValidator, return 0");
	    return 0;
	}
	  
	/**
	 * Implements the method chkFirstChild for validating first child of element 
	 * 
	 * @param map
	 * @return 
	 */
       private int chkFirstChild(HashMap map){
    	logger.log(Level.INFO,"Entering chkFirstChild, " +
        " of RootXsdValidator.");
    	// ele prefers link:schemaRef over schemaRef; when the map has neither key, ele stays empty
    	// and map.get returns null.
    	String ele="";
    	if(map.containsKey("link:schemaRef"))
    	    ele="link:schemaRef";
    	else if(map.containsKey("schemaRef"))
    		ele="schemaRef";
    	
    	
	   
	   // The schemaRef count must be 1 only when some key in the map has the value 1; otherwise
	   // the method returns 0. A null count for ele throws NullPointerException on unboxing, and
	   // nothing here catches it.
	   if(map.containsValue(1) ){
	      if((Integer)map.get(ele) != 1){
	      logger.log(Level.INFO,"Exiting chkFirstChild, " +
	      " of RootXsdValidator.");
	      
	      return 1;}
	      }
	   logger.log(Level.INFO,"Exiting chkFirstChild, " +
	   " of RootXsdValidator.");
	   return 0;
	}
	
	
	/**
	* Implements the method chkRootElement for validating root element of element 
	* 
	* @param  : map
	* @return : int
	**************************************************************************************/

	private int chkRootElement(HashMap map){
		logger.log(Level.INFO,"Entering chkRootElement, " +
		        " of RootXsdValidator.");
		String ele="";
    	if(map.containsKey("link:schemaRef"))
    	    ele="link:schemaRef";
    	else if(map.containsKey("schemaRef"))
    		ele="schemaRef";
		  // Returns 1 when the count stored under ele is 0. A missing count throws
		  // NullPointerException on unboxing, which reaches the caller.
		  if((Integer)map.get(ele) ==0)
		  {
			   logger.log(Level.INFO, "Exiting chkRootElement,  of RootXsdValidator.");
			  return 1;
		  }
		logger.log(Level.INFO, "Exiting chkRootElement,  of RootXsdValidator.");
		return 0;
	}
	
	/**
	* Implements the method chkUsgaapRoot for validating the schema root element when US-GAAP checks are enabled 
	* 
	* @param  : map
	* @return : int
	**************************************************************************************/

	private int chkUsgaapRoot(HashMap map){
		logger.log(Level.INFO,"Entering USGAAPchkRoot, " +
		        " of RootXsdValidator.");
		// Does nothing unless US-GAAP checks are on. It tests the first key present among
		// xsd:schema, xs:schema and schema, and returns 1 when that key's count is not zero.
		if(localDao.isCHKUSGAAP()){
			String ele="";
			if(map.containsKey("xsd:schema"))
				ele="xsd:schema";
			else if(map.containsKey("xs:schema"))
				ele="xs:schema";
			else if(map.containsKey("schema"))
				ele="schema";
			if((Integer)map.get(ele) !=0)
			{
				logger.log(Level.INFO,"Exiting USGAAPchkRoot, " +
				        " of RootXsdValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO,"Exiting USGAAPchkRoot, " +
		        " of RootXsdValidator.");
		return 0;
	}
	
	/**
	* Implements the method chkRootSchema for validating root element of schema document 
	* 
	* @param  : map
	* @return : int
	**************************************************************************************/

	private int chkRootSchema(HashMap map){
		logger.log(Level.INFO,"Entering chkRootSchema, " +
		        " of RootXsdValidator.");
		String ele="";
		// Each prefix branch is guarded by containsKey, so a map with none of the three keys
		// returns 0 without unboxing null. Only the first key present is tested: if xsd:schema is
		// present with 0, xs:schema is never examined.
		if(map.containsKey("xsd:schema")){
			if((Integer)map.get("xsd:schema") !=0){
				logger.log(Level.INFO,"Exiting chkRootSchema, " +
				        " of RootXsdValidator.");
				return 1;
			}
		}
		else if(map.containsKey("xs:schema")){
			if((Integer)map.get("xs:schema") !=0){
				logger.log(Level.INFO,"Exiting chkRootSchema, " +
				        " of RootXsdValidator.");
				return 1;
			}
		}
		else if(map.containsKey("schema") && (Integer)map.get("schema") !=0){
			logger.log(Level.INFO,"Exiting chkRootSchema, " +
			        " of RootXsdValidator.");
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkRootSchema, " +
		        " of RootXsdValidator.");
		return 0;
	}
	

	
	/**
	 * Runs chkUsgaapTargetNamespace on each eligible schema document and adds code 60707 to that
	 * file's entry in map when it returns 1. The document list is read from localDao again at each
	 * step. An exception ends the loop and is logged without its stack trace going to the logger.
	 */
	public  void validateRootElementForUsgaap(HashMap map)
	{
		  logger.log(Level.INFO, "Entering validateRootElementForUSGAAP method, of RootXsdValidator");
		    TreeMap sub;    
		try{
			for(int i=0 ; i< localDao.getArrSchemaDocument().size() ; i++)
			{
				Report schemaDoc = (Report)localDao.getArrSchemaDocument().get(i);
		  		
		  		if(!schemaDoc.isRegistered()||localDao.isIMPORT()){
		  		sub = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)localDao.getArrSchemaDocument().get(i)).getName()),map);
		     
		   
					int result = chkUsgaapTargetNamespace(((Report)localDao.getArrSchemaDocument().get(i)).getStructure());
				    if(result==1) 
				      {
				      ErrorModel.addErrorCode("60707", sub, "");
				      }
		  		}
				}
			}
			catch(Exception e)
		    {
		    logger.log(Level.ERROR, "Error in validateRootElementForUSGAAP method, of RootXsdValidator");
		    e.printStackTrace();
		    }
		    logger.log(Level.INFO, "Exiting validateRootElementForUSGAAP method, of RootXsdValidator");

	}

}
