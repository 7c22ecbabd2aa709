package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class Entity implements Serializable {

	private Segment segment = new Segment();

	private Segment period = new Segment();

	private String name = "";

	private int line;

	public Segment getSegment() {
		return segment;
	}

	public void setSegment(Segment segment) {
		this.segment = segment;
	}

	public Segment getPeriod() {
		return period;
	}

	public void setPeriod(Segment period) {
		this.period = period;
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

	public boolean isSameEntity(Entity other) {
		if (this.getName().equals(other.getName())
				&& this.getSegment().matches(other.getSegment())
				&& this.getPeriod().sameAs(other.getPeriod())) {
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
