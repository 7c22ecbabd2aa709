package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.xmlreader.ExpressionRewriter;
import com.valrotra.xbrl.validator.schema.DeepEqualCheckAlt;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.aspect.Aspect;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.xml.xquery.XQException;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.trans.XPathException;

public class DimensionMatcher {

	/**
	 * Compares the provided nodes by their deep equality.
	 * 
	 * @return Returns a boolean value indicating whether the provided 2 nodes are equal.
	 */
	public boolean deepEqual(NodeInfo node1, NodeInfo node2){
		
		try {
			
			return DeepEqualCheckAlt.compare(
				 SingletonIterator.makeIterator(node1), 
				 SingletonIterator.makeIterator(node2),
				 new GenericAtomicComparer(CodepointCollator.getInstance(), node1.getConfiguration().getConversionContext()),
				 node1.getConfiguration(), 42);
			
		} catch (XPathException e) {
				
			return false;
		}
		
		
	}
	
	private boolean matchesMember(List members1, NodeInfo node1, List members2, NodeInfo node2, String arcQualifier){
		
		ItemKey member1 = null;
		boolean matches = false;
		
		try {
			
			if(!arcQualifier.isEmpty()){
			
				for (int i = 0; i < members1.size(); i++) {
					
					if(((ItemKey)members1.get(i)).getContextRef().equals(arcQualifier)){
						
						member1 = (ItemKey)members1.get(i);
						break;
					}					
				}
				
				if(member1 == null){
					
					matches = true;
				}
				
				for (int i = 0; i < members2.size(); i++) {
					
					matches = false;
					
					if(((ItemKey)members2.get(i)).equals(member1)){
						
						matches = true;
						break;					
					}					
				}
				
			} else{
				
				if(members1.equals(members2)){
					
					matches = true;
				}
			}			
		} catch (Exception e) {
						
			return matches;
		}
		
		return matches;		
	}
	
	private boolean matchesMemberInContexts(List members1, NodeInfo node1, List members2, NodeInfo node2, String arcQualifier, VariableBinding varref1, VariableBinding varref2){
		
		ItemKey member1 = null;
		boolean matches = false;
		
		ArrayList aspects1 = new ArrayList();
		aspects1.addAll(varref1.getAspects());
		aspects1.addAll(varref1.getFilterAspects());
		aspects1.addAll(varref1.getDimensionAspects());
		
		List openDimensions1  = new ArrayList();
		List openDimensions2  = new ArrayList();
		List openDimension = new ArrayList();
		
		for (int i = 0; i < aspects1.size(); i++) {
			
			if(((Aspect)aspects1.get(i)).getType().equals("explicitdimension")){
				
				openDimensions1.add(((ReportSection)aspects1.get(i)).getDetail().getQName().getLocalPart().trim());
			}
		}
		
		ArrayList aspects2 = new ArrayList();
		aspects2.addAll(varref2.getAspects());
		aspects2.addAll(varref2.getFilterAspects());
		aspects2.addAll(varref2.getDimensionAspects());
		
		for (int i = 0; i < aspects2.size(); i++) {
			
			if(((Aspect)aspects2.get(i)).getType().equals("explicitdimension")){
				
				openDimensions2.add(((ReportSection)aspects2.get(i)).getDetail().getQName().getLocalPart().trim());
			}
		}
		
		openDimension.addAll(openDimensions1);
		openDimension.addAll(openDimensions2);
		
		try {
			
			if(!arcQualifier.isEmpty()){
			
				for (int i = 0; i < members1.size(); i++) {
					
					if(((ItemKey)members1.get(i)).getContextRef().equals(arcQualifier)){
						
						member1 = (ItemKey)members1.get(i);
						break;
					}
				}
				
				for (int i = 0; i < members2.size(); i++) {
					
					matches = false;
					
					if(((ItemKey)members2.get(i)).equals(member1)){
						
						matches = true;
						break;					
					}
				}
				
			} else{
				
				// members of dimensions filtered by either binding are left out of the comparison
				List collection1 =  new ArrayList();
				collection1.addAll(members1);
				
				for (int i = 0; i < collection1.size(); i++) {
					
					for (int j = 0; j < openDimension.size(); j++) {
						
						if(((String)openDimension.get(j)).equals((((ItemKey)collection1.get(i)).getContextRef()))){
																					
							collection1.remove(((ItemKey)collection1.get(i)));
							i--;
							break;
						}
					}
				}
				
				List collection2 =  new ArrayList();
				collection2.addAll(members2);
				
				for (int i = 0; i < collection2.size(); i++) {
										
					for (int j = 0; j < openDimension.size(); j++) {
						
						if(((String)openDimension.get(j)).equals(((ItemKey)collection2.get(i)).getContextRef())){
							
							collection2.remove(collection2.get(i));
							i--;
							break;
						}
					}
				}
				
				if(collection2.equals(collection1)){
					
					matches = true;
				}
			}			
		} catch (Exception e) {
						
			return matches;
		}
		
		return matches;		
	}
		
