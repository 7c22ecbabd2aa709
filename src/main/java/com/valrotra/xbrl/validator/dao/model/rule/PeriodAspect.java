package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class PeriodAspect implements Serializable {

    private int count;
    private String start;
    private String end;
    private String expression;
    private QName source;
    private List type = new ArrayList();
    private String elementName;
    private int line;

    public PeriodAspect() {
    }

    public int getCount() {
        return count;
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

    public List getType() {
        return type;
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
