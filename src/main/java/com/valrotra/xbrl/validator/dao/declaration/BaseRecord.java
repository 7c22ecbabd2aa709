package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

public abstract class BaseRecord implements Serializable {

    protected int sequence;
    protected String description;
    protected String name;
    protected String name2;
    protected String filterType;
    protected int lineNumber;
    protected String from;
    protected String to;
    protected String use;
    protected String priority;
    protected String arcrole;

    public BaseRecord() {
    }

    // Copies the resource attributes read from the linkbase into a filter copy.
    protected void copyRecord(Object source) {
        if (source instanceof BaseRecord) {
            BaseRecord record = (BaseRecord) source;
            this.filterType = record.filterType;
            this.lineNumber = record.lineNumber;
            this.from = record.from;
            this.to = record.to;
            this.use = record.use;
            this.priority = record.priority;
            this.arcrole = record.arcrole;
        }
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getType() {
        return filterType;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getArcrole() {
        return arcrole;
    }

    public void setArcrole(String arcrole) {
        this.arcrole = arcrole;
    }
}
