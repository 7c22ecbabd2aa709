/*
 * Runs the formula stage of XBRL validation: it picks the generic linkbases out of the loaded
 * documents, runs the checker's document-level tests, binds the variables of each assertion and
 * formula to facts, and evaluates the resulting fact combinations. Results go as XML to the DAO's
 * formula error writer, which the constructor opens as FormulaError.xml when a formula is present
 * and formula checking is on. Progress messages go to FormulaProcessLog.txt, and run closes both
 * writers at the end. Inside validateFormulas, buildAssertionResults must run before
 * writeFormulaResults, because it fills the precondition and resource maps that processAssertion
 * and processFormula read by label. Per-item state travels through the static counters and the
 * currentErrorMap field, which are reset or replaced for each assertion and formula and read once
 * that item has been processed.
 */
package com.valrotra.xbrl.validator.process;

import com.valrotra.xbrl.validator.connection.XQueries;
import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.model.arc.FormulaBinding;
import com.valrotra.xbrl.validator.dao.model.arc.FormulaResource;
import com.valrotra.xbrl.validator.dao.model.arc.GenericArc;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.api.Filter;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ExistenceAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ValueAssertion;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.declaration.ReportItem;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.AttributeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.AttributeGroupDeclaration;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.rule.FormulaRule;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.formula.AssertionResultWriter;
import com.valrotra.xbrl.validator.formula.FormatNumberFunction;
import com.valrotra.xbrl.validator.formula.FormulaEvaluator;
import com.valrotra.xbrl.validator.formula.FormulaOutputWriter;
import com.valrotra.xbrl.validator.formula.ItemFunction;
import com.valrotra.xbrl.validator.formula.LinkbaseFunction;
import com.valrotra.xbrl.validator.formula.VariableFilter;
import com.valrotra.xbrl.validator.formula.VariableResolver;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import net.sf.saxon.s9api.Processor;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implements Runnable so the whole formula stage can be handed to a thread or executor. The
 * constructor prepares shared state and output, and run does the validation and then closes both
 * output writers.
 */
