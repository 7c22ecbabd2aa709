/*
 * Public list of filter kinds. It holds every FilterSubset constant and adds explicitdimension,
 * typeddimension, matchnonxdtsegment, matchnonxdtscenario and matchdimension. Calling valueOf with
 * any other name throws IllegalArgumentException.
 */
package com.valrotra.xbrl.validator.process;

public enum FilterType {

    orfilter, andfilter, conceptname, singlemeasure, generalmeasures, conceptbalance, conceptdatatype, conceptperiodtype, conceptsubstitutiongroup, conceptcustomattribute, period, periodstart, periodend, periodinstant, forever, matchperiod,
    matchscenario, matchconcept, matchunit, matchentityidentifier, matchsegment, matchlocation,
    matchnonxdtsegment, matchnonxdtscenario, matchdimension,
    instantduration, explicitdimension, typeddimension, identifier, specificscheme, regexpscheme, specificidentifier, regexpidentifier, segment, scenario, general, parentfilter, ancestorfilter, siblingfilter, locationfilter, relativefilter
}
