/*
 * Names the seven fact aspects as lower-case constants, with entityIdentifier in camel case.
 */
package com.valrotra.xbrl.validator.process;

public enum Aspect {

    concept, location, entityIdentifier, period, segment, scenario, unit
}
