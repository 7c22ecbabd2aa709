/*
 * Abstract base for filter records built on Arc, adding a sequence, description, two names, a
 * filter type and a source line number. getType and getFilterType read the same field.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc;

// Base of the filter resources: an xlink resource.
public abstract class BaseRecord extends Arc implements Serializable {

    protected int sequence;
    protected String description;
    protected String name;
    protected String name2;
    protected String filterType;
    protected int lineNumber;

    public BaseRecord() {
    }

    // Copies the resource attributes read from the linkbase into a filter copy.
    protected void copyRecord(Object source) {
        // A source that isn't a BaseRecord, null included, leaves this record unchanged. sequence,
        // description, name and name2 are never copied here.
        if (source instanceof BaseRecord) {
            BaseRecord record = (BaseRecord) source;
            this.filterType = record.filterType;
            this.lineNumber = record.lineNumber;
            setFrom(record.getFrom());
            setTo(record.getTo());
            setUse(record.getUse());
            setPriority(record.getPriority());
            setArcrole(record.getArcrole());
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
}
