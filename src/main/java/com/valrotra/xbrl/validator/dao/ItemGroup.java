/*
 * Pairs a key with a list of items; setItems stores the caller's list itself, so later changes to
 * that list show through getItems.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemGroup implements Serializable {

	private List items = new ArrayList();
	private String key = "";

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
