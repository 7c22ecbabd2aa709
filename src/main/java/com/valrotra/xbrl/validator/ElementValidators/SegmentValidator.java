/*
 * Checks the contexts of a loaded XBRL instance for dimension, segment and scenario problems and
 * records error codes under the instance's file entry through ErrorModel. Each of the three public
 * entry points fetches the instance from the LocalDAO, gets a TreeMap for the file from
 * ErrorModel.addFile with the caller's dict, and walks every context returned by getItems. One
 * checks typed and explicit dimension members against the concepts held in the schema documents,
 * one applies structural segment and scenario rules, and one applies a rule set with numeric codes
 * that also checks the instance file name. Most private helpers return 1 for a failed check and 0
 * for a pass, and read only from the DAO.
 */
package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * An instance keeps no results of its own; every finding goes into the TreeMap that
 * ErrorModel.addFile returns for the current instance file.
 */
public class SegmentValidator {

	private static Logger logger = Logger.getLogger(SegmentValidator.class);	

	String text = "";
	ArrayList entries = new ArrayList();
	ArrayList contextList = new ArrayList();
	ArrayList segmentList = new ArrayList();
	ArrayList scenarioList = new ArrayList();
	ArrayList linkList = new ArrayList();	
	/**
	 * Source of the instance document, the schema documents (Report lists of Concept) and the
	 * linkbase documents; each check reads it again on every call instead of caching.
	 */
	private LocalDAO dao;


	public SegmentValidator(LocalDAO dao){
		this.dao=dao;
	}

