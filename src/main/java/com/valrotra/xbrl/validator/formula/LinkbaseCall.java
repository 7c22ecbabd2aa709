/*
 * Implements xff:linkbase-link-roles for the trimmed string argument. It walks each
 * LinkbaseDocument of the definition's LocalDAO and, for each XbrlInstance entry of its getArcs()
 * list, scans the Arc2 list from getContexts(). Each entry that holds an arc with that arcrole
 * contributes its identifier once, as xs:anyURI, in first-seen order.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;

import java.util.ArrayList;
import java.util.List;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.ListIterator;
import net.sf.saxon.value.AnyURIValue;

class LinkbaseCall extends ExtensionFunctionCall {

    final LinkbaseFunction definition;

    LinkbaseCall(LinkbaseFunction funcType) {
        definition = funcType;
    }

    @Override
    public SequenceIterator call(SequenceIterator[] arguments, XPathContext context) throws XPathException {

        List roles = new ArrayList();
        List values = new ArrayList();
        Item arg = arguments[0].next();
        LocalDAO dao = definition.getDao();

        // A missing argument, DAO or linkbase list gives an empty sequence.
        if (arg != null && dao != null && dao.getArrLinkbaseDocument() != null) {
            String arcrole = arg.getStringValue().trim();
            List linkbases = dao.getArrLinkbaseDocument();
            for (int i = 0; i < linkbases.size(); i++) {
                List links = ((LinkbaseDocument) linkbases.get(i)).getArcs();
                for (int j = 0; j < links.size(); j++) {
                    XbrlInstance link = (XbrlInstance) links.get(j);
                    List arcs = link.getContexts();
                    for (int k = 0; k < arcs.size(); k++) {
                        if (arcrole.equals(((Arc2) arcs.get(k)).getArcrole())) {
                            // roles mirrors values as plain strings, so duplicates are found by
                            // String equality. For example, two matching links with the same
                            // identifier yield one URI. A null identifier is skipped.
                            if (link.getIdentifier() != null && !roles.contains(link.getIdentifier())) {
                                roles.add(link.getIdentifier());
                                values.add(new AnyURIValue(link.getIdentifier()));
                            }
                            // One matching arc settles this entry, so its remaining arcs are not
                            // scanned.
                            break;
                        }
                    }
                }
            }
        }
        return new ListIterator(values);
    }
}
