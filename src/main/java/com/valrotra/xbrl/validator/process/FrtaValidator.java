/*
 * Runs FRTA checks over the schema and linkbase documents held by a LocalDAO, as a Runnable. The
 * constructor fetches the document lists and the FRTA error map from the DAO. run then calls seven
 * validation steps in a fixed order, each writing error codes into that one shared map, and
 * finally marks the DAO as FRTA-validated. Two steps are done in this class, and the rest are
 * handed to element validators built on the same DAO.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.ExtendedLinkValidator;
import com.valrotra.xbrl.validator.ElementValidators.LinkBaseDocumentValidator;
import com.valrotra.xbrl.validator.ElementValidators.ResourcesValidator;
import com.valrotra.xbrl.validator.ElementValidators.RootXsdValidator;
import com.valrotra.xbrl.validator.ElementValidators.SchemaDocumentValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FrtaValidator implements Runnable {

    private static Logger logger = Logger.getLogger(FrtaValidator.class);
    /**
     * Raw list whose elements are cast to Report in validateRoot; an element of another type fails
     * the cast and ends that loop through its catch.
     */
    private List schemaDocuments;
    /**
     * Raw list cast element by element to LinkbaseDocument in validateLinkbaseDocuments.
     */
    private List linkbaseDocuments;
    /**
     * Error map for the FRTA category, returned by ErrorModel.addErrorType from the DAO's error
     * detail; every step adds its file entries and codes here.
     */
    private HashMap frtaErrors;
    private HashMap inconsistencyErrors;
    private LocalDAO localDAO;

    /**
     * The lists and error maps are fetched here once and reused by every step that run calls.
     */
    public FrtaValidator(LocalDAO localDao) {
        localDAO = localDao;
        logger.log(Level.INFO, "Entering constructor method of FRTAValidator.");
        schemaDocuments = localDao.getArrSchemaDocument();
        linkbaseDocuments = localDao.getArrLinkbaseDocument();
        frtaErrors = ErrorModel.addErrorType("FRTA", localDao.getErrorDetail());
        inconsistencyErrors = ErrorModel.addErrorType("Inconsistency", localDao.getErrorDetail());
        logger.log(Level.INFO, "Exiting constructor method of FRTAValidator.");
    }

    @Override
    public void run() {
        logger.log(Level.INFO, "Entering Run method of FRTAValidator.");
        // Timestamps are whole seconds since the epoch, because the millisecond count is
        // integer-divided by 1000.
        System.out.println("FRTA Validation start: " + (System.currentTimeMillis() / 1000));
        startValidation();
        localDAO.setFrta(true);
        System.out.println("FRTA Validation end: " + (System.currentTimeMillis() / 1000));
        logger.log(Level.INFO, "Exiting Run method of FRTAValidator.");
    }

    private void startValidation() {
        logger.log(Level.INFO, "Entering startValidation method of FRTAValidator.");
        // Each step finishes before the next begins, and all of them write into frtaErrors; only
        // validateRoot and validateLinkbaseDocuments catch their own exceptions, so a failure in a
        // later step skips the steps after it.
        validateRoot();
        validateLinkbaseDocuments();
        validateRootXsd();
        validateElement();
        validateExtendedLink();
        validateArcs();
        validateResources();

        logger.log(Level.INFO, "Exiting startValidation method of FRTAValidator.");
    }

    /**
     * Delegates the root schema checks to RootXsdValidator, which records its findings in
     * frtaErrors.
     */
    private void validateRootXsd() {
        logger.log(Level.INFO, "Entering validateRootXsd method of FRTAValidator ...");
        RootXsdValidator validator = new RootXsdValidator(localDAO);
        validator.validateRootXsd(frtaErrors);
        logger.log(Level.INFO, "Exiting validateRootXsd method of FRTAValidator.");
    }

    /**
     * Delegates element-level FRTA checks to XsdElementValidator over the same DAO.
     */
    private void validateElement() {
        logger.log(Level.INFO, "Entering validateElement method of FRTAValidator ...");
        XsdElementValidator validator = new XsdElementValidator(localDAO);
        SchemaDocumentValidator sValidator = new SchemaDocumentValidator(localDAO);
        validator.validateElementForFRTA(frtaErrors);
        logger.log(Level.INFO, "Exiting validateElement method of FRTAValidator.");
    }

    private void validateExtendedLink() {
        logger.log(Level.INFO, "Entering validateExtendedLink method of FRTAValidator ...");
        ExtendedLinkValidator validator = new ExtendedLinkValidator(localDAO);
        validator.validateExtendedLinkForFrta(frtaErrors);
        logger.log(Level.INFO, "Exiting validateExtendedLink method of FRTAValidator.");
    }

    private void validateArcs() {
        logger.log(Level.INFO, "Entering validateArcs method of FRTAValidator ...");
        ArcsValidator validator = new ArcsValidator(localDAO);
        validator.validateFrtaArcs(frtaErrors);
        logger.log(Level.INFO, "Exiting validateArcs method of FRTAValidator.");
    }

    private void validateResources() {
        logger.log(Level.INFO, "Entering validateResources method of FRTAValidator.");
        ResourcesValidator validator = new ResourcesValidator(localDAO);
        validator.validateResourceForFRTA(frtaErrors);
        logger.log(Level.INFO, "Exiting validateResources method of FRTAValidator.");
    }

    /**
     * Gives each linkbase document a file entry keyed by its HTML-escaped path, under which up to
     * two codes may be added.
     */
    private void validateLinkbaseDocuments() {
        logger.log(Level.INFO, "Entering linkbaseDocumentValidator method of FRTAValidator.");
        LinkBaseDocumentValidator linkbaseDocumentValidator = new LinkBaseDocumentValidator(localDAO);

        try {
            TreeMap fileTree = null;
            for (int i = 0; i < linkbaseDocuments.size(); i++) {
                // escapeHtml turns a path such as a&b.xml into a&amp;b.xml, so the key is the
                // escaped form; addFile returns the TreeMap for that file, and the codes below are
                // added to it.
                fileTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument) linkbaseDocuments.get(i)).getPath()), frtaErrors);
                // frta_linkbase_1 is recorded, with empty detail, whenever isLoaded returns true.
                if (((LinkbaseDocument) linkbaseDocuments.get(i)).isLoaded()) {
                    ErrorModel.addErrorCode("frta_linkbase_1", fileTree, "");
                }
                // A document with any dependencies gets frta_3.1.1, with the dependency
                // collection's toString as the detail text.
                if (((LinkbaseDocument) linkbaseDocuments.get(i)).getDependencies().size() > 0) {
                    ErrorModel.addErrorCode("frta_3.1.1", fileTree, ((LinkbaseDocument) linkbaseDocuments.get(i)).getDependencies().toString());
                }
            }
        } catch (Exception exception) {
            // An exception for one document abandons the loop for all later documents; it is
            // logged and printed, and startValidation goes on to the next step.
            logger.log(Level.ERROR, "Error in linkbaseDocumentValidator method of FRTAValidator:", exception);
            exception.printStackTrace();

        }

        logger.log(Level.INFO, "Exiting linkbaseDocumentValidator method of FRTAValidator.");
    }

    /**
     * Gives each schema report that passes the filter below a file entry keyed by its HTML-escaped
     * name, not its path.
     */
    private void validateRoot() {
        logger.log(Level.INFO, "Entering validateRoot method of FRTAValidator.");
        RootXsdValidator rootXSDVAlidator = new RootXsdValidator(localDAO);
        try {
            for (int i = 0; i < schemaDocuments.size(); i++) {
                // imported schemas are only checked when import validation is enabled
                if (!((Report) schemaDocuments.get(i)).isRegistered() || localDAO.isIMPORT()) {
                    TreeMap fileTree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) schemaDocuments.get(i)).getName()), frtaErrors);
                    // A report that is not processed gets frta_root_5 with empty detail; a
                    // processed report still gets its file entry from addFile, but no code here.
                    if (!((Report) schemaDocuments.get(i)).isProcessed()) {
                        ErrorModel.addErrorCode("frta_root_5",fileTree , "");
                    }
                }
            }

        } catch (Exception exception) {
            // As in the linkbase step, one failing report ends the loop for all later reports, and
            // the next step still runs.
            logger.log(Level.ERROR, "Error in validateRoot method of FRTAValidator:", exception);
            exception.printStackTrace();

        }
        logger.log(Level.INFO, "Exiting validateRoot method of FRTAValidator.");
    }
    
}
