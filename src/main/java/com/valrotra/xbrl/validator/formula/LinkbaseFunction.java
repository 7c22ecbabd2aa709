/*
 * Declares xff:linkbase-link-roles to Saxon and carries the LocalDAO that its calls search. It
 * requires one string argument and returns zero or more xs:anyURI values. Each call expression is
 * a LinkbaseCall that reads the DAO through getDao.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.LocalDAO;

import net.sf.saxon.expr.StaticProperty;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.type.BuiltInAtomicType;
import net.sf.saxon.value.SequenceType;

/**
 * The implementation of xff:linkbase-link-roles: the roles of the extended
 * links of the DTS that hold an arc with the given arcrole.
 */

public class LinkbaseFunction extends ExtensionFunctionDefinition {
    private static final long serialVersionUID = 1;

    /**
     * The field is transient, so Java serialization skips it. A deserialized definition has a null
     * DAO, which LinkbaseCall answers with an empty sequence.
     */
    private transient LocalDAO dao;

    public LinkbaseFunction(LocalDAO dao) {
        this.dao = dao;
    }

    public LocalDAO getDao() {
        return dao;
    }

    @Override
    public StructuredQName getFunctionQName() {
        // Uses the same prefix and namespace URI as xff:items-in-instance, so both functions
        // resolve under one namespace binding.
        return new StructuredQName("xff", "localhost", "linkbase-link-roles");
    }

    @Override
    public SequenceType[] getArgumentTypes() {
        return new SequenceType[]{SequenceType.SINGLE_STRING};
    }

    @Override
    public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
        return SequenceType.makeSequenceType(BuiltInAtomicType.ANY_URI, StaticProperty.ALLOWS_ZERO_OR_MORE);
    }

    @Override
    public int getMinimumNumberOfArguments() {
        return 1;
    }

    @Override
    public ExtensionFunctionCall makeCallExpression() {
        return new LinkbaseCall(this);
    }
}
