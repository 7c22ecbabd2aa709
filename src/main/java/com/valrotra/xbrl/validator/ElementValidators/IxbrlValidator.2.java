package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.connection.ConnectionFactory;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

// Runs XHTML condition checks over an instance document and reports each
// failing element to the error model.
public class IxbrlValidator {
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);

	private HashMap cache = new HashMap<>();
	private List contextDataList = new ArrayList<>();
	private HashSet prefixes = new HashSet<>();
	private SaxonXQConnection connection = null;
	private static SaxonXQExpression expression = null;
	private HashMap lookup = new HashMap<>();

	private static final Map datePatterns = new HashMap<>();

	/**
	 * Special condition 24 to check the header and div: the first div of the
	 * body must start with ix:header and the body must end with a div.
	 */
	private void checkHeaderAndDivs(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_24 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();
		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $body := $cdocs//*[name()='body']\n"
							+ "let $first_div := $body/child::*[name()='div'][1] \n"
							+ "return if(not($first_div/child::*[1]/name() = 'ix:header')) \n"
							+ "  then('error') \n"
							+ " else( if($body[not(child::*[last()]/name()='div')]) \n"
							+ "then('error') \n" + "else() )");

			String exp = rs.getSequenceAsString(null);
			if (exp != null && exp.length() != 0) {

				ErrorModel.addError("xhtml_24", hRefMap, null);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_24 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_24 method of XHTMLValidator.");
	}

	/**
	 * xhtmlTry method to execute Xquery 18 on the body attributes; the results
	 * are read but not reported.
	 */
	private void checkBodyLinkAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering xhtmlTry method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();
		try {

			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n"
							+ "let $img := $cdocs//*[lower-case(name())='body'] \n"
							+ "let $attr := $img[validator:contains-word(attribute::*/lower-case(name()),'link') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'vlink') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'scroll') or \n"
							+ "validator:contains-word(attribute::*/lower-case(name()),'lang') \n"
							+ "] \n" + "return $attr");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in xhtmlTry method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting xhtmlTry method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_1 for each p that is the first child of a table.
	 */
	private void checkTableParagraphs(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_1 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();
		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; let $p := $cdocs//*[name()='table']/child::*[1][name() = 'p'] return $p");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_1", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_1 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_1 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_2 for each tr that has neither child elements nor text.
	 */
	private void checkEmptyRows(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_2 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();

		try {
			rs = expression
					.executeQuery("declare variable $cdocs external; let $tr := $cdocs//*[name()='tr'] let $error_ele := $tr[(count(child::*)=0 and not(text()))] return $error_ele");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_2", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_2 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_2 method of XHTMLValidator.");

	}

	/**
	 * Reports xhtml_3 for each p that carries attributes.
	 */
	private void checkParagraphAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_3 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();

		try {
			rs = expression
					.executeQuery("declare variable $cdocs external; let $p := $cdocs//*[name()='p']  let $attr := $p[count(attribute::*)!= 0] return $attr");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_3", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_3 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_3 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_4 for each img without an alt attribute.
	 */
	private void checkImageAlt(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_4 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {

			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $img := $cdocs//*[name()='img'] \n"
							+ "return $img[not(attribute::*[name()='alt']) ]");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_4", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_4 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_4 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_5 for each img with border, hspace or align attributes.
	 */

	private void checkImageLayoutAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_5 method of XHTMLValidator.");
		XQResultSequence rs = null;

		ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();
		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $img := $cdocs//*[name()='img'] \n"
							+ "return $img[attribute::*[name()='border'] or  "
							+ "attribute::*[name()='hspace'] or attribute::*[name()='align']] ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_5", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_5 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting condition_5 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_6 for each u tag.
	 */
	private void checkUnderlineTags(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_6 method of XHTMLValidator.");
		XQResultSequence rs = null;

		ConnectionFactory.class.getClassLoader();

		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $u := $cdocs//*[name() = 'u'] \n" + "return $u");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_6", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_6 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_6 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_8 for each ul that contains a br.
	 */
	private void checkListBreaks(TreeMap hRefMap) {

		logger.log(Level.INFO, "Entering condition_8 method of XHTMLValidator.");
		XQResultSequence rs = null;

		ConnectionFactory.class.getClassLoader();
		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $ul := $cdocs//*[lower-case(name())='ul'] \n"
							+ "let $error_tag := $ul[descendant::*/lower-case(name())='br'] \n"
							+ "return $error_tag");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_8", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_8 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_8 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_10 for each body with presentation attributes.
	 */

	private void checkBodyPresentationAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_10 method of XHTMLValidator.");
		XQResultSequence rs = null;

		String query = ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $body := $cdocs//*[lower-case(name())='body'] \n"
							+ "return $body[attribute::*[name()='vlink'] or  attribute::*[name()='scroll'] or "
							+ "attribute::*[name()='lang'] or attribute::*[name()='topmargin']  or "
							+ "attribute::*[name()='leftmargin']  or attribute::*[name()='marginwidth'] or "
							+ "attribute::*[name()='marginheight']]");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_10", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_10 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_10 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_11 for each a whose target is 'blank'.
	 */
	private void checkTargetBlank(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_11 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {
			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $a := $cdocs//*[lower-case(name())='a'] \n"
							+ "let $targe_attr := $a[validator:contains-word(attribute::*/name(),'target')] \n "
							+ "for $i in $targe_attr \n"
							+ "return if($i/attribute::*[name() = 'target'] = 'blank')"
							+ "then($i)else()");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_11", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_11 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_11 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_13 for each td with height or width attributes.
	 */
	private void checkCellSizeAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_13 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();

		try {

			rs = expression
					.executeQuery("declare variable $cdocs external; \n "
							+ "let $td := $cdocs//*[lower-case(name())='td'] \n"
							+ "for $i in 1 to count($td) \n "
							+ "let $temp := if($td[$i]/attribute::*/name()='height' or "
							+ "$td[$i]/attribute::*/name()='width') \n"
							+ "then $td[$i] else()  return $temp ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_13", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_13 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting condition_13 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_14 for each span holding a strong element with numeric text.
	 */
	private void checkStrongSpans(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_14 method of XHTMLValidator.");
		XQResultSequence rs = null;
		String query = ConnectionFactory.class.getClassLoader()
				.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery")
				.toString();

		try {

			rs = expression
					.executeQuery("import module namespace validator = \"MyXQueryLib\" at \""
							+ query
							+ "\"; \n"
							+ "declare variable $cdocs external; \n "
							+ "let $span := $cdocs//*[name()='span'] \n"
							+ "let $temp := $span[descendant::*[name()='strong']] \n "
							+ "for $i in $temp,$st in $i/descendant::*[name()='strong'] \n"
							+ "return if(validator:contains-any-of($st/text(),','))"
							+ "then(if(validator:chkDoubleCast($st/replace(text(),',',''))) \n"
							+ "then($i) \n"
							+ " else()) \n"
							+ "else(if(validator:chkDoubleCast($st/text()))"
							+ "then($i)else())");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_14", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_14 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_14 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_19 for each colgroup tag.
	 */
	private void checkColgroupTags(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_19 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();

		try {
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'colgroup'] \n"
							+ "return $temp ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_19", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_19 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_19 method of XHTMLValidator.");
	}

	/**
	 * Reports xhtml_20 for each blockquote tag.
	 */
	private void checkBlockquoteTags(TreeMap hRefMap) {
		logger.log(Level.INFO, "Entering condition_20 method of XHTMLValidator.");
		XQResultSequence rs = null;

		ConnectionFactory.class.getClassLoader();

		try {
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'blockquote'] \n"
							+ "return $temp ");
			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_20", hRefMap, nodename + "!!" + linenumber);
			}
			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_20 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_20 method of XHTMLValidator.");
	}

	/**
	 * Condition 25_1: reports xhtml_25 for each ol that carries attributes.
	 */
	private void checkOrderedListAttributes(TreeMap hRefMap) {
		logger.log(Level.INFO,
				"Entering condition_25_1 method of XHTMLValidator.");
		XQResultSequence rs = null;
		ConnectionFactory.class.getClassLoader();

		try {
			rs = expression
					.executeQuery("declare variable $cdocs external; \n"
							+ " let $temp := $cdocs//*[lower-case(name()) = 'ol'] \n"
							+ "let $attr := $temp[count(attribute::*)!= 0] \n"
							+ "return $attr ");

			while (rs.next()) {
				SaxonXQItem item = (SaxonXQItem) rs.getItem();
				NodeInfo result = (NodeInfo) item.getSaxonItem();
				int linenumber = result.getLineNumber();
				String nodename = result.getDisplayName();
				ErrorModel.addError("xhtml_25", hRefMap, nodename + "!!" + linenumber);
			}

			rs.close();
		} catch (XQException xe) {
			logger.log(Level.ERROR,
					"Error in condition_25_1 method of XHTMLValidator:", xe);
			xe.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting condition_25_1 method of XHTMLValidator.");
	}

}
