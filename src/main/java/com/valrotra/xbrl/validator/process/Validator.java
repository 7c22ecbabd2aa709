/*
 * Drives an XBRL validation run from a list of arguments to an error report. getFilePath splits
 * the arguments into a file path and recognised flags, and setAppPath and loadSharedData fill the
 * static SharedDAO. DiscoverFiles then builds a LocalDAO model, and every later step writes into
 * that model's error detail. Each entry point checks for referenced documents that were not found,
 * runs schema validation, turns flags into model switches in setFlag and calls startValidation,
 * which runs the selected rule sets on threads against that one model. The result is written as an
 * error file or returned as error XML, and then the model is cleared.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.DiscoverFiles;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.datamodel.HypercubeDimensionValidator;
import com.valrotra.xbrl.validator.datamodel.PrepareDataModel;
import com.valrotra.xbrl.validator.transform.DocumentUtils;
import com.valrotra.xbrl.validator.schema.ErrorMessages;
import com.valrotra.xbrl.validator.schema.SchemaValidator;
import com.valrotra.xbrl.validator.schema.VersionInfo;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import net.sf.saxon.trans.XPathException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The Class Validator to handle the process flow.
 */
public class Validator {

    /** Logger object. */
    private static Logger logger = Logger.getLogger(Validator.class);

    /** An instance of <tt>DiscoverFiles</tt> to discover the taxonomy package. */
    private DiscoverFiles discoverFiles = new DiscoverFiles();

    /**
     * This is used to get the memory details.
     */
    public static void getMemory() {

        logger.log(Level.INFO, "Entering getMemory method of Validator.");

        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().maxMemory();
        // Used heap is the allocated total minus the free part: with 512 MB allocated and 200 MB
        // free, 312 MB are in use. The figures are read at the moment of the call, and the
        // standalone entry points call this right after requesting garbage collection.
        long used = total - free;

        logger.log(Level.INFO, "Exiting getMemory method of Validator.");

    }

    /**
     * main method.
     * 
     * @param args the arguments
     */
    public static void main(String[] args) {

        logger.log(Level.INFO, "Entering Main method of Validator.");

        Validator validator = new Validator();

        // This code check for the user input.
        if (args.length == 0) {
            // With no arguments there is no file to validate, so the usage text is printed and the
            // JVM exits with status 0 before any shared data is loaded or any path is set.
            System.out.print("Invalid Parameters\nMandatory\n");
            System.out.print("\t<fileName> : Absolute path of the XBRL document to be validated\n\n");
            System.out.print("Optional\n\t-all     \t\t: Run All specification checks (will not validate imported taxonomies\n");
            System.out.print("Optional\n\t-xbrl     \t: Run XBRL checks\n");
            System.out.print("Optional\n\t-fris    \t\t: Run FRIS checks\n");
            System.out.print("Optional\n\t-frta    \t\t: Run FRTA checks\n");
            System.out.print("Optional\n\t-dimension    : Run Dimension checks\n");
            System.out.print("Optional\n\t-usgaap    \t: Run Edgar manual checks\n");
            System.out.print("Optional\n\t-rbi    \t    : Run RBI checks\n");
            System.out.print("Optional\n\t-import    \t: Validate imported taxanomies.\n");
            System.out.print("Optional\n\t-inconsistency : Run inconsistency checks\n");
            System.out.print("Optional\n\t-formula : Run formula checks\n");
            System.exit(0);
        }

        // Run time can be read from the two printed values, which are whole seconds since the
        // epoch taken before setup and after validation. For example, 1000 and 1042 mean the run
        // took about 42 seconds.
        System.out.println(System.currentTimeMillis() / 1000);

        List list = Arrays.asList(args);
        // setAppPath runs first because later steps read the application path from SharedDAO, such
        // as the stylesheet location in the inline entry points and label-file resolution. The
        // path is the value after -taxpath, or else the working directory.
        validator.setAppPath(args);

        // startService empties and reloads the static shared data, and validateSingle then works
        // against what was loaded here. Failures while loading are only logged, so validation
        // still proceeds.
        validator.startService();

        // Validation Process.
        validator.validateSingle(args);

        System.out.println(System.currentTimeMillis() / 1000);

        logger.log(Level.INFO, "Exiting Main method of Validator.");

    }

    /**
     * Validate XBRL and XHTML files.
     * 
     * @param ixbrl - input .zip file path along with the name
     */

