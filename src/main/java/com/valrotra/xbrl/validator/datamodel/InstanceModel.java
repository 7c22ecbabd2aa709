/*
 * Reads an XBRL instance through Saxon XQuery and fills a ValidationContext with its linkbase,
 * role and arcrole references, units, contexts, facts, tuples and footnote links, plus flags and
 * namespace data used by later validation. loadDocumentFromItem drives the whole read: it binds
 * the document as the context item of one shared expression, and the checks and readers then query
 * that expression, so the field must be set before any of them runs. The readers share state as
 * they go. Every prefix they meet goes into usedPrefixes, readContextData fills contextGroups so
 * that facts can find their contexts, and readUnitData fills unitNamespaces; for this reason
 * contexts are read before facts, and namespace candidates are collected only after all readers
 * have run. Concepts and substitution groups come from the schema documents held by the LocalDAO,
 * and schema or linkbase files named by linkbaseRef elements are read through DiscoverFiles and
 * added to it.
 */
package com.valrotra.xbrl.validator.datamodel;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueryFunctions;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ContextRef;
import com.valrotra.xbrl.validator.dao.Entity;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.FootNoteLink;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Segment;
import com.valrotra.xbrl.validator.dao.QualifiedName;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ReportTemplate;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import net.sf.saxon.functions.DeepEqual;
import com.valrotra.xbrl.validator.xmlreader.PathUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.util.Navigator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.xqj.SaxonXQConnection;
import net.sf.saxon.xqj.SaxonXQDataSource;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The implementation of this class relies on an xQuery processor(Saxon)
 * during the creation of an object of type InstanceDocument this component is responsible
 * for reading all the relevant data from XML using xQuery. All the information collected from xml is stored
 * in InstanceDocument object.
 *
 */
public class InstanceModel {
    /**
     * Static, so one flag is shared by every InstanceModel object. checkNamespaceUsed sets it when
     * it finds a prefix, and from then on it stops searching. Its nested calls report a match only
     * through this flag, so the flag has to be reset to false before each new prefix is searched,
     * as getUnusedNamespaces does.
     */
    private static boolean namespaceMatched = false;
    /**
     * Created in loadDocumentFromItem with the instance bound as its context item. The checks and
     * readers run their queries on it, so it must be set before any of them is called, and a later
     * load through the same object replaces it. readFact builds its own expression for child
     * elements instead of using this one.
     */
    private SaxonXQExpression expression = null;
    private static Logger logger = Logger.getLogger(InstanceModel.class);
    /**
     * Holds prefixes, the text before the first ':', of element names, attribute names and some
     * values such as measures and member QNames, gathered by every reader; for example,
     * "xbrli:context" adds "xbrli". collectNamespaceCandidates subtracts this set from the
     * declared prefixes, so all readers must run before it. Nothing in this class clears the set,
     * so a reused object keeps prefixes from earlier documents.
     */
    private HashSet usedPrefixes = new HashSet();
    /**
     * Maps namespace URI to prefix, taken from the namespace nodes of each unit and of its child
     * elements. The namespace axis yields every binding in scope, including those declared on
     * ancestors. addUnitNamespaces later copies entries into the instance index for URIs that are
     * not already there.
     */
    private HashMap unitNamespaces = new HashMap();
    /**
     * Holds one ContextRef per context, filled by readContextData in document order. readTuple,
     * readItemData and readFact find a fact's context by calling indexOf with a probe ContextRef
     * that carries only the contextRef value as key. The match therefore depends on how ContextRef
     * defines equality, and contexts must be read before any fact.
     */
    private List contextGroups = new ArrayList();
    static int sequenceCount = 0;

    /**
     * loadDocument-This method calls loadDocumentFromItem to create an object of type InstanceDocument
     * from XQItem.
     *
     * @param document
     *            path of the xbrl document
     * @param dao,LocalDAO
     *            object
     * @return InstanceDocument object from XQItem
     **/
    public ValidationContext loadDocument(final String document,
            final LocalDAO dao) {
        logger.log(Level.INFO,
                "Entering loadDocument method, of InstanceModel");
        // The XQItem is produced by XQueryFunctions from the path. The path itself is passed on as
        // well, because the label, the dao's instance list and the footnote reader all use it.
        XQItem item = XQueryFunctions.getXQItem(document);
        logger.log(Level.INFO, "Exiting loadDocument method, of InstanceModel");
        return loadDocumentFromItem(item, document, dao);
    }

    /**
     * loadDocumentFromItem-This method is to create an object of type
     * InstanceDocument from XQItem by reading all the relevant data of xbrl
     * document.
     *
     * @param item,XQItem
     *            object
     * @param document
     *            path of the xbrl document to be read.
     * @param dao,LocalDAO
     *            object
     * @return InstanceDocument object from XQItem
     **/
    public ValidationContext loadDocumentFromItem(final XQItem item,
            final String document, final LocalDAO dao) {

        ValidationContext instanceDocument = null;
        // The path is registered with the dao before anything is read, so it is listed even when
        // the reading below fails.
        dao.getInstances().add(document);

        Concept concept = null;
        try {
            logger.log(Level.INFO,
                    "Entering loadDocument method,which takes Document as parameter, of InstanceModel");

            // Backslashes become '/', so C:\data\a.xml becomes C:/data/a.xml and the label below
            // can be cut at the last '/'. readFootNoteLinks later reads the same normalised path
            // to pull footnote HTML from the file.
            String path = document.replace('\\', '/');
            final String filePath = path;
            XQueryConnection.setDefaultElementTypeNamespace(XQueryConnection.getConnection(), "http://www.xbrl.org/2003/instance");

            expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            // Binding the document as context item makes '/' and '//' in every later query on this
            // expression refer to this instance.
            expression.bindItem(XQConstants.CONTEXT_ITEM, item);
            instanceDocument = new ValidationContext();
            // Storing the expression on the context lets code that holds the context run further
            // queries against the same bound document.
            instanceDocument.setQuery(expression);

            instanceDocument.setName(PathUtils.getFileName(path));

            // The label is the directory part with its trailing '/'; for example, "C:/data/a.xml"
            // gives "C:/data/". readLinkBaseRefs uses the dao's instance label as the base for
            // discovered files.
            if(path.contains("/")){
            	instanceDocument.setLabel(path.substring(0,path.lastIndexOf("/")+1));

            }else if(path.contains("\\")){
            	instanceDocument.setLabel(path.substring(0, path
            			.lastIndexOf("\\") + 1));

            }
            // Validated here means that some element anywhere in the document carries an xml:base
            // attribute.
            instanceDocument.setValidated(checkBaseAttribute());
            // Must come before readLinkBaseRefs, which inserts this root base between the
            // directory and a linkbaseRef's own xml:base when it builds the paths of files to
            // discover.
            instanceDocument.setDescription(getInstanceRootBase());



            // The readers run in a fixed order. Linkbase references come first, so any schema they
            // add to the dao is available to later concept lookups. Units and contexts come before
            // facts, because facts resolve their contexts through contextGroups, which
            // readContextData fills.
            instanceDocument.setCells(readLinkBaseRefs(dao, instanceDocument));
            instanceDocument.setValues(readArcRoleRefs());
            instanceDocument.setKeys(readRoleRefs());
            // Besides building the units, readUnitData puts measure namespaces into the instance
            // index and fills unitNamespaces for addUnitNamespaces.
            instanceDocument.setRows(readUnitData(instanceDocument));
            instanceDocument.setItems(readContextData(dao, instanceDocument));

            // Fills columns with the top-level facts whose scale is 0, and pages with the
            // top-level tuples, whose scale is 1.
            readFactItems(dao,instanceDocument);
            // readItemData walks the root children again. Only its "invalidFact" entry is kept
            // here, in the sorted rows: the names of elements whose substitution group ends
            // neither in :item nor in :tuple.
            instanceDocument.getSortedRows().addAll((List) readItemData(dao).get("invalidFact"));
            // Tables start with the top-level non-tuple facts; the loop below then appends the
            // non-tuple facts found inside each tuple.
            instanceDocument.getTables().addAll(instanceDocument.getColumns());


            for (int i = 0; i< instanceDocument.getPages().size();i++){
            	flattenFacts((Fact2) instanceDocument.getPages().get(i), instanceDocument.getTables());
            }


            // The normalised path is passed so that footnote content can be read back from the
            // file's text.
            instanceDocument.setFootnotes(readFootNoteLinks(filePath, dao));

            // Must follow readContextData, because it compares the Context2 nodes stored as items.
            collectEqualContextPairs(instanceDocument.getItems(), instanceDocument);

            // Enabled means that at least one xs:element, xsd:element or element node appears
            // anywhere in the instance.
            instanceDocument.setEnabled(isInvalidElement());

            // isRoot also stores the root's element order as filters, and each root attribute,
            // value to name, in the index. collectNamespaceCandidates reads that index, so this
            // call must come first.
            instanceDocument.setChecked(isRoot(instanceDocument));

            // Flagged is true only when the first child element of the root is a schemaRef.
            instanceDocument.setFlagged(isFirstChildSchemaRef());

            // Runs after every reader, so usedPrefixes is complete. The result is the set of
            // prefixes declared in the index that no reader saw in use.
            instanceDocument.setUniqueKeys(collectNamespaceCandidates(instanceDocument, dao));

            // Runs after the candidates are collected, so the unit namespaces it adds to the index
            // are not examined as candidates.
            addUnitNamespaces(instanceDocument);

            // checkSegment sets active, and checkScenario sets closed, when a segment or scenario
            // holds an element whose name ends in a reserved XBRL element name.
            checkSegment(instanceDocument);

            checkScenario(instanceDocument);

            item.close();
            logger.log(Level.INFO,
                    "Exiting loadDocument method of InstanceModel");
        } catch (XQException e) {
            // On an XQException the method still returns. It returns null if the failure came
            // before the context was created, and otherwise the partly filled context.
            logger.log(Level.ERROR,
                    "Error in loadDocument method of InstanceModel:", e);
            e.printStackTrace();
        }

        return instanceDocument;
    }

    /**
     * Collects the non-tuple facts nested in a tuple, descending into child tuples (scale 1)
     * instead of adding them. For example, a tuple T holding fact a and tuple U, where U holds
     * fact b, adds a and then b.
     */
    private void flattenFacts(Fact2 fact, List collector){
    	for (int x = 0; x < fact.getChildren().size();x++){
    		if (((Fact2) fact.getChildren().get(x)).getScale() == 1){
    			flattenFacts((Fact2) fact.getChildren().get(x), collector);
    		}else{
    			collector.add((Fact2) fact.getChildren().get(x));
    		}
    	}

    }

    /**
     * Compares each unordered pair of contexts once with isDeepEqual on their nodes, which is
     * n(n-1)/2 comparisons for n contexts. Each equal pair is recorded as "firstId $ secondId" in
     * list order, and the list replaces the instance's aliases. For example, contexts c1, c2 and
     * c3 where only c1 and c3 are equal give ["c1 $ c3"].
     */
    private void collectEqualContextPairs(List list, ValidationContext instance){
    	List super_list = new ArrayList();
    	Context2 anchor;
    	for (int z = 0; z< list.size();z++){
    		for (int y = z+1; y < list.size();y++){
    			anchor = (Context2)list.get(z);
    			if (isDeepEqual(anchor.getNode(),((Context2) list.get(y)).getNode())){
    				super_list.add(((Context2)list.get(z)).getContextId() + " $ "+ ((Context2) list.get(y)).getContextId());
    			}

    		}
    	}
    	instance.setAliases(super_list);

    }



    // Checks whether a segment contains any XBRL element, which is not allowed in a segment.
    private void checkSegment(ValidationContext instance){

 		logger.log(Level.INFO, "Entering chkSegment method of InstanceModel");

         StringBuilder sb = new StringBuilder();
         // The query takes the name of every element below an element named exactly 'segment' and
         // yields 'error' for each name ending in one of the listed words. ends-with looks at the
         // whole qualified name, so 'xbrli:period' and 'ex:period' both match, as does any name
         // that merely ends in such a word.
         sb.append(

         		"let $segment_contains := //*[name()='segment']/descendant::*/xs:string(name()) " +
         "\nreturn if(not(empty($segment_contains)))then( " +
         "\nfor $i in $segment_contains " +
         "\nreturn if(ends-with($i,'context') or ends-with($i,'identifier') or " +
         "\nends-with($i,'segment') or ends-with($i,'startDate') or " +
         "\nends-with($i,'endDate') or ends-with($i,'instant') or " +
         "\nends-with($i,'forever') or ends-with($i,'item') or " +
         "\nends-with($i,'entity') or ends-with($i,'period') or " +
         "\nends-with($i,'scenario') or ends-with($i,'measure') or " +
			"\nends-with($i,'divide') or ends-with($i,'unit') or " +
			"\nends-with($i,'unitNumerator') or ends-with($i,'unitDenominator') or " +
			"\nends-with($i,'numerator') or ends-with($i,'denominator') or " +
			"\nends-with($i,'xbrl') or ends-with($i,'tuple'))then('error')else()) " +
         "\nelse()"

         );

         try {
             XQResultSequence result = expression.executeQuery(sb.toString());


					// Only whether the result is empty matters. One match sets active to true, and
					// nothing here sets it back to false.
					if (result.next()) {
							instance.setActive(true);
					}
					
					result.close();

         } catch (XQException x) {
                 logger.log(Level.ERROR,
                                 "Error in chkSegment method of InstanceModel:", x);
                 x.printStackTrace();
         }
         logger.log(Level.INFO, "Exiting chkSegment method of InstanceModel");
 }

 // Checks whether a scenario contains any XBRL element, which is not allowed in a scenario.

 private void checkScenario(ValidationContext instance){

 		logger.log(Level.INFO, "Entering chkScenario method of InstanceModel");

        StringBuilder sb = new StringBuilder();

        // Applies the same test as checkSegment to the descendants of elements named exactly
        // 'scenario'.
        sb.append(

        		"let $segment_contains := //*[name()='scenario']/descendant::*/xs:string(name()) " +
        "\nreturn if(not(empty($segment_contains)))then( " +
        "\nfor $i in $segment_contains " +
        "\nreturn if(ends-with($i,'context') or ends-with($i,'identifier') or " +
        "\nends-with($i,'segment') or ends-with($i,'startDate') or " +
        "\nends-with($i,'endDate') or ends-with($i,'instant') or " +
        "\nends-with($i,'forever') or ends-with($i,'item') or " +
        "\nends-with($i,'entity') or ends-with($i,'period') or " +
        "\nends-with($i,'scenario') or ends-with($i,'measure') or " +
			"\nends-with($i,'divide') or ends-with($i,'unit') or " +
			"\nends-with($i,'unitNumerator') or ends-with($i,'unitDenominator') or " +
			"\nends-with($i,'numerator') or ends-with($i,'denominator') or " +
			"\nends-with($i,'xbrl') or ends-with($i,'tuple'))then('error')else()) " +
        "\nelse()"

        );

			try {
             XQResultSequence result = expression.executeQuery(sb.toString());

             // Any match sets closed; when nothing matches, the flag is left as it was.
             if (result.next()) {
						instance.setClosed(true);
				}
				result.close();

        } catch (XQException x) {
                logger.log(Level.ERROR,
                                "Error in chkScenario method of InstanceModel:", x);
                x.printStackTrace();
        }
        logger.log(Level.INFO, "Exiting chkScenario method of InstanceModel");
}



