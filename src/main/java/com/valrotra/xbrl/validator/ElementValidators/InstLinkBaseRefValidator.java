/*
 * Checks the instance document's linkbaseRef entries, read from the dao as a list of LabelInfo
 * cells. Failures are recorded as error codes in per-file TreeMaps that ErrorModel.addFile returns
 * for the HTML-escaped instance name. validateLinkbaseRefsForCommon runs the href check and feeds
 * XBRL and FRIS maps according to the dao's switches. validateInstanceLinkbaseRefs runs the type
 * and arcrole checks into the XBRL map. Both public methods need the dao from the one-argument
 * constructor; with the no-argument constructor dao stays null and they throw
 * NullPointerException.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InstLinkBaseRefValidator {

    private static Logger logger = Logger.getLogger(InstLinkBaseRefValidator.class);
    /**
     * Supplies the instance document and the CHKXBRL and CHKFRIS switches; it is set only by the
     * one-argument constructor.
     */
    private LocalDAO dao;

    public InstLinkBaseRefValidator() {
        logger.log(Level.INFO, "Entering Constructor, with no parameters, of InstLinkBaseRefValidator.");
        logger.log(Level.INFO, "Exiting Constructor, with no parameters, of InstLinkBaseRefValidator.");
        
    }

    public InstLinkBaseRefValidator(LocalDAO dao) {
        logger.log(Level.INFO, "Entering Constructor, with no parameters, of InstLinkBaseRefValidator.");
        this.dao = dao;
        logger.log(Level.INFO, "Exiting Constructor, with no parameters, of InstLinkBaseRefValidator.");
    }
    
    /*Validation methods for the instance's linkbaseRefs, for the XBRL and FRIS validators*/

    
    public void validateLinkbaseRefsForCommon(HashMap errorCodes, HashMap errorFiles) {
        logger.log(Level.INFO, "Entering validateLinkBaseForCommonValidator method of InstLinkBaseRefValidator");
        
        ValidationContext instanceDocument=dao.getInstanceDocument();
        List list = instanceDocument.getCells();
        int result=-1;
        // chkHref reads no instance state, so this second instance without a dao is enough to call
        // it.
        InstLinkBaseRefValidator validator=new InstLinkBaseRefValidator();
        // The FRIS map comes from errorCodes and the XBRL map from errorFiles; both are fetched
        // before the loop, even when the list is null.
        TreeMap treeMapFRIS = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorCodes);
        TreeMap treeMapXBRL = ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), errorFiles);
        if (list != null)//checking all linkbaseRefs
        {
            for (int i = 0; i < list.size(); i++)
            {
                result = validator.chkHref((LabelInfo)list.get(i));//checking href
               
                // An empty href (1) is reported only for XBRL. This method has no try block, so a
                // cell that is not a LabelInfo, or one with null text, passes its exception to the
                // caller.
                if (result == 1 && dao.isCHKXBRL()) //if return 1 mean href is empty.. and CHKXBRL validator
                {
                    ErrorModel.addErrorCode("xbrl_linkbaseref_1", treeMapXBRL, "linkbaseRef!!" + ((LabelInfo)list.get(i)).getOrder());
                }
                else if (result == 2)//if return 2 mean href does not point to an .xml file
                {
                    // An href without ".xml", such as "calc.xsd" or the upper-case "calc.XML",
                    // gives 2. It is reported to each enabled validator, and the FRIS detail puts
                    // the href text before "!!" in place of "linkbaseRef".
                    if (dao.isCHKXBRL())
                    {
                        ErrorModel.addErrorCode("xbrl_linkbaseref_2", treeMapXBRL, "linkbaseRef!!" + ((LabelInfo)list.get(i)).getOrder());
                    }
                    if(dao.isCHKFRIS())
                        ErrorModel.addErrorCode("fris_linkbase_1", treeMapFRIS, ((LabelInfo)list.get(i)).getText() + "!!" + ((LabelInfo)list.get(i)).getOrder());
                }
            }
        }
        logger.log(Level.INFO, "Exiting validateLinkBaseForCommonValidator method of InstLinkBaseRefValidator");
    }
    
    /*Validation methods for LinkBaseRef....Validating LinkBaseRef for XBRL validator*/
    
    private int chkType(LabelInfo instLinkBase)//for xbrl validator only
    {
        // This is a containment test: any note holding "simple" gives 0, an empty note gives 1,
        // and "extended" gives 2.
        logger.log(Level.INFO, "Entering chkType, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        if (instLinkBase.getNote().equals(""))
        {
            logger.log(Level.INFO, "Exiting chkType, with InstLinkBase parameter, from first if condition of InstLinkBaseRefValidator." );
            return 1;
        }
        else if (!instLinkBase.getNote().contains("simple"))
        {
            logger.log(Level.INFO, "Exiting chkType, with InstLinkBase parameter, from second if condition of InstLinkBaseRefValidator." );
            return 2;
        }
        logger.log(Level.INFO, "Exiting chkType, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        return 0;
    }
    
    /**
     * The substring test is case-sensitive, so "x.xml.bak" passes while "x.XML" gives 2.
     */
    private int chkHref(LabelInfo instLinkBase)
    {
        logger.log(Level.INFO, "Entering chkHref, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        if (instLinkBase.getText().equals(""))
        {
            logger.log(Level.INFO, "Exiting chkHref, with InstLinkBase parameter, from first if of InstLinkBaseRefValidator." );
            return 1;
        }
        else if (!instLinkBase.getText().contains(".xml"))
        {
            logger.log(Level.INFO, "Exiting chkHref, with InstLinkBase parameter, from second if of InstLinkBaseRefValidator." );
            return 2;
        }
        logger.log(Level.INFO, "Exiting chkHref, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        return 0;
    }
    
    /**
     * Only the literal key "NULL" counts as missing; an empty key passes with 0.
     */
    private int chkArcRole(LabelInfo instLinkBase)//for xbrl validator only,checking arcrole
    {
        logger.log(Level.INFO, "Entering chkArcRole, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        if (instLinkBase.getKey().equals("NULL"))
        {
            logger.log(Level.INFO, "Exiting chkArcRole, with InstLinkBase parameter, from first if of InstLinkBaseRefValidator." );
            return 1;
        }
        logger.log(Level.INFO, "Exiting chkArcRole, with InstLinkBase parameter, of InstLinkBaseRefValidator." );
        return 0;
    }
    
    /**
     * Each cell goes through type and then arcrole, so one entry can add two codes: 3 or 4 from
     * the type check, then 5. This method does not consult CHKXBRL itself.
     */
    public void validateInstanceLinkbaseRefs(HashMap errorFiles) {
        logger.log(Level.INFO, "Entering validateInstanceLinkbaseRefForXBRL," + "of InstLinkBaseRefValidator.");
    	List list=dao.getInstanceDocument().getCells();
        int result=-1;
        TreeMap map = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), errorFiles);
        try
        {
            if (list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    result = chkType((LabelInfo)list.get(i));//checking INSTANCE type validator
                    if (result == 1) //if return 1 mean type not exists.. and XBRL validator
                    {
                        ErrorModel.addErrorCode("xbrl_linkbaseref_3", map, "linkbaseRef!!" + ((LabelInfo)list.get(i)).getOrder());
                    }
                    else if (result == 2)
                    {
                        ErrorModel.addErrorCode("xbrl_linkbaseref_4", map, "linkbaseRef!!" + ((LabelInfo)list.get(i)).getOrder());
                    }
                    result = chkArcRole((LabelInfo)list.get(i));//checking xbrl validator
                    if (result == 1)//if return 1 mean arcrole not exists
                    {
                        ErrorModel.addErrorCode("xbrl_linkbaseref_5", map, "linkbaseRef!!" + ((LabelInfo)list.get(i)).getOrder());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // The try wraps the whole loop, so an exception on one cell skips every later cell.
            // Codes already added stay in the map, and the exception is only logged.
            logger.log(Level.ERROR, "Error in validateInstanceLinkbaseRefForXBRL,"
            		+"of InstLinkBaseRefValidator..." + ex);
            ex.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting validateInstanceLinkbaseRefForXBRL,"
            + "of InstLinkBaseRefValidator.");
    }
}
