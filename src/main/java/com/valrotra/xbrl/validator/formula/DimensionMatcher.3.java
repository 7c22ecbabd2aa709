package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcSet;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.ExtendedLink;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.process.DimensionValidator;
import com.valrotra.xbrl.validator.schema.DeepEqualCheck;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.xquery.XQException;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.trans.XPathException;

/**
 * This class enables the verification of those value assertions with a
 * dimension attribute
 * 
 */

public class DimensionMatcher {

    /**
     * This is used to match the facts that meet relevant explicit or typed
     * dimensions in filter section and assertion section of value assertion
     * 
     * 
     */

    private boolean matchesDimensionRule(MetaInfo meta, String elementName, Fact2 fact,
            List variableBindings, LocalDAO localDAO) {

        List<LinkbaseDocument> arrDefinitionLinkbaseDocs = localDAO.getArrDefinitionLinkbaseDocument();
        HashMap allHyperCubeList;
        int match = 0;
        Concept conceptDimension = null;
        Concept conceptMember = null;

        List<ItemKey> listMemberNodes;
        String member = "";
        String xQueryStatement = null;

        if (!fact.getParentFact().getSegment().getElements().isEmpty()) {

            listMemberNodes = fact.getParentFact().getSegment().getItemKeys();
        } else {
            listMemberNodes = fact.getParentFact()
                    .getScenario()
                    .getContent()
                    .getItemKeys();
        }

        // member is taken as the explicitly specified dimension field from the
        // filter section
        if (meta.getLink() == null && meta.getShortName() != null) {
            for (int i = 0; i < variableBindings.size(); i++) {
                if (meta.getShortName()
                        .substring(
                        meta.getShortName().indexOf(":") + 1)
                        .equals(
                        ((VariableBinding)variableBindings.get(i)).getVariableName()
                        .substring(
                        ((VariableBinding)variableBindings.get(i)).getVariableName()
                        .indexOf(":") + 1))) {
                    for (int j = 0; j < ((VariableBinding)variableBindings.get(i)).getFacts().size(); j++) {
                        List<ItemKey> nodeKeysVariable;
                        if (((Fact2) ((VariableBinding) variableBindings
                                .get(i)).getFacts().get(j))
                                .getParentFact().getSegment().getElements().isEmpty()) {
                            nodeKeysVariable = ((Fact2) ((VariableBinding) variableBindings
                                    .get(i)).getFacts().get(j))
                                    .getParentFact()
                                    .getScenario()
                                    .getContent()
                                    .getItemKeys();

                        } else {
                            nodeKeysVariable = ((Fact2) ((VariableBinding) variableBindings
                                    .get(i)).getFacts().get(j))
                                    .getParentFact().getSegment()
                                    .getItemKeys();
                        }
                        for (int k = 0; k < nodeKeysVariable.size(); k++) {
                            if ((nodeKeysVariable.get(k)).getContextRef()
                                    .substring(
                                            (nodeKeysVariable.get(k))
                                            .getContextRef()
                                            .indexOf(":") + 1)
                                    .equals(
                                            elementName.substring(elementName
                                                    .indexOf(":") + 1))) {
                                member = (nodeKeysVariable.get(k)).getUnit();
                                break;
                            }
                        }
                        if (!member.isEmpty()) {
                            break;
                        }
                    }
                    break;
                }
            }
            

        } else if (meta.getLink() != null) {
            if (meta.getLink().getQName() == null) {
                member = meta.getLink().getExpression();
                try {
                    member = new FormulaEvaluator(localDAO)
                            .executeQuery(
                                    (ArrayList<VariableBinding>) (variableBindings),
                                    member)
                            .getSequenceAsString(null);
                    member = member.trim();

                } catch (XQException e) {

                    e.printStackTrace();
                }
            } else {
                member = meta.getLink().getQName().getLocalPart().trim();
            }

        }

        allHyperCubeList = localDAO.getAllHyperCubeList();
        /*checking matching lists of dimensional concepts of fact with arcs for primary item and
        building index maps with primaryItems as keys and allowable dimensional concepts as values*/
        outer: for (String primaryItem : (Set<String>) allHyperCubeList.keySet()) {
            Concept conceptPrimaryItem = null;

            for (ArcSet arcSet : (List<ArcSet>) allHyperCubeList
                    .get(primaryItem)) {
                
                conceptPrimaryItem = new Concept();
                HashMap index;
                conceptPrimaryItem
                        .setName2(
                        fact.getName().substring(
                        fact.getName().indexOf(":") + 1));

                index = arcSet.getIndex();

                for (Concept dimension : (Set<Concept>) index.keySet()) {
                    conceptDimension = new Concept();
                    conceptMember = new Concept();

                    conceptDimension
                            .setName2(elementName.substring(elementName
                            .indexOf(":") + 1));
                    conceptMember
                            .setName2(member.substring(member.indexOf(":") + 1));
                    if (arcSet.getArcsFrom().contains(conceptPrimaryItem)) {

                        if (dimension.getName2().equalsIgnoreCase(
                                elementName.substring(elementName.indexOf(":") + 1))
                                && ((List) index.get(dimension)).contains(conceptMember)) {
                            match = 5;
                            break;
                        }
                    } else {

                        if (primaryItem.equals(meta.getLongName().trim())) {
                            if (dimension.getName2().equalsIgnoreCase(
                                    elementName.substring(elementName.indexOf(":") + 1))
                                    && ((List) index.get(dimension)).contains(
                                    conceptMember)) {
                                match = 5;
                                break;
                            }
                        }
                    }
                }
                if (match == 5)
                    break outer;
            }

        }
        /*by using index map built for primary items, search for matching dimensional members for a specified fact*/
        if (match == 5) {
            for (int i = 0; i < arrDefinitionLinkbaseDocs.size(); i++) {
                for (int j = 0; j < arrDefinitionLinkbaseDocs.get(i).getArcs()
                        .size(); j++) {
                    if (((ExtendedLink) arrDefinitionLinkbaseDocs.get(i).getArcs().get(j))
                            .getPrefix().contains("definition")) {
                        if (((ExtendedLink) arrDefinitionLinkbaseDocs.get(i).getArcs().get(j))
                                .getIdentifier()
                                .equals(meta.getLongName().trim())) {
                            List<Arc2> contexts = ((ExtendedLink) arrDefinitionLinkbaseDocs
                                    .get(i).getArcs().get(j)).getContexts();
                            String primaryKey = null;
                            String origin = null;
                            String dimensionKey = null;
                            for (int k = 0; k < contexts.size(); k++) {
                                if (contexts.get(k).getArcrole()
                                        .equals(meta.getDetailText().trim())) {
                                    primaryKey = contexts.get(k)
                                            .getPrimaryNode().getHref();
                                    primaryKey = primaryKey.substring(primaryKey
                                            .indexOf("#") + 1);
                                    primaryKey = primaryKey.replace("_", ":");
                                    dimensionKey = contexts.get(k)
                                            .getSecondaryNode().getHref();
                                    dimensionKey = dimensionKey
                                            .substring(dimensionKey
                                            .indexOf("#") + 1);
                                    dimensionKey = dimensionKey.replace("_",
                                            ":");

                                    
                                    if (meta.getOrigin().trim()
                                            .equals("descendant-or-self")
                                            && (primaryKey.equals(member) || dimensionKey
                                            .equals(member))) {
                                        List<Arc2> listArcs = new ArrayList<Arc2>();
                                        listArcs.add(contexts.get(k));
                                        collectSubordinates(contexts,
                                                contexts.get(k), listArcs);
                                        for (int l = 0; l < listMemberNodes
                                                .size(); l++) {
                                            for (int m = 0; m < listArcs.size(); m++) {
                                                if (listArcs.get(m)
                                                        .getPrimaryNode()
                                                        .getHref()
                                                        .substring(
                                                        listArcs.get(m)
                                                        .getPrimaryNode()
                                                        .getHref()
                                                        .indexOf("#") + 1)
                                                        .replaceAll("_", ":")
                                                        .equals(listMemberNodes.get(l).getUnit())
                                                        || listArcs
                                                        .get(m)
                                                        .getSecondaryNode()
                                                        .getHref()
                                                        .substring(
                                                        listArcs.get(m)
                                                        .getSecondaryNode()
                                                        .getHref()
                                                        .indexOf("#") + 1)
                                                        .replaceAll("_", ":")
                                                        .equals(listMemberNodes.get(l).getUnit()))
                                                    return true;
                                            }
                                        }
                                    }

                                    if (primaryKey.substring(primaryKey.indexOf(":") + 1)
                                            .equals(member.substring(member.indexOf(":") + 1))) {
                                        if (match == 5) {
                                            if (meta.getOrigin().trim().contains("descendant")) {
                                                List<Arc2> listArcs = new ArrayList<Arc2>();
                                                listArcs.add(contexts.get(k));
                                                collectSubordinates(contexts, contexts.get(k), listArcs);
                                                if (listArcs.size() > 1 && meta.getOrigin().trim().equals("descendant"))
                                                    for (int l = 0; l < listMemberNodes.size(); l++) {
                                                        for (int m = 1; m < listArcs.size(); m++) {
                                                            if (listArcs.get(m).getPrimaryNode().getHref()
                                                                    .substring(listArcs.get(m).getPrimaryNode().getHref().indexOf("#") + 1)
                                                                    .replaceAll("_", ":")
                                                                    .equals(listMemberNodes.get(l).getUnit())
                                                                    || listArcs.get(m).getSecondaryNode().getHref()
                                                                    .substring(listArcs.get(m).getSecondaryNode().getHref().indexOf("#") + 1)
                                                                    .replaceAll("_", ":")
                                                                    .equals(listMemberNodes.get(l).getUnit()))
                                                                return true;
                                                        }
                                                    }
                                            }
                                            if (meta.getOrigin().trim().contains("child")) {
                                                for (int l = 0; l < listMemberNodes.size(); l++) {
                                                    if (listMemberNodes.get(l).getUnit()
                                                            .substring(listMemberNodes.get(l).getUnit().indexOf(":") + 1)
                                                            .equalsIgnoreCase(dimensionKey.substring(dimensionKey.indexOf(":") + 1)))
                                                        return true;

                                                    if (meta.getOrigin().trim()
                                                            .equals("child-or-self"))
                                                        if (listMemberNodes.get(l).getUnit()
                                                                .substring(listMemberNodes.get(l).getUnit().indexOf(":") + 1)
                                                                .equalsIgnoreCase(primaryKey.substring(primaryKey.indexOf(":") + 1)))
                                                            return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else
            return false;
    }

    /**
     * This is used to match value assertion variable bindings with
     * non-dimensional attributes
     * 
     * 
     */

    public void partitionFacts(VariableBinding v1, VariableBinding v2, boolean hasExcept) {

        ArrayList<Fact2> filteredFacts2 = new ArrayList<Fact2>();
        ArrayList<Fact2> filteredFacts1 = new ArrayList<Fact2>();
        try {

            List<Fact2> facts1 = v1.getFacts();
            for (int i = 0; i < facts1.size(); i++) {
                
                for (int j = 0; j < v2.getFacts().size(); j++)
                    if (!hasExcept) {
                        if (((Fact2) facts1.get(i)).getParentFact().getPeriod()
                                .matches(
                                ((Fact2) v2.getFacts().get(j))
                                .getParentFact().getPeriod())) {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add(((Fact2) facts1.get(i)));
                        }
                    } else {

                        if (!((Fact2) facts1.get(i)).getParentFact().getPeriod()
                                .matches(
                                ((Fact2) v2.getFacts().get(j))
                                .getParentFact().getPeriod())) {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add(((Fact2) facts1.get(i)));
                        }
                    }

            }

            HashSet<Fact2> hashFacts = new HashSet<Fact2>();
            hashFacts.addAll(filteredFacts2);
            ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
            filFacts.addAll(hashFacts);

            v2.setFacts(filFacts);

            HashSet<Fact2> hashFacts1 = new HashSet<Fact2>();
            hashFacts1.addAll(filteredFacts1);
            ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
            filFacts1.addAll(hashFacts1);

            if (v1.getVariable() instanceof FactVariable
                    && ((FactVariable) v1.getVariable())
                    .isFallback())
                ;
            else
                v1.setFacts(filFacts1);

        } catch (Exception e) {

        }
    }

    public void partitionFactsByContext(VariableBinding v1, VariableBinding v2, boolean hasExcept,
            LocalDAO localDAO, boolean hasImplicitFilter) {
        ArrayList<Fact2> filteredFacts2 = new ArrayList<Fact2>();
        ArrayList<Fact2> filteredFacts1 = new ArrayList<Fact2>();
        Map mapTmp2 = new HashMap();
        Map mapTmp1 = new HashMap();
        List<Fact2> facts1 = v1.getFacts();
        try {
            for (int i = 0; i < facts1.size(); i++) {
                for (int j = 0; j < v2.getFacts().size(); j++) {
                    NodeInfo tmp1 = facts1.get(i).getParentFact().getSegment()
                            .getNode();
                    NodeInfo tmp2 = ((Fact2) v2.getFacts().get(j)).getParentFact().getSegment()
                            .getNode();
                    if (tmp1 != null && tmp2 != null) {
                        try {
                            if (DeepEqualCheck.deepEquals(SingletonIterator.makeIterator(tmp1), SingletonIterator.makeIterator(tmp2), new GenericAtomicComparer(CodepointCollator.getInstance(),
                                    tmp1.getConfiguration().getConversionContext()), tmp1.getConfiguration(), 42)) {
                                filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                filteredFacts1.add((facts1.get(i)));
                            }
                        } catch (XPathException ex) {
                            ex.printStackTrace();
                        }
                    } else if (tmp1 == null && tmp2 == null) {
                        // without an implicit filter, facts without explicit
                        // dimensions are compared by their dimension maps
                        if (!hasImplicitFilter) {
                            HashMap mapDimensionExcluded = null;
                            HashMap mapDimensionCovered = null;
                            try {
                                // dimension map built for excluded view facts
                                mapDimensionExcluded = findDimensionMap(facts1.get(i), localDAO);
                                // dimension map built for covered view facts
                                mapDimensionCovered = findDimensionMap((Fact2) v2.getFacts().get(j), localDAO);
                                if (mapDimensionExcluded == null && mapDimensionCovered == null) {
                                    filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                    filteredFacts1.add((facts1.get(i)));
                                    continue;
                                }
                                boolean flg = sameDimensionMaps(mapDimensionExcluded, mapDimensionCovered);

                                if (flg) {
                                    filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                    filteredFacts1.add((facts1.get(i)));

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add((facts1.get(i)));
                        }
                    }

                }

            }
            HashSet<Fact2> hashFacts = new HashSet<Fact2>();
            // with except, the matched facts are removed from both bindings
            if (hasExcept) {
                ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
                filFacts.addAll(v2.getFacts());
                filFacts.removeAll(filteredFacts2);
                v2.setFacts(filFacts);
                ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
                filFacts1.addAll(v1.getFacts());
                filFacts1.removeAll(filteredFacts1);
                v1.setFacts(filFacts1);
            }
            else {
                hashFacts.addAll(filteredFacts2);
                ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
                filFacts.addAll(hashFacts);
                v2.setFacts(filFacts);

                HashSet<Fact2> hashFacts1 = new HashSet<Fact2>();
                hashFacts1.addAll(filteredFacts1);
                ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
                filFacts1.addAll(hashFacts1);
                v1.setFacts(filFacts1);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * check whether two dimension maps share a dimension with the same members
     */
    private boolean sameDimensionMaps(HashMap<Concept, List<Concept>> map1, HashMap<Concept, List<Concept>> map2) {
        List list1;
        if (map1 == null || map2 == null)
            return true;

        try {
            if (map1.size() > map2.size()) {
                for (Concept dim1Concept : map1.keySet()) {
                    list1 = map1.get(dim1Concept);
                    if (map2.containsKey(dim1Concept) && list1.equals(map2.get(dim1Concept)))
                        return true;
                }
                return false;
            } else {
                for (Concept dim2Concept : map2.keySet()) {
                    list1 = map2.get(dim2Concept);
                    if (map1.containsKey(dim2Concept) && list1.equals(map1.get(dim2Concept)))
                        return true;

                }
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hasUnmatchedKey(HashMap map1, HashMap map2) {
        if (map1.isEmpty() || map2.isEmpty())
            return false;

        try {
            for (Object key : map1.keySet()) {
                if (!map2.containsKey((String) key))
                    return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * This method is to find dimension map built to a fact
     */
    private HashMap findDimensionMap(Fact2 fact, LocalDAO localDAO) {
        HashMap<String, List<ArcSet>> arcSetMap = localDAO.getAllHyperCubeList();
        ArrayList<Concept> listCoveredDimensions = new ArrayList<Concept>();
        String primaryKey;
        DimensionValidator dimVal = new DimensionValidator(localDAO);
        boolean flg = false;
        HashMap indexMap = new HashMap();
        Concept conceptPrimaryItem;

        Iterator<String> primaryItemKeys = arcSetMap.keySet().iterator();
        ArrayList<Concept> listDimensions = new ArrayList<Concept>();

        outer: for (String primaryItem : arcSetMap.keySet())
            for (ArcSet arcSet : arcSetMap.get(primaryItem)) {
                Iterator dimensions = arcSet.getIndex().keySet().iterator();
                Concept dimension;
                for (Concept dim : (Set<Concept>) arcSet.getIndex().keySet()) {
                    Concept conceptDimension = dimVal.findConcept(dim.getName());
                    if (conceptDimension != null && arcSet.getArcsFrom().contains(fact.getContext())) {
                        indexMap = arcSet.getIndex();
                        return indexMap;
                    }
                    if (flg)
                        break outer;
                }

            }
        return null;
    }

    /**
     * for a given fact to build a map including dimension and member
     * relationships for that fact by searching the hypercube list
     */
    private HashMap buildDimensionMap(Fact2 fact, LocalDAO localDAO) {

        HashMap<String, List<ArcSet>> arcSetMap = localDAO.getAllHyperCubeList();
        DimensionValidator dimVal = new DimensionValidator(localDAO);
        HashMap hypercubeDimensionIndexMap = new HashMap();
        outer: for (String primaryItem : arcSetMap.keySet())
            for (ArcSet arcSet : arcSetMap.get(primaryItem))
                for (Concept dim : (Set<Concept>) arcSet.getIndex().keySet()) {
                    if (!hypercubeDimensionIndexMap.containsKey(dim.getName())) {
                        Concept concDim = dimVal.findConcept(dim.getName());
                        if (concDim != null && ((List) arcSet.getIndex().get(dim)).contains(concDim)
                                && arcSet.getArcsFrom().contains(fact.getContext()))
                            if (hypercubeDimensionIndexMap.containsKey(dim.getName())) {
                                List list = (List) hypercubeDimensionIndexMap.get(dim.getName());
                                list.add(concDim.getName());
                            } else {
                                List list = new ArrayList();
                                list.add(concDim.getName());
                                hypercubeDimensionIndexMap.put(dim.getName(), list);
                            }
                    }
                }
        return hypercubeDimensionIndexMap;
    }

    public ArrayList filterByPeriod(ArrayList<Fact2> facts, ElementDeclaration currentVariableDeclaration, List variableBindings, HashMap variableNames,
            LocalDAO localDAO) throws ParseException {

        ArrayList<Fact2> result = new ArrayList<Fact2>();
        String variableNameRef = currentVariableDeclaration.getQualifiedName().toString();
        String startTime = "";
        String endTime = "";
        List facts2 = null;

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < variableBindings.size(); i++)

            if (((VariableBinding) variableBindings.get(i)).getVariableName().toString().equals(variableNameRef)) {
                facts2 = ((VariableBinding) variableBindings.get(i)).getFacts();
                for (int j = 0; j < facts.size(); j++) {
                    // if the fact2 period (start date) is equal to
                    // bound variable period (end date)

                    if (currentVariableDeclaration.getLabel().equalsIgnoreCase("start") && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().isEmpty() && ((Fact2) facts.get(j))
                            .getParentFact().getPeriod()
                            .getEndDate().isEmpty()
                            && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().equals("forever"))
                        for (int k = 0; k < facts2.size(); k++) {

                            Date endDate2 = formatter.parse(((Fact2) (facts2.get(k))).getParentFact().getPeriod().getEndDate());
                            String endTime2 = ((Fact2) facts2.get(k)).getParentFact().getPeriod().getEndDate();
                            Date startDate1 = formatter.parse(((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate());
                            String startTime1 = ((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate();
                            //If fact1 is started date and fact2 is end date of the period and both are equals
                            if (startDate1.equals(endDate2)) {
                                result.add((Fact2) facts.get(j));
                                break;
                            } else {
                                int yearEndDate = Integer.parseInt(endTime2.substring(endTime2.indexOf("-") + 1, endTime2.lastIndexOf("-")));
                                int yearStartDate = Integer.parseInt(startTime1.substring(endTime2.indexOf("-") + 1, startTime1.lastIndexOf("-")));
                                if (yearEndDate - yearStartDate == 1 || (yearEndDate - yearStartDate) == -1) {
                                    int diffDays = (int) ((endDate2.getTime() - startDate1.getTime()) / (1000 * 60 * 60 * 24));
                                    if (diffDays == 29 || diffDays == -29) {
                                        result.add((Fact2) facts.get(j));
                                        break;
                                    }

                                }

                            }
                        } else if (currentVariableDeclaration.getLabel().equalsIgnoreCase("end") && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().isEmpty() && ((Fact2) facts.get(j))
                            .getParentFact().getPeriod()
                            .getEndDate().isEmpty()
                            && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().equals("forever"))
                        for (int k = 0; k < facts2.size(); k++) {

                            if (!((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate().equals("forever") && !((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate().isEmpty()) {
                                Date endDate2 = formatter.parse(((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate());
                                String endTime2 = ((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate();
                                Date endDate1 = formatter.parse(((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate());
                                String endTime1 = ((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate();
                                if (endDate1.equals(endDate2)) {
                                    result.add((Fact2) facts.get(j));
                                    break;
                                } else {
                                    int yearEndDate2 = Integer.parseInt(endTime2.substring(endTime2.indexOf("-") + 1, endTime2.lastIndexOf("-")));
                                    int yearEndDate1 = Integer.parseInt(endTime1.substring(endTime2.indexOf("-") + 1, endTime1.lastIndexOf("-")));
                                    if (yearEndDate2 - yearEndDate1 == 1 || (yearEndDate2 - yearEndDate1) == -1) {
                                        int diffDays = (int) ((endDate2.getTime() - endDate1.getTime()) / (1000 * 60 * 60 * 24));
                                        if (diffDays == 29 || diffDays == -29) {
                                            result.add((Fact2) facts.get(j));
                                            break;
                                        }

                                    }

                                }

                            }
                        }
                }
            }

        if (currentVariableDeclaration.isComplement()) {
            ArrayList<Fact2> negatedFacts = new ArrayList<Fact2>();
            negatedFacts.addAll(facts);
            negatedFacts.removeAll(result);
            return negatedFacts;
        }
        return result;

    }

}