	private boolean matchesMemberOrEmpty(List members1, NodeInfo node1, List members2, NodeInfo node2, String arcQualifier){
		
		ItemKey member1 = null;
		boolean matches = false;

		try {
			
			if(!arcQualifier.isEmpty()){
			
				for (int i = 0; i < members1.size(); i++) {
					
					if(((ItemKey)members1.get(i)).getContextRef().equals(arcQualifier)){
						
						member1 = (ItemKey)members1.get(i);
						break;
					}
				}
				
				for (int i = 0; i < members2.size(); i++) {
					
					matches = false;
					
					if(((ItemKey)members2.get(i)).equals(member1)){
						
						matches = true;
						break;					
					}					
				}
				
			} else{
				
				if(members1.equals(members2)){
					
					return true;
				}
			}			
		} catch (Exception e) {					
		return matches;
		}
		
		return matches;				
	}
	
	/**
	 * Resolves the prefix of the dimension name against the instance namespaces and
	 * tells whether the dimension is explicit, typed or both.
	 * 
	 * @return the kind of the dimension followed by the resolved dimension name
	 */
	private List resolveDimensionName(QualifiedRecord qnamePair, List explicitSplits, List typedSplits, LocalDAO model){
		
		String dimName = "";
		List dimensionName = new ArrayList();
		
		int explicitIndex = 0;
		int typedIndex = 0;
		
		List docs = model.getArrLinkbaseDocument();
		String localName = null;
		String reference = null;
		String prefix = null;
		int resolution = -1;
		
		dimName = qnamePair.getTypeName().getLocalPart();
		
		for (int i = 0; i < docs.size(); i++) {
			
			if(((LinkbaseDocument)docs.get(i)).isProcessed()){
				
				Elements inscope =  ((LinkbaseDocument)docs.get(i)).getContext();
				prefix = dimName.substring(0, dimName.indexOf(":")); 
				
				localName  = "xmlns:" + prefix;
				
				if(inscope.getElements().contains(localName)){
					
					resolution = inscope.getElements().indexOf(localName);
					reference = ((String)inscope.getReferences().get(resolution));
					
					break;
				}
			}
		}

		String resolvedPrefix = "";
		
		if(model.getInstanceDocument().getNamespaces().containsKey(reference)){
			
			resolvedPrefix = (String) model.getInstanceDocument().getNamespaces().get(reference);			
		}
		
		if(!resolvedPrefix.equals(localName)){
			
			prefix = dimName.subSequence(0, dimName.indexOf(":")).toString();			
			dimName = dimName.replace(prefix, resolvedPrefix.substring(resolvedPrefix.indexOf(":") + 1));			
		}
			
		for (int j = 0; j < explicitSplits.size(); j++) {
			
			if(((ItemKey)explicitSplits.get(j)).getContextRef().equals(dimName)){
				
				explicitIndex = 1;
				break;
			}
		}
		
		for (int j = 0; j < typedSplits.size(); j++) {
			
			if(((XmlElement)typedSplits.get(j)).getNamespace().equals(dimName)){
				
				typedIndex = 1;
				break;
			}
		}
		
		String dimensionalSplit = null;
		
		if(explicitIndex != 0 && typedIndex != 0){
			
			dimensionalSplit = "both";
			
		} else if(explicitIndex != 0 && typedIndex == 0){
			
			dimensionalSplit = "explicite";
			
		} else if(explicitIndex == 0 && typedIndex != 0){
			
			dimensionalSplit = "typed";
			
		} else {
			
			if(isExplicitDimension(dimName, model)){
				
				dimensionalSplit = "explicite";
				
			} else{
				
				dimensionalSplit = "typed";
			}
		}
		
		dimensionName.add(0, dimensionalSplit);
		dimensionName.add(1, dimName);

		return dimensionName;
	}
	
