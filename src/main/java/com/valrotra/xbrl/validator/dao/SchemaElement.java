/*
 * Holds the attributes of one schema element, nearly all as strings, plus an integer order.
 * Equality and hashing look only at type and substitutionGroup, so two elements with different
 * names or ids still compare equal when those two fields match. Code that puts elements in
 * hash-based collections groups them by kind this way, not by identity.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class SchemaElement implements Serializable {

	private String balance = "";
	private String base = "";
	private String block = "";
	private String decimals = "";
	private String defaultValue = "";
	private String fixed = "";
	private String form = "";
	private String format = "";
	private String id = "";
	private String label = "";
	private String lang = "";
	/**
	 * minOccurs, maxOccurs and nillable are stored as raw text, with no parsing or range check, so
	 * values such as "unbounded" are kept as given.
	 */
	private String maxOccurs = "";
	private String minOccurs = "";
	private String name = "";
	private String nillable = "";
	/**
	 * Defaults to 0 until setOrder is called.
	 */
	private int order;
	private String pattern = "";
	private String periodType = "";
	private String precision = "";
	private String reference = "";
	private String schemaLocation = "";
	private String scope = "";
	private String substitutionGroup = "";
	private String targetNamespace = "";
	private String type = "";
	private String unit = "";
	private String value = "";

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setFixed(String fixed) {
		this.fixed = fixed;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setMaxOccurs(String maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public void setMinOccurs(String minOccurs) {
		this.minOccurs = minOccurs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNillable(String nillable) {
		this.nillable = nillable;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getSubstitutionGroup() {
		return substitutionGroup;
	}

	public void setSubstitutionGroup(String substitutionGroup) {
		this.substitutionGroup = substitutionGroup;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public int hashCode() {
		// Mixes only type and substitutionGroup, the same two fields equals compares. For example,
		// two elements with type "t" and substitutionGroup "g" get the same hash whatever their
		// names.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((substitutionGroup == null) ? 0 : substitutionGroup.hashCode());
		return result;
	}

	// same id and same xlink:label
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Uses String.valueOf so that a null type or substitutionGroup is compared without a
		// NullPointerException.
		SchemaElement other = (SchemaElement) obj;
		// Returns true when both type and substitutionGroup match; every other field is ignored.
		return String.valueOf(type).equals(String.valueOf(other.type))
				&& String.valueOf(substitutionGroup).equals(String.valueOf(other.substitutionGroup));
	}
}
