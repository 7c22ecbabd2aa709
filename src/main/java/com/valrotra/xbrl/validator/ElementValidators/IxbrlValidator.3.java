package com.valrotra.xbrl.validator.ElementValidators;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.dao.ItemGroup2;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IxbrlValidator {
	private static Logger logger = Logger.getLogger(IxbrlValidator.class);
	ItemGroup2 dao = new ItemGroup2();
	private HashMap cache = new HashMap();
	private static SaxonXQExpression expression;

	/**
	 * Validation of the XHTML ul elements which have attributes.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 */
	private void checkUlAttributes(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering condition_25_2 method of XHTMLValidator.");
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			final String exp1 = "declare variable $cdocs external; \n let $temp := $cdocs//*[lower-case(name()) = 'ul'] \n"
					+ "let $attr := $temp[count(attribute::*)!= 0] \n" + "return $attr ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp1);
			while (xQResultSequence.next()) {
				SaxonXQItem xQItem = (SaxonXQItem) xQResultSequence.getItem();
				NodeInfo nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addError("xhtml_25", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_25_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_25_2 method of XHTMLValidator.");
	}

	/**
	 * Validation of the HR elements nested in the second DIV whose parent is
	 * neither a DIV nor an ix element.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 */
	private void checkHrAfterDiv(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering condition_9 method of XHTMLValidator.");
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			final String exp1 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $div := $cdocs//*[name()='div'][2] \n" + "let $hr := $div//*[name()='hr'] \n"
					+ "return $hr[parent::*[not(name()='div') and not(contains(name(),'ix:'))]] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp1);
			while (xQResultSequence.next()) {
				SaxonXQItem xQItem = (SaxonXQItem) xQResultSequence.getItem();
				NodeInfo nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addError("xhtml_9", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_9 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting condition_9 method of XHTMLValidator.");
	}

	/**
	 * Reads the document, marking every line with its number, and validates the
	 * table rows against the position of the closing ix:header tag.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param s_sDocPath
	 *            path of the document to read.
	 * @throws IOException
	 */
	private void checkFileHeader(final TreeMap o_aErrorMap, final String s_sDocPath) throws IOException {
		logger.log(Level.INFO, "Entering condition_7 method of XHTMLValidator.");
		BufferedReader o_aReader = null;
		StringBuffer SB = null;
		o_aReader = new BufferedReader(new FileReader(s_sDocPath));
		String s_sLine = null;
		SB = new StringBuffer();
		// Each line is prefixed with the marker "~!<lineNo>^!".
		int lineNo = 0;
		try {
			while ((s_sLine = o_aReader.readLine()) != null) {
				lineNo++;
				SB.append("~!" + lineNo + "^!");
				SB.append(s_sLine);
			}
		} finally {
			o_aReader.close();
		}
		checkTableRows(o_aErrorMap, SB.indexOf("</ix:header>", 0), SB);
		logger.log(Level.INFO, "Exiting condition_7 method of XHTMLValidator.");
	}

	/**
	 * Validation of percentage symbol present in a span of the p element.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param pCounter
	 *            offset in SB from which the search starts.
	 * @param SB
	 *            StringBuffer argument SB which holds the file Contents.
	 */
	private void checkPercentInParagraphs(final TreeMap o_aErrorMap, int pCounter, final StringBuffer SB) {
		logger.log(Level.INFO, "Entering condition_16 method of XHTMLValidator.");
		int counter = 0;
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			final String exp2 = "declare variable $cdocs external; \n" + " let $p := $cdocs//*[lower-case(name()) = 'p'] \n"
					+ "return count($p)";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			counter = Integer.parseInt(xQResultSequence.getSequenceAsString(null));
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_16 method of XHTMLValidator:", e);
		}

		int counterRows = 0;
		int counterColumns = 0;
		int lineNo = 0;
		int lineNo0 = 0;
		String Tags = null;
		int lineStart = pCounter;
		int lineEnd;
		for (int c = 0; c <= counter; c++) {
			lineNo = SB.indexOf("<p>", lineStart);
			lineEnd = SB.indexOf("^!", lineNo);
			lineStart = lineEnd;
			if (lineNo != -1 && lineEnd != -1) {
				Tags = SB.substring(lineNo, lineEnd + 2);
			}

			if (Tags.contains("^!") && Tags.contains("~!")) {
				counterRows = Integer.parseInt(Tags.substring(Tags.indexOf("~!") + 2, Tags.indexOf("^!")));
			}

			if (Tags.contains("%")) {
				int per = Tags.indexOf("%");
				int spanStart = Tags.indexOf("<span>");
				int spanEnd = Tags.indexOf("</span>");
				if (per >= spanStart && per < spanEnd) {
					ErrorModel.addError("xhtml_16", o_aErrorMap, "p!!" + counterRows);
				}
			}
		}
		logger.log(Level.INFO, "Exiting condition_16 method of XHTMLValidator.");
	}

	/**
	 * Validation of Words present between tags.
	 *
	 * @param inputString
	 *            String argument.
	 * @return True if the string contains a word character.
	 */
	private boolean containsWordChar(final String inputString) {
		logger.log(Level.INFO, "Entering checkbetweentags method of XHTMLValidator.");
		final Pattern pattern = Pattern.compile("(\\w)");
		final Matcher matcher = pattern.matcher(inputString);
		logger.log(Level.INFO, "Exiting checkbetweentags method of XHTMLValidator.");
		return matcher.find();
	}

	/**
	 * Validation of letters present in the string.
	 *
	 * @param inputString
	 *            String argument.
	 * @return True if the string contains a letter.
	 */
	private boolean containsLetter(final String inputString) {
		logger.log(Level.INFO, "Entering check_ixbrl_tag_reportvalue method of XHTMLValidator.");
		final Pattern pattern = Pattern.compile("[a-zA-Z]");
		final Matcher matcher = pattern.matcher(inputString);
		logger.log(Level.INFO, "Exiting check_ixbrl_tag_reportvalue method of XHTMLValidator.");
		return matcher.find();
	}

	/**
	 * Method to check the content between a 'tr' tag and the following 'td' tag.
	 * If such content is present and doesn't contain a tr element, an ERROR is
	 * reported.
	 *
	 * @param o_aErrorMap
	 *            TreeMap argument ErrorMap which collects the validation errors.
	 * @param pCounter
	 *            offset in SB, not used by this check.
	 * @param SB
	 *            StringBuffer argument SB which holds the file Contents.
	 */
	private void checkTableRows(final TreeMap o_aErrorMap, int pCounter, final StringBuffer SB) {
		logger.log(Level.INFO, "Entering condition_12 method of XHTMLValidator.");
		int counter = 0;
		ClassLoader cl = XQueries.class.getClassLoader();
		try {
			final String exp2 = "declare variable $cdocs external; \n" + " let $tr := $cdocs//*[lower-case(name()) = 'tr'] \n"
					+ "return count($tr)";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			counter = Integer.parseInt(xQResultSequence.getSequenceAsString(null));
			xQResultSequence.close();

		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in condition_12 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		try {
			int counterRows = 0;
			int counterColumns = 0;
			int lineNo = 0;
			int lineNo0 = 0;
			int lineNo1 = 0;
			int lineNo2 = 0;
			int lineNo3 = 0;
			int lineNo4 = 0;
			int lineStart = 0;
			int lineEnd = 0;
			String Tags = null;
			for (int c = 0; c <= counter; c++) {
				if (lineStart >= SB.length()) {
					break;
				}
				lineNo = SB.indexOf("<tr>", lineStart);
				lineNo0 = SB.indexOf("<td>", lineNo + 1);
				lineEnd = lineNo0;
				lineStart = lineEnd + 1;
				if (lineNo < SB.length() && lineNo0 < SB.length() && lineNo != -1 && lineNo0 != -1) {
					Tags = SB.substring(lineNo + 4, lineNo0);
				}

				// Strip the line marker "~!<lineNo>^!" and remember the line number.
				if (Tags.length() > 6) {
					lineNo1 = Tags.indexOf("~!");
					lineNo2 = Tags.indexOf("^!");
					if (lineNo2 != -1 && lineNo1 != -1) {
						counterRows = Integer.parseInt(Tags.substring(lineNo1 + 2, lineNo2));
						if (lineNo2 + 2 == Tags.length()) {
							Tags = Tags.substring(0, lineNo1);
						}
						if (lineNo1 == 0 && lineNo2 < Tags.length() - 2) {
							Tags = Tags.substring(lineNo2 + 2, Tags.length());
						}
					}
				}

				if (Tags.length() > 1 && !(Tags.contains("tr"))) {
					if (counterRows != 0) {
						ErrorModel.addError("xhtml_12", o_aErrorMap, "tr!!" + (counterRows - 1));
					}
					else {
						ErrorModel.addError("xhtml_12", o_aErrorMap, "tr!! " + "");
					}
				}

			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in condition_12 method of XHTMLValidator:", e);
		}
		logger.log(Level.INFO, "Exiting condition_12 method of XHTMLValidator.");
	}

	/**
	 * The exclude element is reported when nested in an ix element other than
	 * footnote or nonNumeric.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkIxExcludeElements(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_4_1_1 method of XHTMLValidator.");

		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $ix_exclude := $cdocs//*[name()='ix:exclude'] \n"
					+ "for $i in 1 to count($ix_exclude) \n"
					+ "let $result := if($ix_exclude[$i]/ancestor::*/name()='ix:footnote' or $ix_exclude[$i]/ancestor::*/name() = 'ix:nonNumeric') \n"
					+ "then() \n"
					+ "else(if($ix_exclude[$i]/ancestor::*/name()='ix:denominator' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:exclude' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:fraction' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:header' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:hidden' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:nonFraction' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:numerator' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:references' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:resources' or \n"
					+ "$ix_exclude[$i]/ancestor::*/name()='ix:tuple' \n)"
					+ "then($ix_exclude[$i])else()) \n" + "return $result";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addError("IXBRL_4.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();

		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_4_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_4_1_1 method of XHTMLValidator.");
	}

	/**
	 * The footnote element must have footnoteID attribute
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFootnotesHaveId(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_1 method of XHTMLValidator.");
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n "
					+ "let $ix_footnote:=$cdocs//*[name() = 'ix:footnote'] \n"
					+ "return $ix_footnote[not(attribute::*[name() = 'footnoteID'])] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();

				ErrorModel.addError("IXBRL_5.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_1 method of XHTMLValidator.");
	}

	/**
	 * The footnoteID attribute of footnote elements must be unique.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkDuplicateFootnoteIds(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_1 method of XHTMLValidator.");
		String idx = null;
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'][attribute::*[name()='footnoteID']] \n"
					+ "let $rest_of_ix_footnote := $cdocs//*[name() = 'ix:footnote'] \n"
					+ "for $i in  $ix_footnote \n"
					+ "let $same_tag := $rest_of_ix_footnote[attribute::*[name()='footnoteID']=$i/attribute::*[name()='footnoteID']] \n"
					+ "return if(count($same_tag)>1) \n" + "then($i) \n" + "else()";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				// 2 is the attribute axis
				AxisIterator attributes = nodeInfo.iterateAxis((byte) 2);

				NodeInfo temp = null;

				while (attributes.moveNext()) {
					temp = (NodeInfo) attributes.current();
					if (temp.getDisplayName().contains("footnoteID")) {
						idx = temp.getStringValue();
					}
				}

				ErrorModel.addError("IXBRL_5.1.2.1", o_aErrorMap,
						nodeInfo.getDisplayName() + "  footnote id : " + idx + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_1 method of XHTMLValidator.");
	}

	/**
	 * The id attribute of footnote element must be unique within the document.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkDuplicateIds3(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_2 method of XHTMLValidator.");
		String idx = null;
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'][attribute::*[name()='id']] \n"
					+ "let $rest_of_id := $cdocs//*[attribute::*[name() = 'id']] \n" + "for $i in  $ix_footnote \n"
					+ "let $same_tag := $rest_of_id[attribute::*[name()='id']=$i/attribute::*[name()='id']] \n"
					+ "return if(count($same_tag)>1) \n" + "then($i) \n" + "else()";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				// 2 is the attribute axis
				AxisIterator attributes = nodeInfo.iterateAxis((byte) 2);

				NodeInfo temp = null;

				while (attributes.moveNext()) {
					temp = (NodeInfo) attributes.current();
					if (temp.getDisplayName().contains("id")) {
						idx = temp.getStringValue();
					}
				}

				ErrorModel.addError("IXBRL_5.1.2.2", o_aErrorMap,
						nodeInfo.getDisplayName() + " id : " + idx + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_2 method of XHTMLValidator.");
	}

	/**
	 * The footnote element must have xml:lang attribute
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFootnoteLang(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_5_1_2_3 method of XHTMLValidator.");
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_footnote := $cdocs//*[name() = 'ix:footnote'] \n"
					+ "return $ix_footnote[not(attribute::*[name()='xml:lang'])]";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addError("IXBRL_5.1.2.3", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_5_1_2_3 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_5_1_2_3 method of XHTMLValidator.");
	}

	/**
	 * The Fraction element must have name, unitRef and contextRef attributes
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFractionAttributes(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_1_1 method of XHTMLValidator.");
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n"
					+ "return $ix_fraction[not(attribute::*[name()='name'] and attribute::*[name()='unitRef'] and attribute::*[name()='contextRef'])] ";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();
				ErrorModel.addError("IXBRL_6.1.1.1", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_1_1 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_1_1 method of XHTMLValidator.");
	}

	/**
	 * The Fraction element must contain exactly one Denominator and one Numerator
	 * element or have xsi:nil=true attribute.
	 *
	 * @param o_aErrorMap
	 *            TreeMap i.e error table, which stores all the defined errors
	 */
	private void checkFractionNumeratorDenominator(final TreeMap o_aErrorMap) {
		logger.log(Level.INFO, "Entering checkIXBRL_6_1_1_2 method of XHTMLValidator.");
		try {
			final String exp2 = getModuleImport() + "declare variable $cdocs external; \n"
					+ "let $ix_fraction := $cdocs//*[name()='ix:fraction'] \n"
					+ "let $temp:= $ix_fraction[not(count(descendant::*[name()='ix:denominator'])=1 and count(descendant::*[name()='ix:numerator'])=1)] \n"
					+ "return $temp[not(attribute::*[name()='xsi:nil']='true')]";
			XQResultSequence xQResultSequence = expression.executeQuery(exp2);
			SaxonXQItem xQItem = null;
			NodeInfo nodeInfo = null;
			while (xQResultSequence.next()) {
				xQItem = (SaxonXQItem) xQResultSequence.getItem();
				nodeInfo = (NodeInfo) xQItem.getSaxonItem();

				ErrorModel.addError("IXBRL_6.1.1.2", o_aErrorMap, nodeInfo.getDisplayName() + "!!" + nodeInfo.getLineNumber());
			}
			xQResultSequence.close();
		} catch (XQException e) {
			logger.log(Level.ERROR, "Error in checkIXBRL_6_1_1_2 method of XHTMLValidator:", e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting checkIXBRL_6_1_1_2 method of XHTMLValidator.");
	}
}
