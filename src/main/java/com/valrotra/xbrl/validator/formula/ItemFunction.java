/*
 * Declares xff:items-in-instance to Saxon, with prefix xff and namespace URI localhost, one
 * required single-node argument and a node-sequence result. Every call expression it makes is an
 * ItemCall that holds this definition.
 */
package com.valrotra.xbrl.validator.formula;

import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.value.SequenceType;

/**
 * The implementation of xff:items-in-instance: the items (facts that are not
 * tuples) that are children of an xbrli:xbrl element.
 */

public class ItemFunction extends ExtensionFunctionDefinition {
    private static final long serialVersionUID = 1;

    @Override
    public StructuredQName getFunctionQName() {
        return new StructuredQName("xff", "localhost", "items-in-instance");
    }

    @Override
    public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.SINGLE_NODE};
    }

    @Override
    public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.NODE_SEQUENCE;
    }

    @Override
    public int getMinimumNumberOfArguments() {
        return 1;
    }

    @Override
    public ExtensionFunctionCall makeCallExpression() {
        // Each request gets a fresh ItemCall that is linked back to this definition.
        return new ItemCall(this);
    }
}
