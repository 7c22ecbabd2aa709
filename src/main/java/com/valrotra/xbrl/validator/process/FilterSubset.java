/*
 * Package-private set of filter kinds. It has no dimension or non-XDT constants, and its
 * declaration order differs from FilterType's, so an ordinal-based mapping between them would not
 * line up and valueOf by name works only for shared constants.
 */
package com.valrotra.xbrl.validator.process;

enum FilterSubset {

    conceptname, conceptperiodtype, conceptbalance, conceptcustomattribute, conceptdatatype,
    conceptsubstitutiongroup, generalmeasures, singlemeasure, periodstart, periodend, period,
    periodinstant, forever, instantduration, scenario, segment, parentfilter, ancestorfilter,
    identifier, specificscheme, regexpscheme, specificidentifier, regexpidentifier,
    orfilter, andfilter, matchperiod, matchscenario, matchconcept, matchunit, matchentityidentifier,
    matchsegment, matchlocation, general, locationfilter, siblingfilter, relativefilter
}
