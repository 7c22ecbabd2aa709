/*
 * Value assertion kind; copying defers to Assertion, so results, flags and variables stay shared.
 */
package com.valrotra.xbrl.validator.dao.model.assertion;

import java.io.Serializable;

public class ValueAssertion extends Assertion implements Serializable {

    public ValueAssertion() {
    }

    public ValueAssertion(ValueAssertion assertion) {
        super(assertion);
    }
}