    /**
     * Returns true when the query finds at least one xml:base attribute on any element, and false
     * when there is none or the query fails.
     */
    private boolean checkBaseAttribute() {
        logger.log(Level.INFO,
                "Entering chkbaseAttribute method of InstanceModel");

        XQResultSequence result = null;
        boolean status = false;

        try {
            result = expression
                    .executeQuery("let $x := //*/@xml:base return $x");

            if (result.next()) {
                status = true;

            }
            result.close();
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in chkbaseAttribute method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting chkbaseAttribute method of InstanceModel");
        return status;
    }

    /**
     * readArcRoleRef method is to read the arcroleRef elements of the instance
     * and their type, href, role and arcRoleURI/arcroleURI attributes.
     *
     * @return list of ArcroleRef objects
     */

    private ArrayList readArcRoleRefs() {
        logger.log(Level.INFO,
                "Entering readArcRoleRef method of InstanceModel");
        ArrayList results = new ArrayList();
        XQResultSequence result = null;

        try {
        	StringBuilder sb = new StringBuilder();
        	// Selects the root's arcroleRef children, either in the link namespace or unprefixed
        	// in the default element namespace. The xbrli and link prefixes are not declared in
        	// the query text.
        	sb.append("let $x := /xbrli:xbrl/link:arcroleRef | /xbrli:xbrl/arcroleRef return $x");
            result = expression
                    .executeQuery(sb.toString());
            ArcroleRef arcRoleRef;
            AxisIterator iter = null;
            NodeInfo node = null;
            while (result.next()) {
                arcRoleRef = new ArcroleRef();

                SaxonXQItem it = ((SaxonXQItem) result.getItem());
                if (it.getSaxonItem() instanceof NodeInfo) {

                    NodeInfo info = (NodeInfo) it.getSaxonItem();

                    // Saxon axis 2 is the attribute axis, so each iteration sees one attribute of
                    // the arcroleRef.
                    iter = info.iterateAxis((byte) 2);
                    while (iter.moveNext()) {

                        node = (NodeInfo) iter.current();
						// The tests run in order and the first match wins. 'type' and 'href' are
						// substring tests, so 'xlink:type' and 'xlink:href' match them. The role
						// test needs the name 'role' or a name ending in ':role', so 'arcroleURI'
						// falls through to the last test.
						if (node.getDisplayName().contains("type")) {
							arcRoleRef.setType(node.getStringValue());
						} else if (node.getDisplayName().contains("href")) {
							arcRoleRef.setHref(node.getStringValue());
						} else if (node.getDisplayName().equals("role") || node.getDisplayName().endsWith(":role")) {
							arcRoleRef.setRole(node.getStringValue());
						} else if (node.getDisplayName().contains("arcRoleURI") || node.getDisplayName().contains("arcroleURI")) {
							arcRoleRef.setArcroleURI(node.getStringValue());
						}
					}
                    iter.close();
                    arcRoleRef.setLine(info.getLineNumber());

                }

                // An entry is added for every result item, even one that is not a node; such an
                // entry stays empty.
                results.add(arcRoleRef);
            }
            result.close();
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readArcRoleRef method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting readArcRoleRef method of InstanceModel");
        return results;

    }

    /**
     * readRoleRef method is to read the roleRef elements of the instance and
     * their type, href, role and roleURI attributes.
     *
     * @return list of RoleRef objects
     */

    private ArrayList readRoleRefs() {
        logger.log(Level.INFO,
                "Entering readRoleRefData method,which takes NodeList as parameter, of LinkBaseDocument");
        ArrayList results = new ArrayList();
        XQResultSequence result = null;

        try {
        	StringBuilder sb = new StringBuilder();
        	// Makes the same selection as readArcRoleRefs, but for roleRef. The results are
        	// ArcroleRef objects too, with roleURI stored through setArcroleURI.
        	sb.append("let $x := /xbrli:xbrl/link:roleRef | /xbrli:xbrl/roleRef return $x");
            result = expression
                    .executeQuery(sb.toString());
            ArcroleRef roleRef;
            AxisIterator iter = null;
            NodeInfo node = null;
            while (result.next()) {
                roleRef = new ArcroleRef();
                SaxonXQItem it = ((SaxonXQItem) result.getItem());
                if (it.getSaxonItem() instanceof NodeInfo) {

                    NodeInfo info = (NodeInfo) it.getSaxonItem();

                    iter = info.iterateAxis((byte) 2);
                    while (iter.moveNext()) {

                        node = (NodeInfo) iter.current();
						if (node.getDisplayName().contains("type")) {
							roleRef.setType(node.getStringValue());
						} else if (node.getDisplayName().contains("href")) {
							roleRef.setHref(node.getStringValue());
						} else if (node.getDisplayName().equals("role") || node.getDisplayName().endsWith(":role")) {
							roleRef.setRole(node.getStringValue());
						} else if (node.getDisplayName().contains("roleURI")) {
							roleRef.setArcroleURI(node.getStringValue());
						}
					}
                    iter.close();
                    roleRef.setLine(info.getLineNumber());

                }

                results.add(roleRef);
            }
            result.close();
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readRoleRefData method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting from readRoleRefData method of LinkBaseDocument ");
        return results;

    }

    /**
     * readLinkbaseRef method is to read the linkbaseRef elements of the instance
     * and their type, href, role, arcrole and base attributes. Referenced schema
     * and linkbase files not yet known to the dao are discovered and added.
     *
     * @param dao
     *            LocalDAO object
     * @param f
     *            the instance being read
     * @return list of LabelInfo objects
     */

    private ArrayList readLinkBaseRefs(LocalDAO dao,ValidationContext f) {
        logger.log(Level.INFO,
                "Entering readLinkBaseRef method of InstanceModel");
        ArrayList results = new ArrayList();
        XQResultSequence result = null;

        LabelInfo label = null;
        Locator locator = new Locator();
        AxisIterator iter = null;
        NodeInfo node = null;
        boolean isLink=false;
        // These two probes are created once and reused for each linkbaseRef. Only the name and
        // path are set before the contains checks, so whether a file counts as known depends on
        // how Report and LinkbaseDocument define equality.
        Report linkBaseDocument = new Report();
        LinkbaseDocument linkBaseRef = new LinkbaseDocument();

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("let $x := /xbrli:xbrl/link:linkbaseRef | /xbrli:xbrl/linkbaseRef return $x");
			result = expression.executeQuery(sb.toString());

			while (result.next()) {
				label = new LabelInfo();
				isLink=false;

				SaxonXQItem it = ((SaxonXQItem) result.getItem());
				String nodeDisplayName = ((NodeInfo)it.getSaxonItem()).getDisplayName();
				// Records the element's own prefix; for example, 'link:linkbaseRef' adds 'link'.
				if (nodeDisplayName.contains(":")) {
					usedPrefixes.add(((NodeInfo)it.getSaxonItem()).getDisplayName().substring(0,((NodeInfo)it.getSaxonItem()).getDisplayName().indexOf(":")));
				}
				if (it.getSaxonItem() instanceof NodeInfo) {

					NodeInfo info = (NodeInfo) it.getSaxonItem();

					iter = info.iterateAxis((byte) 2);

					while (iter.moveNext()) {

						node = (NodeInfo) iter.current();

						if (node.getDisplayName().contains(":")) {
							usedPrefixes.add(node.getDisplayName().substring(0, node.getDisplayName().indexOf(":")));
						}

						// Dispatches on attribute names, and the first match wins: 'xlink:type'
						// goes to note, 'xlink:href' goes to text and marks an href, role goes to
						// code, 'xlink:arcrole' goes to key (it does not end in ':role'), and
						// 'xml:base' goes to ref.
						if (node.getDisplayName().contains("type")) {

							label.setNote(node.getStringValue());

						} else if (node.getDisplayName().contains("href")) {
							label.setText(node.getStringValue());
							isLink=true;
						} else if (node.getDisplayName().equals("role") || node.getDisplayName().endsWith(":role")) {
							label.setCode(node.getStringValue());
						}
						else if (node.getDisplayName().contains("arcRole") || node.getDisplayName().contains("arcrole")) {
							label.setKey(node.getStringValue());
						} else if (node.getDisplayName().contains("base")) {
							label.setRef(node.getStringValue());
						}
					}

				    iter.close();
					// Discovery runs only when an href was present.
					if(isLink==true){
						String fileName = label.getText();
						// Only the last path segment is kept; for example, "../lb/ex_lab.xml"
						// gives "ex_lab.xml". The dao's lists are checked against this name.
						if(fileName.contains("/")){
							fileName=fileName.substring(fileName.lastIndexOf("/") + 1);
						}
						linkBaseDocument.setName(fileName);
						linkBaseRef.setPath(fileName);


						 // A file is read only when it is in neither the schema list nor the
						 // linkbase list.
						 if((!dao.getArrSchemaDocument().contains(linkBaseDocument)) &&(!dao.getArrLinkbaseDocument().contains(linkBaseRef))){
							 try{
								 // The base passed is built from three parts in order: the dao
								 // instance document's label (or the dao's FILEPATH when there is
								 // none), then the root xml:base, then this element's xml:base,
								 // for example "C:/data/" + "docs/" + "lb/". Files ending in .xsd
								 // go to the schema list and files ending in .xml go to the
								 // linkbase list; files with any other ending are not read.
								 if(fileName.endsWith(".xsd")){
									 if(dao.getInstanceDocument()!=null){
										 dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(label.getText(), dao.getInstanceDocument().getLabel()+f.getDescription()+label.getRef(), dao));
									 }
									 else{
										 dao.getArrSchemaDocument().add(DiscoverFiles.readSchemaFile(label.getText(), dao.getFILEPATH()+f.getDescription()+label.getRef(), dao));
									 }

								 }else if(fileName.endsWith(".xml")){
									 if(dao.getInstanceDocument()!=null){
										 dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(label.getText(), dao.getInstanceDocument().getLabel()+f.getDescription()+label.getRef(), dao));
									 }
									 else{
										 dao.getArrLinkbaseDocument().add(DiscoverFiles.readLinkbaseFile(label.getText(), dao.getFILEPATH()+f.getDescription()+label.getRef(), dao));
									 }
								 }
							 }catch (XQException e) {
								// A discovery failure is logged, and the loop moves on to the next
								// linkbaseRef; the LabelInfo is still returned.
								logger.log(
										Level.ERROR,
										"Error in readLinkBaseRef method of InstanceModel:",
										e);

							}
						 }


					}


					// Order holds the element's line number, not its position among the
					// linkbaseRefs.
					label.setOrder(info.getLineNumber());

				}
				// A LabelInfo is added for every result item, including items that are not nodes.
				results.add(label);

			}
        result.close();
		} catch (XQException x) {
			logger.log(Level.ERROR,
					"Error in readLinkBaseRef method of InstanceModel:", x);
			x.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting readLinkBaseRef method of InstanceModel");
		return results;

	}

    /**
     * readSchemaRef method is to read the schemaRef elements of the instance
     * and their role, type and href attributes.
     *
     * @return Collection of SchemaRef objects, or null if there are none
     */

    private ArrayList readSchemaRefs() {
        logger.log(Level.INFO, "Entering readSchemaRef method of InstanceModel");
        ArrayList results = new ArrayList();

        XQResultSequence result = null;

        try {
        	StringBuilder sb = new StringBuilder();
        	// Selects the root's schema references, prefixed or unprefixed; each element's prefix
        	// is recorded in usedPrefixes.
        	sb.append("let $x := /xbrli:xbrl/link:schemaRef | /xbrli:xbrl/schemaRef return $x");
            result = expression
                    .executeQuery(sb.toString());

            ArcroleRef schemaRef;
            AxisIterator iter = null;
            NodeInfo node = null;
            while (result.next()) {
                schemaRef = new ArcroleRef();
                SaxonXQItem it = ((SaxonXQItem) result.getItem());
                if (it.getSaxonItem() instanceof NodeInfo) {

                    NodeInfo info = (NodeInfo) it.getSaxonItem();
                    if (info.getDisplayName().contains(":")) {
                        usedPrefixes.add(info.getDisplayName().substring(0,
                                info.getDisplayName().indexOf(":")));
                    }

                    iter = info.iterateAxis((byte) 2);
                    while (iter.moveNext()) {

						node = (NodeInfo) iter.current();
						// The role test comes first and uses contains, so any attribute name
						// holding 'role' lands here. Title keeps the attribute's name and role
						// keeps its value.
						if (node.getDisplayName().contains("role")) {
							schemaRef.setTitle(node.getDisplayName());
							schemaRef.setRole(node.getStringValue());
						} else if (node.getDisplayName().contains("type")) {
							schemaRef.setType(node.getStringValue());
						} else if (node.getDisplayName().contains("href")) {
							schemaRef.setHref(node.getStringValue());
						}
					}
                    iter.close();
                    schemaRef.setLine(info.getLineNumber());

                }

                results.add(schemaRef);
            }

            result.close();
        } catch (XQException x) {
        	logger.log(Level.ERROR,
                            "Error in readSchemaRef method of InstanceModel:", x);
        	x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting readSchemaRef method of InstanceModel");
        // Returns null rather than an empty list when the instance has no schemaRef, so callers
        // must check for null.
        return results.size() > 0 ? results : null;
    }

    /**
     * readUnitData method reads the unit elements with their id, measures and
     * divide/unitNumerator/unitDenominator parts, and collects the namespaces
     * declared on them.
     *
     * @return ArrayList of Unit in a Collection
     */

    private ArrayList readUnitData(ValidationContext instance) {
        logger.log(Level.INFO, "Entering readUnitData method of InstanceModel");
        ArrayList results = new ArrayList();

        XQResultSequence result = null;
        XQItem item = null;
        Unit unit;
        try {
        	StringBuilder sb = new StringBuilder();
        	sb.append("let $x := /xbrli:xbrl/xbrli:unit | /xbrli:xbrl/unit return $x");
            result = expression
                    .executeQuery(sb.toString());

            SaxonXQItem it = null;
            AxisIterator iter = null, iter1 = null, iter3 = null, iter4 = null, iter5 = null;
            NodeInfo node = null;
            NodeInfo info = null;
            while (result.next()) {
                unit = new Unit();
                item = (result.getItem());
                it = ((SaxonXQItem) item);
                unit.setXqItem(item);
                if (it.getSaxonItem() instanceof NodeInfo) {

                    info = (NodeInfo) it.getSaxonItem();
                    unit.setLine(info.getLineNumber());
                    if (info.getDisplayName().contains(":")) {
                        usedPrefixes.add(info.getDisplayName().substring(0,
                                info.getDisplayName().indexOf(":")));
                    }

                    // Saxon axis 8 is the namespace axis. Every namespace in scope on the unit,
                    // including inherited ones, is recorded as URI to prefix; the default
                    // namespace has an empty prefix name.
                    iter1 = info.iterateAxis((byte) 8);
                    while (iter1.moveNext()) {
                        node = (NodeInfo) iter1.current();
                        unitNamespaces.put(node.getStringValue(),
                                node.getDisplayName());
                    }

                    iter = info.iterateAxis((byte) 2);
                    while (iter.moveNext()) {
                        node = (NodeInfo) iter.current();
                        if (node.getDisplayName().contains(":")) {
                            usedPrefixes.add(node.getDisplayName().substring(0,
                                    node.getDisplayName().indexOf(":")));
                        }
                        // Any attribute whose name contains 'id' sets the id; for example, id="u1"
                        // gives "u1".
                        if (node.getDisplayName().contains("id")) {
                            unit.setId(node.getStringValue());
                        }
                    }

                    iter.close();

                    // Saxon axis 3 is the child axis. Each child's in-scope namespaces are
                    // recorded first, and then the child is read as a divide or a measure.
                    iter3 = info.iterateAxis((byte) 3);

                    while (iter3.moveNext()) {
                        node = (NodeInfo) iter3.current();

                        iter4 = node.iterateAxis((byte) 8);
                        while (iter4.moveNext()) {
                            NodeInfo temp = (NodeInfo) iter4.current();
                            unitNamespaces.put(temp.getStringValue(),
                                    temp.getDisplayName());
                        }

                        if (node.getDisplayName().contains(":")) {
                            usedPrefixes.add(node.getDisplayName().substring(0,
                                    node.getDisplayName().indexOf(":")));
                        }
                        // A divide child sets divide to its element name. Its unitNumerator
                        // measures go to measure1 and its unitDenominator measures go to measure2.
                        // For example, iso4217:USD over xbrli:shares gives measure1 [iso4217:USD]
                        // and measure2 [xbrli:shares].
                        if (node.getDisplayName().contains("divide")) {

                            unit.setDivide(node.getDisplayName());
                            iter4 = node.iterateAxis((byte) 3);
                            while (iter4.moveNext()) {
                                NodeInfo temp = (NodeInfo) iter4.current();
                                if (temp.getDisplayName().contains(":")) {
                                    usedPrefixes.add(temp.getDisplayName()
                                            .substring(
                                                    0,
                                                    temp.getDisplayName()
                                                            .indexOf(":")));
                                }
                                if (temp.getDisplayName().contains(
                                        "unitNumerator")) {
                                    unit.setNumerator(temp.getDisplayName());

                                    iter5 = temp.iterateAxis((byte) 3);
                                    while (iter5.moveNext()) {
                                        NodeInfo temp2 = (NodeInfo) iter5
                                                .current();
                                        if (temp2.getDisplayName().contains(":")) {
                                            usedPrefixes
                                                    .add(temp2
                                                            .getDisplayName()
                                                            .substring(
                                                                    0,
                                                                    temp2.getDisplayName()
                                                                            .indexOf(
                                                                                    ":")));
                                        }
                                        // The prefix of a measure value counts as used; for
                                        // example, "iso4217:USD" adds "iso4217". A namespace
                                        // referenced only from unit values is therefore not
                                        // reported.
                                        if (temp2.getStringValue().contains(":")) {
                                            usedPrefixes
                                                    .add(temp2
                                                            .getStringValue()
                                                            .substring(
                                                                    0,
                                                                    temp2.getStringValue()
                                                                            .indexOf(
                                                                                    ":")));
                                        }
                                        if (temp2.getDisplayName().contains(
                                                "measure")) {
                                            unit.getMeasure1().add(
                                                    temp2.getStringValue());
                                        }

                                    }

                                    iter5.close();
                                } else if (temp.getDisplayName().contains(
                                        "unitDenominator")) {
                                    unit.setDenominator(temp.getDisplayName());
                                    iter5 = temp.iterateAxis((byte) 3);
                                    while (iter5.moveNext()) {
                                        NodeInfo temp2 = (NodeInfo) iter5
                                                .current();
                                        if (temp2.getDisplayName().contains(":")) {
                                            usedPrefixes
                                                    .add(temp2
                                                            .getDisplayName()
                                                            .substring(
                                                                    0,
                                                                    temp2.getDisplayName()
                                                                            .indexOf(
                                                                                    ":")));
                                        }
                                        if (temp2.getStringValue().contains(":")) {
                                            usedPrefixes
                                                    .add(temp2
                                                            .getStringValue()
                                                            .substring(
                                                                    0,
                                                                    temp2.getStringValue()
                                                                            .indexOf(
                                                                                    ":")));
                                        }
                                        if (temp2.getDisplayName().contains(
                                                "measure")) {
                                            unit.getMeasure2().add(
                                                    temp2.getStringValue());
                                        }

                                    }
                                    iter5.close();
                                }
                            }
                            iter4.close();
                        } else if (node.getDisplayName().contains("measure")) {
                            // For a measure directly under the unit, its in-scope namespaces go
                            // straight into the instance index as URI to prefix, rather than into
                            // unitNamespaces.
                            iter5 = node.iterateAxis((byte) 8);
                            while (iter5.moveNext()) {
                                NodeInfo temp = (NodeInfo) iter5.current();

                                instance.getIndex().put(temp.getStringValue(),
                                        temp.getDisplayName());
                            }

                            if (node.getStringValue().contains(":")) {
                                usedPrefixes.add(node.getStringValue()
                                        .substring(0,
                                                node.getStringValue().indexOf(
                                                        ":")));
                            }
                            // Simple units keep their measures in measure1; for example,
                            // <measure>iso4217:USD</measure> adds "iso4217:USD", and measure2
                            // stays empty.
                            unit.getMeasure1().add(node.getStringValue());
                        }
                    }
                    iter3.close();
                }
                // A Unit is added for each result item, even when it is not a node.
                results.add(unit);
            }

        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readUnitData method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting readUnitData method of InstanceModel");
        return results;

    }

    /**
     * readContextData method reads the context elements and connects each
     * context id with its entity, period and segment/scenario.
     *
     * @return ArrayList of Context in a Collection
     */

    private ArrayList readContextData(LocalDAO dao,ValidationContext f) {

        logger.log(Level.INFO,
                "Entering readContextData method of InstanceModel");
        ArrayList results = new ArrayList();

        Context2 myContext;
        XQItem item = null;
        ArrayList nodes= new ArrayList();

        XQResultSequence result = null;

        try {
        	StringBuilder sb = new StringBuilder();
        	sb.append("let $x := /xbrli:xbrl/xbrli:context | /xbrli:xbrl/context return $x");
            result = expression
                    .executeQuery(sb.toString());

            SaxonXQItem it = null;
            AxisIterator iter = null, iter1 = null;
            NodeInfo node1 = null;
            while (result.next()) {
                myContext = new Context2();
                ContextRef ref= new ContextRef();
                item = (result.getItem());
                it = ((SaxonXQItem) item);
                myContext.setItem(item);

                if (it.getSaxonItem() instanceof NodeInfo) {

                    node1 = (NodeInfo) it.getSaxonItem();
                    myContext.setNode(node1);
                    nodes.add(node1);
                    if (node1.getDisplayName().contains(":")) {
                        usedPrefixes.add(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                    }
                    // Depth holds the context element's line number.
                    myContext.setDepth(node1.getLineNumber());

                    iter = node1.iterateAxis((byte) 2);
                    while (iter.moveNext()) {
                    	// A new QualifiedName is made for each attribute. Its namespaceUri field
                    	// receives the attribute's prefix text when there is one. For the id
                    	// attribute, prefix holds the attribute name and localPart holds its
                    	// value.
                    	QualifiedName name = new QualifiedName();
                        NodeInfo node = (NodeInfo) iter.current();
                        if (node.getDisplayName().contains(":")) {
                            usedPrefixes.add(node.getDisplayName().substring(0,
                                    node.getDisplayName().indexOf(":")));
                            name.setNamespaceUri(node.getDisplayName().substring(0,
                                    node.getDisplayName().indexOf(":")));
                        }
                        // Any attribute whose name contains 'id' sets the context id; for example,
                        // id="c1" gives "c1".
                        if (node.getDisplayName().contains("id")) {
                            myContext.setContextId(node.getStringValue());
                            name.setPrefix(node.getDisplayName());
                            name.setLocalPart(node.getStringValue());

                        }
                        	// Every attribute, id or not, is stored in the instance lookup under
                        	// its Saxon path and in the context's dimension map under its name.
                        	// Non-id attributes get a QualifiedName that holds at most the prefix.
                        	f.getLookup().put(Navigator.getPath(node), name);
        					myContext.getDimensionMap().put(node.getDisplayName(),name);



                    }

                    iter.close();

                    // Child elements are matched by substring of the name, in the order entity,
                    // then segment or scenario, then period, so both prefixed and unprefixed forms
                    // match.
                    iter1 = node1.iterateAxis((byte) 3);
                    while (iter1.moveNext()) {
                        NodeInfo node2 = (NodeInfo) iter1.current();
                        if (node2.getDisplayName().contains(":")) {
                            usedPrefixes.add(node2.getDisplayName().substring(0,
                                    node2.getDisplayName().indexOf(":")));
                        }
                        if (node2.getDisplayName().contains("entity")) {
                        	myContext.setEntity(readEntity(node2, dao, f));
                        }else if(node2.getDisplayName().contains("segment") || node2.getDisplayName().contains("scenario")){
                        	myContext.setScenario(readSegment(node2, dao, f));


                        }else if(node2.getDisplayName().contains("period")){

                        	myContext.setPeriod(readPeriod(node2));


                        }

                    }

                    iter1.close();
                    // The context itself is stored in the lookup under its own path, alongside the
                    // entries for its attributes and children.
                    f.getLookup().put(Navigator.getPath(node1), myContext);
                }
                // A ContextRef is registered for every result item, keyed by the id read above, so
                // contexts keep document order in both lists.
                ref.setContext(myContext);
                ref.setKey(myContext.getContextId());
                results.add(myContext);
                contextGroups.add(ref);
            }
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readContextData method of InstanceModel:", x);
            x.printStackTrace();
        }

        logger
                .log(Level.INFO,
                        "Exiting readContextData method of InstanceModel");

        return results;
    }


    /**
     * isDeepEqual method which returns a Boolean value to check whether two
     * nodes are deep equal or not.
     * @param node1,first node to be checked.
     * @param node2,second node to be checked.
     *
     */

    public static boolean isDeepEqual(NodeInfo node1,NodeInfo node2){
		try{
			// Compares with Saxon's DeepEqual using codepoint collation and node1's configuration,
			// so node1 must not be null. An XPathException from the comparison yields false rather
			// than an error.
			return DeepEqual.deepEquals(SingletonIterator.makeIterator(node1),
					SingletonIterator.makeIterator(node2), new GenericAtomicComparer(
					CodepointCollator.getInstance(), node1.getConfiguration().getConversionContext()),
					node1.getConfiguration(), 42);
		}catch (XPathException e){
			return false;
		}
    }




    /**
     * readEntity method is for Connecting Entity with Entity
     * Identifier and also with Segment
     *
     * @return Entity
     */

    private Entity readEntity(NodeInfo node,LocalDAO dao, ValidationContext f) {
        logger.log(Level.INFO, "Entering readEntity method of InstanceModel");

        Entity entity = new Entity();

        AxisIterator iterator = null, iterator1 = null;
        NodeInfo info = null;
        // The entity keeps its element name and line number; its identifier and segment children
        // are read below.
        entity.setName(node.getDisplayName());

        entity.setLine(node.getLineNumber());
        iterator = node.iterateAxis((byte) 3);
        while (iterator.moveNext()) {
            info = (NodeInfo) iterator.current();
            if (info.getDisplayName().contains(":")) {
                usedPrefixes.add(info.getDisplayName().substring(0,
                        info.getDisplayName().indexOf(":")));
            }
            // An identifier child becomes a Segment: order is its line, name is its text and
            // namespace is its scheme attribute. For example, <identifier
            // scheme="S">X</identifier> gives name "X" and namespace "S".
            if (info.getDisplayName().contains("identifier")) {

                Segment identifier = new Segment();
                identifier.setOrder(info.getLineNumber());
                identifier.setName(info.getStringValue());

                iterator1 = info.iterateAxis((byte) 2);
                while (iterator1.moveNext()) {
                    QualifiedName name = new QualifiedName();
                    NodeInfo node1 = (NodeInfo) iterator1.current();
                    if (node1.getDisplayName().contains(":")) {
                        usedPrefixes.add(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                        name.setNamespaceUri(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                    }
                    if (node1.getDisplayName().contains("scheme")) {
                        identifier.setNamespace(node1.getStringValue());
                        name.setPrefix(node1.getDisplayName());
                         name.setLocalPart(node1.getStringValue());

                    }

                    // Each identifier attribute is stored both in the lookup, under its path, and
                    // in the identifier's attribute map, under its name.
                    f.getLookup().put(Navigator.getPath(node1), name);
                    identifier.getAttributes().put(node1.getDisplayName(), name);

                }

                iterator1.close();

                f.getLookup().put(Navigator.getPath(info), identifier);
                entity.setIdentifier(identifier);

            } else if (info.getDisplayName().contains("segment") || info.getDisplayName().contains("scenario")) {
                // A segment inside the entity is read with readSegment and kept on the entity,
                // separate from any context-level scenario.
                entity.setSegment(readSegment(info,dao, f));

            }
        }

        iterator.close();
        logger.log(Level.INFO, "Exiting readEntity method of InstanceModel");
        return entity;
    }

    /**
     * readPeriod method is for connecting period with information about the
     * date or dates appropriate for the contained facts. It may be expressed as
     * an instant, duration, or forever time period.
     *
     * @param node the period element
     * @return Period
     */

    private Segment readPeriod(NodeInfo node) {
        logger.log(Level.INFO, "Entering readPeriod method of InstanceModel");
        Segment period = new Segment();
        NodeInfo info = null;
        period.setLine(node.getLineNumber());

        AxisIterator iterator = node.iterateAxis((byte) 3);

        while (iterator.moveNext()) {
            info = (NodeInfo) iterator.current();
            if (info.getDisplayName().contains(":")) {
                usedPrefixes.add(info.getDisplayName().substring(0,
                        info.getDisplayName().indexOf(":")));
            }
            // Inferred flips on each instant, forever or startDate child, and endDate leaves it
            // alone. It therefore ends true when an odd number of those three appear: one instant
            // gives true, startDate plus endDate gives true, and instant plus startDate gives
            // false.
            if (info.getDisplayName().contains("instant")) {
                if (!period.isInferred()) {
                    period.setInferred(true);
                } else {
                    period.setInferred(false);
                }

                period.setEndDate(info.getStringValue());

            }
            else if (info.getDisplayName().contains("forever")) {
                if (!period.isInferred()) {
                    period.setInferred(true);
                } else {
                    period.setInferred(false);
                }
                // For forever, the element's name (for example "xbrli:forever") is stored as the
                // end date, since the element has no text. An instant's text is also stored as the
                // end date.
                period.setEndDate(info.getDisplayName());
            } else if (info.getDisplayName().contains("startDate")) {
                if (!period.isInferred()) {
                    period.setInferred(true);
                } else {
                    period.setInferred(false);
                }

                period.setStartDate(info.getStringValue());

            } else if (info.getDisplayName().contains("endDate")) {
                // endDate only sets the end date and does not touch inferred.
                period.setEndDate(info.getStringValue());

            }

        }
        iterator.close();
        logger.log(Level.INFO, "Exiting readPeriod method of InstanceModel");
        return period;
    }

    /**
     * readSegment method reads a segment or scenario element with its explicit
     * (or implicit) and typed members; any other child element marks the
     * segment and is checked for an item or tuple substitution group.
     *
     * @param info the segment or scenario element
     * @param dao LocalDAO object
     * @param f the instance being read
     * @return Segment
     */

    private Segment readSegment(NodeInfo info,LocalDAO dao, ValidationContext f) {
        logger.log(Level.INFO, "Entering readSegment method of InstanceModel");
        Segment segment = new Segment();

        AxisIterator iterator = null, iterator1 = null, iterator2 = null;
        NodeInfo node = null;

        // Type and name both hold the element name, for example "xbrli:segment", so a segment can
        // be told apart from a scenario.
        segment.setType(info.getDisplayName());
        segment.setName(info.getDisplayName());
        segment.setLine(info.getLineNumber());
        segment.setNode(info);
        iterator = info.iterateAxis((byte) 3);
        while (iterator.moveNext()) {
            node = (NodeInfo) iterator.current();
            // Text nodes and comments have an empty display name, so they are not added to the
            // elements list.
            if (!node.getDisplayName().isEmpty()) {
                segment.getElements().add(node);
            }

            if (node.getDisplayName().contains(":")) {
                usedPrefixes.add(node.getDisplayName().substring(0,
                        node.getDisplayName().indexOf(":")));
            }
            // The prefix of the string value counts as used; for example, member text
            // "dim:MemberA" adds "dim".
            if (node.getStringValue().contains(":")) {
                usedPrefixes.add(node.getStringValue().substring(0,
                        node.getStringValue().indexOf(":")));
            }
            // explicitMember and implicitMember become ItemKeys whose unit holds the trimmed
            // member text. contextRef and label are overwritten for each attribute, so with the
            // usual single dimension attribute they hold its value and name.
            if (node.getDisplayName().contains("explicitMember") || node.getDisplayName().contains("implicitMember")) {
                ItemKey explicitMember = new ItemKey();
                explicitMember.setName(node.getDisplayName());
                explicitMember.setLineNumber(node.getLineNumber());
                explicitMember.setUnit(node.getStringValue().trim());

                iterator1 = node.iterateAxis((byte) 2);
                while (iterator1.moveNext()) {
                    QualifiedName name = new QualifiedName();
                    NodeInfo node1 = (NodeInfo) iterator1.current();
                    if (node1.getDisplayName().contains(":")) {
                        usedPrefixes.add(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                        name.setNamespaceUri(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));

                    }
                    if (node1.getStringValue().contains(":")) {
                        usedPrefixes.add(node1.getStringValue().substring(0,
                                node1.getStringValue().indexOf(":")));
                    }
                    explicitMember.setContextRef(node1.getStringValue().trim());
                    explicitMember.setLabel(node1.getDisplayName());

                    name.setPrefix(node1.getDisplayName());
                    name.setLocalPart(node1.getStringValue());

                    explicitMember.getAttributes().put(node1.getDisplayName(), name);
                    f.getLookup().put(Navigator.getPath(node1), name);

                }

                iterator1.close();

                iterator1.close();
                f.getLookup().put(Navigator.getPath(node), explicitMember);
                segment.getExplicitMembers().add(explicitMember);

            } else if (node.getDisplayName().contains("typedMember")) {
                // A typedMember becomes an XmlElement. Its value is the trimmed text of the whole
                // member, including nested elements, and its namespace is the trimmed value of its
                // last attribute.
                XmlElement element = new XmlElement();
                element.setName(node.getDisplayName());
                element.setPosition(node.getLineNumber());
                element.setValue(node.getStringValue().trim());

                iterator1 = node.iterateAxis((byte) 2);
                while (iterator1.moveNext()) {
                    QualifiedName name = new QualifiedName();
                    NodeInfo node1 = (NodeInfo) iterator1.current();
                    if (node1.getDisplayName().contains(":")) {
                        usedPrefixes.add(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                        name.setNamespaceUri(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                    }
                    if (node1.getStringValue().contains(":")) {
                        usedPrefixes.add(node1.getStringValue().substring(0,
                                node1.getStringValue().indexOf(":")));
                    }
                    element.setNamespace(node1.getStringValue().trim());
                    name.setPrefix(node1.getDisplayName());
                    name.setLocalPart(node1.getStringValue());
                    element.getAttributes().put(node1.getDisplayName(),name);
                    f.getLookup().put(Navigator.getPath(node1), name);

                }

                iterator1.close();

                // Child elements of the typed member are stored in the lookup, skipping text
                // nodes; node keeps the last one.
                iterator2 = node.iterateAxis((byte) 3);
                while (iterator2.moveNext()) {
                    NodeInfo node2 = (NodeInfo) iterator2.current();
                    if (node2.getDisplayName().equals("")) {
                        continue;
                    }
                    if (node2.getDisplayName().contains(":")) {
                        usedPrefixes.add(node2.getDisplayName().substring(0,
                                node2.getDisplayName().indexOf(":")));
                    }
                    if (node2.getStringValue().contains(":")) {
                        usedPrefixes.add(node2.getStringValue().substring(0,
                                node2.getStringValue().indexOf(":")));
                    }

                    element.setNode(node2);
                    f.getLookup().put(Navigator.getPath(node2), node2);

                }

                f.getLookup().put(Navigator.getPath(node), element);
                segment.getTypedMembers().add(element);

            } else if (!node.getDisplayName().isEmpty()) {
                // Any other element child marks the segment nil and has the prefixes of its
                // children recorded.
                segment.setNil(true);
                if (node.hasChildNodes()) {
                    iterator1 = node.iterateAxis((byte) 3);
                    while (iterator1.moveNext()) {
                        NodeInfo node1 = (NodeInfo) iterator1.current();
                        if (node1.getDisplayName().contains(":")) {
                            usedPrefixes.add(node1.getDisplayName().substring(0,
                                    node1.getDisplayName().indexOf(":")));
                        }
                        if (node1.getStringValue().contains(":")) {
                            usedPrefixes.add(node1.getStringValue().substring(0,
                                    node1.getStringValue().indexOf(":")));
                        }

                    }

                    iterator1.close();

                }
                // An element that is not a typed, explicit or implicit
                // member is checked for an item or tuple substitution group

                String subs = this.getSubstitutionGroup(node.getDisplayName(), dao);

                // getSubstitutionGroup returns "" for an unknown concept, so only a declared item
                // or tuple sets extended; the comparison ignores case.
                if (subs.equalsIgnoreCase("xbrli:item") || subs.equalsIgnoreCase("xbrli:tuple")) {

                    segment.setExtended(true);

                }
            }

        }

        iterator.close();

        logger.log(Level.INFO, "Exiting readSegment method of InstanceModel");
        // The segment object is stored in the lookup under the segment element's path, next to the
        // entries for its members.
        f.getLookup().put(Navigator.getPath(info), segment);
        return segment;
    }

    /**
     * readFootNoteLinks method reads the footnoteLink elements with their
     * footnotes, locators and footnote arcs, and links them together.
     *
     * @return objects of footnoteLink in a Collection
     */

    private ArrayList readFootNoteLinks(String path, LocalDAO dao) {
        logger.log(Level.INFO,
                "Entering readFootNoteLinkData method of InstanceModel");
        ArrayList results = new ArrayList();
        XQResultSequence result = null;

        FootNoteLink footNoteLink;
        AxisIterator iter = null, iter1 = null;
        NodeInfo info = null;
        try {
        	StringBuilder sb = new StringBuilder();
        	// Selects the footnote links under the root, prefixed or unprefixed.
        	sb.append("let $x := /xbrli:xbrl/link:footnoteLink | /xbrli:xbrl/footnoteLink return $x");
            result = expression
                    .executeQuery(sb.toString());

            SaxonXQItem it = null;

            while (result.next()) {
                footNoteLink = new FootNoteLink();
                it = ((SaxonXQItem) result.getItem());

                if (it.getSaxonItem() instanceof NodeInfo) {

                    info = ((NodeInfo) it.getSaxonItem());
                    if (info.getDisplayName().contains(":")) {
                        usedPrefixes.add(info.getDisplayName().substring(0,
                                info.getDisplayName().indexOf(":")));
                    }

                    footNoteLink.setLine(info.getLineNumber());
                    // Attribute tests: a name containing 'type' sets type; otherwise a name
                    // containing 'role' sets role.
                    iter = info.iterateAxis((byte) 2);
                    while (iter.moveNext()) {

                        NodeInfo node1 = (NodeInfo) iter.current();
                        if (node1.getDisplayName().contains(":")) {
                            usedPrefixes.add(node1.getDisplayName().substring(0,
                                    node1.getDisplayName().indexOf(":")));
                        }
                        if (node1.getDisplayName().contains("type")) {
                            footNoteLink.setType(node1.getStringValue());
                        } else if (node1.getDisplayName().contains("role")) {
                            footNoteLink.setRole(node1.getStringValue());
                        }

                    }

                    iter.close();
                    iter1 = info.iterateAxis((byte) 3);
                    while (iter1.moveNext()) {

                        NodeInfo node1 = (NodeInfo) iter1.current();
                        if (node1.getDisplayName().contains(":")) {
                            usedPrefixes.add(node1.getDisplayName().substring(0,
                                    node1.getDisplayName().indexOf(":")));
                        }
                        // Every child's name is listed, including the empty name of each text node
                        // between elements.
                        footNoteLink.getFootNotes().add(node1.getDisplayName());

                        // Only exact names are matched. The lists are filled like this: footnotes
                        // go into getLocators, locators into getArcs and arcs into getResources.
                        // linkLocators reads them from those same lists.
                        if (node1.getDisplayName().equals("footnote")
                                || node1.getDisplayName().equals("link:footnote")) {

                            footNoteLink.getLocators().add(readFootNote(node1, path));

                        } else if (node1.getDisplayName().equals("loc")
                                || node1.getDisplayName().equals("link:loc")) {

                            footNoteLink.getArcs().add(readLocator(node1));
                        } else if (node1.getDisplayName().equals("footsub:Arc")
                                || node1.getDisplayName().equals("footnoteArc")
                                || node1.getDisplayName().equals(
                                        "link:footnoteArc")) {

                        	footNoteLink.getResources().add(
                                    readFootNoteArc(node1));
                        }
                    }

                    iter1.close();

                }
                // Linking runs after all children are read, so every locator, arc and footnote of
                // this link is present when labels are matched.
                this.linkLocators(footNoteLink, dao);
                results.add(footNoteLink);

            }
            result.close();
        } catch (XQException x) {
            logger
                    .log(Level.ERROR,
                            "Error in readFootNoteLinkData method of InstanceModel:",
                            x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting readFootNoteLinkData method of InstanceModel");
        return results;

    }

    /**
     * link the locators to form the footnotes
     *
     * @param footnoteLink
     */

    private void linkLocators(FootNoteLink footnoteLink,LocalDAO dao) {
        // Each Locator of the link is matched against all arcs of the same link.
        for (int i = 0; i < footnoteLink.getArcs().size(); i++) {
            this.linkLocatorArcs((Locator) footnoteLink.getArcs().get(i), footnoteLink,dao);

        }

    }

    /**
     * Method to link arcs between locators
     *
     * @param locator
     * @param footnoteLink
     */

    private void linkLocatorArcs(Locator locator, FootNoteLink footnoteLink, LocalDAO dao) {
    	ValidationContext temp = new ValidationContext();
        List list = footnoteLink.getResources();

        for (int j = 0; j < list.size(); j++) {
            // Labels are compared ignoring case. A locator named by the arc's from side gets the
            // arc as a child and becomes the arc's primary node.
            if (locator.getId().equalsIgnoreCase(
                    ((Arc2) list.get(j)).getFromLabel())) {

                locator.getChildren().add(((Arc2) list.get(j)));
                ((Arc2) list.get(j)).setPrimaryNode(locator);
                try {
                    // For fact-footnote arcs, the footnote whose label equals the arc's to label
                    // is attached to both the locator and the arc; if several footnotes match, the
                    // last one wins. Any exception here leaves the arc without a footnote.
                    if (((Arc2) list.get(j)).getArcrole().equalsIgnoreCase(
                            "http://www.xbrl.org/2003/arcrole/fact-footnote")) {
                        for (int k = 0; k < footnoteLink.getLocators().size(); k++) {
                            if (((Arc2) list.get(j)).getToLabel()
                                    .equalsIgnoreCase(
                                            ((FootNote) footnoteLink
                                                    .getLocators().get(k))
                                                    .getLabel())) {
                                locator.setArcGroup((FootNote) footnoteLink.getLocators().get(k));
                                ((Arc2) list.get(j)).setFootnote((FootNote)footnoteLink.getLocators().get(k));
                            }
                        }
                    }
                } catch (Exception e) {

                }

            } else if (locator.getId().equalsIgnoreCase(
                    ((Arc2) list.get(j)).getToLabel())) {
                // A locator named by the arc's to side gets the arc in its references and becomes
                // the arc's secondary node.
                locator.getReferences().add(((Arc2) list.get(j)));
                ((Arc2)list.get(j)).setSecondaryNode(locator);
                if (((Arc2) list.get(j)).getArcrole().equalsIgnoreCase(
                "http://www.xbrl.org/2003/arcrole/fact-footnote")){

                	// The file name is the text between the last separator and '#'; for example,
                	// "a/inst.xml#f1" gives "inst.xml". Without a separator, "inst.xml#f1" gives
                	// the same name. An href such as "#f1" leaves the name null.
                	if (locator.getHref().contains("\\")) {
                     temp.setName(locator.getHref().substring(
                                locator.getHref().lastIndexOf("\\")+1,
                                locator.getHref().indexOf("#")));
                    } else if (locator.getHref().contains("/")) {
                    	temp.setName(locator.getHref().substring(
                                locator.getHref().lastIndexOf("/")+1,
                                locator.getHref().indexOf("#")));
                    }else if(locator.getHref().indexOf("#") > 1){
                    	temp.setName(locator.getHref().substring(0,
                                locator.getHref().indexOf("#")));
                    }

					// Only hrefs whose file name equals the dao instance document's name, ignoring
					// case, are resolved further; exceptions in that step are swallowed.
					if (temp.getName() != null && dao.getInstanceDocument() != null && temp.getName().equalsIgnoreCase(dao.getInstanceDocument().getName())) {
						try {

	                         int pos = temp.getFootnotes().indexOf(footnoteLink);
	                         FootNoteLink link = (FootNoteLink) temp.getFootnotes().get(pos);
	                         if (((Arc2)list.get(j)).getArcrole().equalsIgnoreCase("http://www.xbrl.org/2003/arcrole/fact-footnote")) {
	                             for (int r = 0; r < link.getLocators().size(); r++){
	                                  if (locator.getHref().endsWith("#" + ((FootNote) link.getLocators().get(r)).getText())) {
	                                     locator.setArcGroup((FootNote) link.getLocators().get(r));
	                                     ((Arc2)list.get(j)).setFootnote((FootNote)link.getLocators().get(r));
	                                  }
	                              }

	                          }
	                            }catch (Exception e){

	                            }
	                    	}
                }

            } else if (((Arc2) list.get(j)).getArcrole().equalsIgnoreCase(
                    "http://www.xbrl.org/2003/arcrole/fact-footnote")) {

                // An arc whose from and to labels both differ from this locator still gets its
                // footnote through its to label. Such arcs are therefore resolved on every locator
                // pass, each time with the same result.
                for (int k = 0; k < footnoteLink.getLocators().size(); k++) {
                    if (((Arc2) list.get(j)).getToLabel().equalsIgnoreCase(
                            ((FootNote) footnoteLink.getLocators().get(k))
                                    .getLabel())) {
                        ((Arc2) list.get(j)).setFootnote((FootNote) footnoteLink.getLocators().get(k));
                    }
                }
            }

        }

    }

    /**
     * readFootNote method is to create FootNote model object by reading the
     * footnote element and its attributes.
     *
     * @param info the footnote element
     * @param instancePath path of the instance file
     * @return FootNote
     */

    private FootNote readFootNote(NodeInfo info, String instancePath) {
        logger.log(Level.INFO, "Entering readFootNote method of InstanceModel");
        FootNote footNote = new FootNote();
        footNote.setLine(info.getLineNumber());
        footNote.setLocalName(info.getDisplayName());
        // nodeValue collects text taken back from the file for each child. With no children it
        // stays empty, and href is then just the string value.
        String nodeValue = "";
        if (info.hasChildNodes()) {
            AxisIterator iter = info.iterateAxis((byte) 3);
            while (iter.moveNext()) {
                NodeInfo node = (NodeInfo) iter.current();
                try {
                    // Each child contributes a self-closing marker, for example "<xhtml:p/>" for a
                    // first child xhtml:p, which readHtmlTagContent replaces with the matching
                    // text from the file. Any failure there is logged, and the loop continues.
                    nodeValue += "<" + node.getDisplayName() + "/>";
                    if (!nodeValue.equals("")) {
                        nodeValue = this.readHtmlTagContent(nodeValue,
                                footNote.getLine(), instancePath, footNote.getLocalName());
                    }
                } catch (Exception e) {
                    logger.log(Level.ERROR,
                            "Error in readFootNote method of InstanceModel:", e);
                }
            }
        }

        // href holds the extracted markup followed by the footnote's string value.
        footNote.setHref(nodeValue + info.getStringValue());
        AxisIterator iter1 = info.iterateAxis((byte) 2);
        while (iter1.moveNext()) {
            NodeInfo node = (NodeInfo) iter1.current();
            if (node.getDisplayName().contains(":")) {
                usedPrefixes.add(node.getDisplayName().substring(0,
                        node.getDisplayName().indexOf(":")));
            }
            // The first match wins: type goes to title, then role, then lang (for example
            // xml:lang), then label, and finally id goes into text.
            if (node.getDisplayName().contains("type")) {
                footNote.setTitle(node.getStringValue());
            } else if (node.getDisplayName().contains("role")) {
                footNote.setRole(node.getStringValue());
            } else if (node.getDisplayName().contains("lang")) {
                footNote.setLang(node.getStringValue());
            } else if (node.getDisplayName().contains("label")) {
                footNote.setLabel(node.getStringValue());
            } else if (node.getDisplayName().contains("id")) {
                footNote.setText(node.getStringValue());
            }
        }
        iter1.close();

        logger.log(Level.INFO, "Exiting readFootNote method of InstanceModel");

        return footNote;
    }

    /**
     * The method read the html inside the Footnote from the instance xml file.
     * readFootNote
     *
     * @param footnoteValue
     * @param lineNumber
     * @param instanceDoc
     * @param fileName
     * @return footnoteValue
     * @throws IOException
     */

    private String readHtmlTagContent(String footnoteValue, int lineNumber,
            String instanceDoc, String fileName) throws IOException {

        logger.log(Level.INFO, "Entering readHtmlTagInsideTextContent method of InstanceModel");
        String filePath = instanceDoc;
        // The key is the closing tag of the footnote element, built from the local name passed in;
        // for example, "</link:footnote>".
        String key = "</" + fileName + ">";
        StringBuffer sbuffer = null;
        BufferedReader reader = null;

        // Removes every '>' and '/'; for example, "<xhtml:p/>" becomes "<xhtml:p", which is the
        // start of the opening tag searched for below.
        footnoteValue = footnoteValue.replace(">", "").replace("/", "");
        String contentInsideTag = "";
        // The instance path is opened as a local file. An IOException reaches the caller, and once
        // the reader is open it is closed in the finally block.
        reader = new BufferedReader(new FileReader(filePath));
        sbuffer = new StringBuffer();
        String str;
        int i = 0;

        try {
            while ((str = reader.readLine()) != null)
            {
                i++;
                // Lines are counted from 1. From lineNumber on, they are appended without line
                // breaks until the first line that holds the key.
                if (i >= lineNumber)
                {
                    sbuffer.append(str);

                    if (str.contains(key)) {

                        break;
                    }
                }
            }
        } finally {
            reader.close();
        }

        // Returns everything from the first occurrence of the tag start to the end, with the key
        // removed. For example, "<link:footnote id='f'><xhtml:p>Hi</xhtml:p></link:footnote>"
        // gives "<xhtml:p>Hi</xhtml:p>". If the tag start is missing, indexOf gives -1 and
        // substring throws.
        String value = sbuffer.substring(
                sbuffer.indexOf(footnoteValue)).replace(key, "");

        footnoteValue = contentInsideTag + value;
        logger.log(Level.INFO, "Exiting readHtmlTagInsideTextContent method of InstanceModel");
        return footnoteValue;

    }

    /**
     * readLocator method gets the locator attributes of a link:loc element:
     * type, role, href and label.
     *
     * @return Locator
     */

    private Locator readLocator(NodeInfo info) {
        logger.log(Level.INFO, "Entering readLocator method of InstanceModel");
        Locator locator = new Locator();
        locator.setLocalName(info.getDisplayName());
        locator.setLine(info.getLineNumber());
        AxisIterator iterator2 = info.iterateAxis((byte) 2);
        while (iterator2.moveNext()) {
            NodeInfo node1 = (NodeInfo) iterator2.current();
            if (node1.getDisplayName().contains(":")) {
                usedPrefixes.add(node1.getDisplayName().substring(0,
                        node1.getDisplayName().indexOf(":")));
            }
            // The first match wins: type goes to title, role to prefix, href to href, and a name
            // ending in 'label' to id. linkLocatorArcs compares that id with the arcs' from and to
            // labels.
            if (node1.getDisplayName().contains("type")) {

                locator.setTitle(node1.getStringValue());
            } else if (node1.getDisplayName().contains("role")) {
                locator.setPrefix(node1.getStringValue());
            } else if (node1.getDisplayName().contains("href")) {
                locator.setHref(node1.getStringValue());
            } else if (node1.getDisplayName().endsWith("label")) {
                locator.setId(node1.getStringValue());
            }
        }

        iterator2.close();
        logger.log(Level.INFO, "Exiting readLocator method of InstanceModel");
        return locator;

    }

    /**
     * readFootNoteArc method gets the attributes of a footnoteArc element
     * and converts it into a model object
     *
     * @return Arc
     * @param info the footnoteArc element
     */

    private Arc2 readFootNoteArc(NodeInfo info) {
        logger.log(Level.INFO, "Entering readFootNoteArcs method of InstanceModel");
        Arc2 arc = new Arc2();
        arc.setLocalName(info.getDisplayName());
        arc.setLine(info.getLineNumber());

        AxisIterator iter = info.iterateAxis((byte) 2);
        while (iter.moveNext()) {
            NodeInfo node1 = (NodeInfo) iter.current();
            if (node1.getDisplayName().contains(":")) {
                usedPrefixes.add(node1.getDisplayName().substring(0,
                        node1.getDisplayName().indexOf(":")));
            }
            // The first match wins: type lands in order, then arcrole, from and to, and order
            // lands in namespace. 'xlink:to' matches the 'to' test, while 'order' contains no 'to'
            // and reaches the last test. For example, xlink:from='loc1' and xlink:to='fn1' give
            // from label loc1 and to label fn1.
            if (node1.getDisplayName().contains("type")) {

                arc.setOrder(node1.getStringValue());
            } else if (node1.getDisplayName().contains("arcrole")) {

                arc.setArcrole(node1.getStringValue());
            } else if (node1.getDisplayName().contains("from")) {

                arc.setFromLabel(node1.getStringValue());
            } else if (node1.getDisplayName().contains("to")) {

                arc.setToLabel(node1.getStringValue());
            } else if (node1.getDisplayName().contains("order")) {

                arc.setNamespace(node1.getStringValue());
            }
        }
        iter.close();
        logger.log(Level.INFO, "Exiting readFootNoteArcs method of InstanceModel");
        return arc;
    }

    // Reads a tuple element with its nested tuples and facts.

    private ReportTemplate readTuple(NodeInfo info, XQItem item, LocalDAO dao) {
        // Builds a ReportTemplate for the tuple element and reads its attributes. It then reads
        // each child element either as a nested tuple, recursively, or as a fact, using concepts
        // from the dao's schema documents.
        logger.log(Level.INFO, "Entering readTuple method of InstanceModel");
        ReportTemplate tuple = new ReportTemplate();

        AxisIterator iter1 = null;

        ArrayList references = new ArrayList();
        NodeInfo node = null;
        List arrSchemaDocument = dao.getArrSchemaDocument();
        tuple.setSourceName(info.getDisplayName());
        tuple.setDepth(info.getLineNumber());
        AxisIterator iterator2 = info.iterateAxis((byte) 2);
        while (iterator2.moveNext()) {
            NodeInfo node1 = (NodeInfo) iterator2.current();
            if (node1.getDisplayName().contains(":")) {
                usedPrefixes.add(node1.getDisplayName().substring(0,
                        node1.getDisplayName().indexOf(":")));
            }
            // The first match wins, and any name containing 'id' goes to schemaRef; contextRef
            // goes to namespace, and unitRef goes to periodType.
            if (node1.getDisplayName().contains("id")) {
                tuple.setSchemaRef(node1.getStringValue());
            } else if (node1.getDisplayName().contains("contextRef")) {
                tuple.setNamespace(node1.getStringValue());
            } else if (node1.getDisplayName().contains("unitRef")) {
                tuple.setPeriodType(node1.getStringValue());
            } else if (node1.getDisplayName().contains("decimals")
                    || node1.getDisplayName().contains("precision")) {
                // Nillable flips on each decimals or precision attribute, so one of them gives
                // true and both give false.
                if (!tuple.getNillable()) {
                    tuple.setNillable(true);
                } else {
                    tuple.setNillable(false);
                }

                tuple.setDecimals(node1.getStringValue());
                tuple.setSubstitution(node1.getDisplayName());
            } else if (node1.getDisplayName().contains("xsi:nil")) {

                tuple.setDefaultValue(node1.getStringValue());

            } else if (node1.getDisplayName().contains("xml:lang")) {
                tuple.setText(node1.getStringValue());

            }

        }
        iterator2.close();
        // Only element children are visited, so the text between them is skipped.
        AxisIterator iterator1 = info.iterateAxis(
                (byte) 3, NodeKindTest.ELEMENT);
        ContextRef ref =  new ContextRef();
        while (iterator1.moveNext()) {
            NodeInfo it = (NodeInfo) iterator1.current();
            Concept concept = new Concept();
            Concept instance = new Concept();
            Concept item2 = null;
           boolean check =false;

            // The child's concept is looked up by local name in each schema document's
            // getFootnotes list, and the first match wins. An unprefixed child or an unknown name
            // leaves an empty Concept.
            if(it.getDisplayName().contains(":")){
		  concept.setName2(it.getDisplayName().substring(it.getDisplayName().indexOf(":")+1, it.getDisplayName().length()));
		  for (int i = 0; i<arrSchemaDocument.size();i++){
		  	if(((Report)arrSchemaDocument.get(i)).getFootnotes().contains(concept)){

		  		instance = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(concept));
		  		break;
		  		}
		  	}
		  }


            if (it.getDisplayName().contains(":")) {
                usedPrefixes.add(it.getDisplayName().substring(0,
                        it.getDisplayName().indexOf(":")));
            }


            // Nested tuples are read recursively into children. The outer tuple's concept is set
            // to the nested tuple's concept, with the last nested tuple winning.
            if (this.getSubstitutionGroup(it.getDisplayName(),dao).endsWith(":tuple")) {
                ReportTemplate Tuple = this.readTuple(it, item, dao);
                tuple.getChildren().add(Tuple);
                tuple.setConcept(instance);

            }else{
            	// Any other child becomes a Fact2 holding its name, string value, line, node and
            	// looked-up concept.
            	Fact2 fact = new Fact2();
                fact.setName(it.getDisplayName());
                fact.setValue(it.getStringValue());
                fact.setLineNumber(it.getLineNumber());
                fact.setContext(instance);
                fact.setNode(it);
                iter1 = it.iterateAxis((byte) 2);
                while (iter1.moveNext()) {
                    NodeInfo node1 = (NodeInfo) iter1.current();
                    if (node1.getDisplayName().contains(":")) {
                        usedPrefixes.add(node1.getDisplayName().substring(0,
                                node1.getDisplayName().indexOf(":")));
                    }
                    if (node1.getDisplayName().contains("id")) {
                        fact.setIdentifier(node1.getStringValue());
                    } else if (node1.getDisplayName().contains("contextRef")) {
                        fact.setContextRef(node1.getStringValue());
                        ref.setKey(node1.getStringValue());
                        try{
                        	// An unknown contextRef makes indexOf return -1, so get throws and the
                        	// catch leaves the parent fact unset.
                        	fact.setParentFact(((ContextRef)contextGroups.get(contextGroups.indexOf(ref))).getContext());
                        }catch (Exception e){

                        }
                    } else if (node1.getDisplayName().contains("unitRef")) {
                        fact.setUnitRef(node1.getStringValue());
                    } else if (node1.getDisplayName().contains("decimals")
                            || node1.getDisplayName().contains("precision")) {
                        if (!fact.isComplete()) {
                            fact.setComplete(true);
                        } else {
                            fact.setComplete(false);
                        }
                        fact.setDecimals(node1.getStringValue());
                        fact.setAttributeName(node1.getDisplayName());

                    } else if (node1.getDisplayName().contains("xsi:nil")) {
                        fact.setXsiNil(node1.getStringValue());
                    } else if (node1.getDisplayName().contains("xml:lang")) {
                        fact.setLanguage(node1.getStringValue());
                    }else{
                    	// Any attribute not matched above sets the duplicate flag.
                    	fact.setDuplicate(true);
                    }

                }
                iter1.close();
                references.add(fact);
            }



        }
        iterator1.close();
        // references holds only the facts; nested tuples appear only in children.
        tuple.setReferences(references);

        logger.log(Level.INFO, "Exiting readTuple method of InstanceModel");
        return tuple;
    }

    private XQItem toXQItem(NodeInfo node) {
        try {
            // Each call opens a new Saxon data source connection to wrap the node as an XQItem,
            // and returns null if that fails.
            return ((SaxonXQConnection) new SaxonXQDataSource().getConnection())
                    .createItemFromObject(node, null);
        } catch (XQException e) {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * Sorts the root's child elements by substitution group, skipping the infrastructure elements,
     * into items, tuples and the names of other elements. It returns them under the keys element,
     * tuple and invalidFact.
     */
    private HashMap readItemData(LocalDAO dao) {
        logger.log(Level.INFO,
                "Entering readItemData method of InstanceModel");
        List list = new ArrayList();
        HashMap map = new HashMap();
        ArrayList results = new ArrayList();
        ArrayList tuples = new ArrayList();
        XQResultSequence result = null;
        ContextRef ref =  new ContextRef();

        try {
        	StringBuilder sb = new StringBuilder();
        	// Both branches of the union select the root's child elements; the second uses the
        	// unprefixed xbrl name.
        	sb.append("let $x := /xbrli:xbrl/* | /xbrl/* return $x");
            result = expression
                    .executeQuery(sb.toString());

            XQItem xqItem = null;
            SaxonXQItem it = null;
            AxisIterator iter1 = null;
            NodeInfo node = null;

            while (result.next()) {
                xqItem = (result.getItem());
                it = ((SaxonXQItem) xqItem);

                if (it.getSaxonItem() instanceof NodeInfo) {

                    node = (NodeInfo) it.getSaxonItem();
                    if (node.getDisplayName().contains(":")) {
                        usedPrefixes.add(node.getDisplayName().substring(0,
                                node.getDisplayName().indexOf(":")));
                    }
                    // Only exact names are skipped here: the link- and xbrli-prefixed forms and
                    // the unprefixed forms.
                    if (node.getDisplayName().equals("link:schemaRef")
                            || node.getDisplayName().equals(
                                    "link:linkbaseRef")
                            || node.getDisplayName().equals(
                                    "link:arcroleRef")
                            || node.getDisplayName().equals("link:roleRef")
                            || node.getDisplayName().equals("xbrli:context")
                            || node.getDisplayName().equals(
                                    "link:footnoteLink")
                            || node.getDisplayName().equals("xbrli:unit")
                            || node.getDisplayName().equals("schemaRef")
                            || node.getDisplayName().equals("linkbaseRef")
                            || node.getDisplayName().equals("arcroleRef")
                            || node.getDisplayName().equals("roleRef")
                            || node.getDisplayName().equals("context")
                            || node.getDisplayName().equals("footnoteLink")
                            || node.getDisplayName().equals("unit")) {
                        continue;
                    } else {


                        // The substitution group decides the category. "" for an unknown concept,
                        // such as an undeclared ex:Foo, sends the element to the invalid list.
                        String sub = this.getSubstitutionGroup(node.getDisplayName(), dao);

                        List arrSchemaDocument = dao.getArrSchemaDocument();
                        Concept concept = new Concept();
                        Concept instance = new Concept();
                        Concept item2 = null;
                        boolean check =false;

                        if(node.getDisplayName().contains(":")){
    					  concept.setName2(node.getDisplayName().substring(node.getDisplayName().indexOf(":")+1, node.getDisplayName().length()));
    					  for (int i = 0; i<arrSchemaDocument.size();i++){
    						  if(((Report)arrSchemaDocument.get(i)).getFootnotes().contains(concept)){
    							  instance = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(concept));
    							  		break;
    							  		}
    						  	}
    				  }


                        // Tuples are built by readTuple, and then their attributes are read again
                        // with extra cases: xbrli:periodType goes to kind, scale to label and
                        // format to documentation, and any unmatched attribute sets the abstract
                        // flag.
                        if (sub.endsWith(":tuple")) {
                            ReportTemplate tuple = this.readTuple(node, xqItem, dao);

                            AxisIterator iterator2 = node.iterateAxis((byte) 2);
                            while (iterator2.moveNext()) {
                                NodeInfo node1 = (NodeInfo) iterator2.current();
                                if (node1.getDisplayName().contains(":")) {
                                    usedPrefixes.add(node1.getDisplayName().substring(0,
                                            node1.getDisplayName().indexOf(":")));
                                }
                                if (node1.getDisplayName().contains("id")) {
                                    tuple.setSchemaRef(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("xbrli:periodType")) {
                                    tuple.setKind(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("contextRef")) {
                                    tuple.setNamespace(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("unitRef")) {
                                    tuple.setPeriodType(node1.getStringValue());

                                } else if (node1.getDisplayName().contains("decimals")
                                        || node1.getDisplayName().contains("precision")) {
                                    if (!tuple.getNillable()) {
                                        tuple.setNillable(true);
                                    } else {
                                        tuple.setNillable(false);
                                    }

                                    tuple.setDecimals(node1.getStringValue());
                                    tuple.setSubstitution(node1.getDisplayName());
                                } else if (node1.getDisplayName().contains("xsi:nil")) {

                                    tuple.setDefaultValue(node1.getStringValue());

                                } else if (node1.getDisplayName().contains("xml:lang")) {
                                    tuple.setText(node1.getStringValue());

                                }else if (node1.getDisplayName().contains("scale")){
                                	tuple.setLabel(node1.getStringValue());

                                }else if (node1.getDisplayName().contains("format")){
                                	// The prefix of the format value counts as used; for example,
                                	// a format 'ixt:num' adds 'ixt'.
                                	if (node1.getStringValue().contains(":")){
                                        usedPrefixes.add(node1.getStringValue().substring(0,
                                                node1.getStringValue().indexOf(":")));
                                    }
                                	tuple.setDocumentation(node1.getStringValue());

                                }else{
                                	tuple.setAbstractFlag(true);
                                }


                            }
                            iterator2.close();
                            tuples.add(tuple);

                        } else if (sub.endsWith(":item")) {
                            // Items become Fact2 objects holding the XQItem and node. The concept
                            // lookup is repeated and, on a match, its result is set as the fact's
                            // context.
                            Fact2 fact = new Fact2();
                            fact.setItem(xqItem);
                            fact.setNode(node);

                            fact.setName(node.getDisplayName());


                            if(node.getDisplayName().contains(":")){
     					  concept.setName2(node.getDisplayName().substring(node.getDisplayName().indexOf(":")+1, node.getDisplayName().length()));
     					  for (int i = 0; i<arrSchemaDocument.size();i++){
     						  if(((Report)arrSchemaDocument.get(i)).getFootnotes().contains(concept)){
     							  instance = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(concept));
     								check =true;
     								fact.setContext(instance);
     							  		break;
     							  		}
     						  	}
     				  }


                            fact.setLineNumber(node.getLineNumber());
                            fact.setValue(node.getStringValue());
                            // Attribute cases match readFact: scale goes to unitId, format goes to
                            // parentId, and unmatched names set duplicate.
                            iter1 = node.iterateAxis((byte) 2);
                            while (iter1.moveNext()) {
                                NodeInfo node1 = (NodeInfo) iter1.current();
                                if (node1.getDisplayName().contains(":")) {
                                    usedPrefixes.add(node1.getDisplayName().substring(
                                            0, node1.getDisplayName().indexOf(":")));
                                }
                                if (node1.getDisplayName().contains("id")) {
                                    fact.setIdentifier(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("xbrli:periodType")) {
                                    fact.setFormat(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("contextRef")) {
                                    fact.setContextRef(node1.getStringValue());
                                    ref.setKey(node1.getStringValue());
                                    try{
                                    	fact.setParentFact(((ContextRef)contextGroups.get(contextGroups.indexOf(ref))).getContext());
                                    }catch (Exception e){

                                    }
                                } else if (node1.getDisplayName().contains("unitRef")) {
                                    fact.setUnitRef(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("decimals")
                                        || node1.getDisplayName().contains("precision")) {
                                    if (!fact.isComplete()) {
                                        fact.setComplete(true);
                                    } else {
                                        fact.setComplete(false);
                                    }
                                    fact.setDecimals(node1.getStringValue());
                                    fact.setAttributeName(node1.getDisplayName());

                                } else if (node1.getDisplayName().contains("xsi:nil")) {
                                    fact.setXsiNil(node1.getStringValue());
                                } else if (node1.getDisplayName().contains("xml:lang")) {
                                    fact.setLanguage(node1.getStringValue());
                                }else if (node1.getDisplayName().contains("scale")){
                                	fact.setUnitId(node1.getStringValue());

                                }else if(node1.getDisplayName().contains("format")){
                                	if (node1.getStringValue().contains(":")){
                                        usedPrefixes.add(node1.getStringValue().substring(0,
                                                node1.getStringValue().indexOf(":")));
                                    }
                                	fact.setParentId(node1.getStringValue());

                                }else{
                                	fact.setDuplicate(true);
                                }

                            }

                            iter1.close();

                            // The in-scope namespace whose prefix ends with the fact's prefix
                            // supplies contextId as its URI; for example, fact 'us:Sales' picks
                            // the binding for 'us'.
                            AxisIterator iterator = node.iterateAxis((byte) 8);
                            while (iterator.moveNext()) {
                                NodeInfo fact2 = (NodeInfo) iterator.current();
                                if (fact2.getDisplayName().endsWith(
                                        			fact.getName().split(":")[0])) {
                                    fact.setContextId(iterator.current().getStringValue());
                                }
                            }
                            results.add(fact);
                        } else {
                            // Elements that are neither items nor tuples are kept by name only.
                            list.add(node.getDisplayName());
                        }

                    }
                }

            }
            // The map keys are element for item facts, tuple for tuples and invalidFact for other
            // names. On a query failure, the map is returned without them.
            map.put("element", results);
            map.put("tuple", tuples);
            map.put("invalidFact", list);

        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readItemData method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting readItemData method of InstanceModel");
        return map;
    }

    private boolean isRoot(ValidationContext instance) {

        XQResultSequence result = null;

        try {
            logger.log(Level.INFO, "Entering isRoot method of InstanceModel");
            StringBuilder sb = new StringBuilder();
            // Selects the document's root element, whatever its name.
            sb.append("let $x := /* return $x");
            result = expression.executeQuery(sb.toString());

            if (result.next()) {
                SaxonXQItem xqItem = ((SaxonXQItem) result.getItem());
                if (xqItem.getSaxonItem() instanceof NodeInfo) {

                    NodeInfo node = (NodeInfo) xqItem.getSaxonItem();
					// Accepts a root named 'xbrl' with any prefix or none.
					if (node.getDisplayName().endsWith(":xbrl") || node.getDisplayName().equals("xbrl")) {

                        // Uses the item's DOM view: filters gets the element order, and each root
                        // attribute is stored in the index as value to name. For example, an
                        // xsi:schemaLocation value maps to 'xsi:schemaLocation'.
                        Node temp = xqItem.getNode();
                        NamedNodeMap namespaces = temp.getAttributes();
                        instance.setFilters(this.getElementOrder(xqItem.getNode()));
                        for (int i = 0; i < namespaces.getLength(); i++) {
                            instance.getIndex().put(namespaces.item(i).getNodeValue(),
                                    namespaces.item(i).getNodeName());

                        }
                        return true;
                    }

                }
            }

        } catch (XQException x) {
            logger.log(Level.ERROR, "Error in isRoot method of InstanceModel:",
                    x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting isRoot method of InstanceModel");
        return false;

    }

    private boolean isFirstChildSchemaRef() {
        XQResultSequence result = null;

        try {
            logger.log(Level.INFO,
                    "Entering isFirstChild method of InstanceModel");
            StringBuilder sb = new StringBuilder();
            // A union returns nodes in document order, so the first item is the root's first child
            // element; an empty root gives false.
            sb.append("let $x := /xbrli:xbrl/* | /xbrl/* return $x");
            result = expression.executeQuery(sb.toString());

            if (result.next()) {
                SaxonXQItem xqItem = ((SaxonXQItem) result.getItem());
                if (xqItem.getSaxonItem() instanceof NodeInfo) {

                    NodeInfo node = (NodeInfo) xqItem.getSaxonItem();
					// Only the exact names link:schemaRef and schemaRef count.
					if (node.getDisplayName().equals("link:schemaRef") || node.getDisplayName().equals("schemaRef")) {
                        return true;
                    }

                }
            }
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in isFirstChild method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting isFirstChild method of InstanceModel");
        return false;
    }

    private boolean isInvalidElement() {
        XQResultSequence result = null;
        try {
            logger.log(Level.INFO,
                    "Entering isInvalidElement method of InstanceModel");
            StringBuilder sb = new StringBuilder();
            // Returns true as soon as one element declaration is found anywhere in the document.
            sb.append("let $x := //xs:element | //xsd:element | //element return $x");
            result = expression.executeQuery(sb.toString());
            if (result.next()) {
                logger.log(Level.INFO,
                        "Exiting isInvalidElement method of InstanceModel");
                return true;

            }

        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in isInvalidElement method of InstanceModel:", x);
            x.printStackTrace();
        }
        logger.log(Level.INFO,
                "Exiting isInvalidElement method of InstanceModel");
        return false;
    }

    private List getElementOrder(Node node) {
        logger.log(Level.INFO,
                "Entering getOrderOfElement method of InstanceModel");
        List order = new ArrayList();

        // The list starts with the node's own name and then adds each child's name except text
        // nodes, for example [xbrli:xbrl, link:schemaRef, xbrli:context]. Comments appear as
        // '#comment'.
        order.add(node.getNodeName());
        NodeList childs = node.getChildNodes();
        for (int x = 0; x < childs.getLength(); x++) {
            if (!childs.item(x).getNodeName().equals("#text")) {
                order.add(childs.item(x).getNodeName());
            }
        }
        logger.log(Level.INFO,
                "Exiting getOrderOfElement method of InstanceModel");
        return order;

    }

    private List readNamespaceList(NodeList attrList) {
        logger.log(Level.INFO,
                "Entering readNameSpaceList method of InstanceModel");
        List namespaceList = new ArrayList();

        // Only the first node of the list is read, so the list must hold at least one node.
        if (attrList.item(0).hasAttributes()) {
            NamedNodeMap attributes = attrList.item(0).getAttributes();
            for (int x = 0; x < attributes.getLength(); x++) {

                // Namespace declarations are kept unless their value contains the fixed host text
                // tested here. The part after ':' is returned, so 'xmlns:ex' gives 'ex' and a
                // default 'xmlns' stays 'xmlns'.
                if (attributes.item(x).getNodeName().contains("xmlns")
                        && !attributes.item(x).getNodeValue().contains(
                                "www.w3.org")) {
                    namespaceList.add(attributes.item(x).getNodeName()
                            .substring(
                                    attributes.item(x).getNodeName().indexOf(
                                            ':') + 1));
                }

            }
        }

        logger.log(Level.INFO,
                "Exiting readNameSpaceList method of InstanceModel");
        return namespaceList;
    }

    private List getUnusedNamespaces(NodeList nodeList) {
        logger.log(Level.INFO,
                "Entering getNameSpaceListNotUsed method of InstanceModel");
        List namespaceList = new ArrayList();
        List usedNameSpaceList = new ArrayList();

        if (nodeList.item(0).hasAttributes()) {
            NamedNodeMap attributes = nodeList.item(0).getAttributes();

            for (int x = 0; x < attributes.getLength(); x++) {

                // Every attribute name on the first node that contains 'xmlns' becomes a trimmed
                // prefix to check; for example, 'xmlns:ex' gives 'ex'.
                if (attributes.item(x).getNodeName().contains("xmlns")) {
                    namespaceList.add(attributes.item(x).getNodeName().substring(
                            attributes.item(x).getNodeName().indexOf(
                                    ':') + 1).trim());
                }

            }

        }

        if (nodeList.item(0).hasChildNodes()) {
            NodeList childList = nodeList.item(0).getChildNodes();
            for (int x = 0; x < namespaceList.size(); x++) {
                // The shared flag is reset for each prefix, because checkNamespaceUsed stops
                // searching once the flag is set.
                namespaceMatched = false;
                String unMatched = checkNamespaceUsed(childList, (String) namespaceList.get(x), 0);
                // A non-empty return means the prefix was not found anywhere below, so the
                // returned list holds the prefixes that were not found.
                if (!unMatched.equals("")) {
                    usedNameSpaceList.add(unMatched);
                }
            }

        }

        logger
                .log(Level.INFO,
                        "Exiting getNameSpaceListNotUsed method of InstanceModel");
        return usedNameSpaceList;
    }

    private Set collectNamespaceCandidates(ValidationContext instance, LocalDAO dao) {
        logger.log(Level.INFO,
                "Entering readNameSpaceList method of InstanceModel");
        Set nameSpaces = new HashSet();
        Set namespace2 = new HashSet();
        String[] splitter = null;

        XQResultSequence result = null;

        try {
            StringBuilder sb = new StringBuilder();
            // Reads the root element, prefixed or not, to get its schemaLocation attribute.
            sb.append("let $x := /xbrli:xbrl | /xbrl return $x");
            result = expression.executeQuery(sb.toString());
            if (result.next()) {
            	SaxonXQItem temp = (SaxonXQItem) result.getItem();


            	AxisIterator iter = ((NodeInfo) temp.getSaxonItem()).iterateAxis((byte) 2);


                while (iter.moveNext()) {
                	NodeInfo node = (NodeInfo) iter.current();
                	if (node.getDisplayName().equalsIgnoreCase("xsi:schemaLocation")
                            || node.getDisplayName().equalsIgnoreCase(
                                    "schemaLocation")) {
                    // Splits on single spaces. Repeated spaces give empty tokens, which the .xsd
                    // test below passes over.
                    splitter = node.getStringValue().split(" ");

                	}
                }
            }




            try {
	        	// Without a schemaLocation attribute, splitter stays null, reading its length
	        	// throws, and the outer catch skips discovery silently.
	        	for (int f = 0; f < splitter.length;f++){
	        		try{
		    			// For a token such as 'lib/ex.xsd', the probe Report is named 'ex.xsd'.
		    			// Unknown schemas are read through DiscoverFiles with the dao's FILEPATH
		    			// as base, and a failure for one token is logged without stopping the
		    			// rest.
		    			if (splitter[f].endsWith(".xsd")){
		    				Report report = new Report();
		    				report.setName(splitter[f].substring(splitter[f].lastIndexOf('/')+1));
		    				if (!dao.getArrSchemaDocument().contains(report)){

		    				DiscoverFiles.readSchemaFile(splitter[f], dao.getFILEPATH(), dao);

		    				}
		    			}

	        		}catch(Exception e){
	        			logger.log(Level.ERROR, "Error in readNameSpaceList method of InstanceModel:", e);
	        		}

	        	}

        	}catch(Exception x){

        	}

        	// Each index value is a qualified name such as 'xmlns:ex'. Names ending in :xml,
        	// :xmlns, :link or :xlink are skipped, and the rest contribute the part after ':'. A
        	// value without ':' is kept whole, so 'xmlns' stays 'xmlns', while
        	// 'xsi:schemaLocation' gives 'schemaLocation'; both are removed at the end.
        	Iterator it = instance.getIndex().keySet().iterator();
			String prefix;
			while (it.hasNext()) {
				prefix = (String) instance.getIndex().get(it.next());
				if (!prefix.endsWith(":xml") && !prefix.endsWith(":xmlns")
						&& !prefix.endsWith(":link")
						&& !prefix.endsWith(":xlink")) {

					nameSpaces.add(prefix.substring(prefix
							.indexOf(":") + 1));
				}
			}

			// Removing the prefixes the readers saw in use leaves the ones that are declared but
			// never seen.
			for (Object temp1 : usedPrefixes) {

				nameSpaces.remove((String) temp1);
			}

            result.close();
        } catch (XQException x) {
            logger.log(Level.ERROR,
                    "Error in readNameSpaceList method of InstanceModel:", x);
            x.printStackTrace();
        }

        // The default declaration and the schemaLocation attribute name are not prefixes, so they
        // are dropped here.
        if (nameSpaces.contains("xmlns")) {
            nameSpaces.remove("xmlns");
        }
        if (nameSpaces.contains("schemaLocation")) {
            nameSpaces.remove("schemaLocation");

        }


        logger.log(Level.INFO,
                "Exiting readNameSpaceList method of InstanceModel");
        return nameSpaces;
    }

    private void removeUsedPrefixes(Set set, AxisIterator iterator) {
        logger.log(Level.INFO,
                "Entering readUsednameSpace method, of InstanceModel");

        NodeInfo node;
        AxisIterator iter = null;
        // Works depth-first: each node's children are processed before the node itself, and the
        // walk stops once the set is empty.
        while (iterator.moveNext() && set.size()!= 0) {
            node = (NodeInfo)iterator.current();
            this.removeUsedPrefixes(set, node.iterateAxis((byte) 3));


            // Removes the node's prefix, the prefix of its string value (for an element, the text
            // of its whole subtree up to the first ':') and the prefixes of its attributes.
            if(!node.getPrefix().equalsIgnoreCase("")){
            	set.remove((String)node.getPrefix());
            }
            if(node.getStringValue().contains(":")){
            	set.remove((String)node.getStringValue().substring(0, node.getStringValue().indexOf(":")));
            }

            iter = node.iterateAxis((byte)2);
            while(iter.moveNext()){
            	NodeInfo temp = (NodeInfo)iter.current();
            	if(!temp.getPrefix().equalsIgnoreCase("")){
                	set.remove(temp.getPrefix());
                }
            }
        }


        logger.log(Level.INFO,
                "Exiting readUsednameSpace method, of InstanceModel");
    }

    private String checkNamespaceUsed(NodeList childList, String element,
            int nameSpaceUsed) {
        logger
                .log(Level.INFO,
                        "Entering checkNameSpaceList method, of InstanceModel");


        // The search text is the prefix plus ':', for example 'ex:'.
        String match = element + ":";

        if (!namespaceMatched) {
            for (int x = 0; x < childList.getLength(); x++) {
                // A child counts as using the prefix when its name, its text content (for an
                // element, all the text below it) or one of its attribute names contains the
                // search text.
                if (childList.item(x).getNodeName().contains(match)) {
                    nameSpaceUsed++;
                    namespaceMatched = true;
                    break;
                } else {
                    if (childList.item(x).getTextContent() != null) {
                        if (childList.item(x).getTextContent().contains(match)) {
                            nameSpaceUsed++;
                            namespaceMatched = true;
                            break;
                        }
                    }
                    if (!namespaceMatched) {
                        if (childList.item(x).hasAttributes()) {
                            NamedNodeMap nodeMap = childList.item(x).getAttributes();
                            for (int y = 0; y < nodeMap.getLength(); y++) {
                                if (nodeMap.item(y).getNodeName().contains(match)) {
                                    namespaceMatched = true;
                                    nameSpaceUsed++;
                                    break;
                                }

                            }

                        }
                    }

                    // Otherwise the child's children are searched recursively. The nested call's
                    // return value is not read; its result comes back only through
                    // namespaceMatched.
                    if ((!namespaceMatched)
                            && (childList.item(x).hasChildNodes())
                            && (!namespaceMatched)) {
                        NodeList nodeList = childList.item(x).getChildNodes();
                        this.checkNamespaceUsed(nodeList, element,
                                nameSpaceUsed);
                    }

                }
            }
            // Returns the prefix itself when nothing matched, and "" when something did.
            if (!namespaceMatched) {
                logger
                        .log(Level.INFO,
                                "Exiting checkNameSpaceList method, of InstanceModel");
                return element;
            }
        }
        logger
                .log(Level.INFO,
                        "Exiting checkNameSpaceList method, of InstanceModel");
        return "";
    }

    private String getSubstitutionGroup(String elementName, LocalDAO dao) {
        logger.log(Level.INFO, "Entering getSubGrp method, of InstanceModel");

        Concept concept = new Concept();
        // Strips the prefix, so 'ex:Sales' gives 'Sales'; a name without ':' is kept whole.
        concept.setName2(elementName.substring(elementName.indexOf(":")+1));

        int index = -1;
        Concept concept1 = null;
        List arrSchemaDocument = dao.getArrSchemaDocument();

        for (int i = 0; i < arrSchemaDocument.size(); i++) {
              // The lookup goes through List.contains and indexOf, so it depends on Concept's
              // equality for this probe. The first schema document holding a match wins, and its
              // getBalance value is returned as the substitution group, for example 'xbrli:item'.
              // "" means no match.
              if (((Report)arrSchemaDocument.get(i)).getFootnotes().contains(concept)) {

                    int temp = ((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(concept);
                    if (temp != -1) {
                          concept1 = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(temp);
                          logger.log(Level.INFO, "Exiting getSubGrp method, of InstanceModel");
                          return concept1.getBalance();
                    }
              }
        }
        logger.log(Level.INFO, "Exiting getSubGrp method, of InstanceModel");

        return "";
    }

    private void addUnitNamespaces(ValidationContext instance) {
        logger.log(Level.INFO,
                "Entering addUnitNameSpaceList method, of InstanceModel");

        Set namespaces = new HashSet();
        Set nameSpace2 = new HashSet();
        Iterator temp = null;

        String temp2 = null;
        temp = unitNamespaces.keySet().iterator();

        while (temp.hasNext()) {
            String key = (String) temp.next();
            temp2 = (String) unitNamespaces.get(key);
            // Existing index entries win: only URIs the index lacks are added, with their prefix.
            if (!instance.getIndex().containsKey(key)) {
				
                instance.getIndex().put(key, (String) unitNamespaces.get(key));
            }
        }


	logger.log(Level.INFO,
		"Exiting addUnitNameSpaceList method, of InstanceModel");
    }


    private void setEqualContexts(ValidationContext instance) {

    	logger.log(Level.INFO, "Entering setSEqualContext method of InstanceModel");


    	XQResultSequence result = null;
    	List list = new ArrayList();
		 // Locates the XQuery module file on the classpath through the class loader of XQueries;
		 // its URL string becomes the module location in the import below.
		 URL location = com.valrotra.xbrl.validator.connection.XQueries.class.getClassLoader().getResource("com/valrotra/xbrl/validator/connection/XQuery18.xquery");
		 String path = location.toString();

		try{
			StringBuilder sb = new StringBuilder();

		   	 // Binds the prefix validator to the module; the query calls its chkdate, chkcast and
		   	 // value-except functions.
		   	 sb.append("import module namespace validator = \"MyXQueryLib\" at \"");
		   	  	sb.append(path);
		   	  	sb.append("\"; \n");

		   	  	// For each pair of contexts where j comes after x, the query emits the first id,
		   	  	// '$', the second id and '~' when the pair passes all its tests: child structure,
		   	  	// deep-equal segment content, instants or start and end dates differing by less
		   	  	// than a whole day, and scenario values, explicit members and typed members. Other
		   	  	// pairs emit nothing.
		   	  	sb.append("let $context := /xbrli:xbrl/xbrli:context \n" +
		   	  			"let $temp1 := if(count($context)>1) \n" +
		   	  			"then( \n" +
		   	  			"for $x in (1 to count($context)),$j in ($x to count($context)) \n" +
		   	  			"let $node := $context[$x] \n" +
		   	  			"let $restofthenodes := $context[$j] \n" +
		   	  			"where $j > $x \n" +
		   	  			"return \n" +
		   	  			"let $temp := if(count($context)>1) \n" +
		   	  			"then( \n" +
							"if(count($node/child::*) = count(($restofthenodes)/child::*)) \n" +
							"then(if($restofthenodes/child::*[name()=($node/child::*)/name()] and count($restofthenodes/child::*/child::*/name())=count(($node/child::*/child::*)/name())) \n" +
							"then(if($restofthenodes/child::*/child::*[name()=($node/child::*/child::*)/name()]  ) \n" +
							"then(   if(let $count1 := count($restofthenodes/*/*[contains(name(),':segment')]/*) \n" +
							"let $count2 := count($node/*/*[contains(name(),':segment')]/*) \n" +
							" return if(($count1 = $count2) and (every $x in $restofthenodes/*/*[contains(name(),':segment')]/* satisfies some $y in $node/*/*[contains(name(),':segment')]/* satisfies deep-equal($x, $y))) \n" +
							" then(<true/>) \n" +
							"else()) \n" +
							"then(  if((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:instant'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:instant']))))=0)  or ((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:startDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:startDate']))))=0  and abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='xbrli:period']/*[name()='xbrli:endDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='xbrli:period']/*[name()='xbrli:endDate']))))=0)) or   (abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='instant'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='instant']))))=0)  or ((abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='startDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='startDate']))))=0  and abs(days-from-duration(xs:dateTime(validator:chkdate(data($restofthenodes/child::*[name()='period']/*[name()='endDate'])))-xs:dateTime(validator:chkdate($node/child::*[name()='period']/*[name()='endDate']))))=0))) \n" +
							"then(   (:if(deep-equal($restofthenodes/child::*[contains(name(),'period')],$node/child::*[contains(name(),'period')]) ) then(  :) \n" +
							"if($restofthenodes/child::*/child::*[attribute::*=($node/child::*/child::*)/attribute::* and text()=($node/child::*/child::*)/text()]) \n" +
							"then (if($restofthenodes//child::*[contains(name(),'scenarioVal')]) \n" +
							"then(if($restofthenodes//child::*[contains(name(),'scenarioVal')]//attribute::*[name() = $node//child::*[contains(name(),'scenarioVal')]//attribute::*/name()  and not(name()='id') and(count($restofthenodes//child::*[contains(name(),'scenarioVal')]//attribute::* )=count($node//child::*[contains(name(),'scenarioVal')]//attribute::*/name()))]) \n" +
							"then( \n" +
							"let $attr1 := $node//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::* except $node//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::*[name()= 'id'] \n" +
							"let $attrr2 := $restofthenodes//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::* except $restofthenodes//*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/*[contains(name(),'scenarioVal')]/attribute::*[name()= 'id'] \n" +
							"return \n" +
							"if(validator:value-except($attr1/name(),$attrr2/name())) \n" +
							"then() \n" +
							"else( \n" +
							"if($restofthenodes//child::*[contains(name(),'scenarioVal')]//*[data(attribute::*) = data($node//child::*[contains(name(),'scenarioVal')]//attribute::*) and not(data(attribute::* = 'NaN'))]) \n" +
							"then (if($restofthenodes//*[contains(name(),'scenarioVal')]//*[name()=($node//child::*[contains(name(),'scenarioVal')]/*/*/*)/name() ]) \n" +
							"then(if($restofthenodes//*[contains(name(),'scenarioVal')]//*[position()=1][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=1]/name()] and $restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[position()=2][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=2]/name()] and $restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[position()=3][name()=$node//child::*[contains(name(),'scenarioVal')]/*/*/*[position()=3]/name()]) \n" +
							"then( \n" +
							" if($restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[(normalize-space(xs:string(validator:chkcast(text())))=$node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text()))) )and count($restofthenodes//*[contains(name(),'scenarioVal')]/*/*/*[normalize-space(xs:string(validator:chkcast(text())))=$node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text())))])=count($node//child::*[contains(name(),'scenarioVal')]/*/*/*/normalize-space(xs:string(validator:chkcast(text()))))]) \n" +
							"then(if($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')]) \n" +
							"then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')],$node/xbrli:scenario/*[contains(name(),'explicitMember')])) \n" +
							"then(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n" +
							"then(if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n" +
							"then(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							"else() \n" +
							") \n" +
							"else(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n" +
							"then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n" +
							"then(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							"else() \n" +
							") \n" +
							"else(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							")) \n" +
							" else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							")else() \n" +
							") \n" +
							"else(if($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')]) \n" +
							"then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'explicitMember')],$node/xbrli:scenario/*[contains(name(),'explicitMember')])) \n" +
							"then(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n" +
							"then(if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n" +
							"then(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							"else() \n" +
							") \n" +
							"else(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else(if($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')]) \n" +
							"then( if(deep-equal($restofthenodes/xbrli:scenario/*[contains(name(),'typedMember')],$node/xbrli:scenario/*[contains(name(),'typedMember')])) \n" +
							"then(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							"else() \n" +
							") \n" +
							"else(data($node/@id),'$',data($restofthenodes/@id),'~') \n" +
							")) \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
							"else() \n" +
							") \n" +
			     	  		"else() \n" +
			     	  		") \n" +
			     	  		"else() \n" +
			     	  		"return $temp \n" +
			     	  		") \n" +
			     	  		"else() \n" +
			     	  		"return $temp1");

		   	 result = expression.executeQuery(sb.toString());

		   	 // getSequenceAsString joins the items' string values with single spaces, for example
		   	 // 'c1 $ c3 ~ c2 $ c4 ~'.
		   	 String total = result.getSequenceAsString(null);

		   	 // Splitting on '~' and trimming gives 'c1 $ c3' and 'c2 $ c4'. The trailing '~' adds
		   	 // no empty token, because StringTokenizer skips empty ones.
		   	 StringTokenizer tokenizer = new StringTokenizer(total,"~");
		   	 List listOfItems = new ArrayList();
			 while(tokenizer.hasMoreTokens()){
				 listOfItems.add(tokenizer.nextToken().trim());
			 }

			 // Replaces the aliases with pairs in the same 'id $ id' form that
			 // collectEqualContextPairs writes.
			 instance.setAliases(listOfItems);

			 for(int i =0;i<instance.getAliases().size();i++){
				 // Each pair is also printed to standard output.
				 System.out.println("sequal entry in instance : "+ (String) instance.getAliases().get(i));
			 }



		   	 result.close();

		}catch(XQException x){
			logger.log(Level.ERROR, "Error in setSEqualContext method of InstanceModel:", x);
			x.printStackTrace();
		}

    	logger.log(Level.INFO, "Exiting setSEqualContext method of InstanceModel");
     }


	/*
	 * Returns the base path up to and including the last '/' of the "xml:base"
	 * attribute on the xbrl root element, or an empty string.
	 * This applies only to instances.
	 */
   private String getInstanceRootBase(){
    	XQResultSequence result = null;
    	try{
    		logger.log(Level.INFO, "Entering instanceRootBase method of InstanceModel");
    		StringBuilder sb = new StringBuilder();
    		// Only an xml:base attribute on the root element is read.
    		sb.append("let $x := /xbrli:xbrl/@xml:base return $x");


        	result = expression.executeQuery(sb.toString());


        	while(result.next()){

        		SaxonXQItem xqItem = (SaxonXQItem) result.getItem();
        		if(xqItem.getSaxonItem() instanceof NodeInfo){
        			String val = ((NodeInfo) xqItem.getSaxonItem()).getStringValue();
        			try{
	        			// Keeps everything up to the last '/', trimmed, so 'docs/sub/file.xml'
	        			// gives 'docs/sub/', and a value without '/' gives ''.
	        			val = val.substring(0, val.lastIndexOf("/") + 1).trim();
        			}catch(Exception e){
        				// do nothing.
        			}
            		// A result of one character or none, such as '/', is not returned; the method
            		// then falls through and returns ''.
            		if(val.length() > 1){
            			logger.log(Level.INFO, "Exiting instanceRootBase method of InstanceModel");
            			return val;
            		}

        		}
        	}

        	result.close();
    	}catch(XQException x){
    		logger.log(Level.ERROR, "Error in instanceRootBase method of InstanceModel:",x);
    		x.printStackTrace();
    	}
    	logger.log(Level.INFO, "Exiting instanceRootBase method of InstanceModel");
    	return "";
    }

   /**
    * Checks whether two nodes are deep equal using DeepEqualCheckAlt.
    * @param node1
    * @param node2
    * @return true if the nodes are deep equal
    */

   public boolean isDeepEqualAlt(NodeInfo node1,NodeInfo node2){
	try{
		// Performs the same comparison as isDeepEqual, as an instance method: codepoint collation,
		// node1's configuration, and false on an XPathException.
		return DeepEqual.deepEquals(SingletonIterator.makeIterator(node1),
				SingletonIterator.makeIterator(node2), new GenericAtomicComparer(
				CodepointCollator.getInstance(), node1.getConfiguration().getConversionContext()),
				node1.getConfiguration(), 42);
	}catch (XPathException e){
		return false;
	}
   }

    private void readFactItems(LocalDAO dao, ValidationContext instance){
    	ArrayList refs = new ArrayList();
    	List factSet = new ArrayList();
    	XQResultSequence result = null;
    	try{
    		StringBuilder sb = new StringBuilder();
        	// Walks the root's child elements. Everything except the reference, context, unit and
        	// footnote elements is read as a fact tree by readFact.
        	sb.append("let $x := /xbrli:xbrl/* | /xbrl/* return $x");
            result = expression
                    .executeQuery(sb.toString());

            XQItem xqItem = null;
            SaxonXQItem it = null;
            AxisIterator iter1 = null;
            NodeInfo node = null;

            while (result.next()) {
                xqItem = (result.getItem());
                it = ((SaxonXQItem) xqItem);

                if (it.getSaxonItem() instanceof NodeInfo) {

                    node = (NodeInfo) it.getSaxonItem();
                    if (node.getDisplayName().contains(":")) {
                        usedPrefixes.add(node.getDisplayName().substring(0,
                                node.getDisplayName().indexOf(":")));
                    }
                    // Here the skip list also matches those names under any prefix, through the
                    // endsWith tests.
                    if (node.getDisplayName().equals("link:schemaRef")
                            || node.getDisplayName().equals(
                                    "link:linkbaseRef")
                            || node.getDisplayName().equals(
                                    "link:arcroleRef")
                            || node.getDisplayName().equals("link:roleRef")
                            || node.getDisplayName().equals("xbrli:context")
                            || node.getDisplayName().equals(
                                    "link:footnoteLink")
                            || node.getDisplayName().equals("xbrli:unit")
                            || node.getDisplayName().equals("schemaRef")
                            || node.getDisplayName().equals("linkbaseRef")
                            || node.getDisplayName().equals("arcroleRef")
                            || node.getDisplayName().equals("roleRef")
                            || node.getDisplayName().equals("context")
                            || node.getDisplayName().equals("footnoteLink")
                            || node.getDisplayName().equals("unit")
                            || node.getDisplayName().endsWith(":schemaRef")
                            || node.getDisplayName().endsWith(":linkbaseRef")
                            || node.getDisplayName().endsWith(":arcroleRef")
                            || node.getDisplayName().endsWith(":roleRef")
                            || node.getDisplayName().endsWith(":context")
                            || node.getDisplayName().endsWith(":footnoteLink")
                            || node.getDisplayName().endsWith(":unit")) {
                    	continue;
                    }else{
                    	Fact2 aFact = readFact(dao,xqItem);
                    	// Scale 0 marks a non-tuple fact. The in-scope namespace whose prefix ends
                    	// with the fact's prefix supplies contextId, and the fact joins the
                    	// columns.
                    	if (aFact.getScale() == 0){
                    		AxisIterator iterator = node.iterateAxis((byte) 8);
                            while (iterator.moveNext()) {
                                NodeInfo factNode = (NodeInfo) iterator.current();
                                if (factNode.getDisplayName().endsWith(
                                        			aFact.getName().split(":")[0])) {
                                	aFact.setContextId(iterator.current().getStringValue());
                                }
                            }
                            iterator.close();
                            factSet.add(aFact);
                            continue;

                    	}
                    	// Scale 1 marks a tuple. It goes into pages, and also into tupleFacts when
                    	// it carries a non-empty contextRef. Facts with any other scale are in
                    	// neither list.
                    	if (aFact.getScale() == 1){

                    		refs.add(aFact);
                    		if (!aFact.getContextRef().equals("")){
                    			instance.getTupleFacts().add(aFact);
                    		}
                    	}

                    }

                }

            }

    	}catch(XQException x){
    		x.printStackTrace();
    	}

    	// These lists are stored after the try, so on a query failure the facts read before it are
    	// still kept.
    	instance.setColumns(factSet);
    	instance.setPages(refs);

    }

    private Fact2 readFact(LocalDAO dao, XQItem item){
    	Fact2 ourFact = new Fact2();
    	SaxonXQItem it = (SaxonXQItem) item;
        if (it.getSaxonItem() instanceof NodeInfo) {

            NodeInfo info = (NodeInfo) it.getSaxonItem();
            ContextRef ref =  new ContextRef();
            ourFact.setItem(item);
            ourFact.setName(info.getDisplayName());
            ourFact.setLineNumber(info.getLineNumber());
            // The declaration is found by local name; an unprefixed name or an unknown concept
            // leaves the context null.
            ourFact.setContext(findElementDeclaration(ourFact.getName(), dao));

            AxisIterator iter = info.iterateAxis((byte)2);
            while(iter.moveNext()){
            	NodeInfo inn = (NodeInfo)iter.current();
            	if (inn.getDisplayName().contains(":")) {
                    usedPrefixes.add(inn.getDisplayName().substring(0,
                            inn.getDisplayName().indexOf(":")));
                }
                // The first match wins: any name containing 'id', then xbrli:periodType (to
                // format), contextRef, unitRef, decimals or precision (toggling complete, so one
                // gives true and both give false), xsi:nil, xml:lang, scale (to unitId) and format
                // (to parentId). Any other attribute sets duplicate.
                if (inn.getDisplayName().contains("id")) {
                    ourFact.setIdentifier(inn.getStringValue());
                }else if (inn.getDisplayName().contains("xbrli:periodType")) {
                    ourFact.setFormat(inn.getStringValue());
                }else if (inn.getDisplayName().contains("contextRef")) {
                    ourFact.setContextRef(inn.getStringValue());
                    ref.setKey(inn.getStringValue());
                    try{
                    	ourFact.setParentFact(((ContextRef)contextGroups.get(contextGroups.indexOf(ref))).getContext());
                    }catch (Exception e){

                    }
                }else if (inn.getDisplayName().contains("unitRef")) {
                    ourFact.setUnitRef(inn.getStringValue());
                }else if (inn.getDisplayName().contains("decimals")|| inn.getDisplayName().contains("precision")) {
                    if (!ourFact.isComplete()) {
                        ourFact.setComplete(true);
                    } else {
                        ourFact.setComplete(false);
                    }
                    ourFact.setDecimals(inn.getStringValue());
                    ourFact.setAttributeName(inn.getDisplayName());
                }else if (inn.getDisplayName().contains("xsi:nil")) {
                    ourFact.setXsiNil(inn.getStringValue());
                }else if (inn.getDisplayName().contains("xml:lang")) {
                    ourFact.setLanguage(inn.getStringValue());
                }else if (inn.getDisplayName().contains("scale")){
                	ourFact.setUnitId(inn.getStringValue());
                }else if(inn.getDisplayName().contains("format")){
                	if (inn.getStringValue().contains(":")){
                        usedPrefixes.add(inn.getStringValue().substring(0,
                                inn.getStringValue().indexOf(":")));
                    }
                	ourFact.setParentId(inn.getStringValue());
                }else{
                	ourFact.setDuplicate(true);
                }
            }
            iter.close();

            if (info.hasChildNodes()) {
            	SaxonXQExpression expr = null;
            	try{
            		expr = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            		expr.bindItem(XQConstants.CONTEXT_ITEM, item);
                   }catch(XQException x){
                   x.printStackTrace();
                }

              XQResultSequence results=null;
              try {
                results = expr.executeQuery("let $x := ./* return $x");

              } catch (XQException e) {

                  e.printStackTrace();
              }
              XQItem inn;
              try{
                  while(results.next()){
                  	inn = results.getItem();
                  	Fact2 child = this.readFact(dao, inn);
                  	if (!child.getName().isEmpty()){
                  		ourFact.getChildren().add(child);
                  	}
                  }
                }catch(XQException x){
                	x.printStackTrace();
                }
            }

            // A value is stored only when no child fact was found. For example,
            // <ex:Sales>100</ex:Sales> has a text child but no child element, so its value is
            // '100'.
            if (ourFact.getChildren().size() == 0){
            	ourFact.setValue(info.getStringValue());
            }

            try{

            	// The concept's balance holds its substitution group here. A direct xbrli:tuple
            	// sets scale 1, and the other base groups leave scale as it is. Any other group is
            	// followed through findSubstitutionElement; for example, a concept in group ex:A,
            	// where A is in group xbrli:tuple, gives scale 1. A missing concept throws, and
            	// the catch leaves scale unchanged.
            	if (ourFact.getContext().getBalance().equals("xbrli:item") || ourFact.getContext().getBalance().equals("xbrli:tuple") || ourFact.getContext().getBalance().equals("xbrldt:dimensionItem") || ourFact.getContext().getBalance().equals("xbrldt:hypercubeItem")){
            		if(ourFact.getContext().getBalance().equalsIgnoreCase("xbrli:tuple")){
            			ourFact.setScale((short)1);
            		}
            	}else if(this.findSubstitutionElement(ourFact.getContext().getBalance(), dao).getBalance().equalsIgnoreCase("xbrli:tuple")){
            		ourFact.setScale((short)1);
            	}
            }catch(Exception x){

            }

        }

        // A fact with exactly this name is also handed to the dao.
        if (ourFact.getName().equals("sg-dei:NameOfSoftwareUsedToGenerateInstanceDocument")){
        	dao.setSofwareNameFactElement(ourFact);
        }

    	return ourFact;
    }

    private Concept findSubstitutionElement(String substitutionGroup, LocalDAO dao){
    	String substitution = null;
    	// The local part after the first ':' names the group head, so 'ex:Group' gives 'Group'.
    	// Without ':', data[1] throws and the probe stays unnamed.
    	String[] data = substitutionGroup.split(":");
    	Concept stub = new Concept();
    	try{
    		stub.setName2(data[1]);
    	}catch(Exception e){

    	}
    	List arrSchemaDocument = dao.getArrSchemaDocument();


    	try{
	    	for (int i = 0; i<arrSchemaDocument.size();i++){
	          if (((Report)arrSchemaDocument.get(i)).getFootnotes().contains(stub)) {
	                int temp = ((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(stub);

	                Concept tempElem = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(temp);
	                // Stops at a head whose own group is an xl: name or contains xbrli:tuple,
	                // xbrli:item, xbrldt:hypercubeItem, xbrldt:dimensionItem or link:part, and
	                // returns that head.
	                if (tempElem.getBalance().startsWith("xl:") || tempElem.getBalance().contains("xbrli:tuple") || tempElem.getBalance().contains("xbrli:item") || tempElem.getBalance().contains("xbrldt:hypercubeItem") || tempElem.getBalance().contains("xbrldt:dimensionItem") || tempElem.getBalance().contains("link:part")){
	                	return tempElem;
	                }else if (!tempElem.getBalance().isEmpty()){
	                	// Otherwise the head's own group is followed recursively. A null result
	                	// lets the search continue with later schema documents.
	                	Concept found = this.findSubstitutionElement(tempElem.getBalance(), dao);
	                	if (found != null){
	                		return found;
	                	}
	                }
	          }
		    }

    	}catch(Exception x){

    	}

    	// Returns null when no schema document declares the group or an exception occurs.
    	return null;
    }

    private Concept findElementDeclaration(String elementName, LocalDAO dao) {


    	List arrSchemaDocument = dao.getArrSchemaDocument();


    	Concept stub = new Concept();
    	Concept access = null;
    	// Only prefixed names are looked up, by local part, in each schema document's getFootnotes
    	// list; the first match is returned.
    	if(elementName.contains(":")){
    		stub.setName2(elementName.substring(elementName.indexOf(":")+1));
	        for (int i = 0; i<arrSchemaDocument.size();i++){
	        	namespaceMatched = false;
	            if (((Report)arrSchemaDocument.get(i)).getFootnotes().contains(stub)) {

	                  access = (Concept) ((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(stub));
	                  return access;
	            }
	    	}
    	}else{
    		// Unprefixed names return null without any lookup.
    		return null;
    	}



        return null;
  }



}
