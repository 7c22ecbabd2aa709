package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.schema.DeepEqualCheck;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.om.Axis;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.xqj.SaxonXQExpression;

/*
 * Matches and filters facts of variable bindings.
 */
public class DimensionMatcher {

    public ArrayList filterByElementName(ArrayList items, ComplexTypeDeclaration decl, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        String elemName = decl.getRightTerm().getQName().getLocalPart().toString().trim();
        ArrayList<Fact2> itms = new ArrayList();
        try {
            if(elemName.contains("xbrl") || elemName.contains("xbrli:xbrl")){
                itms.addAll(items);
            }else{
            //traverse all nodes in the doc to find named node
            VariableResolver resolver = new VariableResolver(dao, null);
            List facts = new ArrayList();
            resolver.collectDescendants(dao.getInstanceDocument().getRootNodes(), facts, elemName);
            for (int i = 0; i < items.size(); i++) {    //these are Facts
                for (int k = 0; k < facts.size(); k++) { //these are Facts
                    if (((Fact2) items.get(i)).equals(((Fact2) facts.get(k)))) {
                        itms.add(((Fact2) facts.get(k)));
                    }
                }
            }
            }
        } catch (Exception e) {
        }
        //if negation=true, pick all other items
        if (decl.isNegated()) {
            ArrayList myItems = new ArrayList();
            myItems.addAll(items);
            myItems.removeAll(itms);
            return myItems;

        } else {
            return itms;
        }
    }

    /*
     * Keeps the facts whose local names match (or differ, when negated).
     */

