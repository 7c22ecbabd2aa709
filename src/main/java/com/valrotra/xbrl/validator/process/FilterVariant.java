/*
 * Package-private filter kinds that replace plain segment and scenario with nonxdtsegment and
 * nonxdtscenario. There are no segment, scenario, matchsegment or matchscenario constants, so
 * valueOf with those FilterType names throws here.
 */
package com.valrotra.xbrl.validator.process;

enum FilterVariant {

    conceptname, conceptperiodtype, conceptbalance, conceptcustomattribute, conceptdatatype,
    conceptsubstitutiongroup, generalmeasures, singlemeasure, periodstart, periodend, period,
    periodinstant, forever, instantduration, explicitdimension, typeddimension, parentfilter, ancestorfilter,
    identifier, specificscheme, regexpscheme, specificidentifier, regexpidentifier, nonxdtsegment, nonxdtscenario,
    orfilter, andfilter, matchperiod, matchconcept, matchunit, matchentityidentifier, matchlocation,
    matchnonxdtsegment, matchnonxdtscenario, matchdimension, general, locationfilter, relativefilter, siblingfilter

}
