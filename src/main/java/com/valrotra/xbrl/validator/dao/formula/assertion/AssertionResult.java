/*
 * Pairs a list of bindings with a line number. The list starts empty, and setBindings swaps in the
 * caller's list itself, not a copy.
 */
package com.valrotra.xbrl.validator.dao.formula.assertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssertionResult implements Serializable {

    private List bindings = new ArrayList();
    private int lineNumber;

    public AssertionResult() {
    }

    public List getBindings() {
        return bindings;
    }

    public void setBindings(List bindings) {
        this.bindings = bindings;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }
}
