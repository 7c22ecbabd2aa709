/*
 * Holds an id, a label and a value as strings. label can be set but is not read anywhere in this
 * class.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Reference implements Serializable {

	private String id = "";
	private String label = "";
	private String value = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
