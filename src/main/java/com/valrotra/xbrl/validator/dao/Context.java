/*
 * Holds one context as a Serializable bean: id, name, identifier and scheme as strings that start
 * empty, integer count and depth, and two mutable lists for dimensions and members.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Context implements Serializable {

	private String contextId = "";
	private int count;
	private int depth;
	/**
	 * No setter replaces this list or members; callers add to the instance the getter returns.
	 */
	private List dimensions = new ArrayList();
	private String identifier = "";
	private List members = new ArrayList();
	private String name = "";
	private String scheme = "";

	public String getContextId() {
		return contextId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDepth() {
		return depth;
	}

	public List getDimensions() {
		return dimensions;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public List getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public int getCount() {
		return count;
	}
}
