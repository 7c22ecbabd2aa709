/*
 * Holds the covered and bind-as-sequence flags of a general variable, both false until set; the
 * label, expression and line come from DimensionValue. The two accessors with different names read
 * the same bindAsSequence field, so one setter call changes what both return.
 */
package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

// A variable:generalVariable resource.
public class DefaultItem extends DimensionValue implements Serializable {

    private boolean covered = false;
    private boolean bindAsSequence = false;

    public DefaultItem() {
    }

    public boolean isCovered() {
        return covered;
    }

    public void setCovered(boolean covered) {
        this.covered = covered;
    }

    // bindAsSequence (FormulaValidator's name)
    public boolean isDimensional() {
        return bindAsSequence;
    }

    // bindAsSequence (FormulaEvaluator's name)
    public boolean isImplicit() {
        return bindAsSequence;
    }

    public void setBindAsSequence(boolean bindAsSequence) {
        this.bindAsSequence = bindAsSequence;
    }
}
