/*
 * Scans one XHTML document for markup patterns and reports each hit as an error code into a
 * caller-supplied TreeMap through ErrorModel.addErrorCode. The static entry point builds a new
 * checker. That checker parses the file into an XQuery item and binds it to the external variable
 * $cdocs on one shared expression. It then runs a fixed sequence of checks against that
 * expression. Most checks run one XQuery, walk the matched nodes and report each as element name,
 * "!!" and line number; checkFile instead rescans the raw file text. XQuery errors are printed
 * inside each check, and any other exception escaping a check skips every check after it.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

/**
 * Sub component of the validator.
 */
public class XhtmlChecker {
    /**
     * Set in runChecks from XQueryConnection and used there to create the shared expression.
     */
    private SaxonXQConnection connection = null;
    /**
     * Shared by every check method: runChecks creates it once with the document bound to $cdocs,
     * so a check called on a fresh instance before runChecks has run meets a null expression and
     * throws NullPointerException.
     */
    private SaxonXQExpression expression = null;
    private ValidationContext dao;
    private HashMap cache = new HashMap();

    /**
     * Runs the XHTML checks on the given document and logs the memory usage.
     */
    public static void validate(String pathToDoc, LocalDAO dao, TreeMap treeMap) {
        // A new instance per call, so the connection and expression fields never carry over from
        // one document to the next.
        new XhtmlChecker().runChecks(pathToDoc, treeMap);
        logMemoryUsage();
        // The collection is requested after logging, so the printed figure shows memory before
        // this request.
        System.gc();
    }

    /**
     * Runs all XHTML checks against the document.
     *
     * @param map TreeMap
     */
    private void runChecks(String pathToDoc, TreeMap map) {
        SaxonXQExpression query1 = null;
        SaxonXQExpression query2 = null;
        SaxonXQExpression query3 = null;
        try {
            this.connection = (SaxonXQConnection) XQueryConnection.getConnection();
            // createItem prints and swallows its own errors and returns null in that case, so a
            // failed parse is not reported to the caller of this method.
            final XQItem item = createItem(pathToDoc);
            expression = (SaxonXQExpression) connection.createExpression();
            // the document is bound to $cdocs for all queries
            expression.bindItem(new QName("cdocs"), item);
            // checkFile runs before all the query checks and can throw IOException, for example
            // when the path cannot be opened as a file; that goes to the catch below and none of
            // the later checks run.
            checkFile(map, pathToDoc);
            checkSpecialCharacters(map);
            checkTableParagraphs(map);
            checkLinkAttributes(map);
            checkEmptyTableRows(map);
            checkParagraphAttributes(map);
            checkImagesWithoutAlt(map);
            checkImageLayoutAttributes(map);
            checkUnderlineTags(map);
            checkListsWithBreaks(map);
            checkHorizontalRules(map);
            checkBodyAttributes(map);
            checkBlankTargets(map);
            checkSizedCells(map);
            checkStrongInSpans(map);
            checkColgroups(map);
            checkBlockquotes(map);
            checkOrderedListAttributes(map);
            checkUnorderedListAttributes(map);

        } catch (Exception e) {
            // Anything not handled inside a check ends up here: it is printed, the remaining
            // checks are skipped, and nothing is rethrown, so the caller cannot tell a partial run
            // from a complete one.
            e.printStackTrace();
        }
    }

