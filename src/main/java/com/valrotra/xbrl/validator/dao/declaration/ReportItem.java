/*
 * Stores one record that serves as both an Aspect and a Filter, holding title, reference, label,
 * code and owner strings that the matching interface accessors return directly, plus negation,
 * cover, enabled and archived flags. Each of the three copy constructors copies another record's
 * properties through its getters and then replaces some values with its arguments. The first
 * accepts any Aspect, the other two only a ReportItem. They replace, in turn, the negation and
 * cover flags, the enabled flag, or the archived flag. The enabled flag is held in a boolean field
 * called name, separate from the name string in name2.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ReportItem extends BaseRecord implements Aspect, Filter, Serializable {

    /**
     * Backs getEnabled/setEnabled, not getName; getName uses name2 with a fallback to the label.
     */
    private boolean name = false;
    private String title;
    private String reference;
    private String label;
    private String code;
    private String owner;
    private boolean published;
    private boolean locked = false;
    private boolean archived = false;

    /**
     * Uses only Aspect getters, so any Aspect implementation can serve as the source. pbl becomes
     * the negation flag and lock the cover flag, while enabled and archived come from rcord.
     */
    public ReportItem(Aspect rcord, boolean pbl, boolean lock) {
        this.published = pbl;
        this.locked = lock;
        this.name = rcord.getEnabled();
        this.reference = rcord.getReference();
        this.label = rcord.getLabel();
        this.sequence = rcord.getSequence();
        copyRecord(rcord);
        // getName falls back to the label, so copying an unnamed record stores the source's label
        // as a fixed name.
        this.name2 = rcord.getName();
        this.archived = rcord.getArchived();
        this.code = rcord.getCode();
        this.description = rcord.getDescription();
        this.owner = rcord.getOwner();
        this.title = rcord.getTitle();
    }

    public ReportItem() {
    }

    /**
     * The parameter locked shadows the field. this.locked = vRecord.isCover() sets the field,
     * while this.name = locked reads the argument as the enabled flag. So new ReportItem(r, true)
     * with r.isCover() false gives isCover() false and getEnabled() true.
     */
    public ReportItem(ReportItem vRecord, boolean locked) {
        this.published = vRecord.isNegated();
        this.locked = vRecord.isCover();
        this.name = locked;
        this.reference = vRecord.getReference();
        this.label = vRecord.getLabel();
        this.sequence = vRecord.getSequence();
        copyRecord(vRecord);
        this.name2 = vRecord.getName();
        this.archived = vRecord.getArchived();
        this.code = vRecord.getCode();
        this.description = vRecord.getDescription();
        this.owner = vRecord.getOwner();
        this.title = vRecord.getTitle();
    }

    /**
     * launching becomes the archived flag. The String argument impl is never stored, so the copy's
     * getSource still returns null.
     */
    public ReportItem(ReportItem aspect, boolean launching, String impl) {
        this.published = aspect.isNegated();
        this.locked = aspect.isCover();
        this.name = aspect.getEnabled();
        this.reference = aspect.getReference();
        this.label = aspect.getLabel();
        this.sequence = aspect.getSequence();
        copyRecord(aspect);
        this.name2 = aspect.getName();
        this.archived = launching;
        this.code = aspect.getCode();
        this.description = aspect.getDescription();
        this.owner = aspect.getOwner();
        this.title = aspect.getTitle();
    }

    @Override
    public boolean isCover() {
        return locked;
    }

    @Override
    public void setCover(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public boolean getArchived() {
        return archived;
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
    public void setName(String name1) {
        this.name2 = name1;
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
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public void setEnabled(boolean enbd) {
        this.name = enbd;
    }

    @Override
    public boolean getEnabled() {
        return name;
    }

    // Report items keep no source; the value is ignored.
    @Override
    public void setSource(String source) {
    }

    /**
     * Returns null for every instance, whatever constructor or setSource call was used.
     */
    @Override
    public String getSource() {
        return null;
    }

    /**
     * The negation flag is stored in published, which the (Aspect, boolean, boolean) constructor
     * sets from its second argument.
     */
    @Override
    public boolean isNegated() {
        return published;
    }

    @Override
    public void setNegated(boolean published) {
        this.published = published;
    }
}
