/*
 * Represents one fact with its name, value, context and unit references, decimals, scale, nil
 * markers, line number and the Saxon NodeInfo and XQItem stored with it. Besides plain accessors,
 * a fact can be cloned by the copy constructors, optionally under a new contextRef and value, and
 * rendered back as an XML element string by toValueXml, which runs its attribute and text values
 * through escapeXml. toString gives a short label of name and line.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.xquery.XQItem;
import net.sf.saxon.om.NodeInfo;

public class Fact2 implements Serializable {

	private String attributeName = "";
	private List children = new ArrayList();
	private boolean complete;
	private Concept concept;
	private Concept context;
	private String contextId = "";
	private String contextRef = "";
	private String decimals = "";
	private boolean duplicate;
	private String format = "";
	private String identifier = "";
	private XQItem item;
	private String language = "";
	private int lineNumber;
	private String location = "";
	private String name = "";
	private String nil = "";
	private NodeInfo node;
	private Context2 parentFact;
	private String parentId = "";
	private int scale;
	private String unitId = "";
	private String unitRef = "";
	private String value = "";
	private String xsiNil = "";

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public List getChildren() {
		return children;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public void setConcept(Concept concept) {
		this.concept = concept;
	}

	public Concept getContext() {
		return context;
	}

	public void setContext(Concept context) {
		this.context = context;
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getContextRef() {
		return contextRef;
	}

	public void setContextRef(String contextRef) {
		this.contextRef = contextRef;
	}

	public String getDecimals() {
		return decimals;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public boolean isDuplicate() {
		return duplicate;
	}

	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public XQItem getItem() {
		return item;
	}

	public void setItem(XQItem item) {
		this.item = item;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNil() {
		return nil;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	public Context2 getParentFact() {
		return parentFact;
	}

	public void setParentFact(Context2 parentFact) {
		this.parentFact = parentFact;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitRef() {
		return unitRef;
	}

	public void setUnitRef(String unitRef) {
		this.unitRef = unitRef;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getXsiNil() {
		return xsiNil;
	}

	public void setXsiNil(String xsiNil) {
		this.xsiNil = xsiNil;
	}
	public Fact2() {
	}

	/**
	 * Copies the fields assigned below, sharing the referenced objects with the source; concept,
	 * node, format, unitId, parentId, location, nil, attributeName and the complete and duplicate
	 * flags are not copied and keep their defaults. A null fact throws NullPointerException.
	 */
	public Fact2(Fact2 fact) {
		this.name = fact.getName();
		this.value = fact.getValue();
		this.context = fact.getContext();
		this.parentFact = fact.getParentFact();
		this.contextRef = fact.getContextRef();
		this.unitRef = fact.getUnitRef();
		this.decimals = fact.getDecimals();
		this.identifier = fact.getIdentifier();
		this.language = fact.getLanguage();
		this.lineNumber = fact.getLineNumber();
		this.xsiNil = fact.getXsiNil();
		this.item = fact.getItem();
		this.scale = fact.getScale();
		// The children list itself is new, so adding to or removing from the copy's list leaves
		// the source's list alone, but the child objects are shared.
		this.children = new ArrayList(fact.getChildren());
	}

	/**
	 * Copies through Fact2(Fact2) first and then overwrites contextRef and value, giving the same
	 * fact placed in another context with another value.
	 */
	public Fact2(Fact2 fact, String contextRef, String value) {
		this(fact);
		this.contextRef = contextRef;
		this.value = value;
	}

	/**
	 * Builds one element from the fact, e.g. name "abc:Revenue", contextRef "c1", unitRef "EUR",
	 * value "5<6" gives <abc:Revenue contextRef="c1" unitRef="EUR">5&lt;6</abc:Revenue>; an empty
	 * unitRef drops that attribute, and the name is written as is.
	 */
	public String toValueXml() {
		return new StringBuilder().append("<").append(this.name).append(" contextRef=\"")
				.append(escapeXml(this.contextRef)).append("\"").append(this.unitRef.length() > 0 ? " unitRef=\"" + escapeXml(this.unitRef) + "\"" : "")
				.append(">").append(escapeXml(this.value)).append("</").append(this.name).append(">").toString();
	}

	/**
	 * Replaces &, <, > and " with their entities one character at a time and passes null through
	 * as null, e.g. a "b" & c becomes a &quot;b&quot; &amp; c.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		// Gives the name and line number, e.g. "abc:Revenue - Line: 42".
		return new StringBuilder().append(this.name).append(" - Line: ").append(this.lineNumber).toString();
	}
}