    public void matchByName(VariableBinding lb, VariableBinding rb, boolean neg) {
        String elem1, elem2;
        ArrayList<Fact2> result2 = new ArrayList();
        ArrayList<Fact2> result = new ArrayList();
        try {
            List<Fact2> facts = lb.getItems();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getItems().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getName().contains(":")) {
                            elem1 = ((Fact2) facts.get(i)).getName().substring(((Fact2) facts.get(i)).getName().indexOf(":") + 1);
                            elem2 = ((Fact2) rb.getItems().get(k)).getName().substring(((Fact2) rb.getItems().get(k)).getName().indexOf(":") + 1);
                            if (elem1.equals(elem2)) {
                                result2.add((Fact2) rb.getItems().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        } else {
                            if (((Fact2) facts.get(i)).getName().equals(((Fact2) rb.getItems().get(k)).getName())) {
                                result2.add((Fact2) rb.getItems().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        }
                    } else {
                        if (((Fact2) facts.get(i)).getName().contains(":")) {
                            elem1 = ((Fact2) facts.get(i)).getName().substring(((Fact2) facts.get(i)).getName().indexOf(":") + 1);
                            elem2 = ((Fact2) rb.getItems().get(k)).getName().substring(((Fact2) rb.getItems().get(k)).getName().indexOf(":") + 1);
                            if (!elem1.equals(elem2)) {
                                result2.add((Fact2) rb.getItems().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        } else {
                            if (!((Fact2) facts.get(i)).getName().equals(((Fact2) rb.getItems().get(k)).getName())) {
                                result2.add((Fact2) rb.getItems().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setItems(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setItems(result);
        } catch (Exception e) {
        }
    }


    /*
     * Keeps the facts whose unit references match (or differ, when negated).
     */

    public void matchByKey(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList result = new ArrayList();
        ArrayList result2 = new ArrayList();
        try {

            List facts = lb.getItems();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getItems().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getUnitRef().equals(((Fact2) rb.getItems().get(k)).getUnitRef())) {
                            result2.add((Fact2) rb.getItems().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    } else {
                        if (!((((Fact2) facts.get(i)).getUnitRef()).equals(((Fact2) rb.getItems().get(k)).getUnitRef()))) {
                            result2.add((Fact2) rb.getItems().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setItems(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setItems(result);

        } catch (Exception e) {
        }
    }


    /*
     * Keeps the facts whose context entities match (or differ, when negated).
     */

    public void matchByAspect(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result2 = new ArrayList();
        ArrayList<Fact2> result = new ArrayList();

        try {

            List<Fact2> facts = lb.getItems();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getItems().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getParentFact().getContext().getEntity().sameAs(((Fact2) rb.getItems().get(k)).getParentFact().getContext().getEntity())) {
                            result2.add((Fact2) rb.getItems().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    } else {
                        if (!((Fact2) facts.get(i)).getParentFact().getContext().getEntity().sameAs(((Fact2) rb.getItems().get(k)).getParentFact().getContext().getEntity())) {
                            result2.add((Fact2) rb.getItems().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setItems(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setItems(result);

        } catch (Exception e) {
        }
    }

    /*
     * Evaluates a condition filtering facts.
     * 
     * @return an <code>ArrayList</code> with the facts that meet the conditions.
     * 
     */

    public ArrayList filterByCondition(ArrayList items, ValueRecord record, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        ArrayList<Fact2> result = new ArrayList();
        XQResultSequence rs = null;
        String res = null;
        VariableBinding xb = null;
        String varName = ".";
        xb = new VariableBinding();
        xb.setName(varName);
        try {
            for (int i = 0; i < items.size(); i++) {
                List<VariableBinding> vb = new ArrayList();
                xb = new VariableBinding();
                xb.setName(varName);
                xb.setItem(((Fact2) items.get(i)).getItem());
                vb.addAll(matchedBindings);
                vb.add(xb);
                rs = ev.executeQuery((ArrayList<VariableBinding>) vb, record.getMarker());
                res = rs.getSequenceAsString(null);
                if (record.getVerified2() == true) {
                    if (res.isEmpty() || res.equals("false")) {
                        result.add((Fact2) items.get(i));
                    }
                } else {
                    if (res.equals("true")) {
                        result.add((Fact2) items.get(i));
                    }
                }

            }
        } catch (Exception ex) {
        }
        return result;
    }

    /*
     * Keeps the facts whose item nodes have equal parent nodes (or not, when
     * negated). Duplicates are removed.
     */

    public void matchByParentNode(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result = new ArrayList();
        HashSet hs = new HashSet();
        ArrayList<Fact2> result2 = new ArrayList();
        HashSet hs2 = new HashSet();
        List<Fact2> facts2 = lb.getItems();
        try {
            for (int i = 0; i < facts2.size(); i++) {
                for (int k = 0; k < rb.getItems().size(); k++) {
                    try {
                        if (neg == false) {
                            if (((Fact2) rb.getItems().get(k)).getItem().getNode().getParentNode().isEqualNode(((Fact2) facts2.get(i)).getItem().getNode().getParentNode())) {
                                hs2.add((Fact2) rb.getItems().get(k));
                                hs.add((Fact2) facts2.get(i));
                            }
                        } else {
                            if (!((Fact2) rb.getItems().get(k)).getItem().getNode().getParentNode().isEqualNode(((Fact2) facts2.get(i)).getItem().getNode().getParentNode())) {
                                hs2.add((Fact2) rb.getItems().get(k));
                                hs.add((Fact2) facts2.get(i));
                            }
                        }
                    } catch (Exception ex) {
                        result2.addAll(hs2);
                        rb.setItems(result2);
                        result.addAll(hs);
                        lb.setItems(result);
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        result.addAll(hs);
        lb.setItems(result);
        result2.addAll(hs2);
        rb.setItems(result2);
    }

    /*
     * Runs xfi:chkSegmentStructure on two segment nodes; an empty result
     * means they match. Returns null when the query fails.
     */

    private String compareSegments(XQItem it, XQItem it0) {
        try {
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(new QName("Node1"), it);
            exp.bindItem(new QName("Node2"), it0);
            XQResultSequence rs = exp.executeQuery(XQueries.getFunctionRegistryImport()
                    + "declare variable $Node1 external; \n"
                    + "declare variable $Node2 external; \n"
                    + "let $temp := '' \n"
                    + "return xfi:chkSegmentStructure($Node1,$Node2) ");
            String check = rs.getSequenceAsString(null);
            return check;
        } catch (XQException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private XQItem findScenario(XQItem it) {
        XQResultSequence rs = null;
        try {
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(XQConstants.CONTEXT_ITEM, it);
            rs = exp.executeQuery(".//*[name() eq 'scenario' or name() eq 'xbrli:scenario']");
            if (rs.next()) {
                XQItem sceObj = rs.getItem();
                return sceObj;
            } else {
                return null;
            }
        } catch (XQException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void matchScenarios(VariableBinding lb, VariableBinding rb, boolean neg, LocalDAO dao, boolean allowUnkeyed) {
        ArrayList<Fact2> result = new ArrayList();
        HashSet hs = new HashSet();
        HashMap sdVars1 = null;
        HashMap sdVars2 = null;
        XQItem segObj1 = null;
        XQItem segObj2 = null;
        List<Fact2> leftFacts = lb.getItems();
        ArrayList<Fact2> result2 = new ArrayList();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                for (int k = 0; k < rb.getItems().size(); k++) {
                    segObj1 = findSegmentNode(((Fact2) leftFacts.get(i)).getParentFact().getItem());
                    segObj2 = findSegmentNode(((Fact2) rb.getItems().get(k)).getParentFact().getItem());
                    if (segObj1 != null && segObj2 != null) {
                        if (compareSegments(segObj1, segObj2).isEmpty()) {
                            result.add((Fact2) rb.getItems().get(k));
                            result2.add((Fact2) leftFacts.get(i));
                        }
                    }
                    if (segObj1 == null && segObj2 == null) {
                        if (allowUnkeyed) {
                            result.add((Fact2) rb.getItems().get(k));
                            result2.add((Fact2) leftFacts.get(i));
                        } else {
                            //neither fact has a segment, compare their dimension maps
                            sdVars1 = findDimensionMap((Fact2) leftFacts.get(i), dao);
                            sdVars2 = findDimensionMap((Fact2) rb.getItems().get(k), dao);
                            if (sdVars1 == null && sdVars2 == null) {
                                result.add((Fact2) rb.getItems().get(k));
                                result2.add((Fact2) leftFacts.get(i));
                            } else {
                                if (sameDimensionMaps(sdVars1, sdVars2)) {
                                    result.add((Fact2) rb.getItems().get(k));
                                    result2.add((Fact2) leftFacts.get(i));
                                }
                            }
                        }
                    }
                }
            }
            hs = new HashSet();
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getItems());
                myRight.removeAll(result);
                rb.setItems(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getItems());
                myLeft.removeAll(result2);
                lb.setItems(myLeft);
            } else {
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setItems(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setItems(myLeft);
            }
        } catch (Exception e) {
        }
    }

    public void matchByScenarioMembers(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result = new ArrayList();
        ArrayList<Fact2> result2 = new ArrayList();
        List<String> firstMembers = new ArrayList();
        List<String> secondMembers = new ArrayList();
        List<Fact2> leftFacts = lb.getItems();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                if (((Fact2) leftFacts.get(i)).getParentFact().getContext().getScenario().getNode() != null) {
                    firstMembers = collectMemberNames(((Fact2) leftFacts.get(i)).getParentFact().getContext().getScenario().getNode());
                }
                for (int k = 0; k < rb.getItems().size(); k++) {
                    if (((Fact2) rb.getItems().get(k)).getParentFact().getContext().getScenario().getNode() != null) {
                        secondMembers = collectMemberNames(((Fact2) rb.getItems().get(k)).getParentFact().getContext().getScenario().getNode());
                    }
                    if (sameMemberLists(firstMembers, secondMembers)) {
                        result.add((Fact2) rb.getItems().get(k));
                        result2.add((Fact2) leftFacts.get(i));
                    }
                }
            }
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getItems());
                myRight.removeAll(result);
                rb.setItems(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getItems());
                myLeft.removeAll(result2);
                lb.setItems(myLeft);
            } else {
                HashSet hs = new HashSet();
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setItems(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setItems(myLeft);
            }
        } catch (Exception e) {
        }
    }

    public void matchBySegmentMembers(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result = new ArrayList();
        ArrayList<Fact2> result2 = new ArrayList();
        List<String> firstMembers = new ArrayList();
        List<String> secondMembers = new ArrayList();
        List<Fact2> leftFacts = lb.getItems();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                if (((Fact2) leftFacts.get(i)).getParentFact().getSegment().getNode() != null) {
                    firstMembers = collectMemberNames(((Fact2) leftFacts.get(i)).getParentFact().getSegment().getNode());
                }
                for (int k = 0; k < rb.getItems().size(); k++) {
                    if (((Fact2) rb.getItems().get(k)).getParentFact().getSegment().getNode() != null) {
                        secondMembers = collectMemberNames(((Fact2) rb.getItems().get(k)).getParentFact().getSegment().getNode());
                    }
                    if (sameMemberLists(firstMembers, secondMembers)) {
                        result.add((Fact2) rb.getItems().get(k));
                        result2.add((Fact2) leftFacts.get(i));
                    }
                }
            }
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getItems());
                myRight.removeAll(result);
                rb.setItems(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getItems());
                myLeft.removeAll(result2);
                lb.setItems(myLeft);
            } else {
                HashSet hs = new HashSet();
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setItems(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setItems(myLeft);
            }
        } catch (Exception e) {
        }

    }

    private boolean sameMemberLists(List fLst, List sLst) {

        if (fLst.isEmpty() && sLst.isEmpty()) {
            return true;
        } else if (!fLst.isEmpty() && sLst.isEmpty() || fLst.isEmpty() && !sLst.isEmpty()) {
            return false;
        } else if (fLst.equals(sLst)) {
            return true;
        } else {
            return false;
        }
    }

    //collects the names of the child elements and their children, skipping
    //typedMember and explicitMember elements
    private List collectMemberNames(NodeInfo segNode) {
        AxisIterator it2 = segNode.iterateAxis(Axis.CHILD);
        NodeInfo mNode, mNode2;
        List<String> lst = new ArrayList();
        while (it2.moveNext()) {
            mNode = (NodeInfo) it2.current();
            if (!mNode.getDisplayName().contains("typedMember")
                    && !mNode.getDisplayName().contains("explicitMember")) {
                if (!mNode.getDisplayName().isEmpty()) {
                    lst.add(mNode.getDisplayName());
                }
                AxisIterator it3 = mNode.iterateAxis(Axis.CHILD);
                while (it3.moveNext()) {
                    mNode2 = (NodeInfo) it3.current();
                    if (!mNode2.getDisplayName().isEmpty()) {
                        lst.add(mNode2.getDisplayName());
                    }
                }
            }
        }
        return lst;
    }

    public ArrayList filterByScenarioQuery(ArrayList items, SimpleTypeDeclaration decl, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        ArrayList<Fact2> result = new ArrayList();
        String res = null;
        String varName = ".";
        XQResultSequence rs = null;
        List<VariableBinding> vb = new ArrayList();
        vb.addAll(matchedBindings);
        VariableBinding xb = null;
        xb = new VariableBinding();
        xb.setName(varName);
        XQItem contextItem = null;
        try {
            for (int i = 0; i < items.size(); i++) {
                if (vb.contains(vb)) {
                    vb.remove(vb);
                }
                xb = new VariableBinding();
                xb.setName(varName);
                contextItem = findScenario(((Fact2) items.get(i)).getParentFact().getItem());
                if (contextItem != null) {
                    xb.setItem(contextItem);
                    vb.add(xb);
                    rs = ev.executeQuery((ArrayList<VariableBinding>) vb, decl.getNamespace());
                    if (rs != null) {
                        res = rs.getSequenceAsString(null);
                        if (res.trim().equals("true")) {
                            result.add((Fact2) items.get(i));
                        } else if (!res.isEmpty()) {
                            result.add((Fact2) items.get(i));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        if (decl.isUnfixed()) {
            ArrayList<Fact2> myItems = new ArrayList();
            myItems.addAll(items);
            myItems.removeAll(result);
            return myItems;

        } else {
            return result;
        }
    }

    public ArrayList filterByDivide(ArrayList items, GroupDeclaration decl, FormulaEvaluator ev, LocalDAO dao) {
        ArrayList<Fact2> result = new ArrayList();
        String varName = ".";
        VariableBinding xb = null;
        XQResultSequence rs = null;
        List<VariableBinding> vb = new ArrayList();
        List units = dao.getInstanceDocument().getUnits();
        try {
            //a divide test only checks whether the unit has a numerator or denominator
            if (decl.getNamespace().contains("exists(xbrli:divide)")) {
                for (int i = 0; i < items.size(); i++) {
                    if (!((Fact2) items.get(i)).getUnitRef().isEmpty()) {
                        Unit unt = new Unit();
                        unt.setId(((Fact2) items.get(i)).getUnitRef());
                        if (units.contains(unt)) {
                            unt = (Unit) units.get(units.indexOf(unt));
                            if (!decl.isNegated()) {
                                if (!unt.getNumerator().isEmpty() || !unt.getDenominator().isEmpty()) {
                                    result.add((Fact2) items.get(i));
                                }
                            } else {
                                if (unt.getNumerator().isEmpty() || unt.getDenominator().isEmpty()) {
                                    result.add((Fact2) items.get(i));
                                }
                            }
                        } else if (decl.isNegated()) {
                            result.add((Fact2) items.get(i));
                        }
                    }
                }
            } else {
                xb = new VariableBinding();
                xb.setName(varName);
                XQItem contextItem = null;
                VariableBinding dx = null;
                for (int i = 0; i < items.size(); i++) {
                    if (!((Fact2) items.get(i)).getUnitRef().isEmpty()) {
                        Unit unt = new Unit();
                        unt.setId(((Fact2) items.get(i)).getUnitRef());
                        if (units.contains(unt)) {
                            unt = (Unit) units.get(units.indexOf(unt));
                            dx = new VariableBinding();
                            dx.setName(".");
                            contextItem = null;
                            if (decl.getNamespace().equals("true()")) {
                                contextItem = unt.getXqItem();
                            } else {
                                contextItem = findDivide(unt.getXqItem());
                            }
                            if (contextItem != null) {
                                dx.setItem(contextItem);
                                vb.add(dx);
                                rs = ev.executeQuery((ArrayList<VariableBinding>) vb, decl.getNamespace());
                                if (rs != null) {
                                    try {
                                        while (rs.next()) {
                                            if (decl.isNegated()) {
                                                if (rs.getSequenceAsString(null) == null) {
                                                    result.add((Fact2) items.get(i));
                                                } else if (rs.getSequenceAsString(null).equals("false")) {
                                                    result.add((Fact2) items.get(i));
                                                }
                                            } else {
                                                if (rs.getSequenceAsString(null).equals("true")) {
                                                    result.add((Fact2) items.get(i));
                                                }
                                            }
                                        }
                                    } catch (XQException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    //returns the first divide element under a unit, or null
    private XQItem findDivide(XQItem it) {
        XQResultSequence rs = null;
        try {
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(XQConstants.CONTEXT_ITEM, it);
            rs = exp.executeQuery(".//*[name() eq 'divide']");
            if (rs.next()) {
                XQItem divObj = rs.getItem();
                return divObj;
            } else {
                return null;
            }
        } catch (XQException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean deepEqualNodes(NodeInfo node, NodeInfo node0) {
        try {
            GenericAtomicComparer gac = new GenericAtomicComparer(CodepointCollator.getInstance(), node.getConfiguration().getConversionContext());
            return DeepEqualCheck.deepEquals(
                    SingletonIterator.makeIterator(node),
                    SingletonIterator.makeIterator(node0),
                    gac,
                    node.getConfiguration(),
                    42);
        } catch (XPathException ex) {
            return false;
        }
    }
}
