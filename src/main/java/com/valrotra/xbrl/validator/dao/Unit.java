/*
 * Holds one unit: an id, its line, numerator and denominator strings, a divide kind, two measure
 * lists and an optional query item. getType and setType read and write the same divide field.
 * getMeasures aliases measure1 and getDenominators aliases measure2. Equality and hashing use the
 * id alone, and a copy constructor duplicates every field with fresh measure lists.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.xquery.XQItem;

public class Unit implements Serializable {

	private String denominator = "";
	/**
	 * Shared with getType and setType, so setType("divide") and setDivide("divide") have the same
	 * effect.
	 */
	private String divide = "";
	/**
	 * No setter in this class; the copy constructor is the only code here that can give it another
	 * value.
	 */
	private String errorMessage = "";
	private String id = "";
	private int line;
	private List measure1 = new ArrayList();
	private List measure2 = new ArrayList();
	private String numerator = "";
	private XQItem xqItem;

	public String getDenominator() {
		return denominator;
	}

	public void setDenominator(String denominator) {
		this.denominator = denominator;
	}

	/**
	 * Returns the measure2 list itself, the same object as getMeasure2.
	 */
	public List getDenominators() {
		return measure2;
	}

	public String getDivide() {
		return divide;
	}

	public void setDivide(String divide) {
		this.divide = divide;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public List getMeasure1() {
		return measure1;
	}

	public List getMeasure2() {
		return measure2;
	}

	/**
	 * Returns the measure1 list itself, the same object as getMeasure1.
	 */
	public List getMeasures() {
		return measure1;
	}

	public String getNumerator() {
		return numerator;
	}

	public void setNumerator(String numerator) {
		this.numerator = numerator;
	}

	public String getType() {
		return divide;
	}

	public void setType(String type) {
		this.divide = type;
	}

	public XQItem getXqItem() {
		return xqItem;
	}

	public void setXqItem(XQItem xqItem) {
		this.xqItem = xqItem;
	}
	public Unit() {
	}

	public Unit(String id) {
		this.id = id;
	}

	/**
	 * Measure lists become new lists over the same elements, so adding to the copy leaves the
	 * source alone. xqItem is shared by reference. Because id is copied, the copy equals its
	 * source.
	 */
	public Unit(Unit unit) {
		this.id = unit.getId();
		this.line = unit.getLine();
		this.divide = unit.getDivide();
		this.numerator = unit.getNumerator();
		this.denominator = unit.getDenominator();
		this.errorMessage = unit.getErrorMessage();
		this.xqItem = unit.getXqItem();
		this.measure1 = new ArrayList(unit.getMeasure1());
		this.measure2 = new ArrayList(unit.getMeasure2());
	}

	@Override
	public int hashCode() {
		// Same field as equals, so equal units always hash alike; a null id hashes to 0.
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Unit other = (Unit) obj;
		// A null id comes only from setId(null) or the id constructor; such a unit equals only
		// another unit with a null id.
		if (id == null) {
			return other.id == null;
		}
		return id.equals(other.id);
	}

	@Override
	public String toString() {
		// Prints the id and line; a unit built without an id shows as " - Line: 0".
		return new StringBuilder().append(this.id).append(" - Line: ").append(this.line).toString();
	}
}
