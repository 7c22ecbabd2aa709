/*
 * Serializable bean that groups the aspect rules read for a formula: one field each for the
 * concept, entity identifier, period, unit and occ rules, a list of dimension rules, a line and a
 * source QName. FormulaValidator walks a formula's list of these. checkFormulaRules counts the
 * non-null single rules and the dimension QNames, while checkAspectRules and
 * checkSequenceConflicts resolve the source against the formula's fact variables.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class FormulaRule implements Serializable {

    private ConceptAspect conceptRule;
    private EntityIdentifier entityIdentifierRule;
    private PeriodAspect periodRule;
    private UnitAspect unitRule;
    private OccAspect occRule;
    /**
     * Holds AspectRuleElement objects, since FormulaValidator casts each element to that type.
     * There is no setter, so rules are added to the list that getDimensionRules returns.
     */
    private List dimensionRules = new ArrayList();
    private int line;
    /**
     * If the local part contains 'uncovered', the validator skips this source. Otherwise it must
     * name a fact variable of the formula that does not bind as a sequence.
     */
    private QName source;

    public FormulaRule() {
    }

    public ConceptAspect getConceptRule() {
        return conceptRule;
    }

    public void setConceptRule(ConceptAspect conceptRule) {
        this.conceptRule = conceptRule;
    }

    public EntityIdentifier getEntityIdentifierRule() {
        return entityIdentifierRule;
    }

    public void setEntityIdentifierRule(EntityIdentifier entityIdentifierRule) {
        this.entityIdentifierRule = entityIdentifierRule;
    }

    public PeriodAspect getPeriodRule() {
        return periodRule;
    }

    public void setPeriodRule(PeriodAspect periodRule) {
        this.periodRule = periodRule;
    }

    public UnitAspect getUnitRule() {
        return unitRule;
    }

    public void setUnitRule(UnitAspect unitRule) {
        this.unitRule = unitRule;
    }

    public OccAspect getOccRule() {
        return occRule;
    }

    public void setOccRule(OccAspect occRule) {
        this.occRule = occRule;
    }

    public List getDimensionRules() {
        return dimensionRules;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }
}
