/*
 * Groups a code, label, name and index with three string lists. choices, options and values have
 * getters only, so they are filled in place through the list each getter returns.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Option implements Serializable {

	private List<String> choices = new ArrayList<String>();
	private String code = "";
	/**
	 * Stays 0 until setIndex is called.
	 */
	private int index;
	private String label = "";
	private String name = "";
	private List<String> options = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();

	public List<String> getChoices() {
		return choices;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getOptions() {
		return options;
	}

	public List<String> getValues() {
		return values;
	}
}
