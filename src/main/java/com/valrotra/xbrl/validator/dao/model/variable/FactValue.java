package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

public class FactValue extends DimensionValue implements Serializable {


    public FactValue() {
    }
}
