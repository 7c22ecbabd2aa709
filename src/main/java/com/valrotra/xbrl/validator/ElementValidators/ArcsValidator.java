/*
 * Checks the arcs of a loaded taxonomy against several rule sets and files every failure as an
 * error code through ErrorModel: XBRL, dimensions, FRTA, inconsistency and the checks the log
 * calls USGAAP. Each public validate method walks the LinkbaseDocument list from the LocalDAO,
 * most of them skipping registered documents unless import mode is on. It then visits the extended
 * links held in getArcs and the Arc2 objects in each link's getContexts, and calls private checks
 * that return small status codes the caller turns into error codes. Locators come from getUnits
 * and concepts from each schema Report's getFootnotes; most lookups build a key object with one
 * field set and call indexOf. The fields cycleCount, optionalCount and cycleVisited are scratch
 * state that the checks using them overwrite, so calls on one instance must not overlap.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ElementGroup;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemGroup;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Resource;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import com.valrotra.xbrl.validator.schema.ErrorMessages;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 
 *This class have multiple methods which validate various aspects 
 * of predefined arcs and returns appropriate error code corresponding to those
 * aspects.
 *
 */
public class ArcsValidator {

	private static Logger logger = Logger.getLogger(ArcsValidator.class);
	/**
	 * Source of every document list (linkbases, definition linkbases, schemas, instance) and of
	 * the option flags isIMPORT and isCHK... that decide which results are recorded.
	 */
	private LocalDAO localDao;
	/**
	 * Error map for the BestPractice type, created in the constructor. validateArcs2 files codes
	 * such as reportedopenhypercube, hypChildInPre and abstractitem here instead of in the map its
	 * caller passes.
	 */
	private HashMap cache;
	/**
	 * The cycleCount is used to identify the cycle occurrence in extended link
	 */
	private int cycleCount = 0;
	/**
	 * Shared between checkSummationItem and the recursive getChildElements. checkSummationItem
	 * sets it to 0 at the start of each call and reads it after the walk.
	 */
	private int optionalCount = 0;
	/**
	 * Arcs already followed by isDirectedCycle during one search. checkUsgaapCyclesN clears it
	 * before each starting arc, so visits from one start do not count as revisits in the next.
	 */
	private HashSet cycleVisited = new HashSet();
    private static final String INT_DIM_ARCROLE_DOMAIN_MEMBER = "http://xbrl.org/int/dim/arcrole/domain-member";
    private static final String HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL = "http://xbrl.org/int/dim/arcrole/notAll";
    /**
     * Value that checkReferenceArc returns when the reference arc's source lies in a registered
     * schema.
     */
    private static final int ONE = 1;
	
