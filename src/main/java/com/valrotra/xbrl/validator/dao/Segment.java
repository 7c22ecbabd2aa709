/*
 * Holds one segment, scenario, entity or period from an instance. The same class is used for each
 * of these, and separate comparison methods read different fields. sameAs compares the stored XML
 * nodes deeply, matches compares the trimmed name and namespace, and isSamePeriod compares the
 * trimmed start and end dates. The content checks read the nil and extended flags and the
 * typed-member list. A copy constructor duplicates a subset of fields with fresh member lists.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.valrotra.xbrl.validator.datamodel.InstanceModel;
import net.sf.saxon.om.NodeInfo;

public class Segment implements Serializable {

	private HashMap attributes = new HashMap();
	/**
	 * Stored as a plain string; getChildElements does not read it and returns the typed-member
	 * list instead.
	 */
	private String children = "";
	private String content = "";
	private boolean defined;
	private String elementName = "";
	private List elements = new ArrayList();
	private String end = "";
	private String endDate = "";
	private List explicitDimensions = new ArrayList();
	private List explicitMembers = new ArrayList();
	private boolean extended;
	private boolean inferred;
	private String instant = "";
	private int line;
	private String name = "";
	private String namespace = "";
	private boolean nil;
	/**
	 * node is what sameAs compares and the copy constructor carries over. nodeInfo has no setter
	 * in this class, so getNodeInfo returns null on objects built through it.
	 */
	private NodeInfo node;
	private NodeInfo nodeInfo;
	private int order;
	private int position;
	private String start = "";
	private String startDate = "";
	private String type = "";
	private List typedDimensions = new ArrayList();
	/**
	 * getChildElements and getTypedMembers both return this same list, and getMembers and
	 * getExplicitMembers both return explicitMembers, so changes made through one getter show
	 * through the other.
	 */
	private List typedMembers = new ArrayList();

	public HashMap getAttributes() {
		return attributes;
	}

	public List getChildElements() {
		return typedMembers;
	}

	public String getChildren() {
		return children;
	}

	public String getContent() {
		return content;
	}

	public boolean isDefined() {
		return defined;
	}

	public void setDefined(boolean defined) {
		this.defined = defined;
	}

	public String getElementName() {
		return elementName;
	}

	public List getElements() {
		return elements;
	}

	public String getEnd() {
		return end;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List getExplicitDimensions() {
		return explicitDimensions;
	}

	public List getExplicitMembers() {
		return explicitMembers;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	public boolean isInferred() {
		return inferred;
	}

	public void setInferred(boolean inferred) {
		this.inferred = inferred;
	}

	public String getInstant() {
		return instant;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public List getMembers() {
		return explicitMembers;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setNil(boolean nil) {
		this.nil = nil;
	}

	public NodeInfo getNode() {
		return node;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	public NodeInfo getNodeInfo() {
		return nodeInfo;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getPosition() {
		return position;
	}

	public String getStart() {
		return start;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List getTypedDimensions() {
		return typedDimensions;
	}

	public List getTypedMembers() {
		return typedMembers;
	}
	public Segment() {
	}

	/**
	 * Copies type, name, namespace, line, node, dates and flags. attributes, elements, dimensions,
	 * start, end, instant, content, order and position keep their defaults. Member lists are new
	 * lists over the same elements, so adding to the copy leaves the source alone, but the
	 * elements themselves are shared.
	 */
	public Segment(Segment segment) {
		this.type = segment.getType();
		this.name = segment.name;
		this.namespace = segment.namespace;
		this.line = segment.line;
		this.node = segment.getNode();
		this.startDate = segment.getStartDate();
		this.endDate = segment.getEndDate();
		this.inferred = segment.isInferred();
		this.defined = segment.isDefined();
		this.nil = segment.nil;
		this.extended = segment.extended;
		this.explicitMembers = new ArrayList(segment.getExplicitMembers());
		this.typedMembers = new ArrayList(segment.getTypedMembers());
	}

	// segment/scenario content: s-equal child elements (deep-equal of the two nodes)
	public boolean sameAs(Segment other) {
		if (other == null) {
			return false;
		}
		// When either node is missing, the result is true only if both are null. A single stored
		// node never matches a missing one.
		if (this.node == null || other.getNode() == null) {
			return this.node == other.getNode();
		}
		// Delegates to InstanceModel.isDeepEqual, so the comparison covers the child elements of
		// both nodes.
		return InstanceModel.isDeepEqual(this.node, other.getNode());
	}

	// entity identifier: same value and scheme
	public boolean matches(Segment other) {
		if (other == null) {
			return false;
		}
		// Both sides are trimmed, so " 123 " matches "123" when the namespaces also agree after
		// trimming.
		return String.valueOf(this.name).trim().equals(String.valueOf(other.name).trim())
				&& String.valueOf(this.namespace).trim().equals(String.valueOf(other.namespace).trim());
	}

	// period: same start and end (the loader stores an instant as the end date)
	public boolean isSamePeriod(Segment other) {
		if (other == null) {
			return false;
		}
		// Both dates must match after trimming. Two instants with equal end dates and empty start
		// dates compare equal, because "" equals "".
		return String.valueOf(this.startDate).trim().equals(String.valueOf(other.getStartDate()).trim())
				&& String.valueOf(this.endDate).trim().equals(String.valueOf(other.getEndDate()).trim());
	}

	// content that is neither an explicit nor a typed member
	public boolean hasOtherContent() {
		// Reports only the nil flag; the lists are not inspected.
		return nil;
	}

	public boolean hasForeignContent() {
		// Returns the same nil flag as hasOtherContent.
		return nil;
	}

	// an item or tuple used as segment/scenario content
	public boolean hasInvalidContent() {
		// True only when setExtended(true) was called or the flag was copied from another segment.
		return extended;
	}

	public boolean hasNonExplicitContent() {
		// With nil false and one typed member present, this returns true. It returns false only
		// when nil is false and the typed list is empty.
		return nil || typedMembers.size() > 0;
	}

	// entity identifier: value and scheme
	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}
}
