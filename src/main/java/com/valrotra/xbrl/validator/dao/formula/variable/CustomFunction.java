/*
 * Custom function declaration as a DimensionValue: a set-only QName and a list of inputs that is
 * created empty and, having no setter, is filled through getInputs.
 */
package com.valrotra.xbrl.validator.dao.formula.variable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;

public class CustomFunction extends DimensionValue implements Serializable {

    private List inputs = new ArrayList();
    private QName qName;

    public CustomFunction() {
    }

    public List getInputs() {
        return inputs;
    }

    public void setQName(QName qName) {
        this.qName = qName;
    }
}
