/*
 * Groups the arcs, locators, resources and footnotes of one footnote link with its role, type and
 * line; the four lists are created with the object and have no setters, so callers fill them
 * through the returned lists.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FootNoteLink implements Serializable {

	private ArrayList arcs = new ArrayList();
	private List footNotes = new ArrayList();
	private int line;
	private ArrayList locators = new ArrayList();
	private ArrayList resources = new ArrayList();
	private String role = "";
	private String type = "";

	public ArrayList getArcs() {
		return arcs;
	}

	public List getFootNotes() {
		return footNotes;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public ArrayList getLocators() {
		return locators;
	}

	public ArrayList getResources() {
		return resources;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
