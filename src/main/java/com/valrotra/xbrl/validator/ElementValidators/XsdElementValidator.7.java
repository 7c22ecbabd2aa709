package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator {
	private static Logger logger=Logger.getLogger(XsdElementValidator.class);
	String baseUri;
	String elementName2;
	String schemaLocation;
	String arcrole;
	private LocalDAO dao;
	private Concept getBaseSubstitutionGroup(String substitutiongroup) {
		logger.log(Level.INFO, "Entering getBaseSubstitutiongroup method of XsdELementValidator.");
		String[] strarr1=substitutiongroup.split(":");
		final Concept localRef=new Concept();
		try
		{
		localRef.setName2(strarr1[1]);
		}
		catch(Exception exception)
		{
			
		}

		final List arrSchemaDocument=dao.getArrSchemaDocument();
		try{
		for (int i=0;i<arrSchemaDocument.size();i++)
		{
			if(((Report)arrSchemaDocument.get(i)).getFootnotes().contains(localRef))
			{
				final Concept localref2=(Concept)((Report)arrSchemaDocument.get(i)).getFootnotes().get(((Report)arrSchemaDocument.get(i)).getFootnotes().indexOf(localRef));
				if(localref2.getBalance().startsWith("xl:") || localref2.getBalance().contains("xbrli:tuple") || localref2.getBalance().contains("xbrli:item") || localref2.getBalance().contains("xbrldt:hypercubeItem") || localref2.getBalance().contains("xbrldt:dimensionItem") || localref2.getBalance().contains("link:part") || localref2.getBalance().contains("link:loc"))
				{
					logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of XsdELementValidator.");
					return localref2;
				}
				else
				{
					if(!localref2.getBalance().isEmpty())
			        {
			        	getBaseSubstitutionGroup(localref2.getBalance());
			        }
					
				}

			}
		   }
		}
		catch(Exception exception)
		{
			logger.log(Level.ERROR, "Error in getBaseSubstitutiongroup method of XsdELementValidator:", exception);
		}
		logger.log(Level.INFO, "Exiting getBaseSubstitutiongroup method of XsdELementValidator.");
		return null;
    }
private int chkTuple(Concept tuple) {
	logger.log(Level.INFO, "Entering chkTuple method of XsdELementValidator.");
	
	
	final List arrLinkbaseDocument = dao.getArrLinkbaseDocument();
	final List locs = new ArrayList();
	final List arcs = new ArrayList();
	final Locator locator=new Locator();
	locator.setHref(tuple.getName());
	int match=0;
	int innodes=0;
	String tuple_2;
	tuple_2=null;
	HashSet<String> childs=new HashSet<String>();
	final List ids=new ArrayList();
	final HashSet tuple_ref_childs=new HashSet();
	Concept tupleele=null;
	Object concept=null;
	int index=0;
	tuple_ref_childs.addAll(tuple.getDependencies());
	if(tuple_ref_childs.size()==0)
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 0;
	}
	
	try{
	for(Iterator i=tuple_ref_childs.iterator();i.hasNext();)
	{
		Concept child=(Concept)i.next();
		tupleele=getXsdElementForRespectiveRef(child.getSourceUrl());
		String abstractValue=tupleele.getId();
		if(abstractValue.equals("true"))
		{
		    ids.add(abstractValue);
		}
	}
	}
	catch(Exception exception)
	{
		
	}
	
	for(int i=0;i<arrLinkbaseDocument.size();i++)
	{
		final List arcs2 = ((LinkbaseDocument)arrLinkbaseDocument.get(i)).getArcs();
		for(int j=0;j<arcs2.size();j++)
		{
			
			if(((XbrlInstance)arcs2.get(j)).getPrefix().endsWith("presentationLink"))
			{
				getLocatorsAndArcs(((XbrlInstance)arcs2.get(j)).getIdentifier(),locs,arcs);
				int locscount=0;
				innodes=1;
                if(locs.contains(locator))
                {
                	tuple_2=((Locator)locs.get(locs.indexOf(locator))).getId();
                	try{
                	for(Iterator child=tuple_ref_childs.iterator();child.hasNext();)
                	{
						concept=child.next();
						if(!((Concept)concept).getAnnotation().equals("0"))
						{
							locscount++;
							locator.setHref(((Concept)concept).getSourceUrl().replace(":", "_"));
						}
						if(locs.contains(locator))
						{
							childs.add(((Locator)locs.get(locs.indexOf(locator))).getId());
							match=1;
						}
                		
                  	}
                	}
                	catch(Exception e)
                	{	
                		return 0;
                	}
                	
                }
                if(tuple_2==null)
                {
                	continue;
                }
                else
                if(tuple_2!=null && match==0)
                {
                	for(int k=0;k<arcs.size();k++)
                	{
                		if((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (!childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                			
                		{
                				logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                			    return 1;
                			
                		}
                	}
                }
                
                else
                if(tuple_2!=null && childs.size()<locscount-ids.size())
			   {
				   logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
				   return 1;
			   }
                if(childs.size()==1 && childs.contains(tuple_2))
                  {
                	logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                	return 0;
                	
                  }
                if(childs.size()!=0 && childs.size()==locscount)
                {
                	final List froms = new ArrayList();
                	final List tos = new ArrayList();
                	int arcmatch=0;
                	for(int k=0;k<arcs.size();k++)
                	{
                           if (childs.contains(((Arc2)arcs.get(k)).getFromLabel()) && (childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                           {
                        	  froms.add(((Arc2)arcs.get(k)).getFromLabel());
                        	  arcmatch=arcmatch+1;
                           }
                            else
                              if ((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                              {
                                  tos.add(((Arc2)arcs.get(k)).getToLabel());
                                  arcmatch=arcmatch+1;
                              }
                               else
                                if ((childs.contains(((Arc2)arcs.get(k)).getFromLabel())) && (tuple_2.equals(((Arc2)arcs.get(k)).getToLabel())))
                                {
                                   arcmatch=arcmatch+1;
                                }
                                else
                                  if ((((Arc2)arcs.get(k)).getFromLabel().equals(tuple_2)) && (!childs.contains(((Arc2)arcs.get(k)).getToLabel())))
                                  {
                                        logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                                        return 1;
                                  }
                                  else
                                  {
                                        if (childs.contains(((Arc2)arcs.get(k)).getFromLabel()) && (!(childs.contains(((Arc2)arcs.get(k)).getToLabel()))))
                                        {
                                              locator.setId(((Arc2)arcs.get(k)).getToLabel());
                                    		  locator.setHref(((Arc2)arcs.get(k)).getToLabel());
                                    		  final String concept2 = ((Locator)locs.get(locs.indexOf(locator))).getHref();
                                    		  final Concept check2 = getXsdElementForRespectiveRef(concept2.substring(concept2.indexOf("#")+1));
                                    		  if (!(check2.getId().equals("true")))
                                              {
                                                      logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
                                                      return 1;
                                              }
                                        }
                                  }
                	}
                	if (tos.size()==locscount-ids.size())
                	{
                		return 0;
                	}
                	else
                	if (arcmatch==locscount-ids.size() || childs.size()==0)
                	{
                		index=1;
                	}
                	
                }
                else
                if (tuple_ref_childs.size()==ids.size())
                {
                    index=1;
                }
			}
			if(index!=0)
			{
				logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
				return 0;
			}
		}
	}
	
	if(index==0 && ids.size()<tuple_ref_childs.size())
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 1;
	}
	if(innodes==0 && ids.size()<tuple_ref_childs.size())
	{
		logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
		return 1;
	}
  
	for(int k=0;k<ids.size();k++)
	{
		if(!ids.get(k).equals("true"))
		{
			logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
			return 1;
		}
		
	}
	logger.log(Level.INFO, "Exiting chkTuple method of XsdELementValidator.");
	return 0;
}
private void getLocatorsAndArcs(String inode,List locs,List arcs) {
	logger.log(Level.INFO, "Entering getLocatorsAndArcs method of XsdELementValidator.");
	for(int i=0;i<dao.getArrLinkbaseDocument().size();i++)
	{
    	final List arcs2=((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getArcs();
    	if (((XbrlInstance)arcs2.get(0)).getPrefix().contains("presentationLink"))
    	{
        for (int j=0;j<arcs2.size();j++)
        {
    	  if ((((XbrlInstance)arcs2.get(j)).getIdentifier().equalsIgnoreCase(inode)))
    	  {
    		locs.addAll(((XbrlInstance)arcs2.get(j)).getUnits());
    		arcs.addAll(((XbrlInstance)arcs2.get(j)).getContexts());
    	 }
        }
    	}
    }
	logger.log(Level.INFO, "Exiting getLocatorsAndArcs method of XsdELementValidator.");
	
    return ;
}
private List getComplexTypeRefElement(String string, Concept concept) {
	logger.log(Level.INFO, "Entering getComplexTypeRefElement method of XsdELementValidator.");
	final List arrSchemaDocument = dao.getArrSchemaDocument();
	for(int i=0;i<arrSchemaDocument.size();i++)
	{
		if(((Report)arrSchemaDocument.get(i)).getSchemaRefs().size()>0)
		{
			for(int j=0;j<((Report)arrSchemaDocument.get(i)).getSchemaRefs().size();j++)
			{
				if(string.endsWith(":"+((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getConceptName()))
				{
					concept.setAnnotation(((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getNil());
					concept.setComment(((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getDuplicate());
					logger.log(Level.INFO, "Exiting getComplexTypeRefElement method of XsdELementValidator.");
					return ((Fact)((Report)arrSchemaDocument.get(i)).getSchemaRefs().get(j)).getItems();
				}
			}
		}
	}
	logger.log(Level.INFO, "Exiting getComplexTypeRefElement method of XsdELementValidator.");
	return null;
}
private Concept getXsdElementForRespectiveRef(String uri) {
	logger.log(Level.INFO, "Entering getXsdElemetForRespectiveRef method of XsdELementValidator.");
	final Concept localref=new Concept();
	if(uri.contains(":"))
	localref.setName2(uri.substring(uri.indexOf(":")+1));
	else
	if(uri.contains("_"))
		localref.setName2(uri.substring(uri.indexOf("_")+1));
	for (int i=0;i<dao.getArrSchemaDocument().size();i++)
	{
		if(((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().contains(localref))
		{
			logger.log(Level.INFO, "Exiting getXsdElemetForRespectiveRef method of XsdELementValidator.");
			return (Concept)((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().get(((Report)dao.getArrSchemaDocument().get(i)).getFootnotes().indexOf(localref));
			
		}
	}
	logger.log(Level.INFO, "Exiting getXsdElemetForRespectiveRef method of XsdELementValidator.");
	return null;
}
private int chkTupleReference(Concept tuple, List tuple_refs,Concept reustuple, List history) {
	logger.log(Level.INFO, "Entering chkTupleReference method of XsdELementValidator.");
	final List tuple_childs = tuple.getDependencies();

	history.add(tuple);
	if (tuple_childs!=null)
	{
		for(int i=0;i<tuple_childs.size();i++)
		{
			reustuple.setName(((Concept)tuple_childs.get(i)).getSourceUrl().replace(":", "_"));
			if(history.contains(reustuple) || ((Concept)tuple_childs.get(i)).getSourceUrl().endsWith(tuple.getName2()))
			{
				logger.log(Level.INFO, "Exiting chkTupleReference method of XsdELementValidator.");
				return 1;
			}
			if(tuple_refs.contains(reustuple) && ((Concept)tuple_refs.get(tuple_refs.indexOf(reustuple))).getBalance().endsWith("tuple"))
			chkTupleReference((Concept)tuple_refs.get(tuple_refs.indexOf(reustuple)), tuple_refs, reustuple, history);
		}
	}

	logger.log(Level.INFO, "Exiting chkTupleReference method of XsdELementValidator.");
	return 0;
}
public static void main(String[] args) {
	
     String regex = "[\\()*+\\[\\]?\\\\/^{}|@#%^=~`“„;:,<>&$]";
     String s="hej^ff ";
     Pattern pattern = Pattern.compile(regex);
     java.util.regex.Matcher matcher=pattern.matcher(s);
	
     if(matcher.find())
     {
    	 System.out.println("+++++++++");
     }
}
private int chkUsGaapExtendedElementInPresentation(String href,List pnodes) {
	logger.log(Level.INFO, "Entering chkUSGAAPExtendedElementinPresentation method of XsdELementValidator.");
	final Locator localLocator = new Locator();
	localLocator.setHref(href);
	localLocator.setId(href);
	int i=1;
	if(pnodes.contains(localLocator))
	{
		i=0;
	}
	logger.log(Level.INFO, "Exiting chkUSGAAPExtendedElementinPresentation method of XsdELementValidator.");
	return i;
}

/*
 * Checks that the English standard label of the concept ends with "[Text Block]"
 * and records error inconsistency_200-0026 otherwise.
 */
private int chkLabelForNonnumTextBlock(LocalDAO dao2, Concept con,TreeMap treeMap,HashMap fileContents) {
	logger.log(Level.INFO, "Entering chkLabelFornonnumTextBlock method of XsdELementValidator.");
	int bool = 0;
	Locator locator=new Locator();
	locator.setResource(con);
	locator.setHref(con.getName());
    int i=-1;
    try {
    	final List linkbases = dao2.getArrLinkbaseDocument();
     	for (int j=0;j<linkbases.size();j++)
    	  {
    	
           for(int k=0;k<((LinkbaseDocument)linkbases.get(j)).getArcs().size();k++)
    	    {
    	    	if(((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getPrefix().contains("labelLink"))
    	    	{
    	    		TreeMap newtree = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbases.get(j)).getPath()),fileContents);
    	    		final List unitlocators = ((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getUnits();
    	    	    final List arcs = ((XbrlInstance)((LinkbaseDocument)linkbases.get(j)).getArcs().get(k)).getFacts();
    	    	    if(unitlocators.contains(locator))
    	    	      {		
    	    		    i = unitlocators.indexOf(locator);
    	    		    for (int a=0;a<arcs.size();a++)
    	    		    {
    		    			bool = 0;
                            if ((((Locator)unitlocators.get(i)).getId().equals(((Arc)arcs.get(a))
                            		.getLabel().substring(((Arc)arcs.get(a)).getLabel().indexOf("_") + 1)) && 
                            		((Arc)arcs.get(a)).getPriority().equals("http://www.xbrl.org/2003/role/label")) 
                            		&& ((Arc)arcs.get(a)).getTitle().equalsIgnoreCase("en"))
                                {
                            	bool = 1;
                            	if (!(((Arc)arcs.get(a)).getShow().endsWith("[Text Block]")) && 
                            	   !(((Arc)arcs.get(a)).getShow().endsWith("[text block]")))
                            	{
                            	   ErrorModel.addErrorCode("inconsistency_200-0026", newtree, StringEscapeUtils.escapeXml(((Arc)arcs.get(a)).getShow())+ "!!" + ((Arc)arcs.get(a)).getSequence());
                            	   logger.log(Level.INFO, "Exiting chkLabelFornonnumTextBlock method of XsdELementValidator.");
                            	   return 1;
                            	}
                              }
    	    		    }
    	    		 }
    	    	}
    	    }
    	
    	 }
   
    }
    catch(Exception exception)
    {
    	logger.log(Level.ERROR, "Error in chkLabelFornonnumTextBlock method of XsdELementValidator:", exception);
    }
    logger.log(Level.INFO, "Exiting chkLabelFornonnumTextBlock method of XsdELementValidator.");
    return 0;
}
private int chkLocatorConsistency(List locators,LinkbaseDocument linkbase,String uri,String dup_con,List links,List cons) {
	Locator locator2=new Locator();
	for(int i=0;i<locators.size();i++)
	{
		if(((Locator)locators.get(i)).getHref().split("#")[1].equals(dup_con))
		{
			Locator commonlocator=(Locator)locators.get(i);
			for(int j=0;j<locators.size();j++)
			{
				commonlocator.getHref().equals(((Locator)locators.get(j)).getHref());
			}
		}
	}
	return 0;
}
private int chkReferenceForAbstractConcept(Concept conc, String sName,List files) {
	logger.log(Level.INFO, "Entering chkreferenceforAbstractconcept method of XsdELementValidator.");
	final List referencearcs=new ArrayList();
	final List referencelocators=new ArrayList();
	if(conc.getId().equals("true") && (conc.getBalance().contains("hypercubeItem") || conc.getBalance().contains("dimension") || conc.getLabel().contains("domainItem")))
	{
		logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
		return 0;
	}
	if(!conc.getId().equals("") && !conc.getId().equals("false"))
	{
		int i=-1;
		final Locator locator=new Locator();
		locator.setResource(conc);
		locator.setHref(sName+"#"+conc.getName());
		try{
		for(int j=0;j<files.size();j++)
		{
			for(int k=0;k<((LinkbaseDocument)files.get(j)).getArcs().size();k++)
			{
				if(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getPrefix().contains("referenceLink"))
				{
					referencearcs.addAll(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getContexts());
					referencelocators.addAll(((XbrlInstance)((LinkbaseDocument)files.get(j)).getArcs().get(k)).getUnits());
				}
			}
		}
		if(referencelocators.contains(locator))
		{
		   i=referencelocators.indexOf(locator);
		   for(int in=0;in<referencearcs.size();in++)
		   {
			   if(((Locator)referencelocators.get(i)).getId().equals(((Arc2)referencearcs.get(in)).getFromLabel()) || ((Locator)referencelocators.get(i)).getId().equals(((Arc2)referencearcs.get(in)).getToLabel()))
			   {
				   logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
				   return 1;
			   }
		   }
		}
		}
		catch(Exception exception)
		{
			logger.log(Level.ERROR, "Error in chkreferenceforAbstractconcept method of XsdELementValidator:", exception);
			exception.printStackTrace();
		}
	logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
	 return 0;
	}
	logger.log(Level.INFO, "Exiting chkreferenceforAbstractconcept method of XsdELementValidator.");
	return 0;
}
private int chkElementPresenceInPresentation(String ele,List files) {
	logger.log(Level.INFO, "Entering chkelement_PresenceIn_presentation method of XsdELementValidator.");
	
	try
	{
	
	  for (int i=0;i<files.size();i++)
	  {
		 for (int j=0;j<((LinkbaseDocument)files.get(i)).getArcs().size();j++)
		 {
			 if(((XbrlInstance)((LinkbaseDocument)files.get(i)).getArcs().get(j)).getPrefix().contains("presentationLink"))
			 {
				 final List context = ((XbrlInstance)((LinkbaseDocument)files.get(i)).getArcs().get(j)).getContexts();
				 for (int k=0;k<context.size();k++)
			     {
                     if ((((Arc2)context.get(k)).getPrimaryNode() != null) && 
                    		 (((Arc2)context.get(k)).getPrimaryNode().getHref().substring(((Arc2)context.get(k)).getPrimaryNode().getHref().indexOf("#") + 1).equals(ele)))
                     {
                    	 
                    	 logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
                    	 return 0;
                     
                     }
                     else
                     {
                    	 if ((((Arc2)context.get(k)).getSecondaryNode() != null) && 
                    	    (((Arc2)context.get(k)).getSecondaryNode().getHref().substring(((Arc2)context.get(k)).getSecondaryNode().getHref().indexOf("#") + 1).equals(ele)))
                         {
                    		 logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
                        	 return 0; 
                         
                         }
                     }
			     }
			 }
			 
		 }
	  }
	}
	catch(Exception exception)
	{
		logger.log(Level.ERROR, "Error in chkelement_PresenceIn_presentation method of XsdELementValidator:", exception);
		exception.printStackTrace();
	}
	logger.log(Level.INFO, "Exiting chkelement_PresenceIn_presentation method of XsdELementValidator.");
	
	return 1;
}
}
