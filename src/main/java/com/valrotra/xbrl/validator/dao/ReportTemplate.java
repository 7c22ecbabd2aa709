/*
 * Holds one template entry: concept, label, text and schema attributes, a depth and a live list of
 * children. Most fields can only be written here. Only children, defaultValue, depth, nillable,
 * periodType, schemaType and sourceName can be read back.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportTemplate implements Serializable {

	/**
	 * Has a setter but no getter in this class.
	 */
	private boolean abstractFlag;
	/**
	 * Returned by getChildren without copying, so callers add child entries to it directly.
	 */
	private List children = new ArrayList();
	private Concept concept;
	/**
	 * Kept as text rather than a number, so "INF" and numeric values share one field.
	 */
	private String decimals = "";
	private String defaultValue = "";
	/**
	 * Defaults to 0 until setDepth is called.
	 */
	private int depth;
	private String documentation = "";
	private String kind = "";
	private String label = "";
	private String namespace = "";
	private boolean nillable;
	private String periodType = "";
	/**
	 * setReferences replaces this list with the caller's own list, and there is no getter in this
	 * class.
	 */
	private ArrayList references = new ArrayList();
	private String schemaRef = "";
	/**
	 * No setter in this class, so getSchemaType returns "" for templates built through it.
	 */
	private String schemaType = "";
	private String sourceName = "";
	private String substitution = "";
	private String text = "";

	public void setAbstractFlag(boolean abstractFlag) {
		this.abstractFlag = abstractFlag;
	}

	public List getChildren() {
		return children;
	}

	public void setConcept(Concept concept) {
		this.concept = concept;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * Returns the primitive, so it is false when setNillable was never called.
	 */
	public boolean getNillable() {
		return nillable;
	}

	public void setNillable(boolean nillable) {
		this.nillable = nillable;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public void setReferences(ArrayList references) {
		this.references = references;
	}

	public void setSchemaRef(String schemaRef) {
		this.schemaRef = schemaRef;
	}

	public String getSchemaType() {
		return schemaType;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setSubstitution(String substitution) {
		this.substitution = substitution;
	}

	public void setText(String text) {
		this.text = text;
	}
}
