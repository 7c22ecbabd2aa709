/*
 * Evaluates XBRL formulas and assertions for one instance. The bindings of a variable set are
 * expanded into combinations holding one fact or value per required variable, and each combination
 * is narrowed through VariableFilter. Optional and implicit bindings are split into fact groups,
 * and every resulting variable set has its test or value expression run as XQuery.
 * evaluateCombinations drives this by recursing through buildVariableCombinations, then
 * collectVariableSets and collectVariableSetsRecursive, and ends in processAssertionResult, which
 * checks preconditions, runs executeQuery and records the outcome on the assertion, in the formula
 * output or through VariableFilter.writeFormulaResult. executeQuery and evaluateBoundValues
 * declare external variables in a generated prolog and bind their values on the expression field,
 * whose context item the constructor sets to the instance root.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.formula.assertion.AssertionResult;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ExistenceAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ValueAssertion;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.variable.ConceptSource;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.FormulaValidator;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;
import com.valrotra.xbrl.validator.xmlreader.ExpressionRewriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItem;
import javax.xml.xquery.XQItemType;
import javax.xml.xquery.XQResultSequence;
import javax.xml.xquery.XQSequence;

import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.xqj.SaxonXQDataSource;
import net.sf.saxon.xqj.SaxonXQExpression;
import net.sf.saxon.xqj.SaxonXQItem;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FormulaEvaluator {

	private static Logger logger = Logger.getLogger(FormulaEvaluator.class);
	/**
	 * Instance-level XQuery expression taken from the instance document. The constructor binds its
	 * context item to the xbrli:xbrl root, and executeQuery and evaluateBoundValues bind external
	 * variables on it before each run; it stays null when the dao has no instance document.
	 */
	SaxonXQExpression expression;
	/**
	 * Error map returned by ErrorModel.addFile for the first schema document's escaped name;
	 * checkDependencies records xbrlve_unresolvedDependency entries in it.
	 */
	TreeMap messages=null;
	/**
	 * Error-type map registered under "FORMULA"; the addFile calls in the constructor and in
	 * processAssertionResult attach per-file maps to it.
	 */
	private HashMap formulaMessages;
	/**
	 * One shared helper for filtering, fact grouping, fact resolvers and result writing; every
	 * stage of combination building and variable-set evaluation goes through this instance.
	 */
	VariableFilter variableLinker = new VariableFilter();
	/**
	 * Built in the constructor with this evaluator and passed to applyFactResolvers for each
	 * combination.
	 */
	VariableResolver formulaState;
	private AssertionResultWriter valueTracker = new AssertionResultWriter();
	/**
	 * Read only through getContextItem; executeQuery and evaluateBoundValues use locals of the
	 * same name instead.
	 */
	XQItem contextItem;

	public SaxonXQExpression getExpression() {
		return expression;
	}

	/**
	 * Replacing the expression changes what executeQuery and evaluateBoundValues run against,
	 * since both bind and execute on this field; a new expression does not get the root context
	 * item that the constructor binds.
	 */
	public void setExpression(SaxonXQExpression expression) {
		this.expression = expression;
	}

	public XQItem getContextItem() {
		return contextItem;
	}

	public void setContextItem(XQItem contextItem) {
		this.contextItem = contextItem;
	}
	LocalDAO dao;


	/**
	 * Requires dao.getArrSchemaDocument() to hold a Report at index 0, whose name keys the error
	 * map. The error type is registered before the expression is prepared, and formulaState is
	 * created last because it receives this evaluator.
	 */
	public FormulaEvaluator(LocalDAO dao){
		this.dao=dao;
		formulaMessages=ErrorModel.addErrorType("FORMULA",dao.getErrorDetail());
		messages=ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Report)dao.getArrSchemaDocument().get(0)).getName()),formulaMessages);
		if(dao.getInstanceDocument()!=null){
		expression=dao.getInstanceDocument().getQuery();
		try {
			// The root item is found by querying the expression itself and is then bound back as
			// its context item; an XQException here is ignored, and the expression is left without
			// a root context item.
			expression.bindItem(XQConstants.CONTEXT_ITEM, loadContextItem(expression));
		} catch (XQException e) {
		}
		}
		formulaState = new VariableResolver(dao,this);
	}


	/**
	 * Runs /xbrli:xbrl against the expression and returns the first item, or null when the query
	 * yields nothing or throws.
	 */
	private XQItem loadContextItem(SaxonXQExpression expression) {
		XQItem contextItem=null;
		try {
			XQResultSequence result=expression.executeQuery("let $x := /xbrli:xbrl return $x");
			while(result.next()){
			contextItem = result.getItem();
			break;
			}
		} catch (XQException e) {
			return null;
		}
		
		return contextItem;
	}


	/**
	 * Evaluates one precondition's FactValue expression with the given bindings through
	 * executeQuery and returns the raw result sequence, or null when anything fails;
	 * anyTestSatisfied reads its last atomic value.
	 */
	public XQResultSequence evaluateFormula(Assertion assertion,Formula formula,FactValue factValue, ArrayList bindings) {
		XQResultSequence result = null;
		try {
			try {

				Processor p = new Processor(false);

				p.registerExtensionFunction(new LinkbaseFunction(dao));
				p.registerExtensionFunction(new FormatNumberFunction());
				p.registerExtensionFunction(new ItemFunction());
				result = executeQuery(bindings, factValue.getExpression());

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}

		return result;
	}


	/**
	 * Returns false, after recording xbrlve_unresolvedDependency, only when the expression still
	 * refers to an undeclared variable once each bound variable name is replaced by the
	 * placeholder m. A null expression, a successful evaluation or any other error counts as
	 * resolved. Example: bindings [a] and "$a + $b" become "m + $b", Saxon reports $b as not
	 * declared, and the result is false.
	 */
	private boolean checkDependencies(String factValue, List bindings, DimensionValue source) {
		if(factValue!=null){
		try{
			// replace the references to bound variables so that only undeclared ones remain unresolved
			for(int i=0;i<bindings.size();i++){
				 // '\0' stands for no neighbour: when the name sits at the start or end of the
				 // string, or is not found, charAt throws and the sentinel remains.
				 char first ='\0';
				 char last='\0' ;
					try{
					first =  factValue.charAt(factValue.indexOf(((VariableBinding)bindings.get(i)).getName())-1);
					last =  factValue.charAt(factValue.indexOf(((VariableBinding)bindings.get(i)).getName()) +((VariableBinding)bindings.get(i)).getName().length());
					
					}catch(Exception e){	
						
					}
					
					
					// A bare occurrence of the name is replaced everywhere when it is preceded by
					// nothing, a quote, a space or a comma and is not followed by a letter or
					// digit; any resulting "$m" then collapses to m.
					if(factValue.contains(((VariableBinding)bindings.get(i)).getName()) && (first=='\0'|| first=='\'' || first==' '|| first==',' ) && !Character.isLetterOrDigit(last) ){
					factValue = factValue.replace(((VariableBinding)bindings.get(i)).getName(), "m");
					factValue = factValue.replace("$m", "m");
					}
					
					
					// The $-prefixed form is handled separately because a '$' before the name
					// fails the neighbour test above.
					if(factValue.contains("$"+((VariableBinding)bindings.get(i)).getName())){
					factValue = factValue.replace("$"+((VariableBinding)bindings.get(i)).getName(), "m");
					}
					
			}
	
				try{
					String ns= FormulaValidator.namespaceDeclarations;
					// The function-registry import and the shared namespace declarations are
					// prepended so that the expression compiles in the same prolog that
					// executeQuery uses.
					factValue = XQueries.getFunctionRegistryImport()+ns+factValue;
	
					// A fresh Saxon Processor with the three extension functions is used, and the
					// expression is also evaluated; any error whose message lacks "has not been
					// declared" is treated as resolved.
					Processor p1 = new Processor(false);
					p1.registerExtensionFunction(new LinkbaseFunction(dao));
					p1.registerExtensionFunction(new FormatNumberFunction());
					p1.registerExtensionFunction(new ItemFunction());
					p1.newXQueryCompiler().compile(factValue).load().evaluate();
				}catch(Exception e1){
				
					if(e1.getMessage().contains("has not been declared"))
					{
						if(!e1.getMessage().contains("xff") && !e1.getMessage().contains("xfi")){
						ErrorModel.addErrorCode("xbrlve_unresolvedDependency", messages, source.getName()+"!!"+source.getLine());
	
						// Each unresolved dependency adds one to the dao's formula error count and
						// writes one Error element to the formula error writer, using the source's
						// name and line.
						dao.setFormulaErrorCount( dao.getFormulaErrorCount()+1);
	
						dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_unresolvedDependency' Type = 'error'><ErrorDescription><Description>xbrlve_unresolvedDependency</Description><ElementName linenumber = '"+source.getLine()+"'>"+source.getName()+"</ElementName></ErrorDescription></Error>");
	
						return false;
						}else{
						return true;
						}
					}
					else{
					return true;
					}
				}
		}catch(Exception e){
			e.printStackTrace();
			
		}
		}
		return true;
		}


	/**
	 * Recursive step of combination building. binding is the next required binding, at position i
	 * of bindings. Its copy is first narrowed against every required member already in
	 * combination, then each of its facts (or values, when it has no facts) is tried in turn as a
	 * single-valued binding. After each choice the following optional bindings are appended whole.
	 * The method then either recurses to the next required binding or stores a copy of combination
	 * in variableCombinations under the key variableCombinations.size(), which gives keys 0, 1, 2
	 * in creation order.
	 */
	private void buildVariableCombinations(VariableBinding factorItem,VariableBinding binding,int i, List bindings,ArrayList combination, HashMap variableCombinations) {
		 VariableBinding bind=null;
		 ArrayList nilcombination=new ArrayList();
		 ArrayList totalCombination=new ArrayList();
		VariableBinding mainBinding = new VariableBinding(binding); 
		
		int x=0;
			for(int j=0;j<combination.size();j++){
				// A member counts as optional, and is not used to narrow the new binding, when it
				// is an implicit DefaultItem, an optional FactVariable, a nillable FactVariable
				// with no facts, or a ConceptSource; the same test recurs wherever optional
				// bindings are skipped.
				boolean iso = false;
				if(((VariableBinding)combination.get(j)).getVariable() instanceof DefaultItem){
					iso=((DefaultItem)((VariableBinding)combination.get(j)).getVariable()).isImplicit();	
				}
				else if(((VariableBinding)combination.get(j)).getVariable() instanceof FactVariable){
					iso=((FactVariable)((VariableBinding)combination.get(j)).getVariable()).isOptional();
				}
				
				if(((VariableBinding)combination.get(j)).getVariable() instanceof FactVariable &&  ((FactVariable)((VariableBinding)combination.get(j)).getVariable()).isNillable() && ((VariableBinding)combination.get(j)).getFacts().isEmpty()){
					iso=true;
				}
				
				if(((VariableBinding)combination.get(j)).getVariable() instanceof ConceptSource){
					iso=true;
				}
			
				
				if(iso==false){
				// Filtering runs in both directions, so the new binding keeps only facts
				// compatible with the earlier choice, and the earlier member is narrowed by the
				// new binding too.
				this.variableLinker.applyFilters(mainBinding, (VariableBinding)combination.get(j),dao,1,0);
				this.variableLinker.applyFilters((VariableBinding)combination.get(j), mainBinding,dao,1,0);
				}

			}
			boolean  multipleUnit=false;

			// If a non-nillable fact variable, here or already in combination, has neither facts
			// nor values, no combination is produced down this path.
			if(!isUnboundVariable(combination, mainBinding)){
			int size;
			// A binding with facts is enumerated by fact; one without facts, such as one holding
			// computed values, is enumerated by value.
			if(mainBinding.getFacts().isEmpty()){
			 size=mainBinding.getValues().size();
			}else{
			 size=mainBinding.getFacts().size();
			}
			  // On the first pass i moves one past the current binding. On later passes the
			  // decrement and increment cancel, so i keeps whatever the previous pass left,
			  // including any advance over optional bindings.
			  for(int k=0;k<size;k++){
				  if(k!=0)
				  i--;
				  
				   bind=new VariableBinding(mainBinding);
				  ArrayList singleConcept = new ArrayList();
				  ArrayList singleFact = new ArrayList();
				  
				  if(bind.getFacts().isEmpty()){
					  singleConcept.add(mainBinding.getValues().get(k));
					  bind.setValues(singleConcept);
				  }
				  else{
					  singleFact.add((Fact2)mainBinding.getFacts().get(k));
					  bind.setFacts(singleFact);
				  }
				  i++;
				  
				  if(bindings.size()>i){
					  // combination is one list shared across passes and recursion levels, so the
					  // entry for this variable goes through removeVariable before the new
					  // single-valued copy is appended, and stored results are always fresh copies
					  // of the list.
					  this.variableLinker.removeVariable(combination, bind);
					  combination.add(bind);

						boolean isoptional=true;
						// Optional bindings that follow are appended unchanged, as fresh copies,
						// until a required binding or the end of bindings is reached; i ends on
						// that required binding or past the end.
						while(isoptional){
							isoptional=false;
							if(((VariableBinding)bindings.get(i)).getVariable() instanceof DefaultItem){
								isoptional=((DefaultItem)((VariableBinding)bindings.get(i)).getVariable()).isImplicit();	
							}
							else if(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable){
								isoptional=((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).isOptional();
							}
							
							if(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable &&  ((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).isNillable() && ((VariableBinding)bindings.get(i)).getFacts().isEmpty()){
								isoptional=true;
							}
							
							if(((VariableBinding)bindings.get(i)).getVariable() instanceof ConceptSource){
								isoptional=true;
							}
							
							
							if(isoptional){
								this.variableLinker.removeVariable(combination, (VariableBinding)bindings.get(i));
								combination.add(new VariableBinding((VariableBinding)bindings.get(i)));
								i++;
							}
							if(bindings.size()<=i){
								break;
							}
						}
				  
				  if(bindings.size()>i){
				  // Recursing with bind, which is narrowed to one fact, lets the next required
				  // binding be filtered against this choice.
				  buildVariableCombinations(bind,(VariableBinding)bindings.get(i),i,bindings,combination,variableCombinations);
				  }
				  else{
					  // A copy is stored because the shared combination keeps changing after this
					  // point.
					  ArrayList singles = new ArrayList();
					  singles.addAll(combination);
					  variableCombinations.put(variableCombinations.size(), singles);
				  }
				  }

				  else{
					  // When the current binding is the last one, the chosen value completes the
					  // combination directly; an exception from removeVariable here is ignored.
					  try{
					  this.variableLinker.removeVariable(combination, bind);
					  }catch(Exception e){}
					  combination.add(bind);
					  
					  ArrayList singles = new ArrayList();
					  singles.addAll(combination);
					  variableCombinations.put(variableCombinations.size(), singles);
				  }
			  }
			
			
		}

		return;
	}
	/**
	 * True when binding, or any member of combination, has neither facts nor values and belongs to
	 * a non-nillable FactVariable; either argument may be null. DefaultItem and ConceptSource
	 * bindings therefore never count as unbound, and an empty nillable fact variable is allowed.
	 * Example: an optional, non-nillable fact variable left with no facts returns true.
	 */
	public boolean isUnboundVariable(ArrayList combination, VariableBinding binding){
	
		 if(binding!=null && binding.getFacts().isEmpty() && binding.getValues().isEmpty()){
			  if(binding.getVariable() instanceof FactVariable &&  !((FactVariable)binding.getVariable()).isNillable()){
				  return true;
			  }
		  }
		 if(combination!=null){
		  for(int i=0;i<combination.size();i++){
			  if(((VariableBinding)combination.get(i)).getFacts().isEmpty() && ((VariableBinding)combination.get(i)).getValues().isEmpty()){
				  if(((VariableBinding)combination.get(i)).getVariable() instanceof FactVariable &&  !((FactVariable)((VariableBinding)combination.get(i)).getVariable()).isNillable()){
					  return true;
				  }
			  }
		  }
		  return false;
		 }else{
			 return false; 
		 }
	}
	
	/**
	 * Entry point for one assertion or formula. It builds the combinations of the bindings,
	 * filters each one, splits optional groups into variable sets and passes every surviving set
	 * to processAssertionResult. An existence assertion without a test expression is only counted
	 * and skipped. result is never assigned, so null is returned, and outcomes are recorded
	 * through the dao and the assertion.
	 */
	public XQResultSequence evaluateCombinations(ArrayList bindings,String  testExpression,Assertion assertion,Formula formula,XbrlInstance instanceDocument) {

			XQResultSequence result = null;
			
			boolean skipped = this.reportMissingExpression(assertion, testExpression);

			if(!skipped){
			VariableBinding mainBinding=null;
			 ArrayList combination=new ArrayList();
			 ArrayList totalCombination=new ArrayList();
			 HashMap variableCombinations=new HashMap();
		if(bindings!=null){
			  ArrayList firstCombination=new ArrayList();
			 
				// Only the first required binding that has facts or values is enumerated here; dev
				// then stops the scan, and buildVariableCombinations handles every later binding
				// by recursion. Optional bindings met before it are appended whole. A required
				// binding with no facts and no values leaves dev at 0, so the scan moves past it
				// without adding it.
				for(int i=0;i<bindings.size();i++){
					
				boolean isoptional=false;
				int dev=0;
				// Optionality test: an implicit DefaultItem, an optional fact variable, a nillable
				// fact variable with no facts, or a ConceptSource.
				if(((VariableBinding)bindings.get(i)).getVariable() instanceof DefaultItem){
					isoptional=((DefaultItem)((VariableBinding)bindings.get(i)).getVariable()).isImplicit();	
				}
				else{
				if(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable){
					isoptional=((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).isOptional();
				}
		
				if(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable &&  ((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).isNillable() && ((VariableBinding)bindings.get(i)).getFacts().isEmpty()){
					isoptional=true;
				}
				
				if(((VariableBinding)bindings.get(i)).getVariable() instanceof ConceptSource){
					isoptional=true;
				}
			
				}
				if(isoptional==false){
					
					int size;
					int j=0;
					if(((VariableBinding)bindings.get(i)).getFacts().isEmpty()){
					 size=((VariableBinding)bindings.get(i)).getValues().size();
					}else{
					 size=((VariableBinding)bindings.get(i)).getFacts().size();
					}

			for(int k=0;k<size;k++){
					dev=1;
				try{
				int next=i+1;
				  // Keeps only the first i members, which are the optional bindings appended
				  // before this required one, so each pass starts again from that prefix. Example:
				  // for bindings [optional A, B with facts f1 and f2, C], pass 0 builds [A, B{f1}]
				  // and recurses into C; pass 1 cuts back to [A] and continues with B{f2}.
				  if(!combination.isEmpty()){
					  ArrayList singleVar = new ArrayList();
					  for(int counter=0;counter<i;counter++){
						  singleVar.add((VariableBinding)combination.get(counter));
					  }
					  combination=new ArrayList();
					   combination.addAll(singleVar);
					  }
				 
				  // A copy of the required binding restricted to its k-th fact, or to its k-th
				  // value when it has no facts.
				  mainBinding=new VariableBinding((VariableBinding)bindings.get(i));
					
				  ArrayList singleConcept = new ArrayList();
				  ArrayList singleFact = new ArrayList();
				 
				  if(mainBinding.getFacts().isEmpty()){
					  singleConcept.add(((VariableBinding)bindings.get(i)).getValues().get(k));
					  mainBinding.setValues(singleConcept);
				  }
				  else{
					  singleFact.add((Fact2)((VariableBinding)bindings.get(i)).getFacts().get(k));
					  mainBinding.setFacts(singleFact);
				  }
				  
				  this.variableLinker.removeVariable(combination, mainBinding);
				  combination.add(mainBinding);
				  
				if(bindings.size()>next){

						// Optional bindings directly after the required one are appended whole
						// until the next required binding is reached, whose index next then holds.
						boolean isoptional1=true;
						while(isoptional1){
							isoptional1=false;
							if(((VariableBinding)bindings.get(next)).getVariable() instanceof DefaultItem){
								isoptional1=((DefaultItem)((VariableBinding)bindings.get(next)).getVariable()).isImplicit();	
							}
							else if(((VariableBinding)bindings.get(next)).getVariable() instanceof FactVariable){
								isoptional1=((FactVariable)((VariableBinding)bindings.get(next)).getVariable()).isOptional();
							}
							
							if(((VariableBinding)bindings.get(next)).getVariable() instanceof FactVariable &&  ((FactVariable)((VariableBinding)bindings.get(next)).getVariable()).isNillable() && ((VariableBinding)bindings.get(next)).getFacts().isEmpty()){
								isoptional1=true;
							}
							
							if(((VariableBinding)bindings.get(next)).getVariable() instanceof ConceptSource){
								isoptional1=true;
							}
							
							
							
							if(isoptional1){
							combination.add(new VariableBinding((VariableBinding)bindings.get(next)));
							next++;
							}
							if(bindings.size()<=next){
								break;
							}
						}
				  
				  if(bindings.size()>next){
				  buildVariableCombinations(mainBinding,(VariableBinding)bindings.get(next),next,bindings,combination,variableCombinations);
				  }
				  else{
					  ArrayList singles = new ArrayList();
					  singles.addAll(combination);
					  variableCombinations.put(variableCombinations.size(), singles);
				  }
				  }

				  else{
					  ArrayList singles = new ArrayList();
					  singles.addAll(combination);
					  variableCombinations.put(variableCombinations.size(), singles);
				  }
				}catch(Exception e){
				}
			  }
			}
				else{
					// An optional binding met before any required one is appended as it is; if it
					// is also the last binding, the all-optional combination is stored.
					combination.add(new VariableBinding((VariableBinding)bindings.get(i)));
					 if(bindings.size()<=i+1){
						  ArrayList singles = new ArrayList();
						  singles.addAll(combination);
						  variableCombinations.put(variableCombinations.size(), singles);
					 }
				

				}
				if(dev!=0)
				break;
			}
		}
		// An exception anywhere in this loop abandons the remaining combinations without a report.
		try{
			if(variableCombinations.size()>0){

		Iterator ite = variableCombinations.keySet().iterator();
		while(ite.hasNext()){
			int index = (Integer) ite.next();
			ArrayList newFilterCombination = new ArrayList();
			//Apply variable filters for the group
			newFilterCombination = (ArrayList)variableCombinations.get(index);
			
					String tmpTE = testExpression;
					HashMap resourceMap = instanceDocument.getResourceMap();
					// A new evaluator is built for each combination and handed to
					// applyVariableFilters; its constructor repeats the error-type registration
					// and context-item binding done for this one.
					FormulaEvaluator formulaEv = new FormulaEvaluator(dao);
					variableLinker.applyVariableFilters(newFilterCombination,resourceMap,tmpTE,formulaEv, dao);
					// Variable filters run first, with the instance's resource map and the test
					// expression, then the fact resolvers with formulaState; a combination left
					// with an empty non-nillable fact variable is dropped.
					variableLinker.applyFactResolvers(newFilterCombination,this.formulaState, dao);
					if(newFilterCombination!=null && !isUnboundVariable(newFilterCombination, null)){
					
						boolean aspectModel = false;
						boolean implicit = false;
						
						// The aspect model and implicit filtering come from a value or existence
						// assertion, or from the formula when there is no assertion. Any other
						// assertion type, or an aspect model other than "dimensional", leaves
						// aspectModel false, and implicit also defaults to false.
						if(assertion!=null){
							if(assertion instanceof ValueAssertion){
								if(((ValueAssertion)assertion).getAspectModel().equalsIgnoreCase("non-dimensional")){					
									aspectModel = false;
								}else if(((ValueAssertion)assertion).getAspectModel().equalsIgnoreCase("dimensional")){
									aspectModel = true;
								}
								
								if(((ValueAssertion)assertion).isImplicitFiltering()){
									implicit = true;
								}else{
									implicit = false;
								}
							}else if(assertion instanceof ExistenceAssertion){
								if(((ExistenceAssertion)assertion).getAspectModel().equalsIgnoreCase("non-dimensional")){ 
									aspectModel = false;
								}else if(((ExistenceAssertion)assertion).getAspectModel().equalsIgnoreCase("dimensional")){
									aspectModel = true;
								}
								if(((ExistenceAssertion)assertion).isImplicitFiltering()){
									implicit = true;
								}else{
									implicit = false;
								}
							}
						}else{
							if(formula.getAspectModel().equalsIgnoreCase("non-dimensional")){
								aspectModel = false;
							}else if(formula.getAspectModel().equalsIgnoreCase("dimensional")){
								aspectModel = true;
							}
							if(formula.isImplicitFiltering()){
								implicit = true;
							}else{
								implicit = false;
							}
						}
						
						variableLinker.propagateFlags(newFilterCombination);
						// Optional non-nillable fact variables and implicit default items with
						// facts are split into fact groups and combined into separate variable
						// sets; without them, the filtered combination is evaluated as it is.
						ArrayList optionalOrDimensional = expandDimensionBindingsCollect(newFilterCombination);
						if(!optionalOrDimensional.isEmpty()){
							expandDimensionBindings(newFilterCombination, optionalOrDimensional,aspectModel);
							evaluateVariableSets(newFilterCombination, optionalOrDimensional,implicit, aspectModel,assertion,formula,instanceDocument,testExpression); 
						}else{
							processAssertionResult(assertion,formula,instanceDocument, newFilterCombination,testExpression);
						}
					  }
				
				}
			   return result;
			   }
		 }catch(Exception e){
		  }
		}
			 return result;
		
	}


	/**
	 * Collects copies, in order, of bindings that are optional non-nillable fact variables or
	 * implicit default items holding at least one fact; nillable optional fact variables and empty
	 * default items are left out.
	 */
	private ArrayList expandDimensionBindingsCollect(
			ArrayList newFilterCombination) {
		ArrayList optional = new ArrayList();
		for(int i=0;i<newFilterCombination.size();i++){

			boolean isoptional=false;

			if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof FactVariable){
				isoptional=((FactVariable)((VariableBinding)newFilterCombination.get(i)).getVariable()).isOptional();
				if(isoptional && !((FactVariable)((VariableBinding)newFilterCombination.get(i)).getVariable()).isNillable()){
					optional.add(new VariableBinding((VariableBinding)newFilterCombination.get(i)));
				}
			}
			else if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof DefaultItem){
				isoptional=((DefaultItem)((VariableBinding)newFilterCombination.get(i)).getVariable()).isImplicit();
				if(isoptional && !((VariableBinding)newFilterCombination.get(i)).getFacts().isEmpty()){
					optional.add(new VariableBinding((VariableBinding)newFilterCombination.get(i)));	
				}
			}

		}
		return optional;
	}
	
	
	/**
	 * Builds variable sets from the groups of the optional bindings and evaluates each set. A set
	 * of one binding is evaluated directly. In larger sets every ordered pair of distinct bindings
	 * is filtered against each other on copies and the narrowed facts are written back; the set is
	 * dropped as soon as a pair leaves a non-nillable fact variable without facts. indx, the total
	 * number of sets, and indx1, the 1-based position of the current set, are passed on to
	 * applyFilters.
	 */
	private void evaluateVariableSets(ArrayList newFilterCombination,
			ArrayList optionalOrDimensional, boolean implicitFlag,
			boolean aspectModel, Assertion assertion, Formula formula,
			XbrlInstance instanceDocument, String testExpression) {
		Map variableSets = new HashMap();
		ArrayList singleCombination = new ArrayList();
		ArrayList finalVariableSets = new ArrayList();
		int count=0;
		
		collectVariableSets(optionalOrDimensional,newFilterCombination,variableSets,singleCombination,implicitFlag,aspectModel);

		Iterator ite = variableSets.keySet().iterator();
		int indx = variableSets.size();
		int indx1=0;
		while(ite.hasNext()){
			int index1 = (Integer) ite.next();
			indx1++;
			
			// The set's bindings are copied, so setFacts on them leaves the bindings stored in
			// variableSets unchanged.
			ArrayList v_set = new ArrayList(((ArrayList)variableSets.get(index1)).size());
			for(int i=0;i<((ArrayList)variableSets.get(index1)).size();i++){
				v_set.add(new VariableBinding((VariableBinding)((ArrayList)variableSets.get(index1)).get(i)));
			}
			VariableBinding temp1 = null;
			VariableBinding temp2 = null;
			
			
			if(v_set.size()==1){

				processAssertionResult(assertion,formula, instanceDocument ,v_set,testExpression);
			}else{
			// Setting consistent to true marks the set as rejected, because a pair produced an
			// unbound non-nillable fact variable.
			boolean consistent=false;
			for(int i=0;i<v_set.size();i++){
				for(int j=0;j<v_set.size();j++){
					if(i==j){
						continue;
					}else{
					 temp1 = new VariableBinding((VariableBinding)v_set.get(i));
					 temp2 = new VariableBinding((VariableBinding)v_set.get(j));
					variableLinker.applyFilters(temp1, temp2, dao,indx,indx1);
					variableLinker.applyFilters(temp2, temp1, dao,indx,indx1);
					if(isUnboundVariable(null,temp1) || isUnboundVariable(null,temp2)){
						consistent=true;
						break;
					}else{
						((VariableBinding)v_set.get(i)).setFacts(temp1.getFacts());
						((VariableBinding)v_set.get(j)).setFacts(temp2.getFacts());
					}
					}
				}

				// The inner break leaves only the j loop; this check ends the outer loop once
				// temp1, from the last pair tried, is unbound or the set already contains an
				// unbound member.
				if(isUnboundVariable(v_set,temp1)){
					consistent=true;
					break;
				}
			}
			if(!isUnboundVariable(v_set,null) && !consistent){
				processAssertionResult(assertion,formula, instanceDocument ,v_set,testExpression);
			}
			
				
			}
		}
	}


	/**
	 * Enumerates the fact groups of the first optional binding; through the sigle flag, a binding
	 * without groups is used once with its facts unchanged. With more optional bindings, the
	 * choice is added to singleCombination and collectVariableSetsRecursive continues. With just
	 * one, each surviving choice is stored as singleCombination plus the choice plus
	 * newFilterCombination. Sets are keyed 0, 1, 2 in creation order, and optionalOrDimensional
	 * must not be empty.
	 */
	private void collectVariableSets(ArrayList optionalOrDimensional,ArrayList newFilterCombination,Map variableSets,ArrayList singleCombination, boolean implicitFlag, boolean aspectModel) {
		VariableBinding bind=null;
		boolean sigle = false ;
		  ArrayList nilcombination=new ArrayList();
		  if(((VariableBinding)optionalOrDimensional.get(0)).getGroups().isEmpty()){
			  sigle=true;
		  }
		  // The loop condition lets k=0 run once with sigle true even when getGroups() is empty;
		  // sigle is cleared in that first pass.
		  for(int k=0;k<((VariableBinding)optionalOrDimensional.get(0)).getGroups().size()||sigle;k++){
			  bind=new VariableBinding((VariableBinding)optionalOrDimensional.get(0));  
			  if(!sigle){
			  bind.setFacts((ArrayList)((VariableBinding)optionalOrDimensional.get(0)).getGroups().get(k));
			  }
			  sigle=false;
			  int nextItem=1;
					  if(optionalOrDimensional.size()>nextItem){
					  this.variableLinker.removeVariable(singleCombination, bind);
						// With implicit filtering, the choice is filtered against the first
						// binding in newFilterCombination that has facts, which serves as primary;
						// if no such binding exists, no filtering is done.
						if(implicitFlag && !newFilterCombination.isEmpty() ){
							VariableBinding primary =null;

							for(int i=0;i<newFilterCombination.size();i++){
							if(!((VariableBinding)newFilterCombination.get(i)).getFacts().isEmpty()){
							primary=new VariableBinding((VariableBinding)newFilterCombination.get(i));
							break;
							}
							}
						if(primary!=null)
							this.variableLinker.applyPrimaryFilters(bind, primary,aspectModel,false,dao);						
					  }
						if(!isUnboundVariable(null,bind)){
						  singleCombination.add(bind);
						  collectVariableSetsRecursive(bind,(VariableBinding)optionalOrDimensional.get(nextItem),nextItem,optionalOrDimensional,newFilterCombination,variableSets,singleCombination,implicitFlag,aspectModel);
						 }
					  }else{
						  this.variableLinker.removeVariable(singleCombination, bind);
						  // In the single-optional case the primary filter is applied when
						  // singleCombination is non-empty, and again, after the unbound check,
						  // when newFilterCombination is non-empty.
						  if(implicitFlag && !singleCombination.isEmpty() ){
						  VariableBinding primary = null; 
							
							for(int i=0;i<newFilterCombination.size();i++){
							if(!((VariableBinding)newFilterCombination.get(i)).getFacts().isEmpty()){
							primary=new VariableBinding((VariableBinding)newFilterCombination.get(i));
							break;
							}
							}
							if(primary!=null)
						  this.variableLinker.applyPrimaryFilters(bind, primary,aspectModel,false,dao);
						  }
						  if(!isUnboundVariable(null,bind)){
							  if(implicitFlag && !newFilterCombination.isEmpty() ){
							  VariableBinding primary = null;
							  	for(int i=0;i<newFilterCombination.size();i++){
								if(!((VariableBinding)newFilterCombination.get(i)).getFacts().isEmpty()){
								primary=new VariableBinding((VariableBinding)newFilterCombination.get(i));
								break;
								}
								}
								if(primary!=null)
							  this.variableLinker.applyPrimaryFilters(bind, primary,aspectModel,false,dao);
							  }
							if(!isUnboundVariable(null,bind)){
							  singleCombination.add(bind);
							  ArrayList toProcess = new ArrayList();
							  toProcess.addAll(singleCombination);
							  toProcess.addAll(newFilterCombination);
							  if(!toProcess.isEmpty()){
								variableSets.put(variableSets.size(),toProcess);
							  }
							  // The choice is taken out again so the next group starts from the
							  // same singleCombination.
							  singleCombination.remove(bind);							  
						  }}
					  }
			  }


		
	}


	/**
	 * Enumerates the groups of next, the optional binding at position i, after bind was chosen for
	 * the previous one. Each group that leaves next bound is added to singleCombination. It is
	 * then either recursed into or, for the last optional binding, stored together with
	 * newFilterCombination as one variable set. With implicit filtering, applyPrimaryFilters runs
	 * on a copy of bind and the group, and the method returns after storing its first set.
	 */
	private void collectVariableSetsRecursive(VariableBinding bind,
			VariableBinding next, int i, ArrayList optionalOrDimensional,
			ArrayList newFilterCombination, Map variableSets,
			ArrayList singleCombination,boolean implicitFlag, boolean aspectModel) {
		VariableBinding mainBindin=null;
		boolean sigle = false ;

		if(next.getGroups().isEmpty()){
			  sigle=true;
		  }
		  for(int k1=0;k1<next.getGroups().size()||sigle;k1++){
			mainBindin=new VariableBinding(next);  
			  
			  if(!sigle){
			  mainBindin.setFacts((ArrayList)next.getGroups().get(k1));
			  }
			  sigle=false;
					if(implicitFlag){
						VariableBinding primary =new VariableBinding(bind);
						this.variableLinker.applyPrimaryFilters(primary, mainBindin,aspectModel,false,dao);
					  }
					
			  if(!isUnboundVariable(singleCombination,mainBindin)){
				  // Without implicit filtering, the decrement cancels the increment after the
				  // first surviving group, so i stays on the same position; with implicit
				  // filtering, i advances on every surviving group.
				  if(!implicitFlag && k1!=0){
					  i--;
				  }
			  i++;
			  if(optionalOrDimensional.size()>i){
			  this.variableLinker.removeVariable(singleCombination, mainBindin);
			  singleCombination.add(mainBindin);

			  collectVariableSetsRecursive(mainBindin,(VariableBinding)optionalOrDimensional.get(i),i,optionalOrDimensional,newFilterCombination,variableSets,singleCombination,implicitFlag,aspectModel);


			  }else{
				this.variableLinker.removeVariable(singleCombination, mainBindin);
			  singleCombination.add(mainBindin);

			ArrayList singles = new ArrayList();
			singles.addAll(singleCombination);
			singles.addAll(newFilterCombination);
			variableSets.put(variableSets.size(), singles);
			if(implicitFlag){
			return;}
			}
		  }}
	}

	private boolean matchesPrevious(Hashtable previusBindings,ArrayList binding) {
		 Set<Integer> set = previusBindings.keySet();

		   Iterator<Integer> iterator = set.iterator();

		    while (iterator.hasNext()) {
		    int id = iterator.next();
		    ArrayList previous=(ArrayList)previusBindings.get(id);
		    for(int i=0;i<binding.size();i++){
		    	((VariableBinding)binding.get(i)).getFacts().equals(((VariableBinding)previous.get(i)).getFacts());
		    }
		   
		    }
		
		return false;
	}


	
	/**
	 * Evaluates one variable set. When the instance has preconditions for the assertion or formula
	 * id, the test runs only if one of them yields true, and currentTestStatus becomes "true" or
	 * "false"; without preconditions it stays empty. The last result item, as a string, is the
	 * outcome. For a formula it is written as an output fact unless several items came back. For
	 * an assertion it is stored as the assertion's result or passed to writeFormulaResult.
	 */
	public void processAssertionResult(Assertion assertion,Formula formula,XbrlInstance instanceDocument,ArrayList newFilterCombination,String testExpression){

		String result=null;
		XQResultSequence finalResult=null;
		String assertionId = "";
		if(assertion!=null){
			assertionId = assertion.getId();
		}else{
			assertionId = formula.getId();
		}
		String currentTestStatus="";
		ArrayList newfact=new ArrayList(newFilterCombination);
		// newfact is a new list, but it holds the same binding objects.
		if(instanceDocument.getPreconditionMap().containsKey(assertionId)){
		if(anyTestSatisfied(assertion,formula,newfact,(ArrayList)instanceDocument.getPreconditionMap().get(assertionId))){
		currentTestStatus="true"; 
		String assertionLabel = "";
		if(assertion!=null){
			assertionLabel = assertion.getId();
		}else{
			assertionLabel = formula.getId();
		}
		ErrorLog.log("\n"+assertionLabel+"'s Test = "+testExpression+" Variable set as \n"+FormulaEvaluator.describeBindings(newfact));
		finalResult = executeQuery(newfact,testExpression);

		}else{
		currentTestStatus="false";
		}
		}else{				
		String assertionLabel="";
		if(assertion!=null){
			assertionLabel = assertion.getLabel();
		}else{
			assertionLabel = formula.getLabel();
		}
		ErrorLog.log("\n"+assertionLabel+"'s Test : "+testExpression+" Variable set as \n"+FormulaEvaluator.describeBindings(newfact));
		// An existence assertion without a test is decided from the bindings that carry an item:
		// "true" when such a binding has facts and "false" when not, with the last such binding
		// deciding.
		if((testExpression==null || testExpression.isEmpty()) && assertion!=null && assertion instanceof ExistenceAssertion ){ 
		for(int i=0;i<newfact.size();i++){
		if(((VariableBinding)newfact.get(i)).getItem()!=null){
		if(((VariableBinding)newfact.get(i)).getFacts().size()>0)
		result = "true";
		else
		result = "false";
		}
		}
		}else{
		finalResult = executeQuery(newfact,testExpression);
		}

		}
		//Check whether there is any fact satisfying the formula or Boolean Assertion
		try{
		
		int count=0;
		
		// result ends as the string of the last item and count as the number of items; a null
		// finalResult, from a failed or skipped query, leaves result as set above, possibly null.
		if(finalResult!=null){
		while(finalResult.next()){
		result =finalResult.getItemAsString(null);
		count++;
		}

		
		if(formula!=null){
		// More than one item from a formula's value expression is reported as
		// xbrlfe:nonSingletonOutputValue, listing the last value, and nothing is written to the
		// output instance.
		if(count > 1){

			TreeMap inconsistent=ErrorModel.addFile(StringEscapeUtils.escapeHtml( formula.getExpression().replace("%20", " ")), formulaMessages);
			dao.getFormulaErrorWriter().newLine();


			 dao.setFormulaErrorCount(dao.getFormulaErrorCount()+1);
			 
			 dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:nonSingletonOutputValue' Type = 'error'><ErrorDescription><Description>Formula value expression evaluates to produce a sequence that contains more than one item.</Description><ElementName linenumber = '"+formula.getLine()+"'>"+formula.getLabel()+" values : "+result+"</ElementName></ErrorDescription></Error>");
			 
			 ErrorLog.log("[xbrlfe:nonSingletonOutputValue] - "+formula.getLabel()+" at line "+formula.getLine()+" formula's value expression produce more than one output - "+StringEscapeUtils.escapeHtml( formula.getExpression().replace("%20", " ")));

			 ErrorModel.addErrorCode("xbrlfe_nonSingletonOutputValue",inconsistent,"Source : "+formula.getId()+"!!"+formula.getLine());

		}

		else{
		// The output fact count is taken before writing, so if writeFormulaResult adds a fact, the
		// one at the old count is the new fact, and its consistency assertions are checked.
		FormulaOutputWriter outWriter = new FormulaOutputWriter(dao);
		try{
					int outputCount = dao.getFormulaOutputInstance().getFacts().size();
					outWriter.writeFormulaResult(formula,newfact,dao,result,instanceDocument);
					if(dao.getFormulaOutputInstance().getFacts().size() > outputCount){
						processConsistencyAssertions(formula,(Fact2)dao.getFormulaOutputInstance().getFacts().get(outputCount),outWriter,instanceDocument,currentTestStatus,newfact);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
		}
		
		}
		
		
		}
		
		// A formula without an assertion ends here; its outcome is the output fact.
		if(assertion==null){
			return;
		}
		assertion.setResult(currentTestStatus);

		// In ACRA mode each evaluation becomes an AssertionResult holding the bindings and, when
		// available, the line of the first fact of the first binding. These are grouped in
		// assertion.getResults() under the result string, which is null when no query ran.
		if(dao.isACRA()){
			AssertionResult assertionResult1 = new AssertionResult();
			try{
			if(newfact.size()>0){
			assertionResult1.setLineNumber(((Fact2)((VariableBinding)newfact.get(0)).getFacts().get(0)).getLineNumber());
			}
			}catch(Exception e){}
			assertionResult1.setBindings(newfact);
			if(assertion.getResults().containsKey(result)){
				((List)assertion.getResults().get(result)).add(assertionResult1);

			}else{
				List assertionResults = new ArrayList();
				assertionResults.add(assertionResult1);
				assertion.getResults().put(result,assertionResults);

		}
		}else{

		// Otherwise the result and the precondition status go to
		// VariableFilter.writeFormulaResult.
		this.variableLinker.writeFormulaResult(dao,formula,assertion, result,currentTestStatus,newfact);
	

		}}
		catch(Exception e){
		e.printStackTrace();
		}



		}
	
	
	
	/*
	 * The consistency assertions of a formula (consistency-assertion-formula arcs, XBRL Consistency
	 * Assertions 1.0): the fact the formula derived is compared with the instance facts of the same
	 * concept, context and unit; a derived fact that no instance fact matches counts only when strict.
	 */
	private void processConsistencyAssertions(Formula formula,Fact2 outputFact,FormulaOutputWriter outWriter,XbrlInstance instanceDocument,String currentTestStatus,ArrayList newfact){
		logger.log(Level.INFO,"Entering processConsistencyAssertions method of FormulaEvaluator.");
		// Arcs come from the instance's label map; only consistency-assertion-formula arcs whose
		// target is this very formula object and whose source is a ConsistencyAssertion are used.
		for(int i=0;i<instanceDocument.getLabelMap().size();i++){
			Arc2 arc = (Arc2)instanceDocument.getLabelMap().get(i);
			if(!"http://xbrl.org/arcrole/2008/consistency-assertion-formula".equals(arc.getArcrole()) || arc.getToLocator()!=formula || !(arc.getFromLocator() instanceof ConsistencyAssertion)){
				continue;
			}
			ConsistencyAssertion assertion = (ConsistencyAssertion)arc.getFromLocator();
			String value = null;
			// Each instance fact is compared if it has the output fact's name, an equivalent unit,
			// and a context whose id from getInstanceContextID equals the output fact's
			// contextRef. One inconsistent fact makes the value "false" for good; otherwise at
			// least one match gives "true". Example: derived 100 against reported 100 and 120 with
			// no radius gives "false".
			List facts = dao.getInstanceDocument().getColumns();
			for(int j=0;j<facts.size();j++){
				Fact2 fact = (Fact2)facts.get(j);
				if(fact.getName()==null || !fact.getName().equals(outputFact.getName()) || !sameUnit(outputFact,fact)
						|| !outputFact.getContextRef().equals(outWriter.getInstanceContextID(fact,formula))){
					continue;
				}
				if(!isConsistent(assertion,outputFact.getValue(),fact.getValue())){
					value = "false";
				}else if(value==null){
					value = "true";
				}
			}
			// When no fact matches, only a strict assertion yields "false"; a non-strict one
			// writes no result at all.
			if(value==null && assertion.isStrict()){
				value = "false";
			}
			if(value!=null){
				this.variableLinker.writeFormulaResult(dao,formula,assertion,value,currentTestStatus,newfact);
			}
		}
		logger.log(Level.INFO,"Exiting processConsistencyAssertions method of FormulaEvaluator.");
	}

	// the units of the derived and the instance fact have the same measures
	private boolean sameUnit(Fact2 outputFact,Fact2 fact){
		// The derived fact's unit is looked up in the output instance, and the reported one in the
		// instance's getRows() list.
		Unit unit1 = findUnit(dao.getFormulaOutputInstance().getUnits(),outputFact.getUnitRef());
		Unit unit2 = findUnit(dao.getInstanceDocument().getRows(),fact.getUnitRef());
		if(unit1==null || unit2==null){
			// When either unit is not found, the refs are compared as trimmed text; String.valueOf
			// turns a null ref into "null", so two null refs match.
			return String.valueOf(outputFact.getUnitRef()).trim().equals(String.valueOf(fact.getUnitRef()).trim());
		}
		// Measures and denominators are compared as sets, so order and repeats do not matter.
		return new HashSet(unit1.getMeasures()).equals(new HashSet(unit2.getMeasures()))
				&& new HashSet(unit1.getDenominators()).equals(new HashSet(unit2.getDenominators()));
	}

	private Unit findUnit(List units,String id){
		// A Unit built from the id serves as the search key, so matching follows Unit.equals; a
		// null or empty id, a null list or no match gives null.
		if(units==null || id==null || id.isEmpty() || !units.contains(new Unit(id))){
			return null;
		}
		return (Unit)units.get(units.indexOf(new Unit(id)));
	}

	// numeric values within the acceptance radius (absolute, or proportional to the derived value;
	// none: equal), other values equal
	private boolean isConsistent(ConsistencyAssertion assertion,String derived,String reported){
		// If either value does not parse as a double, including a null one, the trimmed strings
		// are compared instead, with null becoming "null".
		double d,r;
		try{
			d = Double.parseDouble(derived.trim());
			r = Double.parseDouble(reported.trim());
		}catch(Exception e){
			return String.valueOf(derived).trim().equals(String.valueOf(reported).trim());
		}
		double radius = 0;
		// An absolute radius takes precedence; a proportional one is scaled by the derived value.
		// Example: derived 200, reported 203 and proportional radius 0.01 give radius 2 and an
		// inconsistent result, whereas an absolute radius of 5 would accept it.
		if(assertion.getAbsoluteAcceptanceRadius()!=null && !assertion.getAbsoluteAcceptanceRadius().trim().isEmpty()){
			radius = evaluateRadius(assertion.getAbsoluteAcceptanceRadius());
		}else if(assertion.getProportionalAcceptanceRadius()!=null && !assertion.getProportionalAcceptanceRadius().trim().isEmpty()){
			radius = Math.abs(d * evaluateRadius(assertion.getProportionalAcceptanceRadius()));
		}
		return Math.abs(r - d) <= radius;
	}

	// an acceptance radius is an XPath expression: a number, or evaluated
	private double evaluateRadius(String radius){
		try{
			return Double.parseDouble(radius.trim());
		}catch(NumberFormatException e){
			try{
				XQResultSequence value = executeQuery(new ArrayList(),radius);
				if(value!=null && value.next()){
					return Double.parseDouble(value.getItemAsString(null).trim());
				}
			}catch(Exception x){
				logger.log(Level.ERROR,"Error in evaluateRadius method of FormulaEvaluator:",x);
			}
		}
		return 0;
	}

	/**
	 * Each optional binding that has facts is split into fact groups stored on that same copy,
	 * where collectVariableSets later reads them; removeVariable is then called for it on
	 * newFilterCombination. An exception stops the remaining bindings without a report.
	 */
	public void expandDimensionBindings(
			ArrayList newFilterCombination,
			ArrayList optionalOrDimensional, boolean aspectModel) {
	
		try{
			for(int i=0;i<optionalOrDimensional.size();i++){
			
				if(!((VariableBinding)optionalOrDimensional.get(i)).getFacts().isEmpty()){
				splitByDimension(((VariableBinding)optionalOrDimensional.get(i)),aspectModel);
				}
				this.variableLinker.removeVariable(newFilterCombination, (VariableBinding)optionalOrDimensional.get(i));
			}
	 
		}catch(Exception e){}
	}


	/**
	 * Partitions the binding's facts into getGroups() lists until getFacts() is empty. Each pass
	 * takes the first remaining fact and filters it against all the others through
	 * applyPrimaryFilters with its fourth argument true. A group is formed from that fact plus
	 * whatever others remain after filtering, and those facts leave the binding. Example: facts
	 * f1, f2 and f3, where filtering keeps f3 with f1, give groups [f1, f3] and [f2].
	 */
	private void splitByDimension(VariableBinding variableBinding, boolean aspectModel) {
		// index stays at 0: each pass moves the facts matching the first one into a new group
		for(int i=0;i<variableBinding.getFacts().size();i--,i++){
		VariableBinding primary =new VariableBinding(variableBinding);
		ArrayList singleFact = new ArrayList();
		
		VariableBinding allZero = new VariableBinding(variableBinding);		
		singleFact.add((Fact2)variableBinding.getFacts().get(i));
		allZero.setFacts(singleFact);
		
		ArrayList remainingFacts = new ArrayList();
		
		VariableBinding remaining = new VariableBinding(variableBinding);
		remainingFacts.addAll(variableBinding.getFacts());
		remainingFacts.remove(variableBinding.getFacts().get(i));
		remaining.setFacts(remainingFacts);
		
		variableLinker.applyPrimaryFilters(allZero, remaining, aspectModel, true, dao);
		
			// If filtering drops the single fact, it is put back, so a group is never empty.
			if(allZero.getFacts().isEmpty()){
			ArrayList empty = new ArrayList();
			empty.add((Fact2)variableBinding.getFacts().get(i));
			allZero.setFacts(empty);
			}
		
			
		primary.setFacts(allZero.getFacts());
		primary.getFacts().addAll(remaining.getFacts());
		
		variableBinding.getFacts().removeAll(primary.getFacts());
		variableBinding.getGroups().add(primary.getFacts());
		
		
		}
	}


/**
 * Produces one line per binding for the log: the facts if any, else the values, else "[ ]"; a null
 * list gives an empty string.
 */
public static String describeBindings(ArrayList variableBindings){
	
	if(variableBindings!=null)
	{
		String variableList="";
	for(int i=0;i<variableBindings.size();i++)
	{
		if(!((VariableBinding)variableBindings.get(i)).getFacts().isEmpty()){
	
			variableList+="\n"+((VariableBinding)variableBindings.get(i)).getName()+" = "+((VariableBinding)variableBindings.get(i)).getFacts().toString();
		
		}else if(!((VariableBinding)variableBindings.get(i)).getValues().isEmpty()){

			variableList+=" \n"+((VariableBinding)variableBindings.get(i)).getName()+" = "+((VariableBinding)variableBindings.get(i)).getValues().toString();

		}else{

			variableList+="\n"+((VariableBinding)variableBindings.get(i)).getName()+" = [ ]";
		
		}
	
	}
	return variableList;

	}else{
		return "";
	}
}


/**
 * An existence assertion with a null or empty test adds one to the dao's formula error count and
 * one to the assertion's result count, then returns true, so evaluateCombinations evaluates
 * nothing for it; a null assertion never counts as missing.
 */
private boolean reportMissingExpression(Assertion assertion, String testExpression ){
	boolean missing = false;
	
	if((testExpression==null || testExpression.isEmpty())  && assertion instanceof ExistenceAssertion){
	
	dao.setFormulaErrorCount(dao.getFormulaErrorCount()+1);
	assertion.setResultCount(assertion.getResultCount()+1);
	missing = true;
	}
	
	return missing;
	
	
}
	

	/**
	 * Evaluates each precondition in order and returns true at the first one whose last atomic
	 * value is "true", ignoring case; a null result sequence counts as not satisfied. With an
	 * assertion and a null binding list, it returns false without evaluating anything.
	 */
	private boolean anyTestSatisfied(Assertion assertion, Formula formula, ArrayList newfact,
			ArrayList factValues) {
		XQResultSequence finalResult=null;
		boolean noBindings = false;
		if(assertion!=null && newfact==null){
			noBindings=true;
		}
		
		int size = factValues.size();
		if(!noBindings){
		for(int j=0;j<size;j++){
		 String result="";
		 finalResult=evaluateFormula(assertion,formula, (FactValue)factValues.get(j),newfact);
		 try{
		 while(finalResult!=null && finalResult.next()){

		result =finalResult.getAtomicValue();
		
		}}catch(XQException e){
			e.printStackTrace();		
		}
		if(result.equalsIgnoreCase("true")){
			return true;
		}		
		}
		return false;
		}
		return false;
	}


	/**
	 * Runs queryIn on the shared expression, with the bindings declared as external variables, and
	 * returns the result sequence, or null on failure. A null or empty query returns null without
	 * running. A query that mentions xfi: or xff: binds fact nodes instead of their values. A new
	 * XQJ connection is opened on each call and used only to create item types and sequences.
	 */
	public XQResultSequence executeQuery( ArrayList bindings,String queryIn) {
		XQResultSequence result = null;
		XQItem contextItem = null;
		XQConnection con = null;
		XQItemType xqItemType = null;
		
		boolean qNameContextItem = false;
		String queryOut=new String();
		
		HashMap context = new HashMap();
		HashMap sequenceContext = new HashMap();
		HashMap countextItem = new HashMap();
		
		  try {
			  con = new SaxonXQDataSource().getConnection();
			  } catch (XQException e1) {
			e1.printStackTrace();
			}
	
		if (queryIn == null || queryIn.isEmpty()){
			if (bindings != null){
				for (int i = 0; i < bindings.size(); i++) {
					if (((VariableBinding) bindings.get(i)).getItem()!= null && (((VariableBinding) bindings.get(i)).getFacts().size()<=0)) {
						return result;
					}
				}
			}
			
		}else{

			
			if(queryIn.contains("xfi:") || queryIn.contains("xff:")){
				qNameContextItem = true;
			}
			
			//Create declarations for all variables required by the query
			
			ArrayList rewritableVars = new ArrayList();
			
			try{
			// bindVariables takes its context and sequenceContext parameters in the opposite
			// order, and passes them to bindVariable swapped once more. Traced through, single
			// items end up in context and are bound with bindItem, sequences from declareVariable
			// end up in sequenceContext for bindSequence, and plain strings or QNames end up in
			// countextItem as atomic values.
			List bind = bindVariables(bindings, queryOut, sequenceContext, context, countextItem, con,qNameContextItem,contextItem,rewritableVars);
			queryOut =(String) bind.get(0);
			contextItem =(XQItem) bind.get(1);
			}catch(Exception e){
				
			}
           
			try{
				String ns= FormulaValidator.namespaceDeclarations;
				// Variables declared as empty-sequence() are passed to rewriteEmptyVariables
				// before the general rewrite; the prolog then reads in order: function-registry
				// import, namespace declarations, variable declarations, query body.
				String rewritten =ExpressionRewriter.rewriteEmptyVariables(queryIn,rewritableVars);
				queryOut = queryOut + ExpressionRewriter.rewrite(rewritten);
				queryOut = XQueries.getFunctionRegistryImport() +ns+ queryOut;
				if (!context.isEmpty()){
					Iterator itr = context.keySet().iterator();
					while (itr.hasNext()){
					QName var = (QName)itr.next();
						if (context.get(var)!= null){
						 expression.bindItem(var,(XQItem)context.get(var));						
						}
					}				
				itr.remove();
				}			
				if(!sequenceContext.isEmpty()){
					Iterator itr = sequenceContext.keySet().iterator();
					while(itr.hasNext()){
					QName var = (QName)itr.next();
						if (sequenceContext.get(var)!= null){  
							expression.bindSequence(var,(XQSequence)sequenceContext.get(var));
						}
					}
						
				itr.remove();
				}
				
				// Each atomic value gets a type chosen from its text: one for strings that parse
				// as doubles, one for the literals "true" and "false", and a general one
				// otherwise. QName values fail the (String) casts and so also reach the general
				// type, and then bindObject when the cast for bindAtomicValue throws.
				if(!countextItem.isEmpty()){
					Iterator itr = countextItem.keySet().iterator();
					while(itr.hasNext()){
					QName qNameValue = null;
					QName var = (QName)itr.next();
						 if (countextItem.get(var)!= null){	
						try{
						 Double.parseDouble((String)countextItem.get(var));
						 xqItemType = con.createAtomicType(17);
						 
						}catch (Exception e1){						
						if(!"true".equals(countextItem.get(var)) && !"false".equals(countextItem.get(var))){
							try{
								xqItemType = con.createAtomicType(2); 
								}catch (Exception e2){
									// This branch runs only when creating the general type throws.
									// A prefixed value is then bound as a QName whose namespace
									// comes from FormulaValidator.namespaceMap, under the bare
									// prefix or under "xmlns:"+prefix, falling back to a fixed
									// default URI.
									if(qNameContextItem){
										// prefixed values are bound as QNames, resolving the prefix through the namespace map
										if(((String)countextItem.get(var)).contains(":")){
											String prefix = ((String)countextItem.get(var)).substring(0, ((String)countextItem.get(var)).indexOf(":"));
											String namespaceUri = "http://www.SampleCompany.com/Company";
											try{
												if(FormulaValidator.namespaceMap.containsKey(prefix)){
													namespaceUri = (String)FormulaValidator.namespaceMap.get(prefix);
												}else if(FormulaValidator.namespaceMap.containsKey("xmlns:"+prefix)){
													namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:"+prefix);
												}
											}catch(Exception e3){}
											qNameValue = new QName(namespaceUri, ((String)countextItem.get(var)).substring(((String)countextItem.get(var)).indexOf(":")+1), prefix);
											xqItemType = con.createAtomicType(28);
										}else{
											xqItemType = con.createAtomicType(29);
										}
									}else{
										try{
											if(countextItem.get(var) instanceof QName){
												xqItemType = con.createAtomicType(28);
											}else{
												xqItemType = con.createAtomicType(29);
											}
										}catch (Exception e3){}
									}
								}
						}else{
							xqItemType = con.createAtomicType(10);
						}						
					}
						
						if( qNameContextItem && qNameValue != null){
							expression.bindObject(var, qNameValue ,xqItemType);
							continue;
						}
						try{				
							 expression.bindAtomicValue(var, (String)countextItem.get(var), xqItemType);
						}catch(Exception e){
							expression.bindObject(var, countextItem.get(var) ,xqItemType);
						}
					}
				}
			  itr.remove();
			}	
			
			// A context item is bound only when some binding supplied one; otherwise the
			// expression keeps the context item bound earlier, either the instance root from the
			// constructor or one from a previous call.
			if(contextItem != null)
				expression.bindItem(XQConstants.CONTEXT_ITEM,contextItem);				
			
			result = expression.executeQuery(queryOut);
			
			}catch (Exception xqe){
				logger.log(Level.ERROR,"Error in executeQuery method of FormulaEvaluator:",xqe);
			}
		}		
		
		return result;
		
	}


	private String buildNamespaceDeclarations(HashMap context) {
	
				String namespaceDeclarations = "";
				
				for (int j = 0; j < dao.getGenericLinkbaseDocuments().size() ; j++) {
							for (int k = 0; k < ((LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(j)).getContext().getKeys().size(); k++) {
								context.put((String)((LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(j)).getContext().getKeys().get(k), (String)((LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(j)).getContext().getValues().get(k));
							}
				}
				

				Set<String> set = context.keySet();
				Iterator<String> iterator = set.iterator();

				while (iterator.hasNext()) {
					String variableName = "" ;
					String label = iterator.next();
				
					
					if(label.contains("xfi") || label.contains("xff")  ){
						
					}else if (label.contains(":")) {
						variableName = label.substring(label.indexOf(":") + 1);


						namespaceDeclarations += "declare namespace "+variableName+"="+"\"" +(String) context.get(label) +"\" ;";

					} else {
						namespaceDeclarations += "declare namespace "+label+"="+"\"" +(String) context.get(label) +"\" ;";
					}

				}

				namespaceDeclarations += "declare namespace xff=\"localhost\";";
				
				
		return namespaceDeclarations;
	}


	/**
	 * Builds the prolog declarations for the bindings and files their values into the three maps.
	 * A binding with an item sets the context item and gets no declaration, with the last such
	 * binding winning. A required, non-nil, single-valued binding is bound directly: its first
	 * fact through bindVariable, else its first value as an item or an atomic value, or, when it
	 * has no values, declared empty-sequence() and listed in rewritable. Optional, nil or
	 * multi-valued bindings go to declareVariable.
	 */
	private List bindVariables(ArrayList bindings, String queryOut,HashMap context, HashMap sequenceContext, HashMap countextItem,XQConnection con, boolean qNameContextItem, XQItem contextItem, List rewritable) {
		
		// queryOut and contextItem are parameters reassigned locally, so both reach the caller
		// only through this list, as [declarations, item]; the list is empty if an exception
		// escapes.
		List result = new ArrayList();
		try{
			
      	String mappedNamespace = "http://xbrl.org/2008/formula/conformance/variable";
		for (int i = 0; i < bindings.size(); i++) {
			if(((VariableBinding) bindings.get(i)).getItem()!= null){
				contextItem =((VariableBinding) bindings.get(i)).getItem();
			}else{
				String label = ((VariableBinding) bindings.get(i)).getName();
	
				boolean isOptional=false;
				 if(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable){
					isOptional=((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).isOptional();
					}
				 boolean isNil=false;
				 
				 // A fact variable counts as nil when its fallback value is the literal "()" and
				 // it has no facts.
				 if((((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable) &&  (((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).getFallbackValue()!=null) && "()".equals((String)((FactVariable)((VariableBinding)bindings.get(i)).getVariable()).getFallbackValue()) && (((VariableBinding)bindings.get(i)).getFacts().isEmpty())){
					 isNil=true;
				 }
				 
				 // implicit default items and multi-valued other variables are declared as sequences
				 boolean isSequence=false;
				 if(((VariableBinding)bindings.get(i)).getVariable() instanceof DefaultItem){
					 isSequence=((DefaultItem)((VariableBinding)bindings.get(i)).getVariable()).isImplicit();
				 }else if(!(((VariableBinding)bindings.get(i)).getVariable() instanceof FactVariable) && (((VariableBinding)bindings.get(i)).getFacts().size()>1 || ((VariableBinding)bindings.get(i)).getValues().size()>1)){
					 isSequence=true;
				 }
				 
				if( !isOptional && !isNil && !isSequence){
				
					try{
							if(((VariableBinding)bindings.get(i)).getFacts().size()!=0){
							bindVariable( sequenceContext,countextItem, ((VariableBinding)bindings.get(i)), con,  qNameContextItem);
							}else{
							   if( ((VariableBinding)bindings.get(i)).getValues().isEmpty()  ){
							   queryOut+="declare variable $"+label+" as empty-sequence() external; \n";
							   rewritable.add(label);
							   continue;
							   }else{
								   
								   if(((VariableBinding)bindings.get(i)).getValues().get(0) instanceof XQItem){
									   XQItem values= (XQItem)((VariableBinding)bindings.get(i)).getValues().get(0);
									   
									   if(!label.contains(":")){
										   sequenceContext.put(new QName(label), values);					   
									   }else{
										   String varName = label.substring((label.indexOf(":") + 1));
										   // A prefixed label becomes a QName whose namespace is
										   // looked up in FormulaValidator.namespaceMap under
										   // "xmlns:" plus the prefix.
										   String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));
										   sequenceContext.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), values);
									   }
							   
								   }else if (!label.contains(":")){
									   if(((VariableBinding)bindings.get(i)).getValues().get(0) instanceof QName){
										   countextItem.put(new QName(label), (QName)((VariableBinding)bindings.get(i)).getValues().get(0));
									   }else{
										   countextItem.put(new QName(label), (String)((VariableBinding)bindings.get(i)).getValues().get(0));
									   }									   
								   }else{
									   String varName = label.substring(label.indexOf(":") + 1);
									   String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));
									   if(((VariableBinding)bindings.get(i)).getValues().get(0) instanceof QName){
										   countextItem.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), (QName)((VariableBinding)bindings.get(i)).getValues().get(0));
									   }else{
										   countextItem.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), (String)((VariableBinding)bindings.get(i)).getValues().get(0));
									   }
								   }
								   
							   }
							}
					 }catch(Exception e){}
				
					// The label "." gets no declaration.
					if(!label.equals(".")){
					queryOut+="declare variable $"+label+" external; \n";
					}
				}else{
					queryOut=declareVariable(queryOut, context, ((VariableBinding)bindings.get(i)), con, rewritable);
				}
			}
		
		}
		
		
		result.add(0, queryOut);
		result.add(1,contextItem);
		
		}catch(Exception e){
			
		}
		
		return result;
	}


	/**
	 * Puts one variable's first fact into a map. With qNameContextItem, the fact's XQItem node
	 * goes into context. Otherwise a value that parses as a double goes into sequenceContext as
	 * its string, and any other value falls back to the node in context. Called from
	 * bindVariables, context is the caller's item map and sequenceContext its atomic map. Example:
	 * value "1500" is bound as the string "1500", and value "EUR" as the fact node.
	 */
	private void bindVariable(HashMap context, HashMap sequenceContext, VariableBinding bindings,XQConnection con, boolean qNameContextItem) {
		String label = bindings.getName();
		
	    	  String mappedNamespace = "http://xbrl.org/2008/formula/conformance/variable";
      
	    if(qNameContextItem){
	    	   XQItem item = ((Fact2)bindings.getFacts().get(0)).getItem();
	    	   
	    	   if(!label.contains(":")){
	    		   context.put(new QName(label), item);
	    	   }else{
	    		   String varName = label.substring((label.indexOf(":") + 1));
	    		   String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));
	    		   context.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), item);
	    	   }
	    	   
	    }else{
	   
	    try{
	         Double.parseDouble(((Fact2)bindings.getFacts().get(0)).getValue());
	     		   
	     		    if(!label.contains(":")){
	     		    sequenceContext.put(new QName(label), ((Fact2)bindings.getFacts().get(0)).getValue());					   
	     		    }else{
	     		    String varName = label.substring((label.indexOf(":") + 1));
	     		    String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));
	     		    sequenceContext.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), ((Fact2)bindings.getFacts().get(0)).getValue());
	     		    }
	    	   
	      }catch(Exception e1){
	    	  XQItem item = ((Fact2)bindings.getFacts().get(0)).getItem();
	    	   
	    	   if(!label.contains(":")){
	    		   context.put(new QName(label), item);
	    	   }else{
	    		   String varName = label.substring((label.indexOf(":") + 1));
	    		   String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));
	    		   context.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), item);
	    	   }
	      }
	    
	     }					   
		
	}


	/**
	 * Declares a variable that holds all facts and values of the binding as one sequence: each
	 * fact's XQItem, each value that is an XQItem, numeric strings converted to Long, and anything
	 * else as it is. Example: values "7" and "1.5" become the Long 7 and the string "1.5", because
	 * Long.parseLong rejects "1.5" after Double.parseDouble accepts it.
	 */
	private String declareVariable(String queryOut, HashMap context, VariableBinding bindings,XQConnection con, List rewritable) {
	
    	String  mappedNamespace = "http://xbrl.org/2008/formula/conformance/variable";
		String i="";
		String label = bindings.getName();
		
		ArrayList vars = new ArrayList();
		
		for (int k = 0; k < bindings.getFacts().size(); k++) {	
			vars.add(((Fact2)bindings.getFacts().get(k)).getItem());
		}
		
		
		for (int k = 0; k < bindings.getValues().size(); k++) {	
			try{
				 if(bindings.getValues().get(k) instanceof XQItem){
					 vars.add((XQItem)bindings.getValues().get(k));
				 }else{
				 Double.parseDouble((String)bindings.getValues().get(k));
						vars.add(Long.valueOf(Long.parseLong((String)bindings.getValues().get(k))));
				 	}
			}catch(Exception e1){
	  			vars.add(bindings.getValues().get(k));
			}
		}
					
		if(!label.equals(".")){
			// && binds tighter than ||, so the variable is declared plainly when it has facts, has
			// values whose first is not "()", or is a DefaultItem or ConceptSource; otherwise it
			// is declared empty-sequence() and listed for rewriting.
			if(!bindings.getFacts().isEmpty() || !bindings.getValues().isEmpty() && !"()".equals(bindings.getValues().get(0)) || bindings.getVariable() instanceof DefaultItem || (bindings.getVariable() instanceof ConceptSource)){
				queryOut+="declare variable $"+label+" external; \n";	}else{
				queryOut+="declare variable $"+label+" as empty-sequence() external; \n";	
			    rewritable.add(label);
				}
		}
			// The sequence is stored even for "." and for empty-sequence declarations; an
			// XQException drops it silently.
			try{					
				 if(!label.contains(":")){
					 context.put(new QName(label), con.createSequence(vars.iterator()));	
					 
				 }else{
					 String varName = label.substring(label.indexOf(":") + 1);
					 String namespaceUri = (String)FormulaValidator.namespaceMap.get("xmlns:" +label.substring(0,label.indexOf(":")));	
					 context.put(new QName(namespaceUri, varName , label.substring(0,label.indexOf(":"))), con.createSequence(vars.iterator()));
				}
				}catch(XQException e){
				
					}
				return queryOut;
	
	}


	/**
	 * Evaluates the expression of a fact variable, concept source or default item and returns
	 * the resulting nodes, the matching facts of the substitution group or new facts holding the values.
	 */
	public ArrayList evaluateBoundValues(DimensionValue filterSource, List bindings,List substitutionGroup, List dimensionments) {
		
		ArrayList result = new ArrayList();
		String namespaceDeclarations = "";
		String queries="" ; 
		XQItem contextItem = null;
		XQConnection xqConnection=null;
		ArrayList values = new ArrayList();
		String mappedNamespace = "http://xbrl.org/2008/formula/conformance/variable";
		HashMap context=new HashMap();
		HashMap sequenceContext =new HashMap();
		HashMap countextItem =new HashMap();
	
	
		try{
		xqConnection = new SaxonXQDataSource().getConnection();   
	    }catch(XQException e1)
	    {	    
	    	e1.printStackTrace();
	    }
		
		String boundExpression = "";
		QName variableQname=null;
		boolean qNameContextItem = false;
		try{
		// The expression evaluated is the fallback value of a fact variable, the expression of a
		// concept source (whose QName is also kept), or the expression of a default item.
		try{
			if(filterSource instanceof FactVariable){
				boundExpression =((FactVariable)filterSource).getFallbackValue();
			}else if(filterSource instanceof ConceptSource){
				boundExpression = ((ConceptSource)filterSource).getExpression();
				variableQname=((ConceptSource)filterSource).getQName();
			}else if(filterSource instanceof DefaultItem){
				boundExpression = ((DefaultItem)filterSource).getExpression();
			}
		  try{
			
			// The flag marks expressions that use xfi: or xff: functions; a null expression throws
			// here and leaves the flag false.
			if(boundExpression!=null && boundExpression.contains("xfi:") || boundExpression.contains("xff:") ){
		    	qNameContextItem =true;
		    }
		  }catch(Exception e1){}
			
			
		// Nothing is evaluated unless checkDependencies accepts the expression; a rejected
		// expression has already been reported there.
		if(boundExpression !=null && checkDependencies(boundExpression, bindings, filterSource)){
		
			//Create declarations for all variables required by the query
			
			ArrayList rewritableVars = new ArrayList();
			
			try{
			// Variables are declared and bound as in executeQuery, including the swapped map
			// arguments.
			List bind = bindVariables((ArrayList)bindings, queries, sequenceContext, context, countextItem, xqConnection,qNameContextItem,contextItem,rewritableVars);
			queries =(String) bind.get(0);
			contextItem =(XQItem) bind.get(1);
			}catch(Exception e){
				
			}
			
			try{
				String ns= FormulaValidator.namespaceDeclarations;
				try{
				boundExpression =ExpressionRewriter.rewriteEmptyVariables(boundExpression,rewritableVars);
				queries+=ExpressionRewriter.rewrite(boundExpression);
				}catch(Exception e){}
				queries =XQueries.getFunctionRegistryImport() +ns+ queries;
				
				
				
				// The extension functions are also registered on the data source of
				// XQueryConnection before the query runs.
				XQueryConnection.getDataSource().registerExtensionFunction(new LinkbaseFunction(dao));
				XQueryConnection.getDataSource().registerExtensionFunction(new FormatNumberFunction());
				XQueryConnection.getDataSource().registerExtensionFunction(new ItemFunction());
	
				if (!context.isEmpty()){
					
					Iterator i = context.keySet().iterator();
					
					while (i.hasNext()){
					QName var = (QName)i.next();
						if (context.get(var)!= null){
						 expression.bindItem(var,(XQItem)context.get(var));						
						}
					}				
				i.remove();
				}			
				if(!sequenceContext.isEmpty()){
				
					Iterator i = sequenceContext.keySet().iterator();
					
					while (i.hasNext()){
					QName var = (QName)i.next();
						if (sequenceContext.get(var)!= null){  
							expression.bindSequence(var,(XQSequence)sequenceContext.get(var));
						}
					}
						
				i.remove();
				}
				
				if(!countextItem.isEmpty()){
					Iterator i = countextItem.keySet().iterator();
					
					XQItemType xqItemType = null;
					
					while (i.hasNext()){
					QName var = (QName)i.next();
						
						
						 if (countextItem.get(var)!= null){	
						try{
						 Double.parseDouble((String)countextItem.get(var));
						 xqItemType = xqConnection.createAtomicType(17);
						 
						}catch (Exception e1){
						
							
						if(!"true".equals(countextItem.get(var)) && !"false".equals(countextItem.get(var))){
							try{
							xqItemType = xqConnection.createAtomicType(2); 
							}catch (Exception e2){
								try{
									xqItemType = xqConnection.createAtomicType(2);
								}catch (Exception e3){
									xqItemType = xqConnection.createAtomicType(29);
								}
							}
						}else {
						xqItemType = xqConnection.createAtomicType(10);
							}						
						}
						
						// QName values are bound with bindObject and no type; the others are bound
						// as atomic values of the type chosen above.
						if(countextItem.get(var) instanceof QName){
							expression.bindObject(var, countextItem.get(var), null);
						}else{
						expression.bindAtomicValue(var, (String)countextItem.get(var), xqItemType);
						}
	
						}
						}
					
				  i.remove();
				}	
				
				if(contextItem != null)
				expression.bindItem(XQConstants.CONTEXT_ITEM,contextItem);				
				
					// The result is made scrollable before the query runs.
					expression.getStaticContext().setScrollability(XQConstants.SCROLLTYPE_SCROLLABLE);
					XQResultSequence sequence = expression.executeQuery(queries);
					Object o = null;
					
					// Node results are kept as XQItem objects, and atomic results as their string
					// form.
					while(sequence.next()){
						new Object();
						o = sequence;
						XQItem item =  ((XQSequence) o).getItem();
						
						SaxonXQItem queueItem = (SaxonXQItem)item;

					try{
						if(queueItem.getSaxonItem() instanceof NodeInfo){
						   values.add(item);
						}else{
							values.add(((XQSequence)o).getItemAsString(null));				
						}
					}catch(Exception e){					
						values.add(((SaxonXQItem) o).getItemAsString(null));
						e.printStackTrace();
					}
					}	
				
				// Node results pass through unchanged. When no concept QName applies, a string
				// result is matched against the substitution-group facts: the part after the last
				// colon, stripped of '>' and trimmed, is compared with each fact name after its
				// first colon, and every matching fact is added. If no fact has matched by the
				// last one, a new Fact2 holding the string is added. Example: "p:Assets" matches a
				// fact named "q:Assets". With an empty substitution group, every string becomes a
				// new Fact2.
				for(int i=0;i<values.size();i++){
				if (values.get(i) instanceof XQItem){
				result.add(values.get(i));
				}else{
				int processed=0;
				Fact2 defaultFact = new Fact2();
				if(!substitutionGroup.isEmpty()){
				if(variableQname==null){
				for(int s=0;s<substitutionGroup.size();s++){
				try{
				String qname="";	
				if(((String)values.get(i)).contains(":")){
				qname = ((String)values.get(i)).substring(((String)values.get(i)).lastIndexOf(":")+1);
				}
				else {
				qname = (String)values.get(i);
				}
				qname =qname.replace(">", "").trim();
				if(!((String)values.get(i)).contains("/")){
						if(((Fact2)substitutionGroup.get(s)).getName().substring(((Fact2)substitutionGroup.get(s)).getName().indexOf(":")+1).equals(qname)){
						processed=1;
						defaultFact=(Fact2)substitutionGroup.get(s);
						result.add(defaultFact);
						}else if(s==substitutionGroup.size()-1 && processed==0){
						defaultFact.setValue((String)values.get(i));
						result.add(defaultFact);
						}
				}
				else{
						if(((Fact2)substitutionGroup.get(s)).getName().substring(((Fact2)substitutionGroup.get(s)).getName().indexOf(":")+1).equals(qname)){
						processed=1;
						defaultFact=(Fact2)substitutionGroup.get(s);
						result.add(defaultFact);
						}else if(s==substitutionGroup.size()-1 && processed==0){
						defaultFact.setValue((String)values.get(i));
						result.add(defaultFact);
						}
				}
				}catch(Exception e){
				}
				}
				}else{
				// With a concept QName, strings become QName results only when its local part is
				// "xs:QName"; otherwise nothing is added.
				if(variableQname.getLocalPart().equals("xs:QName")){
				result.add(new QName((String)values.get(i)));
				}
				}
				}else{
				defaultFact.setValue((String)values.get(i));
				result.add(defaultFact);
				}
		
		}
			}
		
			if(!values.isEmpty())
				ErrorLog.log("Processing : bound value "+values);	
			
			}catch(Exception e){
			e.printStackTrace();
			}
		
		}
		
	// This log line marks an expression that produced nothing, including one rejected by
	// checkDependencies.
	if(result.isEmpty() && values.isEmpty()){
		ErrorLog.log("Processing : bound value None");	
	}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		}catch(Throwable e){
		}
		
			// Errors of every kind, Throwable included, are absorbed, so the caller gets whatever
			// was collected before the failure.
			return result;
	}


	private boolean isOptionalOrDimensional(VariableBinding mainBinding) {
		if(mainBinding.getVariable() instanceof FactVariable){
		if( ((FactVariable) mainBinding.getVariable()).isOptional()){
		return true;
		}
		}
		if(mainBinding.getVariable() instanceof DefaultItem){
			if( ((DefaultItem) mainBinding.getVariable()).isImplicit()){
			return true;
			}
			}
		return false;
	}
	
	private int indexOfUnresolved(ArrayList newFilterCombination, ArrayList optionalOrDimensional) {
		for(int i=0;i<newFilterCombination.size();i++){

			boolean isoptional=false;
			if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof FactVariable){
				isoptional=((FactVariable)((VariableBinding)newFilterCombination.get(i)).getVariable()).isOptional();
				if(!isoptional && !optionalOrDimensional.contains(newFilterCombination.get(i))){				
					return i;
				}
			}
			else if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof DefaultItem){
				isoptional=((DefaultItem)((VariableBinding)newFilterCombination.get(i)).getVariable()).isImplicit();
				if(!isoptional && !optionalOrDimensional.contains(newFilterCombination.get(i))){					
					return i;
				}
			}
	
		}
		return -1;
	}
	
	private VariableBinding findDependentBinding(ArrayList newFilterCombination, VariableBinding binding) {
		for(int i=0;i<newFilterCombination.size();i++){

			boolean isoptional=false;

			
			if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof FactVariable){
				isoptional=((FactVariable)((VariableBinding)newFilterCombination.get(i)).getVariable()).isOptional();
				if(isoptional && !newFilterCombination.equals(newFilterCombination.get(i))){				
					return (VariableBinding) newFilterCombination.get(i);
				}
			}
			else if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof DefaultItem){
				isoptional=((DefaultItem)((VariableBinding)newFilterCombination.get(i)).getVariable()).isImplicit();
				if(isoptional && !newFilterCombination.equals(newFilterCombination.get(i))){					
					return (VariableBinding) newFilterCombination.get(i);
				}
			}
	
		}
		return null;
		
	}

	private void applyBindingLink(VariableBinding mainBinding,
			VariableBinding secondElement, boolean aspectModel,
			String messageFlag) {
		
	}

	private void clearBindingLink(VariableBinding mainBinding,
			VariableBinding secondElement, boolean aspectModel,
			String messageFlag) {
		
	}

	private VariableBinding findUnmatchedBinding(ArrayList newFilterCombination, ArrayList optionalOrDimensional){
		for(int i=0;i<newFilterCombination.size();i++){

			boolean isoptional=false;

			
			if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof FactVariable){
				isoptional=((FactVariable)((VariableBinding)newFilterCombination.get(i)).getVariable()).isOptional();
				if(isoptional && !optionalOrDimensional.contains(newFilterCombination.get(i))){				
					return (VariableBinding) newFilterCombination.get(i);
				}
			}
			else if(((VariableBinding)newFilterCombination.get(i)).getVariable() instanceof DefaultItem){
				isoptional=((DefaultItem)((VariableBinding)newFilterCombination.get(i)).getVariable()).isImplicit();
				if(isoptional && !optionalOrDimensional.contains(newFilterCombination.get(i))){					
					return (VariableBinding) newFilterCombination.get(i);
				}
			}
	
		}
		return null;
		
	
	}


}
