package com.valrotra.xbrl.validator.ElementValidators;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.SharedDAO;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.schema.ArcTraverser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator
{
	String fileName;
	String schemaName;
	String elementName;
	String message = "";
	private LocalDAO localDao;
	private boolean checkEnabled = false;

	ArrayList collected = new ArrayList();

	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	boolean anyMatched = false;
	public List results = new ArrayList();
	public List details = new ArrayList();


    private int checkItemDimensionHypercube(Fact2 anEle, ValidationContext context, LinkbaseDocument doc, List members)
	{
		logger.log(Level.INFO,"Entering chkItemDimencsionHypecube method of InsElementValidator.");
		List domains = null;
		List hypercube = null;
		List memberList = null;
		List holder ;
		
		try
		{
		holder = doc.getArcs();
	
		
		String dim = getDimension(anEle.getContextRef(), context.getItems());
		
		if (dim != null)
		{// It must be an Item Dimension
			
			Locator dimLoc = new Locator();
			Locator placeHolder = new Locator();
			placeHolder.setHref(dim.replace(":","_"));
			dimLoc.setHref(anEle.getName().replace(":","_"));
			
			List competes = null;
			Locator compete = null;
			Arc2 linkPair = new Arc2();
			
			List aList = null;
			
			List thisArcSet = null;
			for (int i=0; i< holder.size(); i++)
			{
				aList = ((XbrlInstance)holder.get(i)).getUnits();
				thisArcSet = ((XbrlInstance)holder.get(i)).getContexts();
			
				if (aList.contains(dimLoc))
				{
					logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
					return 0;
				}
				
			}
			logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
			return 1; //failed to find dimension...
		}
		else
		{
			logger.log(Level.INFO,"Exiting chkItemDimencsionHypecube method of InsElementValidator.");
			return 0;
		}
		}
		catch( Exception e)
		{
			return 0;
		}
	
		}

	
	private String getDimension(String id, List items){
		logger.log(Level.INFO,"Entering getDimension method of InsElementValidator.");
	
		for (int i = 0; i< items.size() ;i++)
		{
			if (((Context2)items.get(i)).getEntity().getSegment().getMembers().size()>0 && ((Context2)items.get(i)).getContextId().equals(id))
			{
				
				logger.log(Level.INFO,"Exiting getDimension method of InsElementValidator.");
				return ((ItemKey)((Context2)items.get(i)).getEntity().getSegment().getMembers().get(0)).getContextRef();
			}
		}
		logger.log(Level.INFO,"Exiting getDimension method of InsElementValidator.");
		return null;
	}
	
	
	

	
	
public static Concept getXsdElement(String aName, Report report)
{
	logger.log(Level.INFO,"Entering getXsdElement method of InsElementValidator.");
	Concept anElement = new Concept();
	anElement.setName2(aName);
	anElement.setName(aName);
	if (report.getFootnotes().size() > 0)
	{
		int indx =-1;
		if (report.getFootnotes().contains(anElement))
		{
			indx = report.getFootnotes().indexOf(anElement);
			logger.log(Level.INFO,"Exiting getXsdElement method of InsElementValidator.");
			return (Concept)report.getFootnotes().get(indx);
		}
	}
	logger.log(Level.INFO,"Exiting getXsdElement method of InsElementValidator.");
	return null;
	}
	
private void checkEntityCommonStockSharesOutstanding(List facts, List contexts, TreeMap errorMap2)
{
	logger.log(Level.INFO,"Entering checkEntityCommonStockSharesOutstanding method of InsElementValidator.");
	List theRequiredItems = new ArrayList();
	List contextsToCheck = new ArrayList();
	Context2 context = null;
	// 1. locate the dei:EntityCommonStockSharesOutstanding items in facts
	// 2. locate their contexts
	// 3. count the StatementClassOfStockAxis dimensions
	try
	{
	for (int i=0; i< facts.size(); i++)
	{
		if (((Fact2)facts.get(i)).getName().equals("dei:EntityCommonStockSharesOutstanding"))
		{
			theRequiredItems.add(((Fact2)facts.get(i)));
			}
	}
String ctxRef;
if (theRequiredItems.size() > 0)
{
	//there might be multiple EntityCommonStockSharesOutstanding's
	for (int i=0; i< theRequiredItems.size(); i++)
	{
		
		ctxRef  = ((Fact2)theRequiredItems.get(i)).getContextRef();
		for (int j=0; j< contexts.size(); j++)
		{
			if (localDao.getInstanceDocument().getScheme().contains(ctxRef + " $ " + ((Context2)contexts.get(j)).getContextId()) 
					|| localDao.getInstanceDocument().getScheme().contains(((Context2)contexts.get(j)).getContextId() + " $ " + ctxRef) )
			{
				ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(0)).getName() + " value: " +((Fact2)theRequiredItems.get(0)).getValue() + "!!" + ((Fact2)theRequiredItems.get(0)).getLineNumber());
			}
			else if (ctxRef.equals(((Context2)contexts.get(j)).getContextId()))
			{
				contextsToCheck.add(((Context2)contexts.get(j)));
			}
		}
	}
}

if (contextsToCheck.size() ==1)
{
	ctxRef = ((Fact2)theRequiredItems.get(0)).getContextRef();
	if (((Context2)contextsToCheck.get(0)).getEntity().getSegment().getMembers().size() >0)
		{
			ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(0)).getName() + " value: " +((Fact2)theRequiredItems.get(0)).getValue() + "!!" + ((Fact2)theRequiredItems.get(0)).getLineNumber());
		}
}
else if(contextsToCheck.size() > 1)
{
	ctxRef  = ((Fact2)theRequiredItems.get(0)).getContextRef();
	int x = 0;
	int y = 0;
	for (int j = 0; j< contextsToCheck.size(); j++)
	{
		if (((Context2)contextsToCheck.get(j)).getEntity().getSegment().getMembers().size() == 0)
		{
			for (int j1 = 0; j1 < contextsToCheck.size(); j1++)
			{
				for (int j2 = 0; j2 < ((Context2)contextsToCheck.get(j1)).getEntity().getSegment().getMembers().size(); j2++)
				{
					if  (((ItemKey)((Context2)contextsToCheck.get(j1)).getEntity().getSegment().getMembers().get(j2)).getContextRef().equalsIgnoreCase("us-gaap:StatementClassOfStockAxis"))
					{
						ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(j)).getName() + " value: " +((Fact2)theRequiredItems.get(j)).getValue() + "!!" + ((Fact2)theRequiredItems.get(j)).getLineNumber());
					}
				}
			}
		}
	
		else if (((Context2)contextsToCheck.get(j)).getEntity().getSegment().getMembers().size() >= 0)
		{
			int n = 0;
			int m = 0;
			
			for (int k = 0; k < contextsToCheck.size(); k++)
			{
				for (int k1=0; k1 < ((Context2)contextsToCheck.get(k)).getEntity().getSegment().getMembers().size(); k1++)
				{
					if (((ItemKey)((Context2)contextsToCheck.get(k)).getEntity().getSegment().getMembers().get(k1)).getContextRef().equalsIgnoreCase("us-gaap:StatementClassOfStockAxis"))
						{
							n++;
						}
					else
					{
						int flag1 = 1;
					}
				}
			}// end of loop
			{// see if there are less than two occurrences
				if (n<2 && n!=0)
				{
					ErrorModel.addErrorCode("60526", errorMap2, ((Fact2)theRequiredItems.get(j)).getName() + " value: " +((Fact2)theRequiredItems.get(j)).getValue() + "!!" + ((Fact2)theRequiredItems.get(j)).getLineNumber());
				}
				
			}
		}//if had dimensions	
	}
}
else
{
	ErrorModel.addErrorCode("60526", errorMap2, "dei:CommonStockSharesOutstanding" + "!!");
}
}
	catch (Exception e){
		logger.log(Level.ERROR, "Error in checkEntityCommonStockSharesOutstanding method of InsElementValidator:", e);
	}
	logger.log(Level.INFO,"Exiting checkEntityCommonStockSharesOutstanding method of InsElementValidator.");
}