@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public class FormulaValidator implements Runnable{

	private static Logger logger = Logger.getLogger(FormulaValidator.class);
	private List schemaDocuments;
	// Document lists are taken from the DAO at construction. linkbaseDocuments also supplies the
	// file path that is recorded for non-dimensional filter mismatches in checkFormulaAspectModel.
	private List linkbaseDocuments;
	
	// Error table for the FORMULA type, obtained from ErrorModel.addErrorType. Each assertion or
	// formula gets its per-file error map from this table through ErrorModel.addFile.
	private HashMap errorDetail;
	private HashMap unusedMap;
	private LocalDAO dao;
	// Evaluator shared by every VariableResolver created here. It is also used directly to
	// evaluate binding-free expressions and combinations of bound facts.
	private FormulaEvaluator assertionEvaluator;
	// Written fully qualified because its simple name is the same as this class's. It runs the
	// document-level checks in runPreValidation, and the cycle, document and
	// fact-variable-reference checks in validateFormulas.
	private com.valrotra.xbrl.validator.formula.FormulaValidator checker;
	
	// Per-item counters. writeFormulaResults resets them before each assertion and formula and
	// reads them afterwards to build the summary element. Because they are static, every instance
	// of this class shares them.
	public static int trueCount=0;
	public static int falseCount=0;
	public static int passCount=0;
	public static int notEvaluatedCount = 0;
	private List genericLinkbaseDocuments;
	// Error map of the item now being processed. writeFormulaResults sets it for each assertion
	// and formula, checkFormulaAspectModel may replace it, and checkFormulaCompiles records
	// undeclared-name errors into it.
	private  TreeMap currentErrorMap = null;
	// Static prologue text, filled in validateFormulas by buildNamespaceDeclarations from
	// namespaceMap. That map keeps every prefix seen across calls.
	public static String namespaceDeclarations;
	public static HashMap namespaceMap = new HashMap();	
	
	// Builds the evaluator, checker and output writer on the given DAO and captures its document
	// lists and error table. The order matters: these fields must exist before run is called.
	public FormulaValidator(LocalDAO localDAO) throws IOException
	{	
		this.dao = localDAO;
		this.assertionEvaluator = new FormulaEvaluator(localDAO);
		this.checker = new com.valrotra.xbrl.validator.formula.FormulaValidator(localDAO);
		this.postProcessor = new FormulaOutputWriter(localDAO);
		logger.log(Level.INFO,"Entering constructor method of FormulaValidator.");
		schemaDocuments = localDAO.getArrSchemaDocument();
		linkbaseDocuments = localDAO.getArrLinkbaseDocument();
		errorDetail = ErrorModel.addErrorType("FORMULA", localDAO.getErrorDetail());
		genericLinkbaseDocuments = localDAO.getGenericLinkbaseDocuments();
		// These three registrations make LinkbaseFunction, FormatNumberFunction and ItemFunction
		// callable from queries run through the shared XQueryConnection data source. The compile
		// checks further down create their own Saxon processors and register their own instances.
		XQueryConnection.getDataSource().registerExtensionFunction(new LinkbaseFunction(localDAO));
		XQueryConnection.getDataSource().registerExtensionFunction(new FormatNumberFunction());
		XQueryConnection.getDataSource().registerExtensionFunction(new ItemFunction());		
	
		// The error file is opened only when a formula is present and the formula check is
		// enabled. It begins with the XML declaration and open ErrorDetail and FormulaResult
		// elements, which validateFormulas or the IOException path in run later close.
		if (localDAO.isFormulaPresent()&& localDAO.isCHKFORMULA()) {
			
			// Created under the DAO's file path; FileWriter replaces any existing file of that
			// name.
			this.formulaErrorWriter = new FileWriter(localDAO.getFILEPATH()+"/FormulaError.xml");
			// The buffered wrapper is stored on the DAO, so every method that writes results goes
			// through dao.getFormulaErrorWriter() rather than through this raw field.
			this.dao.setFormulaErrorWriter(new BufferedWriter(this.formulaErrorWriter));	
			this.dao.getFormulaErrorWriter().write("<?xml version='1.0' encoding='utf-8'?>"+"\n"+"<ErrorDetail>"+"\n"+"<FormulaResult>"+"\n");
		}
		logger.log(Level.INFO,"Exiting constructor method of FormulaValidator.");
	}
	private void debugPrint(Object o)
	{
		System.out.println("sysout fun " + o.toString());
	}
	
	// Opens the process log, points ErrorLog at it, collects the generic linkbases and validates.
	// Only an IOException is caught here, so any other exception type leaves run before the
	// flush-and-close block below.
	@Override
	public void run() {
		
		logger.log(Level.INFO,"Entering Run method of FormulaValidator.");
		
		// Timestamps are whole seconds since the epoch: milliseconds divided by 1000.
		ErrorLog.logTiming("Formula Validation start: " + System.currentTimeMillis()/1000);
		
		try {
			this.formulaProcessLogWriter = new FileWriter(this.dao.getFILEPATH()+"/FormulaProcessLog.txt");
			this.dao.setFormulaProcessLogWriter(new BufferedWriter(this.formulaProcessLogWriter));
			// From here on, ErrorLog.logMessage output for the rest of the run goes into
			// FormulaProcessLog.txt.
			ErrorLog.setWriter(this.dao.getFormulaProcessLogWriter());
			ErrorLog.logMessage("Formula Validation Starts.....");
						
			// The full linkbase list is scanned, and collectGenericLinkbases adds the qualifying
			// documents to the DAO's generic list. The later loops walk the list captured in the
			// constructor, so they see these additions only if both refer to the same list object.
			List arrGenericLinkbases = this.dao.getArrLinkbaseDocument();
			this.collectGenericLinkbases(arrGenericLinkbases);
			this.validateFormulas();
			
		} catch (IOException e) {
		
			// An IOException during validation still closes the result document, writing the error
			// count gathered so far and a warning count of zero. This keeps the file well-formed
			// when the failure came before the closing tags were written.
			try {
				this.dao.getFormulaErrorWriter().write("</FormulaResult>" +"<ErrorCount>"+dao.getFormulaErrorCount()+"</ErrorCount>"+  "<WarningCount>0</WarningCount>" +"\n"+"</ErrorDetail>");
		
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		
			e.printStackTrace();
		}
		
		// Flushing before closing pushes out the buffered text. This block runs whether or not
		// validation threw an IOException.
		try {
			this.dao.getFormulaErrorWriter().flush();
			this.dao.getFormulaErrorWriter().close();
			this.dao.getFormulaProcessLogWriter().flush();
			this.dao.getFormulaProcessLogWriter().close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ErrorLog.logTiming("Formula Validation end: " + System.currentTimeMillis()/1000);
		logger.log(Level.INFO,"Exiting Run method of FormulaValidator.");
	}

	// Treats a linkbase as generic based only on the prefix of its first arc; documents with no
	// arcs are skipped. The tests are substring matches, and both longer prefixes contain "gen",
	// so a prefix qualifies exactly when it contains "gen" anywhere.
	private void collectGenericLinkbases(List arrLinkbaseDocument) {
		
		for (int i = 0; i<arrLinkbaseDocument.size(); i++)
		{
			if(!((LinkbaseDocument)arrLinkbaseDocument.get(i)).getArcs().isEmpty())
			{
			
				XbrlInstance firstArc = ((XbrlInstance)((LinkbaseDocument)arrLinkbaseDocument.get(i)).getArcs().get(0));
				
				if (firstArc.getPrefix().contains("generic:link") ||
					firstArc.getPrefix().contains("gen:link") ||
					firstArc.getPrefix().contains("gen"))
				{
						this.dao.getGenericLinkbaseDocuments().add((LinkbaseDocument)arrLinkbaseDocument.get(i));
				}
			}			
		}		
	}
		
	// Runs the pre-checks first. A true result from runPreValidation ends formula validation at
	// once, writing the closing tags with the error count. Otherwise it binds variables and
	// prepares the output writer, and it evaluates only when the linkbase graph is acyclic, the
	// document validates and the fact variable references check out.
	private void validateFormulas() throws IOException {
		
		if(runPreValidation())
		{
			this.dao.getFormulaErrorWriter().write("</FormulaResult>" +"<ErrorCount>"+dao.getFormulaErrorCount()+"</ErrorCount>"+  "<WarningCount>0</WarningCount>" +"\n"+"</ErrorDetail>");
			ErrorLog.logMessage("Formula validation ends...");
		}
		else
		{	
			// Stores the prologue in the static namespaceDeclarations field. It also fills the
			// static namespaceMap, which keeps accumulating prefixes across runs.
			this.namespaceDeclarations = this.buildNamespaceDeclarations(this.namespaceMap);					
			// Must come before writeFormulaResults, because it fills each instance's precondition
			// and resource maps, which processAssertion reads.
			this.buildAssertionResults();
			this.postProcessor.setNamespaces(this.dao);
			this.postProcessor.setSchemaRefs(this.dao);
			this.postProcessor.setLinkbaseRefs(this.dao);
			// Each gate must pass before results are written. A failure at any step still falls
			// through to the closing tags below, so the document stays complete but holds only the
			// errors reported so far.
			boolean isAcyclic = this.checker.isAcyclic();
			if (isAcyclic)
			{
				boolean success = this.checker.validateFormulaDocument(dao,currentErrorMap);
				if(success)
				{
					if(this.checker.checkFactVariableReferences())
					{
						this.writeFormulaResults();
						this.postProcessor.writeFormulaOutput(dao);
					}
				}
			}			
			
			// This closing form has no ErrorCount element, unlike the pre-validation path and the
			// IOException path in run.
			this.dao.getFormulaErrorWriter().write("</FormulaResult>" +"\n"+"</ErrorDetail>");						
			ErrorLog.logMessage("Formula validation ends...");
					
		}
		
	}

	
	// Prepares lookup tables on every arc of every generic linkbase. The precondition map links a
	// label to the FactValue resources whose names match that label's GenericArcs. The resource
	// map links a label to the VariableBindings built from its FormulaResources, with their
	// filters attached.
	private void buildAssertionResults() {

		for (int i=0; i<genericLinkbaseDocuments.size();i++)
		{
			for (int j=0;j<((LinkbaseDocument)genericLinkbaseDocuments.get(i)).getArcs().size();j++)
			{
				XbrlInstance n1=(XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(i)).getArcs().get(j);
				
				List variables = new ArrayList();
				List arcs = new ArrayList();
				
				// unitMap is looked up by resource name but elementMap by the outer context key.
				// So every resource under one key receives that key's element filters as well as
				// its own unit filters.
				HashMap unitMap = n1.getUnitMap();
				HashMap contextMap = n1.getContextMap();
				HashMap elementMap = n1.getElementMap();
				Iterator iterator = n1.getFactMap().keySet().iterator();
				
				// resolve the preconditions of every label into fact values
				while (iterator.hasNext())
				{
					String key =(String) iterator.next();
					ArrayList aL = new ArrayList();
					List linkbaseBindings = new ArrayList();
					
					// The key comes from the map's own key set, so this lookup always succeeds; aL
					// then holds the GenericArcs listed under that label.
					if (n1.getFactMap().containsKey(key))
					{
						aL = (ArrayList)n1.getFactMap().get(key);
					}
					
					for (int x1=0; x1<aL.size(); x1++)
					{
						if (x1 == 0)
							linkbaseBindings = new ArrayList();
						
						GenericArc f1 = (GenericArc)aL.get(x1);
						
						// Matches from every arc of the label are pooled. For example, two arcs
						// that each match one FactValue give a two-entry list.
						List resourceMatches = matchFacts(f1,n1.getResources());
						linkbaseBindings.addAll(resourceMatches);		  		
					}
					// Labels with no matching FactValue get no entry, and writeFormulaResults
					// reads that as an empty precondition.
					if (!linkbaseBindings.isEmpty())
					{
						n1.getPreconditionMap().put(key,linkbaseBindings);
					}
				}
				
				// build the variable bindings of every resource
				iterator =contextMap.keySet().iterator();
				while (iterator.hasNext())
				{
					
					// A fresh list is made for each context key and stored even when empty. So
					// resourceMap.get(label) returns an empty list, not null, for every key in
					// contextMap.
					ArrayList resourceBinding = new ArrayList();
					VariableBinding vb = new VariableBinding();
					String key2 = (String) iterator.next();
					List aL = (List)contextMap.get(key2);
					
					for (int x2=0; x2<aL.size(); x2++)
					{
						// Each FormulaResource gets its own binding. Filters from both maps
						// accumulate on it in the order found, unit-map filters first.
						VariableBinding vb1 = new VariableBinding();
						if (unitMap.containsKey(((FormulaResource)aL.get(x2)).getName()))
						{
							ArrayList contextElements = new ArrayList();
							contextElements = (ArrayList)unitMap.get(((FormulaResource)aL.get(x2)).getName());
							
							for (int x1=0; x1<contextElements.size();x1++)
							{
								arcs = new ArrayList();
								// filterAspectsByName returns the aspects whose names equal the
								// arc's name. Where copyAspect knows the type, they are copied
								// with complement and cover flags.
								arcs = filterAspectsByName
								((Arc2)contextElements.get(x1),
									n1.getLinkbaseRefs());
								vb1.getFilters().addAll(arcs);
								
							}
						}
						
						if (elementMap.containsKey(key2))
						{
							ArrayList elementArrs = new ArrayList();
							elementArrs = (ArrayList)elementMap.get(key2);
							
							for (int x1=0; x1<elementArrs.size();x1++)
							{
								arcs = new ArrayList();
								arcs = filterAspectsByName
								((Arc2)elementArrs.get(x1),
									n1.getLinkbaseRefs());
								
								 vb1.getFilters().addAll(arcs);
							}
							
						}
						vb1.setResourceName(((FormulaResource)aL.get(x2)).getName());
						// The first resource with the same name becomes the binding's variable.
						// Every resource scanned up to the match is cast to DimensionValue, so a
						// resource of another type raises ClassCastException. If none matches, the
						// variable keeps whatever VariableBinding's constructor gave it.
						for (int index=0; index < n1.getResources().size(); index++)
						{
							if(((DimensionValue) n1.getResources().get(index)).getName().equals(((FormulaResource)aL.get(x2)).getName())) 
							{
								vb1.setVariable((DimensionValue)n1.getResources().get(index));
								break;
							}
						}
						
						vb1.setLabel(((FormulaResource)aL.get(x2)).getLabel());
						// Copies the binding's variable name onto its value. A binding is kept
						// only if that value has a non-null reference, so resources that never
						// resolved drop out of resourceMap here.
						vb1.getValue().setVariableName(vb1.getVariableName());
						if (vb1.getValue().getReference() != null)
						{
							resourceBinding.add(vb1);
						}
						
					}
					
					n1.getResourceMap().put(key2, resourceBinding);
					
				}
				
			}
		}
		// Requests a garbage collection once the temporary lists are dropped; the JVM is free to
		// ignore the request.
		System.gc();
	
	}

	// Collects the resources whose name equals the arc's name and that are FactValues. The name is
	// compared first, through a cast to Filter, so every resource in the list must be a Filter.
	// Returns an empty list when nothing matches.
	private List matchFacts(GenericArc f1, ArrayList resources) {
		
		List bindings = new ArrayList();
		for(int x1= 0; x1 <resources.size();x1++)
		{
			if (f1.getName().equals(((Filter)resources.get(x1)).getName()) &&
				(resources.get(x1) instanceof FactValue))
			{
				bindings.add((FactValue)resources.get(x1));
			}
		}
		return bindings;
	}

	// Walks every generic linkbase and writes one filename element per document. Inside it goes
	// one element per assertion and per formula, each with its evaluation summary. Items are
	// handled strictly one after another, because the static counters and currentErrorMap hold
	// only the item in progress.
	private void writeFormulaResults() throws IOException {

		List assertions;
		List formulas;
		
		for(int x1 = 0; x1 <genericLinkbaseDocuments.size();x1++)
		{
			// In the document path, %20 is turned back into a space and the result is HTML-escaped
			// before it goes into the single-quoted name attribute.
			this.dao.getFormulaErrorWriter().write("<filename name = '"+StringEscapeUtils.escapeHtml(((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getPath().replace("%20"," "))+"'>");
			
			for(int x2=0;x2<((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().size();x2++)
			{
				
				String preCondition = "";
				assertions = ((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getAssertions();
				formulas = ((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getFormulas();
				
				//[Process assertions within this document]
				for (int x3 = 0; x3<assertions.size(); x3++)
				{
					// Counters start at zero for each assertion; processing this assertion can
					// raise them, and the summary below reads them.
					passCount = 0;
					trueCount = 0;
					falseCount = 0;
					notEvaluatedCount = 0;
					preCondition = "";
					
					// Only the first precondition's expression is shown. For example, a label with
					// two matching FactValues reports the first one's expression, XML-escaped.
					if (((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getPreconditionMap().containsKey(((Assertion)assertions.get(x3)).getLabel()))
					{
						preCondition =StringEscapeUtils.escapeXml( ((FactValue)((ArrayList)((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getPreconditionMap().get(
							((Assertion)assertions.get(x3)).getLabel())).get(0)).getExpression());
					}
					
					// Selects the error map for this assertion's file, using the HTML-escaped file
					// name. The checks run inside processAssertion report into this map.
					currentErrorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Assertion)assertions.get(x3)).getFileName()), errorDetail);
					ErrorLog.logMessage(((Assertion)assertions.get(x3)).getId() + " Processing Started "+"From file: "+ ((Assertion)assertions.get(x3)).getFileName() + "\n" );
					
					// The branch is chosen by a substring of the element name. The object must
					// then be of the matching class for the casts to succeed. An assertion
					// matching neither substring is only logged and passed to the recorder.
					if (((Assertion)assertions.get(x3)).getElementName().contains("valueAssertion"))
					{
						((Assertion)assertions.get(x3)).setXml("<assertion id=\""+((ValueAssertion)assertions.get(x3)).getId()+"\" label=\""+((ValueAssertion)assertions.get(x3)).getLabel()+"\" type='Value Assertion' " +
								"expression=\""+StringEscapeUtils.escapeXml(((ValueAssertion)assertions.get(x3)).getExpression())+
								"\" precondition = \""+preCondition+"\">");
						
						// Any aspect model other than the two known strings is reported as
						// xbrlve_unknownAspectModel, keyed by element name and line joined with
						// "!!", and processing still continues. In this branch the opening element
						// is stored on the assertion through setXml rather than written, and no
						// summary is written.
						if (!((ValueAssertion)assertions.get(x3)).getAspectModel().equals("dimensional")&& 
							!((ValueAssertion)assertions.get(x3)).getAspectModel().equals("non-dimensional"))
						{
							ErrorModel.addErrorCode
							(
								"xbrlve_unknownAspectModel",
								currentErrorMap,
								((ValueAssertion)assertions.get(x3)).getElementName()+"!!"+((ValueAssertion)assertions.get(x3)).getLine()
							);
							
							notEvaluatedCount++;
							ErrorLog.logMessage(((Assertion)assertions.get(x3)).getId()+" has xbrlve_unknownAspectModel error");
							dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							
							dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_unknownAspectModel' Type = 'error'>"+
									"<ErrorDescription>" +
									"<Description>xbrlve:unknownAspectModel</Description>" +
									"<ElementName linenumber = '"+((ValueAssertion)assertions.get(x3)).getLine()+
									"'>"+((ValueAssertion)assertions.get(x3)).getElementName()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
						}
						// Passes null as the formula, so processAssertion takes its assertion
						// path.
						processAssertion((ValueAssertion)assertions.get(x3),null,(XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2),this.currentErrorMap);												
					}
					else if (((Assertion)assertions.get(x3)).getElementName().contains("existenceAssertion"))
					{
						// Existence assertions write their opening element at once; a null
						// expression becomes an empty attribute value.
						dao.getFormulaErrorWriter().write("<assertion id=\""+((ExistenceAssertion)assertions.get(x3)).getId()+"\" label=\""+((ExistenceAssertion)assertions.get(x3)).getLabel()+"\" type='Existence Assertion' " +
								"expression=\""+StringEscapeUtils.escapeXml(((ExistenceAssertion)assertions.get(x3)).getExpression()==null?"":((ExistenceAssertion)assertions.get(x3)).getExpression())+
								"\" precondition = \""+preCondition+"\">");
						
						// Unlike the value branch, an unknown aspect model here is reported
						// without raising notEvaluatedCount.
						if (!((ExistenceAssertion)assertions.get(x3)).getAspectModel().equals("dimensional")&& 
							!((ExistenceAssertion)assertions.get(x3)).getAspectModel().equals("non-dimensional"))
						{
							ErrorModel.addErrorCode(
								"xbrlve_unknownAspectModel",
								currentErrorMap,
								((ExistenceAssertion)assertions.get(x3)).getElementName()+"!!"+((ExistenceAssertion)assertions.get(x3)).getLine());							
							
							dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							
							dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_unknownAspectModel' Type = 'error'>"+
									"<ErrorDescription>" +
									"<Description>xbrlve:unknownAspectModel</Description>" +
									"<ElementName linenumber = '"+((ExistenceAssertion)assertions.get(x3)).getLine()+
									"'>"+((ExistenceAssertion)assertions.get(x3)).getElementName()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
						}
						// After evaluation, the static counters are copied onto the assertion, so
						// the summary below reads per-assertion values.
						processAssertion((ExistenceAssertion)assertions.get(x3),null,(XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2),this.currentErrorMap);
						((Assertion)assertions.get(x3)).setTrueCount(trueCount);
						((Assertion)assertions.get(x3)).setFalseCount(falseCount);
						((Assertion)assertions.get(x3)).setNotEvaluatedCount(notEvaluatedCount);
						
						// An assertion with no true, false or not-evaluated outcome counts as one
						// not-evaluated. For example, 0/0/0 becomes 0/0/1, so this branch's
						// summary total is at least 1.
						if (
							((Assertion)assertions.get(x3)).getTrueCount() == 0 		&&
							((Assertion)assertions.get(x3)).getFalseCount() == 0    &&
							((Assertion)assertions.get(x3)).getNotEvaluatedCount() == 0)
						{
							
							((Assertion)assertions.get(x3)).setNotEvaluatedCount(((Assertion)assertions.get(x3)).getNotEvaluatedCount() + 1);							
						}						
						
						// Consistency assertions get neither a summary nor a closing tag here. For
						// the others, total is the sum of the three counts; for example, 2 true, 1
						// false and 0 not evaluated gives total 3.
						if ((assertions.get(x3) instanceof ConsistencyAssertion) == false)
						{							
							dao.getFormulaErrorWriter().write(
									
									"<summary truecount = \""+((Assertion)assertions.get(x3)).getTrueCount()+
									"\" falsecount = \""+((Assertion)assertions.get(x3)).getFalseCount()+
									"\" notevaluated = \""+((Assertion)assertions.get(x3)).getNotEvaluatedCount()+
									"\" total =\""+(((Assertion)assertions.get(x3)).getTrueCount()+((Assertion)assertions.get(x3)).getFalseCount()+((Assertion)assertions.get(x3)).getNotEvaluatedCount())+
									"\"/>");
							dao.getFormulaErrorWriter().write("</assertion>");
						}
						
						// Flushing after each existence assertion pushes its output to the file
						// before the next item starts.
						dao.getFormulaErrorWriter().flush();
					}
					
					ErrorLog.logMessage(((Assertion)assertions.get(x3)).getId()+" Processing Finished.."+"\n"+"\n");					
		
					// Applies the same zero-outcome rule to the static counter, for every
					// assertion kind, before the recorder is called.
					if ((trueCount == 0) && (falseCount== 0) && (notEvaluatedCount== 0))
					{
						notEvaluatedCount++;
					}
	
					// Called for every assertion, whatever its kind or outcome.
					this.resultRecorder.writeValueAssertion(this.dao,(Assertion)assertions.get(x3));		
					
				}
				
				//[Process formulas within this document]				
				for (int x3 = 0; x3<formulas.size(); x3++)								
				{
					// The same per-item reset is done for formulas; here passCount also decides
					// the summary's total.
					passCount = 0;
					trueCount = 0;
					falseCount = 0;
					notEvaluatedCount = 0;
					preCondition = "";
					
					if (((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getPreconditionMap().containsKey(
							((Formula)formulas.get(x3)).getLabel()))
					{
						preCondition = StringEscapeUtils.escapeXml(((FactValue)((ArrayList)((XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2)).getPreconditionMap().get(
							((Formula)formulas.get(x3)).getLabel())).get(0)).getExpression());
					}
					
					// Formulas always write their opening element immediately, with the expression
					// and precondition XML-escaped.
					dao.getFormulaErrorWriter().write(
							"<formula id=\""+((Formula)formulas.get(x3)).getId()+"\" label=\""+((Formula)formulas.get(x3)).getLabel()+"\" type='Formula' " +
									"expression=\""+StringEscapeUtils.escapeXml(((Formula)formulas.get(x3)).getExpression())+"\" precondition = \""+preCondition+"\">");
					
					currentErrorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((Formula)formulas.get(x3)).getFileName()), errorDetail);
					ErrorLog.logMessage(((Formula)formulas.get(x3)).getId()+" Processing Started "+ "From file: "+((Formula)formulas.get(x3)).getFileName() +"\n" );
				
					// An unknown aspect model is reported with the formula's label as the element
					// name and counts as one not-evaluated. Processing still goes on afterwards.
					if (!((Formula)formulas.get(x3)).getAspectModel().equals("dimensional")&& 
						!((Formula)formulas.get(x3)).getAspectModel().equals("non-dimensional"))
					{
						ErrorModel.addErrorCode(
							"xbrlve_unknownAspectModel",							
							currentErrorMap,
							((Formula)formulas.get(x3)).getLabel()+"!!"+((Formula)formulas.get(x3)).getLine()							
						);
						
						ErrorLog.logMessage(((Formula)formulas.get(x3)).getLabel()+" has xbrlve_unknownAspectModel error");
						dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
						dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_unknownAspectModel' Type = 'error'>"+
								"<ErrorDescription>" +
								"<Description>xbrlve:unknownAspectModel</Description>" +
								"<ElementName linenumber = '"+((Formula)formulas.get(x3)).getLine()+
								"'>"+((Formula)formulas.get(x3)).getLabel()+"</ElementName>"+									
								"</ErrorDescription>" +
								"</Error>");
						notEvaluatedCount++;
					}
					
					// A null assertion routes processAssertion to processFormula.
					processAssertion(null,(Formula)formulas.get(x3),(XbrlInstance)((LinkbaseDocument)genericLinkbaseDocuments.get(x1)).getArcs().get(x2),this.currentErrorMap);
					
					ErrorLog.logMessage(((Formula)formulas.get(x3)).getId()+" Processing Finished.."+"\n"+"\n");	
					
					// With no passes, the not-evaluated count is forced to exactly 1, replacing
					// any earlier increment. For example, an unknown aspect model with no passes
					// gives notevaluated 1 and total 1.
					if (passCount == 0)
					{
						notEvaluatedCount = 1;
					}
					
					// total is passCount plus notEvaluatedCount, not the sum of the true and false
					// counts. For example, passCount 3 with nothing unevaluated gives total 3,
					// whatever trueCount holds.
					dao.getFormulaErrorWriter().write(
								
								"<summary truecount = \""+trueCount+
								"\" falsecount = \""+falseCount+
								"\" notevaluated = \""+notEvaluatedCount+
								"\" total =\""+(passCount+notEvaluatedCount)+
								"\"/>");
						dao.getFormulaErrorWriter().write("</formula>");
					
				}
			}
			// Closes the document's filename element once all its instances are done.
			this.dao.getFormulaErrorWriter().write("</filename>");
		}		
	}


	// Checks and evaluates one assertion, or hands off to processFormula when assertion is null.
	// The syntax check must pass, and resolution is tried only if the aspect-model check passes.
	// Evaluation then runs through buildVariableSets for implicit filtering, or over the whole
	// binding list otherwise. Returns false when a check or resolution fails or every binding is
	// an optional fact variable, and true after evaluation.
	private boolean processAssertion
	(
		Assertion assertion,
		Formula formula,
		XbrlInstance n1,
		TreeMap errorMap
	) throws IOException 
	{
		
		if (assertion == null)
		{
			return processFormula(formula, n1, errorMap);
		}
		if(assertion.getId().equals("crossStatement_015"))
		{
			System.out.println("wait " );
		}
		
		// Bindings come from the resource map built in buildAssertionResults, keyed by the
		// assertion's label; a label with no entry yields null.
		HashMap resourceMap = n1.getResourceMap();
		String aspectModel = "";
		
		List bindings = (List) resourceMap.get(assertion.getLabel());
		// Only value and existence assertions supply an aspect model here. For any other kind it
		// stays empty, and checkAssertionAspectModel accepts the empty string.
		if (assertion instanceof ValueAssertion)
		{
			aspectModel = ((ValueAssertion) assertion).getAspectModel();
		}
		else if (assertion instanceof ExistenceAssertion)
		{
			aspectModel = ((ExistenceAssertion) assertion).getAspectModel();
		}
				
		if (!checkAssertionSyntax(assertion,bindings,errorMap))
		{
			return false;
		}
		// A failed aspect-model check skips resolution but not the steps below, so evaluation can
		// still run on these bindings.
		if (checkAssertionAspectModel(aspectModel, bindings, assertion, errorMap))
		{
			
			VariableResolver resolver = new VariableResolver(dao,assertionEvaluator);
			
			// With no bindings, the expression is evaluated once as written through
			// processAssertionResult. allBindingsSatisfied then returns true for this case, so the
			// method returns false and builds no variable sets.
			if (bindings == null || bindings.isEmpty())
			{
			
				String expression = null;
	
				if (assertion instanceof ExistenceAssertion)
				{
					expression = ((ExistenceAssertion) assertion).getExpression();
					
				}
				else if (assertion instanceof ValueAssertion)
				{
					expression = ((ValueAssertion) assertion).getExpression();
					
				}
	
				assertionEvaluator.processAssertionResult(assertion, formula, n1,(ArrayList) bindings, expression);
			}
			else
			{ 			
								
				// A failed resolution ends processing with false, before any evaluation.
				if (!resolver.resolveVariables(bindings,assertion, null,n1,errorMap))
				{
					return false;
				}
			}
		}
			
		// True for null or empty bindings and when every binding is an optional fact variable.
		// Such assertions return false and skip the combination step below.
		boolean allBindingsSatisfied = allBindingsSatisfied(bindings);
		
		if (allBindingsSatisfied)
		{
				return false;
		}
		
		// Implicit filtering hands the work to buildVariableSets, which splits facts into
		// combinations. Otherwise the whole binding list is evaluated in one call.
		boolean varSetBuilt=false;	
		
		if (assertion instanceof ExistenceAssertion)
		{
			if (((ExistenceAssertion) assertion).isImplicitFiltering())
			{
				varSetBuilt=true;
				buildVariableSets(assertion, null,resourceMap,n1);
			}
		}
		else if (assertion instanceof ValueAssertion) 
		{
			if (((ValueAssertion) assertion).isImplicitFiltering())
			{
				varSetBuilt=true;
				buildVariableSets(assertion, null,resourceMap,n1);
			}
		}
		
		if (!varSetBuilt)
		{
			 if (assertion instanceof ValueAssertion) 
			{

				assertionEvaluator.evaluateCombinations(
					(ArrayList) resourceMap.get(assertion.getLabel()),
					 ((ValueAssertion) assertion).getExpression(), assertion, null, n1);
			 }
			 else if(assertion instanceof ExistenceAssertion) 
			{

					assertionEvaluator.evaluateCombinations(
						(ArrayList) resourceMap.get(assertion.getLabel()),
						 ((ExistenceAssertion) assertion).getExpression(), assertion, null, n1);
			 }

		}
			
		return true;
	}

	/*
	 * The formula side of processAssertion: checks the formula against its bindings,
	 * resolves the variables and evaluates the variable sets of the formula.
	 */
	private boolean processFormula(Formula formula, XbrlInstance n1, TreeMap errorMap) throws IOException
	{
		HashMap resourceMap = n1.getResourceMap();
		List bindings = (List) resourceMap.get(formula.getLabel());
		
		// The formula expression must compile once its variable references are replaced. Failure
		// returns false before the aspect-model check.
		if (!checkFormulaCompiles(formula, bindings, errorMap))
		{
			return false;
		}
		if (checkFormulaAspectModel(formula.getAspectModel(), bindings, formula, errorMap))
		{
			VariableResolver resolver = new VariableResolver(dao,assertionEvaluator);
			
			// With no bindings, the formula expression is evaluated as written. The null or empty
			// list then makes allBindingsSatisfied return true below.
			if (bindings == null || bindings.isEmpty())
			{
				assertionEvaluator.processAssertionResult(null, formula, n1,(ArrayList) bindings, formula.getExpression());
			}
			else if (!resolver.resolveVariables(bindings, null, formula, n1, errorMap))
			{
				return false;
			}
		}
		
		if (allBindingsSatisfied(bindings))
		{
			return false;
		}
		
		// Mirrors processAssertion: implicit filtering splits facts per variable; otherwise all
		// bindings go to evaluateCombinations together.
		if (formula.isImplicitFiltering())
		{
			buildVariableSets(null, formula, resourceMap, n1);
		}
		else
		{
			assertionEvaluator.evaluateCombinations(
				(ArrayList) resourceMap.get(formula.getLabel()),
				formula.getExpression(), null, formula, n1);
		}
		return true;
	}

	// Returns true only when every entry's value is an optional FactVariable, and stops at the
	// first value that is not. For example, [optional fact variable, general variable] gives
	// false. An empty list gives true. A null list makes size() throw, and the empty catch keeps
	// result at true, as it does for any exception during the scan.
	private boolean allBindingsSatisfied(List bindings)
	{
		boolean result = true;
		
		try 
		{
			for (int x1 = 0; x1 < bindings.size(); x1++) 
			{
				if (((VariableBinding) bindings.get(x1)).getValue() instanceof FactVariable) 
				{
					if (!((FactVariable) ((VariableBinding) bindings.get(x1)).getValue()).isOptional())
					{
						result = false;
						break;
					}
				}
				else
				{
					result = false;
					break;
				}	
					
			}
		} 
		catch (Exception e) 
		{}

		return result;

	}

	// Tests whether a formula expression compiles as XQuery once every bound variable reference is
	// replaced by m. A null expression and any exception outside the compile step count as
	// success. An undeclared-name failure, subject to the xff and xfi test in the handler, records
	// xbrlve_unresolvedDependency and returns false.
	private boolean checkFormulaCompiles(Formula formula,List bindingList,TreeMap errorMap) 
	{
		
		String formulaExpression = formula.getExpression();
		
		if(formulaExpression != null)
		{
		
			try 
			{
				char tempFirst = 0;
				char tempSecond=0;
				
				for (int x1 = 0; x1 < bindingList.size(); x1++) 
				{
					tempFirst=0;
					tempSecond=0;
					
					// Reads the characters just before and just after the first occurrence of the
					// name. If the name is missing or sits at either end, charAt throws and the
					// character stays 0. For example, in "a + 1" with name a, index 0 leads to
					// charAt(-1), so tempFirst stays 0.
					try {
						
						tempFirst=formulaExpression.charAt(formulaExpression.indexOf(((VariableBinding) bindingList.get(x1)).getVariableName())-1);
						tempSecond=formulaExpression.charAt(formulaExpression.indexOf(((VariableBinding) bindingList.get(x1)).getVariableName())+((VariableBinding) bindingList.get(x1)).getVariableName().length());
					} 
						catch (Exception e){}
					
					// a variable name standing on its own is replaced by a dummy name
					if (formulaExpression.contains(((VariableBinding) bindingList.get(x1)).getVariableName()) &&
							(tempFirst==0 ||
							tempFirst=='\''	||
							tempFirst==' ' ||
							tempFirst==',') && 
							!Character.isLetterOrDigit(tempSecond))
					{
						// A name preceded by nothing, a quote, a space or a comma, and not
						// followed by a letter or digit, is replaced everywhere; a $ left in front
						// of the replacement is then folded in. For "$x + 1" with binding x, the
						// character before x is $, so this step is skipped and the next step
						// handles it.
						formulaExpression = formulaExpression.replace(((VariableBinding) bindingList.get(x1)).getVariableName(), "m").replace("$m", "m");							
					}
					// Any remaining "$name" is replaced directly. For example, "$a + $b" with
					// bindings a and b becomes "m + $b" and then "m + m".
					if(formulaExpression.contains("$"+((VariableBinding) bindingList.get(x1)).getVariableName()))
					{
						formulaExpression = formulaExpression.replace("$"+((VariableBinding) bindingList.get(x1)).getVariableName(), "m");
					}		
					
				}
				try
				{
					
					// Collects every prefix of every generic linkbase context. A prefix seen again
					// overwrites the earlier namespace, so the last document wins.
					HashMap implicitPrefixes = new HashMap();
					
					for (int x1=0;x1<dao.getGenericLinkbaseDocuments().size();x1++)
					{
						for (int x2=0; x2< ((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().size();x2++)
						{
							implicitPrefixes.put(((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().get(x2), 
								((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getNamespaces().get(x2));
						}
						
					}
					
					Iterator iterator = implicitPrefixes.keySet().iterator();
		    		String nameSpaceDeclarations="";
		    		
		    		while (iterator.hasNext())
		    		{
		    			
		    				String prefix = (String) iterator.next();
		    				// Prefixes containing xfi or xff are left out, and text up to a colon
		    				// is stripped, so "xmlns:eg" declares "eg". xff is then declared to
		    				// "localhost" at the end.
		    				if (!prefix.contains("xfi") && !prefix.contains("xff"))
		    				
		    				{
			    				if(prefix.contains(":"))
			    				{
			    					nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix.substring(prefix.indexOf(":")+1) + "=" +
			    					"\""+(String) implicitPrefixes.get(prefix)+"\" ;";
			    				}
			    				else
			    				{
			    					nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix + "=" +
				    					"\""+(String) implicitPrefixes.get(prefix)+"\" ;";
			    				}
		    				}
		    		}
		    		nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace xff=\"localhost\";";
					
					// The query is the function-registry import, then the namespace declarations,
					// then the rewritten expression.
					String xpath =  XQueries.getFunctionRegistryImport() + nameSpaceDeclarations + formulaExpression;
					
					// A fresh Saxon processor is made for each check and given the same three
					// extension functions the constructor registers, so calls to them compile.
					Processor proc = new Processor(false);
					
					proc.registerExtensionFunction(new LinkbaseFunction(dao));
					proc.registerExtensionFunction(new FormatNumberFunction());
					proc.registerExtensionFunction(new ItemFunction());
					net.sf.saxon.s9api.XQueryCompiler xqCompiler = proc.newXQueryCompiler();
					net.sf.saxon.s9api.XQueryExecutable exec = xqCompiler.compile(xpath);
					net.sf.saxon.s9api.XQueryEvaluator eval = exec.load();
					// The query is evaluated as well as compiled, but the result is not kept. An
					// exception from either step goes to the handler below.
					net.sf.saxon.s9api.XdmValue returnValue = eval.evaluate();
					return true;
				}
				catch(Exception e)
				{
					if (e.getMessage().contains("has not been declared") && (!e.getMessage().contains("xff") ||
																			 !e.getMessage().contains("xfi")	))
					{
						// The error entry goes into the currentErrorMap field, keyed by element
						// name and line joined with "!!", and the Error element carries the
						// formula's line number.
						ErrorModel.addErrorCode
						(
							"xbrlve_unresolvedDependency",
							currentErrorMap,
							formula.getElementName()+"!!"+formula.getLine()
						);
						this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
						this.dao.getFormulaErrorWriter().write(
								"<Error code = 'xbrlve_unresolvedDependency' Type = 'error'>"+														
								"<ErrorDescription>"+
								"<Description>xbrlve_unresolvedDependency</Description>"+
								"<ElementName linenumber = '"+formula.getLine()+"'>" +
								formula.getElementName()+"</ElementName>"+
								"</ErrorDescription>"+
								"</Error>");
						
						return false;
					}					
					// Every other compile or evaluation failure is accepted as success.
					return true;
				}				
				
			} 
			catch (Exception e) 
			{
				// Failures outside the compile step also count as success; this includes a null
				// binding list and a writer error thrown inside the handler above.
				return true;
			}
		}

		return true;
	}


	// Checks that every filter of every binding suits the aspect model. Dimensional uses
	// FilterVariant.valueOf on the filter type and non-dimensional uses FilterSubset.valueOf; a
	// throw from either marks a mismatch. The first mismatch is reported and returns false. Other
	// aspect models, null arguments and exceptions outside the valueOf calls return true.
	private boolean checkFormulaAspectModel(
		String aspectModel,
		List bindings, 
		Formula formula,
		TreeMap errorMap) {
		
		try
		{
			if (aspectModel.equals("dimensional"))
			{
				for (int x1=0; x1<bindings.size(); x1++)
				{
					for(int x2=0; x2<((VariableBinding)bindings.get(x1)).getFilters().size(); x2++)
					{
						try
						{
							FilterVariant.valueOf(((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType());
						}
						catch(Exception e)
						{
							// Replaces the shared currentErrorMap with the formula file's map
							// before recording. The key is the filter type followed by "!!", with
							// no line number.
							currentErrorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(formula.getFileName()), errorDetail);
							ErrorModel.addErrorCode
							(
								"xbrlve_filterAspectModelMismatch",
								currentErrorMap,
								((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"!!"
							);
							
							this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_filterAspectModelMismatch' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>xbrlve_filterAspectModelMismatch</Description>" +
									"<ElementName linenumber = '"+((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getLineNumber()+"'>" +
									((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							return false;
						}
					}
				}
				return true;
			}
			else if(aspectModel.equals("non-dimensional"))
			{
				for (int x1=0; x1<bindings.size(); x1++)
				{
					for(int x2=0; x2<((VariableBinding)bindings.get(x1)).getFilters().size(); x2++)
					{
						try
						{
							FilterSubset.valueOf(((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType());
						}
						catch(Exception e)
						{
							// The non-dimensional branch records against the path of the first
							// entry in linkbaseDocuments. If that list is empty, the exception
							// reaches the outer handler, which returns true without reporting.
							currentErrorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(((LinkbaseDocument)linkbaseDocuments.get(0)).getPath()), errorDetail);
							ErrorModel.addErrorCode
							(
								"xbrlve_filterAspectModelMismatch",
								currentErrorMap,
								((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"!!"
							);
							
							this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_filterAspectModelMismatch' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>xbrlve_filterAspectModelMismatch</Description>" +
									"<ElementName linenumber = '"+((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getLineNumber()+"'>" +
									((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							return false;
						}
					}
				}
				return true;	
			}			
			else
			{
				return true;
			}
		}
		catch(Exception e)
		{
			return true;
		}
	}


	private boolean checkEmptySourceVariables
	(
		Formula formula,
		List bindingList,
		TreeMap errorMap
	)
	{
		VariableBinding vb=null;
		boolean error=false;
		String variableName = null;
		
		try
		{
			
			for(int x1=0;x1<formula.getRules().size();x1++)
			{
				
				if(formula.getSource()!=null)
				{
					variableName = formula.getSource().toString();
					vb = findBindingByName(variableName,bindingList);
					if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
					{
						this.dao.getFormulaErrorWriter().newLine();
						this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
						this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
								"<ErrorDescription>" +
								"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
								"<ElementName linenumber = '"+formula.getLine()+
								"'>"+formula.getSource()+"</ElementName>"+									
								"</ErrorDescription>" +
								"</Error>");
						ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + formula.getSource() + 
								" at line "+ formula.getLine() + 
								" source contains the QName of a fact variable that can bind to an empty sequence. - "+
								StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));	
						
						ErrorModel.addErrorCode
						(
							"xbrlfe_bindEmptySourceVariable",
							errorMap,
							formula.getSource()+"!!"+formula.getLine()
						);						
						
						error= true;	
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getSource()!=null)
				{
					
					if(((FormulaRule)formula.getRules().get(x1)).getSource() !=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));	
							
							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getSource()+"!!"+formula.getLine()
							);							
							
							error= true;	
						}
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getConceptRule()!=null)
				{
					if(((FormulaRule)formula.getRules().get(x1)).getConceptRule().getSource()!=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getConceptRule().getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getConceptRule().getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getConceptRule().getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getConceptRule().getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getConceptRule().getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));	
							
							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getConceptRule().getSource()+"!!"+formula.getLine()
							);
							
							error= true;	
						}
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule()!=null)
				{
					if(((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getSource()!=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));	

							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getEntityIdentifierRule().getSource()+"!!"+formula.getLine()
							);							
							
							error= true;	
						}
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getPeriodRule()!=null)
				{
					if(((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getSource()!=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));		
							
							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getPeriodRule().getSource()+"!!"+formula.getLine()
							);							
							
							error= true;	
						}
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getUnitRule() !=null)
				{
					if(((FormulaRule)formula.getRules().get(x1)).getUnitRule().getSource() !=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getUnitRule().getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getUnitRule().getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getUnitRule().getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getUnitRule().getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getUnitRule().getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));
							
							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getUnitRule().getSource()+"!!"+((FormulaRule)formula.getRules().get(x1)).getUnitRule().getLine()								
							);
							
							error= true;	
						}
					}
				}
				
				if(((FormulaRule)formula.getRules().get(x1)).getOccRule() !=null)
				{
					if(((FormulaRule)formula.getRules().get(x1)).getOccRule().getSource() !=null)
					{
						variableName = ((FormulaRule)formula.getRules().get(x1)).getOccRule().getSource().toString();
						vb = findBindingByName(variableName,bindingList);
						
						if(vb.getValue() instanceof FactVariable && !((FactVariable)vb.getValue()).getBindings().isEmpty())
						{
							this.dao.getFormulaErrorWriter().newLine();
							this.dao.setFormulaErrorCount(this.dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlfe:bindEmptySourceVariable' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>formula's source contains the QName of a fact variable that can bind to an empty sequence.</Description>" +
									"<ElementName linenumber = '"+((FormulaRule)formula.getRules().get(x1)).getOccRule().getLine()+
									"'>"+((FormulaRule)formula.getRules().get(x1)).getOccRule().getSource()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							ErrorLog.logMessage("[xbrlfe:bindEmptySourceVariable] - " + ((FormulaRule)formula.getRules().get(x1)).getOccRule().getSource() + 
									" at line "+ ((FormulaRule)formula.getRules().get(x1)).getOccRule().getLine() + 
									" source contains the QName of a fact variable that can bind to an empty sequence. - "+
									StringEscapeUtils.escapeHtml(formula.getFileName().replace("%20", " ")));	
							
							ErrorModel.addErrorCode
							(
								"xbrlfe_bindEmptySourceVariable",
								errorMap,
								((FormulaRule)formula.getRules().get(x1)).getOccRule().getSource()+"!!"+((FormulaRule)formula.getRules().get(x1)).getOccRule().getLine()
							);
							
							error= true;	
						}
					}
				}
			}
		}
		catch(Exception e)
		{}
		return error;
	}


	private VariableBinding findBindingByName(String variableName, List bindingList)
	{
		for(int x1=0;x1<bindingList.size();x1++)
		{
			if(((VariableBinding)bindingList.get(x1)).getVariableName().trim().equalsIgnoreCase(variableName.trim()))
			{
				return (VariableBinding)bindingList.get(x1);
			}
		}
		return null;
	}


	// Assertion counterpart of checkFormulaAspectModel, with the same filter tests and return
	// rules. Both branches record against the assertion's own file through ErrorModel.addFile. The
	// parameter named currentErrorMap shadows the field, so the field is left as it was.
	private boolean checkAssertionAspectModel(
		String aspectModel,
		List bindings, 
		Assertion a,
		TreeMap currentErrorMap) {
	
		try
		{
			if (aspectModel.equals("dimensional"))
			{
				for (int x1=0; x1<bindings.size(); x1++)
				{
					for(int x2=0; x2<((VariableBinding)bindings.get(x1)).getFilters().size(); x2++)
					{
						try
						{
							FilterVariant.valueOf(((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType());
						}
						catch(Exception e)
						{
							ErrorModel.addErrorCode
							(
								"xbrlve_filterAspectModelMismatch",
								ErrorModel.addFile(StringEscapeUtils.escapeHtml(a.getFileName()), errorDetail),
								((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"!!"
							);
							
							this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_filterAspectModelMismatch' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>xbrlve_filterAspectModelMismatch</Description>" +
									"<ElementName linenumber = '"+((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getLineNumber()+"'>" +
									((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							return false;
						}
					}
				}
				return true;
			}
			else if(aspectModel.equals("non-dimensional"))
			{
				for (int x1=0; x1<bindings.size(); x1++)
				{
					for(int x2=0; x2<((VariableBinding)bindings.get(x1)).getFilters().size(); x2++)
					{
						try
						{
							FilterSubset.valueOf(((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType());
						}
						catch(Exception e)
						{
							ErrorModel.addErrorCode
							(
								"xbrlve_filterAspectModelMismatch",
								ErrorModel.addFile(StringEscapeUtils.escapeHtml(a.getFileName()), errorDetail),
								((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"!!"
							);
							
							this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write("<Error code = 'xbrlve_filterAspectModelMismatch' Type = 'error'>" +
									"<ErrorDescription>" +
									"<Description>xbrlve_filterAspectModelMismatch</Description>" +
									"<ElementName linenumber = '"+((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getLineNumber()+"'>" +
									((Aspect)((VariableBinding)bindings.get(x1)).getFilters().get(x2)).getFilterType()+"</ElementName>"+									
									"</ErrorDescription>" +
									"</Error>");
							return false;
						}
					}
				}
				return true;	
			}			
			else
			{
				return true;
			}
		}
		catch(Exception e)
		{
			return true;
		}
	}


	// Checks an assertion expression before evaluation. Bound variable references are replaced by
	// m, existence assertions may not refer to general or fact variables, the result must compile
	// without an undeclared-name error, and no $ may remain. Each failure records an error, bumps
	// the formula error count, writes an Error element and returns false; exceptions outside the
	// compile step return true.
	private boolean checkAssertionSyntax(
			Assertion assertion,
			List bindingList,
			TreeMap errorMap) 
		{
			String assertionExpression = "";
			
			// Only value and existence assertions supply an expression. Other kinds keep the empty
			// string and go through the same checks.
			if (assertion instanceof ValueAssertion)
			{
				assertionExpression = ((ValueAssertion) assertion)
						.getExpression();
			}
			else if (assertion instanceof ExistenceAssertion)
			{
				assertionExpression = ((ExistenceAssertion) assertion)
						.getExpression();
			}

			if(assertionExpression!=null)
			{
				try 
				{
					
					char tempFirst = 0;
					char tempSecond=0;
					
					for (int x1 = 0; x1 < bindingList.size(); x1++) 
					{
						tempFirst=0;
						tempSecond=0;
						// As in checkFormulaCompiles, a name that is absent or sits at either end
						// leaves the neighbouring character as 0.
						try
						{
							tempFirst=assertionExpression.charAt(assertionExpression.indexOf(((VariableBinding)bindingList.get(x1)).getVariableName())-1);
							tempSecond=assertionExpression.charAt(assertionExpression.indexOf(((VariableBinding)bindingList.get(x1)).getVariableName())+((VariableBinding)bindingList.get(x1)).getVariableName().length());
						}
						catch (Exception e)
						{}
						
						// a variable name standing on its own is replaced by a dummy name
						if (assertionExpression.contains(((VariableBinding) bindingList.get(x1)).getVariableName()) && 
							(tempFirst==0 || tempFirst=='\''||tempFirst==' '||tempFirst==',') && !Character.isLetterOrDigit(tempSecond))
						{
							// Existence assertions reject references to general and fact
							// variables. The test is a substring match on the value's type, for
							// example "variable:generalVariable".
							if(assertion instanceof ExistenceAssertion)
							{
								assertionExpression = assertionExpression.replace(((VariableBinding) bindingList.get(x1)).getVariableName()	, "m").replace("$m","m");
								if(((VariableBinding)bindingList.get(x1)).getValue().getType().contains("generalVariable") 
										|| ((VariableBinding)bindingList.get(x1)).getValue().getType().contains("factVariable"))
								{
									
									ErrorModel.addErrorCode
									(
										"xbrleae_variableReferenceNotAllowed",
										errorMap,
										((VariableBinding) bindingList.get(x1)).getValue().getType()+"!!"+((VariableBinding) bindingList.get(x1)).getValue().getLine()
									);											
									
									this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
									this.dao.getFormulaErrorWriter().write("<Error code = 'xbrleae_variableReferenceNotAllowed' Type = 'error'>" +
											"<ErrorDescription>" +
											"<Description>xbrleae_variableReferenceNotAllowed</Description>" +
											"<ElementName linenumber = '"+((VariableBinding) bindingList.get(x1)).getValue().getLine()+"'>" +
											((VariableBinding) bindingList.get(x1)).getValue().getType()+"</ElementName>"+									
											"</ErrorDescription>" +
											"</Error>");	
									ErrorLog.logMessage
									(
										"[xbrleae_variableReferenceNotAllowed]-Existency Assertion depends on "+((VariableBinding) bindingList.get(x1)).getValue().getType()
									);
									// Returns at the first offending binding, so later bindings
									// are not checked.
									return false;	
								}
							}
							else
							{
								assertionExpression = assertionExpression.replace(((VariableBinding) bindingList.get(x1)).getVariableName()	, "m").replace("$m","m");
							}		
						}
						
						if(assertionExpression.contains("$"+((VariableBinding)bindingList.get(x1)).getVariableName()))
						{	
							// The $-prefixed form gets the same existence-assertion rule; this
							// branch writes no ErrorLog line, unlike the one above.
							if(assertion instanceof ExistenceAssertion)
							{
								assertionExpression = assertionExpression.replace("$"+((VariableBinding) bindingList.get(x1)).getVariableName()	, "m");
								if(((VariableBinding)bindingList.get(x1)).getValue().getType().contains("generalVariable") 
												|| ((VariableBinding)bindingList.get(x1)).getValue().getType().contains("factVariable"))
								{
									
									ErrorModel.addErrorCode
									(
										"xbrleae_variableReferenceNotAllowed",
										errorMap,
										((VariableBinding) bindingList.get(x1)).getValue().getType()+"!!"+((VariableBinding) bindingList.get(x1)).getValue().getLine()
									);									
									
									this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
									this.dao.getFormulaErrorWriter().write("<Error code = 'xbrleae_variableReferenceNotAllowed' Type = 'error'>" +
											"<ErrorDescription>" +
											"<Description>xbrleae_variableReferenceNotAllowed</Description>" +
											"<ElementName linenumber = '"+((VariableBinding) bindingList.get(x1)).getValue().getLine()+"'>" +
											((VariableBinding) bindingList.get(x1)).getValue().getType()+"</ElementName>"+									
											"</ErrorDescription>" +
											"</Error>");	
									return false;	
								}
							}
							else
							{
								assertionExpression = assertionExpression.replace("$"+((VariableBinding) bindingList.get(x1)).getVariableName(), "m");
							}	

						}		
						
					}
					// Compiles and evaluates the rewritten expression with the same prologue as
					// checkFormulaCompiles; only whether an exception is thrown matters.
					try
					{
						
					    HashMap implicitPrefixes = new HashMap();
						
						for (int x1=0;x1<dao.getGenericLinkbaseDocuments().size();x1++)
						{
							for (int x2=0; x2< ((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().size();x2++)
							{
								implicitPrefixes.put(((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().get(x2), 
									((LinkbaseDocument)dao.getGenericLinkbaseDocuments().get(x1)).getContext().getNamespaces().get(x2));
							}							
						}
						
						Iterator iterator = implicitPrefixes.keySet().iterator();
			    		
			    		String nameSpaceDeclarations="";
			    		while(iterator.hasNext())
			    		{
			    			String prefix = (String) iterator.next();
			    			if (!prefix.contains("xfi") && !prefix.contains("xff"))
			    			
			    			{
			    				if(prefix.contains(":"))
			    				{
			    					nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix.substring(prefix.indexOf(":")+1) + "=" +
			    					"\""+(String) implicitPrefixes.get(prefix)+"\" ;";
			    				}
			    				else
			    				{
			    					nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix + "=" +
				    					"\""+(String) implicitPrefixes.get(prefix)+"\" ;";
			    				}
			    			}
			    		}
			    		nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace xff=\"localhost\";";
			    		
						String xpath =  XQueries.getFunctionRegistryImport() + nameSpaceDeclarations + assertionExpression;
						
						Processor proc = new Processor(false);
						
						proc.registerExtensionFunction(new LinkbaseFunction(dao));
						proc.registerExtensionFunction(new FormatNumberFunction());
						proc.registerExtensionFunction(new ItemFunction());
						
						net.sf.saxon.s9api.XQueryCompiler xqCompiler = proc.newXQueryCompiler();
						net.sf.saxon.s9api.XQueryExecutable exec = xqCompiler.compile(xpath);
						net.sf.saxon.s9api.XQueryEvaluator eval = exec.load();					
						net.sf.saxon.s9api.XdmValue pathResult1 = eval.evaluate();											
						
					}										
					catch(Exception e)
					{
						// Undeclared-name messages that mention neither xff nor xfi are reported.
						// Any other failure is ignored, and the $ test below still runs.
						if (e.getMessage().contains("has not been declared") && 
								!e.getMessage().contains("xff") &&
								!e.getMessage().contains("xfi"))
						{
							ErrorModel.addErrorCode
							(
								"xbrlve_unresolvedDependency",
								errorMap,
								assertion.getElementName()+"!!"+assertion.getLine()
							);
							
							this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
							this.dao.getFormulaErrorWriter().write(											
								"<Error code = 'xbrlve_unresolvedDependency' Type = 'error'>"+																																			
								"<ErrorDescription>"+
								"<Description>xbrlve_unresolvedDependency</Description>"+
								"<ElementName linenumber = '"+assertion.getLine()+"'>" +
								assertion.getElementName()+"</ElementName>"+
								"</ErrorDescription>"+
								"</Error>");
							
							return false;
						}					
					}
					
					// a variable reference left over could not be resolved
					if (assertionExpression.contains("$"))
					{

						// Any $ left is recorded as xbrlve_unresolvedDependency; for example, "$z
						// gt 0" with no binding named z. The test is a plain substring search, so
						// a $ inside a string literal counts as well.
						ErrorModel.addErrorCode
						(
							"xbrlve_unresolvedDependency",
							errorMap,
							assertion.getElementName()+"!!"+assertion.getLine()
						);
						
						this.dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
						this.dao.getFormulaErrorWriter().write(											
							"<Error code = 'xbrlve_unresolvedDependency' Type = 'error'>"+																																			
							"<ErrorDescription>"+
							"<Description>xbrlve_unresolvedDependency</Description>"+
							"<ElementName linenumber = '"+assertion.getLine()+"'>" +
							assertion.getElementName()+"</ElementName>"+
							"</ErrorDescription>"+
							"</Error>");
						
						ErrorLog.logMessage("[xbrlve_unresolvedDependency]-Unresolved Dependency on "+assertion.getElementName());
						return false;
					}
					return true;
				}
				catch(Exception e)
				{
					// Unexpected failures print a stack trace and let the assertion through.
					e.printStackTrace();
					return true;
				}
			}
			return true;
		}
	

	// Builds the fact combinations for implicit filtering and evaluates each one. Evaluation runs
	// on a copy of the assertion, whose counts, variables and flags are copied back to the
	// original at the end; formulas are evaluated directly. With two or more bindings,
	// combinations grow from the first binding whose facts need splitting. One binding is
	// evaluated as it is, and a missing list gives nothing to evaluate.
	private void buildVariableSets(Assertion assertion,Formula formula,HashMap resourceMap, XbrlInstance n1) 
	{
		
		Assertion assertion1=null;	
		boolean isDimensional=false;		
		List bindingList = null;
		
		HashMap builtCombinations = new HashMap();
		
		if (assertion!=null)
		{
			if (assertion instanceof ValueAssertion)
			{
				// The copy collects the counts during evaluation until they are copied back below.
				// An aspect model other than the two known strings leaves isDimensional false.
				assertion1 = new ValueAssertion((ValueAssertion)assertion);
				if (((ValueAssertion)assertion1).getAspectModel().equalsIgnoreCase("non-dimensional"))
					isDimensional=false;
				else if (((ValueAssertion)assertion1).getAspectModel().equalsIgnoreCase("dimensional"))
					isDimensional=true;
			}
			else if (assertion instanceof ExistenceAssertion)
			{
				assertion1 = new ExistenceAssertion((ExistenceAssertion)assertion);
				if (((ExistenceAssertion)assertion1).getAspectModel().equalsIgnoreCase("non-dimensional"))
					isDimensional=false;
				else if (((ExistenceAssertion)assertion1).getAspectModel().equalsIgnoreCase("dimensional"))
					isDimensional=true;
			}				
			bindingList = (List)resourceMap.get(assertion.getLabel());
		}
		else
		{			
			if (formula.getAspectModel().equalsIgnoreCase("non-dimensional"))
				isDimensional=false;
			else if (formula.getAspectModel().equalsIgnoreCase("dimensional"))
				isDimensional=true;
			bindingList = (List)resourceMap.get(formula.getLabel());
		}
		
		// bindingList is the label's list from the resource map, the same list processAssertion
		// passed to the checks and to resolution.
		if(bindingList!=null && bindingList.size()>1)
		{
			ArrayList tempBindings1 = new ArrayList();
										
			for(int x1=0; x1 <bindingList.size();x1++)
			{
				boolean expanded = false;
				boolean isImplicit = false;
			
				// isImplicit is the binding value's dimensional flag. It is read only for
				// DefaultItem and FactVariable values and stays false for any other value.
				if(((VariableBinding)bindingList.get(x1)).getValue() instanceof DefaultItem)
				{
					isImplicit = ((DefaultItem)((VariableBinding)bindingList.get(x1)).getValue()).isDimensional();
				}
				else if (((VariableBinding)bindingList.get(x1)).getValue() instanceof FactVariable)
				{
					isImplicit = ((FactVariable)((VariableBinding)bindingList.get(x1)).getValue()).isDimensional();
				}
				
				if (!isImplicit)
				{
					// A binding is split by fact unless it is a parameter, a general variable, or
					// an optional fact variable with no facts. For example, an optional fact
					// variable with two facts is split.
					if(!((VariableBinding)bindingList.get(x1)).getValue().getType().equals("variable:parameter") &&
						!((VariableBinding)bindingList.get(x1)).getValue().getType().equals("variable:generalVariable") &&
						(!(((VariableBinding)bindingList.get(x1)).getValue() instanceof FactVariable) ||
							!((FactVariable)((VariableBinding)bindingList.get(x1)).getValue()).isOptional() ||
							!((VariableBinding)bindingList.get(x1)).getFacts().isEmpty()))
					{
						expanded = true;
						// Only this first splittable binding drives the expansion. The loop breaks
						// after it, and the later bindings are left to expandVariableCombinations.
						variableGrouper.propagateFlags(bindingList);
						
						// one combination set for every fact of this variable
						for (int x2=0; x2<((VariableBinding)bindingList.get(x1)).getFacts().size();x2++)
						{
							try
							{
								int next = x1 + 1;
								
								// keep only the bindings of the preceding variables
								if (x2 != 0 && !tempBindings1.isEmpty())
								{
									ArrayList previousBindings = new ArrayList();
									for (int i=0; i<x1; i++)
									{
										previousBindings.add((VariableBinding)tempBindings1.get(i));
									}
									tempBindings1 = new ArrayList();
									tempBindings1.addAll(previousBindings);
								}
								
								// Each combination carries its own copy of the binding, holding
								// just one fact.
								VariableBinding vd = new VariableBinding((VariableBinding)bindingList.get(x1));
								Fact2 datapoint = (Fact2)((VariableBinding)bindingList.get(x1)).getFacts().get(x2);	
								ArrayList selectedFact = new ArrayList();
								selectedFact.add(datapoint);
								vd.setFacts(selectedFact);
								tempBindings1.add(vd);
								
								if (bindingList.size() > next)
								{
									// parameters, general variables and empty optional variables are taken over as they are
									while (((VariableBinding)bindingList.get(next)).getValue().getType().equals("variable:parameter")
											|| ((VariableBinding)bindingList.get(next)).getValue().getType().equals("variable:generalVariable")
											|| (((VariableBinding)bindingList.get(next)).getValue() instanceof FactVariable
												&& ((FactVariable)((VariableBinding)bindingList.get(next)).getValue()).isOptional()
												&& ((VariableBinding)bindingList.get(next)).getFacts().isEmpty()))
									{
										// Each pass-through binding replaces any earlier entry
										// through removeVariable and is appended as a copy. next
										// advances until it reaches a binding that needs expansion
										// or the end of the list.
										variableGrouper.removeVariable(tempBindings1, (VariableBinding)bindingList.get(next));
										tempBindings1.add(new VariableBinding((VariableBinding)bindingList.get(next)));
										next++;
										if (bindingList.size() <= next)
										{
											break;
										}
									}
									if (bindingList.size() > next)
									{
										// Recursion extends the current prefix with the facts of
										// the next binding; continue then moves on to this
										// variable's next fact.
										expandVariableCombinations
										(
											vd,
											(VariableBinding)bindingList.get(next),
											next,
											bindingList,
											tempBindings1,
											builtCombinations,
											isDimensional
										);
										continue;
									}
									// Only pass-through bindings followed, so the prefix is
									// already a full combination and is stored under the next
									// integer key.
									ArrayList aL = new ArrayList();
									aL.addAll(tempBindings1);
									builtCombinations.put(builtCombinations.size(), aL);
									continue;
								}
								// This binding is the last one, so there is one combination per
								// fact. Each is a separate copy of the temporary list, so later
								// changes do not alter it.
								variableGrouper.removeVariable(tempBindings1, vd);
								tempBindings1.add(vd);
								ArrayList aL = new ArrayList();
								aL.addAll(tempBindings1);
								builtCombinations.put(builtCombinations.size(), aL);
							}
							catch(Exception e)
							{}
						}
					}
					else if ((x1+2) > bindingList.size())
					{
						// A non-splittable binding at the last index (x1+2 > size) closes one
						// combination of everything gathered so far. An earlier non-splittable
						// binding is only appended.
						variableGrouper.removeVariable(tempBindings1,((VariableBinding)bindingList.get(x1)));
						tempBindings1.add(new VariableBinding((VariableBinding)bindingList.get(x1)));
						ArrayList aL = new ArrayList();
						aL.addAll(tempBindings1);
						builtCombinations.put(builtCombinations.size(),aL);
					}
					else
					{
						variableGrouper.removeVariable(tempBindings1,((VariableBinding)bindingList.get(x1)));
						tempBindings1.add(new VariableBinding((VariableBinding)bindingList.get(x1)));
					}
				}
				else if ((x1+2) > bindingList.size())
				{
					// Dimensional bindings are never split by fact. They are appended whole, and
					// as the last binding they close a combination.
					variableGrouper.removeVariable(tempBindings1,((VariableBinding)bindingList.get(x1)));
					tempBindings1.add(new VariableBinding((VariableBinding)bindingList.get(x1)));
					ArrayList aL = new ArrayList();
					aL.addAll(tempBindings1);
					builtCombinations.put(builtCombinations.size(),aL);
				}
				else
				{	
					// Unlike the branches above, no removeVariable call runs before appending a
					// dimensional binding that is not last.
					tempBindings1.add(new VariableBinding((VariableBinding)bindingList.get(x1)));
				}
				
				if (expanded)
				{
					break;
				}
			}
		}
		else if(bindingList!=null)
		{	
			// A single binding forms the only combination, and the list itself is stored rather
			// than a copy.
			builtCombinations.put(builtCombinations.size(), (ArrayList)bindingList);
		}
		
		try
		{
			// Keys are 0, 1, 2 and so on, because each put uses the current size. Every
			// combination is evaluated, in the HashMap's iteration order.
			if (builtCombinations.size() >0)
			{
				ArrayList combination = null;
				
				for (Iterator i = builtCombinations.keySet().iterator(); i.hasNext();) 
				{
					 Integer key = (Integer) i.next();
					 combination = (ArrayList)builtCombinations.get(key.intValue());
					
					 if (assertion!=null) 
					 {
						if (assertion1 instanceof ValueAssertion)
						{									
							// Evaluation goes through the copy assertion1, so its counts grow here
							// and are copied back below.
							assertionEvaluator.evaluateCombinations(combination,((ValueAssertion) assertion1).getExpression(), assertion1,null,n1);
						}
						else
							assertionEvaluator.evaluateCombinations(combination,((ExistenceAssertion) assertion1).getExpression(), assertion1,null,n1);
					 }
					 else
					 {
							assertionEvaluator.evaluateCombinations(combination,formula.getExpression(), null,formula,n1);
					 }
				}
			}			
		}
		catch(Exception e)
		{
			// A failure stops evaluation of the remaining combinations and prints the stack trace;
			// the copy-back below still runs.
			e.printStackTrace();
		}		

		if (assertion != null)
		{
		// The original assertion takes over the copy's totals, variables and flags; formulas have
		// no copy to take results from.
		assertion.setTrueCount(assertion1.getTrueCount());
		assertion.setFalseCount(assertion1.getFalseCount());
		assertion.setNotEvaluatedCount(assertion1.getNotEvaluatedCount());
		assertion.setVariables(assertion1.getVariables());
		assertion.setFlags(assertion1.getFlags());
		}
		
	}
	
	private void orderByVariableCount(List bindingList) {
		
		VariableBinding variable=null;					
		VariableBinding temp=null;
		
		int maxCount = -1;
		int maxCountIndex = -1;	
		
		maxCount = ((VariableBinding)bindingList.get(0)).getFacts().size()+
	 				((VariableBinding)bindingList.get(0)).getExtraFacts().size();
		
		for (int x1 = 1; x1 < bindingList.size(); x1++)
		{
			if ((maxCount >= (((VariableBinding) bindingList.get(x1))
					.getFacts().size() + ((VariableBinding) bindingList
					.get(x1)).getExtraFacts().size())))
			{
				variable = (VariableBinding) bindingList.get(x1);
				maxCountIndex=x1;				
				
				maxCount = (((VariableBinding) bindingList.get(x1))
						.getFacts().size() + ((VariableBinding) bindingList
						.get(x1)).getExtraFacts().size());
			
			}
		}
		
		if(maxCountIndex !=0)
		{
			temp = new VariableBinding((VariableBinding)bindingList.get(0));
			bindingList.set(0, variable);
			bindingList.set(maxCountIndex, temp);
		}		
	}

	// Extends the combination in tempBindings with the facts of vb, recursing into the following
	// bindings until the list ends, and stores each finished combination under the next integer
	// key. tempBindings is shared across the whole recursion and changed in place, while each
	// stored combination is a fresh shallow copy of it. isImplicitFilter carries the dimensional
	// flag from buildVariableSets on to applyPrimaryFilters.
	private void expandVariableCombinations(
			VariableBinding parentvb,
			VariableBinding vb, 
			int variableNumber,
			List variables,
			ArrayList tempBindings,
			HashMap builtCombinations,
			boolean isImplicitFilter
	)
	{	
		VariableBinding vd = new VariableBinding(vb);
		boolean isImplicit=false;
	
		// Values that are dimensional DefaultItem or FactVariable instances skip the per-fact
		// split and take the whole-binding path at the end.
		if(vd.getValue() instanceof DefaultItem)
		{
			isImplicit = ((DefaultItem)vd.getValue()).isDimensional();
		}
		else if (vd.getValue() instanceof FactVariable)
		{
			isImplicit = ((FactVariable)vd.getValue()).isDimensional();
		}		
		
		if (!isImplicit)
		{
			// narrow the facts of this variable by the bindings made so far
			try
			{
				// Every binding already in tempBindings is passed with vd to applyPrimaryFilters,
				// except parameters, general variables and empty optional fact variables. This
				// happens before vd's facts are enumerated, so the loop below splits vd's fact
				// list as it stands after these calls; failures only print a stack trace.
				for (int x2=0; x2<tempBindings.size(); x2++)
				{
					if (!((VariableBinding)tempBindings.get(x2)).getValue().getType().equals("variable:parameter") &&
						!((VariableBinding)tempBindings.get(x2)).getValue().getType().equals("variable:generalVariable") &&
						(!(((VariableBinding)tempBindings.get(x2)).getValue() instanceof FactVariable) ||
							!((FactVariable)((VariableBinding)tempBindings.get(x2)).getValue()).isOptional() ||
							!((VariableBinding)tempBindings.get(x2)).getFacts().isEmpty()))
					{
						variableGrouper.applyPrimaryFilters((VariableBinding)tempBindings.get(x2), vd, isImplicitFilter, false, dao);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// For the first fact, variableNumber becomes vb's index plus one. Each later fact
			// undoes and repeats that step, so it continues from where the previous iteration's
			// skip loop left it.
			for (int x2=0; x2<vd.getFacts().size();x2++)
			{
				if (x2 != 0)
				{
					variableNumber--;
				}
				VariableBinding vd1 = new VariableBinding(vd);
				Fact2 datapoint = (Fact2)vd.getFacts().get(x2);
				ArrayList selectedFact = new ArrayList();
				selectedFact.add(datapoint);
				vd1.setFacts(selectedFact);
				variableNumber++;
				
				// More bindings follow. This fact's copy replaces any earlier entry for the
				// variable and pass-through bindings are appended. Recursion then continues with
				// the next binding, or the combination is stored if only pass-through bindings
				// remained.
				if (variables.size() > variableNumber)
				{
					variableGrouper.removeVariable(tempBindings, vd1);
					tempBindings.add(vd1);
					while (((VariableBinding)variables.get(variableNumber)).getValue().getType().equals("variable:parameter")
							|| ((VariableBinding)variables.get(variableNumber)).getValue().getType().equals("variable:generalVariable")
							|| (((VariableBinding)variables.get(variableNumber)).getValue() instanceof FactVariable
								&& ((FactVariable)((VariableBinding)variables.get(variableNumber)).getValue()).isOptional()
								&& ((VariableBinding)variables.get(variableNumber)).getFacts().isEmpty()))
					{
						variableGrouper.removeVariable(tempBindings, (VariableBinding)variables.get(variableNumber));
						// Unlike buildVariableSets, pass-through bindings are appended here as the
						// original objects, not as copies.
						tempBindings.add((VariableBinding)variables.get(variableNumber));
						variableNumber++;
						if (variables.size() <= variableNumber)
						{
							break;
						}
					}
					if (variables.size() > variableNumber)
					{
						expandVariableCombinations(vd1, (VariableBinding)variables.get(variableNumber), variableNumber, variables, tempBindings, builtCombinations, isImplicitFilter);
					}
					else
					{
						ArrayList aL = new ArrayList();
						aL.addAll(tempBindings);
						builtCombinations.put(builtCombinations.size(), aL);
					}
				}
				else
				{
					// Last binding: its single-fact copy replaces the previous one and the
					// finished combination is stored; a failure in removeVariable is ignored.
					try
					{
						variableGrouper.removeVariable(tempBindings, vd1);
					}
					catch(Exception e)
					{}
					tempBindings.add(vd1);
					ArrayList aL = new ArrayList();
					aL.addAll(tempBindings);
					builtCombinations.put(builtCombinations.size(), aL);
				}
			}
			return;
		}
		
		// Dimensional path: the binding keeps all its facts and adds exactly one branch to the
		// recursion. Otherwise it follows the same skip and store steps as above.
		variableNumber++;
		VariableBinding vd1 = new VariableBinding(vd);
		if (variables.size() > variableNumber)
		{
			variableGrouper.removeVariable(tempBindings, vd1);
			tempBindings.add(vd1);
			while (((VariableBinding)variables.get(variableNumber)).getValue().getType().equals("variable:parameter")
					|| ((VariableBinding)variables.get(variableNumber)).getValue().getType().equals("variable:generalVariable")
					|| (((VariableBinding)variables.get(variableNumber)).getValue() instanceof FactVariable
						&& ((FactVariable)((VariableBinding)variables.get(variableNumber)).getValue()).isOptional()
						&& ((VariableBinding)variables.get(variableNumber)).getFacts().isEmpty()))
			{
				variableGrouper.removeVariable(tempBindings, (VariableBinding)variables.get(variableNumber));
				tempBindings.add((VariableBinding)variables.get(variableNumber));
				variableNumber++;
				if (variables.size() <= variableNumber)
				{
					break;
				}
			}
			if (variables.size() > variableNumber)
			{
				expandVariableCombinations(vd1, (VariableBinding)variables.get(variableNumber), variableNumber, variables, tempBindings, builtCombinations, isImplicitFilter);
				return;
			}
			ArrayList aL = new ArrayList();
			aL.addAll(tempBindings);
			builtCombinations.put(builtCombinations.size(), aL);
			return;
		}
		try
		{
			variableGrouper.removeVariable(tempBindings, vd1);
		}
		catch(Exception e)
		{}
		tempBindings.add(vd1);
		ArrayList aL = new ArrayList();
		aL.addAll(tempBindings);
		builtCombinations.put(builtCombinations.size(), aL);
	}


	private void logImplicitStart(VariableBinding vb,VariableBinding vd, boolean isImplicitFilter,String elementType)
	{
		ErrorLog.logMessage((vb.getVariableName()+ " Implicit " + elementType + " Starts with " 
                 + vb.getFacts().size() + " facts for variable " + vb.getVariableName()));
			
		ErrorLog.logMessage((vd.getVariableName()+ " Implicit " + elementType +" Starts with " 
                + vd.getFacts().size() + " facts for variable " + vd.getVariableName()));
	}
	
	private void logImplicitPasses(VariableBinding vb1,VariableBinding vb2, boolean isImplicitFilter,String elementType)
	{
		ErrorLog.logMessage((vb1.getVariableName()+ " Implicit " + elementType + " Passes " 
                				+ vb1.getFacts().size() + " facts for variable " + vb1.getVariableName()));
		
		ErrorLog.logMessage((vb1.getVariableName()+ " Passes " + vb1.getFacts().toString()));
		ErrorLog.logMessage(("") );
				
		ErrorLog.logMessage((vb2.getVariableName()+ " Implicit " + elementType + " Passes " 
                + vb2.getFacts().size() + " facts for variable " + vb2.getVariableName()));

		ErrorLog.logMessage((vb1.getVariableName()+ " Passes " +vb2.getFacts().toString()));
		ErrorLog.logMessage(("") );
	
	}

	// Returns the aspects whose name equals the arc's name. Matches of known types are copied with
	// the complement flag, set when the arc is external, and the cover flag, taken from a
	// FormulaBinding. Matches of other types are added as the shared object after
	// setNegated(false).
	private List filterAspectsByName(Arc2 arc, ArrayList aspects)
	{
		List matches = new ArrayList();
		boolean isComplement = false;
		boolean isCover = false;
		
		for (int x1=0; x1<aspects.size(); x1++)
		{
			if (arc.getName().equals(((Aspect)aspects.get(x1)).getName()))
			{
				if (arc.isExternal())
				{
					isComplement = true;
				}
				if (arc instanceof FormulaBinding)
				{
					isCover = ((FormulaBinding)arc).isCover();
				}
				
				// copyAspect returns null for types it does not list, which selects the uncopied
				// path below; that path changes the shared aspect itself.
				Aspect copy = copyAspect((Aspect)aspects.get(x1), isComplement, isCover);
				if (copy == null)
				{
					((Aspect)aspects.get(x1)).setNegated(false);
					matches.add((Aspect)aspects.get(x1));
				}
				else
				{
					matches.add(copy);
				}
			}
		}
		return matches;
	}

	// Picks the copy constructor by the first instanceof test that holds and passes both flags
	// through. A subtype listed after its supertype would therefore be copied as the supertype.
	// Returns null for any other type.
	private Aspect copyAspect(Aspect aspect, boolean isComplement, boolean isCover)
	{
		Aspect copy = null;
		if (aspect instanceof ReportItem)
		{
			copy = new ReportItem((ReportItem)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ExtendedRecord)
		{
			copy = new ExtendedRecord((ExtendedRecord)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ReportSection)
		{
			copy = new ReportSection((ReportSection)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ExtendedItem)
		{
			copy = new ExtendedItem((ExtendedItem)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ValueRecord)
		{
			copy = new ValueRecord((ValueRecord)aspect, isComplement, isCover);
		}
		else if (aspect instanceof QualifiedRecord)
		{
			copy = new QualifiedRecord((QualifiedRecord)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ElementDeclaration)
		{
			copy = new ElementDeclaration((ElementDeclaration)aspect, isComplement, isCover);
		}
		else if (aspect instanceof AttributeDeclaration)
		{
			copy = new AttributeDeclaration((AttributeDeclaration)aspect, isComplement, isCover);
		}
		else if (aspect instanceof SimpleTypeDeclaration)
		{
			copy = new SimpleTypeDeclaration((SimpleTypeDeclaration)aspect, isComplement, isCover);
		}
		else if (aspect instanceof ComplexTypeDeclaration)
		{
			copy = new ComplexTypeDeclaration((ComplexTypeDeclaration)aspect, isComplement, isCover);
		}
		else if (aspect instanceof GroupDeclaration)
		{
			copy = new GroupDeclaration((GroupDeclaration)aspect, isComplement, isCover);
		}
		else if (aspect instanceof AttributeGroupDeclaration)
		{
			copy = new AttributeGroupDeclaration((AttributeGroupDeclaration)aspect, isComplement, isCover);
		}
		return copy;
	}

	// Runs the checker's document-level checks in a fixed order. The result depends only on
	// validateEqualityDefinitions; true makes validateFormulas skip binding and evaluation and
	// close the result document.
	private boolean runPreValidation() {

		checker.reportUnknownAspects();
		checker.checkAcceptanceRadiusConflicts();
		checker.checkFormulaRules();
		checker.validateConsistencyAssertions();
		checker.checkFormulas();
		checker.checkAspectRules();
		checker.validateVariables();
		checker.checkRules();
		checker.checkSequenceConflicts();							
		
		if (checker.validateEqualityDefinitions())
		{
			return true;
		}
		
		return false;
	}

	private FileWriter pendingWriter;

	// Raw writer behind the buffered error writer that the constructor stores on the DAO.
	private FileWriter formulaErrorWriter;

	// Raw writer behind the buffered process-log writer set up at the start of run.
	private FileWriter formulaProcessLogWriter;

	// Helper used by buildVariableSets and expandVariableCombinations to propagate flags, remove
	// replaced bindings and apply primary filters.
	private VariableFilter variableGrouper = new VariableFilter();
	// Receives every assertion once writeFormulaResults has processed it.
	private AssertionResultWriter resultRecorder = new AssertionResultWriter();
	// Assigned in the constructor. validateFormulas gives it namespaces, schema references and
	// linkbase references before evaluation and has it write the formula output at the end.
	private FormulaOutputWriter postProcessor; 

	
	// Fills implicitNamespaces with the prefix-to-namespace pairs of every generic linkbase
	// context. It returns the matching XQuery declarations, ending with xff declared as
	// "localhost". The map passed in is the static namespaceMap, so its entries persist across
	// calls and a later prefix overwrites an earlier one. Declaration order follows HashMap
	// iteration and is not fixed.
	private String buildNamespaceDeclarations(HashMap implicitNamespaces) {
		
		String nameSpaceDeclarations="";
		for (int x1=0;x1<this.dao.getGenericLinkbaseDocuments().size();x1++)
		{
			for (int x2=0; x2< ((LinkbaseDocument)this.dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().size();x2++)
			{
				implicitNamespaces.put(((LinkbaseDocument)this.dao.getGenericLinkbaseDocuments().get(x1)).getContext().getPrefixes().get(x2), 
					((LinkbaseDocument)this.dao.getGenericLinkbaseDocuments().get(x1)).getContext().getNamespaces().get(x2));
			}							
		}			
			
		Iterator iterator = implicitNamespaces.keySet().iterator();
		
		while(iterator.hasNext())
		{
				String prefix = (String) iterator.next();
				// Same rule as in the check methods: prefixes containing xfi or xff are dropped,
				// and anything up to a colon is removed.
				if (!prefix.contains("xfi") && !prefix.contains("xff"))
				
				{
					if(prefix.contains(":"))
					{
						nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix.substring(prefix.indexOf(":")+1) + "=" +
						"\""+(String) implicitNamespaces.get(prefix)+"\" ;";
					}
					else
					{
						nameSpaceDeclarations=nameSpaceDeclarations+"declare namespace "+ prefix + "=" +
							"\""+(String) implicitNamespaces.get(prefix)+"\" ;";
					}
				}
		}
			
		return nameSpaceDeclarations+"declare namespace xff=\"localhost\";";
		
	}	
}
