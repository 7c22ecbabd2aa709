package com.valrotra.xbrl.validator.ElementValidators;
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

// iXBRL validation checks that run XQuery expressions over the document and report matches to the error model.
public class IxbrlValidator {

	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	private HashMap                  cache                  = new HashMap();
	private static SaxonXQExpression expression             = null;
	/**
	 * Find Duplicate @Id in Fraction in Document
	 * @param resultMap
	 */
	private void findDuplicateFractionIds(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_2_10 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport())
					  .append("declare variable $cdocs external; \n")
					  .append("let $ix_fraction_id := $cdocs//*[name() = 'ix:fraction' and attribute::*[name()='id']] \n") 
					  .append("let $rest_of_the_id := $ix_fraction_id[attribute::*[name()='id']] \n") 
					  .append("for $i in $ix_fraction_id \n")
					  .append("let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n") 
					  .append("return if(count($tag_with_same_id)>1)then($i)else()").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_6.1.2.10", resultMap, displayName+"!!"+lineNumber);				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_2_10 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_2_10 method of XHTMLValidator.");
		
	}
	private void findUnmatchedFootnoteRefs(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_2_11 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new 
					  StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n") 
					  .append("let $footnote := $cdocs//*[name() = 'ix:footnote'] \n")
					  .append("return $footnoteRefs[not(attribute::*[name()='footnoteRefs'] = $footnote/attribute::*[name()='footnoteID'])] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_6.1.2.11", resultMap,displayName+"!!"+lineNumber);				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_2_11 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_2_11 method of XHTMLValidator.");
		
	}
	private void findHeaderOutsideHead(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name()='ix:header'] \n") 
					  .append("return $ix_header/ancestor::*[name() = 'head']").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.1", resultMap,displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_1 method of XHTMLValidator.");
		
	}
	
	private void findHeaderWithoutHiddenChild(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_2 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		 try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n")                                                                         
					  .append("return $ix_header[not(count(child::*[name()='ix:hidden'])=1)]").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.2", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_2 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_2 method of XHTMLValidator.");
		
	}
	
	private void findHeaderWithoutResourcesChild(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_1_3 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n")                                                                         
					  .append("return $ix_header[not(count(child::*[name()='ix:resources'])=1)] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.1.3", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_3 method of XHTMLValidator.");
		
	}
	
	private void checkHeaderParentPlacement(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_2 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
		  String query= new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  		.append("let $ix_header := $cdocs//*[name()='ix:header'] \n")
				  		.append("return if($ix_header/parent::*[not(name()='div')]) \n")
				  		.append("then($ix_header/parent::*[not(name()='div')]) \n")
				  		.append("else( \n")
				  		.append(" if($ix_header/parent::*[name()='div']/normalize-space(lower-case(data(@style)))='display:none' or $ix_header/parent::*[name()='div']/normalize-space(lower-case(data(@style)))='display: none') \n")
				  		.append("then() \n")
				  		.append("else($ix_header/parent::*[name()='div']) \n")
				  		.append(" ) \n")
				  		.toString();
		
		  result = expression.executeQuery(query);
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();			
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.2", resultMap, displayName+"!!"+lineNumber);
				
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_7_1_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_7_1_1_1 method of XHTMLValidator.");
	
}
	private void checkHeaderPresent(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_7_1_3 method of XHTMLValidator.");

		XQResultSequence result = null;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $ix_header := $cdocs//*[name() = 'ix:header'] \n") 
					  .append("return if(count($ix_header)>=1) \n")
					  .append("then() \n")
					  .append("else('error') ").toString());
			if(result.getSequenceAsString(null).equals("error")){
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_7.1.3", resultMap, null);
			}
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_7_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_7_1_3 method of XHTMLValidator.");		
	}
	private void findHiddenOutsideHeader(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_8_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $temp := $cdocs//*[name()='ix:hidden']/parent::*[not(name() = 'ix:header')] \n")
				  .append("return if($temp)then($temp)else()").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_8.1.1", resultMap, displayName+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_8_1_1 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_8_1_1 method of XHTMLValidator.");
		
	}
	
	//Chapter 9 
	private void findNonFractionMissingAttributes(TreeMap resultMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_1 method of XHTMLValidator.");

		XQResultSequence result = null;
		NodeInfo item=null;
		String displayName=null;
		int lineNumber;
		
		try {
			  result = expression.executeQuery(
					  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
					  .append("let $nonFraction :=$cdocs//*[name() = 'ix:nonFraction'] \n")
					  .append("return $nonFraction[not(attribute::*[name()='name'] and attribute::*[name()='contextRef'] and attribute::*[name()='unitRef'])] ").toString());
			while (result.next()) {			
				item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
				lineNumber=item.getLineNumber();
				displayName=item.getDisplayName();
				com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.1", resultMap, displayName+"!!"+lineNumber);
				
			}
			
			result.close();
			
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_1 method of XHTMLValidator.");
		
	}
private void findNonFractionMissingPrecision(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_2 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("let $without_xsi_nil := $nonFraction[not(attribute::*[name()='xsi:nil'])] \n")
				  .append("return $without_xsi_nil[not(attribute::*[name()= 'decimals'] or attribute::*[name() = 'precision'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.2", resultMap, displayName+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_2 method of XHTMLValidator.");
	
}

private void findNonFractionXbrliAttributes(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_3 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("return $nonFraction/attribute::*[contains(name(),'xbrli:')]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();				
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.3", resultMap, displayName+"!!"+lineNumber);
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_3 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_3 method of XHTMLValidator.");
	
}
private void findNonFractionSignMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_1_4 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String sign=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport()).append("declare variable $cdocs external; \n")
				  .append("let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n")
				  .append("return $nonFraction[attribute::*[name()='sign'] != '-'] ").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get sign Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("sign")) {
					sign = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.1.4", resultMap, displayName+"  sign : "+sign+"!!"+lineNumber);
			
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_1_4 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_1_4 method of XHTMLValidator.");
	
}
private void findTupleRefMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_2_1 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String tupleRef=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport())
				  .append("declare variable $cdocs external; \n")
				  .append("let $tuple := $cdocs//*[name() = 'ix:tuple'] \n")
				  .append("let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n")
				  .append("let $tupleRef := $nonFraction_ele[attribute::*[name() = 'tupleRef']] \n")
				  .append("return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get tupleRef Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("tupleRef")) {
					tupleRef = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.2.1", resultMap, displayName+"  tupleRef : "+tupleRef+"!!"+lineNumber);
		}
		
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_1 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_2_1 method of XHTMLValidator.");
	
}
private void findContextRefMismatch(TreeMap resultMap) {
	logger.log(Level.INFO, "Entering checkIXBRL_9_1_2_2 method of XHTMLValidator.");

	XQResultSequence result = null;
	NodeInfo item=null;
	String displayName=null;
	int lineNumber;
	String contextRef=null;
	
	try {
		  result = expression.executeQuery(
				  new StringBuilder(getModuleImport())
				  .append("declare variable $cdocs external; \n")
				  .append("let $context := $cdocs//*[name() = 'xbrli:context'] \n")
				  .append("let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n")
				  .append("let $contextRef :=$nonFraction_ele[attribute::*[name() = 'contextRef']] \n")
				  .append("return $contextRef[not(attribute::*[name()='contextRef'] = $context/attribute::*[name()='id'])]").toString());
		while (result.next()) {			
			item = (NodeInfo) ((SaxonXQItem) result.getItem()).getSaxonItem();
			
			//Get contextRef Attribute value for error display
			for (AxisIterator ai = item.iterateAxis(Axis.ATTRIBUTE);ai.moveNext();) {			
				NodeInfo attribute = (NodeInfo) ai.current();
				if (attribute.getDisplayName().contains("contextRef")) {
					contextRef = attribute.getStringValue();
				}
			}
			lineNumber=item.getLineNumber();
			displayName=item.getDisplayName();
			com.valrotra.xbrl.validator.datamodel.ErrorModel.addErrorCode("IXBRL_9.1.2.2", resultMap, displayName+"  Context Ref : "+contextRef+"!!"+lineNumber);
		}
		result.close();
		
	} catch (XQException e) {
		logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_2 method of XHTMLValidator:",e);
		e.printStackTrace();
	}
	
	logger.log(Level.INFO, "Exiting checkIXBRL_9_1_2_2 method of XHTMLValidator.");
	
}
}
