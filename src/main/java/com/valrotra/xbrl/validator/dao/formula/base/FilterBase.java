package com.valrotra.xbrl.validator.dao.formula.base;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Filter;

public abstract class FilterBase implements Filter, Serializable {

    private String name;
    private String label;
    private String to;
    private String use;
    private String priority;
    // the linkbase reader stores xlink:id through setArcrole
    private String arcrole;
    private String from;
    private int line;
    private String linkRole;
    private String fileName;
    private String description;
    private String aspectModel;
    private boolean implicitFiltering = false;

    public FilterBase() {
    }

    public FilterBase(FilterBase base) {
        this.name = base.name;
        this.label = base.label;
        this.to = base.to;
        this.use = base.use;
        this.priority = base.priority;
        this.arcrole = base.arcrole;
        this.from = base.from;
        this.line = base.line;
        this.linkRole = base.linkRole;
        this.fileName = base.fileName;
        this.description = base.description;
        this.aspectModel = base.aspectModel;
        this.implicitFiltering = base.implicitFiltering;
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

    public String getId() {
        return arcrole;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    // The element name (e.g. va:valueAssertion) the resource was read from.
    public String getElementName() {
        return from;
    }

    // The element name (e.g. va:valueAssertion) the resource was read from.
    public String getType() {
        return from;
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

    public void setLinkRole(String linkRole) {
        this.linkRole = linkRole;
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
