package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.HashMap;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IxbrlValidator {
    private static Logger logger = Logger.getLogger(IxbrlValidator.class);

    private  HashMap cache = new HashMap();

    private static SaxonXQExpression expression = null;

 //For IXBRL_10.1.2.5
    private void checkDuplicateNonNumericIds(TreeMap error_codes) {
        logger.log(Level.INFO, "Entering checkIXBRL_10_1_2_5 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
                "let $tag_with_attr := $numeric_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
        while(rs.next()){
            SaxonXQItem temp = (SaxonXQItem)rs.getItem();
            NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext()){
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id")){
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_10.1.2.5",error_codes,nd.getDisplayName()+"  id : "+ error_id+"!!"+nd.getLineNumber());
        }
        rs.close();
        } catch (XQException e) {
            logger.log(Level.ERROR,"Error in checkIXBRL_10_1_2_5 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_10_1_2_5 method of XHTMLValidator.");
    }

//For 10.1.2.6
    private void checkOrphanFootnoteRefs(TreeMap error_codes)
    {

        logger.log(Level.INFO, "Entering checkIXBRL_10_1_2_6 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"+
                "let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"+
                "for $i in $footnoteRefs \n"+
                "return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"+
                "then() \n"+
                "else($i)"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext()){
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("footnoteRefs")){
                       error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_10.1.2.6",error_codes,nd.getDisplayName()+"  footnoteRefs : "+ error_id+"!!"+nd.getLineNumber());
        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_10_1_2_6 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_10_1_2_6 method of XHTMLValidator.");


    }

//For 11.1.1.1
    private void checkReferencesOutsideHeader(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "return $references_tag[parent::*[not(name()='ix:header')]]"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
        }
        rs.close();
        }

        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_1_1 method of XHTMLValidator.");
    }

    //For 11.1.1.2
        private void checkReferencesMatchingXbrliTags(TreeMap error_codes)
        {
            logger.log(Level.INFO, "Entering checkIXBRL_11_1_1_2 method of XHTMLValidator.");
            SaxonXQItem item = null;
            try
            {
                XQResultSequence rs = expression.executeQuery(getModuleImport()+
                    "declare variable $cdocs external; \n "+
                    "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                    "let $error_tag := $references_tag[attribute::*[matches(name(),'xbrli:')]] \n"+
                    "return $error_tag"
                );
                while(rs.next()){
                    SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                    NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                    ErrorModel.addErrorCode("IXBRL_11.1.1.2",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
            }
            rs.close();
            }
            catch (XQException e)
            {
                logger.log(Level.ERROR,"Error in checkIXBRL_11_1_1_2 method of XHTMLValidator:",e);
                e.printStackTrace();
            }

            logger.log(Level.INFO, "Exiting checkIXBRL_11_1_1_2 method of XHTMLValidator.");
        }

//For 11.1.2.1
    private void checkMultipleSchemaRefs(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_1 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                    "declare variable $cdocs external; \n "+
                    "let $ref := $cdocs//*[name() = 'link:schemaRef' or name()='schemaRef'] \n"+
                    "return if(count($ref)>1)then($ref)else()"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.2.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());
        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_1 method of XHTMLValidator.");
    }

//For 11.1.2.2
    private void checkDuplicateReferencesIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_2 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "let $tag_with_attr := $references_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_11.1.2.2",error_codes,nd.getDisplayName()+"  id : "+ error_id+"!!"+nd.getLineNumber());
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_2 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_2 method of XHTMLValidator.");
    }

//For 11.1.2.3
    private void checkReferencesPresent(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_3 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:references'] \n"+
                "return if($references_tag)then()else('error')"
            );
            if(rs.getSequenceAsString(null).equals("error"))
            {
                ErrorModel.addErrorCode("IXBRL_11.1.2.3",error_codes,null);
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_3 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_3 method of XHTMLValidator.");
    }

