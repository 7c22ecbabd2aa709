/*
 * Holds one report: many live lists, several descriptive strings, a set of status flags and an
 * optional structure. Getters return the lists themselves, and setters replace them with the
 * caller's list without copying. Identity is the name alone: equals and hashCode both use it, so
 * two reports with the same name count as the same report whatever else differs. The name must not
 * be changed while a report sits in a hash-based collection, or later lookups will miss it.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Report implements Serializable {

	/**
	 * annotations, extras, facts, linkbaseRefs, locators, relations and resources are raw
	 * collections, so their element types are not checked here.
	 */
	private ArrayList annotations = new ArrayList();
	private ArrayList<LabelInfo> arcs = new ArrayList<LabelInfo>();
	private String baseUrl = "";
	/**
	 * Every flag starts false except enabled. closed and complete can be set but are not read
	 * anywhere in this class.
	 */
	private boolean cached;
	private boolean closed;
	private boolean complete;
	private String description = "";
	private boolean dirty;
	/**
	 * Starts true, so a new report is enabled unless setEnabled(false) is called.
	 */
	private boolean enabled = true;
	private String encoding = "";
	/**
	 * No setter in this class, so isExternal reports false for reports built through it.
	 */
	private boolean external;
	private List extras = new ArrayList();
	private List facts = new ArrayList();
	private String fileName = "";
	private ArrayList<Concept> footnotes = new ArrayList<Concept>();
	private boolean frozen;
	/**
	 * Can be set but is not read anywhere in this class.
	 */
	private String identifier = "";
	private List linkbaseRefs = new ArrayList();
	private boolean loaded;
	private String location = "";
	private List locators = new ArrayList();
	private boolean locked;
	private String name = "";
	private ArrayList<Option> presentations = new ArrayList<Option>();
	private boolean processed;
	private boolean registered;
	private List relations = new ArrayList();
	private boolean resolved;
	private ArrayList resources = new ArrayList();
	private ArrayList<Context> roleRefs = new ArrayList<Context>();
	private String root = "";
	private ArrayList<Fact> schemaRefs = new ArrayList<Fact>();
	private boolean sealed;
	/**
	 * Stays null until setStructure is called, so getStructure can return null.
	 */
	private Elements structure;
	private boolean validated;
	private boolean validating;
	/**
	 * No setter in this class, like description, encoding, location and root, so these keep their
	 * empty-string defaults.
	 */
	private String version = "";

	public ArrayList getAnnotations() {
		return annotations;
	}

	public void setAnnotations(ArrayList annotations) {
		this.annotations = annotations;
	}

	public ArrayList<LabelInfo> getArcs() {
		return arcs;
	}

	public void setArcs(ArrayList<LabelInfo> arcs) {
		this.arcs = arcs;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public String getDescription() {
		return description;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getEncoding() {
		return encoding;
	}

	public boolean isExternal() {
		return external;
	}

	public void setExtras(List extras) {
		this.extras = extras;
	}

	public List getFacts() {
		return facts;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public ArrayList<Concept> getFootnotes() {
		return footnotes;
	}

	public void setFootnotes(ArrayList<Concept> footnotes) {
		this.footnotes = footnotes;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public List getLinkbaseRefs() {
		return linkbaseRefs;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public String getLocation() {
		return location;
	}

	public List getLocators() {
		return locators;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Option> getPresentations() {
		return presentations;
	}

	public void setPresentations(ArrayList<Option> presentations) {
		this.presentations = presentations;
	}

	public boolean isProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public List getRelations() {
		return relations;
	}

	public void setRelations(List relations) {
		this.relations = relations;
	}

	public boolean isResolved() {
		return resolved;
	}

	public void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	public ArrayList getResources() {
		return resources;
	}

	public void setResources(ArrayList resources) {
		this.resources = resources;
	}

	public ArrayList<Context> getRoleRefs() {
		return roleRefs;
	}

	public void setRoleRefs(ArrayList<Context> roleRefs) {
		this.roleRefs = roleRefs;
	}

	public String getRoot() {
		return root;
	}

	public ArrayList<Fact> getSchemaRefs() {
		return schemaRefs;
	}

	public void setSchemaRefs(ArrayList<Fact> schemaRefs) {
		this.schemaRefs = schemaRefs;
	}

	public boolean isSealed() {
		return sealed;
	}

	public void setSealed(boolean sealed) {
		this.sealed = sealed;
	}

	public Elements getStructure() {
		return structure;
	}

	public void setStructure(Elements structure) {
		this.structure = structure;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public boolean isValidating() {
		return validating;
	}

	public void setValidating(boolean validating) {
		this.validating = validating;
	}

	public String getVersion() {
		return version;
	}
	/**
	 * Leaves name as "", so all reports built this way are equal to each other and share one hash.
	 */
	public Report() {
	}

	public Report(String name) {
		this.name = name;
	}

	@Override
	public int hashCode() {
		// Uses the same field as equals, so equal reports always get equal hashes; a null name
		// hashes to 0.
		return (name == null) ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Report other = (Report) obj;
		// Only reached if setName(null) was called; such a report equals only another report whose
		// name is also null.
		if (name == null) {
			return other.name == null;
		}
		return name.equals(other.name);
	}

	@Override
	public String toString() {
		// Returns null when the name was set to null, so callers concatenating it will print
		// "null".
		return name;
	}
}
