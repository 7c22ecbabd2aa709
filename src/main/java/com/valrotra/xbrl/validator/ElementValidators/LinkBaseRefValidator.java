/*
 * Validates the linkbaseRef entries of the dao's schema documents, each a Report whose arcs list
 * holds LabelInfo entries. A schema is checked only when it is unregistered or the IMPORT switch
 * is on. validateLinkbaseRefsForCommon applies the FRTA role check, and
 * validateSchemaLinkbaseRefsForXBRL applies the href, type and arcrole checks plus a cross-check
 * against the loaded linkbase documents. Check results of 1 or 2 become error codes in per-file
 * TreeMaps from ErrorModel.addFile, keyed by the HTML-escaped schema name. Both public methods
 * need the dao from the one-argument constructor.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LinkBaseRefValidator {

    String arcRole = "";
    String href = "";
    String role = "";
    String type = "";
    /**
     * Supplies the schema and linkbase documents and the CHKFRTA and IMPORT switches; it is null
     * after the no-argument constructor.
     */
    LocalDAO dao;
    private static Logger logger = Logger.getLogger(LinkBaseRefValidator.class);

    public LinkBaseRefValidator() {
        logger.log(Level.INFO, "Entering Constructor, with no parameters, of LinkBaseRefValidator.");


        logger.log(Level.INFO, "Entering Constructor, with no parameters, of LinkBaseRefValidator.");

    }

    public LinkBaseRefValidator(LocalDAO dao) {
        logger.log(Level.INFO, "Entering Constructor, with no parameters, of LinkBaseRefValidator.");
        this.dao = dao;

        logger.log(Level.INFO, "Entering Constructor, with no parameters, of LinkBaseRefValidator.");

    }
    /////////////// Validation methods for the schema documents' linkbaseRefs

    public void validateLinkbaseRefsForCommon(HashMap errorCodes, HashMap errorFiles) {
        logger.log(Level.INFO, "Entering validateLinkBaseRefForCommonValidator method of LinkBaseRefValidator");
        try {

            // An exception anywhere in the loop, such as a null arcs list or an entry that is not
            // a Report, ends processing of all remaining schemas and is only logged.
            List schema = dao.getArrSchemaDocument();
            List list;
            int result = -1;
            TreeMap treeMapFRTA;
            for (int i = 0; i < schema.size(); i++) {
                // A registered schema with IMPORT off gets no map entry and no checks.
                if (!((Report)schema.get(i)).isRegistered() || dao.isIMPORT()) {
                    treeMapFRTA = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)schema.get(i)).getName()), errorCodes);
                    // This call is made only for its effect; its returned map is not used.
                    ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)schema.get(i)).getName()), errorFiles);
                    // Unlike the XBRL method, this does not test for null, so a null arcs list
                    // throws and is caught below.
                    list = ((Report)schema.get(i)).getArcs();
                    for (int j = 0; j < list.size(); j++) {
                        result = chkRole((LabelInfo)list.get(j));
                        // FRTA codes carry an empty detail, so each entry without a role adds the
                        // same code and text to the schema's map.
                        if (result == 1 && dao.isCHKFRTA()) //^ if return 1 mean role not exists.. and FRTA validator
                            ErrorModel.addErrorCode("frta_linkbaseref_1", treeMapFRTA, "");
                        
                    }

                }

            }
        } catch (Exception ex) {
            logger.log(Level.ERROR, "Error in validateLinkBaseRefForCommonValidator method of LinkBaseRefValidator:", ex);
            ex.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting validateLinkBaseRefForCommonValidator method of LinkBaseRefValidator");
    }
    
    /////////////// Validation methods for LinkBaseRef....Validating LinkBaseRef for XBRL validator
    
    private int chkType(LabelInfo link) {
        // An empty note gives 1, a note not containing "simple" gives 2, and anything else gives
        // 0.
        logger.log(Level.INFO, "Entering chktype, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        if (link.getNote().equals("")) {
            logger.log(Level.INFO, "Exiting chktype, with LinkBaseRef parameter, from first if of LinkBaseRefValidator.");
            return 1;
        } else if (!link.getNote().contains("simple")) {
            logger.log(Level.INFO, "Exiting chktype, with LinkBaseRef parameter, from second if of LinkBaseRefValidator.");
            return 2;
        }
        logger.log(Level.INFO, "Exiting chktype, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        return 0;
    }

    /**
     * An empty text gives 1, and a text lacking the case-sensitive substring ".xml" gives 2;
     * "cal.xml" gives 0.
     */
    private int chkHref(LabelInfo link) {
        logger.log(Level.INFO, "Entering chkhref, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        if (link.getText().equals("")) {
            logger.log(Level.INFO, "Exiting chkhref, with LinkBaseRef parameter, from first if of LinkBaseRefValidator.");
            return 1;
        } else if (!link.getText().contains(".xml")) {
            logger.log(Level.INFO, "Exiting chkhref, with LinkBaseRef parameter, from second if of LinkBaseRefValidator.");
            return 2;
        }
        logger.log(Level.INFO, "Exiting chkhref, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        return 0;
    }

    /**
     * Both the literal "NULL" and an empty code count as a missing role; chkArcRole treats only
     * "NULL" as missing.
     */
    private int chkRole(LabelInfo link) {//For FRTA
        logger.log(Level.INFO, "Entering chkrole, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        if (link.getCode().equals("NULL") || link.getCode().equals("")) {
            logger.log(Level.INFO, "Exiting chkrole, with LinkBaseRef parameter, from second if of LinkBaseRefValidator.");
            return 1;
        }
        logger.log(Level.INFO, "Exiting chkrole, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        return 0;
    }

    private int chkArcRole(LabelInfo link) {
        logger.log(Level.INFO, "Entering chkarcrole, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        // An empty key passes here with 0.
        if (link.getKey().equals("NULL")) {
            logger.log(Level.INFO, "Exiting chkarcrole, with LinkBaseRef parameter, from if condition of LinkBaseRefValidator.");
            return 1;
        }
        logger.log(Level.INFO, "Exiting chkarcrole, with LinkBaseRef parameter, of LinkBaseRefValidator.");
        return 0;
    }


    /**
     * Returns 0 at the first entry whose code contains text, and 1 when none does, including for
     * an empty list. For text "presentation", the codes ["calculationLinkbaseRef",
     * "presentationLinkbaseRef"] give 0 at the second entry.
     */
    private int usGaapChkLinkbaseRef(List list, String text)
    {
        logger.log(Level.INFO, "Entering USGAAPchkLinkbaseRef, with LinkBaseRef arrayList & String parameter, of LinkBaseRefValidator.");
        String networkNumber = "";

        for(int i=0; i<list.size(); i++) {
            networkNumber = ((LabelInfo)list.get(i)).getCode();
            if(networkNumber.contains(text)) {
                logger.log(Level.INFO, "Exiting USGAAPchkLinkbaseRef, with LinkBaseRef arrayList & String parameter, of LinkBaseRefValidator,return 0");
                return 0;
            }
        }
        logger.log(Level.INFO, "Exiting USGAAPchkLinkbaseRef, with LinkBaseRef arrayList & String parameter, of LinkBaseRefValidator,return 1");
        return 1;
    }

    /**
     * Each entry runs four checks in a fixed order (href, type, arcrole, then the linkbase
     * document cross-check), so one entry can add up to four codes.
     */
    public void validateSchemaLinkbaseRefsForXBRL(HashMap errorFiles) {
        logger.log(Level.INFO, "Entering validateSchemaLinkbaseRefForXBRL method of LinkBaseRefValidator.");

        List list = null;
        TreeMap map;
        int result = -1;
        try {
            int i = 0;
            // The schema list is fetched from the dao again on each access. The single try around
            // the loop means an exception in one schema skips all later ones.
            while(i < dao.getArrSchemaDocument().size()) {
                if (!((Report)dao.getArrSchemaDocument().get(i)).isRegistered() || dao.isIMPORT()) {
                    list = ((Report)dao.getArrSchemaDocument().get(i)).getArcs();
                    // The map is fetched only for schemas that pass the registration test. A null
                    // arcs list leaves the file with its map but no entries checked.
                    map = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)dao.getArrSchemaDocument().get(i)).getName()), errorFiles);
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            result = chkHref((LabelInfo)list.get(j));
                            if (result == 1)  {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_1", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            } else if (result == 2) {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_2", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            }
                            result = chkType((LabelInfo)list.get(j));
                            if (result == 1) {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_3", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            } else if (result == 2) {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_4", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            }
                            result = chkArcRole((LabelInfo)list.get(j));//checking xbrl validator
                            if (result == 1)//^ if return 1 mean arcrole not exists
                            {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_5", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            }

                            // The entry's code is passed as the role and its text as the href.
                            result = chkLinkbaseDocument(((LabelInfo)list.get(j)).getCode(), ((LabelInfo)list.get(j)).getText());
                            if (result == 1) {
                                ErrorModel.addErrorCode("xbrl_xsd_linkbaseref_6", map, "linkbaseRef!!" + ((LabelInfo)list.get(j)).getOrder());
                            }
                        }
                    }
                }
                i++;
            }
        } catch (Exception ex) {
            logger.log(Level.ERROR, "Error in validateSchemaLinkbaseRefForXBRL method of LinkBaseRefValidator..." + ex);
            ex.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting validateSchemaLinkbaseRefForXBRL method of LinkBaseRefValidator.");
    }

    // Returns 1 if an arc of the linkbase document at href does not end with the name taken from the role
    private int chkLinkbaseDocument(String role, String href) {
        // Every linkbase document whose path equals href, ignoring case, is examined, and the
        // first mismatching arc in any of them returns 1. When no document path matches, the
        // result is 0.
        List linkDoc = dao.getArrLinkbaseDocument();

        LinkbaseDocument doc = null;
        XbrlInstance tempInstance = null;
        String linkbaseRef = "";
        int stPos = 0;
        int endPos = 0;
        try {
            // The name runs from just after the last "/" up to the last "b". For example,
            // "roles/calculationLinkbaseRef" gives "calculationLink", so the prefix
            // "link:calculationLink" passes while "link:presentationLink" returns 1.
            stPos = role.lastIndexOf("/") + 1;
            endPos = role.lastIndexOf("b");
            linkbaseRef = role.substring(stPos, endPos);
            // Only the part after the first "#" is kept, so the role "x/doc#calcLinkbaseRef" is
            // cut to "doc#calcLink" and then to "calcLink".
            if (linkbaseRef.contains("#")) {
                stPos = linkbaseRef.indexOf("#") + 1;
                linkbaseRef = linkbaseRef.substring(stPos);
            }
            for (int i = 0; i < linkDoc.size(); i++) {
                doc = (LinkbaseDocument)linkDoc.get(i);
                if (doc.getPath().equalsIgnoreCase(href)) {
                    for (int j = 0; j < doc.getArcs().size(); j++) {
                        tempInstance = (XbrlInstance)doc.getArcs().get(j);
                        if (!tempInstance.getPrefix().endsWith(linkbaseRef)) {
                            return 1;
                        }
                    }
                }

            }

        } catch (Exception ex) {
            // Any exception makes the check pass with 0. This includes a null role and the
            // substring range error raised when the role is empty or has no "b" after its last
            // "/".
            return 0;
        }
        return 0;
    }

}
