/*
 * Holds one element declaration as a mutable record that keeps a namespace, prefix, local name and
 * qualified name side by side, plus a boundary string. The Aspect and Filter accessors reach its
 * fields under other names: getEnabled maps to required, getArchived to nillable, getLabel to
 * substitutionGroup, getSource to targetId, isNegated to global and isCover to mixed. The three
 * copy constructors each duplicate a source element and override either the global and mixed
 * flags, the required flag, or nillable together with targetId. Name, sequence and description are
 * inherited BaseRecord fields, and the source is also passed to copyRecord.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ElementDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

    /**
     * Required is protected, unlike the other flags, so subclasses can read or set it directly
     * without going through setEnabled.
     */
    protected boolean required = false;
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

    /**
     * Namespace, prefix, local name and qualified name are stored separately and set by separate
     * setters; setting one does not change the others.
     */
    protected String namespace;
    protected String prefix;
    protected String localName;
    protected QName qualifiedName;
    protected String boundary;

    /**
     * The global and mixed arguments override isNegated and isCover; every other value, including
     * the four naming fields and boundary, is read from input. A null input throws
     * NullPointerException on the first getter.
     */
    public ElementDeclaration(ElementDeclaration input, boolean global, boolean mixed) {
        this.targetId = input.getSource();
        this.global = global;
        this.mixed = mixed;

        this.required = input.getEnabled();
        this.annotation = input.getReference();
        this.substitutionGroup = input.getLabel();
        this.sequence = input.getSequence();
        // Sequence is assigned before this call and the remaining fields after it, so those later
        // assignments replace anything copyRecord writes to the same fields.
        copyRecord(input);
        // getName returns the label when name is null, so copying an unnamed element with label
        // "e1" stores "e1" as the copy's name; a later setLabel on the copy leaves its getName at
        // "e1".
        this.name = input.getName();
        this.nillable = input.getArchived();
        this.form = input.getCode();
        this.description = input.getDescription();
        this.namespace = input.getNamespace();
        this.block = input.getOwner();
        this.defaultValue = input.getTitle();
        this.prefix = input.getPrefix();
        this.localName = input.getLocalName();
        this.qualifiedName = input.getQualifiedName();
        this.boundary = input.getBoundary();
        this.fixed = input.isFixed();
    }

    /**
     * Every string and the qualified name start null and every flag false.
     */
    public ElementDeclaration() {
        super();
    }

    /**
     * Only required is taken from the argument, so getEnabled on the copy returns it while all
     * other values match el.
     */
    public ElementDeclaration(ElementDeclaration el, boolean required) {
        this.targetId = el.getSource();
        this.global = el.isNegated();
        this.mixed = el.isCover();

        this.required = required;
        this.annotation = el.getReference();
        this.substitutionGroup = el.getLabel();
        this.sequence = el.getSequence();
        copyRecord(el);
        this.name = el.getName();
        this.nillable = el.getArchived();
        this.form = el.getCode();
        this.description = el.getDescription();
        this.namespace = el.getNamespace();
        this.block = el.getOwner();
        this.defaultValue = el.getTitle();
        this.prefix = el.getPrefix();
        this.localName = el.getLocalName();
        this.qualifiedName = el.getQualifiedName();
        this.boundary = el.getBoundary();
        this.fixed = el.isFixed();
    }

    /**
     * Replaces nillable, read back by getArchived, and stores label in targetId, read back by
     * getSource. The element's own label is still copied into substitutionGroup, so for a source
     * label "e1" and label "x", getLabel returns "e1" and getSource returns "x".
     */
    public ElementDeclaration(ElementDeclaration el, boolean nillable, String label) {
        this.targetId = label;
        this.global = el.isNegated();
        this.mixed = el.isCover();

        this.required = el.getEnabled();
        this.annotation = el.getReference();
        this.substitutionGroup = el.getLabel();
        this.sequence = el.getSequence();
        copyRecord(el);
        this.name = el.getName();
        this.nillable = nillable;
        this.form = el.getCode();
        this.description = el.getDescription();
        this.namespace = el.getNamespace();
        this.block = el.getOwner();
        this.defaultValue = el.getTitle();
        this.prefix = el.getPrefix();
        this.localName = el.getLocalName();
        this.qualifiedName = el.getQualifiedName();
        this.boundary = el.getBoundary();
        this.fixed = el.isFixed();
    }

    @Override
    public void setArchived(boolean value) {
        this.nillable = value;
    }

    @Override
    public boolean getArchived() {
        return this.nillable;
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

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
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
     * Name "n" gives "n"; name null with label "e1" gives "e1"; both null gives null.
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

    /**
     * Boundary is an independent string that this class neither checks nor derives from the other
     * fields.
     */
    public String getBoundary() {
        return boundary;
    }


    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    @Override
    public void setEnabled(boolean boolValue) {
        this.required = boolValue;
    }

    @Override
    public boolean getEnabled() {
        return required;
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
