/*
 * Binds each variable of an assertion or formula to facts or values taken from an XBRL instance,
 * and writes the results back into the caller's binding list. resolveVariables walks that list.
 * For each unresolved binding, resolveVariable first scans the variable's expression, or its
 * filters' expressions, for $name references and resolves any unresolved targets recursively. It
 * then either evaluates a general variable or parameter through the FormulaEvaluator, or narrows
 * the instance's fact pool through the variable's filters using DimensionMatcher. Filters whose
 * expressions reference a variable are flagged by markFilterResolved, and applyFilter then skips
 * them. An empty match uses the fallback value, or writes xbrlfe_VariableNotFound and aborts with
 * the sentinel -11.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.declaration.AttributeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.AttributeGroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementName;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportItem;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ExistenceAssertion;
import com.valrotra.xbrl.validator.dao.model.arc.FormulaBinding;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.variable.ConceptSource;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.FilterType;
import com.valrotra.xbrl.validator.process.FormulaValidator;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQItem;

/**
 * Resolves the bound values of the variables of an assertion or formula.
 * A variable is resolved from the facts of the instance document through its filters
 * (or-filters first, then and-filters, then all others), from the expression of a
 * general variable or parameter, or from its fallback value. Variables it depends on
 * are resolved first.
 */
public class VariableResolver {

	/**
	 * Source of the instance document, the formula error counter and writer, and the generic
	 * linkbase documents; every resolution path reads from it.
	 */
	private LocalDAO dao;
	/**
	 * Evaluates general-variable and parameter expressions and fallback values through
	 * evaluateBoundValues, and is handed to many of the DimensionMatcher filter methods.
	 */
	private FormulaEvaluator formulaWriter;
	/**
	 * Generic linkbase documents read once in the constructor and passed to every
	 * evaluateBoundValues call.
	 */
	private List linkbaseDocuments;
	/**
	 * Holds what ErrorModel.addErrorType returned when the FORMULA error type was registered
	 * against the DAO's error detail.
	 */
	private HashMap formulaMap;
	TreeMap varMap = null;
	/**
	 * Bindings resolved during the current resolveVariables call, in the order they were resolved.
	 * resolveVariable appends to it and each resolveVariables call replaces it, so calls on one
	 * instance must not overlap.
	 */
	List resolvedVariables = null;

	/**
	 * Creates a resolver working on the given LocalDAO.
	 * 
	 * @param dao LocalDAO
	 * @param formulaWriter evaluator used for expressions and fallback values
	 */

	public VariableResolver(LocalDAO dao, FormulaEvaluator formulaWriter) {
		 this.dao = dao;
		 this.formulaWriter = formulaWriter;
		 // Registers the FORMULA error type once per resolver, at construction.
		 formulaMap = ErrorModel.addErrorType("FORMULA", dao.getErrorDetail());
		 this.linkbaseDocuments = dao.getGenericLinkbaseDocuments();
	}
	
	/**
	 * Resolves all unresolved bindings.
	 * @return false if a variable without fallback value could not be resolved
	 */
	public boolean resolveVariables(List bindings, Assertion assertion,  com.valrotra.xbrl.validator.dao.model.formula.Formula formula, XbrlInstance instancedoc, TreeMap errorMap) {
			// A fresh list on each call. Bindings that already hold facts or bound values are
			// copied into it unchanged; the rest are added by resolveVariable as they resolve.
			resolvedVariables = new ArrayList();			
		     for (int i = 0; i < bindings.size(); i++) {
		    	
		    	  // A binding counts as unresolved only when both its facts and its bound values
		    	  // are empty, so resolving a dependency earlier in the loop can make a later
		    	  // binding take the else branch.
		    	  if( ((VariableBinding)bindings.get(i)).getFacts().isEmpty() && ((VariableBinding)bindings.get(i)).getBoundValues().isEmpty()){
		    		   
		    	       // The returned index replaces i. It comes back as i - 1 when dependencies
		    	       // were resolved first, so after i++ the same binding is examined again now
		    	       // that what it refers to has values. Example: i = 3, the variable depends
		    	       // on an unresolved $b, b is resolved, 2 is returned, and the loop revisits
		    	       // index 3.
		    	       i = resolveVariable((VariableBinding) bindings.get(i), bindings, instancedoc, i, assertion, formula, errorMap);
		    	       // -11 means that a variable without a fallback value matched nothing. The
		    	       // error has already been written, and the caller's binding list is returned
		    	       // without being rewritten.
		    	       if(i == -11){
		    	    	   return false;
		    	       }
		         }else{
		        	 resolvedVariables.add((VariableBinding) bindings.get(i));
		         }
		       
		     }
	     
		     // The caller's list is rewritten in place from resolvedVariables, so it ends up in
		     // resolution order, with dependencies ahead of the variables that referenced them.
		     bindings.clear();
		     // eliminate duplicates, keeping the order
		     Set set = new LinkedHashSet();
		     // A binding can be added twice: once when it is resolved as a dependency, and again
		     // when the loop reaches its own index. LinkedHashSet keeps the first position.
		     // Example: for [a, b] where a uses $b, resolvedVariables becomes [b, a, b] and
		     // bindings becomes [b, a].
		     set.addAll(resolvedVariables);
		     bindings.addAll(set);
		     return true;
	}
	
