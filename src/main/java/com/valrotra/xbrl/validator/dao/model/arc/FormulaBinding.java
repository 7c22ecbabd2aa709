/*
 * An Arc2 that also carries a cover flag, false until setCover(true) is called.
 */
package com.valrotra.xbrl.validator.dao.model.arc;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.Arc2;

public class FormulaBinding extends Arc2 implements Serializable {

    private boolean cover = false;

    public FormulaBinding() {
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }
}