//For 11.1.2.4
    private void checkDuplicateReferences(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_11_1_2_4 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $ix_references := $cdocs//*[name()='ix:references'][attribute::*[name()='id']] \n"+
                "let $restreferences := $cdocs//*[name()='ix:references'] \n"+
                "for $i in $ix_references \n"+
                "let $same_tag:=$restreferences[attribute::*[name()='id'] = $i/attribute::*[name()='id']] \n"+
                "return if(count($same_tag)=1) \n"+
                "then() \n"+
                "else($i)"
            );
            while(rs.next()){
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_11.1.2.4",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_11_1_2_4 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_11_1_2_4 method of XHTMLValidator.");
    }

//For 12.1.1.1
    private void checkResourcesOutsideHeader(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:resources'] \n"+
                "return $references_tag[parent::*[not(name()='ix:header')]]"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_12.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }

        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_1_1 method of XHTMLValidator.");
    }

//For 12.1.2.1
    private void checkResourcesPresent(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_1 method of XHTMLValidator.");
        SaxonXQItem item = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $references_tag := $cdocs//*[name()='ix:resources'] \n"+
                "return if($references_tag)then()else('error') "
            );
            if(rs.getSequenceAsString(null).equals("error"))
            {
                ErrorModel.addErrorCode("IXBRL_12.1.2.1",error_codes,null);
            }
            rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_1 method of XHTMLValidator.");
    }

//For 12.1.2.2
    private void checkDuplicateContextIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_2 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $context_tag := $cdocs//*[name()='xbrli:context'] \n"+
                "let $tag_with_attr := $context_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                       error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_12.1.2.2",error_codes,nd.getDisplayName()+"  context id : "+ error_id+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_2 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_2 method of XHTMLValidator.");
    }

//For 12.1.2.3
    private void checkDuplicateUnitIds(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_12_1_2_3 method of XHTMLValidator.");
        SaxonXQItem item = null;
        String error_id = null;
        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $context_tag := $cdocs//*[name()='xbrli:unit'] \n"+
                "let $tag_with_attr := $context_tag[attribute::*[name()='id']] \n"+
                "for $i in $tag_with_attr \n"+
                "let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
                "return if(count($tag_with_same_id)>1)then($i)else()"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                AxisIterator iter = nd.iterateAxis(Axis.ATTRIBUTE);
                while(iter.moveNext())
                {
                    NodeInfo nf = (NodeInfo)iter.current();
                    if(nf.getDisplayName().contains("id"))
                    {
                        error_id = nf.getStringValue();
                    }
                }
                ErrorModel.addErrorCode("IXBRL_12.1.2.3",error_codes,nd.getDisplayName()+"  unit id : "+ error_id+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_12_1_2_3 method of XHTMLValidator:",e);
            e.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting checkIXBRL_12_1_2_3 method of XHTMLValidator.");
    }

//For 13.1.1.1
    private void checkTupleNameAttribute(TreeMap error_codes)
    {
        logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_1 method of XHTMLValidator.");
        SaxonXQItem item = null;

        try
        {
            XQResultSequence rs = expression.executeQuery(getModuleImport()+
                "declare variable $cdocs external; \n "+
                "let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"+
                "return $tuple_tag[not(attribute::*[name()='name'])]"
            );
            while(rs.next())
            {
                SaxonXQItem temp = (SaxonXQItem)rs.getItem();
                NodeInfo nd = (NodeInfo) temp.getSaxonItem();
                ErrorModel.addErrorCode("IXBRL_13.1.1.1",error_codes,nd.getDisplayName()+"!!"+nd.getLineNumber());

        }
        rs.close();
        }
        catch (XQException e)
        {
            logger.log(Level.ERROR,"Error in checkIXBRL_13_1_1_1 method of XHTMLValidator:",e);
            e.printStackTrace();
        }

        logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_1 method of XHTMLValidator.");
    }
}
