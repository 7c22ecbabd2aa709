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
    ElementName leftTerm;
    ElementName rightTerm;

    public ComplexTypeDeclaration(ComplexTypeDeclaration input, boolean global, boolean mixed) {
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
        this.leftTerm = input.getLeftTerm();
        this.rightTerm = input.getRightTerm();
        this.namespace = input.getNamespace();
        this.prefix = input.getPrefix();
        this.fixed = input.isFixed();
    }

    public ComplexTypeDeclaration() {
        super();
    }

    public ComplexTypeDeclaration(ComplexTypeDeclaration ct, boolean required) {
        this.targetId = ct.getTargetId();
        this.global = ct.getGlobal();
        this.mixed = ct.getMixed();

        this.required = required;
        this.annotation = ct.getAnnotation();
        this.substitutionGroup = ct.getSubstitutionGroup();
        this.sequence = ct.getSequence();
        this.name = ct.getName();
        this.nillable = ct.getNillable();
        this.form = ct.getForm();
        this.description = ct.getDescription();
        this.block = ct.getBlock();
        this.defaultValue = ct.getDefaultValue();
        this.leftTerm = ct.getLeftTerm();
        this.rightTerm = ct.getRightTerm();
        this.namespace = ct.getNamespace();
        this.prefix = ct.getPrefix();
        this.fixed = ct.isFixed();
    }

    public ComplexTypeDeclaration(ComplexTypeDeclaration ct, boolean nillable, String label) {
        this.targetId = label;
        this.global = ct.getGlobal();
        this.mixed = ct.getMixed();

        this.required = ct.getRequired();
        this.annotation = ct.getAnnotation();
        this.substitutionGroup = ct.getSubstitutionGroup();
        this.sequence = ct.getSequence();
        this.name = ct.getName();
        this.nillable = nillable;
        this.form = ct.getForm();
        this.description = ct.getDescription();
        this.block = ct.getBlock();
        this.defaultValue = ct.getDefaultValue();
        this.leftTerm = ct.getLeftTerm();
        this.rightTerm = ct.getRightTerm();
        this.namespace = ct.getNamespace();
        this.prefix = ct.getPrefix();
        this.fixed = ct.isFixed();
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