	private boolean isExplicitDimension(String dimensionName, LocalDAO model){
				
		String name = dimensionName.substring(dimensionName.indexOf(":") + 1);
		Concept footnote = new Concept();
		footnote.setName2(name);
		
		for (int i = 0; i < model.getArrSchemaDocument().size(); i++) {
									
			if(((Report)model.getArrSchemaDocument().get(i)).getFootnotes().contains(footnote)){
				
				Concept type = ((Concept)((Report)model.getArrSchemaDocument().get(i)).getFootnotes().get(((Report)model.getArrSchemaDocument().get(i)).getFootnotes().indexOf(footnote)));
				
				if(type.getTypeName().isEmpty()){
					
					return true;
				}
				
				return false;
			}
		}
		
		return false;
	}
	
	public ArrayList filterFactsByDimension(ArrayList vbindingFacts, ReportSection dim, List vbindingDimensions, FormulaEvaluator queryExecutor, LocalDAO model) throws XQException{

		String alias = null;
		List fcon = null;
		ArrayList matchingFacts = new ArrayList();		
		ArrayList bindingDim = new ArrayList();
	
		try {
			
			for (int j = 0; j < vbindingFacts.size(); j++) {				
				
				if(dim.getAlias() != null){
					
					alias = ExpressionRewriter.rewrite(dim.getAlias());
				}
				
				fcon = ((Fact2)vbindingFacts.get(j)).getParentFact().getSegment().getDimensionHolder().getMembers();
				
				if(fcon.isEmpty()){
					
					fcon = ((Fact2)vbindingFacts.get(j)).getParentFact().getScenario().getMembers();
				}
				
				if(!fcon.isEmpty()){
				
					for (int j2 = 0; j2 < fcon.size(); j2++) {
																	
						if( ((XmlElement)fcon.get(j2)).getNamespace().equals(dim.getDetail().getQName().getLocalPart().trim())){
							
							if(alias != null){
								
								String prefix = ((XmlElement)fcon.get(j2)).getNode().getDisplayName().trim();
																								
								if(alias.contains(prefix)){
									
									alias = alias.replace(prefix, ((XmlElement)fcon.get(j2)).getValue());
									if(queryExecutor.executeQuery((ArrayList) vbindingDimensions,alias).getSequenceAsString(null).equals("true")){
										matchingFacts.add(((Fact2) vbindingFacts.get(j)));
									}									
								}
								
								break;
								
							} else {
								
								matchingFacts.add(((Fact2)vbindingFacts.get(j)));
								break;
							}
						}
					}
				}			
			}
		} catch (Exception e) {

		}
	
		if(dim.isConfirmed()){
			
			bindingDim = new ArrayList();			
			bindingDim.addAll(vbindingFacts);
			bindingDim.removeAll(matchingFacts);
			
			return bindingDim;
		}
		return matchingFacts;
	}
	
