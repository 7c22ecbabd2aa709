/*
 * Buffers formula assertion results and writes them as XML elements to the DAO's formula error
 * writer. Results passed to addResult are grouped in resultGroups, first by assertion id and then
 * by result value. They stay buffered until a result for a different assertion id arrives. That
 * arrival writes the whole buffer as one assertion block, with each result's variable bindings and
 * a summary of counts, and the new result then starts a fresh buffer. writeValueAssertion writes a
 * value assertion's own results at once, filtered through collectFindings, and puts the pending
 * buffer back afterwards.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.formula.assertion.AssertionResult;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQItem;

import org.apache.commons.lang.StringEscapeUtils;

public class AssertionResultWriter {
	/**
	 * This class writes assertion validation results in a structured format to the formulaErrorWriter
	 */
	
	private HashMap resultGroups = new HashMap(); // assertion id -> (result value -> list of results)
	/**
	 * Assertion whose header opens the next flushed block. It is seeded by the first call and
	 * reset to the incoming assertion after every flush, so it names the assertion the buffered
	 * results belong to.
	 */
	private Assertion lastAssertion;
	
	
	/**
	 * Callers must deliver all results of one assertion in a row. The first result whose assertion
	 * id is not yet buffered flushes everything buffered, so interleaving two assertions splits
	 * them into separate blocks. value is the key the result is grouped under, and
	 * preconditionResult is written into every result element of a flush. An IOException from the
	 * writer is printed and swallowed, so a partly written block can remain in the output.
	 */
	public void addResult(LocalDAO dao, Formula f, Assertion a, String value, String preconditionResult,  ArrayList bindings){
		
		if (lastAssertion == null)
			lastAssertion = a;
		
		
		if ( a.getId().equals("date_010")){
			System.out.println("=======");
		}
		try {
		
		 
		 BufferedWriter writer =null;
		 
		 // If the buffer is empty or already holds this id, the result only joins its group.
		 // Otherwise the previous assertion's block is written first.
		 if ((resultGroups.size() > 0) && ( ! resultGroups.containsKey(a.getId()) )){//a new assertion: write out the grouped results collected so far
	
			 
				Iterator assertionIterator = resultGroups.keySet().iterator();
				// value is reassigned while counting, so the caller's value is kept here and
				// restored before the new result is filed.
				String currentValue = value;
				// The header comes from lastAssertion, but the counters and the summary below are
				// read from and written to a, the assertion of the incoming result.
				dao.getFormulaErrorWriter().write(lastAssertion.getHeader());
				

			 while (assertionIterator.hasNext()){
				 String assertionId = (String)assertionIterator.next();
			
				 if ( assertionId != null) {
				Iterator rIterator = ((HashMap)resultGroups.get(assertionId)).keySet().iterator();
				 Writer xWriter = null;
				
				 
				 while (rIterator.hasNext()){
					
					
					String resultValue = (String)rIterator.next();
						// A null result value counts once as not evaluated and writes no element.
						if ((resultValue != null)){//test that the result is evaluated
							Collections.sort(((List)((HashMap)resultGroups.get(assertionId))
								  .get(resultValue)), new AssertionResultComparator());
							 // Incremented once per value group, not once per result.
							 a.setResultCount(a.getResultCount() + 1);
							for (int i=0; i< ((List)((HashMap)resultGroups.get(assertionId))
									  .get(resultValue)).size(); i++){
							 
								// For "true" and "false" the counter is set to the group size on
								// each pass, so it ends equal to that size; three "true" results
								// give trueCount 3. Any other non-empty value adds one to
								// trueCount per result and an empty string adds one to falseCount,
								// so two results valued "12.5" add 2 to trueCount.
								if (resultValue.equals("true")){
							    a.setTrueCount( ((List)((HashMap)resultGroups.get(assertionId))
								  .get(resultValue)).size());
							}
							else
								if (resultValue.equals("false")){
									a.setFalseCount(((List)((HashMap)resultGroups.get(assertionId))
											  .get(resultValue)).size());
								}
								else{
									if (! resultValue.isEmpty()) {
										a.setTrueCount(a.getTrueCount() + 1);
										value = "true";
									}
									else
									if (resultValue.isEmpty()){
										a.setFalseCount(a.getFalseCount() + 1);
										 value = "false";
									}
								}
							
						 // Every written result element adds one to the DAO's error count,
						 // whatever its value.
						 dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
						  
							  // Consistency assertions write resultCount + 1 without advancing the
							  // counter. Other assertions write the current count and then advance
							  // it, so their ids rise by one per written result.
							  if  (a instanceof ConsistencyAssertion){
								  String resultElement = "<result id= \"" + (a.getResultCount() + 1 ) + "\" preconditionResult = '" + preconditionResult +
								  "' value =\"" + ( (resultValue == null  ? "" : StringEscapeUtils.escapeXml(resultValue)))  + "\">";
								  dao.getFormulaErrorWriter().write(resultElement);	
							  }
							  else{
								  String resultElement = "<result id= \"" + (a.getResultCount() ) + "\" preconditionResult = '" + preconditionResult +
								  "' value =\"" + ( (resultValue == null  ? "" : StringEscapeUtils.escapeXml(resultValue))) + "\">";
								  dao.getFormulaErrorWriter().write(resultElement);	
								  a.setResultCount(a.getResultCount() + 1);
							  }
								 dao.getFormulaErrorWriter().write("<message></message>");
							 
								 // Bindings are sorted by variable number only when this call
								 // supplied bindings; writeValueAssertion sorts them every time.
								 if (bindings != null){
									
									 Collections.sort(((AssertionResult)((List)((HashMap)resultGroups.get( assertionId)).get(resultValue)).get(i)).getBindings(), new VariableIdComparator());
								 }
								 writeVariables(((AssertionResult)((List)  ((HashMap)resultGroups.get( assertionId)).get(resultValue)).get(i)).getBindings(), dao );
								 
								 	dao.getFormulaErrorWriter().write("</result>");
							
					}
		    }
						else {
							a.setNotEvaluatedCount(a.getNotEvaluatedCount() + 1);
						}
						
				 }
				 
				 }
			 }
				String summary = "<summary truecount = \"" + a.getTrueCount() + "\" falsecount = \"" + a.getFalseCount() + "\" notevaluated = \"" + a.getNotEvaluatedCount() + "\" total =\"" + (a.getTrueCount() + a.getFalseCount() + a.getNotEvaluatedCount()) + "\"/>";
				dao.getFormulaErrorWriter().write(summary);
				dao.getFormulaErrorWriter().write("</assertion>");
				
			 
			 // After the flush the buffer is empty, so the new result always lands in a freshly
			 // created inner map below.
			 resultGroups.clear();
			 value = currentValue;
			
			 
			 // The line number is taken from the first fact of the first binding. Any failure
			 // there, such as no bindings or no facts, leaves it unset instead of aborting the
			 // call.
			 AssertionResult r = new AssertionResult();
			 
			 if ( resultGroups.containsKey(a.getId())){
				 if ( ((HashMap)resultGroups.get(a.getId())).containsKey(value)){
					
					 r.getBindings().addAll(bindings);
					 try {
						 r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
						 }
					 catch (Exception e){
						
					 }
						((List)((HashMap)resultGroups.get( a.getId())).get(value)).add(r);
					
				 }
				 else{
					 List nResults = new ArrayList();
					 r.getBindings().addAll(bindings);
					
					 try {
					 r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
					 }  
					 catch (Exception e){
					 
					 }
					 nResults.add(r);
				((HashMap)resultGroups.get( a.getId())).put(value, nResults);
				 }
			 }
			 else {
				 HashMap rs = new HashMap();
				 List nResults = new ArrayList();
				 r.getBindings().addAll(bindings);
				 try {
				  r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
				 }  
				 catch (Exception e){
				
				 }
				 nResults.add(r);
				
				 if ( rs.containsKey(value)){
			 ((List)rs.get(value)).add(r);			
			 }
				 else{
					 rs.put(value, nResults);
					 
				 }
				resultGroups.put(a.getId() , rs);
		
				 
			 }
			 // From here on the buffer belongs to a, so the next flush writes a's header.
			 lastAssertion = a;
							
		 }
		 else {
			 // The buffer is empty or already belongs to this assertion, so the result is only
			 // filed and nothing is written.
			 addGroupedResult(dao, a, bindings, value);
		 }
		 
		 String assertionId = null;
		 if (a != null){
         	assertionId = a.getId();
         }
         else
         		assertionId = f.getId();
		 
				 
		 // Non-consistency assertions advance resultCount once per call, in addition to once per
		 // written result during a flush.
		 if ( ! (a instanceof ConsistencyAssertion)) {
			 a.setResultCount(a.getResultCount() + 1);
		 }

		}
		
		
	catch (IOException e){
	e.printStackTrace();
	}
		 
	}
	
	/**
	 * Orders findings by line number in a pairwise pass. When an earlier entry has a larger line
	 * number, a new AssertionResult carrying the later entry's line number and bindings is removed
	 * from the list and inserted at position i. Whether remove finds a match depends on
	 * AssertionResult.equals.
	 */
	private void sortFindings(List findings){
		
		 AssertionResult temp=null;
		 for ( int i = 0; i < findings.size() -1; i++){
			 for ( int j = i+1; j < findings.size(); j++){
				 if ( ((AssertionResult)findings.get(i)).getLineNumber() > ((AssertionResult)findings.get(j)).getLineNumber()){
					 AssertionResult  result = new AssertionResult();
					 result.setLineNumber(((AssertionResult)findings.get(j)).getLineNumber());
					result.setBindings(((AssertionResult)findings.get(j)).getBindings());
					 findings.remove(result);
					findings.add(i,result);
			 }
			 
				 
			 }
		 }
		
	}
	
	/**
	 * Files one result under resultGroups[assertion id][value], creating the inner map or the
	 * value list when absent, and writes nothing.
	 */
	private void addGroupedResult(LocalDAO dao, Assertion a, List bindings, String value) {
		AssertionResult r = new AssertionResult();

		 if ( resultGroups.containsKey(a.getId())){
			 if ( ((HashMap)resultGroups.get(a.getId())).containsKey(value)){
				 
				 r.getBindings().addAll(bindings);
			
				 // Same line-number rule as in addResult: taken from the first fact of the first
				 // binding, and any exception leaves it unset.
				 try {
					 r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
					 }
				 catch (Exception e){
			
				 }
					((List)((HashMap)resultGroups.get( a.getId())).get(value)).add(r);
				 
			 }
			
			 else{
				 List nResults = new ArrayList();
				 r.getBindings().addAll(bindings);
				 
				 try {
					 r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
					 }
				 catch (Exception e){
				 
				 }
				 nResults.add(r);
			((HashMap)resultGroups.get( a.getId())).put(value, nResults);
			 }
		 }
		
		 else {
			 HashMap rs = new HashMap();
			 List nResults = new ArrayList();
			 r.getBindings().addAll(bindings);
			
			 try {
			  r.setLineNumber(((Fact2)((VariableBinding)bindings.get(0)).getFacts().get(0)).getLineNumber());
			 }  
			 catch (Exception e){
			
			 }
			 nResults.add(r);
			
			 
			 if ( rs.containsKey(value)){
				 ((List)rs.get(value)).add(r);			
			 }
				 else{
					 rs.put(value, nResults);
					 
				 }
			resultGroups.put(a.getId() , rs);
	
			 
		 }
	
	}

	/**
	 * Writes one var element per binding. A binding with facts is written as each fact's
	 * toValueXml. Otherwise each bound value is XML-escaped inside a value element: XQItems
	 * through getItemAsString, QNames by their trimmed local part, anything else through
	 * String.valueOf. An exception on one binding is printed and the loop goes on with the next
	 * binding.
	 */
	public void writeVariables(List bindings, LocalDAO dao) {
	   	
		for (int i=0; i< bindings.size(); i++){
		  try { 
			 
			// Facts that share a line number with an earlier fact are dropped first, so a fact
			// bound twice is written once.
			removeDuplicateBindings((VariableBinding)bindings.get(i));
				
			   dao.getFormulaErrorWriter().write("<var name=\""+ ((VariableBinding)bindings.get(i)).getName() + "\">");
				
				
				 if ((((VariableBinding)bindings.get(i)).getFacts().size() > 0) ){ 
		
					 
					 for (int j=0; j < ((VariableBinding)bindings.get(i)).getFacts().size(); j++){
						 
						 
						 dao.getFormulaErrorWriter().write(((Fact2)((VariableBinding)bindings.get(i)).getFacts().get(j)).toValueXml());
						 
					 }
			   }
			   else{
			    if (((VariableBinding)bindings.get(i)).getValues().size() > 0) {
				  for (int v=0; v < ((VariableBinding)bindings.get(i)).getValues().size(); v++)
					  if ( ((VariableBinding)bindings.get(i)).getValues().get(v) instanceof XQItem){
						  String valueString = "<value>" + StringEscapeUtils.escapeXml(((XQItem)((VariableBinding)bindings.get(i)).getValues().get(v)).getItemAsString(null)) + "</value>";
						 dao.getFormulaErrorWriter().write(valueString);
					  }
					 else
						 if ( ((VariableBinding)bindings.get(i)).getValues().get(v) instanceof QName){
							 String valueString = "<value>" + StringEscapeUtils.escapeXml(((QName)((VariableBinding)bindings.get(i)).getValues().get(v)).getLocalPart().trim()) + "</value>";
							 dao.getFormulaErrorWriter().write(valueString);
						 }
					 else{
					 String valueString = "<value>" + StringEscapeUtils.escapeXml(String.valueOf(((VariableBinding)bindings.get(i)).getValues().get(v))) + "</value>";
					 dao.getFormulaErrorWriter().write(valueString);
					 }
			    }
			
		
		  }
			   dao.getFormulaErrorWriter().write("</var>");
			
		  } catch (Exception e ) {
			  e.printStackTrace(); 
			 
		  }
		}
	}
	
	/**
	 * Compares each fact with every later one and removes the later fact when both report the same
	 * line number, working on the list returned by getFacts().
	 */
	private void removeDuplicateBindings(VariableBinding bindings) {
		
		
		Fact2 fact = null;
		
		for ( int i =0; i < bindings.getFacts().size() -1 ; i++){
			
			fact = ((Fact2)bindings.getFacts().get(i));
			for (int j = i+1; j < bindings.getFacts().size(); j++) {
				if (fact.getLineNumber() == ((Fact2)bindings.getFacts().get(j)).getLineNumber()){
					bindings.getFacts().remove(j);
				}
			}
		}
	}

	/**
	 * Writes a value assertion's block at once from a.getResults(), which maps result value to a
	 * list of AssertionResult, without using the buffer. Other assertion types, or an empty result
	 * map, are ignored. The buffer built by addResult is set aside during the call and restored at
	 * the end, so a value assertion written between two addResult calls leaves that buffer as it
	 * was.
	 */
	public void writeValueAssertion(LocalDAO dao, Assertion a) {
		
		
		 if (a.getType().equalsIgnoreCase("va:valueAssertion") && (a.getResults().size() > 0)){
	            //write the value assertion results here
		
				String preconditionResult = a.getPrecondition();
				String resultKey = null;
				Iterator assertionIterator = a.getResults().keySet().iterator();
				HashMap groupedResults = new HashMap();
				// Swapping the buffer out makes addGroupedResult below fill a map used only by
				// this call.
				HashMap pendingGroups = resultGroups;
				resultGroups = new HashMap();
				
				
				while (assertionIterator.hasNext()){
					resultKey = (String)assertionIterator.next();
			
				 for ( int i=0; i< ((List)a.getResults().get(resultKey)).size(); i++){
			
					
					// Collections.sort is stable, so re-sorting an already sorted list on each
					// pass keeps the element at index i the same.
					Collections.sort(((List)a.getResults().get(resultKey)), new AssertionResultComparator());
					
					addGroupedResult(dao, a, ((AssertionResult)((List)a.getResults().get(resultKey)).get(i)).getBindings(), resultKey);
				
					Collections.sort(((AssertionResult)((List)a.getResults().get(resultKey)).get(i)).getBindings(), new VariableIdComparator());
				 }	
			}
				
			// This replaces the entry that addGroupedResult filed under a's id with the filtered
			// groups from collectFindings, so only results not covered by another result are
			// written.
			collectFindings(groupedResults, a.getResults());
			resultGroups.put(a.getId(), groupedResults);
	
				//keep the results and write them in a structured format 
			
				 BufferedWriter writer =null;
				 
				 try {
				Iterator assertionIterator1 = null;
				
				assertionIterator1 = resultGroups.keySet().iterator();
				dao.getFormulaErrorWriter().write(a.getHeader());
				
					 while (assertionIterator1.hasNext()){
						 String assertionId = (String)assertionIterator1.next();
						
				 if ( assertionId != null) {
				Iterator rIterator = null;
				 rIterator = ((HashMap)resultGroups.get(assertionId)).keySet().iterator();
				 Writer xWriter = null;
				 
				 while (rIterator.hasNext()){
					String resultValue = (String)rIterator.next();
					
						// Counting and id numbering follow the same rules as the flush in
						// addResult.
						if  (resultValue != null){
							 a.setResultCount(a.getResultCount() + 1);
						
							for (int i=0; i< ((List)((HashMap)resultGroups.get(assertionId))
									  .get(resultValue)).size(); i++){
								
								 if (resultValue.equals("true")){
							    a.setTrueCount( ((List)((HashMap)resultGroups.get(assertionId))
								  .get(resultValue)).size());
							}
							else
								if (resultValue.equals("false")){
									a.setFalseCount(((List)((HashMap)resultGroups.get(assertionId))
											  .get(resultValue)).size());
								}
								else{
									if (! resultValue.isEmpty()) {
										a.setTrueCount(a.getTrueCount() + 1);
										resultKey = "true";
									}
									else
									if (resultValue.isEmpty()){
										a.setFalseCount(a.getFalseCount() + 1);
										 resultKey = "false";
									}
								}
							
						 dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
						  
							  if  (a instanceof ConsistencyAssertion){
								  String resultElement = "<result id= \"" + (a.getResultCount() + 1 ) + "\" preconditionResult = '" + preconditionResult +
								  "' value =\"" + ( (resultValue == null  ? "" : StringEscapeUtils.escapeXml(resultValue)))  + "\">";
								  dao.getFormulaErrorWriter().write(resultElement);	
							  }
							  else{
								  String resultElement = "<result id= \"" + (a.getResultCount() ) + "\" preconditionResult = '" + preconditionResult +
								  "' value =\"" + ( (resultValue == null  ? "" : StringEscapeUtils.escapeXml(resultValue))) + "\">";
								  dao.getFormulaErrorWriter().write(resultElement);	
								  a.setResultCount(a.getResultCount() + 1);
							  }
								 dao.getFormulaErrorWriter().write("<message></message>");
								 Collections.sort(((AssertionResult)((List)((HashMap)resultGroups.get( assertionId)).get(resultValue)).get(i)).getBindings(), new VariableIdComparator());
								
								 writeVariables(((AssertionResult)((List)  ((HashMap)resultGroups.get( assertionId)).get(resultValue)).get(i)).getBindings(), dao );
								 
								 	dao.getFormulaErrorWriter().write("</result>");
							}
						}
					else {
							a.setNotEvaluatedCount(a.getNotEvaluatedCount() + 1);
						}
					
					}
						
		 }
						
		 }
				
				String summary = "<summary truecount = \"" + a.getTrueCount() + "\" falsecount = \"" + a.getFalseCount() + "\" notevaluated = \"" + a.getNotEvaluatedCount() + "\" total =\"" + (a.getTrueCount() + a.getFalseCount() + a.getNotEvaluatedCount()) + "\"/>";
				dao.getFormulaErrorWriter().write(summary);
				
				
				dao.getFormulaErrorWriter().write("</assertion>");
				resultGroups.clear();
				}
			catch (IOException e){
				e.printStackTrace();
			}
			// The buffer set aside at the start is restored even after an IOException, because
			// that exception is caught above.
			resultGroups = pendingGroups;
		 }
	}
	
	/**
	 * Copies each result of the second map that is not covered into the first map, under the same
	 * value key. Every result's binding list is copied into nResults first, so each result can be
	 * checked against the results of all keys.
	 */
	private void collectFindings(HashMap iterator, HashMap hashMap){
		
		Iterator keyIterator = hashMap.keySet().iterator();
		List nResults = new ArrayList();
		
		while (keyIterator.hasNext()){
			String key = (String) keyIterator.next();
			
			for ( int i=0; i < ((List)hashMap.get(key)).size(); i++){
				List result = new ArrayList();
				result.addAll(((AssertionResult)((List)hashMap.get(key)).get(i)).getBindings());
				nResults.add(result);
			}
			
		}
		
		Iterator findingIterator = hashMap.keySet().iterator();
		
		while (findingIterator.hasNext()){
			String key = (String) findingIterator.next();
			
			for ( int i=0; i<  ((List)hashMap.get(key)).size(); i++){
				
				addIfNotCovered( iterator,(AssertionResult)((List)hashMap.get(key)).get(i),nResults , key);
			}
			
		}
		
	}
	/**
	 * A result is covered when one of its bindings is an optional fact variable with no facts, and
	 * some entry in nResults binds a variable of the same name to at least one fact while agreeing
	 * on all other variables. Uncovered results are appended to the target list for key. Example:
	 * A binds v1=[f1] and optional v2=[], B binds v1=[f1] and v2=[f2]; B covers A, so A is dropped
	 * and B is kept.
	 */
	private void addIfNotCovered(HashMap iterator, AssertionResult result, List nResults, String key) {
		boolean covered = false;
		
	
	     for ( int b1 =0; b1 < result.getBindings().size();b1++){
				
				// A binding with no facts must hold a FactVariable, or the cast throws.
				if (((VariableBinding)result.getBindings().get(b1)).getFacts().isEmpty() &&   ((FactVariable)((VariableBinding)result.getBindings().get(b1)).getVariable()).isOptional()){
					
					for ( int b2 = 0; b2 < nResults.size(); b2++) {
					for ( int b3 = 0; b3 < ((List)nResults.get(b2)).size(); b3++){
					
					 if  ((((VariableBinding) result.getBindings().get(b1)).getName()
						.equals( ((VariableBinding)((List)nResults.get(b2)).get(b3)).getName()))){

                        if ( !((VariableBinding)((List)nResults.get(b2)).get(b3)).getFacts().isEmpty()
							&& isConsistent(result.getBindings(), (List)nResults.get(b2), ((VariableBinding)result.getBindings().get(b1)).getName()))
							     covered = true;
					}
					}
					if (covered) break;
				}
					if (covered) break;
				
			}
				
		}
		
		if ( !covered){
			List rResult = new ArrayList();
			rResult.add(result);
		
			if ( !iterator.containsKey(key)){
				 iterator.put(key, rResult);
			 }
			 else{
				 ((List)iterator.get(key)).add(result);
			 }
		}
		
	}

	/**
	 * Returns false when some variable name appears in both lists with fact lists that differ by
	 * List.equals, except for the named variable. A name present in only one list adds no
	 * condition, so two empty lists are consistent.
	 */
	private boolean isConsistent( List bindings1, List bindings2, String name){
		boolean consistent = true;
		
			for ( int b1 =0; b1 < bindings1.size(); b1++){
				for ( int b2 = 0; b2 < bindings2.size(); b2++){
					if  ((((VariableBinding) bindings1.get(b1)).getName()
						.equals( ((VariableBinding)bindings2.get(b2)).getName()) )){
						 if (! ((VariableBinding)bindings1.get(b1)).getFacts().equals( ((VariableBinding)bindings2.get(b2)).getFacts()))
							  if( !(((VariableBinding)bindings1.get(b1)).getName().equals(name)) && !(((VariableBinding)bindings2.get(b2)).getName().equals(name)))
						consistent = false;
				} 
			
			}
		}
		
		return consistent;
		
	}
}
