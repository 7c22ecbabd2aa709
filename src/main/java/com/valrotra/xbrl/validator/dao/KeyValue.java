/*
 * Plain mutable pair of a key string and a value string, both starting null.
 */
package com.valrotra.xbrl.validator.dao;

public class KeyValue {
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	private String key = null;
	
	private String value = null;
}
