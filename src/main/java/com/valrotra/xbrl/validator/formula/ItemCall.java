/*
 * Implements the call of xff:items-in-instance. It takes the node passed as the first argument and
 * returns that node's element children, in document order, that are outside the xbrli and link
 * namespaces and have no element children of their own. Only the first item of the argument is
 * read, and the node's own name is not checked.
 */
package com.valrotra.xbrl.validator.formula;

import java.util.ArrayList;
import java.util.List;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.iter.EmptyIterator;
import net.sf.saxon.tree.iter.ListIterator;

class ItemCall extends ExtensionFunctionCall {

    private static final String XBRLI_NS = "http://www.xbrl.org/2003/instance";
    private static final String LINK_NS = "http://www.xbrl.org/2003/linkbase";

    final ItemFunction definition;

    ItemCall(ItemFunction funcType) {
        definition = funcType;
    }

    @Override
    public SequenceIterator call(SequenceIterator[] arguments, XPathContext context) throws XPathException {

        // An absent argument, or one that is not a node, yields an empty sequence rather than an
        // error.
        Item item = arguments[0].next();
        if (!(item instanceof NodeInfo)) {
            return EmptyIterator.getInstance();
        }

        NodeInfo instance = (NodeInfo) item;
        List items = new ArrayList();
        AxisIterator children = instance.iterateAxis(Axis.CHILD, NodeKindTest.ELEMENT);
        NodeInfo child;
        while ((child = (NodeInfo) children.next()) != null) {
            if (XBRLI_NS.equals(child.getURI()) || LINK_NS.equals(child.getURI())) {
                continue;
            }
            // a tuple has element children, an item has none
            AxisIterator grandChildren = child.iterateAxis(Axis.CHILD, NodeKindTest.ELEMENT);
            // Only the first grandchild is pulled, because one element child is enough to count
            // the child as a tuple; text content does not count. For example, children context,
            // schemaRef, a fact and a tuple give just the fact.
            if (grandChildren.next() == null) {
                items.add(child);
            }
        }
        return new ListIterator(items);
    }
}
