/*
 * The three assertion kinds, one per assertion class in this model.
 */
package com.valrotra.xbrl.validator.dao.formula.assertion;

public enum AssertionType {
    consistencyAssertion, existenceAssertion, valueAssertion
}
