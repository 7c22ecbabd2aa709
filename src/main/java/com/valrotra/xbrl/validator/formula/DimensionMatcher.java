package com.valrotra.xbrl.validator.formula;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.declaration.ElementName;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.model.variable.VariableBinding;
import java.util.ArrayList;
import java.util.List;

public class DimensionMatcher {

	
	//main = facts passed in - all being tested against
	
	public ArrayList filterByVariables (ArrayList main, ExtendedRecord e, LocalDAO dao, List arrList) {
		
		ArrayList tempFacts = new ArrayList();
		
		ValidationContext vc = dao.getInstanceDocument();
		
		try {
		
			for(int p = 0; p < e.getEntries().size(); p++) {
			
				/*
				 * If the entry has no text, filter on the local part of its qname,
				 * ignoring the prefixes on both sides.
				*/
			
				
				if(((ElementName)e.getEntries().get(p)).getText() == null && ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim() != null) {
				
					for(int f = 0; f < main.size(); f++) {
					
						String local = ((Fact2)main.get(f)).getName().trim().substring(((Fact2)main.get(f)).getName().indexOf(":") + 1);
						String local2 = ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim().substring(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim().indexOf(":") + 1);
						if(local.equals(local2)) {
						
							tempFacts.add((Fact2)main.get(f));
							continue;
						
						}
					
					}
					
				} else if (((ElementName)e.getEntries().get(p)).getText() != null && ((ElementName)e.getEntries().get(p)).getQname() != null) {
					
					FormulaEvaluator fe = new FormulaEvaluator(dao);
					VariableBinding vb = null;
					List vbList = arrList;
					String var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
					vb = findVariable(var, vbList);

					var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
					
					//if the text refers to a bound variable
					if(vb != null) {
						
						for(int a = 0; a < vbList.size(); a++) {
							
								if(((VariableBinding)vbList.get(a)).getName().equals(vb.getName())) {
							
									if(((VariableBinding)vbList.get(a)).getFacts().isEmpty()) {
										
										try {
											var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
											var = resolvePrefix(var, dao);
											break;
										} catch (Exception ex) {
											
										}
										
									} else {
										
										String etext = var;
										var = ((Fact2)((VariableBinding)vbList.get(a)).getFacts().get(0)).getName();
										
										try {
											
											etext = fe.executeQuery((ArrayList)vbList, etext).getSequenceAsString(null);
											etext = resolvePrefix(etext, dao);

										} catch (Exception ex) {
											ex.printStackTrace();
										}
										
										if(!etext.equals(var)) {
											var = etext;
										}
										
										break;
									}
							
								}
						}
					//otherwise, evaluate the text as an expression and use its string value
					} else {
						
						try {
							var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
							
						} catch (Exception ex) {
							
						}

						var = resolvePrefix(var, dao);
						
					}
					
					//now with a string value in var, we can filter the results
					for(int f = 0; f < main.size(); f++) {
						
						//check to see if the name equals the local part of the entry's qname or the evaluated value
						if(((Fact2)main.get(f)).getName().trim().equals(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim()) || ((Fact2)main.get(f)).getName().trim().equals(var)) {				
							tempFacts.add((Fact2)main.get(f));	
						} 
						
						if(f == main.size() - 1 && tempFacts.isEmpty()) {
							var = var.replace("$", "");
							
							for(int a = 0; a < vbList.size(); a++) {
								
								if(((VariableBinding)vbList.get(a)).getName().equals(var)) {
									tempFacts.addAll(((VariableBinding)vbList.get(a)).getFacts());
								}
							}
							
						}
							
					}
					
				} else if(((ElementName)e.getEntries().get(p)).getText() != null && ((ElementName)e.getEntries().get(p)).getQname() == null) {
						
						FormulaEvaluator fe = new FormulaEvaluator(dao);
						VariableBinding vb = null;
						List vbList = arrList;
						String var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
						vb = findVariable(var, vbList);
						var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
						
						//if the text refers to a bound variable
						if(vb != null) {
							
							for(int a = 0; a < vbList.size(); a++) {
								
									if(((VariableBinding)vbList.get(a)).getName().equals(vb.getName())) {
								
										if(((VariableBinding)vbList.get(a)).getFacts().isEmpty()) {
											
											try {
												
												var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
												var = resolvePrefix(var, dao);
												break;
											} catch (Exception ex) {
												
											}
											
										} else {
											
											String etext = var;
											var = ((Fact2)((VariableBinding)vbList.get(a)).getFacts().get(0)).getName();
											
											try {
												
												etext = fe.executeQuery((ArrayList)vbList, etext).getSequenceAsString(null);
												etext = resolvePrefix(etext, dao);

											} catch (Exception ex) {
												ex.printStackTrace();
											}
											
											if(!etext.equals(var)) {
												var = etext;
											}
											
											break;
										}
								
									}
							}
						//otherwise, evaluate the text as an expression and use its string value
						} else {
							
							try {
								var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
								
							} catch (Exception ex) {
								
							}

							var = resolvePrefix(var, dao);
							
						}
						
						//now with a string value in var, we can filter the results
						for(int f = 0; f < main.size(); f++) {
							
							String tempstring = ((Fact2)main.get(f)).getName().substring(((Fact2)main.get(f)).getName().indexOf(":") + 1).trim();
							String tempstring2 = var.substring(var.indexOf(":") + 1);
							if(tempstring.equals(tempstring2)) {
							
									tempFacts.add((Fact2)main.get(f));
								
							} 
							
							if(f == main.size() - 1 && tempFacts.isEmpty()) {
								String temp = var.replace("$", "");
								if(temp.contains("'")) {
									temp = temp.replace("'", "");
								}
								var = temp.trim();
								
								for(int a = 0; a < vbList.size(); a++) {
									
									if(((VariableBinding)vbList.get(a)).getName().equals(var)) {
										tempFacts.addAll(((VariableBinding)vbList.get(a)).getFacts());
									}
									
									if(a == vbList.size() - 1 && tempFacts.isEmpty()) {
										for(int g = 0; g < ((VariableBinding)vbList.get(a)).getFacts().size(); g++) {
											if(((Fact2)((VariableBinding)vbList.get(a)).getFacts().get(g)).getName().equals(var)) {
												tempFacts.add((Fact2)((VariableBinding)vbList.get(a)).getFacts().get(g));
											}
										}
									}
								}
								
							}
							
				
						}
					}
				
					for(int i = 0; i < vc.getPages().size(); i++) {
						
						String reference = ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim();
						String name = ((Fact2)vc.getPages().get(i)).getName();
						
						if(name.equals(reference)) {
							
							
							tempFacts.add((Fact2)vc.getPages().get(i));
							
						}
					} 
				}
				
			} catch (Exception e2) {

		}
		
		if(e.getApproved()) {
			ArrayList propList = new ArrayList();
			propList.addAll(main);
			propList.removeAll(tempFacts);
			return propList;
		} 

		return tempFacts;
			
		}
	
