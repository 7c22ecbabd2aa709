/*
 * Holds an index, value, prefix, namespace and substitution group. namespace and substitutionGroup
 * have getters but no setters here, so they stay empty strings on objects built through this
 * class.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Resource implements Serializable {

	/**
	 * Defaults to 0 until setIndex is called.
	 */
	private int index;
	private String namespace = "";
	private String prefix = "";
	private String substitutionGroup = "";
	private String value = "";

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSubstitutionGroup() {
		return substitutionGroup;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
