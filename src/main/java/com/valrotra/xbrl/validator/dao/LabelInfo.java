/*
 * Holds one label entry as plain strings plus an integer order, through getters and setters only.
 * arcrole, href and type have no setter in this class, so objects built through it keep their
 * empty-string defaults for them.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class LabelInfo implements Serializable {

	private String arcrole = "";
	private String code = "";
	private String href = "";
	private String key = "";
	private String note = "";
	/**
	 * Defaults to 0 until setOrder is called, so entries never given an order all share the same
	 * value.
	 */
	private int order;
	private String ref = "";
	private String text = "";
	private String type = "";

	public String getArcrole() {
		return arcrole;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHref() {
		return href;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

}
