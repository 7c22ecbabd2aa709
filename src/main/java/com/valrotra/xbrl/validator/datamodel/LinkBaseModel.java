/*
 * Builds an in-memory model of an XBRL linkbase. A Saxon XQJ expression is bound to the parsed
 * document, and a series of queries and node walks fill a LinkbaseDocument with root namespaces,
 * role and arcrole references, extended links, locators, arcs, label and reference resources, and
 * formula variables, filters and assertions. Documents named by hrefs and by xsi:schemaLocation
 * are loaded through DiscoverFiles into the LocalDAO's schema and linkbase lists, which later
 * lookups search. The expression and documentName fields carry the current document between
 * helpers, so a load method must set them before any reader runs. Finally, arcs are tied to
 * locators and resources, and standard links are merged into the DAO's per-kind lists.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueryFunctions;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.model.arc.FormulaBinding;
import com.valrotra.xbrl.validator.dao.model.arc.FormulaResource;
import com.valrotra.xbrl.validator.dao.model.arc.GenericArc;
import com.valrotra.xbrl.validator.dao.formula.arc.VariableSetFilterArc;
import com.valrotra.xbrl.validator.dao.model.rule.AspectRuleElement;
import com.valrotra.xbrl.validator.dao.model.rule.ConceptAspect;
import com.valrotra.xbrl.validator.dao.model.rule.EntityIdentifier;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.rule.FormulaRule;
import com.valrotra.xbrl.validator.dao.model.rule.MeasureAspect;
import com.valrotra.xbrl.validator.dao.model.rule.OccAspect;
import com.valrotra.xbrl.validator.dao.model.rule.PeriodAspect;
import com.valrotra.xbrl.validator.dao.model.rule.UnitAspect;
import com.valrotra.xbrl.validator.dao.formula.assertion.AcceptanceAttribute;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.formula.assertion.AssertionType;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ExistenceAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ValueAssertion;
import com.valrotra.xbrl.validator.dao.formula.base.ArcAttribute;
import com.valrotra.xbrl.validator.dao.model.arc.ArcBase;
import com.valrotra.xbrl.validator.dao.formula.base.ArcType;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;
import com.valrotra.xbrl.validator.dao.formula.base.FilterBase;
import com.valrotra.xbrl.validator.dao.formula.base.FilterFlag;
import com.valrotra.xbrl.validator.dao.formula.base.ResourceAttribute;
import com.valrotra.xbrl.validator.dao.declaration.AttributeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.AttributeGroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ElementName;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ReportItem;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.formula.variable.CustomFunction;
import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;
import com.valrotra.xbrl.validator.dao.formula.variable.EqualityDefinition;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.dao.formula.variable.FunctionInput;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.ConceptSource;
import com.valrotra.xbrl.validator.dao.model.variable.FactValue;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.dom.ElementOverNodeInfo;
import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;

/**
 * Keeps the document being read in instance fields, so one instance serves one load at a time.
 * Each public load method creates and binds a new expression before it calls the private readers.
 */
public class LinkBaseModel {

    private static Logger log = Logger.getLogger(LinkBaseModel.class);

    private static final long limitValue = 99999999999998L;

    private boolean checked = false;

    /**
     * XQuery expression whose context item is the linkbase being read. Every query helper below
     * runs on it, so a load method must create and bind it first. It is closed at the end of any
     * load that completes without an exception.
     */
    private SaxonXQExpression expression = null;

    /**
     * Error-type map that ErrorModel.addErrorType returns for the Schema category.
     * loadDocumentFromDao passes it to ErrorModel.addFile to get the tree map that is handed to
     * the parser.
     */
    private HashMap schemaParams;

    private HashMap linkbaseParams;

    /**
     * Normalized path of the linkbase built by buildLinkbase; readValueFormula, readAssertion and
     * readParameter copy it as the link role. loadDocumentFromItem does not assign it, so in that
     * path those readers keep whatever value an earlier build left here.
     */
    private String documentName;

