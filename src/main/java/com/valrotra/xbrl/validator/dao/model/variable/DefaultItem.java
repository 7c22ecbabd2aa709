package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;

public class DefaultItem extends DimensionValue implements Serializable {

    private boolean covered = false;
    private boolean dimensional = false;
    private boolean implicit = false;

    public DefaultItem() {
    }

    public boolean isCovered() {
        return covered;
    }

    public void setCovered(boolean covered) {
        this.covered = covered;
    }

    public boolean isDimensional() {
        return dimensional;
    }

    public boolean isImplicit() {
        return implicit;
    }
}
