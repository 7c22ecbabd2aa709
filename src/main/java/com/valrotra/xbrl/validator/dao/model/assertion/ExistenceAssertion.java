/*
 * Existence assertion kind; its copy constructor relies wholly on Assertion's, sharing results and
 * lists.
 */
package com.valrotra.xbrl.validator.dao.model.assertion;

import java.io.Serializable;

public class ExistenceAssertion extends Assertion implements Serializable {

    public ExistenceAssertion() {
    }

    public ExistenceAssertion(ExistenceAssertion assertion) {
        super(assertion);
    }
}
