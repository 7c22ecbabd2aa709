package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.model.aspect.Aspect;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

// Matches dimension members, typed and explicit, between variable bindings and facts.
public class DimensionMatcher
{
	// finds the typed member of the given dimension below the item, or null
	private XQItem findTypedMember(XQItem contextItem, String dimensionName)
	{
		try
		{
			SaxonXQExpression expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
			expression.bindItem(XQConstants.CONTEXT_ITEM, contextItem);
			XQResultSequence sequence = expression.executeQuery(new StringBuilder(".//*[contains(name(),'typedMember') and @dimension eq '")
					.append(dimensionName).append("']").toString());
			if (!sequence.next())
			{
				return null;
			}
			return sequence.getItem();
		} catch (XQException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// finds all typed members below the item, or null on a query error
	private List<XQItem> findTypedMembers(XQItem contextItem)
	{
		try
		{
			SaxonXQExpression expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
			expression.bindItem(XQConstants.CONTEXT_ITEM, contextItem);
			List<XQItem> typedMembers = new ArrayList<XQItem>();
			XQResultSequence sequence = expression.executeQuery(".//*[contains(name(),'typedMember')]");
			while (sequence.next())
			{
				typedMembers.add(sequence.getItem());
			}
			return typedMembers;
		} catch (XQException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void matchDimensions(VariableBinding cartesianProduct1, VariableBinding cartesianProduct2, LocalDAO lDao, QualifiedRecord matchQ )
	{
		List<Fact2> facts1 = cartesianProduct1.getFacts();
		List<Fact2> facts2 = cartesianProduct2.getFacts();
		List<Fact2> tempFacts2 = new ArrayList<Fact2>();
		List<Fact2> tempFacts1 = new ArrayList<Fact2>();
		List<ItemKey> iKeys1 = new ArrayList<ItemKey>();
		List<XmlElement> iKeys2 = new ArrayList<XmlElement>();
		List<ItemKey> eMembers2 = new ArrayList<ItemKey>();
		List<XmlElement> tMembers2 = new ArrayList<XmlElement>();
		List<String> matchedDimension = null;
		NodeInfo dimensionNode1 = null;
		boolean isTypedValidated = false, isExplicitValidated = false;
		try
		{
			for (int i = 0; i < facts1.size(); i++)
			{
				
				cartesianProduct1.setDimensionFound(false);
				cartesianProduct2.setDimensionFound(false);
				
				// get item keys for this fact
				if (!facts1.get(i).getParentFact().getEntity().getSegment()
						.getChildren().isEmpty())
				{
					iKeys1 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getTypedMembers();
				} else
				{
					iKeys1 = facts1.get(i).getParentFact().getScenario()
							.getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact().getScenario()
							.getTypedMembers();
				}
				
				//if match dimension specified then it is classified by classifyDimension and isTypedValidated and isExplicitValidated stay false.
				//Otherwise these variables follow the members this fact has.
				if (matchQ != null)
				{
					matchedDimension = classifyDimension(matchQ, iKeys1, iKeys2, cartesianProduct1, lDao);
					
					//the following if/ elseif/ else would find if this would be typed or explicit dimension.
					if (!matchedDimension.get(0).isEmpty())
					{
						tempFacts1.add(facts1.get(i));
					} else if(matchedDimension.get(0).isEmpty() && iKeys1.isEmpty() && !iKeys2.isEmpty())
					{
						isTypedValidated = false;
						isExplicitValidated = true;
						matchedDimension.set(0, "explicite");
						tempFacts1.add(facts1.get(i));
						break;
					} else if(matchedDimension.get(0).isEmpty() && iKeys2.isEmpty() && !iKeys1.isEmpty())
					{
						isExplicitValidated = false;
						isTypedValidated = true;
						matchedDimension.set(0, "typed");
						tempFacts1.add(facts1.get(i));
						break;
					}
					else if(matchedDimension.get(0).isEmpty() && iKeys2.isEmpty() && iKeys1.isEmpty())
					{
						isTypedValidated = true;
						isExplicitValidated = true;
						matchedDimension.set(0, "both");
						tempFacts1.add(facts1.get(i));
						break;
					}
				} else
				{
					// no match dimension: classify by the members this fact has
					matchedDimension = new ArrayList<String>();
					
					tempFacts1.add(facts1.get(i));
					if (iKeys1.isEmpty() && !iKeys2.isEmpty())
					{
						matchedDimension.add(0,"typed");
						isTypedValidated = false;
						isExplicitValidated = true;
					} else if (!iKeys1.isEmpty() && iKeys2.isEmpty())
					{
						matchedDimension.add(0,"explicite");
						isTypedValidated = true;
						isExplicitValidated = false;
					} else if (iKeys1.isEmpty() && iKeys2.isEmpty())
					{
						matchedDimension.add(0,"both");
						isTypedValidated = true;
						isExplicitValidated = true;
					} else {
						matchedDimension.add(0,"");
					}
					matchedDimension.add(1,"");
				}

					for (int j = 0; j < facts2.size(); j++)
					{
						if (!facts2.get(j).getParentFact().getEntity().getSegment()
								.getChildren().isEmpty())
						{
							eMembers2 = new ArrayList<ItemKey>();
							tMembers2 = new ArrayList<XmlElement>();
							eMembers2 = facts2.get(j).getParentFact()
									.getEntity().getSegment().getExplicitMembers();
							tMembers2 = facts2.get(j).getParentFact()
									.getEntity().getSegment().getTypedMembers();
						} else
						{
							eMembers2 = new ArrayList<ItemKey>();
							tMembers2 = new ArrayList<XmlElement>();
							eMembers2 = facts2.get(j).getParentFact().getScenario()
									.getExplicitMembers();
							tMembers2 = facts2.get(j).getParentFact().getScenario()
									.getTypedMembers();
						}
						
						if (matchedDimension.get(0).isEmpty())
						{
							if(iKeys1.equals(eMembers2) && iKeys2.equals(tMembers2))
							{
								tempFacts2.add(facts2.get(j));
								
								//flag the match on both bindings
								cartesianProduct1.setMatched(true);
								cartesianProduct2.setMatched(true);
								
							}
						}
						else if ("both".equals(matchedDimension.get(0)))
						{
							if (isTypedValidated && isExplicitValidated)
							{
								if (eMembers2.isEmpty() && tMembers2.isEmpty())
								{
									tempFacts2.add(facts2.get(j));
									
									//flag the match on both bindings
									cartesianProduct1.setMatched(true);
									cartesianProduct2.setMatched(true);
									
								}
							} else if (hasMatchingMember(iKeys1, eMembers2,(String) matchedDimension.get(1)) && matchDimensionValue(cartesianProduct1, cartesianProduct2, facts1.get(i), facts2.get(j), (String) matchedDimension.get(1)))
							{
								tempFacts2.add(facts2.get(j));
								
								//flag the match on both bindings
								cartesianProduct1.setMatched(true);
								cartesianProduct2.setMatched(true);
								
							}
						}
						else if ("explicite".equals(matchedDimension.get(0))) 
						{
							if (isExplicitValidated)
							{
								if (eMembers2.isEmpty())
								{
									
									//in case the typed members of facts1 equal the typed members of facts2.
									if(iKeys2.equals(tMembers2))
									{
										
										tempFacts2.add(facts2.get(j));
										
										//flag the match on both bindings
										cartesianProduct1.setMatched(true);
										cartesianProduct2.setMatched(true);
										
									}
									
									//as we are in a loop, one mismatch removes this fact from tempFacts1.
									else if(tempFacts1.contains(facts1.get(i))){
										
										tempFacts1.remove(facts1.get(i));
									}
								
								}
								//if facts2 has explicit members.....
								else if(tempFacts1.contains(facts1.get(i))){
									
									
									tempFacts1.remove(facts1.get(i));
								}
							} else if (hasMatchingMember(iKeys1, eMembers2, (String) matchedDimension.get(1)))
							{
								if(matchQ == null)
								{
								if (isTypedValidated && tMembers2.isEmpty())
								{
									tempFacts2.add(facts2.get(j));
									
									//flag the match on both bindings
									cartesianProduct1.setMatched(true);
									cartesianProduct2.setMatched(true);
									
								}
								//facts2 has typed members, so this fact will be removed from tempFacts1
								else if(tempFacts1.contains(facts1.get(i)))
								{
									
									tempFacts1.remove(facts1.get(i));
								}
								}
								else
								{
									tempFacts2.add(facts2.get(j));
									
									//flag the match on both bindings
									cartesianProduct1.setMatched(true);
									cartesianProduct2.setMatched(true);
									
								}
							}
							
							//if facts1 and facts2 does not have similar explicit dimension
							//then we have to remove this fact from tempFacts1, if found.
							else if(tempFacts1.contains(facts1.get(i)))
							{
								
								tempFacts1.remove(facts1.get(i));
							}
						}else if ("typed".equals(matchedDimension.get(0)))
						{
							if (!isTypedValidated && (!iKeys2.isEmpty() || !tMembers2.isEmpty()))
							{
								if (matchDimensionValue(cartesianProduct1, cartesianProduct2, facts1.get(i), facts2.get(j), (String) matchedDimension.get(1)))
								{
									if(matchQ == null)
									{
										if (isExplicitValidated && eMembers2.isEmpty())
										{
											tempFacts2.add(facts2.get(j));
											
											//flag the match on both bindings
											cartesianProduct1.setMatched(true);
											cartesianProduct2.setMatched(true);
											
										}
									}
									else
									{
										tempFacts2.add(facts2.get(j));
										
										//flag the match on both bindings
										cartesianProduct1.setMatched(true);
										cartesianProduct2.setMatched(true);
										
									}
								}
								else if(tempFacts1.contains(facts1.get(i))){
									
									tempFacts1.remove(facts1.get(i));
								}
							}
							//facts2 has no typed members, so the explicit members are compared.
							else if (tMembers2.isEmpty())
							{
								if (iKeys1.equals(eMembers2))
								{
									tempFacts2.add(facts2.get(j));
									
									//flag the match on both bindings
									cartesianProduct1.setMatched(true);
									cartesianProduct2.setMatched(true);
									
								}
								else if(tempFacts1.contains(facts1.get(i))){
									
									tempFacts1.remove(facts1.get(i));
								}
							}
							else if(tempFacts1.contains(facts1.get(i))){
									
									
									tempFacts1.remove(facts1.get(i));
								}
						}
					
						
						if(cartesianProduct1.isMatched() && cartesianProduct2.isMatched() && tempFacts1.isEmpty()
							&& tempFacts2.isEmpty() && !cartesianProduct1.isDimensionFound() && !cartesianProduct2.isDimensionFound()){
						
							tempFacts1.add(facts1.get(i));
							tempFacts2.add(facts2.get(j));
						}
						
					}
				
					if (!tempFacts2.isEmpty() && tempFacts1.isEmpty())
					{
						tempFacts1.add(facts1.get(i));
					}
			}
			
			if (!tempFacts2.isEmpty())
			{
				Set<Fact2> factSet = new HashSet<Fact2>();
				factSet.addAll(tempFacts2);
				List<Fact2> finalFacts2 = new ArrayList<Fact2>();
				finalFacts2.addAll(factSet);
				
				//the facts of the first binding are not overwritten if its variable is a fact variable with this flag set
				if (!(cartesianProduct1.getVariable() instanceof FactVariable) || !((FactVariable) cartesianProduct1.getVariable()).isFactsFixed())
					cartesianProduct1.setFacts((ArrayList<Fact2>) tempFacts1);
				
				cartesianProduct2.setFacts((ArrayList<Fact2>) finalFacts2);
			} else
			{
				//if no fact of facts2 matched then both bindings get empty fact lists
				cartesianProduct1.setFacts((ArrayList<Fact2>) new ArrayList<Fact2>());
				cartesianProduct2.setFacts((ArrayList<Fact2>) tempFacts2);
			}
		} catch (Exception e)
		{
		}

	}
	
	private boolean hasMatchingMember(List<ItemKey> iKeys1,
			List<ItemKey> iKeys2,String contextRef)
	{
		boolean contextMatch = false;
		ItemKey iKey = null;
		try
		{
			//ItemKey is a couple of ContextRef and Unit, and this couple is compared.
			
			//if contextRef is empty then, just go ahead and compare iKeys1 with iKeys2
			if(contextRef.isEmpty())
			{
				return iKeys1.equals(iKeys2);
			}
			//first we have to find out that either contextRef is present in iKeys1 or not.
			for(int i = 0; i < iKeys1.size(); i++){
				if(iKeys1.get(i).getContextRef().equals(contextRef))
				{
					iKey = iKeys1.get(i);
					break;
				}
			}
			if (iKey == null)
			{
				contextMatch = true;
			}
			
			//here we are matching this key with all itemkeys of iKeys2
			for(int i = 0; i < iKeys2.size(); i++)
			{
			contextMatch = false;
			if(iKeys2.get(i).getContextRef().equals(iKey.getContextRef()) && iKeys2.get(i).getUnit().equals(iKey.getUnit()))
			{
				return true;
			}
			}
			return contextMatch;
		} catch (Exception e)
		{
		}
		return contextMatch;
	}

	public boolean matchMembers(List<XmlElement> tMembers1, List<XmlElement> tMembers2,
			VariableBinding cartesianProduct1, VariableBinding cartesianProduct3, String matchedDimension1)
	{
		XmlElement matchedXmlElement1 = null, matchedXmlElement2 = null;
		List<Aspect> aspects = new ArrayList<Aspect>();

		aspects.addAll(cartesianProduct1.getFilters());
		aspects.addAll(cartesianProduct1.getGroupFilters());
		aspects.addAll(cartesianProduct1.getSetFilters());

		List<String> vDimNames = new ArrayList<String>();
		List<String> tDimensionNames2 = new ArrayList<String>();
		List<String> vDimensionNames = new ArrayList<String>();
		vDimensionNames.addAll(typedDimensionNames(aspects));
		vDimNames.addAll(vDimensionNames);

		aspects = new ArrayList<Aspect>();
		aspects.addAll(cartesianProduct3.getFilters());
		aspects.addAll(cartesianProduct3.getGroupFilters());
		aspects.addAll(cartesianProduct3.getSetFilters());
		tDimensionNames2.addAll(typedDimensionNames(aspects));
		vDimNames.addAll(tDimensionNames2);

		try
		{
			if (matchedDimension1.isEmpty())
			{
				List<XmlElement> xmlElements1 = new ArrayList<XmlElement>();
				xmlElements1.addAll(tMembers1);
				for (int i = 0; i < xmlElements1.size(); i++)
				{
					if (containsLocalName(vDimNames, xmlElements1.get(i)))
					{
						xmlElements1.remove(xmlElements1.get(i));
						i--;
					}
				}

				List<XmlElement> xmlElements2 = new ArrayList<XmlElement>();
				xmlElements2.addAll(tMembers2);
				for (int i = 0; i < xmlElements2.size(); i++)
				{
					if (containsLocalName(vDimNames, xmlElements2.get(i)))
					{
						xmlElements2.remove(xmlElements2.get(i));
						i--;
					}
				}

				if (xmlElements2.size() == xmlElements1.size())
				{
					xmlElements2.removeAll(xmlElements1);
					if (xmlElements2.isEmpty())
					{
						return true;
					}
					return false;
				} else
				{
					return false;
				}
			} else
			// we have typed dimensions on dimension variable, so we will try to
			// match them literally without ignoring them
			{
				XmlElement dimXmlElement = null;
				matchedXmlElement1 = findByName(tMembers1, matchedDimension1);
				for (int i = 0; i < tMembers2.size(); i++)
				{
					if (tMembers2.get(i).getNamespace().equals(matchedXmlElement1.getNamespace()) && tMembers2.get(i).getValue().equals(matchedXmlElement1.getValue()))
					{
						return true;
					}
				}
			}
		} catch (Exception e)
		{
		}
		return false;
	}

	private XmlElement findByName(List<XmlElement> xmlElements,
			String dimensionName)
	{
		for (int i = 0; i < xmlElements.size(); i++)
		{
			if (xmlElements.get(i).getNamespace().equals(dimensionName))
			{
				return xmlElements.get(i);
			}
		}
		return null;
	}

	private boolean containsLocalName(List<String> vDimensionNames,
			XmlElement xmlElement)
	{
		for (int i = 0; i < vDimensionNames.size(); i++)
		{
			if (vDimensionNames.get(i).equals(xmlElement.getNamespace().split(":")[1]))
			{
				return true;
			}
		}
		return false;
	}

	private List<String> typedDimensionNames(List<Aspect> aspects)
	{
		List<String> vdimensionNames = new ArrayList<String>();

		for (int i = 0; i < aspects.size(); i++)
		{
			if (aspects.get(i).getType().equals("typeddimension"))
			{
				ReportSection reportElement = (ReportSection) aspects.get(i);
				vdimensionNames.add(reportElement.getDetail().getQName().getLocalPart().trim());
			}
		}
		return vdimensionNames;
	}

	private boolean matchDimensionValue(VariableBinding cartesianProduct1,
			VariableBinding cartesianProduct2, Fact2 fact1, Fact2 fact2,
			String TQName)
	{
		boolean dimensionMatched = false;
		try
		{
			if (TQName.isEmpty())
			{
				List<XmlElement> tMembers1 = new ArrayList<XmlElement>();
				List<XmlElement> tMembers2 = new ArrayList<XmlElement>();

				tMembers1.addAll(fact1.getParentFact().getEntity()
						.getSegment().getTypedMembers());
				tMembers1.addAll(fact1.getParentFact().getScenario()
						.getTypedMembers());

				tMembers2.addAll(fact2.getParentFact().getEntity()
						.getSegment().getTypedMembers());
				tMembers2.addAll(fact2.getParentFact().getScenario()
						.getTypedMembers());

				dimensionMatched = matchMembers(tMembers1, tMembers2,
						cartesianProduct1, cartesianProduct2, TQName);
				
				if (dimensionMatched)
					return dimensionMatched;
			} else
			{
				XQItem X1 = findTypedMember(fact1.getParentFact().getContextItem(), TQName);

				XQItem X2 = findTypedMember(fact2.getParentFact().getContextItem(), TQName);

				if (X1 == null || X2 == null)
				{
					if (X1 != null)
						cartesianProduct1.setDimensionFound(true);

					if (X2 != null)
						cartesianProduct2.setDimensionFound(true);

					return false;
				}

				return deepEqualNodes((NodeInfo) ((SaxonXQItem) X1).getSaxonItem(), (NodeInfo) ((SaxonXQItem) X2).getSaxonItem());
			}
		} catch (Exception e)
		{
		}
		return dimensionMatched;
	}

	private List<String> classifyDimension(QualifiedRecord dimensionVariable,
			List<ItemKey> iKeys1, List<XmlElement> iKeys2,
			VariableBinding cartesianProduct, LocalDAO lDao)
	{
		String dimensionType = "";
		List<String> matchedDimensionName = new ArrayList<String>();
		boolean isTypedValidated = false, isExplicitValidated = false;
		String dimensionLocalName = dimensionVariable.getTypeName().getLocalPart();
		isTypedValidated = matchTypedMember(iKeys1, dimensionLocalName, cartesianProduct);

		isExplicitValidated = matchExplicitMember(iKeys2, dimensionLocalName, cartesianProduct);

		if (isTypedValidated && isExplicitValidated)
		{
			dimensionType = "both";
		} else if (isTypedValidated && !isExplicitValidated)
		{
			dimensionType = "explicite";
		} else if(!isTypedValidated && isExplicitValidated){
			dimensionType = "typed";
		}
		//neither list holds the dimension
		else if (isExplicitDimension(dimensionLocalName, lDao))
		{
			dimensionType = "explicite";
			isTypedValidated = false;
		} else
		{
			isTypedValidated = true;
			dimensionType = "typed";
		}
		matchedDimensionName.add(0, dimensionType);
		matchedDimensionName.add(1, dimensionLocalName);

		return matchedDimensionName;
	}

	private boolean matchExplicitMember(List<XmlElement> eMembers,
			String dimensionLocalName, VariableBinding cartesianProduct)
	{
		for (int i = 0; i < eMembers.size(); i++)
		{
			if (eMembers.get(i).getNamespace().equals(dimensionLocalName))
			{
				cartesianProduct.setDimensionFound(true);
				return true;
			} else if (dimensionLocalName.equals(eMembers.get(i).getNamespace().split(":")[1]))
			{
				cartesianProduct.setDimensionFound(true);
				return true;
			}
		}
		return false;
	}

	private boolean matchTypedMember(List<ItemKey> tMembers,
			String dimensionLocalName, VariableBinding cartesianProduct)
	{
		for (int i = 0; i < tMembers.size(); i++)
		{
			if (tMembers.get(i).getContextRef().equals(dimensionLocalName))
			{
				cartesianProduct.setDimensionFound(true);
				return true;
			} else if (tMembers.get(i).getContextRef().trim()
					.equals(dimensionLocalName))
			{
				cartesianProduct.setDimensionFound(true);
				return true;
			}
		}
		return false;
	}

	public void matchFactDimensions(VariableBinding cartesianProduct1, VariableBinding cartesianProduct2, boolean flag, LocalDAO lDao)
	{
		List<Fact2> facts1 = cartesianProduct1.getFacts();
		List<Fact2> facts2 = cartesianProduct2.getFacts();
		List<Fact2> tempFacts2 = new ArrayList<Fact2>();
		List<Fact2> tempFacts1 = new ArrayList<Fact2>();
		List<ItemKey> iKeys1 = new ArrayList<ItemKey>();
		List<XmlElement> iKeys2 = new ArrayList<XmlElement>();
		List<ItemKey> eMembers2 = new ArrayList<ItemKey>();
		List<XmlElement> tMembers2 = new ArrayList<XmlElement>();
		NodeInfo dimensionNode1 = null;
		NodeInfo dimensionNode2 = null;
		List<String> matchedDimension = null;
		boolean isExplicitValidated = false, isTypedValidated = false;
		QualifiedRecord matchQ = null;
		try
		{
			// the match dimension filter of the second binding, if any
			for (int i = 0; i < cartesianProduct2.getFilters().size(); i++)
			{
				if (((Aspect) cartesianProduct2.getFilters().get(i)).getType().equals("matchdimension"))
				{
					matchQ = (QualifiedRecord) cartesianProduct2.getFilters().get(i);
					break;
				}
			}
			
			for (int i = 0; i < facts1.size(); i++)
			{
				// get item keys for this fact
				if (!facts1.get(i).getParentFact().getEntity().getSegment()
						.getChildren().isEmpty())
				{
					iKeys1 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getTypedMembers();
					dimensionNode1 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getNode();
				} else
				{
					iKeys1 = facts1.get(i).getParentFact().getScenario()
							.getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact().getScenario()
							.getTypedMembers();
					dimensionNode1 = facts1.get(i).getParentFact().getScenario()
							.getNode();
				}
				
				if (matchQ != null)
				{
					matchedDimension = classifyMatchDimension(matchQ, iKeys1, iKeys2, lDao);
					
					if (!matchedDimension.get(0).isEmpty())
					{
						tempFacts1.add(facts1.get(i));
						break;
					}
					if(matchedDimension.get(0).isEmpty() && iKeys1.isEmpty() && !iKeys2.isEmpty())
					{
						tempFacts1.add(facts1.get(i));
						isTypedValidated = false;
						isExplicitValidated = true;
						matchedDimension.set(0, "explicite");
						break;
					}
					if(matchedDimension.get(0).isEmpty() && iKeys2.isEmpty() && !iKeys1.isEmpty())
					{
						tempFacts1.add(facts1.get(i));
						isTypedValidated = true;
						isExplicitValidated = false;
						matchedDimension.set(0, "typed");
						break;
					}
					if(matchedDimension.get(0).isEmpty() && iKeys2.isEmpty() && iKeys1.isEmpty())
					{
						tempFacts1.add(facts1.get(i));
						isTypedValidated = true;
						isExplicitValidated = true;
						matchedDimension.set(0, "both");
						break;
					}
				} else
				{
					// no match dimension: classify by the members this fact has
					matchedDimension = new ArrayList<String>();
					
					tempFacts1.add(facts1.get(i));
					if (iKeys1.isEmpty() && !iKeys2.isEmpty())
					{
						matchedDimension.add(0,"typed");
						isTypedValidated = false;
						isExplicitValidated = true;
					} else if (!iKeys1.isEmpty() && iKeys2.isEmpty())
					{
						matchedDimension.add(0,"explicite");
						isTypedValidated = true;
						isExplicitValidated = false;
					} else if (iKeys1.isEmpty() && iKeys2.isEmpty())
					{
						matchedDimension.add(0,"both");
						isTypedValidated = true;
						isExplicitValidated = true;
					}
					matchedDimension.add(1,"");
				}
			}
			
			for (int j = 0; j < facts2.size(); j++)
			{
				if (!facts2.get(j).getParentFact().getEntity().getSegment()
						.getChildren().isEmpty())
				{
					eMembers2 = new ArrayList<ItemKey>();
					tMembers2 = new ArrayList<XmlElement>();
					eMembers2 = facts2.get(j).getParentFact()
							.getEntity().getSegment().getExplicitMembers();
					tMembers2 = facts2.get(j).getParentFact()
							.getEntity().getSegment().getTypedMembers();
					dimensionNode2 = facts2.get(j).getParentFact()
							.getEntity().getSegment().getNode();
				} else
				{
					eMembers2 = new ArrayList<ItemKey>();
					tMembers2 = new ArrayList<XmlElement>();
					eMembers2 = facts2.get(j).getParentFact().getScenario()
							.getExplicitMembers();
					tMembers2 = facts2.get(j).getParentFact().getScenario()
							.getTypedMembers();
					dimensionNode2 = facts2.get(j).getParentFact().getScenario()
							.getNode();
				}
				
				if (matchedDimension.get(0).equals("both"))
				{
					if (isExplicitValidated && isTypedValidated)
					{
						if (eMembers2.isEmpty() && tMembers2.isEmpty())
						{
							tempFacts2.add(facts2.get(j));
						}
					} else if (matchesMember(iKeys1, dimensionNode1, eMembers2, dimensionNode2, (String) matchedDimension.get(1))
							&& matchFacts(tempFacts1.get(0), facts2.get(j), (String) matchedDimension.get(1)))
					{
						tempFacts2.add(facts2.get(j));
					}
				} else if (matchedDimension.get(0).equals("explicite"))
				{
					if (isExplicitValidated)
					{
						if (eMembers2.isEmpty())
						{
							tempFacts2.add(facts2.get(j));
						}
					} else if (matchesMember(iKeys1, dimensionNode1, eMembers2, dimensionNode2, (String) matchedDimension.get(1)))
					{
						tempFacts2.add(facts2.get(j));
					}
				} else if (matchedDimension.get(0).equals("typed"))
				{
					if (isTypedValidated)
					{
						if (tMembers2.isEmpty())
						{
							tempFacts2.add(facts2.get(j));
						}
					} else if (matchFacts(tempFacts1.get(0), facts2.get(j), (String) matchedDimension.get(1)))
					{
						tempFacts2.add(facts2.get(j));
					}
				}
			}
			
			if (!tempFacts2.isEmpty())
			{
				HashSet<Fact2> factSet = new HashSet<Fact2>();
				factSet.addAll(tempFacts2);
				List<Fact2> finalFacts2 = new ArrayList<Fact2>();
				finalFacts2.addAll(factSet);
				
				//the facts of the first binding are not overwritten if its variable is a fact variable with this flag set
				if (!(cartesianProduct1.getVariable() instanceof FactVariable) || !((FactVariable) cartesianProduct1.getVariable()).isFactsFixed())
					cartesianProduct1.setFacts((ArrayList<Fact2>) tempFacts1);
				
				cartesianProduct2.setFacts((ArrayList<Fact2>) finalFacts2);
			} else
			{
				//if no fact of facts2 matched then both bindings get empty fact lists
				cartesianProduct1.setFacts((ArrayList<Fact2>) new ArrayList<Fact2>());
				cartesianProduct2.setFacts((ArrayList<Fact2>) tempFacts2);
			}
		} catch (Exception e)
		{
		}
	}

	private boolean matchFacts(Fact2 fact1, Fact2 fact2, String TQName)
	{
		boolean dimensionMatched = false;
		if (TQName.isEmpty())
		{
			try
			{
				List<XQItem> typedMembers1 = findTypedMembers(fact1.getParentFact().getContextItem());
				List<XQItem> typedMembers2 = findTypedMembers(fact2.getParentFact().getContextItem());
				if (typedMembers1 != null && typedMembers2 != null)
				{
					// every typed member of fact1 has to equal every typed member of fact2
					for (int i = 0; i < typedMembers1.size(); i++)
					{
						for (int j = 0; j < typedMembers2.size(); j++)
						{
							dimensionMatched = false;
							if (!deepEqualNodes((NodeInfo) ((SaxonXQItem) typedMembers1.get(i)).getSaxonItem(),
									(NodeInfo) ((SaxonXQItem) typedMembers2.get(j)).getSaxonItem()))
							{
								return false;
							}
							dimensionMatched = true;
						}
						if (!dimensionMatched)
						{
							return dimensionMatched;
						}
					}
					return dimensionMatched;
				}
				return dimensionMatched;
			} catch (Exception e)
			{
				return dimensionMatched;
			}
		}
		try
		{
			XQItem X1 = findTypedMember(fact1.getParentFact().getContextItem(), TQName);
			XQItem X2 = findTypedMember(fact2.getParentFact().getContextItem(), TQName);
			if (X1 == null || X2 == null)
			{
				return false;
			}
			if (deepEqualNodes((NodeInfo) ((SaxonXQItem) X1).getSaxonItem(), (NodeInfo) ((SaxonXQItem) X2).getSaxonItem()))
			{
				dimensionMatched = true;
			}
			return dimensionMatched;
		} catch (Exception e)
		{
			return dimensionMatched;
		}
	}

}
