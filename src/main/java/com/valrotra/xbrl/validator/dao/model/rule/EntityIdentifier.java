/*
 * Serializable bean for an entity identifier aspect rule: scheme and value expressions, a source
 * QName and a line. FormulaRule holds one. FormulaValidator.checkFormulaRules counts the non-null
 * ones to find a second entity identifier rule in one formula.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import javax.xml.namespace.QName;

public class EntityIdentifier implements Serializable {

    private String scheme;
    private QName source;
    private String value;
    /**
     * Zero until setLine is called; getCount and getLine both return this field.
     */
    private int line;

    public EntityIdentifier() {
    }

    // > 0 once the rule was read from a linkbase (its line number)
    public int getCount() {
        return line;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
