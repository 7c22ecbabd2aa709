/*
 * Holds the entity part of a context: a name, an identifier Segment and a segment Segment, plus a
 * source line. All three values start non-null, so a fresh entity can be compared at once.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Entity implements Serializable {

	private Segment identifier = new Segment();

	private Segment segment = new Segment();

	private String name = "";

	private int line;

	public Segment getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Segment identifier) {
		this.identifier = identifier;
	}

	public Segment getSegment() {
		return segment;
	}

	public void setSegment(Segment segment) {
		this.segment = segment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	/**
	 * Returns true only when the names are equal as strings and the identifier and segment pass
	 * Segment's matches and sameAs checks. Setting name to null makes this throw at equals.
	 */
	public boolean isSameEntity(Entity other) {
		if (this.getName().equals(other.getName())
				&& this.getIdentifier().matches(other.getIdentifier())
				&& this.getSegment().sameAs(other.getSegment())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Entity - name: ").append(getName())
				.append(" - Line: ").append(getLine()).toString();
	}

}
