/*
 * The two variable-set settings that FilterBase stores as fields.
 */
package com.valrotra.xbrl.validator.dao.formula.base;

public enum FilterFlag {
    aspectModel, implicitFiltering
}
