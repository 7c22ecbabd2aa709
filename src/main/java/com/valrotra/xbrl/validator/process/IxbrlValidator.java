/*
 * Runs the inline XBRL checks for a submission: the XHTML document, when the dao holds a path for
 * it, and the instance elements, when an instance document is loaded. Findings go into two error
 * types from ErrorModel, "IXBRL" and "FRIS", which the constructor fetches along with the document
 * lists. run then sets the dao's edgar flag to true, both when validation returns and when an
 * Exception escapes it.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IxbrlValidator implements Runnable{
	private static Logger logger =Logger.getLogger(IxbrlValidator.class);
	private List schemaDocs;
	private List linkbaseDocs;
	private ValidationContext instanceDoc;
	private HashMap ixbrlErrors;
	private HashMap fris;
	private LocalDAO dao;
	/**
	 * Starts empty and is reached only through its accessors in this class.
	 */
	private HashMap extraErrors = new HashMap();
	public HashMap getFrisErrors() {
		return fris;
	}
	public void setFrisErrors(HashMap fris) {
		this.fris = fris;
	}
	public List getSchemaDocs() {
		return schemaDocs;
	}
	public void setSchemaDocs(List schemaDocs) {
		this.schemaDocs = schemaDocs;
	}
	public List getLinkbaseDocs() {
		return linkbaseDocs;
	}
	public void setLinkbaseDocs(List linkbaseDocs) {
		this.linkbaseDocs = linkbaseDocs;
	}
	public ValidationContext getInstanceDoc() {
		return instanceDoc;
	}
	public void setInstanceDoc(ValidationContext instanceDoc) {
		this.instanceDoc = instanceDoc;
	}
	public HashMap getIxbrlErrors() {
		return ixbrlErrors;
	}
	public void setIxbrlErrors(HashMap ixbrlErrors) {
		this.ixbrlErrors = ixbrlErrors;
	}
	public LocalDAO getDao() {
		return dao;
	}
	public void setDao(LocalDAO dao) {
		this.dao = dao;
	}
	public HashMap getExtraErrors() {
		return extraErrors;
	}
	public void setExtraErrors(HashMap extraErrors) {
		this.extraErrors = extraErrors;
	}
	/**
	 * Reads the document lists and the instance document from the dao at construction, so they
	 * must already be loaded.
	 */
	public IxbrlValidator(LocalDAO dao1){
		this.dao=dao1;
		this.schemaDocs=dao.getArrSchemaDocument();
		this.instanceDoc=dao.getInstanceDocument();
		this.linkbaseDocs=dao.getArrLinkbaseDocument();
		this.ixbrlErrors=ErrorModel.addErrorType("IXBRL", dao.getErrorDetail());
		this.fris=ErrorModel.addErrorType("FRIS", dao.getErrorDetail());
	}
	public void run(){
		try{
			logger.log(Level.INFO ,"Entering run method of IxbrlValidator.");
		validateIxbrl();
		// The flag is set on this path and in the catch below, so an Exception does not leave it
		// unset.
		dao.setEdgar(true);
		logger.log(Level.INFO ,"Exiting run method of IxbrlValidator.");
		}catch (Exception e) {
			dao.setEdgar(true);
		}
		
	}
	private void validateIxbrl(){
		logger.log(Level.INFO ,"Entering startValidation method of IxbrlValidator.");
		System.out.println("IXBRL Validation start "+System.currentTimeMillis()/1000);
		// The XHTML step runs only when a path is set; its exceptions are discarded so that the
		// instance-element check still runs.
		if(dao.getXhtmlfilepath()!=null){
			try{
			validateXhtml();
			}catch (Exception e) {
				
			}
		}
		
		if(instanceDoc!=null)
		validateInsElements();
		logger.log(Level.INFO ,"Exiting startValidation method of IxbrlValidator.");
		System.out.println("IXBRL Validation end "+System.currentTimeMillis()/1000);
	}

	private void validateInsElements() {
		logger.log(Level.INFO ,"Entering insElementValidation method of IxbrlValidator.");
		try{
		InsElementValidator insElementValidator = new InsElementValidator(dao);
		insElementValidator.validateInsElementForIXBRL(ixbrlErrors);
		}catch (Exception e) {
			logger.log(Level.ERROR ,"Error in insElementValidation method of IxbrlValidator:" ,e);
			e.printStackTrace();
		}
		logger.log(Level.INFO ,"Exiting insElementValidation method of IxbrlValidator.");
	}
	private void validateXhtml() {
		logger.log(Level.INFO ,"Entering validateXHTML method of IxbrlValidator.");
		// The IXBRL file key swaps ".xml" for ".xhtml" in the instance name, so "report.xml"
		// becomes "report.xhtml", and every occurrence is replaced; the FRIS key uses the
		// unescaped instance name.
		TreeMap ixbrlErrorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDoc.getName().replace(".xml", ".xhtml")), ixbrlErrors);
		TreeMap frisErrorMap = ErrorModel.addFile(instanceDoc.getName(), fris);
		try{
			// Fully qualified because this class has the same simple name as the element-level
			// IxbrlValidator it calls.
			com.valrotra.xbrl.validator.ElementValidators.IxbrlValidator.startIxbrlValidation(dao.getXhtmlfilepath(),dao,ixbrlErrorMap,frisErrorMap);
		}catch (Exception e) {
			logger.log(Level.ERROR ,"Error in validateXHTML method of IxbrlValidator:" ,e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO ,"Exiting validateXHTML method of IxbrlValidator.");
	}
	
}
