package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {
    String elementName, contextName;
    public List errors = new ArrayList(), warnings = new ArrayList();
    private LocalDAO localDao;

    private static Logger logger = Logger.getLogger(InsElementValidator.class);

    /*
     * Returns true if one arc starts from a label in allpages and one arc
     * ends at a label in allpages.
     */
    private boolean hasPrimaryItem(List allpages, List arclst) {
	        logger.log(Level.INFO, "Entering getPrimaryItem method of InsElementValidator.");
     boolean  blnfrom =false,blnto=false;
        Arc2  arc = null;
        for (int i=0;i<arclst.size();i++) {
            arc=(Arc2)arclst.get(i);

            if (allpages.contains(arc.getFromLabel())) {
                blnfrom = true;
            } else if (allpages.contains(arc.getToLabel())){
                blnto = true;
            }
        }
        if (blnfrom && blnto) {
	            logger.log(Level.INFO, "Exiting getPrimaryItem method of InsElementValidator.");
            return true;

        }
	        logger.log(Level.INFO, "Exiting getPrimaryItem method of InsElementValidator.");

        return false;
    }
    /*
     * This method returns Arc which is having the given arcrole (like HAS HYPERCUBE)
     * for given locator, following domain-member arcs up to the parent when needed.
     * Like, Dimension can have one or more Hypercube and each Hypercube
     * can have one or more domain.
     */
    private Arc2 findHyperCubeFromDimension(Locator dim, List arcs, List locators, 
                                          String hascube, Arc2 hyper) {
        logger.log(Level.INFO, "Entering getHyperCubeFromDimension method of InsElementValidator.");
        if (hyper!=null) return hyper;
        List lbls = new ArrayList();
        Locator locator,locator1 = new Locator();
        for (int i=0;i<locators.size();i++) {
            locator = (Locator)locators.get(i);
            if (dim.getHref().equals(locator.getHref())) {
                lbls.add(locator.getId());
            }
        }

        for (int i=0;i<arcs.size();i++) {
            if (lbls.contains(((Arc2)arcs.get(i)).getFromLabel()) 
                && ((Arc2)arcs.get(i)).getArcrole().equals(hascube)) {
                    hyper = (Arc2)arcs.get(i);
            } else if (hyper==null && lbls.contains(((Arc2)arcs.get(i)).getToLabel()) 
                       && ((Arc2)arcs.get(i)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/domain-member")) {
                locator1.setId(((Arc2)arcs.get(i)).getFromLabel());
                return findHyperCubeFromDimension((Locator)locators.get(locators.indexOf(locator1)), 
                    arcs, locators, hascube, hyper);
            }
        }
	        logger.log(Level.INFO, "Exiting getHyperCubeFromDimension method of InsElementValidator.");

        return hyper;

    }

    /*
     * This method takes 2 arguments and returns list of labels of the locators
     * whose href ends with given name.
     */
    List getLabelList(String name, List locators) {
	        logger.log(Level.INFO, "Entering getLabelList method of InsElementValidator.");

        List lbl = new ArrayList();
        Locator locator;
        for (int i=0;i<locators.size();i++) {
            locator = (Locator)locators.get(i);
            if (locator.getHref().endsWith(name)) {
                lbl.add(locator.getId());
            }
        }
	        logger.log(Level.INFO, "Exiting getLabelList method of InsElementValidator.");

        return lbl;
    }

    /*
     * Returns true if a dimension-default arc starts from a label of the given element.
     */
    private boolean getDefaultFlag(String linkedto) {
        logger.log(Level.INFO, "Entering getDefaultFlag method of InsElementValidator.");
        List taxonomyPlugin = localDao.getArrDefinitionLinkbaseDocument();
        List links,extends1,lbls;
        Locator locator1 = new Locator();
        locator1.setHref(linkedto);
        for (int i=0;i<taxonomyPlugin.size();i++) {
            links = ((LinkbaseDocument)taxonomyPlugin.get(i)).getArcs();
            for (int j=0;j<links.size();j++) {
                lbls = getLabelList(linkedto, ((XbrlInstance)links.get(j)).getUnits());
                extends1 = ((XbrlInstance)links.get(j)).getContexts();
                for (int k=0;k<extends1.size();k++) {
                        if (lbls.contains(((Arc2)extends1.get(k)).getFromLabel()) && 
                            ((Arc2)extends1.get(k)).getArcrole().equals("http://xbrl.org/int/dim/arcrole/dimension-default")) {
                            logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");
                            return true;
                        }
           		}
              }
         }
	        logger.log(Level.INFO, "Exiting getDefaultFlag method of InsElementValidator.");

        return false;
    }
     /**
     *  This method returns true if any dimension in the set ends with given name
     *
     */
     private boolean chkDimensionSet(HashSet dimensionList,String name)
    {

        logger.log(Level.INFO, "Entering chkDimension method whch takes ArrayList and String as parameters,of InsElementValidator");
        String dimension="";
         if(name.contains(":"))
            {
               name=name.replace(":", "_");
            }

        Iterator itr = dimensionList.iterator();

            while(itr.hasNext())
            {
                 dimension =(String) itr.next();
                 if(dimension.endsWith(name))
                    {
                        logger.log(Level.INFO, "Exiting chkDimension which returns true,of InsElementValidator");
                        return true;
                    }
            }
            logger.log(Level.INFO, "Exiting chkDimension method which returns false,of InsElementValidator");
            return false;
    }
      /*
       * Collects all children of given element, recursively; children of arcs whose
       * flag is "false" go to child, the others to exclchild.
       */
      private HashSet getAllChildren(HashSet child,HashSet exclchild,List elements, List arcs, String name) {
	        logger.log(Level.INFO, "Entering getAllChild method of InsElementValidator.");
              Locator locator = new Locator(), locator2 = null;
              String childid=null;

        if(name.contains(":"))
            name=name.replace(":", "_");

        locator.setHref(name);

               if (elements.contains(locator))
                    childid=((Locator)elements.get(elements.indexOf(locator))).getId();
              for (int i = 0; i < arcs.size(); i++) {
               if (((Arc2)arcs.get(i)).getFromLabel().equals(childid) && ((Arc2)arcs.get(i)).getUse().equals("prohibited") == false) {
                  locator.setHref(((Arc2)arcs.get(i)).getToLabel());
                  locator.setId(((Arc2)arcs.get(i)).getToLabel());
                  if (elements.contains(locator)) {
                      locator2 = (Locator)elements.get(elements.indexOf(locator));
                      if(((Arc2)arcs.get(i)).getHref().equals("false"))
                        child.add(locator2.getHref().substring(locator2.getHref().
                                  lastIndexOf("#") + 1));
                      else
                        exclchild.add(locator2.getHref().substring(locator2.getHref().
                                  lastIndexOf("#") + 1));

                  }
                  if (!(((Arc2)arcs.get(i)).getRole().equals("")))
                      getAllChildren(child,exclchild,elements, getArcList(((Arc2)arcs.get(i)).getRole(),elements), locator2.getHref());
                  else
                      getAllChildren(child,exclchild,elements,arcs, locator2.getHref());
                  }
               }
		logger.log(Level.INFO, "Exiting getAllChild method of InsElementValidator.");
             return exclchild;
	    }
    /*
     * Walks up the arcs from given element to find the dimension it belongs to.
     */
    private String getParent(List extendedLink,List arclist, String parent, List taxonomyPlugin) {
	        logger.log(Level.INFO, "Entering getParent method of InsElementValidator.");
       	Locator loc, loc1;
        String id=null;

              loc = new Locator();
              loc1 = null;

        if(parent.contains(":"))
            parent=parent.replace(":", "_");

        loc.setHref(parent);

               if (extendedLink.contains(loc))
                    id=((Locator)extendedLink.get(extendedLink.indexOf(loc))).getId();

                    for (int i = 0; i < taxonomyPlugin.size(); i++) {
                        List e = ((XbrlInstance)taxonomyPlugin.get(i)).getContexts(), f = ((XbrlInstance)
                                taxonomyPlugin.get(i)).getUnits();
                        for (int j = 0; j < e.size(); j++) {
                            if (((Arc2)e.get(j)).getToLabel().equals(id) &&((Arc2)e.get(j)).getUse().equals("prohibited")==false) {
                                loc.setHref(((Arc2)e.get(j)).getFromLabel());
                                loc.setId(((Arc2)e.get(j)).getFromLabel());
                                if (f.contains(loc)) {
                                    loc1 = (Locator)f.get(f.indexOf(loc));
                                    if (((Arc2)e.get(j)).getArcrole().equals(
                                            "http://xbrl.org/int/dim/arcrole/hypercube-dimension")) {
                	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
                                        return loc1.getHref().substring(loc1.getHref().
                                                indexOf("#") + 1);

                                    }
                                }
                            } else {
                	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
                                return id;
                            }

                        }
                        try{
                           getParent(f,e,loc1.getHref().substring(loc1.getHref().indexOf("#")+1),taxonomyPlugin);
                        }catch(Exception ex){
                            logger.log(Level.ERROR, "Error in getParent method of InsElementValidator:", ex);
                        }
            }
	        logger.log(Level.INFO, "Exiting getParent method of InsElementValidator.");
        return null;
    }
    /**
     *  This method returns the Arcs of the extended links having given
     *  role (name) and adds their locators to extdLink1
     *
     */

     private List getArcList(String name,List extdLink1)
    {
              logger.log(Level.INFO, "Entering getArcList method of InsElementValidator.");

         List taxonomyPlugin = localDao.getArrDefinitionLinkbaseDocument();
          List tempArcLst = new ArrayList();
         for (int i = 0; i < taxonomyPlugin.size(); i++) {
              List xbrelinklist = ((LinkbaseDocument)
                                                                 taxonomyPlugin.
                                                                 get(i)).getArcs();

              for (int j = 0; j < xbrelinklist.size(); j++) {

                  String embargo = ((XbrlInstance)xbrelinklist.get(j)).getIdentifier();

                  if (embargo.equals(name)) {
                          List lnkbase = ((XbrlInstance)
                                              xbrelinklist.get(j))
                                             .getContexts();
                          tempArcLst.addAll(lnkbase);

                          List loclst = ((XbrlInstance)
                                              xbrelinklist.get(j))
                                             .getUnits();
                          extdLink1.addAll(loclst);
}

              }
        }
		logger.log(Level.INFO, "Exiting getArcList method of InsElementValidator.");
          return tempArcLst;
    }
      /**
     *  This method returns true if the given domain set contains name,
     *  else it returns false
     *
     */

      private boolean chkDomain(HashSet dimDom,String name)
    {
         logger.log(Level.INFO, "Entering chkDomain method ,of InsElementValidator");
         if(name.contains(":"))
            {
               name=name.replace(":", "_");
            }
                if(dimDom.contains(name))
                    {
                        logger.log(Level.INFO, "Exiting chkDomain method which returns true,of InsElementValidator");
                        return true;
                    }

            logger.log(Level.INFO, "Exiting chkDomain method which returns false,of InsElementValidator");
            return false;
    }

   /**
     *  This method returns true if the given dimension list contains name
     *  (without prefix), else it returns false
     *
     */

      private boolean chkDimensionList(List dimList,String name)
    {
       logger.log(Level.INFO, "Entering chkDimension method whch takes ArrayList and String as parameters,of InsElementValidator");
        if(name.contains("_"))
        name = name.substring(name.indexOf("_")+1);
         else if(name.contains(":"))
        name = name.substring(name.indexOf(":")+1);
        
        
            for(int i = 0;i<dimList.size();i++)
            {
                if(name.equals((String)dimList.get(i)) || ((String)dimList.get(i)).endsWith(":" + name))
                    {
                        logger.log(Level.INFO, "Exiting chkDimension which returns true,of InsElementValidator");
                        return true;
                    }
            }
            logger.log(Level.INFO, "Exiting chkDimension method which returns false,of InsElementValidator");
            return false;
    }
   /**
     *  This method returns 1 if the concept is a dimension item with a type name,
     *  0 if it is a dimension item without one, else 2
     *
     */

      private int chkDimensionType(String name)
    {
        logger.log(Level.INFO, "Entering chkDimensionType method which takes String as parameter,of InsElementValidator");
        List l = localDao.getArrSchemaDocument();
        if(name.contains(":"))
            name = name.substring(name.indexOf(':')+1);
        else if(name.contains("_"))
            name = name.substring(name.indexOf('_')+1);
        Concept comp=new Concept();
        comp.setName2(name) ;
        Concept temp=null;
         for (int i = 0; i < l.size(); i++) {

             for (int j = 0; j < ((Report)l.get(i)).getFootnotes().size(); j++) {

                 if ((((Report)l.get(i)).getFootnotes()).contains(comp)) {

                     temp = (Concept)(((Report)l.get(i)).getFootnotes()).get(((Report)l.get(i)).getFootnotes().indexOf(comp));
                     
                     if(temp.getBalance().contains("dimensionItem"))
                     {
                        logger.log(Level.INFO, "Exiting chkDimensionType method which returns true,of InsElementValidator");

                        if(!temp.getTypeName().equals(""))
                            return 1;
                        else
                            return 0;
                     }
                 }
             }

         }
            logger.log(Level.INFO, "Exiting chkDimensionType method which returns false,of InsElementValidator");
            return 2;
    }

    /**
     *  This method returns Arraylist containing Elements for which given
     *  Element(name) must be present in tag if parent concept is used
     *
     */
    private ArrayList getChildElements(String name, List xbrl, ArrayList ChildElement, List allreportingelements, String value,List reportingElements) {
              logger.log(Level.INFO, "Entering getChildElement1 method which takes String,ExtendedLink & String ArrayList as parameter,of InsElementValidator");
    name = name.replace(':', '_');
    ArrayList allelements = new ArrayList();
    for (int i=0;i<xbrl.size();i++) {
        allelements.addAll(((XbrlInstance)xbrl.get(i)).getUnits());
    }
            	


    ArrayList alllinks = new ArrayList();
    for (int i=0;i<xbrl.size();i++) {
        alllinks.addAll(((XbrlInstance)xbrl.get(i)).getContexts());
    }


    List arclist=filterArcsByLabel(alllinks, name);
             
	if(!(arclist.equals("null") || arclist==null)){
                
    for(int k=0;k<arclist.size();k++)
	{
                List temploc = new ArrayList();

                for(int i = 0;i<allelements.size();i++)
		{
                    if((((Locator)allelements.get(i)).getId()).equals(((Arc2)arclist.get(k)).getToLabel()))
                    {

                                 temploc.add(((Locator)allelements.get(i)).getHref().substring((((Locator)allelements.get(i)).getHref().indexOf("#")+1),((Locator)allelements.get(i)).getHref().length()));

                    }
                   
                }
                        
                    for(int l=0;l<temploc.size();l++) {
                        String conceptName = (String)temploc.get(l);

                        if(checkReportingElement(conceptName, reportingElements)){

                            Concept comp=new Concept();
                            comp.setName(conceptName);
                            Concept temp=null;

                            for(int i = 0;i<allreportingelements.size();i++)
                            {
                                temp=null;
                                List localpage = ((Report)allreportingelements.get(i)).getFootnotes();

                                if(localpage.contains(comp))
                                {
                                    temp= (Concept)localpage.get(localpage.indexOf(comp));
                                    String label = temp.getLabel();
                                    if(!(label.startsWith("xbrli:") || label.startsWith("num:")))
                                        label = CommonElementValidator.resolveElementType(((Concept)localpage.get(localpage.indexOf(comp))).getLabel(), localDao);

                                    if(value.equalsIgnoreCase(label)){
                                        if(!ChildElement.contains(conceptName + '~' + ((Arc2)arclist.get(k)).getTitle())) {
                                            String tmp = conceptName.replace('_', ':') + '~' + ((Arc2)arclist.get(k)).getTitle() + '$' + ((XbrlInstance)xbrl.get(0)).getIdentifier() + '#' + "1";
                                            if(!ChildElement.contains(tmp))
                                              ChildElement.add(tmp);
                                        }
                                    } else if(!ChildElement.contains(conceptName + '~' + ((Arc2)arclist.get(k)).getTitle())) {
                                        String tmp = conceptName.replace('_', ':') + '~' + ((Arc2)arclist.get(k)).getTitle() + '$' + ((XbrlInstance)xbrl.get(0)).getIdentifier() + '#' + "0";
                                        if(!ChildElement.contains(tmp))
                                          ChildElement.add(tmp);
                                    }
                                }
                           }
                        }
                    }
                    logger.log(Level.INFO, "Exiting getChildElement1 method which takes String,ExtendedLink & String ArrayList as parameter,of InsElementValidator,return String ArrayList");
        }
            return ChildElement;
    } else  return ChildElement;
}

    /**
     * validates Calculation for given Validation Context
     */
    private void validateCalculationChildren(TreeMap parent, TreeMap children, String parentvalue, String fval, BigDecimal power, Fact2 parent1, List extendedLink, String value, List allreportingelements) {
	        logger.log(Level.INFO, "Entering getChildElement method which takes ywo String  & double as parameter,of InsElementValidator");
                List allpages = localDao.getArrLinkbaseDocument();
                for (int i=0;i<allpages.size();i++) {
                    for (int j=0;j<((LinkbaseDocument)allpages.get(i)).getArcs().size();j++) {
                        if(((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j)).getPrefix().contains("calculationLink")){
                            ArrayList children1 = new ArrayList();
                            for(int k=i+1;k<allpages.size();k++) {
                                for (int l=0;l<((LinkbaseDocument)allpages.get(k)).getArcs().size();l++) {
                                    if(((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l)).getPrefix().contains("calculationLink") && ((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l)).getIdentifier().equals(((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j)).getIdentifier()))
                                      children1.add((XbrlInstance)((LinkbaseDocument)allpages.get(k)).getArcs().get(l));
                                }
                            }
                            children1.add((XbrlInstance)((LinkbaseDocument)allpages.get(i)).getArcs().get(j));
                            ArrayList childElements = getChildElements(parentvalue, children1, new ArrayList(), extendedLink, value, allreportingelements);
                            if(allreportingelements.contains(parent1)) validateReportValue(parent, children, parentvalue, fval, power, childElements, parent1, allreportingelements);
                        }
                    }
                }
	        logger.log(Level.INFO, "Exiting getChildElement method which returns String childelement,of InsElementValidator");
    }
       
    
    /**
     *  This method returns 0 if tag referencing
     *  to report Element has same values
     *
     */

    private int checkDuplicateItem(Fact2 pg, ValidationContext report) {
	        logger.log(Level.INFO, "Entering chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator");
            int count = 0;
            double m1, m2 = 0;
            double t1 = 0;
            double t2 = 0;
            List page = report.getColumns();
            try{
                    for (int i = 1; i < page.size(); i++) {
                        if (pg.getName().equals( (
                                (Fact2) page.
                                get(i)).getName())
                            && pg.getContextRef().equals(((Fact2) page.get(i))
                                                          .getContextRef())
                            && pg.getUnitRef().equals(( (Fact2) page.get(i)).
                                                       getUnitRef()) && (pg.getLanguage().equals(((Fact2) page.get(i)).getLanguage()) || 
                                     (pg.getLanguage().equals("") && !((Fact2) page.get(i)).getLanguage().equals(""))  || 
                                     (((Fact2) page.get(i)).getLanguage().equals("") && !pg.getLanguage().equals("")) 
                                  )) {

                              try {
                                  t1 = Integer.parseInt(pg.getUnitId());
                                  t2 = Integer.parseInt( ( (Fact2) page.get(i)).
                                                        getUnitId());
                              } catch (Exception e) {
                              }
                              m1 = Integer.parseInt(pg.getValue());
                              m2 = Integer.parseInt(( (Fact2) page.get(i)).getValue());
                              
                              if((m1 * Math.pow(10, t1)) != (m2*Math.pow(10, t2)))
                                  count = count + 1; 
                              else if((pg.getXsiNil().equals("false") || pg.getXsiNil().equals("")) && ((Fact2) page.get(i)).getXsiNil().equals("true")) {
                                count++;
                              } 
                          }
                      }  
            }catch(NumberFormatException ex){
                    
            }
            if(count>0){
            return 1;
                }
            else{ logger.log(Level.INFO, "Exiting chkduplicate_item method,which takes InsElement as parameter, of InsElementValidator,return 0");
                return 0;
                }
            
    }

    /*
     * Returns the children list of the page that holds given fact, or null.
     */
    private List findDuplicateGroup(ValidationContext report, Fact2 pg) {
        for (int i = 0; i < report.getPages().size(); i++) {
            if (((Fact2)report.getPages().get(i)).getChildren().contains(pg)) {
                return ((Fact2)report.getPages().get(i)).getChildren();
            }
        }
        return null;
    }

}
