/*
 * The four arc kinds: generic, variable, variable filter, variable-set filter.
 */
package com.valrotra.xbrl.validator.dao.formula.base;

public enum ArcType {
    arc, variableArc, variableFilterArc, variableSetFilterArc
}
