/*
 * Serializable bean for one dimension rule of a formula: the dimension QName, an expression or a
 * ConceptAspect member, a value, an omit flag, and a type list. FormulaRule keeps these in its
 * dimension-rule list, where FormulaValidator.checkFormulaRules reads only the dimension.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class AspectRuleElement implements Serializable {

    /**
     * checkFormulaRules uses this as the key for finding the same dimension in two rules of one
     * formula. A null dimension is skipped there.
     */
    private QName dimension;
    private String expression;
    private ConceptAspect member;
    /**
     * Starts empty and has no setter, so callers add to the list that getType returns.
     */
    private List type = new ArrayList();
    private String value;
    private boolean omit = false;
    private String elementName;
    private int line;

    public AspectRuleElement() {
    }

    public QName getDimension() {
        return dimension;
    }

    public void setDimension(QName dimension) {
        this.dimension = dimension;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public ConceptAspect getMember() {
        return member;
    }

    public void setMember(ConceptAspect member) {
        this.member = member;
    }

    public List getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isOmit() {
        return omit;
    }

    public void setOmit(boolean omit) {
        this.omit = omit;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
