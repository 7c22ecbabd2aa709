/*
 * Registers the xfi:format-number extension function with Saxon. It declares two required
 * arguments, a numeric sequence and one string, and a single string result, and supplies the
 * FormatNumberCall objects that do the formatting. buildTempInstance writes a minimal XBRL
 * instance holding one context and no facts to a file, then loads it as an XQItem.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueryFunctions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.xquery.XQItem;

import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.value.SequenceType;

/**
 * The implementation of xfi:format-number
 */

public class FormatNumberFunction extends ExtensionFunctionDefinition {
    private static final long serialVersionUID = 1;

    @Override
    public StructuredQName getFunctionQName() {
        // StructuredQName takes the prefix, namespace URI and local name, so the function lives in
        // namespace "localhost" under prefix xfi.
        return new StructuredQName("xfi", "localhost", "format-number");
    }
    
    @Override
    public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.NUMERIC_SEQUENCE, SequenceType.SINGLE_STRING};
    }

    @Override
    public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.SINGLE_STRING;
    }

    @Override
    public int getMinimumNumberOfArguments() {
        return 2;
    }

    @Override
    public ExtensionFunctionCall makeCallExpression() {
        return new FormatNumberCall(this);
    }
    
    public static XQItem buildTempInstance(){
    	
    	String xbrlInstance = "" ; 
    	
    	xbrlInstance = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+ 
        "<xbrl xmlns=\"http://www.xbrl.org/2003/instance\"  " + 
        " xmlns:c=\"http://xbrl.org/formula/conformance/example\"   " +
        " xmlns:link=\"http://www.xbrl.org/2003/linkbase\"    " +
        " xmlns:xlink=\"http://www.w3.org/1999/xlink\"   " +
        " >" +
        "<context id=\"cz\"><entity>" +
        "<identifier scheme=\"http://xbrl.org/entity/identification/scheme\">iz</identifier></entity>" +
        "<period>" + 
        "<instant>2007-12-31</instant>" +
        "</period>" + 
        "</context>" +
        "</xbrl>";
    	
        // The path is relative to the working directory, and every call overwrites the same file;
        // null is returned if loading throws.
        File tempFile = new File("data/temp.xml");
        
        try{
        	return (writeFileAndLoad(tempFile, xbrlInstance ));
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        return null;
    }
    
    private static XQItem writeFileAndLoad(File tempFile, String xbrlInstance){
		BufferedWriter writer = null;
	
		// Any previous file is removed before writing. An IOException while writing is swallowed
		// and loading is still attempted.
		tempFile.delete();

		try {
			writer = new BufferedWriter(new FileWriter(tempFile));
			writer.write(xbrlInstance);
			writer.close();
		} 
		catch (IOException e) {
		}
		
		return  XQueryFunctions.getXQItem(tempFile.getAbsolutePath(), null);
	}

}