    /**
     * Adds at most one xhtml_21 entry for the whole document, however many forbidden characters or
     * occurrences it holds.
     */
    public void checkSpecialCharacters(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        try {
            // Selects every text node; attribute values and comments are not text nodes, so
            // characters inside them are never examined.
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "let $temp :=$cdocs//text() " + "\n" + "return $temp");
            NodeInfo temp = null;
            // The string values of all text nodes are joined into one string, so a single
            // contains() call per character covers the whole document.
            String doc = rs.getSequenceAsString(null);
            // Twenty-three code points; a document whose text holds any one of them triggers the
            // error, and the array order decides which match is found first.
            char[] prohibitedChars = {'\u20ac', '\u2021', '\u017D', '\u2022', '\u0161', '\u201A', '\u02C6', '\u2018',
                                      '\u2013', '\u203A', '\u0192', '\u2030', '\u2019', '\u2014', '\u0153', '\u201E',
                                      '\u0160', '\u201C', '\u02DC', '\u017E', '\u201D', '\u2122', '\u0178'
                                     };
            String prohibitedS = null;
//Only one check needed between the lot of them
            for (int j = 0; j < prohibitedChars.length; j++) {
                if (doc.contains(Character.toString(prohibitedChars[j]))) {
                    System.out.println("prohibited char present");
                    ErrorModel.addErrorCode("xhtml_21", map,
                            "21.No special character should be present in document.");
                    break;
                }
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Selects body elements, matched in any letter case, that carry a link, vlink, scroll or lang
     * attribute. The attribute test goes through contains-word from the module loaded from
     * XQuery18.xquery, over lower-cased attribute names. This is the same selection that
     * checkBodyAttributes reports.
     */
    public void checkLinkAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        // getResource returns null when the module is not on the classpath; the
        // NullPointerException from toString is outside the XQException catch, so it reaches
        // runChecks and stops the later checks.
        String resourceUrl = classLoader.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();
        try {
            XQResultSequence rs =
                    expression.executeQuery("import module namespace validator = \"MyXQueryLib\" at \"" + resourceUrl +
                            "\"; " + "\n" + "declare variable $cdocs external; \n" +
                            "let $img := $cdocs//*[lower-case(name())='body'] " + "\n" +
                            "let $attr := $img[validator:contains-word(attribute::*/lower-case(name()),'link') or " +
                            "\n" +
                            "validator:contains-word(attribute::*/lower-case(name()),'vlink') or " + "\n" +
                            "validator:contains-word(attribute::*/lower-case(name()),'scroll') or " + "\n" +
                            "validator:contains-word(attribute::*/lower-case(name()),'lang') " + "\n" + "] \n" +
                            "return $attr");

            // Walks the result and turns each item into a Saxon node, but adds no error code.
            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo x = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();

            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Flags each table whose first child element is a p, e.g. <table><p/><tr/></table>, but not
     * <table><tr/><p/></table>. Both name tests are case-sensitive, so <TABLE> and <P> are never
     * matched.
     */
    public void checkTableParagraphs(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " +
                            "let $p := $cdocs//*[name()='table']/child::*[1][name() = 'p'] " + "return $p");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_1", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Flags tr elements that have no child elements and no text-node children; a row that holds
     * only a comment or processing instruction still counts as empty.
     */
    public void checkEmptyTableRows(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " +
                            "let $tr := $cdocs//*[name()='tr'] " +
                            "let $error_ele := $tr[(count(child::*)=0 and not(text()))] " + "return $error_ele");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_2", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Flags every p element with one or more attributes of any name, e.g. <p class="x">; a p with
     * several attributes still yields a single entry.
     */
    public void checkParagraphAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " +
                            "let $p := $cdocs//*[name()='p']  " +
                            "let $attr := $p[count(attribute::*)!= 0] " + "return $attr");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_3", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Flags img elements for which contains-word over their attribute names and 'alt' is false.
     * Unlike checkImageLayoutAttributes, the attribute names are passed as written, without
     * lower-casing.
     */
    public void checkImagesWithoutAlt(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        String resourceUrl = classLoader.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();

        try {
            XQResultSequence rs = expression.executeQuery("import module namespace validator = \"MyXQueryLib\" at \"" +
                    resourceUrl + "\"; " + "\n" + "declare variable $cdocs external; " + "\n " +
                    "let $img := $cdocs//*[name()='img'] " + "\n" +
                    "let $attr := $img[not(validator:contains-word(attribute::*/name(),'alt'))]  " + "\n" +
                    "return $attr");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_4", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Flags img elements with a border, hspace or align attribute. Attribute names are lower-cased
     * before the contains-word test, so BORDER is tested the same way as border.
     */
    public void checkImageLayoutAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        String resourceUrl = classLoader.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();

        try {
            XQResultSequence rs = expression.executeQuery("import module namespace validator = \"MyXQueryLib\" at \"" +
                    resourceUrl + "\"; " + "\n" + "declare variable $cdocs external; " + "\n " +
                    "let $img := $cdocs//*[name()='img'] " + "\n" +
                    "let $attr := $img[validator:contains-word(attribute::*/lower-case(name()),'border') or " + "\n" +
                    "validator:contains-word(attribute::*/lower-case(name()),'hspace') or " + "\n" +
                    "validator:contains-word(attribute::*/lower-case(name()),'align')] " + "\n" + "return $attr");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_5", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Every u element is reported as xhtml_6; the name test is case-sensitive, so <U> is not
     * matched.
     */
    public void checkUnderlineTags(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n " +
                            "let $u := $cdocs//*[name() = 'u'] " + "\n" + "return $u");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_6", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Reports each ul, in any letter case, that has a br at any depth below it, once per list: a
     * ul containing three br elements yields one xhtml_8 entry located at the ul.
     */
    public void checkListsWithBreaks(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n " +
                            "let $ul := $cdocs//*[lower-case(name())='ul'] " + "\n" +
                            "let $error_tag := $ul[descendant::*/lower-case(name())='br'] " + "\n" + "return $error_tag");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_8", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Reports body elements carrying a link, vlink, scroll or lang attribute as xhtml_10; despite
     * its name, the variable $img holds body elements here.
     */
    public void checkBodyAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        String resourceUrl = classLoader.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();

        try {
            XQResultSequence rs = expression.executeQuery("import module namespace validator = \"MyXQueryLib\" at \"" +
                    resourceUrl + "\"; " + "\n" + "declare variable $cdocs external; " + "\n " +
                    "let $img := $cdocs//*[lower-case(name())='body'] " + "\n" +
                    "let $attr := $img[validator:contains-word(attribute::*/lower-case(name()),'link') or " + "\n" +
                    "validator:contains-word(attribute::*/lower-case(name()),'vlink') or " + "\n" +
                    "validator:contains-word(attribute::*/lower-case(name()),'scroll') or " + "\n" +
                    " validator:contains-word(attribute::*/lower-case(name()),'lang')] " + "\n" + "return $attr");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_10", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Selects a elements, in any letter case, with a target attribute. It keeps only those whose
     * target value equals the literal 'blank' under general comparison. Any other value, even one
     * that contains blank, is not reported.
     */
    public void checkBlankTargets(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();
        String resourceUrl = classLoader.getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery").toString();

        try {
            XQResultSequence rs =
                    expression.executeQuery("import module namespace validator = \"MyXQueryLib\" at \"" + resourceUrl +
                            "\"; " + "\n" + "declare variable $cdocs external; " + "\n " +
                            "let $a := $cdocs//*[lower-case(name())='a'] " + "\n" +
                            "let $targe_attr := $a[validator:contains-word(attribute::*/name(),'target')] " + "\n " +
                            "for $i in $targe_attr " + "\n" +
                            "return if($i/attribute::*[name() = 'target'] = 'blank')then($i)else()");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_11", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    /**
     * Iterates td elements by position. The test is a general comparison, so it is true when any
     * attribute is named height or width. A cell with both yields one entry. Attribute names are
     * compared case-sensitively, although the td name is lower-cased.
     */
    public void checkSizedCells(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n " +
                            "let $td := $cdocs//*[lower-case(name())='td'] " + "\n" +
                            "for $i in 1 to count($td) " + "\n" +
                            " let $temp := if($td[$i]/attribute::*/name()='height' or $td[$i]/attribute::*/name()='width') " +
                            "\n" + "then $td[$i] else()  return $temp ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_13", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Reports each strong that is a direct child of a span, located at the strong rather than the
     * span. <span><b><strong/></b></span> is not matched because the step is child, not
     * descendant, and both names are case-sensitive.
     */
    public void checkStrongInSpans(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n " +
                            "let $span := $cdocs//*[name()='span'] " + "\n" +
                            "let $error_ele := $span/child::*[name()='strong'] " + "\n" + " return $error_ele ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_14", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Every colgroup element, in any letter case, is reported as xhtml_19.
     */
    public void checkColgroups(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {

            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n" +
                            " let $temp := $cdocs//*[lower-case(name()) = 'colgroup'] " + "\n" +
                            "return $temp ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_19", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Every blockquote element, in any letter case, is reported as xhtml_20.
     */
    public void checkBlockquotes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {

            XQResultSequence rs = expression.executeQuery("declare variable $cdocs external; " + "\n" +
                    " let $temp := $cdocs//*[lower-case(name()) = 'blockquote'] " + "\n" + "return $temp ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_20", map, doc.getDisplayName() + "!!" + doc.getLineNumber());

            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Reports ol elements with any attribute under xhtml_25, the same code
     * checkUnorderedListAttributes uses for ul, so the code alone does not tell the two apart.
     */
    public void checkOrderedListAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n" +
                            " let $temp := $cdocs//*[lower-case(name()) = 'ol'] " + "\n" +
                            "let $attr := $temp[count(attribute::*)!= 0] " + "\n" + "return $attr ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_25", map, doc.getDisplayName() + "!!" + doc.getLineNumber());

            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Same test as checkOrderedListAttributes but for ul, in any letter case, also under xhtml_25.
     */
    public void checkUnorderedListAttributes(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n" +
                            " let $temp := $cdocs//*[lower-case(name()) = 'ul'] " + "\n" +
                            "let $attr := $temp[count(attribute::*)!= 0] " + "\n" + "return $attr ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_25", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }


    public void checkHorizontalRules(TreeMap map) {
        ClassLoader classLoader = XQueries.class.getClassLoader();

        try {
            XQResultSequence rs =
                    expression.executeQuery("declare variable $cdocs external; " + "\n " +
                            "let $div := $cdocs//*[name()='div'][2] " + "\n" +
                            "let $hr := $div//*[name()='hr'] " + "\n" +
                            "return $hr[parent::*[not(name()='div')]] ");

            while (rs.next()) {
                final XQItem item2 = rs.getItem();
                NodeInfo doc = (NodeInfo) ((SaxonXQItem) item2).getSaxonItem();
                ErrorModel.addErrorCode("xhtml_9", map, doc.getDisplayName() + "!!" + doc.getLineNumber());
            }

            rs.close();
        } catch (XQException xqe) {
            xqe.printStackTrace();
        }
    }

    /**
     * Performs basic checks on the content of the document.
     * @param map TreeMap
     * @param string String
     * @throws IOException
     */
    public void checkFile(TreeMap map, String string) throws IOException {

        // readLine drops line terminators, so lines are appended with no separator: a line "a"
        // followed by " b" becomes "a b".
        BufferedReader br = new BufferedReader(new FileReader(string));
        StringBuffer sb = new StringBuffer();
        String line = null;

        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        int j = 0;
        int beginPos = 0;
        int endPos = 0;
        String s1 = null;
        int z = 0;
        int k = 0;
        int flag = 0;
        String content1 = null;

        // Three searches for "<div>"; flag keeps the result of the last pass (i == 2). If the text
        // holds no "<div>", flag is -1, and indexOf below treats a negative start as 0.
        for (int i = 0; i <= 2; i++) {
            //Locate the <div> element to start scanning from
            j = sb.indexOf("<div>", j);
            if (i == 2) {
                flag = j;
            }
        }

        // Scans table rows from the same start position before the text scan; the call changes
        // neither map nor flag.
        this.scanTableRows(map, flag, sb);

        // Walks each text run between a '>' and the next '<', starting at flag. flag moves to each
        // '<' found, so every pass moves forward, and the loop ends when either delimiter is
        // missing.
        while (flag < sb.length()) {
            beginPos = sb.indexOf(">", flag);
            if (beginPos < 0) {
                break;
            }
            endPos = sb.indexOf("<", beginPos);
            if (endPos < 0) {
                break;
            }
            flag = endPos;
            // Only runs of two or more characters are tested. For ">  <", beginPos=0 and endPos=3,
            // so 3-1=2 > 1 and the run "  " is checked; "> <" has length 1 and is skipped.
            if ((endPos - (beginPos + 1)) > 1) // there is a string in between '<' & '>'
            {
                content1 = sb.substring(beginPos + 1, endPos);
                // A run that has an ASCII space and no word character, such as "  " or " - ", adds
                // xhtml_7 with a null message and ends the scan, so at most one such entry is
                // added per document.
                if (content1.contains(" ") && !hasWordCharacter(content1)) {
                    ErrorModel.addErrorCode("xhtml_7", map, null);
                    break;
                }
            }

        }
    }

    /**
     * Looks up the table row and its cell from the given position.
     * @param map TreeMap
     * @param pos int
     * @param sb StringBuffer
     */
    private void scanTableRows(TreeMap map, int pos, StringBuffer sb) {
        int k = 0;
        int j = 0;
        // From pos, finds each "<tr>" and the first "<td>" after it, then resumes one past that
        // "<td>"; it stops as soon as either tag is absent. Only positions are computed, and
        // neither map nor sb is changed.
        while (pos < sb.length()) {
            j = sb.indexOf("<tr>", pos);
            if (j < 0) {
                break;
            }
            k = sb.indexOf("<td>", j);
            if (k < 0) {
                break;
            }
            // Resuming past k keeps the loop moving forward, since k is never before j, and j is
            // never before pos.
            pos = k + 1;
        }
    }

    /**
     * Uses a regular expression to determine whether the specified string contains a word character.
     * @param content String
     * @return boolean
     */
    public boolean hasWordCharacter(String content) {
        // By default \w matches only ASCII letters, digits and underscore, so text made only of
        // accented letters or non-breaking spaces counts as having no word character.
        Matcher matcher = Pattern.compile("(\\w)").matcher(content);
        boolean found = matcher.find();
        return found;
    }

    private List toList(String[] names) {
        return null;
    }

    /**
     * Opens the document through XmlLoader and has the XQJ connection build a document item from
     * the reader. Any exception is printed and null is returned.
     */
    private static XQItem createItem(String pathToDoc) {
        XQItem item = null;
        SaxonXQConnection c = null;
        InputStreamReader reader = null;
        try {
            if (reader == null) {
                reader = XmlLoader.openInputStreamReader(pathToDoc);
                // Takes its own connection from XQueryConnection instead of using the one
                // runChecks stores in the field.
                c = (SaxonXQConnection) XQueryConnection.getConnection();
            }
            item = c.createItemFromDocument(reader, null, null);
            reader.close();
        } catch (XQException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Used memory is total minus free, and both figures are converted with integer division by
     * 1024*1024. For example, 314572800 bytes used with a 1 GiB max prints "300 of 1024 MB used",
     * and fractions are truncated.
     */
    private static void logMemoryUsage() {
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        System.out.println(((totalMemory - freeMemory) / (1024L * 1024L)) + " of " + (maxMemory / (1024L * 1024L)) +
                " MB used");
    }

    /**
     * Builds a query that returns the whole document bound to $cdocs.
     */
    private static String rootQuery() {
        String query = null;
        try {
            query = "declare variable $cdocs external; " + "\n" + "let $temp := $cdocs " + "\n" + "return $temp";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query;

    }
}
