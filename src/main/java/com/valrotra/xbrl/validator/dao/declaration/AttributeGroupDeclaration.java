/*
 * Holds one attribute group declaration as a mutable record with a namespace string, exposing its
 * fields under the Aspect and Filter accessor names. getEnabled maps to required, getArchived to
 * nillable, getLabel to substitutionGroup, getSource to targetId, isNegated to global and isCover
 * to mixed. The copy constructors duplicate a source group field by field and override either the
 * two flags global and mixed, the required flag, or nillable together with targetId. Name,
 * sequence and description come from the inherited BaseRecord fields, and the source is also
 * handed to copyRecord.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class AttributeGroupDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

    private boolean required = false;
    private boolean fixed = false;
    private boolean nillable = false;
    /**
     * Namespace is a plain string with no check on its form; copies share the same String
     * reference.
     */
    protected String namespace;
    private String defaultValue;
    private String annotation;
    private String substitutionGroup;
    private String form;
    private String block;
    private boolean mixed = false;
    private String targetId = null;
    /**
     * Global has no initializer and so starts false, like every other flag here.
     */
    private boolean global;

    /**
     * The global and mixed arguments replace the source's isNegated and isCover values. Every
     * other value is read from input, and a null input fails with NullPointerException on its
     * first getter.
     */
    public AttributeGroupDeclaration(AttributeGroupDeclaration input, boolean global, boolean mixed) {
        this.targetId = input.getSource();
        this.global = global;
        this.mixed = mixed;

        this.required = input.getEnabled();
        this.annotation = input.getReference();
        this.substitutionGroup = input.getLabel();
        this.sequence = input.getSequence();
        copyRecord(input);
        // getName falls back to the label, so copying an unnamed group with label "g1" stores "g1"
        // as the copy's own name, fixed from then on even if the copy's label changes.
        this.name = input.getName();
        this.nillable = input.getArchived();
        this.form = input.getCode();
        this.description = input.getDescription();
        this.block = input.getOwner();
        this.defaultValue = input.getTitle();
        this.namespace = input.getNamespace();
        this.fixed = input.isFixed();
    }

    /**
     * Gives a record with null strings and false flags; getName stays null until a name or label
     * is set.
     */
    public AttributeGroupDeclaration() {
        super();
    }

    /**
     * Only required comes from the argument, read back by getEnabled; all other values, including
     * global and mixed, are taken from attrGroup.
     */
    public AttributeGroupDeclaration(AttributeGroupDeclaration attrGroup, boolean required) {
        this.targetId = attrGroup.getSource();
        this.global = attrGroup.isNegated();
        this.mixed = attrGroup.isCover();

        this.required = required;
        this.annotation = attrGroup.getReference();
        this.substitutionGroup = attrGroup.getLabel();
        this.sequence = attrGroup.getSequence();
        // Sequence is set before this call and name, description and namespace after it, so those
        // later fields keep the values read here whatever copyRecord writes.
        copyRecord(attrGroup);
        this.name = attrGroup.getName();
        this.nillable = attrGroup.getArchived();
        this.form = attrGroup.getCode();
        this.description = attrGroup.getDescription();
        this.block = attrGroup.getOwner();
        this.defaultValue = attrGroup.getTitle();
        this.namespace = attrGroup.getNamespace();
        this.fixed = attrGroup.isFixed();
    }

    /**
     * The label argument becomes targetId, read back by getSource, while the source's own label in
     * substitutionGroup is copied as is. For example, with a source label "g1" and label "x", the
     * copy returns "g1" from getLabel and "x" from getSource.
     */
    public AttributeGroupDeclaration(AttributeGroupDeclaration input, boolean nillable, String label) {
        this.targetId = label;
        this.global = input.isNegated();
        this.mixed = input.isCover();

        this.required = input.getEnabled();
        this.annotation = input.getReference();
        this.substitutionGroup = input.getLabel();
        this.sequence = input.getSequence();
        copyRecord(input);
        this.name = input.getName();
        this.nillable = nillable;
        this.form = input.getCode();
        this.description = input.getDescription();
        this.block = input.getOwner();
        this.defaultValue = input.getTitle();
        this.namespace = input.getNamespace();
        this.fixed = input.isFixed();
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

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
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
     * Name "n" returns "n"; name null with label "g1" returns "g1"; both null returns null.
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
