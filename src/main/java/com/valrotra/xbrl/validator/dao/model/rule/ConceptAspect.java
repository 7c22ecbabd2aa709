/*
 * Serializable bean for a concept aspect rule: a concept QName or an expression, a source QName,
 * and the element name and line it was read from. AspectRuleElement can hold one as its member and
 * FormulaRule as its concept rule. FormulaValidator only tests the concept rule for null when it
 * counts a formula's concept rules.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import javax.xml.namespace.QName;

public class ConceptAspect implements Serializable {

    private String elementName;
    private int line;
    private QName qName;
    private String expression;
    private QName source;
    private String variable;

    public ConceptAspect() {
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

    public QName getQName() {
        return qName;
    }

    public void setQName(QName qName) {
        this.qName = qName;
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

    public String getVariable() {
        return variable;
    }
}