	private String resolvePrefix(String var, LocalDAO dao) {
		
		String result = var;
		String namespace = null;
		
		String str = null;
		int index = -1;
						
		//look up the namespace bound to the prefix of var in the processed linkbases
		
		List arrLinkbaseDocument = dao.getArrLinkbaseDocument();
		
		for (int i=0; i<arrLinkbaseDocument.size(); i++) {
			
			
			if (((LinkbaseDocument)arrLinkbaseDocument.get(i)).isProcessed()) {
				Elements context = ((LinkbaseDocument)arrLinkbaseDocument.get(i)).getContext();
				
				String originalPrefix = var.substring(0, var.indexOf(":"));
				
				index = -1;																		
				 
				str = "xmlns:" + originalPrefix;

								
				if (context.getElements().contains(str)) {
					
					index = context.getElements().indexOf(str);

					namespace = (String)context.getReferences().get(index);
					
					break;
				}
			}
				
		}
				
		//swap in the prefix the instance document uses for that namespace
		String type2 = "";
		
		if(dao.getInstanceDocument().getIndex().containsKey(namespace)) {
			
			type2 = (String)dao.getInstanceDocument().getIndex().get(namespace);
		}
		
		
		if(!type2.equals(str)) {
			int firstColon = var.indexOf(":");
			CharSequence chars = var.subSequence(0, firstColon);
			String lastPart = type2.substring(type2.indexOf(":") + 1);
			result = var.replace(chars, lastPart);
			
		}
		
		return result;	
	}
	
