/*
 * Holds one locator: its href, id, label, names and line number, plus live attribute, child and
 * reference collections and links to a schema element and a resource. Its equality lets a
 * collection lookup find a locator by either of two keys. When both sides carry a non-empty id,
 * only the ids are compared. Otherwise the href fragments are compared, so a probe holding only a
 * concept id can match a stored locator holding the full href. The constant hash keeps that loose
 * equality usable in hash-based collections, at the cost of every locator landing in the same
 * bucket.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Locator implements Serializable {

	private FootNote arcGroup;
	/**
	 * Raw maps and lists are created here and handed out by their getters without copying, so
	 * callers fill them in place.
	 */
	private HashMap attributes = new HashMap();
	private List children = new ArrayList();
	private String content = "";
	private SchemaElement element;
	private String href = "";
	private String id = "";
	private String label = "";
	/**
	 * Printed by toString next to the href, which is how a locator shows up in messages.
	 */
	private int line;
	private String localName = "";
	private String name = "";
	private String namespace = "";
	private String prefix = "";
	private List references = new ArrayList();
	private Concept resource;
	private String title = "";

	public void setArcGroup(FootNote arcGroup) {
		this.arcGroup = arcGroup;
	}

	public HashMap getAttributes() {
		return attributes;
	}

	public List getChildren() {
		return children;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setElement(SchemaElement element) {
		this.element = element;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public List getReferences() {
		return references;
	}

	public Concept getResource() {
		return resource;
	}

	public void setResource(Concept resource) {
		this.resource = resource;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public Locator() {
	}

	/**
	 * Sets only the id, so equality with another locator that also has a non-empty id is decided
	 * by the id alone.
	 */
	public Locator(String id) {
		this.id = id;
	}

	// Probes are built either with setId (xlink:label) or with setHref: the label is
	// compared when both sides have one, the href otherwise. The hash therefore
	// cannot depend on either field.
	@Override
	public int hashCode() {
		return 31;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Locator other = (Locator) obj;
		// The id decides only when both ids are non-null and non-empty. If one side has id "loc1"
		// and the other has "", comparison falls through to the hrefs.
		if (id != null && other.id != null && id.length() > 0 && other.id.length() > 0) {
			return id.equals(other.id);
		}
		// With a null href on either side, two locators are equal only when both hrefs are null.
		if (href == null || other.href == null) {
			return href == other.href;
		}
		// callers look locators up by the whole href or by its fragment (the concept id)
		return href.substring(href.indexOf('#') + 1).equals(other.href.substring(other.href.indexOf('#') + 1));
	}

	@Override
	public String toString() {
		// A null href is appended as the text "null", and line is 0 if it was never set.
		return new StringBuilder().append(this.href).append(" - Line: ").append(this.line).toString();
	}
}
