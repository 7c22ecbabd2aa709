package com.valrotra.xbrl.validator.ElementValidators;

import java.util.HashMap;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

// Runs XQuery checks over iXBRL fraction, numerator and denominator markup and records any failures.
public class IxbrlValidator {
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	private HashMap elementMap = new HashMap<>();
	private static SaxonXQExpression expression= null;
	
	private  void checkIXBRL_6_1_1_3(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_3 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $allowed_list := ('ix:numerator','ix:denominator') \n");
			xqString.append("let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("return $ix_fraction/descendant::*[starts-with(name(),'ix:') and not(validator:exactSearchFromList(name(),$allowed_list))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.1.3", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_3 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_1_4(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_4 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();

		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $temp:=$ix_fraction[attribute::*[contains(name(),'xbrli:')]] \n");
			xqString.append("return $temp");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 8);

				while (enumerator.moveNext()) {
					//Get current namespace node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("xbrli:")){
						String attrVal= attr.getPrefix();
						System.out.println("Prefix :"+attrVal);
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.1.4", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_4 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_4 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_1_5(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_1_5 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String sign=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $temp := $cdocs//*[attribute::*[name()='sign'] != '-'] \n");
			xqString.append("return $temp");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("sign")){
					sign =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.1.5", errorCodesMap,nodeinfo.getDisplayName()+"  Sign : "+sign+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_1_5 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_1_5 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_1(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_1 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String tupleref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $tuple := $cdocs//*[name() = 'ix:tuple'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $tupleRef :=$Fraction_ele[attribute::*[name() = 'tupleRef']] \n");
			
			xqString.append("return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("tupleRef")){
						tupleref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.1", errorCodesMap,nodeinfo.getDisplayName()+"  tupleRef : "+tupleref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_1 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_1 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_2(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_2 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String contextref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $context := $cdocs//*[name() = 'xbrli:context'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $contextRef :=$Fraction_ele[attribute::*[name() = 'contextRef']] \n");
			
			xqString.append("return $contextRef[not(attribute::*[name()='contextRef'] = $context/attribute::*[name()='id'])]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("contextRef")){
						contextref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.2", errorCodesMap,nodeinfo.getDisplayName()+"  ContextRef = "+contextref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_2 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_2 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_3(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_3 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String unitref=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $unit := $cdocs//*[name() = 'xbrli:unit'] \n");
			
			xqString.append("let $Fraction_ele := $cdocs//*[name()='ix:fraction'] \n");
			xqString.append("let $unitRef :=$Fraction_ele[attribute::*[name() = 'unitRef']] \n");
			
			xqString.append("return $unitRef[not(attribute::*[name()='unitRef'] = $unit/attribute::*[name()='id'])] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("unitRef")){
						unitref =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.3", errorCodesMap,nodeinfo.getDisplayName()+"  unitRef : "+unitref+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_3 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_3 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_4(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_4 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		String attrVal=null;
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $denominator := $cdocs//*[name()='ix:denominator'] \n");
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			
			xqString.append("let $tag_with_attr := $denominator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();
				AxisIterator enumerator=nodeinfo.iterateAxis((byte) 2);

				while (enumerator.moveNext()) {
					//Get current Attribute node
					NodeInfo attr = (NodeInfo) enumerator.current();
					if(attr.getDisplayName().contains("format")){
						attrVal =attr.getStringValue();
					}

				}
				ErrorModel.addErrorCode("IXBRL_6.1.2.4", errorCodesMap,nodeinfo.getDisplayName()+"  format : "+attrVal+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_4 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_4 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_5(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_5 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $denominator := $cdocs//*[name() = 'ix:denominator'] \n");
			
			xqString.append("let $not_format:=$denominator[not(attribute::*[name() = 'format'])] \n");
			xqString.append("return $not_format[starts-with(text(),'-')] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.5", errorCodesMap,nodeinfo.getDisplayName()+"  value : "+nodeinfo.getStringValue()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_5 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_5 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_7(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_7 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'][attribute::*[name() = 'format']] \n");
			
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			
			xqString.append("let $tag_with_attr := $numerator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))] ");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.7", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_7 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_7 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_8(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_8 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'] \n");
			xqString.append("let $not_format:= $numerator[not(attribute::*[name() = 'format'])] \n");
			xqString.append("return $not_format[(starts-with(text(),'-'))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.8", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_8 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_8 method of XHTMLValidator.");
	}
	private  void checkIXBRL_6_1_2_9(TreeMap errorCodesMap){
		logger.log(Level.INFO,"Entering checkIXBRL_6_1_2_9 method of XHTMLValidator.");
		StringBuilder xqString = null;
		XQResultSequence xqResults = null;
		String imports = getModuleImport();
		try {
			xqString = new StringBuilder(String.valueOf(imports));
			xqString.append("declare variable $cdocs external; \n");
			xqString.append("let $numerator := $cdocs//*[name() = 'ix:numerator'] \n");
			xqString.append("let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n");
			xqString.append("let $tag_with_attr := $numerator[validator:exactSearchFromList('format',attribute::*/name())] \n");
			xqString.append("return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]");
			xqResults = expression.executeQuery(xqString.toString());
			while(xqResults.next()){
				SaxonXQItem saxonItem = (SaxonXQItem) xqResults.getItem();
				NodeInfo nodeinfo =(NodeInfo) saxonItem.getSaxonItem();

				ErrorModel.addErrorCode("IXBRL_6.1.2.9", errorCodesMap,nodeinfo.getDisplayName()+"!!"+nodeinfo.getLineNumber());

			}
			xqResults.close();
		} catch (XQException e) {
			logger.log(Level.ERROR,"Error in checkIXBRL_6_1_2_9 method of XHTMLValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkIXBRL_6_1_2_9 method of XHTMLValidator.");
	}
}
