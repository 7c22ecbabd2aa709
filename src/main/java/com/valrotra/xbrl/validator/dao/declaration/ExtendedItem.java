/*
 * Stores one record that serves as both an Aspect and a Filter, answering the interface accessors
 * from its own fields under different names: getTitle reads rawText, getReference reads trimmed,
 * getLabel reads normalized, getCode reads encoding and getOwner reads locale. Each of the three
 * copy constructors reads every property of another ExtendedItem through its getters and then
 * replaces some values with its arguments. One replaces the negation and cover flags, one replaces
 * the enabled flag, and one replaces the archived flag and the source. Name, sequence and
 * description are stored in fields inherited from BaseRecord. No setter checks its input, so nulls
 * are stored as given.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;

public class ExtendedItem extends BaseRecord implements Aspect, Filter, Serializable {

    protected String sourceUrl;
    protected String targetUrl;
    protected String schemaUrl;
    protected String namespaceUri;
    private String rawText;
    private String trimmed;
    private String normalized;
    private String encoding;
    private String locale;
    /**
     * Starts as null, so an item made with the no-argument constructor has no source until
     * setSource is called.
     */
    private String sourceLabel = null;
    private boolean skipped = false;

    /**
     * Takes the negation flag from pinned and the cover flag from skipped, whatever urecord holds.
     * For example, new ExtendedItem(r, true, false) gives isNegated() true and isCover() false,
     * while getEnabled and getArchived still match r.
     */
    public ExtendedItem(ExtendedItem urecord, boolean pinned, boolean skipped) {
        this.sourceLabel = urecord.getSource();
        this.complete = pinned;
        this.skipped = skipped;
        this.saved = urecord.getEnabled();
        this.trimmed = urecord.getReference();
        this.normalized = urecord.getLabel();
        this.sequence = urecord.getSequence();
        // Every field assigned after this call, such as name2, exported and description, takes its
        // value from the getters, so those values hold whatever copyRecord sets.
        copyRecord(urecord);
        // getName falls back to the label, so copying an unnamed record stores the source's label
        // as an explicit name. A later setLabel on the copy then leaves its name unchanged.
        this.name2 = urecord.getName();
        this.exported = urecord.getArchived();
        this.encoding = urecord.getCode();
        this.description = urecord.getDescription();
        this.namespaceUri = urecord.getNamespaceUri();
        this.locale = urecord.getOwner();
        this.rawText = urecord.getTitle();
        this.sourceUrl = urecord.getSourceUrl();
        this.targetUrl = urecord.getTargetUrl();
        this.schemaUrl = urecord.getSchemaUrl();
        this.pending = urecord.getPending();
    }

    /**
     * Leaves every String null and every flag false, including complete, which has no initializer
     * and so gets the boolean default.
     */
    public ExtendedItem() {
    }

    /**
     * Replaces only the enabled flag (saved) with saved1. Negation and cover come from the
     * source's isNegated and isCover.
     */
    public ExtendedItem(ExtendedItem record, boolean saved1) {
        this.sourceLabel = record.getSource();
        this.complete = record.isNegated();
        this.skipped = record.isCover();
        this.saved = saved1;
        this.trimmed = record.getReference();
        this.normalized = record.getLabel();
        this.sequence = record.getSequence();
        copyRecord(record);
        this.name2 = record.getName();
        this.exported = record.getArchived();
        this.encoding = record.getCode();
        this.description = record.getDescription();
        this.namespaceUri = record.getNamespaceUri();
        this.locale = record.getOwner();
        this.rawText = record.getTitle();
        this.sourceUrl = record.getSourceUrl();
        this.targetUrl = record.getTargetUrl();
        this.schemaUrl = record.getSchemaUrl();
        this.pending = record.getPending();
    }
    /**
     * Backs isNegated and setNegated. It is set from an argument only by the (record, boolean,
     * boolean) constructor.
     */
    private boolean complete;

    /**
     * Replaces the archived flag (exported) with completed and the source with the given string.
     * The enabled, negation and cover flags come from record.
     */
    public ExtendedItem(ExtendedItem record, boolean completed, String source) {
        this.sourceLabel = source;
        this.complete = record.isNegated();
        this.skipped = record.isCover();
        this.saved = record.getEnabled();
        this.trimmed = record.getReference();
        this.normalized = record.getLabel();
        this.sequence = record.getSequence();
        copyRecord(record);
        this.name2 = record.getName();
        this.exported = completed;
        this.encoding = record.getCode();
        this.description = record.getDescription();
        this.namespaceUri = record.getNamespaceUri();
        this.locale = record.getOwner();
        this.rawText = record.getTitle();
        this.sourceUrl = record.getSourceUrl();
        this.targetUrl = record.getTargetUrl();
        this.schemaUrl = record.getSchemaUrl();
        this.pending = record.getPending();
    }
    /**
     * These initializers sit below the constructors, but Java runs them before any constructor
     * body, so the values the constructors assign are not reset to false.
     */
    private boolean exported = false;
    private boolean saved = false;
    private boolean pending = false;

    /**
     * The archived property is stored in exported and the enabled property in saved, so the two
     * flags change independently.
     */
    @Override
    public void setArchived(boolean exported) {
        this.exported = exported;
    }

    @Override
    public boolean getArchived() {
        return exported;
    }

    @Override
    public void setEnabled(boolean saved1) {
        this.saved = saved1;
    }

    @Override
    public boolean getEnabled() {
        return saved;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String value) {
        this.sourceUrl = value;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String value) {
        this.targetUrl = value;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String value) {
        this.schemaUrl = value;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public void setNamespaceUri(String value) {
        this.namespaceUri = value;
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
     * getTitle returns rawText, which every copy constructor fills from the source's getTitle.
     */
    @Override
    public String getTitle() {
        return rawText;
    }

    @Override
    public void setTitle(String rawText) {
        this.rawText = rawText;
    }

    @Override
    public String getReference() {
        return trimmed;
    }

    @Override
    public void setReference(String trimmed) {
        this.trimmed = trimmed;
    }

    @Override
    public String getLabel() {
        return normalized;
    }

    @Override
    public void setLabel(String normalized) {
        this.normalized = normalized;
    }

    @Override
    public String getCode() {
        return encoding;
    }

    @Override
    public void setCode(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public String getOwner() {
        return locale;
    }

    @Override
    public void setOwner(String locale) {
        this.locale = locale;
    }

    /**
     * The cover flag lives in skipped; the (record, boolean, boolean) constructor sets it from its
     * third argument.
     */
    @Override
    public boolean isCover() {
        return skipped;
    }

    @Override
    public void setCover(boolean skipped1) {
        this.skipped = skipped1;
    }

    @Override
    public void setSource(String source) {
        this.sourceLabel = source;
    }

    @Override
    public String getSource() {
        return sourceLabel;
    }

    @Override
    public boolean isNegated() {
        return complete;
    }

    @Override
    public void setNegated(boolean complete) {
        this.complete = complete;
    }

    /**
     * pending is not part of the Aspect or Filter accessors, yet all three copy constructors carry
     * it over through getPending.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean getPending() {
        return pending;
    }
}
