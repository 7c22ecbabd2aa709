/*
 * Attribute names for consistency assertions: two acceptance radii, strict, and test.
 */
package com.valrotra.xbrl.validator.dao.formula.assertion;

public enum AcceptanceAttribute {
    absoluteAcceptanceRadius, proportionalAcceptanceRadius, strict, test
}
