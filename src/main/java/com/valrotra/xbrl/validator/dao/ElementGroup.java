/*
 * Groups members under a string key; members is a HashSet, so adding an element already present by
 * equals leaves the set unchanged.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.HashSet;

public class ElementGroup implements Serializable {

	private String key = "";
	private HashSet members = new HashSet();

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public HashSet getMembers() {
		return members;
	}
}
