/*
 * Marks an arc as the variable-set-filter kind; adds nothing beyond Arc2.
 */
package com.valrotra.xbrl.validator.dao.formula.arc;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc2;

public class VariableSetFilterArc extends Arc2 implements Serializable {


    public VariableSetFilterArc() {
    }
}
