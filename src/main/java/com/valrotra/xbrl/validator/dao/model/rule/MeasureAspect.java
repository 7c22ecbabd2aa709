/*
 * Serializable bean for one measure of a unit rule: the measure expression, a source QName and the
 * element name it came from. Its type list has no setter and is filled in place through getType.
 */
package com.valrotra.xbrl.validator.dao.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

public class MeasureAspect implements Serializable {

    private String elementName;
    private String measure;
    private QName source;
    private List type = new ArrayList();

    public MeasureAspect() {
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public QName getSource() {
        return source;
    }

    public void setSource(QName source) {
        this.source = source;
    }

    public List getType() {
        return type;
    }
}
