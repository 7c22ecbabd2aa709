/*
 * Stores one record that serves as both an Aspect and a Filter, holding two QNames (nameRef and
 * typeName) besides string properties. The interface accessors read fields under different names:
 * getTitle reads unit, getReference reads scale, getLabel reads decimals, getCode reads precision
 * and getOwner reads period. Each of the three copy constructors copies every property of another
 * QualifiedRecord through its getters and then replaces some values with its arguments. One
 * replaces the negation and cover flags, one replaces the enabled flag, and one replaces the
 * archived flag and the source. The QName objects are shared with the source, and a pinned2 flag
 * outside the interfaces is carried over by every constructor.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class QualifiedRecord extends BaseRecord implements Aspect, Filter, Serializable {

    protected QName nameRef;
    protected QName typeName;
    private String unit;
    private String scale;
    private String decimals;
    private String precision;
    private String period;
    private boolean hidden2 = false;
    /**
     * Starts as null and backs getSource/setSource.
     */
    private String context = null;
    private boolean valid;
    private boolean pinned2 = false;

    /**
     * The parameter pinned2 shadows the field. this.valid = pinned2 reads the argument as the
     * negation flag and modified becomes the cover flag, while this.pinned2 = vRecord.getPinned2()
     * sets the field from the source. For example, new QualifiedRecord(r, true, false) with
     * r.getPinned2() true gives isNegated() true, isCover() false and getPinned2() true.
     */
    public QualifiedRecord(QualifiedRecord vRecord, boolean pinned2, boolean modified) {
        this.context = vRecord.getSource();
        this.valid = pinned2;
        this.hidden2 = modified;
        this.frozen = vRecord.getEnabled();
        this.scale = vRecord.getReference();
        this.decimals = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        // Fields assigned after this call take their values from the getters, whatever copyRecord
        // sets for them.
        copyRecord(vRecord);
        // getName falls back to getLabel, which here returns decimals, so copying an unnamed
        // record stores the source's decimals value as a fixed name.
        this.name2 = vRecord.getName();
        this.disabled = vRecord.getArchived();
        this.precision = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.nameRef = vRecord.getNameRef();
        this.period = vRecord.getOwner();
        this.typeName = vRecord.getTypeName();
        this.unit = vRecord.getTitle();
        this.pinned2 = vRecord.getPinned2();
    }

    /**
     * Leaves both QNames and every String null and every flag false, valid included through the
     * boolean default.
     */
    public QualifiedRecord() {
    }
    /**
     * disabled backs the archived property and frozen backs the enabled property. Their
     * initializers run before any constructor body, so the constructors' assignments are kept.
     */
    private boolean disabled = false;
    private boolean frozen = false;

    /**
     * The parameter valid shadows the field. The field valid (negation) is copied from
     * vRecord.isNegated(), while this.frozen = valid reads the argument, so only the enabled flag
     * changes.
     */
    public QualifiedRecord(QualifiedRecord vRecord, boolean valid) {
        this.context = vRecord.getSource();
        this.valid = vRecord.isNegated();
        this.hidden2 = vRecord.isCover();
        this.frozen = valid;
        this.scale = vRecord.getReference();
        this.decimals = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.disabled = vRecord.getArchived();
        this.precision = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.nameRef = vRecord.getNameRef();
        this.period = vRecord.getOwner();
        this.typeName = vRecord.getTypeName();
        this.unit = vRecord.getTitle();
        this.pinned2 = vRecord.getPinned2();
    }

    /**
     * The argument named enabled sets the archived flag (disabled), and context becomes the
     * source. The enabled flag itself (frozen) comes from vRecord.getEnabled().
     */
    public QualifiedRecord(QualifiedRecord vRecord, boolean enabled, String context) {
        this.context = context;
        this.valid = vRecord.isNegated();
        this.hidden2 = vRecord.isCover();
        this.frozen = vRecord.getEnabled();
        this.scale = vRecord.getReference();
        this.decimals = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.disabled = enabled;
        this.precision = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.nameRef = vRecord.getNameRef();
        this.period = vRecord.getOwner();
        this.typeName = vRecord.getTypeName();
        this.unit = vRecord.getTitle();
        this.pinned2 = vRecord.getPinned2();
    }

    /**
     * setArchived(true) makes getArchived() true but leaves getEnabled() as it was, since the two
     * use separate fields.
     */
    @Override
    public void setArchived(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean getArchived() {
        return disabled;
    }

    @Override
    public void setEnabled(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public boolean getEnabled() {
        return frozen;
    }

    public QName getNameRef() {
        return nameRef;
    }

    public void setNameRef(QName value) {
        this.nameRef = value;
    }

    public QName getTypeName() {
        return typeName;
    }

    public void setTypeName(QName value) {
        this.typeName = value;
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
        // unnamed filters read from a linkbase are named by their xlink:label (set through setLabel)
        return name2 != null ? name2 : getLabel();
    }

    @Override
    public void setName(String name) {
        this.name2 = name;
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
        return unit;
    }

    @Override
    public void setTitle(String value) {
        this.unit = value;
    }

    @Override
    public String getReference() {
        return scale;
    }

    @Override
    public void setReference(String value) {
        this.scale = value;
    }

    @Override
    public String getLabel() {
        return decimals;
    }

    @Override
    public void setLabel(String value) {
        this.decimals = value;
    }

    @Override
    public String getCode() {
        return precision;
    }

    @Override
    public void setCode(String value) {
        this.precision = value;
    }

    @Override
    public String getOwner() {
        return period;
    }

    @Override
    public void setOwner(String value) {
        this.period = value;
    }

    /**
     * The cover flag lives in hidden2, which the (record, boolean, boolean) constructor sets from
     * its third argument.
     */
    @Override
    public boolean isCover() {
        return hidden2;
    }

    @Override
    public void setCover(boolean hidden) {
        this.hidden2 = hidden;
    }

    @Override
    public void setSource(String context) {
        this.context = context;
    }

    @Override
    public String getSource() {
        return context;
    }

    /**
     * The negation flag lives in valid.
     */
    @Override
    public boolean isNegated() {
        return valid;
    }

    @Override
    public void setNegated(boolean valid1) {
        this.valid = valid1;
    }

    /**
     * pinned2 is not reached through any Aspect or Filter accessor. It is set only here or copied
     * from a source record.
     */
    public void setPinned2(boolean pinned) {
        this.pinned2 = pinned;
    }

    public boolean getPinned2() {
        return pinned2;
    }
}