	/**
	 * Resolves one variable; returns the (possibly decremented) index p,
	 * or -11 when the variable is not found and has no fallback value.
	 */
	private int resolveVariable(VariableBinding variable, List bindings, XbrlInstance instancedoc, int p, Assertion assertion, com.valrotra.xbrl.validator.dao.model.formula.Formula formula, TreeMap errorMap) {
		//check for dependents - filter/curly expression
		 int v = 0; 
		   // Returns the unresolved $name references in a general variable's or parameter's
		   // expression. When the expression has no $, it instead flags the variable's filters and
		   // pre-resolves what they reference.
		   List dependents = collectDependencies(variable, bindings, instancedoc, assertion, formula, errorMap);		  
		   // When anything is pending, this call resolves only the dependencies and returns. The
		   // variable itself is resolved later, when resolveVariables revisits its index.
		   if (!(dependents.isEmpty())) {
			   ErrorLog.log("Variable " + variable.getVariableName() + " ,dependences on " + dependents);
			   // resolve the unresolved variables this one depends on
			   for (int i = 0; i < dependents.size(); i++) {
				   // Names are matched trimmed and case-insensitively; a name with no binding is
				   // passed over.
				   VariableBinding boundVariable = findVariable((String) dependents.get(i), bindings);
				   if( boundVariable != null && boundVariable.getFacts().isEmpty() && boundVariable.getBoundValues().isEmpty()){
				          // Recursive resolution with the same index p, so a chain a -> b -> c
				          // resolves c before b. The nested result is only compared with the
				          // sentinels and is never used as an index.
				          int r = resolveVariable(boundVariable, bindings, instancedoc, p, assertion, formula, errorMap);
				          if(r == -11){
				        	  // A dependency that found nothing and has no fallback aborts the
				        	  // whole resolution, and -11 is passed up through every level.
				        	  return -11;
				          }
				          // A nested result of -1 on the last dependent ends the loop before v is
				          // set, so p is returned without decrement unless an earlier dependent
				          // set v. Example: p = 0, and the nested call returned -1 after resolving
				          // its own dependencies.
				          if(r == -1 && i == dependents.size()-1){
				    	       break; 
				          }
				          v = 1;
				   }
				   
			   }  
			  // v records that at least one dependency was resolved here; decrementing p makes the
			  // caller's loop step back onto this variable.
			  if( v != 0){
				  p = p - 1;
			  }
	          return p;
		   }
			   // The candidate fact pool is the instance document's columns followed by every
			   // descendant of its pages, depth first. The pool is rebuilt on every call.
			   List keys = dao.getInstanceDocument().getColumns();
			   List documents = new ArrayList();
			   collectDescendants(dao.getInstanceDocument().getPages(), documents, null);
			   List facts = new ArrayList();		   
			   facts.addAll(keys);
			   if( !documents.isEmpty())
		           facts.addAll(documents);
			   // One matcher serves all filters of this variable.
			   DimensionMatcher dimension = new DimensionMatcher();
			   // An or- or and-filter's name is looked up in the unit map to get its child filter
			   // references; the resource map is handed to the expression-based filters.
			   HashMap unitMap = instancedoc.getUnitMap();
			   HashMap resourceMap = instancedoc.getResourceMap();
			    // A general variable takes its values from its expression, not from filters, and
			    // no fallback handling applies to it.
			    if(variable.getSource() instanceof DefaultItem){
			    	variable.setFacts(evaluateGeneralVariable(variable, bindings, facts));
			    	resolvedVariables.add(variable);
			    	return p;
			    	
			    }else 	if(variable.getSource() instanceof ConceptSource){
			    	variable.setFacts(evaluateParameter(variable, bindings, facts));
			    	resolvedVariables.add(variable);
			    	return p;
			    	
			    }else{
			    	
			    // After sorting, the first or-filter sees the full pool, and-filters see what the
			    // or-filters kept, and all remaining filters narrow what is left. Example: filters
			    // [period, andfilter, orfilter] are applied as orfilter, then andfilter, then
			    // period.
			    ArrayList sortedfilters = sortFilters(variable.getAspects());
			    // The running fact set; each filter step replaces it with its own result.
			    ArrayList filter = new ArrayList();
		        filter.addAll(facts);
		        for (int i = 0; i < sortedfilters.size(); i++) {
		        	if(((Aspect)sortedfilters.get(i)).getFilterType().equals("orfilter") ){
			        	
			        	try {
				        	 ArrayList facts1 = new ArrayList();
				        	 HashSet orfacts = new HashSet();
				        	 ArrayList finalorfacts = null;
				        	 List orfilters = new ArrayList();
				        	 // Child filters are copies, each marked negated when its reference
				        	 // binding reports isExternal. An or-filter name missing from the unit
				        	 // map leaves filterRef null, and the resulting exception empties the
				        	 // fact set.
				        	 List copyOfFilter = collectFilterElements(variable, (Aspect)sortedfilters.get(i), unitMap, instancedoc);
				        	   //resolve each of the orFilter
				        	 for(int k = 0; k < copyOfFilter.size(); k++){
						        	// Every child is applied to the same input set, not to the
						        	// previous child's result, which is what makes the group a
						        	// union.
						        	facts1 = applyFilter(((Aspect)copyOfFilter.get(k)).getFilterType(), filter, (Aspect)copyOfFilter.get(k), bindings, dimension, resourceMap, sortedfilters, formula, assertion, variable);		        	
						        	// Removing filters with no matching facts from the binding
						        	if(facts1.isEmpty()){
						        		
						        		// Children that matched nothing are collected so they can
						        		// be dropped from the list recorded on the variable.
						        		orfilters.add((Aspect)copyOfFilter.get(k));
						        		
						        	}
						        	
						        	// Both branches add in the same way. The HashSet merges facts
						        	// matched by several children but does not keep their order.
						        	if(orfacts.isEmpty()){
						        		if(!facts1.isEmpty())
						        		    orfacts.addAll(facts1);
						        	}else{
						        		if(!facts1.isEmpty())
						        		 orfacts.addAll(facts1);
						        	}
						        	
				        	   facts1 = new ArrayList();
				        	 }
				        	 if(!orfilters.isEmpty()){
					        			for(int index = 0; index < orfilters.size(); index++){
					        				// remove relies on equals, and each entry in orfilters
					        				// is the same object that was placed in copyOfFilter,
					        				// so the removal finds it.
					        				copyOfFilter.remove(orfilters.get(index));
					        			}
				        	 }
				        	 // Only the or-children that matched something are recorded on the
				        	 // variable.
				        	 variable.getOrFilters().addAll(copyOfFilter);
				        	 //removing duplicates
				        	 finalorfacts = new ArrayList();
				        	 finalorfacts.addAll(orfacts);
				        	 
				        	 // An empty union leaves the running set empty, which sends the
				        	 // variable to the fallback handling below.
				        	 filter = new ArrayList();
				        	 filter.addAll(finalorfacts);
			        	
			        	}catch(Exception e) {
			        		// Any failure while collecting or applying the children empties the
			        		// set rather than keeping the unfiltered pool.
			        		filter = new ArrayList();
			        		
			        	}	
			        	
			     }else if(((Aspect)sortedfilters.get(i)).getFilterType().equals("andfilter")){
			        	
			        	try {
			        	 	ArrayList facts1 = new ArrayList();
			        	 	ArrayList andfacts = new ArrayList();
			        	 	facts1.addAll(filter);
			        	 	// Copies keep the original filter names; unlike or-children, they are
			        	 	// never marked negated.
			        	 	List copyOfFilter = collectFilterCopies(variable, (Aspect)sortedfilters.get(i), unitMap, instancedoc);
			        	    // each andFilter is applied to the facts matched by the previous one
			        	 	for(int k = 0; k < copyOfFilter.size(); k++){
			        	 		// The first child filters the current set, and each later one
			        	 		// filters what the previous child kept, so the result is an
			        	 		// intersection. Example: from a pool of 10 facts child 1 keeps 4,
			        	 		// child 2 keeps 1 of those 4, and the running set becomes that
			        	 		// single fact.
			        	 		if(k == 0){
					        	
					        	  andfacts.addAll(applyFilter(((Aspect)copyOfFilter.get(k)).getFilterType(), (ArrayList)facts1, (Aspect)copyOfFilter.get(k), bindings, dimension, resourceMap, sortedfilters, formula, assertion, variable));
					        	 
			        	 		}else{
			        	 			ArrayList temp = new ArrayList();
			        	 			temp.addAll(applyFilter(((Aspect)copyOfFilter.get(k)).getFilterType(), (ArrayList)andfacts, (Aspect)copyOfFilter.get(k), bindings, dimension, resourceMap, sortedfilters, formula, assertion, variable));			        	 		    	 		
			        	 		    andfacts = new ArrayList();
			        	 		    andfacts.addAll(temp);			        	 		    			        	 		    
			        	 		}			    	
			     
				         }
				        // Every and-child is recorded on the variable, including those that
				        // matched nothing.
				        variable.getAndFilters().addAll(copyOfFilter);
			        	 
				        filter = new ArrayList();
				        filter.addAll(andfacts);
			        	}catch(Exception e) {
			        		// A failure, including an and-filter name missing from the unit map,
			        		// empties the set.
			        		filter = new ArrayList();
			        	}
			        }else {

			     // Other filters run only when neither getEnabled nor getArchived is set; a filter
			     // with either flag leaves the set unchanged.
			     if( !((Aspect)sortedfilters.get(i)).getEnabled() && !((Aspect)sortedfilters.get(i)).getArchived() ){
			    	 try{
			        // applyFilter catches its own failures and returns an empty list, so this
			        // catch covers only what escapes it, and the previous set is kept.
			        filter = applyFilter(((Aspect)sortedfilters.get(i)).getFilterType(), filter, (Aspect)sortedfilters.get(i), bindings, dimension, resourceMap, sortedfilters, formula, assertion, variable);
			     
			     }catch(Exception e) {
			     }
			     }
			      }
		        }
		        // An empty final set means no fact matched. A fact variable then takes its
		        // fallback value, or fails when it has none.
		        if (filter.isEmpty()) {
		        	//Fallback Value
		        	ArrayList fallbackFacts = new ArrayList();
		        	try{
		        	  // Only fact variables have a fallback. For any other source, an empty match
		        	  // leaves the facts empty and the variable is still recorded below.
		        	  if (variable.getSource() instanceof FactVariable) {
		        		  
		        		  // A null or empty fallback string counts as having no fallback.
		        		  if(((FactVariable)variable.getSource()).getFallbackValue()== null || ((FactVariable)variable.getSource()).getFallbackValue().isEmpty() ){						        		  
							      try {
							    	  
							    	  dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);	
							    	  // The error names the variable's source and line and the
							    	  // assertion's id when there is one, otherwise the formula's
							    	  // id, so formula must be non-null whenever assertion is
							    	  // null.
							    	  if(assertion != null){
								    	  
								    	  dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe_VariableNotFound' Type = 'error'>" + "<ErrorDescription><Description>xbrlfe_VariableNotFound</Description>" + 
								    			    "<ElementName linenumber = '"+variable.getSource().getLine()+"'>"+variable.getSource().getName()+" from " + assertion.getId() + "</ElementName></ErrorDescription></Error>");
								      }else{
								    	  
								    	  dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe_VariableNotFound' Type = 'error'>" + "<ErrorDescription><Description>xbrlfe_VariableNotFound</Description>" + 
								    			    "<ElementName linenumber = '"+variable.getSource().getLine()+"'>"+variable.getSource().getName()+" from " + formula.getId() + "</ElementName></ErrorDescription></Error>");																				 

								      }
							    	  // The detail string joins the source name and line with
							    	  // "!!".
							    	  ErrorModel.addErrorCode("xbrlfe_VariableNotFound", errorMap, variable.getSource().getName()+"!!"+variable.getSource().getLine());
	    				    		  dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
	    				    		  // For an existence assertion, the missing variable also
	    				    		  // writes a result element with value false, numbered with
	    				    		  // FormulaValidator.passCount.
	    				    		  if(assertion != null && assertion instanceof ExistenceAssertion){
									    		 dao.getFormulaErrorWriter().write("<result id= \""+ FormulaValidator.passCount+ "\" preconditionResult = '" + "' value =\"" + "false" + "\"/>" );					    				    			
									  }
							     

							    } catch (IOException e) {
							    }
		        		         // Logged after the write attempt, whether or not the writer
		        		         // threw.
		        		         ErrorLog.log("xbrlfe_VariableNotFound for "+variable.getVariableName());
		        		  
		        		  ErrorLog.log((assertion!=null ?   (assertion.getId()) : ( formula.getId() + "'s processing Stoped..")));
	        		      // The sentinel -11 tells every caller up the chain to stop, and the
	        		      // variable is not added to resolvedVariables.
	        		      return -11;
		        		  }else{
		        			
		        			  ((FactVariable)variable.getSource()).setFallbackUsed(true);
		        			  
		        			  ErrorLog.log("FallbackValue of " + variable.getVariableName() + " " );
		        			  // The fallback expression is evaluated against all bindings and the
		        			  // full fact pool, not the filtered set.
		        			  ArrayList boundValues = formulaWriter.evaluateBoundValues((FactVariable)variable.getSource(), bindings, facts, linkbaseDocuments);		        			  
		        			  for(int c = 0; c < boundValues.size(); c++) {
		        				  // A result with both a non-empty name and a non-empty value
		        				  // becomes a fact; any other result contributes only its value,
		        				  // as an atomic bound value.
		        				  if( !((Fact2)(boundValues.get(c))).getName().isEmpty() && !((Fact2)(boundValues.get(c))).getValue().isEmpty() ) {
		        				      fallbackFacts.add((Fact2)(boundValues.get(c)));
					    		 }else {
					    			 variable.getBoundValues().add(((Fact2)(boundValues.get(c))).getValue());
					    		 }
		        			  }
		        			  variable.setFacts(fallbackFacts);
		        			
		        		  }
		        	  }
		        	}catch(Exception e) {
		        		
		        	}
		         } else {
		           // A non-empty match becomes the binding directly; nothing is evaluated.
		           variable.setFacts(filter);			
		        }
	        
               // Reached on every path of this branch except -11. A failure during fallback
               // evaluation is swallowed, and the variable is recorded with whatever was set
               // before the failure.
               resolvedVariables.add(variable);
		   } 

		
	   // A resolved fact variable returns p unchanged, so the caller's loop moves on to the next
	   // index.
	   return p;
	}
	
	/**sortFilters
	 * sort orfilter first, then andfilters and finally all other filters
	 * @param filters ArrayList retrieved from the VariableBinding
	 * @return ArrayList of filters sorted 
	 * */
	
	private ArrayList sortFilters(ArrayList filters){
		
		// The filters are split into three buckets that keep input order within each group, so the
		// sort is stable. The type strings are compared exactly and case-sensitively.
		ArrayList sortedfilters = new ArrayList();
		ArrayList orfilters = new ArrayList();
		ArrayList andfilters = new ArrayList();
		ArrayList otherfilters = new ArrayList();
		
		for(int i= 0; i<filters.size(); i++ ){
			if(((Aspect)filters.get(i)).getFilterType().equals("orfilter")){
				orfilters.add(((Aspect)filters.get(i)));		    	
			}else if(((Aspect)filters.get(i)).getFilterType().equals("andfilter")){
				andfilters.add(((Aspect)filters.get(i)));
			}else{				
				otherfilters.add(((Aspect)filters.get(i)));			
			}
		}
		if (!orfilters.isEmpty()) {
			sortedfilters.addAll(orfilters);
		}
		if (!andfilters.isEmpty()) {
			sortedfilters.addAll(andfilters);
		}
		if (!otherfilters.isEmpty()) {
			sortedfilters.addAll(otherfilters);
		}
		// Example: [period, orfilter A, andfilter B, orfilter C] comes back as [A, C, B, period].
		return sortedfilters;
	}
	
	/**collectFilterCopies
	 * Collects copies of the filters referenced by the given filter, keeping their names.
	 * @param variable VariableBinding of parent
	 * @param instancedoc XbrlInstance object
	 * @return List of aspects of copied filters
	 * */
	
	private List collectFilterCopies(VariableBinding variable, Aspect filter, HashMap unitMap, XbrlInstance instancedoc) {
		
		List filterCopies = new ArrayList();
		// Candidate filter definitions come from the instance's linkbase references. Each
		// reference listed under the parent's unit-map entry is matched against them by exact
		// name, and every match is copied, so duplicate names give several copies.
		ArrayList filters = instancedoc.getLinkbaseRefs();		
		// A parent name missing from the map makes filterRef null and the loop below throw; the
		// and-filter branch catches that exception.
		ArrayList filterRef = (ArrayList) unitMap.get(filter.getName());
		for (int i=0; i< filterRef.size(); i++) {

			for (int j = 0; j < filters.size(); j++) {

				if (((FormulaBinding) filterRef.get(i)).getName().equals(((Aspect) filters.get(j)).getName()) ) {
					filterCopies.add(copyFilterWithName(((Aspect) filters.get(j)), ((Aspect) filters.get(j)).getName()));					
				}
			}
			
		}
			
		// The copies are ordered by reference list first, then by linkbase order within each
		// reference.
		return filterCopies;
	}
	
    /**
     * Dispatches on the runtime type to that type's copy constructor, with flag true and the given
     * name. The first instanceof test that matches wins, and an Aspect of any other type yields
     * null, which the caller adds to its list as it is.
     */
    private Aspect copyFilterWithName(Aspect filter, String name) {
	
		Aspect copyfilter = null;			
		
		if(filter instanceof ReportItem ) {
			
			copyfilter = new ReportItem((ReportItem)filter, true, name );
			
		}else if(filter instanceof ExtendedRecord) {
			
			copyfilter = new ExtendedRecord((ExtendedRecord)filter, true, name );
			
		}else if(filter instanceof ReportSection) {
			
			copyfilter = new ReportSection((ReportSection)filter, true, name );
			
		}else if(filter instanceof ExtendedItem) {
			
			copyfilter = new ExtendedItem((ExtendedItem)filter, true, name );
						
		}else if(filter instanceof ValueRecord) {
			
			copyfilter = new ValueRecord((ValueRecord)filter, true, name );						
			
		}else if(filter instanceof QualifiedRecord) {
			
			copyfilter = new QualifiedRecord((QualifiedRecord)filter, true, name );						
			
		}else if(filter instanceof ElementDeclaration) {
			
			copyfilter = new ElementDeclaration((ElementDeclaration)filter, true, name );						
			
		}else if(filter instanceof AttributeDeclaration) {
			
			copyfilter = new AttributeDeclaration((AttributeDeclaration)filter, true, name );						
			
		}else if(filter instanceof SimpleTypeDeclaration) {
			
			copyfilter = new SimpleTypeDeclaration((SimpleTypeDeclaration)filter, true, name );						
			
		}else if(filter instanceof ComplexTypeDeclaration) {
			
			copyfilter = new ComplexTypeDeclaration((ComplexTypeDeclaration)filter, true, name );						
			
		}else if(filter instanceof GroupDeclaration) {
			
			copyfilter = new GroupDeclaration((GroupDeclaration)filter, true, name );						
			
		}else if(filter instanceof AttributeGroupDeclaration) {
			
			copyfilter = new AttributeGroupDeclaration((AttributeGroupDeclaration)filter, true, name );						
			
		}
		             
		return copyfilter;
	}
    
    /**
     * Collects copies of the filters referenced by the given filter,
     * marking a copy as negated when its reference is.
     */
    private List collectFilterElements(VariableBinding variable, Aspect filter, HashMap unitMap, XbrlInstance instancedoc) {
		
		List filterElements = new ArrayList();
		ArrayList filters = instancedoc.getLinkbaseRefs();		
		Aspect newfilter = null;
		ArrayList filterRef = (ArrayList) unitMap.get(filter.getName());
		for (int i=0; i< filterRef.size(); i++) {

			for (int j = 0; j < filters.size(); j++) {

				if (((FormulaBinding) filterRef.get(i)).getName().equals(((Aspect) filters.get(j)).getName()) ) {
					// The copy is made without a name and then given the original's name.
					newfilter = copyFilter(((Aspect) filters.get(j)));	
					newfilter.setName( ((Aspect) filters.get(j)).getName());
					// Negation comes from the reference, not from the filter, so the same filter
					// can be negated under one or-filter and not under another.
					if(((FormulaBinding) filterRef.get(i)).isExternal()) 
					     newfilter.setNegated(true);
					 filterElements.add(newfilter);
					
				}
			}
			
		}
			
		return filterElements;
	}
    
    /**
     * Same type dispatch as copyFilterWithName, but through the two-argument copy constructors.
     * Other Aspect types give null, and collectFilterElements then fails on setName, which the
     * or-filter branch catches.
     */
    private Aspect copyFilter(Aspect filter) {
		
		Aspect copyfilter = null;			
		
		if(filter instanceof ReportItem ) {
			
			copyfilter = new ReportItem((ReportItem)filter, true);
			
		}else if(filter instanceof ExtendedRecord) {
			
			copyfilter = new ExtendedRecord((ExtendedRecord)filter, true);
			
		}else if(filter instanceof ReportSection) {
			
			copyfilter = new ReportSection((ReportSection)filter, true);
			
		}else if(filter instanceof ExtendedItem) {
			
			copyfilter = new ExtendedItem((ExtendedItem)filter, true);
						
		}else if(filter instanceof ValueRecord) {
			
			copyfilter = new ValueRecord((ValueRecord)filter, true);						
			
		}else if(filter instanceof QualifiedRecord) {
			
			copyfilter = new QualifiedRecord((QualifiedRecord)filter, true);						
			
		}else if(filter instanceof ElementDeclaration) {
			
			copyfilter = new ElementDeclaration((ElementDeclaration)filter, true);						
			
		}else if(filter instanceof AttributeDeclaration) {
			
			copyfilter = new AttributeDeclaration((AttributeDeclaration)filter, true);						
			
		}else if(filter instanceof SimpleTypeDeclaration) {
			
			copyfilter = new SimpleTypeDeclaration((SimpleTypeDeclaration)filter, true);						
			
		}else if(filter instanceof ComplexTypeDeclaration) {
			
			copyfilter = new ComplexTypeDeclaration((ComplexTypeDeclaration)filter, true);						
			
		}else if(filter instanceof GroupDeclaration) {
			
			copyfilter = new GroupDeclaration((GroupDeclaration)filter, true);						
			
		}else if(filter instanceof AttributeGroupDeclaration) {
			
			copyfilter = new AttributeGroupDeclaration((AttributeGroupDeclaration)filter, true);						
			
		}
		             
		return copyfilter;
	}
   
	/**
	 * Maps the type string to FilterType and runs the matching DimensionMatcher method on the
	 * given facts. Each case first checks the per-type flag that markFilterResolved sets (hidden,
	 * fixed, visible, pending or draft); when that flag is set, the facts pass through unchanged.
	 * Types with no case here, such as the match filters, also pass through unchanged.
	 */
	private ArrayList applyFilter(String filterType, ArrayList filter, Aspect filterAspect, List bindings, DimensionMatcher dimension, HashMap resourceMap, ArrayList sortedfilters, com.valrotra.xbrl.validator.dao.model.formula.Formula formula, Assertion assertion, VariableBinding variable) {
		
		try{
		// valueOf is exact and case-sensitive, so type strings must equal the constant names, such
		// as "conceptname". An unknown name throws, which the catch below turns into an empty
		// list.
		switch(FilterType.valueOf(filterType)){
			case conceptname:
				if(!((ExtendedRecord)filterAspect).getHidden()){
				   filter = dimension.filterByVariables(filter, (ExtendedRecord)filterAspect, dao, bindings);
				}
			   break;
			case singlemeasure:
				if(!((GroupDeclaration)filterAspect).isFixed()){
					filter = dimension.filterByContext(filter,(GroupDeclaration)filterAspect, dao);
				}
				   break;
			case generalmeasures:
				if(!((GroupDeclaration)filterAspect).isFixed()){
					filter = dimension.filterByDivide(filter,(GroupDeclaration)filterAspect, formulaWriter, dao);
				}
				   break;
			case conceptbalance:
			   	if(!((ExtendedRecord)filterAspect).getHidden()){
			   	filter = dimension.filterByNamespace(filter,(ExtendedRecord)filterAspect, dao);
				}
			   break;
			case conceptdatatype:
			   	if(!((ExtendedRecord)filterAspect).getHidden()){	
				filter = dimension.filterByElementType(filter,(ExtendedRecord)filterAspect, dao);
			   	}
			   break;
			case conceptperiodtype:
			   	if(!((ExtendedRecord)filterAspect).getHidden()){	
				filter = dimension.filterByAttribute(filter,(ExtendedRecord)filterAspect, dao);
			   	}
			   break;
			case conceptsubstitutiongroup:
			   	if(!((ExtendedRecord)filterAspect).getHidden()){
				filter = dimension.filterByElementDeclaration(filter,(ExtendedRecord)filterAspect, dao);
				}
			   break;
			case conceptcustomattribute:
			   	if(!((ExtendedRecord)filterAspect).getHidden()){
				filter = dimension.filterByConceptList(filter,(ExtendedRecord)filterAspect, dao);
			   	}
			   break;
			case period:
			   	if(!((ElementDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByXQueryTrue(filter,(ElementDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
				}
				break;
			case periodstart:
			   	if(!((ElementDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByPeriodDate(filter,(ElementDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
				}
				break;
			case periodend:
			 	if(!((ElementDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByPeriodNearYear(filter,(ElementDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			 	}
			 	break;
			case periodinstant:
			    if(!((ElementDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByInstantNearDate(filter,(ElementDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
			    break;
			case forever:
				if(!((ElementDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByForever(filter,(ElementDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
				}
			 break;
			case explicitdimension:
				if(!((ReportSection)filterAspect).getVisible()){
		         filter = dimension.filterByDimension(filter,(ReportSection)filterAspect, bindings, dao);			
				}
				break;
			case typeddimension:
			    if(!((ReportSection)filterAspect).getVisible()){
		         filter = dimension.filterFactsByDimension(filter,(ReportSection)filterAspect, bindings, formulaWriter, dao);			
			    }
				break;
			case identifier:
			    if(!((ExtendedItem)filterAspect).getPending()){
		         filter = dimension.filterByXQueryExpression(filter,(ExtendedItem)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
				break;
			case specificscheme:
			    if(!((ExtendedItem)filterAspect).getPending()){
		         filter = dimension.filterByXQueryResult(filter,(ExtendedItem)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
				break;
			case regexpscheme:
			    if(!((ExtendedItem)filterAspect).getPending()){
		         filter = dimension.filterByFirstPattern(filter,(ExtendedItem)filterAspect, bindings, resourceMap, formulaWriter, dao);
			   }
				break;
			case specificidentifier:
				if(!((ExtendedItem)filterAspect).getPending()){
		         filter = dimension.filterByExactPair(filter,(ExtendedItem)filterAspect, bindings, resourceMap, formulaWriter, dao);
			   }
				break;
			case regexpidentifier:
			   	if(!((ExtendedItem)filterAspect).getPending()){
		         filter = dimension.filterBySecondPattern(filter,(ExtendedItem)filterAspect, bindings, resourceMap, formulaWriter, dao);
			   	}
				break;  	 
			case segment:
			    if(!((SimpleTypeDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterBySegment(filter,(SimpleTypeDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
				break;
			case scenario:
			    if(!((SimpleTypeDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByScenarioQuery(filter,(SimpleTypeDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
				break;	
			case general:
			    if(!((ValueRecord)filterAspect).getDraft()){
		         filter = dimension.filterByCondition(filter,(ValueRecord)filterAspect, bindings, resourceMap, formulaWriter, dao);
			    }
				break;
			case parentfilter:
			    if(!((ComplexTypeDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByNamespacePrefix(filter,(ComplexTypeDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			   }
			    break;
			case ancestorfilter:
			    if(!((ComplexTypeDeclaration)filterAspect).isFixed()){
		         filter = dimension.filterByElementName(filter,(ComplexTypeDeclaration)filterAspect, bindings, resourceMap, formulaWriter, dao);
			   }
		        break;
			case relativefilter:
				// The relative filter is the only one that also receives the formula, the
				// assertion, the sorted filters and the variable itself.
				if(!((AttributeDeclaration)filterAspect).isFixed()){
		         filter = dimension.addNonDimensionalMatchPeriod(filter,(AttributeDeclaration)filterAspect, bindings, resourceMap, formula, assertion, sortedfilters, formulaWriter, variable, dao);
				}
		        break;
			default:
		    	break;
		   }
		}catch(Exception e) {
		    // Any matcher failure returns an empty list, which empties the caller's running set
		    // and can lead to the fallback path.
		    filter = new ArrayList();
		    e.printStackTrace();	
		}
	
	  // Duplicates are removed on every path, including pass-through.
	  filter = removeDuplicates(filter);
	  return filter;
	}
	
	/**
	 * Keeps the first fact for each distinct getItem value and preserves order. containsValue
	 * scans the whole output list, so each fact is added at most once. Example: items [A, B, A, C]
	 * give [A, B, C]. The work grows with the square of the list size.
	 */
	private ArrayList removeDuplicates(ArrayList filter) {
		ArrayList listwithoutdup = new ArrayList();
		if(!filter.isEmpty()) {
			// An empty input returns a fresh empty list, never the argument itself.
			listwithoutdup.add((Fact2)filter.get(0));
		}else
		    return listwithoutdup;
		for (int i = 1; i < filter.size(); i++) {
			
		       for (int j = 0; j < listwithoutdup.size(); j++) {
		    	   
			     if(!containsValue(((Fact2)filter.get(i)), listwithoutdup)){
				     listwithoutdup.add(((Fact2)filter.get(i)));
				     break;
			     }

		      }
		 }
		return listwithoutdup;
		
	}
	
	  private boolean containsValue(Fact2 elementWithValue, ArrayList listWithoutDup) {
			
			try {
				
				for (int i = 0; i < listWithoutDup.size(); i++) {
					// Equality is on getItem, not on the Fact2 itself. If the checked fact's item
					// is null, the call throws, the exception is caught and the fact is reported
					// as not contained, so such facts are never treated as duplicates.
					if (elementWithValue.getItem().equals(((Fact2) listWithoutDup.get(i)).getItem())) {
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				e.printStackTrace();
			} 
			return false;
	}
	
	/**
	 * Returns the first binding whose trimmed name equals the trimmed argument, ignoring case, or
	 * null. Example: " Assets " finds a binding named "assets". A null name throws.
	 */
	public static VariableBinding findVariable(String name, List bindings) {
		
		for(int i = 0; i < bindings.size(); i++ ) {
			
			if(((VariableBinding)bindings.get(i)).getVariableName().trim().equalsIgnoreCase(name.trim()) )
				return ((VariableBinding)bindings.get(i));
			
		}
		    return null;
	}

   private List collectDependencies(VariableBinding variable, List binding, XbrlInstance instancedoc, Assertion assertion, com.valrotra.xbrl.validator.dao.model.formula.Formula formula, TreeMap errorMap) {

		String expression = "";
		List dependents = new ArrayList();
		// Only general variables and parameters supply an expression here; for any other source it
		// stays empty.
		if(variable.getSource() instanceof DefaultItem)
		  expression = ((DefaultItem)variable.getSource()).getExpression();
		else
			if(variable.getSource() instanceof ConceptSource)
				  expression = ((ConceptSource)variable.getSource()).getExpression();
		
			 try {
				// An expression without $ has no variable references of its own, so the else
				// branch checks the variable's filters instead.
				if (expression.contains("$")) {
					boolean flag = false;
					// A name runs from after $ over letters, digits and colons, and ends at the
					// first other character or at the end of the string. Example: in "$abc+$de", p
					// = 0 and '+' at q = 4 gives "abc"; the remainder "+$de" has p = 1, and
					// reaching its last index gives "de".
					int p = expression.indexOf("$");
					 for (int q = p+1; q < expression.length(); q++){
				   
			
					 // A terminator closes the name. Finding a binding marks the variable as
					 // formula-referenced, and the name counts as a dependency only while that
					 // binding has neither facts nor bound values.
					 if ( !( (Character.isLetterOrDigit(expression.charAt(q))) || (expression.charAt(q) == ':'))) {
						 flag = true;				
						 try {					
							 VariableBinding Var = findVariable(expression.substring(p+1, q), binding);
							 if (Var != null) {		               		
								 variable.setFormulaReferenced( true);
		               		 if(Var.getFacts().isEmpty() && Var.getBoundValues().isEmpty() ){
		               			 dependents.add(expression.substring(p+1, q));
		               		 	}
							}
						 } catch (Exception e) {
							e.printStackTrace();
						 }
						 					
						 // The expression is cut at the terminator, and q is set just past the
						 // next $ before the loop's own increment.
						 expression = expression.substring(q);
						 p = expression.indexOf("$");
						 q=p+1;
						 flag = false;
						 if( p == -1){
							 break;								 
						 }
					
					  }else {
						  // A name that reaches the last character is closed here by moving q one
						  // past the end; this branch adds the name when its binding has no facts.
						  if( (flag == false) && ( q == expression.length() -1)) {
							  q++;
							  flag = true;
							 
							  VariableBinding Var = findVariable(expression.substring(p+1, q), binding);
							  if( Var != null && Var.getFacts().isEmpty()) 
							     dependents.add(expression.substring(p+1, q));
							  expression = expression.substring(q);			 
							  p = expression.indexOf("$");
							  if( p == -1){
							     break;								 
							  }
							
						  }
					  }
				  } 
			   }else{
				      // Resolves what the variable's filters reference and flags those filters so
				      // that applyFilter skips them; nothing is added to dependents on this path.
				      resolveVariableFilters(variable, binding, instancedoc, assertion, formula, errorMap);  
			   }
				
			 }catch(Exception e ) {
				  
			 }
    // Any failure ends the scan, and the names found so far are returned.
    return dependents;
	}
	
	/**
	 * Resolves each unresolved variable named in the filter's expression at index 0. The returned
	 * index and any -11 are discarded, so a missing dependency reached this way does not stop the
	 * resolution.
	 */
	private void resolveFilterDependencies(Aspect filterAspect, List bindings,  XbrlInstance instancedoc, Assertion assertion, Formula formula, TreeMap errorMap) {
	    int v = 0;	
		List dependents = findFilterDependencies(filterAspect, bindings);
		if(!dependents.isEmpty()){
			ErrorLog.log("Filter " + filterAspect.getLabel() + " ,dependences on " + dependents);
			   for (int i = 0; i < dependents.size(); i++) {
				   VariableBinding boundVariable = findVariable((String) dependents.get(i), bindings);
				   if( boundVariable != null && boundVariable.getFacts().isEmpty() && boundVariable.getBoundValues().isEmpty()){
				          resolveVariable(boundVariable, bindings, instancedoc, v, assertion, formula, errorMap);
				   }
				}		  
		 return;
		}else {
			return;
		}
		
	}
	
	private void resolveVariableFilters(VariableBinding variable, List bindings, XbrlInstance instancedoc, Assertion assertion, Formula formula, TreeMap errorMap) {		
		// Visits the variable's filters in their stored order, not in the sorted order.
		for (int i = 0; i < variable.getAspects().size(); i++) {			
			if(!variable.getAspects().isEmpty())
			   resolveFilterDependencies(((Aspect)variable.getAspects().get(i)), bindings, instancedoc, assertion, formula, errorMap);
		}
	}
	
	/**
	 * Picks, for each filter type, the one string that may hold a $ variable reference, then scans
	 * it the same way collectDependencies does. For the match filters, the instant-duration filter
	 * and the sibling filter, a bare name gets a $ prefix, so the name itself is treated as a
	 * variable reference.
	 */
	private List findFilterDependencies(Aspect filterAspect, List bindings) {
		
		String expression = "";
		List dependents = new ArrayList();		
			 try {
				 
				switch(FilterType.valueOf(filterAspect.getFilterType())){
					
				case conceptname:
					// The loop overwrites expression on each entry, so only the last entry is
					// scanned; its QName local part is preferred over its text.
					for (int j = 0; j < ((ExtendedRecord)filterAspect).getEntries().size(); j++) {
						
						if(((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname()!= null )
                            expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname().getLocalPart().toString().trim();
						else
							if((((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText()!= null ))
							    expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText().toString().trim();
					  }
					break;
				case singlemeasure:
					if( ((GroupDeclaration)filterAspect).getTerm().getQname()!= null )
					    expression = ((GroupDeclaration)filterAspect).getTerm().getQname().getLocalPart().toString().trim();
					else
						if( ((GroupDeclaration)filterAspect).getTerm().getText() != null )
						   expression = ((GroupDeclaration)filterAspect).getTerm().getText().toString().trim();

					break;
				case generalmeasures:
					if(((GroupDeclaration)filterAspect).getNamespace().toString().trim() != null )
					    expression = ((GroupDeclaration)filterAspect).getNamespace().toString().trim();
					break;
				case conceptdatatype:
					for (int j = 0; j < ((ExtendedRecord)filterAspect).getEntries().size(); j++) {
						if(((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname()!= null )
                             expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname().getLocalPart().toString().trim();
						else
							if((((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText()!= null ))
							     expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText().toString().trim();
						}
					break;
				case conceptsubstitutiongroup:
					for (int j = 0; j < ((ExtendedRecord)filterAspect).getEntries().size(); j++) {
						if(((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname()!= null )
                             expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname().getLocalPart().toString().trim();
						else
							if((((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText() != null) )
							   expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText().toString().trim();
						}
					break;
				case conceptcustomattribute:
					for (int j = 0; j < ((ExtendedRecord)filterAspect).getEntries().size(); j++) {
						if(((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname()!= null )
                            expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getQname().getLocalPart().toString().trim();
						else
							if((((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText() != null) )
							   expression = ((ElementName)(((ExtendedRecord)filterAspect).getEntries().get(j))).getText().toString().trim();
					}
					break;
				case period:
					if ( ((ElementDeclaration)filterAspect).getNamespace().toString().trim() !=null)
				         expression = ((ElementDeclaration)filterAspect).getNamespace().toString().trim(); 
					break;
				case matchperiod	:
					// Example: a name reference "prev" becomes "$prev", which makes the filter
					// depend on the variable prev.
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {					
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					 }
					break;

					case matchscenario	:			 
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null){ 
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					 }
					break;

					case matchconcept	:

					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					  }
					break;	

					case matchunit:
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					 }
				       break;

					case matchentityidentifier:	
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					 }
					break;

					case matchsegment:
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {	
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
						if( !expression.contains("$"))
							expression ="$"+ expression;
					  }
					break;	
					case matchlocation:
						if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {	
							expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();
							if( !expression.contains("$"))
								expression ="$"+ expression;
						  }
						break;	
				  case matchnonxdtsegment:
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {	
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();	
						if( !expression.contains("$"))
								expression ="$"+ expression;
						}
					break;

					case matchnonxdtscenario:
					if ( ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim()!= null) {	
						expression = ((QualifiedRecord)filterAspect).getNameRef().getLocalPart().toString().trim();	
						if( !expression.contains("$"))
					    	expression ="$"+ expression;
						 }
				    break;		
					case matchdimension:
						// The dimension filter uses the local part of its type name as it is,
						// without adding a $ prefix.
						if ( ((QualifiedRecord)filterAspect).getTypeName() != null) {
						    
						   expression = ((QualifiedRecord)filterAspect).getTypeName().getLocalPart().toString().trim();
					}
				     break;
					case instantduration:
						if ( ((ElementDeclaration)filterAspect).getQualifiedName() != null) {
						    
						   expression = ((ElementDeclaration)filterAspect).getQualifiedName().getLocalPart().toString().trim();
						   if( !expression.contains("$"))
						    	expression ="$"+ expression;
					   }
				        break;
					case explicitdimension:
						// Uses the detail's QName local part or its text. When neither contains a
						// $, the first item's link text, then its link QName local part, then its
						// short name is tried. An empty item list throws; the exception is
						// swallowed and the detail value is kept.
						if( ((ReportSection)filterAspect).getDetail().getQname() != null)
				           expression = ((ReportSection)filterAspect).getDetail().getQname().getLocalPart().toString().trim();
				        else	
				        	if( ((ReportSection)filterAspect).getDetail().getText() != null)
				                 expression = ((ReportSection)filterAspect).getDetail().getText().toString().trim();
				         if( !expression.contains("$")) {				         
				           	if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getText() != null)  
				               	      expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getText().toString().trim();	
				           	else	
				           		if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getQname() != null)			           		
				           			 expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getQname().getLocalPart().toString().trim();
				                else
				                	 if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getShortName() != null)                         
				           			  expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getShortName().toString().trim();			           	
					      }
					break;
					case typeddimension:
						if( ((ReportSection)filterAspect).getDetail().getQname() != null)
					           expression = ((ReportSection)filterAspect).getDetail().getQname().getLocalPart().toString().trim();
					    else	
					        if( ((ReportSection)filterAspect).getDetail().getText() != null)
					                expression = ((ReportSection)filterAspect).getDetail().getText().toString().trim();
					         if( !expression.contains("$")) {				         
					          	
				           		if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getText() != null)  
					               	    expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getText().toString().trim();
				           		else	
				           			if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getQname() != null)           			
				           			     expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getLink().getQname().getLocalPart().toString().trim();
				           			else
					                    if( ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getShortName() != null)                         
				           			      expression = ((MetaInfo)((ReportSection)filterAspect).getItems().get(0)).getShortName().toString().trim();			           	
					         }
						break;
					case identifier:
						if( ((ExtendedItem)(filterAspect)).getSourceUrl().toString().trim() != null)
					         expression = ((ExtendedItem)(filterAspect)).getSourceUrl().toString().trim();
						break;
					case specificscheme:
						if( ((ExtendedItem)(filterAspect)).getTargetUrl().toString().trim()	!= null)
					         expression = ((ExtendedItem)(filterAspect)).getTargetUrl().toString().trim();
						break;
					case specificidentifier:
						if( ((ExtendedItem)(filterAspect)).getNamespaceUri().toString().trim() != null)
					         expression = ((ExtendedItem)(filterAspect)).getNamespaceUri().toString().trim();
						break;
					case segment:
						if( ((SimpleTypeDeclaration)(filterAspect)).getNamespace().toString().trim() != null)
					        expression = ((SimpleTypeDeclaration)(filterAspect)).getNamespace().toString().trim();
						break;
					case scenario:
						if( ((SimpleTypeDeclaration)(filterAspect)).getNamespace().toString().trim() != null)
					        expression = ((SimpleTypeDeclaration)(filterAspect)).getNamespace().toString().trim();
						break;
					case general:
						if( ((ValueRecord)(filterAspect)).getMarker() != null)
					         expression = ((ValueRecord)(filterAspect)).getMarker().toString().trim();
						break;
					case parentfilter:
						if( ((ComplexTypeDeclaration)(filterAspect)).getLeftTerm().getQname().getLocalPart().toString().trim() != null)
					           expression = ((ComplexTypeDeclaration)(filterAspect)).getLeftTerm().getQname().getLocalPart().toString().trim();
					    else
					    	if( ((ComplexTypeDeclaration)(filterAspect)).getLeftTerm().getText().toString().trim() != null)
					           expression = ((ComplexTypeDeclaration)(filterAspect)).getLeftTerm().getText().toString().trim();
						break;
					case ancestorfilter:
						// The ancestor filter scans the full QName string, which for
						// javax.xml.namespace.QName includes the namespace in braces when one is
						// set, such as "{ns}name".
						if( ((ComplexTypeDeclaration)(filterAspect)).getRightTerm().getQname() != null)
					       expression = ((ComplexTypeDeclaration)(filterAspect)).getRightTerm().getQname().toString().trim();
					    else
					    	if( ((ComplexTypeDeclaration)(filterAspect)).getRightTerm().getText() != null)
					    	   expression = ((ComplexTypeDeclaration)(filterAspect)).getRightTerm().getText().toString().trim();
						break;
					case siblingfilter:
						if( ((ComplexTypeDeclaration)(filterAspect)).getNamespace().toString().trim() != null) {
					        expression = ((ComplexTypeDeclaration)(filterAspect)).getNamespace().toString().trim();
					     	 if( !expression.contains("$"))
					     	   	expression ="$"+ expression;
					      }					
						break;																	
					default:
				     	break;
				   }
					  
			 }catch(Exception e ) {
				  
			 }
			
            // In both branches below, a name is added only while its binding has neither facts nor
            // bound values; this scan never sets formulaReferenced.
            if (expression.contains("$")) {
				boolean flag = false;
				int p = expression.indexOf("$");
				 for (int q = p+1; q < expression.length(); q++){
			
				 if ( !( (Character.isLetterOrDigit(expression.charAt(q))) || (expression.charAt(q) == ':'))) {
					 // Flags the filter on every scanned name, including names with no binding.
					 markFilterResolved(filterAspect);						
					 flag = true;
					 try {					
						 VariableBinding Var = findVariable(expression.substring(p+1, q), bindings);
						 if (Var != null) {		               		
		               		 if(Var.getFacts().isEmpty() && Var.getBoundValues().isEmpty() ){
		               			  dependents.add(expression.substring(p+1, q));
		               		 }				                		
						}
					 } catch (Exception e) {
						e.printStackTrace();
					 }
					 expression = expression.substring(q);
					 p = expression.indexOf("$");
					 q = p+1;
					 flag = false;
					 if( p == -1){
						 break;								 
					 }
				 }else {
				      if( (flag == false) && ( q == expression.length() -1)) {
				    	  q++;
						  flag = true;			
						  markFilterResolved(filterAspect);
						  VariableBinding Var = findVariable(expression.substring(p+1, q), bindings);
						  if( Var != null && (Var.getFacts().isEmpty() && Var.getBoundValues().isEmpty() ) )
						     dependents.add(expression.substring(p+1, q));
						  
						  expression = expression.substring(q);
						  p = expression.indexOf("$");

						  if( p == -1){
							   break;								 
						  }
					  }
				  }
			   } 
		      // An expression without $ yields no dependents and leaves the filter unflagged, so
		      // applyFilter still runs it.
		      return dependents;
			}  
           return dependents;
	 }
	
   /**
    * Sets the flag that applyFilter checks before running a filter. Concept filters get hidden;
    * measure, period, instant-duration, segment, scenario, parent, ancestor and sibling filters
    * get fixed; dimension filters get visible; identifier filters get pending; the general filter
    * gets draft; and the match filters get pinned2. conceptbalance, conceptperiodtype, the other
    * period types and the regexp filters have no case and are never flagged.
    */
   private void markFilterResolved(Aspect filterAspect) {
	       try{
		   // Unknown type names and failed casts are swallowed, and the filter stays unflagged.
		   switch(FilterType.valueOf(filterAspect.getFilterType())){
			   
		      case conceptname:
		    	  ((ExtendedRecord)(filterAspect)).setHidden(true);
		       break;
		      case singlemeasure:
		    	  ((GroupDeclaration)(filterAspect)).setFixed(true);
		          break;
		      case generalmeasures:
		    	  ((GroupDeclaration)(filterAspect)).setFixed(true);
	              break;
	          case conceptdatatype:
	        	  ((ExtendedRecord)(filterAspect)).setHidden(true);
		          break;
		      case conceptsubstitutiongroup:
		    	  ((ExtendedRecord)(filterAspect)).setHidden(true);
		          break;
		      case conceptcustomattribute:
		    	  ((ExtendedRecord)(filterAspect)).setHidden(true);
		          break;
		      case period:
		    	  ((ElementDeclaration)(filterAspect)).setFixed(true);
		          break;
		      // The match filters have no case in applyFilter, so pinned2 does not change how
		      // applyFilter handles them.
		      case matchperiod	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchscenario	:	
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchconcept	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;	  
		      case matchunit	:	
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchentityidentifier	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchsegment	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchlocation	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchnonxdtsegment	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;
		      case matchnonxdtscenario	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;		
		      case matchdimension	:
		    	  ((QualifiedRecord)(filterAspect)).setPinned2(true);
		    	  break;		
		      case instantduration	:
		    	  ((ElementDeclaration)(filterAspect)).setFixed(true);
		    	  break;
		      case explicitdimension:
		    	  ((ReportSection)(filterAspect)).setVisible(true);
		          break;
		      case typeddimension:
		    	  ((ReportSection)(filterAspect)).setVisible(true);
		          break;
		      case identifier:
		    	  ((ExtendedItem)(filterAspect)).setPending(true);
		          break;
		      case specificscheme:
		    	  ((ExtendedItem)(filterAspect)).setPending(true);
		          break;
			  case specificidentifier:
				  ((ExtendedItem)(filterAspect)).setPending(true);
		          break;
			  case segment:
				  ((SimpleTypeDeclaration)(filterAspect)).setFixed(true);
		          break;
			  case scenario:
				  ((SimpleTypeDeclaration)(filterAspect)).setFixed(true);
		          break;
			  case general:
				  ((ValueRecord)(filterAspect)).setDraft(true);
		          break;
			  case parentfilter:
				  ((ComplexTypeDeclaration)(filterAspect)).setFixed(true);
		          break;
			  case ancestorfilter:
				  ((ComplexTypeDeclaration)(filterAspect)).setFixed(true);
		          break;
			  case siblingfilter:
				  ((ComplexTypeDeclaration)(filterAspect)).setFixed(true);
				  break;													
		      default:
		    	break;
		    }
	      }catch(Exception e) {
	         
	      } 	
     }

	/**
	 * Evaluates the DefaultItem's expression and splits the results. XQItem values, and Fact2
	 * results lacking a name or a value, become the variable's bound values, which are cleared
	 * first; complete facts are returned, to become the variable's facts.
	 */
	public ArrayList evaluateGeneralVariable(VariableBinding variable, List bindings, List facts) {
		
		ErrorLog.log("GeneralVariable " + variable.getVariableName() + " ");
		// evaluate the general variable's expression using bound values
		ArrayList boundFacts = new ArrayList();
		 try {
			 ArrayList boundValues = formulaWriter.evaluateBoundValues((DefaultItem)variable.getSource(), bindings, facts, linkbaseDocuments);						
			 // The HashSet drops equal results and also discards their order, so bound values and
			 // facts can come back in any order.
			 Set set = new HashSet();
		     set.addAll(boundValues);
		     boundValues.clear();
		     boundValues.addAll(set);
		    
		    		  variable.getBoundValues().clear();
		    		  for( int i=0; i < boundValues.size(); i++)		    		 
		    			if(boundValues.get(i) instanceof XQItem){
		    				    variable.getBoundValues().add(boundValues.get(i));
		    			}else {
		    				if( ((Fact2)boundValues.get(i)).getName().isEmpty() || ((Fact2)boundValues.get(i)).getValue().isEmpty()){
		    					variable.getBoundValues().add(((Fact2)boundValues.get(i)).getValue());
		    				}else {
		    				    boundFacts.add(((Fact2)boundValues.get(i)));
		    			    }
		    			}
		    		  return boundFacts;
			}catch(Exception e) {
				// On failure, the facts gathered so far are returned, and the bound values keep
				// whatever was added before the error.
				e.printStackTrace();
			}
		 
		 return boundFacts;

	}
	
	/**
	 * A parameter with a QName is first looked up among the pool facts by local name; a hit is
	 * returned alone and the expression is not evaluated. Without a hit, the expression's QName
	 * results and any Fact2 results lacking a name or value become bound values, and complete
	 * facts are returned. A parameter without a QName yields an empty list and leaves its bound
	 * values untouched.
	 */
	public ArrayList evaluateParameter(VariableBinding variable, List bindings, List facts) {
		  
		  Fact2 instanceFact = new Fact2();
		  ArrayList boundFacts = new ArrayList();
		  
		 try {
			ErrorLog.log("Parameter " + variable.getVariableName() + " ");
		    if( ((ConceptSource)variable.getSource()).getQName() != null ){
		    	  QName qname = ((ConceptSource)variable.getSource()).getQName();		    		
		          // The pool passed here is the full pool built by resolveVariable, so no filter
		          // narrows a parameter.
		          instanceFact = findBoundValue(qname, facts);
			    if( instanceFact == null) {
			    	  ArrayList boundValues = formulaWriter.evaluateBoundValues((ConceptSource)variable.getSource(), bindings, facts, linkbaseDocuments);						
			    	  variable.getBoundValues().clear();
			    	 for( int i=0; i < boundValues.size(); i++)		    		 
		    			if(boundValues.get(i) instanceof QName){
		    				    variable.getBoundValues().add(boundValues.get(i));
		    			}else {
		    				// A null name is also treated as an atomic value here.
		    				if( ((Fact2)boundValues.get(i)).getName() == null || ((Fact2)boundValues.get(i)).getName().isEmpty() || ((Fact2)boundValues.get(i)).getValue().isEmpty()){
		    					variable.getBoundValues().add(((Fact2)boundValues.get(i)).getValue());
		    				}else {
		    				
		    				    boundFacts.add(((Fact2)boundValues.get(i)));
		    			    }
		    			}
			    }else {
			    	boundFacts.add(instanceFact);
			    	 ErrorLog.log("Processing : bound value " + boundFacts);
			    	 return boundFacts;
			    }
		        
		    }
		    		    
		 }catch(Exception e) {
			 // Any failure returns the facts gathered so far.
			 return boundFacts;
		}       return boundFacts;
	  }
	
	/**
	 * Appends children depth first, each child before its own descendants; the given facts
	 * themselves are not added. Example: a page with children A (which has child A1) and B yields
	 * [A, A1, B]. This class only calls it with a null name.
	 */
	public void collectDescendants(List facts, List descendants, String fact) {

		// A failure stops the walk, and the list keeps what was added so far.
		try {
			if (fact == null || fact.equals("")) {
				for (int k = 0; k < facts.size(); k++) {
					for (int j = 0; j < ((Fact2) facts.get(k)).getChildren().size(); j++) {
						descendants.add((Fact2) (((Fact2) facts.get(k)).getChildren().get(j)));

						if (!((Fact2) (((Fact2) facts.get(k)).getChildren().get(j))).getChildren().isEmpty()) {
							// subList(j, j+1) is a one-element view of the child, so the recursion
							// expands only that child.
							collectDescendants(((Fact2) facts.get(k)).getChildren().subList(j, j+1), descendants, fact);
						}

					}

				}
			} else {
				// With a name given, every fact's children are added. A fact with that name then
				// recurses over its whole child list, while other facts recurse on each child
				// separately.
				for (int k = 0; k < facts.size(); k++) {
					if (((Fact2) facts.get(k)).getName().equals(fact)) {

						for (int j = 0; j < ((Fact2) facts.get(k)).getChildren().size(); j++) {
							descendants.add((Fact2) (((Fact2) facts.get(k)).getChildren().get(j)));
							if (!((Fact2) (((Fact2) facts.get(k)).getChildren().get(j))).getChildren().isEmpty()) {
								collectDescendants(((Fact2) facts.get(k)).getChildren(), descendants, fact);
							}
						}

					} else {

						for (int j = 0; j < ((Fact2) facts.get(k)).getChildren().size(); j++) {
							descendants.add((Fact2) (((Fact2) facts.get(k)).getChildren().get(j)));
							if (!((Fact2) (((Fact2) facts.get(k)).getChildren().get(j))).getChildren().isEmpty()) {
								List fact1 = new ArrayList();
								fact1.add((Fact2) (((Fact2) facts.get(k)).getChildren().get(j)));
								collectDescendants(fact1, descendants, fact);
							}
						}

					}

				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Compares the part after the first colon on both sides and returns the first fact that
	 * matches. Example: a QName local part "ns:Assets" gives the key "Assets", which matches a
	 * fact named "ifrs:Assets" and also one named "Assets", since indexOf returns -1 and
	 * substring(0) keeps the whole name.
	 */
	private Fact2 findBoundValue(QName qname, List facts) {
		
		String key = ""; 
		
		if( qname.getLocalPart().contains(":"))
		   key = qname.getLocalPart().substring(qname.getLocalPart().indexOf(":")+1);
		else
			key = qname.getLocalPart();
		
		for(int i=0; i<facts.size(); i++) {
			
			if( (((Fact2)facts.get(i)).getName()).substring((((Fact2)facts.get(i)).getName()).indexOf(":")+1).equals(key))
				return (Fact2)facts.get(i);				
			
		}
		// null makes evaluateParameter evaluate the parameter's expression instead.
		return null;
	}

}
