package com.valrotra.xbrl.validator.ElementValidators;
import java.util.HashMap;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import com.valrotra.xbrl.validator.dao.ItemGroup2;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

// iXBRL checks that run XQuery queries over the inline document and report unit, format,
// id, footnote and context problems into the error model.
public class IxbrlValidator {
	
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	
	ItemGroup2 dao = new ItemGroup2();
	
	private HashMap cache = new HashMap();
	
	private static SaxonXQExpression expression = null;
	
	/**To check unitRef of ix:nonFraction is referenced to unit*/
	private void checkUnitRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_3 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo unitNode = null;
		String unitRefValue = null;
		try{
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n"+
					"let $unit := $cdocs//*[name() = 'xbrli:unit'] \n"+
					"let $nonFraction_ele := $cdocs//*[name()='ix:nonFraction'] \n"+
					"let $unitRef :=$nonFraction_ele[attribute::*[name() = 'unitRef']] \n"+
					"return $unitRef[not(attribute::*[name()='unitRef'] = $unit/attribute::*[name()='id'])]"
					);
			
			while (result.next()) {
				unitNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = unitNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("unitRef")){
						unitRefValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.3", validationResults,unitNode.getDisplayName()+"  unitRef : "+unitRefValue+"!!"+unitNode.getLineNumber());
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_3 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_3 method of XHTMLValidator.");
	}
	
