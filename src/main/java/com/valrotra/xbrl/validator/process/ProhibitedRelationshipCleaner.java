/*
 * Applies Validator.removeProhibitedRelationship to each of the five extended-link collections the
 * dao holds, then empties all five. Emptying starts only after every removal pass has run.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.dao.LocalDAO;

class ProhibitedRelationshipCleaner implements Runnable {
    LocalDAO dao;
    final Validator validator;

    public ProhibitedRelationshipCleaner(Validator validator, LocalDAO dao) {
        this.validator = validator;
        this.dao = dao;
    }

    public void run() {
        validator.removeProhibitedRelationship(dao.getPreExtendedLinks(), dao);
        validator.removeProhibitedRelationship(dao.getCalExtendedLinks(), dao);
        validator.removeProhibitedRelationship(dao.getLabExtendedLinks(), dao);
        validator.removeProhibitedRelationship(dao.getDefExtendedLinks(), dao);
        validator.removeProhibitedRelationship(dao.getRefExtendedLinks(), dao);
        // The collections are emptied in the shared dao, so later readers of the dao find them
        // empty.
        dao.getPreExtendedLinks().clear();
        dao.getCalExtendedLinks().clear();
        dao.getLabExtendedLinks().clear();
        dao.getDefExtendedLinks().clear();
        dao.getRefExtendedLinks().clear();
        
    }
}
