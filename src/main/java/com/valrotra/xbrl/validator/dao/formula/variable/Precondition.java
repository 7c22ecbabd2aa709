package com.valrotra.xbrl.validator.dao.formula.variable;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;

public class Precondition extends DimensionValue implements Serializable {


    public Precondition() {
    }
}
