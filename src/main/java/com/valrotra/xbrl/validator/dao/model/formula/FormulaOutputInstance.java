/*
 * Collects the parts of an output instance: lists of context ids, contexts, facts and units, and
 * single strings for linkbase references, namespaces and schema references. The lists are created
 * empty and have no setters, so they are filled through their getters. The strings stay null until
 * set.
 */
package com.valrotra.xbrl.validator.dao.model.formula;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormulaOutputInstance implements Serializable {

    /**
     * contextIds and contexts are separate lists; nothing here keeps them the same length or in
     * the same order.
     */
    private List contextIds = new ArrayList();
    private List contexts = new ArrayList();
    private List facts = new ArrayList();
    private String linkbaseRefs;
    private String namespaces;
    private String schemaRefs;
    private List units = new ArrayList();

    public FormulaOutputInstance() {
    }

    public List getContextIds() {
        return contextIds;
    }

    public List getContexts() {
        return contexts;
    }

    public List getFacts() {
        return facts;
    }

    public String getLinkbaseRefs() {
        return linkbaseRefs;
    }

    public void setLinkbaseRefs(String linkbaseRefs) {
        this.linkbaseRefs = linkbaseRefs;
    }

    public String getNamespaces() {
        return namespaces;
    }

    public void setNamespaces(String namespaces) {
        this.namespaces = namespaces;
    }

    public String getSchemaRefs() {
        return schemaRefs;
    }

    public void setSchemaRefs(String schemaRefs) {
        this.schemaRefs = schemaRefs;
    }

    public List getUnits() {
        return units;
    }
}
