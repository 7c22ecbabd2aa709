/*
 * Carries descriptive values for one document, such as code, name, type, status, version, language
 * and note, as strings that start empty, plus an int count; each value goes in and comes out
 * unchanged through its accessor.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class DocumentInfo implements Serializable {

	private String code = "";
	private int count;
	/**
	 * Kept as a plain string; nothing here parses or checks its format, so ordering or comparing
	 * dates is left to callers.
	 */
	private String date = "";
	private String language = "";
	private String name = "";
	private String note = "";
	private String status = "";
	private String type = "";
	private String version = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
