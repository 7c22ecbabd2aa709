/*
 * Filters and pairs XBRL facts (Fact2) during formula evaluation. The filterBy methods take a
 * candidate fact list and one filter declaration and return the facts that pass; most of them
 * return the input minus those facts when the declaration is negated. The match, partition and
 * two-binding filter methods instead take two VariableBindings and narrow both fact lists in place
 * to facts that agree on name, unit, entity, period, segment or dimension members. Expressions run
 * through FormulaEvaluator.executeQuery, node lookups through XQuery expressions from
 * XQueryConnection, and dimension defaults through the LocalDAO hypercube list and
 * DimensionValidator. Most methods catch exceptions and keep or return whatever they had gathered
 * by then.
 */
package com.valrotra.xbrl.validator.formula;
import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.ArcSet;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Elements;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.Fact;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.ValidationContext;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.declaration.AttributeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementName;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.process.DimensionValidator;
import com.valrotra.xbrl.validator.xmlreader.ExpressionRewriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.namespace.QName;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQResultSequence;
import net.sf.saxon.expr.sort.CodepointCollator;
import net.sf.saxon.expr.sort.GenericAtomicComparer;
import net.sf.saxon.functions.DeepEqual;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

/**
 * Has no fields, so calls share no state through the instance; each method works on its arguments
 * and builds its own helpers (FormulaEvaluator, DimensionValidator, XQuery expressions) per call.
 * Several methods write back into the VariableBinding and ReportSection objects they receive, and
 * that is how results reach later steps: filterByDimension stores the resolved dimension name and
 * member values on the ReportSection through setNote and getNotes, and matchDimensionalFacts reads
 * them back.
 */
public class DimensionMatcher {

	
	//main = facts passed in - all being tested against
	
