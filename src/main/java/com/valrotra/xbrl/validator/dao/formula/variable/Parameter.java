package com.valrotra.xbrl.validator.dao.formula.variable;

import java.io.Serializable;
import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;

public class Parameter extends DimensionValue implements Serializable {

    private QName asType;
    private String linkRole;
    private QName qName;
    private boolean required = false;

    public Parameter() {
    }

    public void setAsType(QName asType) {
        this.asType = asType;
    }

    public void setLinkRole(String linkRole) {
        this.linkRole = linkRole;
    }

    public void setQName(QName qName) {
        this.qName = qName;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
