/*
 * Smallest contract for named, typed filters: a name, a type, and setters for the label and arc
 * attributes.
 */
package com.valrotra.xbrl.validator.dao.model.api;

public interface Filter {

    String getName();

    String getType();

    void setLabel(String label);

    void setTo(String to);

    void setUse(String use);

    void setPriority(String priority);

    void setArcrole(String arcrole);
}
