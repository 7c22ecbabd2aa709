package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Filter;

public abstract class DimensionValue implements Filter, Serializable {

    private String name;
    private String label;
    private String to;
    private String use;
    private String priority;
    private String arcrole;
    private String from;
    private int line;
    private String expression;
    private String variableName;
    private String reference;

    public DimensionValue() {
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setArcrole(String arcrole) {
        this.arcrole = arcrole;
    }

    // The element name (e.g. variable:factVariable) the resource was read from.
    public String getType() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getReference() {
        return reference;
    }
}
