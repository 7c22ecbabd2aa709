/*
 * Holds one process-wide set of static collections, path strings and label strings that the rest
 * of the validator reads and replaces through static getters and setters. It also builds two fixed
 * lookup tables when the class is first initialized. finalMap maps a concept name string to a set
 * of single-entry maps, each pairing a dimension name with the member names it allows.
 * dimensionKeyMap maps a dimension name to the concept names tied to it. The setters store the
 * reference they are given without copying it. clear() empties five of the collections and then
 * sets them to null, so their getters return null until a setter supplies a new value.
 */
package com.valrotra.xbrl.validator.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so all code in the same class loader shares one copy of each field. A
 * value stored through a setter is what every later getter returns, until another setter or
 * clear() replaces it. No method here synchronizes, and the getters hand out the live objects
 * rather than copies.
 */
public class SharedDAO {

	/**
	 * Label Linkbase
	 */
	private static HashMap langDetail=new HashMap();
	/**
	 * Starts as an empty ArrayList and is only ever replaced whole by its setter. clear() does not
	 * touch it, so its contents survive a call to clear().
	 */
	private static List labelLinkbaseDocuments= new ArrayList();
	
	/**
	 * Hashtable rejects null keys and null values with a NullPointerException, unlike the HashMap
	 * fields here. clear() empties this table and then sets the field to null, so getSharedHash()
	 * returns null after clear() until setSharedHash() is called.
	 */
	private static Hashtable sharedHash=new Hashtable();
	/**
	 * Kept separate from sharedHash and left alone by clear(), so entries put here persist across
	 * clear() calls for as long as the class stays loaded.
	 */
	private static Hashtable sharedHashXquery=new Hashtable();
	/**
	 * Raw List with no element type; callers must cast what they read. clear() leaves this list
	 * untouched.
	 */
	private static List arcroleList= new ArrayList();
	/**
	 * A HashSet, so adding an element that is already present changes nothing. clear() empties it
	 * and then sets the field to null.
	 */
	private static Set itemType=new HashSet();
	/**
	 * Emptied and then set to null by clear(), so getArrCurrencyCode() returns null after clear()
	 * until a new list is set.
	 */
	private static List arrCurrencyCode=new ArrayList();
	/**
	 * Unlike the other collections, this one starts as null, so getTaxonomiesDetail() returns null
	 * until setTaxonomiesDetail() runs. clear() calls clear() on this field before nulling it, so
	 * a non-null list must have been set before clear() is called, or clear() throws a
	 * NullPointerException at that step.
	 */
	private static List<Reference> taxonomiesDetail =null;
	
	
	/**
	 * Read and written through getHrefList() and setHrefList(). clear() does not touch it.
	 */
	private static List HrefList=new ArrayList();
	/**
	 * Not affected by clear(); only setNameSpaceList() replaces it.
	 */
	private static List nameSpaceList=new ArrayList();
	
	/**
	 * Has no default and stays null until setAPPPATH() is called, so any code that builds a path
	 * from it must run after that setter.
	 */
	private static String APPPATH;
	/**
	 * Null until setERRORPATH() is called; nothing in this class assigns it otherwise.
	 */
	private static String ERRORPATH;
	
	/**
	 * Public and not final, so any code can reassign this label and every later reader sees the
	 * new value. It is paired with XBRLErrorCode, giving two separate label strings.
	 */
	public static String FRISErrorCode="FRIS";
	/**
	 * Holds "XBRL" until some code assigns a different string; like FRISErrorCode it is a plain
	 * mutable static.
	 */
	public static String XBRLErrorCode="XBRL";
	
	/**
	 * ErrorType holds "Error" and ErrorType1 holds "Warning". Neither is final, so both can be
	 * changed at run time.
	 */
	public static String ErrorType="Error";
	public static String ErrorType1="Warning";
	
	/**
	 * Null until setDOWNLOADFILEPATH() runs. clear() leaves it as it is.
	 */
	private static String DOWNLOADFILEPATH;
	/**
	 * Filled once, during class initialization, by the private no-argument setFinalMap(), which
	 * builds its table from locals only and reads no other field, so the textual order of the
	 * static initializers does not matter for it. An exception while building would surface as an
	 * ExceptionInInitializerError on first use of the class.
	 */
	private static  HashMap finalMap=setFinalMap();
	/**
	 * Built at class initialization by the private setDimensionKeyMap(), which uses only locals.
	 * It can later be swapped through the public method DimensionKeyMap(HashMap).
	 */
	private static  HashMap dimensionKeyMap=setDimensionKeyMap();
	
