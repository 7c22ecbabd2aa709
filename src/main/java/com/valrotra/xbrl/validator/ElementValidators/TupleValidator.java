package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportTemplate;
import com.valrotra.xbrl.validator.dao.ValidationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * TupleValidator Class validates various Tuples.
 * 
 */

public class TupleValidator {
	/** Logger is used for logging Informative and Error messages. */
    private static Logger logger = Logger.getLogger(TupleValidator.class);

    String name = "";
    ArrayList items = new ArrayList();

    LocalDAO dao;

    /**
     * Constructs a TupleValidator object.
     */
    public TupleValidator() {
    }

    /**
     * Constructs a TupleValidator object.
     * @param dao a reference to the dao used for comparison and to get variable
     * 
     */
    public TupleValidator(LocalDAO dao) {
        this.dao = dao;
    }

    /**
     * This method validates tuple in case of FRIS.
     * @param lookup a lookup Table containing Errors generated so far
     * 
     */
    public void validateTuple(HashMap lookup) {
        logger.log(Level.INFO, "Entering validateTuple method of FRISValidator...");

        ValidationContext ins = dao.getInstanceDocument();
        try {

            java.util.List pageds = ins.getPages();
            TreeMap errFiles = ErrorModel.addFile(StringEscapeUtils.escapeHtml(ins.getName()), lookup);

            // Every page entry is treated as a tuple. The nil-true case and the empty-children
            // case are mutually exclusive: a nil tuple is reported under 2.8.5 only. A null
            // xsi:nil value throws and ends the loop through the catch.
            for (int i = 0; i < pageds.size(); i++) {

                // Check for fris 2.8.4
                if (!((Fact2) pageds.get(i)).getXsiNil().equals("true") && ((Fact2) pageds.get(i)).getChildren().size() == 0)
                    ErrorModel.addErrorCode("fris_2.8.4", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Check for fris 2.8.5
                if (((Fact2) pageds.get(i)).getXsiNil().equals("true"))
                    ErrorModel.addErrorCode("fris_2.8.5", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Check for fris tuple context
                if (((Fact2) pageds.get(i)).getContextRef() != null && !((Fact2) pageds.get(i)).getContextRef().isEmpty())
                    ErrorModel.addErrorCode("fris_tuple_context", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Check for fris tuple unit
                if (((Fact2) pageds.get(i)).getUnitRef() != null && !((Fact2) pageds.get(i)).getUnitRef().isEmpty())
                    ErrorModel.addErrorCode("fris_tuple_unit", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Check for fris tuple decimals
                if (((Fact2) pageds.get(i)).getDecimals() != null && !((Fact2) pageds.get(i)).getDecimals().isEmpty())
                    ErrorModel.addErrorCode("fris_tuple_decimal", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Check for fris tuple 1
                if (chkDuplicateTuple((Fact2) pageds.get(i), ins) == 1)
                    ErrorModel.addErrorCode("fris_tuple_1", errFiles, ((Fact2) pageds.get(i)).getName() + "!!" + ((Fact2) pageds.get(i)).getLineNumber());

                // Each child flagged as duplicate is reported under its own name and line, not the
                // tuple's.
                for (int k = 0; k < ((Fact2) pageds.get(i)).getChildren().size(); k++) {
                    if (((Fact2) ((Fact2) pageds.get(i)).getChildren().get(k)).isDuplicate())
                        ErrorModel.addErrorCode("fris_invalidAttr", errFiles, ((Fact2) ((Fact2) pageds.get(i)).getChildren().get(k)).getName() + "!!" + ((Fact2) ((Fact2) pageds.get(i)).getChildren().get(k)).getLineNumber());
                }

            }
        } catch (Exception e) {
            logger.log(Level.ERROR, "Error in validateTuple method of FRISValidator:", e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting validateTuple method of FRISValidator.");

    }

    /**
     * This method validate Whether the xsi:nil is declared as true.
     * 
     * @param xsinil xsi:nil declaration for an element.
     * @return 0,if xsi:nil is empty, 2,if xsi:nil is declared as true otherwise returns 1
     * 
     */
    private int chkXsiNil(String xsinil) {
        logger.log(Level.INFO, "Entering chkxsinil method,which takes InsElement as parameter, of InsElementValidator");

        if (!xsinil.equals("")) {
            if (xsinil.equals("true")) {
                return 2;
            } else {
                logger.log(Level.INFO, "Exiting chkxsinil method of InsElementValidator,returns 1");
                return 1;
            }

        }

        else {
            logger.log(Level.INFO, "Exiting chkxsinil method of InsElementValidator,returns 0");
            return 0;
        }
    }

    /**
     * This method validates whether fact is a reference to element.
     * 
     * @param fact Fact Object.
     * @param dao a reference to the dao used for comparison and to get variables.
     * @return 2, if an instance element or tuple has the name referenced by one of the context dependencies,otherwise returns 0
     * 
     */
    private int chkElementReference(Fact2 fact, LocalDAO dao) {
        logger.log(Level.INFO, "Entering chkxsinil method,which takes InsElement as parameter, of InsElementValidator");
        java.util.List bt_repl = fact.getContext().getDependencies();

        if (bt_repl != null && !bt_repl.isEmpty()) {
            for (int i = 0; i < bt_repl.size(); i++) {
                // Columns and pages are merged, so a name match against either one returns 2 at
                // the first hit. This early return skips the exit log.
                java.util.List list_elem = new ArrayList();

                list_elem.addAll(dao.getInstanceDocument().getColumns());
                list_elem.addAll(dao.getInstanceDocument().getPages());

                for (int j = 0; j < list_elem.size(); j++) {
                    if (((Fact2) list_elem.get(j)).getName().equals(((Concept) bt_repl.get(i)).getSourceUrl())) {
                        return 2;

                    }
                }
            }
        }
        logger.log(Level.INFO, "Exiting chkxsinil method of InsElementValidator,returns 0");

        return 0;
    }

    /**
     * This method validates whether Tuple is duplicate in fact Xml.
     * 
     * @param tuple Fact Object.
     * @param instdoc ValidationContext Object.
     * @return 1, if duplicate record is present,otherwise returns 0
     * 
     */
    private int chkDuplicateTuple(Fact2 tuple, ValidationContext instdoc) {
        logger.log(Level.INFO, "Entering chkduplicate_tuple method,which takes Tuple and InstanceDocument as parameter, of TupleValidator");

        int total_count = 0;
        int i = 0;

        if (!tuple.getName().equals(""))// present
        {
            for (int j = 0; j < instdoc.getPages().size(); j++) {
                if (tuple.getName().equals(((Fact2) instdoc.getPages().get(j)).getName())) {
                    // Only candidates with the same number of children are compared. Worked
                    // example: 3 children each, 3 matched, so this counts as a full match.
                    if (tuple.getChildren().size() == ((Fact2) instdoc.getPages().get(j)).getChildren().size()) {
                        // count matching children for this candidate tuple only
                        i = 0;

                        for (int k = 0; k < tuple.getChildren().size(); k++) {

                            for (int l = 0; l < ((Fact2) instdoc.getPages().get(j)).getChildren().size(); l++) {

                                // Child equality uses Fact2.equals. The break stops a single child
                                // from being counted twice against several equal candidate
                                // children.
                                if (((Fact2) tuple.getChildren().get(k)).equals(((Fact2) instdoc.getPages().get(j)).getChildren().get(l))) {

                                    i++;
                                    break;
                                }

                            }
                        }

                        // The i != 0 guard means a tuple without children is never reported as a
                        // duplicate.
                        if (i == ((Fact2) instdoc.getPages().get(j)).getChildren().size() && i != 0) {
                            total_count++;
                        }

                    }

                }

                // The tuple is also among the pages and matches itself, so one match is expected.
                // A count above 1 means at least one other page has the same name and the same
                // children. This is tested after each candidate, so the method returns at the
                // second full match.
                if (total_count > 1) {
                    logger.log(Level.INFO, "Exiting chkduplicate_tuple method,which takes Tuple and InstanceDocument as parameter, of TupleValidator,return 1");

                    return 1;
                }

            }

        }
        logger.log(Level.INFO, "Exiting chkduplicate_tuple method,which takes Tuple and InstanceDocument as parameter, of TupleValidator,return 0");

        return 0;
    }

    /**
     * This method validates whether a matching item is present.
     * 
     * @param element Fact Object.
     * @param instdoc ValidationContext Object.
     * @return 1, if an element with the same context, unit and name is present,otherwise returns 0
     * 
     */
    private int chkTupleItem(Fact2 element, ValidationContext instdoc) {
        logger.log(Level.INFO, "Entering chktuple_item method,which takes InsElement and InstanceDocument as parameter, of TupleValidator");
        int count = 0;

        if (instdoc.getColumns() != null) {
            for (int i = 0; i < instdoc.getColumns().size(); i++) {
                // All three of contextRef, unitRef and name must be equal. A null contextRef or
                // unitRef on the element throws.
                if (element.getContextRef().equals(((Fact2) instdoc.getColumns().get(i)).getContextRef()))
                    if (element.getUnitRef().equals(((Fact2) instdoc.getColumns().get(i)).getUnitRef()))
                        if (element.getName().equals(((Fact2) instdoc.getColumns().get(i)).getName())) {
                            count++;

                        }

            }
        }
        if (count > 0) {
            logger.log(Level.INFO, "Exiting chktuple_item method,which takes InsElement and InstanceDocument as parameter, of TupleValidator,return 1");
            return 1;
        } else {
            logger.log(Level.INFO, "Exiting chktuple_item method,which takes InsElement and InstanceDocument as parameter, of TupleValidator,return 0");

            return 0;
        }
    }

    /**
     * This method validates tuple context id.
     * 
     * @param tuple ReportTemplate Object.
     * @return 1, if Report template Schema Type is present,otherwise returns 0
     * 
     */
    private int chkTupleContext(ReportTemplate tuple) {
        logger.log(Level.INFO, "Entering chkTupleContext,  of TupleValidator.");

        // Null and empty string are both treated as absent.
        if (tuple.getSchemaType() != null && !tuple.getSchemaType().equals("")) {
            logger.log(Level.INFO, "Exiting chkTupleContext,  of TupleValidator.");

            return 1;
        }

        else {
            logger.log(Level.INFO, "Exiting chkTupleContext,  of TupleValidator.");

            return 0;
        }

    }

    /**
     * This method validates tuple unit ref.
     * 
     * @param tuple ReportTemplate Object.
     * @return 1, if Report template Period Type is present,otherwise returns 0
     * 
     */
    private int chkTupleUnit(ReportTemplate tuple) {
        logger.log(Level.INFO, "Entering chkTupleUnit,  of TupleValidator.");

        // Null and empty string are both treated as absent.
        if (tuple.getPeriodType() != null && !tuple.getPeriodType().equals("")) {
            logger.log(Level.INFO, "Exiting chkTupleUnit,  of TupleValidator.");

            return 1;
        } else {
            logger.log(Level.INFO, "Exiting chkTupleUnit,  of TupleValidator.");

            return 0;
        }

    }

    /**
     * This method validates tuples occurring inside a tuple follow content model.
     * 
     * @param tuple ReportTemplate Object.
     * @param dao a reference to the dao used for comparison and to get variables.
     * @return 1, if an element occurs fewer times than its minimum or more times than its maximum, or appears again out of sequence,otherwise returns 0
     * 
     */
    private int chkContentModel(ReportTemplate tuple, LocalDAO dao) {
        logger.log(Level.INFO, "Entering chkContentModel,  of TupleValidator.");

        int element_min = 0;
        int count_max = 0;
        int j = 0;

        java.util.List list_element = tuple.getChildren();
        java.util.List seq_list = getSequence(tuple.getSourceName(), dao);
        java.util.List temp_list = new ArrayList();

        // Walks the sequence once, with j as a shared cursor into the children. Each sequence
        // entry consumes the run of consecutive children whose name equals its source URL; the
        // first child that does not match ends the run and triggers the checks below. Worked
        // example: sequence [a (min 1, max 1), b (min 0, unbounded)] and children [a, b, a]. Entry
        // a consumes one child and is recorded. Entry b consumes one child, then stops at the
        // second a. That a is already recorded, so the method returns 1.
        for (int i = 0; i < seq_list.size(); i++) {
            count_max = 0;
            int k = j;
            while (k < list_element.size()) {
                if (((Fact2) list_element.get(k)).getName().equals(((Concept) seq_list.get(i)).getSourceUrl())) {
                    j++;
                    count_max++;
                    k++;
                    continue;
                }

                // The minimum comes from getCardinality and must be an integer string, or parseInt
                // throws. Bounds are checked only when a different child ends the run. If the
                // children run out first, the loop ends without these checks.
                element_min = Integer.parseInt(((Concept) seq_list.get(i)).getCardinality());

                if (count_max < element_min) {
                    logger.log(Level.INFO, "Exiting chkContentModel,  of TupleValidator.");

                    return 1;
                }
                // The max comes from getAnnotation, and the literal "unbounded" disables the upper
                // bound. Any other non-numeric value makes parseInt throw NumberFormatException
                // out of this method.
                if (!((Concept) seq_list.get(i)).getAnnotation().equals("unbounded") && count_max > Integer.parseInt(((Concept) seq_list.get(i)).getAnnotation())) {
                    logger.log(Level.INFO, "Exiting chkContentModel,  of TupleValidator.");

                    return 1;
                }
                // A child that stops the run and names an entry already passed is out of sequence.
                if (temp_list.contains(((Fact2) list_element.get(k)).getName())) {
                    logger.log(Level.INFO, "Exiting chkContentModel,  of TupleValidator.");

                    return 1;
                }

                temp_list.add(((Concept) seq_list.get(i)).getSourceUrl());
                // Only one non-matching child is examined per entry. The next entry resumes from
                // cursor j, not from k.
                break;
            }

        }
        logger.log(Level.INFO, "Exiting chkContentModel,  of TupleValidator.");

        return 0;

    }

    /**
     * This method finds the content sequence of a tuple.
     * 
     * @param name Name of Tuple.
     * @param dao a reference to the dao used for comparison and to get variables.
     * @return the dependencies of the matching concept, or null if no schema document declares it.
     * 
     */
    private java.util.List getSequence(String name, LocalDAO dao) {
        logger.log(Level.INFO, "Entering getSequence,  of TupleValidator.");

        int index = -1;
        Concept cpt = new Concept();
        // Everything up to the first ':' is stripped. A name without ':' gives indexOf -1, so the
        // whole name is kept. The first schema document that contains an equal Concept wins.
        cpt.setName2(name.substring(name.indexOf(":") + 1));
        java.util.List docs = dao.getArrSchemaDocument();

        for (int i = 0; i < docs.size(); i++) {
            index = ((Report) docs.get(i)).getFootnotes().indexOf(cpt);
            if (index != -1) {
                logger.log(Level.INFO, "Exiting getSequence,  of TupleValidator.");

                return ((Concept) ((Report) docs.get(i)).getFootnotes().get(index)).getDependencies();
            }

        }
        logger.log(Level.INFO, "Exiting getSequence,  of TupleValidator.");

        return null;

    }

    /**
     * This method validates tuple for xbrl.
     * 
     * @param lookup a lookup Table containing Errors generated so far
     * 
     */    
    
    public void validateTupleForXBRL(HashMap lookup) {
        logger.log(Level.INFO, "Entering validateTupleForXBRL method of TupleValidator");

        TreeMap errFiles = null;

        for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
            // Unregistered schema documents are always checked. Registered ones are checked only
            // when the IMPORT flag is set. An error file entry is created for each checked
            // document even if it has no tuples.
            if (!((Report) dao.getArrSchemaDocument().get(i)).isRegistered() || dao.isIMPORT()) {
                errFiles = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report) dao.getArrSchemaDocument().get(i)).getName()), lookup);

                for (int j = 0; j < ((Report) dao.getArrSchemaDocument().get(i)).getFootnotes().size(); j++) {
                    // Tuple concepts are those whose getBalance value contains ":tuple". Errors
                    // use the detail form "prefix!!order".
                    if (((Concept) ((Report) dao.getArrSchemaDocument().get(i)).getFootnotes().get(j)).getBalance().contains(":tuple")) {
                        Concept tuple = (Concept) ((Report) dao.getArrSchemaDocument().get(i)).getFootnotes().get(j);
                        String doc_name = ((Report) dao.getArrSchemaDocument().get(i)).getName();
                        if (chkTupleEleSubGroup(tuple, dao, doc_name) == 1) {
                            ErrorModel.addErrorCode("xbrl_TupleAnonymous",errFiles,tuple.getPrefix()+"!!"+tuple.getOrder());
                            // Error :  Tuples must use the element named tuple as their substitutionGroup to prevent some types of anonymous tuples
                        }
                    }

                }

            }

        }

        logger.log(Level.INFO, "Exiting validateTupleForXBRL method of TupleValidator");

    }
    
    /**
     * This method checks element if substitutionGroup is declared.
     * 
     * @param tuple tuple Concept Object.
     * @param dao a reference to the dao used for comparison and to get variables.
     * @param docname Document Name.
     * @return 1, if it is not a member of substitution group,otherwise returns 0
     * 
     */  
    private int chkTupleEleSubGroup(Concept tuple, LocalDAO dao, String docname) {
        logger.log(Level.INFO, "Entering chkTupleEleSubGroup method of TupleValidator");

        int j, k, tplCnt;
        tplCnt = 0;
        int m;
        try {

            java.util.List elements = tuple.getDependencies();

            // A tuple with no dependencies skips all checks and returns 0.
            if (elements.size() > 0) {
                for (j = 0; j < dao.getArrSchemaDocument().size(); j++) {
                    java.util.List footlist = ((Report) dao.getArrSchemaDocument().get(j)).getFootnotes();

                    if (footlist.size() != 0) {

                        for (k = 0; k < elements.size(); k++) {
                            m = 0;
                            while (m < footlist.size()) {

                                // A dependency is matched by its source URL with everything up to
                                // the first ':' stripped. Worked example: "ns:Amount" becomes
                                // "Amount" and is compared with getName2 of each concept in this
                                // document.
                                if (((Concept) elements.get(k)).getSourceUrl() != null && ((Concept) elements.get(k)).getSourceUrl().substring(((Concept) elements.get(k)).getSourceUrl().indexOf(":") + 1).equals(((Concept) footlist.get(m)).getName2())) {
                                    // A match on an item concept always counts. A match on a tuple
                                    // concept counts only when it is declared in the same document
                                    // as the tuple being checked. A match on any other concept
                                    // returns 1.
                                    if (((Concept) footlist.get(m)).getBalance().contains(":item") || ((Concept) footlist.get(m)).getBalance().contains(":tuple")) {
                                        if (!((Concept) footlist.get(m)).getBalance().contains(":tuple")) {
                                            tplCnt++;
                                        } else {
                                            if (((Report) dao.getArrSchemaDocument().get(j)).getName().equals(docname)) {
                                                tplCnt++;
                                            } else {
                                                return 1;

                                            }

                                        }

                                    } else {
                                        // return error : element not a member of
                                        // item or tuple
                                        return 1;

                                    }

                                    break;
                                } else if (((Concept) elements.get(k)).getName2() != null && ((Concept) elements.get(k)).getName2().substring(((Concept) elements.get(k)).getName2().indexOf(":") + 1).equals(((Concept) footlist.get(m)).getName2())) {
                                    if (((Concept) footlist.get(m)).getBalance().contains(":item") || ((Concept) footlist.get(m)).getBalance().contains(":tuple")) {
                                        if (!((Concept) footlist.get(m)).getBalance().contains(":tuple")) {
                                            tplCnt++;
                                        } else {
                                            if (((Report) dao.getArrSchemaDocument().get(j)).getName().equals(docname)) {
                                                tplCnt++;
                                            } else {
                                                return 1;

                                            }

                                        }

                                    } else {
                                        // return error : element not a member of
                                        // item or tuple
                                        return 1;

                                    }
                                    break;

                                } else if (j == dao.getArrSchemaDocument().size() - 1 && m == footlist.size() - 1) {
                                    // Reached only when neither name matched. A dependency that is
                                    // not found gives 1 only when the scan is at the last footnote
                                    // of the last schema document. In earlier documents the scan
                                    // just moves on to the next dependency.
                                    return 1;

                                }
                                m++;
                            }
                            // Returns 0 as soon as every dependency has been matched within this
                            // one document. The count is reset per document, so matches spread
                            // over several documents never add up here.
                            if (tplCnt == elements.size()) {
                                return 0;

                            }

                        }

                    } else {
                        // The last schema document having no footnotes is reported as an error.
                        if (j == dao.getArrSchemaDocument().size() - 1) {
                            // return error
                            return 1;

                        }

                    }
                    tplCnt = 0;

                }

            }

        } catch (Exception ex) {
            // a failure while resolving the elements leaves the tuple treated as valid
        }
        logger.log(Level.INFO, "Exiting chkTupleEleSubGroup method of TupleValidator");

        return 0;
    }

}
