/*
 * Carries the working state of one validation run: lists of facts, contexts, units, rows, columns
 * and tables, three lookup maps, a set of unique keys, an optional Saxon query and several status
 * flags. Getters return the live collections, and only some fields have setters, which replace the
 * whole collection with the caller's object. No equals or hashCode is defined, so two contexts are
 * equal only when they are the same object.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.sf.saxon.xqj.SaxonXQExpression;

public class ValidationContext implements Serializable {

	/**
	 * All boolean flags start false; unlike Report, enabled is not preset to true.
	 */
	private boolean active;
	private List aliases = new ArrayList();
	private ArrayList cells = new ArrayList();
	private boolean checked;
	private boolean closed;
	private List columns = new ArrayList();
	private List contexts = new ArrayList();
	private String description = "";
	private boolean enabled;
	private List facts = new ArrayList();
	private List filters = new ArrayList();
	private boolean flagged;
	private List footNoteLinks = new ArrayList();
	private ArrayList footnotes = new ArrayList();
	/**
	 * index, lookup and namespaces have only getters, so they are filled through the map each
	 * getter returns and cannot be replaced.
	 */
	private HashMap index = new HashMap();
	private ArrayList items = new ArrayList();
	private ArrayList keys = new ArrayList();
	private String label = "";
	private List language = new ArrayList();
	private HashMap lookup = new HashMap();
	private String name = "";
	private HashMap namespaces = new HashMap();
	private ArrayList pages = new ArrayList();
	private List prefix = new ArrayList();
	/**
	 * Stays null until setQuery is called, so getQuery can return null.
	 */
	private SaxonXQExpression query;
	private ArrayList rows = new ArrayList();
	private List schemaRefs = new ArrayList();
	private String scheme = "";
	private List sections = new ArrayList();
	/**
	 * A separate list from rows; nothing in this class copies or sorts rows into it.
	 */
	private List sortedRows = new ArrayList();
	private List tables = new ArrayList();
	private List tupleFacts = new ArrayList();
	/**
	 * A HashSet, so adding a key already present under equals and hashCode is ignored. For
	 * example, two Units with the same id count as one entry.
	 */
	private Set uniqueKeys = new HashSet();
	private List units = new ArrayList();
	private boolean validated;
	/**
	 * Has a setter but no getter in this class.
	 */
	private ArrayList values = new ArrayList();

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List getAliases() {
		return aliases;
	}

	public void setAliases(List aliases) {
		this.aliases = aliases;
	}

	public ArrayList getCells() {
		return cells;
	}

	public void setCells(ArrayList cells) {
		this.cells = cells;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public List getColumns() {
		return columns;
	}

	public void setColumns(List columns) {
		this.columns = columns;
	}

	public List getContexts() {
		return contexts;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public List getFacts() {
		return facts;
	}

	public List getFilters() {
		return filters;
	}

	public void setFilters(List filters) {
		this.filters = filters;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public List getFootNoteLinks() {
		return footNoteLinks;
	}

	public ArrayList getFootnotes() {
		return footnotes;
	}

	public void setFootnotes(ArrayList footnotes) {
		this.footnotes = footnotes;
	}

	public HashMap getIndex() {
		return index;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getKeys() {
		return keys;
	}

	public void setKeys(ArrayList keys) {
		this.keys = keys;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List getLanguage() {
		return language;
	}

	public HashMap getLookup() {
		return lookup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap getNamespaces() {
		return namespaces;
	}

	public ArrayList getPages() {
		return pages;
	}

	public void setPages(ArrayList pages) {
		this.pages = pages;
	}

	public List getPrefix() {
		return prefix;
	}

	public SaxonXQExpression getQuery() {
		return query;
	}

	public void setQuery(SaxonXQExpression query) {
		this.query = query;
	}

	public ArrayList getRows() {
		return rows;
	}

	public void setRows(ArrayList rows) {
		this.rows = rows;
	}

	public List getSchemaRefs() {
		return schemaRefs;
	}

	public void setSchemaRefs(List schemaRefs) {
		this.schemaRefs = schemaRefs;
	}

	public String getScheme() {
		return scheme;
	}

	public List getSections() {
		return sections;
	}

	public List getSortedRows() {
		return sortedRows;
	}

	public List getTables() {
		return tables;
	}

	public List getTupleFacts() {
		return tupleFacts;
	}

	public Set getUniqueKeys() {
		return uniqueKeys;
	}

	public void setUniqueKeys(Set uniqueKeys) {
		this.uniqueKeys = uniqueKeys;
	}

	public List getUnits() {
		return units;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public void setValues(ArrayList values) {
		this.values = values;
	}

}
