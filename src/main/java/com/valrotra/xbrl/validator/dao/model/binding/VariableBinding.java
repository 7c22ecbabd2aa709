/*
 * Holds the working state of one variable while a variable set is evaluated. It keeps the
 * variable's name, the DimensionValue it comes from, the facts and values bound to it, its filters
 * in plain, and, or and group lists, an XQuery item, and flags for which checks have run and which
 * aspects were filtered. The copy constructor clones every list so a copy can be refiltered
 * without touching the original, while the variable and item are shared. Several getters are
 * aliases over the same field.
 */
package com.valrotra.xbrl.validator.dao.model.binding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xquery.XQItem;

import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;

public class VariableBinding implements Serializable {

    /**
     * Written by both setName and setLabel; getName and getVariableName read it.
     */
    private String name;
    private String resourceName;
    private String path;
    /**
     * Returned alike by getVariable, getValue and getSource, so a null here makes all three return
     * null.
     */
    private DimensionValue variable;
    /**
     * Lists start empty, never null, unless a setter is given null. setFacts, setValues and
     * setFilters keep the caller's list itself rather than a copy, so later changes by the caller
     * show through.
     */
    private ArrayList facts = new ArrayList();
    private List extraFacts = new ArrayList();
    private List values = new ArrayList();
    private ArrayList filters = new ArrayList();
    private List andFilters = new ArrayList();
    private List orFilters = new ArrayList();
    private List groups = new ArrayList();
    private XQItem item;
    /**
     * Every flag starts false and changes only through its own setter; nothing here resets them
     * when facts or filters change.
     */
    private boolean matched = false;
    private boolean dimensionFound = false;
    private boolean dimensionMatched = false;
    private boolean processed = false;
    private boolean formulaReferenced = false;
    private boolean conceptFiltered = false;
    private boolean entityIdentifierFiltered = false;
    private boolean explicitDimensionFiltered = false;
    private boolean typedDimensionFiltered = false;
    private boolean locationFiltered = false;
    private boolean periodFiltered = false;
    private boolean segmentFiltered = false;
    private boolean scenarioFiltered = false;
    private boolean unitFiltered = false;

    public VariableBinding() {
    }

