/*
 * Runs the best-practice checks for one validation job as a Runnable, filing results under the
 * "BestPractice" section of the DAO's shared error details. The constructor caches the linkbase
 * list, schema list and instance context from the DAO and registers that section. run delegates to
 * validate, which prints start and end times in whole epoch seconds around the extended-link check
 * done by ExtendedLinkValidator. Error entries pair a code with a detail string that joins an item
 * and its line with "!!".
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ExtendedLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class BestPracticeValidator implements Runnable {
	private static Logger logger = org.apache.log4j.Logger.getLogger(BestPracticeValidator.class);
	
	private static Logger elementLogger = org.apache.log4j.Logger.getLogger(FrtaValidator.class);
	
	private List schemaDocuments=null;
	private List linkbaseDocuments=null;
	private ValidationContext instanceDocument = null;
	/**
	 * Error map for the BestPractice type, as returned by ErrorModel.addErrorType from the DAO's
	 * error details; each check here adds its errors to it in place.
	 */
	private HashMap errorDetails;
	private LocalDAO dao;

	public BestPracticeValidator(LocalDAO dao) {		
		this.dao = dao;
		linkbaseDocuments = dao.getArrLinkbaseDocument();
		schemaDocuments = dao.getArrSchemaDocument();		
		instanceDocument = dao.getInstanceDocument();
		errorDetails = ErrorModel.addErrorType("BestPractice",dao.getErrorDetail());
	}
	

	@Override
	public void run() {
		validate();
	}

	public static Logger getElementLogger() {
		return elementLogger;
	}

	public static void setElementLogger(Logger elementLogger) {
		BestPracticeValidator.elementLogger = elementLogger;
	}

	public List getSchemaDocuments() {
		return schemaDocuments;
	}

	public void setSchemaDocuments(List schemaDocuments) {
		this.schemaDocuments = schemaDocuments;
	}

	public List getLinkbaseDocuments() {
		return linkbaseDocuments;
	}

	public void setLinkbaseDocuments(List linkbaseDocuments) {
		this.linkbaseDocuments = linkbaseDocuments;
	}

	public ValidationContext getInstanceDocument() {
		return instanceDocument;
	}

	public void setInstanceDocument(ValidationContext instanceDocument) {
		this.instanceDocument = instanceDocument;
	}

	public HashMap getErrorDetails() {
		return errorDetails;
	}

	public void setErrorDetails(HashMap errorDetails) {
		this.errorDetails = errorDetails;
	}

	
	public LocalDAO getDao() {
		return dao;
	}

	public void setDao(LocalDAO dao) {
		this.dao = dao;
	}


	public void validate()
	{ System.out.println("BestPractice Validation start "+System.currentTimeMillis()/1000);
		validateExtendedLinks();
		System.out.println("BestPractice Validation end "+System.currentTimeMillis()/1000);
		
		
	}
	
	
	/**
	 * Builds a fresh ExtendedLinkValidator over the same DAO and passes it errorDetails to fill.
	 */
	private void validateExtendedLinks()
	{
		logger.log(Level.INFO, "Entering validateExtendedLink method of BestPracticeValidator");
		ExtendedLinkValidator extendedLinkValidator = new ExtendedLinkValidator(dao);
		extendedLinkValidator.validateExtendedLinkForBestPractice(errorDetails);
		logger.log(Level.INFO, "Exiting validateExtendedLink method of BestPracticeValidator");
	}
	
	
	/**
	 * Opens an error bucket keyed by the HTML-escaped path for each linkbase that is unregistered,
	 * or for every linkbase when the DAO is in import mode. Within it, each arc under a
	 * definitionLink entry whose arcrole is the dimensional all arcrole, but whose show value is
	 * not exactly "true", is recorded as bestPractice_4 with toLabel!!line.
	 */
	private void validateArcs()
	{
		logger.log(Level.INFO, "Entering validateArcs method of BestPracticeValidator");
		//to validate arcs
		TreeMap arcErrors = null;
		for (int i = 0; i < linkbaseDocuments.size(); i++) {
			if (!((LinkbaseDocument) linkbaseDocuments.get(i)).isRegistered() || dao.isIMPORT()) {
				arcErrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath()), errorDetails);
				for (int k = 0; k < ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs().size(); k++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs().get(k)).getPrefix().contains("definitionLink")) {
						List contexts = ((XbrlInstance) ((LinkbaseDocument) linkbaseDocuments.get(i)).getArcs().get(k)).getContexts();
						for (int l = 0; l < contexts.size(); l++) {
							// The arcrole comparison ignores case but the show test does not, so a
							// show value of "True" is still reported.
							if (((Arc2) contexts.get(l)).getArcrole().equalsIgnoreCase("http://xbrl.org/int/dim/arcrole/all")) {
								if (!((Arc2) contexts.get(l)).getShow().equals("true")) {
									ErrorModel.addErrorCode("bestPractice_4", arcErrors, ((Arc2) contexts.get(l)).getToLabel() + "!!" + ((Arc2) contexts.get(l)).getLine());
								}
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting validateArcs method of BestPracticeValidator");
	}
	
	/**
	 * Checks every fact from getColumns with InsElementValidator's condition 11 and records
	 * bestPractice_11 as name!!line when it returns 1; any other return value passes.
	 */
	private void validateInsElements()
	{
		logger.log(Level.INFO, "Entering validateInsElement method of BestPracticeValidator");

		TreeMap insElementErrors = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorDetails);
		List factsall = instanceDocument.getColumns();
		InsElementValidator insElementValidator=new InsElementValidator(dao);
		for (int i = 0; i < factsall.size(); i++) {
			if (insElementValidator.checkBestPracticeCondition11((Fact2) factsall.get(i)) == 1) {
				ErrorModel.addErrorCode("bestPractice_11", insElementErrors, ((Fact2) factsall.get(i)).getName() + "!!" + ((Fact2) factsall.get(i)).getLineNumber());
			}
		}
		
		logger.log(Level.INFO, "Exiting validateInsElement method of BestPracticeValidator");
	}
	
	
	
	

}