	/**
	 * Registers the BestPractice error type against the DAO's error detail and keeps the returned
	 * map as cache, so that map exists before any validate method runs.
	 */
	public ArcsValidator(LocalDAO localDAO) {
		logger.log(Level.INFO,"Entering Constructor, with no parameters, of ArcsValidator.");
		cache = ErrorModel.addErrorType("BestPractice",localDAO.getErrorDetail());
		this.localDao = localDAO;
		logger.log(Level.INFO,"Exiting Constructor, with no parameters, of ArcsValidator.");
	}

/**
 * Runs the checks shared by the dimension, US GAAP, FRTA and XBRL rule sets over each linkbase
 * document that is unregistered, or over every document in import mode. Each result is recorded
 * only when the matching localDao flag (isCHKDIMENSION, isCHKUSGAAP, isCHKFRTA, isCHKXBRL) is on.
 * Each rule set has its own map, and every document gets one file node in each of the four maps.
 * The try encloses the document loop, so an exception abandons the remaining documents.
 */
public void validateCommonArcs(HashMap frtaArcs, HashMap xbrlArcs, HashMap usgaapArcs, HashMap dimensionArcs) {
	logger.log(Level.INFO, "Entering validateArcForCommonValidator method of ArcsValidator");
		try {
			List arrDocument = localDao.getArrLinkbaseDocument();
			for(int x = 0; x < arrDocument.size(); x++){
				if(!((LinkbaseDocument)arrDocument.get(x)).isRegistered() || localDao.isIMPORT()) {
					// The escaped path is the key of this document's node. The same key is used in
					// all four maps, so one document's errors appear under the same file name in
					// each report.
					TreeMap frtaMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), frtaArcs);
					TreeMap xbrlMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), xbrlArcs);
					TreeMap usgaapMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), usgaapArcs);
					TreeMap dimensionMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)arrDocument.get(x)).getPath()), dimensionArcs);
					int stat;
					// Despite its name, this list holds the Arc2 objects of every extended link in
					// the document. All arcs of the document are then checked as one flat list,
					// whatever link they came from.
					List xbrlcontext = new ArrayList();
					for (int i = 0; i < ((LinkbaseDocument)arrDocument.get(x)).getArcs().size(); i++) {
						xbrlcontext.addAll(((XbrlInstance)((LinkbaseDocument)arrDocument.get(x)).getArcs().get(i)).getContexts());
					}
					
					for(int w = 0; w < xbrlcontext.size(); w++) {
						// A dimension-domain arc has its target tested twice. The dimension test
						// passes when the target is an item or a domainItemType (otherwise
						// dim_arc_8). The US GAAP test wants a domainItemType, skips prohibited
						// arcs, and files both 61603 and 60818 on failure.
						if(((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
							
							if(checkDimensionTarget(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDao.isCHKDIMENSION()) {
								// The detail joins the target label and the arc's source line with
								// "!!"; most codes in this class use that form.
								ErrorModel.addErrorCode("dim_arc_8", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
							
							if(checkDimensionTargetUSGAAP(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDao.isCHKUSGAAP() && !((Arc2)xbrlcontext.get(w)).getUse().equals("prohibited")){
								ErrorModel.addErrorCode("61603", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
								ErrorModel.addErrorCode("60818", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}
						// Dimension-default arcs get the same two target tests as dimension-domain
						// arcs, with dim_arc_18 in place of dim_arc_8.
						if(((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
							if(checkDimensionTarget(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDao.isCHKDIMENSION()) {
								ErrorModel.addErrorCode("dim_arc_18", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
							
							if(checkDimensionTargetUSGAAP(((Arc2)xbrlcontext.get(w)),((LinkbaseDocument)arrDocument.get(x))) == 1 && localDao.isCHKUSGAAP() && !((Arc2)xbrlcontext.get(w)).getUse().equals("prohibited")){
								ErrorModel.addErrorCode("61603", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
								ErrorModel.addErrorCode("60818", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}						
						// checkClosed reads getShow after trim: empty or "false" gives 0, "true"
						// gives 2, any other text gives 1. A "true" value on a notAll arc is filed
						// as 61606, and any unrecognised value on any arc as dim_arc_11.
						stat = checkClosed(((Arc2)xbrlcontext.get(w)));
						if(stat == 2 && ((Arc2)xbrlcontext.get(w)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll") && localDao.isCHKUSGAAP()){
							ErrorModel.addErrorCode("61606", usgaapMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						if(stat == 1 && localDao.isCHKDIMENSION()) {
							ErrorModel.addErrorCode("dim_arc_11", dimensionMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						// checkOrder(Arc2) reads the order from getNamespace and returns 2 only
						// when it is empty. frta_arc_1 is filed for that case except on arcs whose
						// local name contains labelArc or referenceArc.
						stat = checkOrder(((Arc2)xbrlcontext.get(w)));
						if(!((Arc2)xbrlcontext.get(w)).getLocalName().contains("labelArc") && !((Arc2)xbrlcontext.get(w)).getLocalName().contains("referenceArc")) {
							if(stat == 2 && localDao.isCHKFRTA()) {
								ErrorModel.addErrorCode("frta_arc_1", frtaMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
							}
						}
						if(stat == 1 && localDao.isCHKXBRL()) {
							ErrorModel.addErrorCode("xbrl_arc_11", xbrlMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						// checkUse gives 1 for a use value other than empty, optional or
						// prohibited (xbrl_arc_9). It gives 2 for prohibited on concept-label,
						// essence-alias, similar-tuples, concept-reference or general-special
						// arcroles (frta_arc_2).
						stat = checkUse(((Arc2)xbrlcontext.get(w)));
						if(stat == 1 && localDao.isCHKXBRL()) {
							ErrorModel.addErrorCode("xbrl_arc_9", xbrlMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						if(stat == 2 && localDao.isCHKFRTA()) {
							ErrorModel.addErrorCode("frta_arc_2", frtaMap, ((Arc2)xbrlcontext.get(w)).getToLabel()+"!!"+((Arc2)xbrlcontext.get(w)).getLine());
						}
						
					}
				}
			}
		}
		catch(Exception e) {
			// The error is logged and printed; documents after the failing one are not checked.
			logger.log(Level.ERROR, "Error in validateArcForCommonValidator method of ArcsValidator:",e);
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcForCommonValidator method of ArcsValidator");
	}

	/**
	 * Runs the XBRL Dimensions checks on the definition linkbase documents and files dim_* codes
	 * into dimensionArcs. Arcs that are neither all nor notAll are checked on the types of their
	 * source and target according to their arcrole. All and notAll arcs get the context-element,
	 * polymorphism and hypercube checks. Every arc then gets the target-role, usable and, for
	 * hypercube-dimension, cycles checks. One try encloses everything, so an exception ends the
	 * run for all documents.
	 */
	public void validateArcs(HashMap dimensionArcs) {
		logger.log(Level.INFO, "Entering validateArcs method of DimensionValidator");
		List arrDocument = localDao.getArrDefinitionLinkbaseDocument();
		Object from = null;
		Object to = null;
		// reused search key: its id is set to a label before each lookup
		Locator locator = new Locator();
		try {
			// Filled with the extended links of every definition document, registered ones
			// included. checkUsgaapCyclesN uses it to follow a targetRole into links held by other
			// documents.
			List allArcs = new ArrayList();
			new ArrayList();
			for(int x = 0; x < arrDocument.size(); x++) {
				allArcs.addAll(((LinkbaseDocument)arrDocument.get(x)).getArcs());
			}
			for(int x = 0; x < arrDocument.size(); x++) {
				LinkbaseDocument doc = (LinkbaseDocument)arrDocument.get(x);
				// Only unregistered documents are checked, unless import mode is on; the cycle
				// search can still reach registered links through allArcs.
				if(!doc.isRegistered() || localDao.isIMPORT()) {
					TreeMap dimensionMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(doc.getPath()), dimensionArcs);
					List arcs = doc.getArcs();
					for(int i = 0; i < arcs.size(); i++) {
						List contexts = ((XbrlInstance)arcs.get(i)).getContexts();
						// Locators of the current extended link. The notAll branch resolves both
						// of its ends here by id through the shared locator key.
						List locators = ((XbrlInstance)arcs.get(i)).getUnits();
						for(int w = 0; w < contexts.size(); w++) {
							Arc2 arc = (Arc2)contexts.get(w);
							// First branch: every arcrole except all and notAll, dispatched by
							// arcrole below. Else branch: all and notAll.
							if(!arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")
									&& !arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
									locator.setId(arc.getToLabel());
									locator.setId(arc.getFromLabel());
									// In the domain-member branch both ends are tested on the
									// concept already resolved on the arc's nodes, not through the
									// locator key. The source must pass as an item with prefix
									// xbrli (dim_arc_14), and the target likewise (dim_arc_15).
									if(checkDimensionItemType(arc.getPrimaryNode().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_14", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getSecondaryNode().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_15", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
									// The cycle search files dimerr8 itself and always returns 0.
									// Then the source must be a dimensionItem without a typed
									// domain: checkDimensionSourceItemType returns 1 at once when
									// getTypeName is non-empty, giving dim_arc_7.
									checkUsgaapCyclesN(arc, (XbrlInstance)arcs.get(i), allArcs, dimensionMap);
									if(checkDimensionSourceItemType(arc.getPrimaryNode().getResource(), "", "dimensionItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_7", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
									locator.setId(arc.getFromLabel());
									// An empty prefix means the value must be
									// "xbrldt:hypercubeItem" or "hypercubeItem", directly or
									// through its base group (dim_arc_5). The target must resolve
									// to dimensionItem the same way (dim_arc_6).
									if(checkDimensionItemType(arc.getPrimaryNode().getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_5", dimensionMap, arc.getFromLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getSecondaryNode().getResource(), "", "dimensionItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_6", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								else if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
									locator.setId(arc.getFromLabel());
									// chkTooManyDefaultMembers gets the source node's href. It
									// returns 1 when dimension-default arcs from that same
									// dimension href in this document lead to more than one
									// distinct target href, filed as dim_arc_16 with both labels.
									if(chkTooManyDefaultMembers(arc.getPrimaryNode().getHref(), arc, doc) == 1) {
										ErrorModel.addErrorCode("dim_arc_16", dimensionMap, "from: "+arc.getFromLabel()+" to: "+arc.getToLabel()+"!!"+arc.getLine());
									}
									// The default member must itself pass as an xbrli item
									// (dim_arc_17). The instance check then files dim_arc_20
									// itself for the first context that reports the default member
									// explicitly.
									if(checkDomainMemberTarget(arc, doc) == 1) {
										ErrorModel.addErrorCode("dim_arc_17", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									chkDefaultValueUsedInInstance(arc, doc, localDao.getInstanceDocument(), dimensionMap);
								}
							}
							else {
								// chkPrimaryItemPolymorphism files dim_arc_21 itself for each
								// offending member. checkContextElement reads getArcType: 1 when
								// it is missing or "NULL" (dim_arc_9), 2 when it is neither
								// segment nor scenario (dim_arc_10).
								chkPrimaryItemPolymorphism(arc, (XbrlInstance)arcs.get(i), doc, dimensionMap);
								int contextStat = checkContextElement(arc);
								if(contextStat == 1) {
									ErrorModel.addErrorCode("dim_arc_9", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
								}
								if(contextStat == 2) {
									ErrorModel.addErrorCode("dim_arc_10", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
								}
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
									locator.setId(arc.getFromLabel());
									// For an all arc the source must be an xbrli item (dim_arc_1)
									// and the target a hypercubeItem (dim_arc_2). Both are read
									// from the arc's resolved nodes.
									if(checkDimensionItemType(arc.getPrimaryNode().getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_1", dimensionMap, arc.getFromLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(arc.getSecondaryNode().getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_2", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
								if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/notAll")) {
									locator.setId(arc.getFromLabel());
									// For notAll, both ends are found in this link's locator list
									// by id. An id with no locator makes indexOf return -1 and get
									// throw, which reaches the outer catch and ends the run.
									if(checkDimensionItemType(((Locator)locators.get(locators.indexOf(locator))).getResource(), "xbrli", "item") == 1) {
										ErrorModel.addErrorCode("dim_arc_3", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
									locator.setId(arc.getToLabel());
									if(checkDimensionItemType(((Locator)locators.get(locators.indexOf(locator))).getResource(), "", "hypercubeItem") == 1) {
										ErrorModel.addErrorCode("dim_arc_4", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
									}
								}
							}
							// chkTargetRole gives 1 when a targetRole is set but contains no
							// "http:" (dim_arc_13a, with the role as detail). It gives 2 when no
							// arcroleRef and declaration for the role could be found (dim_arc_13).
							int roleStat = chkTargetRole(arc, doc);
							if(roleStat == 1) {
								ErrorModel.addErrorCode("dim_arc_13a", dimensionMap, arc.getRole()+"!!"+arc.getLine());
							}
							if(roleStat == 2) {
								ErrorModel.addErrorCode("dim_arc_13", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
							}
							// chkUsable reads the usable value from getHref: anything other than
							// empty, true or false (any case) is dim_arc_19.
							if(chkUsable(arc) == 1) {
								ErrorModel.addErrorCode("dim_arc_19", dimensionMap, arc.getToLabel()+"!!"+arc.getLine());
							}
							// checkCycles reads getContextRef. Any value other than empty, "NULL"
							// or "none" on a hypercube-dimension arc is dim_arcroletype_1.
							if(arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")
									&& checkCycles(arc) == 1) {
								ErrorModel.addErrorCode("dim_arcroletype_1", dimensionMap, arc.getArcrole()+"!!"+arc.getLine());
							}
						}
					}
				}
			}
		}
		catch(Exception e) {
			// Only printed, not logged; the remaining documents are skipped.
			e.printStackTrace();
		}
		logger.log(Level.INFO, "Exiting validateArcRoleType method of DimenionValidator.");
	}

	/**
	 * validate FRTA Check 1 (FRTA check 3.2.3), 
	 * check 2 (FRTA check 5.1.9),
	 * check 3 (FRTA check 3.1.2),
	 * check 4 (FRTA check 4.2.6).
	 * check 5 (FRTA check arc_3).
	 * @param mapErrors
	 */
	public void validateFrtaArcs(HashMap mapErrors) {

		// Each unregistered linkbase, or each linkbase in import mode, gets one node in mapErrors.
		// Its link type is taken from the schema entry that references it, and then each of its
		// extended links and arcs is tested. Every block has its own try, so a failure in one test
		// only skips that test for the current link; the outer try catches anything left.
		logger.log(Level.INFO, "Entering validateArcForFRTA method of ArcsValidator ..."); 
		Locator from = new Locator(); 
		Locator to = new Locator();
		List<Arc2> context = null;
		TreeMap errorInfo;
		List<Concept> arcs = null; 
		List<Locator> units = null;
		List<Arc2> arrFromTo = null;
		List<Locator> locArray = null;
		
		List<LinkbaseDocument> arrLinkbaseDocument = (List<LinkbaseDocument>) localDao.getArrLinkbaseDocument();
		List<Report> arrSchemaDocument = (List<Report>) localDao
		.getArrSchemaDocument();
		try {

			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				String linkbaseUrl = null;
				if( (!arrLinkbaseDocument.get(i).isRegistered()) || localDao.isIMPORT()){
				errorInfo = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(arrLinkbaseDocument.get(i).getPath()),
						mapErrors);
				// Every schema's LabelInfo entries, read through getArcs, are scanned for one
				// whose text ends with this linkbase's path; its getCode value is taken as the
				// reference href. When several match the last one wins, and when none does
				// linkbaseUrl stays null.
				for (int k = 0; k < arrSchemaDocument.size(); k++) {
					if (arrSchemaDocument.get(k).getArcs().size() > 0) {
						for (int l = 0; l < arrSchemaDocument.get(k).getArcs()
								.size(); l++) {
							if (((LabelInfo) arrSchemaDocument.get(k).getArcs().get(l))
									.getText()
									.endsWith(arrLinkbaseDocument.get(i).getPath())) {
								linkbaseUrl = ((LabelInfo) arrSchemaDocument.get(k).getArcs()
										.get(l)).getCode();
							}
						}
					}
				}
				arrFromTo = new ArrayList<Arc2>();
				units = new ArrayList<Locator>();
				String linkType = null;
			
				
				// linkType is the text between the last "/" and "LinkbaseRef": a value ending in
				// ".../presentationLinkbaseRef" gives "presentation". A null linkbaseUrl, or a
				// value without LinkbaseRef, throws here; the error is logged and linkType stays
				// null.
				try {
					linkType = linkbaseUrl.substring(
							linkbaseUrl.lastIndexOf("/") + 1,
							linkbaseUrl.lastIndexOf("LinkbaseRef"));
				} catch(Exception e) {
					logger.log(Level.ERROR,
						"Error in validateArcs method of FRTAValidator:",e);
					}
				
				try {
					
					for (int m = 0; m < arrLinkbaseDocument.get(i).getArcs()
							.size(); m++) {

						try {
							// frta_4.2.6 is filed when the link's element name (getPrefix) starts
							// with neither "link:"+type nor the bare type, for example a
							// definitionLink in a linkbase typed presentation. With linkType null,
							// startsWith(null) throws, the catch logs it, and nothing is filed.
							if (!arrLinkbaseDocument.get(i).getArcs().get(m)
									.getPrefix().startsWith("link:" + linkType)
									&& !arrLinkbaseDocument.get(i).getArcs()
											.get(m).getPrefix()
											.startsWith(linkType)) {

								ErrorModel
										.addErrorCode(
												"frta_4.2.6",
												errorInfo,
												arrLinkbaseDocument.get(i)
														.getPath());
							}
						} catch (Exception e) {
							logger.log(Level.ERROR,
									"Error in validateArcs method of FRTAValidator:",
									e);
						}
						// context holds only this link's arcs. arrFromTo and units grow across all
						// links of the document for the arcrole and period-type pass after the
						// loop.
						context = arrLinkbaseDocument.get(i).getArcs().get(m)
								.getContexts();
						units.addAll(arrLinkbaseDocument.get(i).getArcs()
								.get(m).getUnits());
						arrFromTo.addAll(context);

						try {

							// The parent-child duplicate test runs only in presentation linkbases
							// and skips prohibited arcs. It compares the arc with the other arcs
							// of presentation links of the same role across every linkbase.
							if (linkType != null
									&& linkType
											.equalsIgnoreCase("presentation")) {

								for (int k = 0; k < context.size(); k++) {

									if (!context.get(k).getUse()
											.equals("prohibited")) {
										from.setId(context.get(k).getFromLabel());
										to.setId(context.get(k).getToLabel());

										if (checkFRTAParentChildRelationShip(
												context.get(k).getPrimaryNode(),
												context.get(k)
														.getSecondaryNode(),
												context.get(k),
												arrLinkbaseDocument.get(i)
														.getArcs().get(m)) == 1) {
											ErrorModel
													.addErrorCode(
															"frta_3.2.3",
															errorInfo,
															"from: "
																	+ context
																			.get(k)
																			.getFromLabel()
																	+ " to: "
																	+ context
																			.get(k)
																			.getToLabel()
																	+ "!!");
										}
									}

								}

							}

						} catch (Exception e) {
							logger.log(Level.ERROR,
									"Error in validateArcs method of FRTAValidator:",
									e);
						}

						// Every link except label links gets the priority test, prohibited arcs
						// included. The linkbase path is passed as the name that the schema
						// entries must end with.
						if (!arrLinkbaseDocument.get(i).getArcs().get(m)
								.getPrefix().contains("labelLink")) {

							try {
								for (int k = 0; k < context.size(); k++) {
									from.setId(context.get(k).getFromLabel());
									to.setId(context.get(k).getToLabel());
									if (checkFRTADistinctPriorityValue(
											context.get(k).getPrimaryNode(),
											context.get(k).getSecondaryNode(),
											context.get(k), arrLinkbaseDocument
													.get(i).getArcs().get(m),
											arrLinkbaseDocument.get(i).getPath()) == 1) {
										ErrorModel
												.addErrorCode(
														"frta_5.1.9",
														errorInfo,
														"from: "
																+ context
																		.get(k)
																		.getFromLabel()
																+ " to: "
																+ context
																		.get(k)
																		.getToLabel()
																+ "!!");
									}

								}
							} catch (Exception e) {
								logger.log(
										Level.ERROR,
										"Error in validateArcs method of FRTAValidator:",
										e);
							}
						}

					}

					// Second pass over all arcs of the document. An arcrole missing from
					// SharedDAO.getArcroleList is frta_3.1.2. A calculation arc whose two concepts
					// have non-empty, differing getReference values is frta_arc_3.
					for (int j = 0; j < arrFromTo.size(); j++) {
						if (!SharedDAO.getArcroleList().contains(
								arrFromTo.get(j).getArcrole()))
							ErrorModel.addErrorCode("frta_3.1.2", errorInfo,
									arrFromTo.get(j).getToLabel() + "!!"
											+ arrFromTo.get(j).getLine());

						if (arrFromTo.get(j).getLocalName()
								.contains("calculationArc")
								&& checkPeriodType(arrFromTo.get(j),
										arrLinkbaseDocument.get(i)) == 1)

							ErrorModel.addErrorCode("frta_arc_3", errorInfo,
									arrFromTo.get(j).getToLabel() + "!!"
											+ arrFromTo.get(j).getLine());
					}

				} catch (Exception e) {
					logger.log(Level.ERROR,
							"Error in validateArcs method of FRTAValidator:", e);
				}
				
			}
			}

		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in validateArcForFRTA method of ArcsValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateArcForFRTA method of ArcsValidator ...");
	}
	
	
	/**
	 * Runs the inconsistency_* checks over every linkbase document, registered or not, filing into
	 * mapErrors. Each arc first gets the attribute tests (use, order, title). Then the link's
	 * element name selects the definition, calculation or presentation checks. One try encloses
	 * the loops, so the first exception ends the whole run.
	 */
	public void validateInconsistency(HashMap mapErrors) {
		logger.log(Level.INFO, "Entering validateArcForInconsistency method of ArcsValidator.");
		List<Concept> arcs = null;
		List<Locator> units = null;
		List<Arc2> context = null;
		List<Locator> locArray = null;
		Locator to = new Locator();
		TreeMap errorInfo;
		
		try{
			List<LinkbaseDocument> arrLinkbaseDocument = (List<LinkbaseDocument>) localDao.getArrLinkbaseDocument();
			List<Report> arrSchemaDocument = (List<Report>) localDao
			.getArrSchemaDocument();

			for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
				errorInfo = ErrorModel.addFile(StringEscapeUtils
						.escapeHtml(arrLinkbaseDocument.get(i).getPath()),
						mapErrors);
					
			for(int m = 0; m <arrLinkbaseDocument.get(i).getArcs()
					.size() ; m++){
				units = arrLinkbaseDocument.get(i).getArcs().get(m).getUnits();	
				context = arrLinkbaseDocument.get(i).getArcs().get(m).getContexts();
			
				for (int k = 0; k < arrLinkbaseDocument.get(i).getArcs().get(m).getContexts().size(); k++) {
					Arc2 arc = arrLinkbaseDocument.get(i).getArcs().get(m).getContexts().get(k);
			
							// An explicit use of optional is reported (900-0030). Presentation,
							// calculation and definition arcs are reported (900-0034) unless their
							// order text, read from getNamespace, ends with "0.0", so "20.0"
							// passes.
							if(arc.getUse().equalsIgnoreCase("optional")) ErrorModel.addErrorCode("inconsistency_900-0030", errorInfo, arc.getLocalName() + " Use : " + arc.getUse() + "!!"+ arc.getLine());
							if((arc.getLocalName().contains("presentation") || arc.getLocalName().contains("calculation") || arc.getLocalName().contains("definition")) && !arc.getNamespace().endsWith("0.0")) ErrorModel.addErrorCode("inconsistency_900-0034", errorInfo, arc.getLocalName() + " Order : " + arc.getNamespace() + "!!" + arc.getLine());
							// Label and reference arcs must carry no order at all (900-0035). Any
							// arc with a non-empty value in getLanguage, reported as its title, is
							// filed as 900-0037.
							if((arc.getLocalName().contains("reference") || arc.getLocalName().contains("label")) && (arc.getNamespace() != null && !arc.getNamespace().equals(""))) ErrorModel.addErrorCode("inconsistency_900-0035", errorInfo, arc.getLocalName() + " Order : " + arc.getNamespace() + "!!" + arc.getLine());
							if(arc.getLanguage() != null && !arc.getLanguage().equals("")) ErrorModel.addErrorCode("inconsistency_900-0037", errorInfo, arc.getLocalName() + " Title : " + arc.getLanguage() + "!!" + arc.getLine());
				
					}
				
				
				// Definition links: more than one all arc in the link is 600-0010. Two arcs
				// joining the same pair of elements are 600-0013. The per-arc checks below follow.
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("definitionLink")){
					
					checkArcroleAttrValue(arrLinkbaseDocument.get(i).getArcs().get(m).getContexts(), errorInfo);
					chkInconsistencyCycleInDefibition(context,arrLinkbaseDocument.get(i).getArcs().get(m),errorInfo);
					
					for (int k = 0; k < context.size(); k++) {
				
						if(context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")){
							// hypercube-dimension: the target locator is looked up by id in this
							// link. 600-0001 is filed when checkTypedDomain finds the target
							// concept untyped (returns 0) and no dimension-default arc in this
							// document starts at a locator with the target's href.
							to.setId(context.get(k).getToLabel());
							if(checkTypedDomain(units.get(units.indexOf(to)),arrSchemaDocument) == 0 && checkDimensionDefault(context.get(k).getSecondaryNode(),arrLinkbaseDocument.get(i)) == 1) ErrorModel.addErrorCode("inconsistency_600-0001", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						
						}
				
							// All and notAll arcs must state their closed value (getShow). Null,
							// "NULL" or empty is 600-0006.
							if((context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")  || context.get(k).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/all")) && (context.get(k).getShow() == null || context.get(k).getShow().equals("NULL") || context.get(k).getShow().equals(""))) ErrorModel.addErrorCode("inconsistency_600-0006", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						
			
						// Dimension-domain arcs start the element-repetition search that files
						// inconsistency_600-0013.
						if(context.get(k).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) checkInconsistentUsgaapCycles(context.get(k),arrLinkbaseDocument.get(i).getArcs().get(m), errorInfo);
					}
				
				}
				
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("calculationLink")){
					
					
					// Calculation links: the weight, read from getTitle, must be written as 1, -1,
					// 1.0 or -1.0, or be empty; any other spelling, such as "1.00", is 500-0002.
					for (int k = 0; k < context.size(); k++) {
						String weights = context.get(k).getTitle();
				
					
								if(!weights.equals("1.0") && !weights.equals("-1.0") && !weights.equals("1") && !weights.equals("-1") && !weights.equals("")) ErrorModel.addErrorCode("inconsistency_500-0002", errorInfo, context.get(k).getArcrole() + "!!" + context.get(k).getLine());
								// Different period types (getType) at the two ends are 500-0006.
								// The duplicate scan that follows runs once per arc of the link
								// and compares the whole list each time.
								if(checkPeriodTypeForArc(context.get(k),arrLinkbaseDocument.get(i)) == 1) ErrorModel.addErrorCode("inconsistency_500-0006", errorInfo, context.get(k).getToLabel() + "!!" + context.get(k).getLine());
						checkDuplicateCalculationRelationShip(context,arrLinkbaseDocument.get(i).getArcs().get(m),errorInfo);
					}
				}
				
				if(arrLinkbaseDocument.get(i).getArcs().get(m).getPrefix().contains("presentationLink")){
					
					
					for (int k = 0; k < context.size(); k++) {
						
						
				
								// A presentation arc whose preferred label is one of the three
								// negated label roles makes checkInconsistencyWeight look at
								// calculation arcs to the same href in calculation links of the
								// same role. That method files under the calculation document's
								// node in mapErrors.
								if((context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedLabel") || context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedTerseLabel") || context.get(k).getPreferredLabel().equals("http://www.xbrl.org/2009/role/negatedTotalLabel")) && context.get(k).getSecondaryNode() != null) checkInconsistencyWeight(context.get(k).getSecondaryNode().getHref(),arrLinkbaseDocument.get(i).getArcs().get(m).getIdentifier(), arrLinkbaseDocument,mapErrors);
							
					
					}
				}
			
				
			}
		
			}
		}catch(Exception e){
			logger.log(Level.ERROR, "Error at validateArcForInconsistency method of ArcsValidator..." + e);
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateArcForInconsistency method of ArcsValidator.");
	}
	
	
	/**
	 * Returns 0 only when a schema whose name equals the href's file name holds a concept named by
	 * the fragment, and that concept's getTypeName is null or empty. For "a/b/c.xsd#x_El" the file
	 * is "c.xsd" and the key "x_El". No match, a typed concept or any exception inside the try
	 * gives 1.
	 */
	private int checkTypedDomain(Locator from, List<Report> arrSchemaDocument){
		logger.log(Level.INFO, "Entering chkTypedDomain method of InconsistencyValidator.");
		String href = null;
		String fileName = null;
		Concept tempInfo = new Concept();
		
		
	 // These two substrings run before the try, so an href without "#" throws to the caller
	 // instead of returning 1.
	 href = from.getHref().substring(from.getHref().indexOf("#")+1);   //element id after '#'
	 fileName = from.getHref().substring(from.getHref().lastIndexOf("/")+1,from.getHref().indexOf("#"));
		try{
			tempInfo.setName(href);
			int idx;
			for (int j = 0; j < arrSchemaDocument.size(); j++) {
				
				
				if(fileName.equals(arrSchemaDocument.get(j).getName())){
				
			
				// Only a schema whose name equals the file name is searched; the first such schema
				// that holds an untyped concept returns 0.
				if(arrSchemaDocument.get(j).getFootnotes().contains(tempInfo)){
					idx = arrSchemaDocument.get(j).getFootnotes().indexOf(tempInfo);
					tempInfo =  (Concept) arrSchemaDocument.get(j).getFootnotes().get(idx);
					if(tempInfo.getTypeName() == null || tempInfo.getTypeName().isEmpty()){
					return 0;
					}	
				}
				}
			}
		}catch(Exception e){
			logger.log(Level.ERROR, "Error in chkTypedDomain method of InconsistencyValidator:",e);
			
		}
		
		logger.log(Level.INFO, "Exiting chkTypedDomain method of InconsistencyValidator.");
		return 1; 
	}



	
	/**
	 * Returns 0 when the concept's substitution group, directly or through its
	 * base group, matches the given item type, otherwise 1.
	 */
	private int checkDimensionItemType(Concept lang, String type, String suffix){
		// A null concept counts as no match and returns 1. For ("xbrli", "item"), a value of
		// "xbrli:item" matches through the prefixed form. A value such as "ab:MyItem" is resolved
		// through getBaseSubstitutionGroup and that concept's value is tested instead.
		logger.log(Level.INFO, "Entering chkDimensionItemType, with three String parameters, of ArcsValidator.");
		int flag = 0;
		Concept baseVal;
		String baseName;
		String baseGroup;
		XsdElementValidator elemVal = new XsdElementValidator(localDao);
	
		
		 if(lang != null){
		   baseName = lang.getBalance();
		   
		  	// "xbrldt:"+suffix or the bare suffix matches whatever the prefix; suffix
		  	// hypercubeItem matches "xbrldt:hypercubeItem".
		  	if(baseName.equals("xbrldt:"+suffix) || baseName.equals(suffix)){
		  		flag = 1;
		  	}
		  	else{
		  		// With an empty prefix, a value that is one of the four built-in group names, and
		  		// did not match above, fails at once. Any other value is resolved one level, and a
		  		// null result from the lookup throws.
		  		if(type.equals("")){
		  			if(!baseName.equals("xbrli:item") && !baseName.equals("xbrli:tuple") && !baseName.equals("xbrldt:dimensionItem") && !baseName.equals("xbrldt:hypercubeItem")){
		  				baseVal = getBaseSubstitutionGroup(baseName);
		  				baseGroup = baseVal.getBalance();
		  			
		  				if(baseGroup.equals("xbrldt:" + suffix) || baseGroup.equals(suffix)){
				  			flag = 1;
				  		}
		  			}
		  			}else{
		  				// With a prefix, type+":"+suffix also matches directly. The resolved base
		  				// may match type+":"+suffix or the bare suffix, but not "xbrldt:"+suffix.
		  				if(baseName.equals(type + ":" + suffix)){
		  					flag = 1;
		  				}else if(!baseName.equals("xbrli:item") && !baseName.equals("xbrli:tuple") && !baseName.equals("xbrldt:dimensionItem") && !baseName.equals("xbrldt:hypercubeItem") ){
		  					baseVal = getBaseSubstitutionGroup(baseName);
		  					baseGroup = baseVal.getBalance();
		  				
			  		  	if(baseGroup.equals(type + ":" + suffix) || baseGroup.equals(suffix)){
				  			flag = 1;
				  		 }
		  				}
		  				
		  			}
		  		}
		  	}
		
		 if(flag == 0){
			 logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, from if condition of ArcsValidator.");
			 return 1;
		 }
		 logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, of ArcsValidator.");
		return 0;
	}

	/**
	 * Follows the substitution group chain of the given prefixed name until a
	 * built-in base group is reached.
	 */
	private  Concept getBaseSubstitutionGroup(String val){
		// Resolves a prefixed name to the concept at the top of its chain, searching the schemas
		// in list order. A name without ":" makes tempArray[1] throw; that is logged and the
		// search runs with the key left unset.
		logger.log(Level.INFO, "Entering getBaseSubstitutiongroup method of ArcsValidator.");
		Concept elem;
		String[] tempArray = val.split(":");
		Concept chkSubstitutiongroup = new Concept();
		try{
		chkSubstitutiongroup.setName2(tempArray[1]);
		} catch(Exception ex) {
			logger.log(Level.ERROR,"Error in getBaseSubstitutiongroup method of ArcsValidator:",ex);
		}
		List<Report> arrSchemaDocument = (List<Report>) localDao.getArrSchemaDocument();

		int idx;
		
		try {
			for (int i = 0; i < arrSchemaDocument.size(); i++) {

				
				// The key Concept carries only the local part, set through setName2, so a concept
				// whose name fits that key in any schema is taken. The prefix is not compared.
				if(arrSchemaDocument.get(i).getFootnotes().contains(chkSubstitutiongroup)){
					idx = arrSchemaDocument.get(i).getFootnotes().indexOf(chkSubstitutiongroup);
					elem =  (Concept) arrSchemaDocument.get(i).getFootnotes().get(idx);
					
					// The chain stops at a concept whose value starts with "xl:" or contains a
					// built-in group name such as "xbrli:item" or "link:part"; that concept is
					// returned.
					if(elem.getBalance().startsWith("xl:") || elem.getBalance().contains("xbrli:tuple") 
							 || elem.getBalance().contains("xbrli:item") ||
							 elem.getBalance().contains("xbrldt:hypercubeItem") ||
							 elem.getBalance().contains("xbrldt:dimensionItem") || elem.getBalance().contains("link:part")){
				
						logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of ArcsValidator.");
						return elem;
					}else if(!elem.getBalance().isEmpty()){
						elem = getBaseSubstitutionGroup(elem.getBalance());
						if(elem != null){
							return elem;
						}
					}		
				}
				
			}
			} catch(Exception ex) {
				logger.log(Level.ERROR,"Error in getBaseSubstitutiongroup method of ArcsValidator:",ex);
			}
		logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of ArcsValidator.");
		
		return null;
		
		
	}

	// Checks on dimension, domain-member, hypercube and cycle rules for arcs.
	public int checkDimensionItemType(String namespace, String targetns, String datatype) {
		// Same test as the Concept overload, but the concept is found from an href and its base
		// group is searched only in the same schema. Returns 0 on a match and 1 otherwise,
		// including when the schema or the concept is not found.
		logger.log(Level.INFO, "Entering chkDimensionItemType, with three String parameters, of ArcsValidator.");
		int result = 0;
		// The schema key is the text before "#" after the last "/" or, failing that, the last "\";
		// "dir/s.xsd#x_A" gives "s.xsd". An href without "#" makes substring(0, -1) throw.
		String location = namespace.substring(0, namespace.indexOf("#"));
		if (location.contains("/")) {
			location = location.substring(location.lastIndexOf('/') + 1);
		} else if (location.contains("\\")) {
			location = location.substring(location.lastIndexOf('\\') + 1);
		}
		String elementName = namespace.substring(namespace.indexOf("#") + 1);
		int index = localDao.getArrSchemaDocument().indexOf(new Report(location));
		if (index != -1) {
			if (((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().size() > 0) {
				List fileList = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes();
				// The fragment is XML-unescaped before the lookup, so an escaped entity in the
				// href matches the plain concept name.
				int index2 = fileList.indexOf(new Concept(StringEscapeUtils.unescapeXml(elementName)));
				if (index2 != -1) {
					Concept file = (Concept) fileList.get(index2);
					if (file != null) {
						String value = file.getBalance();
						if ((value.equals("xbrldt:" + datatype)) || (value.equals(datatype))) {
							result = 1;
						} else if ((!targetns.equals(""))) {
							if (value.equals(targetns + ":" + datatype)) {
								result = 1;
							} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
								// The base group is looked up in the same schema under the value
								// with ":" replaced by "_": "ab:MyItem" becomes "ab_MyItem". When
								// it is absent, get(-1) throws to the caller.
								String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
										.getBalance();
								if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
									result = 1;
								}
							}
						} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
							String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
									.getBalance();
							if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
								result = 1;
							}
						}
					}
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	/**
	 * Tests a dimension-domain source concept. A null concept returns 1, and so does any concept
	 * with a non-empty getTypeName, before any group test, so a typed dimension never passes here.
	 * Otherwise it follows the same rules as checkDimensionItemType(Concept).
	 */
	private int checkDimensionSourceItemType(Concept name, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
		new XsdElementValidator(localDao);
		int result = 0;
		if (name != null) {
			String datatype1 = name.getTypeName();
			if (!datatype1.equals("")) {
				return 1;
			}

			String type = name.getBalance();
			if ((type.equals("xbrldt:" + datatype)) || (type.equals(datatype))) {
				result = 1;
			} else if ((!targetns.equals(""))) {
				if (type.equals(targetns + ":" + datatype)) {
					result = 1;
				} else if (!(type.equals("xbrli:item") || type.equals("xbrli:tuple") || type.equals("xbrldt:dimensionItem") || type.equals("xbrldt:hypercubeItem"))) {
					// Uses getBaseSubstitutionGroup across all schemas; a null result throws to
					// the caller.
					String bal = getBaseSubstitutionGroup(type).getBalance();
					if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
						result = 1;
					}
				}
			} else if (!(type.equals("xbrli:item") || type.equals("xbrli:tuple") || type.equals("xbrldt:dimensionItem") || type.equals("xbrldt:hypercubeItem"))) {
				String bal = getBaseSubstitutionGroup(type).getBalance();
				if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
					result = 1;
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	/**
	 * href form of the source test. It has the typed-domain rejection first and the same-schema
	 * base lookup with ":" turned into "_", but unlike the item-type overload it does not unescape
	 * the fragment.
	 */
	private int checkDimensionSourceItemType(String namespace, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
		int result = 0;
		String location = namespace.substring(0, namespace.indexOf("#"));
		if (location.contains("/")) {
			location = location.substring(location.lastIndexOf('/') + 1);
		} else if (location.contains("\\")) {
			location = location.substring(location.lastIndexOf('\\') + 1);
		}
		String elementName = namespace.substring(namespace.indexOf("#") + 1);
		int index = localDao.getArrSchemaDocument().indexOf(new Report(location));
		if (index != -1) {
			if (((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().size() > 0) {
				List fileList = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes();
				int index2 = fileList.indexOf(new Concept(elementName));
				if (index2 != -1) {
					Concept file = (Concept) fileList.get(index2);
					if (file != null) {
						String datatype1 = file.getTypeName();
						if (!datatype1.equals("")) {
							return 1;
						}
						String value = file.getBalance();
						if ((value.equals("xbrldt:" + datatype)) || (value.equals(datatype))) {
							result = 1;
						} else if ((!targetns.equals(""))) {
							if (value.equals(targetns + ":" + datatype)) {
								result = 1;
							} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
								String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
										.getBalance();
								if ((bal.equals(targetns + ":" + datatype)) || (bal.equals(datatype))) {
									result = 1;
								}
							}
						} else if (!(value.equals("xbrli:item") || value.equals("xbrli:tuple") || value.equals("xbrldt:dimensionItem") || value.equals("xbrldt:hypercubeItem"))) {
							String bal = ((Concept) fileList.get(fileList.indexOf(new Concept(value.replace(":", "_")))))
									.getBalance();
							if ((bal.equals("xbrldt:" + datatype)) || (bal.equals(datatype))) {
								result = 1;
							}
						}
					}
				}
			}
		}

		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionSourceItemType, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	/**
	 * Files inconsistency_23 for each arc whose arcrole ends with "/all" and whose closed value
	 * (getShow) is not exactly "true", empty included. The detail is the arcrole alone, with no
	 * line.
	 */
	private void checkHypercubeIsClosed(XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkHypercubeisClosed method of ArcsValidator.");
		List definitionArcsList = extendedLink.getContexts();
		for (int i = 0; i < definitionArcsList.size(); i++) {
			if (((Arc2) definitionArcsList.get(i)).getArcrole().endsWith("/all")) {
				if (!((Arc2) definitionArcsList.get(i)).getShow().equals("true")) {
					ErrorModel.addErrorCode("inconsistency_23", errorMap, ((Arc2) definitionArcsList.get(i)).getArcrole());
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkHypercubeisClosed method of ArcsValidator.");
	}

	/**
	 * Tests a target concept. A value of "xbrldt:"+datatype or the bare datatype passes. With a
	 * prefix, prefix+":"+datatype passes, and so does any concept whose getLabel ends with
	 * ":domainItemType", whatever its value. No base group is followed, and a null concept returns
	 * 1.
	 */
	private int checkDimensionItemTypeTarget(Concept name, String targetns, String datatype) {
		logger.log(Level.INFO, "Entering chkDimensionItemTypeTarget, with three String parameters, of ArcsValidator.");
		int result = 0;
		if (name != null) {
			String type = name.getBalance();
			if ((type.equals("xbrldt:" + datatype)) || (type.equals(datatype))) {
				result = 1;
			} else if ((!targetns.equals(""))) {
				if ((type.equals(targetns + ":" + datatype)) || (name.getLabel().endsWith(":domainItemType"))) {
					result = 1;
				}
			}
		}
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionItemTypeTarget, with three String parameters, from if condition of ArcsValidator.");
			return 1;
		} else {
			logger.log(Level.INFO, "Exiting chkDimensionItemTypeTarget, with three String parameters, of ArcsValidator.");
			return 0;
		}
	}

	/**
	 * Tests the source of an all arc. The first extended link in the document with a locator for
	 * the from label supplies the href, which is tested as an xbrli item. 1 when no link has such
	 * a locator.
	 */
	private int checkAllArcRole(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				logger.log(Level.INFO, "Exiting chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
				return checkDimensionItemType(loc1.getHref(), "xbrli", "item");
			}
		}
		logger.log(Level.INFO, "Exiting chkAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	/**
	 * Same search by to label, testing the target as a hypercubeItem with an empty prefix.
	 */
	private int checkNotAllArcRole(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkNotAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getToLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "hypercubeItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkNotAllArcRole, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	/**
	 * Same search by from label, testing the source as a hypercubeItem.
	 */
	private int checkHyperCubeSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkHyperCubeSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "hypercubeItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkHyperCubeSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	/**
	 * Same search by to label, testing the target as a dimensionItem.
	 */
	private int checkHyperCubeTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkHyperCubeTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getToLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "", "dimensionItem");
			}
		}
		logger.log(Level.INFO, "Exiting chkHyperCubeTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	private LinkbaseDocument getLinkBaseDocument(int i) {
		LinkbaseDocument document = null;
		return document;
	}

	/**
	 * Starts from the dimensionItem test on the source href. When that passes (0) and a schema
	 * matches the whole text before the last "#", path included, a non-empty getTypeName on the
	 * concept turns the result into 1. An absent concept makes get(-1) throw.
	 */
	private int checkDimensionDomainSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDimensionDomainSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		int index = -1;
		LinkbaseDocument relevantDocument = null;
		Locator loc1 = relevantArcs.getPrimaryNode();
		int result = checkDimensionItemType(loc1.getHref(), "", "dimensionItem");
		String namespace = loc1.getHref().substring(0, loc1.getHref().lastIndexOf("#"));
		String name = loc1.getHref().substring(loc1.getHref().lastIndexOf("#") + 1);
		index = localDao.getArrSchemaDocument().indexOf(new Report(namespace));
		if (result != 1) {
			if (index != -1) {
				int index2 = ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().indexOf(
						new Concept(name));
				if (!((Concept) ((Report) localDao.getArrSchemaDocument().get(index)).getFootnotes().get(index2))
						.getTypeName().equals("")) {
					result = 1;
				}else{
					result = 0;
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkDimensionDomainSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	/**
	 * Checks the target of a dimension arc: first as an xbrli item, then as a us-types domainItemType.
	 *
	 * @return 0 if the target is valid, 1 otherwise.
	 */
	private int checkDimensionTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		// In checkDimensionTarget, a null secondary node or resource throws at the first line.
		logger.log(Level.INFO, "Entering chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		int result = 1;
		String namespace = relevantArcs.getSecondaryNode().getResource().getName();
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "xbrli", "item");
		if (result == 0) {
			logger.log(Level.INFO, "Exiting chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
			return result;
		}
		// Reached only when the item test failed; its result is returned as is, so 1 means the
		// target failed both tests.
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "us-types", "domainItemType");
		logger.log(Level.INFO, "Exiting chkDimensionTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	/**
	 * Tests only for a domainItemType target. A plain "xbrli:item" target returns 1 here unless
	 * its getLabel ends with ":domainItemType".
	 */
	private int checkDimensionTargetUSGAAP(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDimensionTargetUSGAAP, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		int result = 1;
		result = checkDimensionItemTypeTarget(relevantArcs.getSecondaryNode().getResource(), "us-types", "domainItemType");
		logger.log(Level.INFO, "Exiting chkDimensionTargetUSGAAP, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return result;
	}

	/**
	 * Tests the source of a domain-member arc: the first link holding a locator for the from label
	 * supplies the href, tested as an xbrli item; 1 when none does.
	 */
	private int checkDomainMemberSource(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDomainMemberSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		Locator loc = new Locator(relevantArcs.getFromLabel());
		int index1 = -1;
		for (int i = 0; i < document.getArcs().size(); i++) {
			index1 = ((XbrlInstance) document.getArcs().get(i)).getUnits().indexOf(loc);
			if (index1 != -1) {
				Locator loc1 = (Locator) ((XbrlInstance) document.getArcs().get(i)).getUnits().get(index1);
				return checkDimensionItemType(loc1.getHref(), "xbrli", "item");
			}
		}
		logger.log(Level.INFO, "Exiting chkDomainMemberSource, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return 1;
	}

	/**
	 * Tests the target concept resolved on the arc's secondary node as an xbrli item.
	 */
	private int checkDomainMemberTarget(Arc2 relevantArcs, LinkbaseDocument document) {
		logger.log(Level.INFO, "Entering chkDomainMemberTarget, with arcs and LinkBaseDocument as parameters, of ArcsValidator.");
		return checkDimensionItemType(relevantArcs.getSecondaryNode().getResource(), "xbrli", "item");
	}

	/**
	 * Reads the closed value from getShow. 0 for empty or "false", 2 for "true", 1 for anything
	 * else, such as "yes". Surrounding spaces are trimmed first.
	 */
	private int checkClosed(Arc2 dimensionArc) {
		logger.log(Level.INFO, "Entering chkClosed, with arcs parameter, of ArcsValidator.");

		if (!dimensionArc.getShow().trim().equals("")) {
			if (dimensionArc.getShow().trim().equals("true")||dimensionArc.getShow().trim().equals("false")) {
				if (!dimensionArc.getShow().trim().equals("false")) {
					logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
					return 2;
				}
			} else {
				logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkClosed, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 *  Returns 1 if the arc's cycles value is set to anything other than empty, "NULL" or "none",
	 *  0 otherwise.
	 */
	private int checkCycles(Arc2 arc) {
		// The cycles value tested here comes from getContextRef.
		logger.log(Level.INFO, "Entering chkCycles method of ArcsValidator.");

		if (arc.getContextRef().equals("") || arc.getContextRef().equals("NULL") || arc.getContextRef().equals("none")) {
			logger.log(Level.INFO, "Exiting chkCycles method of ArcsValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkCycles method of ArcsValidator.");
			return 1;
		}
	}

	/**
	 * Reads the cycles value from getContextRef. Empty, none, any and undirected give 0; anything
	 * else, "NULL" included, gives 1, filed by validateArcsForXBRL as xbrl_arcroletype_5.
	 */
	private int checkCyclesAllowed(Arc2 arc) {
		logger.log(Level.INFO, "Entering chkCyclesAllowed method of ArcsValidator.");
		if (arc.getContextRef().equals("") || arc.getContextRef().equals("none") || arc.getContextRef().equals("any") || arc.getContextRef().equals("undirected")) {
			logger.log(Level.INFO, "Exiting chkCyclesAllowed method of ArcsValidator.");
			return 0;
		} else {
			logger.log(Level.INFO, "Exiting chkCyclesAllowed method of ArcsValidator.");
			return 1;
		}
	}

	/**
	 *  Collects the identifiers of the extended links reached from the given arc's role,
	 *  following domain-member arcs recursively.
	 */
	private void collectDomainMembers(Arc2 dimensionArc, XbrlInstance workbook, List components,HashSet members) {

		// The identifier of each link whose identifier equals the arc's role goes into members.
		// The search then recurses through that link's domain-member arcs that carry a non-empty
		// role. workbook is passed through unchanged.
		for (int i = 0; i < components.size(); i++) {

			if (dimensionArc.getRole().equals(((XbrlInstance)components.get(i)).getIdentifier())) {
				members.add(((XbrlInstance)components.get(i)).getIdentifier());
				for (int k = 0; k < ((XbrlInstance)components.get(i)).getContexts().size(); k++) {
					if (!((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)).getRole().equals("")) {
					if (((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
						collectDomainMembers(((Arc2)((XbrlInstance)components.get(i)).getContexts().get(k)), workbook, components,members);
					}
				}}
			}
		}
	}

	/**
	 * Depth-first over an ElementGroup tree, adding one to cycleCount for every node at any depth
	 * whose key equals member's key. Callers reset cycleCount first; a count above one means the
	 * element sits at two places in the tree.
	 */
	private void findElement(ElementGroup member, HashSet members) {
		logger.log(Level.INFO, "Entering findelement method of ArcsValidator.");
		Iterator iter = null;
		for (iter = members.iterator(); iter.hasNext();) {
			ElementGroup member1 = (ElementGroup) iter.next();
			if (member.getKey().equals(member1.getKey())) {
				cycleCount++;
			}
			findElement(member, member1.getMembers());
		}
		logger.log(Level.INFO, "Exiting findelement method of ArcsValidator.");
	}

	/**
	 * Runs only when the arc's source is an xbrli:item whose label does not end with
	 * domainItemType. It collects the ids of locators whose href ends with the target concept's
	 * name, then counts this link's arcs that end at any of them. For example, two locators B1 and
	 * B2 for element x_B, each the target of one arc, give a count of 2 and error 61604.
	 */
	private void checkUSGAAPCycleAllowedLineItem(Arc2 relevantArcs, XbrlInstance extendedLink, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkUSGAAPCycleAllowedLineItem method of ArcsValidator.");
		List index = new ArrayList();
		List relArcs = new ArrayList();
		List temparcs = new ArrayList();
		String namespace = "";
		Locator tempLoc = new Locator();
		// get the locators and arcs of that particular extended link
		temparcs.addAll(extendedLink.getUnits());
		relArcs.addAll(extendedLink.getContexts());
		Locator primaryloc = relevantArcs.getPrimaryNode();
		ElementGroup root = null;
		// The shared counter is reset here, so a value left by another check cannot trigger 61604.
		cycleCount = 0;
		Concept file = primaryloc.getResource();
		if (file.getBalance().equals("xbrli:item") && (!file.getLabel().endsWith("domainItemType"))) {
			namespace = relevantArcs.getSecondaryNode().getResource().getName();

			index.clear();
			for (int i = 0; i < temparcs.size(); i++) {
				if (((Locator) temparcs.get(i)).getHref().endsWith(namespace)) {
					index.add(((Locator) temparcs.get(i)).getId());
				}
			}
			for (int k = 0; k < relArcs.size(); k++) {
				if (index.contains(((Arc2) relArcs.get(k)).getToLabel())) {
					cycleCount++;
				}
			}
		}
		if (cycleCount > 1) {
			ErrorModel.addErrorCode("61604", errorMap, namespace + "     " + "extendedLink" + ": " + extendedLink.getIdentifier() + "!!");
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPCycleAllowedLineItem method of ArcsValidator.");
	}

	/**
	 * Checks for item inconsistency corresponding to arcs
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 */

	/**
	 * The method used for check the inconsistency of cycles for extended link and
	 * Errors are identify by standard error code
	 *
	 * <code>600-0013</code> for example if different cycle appears more than one
	 * time that cause inconsistency
	 *
	 * @param arcs
	 * @param extendedLink
	 * @param errorMap
	 */

	private void checkItemInconsistency(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		// Resolves the arc's source to a schema and concept. When that concept is an xbrli:item
		// not ending in domainItemType, it counts the arcs of the link that end at any locator
		// whose href ends with the target's fragment. A count above one is inconsistency_600-0013.
		// A missing locator, schema or concept makes indexOf return -1 and the following get throw
		// to the caller.
		List unitsArr = new ArrayList();
		List contextsArr = new ArrayList();
		List instance = new ArrayList();
		Report schema = new Report();
		Concept el = null;
		Concept element = new Concept();
		Locator res = new Locator();
		instance.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		res.setId(arcs.getFromLabel());

		Locator resource = null;
		String arr[] = null;

		cycleCount = 0;

		int fLocidx = instance.indexOf(res);
		resource = (Locator) instance.get(fLocidx);
		arr = resource.getHref().split("#");

		// The schema key is the file name after the last "\" or "/", so both file paths and URLs
		// resolve to the same key.
		if (arr[0].contains("\\")) {
			schema.setName(arr[0].substring(arr[0].lastIndexOf("\\") + 1));
		} else if (arr[0].contains("/")) {
			schema.setName(arr[0].substring(arr[0].lastIndexOf("/") + 1));
		} else {
			schema.setName(arr[0]);
		}

		element.setName(arr[1]);

		int idx = localDao.getArrSchemaDocument().indexOf(schema);
		Report schemaObj = (Report) localDao.getArrSchemaDocument().get(idx);
		int schemaIdx = schemaObj.getFootnotes().indexOf(element);
		el = (Concept) schemaObj.getFootnotes().get(schemaIdx);

		// To Check the inconsistency with xlink:from part.
		if (el.getBalance().equals("xbrli:item") && !el.getLabel().endsWith("domainItemType")) {

			res.setId(arcs.getToLabel());
			fLocidx = instance.indexOf(res);
			resource = (Locator) instance.get(fLocidx);
			arr = resource.getHref().split("#");
			unitsArr.clear();
			for (int j = 0; j < instance.size(); j++) {

				if (((Locator) instance.get(j)).getHref().endsWith(arr[1])) {
					unitsArr.add(((Locator) instance.get(j)).getId());

				}
			}
			for (int ocr = 0; ocr < contextsArr.size(); ocr++) {
				if (unitsArr.contains(((Arc2) contextsArr.get(ocr)).getToLabel())) {

					cycleCount = cycleCount + 1;

				}
			}

		}
		if (cycleCount > 1) {
			ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
					arr[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
		}
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 * Errors are catches and stored using the standard error code
	 * <code>61604</code>
	 *
	 */

	private void checkUsgaapCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		// Builds, with findDimensionDomainAll, the tree of elements reachable from the
		// dimension-domain arc's source, keyed by concept names. Then, for both ends of every
		// domain-member arc in the link, it counts matching nodes with findElement. A name found
		// more than once is 61604.
		logger.log(Level.INFO, "Entering chkUSGAAPCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List unitsArr = new ArrayList();
		Locator locator2 = new Locator();
		ArrayList dimDomArcs = new ArrayList();
		ElementGroup eleGrp2 = new ElementGroup();
		Locator toLocator = arcs.getPrimaryNode();
		unitsArr.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		findDimensionDomainAll(dimDomArcs, eleGrp2, unitsArr, contextsArr, toLocator.getResource().getName());
		ElementGroup eleGrp3 = new ElementGroup();
		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getArcrole()
					.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				Locator location = ((Arc2) contextsArr.get(index)).getPrimaryNode();
				eleGrp3.setKey(location.getResource().getName());

				cycleCount = 0;
				// Only the root's members are searched, so the dimension element at the root is
				// not counted.
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("61604", errorMap,
							location.getResource().getName() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

				location = ((Arc2) contextsArr.get(index)).getSecondaryNode();
				eleGrp3.setKey(location.getResource().getName());
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("61604", errorMap,
							location.getResource().getName() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

			}
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPCyclesAllowed method of ArcsValidator.");
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance(Bean) 3.
	 *          errorMap
	 *
	 * Errors are catches and stored using the standard error code
	 * <code>600-0013</code>
	 *
	 */

	private void checkInconsistentUsgaapCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		// Same search as checkUsgaapCycles, but names come from the href fragments of this link's
		// locators, looked up by label, and the code is inconsistency_600-0013. A label without a
		// locator makes indexOf return -1 and get throw to the caller.
		logger.log(Level.INFO, "Entering chkInconsistencyUSGAAPCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List unitsArr = new ArrayList();
		Locator locator1 = new Locator();
		ArrayList dimDomArcs = new ArrayList();
		ElementGroup eleGrp2 = new ElementGroup();
		locator1.setId(arcs.getFromLabel());
		unitsArr.addAll(extendedLink.getUnits());
		contextsArr.addAll(extendedLink.getContexts());
		Locator locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
		String arr1[] = locator2.getHref().split("#");

		findDimensionDomainAll(dimDomArcs, eleGrp2, unitsArr, contextsArr, arr1[1]);
		ElementGroup eleGrp3 = new ElementGroup();

		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getArcrole()
					.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				locator1.setId(((Arc2) contextsArr.get(index)).getFromLabel());

				locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
				String arr[] = locator2.getHref().split("#");
				eleGrp3.setKey(arr[1]);
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
							arr[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}
				locator1.setId(((Arc2) contextsArr.get(index)).getToLabel());
				locator2 = (Locator) unitsArr.get(unitsArr.indexOf(locator1));
				String arr2[] = locator2.getHref().split("#");
				eleGrp3.setKey(arr2[1]);
				cycleCount = 0;
				findElement(eleGrp3, eleGrp2.getMembers());
				if (cycleCount > 1) {
					ErrorModel.addErrorCode("inconsistency_600-0013", errorMap,
							arr2[1] + " extendedLink: " + extendedLink.getIdentifier() + "!!");
				}

			}
		}

		logger.log(Level.INFO, "Exiting chkInconsistencyUSGAAPCyclesAllowed method of ArcsValidator.");
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. toId - List; 2. contextsArr - List 3. unitsArr - List 4.
	 *          extendedLink 5. arcs 6. dimDom
	 * @return the href of the dimension locator, or null
	 *
	 */

	private String findDimensionDomain(List toId, List contextsArr, List unitsArr, XbrlInstance extendedLink, List arcs,
			HashSet dimDom) {

		// Walks upward from the locator ids in toId. A dimension-domain arc ending at one of them
		// returns its source's href. A domain-member arc ending at one of them replaces toId with
		// the ids of every locator sharing its source's href and recurses. null when neither is
		// found.
		Locator locator1 = new Locator();
		Locator location = new Locator();

		for (int k = 0; k < contextsArr.size(); k++) {

			if (toId.contains((((Arc2) contextsArr.get(k)).getToLabel()))
					&& ((Arc2) contextsArr.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {

				locator1.setId(((Arc2) contextsArr.get(k)).getFromLabel());

				if (unitsArr.contains(locator1)) {

					return ((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getHref();

				}

			}

			else if (toId.contains((((Arc2) contextsArr.get(k)).getToLabel()))
					&& ((Arc2) contextsArr.get(k)).getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/domain-member")) {

				locator1.setId(((Arc2) contextsArr.get(k)).getFromLabel());

				// toId is cleared and refilled in place, so the caller's list is changed.
				toId.clear();
				location.setHref(((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getHref());

				for (int counter = 0; counter < unitsArr.size(); counter++) {

					if (location.getHref().equals(((Locator) unitsArr.get(counter)).getHref())) {
						toId.add(((Locator) unitsArr.get(counter)).getId());
					}
				}

				return findDimensionDomain(toId, contextsArr, unitsArr, extendedLink, arcs, dimDom);

			}

		}

		return null;

	}

	/**
	 * Builds under the given group the tree of the elements reached from the element
	 * with the given name through the dimension-domain and domain-member arcs of an
	 * extended link: each member of a group is an ElementGroup keyed by the target
	 * element. The name is matched against the href fragment of the source locator or,
	 * failing that, against the name of the concept it points to; the child key is
	 * taken the same way from the target locator. Each arc is followed once.
	 *
	 * @param : 1. dimDomArcs - arcs already followed; 2. group - node to fill
	 *          3. unitsArr - locators 4. contextsArr - arcs 5. name - root element
	 *
	 */

	private void findDimensionDomainAll(ArrayList dimDomArcs, ElementGroup group, List unitsArr, List contextsArr,
			String name) {
		logger.log(Level.INFO, "Entering findDimensionDomainAll method of ArcsValidator.");
		group.setKey(name);
		Locator locator1 = new Locator();
		for (int k = 0; k < contextsArr.size(); k++) {
			Arc2 arc = (Arc2) contextsArr.get(k);
			if (!arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")
					&& !arc.getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				continue;
			}
			// The visited test compares references, not equals, so two distinct arc objects with
			// equal fields are each followed.
			boolean followed = false;
			for (int v = 0; v < dimDomArcs.size(); v++) {
				if (dimDomArcs.get(v) == arc) {
					followed = true;
				}
			}
			locator1.setId(arc.getFromLabel());
			int fromIdx = unitsArr.indexOf(locator1);
			locator1.setId(arc.getToLabel());
			int toIdx = unitsArr.indexOf(locator1);
			// Skips an arc already followed, or one whose end has no locator in unitsArr.
			if (followed || fromIdx == -1 || toIdx == -1) {
				continue;
			}
			Locator from = (Locator) unitsArr.get(fromIdx);
			Locator to = (Locator) unitsArr.get(toIdx);
			String childKey = null;
			if (name.equals(from.getHref().substring(from.getHref().indexOf("#") + 1))) {
				childKey = to.getHref().substring(to.getHref().indexOf("#") + 1);
			} else if (from.getResource() != null && to.getResource() != null
					&& name.equals(from.getResource().getName())) {
				childKey = to.getResource().getName();
			}
			if (childKey != null) {
				// The arc is recorded before recursing, which ends cycles. With domain-member arcs
				// A to B and B to A and root A, the tree becomes A, B, A and stops, because both
				// arcs are then recorded.
				dimDomArcs.add(arc);
				ElementGroup member = new ElementGroup();
				group.getMembers().add(member);
				findDimensionDomainAll(dimDomArcs, member, unitsArr, contextsArr, childKey);
			}
		}
		logger.log(Level.INFO, "Exiting findDimensionDomainAll method of ArcsValidator.");
	}

	/**
	 * The method used for check the corresponding arcs of domain and domain-member
	 *
	 * @param : 1. domainToId - String; 2. extendedLink 3. dim - String 4. arcs -
	 *          List
	 * @return the from label of the matching dimension-domain arc, or dim
	 *
	 */

	private String resolveDomain(String domainToId, XbrlInstance extendedLink, String dim, List arcs) {
		// Returns the from label of the first dimension-domain arc in the list that ends at
		// domainToId, else dim. The recursion on domain-member arcs does not change what is
		// returned.
		for (int i = 0; i < arcs.size(); i++) {
			if (domainToId.equals(((Arc2) arcs.get(i)).getToLabel())
					&& ((Arc2) arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
				return ((Arc2) arcs.get(i)).getFromLabel();
			}
			else if (domainToId.equals(((Arc2) arcs.get(i)).getToLabel())
					&& ((Arc2) arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
				resolveDomain(((Arc2) arcs.get(i)).getFromLabel(), extendedLink, dim, arcs);
			}
		}
		return dim;
	}

	/**
	 * Contains logic for XBRL CyclesAllowed
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. extendedLink - XbrlInstance (Bean) 3.
	 *          errorMap
	 *
	 */
	private int checkXbrlCycles(Arc2 arcs, XbrlInstance extendedLink, TreeMap errorMap) {
		// Merges the arcs and locators of every extended link, in any linkbase, with the same
		// element name and role as extendedLink. Then it collects every label reachable from the
		// arc's source, and files xbrl_cyclefound and returns 1 when the source is reachable from
		// itself.
		logger.log(Level.INFO, "Entering chkXBRLCyclesAllowed method of ArcsValidator.");
		List contextsArr = new ArrayList();
		List childList = new ArrayList();
		List unwantedList = new ArrayList();
		List labelArcs;
		for (int docIdx = 0; docIdx < localDao.getArrLinkbaseDocument().size(); docIdx++) {
			labelArcs = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(docIdx)).getArcs();

			for (int linkIdx = 0; linkIdx < labelArcs.size(); linkIdx++) {
				XbrlInstance link = (XbrlInstance) labelArcs.get(linkIdx);

				if (link.getPrefix().equals(extendedLink.getPrefix())
						&& link.getIdentifier().equals(extendedLink.getIdentifier())
						&& (extendedLink.getPrefix()).equals(link.getPrefix())) {
					contextsArr.addAll(link.getContexts());
					unwantedList.addAll(link.getUnits());
				}
			}

		}

		Locator item = new Locator();
		item.setId(arcs.getFromLabel());
		// The walk starts only if the source label is a locator id in the merged links; otherwise
		// childList stays empty and 0 is returned.
		if (unwantedList.contains(item)) {
			getChildElementXBRL(arcs.getFromLabel(), contextsArr, childList);

		}

		// A cycle exists when the from element is reachable from itself.
		if (childList.contains(arcs.getFromLabel())) {
			logger.log(Level.INFO, "Exiting chkXBRLCyclesAllowed method of ArcsValidator.");
			ErrorModel.addErrorCode("xbrl_cyclefound", errorMap,
					arcs.getFromLabel() + " extendedLink: " + extendedLink.getIdentifier() + "!!");
			return 1;
		}

		logger.log(Level.INFO, "Exiting chkXBRLCyclesAllowed method of ArcsValidator.");
		return 0;
	}

	/**
	 * Collects into childList the to labels of all arcs reachable from key.
	 *
	 * @param : 1. key - String; 2. contextsArr - List; 3. childList - List
	 *
	 */

	private void getChildElementXBRL(String key, List contextsArr, List childList) {
		// This Root element "key" passed to this method should be processed in the
		// calling function only.
		logger.log(Level.INFO, "Entering getChildElementXBRL method of ArcsValidator.");
		// Linear Search!!
		for (int i = 0; i < contextsArr.size(); i++) {
			// A label already in childList is not expanded again, which ends the recursion on
			// cyclic graphs; every arc is still scanned linearly at each level.
			if (key.equals(((Arc2) contextsArr.get(i)).getFromLabel())
					&& !childList.contains(((Arc2) contextsArr.get(i)).getToLabel())) {

				childList.add(((Arc2) contextsArr.get(i)).getToLabel());
				getChildElementXBRL(((Arc2) contextsArr.get(i)).getToLabel(), contextsArr, childList);

			}
		}
		logger.log(Level.INFO, "Exiting getChildElementXBRL method of ArcsValidator.");
	}

	/**
	 * This method checkUsgaapCyclesN is for check USGAAP cycles for extended link and
	 * Errors are identify by standard error code
	 *
	 * <code>dimerr8</code> if a dimension-domain arc starts a directed cycle.
	 *
	 * @param arcs
	 * @param extendedLink
	 * @param arcs2
	 * @param errorMap
	 * 
	 * @return always 0
	 */

	private int checkUsgaapCyclesN(Arc2 arcs, XbrlInstance extendedLink, List arcs2, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering chkUSGAAPCyclesAllowedN method of ArcsValidator.");
		List resolveDimDomArcs;
		List contextsArr = new ArrayList();
		List dimensionDomainCache = new ArrayList();
		List contextsArr2 = new ArrayList();

		contextsArr.addAll(extendedLink.getContexts());
		dimensionDomainCache.addAll(extendedLink.getContexts());
		List unitsArr = new ArrayList();
		unitsArr.addAll(extendedLink.getUnits());

		// Arcs with a targetRole pull in the arcs and locators of every extended link in arcs2
		// whose identifier equals that role, so cycles that cross into targetRole links are also
		// found.
		for (int ref = 0; ref < contextsArr.size(); ref++) {
			if ((((Arc2) contextsArr.get(ref)).getRole() != null
					&& !((Arc2) contextsArr.get(ref)).getRole().equals("NULL")
					&& !((Arc2) contextsArr.get(ref)).getRole().equals(""))) {
				for (int refIdx = 0; refIdx < arcs2.size(); refIdx++) {
					if (((Arc2) contextsArr.get(ref)).getRole().equals(((XbrlInstance) arcs2.get(refIdx)).getIdentifier())) {
						contextsArr2.addAll(((XbrlInstance) arcs2.get(refIdx)).getContexts());
						unitsArr.addAll(((XbrlInstance) arcs2.get(refIdx)).getUnits());
					}
				}
			}
		}

		dimensionDomainCache.addAll(contextsArr2);
		List childList2 = new ArrayList();
		resolveDimDomArcs = new ArrayList();
		List resolveDimMemArcs = new ArrayList();
		Locator resource2 = new Locator();
		Locator resource = null;
		// Each dimension-domain arc in the merged list that shares the given arc's source is a
		// separate starting point.
		for (int refDomain = 0; refDomain < dimensionDomainCache.size(); refDomain++) {
			if (arcs.getFromLabel().equals(((Arc2) dimensionDomainCache.get(refDomain)).getFromLabel())
					&& ((Arc2) dimensionDomainCache.get(refDomain)).getArcrole()
							.equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {

				resource2.setId(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel());

				resource = ((Arc2) dimensionDomainCache.get(refDomain)).getSecondaryNode();

				// Cleared per start so arcs followed from an earlier start do not count as
				// revisits.
				cycleVisited.clear();
				boolean cycleCheckFlag = isDirectedCycle(((Arc2) dimensionDomainCache.get(refDomain)),
						dimensionDomainCache, unitsArr, false);

				if (cycleCheckFlag) {
					// The detail names the domain element by the fragment of the arc's target
					// href.
					ErrorModel.addErrorCode("dimerr8", errorMap,
							resource.getHref().substring(resource.getHref().indexOf("#") + 1) + " extendedLink: "
									+ extendedLink.getIdentifier() + "!!");
				}

				if (!childList2.contains(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel())) {
					childList2.add(((Arc2) dimensionDomainCache.get(refDomain)).getToLabel());
				}
			}

		}

		logger.log(Level.INFO, "Exiting chkUSGAAPCyclesAllowedN method of ArcsValidator.");
		return 0;
	}

	/**
	 * This method is used as helper to find isDirectedCycle of arcs
	 *
	 * @param arcs
	 * @param arcList
	 * @param toId
	 * @param cycleFlag
	 *
	 * @return boolean value
	 */

	private boolean isDirectedCycle(Arc2 arcs, List arcList, List toId, boolean cycleFlag) {
		// Follows the first arc in arcList that starts where the current arc ends. If that arc is
		// a domain-member arc ending where the current arc starts, a two-step cycle is flagged.
		// Otherwise the method recurses on it and returns its answer, so only the first
		// continuation is explored. Reaching an arc already in cycleVisited also returns true.
		// Example: dimension-domain D to M plus domain-member M to D returns true.
		logger.log(Level.INFO, "Entering isDirectedCycle method of ArcsValidator.");
		if (cycleFlag == true) {
			logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
			return cycleFlag;
		}

		for (int count = 0; count < arcList.size(); count++) {
			if (arcs.getToLabel().equals(((Arc2) arcList.get(count)).getFromLabel())) {
				if (arcs.getFromLabel().equals(((Arc2) arcList.get(count)).getToLabel())
						&& (((Arc2) arcList.get(count)).getArcrole()
								.equals("http://xbrl.org/int/dim/arcrole/domain-member"))) {

					cycleFlag = true;

				} else {
					if (!cycleVisited.add(arcList.get(count))) {
						return true;
					}
					logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
					return isDirectedCycle(((Arc2) arcList.get(count)), arcList, toId, cycleFlag);
				}

			}

		}
		logger.log(Level.INFO, "Exiting isDirectedCycle method of ArcsValidator.");
		return cycleFlag;

	}

	/**
	 * This method is used as helper to find the arc ending at the locator with the
	 * given href
	 *
	 * @param contextsArr
	 * @param href
	 * @param unitsArr
	 *
	 * @return the arc, or null
	 */

	private Arc2 findArcForLocator(List contextsArr, String href, List unitsArr) {
		// The key Locator carries only the href. Its locator's id is taken and the first arc
		// ending at that id is returned. When no locator fits, get(-1) throws.
		Locator locator1 = new Locator();
		locator1.setHref(href);
		String labelID = ((Locator) unitsArr.get(unitsArr.indexOf(locator1))).getId();
		for (int index = 0; index < contextsArr.size(); index++) {
			if (((Arc2) contextsArr.get(index)).getToLabel().equals(labelID)) {
				return (Arc2) contextsArr.get(index);
			}
		}
		return null;
	}

	/**
	 * Checks for the segment and scenario of the arc
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 1 if missing, 2 if neither segment nor scenario, else 0
	 */

	private int checkContextElement(Arc2 arcs) {
		logger.log(Level.INFO, "Entering chkContextElement, with arcs parameter, of ArcsValidator.");

		// "NULL" and empty are tested without trim; segment and scenario are tested after trim.
		if ((arcs.getArcType().equals("NULL")) || (arcs.getArcType().equals(""))) {
			logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, from if condition of ArcsValidator.");
			return 1;
		} else if ((arcs.getArcType().trim().equals("segment")) || (arcs.getArcType().trim().equals("scenario"))) {
			// segment and scenario are valid
		} else {
			logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, else if condition of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkContextElement, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 * Checks that the type of the arc is "arc".
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkArcType(Arc2 arcs) {
		// The arc type is read from getOrder. Empty gives 1, anything but "arc" gives 2, and "arc"
		// gives 0. validateArcsForXBRL calls this twice, once for each of its two codes.
		logger.log(Level.INFO, "Entering chkType, with arcs parameter, of ArcsValidator.");
		String type;

		type = arcs.getOrder();

		if (type.equals("")) {
			logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		}

		else if (!type.equals("arc")) {

			logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkType, with arcs parameter, from third if of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking the from label
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkFrom(Arc2 arcs) {
		// Only the first character of the from label is tested. An ASCII letter or underscore
		// gives 0, so "_a1" passes. Anything else, such as "1a" or "-a", gives 2, and an empty
		// label gives 1.
		logger.log(Level.INFO, "Entering chkFrom, with arcs parameter, of ArcsValidator.");
		String from;
		from = arcs.getFromLabel();
		if (from.equals("")) {
			logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		} else if (!((from.charAt(0) >= 'A' && from.charAt(0) <= 'Z') || (from.charAt(0) >= 'a' && from.charAt(0) <= 'z')
				|| (from.startsWith("_")))) {
			logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkFrom, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking the to label
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 */

	private int checkTo(Arc2 arcs) {
		// Same rule as checkFrom applied to the to label: empty 1, a first character other than an
		// ASCII letter or underscore 2, else 0.
		logger.log(Level.INFO, "Entering chkTo, with arcs parameter, of ArcsValidator.");
		String to;
		to = arcs.getToLabel();
		if (to.equals("")) {
			logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, from first if of ArcsValidator.");
			return 1;
		} else if (!((to.charAt(0) >= 'A' && to.charAt(0) <= 'Z') || (to.charAt(0) >= 'a' && to.charAt(0) <= 'z')
				|| (to.startsWith("_")))) {
			logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, from second if of ArcsValidator.");
			return 2;
		}
		logger.log(Level.INFO, "Exiting chkTo, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking order
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 2 if the order is empty, else 0
	 */

	private int checkOrder(Arc2 arcs) {

		// The order is read from getNamespace. Any non-empty text returns 0 whether or not it
		// parses as a number.
		logger.log(Level.INFO, "Entering chkOrder, with arcs parameter, of ArcsValidator.");
		String order;
		order = arcs.getNamespace();
		if (!order.equals("")) {
			boolean isNumeric = true;
			try {
				Float.parseFloat(order);

			} catch (NumberFormatException e) {
				isNumeric = false;
			}
			logger.log(Level.INFO, "Exiting chkOrder, with arcs parameter, of ArcsValidator.");
			return 0;
		}
		logger.log(Level.INFO, "Exiting chkOrder, with arcs parameter, from second if of ArcsValidator.");
		return 2;

	}

	/**
	 * Contains logic for checking the "use" attribute
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 2 if prohibited for a role that does not allow it, 1 if neither
	 *         optional nor prohibited, else 0
	 */

	private int checkUse(Arc2 arcs) {
		// Examples: "required" gives 1; "prohibited" on a concept-label arcrole gives 2;
		// "prohibited" on parent-child gives 0; an empty use gives 0.
		logger.log(Level.INFO, "Entering chkUse, with arcs parameter, of ArcsValidator.");
		String use;
		String arcRole;
		use = arcs.getUse();
		arcRole = arcs.getArcrole();
		if (use.equals("")) {
		} else {

			// The arcrole is matched with contains, so any URI holding one of these fragments
			// counts.
			if ((arcRole.contains("concept-label")) || (arcRole.contains("essence-alias"))
					|| (arcRole.contains("similar-tuples")) || (arcRole.contains("concept-reference"))
					|| (arcRole.contains("general-special"))) {

				if ((use.equals("prohibited"))) {
					logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, from first if of ArcsValidator.");
					return 2;
				}

			}

			if (!((use.equals("optional")) || (use.equals("prohibited")))) {
				logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, from second if of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkUse, with arcs parameter, of ArcsValidator.");
		return 0;

	}

	/**
	 * Contains logic for checking Priorty attribute of an over ride
	 *
	 * @param : 1. arcs - Arc2 (Bean)
	 *
	 * @return 1 if the priority is not an integer, else 0
	 */

	private int checkPriority(Arc2 arcs) {

		// Only the presence of "." is tested: "1.5" gives 1, while "-3" or "abc" give 0.
		logger.log(Level.INFO, "Entering chkPriority, with arcs parameter, of ArcsValidator.");
		String priority;
		priority = arcs.getPriority();
		if (!priority.equals("")) {
			if (priority.contains(".")) {
				logger.log(Level.INFO, "Exiting chkPriority, with arcs parameter, from if condition of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkPriority, with arcs parameter, of ArcsValidator.");
		return 0;
	}

	/**
	 * Checks that the preferred label of the arc is defined for its to locator in a
	 * label link
	 *
	 * @param : 1. arcs - Arc2 (Bean); 2. linkbaseDocument - LinkbaseDocument
	 *
	 * @return 0 if found, else 1
	 */

	private int checkPreferredLabel(Arc2 arcs, LinkbaseDocument linkbaseDocument) {

		// Looks through the label links of every linkbase for a locator equal to the arc's to
		// node. The first such locator whose attribute map has an entry for the preferred label
		// role returns 0. The whole search failing returns 1.
		logger.log(Level.INFO, "Entering chkPreferredLabel, with arcs and LinkBaseDocument as parameter, of ArcsValidator.");
		String preferredLabel = arcs.getPreferredLabel();
		Locator locator = arcs.getSecondaryNode();
		List temp = null;
		List listOfLinkBaseDoc = localDao.getArrLinkbaseDocument();
		for (int arcPos = 0, listSize = listOfLinkBaseDoc.size(); arcPos < listSize; ++arcPos) {
			for (int arcPos1 = 0, listSize1 = ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs()
					.size(); arcPos1 < listSize1; ++arcPos1) {
				if (((XbrlInstance) ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs().get(arcPos1)).getPrefix()
						.contains("labelLink")) {
					temp = ((XbrlInstance) ((LinkbaseDocument) listOfLinkBaseDoc.get(arcPos)).getArcs().get(arcPos1))
							.getUnits();
					if (temp.contains(locator)) {
						Locator labelLocator = (Locator) temp.get(temp.indexOf(locator));
						Arc tempPref = (Arc) labelLocator.getAttributes().get(preferredLabel);
						if (tempPref != null) {
							listOfLinkBaseDoc = null;
							temp = null;
							return 0;
						}
					}
				}
			}
		}
		listOfLinkBaseDoc = null;
		temp = null;
		logger.log(Level.INFO, "Exiting chkPreferredLabel, with arcs and LinkBaseDocument as parameter, of ArcsValidator.");
		return 1;
	}

	// Collects the "to" labels of all arcs whose "from" label is in the given list
	private List getLabelList(List labels, List arcs) {
		// Example: labels [A] with arcs A to B, A to C and D to E gives [B, C]; duplicates are
		// kept.
		logger.log(Level.INFO,"Entering getLabelList method of ArcsValidator.");
		List labelList = new ArrayList();
		for (int i = 0; i < arcs.size(); i++) {
			if (labels.contains(((Arc2)arcs.get(i)).getFromLabel())) {
				labelList.add(((Arc2)arcs.get(i)).getToLabel());
			}
		}
		logger.log(Level.INFO,"Exiting getLabelList method of ArcsValidator.");
		return labelList;
	}

	/**
	 * The weight is read from getTitle. Empty gives 1. Zero or unparseable text such as "x" gives
	 * 2. Any other number, 0.5 or -2 included, gives 0.
	 */
	private int chkWeight(Arc2 arc1) {
		logger.log(Level.INFO,"Entering chkWeight, with arcs parameter, of ArcsValidator.");
		if (arc1.getTitle().equals("")) {
			return 1;
		}
		try{
			if(Double.parseDouble(arc1.getTitle())==0){
				logger.log(Level.INFO,"Exiting chkWeight, with arcs parameter, of ArcsValidator."); 
				return 2;
			}
		}catch(Exception e)
		{
			return 2;
		}
		logger.log(Level.INFO,"Exiting chkWeight, with arcs parameter, of ArcsValidator."); 
		return 0;
	}// end private int chkWeight()

	
/**
 * The usable value is read from getHref. Empty, true or false in any case pass; any other text,
 * such as "yes", gives 1.
 */
private int chkUsable(Arc2 arc1) {
	logger.log(Level.INFO,"Entering chkUsable, with arcs parameter, of ArcsValidator.");
		String chkUsable = arc1.getHref();
		if (!chkUsable.equals("") && !chkUsable.equalsIgnoreCase("true")
				&& !chkUsable.equalsIgnoreCase("false")) {
			logger.log(Level.INFO,"Exiting chkUsable, with arcs parameter, of ArcsValidator."); 
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkUsable, with arcs parameter, of ArcsValidator."); 
		return 0;

	}// end private int chkUsable()

	
/**
 * For a dimension-default arc, looks at every context with explicit or typed members in its
 * scenario or segment. getDimensionMap builds a dimension-to-member map for each such context. The
 * first context where the dimension's entry contains the default member is filed as dim_arc_20 and
 * returns 1. A null instance document returns 0.
 */
private int chkDefaultValueUsedInInstance(Arc2 arc1,LinkbaseDocument linkBaseDocument,ValidationContext xinstanceDocument,TreeMap errorM){
	logger.log(Level.INFO,"Entering chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");

		List contextsInstanceDocument;
		String defaultmember;
		if (xinstanceDocument != null) {

			contextsInstanceDocument = xinstanceDocument.getItems();
			// The default member is the fragment of the target href.
			defaultmember = arc1.getSecondaryNode().getHref().split("#")[1];
				for (int j1 = 0; j1 < contextsInstanceDocument.size();j1++) {
				if (((Context2)contextsInstanceDocument.get(j1)).getScenario().getExplicitMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getScenario().getTypedMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getEntity().getSegment().getExplicitMembers().size() > 0
						|| ((Context2)contextsInstanceDocument.get(j1)).getEntity().getSegment().getTypedMembers().size() > 0) {
						
					HashMap<String, String> dimList = new HashMap<String, String>(); 
					ArrayList<String> membersList = new ArrayList<String>();
					((Context2)contextsInstanceDocument.get(j1)).getDimensionMap( ((Context2)contextsInstanceDocument.get(j1)).getScenario(),((Context2)contextsInstanceDocument.get(j1)).getEntity(),dimList,membersList);
					try {
								String dimensionName = arc1.getPrimaryNode().getResource().getName();
								// Locator-form names become prefixed names by replacing the first
								// "_": "ab_XAxis" becomes "ab:XAxis".
								if(dimList.containsKey(dimensionName.replaceFirst("_", ":")))
								{
							if(dimList.get(dimensionName.replaceFirst("_", ":")).contains(defaultmember.replaceFirst("_", ":")))
							   {
								ErrorModel.addErrorCode("dim_arc_20",errorM,((Context2)contextsInstanceDocument.get(j1)).getContextId()+"!!"+((Context2)contextsInstanceDocument.get(j1)).getDepth());
								logger.log(Level.INFO,"Exiting chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");
								return 1;
							}
						}
						} catch (Exception e) {
							// An exception for one context is printed and the loop goes on with
							// the next context.
							e.printStackTrace();
						}
					
				
			}
		}
		}
		logger.log(Level.INFO,"Exiting chkDefaultValueUsedInInstance, with arcs, LinkBaseDocument and InstanceDocument parameter, of ArcsValidator.");
		return 0;
	}

	
/**
 * Gathers every locator and arc of the document. Over its dimension-default arcs from the given
 * source href (case-insensitive), it records the target hrefs and returns 1 once a second distinct
 * target is seen. Example: defaults D to M1 and D to M2 give 1, while two arcs D to M1 give 0.
 */
private int chkTooManyDefaultMembers(String targetrole,Arc2 arc1, LinkbaseDocument linkBaseDocument) {
	logger.log(Level.INFO,"Entering chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
	
		String hrefItem = "";
		int count = 0,count1=0;
		HashSet arc3 = new HashSet();
		
		List dimLocList1 = new ArrayList();
		List dimLocList = new ArrayList();
		
		HashSet<String> href = new HashSet();
		Locator loc=new Locator();
		Locator loc1=new Locator();
		
		for(int k=0;k<linkBaseDocument.getArcs().size();k++)
		{
		dimLocList.addAll(((XbrlInstance)linkBaseDocument.getArcs().get(k)).getUnits());
		dimLocList1.addAll(((XbrlInstance)linkBaseDocument.getArcs().get(k)).getContexts());
		}
		
		
		
		loc.setId(arc1.getFromLabel());
	if(dimLocList.contains(loc))
	hrefItem=((Locator)dimLocList.get(dimLocList.indexOf(loc))).getHref();

		loc.setId(arc1.getToLabel());
	if(dimLocList.contains(loc))
	hrefItem=((Locator)dimLocList.get(dimLocList.indexOf(loc))).getHref();
	

		for(int j=0;j<dimLocList.size();j++){
		
			if(((Locator)dimLocList.get(j)).getId().equals(arc1.getToLabel()))
			{
				// href collects the distinct hrefs of locators whose id equals the arc's to label.
				href.add(((Locator)dimLocList.get(j)).getHref());
			}
			
	    }

		

	for (int j = 0; j < dimLocList1.size(); j++) {
		if(((Arc2)dimLocList1.get(j)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default"))
		{
		
		if (targetrole.equalsIgnoreCase( ((Arc2)dimLocList1.get(j)).getPrimaryNode().getHref())) {
			if(!arc3.contains(((Arc2)dimLocList1.get(j)).getToLabel()))
			{
			
			
				arc3.add(((Arc2)dimLocList1.get(j)).getSecondaryNode().getHref());
				count++;
			}

			if(count>1 && arc3.size()>1){
				logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, from if condition of ArcsValidator.");
				return 1; 
			}
		}
		
	}
		
	}

	// When exactly one default arc was counted, the result is 1 if the arc's to label is shared by
	// locators with more than one href.
	if(count==1 && href.size()>1)
	{
		logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, from if condition of ArcsValidator.");
		return 1;
	}
	
	
logger.log(Level.INFO,"Exiting chkTooManyDefaultMembers, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
		
	}

	
	/**
	 * An empty targetRole passes (0), a role without "http:" gives 1, and the standard link role
	 * passes. Otherwise an arcroleRef in the linkbase (getLinks) whose URI contains the role, and
	 * whose href passes chkHref, leads to the referenced document, where the role must be found. 2
	 * when it is not.
	 */
	private int chkTargetRole(Arc2 arc1, LinkbaseDocument linkBaseDocument) {
		logger.log(Level.INFO,"Entering chkTargetRole, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		int k = 0;
		String targetrole = arc1.getRole();
		
		if (!targetrole.equals("")) {
			if (!targetrole.contains("http:")) {
				logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator."); 
				return 1;
			}
			if (targetrole.equals("http://www.xbrl.org/2003/role/link")) {
				return 0;
			}
			List roleRef = linkBaseDocument.getLinks();
			for (int i1 = 0; i1 < roleRef.size(); i1++) {
				if (((ArcroleRef)roleRef.get(i1)).getArcroleURI().contains(targetrole)) {
					ExtendedLinkValidator xbrlelc = new ExtendedLinkValidator(localDao);
					if (xbrlelc.chkHref((ArcroleRef)roleRef.get(i1)) == 0) {
						// schema document name
						int start = ((ArcroleRef)roleRef.get(i1)).getHref().indexOf("#");
						// The href splits at "#": "dir/roles.xsd#r1" gives file "roles.xsd" (after
						// the last "/") and id "r1".
						String schemaurl = ((ArcroleRef)roleRef.get(i1)).getHref().substring(0, start);

						// here it gets schema document's name like
						// labels.xsd etc
						if (schemaurl.contains("/")) {
							schemaurl = schemaurl.substring(schemaurl
									.lastIndexOf('/') + 1);
						}
						String id = ((ArcroleRef)roleRef.get(i1)).getHref().substring(
								start + 1);
						int j = -1;
						// A .xsd reference selects the schema whose toString equals the file name;
						// the role must equal the getScheme of one of its roleRefs.
						if (schemaurl.contains(".xsd")) {
							for (int d = 0; d < localDao.getArrSchemaDocument().size(); d++) {
								if (
									((Report)localDao
										.getArrSchemaDocument().get(d)).toString().equals(schemaurl))
									j = d;
							}
							if (j != -1) {
								
									List roleref = ((Report)localDao
											.getArrSchemaDocument().get(j)).getRoleRefs();
									for (int d = 0; d < roleref.size(); d++) {
										if (targetrole
												.equals(((Context)roleref.get(d))
														.getScheme())) {
											k = 1;
											break;
										}
									}
								
								
							}
						} else if (schemaurl.contains(".xml")) {
							// A .xml reference selects the linkbase whose toString equals the file
							// name; the fragment id must equal the getArcrole of a resource in
							// getFacts.
							for (int d = 0; d < localDao
									.getArrLinkbaseDocument().size(); d++) {
								if ((
									(LinkbaseDocument)localDao
										.getArrLinkbaseDocument().get(d)).toString()
										.equals(schemaurl))
									j = d;
							}
							if (j != -1) {
								List xbrl = (
										(LinkbaseDocument)localDao
												.getArrLinkbaseDocument().get(j)).getArcs();
								List arcs = new ArrayList();
								for (int x = 0; x < xbrl.size(); x++)
									arcs.addAll(((XbrlInstance)xbrl.get(x))
											.getFacts());
								for (int d = 0; d < arcs.size(); d++) {
									if (id.equals(((Arc)arcs.get(d))
											.getArcrole())) {
										k = 1;
										break;
									}
								}
							}
						}
					}
				}

			}
			if (k == 0){
				logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, from second if of ArcsValidator."); 
				return 2;
			}
		}
		logger.log(Level.INFO,"Exiting chkTargetRole, with arcs and LinkBaseDocument parameters, of ArcsValidator."); 
		return 0;
	}// end private int chkTargetRole()



	private int chkCalculationArcElementTypes(List loc){
		// Resolves each locator's schema by file name and its concept by fragment. The concept's
		// getLabel is its type: kept as is when it contains "xbrli:", otherwise resolved through
		// CommonElementValidator. Types in ErrorMessages.NUMERIC_ITEM_TYPES are counted, and the
		// result is 0 only when every locator was counted. Example: one numeric and one string
		// concept give 1.
		logger.log(Level.INFO,"Entering chkCalculationArcElementTypes method of ArcsValidator."); 
		String elementType[] = new String[2];
		Report reportObj = null;
		String name = null;
		List reports = localDao.getArrSchemaDocument();
		Report rptD = new Report();
		int isNumeric = 0;
		
		for (int k = 0; k < loc.size(); k++) {
			elementType=((Locator)loc.get(k)).getHref().split("#");	
			try{
			if(elementType[0].contains("\\"))
			{
			rptD.setName(elementType[0].substring(elementType[0].lastIndexOf("\\")+1));
			}
			else if(elementType[0].contains("/"))
			{
			rptD.setName(elementType[0].substring(elementType[0].lastIndexOf("/")+1));	
			}
			else
			{
			rptD.setName(elementType[0]);
			}
			
			if(reports.contains(rptD))
			{
			reportObj=(Report)reports.get(reports.indexOf(rptD));
			}
			
			Concept obj=new Concept();
			obj.setName(elementType[1]);
			

			
			if(reportObj.getFootnotes().contains(obj))
			{
			     if(((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel().contains("xbrli:"))
			     {
			    	 name=((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel();
			     }
			     else{	
			    	 name=CommonElementValidator.resolveElementType(((Concept)reportObj.getFootnotes().get(reportObj.getFootnotes().indexOf(obj))).getLabel(),localDao);
			    	
			}
			     
			     if(ErrorMessages.NUMERIC_ITEM_TYPES.contains(name))
			     {

			    	 isNumeric++;
			     }
			
			}
		}
			catch(Exception e){
				// A locator that throws is logged and not counted, so it makes the result 1.
				logger.log(Level.ERROR,"Error in chkCalculationArcElementTypes method of ArcsValidator:",e);
			}
		}

		if(isNumeric==loc.size()){
			logger.log(Level.INFO,"Exiting chkCalculationArcElementTypes method of ArcsValidator."); 
			return 0;
		}
		logger.log(Level.INFO,"Exiting chkCalculationArcElementTypes method of ArcsValidator.");
		return 1;
		
	}

	
	private int chkPrimaryItemPolymorphism(Arc2 arc1,XbrlInstance definitionArc,LinkbaseDocument linkBaseDocument,TreeMap errorM){
		// Collects this link's arcs and locators. When the arc has a targetRole, it adds those of
		// every definition link whose identifier equals this link's (any case) or the target role.
		// getAllChild gathers the elements under the arc's target, and each that is also a
		// domain-member target of the arc's source element is filed as dim_arc_21. An exception in
		// the walk returns 1 without filing anything.
		logger.log(Level.INFO,"Entering chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		
		List dimensions1  = new ArrayList();
		HashSet<String> set = new HashSet<String>();
		HashSet<String> dimension = new HashSet<String>();
		List dimensions = new ArrayList();
		List defArcs = localDao.getArrDefinitionLinkbaseDocument();
		Arc2 defArc = null;
		
		dimensions1.addAll(definitionArc.getContexts());
		dimensions.addAll(definitionArc.getUnits());
		
		if(!arc1.getRole().equals("")){
			
			for(int d=0;d<defArcs.size();d++){
				List xbrl = ((LinkbaseDocument)defArcs.get(d)).getArcs();
				for(int x=0;x<xbrl.size();x++){
						
					if(definitionArc.getIdentifier().equalsIgnoreCase(((XbrlInstance)xbrl.get(x)).getIdentifier()) || ((XbrlInstance)xbrl.get(x)).getIdentifier().equals(arc1.getRole())){
						
						dimensions1.addAll(((XbrlInstance)xbrl.get(x)).getContexts());
						dimensions.addAll(((XbrlInstance)xbrl.get(x)).getUnits());
					}
					
				}
				
			}
			
		}
		
		List<String> domainMembers = new ArrayList<String>();
		// The source element name is the href fragment: "s.xsd#ab_Sales" gives "ab_Sales". Domain
		// members are stored lower-cased and compared ignoring case.
		String definitionPrimaryNodeName = arc1.getPrimaryNode().getHref().split("#")[1];
		//get all the domains for the dim with target role
		for(int l=0;l<dimensions1.size();l++)
		{			
			if(((Arc2)dimensions1.get(l)).getPrimaryNode().getHref().split("#")[1].equalsIgnoreCase(definitionPrimaryNodeName) && ((Arc2)dimensions1.get(l)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
				domainMembers.add(((Arc2)dimensions1.get(l)).getSecondaryNode().getHref().split("#")[1].toLowerCase());
			}
					
		}
		
		
        try{
		getAllChild(set,dimension,dimensions,dimensions1,arc1.getToLabel(),arc1.getToLabel(),errorM,domainMembers);
        } catch (Exception e) {
			return 1;
		}//end catch
        
		String memberName=null;
	
		// dimension holds the elements reached through arcs whose usable value is not "false"; set
		// receives those behind "false" arcs and is not compared.
		Iterator it=dimension.iterator();
		while(it.hasNext()){
			memberName=(String)it.next();
			if(domainMembers.contains(memberName.toLowerCase())){
				ErrorModel.addErrorCode("dim_arc_21",errorM,memberName+ "!!");
			}
				
		}
		
		
		
		logger.log(Level.INFO,"Exiting chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}

	
	private int chkMonetaryArcItems(List loc,Arc2 arc) {
		// Finds the fragments of the from and to locators, and keeps the schema of the last
		// locator matched before both were found. The two concepts are then looked up in that
		// schema. Missing or empty getDocumentation values give 0, as does any exception.
		// Otherwise 3 when neither resolved type contains monetaryItemType, else 0.
		String elementType[] = new String[2];
		Report reportObj = new Report();
		List reports = localDao.getArrSchemaDocument();
		Report rptD = null;
		String location1=null;
		String location2=null;
		String reffromlabel=arc.getFromLabel();
		String reftolabel=arc.getToLabel();
		
		try{
		for (int k = 0; k < loc.size(); k++) {
			
			elementType=((Locator)loc.get(k)).getHref().split("#");	
			if(elementType[0].contains("\\"))
			{
				reportObj.setName(elementType[0].substring(elementType[0].lastIndexOf("\\")+1));
			}
			else if(elementType[0].contains("/"))
			{
				reportObj.setName(elementType[0].substring(elementType[0].lastIndexOf("/")+1));	
			}
			else
			{
				reportObj.setName(elementType[0]);
			}
			
			if(reports.contains(reportObj))
			{
				rptD=(Report)reports.get(reports.indexOf(reportObj));
			}
			
			if(((Locator)loc.get(k)).getId().equals(reffromlabel)){
					location1 =elementType[1];				
					}
				
				if(((Locator)loc.get(k)).getId().equals(reftolabel)){
							location2 = elementType[1];
				}
				if(location1!=null && location2!=null){
					break;
				}
			}///end for loop

		}//end try
		
		catch(Exception e)
		{
		}
		
		try{
			Concept cncpt = null;
			
			Concept cnptn = null;

			Concept cncpt1 = new Concept();
			Concept cnptn1 = new Concept();

			cncpt1.setName(location1);
			cnptn1.setName(location2);

			

			if(rptD.getFootnotes().contains(cncpt1))
			{
				cncpt = (Concept) rptD.getFootnotes().get(
					rptD.getFootnotes().indexOf(cncpt1));
			}

			

			if(rptD.getFootnotes().contains(cnptn1))
			{
				cnptn = (Concept) rptD.getFootnotes().get(
					rptD.getFootnotes().indexOf(cnptn1));
			}
			String schema1Doc = cncpt.getDocumentation();
			String schema2Doc = cnptn.getDocumentation();
		if(schema1Doc ==null || schema2Doc ==null){
			return 0;
		}
		else{
			if(schema1Doc.equals("") || schema2Doc.equals("")){
				return 0;
			}
			
		
		
		String elementType1 = ((Concept)rptD.getFootnotes().get(rptD.getFootnotes().indexOf(cncpt1))).getLabel();
        String elementType2 = ((Concept)rptD.getFootnotes().get(rptD.getFootnotes().indexOf(cnptn1))).getLabel();
		
        if(!elementType1.contains("xbrli")){
        	elementType1=CommonElementValidator.resolveElementType(elementType1,localDao);
        }
        if(!elementType2.contains("xbrli")){
        	elementType2=CommonElementValidator.resolveElementType(elementType2,localDao);
        }
        
        if(elementType1.contains("monetaryItemType") || elementType2.contains("monetaryItemType")){
        	return 0;
        }
        else{
        	
			return 3;
        }
		}
		
		}//end try
		
		catch(Exception e){
			return 0;
		}
}

		
		
	

	private int chkCalculationArcweight(List loc,Arc2 arc){
		// The balances come from the two concepts' getDocumentation values and the weight is the
		// text of getTitle. Missing or empty balances give 0. Neither type monetary gives 3. Equal
		// balances with weight "0" or "-1" give 2, and opposite balances with "0" or "1" give 2.
		logger.log(Level.INFO,"Entering chkCalculationArcweight method of ArcsValidator.");
		String elementType[] = new String[2];
		Report reportObj = new Report();
		List reports = localDao.getArrSchemaDocument();
		Report rptD = null;
		String elementType1=null;
		String elementType2 = null;
		String weight = arc.getTitle();
		String reffromlabel=arc.getFromLabel();
		String reftolabel=arc.getToLabel();
		String schema1Doc = null;
		String schema2Doc = null;

		try{
			schema1Doc = arc.getPrimaryNode().getResource().getDocumentation();
			schema2Doc = arc.getSecondaryNode().getResource().getDocumentation();
		if(schema1Doc ==null || schema2Doc ==null){
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 0;
		}
		else{
			
			elementType1 = arc.getPrimaryNode().getResource().getLabel();
	        elementType2 = arc.getSecondaryNode().getResource().getLabel();
			if(schema1Doc.equals("") || schema2Doc.equals("")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 0;
			}
			
		
		// Types not containing "xbrli" are resolved through CommonElementValidator before the
		// monetary test.
		if(!elementType1.contains("xbrli")){
        	elementType1=CommonElementValidator.resolveElementType(elementType1,localDao);
        }
        if(!elementType2.contains("xbrli")){
        	elementType2=CommonElementValidator.resolveElementType(elementType2,localDao);
        }
   	
        if(!elementType1.contains("monetaryItemType") && !elementType2.contains("monetaryItemType") && weight!=null){
        
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 3;
		
        }
		// Weights are compared as text, so "1.0" or "-1.0" never match these cases. Example: debit
		// parent, credit child and weight "1" give 2.
		if(schema1Doc.equals("credit") && schema2Doc.equals("credit")){
				if(weight.equals("0") || weight.equals("-1")){
					logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
					return 2;
				}
			
	}
		else if(schema1Doc.equals("debit") && schema2Doc.equals("credit")){
			if(weight.equals("0") || weight.equals("1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		
		else if(schema1Doc.equals("credit") && schema2Doc.equals("debit")){
			if(weight.equals("0") || weight.equals("1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		else if(schema1Doc.equals("debit") && schema2Doc.equals("debit")){
			if(weight.equals("0") || weight.equals("-1")){
				logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
				return 2;
			}
		}
		
		else {
			logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
			return 2;
		}
		}
		}//end try  
		catch(Exception e){logger.log(Level.ERROR,"Error in chkCalculationArcweight method of ArcsValidator:",e);}
			
		logger.log(Level.INFO,"Exiting chkCalculationArcweight method of ArcsValidator.");
		return 0;

}

	
	private int getAllChildCalculation(Arc2 arc,XbrlInstance definition) {
		// Gathers the arcs of every extended link, in any linkbase, with this link's identifier
		// and element name. Arcs whose source names match (any case) and target names match
		// exactly are counted, with the prohibited ones counted separately. 1 when prohibited arcs
		// are at least as many as all matches: 2 matches with 2 prohibited give 1, with 1
		// prohibited give 0. Exceptions give 0.
		logger.log(Level.INFO,"Entering getAllChildCalculation method of ArcsValidator.");
		List xbrlDoot;
		List inst = null;
		int count = 0,count1=0;
		
		
		List arcs = localDao.getArrLinkbaseDocument();
		List parentChild = null;
		List chidren = new ArrayList();
		
		
		try{
		
		for(int i=0;i<arcs.size();i++)
		{
			xbrlDoot=((LinkbaseDocument)arcs.get(i)).getArcs();
		
			for(int j=0;j<xbrlDoot.size();j++)
			{
			if(((XbrlInstance)xbrlDoot.get(j)).getIdentifier().equals(definition.getIdentifier()))
			   if(((XbrlInstance)xbrlDoot.get(j)).getPrefix().equals(definition.getPrefix()))
			{
			 chidren.addAll(((XbrlInstance)((LinkbaseDocument)arcs.get(i)).getArcs().get(j)).getContexts());
			}
		}
	}
		
		for(int l=0;l<chidren.size();l++)
		{
			if(arc.getPrimaryNode().getResource().getName().equalsIgnoreCase(((Arc2)chidren.get(l)).getPrimaryNode().getResource().getName()) && arc.getSecondaryNode().getResource().getName().equals(((Arc2)chidren.get(l)).getSecondaryNode().getResource().getName())){
				count++;

				if(((Arc2)chidren.get(l)).getUse().equals("prohibited"))
				{
					count1++;
					}
					
			}
			
		}
		if(count>= (count1 + 1)){
			logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
			return 0;

		}
		else{
			logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
			return 1;
		}
		}
		catch(Exception e)
		{ logger.log(Level.ERROR,"Error in getAllChildCalculation method of ArcsValidator:",e); 	}
		logger.log(Level.INFO,"Exiting getAllChildCalculation method of ArcsValidator.");
		return 0;
	}

	/**
	 * Check whether the given arcs contain the same from/to label pair more than once.
	 * 
	 * @param arcs
	 *            ArrayList of arcs
	 * @return 1 if a duplicate pair exists, else 0.
	 */
	private int hasDuplicateArcs(ArrayList arcs) {
	    // Each pair is compared once, since k starts after j; the break leaves only the inner
	    // loop. An exception, such as from a null label, ends the scan and returns what was found
	    // so far.
	    logger.log(Level.INFO, "Entering getLinkLabelCounterall method of ArcsValidator.");
		String[] from = new String[arcs.size()];
		String[] to = new String[arcs.size()];
		boolean val = false;
		try {
			for (int i = 0; i < arcs.size(); i++) {
				from[i] = ((Arc2) arcs.get(i)).getFromLabel();
				to[i] = ((Arc2) arcs.get(i)).getToLabel();
			}
			for (int j = 0; j < arcs.size(); j++) {
				for (int k = j + 1; k < arcs.size(); k++) {
					if (from[j].equals(from[k]) && to[j].equals(to[k])) {
						val = true;
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		if (!val) {
		    logger.log(Level.INFO, "Exiting getLinkLabelCounterall method of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting getLinkLabelCounterall method of ArcsValidator.");
			return 1;
		}
	}

	/**
	 * Get all child elements
	 */
	private HashSet getAllChild(HashSet totalx, HashSet child, List locs,
			List arcs, String me, String parent, TreeMap arrHypercube,
			List definition) {
	    // Recursive walk from element me. The element's locator is found with a key whose href is
	    // me (":" turned into "_"), and its id selects the non-prohibited arcs that start there.
	    // Each target's href fragment goes to totalx when the arc's usable value (getHref) is
	    // "false", and to child otherwise. child is returned at once when it already holds parent.
	    logger.log(Level.INFO, "Entering getAllChild method of ArcsValidator.");
		String meHref = null;
		Locator loc = new Locator();
		Locator LocatorMe = null;
		String meid = null;
		String label = null;
		if (child.contains(parent)) {
			return child;
		}
		if (me.contains(":")) {
			meid = me.replace(":", "_");
		} else {
			meid = me;
		}
		loc.setHref(meid);
		if (locs.contains(loc)) {
			label = ((Locator) locs.get(locs
					.indexOf(loc))).getId();
		}
		for (int i = 0; i < arcs.size(); i++) {
			if (((Arc2) arcs.get(i)).getFromLabel()
					.equals(label)
					&& !((Arc2) arcs.get(i)).getUse().equals(
							"prohibited")) {
				loc.setHref(((Arc2) arcs.get(i)).getToLabel());
				loc.setId(((Arc2) arcs.get(i)).getToLabel());
				// Targets are looked up with a key whose href and id both hold the to label.
				if (locs.contains(loc)) {
					LocatorMe = (Locator) locs.get(locs
							.indexOf(loc));
					meHref = LocatorMe.getHref()
							.split("#")[1];
					if (((Arc2) arcs.get(i)).getHref()
							.equals("false")) {
						totalx.add(meHref);
					} else {
						if (child.contains(meHref)) {
							// A target already in child ends the arc loop for this element, so its
							// remaining arcs are not visited.
							break;
						}
						child.add(meHref);
					}
				}
				// An arc with a targetRole continues in that role's definition arcs from
				// getArcList, which also adds that role's locators to locs. If no target locator
				// has been found yet, LocatorMe is null and this step throws;
				// chkPrimaryItemPolymorphism catches that and returns 1.
				if (!((Arc2) arcs.get(i)).getRole().equals("")) {
					meHref = LocatorMe.getHref();
					child = getAllChild(
							totalx,
							child,
							locs,
							getArcList(((Arc2) arcs.get(i))
									.getRole(), locs), meHref,
							parent, arrHypercube, definition);
				} else {
					meHref = LocatorMe.getHref();
					child = getAllChild(totalx, child, locs, arcs, meHref,
							parent, arrHypercube, definition);
				}
			}
		}
		logger.log(Level.INFO, "Exiting getAllChild method of ArcsValidator.");
		return child;
	}

	/**
	 * Get the list of all childs
	 */
	private ElementGroup getAllChildHypercube(
			List totalx,
			ElementGroup q, List locs, List arcs, String me) {
	    // Builds an ElementGroup tree rooted at me. Each non-prohibited arc whose source locator's
	    // href ends with me's href adds a child group for its target, following targetRole links
	    // through getArcListForTarget. Targets of arcs with usable "false" also go to totalx. An
	    // arc that throws is logged and skipped.
	    logger.log(Level.INFO, "Entering getAllChildHypercube method of ArcsValidator.");
		Locator loc = new Locator();
		Locator LocatorMe = null;
		String meHref = null;
		String meid = null;
		if (me.contains(":")) {
			meid = me.replace(":", "_");
		} else {
			meid = me;
		}
		loc.setHref(meid);
		q.setKey(meid);
	
		if (locs.contains(loc)) {
			meHref = ((Locator) locs.get(locs
					.indexOf(loc))).getHref();
		}
	
		for (int i = 0; i < arcs.size(); i++) {
			Locator MeLocator = ((Arc2) arcs
					.get(i)).getPrimaryNode();
			try {
				if (((Locator) locs.get(locs
						.indexOf(MeLocator))).getHref()
						.endsWith(meHref)
						&& !((Arc2) arcs.get(i)).getUse()
								.equals("prohibited")) {
					loc = ((Arc2) arcs.get(i))
							.getSecondaryNode();
					if (locs.contains(loc)) {
						LocatorMe = (Locator) locs.get(locs
								.indexOf(loc));
						if (((Arc2) arcs.get(i)).getHref()
								.equals("false")) {
							totalx.add(LocatorMe
									.getHref()
									.substring(
											LocatorMe.getHref()
													.lastIndexOf("#") + 1));
						}
					}
	
					if (!((Arc2) arcs.get(i)).getRole().equals("")) {
	
						List newArcs1 = getArcListForTarget(
								((Arc2) arcs.get(i)).getRole(), locs,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1));
	
						q.getMembers().add(getAllChildHypercube(
								totalx,
								new ElementGroup(),
								locs,
								newArcs1,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1)));
					} else {
	
						List newArcs1 = arcs;
	
						q.getMembers().add(getAllChildHypercube(
								totalx,
								new ElementGroup(),
								locs,
								newArcs1,
								LocatorMe.getHref().substring(
										LocatorMe.getHref()
												.lastIndexOf("#") + 1)));
					}
	
				}
			} catch (Exception e) {
			    logger.log(Level.ERROR, "Error in getAllChildHypercube method of ArcsValidator:", e);
			}
		}
	
		logger.log(Level.INFO, "Exiting getAllChildHypercube method of ArcsValidator.");
		return q;
	
	}

	/**
	 * Get list of all defination arcs
	 */
	private List getArcList(String newArcs, List locs) {
	    // Collects the arcs of every definition link, in every definition linkbase, whose
	    // identifier equals the given role. Their locators are added to locs as a side effect,
	    // after passing through a HashSet within this call.
	    logger.log(Level.INFO, "Entering getArcList method of ArcsValidator.");
		List arr = localDao.getArrDefinitionLinkbaseDocument();
	
		Object obj = null;
		List arcs = new ArrayList();
		HashSet units = new HashSet();
		for (int i = 0; i < arr.size(); i++) {
			obj = ((LinkbaseDocument) arr.get(i));
	
			List ar = ((LinkbaseDocument) obj).getArcs();
			for (int x = 0; x < ar.size(); x++) {
				if (((XbrlInstance) ar.get(x)).getPrefix()
						.contains("definitionLink")) {
					if (((XbrlInstance) ar.get(x)).getIdentifier()
							.equals(newArcs)) {
						arcs.addAll(((XbrlInstance) ar.get(x))
								.getContexts());
						units.addAll(((XbrlInstance) ar.get(x))
								.getUnits());
					}
				}
			}
	
		}
		locs.addAll(units);
		logger.log(Level.INFO, "Exiting getArcList method of ArcsValidator.");
		return arcs;
	}

	/**
	 * Get list of all definition arcs
	 */
	private List getArcListForTarget(String newArcs, List locs,
			String Target) {
	    // Within definition links of the given role in all linkbases, keeps the locators whose
	    // href ends with Target and the arcs that start at them. Every locator whose href ends
	    // with such an arc's target href is added to locs. loclst is shared across links, so ids
	    // found in one link also select arcs in later links with that role.
	    logger.log(Level.INFO, "Entering getArcList method of ArcsValidator.");
		List arr = localDao.getArrLinkbaseDocument();
	
		Object obj = null;
		List<String> loclst = new ArrayList();
		List arcs = new ArrayList();
		Locator loc = null;
		for (int i = 0; i < arr.size(); i++) {
			obj = ((LinkbaseDocument) ((LinkbaseDocument) arr.get(i)));
	
			List ar = ((LinkbaseDocument) obj).getArcs();
			for (int x = 0; x < ar.size(); x++) {
				if (((XbrlInstance) ar.get(x)).getPrefix()
						.contains("definitionLink")) {
					if (((XbrlInstance) ar.get(x)).getIdentifier()
							.equals(newArcs)) {
						List units1 = ((XbrlInstance) ar.get(x))
								.getUnits();
						for (int j = 0; j < units1.size(); j++) {
							if (((Locator) units1.get(j))
									.getHref().endsWith(Target)) {
								loclst.add(((Locator) units1.get(j))
										.getId());
								locs.add((Locator) units1.get(j));
							}
						}
	
						List arcs1 = ((XbrlInstance) ar.get(x))
								.getContexts();
						for (int q = 0; q < arcs1.size(); q++) {
							if (loclst.contains(((Arc2) arcs1.get(q))
									.getFromLabel())) {
								loc = (Locator) units1.get(units1
										.indexOf(((Arc2) arcs1.get(q))
												.getSecondaryNode()));
								for (int k = 0; k < units1.size(); k++) {
									if (((Locator) units1.get(k))
											.getHref().endsWith(
													loc.getHref())) {
										locs.add((Locator) units1.get(k));
									}
								}
								arcs.add((Arc2) arcs1.get(q));
							}
						}
					}
				}
			}
	
		}
		logger.log(Level.INFO, "Exiting getArcList method of ArcsValidator.");
		return arcs;
	}

	/**
	 * Returns 1 only when the locator's concept value ends with ":item" and more than one arc in
	 * arcs has the same to label as arc. The schema is found by file name ignoring case and the
	 * concept by fragment. Otherwise it returns 0.
	 */
	private int checkPrimaryItemPolymorphism(Locator loc, Arc2 arc,
			List arcs) {
	    logger.log(Level.INFO, "Entering chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		List arrSchemas = localDao.getArrSchemaDocument();
	
		Object schemaObj = null;
		String Href = loc.getHref()
				.substring(0, loc.getHref().indexOf("#"));
		String Fref = null;
		String FName = "";
		Fref = loc.getHref().substring(loc.getHref().indexOf("#") + 1);
		Concept footNote = new Concept();
		footNote.setName(Fref);
		boolean chkFootnotes = false;
		String schemaName = "";
		if (Href.contains("\\")) {
			FName = Href.substring(Href.lastIndexOf("\\") + 1);
		} else if (Href.contains("/")) {
			FName = Href.substring(Href.lastIndexOf("/") + 1);
		} else {
			FName = Href;
		}
		for (int i = 0; i < arrSchemas.size(); i++) {
			schemaObj = ((Report) arrSchemas.get(i));
			schemaName = ((Report) schemaObj).getName();
			if (schemaName.equalsIgnoreCase(FName)) {
				List footnotes = ((Report) schemaObj).getFootnotes();
				for (int k = 0; k < footnotes.size(); k++) {
					if (footnotes.contains(footNote)) {
						String SType = ((Concept) footnotes
								.get(footnotes.indexOf(footNote)))
								.getBalance();
						if (SType.endsWith(":item")) {
							chkFootnotes = true;
							break;
						}
					}
	
				}
			}
	
		}
		logger.log(Level.INFO, "Exiting chkPrimaryItemPolymorphism, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		if (!chkFootnotes) {
			return 0;
		} else {
			int count = 0;
			Arc2 tc = arc;
			// Example: arcs A to T and B to T, with T an item, count 2 and give 1.
			for (int c = 0; c < arcs.size(); c++) {
				if (((Arc2) arcs.get(c)).getToLabel()
						.equals(tc.getToLabel())) {
					count++;
				}
			}
			if (count > 1) {
				return 1;
			} else {
				return 0;
			}
	
		}
	
	}

	private int checkGeneralSpecialArcs(Arc2 arc, LinkbaseDocument lb) {
	    // Passes (0) when either end of the arc resolves, through this document's locators, to a
	    // concept whose value is exactly "xbrli:item"; 1 when neither does. It is used for both
	    // general-special and essence-alias arcs.
	    logger.log(Level.INFO, "Entering checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaDoc = localDao.getArrSchemaDocument();
		List schemaLocators = new ArrayList();
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((XbrlInstance) lb.getArcs()
							.get(i)).getUnits());
		}
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
		
				for (int j = 0; j < schemaDoc.size(); j++) {
					// Schema names are compared ignoring case against the whole text before "#",
					// path included, so "dir/a.xsd#x" only matches a schema named "dir/a.xsd".
					if (schemaFile.equalsIgnoreCase(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:item")) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
		
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equalsIgnoreCase(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:item")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkGeneralSpecialArcs, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}	

	private int checkSimilarTuplesArcs(Arc2 arc, LinkbaseDocument lb) {
	    // Same procedure as checkGeneralSpecialArcs, but an end passes when its concept value is
	    // exactly "xbrli:tuple", and schema names are compared with case.
	    logger.log(Level.INFO, "Entering checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaLocators = new ArrayList();
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((XbrlInstance) lb.getArcs()
							.get(i)).getUnits());
		}
		List schemaDoc = localDao.getArrSchemaDocument();
	
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (schemaFile.equals(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:tuple")) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equals(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals(
													"xbrli:tuple")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkSimilarTuplesArcs, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}

	private int checkRequiresElementArcs(Arc2 arc, LinkbaseDocument lb) {
	    // Either end can pass: the source when it is an item or a tuple, the target only when it
	    // is an item. 1 when neither passes.
	    logger.log(Level.INFO, "Entering checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String schemaLocator = "";
		String footnoteLocator = "";
		boolean firstSchemaCheck = false;
		boolean secondSchemaCheck = false;
		List schemaDoc = localDao.getArrSchemaDocument();
	
		List schemaLocators = new ArrayList();
	
		for (int i = 0; i < lb.getArcs().size(); i++) {
			schemaLocators
					.addAll(((XbrlInstance) lb.getArcs()
							.get(i)).getUnits());
		}
		for (int i = 0; i < schemaLocators.size(); i++) {
			if (arc.getFromLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				schemaLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String schemaFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (schemaFile.equalsIgnoreCase(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
		
							if (schemaLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& (((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:item") || ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:tuple"))) {
								firstSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
			if (arc.getToLabel().equals(
					((Locator) schemaLocators.get(i))
							.getId())) {
				footnoteLocator = ((Locator) schemaLocators.get(i))
						.getHref().substring(
								((Locator) schemaLocators
										.get(i)).getHref().indexOf("#") + 1);
				String footnoteFile = ((Locator) schemaLocators
						.get(i)).getHref().substring(
						0,
						((Locator) schemaLocators.get(i)).getHref()
								.indexOf("#"));
				for (int j = 0; j < schemaDoc.size(); j++) {
					if (footnoteFile.equalsIgnoreCase(((Report) schemaDoc
							.get(j)).getName())) {
						for (int k = 0; k < ((Report) schemaDoc
								.get(j)).getFootnotes().size(); k++) {
							if (footnoteLocator
									.equals(((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes()
											.get(k)).getName())
									&& ((Concept) ((Report) schemaDoc
											.get(j)).getFootnotes().get(k))
											.getBalance().equals("xbrli:item")) {
								secondSchemaCheck = true;
								break;
							}
						}
		
					}
				}
		
			}
		}
		if (firstSchemaCheck != false || secondSchemaCheck != false) {
		    logger.log(Level.INFO, "Exiting checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
			return 0;
		} else {
		    logger.log(Level.INFO, "Exiting checkRequiresElementArcss, with arcs and LinkBaseDocument parameters, from first if of ArcsValidator.");
			return 1;
		}
	}
	
	private int checkPeriodType(Arc2 arc, LinkbaseDocument lb) {
	    // 1 when both concepts have non-empty getReference values and they differ, otherwise 0;
	    // missing nodes or any exception also give 0.
	    logger.log(Level.INFO, "Entering chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		try {
			if (arc.getPrimaryNode().getResource().getReference() != null
					&& arc.getSecondaryNode().getResource().getReference() != null) {
				if (!arc.getPrimaryNode().getResource().getReference().isEmpty()
						&& !arc.getSecondaryNode().getResource().getReference().isEmpty()) {
					if (!arc.getPrimaryNode().getResource().getReference()
							.equals(arc.getSecondaryNode().getResource().getReference())) {
					    logger.log(Level.INFO, "Exiting chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
						return 1;
					}
				}
			}
		} catch (Exception e) {
		}
	    logger.log(Level.INFO, "Exiting chkPeriodType, with arcs and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}	

	private int checkLocatorForElement(Arc2 arc, String abstractConcept,
			LinkbaseDocument lbDoc) {
		// Gathers the document's locators and resources (getFootNoteLinks). For a reference arc
		// the label exists when a locator has that id or a resource's getSubstitutionGroup equals
		// it. For other arcs only locator ids are tested. 1 when not found.
		logger.log(Level.INFO, "Entering chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, of ArcsValidator.");
		Locator Locator;
		SchemaElement Resources;
		boolean exists = false;
		boolean existslocator = false;
		List<Locator> locatorList = new ArrayList<Locator>();
		List<SchemaElement> resourcesList = new ArrayList<SchemaElement>();
		List<Arc> arcinstance = new ArrayList<Arc>();

		for (int indexarc = 0; indexarc < lbDoc.getArcs().size(); indexarc++) {
			locatorList.addAll(lbDoc.getArcs().get(indexarc).getUnits());
			resourcesList.addAll(lbDoc.getArcs().get(indexarc).getFootNoteLinks());
		}
		if (arc.getLocalName().contains("referenceArc")) {
			for (int Locatorcount = 0; Locatorcount < locatorList.size(); Locatorcount++) {
				Locator = locatorList.get(Locatorcount);
				if (abstractConcept.equals(Locator.getId())) {
					existslocator = true;
					exists = true;
					break;
				}
			}

			if ((existslocator == false) && resourcesList.size() != 0) {

				for (int resourcesCount = 0; resourcesCount < resourcesList.size(); resourcesCount++) {
					Resources = resourcesList.get(resourcesCount);
					if (abstractConcept.equals(Resources.getSubstitutionGroup())) {
						exists = true;
						break;
					}
				}
			}

		}
		else {
			for (int Locatorcount = 0; Locatorcount < locatorList.size(); Locatorcount++) {
				Locator = locatorList.get(Locatorcount);
				if (abstractConcept.equals(Locator.getId())) {
					existslocator = true;
					exists = true;
					break;
				}
			}
			if ((existslocator == false) && arcinstance.size() != 0) {

				for (int arcincount = 0; arcincount < arcinstance.size(); arcincount++) {
					Arc arciter = arcinstance.get(arcincount);
					if (abstractConcept.equals(arciter.getLabel())) {
						exists = true;
						break;
					}
				}
			}

		}

			if (!exists) {
				logger.log(Level.INFO, "Exiting chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, from first if of ArcsValidator.");
				return 1;
			}
		
		logger.log(Level.INFO, "Exiting chkLocatorforElement, with arcs,String and LinkBaseDocument parameters, of ArcsValidator.");
		return 0;
	}

	private int checkPeriodTypeForArc(Arc2 arc, LinkbaseDocument lbDoc) {
		// Compares the two concepts' getType values: 1 when they differ, 0 when equal. A null
		// source type throws inside the try and gives 1; a missing node or resource throws before
		// the try, to the caller.
		logger.log(Level.INFO, "Entering USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, of ArcsValidator.");
		String periodType = "";
		String Type = "";

		periodType = arc.getPrimaryNode().getResource().getType();
		Type = arc.getSecondaryNode().getResource().getType();

		try {
			if (!periodType.equals(Type)) {
				logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, from first if of ArcsValidator,return 1");
				return 1;
			}
		}
		catch (Exception ex) {

			return 1;
		}
		logger.log(Level.INFO, "Exiting USGAAPchkPeriodTypeforArc, with arcs,Arcs and LinkBaseDocument parameters, of ArcsValidator, return 0");
		return 0;
	}

	private String getPeriodType(String relation) {
		// Returns the getType of the first concept, in any schema, whose name equals relation,
		// else null. An exception on any concept returns null at once.
		logger.log(Level.INFO, "Entering getPeriodType, with arcs,String , of ArcsValidator.");
		for (int schemaDocumentCount = 0; schemaDocumentCount < localDao.getArrSchemaDocument().size(); schemaDocumentCount++) {
			List<Concept> DtsElement = localDao.getArrSchemaDocument().get(schemaDocumentCount).getFootnotes();

			for (int elementcount = 0; elementcount < DtsElement.size(); elementcount++) {
				try {
					if (relation.equals(DtsElement.get(elementcount).getName())) {
						logger.log(Level.INFO, "Exiting getPeriodType, with arcs,String parameters,from first of ArcsValidator.");
						return (DtsElement.get(elementcount).getType());

					}
				}
				catch (Exception e) {
					return null;
				}
			}
		}
		logger.log(Level.INFO, "Exiting getPeriodType, with arcs,String parameters, of ArcsValidator.");
		return null;
	}

	private int checkWeight(Arc2 arc) {
		// The weight from getTitle must parse to exactly 1 or -1, so "1.0" and "-1" pass and "0.5"
		// fails; empty gives 1. Text that does not parse throws NumberFormatException to the
		// caller.
		logger.log(Level.INFO, "Entering USGAAPchkweight, with arcs,Arcs parameters, of ArcsValidator.");
		if (arc.getTitle().equals("")) {
			return 1;
		}
		if (!((Double.parseDouble(arc.getTitle()) == 1) || (Double.parseDouble(arc.getTitle()) == -1))) {
			logger.log(Level.INFO, "Exiting USGAAPchkweight, with arcs,Arcs parameters, from first of ArcsValidator, return 1");
			return 1;
		}
		logger.log(Level.INFO, "Exiting USGAAPchkweight, with arcs,Arcs parameters, of ArcsValidator, return 0");
		return 0;
	}

	private int checkRelationshipInInstance(Locator arc, Locator targetElement, String relation) {
		// Gives 0 when the instance cannot be read or when facts for both elements never both
		// appear; fact names have ":" turned into "_" and are compared with the locators' resource
		// names. Once both appear, presentation links are searched for arcs touching each
		// locator's href. The flags are reset for each link, so the result reflects the last link
		// scanned: 0 when both were found there, else 1.
		logger.log(Level.INFO, "Entering USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator.");
		int count = 0, count1 = 0;
		String instanceElement = "";
		String arcHref = "";
		String targetElementHref = "";
		String arcElementId = "";
		String targetElementId = "";
		int arcElementIdCount = 0;
		int targetElementIdCount = 0;
		boolean blArcElementFound = false;
		boolean blTargetElementFound = false;
		String idRef = "";
		Locator arcElement = null, targetLocator = null;

		List<String> outArcElementIdRef = new ArrayList<String>();
		List<String> outTargetElementIdRef = new ArrayList<String>();
		String strArcHref = arc.getResource().getName();
		String strTargetElementHref = targetElement.getResource().getName();

		List<Arc2> arcList = new ArrayList<Arc2>();
		List<Locator> locatorList = new ArrayList<Locator>();
		List<Fact2> instanceContext;

		try {
			instanceContext = localDao.getInstanceDocument().getItems();
		}
		catch (Exception e) {
			return 0;
		}

		if (instanceContext != null) {
			for (Fact2 instanceElements : instanceContext) {

				instanceElement = instanceElements.getName().replace(':', '_');

				if (instanceElement.equals(strArcHref)) {
					blArcElementFound = true;
					idRef = instanceElements.getContextRef();

				}
				else if (instanceElement.equals(strTargetElementHref)) {
					blTargetElementFound = true;
					idRef = instanceElements.getContextRef();
				}

				if (blArcElementFound == true && blTargetElementFound == true) {
					outArcElementIdRef.clear();
					outTargetElementIdRef.clear();
					arcElementIdCount = 0;
					targetElementIdCount = 0;

					blArcElementFound = false;
					blTargetElementFound = false;

					for (int labelCount = 0; labelCount < localDao.getArrLinkbaseDocument().size(); labelCount++) {
						List<XbrlInstance> listExtendedLink = localDao.getArrLinkbaseDocument().get(labelCount).getArcs();
						for (int extendedLinkCounter = 0; extendedLinkCounter < listExtendedLink.size(); extendedLinkCounter++) {
							arcList.clear();
							if (listExtendedLink.get(extendedLinkCounter).getPrefix().contains("presentationLink")) {
								for (int extendedLinkCount = 0; extendedLinkCount < listExtendedLink.size(); extendedLinkCount++) {
									if (listExtendedLink.get(extendedLinkCount).getPrefix().contains("presentationLink")) {
										if (listExtendedLink.get(extendedLinkCounter).getIdentifier().equals(
												listExtendedLink.get(extendedLinkCount).getIdentifier())) {
											arcList.addAll(listExtendedLink.get(extendedLinkCounter).getContexts());
											locatorList.addAll(listExtendedLink.get(extendedLinkCounter).getUnits());
										}
									}

								}
							}

							blArcElementFound = false;
							blTargetElementFound = false;
							for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
								if (arcList.get(arcCount).getPrimaryNode().getHref().equals(arc.getHref())
										|| arcList.get(arcCount).getSecondaryNode().getHref().equals(arc.getHref())) {
									blArcElementFound = true;

								}
								if (arcList.get(arcCount).getPrimaryNode().getHref().equals(targetElement.getHref())
										|| arcList.get(arcCount).getSecondaryNode().getHref().equals(targetElement.getHref())) {
									blTargetElementFound = true;

								}

								if (blArcElementFound && blTargetElementFound) {
									break;
								}

							}
						}
					}
					if (!blArcElementFound || !blTargetElementFound) {
						logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 1");
						return 1;
					}

					logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 0");
					return 0;
				}
			}
			if (blArcElementFound && blTargetElementFound) {
				logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 1");
				return 1;
			}

		}
		logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 0");
		return 0;
	}

	public int checkRelationship(Locator arc, Locator targetElement) {
		// Fact names, with ":" turned into "_", are compared with the href fragments of the two
		// locators. Once both have appeared, each presentation link is merged with links of the
		// same element name and role in its document. The first merged link holding locators for
		// both elements, each of them an end of some arc, returns 0; otherwise 1. No instance, or
		// the two never both appearing, gives 0.
		logger.log(Level.INFO, "Entering USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator.");
		int count = 0, count1 = 0;
		String instanceElement = "";
		String arcHref = "";
		String targetElementHref = "";
		String arcElementId = "";
		String targetElementId = "";
		int arcElementIdCount = 0;
		int targetElementIdCount = 0;
		boolean blArcElementFound = false;
		boolean blTargetElementFound = false;
		String idRef = "";
		Locator arcElement = null, targetElement1 = null;

		List<String> outArcElementIdRef = new ArrayList<String>();
		List<String> outTargetElementIdRef = new ArrayList<String>();
		String strArcHref = arc.getHref().substring(arc.getHref().indexOf("#") + 1);
		String strTargetElementHref = targetElement.getHref().substring(targetElement.getHref().indexOf("#") + 1);

		List<Arc2> arcList = new ArrayList<Arc2>();
		List<Locator> locatorList = new ArrayList<Locator>();
		List<Fact2> instanceContext;

		try {
			instanceContext = localDao.getInstanceDocument().getItems();
		}
		catch (Exception e) {
			return 0;
		}

		if (instanceContext != null) {
			for (Fact2 instanceElements : instanceContext) {

				instanceElement = instanceElements.getName().replace(':', '_');

				if (instanceElement.equals(strArcHref)) {
					blArcElementFound = true;
					idRef = instanceElements.getContextRef();

				}
				else if (instanceElement.equals(strTargetElementHref)) {
					blTargetElementFound = true;
					idRef = instanceElements.getContextRef();
				}

				if (blArcElementFound == true && blTargetElementFound == true) {
					outArcElementIdRef.clear();
					outTargetElementIdRef.clear();
					arcElementIdCount = 0;
					targetElementIdCount = 0;

					blArcElementFound = false;
					blTargetElementFound = false;

					for (int labelCount = 0; labelCount < localDao.getArrLinkbaseDocument().size(); labelCount++) {
						List<XbrlInstance> listExtendedLink = localDao.getArrLinkbaseDocument().get(labelCount).getArcs();
						for (int extendedLinkCounter = 0; extendedLinkCounter < listExtendedLink.size(); extendedLinkCounter++) {

							if (listExtendedLink.get(extendedLinkCounter).getPrefix().contains("presentationLink")) {
								outArcElementIdRef.clear();
								outTargetElementIdRef.clear();
								arcList.clear();
								locatorList.clear();
								arcElementIdCount = 0;
								targetElementIdCount = 0;
								for (int extendedLinkCount = 0; extendedLinkCount < listExtendedLink.size(); extendedLinkCount++) {
									if (listExtendedLink.get(extendedLinkCount).getPrefix().equals(
											listExtendedLink.get(extendedLinkCounter).getPrefix())) {
										if (listExtendedLink.get(extendedLinkCount).getIdentifier().equals(
												listExtendedLink.get(extendedLinkCounter).getIdentifier())) {
											arcList.addAll(listExtendedLink.get(extendedLinkCount).getContexts());
											locatorList.addAll(listExtendedLink.get(extendedLinkCount).getUnits());
										}
									}

								}

								blArcElementFound = false;
								blTargetElementFound = false;

								// Both flags are tested on every locator, so one locator can count
								// for both elements when the two fragments are equal.
								for (int locatorcount = 0; locatorcount < locatorList.size(); locatorcount++) {

									arcHref = locatorList.get(locatorcount).getHref();
									arcHref = arcHref.substring(arcHref.indexOf('#') + 1);

									targetElementHref = locatorList.get(locatorcount).getHref();
									targetElementHref = targetElementHref.substring(targetElementHref.indexOf('#') + 1);

									if (arcHref.equals(strArcHref)) {
										blArcElementFound = true;
										outArcElementIdRef.add(locatorList.get(locatorcount).getId());

									}
									if (targetElementHref.equals(strTargetElementHref)) {
										blTargetElementFound = true;
										outTargetElementIdRef.add(locatorList.get(locatorcount).getId());
									}

								}

								if (blArcElementFound && blTargetElementFound) {
									blArcElementFound = false;
									blTargetElementFound = false;

									for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
										if (outArcElementIdRef.contains(arcList.get(arcCount).getToLabel())
												|| outArcElementIdRef.contains(arcList.get(arcCount).getFromLabel())) {
											blArcElementFound = true;

										}
										if (outTargetElementIdRef.contains(arcList.get(arcCount).getFromLabel())
												|| outTargetElementIdRef.contains(arcList.get(arcCount).getToLabel())) {
											blTargetElementFound = true;

										}

										if (blArcElementFound && blTargetElementFound) {
											break;
										}

									}
								}

								if (blArcElementFound && blTargetElementFound) {
									logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters,  of ArcsValidator, return 0");
									return 0;

								}

							}
						}
					}
					logger.log(Level.INFO, "Exiting USGAAPchkRelationship, with arcs,String and Arcs parameters, from first of ArcsValidator, return 1");
					return 1;

				}
			}
			if (blArcElementFound && blTargetElementFound) {
				return 1;
			}

		}
		return 0;
	}

	private int checkNotAllArcs(Locator Dtslocator, XbrlInstance extendedLink) {
		// 1 when a locator with the same href as Dtslocator is the target of an all arc in this
		// link, else 0. validateArcs2 passes a notAll target here and files 61608 on 1.
		logger.log(Level.INFO, "Entering USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator");
		List<Locator> locatorList = extendedLink.getUnits();
		List<Arc2> arcList = extendedLink.getContexts();
		Arc2 currentArcs = null;
		String id = "";
		for (int locatorCount = 0; locatorCount < locatorList.size(); locatorCount++) {
			if (Dtslocator.getHref().equals(locatorList.get(locatorCount).getHref())) {
				id = locatorList.get(locatorCount).getId();
				for (int arcCount = 0; arcCount < arcList.size(); arcCount++) {
					currentArcs = arcList.get(arcCount);
					if (id.equals(currentArcs.getToLabel()) && currentArcs.getArcrole().equals("http://xbrl.org/int/dim/arcrole/all")) {
						logger.log(Level.INFO, "Exiting USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator, return 0");
						return 1;
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchknotAllArcs, with LinkBaseDocument & String parameter, of ArcsValidator, return 1");
		return 0;
	}

	private ArrayList getChildElements(String locator, XbrlInstance extendedlink, ArrayList listChild) {
		// Recursively gathers the labels reachable from locator. Only targets of arcs whose use is
		// optional or empty are added to listChild and counted in optionalCount, but the walk goes
		// on through every arc whose target is not yet listed.
		logger.log(Level.INFO, "Entering getChildElement1 method of ArcsValidator.");
		Arc2 arc;
		ArrayList<Arc2> listArc = extendedlink.getContexts();

		for (int i = 0; i < listArc.size(); i++) {
			arc = listArc.get(i);

			if (locator.equals(arc.getFromLabel()) && !listChild.contains(arc.getToLabel())) {

				if (arc.getUse().equalsIgnoreCase("optional") || arc.getUse().equalsIgnoreCase("")) {
					optionalCount++;
					listChild.add(arc.getToLabel());
				}
				getChildElements(arc.getToLabel(), extendedlink, listChild);
			}
		}

		logger.log(Level.INFO, "Exiting getChildElement1 method of ArcsValidator.");
		return listChild;
	}

	private int checkSummationItem(Arc2 arc, XbrlInstance extendedlink) {
		// Resets optionalCount, counts the arc itself when its use is optional or empty, and
		// collects the reachable labels. Returns 1 when the source is reachable from itself and
		// the count is above one. Example: optional A to B and B to A give child [B, A] and count
		// 3, so 1.
		logger.log(Level.INFO, "Entering USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator");
		ArrayList executed = new ArrayList();
		optionalCount = 0;
		ArrayList child = new ArrayList<>();
		if (arc.getUse().equalsIgnoreCase("optional") || arc.getUse().equalsIgnoreCase("")) {
			optionalCount++;
			child = getChildElements(arc.getFromLabel(), extendedlink, executed);
		}
		
		for (int i = 0; i < child.size(); i++) {
			String locatorId = (String) child.get(i);
			if (locatorId.equals(arc.getFromLabel())) {
				if (optionalCount > 1) {
					logger.log(Level.INFO, "Exiting USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator,return 1");
					return 1;
				}
			}
		}
		logger.log(Level.INFO, "Exiting USGAAPchksummationItem, with Arcs & ExtendedLink parameter, of ArcsValidator, return 0");
		return 0;
	}
	// for order check

	private int checkOrder(Arc2 currentarc, XbrlInstance render) {
		// Among presentation links of unregistered documents with the render link's role, counts
		// non-prohibited arcs that have the same source concept name and the same order text as
		// currentarc; a second one returns 1. The arc itself is counted when its document is
		// unregistered, so siblings with order "1" and "1" give 1.
		logger.log(Level.INFO, "Entering chkUSGAAPOrder method of ArcsValidator.");
		List<Arc2> target_childLBArcs = new ArrayList<Arc2>();
		List<XbrlInstance> Renderer_extprev = new ArrayList<XbrlInstance>();
		Locator parentLBLocator = null, childLBLocator = null;
		String calc_ParentDTSlocator = currentarc.getPrimaryNode().getHref();
		List<Locator> Renderer_parentlocator = new ArrayList<Locator>();
		int countorder = 0;

		for (int extcount = 0; extcount < localDao.getArrLinkbaseDocument().size(); extcount++) {
			List<XbrlInstance> Renderer_extprevdupl = localDao.getArrLinkbaseDocument().get(extcount).getArcs();
			for (int count1 = 0; count1 < Renderer_extprevdupl.size(); count1++) {
				if (Renderer_extprevdupl.get(count1).getPrefix().contains("presentationLink")
						&& Renderer_extprevdupl.get(count1).getIdentifier().equals(render.getIdentifier())) {
					if (!localDao.getArrLinkbaseDocument().get(extcount).isRegistered()) {
						Renderer_parentlocator.addAll(Renderer_extprevdupl.get(count1).getUnits());
						target_childLBArcs.addAll(Renderer_extprevdupl.get(count1).getContexts());
					}
				}
			}
		}

		int ordercount = 0;

		List Order_presentationLinkElement = new ArrayList();
		for (int count1 = 0; count1 < target_childLBArcs.size(); count1++) {
			if (currentarc.getPrimaryNode().getResource().getName().equals(
					target_childLBArcs.get(count1).getPrimaryNode().getResource().getName())
					&& (target_childLBArcs.get(count1).getUse().equals("prohibited") == false)
					&& target_childLBArcs.get(count1).getNamespace().equals(currentarc.getNamespace())) {
				Order_presentationLinkElement.add(target_childLBArcs.get(count1));
				ordercount++;
				if (ordercount > 1) {
					logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
					return 1;
				}
			}
		}

		if (ordercount > 1) {
			logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
			return 1;
		}

		logger.log(Level.INFO, "Exiting chkUSGAAPOrder method of ArcsValidator.");
		return 0;
	}

	/**
	 * 1 when the order (getNamespace) is null or empty.
	 */
	private int checkOrderPresent(Arc2 currentarc) {
		logger.log(Level.INFO, "Entering chkUSGAAPOrderPresent method of ArcsValidator.");
		if (currentarc.getNamespace() == null || currentarc.getNamespace().equals("")) {

			logger.log(Level.INFO, "Exiting chkUSGAAPOrderPresent method of ArcsValidator.");
			return 1;
		}
		logger.log(Level.INFO, "Exiting chkUSGAAPOrderPresent method of ArcsValidator.");
		return 0;
	}

	/**
	 * A missing order gives 1. Otherwise arcs of this link with the same order, arcrole and source
	 * node are counted, the arc itself included, and 2 is returned as soon as the count passes
	 * one; for example two domain-member arcs from D with order "1" give 2.
	 */
	private int checkDefinitionOrder(Arc2 currentarc, XbrlInstance extendedlink) {
		logger.log(Level.INFO, "Entering chkUSGAAPDefinitionOrder method of ArcsValidator.");
		if (currentarc.getNamespace() == null || currentarc.getNamespace().equals("")) {
			logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
			return 1;
		}
		else {
			List<Arc2> listArc = extendedlink.getContexts();
			Arc2 arc;
			int countorder = 0;
			for (int count2 = 0; count2 < listArc.size(); count2++) {
				if (currentarc.getNamespace().equals(listArc.get(count2).getNamespace())
						&& currentarc.getArcrole().equals(listArc.get(count2).getArcrole())
						&& currentarc.getPrimaryNode().equals(listArc.get(count2).getPrimaryNode())) {
					countorder++;
				}
				if (countorder > 1) {
					logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
					return 2;
				}

			}
			logger.log(Level.INFO, "Exiting chkUSGAAPDefinitionOrder method of ArcsValidator.");
			return 0;
		}

	}
	// for Label Check: the same preferred label used more than once for a locator in a presentation link

	private int checkDuplicateArc(String currentlocator, Arc2 currentarc) {
		// The element name has ":" turned into "_". For each presentation link in all linkbases,
		// the ids of locators pointing at that element are collected, and the arcs ending at any
		// of them with currentarc's preferred label are counted; 1 when one link has more than
		// one. Ids collected in earlier links stay in the list for later ones.
		List<String> target_childLBLocatorLst = new ArrayList<String>();
		List<Arc2> target_childLBArcs = new ArrayList<Arc2>();
		List<XbrlInstance> Renderer_extprev = new ArrayList<XbrlInstance>();
		currentlocator = currentlocator.replace(':', '_');
		List<String> target_childLBLocatorlbl = new ArrayList<String>();
		List<LinkbaseDocument> lbDoc = localDao.getArrLinkbaseDocument();

		for (int count = 0; count < lbDoc.size(); count++) {
			for (int Renderer_extprevcount = 0; Renderer_extprevcount < lbDoc.get(count).getArcs().size(); Renderer_extprevcount++) {
				if (lbDoc.get(count).getArcs().get(Renderer_extprevcount).getPrefix().contains("presentationLink")) {
					Renderer_extprev.add(lbDoc.get(count).getArcs().get(Renderer_extprevcount));
				}
			}
		}

		for (int lbdocCount = 0; lbdocCount < Renderer_extprev.size(); lbdocCount++) {
			List<Locator> target_childLBLocatorultLst = Renderer_extprev.get(lbdocCount).getUnits();
			List<Arc2> target_childLBArcsultLst = Renderer_extprev.get(lbdocCount).getContexts();
			int labelcount = 0;
			for (int count1 = 0; count1 < target_childLBLocatorultLst.size(); count1++) {

				String childLBHRef = target_childLBLocatorultLst.get(count1).getHref();
				childLBHRef = childLBHRef.substring(childLBHRef.indexOf("#") + 1);
				if (currentlocator.equals(childLBHRef)) {
					target_childLBLocatorlbl.add(target_childLBLocatorultLst.get(count1).getId());
				}
			}

			for (int lbl = 0; lbl < target_childLBArcsultLst.size(); lbl++) {
				if ((target_childLBLocatorlbl.contains(target_childLBArcsultLst.get(lbl).getToLabel()))) {
					if (currentarc.getPreferredLabel().equals(target_childLBArcsultLst.get(lbl).getPreferredLabel())) {
						labelcount++;

					}
				}
			}

			if (labelcount > 1) {

				return 1;

			}

		}

		return 0;
	}

    // USGAAP Validation Checks

    /**
     * Purpose: Checks whether an element reported in the instance document has
     * an English label with the preferred label role of the arc.
     * 
     * @return 1 if the element is reported and no such label is found, else 0
     */
    private int checkEnglishLabel(Arc2 arc, List arrLocator) {
        // The source locator is found by id; without one, href stays null and indexOf throws. The
        // fragment with every "_" turned into ":" must equal a fact name, and only then are label
        // links searched. Without an instance document, or with no such fact, the result is 0.
        boolean blnResult = false;
        int blnValid = 1;
        String href = null;
        Locator loc = new Locator();
        loc.setId(arc.getFromLabel());
        int loccat = -1;
        loccat = arrLocator.indexOf(loc);
        if (loccat != -1) {
            href = ((Locator) arrLocator.get(loccat)).getHref();
        }

        int idx = href.indexOf('#');
        String axis = href.substring(idx + 1);
        axis = axis.replace('_', ':');
        if (localDao.getInstanceDocument() != null) {
            List<Fact2> facts = localDao.getInstanceDocument().getFacts();
            for (int i = 0; i < facts.size(); i++) {
                if (axis.equals(facts.get(i).getName())) {
                    blnResult = true;
                }
            }
        }
        if (blnResult) {
            for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
                List<XbrlInstance> arrXbrlInstance = localDao.getArrLinkbaseDocument()
                        .get(i).getArcs();
                for (int index = 0; index < arrXbrlInstance.size(); index++) {
                    if (arrXbrlInstance.get(index).getPrefix().contains("labelLink")) {
                        List<Arc> arrLabelArc = arrXbrlInstance.get(index).getFacts();
                        List<Arc2> arrLabelArc1 = arrXbrlInstance.get(index)
                                .getContexts();
                        List<Locator> arrLabelLocator = arrXbrlInstance.get(index).getUnits();
                        int cat = -1;
                        loc.setHref(href);
                        cat = arrLabelLocator.indexOf(loc);
                        if (cat != -1) {
                            // A match needs a label arc from a locator with the same href to a
                            // label resource (getFacts, by getLabel) whose getPriority equals the
                            // preferred label role and whose getTitle starts with "en".
                            for (int j = 0; j < arrLabelArc1.size(); j++) {
                                if (arrLabelLocator.get(cat).getId()
                                        .equals(arrLabelArc1.get(j).getFromLabel())) {
                                    for (int k = 0; k < arrLabelArc.size(); k++) {
                                        if (arrLabelArc1.get(j).getToLabel()
                                                .equals(arrLabelArc.get(k).getLabel())
                                                && arc.getPreferredLabel().equals(
                                                        arrLabelArc.get(k).getPriority())
                                                && arrLabelArc.get(k).getTitle()
                                                        .startsWith("en")) {
                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            blnValid = 0;
        }
        return blnValid;
    }

    /**
     * Method Name: chkUSGAAPAllArcs Purpose: Check if there is more than one
     * all arc with @use other than "prohibited", all of them from the same
     * source
     */

    private int checkUsGaapAllArcs(List<Arc2> arrArc) {
        // Example: two non-prohibited all arcs from the same label give 1; from two different
        // labels, or just one arc, give 0.
        String method = "chkUSGAAPAllArcs";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        int allarc = 0;
        int blnresult1 = 0;
        String fromLabel = null;
        HashSet fromLabelSet = new HashSet();
        for (int index = 0; index < arrArc.size(); index++) {
            if (!(arrArc.get(index).getUse().equals("prohibited"))
                    && arrArc.get(index).getArcrole()
                            .equals("http://xbrl.org/int/dim/arcrole/all")) {
                fromLabel = arrArc.get(index).getFromLabel();
                fromLabelSet.add(fromLabel);
                allarc++;
            }
        }
        if (allarc > 1 && fromLabelSet.size() == 1) {
            blnresult1 = 1;
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return blnresult1;
    }

    /**
     * Method Name: chkUSGAAPProhibitedOverride Purpose: Check if the arc has an
     * equivalent prohibited arc with a lower priority.
     */
    private int checkProhibitedOverride(Arc2 element, List<Arc2> arrArc) {
        // The arcs must agree on arcrole, closed (getShow), both labels, order (getNamespace),
        // getContextRef and preferred label. Priorities are parsed as integers, so a non-integer
        // priority throws to the caller.
        int blnresult = 0;
        for (int index = 0; index < arrArc.size(); index++) {
            if (element.getArcrole().equals(arrArc.get(index).getArcrole())
                    && element.getShow().equals(arrArc.get(index).getShow())
                    && element.getFromLabel().equals(arrArc.get(index).getFromLabel())
                    && element.getToLabel().equals(arrArc.get(index).getToLabel())
                    && element.getNamespace().equals(arrArc.get(index).getNamespace())
                    && element.getContextRef().equals(arrArc.get(index).getContextRef())
                    && element.getPreferredLabel().equals(
                            arrArc.get(index).getPreferredLabel())
                    && Integer.parseInt(element.getPriority()) > Integer
                            .parseInt(arrArc.get(index).getPriority())
                    && arrArc.get(index).getUse().equals("prohibited")) {
                blnresult = 1;
            }
        }

        if (blnresult != 0) {
            return 1;
        }
        else {
            return 0;
        }
    }

    
    /**
     * Method Name: chkUSGAAPAxisElementinPositiveHC Purpose: Check if the source
     * of the arc is the target of a notAll arc and is not a dimension of a
     * hypercube used by an all arc
     * 
     * @return 1 if so, else 0
     */
    private int checkAxisElementInPositiveHypercube(Arc2 arc,
            List<Arc2> arrDefinitionArc, List<LinkbaseDocument> arrDefinitionLinkbase) {
        // Applies only when the arc's source is the target of a notAll arc in the list; otherwise
        // 0. The long condition reduces to arcs with the same target and arcrole, whatever their
        // source. If any such arc's target is a dimension of a hypercube used by an all arc in the
        // documents, the result is 0, else 1.
        String method = "chkUSGAAPAxisElementinPositiveHC";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        if (hasNotAllArc(arc.getFromLabel(), arrDefinitionArc,
                HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL)) {
            for (Arc2 holder : arrDefinitionArc) {
                if (!arc.getFromLabel().equals(holder.getFromLabel())
                        && arc.getToLabel().equals(holder.getToLabel())
                        && arc.getArcrole().equals(holder.getArcrole())
                        || arc.getFromLabel().equals(holder.getFromLabel())
                        && arc.getToLabel().equals(holder.getToLabel())
                        && arc.getArcrole().equals(holder.getArcrole())) {
                    String toLabel1 = holder.getToLabel();
                    if (hasHypercubeForAll(toLabel1,
                            "http://xbrl.org/int/dim/arcrole/all",
                            arrDefinitionLinkbase)) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 0;
                    }
                }
            }
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        else {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 0;
        }
    }

    private boolean hasHypercubeForAll(String toLabel, String arcrole,
            List<LinkbaseDocument> arrDefinitionDocument) {
        // Flattens the arcs of every extended link in the documents. For each arc with the given
        // arcrole, it looks for a hypercube-dimension arc from that arc's target label to toLabel.
        // The first such arc decides: true when not prohibited, false when prohibited. Labels are
        // compared across links as plain strings.
        String method = "chkelementforAll";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        List<Arc2> arrDefinitionArc = null;
        arrDefinitionArc = new ArrayList<Arc2>();
        for (int i = 0; i < arrDefinitionDocument.size(); i++) {
            for (int j = 0; j < arrDefinitionDocument.get(i).getArcs().size(); j++) {
                arrDefinitionArc.addAll(arrDefinitionDocument.get(i).getArcs().get(j)
                        .getContexts());

            }

        }
        for (int index = 0; index < arrDefinitionArc.size(); index++) {
            if (arrDefinitionArc.get(index).getArcrole().equals(arcrole)) {
                String locId = arrDefinitionArc.get(index).getToLabel();
                for (int index1 = 0; index1 < arrDefinitionArc.size(); index1++) {
                    if (locId.equals(arrDefinitionArc.get(index1).getFromLabel())
                            && toLabel.equals(arrDefinitionArc.get(index1).getToLabel())
                            && arrDefinitionArc
                                    .get(index1)
                                    .getArcrole()
                                    .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                        if (!(arrDefinitionArc.get(index1).getUse()
                                .equalsIgnoreCase("prohibited"))) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return true;
                        }
                        else if (arrDefinitionArc.get(index1).getUse()
                                .equalsIgnoreCase("prohibited")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return false;
                        }
                    }
                }

            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));

        return false;

    }

    /**
     * true when any arc with the given arcrole ends at element.
     */
    private boolean hasNotAllArc(String element, List<Arc2> arrDefinitionArc,
            String arcRole) {
        String method = "chkelementfornotAll";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        for (int index = 0; index < arrDefinitionArc.size(); index++) {
            if (element.equals(arrDefinitionArc.get(index).getToLabel())
                    && arrDefinitionArc.get(index).getArcrole().equals(arcRole)) {
                logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
                return true;
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return false;

    }

    /**
     * Method Name: chkUSGAAPTargetRole Purpose: To verify that, in the role of
     * the arc, an arc with the consecutive arcrole starts from a locator with
     * the same href as the given locator.
     * 
     * @return 0 if such an arc is found, else 1
     */
    private int checkTargetRole(Arc2 arc, Locator fromLocator,
            List<LinkbaseDocument> linkbase) {

        String method = "chkUSGAAPTargetRole";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        String arcrole = arc.getArcrole();
        List<Locator> arrLoc = null;
        List<Arc2> arrArc = null;
        List<String> idSet = new ArrayList<String>();
        List<XbrlInstance> definitions = new ArrayList<XbrlInstance>();

        // if item is not registered or if the validations are performed in Import
        // mode
        for (int k = 0; k < linkbase.size(); k++) {
            // Only links of unregistered documents, or of all documents in import mode, are
            // searched.
            if (linkbase.get(k).isRegistered() == false || localDao.isIMPORT() == true) {
                definitions.addAll(linkbase.get(k).getArcs());
            }
        }

        for (int index = 0; index < definitions.size(); index++) {
            if (arc.getRole().equals(definitions.get(index).getIdentifier())) {
                // get the locators
                arrLoc = definitions.get(index).getUnits();
                for (int locc = 0; locc < arrLoc.size(); locc++) {
                    if (fromLocator.getHref().equals(arrLoc.get(locc).getHref())) {
                        idSet.add(arrLoc.get(locc).getId());
                    }
                }

                // get the arcs
                arrArc = definitions.get(index).getContexts();
                for (int arcc = 0; arcc < arrArc.size(); arcc++) {
                    if (idSet.contains(arrArc.get(arcc).getFromLabel())) {
                        // The accepted continuations are: all or notAll into hypercube-dimension,
                        // hypercube-dimension into dimension-domain, dimension-domain into
                        // domain-member, and domain-member into domain-member.
                        if ((arcrole.equals("http://xbrl.org/int/dim/arcrole/all") || arcrole
                                .equals(HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL))
                                && arrArc
                                        .get(arcc)
                                        .getArcrole()
                                        .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole
                                .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")
                                && arrArc
                                        .get(arcc)
                                        .getArcrole()
                                        .equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole
                                .equals("http://xbrl.org/int/dim/arcrole/dimension-domain")
                                && arrArc.get(arcc).getArcrole()
                                        .equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole.equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)
                                && arrArc.get(arcc).getArcrole()
                                        .equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                    }
                }
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 1;
    }

    /**
     * Method Name: chkUSGAAPReferenceArc Purpose: To verify a reference arc. It
     * is accepted when its source element belongs to a registered schema, and
     * rejected when the first registered linkbase has no reference arc with the
     * same use and priority.
     * 
     * @return 1 or 0 as described above
     */

    private int checkReferenceArc(Arc2 fromElement, XbrlInstance rootLink,
            LinkbaseDocument linkbase) {
        // The first step applies only when a resource in the link's getFacts has the arc's to
        // label. In that case the schema file name is the text before "#" after the last "/". The
        // second step decides on the first registered linkbase alone: 0 when it has a reference
        // arc with the same use and priority, else 1. With no registered linkbase the result is 0.
        String method = "chkUSGAAPReferenceArc";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));

        List<Locator> arrLoc = rootLink.getUnits();
        List<Arc2> arrArc = rootLink.getContexts();
        // First check if the reference arc refers to an element of a registered schema.
        List<Arc> arrFact = rootLink.getFacts(); // get all facts

        XbrlInstance link = null;

        String toLabel = fromElement.getToLabel();
        Locator itemLoc = new Locator();
        String elePrefix = null;
        String eleName = null;

        Locator refLoc = null;
        Report rep = new Report();

        for (int factc = 0; factc < arrFact.size(); factc++) {
            if (arrFact.get(factc).getLabel().equals(toLabel)) {

                String fromLabel = fromElement.getFromLabel();
                refLoc = fromElement.getPrimaryNode();
                String rHref = refLoc.getHref();
                elePrefix = rHref.substring(0, rHref.indexOf("#"));
                elePrefix = elePrefix.substring(elePrefix.lastIndexOf("/") + 1);
                rep.setName(elePrefix);
                if (localDao.getArrSchemaDocument().contains(rep)) {
                    rep = localDao.getArrSchemaDocument().get(
                            localDao.getArrSchemaDocument().indexOf(rep));
                    if (rep.isRegistered()) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return ONE;
                    }
                }
            }
        }

        for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
            if (localDao.getArrLinkbaseDocument().get(i).isRegistered()) {

                List<XbrlInstance> arrXbrlInstance = localDao
                        .getArrLinkbaseDocument().get(i).getArcs();
                for (int index = 0; index < arrXbrlInstance.size(); index++) {
                    if (arrXbrlInstance.get(index).getPrefix().contains("referenceLink")) {
                        List<Arc2> arrRefArc = arrXbrlInstance.get(index).getContexts();

                        for (int j = 0; j < arrRefArc.size(); j++) {
                            if (fromElement.getUse().equals(arrRefArc.get(j).getUse())
                                    && fromElement.getPriority().equals(
                                            arrRefArc.get(j).getPriority())) {
                                logger.log(Level.INFO, ("Exiting " + method
                                        + " method of ArcsValidator."));
                                return 0;
                            }
                        }
                    }
                }
                logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
                return 1;
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 0;
    }

    /**
     * Method Name: chkUSGAAPDimensionDefault Purpose: To verify that a
     * dimension-default arc starts from a locator pointing to the given node.
     * 
     * @return 0 if such an arc exists, else 1
     */

    private int checkDimensionDefault(Locator primaryNode, LinkbaseDocument link) {
        // Collects the ids of locators, in any link of the document, whose href equals the node's
        // href. It then counts dimension-default arcs from those ids in any link: 0 when there is
        // at least one, 1 when none.
        String method = "chkUSGAAPDimensionDefault";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        List<XbrlInstance> arrCalArc = link.getArcs();
        int count = 0;
        List<Locator> arrLoc = null;
        List<Arc2> arrArc = null;
        List<String> IDstring = new ArrayList<String>();

        for (int index = 0; index < arrCalArc.size(); index++) {
            arrLoc = arrCalArc.get(index).getUnits();
            for (int locc = 0; locc < arrLoc.size(); locc++) {
                if (arrLoc.get(locc).getHref().equals(primaryNode.getHref())) {
                    IDstring.add(arrLoc.get(locc).getId());
                }
            }
        }
        for (int index = 0; index < arrCalArc.size(); index++) {
            arrArc = arrCalArc.get(index).getContexts();
            for (int arcc = 0; arcc < arrArc.size(); arcc++) {
                if (arrArc.get(arcc).getArcrole()
                        .equals("http://xbrl.org/int/dim/arcrole/dimension-default")
                        && IDstring.contains(arrArc.get(arcc).getFromLabel())) {
                    count++;
                }
            }
        }
        if (count > 0) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 0;
        }
        else {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
    }

    /**
     * Method Name: chkIneffectualRelationship Purpose: Checks whether the
     * relationship of the arc has no effect, comparing it with the arcs between
     * the same source and target in the extended links of the same role.
     * 
     * @return 1 if the relationship is ineffectual, else 0
     */
    private int checkIneffectualRelationship(Arc2 arc, XbrlInstance xbrlInstance) {
        // Merges the locators and arcs of every link, in all linkbases, whose element name
        // contains this link's and whose role is the same; the arc's own link is among them, so
        // the arc matches itself. A prohibiting arc that does not outrank an equivalent arc gives
        // 1. A non-prohibited arc gives 1 when an equivalent has a higher priority or a second
        // equivalent exists. Example: A to B with priority 0 and priority 1 both give 1.
        String method = "chkIneffectualRelationship";

        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));

        List<Arc2> arrCalArc1 = new ArrayList<Arc2>();
        List<Locator> arrLoc = new ArrayList<Locator>();
        List<Locator> arrIdLoc = new ArrayList<Locator>();
        List<String> toIdStr = new ArrayList<String>();
        List<String> fromIdStr = new ArrayList<String>();
        int ineRLS = -1;
        Locator cSourceLoc = arc.getPrimaryNode();
        Locator cTargetLoc = arc.getSecondaryNode();

        // Stops after two locators carry the from label, since ineRLS reaches 1 on the second; the
        // count is read only in the final test.
        for (int index = 0; index < xbrlInstance.getUnits().size(); index++) {

            if (ineRLS > 0) {
                break;
            }
            else {
                if (xbrlInstance.getUnits().get(index).getId()
                        .equals(arc.getFromLabel())) {
                    arrIdLoc.add(xbrlInstance.getUnits().get(index));
                    ineRLS++;
                }
            }
        }

        List<LinkbaseDocument> arrLinkbaseDocument = localDao.getArrLinkbaseDocument();
        List<XbrlInstance> arrXbrlInstance1 = null;

        for (int index2 = 0; index2 < arrLinkbaseDocument.size(); index2++) {
            arrXbrlInstance1 = arrLinkbaseDocument.get(index2).getArcs();
            for (int i = 0; i < arrXbrlInstance1.size(); i++) {
                if (arrXbrlInstance1.get(i).getPrefix().contains(xbrlInstance.getPrefix())
                        && xbrlInstance.getIdentifier().equals(
                                arrXbrlInstance1.get(i).getIdentifier())) {
                    arrLoc.addAll(arrXbrlInstance1.get(i).getUnits());
                    arrCalArc1.addAll(arrXbrlInstance1.get(i).getContexts());
                }
            }
        }

        // When source and target share an href, the ids go only to toIdStr.
        for (int index = 0; index < arrLoc.size(); index++) {
            if (arrLoc.get(index).getHref().equals(cTargetLoc.getHref())) {
                toIdStr.add(arrLoc.get(index).getId());
            }
            else if (arrLoc.get(index).getHref().equals(cSourceLoc.getHref())) {
                fromIdStr.add(arrLoc.get(index).getId());
            }
        }
        int count = 0;
        for (int arcIndex = 0; arcIndex < arrCalArc1.size(); arcIndex++) {

            if (fromIdStr.contains(arrCalArc1.get(arcIndex).getFromLabel())
                    && arc.getUse().equals("prohibited")
                    && toIdStr.contains(arrCalArc1.get(arcIndex).getToLabel())
                    && !(arrCalArc1.get(arcIndex).getUse().equalsIgnoreCase("prohibited"))
                    && arc.getArcrole().equals(arrCalArc1.get(arcIndex).getArcrole())) {
                try {
                    count++;
                    if (Integer.parseInt(arc.getPriority()) > Integer.parseInt(arrCalArc1
                            .get(arcIndex).getPriority())) {
                        continue;
                    }
                    else {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 1;
                    }
                }
                catch (NumberFormatException e) {
                    logger.log(Level.ERROR, ("Error in " + method
                            + " method of ArcsValidator:"), e);
                }

            }
            else if (fromIdStr.contains(arrCalArc1.get(arcIndex).getFromLabel())
                    && !(arc.getUse().equals("prohibited"))
                    && toIdStr.contains(arrCalArc1.get(arcIndex).getToLabel())
                    && !(arrCalArc1.get(arcIndex).getUse().equalsIgnoreCase("prohibited"))
                    && arc.getArcrole().equals(arrCalArc1.get(arcIndex).getArcrole())
                    && arc.getPreferredLabel().equals(
                            arrCalArc1.get(arcIndex).getPreferredLabel())) {
                try {
                    count++;
                    if (Integer.parseInt(arc.getPriority()) < Integer.parseInt(arrCalArc1
                            .get(arcIndex).getPriority())) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 1;
                    }
                }
                catch (NumberFormatException e) {
                    return 1;
                }
                if (count > 1) {
                    logger.log(Level.INFO, ("Exiting " + method
                            + " method of ArcsValidator."));
                    return 1;
                }
            }
        }
        // A prohibiting arc that matched nothing, outside calculation links, is ineffectual.
        if (count == 0 && arc.getUse().equals("prohibited")
                && !(xbrlInstance.getPrefix().contains("calculationLink"))) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        else if ((arrIdLoc.size()) > 1 && arrCalArc1.size() == 1
                || toIdStr.size() > 1 && arrCalArc1.size() == 1) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 0;

    }

	// Checks on arcs: usable dimension domains, duplicate and priority rules, balance types,
	// parent-child relations in presentation and definition links, and arc overrides.
	/**
	 * The given elr or a href shall not be used for more than one level of hierarchy of a dimension in the root-level hierarchy name entity
	 * @param locator
	 * @param link
	 * @return int
	 */
	private int checkUsableForDimNDomain(Locator locator,XbrlInstance link){
		// 0 when some dimension-domain arc starts at a locator with the locator's href, in a
		// definition link of the same element name and role in any definition linkbase; otherwise
		// 1, which validateArcs2 files as UsableforDimNDomain.
		logger.log(Level.INFO, "Entering chkUsableforDimNDomain method of ArcsValidator.");
		List unitList=new ArrayList();
		List ids=new ArrayList();
		List Links=localDao.getArrDefinitionLinkbaseDocument();	
		List contexts=new ArrayList();
		for(int i=0;i<Links.size();i++){
			for(int j=0;j<((LinkbaseDocument)Links.get(i)).getArcs().size();j++){
				if(link.getPrefix().equals(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getPrefix())
					&&link.getIdentifier().equals(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getIdentifier())){
					unitList.addAll(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getUnits());
					contexts.addAll(((XbrlInstance)((LinkbaseDocument)Links.get(i)).getArcs().get(j)).getContexts());
				}	
			}
		}		
		for(int i=0, size=unitList.size();i<size;i++){
			if(locator.getHref().equals(((Locator)unitList.get(i)).getHref())){
				ids.add(((Locator)unitList.get(i)).getId());
			}
		}
		for(int i=0, size=contexts.size(); i<size;i++){
			if(((Arc2)contexts.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")&&
					ids.contains(((Arc2)contexts.get(i)).getFromLabel())){
				logger.log(Level.INFO, "Exiting chkUsableforDimNDomain method of ArcsValidator.");
				return 0;
			}
		}
		logger.log(Level.INFO, "Exiting chkUsableforDimNDomain method of ArcsValidator.");
		return 1;
	}
	
	/**
	 * For a given xbrl document there shall be only one calculation relationship defined for any pair of concepts
	 * @param fromloc
	 * @param toloc
	 * @param links
	 * @param errorMap
	 */
	private void checkDuplicateCalculationRelationShip( Locator fromloc,
			Locator toloc,List links,TreeMap errorMap) {
		// Counts the arcs, across the given extended links, whose source and target hrefs equal
		// those of the two locators; the arc under test counts itself. A count above one files
		// 61504. validateArcs2 passes every link of the document, of any kind.
		logger.log(Level.INFO, "Entering chkDuplicateCalculationRelationShip method of ArcsValidator.");
		List fromLabel = null;
		List href=null;
		List toLabel=null;
		List link = null;
		String name =null;
		int cnt=0;
		HashSet<String> cnts = new HashSet<String>();	
		for(int i=0;i<links.size();i++){
			link = ((XbrlInstance)links.get(i)).getContexts();
			for(int j=0;j<link.size();j++){
		if(((Arc2)link.get(j)).getPrimaryNode().getHref().equals(fromloc.getHref())&&
				((Arc2)link.get(j)).getSecondaryNode().getHref().equals(toloc.getHref()))
			{
			cnt++;
			}			
		}
		}
		if(cnt>1)
			ErrorModel.addErrorCode("61504", errorMap,"from: " + fromloc.getId()+" to: " + toloc.getId()+" extendedLink : " + cnts + "!!"
					+ toloc.getLine());	

		logger.log(Level.INFO, "Exiting chkDuplicateCalculationRelationShip method of ArcsValidator.");
			
	}

	

     /**
      * Checks that a parent-child relationship is not defined more than once in the presentation links.
      * @param fromloc
      * @param toloc
      * @param axis
      * @param Link
      * @return int
      * 
      */
	private int checkFRTAParentChildRelationShip(Locator fromloc,
			Locator toloc,Arc2 axis,XbrlInstance Link) {
		// Merges the presentation links with Link's role from all linkbases. The count runs only
		// when the target element has more than one locator id. It counts non-prohibited arcs with
		// the same arcrole, source label and use that end at one of those ids, where either
		// preferred label is empty; a second one gives 1.
		logger.log(Level.INFO, "Entering chkFRTAParentChildRelationShip method of ArcsValidator.");
		List links = localDao.getArrLinkbaseDocument();		
		List locators = new ArrayList();
		List context = null;
		List context2 = new ArrayList();
		for(int i=0;i<links.size();i++){
			context  = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<context.size();j++){
				if(((XbrlInstance)context.get(j)).getPrefix().contains("presentationLink" )&&
						Link.getIdentifier().equals(((XbrlInstance)context.get(j)).getIdentifier())){
					locators.addAll(((XbrlInstance)context.get(j)).getUnits());
					context2.addAll(((XbrlInstance)context.get(j)).getContexts());
				}	
			}	
		}
		List arcs=new ArrayList();
		for(int i=0, size=locators.size();i<size;i++){
			if(toloc.getHref().equals(((Locator)locators.get(i)).getHref())){
				arcs.add(((Locator)locators.get(i)).getId());
			}
		}
		int cnt=0;
		if(arcs.size()>1){
			for(int i=0, size=context2.size();i<size;i++){
			if(!((Arc2)context2.get(i)).getUse().equals("prohibited"))
			{
				if(axis.getArcrole().equals(((Arc2)context2.get(i)).getArcrole())
						&&axis.getFromLabel().equals(((Arc2)context2.get(i)).getFromLabel())
						&&arcs.contains(((Arc2)context2.get(i)).getToLabel())
						&&axis.getUse().equals(((Arc2)context2.get(i)).getUse()))
				{
					
					if(axis.getPreferredLabel().equals("")||((Arc2)context2.get(i)).getPreferredLabel().equals("")){
					cnt++;
				
					}
				}
				if(cnt>1){
					logger.log(Level.INFO, "Exiting chkFRTAParentChildRelationShip method of ArcsValidator.");
					return 1;
				}				
			}
			}
		}
		logger.log(Level.INFO, "Exiting chkFRTAParentChildRelationShip method of ArcsValidator.");
		return 0;
	}
	
	/**
	 * Checks the priority of an arc against equivalent arcs in the linkbases referenced by the schema.
	 * 
	 * @param fromloc
	 * @param toloc
	 * @param arc
	 * @param Link
	 * @param xsdname
	 * @return int
	 */	
	private int checkFRTADistinctPriorityValue(Locator fromloc,
			Locator toloc,Arc2 arc,XbrlInstance Link, String xsdname){
		// Finds schemas whose LabelInfo text (getArcs) ends with xsdname, the linkbase path passed
		// by the caller. Each resource of such a schema leads to schemas named at its end, and
		// their LabelInfo entries lead to linkbases by path. In those linkbases, arcs joining the
		// same two hrefs with the same arcrole are compared on priority.
		logger.log(Level.INFO, "Entering chkFRTADistinctPriorityValue method of ArcsValidator.");
		List links = localDao.getArrLinkbaseDocument();
		List locators = new ArrayList();
		List arcs = null;
		HashSet toids = new HashSet();
		HashSet fromids = new HashSet();
		List arcs2 = new ArrayList();
		List schemaDocuments =  localDao.getArrSchemaDocument();
		List labels = null;
		String labelname ="";
		String pres = "";
		List resources = null;
		for(int i=0;i<schemaDocuments.size();i++){
			arcs = ((Report)schemaDocuments.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				labelname = ((LabelInfo)arcs.get(j)).getText();
				if(labelname.endsWith(xsdname)){
					resources = ((Report)schemaDocuments.get(i)).getResources();	
					for(int kk=0;kk<resources.size();kk++){
						for(int l=0;l<schemaDocuments.size();l++){
							if(((Resource)resources.get(kk)).getValue().endsWith(((Report)schemaDocuments.get(l)).getName())){
								arcs = ((Report)schemaDocuments.get(l)).getArcs();
								for(int k=0;k<links.size();k++){
									for(int m=0;m<arcs.size();m++){				
										if(((LabelInfo)arcs.get(m)).getText().endsWith(((LinkbaseDocument)links.get(k)).getPath())){
											List linkArcs = ((LinkbaseDocument)links.get(k)).getArcs();
											for(int n=0;n<linkArcs.size();n++){
												
												if(Link.getPrefix().equals(((XbrlInstance)linkArcs.get(n)).getPrefix())
														&&Link.getIdentifier().equals(((XbrlInstance)linkArcs.get(n)).getIdentifier())){
													locators.addAll(((XbrlInstance)linkArcs.get(n)).getUnits());
													arcs2.addAll(((XbrlInstance)linkArcs.get(n)).getContexts());								
												}													
												for(int o=0;o<locators.size();o++){
													if(toloc.getHref().equals(((Locator)locators.get(o)).getHref()))
														toids.add(((Locator)locators.get(o)).getId());
												}
												for(int o=0;o<locators.size();o++){
													if(fromloc.getHref().equals(((Locator)locators.get(o)).getHref()))
														fromids.add(((Locator)locators.get(o)).getId());
												}
												for(int o=0;o<arcs2.size();o++){
													if(fromids.contains(((Arc2)arcs2.get(o)).getFromLabel())&&
															toids.contains(((Arc2)arcs2.get(o)).getToLabel())&&
															((Arc2)arcs2.get(o)).getArcrole().equals(arc.getArcrole())){
														// Three comparisons on numeric priority: same use
														// with a lower priority gives 1; a prohibited arc
														// with a lower or equal priority gives 1; an
														// optional arc with a lower priority gives 1. An
														// empty priority makes parseDouble throw, which
														// validateFrtaArcs catches.
														if(arc.getUse().equals(((Arc2)arcs2.get(o)).getUse())){
															if(Double.parseDouble(arc.getPriority())<Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
														if(arc.getUse().equals("prohibited")){
															if(Double.parseDouble(arc.getPriority())<=Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
														if(arc.getUse().equals("optional")){
															if(Double.parseDouble(arc.getPriority())<Double.parseDouble(((Arc2)arcs2.get(o)).getPriority())){
																logger.log(Level.INFO, "Exiting chkFRTADistinctPriorityValue method of ArcsValidator.");
																return 1;													
														
														}
													}
													
													}
											}

										}
									}
								}
							}
						}
						
					}
					
				}
			}
			
		}

		}			
		return 0;		
		
	}
	
	
	 /**
	  * Checks the sign of a calculation arc's weight against the balance types of its concepts.
	  * @param arc
	  * @return int
	  */
	private int checkBalance(Arc2 arc){
		// An empty weight (getTitle) gives 0; the balances come from getDocumentation, ignoring
		// case. Opposite balances with a positive weight give 1, and equal balances with a
		// negative weight give 1. Example: debit parent, credit child, weight 1 gives 1; weight -1
		// gives 0.
		logger.log(Level.INFO, "Entering chkBalance method of ArcsValidator.");
		if (arc.getTitle().equals("")) {
			return 0;
		}
		Locator fromloc = arc.getPrimaryNode();
		Locator toloc = arc.getSecondaryNode();
		Concept fromEle = null;
		Concept toEle = null;
		String frombalance = fromloc.getResource().getDocumentation();
		String tobalance = toloc.getResource().getDocumentation();
		if((frombalance.equalsIgnoreCase("debit") && tobalance.equalsIgnoreCase("credit"))||
				frombalance.equalsIgnoreCase("credit") && tobalance.equalsIgnoreCase("debit")){
			if(Float.parseFloat(arc.getTitle())>0){
				logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
				return 1;
			}
		}
		else if((frombalance.equalsIgnoreCase("debit") && tobalance.equalsIgnoreCase("debit"))||
				(frombalance.equalsIgnoreCase("credit") && tobalance.equalsIgnoreCase("credit"))){
			if(Float.parseFloat(arc.getTitle())<0){
				logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO, "Exiting chkBalance method of ArcsValidator.");
		return 0;
	}
	
	

	
	

	/**
	 * Any primary item and its children concepts that are defined in the presentation LB, shall be defined in the definition LB.
	 * @param fromloc
	 * @param toloc
	 * @param Link
	 * @param linkbase
	 * @param errorMap
	 */
	private void checkPrimaryItemChildInPre(Locator fromloc,Locator toloc,XbrlInstance Link,
			String linkbase ,TreeMap errorMap){
		// Collects, through collectHypercubePrimariesDefPre, the elements reachable from the
		// primary item in this definition link, and drops dimension, hypercube and domain-type
		// elements. For each link of the named kind and same role, it walks the same item there.
		// Elements found on one side only are filed as hypChildInDef with the link's
		// getErrorCount.
		logger.log(Level.INFO, "Entering chkprimaryItemChildInPre method of ArcsValidator.");
		ArrayList units = new ArrayList();
		HashSet children= new HashSet();
		HashSet associatedChildren= new HashSet();
		HashSet duplicateChildren = new HashSet();
		int errorCount = 0;
		List contexts = new ArrayList();
		List arcs = new ArrayList();
		contexts.addAll(Link.getContexts());
		new ArrayList().addAll(Link.getUnits());
		collectHypercubePrimariesDefPre(units, new ArcTraverser(), Link, fromloc,children);
		List unitTest = new ArrayList();
		String name="";
		Concept element = null;
		int exists = 0;
		for(String str: (HashSet<String>) children){
			Concept concept = null;
			for(int i =0;i<localDao.getArrSchemaDocument().size();i++){
				// Each name is looked up in every schema until one yields a concept. A name found
				// in none leaves concept null, and the catch just prints the name, so it stays in
				// children.
				concept=	InsElementValidator.getXsdElement(str,(Report)localDao.getArrSchemaDocument().get(i));
				if(concept != null)
					break;
			}
			try{
			if(concept.getBalance().endsWith(":dimensionItem") || concept.getLabel().endsWith("nonnum:domainItemType") || concept.getBalance().endsWith(":hypercubeItem")){
				duplicateChildren.add(str);
				
			}
			}catch(Exception e){
				System.out.println(str);
			}
		}
		for(Object object:duplicateChildren){
			children.remove(object);
		}
		List links = localDao.getArrLinkbaseDocument();
		for(int i=0;i<links.size();i++){
			arcs = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				if(((XbrlInstance)arcs.get(j)).getPrefix().contains(linkbase)&&Link.getIdentifier().equals(((XbrlInstance)arcs.get(j)).getIdentifier())){
					unitTest.addAll(((XbrlInstance)arcs.get(j)).getUnits());
					contexts.addAll(((XbrlInstance)arcs.get(j)).getContexts());
					if(unitTest.contains(fromloc)){
						collectHypercubePrimariesDefPre(units,new ArcTraverser(), (XbrlInstance)arcs.get(j), fromloc, associatedChildren);
					}
					// duplicateChildren is rebuilt for each matching link. Names found on both
					// sides are removed from associatedChildren, so after the loop it holds only
					// names seen in the other link.
					Iterator<String> it = children.iterator();
					duplicateChildren.clear();
					while(it.hasNext()){
						String ch = it.next();
							if(associatedChildren.contains(ch)){
								associatedChildren.remove(ch);
							}
							else
								duplicateChildren.add(ch);
					}
					
				}									
			}
		}
		if(duplicateChildren.size()>0)
			ErrorModel.addErrorCode("hypChildInDef", errorMap, Link.getIdentifier()+" child : "+duplicateChildren +"!!"+ Link.getErrorCount());
		
		if(associatedChildren.size() >0 )
			ErrorModel.addErrorCode("hypChildInDef", errorMap, Link.getIdentifier()+" child : "+associatedChildren+ "!!"+ Link.getErrorCount());
				logger.log(Level.INFO, "Exiting chkprimaryItemChildInPre method of ArcsValidator.");
	}
	
	/**
	 * Any primary item and its children concepts that are defined in the presentation LB, shall be defined in the definition LB.
	 * @param fromloc
	 * @param toloc
	 * @param link
	 * @param linkbase
	 * @param errorMap
	 */
	private void checkChildInDefinition(Locator fromloc,
			Locator toloc,XbrlInstance link,String linkbase,TreeMap errorMap) {
		// Same comparison as checkPrimaryItemChildInPre, but walks with
		// getAllChildHypercubePrimaries and reports only elements of this link missing from the
		// matching links' walks. Those walks accumulate in fromHrefs across links. A name found in
		// no schema throws here to the caller.
		ArrayList units = new ArrayList();
		HashSet children = new HashSet();
		HashSet associatedChildren = new HashSet();
		HashSet duplicateChildren = new HashSet();
		int errorCount = 0;
		InsElementValidator ele = new InsElementValidator(localDao);
		getAllChildHypercubePrimaries(units,children,link.getUnits(),link.getContexts(),fromloc.getHref().substring(fromloc.getHref().indexOf("#")+1));
		Concept element = null;
		int exists = 0;
		for(String str: (HashSet<String>) children){
			Concept concept = null;
			for(int i =0;i<localDao.getArrSchemaDocument().size();i++){
				concept=	InsElementValidator.getXsdElement(str,(Report)localDao.getArrSchemaDocument().get(i));
				if(concept != null)
					break;
			}
			
			if(concept.getBalance().endsWith(":dimensionItem") || concept.getLabel().endsWith("nonnum:domainItemType") || concept.getBalance().endsWith(":hypercubeItem"))
				duplicateChildren.add(str);
		}
		for(Object object:duplicateChildren){
			children.remove(object);
		}
		List links = localDao.getArrLinkbaseDocument();
		List arcs = null;
		List unitTest = null;
		String name="";
		HashSet fromHrefs=new HashSet();
		for(int i=0;i<links.size();i++){
			arcs = ((LinkbaseDocument)links.get(i)).getArcs();
			for(int j=0;j<arcs.size();j++){
				if(((XbrlInstance)arcs.get(j)).getPrefix().contains(linkbase)&&link.getIdentifier().equals(((XbrlInstance)arcs.get(j)).getIdentifier())){
					if(((XbrlInstance)arcs.get(j)).getUnits().contains(fromloc)){
						getAllChildHypercubePrimaries(units,associatedChildren,((XbrlInstance)arcs.get(j)).getUnits(),
								((XbrlInstance)arcs.get(j)).getContexts(),fromloc.getHref());
					}
					fromHrefs.addAll(associatedChildren);
					Iterator<String> it = children.iterator();
					duplicateChildren.clear();
					while(it.hasNext()){
						String ch = it.next();
							if(fromHrefs.contains(ch)){
								continue;
							}
							else
								duplicateChildren.add(ch);
					}
					
				}									
			}
		}
		if(duplicateChildren.size()>0)
			ErrorModel.addErrorCode("hypChildInDef", errorMap, link.getIdentifier()+" child : "+duplicateChildren +"!!"+ link.getErrorCount());
		
	}

	/**
	 * Reports prohibiting arcs that do not override an arc of an equivalent link.
	 * @param links
	 * @param linkId
	 * @param Link
	 * @param errorMap
	 */
	private void reportArcOverrides(List links,int linkId,XbrlInstance Link,TreeMap errorMap){
		
		// Scans the linkbases from linkId on and collects the extended link that equals a key
		// XbrlInstance carrying Link's identifier and element name. Once two or more are
		// collected, every prohibited arc in them for which validateOverride returns true is filed
		// as xbrl_ArcOverride.
		List matches= new ArrayList();
		String prefix="";
		List arcs2 = null;
		XbrlInstance arc = new XbrlInstance();
		boolean ischecked1 = false;
		for(int i =linkId;i<links.size();i++){
			ischecked1 = false;
			prefix = Link.getPrefix();
			arc.setIdentifier(Link.getIdentifier());
			arc.setPrefix(prefix);
			if(((LinkbaseDocument)links.get(i)).getArcs().contains(arc)){
				matches.add((XbrlInstance)((LinkbaseDocument)links.get(i)).getArcs().get(((LinkbaseDocument)links.get(i)).getArcs().indexOf(arc)));
			}
			if(matches.size()>1){
				for(int j=0;j<matches.size();j++){
					arcs2 = ((XbrlInstance)matches.get(j)).getContexts();
					for(int k=0;k<arcs2.size();k++){
						if(((Arc2)arcs2.get(k)).getUse().equalsIgnoreCase("prohibited")){
							if(validateOverride(matches,j,arcs2,k)){
								ErrorModel.addErrorCode("xbrl_ArcOverride", errorMap, ((Arc2)arcs2.get(k)).getToLabel()+"!!"+((Arc2)arcs2.get(k)).getLine());	
								ischecked1 = true;
								}	
							}
						}
				}
			}				
		}
	}
		

	



	/**
	 * Returns false if a later link holds an arc between the same concepts, true otherwise.
	 * @param links
	 * @param linkNum
	 * @param arcs
	 * @param arcNum
	 * @return boolean
	 */
	private boolean validateOverride(List links,int linkNum,List arcs,int arcNum){
		// Translates the arc's two labels into element names with findElementName. Then, for each
		// later link, it turns them back into that link's labels with findLabel. False when that
		// link's arcs contain an Arc2 equal to one carrying just those two labels.
		logger.log(Level.INFO, "Entering validateOverride method of ArcsValidator.");
		List context = null;
		ArrayList units  = null;
		ArrayList facts = null;
		List labels=null;
		String name = null;
		Locator toloc = null;
		Locator fromloc = null;
		Arc labelsArc = null;
		String fromtExist = null;
		String totExist = null;
		String elemName = null;
	
		fromloc= new Locator();
		labelsArc = new Arc();
		fromloc.setId(((Arc2)arcs.get(arcNum)).getFromLabel());
		labelsArc.setLabel(((Arc2)arcs.get(arcNum)).getFromLabel());
		fromtExist = findElementName(links,arcs,linkNum,arcNum,fromloc,labelsArc);
		fromloc.setId(((Arc2)arcs.get(arcNum)).getToLabel());
		labelsArc.setLabel(((Arc2)arcs.get(arcNum)).getToLabel());
		totExist = findElementName(links,arcs,linkNum,arcNum,fromloc,labelsArc);
		for(int i = linkNum+1;i<links.size();i++){
			context = ((XbrlInstance)links.get(i)).getContexts();
			units = ((XbrlInstance)links.get(i)).getUnits();
			facts = ((XbrlInstance)links.get(i)).getFacts();
			for(int j=0;j<context.size();j++){
				String from = findLabel(units,facts,totExist);
				String to = findLabel(units,facts,fromtExist);
				Arc2 arc2 = new Arc2();
				arc2.setToLabel(from);
				arc2.setFromLabel(to);
				if(context.contains(arc2)){
					logger.log(Level.INFO, "Exiting validateOverride method of ArcsValidator.");
					return false;
				}
				
			}
			
		}
		logger.log(Level.INFO, "Exiting validateOverride method of ArcsValidator.");
		return true;
	}
	
	/**
	 * Find concept name for a given arc and label
	 * @param links
	 * @param arcs
	 * @param linkNum
	 * @param arcNum
	 * @param locator
	 * @param arc
	 * @return String
	 */
	private String findElementName(List links,List arcs,int linkNum,
			int arcNum,Locator locator,Arc arc){
		// A label that is a locator id in that link gives the href fragment. Otherwise the
		// resource equal to a key Arc with that label supplies its getArcrole value. A label
		// matching neither makes indexOf return -1 and get throw.
		logger.log(Level.INFO, "Entering findElementName method of ArcsValidator.");
		String Href = null;
		if(((XbrlInstance)links.get(linkNum)).getUnits().contains(locator)){
			Href = ((Locator)((XbrlInstance)links.get(linkNum)).getUnits().get(
					((XbrlInstance)links.get(linkNum)).getUnits().indexOf(locator))).getHref();
					Href = Href.substring(Href.indexOf("#")+1,Href.length());
		}else{
			Href = ((Arc)((XbrlInstance)links.get(linkNum)).getFacts().get(
					((XbrlInstance)links.get(linkNum)).getFacts().indexOf(arc))).getArcrole();
		}
		logger.log(Level.INFO, "Exiting findElementName method of ArcsValidator.");
		return Href;
	}

	/**
	 * This method looks for a particular label in locators and arcs list and if
	 * the label found then returns the label attribute else returns null
	 * 
	 * @return id of the matching locator, else label of the matching arc, or
	 *         null
	 */
	private String findLabel(List locators, List arcs, String lbl) {
		logger.log(Level.INFO, "Entering findLabel method of ArcsValidator.");
		String targetLocator = null;
		for (int i = 0; i < locators.size(); i++) {
			// Matching is by substring, and the last match wins; for lbl "Sales", a locator for
			// "ab_NetSales" also matches.
			if (((Locator) locators.get(i)).getHref().contains(lbl)) {
				targetLocator = ((Locator) locators.get(i)).getId();
			}
		}
		if (targetLocator == null) {
			for (int i = 0; i < arcs.size(); i++) {
				if (((Arc) arcs.get(i)).getArcrole().contains(lbl)) {
					targetLocator = ((Arc) arcs.get(i)).getLabel();
				}
			}
		}
		logger.log(Level.INFO, "Exiting findLabel method of ArcsValidator.");
		return targetLocator;
	}

	/**
	 * This method accepts the list of locators, arcs and primary element and
	 * collects the names of the primary element and of all elements reachable
	 * from it through the arcs
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param primaries
	 *            list contain the elements of primary,domain and member nodes
	 * @param locators
	 *            contains a list of Locator objects
	 * @param arcs
	 *            contains a list of arc objects
	 * @param primary
	 *            primary element
	 * 
	 * @return primaries list contain the elements like primary node , domain
	 *         members and domains
	 */
	private HashSet getAllChildHypercubePrimaries(List openNames,
			HashSet primaries, List locators, List arcs, String primary) {
		// Arcs qualify when their source locator's href ends with the primary's href and they are
		// not prohibited. Targets of arcs with usable value (getHref) "false" go to openNames. For
		// an arc with a targetRole, that role's arcs are appended to arcs, so the enclosing loop
		// visits them too, and getArcList also adds their locators.
		logger.log(Level.INFO,
				"Entering getAllChildHypercubePrimary method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		String primaryNode = null;
		if (primary.contains(":"))
			primary = primary.replace(":", "_");
		temp.setHref(primary);
		if (locators.contains(temp))
			primaryLoc = ((Locator) locators.get(locators.indexOf(temp)))
					.getHref();
		// The primary may be a bare name or a full href; with "#" only the fragment is recorded.
		if (primary.contains("#"))
			primaries.add(primary.substring(primary.indexOf("#") + 1));
		else
			primaries.add(primary);
		for (int i = 0; i < arcs.size(); i++) {
			targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();
			// An arc that throws, for example because its source locator is not in the list or no
			// target was found yet, is logged and skipped.
			try {
				if (((Locator) locators.get(locators.indexOf(targetLocator)))
						.getHref().endsWith(primaryLoc)
						&& !((Arc2) arcs.get(i)).getUse().equals("prohibited")) {

					Locator secondaryNode = ((Arc2) arcs.get(i))
							.getSecondaryNode();
					if (locators.contains(secondaryNode)) {
						nextLocator = (Locator) locators.get(locators
								.indexOf(secondaryNode));
						if (((Arc2) arcs.get(i)).getHref().equals("false"))
							openNames
									.add(nextLocator.getHref().substring(
											nextLocator.getHref().lastIndexOf(
													"#") + 1));
					}

					if (!((Arc2) arcs.get(i)).getRole().equals("")) {
						List tempArcs = getArcList(
								((Arc2) arcs.get(i)).getRole(), locators);
						arcs.addAll(tempArcs);
						primaryNode = nextLocator.getHref().substring(
								nextLocator.getHref().lastIndexOf("#") + 1);
						primaries.addAll(getAllChildHypercubePrimaries(
								openNames, primaries, locators, tempArcs,
								primaryNode));
					} else {
						primaryNode = nextLocator.getHref().substring(
								nextLocator.getHref().lastIndexOf("#") + 1);
						primaries.addAll(getAllChildHypercubePrimaries(
								openNames, primaries, locators, arcs,
								primaryNode));
					}

				}
			} catch (Exception e) {
				logger.log(Level.ERROR,
						"Error in getAllChildHypercubePrimary method of ArcsValidator:",
						e);
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimary method of ArcsValidator.");
		return primaries;
	}

	/**
	 * This method walks the arcs of an extended link starting at the primary
	 * element and records the visited arcs using recursive mechanism
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param arcTraverserObj
	 *            collects the visited elements, arcs and child traversers
	 * @param xbrlInstance
	 *            extended link whose arcs and locators are walked
	 * @param primary
	 *            locator of the primary element
	 * @param visitedPrimaries
	 *            names of the elements already visited
	 * 
	 * @return arcTraverserObj filled with the visited elements, arcs and child
	 *         traversers
	 */
	private ArcTraverser collectHypercubePrimaries(List openNames,
			ArcTraverser arcTraverserObj, XbrlInstance xbrlInstance,
			Locator primary, HashSet visitedPrimaries) {
		// Each element gets one ArcTraverser on its first visit. setCode and getTags hold its
		// name, getValues and getMessages the arcs followed and their arcroles, getCodes the child
		// traversers, and getDetails the link walked. Arcs with a targetRole continue in the
		// merged definition link of that role from getExtendedLink.
		logger.log(Level.INFO,
				"Entering getAllChildHypercubePrimary method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		String prim = null;
		List lctr = xbrlInstance.getUnits();
		List arcs = xbrlInstance.getContexts();
		arcTraverserObj.getDetails().add(xbrlInstance);
		primaryLoc = primary.getId();
		primaryLoc = primary.getHref();

		if (primaryLoc.contains("#"))
			prim = primaryLoc.substring(primaryLoc.indexOf("#") + 1);
		else
			prim = primaryLoc;
		// Names are added to visitedPrimaries lower-cased, while the test here uses the name as
		// written.
		if (!visitedPrimaries.contains(prim)) {
			arcTraverserObj.getTags().add(prim.toLowerCase());
			arcTraverserObj.setCode(prim);
			visitedPrimaries.add(prim.toLowerCase());

			for (int i = 0; i < arcs.size(); i++) {
				targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();

				try {
					// Condition to check their is valid arc for member node
					if (((Locator) lctr.get(lctr.indexOf(targetLocator)))
							.getHref().endsWith(prim)
							&& !((Arc2) arcs.get(i)).getUse().equals(
									"prohibited")) {

						Locator secondaryNode = ((Arc2) arcs.get(i))
								.getSecondaryNode();
						if (lctr.contains(secondaryNode)) {
							nextLocator = (Locator) lctr.get(lctr
									.indexOf(secondaryNode));
							if (((Arc2) arcs.get(i)).getHref().equals("false"))
								openNames.add(nextLocator.getHref().substring(
										nextLocator.getHref().lastIndexOf("#") + 1));
						}
						if (!((Arc2) arcs.get(i)).getRole().equals("")) {
							arcTraverserObj.getValues().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getMessages().add(
									((Arc2) arcs.get(i)).getArcrole());
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj
									.getCodes()
									.add(collectHypercubePrimaries(
											openNames,
											arcTraverser,
											getExtendedLink(((Arc2) arcs.get(i))
													.getRole()), nextLocator,
											visitedPrimaries));
						} else {
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj.getValues().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getMessages().add(
									((Arc2) arcs.get(i)).getArcrole());
							arcTraverserObj.getCodes().add(
									collectHypercubePrimaries(openNames,
											arcTraverser, xbrlInstance,
											nextLocator, visitedPrimaries));
						}
					}
				} catch (Exception e) {
					logger.log(
							Level.ERROR,
							"Error in getAllChildHypercubePrimary method of ArcsValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimary method of ArcsValidator.");
		return arcTraverserObj;
	}

	/**
	 * This method walks the arcs of an extended link starting at the primary
	 * element and records the visited arcs using recursive mechanism for
	 * Presentation and definition arcs
	 * 
	 * @param openNames
	 *            a list originally provided to be populated with the open
	 *            elements
	 * @param arcTraverserObj
	 *            collects the visited elements, arcs and child traversers
	 * @param xbrlInstance
	 *            extended link whose arcs and locators are walked
	 * @param primary
	 *            locator of the primary element
	 * @param visitedPrimaries
	 *            names of the elements already visited
	 * 
	 * @return arcTraverserObj filled with the visited elements, arcs and child
	 *         traversers
	 */
	private ArcTraverser collectHypercubePrimariesDefPre(List openNames,
			ArcTraverser arcTraverserObj, XbrlInstance xbrlInstance,
			Locator primary, HashSet visitedPrimaries) {
		// Same walk as collectHypercubePrimaries, except that names are stored in visitedPrimaries
		// as written and getTags is not filled. checkPrimaryItemChildInPre reads visitedPrimaries
		// as the set of reachable elements.
		logger.log(
				Level.INFO,
				"Entering getAllChildHypercubePrimaryDefPre method of ArcsValidator.");
		Locator targetLocator = null;
		Locator temp = new Locator();
		Locator nextLocator = null;
		String primaryLoc = null;
		List lctr = xbrlInstance.getUnits();
		List arcs = xbrlInstance.getContexts();
		arcTraverserObj.getDetails().add(xbrlInstance);
		primaryLoc = primary.getId();
		primaryLoc = primary.getHref();
		String prim = "";
		if (primaryLoc.contains("#"))
			prim = primaryLoc.substring(primaryLoc.indexOf("#") + 1);
		else
			prim = primaryLoc;
		if (!visitedPrimaries.contains(prim)) {
			arcTraverserObj.setCode(prim);
			visitedPrimaries.add(prim);

			for (int i = 0; i < arcs.size(); i++) {
				targetLocator = ((Arc2) arcs.get(i)).getPrimaryNode();

				try {
					// Condition to check their is valid arc for member node
					if (((Locator) lctr.get(lctr.indexOf(targetLocator)))
							.getHref().endsWith(prim)
							&& !((Arc2) arcs.get(i)).getUse().equals(
									"prohibited")) {

						Locator secondaryNode = ((Arc2) arcs.get(i))
								.getSecondaryNode();
						if (lctr.contains(secondaryNode)) {
							nextLocator = (Locator) lctr.get(lctr
									.indexOf(secondaryNode));
							if (((Arc2) arcs.get(i)).getHref().equals("false"))
								openNames.add(nextLocator.getHref().substring(
										nextLocator.getHref().lastIndexOf("#") + 1));
						}
						if (!((Arc2) arcs.get(i)).getRole().equals("")) {
							arcTraverserObj.getValues().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getMessages().add(
									((Arc2) arcs.get(i)).getArcrole());
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj
									.getCodes()
									.add(collectHypercubePrimariesDefPre(
											openNames,
											arcTraverser,
											getExtendedLink(((Arc2) arcs.get(i))
													.getRole()), nextLocator,
											visitedPrimaries));
						} else {
							ArcTraverser arcTraverser = new ArcTraverser();
							arcTraverserObj.getValues().add(((Arc2) arcs.get(i)));
							arcTraverserObj.getMessages().add(
									((Arc2) arcs.get(i)).getArcrole());
							arcTraverserObj.getCodes().add(
									collectHypercubePrimariesDefPre(openNames,
											arcTraverser, xbrlInstance,
											nextLocator, visitedPrimaries));
						}
					}
				} catch (Exception e) {
					logger.log(
							Level.ERROR,
							"Error in getAllChildHypercubePrimaryDefPre method of ArcsValidator:",
							e);
				}
			}
		}
		logger.log(Level.INFO,
				"Exiting getAllChildHypercubePrimaryDefPre method of ArcsValidator.");
		return arcTraverserObj;
	}

	/**
	 * This method merges the arcs and locators of all definition links with
	 * the given role into one extended link
	 * 
	 * @param href
	 *            role of the definition links
	 * @return extended link holding the merged arcs and locators
	 */
	private XbrlInstance getExtendedLink(String href) {
		// Links are matched across all linkbases, not only definition linkbases. When none
		// matches, the returned instance has nothing added to it.
		logger.log(Level.INFO,
				"Entering getExtendedLink method of ArcsValidator.");
		Iterator it = (localDao.getArrLinkbaseDocument()).iterator();
		LinkbaseDocument linkObj = null;
		XbrlInstance xbrlInstanceTemp = new XbrlInstance();
		List xbrInstance = null;
		while (it.hasNext()) {
			linkObj = (LinkbaseDocument) it.next();
			xbrInstance = linkObj.getArcs();

			for (int i = 0; i < xbrInstance.size(); i++) {
				if (((XbrlInstance) xbrInstance.get(i)).getPrefix().contains(
						"definitionLink")) {
					if (((XbrlInstance) xbrInstance.get(i)).getIdentifier()
							.equals(href)) {

						xbrlInstanceTemp.getContexts().addAll(
								((XbrlInstance) xbrInstance.get(i)).getContexts());
						xbrlInstanceTemp.getUnits().addAll(
								((XbrlInstance) xbrInstance.get(i)).getUnits());

					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting getExtendedLink method of ArcsValidator.");
		return xbrlInstanceTemp;
	}

	/**
	 * Reports an error when more than one arc has the "all" arcrole
	 * 
	 * @param arcArray
	 *            arcs to check
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkArcroleAttrValue(List arcArray, TreeMap errorTreeTable) {
		logger.log(Level.INFO,
				"Entering chkarcroleAttrValue method of ArcsValidator.");
		// Only the second all arc is filed, and the break ends the scan there; three all arcs
		// yield one error naming the second arc's source.
		int tempcount = 0;
		try {
			for (int k = 0; k < arcArray.size(); k++) {
				if (((Arc2) arcArray.get(k)).getArcrole().equals(
						"http://xbrl.org/int/dim/arcrole/all")) {
					tempcount++;
					if (tempcount > 1) {
						ErrorModel.addErrorCode(
								"inconsistency_600-0010",
								errorTreeTable,
								((Arc2) arcArray.get(k)).getFromLabel() + "!!"
										+ ((Arc2) arcArray.get(k)).getLine());
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in chkarcroleAttrValue method of ArcsValidator:", e);
		}
		logger.log(Level.INFO,
				"Exiting chkarcroleAttrValue method of ArcsValidator.");
	}

	/**
	 * For equivalence arcs check: among arcs with the same arcrole, order and
	 * title whose from and to labels point to the same elements, reports a
	 * prohibited arc whose priority is higher than that of an optional one
	 * 
	 * @param arcArray
	 *            arcs to check
	 * @param locArray
	 *            locators of the extended link
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkEquivalenceArcs(ArrayList arcArray, ArrayList locArray,
			TreeMap errorTreeTable) {
		// Locator hrefs are grouped through groupLabelsByElement. Two arcs with equal arcrole,
		// getOrder and getTitle are equivalent when one group holds both from labels and one group
		// holds both to labels. Among the equivalents collected, a prohibited arc with a higher
		// integer priority than an optional one is filed as xbrl_equivalenceArcsCheck. Any
		// exception ends the check silently.
		List tempArcList = new ArrayList();
		Arc2 arcTemp = new Arc2();
		boolean arc = true;
		boolean from = false;
		boolean to = false;
		HashMap map = new HashMap();
		HashMap map1 = groupLabelsByElement(locArray);
		List label = null;
		List list = null;
		List list1 = null;
		try {
			for (int i = 0; i < arcArray.size(); i++) {
				arc = true;
				for (int j = i + 1; j < arcArray.size(); j++) {
					if (((Arc2) arcArray.get(i)).getArcrole().equals(
							((Arc2) arcArray.get(j)).getArcrole())
							&& ((Arc2) arcArray.get(i)).getOrder().equals(
									((Arc2) arcArray.get(j)).getOrder())
							&& ((Arc2) arcArray.get(i)).getTitle().equals(
									((Arc2) arcArray.get(j)).getTitle())) {
						lookFrom: {
							from = false;
							to = false;
							for (Iterator lit = (map1.keySet()).iterator(); lit
									.hasNext();) {
								Object obj = lit.next();
								label = (List) map1.get(obj);
								if (label.contains(((Arc2) arcArray.get(i))
										.getFromLabel())
										&& label.contains(((Arc2) arcArray
												.get(j)).getFromLabel())) {
									from = true;
									break lookFrom;
								}
							}

						}

						lookTo: {
							label = null;
							for (Iterator lit = (map1.keySet()).iterator(); lit
									.hasNext();) {
								Object obj = lit.next();
								label = (List) map1.get(obj);
								if (label.contains(((Arc2) arcArray.get(i))
										.getToLabel())
										&& label.contains(((Arc2) arcArray
												.get(j)).getToLabel())) {
									to = true;
									break lookTo;
								}
							}

						}
						if ((from) && (to)) {
							tempArcList.add((Arc2) arcArray.get(j));
							if (arc) {
								tempArcList.add((Arc2) arcArray.get(i));
								arc = false;
							}
						}
					}

					if (tempArcList.size() > 1) {
						list = new ArrayList();
						list1 = new ArrayList();
						for (int k = 0; k < tempArcList.size(); k++) {
							if (((Arc2) tempArcList.get(k)).getUse().contains(
									"prohibited")) {
								list.add((Arc2) tempArcList.get(k));
							}
							if (((Arc2) tempArcList.get(k)).getUse().contains(
									"optional")) {
								list1.add((Arc2) tempArcList.get(k));
							}
							for (int p = 0; p < list.size(); p++) {
								for (int q = 0; q < list1.size(); q++) {
									if (Integer.parseInt(((Arc2) list.get(p))
											.getPriority()) > Integer
											.parseInt(((Arc2) list1.get(q))
													.getPriority())) {
										ErrorModel
												.addErrorCode(
														"xbrl_equivalenceArcsCheck",
														errorTreeTable,
														((Arc2) list.get(p))
																.getToLabel()
																+ "!!"
																+ ((Arc2) list
																		.get(p))
																		.getLine());
									}
								}
							}

						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/***
	 * for all locators which maps to same ref this will return the ids of those
	 * locators in hash map, keyed by the href
	 * 
	 * @param locArray
	 *            locators to group
	 * @return map from href to the list of locator ids
	 */
	private HashMap groupLabelsByElement(ArrayList locArray) {
		// For each locator, gathers the ids of the other locators with the same href. The list,
		// plus the locator's own id, is written under that href only while none of the hrefs
		// collected so far in hrefsOfLabels is already a key; j counts those that are not.
		logger.log(Level.INFO,
				"Entering getAllLabelsOfElement method of ArcsValidator.");
		ArrayList locArrTemp = new ArrayList();
		locArrTemp.addAll(locArray);

		Locator locTemp = new Locator();
		HashMap map = new HashMap();
		ArrayList tempLabel = null;
		List hrefsOfLabels = new ArrayList();
		hrefsOfLabels.add("!!@@!!");// Dummy value check only in below if
		int j = 0;
		try {
			for (int i = 0; i < locArray.size(); i++) {
				tempLabel = new ArrayList();
				locTemp.setHref(((Locator) locArray.get(i)).getHref());
				// The current locator is removed from the working copy so it is not counted as its
				// own duplicate; removals build up over the loop.
				locArrTemp.remove(locArray.get(i));
				if (locArrTemp.contains(locTemp)) {
					for (j = 0; j < locArrTemp.size(); j++) {
						if (((Locator) locArray.get(i)).getHref().equals(
								((Locator) locArrTemp.get(j)).getHref())) {
							tempLabel.add(((Locator) locArrTemp.get(j))
									.getId());
							hrefsOfLabels
									.add(((Locator) locArrTemp.get(j)).getHref());
						}
					}
				}
				j = 0;
				for (int k = 0; k < hrefsOfLabels.size(); k++) {
					if (!map.containsKey(hrefsOfLabels.get(k))) {
						j++;
						if (j == hrefsOfLabels.size()) {
							tempLabel.add(((Locator) locArray.get(i)).getId());
							map.put(((Locator) locArray.get(i)).getHref(),
									tempLabel);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR,
					"Error in getAllLabelsOfElement method of ArcsValidator:", e);
		}
		logger.log(Level.INFO,
				"Exiting getAllLabelsOfElement method of ArcsValidator.");
		return map;
	}

	/***
	 * for all locators which maps to same ref this will return locators for
	 * those labels in hash map
	 * 
	 * @param locArray
	 *            locators to group
	 * @return map from href to the list of locators
	 */
	private HashMap getAllLabelsOfElement(ArrayList locArray) {
		// Same procedure as groupLabelsByElement, but the lists hold Locator objects instead of
		// ids, and errors are swallowed without logging.
		ArrayList locArrTemp = new ArrayList();
		locArrTemp.addAll(locArray);

		Locator locTemp = new Locator();
		HashMap map = new HashMap();
		ArrayList tempLabel = null;
		List hrefsOfLabels = new ArrayList();
		hrefsOfLabels.add("!!@@!!");// Dummy value check only in below if
		int j = 0;
		try {
			for (int i = 0; i < locArray.size(); i++) {
				tempLabel = new ArrayList();
				locTemp.setHref(((Locator) locArray.get(i)).getHref());
				locArrTemp.remove(locArray.get(i));
				if (locArrTemp.contains(locTemp)) {
					for (j = 0; j < locArrTemp.size(); j++) {
						if (((Locator) locArray.get(i)).getHref().equals(
								((Locator) locArrTemp.get(j)).getHref())) {
							tempLabel.add(((Locator) locArrTemp.get(j)));
							hrefsOfLabels
									.add(((Locator) locArrTemp.get(j)).getHref());
						}
					}
				}
				j = 0;
				for (int k = 0; k < hrefsOfLabels.size(); k++) {
					if (!map.containsKey(hrefsOfLabels.get(k))) {
						j++;
						if (j == hrefsOfLabels.size()) {
							tempLabel.add(((Locator) locArray.get(i)));
							map.put(((Locator) locArray.get(i)).getHref(),
									tempLabel);
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return map;
	}

	/**
	 * Reports calculation arcs to the given element, in calculation links with
	 * the given role, whose weight is not -1
	 * 
	 * @param primary
	 *            href of the element
	 * @param href
	 *            role of the calculation links
	 * @param linkbaseList
	 *            linkbase documents to search
	 * @param errorTreeTable
	 *            collected errors
	 */
	private void checkInconsistencyWeight(String primary, String href,
			List linkbaseList, HashMap errorTreeTable) {
		// Each report goes into the node of the calculation document that holds the arc, created
		// through addFile on the top-level map. Weight text "-1" or "-1.0" passes, while "-1.00"
		// or "1" is filed as inconsistency_500-0001.
		logger.log(Level.INFO,
				"Entering chkInconsistencyWeight method of ArcsValidator.");
		List arcArray = null;
		try {
			for (int i = 0; i < linkbaseList.size(); i++) {
				for (int k = 0; k < ((LinkbaseDocument) linkbaseList.get(i))
						.getArcs().size(); k++) {
					if (((XbrlInstance) ((LinkbaseDocument) linkbaseList.get(i))
							.getArcs().get(k)).getPrefix().contains(
							"calculationLink")) {
						if (((XbrlInstance) ((LinkbaseDocument) linkbaseList
								.get(i)).getArcs().get(k)).getIdentifier()
								.equals(href)) {
							arcArray = ((XbrlInstance) ((LinkbaseDocument) linkbaseList
									.get(i)).getArcs().get(k)).getContexts();
							for (int j = 0; j < arcArray.size(); j++) {
								if (((Arc2) arcArray.get(j)).getSecondaryNode() != null) {
									if (((Arc2) arcArray.get(j))
											.getSecondaryNode().getHref()
											.equals(primary)) {
										if (!(((Arc2) arcArray.get(j))
												.getTitle().equals("-1") || ((Arc2) arcArray
												.get(j)).getTitle().equals(
												"-1.0"))) {
											ErrorModel
													.addErrorCode(
															"inconsistency_500-0001",
															ErrorModel
																	.addFile(
																			StringEscapeUtils
																					.escapeHtml(((LinkbaseDocument) linkbaseList
																							.get(i))
																							.getPath()),
																			errorTreeTable),
															"Weight : "
																	+ ((Arc2) arcArray
																			.get(j))
																			.getTitle()
																	+ "!!"
																	+ ((Arc2) arcArray
																			.get(j))
																			.getLine());
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

			logger.log(Level.ERROR,
					"Error in chkInconsistencyWeight method of ArcsValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,
				"Exiting chkInconsistencyWeight method of ArcsValidator.");
	}

	/**
	 * Check For Duplicacity of calculation relationship in an extended link
	 * 
	 * @param calculationArcList
	 *            arcs of the calculation link
	 * @param xbrlInstance
	 *            the calculation link
	 * @param tree
	 *            collected errors
	 */

	private void checkDuplicateCalculationRelationShip(
			List calculationArcList, XbrlInstance xbrlInstance, TreeMap tree) {
		// Compares every ordered pair of distinct arcs by the element names from
		// getRequiredLocator, ignoring case, so each duplicated pair is filed twice, once from
		// each arc. Example: arcs A to B and A2 to B2, where A and A2 point at one element and B
		// and B2 at another, give two inconsistency_500-0007 entries.
		logger.log(Level.INFO,
				"Entering chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator.");
		String primary = null;
		String member = null;
		String primaryFor = null;
		String memberFor = null;
		try {
			for (int k = 0; k < calculationArcList.size(); k++) {
				primary = getRequiredLocator(xbrlInstance,
						((Arc2) calculationArcList.get(k)).getFromLabel());
				member = getRequiredLocator(xbrlInstance,
						((Arc2) calculationArcList.get(k)).getToLabel());
				for (int i = 0; i < calculationArcList.size(); i++) {
					if (k != i) {

						primaryFor = getRequiredLocator(
								xbrlInstance,
								((Arc2) calculationArcList.get(i))
										.getFromLabel());
						memberFor = getRequiredLocator(xbrlInstance,
								((Arc2) calculationArcList.get(i)).getToLabel());

						if (primary.equalsIgnoreCase(primaryFor)
								&& member.equalsIgnoreCase(memberFor)) {
							ErrorModel.addErrorCode(
									"inconsistency_500-0007",
									tree,
									"Extended Link  : "
											+ xbrlInstance.getIdentifier()
											+ "  From:"
											+ ((Arc2) calculationArcList.get(k))
													.getFromLabel() + "  To:"
											+ ((Arc2) calculationArcList.get(k))
													.getToLabel()
											+ "!!"
											+ ((Arc2) calculationArcList.get(k))
													.getLine());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(
					Level.ERROR,
					"Error in chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator:",
					e);
			e.printStackTrace();
		}
		logger.log(
				Level.INFO,
				"Exiting chkInconsistencyDuplicateCalculationRelationShip method of ArcsValidator.");
	}

	/**
	 * This function checks for Inconsistency cycle rules and reports error according to rule.
	 */
	private void chkInconsistencyCycleInDefibition(List listDefinition, XbrlInstance xbrlInstance, TreeMap arrInst) {
		// Same pairwise comparison for definition arcs, filing inconsistency_600-0013 for each arc
		// whose source and target element names equal another arc's. Arcroles are not compared, so
		// arcs of two different arcroles between the same elements also match.
		logger.log(Level.INFO,"Entering chkInconsistencyCycleInDefibition method of ArcsValidator.");
		String tmpFrom="";
		String tmpTo="";
		String tmpFromExist="";
		String tmpToExist="";
		try{
			for(int i=0;i<listDefinition.size();i++)
			{
				tmpFrom=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(i)).getFromLabel());
				tmpTo=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(i)).getToLabel());

				for(int j=0;j<listDefinition.size();j++)
				{
					if(i!=j)
					{
						tmpFromExist=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(j)).getFromLabel());
						tmpToExist=getRequiredLocator(xbrlInstance, ((Arc2)listDefinition.get(j)).getToLabel());

						if(tmpFrom.equalsIgnoreCase(tmpFromExist) && tmpTo.equalsIgnoreCase(tmpToExist))
						{
							ErrorModel.addErrorCode("inconsistency_600-0013", arrInst, "Extended Link  : "+xbrlInstance.getIdentifier() + "  From:"+ ((Arc2)listDefinition.get(i)).getFromLabel()+ "  To:" +((Arc2)listDefinition.get(i)).getToLabel()+"!!"+((Arc2)listDefinition.get(i)).getLine());
						}
					}
				}
			}
		}
		catch(Exception e){
			logger.log(Level.ERROR,"Error in chkInconsistencyCycleInDefibition method of ArcsValidator:", e);
			e.printStackTrace();
		}

		logger.log(Level.INFO,"Exiting chkInconsistencyCycleInDefibition method of ArcsValidator.");
	}

	/**
	 * This function find the locator corresponding to the label passed in the function parameter 
	 * and returns the corresponding element name
	 */
	private String getRequiredLocator( XbrlInstance xbrlInstance, String strLabel)
	{
        // When no locator has the label, strReturn stays null and substring throws
        // NullPointerException; both callers catch it and log it.
        logger.log(Level.INFO,"Entering getRequiredLocator method of ArcsValidator.");
        List listLocators=xbrlInstance.getUnits();
		Locator objLocator=new Locator();
		objLocator.setId(strLabel);
		String strReturn= null;
		if(listLocators.contains(objLocator))
			strReturn= ((Locator)listLocators.get(listLocators.indexOf(objLocator))).getHref();
        logger.log(Level.INFO,"Exiting getRequiredLocator method of ArcsValidator.");
		return strReturn.substring(strReturn.indexOf("#")+1);
	}


	/**
	 * Runs the XBRL arc checks on unregistered linkbases, or all linkbases in import mode, with
	 * one error node per document. Every arc gets the duplicate, arcrole declaration, type, label,
	 * priority and preferred label checks. Calculation and definition arcs add their own checks.
	 * One try encloses everything, so an exception ends the run.
	 */
	public void validateArcsForXBRL(HashMap arrInst)
	{
		logger.log(Level.INFO,"Entering validateArcsForXBRL method, of ArcsValidator.");

		TreeMap arrErrorMessage=null;
		Locator objXsdLoc=new Locator();
		Locator objXsdLoc1=new Locator();
		Arc objFromResource=null;
		int inCheckTo=0;
		try{

		for (int schRefCounter1 = 0; schRefCounter1 < localDao.getArrLinkbaseDocument().size(); schRefCounter1++)
		{		
				if (!((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).isRegistered() || localDao.isIMPORT())
				{
					arrErrorMessage=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getPath()),arrInst);
					List XbrlInstance = ((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs();

					for(int xbrlCounter=0;xbrlCounter<XbrlInstance.size();xbrlCounter++)
					{
						ArrayList lsthypercube=((XbrlInstance)XbrlInstance.get(xbrlCounter)).getContexts();
						((XbrlInstance)XbrlInstance.get(xbrlCounter)).getUnits();

						for(int indexCounter=0;indexCounter<lsthypercube.size();indexCounter++)
						{
							// Every copy of a duplicated arc is reported, since each copy finds
							// itself and the others.
							int flag=hasDuplicateArc(((Arc2)lsthypercube.get(indexCounter)),lsthypercube);
							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_XLink_Arc_Duplication", arrErrorMessage, "From = "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " " + "To = " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

							if(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter)).getPrefix().contains("calculationLink")){

								List ltemp=new ArrayList();
								// Both nodes of the arc are tested; xbrl_calculation_numeric is
								// filed when either is not numeric.
								ltemp.add(((Arc2)lsthypercube.get(indexCounter)).getPrimaryNode());
								ltemp.add(((Arc2)lsthypercube.get(indexCounter)).getSecondaryNode());
								flag=chkCalculationArcElementTypes(ltemp);
								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_calculation_numeric", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								int balErr=-1;
								balErr=chkCalculationArcweight(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter)).getUnits(),((Arc2)lsthypercube.get(indexCounter)));
								// 2 is filed as xbrl_balance and 3 as xbrl_balance1;
								// chkCalculationArcweight shows which weight and balance
								// combinations lead to each.
								if(balErr == 2)
									ErrorModel.addErrorCode("xbrl_balance", arrErrorMessage, "from : "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " to : " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								if(balErr == 3)
									ErrorModel.addErrorCode("xbrl_balance1", arrErrorMessage, "from : "+((Arc2)lsthypercube.get(indexCounter)).getFromLabel() + " to : " + ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


								flag=getAllChildCalculation(((Arc2)lsthypercube.get(indexCounter)),(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter))));

								// Filed when the prohibited arcs between the same two elements, in
								// links of the same role, are not outnumbered.
								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_priority_prohibited", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getArcrole()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}

							if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/parent-child") || ((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/general-special") || ((Arc2)lsthypercube.get(indexCounter)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/essence-alias"))
							{
									// Parent-child, general-special and essence-alias arcs get the
									// cycle search, which files xbrl_cyclefound itself.
									checkXbrlCycles(((Arc2)lsthypercube.get(indexCounter)),(((XbrlInstance)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getArcs().get(xbrlCounter))),arrErrorMessage);
								}
							

							// xbrl_invalidArcrole: arcrole must be declared in the linkbase or be a standard one
							boolean isArcroleExists=false;
							for(int roleRefCount=0;roleRefCount<((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getResources().size();roleRefCount++)
							{
								if(((ArcroleRef)((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)).getResources().get(roleRefCount)).getArcroleURI().equals(((Arc2)lsthypercube.get(indexCounter)).getArcrole()))
								{
									isArcroleExists=true;
									break;
								}
							}
							if(!isArcroleExists && !SharedDAO.getArcroleList().contains(((Arc2)lsthypercube.get(indexCounter)).getArcrole()))
							{
								ErrorModel.addErrorCode("xbrl_invalidArcrole", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getArcrole()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}

							// xbrl_arc_1
							flag=checkArcType(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_arc_1", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_2
							flag=checkArcType(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 2)
								ErrorModel.addErrorCode("xbrl_arc_2", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_3 And xbrl_arc_4
							flag=checkFrom(((Arc2)lsthypercube.get(indexCounter)));
							if(flag == 1)
							{
								ErrorModel.addErrorCode("xbrl_arc_3", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}
							else if(flag == 2)
								ErrorModel.addErrorCode("xbrl_arc_4", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());




							// xbrl_arc_5
							Locator objFrom=((Arc2)lsthypercube.get(indexCounter)).getPrimaryNode();
							// xbrl_arc_5 needs both a missing from locator and a missing from
							// resource.
							if(objFrom == null)
								objFromResource=((Arc2)lsthypercube.get(indexCounter)).getFromLocator();

							if(objFrom == null && objFromResource == null){
								ErrorModel.addErrorCode("xbrl_arc_5", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							}


							// xbrl_arc_6 And xbrl_arc_7
							inCheckTo=checkTo(((Arc2)lsthypercube.get(indexCounter)));

							if(inCheckTo == 1)
								ErrorModel.addErrorCode("xbrl_arc_6", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
							else if(inCheckTo == 2)
								ErrorModel.addErrorCode("xbrl_arc_7", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_10
							flag=checkPriority(((Arc2)lsthypercube.get(indexCounter)));

							if(flag == 1)
								ErrorModel.addErrorCode("xbrl_arc_10", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());


							// xbrl_arc_12
							if(!((Arc2)lsthypercube.get(indexCounter)).getPreferredLabel().equals(""))
							{
								if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("presentationArc"))	
								{
									flag=checkPreferredLabel(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));

									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_12", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								}
							}

							// xbrl_arc_13,xbrl_arc_14,xbrl_arc_5.1.1.2
							if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("calculationArc"))	
							{
								// Calculation arcs: an empty weight is xbrl_arc_13, zero or
								// unparseable is xbrl_arc_14, and a weight sign at odds with the
								// balances is xbrl_arc_5.1.1.2.
								flag=chkWeight(((Arc2)lsthypercube.get(indexCounter)));

								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arc_13", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								else if(flag == 2)
									ErrorModel.addErrorCode("xbrl_arc_14", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

								flag=checkBalance(((Arc2)lsthypercube.get(indexCounter)));
								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arc_5.1.1.2", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());

							}

							// xbrl_arcroletype_5,xbrl_arc_15,xbrl_arc_16,xbrl_arc_17,xbrl_arc_18
							if(((Arc2)lsthypercube.get(indexCounter)).getLocalName().contains("definitionArc"))	
							{
								// A cycles value outside empty, none, any and undirected is
								// xbrl_arcroletype_5, filed without a line number.
								flag=checkCyclesAllowed(((Arc2)lsthypercube.get(indexCounter)));

								if(flag == 1)
									ErrorModel.addErrorCode("xbrl_arcroletype_5", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel());

								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/general-special")){
									flag=checkGeneralSpecialArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_15", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/essence-alias")){
									// Essence-alias arcs reuse the general-special test, which
									// passes when either end is an xbrli:item.
									flag=checkGeneralSpecialArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_16", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/similar-tuples")){
									flag=checkSimilarTuplesArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_17", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}
								if(((Arc2)lsthypercube.get(indexCounter)).getArcrole().contains("http://www.xbrl.org/2003/arcrole/requires-element")){
									flag=checkRequiresElementArcs(((Arc2)lsthypercube.get(indexCounter)),((LinkbaseDocument)localDao.getArrLinkbaseDocument().get(schRefCounter1)));
									if(flag == 1)
										ErrorModel.addErrorCode("xbrl_arc_18", arrErrorMessage, ((Arc2)lsthypercube.get(indexCounter)).getToLabel()+"!!"+((Arc2)lsthypercube.get(indexCounter)).getLine());
								}

							}


						}
					}

				}
		}

		}
		catch(Exception e){
			logger.log(Level.ERROR,"Error in validateArcsForXBRL method, of ArcsValidator..."+e);
			e.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting validateArcsForXBRL method, of ArcsValidator.");
	}

	private int hasDuplicateArc(Arc2 arc, ArrayList arcArray)
	{
		// Counts every arc in the list with the same from, to and arcrole, the arc itself
		// included. 1 is returned only at the last index, once the count is above one.
		int counter = 0;
		for(int i=0 ; i< arcArray.size() ; i++)
		{
			if(arc.getFromLabel().equals(((Arc2)arcArray.get(i)).getFromLabel()) && arc.getToLabel().equals(((Arc2)arcArray.get(i)).getToLabel()) && arc.getArcrole().equals(((Arc2)arcArray.get(i)).getArcrole()))
			{
				counter++; 
			}
			if(counter > 1 && i == arcArray.size()-1)
				return 1;
		}
		return 0;
	}

	/**
	 * This method validates arcs and calls appropriate checks for taxonomy type.
	 * 
	 * @param errorModelNodes
	 */
	public void validateArcs2(HashMap errorModelNodes){
		
		// Runs the checks the log calls USGAAP, filing into errorModelNodes and the best-practice
		// map cache, over unregistered linkbases or all of them in import mode. The document
		// description's file references are tested first. Each extended link then goes by element
		// name to the calculation, definition, presentation or reference checks. In every branch a
		// priority of 10 or more, or a non-integer one, is 60909.
		logger.log(Level.INFO, "Entering validateArcsForUSGAAP method, of ArcsValidator.");
		
		// Lives across all documents, so checkSummationItem runs once per distinct source label in
		// the whole run.
		ArrayList<String> labels = new ArrayList<String>();
		Locator primaryNode = new Locator();
		Locator secondaryNode = new Locator();	
		
		try{
			
			for(int a=0;a< localDao.getArrLinkbaseDocument().size();a++){
				
				if(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).isRegistered() == false || localDao.isIMPORT()){
			
				TreeMap validationNodes = ErrorModel.addFile(
						StringEscapeUtils.escapeHtml(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getPath()),
						errorModelNodes);
				TreeMap nodes = ErrorModel.addFile(
						StringEscapeUtils.escapeHtml(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getPath()),
						cache);
				ArrayList<XbrlInstance> entries;
				
				entries = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getArcs();
				
				if(((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getDescription() !=null){
					List referenceArray = new ArrayList();
					// Double spaces, then single spaces, become "$". Each pass drops the text up
					// to the next "$" and keeps the following token when it contains xml or xsd.
					// Example: "see a.xsd and b.xml" becomes "see$a.xsd$and$b.xml" and yields
					// [a.xsd, b.xml].
					String description = ((LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a)).getDescription().replace("  ", "$").replace(" ", "$");
					
					do{
						description=description.substring(description.indexOf("$")+1);
						String split= description;
						if(description.contains("$"))
							split =split.substring(0,split.indexOf("$"));
						if(split.contains("xml")||split.contains("xsd"))
							referenceArray.add(split);
					}while(description.contains("$")&&description.length()>0);
					
					for(int e=0;e<referenceArray.size();e++){
						
						// A reference judged broken is 60306, with the reference as detail and no
						// line.
						if(checkSchemaReference((String)referenceArray.get(e))==1)
							ErrorModel.addErrorCode("60306",validationNodes,(String)referenceArray.get(e));
						
					}
				}
				
						
				
				for(int b=0;b<entries.size();b++){
					
					if(entries.get(b).getPrefix().contains("calculationLink")){
					
						ArrayList<Arc2> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
						
						// Compares the calculation arcs with the presentation link groups and
						// files 61405 when none of them covers the reported concepts.
						reportUnmatchedArcs(contexts, entries.get(b).getIdentifier(), validationNodes);
						
						
						for(int c=0;c<contexts.size();c++){
							
							primaryNode.setId(contexts.get(c).getToLabel());
							secondaryNode.setId(contexts.get(c).getFromLabel());
							
							// All links of the document, of any kind, are passed as the set to
							// count equal relationships in.
							checkDuplicateCalculationRelationShip(contexts.get(c).getPrimaryNode(), contexts.get(c).getSecondaryNode(), entries, validationNodes);
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addErrorCode("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							
							if(checkOrderPresent(contexts.get(c))==1){
								
								ErrorModel.addErrorCode("61401",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
							
							// A weight that is not exactly 1 or -1 is 61402. An unparseable weight
							// throws to the outer catch and ends the run.
							if(checkWeight(contexts.get(c))==1){
								
								ErrorModel.addErrorCode("61402",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
							if(checkPeriodTypeForArc(contexts.get(c),(LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1){
								
								ErrorModel.addErrorCode("61403",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
							}
								// Each source label is checked for summation cycles only the first
								// time it is met.
								if(!labels.contains(contexts.get(c).getFromLabel())){
									labels.add(contexts.get(c).getFromLabel());
									
									if(checkSummationItem(contexts.get(c),entries.get(b))==1){
										
										ErrorModel.addErrorCode("61404",validationNodes,contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
										
										
									}
								}
									try{
										// An empty priority passes. "12" is filed, and so is
										// "1.5", through the parse exception.
										if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
												ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
										}
									}catch(Exception e){
										ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									}
									
							
						
						}
						
					}else if(entries.get(b).getPrefix().contains("definitionLink")){
						
						ArrayList<Arc2> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
						
						// More than one non-prohibited all arc, all from one source, is 61605 for
						// the link.
						if(checkUsGaapAllArcs(contexts)==1)
							ErrorModel.addErrorCode("61605",validationNodes,entries.get(b).getIdentifier()+"!!"+entries.get(b).getErrorCount());
						
						
						for(int c=0;c<contexts.size();c++){
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addErrorCode("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							
							// 1, a missing order, is 61601; 2, a repeated order for the same
							// source and arcrole, is 61601a.
							int orderCheck = checkDefinitionOrder(contexts.get(c),entries.get(b));
							if(orderCheck==1){
								ErrorModel.addErrorCode("61601", validationNodes,
										" from: " + contexts.get(c).getFromLabel()
												+ " order: "
												+ contexts.get(c).getNamespace()
												+ "!!"
												+ contexts.get(c).getLine());
							}
							if(orderCheck==2){
								ErrorModel.addErrorCode("61601a", validationNodes,
										" from: " + contexts.get(c).getFromLabel()
												+ " order: "
												+ contexts.get(c).getNamespace()
												+ "!!");
							}
							if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")||contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/all")){
								
								// A missing closed value on an all or notAll arc is
								// reportedopenhypercube in the best-practice map.
								if(contexts.get(c).getShow()==null||contexts.get(c).getShow().equals("NULL")|| contexts.get(c).getShow().equals(""))
									ErrorModel.addErrorCode("reportedopenhypercube",nodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									
								
								Locator primaryItem = contexts.get(c).getPrimaryNode();
								secondaryNode = contexts.get(c).getSecondaryNode();
								
								// The primary item's reachable elements are compared with
								// presentation links of the same role, and the order of the
								// primary item under the hypercube is checked there.
								checkPrimaryItemChildInPre(primaryItem,secondaryNode,entries.get(b),"presentationLink",nodes);
								checkLineItemOrder(primaryItem,secondaryNode,entries.get(b),localDao.getArrLinkbaseDocument(),nodes);
								
								
								try{
									
									Concept fElement = primaryItem.getResource();
									
									if(fElement!=null)
										{
											// A source concept whose getId is not "true" is filed
											// as abstractitem, and one whose getLabel does not end
											// with ":stringItemType" as stringItem.
											if(fElement.getId().equals("true")==false){
												ErrorModel.addErrorCode("abstractitem", nodes, contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
												
												}
											String format = fElement.getLabel();
										if( !(format.endsWith(":stringItemType")))
										ErrorModel.addErrorCode("stringItem", nodes, contexts.get(c).getFromLabel()+"!!"+contexts.get(c).getLine());
										}
									
								}catch(Exception e){
                                  e.printStackTrace();
								}
								
								
							}
								if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/notAll")){
									
									// secondaryNode was set to this arc's target in the block
									// above, so the detail names the notAll target.
									if(checkNotAllArcs(contexts.get(c).getSecondaryNode(), entries.get(b))==1) 
										ErrorModel.addErrorCode("61608", validationNodes, secondaryNode.getResource().getName()+"!!");
									
								}
								
								
							if(contexts.get(c).getArcrole().trim().equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")){
								
								// 61607 when the hypercube-dimension arc's source is a notAll
								// target and none of the same-target arcs leads to a hypercube
								// used by an all arc.
								if(checkAxisElementInPositiveHypercube(contexts.get(c), contexts, localDao.getArrLinkbaseDocument())==1){
									ErrorModel.addErrorCode("61607", validationNodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
								
								Locator dimensionNode = contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								
								// hypChildInPre when the dimension has no locator in the matching
								// presentation link, and hypInDef when the hypercube has none.
								// qcheck when no dimension-default starts at the dimension in this
								// document. UsableforDimNDomain when no dimension-domain arc
								// starts at it.
								if(isInPresentationLink(dimensionNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addErrorCode("hypChildInPre", nodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
								if(isInPresentationLink(secondaryNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addErrorCode("hypInDef", nodes, contexts.get(c).getFromLabel()+" extendedLink : "+entries.get(b).getIdentifier()+"!!");
								
								if(checkDimensionDefault(dimensionNode, (LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1)
									ErrorModel.addErrorCode("qcheck", nodes, contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								
								if(checkUsableForDimNDomain(dimensionNode, entries.get(b))==1)
									ErrorModel.addErrorCode("UsableforDimNDomain", nodes, dimensionNode.getLabel()+"!!");
								
							}
							
							
							if(contexts.get(c).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-domain")){
								
								// Dimension-domain arcs get the repeated-element search (61604),
								// and the domain must appear in the matching presentation link
								// (dimChildInPre).
								checkUsgaapCycles(contexts.get(c), entries.get(b), validationNodes);
								
								Locator domainNode = contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								if(isInPresentationLink(domainNode, entries.get(b), localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addErrorCode("dimChildInPre", nodes, "From: "+contexts.get(c).getFromLabel()+"to: "+contexts.get(c).getToLabel()+" extendedLink : "+entries.get(b).getIdentifier()+"!!");
								
							}
							
							if(contexts.get(c).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")){
								
								contexts.get(c).getSecondaryNode();
								secondaryNode = contexts.get(c).getPrimaryNode();
								
								// Domain-member arcs get the line-item repetition count that files
								// 61604.
								checkUSGAAPCycleAllowedLineItem(contexts.get(c), entries.get(b), validationNodes);
								
							}
							
							primaryNode = contexts.get(c).getSecondaryNode();
							
							
							
							if(!contexts.get(c).getRole().equals(""))
							{
								// An arc with a targetRole must be continued in that role by an
								// arc of the consecutive arcrole from the same element, else
								// 61609.
								if(checkTargetRole(contexts.get(c), primaryNode, localDao.getArrLinkbaseDocument())==1){
									
									ErrorModel.addErrorCode("61609",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}
								
							try{
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							}
						}
						
						
					}else if(entries.get(b).getPrefix().contains("presentationLink")){
						
						ArrayList<Arc2> contexts = entries.get(b).getContexts();
						entries.get(b).getUnits();
					
						for(int c=0;c<contexts.size();c++){
							
							if(checkIneffectualRelationship(contexts.get(c), entries.get(b))==1)
								ErrorModel.addErrorCode("60903",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							
							primaryNode = contexts.get(c).getSecondaryNode();
							secondaryNode = contexts.get(c).getPrimaryNode();
							String localId = secondaryNode.getId();
							Concept presentationLink = secondaryNode.getResource();
							
							// A source whose locator id ends with "Table" must be the target of
							// some arc in the matching definition link, else hypInDef.
							if(localId.endsWith("Table")){
								if(hasDefinitionParent(secondaryNode,entries.get(b),localDao.getArrLinkbaseDocument())==1)
									ErrorModel.addErrorCode("hypInDef", nodes, contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");
									
							}
							try{
								// A source whose value is xbrldt:dimensionItem must be an end of
								// an arc in the matching definition link, else axisInDef.
								if(presentationLink.getBalance().equalsIgnoreCase("xbrldt:dimensionItem")){
								    if(hasDefinitionRelation(secondaryNode, entries.get(b),localDao.getArrLinkbaseDocument())==1)
										ErrorModel.addErrorCode("axisInDef", nodes, contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");	
								    
								}
							}catch(Exception e){
								logger.log(Level.ERROR,"Error in validateArcsForUSGAAP method, of ArcsValidator..."+e);
								e.printStackTrace();
							}
							// A source whose locator id ends with "Axis" is filed as
							// axisChildAbstract unless its concept's getId is "true" or its value
							// is xbrli:tuple.
							if(localId.endsWith("Axis")){
								if(isAbstractOrTuple(secondaryNode)==1)
								ErrorModel.addErrorCode("axisChildAbstract",nodes,contexts.get(c).getFromLabel()+" "+"extendedLink"+": "+entries.get(b).getIdentifier()+"!!");
								
							}
							// A second sibling with the same order is 61202, and a missing order
							// is 61201. In this branch a non-integer priority is filed without a
							// line.
							if(checkOrder(contexts.get(c),entries.get(b))==1)
								ErrorModel.addErrorCode("61202", validationNodes, " from: "+contexts.get(c).getFromLabel()+" order: "+contexts.get(c).getNamespace()+"!!");
							try{
								if(checkOrderPresent(contexts.get(c))==1)
								{
									ErrorModel.addErrorCode("61201",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
									
								}
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel());
							}
							
						}
						
					}else if(entries.get(b).getPrefix().contains("referenceLink")){
						
						ArrayList<Arc2> contexts = entries.get(b).getContexts();
                     
						for(int c=0;c<contexts.size();c++){
							
							// 61802 when checkReferenceArc returns 1.
							if(checkReferenceArc(contexts.get(c),entries.get(b),(LinkbaseDocument) localDao.getArrLinkbaseDocument().get(a))==1){
								ErrorModel.addErrorCode("61802", validationNodes,
									contexts.get(c).getToLabel() + "!!" + contexts.get(c).getLine());
								
							}
							try{
								if(!contexts.get(c).getPriority().equals("") && Integer.parseInt(contexts.get(c).getPriority()) >= 10){
										ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
								}
							}catch(Exception e){
								ErrorModel.addErrorCode("60909",validationNodes,contexts.get(c).getToLabel()+"!!"+contexts.get(c).getLine());
							}
							
							
						}
						
						
					}
				}
				
			  }
				
			}
		}catch(Exception e){
			logger.log(Level.ERROR,"Error in validateArcsForUSGAAP method, of ArcsValidator..."+e);
			e.printStackTrace();
		}
		
		logger.log(Level.INFO,"Exiting validateArcsForUSGAAP method, of ArcsValidator.");
		
	}

	/*
	 *  61405 - Presentation arc through locator with unmatched tree structure
	 */
	private int reportUnmatchedArcs(ArrayList attributes, String extendedLinkRole, TreeMap errors) {

		// The search stops at the first presentation group for which every calculation arc with
		// both concepts in the instance has both ends in the group. If no group gives that, the
		// 1-based index from the last group tried names the arc filed as 61405. Always returns 0.
		int matchFound = 0, nestedLoop;
		int parentIdx = -1, j = 0;
		ItemGroup itemGroup = null;
		List pLink = getPresentationLinks(localDao);

		for (int i = 0; i < attributes.size(); ++i) {
			nestedLoop = 0;
			for (int m = 0; m < pLink.size(); ++m) {
				itemGroup = (ItemGroup) pLink.get(m);
				List pArc = itemGroup.getItems();

				for (j = 0; j < pArc.size(); ++j) {
					// A group is tried for an arc only when the two share an element at either
					// end, compared by href.
					if
					  (((Arc2) attributes.get(i)).getPrimaryNode().getHref().equals(
					  ((Arc2) pArc.get(j)).getPrimaryNode().getHref())
					  ||((Arc2) attributes.get(i)).getPrimaryNode().getHref().equals(
					  ((Arc2) pArc.get(j)).getSecondaryNode().getHref()) ||

					  ((Arc2) attributes.get(i)).getSecondaryNode().getHref().equals(
				      ((Arc2) pArc.get(j)).getPrimaryNode().getHref()) ||
					  ((Arc2) attributes.get(i)).getSecondaryNode().getHref().equals(((Arc2) pArc.get(j)).getSecondaryNode().getHref()))
					 {
						parentIdx = findFirstUnmatchedConcept(attributes,
								pArc, extendedLinkRole, errors);

						if (parentIdx == 0) {
							matchFound = 1;
							break;
						}
						if (parentIdx == 0)

							continue;
						else {
							matchFound = 0;
							break;
						}
					}
				}
				if (matchFound == 1) {
					break;
				}
			}
			if (matchFound == 1) {
				break;
			}
		}

		if (matchFound == 0 && parentIdx > 0) {
			ErrorModel.addErrorCode("61405", errors,
					"from = " + ((Arc2) attributes.get(parentIdx - 1)).getFromLabel() + " to = "
							+ ((Arc2) attributes.get(parentIdx - 1)).getToLabel()
							+ " ExtendedLink role = " + extendedLinkRole + "!!"
							+ ((Arc2) attributes.get(parentIdx - 1)).getLine());
		}

		return 0;

	}
	
	/*
	 * Return true if both concepts of the arc exist in the instance document
	 */
	private boolean isConceptInInstance(Arc2 arc) {
		// search for locators and get concept name then find contexts by
		// concept
		if (localDao.getInstanceDocument() == null) {
			// Names are compared after dropping the href fragment's text up to the first "_" and
			// the fact name's text up to the first ":". "ab_Sales" and "ab:Sales" both become
			// "Sales", so prefixes are not compared.
			return false;
		}
		List<Fact2> instanceConcepts = localDao.getInstanceDocument().getFacts();
		HashMap<String, String> conceptContextMap = null;
		String conceptName = "";
		String contextRef = "";
		String pnh = (arc.getPrimaryNode().getHref()).substring(arc
				.getPrimaryNode().getHref().indexOf("#") + 1);
		pnh = pnh.substring(pnh.indexOf("_") + 1);
		String snh = (arc.getSecondaryNode().getHref()).substring(arc
				.getSecondaryNode().getHref().indexOf("#") + 1);
		snh = snh.substring(snh.indexOf("_") + 1);
		boolean pnFound = false;
		boolean snFound = false;
		for (int i = 0; i < instanceConcepts.size(); i++) {
			String cName = ((Fact2) instanceConcepts.get(i)).getName().substring(((Fact2) instanceConcepts.get(i)).getName().indexOf(":")+1);
			
			if (pnh.equals(cName)) {

				contextRef = ((Fact2) instanceConcepts.get(i)).getContextRef();
				pnFound = true;
			}
			if (snh.equals(cName)) {

				contextRef = ((Fact2) instanceConcepts.get(i)).getContextRef();
				snFound = true;
			}
			if (pnFound && snFound)
				return true;
		}
		return false;
	}
	
	private List getPresentationLinks(LocalDAO dao) {
		// Builds one ItemGroup per presentation-link role within each document, holding the arcs
		// of every presentation link of that role there. A role is skipped when pLinks already
		// contains a group equal to one keyed by its identifier.
		List pLinks = new ArrayList();
		ItemGroup itemGroup = null;
		List link = new ArrayList();
		String idtntifier = null;
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
					.size(); j++) {
				if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs().get(j))
						.getPrefix().contains("presentationLink")) {
					itemGroup = new ItemGroup();
					itemGroup.setKey(((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i))
							.getArcs().get(j)).getIdentifier());
					if (!pLinks.contains(itemGroup)) {
						List pcList = new ArrayList();

						for (int k = 0; k < ((LinkbaseDocument) dao.getArrLinkbaseDocument()
								.get(i)).getArcs().size(); k++) {

							if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument()
									.get(i)).getArcs().get(k)).getPrefix()
									.contains("presentationLink")
									&& ((XbrlInstance) ((LinkbaseDocument) dao
											.getArrLinkbaseDocument().get(i))
											.getArcs().get(k)).getIdentifier()
											.equals(((XbrlInstance) ((LinkbaseDocument) dao
													.getArrLinkbaseDocument()
													.get(i)).getArcs().get(j))
													.getIdentifier())) {
								pcList.addAll(((XbrlInstance) ((LinkbaseDocument) dao
										.getArrLinkbaseDocument().get(i))
										.getArcs().get(k)).getContexts());
								idtntifier = ((XbrlInstance) ((LinkbaseDocument) dao
										.getArrLinkbaseDocument().get(i))
										.getArcs().get(k)).getIdentifier();
							}
						}
						itemGroup.setKey(idtntifier);
						itemGroup.setItems(pcList);
						pLinks.add(itemGroup);
					}
				}
			}
		}

		return pLinks;
	}


	/*
	 * Returns the 1-based index of the first arc whose concepts are in the
	 * instance but are not both found in the given arcs, else 0.
	 */
	private int findFirstUnmatchedConcept(ArrayList attributes,
			List parentLinkArcs, String extendedLinkRole, TreeMap errors) {
		// Example: arcs [A to B, C to D], with all four concepts reported in the instance and C
		// absent from the group, give 2. Arcs whose concepts are not both reported are skipped.
		int isMatching = 0;
		int ret = 0;
		boolean pnm = false;
		boolean snm = false;

		for (int i = 0; i < attributes.size(); i++) {
			
			if (isConceptInInstance((Arc2) attributes.get(i))) {
				
				pnm = false;
				snm = false;
				
				for (int j = 0; j < parentLinkArcs.size(); j++) {
					if (((Arc2) attributes.get(i)).getPrimaryNode()
							.getHref().equals(
									((Arc2) parentLinkArcs.get(j))
											.getPrimaryNode().getHref())
							|| (((Arc2) attributes.get(i)).getPrimaryNode().getHref())
									.equals(((Arc2) parentLinkArcs.get(j))
											.getSecondaryNode().getHref())) {
						pnm = true;

					}

					if (((Arc2) attributes.get(i)).getSecondaryNode()
							.getHref().equals(
									((Arc2) parentLinkArcs.get(j))
											.getPrimaryNode().getHref())
							|| ((Arc2) attributes.get(i)).getSecondaryNode()
									.getHref().equals(
											((Arc2) parentLinkArcs.get(j))
													.getSecondaryNode()
													.getHref())) {
						snm = true;
					}
					if (pnm && snm)
						break;

				}
				if (!(pnm && snm)) {

					ret = i + 1;
					break;

				}

			} else {
				ret = 0;
				continue;

			}

		}
		return ret;
	}

	/**
	 * Collects the arcs of presentation links with the given role in every linkbase.
	 */
	private List getPresentationArcsByRole(LocalDAO dao, String role) {

		List pcList = new ArrayList();
		for (int i = 0; i < dao.getArrLinkbaseDocument().size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
					.size(); j++) {

				if (((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs().get(j))
						.getPrefix().contains("presentationLink")
						&& ((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
								.get(j)).getIdentifier().equals(role)) {

					pcList.addAll(((XbrlInstance) ((LinkbaseDocument) dao.getArrLinkbaseDocument().get(i)).getArcs()
							.get(j)).getContexts());
				}
			}
		}
		return pcList;
	}

	/**
	 * Returns 1 for a reference judged broken. A relative name with "/" passes when some SharedDAO
	 * href contains its file name, and one with "\" only when it equals an href exactly. Any other
	 * relative name passes. map is created per call, so only entries written in this call are
	 * seen.
	 */
	private int checkSchemaReference(String fileName) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		if (fileName.contains(".xsd") || fileName.contains(".xml")) {
			if (fileName.contains("#")) {

				// The text after the last "#" fails when it contains "(", "\" or "/"; fileName
				// keeps the text before the first "#".
				String tokenBeforeHash = fileName.substring(fileName.lastIndexOf("#") + 1);
				fileName = fileName.substring(0, fileName.indexOf("#"));
				if (tokenBeforeHash.contains("(")
						|| tokenBeforeHash.contains("\\")
						|| tokenBeforeHash.contains("/")) {

					map.put(fileName, 1);
					return 1;
				}
			}
			if (map.containsKey(fileName)) {
				return 0;
			}
			if (!(fileName.contains("http:"))) {

				if (fileName.contains("/")) {
					String fName = fileName.substring(fileName.lastIndexOf("/") + 1);
					
					for (int i = 0; i < SharedDAO.getHrefList().size(); i++) {
						if (((String) SharedDAO.getHrefList().get(i)).contains(fName)) {
							map.put(fName, 0);
							return 0;

						}
					}

					map.put(fName, 1);
					return 1;
				}

				if (fileName.contains("\\")) {

					for (int m = 0; m < SharedDAO.getHrefList().size(); m++) {
						if (fileName.equals(SharedDAO.getHrefList().get(m))) {
							map.put(fileName, 0);
							return 0;

						}
					}

					map.put(fileName, 1);
					return 1;
				}

				else {
					map.put(fileName, 0);
					return 0;
				}
			} else {
				
				fileName = fileName.substring(fileName.indexOf("http:"));
				// setFollowRedirects is a JVM-wide setting of HttpURLConnection, so it also
				// applies to every later connection in the process; a redirect status is not in
				// the failing list and passes.
				HttpURLConnection.setFollowRedirects(false);
				HttpURLConnection con;
				try {
					URLConnection url = (new URL(fileName)).openConnection();
					if (url instanceof HttpURLConnection) {
						con = (HttpURLConnection) url;
						// Three-second connect and read timeouts. A timeout raises an IOException
						// and counts as a pass, as does any other IOException.
						con.setConnectTimeout(3000);
						con.setReadTimeout(3000);
						con.connect();
						int rs = con.getResponseCode();
						con.disconnect();
                       
						// Only the statuses 400, 401, 403, 404, 410, 500 and 501 fail; all others
						// pass.
						if (rs == HttpURLConnection.HTTP_BAD_REQUEST
								|| rs == HttpURLConnection.HTTP_UNAUTHORIZED
								|| rs == HttpURLConnection.HTTP_FORBIDDEN
								|| rs == HttpURLConnection.HTTP_NOT_FOUND
								|| rs == HttpURLConnection.HTTP_GONE
								|| rs == HttpURLConnection.HTTP_INTERNAL_ERROR
								|| rs == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {

							map.put(fileName, 1);
							return 1;
						} else {
							map.put(fileName, 0);
							return 0;
						}
					}

				} catch (IOException e) {
					map.put(fileName, 0);
					return 0;
				}
			}

		} else {

			// Without .xsd or .xml, a value fails only when it has "#" and contains "(", "\" or
			// "/".
			if (fileName.contains("#")) {
				if (fileName.contains("(") || fileName.contains("\\")
						|| fileName.contains("/")) {
					map.put(fileName, 1);
					return 1;
				}
			}
		}

		map.put(fileName, 0);
		return 0;
	}

	/*
	 * Reports each arc from the sum item whose order is higher than the
	 * order of the arc from the sum item to the line item
	 */
	private void checkLineItemOrder(Locator lineItem, Locator sumOfLineItem,
			XbrlInstance extendedLink, List arrLinkbaseDocument, TreeMap errors) {
		// Searches the linkbases whose first extended link is a presentation link for one
		// containing extendedLink. There it finds the arc from sumOfLineItem to lineItem, and
		// every arc from the same source with a larger numeric order is filed as lineItemOrder.
		// Example: that arc with order 2 and a sibling with order 3 give one error.
		int found = 0;
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;

		// search the presentation linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			// A linkbase with no extended links makes get(0) throw to the caller.
			if (((XbrlInstance) src.get(0)).getPrefix().contains("presentationLink")) {
				if (src.contains(extendedLink)) {

					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					
					if (links.contains(lineItem) && links.contains(sumOfLineItem)) {
						String lineItemLabel = ((Locator) links.get(links.indexOf(lineItem))).getId();
						String sumOfLineItemLabel = ((Locator) links.get(links.indexOf(sumOfLineItem))).getId();
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getFromLabel().equals(
									sumOfLineItemLabel)
									&& ((Arc2) arcList.get(j)).getToLabel()
											.equals(lineItemLabel)

							) {

								for (int k = 0; k < arcList.size(); k++) {
									if (((Arc2) arcList.get(k)).getFromLabel()
											.equals(sumOfLineItemLabel)) {
										// Orders are parsed with Double.parseDouble, so an empty
										// order throws to the caller.
										if ((Double.parseDouble(((Arc2) arcList
												.get(k)).getNamespace()) > (Double
												.parseDouble(((Arc2) arcList.get(j)).getNamespace())))

										)

											ErrorModel.addErrorCode(
													"lineItemOrder",
													errors,
													" lineItem: "+ lineItemLabel+ " extendedLink: "
															+ ((XbrlInstance) src.get(src.indexOf(extendedLink))).getIdentifier()
															+ "!!"
															+ ((Arc2) arcList.get(j)).getLine());
									}
								}

								found = 1;
								break;
							}
						}
					}
				}
			}
		}
	}

	/*
	 * return 0 if item found else return 1
	 */
	private int isInPresentationLink(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		// Only linkbases whose first extended link is a presentation link are searched. The first
		// one containing extendedLink decides: 0 when its matching link holds a locator equal to
		// item, else 1. 1 when none contains it.
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		// search the presentation linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("presentationLink")) {
				if (src.contains(extendedLink)) {
					units = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					if (units.contains(item))
						return 0;
					else {	
						return 1;
					}
				}
			}
		}
		return 1;
	}

	/*
	 * return 1 if locator is not a child else 0
	 */

	private int hasDefinitionParent(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		// 0 when the item's locator id, in a matching definition link, is the target of some arc.
		// 1 when it is not, or when no definition linkbase contains the link.
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		int found = 0;
		// search the definition linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("definitionLink")) {
				if (src.contains(extendedLink)) {
					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					
					if (links.contains(item)) {
						String itemLabel = ((Locator) links.get(links.indexOf(item))).getId();
					
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getToLabel().equals(
									itemLabel)) {
								return 0;
							}
						}
					}
				}
			}
		}
		return 1;
	}

	/*
	 * return 1 if item is not an end of any arc else 0
	 */
	private int hasDefinitionRelation(Locator item, XbrlInstance extendedLink, List arrLinkbaseDocument) {
		// 0 when the item's locator id is the source or target of an arc in a matching definition
		// link. A linkbase where the item has no locator does not stop the search.
		List links = null;
		List arcList = null;
		List units = null;
		List src = null;
		// search the definition linkbases for the extended link
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {

			src = ((LinkbaseDocument) arrLinkbaseDocument.get(i)).getArcs();
			if (((XbrlInstance) src.get(0)).getPrefix().contains("definitionLink")) {
				if (src.contains(extendedLink)) {
					links = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getUnits();
					arcList = ((XbrlInstance) src.get(src.indexOf(extendedLink)))
							.getContexts();
					if (links.contains(item)) {
						String itemLabel = ((Locator) links.get(links.indexOf(item))).getId();
						for (int j = 0; j < arcList.size(); j++) {
							if (((Arc2) arcList.get(j)).getToLabel().equals(
									itemLabel)
									|| ((Arc2) arcList.get(j)).getFromLabel()
											.equals(itemLabel))
								return 0;
						}
					}
				}
			}
		}
		return 1;
	}

	/**
	 * 0 when the concept's getId is "true" or its value is exactly "xbrli:tuple", else 1; a
	 * locator without a resolved concept throws.
	 */
	private int isAbstractOrTuple(Locator item) {
		Concept tuple = null;
		tuple = item.getResource();
		if (tuple.getId().equals("true"))
			return 0;
		if (tuple.getBalance().equals("xbrli:tuple"))
			return 0;
		else
			return 1;
	}

}
