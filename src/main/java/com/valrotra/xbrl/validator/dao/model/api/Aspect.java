/*
 * Declares the bean contract for an aspect on top of Filter: a sequence number, descriptive and
 * ownership text, enabled and archived status, negated and cover flags, the filter type, the
 * source line number and setFrom. It supplies no defaults, so every implementer provides all
 * storage.
 */
package com.valrotra.xbrl.validator.dao.model.api;

public interface Aspect extends Filter {

    int getSequence();

    void setSequence(int sequence);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    String getTitle();

    void setTitle(String title);

    String getReference();

    void setReference(String reference);

    String getLabel();

    void setLabel(String label);

    String getCode();

    void setCode(String code);

    String getOwner();

    void setOwner(String owner);

    String getSource();

    void setSource(String source);

    boolean getEnabled();

    void setEnabled(boolean enabled);

    boolean getArchived();

    void setArchived(boolean archived);

    boolean isNegated();

    void setNegated(boolean negated);

    boolean isCover();

    void setCover(boolean cover);

    String getFilterType();

    void setFilterType(String filterType);

    int getLineNumber();

    void setLineNumber(int lineNumber);

    void setFrom(String from);
}
