package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class AttributeDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

    protected QName qualifiedName;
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

    public AttributeDeclaration(AttributeDeclaration input, boolean global, boolean mixed) {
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
        this.block = input.getBlock();
        this.defaultValue = input.getDefaultValue();
        this.qualifiedName = input.getQualifiedName();
        this.fixed = input.isFixed();
    }

    public AttributeDeclaration(AttributeDeclaration attr, boolean required) {
        this.targetId = attr.getTargetId();
        this.global = attr.getGlobal();
        this.mixed = attr.getMixed();

        this.required = required;
        this.annotation = attr.getAnnotation();
        this.substitutionGroup = attr.getSubstitutionGroup();
        this.sequence = attr.getSequence();
        this.name = attr.getName();
        this.nillable = attr.getNillable();
        this.form = attr.getForm();
        this.description = attr.getDescription();
        this.block = attr.getBlock();
        this.defaultValue = attr.getDefaultValue();
        this.qualifiedName = attr.getQualifiedName();
        this.fixed = attr.isFixed();
    }

    public AttributeDeclaration(AttributeDeclaration attr, boolean nillable, String label) {
        this.targetId = label;
        this.global = attr.getGlobal();
        this.mixed = attr.getMixed();

        this.required = attr.getRequired();
        this.annotation = attr.getAnnotation();
        this.substitutionGroup = attr.getSubstitutionGroup();
        this.sequence = attr.getSequence();
        this.name = attr.getName();
        this.nillable = nillable;
        this.form = attr.getForm();
        this.description = attr.getDescription();
        this.block = attr.getBlock();
        this.defaultValue = attr.getDefaultValue();
        this.qualifiedName = attr.getQualifiedName();
        this.fixed = attr.isFixed();
    }

    public AttributeDeclaration() {
        super();
    }

    @Override
    public void setNillable(boolean value) {
        this.nillable = value;
    }

    @Override
    public boolean getNillable() {
        return this.nillable;
    }

    @Override
    public void setRequired(boolean boolValue) {
        this.required = boolValue;
    }

    @Override
    public boolean getRequired() {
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
