/*
 * Attribute names that arcs can carry, each constant named after one attribute.
 */
package com.valrotra.xbrl.validator.dao.formula.base;

public enum ArcAttribute {
    actuate, arcrole, complement, cover, from, name, order, priority, show, targetRole, to, type, use
}
