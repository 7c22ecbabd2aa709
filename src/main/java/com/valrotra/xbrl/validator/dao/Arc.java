/*
 * Holds the attributes of one arc as a Serializable bean: string values such as from, to, arcrole,
 * linkRole, priority and use, which start as empty strings rather than null, an int sequence, two
 * Locator references that start null, and a visited flag. Values go in through the setters or the
 * label constructor and come back out through the getters; nothing is derived or checked between
 * them.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Arc implements Serializable {

	private String arcrole = "";
	private String from = "";
	private String fromLabel = "";
	private String href = "";
	private String label = "";
	private String lang = "";
	private String linkRole = "";
	private String prefix = "";
	private Locator primaryNode;
	private String priority = "";
	private String role = "";
	private Locator secondaryNode;
	/**
	 * Defaults to 0 when never set, so an unset sequence cannot be told apart from an explicit
	 * zero.
	 */
	private int sequence;
	private String show = "";
	private String title = "";
	private String to = "";
	private String toLabel = "";
	private String units = "";
	private String use = "";
	/**
	 * False on construction and changed only by setVisited, so a caller that marks arcs as seen
	 * during a walk must clear the mark itself before another walk.
	 */
	private boolean visited;

	public String getArcrole() {
		return arcrole;
	}

	public void setArcrole(String arcrole) {
		this.arcrole = arcrole;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFromLabel() {
		return fromLabel;
	}

	public String getHref() {
		return href;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getLinkRole() {
		return linkRole;
	}

	public void setLinkRole(String linkRole) {
		this.linkRole = linkRole;
	}

	public String getPrefix() {
		return prefix;
	}

	public Locator getPrimaryNode() {
		return primaryNode;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getRole() {
		return role;
	}

	public Locator getSecondaryNode() {
		return secondaryNode;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getToLabel() {
		return toLabel;
	}

	public String getUnits() {
		return units;
	}

	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	public Arc() {
	}

	/**
	 * Sets only the label; every other string stays empty, sequence stays 0 and both Locator
	 * fields stay null.
	 */
	public Arc(String label) {
		this.label = label;
	}
}
