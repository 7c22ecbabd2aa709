package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

// A variable:precondition resource (its test is the expression).
public class FactValue extends DimensionValue implements Serializable {


    public FactValue() {
    }
}
