/*
 * Runs the inconsistency checks on a loaded XBRL submission and records what it finds under the
 * "INCONSISTENCY" error type obtained from ErrorModel. run calls validate, which first hands
 * schema-element, role-reference and instance-element checks to the element validators, then the
 * linkbase checks, all writing into the shared errorMap. After that it runs two checks of its own
 * on each linkbase document: order values whose gaps may not exceed the first gap found, and
 * calculation weights that must not mix values with and without a decimal point. Per-file findings
 * go into the TreeMap that ErrorModel.addFile returns for the HTML-escaped document path. The
 * document lists are taken from the LocalDAO once, in the constructor, so the dao must already
 * hold its parsed documents.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.ElementValidators.ArcsValidator;
import com.valrotra.xbrl.validator.ElementValidators.InsElementValidator;
import com.valrotra.xbrl.validator.ElementValidators.LocatorValidator;
import com.valrotra.xbrl.validator.ElementValidators.ReferenceValidator;
import com.valrotra.xbrl.validator.ElementValidators.ResourcesValidator;
import com.valrotra.xbrl.validator.ElementValidators.RoleRefValidator;
import com.valrotra.xbrl.validator.ElementValidators.XsdElementValidator;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.SchemaElement;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InconsistencyValidator implements Runnable{

	
	private static Logger logger =Logger.getLogger(InconsistencyValidator.class);
	private List schemaDocuments;
	private List linkbaseDocuments;
	/**
	 * Error-type map shared by every check here and by the delegated validators; per-file entries
	 * are reached through ErrorModel.addFile.
	 */
	private HashMap errorMap;
	private LocalDAO dao;
	
	public InconsistencyValidator(LocalDAO dao){
		
		this.dao=dao;
		
		logger.log(Level.INFO ,"Entering constructor method of InconsistencyValidator.");
		// Only references are taken here; later loops call size on linkbaseDocuments, so the dao
		// must not return null for it.
		this.schemaDocuments=dao.getArrSchemaDocument();
		this.linkbaseDocuments=dao.getArrLinkbaseDocument();
		errorMap=ErrorModel.addErrorType("INCONSISTENCY", dao.getErrorDetail());
		logger.log(Level.INFO ,"Exiting constructor method of InconsistencyValidator.");
	}

	

	public void run() {
		logger.log(Level.INFO ,"Entering Run method of InconsistencyValidator.");
		
		// Start and end times are printed in whole seconds since the epoch.
		System.out.println("InconsistencyValidator Validation start: " + System.currentTimeMillis() / 1000); 	
		validate();
		System.out.println("InconsistencyValidator Validation end: " + System.currentTimeMillis() / 1000); 

		logger.log(Level.INFO ,"Exiting Run method of InconsistencyValidator.");
		
	}
		
		private void validate(){
			
			logger.log(Level.INFO ,"Entering startValidation method of InconsistencyValidator.");
			
			// The four phases run one after another on the same errorMap, with the two local
			// checks last.
			validateXsdElements();
			validateLinkbase();
			validateOrder();
			validateWeight();
			
			logger.log(Level.INFO ,"Exiting startValidation method of InconsistencyValidator.");
		}
		
		private void validateOrder()
		{

			logger.log(Level.INFO ,"Entering validateOrderConsistency method of InconsistencyValidator.");
			Arc2 objorder=null;
			List arcList = new ArrayList();
			List objCalcContext=null;
			List sortedList = new ArrayList();
			
			TreeMap errorMap1;
			
			// sortedList gathers the arcs of every extended link in one document, so order is
			// checked across the whole document rather than per link; it is cleared after each
			// document.
			for(int i=0;i<linkbaseDocuments.size();i++){
			
				errorMap1=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbaseDocuments.get(i)).getPath()), errorMap);
				for(int j=0;j<((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().size();j++)
				{

					// Each entry of getArcs is cast to XbrlInstance, and its getContexts list
					// holds the Arc2 objects of that link.
					objCalcContext=   ((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getContexts();
					for(int k=0; k< objCalcContext.size(); k++)
					{
						objorder=(Arc2)objCalcContext.get(k);
						doEntryInSortedList(objorder,sortedList);

					}

				}  // for j inner

				chkOrderConsistency(sortedList,errorMap1);
				sortedList.clear();

			}
			logger.log(Level.INFO ,"Exiting validateOrderConsistency method of InconsistencyValidator.");
		}

	
	/**
	 * Inserts the arc into sortedList in ascending order of getNamespace parsed as a double, the
	 * value reported as "Order"; arcs whose value is empty are skipped. The arc goes before the
	 * first entry whose value is not smaller, so it lands ahead of equal values, or at the end if
	 * every value is smaller. Example: [1, 3] plus 2 gives [1, 2, 3]; [1, 3] plus 5 gives [1, 3,
	 * 5]. A non-numeric value makes parseDouble throw NumberFormatException, which is not caught
	 * here.
	 */
	@SuppressWarnings("unchecked")
	private void doEntryInSortedList(Arc2 objorder, List sortedList) {
		logger.log(Level.INFO ,"Entering doEntryInSortedList method of InconsistencyValidator.");
		boolean is_number_greater = false;
		boolean is_number_added = false;
		// The new order is built in tempList and copied back, so sortedList is never changed while
		// it is being read by index.
		List tempList = new ArrayList();
		if(sortedList.isEmpty() && (! objorder.getNamespace().equals(null) && !objorder.getNamespace().equals("")))
		{
			sortedList.add(objorder);
		}
		else
		{

			if(! objorder.getNamespace().equals(null) && !objorder.getNamespace().equals("")) // chk to see if order is not null

			{
				for(int l=0;l< sortedList.size();l++)  // finding out smaller and larger arc
				{
					// Once the arc has been placed, the remaining entries are copied unchanged.
					if(!is_number_greater)
					{
						if(Double.parseDouble(((Arc2)sortedList.get(l)).getNamespace()) < Double.parseDouble(objorder.getNamespace())) 
						{
							tempList.add(((Arc2)sortedList.get(l)));
						}
						else
						{

							tempList.add(objorder);
							tempList.add(((Arc2)sortedList.get(l)));
							is_number_greater = true;
							is_number_added = true;
						}

					}
					else
						tempList.add(((Arc2)sortedList.get(l)));

				} //for end

				// IF objorder is greater than all available arc
				if(!is_number_added)
				{
					tempList.add(objorder);

				}
				sortedList.clear();
				sortedList.addAll(tempList);
				tempList.clear();
			} 
		}

		logger.log(Level.INFO ,"Exiting doEntryInSortedList method of InconsistencyValidator.");
	}//doEntryInSortedList
	
	/**
	 * Takes the first nonzero gap between neighbouring order values as the step and reports each
	 * neighbour whose gap exceeds it, under inconsistency_Order, with the arc's line after "!!".
	 * Example: 1, 2, 4 gives step 1 and flags 4 (gap 2); 2, 4, 5 gives step 2 and flags nothing,
	 * since smaller gaps are allowed. Values are compared as strings to find the step, so "1" and
	 * "1.0" count as different and give a step of 0, after which any rise is flagged. Lists of
	 * zero or one arc are skipped.
	 */
	@SuppressWarnings("unchecked")
	private void chkOrderConsistency(List sortedList, TreeMap errorMap1) {
		logger.log(Level.INFO ,"Entering chkOrderConsistency method of InconsistencyValidator.");
		int i=0;
		double differnece=0;
		
		if(sortedList.size() > 1) // not consistent only if list contain 1 item or 0
		{
			// calculate uniform difference
			
			for( i=0; i< sortedList.size()-1 ;i++)
			{
				if(! ((Arc2)sortedList.get(i)).getNamespace().equals(((Arc2)sortedList.get(i+1)).getNamespace()))
				{
					differnece = Double.parseDouble(((Arc2)sortedList.get(i+1)).getNamespace())- Double.parseDouble(((Arc2)sortedList.get(i)).getNamespace());
					break;
				}
			}

			 i=0;
			for( i=0; i< sortedList.size()-1 ;i++)
			{
				
				if( (Double.parseDouble(((Arc2)sortedList.get(i+1)).getNamespace())- Double.parseDouble(((Arc2)sortedList.get(i)).getNamespace()))> differnece)
				{
					ErrorModel.addErrorCode("inconsistency_Order", errorMap1, "Order : "+((Arc2)sortedList.get(i+1)).getNamespace()+" Difference should be : "+differnece+"!!"+((Arc2)sortedList.get(i+1)).getLine());

				}
			}
		}
		logger.log(Level.INFO ,"Exiting chkOrderConsistency method of InconsistencyValidator.");
	}


	/**
	 * Within each document, looks only at extended links whose prefix contains "calculationLink"
	 * and splits their arcs by getTitle, the weight: values containing "." go to calcLink2, other
	 * non-empty values to calcLink. When both forms occur, each arc of the smaller group is
	 * reported under inconsistency_Weight, and on a tie the dotted group is reported. Example:
	 * weights 1.0, 1.0, -1.0 and 1 report only the arc with 1; weights 1.0 and 1 report the 1.0
	 * arc.
	 */
	private void validateWeight()
	{

		logger.log(Level.INFO ,"Entering validateWeightConsistency method of InconsistencyValidator.");
		Arc2 objorder=null;
		List objCalcContext=null;
		List calcLink2=new ArrayList();
		List calcLink= new ArrayList();
		TreeMap errorMap1;
		for(int i=0;i<linkbaseDocuments.size();i++){

			errorMap1=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbaseDocuments.get(i)).getPath()), errorMap);
			for(int j=0;j<((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().size();j++)
			{
				if(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getPrefix().contains("calculationLink")){
				objCalcContext=   ((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getContexts();
				for(int k=0; k< objCalcContext.size(); k++)
				{
					objorder=(Arc2)objCalcContext.get(k);
					
					if(objorder.getTitle().contains(".")){
						calcLink2.add(objorder);
					}
					else{
						if(!objorder.getTitle().equals(""))	
							calcLink.add(objorder);
						}

					}
				}
			}  // for j inner

			if(calcLink2.size()!=0 && calcLink.size()!=0){
			
					if(calcLink2.size()>calcLink.size()){
						for(int l=0; l<calcLink.size(); l++)
							ErrorModel.addErrorCode("inconsistency_Weight", errorMap1, "Weight : "+((Arc2)calcLink.get(l)).getTitle()+"!!"+((Arc2)calcLink.get(l)).getLine());
						}
					else{
						for(int l=0; l<calcLink2.size(); l++)
							ErrorModel.addErrorCode("inconsistency_Weight", errorMap1, "Weight : "+((Arc2)calcLink2.get(l)).getTitle()+"!!"+((Arc2)calcLink2.get(l)).getLine());
						}
				}
			
			// Both lists are reused for the next document, so they are emptied here to keep
			// documents apart.
			calcLink.clear();
			calcLink2.clear();

			}
		logger.log(Level.INFO ,"Exiting validateWeightConsistency method of InconsistencyValidator.");
		}

	
	
	private void validateArcs(){
		
		logger.log(Level.INFO ,"Entering validateArcs method of InconsistencyValidator.");
		ArcsValidator arcsValidator =new ArcsValidator(dao);
		
		Arc2 objorder=null;
		
		for(int i=0;i<linkbaseDocuments.size();i++){
			
			for(int j=0;j<((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().size();j++)
			{
				TreeMap errorMap1=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbaseDocuments.get(i)).getPath()), errorMap);
				if(((XbrlInstance)((LinkbaseDocument)linkbaseDocuments.get(i)).getArcs().get(j)).getPrefix().contains("definitionLink")){
					
				}
			}
		}
		
		logger.log(Level.INFO ,"Exiting validateArcs method of InconsistencyValidator.");
	}
	

	// Linkbase 
		private void validateLinkbase(){
			
			logger.log(Level.INFO ,"Entering validateLinkBase method of InconsistencyValidator.");
			
			// Six validators, each built on the same dao, add their findings to errorMap;
			// XsdElementValidator's presentation-label check runs in this linkbase phase.
			ResourcesValidator resourcesValidator =new ResourcesValidator(dao);
			ArcsValidator arcsValidator =new ArcsValidator(dao);
			LocatorValidator locatorValidator =new LocatorValidator(dao);
			RoleRefValidator roleRefValidator =new RoleRefValidator(dao);
			ReferenceValidator referenceValidator = new ReferenceValidator(dao);
			XsdElementValidator xsdElementValidator=new XsdElementValidator(dao);
			
			resourcesValidator.validateResourcesForInconsistency(errorMap);
			arcsValidator.validateInconsistency(errorMap);
			locatorValidator.validateLocatorForInconsistency(errorMap);
			roleRefValidator.validateLinkbaseRoleRefForInconsistency(errorMap);
			referenceValidator.validateReferenceForInconsistency(errorMap);
			xsdElementValidator.checkPresentationLabels(errorMap);
			logger.log(Level.INFO ,"Exiting validateLinkBase method of InconsistencyValidator.");
		}
	

		
				private void validateXsdElements(){
					
					logger.log(Level.INFO ,"Entering validateXsdElement method of InconsistencyValidator.");
					// Schema elements, role references and instance elements are each checked by
					// their own validator against the same errorMap.
					XsdElementValidator xsdElementValidator=new XsdElementValidator(dao);
					RoleRefValidator roleRefValidator =new RoleRefValidator(dao);
					InsElementValidator insElementValidator =new InsElementValidator(dao);
					
					
					xsdElementValidator.validateXsdElementForInconsistency(errorMap);
					roleRefValidator.validateRoleRefForInconsistency(errorMap);
					insElementValidator.validateElementForInconsistency(errorMap);
					logger.log(Level.INFO ,"Exiting validateXsdElement method of InconsistencyValidator.");
					
				}

	/**
	 * Returns 0 when the locator's target is found among the footnotes of the Report whose name
	 * matches the file part of the href and that concept has no type name; otherwise it returns 1,
	 * including when the lookup throws, which is logged. For "dir/core.xsd#Elem" the file part is
	 * "core.xsd" and the id is "Elem". The href must contain '#' after its last '/', or the second
	 * substring call throws, outside the try.
	 */
	private int checkTypedDomain(Locator locator, List documents) {
		logger.log(Level.INFO ,"Entering chkTypedDomain method of InconsistencyValidator.");
		String id = null;
		String rad=null;
		Concept dummyElement = null;
		
		// A Concept with only its name set serves as the search key for contains and indexOf, so a
		// match depends on how Concept defines equality.
		dummyElement=new Concept();

		id=locator.getHref().substring(locator.getHref().indexOf("#")+1);
    	rad = locator.getHref().substring(locator.getHref().lastIndexOf("/")+1,locator.getHref().indexOf("#"));
    
    	
		try{
			
			dummyElement.setName(id);
			int found = -1;
			for (int i = 0; i < documents.size(); i++) {
				if(rad.equals(((Report)documents.get(i)).getName()))
					if((((Report)documents.get(i)).getFootnotes().contains(dummyElement))){
						found = ((Report) documents.get(i)).getFootnotes().indexOf(dummyElement);
						dummyElement = (Concept)((Report)documents.get(i)).getFootnotes().get(found);
						if(dummyElement.getTypeName()==null || dummyElement.getTypeName().isEmpty()){
							return 0;
						}
					}	
			
			}
			
		
		}catch(Exception e)
		{
			logger.log(Level.ERROR ,"Error in chkTypedDomain method of InconsistencyValidator:" ,e);
		}
		
		
		
		logger.log(Level.INFO ,"Exiting chkTypedDomain method of InconsistencyValidator.");
		return 1;
	}

	/**
	 * For each locator, collects the ids of all locators sharing its href, then scans the label
	 * arcs that point at any of those ids. The first such arc fixes a from label, and only arcs
	 * with that same from label count. If a preferred label occurs more than once among them,
	 * inconsistency_400-0003 is reported with the href fragment after '#' and the locator line,
	 * once for each duplicate occurrence, so a label used twice yields two entries.
	 */
	private void checkPreferredLabel(List locators, List labels ,TreeMap errorMap1){
    	
    	logger.log(Level.INFO ,"Entering chkInconsistencyPrefferedLabel method of InconsistencyValidator.");
    	Locator locator=null;
    	Set locLabels=null;
    	List prePrefetredLabel=null;
    	List preferredLabels=null;
    	
	    	for(int i=0;i<locators.size();i++){
    		locator=(Locator)locators.get(i);
    		locLabels=new HashSet();
    		for(int j=0;j<locators.size();j++){
    			if(locator.getHref().equals(((Locator)locators.get(j)).getHref()))
    			locLabels.add(((Locator)locators.get(j)).getId());
    		}
    		
    		prePrefetredLabel= new ArrayList();
    		preferredLabels=new ArrayList();
    		
    		for(int j=0;j<labels.size();j++){
    			if(locLabels.contains(((Arc2)labels.get(j)).getToLabel()))
					if(prePrefetredLabel.size()==0){
						prePrefetredLabel.add(((Arc2)labels.get(j)).getFromLabel());
						preferredLabels.add(((Arc2)labels.get(j)).getPreferredLabel());
					}
					else{
						if(prePrefetredLabel.contains(((Arc2)labels.get(j)).getFromLabel()))
							preferredLabels.add(((Arc2)labels.get(j)).getPreferredLabel());
					}
    			
    		}
    		
	    		for(int k=0;k<preferredLabels.size();k++){
	    			int found=0;
	    			for(int l=0;l<preferredLabels.size();l++){
	    				if(((String)preferredLabels.get(l)).equals(preferredLabels.get(k)))
	    					found++;
	    			}
	    			
	    			if (found>1)
	    				ErrorModel.addErrorCode("inconsistency_400-0003", errorMap1, ((Locator)locators.get(i)).getHref().substring(((Locator)locators.get(i)).getHref().indexOf("#")+1,((Locator)locators.get(i)).getHref().length())+"!!"+((Locator)locators.get(i)).getLine());
	    		}
	    		
	    	
    		
    		}
    	
    	logger.log(Level.INFO ,"Exiting chkInconsistencyPrefferedLabel method of InconsistencyValidator.");
 }

	/**
	 * Returns the ids of locators whose href fragment after '#' equals dummyUrl; an href without
	 * '#' is compared whole, because indexOf gives -1 and substring(0) is the full string.
	 */
	private List getLocatorByElement(String dummyUrl,List locators ){
		logger.log(Level.INFO ,"Entering getLocatorByElement method of InconsistencyValidator.");
		List myLocatorId = new ArrayList();
		
		for(int i=0;i<locators.size();i++){
			if(((Locator)locators.get(i)).getHref().substring(((Locator)locators.get(i)).getHref().indexOf("#")+1).equals(dummyUrl))
				myLocatorId.add(((Locator)locators.get(i)).getId());
			
		}
		logger.log(Level.INFO ,"Exiting getLocatorByElement method of InconsistencyValidator.");
		return myLocatorId;
	}

	/**
	 * Returns the to labels of arcs whose from label is one of locIds, without repeats and in arc
	 * order.
	 */
	private List getReferenceIds(List locIds,List arcs ){
		logger.log(Level.INFO ,"Entering getReferenceIds method of InconsistencyValidator.");
		List refIds= new ArrayList();
		
		for(int i=0;i<arcs.size();i++){
			for(int j=0;j<locIds.size();j++){
				if(((Arc2)arcs.get(i)).getFromLabel().equals(locIds.get(j)))
				if(!refIds.contains(((Arc2)arcs.get(i)).getToLabel()))
				refIds.add(((Arc2)arcs.get(i)).getToLabel());
			}							
		}
		logger.log(Level.INFO ,"Exiting getReferenceIds method of InconsistencyValidator.");
		return refIds;
	}
	
	/**
	 * For each locator id, keeps the first schema element in list order whose getSubstitutionGroup
	 * equals it; isAdded keeps later matches for that id out.
	 */
	private List getReference(List locIds,List elements ){
		logger.log(Level.INFO ,"Entering getReference method of InconsistencyValidator.");
		List ref= new ArrayList();
		List isAdded=new ArrayList();
		
		for(int i=0;i<elements.size();i++){
			for(int j=0;j<locIds.size();j++){
				if(((SchemaElement)elements.get(i)).getSubstitutionGroup().equals(locIds.get(j)))
				if(!isAdded.contains(locIds.get(j))){
					ref.add((SchemaElement)elements.get(i));
					isAdded.add((String) locIds.get(j));
					}
			}							
		}
		logger.log(Level.INFO ,"Exiting getReference method of InconsistencyValidator.");
		return ref; 
	}
	
	/**
	 * Compares each pair of references once, since j starts after i. Equal elements with the same
	 * getPeriodType get inconsistency_300-0003a, otherwise inconsistency_300-0003b; getOrder is
	 * printed as the line number of each element.
	 */
	private void checkEqualRefs(List refs,String url,TreeMap errorMap1){
		logger.log(Level.INFO ,"Entering chkIsEqualRef method of InconsistencyValidator.");
		for(int i=0;i<refs.size();i++){
			for(int j=i+1;j<refs.size();j++){
				if(((SchemaElement)refs.get(i)).equals(refs.get(j))){
					if(((SchemaElement)refs.get(i)).getPeriodType().equals(((SchemaElement)refs.get(j)).getPeriodType()))
					ErrorModel.addErrorCode("inconsistency_300-0003a", errorMap1,"Element : "+ url+" ( "+((SchemaElement)refs.get(i)).getSubstitutionGroup()+" is same as "+ ((SchemaElement)refs.get(j)).getSubstitutionGroup()+" Reference line number : "+((SchemaElement)refs.get(j)).getOrder()+" ) !!"+((SchemaElement)refs.get(i)).getOrder());					
					else
						ErrorModel.addErrorCode("inconsistency_300-0003b", errorMap1,"Element : "+ url+" ( "+((SchemaElement)refs.get(i)).getSubstitutionGroup()+" is same as "+ ((SchemaElement)refs.get(j)).getSubstitutionGroup()+" Reference line number : "+((SchemaElement)refs.get(j)).getOrder()+" ) !!"+((SchemaElement)refs.get(i)).getOrder());
				}
			}
		} 
		logger.log(Level.INFO ,"Exiting chkIsEqualRef method of InconsistencyValidator.");
	}
	
	
	
}
