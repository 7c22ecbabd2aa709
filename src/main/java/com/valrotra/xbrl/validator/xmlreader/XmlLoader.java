/*
 * Opens a file path as an XML source in one of three forms: a parsed and normalized DOM Document,
 * a character reader over a StreamWrapper, or a StAX stream reader. The DOM and StAX paths switch
 * off external entity resolution before reading. loadDocument passes parse and I/O failures on to
 * its caller. The two open methods instead log and print failures and return null, so their
 * callers must check for null.
 */
package com.valrotra.xbrl.validator.xmlreader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlLoader {
	private static Logger logger=Logger.getLogger(XmlLoader.class);
	public static Document loadDocument(String path) throws ParserConfigurationException, SAXException, IOException {
		logger.log(Level.INFO, "Entering getReader method,which takes a String parameter, of XMLReader");
		Document doc=null;
		File file = new File(path);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external general entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Do not resolve external parameter entities or load an external DTD
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Also stops the non-validating parser from fetching an external DTD. setFeature throws
		// ParserConfigurationException when the factory does not support one of these features,
		// before any file is read.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		// A missing or unreadable file surfaces here as an IOException, and malformed XML as a
		// SAXException.
		doc = db.parse(file);
		// Merges adjacent text nodes and removes empty ones under the root element, so later code
		// sees a single text node for each run of text.
		doc.getDocumentElement().normalize();
		logger.log(Level.INFO, "Exiting from getReader method, of XMLReader ");
		return doc;
	}
	
	public static InputStreamReader openInputStreamReader(String path) {
		 logger.log(Level.INFO, "Entering getInputStreamReader method of XMLReader");
		 FileInputStream iStream;
		 InputStreamReader reader=null;
		try {
			iStream = new FileInputStream(path);
			 // The byte stream passes through StreamWrapper before decoding, and init runs only
			 // after the InputStreamReader has been built on the wrapper.
			 StreamWrapper wrapper=new StreamWrapper(iStream);
			 reader=new InputStreamReader(wrapper);
			 wrapper.init(); 
		} catch (FileNotFoundException e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}catch (NullPointerException e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}catch (IOException e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}
		 
		 logger.log(Level.INFO, "Exiting getInputStreamReader method of XMLReader");
		 
		// Null when any of the caught exceptions occurred.
		return reader;
	}
	
	public static XMLStreamReader openXmlStreamReader(String path) {
		 logger.log(Level.INFO, "Entering getInputStreamReader method of XMLReader");
		 FileInputStream iStream;
		 XMLStreamReader xmlreader=null;
		try {
			iStream = new FileInputStream(path);
			// newInstance can throw FactoryConfigurationError, which is an Error rather than an
			// Exception and so needs its own catch clause.
			XMLInputFactory factory=XMLInputFactory.newInstance();
			// Do not resolve external entities
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xmlreader=factory.createXMLStreamReader(iStream);
			 
		} catch (FileNotFoundException e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}catch (FactoryConfigurationError e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}catch (XMLStreamException e) {
			logger.log(Level.ERROR, "Error in getInputStreamReader method of XMLReader:",e);
			e.printStackTrace();
		}
		 logger.log(Level.INFO, "Exiting getInputStreamReader method of XMLReader");
		 
		// Null when any caught failure occurred; otherwise the reader is positioned at the start
		// of the document.
		return xmlreader;
	}
	
}
