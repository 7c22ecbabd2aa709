/*
 * Holds a parameter's QName, its required flag, an as-type and a link role; the value expression
 * comes from DimensionValue. FormulaValidator names parameters by QName local part or by label,
 * and reports a required one with a blank expression. A variable-set arc that resolves to a
 * parameter is not reported as clashing with a parameter name.
 */
package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;
import javax.xml.namespace.QName;

// A variable:parameter resource.
public class ConceptSource extends DimensionValue implements Serializable {

    private QName asType;
    private String linkRole;
    private QName qName;
    private boolean required = false;

    public ConceptSource() {
    }

    public void setAsType(QName asType) {
        this.asType = asType;
    }

    public void setLinkRole(String linkRole) {
        this.linkRole = linkRole;
    }

    public QName getQName() {
        return qName;
    }

    public void setQName(QName qName) {
        this.qName = qName;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
