/*
 * Acts as the container for one instance's working state. It holds its contexts, facts, units,
 * elements, resources, footnote links, linkbase and role references, assertions, formulas and
 * messages, along with scalar settings and an error count. Every collection is created with the
 * object and has no setter, so it is filled and read through the live reference its getter
 * returns. Contexts, facts, units and resources are each kept both as a list and as a map.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XbrlInstance implements Serializable {

	/**
	 * Raw collections accept any element type, so readers must cast what they take out.
	 */
	private List assertions = new ArrayList();
	private HashMap contextMap = new HashMap();
	private ArrayList<Arc2> contexts = new ArrayList<Arc2>();
	private HashMap elementMap = new HashMap();
	/**
	 * Starts at 0; there is no increment method, so setErrorCount replaces the count outright.
	 */
	private int errorCount;
	private HashMap factMap = new HashMap();
	private ArrayList<Arc> facts = new ArrayList<Arc>();
	private ArrayList<SchemaElement> footNoteLinks = new ArrayList<SchemaElement>();
	private List formulas = new ArrayList();
	/**
	 * String settings start as empty strings rather than null. role has no setter, so it stays
	 * empty in this class.
	 */
	private String identifier = "";
	private ArrayList labelMap = new ArrayList();
	// label of an assertion/formula -> fact values of its preconditions (filled by FormulaValidator)
	private HashMap preconditionMap = new HashMap();
	private String language = "";
	private ArrayList linkbaseRefs = new ArrayList();
	private List messages = new ArrayList();
	private String prefix = "";
	private HashMap resourceMap = new HashMap();
	private ArrayList resources = new ArrayList();
	private String role = "";
	private List roleRefs = new ArrayList();
	private String schemaLocation = "";
	private String scheme = "";
	private HashMap unitMap = new HashMap();
	private ArrayList<Locator> units = new ArrayList<Locator>();

	/**
	 * Collection getters return the field itself, not a copy, so a change made through one
	 * caller's reference is seen by every other holder of this instance.
	 */
	public List getAssertions() {
		return assertions;
	}

	public HashMap getContextMap() {
		return contextMap;
	}

	public ArrayList<Arc2> getContexts() {
		return contexts;
	}

	public HashMap getElementMap() {
		return elementMap;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public HashMap getFactMap() {
		return factMap;
	}

	public ArrayList<Arc> getFacts() {
		return facts;
	}

	public ArrayList<SchemaElement> getFootNoteLinks() {
		return footNoteLinks;
	}

	public List getFormulas() {
		return formulas;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public ArrayList getLabelMap() {
		return labelMap;
	}

	public HashMap getPreconditionMap() {
		return preconditionMap;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public ArrayList getLinkbaseRefs() {
		return linkbaseRefs;
	}

	public List getMessages() {
		return messages;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public HashMap getResourceMap() {
		return resourceMap;
	}

	public ArrayList getResources() {
		return resources;
	}

	public String getRole() {
		return role;
	}

	public List getRoleRefs() {
		return roleRefs;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public HashMap getUnitMap() {
		return unitMap;
	}

	public ArrayList<Locator> getUnits() {
		return units;
	}
}
