/*
 * Describes one concept declaration as a Serializable bean and gives it an identity for hashed
 * collections and equality checks. That identity is name2, a local name taken from an id of the
 * form prefix_Name by the one-argument constructor or by setName; when name2 is empty, hashCode
 * and equals fall back to sourceUrl. Most other members are plain values that start as empty
 * strings, false or 0, while dependencies and definition hold mutable collections that callers
 * fill through the getters.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import net.sf.saxon.om.NodeInfo;

public class Concept implements Serializable {

	private String abstractValue = "";
	private boolean abstractFlag;
	private String alias = "";
	private String annotation = "";
	private String balance = "";
	private boolean balance2;
	private String cardinality = "";
	private String children = "";
	private boolean choice;
	private String comment = "";
	private String conceptName = "";
	/**
	 * The list passed to setDependencies is stored as given, not copied, so later changes by the
	 * caller show through getDependencies.
	 */
	private List dependencies = new ArrayList();
	private String documentation = "";
	private String id = "";
	private String kind = "";
	private String label = "";
	private String name = "";
	private String name2 = "";
	private boolean nillable;
	private NodeInfo node;
	private boolean numeric;
	private int order;
	private boolean ordered;
	private String periodType = "";
	private String prefix = "";
	private String refName = "";
	private String reference = "";
	private String sourceUrl = "";
	private boolean substitutable;
	private String substitutionGroup = "";
	private String suffix = "";
	private boolean tuple;
	private String type = "";
	private String typeName = "";
	private String typedDomainRef = "";
	private String version = "";

	public String getAbstract() {
		return abstractValue;
	}

	public boolean getAbstractFlag() {
		return abstractFlag;
	}

	public void setAbstractFlag(boolean abstractFlag) {
		this.abstractFlag = abstractFlag;
	}

	public String getAlias() {
		return alias;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public boolean getBalance2() {
		return balance2;
	}

	public String getCardinality() {
		return cardinality;
	}

	public void setCardinality(String cardinality) {
		this.cardinality = cardinality;
	}

	public String getChildren() {
		return children;
	}

	public boolean getChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getConceptName() {
		return conceptName;
	}

	public List getDependencies() {
		return dependencies;
	}

	public void setDependencies(List dependencies) {
		this.dependencies = dependencies;
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKind() {
		return kind;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	/**
	 * Derives name2 only while it is still empty, so the first name wins: setName("a_X") then
	 * setName("b_Y") leaves name2 as "X", and a name2 set earlier through setName2 is kept.
	 */
	public void setName(String name) {
		this.name = name;
		// a concept known only by its id is looked up by the local name after the prefix, as in Concept(String)
		if ((name2 == null || name2.equals("")) && name != null) {
			// Without an underscore indexOf gives -1, so the substring starts at 0 and the whole
			// name is kept; with several, only the part up to the first is cut, so "a_b_c" gives
			// "b_c".
			this.name2 = name.substring(name.indexOf('_') + 1);
		}
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public boolean getNillable() {
		return nillable;
	}

	public void setNillable(boolean nillable) {
		this.nillable = nillable;
	}

	public void setNode(NodeInfo node) {
		this.node = node;
	}

	public void setNumeric(boolean numeric) {
		this.numeric = numeric;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean getOrdered() {
		return ordered;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getRefName() {
		return refName;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public boolean getSubstitutable() {
		return substitutable;
	}

	public void setSubstitutable(boolean substitutable) {
		this.substitutable = substitutable;
	}

	public String getSubstitutionGroup() {
		return substitutionGroup;
	}

	public void setSubstitutionGroup(String substitutionGroup) {
		this.substitutionGroup = substitutionGroup;
	}

	public String getSuffix() {
		return suffix;
	}

	public boolean getTuple() {
		return tuple;
	}

	public void setTuple(boolean tuple) {
		this.tuple = tuple;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypedDomainRef() {
		return typedDomainRef;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	public Concept() {
	}

	// The key is a concept id like prefix_Name; the local name after the prefix is the lookup key.
	public Concept(String id) {
		this.name = id;
		// A null id throws NullPointerException here at indexOf; for "abc_Revenue" name keeps the
		// full id and name2 becomes "Revenue".
		this.name2 = id.substring(id.indexOf('_') + 1);
	}

	@Override
	public int hashCode() {
		// Hashes the field that equals compares: for name2 "Revenue" the hash is
		// "Revenue".hashCode(), and concepts with empty name2 hash by sourceUrl, so those matching
		// on name2, or on sourceUrl when both name2 are empty, land in the same bucket.
		String key = (name2 == null || name2.isEmpty()) ? sourceUrl : name2;
		return (key == null) ? 0 : key.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Concept other = (Concept) obj;
		// A null name2 matches only another null name2; sourceUrl is not looked at in that case.
		if (name2 == null) {
			return other.name2 == null;
		}
		// element references inside a tuple have no name, only the ref (sourceUrl)
		if (name2.isEmpty() && other.name2 != null && other.name2.isEmpty()) {
			return sourceUrl == null ? other.sourceUrl == null : sourceUrl.equals(other.sourceUrl);
		}
		// Only the local name is compared, so "abc_Revenue" and "xyz_Revenue" are equal concepts,
		// while an empty name2 against a non-empty one is unequal.
		return name2.equals(other.name2);
	}

	@Override
	public String toString() {
		// Returns the full prefixed name, not name2, so it can differ from the value that decides
		// equality.
		return name;
	}

	// names and values of the other attributes of the declaration
	private Elements definition = new Elements();

	/**
	 * Returns the live Elements object created with the concept; there is no setter, so callers
	 * add to it in place.
	 */
	public Elements getDefinition() {
		return definition;
	}
}
