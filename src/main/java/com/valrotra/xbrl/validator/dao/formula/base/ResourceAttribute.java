/*
 * Attribute names an xlink resource can carry: id, label, role, title, type.
 */
package com.valrotra.xbrl.validator.dao.formula.base;

public enum ResourceAttribute {
    id, label, role, title, type
}
