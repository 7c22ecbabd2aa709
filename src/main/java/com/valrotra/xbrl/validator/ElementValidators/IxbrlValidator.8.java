package com.valrotra.xbrl.validator.ElementValidators;

import java.util.HashMap;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

public class IxbrlValidator
{
	private static Logger				logger			= Logger.getLogger(IxbrlValidator.class);

	private HashMap						cache			= new HashMap();

	private static SaxonXQExpression	expression		= null;

	private void checkTupleContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_2 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n "
							+"let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple_tag \n"
							+"return if($i[attribute::*[name() = 'xsi:nil'] = 'true']) \n"
							+"then() \n" 
							+"else( if(not($i[attribute::*[name()='tupleID']])) \n"
							+"then(if($i[descendant::*[name() = 'ix:fraction'] or descendant::*[name() = 'ix:nonFraction'] or descendant::*[name() = 'ix:nonNumeric'] or descendant::*[name() = 'ix:tuple']])then()else($i) \n"
							+") \n"
							+"else(if($cdocs//*[attribute::*[name()= 'tupleRef']=$i/attribute::*[name()='tupleID']])then()else($i)) \n" +" ) ");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.1.2", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_1_2 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_2 method of XHTMLValidator.");
	}
	
	private void checkTupleXbrliAttributes(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_1_3 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n "
							+"let $tuple_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"let $error_tag := $tuple_tag[attribute::*[matches(name(),'xbrli:')]] \n"
							+"return $error_tag");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.1.3", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_1_3 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_1_3 method of XHTMLValidator.");
	}
	
	private void checkTupleRefOrder(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_1 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $order :=$cdocs//*[attribute::*[name()='tupleRef']] \n"
							+"return $order[not(attribute::*[name()='order'])]");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.1", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_1 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_1 method of XHTMLValidator.");
	}
	
	private void checkDuplicateTupleIds(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_3 method of XHTMLValidator.");
		XQResultSequence result = null;
		String id=null;
		
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'][attribute::*[name()='tupleID']] \n" 
							+"let $rest_tuple := $cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if(count($rest_tuple[attribute::*[name()='tupleID']=$i/attribute::*[name()='tupleID']])>1) \n"
							+" then($i) \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					if (attrNode.getDisplayName().contains("tupleID"))
					{
						id = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.3", errors, node.getDisplayName()+"  tupleID : "+id+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_3 method of XHTMLValidator:", e);	
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_3 method of XHTMLValidator.");
	}
	
	private void checkFootnoteRefs(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_4 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"								
							+"let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"
							+"let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"
							+"for $i in $footnoteRefs \n"
							+"return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"
							+"then() \n"
							+"else($i)" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.4", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_4 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_4 method of XHTMLValidator.");
	}
	
	private void checkDuplicateIds(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_5 method of XHTMLValidator.");
		XQResultSequence result = null;
		String id=null;
		
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $numeric_tag := $cdocs//*[name()='ix:tuple'][attribute::*[name()='id']] \n" 
							+"let $tag_with_attr := $cdocs//*[attribute::*[name()='id']] \n"
							+"for $i in  $numeric_tag \n"
							+"let $same_tag := $tag_with_attr[attribute::*[name()='id']=$i/attribute::*[name()='id']] \n"
							+"return if(count($same_tag)>1) \n"
							+"then($i) \n" 
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					if (attrNode.getDisplayName().contains("id"))
					{
						id = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.5", errors, node.getDisplayName()+"  id : "+id+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_5 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_5 method of XHTMLValidator.");
	}
	
	private void checkTupleEmptyContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_6 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if($i[not(attribute::*[name()='xsi:nil']='true')]) \n"
							+"then(if($i[attribute::*[name()='tupleID']]) \n"
							+"then(if($cdocs//*[attribute::*[name()='tupleRef']=$i/attribute::*[name()='tupleID']]) \n"
							+"then() \n"
							+"else($i) \n"
							+") \n"
							+"else(if(not($i/descendant::*))then($i)else()) \n"
							+") \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.6", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_6 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_6 method of XHTMLValidator.");
	}
	
	private void checkNilTupleContent(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_7 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"for $i in $tuple \n"
							+"return if($i[attribute::*[name()='xsi:nil']='true']) \n"
							+"then(if($i[attribute::*[name()='tupleID']]) \n"
							+"then(if($cdocs//*[attribute::*[name()='tupleRef']=$i/attribute::*[name()='tupleID']]) \n"
							+"then($i) \n"
							+"else() \n"
							+") \n"
							+"else(if($i/descendant::*)then($i)else()) \n"
							+") \n"
							+"else()" );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.7", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_7 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_7 method of XHTMLValidator.");
	}
	
	private void checkNestedTuples(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_8 method of XHTMLValidator.");
		XQResultSequence result = null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $numeric_tag := $cdocs//*[name()='ix:tuple'] \n"
							+"return $numeric_tag[descendant::*[name()='ix:tuple']]");
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				ErrorModel.addErrorCode("IXBRL_13.1.2.8", errors, node.getDisplayName()+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_8 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_8 method of XHTMLValidator.");
	}
	
	private void checkUnmatchedTupleRefs(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_13_1_2_9 method of XHTMLValidator.");
		XQResultSequence result = null;
		String tupleRef=null;
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $tuple :=$cdocs//*[name()='ix:tuple'] \n"
							+"let $element := $cdocs//*[attribute::*[name() = 'tupleRef'] and not(attribute::*[name() = 'tupleRef'] = $tuple/attribute::*[name()='tupleID'])] \n"
							+"return $element" );
			//xquery ends
			
			while (result.next())
			{
				
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{
					NodeInfo attrNode = (NodeInfo) iter.current();
					if (attrNode.getDisplayName().contains("tupleRef"))
					{
						tupleRef = attrNode.getStringValue();
					}
				}
				ErrorModel.addErrorCode("IXBRL_13.1.2.9", errors, node.getDisplayName()+"  tupleRef : "+tupleRef+"!!"+node.getLineNumber());
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_13_1_2_9 method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_13_1_2_9 method of XHTMLValidator.");
	}
	
	/*
	 * Rule Description : All the elements and their attribute names of the inline XBRL document should be in lower case
	 * XQuery input: Inline XBRL document
	 * xquery expression selects the elements inside the second div, excluding ix tags,
	 * whose element name or any attribute name contains an uppercase letter.
	*/	
	private void checkLowercaseAttributeNames(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkIXBRL_Lowercase_Mandate method of XHTMLValidator.");
		XQResultSequence result = null;
		String a_name=null;
		
		try
		{
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $div := $cdocs//*[name() = 'div'] \n"
							+"let $ele := $div[2]//*[not(contains(name(),'ix:'))] \n"
							+"for $i in $ele \n"
							+"return if($i[matches(name(),'[A-Z]') or attribute::*[matches(name(),'[A-Z]')]])then($i) \n"
							+"else() " );
			//xquery ends
			
			while (result.next())
			{
				SaxonXQItem item = (SaxonXQItem) result.getItem();
				NodeInfo node = (NodeInfo) item.getSaxonItem();
				// walk the attribute axis
				AxisIterator iter = node.iterateAxis((byte) 2);
				while (iter.moveNext())
				{					
					NodeInfo attrNode = (NodeInfo) iter.current();
					if(containsUppercase(attrNode.getDisplayName())) {
						a_name = a_name == null ? "" : a_name + " , ";
						a_name = a_name + " "+attrNode.getDisplayName();
					}
				}
				if(a_name != null)
					ErrorModel.addErrorCode("IXBRL_Lowercase_Mandate", errors, node.getDisplayName()+"  Attribute Name : "+a_name+"!!"+node.getLineNumber());
				else
					ErrorModel.addErrorCode("IXBRL_Lowercase_Mandate", errors, node.getDisplayName()+"!!"+node.getLineNumber());
				a_name = null;
			}
			
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkIXBRL_Lowercase_Mandate method of XHTMLValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting checkIXBRL_Lowercase_Mandate method of XHTMLValidator.");
	}
	
	/*
	 * Rule Description : The root element of an Inline XBRL document should be html, and its default
	 * (or xhtml) prefix should be bound to the XHTML namespace.
	 * XQuery input: Inline XBRL Document
	 * The query returns 'error' when the root is not html or when the first in-scope prefix that is
	 * empty or 'xhtml' is not bound to http://www.w3.org/1999/xhtml.
	*/	
	private void checkDefaultNamespace(TreeMap errors)
	{
		logger.log(Level.INFO, "Entering checkDefaultNamespaceAndPrefix method of XHTMLValidator.");
		XQResultSequence result = null;
		
		try
		{
			//xquery starts
			result = expression
					.executeQuery(getModuleImport()
							+"declare variable $cdocs external; \n"
							+"let $namespaces := $cdocs//*[1] \n"
							+"let $prefix_with_uri := for $i in $namespaces \n"
							+"return for $j in in-scope-prefixes( $i ) \n"
							+"return <r prefix='{$j}' uri='{namespace-uri-for-prefix( $j, $i )}'/> \n"
							+"let $distinct_entry := distinct-values($prefix_with_uri/@prefix) \n"
							+"let $prefix := $prefix_with_uri[@prefix = '' or @prefix='xhtml'] \n"
							+"return if($namespaces/name()='html')then(if($prefix[1][(@prefix = '' or @prefix = 'xhtml') and "
							+"@uri = 'http://www.w3.org/1999/xhtml' ])then()else('error'))else('error')");
			//xquery ends
	
			if (result.getSequenceAsString(null).equals("error"))
			{
				ErrorModel.addErrorCode("IXBRL_DefaultNamespace", errors, null);
			}
 
			result.close();
		}
		catch (XQException e)
		{
			logger.log(Level.ERROR, "Error in checkDefaultNamespaceAndPrefix method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkDefaultNamespaceAndPrefix method of XHTMLValidator.");
	}

}
