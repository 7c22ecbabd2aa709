/*
 * Fact variable resource: a bindings list filled in place through getBindings, a fallback value
 * expression, and covered, fallback-used, nillable, bind-as-sequence and matches flags, all false
 * until set. Several accessors read one field under different names: isDimensional and isOptional
 * return bindAsSequence, while isFactRequired, isFactsFixed and isFallback return the flag set by
 * setFallbackUsed. FormulaValidator scans the fallback value for $ references to find cycles and
 * references to other fact variables. It uses isOptional to reject a source that binds as a
 * sequence.
 */
package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FactVariable extends DimensionValue implements Serializable {

    private List bindings = new ArrayList();
    private String fallbackValue;
    private boolean covered = false;
    private boolean fallback = false;
    private boolean nillable = false;
    private boolean bindAsSequence = false;
    private boolean matches = false;

    public FactVariable() {
    }

    public List getBindings() {
        return bindings;
    }

    public String getFallbackValue() {
        return fallbackValue;
    }

    public void setFallbackValue(String fallbackValue) {
        this.fallbackValue = fallbackValue;
    }

    public boolean isCovered() {
        return covered;
    }

    public void setCovered(boolean covered) {
        this.covered = covered;
    }

    // bindAsSequence (FormulaValidator's name)
    public boolean isDimensional() {
        return bindAsSequence;
    }

    // fallback value used (VariableFilter's name)
    public boolean isFactRequired() {
        return fallback;
    }

    // fallback value used (DimensionMatcher's name)
    public boolean isFactsFixed() {
        return fallback;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallbackUsed(boolean fallback) {
        this.fallback = fallback;
    }

    public boolean isNillable() {
        return nillable;
    }

    public void setNillable(boolean nillable) {
        this.nillable = nillable;
    }

    // bindAsSequence (FormulaEvaluator's name)
    public boolean isOptional() {
        return bindAsSequence;
    }

    public void setBindAsSequence(boolean bindAsSequence) {
        this.bindAsSequence = bindAsSequence;
    }

    public void setMatches(boolean matches) {
        this.matches = matches;
    }

}
