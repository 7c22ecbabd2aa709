package com.valrotra.xbrl.validator.ElementValidators;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.Locator;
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
import java.util.Set;
import java.util.TreeMap;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class InsElementValidator {
	
	String elementName;
	String contextName;
	private static Logger logger = Logger.getLogger(InsElementValidator.class);
	private boolean allItemsMatched=false;
	boolean anyMatched=false;
	private boolean noneRequired=false;
	public List errors=new ArrayList<>();
	public List warnings=new ArrayList<>();
	
	/**
	 * Checks whether every dimension of the closed hypercube has a default member.
	 * @param closedArc
	 * @param uris
	 * @return false as soon as one dimension has no default member
	 */
	private boolean getdafault(ArcTraverser closedArc,List uris)
	{
		logger.log(Level.INFO,"Entering getdafault method of InsElementValidator.");
		HashSet dimensionMember=new HashSet();
		boolean dfltFlag=false;
		HashMap dimensionDomainList= new HashMap();
		HashSet dimensionDomain=null;
		ArcTraverser ts=null;
		Iterator it= closedArc.getChildren().iterator();
		while(it.hasNext())
		{
		ts=(ArcTraverser)it.next();
		dimensionMember.add(ts.getNodeName());
		dimensionDomain=new HashSet();
		collectDomainMembers(ts,dimensionDomain,uris); 
		dimensionDomainList.put(ts.getNodeName(), dimensionDomain);
		}
		if(dimensionMember.size()>0)	
		{
			Iterator<String> itr=dimensionMember.iterator();
			while(itr.hasNext())
			{
				dfltFlag=getDefaultFlag(itr.next());
				if(!dfltFlag)
					break;
			}
		}
		logger.log(Level.INFO,"Exiting getdafault method of InsElementValidator.");
		return dfltFlag;
	}
	
	/**
	 * Checks that every dimension of the list is contained in the set
	 * and passes chkDimensionSet().
	 * @param temp
	 * @param dimension
	 * @return
	 */
	
	private boolean compareDimension( HashSet temp,List dimension)
	{
		logger.log(Level.INFO,"Entering compareDimension method of InsElementValidator.");
		for (int x=0; x<dimension.size(); x++)
		{
			if( temp.contains(((String)dimension.get(x)).replace(":", "_")))
			{
				if(!chkDimensionSet(temp,(String)dimension.get(x)))
				{
					logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
					return false;
				}
				else
				{
					continue;
				}
			}
			else
			{
				logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
				return false;
			}
		}
			logger.log(Level.INFO,"Exiting compareDimension method of InsElementValidator.");
		return true;
	}
	
	/**
	 * This method is used to map the declared dimension and its domain(all members) 
	 * @param dimension2
	 * @param uris
	 * @return
	 */
	private HashMap getCubeDimensionDomain(ArcTraverser dimension2,List uris)
	{
		logger.log(Level.INFO,"Entering getCubeDimensionDomain method of InsElementValidator.");
		HashMap cubeDimensionDomain= new HashMap();
		HashSet domain=null;
		ArcTraverser ts=null;
		Iterator it= dimension2.getChildren().iterator();
		while(it.hasNext())
		{
		ts=(ArcTraverser)it.next();
		domain=new HashSet();
		
		collectDomainMembers(ts,domain,uris);
		
		cubeDimensionDomain.put(ts.getNodeName(), domain);
		}
		logger.log(Level.INFO,"Exiting getCubeDimensionDomain method of InsElementValidator.");
		return cubeDimensionDomain;
	}
	
	private void checkGenericDimensionMember(List<Fact2> factlist,List<Context2> contexts ,TreeMap contextList)
	{

		logger.log(Level.INFO,"Entering chkGenericDimentionMember method of InsElementValidator.");
	
		HashMap finalMap=SharedDAO.getFinalMap(); //all rule
	
		HashMap dimensionKeyMap=SharedDAO.getDimensionKeyMap();		
		
		String dimensionKey=null;
		int domainfound=0;
		int samememberOfFacts=0;
		// domain member -> ids of the contexts that use it
		HashMap memberfact=new HashMap();
		int mem=-1;
		for(int j=0;j<contexts.size();j++)
		{
			HashSet ctxSet=new HashSet();
			List members=contexts.get(j).getDimensionMembers(contexts.get(j).getEntity());
			if(members.size()!=0)
			{
				for(int k=0;k<contexts.size();k++)
				{
					List otherMembers=contexts.get(k).getDimensionMembers(contexts.get(k).getEntity());
					if(otherMembers.size()!=0)
					{
						for(int jj=0;jj<members.size();jj++)
						{	
							for(int kk=0;kk<otherMembers.size();kk++)
							{
								if(((String)members.get(jj)).equals(otherMembers.get(kk)))
								{
									mem=jj;
									ctxSet.add(contexts.get(k).getId());
									if(mem!=-1)
									{
										if(memberfact.containsKey(members.get(mem)))
										{
											((HashSet)memberfact.get(members.get(mem))).add(contexts.get(k).getId());
										}
										else
										{
											memberfact.put((String)members.get(mem), ctxSet);
										}
									}
									ctxSet=new HashSet();
									break;
								}
							}
						}
					}
				}
			}
		}
		
		int memberIndex=-1;
		for(int j=0;j<contexts.size();j++)
		{
			contexts.get(j).getId();
			List dimensions=new ArrayList();
			List domainMembers=new ArrayList();
			ArrayList dimensionDetails=new ArrayList();
			contexts.get(j).collectDimensionMembers(contexts.get(j).getEntity(), dimensions, domainMembers, dimensionDetails);
		
			if(dimensions.size()>0)
			{
				for(String key : (Set<String>)finalMap.keySet())
				{
					for(HashMap rule : (HashSet<HashMap>)finalMap.get(key))
					{
						Iterator it=rule.keySet().iterator();
						while(it.hasNext())
						{
							domainfound=0;
							dimensionKey=(String)it.next();
							samememberOfFacts=0;
							if(dimensions.contains(dimensionKey) && ((HashSet)rule.get(dimensionKey)).contains(domainMembers.get(dimensions.indexOf(dimensionKey))))
							{
								memberIndex=-1;
								if(memberfact.keySet().contains(domainMembers.get(dimensions.indexOf(dimensionKey))))
								{
									memberIndex=dimensions.indexOf(dimensionKey);
								}
								samememberOfFacts=1;
								domainfound=0;
								if(dimensionKeyMap.containsKey(dimensionKey))
								{
									for(String mappedKey : (Set<String>)dimensionKeyMap.keySet())
									{
										if(mappedKey.equals(dimensionKey))
										{
											for(int s=0;s<factlist.size();s++)
											{
												if(((HashSet)dimensionKeyMap.get(mappedKey)).contains(factlist.get(s).getName())
														&& ((HashSet)memberfact.get(domainMembers.get(memberIndex))).contains(factlist.get(s).getContextRef()))
												{
													domainfound=1;
													break;
												}
											}
										}
									}
								}
								else
								{
									for(int y=0;y<factlist.size();y++)
									{
										if(factlist.get(y).getName().equals(key)
												&& ((HashSet)memberfact.get(domainMembers.get(memberIndex))).contains(factlist.get(y).getContextRef()))
										{
											domainfound=1;
											break;
										}
									}
								}
								if(samememberOfFacts!=0 && domainfound==0)
								{
									ErrorModel.addErrorCode("3315",contextList,dimensionKey+" fact: "+key+" Domain Member: "+(String)domainMembers.get(memberIndex));
									break;
								}
							}
						}
					}
					if(samememberOfFacts!=0 && domainfound==0)
					{
						ErrorModel.addErrorCode("3315",contextList,dimensionKey+" fact: "+key+" Domain Member: "+(String)domainMembers.get(memberIndex));
						break;
					}
				}
			}
		}

		logger.log(Level.INFO,"Exiting chkGenericDimentionMember method of InsElementValidator.");
	}
	
	private int checkInsEleDate(String insEleDate)		
	{
		logger.log(Level.INFO,"Entering chkInsEleDate method of InsElementValidator.");
		int year=Integer.parseInt(insEleDate.substring(0,4));
		int month=Integer.parseInt(insEleDate.substring(5,7));
		int date=Integer.parseInt(insEleDate.substring(8));
		if(year>2008)
		{
			
		}
		else if(year==2008)
		{
			if(month>4)
			{
				
			}
			else if(month==4)
			{
				if(date<6)
				{	
					logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
					return 1;
				}
			}
			else
			{
				logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
				return 1;
			}
		}
		else
		{
			logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
			return 1;
		}
		logger.log(Level.INFO,"Exiting chkInsEleDate method of InsElementValidator.");
		return 0;
	}

	/**
	 * This method is used to check whether the closed hypercube exists between hypercube and primary item. 
	 * @param arcs
	 * @param primaryItemNode2
	 * @return "true" when a closed hypercube exists, otherwise an empty string
	 */
	private String checkClosedHypercube(List<Arc2> arcs, Arc2 primaryItemNode2) {
		logger.log(Level.INFO,"Entering checkClosedHypercube method of InsElementValidator.");
		for (int a=0; a < arcs.size() ; a++)
		{

				if( ((Arc2) primaryItemNode2).getPrimaryNode().equals(((Arc2) arcs.get(a)).getPrimaryNode()))
				{
					if(((Arc2) primaryItemNode2).getPrimaryNode().equals(((Arc2) arcs.get(a)).getPrimaryNode()))
					{
						if (((Arc2) arcs.get(a)).getShow().equalsIgnoreCase("true"))
							{
							logger.log(Level.INFO,"Exiting checkClosedHypercube method of InsElementValidator.");
							return "true";
							}
					}
					
				}

			
		}
		logger.log(Level.INFO,"Exiting checkClosedHypercube method of InsElementValidator.");
		return "";
	}
	
	/**
	 * Checks the primary item of each fact against the all and notAll hypercubes
	 * and records dim_ins_element_1 when the fact's dimensions do not fit them.
	 * @param insEle
	 * @param xdoc
	 */
	private void checkPrimaryItem(List<Fact2> insEle,ValidationContext xdoc,TreeMap contextList,List<ArcTraverser> allArcs,List<ArcTraverser> notArcs,List uris) {
		logger.log(Level.INFO,"Entering chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator");

		ListMultimap allComplexPAtternsMap=ArrayListMultimap.create( );
		ListMultimap notComplexPAtternsMap=ArrayListMultimap.create( );
		 
		//facts->all facts elements
		for (int i = 0; i < insEle.size(); i++) {
			Fact2 in = insEle.get(i);
	
			//ins is fact,it is stored as xxx:amount
			String instPrimItem = in.getName().substring(in.getName().indexOf(':')+1);
					
			String instPrimItemQName = in.getName().replace(":", "_");		
			Arc2 all=new Arc2();
			Arc2 notAll=new Arc2();
			allItemsMatched=false;
			boolean allPatternMatched=false;
			boolean notAllItemsMatched=false;
			noneRequired=false;
			ArcTraverser pattren=new ArcTraverser();
			pattren.setQName(instPrimItemQName);
			List allArcList=new ArrayList();
			List notAllArcList=new ArrayList();
			List arcList=new ArrayList();
			HashSet testArcs=new HashSet();
			Locator locator=new Locator();
			ArrayList explicitMem=new ArrayList();
			HashMap cubedimension=new HashMap();
			HashSet explicitMemberSet=new HashSet();
			
			in.getParentFact().buildDimensionMap(in.getParentFact().getPeriod(),in.getParentFact().getEntity(),cubedimension,explicitMem);
			explicitMemberSet.addAll(explicitMem);
			cubedimension.remove(null);
			int check=0;
			anyMatched=false;
			try {
				//loop for getting fact primary tree
				for (int k = 0; k < allArcs.size(); k++)
				{
					int primaryFound=0;
					allPatternMatched=false;
					testArcs.clear();
					arcList.clear();
					if(allArcs.get(k).getPrimaryItems().contains(instPrimItemQName.toLowerCase()))
					{
						primaryFound=1;
					}
					if (primaryFound!=0) {
						//to get domain member tree
						collectArcsByArcrole(allArcs.get(k), arcList, testArcs, "http://xbrl.org/int/dim/arcrole/all");
						
						//combined list is created for a primary node
						allArcList.addAll(arcList);
						
						for(Iterator b=arcList.iterator();b.hasNext();)
						{
							all=(Arc2)b.next();
							if(testArcs.size()==0 && cubedimension.size()==0)
							{
								allPatternMatched=true;
								break;
							}	
							if(allPatternMatched)
							{
								break;
							}
							for(Iterator b1=testArcs.iterator();b1.hasNext();)
							{
								check=1;
								ArcTraverser dimension=(ArcTraverser)b1.next();
								locator.setHref(all.getToLabel());
								locator.setId(all.getToLabel());
								
								for (int g=0; g<allArcs.get(k).getLinks().size(); g++)
								{
									XbrlInstance link=(XbrlInstance)allArcs.get(k).getLinks().get(g);
									// to get explicit member - dimension main from locator 
									if(link.getUnits().contains(locator)
											&& ((Locator)link.getUnits().get(link.getUnits().indexOf(locator))).getHref().endsWith(dimension.getNodeName()))
									{
										// to get all members assigned to dimension
										HashMap dimensionDomain=getCubeDimensionDomain(dimension,uris);
										dimensionDomain.remove(null);
										allPatternMatched=validatePrimaryItem(all.getToLabel(),cubedimension,explicitMemberSet,checkClosedHypercube(allArcList, all),dimension,"all",uris,dimensionDomain);
										if(allPatternMatched) {
										if(in.getParentFact().getPeriod().getElementName().endsWith("scenario") && !in.getParentFact().getEntity().getSegment().getElementName().endsWith("segment") && all.getArcType().endsWith("segment")){
												allPatternMatched=false;
											}else if(!in.getParentFact().getPeriod().getElementName().endsWith("scenario") && in.getParentFact().getEntity().getSegment().getElementName().endsWith("segment") && all.getArcType().endsWith("scenario")){
												allPatternMatched=false;
											}else if(all.getArcType().equals("segment") && in.getParentFact().getEntity().getSegment().getMembers().size()==0 && !allItemsMatched){
												allPatternMatched=false;
											}else if(all.getArcType().equals("scenario")&& in.getParentFact().getPeriod().getMembers().size()==0 && !allItemsMatched){
												allPatternMatched=false;
											}
										}

										all.setActive(allPatternMatched);
										
										HashMap allArcAssosiation=new HashMap();
										allArcAssosiation.put(in.getParentFact(),all);
										
										if(!all.getRole().equals(""))
											allComplexPAtternsMap.put(all.getRole(),allArcAssosiation);
										else
										allComplexPAtternsMap.put(allArcs.get(k).getLinkRole(),allArcAssosiation);
										
										if(allPatternMatched)
										{
											break;
										}
									}
								}
								if(allPatternMatched)
								{
									break;
								}
							}
							if(allPatternMatched)
							{
								break;
							}							
						}
					}
					if(allPatternMatched)
					{
						break;
					}	
				}	
		
			} catch (Exception e) {
				e.printStackTrace();
			}	
				
					try {
						for (int k = 0; k < notArcs.size(); k++)
						{
									int notCheck=0;
									notAllItemsMatched=false;
									if(notArcs.get(k).getPrimaryItems().contains(instPrimItemQName.toLowerCase()))
									{
										notCheck=1;
									}
									if (notCheck!=0) {

								// to get domain member tree
								testArcs.clear();
								arcList.clear();
								collectArcsByArcrole(notArcs.get(k), arcList, testArcs, "http://xbrl.org/int/dim/arcrole/notAll");
								//combined list is created for a primary node
								notAllArcList.addAll(arcList);
								
								for(Iterator b=arcList.iterator();b.hasNext();)
								{
									notAll=(Arc2)b.next();
									if(testArcs.size()==0 && notAll.getShow().equals("true") ==false)
										{
											notAllItemsMatched=true;
											break;
										}	
									if(notAllItemsMatched)
									{
										break;
									}
											
									for(Iterator b1=testArcs.iterator();b1.hasNext();)
									{
										ArcTraverser dimension=(ArcTraverser)b1.next();
										locator.setHref(notAll.getToLabel());
										locator.setId(notAll.getToLabel());

										for (int g = 0; g < notArcs.get(k).getLinks().size(); g++)
										{
											XbrlInstance link=(XbrlInstance)notArcs.get(k).getLinks().get(g);
											if(link.getUnits().contains(locator)
													&& ((Locator)link.getUnits().get(link.getUnits().indexOf(locator))).getHref().split("#")[1].equalsIgnoreCase(dimension.getNodeName()))
											{
												HashMap dimensionDomain=getCubeDimensionDomain(dimension,uris);
												dimensionDomain.remove(null);
												
												notAllItemsMatched=validatePrimaryItem(notAll.getToLabel(),cubedimension,explicitMemberSet,checkClosedHypercube(notAllArcList, notAll),dimension,"notAll",uris,dimensionDomain);
												
												HashMap notAllAssociation=new HashMap();
												
												notAllAssociation.put(in.getParentFact(),notAll);
												
												if(!notAll.getRole().equals(""))
													notComplexPAtternsMap.put(notAll.getRole(),notAllAssociation);
												else
												notComplexPAtternsMap.put(notArcs.get(k).getLinkRole(),notAllAssociation);
											}
											if(notAllItemsMatched)
											{
												break;
											}
										}
									}
									if(notAllItemsMatched)
									{
										break;
									}
								}
									}
								if(notAllItemsMatched)
									{
										break;
									}
								 
							}
					} catch (Exception e) {
						e.printStackTrace();
					}	
					
					if (all!=null && notAll!=null && !all.getArcType().equals("") && !notAll.getArcType().equals("")) {
						if((allPatternMatched==true) && notAllItemsMatched==true )
						{
							logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 3");
							ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
							
						}
						
					
						if((allPatternMatched==false) ||(allPatternMatched==false && notAllItemsMatched==true ))
						{	
							logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 3");
							ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
						}
					}
					
					else if(!all.getArcType().equals("")){
							if (allPatternMatched==false && (check!=0||cubedimension.size()!=0))
							{
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 1");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
							}
							else {
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 0");
							}
						}
					
					else if (!notAll.getArcType().equals("")) {
							if(notAllItemsMatched==true)
							{	
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 2");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
								
							} 
							else if(notAllItemsMatched==false && anyMatched==true)
							{	
								logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator,return 2");
								ErrorModel.addErrorCode("dim_ins_element_1", contextList,in.getName()+" contextRef : "+ in.getContextRef()+"!!"+in.getLineNumber());
								
							} 
						}
					logger.log(Level.INFO,"Exiting chkPrimaryItem method,which takes InsElement and InstanceDocument as parameter, of InsElementValidator");
				}
				
			}
	
	
}
