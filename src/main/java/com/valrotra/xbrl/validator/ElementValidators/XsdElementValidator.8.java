package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class XsdElementValidator {
	private static Logger logger = Logger.getLogger(XsdElementValidator.class);
	String baseUri;
	String elementName;
	String balanceType;
	String arcrole;
	

	
	private int isElementInCalculation(String elementName, LocalDAO dao)
	{
		logger.log(Level.INFO,"Entering chkElementinCalculation method of XsdELementValidator.");
		int result = -1;
		Locator fact = new Locator(elementName);
		XbrlInstance obj = null;
		for(int i =0;i<dao.getArrLinkbaseDocument().size();i++)
        {
        	try
        	{
        		if(dao.getArrLinkbaseDocument().get(i).isRegistered()==true ||(dao.getArrLinkbaseDocument().get(i).getArcs().get(0)).getPrefix().contains("calculationLink")==false)
                {
                	continue;
                }
                List<XbrlInstance> values = dao.getArrLinkbaseDocument().get(i).getArcs();
                for(int k =0;k<values.size();k++)
                {
                    if(values.get(k).getUnits().indexOf(fact)!=-1)
                    {
                        result = 0;
                        logger.log(Level.INFO,"Exiting chkElementinCalculation method of XsdELementValidator.");
                        return result;
                    }
                }
        	}
        	catch(Exception ex)
        	{
        		logger.log(Level.ERROR, "Error in chkElementinCalculation method of XsdELementValidator:" , ex);
        	}
        }
		result = 1;
		logger.log(Level.INFO,"Exiting chkElementinCalculation method of XsdELementValidator.");
		return result;
	}
	
	public void checkPreferredLabel(XbrlInstance pl, TreeMap<String, String> referencelist) 
    {
		logger.log(Level.INFO,"Entering chkpreffered_label method of XsdELementValidator.");
		Locator currLoc = null;
		Arc2 currArc = null;
		Arc2 tempArc = null;
		Locator secArc = null;
		List<Locator> locations = pl.getUnits();
		List<Arc2> lables = pl.getContexts();
		try
		{
			for(int i =0,j=0;i<locations.size();i++)
			{
				String nameStr = null;
				currLoc = locations.get(i);
				String[] splitedstr = currLoc.getHref().split("#");
				nameStr = splitedstr[1];
				List<Locator> samename = new ArrayList<Locator>();


				for(j=i;j<locations.size();j++)
				{
					String nam = null;
					int n = -1;
					secArc = null;
					secArc = locations.get(j);
					nam = secArc.getHref();
					n = nam.indexOf("#");
					String tt = secArc.getHref().substring(n+1);
					if(nameStr.equals(tt))
					{
						samename.add(locations.get(j));
					}
					if(samename.size()>1 && j==locations.size()-1)
					{
						for(int k=0;k<samename.size();k++)
						{
							List<Arc2> templables = new ArrayList<Arc2>();
							for(int l=0;l<lables.size();l++)
							{
								tempArc = null;
								tempArc = lables.get(l);
								if(samename.get(k).getId().equals(tempArc.getFromLabel()))
								{
									templables.add(lables.get(l));
								}
								else if(samename.get(k).getId().equals(tempArc.getToLabel()))
								{
									templables.add(lables.get(l));
								}
								
								if(templables.size()>1 && l==lables.size()-1)
								{
									for(int m =0;m<templables.size();m++)
									{
										for(int x = m+1;x<templables.size();x++)
										{
										
											if((templables.get(m)).getPreferredLabel().equals(templables.get(x).getPreferredLabel()))
											{
												ErrorModel.addErrorCode("inconsistency_20",referencelist, templables.get(m).getPreferredLabel()+"!!"+templables.get(m).getLine());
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
		catch(Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkpreffered_label method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkpreffered_label method of XsdELementValidator.");
    }
	
	private int checkLabelForEscapedItemType(String elementName, List<LinkbaseDocument> labellist)
	{
		logger.log(Level.INFO,"Entering chkLabelforEscapedItemType method of XsdELementValidator.");
		XbrlInstance lab = null;
		Locator fact = null;
		Arc fact1 = null;
		try
		{
			for(int i =0;i<labellist.size();i++)
			{
				for(int j=0;j<labellist.get(i).getArcs().size();j++)
				{
					if((labellist.get(i).getArcs().get(j)).getPrefix().contains("labelLink"))
					{
						List<Locator> locs = labellist.get(i).getArcs().get(j).getUnits();
						List<Arc> labels = labellist.get(i).getArcs().get(j).getFacts();
						for(int k =0;k<locs.size();k++)
						{
							
							String name = locs.get(k).getHref();
							name = name.substring(name.indexOf("#")+1);
							if(elementName.equals(name))
							{
								String label = locs.get(k).getId();
								
								if(label.endsWith("[Text Block]") || label.endsWith("[text block]"))
								{
									for(int l=0;l<labels.size();l++)
									{
										String labelref = labels.get(l).getLabel(); 
										labelref = labelref.substring(labelref.indexOf("label_")+1);
										if(label.equals(labelref) && !(labels.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label"))
										{
											logger.log(Level.INFO,"Exiting chkLabelforEscapedItemType method of XsdELementValidator.");
											return 1;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkLabelforEscapedItemType method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting chkLabelforEscapedItemType method of XsdELementValidator.");
		return 0;
	
	}
	
	private int checkMonetaryConceptInCalculation(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		logger.log(Level.INFO,"Entering chkMonetaryConceptInCalculation method of XsdELementValidator.");
		Arc2 fact2 = null;
		Arc2 fact3 = null;
		int flag = 0;
		int chkCalculation = 0;
		try
		{
			for(int i =0;i<listlink.size();i++)
	        {
	            for(int j=0;j<listlink.get(i).getArcs().size();j++)
	            { 
	                if((listlink.get(i).getArcs().get(j)).getPrefix().contains("calculationLink"))
	                {
	                     List<Arc2> tempLabel = (listlink.get(i).getArcs().get(j)).getContexts();
	                    for(int k=0;k<tempLabel.size();k++)
	                    {
	                        if((tempLabel.get(k)).getPrimaryNode()!=null)
	                        {
	                            String tt = (tempLabel.get(k)).getPrimaryNode().getHref();
	                            tt = tt.substring((tt.indexOf("#")+1));
	                            if(tt.equals(concept.getName()))
	                            {
	                                if(concept.getDocumentation().equals(""))
	                                {
	                                    chkCalculation = 1;
	                                    logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
	                                    return chkCalculation;
	                                }
	                                break;
	                            }
	                        }
	                        else if((tempLabel.get(k)).getSecondaryNode()!=null)
	                        {
	                            String tt = (tempLabel.get(k)).getSecondaryNode().getHref();
	                            tt = tt.substring((tt.indexOf("#")+1));
	                            if(tt.equals(concept.getName()))
	                            {
	                                if(concept.getDocumentation().equals(""))
	                                {
	                                    chkCalculation = 1;
	                                    logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
	                                    return chkCalculation;
	                                   
	                                }
	                                break;
	                            }
	                        }
	                    }
	                }
	            }
	        }
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkMonetaryConceptInCalculation method of XsdELementValidator:" , ex);
		}
		logger.log(Level.INFO,"Exiting chkMonetaryConceptInCalculation method of XsdELementValidator.");
		return chkCalculation;
		
	}
	
	private void checkStdLabelOfHypercubeItem(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		logger.log(Level.INFO,"Entering chkStdLabelOfHypercubeItem method of XsdELementValidator.");
		Locator fact1 = null;
		Locator fact2 =  null;
		Arc fact3=  null;
		Arc2 fact4 = null;
		boolean flag = false;
		boolean flag1 = false;
		String tempid = null;
		String tempid1 = null;
		 try
         {
             for(int i =0;i<listlink.size();i++)
             {
                 for(int j=0;j<listlink.get(i).getArcs().size();j++)
                 {
                     List<Locator> tempLocator = (listlink.get(i).getArcs().get(j)).getUnits();
                     List<Arc2> tempLabel = (listlink.get(i).getArcs().get(j)).getContexts();
                     List<Arc> tempArc = (listlink.get(i).getArcs().get(j)).getFacts();
                     for(int k=0;k<tempLocator.size();k++)
                     {
                         flag = false;
                         String tt = ((Locator)tempLocator.get(k)).getHref();
                         int ttt = tt.indexOf("#");
                         tt = tt.substring(ttt+1);
                         if(concept.getName().equals(tt))
                         {
                             tempid = ((Locator)tempLocator.get(k)).getId();
                             flag = true;
                             // find the standard label of the located concept
                             for(int l=0;l<tempArc.size();l++)
                             {
                                 flag1 = false;
                                 tt = tempArc.get(l).getLabel();
                                 ttt = tt.indexOf("_");
                                 tt = tt.substring(ttt+1);                                                                                 
                                 if(((Arc)tempArc.get(l)).getPriority().equals("http://www.xbrl.org/2003/role/label") && tempid.equals(tt))
                                 {
                                     flag1 = true;
                                     String ss = (tempArc.get(l)).getShow();
                                     if(ss.endsWith("[Table]") || ss.endsWith("[table]"))                                   
                                     {
                                         break;
                                     }
                                     else
                                     {
                                    	 ErrorModel.addErrorCode("inconsistency_200-0013",referencelist, concept.getName() +"!!"+concept.getOrder());
                                     }
                                     if(flag1)
                                     {
                                         break;
                                     }
                                 }
                             }
                             if(flag)
                             {
                                 if(flag1)
                                 {
                                     break;
                                 }
                             }
                         }
                     }
                     if(flag)
                     {
                         if(flag1)
                         {
                             break;
                         }
                     }
                 }
             }
         }
         catch (Exception ex)
         {
         	logger.log(Level.ERROR, "Error in chkStdLabelOfHypercubeItem method of XsdELementValidator:" , ex);
         }
		 logger.log(Level.INFO,"Exiting chkStdLabelOfHypercubeItem method of XsdELementValidator.");
	}
	
	private String getNamespacePrefix(Report baseReport,TreeMap<String, String> referencelist) 
	{
		logger.log(Level.INFO,"Entering getNamespacePrefex method of XsdELementValidator.");
		String prefix = null;
		XbrlInstance tempobj = null;
		List<Concept> tempdoc = null;
		Elements objectemp = baseReport.getStructure();
		int k =0;
		int l=0;
		// position of the target namespace attribute
		for(int i =0;i<objectemp.getElements().size();i++)
		{
			String tempstr = (String)objectemp.getElements().get(i);
			if(tempstr.contains("target"))
			{
				k = i;
				break;
			}
		}
		// first attribute declaring the same namespace value
		String tempstr = (String)objectemp.getReferences().get(k);
		for(int i =0;i<objectemp.getReferences().size();i++)
		{
			if(tempstr.equals((String)objectemp.getReferences().get(i)))
			{
				l = i;
				break;
			}
		}
		tempstr = (String)objectemp.getElements().get(l);
		int m = tempstr.indexOf(":");
		prefix = tempstr.substring(m+1);
		logger.log(Level.INFO,"Exiting getNamespacePrefex method of XsdELementValidator.");
		return prefix;
	}
	
	private int checkNonAbstractLabel(Concept concept, List<LinkbaseDocument> listlink)
	{
		logger.log(Level.INFO,"Entering condition1000009A method of XsdELementValidator.");
		Locator tempLocator = null;
		Arc tempArc = null;
		Arc fact2 = new Arc();
		boolean flag = false;
		boolean flag1 = false;
		int value = -1;
		String tempid = null;
		for(int i =0;i<listlink.size();i++)
		{
			for(int j=0;j<listlink.get(i).getArcs().size();j++)
			{
				if((listlink.get(i).getArcs().get(j)).getPrefix().contains("labelLink"))
				{
					List<Locator> tempLoc = listlink.get(i).getArcs().get(j).getUnits();
					List<Arc> templabel = listlink.get(i).getArcs().get(j).getFacts();
					for(int k=0;k<tempLoc.size();k++)
					{
						flag = false;
						if(concept.getName().equals(tempLoc.get(k).getHref().substring(tempLoc.get(k).getHref().indexOf("#")+1)))
						{
							tempid = tempLoc.get(k).getId();
							flag = true;
							fact2.setArcrole("label_"+tempid); 
							if(templabel.indexOf(fact2)!=-1)
							{
								if(!templabel.get(templabel.indexOf(fact2)).getShow().endsWith("Abstract]"))
								{
									flag1 = true;
									value = 1;
									logger.log(Level.INFO,"Exiting condition1000009A method of XsdELementValidator.");
									return value;
								}
								break;
							}
						}
					}
				}
				if(flag)
				{
					break;
				}
			}
			if(flag)
			{
				break;
			}
		}
		value = 0;
		logger.log(Level.INFO,"Exiting condition1000009A method of XsdELementValidator.");
		return value;
	}
	
	private void checkStdLabelOfDimensionItem(Concept concept, List<LinkbaseDocument> listlink, TreeMap<String, String> referencelist)
	{
		logger.log(Level.INFO,"Entering chkStdLabelOfDimensionItem method of XsdELementValidator.");
		Locator fact1 = null;
		Locator fact2 =  null;
		Arc fact3=  null;
		Arc2 fact4 = null;
		boolean flag = false;
		boolean flag1 = false;
		String tempid = null;
		String tempid1 = null;
		 try
         {
             for(int i =0;i<listlink.size();i++)
             {
                 for(int j=0;j<listlink.get(i).getArcs().size();j++)
                 {
                     List<Locator> tempLocator = listlink.get(i).getArcs().get(j).getUnits();
                     List<Arc2> tempLabel = listlink.get(i).getArcs().get(j).getContexts();
                     List<Arc> tempArc = listlink.get(i).getArcs().get(j).getFacts();
                     for(int k=0;k<tempLocator.size();k++)
                     {
                         flag = false;
                         String tt = tempLocator.get(k).getHref();
                         int ttt = tt.indexOf("#");
                         tt = tt.substring(ttt+1);
                         if(concept.getName().equals(tt))
                         {
                             tempid = tempLocator.get(k).getId();
                             flag = true;
                             // find the standard label of the located concept
                             for(int l=0;l<tempArc.size();l++)
                             {
                                 flag1 = false;
                                 tt = tempArc.get(l).getLabel();
                                 ttt = tt.indexOf("_");
                                 tt = tt.substring(ttt+1);                                                                                 
                                 if(tempArc.get(l).getPriority().equals("http://www.xbrl.org/2003/role/label") && tempid.equals(tt))
                                 {
                                     flag1 = true;
                                     String ss = tempArc.get(l).getShow();
                                     if(ss.endsWith("[Axis]") || ss.endsWith("[axis]"))                                   
                                     {
                                         break;
                                     }
                                     else
                                     {
                                    	 ErrorModel.addErrorCode("inconsistency_200-0012",referencelist,concept.getName() +"!!"+concept.getOrder());
                                     }
                                     if(flag1)
                                     {
                                         break;
                                     }
                                 }
                             }
                             if(flag)
                             {
                                 if(flag1)
                                 {
                                     break;
                                 }
                             }
                         }
                     }
                     if(flag)
                     {
                         if(flag1)
                         {
                             break;
                         }
                     }
                 }
             }
         }
         catch (Exception ex)
         {
         	logger.log(Level.ERROR, "Error in chkStdLabelOfDimensionItem method of XsdELementValidator:" , ex);
         }
		 logger.log(Level.INFO,"Exiting chkStdLabelOfDimensionItem method of XsdELementValidator.");
	}
	
	private int checkReferenceForConcept(Concept currentconcept, String typeName, List<LinkbaseDocument> listlink)
	{
		logger.log(Level.INFO,"Entering chkReferenceForConcept method of XsdELementValidator.");
		Arc2 fact2 = null;
		Locator fact1 = new Locator();
		int flag = -1;
		if(currentconcept.getId().equals("true"))
		{
			if( !(currentconcept.getBalance().equals("xbrldt:hypercubeItem") || currentconcept.getBalance().equals("xbrldt:dimensionItem") || currentconcept.getLabel().equals("nonnum:domainItemType")) || currentconcept.getBalance().equals("xbrli:tuple"))
			{
				logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
				return 0;
			}
		}
		int j=0;
		for(int i=0;i<listlink.size();i++)
		{
			for( j=0;j<listlink.get(i).getArcs().size();j++)
			{
				if(listlink.get(i).getArcs().get(j).getPrefix().contains("referenceLink"))
				{
					List<Arc2> templbl = listlink.get(i).getArcs().get(j).getContexts();
					for(int k=0;k<templbl.size();k++)
					{
						fact2 = null;
						fact2 = templbl.get(k);
						if((fact2).getPrimaryNode()!=null)
						{
							String tt = (fact2).getPrimaryNode().getHref();
							int ttt = tt.indexOf("#");
							tt = tt.substring(ttt+1);
							if(tt.equals(currentconcept.getName()))
							{
								logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
								return 0;
							}
						}
						if((fact2).getSecondaryNode()!=null)
						{
							String tt = (fact2).getSecondaryNode().getHref();
							int ttt = tt.indexOf("#");
							tt = tt.substring(ttt+1);
							if(tt.equals(currentconcept.getName()))
							{
								logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
								return 0;
							}
						}
					}
				}
			}
		}
		logger.log(Level.INFO,"Exiting chkReferenceForConcept method of XsdELementValidator.");
		return 1;
	}
	
	private int checkTypedDomainRef(String domainName, String SchemaLoc, List<Report> reportlist)
	{
		logger.log(Level.INFO,"Entering checkTypeyDomainRefValue method of XsdELementValidator.");
		Report tempReport = null;
		Concept baseConcept = new Concept();
		baseConcept.setName(domainName);
		List<Concept> concept = null;
		try
		{
			for(int i  =0;i<reportlist.size();i++)
			{
				concept = (reportlist.get(i)).getFootnotes();
				if(!concept.equals(""))
				{
					for(int m=0;m<concept.size();m++)
					{
						String lname = (concept.get(m)).getTypeName();
						if(!lname.equals(""))
						{
							String templb = lname.substring(lname.indexOf("#")+1);
							if(templb.equals(domainName))
							{
								if((reportlist.get(i)).getName().equals(SchemaLoc))
								{
									logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
									return 0;
								}
								else
								{
									lname = lname.substring(lname.lastIndexOf("/")+1, lname.indexOf("#"));
									if(lname.equals(SchemaLoc))
									{
										logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
										return 0;
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in checkTypeyDomainRefValue method of XsdELementValidator:" , ex);
			ex.printStackTrace();
		}
		logger.log(Level.INFO,"Exiting checkTypeyDomainRefValue method of XsdELementValidator.");
		return 1;
	}
	
	private int checkByteLengthOfName(String elementName) throws UnsupportedEncodingException {
		logger.log(Level.INFO,"Entering chkByteLengthOfName method of XsdELementValidator.");
		byte[] utf8Bytes = null;
		int nameByteLength = -1;
		try
		{
			utf8Bytes = elementName.getBytes("UTF-8");
			nameByteLength = utf8Bytes.length;
			if(nameByteLength>200)
			{
				logger.log(Level.INFO,"Exiting chkByteLengthOfName method of XsdELementValidator.");
				return 1;
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.ERROR, "Error in chkByteLengthOfName method of XsdELementValidator:" , ex);
		}
		logger.log(Level.INFO,"Exiting chkByteLengthOfName method of XsdELementValidator.");
		return 0;
	}
	
}
