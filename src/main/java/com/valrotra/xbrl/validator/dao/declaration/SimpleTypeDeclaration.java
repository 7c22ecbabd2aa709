package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class SimpleTypeDeclaration extends BaseRecord implements Aspect, Filter, Serializable {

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

    public SimpleTypeDeclaration(SimpleTypeDeclaration input, boolean global, boolean mixed) {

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
        this.fixed = input.isFixed();
    }

    public SimpleTypeDeclaration() {
    }

    public SimpleTypeDeclaration(SimpleTypeDeclaration input, boolean required) {
        this.targetId = input.getTargetId();
        this.global = input.getGlobal();
        this.mixed = input.getMixed();

        this.required = required;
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
        this.fixed = input.isFixed();
    }

    public SimpleTypeDeclaration(SimpleTypeDeclaration input, boolean nillable, String label) {
        this.targetId = label;
        this.global = input.getGlobal();
        this.mixed = input.getMixed();

        this.required = input.getRequired();
        this.annotation = input.getAnnotation();
        this.substitutionGroup = input.getSubstitutionGroup();
        this.sequence = input.getSequence();
        this.name = input.getName();
        this.nillable = nillable;
        this.form = input.getForm();
        this.description = input.getDescription();
        this.namespace = input.getNamespace();
        this.block = input.getBlock();
        this.defaultValue = input.getDefaultValue();
        this.fixed = input.isFixed();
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