	/**To check ix:nonFraction element has @format which is in the list of IXBRL transformation formats*/
	private void checkFormatValues(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_4 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		String formatNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $tag_with_attr := $nonFraction[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = formatNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("format")){
						formatNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.4", validationResults,formatNode.getDisplayName()+"  format : "+formatNodeValue+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_4 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_4 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction element whose content does not have @format,content is not negative*/
	private void checkNegativeValueWithoutFormat(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_5 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $not_format:=$nonFraction[not(attribute::*[name() = 'format'])] \n"+
					"return $not_format[starts-with(text(),'-')]"
			);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.5", validationResults,formatNode.getDisplayName()+"  value : "+formatNode.getStringValue()+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_5 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_5 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction elements whose @format is not one of the IXBRL transformation formats*/
	private void checkUnsupportedFormatNoText(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_6 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $nonFraction := $cdocs//*[name() = 'ix:nonFraction'] \n"+
					"let $tag_with_attr := $nonFraction[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.6", validationResults,formatNode.getDisplayName()+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_6 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_6 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonFraction elements have unique identifiers in @id*/
	private void checkDuplicateIds2(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_7 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo idNode = null;
		String idNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $ix_fraction_id := $cdocs//*[name() = 'ix:nonFraction' and attribute::*[name()='id']] \n"+
					"for $i in $ix_fraction_id \n"+
					"let $tag_with_same_id := $cdocs//*[attribute::*[name() = 'id'] = $i/attribute::*[name() = 'id']] \n"+
					"return if(count($tag_with_same_id)>1)then($i)else()"
					);
			
			while (result.next()) {
				idNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = idNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("id")){
						idNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.7", validationResults,idNode.getDisplayName()+"  id : "+idNodeValue+"!!"+idNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_7 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_7 method of XHTMLValidator.");
		
	}
	
	/**To check elements with @footnoteRefs reference one of ix:footnote@footnoteID*/
	private void checkFootnoteRefs2(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_9_1_2_8 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo footnoteRefsNode = null;
		String footnoteRefsNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n"+
					"let $footnoteRefs := $cdocs//*[attribute::*[name() = 'footnoteRefs']] \n"+
					"let $footnote := $cdocs//*[name() = 'ix:footnote'] \n"+
					"for $i in $footnoteRefs \n"+
					"return if($i[attribute::*[name()='footnoteRefs']=$footnote/attribute::*[name()='footnoteID']]) \n"+
					"then() \n"+
					"else($i)"
					);
			
			while (result.next()) {
				footnoteRefsNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = footnoteRefsNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("footnoteRefs")){
						footnoteRefsNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_9.1.2.8", validationResults,footnoteRefsNode.getDisplayName()+"  footnoteRefs : "+footnoteRefsNodeValue+"!!"+footnoteRefsNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_9_1_2_8 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_9_1_2_8 method of XHTMLValidator.");
		
	}
	

	/**To check ix:nonNumeric elements have @name and @contextRef*/
	private void checkNonNumericNameContext(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_1_1 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo nonNumericNode = null;
		try{
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $error_ele := $numeric_tag[not(validator:exactSearchFromList('name',attribute::*/name())) or not(validator:exactSearchFromList('contextRef',attribute::*/name()))] \n"+
					"return $error_ele"
					);
			
			while (result.next()) {
				nonNumericNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_10.1.1.1", validationResults,nonNumericNode.getDisplayName()+"!!"+nonNumericNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_1_1 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_1_1 method of XHTMLValidator.");
	}
	
	/**To check ix:nonNumeric elements have no attributes with the xbrli prefix*/
	private void checkNonNumericXbrliPrefix(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_1_2 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo nonNumericNode = null;
		try{
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $error_tag := $numeric_tag[attribute::*[matches(name(),'xbrli:')]] \n"+
					"return $error_tag"
					);
			
			while (result.next()) {
				nonNumericNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				ErrorModel.addErrorCode("IXBRL_10.1.1.2", validationResults,nonNumericNode.getDisplayName()+"!!"+nonNumericNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_1_2 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_1_2 method of XHTMLValidator.");
	}
	
	/**To check ix:nonNumeric elements@tupleRef references to ix:tuple@tupleID*/
	private void checkTupleRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_1 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo tupleNode = null;
		String tupleNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $tuple := $cdocs//*[name() = 'ix:tuple'] \n"+
					"let $tupleRef :=$cdocs//*[name()='ix:nonNumeric' and attribute::*[name() = 'tupleRef']] \n"+
					"return $tupleRef[not(attribute::*[name()='tupleRef'] = $tuple/attribute::*[name()='tupleID'])]"
					);
			
			while (result.next()) {
				tupleNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = tupleNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("tupleRef")){
						tupleNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.1", validationResults,tupleNode.getDisplayName()+"  tupleRef : "+tupleNodeValue+"!!"+tupleNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_1 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_1 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonNumeric@contextRef references to xbrli:context@id*/
	private void checkNonNumericContextRefs(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_2 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo contextNode = null;
		String contextNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport()+
					"declare variable $cdocs external; \n "+
					"let $context_list := $cdocs//*[name() = 'xbrli:context']/attribute::*[name()='id'] \n"+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric' and attribute::*[name() = 'contextRef']] \n"+
					"return $numeric_tag[not(validator:exactSearchFromList(attribute::*[name()='contextRef'],$context_list))]"
					);
			
			while (result.next()) {
				contextNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = contextNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("contextRef")){
						contextNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.2", validationResults,contextNode.getDisplayName()+"  contextRef : "+contextNodeValue+"!!"+contextNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_2 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_2 method of XHTMLValidator.");
		
	}
	
	/**To check ix:nonNumeric@format should reference one of valid ixt transformation rules*/
	private void checkNonNumericFormats(TreeMap validationResults){
		logger.log(Level.INFO,"Entering checkIXBRL_10_1_2_3 method of XHTMLValidator.");
		
		XQResultSequence result=null;
		NodeInfo formatNode = null;
		String formatNodeValue = null;
		try{
			result=expression.executeQuery(getModuleImport() +
					"declare variable $cdocs external; \n "+
					"let $format_type_list := ('ixt:datedoteu','ixt:datedotus','ixt:datelonguk','ixt:datelongus','ixt:dateshortuk','ixt:dateshortus','ixt:dateslasheu','ixt:dateslashus','ixt:datelongdaymonthuk','ixt:datelongmonthdayus','ixt:dateshortdaymonthuk','ixt:dateshortmonthdayus','ixt:dateslashdaymontheu','ixt:dateslashmonthdayus','ixt:datelongyearmonth','ixt:dateshortyearmonth','ixt:datelongmonthyear','ixt:dateshortmonthyear','ixt:numcomma','ixt:numcommadot','ixt:numdash','ixt:numdotcomma','ixt:numspacecomma','ixt:numspacedot') \n"+
					"let $numeric_tag := $cdocs//*[name()='ix:nonNumeric'] \n"+
					"let $tag_with_attr := $numeric_tag[validator:exactSearchFromList('format',attribute::*/name())] \n"+
					"return $tag_with_attr[not(validator:exactSearchFromList(attribute::*[name() = 'format'],$format_type_list))]"
					);
			
			while (result.next()) {
				formatNode =(NodeInfo)((SaxonXQItem)result.getItem()).getSaxonItem();
				
				// 2 is the attribute axis
				AxisIterator iter = formatNode.iterateAxis((byte) 2);
				while(iter.moveNext()){
					NodeInfo node = (NodeInfo) iter.current();
					if(node.getDisplayName().contains("format")){
						formatNodeValue = node.getStringValue();
					}
				}
				
				ErrorModel.addErrorCode("IXBRL_10.1.2.3", validationResults,formatNode.getDisplayName()+" format :"+formatNodeValue+"!!"+formatNode.getLineNumber());
				
				
			}
			result.close();
		}catch(XQException xqe){
			logger.log(Level.ERROR, "Error in checkIXBRL_10_1_2_3 method of XHTMLValidator:", xqe);
			xqe.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting checkIXBRL_10_1_2_3 method of XHTMLValidator.");
		
	}
}
