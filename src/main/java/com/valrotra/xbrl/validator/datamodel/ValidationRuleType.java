/*
 * Lists kinds of validation rule: concept checks, and/or filters and measures.
 */
package com.valrotra.xbrl.validator.datamodel;

enum ValidationRuleType {
	conceptname, conceptperiodtype, conceptbalance, conceptcustomattribute, conceptdatatype, conceptsubstitutiongroup, andfilter, orfilter, generalmeasures, singlemeasure
}
