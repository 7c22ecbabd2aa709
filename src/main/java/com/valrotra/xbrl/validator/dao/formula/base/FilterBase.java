package com.valrotra.xbrl.validator.dao.formula.base;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

// Base of the variable sets (formulas, assertions): an xlink resource.
public abstract class FilterBase extends Arc implements Filter, Serializable {

    private int line;
    private String fileName;
    private String description;
    private String aspectModel;
    private boolean implicitFiltering = false;

    public FilterBase() {
    }

    public FilterBase(FilterBase base) {
        setLabel(base.getLabel());
        setTo(base.getTo());
        setUse(base.getUse());
        setPriority(base.getPriority());
        setArcrole(base.getArcrole());
        setFrom(base.getFrom());
        this.line = base.line;
        this.fileName = base.fileName;
        this.description = base.description;
        this.aspectModel = base.aspectModel;
        this.implicitFiltering = base.implicitFiltering;
    }

    // The xlink:label (the loader stores it through setLabel; arcs point at it by name).
    public String getName() {
        return getLabel();
    }

    // the linkbase reader stores xlink:id through setArcrole
    public String getId() {
        return getArcrole();
    }

    // The element name (e.g. va:valueAssertion) the resource was read from.
    public String getElementName() {
        return getFrom();
    }

    // The element name (e.g. va:valueAssertion) the resource was read from.
    public String getType() {
        return getFrom();
    }

    public int getLine() {
        return line;
    }

    public int getLineNumber() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    // The loader passes the path of the linkbase document.
    public void setLinkRole(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public String getAspectModel() {
        return aspectModel;
    }

    public void setAspectModel(String aspectModel) {
        this.aspectModel = aspectModel;
    }

    public boolean isImplicitFiltering() {
        return implicitFiltering;
    }

    public void setImplicitFiltering(boolean implicitFiltering) {
        this.implicitFiltering = implicitFiltering;
    }
}