	//resolves a $variable reference in var against the bound variables
	private VariableBinding findVariable(String var, List arrList) {
		
		VariableBinding vb = null;
		int index = -1;
		boolean testing = false;
		
		if(var.contains("$")) {
			
			index = var.indexOf("$");
			
			
			for(int i = index + 1; i < var.length(); i++) {
				
				if(Character.isLetterOrDigit(var.charAt(i)) || var.charAt(i) == ':') {
				
					if(testing == false && i == var.length() - 1) {
						i++;
						testing = true;
						vb = VariableResolver.findVariable(var.substring(index + 1, i), arrList);
						if(vb != null) {
							return vb;
						} else {
							var = var.substring(i);
							index = var.indexOf("$");
							if(index == -1) {
								return null;
							} else {
								continue;
							}
						}
						
					} else {
						continue;
					}
					
				}
				
				testing = true;
				
				try {
					
					
					vb = VariableResolver.findVariable(var.substring(index + 1, i), arrList);
					return vb;
					

				} catch (Exception e) {
					
					e.printStackTrace();
					
					var = var.substring(i);
					index = var.indexOf("$");
					if(index == -1) {
						return null;
					} else {
						
						i = index + 1;
						continue;
					}
					
				}
				
			}
						
		} else {

			return null;
		}
		
		return null;

	}
	
	public ArrayList filterByNamespace (ArrayList factSet, ExtendedRecord entry, LocalDAO dao) {
			
			ArrayList tempFacts = new ArrayList();
			
			try{
				
				tempFacts = new ArrayList();
				
				for(int a = 0; a < factSet.size(); a++) {
					
					if(entry.getSuffix().equalsIgnoreCase("none")) {
						if(((Fact2)factSet.get(a)).getContext().getSuffix().isEmpty()) {
							tempFacts.add((Fact2)factSet.get(a));
						}
						
					} else {	
					
						if(((Fact2)factSet.get(a)).getContext().getSuffix().equals(entry.getSuffix())) {
						
							tempFacts.add((Fact2)factSet.get(a));
						
						}
					
					}
					
				}
				
		} catch (Exception e) {
			return tempFacts;
		}
			
			if(entry.getApproved()) {
				ArrayList propList = new ArrayList();
				propList.addAll(factSet);
				propList.removeAll(tempFacts);
				return propList;
			} else {
				return tempFacts;
			}
			
	}
	
