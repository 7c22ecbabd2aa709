/*
 * Holds a qualified XML name and a free text string, each read and written through its own getter
 * and setter with no checks or defaults.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class ElementName implements Serializable {

    protected QName qname;
    protected String text;

    public QName getQname() {
        return qname;
    }

    public void setQname(QName value) {
        this.qname = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
