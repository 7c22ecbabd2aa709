/*
 * Checks the reference links of each linkbase document for inconsistencies and records every
 * finding as a coded entry in an error map kept per document path.
 * validateReferenceForInconsistency takes the documents from the data access object and looks only
 * at links whose prefix contains "referenceLink". For each such link it joins locators to
 * references through the arcs, reports an element that has the same reference twice, reports
 * references that no arc touches or that carry a type, checks the order of the parts inside each
 * reference, and checks the reference URIs. Most messages end in "!!" followed by the line number
 * or order value to report.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Its only state is the data access object, and each validation call writes into the map that the
 * caller passes in.
 */
public class ReferenceValidator {
	/**
	 * Read again on every validation call, so documents loaded after construction are still seen.
	 */
	private LocalDAO dao;
	private static Logger logger = Logger.getLogger(ReferenceValidator.class);

	public ReferenceValidator(LocalDAO dao) {
		logger.log(Level.INFO, "Entering constructor method of RefrenceValidator");
		this.dao = dao;
		logger.log(Level.INFO, "Exiting constructor method of RefrenceValidator");
	}

	/**
	 * Fills errMapAll with one error map per linkbase document. A document that has no reference
	 * links still gets an entry, because addFile is called before any link is checked.
	 */
	public void validateReferenceForInconsistency(HashMap errMapAll) {

		logger.log(Level.INFO, "Entering validateReferenceForInconsistency method of InconsistencyValidator.");
		List<LinkbaseDocument> arrLinkbaseDocument = null;
		List<Locator> labels = null;
		ArrayList<Arc2> elements = null;
		List<SchemaElement> allreferences = null;

		
		try {
			// A null list throws here, and the outer catch ends the whole run with no files added.
			arrLinkbaseDocument = dao.getArrLinkbaseDocument();
			for(int i = 0; i< arrLinkbaseDocument.size(); i++){
				// The path is HTML-escaped before it is used as the file key. Every finding for
				// this document goes into the returned map.
				TreeMap errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(arrLinkbaseDocument.get(i).getPath()), errMapAll);

				for(int j = 0; j< arrLinkbaseDocument.get(i).getArcs().size(); j++){

					// Going by the declared types, the link's units hold its locators, its
					// contexts hold its arcs and its footnote links hold its references.
					labels  = arrLinkbaseDocument.get(i).getArcs().get(j).getUnits();
					elements = arrLinkbaseDocument.get(i).getArcs().get(j).getContexts();
					arrLinkbaseDocument.get(i).getArcs().get(j).getFacts();
					allreferences = arrLinkbaseDocument.get(i).getArcs().get(j).getFootNoteLinks();

					// Links without this prefix are skipped with no checks at all, and a null
					// prefix throws into the outer catch.
					if(arrLinkbaseDocument.get(i).getArcs().get(j).getPrefix().contains("referenceLink")){

						for(int l=0; l<labels.size(); l++ ){

							int decpendantCount = 0;
							// Takes the href fragment after '#'. For example, "core.xsd#ab_Cash"
							// gives "ab_Cash". With no '#', indexOf returns -1, so the whole href
							// is used.
							String currentEleName = labels.get(l).getHref().substring(labels.get(l).getHref().indexOf("#")+1);
							// Finds every locator for the same element, including the current one,
							// then the arcs leaving them, then the references those arcs point to.
							List<String> list = getLocatorByElement(currentEleName, labels);
							List<SchemaElement> lsteles  = getReference(getReferenceIds(list, elements), allreferences);

							chkIsEqualRef(lsteles, currentEleName, errorMap);
						}

						for(int k = 0; k< allreferences.size(); k++){
							// A return of 1 means that no arc in this link has the reference's
							// label as its from or to side.
							if(chkUnusedReference(allreferences.get(k), elements) == 1) {
								ErrorModel.addErrorCode("inconsistency_900-0011a", errorMap, allreferences.get(k).getSubstitutionGroup() +   " Id : " + allreferences.get(k).getType() + "!!" +  allreferences.get(k).getOrder());
							}
							// A reference with any non-empty type is reported. A null type throws
							// into the outer catch.
							if(!allreferences.get(k).getType().isEmpty()) {
								ErrorModel.addErrorCode("inconsistency_300-0006", errorMap, allreferences.get(k).getSubstitutionGroup() +   " Id : " + allreferences.get(k).getType() + "!!" +  allreferences.get(k).getOrder());
							}
						}
						// The link object itself is passed, so the order check walks the nodes
						// that this link returns from getMessages.
						chkReferenceSequence(arrLinkbaseDocument.get(i).getArcs().get(j), errorMap);
						chkRefURI(arrLinkbaseDocument.get(i).getArcs().get(j).getFootNoteLinks(), errorMap);

					}

				}
			}

		}catch(Exception e){
			// Any exception ends the loops. Documents and links after the failing one are not
			// checked, but findings already added stay in the map.
			logger.log(Level.ERROR, "Error in validateReferenceForInconsistency method of InconsistencyValidator");
			e.printStackTrace();
		}

