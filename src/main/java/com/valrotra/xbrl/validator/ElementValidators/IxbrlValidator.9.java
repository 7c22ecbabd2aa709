package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.DocumentInfo;
import com.valrotra.xbrl.validator.dao.ItemGroup2;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * iXBRLValidator is used for validating XBRL instances file
 * reading iXBRL file
 */
public class IxbrlValidator {
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);

	ItemGroup2 dao = new ItemGroup2();

	ItemGroup2 factStore = new ItemGroup2();

	ValidationContext auxStore = new ValidationContext();
	
	private HashMap cache = new HashMap();
	
	private static SaxonXQExpression expression = null;
	
	/** Maps an ixt format name to the regular expression its values must match. */
	private static final Map datePatterns = new HashMap();
	
	
	
	/**
	 * checkValueWithFormatAttr() method is used for validating ixbrl fact Value 
	 * with its format atributes value
	 * @param msgs
	 */
	
	private void checkValueWithFormatAttr(TreeMap msgs) {
		logger.log(Level.INFO, "Entering checkValueWithFormatAttr method of XHTMLValidator.");

		Object argList1[] = null;

		Object argList2[] = null;

		try 
		{
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $ele_with_format := $cdocs//*[@format] \n"
					+ "return $ele_with_format");

			while (result.next()) 
			{
				String attrValue = null;

				Object item = null;

				Object ob2 = null;

				String pattern = null;

				SaxonXQItem sitem = (SaxonXQItem) result.getItem();

				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();

				AxisIterator attr_itr = ele.iterateAxis((byte) 2);

				while (attr_itr.moveNext()) 
				{
					NodeInfo attr = (NodeInfo) attr_itr.current();

					if (attr.getDisplayName().contains("format")) 
					{
						attrValue = attr.getStringValue().toString();

					}
				}

				if (datePatterns.containsKey(attrValue)) 
				{
					pattern = (String) datePatterns.get(attrValue);
				}
				else 
				{
					pattern = "";
				}

				String eleValue = ele.getStringValue().trim();

				if (validateValue(attrValue, pattern, eleValue)) 
				{
					ErrorModel.addErrorCode("IXBRL_FormatAttribute", msgs,
							ele.getDisplayName() + "  Format : " + attrValue + "  Value : " + eleValue
							+ "!!" + ele.getLineNumber());
				}
			}
			result.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in checkValueWithFormatAttr method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkValueWithFormatAttr method of XHTMLValidator.");
	}

	
	
	/**
	 * checkFactId() method reports every element that carries 
	 * a factid attribute
	 * @param msgs
	 */
	
	private void checkFactId(TreeMap msgs) 
	{
		logger.log(Level.INFO, 
				"Entering checkFactID method of XHTMLValidator.");

		Object argList1[] = null;

		Object argList2[] = null;

		String elename = null;
		try 
		{
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $factid_ele := $cdocs//*[attribute::*[name()='factid']] \n"
					+ "return $factid_ele");

			while (result.next()) 
			{
				SaxonXQItem sitem = (SaxonXQItem) result.getItem();
				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();
				AxisIterator attr_itr = ele.iterateAxis((byte) 2);
				while (attr_itr.moveNext()) 
				{
					NodeInfo attr = (NodeInfo) attr_itr.current();
					if (attr.getDisplayName().contains("factid")) 
					{
						elename = attr.getStringValue().toString();
					}
				}
				ErrorModel.addErrorCode("IXBRL_FactID", msgs, ele
						.getDisplayName()
						+ " factid : "
						+ elename
						+ "!!"
						+ ele.getLineNumber()
						);
			}
			result.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in checkFactID method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkFactID method of XHTMLValidator.");
	}
	
	
	
	/**
	 * checkXsiNilElements() method reports the director signing facts 
	 * that carry an xsi:nil attribute
	 * @param msgs
	 */
	
	private void checkXsiNilElements(TreeMap msgs) {
		logger.log(
				Level.INFO, "Entering checkXsiNilForParticularElement method of XHTMLValidator.");

		Object a1[] = null;

		Object a2[] = null;

		String ele_pat = null;
		String nil_value=null;

		try {
			XQResultSequence result = expression.executeQuery(getModuleImport()
					+ "declare variable $cdocs external; \n"
					+ "let $xsiNIL_ele := $cdocs//*[(attribute::*[name()='name']='uk-direp:DirectorSigningReport' or attribute::*[name()='name']='uk-gaap:NameDirectorSigningAccounts') and attribute::*[name()='xsi:nil']] \n"
					
					+ "return $xsiNIL_ele");
			
			
			while (result.next()) {
				SaxonXQItem sitem = (SaxonXQItem) result.getItem();
				NodeInfo ele = (NodeInfo) sitem.getSaxonItem();
				AxisIterator attr_itr = ele.iterateAxis((byte) 2);
				while (attr_itr.moveNext()) {
					NodeInfo attr = (NodeInfo) attr_itr.current();
					if (attr.getDisplayName().contains("name")) {
						ele_pat = attr.getStringValue().toString();
					}
					if (attr.getDisplayName().contains("xsi:nil")) {
						nil_value = attr.getStringValue().toString();
					}
				}
				ErrorModel.addErrorCode("IXBRL_xsinil", msgs, ele
						.getDisplayName()
						+ " name : "
						+ ele_pat
						+ " xsi:nil :"
						+  nil_value
						+ "!!"
						+ ele.getLineNumber()
					);
			}
			result.close();
		} catch (XQException xqe) {
			logger.log(Level.ERROR, 
					"Error in checkXsiNilForParticularElement method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting checkXsiNilForParticularElement method of XHTMLValidator.");
	}
	
	
	
	/**
	 * validateValue() method is used validate pattern of ixbrl element 
	 * with ixbrl element date value format
	 * @param attrValue
	 * @param regex
	 * @param input
	 * @return
	 */
	private static boolean validateValue(String attrValue, String regex,String input) 
	{
		logger.log(Level.INFO, 
				"Entering validateValueWithPattern method of XHTMLValidator.");
		
		int errorCheck = 0;

		if(!attrValue.contains("ixt:num"))
		{
		      boolean flag = validateDatePattern(input,attrValue,Pattern.compile(regex));
		       if(flag) 
		  	   {
		    	   logger.log(Level.INFO, 
		    	   "Exiting validateValueWithPattern method of XHTMLValidator.");
		    	   return false;
		        }
		    else
		    {
		    	logger.log(Level.INFO, 
		    	"Exiting validateValueWithPattern method of XHTMLValidator.");
		    	return true;
		    }
		}
		else
		{
			Pattern r3 = Pattern.compile(regex);
		
			Matcher m3 = r3.matcher(input);

			boolean v1 = Pattern.matches(regex, input);
			
			if (v1)
			{
				if(attrValue.contains("ixt:numcommadot"))
				{
					String str[] = input.split(",");
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
			
								return true;
							}
						}
					}
				}

				if(attrValue.contains("ixt:numdotcomma"))
				{
					String str[] = input.split("\\.");
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
								return true;
							}
						}
					}
				}
				if(attrValue.contains("ixt:numspacecomma") || attrValue.contains("ixt:numspacedot"))
				{
					String str[] = input.split(" ");
					for(int i = str.length; i > 0; i--)
					{
						if(i-1!=0)
						{
							if(str[i-1].length()<2)
							{
								logger.log(Level.INFO, 
								"Exiting validateValueWithPattern method of XHTMLValidator.");
								return true;
							}
						}
					}
				}
			
				errorCheck = 0;

				logger.log(Level.INFO, 
						"Exiting validateValueWithPattern method of XHTMLValidator.");

				return false;
		   } 
		   else 
		   {
			   logger.log(Level.INFO, 
					   "Exiting validateValueWithPattern method of XHTMLValidator.");
			   errorCheck = 1;

			   return true;
		   }
		}
	}
	
	
	
	
	/**
	 * validateDatePattern() method is used validate all possible date format pattern
	 * with ixbrl element date formatted value
	 * @param value
	 * @param format
	 * @param datePattern
	 * @return
	 */
	private static boolean validateDatePattern(String value, String format,
			Pattern datePattern) {
		logger.log(Level.INFO, 
				"Entering validateDatePattern method of XHTMLValidator.");
		
		String day = null;
		String month = null;
		int year = -1;
		Matcher m1 = datePattern.matcher(value);
		if (m1.matches()) {

			m1.reset();
			if (m1.find()) {
				if (format.equals("ixt:datedoteu")
						|| format.equals("ixt:datelonguk")
						|| format.equals("ixt:dateshortuk")
						|| format.equals("ixt:dateslasheu")) {
					day = m1.group(1);
					month = m1.group(2);
					year = Integer.parseInt(m1.group(3));
				} else if (format.equals("ixt:datedotus")
						|| format.equals("ixt:datelongus")
						|| format.equals("ixt:dateshortus")
						|| format.equals("ixt:dateslashus")) {
					day = m1.group(2);
					month = m1.group(1);
					year = Integer.parseInt(m1.group(3));
				} else if (format.equals("ixt:datelongdaymonthuk")
						|| format.equals("ixt:dateshortdaymonthuk")
						|| format.equals("ixt:dateslashdaymontheu")) {
					day = m1.group(1);
					month = m1.group(2);
				} else if (format.equals("ixt:datelongmonthdayus")
						|| format.equals("ixt:dateshortmonthdayus")
						|| format.equals("ixt:dateslashmonthdayus")) {
					month = m1.group(1);
					day = m1.group(2);
				}

				else if (format.equals("ixt:datelongyearmonth")
						|| format.equals("ixt:dateshortyearmonth")) {
					year = Integer.parseInt(m1.group(1));
					month = m1.group(3);
				} else if (format.equals("ixt:datelongmonthyear")
						|| format.equals("ixt:dateshortmonthyear")) {
					month = m1.group(1);
					year = Integer.parseInt(m1.group(2));
				}

				if (day != null
						&& day.equals("31")
						&& (month.equals("4") || month.equals("6")
								|| month.equals("9") || month.equals("11")
								|| month.equals("04") || month.equals("06")
								|| month.equals("09")

								|| month.equalsIgnoreCase("April")
								|| month.equalsIgnoreCase("June")
								|| month.equalsIgnoreCase("September")
								|| month.equalsIgnoreCase("November")
								|| month.equalsIgnoreCase("Apr")
								|| month.equalsIgnoreCase("Jun")
								|| month.equalsIgnoreCase("Sep") 
								|| month.equalsIgnoreCase("Nov")))
								
								{
									logger.log(Level.INFO, 
									"Exiting validateIXBRL method of XHTMLValidator.");
									return false;
								}

				else if (month.equals("2") || month.equals("02")
						|| month.equalsIgnoreCase("February")
						|| month.equalsIgnoreCase("Feb")) {
					if (year % 4 == 0)
					{
						if (day.equals("30") || day.equals("31"))
						{
							logger.log(Level.INFO, 
									"Exiting validateDatePattern method of XHTMLValidator.");
							return false;
						}
						else
						{
							logger.log(Level.INFO, 
									"Exiting validateDatePattern method of XHTMLValidator.");
							return true;
						}
					}
					else if ((day.equals("29") || day.equals("30")
							|| day.equals("31")) && year != -1)
					{
						logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
						return false;
					}
					else if ((day.equals("30") || day.equals("31"))
							&& year == -1)
					{
						logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
						return false;
					}

				} else {
					logger.log(Level.INFO, 
							"Exiting validateDatePattern method of XHTMLValidator.");
					return true;
				}
			} else {
				logger.log(Level.INFO, 
						"Exiting validateDatePattern method of XHTMLValidator.");
				return false;
			}

		} else {
			logger.log(Level.INFO, 
					"Exiting validateDatePattern method of XHTMLValidator.");
			return false;
		}
		logger.log(Level.INFO, 
				"Exiting validateDatePattern method of XHTMLValidator.");
		return true;
	}
	
	
	/**
	 * loadXQItem() method is used for loading xquery item for xml file
	 * @param url
	 * @return
	 */
	private static XQItem loadXQItem(String url) 
	{
		logger.log(Level.INFO, 
				"Entering getXQItem method of XHTMLValidator.");

		XQItem aItem = null;

		Object ob1 = null;

		Object ob2 = null;

		try 
		{
			InputStreamReader inputStream = XmlLoader.openInputStreamReader(url);

			aItem = ((SaxonXQConnection) XQueryConnection.getConnection())
			.createItemFromDocument(inputStream, null, null);

			inputStream.close();
		} 
		catch (XQException xqe) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", xqe);

			xqe.printStackTrace();
		} 
		catch (IOException ie) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", ie);

			ie.printStackTrace();
		} 
		catch (Exception e) 
		{
			logger.log(Level.ERROR, 
					"Error in getXQItem method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getXQItem method of XHTMLValidator.");

		return aItem;
	}

	
	/**
	 * printMemoryUsage() method is used for printing memory usage
	 */
	private static void printMemoryUsage() {
		logger.log(Level.INFO, 
				"Entering getMemory method of XHTMLValidator.");

		long freeMemory = Runtime.getRuntime().freeMemory();

		long totalMemory = Runtime.getRuntime().totalMemory();

		long maxMemory = Runtime.getRuntime().maxMemory();

		System.out.println((totalMemory - freeMemory) / 1048576 + " of "
				+ maxMemory / 1048576 + " MB used");

		logger.log(Level.INFO, 
				"Exiting getMemory method of XHTMLValidator.");
	}
	
	
	
	/**
	 * getModuleImport() method is used for returning xquery module import string
	 * @return
	 */
	
	private static String getModuleImport() 
	{
		logger.log(Level.INFO, 
				"Entering getImport method of XHTMLValidator.");
		String importStmt = null;
		try {
			URL url = XQueries.class.getClassLoader().getResource(
					"com/valrotra/xbrl/validator/connection/XQuery18.xquery");

			importStmt = "import module namespace validator = \"MyXQueryLib\" at \""
				+ url.toString() + "\";";
		} catch (Exception e) {

			logger.log(Level.ERROR, 
					"Error in getImport method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getImport method of XHTMLValidator.");

		return importStmt;

	}
	
	
	/**
	 * getCombinedDocQuery() method is used for returning the query 
	 * that yields the combined loaded document
	 * @return
	 */
	private static String getCombinedDocQuery() {
		logger.log(Level.INFO, 
				"Entering getCombinedLoadedFile method of XHTMLValidator.");

		String combinedDoc = null;

		try {
			combinedDoc = "declare variable $cdocs external; \n"
				+ "let $temp := $cdocs \n" + "return $temp";

		} catch (Exception e) {

			logger.log(Level.ERROR, 
					"Error in getCombinedLoadedFile method of XHTMLValidator:", e);

			e.printStackTrace();
		}

		logger.log(Level.INFO, 
				"Exiting getCombinedLoadedFile method of XHTMLValidator.");

		return combinedDoc;

	}
	

	/**
	 * containsUppercase() method returns true if any character is in Uppercase
	 * @param src
	 * @return
	 */
	private static boolean containsUppercase(String src) {
		logger.log(Level.INFO, 
				"Entering isUpper method of XHTMLValidator.");
		char chars[] = src.toCharArray();
		for (char c : chars) {
			if (Character.isUpperCase(c)) {
				logger.log(Level.INFO, 
						"Exiting validateIXBRL method of XHTMLValidator.");
				return true;
			}
		}
		logger.log(Level.INFO, 
				"Exiting isUpper method of XHTMLValidator.");
		return false;
	}

	
	/**
	 * loadIxbrlFacts() method reads iXBRL facts from the inline XBRL document
	 * @param dmes
	 * @param msgs1
	 * @param inputFile
	 * @throws XQException
	 */
	private void loadIxbrlFacts(TreeMap dmes, TreeMap msgs1, String inputFile)
	throws XQException {
		logger.log(
				Level.INFO, "Entering setixbrlfacts method of XHTMLValidator.");

		List col = new ArrayList();

		Object list = null;
		
		ClassLoader loader = XQueries.class.getClassLoader();

		XQResultSequence result = null;
		try {
			result = expression.executeQuery("declare variable $cdocs external; \n"
					+ "let $temp := $cdocs//*[name() = 'ix:nonNumeric' or name() = 'ix:fraction' or name() = 'ix:nonFraction'] \n" 
					+ "return $temp[not(attribute::*[name()='tupleRef'])]"
					);
			
			
			int lineNumber = 0;

			while (result.next()) {
			
				SaxonXQItem saxonitem = (SaxonXQItem) result.getItem();

				NodeInfo nodeinfo = (NodeInfo) saxonitem.getSaxonItem();
	
				
				int i =-1;
				AxisIterator attr_itr = nodeinfo.iterateAxis((byte) 2);
				DocumentInfo document = new DocumentInfo();
				document.setCount(nodeinfo.getLineNumber());
				
				while (attr_itr.moveNext()) {
					NodeInfo attr = (NodeInfo) attr_itr.current();
					String attr_name = attr.getLocalPart();
					i++;
				    if(attr_name.contains("contextRef"))
				    	document.setCode(attr.getStringValue());
				    else if(attr_name.contains("nil"))
				    	document.setLanguage(attr.getStringValue());				    
					else if(attr_name.contains("name"))
				    	document.setName(attr.getStringValue());
					else if(attr_name.contains("unitRef"))
				    	document.setVersion(attr.getStringValue());
					else if(attr_name.contains("scale"))
				    	document.setStatus(attr.getStringValue());
					else if(attr_name.contains("sign"))
				    	document.setNote(attr.getStringValue());
					else if(attr_name.contains("decimals"))
				    	document.setType(attr.getStringValue());
				}

				document.setDate(nodeinfo.getStringValue());

				col.add(document);
			
			}

			ArrayList ulist = new ArrayList();

			factStore.setItems(col);

			result.close();
			
			for (int j = 0; j < col.size(); j++)
				checkDuplicateItem((DocumentInfo) col.get(j), dmes);

			if (msgs1 != null) {
				checkUnusedUnits(readUnitData(), col, msgs1);
			}

		} catch (XQException xqe) {
			logger.log(Level.ERROR, 
					"Error in setixbrlfacts method of XHTMLValidator:", xqe);

		}

		logger.log(Level.INFO, 
				"Exiting setixbrlfacts method of XHTMLValidator.");
	}
	
	
	/**
	 * checkUnusedUnits() method is used for validation Unused units
	 * @param ulist
	 * @param col
	 * @param msgs1
	 */
	private void checkUnusedUnits(ArrayList ulist, List col, TreeMap msgs1) {
		logger.log(Level.INFO, 
				"Entering chk_UnUsedUnit method of XHTMLValidator.");

		boolean uflag = false;
		for (int u = 0; u < ulist.size(); u++) {
			uflag = false;
			for (int k = 0; k < col.size(); k++) {
				if (((Unit) ulist.get(u)).getId().equals(
						((DocumentInfo) col.get(k)).getVersion())) {
					uflag = true;
					break;
				}
			}
			if (!uflag) {

				ErrorModel.addErrorCode("fris_2.7.2", msgs1,
						((Unit) ulist.get(u)).getId() + "!!"
						+ ((Unit) ulist.get(u)).getLine());
			}
		}

		logger.log(Level.INFO, 
				"Exiting chk_UnUsedUnit method of XHTMLValidator.");
	}
	
	
	/**
	 * checkUnusedContexts() method is used for validation Unused contexts
	 * @param arrl
	 * @param col
	 * @param msgs1
	 */
	private void checkUnusedContexts(ArrayList arrl, List col, TreeMap msgs1) {
		logger.log(Level.INFO, 
				"Entering chk_UnUsedContext method of XHTMLValidator.");
		
		boolean uflag = false;
		for (int u = 0; u < arrl.size(); u++) {
			uflag = false;
			for (int k = 0; k < col.size(); k++) {
				
				if (((Context2) arrl.get(u)).getContextId().equals(
						((DocumentInfo) col.get(k)).getCode())) {
					uflag = true;
					break;
				}
			}
			if (!uflag) {

				ErrorModel.addErrorCode("fris_2.4.2", msgs1,
						((Context2) arrl.get(u)).getContextId() + "!!"
						+ ((Context2) arrl.get(u)).getDepth());
			}
		}

		logger.log(Level.INFO, 
				"Exiting chk_UnUsedContext method of XHTMLValidator.");
	}

}
