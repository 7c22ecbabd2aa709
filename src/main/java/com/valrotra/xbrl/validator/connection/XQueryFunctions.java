/*
 * Static helpers that load XBRL instance documents through the shared XQJ connection from
 * XQueryConnection and run XQuery over them. XmlLoader opens a document, the connection parses it
 * into an XQItem, and getSaxonXQExpression also binds that item as the context item of an
 * expression. setSEqualContext runs its query through such an expression and stores the matching
 * context pairs as aliases on a ValidationContext. The namespace helpers change the static context
 * of whatever connection they are given, so prefixes and the default element namespace set on the
 * shared connection stay in effect for every later query on it. Errors are printed rather than
 * thrown, and the value-returning methods give null if a failure occurs before their result is
 * built.
 */
package com.valrotra.xbrl.validator.connection;

import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.xmlreader.XmlLoader;
import com.valrotra.xbrl.validator.dao.ValidationContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.stream.XMLStreamReader;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

/**
 * Declared abstract and holding only static methods, it is used without instances.
 */
public abstract class XQueryFunctions {

	/**
	 *  Method to find the namespace and declare it.
	 * 
	 * @param conn connection object
	 * @param map hash map
	 */
	public static void declareNamespace(SaxonXQConnection conn, Hashtable map) {
		SaxonXQConnection connection = conn;
		Hashtable hashtable = map;
		

		// Keys must be String prefixes and values their String URIs. The catch sits outside the
		// loop, so the first XQException stops the remaining declarations. Keys come in the
		// Hashtable's unspecified order, so which prefixes were already declared at that point is
		// not predictable.
		try {
			Set set = hashtable.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				String prefix = ((String) iterator.next()).toString();
				XQueryConnection.declareNamespace(connection, prefix,
						((String) hashtable.get(prefix)).toString());
			}
		} catch (XQException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to declare the passed name space in the connection.
	 * 
	 * @param connection connection object		
	 * @param ns namespace
	 * @param nsvalue value
	 */
	public static void declareNamespace(SaxonXQConnection connection, String ns, String nsvalue) {

		try {
			// Wraps XQueryConnection.declareNamespace so that its checked XQException becomes a
			// printed stack trace and callers need no try block.
			XQueryConnection.declareNamespace(connection, ns, nsvalue);
		} catch (XQException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * function to declare the namespace automatically
	 * </p>
	 * @param connection  connection object
	 * @param reader stream reader
	 */
	public static void autoDeclareNamespace(SaxonXQConnection connection, XMLStreamReader reader) {
		SaxonXQConnection con = connection;
		XMLStreamReader myReader = reader;
		// For each distinct in-scope prefix of the xbrli:xbrl element, the query builds one name
		// element holding the prefix and the URI it maps to. It relies on the xbrli prefix already
		// being declared on the given connection, as getConnection does for the shared one.
		String query = "let  $ele:= //xbrli:xbrl " + "for $d in distinct-values"
				+ "( for $i in ($ele) return in-scope-prefixes($i))" + " return <name> <ns>{ $d }</ns> "
				+ "<uri>{ namespace-uri-for-prefix($d,$ele) }</uri> </name> ";
		XQItem doc;
		try {
			// The reader is consumed here to build the document item that the query's leading //
			// starts from.
			doc = con.createItemFromDocument(myReader, null);
			SaxonXQExpression expression = (SaxonXQExpression) con.createExpression();
			// Binding the document as the context item is what lets the path in the query resolve
			// against it.
			expression.bindItem(XQConstants.CONTEXT_ITEM, doc);
			XQResultSequence result = expression.executeQuery(query);
			while (result.next()) {
				SaxonXQItem item = (SaxonXQItem) result.getItem();

				if (item.getSaxonItem() instanceof NodeInfo) {
					NodeInfo node = (NodeInfo) item.getSaxonItem();

					// The string value of each name element is its prefix text followed by its URI
					// text. The results are only printed; nothing is declared on the connection
					// here.
					System.out.println(node.getStringValue());

				}

			}

			result.close();
			expression.close();

		} catch (XQException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to initialize the saxonXQ expression for the instance document
	 * 
	 * @param currentURIinString
	 *            string
	 * @return the initialized object
	 */
	public static SaxonXQExpression getSaxonXQExpression(String currentURIinString) {
		SaxonXQExpression objSaxonXQExpression = null;
		SaxonXQConnection connection;
		XQItem objBook;
		InputStreamReader inputStream = null;
		try {
			// Backslashes become forward slashes first, so a path such as C:\data\a.xml is opened
			// as C:/data/a.xml.
			inputStream = XmlLoader.openInputStreamReader(currentURIinString.replace('\\', '/'));
			// This is the shared connection, so the declarations below, including the default
			// element namespace, remain on it for every later query.
			connection = (SaxonXQConnection) XQueryConnection.getConnection();

			XQueryConnection.declareNamespace(connection, "xlink", "http://www.w3.org/1999/xlink");
			XQueryConnection.declareNamespace(connection, "link", "http://www.xbrl.org/2003/linkbase");
			XQueryConnection.declareNamespace(connection, "xbrli", "http://www.xbrl.org/2003/instance");
			XQueryConnection.declareNamespace(connection, "xsd", "http://www.w3.org/2001/XMLSchema");
			// From here on, unprefixed element names in queries on this connection resolve to the
			// XBRL instance namespace instead of no namespace.
			XQueryConnection.setDefaultElementTypeNamespace(connection, "http://www.xbrl.org/2003/instance");
			// The stream is read into the document item here, so the reader can be closed once the
			// item exists.
			objBook = connection.createItemFromDocument(inputStream, null, null);
			objSaxonXQExpression = (SaxonXQExpression) connection.createExpression();
			// Queries later run through the returned expression, such as the one in
			// setSEqualContext, use this document as their context. That is why paths like
			// /xbrli:xbrl start at its root.
			objSaxonXQExpression.bindItem(XQConstants.CONTEXT_ITEM, objBook);
			inputStream.close();
		} catch (XQException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null if opening, parsing or binding failed before the expression was created.
		return objSaxonXQExpression;
	}

	/**
	 * Method to find the root element.
	 * 
	 * @param objBook
	 *            xqitem
	 * @return string
	 */
	public static String getRoot(XQItem objBook) {
		String path = null;
		XQItem item = null;
		try {
			// A new expression on the shared connection binds the given item, so root() returns
			// the document node that contains it.
			SaxonXQExpression saxonXQExpression = (SaxonXQExpression) XQueryConnection.getConnection()
					.createExpression();
			saxonXQExpression.bindItem(XQConstants.CONTEXT_ITEM, objBook);
			XQResultSequence rs = saxonXQExpression.executeQuery("let $x := root() return $x");
			if (rs.next()) {
				SaxonXQItem saxon = (SaxonXQItem) rs.getItem();
				if (saxon.getSaxonItem() instanceof NodeInfo) {
					NodeInfo nodeinfo = (NodeInfo) saxon.getSaxonItem();
					// Each node the iterator yields overwrites path. The result is therefore the
					// display name, prefix included, of the last node visited, or null if there
					// was none or the query failed.
					AxisIterator axisIterator = nodeinfo.iterateAxis((byte) 3);
					while (axisIterator.moveNext()) {
						NodeInfo node = (NodeInfo) axisIterator.current();
						path = node.getDisplayName();
					}
				}
			}
			rs.close();
			saxonXQExpression.close();
		} catch (XQException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Method to get the item object.
	 * 
	 * @param currentURIString string
	 * @param errorTable TreeMap
	 * @return the XQItem object
	 */
	public static XQItem getXQItem(String currentURIString, TreeMap errorTable) {
		XQItem item = null;
		SaxonXQConnection connection;
		XQItem objBook = null;
		InputStreamReader inputStream = null;
		try {
			// Unlike getSaxonXQExpression, the URI is used as given, with no backslash conversion
			// and no namespace declarations added.
			inputStream = XmlLoader.openInputStreamReader(currentURIString);
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			objBook = connection.createItemFromDocument(inputStream, null, null);
			inputStream.close();
		} catch (XQException e) {
			// A parse failure is recorded under the invalid_file code with the parser's message,
			// unless the URI is the literal string NULL. IOExceptions are only printed and never
			// recorded.
			if (!currentURIString.equals("NULL"))
				ErrorModel.addErrorCode("invalid_file", errorTable, e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return objBook;
	}

	/**
	 * Loads a document exactly as the overload above does, but with no error table. Every failure
	 * is only printed, and null comes back if parsing did not finish.
	 */
	public static XQItem getXQItem(String currentURIString) {
		XQItem item = null;
		SaxonXQConnection connection;
		XQItem objBook = null;
		InputStreamReader inputStream = null;
		try {
			inputStream = XmlLoader.openInputStreamReader(currentURIString);
			connection = (SaxonXQConnection) XQueryConnection.getConnection();
			objBook = connection.createItemFromDocument(inputStream, null, null);
			inputStream.close();
		} catch (XQException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return objBook;
	}

	/**
	 * Finds pairs of s-equal contexts in the instance and stores them
	 * ("id1$id2" entries) in the validation context.
	 */
	public static void setSEqualContext(ValidationContext objValidationContext, SaxonXQExpression objSaxonXQExpression) {

		XQResultSequence result;
		String query;
		String s;
		String s2;
		StringTokenizer st;
		ArrayList<String> alSEqualCon = new ArrayList<String>();
		String functionfileName = null, functionfileURI = null;
		// The query imports a helper module that supplies validator:chkdate, validator:chkcast and
		// validator:value-except. The module is found on the classpath, and its URL is placed in
		// the import statement so the engine can load it by location.
		functionfileName = "com/valrotra/xbrl/validator/connection/XQuery18.xquery";

		ClassLoader loader = XQueries.class.getClassLoader();
		java.net.URL urlFunction = loader.getResource(functionfileName);

		functionfileURI = urlFunction.toString();
		try {

			// Compares each pair of xbrli:context elements once. With n contexts, x runs 1..n and
			// j runs x..n with j > x, so 3 contexts give the pairs (1,2), (1,3) and (2,3). A pair
			// passes only if child counts and names, segments, period dates, attribute and text
			// values, scenarioVal attributes and values, and explicitMember and typedMember
			// content all agree. It then yields id1, '$', id2, '~'. name() is compared as text, so
			// both the xbrli:-prefixed and the unprefixed period names are tested. Fewer than two
			// contexts give an empty result.
			query = "import module namespace validator = \"MyXQueryLib\" at \"" + functionfileURI + "\"; \n"
					+ "let $context := /xbrli:xbrl/xbrli:context \n"
					+ "let $temp1 := if(count($context)>1) \n" + "then( \n"
					+ "for $x in (1 to count($context)),$j in ($x to count($context)) \n"
					+ "let $node := $context[$x] \n"
					+ "let $restofthenodes := $context[$j] \n"
					+ "where $j > $x \n" + "return \n"
					+ "let $temp := if(count($context)>1) \n" + "then( \n"
					+ "if(count($node/child::*) = count(($restofthenodes)/child::*)) \n"

					//CHECK IF THE CHILDS ARE SAME
					+ "then(if($restofthenodes/child::*[name()=($node/child::*)/name()] and count($restofthenodes/child::*/child::*/name())=count(($node/child::*/child::*)/name())) \n"

					//CHECK IF THE NAMES OF THE CHILDS ARE SAME
					+ "then(if($restofthenodes/child::*/child::*[name()=($node/child::*/child::*)/name()]  ) \n"
											
					+ "then(if(deep-equal($restofthenodes/*/*[contains(name(),':segment')],$node/*/*[contains(name(),':segment')])) \n"
					//CHECK IF THE DATE VALUES(instant,startdate) IN THE CHILDS ARE SAME OR NOT
					+ "then(  if((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:instant'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:instant']))))=0)  or ((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:startDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:startDate']))))=0  and abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:endDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:endDate']))))=0)) or  "
					
					+ " (abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='instant'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='instant']))))=0)  or ((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='startDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='startDate']))))=0  and abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='endDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='endDate']))))=0))) \n"
					+ "then(   (:if(deep-equal($restofthenodes/child::*[contains(name(),'period')],$node/child::*[contains(name(),'period')]) ) then(  :)\n"
					//CHECK IF THE CHILDS(forever null attributes) ATTRIBUTES VALUES ARE SAME
					+ "if($restofthenodes/child::*/child::*[attribute::*=($node/child::*/child::*)/attribute::* and text()=($node/child::*/child::*)/text()]) \n"
					

					+ "then (if($restofthenodes//child::*[contains(name(),'scenarioVal')]) \n"
					//CHECK IF THE CHILDS(forever null attributes) ATTRIBUTE NAMES ARE SAME
					+ "then(if($restofthenodes//child::*[contains(name(),'scenarioVal')]//attribute::*[name() = $node//child::*[contains(name(),'scenarioVal')]//attribute::*/name()  and not(name()='id') and(count($restofthenodes//child::*[contains(name(),'scenarioVal')]//attribute::* )=count($node//child::*[contains(name(),'scenarioVal')]//attribute::*/name()))]) \n"
					+ "then( \n"
					//CHECK IF THE ATTCHILDREN NAME ARE SAME IF IT IS PRESENT
					+ "let $attr1 := $node//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::* except $node//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::*[name()= 'id'] \n"
					+ "let $attrr2 := $restofthenodes//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::* except $restofthenodes//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::*[name()= 'id'] \n"

					+ "return \n"
					
					+ "if(validator:value-except($attr1/name(),$attrr2/name())) \n"
					+ "then() \n"
					+ "else( \n"
					
					+ "if($restofthenodes//child::*[contains(name(),'scenarioVal')]//*[data(attribute::*) = data($node//child::*[contains(name(),'scenarioVal')]//attribute::*) and not(data(attribute::* = 'NaN'))]) \n"
					
					
					+ "then (if($restofthenodes//*[contains(name(),'scenarioVal')]//*[name()=($node//child::*[contains(name(),'scenarioVal')]/*/*/*)/name() ]) \n"
					+ "then(if($restofthenodes//*[contains(name(),'scenarioVal')]//*[position()=1][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=1]/name()] and $restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[position()=2][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=2]/name()] and $restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[position()=3][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=3]/name()]) \n"
					+ "then( \n"
					+ "if($restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[(normalize-space(xs:string(validator:chkcast(text())))=$node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text()))) )and count($restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[normalize-space(xs:string(validator:chkcast(text())))=$node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text())))])=count($node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text()))))]) \n"

					+ "then(if($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')]) \n"
					+ "then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')],$node/xbrli:scenario/*[contains(name(),'explicitMember')])) \n"
					+ "then(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n"
					+ "then(if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n"
					+ "then(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ " else() \n"
					+ ") \n"
					+ "else(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+ "else(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n"
					+ "then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n"
					+ "then(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ "else() \n"
					+ ") \n"
					+ "else(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ ")) \n"
					+ "else() \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+"else() \n"
					+ ") \n"
					+ ")else() \n"
					+ ") \n"
					+ "else(if($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')]) \n"
					+ "then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')],$node/xbrli:scenario/*[contains(name(),'explicitMember')])) \n"
					+ "then(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n"
					+ "then(if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n"
					+ "then(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ "else() \n"
					+ ") \n"
					+ "else(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+ "else(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n"
					+ "then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n"
					+ "then(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ "else() \n"
					+ ") \n"
					+ "else(data($node/@id),'$',data($restofthenodes/@id),'~') \n"
					+ ")) \n"
					+ ") \n"
					+ "else() \n"
					+ "  ) \n"
					+ "else() \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+ "else() "
					+ ")"
					+ "else() \n"
					+ ") \n"
					+ "else() \n"
					+ ") \n"
					+ "else() \n"
					+ "return $temp \n"
					+ ") \n" + "else() \n" + "return $temp1";

			// The expression must already have the instance bound as its context item, as
			// getSaxonXQExpression does. The whole result is serialised into one string, so pair
			// boundaries survive only as the '~' items the query emits.
			result = objSaxonXQExpression.executeQuery(query);
			s = result.getSequenceAsString(null);
			// Splitting on '~' gives one token per matching pair; an empty result gives no tokens
			// and an empty alias list.
			st = new StringTokenizer(s, "~");
			while (st.hasMoreTokens()) {
				// Trimming removes any whitespace the serialisation left around a token. For
				// contexts with ids c1 and c2, the token is made of c1, '$' and c2.
				s2 = st.nextToken().trim();
				alSEqualCon.add(s2.trim());
			}
			// The list is handed to the validation context as its aliases, and the loop below
			// reads them back through getAliases for printing.
			objValidationContext.setAliases(alSEqualCon);
			for (int i = 0; i < objValidationContext.getAliases().size(); i++) {
				System.out.println("sequal entry in instance : " + (String) objValidationContext.getAliases().get(i));
			}
			result.close();
		} catch (XQException e) {
            e.printStackTrace();
		}

	}
}
