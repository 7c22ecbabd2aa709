/*
 * Serializable bean for a period aspect rule: start, end and expression values, a source QName,
 * the name of the period child element and a line. The string fields start as empty text, so their
 * getters return "" rather than null until they are set. FormulaRule holds one. FormulaValidator
 * counts a formula's non-null period rules to find a second one.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import javax.xml.namespace.QName;

public class PeriodAspect implements Serializable {

    private String start = "";
    private String end = "";
    private String expression = "";
    private QName source;
    private String elementName = "";
    /**
     * Zero until setLine is called; getCount and getLine both return this field.
     */
    private int line;

    public PeriodAspect() {
    }

    // > 0 once the rule was read from a linkbase (its line number)
    public int getCount() {
        return line;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }

    // the element name of the period child (e.g. formula:instant)
    public String getType() {
        return elementName;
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
}
