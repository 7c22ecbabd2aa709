/*
 * Attaches a name to a raw HashMap, which starts empty and is returned live by getMap.
 */
package com.valrotra.xbrl.validator.dao;

import java.util.HashMap;

public class NamedMap {

	private String name;

	private HashMap map = new HashMap();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap getMap() {
		return map;
	}

	public void setMap(HashMap map) {
		this.map = map;
	}

}