	public ArrayList filterByVariables (ArrayList main, ExtendedRecord e, LocalDAO dao, List arrList) {
		
		// Results of all entries are appended to this one list, so the entries act as
		// alternatives, and a fact matched by two entries is listed twice. Each entry takes one of
		// three paths by its shape: no text, text plus a QName, or text without a QName. For an
		// entry with a QName, facts from the instance document's pages whose name equals that
		// QName's local part are then added as well. A thrown exception ends the scan of the
		// remaining entries, and the facts gathered so far still go through the negation step.
		ArrayList tempFacts = new ArrayList();
		
		ValidationContext vc = dao.getInstanceDocument();
		
		try {
		
			for(int p = 0; p < e.getEntries().size(); p++) {
			
				/*
				 * If the entry has no text, filter on the local part of its qname,
				 * ignoring the prefixes on both sides.
				*/
			
				
				if(((ElementName)e.getEntries().get(p)).getText() == null && ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim() != null) {
				
					// Entry with no text: only local names are compared. An entry whose QName is
					// null throws here and ends the whole scan through the outer catch.
					for(int f = 0; f < main.size(); f++) {
					
						// Keeps the part after the first colon. indexOf gives -1 when there is no
						// colon, so the +1 makes substring start at 0 and keep the whole name.
						// Example: fact 'a:Revenue' and entry 'b:Revenue' both give 'Revenue' and
						// match, as does an entry of plain 'Revenue'.
						String local = ((Fact2)main.get(f)).getName().trim().substring(((Fact2)main.get(f)).getName().indexOf(":") + 1);
						String local2 = ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim().substring(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim().indexOf(":") + 1);
						if(local.equals(local2)) {
						
							tempFacts.add((Fact2)main.get(f));
							// The loop goes on after a hit, so every fact with that local name is
							// kept, not only the first.
							continue;
						
						}
					
					}
					
				} else if (((ElementName)e.getEntries().get(p)).getText() != null && ((ElementName)e.getEntries().get(p)).getQname() != null) {
					
					// Entry with text and a QName: the text is first reduced to a single string in
					// var. Facts are then kept when their full name equals either the QName's
					// local part or that string. A new evaluator is built for each entry from the
					// same LocalDAO.
					FormulaEvaluator fe = new FormulaEvaluator(dao);
					VariableBinding vb = null;
					List vbList = arrList;
					String var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
					// findVariable picks the first $name in the text and looks it up in arrList.
					// Null means the text held no reference that resolved, and the text is then
					// evaluated below as a whole expression.
					vb = findVariable(var, vbList);

					var = ((ElementName)e.getEntries().get(p)).getText().toString().trim();
					
					//if the text refers to a bound variable
					if(vb != null) {
						
						for(int a = 0; a < vbList.size(); a++) {
							
								if(((VariableBinding)vbList.get(a)).getName().equals(vb.getName())) {
							
									// No facts bound: the text is evaluated with all bindings and
									// its prefix is rewritten. If either step throws, var keeps
									// the raw text and the loop goes on to any later binding with
									// the same name.
									if(((VariableBinding)vbList.get(a)).getFacts().isEmpty()) {
										
										try {
											var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
											var = resolvePrefix(var, dao);
											break;
										} catch (Exception ex) {
											
										}
										
									} else {
										
										// Facts bound: var briefly holds the first fact's name.
										// The comparison below replaces it whenever it differs
										// from etext, so var always ends equal to etext. etext is
										// the evaluated text, prefix-rewritten when that step
										// succeeds, or the raw text when evaluation throws.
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
							// No bound variable was found, so the whole text is evaluated as an
							// expression. On failure var stays the raw trimmed text.
							var = fe.executeQuery((ArrayList)vbList, var).getSequenceAsString(null);
							
						} catch (Exception ex) {
							
						}

						// This call is outside the inner try. If var has no colon, resolvePrefix
						// throws, and the outer catch then ends the scan of this entry and of all
						// later entries.
						var = resolvePrefix(var, dao);
						
					}
					
					//now with a string value in var, we can filter the results
					for(int f = 0; f < main.size(); f++) {
						
						//check to see if the name equals the local part of the entry's qname or the evaluated value
						if(((Fact2)main.get(f)).getName().trim().equals(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().toString().trim()) || ((Fact2)main.get(f)).getName().trim().equals(var)) {				
							// Compares the full fact name with no prefix stripping. A fact named
							// 'a:Sales' matches var 'a:Sales', or an entry whose QName local part
							// is 'a:Sales', but not 'Sales'.
							tempFacts.add((Fact2)main.get(f));	
						} 
						
						// Fallback that runs once, after the last fact. It runs only when nothing
						// has matched so far across all entries, since tempFacts is shared. var
						// loses its '$' signs and the facts of every binding with exactly that
						// name are taken. Example: when evaluation failed and var is still '$cur',
						// it becomes 'cur' and pulls in the facts bound to 'cur'.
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
						
						// Entry with text but no QName. var is resolved exactly as in the branch
						// above, but facts are compared by local part only, and the fallback
						// searches wider.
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
							
							// Both sides lose everything up to their first colon; the fact name is
							// trimmed after the cut, var is not. Example: fact 'a:Sales' and var
							// 'b:Sales' both give 'Sales' and match.
							String tempstring = ((Fact2)main.get(f)).getName().substring(((Fact2)main.get(f)).getName().indexOf(":") + 1).trim();
							String tempstring2 = var.substring(var.indexOf(":") + 1);
							if(tempstring.equals(tempstring2)) {
							
									tempFacts.add((Fact2)main.get(f));
								
							} 
							
							// Fallback after the last fact when tempFacts is still empty. var
							// drops '$' signs and apostrophes and is trimmed, so "'$cur'" gives
							// 'cur', and the facts of bindings with that name are added. If
							// nothing has been found by the time the last binding is reached, only
							// that last binding's facts are searched for one whose name equals
							// var.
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
				
					// Runs for every entry with a QName, whichever path it took above. Facts from
					// the instance document's pages whose name equals the QName's trimmed local
					// part exactly are appended. The result can therefore hold facts that were
					// never in main, and duplicates of facts already added.
					for(int i = 0; ((ElementName)e.getEntries().get(p)).getQname() != null && i < vc.getPages().size(); i++) {
						
						String reference = ((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim();
						String name = ((Fact2)vc.getPages().get(i)).getName();
						
						if(name.equals(reference)) {
							
							
							tempFacts.add((Fact2)vc.getPages().get(i));
							
						}
					} 
				}
				
			} catch (Exception e2) {

		}
		
		// Negation returns main minus every gathered fact, so page facts added above never show up
		// in a negated result. removeAll compares with Fact2.equals.
		if(e.isNegated()) {
			ArrayList propList = new ArrayList();
			propList.addAll(main);
			propList.removeAll(tempFacts);
			return propList;
		} 

		return tempFacts;
			
		}
	
	/**
	 * Rewrites the prefix of var from the one declared in the linkbases to the one the instance
	 * document uses for the same namespace. Example: a processed linkbase lists 'xmlns:ex' with
	 * reference N, and the instance index maps N to 'xmlns:abc'; then 'ex:Sales' becomes
	 * 'abc:Sales'. When the mapped value is 'xmlns:ex' itself, var is returned unchanged. var must
	 * contain a colon, or substring or subSequence throws to the caller.
	 */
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
				
				// Recomputed for each processed document. A linkbase context keeps two parallel
				// lists: declaration strings such as 'xmlns:ex' in getElements, and the namespace
				// references at the same index in getReferences.
				String originalPrefix = var.substring(0, var.indexOf(":"));
				
				index = -1;																		
				 
				str = "xmlns:" + originalPrefix;

								
				if (context.getElements().contains(str)) {
					
					index = context.getElements().indexOf(str);

					namespace = (String)context.getReferences().get(index);
					
					// The first processed linkbase that declares the prefix decides the namespace;
					// later linkbases are not consulted.
					break;
				}
			}
				
		}
				
		//swap in the prefix the instance document uses for that namespace
		String type2 = "";
		
		// The instance index is keyed by namespace. When no namespace was found, type2 stays empty
		// unless the index happens to hold a null key.
		if(dao.getInstanceDocument().getIndex().containsKey(namespace)) {
			
			type2 = (String)dao.getInstanceDocument().getIndex().get(namespace);
		}
		
		
		// Any difference triggers the rewrite, including an empty type2. The new prefix is type2
		// after its first colon, so an empty type2 strips the prefix and 'ex:Sales' becomes
		// ':Sales'. String.replace swaps every occurrence of the old prefix text in var, not only
		// the leading one.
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
				
					// The name runs to the end of the text, so i is moved one past the end and the
					// substring takes in the last character; in '$cur' the lookup uses 'cur'. On a
					// miss, var.substring(i) is empty, no further '$' exists, and null is
					// returned.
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
					
					// After a failing lookup the text is cut at i and the next '$' is searched
					// for. i is set to index + 1 and then raised again by the loop, so the first
					// character after that '$' is not tested, although it stays part of the
					// substring that is looked up.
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
	
	/**
	 * Keeps facts whose context documentation string equals the entry's suffix, case-sensitively.
	 * A suffix of 'none', in any letter case, keeps facts with empty documentation instead. If
	 * anything throws, the facts gathered so far are returned at once without the negation step.
	 */
	public ArrayList filterByNamespace (ArrayList factSet, ExtendedRecord entry, LocalDAO dao) {
			
			ArrayList tempFacts = new ArrayList();
			
			try{
				
				tempFacts = new ArrayList();
				
				for(int a = 0; a < factSet.size(); a++) {
					
					if(entry.getSuffix().equalsIgnoreCase("none")) {
						if(((Fact2)factSet.get(a)).getContext().getDocumentation().isEmpty()) {
							tempFacts.add((Fact2)factSet.get(a));
						}
						
					} else {	
					
						if(((Fact2)factSet.get(a)).getContext().getDocumentation().equals(entry.getSuffix())) {
						
							tempFacts.add((Fact2)factSet.get(a));
						
						}
					
					}
					
				}
				
		} catch (Exception e) {
			return tempFacts;
		}
			
			if(entry.isNegated()) {
				ArrayList propList = new ArrayList();
				propList.addAll(factSet);
				propList.removeAll(tempFacts);
				return propList;
			} else {
				return tempFacts;
			}
			
	}
	
	/**
	 * Keeps facts whose concept type matches an entry. Each fact is checked first by type name and
	 * then through the schema documents. The wanted type comes from the entry's text, or from its
	 * QName when the entry has no text.
	 */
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
						
							// The wanted type is the text after the first comma, with apostrophes
							// and ')' removed and trimmed. Example: "f(., 'ex:Money')" gives
							// 'ex:Money'. Text without a comma is used whole, because indexOf
							// gives -1 and the +1 makes it 0.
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
						
							// Direct hit when the parts after the first colon agree, e.g.
							// 'ex:Money' and 'xs:Money'. Otherwise the fact's concept is looked up
							// in the schema documents.
							if(!s.substring(s.indexOf(":") + 1).equals(((Fact2)main.get(f)).getContext().getTypeName().substring(((Fact2)main.get(f)).getContext().getTypeName().indexOf(":") + 1))) {
						
							String v = ((Fact2)main.get(f)).getContext().getTypeName();
							String qname = v.substring(v.indexOf(":") + 1);
							
							matchfound = false;
							
							// Only schema documents with isRegistered() false are searched. Only
							// the first of them whose footnotes contain the fact's context object
							// is examined, because matchfound stops the loop even when no schema
							// reference there matched. In that document, the schema reference
							// whose concept name equals the type's local part gives sourceId. The
							// fact passes when sourceId's part after the first colon equals the
							// wanted type's local part.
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
						if(!((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim().equals(((Fact2)main.get(f)).getContext().getTypeName())) {
							
							// Entry without text. The direct test compares the entry's trimmed
							// QName local part with the full type name, prefix included. The
							// schema fallback then compares local parts after the first colon, as
							// in the text path.
							String v = ((Fact2)main.get(f)).getContext().getTypeName();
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
			
			// Negation sits inside the entry loop, so it replaces tempFacts after each entry and
			// the next entry appends to that complement. With one entry the result is simply main
			// minus the matches.
			if(e.isNegated()) {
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
	
	/**
	 * Keeps facts whose context reference equals e.getKind(), or differs from it when negated.
	 * Negation is decided per fact, so no complement step follows. A fact whose reference is null
	 * throws, and the scan stops with what it has gathered.
	 */
	public ArrayList filterByAttribute (ArrayList main, ExtendedRecord e, LocalDAO dao) {
		
		ArrayList tempFacts = new ArrayList();
		
		try{

			for(int a = 0; a < main.size(); a++) {

				if(!e.isNegated()) {
					if(((Fact2)main.get(a)).getContext().getReference().equals(e.getKind())) {
						tempFacts.add((Fact2)main.get(a));
					}
				} else {
					if(!((Fact2)main.get(a)).getContext().getReference().equals(e.getKind())) {
						tempFacts.add((Fact2)main.get(a));
					}
				}
			
			}

			
		} catch (Exception e2) {
		
		} 
		
		return tempFacts;
		
	}
	
	/**
	 * Works like filterByElementType, but keyed on the context's balance value, and the candidates
	 * are main plus the instance document's pages. The schema fallback keeps a fact as soon as the
	 * first eligible document holds a schema reference for the fact's concept, without comparing
	 * that reference with the entry. Page facts that pass are added even though they were never in
	 * main.
	 */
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
					
						// Exact comparison with the balance value, with no prefix stripping. A
						// null balance throws and ends the scan, leaving the facts gathered so
						// far.
						if(!((Fact2)facts.get(a)).getContext().getBalance().equals(s)) {
						
							v = ((Fact2)facts.get(a)).getContext().getTypeName();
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
								if(!((Fact2)facts.get(a)).getContext().getBalance().equals(((ElementName)e.getEntries().get(p)).getQname().getLocalPart().trim())) {
									
									// Entry without text: the trimmed QName local part is compared
									// with the balance value as it stands. On a miss, the same
									// schema lookup as above decides.
									v = ((Fact2)facts.get(a)).getContext().getTypeName();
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
		
		// Negation is main minus the matches, so page facts never appear in a negated result.
		// Without negation, a fact can appear once for each entry that keeps it.
		if(e.isNegated()) {
			ArrayList propList = new ArrayList();
			propList.addAll(main);
			propList.removeAll(tempFacts);
			return propList;
		} 
		
		return tempFacts;
		
	}
	
	/**
	 * Filters by unit reference, whatever the name suggests. The term's local part, after any
	 * colon, is matched as a suffix against each unit's measures, and the first unit with such a
	 * measure is chosen. Example: a term 'iso4217:USD' gives 'USD', which matches the measure
	 * 'iso4217:USD'. Facts whose unitRef equals that unit's id are kept, or all the others when
	 * group.isFixed(). If no unit matches, the result is empty in both cases.
	 */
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

	/**
	 * Narrows both bindings to the pairs that agree on the dimension of the second binding's first
	 * negated explicit-dimension filter. Only the first fact of the first binding is paired. The
	 * method has no try, so a missing filter (defDim null) or an empty first binding throws to the
	 * caller. If no pair is found, both bindings are left unchanged.
	 */
	public void filterMatchingPairs(VariableBinding firstBinding, VariableBinding secondBinding,
			boolean isOCC, List contexts, LocalDAO dao) {
		List<Fact2> firstFacts = new ArrayList<Fact2>();
		List<Fact2> secondFacts = new ArrayList<Fact2>();

		List<ItemKey> facts2 = null;
		List<ItemKey> facts3 = null;
		boolean isDimMatched = false;
		boolean containsDim = false;
		// gets first facts
		if (((Fact2) firstBinding.getFacts().get(0)).getParentFact().getScenario().getElements()
				.isEmpty()) {
			// Dimension members come from the scenario when it has elements, and from the entity
			// segment otherwise.
			facts2 = ((Fact2) firstBinding.getFacts().get(0)).getParentFact()
					.getEntity().getSegment().getMembers();
		} else {
			facts2 = ((Fact2) firstBinding.getFacts().get(0)).getParentFact()
					.getScenario().getMembers();
		}
		ReportSection defDim = null;
		for (int z = 0; z < secondBinding.getFilters().size(); z++) {
			if (((Filter) secondBinding.getFilters().get(z)).getType().equals("explicitdimension")
					&& ((ReportSection) secondBinding.getFilters().get(z)).isNegated()) {
				defDim = (ReportSection) secondBinding.getFilters().get(z);
				break;
			}
		}
		// gets the dimension name
		Object dimName = null;
		// The dimension name is the detail's QName local part, or the detail's text when there is
		// no QName. It is compared untrimmed below and trimmed only when passed to
		// matchesDimensionRule.
		if (defDim.getDetail().getQname() != null) {
			dimName = defDim.getDetail().getQname()
					.getLocalPart();
		} else if (defDim.getDetail().getText() != null) {
			dimName = defDim.getDetail().getText();
		}
		List<MetaInfo> members = ((ReportSection) defDim).getItems();
		// checks if explicit dimension exists in the first variable binding
		for (int y = 0; y < facts2.size(); y++) {
			// containsDim is set when any member of the first binding's fact has a contextRef
			// equal to dimName exactly, prefix included.
			if (facts2
					.get(y).getContextRef()
					.equals(dimName)) {
				containsDim = true;
				break;
			}
		}
		if (containsDim) {
			for (int k = 0; k < secondBinding.getFacts().size(); k++) {
				if (((Fact2) secondBinding.getFacts().get(k)).getParentFact()
						.getScenario().getElements()
						.isEmpty()) {
					facts3 = ((Fact2) secondBinding
							.getFacts().get(k))
							.getParentFact()
							.getEntity().getSegment()
							.getMembers();
				} else {
					facts3 = ((Fact2) secondBinding
							.getFacts().get(k))
							.getParentFact()
							.getScenario().getMembers();
				}
				// checks if explicit dimension exists in the second variable binding
				for (int b = 0; b < facts3.size(); b++) {
					if (facts3
							.get(b).getContextRef()
							.equals(dimName)) {
						// isDimMatched is declared once for the method and never reset. After the
						// first second-binding fact that carries the dimension, every later fact
						// goes on to the member checks too.
						isDimMatched = true;
						break;
					}
				}
				if (isDimMatched) {
					for (int a = 0; a < members.size(); a++) {
						// Only members with origin 'child' are tested. A pair is kept when the
						// member rule holds for both facts, and it can be added once per
						// qualifying member; the duplicates are removed below.
						if (members.get(a).getOrigin()
								.equals("child")) {
							// processes facts for the first variable binding
							if (matchesDimensionRule(members.get(a), ((String) dimName).trim(),
									(Fact2) firstBinding.getFacts().get(0), contexts, dao)) {
								// processes facts for the second variable
								// binding
								if (matchesDimensionRule(members.get(a), ((String) dimName).trim(),
										(Fact2) secondBinding.getFacts().get(k), contexts, dao)) {
									firstFacts.add((Fact2) firstBinding.getFacts().get(0));
									secondFacts.add((Fact2) secondBinding.getFacts().get(k));
								}
							}
						}
					}
				}
			}
		}
		// The HashSet removes duplicates, but it also drops the original order of both lists.
		if (!firstFacts.isEmpty()) {
			// Remove duplicates
			Set<Fact2> nfs = new HashSet<Fact2>();
			nfs.addAll(firstFacts);
			List<Fact2> uniqueFirst = new ArrayList<Fact2>();
			uniqueFirst.addAll(nfs);

			Set<Fact2> nfs1 = new HashSet<Fact2>();
			nfs1.addAll(secondFacts);
			List<Fact2> uniqueSecond = new ArrayList<Fact2>();
			uniqueSecond.addAll(nfs1);
			firstBinding.setFacts((ArrayList) uniqueFirst);
			secondBinding.setFacts((ArrayList) uniqueSecond);
		}
	}

	/**
	 * Keeps facts whose context carries the dimension named by dim and, when members are listed,
	 * one of those members. It falls back to hypercube defaults when the context does not state
	 * the dimension. Negation returns list minus the matches; otherwise duplicates are removed
	 * through a HashSet, so the order is not kept.
	 */
	public ArrayList filterByDimension(ArrayList list,
			ReportSection dim,
			List vars, LocalDAO dao) {
		List<Fact2> matching = new ArrayList<Fact2>();
		DimensionValidator dm = new DimensionValidator(dao);
		boolean dimFound = false;
		// gets axis
		Object val = null;
		// The dimension name is the trimmed local part of the detail QName, or the detail text
		// evaluated with vars. When that evaluation throws, the trimmed text itself is used.
		if (dim.getDetail().getQname() != null) {
			val =  dim.getDetail().getQname().getLocalPart().toString().trim();
		} else if (dim.getDetail().getText() != null) {
			val = dim.getDetail().getText().trim();
			try {
				FormulaEvaluator evaluator = new FormulaEvaluator(dao);
				val = evaluator.executeQuery((ArrayList) vars, (String) val).getSequenceAsString(null);
			} catch (XQException e) {
				e.printStackTrace();
			}
			val = ((String) val).trim();
		}
		// The resolved name is stored on dim before any fact is examined; matchDimensionalFacts
		// later reads it through getNote as the dimension key.
		dim.setNote((String) val);
		List<MetaInfo> members = ((ReportSection) dim).getItems();

		List<ItemKey> facts = new ArrayList<ItemKey>();
		try {
			for (int i = 0; i < list.size(); i++) {
				// The context's dimension members: the entity segment's members, or the scenario's
				// when the segment has none.
				Context2 c = ((Fact2) list.get(i)).getParentFact();
				// gets all the dimensions attached to contexts
				if (c.getEntity().getSegment().getMembers().isEmpty()) {
					facts = c.getScenario().getMembers();
				} else {
					facts = c.getEntity().getSegment().getMembers();
				}
				// iterates over all items defined in the report section and
				// checks for a match in the member
				if (members.isEmpty()) {
					// No members are listed: a fact passes when any of its dimension entries names
					// the dimension, comparing parts after the first colon, e.g. 'a:Region' and
					// 'b:Region'. A fact is added once per such entry.
					for (int l = 0; l < facts.size(); l++) {
						if (facts
								.get(l)
								.getContextRef()
								.substring(
										facts.get(l).getContextRef().indexOf(":") + 1)
								.trim()
								.equals(((String) val)
										.substring(((String) val)
												.indexOf(":") + 1).trim())) {
							matching.add((Fact2) list.get(i));
						}
					}
				}
				for (int g = 0; g < members.size(); g++) {
					// Member without a long name: its value comes from resolveMemberValue. The
					// value is added to dim's notes once, and the notes are never cleared here, so
					// values from earlier calls on the same dim stay.
					if (members.get(g).getLongName() == null) {
						String dimValue = resolveMemberValue(members.get(g),
								((String) val).trim(), vars, dao);

						if (!dim.getNotes()
								.contains(dimValue)) {
							dim.getNotes().add(
									((String) dimValue));
						}

						// The member value is empty and the context has no dimension entries, so
						// the fact may still pass through the hypercube default. conceptKey turns
						// ':' into '_', and name2 takes the text between the first and second '_':
						// 'ex:Region' gives 'ex_Region' and then 'Region'. A name without a colon
						// makes split throw, which ends the loop over all facts. A fact passes
						// when some arc set has an index key equal to that concept, its arcs-from
						// list holds the fact's context, and the key's target list contains the
						// concept from getDefaultFlag.
						if (((String) dimValue).isEmpty() && facts.isEmpty()) {
							// check if the context has an ancestor in the
							// hypercube
							String conceptKey = (((String) val).trim()).replace(":", "_").trim();
							Concept concept1 = new Concept(
									conceptKey);
							concept1.setName2(conceptKey
									.trim().split("_")[1]);
							Concept concept3 = dm
									.getDefaultFlag(conceptKey);
							HashMap<String, List<ArcSet>> map = dao
									.getAllHyperCubeList();
							boolean isDone = false;

							Iterator<String> it = map.keySet().iterator();
							Object k = null;
							while (it.hasNext()) {
								k = it.next();
								List<ArcSet> arcSets = map.get(k);
								for (ArcSet a : arcSets) {
									Set<Concept> conceptList = a.getIndex()
											.keySet();
									for (Iterator<Concept> cit = conceptList
											.iterator(); cit.hasNext();) {
										Concept concept2 = (Concept) cit.next();
										if (concept2.equals(concept1)) {
											List<Context2> contexts = a
													.getArcsFrom();
											if (contexts
													.contains(((Fact2) list
															.get(i))
															.getContext())) {
												for (Concept item2 : (Set<Concept>) a
														.getIndex().keySet()) {
													if (item2.equals(concept1)) {
														
														List<Concept> targets = (List<Concept>) a.getIndex().get(item2);
														if (targets.contains(concept3)) {
															matching.add((Fact2) list
																	.get(i));
															dimFound = true;
															isDone = true;
														}
													}
												}
											}
										}
										if (isDone) {
											break;
										}
									}
									if (isDone) {
										break;
									}
								}
								if (isDone) {
									break;
								}
							}
						}
						// The dimension is stated on the context. The fact passes when an entry
						// names the dimension (trimmed parts after the first colon) and its
						// getUnit() value equals the trimmed member value. dimFound then keeps the
						// default search below from running for facts that carry dimension
						// entries. dimFound is declared once and never reset, so this holds for
						// all later facts too.
						for (int x = 0; x < facts.size(); x++) {
							if (facts
									.get(x)
									.getContextRef()
									.substring(
											facts.get(x).getContextRef().indexOf(":") + 1)
									.trim()
									.equals(((String) val)
											.substring(((String) val)
													.indexOf(":") + 1).trim())) {
								if (dimValue
										.trim()
										.equals(facts
												.get(x).getUnit())) {
									matching.add((Fact2) list.get(i));
									dimFound = true;
								}
							}
						}
					} else {
						// Member with a long name: all four listed origins call
						// matchesDimensionRule in the same way, and that method reads the origin
						// itself. Any other origin adds nothing.
						if (members
								.get(g)
								.getOrigin()
								.equals("child")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("child-or-self")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("descendant")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						} else if (members
								.get(g)
								.getOrigin()
								.equals("descendant-or-self")) {
							if (matchesDimensionRule(members.get(g), ((String) val)
									.trim(), (Fact2) list.get(i), vars, dao)) {
								matching.add((Fact2) list.get(i));
							}
						}
					}
					// Default-member search for members without a long name. It runs when the
					// context has no dimension entries, or has some but no match has been found so
					// far; since && binds tighter than ||, these are exactly the two cases.
					if (members.get(g).getLongName() == null
							&& facts.isEmpty()
							|| (members.get(g).getLongName() == null
									&& !facts.isEmpty() && !dimFound)) {
						// check if the context has an ancestor in the
						// hypercube
						try {
							String conceptKey = (((String) val).trim()).replace(":", "_").trim();
							boolean isDone2 = false;
							// disease is the dimension's concept from getDefaultFlag, and item2 is
							// the dimension concept built as above. Only arc sets that have an
							// index key equal to item2 and whose arcs-from list holds the fact's
							// context are looked at.
							Concept disease = dm.getDefaultFlag(conceptKey);
							HashMap<String, List<ArcSet>> pre = dao.getAllHyperCubeList();
							List<MetaInfo> filterItems = new ArrayList<MetaInfo>();
							
							if(!dim.getItems().isEmpty()){
								filterItems = dim.getItems();
							}
							
							Concept item1 = null;
							Concept item2 = new Concept(conceptKey);
							item2.setName2(conceptKey
									.trim().split("_")[1]);
							HashMap mm = new HashMap();
							Iterator<String> hk = pre.keySet().iterator();
							ArrayList dimensionList = new ArrayList();
							((Fact2) list.get(i)).getParentFact()
									.getDimensionMap(((Fact2) list.get(i)).getParentFact().getScenario(),
													((Fact2) list.get(i))
															.getParentFact()
															.getEntity(), mm,
													dimensionList);
							Iterator<String> preIt = pre.keySet()
									.iterator();
							Object preKey = null;
							while (preIt.hasNext()) {
								preKey = preIt.next();

								List<ArcSet> aList = pre.get(preKey);
								for (ArcSet a : aList) {
									Iterator<Concept> cItem = a.getIndex()
											.keySet().iterator();
									while (cItem.hasNext()) {
										item1 = cItem.next();
										if (item1.equals(item2)) {
											List<Context2> cpre = a
													.getArcsFrom();
											if (cpre.contains(((Fact2) list
													.get(i)).getContext())) {
												// The loop over the key's target list repeats the
												// same checks once per target; isDone2 ends it after
												// the first success.
												for (int y = 0; y < ((List) a
														.getIndex()
														.get(item1)).size(); y++) {
													if (disease != null) {
														// With no filter items, a non-null default from
														// getDefaultFlag is enough for the fact to pass.
														if (filterItems.size() <= 0) {
															matching.add((Fact2) list.get(i));
															isDone2 = true;
															break;
														}
														for (int t = 0; t < filterItems
																.size(); t++) {
															String str = resolveMemberValue(
																	filterItems.get(t),
																	((String) val)
																			.trim(),
																	vars, dao);

															// With dimension entries, each entry n needs some
															// index target list that holds its member but not
															// the default; such a list sets h to 1. When no list
															// holds the member, or every list that does also
															// holds the default, h stays 0 and this filter item
															// is skipped. Only then is the default's name2
															// compared, ignoring case, with the local part of
															// the filter item's link QName. A member value
															// without a colon makes split(':')[1] throw, and the
															// surrounding catch ends the search for this member.
															if (!facts
																	.isEmpty()) {

																int h = 0;
																for (int n = 0; n < facts
																		.size(); n++) {
																	h = 0;
																	Iterator<Concept> cIt = a
																			.getIndex()
																			.keySet()
																			.iterator();
																	while (cIt
																			.hasNext()) {
																		Concept itm1 = cIt
																				.next();
																		Concept itm2 = new Concept();
																		itm2.setName(facts.get(n).getUnit());
																		itm2.setName2(facts.get(n).getUnit().split(":")[1]);

																		try {
																			if (a.getIndex()
																					.get(itm1) == null
																					|| !((List) a.getIndex()
																							.get(itm1))
																							.contains(
																									itm2)) {
																				continue;
																			}

																			if (((List) a.getIndex()
																					.get(itm1))
																					.contains(
																							disease)) {

																			}

																			else {
																				h = 1;
																				break;
																			}
																		} catch (Exception ex) {
																			ex.printStackTrace();
																			continue;
																		}
																	}
																	if (h == 0) {
																		break;
																	}
																}
																if (h == 0) {
																	continue;
																}
																if (disease
																		.getName2()
																		.equalsIgnoreCase(filterItems.get(t).getLink().getQname().getLocalPart().trim().split(":")[1])){
																	matching.add((Fact2) list.get(i));
																	isDone2 = true;
																	break;
																}
															}

															// No dimension entries: the fact passes when the
															// resolved filter value is non-empty and the
															// default's name2 equals, ignoring case, the part of
															// that value after its first colon.
															if (facts.isEmpty()) {
																dm.getDefaultFlag(
																		((Fact2) list.get(i))
																				.getContext()
																				.getName2());
																if (!str.isEmpty() && disease.getName2()
																		.equalsIgnoreCase(
																				str.trim()
																						.split(":")[1])) {
																	matching.add((Fact2) list
																			.get(i));
																	isDone2 = true;

																	break;
																}
															}
														}
													}
													if (isDone2) {
														break;
													}
												}
												if (isDone2) {
													break;
												}
											}
										}
										if (isDone2) {
											break;
										}
									}
								}
								if (isDone2) {
									break;
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Negated: the input minus every matched fact, in input order. Otherwise the matches are
		// deduplicated through a HashSet, so they do not come back in input order.
		if (dim.isNegated()) {
			ArrayList<Fact2> nf = new ArrayList<Fact2>();
			nf.addAll(list);
			nf.removeAll(matching);
			return nf;
		} else {
			Set<Fact2> nfs = new HashSet<Fact2>();
			nfs.addAll(matching);
			ArrayList<Fact2> matching2b = new ArrayList<Fact2>();
			matching2b.addAll(nfs);
			return matching2b;
		}
	}

	/**
	 * Resolves a member item to a string value. An item with no link but a short name refers to
	 * another variable. The first binding whose name, after any colon, equals it is the only one
	 * searched, and the value is getUnit() of the first dimension entry on one of its facts whose
	 * contextRef matches context after the first colon. A link with text is evaluated with vars;
	 * on XQException the raw, untrimmed text is returned. A link QName gives its trimmed local
	 * part. Anything else gives the empty string.
	 */
	private String resolveMemberValue(MetaInfo item, String context,
			List vars, LocalDAO dao) {
		String value = "";

		List<ItemKey> facts;
		if (item.getLink() == null && item.getShortName() != null) {
			for (int k = 0; k < vars.size(); k++) {
				if ((item.getShortName().substring(item.getShortName().indexOf(":") + 1)
						.equals(((VariableBinding) vars.get(k)).getName().substring(
								((VariableBinding) vars.get(k)).getName().indexOf(":") + 1)))) {
					for (int y = 0; y < ((VariableBinding) vars.get(k))
							.getFacts().size(); y++) {
						// Entries come from the scenario when it has elements, and from the entity
						// segment otherwise. filterByDimension picks its own entries in the
						// opposite order, looking at the segment first.
						if (((Fact2) ((VariableBinding) vars.get(k))
								.getFacts().get(y)).getParentFact().getScenario()
								.getElements().isEmpty()) {
							facts = ((Fact2) ((VariableBinding) vars
									.get(k)).getFacts().get(y))
									.getParentFact().getEntity().getSegment()
									.getMembers();

						} else {
							facts = ((Fact2) ((VariableBinding) vars
									.get(k)).getFacts().get(y))
									.getParentFact().getScenario()
									.getMembers();
						}

						for (int d = 0; d < facts.size(); d++) {
							if (facts
									.get(d)
									.getContextRef()
									.substring(
											facts.get(d).getContextRef().indexOf(":") + 1)
									.equals(((String) context)
											.substring(((String) context)
													.indexOf(":") + 1))) {
								value = ((ItemKey) facts.get(d))
										.getUnit();
								break;
							}
						}
						if (!value.isEmpty()) {
							break;
						}
					}
					break;
				}
			}
		} else if (item.getLink() != null) {
			if (item.getLink().getQname() == null) {
				value = item.getLink().getText();
				try {
					FormulaEvaluator evaluator = new FormulaEvaluator(dao);
					value = evaluator.executeQuery((ArrayList) vars, value).getSequenceAsString(null);
					value = value.trim();
				} catch (XQException e) {
					e.printStackTrace();
				}
			} else {
				Object o = item.getLink().getQname()
						.getLocalPart();
				value = o.toString().trim();
			}
		}
		return value;
	}

	
	
	/**
	 * Appends to s the arcs of c whose primary node href equals the secondary node href of id or
	 * of an arc already in s, walking c once in order. A child is reached only when its parent arc
	 * was added earlier in this pass, so how deep it goes depends on the order of c. An arc is
	 * added once per matching arc in s, so duplicates can occur. The inner loop reads s.size()
	 * afresh, so arcs added during the pass are checked for later elements of c.
	 */
	private void collectSubordinates(List c, Arc2 id, List s) {
		for (int i = 0; i < c.size(); i++) {
			for (int k = 0; k < s.size(); k++) {
				if (((Arc2) s.get(k)).getSecondaryNode().getHref()
						.equals(((Arc2) c.get(i))
								.getPrimaryNode().getHref())) {
					s.add((Arc2) c.get(i));
				}
			}

			if (id.getSecondaryNode().getHref()
					.equals(((Arc2) c.get(i))
							.getPrimaryNode().getHref())) {
				s.add((Arc2) c.get(i));
			}

		}
	}

    /**
     * This is used to match the facts that meet relevant explicit or typed
     * dimensions in filter section and assertion section of value assertion
     * 
     * 
     */

    private boolean matchesDimensionRule(MetaInfo meta, String elementName, Fact2 fact,
            List variableBindings, LocalDAO localDAO) {

        // Works in two stages. First it resolves the member to look for and searches the hypercube
        // list for an arc set that links the fact's concept to the dimension elementName with that
        // member as a target. If the concept is not linked, the primary item named by meta's long
        // name is used instead. match = 5 marks a hit, and without one the answer is false. It
        // then walks the definition-linkbase arcs for meta's long name and arcrole, and compares
        // the fact's explicit members with the arcs' ends according to meta's origin.
        List<LinkbaseDocument> arrDefinitionLinkbaseDocs = localDAO.getArrDefinitionLinkbaseDocument();
        HashMap allHyperCubeList;
        int match = 0;
        Concept conceptDimension = null;
        Concept conceptMember = null;

        List<ItemKey> listMemberNodes;
        String member = "";
        String xQueryStatement = null;

        // The fact's explicit members come from the entity segment when it has elements, and from
        // the period otherwise.
        if (!fact.getParentFact().getEntity().getSegment().getElements().isEmpty()) {

            listMemberNodes = fact.getParentFact().getEntity().getSegment().getExplicitMembers();
        } else {
            listMemberNodes = fact.getParentFact()
                    .getPeriod()
                    .getExplicitMembers();
        }

        // member is taken as the explicitly specified dimension field from the
        // filter section
        if (meta.getLink() == null && meta.getShortName() != null) {
            // Short-name member: resolved as in resolveMemberValue, but matched on
            // getVariableName() and using explicit members from the segment or period. Only the
            // first binding with that name is searched, and member stays empty when none of its
            // facts states this dimension.
            for (int i = 0; i < variableBindings.size(); i++) {
                if (meta.getShortName()
                        .substring(
                        meta.getShortName().indexOf(":") + 1)
                        .equals(
                        ((VariableBinding)variableBindings.get(i)).getVariableName()
                        .substring(
                        ((VariableBinding)variableBindings.get(i)).getVariableName()
                        .indexOf(":") + 1))) {
                    for (int j = 0; j < ((VariableBinding)variableBindings.get(i)).getFacts().size(); j++) {
                        List<ItemKey> nodeKeysVariable;
                        if (((Fact2) ((VariableBinding) variableBindings
                                .get(i)).getFacts().get(j))
                                .getParentFact().getEntity().getSegment().getElements().isEmpty()) {
                            nodeKeysVariable = ((Fact2) ((VariableBinding) variableBindings
                                    .get(i)).getFacts().get(j))
                                    .getParentFact()
                                    .getPeriod()
                                    .getExplicitMembers();

                        } else {
                            nodeKeysVariable = ((Fact2) ((VariableBinding) variableBindings
                                    .get(i)).getFacts().get(j))
                                    .getParentFact().getEntity().getSegment()
                                    .getExplicitMembers();
                        }
                        for (int k = 0; k < nodeKeysVariable.size(); k++) {
                            if ((nodeKeysVariable.get(k)).getContextRef()
                                    .substring(
                                            (nodeKeysVariable.get(k))
                                            .getContextRef()
                                            .indexOf(":") + 1)
                                    .equals(
                                            elementName.substring(elementName
                                                    .indexOf(":") + 1))) {
                                member = (nodeKeysVariable.get(k)).getUnit();
                                break;
                            }
                        }
                        if (!member.isEmpty()) {
                            break;
                        }
                    }
                    break;
                }
            }
            

        } else if (meta.getLink() != null) {
            // Link member: the evaluated text, or the QName's trimmed local part. On XQException
            // member keeps the raw text.
            if (meta.getLink().getQname() == null) {
                member = meta.getLink().getText();
                try {
                    member = new FormulaEvaluator(localDAO)
                            .executeQuery(
                                    (ArrayList<VariableBinding>) (variableBindings),
                                    member)
                            .getSequenceAsString(null);
                    member = member.trim();

                } catch (XQException e) {

                    e.printStackTrace();
                }
            } else {
                member = meta.getLink().getQname().getLocalPart().trim();
            }

        }

        // As read below, each key of this map is a primary item leading to a list of ArcSets. Each
        // ArcSet's index maps a dimension Concept to a list of member Concepts, and its arcs-from
        // list is tested for the primary item.
        allHyperCubeList = localDAO.getAllHyperCubeList();
        /*checking matching lists of dimensional concepts of fact with arcs for primary item and
        building index maps with primaryItems as keys and allowable dimensional concepts as values*/
        outer: for (String primaryItem : (Set<String>) allHyperCubeList.keySet()) {
            Concept conceptPrimaryItem = null;

            for (ArcSet arcSet : (List<ArcSet>) allHyperCubeList
                    .get(primaryItem)) {
                
                // conceptPrimaryItem is named by the fact's local name, after the first colon.
                // conceptMember is built the same way from member and is what the index's target
                // lists are tested against.
                conceptPrimaryItem = new Concept();
                HashMap index;
                conceptPrimaryItem
                        .setName2(
                        fact.getName().substring(
                        fact.getName().indexOf(":") + 1));

                index = arcSet.getIndex();

                for (Concept dimension : (Set<Concept>) index.keySet()) {
                    conceptDimension = new Concept();
                    conceptMember = new Concept();

                    conceptDimension
                            .setName2(elementName.substring(elementName
                            .indexOf(":") + 1));
                    conceptMember
                            .setName2(member.substring(member.indexOf(":") + 1));
                    // If the arc set's arcs-from list holds the fact's concept, the index must
                    // have a key with the dimension's local name (case ignored) whose target list
                    // contains the member concept. Otherwise the same test applies only when the
                    // hypercube key equals meta's trimmed long name. A null long name throws to
                    // the caller, as there is no try here.
                    if (arcSet.getArcsFrom().contains(conceptPrimaryItem)) {

                        if (dimension.getName2().equalsIgnoreCase(
                                elementName.substring(elementName.indexOf(":") + 1))
                                && ((List) index.get(dimension)).contains(conceptMember)) {
                            // 5 is only the hit marker tested below. break leaves the dimension
                            // loop, and the labelled break then leaves both outer loops.
                            match = 5;
                            break;
                        }
                    } else {

                        if (primaryItem.equals(meta.getLongName().trim())) {
                            if (dimension.getName2().equalsIgnoreCase(
                                    elementName.substring(elementName.indexOf(":") + 1))
                                    && ((List) index.get(dimension)).contains(
                                    conceptMember)) {
                                match = 5;
                                break;
                            }
                        }
                    }
                }
                if (match == 5)
                    break outer;
            }

        }
        /*by using index map built for primary items, search for matching dimensional members for a specified fact*/
        if (match == 5) {
            for (int i = 0; i < arrDefinitionLinkbaseDocs.size(); i++) {
                for (int j = 0; j < arrDefinitionLinkbaseDocs.get(i).getArcs()
                        .size(); j++) {
                    // Only arcs whose prefix contains 'definition' and whose identifier equals
                    // meta's long name are used. Of their Arc2 relations, only those whose arcrole
                    // equals meta's trimmed detail text are walked.
                    if (((XbrlInstance) arrDefinitionLinkbaseDocs.get(i).getArcs().get(j))
                            .getPrefix().contains("definition")) {
                        if (((XbrlInstance) arrDefinitionLinkbaseDocs.get(i).getArcs().get(j))
                                .getIdentifier()
                                .equals(meta.getLongName().trim())) {
                            List<Arc2> contexts = ((XbrlInstance) arrDefinitionLinkbaseDocs
                                    .get(i).getArcs().get(j)).getContexts();
                            String primaryKey = null;
                            String origin = null;
                            String dimensionKey = null;
                            for (int k = 0; k < contexts.size(); k++) {
                                if (contexts.get(k).getArcrole()
                                        .equals(meta.getDetailText().trim())) {
                                    // Node hrefs are cut to the fragment after '#', with every '_'
                                    // turned into ':'. Example: 'dim.xsd#ex_Region' gives
                                    // 'ex:Region'.
                                    primaryKey = contexts.get(k)
                                            .getPrimaryNode().getHref();
                                    primaryKey = primaryKey.substring(primaryKey
                                            .indexOf("#") + 1);
                                    primaryKey = primaryKey.replace("_", ":");
                                    dimensionKey = contexts.get(k)
                                            .getSecondaryNode().getHref();
                                    dimensionKey = dimensionKey
                                            .substring(dimensionKey
                                            .indexOf("#") + 1);
                                    dimensionKey = dimensionKey.replace("_",
                                            ":");

                                    
                                    // descendant-or-self: if this arc starts or ends at the member
                                    // (exact string), the arc and its subordinates are gathered.
                                    // The rule then holds when any explicit member value of the
                                    // fact equals either end of a gathered arc.
                                    if (meta.getOrigin().trim()
                                            .equals("descendant-or-self")
                                            && (primaryKey.equals(member) || dimensionKey
                                            .equals(member))) {
                                        List<Arc2> listArcs = new ArrayList<Arc2>();
                                        listArcs.add(contexts.get(k));
                                        collectSubordinates(contexts,
                                                contexts.get(k), listArcs);
                                        for (int l = 0; l < listMemberNodes
                                                .size(); l++) {
                                            for (int m = 0; m < listArcs.size(); m++) {
                                                if (listArcs.get(m)
                                                        .getPrimaryNode()
                                                        .getHref()
                                                        .substring(
                                                        listArcs.get(m)
                                                        .getPrimaryNode()
                                                        .getHref()
                                                        .indexOf("#") + 1)
                                                        .replaceAll("_", ":")
                                                        .equals(listMemberNodes.get(l).getUnit())
                                                        || listArcs
                                                        .get(m)
                                                        .getSecondaryNode()
                                                        .getHref()
                                                        .substring(
                                                        listArcs.get(m)
                                                        .getSecondaryNode()
                                                        .getHref()
                                                        .indexOf("#") + 1)
                                                        .replaceAll("_", ":")
                                                        .equals(listMemberNodes.get(l).getUnit()))
                                                    return true;
                                            }
                                        }
                                    }

                                    // The remaining origins need the arc's primary end to be the
                                    // member, comparing local parts after the first colon.
                                    if (primaryKey.substring(primaryKey.indexOf(":") + 1)
                                            .equals(member.substring(member.indexOf(":") + 1))) {
                                        if (match == 5) {
                                            // 'descendant' and 'descendant-or-self' both gather
                                            // subordinates, but only exact 'descendant' tests
                                            // them. The test starts at index 1, which leaves out
                                            // the arc that starts at the member itself. A hit on
                                            // either end of a deeper arc makes the rule hold.
                                            if (meta.getOrigin().trim().contains("descendant")) {
                                                List<Arc2> listArcs = new ArrayList<Arc2>();
                                                listArcs.add(contexts.get(k));
                                                collectSubordinates(contexts, contexts.get(k), listArcs);
                                                if (listArcs.size() > 1 && meta.getOrigin().trim().equals("descendant"))
                                                    for (int l = 0; l < listMemberNodes.size(); l++) {
                                                        for (int m = 1; m < listArcs.size(); m++) {
                                                            if (listArcs.get(m).getPrimaryNode().getHref()
                                                                    .substring(listArcs.get(m).getPrimaryNode().getHref().indexOf("#") + 1)
                                                                    .replaceAll("_", ":")
                                                                    .equals(listMemberNodes.get(l).getUnit())
                                                                    || listArcs.get(m).getSecondaryNode().getHref()
                                                                    .substring(listArcs.get(m).getSecondaryNode().getHref().indexOf("#") + 1)
                                                                    .replaceAll("_", ":")
                                                                    .equals(listMemberNodes.get(l).getUnit()))
                                                                return true;
                                                        }
                                                    }
                                            }
                                            // 'child' and 'child-or-self' compare each explicit
                                            // member value with the arc's secondary end, by local
                                            // part and ignoring case. 'child-or-self' also accepts
                                            // the primary end, which is the member itself.
                                            // Example: for an arc from ex:All to ex:North with
                                            // member 'ex:All', 'child' passes a fact whose member
                                            // is 'ex:North', and 'child-or-self' also passes one
                                            // whose member is 'ex:All'.
                                            if (meta.getOrigin().trim().contains("child")) {
                                                for (int l = 0; l < listMemberNodes.size(); l++) {
                                                    if (listMemberNodes.get(l).getUnit()
                                                            .substring(listMemberNodes.get(l).getUnit().indexOf(":") + 1)
                                                            .equalsIgnoreCase(dimensionKey.substring(dimensionKey.indexOf(":") + 1)))
                                                        return true;

                                                    if (meta.getOrigin().trim()
                                                            .equals("child-or-self"))
                                                        if (listMemberNodes.get(l).getUnit()
                                                                .substring(listMemberNodes.get(l).getUnit().indexOf(":") + 1)
                                                                .equalsIgnoreCase(primaryKey.substring(primaryKey.indexOf(":") + 1)))
                                                            return true;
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
            // No arc matched the fact's members; the hypercube hit alone is not enough.
            return false;
        } else
            return false;
    }

    /**
     * This is used to match value assertion variable bindings with
     * non-dimensional attributes
     * 
     * 
     */

    public void partitionFacts(VariableBinding v1, VariableBinding v2, boolean hasExcept) {

        // Pairs facts by period. Each fact of v1 is compared with each fact of v2 through
        // isSamePeriod, and both sides of a pair are kept; with hasExcept, the pairs whose periods
        // differ are kept instead. A fact stays if it pairs with at least one fact on the other
        // side, so hasExcept does not give a complement. v1 is left as it was when its variable is
        // a fallback FactVariable. An exception in the pairing loop leaves both bindings
        // untouched. Example: an empty v2 empties v1 too, unless v1 is a fallback.
        ArrayList<Fact2> filteredFacts2 = new ArrayList<Fact2>();
        ArrayList<Fact2> filteredFacts1 = new ArrayList<Fact2>();
        try {

            List<Fact2> facts1 = v1.getFacts();
            for (int i = 0; i < facts1.size(); i++) {
                
                // The inner for has no braces; its single statement is the whole if/else below.
                for (int j = 0; j < v2.getFacts().size(); j++)
                    if (!hasExcept) {
                        if (((Fact2) facts1.get(i)).getParentFact().getPeriod()
                                .isSamePeriod(
                                ((Fact2) v2.getFacts().get(j))
                                .getParentFact().getPeriod())) {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add(((Fact2) facts1.get(i)));
                        }
                    } else {

                        if (!((Fact2) facts1.get(i)).getParentFact().getPeriod()
                                .isSamePeriod(
                                ((Fact2) v2.getFacts().get(j))
                                .getParentFact().getPeriod())) {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add(((Fact2) facts1.get(i)));
                        }
                    }

            }

            HashSet<Fact2> hashFacts = new HashSet<Fact2>();
            hashFacts.addAll(filteredFacts2);
            ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
            filFacts.addAll(hashFacts);

            v2.setFacts(filFacts);

            HashSet<Fact2> hashFacts1 = new HashSet<Fact2>();
            hashFacts1.addAll(filteredFacts1);
            ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
            filFacts1.addAll(hashFacts1);

            if (v1.getVariable() instanceof FactVariable
                    && ((FactVariable) v1.getVariable())
                    .isFallback())
                ;
            else
                v1.setFacts(filFacts1);

        } catch (Exception e) {

        }
    }

    /**
     * Pairs facts whose entity segment nodes are deep-equal under Saxon's DeepEqual with codepoint
     * collation. When neither fact has a segment node, the pair is kept if hasImplicitFilter is
     * set, and is otherwise decided by findDimensionMap and sameDimensionMaps. A pair where only
     * one fact has a segment node is never kept. With hasExcept both bindings lose every fact that
     * formed a pair; otherwise each keeps only those facts, deduplicated.
     */
    public void partitionFactsByContext(VariableBinding v1, VariableBinding v2, boolean hasExcept,
            LocalDAO localDAO, boolean hasImplicitFilter) {
        ArrayList<Fact2> filteredFacts2 = new ArrayList<Fact2>();
        ArrayList<Fact2> filteredFacts1 = new ArrayList<Fact2>();
        Map mapTmp2 = new HashMap();
        Map mapTmp1 = new HashMap();
        List<Fact2> facts1 = v1.getFacts();
        try {
            for (int i = 0; i < facts1.size(); i++) {
                for (int j = 0; j < v2.getFacts().size(); j++) {
                    NodeInfo tmp1 = facts1.get(i).getParentFact().getEntity().getSegment()
                            .getNode();
                    NodeInfo tmp2 = ((Fact2) v2.getFacts().get(j)).getParentFact().getEntity().getSegment()
                            .getNode();
                    if (tmp1 != null && tmp2 != null) {
                        try {
                            if (DeepEqual.deepEquals(SingletonIterator.makeIterator(tmp1), SingletonIterator.makeIterator(tmp2), new GenericAtomicComparer(CodepointCollator.getInstance(),
                                    tmp1.getConfiguration().getConversionContext()), tmp1.getConfiguration(), 42)) {
                                filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                filteredFacts1.add((facts1.get(i)));
                            }
                        } catch (XPathException ex) {
                            ex.printStackTrace();
                        }
                    } else if (tmp1 == null && tmp2 == null) {
                        // without an implicit filter, facts without explicit
                        // dimensions are compared by their dimension maps
                        if (!hasImplicitFilter) {
                            HashMap mapDimensionExcluded = null;
                            HashMap mapDimensionCovered = null;
                            try {
                                // dimension map built for excluded view facts
                                mapDimensionExcluded = findDimensionMap(facts1.get(i), localDAO);
                                // dimension map built for covered view facts
                                mapDimensionCovered = findDimensionMap((Fact2) v2.getFacts().get(j), localDAO);
                                // Neither context sits in a qualifying hypercube, so the pair is
                                // kept. sameDimensionMaps also returns true when only one map is
                                // null, so such pairs are kept as well.
                                if (mapDimensionExcluded == null && mapDimensionCovered == null) {
                                    filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                    filteredFacts1.add((facts1.get(i)));
                                    continue;
                                }
                                boolean flg = sameDimensionMaps(mapDimensionExcluded, mapDimensionCovered);

                                if (flg) {
                                    filteredFacts2.add((Fact2) v2.getFacts().get(j));
                                    filteredFacts1.add((facts1.get(i)));

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            filteredFacts2.add((Fact2) v2.getFacts().get(j));
                            filteredFacts1.add((facts1.get(i)));
                        }
                    }

                }

            }
            // The catch below swallows everything, so a failure in the loop leaves both bindings
            // untouched.
            HashSet<Fact2> hashFacts = new HashSet<Fact2>();
            // with except, the matched facts are removed from both bindings
            if (hasExcept) {
                ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
                filFacts.addAll(v2.getFacts());
                filFacts.removeAll(filteredFacts2);
                v2.setFacts(filFacts);
                ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
                filFacts1.addAll(v1.getFacts());
                filFacts1.removeAll(filteredFacts1);
                v1.setFacts(filFacts1);
            }
            else {
                hashFacts.addAll(filteredFacts2);
                ArrayList<Fact2> filFacts = new ArrayList<Fact2>();
                filFacts.addAll(hashFacts);
                v2.setFacts(filFacts);

                HashSet<Fact2> hashFacts1 = new HashSet<Fact2>();
                hashFacts1.addAll(filteredFacts1);
                ArrayList<Fact2> filFacts1 = new ArrayList<Fact2>();
                filFacts1.addAll(hashFacts1);
                v1.setFacts(filFacts1);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * check whether two dimension maps share a dimension with the same members
     */
    private boolean sameDimensionMaps(HashMap<Concept, List<Concept>> map1, HashMap<Concept, List<Concept>> map2) {
        // A null map on either side counts as a match. Otherwise the keys of the larger map (map2
        // when the sizes are equal) are tried against the other map, and the first key present in
        // both with equal member lists gives true. Two empty maps give false. Example: {D1:[m]}
        // and {D1:[m], D2:[n]} share D1 with the same list, so the answer is true.
        List list1;
        if (map1 == null || map2 == null)
            return true;

        try {
            if (map1.size() > map2.size()) {
                for (Concept dim1Concept : map1.keySet()) {
                    list1 = map1.get(dim1Concept);
                    if (map2.containsKey(dim1Concept) && list1.equals(map2.get(dim1Concept)))
                        return true;
                }
                return false;
            } else {
                for (Concept dim2Concept : map2.keySet()) {
                    list1 = map2.get(dim2Concept);
                    if (map1.containsKey(dim2Concept) && list1.equals(map1.get(dim2Concept)))
                        return true;

                }
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when neither map is empty and every key of map1 is also a key of map2, whatever
     * the name suggests. A key that is not a String makes the cast throw, which gives false.
     * Example: keys {a} against {a, b} give true; {a, c} against {a, b} give false.
     */
    private boolean hasUnmatchedKey(HashMap map1, HashMap map2) {
        if (map1.isEmpty() || map2.isEmpty())
            return false;

        try {
            for (Object key : map1.keySet()) {
                if (!map2.containsKey((String) key))
                    return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * This method is to find dimension map built to a fact
     */
    private HashMap findDimensionMap(Fact2 fact, LocalDAO localDAO) {
        // Returns the index map of the first arc set that has some dimension key with a non-null
        // getDefaultFlag result and whose arcs-from list holds the fact's context; null when there
        // is none. Iteration order over the HashMap of hypercubes is unspecified, so when several
        // arc sets qualify, which one is returned is not fixed.
        HashMap<String, List<ArcSet>> arcSetMap = localDAO.getAllHyperCubeList();
        ArrayList<Concept> listCoveredDimensions = new ArrayList<Concept>();
        String primaryKey;
        DimensionValidator dimVal = new DimensionValidator(localDAO);
        boolean flg = false;
        HashMap indexMap = new HashMap();
        Concept conceptPrimaryItem;

        Iterator<String> primaryItemKeys = arcSetMap.keySet().iterator();
        ArrayList<Concept> listDimensions = new ArrayList<Concept>();

        outer: for (String primaryItem : arcSetMap.keySet())
            for (ArcSet arcSet : arcSetMap.get(primaryItem)) {
                Iterator dimensions = arcSet.getIndex().keySet().iterator();
                Concept dimension;
                for (Concept dim : (Set<Concept>) arcSet.getIndex().keySet()) {
                    Concept conceptDimension = dimVal.getDefaultFlag(dim.getName());
                    if (conceptDimension != null && arcSet.getArcsFrom().contains(fact.getContext())) {
                        indexMap = arcSet.getIndex();
                        return indexMap;
                    }
                    if (flg)
                        break outer;
                }

            }
        return null;
    }

    /**
     * for a given fact to build a map including dimension and member
     * relationships for that fact by searching the hypercube list
     */
    private HashMap buildDimensionMap(Fact2 fact, LocalDAO localDAO) {

        // Maps each dimension name to a one-element list holding the name of its default concept.
        // A dimension is included when its default is among its targets in an arc set whose
        // arcs-from list holds the fact's context. The first qualifying arc set per dimension name
        // wins, because the containsKey test skips later ones. An empty map means no such
        // dimension; null is never returned.
        HashMap<String, List<ArcSet>> arcSetMap = localDAO.getAllHyperCubeList();
        DimensionValidator dimVal = new DimensionValidator(localDAO);
        HashMap hypercubeDimensionIndexMap = new HashMap();
        outer: for (String primaryItem : arcSetMap.keySet())
            for (ArcSet arcSet : arcSetMap.get(primaryItem))
                for (Concept dim : (Set<Concept>) arcSet.getIndex().keySet()) {
                    if (!hypercubeDimensionIndexMap.containsKey(dim.getName())) {
                        Concept concDim = dimVal.getDefaultFlag(dim.getName());
                        if (concDim != null && ((List) arcSet.getIndex().get(dim)).contains(concDim)
                                && arcSet.getArcsFrom().contains(fact.getContext()))
                            if (hypercubeDimensionIndexMap.containsKey(dim.getName())) {
                                List list = (List) hypercubeDimensionIndexMap.get(dim.getName());
                                list.add(concDim.getName());
                            } else {
                                List list = new ArrayList();
                                list.add(concDim.getName());
                                hypercubeDimensionIndexMap.put(dim.getName(), list);
                            }
                    }
                }
        return hypercubeDimensionIndexMap;
    }

    /**
     * Keeps facts whose period lines up with the periods of the facts bound to the variable named
     * by the declaration's qualified name. With boundary 'start', a fact's start date is compared
     * with each bound fact's end date; with 'end', with each bound fact's start date. Only facts
     * that have a start date, no end date, and a start other than 'forever' are checked. Dates
     * must be yyyy-MM-dd; a ParseException goes to the caller, and so does a NumberFormatException
     * from the month parsing.
     */
    public ArrayList filterByPeriod(ArrayList<Fact2> facts, ElementDeclaration currentVariableDeclaration, List variableBindings, HashMap variableNames,
            LocalDAO localDAO) throws ParseException {

        ArrayList<Fact2> result = new ArrayList<Fact2>();
        String variableNameRef = currentVariableDeclaration.getQualifiedName().toString();
        String startTime = "";
        String endTime = "";
        List facts2 = null;

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // Every binding with that name is used, so a fact can be added once per such binding. With
        // no such binding nothing is kept, and a negated filter then returns all facts.
        for (int i = 0; i < variableBindings.size(); i++)

            if (((VariableBinding) variableBindings.get(i)).getVariableName().toString().equals(variableNameRef)) {
                facts2 = ((VariableBinding) variableBindings.get(i)).getFacts();
                for (int j = 0; j < facts.size(); j++) {
                    // if the fact2 period (start date) is equal to
                    // bound variable period (end date)

                    if (currentVariableDeclaration.getBoundary().equalsIgnoreCase("start") && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().isEmpty() && ((Fact2) facts.get(j))
                            .getParentFact().getPeriod()
                            .getEndDate().isEmpty()
                            && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().equals("forever"))
                        for (int k = 0; k < facts2.size(); k++) {

                            Date endDate2 = formatter.parse(((Fact2) (facts2.get(k))).getParentFact().getPeriod().getEndDate());
                            String endTime2 = ((Fact2) facts2.get(k)).getParentFact().getPeriod().getEndDate();
                            Date startDate1 = formatter.parse(((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate());
                            String startTime1 = ((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate();
                            //If fact1 is started date and fact2 is end date of the period and both are equals
                            if (startDate1.equals(endDate2)) {
                                result.add((Fact2) facts.get(j));
                                break;
                            } else {
                                int yearEndDate = Integer.parseInt(endTime2.substring(endTime2.indexOf("-") + 1, endTime2.lastIndexOf("-")));
                                int yearStartDate = Integer.parseInt(startTime1.substring(endTime2.indexOf("-") + 1, startTime1.lastIndexOf("-")));
                                if (yearEndDate - yearStartDate == 1 || (yearEndDate - yearStartDate) == -1) {
                                    int diffDays = (int) ((endDate2.getTime() - startDate1.getTime()) / (1000 * 60 * 60 * 24));
                                    if (diffDays == 29 || diffDays == -29) {
                                        result.add((Fact2) facts.get(j));
                                        break;
                                    }

                                }

                            }
                        } else if (currentVariableDeclaration.getBoundary().equalsIgnoreCase("end") && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().isEmpty() && ((Fact2) facts.get(j))
                            .getParentFact().getPeriod()
                            .getEndDate().isEmpty()
                            && !((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate().equals("forever"))
                        for (int k = 0; k < facts2.size(); k++) {

                            // Bound facts with an empty or 'forever' start date are skipped here.
                            // In the 'start' branch above, a bound fact without an end date makes
                            // parse throw instead.
                            if (!((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate().equals("forever") && !((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate().isEmpty()) {
                                Date endDate2 = formatter.parse(((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate());
                                String endTime2 = ((Fact2) facts2.get(k)).getParentFact().getPeriod().getStartDate();
                                Date endDate1 = formatter.parse(((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate());
                                String endTime1 = ((Fact2) facts.get(j)).getParentFact().getPeriod().getStartDate();
                                if (endDate1.equals(endDate2)) {
                                    result.add((Fact2) facts.get(j));
                                    break;
                                } else {
                                    int yearEndDate2 = Integer.parseInt(endTime2.substring(endTime2.indexOf("-") + 1, endTime2.lastIndexOf("-")));
                                    int yearEndDate1 = Integer.parseInt(endTime1.substring(endTime2.indexOf("-") + 1, endTime1.lastIndexOf("-")));
                                    if (yearEndDate2 - yearEndDate1 == 1 || (yearEndDate2 - yearEndDate1) == -1) {
                                        int diffDays = (int) ((endDate2.getTime() - endDate1.getTime()) / (1000 * 60 * 60 * 24));
                                        if (diffDays == 29 || diffDays == -29) {
                                            result.add((Fact2) facts.get(j));
                                            break;
                                        }

                                    }

                                }

                            }
                        }
                }
            }

        if (currentVariableDeclaration.isNegated()) {
            ArrayList<Fact2> negatedFacts = new ArrayList<Fact2>();
            negatedFacts.addAll(facts);
            negatedFacts.removeAll(result);
            return negatedFacts;
        }
        return result;

    }

	
    /**
     * Counts days from the earlier date to the later one. Each pass adds 365 days per year of
     * difference and moves c1 by the same amount. Across a leap year c1 falls a day short, so
     * another pass runs, and the day-of-year step then corrects the total. Example: for 2020-01-01
     * to 2021-01-01, +365 lands on 2020-12-31 and +365 again lands on 2021-12-31; day 1 minus day
     * 365 then gives -364, for a total of 366.
     */
    public int daysBetween(Date d1, Date d2) {
        int days = 0;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        if (d1.compareTo(d2) < 0) {
            c1.setTime(d1);
            c2.setTime(d2);
        } else {
            c1.setTime(d2);
            c2.setTime(d1);
        }
        // whole years are counted as 365 days each
        while (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
            int day = 365 * (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR));
            days += day;
            c1.add(Calendar.DAY_OF_YEAR, day);
        }
        if (c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR)) {
            int day2 = c2.get(Calendar.DAY_OF_YEAR)
                    - c1.get(Calendar.DAY_OF_YEAR);
            days += day2;
            c1.add(Calendar.DAY_OF_YEAR, day2);
        }
        return days;
    }
    
    /**
     * Keeps facts whose context definition carries an attribute named by an entry; there are three
     * entry shapes. QName only and no record prefix: the local part must be among the definition's
     * attribute names. QName only with a non-empty prefix: the name is the QName's toString()
     * ({namespace}local when a namespace is set), and that attribute's value must be contained in
     * the prefix string. Text only with a non-empty prefix: the name is cut from the text and the
     * same value test applies. Entries are combined as a union, so a fact can be added twice, and
     * an exception ends the scan with the facts gathered so far.
     */
    public ArrayList filterByConceptList(ArrayList ctFactList,
    		 ExtendedRecord eRecord, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	try{
    		for (int i = 0; i < eRecord.getEntries().size(); i++) {

    			if (((ElementName)eRecord.getEntries().get(i)).getQname() != null
    					&& ((ElementName)eRecord.getEntries().get(i)).getText() == null
    					&& eRecord.getPrefix() == null) {
    				for(int j = 0; j<ctFactList.size();j++){
    					if(((Fact2) ctFactList.get(j)).getContext().getDefinition() !=null){
    						if(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeNames().contains(((ElementName)eRecord.getEntries().get(i)).getQname().getLocalPart().trim())){
    							resultFactList.add(((Fact2) ctFactList.get(j)));
    						}
    					}
    				}
    			
    			} else if (((ElementName)eRecord.getEntries().get(i)).getQname() != null
    					&& ((ElementName)eRecord.getEntries().get(i)).getText() == null
    					&& eRecord.getPrefix().isEmpty() == false) {
    				for(int j = 0; j<ctFactList.size();j++){
    					// This branch does not check getDefinition() for null, so a fact without a
    					// definition throws and ends the scan.
    					if(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeNames().contains(((ElementName)eRecord.getEntries().get(i)).getQname().toString().trim())){
    						if (eRecord.getPrefix().contains(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeValues().get(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeNames().indexOf(((ElementName)eRecord.getEntries().get(i)).getQname().toString().trim())))) {
    							resultFactList.add(((Fact2) ctFactList.get(j)));
    						}
    					}
    				}
    			} else if (((ElementName)eRecord.getEntries().get(i)).getQname() == null
    					&& ((ElementName)eRecord.getEntries().get(i)).getText() != null
    					&& eRecord.getPrefix().isEmpty() == false ) {
    				String tempDomain = ((ElementName)eRecord.getEntries().get(i)).getText().toString().trim();
    				// The attribute name is the text between the first ',' and the first ')', with
    				// apostrophes removed and no trimming. Example: "f(x,'ex:Kind')" gives
    				// 'ex:Kind'; a space after the comma would stay part of the name.
    				String dimensionDomain = tempDomain.substring(tempDomain.indexOf(",")+1, tempDomain.indexOf(")")).replace("'", "");

    				for(int j = 0; j<ctFactList.size();j++){
    					if(((Fact2) ctFactList.get(j)).getContext().getDefinition() !=null){
    						if(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeNames().contains(dimensionDomain)){
    							if (eRecord.getPrefix().contains(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeValues().get(((Fact2) ctFactList.get(j)).getContext().getDefinition().getAttributeNames().indexOf(dimensionDomain)))) {
    								resultFactList.add(((Fact2) ctFactList.get(j)));
    							}
    						}
    					}

    				}
    				
    			}

    		}
    	}catch (Exception ex){
    		
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    /**
     * Keeps facts whose start date equals the date quoted in the record prefix, taken from between
     * its first and last apostrophe; "xs:date('2021-01-01')" gives 2021-01-01. With a non-empty
     * local name, the fact also needs an end date. Facts without a start date never pass. An
     * exception, such as a date that does not parse, ends the scan with the facts kept so far, and
     * the negation step still runs.
     */
    public ArrayList filterByPeriodDate(ArrayList ctFactList,
  		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();
    	vBinding.setPath(".");
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	Date dateTemp1 = new Date();
    	Date dateTempEnd = new Date();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

    	try{
    		Date dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
    		for(int j = 0; j<ctFactList.size();j++){
    			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
    				if(eRecord.getLocalName() !=null && !eRecord.getLocalName().isEmpty()){
    					if((sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate()).equals(dateXBRL))&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()) {
    						
    						resultFactList.add((Fact2) ctFactList.get(j));
    					}
    				}else{
    					if((sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate()).equals(dateXBRL))) {

    						resultFactList.add((Fact2) ctFactList.get(j));
    					}
    				}
					
   				}
  			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    /**
     * Runs the record's expression once per fact, with '.' bound to the period element of the
     * fact's context, and keeps the fact when the trimmed result is exactly 'true'. The '.'
     * binding goes into a copy of currentBindings, and the code removes the previous fact's
     * binding before adding the next one. An exception ends the scan; negation still applies.
     */
    public ArrayList filterByXQueryTrue(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();    	
    	vBinding.setPath(".");
    	
    	try{
    		for(int j = 0; j<ctFactList.size();j++){
    			if(modifiedBindings.contains(vBinding)){
    				modifiedBindings.remove(vBinding);	
    			}
				vBinding = new VariableBinding();
				vBinding.setPath(".");
				// findPeriodNode gives null when the context has no element named 'period' or
				// 'xbrli:period', and the binding then carries a null item.
				vBinding.setItem(findPeriodNode(((Fact2) ctFactList.get(j)).getParentFact().getItem()));
				
				modifiedBindings.add(vBinding);
				xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getNamespace());
				if(xqrs !=null){
					if (xqrs.getSequenceAsString(null).trim().equals("true")){
       					resultFactList.add((Fact2) ctFactList.get(j));
       				}
				}
				
			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }
    
    /**
     * Keeps duration facts (start and end dates present, end not containing 'forever') whose end
     * date is near the date quoted in the record prefix. Near means equal; or month fields one
     * apart with the dates 29 or 1 days apart; or months 1 and 12 with the dates 334 days apart.
     * Examples: end 2021-02-28 against 2021-01-30 gives month difference 1 and 29 days, so it is
     * kept; end 2021-12-01 against 2021-01-01 gives months 12 and 1 and 334 days, so it is kept
     * too.
     */
    public ArrayList filterByPeriodNearYear(ArrayList ctFactList,
   		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
     	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
     	modifiedBindings.addAll(currentBindings);
     	VariableBinding vBinding = new VariableBinding();
     	vBinding.setPath(".");
     	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
     	Date dateTemp1 = new Date();
     	Date dateTemp2 = new Date();
     	Date dateTempEnd = null;
     	Date dateTemptoCompare = null;
     	Date dateXBRL = null;
     	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

     	try{
     		dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
     		String textDate = eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'"));
     		for(int j = 0; j<ctFactList.size();j++){
     			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().contains("forever")&&!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
     				dateTemp1 = sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate());
     				String textTemp1 = ((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate();
   					if(dateTemp1.equals(dateXBRL)){
   						resultFactList.add((Fact2) ctFactList.get(j));
   					}else{
   						// The month field is the number between the first and last hyphen of a
   						// yyyy-MM-dd string. Day differences divide milliseconds by 86400000 in
   						// integer arithmetic, which truncates toward zero.
   						int diffInMonths = Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))-Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")));
   						if (diffInMonths==1||diffInMonths==-1){
   							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
   		       				if(diffInDays==29||diffInDays==-29){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}else if(diffInDays==1||diffInDays==-1){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}
   		       			}
   						// December/January across the year boundary
   						if((Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==1&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==12)||
   								(Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==12&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==1)){
   							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
   		       				if(diffInDays==334||diffInDays==-334){
   		       					resultFactList.add((Fact2) ctFactList.get(j));
   		       				}	
   						}
   					}
   			}
     		}
     	}catch (Exception ex){
     		ex.printStackTrace();
     	}
     	if(eRecord.isNegated()){
     		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
     		factsClone.addAll(ctFactList);
     		factsClone.removeAll(resultFactList);
     		return factsClone;
     	}else{
     		return resultFactList;
     	}
     }
    
    /**
     * Same nearness test as filterByPeriodNearYear, but applied to instant facts (end date
     * present, no start date), and a month difference of 0 is also accepted for the 29-day and
     * 1-day cases. Example: end 2021-03-02 against 2021-03-01 gives month difference 0 and 1 day,
     * so it is kept. Only ParseException is caught; a NumberFormatException or a null prefix goes
     * to the caller.
     */
    public ArrayList filterByInstantNearDate(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
      	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
      	modifiedBindings.addAll(currentBindings);
      	VariableBinding vBinding = new VariableBinding();
      	vBinding.setPath(".");
      	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      	Date dateTemp1 = new Date();
      	Date dateTemp2 = new Date();
      	Date dateTempEnd = null;
      	Date dateTemptoCompare = null;
      	Date dateXBRL = null;
      	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

      	try{
      		dateXBRL = sdf.parse(eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'")));
      		String textDate = eRecord.getPrefix().substring(eRecord.getPrefix().indexOf("'")+1, eRecord.getPrefix().lastIndexOf("'"));
      		for(int j = 0; j<ctFactList.size();j++){
      			if(!((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().isEmpty()&&((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getStartDate().isEmpty()){
      				dateTemp1 = sdf.parse(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate());
      				String textTemp1 = ((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate();
    					if(dateTemp1.equals(dateXBRL)){
    						resultFactList.add((Fact2) ctFactList.get(j));
    					}else{
    						int diffInMonths = Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))-Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")));
    						if (diffInMonths==1||diffInMonths==-1||diffInMonths==0){
    							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
    		       				if(diffInDays==29||diffInDays==-29){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}else if(diffInDays==1||diffInDays==-1){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}
    		       			}
    						// December/January across the year boundary
    						if((Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==1&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==12)||
        							(Integer.parseInt(textTemp1.substring(textTemp1.indexOf("-")+1, textTemp1.lastIndexOf("-")))==12&&Integer.parseInt(textDate.substring(textDate.indexOf("-")+1, textDate.lastIndexOf("-")))==1)){
    							int diffInDays = (int) ((dateTemp1.getTime() - dateXBRL.getTime())/(86400000L));
    		       				if(diffInDays==334||diffInDays==-334){
    		       					resultFactList.add((Fact2) ctFactList.get(j));
    		       				}	
    						}
    					}
    			}
      		}
      	}catch (ParseException ex){
      		
      	}
      	if(eRecord.isNegated()){
      		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
      		factsClone.addAll(ctFactList);
      		factsClone.removeAll(resultFactList);
      		return factsClone;
      	}else{
      		return resultFactList;
      	}
      }
    
    /**
     * Keeps facts whose period end date contains 'forever'; negation returns the others. An
     * exception is swallowed and the partial list is used.
     */
    public ArrayList filterByForever(ArrayList ctFactList,
    		 ElementDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();

    	try{
    			for(int j = 0; j<ctFactList.size();j++){
    				if(((Fact2) ctFactList.get(j)).getParentFact().getPeriod().getEndDate().contains("forever")){
    					resultFactList.add((Fact2) ctFactList.get(j));
    				}
    			}
    	}catch (Exception ex){
    		
    	}
    	
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
     }

    /**
     * Evaluates the record's source expression once per fact, with '.' bound to the entity
     * identifier element of the fact's context. The fact is kept when, while stepping through the
     * result, getSequenceAsString(null) is exactly 'true'; unlike filterByXQueryTrue, nothing is
     * trimmed. An exception ends the scan; negation still applies.
     */
    public ArrayList filterByXQueryExpression(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	VariableBinding vBinding = new VariableBinding();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	modifiedBindings.addAll(currentBindings);
    	vBinding.setPath(".");

    	try{
       		for(int j = 0; j<ctFactList.size();j++){
       			if(modifiedBindings.contains(vBinding)){
       				modifiedBindings.remove(vBinding);	
       			}
    				vBinding = new VariableBinding();
    				vBinding.setPath(".");
    				vBinding.setItem(findIdentifierNode(((Fact2) ctFactList.get(j)).getParentFact().getItem()));
    				
    				modifiedBindings.add(vBinding);
    				xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getSourceUrl());
    				if(xqrs !=null){
    					while(xqrs.next()){
    						if (xqrs.getSequenceAsString(null).equals("true")){
           					resultFactList.add((Fact2) ctFactList.get(j));
           				}
    					}
    				}
    			}
       	}catch (Exception ex){
       		ex.printStackTrace();
       	}
       	if(eRecord.isNegated()){
       		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
       	}else{
       		return resultFactList;
       	}
          }
    /**
     * Returns the first 'identifier' child of an 'entity' descendant of item, or null. name()
     * compares the full qualified name, so only unprefixed 'entity' and 'identifier' elements
     * match.
     */
    private XQItem findIdentifierNode(XQItem item){
    	SaxonXQExpression expression =null;
    	XQResultSequence xqrs = null;
    	try{
    		// A new expression from the shared connection is created on each call, with item as
    		// the context item, so '.' in the query is the fact's context element.
    		expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
    		expression.bindItem(XQConstants.CONTEXT_ITEM, item);
    		xqrs = expression
					.executeQuery(".//*[name() eq 'entity']/*[name()='identifier']");
    		
    		while (xqrs.next()) {
				return xqrs.getItem();
			}
    	} catch (XQException ex) {
			ex.printStackTrace();
		}
    	
		return null;
    }
    /**
     * Returns the first descendant named 'period' or 'xbrli:period', or null when there is none or
     * the query fails. name() includes the prefix, so other prefixes do not match.
     */
    public XQItem findPeriodNode(XQItem item){
    	SaxonXQExpression expression =null;
    	XQResultSequence xqrs = null;
    	try{
    		expression = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
    		expression.bindItem(XQConstants.CONTEXT_ITEM, item);
    		xqrs = expression
					.executeQuery(".//*[name() eq 'period' or name() eq 'xbrli:period']");
    		
    		while (xqrs.next()) {
				return xqrs.getItem();
			}
    	} catch (XQException ex) {
			ex.printStackTrace();
		}
    	
		return null;
    }
    /**
     * Keeps facts whose entity identifier equals a target value. A target that mentions 'xfi' or
     * 'XFI' is evaluated once per fact with '.' bound to that fact's item, and the last string of
     * the result is the identifier. Because the result list is rebuilt from all facts on each
     * pass, the last fact's identifier decides the outcome. Any other target is taken literally
     * with apostrophes removed, so "'1234'" gives '1234'.
     */
    public ArrayList filterByXQueryResult(ArrayList ctFactList,
     		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
   	 	ArrayList<String> resultXVList = null;
   	 	XQResultSequence xqrs = null;
   	 	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
   	 	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
   	 	modifiedBindings.addAll(currentBindings);
   	 	VariableBinding vBinding = new VariableBinding();
   	 	vBinding.setPath(".");
   	 	String entityID = null;
   	 	try{
   	 		
   	 		if(eRecord.getTargetUrl().contains("xfi")||eRecord.getTargetUrl().contains("XFI")){
   	 			for(int j = 0; j<ctFactList.size();j++){
           			if(modifiedBindings.contains(vBinding)){
           				modifiedBindings.remove(vBinding);	
           			}
           			vBinding = new VariableBinding();
           			vBinding.setPath(".");
           			vBinding.setItem(((Fact2) ctFactList.get(j)).getItem());
           			
           			modifiedBindings.add(vBinding);
           			xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getTargetUrl());
           			while(xqrs.next()){
           				// entityID keeps the previous fact's value when this result is empty, and
           				// stays null before any result has been seen. A null entityID makes
           				// filterByEntityIdentifier throw on the first fact that has an identifier
           				// name, and the catch then keeps the last list built.
           				entityID = xqrs.getItemAsString(null).toString().trim();
           			}
           			resultFactList = filterByEntityIdentifier(entityID, ctFactList);
   	 			}
           		
   	 		}else{
   	 			resultFactList = filterByEntityIdentifier(eRecord.getTargetUrl().replace("'", ""), ctFactList);
   	 		}
   	 		
   	 	} catch(Exception ex){
   	 		ex.printStackTrace();
   	 	}
        	if(eRecord.isNegated()){
        		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
        		factsClone.addAll(ctFactList);
        		factsClone.removeAll(resultFactList);
        		return factsClone;
        	}else{
        		return resultFactList;
        	}
           }
    /**
     * Exact match on the identifier name; facts whose identifier name is null or empty are never
     * kept.
     */
    private ArrayList filterByEntityIdentifier(String entityID, ArrayList ctFactList){
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
		for(int i = 0; i < ctFactList.size(); i++){
			if(((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getName() == null || ((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getName().isEmpty()){
				
			}else{
				if(entityID.equals(((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getName())){
					resultFactList.add((Fact2)ctFactList.get(i));
				}				
			}
		}
 
    	return resultFactList;
    }

    /**
     * Keeps facts whose entity identifier name contains a match of the regular expression from
     * getSchemaUrl(). find() looks for a match anywhere, so 'AB' matches 'XABY'. Facts without an
     * identifier name are skipped. An invalid pattern or any other exception returns null rather
     * than an empty list.
     */
    public ArrayList filterByFirstPattern(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern = eRecord.getSchemaUrl();

        try {
        	Pattern p = Pattern.compile(testPattern);
        	Matcher m;
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		String segName = ((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getName();
        		if (segName == null) {
        			continue;
        		}
        		m = p.matcher(segName);
        		if (m.find()) {
                	resultFactList.add((Fact2) ctFactList.get(i));
                }
        		
        	}
        	
        	
        } catch (Exception ex){
        	ex.printStackTrace();
        	return null;
        }
         	if(eRecord.isNegated()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    /**
     * Keeps facts whose identifier name and identifier namespace equal the two quoted values with
     * apostrophes removed. An exception returns the facts kept so far without applying negation.
     */
    public ArrayList filterByExactPair(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern1 = eRecord.getTargetUrl().replace("'", "");
    	String testPattern2 = eRecord.getNamespaceUri().replace("'", "");

        try {
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		if(testPattern1.equals(((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getName())){
        			if(((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getNamespace().equals(testPattern2)){
        				resultFactList.add(((Fact2) ctFactList.get(i)));
        			}
        		}
        	}
        } catch (Exception ex){
        	return resultFactList;
        }
         	if(eRecord.isNegated()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    /**
     * Regex search with find() on the identifier namespace, using the pattern from getSchemaUrl().
     * Unlike filterByFirstPattern, a null namespace or a bad pattern falls into a catch that keeps
     * the partial result and still applies negation.
     */
    public ArrayList filterBySecondPattern(ArrayList ctFactList,
      		 ExtendedItem eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
    	
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	String testPattern = eRecord.getSchemaUrl();

        try {
        	Pattern p = Pattern.compile(testPattern);
        	Matcher m;
        	for(int i = 0; i<ctFactList.size(); i++ ){
        		m = p.matcher(((Fact2) ctFactList.get(i)).getParentFact().getEntity().getIdentifier().getNamespace());
        		if (m.find()) {
                	resultFactList.add((Fact2) ctFactList.get(i));
                }
        		
        	}
        } catch (Exception ex){
        	ex.printStackTrace();
        }
         	if(eRecord.isNegated()){
         		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
         		factsClone.addAll(ctFactList);
         		factsClone.removeAll(resultFactList);
         		return factsClone;
         	}else{
         		return resultFactList;
         	}
            }
    /**
     * Evaluates the record's expression once per fact, with '.' bound to the segment element of
     * the fact's context. Facts without a segment are skipped, so a negated filter keeps them. A
     * result of 'true' or any other non-empty string keeps the fact, so even 'false' counts. Any
     * exception returns null.
     */
    public ArrayList filterBySegment(ArrayList ctFactList,
   		 SimpleTypeDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
	 	ArrayList<String> resultXVList = null;
    	XQResultSequence xqrs = null;
    	List<VariableBinding> modifiedBindings = new ArrayList<VariableBinding>();
    	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
    	modifiedBindings.addAll(currentBindings);
    	VariableBinding vBinding = new VariableBinding();    	
    	vBinding.setPath(".");
    	XQItem item = null;
    	try{
      		for(int j = 0; j<ctFactList.size();j++){
      			if(modifiedBindings.contains(vBinding)){
      				modifiedBindings.remove(vBinding);	
      			}
				vBinding = new VariableBinding();
				vBinding.setPath(".");
				item= findSegmentNode(((Fact2) ctFactList.get(j)).getParentFact().getItem());
				
				if(item !=null){
					vBinding.setItem(item);
					
					modifiedBindings.add(vBinding);
					xqrs = fe.executeQuery((ArrayList)modifiedBindings, eRecord.getNamespace());
					if(xqrs !=null){
						String givenResult = xqrs.getSequenceAsString(null);
						// any non-empty result also counts as a match
						if (givenResult.trim().equals("true")){
       					resultFactList.add((Fact2) ctFactList.get(j));
       					}else if(givenResult.isEmpty()==false){
       						resultFactList.add((Fact2) ctFactList.get(j));
       					}
					}					
				}
			}
    	}catch (Exception ex){
    		ex.printStackTrace();
    		return null;
    	}
    	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return (ArrayList)resultFactList;
    	}
      }
    /**
     * First 'segment' child of an 'entity' descendant, matched by unprefixed names only; null when
     * there is none or the query fails. matchScenarios and filterBySegment read null as 'no
     * segment'.
     */
    private XQItem findSegmentNode(XQItem item) {
		SaxonXQExpression expression = null;
		XQResultSequence xqrs = null;
		try {
			expression = (SaxonXQExpression) XQueryConnection
					.getConnection().createExpression();
			expression.bindItem(XQConstants.CONTEXT_ITEM, item);
			xqrs = expression
					.executeQuery(".//*[name() eq 'entity']/*[name() eq 'segment']");

			while (xqrs.next()) {
				return xqrs.getItem();
			}
		} catch (XQException ex) {
			ex.printStackTrace();
		}

		return null;
	}
    /**
     * Keeps facts whose item's DOM parent element has the same local name as the left term,
     * comparing both after any colon. Example: a left term 'ex:group' keeps facts sitting directly
     * inside a group element. An exception returns the partial result without negation.
     */
    public ArrayList filterByNamespacePrefix (ArrayList ctFactList,
    		 ComplexTypeDeclaration eRecord, List currentBindings, HashMap allBindingsMap,FormulaEvaluator fe, LocalDAO dao) {
      	ArrayList<Fact2> resultFactList = new ArrayList<Fact2>();
      	try{
      		// compare names with any namespace prefix stripped
      		String tempLeftTerm = eRecord.getLeftTerm().getQname().getLocalPart().trim();
      		String leftTerm = tempLeftTerm.substring(tempLeftTerm.indexOf(":")+1);
      		String rightTerm = null;
      		for(int i = 0; i<ctFactList.size(); i++){
      			String tempRightTerm = ((Fact2) ctFactList.get(i)).getItem().getNode().getParentNode().getLocalName();
      			
      			rightTerm = tempRightTerm.substring(tempRightTerm.indexOf(":")+1);
      			if(leftTerm.equals(rightTerm)){
      				resultFactList.add(((Fact2) ctFactList.get(i)));
      			}
      		}       	
      	}catch(Exception ex){
      		ex.printStackTrace();
      		return resultFactList;
      	}
      	if(eRecord.isNegated()){
    		ArrayList<Fact2> factsClone = new ArrayList<Fact2>();
    		factsClone.addAll(ctFactList);
    		factsClone.removeAll(resultFactList);
    		return factsClone;
    	}else{
    		return resultFactList;
    	}
    }

    /**
     * Keeps the input facts that also occur, by Fact2.equals, among the facts
     * VariableResolver.collectDescendants gathers from the instance pages for elemName. The object
     * added is the one from the gathered list, and a fact may be added once per equal gathered
     * fact. A name containing 'xbrl' anywhere, such as 'xbrli:xbrl', keeps every fact.
     */
    public ArrayList filterByElementName(ArrayList items, ComplexTypeDeclaration decl, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        String elemName = decl.getRightTerm().getQname().getLocalPart().toString().trim();
        ArrayList<Fact2> itms = new ArrayList();
        try {
            if(elemName.contains("xbrl") || elemName.contains("xbrli:xbrl")){
                itms.addAll(items);
            }else{
            //traverse all nodes in the doc to find named node
            VariableResolver resolver = new VariableResolver(dao, null);
            List facts = new ArrayList();
            resolver.collectDescendants(dao.getInstanceDocument().getPages(), facts, elemName);
            for (int i = 0; i < items.size(); i++) {    //these are Facts
                for (int k = 0; k < facts.size(); k++) { //these are Facts
                    if (((Fact2) items.get(i)).equals(((Fact2) facts.get(k)))) {
                        itms.add(((Fact2) facts.get(k)));
                    }
                }
            }
            }
        } catch (Exception e) {
        }
        //if negation=true, pick all other items
        if (decl.isNegated()) {
            ArrayList myItems = new ArrayList();
            myItems.addAll(items);
            myItems.removeAll(itms);
            return myItems;

        } else {
            return itms;
        }
    }

    /*
     * Keeps the facts whose local names match (or differ, when negated).
     */

    public void matchByName(VariableBinding lb, VariableBinding rb, boolean neg) {
        String elem1, elem2;
        ArrayList<Fact2> result2 = new ArrayList();
        ArrayList<Fact2> result = new ArrayList();
        try {
            List<Fact2> facts = lb.getFacts();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getName().contains(":")) {
                            elem1 = ((Fact2) facts.get(i)).getName().substring(((Fact2) facts.get(i)).getName().indexOf(":") + 1);
                            elem2 = ((Fact2) rb.getFacts().get(k)).getName().substring(((Fact2) rb.getFacts().get(k)).getName().indexOf(":") + 1);
                            if (elem1.equals(elem2)) {
                                result2.add((Fact2) rb.getFacts().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        } else {
                            if (((Fact2) facts.get(i)).getName().equals(((Fact2) rb.getFacts().get(k)).getName())) {
                                result2.add((Fact2) rb.getFacts().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        }
                    } else {
                        if (((Fact2) facts.get(i)).getName().contains(":")) {
                            elem1 = ((Fact2) facts.get(i)).getName().substring(((Fact2) facts.get(i)).getName().indexOf(":") + 1);
                            elem2 = ((Fact2) rb.getFacts().get(k)).getName().substring(((Fact2) rb.getFacts().get(k)).getName().indexOf(":") + 1);
                            if (!elem1.equals(elem2)) {
                                result2.add((Fact2) rb.getFacts().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        } else {
                            if (!((Fact2) facts.get(i)).getName().equals(((Fact2) rb.getFacts().get(k)).getName())) {
                                result2.add((Fact2) rb.getFacts().get(k));
                                result.add((Fact2) facts.get(i));
                            }
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setFacts(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setFacts(result);
        } catch (Exception e) {
        }
    }


    /*
     * Keeps the facts whose unit references match (or differ, when negated).
     */

    public void matchByKey(VariableBinding lb, VariableBinding rb, boolean neg) {
        // Pairs by exact unitRef equality, or by inequality with neg. A null unitRef on the left
        // throws and leaves both bindings untouched. If either binding has no facts, both end up
        // empty.
        ArrayList result = new ArrayList();
        ArrayList result2 = new ArrayList();
        try {

            List facts = lb.getFacts();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getUnitRef().equals(((Fact2) rb.getFacts().get(k)).getUnitRef())) {
                            result2.add((Fact2) rb.getFacts().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    } else {
                        if (!((((Fact2) facts.get(i)).getUnitRef()).equals(((Fact2) rb.getFacts().get(k)).getUnitRef()))) {
                            result2.add((Fact2) rb.getFacts().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setFacts(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setFacts(result);

        } catch (Exception e) {
        }
    }


    /*
     * Keeps the facts whose context entities match (or differ, when negated).
     */

    public void matchByAspect(VariableBinding lb, VariableBinding rb, boolean neg) {
        // Pairs by Entity.isSameEntity on the two contexts; the results are handled the same way
        // as in matchByName.
        ArrayList<Fact2> result2 = new ArrayList();
        ArrayList<Fact2> result = new ArrayList();

        try {

            List<Fact2> facts = lb.getFacts();
            for (int i = 0; i < facts.size(); i++) {
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    if (neg == false) {
                        if (((Fact2) facts.get(i)).getParentFact().getEntity().isSameEntity(((Fact2) rb.getFacts().get(k)).getParentFact().getEntity())) {
                            result2.add((Fact2) rb.getFacts().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    } else {
                        if (!((Fact2) facts.get(i)).getParentFact().getEntity().isSameEntity(((Fact2) rb.getFacts().get(k)).getParentFact().getEntity())) {
                            result2.add((Fact2) rb.getFacts().get(k));
                            result.add((Fact2) facts.get(i));
                        }
                    }
                }
            }
            HashSet hs = new HashSet();
            hs.addAll(result2);
            result2.clear();
            result2.addAll(hs);
            rb.setFacts(result2);
            hs = new HashSet();
            hs.addAll(result);
            result.clear();
            result.addAll(hs);
            lb.setFacts(result);

        } catch (Exception e) {
        }
    }

    /*
     * Evaluates a condition filtering facts.
     * 
     * @return an <code>ArrayList</code> with the facts that meet the conditions.
     * 
     */

    public ArrayList filterByCondition(ArrayList items, ValueRecord record, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        // Runs record.getMarker() once per fact, with the matched bindings plus a '.' binding for
        // the fact's item. Without negation, only an exact 'true' keeps the fact; with negation,
        // an empty result or an exact 'false' does. Any other result, such as '1', keeps the fact
        // in neither mode, so negation is not a complement. An exception ends the scan with what
        // was kept.
        ArrayList<Fact2> result = new ArrayList();
        XQResultSequence rs = null;
        String res = null;
        VariableBinding xb = null;
        String varName = ".";
        xb = new VariableBinding();
        xb.setName(varName);
        try {
            for (int i = 0; i < items.size(); i++) {
                List<VariableBinding> vb = new ArrayList();
                xb = new VariableBinding();
                xb.setName(varName);
                xb.setItem(((Fact2) items.get(i)).getItem());
                vb.addAll(matchedBindings);
                vb.add(xb);
                rs = ev.executeQuery((ArrayList<VariableBinding>) vb, record.getMarker());
                res = rs.getSequenceAsString(null);
                if (record.isNegated() == true) {
                    if (res.isEmpty() || res.equals("false")) {
                        result.add((Fact2) items.get(i));
                    }
                } else {
                    if (res.equals("true")) {
                        result.add((Fact2) items.get(i));
                    }
                }

            }
        } catch (Exception ex) {
        }
        return result;
    }

    /*
     * Keeps the facts whose item nodes have equal parent nodes (or not, when
     * negated). Duplicates are removed.
     */

    public void matchByParentNode(VariableBinding lb, VariableBinding rb, boolean neg) {
        // DOM isEqualNode compares structure and content, not identity, so facts under two
        // separate but identical parent elements also pair. If one comparison throws, the pairs
        // found so far are written to both bindings and the loop goes on.
        ArrayList<Fact2> result = new ArrayList();
        HashSet hs = new HashSet();
        ArrayList<Fact2> result2 = new ArrayList();
        HashSet hs2 = new HashSet();
        List<Fact2> facts2 = lb.getFacts();
        try {
            for (int i = 0; i < facts2.size(); i++) {
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    try {
                        if (neg == false) {
                            if (((Fact2) rb.getFacts().get(k)).getItem().getNode().getParentNode().isEqualNode(((Fact2) facts2.get(i)).getItem().getNode().getParentNode())) {
                                hs2.add((Fact2) rb.getFacts().get(k));
                                hs.add((Fact2) facts2.get(i));
                            }
                        } else {
                            if (!((Fact2) rb.getFacts().get(k)).getItem().getNode().getParentNode().isEqualNode(((Fact2) facts2.get(i)).getItem().getNode().getParentNode())) {
                                hs2.add((Fact2) rb.getFacts().get(k));
                                hs.add((Fact2) facts2.get(i));
                            }
                        }
                    } catch (Exception ex) {
                        result2.addAll(hs2);
                        rb.setFacts(result2);
                        result.addAll(hs);
                        lb.setFacts(result);
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        result.addAll(hs);
        lb.setFacts(result);
        result2.addAll(hs2);
        rb.setFacts(result2);
    }

    /*
     * Runs xfi:chkSegmentStructure on two segment nodes; an empty result
     * means they match. Returns null when the query fails.
     */

    private String compareSegments(XQItem it, XQItem it0) {
        try {
            // The two segment nodes are bound to the external variables $Node1 and $Node2 declared
            // in the query text, which follows the function registry import from XQueries. A null
            // return means the query failed.
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(new QName("Node1"), it);
            exp.bindItem(new QName("Node2"), it0);
            XQResultSequence rs = exp.executeQuery(XQueries.getFunctionRegistryImport()
                    + "declare variable $Node1 external; \n"
                    + "declare variable $Node2 external; \n"
                    + "let $temp := '' \n"
                    + "return xfi:chkSegmentStructure($Node1,$Node2) ");
            String check = rs.getSequenceAsString(null);
            return check;
        } catch (XQException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * First 'scenario' or 'xbrli:scenario' descendant, or null when there is none or the query
     * fails.
     */
    private XQItem findScenario(XQItem it) {
        XQResultSequence rs = null;
        try {
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(XQConstants.CONTEXT_ITEM, it);
            rs = exp.executeQuery(".//*[name() eq 'scenario' or name() eq 'xbrli:scenario']");
            if (rs.next()) {
                XQItem sceObj = rs.getItem();
                return sceObj;
            } else {
                return null;
            }
        } catch (XQException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares entity segments, whatever the name suggests: a pair is kept when compareSegments
     * returns an empty result for its two segment elements. When neither fact has a segment,
     * allowUnkeyed keeps the pair; otherwise the maps from findDimensionMap decide, as in
     * partitionFactsByContext. With neg both bindings lose all paired facts; otherwise each keeps
     * just those, deduplicated. result holds the right-hand facts and result2 the left-hand ones.
     */
    public void matchScenarios(VariableBinding lb, VariableBinding rb, boolean neg, LocalDAO dao, boolean allowUnkeyed) {
        ArrayList<Fact2> result = new ArrayList();
        HashSet hs = new HashSet();
        HashMap sdVars1 = null;
        HashMap sdVars2 = null;
        XQItem segObj1 = null;
        XQItem segObj2 = null;
        List<Fact2> leftFacts = lb.getFacts();
        ArrayList<Fact2> result2 = new ArrayList();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    segObj1 = findSegmentNode(((Fact2) leftFacts.get(i)).getParentFact().getItem());
                    segObj2 = findSegmentNode(((Fact2) rb.getFacts().get(k)).getParentFact().getItem());
                    if (segObj1 != null && segObj2 != null) {
                        // compareSegments returns null when its query fails; isEmpty() then
                        // throws, and the outer catch leaves both bindings untouched.
                        if (compareSegments(segObj1, segObj2).isEmpty()) {
                            result.add((Fact2) rb.getFacts().get(k));
                            result2.add((Fact2) leftFacts.get(i));
                        }
                    }
                    if (segObj1 == null && segObj2 == null) {
                        if (allowUnkeyed) {
                            result.add((Fact2) rb.getFacts().get(k));
                            result2.add((Fact2) leftFacts.get(i));
                        } else {
                            //neither fact has a segment, compare their dimension maps
                            sdVars1 = findDimensionMap((Fact2) leftFacts.get(i), dao);
                            sdVars2 = findDimensionMap((Fact2) rb.getFacts().get(k), dao);
                            if (sdVars1 == null && sdVars2 == null) {
                                result.add((Fact2) rb.getFacts().get(k));
                                result2.add((Fact2) leftFacts.get(i));
                            } else {
                                if (sameDimensionMaps(sdVars1, sdVars2)) {
                                    result.add((Fact2) rb.getFacts().get(k));
                                    result2.add((Fact2) leftFacts.get(i));
                                }
                            }
                        }
                    }
                }
            }
            hs = new HashSet();
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getFacts());
                myRight.removeAll(result);
                rb.setFacts(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getFacts());
                myLeft.removeAll(result2);
                lb.setFacts(myLeft);
            } else {
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setFacts(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setFacts(myLeft);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pairs facts whose period nodes give the same list of member names from collectMemberNames. A
     * fact whose period node is null reuses the list built for the previous fact, which starts out
     * empty. neg removes all paired facts from both bindings; otherwise both keep only the paired
     * facts, deduplicated.
     */
    public void matchByScenarioMembers(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result = new ArrayList();
        ArrayList<Fact2> result2 = new ArrayList();
        List<String> firstMembers = new ArrayList();
        List<String> secondMembers = new ArrayList();
        List<Fact2> leftFacts = lb.getFacts();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                if (((Fact2) leftFacts.get(i)).getParentFact().getPeriod().getNode() != null) {
                    firstMembers = collectMemberNames(((Fact2) leftFacts.get(i)).getParentFact().getPeriod().getNode());
                }
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    if (((Fact2) rb.getFacts().get(k)).getParentFact().getPeriod().getNode() != null) {
                        secondMembers = collectMemberNames(((Fact2) rb.getFacts().get(k)).getParentFact().getPeriod().getNode());
                    }
                    if (sameMemberLists(firstMembers, secondMembers)) {
                        result.add((Fact2) rb.getFacts().get(k));
                        result2.add((Fact2) leftFacts.get(i));
                    }
                }
            }
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getFacts());
                myRight.removeAll(result);
                rb.setFacts(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getFacts());
                myLeft.removeAll(result2);
                lb.setFacts(myLeft);
            } else {
                HashSet hs = new HashSet();
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setFacts(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setFacts(myLeft);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as matchByScenarioMembers, but the member names come from the entity segment node.
     */
    public void matchBySegmentMembers(VariableBinding lb, VariableBinding rb, boolean neg) {
        ArrayList<Fact2> result = new ArrayList();
        ArrayList<Fact2> result2 = new ArrayList();
        List<String> firstMembers = new ArrayList();
        List<String> secondMembers = new ArrayList();
        List<Fact2> leftFacts = lb.getFacts();
        try {
            for (int i = 0; i < leftFacts.size(); i++) {
                if (((Fact2) leftFacts.get(i)).getParentFact().getEntity().getSegment().getNode() != null) {
                    firstMembers = collectMemberNames(((Fact2) leftFacts.get(i)).getParentFact().getEntity().getSegment().getNode());
                }
                for (int k = 0; k < rb.getFacts().size(); k++) {
                    if (((Fact2) rb.getFacts().get(k)).getParentFact().getEntity().getSegment().getNode() != null) {
                        secondMembers = collectMemberNames(((Fact2) rb.getFacts().get(k)).getParentFact().getEntity().getSegment().getNode());
                    }
                    if (sameMemberLists(firstMembers, secondMembers)) {
                        result.add((Fact2) rb.getFacts().get(k));
                        result2.add((Fact2) leftFacts.get(i));
                    }
                }
            }
            if (neg) {
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(rb.getFacts());
                myRight.removeAll(result);
                rb.setFacts(myRight);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(lb.getFacts());
                myLeft.removeAll(result2);
                lb.setFacts(myLeft);
            } else {
                HashSet hs = new HashSet();
                hs.addAll(result);
                ArrayList<Fact2> myRight = new ArrayList();
                myRight.addAll(hs);
                rb.setFacts(myRight);
                HashSet hs2 = new HashSet();
                hs2.addAll(result2);
                ArrayList<Fact2> myLeft = new ArrayList();
                myLeft.addAll(hs2);
                lb.setFacts(myLeft);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Two empty lists match, and an empty list never matches a non-empty one. Otherwise
     * List.equals decides, so order counts: ['a','b'] and ['b','a'] do not match.
     */
    private boolean sameMemberLists(List fLst, List sLst) {

        if (fLst.isEmpty() && sLst.isEmpty()) {
            return true;
        } else if (!fLst.isEmpty() && sLst.isEmpty() || fLst.isEmpty() && !sLst.isEmpty()) {
            return false;
        } else if (fLst.equals(sLst)) {
            return true;
        } else {
            return false;
        }
    }

    //collects the names of the child elements and their children, skipping
    //typedMember and explicitMember elements
    private List collectMemberNames(NodeInfo segNode) {
        AxisIterator it2 = segNode.iterateAxis(Axis.CHILD);
        NodeInfo mNode, mNode2;
        List<String> lst = new ArrayList();
        while (it2.moveNext()) {
            mNode = (NodeInfo) it2.current();
            if (!mNode.getDisplayName().contains("typedMember")
                    && !mNode.getDisplayName().contains("explicitMember")) {
                if (!mNode.getDisplayName().isEmpty()) {
                    lst.add(mNode.getDisplayName());
                }
                AxisIterator it3 = mNode.iterateAxis(Axis.CHILD);
                while (it3.moveNext()) {
                    mNode2 = (NodeInfo) it3.current();
                    if (!mNode2.getDisplayName().isEmpty()) {
                        lst.add(mNode2.getDisplayName());
                    }
                }
            }
        }
        return lst;
    }

    /**
     * Evaluates the declaration's expression once per fact, with '.' bound to the scenario element
     * of the fact's context. Facts without a scenario are skipped, so a negated filter keeps them.
     * 'true' or any non-empty result keeps the fact. vb is built from matchedBindings once, before
     * the loop, and each new '.' binding is appended to it. Any exception returns null.
     */
    public ArrayList filterByScenarioQuery(ArrayList items, SimpleTypeDeclaration decl, List matchedBindings, HashMap bindings, FormulaEvaluator ev, LocalDAO dao) {
        ArrayList<Fact2> result = new ArrayList();
        String res = null;
        String varName = ".";
        XQResultSequence rs = null;
        List<VariableBinding> vb = new ArrayList();
        vb.addAll(matchedBindings);
        VariableBinding xb = null;
        xb = new VariableBinding();
        xb.setName(varName);
        XQItem contextItem = null;
        try {
            for (int i = 0; i < items.size(); i++) {
                if (vb.contains(vb)) {
                    vb.remove(vb);
                }
                xb = new VariableBinding();
                xb.setName(varName);
                contextItem = findScenario(((Fact2) items.get(i)).getParentFact().getItem());
                if (contextItem != null) {
                    xb.setItem(contextItem);
                    vb.add(xb);
                    rs = ev.executeQuery((ArrayList<VariableBinding>) vb, decl.getNamespace());
                    if (rs != null) {
                        res = rs.getSequenceAsString(null);
                        if (res.trim().equals("true")) {
                            result.add((Fact2) items.get(i));
                        } else if (!res.isEmpty()) {
                            result.add((Fact2) items.get(i));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        if (decl.isNegated()) {
            ArrayList<Fact2> myItems = new ArrayList();
            myItems.addAll(items);
            myItems.removeAll(result);
            return myItems;

        } else {
            return result;
        }
    }

    /**
     * Has two modes. If the expression contains 'exists(xbrli:divide)', no XQuery runs: facts
     * whose unit is found among the instance rows are kept when the unit has a numerator or
     * denominator, or, when negated, when either one is empty; a unitRef with no unit found is
     * kept only when negated. Otherwise the expression runs once per fact, with '.' bound to the
     * unit item (for 'true()') or to its first divide element. Facts with an empty unitRef are
     * never kept, and negation is applied per fact rather than as a complement.
     */
    public ArrayList filterByDivide(ArrayList items, GroupDeclaration decl, FormulaEvaluator ev, LocalDAO dao) {
        ArrayList<Fact2> result = new ArrayList();
        String varName = ".";
        VariableBinding xb = null;
        XQResultSequence rs = null;
        List<VariableBinding> vb = new ArrayList();
        // The instance document's rows are the same Unit list that filterByContext scans.
        List units = dao.getInstanceDocument().getRows();
        try {
            //a divide test only checks whether the unit has a numerator or denominator
            if (decl.getNamespace().contains("exists(xbrli:divide)")) {
                for (int i = 0; i < items.size(); i++) {
                    if (!((Fact2) items.get(i)).getUnitRef().isEmpty()) {
                        Unit unt = new Unit();
                        unt.setId(((Fact2) items.get(i)).getUnitRef());
                        // The lookup uses a new Unit carrying only the id, so it depends on
                        // Unit.equals matching on the id.
                        if (units.contains(unt)) {
                            unt = (Unit) units.get(units.indexOf(unt));
                            if (!decl.isNegated()) {
                                if (!unt.getNumerator().isEmpty() || !unt.getDenominator().isEmpty()) {
                                    result.add((Fact2) items.get(i));
                                }
                            } else {
                                if (unt.getNumerator().isEmpty() || unt.getDenominator().isEmpty()) {
                                    result.add((Fact2) items.get(i));
                                }
                            }
                        } else if (decl.isNegated()) {
                            result.add((Fact2) items.get(i));
                        }
                    }
                }
            } else {
                xb = new VariableBinding();
                xb.setName(varName);
                XQItem contextItem = null;
                VariableBinding dx = null;
                for (int i = 0; i < items.size(); i++) {
                    if (!((Fact2) items.get(i)).getUnitRef().isEmpty()) {
                        Unit unt = new Unit();
                        unt.setId(((Fact2) items.get(i)).getUnitRef());
                        if (units.contains(unt)) {
                            unt = (Unit) units.get(units.indexOf(unt));
                            dx = new VariableBinding();
                            dx.setName(".");
                            contextItem = null;
                            if (decl.getNamespace().equals("true()")) {
                                contextItem = unt.getXqItem();
                            } else {
                                contextItem = findDivide(unt.getXqItem());
                            }
                            // In expression mode, units without a divide element are skipped, so
                            // their facts are kept in neither the plain nor the negated case. vb
                            // is cleared first, so the expression sees only the '.' binding and
                            // not the matched bindings.
                            if (contextItem != null) {
                                dx.setItem(contextItem);
                                vb.clear();
                                vb.add(dx);
                                rs = ev.executeQuery((ArrayList<VariableBinding>) vb, decl.getNamespace());
                                if (rs != null) {
                                    try {
                                        while (rs.next()) {
                                            // Each step of the result is tested: a negated filter
                                            // keeps the fact on a null or 'false' string, a plain
                                            // one on 'true'.
                                            if (decl.isNegated()) {
                                                if (rs.getSequenceAsString(null) == null) {
                                                    result.add((Fact2) items.get(i));
                                                } else if (rs.getSequenceAsString(null).equals("false")) {
                                                    result.add((Fact2) items.get(i));
                                                }
                                            } else {
                                                if (rs.getSequenceAsString(null).equals("true")) {
                                                    result.add((Fact2) items.get(i));
                                                }
                                            }
                                        }
                                    } catch (XQException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    //returns the first divide element under a unit, or null
    private XQItem findDivide(XQItem it) {
        XQResultSequence rs = null;
        try {
            SaxonXQExpression exp = (SaxonXQExpression) XQueryConnection.getConnection().createExpression();
            exp.bindItem(XQConstants.CONTEXT_ITEM, it);
            rs = exp.executeQuery(".//*[name() eq 'divide']");
            if (rs.next()) {
                XQItem divObj = rs.getItem();
                return divObj;
            } else {
                return null;
            }
        } catch (XQException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saxon deep-equal of the two nodes, using codepoint collation and the first node's
     * configuration. An XPathException counts as not equal.
     */
    public boolean deepEqualNodes(NodeInfo node, NodeInfo node0) {
        try {
            GenericAtomicComparer gac = new GenericAtomicComparer(CodepointCollator.getInstance(), node.getConfiguration().getConversionContext());
            return DeepEqual.deepEquals(
                    SingletonIterator.makeIterator(node),
                    SingletonIterator.makeIterator(node0),
                    gac,
                    node.getConfiguration(),
                    42);
        } catch (XPathException ex) {
            return false;
        }
    }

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

	/**
	 * Pairs the facts of two bindings by their dimension members, optionally focused on the
	 * dimension of a match-dimension filter (matchQ). Each fact of the first binding is classified
	 * as 'explicite', 'typed', 'both' or '' (compare everything), and each fact of the second
	 * binding is tested according to that class. tempFacts1 collects the accepted first-binding
	 * facts and tempFacts2 the matched second-binding facts. At the end the second binding gets
	 * the deduplicated matches and the first the accepted facts, or both become empty when nothing
	 * matched.
	 */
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
				
				// The dimension-found flags live on the bindings and are reset for each
				// first-binding fact; classifyDimension and matchDimensionValue set them, and the
				// check after each pair reads them. The matched flags are only ever set to true
				// here, never reset.
				cartesianProduct1.setDimensionFound(false);
				cartesianProduct2.setDimensionFound(false);
				
				// get item keys for this fact
				if (!facts1.get(i).getParentFact().getEntity().getSegment()
						.getChildren().isEmpty())
				{
					// Members come from the entity segment when it has children, and from the
					// period otherwise. iKeys1 holds explicit members as ItemKeys, iKeys2 typed
					// members as XmlElements.
					iKeys1 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact()
							.getEntity().getSegment().getTypedMembers();
				} else
				{
					iKeys1 = facts1.get(i).getParentFact().getPeriod()
							.getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact().getPeriod()
							.getTypedMembers();
				}
				
				//if match dimension specified then it is classified by classifyDimension and isTypedValidated and isExplicitValidated stay false.
				//Otherwise these variables follow the members this fact has.
				if (matchQ != null)
				{
					// classifyDimension always returns a class of 'both', 'explicite' or 'typed',
					// so with matchQ the first branch is taken and the fact is accepted. With
					// matchQ the validated flags are therefore never set and stay false.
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
					// No matchQ: the class comes from the fact's own members. Only typed members
					// gives 'typed' with isExplicitValidated set; only explicit members gives
					// 'explicite' with isTypedValidated set; none gives 'both' with both flags
					// set; both kinds give '', so the member lists are compared whole. The
					// dimension-name slot is ''.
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
							eMembers2 = facts2.get(j).getParentFact().getPeriod()
									.getExplicitMembers();
							tMembers2 = facts2.get(j).getParentFact().getPeriod()
									.getTypedMembers();
						}
						
						// Class '': both member lists must equal those of the second fact exactly,
						// by List.equals.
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
							// 'both' without matchQ means the first fact has no members, so only
							// second facts with no members match. With matchQ, the named explicit
							// member and the named typed value must both agree.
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
							// For the 'typed' class, when either fact has typed members, the typed
							// values must agree, and without matchQ the second fact must also have
							// no explicit members. When neither side has typed members, the
							// explicit lists must be equal. Any miss drops the first fact.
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
					
						
						// Rescue for a pair: when both bindings are flagged as matched, nothing
						// has been kept yet, and neither binding found the dimension, this pair is
						// kept. The matched flags persist on the bindings, so they may have been
						// set before this call.
						if(cartesianProduct1.isMatched() && cartesianProduct2.isMatched() && tempFacts1.isEmpty()
							&& tempFacts2.isEmpty() && !cartesianProduct1.isDimensionFound() && !cartesianProduct2.isDimensionFound()){
						
							tempFacts1.add(facts1.get(i));
							tempFacts2.add(facts2.get(j));
						}
						
					}
				
					// A dropped first fact is put back when second facts have matched and
					// tempFacts1 has become empty.
					if (!tempFacts2.isEmpty() && tempFacts1.isEmpty())
					{
						tempFacts1.add(facts1.get(i));
					}
			}
			
			// The second binding's matches are deduplicated through a HashSet, which loses their
			// order; tempFacts1 is not deduplicated.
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
	
	/**
	 * With an empty contextRef the two lists must be equal. Otherwise the member of iKeys1 for
	 * that dimension is looked up, and true needs an entry in iKeys2 with the same contextRef and
	 * unit. If iKeys1 lacks the dimension, the answer is true when iKeys2 is empty and false
	 * otherwise, because the null key throws inside the loop after contextMatch has been reset.
	 */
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

	/**
	 * Compares the typed members of two facts. With no dimension name, typed members whose
	 * dimension local name is filtered by either binding (typed-dimension filters from getFilters,
	 * getAndFilters and getOrFilters) are set aside. The rest must have the same size, with every
	 * element of the second list found in the first. With a name, the first fact's member for that
	 * dimension needs a counterpart in tMembers2 with the same namespace string and value; a
	 * missing member throws, which gives false.
	 */
	public boolean matchMembers(List<XmlElement> tMembers1, List<XmlElement> tMembers2,
			VariableBinding cartesianProduct1, VariableBinding cartesianProduct3, String matchedDimension1)
	{
		XmlElement matchedXmlElement1 = null, matchedXmlElement2 = null;
		List<Aspect> aspects = new ArrayList<Aspect>();

		aspects.addAll(cartesianProduct1.getFilters());
		aspects.addAll(cartesianProduct1.getAndFilters());
		aspects.addAll(cartesianProduct1.getOrFilters());

		List<String> vDimNames = new ArrayList<String>();
		List<String> tDimensionNames2 = new ArrayList<String>();
		List<String> vDimensionNames = new ArrayList<String>();
		vDimensionNames.addAll(typedDimensionNames(aspects));
		vDimNames.addAll(vDimensionNames);

		aspects = new ArrayList<Aspect>();
		aspects.addAll(cartesianProduct3.getFilters());
		aspects.addAll(cartesianProduct3.getAndFilters());
		aspects.addAll(cartesianProduct3.getOrFilters());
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

				// Equal size plus removeAll leaving nothing: [A, A] and [A, B] have equal size,
				// but B remains, so the answer is false; [A, B] and [B, A] give true.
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

	/**
	 * Finds a typed member by exact getNamespace() equality with the dimension name; null when
	 * there is none.
	 */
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

	/**
	 * Compares each name with the second ':'-separated part of the element's getNamespace(). A
	 * value without a colon throws ArrayIndexOutOfBoundsException, which matchMembers catches as
	 * no match.
	 */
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

	/**
	 * Trimmed local parts of the detail QNames of every 'typeddimension' aspect; each such aspect
	 * must be a ReportSection with a detail QName.
	 */
	private List<String> typedDimensionNames(List<Aspect> aspects)
	{
		List<String> vdimensionNames = new ArrayList<String>();

		for (int i = 0; i < aspects.size(); i++)
		{
			if (aspects.get(i).getType().equals("typeddimension"))
			{
				ReportSection reportElement = (ReportSection) aspects.get(i);
				vdimensionNames.add(reportElement.getDetail().getQname().getLocalPart().trim());
			}
		}
		return vdimensionNames;
	}

	/**
	 * Without a dimension name, all typed members from the segment and period of each fact go to
	 * matchMembers. With a name, the typed member for that dimension is found in each fact's
	 * context item and the two are deep-compared. If only one fact has it, that side's binding is
	 * flagged as having found the dimension and the answer is false.
	 */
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
				tMembers1.addAll(fact1.getParentFact().getPeriod()
						.getTypedMembers());

				tMembers2.addAll(fact2.getParentFact().getEntity()
						.getSegment().getTypedMembers());
				tMembers2.addAll(fact2.getParentFact().getPeriod()
						.getTypedMembers());

				dimensionMatched = matchMembers(tMembers1, tMembers2,
						cartesianProduct1, cartesianProduct2, TQName);
				
				if (dimensionMatched)
					return dimensionMatched;
			} else
			{
				// findTypedMember searches on the @dimension attribute, whose value must equal
				// TQName exactly, prefix included.
				XQItem X1 = findTypedMember(fact1.getParentFact().getItem(), TQName);

				XQItem X2 = findTypedMember(fact2.getParentFact().getItem(), TQName);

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

	/**
	 * Decides how the match-dimension filter's dimension appears in a fact. matchTypedMember
	 * receives the explicit-member keys and matchExplicitMember the typed-member elements, so
	 * isTypedValidated means 'found among explicit members'. Found only there gives 'explicite',
	 * only among typed members 'typed', in both 'both'; when it is found nowhere,
	 * isExplicitDimension chooses between 'explicite' and 'typed'. Returns [class, local part of
	 * the filter's type name], and the class is never empty.
	 */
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

	/**
	 * Matches on the full getNamespace() string or on its second ':'-separated part. A value
	 * without a colon that does not equal the name throws, and the exception reaches
	 * matchDimensions, whose catch leaves both bindings untouched. A hit also flags the binding as
	 * having found the dimension.
	 */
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

	/**
	 * Exact contextRef match, or a match after trimming the contextRef; the name itself is not
	 * trimmed. A hit flags the binding.
	 */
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

	/**
	 * Variant of matchDimensions that classifies the first binding once and then tests every
	 * second-binding fact against that single classification. With a match-dimension filter on the
	 * second binding, only the first fact of the first binding is classified and kept. Without
	 * one, every first fact is kept, but the classification and members of the last fact are used;
	 * a last fact with both explicit and typed members makes the list building throw, which leaves
	 * both bindings untouched.
	 */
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
					iKeys1 = facts1.get(i).getParentFact().getPeriod()
							.getExplicitMembers();
					iKeys2 = facts1.get(i).getParentFact().getPeriod()
							.getTypedMembers();
					dimensionNode1 = facts1.get(i).getParentFact().getPeriod()
							.getNode();
				}
				
				if (matchQ != null)
				{
					// resolveDimensionName never returns an empty class, so the first fact is kept
					// and the loop stops here, with the validated flags still false.
					matchedDimension = resolveDimensionName(matchQ, iKeys1, iKeys2, lDao);
					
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
					eMembers2 = facts2.get(j).getParentFact().getPeriod()
							.getExplicitMembers();
					tMembers2 = facts2.get(j).getParentFact().getPeriod()
							.getTypedMembers();
					dimensionNode2 = facts2.get(j).getParentFact().getPeriod()
							.getNode();
				}
				
				// Each class is tested against the single classification. 'both' without a filter
				// takes only second facts with no members, since the classifying fact had none;
				// otherwise the named explicit member must match and the typed members must agree.
				// 'explicite' compares explicit members through matchesMember, and 'typed'
				// compares the typed members of the first accepted fact through matchFacts.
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
				List<XQItem> typedMembers1 = findTypedMembers(fact1.getParentFact().getItem());
				List<XQItem> typedMembers2 = findTypedMembers(fact2.getParentFact().getItem());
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
			XQItem X1 = findTypedMember(fact1.getParentFact().getItem(), TQName);
			XQItem X2 = findTypedMember(fact2.getParentFact().getItem(), TQName);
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

	/**
	 * Compares the provided nodes by their deep equality.
	 * 
	 * @return Returns a boolean value indicating whether the provided 2 nodes are equal.
	 */
	public boolean deepEqual(NodeInfo node1, NodeInfo node2){
		
		try {
			
			return DeepEqual.deepEquals(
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
		aspects1.addAll(varref1.getAndFilters());
		aspects1.addAll(varref1.getOrFilters());
		
		List openDimensions1  = new ArrayList();
		List openDimensions2  = new ArrayList();
		List openDimension = new ArrayList();
		
		for (int i = 0; i < aspects1.size(); i++) {
			
			if(((Aspect)aspects1.get(i)).getType().equals("explicitdimension")){
				
				openDimensions1.add(((ReportSection)aspects1.get(i)).getDetail().getQname().getLocalPart().trim());
			}
		}
		
		ArrayList aspects2 = new ArrayList();
		aspects2.addAll(varref2.getAspects());
		aspects2.addAll(varref2.getAndFilters());
		aspects2.addAll(varref2.getOrFilters());
		
		for (int i = 0; i < aspects2.size(); i++) {
			
			if(((Aspect)aspects2.get(i)).getType().equals("explicitdimension")){
				
				openDimensions2.add(((ReportSection)aspects2.get(i)).getDetail().getQname().getLocalPart().trim());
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
				
				fcon = ((Fact2)vbindingFacts.get(j)).getParentFact().getEntity().getSegment().getMembers();
				
				if(fcon.isEmpty()){
					
					fcon = ((Fact2)vbindingFacts.get(j)).getParentFact().getPeriod().getMembers();
				}
				
				if(!fcon.isEmpty()){
				
					for (int j2 = 0; j2 < fcon.size(); j2++) {
																	
						if( ((XmlElement)fcon.get(j2)).getNamespace().equals(dim.getDetail().getQname().getLocalPart().trim())){
							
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
	
		if(dim.isNegated()){
			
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
		DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
		String start2 = null;
				
		List factSet2 = comparative.getFacts();
			
		try {
			
			for (int i = 0; i < factSet1.size(); i++) {
				if(asp.getBoundary().equalsIgnoreCase("start") && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate().isEmpty()  
						&& ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getStartDate().isEmpty() && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate().equals("forever")){
					
					for (int b2 = 0; b2 < factSet2.size(); b2++) {											
						date1 = dFormat.parse(((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getStartDate());	
						start = ((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getStartDate();
						
						date2 = dFormat.parse(((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate());
						start2 = ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate();
						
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
					
				} else if(asp.getBoundary().equalsIgnoreCase("end") && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate().isEmpty()  
						&& ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getStartDate().isEmpty() && !((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate().equals("forever")){
					
					for (int b2 = 0; b2 < factSet2.size(); b2++) {	
						
						if(!((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEndDate().equals("forever") && !((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEndDate().isEmpty()){
							date1 = dFormat.parse(((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEndDate());	
							start = ((Fact2)factSet2.get(b2)).getParentFact().getPeriod().getEndDate();
							
							date2 = dFormat.parse(((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate());
							start2 = ((Fact2)factSet1.get(i)).getParentFact().getPeriod().getEndDate();
							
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
		
		if(asp.isNegated()){
							
			ArrayList duplicateCopy = new ArrayList();
			duplicateCopy.addAll(factSet1);
			duplicateCopy.removeAll(factSetTemp1);								
			comparison.setFacts(duplicateCopy);	
			
			
			duplicateCopy = new ArrayList();
			duplicateCopy.addAll(factSet2);
			duplicateCopy.removeAll(factSetTemp2);								
			comparative.setFacts(duplicateCopy);	
		}
		
		if(!asp.isNegated()) {
			comparison.setFacts(factSetTemp1);
			comparative.setFacts(factSetTemp2);
		}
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
		        	 
		                 if (!((Fact2)facts1.get(index)).getParentFact().getEntity().getSegment().getTypedMembers().isEmpty()){
		            	 axes1 = ((Fact2)facts1.get(index)).getParentFact().getEntity().getSegment().getExplicitMembers();
		            	 node1 = ((Fact2)facts1.get(index)).getParentFact().getEntity().getSegment().getNode();		            	 
		            	}
		        	 else {
		        		 axes1 = ((Fact2)facts1.get(index)).getParentFact().getPeriod().getExplicitMembers();
		        		 node1 = ((Fact2)facts1.get(index)).getParentFact().getPeriod().getNode();		        		 
		        	 }
		         }
		         
		         for (int fact2 = 0; fact2 < facts2.size(); fact2++) {
		        	 List axes2;
		        	 NodeInfo node2;
		               if (!((Fact2)facts2.get(fact2)).getParentFact().getEntity().getSegment().getTypedMembers().isEmpty()){		            	 
		            	 axes2 = ((Fact2)facts2.get(fact2)).getParentFact().getEntity().getSegment().getExplicitMembers();
		            	 node2 = ((Fact2)facts2.get(fact2)).getParentFact().getEntity().getSegment().getNode();
		            	}
		        	 else {
		        		     axes2 = ((Fact2)facts2.get(fact2)).getParentFact().getPeriod().getExplicitMembers();
		        		     node2 = ((Fact2)facts2.get(fact2)).getParentFact().getPeriod().getNode();
		        	 }
		               
		        	 if(axes1.isEmpty() && axes2.isEmpty()){
		        		 
		        		 factSetTemp2.add(((Fact2)facts2.get(fact2)));
		        		 
		        	 } else if(!axes1.isEmpty() && !axes2.isEmpty()){
		        		 
		        		 if(matchesMemberInContexts( axes1,  node1,  axes2,  node2, "", comparative, comparison)) {	        			 
		        			
		        			 factSetTemp2.add(((Fact2)facts2.get(fact2)));
		        		 }
		        		 
		        	 } else if(axes1.isEmpty() && !axes2.isEmpty()){
		        		 
						HashMap duplicatesRedudant = new HashMap();
						
						if(!hasExplicitDimensionMatch(comparison, model)){
							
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
		        		 
		        		 hasExplicitDimensionMatch(comparative, model);
		        		 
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
		

	private boolean hasExplicitDimensionMatch(VariableBinding filter,
			LocalDAO localdao) {

		DimensionValidator dimUtil = null;
		Concept dimensionConcept = null;
		String memberName = null;

		boolean tab = false;

		dimUtil = new DimensionValidator(localdao);

		for (int i = 0; i < filter.getFilters().size(); i++) {

			if (((Aspect) filter.getFilters().get(i)).getType().equals(
					"explicitdimension")
					&& ((Aspect) filter.getFilters().get(i)).isNegated()) {
			
				ReportSection explicitDim = (ReportSection) filter
						.getFilters().get(i);
				
				if(explicitDim.getDetail().getQname() != null){

				dimensionConcept = dimUtil.getDefaultFlag(explicitDim
						.getDetail().getQname().getLocalPart().toString().trim().trim()
						.replace(":", "_").trim());

				memberName = ((MetaInfo) explicitDim
						.getItems().get(0)).getLink().getQname()
						.getLocalPart().trim();

				if (dimensionConcept.getName2().equals(memberName.substring(memberName.indexOf(":") + 1))) {
					return true;
				}
				
			}
		}
		}
		return tab;
	}

	private List<ReportSection> collectExplicitDimensions(
			VariableBinding filter) {
		List<ReportSection> explicitDims2 = new ArrayList<ReportSection>();
		for (int i = 0; i < filter.getFilters().size(); i++) {

			if (((Aspect) filter.getFilters().get(i)).getType().equals(
					"explicitdimension")) {
				ReportSection explicitDim = (ReportSection) filter
						.getFilters().get(i);

				explicitDims2.add(explicitDim);
			}
		}
		return explicitDims2;

	}

	
	public void filterByExplicitDimension(VariableBinding mainFilter,
			VariableBinding arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = mainFilter.getFacts();
		List<Fact2> restFactList = arg_restFilter
				.getFacts();

		List<Fact2> destFactList = new ArrayList<Fact2>();
		List<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<XmlElement> dim1 = new ArrayList<XmlElement>();
		List<XmlElement> dim2 = new ArrayList<XmlElement>();

		List<String> typeDimList=null;

		try {

			
			
			for (int i = 0; i < mainFactList.size(); i++) {
				
				if(!mainFactList.get(i).getParentFact().getEntity()
						.getSegment().getChildren().isEmpty()){
					
					dim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
					mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim1 = mainFactList.get(i).getParentFact().getPeriod().getTypedDimensions();
					mainFactList.get(i).getParentFact().getPeriod().getNodeInfo();
				}
			}
			
			for (int j = 0; j < restFactList.size(); j++) {
				
				if(!restFactList.get(j).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getEntity().getSegment().getTypedDimensions();
					restFactList.get(j).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getPeriod().getTypedDimensions();
					restFactList.get(j).getParentFact().getPeriod().getNodeInfo();
				}
				
				if (dim1.isEmpty() && dim2.isEmpty()){
							mainDestFactList.add(restFactList.get(j));
				}
				else if (!dim1.isEmpty() && !dim2.isEmpty()){
					
					if (matchFacts(
							mainFactList.get(0),
							restFactList.get(j), "")) {
						mainDestFactList.add(restFactList.get(j));
					}
				}
				else if (dim1.isEmpty() && !dim2.isEmpty()){
					
					typeDimList = new ArrayList<String>();
					typeDimList = collectTypedDimensions(arg_restFilter);
				}
				else if (!dim1.isEmpty() && dim2.isEmpty()) {
					List<String> parDimList = new ArrayList<String>();

					for (int j1 = 0; j1 < dim1.size(); j1++) {
						parDimList.add(dim1.get(j1).getDimension());
					}
					
					typeDimList = new ArrayList<String>();
					typeDimList = collectTypedDimensions(mainFilter);
					for (int t = 0; t < typeDimList.size(); t++) {
						if (parDimList.contains(typeDimList.get(t))) {
							parDimList.remove(typeDimList.get(t));
							System.out.println();
						}

					}
					if(parDimList.isEmpty()){
						mainDestFactList.add(restFactList.get(j));
					}

				
			}
			}

			if (!mainDestFactList.isEmpty()) {
				destFactList.addAll(mainFactList);

				Set<Fact2> hs = new HashSet<Fact2>();
				hs.addAll(mainDestFactList);
				mainDestFactList = new ArrayList<Fact2>();
				mainDestFactList.addAll(hs);

				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			} else {
				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			}
		} catch (Exception e) {

		}
	}
	private List<String> collectTypedDimensions(VariableBinding f2) {
		List<String> typeDims = new ArrayList<String>();

		for (int i = 0; i < f2.getFilters().size(); i++) {
			if (((Aspect) f2.getFilters().get(i)).getType().equals(
					"typeddimension")) {
				ReportSection typeDim = (ReportSection) f2
						.getFilters().get(i);

				if (typeDim.getDetail().getQname() != null)
					typeDims.add(typeDim.getDetail().getQname()
							.getLocalPart().trim());
			}
		}

		return typeDims;
	}
	
	public void filterBySiblingFilter(VariableBinding mainFilter,
			VariableBinding arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = null;
		ArrayList<Fact2> destFactList = new ArrayList<Fact2>();
		ArrayList<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<Fact2> restFactList = null;
		ComplexTypeDeclaration sibFilter = null;
		try {
			for (int i = 0; i < arg_restFilter.getFilters()
					.size(); i++) {
				if (((Aspect) arg_restFilter.getFilters().get(i)).getType()
						.equals("siblingfilter")) {
					sibFilter = (ComplexTypeDeclaration) arg_restFilter
							.getFilters().get(i);
					break;
				}
			}
			restFactList = arg_restFilter.getFacts();

			if (mainFilter.getName()
					.equals(sibFilter.getNamespace().trim())) {
				mainFactList = mainFilter.getFacts();
			}

			if (mainFactList != null) {
				for (int i = 0; i < mainFactList.size(); i++) {
					for (int j = 0; j < restFactList.size(); j++) {
						if (complement) {
							if (!((Fact2) mainFactList
									.get(i)).getItem().getNode().getParentNode()
									.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

								destFactList.add((Fact2) mainFactList
										.get(i));
								mainDestFactList.add((Fact2) restFactList
										.get(j));
							}
						} else if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode()
								.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {
							destFactList
									.add(((Fact2) mainFactList.get(i)));
							mainDestFactList.add(((Fact2) restFactList
									.get(j)));
						}
					}
				}
			}

			Set<Fact2> hs = new HashSet<Fact2>();
			hs.addAll(destFactList);
			destFactList = new ArrayList<Fact2>();
			destFactList.addAll(hs);

			Set<Fact2> hs2 = new HashSet<Fact2>();
			hs2.addAll(mainDestFactList);
			mainDestFactList = new ArrayList<Fact2>();
			mainDestFactList.addAll(hs2);

			mainFilter.setFacts(destFactList);
			arg_restFilter
					.setFacts(mainDestFactList);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	public void filterByDimensionMap(VariableBinding mainFilter,
			VariableBinding arg_restFilter, boolean complement, LocalDAO localdao) {
		List<Fact2> mainFactList = mainFilter.getFacts();
		List<Fact2> restFactList = arg_restFilter
				.getFacts();

		List<Fact2> destFactList = new ArrayList<Fact2>();
		List<Fact2> mainDestFactList = new ArrayList<Fact2>();
		List<XmlElement> dim1 = new ArrayList<XmlElement>();
		List<XmlElement> dim2 = new ArrayList<XmlElement>();

		List<String> typeDimList=null;

		try {

			
			for (int i = 0; i < mainFactList.size(); i++) {
				
				if(!mainFactList.get(i).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
					mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim1 = mainFactList.get(i).getParentFact().getPeriod().getTypedDimensions();
					mainFactList.get(i).getParentFact().getPeriod().getNodeInfo();
				}
			}
			for (int j = 0; j < restFactList.size(); j++) {
				
				if(!restFactList.get(j).getParentFact().getEntity().getSegment().getChildren().isEmpty()){
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getEntity().getSegment().getTypedDimensions();
					restFactList.get(j).getParentFact().getEntity().getSegment().getNodeInfo();
				}
				else{
					dim2 = new ArrayList<XmlElement>();
					dim2 = restFactList.get(j).getParentFact().getPeriod().getTypedDimensions();
					restFactList.get(j).getParentFact().getPeriod().getNodeInfo();
				}
				
				if (dim1.isEmpty() && dim2.isEmpty()){

					HashMap<String, List<String>> mapDim1 = new HashMap<String, List<String>>();
					HashMap<String, List<String>> mapDim2 = new HashMap<String, List<String>>();

					mapDim1 = buildDimensionMap(mainFactList.get(0), localdao);
					mapDim2 = buildDimensionMap(restFactList.get(j), localdao);
					
					  if(mapDim1.isEmpty() && mapDim2.isEmpty()){ mainDestFactList.add(restFactList.get(j)); }
					  
					  else {
					  
					  if(hasUnmatchedKey(mapDim1,mapDim2)){
					  mainDestFactList.add(restFactList.get(j)); } }
					 
				}
				else if (!dim1.isEmpty() && !dim2.isEmpty()){
					
					if (matchDimensions(
							mainFactList.get(0),
							restFactList.get(j), "")) {
						mainDestFactList.add(restFactList.get(j));
					}
				}
				else if ((dim1.isEmpty() && !dim2.isEmpty()) || (!dim1.isEmpty() && dim2.isEmpty())){

					HashMap<String, List<String>> mapDim1 = new HashMap<String, List<String>>();
					HashMap<String, List<String>> mapDim2 = new HashMap<String, List<String>>();

					mapDim1 = buildDimensionMap(mainFactList.get(0), localdao);

					if (!dim1.isEmpty()) {

						for (int i1 = 0; i1 < dim1.size(); i1++) {
							typeDimList = new ArrayList<String>();
							typeDimList.add(dim1.get(i1).getValue().replace(":",
									"_"));
							mapDim1.put(dim1.get(i1).getDimension()
									.replace(":", "_"), typeDimList);
						}
					}

					mapDim2 = buildDimensionMap(restFactList.get(j), localdao);

					if (!dim2.isEmpty()) {

						for (int i1 = 0; i1 < dim2.size(); i1++) {
							typeDimList = new ArrayList<String>();
							typeDimList.add(dim2.get(i1).getValue().replace(":",
									"_"));
							mapDim2.put(dim2.get(i1).getDimensionName()
									.replace(":", "_"), typeDimList);
						}
					}
					
					
					
					  if (mapDim1 == null && mapDim2 == null) {
					  
					  mainDestFactList.add(restFactList.get(j)); } else { if
					  (mapDim1.equals(mapDim2)) {
					  mainDestFactList.add(restFactList.get(j)); } }

				
			}
			}

			if (!mainDestFactList.isEmpty()) {
				destFactList.addAll(mainFactList);

				Set<Fact2> hs = new HashSet<Fact2>();
				hs.addAll(mainDestFactList);
				mainDestFactList = new ArrayList<Fact2>();
				mainDestFactList.addAll(hs);

				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			} else {
				mainFilter.setFacts((ArrayList<Fact2>) destFactList);
				arg_restFilter
						.setFacts((ArrayList<Fact2>) mainDestFactList);
			}
		} catch (Exception e) {

		}
	}
private boolean matchDimensions(Fact2 fact1Obj, Fact2 fact2Obj, String dimensionName){
		
		
		if(!fact1Obj.getParentFact().getEntity()
				.getSegment().getChildren().isEmpty()){
			if (deepEqual(fact1Obj.getParentFact()
					.getEntity().getSegment().getNodeInfo(),
					fact2Obj.getParentFact()
							.getEntity().getSegment().getNodeInfo())) {
				return true;
		}
		}
		else if(deepEqual(fact1Obj.getParentFact()
				.getPeriod().getNodeInfo(),
				fact2Obj.getParentFact()
						.getPeriod().getNodeInfo())) {
			return true;
	}
		
			
			return false;
		
	}

public void filterByMatchDimension(VariableBinding mainFilter,
		VariableBinding arg_restFilter, boolean complement, LocalDAO localdao) {
	List<Fact2> mainFactList = mainFilter.getFacts();
	List<Fact2> restFactList = arg_restFilter
			.getFacts();

	List<Fact2> destFactList = new ArrayList<Fact2>();
	List<Fact2> mainDestFactList = new ArrayList<Fact2>();
	List<XmlElement> typedDim1 = new ArrayList<XmlElement>();
	List<XmlElement> explicitDim1 = new ArrayList<XmlElement>();
	List<XmlElement> typedDim2 = new ArrayList<XmlElement>();
	List<XmlElement> explicitDim2 = new ArrayList<XmlElement>();
	QualifiedRecord matchDim = null;
	NodeInfo dim1Obj=null,dim2Obj=null;
	List<String> listDim = null;
	boolean typedDim2flag=false,expDimflag=false;

	try {

		
		for (int i = 0; i < arg_restFilter.getFilters().size(); i++) {
			if (((Aspect) arg_restFilter.getFilters().get(i)).getType().equals(
					"matchdimension")) {
				matchDim = (QualifiedRecord) arg_restFilter.getFilters().get(i);
				break;
			}
		}

		for (int i = 0; i < mainFactList.size(); i++) {
			
		
			if(!mainFactList.get(i).getParentFact().getEntity()
					.getSegment().getChildren().isEmpty()){
				
				explicitDim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getExplicitDimensions();
				typedDim1 = mainFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
				dim1Obj = mainFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
			}
			else{
				explicitDim1 = mainFactList.get(i).getParentFact().getPeriod().getExplicitDimensions();
				typedDim1 = mainFactList.get(i).getParentFact().getPeriod().getTypedDimensions();
				dim1Obj = mainFactList.get(i).getParentFact().getPeriod().getNodeInfo();
			}
		
			
			if(matchDim!=null){
				

				listDim = resolveDimensionName(matchDim, explicitDim1, typedDim1, localdao);

				if (!listDim.get(0).isEmpty()) {
					destFactList.add(mainFactList.get(i));
					
					break;
				} else if (listDim.get(0).isEmpty() && explicitDim1.isEmpty()
						&& !typedDim1.isEmpty()) {
					typedDim2flag = true;
					
					expDimflag = false;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "explicite");
					break;
				} else if (listDim.get(0).isEmpty() && typedDim1.isEmpty()
						&& !explicitDim1.isEmpty()) {

					expDimflag = false;

					typedDim2flag = true;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "typed");
					break;

				} else if (listDim.get(0).isEmpty() && typedDim1.isEmpty()
						&& explicitDim1.isEmpty()) {

					expDimflag = true;

					typedDim2flag = true;
					destFactList.add(mainFactList.get(i));
					listDim.set(0, "both");
					break;

				}
			}else{
				listDim = new ArrayList<String>();
				destFactList.add(mainFactList.get(i));
				if (explicitDim1.isEmpty()
						&& !typedDim1.isEmpty()) {
					listDim.add(0,"typed");
					typedDim2flag = true;
					
					expDimflag = false;
				
				} 
				else if (!explicitDim1.isEmpty()
						&& typedDim1.isEmpty()) {
					listDim.add(0,"explicite");
					typedDim2flag = true;
					
					expDimflag = false;
					
				}else if (explicitDim1.isEmpty()
						&& typedDim1.isEmpty()) {
					listDim.add(0,"both");
					expDimflag = true;

					typedDim2flag = true;
				}
				listDim.add(1,"");
			}
		}

		
		for (int i = 0; i < restFactList.size(); i++) {
			
		
			if(!restFactList.get(i).getParentFact().getEntity()
					.getSegment().getChildren().isEmpty()){
				
				explicitDim2 = restFactList.get(i).getParentFact().getEntity().getSegment().getExplicitDimensions();
				typedDim2 = restFactList.get(i).getParentFact().getEntity().getSegment().getTypedDimensions();
				dim2Obj = restFactList.get(i).getParentFact().getEntity().getSegment().getNodeInfo();
			}
			else{
				explicitDim2 = restFactList.get(i).getParentFact().getPeriod().getExplicitDimensions();
				typedDim2 = restFactList.get(i).getParentFact().getPeriod().getTypedDimensions();
				dim2Obj = restFactList.get(i).getParentFact().getPeriod().getNodeInfo();
			}
			if(listDim.get(0).equals("both")){
				if(expDimflag && typedDim2flag){
					if(explicitDim2.isEmpty() &&
							typedDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				
				}
				else{
					if(matchesMemberOrEmpty(
							explicitDim1,dim1Obj,
							explicitDim2,dim2Obj, listDim.get(1))){
						if (matchFacts(
								destFactList.get(0),
								restFactList.get(i), listDim.get(1))) {
							mainDestFactList.add(restFactList.get(i));
						}
					}
				}
			}else if(listDim.get(0).equals("explicite")){
				if(expDimflag){
					if(explicitDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				}
				else{
					if(matchesMemberOrEmpty(
							explicitDim1,dim1Obj,
							explicitDim2,dim2Obj, listDim.get(1))){
						mainDestFactList.add(restFactList.get(i));
					}
				}
			}else if(listDim.get(0).equals("typed")){
				if(typedDim2flag){
					if(typedDim2.isEmpty()){
						mainDestFactList.add(restFactList.get(i));
					}
				}
				else{

					if (matchFacts(
							destFactList.get(0),
							restFactList.get(i), listDim.get(1))) {
						mainDestFactList.add(restFactList.get(i));
					}
				}
			}
			
		}
		
		if (!mainDestFactList.isEmpty()) {

			Set<Fact2> hs2 = new HashSet<Fact2>();
			hs2.addAll(mainDestFactList);
			mainDestFactList = new ArrayList<Fact2>();
			mainDestFactList.addAll(hs2);
			mainFilter.setFacts((ArrayList<Fact2>) destFactList);
			arg_restFilter
					.setFacts((ArrayList<Fact2>) mainDestFactList);
		} else {
			mainFilter.setFacts(new ArrayList<Fact2>());
			arg_restFilter
					.setFacts((ArrayList<Fact2>) mainDestFactList);
		}
	} catch (Exception e) {

	}
}

public void filterByLocation(VariableBinding mainFilter,
		VariableBinding arg_restFilter, boolean complement, LocalDAO localdao) {

	List<Fact2> mainFactList = null;
	ArrayList<Fact2> destFactList = new ArrayList<Fact2>();
	ArrayList<Fact2> mainDestFactList = new ArrayList<Fact2>();
	List<Fact2> restFactList = null;
	ComplexTypeDeclaration locationFilter = null;
	String xpath = null;
	try {
		for (int i = 0; i < arg_restFilter.getFilters()
				.size(); i++) {
			if (((Aspect) arg_restFilter.getFilters().get(i)).getType()
					.equals("locationfilter")) {
				locationFilter = (ComplexTypeDeclaration) arg_restFilter
						.getFilters().get(i);

				xpath = locationFilter.getPrefix();

				break;
			}
		}

		restFactList = arg_restFilter.getFacts();

		if (mainFilter.getName()
				.equals(locationFilter.getNamespace().trim())) {
			mainFactList = mainFilter.getFacts();
		}

		try {

			if (!xpath.contains("/")) {

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (((Fact2) mainFactList.get(i)).getItem().getNode().isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode()
									.getParentNode())) {

								destFactList.add((Fact2) mainFactList
										.get(i));
								mainDestFactList.add((Fact2) restFactList
										.get(j));
							}
						}
					}
				}

			} else if (xpath.indexOf("/") == xpath.lastIndexOf("/")) {

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (complement) {
								if (!((Fact2) mainFactList
										.get(i)).getItem().getNode().getParentNode()
										.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

									destFactList.add((Fact2) mainFactList
											.get(i));
									mainDestFactList.add((Fact2) restFactList
											.get(j));
								}
							} else if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode()
									.isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {
								destFactList
										.add(((Fact2) mainFactList.get(i)));
								mainDestFactList.add(((Fact2) restFactList
										.get(j)));
							}
						}
					}
				}

			} else {

				String parentElement = xpath.substring(xpath.indexOf("/") + 1,
						xpath.lastIndexOf("/"));
				parentElement = parentElement
						.substring(parentElement.indexOf(":") + 1);

				if (mainFactList != null) {
					for (int i = 0; i < mainFactList.size(); i++) {
						for (int j = 0; j < restFactList.size(); j++) {
							if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode().getLocalName().equalsIgnoreCase(
									parentElement)) {
								if (((Fact2) mainFactList.get(i)).getItem().getNode().getParentNode().getParentNode().isEqualNode(((Fact2) restFactList.get(j)).getItem().getNode().getParentNode())) {

									destFactList.add((Fact2) mainFactList
											.get(i));
									mainDestFactList.add((Fact2) restFactList
											.get(j));
								}
							}
						}
					}
				}

				if (complement) {

					List<Fact2> testList1 = new ArrayList<Fact2>();
					testList1.addAll(mainFactList);
					testList1.removeAll(destFactList);

					destFactList = new ArrayList<Fact2>();
					destFactList.addAll(testList1);

					List<Fact2> testList2 = new ArrayList<Fact2>();
					testList2.addAll(restFactList);
					testList2.removeAll(mainDestFactList);

					mainDestFactList = new ArrayList<Fact2>();
					mainDestFactList.addAll(testList2);

				}

			}

		} catch (XQException e) {
			e.printStackTrace();
		}

		Set<Fact2> hs = new HashSet<Fact2>();
		hs.addAll(destFactList);
		destFactList = new ArrayList<Fact2>();
		destFactList.addAll(hs);

		Set<Fact2> hs2 = new HashSet<Fact2>();
		hs2.addAll(mainDestFactList);
		mainDestFactList = new ArrayList<Fact2>();
		mainDestFactList.addAll(hs2);

		mainFilter.setFacts(destFactList);
		arg_restFilter
				.setFacts(mainDestFactList);

	} catch (Exception e) {
		e.printStackTrace();
	}

}

public ArrayList addNonDimensionalMatchPeriod(ArrayList filterJoinFactList,
		AttributeDeclaration aspectModel, List unfilteredAspects,
		HashMap varContext, Formula formula,
		Assertion assertion, ArrayList allFilterObjs,
		FormulaEvaluator ocontext, VariableBinding assFilter, LocalDAO dbUtil) {
	ArrayList extraFacts = new ArrayList();
	extraFacts.addAll(allFilterObjs);
	
	boolean flag = false;
	if(assertion!=null){
		if (((Assertion) assertion).getAspectModel()
				.equals("non-dimensional")) {
			flag = true;
		}
		
	}
	else if (formula.getAspectModel().equals("non-dimensional")) {
		flag = true;
	}
	
	if (flag) {

		
		QualifiedRecord tempPeriodObj = new QualifiedRecord();
		tempPeriodObj.setFilterType("matchperiod");
		tempPeriodObj.setTo("resource");
		tempPeriodObj.setFrom("mf:matchPeriod");
		tempPeriodObj.setNameRef(aspectModel.getQualifiedName());
		allFilterObjs.add(tempPeriodObj);
		assFilter.setFilters(allFilterObjs);
	}
	return filterJoinFactList;
}

}
