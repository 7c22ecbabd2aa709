/*
 * Converts an XHTML document, or a zip that holds one, to XML with an XSLT stylesheet run through
 * Saxon, and returns the path of the output written beside the input. The second method logs and
 * prints an exception.
 */
package com.valrotra.xbrl.validator.transform;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DocumentUtils {
	private static Logger logger = Logger.getLogger(DocumentUtils.class);
	
	public static String convertXhtmlToXml(String xhtmlPath, String xsltPath) throws TransformerException, TransformerConfigurationException, IOException {
		logger.log(Level.INFO, "Entering myTransformer method of Transform");
		// a .zip filing is extracted beside itself and its .xhtml document is transformed
		if (xhtmlPath.toLowerCase().endsWith(".zip")) {
			ZipFile zip = new ZipFile(xhtmlPath);
			for (ZipEntry entry : Collections.list(zip.entries())) {
				// The target folder is the zip's own folder and is the same for every entry.
				File dir = new File(xhtmlPath).getAbsoluteFile().getParentFile();
				File file = new File(dir, entry.getName());
				// An entry such as "../x" whose canonical path resolves outside the folder is
				// skipped and is neither written nor chosen.
				if (!file.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath())) {
					logger.log(Level.WARN, "Skipping zip entry outside target folder: " + entry.getName());
					continue;
				}
				// For a directory entry, this creates only its parent, and the entry itself is
				// never created.
				file.getParentFile().mkdirs();
				if (!entry.isDirectory()) {
					Files.copy(zip.getInputStream(entry), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				// If several entries end in .xhtml, the last one in zip order is transformed.
				if (entry.getName().endsWith(".xhtml")) {
					xhtmlPath = file.getPath();
				}
			}
			zip.close();
		}
		System.out.println(xhtmlPath);
		System.out.println(xsltPath);
		// Setting this system property affects every later TransformerFactory.newInstance in the
		// JVM, and Saxon must be on the classpath.
		System.setProperty("javax.xml.transform.TransformerFactory","net.sf.saxon.TransformerFactoryImpl");
		
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer(new StreamSource(new File(xsltPath)));
		
		// The first regex match anywhere in the path is replaced, for example "/d/r.xhtml" becomes
		// "/d/r.xml".
		String xmlPath = xhtmlPath.replaceFirst("\\.xhtml", ".xml");
		System.out.println(xmlPath);
		
		transformer.transform(new StreamSource(new File(xhtmlPath)), new StreamResult(new File(xmlPath)));
		
		logger.log(Level.INFO, "Exiting myTransformer method of Transform");
		
		return xmlPath;
	}
	
	/**
	 * Sends the exception to the log and also to standard output and standard error.
	 */
	public static void handleException(Exception e) {
		logger.log(Level.ERROR, "Error in handleException method of Transform:",e);
		System.out.println("EXCEPTION: " + e);
		e.printStackTrace();
	}
}
