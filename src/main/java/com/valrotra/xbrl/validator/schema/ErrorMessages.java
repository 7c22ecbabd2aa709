/*
 * Shared constants for XBRL validation: two resource bundles loaded once when the class
 * initializes, XBRL and XLink role and arcrole URIs, link and arc element names, and a set of
 * numeric item type names. All fields are public static final, so callers read them directly and
 * never need an instance.
 */
package com.valrotra.xbrl.validator.schema;

import java.util.Arrays;
import java.util.HashSet;
import java.util.ResourceBundle;

public class ErrorMessages {
	/**
	 * Loaded during class initialization, so a missing "conf" bundle makes getBundle throw
	 * MissingResourceException and the first use of any field in this class fails.
	 */
	public static final ResourceBundle bundle = ResourceBundle.getBundle("conf");
	/** US-GAAP label linkbase per standard schema: key = schema file name without '-', value = path under the data folder */
	public static final ResourceBundle labelFiles = ResourceBundle.getBundle("labelFiles");
	/**
	 * The standard, verbose, total and terse label roles are compared against the xlink:role of
	 * label resources.
	 */
	public static final String LABEL_ROLE = "http://www.xbrl.org/2003/role/label";
	public static final String VERBOSE_LABEL_ROLE = "http://www.xbrl.org/2003/role/verboseLabel";
	public static final String TOTAL_LABEL_ROLE = "http://www.xbrl.org/2003/role/totalLabel";
	/**
	 * The two label arcroles point in opposite directions: concept-label runs from concept to
	 * label, and label-concept runs from label to concept.
	 */
	public static final String CONCEPT_LABEL_ARCROLE = "http://www.xbrl.org/2003/arcrole/concept-label";
	public static final String LABEL_CONCEPT_ARCROLE = "http://www.xbrl.org/2003/arcrole/label-concept";
	/**
	 * These are bare local names with no prefix, unlike HYPERCUBE_ITEM, TUPLE and ITEM below, so
	 * they must be matched against local names and not qualified names.
	 */
	public static final String EXTENDED_LINK = "extendedLink";
	public static final String DEFINITION_LINK = "definitionLink";
	public static final String PRESENTATION_LINK = "presentationLink";
	public static final String CALCULATION_LINK = "calculationLink";
	public static final String REFERENCE_LINK = "referenceLink";
	public static final String LABEL_LINK = "labelLink";
	public static final String CALCULATION_ARC = "calculationArc";
	public static final String TERSE_LABEL_ROLE= "http://www.xbrl.org/2003/role/terseLabel";
	/**
	 * Arcroles from the XBRL Dimensions namespace, which is a different base URI from the 2003
	 * arcroles above.
	 */
	public static final String ALL_ARCROLE = "http://xbrl.org/int/dim/arcrole/all";
	public static final String NOT_ALL_ARCROLE = "http://xbrl.org/int/dim/arcrole/notAll";
	public static final String DOMAIN_MEMBER_ARCROLE = "http://xbrl.org/int/dim/arcrole/domain-member";
	public static final String DIMENSION_DEFAULT_ARCROLE = "http://xbrl.org/int/dim/arcrole/dimension-default";
	public static final String DIMENSION_DOMAIN_ARCROLE = "http://xbrl.org/int/dim/arcrole/dimension-domain";
	public static final String HYPERCUBE_DIMENSION_ARCROLE = "http://xbrl.org/int/dim/arcrole/hypercube-dimension";
	public static final String REQUIRES_ELEMENT_ARCROLE = "http://www.xbrl.org/2003/arcrole/requires-element";
	public static final String SIMILAR_TUPLES_ARCROLE = "http://www.xbrl.org/2003/arcrole/similar-tuples";
	public static final String ESSENCE_ALIAS_ARCROLE = "http://www.xbrl.org/2003/arcrole/essence-alias";
	public static final String GENERAL_SPECIAL_ARCROLE = "http://www.xbrl.org/2003/arcrole/general-special";
	/**
	 * Values of an arc's use and use-like attributes, where prohibited cancels an equivalent arc.
	 */
	public static final String PROHIBITED = "prohibited";
	public static final String OPTIONAL = "optional";
	public static final String FACT_FOOTNOTE_ARCROLE = "http://www.xbrl.org/2003/arcrole/fact-footnote";
	public static final String DOMAIN_ITEM_TYPE = "domainItemType";
	public static final String XBRL_INSTANCE_NS = "http://www.xbrl.org/2003/instance";
	public static final String XLINK_NS = "http://www.w3.org/1999/xlink";
	public static final String LINK_ROLE = "http://www.xbrl.org/2003/role/link";
	public static final String PARENT_CHILD_ARCROLE = "http://www.xbrl.org/2003/arcrole/parent-child";
	/**
	 * Separator between a document URI and its fragment in a locator href.
	 */
	public static final String HASH = "#";
	/**
	 * Qualified names with fixed prefixes, so they only match documents that bind these exact
	 * prefixes.
	 */
	public static final String HYPERCUBE_ITEM = "xbrldt:hypercubeItem";
	public static final String TUPLE = "xbrli:tuple";
	public static final String ITEM = "xbrli:item";
	
	/**
	 * Membership is tested on prefixed names, so "xbrli:monetaryItemType" matches but the same
	 * type under another prefix does not; the raw HashSet accepts any object in contains.
	 */
	public static final HashSet NUMERIC_ITEM_TYPES = new HashSet(Arrays.asList(new String[]{"xbrli:decimalItemType",
			"xbrli:floatItemType",
			"xbrli:doubleItemType",
			"xbrli:monetaryItemType",
			"xbrli:pureItemType",
			"xbrli:fractionItemType",
			"xbrli:integerItemType",
			"xbrli:nonPositiveIntegerItemType",
			"xbrli:negativeIntegerItemType",
			"xbrli:longItemType",
			"xbrli:intItemType",
			"xbrli:shortItemType",
			"xbrli:byteItemType",
			"xbrli:nonNegativeIntegerItemType",
			"xbrli:unsignedLongItemType",
			"xbrli:unsignedIntItemType",
			"xbrli:unsignedShortItemType",
			"xbrli:unsignedByteItemType",
			"xbrli:positiveIntegerItemType",
			"xbrli:sharesItemType"
			}));
}
