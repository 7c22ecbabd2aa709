/*
 * Abstract base for the assertion kinds. It extends FilterBase with the test expression,
 * precondition, messages, a result text and XML text, counters for evaluation outcomes, a results
 * map and lists of flags and variables. The existence and value subclasses copy only through the
 * copy constructor here. That constructor takes FilterBase's fields through super and the rest
 * from this class.
 */
package com.valrotra.xbrl.validator.dao.model.assertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.valrotra.xbrl.validator.dao.formula.base.FilterBase;

public abstract class Assertion extends FilterBase implements Serializable {

    private String expression;
    private String message;
    private String header;
    private String precondition;
    private String satisfiedMessage;
    private String unsatisfiedMessage;
    private String result;
    private String xml;
    /**
     * Counters start at 0 and change only through their setters; nothing here keeps them in step
     * with each other or with results.
     */
    private int trueCount;
    private int falseCount;
    private int notEvaluatedCount;
    private int resultCount;
    /**
     * Created empty for each new assertion, but handed on by reference to any copy made from it.
     */
    private HashMap results = new HashMap();
    private List flags = new ArrayList();
    private List variables = new ArrayList();

    public Assertion() {
    }

    /**
     * Strings and counters are copied by value, but results, flags and variables are the very
     * objects of the source. For example, putting an entry into the copy's results map also shows
     * in the source's getResults().
     */
    public Assertion(Assertion assertion) {
        super(assertion);
        this.expression = assertion.expression;
        this.message = assertion.message;
        this.header = assertion.header;
        this.precondition = assertion.precondition;
        this.satisfiedMessage = assertion.satisfiedMessage;
        this.unsatisfiedMessage = assertion.unsatisfiedMessage;
        this.result = assertion.result;
        this.xml = assertion.xml;
        this.trueCount = assertion.trueCount;
        this.falseCount = assertion.falseCount;
        this.notEvaluatedCount = assertion.notEvaluatedCount;
        this.resultCount = assertion.resultCount;
        this.results = assertion.results;
        this.flags = assertion.flags;
        this.variables = assertion.variables;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getMessage() {
        return message;
    }

    public String getHeader() {
        return xml;
    }

    public String getPrecondition() {
        return precondition;
    }

    public void setSatisfiedMessage(String satisfiedMessage) {
        this.satisfiedMessage = satisfiedMessage;
    }

    public void setUnsatisfiedMessage(String unsatisfiedMessage) {
        this.unsatisfiedMessage = unsatisfiedMessage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public int getTrueCount() {
        return trueCount;
    }

    public void setTrueCount(int trueCount) {
        this.trueCount = trueCount;
    }

    public int getFalseCount() {
        return falseCount;
    }

    public void setFalseCount(int falseCount) {
        this.falseCount = falseCount;
    }

    public int getNotEvaluatedCount() {
        return notEvaluatedCount;
    }

    public void setNotEvaluatedCount(int notEvaluatedCount) {
        this.notEvaluatedCount = notEvaluatedCount;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public HashMap getResults() {
        return results;
    }

    public List getFlags() {
        return flags;
    }

    /**
     * Keeps the caller's list itself, which any copy made afterwards also shares.
     */
    public void setFlags(List flags) {
        this.flags = flags;
    }

    public List getVariables() {
        return variables;
    }

    public void setVariables(List variables) {
        this.variables = variables;
    }
}
