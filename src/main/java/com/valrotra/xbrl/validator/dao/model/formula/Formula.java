/*
 * Formula resource: a FilterBase variable set plus its value expression, a source QName, decimals
 * and precision kept as text, a message and a list of rules. rules has no setter, so it is created
 * empty and filled through getRules.
 */
package com.valrotra.xbrl.validator.dao.model.formula;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.formula.base.FilterBase;

public class Formula extends FilterBase implements Serializable {

    private List rules = new ArrayList();
    private String expression;
    private QName source;
    /**
     * Decimals and precision are kept as raw text and stay null until set; nothing here parses or
     * checks them.
     */
    private String decimals;
    private String precision;
    private String message;

    public Formula() {
    }

    public List getRules() {
        return rules;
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

    public String getDecimals() {
        return decimals;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getMessage() {
        return message;
    }

}
