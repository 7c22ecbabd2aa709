package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

// Base of the variable resources (fact/general variable, parameter, precondition...): an xlink resource.
public abstract class DimensionValue extends Arc implements Filter, Serializable {

    private int line;
    private String expression;
    private String variableName;

    public DimensionValue() {
    }

    // The xlink:label (the loader stores it through setLabel; arcs point at it by name).
    public String getName() {
        return getLabel();
    }

    // The element name (e.g. variable:factVariable) the resource was read from.
    public String getType() {
        return getFrom();
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    // The xlink:type ("resource"): set for every resource read from a linkbase.
    public String getReference() {
        return getTo();
    }
}
