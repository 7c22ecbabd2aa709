/*
 * Provides private checks that each inspect one LabelInfo entry and return 0 when it passes, 1
 * when the checked value is empty and 2 when it has the wrong form; the arcrole check returns only
 * 0 or 1. The checks share no state and can run in any order.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.LabelInfo;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator2{
    String type="";
    String href="";
    String arcRole="";
    private static Logger logger = Logger.getLogger(ArcsValidator2.class);

    public ArcsValidator2() { 
        logger.log(Level.INFO,"Entering Constructor, with no parameters, of ArcsValidator.");


        logger.log(Level.INFO,"Entering Constructor, with no parameters, of ArcsValidator.");

    }
    
    /**
     * The note is compared exactly, so only "simple" gives 0, while a padded value such as "
     * simple" gives 2. A null note throws NullPointerException.
     */
    private int chkType(LabelInfo link)
    {
        logger.log(Level.INFO,"Entering chktype, with InstLinkBase parameter, of ArcsValidator." );

        if(link.getNote().equals("")){
            logger.log(Level.INFO,"Exiting chktype, with InstLinkBase parameter, from first if of ArcsValidator." );
            return 1;
        }
        else{
            if(!link.getNote().equals("simple")){
                logger.log(Level.INFO,"Exiting chktype, with InstLinkBase parameter, from second if of ArcsValidator." );
                return 2;
            }
        }
        logger.log(Level.INFO,"Exiting chktype, with InstLinkBase parameter, of ArcsValidator." );
        return 0;
    }
    
    /**
     * Only a case-sensitive substring is tested, so "a.xsd#item" gives 0 and "a.xml" gives 2.
     */
    private int chkHref(LabelInfo link)
    {
        logger.log(Level.INFO,"Entering chkhref, with InstLinkBase parameter, of ArcsValidator." );
        if(link.getText().equals(""))
        {
            logger.log(Level.INFO,"Exiting chkhref, with InstLinkBase parameter, from first if condition of ArcsValidator." );
            return 1;
        }
        else
        {
            if(!link.getText().contains(".xsd"))
            {
                logger.log(Level.INFO,"Exiting chkhref, with InstLinkBase parameter, from second if condition of ArcsValidator." );
                return 2;
            }
        }
        logger.log(Level.INFO,"Exiting chkhref, with InstLinkBase parameter, of ArcsValidator." );
        return 0;

    }
    
    /**
     * Any key other than the exact linkbase property URI gives 1, an empty key included.
     */
    private int chkArcRole(LabelInfo link)
    {
        logger.log(Level.INFO,"Entering chkarcrole, with InstLinkBase parameter, of ArcsValidator." );

        if (!link.getKey().equals("http://www.w3.org/1999/xlink/properties/linkbase"))
        {
            logger.log(Level.INFO,"Exiting chkarcrole, with InstLinkBase parameter, from first if condition of ArcsValidator." );
            return 1;
        }
        logger.log(Level.INFO,"Exiting chkarcrole, with InstLinkBase parameter, of ArcsValidator." );
        return 0;

    }

}
