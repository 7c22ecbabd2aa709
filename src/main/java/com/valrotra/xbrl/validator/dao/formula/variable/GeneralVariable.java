package com.valrotra.xbrl.validator.dao.formula.variable;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;

public class GeneralVariable extends DimensionValue implements Serializable {

    private boolean bindAsSequence = false;

    public GeneralVariable() {
    }

    public void setBindAsSequence(boolean bindAsSequence) {
        this.bindAsSequence = bindAsSequence;
    }
}