		logger.log(Level.INFO, "Exiting validateReferenceForInconsistency method of InconsistencyValidator.");

	}

	/**
	 * Returns, in list order, the ids of every locator whose href fragment equals NodeName. It
	 * returns an empty list when none match.
	 */
	private List<String> getLocatorByElement(String NodeName, List<Locator> labels){
		logger.log(Level.INFO, "Entering getLocatorByElement method of InconsistencyValidator.");
		List<String> locatorIdLst = new ArrayList<String>();

		for(int l=0; l<labels.size(); l++ ){
			String nodeValue = labels.get(l).getHref().substring(labels.get(l).getHref().indexOf("#")+1);
			if(nodeValue.equals(NodeName)){
				locatorIdLst.add(labels.get(l).getId());
			}
		}
		logger.log(Level.INFO, "Exiting getLocatorByElement method of InconsistencyValidator.");
		return locatorIdLst;

	}

	/**
	 * Collects the to-labels of arcs whose from-label is one of labelIds. The result follows the
	 * order of the arcs and holds each label once. For example, locator ids [loc1] and arcs
	 * loc1→ref1, loc1→ref1, loc1→ref2 give [ref1, ref2].
	 */
	private List<String> getReferenceIds(List<String> labelIds, List<Arc2> arcs){
		logger.log(Level.INFO, "Entering getReferenceIds method of InconsistencyValidator.");
		List<String> referenceIds = new ArrayList<String>();

		for(int ar=0; ar<arcs.size(); ar++){
			for(int l=0; l<labelIds.size(); l++ ){
				if(arcs.get(ar).getFromLabel().equals(labelIds.get(l))){
					if(!referenceIds.contains(arcs.get(ar).getToLabel())){
						referenceIds.add(arcs.get(ar).getToLabel());
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting getReferenceIds method of InconsistencyValidator.");
		return referenceIds;
	}

	/**
	 * For each id, keeps only the first reference, in list order, whose substitution group equals
	 * that id. The group holds the reference's label. For example, ids [ref1] and references
	 * labelled ref1, ref1 give just the first one, so two references sharing a label can never
	 * meet in chkIsEqualRef.
	 */
	private List<SchemaElement> getReference(List<String> Ids, List<SchemaElement> references){
		logger.log(Level.INFO, "Entering getReference method of InconsistencyValidator.");
		List<SchemaElement> eles = new ArrayList<SchemaElement>();
		List<String> tmpIds = new ArrayList<String>();
		for(int refs=0; refs<references.size(); refs++){
			for(int id=0; id<Ids.size(); id++){
				if(references.get(refs).getSubstitutionGroup().equals(Ids.get(id)) && !tmpIds.contains(Ids.get(id))){
					eles.add(references.get(refs));
					tmpIds.add(Ids.get(id));
				}
			}
		}
		logger.log(Level.INFO, "Exiting getReference method of InconsistencyValidator.");
		return eles;
	}

	/**
	 * Compares each pair once, i before j, so three references make three comparisons. Pairs that
	 * SchemaElement.equals matches give 300-0003a when their period types are also equal and
	 * 300-0003b otherwise. The message names the element, both labels and the second reference's
	 * order value, and puts the first one's order value after "!!".
	 */
	private void chkIsEqualRef(List<SchemaElement> refs, String currentEleName, TreeMap errorMap ){
		logger.log(Level.INFO, "Entering chkIsEqualRef method of InconsistencyValidator.");
		for(int i = 0; i<refs.size(); i++){
			for(int j = i+1; j<refs.size(); j++){
				if(refs.get(i).equals(refs.get(j))){
					if(refs.get(i).getPeriodType().equals(refs.get(j).getPeriodType()))	{
						ErrorModel.addErrorCode("inconsistency_300-0003a", errorMap, "Element : " + currentEleName + " ( " + refs.get(i).getSubstitutionGroup() + " is same as " + refs.get(j).getSubstitutionGroup() + " Reference line number : " + refs.get(j).getOrder() + " ) !!"+ refs.get(i).getOrder() );
					}
					else
					{	ErrorModel.addErrorCode("inconsistency_300-0003b", errorMap, "Element : " + currentEleName + " ( " + refs.get(i).getSubstitutionGroup() + " is same as " + refs.get(j).getSubstitutionGroup() + " Reference line number : " + refs.get(j).getOrder() + " ) !!"+ refs.get(i).getOrder() );
					}
				}
			}
		}
		logger.log(Level.INFO, "Exiting chkIsEqualRef method of InconsistencyValidator.");
	}
	/**
	 * For each node from getMessages, looks at its children in document order. A clause child that
	 * appears before any subparagraph sibling gives 300-0007 with the parent's line number. The
	 * flag is reset for each node.
	 */
	private void chkRef_ClauseSequence(XbrlInstance xins, TreeMap errorMap)
	{	logger.log(Level.INFO, "Entering chkRef_ClauseSequence,  of RefrenceValidator.");
	NodeInfo tempnode = null;
	boolean subParagraph = false;
	List<NodeInfo> lstNodeInfo = xins.getMessages();
	for(int nodeCounter=0;nodeCounter<lstNodeInfo.size();nodeCounter++)
	{	subParagraph = false;
	NodeInfo nodeInfo  = lstNodeInfo.get(nodeCounter);

	AxisIterator axis  = nodeInfo.iterateAxis(Axis.CHILD);
	while (axis.moveNext()) {
		tempnode = (NodeInfo)axis.current();
		// Names match ignoring case, with or without the "ref:" prefix, so "REF:SUBPARAGRAPH" also
		// counts.
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Subparagraph") || tempnode.getDisplayName().equalsIgnoreCase("Subparagraph"))
		{	subParagraph = true;
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:clause") || tempnode.getDisplayName().equalsIgnoreCase("clause"))
		{	if(!subParagraph)
		{	ErrorModel.addErrorCode("inconsistency_300-0007", errorMap, "reference!!" + nodeInfo.getLineNumber());
		}
		}
	}

	}
	logger.log(Level.INFO, "Exiting chkRef_ClauseSequence,  of RefrenceValidator.");
	}
	/**
	 * Reports 300-0002 for a reference whose lang or base is empty, with the period type before
	 * "!!". A null value throws, and the catch skips the remaining references.
	 */
	private void chkRefUriDate(ArrayList<SchemaElement> allreferences, TreeMap errorMap)
	{	try{
		logger.log(Level.INFO, "Entering chkRefUriDate,  of RefrenceValidator.");
		for(int ins=0; ins<allreferences.size(); ins++){
			if(allreferences.get(ins).getLang().equals("") || allreferences.get(ins).getBase().equals(""))
			{	ErrorModel.addErrorCode("inconsistency_300-0002", errorMap, allreferences.get(ins).getPeriodType() + "!!" + allreferences.get(ins).getOrder() );
			}
		}
	}
	catch(Exception e)
	{logger.log(Level.ERROR, "Error in chkRefUriDate method of RefrenceValidator:",e);
	}
	logger.log(Level.INFO, "Exiting chkRefUriDate,  of RefrenceValidator.");
	}
	/**
	 * Only a period type that equals one of the role URIs listed below avoids 300-0020. There is
	 * no catch here, so a null period type throws out to the caller.
	 */
	private void chkRefXRole(ArrayList<SchemaElement> allreferences, TreeMap errorMap)
	{	logger.log(Level.INFO, "Entering chkRefXRole,  of RefrenceValidator.");
	for(int ref=0; ref<allreferences.size(); ref++){
		if(allreferences.get(ref).getPeriodType().equals("http://www.xbrl.org/2009/role/commonPracticeRef") ||
				allreferences.get(ref).getPeriodType().equals("http://www.xbrl.org/2003/role/exampleRef") ||
				allreferences.get(ref).getPeriodType().equals("http://www.xbrl.org/2009/role/commonPracticeRef"))
		{ //drop the error
		}
		else
		{ErrorModel.addErrorCode("inconsistency_300-0020", errorMap, allreferences.get(ref).getPeriodType() + "!!" + allreferences.get(ref).getOrder() );
		}
	}
	logger.log(Level.INFO, "Exiting chkRefXRole,  of RefrenceValidator.");
	}
	private void chkRefURI(ArrayList<SchemaElement> allreferences, TreeMap errorMap)
	{	try{
		logger.log(Level.INFO, "Entering chkRefURI,  of RefrenceValidator.");
		for(int ref=0; ref<allreferences.size(); ref++){
			if(allreferences.get(ref).getLang() != null && !allreferences.get(ref).getLang().startsWith("http://") )
			{	ErrorModel.addErrorCode("inconsistency_300-0014", errorMap, allreferences.get(ref).getLang() + "!!" + allreferences.get(ref).getOrder() );
			}
		}
	}
	catch(Exception e)
	{logger.log(Level.ERROR, "Error in chkRefURI method of RefrenceValidator:",e);
	}
	logger.log(Level.INFO, "Exiting chkRefURI,  of RefrenceValidator.");
	}
	/**
	 * Same pattern as the clause check. A subparagraph child that appears before any paragraph
	 * sibling of the same node gives 300-0008.
	 */
	private void chkRef_SubparagraphSequence(XbrlInstance xins, TreeMap errorMap)
	{	logger.log(Level.INFO, "Entering chkRef_SubparagraphSequence,  of RefrenceValidator.");
	NodeInfo tempnode = null;
	boolean paragraph = false;
	List<NodeInfo> lstNodeInfo = xins.getMessages();
	for(int nodeCounter=0;nodeCounter<lstNodeInfo.size();nodeCounter++)
	{	paragraph = false;
	NodeInfo nodeInfo  = lstNodeInfo.get(nodeCounter);

	AxisIterator axis  = nodeInfo.iterateAxis(Axis.CHILD);
	while (axis.moveNext()) {
		tempnode = (NodeInfo)axis.current();
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Paragraph") || tempnode.getDisplayName().equalsIgnoreCase("Paragraph"))
		{	paragraph = true;
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Subparagraph") || tempnode.getDisplayName().equalsIgnoreCase("Subparagraph"))
		{	if(!paragraph)
		{ErrorModel.addErrorCode("inconsistency_300-0008", errorMap,"reference!!" + nodeInfo.getLineNumber());
		}
		}
	}

	}

	logger.log(Level.INFO, "Exiting chkRef_SubparagraphSequence,  of RefrenceValidator.");
	}
	/**
	 * A subsection child that appears before any section sibling of the same node gives 300-0024.
	 * The section flag is reset for each node.
	 */
	private void chkRef_SubsectionSequence(XbrlInstance xins, TreeMap errorMap)
	{	logger.log(Level.INFO, "Entering chkRef_SubsectionSequence,  of RefrenceValidator.");
	NodeInfo tempnode = null;
	boolean section = false;
	List<NodeInfo> lstNodeInfo = xins.getMessages();
	for(int nodeCounter=0;nodeCounter<lstNodeInfo.size();nodeCounter++)
	{	section = false;
	NodeInfo nodeInfo  = lstNodeInfo.get(nodeCounter);

	AxisIterator axis  = nodeInfo.iterateAxis(Axis.CHILD);
	while (axis.moveNext()) {
		tempnode = (NodeInfo)axis.current();
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Section") || tempnode.getDisplayName().equalsIgnoreCase("Section"))
		{	section = true;
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Subsection") || tempnode.getDisplayName().equalsIgnoreCase("Subsection"))
		{	if(!section)
		{	ErrorModel.addErrorCode("inconsistency_300-0024", errorMap,"reference!!" + nodeInfo.getLineNumber());
		}
		}
	}

	}
	logger.log(Level.INFO, "Exiting chkRef_SubsectionSequence,  of RefrenceValidator.");
	}
	/**
	 * Returns 0 as soon as any arc names the reference's label on either side, and 1 otherwise. It
	 * also returns 1 when an exception, such as a null label, is caught, so a failing comparison
	 * counts as unused.
	 */
	private int chkUnusedReference(SchemaElement lstrefnode, List<Arc2> arcs){
		logger.log(Level.INFO, "Entering chkUnusedReference,  of RefrenceValidator.");
		String subGroup = lstrefnode.getSubstitutionGroup();
		int error = 1;

		try{
			for(int jj = 0; jj<arcs.size(); jj++){
				if(arcs.get(jj).getFromLabel().equals(subGroup) || arcs.get(jj).getToLabel().equals(subGroup)){
					// This early return skips the exit log line.
					return 0;
				}
			}
		}
		catch(Exception e)
		{	logger.log(Level.ERROR, "Error in chkUnusedReference method of RefrenceValidator:",e);
		}
		logger.log(Level.INFO, "Exiting chkUnusedReference,  of RefrenceValidator.");
		return error;
	}

	/**
	 * For each node, walks its children against the fixed order Note, Name, Number, IssueDate,
	 * Section, Subsection, Paragraph, Subparagraph, Clause. A part seen twice gives 300-0004. A
	 * part that comes after any part ranked later gives 300-0016. Children with other names are
	 * ignored, and all flags start false for each node.
	 */
	private void chkReferenceSequence(XbrlInstance xins, TreeMap errorMap)
	{	logger.log(Level.INFO, "Entering chkReferenceSequence,  of RefrenceValidator.");
	NodeInfo tempnode = null;
	List<NodeInfo> lstNodeInfo = xins.getMessages();
	for(int nodeCounter=0;nodeCounter<lstNodeInfo.size();nodeCounter++)
	{	boolean noteFlag = false;
	boolean nameFlag = false;
	boolean numberFlag = false;
	boolean issuedateFlag = false;
	boolean sectionFlag = false;
	boolean subsectionFlag = false;
	boolean paragraphFlag = false;
	boolean subparagraphFlag = false;
	boolean clauseFlag = false;
	NodeInfo nodeInfo  = lstNodeInfo.get(nodeCounter);
	AxisIterator axis  = nodeInfo.iterateAxis(Axis.CHILD);
	while (axis.moveNext()) {
		tempnode = (NodeInfo)axis.current();
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Note") || tempnode.getDisplayName().equalsIgnoreCase("Note"))
		{	if(noteFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"ref:Note is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		noteFlag = true; //mark the element,it should not reapeat
		// Any later-ranked flag already set means Note came after it. For example, children Name
		// then Note report Note here, while Note then Name report nothing.
		if(nameFlag || numberFlag || issuedateFlag || sectionFlag || subsectionFlag || paragraphFlag || subparagraphFlag || clauseFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"ref:Note is not at proper place!!" + nodeInfo.getLineNumber()); //it should be first

		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Name") || tempnode.getDisplayName().equalsIgnoreCase("Name"))
		{	if(nameFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Name is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		nameFlag = true;
		// Only the parts after Name are tested, so a Note after Name is caught at the Note branch,
		// not here.
		if(numberFlag || issuedateFlag || sectionFlag || subsectionFlag || paragraphFlag || subparagraphFlag || clauseFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Name is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Number") || tempnode.getDisplayName().equalsIgnoreCase("Number"))
		{	if(numberFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Number is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		numberFlag = true;
		if(issuedateFlag || sectionFlag || subsectionFlag || paragraphFlag || subparagraphFlag || clauseFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Number is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:IssueDate") || tempnode.getDisplayName().equalsIgnoreCase("IssueDate"))
		{	if(issuedateFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"IssueDate is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		issuedateFlag = true;
		if(sectionFlag || subsectionFlag || paragraphFlag || subparagraphFlag || clauseFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"IssueDate is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Section") || tempnode.getDisplayName().equalsIgnoreCase("Section"))
		{	if(sectionFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Section is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		sectionFlag = true;
		if(subsectionFlag || paragraphFlag || subparagraphFlag || clauseFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Section is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Subsection") || tempnode.getDisplayName().equalsIgnoreCase("Subsection"))
		{	if(subsectionFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Subsection is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		subsectionFlag = true;
		if(paragraphFlag || subparagraphFlag || clauseFlag)
		{ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Subsection is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Paragraph") || tempnode.getDisplayName().equalsIgnoreCase("Paragraph"))
		{	if(paragraphFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Paragraph is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		paragraphFlag = true;
		if(subparagraphFlag || clauseFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Paragraph is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Subparagraph") || tempnode.getDisplayName().equalsIgnoreCase("Subparagraph"))
		{	if(subparagraphFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Subparagraph is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		subparagraphFlag = true;
		if(clauseFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0016", errorMap,"Subparagraph is not at proper place!!" + nodeInfo.getLineNumber());
		}
		}
		// Clause is last in the order, so it is only checked for repeats. For example, Clause then
		// Section reports 300-0016 at the Section branch.
		if(tempnode.getDisplayName().equalsIgnoreCase("ref:Clause") || tempnode.getDisplayName().equalsIgnoreCase("Clause"))
		{	if(clauseFlag)
		{	ErrorModel.addErrorCode("inconsistency_300-0004", errorMap,"Clause is repeated  in reference!!" + nodeInfo.getLineNumber());
		}
		clauseFlag = true;
		}
	}

	}

	logger.log(Level.INFO, "Exiting chkReferenceSequence,  of RefrenceValidator.");
	}
}
