/*
 * Holds one attribute declaration as a mutable record whose fields are reached through the Aspect
 * and Filter accessor names: getEnabled reads required, getArchived reads nillable, getLabel reads
 * substitutionGroup, getSource reads targetId, isNegated reads global, isCover reads mixed,
 * getTitle reads defaultValue, getReference reads annotation, getCode reads form and getOwner
 * reads block. The three copy constructors take every value from an existing declaration and
 * replace one or two with their arguments. Name, sequence and description sit in the inherited
 * BaseRecord fields, and the source record is also passed to copyRecord.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class AttributeDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

    protected QName qualifiedName;
    /**
     * Every boolean starts false, and global, having no initializer, is also false. A record from
     * the no-argument constructor therefore returns false from every boolean getter.
     */
    private boolean required = false;
    private boolean nillable = false;
    private boolean fixed = false;
    private String defaultValue;
    private String annotation;
    private String substitutionGroup;
    private String form;
    private String block;
    private boolean mixed = false;
    private String targetId = null;
    private boolean global;

    /**
     * Copies input but takes global and mixed from the arguments, so the copy's isNegated and
     * isCover follow the caller. Name is read through getName, so an unnamed source with label
     * "f1" gives a copy whose name is stored as "f1"; a later setLabel on the copy then leaves its
     * getName at "f1". A null input throws NullPointerException at the first getter.
     */
    public AttributeDeclaration(AttributeDeclaration input, boolean global, boolean mixed) {
        this.targetId = input.getSource();
        this.global = global;
        this.mixed = mixed;

        this.required = input.getEnabled();
        this.annotation = input.getReference();
        this.substitutionGroup = input.getLabel();
        this.sequence = input.getSequence();
        // Sequence is assigned before this call and name and description after it, so those two
        // later assignments replace anything copyRecord writes to them.
        copyRecord(input);
        this.name = input.getName();
        this.nillable = input.getArchived();
        this.form = input.getCode();
        this.description = input.getDescription();
        this.block = input.getOwner();
        this.defaultValue = input.getTitle();
        this.qualifiedName = input.getQualifiedName();
        this.fixed = input.isFixed();
    }

    /**
     * Keeps every value of attr except required, which the argument sets, so getEnabled on the
     * copy returns that argument.
     */
    public AttributeDeclaration(AttributeDeclaration attr, boolean required) {
        this.targetId = attr.getSource();
        this.global = attr.isNegated();
        this.mixed = attr.isCover();

        this.required = required;
        this.annotation = attr.getReference();
        this.substitutionGroup = attr.getLabel();
        this.sequence = attr.getSequence();
        copyRecord(attr);
        this.name = attr.getName();
        this.nillable = attr.getArchived();
        this.form = attr.getCode();
        this.description = attr.getDescription();
        this.block = attr.getOwner();
        this.defaultValue = attr.getTitle();
        this.qualifiedName = attr.getQualifiedName();
        this.fixed = attr.isFixed();
    }

    /**
     * Replaces two values: nillable, read back by getArchived, and targetId, which takes label and
     * is read back by getSource. The source's substitutionGroup is still copied unchanged, so
     * label here changes getSource, not getLabel.
     */
    public AttributeDeclaration(AttributeDeclaration attr, boolean nillable, String label) {
        this.targetId = label;
        this.global = attr.isNegated();
        this.mixed = attr.isCover();

        this.required = attr.getEnabled();
        this.annotation = attr.getReference();
        this.substitutionGroup = attr.getLabel();
        this.sequence = attr.getSequence();
        copyRecord(attr);
        this.name = attr.getName();
        this.nillable = nillable;
        this.form = attr.getCode();
        this.description = attr.getDescription();
        this.block = attr.getOwner();
        this.defaultValue = attr.getTitle();
        this.qualifiedName = attr.getQualifiedName();
        this.fixed = attr.isFixed();
    }

    /**
     * Leaves every string and the qualified name null, so getName returns null until setName or
     * setLabel is called.
     */
    public AttributeDeclaration() {
        super();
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

    public QName getQualifiedName() {
        return qualifiedName;
    }

    public void setQualifiedName(QName qualifiedName) {
        this.qualifiedName = qualifiedName;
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
     * For example, name null and label "f1" gives "f1"; name "n" gives "n" whatever the label;
     * both null gives null.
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
