package com.valrotra.xbrl.validator.dao.model.variable;

import java.io.Serializable;
import javax.xml.namespace.QName;

public class ConceptSource extends DimensionValue implements Serializable {

    private QName qName;

    public ConceptSource() {
    }

    public QName getQName() {
        return qName;
    }
}