	/**
	 * Runs the dimension checks context by context and adds dim_* codes to the file's TreeMap,
	 * using contextId!!depth as the detail for most codes; an exception anywhere ends the walk for
	 * all remaining contexts and is only logged.
	 */
	public void validateSegmentForDimension(HashMap dict){

		logger.log(Level.INFO,"Entering validateSegmentForDimension method of SegmentValidator");
		try{
			ValidationContext instanceDocument =dao.getInstanceDocument();
			List contexts = instanceDocument.getItems();

			TreeMap treeMap = null;

			// The file name is HTML-escaped before it becomes the key, so the same escaping must
			// be used wherever this file's entry is looked up.
			treeMap =ErrorModel.addFile(StringEscapeUtils.escapeHtml(instanceDocument.getName()), dict);

			for (int j = 0; j < contexts.size(); j++) {


				// The segment's child elements and its members list are read with the same index
				// i2, so the two lists must stay aligned in order and length for the
				// explicit-member branch to read the matching ItemKey.
				for (int i2 = 0; i2 < ((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().size(); i2++) {

					String explicitMember = ((XmlElement)((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().get(i2)).getName();
					if(explicitMember.contains("typedMember")){
						// findTypedMemberType returns the local type name declared for this
						// dimension, or null when no schema concept or type definition matches.
						String strtypedmemType = findTypedMemberType(((XmlElement)((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().get(i2)).getNamespace());
						if(strtypedmemType==null){
							ErrorModel.addErrorCode("dim_context_2", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());

						}
						else{
							// Strips the prefix up to the first colon, so a display name such as
							// "ns:Region" becomes "Region" before the case-insensitive comparison
							// with the declared type.
							String elementName = (((XmlElement)((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().get(i2)).getNode().getDisplayName().replaceFirst("^[^:]*:", ""));
							if(!elementName.equalsIgnoreCase(strtypedmemType)){
								String typedm = ((XmlElement)((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().get(i2)).getNode().getDisplayName();
								// Unlike the other codes here, this detail carries the element's
								// display name and its position rather than the context id and
								// depth.
								ErrorModel.addErrorCode("dim_illegalTypedDimensionContent", treeMap, typedm+"!!"+((XmlElement)((Context2)contexts.get(j)).getEntity().getSegment().getChildElements().get(i2)).getPosition());
							}
						}
						strtypedmemType=null;
					}
					else{
						// For explicit members the getUnit value of the member at the same index
						// holds the dimension name that is looked up among schema concepts.
						String nodeString= ((ItemKey)((Context2)contexts.get(j)).getEntity().getSegment().getMembers().get(i2)).getUnit();
						int isUnknown=isUnknownDimension(nodeString);

						if(isUnknown==1){
							ErrorModel.addErrorCode("dim_context_4", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
						}

					}
				}
				// Same typed and explicit member checks as above, applied to the period's child
				// elements and members with the shared index u.
				for (int u = 0; u < ((Context2)contexts.get(j)).getPeriod().getChildElements().size(); u++) {

					String explicitMember = ((XmlElement)((Context2)contexts.get(j)).getPeriod().getChildElements().get(u)).getName();
					if(explicitMember.contains("typedMember")){
						String strtypedmemType = findTypedMemberType(((XmlElement)((Context2)contexts.get(j)).getPeriod().getChildElements().get(u)).getNamespace());

						if(strtypedmemType==null){
							ErrorModel.addErrorCode("dim_context_2", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
						}

						else{
							String elementName = (((XmlElement)((Context2)contexts.get(j)).getPeriod().getChildElements().get(u)).getNode().getDisplayName().replaceFirst("^[^:]*:", ""));

							if(!elementName.equalsIgnoreCase(strtypedmemType)){
								String typedm = ((XmlElement)((Context2)contexts.get(j)).getPeriod().getChildElements().get(u)).getNode().getDisplayName();
								ErrorModel.addErrorCode("dim_illegalTypedDimensionContent", treeMap, typedm+"!!"+((XmlElement)((Context2)contexts.get(j)).getPeriod().getChildElements().get(u)).getPosition());
							}
						}
						strtypedmemType=null;
					}
					else{
						String nodeString= ((ItemKey)((Context2)contexts.get(j)).getPeriod().getMembers().get(u)).getUnit();
						int isUnknown=isUnknownDimension(nodeString);

						if(isUnknown==1){
							ErrorModel.addErrorCode("dim_context_4", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
						}
					}
				}
				// Second pass over the segment members alone; a failure on one member is swallowed
				// so the remaining members of the context are still checked.
				for (int i3 = 0; i3 < ((Context2)contexts.get(j)).getEntity().getSegment().getMembers().size(); i3++) {

					try{
						String explicitMember = ((ItemKey)((Context2)contexts.get(j)).getEntity().getSegment().getMembers().get(i3)).getName();
						if(!explicitMember.contains("typedMember")){

							String nodeString= ((ItemKey)((Context2)contexts.get(j)).getEntity().getSegment().getMembers().get(i3)).getUnit();
							int isUnknown=isUnknownDimension(nodeString);

							if(isUnknown==1){
								ErrorModel.addErrorCode("dim_context_4", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
							}

						}
					}catch(Exception e){
						
					}
					
				}
				// Same swallowed-exception pass over the period's members.
				for (int i4 = 0; i4 < ((Context2)contexts.get(j)).getPeriod().getMembers().size(); i4++) {

					try{
						String explicitMember = ((ItemKey)((Context2)contexts.get(j)).getPeriod().getMembers().get(i4)).getName();
						if(!explicitMember.contains("typedMember")){

							String nodeString= ((ItemKey)((Context2)contexts.get(j)).getPeriod().getMembers().get(i4)).getUnit();
							int isUnknown=isUnknownDimension(nodeString);

							if(isUnknown==1){
								ErrorModel.addErrorCode("dim_context_4", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
							}

						}
					}catch(Exception e){
						
					}
					
				}



				// Validation for Non Dimension Item

				List duStoreList = new ArrayList();
				ArrayList domList = new ArrayList();
				ArrayList memList = new ArrayList();

				((Context2)contexts.get(j)).getDimension(((Context2)contexts.get(j)).getPeriod(), ((Context2)contexts.get(j)).getEntity(), duStoreList, domList, memList);


				for(int k = 0 ; k < duStoreList.size() ; k++)
				{
					// Each collected name must resolve to a schema concept whose getBalance value
					// is a dimensionItem form, otherwise dim_context_3 is recorded for the
					// context.
					int isNonDim = isNotDimensionItem(((String)duStoreList.get(k)));
					if(isNonDim==1){
						ErrorModel.addErrorCode("dim_context_3", treeMap, ((Context2)contexts.get(j)).getContextId()+"!!"+((Context2)contexts.get(j)).getDepth());
					}
				}
			}
		}catch (Exception e) {
			// Because this catch wraps the whole loop, contexts after the failing one receive no
			// checks at all.
			logger.log(Level.ERROR,  "Error in validateSegmentForDimension method of SegmentValidator:", e);
			e.printStackTrace();
		}


		logger.log(Level.INFO,"Exiting validateSegmentForDimension method of SegmentValidator");

	}



	/**
	 * Resolves the type of a typed dimension: finds the concept whose getName2 equals the
	 * namespace's local part, follows its getTypeName reference, and returns the getName2 of the
	 * concept that reference points to. If a matching dimension's type cannot be resolved the scan
	 * goes on with later concepts, and null is returned when nothing resolves.
	 */
	private String findTypedMemberType(String namespace) {

		logger.log(Level.INFO,"Entering chkTypedMemberNotTypedDimensionError method,which takes String as parameter, of SegmentValidator");
		String strTyp1="";
		// Takes the text after the first colon; with no colon indexOf gives -1, so the whole
		// string is used.
		String typeFile=namespace.substring(namespace.indexOf(':')+1);
		Boolean flag=false;

		List arrSchemaDocument = dao.getArrSchemaDocument();

		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			for (int j = 0; j < ((Report)arrSchemaDocument.get(i)).getFootnotes().size(); j++) {

				if(typeFile.equals(((Concept)(((Report)arrSchemaDocument.get(i)).getFootnotes().get(j))).getName2())){
					String tefi=	((Concept)(((Report)arrSchemaDocument.get(i)).getFootnotes().get(j))).getTypeName();
					String schemaFile=null;
					String typeId;
					// A type name that is empty or begins with '#' refers to the current schema
					// document, so schemaFile stays null; a non-empty name is expected to contain
					// '#'.
					if (tefi.equals("") || tefi.indexOf("#") == 0)
					{

					}
					else
					{
						schemaFile=tefi.substring(0,tefi.indexOf("#"));
					}
					// For "types.xsd#RegionType" schemaFile is "types.xsd" and typeId is
					// "RegionType"; for "#RegionType" only typeId is set.
					typeId=tefi.substring(tefi.indexOf("#")+1);
					if(schemaFile != null)
					{
						for (int p = 0; p < arrSchemaDocument.size(); p++) {
							// A schema document matches when its getName is a suffix of the
							// referenced file, so a relative or absolute reference both match a
							// document named by its file name.
							if(schemaFile.endsWith(((Report)arrSchemaDocument.get(p)).getName())){
								for (int k = 0; k < ((Report)arrSchemaDocument.get(p)).getFootnotes().size(); k++) {
									if(typeId.equals(((Concept)(((Report)arrSchemaDocument.get(p)).getFootnotes().get(k))).getName()))
									{
										strTyp1=(((Concept)(((Report)arrSchemaDocument.get(p)).getFootnotes().get(k)))).getName2();
										return strTyp1;
									}
								}
							}
						}
					}

					else
					{

						// Local reference: the type concept is looked for in the same schema
						// document as the dimension concept.
						for (int k = 0; k < ((Report)arrSchemaDocument.get(i)).getFootnotes().size(); k++) {
							if(typeId.equals(((Concept)(((Report)arrSchemaDocument.get(i)).getFootnotes().get(k))).getName()))
							{
								logger.log(Level.INFO,"Entering chkTypedMemberNotTypedDimensionError,  of SegmentValidator.");
								strTyp1=(((Concept)(((Report)arrSchemaDocument.get(i)).getFootnotes().get(k)))).getName2();
								return strTyp1;

							}
						}

					}

				}
			}

		}
		logger.log(Level.INFO,"Exiting for if statement chkTypedMemberNotTypedDimensionError method,which takes String as parameter, of SegmentValidator,return 0");
		return null;
	}


	/**
	 * Returns 0 when the dimension name, after its prefix, matches a concept in any schema
	 * document, and 1 when no document contains it; documents with a null concept list are passed
	 * over.
	 */
	private int isUnknownDimension(String string) {

		logger.log(Level.INFO,"Entering if statement checkSegment method,which takes String as parameter, of SegmentValidator.");

		Boolean NsFlag = false;
		Boolean websiteflag = false;

		List arrSchemaDocument = dao.getArrSchemaDocument();

		// For "us-gaap:SegmentAxis" the lookup key is "SegmentAxis"; text without a colon is used
		// whole, trimmed.
		String namespaceDimension = string.substring(string.indexOf(":")+1).trim();
		Concept c = new Concept();
		Concept findConceptobj = null;
		// The lookup relies on Concept equality matching a probe that has only name2 set, through
		// List.contains and indexOf.
		c.setName2(namespaceDimension);
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			if(((Report)arrSchemaDocument.get(i)).getFootnotes() != null && ((Report)arrSchemaDocument.get(i)).getFootnotes().contains(c)){
				findConceptobj = (Concept)((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(c));
				websiteflag=true;
				NsFlag=true;
				break;
			}
			else{
				if(NsFlag){
					break;
				}
			}

		}

		// Both flags are set together when a concept is found, so 0 means found and 1 means
		// unknown.
		if (NsFlag&&websiteflag){
			logger.log(Level.INFO,"Exiting for if statement checkSegment method,which takes Strings as parameter, of SegmentValidator,return 0");
			return 0;
		}
		else{
			logger.log(Level.INFO,"Exiting for if statement checkSegment method,which takes Strings as parameter, of SegmentValidator,return 1");
			return 1;
		}
	}


	/**
	 * Returns 0 only when some schema document holds a concept with the given local name whose
	 * getBalance is "dimensionItem", "xbrldi:dimensionItem" or "xbrldt:dimensionItem"; a match
	 * with another value does not stop the scan, and 1 is returned when no document gives such a
	 * match.
	 */
	private int isNotDimensionItem(String string) {

		logger.log(Level.INFO,"Entering if statement checkSegment method,which takes String as parameter, of SegmentValidator.");

		Boolean NsFlag = false;
		Boolean websiteflag = false;

		List arrSchemaDocument = dao.getArrSchemaDocument();
		Concept c = new Concept();
		// The argument must contain a colon: for "a:B" the key is "B", and for "a:B:C" it is still
		// "B" because only the second split part is used.
		c.setName2(string.split(":")[1]);	
		Concept findConceptobj = null;
		int findEle=-1;
		for (int i = 0; i < arrSchemaDocument.size(); i++) {
			if(((Report)arrSchemaDocument.get(i)).getFootnotes() != null){
				findEle=((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(c);
				if(findEle!=-1){
					findConceptobj = (Concept)((Report)arrSchemaDocument.get(i)).getFootnotes().get(findEle);
					websiteflag=true;
					if(findConceptobj.getBalance().equals("dimensionItem") || findConceptobj.getBalance().equals("xbrldi:dimensionItem") || findConceptobj.getBalance().equals("xbrldt:dimensionItem")){
						NsFlag=true;
						break;
					}
				}

			}

			else{
				if(NsFlag){
					break;
				}
			}

		}

		if (NsFlag&&websiteflag){
			logger.log(Level.INFO,"Exiting for if statement checkSegment method,which takes Strings as parameter, of SegmentValidator,return 0");
			return 0;
		}
		else{
			logger.log(Level.INFO,"Exiting for if statement checkSegment method,which takes Strings as parameter, of SegmentValidator,return 1");
			return 1;
		}

	}


	/**
	 * Accepts only the exact names "xbrldi:explicitMember" and "#text" (text nodes between
	 * elements); any other segment child name gives 1.
	 */
	private int chkUSGAAPDimension(String str_ns) {

		logger.log(Level.INFO,"Entering chkUSGAAPDimension method,  of SegmentValidator.");
		if(str_ns.equals("xbrldi:explicitMember") || str_ns.equals("#text")){
			logger.log(Level.INFO,"Exiting chkUSGAAPDimension method,  of SegmentValidator.");
			return 0;
		}
		else{
			logger.log(Level.INFO,"Exiting chkUSGAAPDimension method,  of SegmentValidator.");
			return 1;
		}
	}

	/**
	 * Returns 0 when the first colon sits neither at the start nor at the end: "us-gaap:Axis"
	 * gives 0, while "Axis", ":Axis" and "us-gaap:" give 1.
	 */
	private int chkUSGAAPDimensionValue(String str) {
				
		logger.log(Level.INFO,"Entering chkUSGAAPDimensionValue method,  of SegmentValidator.");
		if(str.contains(":") && str.indexOf(':')!=0 && str.indexOf(':')!=(str.length()-1)){
			logger.log(Level.INFO,"Exiting chkUSGAAPDimensionValue method,  of SegmentValidator.");
			return 0; 
		}
		else{
			logger.log(Level.INFO,"Exiting chkUSGAAPDimensionValue method,  of SegmentValidator.");
			return 1; 
		}
	}

	private int hasDefaultMember(String nodeString){
		boolean flag=false;		
		String domVal=nodeString.replace(':','_');		
		List arrLinkbaseDocument = dao.getArrLinkbaseDocument();
		for (int i = 0; i < arrLinkbaseDocument.size(); i++) {
			ArrayList arrayList = ((LinkbaseDocument)arrLinkbaseDocument.get(i)).getArcs();
			for (int j = 0; j < arrayList.size(); j++) {
				if(((XbrlInstance)arrayList.get(j)).getPrefix().contains("definitionLink")){
					List label=findLabels(((XbrlInstance)arrayList.get(j)).getUnits(),domVal);	
					for(int k=0;k< label.size() ;k++){
						ArrayList contexts = ((XbrlInstance)arrayList.get(j)).getContexts();
						for(int l=0;l<contexts.size();l++){
							
							try{
							if(label.get(k)!=null && ((String)label.get(k)).equals(((Arc2)contexts.get(l)).getFromLabel()) && (((Arc2)contexts.get(l)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default"))){
								flag=true;
								
							}
							}catch(Exception e){
								e.printStackTrace();
								return 1;
							}
						}
					}
				}
			}
		}
		
		if(flag){
			return 0;
		}else{
			return 1;
		}

		
	}

	private List findLabels(ArrayList units, String domVal){
		
		logger.log(Level.INFO,"Entering getLabel method,  of SegmentValidator.");
		List label=new ArrayList();
		for(int i=0;i<units.size();i++){
			if(domVal.equalsIgnoreCase(((Locator)units.get(i)).getHref().substring((((Locator)units.get(i)).getHref().indexOf("#")+1)))){
				label.add(((Locator)units.get(i)).getId());
			}
		  
		}
		logger.log(Level.INFO,"Exiting getLabel method,  of SegmentValidator.");
		return label;
	}

	/**
	 * Returns 1 only when both the scenario and the segment exist as nodes yet have no members;
	 * either one being absent or non-empty gives 0.
	 */
	private int checkSegmentBlank(Context2 context) {

		logger.log(Level.INFO,"Entering chkSegmentBlank method,  of SegmentValidator.");		
		if((context.getScenario().getNode() != null) && (context.getScenario().getMembers().size() == 0))
		{
			if(context.getEntity().getSegment().getNode() != null && context.getEntity().getSegment().getMembers().size() == 0)
			{
				logger.log(Level.INFO,"Exiting chkSegmentBlank method,  of SegmentValidator.");
				return 1;
			}
		}
		logger.log(Level.INFO,"Exiting chkSegmentBlank method,  of SegmentValidator.");
		return 0;
	}	

	/**
	 * Returns 1 when a segment member is a typedMember and the segment has more than one child
	 * element, so a typed member must be the segment's only child element.
	 */
	private int checkTypedMember(Context2 context) {

		logger.log(Level.INFO,"Entering chkTypedMember method,  of SegmentValidator.");
		for (int i1 = 0; i1 < context.getEntity().getSegment().getMembers().size(); i1++) {

			String s = ((ItemKey)((Context2)context).getEntity().getSegment().getMembers().get(i1)).getName();
			if(s.contains("typedMember"))
				if(((Context2)context).getEntity().getSegment().getChildElements().size() > 1){
					logger.log(Level.INFO,"Exiting chkTypedMember method,  of SegmentValidator.");
					return 1;
				}
		}

		logger.log(Level.INFO,"Exiting chkTypedMember method,  of SegmentValidator.");
		return 0;

	}

	/**
	 * Returns 1 when the member name contains none of explicitMember, typedMember or #text; an
	 * exception, such as a null name, is logged and treated as a pass.
	 */
	private int checkSegmentNamespaceInvalid(ItemKey id) {
		try
		{
			logger.log(Level.INFO,"Entering chkSegamentNameSpaceInvalid method,  of SegmentValidator.");
			
			
			if((!id.getName().contains("explicitMember")) && (!id.getName().contains("typedMember")) && (!id.getName().contains("#text")))
			{
				logger.log(Level.INFO,"Exiting chkSegamentNameSpaceInvalid method,  of SegmentValidator.");
				return 1;
			}
		}

		catch(Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkSegamentNameSpaceInvalid method of SegmentValidator:", ex);
		}
		logger.log(Level.INFO,"Exiting chkSegamentNameSpaceInvalid method,  of SegmentValidator.");
		return 0;
	}


	/**
	 * Returns 1 when any schema concept whose getName2 equals the given value has getBalance
	 * "xbrli:item"; any exception while scanning is logged and gives 0.
	 */
	private int isSubstitutionGroupItem(String threeArgs, List arrSchemaDocument) {
		try
		{
			logger.log(Level.INFO,"Entering chkSegmentSubstitutiongrp method,  of SegmentValidator.");
			
			for (int i = 0; i < arrSchemaDocument.size(); i++) {
				List list = ((Report)arrSchemaDocument.get(i)).getFootnotes();

				for (int k = 0; k < list.size(); k++) {
					if ((threeArgs.equals(((Concept)list.get(k)).getName2())) && (((Concept)list.get(k)).getBalance().equals("xbrli:item")))
					{
						logger.log(Level.INFO,"Exiting chkSegmentSubstitutiongrp method,  of SegmentValidator.");
						return 1;
					}

				}

			}

		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkSegmentSubstitutiongrp method of SegmentValidator:", ex);
		}
		logger.log(Level.INFO,"Exiting chkSegmentSubstitutiongrp method,  of SegmentValidator.");
		return 0;
	}

	/**
	 * A plain substring test on the segment's content text: any occurrence of "scenario" gives 1.
	 */
	private int checkScenario(Context2 context) {

		logger.log(Level.INFO,"Entering chkScenario method,  of SegmentValidator.");
		if(context.getEntity().getSegment().getContent().contains("scenario")){
			logger.log(Level.INFO,"Exiting chkScenario method,  of SegmentValidator.");
			return 1;}
		logger.log(Level.INFO,"Exiting chkScenario method,  of SegmentValidator.");
		return 0;

	}
	
	/**
	 * Mirror of checkScenario: the scenario's content text containing "segment" gives 1.
	 */
	private int checkOutsideSegment(Context2 context)
	{
		
		logger.log(Level.INFO,"Entering chkOutsideSegment method,  of SegmentValidator.");
		if(context.getScenario().getContent().contains("segment")){
			
			logger.log(Level.INFO,"Exiting chkOutsideSegment method,  of SegmentValidator.");
			return 1;}
		logger.log(Level.INFO,"Exiting chkOutsideSegment method,  of SegmentValidator.");
		return 0;
	}

/**
 * Returns 1 when either the period's or the segment's content text contains "scenario".
 */
private int checkUsgaapScenario(Context2 context) {
		
	logger.log(Level.INFO,"Entering USGAAPChkScenario method,  of SegmentValidator.");
		if (context.getPeriod().getContent().contains("scenario")  || context.getEntity().getSegment().getContent().contains("scenario")) {
			logger.log(Level.INFO,"Exiting USGAAPChkScenario method,  of SegmentValidator.");
			return 1;
		} else {
			logger.log(Level.INFO,"Exiting USGAAPChkScenario method,  of SegmentValidator.");
			return 0;
		}

	}

	/**
	 * Applies the structural context rules and records xbrl_context_7 to xbrl_context_12 for each
	 * context, with contextId!!depth as the detail; an exception ends the walk for the remaining
	 * contexts.
	 */
	public void validateSegmentForXbrl(HashMap dict){

		logger.log(Level.INFO,"Entering validateSegmentForXBRL method of SegmentValidator ...");
		List<Context2> contexts = dao.getInstanceDocument().getItems();
		TreeMap treeMap = null;
		

		// Unlike the other entry points, the instance lookup and addFile run outside the try, so
		// failures here reach the caller.
		treeMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), dict);	

		try{
			for (int i1 = 0; i1 < contexts.size(); i1++) {

				if (checkSegmentBlank((Context2)contexts.get(i1)) == 1) {
					ErrorModel.addErrorCode("xbrl_context_7", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());
					
				}

				if (checkTypedMember((Context2)contexts.get(i1)) == 1) {
					ErrorModel.addErrorCode("xbrl_context_8", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());
				}
				
				if (checkScenario((Context2)contexts.get(i1)) == 1) {
					ErrorModel.addErrorCode("xbrl_context_9", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());
				}
				
				if (checkOutsideSegment((Context2)contexts.get(i1)) == 1) {
					
					ErrorModel.addErrorCode("xbrl_context_10", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());
				}
				
				if(((Context2)contexts.get(i1)).getScenario() != null) {
					boolean flg = true;
					// When invalid content already produced xbrl_context_12, flg turns off the
					// per-member item check below so the same code is not added again for this
					// context.
					if (((Context2)contexts.get(i1)).getEntity().getSegment().hasInvalidContent() || ((Context2)contexts.get(i1)).getScenario().hasInvalidContent()) {
						ErrorModel.addErrorCode("xbrl_context_12", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());	
						flg=false;
					} 

					List domain = ((Context2)contexts.get(i1)).getScenario().getMembers();

					for (int i4 = 0; i4 < domain.size(); i4++) {
						// A failure in the namespace check for one scenario member is printed and
						// the loop goes on to the item check and later members.
						try{
							if (checkSegmentNamespaceInvalid((ItemKey)domain.get(i4)) == 1) {
								ErrorModel.addErrorCode("xbrl_context_11", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());  
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						if(flg){
							// The member's getUnit value is compared against concept names, and a
							// concept with getBalance "xbrli:item" yields xbrl_context_12.
							if (isSubstitutionGroupItem(((ItemKey)domain.get(i4)).getUnit(), dao.getArrSchemaDocument()) == 1) {
								ErrorModel.addErrorCode("xbrl_context_12", treeMap, ((Context2)contexts.get(i1)).getContextId()+"!!"+((Context2)contexts.get(i1)).getDepth());							
							}	
						}

					}
				}
			}
		}catch (Exception e) {
			logger.log(Level.ERROR, new StringBuilder()
			.append("Error in validateSegmentForXBRL method of SegmentValidator ...")
			.append(e).toString());
			e.printStackTrace();
		}

		logger.log(Level.INFO,"Exiting validateSegmentForXBRL method of SegmentValidator ...");


	}

	/**
	 * Applies a rule set with numeric error codes: a file-name check, a document-wide check that
	 * at least one duration context has no segment members, per-context dimension and scenario
	 * checks, and a check that all segments share one namespace. Any exception is logged and ends
	 * the remaining checks.
	 */
	public void validateContextForUsgaap(HashMap dict) {

		logger.log(Level.INFO,"Entering validateContextForUSGAAP method of SegmentValidator");
		TreeMap treeMap = null;

		try{

			treeMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(dao.getInstanceDocument().getName()), dict);
			HashSet list10 = new HashSet();
			List contexts = dao.getInstanceDocument().getItems();

			List tempList = new ArrayList();
			List tempList1 = new ArrayList();
			boolean countFlag = false;

			// The empty prefix makes isInvalidContextId check only the date part after the first
			// '-' in the file name and skip the extension comparison.
			if(isInvalidContextId(dao.getInstanceDocument().getName(),"")==1){
				ErrorModel.addErrorCode("60303", treeMap, dao.getInstanceDocument().getName());
			}

			// Contexts with a non-empty start date count as duration contexts; countFlag records
			// whether any of them has an empty segment.
			for(int i = 0; i < contexts.size(); i++){
				if(((Context2)contexts.get(i)).getPeriod().getStartDate() != null  && !((Context2)contexts.get(i)).getPeriod().getStartDate().equals("")){

					tempList.add(((Context2)contexts.get(i)).getPeriod().getEndDate());
					tempList1.add(((Context2)contexts.get(i)).getPeriod().getStartDate());
					if(((Context2)contexts.get(i)).getEntity().getSegment().getMembers().size() == 0){
						countFlag = true;

					}

				}

			}
			
			// With no duration context, or none without segment members, 60519 is recorded once
			// for the whole file with an empty detail.
			if(countFlag == false) {
				ErrorModel.addErrorCode("60519", treeMap, "");
			}



			for(int i = 0 ; i < dao.getInstanceDocument().getItems().size() ;i++) {
				// Distinct segment namespaces are gathered over all contexts; more than one
				// distinct value leads to 60503 after the loop.
				list10.add(((Context2)dao.getInstanceDocument().getItems().get(i)).getEntity().getSegment().getNamespace());

				List newDurStoreList = new ArrayList();
				ArrayList newdom=new ArrayList();
				ArrayList newMemList=new ArrayList();
				((Context2)dao.getInstanceDocument().getItems().get(i)).getDimension(((Context2)dao.getInstanceDocument().getItems().get(i)).getPeriod(), ((Context2)dao.getInstanceDocument().getItems().get(i)).getEntity(),
						newDurStoreList, newdom, newMemList);

				// Dimension names and member names are merged so both pass through the prefix
				// check further down.
				newDurStoreList.addAll(newMemList);

				//To get domain and member
				ArrayList newcombDom=new ArrayList();

				for(int d = 0 ; d < ((Context2)dao.getInstanceDocument().getItems().get(i)).getPeriod().getMembers().size() ; d++){
					newcombDom.add(((ItemKey)(((Context2)dao.getInstanceDocument().getItems().get(i)).getPeriod().getMembers().get(d))).getName());

				}
				List entries = ((Context2)dao.getInstanceDocument().getItems().get(i)).getEntity().getSegment().getMembers();

				// Several checks below can each add 60505 for the same context, so one context may
				// be reported under that code more than once.
				if(((Context2)dao.getInstanceDocument().getItems().get(i)).getEntity().getSegment().hasNonExplicitContent()){
					ErrorModel.addErrorCode("60505", treeMap, ((Context2)dao.getInstanceDocument().getItems().get(i)).getContextId()+"!!"+((Context2)dao.getInstanceDocument().getItems().get(i)).getDepth());

				}
				
				
				
				for (int x = 0; x < entries.size(); x++){

					// Any segment child other than an explicitMember or a text node adds 60505
					// once per offending entry.
					if (chkUSGAAPDimension(((ItemKey)entries.get(x)).getName()) == 1)
					{
						ErrorModel.addErrorCode("60505", treeMap, ((Context2)dao.getInstanceDocument().getItems().get(i)).getContextId()+"!!"+((Context2)dao.getInstanceDocument().getItems().get(i)).getDepth());
					}
					if(entries.get(x)!=null){
						newcombDom.add(((ItemKey)entries.get(x)).getName());
					}

				}

				for(int p = 0 ; p < newDurStoreList.size() ; p++){
					// Each dimension or member string must have a prefix and a local part around
					// its first colon, otherwise 60506 is added per failing string.
					if(chkUSGAAPDimensionValue(((String)newDurStoreList.get(p)))==1){
						ErrorModel.addErrorCode("60506", treeMap,((Context2)dao.getInstanceDocument().getItems().get(i)).getContextId()+"!!"+((Context2)dao.getInstanceDocument().getItems().get(i)).getDepth());
					}
				}
				if(checkUsgaapScenario((Context2)dao.getInstanceDocument().getItems().get(i))==1){
					ErrorModel.addErrorCode("60504", treeMap, ((Context2)dao.getInstanceDocument().getItems().get(i)).getContextId()+"!!"+((Context2)dao.getInstanceDocument().getItems().get(i)).getDepth());

				}
				if(((Context2)contexts.get(i)).getEntity().getSegment().hasInvalidContent()){
					// This 60505 detail uses the segment's position instead of the context depth.
					ErrorModel.addErrorCode("60505", treeMap,((Context2)dao.getInstanceDocument().getItems().get(i)).getContextId()+"!!"+((Context2)dao.getInstanceDocument().getItems().get(i)).getEntity().getSegment().getPosition());

				}
			}

			// The detail is the set's toString followed by "!!", listing every distinct namespace
			// seen.
			if(list10.size() > 1)
				ErrorModel.addErrorCode("60503", treeMap, list10+"!!");

		}catch (Exception ex) {
			logger.log(Level.ERROR, "Error in validateContextForUSGAAP method of SegmentValidator");
			ex.printStackTrace();
		}

		logger.log(Level.INFO,"Exiting validateContextForUSGAAP method of SegmentValidator");

	}
/**
 * Returns 0 for paths containing the fixed taxonomy prefix and for file names of registered
 * linkbase documents; otherwise the file name must have a '-' followed by text that
 * SimpleDateFormat parses as yyyyMMdd (up to the first '_' when PreFix is non-empty), and with a
 * non-empty PreFix the text between the first '_' and the first '.' must equal PreFix. Returns 1
 * when a check fails.
 */
private int isInvalidContextId(String docPath,String PreFix) {
		
	
		if(docPath.contains("http://taxonomies.xbrl.us/us-gaap")){
			return 0;
		}else{
			
			// Reduces the path to its file name, preferring '/' and falling back to '\' only when
			// no '/' is present, so "dir/abc-X.xsd" becomes "abc-X.xsd".
			if(docPath.contains("/")){
	    		docPath = docPath.substring(docPath.lastIndexOf('/')+1);
	    	}else if(docPath.contains("\\")){
	    		docPath = docPath.substring(docPath.lastIndexOf('\\')+1);
	    	}
	    	
		// Probe object: the lookup relies on LinkbaseDocument equality matching on the path that
		// is set here.
		LinkbaseDocument linkbaseDocument = new LinkbaseDocument();// linkbase document object
    	linkbaseDocument.setPath(docPath);

    	if (dao.getArrLinkbaseDocument().contains(linkbaseDocument)) {
    		LinkbaseDocument linkbaseDocument2 = (LinkbaseDocument)dao.getArrLinkbaseDocument().get(dao.getArrLinkbaseDocument().indexOf(linkbaseDocument));// linkbase document object
			if(linkbaseDocument2.isRegistered()){
				return 0;
			}
		}
			try{
				// fails when the file name has no '-'
				docPath.substring(0, docPath.indexOf('-'));
				
				
				// A non-empty PreFix expects both '-' and '_'; the text between them must parse as
				// a date or 1 is returned.
				if (PreFix.equals("")==false) {
					try
					{
					    String dateFormat = "yyyyMMdd";
					    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
					    
					    sdf.parse(docPath.substring(docPath.indexOf('-')+1, docPath.indexOf('_')));
					}
					catch(Exception e){
						return 1;
					}
				} else {
					
					try
					{
					    String dateFormat = "yyyyMMdd";
					    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
					    
					    // SimpleDateFormat.parse reads from the start of the text, so trailing
					    // characters after the digits do not cause a failure, while text that does
					    // not start with a parsable date returns 1.
					    sdf.parse(docPath.substring(docPath.indexOf('-')+1));
					}
					catch(Exception e){
						return 1;
					}

				}
				
			}
			
			catch(Exception e){
				return 1;
			}
		
		// For "abc-X_ext.xsd" this yields "ext"; without '_' it starts at the beginning of the
		// name, and a name with no '.' makes substring throw to the caller.
		String extensionName = docPath.substring(docPath.indexOf('_')+1, docPath.indexOf('.'));
		if (extensionName.equals(null)==false) {
			// With an empty PreFix the extension is not compared and the file name counts as
			// valid.
			if (PreFix.equals("")==false) {
				if (PreFix.equals(extensionName)==false)
				{
					return 1;
				}
				return 0;
			} else {
				return 0;
			}
			
		}
	    	 
		
	    	}
	return 0;
}

	

}
