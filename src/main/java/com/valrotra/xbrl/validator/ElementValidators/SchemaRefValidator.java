package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.ValidationContext;

import java.util.HashMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * SchemaRefValidator Class validates various SchemaRefs.
 * 
 */
public class SchemaRefValidator {
	/** Logger is used for logging Informative and Error messages. */
    private static Logger logger = Logger.getLogger(SchemaRefValidator.class);

    /** Dao contains various methods which are used for comparison,updating and is used to get variable */
    private LocalDAO dao;

    String lastSchemaRef;
    String lastSchemaType;
    
    /**
     * Constructs a SchemaRefValidator object.
     * 
     * @param dao a reference to the dao used for comparison,updating and is used to get variables.
     */
    public SchemaRefValidator(LocalDAO dao) {
        logger.log(Level.INFO, "Entering constructor method of SchemaRefValidator");
        this.dao = dao;
        lastSchemaRef = "";
        lastSchemaType = "";
        logger.log(Level.INFO, "Exiting constructor method of SchemaRefValidator");
    }

    /**
     * This method validates various SchemaRefs in case of XBRL.
     * 
     * @param lookup a lookup Table containing Errors generated so far
     */
    public void validateSchemaRefForXBRL(HashMap lookup) {
        logger.log(Level.INFO, "Entering validateSchemaRefForXBRL method of SchemaRefValidator...");

        Report rep = new Report();
        int res = -1;
        java.util.List schemaRef = dao.getInstanceDocument().getSections();
        TreeMap errFiles = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), lookup);

        try {
            // A null or empty list gives one error and no per-ref checks.
            if (schemaRef == null || schemaRef.size() == 0) {

                // Error : SchemaRef is required. It should be provided only once
                ErrorModel.addErrorCode("xbrl_primary_1", errFiles, "schemaRef");
            } else {
                for (int i = 0; i < schemaRef.size(); i++) {

                    res = chkType((ArcroleRef) schemaRef.get(i));

                    // The type, role and file checks are independent, so a single schemaRef can
                    // add up to three errors. Each error detail has the form "schemaRef!!<line>".
                    if (res == 1) // Error : schemaRef must have a type
                        ErrorModel.addErrorCode("xbrl_schemaref_3",                           errFiles, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                    else if (res == 2) // Error : schemaRef element must have type="simple"
                                        ErrorModel.addErrorCode("xbrl_schemaref_4", errFiles, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());

                    res = chkRole((ArcroleRef) schemaRef.get(i));

                    if (res == 1) {
                        // Error : an xlink role attribute must be present as
                        ErrorModel.addErrorCode("xbrl_2.1_4.2.4", errFiles, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                    }
                    // Uses the validator's own dao instance, passed explicitly, and the shared
                    // Report probe.
                    res = chkFileType((ArcroleRef) schemaRef.get(i), dao, rep);

                    if (res == 1)
                        ErrorModel.addErrorCode("xbrl_schemaref_5", errFiles, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                }
            }
        } catch (Exception e) {
            // An exception thrown by one schemaRef stops the loop, so later refs are not checked.
            logger.log(Level.ERROR, "Error in validateSchemaRefForXBRL method of SchemaRefValidator");
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting validateSchemaRefForXBRL method of SchemaRefValidator.");

    }

    /**
     * This method validates various SchemaRefs for XBRL and FRIS.
     * 
     * @param lookup a lookup Table containing FRIS Errors generated so far
     * @param lookup2 a lookup Table containing XBRL Errors generated so far
     */  
    
    public void validateSchemaRefForCommonValidator(HashMap lookup,HashMap lookup2) {
        logger.log(Level.INFO, "Entering validateSchemaRefForCommonValidator method of SchemaRefValidator...");

        ValidationContext ins = dao.getInstanceDocument();

        try {

            java.util.List schemaRef = ins.getSections();
            // Both lookups get an entry for the instance file even when their check flag is off.
            TreeMap errFiles = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ins.getName()), lookup);
            TreeMap errFiles2 = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ins.getName()), lookup2);

            int res = -1;

            // A null sections list throws here and is handled by the catch below, so no errors are
            // added.
            for (int i = 0; i < schemaRef.size(); i++) {
                res = chkSchemaRef((ArcroleRef) schemaRef.get(i));

                // Under FRIS, both an empty href and a non-schema href map to the same code, keyed
                // by the href instead of "schemaRef". Only the XBRL codes tell the two cases
                // apart.
                if (res == 1) {

                    // Error : The schemaRef has an empty xlink:href.
                    if (dao.isCHKXBRL())
                        ErrorModel.addErrorCode("xbrl_schemaref_1", errFiles2, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                    if (dao.isCHKFRIS())
                        ErrorModel.addErrorCode("fris_schemaref_1", errFiles, ((ArcroleRef) schemaRef.get(i)).getHref() + "!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                } else if (res == 2) {

                    // Error : schemaRef element must have @xlink:href targeting
                    // a schema file
                    if (dao.isCHKXBRL())
                        ErrorModel.addErrorCode("xbrl_schemaref_2", errFiles2, "schemaRef!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                    if (dao.isCHKFRIS())
                        ErrorModel.addErrorCode("fris_schemaref_1", errFiles, ((ArcroleRef) schemaRef.get(i)).getHref() + "!!" + ((ArcroleRef) schemaRef.get(i)).getLine());
                }
            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateSchemaRefForCommonValidator method of SchemaRefValidator:", e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting validateSchemaRefForCommonValidator method of SchemaRefValidator...");
    }

    /**
     * This method checks the consistency of an schemaRefs.
     *
     * @param schref SchemaRef Object .
     * @return 0,if the SchemaRef is valid
     *         1,if xlink:href is empty
     *         2,if xlink:href does not have schema file
     * 
     */
    private int chkSchemaRef(ArcroleRef schref) {
        logger.log(Level.INFO, "Entering chkSchemaRef method,which takes SchemaRef as parameter, of SchemaRefValidator");

        // if xlink:href is empty
        if (schref.getHref().equals("")) {
            logger.log(Level.INFO, "Exiting for if statement chkSchemaRef method,which takes SchemaRef as parameter, of SchemaRefValidator,return 1");
            return 1;
        }
        // if xlink:href does not have schema (.xsd) file.
        else if (!schref.getHref().contains(".xsd")) {
            // This is a substring test, so ".xsd" anywhere in the href passes, not only as the
            // extension.
            logger.log(Level.INFO, "Exiting for if statement chkSchemaRef method,which takes SchemaRef as parameter, of SchemaRefValidator,return 2");
            return 2;

        } else {
            logger.log(Level.INFO, "Exiting for if statement chkSchemaRef method,which takes SchemaRef as parameter, of SchemaRefValidator,return 0");
            return 0;

        }

    }

    /**
     * This method checks the consistency of an schemaRef Type.
     *
     * @param schref SchemaRef Object.
     * @return 0,if the SchemaRef is valid
     *         1,if schemaRef has no type
     *         2,if the type does not contain "simple"
     * 
     */
    private int chkType(ArcroleRef schref) {
        logger.log(Level.INFO, "Entering chkType method,which takes SchemaRef as parameter, of SchemaRefValidator");

        // if type is empty
        if (schref.getType().equals("")) {
            logger.log(Level.INFO, "Exiting for if statement chkType method,which takes SchemaRef as parameter, of SchemaRefValidator,return 1");
            return 1;
        }
        // if type is not simple
        else if (!schref.getType().contains("simple")) {
            // This is a substring test on the type value, so any type containing "simple" passes.
            logger.log(Level.INFO, "Exiting for if statement chkType method,which takes SchemaRef as parameter, of SchemaRefValidator,return 2");
            return 2;

        } else {
            logger.log(Level.INFO, "Exiting for if statement chkType method,which takes SchemaRef as parameter, of SchemaRefValidator,return 0");
            return 0;

        }

    }

    /**
     * This method checks whether an xlink role attribute is present, as required by 4.2.4,when a title attribute is present.
     * 
     * @param sref SchemaRef Object.
     * @return 1, if xlink role attribute is not present,otherwise returns 0 
     */    
    
    private int chkRole(ArcroleRef sref) {
        logger.log(Level.INFO, "Entering chkRole method,  of SchemaRefValidator.");

        // Only a null title skips the check. An empty-string title still requires a non-empty
        // role.
        if (sref.getTitle() != null) {
            if ((sref.getRole() == null || sref.getRole().equals(""))) {
                logger.log(Level.INFO, "Exiting chkRole method,  of SchemaRefValidator.");

                return 1;

            }
        }
        logger.log(Level.INFO, "Exiting chkRole method,  of SchemaRefValidator.");

        return 0;
    }

    /**
     * This method checks whether the schema document referenced by the SchemaRef href is disabled.
     * 
     * @param sref SchemaRef Object.
     * @param dao a reference to the dao used for comparison and to get variables.
     * @param report Report Object.
     * @return 1, if the referenced schema document is disabled,otherwise returns 0 
     */  
    private int chkFileType(ArcroleRef sref, LocalDAO dao, Report report) {
        logger.log(Level.INFO, "Entering chkFileType method,  of SchemaRefValidator.");

        java.util.List typeOfClasses = dao.getArrSchemaDocument();
        // Only the part after the last '/' is used as the document name. Worked example:
        // "a/b/c.xsd" gives "c.xsd". A href with no '/' gives lastIndexOf -1, so the whole href is
        // used. The same Report instance is reused for every schemaRef, so its name is overwritten
        // on each call.
        report.setName(sref.getHref().substring(sref.getHref().lastIndexOf("/") + 1));
        // Lookup relies on Report equality against the probe. A name that is not among the schema
        // documents returns 0, the same as an enabled one.
        if (typeOfClasses.contains(report)) {
            if (((Report) typeOfClasses.get(typeOfClasses.indexOf(report))).isEnabled()) {
                logger.log(Level.INFO, "Exiting chkFileType method,  of SchemaRefValidator.");

                return 0;
            } else {
                logger.log(Level.INFO, "Exiting chkFileType method,  of SchemaRefValidator.");

                return 1;
            }

        } else {
            logger.log(Level.INFO, "Exiting chkFileType method,  of SchemaRefValidator.");

            return 0;
        }
    }

}
