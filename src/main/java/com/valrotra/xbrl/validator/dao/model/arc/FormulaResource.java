/*
 * An Arc2 that also carries a namespace URI, which stays null until setNamespaceUri is called.
 */
package com.valrotra.xbrl.validator.dao.model.arc;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc2;

public class FormulaResource extends Arc2 implements Serializable {

    private String namespaceUri;

    public FormulaResource() {
    }

    public void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }
}
