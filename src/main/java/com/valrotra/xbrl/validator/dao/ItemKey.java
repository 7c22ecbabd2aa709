/*
 * Keys an item by two strings, contextRef and unit, which also serve as dimension and member
 * through alias accessors. hashCode and equals read only those two, so name, label, tag,
 * attribute, lineNumber and the attributes map never affect whether two keys match in a HashMap or
 * HashSet.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.HashMap;

public class ItemKey implements Serializable {

	private String attribute = "";
	private HashMap attributes = new HashMap();
	private String contextRef = "";
	private String label = "";
	private int lineNumber;
	private String name = "";
	private String tag = "";
	private String unit = "";

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public HashMap getAttributes() {
		return attributes;
	}

	public String getContextRef() {
		return contextRef;
	}

	public void setContextRef(String contextRef) {
		this.contextRef = contextRef;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	// The loader stores the dimension QName with setContextRef and the member with setUnit.
	public String getDimension() {
		return contextRef;
	}

	/**
	 * Writes the same field as setContextRef, so calling both keeps whichever ran last; setMember
	 * likewise shares unit with setUnit.
	 */
	public void setDimension(String dimension) {
		this.contextRef = dimension;
	}

	public String getMember() {
		return unit;
	}

	public void setMember(String member) {
		this.unit = member;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starts at 1 and folds in each field with prime 31, e.g. contextRef "a" (97) and unit "b"
		// (98) give 31*1+97 = 128, then 31*128+98 = 4066.
		result = prime * result + ((contextRef == null) ? 0 : contextRef.hashCode());
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ItemKey other = (ItemKey) obj;
		return String.valueOf(contextRef).equals(String.valueOf(other.contextRef))
				&& String.valueOf(unit).equals(String.valueOf(other.unit));
	}
}
