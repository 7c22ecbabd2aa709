package com.valrotra.xbrl.validator.ElementValidators;
import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.CommonValidator;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {

    String elementName;

    String contextName;

    String prefix = "";

    private LocalDAO localDao;

    private boolean checkEnabled = false;

    ArrayList collected = new ArrayList();

    public List errors = new ArrayList();

    public List warnings = new ArrayList();

    public List allowedAttributes = new ArrayList();

    public List allowedEntities = new ArrayList();

    private static Logger logger = Logger.getLogger(InsElementValidator.class);

    boolean anyMatched = false;

    /* This method invoked to check if any non USGAAP Tags are found in
     * text block */

    private String findForbiddenTag(String factText) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactTextBlock method of InsElementValidator.");
        // the restricted HTML_SUBSET
        List nonUSGAAPTags = new ArrayList();
        String errorNotes = null;
        nonUSGAAPTags.add("<ACRONYM>");
        nonUSGAAPTags.add("<APPLET>");
        nonUSGAAPTags.add("<AREA>");
        nonUSGAAPTags.add("<BASE>");
        nonUSGAAPTags.add("<BASEFONT>");
        nonUSGAAPTags.add("<BDO>");
        nonUSGAAPTags.add("<BUTTON>");
        nonUSGAAPTags.add("<COL>");
        nonUSGAAPTags.add("<COLGROUP>");
        nonUSGAAPTags.add("<DEL>");
        nonUSGAAPTags.add("<FIELDSET>");
        nonUSGAAPTags.add("<FORM>");
        nonUSGAAPTags.add("<FRAME>");
        nonUSGAAPTags.add("<FRAMESET>");
        nonUSGAAPTags.add("<IFRAME>");
        nonUSGAAPTags.add("<INPUT>");
        nonUSGAAPTags.add("<INS>");
        nonUSGAAPTags.add("<LABEL>");
        nonUSGAAPTags.add("<LEGEND>");
        nonUSGAAPTags.add("<MAP>");
        nonUSGAAPTags.add("<META HTTP_EQUIV\u2026>");
        nonUSGAAPTags.add("<NOFRAMES>");
        nonUSGAAPTags.add("<NOSCRIPT>");
        nonUSGAAPTags.add("<OBJECT>");
        nonUSGAAPTags.add("<OPTION>");
        nonUSGAAPTags.add("<PARAM>");
        nonUSGAAPTags.add("<Q>");
        nonUSGAAPTags.add("<S>");
        nonUSGAAPTags.add("<SCRIPT>");
        nonUSGAAPTags.add("<SELECT>");
        nonUSGAAPTags.add("<SPAN>");
        nonUSGAAPTags.add("<STYLE>");
        nonUSGAAPTags.add("<TBODY>");
        nonUSGAAPTags.add("<TEXTAREA>");
        nonUSGAAPTags.add("<TFOOT>");
        nonUSGAAPTags.add("<THEAD>");
        nonUSGAAPTags.add("<ACRONYM/>");
        nonUSGAAPTags.add("<APPLET/>");
        nonUSGAAPTags.add("<AREA/>");
        nonUSGAAPTags.add("<BASE/>");
        nonUSGAAPTags.add("<BASEFONT/>");
        nonUSGAAPTags.add("<BDO/>");
        nonUSGAAPTags.add("<BUTTON/>");
        nonUSGAAPTags.add("<COL/>");
        nonUSGAAPTags.add("<COLGROUP/>");
        nonUSGAAPTags.add("<DEL/>");
        nonUSGAAPTags.add("<FIELDSET/>");
        nonUSGAAPTags.add("<FORM/>");
        nonUSGAAPTags.add("<FRAME/>");
        nonUSGAAPTags.add("<FRAMESET/>");
        nonUSGAAPTags.add("<IFRAME/>");
        nonUSGAAPTags.add("<INPUT/>");
        nonUSGAAPTags.add("<INS/>");
        nonUSGAAPTags.add("<LABEL/>");
        nonUSGAAPTags.add("<LEGEND/>");
        nonUSGAAPTags.add("<MAP/>");
        nonUSGAAPTags.add("<META HTTP_EQUIV\u2026/>");
        nonUSGAAPTags.add("<NOFRAMES/>");
        nonUSGAAPTags.add("<NOSCRIPT/>");
        nonUSGAAPTags.add("<OBJECT/>");
        nonUSGAAPTags.add("<OPTION/>");
        nonUSGAAPTags.add("<PARAM/>");
        nonUSGAAPTags.add("<Q/>");
        nonUSGAAPTags.add("<S/>");
        nonUSGAAPTags.add("<SCRIPT/>");
        nonUSGAAPTags.add("<SELECT/>");
        nonUSGAAPTags.add("<SPAN/>");
        nonUSGAAPTags.add("<STYLE/>");
        nonUSGAAPTags.add("<TBODY/>");
        nonUSGAAPTags.add("<TEXTAREA/>");
        nonUSGAAPTags.add("<TFOOT/>");
        nonUSGAAPTags.add("<THEAD/>");
        nonUSGAAPTags.add("<HTML>");
        nonUSGAAPTags.add("<HTML/>");

        nonUSGAAPTags.add("</NONSENSE>");
        nonUSGAAPTags.add("<NONSENSE>");

        for (int i = 0; i < nonUSGAAPTags.size(); i++) {
            if (factText.trim().toUpperCase().contains((String) nonUSGAAPTags.get(i))) {

                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
                return (String) nonUSGAAPTags.get(i);
            }

        }

        if (factText.contains("href")) {
            String linkToInternalSch = factText.substring(factText.indexOf("href"));
            linkToInternalSch = linkToInternalSch.substring(linkToInternalSch.indexOf("=") + 1, linkToInternalSch
                    .indexOf(">"));
            if (!linkToInternalSch.startsWith("\"http://www.sec.gov")) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
                return linkToInternalSch;
            }

        }

        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlock method of InsElementValidator.");
        return "";

    }

    /* Chk if text block FactText is valid */

    private String checkTextBlockBody(String factText) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactTextBlockBody method of InsElementValidator.");
        String imgFileType = "";
        factText = factText.replaceAll("\"", "'");
        factText = removeComments(factText);
        for (int i = 0; i < errors.size(); i++) {
            if (factText.trim().contains((String) errors.get(i))) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                return (String) errors.get(i);
            }
        }
        List tags = CommonValidator.extractTags(factText, "a");
        if (checkCaseValidity(tags)) {
            if (warnings.containsAll(tags)) {
                String imgsrc = factText;
                while (imgsrc.contains("src=")) {
                    String srcImgLink = imgsrc.substring(imgsrc.indexOf("src=") + 5, imgsrc.indexOf("'", imgsrc
                            .indexOf("src=") + 6));
                    imgsrc = imgsrc.substring(imgsrc.indexOf(srcImgLink) + srcImgLink.length() + 1);
                    if (srcImgLink.startsWith("http")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "invalidSrc";
                    }
                    imgFileType = srcImgLink.substring(srcImgLink.lastIndexOf(".") + 1);

                    if (!imgFileType.equalsIgnoreCase("gif") && !imgFileType.equalsIgnoreCase("jpeg")
                            && !imgFileType.equalsIgnoreCase("jpg")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "imgInvalidFormat";
                    }

                }

                String htmlString = factText;
                // search for href= and check for a SEC link
                while (htmlString.contains("href=")) {
                    String link = htmlString.substring(htmlString
                            .indexOf("href=") + 6, htmlString.indexOf("'",
                            htmlString.indexOf("href=") + 7));

                    htmlString = htmlString.substring(htmlString
                            .indexOf(link) + link.length() + 1);

                    if (link.startsWith("http:")
                            && !link.startsWith("http://www.sec.gov/Archives/edgar/data/")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "hrefError";
                    }
                    else if (link.startsWith("javascript")) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "hrefError";
                    }

                }

                // the nested table check continues on the text left after the last link
                String tmpCopy = htmlString;
                int firstTable = 0, secondTable = 0;
                while (tmpCopy.contains("<table")) {
                    firstTable = tmpCopy.indexOf("<table", tmpCopy.indexOf("<table") + 7);
                    secondTable = tmpCopy.indexOf("/table>", tmpCopy.indexOf("<table") + 6);
                    if (firstTable == -1) {
                        break;
                    }
                    if (firstTable < secondTable) {
                        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                        return "nestedTableError";
                    }
                    tmpCopy = tmpCopy.substring(secondTable + 7);

                }

                //Check Attributs validity
                if (!checkAttributesValidity(CommonValidator.extractTags(factText, "tagData"), allowedAttributes)) {
                    logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                    return "invalidAttributeError";

                }

                List HtmlEntities = new ArrayList();
                HtmlEntities = getHtmlEntities(factText);

                if (!allowedEntities.containsAll(HtmlEntities)) {
                    logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                    return "invalidCharacterError";
                }

            }
            else {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
                return "forbiddenTag";
            }

        }
        else {
            logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
            return "caseError";
        }
        logger.log(Level.INFO, "Exiting chkUSGAAPfactTextBlockBody method of InsElementValidator.");
        return "";
    }

    private boolean checkCaseValidity(List lstTags) {
        logger.log(Level.INFO, "Entering checkCaseValidity method of InsElementValidator.");
        String temp;
        char[] letters;
        temp = "";
        for (int i = 0; i < lstTags.size(); i++) {
            letters = ((String) lstTags.get(i)).toCharArray();
            for (char c : letters) {
                if (Character.isUpperCase(c)) {
                    logger.log(Level.INFO, "Exiting checkCaseValidity method of InsElementValidator.");
                    return false;
                }
            }
        }
        logger.log(Level.INFO, "Exiting checkCaseValidity method of InsElementValidator.");
        return true;
    }

    private String removeComments(String factBlock) {

        logger.log(Level.INFO, "Entering removeCommnents method of InsElementValidator.");
        String firstpart;
        while (factBlock.contains("<!--") && factBlock.contains("-->")) {
            firstpart = factBlock.substring(factBlock.indexOf("<!--"), factBlock.indexOf("-->") + 3);
            factBlock = factBlock.replace(firstpart, "");
        }

        logger.log(Level.INFO, "Exiting removeCommnents method of InsElementValidator.");
        return factBlock;
    }

    private boolean checkAttributesValidity(List lstTagData, List allowedAttributes) {
        logger.log(Level.INFO, "Entering checkAttributsValidity method of InsElementValidator.");
        List lstAttributes = new ArrayList();
        String currAttribute = "";
        String Tag;
        int pos;
        for (int i = 0; i < lstTagData.size(); i++) {
            currAttribute = "";
            Tag = (String) lstTagData.get(i);
            while (Tag.contains("=")) {
                pos = Tag.indexOf("=");
                currAttribute = Tag.substring(0, pos);
                if (currAttribute.contains(" ")) {
                    lstAttributes.add(currAttribute
                            .substring(currAttribute.lastIndexOf(" ") + 1));
                }
                Tag = Tag.substring(pos + 1);
            }
        }
        if (!allowedAttributes.containsAll(lstAttributes)) {
            logger.log(Level.INFO, "Exiting checkAttributsValidity method of InsElementValidator.");
            return false;
        }
        logger.log(Level.INFO, "Exiting checkAttributsValidity method of InsElementValidator.");
        return true;
    }

    private List getHtmlEntities(String txtFact) {
        logger.log(Level.INFO, "Entering getHtmlCharacters method of InsElementValidator.");
        List HtmlCharacters = new ArrayList();
        String txtChunk = "";
        int Firstpos = 0;
        int Secondpos = 0;
        int Thiredpos = 0;

        txtChunk = txtFact;
        txtChunk = txtChunk.replace("&amp;", "&");

        while (txtChunk.contains("&") && (txtChunk.contains("&")
                && txtChunk.contains(";"))) {
            Firstpos = txtChunk.indexOf("&");
            Secondpos = txtChunk.indexOf("&#");
            Thiredpos = txtChunk.indexOf(";");

            if (Firstpos != Secondpos) {
                if (Firstpos > Thiredpos) {
                    Thiredpos = txtChunk.indexOf(";", Firstpos + 1);
                }
                HtmlCharacters.add(txtChunk.substring(Firstpos + 1,
                        Thiredpos));
            }

            txtChunk = txtChunk.substring(Thiredpos + 1);
        }
        logger.log(Level.INFO, "Exiting getHtmlCharacters method of InsElementValidator.");
        return HtmlCharacters;
    }

    private int checkEnglishLabel(String fact, TreeMap errorNotes, int lineno) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactEnglishLabel method of InsElementValidator.");
        if (!(fact.equals(""))) {
            Arc arcForLbl = null;
            String factToLabel = "";
            List lstLabels = new ArrayList();
            Locator locForLbl = null;
            int indexOfLoc = -1;
            locForLbl = new Locator();
            arcForLbl = new Arc();
            fact = fact.replace(':', '_');

            List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();

            for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                    if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                            "labelLink")) {
                        List lstLocator = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getUnits();
                        List lstArc2 = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getFacts();
                        List lstArc = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getContexts();
                        indexOfLoc = -1;
                        locForLbl.setHref(fact);
                        indexOfLoc = lstLocator.indexOf(locForLbl);

                        if (indexOfLoc != -1) {
                            factToLabel = ( (Locator) lstLocator.get(indexOfLoc)).getId();
                            // collects the labels of all linkbases; the list is not reset per linkbase
                            for (int m = 0; m < lstArc.size(); m++) {
                                if (factToLabel.equals( ( (Arc2) lstArc.get(m)).getFromLabel())) {
                                    lstLabels.add( ( (Arc2) lstArc.get(m)).getToLabel());
                                }
                            }

                            int sizeofQLbl = 0;
                            int ffact = 0;
                            int flag = 0;
                            for (int p = 0; p < lstArc2.size(); p++) {
                                ffact = 0;
                                if (sizeofQLbl < lstLabels.size()) {

                                    if (lstLabels.contains( ( (Arc) lstArc2.get(p)).
                                                           getLabel())) {
                                        sizeofQLbl = sizeofQLbl + 1;
                                        if (!( (Arc) lstArc2.get(p)).getTitle().startsWith(
                                                "en-US")) {
                                            flag = 0;
                                            for (int q = 0; q < lstArc2.size(); q++) {
                                                if (lstLabels.
                                                        contains( ( (
                                                        Arc) lstArc2.get(q)).getLabel())) {
                                                    flag = flag + 1;
                                                    if ( ( (Arc) lstArc2.get(p)).
                                                            getPriority().equals(
                                                                    ( (Arc) lstArc2.get(q)).
                                                                    getPriority()) &&
                                                            ( (Arc) lstArc2.get(p)).
                                                            getTo().equals( ( (Arc) lstArc2.get(q)).
                                                                           getTo()) &&
                                                            ( (Arc) lstArc2.get(q)).
                                                            getTitle().startsWith("en-US")) {
                                                        ffact = 1;
                                                        break;
                                                    }
                                                    else {
                                                        if (flag == lstLabels.size() &&
                                                            ffact ==
                                                            0) {
                                                            ErrorModel.addErrorCode("61003", errorNotes, fact+"!!"+lineno);
                                                        }
                                                    }
                                                }
                                            }
                                            if ( (sizeofQLbl ==
                                                  lstLabels.size()) &&
                                                (ffact == 0)) {

                                                ErrorModel.addErrorCode("61003", errorNotes, fact+"!!"+lineno);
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
        logger.log(Level.INFO, "Exiting chkUSGAAPfactEnglishLabel method of InsElementValidator.");
        return 0;
    }

    private int checkExplicitMember(String explicitMember, boolean valueMethod) {
        logger.log(Level.INFO, "Entering chkUSGAAPexplicitmember method of InsElementValidator.");
        if (!explicitMember.equals("")) {
            Arc arcForLbl = new Arc();
            Locator locForLbl = new Locator();
            Arc labelForLbl = new Arc();
            if (!valueMethod) {
                explicitMember = explicitMember.replace(':', '_');
            }
            try {

                List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();

                for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                    for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                        if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                                "labelLink")) {
                            List lstExplicit = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                    .getContexts();
                            List lstLabels = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                    .getFacts();
                            for (int p = 0; p < lstExplicit.size(); p++) {
                                if (valueMethod == true) {
                                    if ( ( (Arc2) lstExplicit.get(p)).getPrimaryNode().
                                        getHref().
                                        substring( ( (Arc2) lstExplicit.get(p)).
                                                  getPrimaryNode().getHref().indexOf("#") +
                                                  1).equals(explicitMember)) {

                                        String dimListfact = ( (
                                                Arc2) lstExplicit.get(p)).
                                                getToLabel();
                                        for (int m = 0;
                                             m < lstLabels.size(); m++) {
                                            if ( ( (Arc) lstLabels.get(m)).
                                                getLabel().equals(
                                                    dimListfact) && ( (Arc) lstLabels.get(m)).
                                                getPriority().equals(
                                                    "http://www.xbrl.org/2003/role/label")) {
                                                if ( ( (Arc) lstLabels.get(m)).
                                                    getTitle().equals("en-US")) {
                                                    return 0;
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (valueMethod == false) {
                                    if ( ( (Arc2) lstExplicit.get(p)).getPrimaryNode().
                                        getHref().
                                        substring( ( (Arc2) lstExplicit.get(p)).
                                                  getPrimaryNode().getHref().indexOf("#") +
                                                  1).equals(explicitMember)) {
                                        String dimListfact = ( (
                                                Arc2) lstExplicit.get(p)).
                                                getToLabel();
                                        for (int m = 0;
                                             m < lstLabels.size(); m++) {
                                            if ( ( (Arc) lstLabels.get(m)).
                                                getLabel().equals(
                                                    dimListfact) && ( (Arc) lstLabels.get(m)).
                                                getPriority().equals(
                                                    "http://www.xbrl.org/2003/role/label")) {
                                                if ( ( (Arc) lstLabels.get(m)).
                                                    getTitle().equals("en-US")) {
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
            }
            catch (Exception e) {
                return 1;
            }

        }
        logger.log(Level.INFO, "Exiting chkUSGAAPexplicitmember method of InsElementValidator.");
        return 1;
    }

    private int checkFactLabel(String fact) {
        logger.log(Level.INFO, "Entering chkUSGAAPfactLabel method of InsElementValidator.");
        if (!fact.equals("")) {

            List sameLblList = new ArrayList();

            fact = fact.replace(':', '_');
            List arrLinkbaseDocument = localDao.getArrLinkbaseDocument();
            int indexOfLoc = -1;
            String factToLabel = "";
            Locator locForLbl = null;
            Arc arc3ForLbl = null;
            arc3ForLbl = new Arc();
            locForLbl = new Locator();
            for (int k = 0; k < arrLinkbaseDocument.size(); k++) {
                for (int l = 0; l < ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().size(); l++) {

                    if ( ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l)).getPrefix().contains(
                            "labelLink")) {
                        List lstLocator = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getUnits();
                        List lstLabels = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getFacts();
                        List lstArc = ( (XbrlInstance) ( (LinkbaseDocument) arrLinkbaseDocument.get(k)).getArcs().get(l))
                                .getContexts();

                        indexOfLoc = -1;
                        locForLbl.setHref(fact);
                        indexOfLoc = lstLocator.indexOf(locForLbl);

                        if (indexOfLoc != -1) {
                            factToLabel = ( (Locator) lstLocator.get(indexOfLoc)).getId();

                            for (int m = 0; m < lstArc.size(); m++) {
                                if (factToLabel.equals( ( (Arc2) lstArc.get(m)).getFromLabel())) {
                                    String LblToLabel = ( (Arc2) lstArc.get(m)).
                                            getToLabel();

                                    indexOfLoc = -1;
                                    arc3ForLbl.setLabel(LblToLabel);
                                    indexOfLoc = lstLabels.indexOf(LblToLabel);

                                    for (int n = 0; n < lstLabels.size(); n++) {
                                        if ( ( (Arc) lstLabels.get(n)).getLabel().equals(LblToLabel)) {

                                            sameLblList.add(lstLabels.get(n));
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            }

            if ( (sameLblList.size() > 0) &&
                (checkDuplicateLabel(sameLblList)) > 1) {
                logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
                return 1;
            }
            logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
            return 0;
        }
        logger.log(Level.INFO, "Exiting chkUSGAAPfactLabel method of InsElementValidator.");
        return 0;
    }

    private int checkDuplicateLabel(List lblList) {
        logger.log(Level.INFO, "Entering chkduplicateLabel method of InsElementValidator.");
        int sameLblCnt = 0;

        for (int i = 0; i < lblList.size(); i++) {

            for (int j = 0; j < lblList.size(); j++) {
                if ( ( (Arc) lblList.get(i)).getPriority().equals( ( (Arc) lblList.get(
                        j)).getPriority()) &&
                    ( (Arc) lblList.get(i)).getTitle().equals( ( (Arc) lblList.get(j)).
                                                              getTitle())) {

                    sameLblCnt = sameLblCnt + 1;
                    if ( (sameLblCnt) > 1) {
                        logger.log(Level.INFO, "Exiting chkduplicateLabel method of InsElementValidator.");
                        return sameLblCnt;
                    }
                }
            }
            sameLblCnt = 0;
        }
        logger.log(Level.INFO, "Exiting chkduplicateLabel method of InsElementValidator.");
        return 1;
    }
}
