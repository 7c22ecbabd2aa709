/*
 * Holds a short name, long name, detail text, origin, an ElementName link and a verified flag,
 * each set and read through its own getter and setter with no validation.
 */
package com.valrotra.xbrl.validator.dao.declaration;

import java.io.Serializable;

public class MetaInfo implements Serializable {

    protected String shortName;
    protected String longName;
    protected String detailText;
    /**
     * Package-private, so classes in this package can read or replace the link directly without
     * calling setLink.
     */
    ElementName link;
    protected String origin;
    private boolean verified = false;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String value) {
        this.origin = value;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String value) {
        this.shortName = value;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String value) {
        this.longName = value;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String value) {
        this.detailText = value;
    }

    public ElementName getLink() {
        return link;
    }

    public void setLink(ElementName value) {
        this.link = value;
    }

    /**
     * Returns false until setVerified(true) is called, because the field starts false.
     */
    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
