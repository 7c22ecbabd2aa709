/*
 * Serializable bean for a unit aspect rule: a measures list, a source QName, an augment flag that
 * defaults to false, and a line. The measures list has no setter and is filled in place through
 * getMeasures. FormulaValidator counts a formula's non-null unit rules to find a second one.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class UnitAspect implements Serializable {

    private List measures = new ArrayList();
    private QName source;
    private boolean augment = false;
    private int line;

    public UnitAspect() {
    }

    public List getMeasures() {
        return measures;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }

    public boolean isAugment() {
        return augment;
    }

    public void setAugment(boolean augment) {
        this.augment = augment;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
