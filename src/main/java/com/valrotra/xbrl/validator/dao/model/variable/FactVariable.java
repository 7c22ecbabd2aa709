package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FactVariable extends DimensionValue implements Serializable {

    private List bindings = new ArrayList();
    private String fallbackValue;
    private boolean covered = false;
    private boolean dimensional = false;
    private boolean factRequired = false;
    private boolean factsFixed = false;
    private boolean fallback = false;
    private boolean nillable = false;
    private boolean optional = false;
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

    public boolean isDimensional() {
        return dimensional;
    }

    public boolean isFactRequired() {
        return factRequired;
    }

    public boolean isFactsFixed() {
        return factsFixed;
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

    public boolean isOptional() {
        return optional;
    }

    public void setBindAsSequence(boolean bindAsSequence) {
        this.bindAsSequence = bindAsSequence;
    }

    public void setMatches(boolean matches) {
        this.matches = matches;
    }

}
