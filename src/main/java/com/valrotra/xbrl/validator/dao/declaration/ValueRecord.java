/*
 * Stores one record that serves as both an Aspect and a Filter, holding a marker string and a
 * draft flag besides the properties the interfaces expose. Those accessors read fields whose names
 * differ from the property: getArchived reads dirty, isCover reads archived2, isNegated reads
 * verified2, getEnabled reads ready and getTitle reads provenance. getReference, getLabel, getCode
 * and getOwner read caption, footnote, remark and annotation. Each of the three copy constructors
 * copies every property of another ValueRecord through its getters and then replaces some values
 * with its arguments. One replaces the negation and cover flags, one replaces the enabled flag,
 * and one replaces the archived flag and the source.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ValueRecord extends BaseRecord implements Aspect, Filter, Serializable {

    /**
     * Backs isCover/setCover, not the archived property, which is held in dirty.
     */
    private boolean archived2 = false;
    protected String marker;
    /**
     * Protected, so subclasses and classes in this package can change the enabled flag directly
     * without calling setEnabled.
     */
    protected boolean ready = false;
    private String provenance;

    @Override
    public void setArchived(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public boolean getArchived() {
        return dirty;
    }
    /**
     * Declared after its first use in the class text, yet its initializer runs before any
     * constructor body, so the constructors' assignments stand.
     */
    private boolean dirty = false;

    public String getMarker() {
        return marker;
    }

    public void setMarker(String value) {
        this.marker = value;
    }

    @Override
    public void setEnabled(boolean ready) {
        this.ready = ready;
    }

    @Override
    public boolean getEnabled() {
        return ready;
    }

    @Override
    public void setSource(String source) {
        this.source2 = source;
    }

    @Override
    public String getSource() {
        return source2;
    }

    @Override
    public boolean isNegated() {
        return verified2;
    }

    @Override
    public void setNegated(boolean verified) {
        this.verified2 = verified;
    }

    @Override
    public void setCover(boolean archived) {
        this.archived2 = archived;
    }

    @Override
    public boolean isCover() {
        return archived2;
    }

    @Override
    public String getTitle() {
        return provenance;
    }

    @Override
    public void setTitle(String provenance) {
        this.provenance = provenance;
    }
    /**
     * Starts as null and backs getSource/setSource.
     */
    private String source2 = null;
    private boolean verified2;
    private String caption;
    private String footnote;
    private String remark;
    private String annotation;

    /**
     * approved becomes the negation flag (verified2) and complete1 the cover flag (archived2),
     * while enabled and archived come from urecord. For example, new ValueRecord(r, true, false)
     * gives isNegated() true, isCover() false and getArchived() equal to r.getArchived().
     */
    public ValueRecord(ValueRecord urecord, boolean approved, boolean complete1) {
        this.source2 = urecord.getSource();
        this.verified2 = approved;
        this.archived2 = complete1;
        this.ready = urecord.getEnabled();
        this.caption = urecord.getReference();
        this.footnote = urecord.getLabel();
        this.sequence = urecord.getSequence();
        // Fields assigned after this call take their values from the getters, whatever copyRecord
        // sets for them.
        copyRecord(urecord);
        // getName falls back to getLabel, which returns footnote, so copying an unnamed record
        // stores the source's footnote as a fixed name.
        this.name2 = urecord.getName();
        this.dirty = urecord.getArchived();
        this.remark = urecord.getCode();
        this.description = urecord.getDescription();
        this.marker = urecord.getMarker();
        this.annotation = urecord.getOwner();
        this.provenance = urecord.getTitle();
        this.draft = urecord.getDraft();
    }
    private boolean draft = false;

    /**
     * Leaves every String null and every flag false, verified2 included through the boolean
     * default.
     */
    public ValueRecord() {
    }

    /**
     * complete1 becomes the enabled flag (ready); negation and cover come from record.
     */
    public ValueRecord(ValueRecord record, boolean complete1) {
        this.source2 = record.getSource();
        this.verified2 = record.isNegated();
        this.archived2 = record.isCover();
        this.ready = complete1;
        this.caption = record.getReference();
        this.footnote = record.getLabel();
        this.sequence = record.getSequence();
        copyRecord(record);
        this.name2 = record.getName();
        this.dirty = record.getArchived();
        this.remark = record.getCode();
        this.description = record.getDescription();
        this.marker = record.getMarker();
        this.annotation = record.getOwner();
        this.provenance = record.getTitle();
        this.draft = record.getDraft();
    }

    /**
     * dirty1 becomes the archived flag and the string becomes the source. The enabled, negation
     * and cover flags come from record.
     */
    public ValueRecord(ValueRecord record, boolean dirty1, String source) {
        this.source2 = source;
        this.verified2 = record.isNegated();
        this.archived2 = record.isCover();
        this.ready = record.getEnabled();
        this.caption = record.getReference();
        this.footnote = record.getLabel();
        this.sequence = record.getSequence();
        copyRecord(record);
        this.name2 = record.getName();
        this.dirty = dirty1;
        this.remark = record.getCode();
        this.description = record.getDescription();
        this.marker = record.getMarker();
        this.annotation = record.getOwner();
        this.provenance = record.getTitle();
        this.draft = record.getDraft();
    }

    @Override
    public String getReference() {
        return caption;
    }

    @Override
    public void setReference(String caption) {
        this.caption = caption;
    }

    @Override
    public String getLabel() {
        return footnote;
    }

    @Override
    public void setLabel(String footnote) {
        this.footnote = footnote;
    }

    @Override
    public String getCode() {
        return remark;
    }

    @Override
    public void setCode(String remark) {
        this.remark = remark;
    }

    @Override
    public String getOwner() {
        return annotation;
    }

    @Override
    public void setOwner(String annotation) {
        this.annotation = annotation;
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

    /**
     * The draft flag is not part of the Aspect or Filter accessors, but all three copy
     * constructors carry it over through getDraft.
     */
    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public boolean getDraft() {
        return draft;
    }
}
