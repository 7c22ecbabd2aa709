/*
 * Holds one complex type declaration as a mutable record that also keeps a namespace, a prefix and
 * two ElementName terms, the left and right. Its fields are read through the Aspect and Filter
 * accessor names: getEnabled reads required, getArchived reads nillable, getLabel reads
 * substitutionGroup, getSource reads targetId, isNegated reads global and isCover reads mixed.
 * Each of the three copy constructors carries over every value of a source declaration and
 * overrides only the values named in its parameters. Name, sequence and description are inherited
 * BaseRecord fields, and the source is also passed to copyRecord.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ComplexTypeDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

    private boolean required = false;
    private boolean fixed = false;
    private boolean nillable = false;
    private String defaultValue;
    private String annotation;
    private String substitutionGroup;
    private String form;
    private String block;
    private boolean mixed = false;
    private String targetId = null;
    private boolean global;

    protected String namespace;
    protected String prefix;
    /**
     * The two terms have package access, so other classes in this package can read or replace them
     * without the getters.
     */
    ElementName leftTerm;
    ElementName rightTerm;

    /**
     * Overrides global and mixed from the arguments and copies everything else from input. The
     * left and right terms are assigned by reference, so the copy and input hold the same
     * ElementName objects rather than duplicates.
     */
    public ComplexTypeDeclaration(ComplexTypeDeclaration input, boolean global, boolean mixed) {
        this.targetId = input.getSource();
        this.global = global;
        this.mixed = mixed;

        this.required = input.getEnabled();
        this.annotation = input.getReference();
        this.substitutionGroup = input.getLabel();
        this.sequence = input.getSequence();
        // Sequence is set before this call, while name, description, the terms, namespace and
        // prefix are set after it, so any value copyRecord puts in those later fields is replaced.
        copyRecord(input);
        // An unnamed source with label "c1" yields a copy whose stored name is "c1", because
        // getName returns the label when name is null.
        this.name = input.getName();
        this.nillable = input.getArchived();
        this.form = input.getCode();
        this.description = input.getDescription();
        this.block = input.getOwner();
        this.defaultValue = input.getTitle();
        this.leftTerm = input.getLeftTerm();
        this.rightTerm = input.getRightTerm();
        this.namespace = input.getNamespace();
        this.prefix = input.getPrefix();
        this.fixed = input.isFixed();
    }

    /**
     * Strings and both terms start null and every flag false, so getName returns null until
     * setName or setLabel is called.
     */
    public ComplexTypeDeclaration() {
        super();
    }

    /**
     * Keeps all of ct's values except required, which becomes the argument and is returned by
     * getEnabled.
     */
    public ComplexTypeDeclaration(ComplexTypeDeclaration ct, boolean required) {
        this.targetId = ct.getSource();
        this.global = ct.isNegated();
        this.mixed = ct.isCover();

        this.required = required;
        this.annotation = ct.getReference();
        this.substitutionGroup = ct.getLabel();
        this.sequence = ct.getSequence();
        copyRecord(ct);
        this.name = ct.getName();
        this.nillable = ct.getArchived();
        this.form = ct.getCode();
        this.description = ct.getDescription();
        this.block = ct.getOwner();
        this.defaultValue = ct.getTitle();
        // Copies share their term objects with ct, so a change made through one ElementName is
        // seen by both declarations.
        this.leftTerm = ct.getLeftTerm();
        this.rightTerm = ct.getRightTerm();
        this.namespace = ct.getNamespace();
        this.prefix = ct.getPrefix();
        this.fixed = ct.isFixed();
    }

    /**
     * Sets nillable from the argument and stores label in targetId, read back by getSource. The
     * source's own label is copied into substitutionGroup unchanged, so getLabel on the copy still
     * returns ct's label.
     */
    public ComplexTypeDeclaration(ComplexTypeDeclaration ct, boolean nillable, String label) {
        this.targetId = label;
        this.global = ct.isNegated();
        this.mixed = ct.isCover();

        this.required = ct.getEnabled();
        this.annotation = ct.getReference();
        this.substitutionGroup = ct.getLabel();
        this.sequence = ct.getSequence();
        copyRecord(ct);
        this.name = ct.getName();
        this.nillable = nillable;
        this.form = ct.getCode();
        this.description = ct.getDescription();
        this.block = ct.getOwner();
        this.defaultValue = ct.getTitle();
        this.leftTerm = ct.getLeftTerm();
        this.rightTerm = ct.getRightTerm();
        this.namespace = ct.getNamespace();
        this.prefix = ct.getPrefix();
        this.fixed = ct.isFixed();
    }

    @Override
    public void setArchived(boolean value) {
        this.nillable = value;
    }

    @Override
    public boolean getArchived() {
        return this.nillable;
    }

    @Override
    public void setEnabled(boolean boolValue) {
        this.required = boolValue;
    }

    @Override
    public boolean getEnabled() {
        return required;
    }

    public ElementName getLeftTerm() {
        return leftTerm;
    }

    public void setLeftTerm(ElementName leftTerm) {
        this.leftTerm = leftTerm;
    }

    public ElementName getRightTerm() {
        return rightTerm;
    }

    public void setRightTerm(ElementName rightTerm) {
        this.rightTerm = rightTerm;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Worked cases: name "n" gives "n"; name null with label "c1" gives "c1"; both null gives
     * null.
     */
    @Override
    public String getName() {
        // unnamed filters read from a linkbase are named by their xlink:label (set through setLabel)
        return name != null ? name : getLabel();
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getTitle() {
        return defaultValue;
    }

    @Override
    public void setTitle(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getReference() {
        return annotation;
    }

    @Override
    public void setReference(String annotation) {
        this.annotation = annotation;
    }

    @Override
    public String getLabel() {
        return substitutionGroup;
    }

    @Override
    public void setLabel(String substitutionGroup) {
        this.substitutionGroup = substitutionGroup;
    }

    @Override
    public String getCode() {
        return form;
    }

    @Override
    public void setCode(String form) {
        this.form = form;
    }

    @Override
    public String getOwner() {
        return block;
    }

    @Override
    public void setOwner(String block) {
        this.block = block;
    }

    @Override
    public boolean isCover() {
        return mixed;
    }

    @Override
    public void setCover(boolean mixed) {
        this.mixed = mixed;
    }

    @Override
    public void setSource(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String getSource() {
        return targetId;
    }

    @Override
    public boolean isNegated() {
        return this.global;
    }

    @Override
    public void setNegated(boolean global) {
        this.global = global;
    }

    public void setFixed(boolean isFixed) {
        this.fixed = isFixed;
    }

    public boolean isFixed() {
        return fixed;
    }
}
