/*
 * Provides private checks that map a flag, or a parsed root node given as a HashMap keyed by tag
 * name, to 1 or 0. Only the US-GAAP root check reads the dao, through its CHKUSGAAP switch.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;

import java.util.HashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LinkBaseDocumentValidator {

    private static Logger logger = Logger.getLogger(LinkBaseDocumentValidator.class);
    private LocalDAO dao;

    public LinkBaseDocumentValidator(LocalDAO dao) {
        this.dao = dao;
    }

    /**
     * Gives 1 when any of "xs:element", "xsd:element" or the unprefixed "element" is a key, and 0
     * otherwise.
     */
    private int chkElement(HashMap rootNode) {
        logger.log(Level.INFO, "Entering chkElement,  of LinkBaseDocumentValidator.");
        if(rootNode.containsKey("xs:element") || rootNode.containsKey("xsd:element")|| rootNode.containsKey("element")) {
            logger.log(Level.INFO, "Exiting chkElement,  of LinkBaseDocumentValidator.");
            return 1;
        }
        logger.log(Level.INFO, "Exiting chkElement,  of LinkBaseDocumentValidator.");
        return 0;
    }

    /**
     * Gives 1 only when both linkbase keys are absent and CHKUSGAAP is on. When a linkbase key is
     * present, short-circuit evaluation means the dao is never read.
     */
    private int chkUSGAAPRoot(HashMap rootNode) {
        logger.log(Level.INFO, "Entering USGAAPchkRoot,  of LinkBaseDocumentValidator.");
        if(! (rootNode.containsKey("link:linkbase") || rootNode.containsKey("linkbase"))&& dao.isCHKUSGAAP()) {
            logger.log(Level.INFO, "Exiting USGAAPchkRoot,  of LinkBaseDocumentValidator.");
            return 1;
        }
        logger.log(Level.INFO, "Exiting USGAAPchkRoot,  of LinkBaseDocumentValidator.");
        return 0;
    }

    /**
     * Maps true to 1 and false to 0.
     */
    private int chkUSGAAPRequiredElement(boolean value) {
        logger.log(Level.INFO, "Entering USGAAPchkRequiredElemnt,  of LinkBaseDocumentValidator.");
        if(value) {
            logger.log(Level.INFO, "Exiting USGAAPchkRequiredElemnt,  of LinkBaseDocumentValidator.");
            return 1;
        }
        logger.log(Level.INFO, "Exiting USGAAPchkRequiredElemnt,  of LinkBaseDocumentValidator.");
        return 0;
    }
}
