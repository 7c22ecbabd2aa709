/*
 * Holds one footnote as a Serializable bean: its text, label, role, lang, title, href and local
 * name as strings that start empty, plus an int line; every field has a getter and setter and
 * nothing is derived.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class FootNote implements Serializable {

	private String href = "";
	private String label = "";
	private String lang = "";
	/**
	 * Stays 0 until setLine is called, so 0 cannot be told apart from an unset line.
	 */
	private int line;
	private String localName = "";
	private String role = "";
	private String text = "";
	private String title = "";

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