    /**
     * Each list is rebuilt with new ArrayList(...), so adding or removing entries on the copy
     * leaves the source's lists as they were, though the entries are the same objects. A source
     * with 3 facts gives a copy with its own 3-entry list. variable and item are shared
     * references. A source whose list field was set to null makes this throw NullPointerException.
     */
    public VariableBinding(VariableBinding binding) {
        this.name = binding.name;
        this.resourceName = binding.resourceName;
        this.path = binding.path;
        this.variable = binding.variable;
        this.facts = new ArrayList(binding.facts);
        this.extraFacts = new ArrayList(binding.extraFacts);
        this.values = new ArrayList(binding.values);
        this.filters = new ArrayList(binding.filters);
        this.andFilters = new ArrayList(binding.andFilters);
        this.orFilters = new ArrayList(binding.orFilters);
        this.groups = new ArrayList(binding.groups);
        this.item = binding.item;
        this.matched = binding.matched;
        this.dimensionFound = binding.dimensionFound;
        this.dimensionMatched = binding.dimensionMatched;
        this.processed = binding.processed;
        this.formulaReferenced = binding.formulaReferenced;
        this.conceptFiltered = binding.conceptFiltered;
        this.entityIdentifierFiltered = binding.entityIdentifierFiltered;
        this.explicitDimensionFiltered = binding.explicitDimensionFiltered;
        this.typedDimensionFiltered = binding.typedDimensionFiltered;
        this.locationFiltered = binding.locationFiltered;
        this.periodFiltered = binding.periodFiltered;
        this.segmentFiltered = binding.segmentFiltered;
        this.scenarioFiltered = binding.scenarioFiltered;
        this.unitFiltered = binding.unitFiltered;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // the name attribute of the variable arc: the variable name
    public void setLabel(String label) {
        this.name = label;
    }

    // the variable name of the variable arc (= getName)
    public String getVariableName() {
        return name;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DimensionValue getVariable() {
        return variable;
    }

    public void setVariable(DimensionValue variable) {
        this.variable = variable;
    }

    /**
     * Alias of getVariable: returns the source DimensionValue, not an entry of values. Bound
     * values come from getValues or getBoundValues.
     */
    public DimensionValue getValue() {
        return variable;
    }

    public DimensionValue getSource() {
        return variable;
    }

    public ArrayList getFacts() {
        return facts;
    }

    public void setFacts(ArrayList facts) {
        this.facts = facts;
    }

    public List getExtraFacts() {
        return extraFacts;
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
    }

    /**
     * Same list object as getValues, so an entry added through either shows in both.
     */
    public List getBoundValues() {
        return values;
    }

    public ArrayList getFilters() {
        return filters;
    }

    public void setFilters(ArrayList filters) {
        this.filters = filters;
    }

    /**
     * Returns the filters list itself; there is no separate store of aspects.
     */
    public ArrayList getAspects() {
        return filters;
    }

    /**
     * andFilters, orFilters and groups have no setters, so they live as long as the binding and
     * are filled through the returned reference.
     */
    public List getAndFilters() {
        return andFilters;
    }

    public List getOrFilters() {
        return orFilters;
    }

    public List getGroups() {
        return groups;
    }

    public XQItem getItem() {
        return item;
    }

    public void setItem(XQItem item) {
        this.item = item;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public boolean isDimensionFound() {
        return dimensionFound;
    }

    public void setDimensionFound(boolean dimensionFound) {
        this.dimensionFound = dimensionFound;
    }

    public void setDimensionMatched(boolean dimensionMatched) {
        this.dimensionMatched = dimensionMatched;
    }

    /**
     * processed is read only through needsResolution. After setProcessed(true) it returns false,
     * and setProcessed(false) makes it return true again.
     */
    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setFormulaReferenced(boolean formulaReferenced) {
        this.formulaReferenced = formulaReferenced;
    }

    // a binding still needs its facts resolved when the variable filters were not applied yet
    public boolean needsResolution() {
        return !processed;
    }

    // a dimension aspect is covered when an explicit or typed dimension filter applies
    public boolean isDimensionCovered() {
        // Example: explicit false and typed true gives true; both false gives false.
        // dimensionFound and dimensionMatched play no part here.
        return explicitDimensionFiltered || typedDimensionFiltered;
    }

    public boolean isConceptFiltered() {
        return conceptFiltered;
    }

    public void setConceptFiltered(boolean conceptFiltered) {
        this.conceptFiltered = conceptFiltered;
    }

    public boolean isEntityIdentifierFiltered() {
        return entityIdentifierFiltered;
    }

    public void setEntityIdentifierFiltered(boolean entityIdentifierFiltered) {
        this.entityIdentifierFiltered = entityIdentifierFiltered;
    }

    public boolean isExplicitDimensionFiltered() {
        return explicitDimensionFiltered;
    }

    public void setExplicitDimensionFiltered(boolean explicitDimensionFiltered) {
        this.explicitDimensionFiltered = explicitDimensionFiltered;
    }

    public boolean isTypedDimensionFiltered() {
        return typedDimensionFiltered;
    }

    public void setTypedDimensionFiltered(boolean typedDimensionFiltered) {
        this.typedDimensionFiltered = typedDimensionFiltered;
    }

    public boolean isLocationFiltered() {
        return locationFiltered;
    }

    public void setLocationFiltered(boolean locationFiltered) {
        this.locationFiltered = locationFiltered;
    }

    public boolean isPeriodFiltered() {
        return periodFiltered;
    }

    public void setPeriodFiltered(boolean periodFiltered) {
        this.periodFiltered = periodFiltered;
    }

    public boolean isSegmentFiltered() {
        return segmentFiltered;
    }

    public void setSegmentFiltered(boolean segmentFiltered) {
        this.segmentFiltered = segmentFiltered;
    }

    public boolean isScenarioFiltered() {
        return scenarioFiltered;
    }

    public void setScenarioFiltered(boolean scenarioFiltered) {
        this.scenarioFiltered = scenarioFiltered;
    }

    public boolean isUnitFiltered() {
        return unitFiltered;
    }

    public void setUnitFiltered(boolean unitFiltered) {
        this.unitFiltered = unitFiltered;
    }
}
