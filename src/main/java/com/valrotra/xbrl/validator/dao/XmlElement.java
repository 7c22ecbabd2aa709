/*
 * Carries one XML element as a Serializable bean: name, namespace, text value, attribute map,
 * position and a Saxon NodeInfo. The dimension accessors reuse the namespace field rather than a
 * field of their own.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.HashMap;
import net.sf.saxon.om.NodeInfo;

public class XmlElement implements Serializable {

	private String attribute = "";
	/**
	 * Starts empty and has no setter; entries are added through getAttributes.
	 */
	private HashMap attributes = new HashMap();
	private String dimensionName = "";
	private String name = "";
	private String namespace = "";
	private NodeInfo node;
	private int position;
	private String tag = "";
	private String value = "";

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public HashMap getAttributes() {
		return attributes;
	}

	public String getDimensionName() {
		return dimensionName;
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

	public NodeInfo getNode() {
		return node;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	// The loader stores the dimension QName (the dimension attribute) with setNamespace.
	public String getDimension() {
		return namespace;
	}

	/**
	 * Writes the same field as setNamespace, so whichever is called last decides what both
	 * getNamespace and getDimension return.
	 */
	public void setDimension(String dimension) {
		this.namespace = dimension;
	}
}