    /**
     * Registers the document with the error details of the given DAO and
     * loads the linkbase with all its contents.
     * 
     * @param path
     * @param dao
     * @param namespace
     * @return LinkbaseDocument
     */
    public LinkbaseDocument loadDocumentFromDao(String path, LocalDAO dao,
	    String namespace) {
	log.log(Level.INFO, "Entering loadDocument method of LinkBaseModel");
	// Registers the Schema error category with the DAO's error details and keeps the result,
	// because addFile below needs it to file errors under this document.
	schemaParams = ErrorModel.addErrorType("Schema", dao.getErrorDetail());
	// The path is HTML-escaped before it becomes the file key, so a path such as a&b.xml is
	// registered as a&amp;b.xml.
	TreeMap treeMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(path),
		schemaParams);
	// Registers the USGAAP category with the same error details; its return value is not kept.
	ErrorModel.addErrorType("USGAAP", dao.getErrorDetail());
	// Records the raw, unescaped path in the DAO's instance list before parsing starts.
	dao.getInstances().add(path);
	// Parses the document into an XQItem and passes along the tree map obtained for this file.
	XQItem node = XQueryFunctions.getXQItem(path, treeMap);
	log.log(Level.INFO, "Exiting loadDocument method of LinkBaseModel");
	// Hands over to the full read, which also fills the root context, the references, the flags
	// and the dependency lists.
	return buildLinkbase(node, path, dao, namespace);
    }

    /**
     * Loads only the id and the extended links of the linkbase at the given
     * path.
     * 
     * @param path
     * @return LinkbaseDocument
     */
    public LinkbaseDocument loadDocumentFromFile(String path) {
	log.log(Level.INFO, "Entering loadDocument method of LinkBaseModel");
	// Parses without an error tree map, so this path registers nothing with ErrorModel.
	XQItem node = XQueryFunctions.getXQItem(path);
	log.log(Level.INFO, "Exiting loadDocument method of LinkBaseModel");
	return loadDocumentFromItem(node, path);
    }

    /**
     * Loads only the id and the extended links of an already parsed linkbase.
     * 
     * @param node
     * @param path
     * @return LinkbaseDocument
     */
    public LinkbaseDocument loadDocumentFromItem(XQItem node, String path) {
	log
		.log(Level.INFO,
			"Entering loadDocument method,which takes String as parameter, of LinkBaseModel");
	LinkbaseDocument linkbaseDocument = null;
	try {
	    // Sets the connection's default element type namespace before the expression is created.
	    // In XQJ this governs unprefixed element names in expressions created afterwards, such as
	    // /linkbase in the later queries, which then resolve in the XBRL linkbase namespace.
	    XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "http://www.xbrl.org/2003/linkbase");
	    // Normalizes Windows separators before PathUtils.toPath derives the stored path; for
	    // example, C:\tax\a-lab.xml becomes C:/tax/a-lab.xml.
	    path = path.replace('\\', '/');
	    expression = (SaxonXQExpression) XQueryConnection.getConnection()
		    .createExpression();
	    // Binding the parsed document as the context item makes every absolute path in the later
	    // queries, such as /link:linkbase/@id, start at this document.
	    expression.bindItem(XQConstants.CONTEXT_ITEM, node);
	    linkbaseDocument = new LinkbaseDocument();
	    // A private DAO collects the documents that the extended-link reader loads for locators,
	    // and clearDocs below empties it. This lighter load therefore leaves no loaded documents
	    // in a DAO shared with other callers.
	    LocalDAO dao = new LocalDAO();
	    linkbaseDocument.setPath(PathUtils.toPath(path));
	    // Unlike buildLinkbase, this path skips the root context, the xml:base flags and the role
	    // references. readExtendedLinks therefore sees the document's modified flag and target
	    // namespace as LinkbaseDocument initializes them.
	    linkbaseDocument.setName(readLinkbaseId());
	    linkbaseDocument.setArcs(readExtendedLinks(dao, linkbaseDocument));
	    // The expression and the item are closed only when nothing above threw.
	    expression.close();
	    node.close();
	    dao.clearDocs();
	} catch (Exception e) {
	    log.log(Level.ERROR, "Error in loadDocument method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO,
		"Exiting from loadDocument method of LinkBaseModel ");
	return linkbaseDocument;
    }

    /**
     * Reads the full linkbase in a fixed order. Later steps depend on values set by earlier ones:
     * documentName for the formula readers, and the modified flag and target namespace that the
     * reference and locator readers use to build the location prefix of the documents they load.
     */
    private LinkbaseDocument buildLinkbase(XQItem node, String path,
	    LocalDAO dao, String namespace) {
	log
		.log(Level.INFO,
			"Entering loadDocument method,which takes String as parameter, of LinkBaseModel");
	LinkbaseDocument linkbaseDocument = null;
	try {
	    XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "http://www.xbrl.org/2003/linkbase");
	    path = path.replace('\\', '/');
	    expression = (SaxonXQExpression) XQueryConnection.getConnection()
		    .createExpression();
	    expression.bindItem(XQConstants.CONTEXT_ITEM, node);
	    linkbaseDocument = new LinkbaseDocument();
	    linkbaseDocument.setPath(PathUtils.toPath(path));
	    // Stores the normalized path so the formula readers can stamp it as link role on the
	    // objects they create.
	    documentName = linkbaseDocument.getPath();
	    // The namespace given by the caller becomes the leading part of every location string that
	    // this document passes to DiscoverFiles.
	    linkbaseDocument.setNamespace(namespace);
	    // readRoot fills the root context and returns false. The registered flag is therefore
	    // reset here, and only setFlag below can turn it on.
	    linkbaseDocument.setRegistered(readRoot(path, dao, linkbaseDocument));
	    setFlag(linkbaseDocument);
	    // Must run before the readers below. When any element carries xml:base, they append the
	    // target namespace read on the next line to the namespace when they load referenced
	    // documents.
	    linkbaseDocument.setModified(hasXmlBase());
	    // Stores the directory part of the root's xml:base, for example sub/ for sub/x.xml, or an
	    // empty string.
	    linkbaseDocument.setTargetNamespace(readRootBase());
	    linkbaseDocument.setName(readLinkbaseId());
	    // Role references get their own catch. A failure there, such as an href without '#', still
	    // lets the extended links, arcrole references and schema locations be read.
	    try {
		linkbaseDocument.setLinks(readRoleRefs(dao, linkbaseDocument));
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }
	    // Extended links are read before the arcrole references and schema locations. The
	    // documents their locators load are therefore already in the DAO lists when those later
	    // readers test whether a document is listed.
	    linkbaseDocument.setArcs(readExtendedLinks(dao, linkbaseDocument));
	    linkbaseDocument
		    .setResources(readArcRoleRefs(dao, linkbaseDocument));
	    linkbaseDocument.setDescription(readSchemaLocation(dao,
		    linkbaseDocument));
	    // The enabled flag records whether a calculation, presentation, definition or label link
	    // exists; a linkbase with only reference links leaves it false.
	    linkbaseDocument.setEnabled(isRequired());
	    // The loaded flag records whether any xs:, xsd: or unprefixed element declaration appears
	    // anywhere in the linkbase.
	    linkbaseDocument.setLoaded(isInvalidElement());
	    // The valid flag is true only when the root's display name is exactly link:linkbase or
	    // linkbase.
	    linkbaseDocument.setValid(isRoot());
	    // Dependencies first gather descriptions of elements whose names do not fit their xlink
	    // type. The next line adds those whose type value is not one of the five XLink types.
	    linkbaseDocument.setDependencies(collectInvalidItemNames());
	    linkbaseDocument.getDependencies().addAll(collectInvalidTypes());
	    // Reads the file again as plain text to find the line of a generator comment. An
	    // IOException here skips the two closes below and is handled by the outer catch.
	    linkbaseDocument.setDepth(findGeneratedCommentLine(path));
	    expression.close();
	    node.close();
	} catch (Exception e) {
	    log.log(Level.ERROR, "Error in loadDocument method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO,
		"Exiting from loadDocument method of LinkBaseModel ");
	return linkbaseDocument;
    }

    /**
     * Marks the document registered when some entry of the shared href list ends with its stored
     * path. The test is a suffix match: for the path x-lab.xml, an entry tax/x-lab.xml matches.
     */
    private void setFlag(LinkbaseDocument linkbaseDocument) {
	log.log(Level.INFO, "Entering setFlag method of LinkBaseModel");
	for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
	    if (((String) SharedDAO.getHrefList().get(i)).endsWith(
		    linkbaseDocument.getPath())) {
		linkbaseDocument.setRegistered(true);
		log.log(Level.INFO, "Exiting setFlag method of LinkBaseModel");
		break;
	    }
	}
	// The shared taxonomy details are consulted only when no href matched. Their values are tested
	// with the same suffix rule.
	if (!linkbaseDocument.isRegistered()) {
	    for (int i = 0; i < SharedDAO.getTaxonomiesDetail().size(); i++) {
		if (SharedDAO.getTaxonomiesDetail().get(i).getValue().endsWith(
			linkbaseDocument.getPath())) {
		    linkbaseDocument.setRegistered(true);
		    log.log(Level.INFO,
			    "Exiting setFlag method of LinkBaseModel");
		    break;
		}
	    }
	}
	log.log(Level.INFO, "Exiting setFlag method of LinkBaseModel");
    }

    /**
     * Returns the line of the generator comment, or 0 if the root element
     * comes first or no such comment exists.
     * 
     * @param path
     * @return line number
     * @throws IOException
     */
    private int findGeneratedCommentLine(String path) throws IOException {
	log.log(Level.INFO, "Entering chkCommnetPresense method of LinkBaseModel");
	BufferedReader reader;
	String line;
	int lineCounter = 0;
	reader = new BufferedReader(new FileReader(path));
	while ((line = reader.readLine()) != null) {
	    lineCounter++;
	    // Once the root start tag is seen, later comments no longer count, so 0 means the root
	    // came first. A line with leading whitespace before <link:linkbase fails startsWith, and
	    // scanning goes on.
	    if (line.startsWith("<link:linkbase")) {
		log.log(Level.INFO, "Exiting chkCommnetPresense method of LinkBaseModel");
		return 0;
	    }
	    // Returns the 1-based line of the first line that starts with <! and holds the generator
	    // marker text. For example, a file whose second line is such a comment yields 2.
	    if (line.startsWith("<!") && line.contains("Generated by Fujitsu XWand")) {
		log.log(Level.INFO, "Exiting chkCommnetPresense method of LinkBaseModel");
		return lineCounter;
	    }
	}
	log.log(Level.INFO, "Exiting chkCommnetPresense method of LinkBaseModel");
	// Reaching the end of the file without either match also yields 0.
	return 0;
    }

    /**
     * Collects the elements whose name does not fit their xlink type.
     * 
     * @return names and types of the elements found
     */
    private HashSet collectInvalidItemNames() {
	log.log(Level.INFO, "Entering chkItemName method of LinkBaseModel");
	XQResultSequence result = null;
	HashSet errorItemName = new HashSet();
	XQItem item = null;
	try {
	    // Visits every descendant of the root that has xlink:type or type, and returns it unless
	    // its name is one allowed for that type value. Allowed are simple for schemaRef and the
	    // linkbase, role and arcrole refs; resource for label and reference; extended for the five
	    // standard links; locator for loc; arc for the five standard arcs. Names are compared as
	    // written, so gen:link with type extended is returned. Elements with any other type value
	    // yield nothing here.
	    result = expression
		    .executeQuery("let $x := /link:linkbase | /linkbase \n"
			    + "let $linkbase_doc := $x//* \n"
			    + "for $i in $linkbase_doc \n"
			    + "return if(not(empty($i/(@xlink:type | @type)))) \n"
			    + "then( \n"
			    + "if($i/(@xlink:type | @type) = 'simple')"
			    + "then(if($i/name() = 'schemaRef' or $i/name()='link:linkbaseRef' or $i/name()='linkbaseRef' or $i/name()='link:roleRef' or $i/name()='roleRef' or $i/name()='link:arcroleRef' or $i/name()='arcroleRef')"
			    + "then()else($i)) \n"
			    + "else if ($i/(@xlink:type | @type) = 'resource')"
			    + "then(if($i/name() = 'link:label' or $i/name() = 'label' or $i/name()='reference' or $i/name()='link:reference')"
			    + "then()else($i)) \n"
			    + "else if ($i/(@xlink:type | @type) = 'extended')"
			    + "then(if($i/name()='presentationLink' or $i/name()='calculationLink' or $i/name()='definitionLink' or $i/name()='labelLink' or $i/name()='referenceLink' or $i/name()='link:presentationLink' or $i/name()='link:calculationLink' or $i/name()='link:definitionLink' or $i/name()='link:labelLink' or $i/name()='link:referenceLink')"
			    + "then()else($i)) \n"
			    + "else if ($i/(@xlink:type | @type) = 'locator')"
			    + "then(if($i/name()='link:loc' or $i/name()='loc')"
			    + "then()else($i)) \n"
			    + "else if ($i/(@xlink:type | @type)='arc')"
			    + "then(if($i/name()='presentationArc' or $i/name()='calculationArc' or $i/name()='definitionArc' or $i/name()='referenceArc' or $i/name()='labelArc' or $i/name()='link:presentationArc' or $i/name()='link:calculationArc' or $i/name()='link:definitionArc' or $i/name()='link:referenceArc' or $i/name()='link:labelArc')"
			    + "then()else($i)) \n"
			    + "else() \n"
			    + ") \n"
			    + "else() "
	    );
	    while (result.next()) {
		item = result.getItem();
		ElementOverNodeInfo eo = (ElementOverNodeInfo) ((SaxonXQItem) item)
			.getNode();
		// The HashSet folds identical descriptions, so two gen:link elements with type extended
		// produce one entry.
		errorItemName.add("name : " + eo.getNodeName() + " type : "
			+ eo.getAttribute("xlink:type"));
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in chkItemName method of LinkBaseModel:",
		    e);
	}
	log.log(Level.INFO, "Exiting chkItemName method of LinkBaseModel");
	return errorItemName;
    }

    /**
     * Collects the elements that carry an unknown xlink type.
     * 
     * @return names and types of the elements found
     */
    private List collectInvalidTypes() {
	log.log(Level.INFO, "Entering chkType method of LinkBaseModel");
	List temp = new ArrayList();
	XQResultSequence result = null;
	XQItem item = null;
	try {
	    // In XQuery the union binds tighter than =, so each test reads (@xlink:type | @type) =
	    // value. An element with type title is returned; one with type arc is not.
	    String invalidTypeQuery = "let $x := /link:linkbase | /linkbase \n"
		    + "let $linkbase_doc := $x//* \n"
		    + "let $linkbase_with_type_attr := $linkbase_doc[not(empty(@xlink:type | @type))] \n"
		    + "return $linkbase_with_type_attr[not(@xlink:type | @type = 'simple' or @xlink:type | @type = 'extended' or @xlink:type | @type = 'arc' or @xlink:type | @type = 'resource' or @xlink:type | @type = 'locator')]";
	    result = expression.executeQuery(invalidTypeQuery);
	    while (result.next()) {
		item = result.getItem();
		ElementOverNodeInfo eo = (ElementOverNodeInfo) ((SaxonXQItem) item).getNode();
		// Unlike the item-name check, results go into a list, so each repeated offender adds its
		// own entry.
		temp.add("name : " + eo.getNodeName() + " type : "	+ eo.getAttribute("xlink:type"));
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in chkType method of LinkBaseModel:",
		    e);
	}
	log.log(Level.INFO, "Exiting chkType method of LinkBaseModel");
	return temp;
    }

    /**
     * Reads the attributes and the line of the linkbase root element into the
     * context of the given document.
     * 
     * @return always false
     */
    private boolean readRoot(String documentPath, LocalDAO dao,
	    LinkbaseDocument linkbaseDocument) {

	log.log(Level.INFO, "Entering readRoot method of LinkBaseModel");
	XQResultSequence result = null;
	XQItem item = null;
	boolean flag = false;
	try {
	    // Returns the root element whether or not it is written with the link prefix.
	    result = expression
		    .executeQuery("let $x := /link:linkbase | /linkbase return $x");
	    if (result.next()) {
		Elements elements = new Elements();
		item = result.getItem();
		SaxonXQItem items = (SaxonXQItem) item;
		NodeInfo info = (NodeInfo) items.getSaxonItem();
		// The DOM view lists namespace declarations as attributes. The prefixes list therefore
		// receives names such as xmlns:link, and the namespaces list the matching URIs.
		NamedNodeMap nodeMap = items.getNode().getAttributes();
		for (int i = 0; i < nodeMap.getLength(); i++) {
		    // Saxon 9.4 lists the implicit xml namespace too, which cannot be declared again
		    if (nodeMap.item(i).getNodeName().equals("xmlns:xml")) {
			continue;
		    }
		    // Both lists are appended together, so index i of one pairs with index i of the other;
		    // a skipped attribute is skipped in both.
		    elements.getPrefixes().add(nodeMap.item(i).getNodeName());
		    elements.getNamespaces().add(nodeMap.item(i).getNodeValue());
		}
		// The context depth is the root element's line number in the source file.
		elements.setDepth(info.getLineNumber());
		linkbaseDocument.setContext(elements);
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readRoot method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting readRoot method of LinkBaseModel");
	return flag;
    }

    /**
     * Reads the id attribute of the link:linkbase element.
     * 
     * @return the id, or an empty string
     */
    private String readLinkbaseId() {

	try {
	    log.log(Level.INFO, "Entering readLinkbase method of LinkBaseModel");
	    // Returns the string value of the root's id attribute. A root without an id, or a failed
	    // query, yields the empty string.
	    XQResultSequence result = expression
		    .executeQuery("let $x := /link:linkbase/@id return $x");
	    XQItem item = null;
	    SaxonXQItem content = null;
	    while (result.next()) {
		item = result.getItem();
		content = (SaxonXQItem) item;
		if (content.getSaxonItem() instanceof NodeInfo) {
		    NodeInfo idValue = (NodeInfo) content.getSaxonItem();
		    log.log(Level.INFO, "Exiting readLinkbase method of LinkBaseModel");
		    return idValue.getStringValue();
		}
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readLinkbase method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting readLinkbase method of LinkBaseModel");
	return "";
    }

    /**
     * Reads xsi:schemaLocation of the link:linkbase element and loads the
     * schemas and linkbases named there that are not loaded yet.
     * 
     * @return the attribute value, or an empty string
     */
    private String readSchemaLocation(LocalDAO dao,
	    LinkbaseDocument linkbaseDocument) {

	try {
	    log.log(Level.INFO, "Entering readSchemaLocation method of LinkBaseModel");
	    // Returns the attribute value unchanged after trying to load each document it names.
	    XQResultSequence result = expression
		    .executeQuery("let $x := /link:linkbase/@xsi:schemaLocation return $x");
	    XQItem item = null;
	    SaxonXQItem content = null;
	    Report schemaDocument = new Report();
	    LinkbaseDocument linkbaseDoc = new LinkbaseDocument();
	    String[] valueArray = null;
	    while (result.next()) {
		item = result.getItem();
		content = (SaxonXQItem) item;
		if (content.getSaxonItem() instanceof NodeInfo) {
		    NodeInfo info = (NodeInfo) content.getSaxonItem();
		    // Splits on single spaces into namespace/location pairs, so the odd indexes hold the
		    // locations. For "ns1 a/b.xsd ns2 c-lab.xml", index 1 is a/b.xsd and index 3 is
		    // c-lab.xml.
		    valueArray = info.getStringValue().split(" ");
		    // One try wraps the whole loop, so the first loading failure stops the remaining
		    // locations of the attribute; the error is logged and the value is still returned.
		    try {
			for (int i = 1; i < valueArray.length; i = i + 2) {
			    String value = valueArray[i].trim();
			    try {
				// The key is the part after the last slash. With no slash, lastIndexOf gives -1,
				// the substring starts at 0, and the whole value is kept.
				schemaDocument.setName(value.substring(value.lastIndexOf("/") + 1));
				linkbaseDoc.setPath(value.substring(value.lastIndexOf("/") + 1));
			    } catch (Exception e) {
				schemaDocument.setName(value);
				linkbaseDoc.setPath(value);
			    }
			    // A schema is loaded only when the DAO lists no equal Report. Equality is decided
			    // by Report and tested with the file name set above.
			    if (value.endsWith(".xsd")) {
				if (!dao.getArrSchemaDocument().contains(
					schemaDocument)) {
				    // When the document has xml:base anywhere, the location prefix is the caller's
				    // namespace followed by the root base directory; for example, tax/ plus sub/
				    // gives tax/sub/. Otherwise the namespace alone is used.
				    if (linkbaseDocument.isModified()) {
					dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(
						value, linkbaseDocument.getNamespace() + linkbaseDocument.getTargetNamespace(), dao));
				    } else {
					dao.getArrSchemaDocument()
						.add(DiscoverFiles
							.readSchemaFile(
								value,
								linkbaseDocument
									.getNamespace(),dao));
				    }
				}
			    } else if (value.endsWith(".xml")) {
				// While the DAO holds no linkbases, the file is loaded without a membership test.
				// Otherwise it is loaded only when no equal LinkbaseDocument with this file name
				// is listed.
				if (dao.getArrLinkbaseDocument().isEmpty()) {
				    if (linkbaseDocument.isModified()) {
					dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(value,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
				    } else {
					dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(value,linkbaseDocument.getNamespace(),dao));
				    }
				} else if (!dao.getArrLinkbaseDocument().contains(linkbaseDoc)) {
				    if (linkbaseDocument.isModified()) {
					dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(value,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
				    } else {
					dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(value,linkbaseDocument.getNamespace(),dao));
				    }
				}
			    }
			}
		    } catch (Exception e) {
			log.log(Level.ERROR, "Error in readSchemaLocation method of LinkBaseModel:",
				e);
		    }
		    log.log(Level.INFO, "Exiting readSchemaLocation method of LinkBaseModel");
		    return info.getStringValue();
		}
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readSchemaLocation method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting readSchemaLocation method of LinkBaseModel");
	return "";
    }

    /**
     * <p>
     * Check whether the file contains linkbase document or not
     * </p>
     * 
     * @return boolean
     */
    private boolean isRoot() {
	try {
	    log.log(Level.INFO, "Entering isRoot method of LinkBaseModel");
	    XQResultSequence result = expression
		    .executeQuery("let $x := /* return $x");
	    if (result.next()) {
		SaxonXQItem content = (SaxonXQItem) result.getItem();
		if (content.getSaxonItem() instanceof NodeInfo) {
		    NodeInfo info = (NodeInfo) content.getSaxonItem();
		    // Compares the display name, so the prefix matters: a root named lb:linkbase yields
		    // false even when it is in the linkbase namespace.
		    if (info.getDisplayName().equals("link:linkbase")
			    || info.getDisplayName().equals("linkbase")) {
			log.log(Level.INFO, "Exiting isRoot method of LinkBaseModel");
			return true;
		    }
		}
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in isRoot method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting isRoot method of LinkBaseModel");
	return false;
    }

    /**
     * <p>
     * Check if an element declaration is present in the linkbase
     * </p>
     * 
     * @return boolean
     */
    private boolean isInvalidElement() {
	try {
	    log.log(Level.INFO, "Entering isInvalidElement method of LinkBaseModel");
	    XQResultSequence result = expression
		    .executeQuery("let $x := //xs:element | //xsd:element | //element return $x");
	    if (result.next()) {
		return true;
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in isInvalidElement method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting isInvalidElement method of LinkBaseModel");
	return false;
    }

    /**
     * <p>
     * Check if a calculation, presentation, definition or label link is
     * present in the linkbase
     * </p>
     * 
     * @return boolean
     */
    private boolean isRequired() {
	try {
	    log.log(Level.INFO, "Entering isRequired method of LinkBaseModel");
	    XQResultSequence result = expression
		    .executeQuery("let $x := //link:calculationLink | //link:presentationLink | //link:definitionLink | //link:labelLink | //calculationLink | //presentationLink | //definitionLink| //labelLink  return $x");
	    if (result.next()) {
		return true;
	    }
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in isRequired method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting isRequired method of LinkBaseModel");
	return false;
    }

    /**
     * Reads the arcroleRef elements and loads the documents they refer to.
     * 
     * @return list of arcrole references
     */
    private ArrayList readArcRoleRefs(LocalDAO dao,
	    LinkbaseDocument linkbaseDocument) {
	log.log(Level.INFO,
		"Entering readArcRoleRef method of LinkBaseModel");
	XQResultSequence result = null;
	XQItem item = null;
	ArcroleRef arcroleRef = null;
	ArrayList arcRoleRefList = null;
	Report schemaDocument = new Report();
	LinkbaseDocument linkbaseDoc = new LinkbaseDocument();
	String arcRoleHrefURI = "";
	arcRoleRefList = new ArrayList();

	try {
	    // Reads every arcroleRef child of the root. Each gets its own ArcroleRef, which is added
	    // to the list even when it has no attributes.
	    result = expression
		    .executeQuery("let $x := /link:linkbase/link:arcroleRef | /linkbase/link:arcroleRef | /link:linkbase/arcroleRef | /linkbase/arcroleRef  "
			    + " return $x");
	    NodeInfo info = null;
	    while (result.next()) {
		arcroleRef = new ArcroleRef();
		item = result.getItem();
		SaxonXQItem content = (SaxonXQItem) item;
		if (content.getSaxonItem() instanceof NodeInfo) {
		    NodeInfo info2 = (NodeInfo) content.getSaxonItem();
		    AxisIterator iterator = info2.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator.moveNext()) {
			info = (NodeInfo) iterator.current();
			// The tests run in this order and the first match wins. Any attribute whose name
			// contains type is stored as the type before the href, role and arcroleURI tests are
			// tried.
			if (info.getDisplayName().contains("type")) {
			    arcroleRef.setType(info.getStringValue());
			}
			else if (info.getDisplayName().contains("href")) {
			    // The href is kept both as id and as href; only its document part is used for
			    // loading.
			    arcroleRef.setId(info.getStringValue());
			    arcroleRef.setHref(info.getStringValue());
			    // Drops the fragment: defs.xsd#arc1 becomes defs.xsd, and an href without '#' is
			    // used whole.
			    arcRoleHrefURI = arcroleRef.getId().indexOf("#") < 0 ? arcroleRef.getId() : arcroleRef.getId()
				    .substring(
					    0,
					    arcroleRef.getId().indexOf(
						    "#"));
			    String fileName;
			    // The part after the last slash becomes the file name; dir/defs.xsd gives
			    // defs.xsd.
			    if (arcRoleHrefURI.contains("/")) {
				fileName = arcRoleHrefURI
					.substring(arcRoleHrefURI
						.lastIndexOf("/") + 1);
			    } else {
				fileName = arcRoleHrefURI;
			    }
			    schemaDocument.setName(fileName);
			    // Loads only when the DAO lists do not already hold the document. An .xsd name
			    // goes to the schema list, an .xml name to the linkbase list, and any other ending
			    // loads nothing.
			    if (!dao.getArrSchemaDocument().contains(
				    schemaDocument)
				    && !dao.getArrLinkbaseDocument().contains(
					    linkbaseDoc)) {
				try {
				    if (fileName.endsWith(".xsd")) {
					// Same prefix rule as readSchemaLocation: namespace plus root base directory
					// when xml:base occurs, namespace alone otherwise. The location passed is the
					// href without its fragment.
					if (linkbaseDocument.isModified()) {
					    dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(
						    arcRoleHrefURI,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
					} else {
					    dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(arcRoleHrefURI,linkbaseDocument.getNamespace(),dao));
					}
				    } else if (fileName.endsWith(".xml")) {
					if (linkbaseDocument.isModified()) {
					    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(arcRoleHrefURI,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
					} else {
					    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(arcRoleHrefURI,linkbaseDocument.getNamespace(),dao));
					}
				    }
				} catch (XQException e) {
				    // A loading error is printed, and the remaining attributes and references are
				    // still read.
				    e.printStackTrace();
				}
			    }
			}
			else if (info.getDisplayName().equals("role")
				|| info.getDisplayName().equals("xlink:role")) {
			    // The role attribute is stored as the reference's schema location.
			    arcroleRef.setSchemaLocation(info.getStringValue());
			}
			else if (info.getDisplayName().contains("arcroleURI")) {
			    arcroleRef.setArcroleURI(info.getStringValue());
			}
			// Runs once per attribute with the same value, the owning element's line, so a
			// reference with no attributes keeps no line.
			arcroleRef.setLine(info2.getLineNumber());
		    }
		    iterator.close();

		}
		arcRoleRefList.add(arcroleRef);
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readArcRoleRef method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting readArcRoleRef method of LinkBaseModel");
	return arcRoleRefList;
    }

    /**
     * Reads the roleRef elements and loads the documents they refer to.
     * 
     * @return list of role references
     */
    private ArrayList readRoleRefs(LocalDAO dao,
	    LinkbaseDocument linkbaseDocument) {
	log
		.log(
			Level.INFO,
			"Entering readRoleRefData method,which takes NodeList as parameter, of LinkBaseModel");
	XQResultSequence result = null;
	XQItem item = null;
	LinkbaseDocument linkbaseDoc =null;
	Report schemaDocument =null;
	linkbaseDoc = new LinkbaseDocument();
	schemaDocument = new Report();
	ArcroleRef roleRef = null;
	ArrayList roleRefList = null;
	roleRefList = new ArrayList();
	String cargoHrefURI = "";
	try {
	    // Same walk as readArcRoleRefs, for roleRef children of the root.
	    result = expression
		    .executeQuery("let $x := /link:linkbase/link:roleRef | /linkbase/link:roleRef | /link:linkbase/roleRef | /linkbase/roleRef  "
			    + " return $x");
	    NodeInfo info = null;
	    while (result.next()) {
		roleRef = new ArcroleRef();
		item = result.getItem();
		SaxonXQItem content = (SaxonXQItem) item;
		if (content.getSaxonItem() instanceof NodeInfo) {
		    NodeInfo info2 = (NodeInfo) content.getSaxonItem();
		    AxisIterator iterator = info2.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator.moveNext()) {
			info = (NodeInfo) iterator.current();
			if (info.getDisplayName().contains("type")) {
			    roleRef.setType(info.getStringValue());
			}
			else if (info.getDisplayName().contains("href")) {
			    // Empty values are stored as the text NULL, here and for role and roleURI below.
			    if (info.getStringValue().equals("")) {
				roleRef.setHref("NULL");
			    } else {
				roleRef.setHref(info.getStringValue());
			    }
			    // The href must contain '#', because the document part ends at its index. With no
			    // '#', substring(0, -1) throws StringIndexOutOfBoundsException; this method does
			    // not catch it, and the catch around its call in buildLinkbase handles it.
			    cargoHrefURI = roleRef.getHref().substring(
				    0,
				    roleRef.getHref().indexOf("#"));
			    String fileName;
			    if (cargoHrefURI.contains("/")) {
				fileName = cargoHrefURI
					.substring(cargoHrefURI
						.lastIndexOf("/") + 1);
			    } else {
				fileName = cargoHrefURI;
			    }
			    schemaDocument.setName(fileName);
			    // Loading follows the same rule as in readArcRoleRefs: only documents not already
			    // listed, .xsd to schemas and .xml to linkbases.
			    if (!dao.getArrSchemaDocument().contains(
				    schemaDocument)
				    && !dao.getArrLinkbaseDocument().contains(
					    linkbaseDoc)) {
				try {
				    if (fileName.endsWith(".xsd")) {
					if (linkbaseDocument.isModified()) {
					    dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(
						    cargoHrefURI,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
					} else {
					    dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(cargoHrefURI,linkbaseDocument.getNamespace(),dao));
					}
				    } else if (fileName.endsWith(".xml")) {
					if (linkbaseDocument.isModified()) {
					    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(cargoHrefURI,linkbaseDocument.getNamespace()+linkbaseDocument.getTargetNamespace(),dao));
					} else {
					    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(cargoHrefURI,linkbaseDocument.getNamespace(),dao));
					}
				    }
				} catch (XQException e) {
				    e.printStackTrace();
				}
			    }
			}
			else if (info.getDisplayName().equals("role")
				|| info.getDisplayName().equals("xlink:role")) {
			    if (info.getStringValue().equals("")) {
				roleRef.setRole("NULL");
			    } else {
				roleRef.setRole(info.getStringValue());
			    }
			}
			else if (info.getDisplayName().contains("roleURI")) {
			    if (info.getStringValue().equals("")) {
				roleRef.setArcroleURI("NULL");
			    } else {
				roleRef.setArcroleURI(info.getStringValue());
			    }
			}

			roleRef.setLine(info2.getLineNumber());
		    }
		    iterator.close();

		}
		roleRefList.add(roleRef);
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readRoleRefData method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log.log(Level.INFO,
		"Exiting from readRoleRefData method of LinkBaseModel ");
	return roleRefList;
    }

    /**
     * Reads all extended links with their locators, arcs, resources and
     * formula elements, and merges them into the link lists of the DAO.
     * 
     * @param dao
     * @param linkbaseDocument
     * @return list of extended links
     */
    private ArrayList readExtendedLinks(LocalDAO dao,
	    LinkbaseDocument linkbaseDocument) {
	log
		.log(
			Level.INFO,
			"Entering readExtendedLinkData method,which takes NodeList as parameter, of LinkBaseModel");

	XQResultSequence result = null;
	XQItem item = null;
	ArrayList resultList = new ArrayList();
	try {
	    // Selects the root's children whose xlink:type or type is extended. Each becomes one
	    // XbrlInstance, filled from the element's attributes and children.
	    result = expression
		    .executeQuery("let $x := /link:linkbase/*[@xlink:type = 'extended' or @type = 'extended'] return $x");
	    NodeInfo info = null;
	    String id = "";
	    while (result.next()) {
		NodeInfo info2;
		XbrlInstance extendedLink = new XbrlInstance();
		item = result.getItem();
		SaxonXQItem content = (SaxonXQItem) item;
		if (content.getSaxonItem() instanceof NodeInfo) {
		    info = (NodeInfo) content
			    .getSaxonItem();
		    // Every object built for this link refers back to the document path through this
		    // schema location.
		    extendedLink.setSchemaLocation(linkbaseDocument.getPath());
		    AxisIterator iterator = info.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator.moveNext()) {
			info2 = (NodeInfo) iterator.current();
			// Attribute names are tested by substring or exact match, and the first match wins. A
			// name containing type sets the scheme, role sets the identifier, and a name
			// containing base, such as xml:base, sets the language. The language later serves as
			// the base directory for this link's locators.
			if (info2.getDisplayName().contains("type")) {
			    extendedLink.setScheme(info2.getStringValue());
			}
			else if (info2.getDisplayName().equals("role")
				|| info2.getDisplayName().equals("xlink:role")) {
			    extendedLink.setIdentifier(info2.getStringValue());
			}
			else if (info2.getDisplayName().contains("base")) {
			    extendedLink.setLanguage(info2.getStringValue());
			}
		    }
		    iterator.close();
		    // The link's line number is kept in the error count field, and merged copies below
		    // carry it too.
		    extendedLink.setErrorCount(info.getLineNumber());
		    // The element name, kept as prefix, selects which DAO list the link is merged into at
		    // the end of this loop.
		    extendedLink.setPrefix(info.getDisplayName());
		    // Any link name containing gen, such as gen:link, marks the document processed and
		    // skips the calculation test. Other links set the DAO's calculation flag when their
		    // name contains calculationLink.
		    if(info.getDisplayName().contains("generic:link")||info.getDisplayName().contains("gen:link")||info.getDisplayName().contains("gen")){
			linkbaseDocument.setProcessed(true);
		    }else{
			if (info.getDisplayName().contains("link:calculationLink")||info.getDisplayName().contains("calculationLink")) {
			        dao.setCalcPresent(true);
			    }
		    }
		    // Children are walked in document order. id holds the current child's name and drives
		    // the formula-arc test below.
		    iterator = info.iterateAxis(Axis.CHILD);
		    while (iterator.moveNext()) {
			info2 = (NodeInfo) iterator.current();
			id = info2.getDisplayName();
			// locators
			if (info2.getDisplayName().equals("loc") || info2.getDisplayName().equals("link:loc")) {
				 try {
				     extendedLink.getUnits().add(readLocator(info2, dao, linkbaseDocument,extendedLink.getLanguage()));
				 } catch (Exception e1) {
				 }
			}
			// standard arcs
			else if (info2.getDisplayName().equals("calculationArc") || info2.getDisplayName().equals("link:calculationArc") ||  info2.getDisplayName().equals("definitionArc") || info2.getDisplayName().equals("link:definitionArc") ||  info2.getDisplayName().equals("presentationArc") || info2.getDisplayName().equals("link:presentationArc") ||  info2.getDisplayName().equals("labelArc") || info2.getDisplayName().equals("link:labelArc") || info2.getDisplayName().equals("referenceArc") || info2.getDisplayName().equals("link:referenceArc") ) {
			    // Standard arcs are read into the contexts list; linkArcs later ties them to
			    // locators and resources.
			    id=info2.getDisplayName();
			    extendedLink.getContexts().add(readArcElement( info2,dao,id,extendedLink));
			}
			// Compares the local part after the first colon. Text nodes have an empty name, so
			// they enter this branch, match nothing, and add nothing because they carry no
			// attributes. Only variableArc, variableFilterArc, arc and variableSetFilterArc go to
			// readArc below.
			if (!id.substring(id.indexOf(":")+1).equals(
				"variableArc")
				&& !id.substring(id.indexOf(":")+1).equals(
					"variableFilterArc") && !id.substring(id.indexOf(":")+1)
				.equals("arc") && !id.substring(id.indexOf(":")+1).equals(
						"variableSetFilterArc")) {
				// Formula resources are dispatched by name: formulas by exact name; variables,
				// parameters, preconditions, equality definitions and functions by name suffix.
				if (info2.getDisplayName().equals("formula:formula")) {
				    id = info2.getDisplayName();
				    dao.setFormulaPresent(true);
				    extendedLink.getFormulas().add(readValueFormula(info2, dao, id));
				} else if (info2.getDisplayName().endsWith("factVariable")) {
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readFactVariable(info2,dao,id));
				} else if (info2.getDisplayName().endsWith("generalVariable")) {
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readGeneralVariable(info2,dao,id));
				} else if (info2.getDisplayName().endsWith("parameter")) {
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readParameter(info2,dao,id));
				} else if (info2.getDisplayName().endsWith("precondition")) {
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readPrecondition(info2, dao, id));
				} else if (info2.getDisplayName().endsWith("equalityDefinition")) {
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readTestAssertion(info2, dao, id));
				} else if (info2.getDisplayName().endsWith("function")){
				    id = info2.getDisplayName();
				    extendedLink.getResources().add(readFunction(info2, dao, id));
				} 
				// filters
				else if (info2.getDisplayName().equals("cf:conceptName")||info2.getDisplayName().equals("cf:conceptPeriodType") || info2.getDisplayName().equals("cf:conceptBalance") || info2.getDisplayName().equals("cf:conceptCustomAttribute") || info2.getDisplayName().equals("cf:conceptDataType") || info2.getDisplayName().equals("cf:conceptSubstitutionGroup")) {
				    // Filters are matched on exact prefixed names. A filter written with a
				    // different prefix for the same namespace falls through to the generic
				    // resource test at the end of this chain.
				    Aspect b2 = readConceptRule(info2, dao, info2.getDisplayName());
				    extendedLink.getLinkbaseRefs().add(b2);
				} else if (info2.getDisplayName().equals("bf:andFilter")||info2.getDisplayName().equals("bf:orFilter")) {
				    Aspect b2 = readFilterBase(info2, dao, info2.getDisplayName());
				    extendedLink.getLinkbaseRefs().add(b2);
				}else if (info2.getDisplayName().equals("rf:relativeFilter")) {
				    Aspect b2 = readAspectRule(info2, dao, info2.getDisplayName());
				    extendedLink.getLinkbaseRefs().add(b2);
				} else if  (info2.getDisplayName().equals("df:explicitDimension")||info2.getDisplayName().equals("df:typedDimension")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readDimensionFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("uf:singleMeasure")||info2.getDisplayName().equals("uf:generalMeasures")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readUnitFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("ssf:scenario")||info2.getDisplayName().equals("ssf:segment")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readSimpleRule(info2, dao, id));
				} else if (info2.getDisplayName().equals("tf:parentFilter")||info2.getDisplayName().equals("tf:ancestorFilter")||info2.getDisplayName().equals("tf:siblingFilter")||info2.getDisplayName().equals("tf:locationFilter")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readTupleFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("pf:periodStart")||info2.getDisplayName().equals("pf:periodEnd")||info2.getDisplayName().equals("pf:period")||info2.getDisplayName().equals("pf:periodInstant")||info2.getDisplayName().equals("pf:forever")||info2.getDisplayName().equals("pf:instantDuration")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readPeriodFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("mf:matchPeriod")||info2.getDisplayName().equals("mf:matchConcept")||info2.getDisplayName().equals("mf:matchUnit")||info2.getDisplayName().equals("mf:matchEntityIdentifier")||info2.getDisplayName().equals("mf:matchSegment")||info2.getDisplayName().equals("mf:matchScenario")||info2.getDisplayName().equals("mf:matchLocation")||info2.getDisplayName().equals("mf:matchNonXDTSegment")||info2.getDisplayName().equals("mf:matchNonXDTScenario")||info2.getDisplayName().equals("mf:matchDimension")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readMatchFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("gf:general")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readGeneralFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("ef:identifier")||info2.getDisplayName().equals("ef:specificScheme")||info2.getDisplayName().equals("ef:specificScheme")||info2.getDisplayName().equals("ef:regexpScheme")||info2.getDisplayName().equals("ef:specificIdentifier")||info2.getDisplayName().equals("ef:regexpIdentifier")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readEntityFilter(info2, dao, id));
				} else if (info2.getDisplayName().equals("vf:nil")||info2.getDisplayName().equals("vf:precision")) {
				    id = info2.getDisplayName();
				    extendedLink.getLinkbaseRefs().add(readPrecisionFilter(info2, dao, id));
				}
				// Value assertion , Existence Assertion , consistency Assertion
				else if (info2.getDisplayName().endsWith("valueAssertion")||info2.getDisplayName().endsWith("existenceAssertion")||info2.getDisplayName().endsWith("consistencyAssertion")) {
				    // Any name ending in one of the three assertion kinds becomes an Assertion and
				    // sets the DAO's formula flag.
				    dao.setFormulaPresent(true);
				    extendedLink.getAssertions().add(readAssertion(info2));
				}else if(info2.getDisplayName().equals("label") || info2.getDisplayName().equals("link:label")||info2.getDisplayName().equals("reference") || info2.getDisplayName().equals("link:reference")||info2.getDisplayName().equals("reference:reference")||info2.getDisplayName().equals("label:label")){
				    extendedLink.getFacts().add(readResource(info2, extendedLink.getSchemaLocation()));
				}else{
				    // Other children count as resources when an attribute whose name contains type
				    // has the value resource. Standard arcs and locators carry arc and locator
				    // there and add nothing.
				    AxisIterator iterator2 = info2.iterateAxis(Axis.ATTRIBUTE);
				    while(iterator2.moveNext()){
					NodeInfo temp = (NodeInfo) iterator2.current();
					if(temp.getDisplayName().contains("type") && temp.getStringValue().equals("resource")){
					    extendedLink.getFacts().add(readResource(info2, extendedLink.getSchemaLocation()));
					}
				    }
				    iterator2.close();
				}
			    } else {
				// formula arcs
				Arc2 arc2 = readArc(info2);
				// Formula and generic arcs are kept in this list for resolveArcResources, and
				// indexArc also files them by from label.
				extendedLink.getLabelMap().add(arc2);
				if (id.contains("variableArc") || id.contains("variableFilterArc") || id.substring(id.indexOf(":")+1).equals("arc") || id.contains("variableSetFilterArc")) {
				    indexArc(extendedLink, arc2);
				}
			    }
			// References are read a second time as SchemaElement into the footnote links, and the
			// raw node is kept in messages. One reference therefore appears both in facts and in
			// the footnote links.
			if(info2.getDisplayName().equals("reference") || info2.getDisplayName().equals("link:reference") || info2.getDisplayName().equals("reference:reference")){
					extendedLink.getFootNoteLinks().add(readReference(info2));
					extendedLink.getMessages().add(info2);
			    }
					
		    }
		}
		List<String> xml = new ArrayList<String>();
		xml.add("us-gaap-lab-2011-01-31.xml");
		xml.add("dei-lab-2011-01-31.xml");
		xml.add("country-lab-2011-01-31.xml");
		xml.add("currency-lab-2011-01-31.xml");
		xml.add("stpr-lab-2011-01-31.xml");
		xml.add("invest-lab-2011-01-31.xml");
		xml.add("exch-lab-2011-01-31.xml");
		xml.add("naics-lab-2011-01-31.xml");
		xml.add("sic-lab-2011-01-31.xml");
		xml.add("country-lab-2012-01-31.xml");
		xml.add("currency-lab-2012-01-31.xml");
		xml.add("dei-lab-2012-01-31.xml");
		xml.add("exch-lab-2012-01-31.xml");
		xml.add("rr-lab-2012-01-31.xml");
		xml.add("us-gaap-lab-2012-01-31.xml");
		
		// Runs only after all children are read, because locators and arcs can be paired only once
		// both lists are complete.
		linkArcs(extendedLink, dao);
		// The result list keeps this document's own link, while the DAO receives a merged copy
		// below.
		resultList.add(extendedLink);
		
		// Links merge by kind into the DAO lists. When an equal link, as XbrlInstance defines
		// equality, is already listed, this link's arcs, locators, footnote links and facts are
		// appended to it. Otherwise a new instance copies the line, scheme, role, name and those
		// four lists. Formulas, resources, filters and assertions are not merged, and links whose
		// names match none of the five kinds are not stored in the DAO.
		if(extendedLink.getPrefix().contains("presentationLink")){
		    if(dao.getPreExtendedLinks().contains(extendedLink)){
			XbrlInstance tempLink = (XbrlInstance) dao.getPreExtendedLinks().get(dao.getPreExtendedLinks().indexOf(extendedLink));
			tempLink.getContexts().addAll(extendedLink.getContexts());
			tempLink.getUnits().addAll(extendedLink.getUnits());
			tempLink.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			tempLink.getFacts().addAll(extendedLink.getFacts());
		    }else{
			// A fresh instance is stored rather than this one, so appending from later documents
			// does not alter the object held in this document's result list.
			XbrlInstance linkBean1 = new XbrlInstance();
			linkBean1.setErrorCount(extendedLink.getErrorCount());
			linkBean1.setScheme(extendedLink.getScheme());
			linkBean1.setIdentifier(extendedLink.getIdentifier());
			linkBean1.setPrefix(extendedLink.getPrefix());
			linkBean1.getContexts().addAll(extendedLink.getContexts());
			linkBean1.getUnits().addAll(extendedLink.getUnits());
			linkBean1.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			linkBean1.getFacts().addAll(extendedLink.getFacts());
			dao.getPreExtendedLinks().add(linkBean1);
		    }
		}else if(extendedLink.getPrefix().contains("calculationLink")){
		    if(dao.getCalExtendedLinks().contains(extendedLink)){
			XbrlInstance tempLink = (XbrlInstance) dao.getCalExtendedLinks().get(dao.getCalExtendedLinks().indexOf(extendedLink));
			tempLink.getContexts().addAll(extendedLink.getContexts());
			tempLink.getUnits().addAll(extendedLink.getUnits());
			tempLink.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			tempLink.getFacts().addAll(extendedLink.getFacts());
		    }else{
			XbrlInstance linkBean1 = new XbrlInstance();
			linkBean1.setErrorCount(extendedLink.getErrorCount());
			linkBean1.setScheme(extendedLink.getScheme());
			linkBean1.setIdentifier(extendedLink.getIdentifier());
			linkBean1.setPrefix(extendedLink.getPrefix());
			linkBean1.getContexts().addAll(extendedLink.getContexts());
			linkBean1.getUnits().addAll(extendedLink.getUnits());
			linkBean1.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			linkBean1.getFacts().addAll(extendedLink.getFacts());
			dao.getCalExtendedLinks().add(linkBean1);
		    }
		}else if(extendedLink.getPrefix().contains("definitionLink")){
		    if(dao.getDefExtendedLinks().contains(extendedLink)){
			XbrlInstance tempLink = (XbrlInstance) dao.getDefExtendedLinks().get(dao.getDefExtendedLinks().indexOf(extendedLink));
			tempLink.getContexts().addAll(extendedLink.getContexts());
			tempLink.getUnits().addAll(extendedLink.getUnits());
			tempLink.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			tempLink.getFacts().addAll(extendedLink.getFacts());
		    }else{
			XbrlInstance linkBean1 = new XbrlInstance();
			linkBean1.setErrorCount(extendedLink.getErrorCount());
			linkBean1.setScheme(extendedLink.getScheme());
			linkBean1.setIdentifier(extendedLink.getIdentifier());
			linkBean1.setPrefix(extendedLink.getPrefix());
			linkBean1.getContexts().addAll(extendedLink.getContexts());
			linkBean1.getUnits().addAll(extendedLink.getUnits());
			linkBean1.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			linkBean1.getFacts().addAll(extendedLink.getFacts());
			dao.getDefExtendedLinks().add(linkBean1);
		    }
		}else if(extendedLink.getPrefix().contains("labelLink")){
		    if(dao.getLabExtendedLinks().contains(extendedLink)){
			XbrlInstance tempLink = (XbrlInstance) dao.getLabExtendedLinks().get(dao.getLabExtendedLinks().indexOf(extendedLink));
			tempLink.getContexts().addAll(extendedLink.getContexts());
			tempLink.getUnits().addAll(extendedLink.getUnits());
			tempLink.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			tempLink.getFacts().addAll(extendedLink.getFacts());
		    }else{
			XbrlInstance linkBean1 = new XbrlInstance();
			linkBean1.setErrorCount(extendedLink.getErrorCount());
			linkBean1.setScheme(extendedLink.getScheme());
			linkBean1.setIdentifier(extendedLink.getIdentifier());
			linkBean1.setPrefix(extendedLink.getPrefix());
			linkBean1.getContexts().addAll(extendedLink.getContexts());
			linkBean1.getUnits().addAll(extendedLink.getUnits());
			linkBean1.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			linkBean1.getFacts().addAll(extendedLink.getFacts());
			dao.getLabExtendedLinks().add(linkBean1);
		    }
		}else if(extendedLink.getPrefix().contains("referenceLink")){
		    if(dao.getRefExtendedLinks().contains(extendedLink)){
			XbrlInstance tempLink = (XbrlInstance) dao.getRefExtendedLinks().get(dao.getRefExtendedLinks().indexOf(extendedLink));
			tempLink.getContexts().addAll(extendedLink.getContexts());
			tempLink.getUnits().addAll(extendedLink.getUnits());
			tempLink.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			tempLink.getFacts().addAll(extendedLink.getFacts());
		    }else{
			XbrlInstance linkBean1 = new XbrlInstance();
			linkBean1.setErrorCount(extendedLink.getErrorCount());
			linkBean1.setScheme(extendedLink.getScheme());
			linkBean1.setIdentifier(extendedLink.getIdentifier());
			linkBean1.setPrefix(extendedLink.getPrefix());
			linkBean1.getContexts().addAll(extendedLink.getContexts());
			linkBean1.getUnits().addAll(extendedLink.getUnits());
			linkBean1.getFootNoteLinks().addAll(extendedLink.getFootNoteLinks());
			linkBean1.getFacts().addAll(extendedLink.getFacts());
			dao.getRefExtendedLinks().add(linkBean1);
		    }
		}
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in readExtendedLinkData method of LinkBaseModel:",
		    e);
	    e.printStackTrace();
	}
	log
		.log(Level.INFO,
			"Exiting from readExtendedLinkData method of LinkBaseModel ");
	return resultList;
    }

    /**
     * Reads an rf: relative filter. The local name, lowercased, becomes the filter type
     * (rf:relativeFilter gives relativefilter), and the attributes go through
     * readElementAttributes, which stores variable as a QName on this AttributeDeclaration.
     */
    private Aspect readAspectRule(NodeInfo i, LocalDAO dao, String tag) {
	Aspect root = new AttributeDeclaration();
	root.setFrom(i.getDisplayName());
        String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
        readElementAttributes(iterator, root);
        iterator.close();
	return root;
    }

    /**
     * Builds the rule of one formula:aspects element: first its source attribute, then one rule
     * part per recognized child. The entity identifier, period, unit, concept and occ parts are
     * single objects, so a repeated child of one kind updates the same object. Each dimension
     * child gets fresh objects that are added to the dimension list.
     */
    private FormulaRule readFormulaAspects(NodeInfo i2) {
	    FormulaRule rule = new FormulaRule();
	    EntityIdentifier entity = new EntityIdentifier();
	    PeriodAspect period = new PeriodAspect();
	    UnitAspect unit = new UnitAspect();
	    MeasureAspect measure = new MeasureAspect();
	    AspectRuleElement dimension = new AspectRuleElement();
	    ConceptAspect concept = new ConceptAspect();
	    OccAspect occAspect = new OccAspect();
	    NodeInfo k = null;
	    AxisIterator iterator = i2.iterateAxis(Axis.ATTRIBUTE);
	    while (iterator.moveNext()) {
		k = (NodeInfo) iterator.current();
		 if(k.getDisplayName().equals("source")){
		     // new QName(String) takes the whole text as the local part with no namespace;
		     // source="ex:f1" gives the local part ex:f1.
		     rule.setSource(new QName(k.getStringValue()));
		 }
	    }
	    iterator.close();
	    iterator = i2.iterateAxis(Axis.CHILD);
	    while (iterator.moveNext()) {
		k = (NodeInfo) iterator.current();
		if (k.getDisplayName().equals("formula:entityIdentifier")) {
		    entity.setLine(k.getLineNumber());
		    AxisIterator iterator1 = k.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator1.moveNext()) {
			NodeInfo k1 = (NodeInfo) iterator1.current();
			if (k1.getDisplayName().equals("scheme")) {
			    String value = k1.getStringValue();
			    // Single quotes are removed from scheme and value, so value="'1234'" is stored as
			    // 1234.
			    if(value.contains("'")){
				value = value.replace("'", "");
			    }
			    entity.setScheme(value);
			}
			else if(k1.getDisplayName().equals("value")) {
			    String value = k1.getStringValue();
			    if(value.contains("'")){
				value = value.replace("'", "");
			    }
			    entity.setValue(value);
			}
			else if (k1.getDisplayName().equals("source")) {
			    entity.setSource(new QName(k1.getStringValue()));
			}
		    }
		    rule.setEntityIdentifierRule(entity);
		    iterator1.close();
		}
		else if (k.getDisplayName().equals("formula:period")) {
		    AxisIterator iterator1 = k.iterateAxis(Axis.CHILD);
		    period.setLine(k.getLineNumber());
		    while (iterator1.moveNext()) {
			NodeInfo k1 = (NodeInfo) iterator1.current();
			AxisIterator iterator2 = k1.iterateAxis(Axis.ATTRIBUTE);
			// Text children have empty names and are passed over. The last named child, such as
			// formula:instant, gives the element name, while value, start and end attributes from
			// all children land in the same period.
			if(!k1.getDisplayName().isEmpty()){
			    period.setElementName(k1.getDisplayName());
			}
			while(iterator2.moveNext()){
			    NodeInfo k2 = (NodeInfo) iterator2.current();
			    if(k2.getDisplayName().equals("value")){
				period.setExpression(k2.getStringValue());
			    }else if(k2.getDisplayName().equals("start")){
				period.setStart(k2.getStringValue());
			    }else if(k2.getDisplayName().equals("end")){
				period.setEnd(k2.getStringValue());
			    }
			}
			iterator2.close();
		    }
		    AxisIterator iterator1a = k.iterateAxis(Axis.ATTRIBUTE);
		    while(iterator1a.moveNext()){
			NodeInfo k3 = (NodeInfo) iterator1a.current();
			if(k3.getDisplayName().equals("source")){
			    period.setSource(new QName(k3.getStringValue()));
			}
		    }
		    iterator1a.close();
		    rule.setPeriodRule(period);
		}
		else if (k.getDisplayName().equals("formula:unit")) {
		    AxisIterator iterator1 = k.iterateAxis(Axis.ATTRIBUTE);
		    AxisIterator iterator11 = k.iterateAxis(Axis.CHILD);
		    unit.setLine(k.getLineNumber());
		    // Each multiplyBy or divideBy child becomes its own MeasureAspect with its measure and
		    // source, added in document order.
		    while(iterator11.moveNext()){
			measure = new MeasureAspect();
			NodeInfo k4 = (NodeInfo) iterator11.current();
			if(k4.getDisplayName().equals("formula:multiplyBy") || k4.getDisplayName().equals("formula:divideBy")){
			    measure.setElementName(k4.getDisplayName());
			    AxisIterator iterator13 = k4.iterateAxis(Axis.ATTRIBUTE);
			    while (iterator13.moveNext()) {
				NodeInfo k5 = (NodeInfo) iterator13.current();
				if (k5.getDisplayName().equals("measure")) {
				    measure.setMeasure(k5.getStringValue());
				}
				else if (k5.getDisplayName().equals("source")) {
				    measure.setSource(new QName(k5.getStringValue()));
				}
			    }
			    iterator13.close();
			    unit.getMeasures().add(measure);
			}
		    }
		    //To handle augment ,source attributes
		    while (iterator1.moveNext()) {
			NodeInfo k2 = (NodeInfo) iterator1.current();
			if (k2.getDisplayName().equals("augment")) {
			    // Augment changes only for the exact value false; any other value leaves the
			    // UnitAspect's own setting.
			    if(k2.getStringValue().equals("false")){
				unit.setAugment(false);
			    }
			}
			else if (k2.getDisplayName().equals("source")) {
			    unit.setSource(new QName(k2.getStringValue()));
			}
		    }
		    iterator1.close();
		    rule.setUnitRule(unit);
		}
		else if (k.getDisplayName().equals("formula:concept")) {
		    concept.setLine(k.getLineNumber());
		    concept.setElementName(k.getDisplayName());
		    AxisIterator iterator1 = k.iterateAxis(Axis.CHILD);
		    while (iterator1.moveNext()) {
			NodeInfo k1 = (NodeInfo) iterator1.current();
			// The concept takes the text of formula:qname or formula:qnameExpression; when both
			// appear, both are set.
			if(k1.getDisplayName().equals("formula:qname")){
			    concept.setQName(new QName(k1.getStringValue()));
			}
			else if(k1.getDisplayName().equals("formula:qnameExpression")){
			    concept.setExpression(k1.getStringValue());
			}
		    }
		    iterator1.close();
		    AxisIterator iterator2 = k.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator2.moveNext()) {
			NodeInfo k2 = (NodeInfo) iterator2.current();
			 if(k2.getDisplayName().equals("source")){
			     concept.setSource(new QName(k2.getStringValue()));
			 }
		    }
		    iterator2.close();
		    rule.setConceptRule(concept);
		}
		else if (k.getDisplayName().equals("formula:explicitDimension") || k.getDisplayName().equals("formula:typedDimension")) {
		    // Fresh objects for each dimension keep one dimension's member from overwriting
		    // another's.
		    dimension = new AspectRuleElement();
		    concept = new ConceptAspect();
		    dimension.setLine(k.getLineNumber());
		    dimension.setElementName(k.getDisplayName());
		    AxisIterator iterator5 = k.iterateAxis(Axis.ATTRIBUTE);
		    while (iterator5.moveNext()) {
			NodeInfo k5 = (NodeInfo) iterator5.current();
			if (k5.getDisplayName().equals("dimension")) {
			    dimension.setDimension(new QName(k5.getStringValue()));
			}
		    }
		    iterator5.close();
		    AxisIterator iterator1 = k.iterateAxis(Axis.CHILD);
		    while (iterator1.moveNext()) {
			NodeInfo k1 = (NodeInfo) iterator1.current();
			// An omit child only raises the omit flag; member, xpath and value children fill the
			// other fields.
			if(k1.getDisplayName().equals("formula:omit")){
			    dimension.setOmit(true);
			}
			if (k1.getDisplayName().equals("formula:member")) {
			    AxisIterator iterator2 = k1.iterateAxis(Axis.CHILD);
			    while (iterator2.moveNext()) {
				NodeInfo k2 = (NodeInfo) iterator2.current();
				if(k2.getDisplayName().equals("formula:qname")){
				    concept.setQName(new QName(k2.getStringValue()));
				    dimension.setMember(concept);
				}
				else if(k2.getDisplayName().equals("formula:qnameExpression")){
				    concept.setExpression(k2.getStringValue());
				    dimension.setMember(concept);
				}
			    }
			    iterator2.close();
			}
			else if (k1.getDisplayName().equals("formula:xpath")) {
			    dimension.setExpression(k1.getStringValue());
			}
			else if (k1.getDisplayName().equals("formula:value")) {
			    // The value is the element's string value, the joined text of all its descendants.
			    dimension.setValue(k1.getStringValue());
			}
		    }
		    iterator1.close();
		    rule.getDimensionRules().add(dimension);
		}
		else if (k.getDisplayName().equals("formula:occEmpty") || k.getDisplayName().equals("formula:occFragments") || k.getDisplayName().equals("formula:occXpath")) {
		    occAspect.setLine(k.getLineNumber());
		    occAspect.setElementName(k.getDisplayName());
		    AxisIterator iterator1 = k.iterateAxis(Axis.ATTRIBUTE);
		    while(iterator1.moveNext()){
			NodeInfo k3 = (NodeInfo) iterator1.current();
			if(k3.getDisplayName().equals("occ")){
			    occAspect.setOcc(k3.getStringValue());
			}else if(k3.getDisplayName().equals("select")){
			    occAspect.setSelect(k3.getStringValue());
			}else if(k3.getDisplayName().equals("source")){
			    occAspect.setSource(new QName (k3.getStringValue()));
			}
		    }
		    iterator1.close();
		    AxisIterator iterator2 = k.iterateAxis(Axis.CHILD);
		    while (iterator2.moveNext()) {
			NodeInfo k2 = (NodeInfo) iterator2.current();
			// Skips text nodes, whose names are empty, so only element children are listed.
			if(k2.getDisplayName().equals("") && k2.getDisplayName().isEmpty()){
			    continue;
			}
			occAspect.getChildNames().add(k2.getDisplayName());
		    }
		    iterator2.close();
		    rule.setOccRule(occAspect);
		}
	    }
	 return rule;
    }

    /**
     * Copies aspectModel and implicitFiltering onto a FilterBase. Attribute local names are looked
     * up in FilterFlag; a name that is not a constant makes valueOf throw
     * IllegalArgumentException, which is caught, so that attribute is ignored. t must be a
     * FilterBase when either flag is present.
     */
    private void setFilterFlags(NodeInfo i, Object t) {
	NodeInfo j = null;
	FilterFlag filterFlag = null;
	boolean implicitFiltering = false;
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    filterFlag = null;
	    try {
		filterFlag = FilterFlag.valueOf(j.getDisplayName().substring(j.getDisplayName().indexOf(":")+1));
	    } catch (IllegalArgumentException e) {
	    }
	    if(filterFlag!=null){
		switch (filterFlag) {
		case aspectModel:
		    ((FilterBase)t).setAspectModel(j.getStringValue());
		    break;
		case implicitFiltering:
		    // implicitFiltering is true only for the exact text true; TRUE or 1 give false.
		    if(j.getStringValue().equals("true")){
			implicitFiltering=true;
		    }
		    ((FilterBase)t).setImplicitFiltering(implicitFiltering);
		    break;
		default : break;
		}
	    }
	}
    }

    /**
     * Maps the standard resource attributes by local name, with or without prefix: type to to,
     * label to label, title to use, role to priority and id to arcrole. readResource uses the same
     * mapping, so lookups by label or role treat both kinds alike. Unknown names are ignored; t
     * must implement Filter.
     */
    private void setResourceAttributes(NodeInfo i, Object t) {
	NodeInfo j = null;
	ResourceAttribute ra = null;
	 AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	 while (iterator.moveNext()) {
	     j = (NodeInfo) iterator.current();
	     ra = null;
	     try {
		 ra = ResourceAttribute.valueOf(j.getDisplayName().substring(j.getDisplayName().indexOf(":")+1));
	     } catch (IllegalArgumentException e) {
		
	     }
	     if(ra!=null){
		 switch (ra) {
		     case type: ((Filter)t).setTo(j.getStringValue()); break;
		     case label:((Filter)t).setLabel(j.getStringValue()); break;
		     case title:((Filter)t).setUse(j.getStringValue()); break;
		     case role: ((Filter)t).setPriority(j.getStringValue()); break;
		     case id:   ((Filter)t).setArcrole(j.getStringValue());break;
		default:
		    break;
		 }
	     }
	 }
    }

    /**
     * Reads a formula:formula element into a Formula: resource attributes first, then the
     * formula's own attributes by exact name, then its children.
     */
    private Formula readValueFormula(NodeInfo i2, LocalDAO dao,
	    String tag) {
	Formula resource = new Formula();
	NodeInfo k, k2 = null;
	k2 = null;
	FormulaRule rule = new FormulaRule();
	k = null;
    	AxisIterator iterator = i2.iterateAxis(Axis.ATTRIBUTE);
    	AxisIterator iterator2 = i2.iterateAxis(Axis.CHILD);
    	setResourceAttributes(i2,resource);
    	resource.setLine(i2.getLineNumber());
    	resource.setLinkRole(documentName);
    	while (iterator.moveNext()) {
    	    k2 = (NodeInfo) iterator.current();
    	    // Names are compared exactly, so prefixed spellings of these attributes are not read
    	    // here.
    	    if (k2.getDisplayName().equals("aspectModel")) {
    		resource.setAspectModel(k2.getStringValue());
    	    }
    	    else if (k2.getDisplayName().equals("value")) {
    		resource.setExpression(k2.getStringValue());
    	    }
    	    else if (k2.getDisplayName().equals("implicitFiltering")) {
    		// Only the exact text true turns implicit filtering on; any other value turns it off.
    		if(k2.getStringValue().equals("true")){
    		    resource.setImplicitFiltering(true);
    		}
    		else{
    		    resource.setImplicitFiltering(false);
    		}
    	    }else if(k2.getDisplayName().equals("source")){
    		resource.setSource(new QName(k2.getStringValue()));
    	    }
    	}
    	iterator.close();
    	while (iterator2.moveNext()) {
    	    k = (NodeInfo) iterator2.current();
    	    if (k.getDisplayName().equals("formula:aspects")) {
    		// Each formula:aspects child yields its own rule, stamped with that child's line.
    		FormulaRule formulaRule = readFormulaAspects(k);
    		formulaRule.setLine(k.getLineNumber());
    		resource.getRules().add(formulaRule);
    	    }
    	    else if(k.getDisplayName().endsWith("precision")){
    		// Names ending in precision or decimals store the element's text;
    		// <formula:decimals>2</formula:decimals> gives 2.
    		resource.setPrecision(k.getStringValue());
    	    }
    	    else if(k.getDisplayName().endsWith("decimals")){
    		resource.setDecimals(k.getStringValue());
    	    }
    	}
    	iterator2.close();
	return resource;
    }

    /**
     * Creates the assertion subclass named by the local part of the element name;
     * va:valueAssertion gives ValueAssertion. readExtendedLinks calls this only for names ending
     * in one of the three kinds. A local part that is not an AssertionType constant makes valueOf
     * throw IllegalArgumentException.
     */
    private Assertion readAssertion(NodeInfo i) {
	Assertion assertion = null;	
	NodeInfo j = null;
	AssertionType assertionType = AssertionType.valueOf(i.getDisplayName().substring(i.getDisplayName().indexOf(":")+1));
	switch (assertionType) {
        case valueAssertion:
           assertion = new ValueAssertion();
           break;
        case existenceAssertion:
            assertion = new ExistenceAssertion();
            break;
        case consistencyAssertion:
            assertion = new ConsistencyAssertion();
            break;
        default: break;
        }
	assertion.setFrom(i.getDisplayName());
	assertion.setLine(i.getLineNumber());
	assertion.setLinkRole(documentName);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	boolean strict = false;
	setResourceAttributes(i,assertion);
	// Consistency assertions skip the filter flags, which setFilterFlags applies through a cast to
	// FilterBase.
	if(!(assertion instanceof ConsistencyAssertion)){
	    setFilterFlags(i, assertion);
	}
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    AcceptanceAttribute acceptanceAttribute = null;
	    try {
		// Unknown attribute names make valueOf throw IllegalArgumentException, which is caught, so
		// those attributes are ignored.
		acceptanceAttribute = AcceptanceAttribute.valueOf(j.getDisplayName().substring(j.getDisplayName().indexOf(":")+1));
	    } catch (IllegalArgumentException e) {
		
	    }
	    if(acceptanceAttribute !=null){
		switch (acceptanceAttribute) {
		
		case test:
		    // The test expression goes to the existence assertion when the object is one, and to a
		    // value assertion otherwise.
		    if(assertion instanceof ExistenceAssertion){
			((ExistenceAssertion)assertion).setExpression(j.getStringValue());
		    }else{
			((ValueAssertion)assertion).setExpression(j.getStringValue());
		    }
		 break;
		case strict:
			// strict stays false unless the text is exactly true.
			if (!j.getStringValue().isEmpty() && j.getStringValue().equals("true")) {
			    strict = true;
			}
			((ConsistencyAssertion)assertion).setStrict(strict);
		 break;
		// Both acceptance radii are kept as text.
		case absoluteAcceptanceRadius:
		    ((ConsistencyAssertion)assertion).setAbsoluteAcceptanceRadius(j.getStringValue());
		 break;
		case proportionalAcceptanceRadius:
		    ((ConsistencyAssertion)assertion).setProportionalAcceptanceRadius(j.getStringValue());
		 break;
		default: break;
		}
	    }
	}
	iterator.close();
	return assertion;
    }

    /**
     * Reads vf:nil or vf:precision. Attribute names lose their prefix and are lowercased before
     * AttributeName.valueOf, so xlink:label gives label. A name with no constant makes valueOf
     * throw IllegalArgumentException out of this method. The minimum attribute is stored as the
     * namespace.
     */
    private Aspect readPrecisionFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new AttributeGroupDeclaration();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
        String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    String name = j.getDisplayName();
	    if (name.contains(":")) {
		name = name.substring(name.indexOf(":") + 1).toLowerCase();
            } else {
        	name = name.toLowerCase();
            }
            AttributeName attr = AttributeName.valueOf(name);
    	    switch (attr) {
	        case type:
	    	root.setTo(j.getStringValue());
		break;
	        case label:
	    	root.setLabel(j.getStringValue());
		break;
	        case minimum:
	        ((AttributeGroupDeclaration)root).setNamespace(j.getStringValue());
        	break;
	        default:
	    	break;
	    }
	}
	iterator.close();
	return root;
    }

    /**
     * Reads an ef: entity filter. After the same name normalization, value goes to the namespace
     * URI, test to the source URL, scheme to the target URL and pattern to the schema URL; type
     * and label are stored as on the other filters.
     */
    private Aspect readEntityFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new ExtendedItem();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
	    switch (attr) {
	        case type:
	        root.setTo(j.getStringValue());
        	break;
	        case label:
		root.setLabel(j.getStringValue());
		break;
	        case value:
		((ExtendedItem)root).setNamespaceUri(j.getStringValue());
		break;
	        case test:
		((ExtendedItem)root).setSourceUrl(j.getStringValue());
		break;
	        case scheme:
		((ExtendedItem)root).setTargetUrl(j.getStringValue());
		break;
	        case pattern:
		((ExtendedItem)root).setSchemaUrl(j.getStringValue());
		break;
	        default:
	 	    break;
	    }
	}
	return root;
    }

    /**
     * Reads gf:general; its test attribute becomes the marker of a ValueRecord, and type and label
     * are stored as usual.
     */
    private Aspect readGeneralFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new ValueRecord();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
	    switch (attr) {
	        case type:
	        root.setTo(j.getStringValue());
        	break;
	        case label:
		root.setLabel(j.getStringValue());
		break;
	        case test:
		((ValueRecord)root).setMarker(j.getStringValue());
		break;
	        default:
	 	    break;
	    }
	}
	iterator.close();
	return root;
    }

    /**
     * Reads an mf: match filter. The variable attribute becomes the name reference and dimension
     * becomes the type name, both as QNames whose local part is the whole attribute text.
     */
    private Aspect readMatchFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new QualifiedRecord();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
	    switch (attr) {
	        case type:
	        	  root.setTo(j.getStringValue());
	        	break;
	        	case label:
	        	    root.setLabel(j.getStringValue());
	        		break;
	        	case variable:
	        		((QualifiedRecord)root).setNameRef(new QName(j.getStringValue()));
	        		break;
	        	case dimension:
	        		((QualifiedRecord)root).setTypeName(new QName(j.getStringValue()));
	        		break;
	        	default:
	        	    break;
	    }
	}
	iterator.close();
	return root;
    }

    /**
     * Reads a pf: period filter. id goes to arcrole, test to namespace, date to prefix, time to
     * local name, boundary to boundary and variable to a QName qualified name.
     */
    private Aspect readPeriodFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new ElementDeclaration();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
            new ElementName();
	    switch (attr) {
	        case type:
	        root.setTo(j.getStringValue());
        	break;
	        case label:
	        root.setLabel(j.getStringValue());
        	break;
	        case id:
	        root.setArcrole(j.getStringValue());
        	break;
	        case test:
	        ((ElementDeclaration)root).setNamespace(j.getStringValue());
	        break;
	        case date:
	        ((ElementDeclaration)root).setPrefix(j.getStringValue());
	        break;
	        case time:
	        ((ElementDeclaration)root).setLocalName(j.getStringValue());
	        break;
	        case boundary:
	        ((ElementDeclaration)root).setBoundary(j.getStringValue());
	        break;
	        case variable:
	        ((ElementDeclaration)root).setQualifiedName(new QName(j.getStringValue()));
	        break;
	        default:
	        	    break;
	    }
	}
	return root;
    }

    /**
     * Reads a tf: tuple filter. The variable attribute goes to the namespace and location to the
     * prefix; tf:parent and tf:ancestor children then supply the left and right terms.
     */
    private Aspect readTupleFilter(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new ComplexTypeDeclaration();
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
	    switch (attr) {
	        case type:
	        root.setTo(j.getStringValue());
        	break;
	        case label:
	        root.setLabel(j.getStringValue());
        	break;
	        case variable:
	        ((ComplexTypeDeclaration)root).setNamespace(j.getStringValue());
	        break;
	        case location:
	        	((ComplexTypeDeclaration)root).setPrefix(j.getStringValue());
	        break;
	        default:
	        	    break;
	    }
	}
	iterator.close();
	iterator = i.iterateAxis(Axis.CHILD);
	ElementName name = new ElementName();
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().equals("tf:parent")) {
		AxisIterator iterator1 = j.iterateAxis(Axis.CHILD);
		while (iterator1.moveNext()) {
		    NodeInfo k = (NodeInfo) iterator1.current();
		    if (k.getDisplayName().equals("tf:qname")) {
			// The QName comes from the string value of the tf:parent element itself, which joins
			// all its descendant text, including whitespace around tf:qname.
			name.setQname(new QName(j.getStringValue()));
			((ComplexTypeDeclaration)root).setLeftTerm(name);
			break;
		    }
		}
		iterator1.close();
	    }
	    else if (j.getDisplayName().equals("tf:ancestor")) {
		AxisIterator iterator2 = j.iterateAxis(Axis.CHILD);
		while (iterator2.moveNext()) {
		    NodeInfo k2 = (NodeInfo) iterator2.current();
		    if (k2.getDisplayName().equals("tf:qname")) {
			name.setQname(new QName(j.getStringValue()));
			((ComplexTypeDeclaration)root).setRightTerm(name);
			break;
		    }
		}
		iterator2.close();
	    }
	}
	iterator.close();
	return root;
    }

    /**
     * Reads ssf:scenario or ssf:segment; the test attribute goes to the namespace of a
     * SimpleTypeDeclaration.
     */
    private Aspect readSimpleRule(NodeInfo i, LocalDAO dao, String tag) {
	NodeInfo j = null;
	Aspect root = new SimpleTypeDeclaration();
        AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
        root.setLineNumber(i.getLineNumber());
        root.setFilterType(type);
        AttributeName attr = null;
        while (iterator.moveNext()) {
    	    j = (NodeInfo) iterator.current();
    	    String name = j.getDisplayName();
            if (name.contains(":")) {
        	name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
	    	name = name.toLowerCase();
	    }
            attr = AttributeName.valueOf(name);
	    switch (attr) {
	        case type:
	    	root.setTo(j.getStringValue());
        	break;
	        case label:
	    	root.setLabel(j.getStringValue());
        	break;
	        case test:
	    	((SimpleTypeDeclaration)root).setNamespace(j.getStringValue());
        	break;
	        default:
	        	    break;
	    }
	}
	return root;
    }

    /**
     * Reads a uf: unit filter. The lowercased local name picks the ValidationRuleType:
     * generalmeasures reads attributes only, while singlemeasure also takes its qname or qname
     * expression from the descendants.
     */
    private Aspect readUnitFilter(NodeInfo i, LocalDAO dao, String tag) {
	Aspect root = new GroupDeclaration();
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
	ValidationRuleType filterName = ValidationRuleType.valueOf(type);
	root.setLineNumber(i.getLineNumber());
	root.setFilterType(type);
	switch (filterName) {
	case generalmeasures: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    break;
	}
	case singlemeasure: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    AxisIterator iterator1 = i.iterateAxis(Axis.DESCENDANT);
	    readElementAttributes(iterator, root);
	    readQNames(iterator1, root);
	    iterator.close();
	    break;
	}
	default:
	    break;
	}
	return root;
    }

    /**
     * Reads the measure names of a unit filter.
     */
    private void readQNames(AxisIterator iterator,
	    Aspect unitItem) {
	NodeInfo j = null;
	// A single ElementName is reused and set as the term each time, so it ends up holding the last
	// uf:qname and the last uf:qnameExpression found among the descendants.
	ElementName element = new ElementName();
	int count = 1;
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().equals("uf:qname")) {
		element.setQname(new QName(j.getStringValue()));
		((GroupDeclaration)unitItem).setTerm(element);
	    }
	    if (j.getDisplayName().equals("uf:qnameExpression")) {
		element.setText(j.getStringValue());
		((GroupDeclaration)unitItem).setTerm(element);
	    }
	}
    }

    /**
     * Reads a df: dimension filter into a ReportSection. The attributes come first through
     * readDimensionAttributes, then the dimension and member children.
     */
    private Aspect readDimensionFilter(NodeInfo i, LocalDAO dao, String tag) {
	Aspect dmf = new ReportSection();
	dmf.setFrom(i.getDisplayName());
	dmf.setLineNumber(i.getLineNumber());
	dmf.setFilterType(i.getDisplayName().substring(i.getDisplayName().indexOf(":")+1).toLowerCase());
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	readDimensionAttributes(iterator, dmf);
	iterator.close();
	AxisIterator iterator1 = i.iterateAxis(Axis.CHILD);
	readDimensionMembers(iterator1, dmf);
	iterator1.close();
	return dmf;
    }

    private void readDimensionMembers(AxisIterator iterator2, Aspect dmf) {
	NodeInfo k = null;
	// The dimension name object is shared by all df:dimension children, while each df:member gets
	// its own ElementName and MetaInfo.
	ElementName dimension = new ElementName();
	ElementName member = new ElementName();
	while (iterator2.moveNext()) {
	    k = (NodeInfo) iterator2.current();
	    if (k.getDisplayName().equals("df:dimension")) {
		AxisIterator iterator3 = k.iterateAxis(Axis.CHILD);
		while (iterator3.moveNext()) {
		    NodeInfo k2 = (NodeInfo) iterator3.current();
		    if (k2.getDisplayName().equals("df:qname")) {
			dimension.setQname(new QName(k2.getStringValue()));
			((ReportSection)dmf).setDetail(dimension);
		    }
		    else if (k2.getDisplayName().equals("df:qnameExpression")) {
			dimension.setText(k2.getStringValue());
			((ReportSection)dmf).setDetail(dimension);
		    }
		}
	    }
	    else if (k.getDisplayName().equals("df:member")) {
		// Every df:member adds one MetaInfo, even when none of its children is recognized.
		MetaInfo metaInfo = new MetaInfo();
		member = new ElementName();
		AxisIterator iterator1 = k.iterateAxis(Axis.CHILD);
		while (iterator1.moveNext()) {
		    NodeInfo k2 = (NodeInfo) iterator1.current();
		    String name = k2.getDisplayName();
		    // Lowercased local names select the member part; df:qnameExpression gives
		    // qnameexpression. Text nodes give an empty name, which valueOf rejects and the catch
		    // ignores.
		    if (name.contains(":")) {
		        name = name.substring(name.indexOf(":") + 1).toLowerCase();
    		    } else {
    			name = name.toLowerCase();
    		    }
		    ComponentType type = null;
		    try {
			type = ComponentType.valueOf(name);
		    } catch (IllegalArgumentException e) {
		    }
		    if(type != null){
			switch (type) {
			case qname: member.setQname(new QName(k2.getStringValue())); metaInfo.setLink(member);break;
			// An expression or a variable reference marks the section active; a plain qname does
			// not.
			case qnameexpression: member.setText(k2.getStringValue());metaInfo.setLink(member); ((ReportSection)dmf).setActive(true);break;
			case linkrole: metaInfo.setLongName(k2.getStringValue());break;
			case arcrole: metaInfo.setDetailText(k2.getStringValue());break;
			case axis: metaInfo.setOrigin(k2.getStringValue());break;
			case variable: metaInfo.setShortName(k2.getStringValue()); ((ReportSection)dmf).setActive(true);break;
			default:
		            break;
			}
		    }
		}
		((ReportSection)dmf).getItems().add(metaInfo);
	    }
	}
    }

    /**
     * Attribute mapping for dimension filters: type and label as usual, test to the alias. A name
     * with no AttributeName constant makes valueOf throw IllegalArgumentException.
     */
    private void readDimensionAttributes(AxisIterator iterator,
	    Aspect aspect) {
	NodeInfo k = null;
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    String name = k.getDisplayName();
	    if (name.contains(":")) {
	        name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
		name = name.toLowerCase();
	    }
	    AttributeName attr = AttributeName.valueOf(name);
	    switch (attr) {
	    case type:
		aspect.setTo(k.getStringValue());
		break;
	    case label:
		aspect.setLabel(k.getStringValue());
		break;
	    case test:
		((ReportSection)aspect).setAlias(k.getStringValue());
		break;
	    default:
		break;
	    }
	}
    }

    /**
     * Reads bf:andFilter or bf:orFilter into a ReportItem whose filter type is andfilter or
     * orfilter; only its attributes are read.
     */
    private Aspect readFilterBase(NodeInfo i, LocalDAO dao, String tag) {
	Aspect root = new ReportItem();
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
	root.setLineNumber(i.getLineNumber());
	root.setFilterType(type);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	readElementAttributes(iterator, root);
	iterator.close();
	return root;
    }

    /**
     * Reads a cf: concept filter. The lowercased local name picks the case; cf:conceptPeriodType
     * gives conceptperiodtype. Period type and balance read attributes only, while name, custom
     * attribute, data type and substitution group also collect qnames from the descendants. bf:
     * filters reach readFilterBase from readExtendedLinks instead.
     */
    private Aspect readConceptRule(NodeInfo i, LocalDAO dao, String tag) {
	Aspect root = new ExtendedRecord();
	root.setFrom(i.getDisplayName());
	String type = i.getDisplayName().substring(i.getDisplayName().indexOf(":") + 1).toLowerCase();
	ValidationRuleType filterName = ValidationRuleType.valueOf(type);
	root.setLineNumber(i.getLineNumber());
	root.setFilterType(type);
	switch (filterName) {
	case conceptname: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    AxisIterator iterator1 = i.iterateAxis(Axis.DESCENDANT);
	    readElementAttributes(iterator, root);
	    readConceptQNames(iterator1, root);
	    iterator.close();
	    iterator1.close();
	    break;
	}
	case conceptperiodtype: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    break;
	}
	case conceptbalance: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    break;
	}
	case conceptcustomattribute: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    AxisIterator iterator1 = i.iterateAxis(Axis.DESCENDANT);
	    readConceptQNames(iterator1, root);
	    iterator1.close();
	    break;
	}
	case conceptdatatype: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    AxisIterator iterator1 = i.iterateAxis(Axis.DESCENDANT);
	    readConceptQNames(iterator1, root);
	    iterator1.close();
	    break;
	}
	case conceptsubstitutiongroup: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    AxisIterator iterator1 = i.iterateAxis(Axis.DESCENDANT);
	    readElementAttributes(iterator, root);
	    readConceptQNames(iterator1, root);
	    iterator.close();
	    break;
	}
	case andfilter: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    break;
	}
	case orfilter: {
	    AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	    readElementAttributes(iterator, root);
	    iterator.close();
	    break;
	}
	default:
	    break;
	}
	return root;
    }

    /**
     * Reads the concept names of a concept filter.
     */
    private void readConceptQNames(AxisIterator iterator, Aspect aspect) {
	NodeInfo j = null;
	int count = 1;
	// Unlike readQNames, each cf:qname or cf:qnameExpression descendant adds its own entry, so two
	// cf:qname children give two entries in document order.
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().equals("cf:qname")) {
		ElementName element = new ElementName();
		element.setQname(new QName(j.getStringValue()));
		((ExtendedRecord)aspect).getEntries().add(element);
	    }
	    if (j.getDisplayName().equals("cf:qnameExpression")) {
		ElementName element = new ElementName();
		element.setText(j.getStringValue());
		((ExtendedRecord)aspect).getEntries().add(element);
	    }
	}
    }

    /**
     * Shared attribute mapping for the aspect readers. Names lose their prefix and are lowercased;
     * periodType gives periodtype. Casting cases need the matching subclass: balance, periodtype,
     * strict and value an ExtendedRecord, test a GroupDeclaration, variable an
     * AttributeDeclaration; any other subclass throws ClassCastException. A name with no
     * AttributeName constant makes valueOf throw IllegalArgumentException.
     */
    private void readElementAttributes(AxisIterator iterator,
	    Aspect aspect) {
	NodeInfo  j = null;
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    String name = j.getDisplayName();
	    if (name.contains(":")) {
	        name = name.substring(name.indexOf(":") + 1).toLowerCase();
	    } else {
		name = name.toLowerCase();
	    }
	    AttributeName attr = AttributeName.valueOf(name);
	    switch (attr) {
	    case type:
		aspect.setTo(j.getStringValue());
		break;
	    case label:
		aspect.setLabel(j.getStringValue());
		break;
	    case title:
		aspect.setUse(j.getStringValue());
		break;
	    case id:
		aspect.setArcrole(j.getStringValue());
		break;
	    case balance:
		((ExtendedRecord)aspect).setSuffix(j.getStringValue());
		break;
	    case periodtype:
		((ExtendedRecord)aspect).setKind(j.getStringValue());
		break;
	    case strict:
		// strict is true for the text true in any letter case, and false for any other text.
		if (j.getStringValue().equalsIgnoreCase("true")) {
		    ((ExtendedRecord)aspect).setRequired(true);
		    break;
		}
		((ExtendedRecord)aspect).setRequired(false);
		break;
	    case value:
		// Both branches store the text as the prefix, whatever it holds.
		if (j.getStringValue().contains("true")) {
		    ((ExtendedRecord)aspect).setPrefix(j.getStringValue());
		    break;
		}
		((ExtendedRecord)aspect).setPrefix(j.getStringValue());
		break;
	    case test:
		((GroupDeclaration)aspect).setNamespace(j.getStringValue());
		break;
	    case variable: {
		QName qName = new QName(j.getStringValue());
		((AttributeDeclaration)aspect).setQualifiedName(qName);
		break;
	    }
	    default:
		break;
	    }
	}
    }

    /**
     * Reads a custom function signature. An attribute containing name gives the QName and output
     * gives the expression. Each attribute named type on a child adds one FunctionInput, so two
     * input children with type="xs:string" give two inputs in order.
     */
    private CustomFunction readFunction(NodeInfo i, LocalDAO dao, String tag) {
	CustomFunction function = new CustomFunction();
	function.setFrom(i.getDisplayName());
	function.setLine(i.getLineNumber());
	setResourceAttributes(i, function);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	FunctionInput input = new FunctionInput();
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    // Any attribute whose name contains name matches first, so output is read only from
	    // attributes whose names lack it.
	    if (j.getDisplayName().contains("name")) {
		function.setQName(new QName(j.getStringValue()));
	    } else if (j.getDisplayName().contains("output")) {
		function.setExpression(j.getStringValue());
	    }
	}
	AxisIterator iterator1 = i.iterateAxis(Axis.CHILD);
	while (iterator1.moveNext()) {
	    AxisIterator iterator2 = ((NodeInfo) iterator1.current()).iterateAxis(Axis.ATTRIBUTE);
	    while (iterator2.moveNext()) {
		NodeInfo j = (NodeInfo) iterator2.current();
		if (j.getDisplayName().equals("type")) {
		    input = new FunctionInput();
		    input.setType(j.getStringValue());
		    function.getInputs().add(input);
		}
	    }
	    iterator2.close();
	}
	iterator1.close();
	return function;
    }

    /**
     * Reads an equality definition; any attribute whose name contains test supplies its expression
     * after the resource attributes are mapped.
     */
    private EqualityDefinition readTestAssertion(NodeInfo i, LocalDAO dao, String tag) {
	EqualityDefinition definition = new EqualityDefinition();
	definition.setFrom(i.getDisplayName());
	definition.setLine(i.getLineNumber());
	setResourceAttributes(i, definition);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().contains("test")) {
		definition.setExpression(j.getStringValue());
	    }
	}
	return definition;
    }

    /**
     * Reads a precondition into a FactValue; any attribute whose name contains test supplies the
     * expression.
     */
    private FactValue readPrecondition(NodeInfo i, LocalDAO dao, String tag) {
	FactValue precondition = new FactValue();
	precondition.setFrom(i.getDisplayName());
	precondition.setLine(i.getLineNumber());
	setResourceAttributes(i, precondition);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().contains("test")) {
		precondition.setExpression(j.getStringValue());
	    }
	}
	return precondition;
    }

    /**
     * Reads a parameter. A name attribute gives the QName, select the expression, required the
     * flag, and an attribute named exactly as gives the type QName; the document path is kept as
     * link role.
     */
    private ConceptSource readParameter(NodeInfo i, LocalDAO dao, String tag) {
	ConceptSource parameter = new ConceptSource();
	parameter.setFrom(i.getDisplayName());
	parameter.setLine(i.getLineNumber());
	parameter.setLinkRole(documentName);
	setResourceAttributes(i, parameter);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().contains("name")) {
		parameter.setQName(new QName(j.getStringValue()));
	    } else if (j.getDisplayName().contains("select")) {
		parameter.setExpression(j.getStringValue());
	    } else if (j.getDisplayName().contains("required")) {
		// required is true only for the exact text true.
		if ("true".equals(j.getStringValue())) {
		    parameter.setRequired(true);
		} else {
		    parameter.setRequired(false);
		}
	    } else if (j.getDisplayName().equals("as")) {
		parameter.setAsType(new QName(j.getStringValue()));
	    }
	}
	return parameter;
    }

    /**
     * Reads a general variable: select supplies the expression, and bindAsSequence is true only
     * for the exact text true.
     */
    private DefaultItem readGeneralVariable(NodeInfo i, LocalDAO dao, String tag) {
	DefaultItem variable = new DefaultItem();
	setResourceAttributes(i, variable);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	variable.setFrom(i.getDisplayName());
	variable.setLine(i.getLineNumber());
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().contains("select")) {
		variable.setExpression(j.getStringValue());
	    } else if (j.getDisplayName().contains("bindAsSequence")) {
		if (j.getStringValue().equals("true")) {
		    variable.setBindAsSequence(true);
		} else {
		    variable.setBindAsSequence(false);
		}
	    }
	}
	return variable;
    }

    /**
     * Reads a fact variable. bindAsSequence, nils and matches are each true only for the exact
     * text true, and fallbackValue is kept as text.
     */
    private FactVariable readFactVariable(NodeInfo i, LocalDAO dao, String tag) {
	FactVariable variable = new FactVariable();
	setResourceAttributes(i, variable);
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	variable.setFrom(i.getDisplayName());
	variable.setLine(i.getLineNumber());
	while (iterator.moveNext()) {
	    NodeInfo j = (NodeInfo) iterator.current();
	    if (j.getDisplayName().contains("bindAsSequence")) {
		if (j.getStringValue().equals("true")) {
		    variable.setBindAsSequence(true);
		} else {
		    variable.setBindAsSequence(false);
		}
	    } else if (j.getDisplayName().contains("nils")) {
		if (j.getStringValue().equals("true")) {
		    variable.setNillable(true);
		} else {
		    variable.setNillable(false);
		}
	    } else if (j.getDisplayName().contains("matches")) {
		if (j.getStringValue().equals("true")) {
		    variable.setMatches(true);
		} else {
		    variable.setMatches(false);
		}
	    } else if (j.getDisplayName().equals("fallbackValue")) {
		variable.setFallbackValue(j.getStringValue());
	    }
	}
	return variable;
    }

    /**
     * Files a formula arc under its from label in the map matching its kind.
     */
    private void indexArc(XbrlInstance linkBean, ArcBase resources) {
	// Appends the arc to the list kept under its from label in the map for its kind, creating the
	// list on first use. Two variable:variableArc arcs from formula1 give contextMap
	// {formula1=[arc1, arc2]}. Kinds are told apart by the full name, so only the variable:
	// prefix, and gen: or generic: for generic arcs, get indexed.
	ArrayList temp=null;
	if (resources.getLocalName().equals("variable:variableArc")) {
	    if (linkBean.getContextMap().containsKey(resources.getFromLabel())) {
		temp = (ArrayList) linkBean.getContextMap().get(resources.getFromLabel());
		// The cast matches the class that readArc created for this element name.
		temp.add((FormulaResource) resources);
		linkBean.getContextMap().put(resources.getFromLabel(), temp);
	    } else {
		temp = new ArrayList();
		temp.add((FormulaResource) resources);
		linkBean.getContextMap().put(resources.getFromLabel(), temp);
	    }
	}
	else if (resources.getLocalName().equals("variable:variableFilterArc")) {
	    if (linkBean.getUnitMap().containsKey(resources.getFromLabel())) {
		temp = (ArrayList) linkBean.getUnitMap().get(resources.getFromLabel());
		temp.add((FormulaBinding) resources);
		linkBean.getUnitMap().put(resources.getFromLabel(), temp);
	    } else {
		temp = new ArrayList();
		temp.add((FormulaBinding) resources);
		linkBean.getUnitMap().put(resources.getFromLabel(), temp);
	    }
	}
	else if (resources.getLocalName().equals("variable:variableSetFilterArc")) {
	    if (linkBean.getElementMap().containsKey(resources.getFromLabel())) {
		temp = (ArrayList) linkBean.getElementMap().get(resources.getFromLabel());
		temp.add((VariableSetFilterArc) resources);
		linkBean.getElementMap().put(resources.getFromLabel(), temp);
	    } else {
		temp = new ArrayList();
		temp.add((VariableSetFilterArc) resources);
		linkBean.getElementMap().put(resources.getFromLabel(), temp);
	    }
	}
	if (resources.getLocalName().equals("gen:arc")|| resources.getLocalName().equals("generic:arc")) {
	    if (linkBean.getFactMap().containsKey(resources.getFromLabel())) {
		temp = (ArrayList) linkBean.getFactMap().get(resources.getFromLabel());
		temp.add((GenericArc) resources);
		linkBean.getFactMap().put(resources.getFromLabel(), temp);
	    } else {
		temp = new ArrayList();
		temp.add((GenericArc) resources);
		linkBean.getFactMap().put(resources.getFromLabel(), temp);
	    }
	}
    }

    /**
     * Builds a formula or generic arc whose class is chosen by local name: arc gives GenericArc,
     * variableArc FormulaResource, variableFilterArc FormulaBinding, and variableSetFilterArc
     * VariableSetFilterArc. readExtendedLinks calls this only for those four local parts.
     */
    private Arc2 readArc(NodeInfo i) {

	log.log(Level.INFO, "Entering readArcs method of LinkBaseModel");
	Arc2 arc =null;
	NodeInfo j = null;
	ArcType arcType = null;
	try {
	    arcType = ArcType.valueOf(i.getDisplayName().substring(i.getDisplayName().indexOf(":")+1));
	} catch (IllegalArgumentException e) {
	   
	}
	if(arcType!=null){
	    switch (arcType) {
	    case arc:  arc = new GenericArc(); break;
	    case variableArc: arc = new FormulaResource(); break;
	    case variableFilterArc: arc = new FormulaBinding(); break;
	    case variableSetFilterArc: arc = new VariableSetFilterArc(); break;
	    default: break;
	    }
	}
	AxisIterator iterator = i.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    j = (NodeInfo) iterator.current();
	    ArcAttribute arcAttribute = null;
	    try {
		// Unknown attribute names make valueOf throw IllegalArgumentException, which is caught, so
		// those attributes are ignored.
		arcAttribute = ArcAttribute.valueOf(j.getDisplayName().substring(j.getDisplayName().indexOf(":")+1));
	    } catch (IllegalArgumentException e) {
		
	    }
	    if(arcAttribute!=null){
		switch (arcAttribute) {
		case type: arc.setOrder(j.getStringValue());break;
		case from: arc.setFromLabel(j.getStringValue()); break;
		// The to label is also kept as the arc's name.
		case to: arc.setToLabel(j.getStringValue()); arc.setName(j.getStringValue()); break;
		case arcrole: arc.setArcrole(j.getStringValue()); break;
		case use: arc.setUse(j.getStringValue()); break;
		case order: arc.setNamespace(j.getStringValue()); break;
		case targetRole: arc.setRole(j.getStringValue()); break;
		case show: arc.setShow(j.getStringValue()); break;
		case actuate: arc.setDocumentUri(j.getStringValue()); break;
		case complement:
		    // complement and cover change only for exactly true or false; other text leaves the
		    // arc's current setting.
		    if(j.getStringValue().equals("true")){
			arc.setExternal(true);
		    }else if(j.getStringValue().equals("false")){
			    arc.setExternal(false);
		        }
		break;
		case cover:
		    if(j.getStringValue().equals("true")){
			((FormulaBinding)arc).setCover(true);
		    }else if(j.getStringValue().equals("false")){
			((FormulaBinding)arc).setCover(false);
		    }
		break;
		case name:  arc.setLabel(j.getStringValue());
		   // resolve the namespace of the prefix used in the name
		   AxisIterator axisIterator = i.iterateAxis(Axis.NAMESPACE);
		   while(axisIterator.moveNext()){
		   NodeInfo nodeInfo = (NodeInfo) axisIterator.current();
		       try {
		           // For name="ex:v1", the in-scope namespace node whose display name is ex
		           // supplies the URI stored on the FormulaResource. A name without a colon stores
		           // no URI.
		           if(j.getStringValue().contains(":") && nodeInfo.getDisplayName().equals(j.getStringValue().substring(0,j.getStringValue().indexOf(":")))){
		               ((FormulaResource)arc).setNamespaceUri(nodeInfo.getStringValue());
		           }
		       } catch (Exception e) {
		        
		       }
		   }
		   axisIterator.close();
		break;
		case priority: arc.setPriority(j.getStringValue()); break;
		default:
		break;
		}
	    }
	}
	iterator.close();


	// Line numbers are narrowed to short, so lines above 32767 wrap to negative values; 40000
	// gives -25536.
	arc.setLine((short)i.getLineNumber());
	arc.setLocalName(i.getDisplayName());
	// The system id, the URI of the source document, is kept as the arc's text.
	arc.setText(i.getSystemId());
	log.log(Level.INFO, "Exiting readArcs method of LinkBaseModel");

	return arc;

    }

    /**
     * Links the locators and the formula arcs of the extended link to their
     * targets.
     */
    private void linkArcs(XbrlInstance linkBean, LocalDAO dao) {
    	// Locators are first paired with the standard arcs, then each formula arc is resolved
    	// against the link's resources. Both steps need every child of the link already read.
    	for (int i = 0; i < linkBean.getUnits().size(); i++) {
    	    linkLocator((Locator) linkBean.getUnits().get(i), linkBean, dao);
    	}
    	for (int gh = 0; gh < linkBean.getLabelMap().size(); gh++) {
    	    resolveArcResources((Arc2) linkBean.getLabelMap().get(gh), linkBean);
    	}

    }
    
    /**
     * Ties one locator to the standard arcs of its link. An arc whose from label equals the
     * locator's id becomes a child of the locator, and an arc whose to label equals it records the
     * locator as target. For concept-reference and concept-label arcs, labels and references are
     * looked up in the loaded linkbase named by the target's href and also among this link's own
     * resources.
     */
    private void linkLocator(Locator locatorBean, XbrlInstance linkBean, LocalDAO dao) {

	LinkbaseDocument linkbaseDoc = null;
	linkbaseDoc = new LinkbaseDocument();
	List list = null;
	list = linkBean.getContexts();
	List unitList = null;
	unitList = linkBean.getUnits();

	for (int i = 0; i < list.size(); i++) {
	    // Labels compare without case, so a locator labelled Loc_A pairs with an arc from loc_a.
	    if (locatorBean.getId().equalsIgnoreCase(
		    ((Arc2) list.get(i)).getFromLabel())) {
		locatorBean.getChildren().add((Arc2) list.get(i));
		((Arc2) list.get(i)).setPrimaryNode(locatorBean);
		if ((((Arc2) list.get(i)).getArcrole())
			.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")
			|| (((Arc2) list.get(i)).getArcrole())
				.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
		    // Scans the link's locators for the arc's target to learn which document its href
		    // names.
		    for (int j = 0; j < unitList.size(); j++) {
			if (((Arc2) list.get(i)).getToLabel()
				.equalsIgnoreCase(
					((Locator) unitList.get(j)).getId())) {
			    // The file part ends at '#': lab.xml#lbl1 gives lab.xml, and dir\lab.xml#lbl1
			    // gives lab.xml through the backslash branch.
			    if (((Locator) unitList.get(j)).getHref().contains("\\")) {
				linkbaseDoc.setPath(((Locator) unitList
					.get(j))
					.getHref()
					.substring(
						((Locator) unitList.get(j))
							.getHref()
							.lastIndexOf("\\") + 1,
						((Locator) unitList.get(j))
							.getHref().indexOf("#")));
			    } else if (((Locator) unitList.get(j)).getHref().contains("\\")) {
				linkbaseDoc.setPath(((Locator) unitList
					.get(j))
					.getHref()
					.substring(
						((Locator) unitList.get(j))
							.getHref()
							.lastIndexOf("/") + 1,
						((Locator) unitList.get(j))
							.getHref().indexOf("#")));
			    } else {
				linkbaseDoc.setPath(((Locator) unitList
					.get(j)).getHref().substring(0,
					((Locator) unitList.get(j)).getHref()
						.indexOf("#")));
			    }
			    // Only targets in .xml documents are looked up among the loaded linkbases.
			    if(linkbaseDoc.getPath().endsWith(".xml")){
				try {
				    // Finds the loaded linkbase with an equal path, then its extended link equal
				    // to this one. If either is not listed, indexOf gives -1, get throws, and the
				    // catch below ends the lookup for this locator.
				    LinkbaseDocument temp = (LinkbaseDocument)dao.getArrLinkbaseDocument().get(dao.getArrLinkbaseDocument().indexOf(linkbaseDoc));
				    XbrlInstance temp1 =(XbrlInstance)temp.getArcs().get(temp.getArcs().indexOf(linkBean));
				    if ((((Arc2) list.get(i)).getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")) {
					for(int k =0 ; k < temp1.getFootNoteLinks().size();k++){
					    // readReference stores a reference's id as its type, so matching the href
					    // fragment against #id finds the reference the locator points to.
					    if(((Locator)unitList.get(j)).getHref().endsWith("#"+((SchemaElement) temp1.getFootNoteLinks().get(k)).getType())){
						locatorBean.setElement((SchemaElement) temp1.getFootNoteLinks().get(k));
						((Arc2) list.get(i)).setResource((SchemaElement) temp1.getFootNoteLinks().get(k));
					    }
					}
				    }
				    else if ((((Arc2) list.get(i)).getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
					for(int k =0 ; k < temp1.getFacts().size();k++){
					    // readResource stores a label's id as its arcrole and its role as its
					    // priority. The matched label is therefore filed under its role in both
					    // maps, and a second label with the same role replaces the first.
					    if(((Locator)unitList.get(j)).getHref().endsWith("#"+((Arc) temp1.getFacts().get(k)).getArcrole())){
						locatorBean.getAttributes().put(((Arc) temp1.getFacts().get(k)).getPriority(), (Arc) temp1.getFacts().get(k));
						((Arc2) list.get(i)).getLabelMap().put(((Arc) temp1.getFacts().get(k)).getPriority(), (Arc) temp1.getFacts().get(k));
					    }
					}
				    }
				} catch (Exception e) {

				}
			    }
			}
		    }
		}
		// Local references: readReference stores xlink:label as the substitution group, so
		// references whose label equals the arc's to label are attached.
		if ((((Arc2) list.get(i)).getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")) {
		    for (int j = 0; j < linkBean.getFootNoteLinks().size(); j++) {
			if (((SchemaElement) linkBean.getFootNoteLinks().get(j))
				.getSubstitutionGroup().equals(
					((Arc2) list.get(i)).getToLabel())) {
			    locatorBean.setElement(((SchemaElement) linkBean
				    .getFootNoteLinks().get(j)));
			    ((Arc2) list.get(i))
				    .setResource(((SchemaElement) linkBean
					    .getFootNoteLinks().get(j)));
			}
		    }
		}
		else if ((((Arc2) list.get(i)).getArcrole())
			.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
		    // This link's labels with a matching xlink:label are filed by role. Roles label and
		    // terseLabel give two entries, while two labels with the same role give one.
		    for (int j = 0; j < linkBean.getFacts().size(); j++) {
			if (((Arc) linkBean.getFacts().get(j)).getLabel().equals(
				((Arc2) list.get(i)).getToLabel())) {
			    locatorBean.getAttributes().put(
				    ((Arc) linkBean.getFacts().get(j))
					    .getPriority(),
				    ((Arc) linkBean.getFacts().get(j)));
			    ((Arc2) list.get(i))
				    .getLabelMap()
				    .put(
					    ((Arc) linkBean.getFacts().get(j))
						    .getPriority(),
					    (Arc) linkBean.getFacts().get(j));
			}
		    }
		}

	    }
	    else if (locatorBean.getId().equalsIgnoreCase(
		    ((Arc2) list.get(i)).getToLabel())) {
		// The arc records this locator as its target, and the file lookup that follows uses this
		// locator's own href.
		locatorBean.getReferences().add((Arc2) list.get(i));
		((Arc2) list.get(i)).setSecondaryNode(locatorBean);
		if ((((Arc2) list.get(i)).getArcrole())
			.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")
			|| (((Arc2) list.get(i)).getArcrole())
				.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
		    if (locatorBean.getHref().contains("\\")) {
			linkbaseDoc.setPath(locatorBean.getHref()
				.substring(
					locatorBean.getHref().lastIndexOf(
						"\\") + 1,
					locatorBean.getHref().indexOf("#")));
		    } else if (locatorBean.getHref().contains("\\")) {
			linkbaseDoc.setPath(locatorBean.getHref()
				.substring(
					locatorBean.getHref().lastIndexOf(
						"/") + 1,
					locatorBean.getHref().indexOf("#")));
		    } else {
			linkbaseDoc.setPath(locatorBean.getHref().substring(0,
				locatorBean.getHref().indexOf("#")));
		    }
		    if(linkbaseDoc.getPath().endsWith(".xml")){
			try {
			    LinkbaseDocument temp = (LinkbaseDocument)dao.getArrLinkbaseDocument().get(dao.getArrLinkbaseDocument().indexOf(linkbaseDoc));
			    XbrlInstance temp1 =(XbrlInstance)temp.getArcs().get(temp.getArcs().indexOf(linkBean));
			    if ((((Arc2) list.get(i)).getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")) {
				for(int j =0 ; j < temp1.getFootNoteLinks().size();j++){
				    if((locatorBean).getHref().endsWith("#"+((SchemaElement) temp1.getFootNoteLinks().get(j)).getType())){
					(locatorBean).setElement((SchemaElement) temp1.getFootNoteLinks().get(j));
					((Arc2) list.get(i)).setResource((SchemaElement) temp1.getFootNoteLinks().get(j));
				    }
				}
			    }
			    else if ((((Arc2) list.get(i)).getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
				for(int j =0 ; j < temp1.getFacts().size();j++){
				    if((locatorBean).getHref().endsWith("#"+((Arc) temp1.getFacts().get(j)).getArcrole())){
					(locatorBean).getAttributes().put(((Arc) temp1.getFacts().get(j)).getPriority(), (Arc) temp1.getFacts().get(j));
					((Arc2) list.get(i)).getLabelMap().put(((Arc) temp1.getFacts().get(j)).getPriority(), (Arc) temp1.getFacts().get(j));
				    }
				}
			    }
			} catch (Exception e) {

			}
		    }
		}

	    }
	}
    }

    /**
     * Assigns the source and target resources of a formula arc according to
     * its arcrole.
     */
    private void resolveArcResources(Arc2 message, XbrlInstance linkBean) {

	// Chooses the source and target lists by arcrole. Labels compare without case, and the first
	// match wins; arcs with other arcroles are left unchanged.
	String toLabel = message.getArcrole();
	// Variable-set arcs start at a formula, or at an assertion when no formula has the label, and
	// end at a variable or parameter among the resources.
	if (toLabel.equals("http://xbrl.org/arcrole/2008/variable-set")) {
	    for (int i = 0; i < linkBean.getFormulas().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Formula) linkBean.getFormulas().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getFormulas().get(i));
		    break;
		}
	    }
	    if (message.getFromLocator() == null) {
		for (int i = 0; i < linkBean.getAssertions().size(); i++) {
		    if (message.getFromLabel().equalsIgnoreCase(
			    ((Assertion) linkBean.getAssertions().get(i)).getLabel())) {
			message.setFromLocator((Arc) linkBean.getAssertions().get(i));
			break;
		    }
		}
	    }

	    for (int i = 0; i < linkBean.getResources().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((DimensionValue) linkBean.getResources().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getResources().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2008/variable-filter")) {
	    // Variable-filter arcs link a variable among the resources to a filter among the link's
	    // filters.
	    for (int i = 0; i < linkBean.getResources().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((DimensionValue) linkBean.getResources().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getResources().get(i));
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getLinkbaseRefs().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((Aspect) linkBean.getLinkbaseRefs().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getLinkbaseRefs().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2008/equality-definition")) {

	    // Equality-definition arcs start at a locator, stored as the primary node, and end at a
	    // resource.
	    for (int i = 0; i < linkBean.getUnits().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Locator) linkBean.getUnits().get(i)).getId())) {
		    message.setPrimaryNode((Locator) linkBean.getUnits().get(i));
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getResources().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((DimensionValue) linkBean.getResources().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getResources().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2008/variable-set-filter")) {
	    // Variable-set-filter arcs link a resource with the from label to a filter with the to
	    // label.
	    for (int i = 0; i < linkBean.getResources().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((DimensionValue) linkBean.getResources().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getResources().get(i));
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getLinkbaseRefs().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((Aspect) linkBean.getLinkbaseRefs().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getLinkbaseRefs().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2008/variable-set-precondition")) {
	    // Precondition arcs use the same source rule as variable-set arcs, formula first and then
	    // assertion, and end at a resource.
	    for (int i = 0; i < linkBean.getFormulas().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Formula) linkBean.getFormulas().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getFormulas().get(i));
		    break;
		}
	    }
	    if (message.getFromLocator() == null) {
		for (int i = 0; i < linkBean.getAssertions().size(); i++) {
		    if (message.getFromLabel().equalsIgnoreCase(
			    ((Assertion) linkBean.getAssertions().get(i)).getLabel())) {
			message.setFromLocator((Arc) linkBean.getAssertions().get(i));
			break;
		    }
		}
	    }

	    for (int i = 0; i < linkBean.getResources().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((DimensionValue) linkBean.getResources().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getResources().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2008/consistency-assertion-formula")) {
	    // Consistency-assertion arcs link an assertion to the formula it checks.
	    for (int i = 0; i < linkBean.getAssertions().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Assertion) linkBean.getAssertions().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getAssertions().get(i));
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getFormulas().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((Formula) linkBean.getFormulas().get(i)).getLabel())) {
		    message.setToLocator((Arc) linkBean.getFormulas().get(i));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2010/assertion-unsatisfied-message")) {
	    // Unsatisfied-message arcs start at an assertion and end at a message resource among the
	    // facts. That resource's text, held as show, becomes the assertion's unsatisfied message.
	    int index1 = 0;
	    for (int i = 0; i < linkBean.getAssertions().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Assertion) linkBean.getAssertions().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getAssertions().get(i));
		    index1 = i;
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getFacts().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((Arc) linkBean.getFacts().get(i)).getLabel())) {
		    if (linkBean.getAssertions().size() > 0) {
			((Assertion) linkBean.getAssertions().get(index1))
				.setUnsatisfiedMessage(((Arc) linkBean.getFacts().get(i)).getShow());
		    }
		    message.setToLocator(((Arc) linkBean.getFacts().get(i)));
		    return;
		}
	    }
	    return;
	}
	else if (toLabel.equals("http://xbrl.org/arcrole/2010/assertion-satisfied-message")) {
	    // Satisfied-message arcs work the same way, and the message text is stored as the
	    // satisfied message.
	    int index1 = 0;
	    for (int i = 0; i < linkBean.getAssertions().size(); i++) {
		if (message.getFromLabel().equalsIgnoreCase(
			((Assertion) linkBean.getAssertions().get(i)).getLabel())) {
		    message.setFromLocator((Arc) linkBean.getAssertions().get(i));
		    index1 = i;
		    break;
		}
	    }
	    for (int i = 0; i < linkBean.getFacts().size(); i++) {
		if (message.getToLabel().equalsIgnoreCase(
			((Arc) linkBean.getFacts().get(i)).getLabel())) {
		    if (linkBean.getAssertions().size() > 0) {
			((Assertion) linkBean.getAssertions().get(index1))
				.setSatisfiedMessage(((Arc) linkBean.getFacts().get(i)).getShow());
		    }
		    message.setToLocator(((Arc) linkBean.getFacts().get(i)));
		    return;
		}
	    }
	    return;
	}
    }

    /**
     * Resolves the locators at both ends of every standard arc of the link, one arc at a time.
     */
    private void resolveLocatorsForArcs(XbrlInstance linkBean, LocalDAO dao) {

	log.log(Level.INFO, "Entering getLocatorForArcs method of LinkBaseModel");
	List list = null;
	list = linkBean.getContexts();
	for (int i = 0; i < list.size(); i++) {
	    resolveLocatorForArc((Arc2) list.get(i), linkBean, dao);
	}
	log.log(Level.INFO, "Exiting getLocatorForArcs method of LinkBaseModel");
    }
    
    /**
     * Finds the locators at both ends of one standard arc. A from locator is stored as the primary
     * node, and the scan continues. The first to locator is stored as the secondary node and ends
     * the scan, after the file lookup for concept-reference and concept-label arcs. The link's own
     * references and labels are matched afterwards.
     */
    private void resolveLocatorForArc(Arc2 arc, XbrlInstance linkBean, LocalDAO dao) {
	LinkbaseDocument linkbaseDoc = null;
	linkbaseDoc = new LinkbaseDocument();
	boolean flag = false;
	for (int i = 0; i < linkBean.getUnits().size(); i++) {
	    flag = false;
	    if ((((Locator) linkBean.getUnits().get(i)).getId())
		    .equals(arc.getFromLabel())) {
		arc.setPrimaryNode((Locator)linkBean.getUnits().get(i));
	    }
	    else if ((((Locator) linkBean.getUnits().get(i)).getId())
		    .equals(arc.getToLabel())) {
		if ((arc.getArcrole())
			.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")
			|| (arc.getArcrole())
				.equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
		    if ((((Locator) linkBean.getUnits().get(i)).getHref())
			    .contains("\\")) {
			linkbaseDoc.setPath((((Locator) linkBean.getUnits()
					.get(i))
				.getHref()
				.substring(
					(((Locator) linkBean.getUnits().get(i))
						.getHref()).lastIndexOf("\\") + 1,
					(((Locator) linkBean.getUnits().get(i))
						.getHref()).indexOf("#"))));
		    } else if ((((Locator) linkBean.getUnits().get(i)).getHref())
			    .contains("\\")) {
			linkbaseDoc.setPath((((Locator) linkBean.getUnits()
				.get(i)).getHref().substring(
				(((Locator) linkBean.getUnits().get(i))
					.getHref()).lastIndexOf("/") + 1,
				(((Locator) linkBean.getUnits().get(i))
					.getHref().indexOf("#")))));
		    } else {
			linkbaseDoc.setPath((((Locator) linkBean.getUnits()
				.get(i)).getHref().substring(0,
				((Locator) linkBean.getUnits().get(i)).getHref()
					.indexOf("#"))));
		    }
		    if(linkbaseDoc.getPath().endsWith(".xml")){
			try {
			    LinkbaseDocument temp = (LinkbaseDocument)dao.getArrLinkbaseDocument().get(dao.getArrLinkbaseDocument().indexOf(linkbaseDoc));
			    XbrlInstance temp1 =(XbrlInstance)temp.getArcs().get(temp.getArcs().indexOf(linkBean));
			    if ((arc.getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")) {
				for(int j =0 ; j < temp1.getFootNoteLinks().size();j++){
				    // Matches the href fragment against the reference id that readReference keeps
				    // as its type.
				    if(((Locator)linkBean.getUnits().get(i)).getHref().endsWith("#"+((SchemaElement) temp1.getFootNoteLinks().get(j)).getType())){
					arc.setResource((SchemaElement) temp1.getFootNoteLinks().get(j));
				    }
				}
			    }
			    else if ((arc.getArcrole()).equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
				for(int j =0 ; j < temp1.getFacts().size();j++){
				    if(((Locator)linkBean.getUnits().get(i)).getHref().endsWith("#"+((Arc) temp1.getFacts().get(j)).getArcrole())){
					arc.getLabelMap().put(((Arc) temp1.getFacts().get(j)).getPriority(), (Arc) temp1.getFacts().get(j));
				    }
				}
			    }
			} catch (Exception e) {

			}
		    }
		}
		arc.setSecondaryNode((Locator) linkBean.getUnits()
			.get(i));
		break;
	    }
	}
	if (flag == false) {
	    // schema elements of a concept-reference arc
	    if ((arc.getArcrole())
			    .equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-reference")) {
		// The substitution group holds the reference's xlink:label, so it is compared with the
		// arc's to label.
		for (int j = 0; j < linkBean.getFootNoteLinks().size(); j++) {
		    if (((SchemaElement) linkBean.getFootNoteLinks()
			    .get(j)).getSubstitutionGroup().equals(
			    arc.getToLabel())) {
			arc.setResource((SchemaElement) linkBean.getFootNoteLinks()
				.get(j));
		    }
		}
	    }
	    // labels of a concept-label arc
	    else if ((arc.getArcrole())
			    .equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/concept-label")) {
		// Matching labels are keyed by role, so one entry remains per role.
		for (int j = 0; j < linkBean.getFacts().size(); j++) {
		    if (((Arc) linkBean.getFacts().get(j)).getLabel()
			    .equals(arc.getToLabel())) {
			arc.getLabelMap().put(((Arc) linkBean.getFacts().get(j)).getPriority(), (Arc) linkBean.getFacts().get(j));
		    }
		}
	    }
	}
    }


    /**
     * Reads a loc element and loads the document its href names when neither DAO list holds it.
     * For schemas it then attaches the matching Concept when the schema lists one. lang carries
     * the xml:base of the enclosing extended link.
     */
    private Locator readLocator(NodeInfo j,
	    LocalDAO dao, LinkbaseDocument linkbaseDoc, String lang) {

	log.log(Level.INFO, "Entering readLocator method of LinkBaseModel");
	Locator locatorBean = new Locator();

	NodeInfo k = null;
	boolean arcCheck = false;
	Concept concept = new Concept();
	String href = "";
	Report schemaDocument = new Report();
	LinkbaseDocument linkbaseDocument = new LinkbaseDocument();
	locatorBean.setLocalName(j.getDisplayName());
	AxisIterator iterator = j.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    // Tests run in order, and the first match wins. A name containing type sets the title
	    // field, title sets the namespace, href sets href, label sets the id (an empty label
	    // becomes NULL), role sets the prefix, and a name containing base sets the content.
	    if (k.getDisplayName().contains("type")) {
		locatorBean.setTitle(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("title")||k.getDisplayName().equals("xlink:title")) {
		locatorBean.setNamespace(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("href")||k.getDisplayName().equals("xlink:href")) {
		locatorBean.setHref(k.getStringValue());
		arcCheck = true;
	    }
	    else if (k.getDisplayName().equals("label")||k.getDisplayName().equals("xlink:label")) {
		if (k.getStringValue().equals("")) {
		    locatorBean.setId("NULL");
		} else {
		    locatorBean.setId(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("role")||k.getDisplayName().equals("xlink:role")) {
		locatorBean.setPrefix(k.getStringValue());
	    } else if (k.getDisplayName().contains("base")) {
		locatorBean.setContent(k.getStringValue());
	    }
	}
	iterator.close();

	if (arcCheck) {
	    try {
		// The document part ends at '#', so a.xsd#Assets gives a.xsd. With no '#', substring(0,
		// -1) throws, and the catch keeps the whole href.
		href = locatorBean.getHref().substring(0,
			locatorBean.getHref().indexOf("#"));
	    } catch (Exception e) {
		href = locatorBean.getHref();
	    }
	    
	    try {
		// Base values are cut to their directory part, so sub/dir/x.xml gives sub/dir/. Results
		// shorter than two characters, such as / or the empty result for a value without a slash,
		// become empty.
		lang = lang.substring(0, lang.lastIndexOf("/")+1);
		if(lang.length()<2){lang="";}
		locatorBean.setContent(locatorBean.getContent().substring(0, locatorBean.getContent().lastIndexOf("/")+1));
		if(locatorBean.getContent().length()<2){locatorBean.setContent("");}
	    } catch (Exception e) {
		// The catch repeats only the locator trimming, so the locator's own base is still cut when
		// trimming lang fails.
		locatorBean.setContent(locatorBean.getContent().substring(0, locatorBean.getContent().lastIndexOf("/")+1));
		if(locatorBean.getContent().length()<2){locatorBean.setContent("");}
	    }
	    
	    String fileName;
	    if (href.contains("/")) {
		fileName = href.substring(href.lastIndexOf("/") + 1);
	    } else {
		fileName = href;
	    }
	    schemaDocument.setName(fileName);
	    linkbaseDocument.setPath(fileName);
	    // The document is loaded when neither DAO list already holds it under this file name.
	    if (!dao.getArrSchemaDocument().contains(schemaDocument)
		    && !dao.getArrLinkbaseDocument().contains(linkbaseDocument)) {
		try {
		    if (fileName.endsWith(".xsd")) {
			    if (linkbaseDoc.isModified()) {
				// The location prefix joins the caller's namespace, the root base directory when
				// the document has xml:base, the link's base directory and the locator's own: tax/
				// + v1/ + lab/ + an empty base gives tax/v1/lab/.
				dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(href,linkbaseDoc.getNamespace()+linkbaseDoc.getTargetNamespace()+lang.trim()+locatorBean.getContent().trim(),dao));
			    } else {
				dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(href,linkbaseDoc.getNamespace()+lang.trim()+locatorBean.getContent().trim(),dao));
			    }
			// The concept is keyed by the href fragment (a.xsd#Assets gives Assets) and looked up
			// among the footnotes of the schema listed under this file name.
			concept = new Concept(locatorBean.getHref().substring(locatorBean.getHref().indexOf("#") + 1));
			concept.setName(locatorBean.getHref().substring(locatorBean.getHref().indexOf("#") + 1));
			try {
			    Report temp1 =(Report) dao.getArrSchemaDocument().get(dao.getArrSchemaDocument().indexOf(schemaDocument));
			    if(temp1.getFootnotes().contains(concept)){
				    locatorBean.setResource((Concept) temp1.getFootnotes().get(temp1.getFootnotes().indexOf(concept)));
			    }
			} catch (Exception e) {
			    log.log(Level.ERROR, "Error in readLocator method of LinkBaseModel:", e);
			}
			
		    } else if (fileName.endsWith(".xml")) {
			if(linkbaseDoc.isModified()){
			    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(href,linkbaseDoc.getNamespace()+linkbaseDoc.getTargetNamespace()+lang.trim()+locatorBean.getContent().trim(),dao));
			}else{
			    dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(href,linkbaseDoc.getNamespace()+lang.trim()+locatorBean.getContent().trim(),dao));
			}
		    }
		} catch (XQException e) {
		    log.log(Level.ERROR, "Error in readLocator method of LinkBaseModel:", e);
		}
	    }else{
		// With the document already loaded, only the concept lookup runs. When the file name is
		// not in the schema list, indexOf gives -1, get throws, and the error is logged.
		concept = new Concept(locatorBean.getHref().substring(locatorBean.getHref().indexOf("#") + 1));
		concept.setName(locatorBean.getHref().substring(locatorBean.getHref().indexOf("#") + 1));
		try {
		    Report temp1 =(Report) dao.getArrSchemaDocument().get(dao.getArrSchemaDocument().indexOf(schemaDocument));
		    if(temp1.getFootnotes().contains(concept)){
			    locatorBean.setResource((Concept) temp1.getFootnotes().get(temp1.getFootnotes().indexOf(concept)));
		    }
		} catch (Exception e) {
		    log.log(Level.ERROR, "Error in readLocator method of LinkBaseModel:", e);
		}
	    } 

	}
	locatorBean.setLine(j.getLineNumber());
	// The source document URI is kept as the locator's label.
	locatorBean.setLabel(j.getSystemId());
	log.log(Level.INFO, "Exiting readLocator method of LinkBaseModel");
	return locatorBean;
    }

    /**
     * Reads a standard arc's attributes into an Arc2; tests run in order, and the first match
     * wins. Empty closed, arcrole, use, weight, preferredLabel, cycleAllowed, contextElement,
     * usable and targetRole values are stored as NULL. Attributes outside the xl and xlink
     * prefixes that match no test are kept as raw nodes among the children.
     */
    private Arc2 readArcElement(NodeInfo j, LocalDAO dao, String id,	XbrlInstance temp1) {

	log.log(Level.INFO, "Entering readArcs method of LinkBaseModel");
	AxisIterator iterator = null;
	Arc2 arcBean = new Arc2();
	NodeInfo k = null;
	iterator = j.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    // Set on every attribute pass with the same value, the link's document path; an arc
	    // without attributes gets none.
	    arcBean.setText(temp1.getSchemaLocation());
	    // xlink:type matches here first, and so would any other attribute whose name contains
	    // type.
	    if (k.getDisplayName().contains("type")) {
		arcBean.setOrder(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("from")||k.getDisplayName().equals("xlink:from")) {
		arcBean.setFromLabel(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("to")||k.getDisplayName().equals("xlink:to")) {
		arcBean.setToLabel(k.getStringValue());
	    }
	    else if (k.getDisplayName().endsWith(":closed") || k.getDisplayName().equals("xbrldt:closed") || k.getDisplayName().equals("closed") || k.getDisplayName().equals("xlink:closed")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setShow("NULL");
		} else {
		    arcBean.setShow(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("arcrole")||k.getDisplayName().equals("xlink:arcrole")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setArcrole("NULL");
		} else {
		    arcBean.setArcrole(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("use")||k.getDisplayName().equals("xlink:use")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setUse("NULL");
		} else {
		    arcBean.setUse(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("priority")||k.getDisplayName().equals("xlink:priority")) {
		arcBean.setPriority(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("weight")||k.getDisplayName().equals("xlink:weight")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setTitle("NULL");
		} else {
		    arcBean.setTitle(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("order")||k.getDisplayName().equals("xlink:order")) {
		// The order stays text, so order="2.0" stores 2.0 as the namespace.
		arcBean.setNamespace(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("preferredLabel")||k.getDisplayName().equals("xlink:preferredLabel")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setPreferredLabel("NULL");
		} else {
		    arcBean.setPreferredLabel(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("cycleAllowed")||k.getDisplayName().equals("xlink:cycleAllowed")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setDescription("NULL");
		} else {
		    arcBean.setDescription(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("contextElement")||k.getDisplayName().equals("xbrldt:contextElement")||k.getDisplayName().contains("contextElement")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setArcType("NULL");
		} else {
		    arcBean.setArcType(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("usable")||k.getDisplayName().equals("xbrldt:usable")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setHref("NULL");
		} else {
		    arcBean.setHref(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("targetRole")||k.getDisplayName().endsWith(":targetRole")) {
		if (k.getStringValue().equals("")) {
		    arcBean.setRole("NULL");
		} else {
		    arcBean.setRole(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("xlink:show")||k.getDisplayName().endsWith(":show")) {
		arcBean.setName(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("xlink:actuate")||k.getDisplayName().endsWith(":actuate")) {
		arcBean.setDocumentUri(k.getStringValue());
	    } else if (!k.getDisplayName().contains("xl:") && !k.getDisplayName().contains("xlink:")) {
		arcBean.getChildren().add(k);
	    }
	}
	iterator.close();
	arcBean.setLine(j.getLineNumber());
	arcBean.setLocalName(j.getDisplayName());
	log.log(Level.INFO, "Exiting readArcs method of LinkBaseModel");
	return arcBean;
    }

    /**
     * Reads a label or other resource into an Arc using the same field mapping as
     * setResourceAttributes, plus lang as the title. The element's text becomes show, its name
     * becomes from and its line becomes the sequence; schLoc, the link's document path, becomes
     * the link role.
     */
    private Arc readResource(NodeInfo j, String schLoc) {

	log.log(Level.INFO, "Entering readResources method of LinkBaseModel");
	Arc arcDefinition = new Arc();
	NodeInfo k = null;
	AxisIterator iterator = j.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    // A name containing type matches before the id test.
	    if (k.getDisplayName().contains("type")) {
		arcDefinition.setTo(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("id")||k.getDisplayName().equals("xlink:id")) {
		if (k.getStringValue().equals("")) {
		    arcDefinition.setArcrole("NULL");
		} else {
		    arcDefinition.setArcrole(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("label")||k.getDisplayName().equals("xlink:label")) {
		arcDefinition.setLabel(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("lang")||k.getDisplayName().equals("xml:lang")) {
		if (k.getStringValue().equals("")) {
		    arcDefinition.setTitle("NULL");
		} else {
		    arcDefinition.setTitle(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("title")||k.getDisplayName().equals("xlink:title")) {
		arcDefinition.setUse(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("role")||k.getDisplayName().equals("xlink:role")) {
		arcDefinition.setPriority(k.getStringValue());
		arcDefinition.setVisited(true);
	    }
	}
	iterator.close();
	// resources without a role get the standard label role
	if (arcDefinition.getPriority().equals("")) {
	    arcDefinition.setPriority("http://www.xbrl.org/2003/role/label");
	    // A role attribute sets visited true, while the default role sets it false, so visited
	    // tells an explicit role from the default one.
	    arcDefinition.setVisited(false);
	}
	arcDefinition.setLinkRole(schLoc);
	arcDefinition.setShow(j.getStringValue());
	arcDefinition.setFrom(j.getDisplayName());
	arcDefinition.setSequence(j.getLineNumber());
	log.log(Level.INFO, "Exiting readResources method of LinkBaseModel");
	return arcDefinition;
    }

    /**
     * Reads a reference resource into a SchemaElement: type goes to name, id to type (NULL when
     * empty), label to substitution group, lang to balance and role to period type. The element
     * name becomes the id and its line the order. Children named ref:Publisher through
     * ref:URIDate, compared without case, each fill one field with their text.
     */
    private SchemaElement readReference(NodeInfo j) {

	log.log(Level.INFO, "Entering readReference method of LinkBaseModel");
	SchemaElement schemaElement = new SchemaElement();
	NodeInfo k = null;
	AxisIterator iterator = j.iterateAxis(Axis.ATTRIBUTE);
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    if (k.getDisplayName().contains("type")) {
		schemaElement.setName(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("id")||k.getDisplayName().equals("xlink:id")) {
		if (k.getStringValue().equals("")) {
		    schemaElement.setType("NULL");
		} else {
		    schemaElement.setType(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("label")||k.getDisplayName().equals("xlink:label")) {
		schemaElement.setSubstitutionGroup(k.getStringValue());
	    }
	    else if (k.getDisplayName().equals("lang")||k.getDisplayName().equals("xml:lang")) {
		if (k.getStringValue().equals("")) {
		    schemaElement.setBalance("NULL");
		} else {
		    schemaElement.setBalance(k.getStringValue());
		}
	    }
	    else if (k.getDisplayName().equals("role")||k.getDisplayName().equals("xlink:role")) {
		schemaElement.setPeriodType(k.getStringValue());
	    }
	}
	iterator.close();
	schemaElement.setId(j.getDisplayName());
	schemaElement.setOrder(j.getLineNumber());
	iterator = j.iterateAxis(Axis.CHILD);
	while (iterator.moveNext()) {
	    k = (NodeInfo) iterator.current();
	    // For example, <ref:Section>5</ref:Section> stores 5 as the decimals. Children under
	    // prefixes other than ref are not read.
	    if (k.getDisplayName().equalsIgnoreCase("ref:Publisher")) {
		schemaElement.setLabel(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Name")) {
		schemaElement.setReference(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Number")) {
		schemaElement.setNillable(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:IssueDate")) {
		schemaElement.setTargetNamespace(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Chapter")) {
		schemaElement.setSchemaLocation(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Article")) {
		schemaElement.setUnit(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Note")) {
		schemaElement.setPrecision(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Section")) {
		schemaElement.setDecimals(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Subsection")) {
		schemaElement.setMinOccurs(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Paragraph")) {
		schemaElement.setMaxOccurs(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Subparagraph")) {
		schemaElement.setDefaultValue(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Clause")) {
		schemaElement.setFixed(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Subclause")) {
		schemaElement.setForm(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Appendix")) {
		schemaElement.setBlock(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Page")) {
		schemaElement.setScope(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Exhibit")) {
		schemaElement.setValue(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Footnote")) {
		schemaElement.setFormat(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:Sentence")) {
		schemaElement.setPattern(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:URI")) {
		schemaElement.setLang(k.getStringValue());
	    }
	    if (k.getDisplayName().equalsIgnoreCase("ref:URIDate")) {
		schemaElement.setBase(k.getStringValue());
	    }
	}
	log.log(Level.INFO, "Exiting readReference method of LinkBaseModel");
	return schemaElement;
    }

    /**
     * Checks whether any element of the document has an xml:base attribute.
     * 
     * @return boolean
     */
    private boolean hasXmlBase() {

	log.log(Level.INFO, "Entering chkbaseAttribute method of LinkBaseModel");
	XQResultSequence result = null;
	boolean flag = false;
	try {
	    // Any xml:base attribute anywhere, even on a single locator, makes this true. The readers
	    // then add the root base directory to the namespace, even when that directory is empty.
	    result = expression
		    .executeQuery("let $x := //*/@xml:base return $x");
	    if (result.next()) {
		flag = true;
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in chkbaseAttribute method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting chkbaseAttribute method of LinkBaseModel");
	return flag;
    }

    /**
     * Reads the directory part of the xml:base attribute of the root element.
     * 
     * @return the base directory, or an empty string
     */
    private String readRootBase() {

	try {
	    log.log(Level.INFO, "Entering setLinkbaseRootBase method of LinkBaseModel");
	    XQResultSequence result = expression
		    .executeQuery("let $x := /link:linkbase/@xml:base | /linkbase/@xml:base return $x");
	    SaxonXQItem content = null;
	    String attributeValue = null;
	    while (result.next()) {
		content = (SaxonXQItem) result.getItem();
		if(content.getSaxonItem() instanceof NodeInfo){
		    NodeInfo value = (NodeInfo) content.getSaxonItem();
		    attributeValue = value.getStringValue();
		    try {
			// Keeps the text up to and including the last slash: a/b/x.xml gives a/b/, sub/ stays
			// sub/, and a value without a slash gives the empty string.
			attributeValue = attributeValue.substring(0,
				attributeValue.lastIndexOf("/")+1).trim();
		    } catch (Exception e) {

		    }
		    // Only results longer than one character are returned, so a base of / alone leads to
		    // the empty string.
		    if (attributeValue.length()>1){
			log.log(Level.INFO, "Exiting setLinkbaseRootBase method of LinkBaseModel");
			return attributeValue;
		    }
		}
		
	    }
	    result.close();
	} catch (XQException e) {
	    log.log(Level.ERROR, "Error in setLinkbaseRootBase method of LinkBaseModel:", e);
	    e.printStackTrace();
	}
	log.log(Level.INFO, "Exiting setLinkbaseRootBase method of LinkBaseModel");
	return "";
    }

}
