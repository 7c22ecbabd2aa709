package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArcsValidator {
    private static final String INT_DIM_ARCROLE_DOMAIN_MEMBER = "http://xbrl.org/int/dim/arcrole/domain-member";
    private static final String HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL = "http://xbrl.org/int/dim/arcrole/notAll";
    private static final int ONE = 1;
    private static Logger logger = Logger.getLogger(ArcsValidator.class);

    private LocalDAO localDao;

    private HashMap cache;

    // USGAAP Validation Checks

    /**
     * Purpose: Checks whether an element reported in the instance document has
     * an English label with the preferred label role of the arc.
     * 
     * @return 1 if the element is reported and no such label is found, else 0
     */
    private int checkEnglishLabel(Arc2 arc, List arrLocator) {
        boolean blnResult = false;
        int blnValid = 1;
        String href = null;
        Locator loc = new Locator();
        loc.setId(arc.getFromLabel());
        int loccat = -1;
        loccat = arrLocator.indexOf(loc);
        if (loccat != -1) {
            href = ((Locator) arrLocator.get(loccat)).getHref();
        }

        int idx = href.indexOf('#');
        String axis = href.substring(idx + 1);
        axis = axis.replace('_', ':');
        if (localDao.getInstanceDocument() != null) {
            List<Fact2> facts = localDao.getInstanceDocument().getFacts();
            for (int i = 0; i < facts.size(); i++) {
                if (axis.equals(facts.get(i).getName())) {
                    blnResult = true;
                }
            }
        }
        if (blnResult) {
            for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
                List<XbrlInstance> arrXbrlInstance = localDao.getArrLinkbaseDocument()
                        .get(i).getArcs();
                for (int index = 0; index < arrXbrlInstance.size(); index++) {
                    if (arrXbrlInstance.get(index).getPrefix().contains("labelLink")) {
                        List<Arc> arrLabelArc = arrXbrlInstance.get(index).getFacts();
                        List<Arc2> arrLabelArc1 = arrXbrlInstance.get(index)
                                .getContexts();
                        List<Locator> arrLabelLocator = arrXbrlInstance.get(index).getUnits();
                        int cat = -1;
                        loc.setHref(href);
                        cat = arrLabelLocator.indexOf(loc);
                        if (cat != -1) {
                            for (int j = 0; j < arrLabelArc1.size(); j++) {
                                if (arrLabelLocator.get(cat).getId()
                                        .equals(arrLabelArc1.get(j).getFromLabel())) {
                                    for (int k = 0; k < arrLabelArc.size(); k++) {
                                        if (arrLabelArc1.get(j).getToLabel()
                                                .equals(arrLabelArc.get(k).getLabel())
                                                && arc.getPreferredLabel().equals(
                                                        arrLabelArc.get(k).getPriority())
                                                && arrLabelArc.get(k).getTitle()
                                                        .startsWith("en")) {
                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            blnValid = 0;
        }
        return blnValid;
    }

    /**
     * Method Name: chkUSGAAPAllArcs Purpose: Check if there is more than one
     * all arc with @use other than "prohibited", all of them from the same
     * source
     */

    private int checkUsGaapAllArcs(List<Arc2> arrArc) {
        String method = "chkUSGAAPAllArcs";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        int allarc = 0;
        int blnresult1 = 0;
        String fromLabel = null;
        HashSet fromLabelSet = new HashSet();
        for (int index = 0; index < arrArc.size(); index++) {
            if (!(arrArc.get(index).getUse().equals("prohibited"))
                    && arrArc.get(index).getArcrole()
                            .equals("http://xbrl.org/int/dim/arcrole/all")) {
                fromLabel = arrArc.get(index).getFromLabel();
                fromLabelSet.add(fromLabel);
                allarc++;
            }
        }
        if (allarc > 1 && fromLabelSet.size() == 1) {
            blnresult1 = 1;
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return blnresult1;
    }

    /**
     * Method Name: chkUSGAAPProhibitedOverride Purpose: Check if the arc has an
     * equivalent prohibited arc with a lower priority.
     */
    private int checkProhibitedOverride(Arc2 element, List<Arc2> arrArc) {
        int blnresult = 0;
        for (int index = 0; index < arrArc.size(); index++) {
            if (element.getArcrole().equals(arrArc.get(index).getArcrole())
                    && element.getShow().equals(arrArc.get(index).getShow())
                    && element.getFromLabel().equals(arrArc.get(index).getFromLabel())
                    && element.getToLabel().equals(arrArc.get(index).getToLabel())
                    && element.getNamespace().equals(arrArc.get(index).getNamespace())
                    && element.getContextRef().equals(arrArc.get(index).getContextRef())
                    && element.getPreferredLabel().equals(
                            arrArc.get(index).getPreferredLabel())
                    && Integer.parseInt(element.getPriority()) > Integer
                            .parseInt(arrArc.get(index).getPriority())
                    && arrArc.get(index).getUse().equals("prohibited")) {
                blnresult = 1;
            }
        }

        if (blnresult != 0) {
            return 1;
        }
        else {
            return 0;
        }
    }

    
    /**
     * Method Name: chkUSGAAPAxisElementinPositiveHC Purpose: Check if the source
     * of the arc is the target of a notAll arc and is not a dimension of a
     * hypercube used by an all arc
     * 
     * @return 1 if so, else 0
     */
    private int checkAxisElementInPositiveHypercube(Arc2 arc,
            List<Arc2> arrDefinitionArc, List<LinkbaseDocument> arrDefinitionLinkbase) {
        String method = "chkUSGAAPAxisElementinPositiveHC";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        if (hasNotAllArc(arc.getFromLabel(), arrDefinitionArc,
                HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL)) {
            for (Arc2 holder : arrDefinitionArc) {
                if (!arc.getFromLabel().equals(holder.getFromLabel())
                        && arc.getToLabel().equals(holder.getToLabel())
                        && arc.getArcrole().equals(holder.getArcrole())
                        || arc.getFromLabel().equals(holder.getFromLabel())
                        && arc.getToLabel().equals(holder.getToLabel())
                        && arc.getArcrole().equals(holder.getArcrole())) {
                    String toLabel1 = holder.getToLabel();
                    if (hasHypercubeForAll(toLabel1,
                            "http://xbrl.org/int/dim/arcrole/all",
                            arrDefinitionLinkbase)) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 0;
                    }
                }
            }
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        else {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 0;
        }
    }

    private boolean hasHypercubeForAll(String toLabel, String arcrole,
            List<LinkbaseDocument> arrDefinitionDocument) {
        String method = "chkelementforAll";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        List<Arc2> arrDefinitionArc = null;
        arrDefinitionArc = new ArrayList<Arc2>();
        for (int i = 0; i < arrDefinitionDocument.size(); i++) {
            for (int j = 0; j < arrDefinitionDocument.get(i).getArcs().size(); j++) {
                arrDefinitionArc.addAll(arrDefinitionDocument.get(i).getArcs().get(j)
                        .getContexts());

            }

        }
        for (int index = 0; index < arrDefinitionArc.size(); index++) {
            if (arrDefinitionArc.get(index).getArcrole().equals(arcrole)) {
                String locId = arrDefinitionArc.get(index).getToLabel();
                for (int index1 = 0; index1 < arrDefinitionArc.size(); index1++) {
                    if (locId.equals(arrDefinitionArc.get(index1).getFromLabel())
                            && toLabel.equals(arrDefinitionArc.get(index1).getToLabel())
                            && arrDefinitionArc
                                    .get(index1)
                                    .getArcrole()
                                    .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                        if (!(arrDefinitionArc.get(index1).getUse()
                                .equalsIgnoreCase("prohibited"))) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return true;
                        }
                        else if (arrDefinitionArc.get(index1).getUse()
                                .equalsIgnoreCase("prohibited")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return false;
                        }
                    }
                }

            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));

        return false;

    }

    private boolean hasNotAllArc(String element, List<Arc2> arrDefinitionArc,
            String arcRole) {
        String method = "chkelementfornotAll";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        for (int index = 0; index < arrDefinitionArc.size(); index++) {
            if (element.equals(arrDefinitionArc.get(index).getToLabel())
                    && arrDefinitionArc.get(index).getArcrole().equals(arcRole)) {
                logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
                return true;
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return false;

    }

    /**
     * Method Name: chkUSGAAPTargetRole Purpose: To verify that, in the role of
     * the arc, an arc with the consecutive arcrole starts from a locator with
     * the same href as the given locator.
     * 
     * @return 0 if such an arc is found, else 1
     */
    private int checkTargetRole(Arc2 arc, Locator fromLocator,
            List<LinkbaseDocument> linkbase) {

        String method = "chkUSGAAPTargetRole";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        String arcrole = arc.getArcrole();
        List<Locator> arrLoc = null;
        List<Arc2> arrArc = null;
        List<String> idSet = new ArrayList<String>();
        List<XbrlInstance> definitions = new ArrayList<XbrlInstance>();

        // if item is not registered or if the validations are performed in Import
        // mode
        for (int k = 0; k < linkbase.size(); k++) {
            if (linkbase.get(k).isRegistered() == false || localDao.isIMPORT() == true) {
                definitions.addAll(linkbase.get(k).getArcs());
            }
        }

        for (int index = 0; index < definitions.size(); index++) {
            if (arc.getRole().equals(definitions.get(index).getIdentifier())) {
                // get the locators
                arrLoc = definitions.get(index).getUnits();
                for (int locc = 0; locc < arrLoc.size(); locc++) {
                    if (fromLocator.getHref().equals(arrLoc.get(locc).getHref())) {
                        idSet.add(arrLoc.get(locc).getId());
                    }
                }

                // get the arcs
                arrArc = definitions.get(index).getContexts();
                for (int arcc = 0; arcc < arrArc.size(); arcc++) {
                    if (idSet.contains(arrArc.get(arcc).getFromLabel())) {
                        if ((arcrole.equals("http://xbrl.org/int/dim/arcrole/all") || arcrole
                                .equals(HTTP_XBRL_ORG_INT_DIM_ARCROLE_NOT_ALL))
                                && arrArc
                                        .get(arcc)
                                        .getArcrole()
                                        .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole
                                .equals("http://xbrl.org/int/dim/arcrole/hypercube-dimension")
                                && arrArc
                                        .get(arcc)
                                        .getArcrole()
                                        .equals("http://xbrl.org/int/dim/arcrole/dimension-domain")) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole
                                .equals("http://xbrl.org/int/dim/arcrole/dimension-domain")
                                && arrArc.get(arcc).getArcrole()
                                        .equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                        else if (arcrole.equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)
                                && arrArc.get(arcc).getArcrole()
                                        .equals(INT_DIM_ARCROLE_DOMAIN_MEMBER)) {
                            logger.log(Level.INFO, ("Exiting " + method
                                    + " method of ArcsValidator."));
                            return 0;
                        }
                    }
                }
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 1;
    }

    /**
     * Method Name: chkUSGAAPReferenceArc Purpose: To verify a reference arc. It
     * is accepted when its source element belongs to a registered schema, and
     * rejected when the first registered linkbase has no reference arc with the
     * same use and priority.
     * 
     * @return 1 or 0 as described above
     */

    private int checkReferenceArc(Arc2 fromElement, XbrlInstance rootLink,
            LinkbaseDocument linkbase) {
        String method = "chkUSGAAPReferenceArc";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));

        List<Locator> arrLoc = rootLink.getUnits();
        List<Arc2> arrArc = rootLink.getContexts();
        // First check if the reference arc refers to an element of a registered schema.
        List<Arc> arrFact = rootLink.getFacts(); // get all facts

        XbrlInstance link = null;

        String toLabel = fromElement.getToLabel();
        Locator itemLoc = new Locator();
        String elePrefix = null;
        String eleName = null;

        Locator refLoc = null;
        Report rep = new Report();

        for (int factc = 0; factc < arrFact.size(); factc++) {
            if (arrFact.get(factc).getLabel().equals(toLabel)) {

                String fromLabel = fromElement.getFromLabel();
                refLoc = fromElement.getPrimaryNode();
                String rHref = refLoc.getHref();
                elePrefix = rHref.substring(0, rHref.indexOf("#"));
                elePrefix = elePrefix.substring(elePrefix.lastIndexOf("/") + 1);
                rep.setName(elePrefix);
                if (localDao.getArrSchemaDocument().contains(rep)) {
                    rep = localDao.getArrSchemaDocument().get(
                            localDao.getArrSchemaDocument().indexOf(rep));
                    if (rep.isRegistered()) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return ONE;
                    }
                }
            }
        }

        for (int i = 0; i < localDao.getArrLinkbaseDocument().size(); i++) {
            if (localDao.getArrLinkbaseDocument().get(i).isRegistered()) {

                List<XbrlInstance> arrXbrlInstance = localDao
                        .getArrLinkbaseDocument().get(i).getArcs();
                for (int index = 0; index < arrXbrlInstance.size(); index++) {
                    if (arrXbrlInstance.get(index).getPrefix().contains("referenceLink")) {
                        List<Arc2> arrRefArc = arrXbrlInstance.get(index).getContexts();

                        for (int j = 0; j < arrRefArc.size(); j++) {
                            if (fromElement.getUse().equals(arrRefArc.get(j).getUse())
                                    && fromElement.getPriority().equals(
                                            arrRefArc.get(j).getPriority())) {
                                logger.log(Level.INFO, ("Exiting " + method
                                        + " method of ArcsValidator."));
                                return 0;
                            }
                        }
                    }
                }
                logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
                return 1;
            }
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 0;
    }

    /**
     * Method Name: chkUSGAAPDimensionDefault Purpose: To verify that a
     * dimension-default arc starts from a locator pointing to the given node.
     * 
     * @return 0 if such an arc exists, else 1
     */

    private int checkDimensionDefault(Locator primaryNode, LinkbaseDocument link) {
        String method = "chkUSGAAPDimensionDefault";
        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));
        List<XbrlInstance> arrCalArc = link.getArcs();
        int count = 0;
        List<Locator> arrLoc = null;
        List<Arc2> arrArc = null;
        List<String> IDstring = new ArrayList<String>();

        for (int index = 0; index < arrCalArc.size(); index++) {
            arrLoc = arrCalArc.get(index).getUnits();
            for (int locc = 0; locc < arrLoc.size(); locc++) {
                if (arrLoc.get(locc).getHref().equals(primaryNode.getHref())) {
                    IDstring.add(arrLoc.get(locc).getId());
                }
            }
        }
        for (int index = 0; index < arrCalArc.size(); index++) {
            arrArc = arrCalArc.get(index).getContexts();
            for (int arcc = 0; arcc < arrArc.size(); arcc++) {
                if (arrArc.get(arcc).getArcrole()
                        .equals("http://xbrl.org/int/dim/arcrole/dimension-default")
                        && IDstring.contains(arrArc.get(arcc).getFromLabel())) {
                    count++;
                }
            }
        }
        if (count > 0) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 0;
        }
        else {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
    }

    /**
     * Method Name: chkIneffectualRelationship Purpose: Checks whether the
     * relationship of the arc has no effect, comparing it with the arcs between
     * the same source and target in the extended links of the same role.
     * 
     * @return 1 if the relationship is ineffectual, else 0
     */
    private int checkIneffectualRelationship(Arc2 arc, XbrlInstance xbrlInstance) {
        String method = "chkIneffectualRelationship";

        logger.log(Level.INFO, ("Entering " + method + " method of ArcsValidator."));

        List<Arc2> arrCalArc1 = new ArrayList<Arc2>();
        List<Locator> arrLoc = new ArrayList<Locator>();
        List<Locator> arrIdLoc = new ArrayList<Locator>();
        List<String> toIdStr = new ArrayList<String>();
        List<String> fromIdStr = new ArrayList<String>();
        int ineRLS = -1;
        Locator cSourceLoc = arc.getPrimaryNode();
        Locator cTargetLoc = arc.getSecondaryNode();

        for (int index = 0; index < xbrlInstance.getUnits().size(); index++) {

            if (ineRLS > 0) {
                break;
            }
            else {
                if (xbrlInstance.getUnits().get(index).getId()
                        .equals(arc.getFromLabel())) {
                    arrIdLoc.add(xbrlInstance.getUnits().get(index));
                    ineRLS++;
                }
            }
        }

        List<LinkbaseDocument> arrLinkbaseDocument = localDao.getArrLinkbaseDocument();
        List<XbrlInstance> arrXbrlInstance1 = null;

        for (int index2 = 0; index2 < arrLinkbaseDocument.size(); index2++) {
            arrXbrlInstance1 = arrLinkbaseDocument.get(index2).getArcs();
            for (int i = 0; i < arrXbrlInstance1.size(); i++) {
                if (arrXbrlInstance1.get(i).getPrefix().contains(xbrlInstance.getPrefix())
                        && xbrlInstance.getIdentifier().equals(
                                arrXbrlInstance1.get(i).getIdentifier())) {
                    arrLoc.addAll(arrXbrlInstance1.get(i).getUnits());
                    arrCalArc1.addAll(arrXbrlInstance1.get(i).getContexts());
                }
            }
        }

        for (int index = 0; index < arrLoc.size(); index++) {
            if (arrLoc.get(index).getHref().equals(cTargetLoc.getHref())) {
                toIdStr.add(arrLoc.get(index).getId());
            }
            else if (arrLoc.get(index).getHref().equals(cSourceLoc.getHref())) {
                fromIdStr.add(arrLoc.get(index).getId());
            }
        }
        int count = 0;
        for (int arcIndex = 0; arcIndex < arrCalArc1.size(); arcIndex++) {

            if (fromIdStr.contains(arrCalArc1.get(arcIndex).getFromLabel())
                    && arc.getUse().equals("prohibited")
                    && toIdStr.contains(arrCalArc1.get(arcIndex).getToLabel())
                    && !(arrCalArc1.get(arcIndex).getUse().equalsIgnoreCase("prohibited"))
                    && arc.getArcrole().equals(arrCalArc1.get(arcIndex).getArcrole())) {
                try {
                    count++;
                    if (Integer.parseInt(arc.getPriority()) > Integer.parseInt(arrCalArc1
                            .get(arcIndex).getPriority())) {
                        continue;
                    }
                    else {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 1;
                    }
                }
                catch (NumberFormatException e) {
                    logger.log(Level.ERROR, ("Error in " + method
                            + " method of ArcsValidator:"), e);
                }

            }
            else if (fromIdStr.contains(arrCalArc1.get(arcIndex).getFromLabel())
                    && !(arc.getUse().equals("prohibited"))
                    && toIdStr.contains(arrCalArc1.get(arcIndex).getToLabel())
                    && !(arrCalArc1.get(arcIndex).getUse().equalsIgnoreCase("prohibited"))
                    && arc.getArcrole().equals(arrCalArc1.get(arcIndex).getArcrole())
                    && arc.getPreferredLabel().equals(
                            arrCalArc1.get(arcIndex).getPreferredLabel())) {
                try {
                    count++;
                    if (Integer.parseInt(arc.getPriority()) < Integer.parseInt(arrCalArc1
                            .get(arcIndex).getPriority())) {
                        logger.log(Level.INFO, ("Exiting " + method
                                + " method of ArcsValidator."));
                        return 1;
                    }
                }
                catch (NumberFormatException e) {
                    return 1;
                }
                if (count > 1) {
                    logger.log(Level.INFO, ("Exiting " + method
                            + " method of ArcsValidator."));
                    return 1;
                }
            }
        }
        if (count == 0 && arc.getUse().equals("prohibited")
                && !(xbrlInstance.getPrefix().contains("calculationLink"))) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        else if ((arrIdLoc.size()) > 1 && arrCalArc1.size() == 1
                || toIdStr.size() > 1 && arrCalArc1.size() == 1) {
            logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
            return 1;
        }
        logger.log(Level.INFO, ("Exiting " + method + " method of ArcsValidator."));
        return 0;

    }

}