/*
 * @returns int c where
 * 0 = accepted
 * 1 = decimals is empty and the element is not complete, or decimals is null
 * 2 = xsi:nil is true, but has decimals
 * 3 = as above, but attribute is decimals
 * 4 = decimals is set but the element is not complete
 * 
 */
private int chkPrecisionWithNil(Fact2 anEle){
	logger.log(Level.INFO,"Entering chkPrecisionWithNil method of InsElementValidator.");
	
	if ((anEle.isComplete()==false && anEle.getDecimals().equals(""))||(anEle.getDecimals()==null))
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 1;	}//Nil Precision
	else if (anEle.isComplete()==false && anEle.getDecimals().equals("")==false && anEle.getDecimals()!=null )
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 4;	}
	else if (anEle.getXsiNil().equals("true") && anEle.getDecimals().equals("")==false && anEle.getDecimals()!=null)
	{
		if (anEle.getAttributeName().equals("decimals"))
		{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
			return 3;	}
		else
		{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
			return 2;	}
	}
	else
	{	logger.log(Level.INFO,"Exiting chkPrecisionWithNil method of InsElementValidator.");
		return 0;	}
}

private boolean chkPrefix(String value, ValidationContext context) {
	
	logger.log(Level.INFO,"Entering chkPrefix method of InsElementValidator.");
	Iterator it = null;
	String prefix = null;
	boolean flag = false;
	
	it = context.getIndex().keySet().iterator();
	
	
	while (it.hasNext())
	{
		String next = (String)it.next();
		String value2check = (String)context.getIndex().get(next);
		//The index should be something like 'iso4217'
		prefix = next.substring(next.lastIndexOf("/")+1);
		if (prefix.equals("iso4217"))
		{
			if (value2check.contains(value))
				flag = true;
		}
	}
	logger.log(Level.INFO,"Exiting chkPrefix method of InsElementValidator.");
	return flag;
}