    /**
     * Returns the live list. Adding to or removing from the result changes what every other caller
     * sees.
     */
    public static List getLabelLinkbaseDocuments() {
		return labelLinkbaseDocuments;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show through the getter. A null argument is accepted and makes the getter return null.
	 */
	public static void setLabelLinkbaseDocuments(List labelLinkbaseDocuments) {
		SharedDAO.labelLinkbaseDocuments = labelLinkbaseDocuments;
	}
	
	/**
	 * Returns the shared list object itself; the type is raw, so the elements come back as Object.
	 */
	public static List getArcroleList() {
		return arcroleList;
	}
	/**
	 * Replaces the shared reference. Code that fetched the old list earlier keeps holding the old
	 * object and does not see the new one.
	 */
	public static void setArcroleList(List arcroleList) {
		SharedDAO.arcroleList = arcroleList;
	}
	/**
	 * Returns the live Hashtable. Because clear() does not touch this field, its contents persist
	 * until setSharedHashXquery() replaces it.
	 */
	public static Hashtable getSharedHashXquery() {
		return sharedHashXquery;
	}
	/**
	 * Stores the given table by reference; passing null makes later getters return null.
	 */
	public static void setSharedHashXquery(Hashtable sharedHashXquery) {
		SharedDAO.sharedHashXquery = sharedHashXquery;
	}
	/**
	 * Returns null if setDOWNLOADFILEPATH() has not yet been called.
	 */
	public static String getDOWNLOADFILEPATH() {
		return DOWNLOADFILEPATH;
	}
	
	/**
	 * Plain assignment with no check, so null or an empty string is stored as given.
	 */
	public static void setDOWNLOADFILEPATH(String downloadfilepath) {
		DOWNLOADFILEPATH = downloadfilepath;
	}
	/**
	 * Returns null until setAPPPATH() has run.
	 */
	public static String getAPPPATH() {
		return APPPATH;
	}
	/**
	 * Stores the argument unchanged; no separator or trailing slash is added.
	 */
	public static void setAPPPATH(String apppath) {
		APPPATH = apppath;
	}
	
	/**
	 * Returns null until setERRORPATH() has run.
	 */
	public static String getERRORPATH() {
		return ERRORPATH;
	}
	/**
	 * Stores the argument as given, with no validation.
	 */
	public static void setERRORPATH(String errorpath) {
		ERRORPATH = errorpath;
	}
	
	
	/**
	 * After clear() this returns null, not an empty table, until setSharedHash() supplies a new
	 * one.
	 */
	public static Hashtable getSharedHash() {
		return sharedHash;
	}
	/**
	 * Replacing the table does not empty the old one; code still holding the old reference keeps
	 * its entries.
	 */
	public static void setSharedHash(Hashtable sharedHash) {
		SharedDAO.sharedHash = sharedHash;
	}
	/**
	 * Returns the live HashMap, or null after clear() until setLangDetail() runs.
	 */
	public static HashMap getLangDetail() {
		return langDetail;
	}
	/**
	 * Stores the given map by reference; later mutations the caller makes to it are visible
	 * through getLangDetail().
	 */
	public static void setLangDetail(HashMap langDetail) {
		SharedDAO.langDetail = langDetail;
	}
	
	
	
	/**
	 * Returns null after clear() until setItemType() runs.
	 */
	public static Set getItemType() {
		return itemType;
	}
	/**
	 * Accepts any Set implementation, so the duplicate handling and ordering depend on the set the
	 * caller passes in.
	 */
	public static void setItemType(Set itemType) {
		SharedDAO.itemType = itemType;
	}
	/**
	 * Returns null after clear() until setArrCurrencyCode() supplies a new list.
	 */
	public static List getArrCurrencyCode() {
		return arrCurrencyCode;
	}
	/**
	 * Stores the given list by reference, with no copying or checks.
	 */
	public static void setArrCurrencyCode(List arrCurrencyCode) {
		SharedDAO.arrCurrencyCode = arrCurrencyCode;
	}
	
	/**
	 * Returns the only element-typed list among these fields; it may be null before the first
	 * setter call and again after clear().
	 */
	public static List<Reference> getTaxonomiesDetail() {
		return taxonomiesDetail;
	}
	/**
	 * Setting a non-null list here is what lets clear() run without throwing.
	 */
	public static void setTaxonomiesDetail(List<Reference> taxonomiesDetail) {
		SharedDAO.taxonomiesDetail = taxonomiesDetail;
	}
	/**
	 * Works in two passes. It first empties each of the five collections in place, then sets each
	 * field to null. Emptying first means any caller still holding a reference from an earlier
	 * getter also sees an empty collection. The second pass only drops this class's own
	 * references. The other collections and all path fields are untouched.
	 */
	public static void clear(){
		
		// A second call to clear() without new values set in between throws a NullPointerException
		// here, because this field is null after the first call.
		langDetail.clear();
		sharedHash.clear();
		itemType.clear();
		arrCurrencyCode.clear();
		// The first four clear() calls have already run by the time this line throws if
		// taxonomiesDetail is null. The nulling steps below are then skipped, leaving those four
		// fields empty but not null.
		taxonomiesDetail.clear();
		
		// After these assignments, the getters for these five fields return null, so code that
		// reads them after clear() must call the matching setters first.
		langDetail=null;
		sharedHash=null;
		itemType=null;
		arrCurrencyCode=null;
		taxonomiesDetail=null;
	}
	/**
	 * Returns the live list held in HrefList.
	 */
	public static List getHrefList() {
		return HrefList;
	}
	/**
	 * Assigns HrefList directly; the capitalized field name is unrelated to the parameter name, so
	 * no qualification is needed.
	 */
	public static void setHrefList(List hrefList) {
		HrefList = hrefList;
	}
	/**
	 * Returns the live list; clear() never changes it.
	 */
	public static List getNameSpaceList() {
		return nameSpaceList;
	}
	/**
	 * Stores the reference without copying.
	 */
	public static void setNameSpaceList(List nameSpaceList) {
		SharedDAO.nameSpaceList = nameSpaceList;
	}
	
	
	/**
	 * Returns the table built during class initialization, unless setFinalMap(HashMap) has
	 * replaced it. The caller gets the live object, so any change it makes is seen by every other
	 * reader. Values are raw Sets of HashMaps and must be cast.
	 */
	public static HashMap getFinalMap() {
		return finalMap;
	}
	/**
	 * Returns the live dimension table: each key is a dimension name and each value is a HashSet
	 * of concept names.
	 */
	public static HashMap getDimensionKeyMap() {
		return dimensionKeyMap;
	}
	/**
	 * This public overload replaces the table, while the private no-argument overload of the same
	 * name builds the default one. Passing null makes getFinalMap() return null.
	 */
	public static void setFinalMap(HashMap finalMap) {
		SharedDAO.finalMap = finalMap;
	}
	/**
	 * Despite its name, this is the setter for dimensionKeyMap; it stores the given map by
	 * reference.
	 */
	public static void DimensionKeyMap(HashMap DimensionKeyMap) {
		SharedDAO.dimensionKeyMap = DimensionKeyMap;
	}
	/**
	 * Builds seven dimension-to-concepts entries. Each value is its own HashSet of concept name
	 * strings. For each concept listed here, finalMap also has a key, and that key's set holds an
	 * inner map for the same dimension.
	 */
	private static HashMap setDimensionKeyMap() {
		
		String hkey=null;
		// Declared with String keys and HashSet values, but returned through the raw HashMap type,
		// so callers must cast the values back.
		HashMap<String, HashSet> map=new HashMap<String, HashSet>();
		
		// Example entry: "uk-gaap:BusinessSegmentsDimension" maps to
		// {"uk-gaap:NameBusinessSegment", "uk-gaap:DescriptionBusinessSegment"}. finalMap gives
		// each of those two concepts an inner map keyed by this same dimension, with members
		// BusinessSegment1 to BusinessSegment30.
		hkey="uk-gaap:BusinessSegmentsDimension";
		// The set variable is reassigned to a new HashSet before every entry. Reusing one set
		// would make every dimension share a single value holding all the concepts added so far.
		HashSet set=new HashSet();
		set.add("uk-gaap:NameBusinessSegment");
		set.add("uk-gaap:DescriptionBusinessSegment");
		// HashMap.put replaces any value already stored under the same key; the seven keys used
		// here are all distinct, so none is overwritten.
		map.put(hkey,set);
		
		hkey="uk-gaap:OtherParticipatingInterestsOrInvestmentsDimension";
		set=new HashSet();
		set.add("uk-gaap:NameOtherParticipatingInterestOrInvestment");
		set.add("uk-gaap:DescriptionOtherParticipatingInterestOrInvestment");
		map.put(hkey,set);
		
		// This dimension lists four concepts, each also a separate key in finalMap with 12 allowed
		// members: PensionScheme1 to 8 and Post-employmentMedicalScheme1 to 4.
		hkey="uk-gaap:PensionSchemesDimension";
		set=new HashSet();
		set.add("uk-gaap:NameDefinedContributionScheme");
		set.add("uk-gaap:NameDefinedBenefitScheme");
		set.add("uk-gaap:DescriptionContributionScheme");
		set.add("uk-gaap:DescriptionDefinedBenefitScheme");
		map.put(hkey,set);
		
		// Lists the names exactly as finalMap keys them, "uk-gaap:NameShare-basedArrangement" and
		// "uk-gaap:DescriptionShare-basedPaymentArrangement", which are not parallel in wording.
		hkey="uk-gaap:Share-basedPaymentSchemesDimension";
		set=new HashSet();
		set.add("uk-gaap:NameShare-basedArrangement");
		set.add("uk-gaap:DescriptionShare-basedPaymentArrangement");
		map.put(hkey,set);
		
		
		
		//IFRS
		hkey="ifrs:ContinuingAndDiscontinuedOperationsDimension";
		// The dimension key uses the "ifrs:" prefix while both concept strings use "uk-ifrs:".
		// Keys are compared as whole strings, so a lookup with any other prefix finds nothing.
		set=new HashSet();
		set.add("uk-ifrs:DescriptionFactsCircumstancesSaleOrExpectedDisposal");
		set.add("uk-ifrs:DescriptionNon-currentAssetOrDisposalGroup");
		map.put(hkey,set);
		
		
		
		// The "uk-ifrs:" pension dimension is a separate key from the "uk-gaap:" one above; its
		// four concepts each map in finalMap to 14 members, not 12.
		hkey="uk-ifrs:PensionSchemesDimension";
		set=new HashSet();
		set.add("uk-ifrs:NameDefinedContributionScheme");
		set.add("uk-ifrs:NameDefinedBenefitScheme");
		set.add("uk-ifrs:DescriptionContributionScheme");
		set.add("uk-ifrs:DescriptionDefinedBenefitScheme");
		map.put(hkey,set);
		
		// Pairs "uk-ifrs:NameShare-basedPaymentArrangement" with
		// "uk-ifrs:GeneralDescriptionShare-basedPaymentArrangement", matching the keys finalMap
		// uses for these concepts.
		hkey="uk-ifrs:Share-basedPaymentSchemesDimension";
		set=new HashSet();
		set.add("uk-ifrs:NameShare-basedPaymentArrangement");
		set.add("uk-ifrs:GeneralDescriptionShare-basedPaymentArrangement");
		map.put(hkey,set);
		
		// Returns a map with seven keys: four with the uk-gaap prefix, two with uk-ifrs, and one
		// with ifrs.
		return map;
	}
	
	
	// Maps each concept to a set of maps, each from a dimension to its allowed members
	private static HashMap setFinalMap() {
	
		// Each key is a concept name. Each value is a HashSet whose elements are HashMaps, and
		// every such inner map holds exactly one dimension entry. A concept that may take more
		// than one dimension gets one inner map per dimension in its set, not one map with several
		// keys.
		HashMap<String, Set> map=new HashMap<String, Set>();
		// Reused across sections, but each inner map gets exactly one put before it is added to a
		// set, and a fresh HashMap is assigned before the next dimension. A HashSet hashes a
		// HashMap by its contents, so putting into a map after adding it to a set would change its
		// hash code and leave it unfindable by contains() or remove().
		HashMap<String, Set> hmap=new HashMap<String, Set>();
		// Only a name holder for the next put. Reassigning it never changes an entry already
		// stored, because put kept its own reference to the old string.
		String hkey;
		
		
		// UK Companies Account1
		
		hkey="uk-bus:EntityOfficersDimension";
		// Outer set for the officer concept; it receives one inner map, the one created when hmap
		// was declared.
		Set setOEDid=new HashSet();
		// Collects 66 members: six named roles, Director1 to Director40 and PartnerLLP1 to
		// PartnerLLP20. Duplicates would be ignored, since this is a HashSet.
		Set OEset =new HashSet();
		OEset.add("uk-bus:Chairman");
		OEset.add("uk-bus:ChiefExecutive");
		OEset.add("uk-bus:ChairmanChiefExecutive");
		OEset.add("uk-bus:ChiefPartnerLimitedLiabilityPartnership");
		OEset.add("uk-bus:CompanySecretary");
		OEset.add("uk-bus:CompanySecretaryDirector");
		OEset.add("uk-bus:Director1");
		OEset.add("uk-bus:Director2");
		OEset.add("uk-bus:Director3");
		OEset.add("uk-bus:Director4");
		OEset.add("uk-bus:Director5");
		OEset.add("uk-bus:Director6");
		OEset.add("uk-bus:Director7");
		OEset.add("uk-bus:Director8");
		OEset.add("uk-bus:Director9");
		OEset.add("uk-bus:Director10");
		OEset.add("uk-bus:Director11");
		OEset.add("uk-bus:Director12");
		OEset.add("uk-bus:Director13");
		OEset.add("uk-bus:Director14");
		OEset.add("uk-bus:Director15");
		OEset.add("uk-bus:Director16");
		OEset.add("uk-bus:Director17");
		OEset.add("uk-bus:Director18");
		OEset.add("uk-bus:Director19");
		OEset.add("uk-bus:Director20");
		OEset.add("uk-bus:Director21");
		OEset.add("uk-bus:Director22");
		OEset.add("uk-bus:Director23");
		OEset.add("uk-bus:Director24");
		OEset.add("uk-bus:Director25");
		OEset.add("uk-bus:Director26");
		OEset.add("uk-bus:Director27");
		OEset.add("uk-bus:Director28");
		OEset.add("uk-bus:Director29");
		OEset.add("uk-bus:Director30");
		OEset.add("uk-bus:Director31");
		OEset.add("uk-bus:Director32");
		OEset.add("uk-bus:Director33");
		OEset.add("uk-bus:Director34");
		OEset.add("uk-bus:Director35");
		OEset.add("uk-bus:Director36");
		OEset.add("uk-bus:Director37");
		OEset.add("uk-bus:Director38");
		OEset.add("uk-bus:Director39");
		OEset.add("uk-bus:Director40");
		OEset.add("uk-bus:PartnerLLP1");
		OEset.add("uk-bus:PartnerLLP2");
		OEset.add("uk-bus:PartnerLLP3");
		OEset.add("uk-bus:PartnerLLP4");
		OEset.add("uk-bus:PartnerLLP5");
		OEset.add("uk-bus:PartnerLLP6");
		OEset.add("uk-bus:PartnerLLP7");
		OEset.add("uk-bus:PartnerLLP8");
		OEset.add("uk-bus:PartnerLLP9");
		OEset.add("uk-bus:PartnerLLP10");
		OEset.add("uk-bus:PartnerLLP11");
		OEset.add("uk-bus:PartnerLLP12");
		OEset.add("uk-bus:PartnerLLP13");
		OEset.add("uk-bus:PartnerLLP14");
		OEset.add("uk-bus:PartnerLLP15");
		OEset.add("uk-bus:PartnerLLP16");
		OEset.add("uk-bus:PartnerLLP17");
		OEset.add("uk-bus:PartnerLLP18");
		OEset.add("uk-bus:PartnerLLP19");
		OEset.add("uk-bus:PartnerLLP20");
		// This hmap is the map created at its declaration; it gets only this one put before being
		// added to the set.
		hmap.put(hkey, OEset);
		setOEDid.add(hmap);



		// Example lookup: finalMap.get("uk-bus:NameEntityOfficer") yields a set with one map,
		// whose single key "uk-bus:EntityOfficersDimension" maps to the 66 officer members.
		hkey="uk-bus:NameEntityOfficer";
		map.put(hkey,setOEDid);
		

		Set setShareTypeDimension=new HashSet();
		// A new inner map is needed because the previous hmap now sits inside setOEDid; putting
		// into it would alter that stored map and its hash code.
		hmap=new HashMap<String, Set>();

		hkey="uk-bus:ShareClassesDimension";
		Set ShareClassesDimensionSet=new HashSet();
		// Ten members: OrdinaryShareClass1 to 5 and PreferenceShareClass1 to 5.
		ShareClassesDimensionSet.add("uk-bus:OrdinaryShareClass1");
		ShareClassesDimensionSet.add("uk-bus:OrdinaryShareClass2");
		ShareClassesDimensionSet.add("uk-bus:OrdinaryShareClass3");
		ShareClassesDimensionSet.add("uk-bus:OrdinaryShareClass4");
		ShareClassesDimensionSet.add("uk-bus:OrdinaryShareClass5");
		ShareClassesDimensionSet.add("uk-bus:PreferenceShareClass1");
		ShareClassesDimensionSet.add("uk-bus:PreferenceShareClass2");
		ShareClassesDimensionSet.add("uk-bus:PreferenceShareClass3");
		ShareClassesDimensionSet.add("uk-bus:PreferenceShareClass4");
		ShareClassesDimensionSet.add("uk-bus:PreferenceShareClass5");

		hmap.put(hkey, ShareClassesDimensionSet);
		setShareTypeDimension.add(hmap);
		// The concept key is written inline here rather than assigned to hkey first, so hkey still
		// holds the dimension name after this line.
		map.put("uk-bus:DescriptionShareType",setShareTypeDimension);
		
		
		Set setThirdPartyAgenDimension=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-bus:ThirdPartyAgentStatusDimension";
		Set ThirdPartyAgentStatusDimensionSet=new HashSet();
		// Four members: PrincipalAgent and JointAgent1 to JointAgent3.
		ThirdPartyAgentStatusDimensionSet.add("uk-bus:PrincipalAgent");
		ThirdPartyAgentStatusDimensionSet.add("uk-bus:JointAgent1");
		ThirdPartyAgentStatusDimensionSet.add("uk-bus:JointAgent2");
		ThirdPartyAgentStatusDimensionSet.add("uk-bus:JointAgent3");
		
		hmap.put(hkey, ThirdPartyAgentStatusDimensionSet);
		setThirdPartyAgenDimension.add(hmap);
		
		map.put("uk-bus:NameThirdPartyAgent", setThirdPartyAgenDimension);
		
		// hkey is set before the new hmap is created; this order has no effect, since hkey is only
		// read when put is called.
		hkey="uk-gaap:AcquisitionsDimension";
		Set AcquisitionsDimensionSet=new HashSet();
		Set AcquisitionsDimensionhmapSet=new HashSet();
		hmap=new HashMap<String, Set>();
		
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition1");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition2");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition3");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition4");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition5");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition6");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition7");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition8");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition9");
		AcquisitionsDimensionSet.add("uk-gaap:Acquisition10");
		
		hmap.put(hkey, AcquisitionsDimensionSet);
		AcquisitionsDimensionhmapSet.add(hmap);

		// The set holds one inner map, mapping the acquisitions dimension to Acquisition1 to
		// Acquisition10.
		map.put("uk-gaap:NameAcquisition", AcquisitionsDimensionhmapSet);
		
		// NameAssociate is the first concept given two dimensions. Its outer set ends up with two
		// inner maps, one for AssociatesDimension and one for ConsolidationDimension, and both
		// allow Associate1 to Associate30.
		hkey="uk-gaap:AssociatesDimension";
		Set AssociatesDimensionSet=new HashSet();
		Set AssociatesDimensionSetTemp=new HashSet();
		
		AssociatesDimensionSetTemp.add("uk-gaap:Associate1");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate2");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate3");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate4");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate5");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate6");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate7");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate8");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate9");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate10");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate11");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate12");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate13");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate14");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate15");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate16");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate17");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate18");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate19");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate20");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate21");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate22");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate23");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate24");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate25");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate26");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate27");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate28");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate29");
		AssociatesDimensionSetTemp.add("uk-gaap:Associate30");
		
		// The fresh map is created after the members are filled in; what matters is only that it
		// is new before the put.
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, AssociatesDimensionSetTemp);
		AssociatesDimensionSet.add(hmap);
		
		// Same 30 member strings as above, but held in a separate HashSet object. A change made to
		// one dimension's members later does not alter the other's.
		hkey="uk-gaap:ConsolidationDimension";
		HashSet ConsolidationDimensionSetTemp=new HashSet();
		

		ConsolidationDimensionSetTemp.add("uk-gaap:Associate1");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate2");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate3");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate4");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate5");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate6");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate7");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate8");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate9");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate10");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate11");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate12");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate13");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate14");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate15");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate16");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate17");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate18");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate19");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate20");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate21");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate22");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate23");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate24");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate25");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate26");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate27");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate28");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate29");
		ConsolidationDimensionSetTemp.add("uk-gaap:Associate30");
		
		
		
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, ConsolidationDimensionSetTemp);
		// Adds the second inner map. The two maps differ in their key, so the HashSet keeps both;
		// two maps equal in key and members would collapse into one element.
		AssociatesDimensionSet.add(hmap);
		// finalMap.get("uk-gaap:NameAssociate") therefore yields a set of size 2.
		map.put("uk-gaap:NameAssociate",AssociatesDimensionSet);
		
		
		
		Set NameBusinessSegmentSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();

		// BusinessSegmentsDimension with 30 members, matching the two concepts that
		// dimensionKeyMap lists for this dimension.
		hkey="uk-gaap:BusinessSegmentsDimension";
		Set BusinessSegmentsDimensionSet=new HashSet();
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment1");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment2");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment3");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment4");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment5");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment6");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment7");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment8");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment9");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment10");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment11");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment12");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment13");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment14");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment15");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment16");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment17");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment18");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment19");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment20");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment21");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment22");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment23");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment24");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment25");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment26");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment27");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment28");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment29");
		BusinessSegmentsDimensionSet.add("uk-gaap:BusinessSegment30");

		hmap.put(hkey, BusinessSegmentsDimensionSet);
		NameBusinessSegmentSetTemp.add(hmap);
		map.put("uk-gaap:NameBusinessSegment", NameBusinessSegmentSetTemp);

		// The description concept gets its own outer set, inner map and member set, even though
		// its members equal those of the name concept.
		Set DescriptionBusinessSegmentSet=new HashSet();
		hmap=new HashMap<String, Set>();

		hkey="uk-gaap:BusinessSegmentsDimension";
		Set DescriptionBusinessSegmentSetTemp1=new HashSet();
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment1");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment2");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment3");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment4");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment5");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment6");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment7");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment8");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment9");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment10");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment11");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment12");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment13");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment14");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment15");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment16");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment17");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment18");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment19");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment20");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment21");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment22");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment23");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment24");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment25");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment26");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment27");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment28");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment29");
		DescriptionBusinessSegmentSetTemp1.add("uk-gaap:BusinessSegment30");

		hmap.put(hkey, DescriptionBusinessSegmentSetTemp1);
		DescriptionBusinessSegmentSet.add(hmap);
		map.put("uk-gaap:DescriptionBusinessSegment",DescriptionBusinessSegmentSet);

		Set NameOrDescriptionDisposalSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();

		// Ten members, Disposal1 to Disposal10, under one concept key that serves for both the
		// name and the description.
		hkey="uk-gaap:DisposalsDimension";
		Set DisposalsDimensionSet=new HashSet();
		DisposalsDimensionSet.add("uk-gaap:Disposal1");
		DisposalsDimensionSet.add("uk-gaap:Disposal2");
		DisposalsDimensionSet.add("uk-gaap:Disposal3");
		DisposalsDimensionSet.add("uk-gaap:Disposal4");
		DisposalsDimensionSet.add("uk-gaap:Disposal5");
		DisposalsDimensionSet.add("uk-gaap:Disposal6");
		DisposalsDimensionSet.add("uk-gaap:Disposal7");
		DisposalsDimensionSet.add("uk-gaap:Disposal8");
		DisposalsDimensionSet.add("uk-gaap:Disposal9");
		DisposalsDimensionSet.add("uk-gaap:Disposal10");
		
		hmap.put(hkey, DisposalsDimensionSet);
		NameOrDescriptionDisposalSetTemp.add(hmap);
		map.put("uk-gaap:NameOrDescriptionDisposal", NameOrDescriptionDisposalSetTemp);
		
		Set NameJointSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		// Joint ventures, like associates, take two dimensions: Joint-venturesDimension here and
		// ConsolidationDimension below, each with Joint-venture1 to Joint-venture30.
		hkey="uk-gaap:Joint-venturesDimension";
		Set JointSetTemp=new HashSet();
		JointSetTemp.add("uk-gaap:Joint-venture1");
		JointSetTemp.add("uk-gaap:Joint-venture2");
		JointSetTemp.add("uk-gaap:Joint-venture3");
		JointSetTemp.add("uk-gaap:Joint-venture4");
		JointSetTemp.add("uk-gaap:Joint-venture5");
		JointSetTemp.add("uk-gaap:Joint-venture6");
		JointSetTemp.add("uk-gaap:Joint-venture7");
		JointSetTemp.add("uk-gaap:Joint-venture8");
		JointSetTemp.add("uk-gaap:Joint-venture9");
		JointSetTemp.add("uk-gaap:Joint-venture10");
		JointSetTemp.add("uk-gaap:Joint-venture11");
		JointSetTemp.add("uk-gaap:Joint-venture12");
		JointSetTemp.add("uk-gaap:Joint-venture13");
		JointSetTemp.add("uk-gaap:Joint-venture14");
		JointSetTemp.add("uk-gaap:Joint-venture15");
		JointSetTemp.add("uk-gaap:Joint-venture16");
		JointSetTemp.add("uk-gaap:Joint-venture17");
		JointSetTemp.add("uk-gaap:Joint-venture18");
		JointSetTemp.add("uk-gaap:Joint-venture19");
		JointSetTemp.add("uk-gaap:Joint-venture20");
		JointSetTemp.add("uk-gaap:Joint-venture21");
		JointSetTemp.add("uk-gaap:Joint-venture22");
		JointSetTemp.add("uk-gaap:Joint-venture23");
		JointSetTemp.add("uk-gaap:Joint-venture24");
		JointSetTemp.add("uk-gaap:Joint-venture25");
		JointSetTemp.add("uk-gaap:Joint-venture26");
		JointSetTemp.add("uk-gaap:Joint-venture27");
		JointSetTemp.add("uk-gaap:Joint-venture28");
		JointSetTemp.add("uk-gaap:Joint-venture29");
		JointSetTemp.add("uk-gaap:Joint-venture30");
		
		hmap.put(hkey, JointSetTemp);
		
		// hmap is now stored in NameJointSetTemp, so it must not receive another put; the second
		// dimension waits for the new map created further down.
		NameJointSetTemp.add(hmap);
		
		// Reassigning hkey while hmap is still referenced is harmless, because the earlier put
		// already captured the previous key string.
		hkey="uk-gaap:ConsolidationDimension";
		Set NameJointSetTemp1=new HashSet();
		NameJointSetTemp1.add("uk-gaap:Joint-venture1");
		NameJointSetTemp1.add("uk-gaap:Joint-venture2");
		NameJointSetTemp1.add("uk-gaap:Joint-venture3");
		NameJointSetTemp1.add("uk-gaap:Joint-venture4");
		NameJointSetTemp1.add("uk-gaap:Joint-venture5");
		NameJointSetTemp1.add("uk-gaap:Joint-venture6");
		NameJointSetTemp1.add("uk-gaap:Joint-venture7");
		NameJointSetTemp1.add("uk-gaap:Joint-venture8");
		NameJointSetTemp1.add("uk-gaap:Joint-venture9");
		NameJointSetTemp1.add("uk-gaap:Joint-venture10");
		NameJointSetTemp1.add("uk-gaap:Joint-venture11");
		NameJointSetTemp1.add("uk-gaap:Joint-venture12");
		NameJointSetTemp1.add("uk-gaap:Joint-venture13");
		NameJointSetTemp1.add("uk-gaap:Joint-venture14");
		NameJointSetTemp1.add("uk-gaap:Joint-venture15");
		NameJointSetTemp1.add("uk-gaap:Joint-venture16");
		NameJointSetTemp1.add("uk-gaap:Joint-venture17");
		NameJointSetTemp1.add("uk-gaap:Joint-venture18");
		NameJointSetTemp1.add("uk-gaap:Joint-venture19");
		NameJointSetTemp1.add("uk-gaap:Joint-venture20");
		NameJointSetTemp1.add("uk-gaap:Joint-venture21");
		NameJointSetTemp1.add("uk-gaap:Joint-venture22");
		NameJointSetTemp1.add("uk-gaap:Joint-venture23");
		NameJointSetTemp1.add("uk-gaap:Joint-venture24");
		NameJointSetTemp1.add("uk-gaap:Joint-venture25");
		NameJointSetTemp1.add("uk-gaap:Joint-venture26");
		NameJointSetTemp1.add("uk-gaap:Joint-venture27");
		NameJointSetTemp1.add("uk-gaap:Joint-venture28");
		NameJointSetTemp1.add("uk-gaap:Joint-venture29");
		NameJointSetTemp1.add("uk-gaap:Joint-venture30");
		
		// A new inner map is created before the ConsolidationDimension put, keeping the
		// already-stored Joint-venturesDimension map unchanged.
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, NameJointSetTemp1);
		NameJointSetTemp.add(hmap);

		map.put("uk-gaap:NameJoint-venture",NameJointSetTemp);
		
		
		Set NameOtherParticipatingInterestOrInvestmentTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:OtherParticipatingInterestsOrInvestmentsDimension";
		// Ten members: OtherParticipatingInterest1 to 5 and OtherInvestment1 to 5.
		Set OtherParticipatingInterestsOrInvestmentsDimensionSet=new HashSet();
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherParticipatingInterest1");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherParticipatingInterest2");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherParticipatingInterest3");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherParticipatingInterest4");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherParticipatingInterest5");

		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherInvestment1");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherInvestment2");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherInvestment3");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherInvestment4");
		OtherParticipatingInterestsOrInvestmentsDimensionSet.add("uk-gaap:OtherInvestment5");
		
		
		hmap.put(hkey, OtherParticipatingInterestsOrInvestmentsDimensionSet);
		NameOtherParticipatingInterestOrInvestmentTemp.add(hmap);
		map.put("uk-gaap:NameOtherParticipatingInterestOrInvestment",NameOtherParticipatingInterestOrInvestmentTemp);
		
		Set DescriptionOtherParticipatingInterestOrInvestmentTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		// Builds an independent copy of the same ten members for the description concept, so the
		// two concepts share no collection objects.
		hkey="uk-gaap:OtherParticipatingInterestsOrInvestmentsDimension";
		Set OtherParticipatingInterestsOrInvestmentsDimensionTemp=new HashSet();
		
		
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherParticipatingInterest1");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherParticipatingInterest2");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherParticipatingInterest3");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherParticipatingInterest4");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherParticipatingInterest5");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherInvestment1");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherInvestment2");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherInvestment3");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherInvestment4");
		OtherParticipatingInterestsOrInvestmentsDimensionTemp.add("uk-gaap:OtherInvestment5");
		
		
		hmap.put(hkey, OtherParticipatingInterestsOrInvestmentsDimensionTemp);
		DescriptionOtherParticipatingInterestOrInvestmentTemp.add(hmap);
		map.put("uk-gaap:DescriptionOtherParticipatingInterestOrInvestment",DescriptionOtherParticipatingInterestOrInvestmentTemp);
		
		
		Set NameDefinedContributionSchemeTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:PensionSchemesDimension";
		// Twelve members: PensionScheme1 to 8 and Post-employmentMedicalScheme1 to 4. The three
		// pension concepts that follow repeat this list, each in its own new set.
		Set PensionSchemesDimensionTemp=new HashSet();
		
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme1");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme2");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme3");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme4");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme5");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme6");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme7");
		PensionSchemesDimensionTemp.add("uk-gaap:PensionScheme8");
		PensionSchemesDimensionTemp.add("uk-gaap:Post-employmentMedicalScheme1");
		PensionSchemesDimensionTemp.add("uk-gaap:Post-employmentMedicalScheme2");
		PensionSchemesDimensionTemp.add("uk-gaap:Post-employmentMedicalScheme3");
		PensionSchemesDimensionTemp.add("uk-gaap:Post-employmentMedicalScheme4");

		
		
		hmap.put(hkey, PensionSchemesDimensionTemp);
		NameDefinedContributionSchemeTemp.add(hmap);
		
		map.put("uk-gaap:NameDefinedContributionScheme",NameDefinedContributionSchemeTemp);
		
		
		// Same shape as the contribution scheme entry: one inner map for
		// uk-gaap:PensionSchemesDimension with the same 12 members.
		Set NameDefinedBenefitSchemeTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:PensionSchemesDimension";
		Set NameDefinedBenefitSchemeTemp1=new HashSet();
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme1");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme2");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme3");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme4");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme5");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme6");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme7");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:PensionScheme8");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:Post-employmentMedicalScheme1");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:Post-employmentMedicalScheme2");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:Post-employmentMedicalScheme3");
		NameDefinedBenefitSchemeTemp1.add("uk-gaap:Post-employmentMedicalScheme4");


		
		hmap.put(hkey, NameDefinedBenefitSchemeTemp1);
		NameDefinedBenefitSchemeTemp.add(hmap);
		map.put("uk-gaap:NameDefinedBenefitScheme",NameDefinedBenefitSchemeTemp);
		
		
		// Third of the four uk-gaap pension concepts that dimensionKeyMap lists under
		// uk-gaap:PensionSchemesDimension.
		Set DescriptionContributionSchemeSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:PensionSchemesDimension";
		Set PensionSchemesDimensionDescriptionTemp =new HashSet();
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme1");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme2");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme3");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme4");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme5");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme6");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme7");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:PensionScheme8");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:Post-employmentMedicalScheme1");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:Post-employmentMedicalScheme2");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:Post-employmentMedicalScheme3");
		PensionSchemesDimensionDescriptionTemp.add("uk-gaap:Post-employmentMedicalScheme4");
		
		hmap.put(hkey, PensionSchemesDimensionDescriptionTemp);
		DescriptionContributionSchemeSetTemp.add(hmap);

		map.put("uk-gaap:DescriptionContributionScheme",DescriptionContributionSchemeSetTemp);
		
		
		// Fourth pension concept; after this put, all four keys listed for this dimension in
		// dimensionKeyMap exist in finalMap.
		Set DescriptionDefinedBenefitSchemeSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:PensionSchemesDimension";
		Set PensionSchemesDimensionDescriptionTemp1 =new HashSet();
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme1");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme2");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme3");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme4");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme5");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme6");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme7");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:PensionScheme8");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:Post-employmentMedicalScheme1");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:Post-employmentMedicalScheme2");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:Post-employmentMedicalScheme3");
		PensionSchemesDimensionDescriptionTemp1.add("uk-gaap:Post-employmentMedicalScheme4");
		
		hmap.put(hkey, PensionSchemesDimensionDescriptionTemp1);
		DescriptionDefinedBenefitSchemeSetTemp.add(hmap);
		
		map.put("uk-gaap:DescriptionDefinedBenefitScheme",DescriptionDefinedBenefitSchemeSetTemp);
		
		
		Set NameShare_basedArrangementSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:Share-basedPaymentSchemesDimension";
		// Eight members: Share-basedScheme1 to Share-basedScheme8.
		Set Share_basedPaymentSchemesDimensionTemp =new HashSet();
		
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme1");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme2");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme3");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme4");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme5");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme6");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme7");
		Share_basedPaymentSchemesDimensionTemp.add("uk-gaap:Share-basedScheme8");
		
		hmap.put(hkey, Share_basedPaymentSchemesDimensionTemp);
		NameShare_basedArrangementSetTemp.add(hmap);

		map.put("uk-gaap:NameShare-basedArrangement",NameShare_basedArrangementSetTemp);
		
		Set DescriptionShare_basedPaymentArrangementTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:Share-basedPaymentSchemesDimension";
		// A separate member set for the description concept, with the same eight schemes.
		Set Share_basedPaymentSchemesDimensionDescriptionTemp =new HashSet();
		
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme1");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme2");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme3");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme4");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme5");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme6");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme7");
		Share_basedPaymentSchemesDimensionDescriptionTemp.add("uk-gaap:Share-basedScheme8");
		
		hmap.put(hkey, Share_basedPaymentSchemesDimensionDescriptionTemp);
		DescriptionShare_basedPaymentArrangementTemp.add(hmap);

		map.put("uk-gaap:DescriptionShare-basedPaymentArrangement",DescriptionShare_basedPaymentArrangementTemp);
		
		
		Set NameSubsidiarySetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-gaap:SubsidiariesDimension";
		// Forty members: Subsidiary1 to Subsidiary30 followed by Quasi-subsidiary1 to
		// Quasi-subsidiary10.
		Set SubsidiariesDimensionTemp =new HashSet();
		
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary1");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary2");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary3");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary4");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary5");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary6");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary7");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary8");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary9");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary10");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary11");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary12");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary13");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary14");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary15");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary16");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary17");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary18");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary19");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary20");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary21");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary22");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary23");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary24");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary25");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary26");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary27");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary28");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary29");
		SubsidiariesDimensionTemp.add("uk-gaap:Subsidiary30");
		
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary1");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary2");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary3");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary4");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary5");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary6");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary7");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary8");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary9");
		SubsidiariesDimensionTemp.add("uk-gaap:Quasi-subsidiary10");
		
		hmap.put(hkey, SubsidiariesDimensionTemp);
		NameSubsidiarySetTemp.add(hmap);

		map.put("uk-gaap:NameSubsidiary",NameSubsidiarySetTemp);
		
		
		// IFRS
		
		Set IFRSNameAssociateSet=new HashSet();
		// The uk-ifrs entries follow the same pattern, but several allow 50 members instead of 30,
		// and their dimension names carry either a "uk-ifrs:" or an "ifrs:" prefix.
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:AssociatesDimension";
		Set IFRSAssociatesDimensionSet=new HashSet();
		// Fifty members, Associate1 to Associate50, under "uk-ifrs:AssociatesDimension"; these
		// strings differ from the uk-gaap associates by prefix, so the two sets never match each
		// other's members.
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate1");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate2");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate3");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate4");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate5");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate6");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate7");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate8");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate9");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate10");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate11");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate12");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate13");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate14");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate15");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate16");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate17");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate18");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate19");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate20");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate21");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate22");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate23");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate24");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate25");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate26");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate27");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate28");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate29");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate30");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate31");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate32");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate33");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate34");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate35");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate36");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate37");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate38");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate39");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate40");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate41");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate42");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate43");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate44");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate45");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate46");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate47");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate48");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate49");
		IFRSAssociatesDimensionSet.add("uk-ifrs:Associate50");
		
		hmap.put(hkey, IFRSAssociatesDimensionSet);
		IFRSNameAssociateSet.add(hmap);
		

		// hkey moves to RelatedPartiesDimension here, but the put waits until after hmap is
		// renewed further down. Putting into the old hmap first would give the already-stored map
		// a second key.
		hkey="uk-ifrs:RelatedPartiesDimension";
		Set IFRSRelatedPartiesDimensionSet=new HashSet();
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate1");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate2");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate3");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate4");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate5");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate6");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate7");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate8");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate9");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate10");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate11");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate12");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate13");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate14");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate15");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate16");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate17");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate18");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate19");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate20");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate21");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate22");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate23");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate24");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate25");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate26");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate27");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate28");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate29");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate30");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate31");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate32");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate33");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate34");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate35");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate36");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate37");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate38");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate39");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate40");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate41");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate42");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate43");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate44");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate45");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate46");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate47");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate48");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate49");
		IFRSRelatedPartiesDimensionSet.add("uk-ifrs:Associate50");
		
		
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, IFRSRelatedPartiesDimensionSet);
		// uk-ifrs:NameAssociate ends with two inner maps, AssociatesDimension and
		// RelatedPartiesDimension, each allowing the same 50 members.
		IFRSNameAssociateSet.add(hmap);

		map.put("uk-ifrs:NameAssociate",IFRSNameAssociateSet);
		
		
		
		
		Set IFRSNameOfAcquireeSetTemp=new HashSet();
		hmap=new HashMap<String, Set>();
		
		// The dimension key has the "ifrs:" prefix, while the ten members,
		// SpecificBusinessCombination1 to 10, use "uk-ifrs:".
		hkey="ifrs:BusinessCombinationsDimension";
		Set IFRSBusinessCombinationsDimensionTemp=new HashSet();
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination1");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination2");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination3");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination4");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination5");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination6");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination7");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination8");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination9");
		IFRSBusinessCombinationsDimensionTemp.add("uk-ifrs:SpecificBusinessCombination10");
		
		hmap.put(hkey, IFRSBusinessCombinationsDimensionTemp);
		IFRSNameOfAcquireeSetTemp.add(hmap);
		
		// The only top-level key in this table that uses the bare "ifrs:" prefix; a lookup under
		// "uk-ifrs:NameOfAcquiree" returns null.
		map.put("ifrs:NameOfAcquiree", IFRSNameOfAcquireeSetTemp);
		
		
		Set IFRSDescriptionNon_currentAssetOrDisposalGroupSet=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="ifrs:ContinuingAndDiscontinuedOperationsDimension";
		Set IFRSContinuingAndDiscontinuedOperationsDimensionTemp=new HashSet();
		// Sixteen members: SpecificDiscontinuedOperation1 to 8 and
		// SpecificDisposalGroupHeldForSale1 to 8.
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation1");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation2");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation3");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation4");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation5");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation6");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation7");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDiscontinuedOperation8");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale1");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale2");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale3");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale4");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale5");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale6");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale7");
		IFRSContinuingAndDiscontinuedOperationsDimensionTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale8");

		hmap.put(hkey, IFRSContinuingAndDiscontinuedOperationsDimensionTemp);
		IFRSDescriptionNon_currentAssetOrDisposalGroupSet.add(hmap);

		
		map.put("uk-ifrs:DescriptionNon-currentAssetOrDisposalGroup",IFRSDescriptionNon_currentAssetOrDisposalGroupSet);

		
		Set IFRSDescriptionFactsCircumstancesSaleOrExpectedDisposalSet=new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="ifrs:ContinuingAndDiscontinuedOperationsDimension";
		// The facts-and-circumstances concept gets its own copy of the same 16 members under the
		// same ifrs-prefixed dimension.
		Set IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp=new HashSet();
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation1");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation2");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation3");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation4");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation5");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation6");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation7");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDiscontinuedOperation8");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale1");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale2");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale3");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale4");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale5");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale6");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale7");
		IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp.add("uk-ifrs:SpecificDisposalGroupHeldForSale8");

		hmap.put(hkey, IFRSContinuingAndDiscontinuedOperationsDimensionFactTemp);
		IFRSDescriptionFactsCircumstancesSaleOrExpectedDisposalSet.add(hmap);

		
		map.put("uk-ifrs:DescriptionFactsCircumstancesSaleOrExpectedDisposal",IFRSDescriptionFactsCircumstancesSaleOrExpectedDisposalSet);
		
		Set IFRSNameJoint_ventureSet =new HashSet();
		hmap=new HashMap<String, Set>();
		
		// Fifty joint-venture members; as with associates, a second inner map for
		// RelatedPartiesDimension follows with the same 50 strings.
		hkey="uk-ifrs:Joint-venturesDimension";
		Set IFRSJoint_venturesDimension =new HashSet();
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture1");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture2");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture3");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture4");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture5");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture6");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture7");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture8");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture9");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture10");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture11");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture12");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture13");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture14");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture15");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture16");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture17");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture18");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture19");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture20");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture21");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture22");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture23");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture24");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture25");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture26");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture27");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture28");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture29");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture30");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture31");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture32");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture33");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture34");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture35");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture36");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture37");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture38");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture39");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture40");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture41");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture42");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture43");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture44");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture45");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture46");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture47");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture48");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture49");
		IFRSJoint_venturesDimension.add("uk-ifrs:Joint-venture50");
	
		hmap.put(hkey, IFRSJoint_venturesDimension);
		IFRSNameJoint_ventureSet.add(hmap);

		
		hkey="uk-ifrs:RelatedPartiesDimension";
		Set IFRSRelatedPartiesDimension =new HashSet();
		// The new map is created after hkey is set but before the put, which is the order that
		// matters for the map already stored.
		hmap=new HashMap<String, Set>();
		
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture1");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture2");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture3");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture4");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture5");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture6");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture7");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture8");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture9");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture10");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture11");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture12");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture13");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture14");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture15");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture16");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture17");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture18");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture19");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture20");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture21");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture22");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture23");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture24");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture25");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture26");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture27");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture28");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture29");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture30");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture31");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture32");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture33");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture34");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture35");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture36");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture37");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture38");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture39");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture40");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture41");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture42");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture43");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture44");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture45");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture46");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture47");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture48");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture49");
		IFRSRelatedPartiesDimension.add("uk-ifrs:Joint-venture50");
	
		hmap.put(hkey, IFRSRelatedPartiesDimension);
		IFRSNameJoint_ventureSet.add(hmap);
		
		// finalMap.get("uk-ifrs:NameJoint-venture") yields two inner maps, one per dimension.
		map.put("uk-ifrs:NameJoint-venture",IFRSNameJoint_ventureSet);
		
		
		Set IFRSIndividualSegmentSet =new HashSet();
		hmap=new HashMap<String, Set>();
		
		// NameIndividualSegmentMember gets three inner maps: MajorCustomersDimension with 12
		// members, OperatingSegmentsDimension with 20 and ProductsAndServicesDimension with 12, so
		// its outer set has size 3.
		hkey="ifrs:MajorCustomersDimension";
		Set IFRSMajorCustomer =new HashSet();
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer1");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer2");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer3");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer4");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer5");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer6");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer7");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer8");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer9");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer10");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer11");
		IFRSMajorCustomer.add("uk-ifrs:MajorCustomer12");
		
		hmap.put(hkey, IFRSMajorCustomer);
		IFRSIndividualSegmentSet.add(hmap);
		
		hkey="ifrs:OperatingSegmentsDimension";
		Set IFRSMajorSegment =new HashSet();
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment1");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment2");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment3");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment4");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment5");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment6");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment7");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment8");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment9");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment10");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment11");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment12");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment13");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment14");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment15");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment16");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment17");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment18");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment19");
		IFRSMajorSegment.add("uk-ifrs:ReportableOperatingSegment20");
		
		// Renewed before the OperatingSegmentsDimension put so the MajorCustomersDimension map
		// already in the set keeps its single entry.
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, IFRSMajorSegment);
		IFRSIndividualSegmentSet.add(hmap);

		hkey="ifrs:ProductsAndServicesDimension";
		Set IFRSProductsAndServicesDimension =new HashSet();
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService1");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService2");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService3");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService4");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService5");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService6");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService7");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService8");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService9");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService10");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService11");
		IFRSProductsAndServicesDimension.add("uk-ifrs:ProductService12");

		
		// Same renewal step for the third dimension of this concept.
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, IFRSProductsAndServicesDimension);
		IFRSIndividualSegmentSet.add(hmap);
		
		map.put("uk-ifrs:NameIndividualSegmentMember",IFRSIndividualSegmentSet);

		
		Set IFRSNameDefinedContributionSchemeSet =new HashSet();
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:PensionSchemesDimension";
		// Fourteen members: PensionScheme1 to 10 and Post-employmentMedicalScheme1 to 4, two more
		// schemes than the uk-gaap pension entries allow.
		Set IFRSDefinedContributionScheme =new HashSet();
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme1");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme2");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme3");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme4");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme5");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme6");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme7");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme8");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme9");
		IFRSDefinedContributionScheme.add("uk-ifrs:PensionScheme10");
	
		IFRSDefinedContributionScheme.add("uk-ifrs:Post-employmentMedicalScheme1");
		IFRSDefinedContributionScheme.add("uk-ifrs:Post-employmentMedicalScheme2");
		IFRSDefinedContributionScheme.add("uk-ifrs:Post-employmentMedicalScheme3");
		IFRSDefinedContributionScheme.add("uk-ifrs:Post-employmentMedicalScheme4");
		
		hmap.put(hkey, IFRSDefinedContributionScheme);
		IFRSNameDefinedContributionSchemeSet.add(hmap);
		
		
		map.put("uk-ifrs:NameDefinedContributionScheme",IFRSNameDefinedContributionSchemeSet);
		
		
		Set IFRSNameDefinedBenefitSchemeSet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:PensionSchemesDimension";
		// Second of the four uk-ifrs pension concepts, each built with its own 14-member set.
		Set IFRSDefinedBenefitScheme =new HashSet();
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme1");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme2");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme3");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme4");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme5");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme6");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme7");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme8");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme9");
		IFRSDefinedBenefitScheme.add("uk-ifrs:PensionScheme10");
	
		IFRSDefinedBenefitScheme.add("uk-ifrs:Post-employmentMedicalScheme1");
		IFRSDefinedBenefitScheme.add("uk-ifrs:Post-employmentMedicalScheme2");
		IFRSDefinedBenefitScheme.add("uk-ifrs:Post-employmentMedicalScheme3");
		IFRSDefinedBenefitScheme.add("uk-ifrs:Post-employmentMedicalScheme4");
		hmap.put(hkey, IFRSDefinedBenefitScheme);
		IFRSNameDefinedBenefitSchemeSet.add(hmap);
		
		map.put("uk-ifrs:NameDefinedBenefitScheme",IFRSNameDefinedBenefitSchemeSet);
		
		Set IFRSDescriptionContributionSchemeSet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:PensionSchemesDimension";
		// Third uk-ifrs pension concept, same dimension and members.
		Set IFRSDefinedContributionSchemeDescription =new HashSet();
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme1");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme2");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme3");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme4");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme5");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme6");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme7");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme8");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme9");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:PensionScheme10");
	
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:Post-employmentMedicalScheme1");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:Post-employmentMedicalScheme2");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:Post-employmentMedicalScheme3");
		IFRSDefinedContributionSchemeDescription.add("uk-ifrs:Post-employmentMedicalScheme4");
		hmap.put(hkey, IFRSDefinedContributionSchemeDescription);
		IFRSDescriptionContributionSchemeSet.add(hmap);
				
		map.put("uk-ifrs:DescriptionContributionScheme",IFRSDescriptionContributionSchemeSet);
		
		Set IFRSDescriptionDefinedBenefitSchemeSet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:PensionSchemesDimension";
		// Fourth uk-ifrs pension concept; with it, all four concepts that dimensionKeyMap lists
		// under uk-ifrs:PensionSchemesDimension are keys here.
		Set IFRSDefinedBenefitDescriptionScheme =new HashSet();
		
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme1");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme2");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme3");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme4");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme5");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme6");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme7");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme8");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme9");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:PensionScheme10");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:Post-employmentMedicalScheme1");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:Post-employmentMedicalScheme2");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:Post-employmentMedicalScheme3");
		IFRSDefinedBenefitDescriptionScheme.add("uk-ifrs:Post-employmentMedicalScheme4");
		hmap.put(hkey, IFRSDefinedBenefitDescriptionScheme);
		IFRSDescriptionDefinedBenefitSchemeSet.add(hmap);
				
		map.put("uk-ifrs:DescriptionDefinedBenefitScheme",IFRSDescriptionDefinedBenefitSchemeSet);
		
		
		Set IFRSNameShare_basedPaymentArrangementSet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:Share-basedPaymentSchemesDimension";
		Set IFRSShare_basedPaymentSchemesDimensionScheme =new HashSet();
		
		// Eight members: Share-basedScheme1 to Share-basedScheme8.
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme1");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme2");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme3");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme4");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme5");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme6");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme7");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme8");

		hmap.put(hkey, IFRSShare_basedPaymentSchemesDimensionScheme);
		IFRSNameShare_basedPaymentArrangementSet.add(hmap);
				
		map.put("uk-ifrs:NameShare-basedPaymentArrangement",IFRSNameShare_basedPaymentArrangementSet);
		
		
		Set IFRSGeneralDescriptionShare_basedPaymentArrangementSet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:Share-basedPaymentSchemesDimension";
		// The variable is reused but pointed at a new HashSet, so the adds below do not touch the
		// set already stored under the NameShare-basedPaymentArrangement key.
		IFRSShare_basedPaymentSchemesDimensionScheme =new HashSet();
		
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme1");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme2");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme3");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme4");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme5");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme6");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme7");
		IFRSShare_basedPaymentSchemesDimensionScheme.add("uk-ifrs:Share-basedScheme8");

		hmap.put(hkey, IFRSShare_basedPaymentSchemesDimensionScheme);
		IFRSGeneralDescriptionShare_basedPaymentArrangementSet.add(hmap);
				
		map.put("uk-ifrs:GeneralDescriptionShare-basedPaymentArrangement",IFRSGeneralDescriptionShare_basedPaymentArrangementSet);
		
		
		Set IFRSNameSubsidiarySet =new HashSet();
		
		hmap=new HashMap<String, Set>();
		
		hkey="uk-ifrs:SubsidiariesDimension";
		Set IFRSSubsidiariesDimension =new HashSet();
		
		// Fifty members, Subsidiary1 to Subsidiary50; a RelatedPartiesDimension map with the same
		// strings is added next.
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary1");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary2");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary3");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary4");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary5");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary6");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary7");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary8");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary9");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary10");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary11");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary12");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary13");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary14");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary15");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary16");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary17");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary18");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary19");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary20");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary21");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary22");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary23");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary24");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary25");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary26");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary27");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary28");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary29");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary30");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary31");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary32");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary33");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary34");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary35");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary36");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary37");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary38");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary39");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary40");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary41");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary42");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary43");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary44");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary45");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary46");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary47");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary48");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary49");
		IFRSSubsidiariesDimension.add("uk-ifrs:Subsidiary50");

		hmap.put(hkey, IFRSSubsidiariesDimension);
		IFRSNameSubsidiarySet.add(hmap);

		hkey="uk-ifrs:RelatedPartiesDimension";
		Set IFRSRelatedSubsidiariesDimension =new HashSet();
		
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary1");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary2");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary3");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary4");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary5");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary6");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary7");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary8");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary9");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary10");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary11");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary12");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary13");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary14");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary15");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary16");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary17");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary18");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary19");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary20");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary21");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary22");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary23");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary24");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary25");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary26");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary27");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary28");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary29");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary30");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary31");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary32");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary33");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary34");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary35");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary36");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary37");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary38");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary39");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary40");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary41");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary42");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary43");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary44");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary45");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary46");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary47");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary48");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary49");
		IFRSRelatedSubsidiariesDimension.add("uk-ifrs:Subsidiary50");
		// A new map is assigned before the put, so the SubsidiariesDimension map already in the
		// set keeps its single entry.
		hmap=new HashMap<String, Set>();
		hmap.put(hkey, IFRSRelatedSubsidiariesDimension);
		IFRSNameSubsidiarySet.add(hmap);
		
		// uk-ifrs:NameSubsidiary ends with two inner maps, giving the fifth concept with more than
		// one dimension.
		map.put("uk-ifrs:NameSubsidiary", IFRSNameSubsidiarySet);
		
		
		// UK Charities Account
		
		
		Set NameTrusteeChairSet=new HashSet();
		hmap=new HashMap<String, Set>();
		
		
		
		// Thirty-two members: ChairTrustees, ChiefExecutiveCharity and Trustee1 to Trustee30.
		hkey="uk-char:TrusteesOfficersDimension";
		Set TrusteesOfficersDimension=new HashSet();
		TrusteesOfficersDimension.add("uk-char:ChairTrustees");
		TrusteesOfficersDimension.add("uk-char:ChiefExecutiveCharity");
		TrusteesOfficersDimension.add("uk-char:Trustee1");
		TrusteesOfficersDimension.add("uk-char:Trustee2");
		TrusteesOfficersDimension.add("uk-char:Trustee3");
		TrusteesOfficersDimension.add("uk-char:Trustee4");
		TrusteesOfficersDimension.add("uk-char:Trustee5");
		TrusteesOfficersDimension.add("uk-char:Trustee6");
		TrusteesOfficersDimension.add("uk-char:Trustee7");
		TrusteesOfficersDimension.add("uk-char:Trustee8");
		TrusteesOfficersDimension.add("uk-char:Trustee9");
		TrusteesOfficersDimension.add("uk-char:Trustee10");
		TrusteesOfficersDimension.add("uk-char:Trustee11");
		TrusteesOfficersDimension.add("uk-char:Trustee12");
		TrusteesOfficersDimension.add("uk-char:Trustee13");
		TrusteesOfficersDimension.add("uk-char:Trustee14");
		TrusteesOfficersDimension.add("uk-char:Trustee15");
		TrusteesOfficersDimension.add("uk-char:Trustee16");
		TrusteesOfficersDimension.add("uk-char:Trustee17");
		TrusteesOfficersDimension.add("uk-char:Trustee18");
		TrusteesOfficersDimension.add("uk-char:Trustee19");
		TrusteesOfficersDimension.add("uk-char:Trustee20");
		TrusteesOfficersDimension.add("uk-char:Trustee21");
		TrusteesOfficersDimension.add("uk-char:Trustee22");
		TrusteesOfficersDimension.add("uk-char:Trustee23");
		TrusteesOfficersDimension.add("uk-char:Trustee24");
		TrusteesOfficersDimension.add("uk-char:Trustee25");
		TrusteesOfficersDimension.add("uk-char:Trustee26");
		TrusteesOfficersDimension.add("uk-char:Trustee27");
		TrusteesOfficersDimension.add("uk-char:Trustee28");
		TrusteesOfficersDimension.add("uk-char:Trustee29");
		TrusteesOfficersDimension.add("uk-char:Trustee30");

		
		hmap.put(hkey, TrusteesOfficersDimension);
		NameTrusteeChairSet.add(hmap);
		// The concept key is "uk-char:NameTrustee", not the name of the local set, so lookups must
		// use this string.
		map.put("uk-char:NameTrustee",NameTrusteeChairSet);
		
		// Returns 32 concept keys. Twenty-six of them hold one inner map;
		// NameIndividualSegmentMember holds three; and the uk-gaap associate and joint-venture
		// concepts and the uk-ifrs associate, joint-venture and subsidiary concepts hold two each.
		return map;
	}
	
	
}
