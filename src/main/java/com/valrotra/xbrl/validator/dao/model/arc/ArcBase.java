/*
 * Declares the accessors an arc implementation must provide. These cover its endpoint labels and
 * the Locator nodes at each end, the arc attributes, and its naming. They also cover the document
 * URI, source line and language, a footnote with its text, and an external flag. Order and
 * priority are strings, so any numeric comparison needs parsing by the caller.
 */
package com.valrotra.xbrl.validator.dao.model.arc;

import com.valrotra.xbrl.validator.dao.FootNote;
import com.valrotra.xbrl.validator.dao.Locator;

public interface ArcBase {

    FootNote getFootnote();

    void setFootnote(FootNote footnote);

    String getText();

    void setText(String text);

    String getName();

    void setName(String name);

    String getDocumentUri();

    void setDocumentUri(String documentUri);

    Locator getPrimaryNode();

    void setPrimaryNode(Locator primaryNode);

    Locator getSecondaryNode();

    void setSecondaryNode(Locator secondaryNode);

    String getLocalName();

    void setLocalName(String localName);

    String getNamespace();

    void setNamespace(String namespace);

    String getArcrole();

    void setArcrole(String arcrole);

    String getFromLabel();

    void setFromLabel(String fromLabel);

    String getToLabel();

    void setToLabel(String toLabel);

    String getOrder();

    void setOrder(String order);

    String getUse();

    void setUse(String use);

    String getPriority();

    void setPriority(String priority);

    String getRole();

    void setRole(String role);

    void setLine(int line);

    String getLanguage();

    void setLanguage(String language);

    void setLabel(String label);

    String getLabel();

    boolean isExternal();

    void setExternal(boolean external);

    int getLine();
}
