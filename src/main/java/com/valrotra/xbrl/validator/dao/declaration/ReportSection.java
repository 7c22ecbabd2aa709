/*
 * Stores one record that serves as both an Aspect and a Filter. Besides its string properties it
 * holds an ElementName detail, an alias, a note, two untyped lists (items and notes) and several
 * flags. The interface accessors read fields under different names: getTitle reads tag,
 * getReference reads summary, getLabel reads remarks, getCode reads status and getOwner reads
 * origin. Each of the three copy constructors copies every property of another ReportSection
 * through its getters and then replaces some values with its arguments. One replaces the negation
 * and cover flags, one replaces the enabled flag, and one replaces the archived flag and the
 * source. The detail object and both lists are copied by reference, so a copy shares them with its
 * source.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ReportSection extends BaseRecord implements Aspect, Filter, Serializable {

    /**
     * Backs both getActive/setActive and getEnabled/setEnabled, so a change through one pair is
     * seen through the other.
     */
    private boolean active = false;
    /**
     * Starts as null. The copy constructors set it through setAlias rather than by direct
     * assignment.
     */
    private String alias = null;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
    /**
     * Not reached through any interface accessor, but all three copy constructors carry it over
     * from the source.
     */
    private boolean visible = false;

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    private String summary;
    private String remarks;

    /**
     * addMarked becomes the negation flag (confirmed) and the argument named enabled becomes the
     * cover flag (marked). The enabled flag itself (active) comes from vrecord.getEnabled(). For
     * example, new ReportSection(s, false, true) gives isNegated() false, isCover() true and
     * getEnabled() equal to s.getEnabled().
     */
    public ReportSection(ReportSection vrecord, boolean addMarked, boolean enabled) {
        this.extra = vrecord.getSource();
        this.confirmed = addMarked;
        this.marked = enabled;
        this.active = vrecord.getEnabled();
        this.summary = vrecord.getReference();
        this.remarks = vrecord.getLabel();
        this.sequence = vrecord.getSequence();
        // Fields assigned after this call take their values from the getters, whatever copyRecord
        // sets for them.
        copyRecord(vrecord);
        // getName falls back to the label (remarks), so copying an unnamed section stores that
        // label as a fixed name.
        this.name2 = vrecord.getName();
        this.pending = vrecord.getArchived();
        this.status = vrecord.getCode();
        this.description = vrecord.getDescription();
        this.origin = vrecord.getOwner();
        this.tag = vrecord.getTitle();
        // getItems and getNotes return the fields themselves, so the copy refers to the same List
        // objects as vrecord. Adding an item to either section shows in both.
        this.items = vrecord.getItems();
        // The ElementName is shared rather than copied, so calling setQname or setText on it
        // affects the source and the copy alike.
        this.detail = vrecord.getDetail();
        this.visible = vrecord.getVisible();
        this.setAlias(vrecord.getAlias());
        this.note = vrecord.getNote();
        this.notes = vrecord.getNotes();
    }

    /**
     * Leaves items and notes as empty ArrayLists, alias, note and extra null, the other Strings
     * null and every flag false.
     */
    public ReportSection() {
    }
    private String status;
    private String origin;

    /**
     * Replaces only the enabled flag (active) with the argument; negation and cover come from
     * vRecord.
     */
    public ReportSection(ReportSection vRecord, boolean enabled) {
        this.extra = vRecord.getSource();
        this.confirmed = vRecord.isNegated();
        this.marked = vRecord.isCover();
        this.active = enabled;
        this.summary = vRecord.getReference();
        this.remarks = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.pending = vRecord.getArchived();
        this.status = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.origin = vRecord.getOwner();
        this.tag = vRecord.getTitle();
        this.items = vRecord.getItems();
        this.detail = vRecord.getDetail();
        this.setAlias(vRecord.getAlias());
        this.visible = vRecord.getVisible();
        this.note = vRecord.getNote();
        this.notes = vRecord.getNotes();
    }

    /**
     * addPending becomes the archived flag (pending) and the string becomes the source (extra).
     * The enabled, negation and cover flags come from vRecord.
     */
    public ReportSection(ReportSection vRecord, boolean addPending, String source) {
        this.extra = source;
        this.confirmed = vRecord.isNegated();
        this.marked = vRecord.isCover();
        this.active = vRecord.getEnabled();
        this.summary = vRecord.getReference();
        this.remarks = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.pending = addPending;
        this.status = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.origin = vRecord.getOwner();
        this.tag = vRecord.getTitle();
        this.items = vRecord.getItems();
        this.detail = vRecord.getDetail();
        this.setAlias(vRecord.getAlias());
        this.visible = vRecord.getVisible();
        this.note = vRecord.getNote();
        this.notes = vRecord.getNotes();
    }
    /**
     * Declared below the constructors, but field initializers run before any constructor body, so
     * the values the constructors assign are kept.
     */
    private boolean marked = false;
    private String extra = null;
    private boolean confirmed;

    /**
     * The archived property is stored in pending.
     */
    @Override
    public void setArchived(boolean pending1) {
        this.pending = pending1;
    }

    @Override
    public boolean getArchived() {
        return pending;
    }
    private boolean pending = false;
    /**
     * Package-private, so classes in this package can read or replace the detail directly without
     * setDetail.
     */
    ElementName detail;
    protected List items = new ArrayList();
    private String tag;
    private String note = null;
    private List notes = new ArrayList();

    @Override
    public void setEnabled(boolean enabled) {
        this.active = enabled;
    }

    @Override
    public boolean getEnabled() {
        return active;
    }

    public ElementName getDetail() {
        return detail;
    }

    public void setDetail(ElementName value) {
        this.detail = value;
    }

    public List getItems() {
        // Returns the live list, which may be shared with other sections built by the copy
        // constructors.
        return items;
    }

    public void setItems(List values) {
        this.items = values;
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
        return tag;
    }

    @Override
    public void setTitle(String tag) {
        this.tag = tag;
    }

    @Override
    public String getReference() {
        return summary;
    }

    @Override
    public void setReference(String summary) {
        this.summary = summary;
    }

    @Override
    public String getLabel() {
        return remarks;
    }

    @Override
    public void setLabel(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String getCode() {
        return status;
    }

    @Override
    public void setCode(String status) {
        this.status = status;
    }

    @Override
    public String getOwner() {
        return origin;
    }

    @Override
    public void setOwner(String origin) {
        this.origin = origin;
    }

    /**
     * The cover flag is held in marked; only the (record, boolean, boolean) constructor sets it
     * from an argument.
     */
    @Override
    public boolean isCover() {
        return marked;
    }

    @Override
    public void setCover(boolean marked) {
        this.marked = marked;
    }

    @Override
    public void setSource(String source) {
        this.extra = source;
    }

    @Override
    public String getSource() {
        return extra;
    }

    /**
     * The negation flag is held in confirmed.
     */
    @Override
    public boolean isNegated() {
        return confirmed;
    }

    @Override
    public void setNegated(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List getNotes() {
        // Returns the live list, which may be shared with copies of this section. setNotes can
        // replace it with any List, null included.
        return notes;
    }

    public void setNotes(List notes) {
        this.notes = notes;
    }
}
