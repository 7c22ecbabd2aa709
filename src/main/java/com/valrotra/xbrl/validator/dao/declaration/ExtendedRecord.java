/*
 * Stores one record that serves as both an Aspect and a Filter, holding a kind, prefix, suffix,
 * required flag, hidden flag and an untyped list of entries. The interface accessors read fields
 * under different names: getTitle reads heading, getReference reads subtitle, getLabel reads
 * footer, getCode reads header and getOwner reads category. Each of the three copy constructors
 * reads every property of another ExtendedRecord through its getters and then replaces some values
 * with its arguments. One replaces the negation and cover flags, one replaces the enabled flag,
 * and one replaces the archived flag and the source. The entries list is copied by reference, so a
 * copy and its source share one List.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ExtendedRecord extends BaseRecord implements Aspect, Filter, Serializable {

    protected String kind;
    protected String suffix;
    /**
     * Raw-typed and package-private. It starts as an empty ArrayList, but setEntries or a copy
     * constructor can replace it with any List, null included.
     */
    List entries = new ArrayList();
    protected String prefix;
    protected boolean required;
    private String category;
    private boolean hidden = false;
    private String heading;
    private String subtitle;
    private String footer;
    private String header;
    private boolean deleted = false;
    /**
     * Starts as null, so a default-built record reports no source until setSource is called.
     */
    private String source = null;
    private boolean approved;
    private boolean flagged = false;
    private boolean pinned = false;

    /**
     * The parameter names do not match the flags they set. flagged becomes the negation flag
     * (approved) and pinned1 becomes the cover flag (deleted), while enabled and archived come
     * from vRecord. So new ExtendedRecord(r, true, false) gives isNegated() true and isCover()
     * false.
     */
    public ExtendedRecord(ExtendedRecord vRecord, boolean flagged, boolean pinned1) {
        this.source = vRecord.getSource();
        this.approved = flagged;
        this.deleted = pinned1;
        this.flagged = vRecord.getEnabled();
        this.pinned = vRecord.getArchived();
        this.subtitle = vRecord.getReference();
        this.footer = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        // Fields assigned after this call take their values from the getters, whatever copyRecord
        // sets for them.
        copyRecord(vRecord);
        // getName falls back to the label, so a copy of an unnamed record stores the source's
        // footer as a fixed name that later setLabel calls on the copy do not follow.
        this.name2 = vRecord.getName();
        this.header = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.prefix = vRecord.getPrefix();
        this.category = vRecord.getOwner();
        this.suffix = vRecord.getSuffix();
        this.heading = vRecord.getTitle();
        this.kind = vRecord.getKind();
        this.required = vRecord.getRequired();
        // getEntries returns the field itself, so both records share vRecord's list instance; the
        // elements are not copied. Adding an entry through either record shows in both.
        this.entries = vRecord.getEntries();
        this.hidden = vRecord.getHidden();
    }

    /**
     * Leaves entries as an empty ArrayList, every String null and every flag false, approved and
     * required included through the boolean default.
     */
    public ExtendedRecord() {
    }

    /**
     * The parameter approved shadows the field. this.approved = vRecord.isNegated() sets the
     * field, while this.flagged = approved reads the argument, so only the enabled flag takes the
     * argument.
     */
    public ExtendedRecord(ExtendedRecord vRecord, boolean approved) {
        this.source = vRecord.getSource();
        this.approved = vRecord.isNegated();
        this.deleted = vRecord.isCover();
        this.flagged = approved;
        this.subtitle = vRecord.getReference();
        this.footer = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.pinned = vRecord.getArchived();
        this.header = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.prefix = vRecord.getPrefix();
        this.category = vRecord.getOwner();
        this.suffix = vRecord.getSuffix();
        this.heading = vRecord.getTitle();
        this.kind = vRecord.getKind();
        this.required = vRecord.getRequired();
        this.entries = vRecord.getEntries();
        this.hidden = vRecord.getHidden();
    }

    /**
     * Sets the archived flag (pinned) from the argument and the source from the string. The
     * enabled, negation and cover flags come from vRecord.
     */
    public ExtendedRecord(ExtendedRecord vRecord, boolean pinned, String source) {
        this.source = source;
        this.approved = vRecord.isNegated();
        this.deleted = vRecord.isCover();
        this.flagged = vRecord.getEnabled();
        this.subtitle = vRecord.getReference();
        this.footer = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.pinned = pinned;
        this.header = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.prefix = vRecord.getPrefix();
        this.category = vRecord.getOwner();
        this.suffix = vRecord.getSuffix();
        this.heading = vRecord.getTitle();
        this.kind = vRecord.getKind();
        this.required = vRecord.getRequired();
        this.entries = vRecord.getEntries();
        this.hidden = vRecord.getHidden();
    }

    /**
     * The archived property is stored in pinned and the enabled property in flagged, so the two
     * change independently.
     */
    @Override
    public void setArchived(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean getArchived() {
        return pinned;
    }

    @Override
    public void setEnabled(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public boolean getEnabled() {
        return flagged;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String value) {
        this.kind = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String value) {
        this.suffix = value;
    }

    /**
     * Returns the live list with no copy, so a caller that changes it also changes any record
     * sharing the same instance.
     */
    public List getEntries() {
        return entries;
    }

    public void setEntries(List values) {
        this.entries = values;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        this.required = value;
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
    public String getOwner() {
        return category;
    }

    @Override
    public void setOwner(String category) {
        this.category = category;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getHidden() {
        return hidden;
    }

    /**
     * getTitle reads heading, which every copy constructor fills from the source's getTitle.
     */
    @Override
    public String getTitle() {
        return heading;
    }

    @Override
    public void setTitle(String heading) {
        this.heading = heading;
    }

    @Override
    public String getReference() {
        return subtitle;
    }

    @Override
    public void setReference(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getLabel() {
        return footer;
    }

    @Override
    public void setLabel(String footer) {
        this.footer = footer;
    }

    @Override
    public String getCode() {
        return header;
    }

    @Override
    public void setCode(String header) {
        this.header = header;
    }

    /**
     * The cover flag is held in deleted; only the (record, boolean, boolean) constructor sets it
     * from an argument.
     */
    @Override
    public boolean isCover() {
        return deleted;
    }

    @Override
    public void setCover(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void setSource(String source1) {
        this.source = source1;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * The negation flag is held in approved, the field the two-argument constructor's parameter
     * shadows.
     */
    @Override
    public boolean isNegated() {
        return approved;
    }

    @Override
    public void setNegated(boolean approved) {
        this.approved = approved;
    }
}
