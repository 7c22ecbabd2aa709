/*
 * Collects validation errors and writes them out as XML reports. Two static methods take a nested
 * table (tag, then document name, then error code, then a set of element messages) and stream
 * hand-built XML, looking up each code's text in the "error" resource bundle. Separately, addError
 * fills a static list that createErrorXml turns into a DOM document. addErrorMessage and
 * addErrorEntry append fragments to a static buffer that writeErrorBuffer closes and writes. The
 * list and the buffer are shared by all instances and callers.
 */
package com.valrotra.xbrl.validator.schema;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

 public class ErrorDetail {
 	
 	private static Logger logger = Logger.getLogger(ErrorDetail.class);
 	
 	private String errorCode;
 	private String errorType;
 	/**
 	 * Not read by createErrorXml, which numbers errors by their list position instead.
 	 */
 	private int errorNumber;
 	private String errorDescription;
 	private ArrayList addInfo = new ArrayList();
    private String fileName;
    private int lineNumber;
    private int columnNumber;
    /**
     * Shared list filled by addError and read by createErrorXml.
     */
    private static ArrayList errorList = new ArrayList();
    /**
     * Shared buffer that starts with the XML prologue and an open root; addErrorMessage and
     * addErrorEntry append error elements and writeErrorBuffer closes the root.
     */
    private static StringBuffer xmlBuffer = new StringBuffer(
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?><ErrorDetail>");
    
    /**
     * Loads the "error" bundle on each call and returns a fresh map holding only the xbrl1 entry;
     * a missing bundle or key throws MissingResourceException to the caller.
     */
    public HashMap getMessageMap()
	{
		HashMap messageMap = new HashMap();
		ResourceBundle errorBundle = ResourceBundle.getBundle("error");
		messageMap.put("xbrl1", errorBundle.getString("xbrl1"));
		return messageMap;
	}
    
    /**
     * Streams the nested table to an XML file in FilePath; element order follows the iteration
     * order of the Hashtable and HashMaps, which is unspecified. An empty ZipfileName gives
     * Error.xml. Otherwise the name up to its first dot is used, e.g. "report.zip" becomes
     * "report-Error.xml", so the name must contain a dot.
     */
    public static void writeErrorFile(Hashtable errorTableDTSWise,
			String FilePath, String ZipfileName)
	{
		logger.log(Level.INFO, "Entering createErrorFile method, of ErrorDetail");


        FileOutputStream fosXML = null;
		try
		{
			ResourceBundle errorBundle = ResourceBundle.getBundle("error");
			File errorXML = null;
			FileOutputStream fosxml=null;
			if(ZipfileName.equals(""))
			{
				errorXML = new File(FilePath+File.separator+"Error.xml");
			}
			else
			{
				errorXML= new File(FilePath+File.separator+ZipfileName.substring(0,ZipfileName.indexOf('.'))+"-Error.xml");
			}
			fosxml = new FileOutputStream(errorXML);
			String xmlPrologue = "<?xml version=\"1.0\" encoding=\"utf-8\"?><ErrorDetail>";
			fosxml.write(xmlPrologue.getBytes());
			Set errorTagSet=errorTableDTSWise.keySet();
			Iterator errorTagIterator=errorTagSet.iterator();
			while(errorTagIterator.hasNext())
			{
				String XLErrorTag=(String) errorTagIterator.next();
				HashMap errorMapDTSWise=(HashMap)errorTableDTSWise.get(XLErrorTag);
				// Tags or documents whose maps are empty produce no element at all.
				if(errorMapDTSWise.size()>0)
				{
					StringBuilder appTagElement=new StringBuilder("<").append(XLErrorTag).append(">");
					fosxml.write(appTagElement.toString().getBytes());
					Set fileNameSet=errorMapDTSWise.keySet();
					Iterator fileNameIterator=fileNameSet.iterator();
					
					while(fileNameIterator.hasNext())
					{
						String docName=(String) fileNameIterator.next();
						HashMap errorDTSMap=(HashMap)errorMapDTSWise.get(docName);
						if(errorDTSMap.size()>0)
						{
							
							// The document name is written as text right after the opening
							// filename tag, ahead of the ErrorCode elements.
							fosxml.write(new StringBuilder("<filename>").append(docName).toString().getBytes());
							Set errorSet=errorDTSMap.keySet();
							Iterator errorIterator = errorSet.iterator(); 
							while (errorIterator.hasNext()) 
							{
								String entry = (String) errorIterator.next();
								// ErrorCode is written before the message set is checked, so a
								// code with an empty set still appears, without type or
								// description.
								StringBuilder errorCode=new StringBuilder("<ErrorCode>").append(entry).append("</ErrorCode>");
								fosxml.write(errorCode.toString().getBytes());
								HashSet errorMessages = (HashSet) errorDTSMap.get(entry); 
								if(errorMessages.size()>0)
								{
									// Each code must be a key in the error bundle; a missing key
									// throws, writing stops and the catch logs it.
									String messageID = errorBundle.getString(entry);
									// The bundle text is split at its last '#': the part after it
									// is the type and the part before it the description. For
									// example, "Value missing#Fatal" gives type "Fatal" and
									// description "Value missing". Without a '#', lastIndexOf is
									// -1, so both type and description become the whole text.
									String messageCode = messageID.substring(messageID.lastIndexOf('#') + 1);
									Iterator messageIterator = errorMessages.iterator();
									if(errorMessages.size()>0){
										StringBuilder errorType=new StringBuilder("<ErrorType>").append(messageCode).append("</ErrorType>");
										fosxml.write(errorType.toString().getBytes());
										String description = "";
										if(messageID.lastIndexOf('#') == -1) 
											description = messageID;
										else description= messageID.substring(0, messageID.lastIndexOf('#'));
										fosxml.write(new StringBuilder("<ErrorDescription>").append(description).toString().getBytes());
										// Each message becomes one ElementName inside the open
										// ErrorDescription element.
										while(messageIterator.hasNext())
										{
											String message=(String) messageIterator.next(); 
											StringBuilder elementNameTag=new StringBuilder("<ElementName>").append(message).append("</ElementName>");
											fosxml.write(elementNameTag.toString().getBytes());
										}
										fosxml.write(new StringBuilder("</ErrorDescription>").toString().getBytes());
									}
								}
							}
							fosxml.write(new StringBuilder("</filename>").toString().getBytes());
						}
					}
					fosxml.write(new StringBuilder("</").append(XLErrorTag).append(">").toString().getBytes());
				}
			}
			fosxml.write(new StringBuilder("</ErrorDetail>").toString().getBytes());
			// Reached only when nothing threw; on an exception the catch logs and returns without
			// rethrowing, so callers get no signal of failure.
			fosxml.close();
			logger.log(Level.INFO,"Exiting createErrorFile method, of ErrorDetail");
		}
		catch (Exception e) 
		{
			logger.log(Level.ERROR, "Error in createErrorFile method of ErrorDetail:", e);
			e.printStackTrace();
		}
	}
    
    /**
     * Uses the same nesting and bundle lookups as writeErrorFile, but always writes Error.xml in
     * FilePath and puts the document name, error code and type into attributes. A code whose
     * message set is empty is not written at all.
     */
    public static void writeErrorReport(Hashtable errorTableDTSWise,
			String FilePath)
	{
		logger.log(Level.INFO, "Entering createErrorFile method, of ErrorDetail");

	    
		ResourceBundle errorBundle = ResourceBundle.getBundle("error");
	    
        try
		{
        	ErrorDetail errorDetail =null; 
			File errorXML = null; 
			FileOutputStream fosxml=null;
			errorXML = new File(FilePath+File.separator+"Error.xml");
			fosxml = new FileOutputStream(errorXML);
			String xmlPrologue = "<?xml version=\"1.0\" encoding=\"utf-8\"?><ErrorDetail>";
			fosxml.write(xmlPrologue.getBytes());
			Set errorTagSet=errorTableDTSWise.keySet();
			Iterator errorTagIterator=errorTagSet.iterator();
			while(errorTagIterator.hasNext())
			{
				String XLErrorTag=(String) errorTagIterator.next();
				
				HashMap errorMapDTSWise=(HashMap)errorTableDTSWise.get(XLErrorTag);
				
				if(errorMapDTSWise.size()>0)
				{
					StringBuilder appTagElement=new StringBuilder("<").append(XLErrorTag).append(">");
					fosxml.write(appTagElement.toString().getBytes());
					Set fileNameSet=errorMapDTSWise.keySet();
					Iterator fileNameIterator=fileNameSet.iterator();
					
					while(fileNameIterator.hasNext())
					{
						String docName=(String) fileNameIterator.next();
						HashMap errorDTSMap=(HashMap)errorMapDTSWise.get(docName);
						if(errorDTSMap.size()>0)
						{
							
							fosxml.write(new StringBuilder("<filename name = \"").append(docName).append("\">").toString().getBytes());
							Set errorSet=errorDTSMap.keySet();
							
							Iterator errorIterator = errorSet.iterator(); 
							while (errorIterator.hasNext()) 
							{
								String entry = (String) errorIterator.next();
								HashSet errorMessages = (HashSet) errorDTSMap.get(entry); 
								if(errorMessages.size()>0)
								{
									String messageID = errorBundle.getString(entry);
									String messageCode = messageID.substring(messageID.lastIndexOf('#') + 1);
									Iterator messageIterator = errorMessages.iterator();
									if(errorMessages.size()>0){
										// Code and type go into single-quoted attributes of one
										// Error element, which is closed after its description.
										StringBuilder errorType=new StringBuilder("<Error code = '").append(entry).append("' Type = '").append(messageCode).append("'>");
										fosxml.write(errorType.toString().getBytes());
										String description = "";
										if(messageID.lastIndexOf('#') == -1) 
											description = messageID;
										else description= messageID.substring(0, messageID.lastIndexOf('#'));
										fosxml.write(new StringBuilder("<ErrorDescription><Description>").append(description).append("</Description>").toString().getBytes());
										while(messageIterator.hasNext())
										{
											String message=(String) messageIterator.next(); 
											// Null messages are skipped. A message containing "!!"
											// is split at the last occurrence, e.g. "Assets!!57"
											// gives linenumber '57' and text "Assets"; any other
											// message gets an empty linenumber.
											if(message != null){
												if(message.contains("!!")){
													String linenumber = message.substring(message.lastIndexOf("!!")+2);
													String elementName = message.substring(0, message.lastIndexOf("!!"));
													StringBuilder elementNameTag=new StringBuilder("<ElementName linenumber = '").append(linenumber).append("'>").append(elementName).append("</ElementName>");
													fosxml.write(elementNameTag.toString().getBytes());
												}else{
													StringBuilder elementNameTag=new StringBuilder("<ElementName linenumber = ''>").append(message).append("</ElementName>");
													fosxml.write(elementNameTag.toString().getBytes());
												}	
											}		
										}
										fosxml.write(new StringBuilder("</ErrorDescription>").toString().getBytes());
										fosxml.write(new StringBuilder("</Error>").toString().getBytes());
									}
								}
							}
							fosxml.write(new StringBuilder("</filename>").toString().getBytes());
						}
					}
					fosxml.write(new StringBuilder("</").append(XLErrorTag).append(">").toString().getBytes());
				}
			}
			fosxml.write(new StringBuilder("</ErrorDetail>").toString().getBytes());
			fosxml.close();
			logger.log(Level.INFO,"Exiting createErrorFile method of ErrorDetail");
		}
		catch (Exception e) 
		{
			logger.log(Level.ERROR, "Error in createErrorFile method of ErrorDetail:", e);
			e.printStackTrace();
		}
	}
    
	/**
	 * Builds a DOM tree from each entry in the shared error list and serialises it with a default
	 * Transformer to Error.xml under dir, joined with a backslash. Entries are numbered by
	 * position starting at one, so the third entry gets errornumber 3 whatever its errorNumber
	 * field holds.
	 */
	public static void createErrorXml(String dir)
	{
		logger.log(Level.INFO, "Entering createErrorFile method, of ErrorDetail");

        
        try{
        
	        ArrayList errorList = ErrorDetail.errorList;
	
	        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	
	        // root elements
	        Document doc = docBuilder.newDocument();
	        Element rootElement = doc.createElement("ErrorDetail");
	        doc.appendChild(rootElement);
	
	        for (int i = 0; i < errorList.size(); i++) {
	
	            //error element
	            Element errors = doc.createElement("error");
	            rootElement.appendChild(errors);
	
	            //error code element
	            Element errorCode = doc.createElement("errorcode");
	            errorCode.appendChild(doc.createTextNode(((ErrorDetail) errorList.get(i)).errorCode));
	            errors.appendChild(errorCode);
	
	            //error number element
	            Element errorNumber = doc.createElement("errornumber");
	            errorNumber.appendChild(doc.createTextNode(Integer.toString(i + 1)));
	            errors.appendChild(errorNumber);
	
	            //file name element
	            Element filename = doc.createElement("filename");
	            filename.appendChild(doc.createTextNode(((ErrorDetail) errorList.get(i)).fileName));
	            errors.appendChild(filename);
	            
	            //error type element
	            Element errorType = doc.createElement("errortype");
	            errorType.appendChild(doc.createTextNode(((ErrorDetail) errorList.get(i)).errorType));
	            errors.appendChild(errorType);
	
	            //error description element
	            Element errorDescription = doc.createElement("errordescription");
	            errorDescription.appendChild(doc.createTextNode(((ErrorDetail) errorList.get(i)).errorDescription));
	            errors.appendChild(errorDescription);
	
	            //Additional Information
	            for (int j = 0; j < ((ErrorDetail) errorList.get(i)).getAddInfo().size(); j++) {
	                // Additional info strings that are empty or a single space are left out; each
	                // other entry becomes its own addInfo element, and every entry must be a
	                // String or the cast throws.
	                if (!((String)((ErrorDetail) errorList.get(i)).getAddInfo().get(j)).equals("") && !((String)((ErrorDetail) errorList.get(i)).getAddInfo().get(j)).equals(" ")) {
	                	Element addData = doc.createElement("addInfo");
	                	addData.appendChild(doc.createTextNode((String)((ErrorDetail) errorList.get(i)).getAddInfo().get(j)));
	                	errors.appendChild(addData);
	                }
	            }
	        }
	
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(new FileOutputStream(dir+"\\"+"Error.xml"));
	        // The transform writes straight to the stream opened above.
	        transformer.transform(new DOMSource(doc), result);
			logger.log(Level.INFO, "Exiting createErrorFile method, of ErrorDetail");
        }
        catch (Exception e) {
			logger.log(Level.ERROR, "Error in createErrorFile method of ErrorDetail:", e);
			e.printStackTrace();
        }
    }
	
	/**
	 * Takes the part of resultFile after its last backslash, e.g. "dir\a.xbrl" gives "a.xbrl", and
	 * writes the shared buffer to that name plus "-Error.xml" in a fixed directory. With no
	 * backslash, the whole name is used.
	 */
	public static void writeErrorBuffer(String resultFile)
	{
		logger.log(Level.INFO, "Entering writeErroFile method, of ErrorDetail");
		FileOutputStream fos = null;
		String fileName = resultFile.substring(resultFile.lastIndexOf("\\")+1, resultFile.length());
		File errorXml = new File("C:\\Fin-x\\temp\\Error\\"+fileName+"-Error.xml");
		try{
			fos = new FileOutputStream(errorXml);
			
	        
	        // The closing root tag is appended to the shared buffer itself, not only to the
	        // written copy, so the buffer still ends with it afterwards.
	        xmlBuffer.append("</ErrorDetail>\n");
	        fos.write(xmlBuffer.toString().getBytes());
			fos.close();
		}catch(Exception e)
		{
			logger.log(Level.ERROR, "Error in writeErroFile method of ErrorDetail:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting writeErroFile method, of ErrorDetail");
		
	}

	/**
	 * Locks on the class, so concurrent callers add to the shared list one at a time. The addInfo
	 * items are copied into the new entry's own list, so later changes to the caller's list do not
	 * affect it; a null addInfo throws NullPointerException.
	 */
	public static synchronized void addError(String errorCode, String fileName, String errorType, String errorDescription, ArrayList addInfo) {
		logger.log(Level.INFO, "Entering addError method, of ErrorDetail");
        ErrorDetail xmlError = new ErrorDetail();
        xmlError.setErrorCode(errorCode);
        xmlError.setErrorType(errorType);
        xmlError.setErrorDescription(errorDescription);
        xmlError.getAddInfo().addAll(addInfo);
        xmlError.setFileName(fileName);
        errorList.add(xmlError);
        logger.log(Level.INFO, "Exiting addError method, of ErrorDetail");
    }
	
	/**
	 * Appends one error element with code, type and description to the shared buffer under the
	 * class lock; the ErrorDetail built here is not added to the error list.
	 */
	public static synchronized void addErrorMessage(String errorCode, String errorType, String errorDesc) {
        logger.log(Level.INFO, "Entering addError method, of ErrorDetail");
        ErrorDetail xmlError = new ErrorDetail();
        xmlError.setErrorDescription(errorDesc);
        xmlError.setErrorCode(errorCode);
        xmlError.setErrorType(errorType);
        xmlBuffer.append("<error>");
        xmlBuffer.append("<errorcode>"+errorCode+"</errorcode>\n");
        xmlBuffer.append("<errortype>"+errorType+"</errortype>\n");
        xmlBuffer.append("<errordescription>"+errorDesc+"</errordescription>\n");
        xmlBuffer.append("</error>\n");
        logger.log(Level.INFO, "Exiting addError method, of ErrorDetail");
    }
	
	/**
	 * Gives the same output as addErrorMessage, but as an instance method it synchronizes on this
	 * object rather than on the class.
	 */
	public synchronized void addErrorEntry(String errorCode, String errorType, String errorDesc) {
        logger.log(Level.INFO, "Entering addError1 method, of ErrorDetail");
        ErrorDetail xmlError = new ErrorDetail();
        xmlError.setErrorDescription(errorDesc);
        xmlError.setErrorCode(errorCode);
        xmlError.setErrorType(errorType);
        xmlBuffer.append("<error>");
        xmlBuffer.append("<errorcode>"+errorCode+"</errorcode>\n");
        xmlBuffer.append("<errortype>"+errorType+"</errortype>\n");
        xmlBuffer.append("<errordescription>"+errorDesc+"</errordescription>\n");
        xmlBuffer.append("</error>\n");
        logger.log(Level.INFO, "Exiting addError1 method, of ErrorDetail");
	}

    @Override
    public String toString(){
    	// Joins code, type and description with " : ", e.g. "E1 : Fatal : Missing value"; null
    	// fields appear as "null".
    	return getErrorCode()+" : "+getErrorType()+" : "+getErrorDescription();
    }

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public int getErrorNumber() {
		return errorNumber;
	}

	public void setErrorNumber(int errorNumber) {
		this.errorNumber = errorNumber;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	/**
	 * Returns the live list, which addError fills through addAll.
	 */
	public ArrayList getAddInfo() {
		return addInfo;
	}

	public void setAddInfo(ArrayList addInfo) {
		this.addInfo = addInfo;
	}
    

	/**
	 * Returns the live shared buffer, not a copy.
	 */
	public static StringBuffer getXmlBuffer() {
		return xmlBuffer;
	}

	/**
	 * Replaces the shared buffer for all callers; writeErrorBuffer adds only the closing root tag,
	 * so a replacement needs its own prologue and opening root.
	 */
	public static void setXmlBuffer(StringBuffer xmlBuffer) {
		ErrorDetail.xmlBuffer = xmlBuffer;
	}

	public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String newfileName)
    {
        fileName = newfileName;
    }

    /**
     * @return Returns the lineNumber.
     */
    public int getLineNumber()
    {
        return lineNumber;
    }
    /**
     * @param lineNumber The lineNumber to set.
     */
    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }
    /**
     * @return Returns the columnNumber.
     */
    public int getColumnNumber()
    {
        return columnNumber;
    }
    /**
     * @param columnNumber The columnNumber to set.
     */
    public void setColumnNumber(int columnNumber)
    {
        this.columnNumber = columnNumber;
    }
}
