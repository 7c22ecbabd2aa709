package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ElementDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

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

    protected String namespace;
    protected String prefix;
    protected String localName;
    protected QName qualifiedName;
    protected String label;

    public ElementDeclaration(ElementDeclaration input, boolean global, boolean mixed) {
        this.targetId = input.getTargetId();
        this.global = global;
        this.mixed = mixed;

        this.required = input.getRequired();
        this.annotation = input.getAnnotation();
        this.substitutionGroup = input.getSubstitutionGroup();
        this.sequence = input.getSequence();
        this.name = input.getName();
        this.nillable = input.getNillable();
        this.form = input.getForm();
        this.description = input.getDescription();
        this.namespace = input.getNamespace();
        this.block = input.getBlock();
        this.defaultValue = input.getDefaultValue();
        this.prefix = input.getPrefix();
        this.localName = input.getLocalName();
        this.qualifiedName = input.getQualifiedName();
        this.label = input.getLabel();
        this.fixed = input.isFixed();
    }

    public ElementDeclaration() {
        super();
    }

    public ElementDeclaration(ElementDeclaration el, boolean required) {
        this.targetId = el.getTargetId();
        this.global = el.getGlobal();
        this.mixed = el.getMixed();

        this.required = required;
        this.annotation = el.getAnnotation();
        this.substitutionGroup = el.getSubstitutionGroup();
        this.sequence = el.getSequence();
        this.name = el.getName();
        this.nillable = el.getNillable();
        this.form = el.getForm();
        this.description = el.getDescription();
        this.namespace = el.getNamespace();
        this.block = el.getBlock();
        this.defaultValue = el.getDefaultValue();
        this.prefix = el.getPrefix();
        this.localName = el.getLocalName();
        this.qualifiedName = el.getQualifiedName();
        this.label = el.getLabel();
        this.fixed = el.isFixed();
    }

    public ElementDeclaration(ElementDeclaration el, boolean nillable, String label) {
        this.targetId = label;
        this.global = el.getGlobal();
        this.mixed = el.getMixed();

        this.required = el.getRequired();
        this.annotation = el.getAnnotation();
        this.substitutionGroup = el.getSubstitutionGroup();
        this.sequence = el.getSequence();
        this.name = el.getName();
        this.nillable = nillable;
        this.form = el.getForm();
        this.description = el.getDescription();
        this.namespace = el.getNamespace();
        this.block = el.getBlock();
        this.defaultValue = el.getDefaultValue();
        this.prefix = el.getPrefix();
        this.localName = el.getLocalName();
        this.qualifiedName = el.getQualifiedName();
        this.label = el.getLabel();
        this.fixed = el.isFixed();
    }

    @Override
    public void setNillable(boolean value) {
        this.nillable = value;
    }

    @Override
    public boolean getNillable() {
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

    @Override
    public String getName() {
        return name;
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
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getAnnotation() {
        return annotation;
    }

    @Override
    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    @Override
    public String getSubstitutionGroup() {
        return substitutionGroup;
    }

    @Override
    public void setSubstitutionGroup(String substitutionGroup) {
        this.substitutionGroup = substitutionGroup;
    }

    @Override
    public String getForm() {
        return form;
    }

    @Override
    public void setForm(String form) {
        this.form = form;
    }

    @Override
    public String getBlock() {
        return block;
    }

    @Override
    public void setBlock(String block) {
        this.block = block;
    }

    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setRequired(boolean boolValue) {
        this.required = boolValue;
    }

    @Override
    public boolean getRequired() {
        return required;
    }

    @Override
    public boolean getMixed() {
        return mixed;
    }

    @Override
    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    @Override
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public boolean getGlobal() {
        return this.global;
    }

    @Override
    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void setFixed(boolean isFixed) {
        this.fixed = isFixed;
    }

    public boolean isFixed() {
        return fixed;
    }

}
