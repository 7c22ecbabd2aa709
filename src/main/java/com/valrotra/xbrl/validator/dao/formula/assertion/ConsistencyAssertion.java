/*
 * Consistency assertion: an Assertion plus the two acceptance radii and the strict flag, named
 * like three of the AcceptanceAttribute constants. It has only a no-argument constructor.
 */
package com.valrotra.xbrl.validator.dao.formula.assertion;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;

public class ConsistencyAssertion extends Assertion implements Serializable {

    /**
     * Radii are kept as unparsed strings and are null until set; strict defaults to false.
     */
    private String absoluteAcceptanceRadius;
    private String proportionalAcceptanceRadius;
    private boolean strict = false;

    public ConsistencyAssertion() {
    }

    public String getAbsoluteAcceptanceRadius() {
        return absoluteAcceptanceRadius;
    }

    public void setAbsoluteAcceptanceRadius(String absoluteAcceptanceRadius) {
        this.absoluteAcceptanceRadius = absoluteAcceptanceRadius;
    }

    public String getProportionalAcceptanceRadius() {
        return proportionalAcceptanceRadius;
    }

    public void setProportionalAcceptanceRadius(String proportionalAcceptanceRadius) {
        this.proportionalAcceptanceRadius = proportionalAcceptanceRadius;
    }

    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }
}