private boolean chkCustomMeasureTag(List units, ValidationContext context) {
	logger.log(Level.INFO,"Entering chkCustomeMeasureTag method of InsElementValidator.");
	boolean flag = true;

	//validate each Unit in the List to match the pattern <prefix>:<ISO 4217 currency code>
	for (int i = 0; i < units.size(); i++)
	{
		//Example pattern of unit:
		//<!--xbrli:unit id="Usd">
		//				<xbrli:measure>meas:CNY</xbrli:measure>
		//			</xbrli:unit>-->
		if (((String)units.get(i)).contains(":"))
		{String cur = ((String)units.get(i)).substring(0,((String)units.get(i)).indexOf(":"));
		if (!chkPrefix(cur, context))
			flag = false;
		cur = ((String)units.get(i)).substring(((String)units.get(i)).indexOf(":")+1);
			//verify it with the Generic ISO4217 codes
			
	if (!SharedDAO.getArrCurrencyCode().contains(cur))
	flag = false;
	}
		else
			flag = false;
	}
	logger.log(Level.INFO,"Exiting chkCustomeMeasureTag method of InsElementValidator.");
		return flag;
	}

private boolean chkValuePrefix(Fact2 anElement, ValidationContext context) {
	logger.log(Level.INFO,"Entering chkValuePrefix method of InsElementValidator.");
	Iterator it = null;
	String prefix = null;
	boolean flag = false;
	String value = "";
	
	if (!anElement.getValue().contains(":"))
		{logger.log(Level.INFO,"Exiting chkValuePrefix method of InsElementValidator.");
		return false;}
	
		it = context.getIndex().keySet().iterator();
	while (it.hasNext())
	{
		String next = (String)it.next();
		value = (String)context.getIndex().get(next);
		prefix = value.substring(value.indexOf(":")+1);
	
		if (prefix.equals(anElement.getValue().substring(0, anElement.getValue().indexOf(":"))))
				flag = true;
	}
	logger.log(Level.INFO,"Exiting chkValuePrefix method of InsElementValidator.");
	return flag;
}


	
	private Fact2 findUsGaapDocumentTypeElement(Fact2 ref, List lbDocuments, ValidationContext context, List extras)
	{
		logger.log(Level.INFO,"Entering USGAAPchkDocumentTypeElement method of InsElementValidator.");
		List arcs = null;
		List plans = null;
		List factsToValid = new ArrayList();
		List tmp = new ArrayList();

		Locator sel = null;
		Locator toLocate = new Locator();
		toLocate.setHref(ref.getName().replace(":","_"));
		XbrlInstance d = null;
		Fact2 anEle = null;
		
		List columns = context.getColumns();
		for (int i =0; i < columns.size(); i++)
		{
			if (ref.getValue().equals(((Fact2)columns.get(i)).getValue()))
			{
				if (!ref.getName().equals(((Fact2)columns.get(i)).getName()))
					anEle = (Fact2)columns.get(i);
			}
		}

		for (int i =0;i< lbDocuments.size();i++)
		{
			arcs = ((LinkbaseDocument)lbDocuments.get(i)).getArcs();
			
			for (int j = 0; j< arcs.size(); j++)
			{
				d = (XbrlInstance)arcs.get(j);
				if (d.getPrefix().contains("definitionLink"))
				{
					plans = d.getUnits();
					if (plans.contains(toLocate))
						{
							sel = (Locator)plans.get(plans.indexOf(toLocate));
						}
					else
						
					{
						// retry with the name without its prefix
						toLocate.setHref(ref.getName().substring((ref.getName().indexOf(":")+1)));
						if (plans.contains(toLocate))
						{
							sel = (Locator)plans.get(plans.indexOf(toLocate));
						}
							
					}
					
					if (sel != null)
					{
						
					
						for (int k = 0; k < d.getContexts().size(); k++)
							{//look for essence-alias arcs starting at the selected locator
							
							String theLabel = ((Arc2)d.getContexts().get(k)).getFromLabel();
							
							if (sel.getId().equals(theLabel))
							{
									
							 if (((Arc2)d.getContexts().get(k)).getArcrole().equals("http://www.xbrl.org/2003/arcrole/essence-alias"))
									
								{
									sel =((Arc2)d.getContexts().get(k)).getSecondaryNode(); 
									if (anEle!=null && (anEle.getName().equals( sel.getHref().substring(sel.getHref().indexOf("#")+1)) || anEle.getName().endsWith(":" + sel.getHref().substring(sel.getHref().indexOf("#")+1))))
										{logger.log(Level.INFO,"Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
										 return anEle;}
									

								}
							
								}
							
						}
					
					}
					
					
				}
				
			
				
			}
		}
		logger.log(Level.INFO,"Exiting USGAAPchkDocumentTypeElement method of InsElementValidator.");
		return null;
	}	
	
	
		

	
	private boolean findElement(ArcTraverser child, HashSet domains){
		logger.log(Level.INFO,"Entering findelement method of InsElementValidator.");
		Iterator it  = domains.iterator();
		ArcTraverser aSet = null;
		if (checkEnabled)
			return checkEnabled;
		while (it.hasNext())
		{
			aSet = (ArcTraverser)it.next();
			if (child.getName().equalsIgnoreCase(aSet.getName()))
			{
				checkEnabled = true;
				break;
			}
			findElement(child, aSet.getChildren());
			}
		logger.log(Level.INFO,"Exiting findelement method of InsElementValidator.");
		return checkEnabled;
}
	
	
	/*
	 * Collects the arcs with the given arcrole and the hypercube-dimension
	 * nodes below parent.
	 */
	private void collectArcsByArcrole(ArcTraverser parent, List orderedMembers, HashSet hupers, String anArcRole){
		logger.log(Level.INFO,"Entering findelement method of InsElementValidator.");
		
		for (int i = 0; i< parent.getArcs().size(); i++)
		{
			if (((Arc2)parent.getArcs().get(i)).getArcrole().equals(anArcRole))
				{
				orderedMembers.add(((Arc2)parent.getArcs().get(i)));
				}
		}
		//collect the hypercube-dimension nodes
		if (parent.getArcroles().contains("http://xbrl.org/int/dim/arcrole/hypercube-dimension"))
			hupers.add(parent);
		
	
		HashSet k = null;
		
		for (Iterator<ArcTraverser> lt = parent.getChildren().iterator(); lt.hasNext(); )
		{ 
			ArcTraverser nd = (ArcTraverser)lt.next();
			collectArcsByArcrole(nd, orderedMembers, hupers,anArcRole);
		}
		logger.log(Level.INFO,"Exiting findelement method of InsElementValidator.");
		}
	
	/**
	 * Collects the domain member names below parent, skipping those in domains.
	 */
	private void collectDomainMembers( ArcTraverser parent, HashSet domainMembers, List domains)
	{logger.log(Level.INFO,"Entering getDomainSet method of InsElementValidator.");
		ArcTraverser domainMember = null;
		for (Iterator<ArcTraverser> lt = parent.getChildren().iterator(); lt.hasNext(); )
		{
		     domainMember = (ArcTraverser)lt.next();
		     if (domains.contains(domainMember.getName()))
		    	 continue;
		     domainMembers.add(domainMember.getName());
		   
		     
		     collectDomainMembers(domainMember, domainMembers, domains);
			
		}
		logger.log(Level.INFO,"Exiting getDomainSet method of InsElementValidator.");
	}
	

	private boolean chkHyperCube(String hyperCubeName, List domainNames, List memberNames, String isClosed, ArcTraverser theDomain, List dimensions, List hupers, String targetRole, List domains)
	{
		logger.log(Level.INFO,"Entering chkHyperCube method which takes Two Strings and Segment as paramter of InsElementValidator");
		boolean flag = false;
		HashSet membersUsed = new HashSet();
		
		HashMap collectedMembers = new HashMap();
		Locator l = new Locator();
		l.setId(hyperCubeName);

		ArcTraverser domainMember = null;
		for (Iterator<ArcTraverser> lt = theDomain.getChildren().iterator(); lt.hasNext(); )
		{
		     domainMember = (ArcTraverser)lt.next();
			
		     membersUsed.add(domainMember.getName());
		     HashSet aSet = new HashSet();
		     
		     //collect all descendants of this domain member
		     collectDomainMembers(domainMember, aSet, domains);
			 collectedMembers.put(domainMember.getName(),aSet ); 
		}
		
		
		
		
		//stop at the first used member that is a default member
		if (membersUsed.size() > 0)
		{		
			
			for (Iterator<String> it = membersUsed.iterator(); it.hasNext();)
			{
				flag = getDefaultFlag(it.next());
				if (flag)
					{
					
						break; 
					}
			}
			
			
		}	
		
		if (flag)
		{
			if (domainNames.size() == 0 && targetRole.equals("all"))
			{
				return true;
			}
			
		}
		if (flag)
			anyMatched = true;
		
		if (isClosed.equals("true"))
		{
			if (membersUsed.size() == 0 && domainNames.size() > 0) // This instance fails
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns true, of InsElementValidator");
				return false;
			}
			
			else if (membersUsed.size() > 0 && domainNames.size() == 0)
			{
				
				return false;
			}
			
			else if (membersUsed.size() == 0 && domainNames.size() > 0) // This instance fails
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns false, of InsElementValidator");
				
				return false;
			}
			
			if (membersUsed.size() != domainNames.size())
			{
				if (membersUsed.size() > domainNames.size())
				{
					for (int i =0; i< domainNames.size(); i++)
					{
						if (membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")) == false)
								return false;
					}
					logger.log(Level.INFO,"Exiting chkHyperCube method which method which returns false, of InsElementValidator");
					return true;// all the used names are in the arcset...
				}
				else
					return false;
			}
			else// we always want to compare if its a match..
			{
				//simply check that the names are in the membersUsed
				
				int position = -1;
				HashSet used = null;
				int c ;
				
				for (int i=0; i<domainNames.size(); i++)
				{
					
					if (!membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")))
					{
						return false;
					}
					
					if (chkDimensionSet(membersUsed, (String)domainNames.get(i)))
					{
						//check the type of this member
						
					
						c = (chkDimensionType((String)domainNames.get(i)));
						switch (c){
						case 1: return true;
						case 2: return false;
						
						default:
							
							if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
								return false;
							break;
						}
						
						
						
					}
					else
					{
						logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
						return false;
					}
				}
				
			}
				
			
		}
		else
		{// not closed, only checking for atleast...
			if (membersUsed.size() == 0)
			{
				logger.log(Level.INFO,"Exiting chkHyperCube method which returns true, of InsElementValidator");
				return true;
				}
			
			else if (membersUsed.size() > 0 && domainNames.size() == 0)
			{
				return false;
			}
			
			//If the numbers are similar, we check that each element matches row by row
			else if (membersUsed.size() == domainNames.size())
			{
				int position = -1;
				HashSet used = null;
				int c;

				for (int i=0; i<domainNames.size(); i++)
				{
					if (!membersUsed.contains(((String)domainNames.get(i)).replace(":", "_")))
					{
						return false;
					}
					
					if (chkDimensionSet(membersUsed, (String)domainNames.get(i)))
					{
						//check the type of this member
						
					
						c = (chkDimensionType((String)domainNames.get(i)));
						switch (c){
						case 1: return true;
						case 2: return false;
						
						default:
							
							if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
								return false;
							break;	
						}
					}
					else
					{
						logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
						return false;
					}
				}
			}
			else
			{// more names were given than members are used
				if (membersUsed.size() >= domainNames.size())
					return false;
				
				int position = -1;
				int matched = 0;
				for (String ele: (HashSet<String>) membersUsed)
				{
					for (int i = 0; i< domainNames.size(); i++)
					{
						if (ele.equals(((String)domainNames.get(i)).replace(":", "_")))
						{
							matched++;
						
							if ( chkDimensionSet(membersUsed, (String)domainNames.get(i)))
							{
								
								//check the type of this member
								
							
								int c2 = (chkDimensionType((String)domainNames.get(i)));
								switch (c2){
								case 1: return true;
								case 2: return false;
								
								default:
									
									if (!chkDomain(((HashSet)collectedMembers.get(((String)domainNames.get(i)).replace(":", "_"))), (String)memberNames.get(i))) 
										return false;
									
									break;
									
								
				
								}
								
								
								
								
								
							}
							else{
								logger.log(Level.INFO,"Exiting chkHyperCube method method which returns false, of InsElementValidator");
								return false;//not a sub set each member does not match...
							}
						}
						if (matched == membersUsed.size())
						{
							break;//every used member has been matched
						}
							
					}
				}
				
				
				
					
					
				
			}
		}
		
		logger.log(Level.INFO,"Exiting chkHyperCube method which returns true,of InsElementValidator");
		return true;
	}
}
