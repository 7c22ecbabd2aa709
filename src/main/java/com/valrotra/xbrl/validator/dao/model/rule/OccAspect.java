/*
 * Serializable bean for an open-context-component rule: the occ and select values, the child
 * element names, a source QName, and the element name and line. The child-name list starts empty
 * and has no setter, so callers append to the list that getChildNames returns. FormulaRule holds
 * one of these as its occ rule.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class OccAspect implements Serializable {

    private List childNames = new ArrayList();
    private String elementName;
    private int line;
    private String occ;
    private String select;
    private QName source;

    public OccAspect() {
    }

    public List getChildNames() {
        return childNames;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setOcc(String occ) {
        this.occ = occ;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }
}