    public void validateIxbrl(List ixbrl) {

        logger.log(Level.INFO, "Entering validateIxbrl method of Validator.");

        String xmlFilePath = null;
        String fileName = null;
        LocalDAO model = null;
        LocalDAO xhtmlmodel = null;
        HashMap checks;
        TreeMap files;

        // This flag is set when referenced documents could not be found.
        int schemaError = 0;

        // The file name is the part after the last slash or, when there is no slash, after the
        // last backslash, so /in/pkg.zip gives pkg.zip. It becomes the key under which XHTML
        // errors for this input are filed.
        if (((String) ixbrl.get(0)).contains("/")) {
            fileName = ((String) ixbrl.get(0)).substring(((String) ixbrl.get(0)).lastIndexOf("/") + 1);
        } else if (((String) ixbrl.get(0)).contains("\\")) {
            fileName = ((String) ixbrl.get(0)).substring(((String) ixbrl.get(0)).lastIndexOf("\\") + 1);
        } else {
            fileName = (String) ixbrl.get(0);
        }

        try {

            // This is an XSLT file and it is use to retrieve the XBRL file and
            // Inline XBRL file path from zip file.
            String entrypointPath = SharedDAO.getAPPPATH() + "/processor/Main_xslt20.xsl";

            try {

                // This function will extract all the zip file and return the
                // xml file.
                xmlFilePath = DocumentUtils.convertXhtmlToXml((String) ixbrl.get(0), entrypointPath);

                // The XML produced by the stylesheet is discovered into a fresh model. This list
                // form goes straight to discovery, without the schema-location check that the
                // array form makes first.
                model = discoverFiles.load(xmlFilePath);

                model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

                // On the inline path the hypercube checks always run. In validateSingle and
                // validateWeb they run only for -dimension, -all or -formula.
                new HypercubeDimensionValidator(model).validate(model);
                try {

                    // A referenced document that could not be found stops the run. A fileNotFound
                    // entry is filed under the XBRL type against the instance name, or against the
                    // first schema's name when there is no instance, and the default error file is
                    // written at once. schemaError then keeps the XHTML and rule-set stages from
                    // running.
                    if (model.getArrDocNotFound().size() > 0) {

                        schemaError = 1;
                        checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                        TreeMap files1 = null;

                        if (model.getInstanceDocument() != null) {
                            files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                        } else {
                            files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()),
                                    checks);
                        }
                        ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                        ErrorModel.removeEmptyKeys(model.getErrorDetail());
                        ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                        System.out.println(model.errorCount + "         " + model.warningCount);
                    }
                } catch (Exception e) {
                    logger.log(Level.ERROR, "Error in validateIxbrl method of Validator:", e);
                }

                // XHTML checks run first and file their errors into the map created here under the
                // package name. Only an empty map lets setFlag and startValidation go on, so an
                // invalid XHTML document yields XHTML errors alone.
                if (schemaError == 0) {
                    model.setXhtmlfilepath((String) ixbrl.get(0));

                    checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                    files = ErrorModel.addFile(fileName, checks);
                    com.valrotra.xbrl.validator.ElementValidators.IxbrlValidator.startXhtmlValidation((String) ixbrl.get(0), model, files);

                    if (files.isEmpty()) {
                        setFlag(ixbrl, model);
                        this.startValidation(model);
                    }

                }
            } catch (XPathException xpe) {

                // An XSLT failure leaves no usable model, so a bare one is made only to carry the
                // error. Its FILEPATH is the input's folder without a trailing separator, for
                // example /in for /in/pkg.zip. It stays unset when the input is a bare file name.
                model = new LocalDAO();

                if (((String) ixbrl.get(0)).contains("/")) {
                    model.setFILEPATH(((String) ixbrl.get(0)).substring(0, ((String) ixbrl.get(0)).lastIndexOf("/")));
                } else if (((String) ixbrl.get(0)).contains("\\")) {
                    model.setFILEPATH(((String) ixbrl.get(0)).substring(0, ((String) ixbrl.get(0)).lastIndexOf("\\")));
                }

                checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                files = ErrorModel.addFile(fileName, checks);

                try {
                    // When the failure wraps a SAX parse error, its message is escaped for HTML
                    // and joined to the line number with !!, as in msg!!12. Any other cause,
                    // including a failed cast, falls back to the XPathException's own message.
                    org.xml.sax.SAXParseException saxException = (org.xml.sax.SAXParseException) xpe.getException();
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(saxException.getLocalizedMessage())
                            + "!!" + saxException.getLineNumber());
                } catch (Exception ex) {
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(xpe.getLocalizedMessage()));
                }

            }

        } catch (Exception e) {
            DocumentUtils.handleException(e);
        }

        // The error file is written here unless the missing-document branch already wrote it.
        // model can still be null here if conversion threw something other than XPathException,
        // and the null test covers that case.
        if (schemaError == 0 && model != null) {
            this.prepareErrorFile(model);
        }

        // Clean up all the data for the disposal.
        try {
            // Cleanup sits in its own try with an empty catch, so a null model after an early
            // failure raises nothing to the caller. The model's documents and errors are dropped
            // only after the output has been written.
            model.clearDocs();
            model.clearErrors();
            xhtmlmodel = null;
        } catch (Exception e) {

        }

        System.gc();

        logger.log(Level.INFO, "Exiting validateIxbrl method of Validator.");

    }

    /**
     * This function is use for Inline XBRL Validation.
     * 
     * @param ixbrl - input .zip file along with path and name.
     */
    public void validateIxbrl(String[] ixbrl) {

        logger.log(Level.INFO, "Entering validateIxbrl method of Validator.");

        // Unlike the list form, the arguments go through getFilePath first. A path split on spaces
        // is rejoined and %20 becomes a space before the file name and folder are taken.
        List list = getFilePath(Arrays.asList(ixbrl));

        String xmlFilePath = null;
        String taxanomyPath = null;
        String fileName = null;
        LocalDAO model = null;
        LocalDAO xhtmlmodel = null;
        HashMap checks;
        TreeMap files;

        int schemaError = 0;

        // taxanomyPath is the folder of the input, for example /in for /in/report.html. It becomes
        // FILEPATH of the first model, which is created before the schema-location check.
        if (((String) list.get(0)).contains("/")) {
            fileName = ((String) list.get(0)).substring(((String) list.get(0)).lastIndexOf("/") + 1);
            taxanomyPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("/"));
        } else if (((String) list.get(0)).contains("\\")) {
            fileName = ((String) list.get(0)).substring(((String) list.get(0)).lastIndexOf("\\") + 1);
            taxanomyPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("\\"));
        } else {
            fileName = (String) list.get(0);
        }

        try {

            // This is an XSLT file and it is use to retrieve the XBRL file and
            // Inline XBRL file path from zip file.
            String entrypointPath = SharedDAO.getAPPPATH() + "/processor/Main_xslt20.xsl";
            try {

                // This first model only collects the result of validateSchemaLocation. Discovery
                // replaces it below, so the schema-error state is all it contributes.
                model = new LocalDAO();
                model.setFILEPATH(taxanomyPath);

                // Schema locations are checked on the raw input before conversion. A schema error
                // found here skips conversion, discovery and every later step, leaving only the
                // finally block and cleanup to run.
                SchemaValidator.validateSchemaLocation(model, (String) list.get(0));

                if (!model.isSchemaError()) {

                    xmlFilePath = DocumentUtils.convertXhtmlToXml((String) list.get(0), entrypointPath);

                    model = discoverFiles.loadIXBRL(xmlFilePath);

                    model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

                    new HypercubeDimensionValidator(model).validate(model);

                    // validateAllSchemas runs on every inline run that reaches this point;
                    // -schemaDisable is not consulted on this path. A schema error leaves the
                    // error detail as the schema checks left it, with no file written by this
                    // method.
                    SchemaValidator.validateAllSchemas(model);

                    if (!model.isSchemaError()) {

                        try {

                            if (model.getArrDocNotFound().size() > 0) {

                                schemaError = 1;
                                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());

                                TreeMap errorFiles = null;

                                if (model.getInstanceDocument() != null) {
                                    errorFiles = ErrorModel
                                            .addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                                } else {
                                    errorFiles = ErrorModel.addFile(
                                            StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                                }
                                ErrorModel.addErrorCode("fileNotFound", errorFiles, model.getArrDocNotFound().toString());
                                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                                System.out.println(model.errorCount + "         " + model.warningCount);

                            }

                            // When no documents are missing, prepareErrorFile writes the error
                            // file whether or not XHTML errors were found. With XHTML errors the
                            // rule sets are skipped and only those errors are written.
                            if (schemaError == 0) {

                                model.setXhtmlfilepath((String) list.get(0));
                                checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                                files = ErrorModel.addFile(fileName, checks);

                                com.valrotra.xbrl.validator.ElementValidators.IxbrlValidator.startXhtmlValidation((String) list.get(0), model, files);

                                if (files.isEmpty()) {
                                    setFlag(list, model);
                                    this.startValidation(model);
                                    prepareErrorFile(model);

                                } else {
                                    prepareErrorFile(model);

                                }
                            }
                        } catch (Exception e) {
                            logger.log(Level.ERROR, "Error in validateIxbrl method of Validator:", e);
                        }

                    }

                }

            } catch (XPathException xpe) {
                // Here FILEPATH keeps the trailing separator, so /in/pkg.zip gives /in/. The error
                // file is written at once, since nothing after this catch writes it.
                model = new LocalDAO();

                if (((String) list.get(0)).contains("/")) {
                    model.setFILEPATH(((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("/") + 1));
                } else if (((String) list.get(0)).contains("\\")) {
                    model.setFILEPATH(((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("\\") + 1));
                }

                checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                files = ErrorModel.addFile(fileName, checks);

                try {
                    org.xml.sax.SAXParseException saxException = (org.xml.sax.SAXParseException) xpe.getException();
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(saxException.getLocalizedMessage())
                            + "!!" + saxException.getLineNumber());

                } catch (Exception ex) {
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(xpe.getLocalizedMessage()));
                }
                prepareErrorFile(model);

            }

        } catch (Exception e) {
            DocumentUtils.handleException(e);
        } finally {
            try {
                // The finally block flushes and closes the model's error writer on every exit
                // path, after any error file above has been written. Any exception it meets is
                // only printed.
                model.getErrorWriter().flush();
                model.getErrorWriter().close();
            } catch (Exception es) {
                es.printStackTrace();
            }

        }

        // Clean up all the data for the disposal.
        try {
            model.clearDocs();
            model.clearErrors();
            xhtmlmodel = null;
        } catch (Exception e) {

        }

        System.gc();

        logger.log(Level.INFO, "Exiting validateIxbrl method of Validator.");

    }

    /**
     * This function is use for Inline XBRL Validation in Desktop Application.
     * 
     * @param ixbrl - input .zip file along with path and name.
     * @return IXBRL Errors
     */
    public String validateIxbrlDesktop(List ixbrl) {
        logger.log(Level.INFO, "Entering validateIxbrlDesktop method of Validator.");
        List list = getFilePath(ixbrl);
        // The errors are returned as a string rather than written to a file. getErrors yields
        // error XML, and readErrorFile yields the error file content when a schema stage failed.
        // errorsList stays null if an unexpected exception reaches the outer catch.
        String errorsList = null;
        String fileName = null;
        LocalDAO model = null;
        LocalDAO xhtmlmodel = null;
        HashMap checks;
        TreeMap files;
        String folderPath = null;

        int schemaError = 0;

        if (((String) list.get(0)).contains("/")) {
            fileName = ((String) list.get(0)).substring(((String) list.get(0)).lastIndexOf("/") + 1);
            // folderPath keeps the trailing separator, so /in/report.html gives /in/. It becomes
            // FILEPATH of the model used for the schema-location check.
            folderPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("/") + 1);

        } else if (((String) list.get(0)).contains("\\")) {
            fileName = ((String) list.get(0)).substring(((String) list.get(0)).lastIndexOf("\\") + 1);
            folderPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("\\") + 1);
        } else {
            fileName = (String) list.get(0);
        }

        try {

            // This is an XSLT file and it is use to retrieve the XBRL file and
            // Inline XBRL file path from zip file.
            String entrypointPath = SharedDAO.getAPPPATH() + "/processor/Main_xslt20.xsl";
            try {

                model = new LocalDAO();
                model.setFILEPATH(folderPath);

                SchemaValidator.validateSchemaLocation(model, (String) list.get(0));

                if (!model.isSchemaError()) {
                    String xmlFilePath = DocumentUtils.convertXhtmlToXml((String) list.get(0), entrypointPath);

                    model = discoverFiles.loadIXBRL(xmlFilePath);

                    model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

                    new HypercubeDimensionValidator(model).validate(model);
                    
                    // The raw argument list is checked for -ixbrl at this point, before setFlag
                    // runs, so the model is already marked as inline when validateAllSchemas and
                    // the missing-document check see it.
                    if(ixbrl.contains("-ixbrl")){
                    	model.setIxbrl(true);
                    }

                    SchemaValidator.validateAllSchemas(model);
                    if (!model.isSchemaError()) {

                        try {

                            if (model.getArrDocNotFound().size() > 0) {

                                schemaError = 1;
                                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                                TreeMap files1 = null;

                                if (model.getInstanceDocument() != null) {
                                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                                } else {
                                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0))
                                            .getName()), checks);
                                }
                                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                                errorsList = getErrors(model);
                                System.out.println(model.errorCount + "         " + model.warningCount);
                            }

                            if (schemaError == 0) {

                                model.setXhtmlfilepath((String) list.get(0));
                                checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                                files = ErrorModel.addFile(fileName, checks);

                                com.valrotra.xbrl.validator.ElementValidators.IxbrlValidator.startXhtmlValidation((String) list.get(0), model, files);

                                // When the XHTML check passes, the rule sets run and getErrors
                                // builds the XML. getErrors is called again after the if, so the
                                // string returned is the one built last, and that call also covers
                                // the case with XHTML errors.
                                if (files.isEmpty()) {
                                    setFlag(list, model);
                                    this.startValidation(model);
                                    errorsList = getErrors(model);
                                }
                                errorsList = getErrors(model);
                            }
                        } catch (Exception e) {
                            logger.log(Level.ERROR, "Error in validateIxbrl method of Validator:", e);
                        }

                    } else {
                        // A failure in validateAllSchemas or in the earlier schema-location check
                        // is returned as the text that ErrorModel.readErrorFile reads back for
                        // this model.
                        errorsList = ErrorModel.readErrorFile(model);
                    }
                } else {
                    errorsList = ErrorModel.readErrorFile(model);
                }
            } catch (XPathException xpe) {
                model = new LocalDAO();

                if (((String) list.get(0)).contains("/")) {
                    model.setFILEPATH(((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("/")));
                } else if (((String) list.get(0)).contains("\\")) {
                    model.setFILEPATH(((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("\\")));
                }

                checks = ErrorModel.addErrorType("XHTML", model.getErrorDetail());
                files = ErrorModel.addFile(fileName, checks);

                try {
                    org.xml.sax.SAXParseException saxException = (org.xml.sax.SAXParseException) xpe.getException();
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(saxException.getLocalizedMessage())
                            + "!!" + saxException.getLineNumber());

                } catch (Exception ex) {
                    ErrorModel.addErrorCode("xhtml_invalid", files, StringEscapeUtils.escapeHtml(xpe.getLocalizedMessage()));
                }
                // On a parse failure the XHTML error is turned into XML and returned directly;
                // this path writes no file.
                errorsList = getErrors(model);
            }

        } catch (Exception e) {
            DocumentUtils.handleException(e);
        }

        // Clean up all the data for the disposal.
        try {
            model.clearDocs();
            model.clearErrors();
            xhtmlmodel = null;
        } catch (Exception e) {

        }

        System.gc();

        logger.log(Level.INFO, "Exiting validateIxbrlDesktop method of Validator.");
        return errorsList;
    }

    /**
     * This method is used to start the XBRL Engine. It clears and reloads the shared data.
     */
    public void startService() {
        logger.log(Level.INFO, "Entering startService method of Validator.");
        System.out.println("Starting Validator Service.........");
        // Clear the shared data before loading it again.
        try {
            // The static shared table is emptied before reloading, so data from an earlier run or
            // taxonomy path does not mix with the new load. Exceptions are logged and printed but
            // not rethrown, so callers continue with whatever loadSharedData managed to load.
            SharedDAO.getSharedHash().clear();
            discoverFiles.loadSharedData();
        } catch (ParserConfigurationException e) {
            logger.log(Level.ERROR, "Error in startService method of Validator:", e);
            e.printStackTrace();
        } catch (SAXException e) {
            logger.log(Level.ERROR, "Error in startService method of Validator:", e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.log(Level.ERROR, "Error in startService method of Validator:", e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting startService method of Validator.");
    }

    /**
     * This function is use for the validation for command promt.
     * 
     * @param args - input command line parameters for the validation.
     */
    public void validateSingle(String[] args) {

        logger.log(Level.INFO, "Entering validateSingle method of Validator.");

        // The first element of the filtered list is the file path, and any flags follow it. For
        // the three arguments /data/My, Report.xml and -xbrl, file is /data/My Report.xml.
        List list = getFilePath(Arrays.asList(args));

        String file = (String) list.get(0);
        LocalDAO model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        // Hypercube checks run only when -dimension, -all or -formula is present. With only -xbrl,
        // for example, they are skipped.
        if (list.contains("-dimension") || list.contains("-all") || list.contains("-formula")) {
            new HypercubeDimensionValidator(model).validate(model);
        }

        TreeMap files = null;
        HashMap checks = null;
        int schemaError = 0;

        try {

            // A missing referenced document ends this run early. schemaError is set, so neither
            // schema validation nor the rule sets run, and the error file written here holds the
            // fileNotFound entry. Exceptions while reporting are only logged, and schemaError
            // keeps whatever value it had when the exception was thrown.
            if (model.getArrDocNotFound().size() > 0) {

                schemaError = 1;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                System.out.println(model.errorCount + "         " + model.warningCount);

            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateSingle method of Validator:", e);
        }

        if (schemaError == 0) {
            // -schemaDisable skips validateAllSchemas, and isSchemaError then reflects only what
            // the model already held. A false value lets setFlag, startValidation and
            // prepareErrorFile run in that order.
            if (!list.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }
            if (!model.isSchemaError()) {

                setFlag(list, model);

                this.startValidation(model);

                prepareErrorFile(model);
            }
        }

        // This is used to clear the data.
        try {
            // The writer is flushed and closed only after the error file has been produced. All
            // cleanup exceptions are swallowed, so the method always reaches its exit log.
            model.clearDocs();
            model.clearErrors();
            model.getErrorWriter().flush();
            model.getErrorWriter().close();
        } catch (Exception e) {

        }

        System.gc();

        logger.log(Level.INFO, "Exiting validateSingle method of Validator.");
    }

    /**
     * This function is use for the validation and returns the error XML.
     * 
     * @param arguments - input command line parameters for the validation.
     * @return the xBRL errors
     */
    public String validateSingle(List arguments) {

        logger.log(Level.INFO, "Entering validateSingle method of Validator.");

        String file = null;
        String errors = null;
        LocalDAO model = null;

        try {
            // Shared data is reloaded on each call, without first clearing SharedDAO as
            // startService does. setAppPath is not called, so the application path set by an
            // earlier call stays in effect.
            discoverFiles.loadSharedData();
        } catch (ParserConfigurationException e) {
            logger.log(Level.ERROR, "Error in validateSingle method of Validator:", e);
            e.printStackTrace();
        } catch (SAXException e) {
            logger.log(Level.ERROR, "Error in validateSingle method of Validator:", e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.log(Level.ERROR, "Error in validateSingle method of Validator:", e);
            e.printStackTrace();
        }

        List list = getFilePath(arguments);

        file = (String) list.get(0);

        model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        if (list.contains("-dimension") || list.contains("-all") || list.contains("-formula")) {
            new HypercubeDimensionValidator(model).validate(model);
        }

        boolean schemaError = false;
        TreeMap files = null;
        HashMap checks = null;

        try {
            if (model.getArrDocNotFound().size() > 0) {
                schemaError = true;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());

                System.out.println(model.errorCount + "         " + model.warningCount);
                errors = getErrors(model);
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateSingle method of Validator:", e);
        }

        // When schemaError is true, errors already holds the XML from getErrors above. The model
        // is not cleared on that path, because cleanup sits inside this branch.
        if (!schemaError) {
            if (!arguments.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }

            if (!model.isSchemaError()) {

                setFlag(list, model);

                this.startValidation(model);

                errors = getErrors(model);

            } else {
                errors = ErrorModel.readErrorFile(model);
            }

            try {
                model.clearDocs();
                model.clearErrors();
            } catch (Exception e) {

            }

            System.gc();
        }
        logger.log(Level.INFO, "Exiting validateSingle method of Validator.");
        return errors;
    }

    /**
     * This function is use for the validation for Online Portal.
     * 
     * @param arguments - input command line parameters for the validation.
     * @return the String
     */

    public String validateWeb(String[] arguments) {

        logger.log(Level.INFO, "Entering validateWeb method of Validator.");

        String errors = null;
        LocalDAO model = null;

        // Follows validateSingle(List) but does not load shared data, so SharedDAO must already
        // have been filled, for example by startService, before this is called.
        List list = getFilePath(Arrays.asList(arguments));

        String file = (String) list.get(0);
        model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        if (list.contains("-dimension") || list.contains("-all") || list.contains("-formula")) {
            new HypercubeDimensionValidator(model).validate(model);
        }

        boolean schemaError = false;
        TreeMap files = null;
        HashMap checks = null;

        try {

            if (model.getArrDocNotFound().size() > 0) {

                schemaError = true;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());

                System.out.println(model.errorCount + "         " + model.warningCount);
                errors = getErrors(model);
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateWeb method of Validator:", e);
        }

        if (!schemaError) {
            if (!list.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }
            if (!model.isSchemaError()) {

                setFlag(list, model);

                this.startValidation(model);
                errors = getErrors(model);

            } else {
                errors = ErrorModel.readErrorFile(model);
            }

            // This is used to clear the data.
            try {
                model.clearDocs();
                model.clearErrors();
            } catch (Exception e) {
                System.out.println("exception in validateweb array");
            }

            System.gc();
        }
        logger.log(Level.INFO, "Exiting validateWeb method of Validator.");
        return errors;
    }

    /**
     * This function is use for the validation for Online Portal.
     * 
     * @param arguments - input command line parameters for the validation.
     * @return the String
     */
    public String validateWeb(List arguments) {

        logger.log(Level.INFO, "Entering validateWeb method of Validator.");

        String errors = null;
        LocalDAO model = null;
        List list = getFilePath(arguments);

        String file = (String) list.get(0);
        model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        if (list.contains("-dimension") || list.contains("-all") || list.contains("-formula")) {
            new HypercubeDimensionValidator(model).validate(model);
        }

        boolean schemaError = false;
        TreeMap files = null;
        HashMap checks = null;

        try {

            if (model.getArrDocNotFound().size() > 0) {

                schemaError = true;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());

                System.out.println(model.errorCount + "         " + model.warningCount);
                errors = getErrors(model);
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateWeb method of Validator:", e);
        }

        if (!schemaError) {
            if (!arguments.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }
            if (!model.isSchemaError()) {

                setFlag(list, model);

                this.startValidation(model);
                errors = getErrors(model);

            } else {
                errors = ErrorModel.readErrorFile(model);
            }

            // This is used to clear the data.
            try {
                // This list form also flushes and closes the error writer before the model is
                // cleared, so buffered output reaches its destination before the documents are
                // released.
                model.getErrorWriter().flush();
                model.getErrorWriter().close();
            } catch (Exception es) {
                es.printStackTrace();
            }

            try {
                model.clearDocs();
                model.clearErrors();
            } catch (Exception e) {
                System.out.println("Exception in validateWeb String");
            }
            System.gc();
        }
        logger.log(Level.INFO, "Exiting validateWeb method of Validator.");
        return errors;
    }

    /**
     * This function is use to generate XML of the XBRL validation.
     * 
     * @param model - model object.
     * @return the errors
     */
    public String getErrors(LocalDAO model) {

        logger.log(Level.INFO, "Entering getErrors method of Validator.");

        // Missing referenced documents are filed as fileNotFound under the XBRL type, and the
        // list's toString form, such as [a.xsd, b.xml], becomes the message. removeEmptyKeys then
        // runs on the error detail before getErrorXml renders it.
        if (model.getArrDocNotFound().size() > 0) {
            HashMap checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
            TreeMap files = null;

            if (model.getInstanceDocument() != null) {
                files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
            } else {
                files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
            }
            ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
        }

        ErrorModel.removeEmptyKeys(model.getErrorDetail());

        logger.log(Level.INFO, "Exiting getErrors method of Validator.");

        return ErrorModel.getErrorXml(model);
    }

    /**
     * This function is use to generate the error file for RBI taxonomy.
     * 
     * @param model - model object.
     */
    public void prepareErrorFileRBI(LocalDAO model) {

        logger.log(Level.INFO, "Entering prepareErrorFileRBI method of Validator.");

        HashMap errors;
        TreeMap files;

        if (model.getArrDocNotFound().size() > 0) {
            errors = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
            files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), errors);
            ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
        }

        ErrorModel.removeEmptyKeys(model.getErrorDetail());

        // The file passed to createErrorFile is named after the instance document when there is
        // one; otherwise an empty name is passed in its place.
        if (model.getInstanceDocument() != null) {
            ErrorModel.createErrorFile(model, model.getFILEPATH(), model.getInstanceDocument().getName());
        } else {
            ErrorModel.createErrorFile(model, model.getFILEPATH(), "");
        }

        logger.log(Level.INFO, "Exiting prepareErrorFileRBI method of Validator.");
    }

    /**
     * This function is use to generate the error file.
     * 
     * @param model - model object
     */
    public void prepareErrorFile(LocalDAO model) {
        logger.log(Level.INFO, "Entering prepareErrorFile method of Validator.");

        HashMap errors;
        TreeMap files;

        if (model.getArrDocNotFound().size() > 0) {
            errors = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
            files = null;

            if (model.getInstanceDocument() != null) {
                files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), errors);
            } else {
                files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), errors);
            }
            ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
        }

        // removeEmptyKeys is applied to the error detail before createDefaultErrorFile writes it
        // under FILEPATH. Every site in this class that writes the default error file makes these
        // two calls in this order.
        ErrorModel.removeEmptyKeys(model.getErrorDetail());
        ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());

        logger.log(Level.INFO, "Exiting prepareErrorFile method of Validator.");
    }

    /**
     * This function is use for disocvery the files into a model.
     * 
     * @param filePath the file path
     * @return the local dao
     */
    public LocalDAO loadModel(String filePath) {
        // Discovery only: the returned model has no definition linkbase list or check switches set
        // yet, so callers must do those steps before validating.
        return discoverFiles.load(filePath);
    }

    /**
     * This function starts the validation rule sets in separate threads without waiting for
     * them to finish.
     * 
     * @param model - model object
     */
    public void startWebValidation(LocalDAO model) {
        try {

            logger.log(Level.INFO, "Entering startWebValidation method of Validator.");
            model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

            // Each rule set's Runnable is wrapped in its own Thread, and all of them share the
            // same model. Threads whose switches are off below are never started.
            Thread formulaThread = new Thread(new FormulaValidator(model));
            Thread xbrlThread = new Thread(new XbrlValidator(model));
            Thread frisThread = new Thread(new FRISValidator(model));
            Thread frtaThread = new Thread(new FrtaValidator(model));
            Thread inconsistencyThread = new Thread(new InconsistencyValidator(model));
            Thread dimenThread = new Thread(new DimensionValidator(model));
            Thread usgaapThread = new Thread(new UsGaapValidator(model));
            Thread bestpractice = new Thread(new BestPracticeValidator(model));
            Thread commonThread = new Thread(new CommonValidator(model));
            Thread inlineXBRL = new Thread(new IxbrlValidator(model));
            Thread rbiThread = new Thread(new RbiValidator(model));
            Thread prohibitionRelCleaner = new Thread(new ProhibitedRelationshipCleaner(this, model));

            // Call common in start.
            commonThread.start();

            // Prohibited-relationship cleanup runs alongside the rule sets for XBRL input only; it
            // is never started for inline input.
            if (!model.isIxbrl()) {
                prohibitionRelCleaner.start();
            }

            // Unlike startValidation, formula checks start whenever formulas are present, without
            // reading the formula switch. The FRTA switch also starts the inconsistency checks
            // here.
            if (model.isFormulaPresent()) {
                formulaThread.start();
            }

            if (model.isIxbrl()) {
                inlineXBRL.start();
            }

            if (model.isCHKXBRL()) {
                xbrlThread.start();
            }
            if (model.isCHKFRTA()) {
                frtaThread.start();
                inconsistencyThread.start();
            }

            if (model.isCHKFRIS()) {
                frisThread.start();
            }

            if (model.isCHKDIMENSION()) {
                dimenThread.start();
            }

            if (model.isCHKUSGAAP()) {
                usgaapThread.start();
                bestpractice.start();
            }
            if (model.isCHKRBI()) {
                rbiThread.start();
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in startWebValidation method of Validator:", e);
            e.printStackTrace();
        }
        // No thread is joined, so this returns while rule sets may still be writing into the
        // model. Results must be collected only after those threads finish.
        logger.log(Level.INFO, "Exiting startWebValidation method of Validator.");
    }

    /**
     * This will start the validation sequentially.
     * 
     * @param model - model object
     */
    public void startValidationSequence(LocalDAO model) {

        logger.log(Level.INFO, "Entering startValidationSequence method of Validator.");
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        // Runs the common, XBRL and dimension rule sets one after another on the calling thread by
        // calling run directly. No threads are created, and none of the check switches is
        // consulted.
        CommonValidator commonThreads = new CommonValidator(model);
        XbrlValidator xbrlThreads = new XbrlValidator(model);
        DimensionValidator dimenThreads = new DimensionValidator(model);

        commonThreads.run();
        xbrlThreads.run();
        dimenThreads.run();

        logger.log(Level.INFO, "Exiting startValidationSequence method of Validator.");

    }

    /**
     * This function runs the selected validation rule sets in separate threads and waits for
     * all of them to finish.
     * 
     * @param model - model object
     */
    public void startValidation(LocalDAO model) {
        try {

            logger.log(Level.INFO, "Entering startValidation method of Validator.");
            model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

            // Prepare the thread.
            Thread formulaThread = new Thread(new FormulaValidator(model));
            Thread commonThread = new Thread(new CommonValidator(model));
            Thread xbrlThread = new Thread(new XbrlValidator(model));
            Thread frisThread = new Thread(new FRISValidator(model));
            Thread frtaThread = new Thread(new FrtaValidator(model));
            Thread inconsistencyThread = new Thread(new InconsistencyValidator(model));
            Thread dimenThread = new Thread(new DimensionValidator(model));
            Thread usgaapThread = new Thread(new UsGaapValidator(model));
            Thread bestpractice = new Thread(new BestPracticeValidator(model));
            Thread inlineXBRL = new Thread(new IxbrlValidator(model));
            Thread rbiThread = new Thread(new RbiValidator(model));

            Thread prohibitionRelCleaner = new Thread(new ProhibitedRelationshipCleaner(this, model));

            // Call common in start.
            commonThread.start();

            if (!model.isIxbrl()) {
                prohibitionRelCleaner.start();
            }

            // Formula checks need both formulas in the model and the formula switch, which setFlag
            // turns on only for -formula.
            if (model.isFormulaPresent() && model.isCHKFORMULA()) {
                formulaThread.start();
            }

            if (model.isIxbrl()) {
                inlineXBRL.start();
            }

            if (model.isCHKXBRL()) {
                xbrlThread.start();
            }
            if (model.isCHKFRTA()) {
                frtaThread.start();
            }

            if (model.isCHKFRIS()) {
                frisThread.start();
            } else if (model.isCHKFRIS()) {
                frisThread.start();
            }

            if (model.isCHKDIMENSION()) {
                dimenThread.start();
            }

            if (model.isCHKUSGAAP()) {
                usgaapThread.start();
                bestpractice.start();
            }

            if (model.isCHKRBI()) {
                rbiThread.start();
            }

            // Inconsistency checks start on their own switch here. setFlag turns it on for
            // -inconsistency and, in its list form, for -all.
            if (model.isInconsistency()) {
                inconsistencyThread.start();
            }

            // Each join repeats the condition of its start. Thread.join on a thread that was never
            // started returns at once, and a started thread that is not joined keeps running after
            // this method returns. Keeping the paired conditions in step is what makes the method
            // wait for every started rule set before callers write the errors.
            commonThread.join();

            if (!model.isIxbrl()) {
                prohibitionRelCleaner.join();
            }

            if (model.isFormulaPresent() && model.isCHKFORMULA()) {
                formulaThread.join();
            }

            if (model.isIxbrl()) {
                inlineXBRL.join();
            }

            if (model.isCHKXBRL()) {
                xbrlThread.join();
            }

            if (model.isCHKFRTA()) {
                frtaThread.join();
            }

            if (model.isCHKFRIS()) {
                frisThread.join();
            }

            if (model.isCHKDIMENSION()) {
                dimenThread.join();
            }

            if (model.isCHKUSGAAP()) {
                bestpractice.join();
                usgaapThread.join();
            }

            if (model.isCHKRBI()) {

                rbiThread.join();
            }

            if (model.isInconsistency()) {
                inconsistencyThread.join();
            }

        } catch (Exception e) {
            // An InterruptedException from a join ends up here and is only logged, so the method
            // can return while other rule-set threads are still running.
            logger.log(Level.ERROR, "Error in startValidation method of Validator:", e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting startValidation method of Validator.");

    }

    /**
     * This is used for the standalone validation of the given arguments.
     * 
     * @param arguments the arguments
     */
    public void standaloneService(List arguments) {

        logger.log(Level.INFO, "Entering standaloneService method of Validator.");
        // The raw argument list is used for the file and the flags, so a path split into several
        // arguments is not rejoined here. Only setAppPath filters the arguments through
        // getFilePath.
        setAppPath(arguments);

        try {
            discoverFiles.loadSharedData();
        } catch (ParserConfigurationException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        } catch (SAXException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        }

        String file = (String) arguments.get(0);
        LocalDAO model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        // Hypercube checks always run in the standalone tool, whatever flags are given.
        new HypercubeDimensionValidator(model).validate(model);

        TreeMap files = null;
        HashMap checks = null;
        int schemaError = 0;

        try {
            if (model.getArrDocNotFound().size() > 0) {
                schemaError = 1;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                System.out.println(model.errorCount + "         " + model.warningCount);

            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
        }

        if (schemaError == 0) {
            if (!arguments.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }
            if (!model.isSchemaError()) {

                setFlag(arguments, model);

                this.startValidation(model);

                prepareErrorFile(model);

                System.out.println(model.errorCount + "         " + model.warningCount);
            }
        }

        try {
            model.getErrorWriter().flush();
            model.getErrorWriter().close();
        } catch (Exception es) {
            es.printStackTrace();
        }

        try {
            model.clearDocs();
            model.clearErrors();
        } catch (Exception e) {

        }
        // After the run, the static shared data is cleared and replaced with an empty table, so
        // any later run must reload it. Both standalone forms reload at their start, so neither
        // depends on an earlier run's state.
        SharedDAO.clear();
        SharedDAO.setSharedHash(new Hashtable());
        System.gc();
        getMemory();

        logger.log(Level.INFO, "Exiting standaloneService method of Validator.");
    }

    /**
     * This is used for the validation for standalone tool.
     * 
     * @param args the args
     */
    public void standaloneService(String[] args) {
        logger.log(Level.INFO, "Entering standaloneService method of Validator.");
        setAppPath(args);
        // The arguments are filtered through getFilePath before use, so the file path is rejoined
        // and decoded, and the value after -taxpath is held as a single element.
        List list = getFilePath(Arrays.asList(args));

        try {
            discoverFiles.loadSharedData();
        } catch (ParserConfigurationException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        } catch (SAXException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
            e.printStackTrace();
        }

        String file = (String) list.get(0);
        LocalDAO model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        new HypercubeDimensionValidator(model).validate(model);

        TreeMap files = null;
        HashMap checks = null;
        int schemaError = 0;

        try {
            if (model.getArrDocNotFound().size() > 0) {

                schemaError = 1;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                System.out.println(model.errorCount + "         " + model.warningCount);

            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in standaloneService method of Validator:", e);
        }

        if (schemaError == 0) {

            if (!list.contains("-schemaDisable")) {
                SchemaValidator.validateAllSchemas(model);
            }
            if (!model.isSchemaError()) {

                setFlag(list, model);

                this.startValidation(model);

                prepareErrorFile(model);
                System.out.println(model.errorCount + "         " + model.warningCount);
            }
        }

        try {
            model.getErrorWriter().flush();
            model.getErrorWriter().close();
        } catch (Exception es) {
            es.printStackTrace();
        }
        try {
            model.clearDocs();
            model.clearErrors();
        } catch (Exception e) {

        }
        SharedDAO.clear();
        SharedDAO.setSharedHash(new Hashtable());
        System.gc();
        getMemory();

        logger.log(Level.INFO, "Exiting standaloneService method of Validator.");
    }

    /**
     * This is used to get the validation for RBI taxonomy.
     * 
     * @param args the args
     * @return true, if successful
     */
    public boolean standaloneServiceRBI(List args) {

        logger.log(Level.INFO, "Entering standaloneServiceRBI method of Validator.");
        setAppPath(args);
        List list = getFilePath(args);
        boolean error = false;

        try {
            discoverFiles.loadSharedData();
        } catch (ParserConfigurationException e) {
            logger.log(Level.ERROR, "Error in standaloneServiceRBI method of Validator:", e);
            e.printStackTrace();
        } catch (SAXException e) {
            logger.log(Level.ERROR, "Error in standaloneServiceRBI method of Validator:", e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.log(Level.ERROR, "Error in standaloneServiceRBI method of Validator:", e);
            e.printStackTrace();
        }

        String file = (String) list.get(0);
        LocalDAO model = discoverFiles.load(file);
        model.setArrDefinitionLinkbaseDocument(model.findDefinitionLinkList(model));

        new HypercubeDimensionValidator(model).validate(model);

        TreeMap files = null;
        HashMap checks = null;
        int schemaError = 0;

        try {
            if (model.getArrDocNotFound().size() > 0) {

                schemaError = 1;
                checks = ErrorModel.addErrorType("XBRL", model.getErrorDetail());
                files = null;

                if (model.getInstanceDocument() != null) {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(model.getInstanceDocument().getName()), checks);
                } else {
                    files = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) model.getArrSchemaDocument().get(0)).getName()), checks);
                }
                ErrorModel.addErrorCode("fileNotFound", files, model.getArrDocNotFound().toString());
                ErrorModel.removeEmptyKeys(model.getErrorDetail());
                ErrorModel.createDefaultErrorFile(model, model.getFILEPATH());
                System.out.println(model.errorCount + "         " + model.warningCount);

            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in standaloneServiceRBI method of Validator:", e);
        }

        if (schemaError == 0) {

            // removeEmptyKeys runs before the containsKey test, so the test sees the pruned error
            // detail. A Schema entry sends the run to createErrorFileForSchemaValidation with the
            // input's folder, for example /in for /in/a.xml, and the rule sets are skipped.
            ErrorModel.removeEmptyKeys(model.getErrorDetail());
            if (model.getErrorDetail().containsKey("Schema")) {
                String taxanomyPath = null;

                if (((String) list.get(0)).contains("/")) {
                    taxanomyPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("/"));
                } else if (((String) list.get(0)).contains("\\")) {
                    taxanomyPath = ((String) list.get(0)).substring(0, ((String) list.get(0)).lastIndexOf("\\"));
                }
                ErrorModel.createErrorFileForSchemaValidation(model, taxanomyPath);
            } else {
                setFlag(list, model);
                this.startValidation(model);
                prepareErrorFile(model);
                System.out.println(model.errorCount + "         " + model.warningCount);
            }

            // isCheckError scans every recorded code, including those from the schema branch. If
            // any code maps to an error-level message, the method returns true and
            // prepareErrorFileRBI writes a further error file named after the instance.
            if (isCheckError(model.getErrorDetail())) {
                error = true;

                // The counts were bumped by the Error.xml written above: count again for this file.
                model.setErrorCount(0);
                model.setWarningCount(0);
                prepareErrorFileRBI(model);
            }

        }

        // This is used to clear the data.
        try {
            model.clearDocs();
            model.clearErrors();
        } catch (Exception e) {

        }

        System.gc();
        getMemory();

        logger.log(Level.INFO, "Exiting standaloneServiceRBI method of Validator.");
        return error;
    }

    /**
     * This is used to set the flag to call correct validation rule sets.
     * 
     * @param arguments the arguments
     * @param model the model
     */
    private void setFlag(List arguments, LocalDAO model) {

        logger.log(Level.INFO, "Entering setFlag method of Validator.");

        // Inline input skips the relationship pass entirely. Otherwise, unless the software-name
        // fact carries one particular tool name (compared ignoring case), every extended-link list
        // is passed through removeProhibitedRelationship and then emptied.
        if (!arguments.contains("-ixbrl")) {
            String softwareName = null;

            if (model.getSofwareNameFactElement() != null) {
                softwareName = model.getSofwareNameFactElement().getValue();
            }

            if (softwareName == null || !softwareName.equalsIgnoreCase("BizFinx Preparation Tool")) {
                removeProhibitedRelationship(model.getPreExtendedLinks(), model);
                removeProhibitedRelationship(model.getCalExtendedLinks(), model);
                removeProhibitedRelationship(model.getLabExtendedLinks(), model);
                removeProhibitedRelationship(model.getDefExtendedLinks(), model);
                removeProhibitedRelationship(model.getRefExtendedLinks(), model);

                // The lists are emptied after the pass, so a second setFlag call on the same model
                // finds nothing to process there.
                model.getPreExtendedLinks().clear();
                model.getCalExtendedLinks().clear();
                model.getLabExtendedLinks().clear();
                model.getDefExtendedLinks().clear();
                model.getRefExtendedLinks().clear();
            }
        }

        // This is used to call all validation rule sets.
        if (arguments.contains("-all")) {
            model.setCHKUSGAAP(true);
            model.setCHKDIMENSION(true);
            model.setCHKFRTA(true);
            model.setCHKFRIS(true);
            model.setCHKXBRL(true);
            model.setInconsistency(true);
            loadLbelFile(model);
        }

        if (arguments.contains("-usgaap")) {
            model.setCHKUSGAAP(true);
            loadLbelFile(model);
        }

        if (arguments.contains("-xbrl")) {
            model.setCHKXBRL(true);
        }

        // -fris also enables FRTA unless the input is inline or -frtaDisable is given. For
        // example, -fris with -ixbrl runs FRIS alone, while -fris by itself runs both FRIS and
        // FRTA.
        if (arguments.contains("-fris")) {
            if (!arguments.contains("-ixbrl") && !arguments.contains("-frtaDisable")) {
                model.setCHKFRTA(true);
            }
            model.setCHKFRIS(true);
        }

        if (arguments.contains("-frta")) {
            model.setCHKFRTA(true);
        }

        if (arguments.contains("-dimension")) {
            model.setCHKDIMENSION(true);
        }

        if (arguments.contains("-import")) {
            model.setIMPORT(true);
        }

        if (arguments.contains("-instance")) {
            model.setInstance(true);
        }

        // Inline input implies instance checks, so -ixbrl turns on both switches.
        if (arguments.contains("-ixbrl")) {
            model.setIxbrl(true);
            model.setInstance(true);
        }

        if (arguments.contains("-rbi")) {
            model.setCHKRBI(true);
        }

        if (arguments.contains("-inconsistency")) {
            model.setInconsistency(true);
        }

        if (arguments.contains("-formula")) {
            model.setCHKFORMULA(true);
        }

        if (arguments.contains("-acra")) {
            model.setACRA(true);
        }

        logger.log(Level.INFO, "Exiting setFlag method of Validator.");
    }

    /**
     * This method is use to set the flag and call the validation rule sets.
     * 
     * @param args the args
     * @param model the model
     */
    private void setFlag(String[] args, LocalDAO model) {

        logger.log(Level.INFO, "Entering setFlag method of Validator.");

        // This form filters the array through getFilePath. Unlike the list form, it does not set
        // inconsistency under -all, does not read -acra, and uses a different condition for adding
        // FRTA under -fris.
        List list = getFilePath(Arrays.asList(args));

        if (!list.contains("-ixbrl")) {
            String softwareName = null;

            if (model.getSofwareNameFactElement() != null) {
                softwareName = model.getSofwareNameFactElement().getValue();
            }

            if (softwareName == null || !softwareName.equalsIgnoreCase("BizFinx Preparation Tool")) {
                removeProhibitedRelationship(model.getPreExtendedLinks(), model);
                removeProhibitedRelationship(model.getCalExtendedLinks(), model);
                removeProhibitedRelationship(model.getLabExtendedLinks(), model);
                removeProhibitedRelationship(model.getDefExtendedLinks(), model);
                removeProhibitedRelationship(model.getRefExtendedLinks(), model);

                model.getPreExtendedLinks().clear();
                model.getCalExtendedLinks().clear();
                model.getLabExtendedLinks().clear();
                model.getDefExtendedLinks().clear();
                model.getRefExtendedLinks().clear();
            }
        }

        if (list.contains("-all")) {
            model.setCHKUSGAAP(true);
            model.setCHKDIMENSION(true);
            model.setCHKFRTA(true);
            model.setCHKFRIS(true);
            model.setCHKXBRL(true);
            loadLbelFile(model);
        }

        if (list.contains("-usgaap")) {
            model.setCHKUSGAAP(true);
            loadLbelFile(model);
        }

        if (list.contains("-xbrl")) {
            model.setCHKXBRL(true);
        }

        if (list.contains("-fris")) {
            if (!list.contains("-ixbrl") || list.contains("-frtaEnable")) {
                model.setCHKFRTA(true);
            }
            model.setCHKFRIS(true);
        }

        if (list.contains("-frta")) {
            model.setCHKFRTA(true);
        }

        if (list.contains("-dimension")) {
            model.setCHKDIMENSION(true);
        }

        if (list.contains("-import")) {
            model.setIMPORT(true);
        }

        if (list.contains("-instance")) {
            model.setInstance(true);
        }

        if (list.contains("-ixbrl")) {
            model.setIxbrl(true);
            model.setInstance(true);
        }

        if (list.contains("-rbi")) {
            model.setCHKRBI(true);
        }

        if (list.contains("-inconsistency")) {
            model.setInconsistency(true);
        }

        if (list.contains("-formula")) {
            model.setCHKFORMULA(true);
        }

        logger.log(Level.INFO, "Exiting setFlag method of Validator.");
    }

    /**
     * This method is use to set the application path.
     * 
     * @param args - input parameters from the command line.
     */
    private void setAppPath(String[] args) {

        logger.log(Level.INFO, "Entering setAppPath method of Validator.");

        List list = getFilePath(Arrays.asList(args));

        // The application path is the element after -taxpath in the filtered list, so a taxonomy
        // path split on spaces arrives joined. Without -taxpath it is the working directory plus a
        // separator, e.g. /home/run/ when started in /home/run. -taxpath must be followed by a
        // value, because the element at indexOf plus one is read directly.
        if (list.contains("-taxpath")) {
            SharedDAO.setAPPPATH((String) list.get(list.indexOf("-taxpath") + 1));
        } else {
            SharedDAO.setAPPPATH(System.getProperty("user.dir") + File.separator);
        }

        logger.log(Level.INFO, "Exiting setAppPath method of Validator.");

    }

    /**
     * This method is use to set the application path.
     * 
     * @param args - input parameters from the command line.
     */
    private void setAppPath(List args) {

        logger.log(Level.INFO, "Entering setAppPath method of Validator.");
        // Same rule as the array form. The result is stored in the static SharedDAO, so it applies
        // to every later run in this JVM until it is set again.
        List list = getFilePath(args);
        if (list.contains("-taxpath")) {
            SharedDAO.setAPPPATH((String) list.get(list.indexOf("-taxpath") + 1));

        } else {
            SharedDAO.setAPPPATH(System.getProperty("user.dir") + File.separator);
        }
        logger.log(Level.INFO, "Exiting setAppPath method of Validator.");
    }

    /**
     * Checks if is check error.
     * 
     * @param list the list
     * @return true, if is check error
     */
    public static boolean isCheckError(Hashtable list) {

        logger.log(Level.INFO, "Entering isCheckError method of Validator.");

        // Walks the error detail four levels deep: error type to a HashMap of files, each file to
        // a TreeMap of error codes, and each code to a HashSet of messages. Only a code with a
        // non-empty set counts; its text in the error resource bundle is read, and the part after
        // the last # decides the level. A hypothetical entry ending in #Error makes the result
        // true.
        boolean checkFlag = false;
        ResourceBundle bundle = ResourceBundle.getBundle("error");
        Iterator<String> iterator = list.keySet().iterator();
        HashMap hm = null;
        Iterator subItr = null;
        Iterator subItrNew = null;
        String key = null;
        String key1 = null;
        String key2 = null;

        String familName = null;

        while (iterator.hasNext()) {
            key = iterator.next();
            hm = (HashMap) list.get(key);
            if (hm.size() > 0) {
                subItr = hm.keySet().iterator();
                while (subItr.hasNext()) {
                    key1 = (String) subItr.next();
                    TreeMap tempHashmap = (TreeMap) hm.get(key1);
                    if (tempHashmap.size() > 0) {
                        subItrNew = tempHashmap.keySet().iterator();
                        while (subItrNew.hasNext()) {
                            key2 = (String) subItrNew.next();
                            HashSet tempHashSet = (HashSet) tempHashmap.get(key2);
                            if (tempHashSet.size() > 0) {
                                // getString throws MissingResourceException when a code has no
                                // entry in the bundle, and that exception ends the scan and
                                // reaches the caller.
                                familName = bundle.getString(key2);
                                // With no # in the text, lastIndexOf gives -1 and the whole text
                                // is compared. The loops keep going after a match, and the flag is
                                // never reset once set.
                                if (familName.substring(familName.lastIndexOf("#") + 1).equalsIgnoreCase("error")) {
                                    checkFlag = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        logger.log(Level.INFO, "Exiting isCheckError method of Validator.");
        return checkFlag;
    }

    /**
     * Checks if is check warning.
     * 
     * @param list the list
     * @return true, if is check warning
     */
    public static boolean isCheckWarning(Hashtable list) {

        logger.log(Level.INFO, "Entering isCheckWarning method of Validator.");

        // Uses the same walk as isCheckError, but the suffix is compared with Warning, ignoring
        // case. A single non-empty warning-level code anywhere in the detail makes the result
        // true.
        boolean checkFlag = false;
        ResourceBundle bundle = ResourceBundle.getBundle("error");
        Iterator<String> iterator = list.keySet().iterator();
        HashMap hm = null;
        Iterator subItr = null;
        Iterator subItrNew = null;
        String key = null;
        String key1 = null;
        String key2 = null;

        String familName = null;

        while (iterator.hasNext()) {
            key = iterator.next();
            hm = (HashMap) list.get(key);
            if (hm.size() > 0) {
                subItr = hm.keySet().iterator();
                while (subItr.hasNext()) {
                    key1 = (String) subItr.next();
                    TreeMap tempHashmap = (TreeMap) hm.get(key1);
                    if (tempHashmap.size() > 0) {
                        subItrNew = tempHashmap.keySet().iterator();
                        while (subItrNew.hasNext()) {
                            key2 = (String) subItrNew.next();
                            HashSet tempHashSet = (HashSet) tempHashmap.get(key2);
                            if (tempHashSet.size() > 0) {
                                familName = bundle.getString(key2);
                                if (familName.substring(familName.lastIndexOf("#") + 1).equalsIgnoreCase("Warning")) {
                                    checkFlag = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        logger.log(Level.INFO, "Exiting isCheckWarning method of Validator.");
        return checkFlag;
    }

    /**
     * This function is use to move a file from one place to another place.
     */
    public static void moveFile() {

        logger.log(Level.INFO, "Entering moveFile method of Validator.");

        File file = new File("D:\\ExampleCorp-Interim\\Error.xml");

        File tempDir = new File("D:/");
        // renameTo returns false instead of throwing when the move cannot be done, so the outcome
        // is reported from the returned flag.
        boolean success = file.renameTo(new File(tempDir, file.getName()));

        if (success) {
            System.out.println("File was successfully moved.\n");
        } else {
            System.out.println("File was not successfully moved.\n");
        }

        logger.log(Level.INFO, "Exiting moveFile method of Validator.");

    }

    /**
     * Builds a path upward from currentNode: each call adds its parent's name in front of tempPath
     * and stops once that parent is elementName. For a document a containing b containing c,
     * called on c with elementName a and tempPath c, the first call gives b/c, and the recursive
     * call on b gives a/b/c and returns it.
     */
    public static String getXpath(String elementName, Node currentNode, String tempPath) {

        logger.log(Level.INFO, "Entering getXpath method of Validator.");

        String tempCurrentPath = currentNode.getParentNode().getNodeName() + "/" + tempPath;
        if (currentNode.getParentNode().getNodeName().equals(elementName)) {
            logger.log(Level.INFO, "Exiting getXpath method of Validator.");
            return tempCurrentPath;
        }
        // elementName must name an ancestor; otherwise the walk reaches the document node, whose
        // parent is null, and the next getNodeName call fails.
        currentNode = currentNode.getParentNode();

        logger.log(Level.INFO, "Exiting getXpath method of Validator.");

        return getXpath(elementName, currentNode, tempCurrentPath);
    }

    /**
     * This method is used to get the XBRL file path and taxanomy path from the user input.
     * The first element of the returned list is the XBRL file path, followed by the recognised
     * flags. The element after -taxpath is the taxonomy path.
     * 
     * @param list - input parameter from the command line.
     * @return the file path
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static List getFilePath(List list) {

        // filePath collects every argument that is not a known flag, each followed by a space, so
        // a path split by the shell is rejoined. The trim at the end removes the last space.
        String filePath = "";
        String taxanomyPath = "";
        List filteredList = new ArrayList();
        List uniqueElementList = new ArrayList();

        // Only these tokens count as flags. Anything else, including an unlisted option, becomes
        // part of the file path.
        uniqueElementList.add("-all");
        uniqueElementList.add("-xbrl");
        uniqueElementList.add("-fris");
        uniqueElementList.add("-frta");
        uniqueElementList.add("-import");
        uniqueElementList.add("-inconsistency");
        uniqueElementList.add("-usgaap");
        uniqueElementList.add("-dimension");
        uniqueElementList.add("-rbi");
        uniqueElementList.add("-ixbrl");
        uniqueElementList.add("-taxpath");
        uniqueElementList.add("-instance");
        uniqueElementList.add("-frtaDisable");
        uniqueElementList.add("-formula");
        uniqueElementList.add("-schemaDisable");
        uniqueElementList.add("-acra");

        for (int i = 0; i < list.size(); i++) {

            if (!uniqueElementList.contains(list.get(i))) {
                filePath += list.get(i) + " ";
            } else {
                // -taxpath takes the arguments after it, up to the next flag, and joins them with
                // spaces into one element placed after -taxpath. For /data/My Report.xml -xbrl
                // -taxpath /opt/tax root -all, the result is [/data/My Report.xml, -xbrl,
                // -taxpath, /opt/tax root, -all].
                if (((String) list.get(i)).equals("-taxpath")) {

                    filteredList.add((String) list.get(i));
                    for (int j = i + 1; j < list.size(); j++) {
                        if (uniqueElementList.contains(list.get(j))) {
                            // Reaching the next flag records it and moves i to it; the outer
                            // loop's increment then steps past it, so the flag is not handled a
                            // second time.
                            i = j;
                            filteredList.add(((String) list.get(j)).trim());
                            break;
                        } else {
                            taxanomyPath += (String) list.get(j) + " ";
                            i = i + 1;
                            // The joined taxonomy path is stored when the next argument is a flag
                            // or when the arguments run out, so it is added once, after its last
                            // part. With nothing after -taxpath, no path element is added.
                            if ((i + 1) < list.size()) {
                                if (uniqueElementList.contains(list.get(i + 1))) {

                                    filteredList.add(taxanomyPath.trim());
                                }
                            } else {
                                filteredList.add(taxanomyPath.trim());
                            }

                        }

                    }

                } else {
                    filteredList.add(((String) list.get(i)).trim());
                }
            }

        }

        List finalList = new ArrayList();

        // %20 in the file path is decoded to a space. The path always comes first, even when flags
        // came before it in the input, so callers read element 0 as the file.
        finalList.add(filePath.replaceAll("%20", " ").trim());
        finalList.addAll(filteredList);

        return finalList;

    }

    /**
     * Load lbel file.
     * 
     * @param model the model
     */
    @SuppressWarnings("unchecked")
    private void loadLbelFile(LocalDAO model) {

        String fileName = null;

        try {

            // Any parse or I/O failure leaves the loop through the empty catches, so schemas after
            // a failing label file are not looked up.
            for (int i = 0; i < model.getArrSchemaDocument().size(); i++) {

                // Hyphens are removed from each schema name before the lookup, so a schema named
                // ab-cd.xsd is looked up as abcd.xsd in ErrorMessages.labelFiles. Names without an
                // entry are skipped.
                fileName = ((Report) model.getArrSchemaDocument().get(i)).getName().replace("-", "");

                if (ErrorMessages.labelFiles.containsKey(fileName)) {
                    readUSGAAPLabelData(ErrorMessages.labelFiles.getString(fileName), model);
                }
            }

        } catch (ParserConfigurationException ex) {
        } catch (SAXException ex) {
        } catch (IOException ex) {
        }

    }

    /**
     * Read usgaap label data.
     * 
     * @param labelPath the label path
     * @param model the model
     * @throws ParserConfigurationException the parser configuration exception
     * @throws SAXException the sAX exception
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private static synchronized void readUSGAAPLabelData(String labelPath, LocalDAO model)
            throws ParserConfigurationException, SAXException, IOException {

        // Static and synchronized on the class, so the contains check and the add to the shared
        // label list happen as one step even when calls overlap. The probe holds only the path,
        // and a match depends on LinkbaseDocument equality agreeing with it.
        PrepareDataModel dataModel = new PrepareDataModel();
        LinkbaseDocument linkbaseDocument = new LinkbaseDocument();
        linkbaseDocument.setPath(labelPath);

        if (!SharedDAO.getLabelLinkbaseDocuments().contains(linkbaseDocument)) {

            // The label path is resolved against the application path, and its folder, kept with
            // the trailing separator, is handed to prepareStandardModel. For example,
            // /opt/tax/lab.xml gives /opt/tax/, and the folder is cut at a slash if one exists,
            // else at a backslash.
            String fullPath = PathUtils.resolvePath(labelPath, SharedDAO.getAPPPATH());
            String currentDirectory = null;

            if (fullPath.contains("/")) {
                currentDirectory = fullPath.substring(0, fullPath.lastIndexOf("/") + 1);
            } else {
                currentDirectory = fullPath.substring(0, fullPath.lastIndexOf("\\") + 1);
            }

            SharedDAO.getLabelLinkbaseDocuments().add(dataModel.prepareStandardModel(fullPath, model, currentDirectory));

        }
    }

    /**
     * To Remove The prohibited Relationship.
     * 
     * @param linkSet List
     * @param model Instance of LocalDAO
     */
    @SuppressWarnings("unchecked")
    final void removeProhibitedRelationship(List linkSet, LocalDAO model) {
        List arrCntxts = null;
        List arrCntxtsFinal = null;

        arrCntxtsFinal = new ArrayList();
        XbrlInstance instDoc = null;
        Arc2 contxt = null;

        // Findings are filed under the Schema error type, with one file entry per arc text. Each
        // message joins the arc's from label and line with !!, such as loc_1!!42.
        HashMap checks = ErrorModel.addErrorType("Schema", model.getErrorDetail());

        int k = 0;
        int j = 0;
        for (int i = 0; i < linkSet.size(); i++) {

            arrCntxtsFinal = new ArrayList();
            // Each element of linkSet is read as an XbrlInstance whose contexts are the arcs of
            // one extended link. Arcs are compared only within that one list.
            instDoc = ((XbrlInstance) linkSet.get(i));

            arrCntxts = instDoc.getContexts();

            for (j = 0; j < arrCntxts.size(); j++) {
                // Label and reference arcs without a resource that point into a schema are reported as overriding links.

                if (((Arc2) arrCntxts.get(j)).getArcrole().equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")
                        || ((Arc2) arrCntxts.get(j)).getArcrole().equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
                    // A concept-label or concept-reference arc that has no resource and an empty
                    // label map, and whose target href points into a schema (.xsd#), is reported
                    // as an overriding link.
                    if (((Arc2) arrCntxts.get(j)).getResource() == null && ((Arc2) arrCntxts.get(j)).getLabelMap().size() == 0 && ((Arc2) arrCntxts.get(j)).getSecondaryNode().getHref().contains(".xsd#")) {
                        ErrorModel.addErrorCode("overridingLink", ErrorModel
                                .addFile(StringEscapeUtils.escapeHtml(((Arc2) arrCntxts.get(j)).getText()), checks), ((Arc2) arrCntxts.get(j))
                                .getFromLabel()
                                + "!!" + ((Arc2) arrCntxts.get(j)).getLine());
                        arrCntxtsFinal.add(((Arc2) arrCntxts.get(j)));
                    }
                }

                // Every arc is compared with every arc in the same list, itself included. An arc
                // paired with itself has the same line and text, so it is passed over. Equal pairs
                // are visited in both orders, so each side of a duplicate is reported with its own
                // label and line.
                for (k = 0; k < arrCntxts.size(); k++) {
                    if (((Arc2) arrCntxts.get(j)).equals(arrCntxts.get(k))) {
                        if (((Arc2) arrCntxts.get(j)).getLine() != ((Arc2) arrCntxts.get(k)).getLine() || (((Arc2) arrCntxts.get(j)).getLine() == ((Arc2) arrCntxts.get(k)).getLine() && !((Arc2) arrCntxts.get(j)).getText().equalsIgnoreCase(((Arc2) arrCntxts.get(k)).getText()))) {

                            // When neither arc of an equal pair is prohibited (use empty or
                            // optional), the pair is reported as overriding. If one of them is
                            // prohibited, the priorities are parsed with Integer.parseInt, so a
                            // non-numeric priority throws NumberFormatException out through
                            // setFlag.
                            if ((((Arc2) arrCntxts.get(j)).getUse().equals("") || ((Arc2) arrCntxts.get(j)).getUse().equals("optional")) && (((Arc2) arrCntxts.get(k)).getUse().equals("") || ((Arc2) arrCntxts.get(k)).getUse().equals("optional"))) {
                                ErrorModel.addErrorCode("overridingLink", ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Arc2) arrCntxts.get(j)).getText()), checks), ((Arc2) arrCntxts.get(j)).getFromLabel() + "!!" + ((Arc2) arrCntxts.get(j)).getLine());
                                arrCntxtsFinal.add(((Arc2) arrCntxts.get(j)));
                                arrCntxtsFinal.add(((Arc2) arrCntxts.get(k)));
                            } else if (((Arc2) arrCntxts.get(j)).getUse().equals("prohibited")) {
                                if (Integer.parseInt(((Arc2) arrCntxts.get(j)).getPriority()) >= Integer.parseInt(((Arc2) arrCntxts.get(k)).getPriority())) {
                                    arrCntxtsFinal.add(((Arc2) arrCntxts.get(k)));
                                }
                                arrCntxtsFinal.add(((Arc2) arrCntxts.get(j)));
                            } else if (((Arc2) arrCntxts.get(k)).getUse().equals("prohibited")) {
                                if (Integer.parseInt(((Arc2) arrCntxts.get(k)).getPriority()) >= Integer.parseInt(((Arc2) arrCntxts.get(j)).getPriority())) {
                                    arrCntxtsFinal.add(((Arc2) arrCntxts.get(j)));
                                }
                                arrCntxtsFinal.add(((Arc2) arrCntxts.get(k)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a banner with the version and the release date read from VersionInfo, framed by lines
     * of asterisks. A VersionInfo instance is created before its static getters are read.
     */
    public static String getVersionInfo() {
        new VersionInfo();
        String versionInfo = "****************************** \n";
        versionInfo += "Version : " + VersionInfo.getVersion() + "\n";
        versionInfo += "Release Date : " + VersionInfo.getReleaseDate() + "\n";
        versionInfo += "******************************";
        return versionInfo;
    }

}
