/*
 * Records one function input's type string, which is null until setType is called.
 */
package com.valrotra.xbrl.validator.dao.formula.variable;

import java.io.Serializable;

public class FunctionInput implements Serializable {

    private String type;

    public FunctionInput() {
    }

    public void setType(String type) {
        this.type = type;
    }
}