	public void matchDurations(VariableBinding comparative, VariableBinding comparison, boolean grouping, LocalDAO model){
	
		ArrayList factSetTemp1 = new ArrayList();
		ArrayList factSetTemp2 = new ArrayList();
		ElementDeclaration asp = null;
		ArrayList factSet1 = comparison.getFacts();
		
		for (int j = 0; j < comparison.getAspects().size(); j++) {
			
			if(((Aspect)comparison.getAspects().get(j)).getType().equals("instantduration")){
				
				asp = (ElementDeclaration)comparison.getAspects().get(j); 
				break;
			}
		}	
		
		Date date2 = null;
		Date date1 = null;
		String start = null;
		DateFormat dFormat = new SimpleDateFormat("yyyy-mm-dd");
		String start2 = null;
				
		List factSet2 = comparative.getFacts();
			
		try {
			
			for (int i = 0; i < factSet1.size(); i++) {
				if(asp.getLabel().equalsIgnoreCase("start") && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd().isEmpty()  
						&& ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getStart().isEmpty() && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd().equals("forever")){
					
					for (int b2 = 0; b2 < factSet2.size(); b2++) {											
						date1 = dFormat.parse(((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getStart());	
						start = ((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getStart();
						
						date2 = dFormat.parse(((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd());
						start2 = ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd();
						
						if(date2.equals(date1)){
							
							factSetTemp1.add(((Fact2)factSet1.get(i)));
							factSetTemp2.add(((Fact2)factSet2.get(b2)));
							
							break;							
						} else{
						
							int year2 = Integer.parseInt(start.substring(start.indexOf("-") + 1, start.lastIndexOf("-")));
							int year1 = Integer.parseInt(start2.substring(start2.indexOf("-") + 1, start2.lastIndexOf("-")));
							
							if(year2 - year1 == 1 || year2 - year1 == -1 || year2 - year1 == 0){										
								
								long dif = date2.getTime() - date1.getTime();
								dif = dif / (1000 * 60 * 60 * 24);
								
								if(dif == 29 || dif == -29){
									
									factSetTemp1.add(((Fact2)factSet1.get(i)));
									factSetTemp2.add(((Fact2)factSet2.get(b2)));
									
									break;
								}
								else if(dif == 1 || dif == -1){
										
									factSetTemp1.add(((Fact2)factSet1.get(i)));
									factSetTemp2.add(((Fact2)factSet2.get(b2)));
									
									break;
								}							
							}
							
							if((year2 == 1 && year1 == 12) || (year2 == 12 && year1 == 1) ){
									
								long dif = date1.getTime() - date2.getTime();
								dif = dif / (1000 * 60 * 60 * 24);
								if(dif == 334 || dif == -334){
										
									factSetTemp1.add(((Fact2)factSet1.get(i)));
									factSetTemp2.add(((Fact2)factSet2.get(b2)));
										
									break;
								}
							}								
						}											
					}
					
				} else if(asp.getLabel().equalsIgnoreCase("end") && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd().isEmpty()  
						&& ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getStart().isEmpty() && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd().equals("forever")){
					
					for (int b2 = 0; b2 < factSet2.size(); b2++) {	
						
						if(!((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEnd().equals("forever") && !((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEnd().isEmpty()){
							date1 = dFormat.parse(((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEnd());	
							start = ((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEnd();
							
							date2 = dFormat.parse(((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd());
							start2 = ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEnd();
							
							if(date2.equals(date1)){
								
								factSetTemp1.add(((Fact2)factSet1.get(i)));
								factSetTemp2.add(((Fact2)factSet2.get(b2)));										
								
								break;									
								
							} else{
								
								int y1 = Integer.parseInt(start.substring(start.indexOf("-") + 1, start.lastIndexOf("-")));
								int y2 = Integer.parseInt(start2.substring(start.indexOf("-") + 1, start2.lastIndexOf("-")));
								
								if(y1 - y2 == 1 || y1 - y2 == -1 ){												
									
									long dif = date1.getTime() - date2.getTime();
									dif = dif / (1000 * 60 * 60 * 24);
									
									if(dif == 29 || dif == -29){
										
										factSetTemp1.add(((Fact2)factSet1.get(i)));
										factSetTemp2.add(((Fact2)factSet2.get(b2)));
										
										break;
									}
								}
							}
						}
					}					
				}						
			}	
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if(asp.isGlobal()){
							
			ArrayList duplicateCopy = new ArrayList();
			duplicateCopy.addAll(factSet1);
			duplicateCopy.removeAll(factSetTemp1);								
			comparison.setFacts(duplicateCopy);	
			
			
			duplicateCopy = new ArrayList();
			duplicateCopy.addAll(factSet2);
			duplicateCopy.removeAll(factSetTemp2);								
			comparative.setFacts(duplicateCopy);	
		}
		
		comparison.setFacts(factSetTemp1);
		comparative.setFacts(factSetTemp2);	
	}
	
	public void matchDimensionalFacts(VariableBinding comparative, VariableBinding comparison, boolean grouping, LocalDAO model){
		
		List facts1 = comparative.getFacts();		
		List facts2 = comparison.getFacts();
		
		List factSetTemp1 = new ArrayList();
		List factSetTemp2 = new ArrayList();
				
		NodeInfo node1 = null;
		List axes1 = new ArrayList();
				  
		try {
		         for (int index = 0; index < facts1.size(); index++) {
		        	 
		                 if (!((Fact2)facts1.get(index)).getParentFact().getSegment().getDimensionHolder().getTypedMembers().isEmpty()){
		            	 axes1 = ((Fact2)facts1.get(index)).getParentFact().getSegment().getDimensionHolder().getExplicitMembers();
		            	 node1 = ((Fact2)facts1.get(index)).getParentFact().getSegment().getDimensionHolder().getNode();		            	 
		            	}
		        	 else {
		        		 axes1 = ((Fact2)facts1.get(index)).getParentFact().getScenario().getExplicitMembers();
		        		 node1 = ((Fact2)facts1.get(index)).getParentFact().getScenario().getNode();		        		 
		        	 }
		         }
		         
		         for (int fact2 = 0; fact2 < facts2.size(); fact2++) {
		        	 List axes2;
		        	 NodeInfo node2;
		               if (!((Fact2)facts2.get(fact2)).getParentFact().getSegment().getDimensionHolder().getTypedMembers().isEmpty()){		            	 
		            	 axes2 = ((Fact2)facts2.get(fact2)).getParentFact().getSegment().getDimensionHolder().getExplicitMembers();
		            	 node2 = ((Fact2)facts2.get(fact2)).getParentFact().getSegment().getDimensionHolder().getNode();
		            	}
		        	 else {
		        		     axes2 = ((Fact2)facts2.get(fact2)).getParentFact().getScenario().getExplicitMembers();
		        		     node2 = ((Fact2)facts2.get(fact2)).getParentFact().getScenario().getNode();
		        	 }
		               
		        	 if(axes1.isEmpty() && axes2.isEmpty()){
		        		 
		        		 factSetTemp2.add(((Fact2)facts2.get(fact2)));
		        		 
		        	 } else if(!axes1.isEmpty() && !axes2.isEmpty()){
		        		 
		        		 if(matchesMemberInContexts( axes1,  node1,  axes2,  node2, "", comparative, comparison)) {	        			 
		        			
		        			 factSetTemp2.add(((Fact2)facts2.get(fact2)));
		        		 }
		        		 
		        	 } else if(axes1.isEmpty() && !axes2.isEmpty()){
		        		 
						HashMap duplicatesRedudant = new HashMap();
						
						if(!hasDimension(comparison, model)){
							
							duplicatesRedudant = buildDimensionMap(
									(Fact2)facts1.get(0), model);
						}

						HashMap duplicatesRedudant1 = buildDimensionMap(((Fact2)facts2.get(fact2)), model);
						
						List dimensions = collectExplicitDimensions(comparison);

						// drop the dimensions already given by the members or covered by a filtered member
						for (int j2 = 0; j2 < axes2.size(); j2++) {
				    		 
				    		 new ArrayList().add(((ItemKey)axes2.get(j2)).getUnit());
				    		 
				    		 if(duplicatesRedudant1.containsKey(((ItemKey)axes2.get(j2)).getContextRef().replace(":","_"))){
				    			 
				    			 duplicatesRedudant1.remove(((ItemKey)axes2.get(j2)).getContextRef().replace(":","_"));												 
				    		 }
				    		 
				    		 for (int j3 = 0; j3 < dimensions.size(); j3++) {
					    		 
					    		if(duplicatesRedudant1.containsKey(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"))){																			
										
									for (int j4 = 0; j4 < ((ReportSection)dimensions.get(j3)).getNotes().size(); j4++) {
										
										if(((List)duplicatesRedudant1.get(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"))).contains(((String)((ReportSection)dimensions.get(j3)).getNotes().get(j4)).replace(":", "_"))){
						    				 
											duplicatesRedudant1.remove(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"));
											break;
						    			 }
									}
								}
							 }
				    	 }
									
						if(duplicatesRedudant.isEmpty() && duplicatesRedudant1.isEmpty()){
							
				    		factSetTemp2.add(((Fact2)facts2.get(fact2)));
				    		
				    	 } else {
				    		 
				    		 if(hasUnmatchedKey(duplicatesRedudant, duplicatesRedudant1)){
				    			
				    			 factSetTemp2.add(((Fact2)facts2.get(fact2)));
				    		 }
				    	}
		        		 
		        	 } else if(!axes1.isEmpty() && axes2.isEmpty()){
		        		 
		        		 hasDimension(comparative, model);
		        		 
						HashMap duplicatesRedudant = buildDimensionMap(
								(Fact2)facts1.get(0), model);
						
						HashMap duplicatesRedudant1 = buildDimensionMap(((Fact2)facts2.get(fact2)), model);
						 
						List dimensions = collectExplicitDimensions(comparative);
						
						// drop the dimensions already given by the members or covered by a filtered member
						for (int j2 = 0; j2 < axes1.size(); j2++) {
				    		 
				    		 new ArrayList().add(((ItemKey)axes1.get(j2)).getUnit());
				    		 
				    		 if(duplicatesRedudant.containsKey(((ItemKey)axes1.get(j2)).getContextRef().replace(":", "_"))){
				    			 
				    			 duplicatesRedudant.remove(((ItemKey)axes1.get(j2)).getContextRef().replace(":","_"));												 
				    		 } 
				    		 
					    	 for (int j3 = 0; j3 < dimensions.size(); j3++) {
					    		 
					    	 	if(duplicatesRedudant.containsKey(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"))){
									
									for (int j4 = 0; j4 < ((ReportSection)dimensions.get(j3)).getNotes().size(); j4++) {
										
										if(((List)duplicatesRedudant.get(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"))).contains(((String)((ReportSection)dimensions.get(j3)).getNotes().get(j4)).replace(":", "_"))){
						    				 
						    				 duplicatesRedudant.remove(((ReportSection)dimensions.get(j3)).getNote().replace(":", "_"));
						    				 break;
						    			 }
									}
								}
							 }
				    	 }
									
						if(duplicatesRedudant.isEmpty() && duplicatesRedudant1.isEmpty()){
							
				    		factSetTemp2.add(((Fact2)facts2.get(fact2)));
				    		
				    	 } else if(hasUnmatchedKey(duplicatesRedudant, duplicatesRedudant1)){
				    			
				    		 factSetTemp2.add(((Fact2)facts2.get(fact2)));
				    	}
		        	 }
		        	 
		        	 }
		    	
		    	 if(!factSetTemp2.isEmpty()){
		    		 
		    		 factSetTemp1.addAll(facts1);
		    		
		    		 HashSet duplicates = new HashSet();	     	   
					 duplicates.addAll(factSetTemp2);
					 factSetTemp2 = new ArrayList();
					 factSetTemp2.addAll(duplicates);
		    		 
		    		 comparative.setFacts((ArrayList) factSetTemp1);
				     comparison.setFacts((ArrayList) factSetTemp2);
		    		 
		    	 } else{
					comparative.setFacts((ArrayList) factSetTemp1);
					comparison.setFacts((ArrayList) factSetTemp2);
		    	 }
		     } catch (Exception e) {
		     
		     
		     }
	}
		
}
