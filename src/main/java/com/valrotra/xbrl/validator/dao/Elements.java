/*
 * Collects names, references, keys, values, namespaces and prefixes as lists, with a target
 * namespace and a depth; every list is created once and filled in place through its getter or the
 * two add methods.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Elements implements Serializable {

	private int depth;
	private List<String> elements = new ArrayList<String>();
	private List keys = new ArrayList();
	private List namespaces = new ArrayList();
	private List prefixes = new ArrayList();
	private List<String> references = new ArrayList<String>();
	private String targetNamespace = "";
	private List values = new ArrayList();

	// the attribute names and values of a root element are its elements and references
	public List<String> getAttributeNames() {
		return elements;
	}

	public List<String> getAttributeValues() {
		return references;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public List<String> getElements() {
		return elements;
	}

	public List getKeys() {
		return keys;
	}

	public List getNamespaces() {
		return namespaces;
	}

	public List getPrefixes() {
		return prefixes;
	}

	public List getReferences() {
		return references;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public List getValues() {
		return values;
	}
	/**
	 * addName and addValue append to separate lists, so the i-th attribute name lines up with the
	 * i-th value only while callers add them in pairs.
	 */
	public void addName(String name) {
		this.elements.add(name);
	}

	public void addValue(String value) {
		this.references.add(value);
	}
}