	public ArrayList filterByElementType (ArrayList main, ExtendedRecord e, LocalDAO dao) {
		
		ArrayList tempFacts = new ArrayList();
		
		Fact sourceId = null;
		String factString = null;
		
		String s = null;
		
		List arrSchemaDocument = dao.getArrSchemaDocument();
		
		List footnotes = null;
		boolean matchfound = false;
		
		try {
		
			for(int p = 0; p < e.getEntries().size(); p++) {
	
				for(int f = 0; f < main.size(); f++) {
				
					/*
					 * A fact passes if its concept name matches the entry, or if the schema
					 * declaration of its concept matches the entry.
					*/
					
					if(((ElementName)e.getEntries().get(p)).getText() != null) {
						
							String str = ((ElementName)e.getEntries().get(p)).getText().trim();
							int index2 = str.indexOf(",") + 1;
							s = str.substring(index2);
							
							if(s.contains("'")) {
								s = s.replaceAll("'", "");
							}
							
							if(s.contains(")")) {
								s = s.replace(")", "");
							}
							
							s = s.trim();
						
							if(!s.substring(s.indexOf(":") + 1).equals(((Fact2)main.get(f)).getContext().getConceptName().substring(((Fact2)main.get(f)).getContext().getConceptName().indexOf(":") + 1))) {
						
							String v = ((Fact2)main.get(f)).getContext().getConceptName();
							String qname = v.substring(v.indexOf(":") + 1);
							
							matchfound = false;
							
							for(int r = 0; r < arrSchemaDocument.size(); r++) {
								
								if(!((Report)arrSchemaDocument.get(r)).isRegistered()) {
									
								} else {
									continue;
								}
								
								sourceId = null;
								matchfound = false;
								
								footnotes = ((Report)arrSchemaDocument.get(r)).getFootnotes();
							
								if(footnotes.contains(((Fact2)main.get(f)).getContext())) {
									
									matchfound = true;
									
									//schema refs in this document
									List schemaRefs = ((Report)arrSchemaDocument.get(r)).getSchemaRefs();
									
									for(int i = 0; i < schemaRefs.size(); i++) {
										
										if(((Fact)schemaRefs.get(i)).getConceptName().equals(qname)) {
											
											sourceId = (Fact)schemaRefs.get(i);
											break;
											
										}
									}
									
									if(sourceId != null) {
										factString = sourceId.getSourceId().substring(sourceId.getSourceId().indexOf(":") + 1);
									}
									
									if(sourceId != null && factString.equals(s.substring(s.indexOf(":") + 1))) {
							
										tempFacts.add((Fact2)main.get(f));
										break;
									}
									
								}
								
								if(matchfound) {
									break;
								}
							}
						
						} else {
							tempFacts.add((Fact2)main.get(f));
						}
						
					} else {
						
						//qname of element of record entries must be trimmed
						if(!((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim().equals(((Fact2)main.get(f)).getContext().getConceptName())) {
							
							String v = ((Fact2)main.get(f)).getContext().getConceptName();
							String qname = v.substring(v.indexOf(":") + 1);
							
							matchfound = false;
							
							for(int r = 0; r < arrSchemaDocument.size(); r++) {
							
								if(!((Report)arrSchemaDocument.get(r)).isRegistered()) {
									
								} else {
									continue;
								}
							
								sourceId = null;
								matchfound = false;						
								footnotes = ((Report)arrSchemaDocument.get(r)).getFootnotes();
							
								if(footnotes.contains(((Fact2)main.get(f)).getContext())) {
									
									matchfound = true;
									
									//schema refs in this document
									List schemaRefs = ((Report)arrSchemaDocument.get(r)).getSchemaRefs();
									
									for(int i = 0; i < schemaRefs.size(); i++) {
										
										if(((Fact)schemaRefs.get(i)).getConceptName().equals(qname)) {
										
												sourceId = (Fact)schemaRefs.get(i);
												break;
										
										}
									}
									
									if(sourceId != null && sourceId.getSourceId().substring(sourceId.getSourceId().indexOf(":") + 1).equals(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim().substring(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim().indexOf(":") + 1))) {
										tempFacts.add((Fact2)main.get(f));
										break;
									}
									
								}
								
								if(matchfound) {
									break;
								}
								
								
							}
							
						} else {
							tempFacts.add((Fact2)main.get(f));
						}
						
					}
	
				}
			
			if(e.getApproved()) {
					ArrayList propList = new ArrayList();
					propList.addAll(main);
					propList.removeAll(tempFacts);
					tempFacts = new ArrayList();
					tempFacts.addAll(propList);
				} 
			}
			
		} catch (Exception e2) {
			
		} 
		
		return tempFacts;
		
	}
	
	public ArrayList filterByAttribute (ArrayList main, ExtendedRecord e, LocalDAO dao) {
		
		ArrayList tempFacts = new ArrayList();
		
		try{

			for(int a = 0; a < main.size(); a++) {

				if(!e.getApproved()) {
					if(((Fact2)main.get(a)).getContext().getKind().equals(e.getKind())) {
						tempFacts.add((Fact2)main.get(a));
					}
				} else {
					if(!((Fact2)main.get(a)).getContext().getKind().equals(e.getKind())) {
						tempFacts.add((Fact2)main.get(a));
					}
				}
			
			}

			
		} catch (Exception e2) {
		
		} 
		
		return tempFacts;
		
	}
	
	public ArrayList filterByElementDeclaration (ArrayList main, ExtendedRecord e, LocalDAO dao) {
			
		
		ArrayList tempFacts = new ArrayList();
		Fact sourceId = null;
		ArrayList facts = new ArrayList();
		
		facts.addAll(main);
		facts.addAll(dao.getInstanceDocument().getPages());
		
		String v;
		String qname;
		
		List footnotes;
		boolean matchfound;
		
		List arrSchemaDocument = dao.getArrSchemaDocument();
		
		String s = null;
		
		try{
		
			for(int p = 0; p < e.getEntries().size(); p++) {
				
				for(int a = 0; a < facts.size(); a++) {
					
					if(((ElementName)e.getEntries().get(p)).getText() != null) {
						
						String str = ((ElementName)e.getEntries().get(p)).getText().trim();
						int index2 = str.indexOf(",") + 1;
						s = str.substring(index2);
						
						if(s.contains("'")) {
							s = s.replaceAll("'", "");
						}
						
						if(s.contains(")")) {
							s = s.replace(")", "");
						}
						
						s = s.trim();
					
						if(!((Fact2)facts.get(a)).getContext().getGroup().equals(s)) {
						
							v = ((Fact2)facts.get(a)).getContext().getConceptName();
							qname = v.substring(v.indexOf(":") + 1);
							
							matchfound = false;
							
							for(int r = 0; r < arrSchemaDocument.size(); r++) {
								
								if(!((Report)arrSchemaDocument.get(r)).isRegistered()) {
									
								} else {
									continue;
								}
								
								sourceId = null;
								matchfound = false;						
								footnotes = ((Report)arrSchemaDocument.get(r)).getFootnotes();
							
								if(footnotes.contains(((Fact2)facts.get(a)).getContext())) {
									
									matchfound = true;
									
									//schema refs in this document
									List schemaRefs = ((Report)arrSchemaDocument.get(r)).getSchemaRefs();
									
									for(int i = 0; i < schemaRefs.size(); i++) {
										
										if(((Fact)schemaRefs.get(i)).getConceptName().equals(qname)) {
										
												sourceId = (Fact)schemaRefs.get(i);
												tempFacts.add((Fact2)facts.get(a));
												break;
										
										}
									}
									
									if(sourceId != null) {
										break;
									}
									
								}
								
								if(matchfound) {
									break;
								}
							}
						
						} else {
							tempFacts.add((Fact2)facts.get(a));
						}
					} else {
						
								//qname of element of record entries must be trimmed
								if(!((Fact2)facts.get(a)).getContext().getGroup().equals(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim())) {
									
									v = ((Fact2)facts.get(a)).getContext().getConceptName();
									qname = v.substring(v.indexOf(":") + 1);
									
									matchfound = false;
									
									for(int r = 0; r < arrSchemaDocument.size(); r++) {
									
										if(!((Report)arrSchemaDocument.get(r)).isRegistered()) {
											
										} else {
											continue;
										}
									
										sourceId = null;
										matchfound = false;						
										footnotes = ((Report)arrSchemaDocument.get(r)).getFootnotes();
									
										if(footnotes.contains(((Fact2)facts.get(a)).getContext())) {
											
											matchfound = true;
											
											//schema refs in this document
											List schemaRefs = ((Report)arrSchemaDocument.get(r)).getSchemaRefs();
											
											for(int i = 0; i < schemaRefs.size(); i++) {
												
												if(((Fact)schemaRefs.get(i)).getConceptName().equals(qname)) {
												
														sourceId = (Fact)schemaRefs.get(i);
														tempFacts.add((Fact2)facts.get(a));
														break;
												
												}
											}
											
											if(sourceId != null) {
												break;
											}
											
										}
										
										if(matchfound) {
											break;
										}
										
									}
									
								} else {
									tempFacts.add((Fact2)facts.get(a));
								}
							
					}

				}
					
			}	

		} catch (Exception e2) {
			
		} 
		
		if(e.getApproved()) {
			ArrayList propList = new ArrayList();
			propList.addAll(main);
			propList.removeAll(tempFacts);
			return propList;
		} 
		
		return tempFacts;
		
	}
	
	public ArrayList filterByContext (ArrayList main, GroupDeclaration group, LocalDAO dao) {

		ArrayList tempFacts = new ArrayList();
		ValidationContext doc = dao.getInstanceDocument();
		
		List rows = doc.getRows();
		Unit u = null;
		
		String s = group.getTerm().getQname().getLocalPart().toString().trim();
		boolean flag = false;
		
		if(s.contains(":")) {
			
			int index = s.indexOf(":") + 1;
			s = s.substring(index);
		}
		
		try {
		
			for(int a = 0; a < rows.size(); a++) {
				
				flag = false;
				
				for(int q = 0; q < ((Unit)rows.get(a)).getMeasure1().size(); q++) {
					
					flag = false;
					
					if(((String)((Unit)rows.get(a)).getMeasure1().get(q)).endsWith(s)) {
						flag = true;
						u = (Unit)rows.get(a);
						break;
					}
					
				}
				if(flag) {
					break;
				}
				
			}
			
			if(u != null) {
				
				for(int p = 0; p < main.size(); p++) {
					
					if(!group.isFixed()) {
						if(((Fact2)main.get(p)).getUnitRef().equals(u.getId())) {
							tempFacts.add((Fact2)main.get(p));
						} 
					} else {
						if(!((Fact2)main.get(p)).getUnitRef().equals(u.getId()))
							tempFacts.add((Fact2)main.get(p));
					}
					
				}
				
			}
	
		} catch (Exception e2) {
			
		} 
		
		return tempFacts;
			
	} 

}
