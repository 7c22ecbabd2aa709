/*
 * A plain Arc2 subtype that adds no state of its own.
 */
package com.valrotra.xbrl.validator.dao.model.arc;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc2;

public class GenericArc extends Arc2 implements Serializable {


    public GenericArc() {
    }
}
