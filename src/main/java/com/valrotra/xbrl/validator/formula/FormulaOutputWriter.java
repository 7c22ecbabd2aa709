/*
 * Turns the result of evaluating an XBRL formula into an output fact, context and unit, collects
 * them in the DAO's formula output instance, and later writes that instance to an XML file.
 * writeFormulaResult chooses a source variable binding, applies the formula's aspect rules through
 * the apply and build helpers, checks the outcome with FactOutputValidator, and registers the fact
 * with a context and unit deduplicated by id, plus the namespace declarations it needs. Aspect
 * rules that cannot be satisfied are reported as xbrlfe errors written to the DAO's formula error
 * writer, to ErrorLog, and to ErrorModel under formulaDetails. setNamespaces, setSchemaRefs and
 * setLinkbaseRefs fill the header strings, and writeFormulaOutput then writes the header,
 * contexts, units and facts in that order. An output Context2 keeps the period dates in its
 * scenario slot and the scenario members in its period slot, the reverse of contexts built from
 * instance facts, and writeContext reads them back that way.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.connection.XQueryConnection;
import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Entity;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.ItemKey;
import com.valrotra.xbrl.validator.dao.LabelInfo;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Locator;
import com.valrotra.xbrl.validator.dao.Segment;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.ArcroleRef;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.XmlElement;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.formula.FormulaOutputInstance;
import com.valrotra.xbrl.validator.dao.model.rule.AspectRuleElement;
import com.valrotra.xbrl.validator.dao.model.rule.ConceptAspect;
import com.valrotra.xbrl.validator.dao.model.rule.EntityIdentifier;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.rule.FormulaRule;
import com.valrotra.xbrl.validator.dao.model.rule.MeasureAspect;
import com.valrotra.xbrl.validator.dao.model.rule.OccAspect;
import com.valrotra.xbrl.validator.dao.model.rule.PeriodAspect;
import com.valrotra.xbrl.validator.dao.model.rule.UnitAspect;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQResultSequence;

import net.sf.saxon.xqj.SaxonXQExpression;

import org.apache.commons.lang.StringEscapeUtils;

public class FormulaOutputWriter {
	private FileWriter fileWriter;
	/**
	 * bufferedWriter stays null until writeFormulaOutput assigns it, and writeFact, writeUnit and
	 * writeContext write through it; only writeFormulaOutput calls those three, after opening the
	 * file.
	 */
	private BufferedWriter bufferedWriter = null;
	/**
	 * The constructor's DAO. isSegmentAspect, addNamespaceDeclaration, evaluateAspectValue,
	 * resolveAspectValue, resolveAspectText and resolveTypedDomainName read this field even where
	 * a dao argument exists, so callers should pass that same DAO for the results to agree.
	 */
	LocalDAO dao;
	/**
	 * Error-detail map for the formula file of the latest writeFormulaResult call, replaced on
	 * each call. The undefinedSAV reports raised by the unit, period and identifier helpers add
	 * their entries here, so they are filed under that formula's file.
	 */
	TreeMap formulaDetails = null;
	public FormulaOutputWriter(LocalDAO dao) {
		this.dao = dao;
	}
	
	/**
	 * Builds and registers one output fact for one formula evaluation; vbs holds the evaluation's
	 * VariableBinding objects and source the computed value text. There are three paths: a source
	 * binding with aspect rules, a source binding without rules, where fact, context and unit are
	 * built from the binding's first fact, and no source binding, where everything is built from
	 * the rules. The dao parameter shadows the field of the same name and is the one used in this
	 * method.
	 */
	public void writeFormulaResult(Formula formula, List vbs, LocalDAO dao,	String source,XbrlInstance report) {

		Fact2 outputFact = null;
		Context2 outputContext = null;
		Unit outputUnit = null;
		String name = null;
		// The FORMULA entry of the DAO's error details is passed to ErrorModel.addFile with the
		// formula's file name, its %20 sequences turned into spaces and the result HTML-escaped;
		// the map returned becomes formulaDetails for the rest of this call.
		HashMap orderedErrorDetailsMap = (HashMap) dao.getErrorDetail().get(
				"FORMULA");
		formulaDetails = ErrorModel.addFile(StringEscapeUtils.escapeHtml(formula
				.getFileName().replace("%20", " ")), orderedErrorDetailsMap);

		if (formula.getSource() != null) {
			// A source whose local part contains "uncovered" leaves name null at this point; a
			// binding may be chosen below by its covered aspects, and if none is chosen the
			// no-source path at the end of the method runs.
			if (formula.getSource().getLocalPart().trim().contains("uncovered")) {

			} else {
				name = formula.getSource().getLocalPart().trim();
			}
			if (formula.getSource().getLocalPart().trim().contains("uncovered")) {
				// Using the uncovered source without implicit filtering is reported as
				// xbrlfe:illegalUseOfUncoveredQName. Processing then continues with name still
				// null, so the no-source path builds the fact.
				if (formula.isImplicitFiltering() == false) {
					try {
						dao.getFormulaErrorWriter().newLine();
						dao.setFormulaErrorCount(dao
								.getFormulaErrorCount() + 1);
						dao
								.getFormulaErrorWriter()
								.write(
										"<Error code = 'xbrlfe:illegalUseOfUncoveredQName' Type = 'error'><ErrorDescription><Description>source contains the uncovered QName but its formula does not use implicit filtering.</Description><ElementName linenumber = '"
												+ formula.getLine()
												+ "'>"
												+ formula.getSource()
												+ "</ElementName></ErrorDescription></Error>");
						ErrorLog.error("[xbrlfe:illegalUseOfUncoveredQName] - "
								+ formula.getSource() + " at line " + formula.getLine()
								+ " source contains the uncovered QName but its formula does not use implicit filtering. - "
								+ StringEscapeUtils.escapeHtml(formula.getFileName()
										.replace("%20", " ")));
						ErrorModel.addErrorCode(
								"xbrlfe_illegalUseOfUncoveredQName", formulaDetails,
								"Source : " + formula.getSource() + "!!"
										+ formula.getLine());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			VariableBinding vb = new VariableBinding();
			if (formula.getSource().getLocalPart().trim().contains("uncovered")) {
				if (formula.isImplicitFiltering() == true) {
					if (formula.getRules().isEmpty()) {
						// take the first variable that covers no aspect
						for (int i = 0; i < vbs.size(); i++) {
							// A binding qualifies only when all seven filter flags are false. The
							// first such binding in list order wins; when none qualifies, name
							// stays null.
							if (((VariableBinding) vbs.get(i)).isConceptFiltered() == false
									&& ((VariableBinding) vbs.get(i)).isDimensionCovered() == false
									&& ((VariableBinding) vbs.get(i)).isEntityIdentifierFiltered() == false
									&& ((VariableBinding) vbs.get(i)).isScenarioFiltered() == false
									&& ((VariableBinding) vbs.get(i)).isSegmentFiltered() == false
									&& ((VariableBinding) vbs.get(i)).isPeriodFiltered() == false
									&& ((VariableBinding) vbs.get(i)).isUnitFiltered() == false) {
								name = ((VariableBinding) vbs.get(i)).getName();
								break;
							}
						}
					} else {
						// Each flag starts true and turns false as soon as any rule lacks the
						// matching aspect, so it ends true only when every rule has it. With two
						// rules of which only one has a concept rule, concept ends false. The
						// pairing is as coded: period follows the entity identifier rule, entity
						// follows the period rule, unit follows the dimension rules and occ
						// follows the unit rule, and the loop below compares them with the binding
						// flags in the same pairs.
						boolean concept = true;
						boolean entity = true;
						boolean period = true;
						boolean unit = true;
						boolean occ = true;

						for (int i = 0; i < formula.getRules().size(); i++) {

							if (((FormulaRule) formula.getRules().get(i)).getConceptRule() == null) {
								concept = false;
							}
							if (((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule() == null) {
								period = false;
							}
							if (((FormulaRule) formula.getRules().get(i)).getPeriodRule() == null) {
								entity = false;
							}
							if (((FormulaRule) formula.getRules().get(i)).getDimensionRules().isEmpty()) {
								unit = false;
							}
							if (((FormulaRule) formula.getRules().get(i)).getUnitRule() == null) {
								occ = false;
							}
						}

						// take the variable whose covered aspects match the rules given
						for (int i = 0; i < vbs.size(); i++) {
							// A binding matches only when all five flags equal its own, true or
							// false alike; segment and scenario filtering are not compared here.
							// The first match in list order supplies the name.
							if (concept == ((VariableBinding) vbs.get(i)).isConceptFiltered()
									&& period == ((VariableBinding) vbs.get(i))
											.isEntityIdentifierFiltered()
									&& unit == ((VariableBinding) vbs.get(i))
											.isDimensionCovered()
									&& entity == ((VariableBinding) vbs.get(i))
											.isPeriodFiltered()
									&& occ == ((VariableBinding) vbs.get(i)).isUnitFiltered()) {

								name = ((VariableBinding) vbs.get(i)).getName();
								break;

							}

						}

					}

				}

			}

		}

		// source is treated as an XML element when its text contains the XBRL 2003 instance or
		// linkbase namespace URI; a null source has become "" and is kept as a plain value.
		boolean isdefVal = false;
		if (source == null) {
			source = "";
		}
		if (source.contains("http://www.xbrl.org/2003/instance")
				|| source.contains("http://www.xbrl.org/2003/linkbase")) {
			isdefVal = true;
		}
		String value;
		if (isdefVal) {
			// the value is an XML element; keep only its text content
			int firstChar = -1;
			int lastChar = -1;
			// For an element whose text is 42, lastChar is the start of its closing tag, the
			// backward scan stops at the '>' ending the start tag, and the substring between them
			// is 42. The scan stops before index 0.
			lastChar = source.lastIndexOf("</");
			for (int i = lastChar; i > 0; i--) {
				if (source.charAt(i) == '>') {
					firstChar = i;
					break;
				}
			}
			value = source.substring(firstChar + 1, lastChar);
		} else {
			value = source;
		}
		try{
			// Numeric text is normalised through a double: "1e3" parses to 1000.0 and becomes
			// "1000.0", and "7" becomes "7.0". Text that does not parse keeps its form because the
			// exception is ignored.
			value = BigDecimal.valueOf(Double.parseDouble(value)).toPlainString();
		}catch(Exception e){
		}
		Fact2 localvb = null;
		Context2 localcontext = null;
		// localunit starts as an empty Unit. When a source binding is found, it gets that fact's
		// unit reference as its id and may be swapped for the stored unit from the instance
		// document.
		Unit localunit = new Unit();
		String planeCountryId = null;
		// With a source name, both branches look the name up among vbs and build the source fact,
		// context and unit from the first fact of the matching binding.
		if (name != null) {
			if (formula.getRules().size() > 0) {
				FactOutputValidator entCheck = new FactOutputValidator();
				String name1 = name;
				String name2 = null;
				// '$' is removed from both names and surrounding spaces are ignored, so "$a" and "
				// a" match. The first match fills localvb, localcontext and localunit; without a
				// match localvb and localcontext stay null.
				for (int j = 0; j < vbs.size(); j++) {
					name2 = ((VariableBinding) vbs.get(j)).getName();
					if (name1.contains("$")) {
						name1 = name1.replace("$", "");
					}
					if (name2.contains("$")) {
						name2 = name2.replace("$", "");
					}
					if (name1.trim().equals(name2.trim())) {
						localvb = new Fact2(
								((Fact2) ((VariableBinding) vbs.get(j)).getFacts().get(
										0)));
						localcontext = new Context2(
								((Fact2) ((VariableBinding) vbs.get(j)).getFacts()
										.get(0)).getParentFact());
						localunit.setId(((Fact2) ((VariableBinding) vbs.get(j))
								.getFacts().get(0)).getUnitRef());
						// The instance document's rows list is searched with a Unit holding only
						// the id, and a hit replaces localunit with the stored entry found equal
						// to it.
						if (dao.getInstanceDocument().getRows().contains(localunit)) {
							localunit = (Unit) dao.getInstanceDocument().getRows()
									.get(
											dao.getInstanceDocument()
													.getRows().indexOf(localunit));
						}
						break;
					}
				}
				outputFact = new Fact2();
				outputContext = new Context2();
				outputUnit = new Unit();
				// Each flag lets its step take effect for the first rule that supplies the aspect,
				// so later rules cannot override it. entityFixed guards the dimension step,
				// periodFixed the entity identifier step, conceptFixed the period step, unitFixed
				// the unit step and occFixed the concept and fact step. Steps that fall back to
				// the source context when a rule lacks the aspect leave their flag false, so the
				// fallback repeats for each later rule until one supplies it.
				boolean entityFixed = false, periodFixed = false, unitFixed = false, conceptFixed = false, occFixed = false, aspectCoverFixed = false;
				for (int i = 0; i < formula.getRules().size(); i++) {
					if (!entityFixed) {
						if (!((FormulaRule) formula.getRules().get(i)).getDimensionRules().isEmpty()) {
								applyDimensionRules(outputContext,((FormulaRule) formula.getRules().get(i)).getDimensionRules(), localcontext, localvb, vbs, ((FormulaRule) formula.getRules().get(i)), dao);
								entityFixed=true;
						} else {
							// Without dimension rules the source context's dimensional content is
							// carried over: its entity segment when that has a type, otherwise its
							// scenario. isSegmentAspectRule, given the rule's concept rule or the
							// source fact's name, then decides whether it goes in the output's
							// entity segment or its period slot.
							Segment segment = null;
							boolean isFound = false;
							if (!localcontext.getEntity().getSegment().getType().isEmpty()) {
								segment=localcontext.getEntity().getSegment();
								isFound=true;

							} else if (!localcontext.getScenario().getType().isEmpty()) {
								segment=localcontext.getScenario();
								isFound=true;
							}
							if(isFound){
								if(isSegmentAspectRule(((FormulaRule) formula
										.getRules().get(i)).getConceptRule(), localvb
										.getName(), dao)){
									outputContext.getEntity().setSegment(segment);
								}else{
									outputContext.setPeriod(segment);
								}
							}
						}
					}
					
					if(!aspectCoverFixed && ((FormulaRule) formula
							.getRules().get(i)).getOccRule()!=null){
							handleAspectCover(((FormulaRule) formula
									.getRules().get(i)).getOccRule(),outputContext,localcontext,vbs,dao);
							System.out.println();
							aspectCoverFixed=true;
						}
					
					if (!periodFixed) {
						// An entity identifier rule only counts when getCount is above zero, and
						// applyPeriodRule then writes the output entity identifier. Without such a
						// rule the source context's identifier is set on the output.
						if (((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule() != null) {
							if (((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule().getCount() > 0) {
								applyPeriodRule(outputContext,
										((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule(),
										localcontext, vbs, dao);
								periodFixed = true;
							}
						} else {
							outputContext.getEntity().setIdentifier(localcontext.getEntity().getIdentifier());
						}
					}
					if (!conceptFixed) {
						// A period rule with a positive count is applied through applyConceptRule.
						// Without one, the source context's getPeriod value is placed in the
						// output's scenario slot, where output contexts keep their dates.
						if (((FormulaRule) formula.getRules().get(i)).getPeriodRule() != null) {
							if (((FormulaRule) formula.getRules().get(i)).getPeriodRule().getCount() > 0) {
								applyConceptRule(outputContext,
										((FormulaRule) formula.getRules().get(i)).getPeriodRule(),
										localcontext,
										((FormulaRule) formula.getRules().get(i)), vbs, dao);
								conceptFixed = true;
							}
						} else {
							outputContext.setScenario(localcontext.getPeriod());
						}
					}
					if (!unitFixed) {
						// A unit rule builds the unit through buildUnitFactors, starting from the
						// still empty outputUnit, and the result is wrapped in a new Unit. Without
						// a unit rule the unit is built from the source unit.
						if (((FormulaRule) formula.getRules().get(i)).getUnitRule() != null) {
							UnitAspect aspect = ((FormulaRule) formula
									.getRules().get(i)).getUnitRule();
							outputUnit=new Unit(buildUnitFactors(
									outputUnit, aspect,
									localunit, ((FormulaRule) formula
									.getRules().get(i)), vbs, dao));
							unitFixed = true;
						} else {
							outputUnit = new Unit(localunit);
						}
					}
					if (!occFixed) {
						// This step must stay last in the loop body. getContextID reads
						// outputContext as built so far, so the id includes only the dimension,
						// identifier and period work already done for this and earlier rules.
						if (((FormulaRule) formula.getRules().get(i)).getConceptRule() != null) {
							planeCountryId = getContextID(outputContext,localvb,
									formula);
							String COAval=null;
							// A concept rule with a QName names the fact by its local part.
							// Otherwise its expression is evaluated with every uncovered variable
							// temporarily marked covered. The two setter calls must enclose the
							// evaluation, so the covered flags are restored afterwards.
							if(((FormulaRule)
				                    formula.getRules() .get(i)).getConceptRule().getQName()!=null){
								COAval=((FormulaRule) formula.getRules() .get(i)).getConceptRule().getQName().getLocalPart().trim();
							}else{
									String expr1 = ((FormulaRule) formula
									.getRules().get(i)).getConceptRule().getExpression()
									.toString();
									expr1 = expr1.trim();
									ArrayList<VariableBinding> VBCoveredTrue = new ArrayList<VariableBinding>();
									VBCoveredTrueSetter(vbs, VBCoveredTrue);
									COAval = evaluateXQueryString(
											expr1, vbs, dao);
									VBCoveredTrueSetterFalse(vbs,
											VBCoveredTrue);
							}
							
							applyPartialValue(outputFact,
									COAval, localvb, dao);
							outputFact.setContextRef(planeCountryId);
							outputFact.setUnitRef(outputUnit
									.getId());
							// The fact gets the normalised value and the source fact's decimals.
							// The formula's own decimals replace them only after validation.
							outputFact.setValue(value);
							outputFact.setDecimals(localvb.getDecimals());
							outputContext.setContextId(planeCountryId);
						} else {
							planeCountryId = getContextID(outputContext,localvb, formula);
							applyPartialValue(outputFact, localvb.getName(), localvb, dao);
							outputFact.setContextRef(planeCountryId);
							outputFact.setUnitRef(outputUnit
									.getId());
							outputFact.setValue(value);
							outputFact.setDecimals(localvb.getDecimals());
							outputContext.setContextId(planeCountryId);
						}
						occFixed = true;
					}

				}

				// Only a fact that FactOutputValidator accepts is added to the output instance,
				// together with its context, unit and prefix declaration.
				if (entCheck.isValid(outputFact, outputContext, outputUnit, formula,
						dao)) {
					dao.getFormulaOutputInstance().getFacts().add(outputFact);
					// The prefix is the text before the first ':' of the fact name, so "ex:Assets"
					// gives "xmlns:ex". When the namespaces string does not yet contain it,
					// findNamespaceUri resolves the URI from the formula's linkbase, and the full
					// declaration is appended after a space.
					String ns=outputFact.getName().substring(0,outputFact.getName().indexOf(":"));
					ns="xmlns:"+ns;
					if(!dao.getFormulaOutputInstance().getNamespaces().contains(ns)){
						String name11=findNamespaceUri(dao,formula.getFileName(),outputFact.getName());
						ns="xmlns:"+outputFact.getName().substring(0,outputFact.getName().indexOf(":"))+"="+"\""+name11+"\"";
						ns=dao.getFormulaOutputInstance().getNamespaces()+" "+ns;
						dao.getFormulaOutputInstance().setNamespaces(ns);
					}
					// Facts whose concept has a shares item type get a fixed unit with id
					// unit-shares and the single measure shares. This replaces the unit built from
					// the rules before the unit is registered.
					if (isSharesUnit(outputFact,dao)) {
						outputUnit = new Unit();
						outputUnit.setId("unit-shares");
						outputUnit.getMeasures().add("shares");
						outputFact.setUnitRef(outputUnit.getId());
					}
					// Contexts are deduplicated by id. A later fact with an id already registered
					// reuses the context stored first, even if its own outputContext differs.
					if(!dao.getFormulaOutputInstance().getContextIds().contains(planeCountryId)){
						dao.getFormulaOutputInstance().getContextIds().add(planeCountryId);
						dao.getFormulaOutputInstance().getContexts().add(outputContext);
					}
					// Units with an empty id are never added. Other units are added unless an
					// equal Unit is already stored.
					if(!outputUnit.getId().isEmpty() && !dao.getFormulaOutputInstance().getUnits().contains(outputUnit)){
						dao.getFormulaOutputInstance().getUnits().add(outputUnit);
					}
					// validate runs after the fact, context and unit are registered and before the
					// formula's decimals are applied, so it sees the source fact's decimals.
					entCheck.validate(outputFact,outputContext,outputUnit,formula,dao,report);
					if(formula.getDecimals()!=null){
						outputFact.setDecimals(formula.getDecimals());

					}
				}

			} else {
				// Without aspect rules the output follows the source binding: the context and unit
				// are built from the source fact's, and the context id is computed from a new
				// Context2 built from the source context.
				FactOutputValidator entCheck = new FactOutputValidator();
				String name1 = name;
				String name2 = null;
				for (int j = 0; j < vbs.size(); j++) {
					name2 = ((VariableBinding) vbs.get(j)).getName();
					if (name1.contains("$")) {
						name1 = name1.replace("$", "");
					}
					if (name2.contains("$")) {
						name2 = name2.replace("$", "");
					}
					if (name1.trim().equals(name2.trim())) {
						localvb = new Fact2(
								((Fact2) ((VariableBinding) vbs.get(j)).getFacts().get(
										0)));
						localcontext = new Context2(
								((Fact2) ((VariableBinding) vbs.get(j)).getFacts()
										.get(0)).getParentFact());
						localunit.setId(((Fact2) ((VariableBinding) vbs.get(j))
								.getFacts().get(0)).getUnitRef());
						if (dao.getInstanceDocument().getRows().contains(localunit)) {
							localunit = (Unit) dao.getInstanceDocument().getRows()
									.get(
											dao.getInstanceDocument()
													.getRows().indexOf(localunit));
						}
						break;
					}
				}
				planeCountryId = getContextID(new Context2(localcontext), localvb,
						formula);

				outputContext = new Context2(localcontext, planeCountryId);
				outputUnit = new Unit(localunit);
				// The fact is built from the source fact, carrying the new context id and the
				// normalised value.
				outputFact = new Fact2(localvb, planeCountryId, value);

				if (entCheck.isValid(outputFact, outputContext, outputUnit, formula,
						dao)) {

					dao.getFormulaOutputInstance().getFacts().add(outputFact);
					String ns=outputFact.getName().substring(0,outputFact.getName().indexOf(":"));
					ns="xmlns:"+ns;
					if(!dao.getFormulaOutputInstance().getNamespaces().contains(ns)){
						String name11=findNamespaceUri(dao,formula.getFileName(),outputFact.getName());
						ns="xmlns:"+outputFact.getName().substring(0,outputFact.getName().indexOf(":"))+"="+"\""+name11+"\"";
						ns=dao.getFormulaOutputInstance().getNamespaces()+" "+ns;
						dao.getFormulaOutputInstance().setNamespaces(ns);
					}
					if(!dao.getFormulaOutputInstance().getContextIds().contains(planeCountryId)){
						dao.getFormulaOutputInstance().getContextIds().add(planeCountryId);
						dao.getFormulaOutputInstance().getContexts().add(outputContext);
					}
					if(!outputUnit.getId().isEmpty() && !dao.getFormulaOutputInstance().getUnits().contains(outputUnit)){
						dao.getFormulaOutputInstance().getUnits().add(outputUnit);
					}
					entCheck.validate(outputFact,outputContext,outputUnit,formula,dao,report);
					if(formula.getDecimals()!=null){
						outputFact.setDecimals(formula.getDecimals());

					}
				}
				
			
			}

			// Runs whether or not the fact passed validation, adding the prefix declaration from
			// the processed linkbase documents.
			addNamespaceDeclaration(outputFact);
		} else {
			// No-source path. Fact, context and unit are built only from the rules, each aspect
			// coming from the first rule that supplies it. Aspects that no rule supplies stay as
			// the constructors leave them.
			outputFact = new Fact2();
			outputContext = new Context2();
			outputUnit = new Unit();
			// context is an empty Context2, passed to applyConceptRule in place of a source
			// context.
			Context2 context = new Context2();
			new Fact2();
			new Unit();
			boolean entityFixed = false, periodFixed = false, unitFixed = false, conceptFixed = false, occFixed = false;
			FactOutputValidator entCheck = new FactOutputValidator();
			for (int i = 0; i < formula.getRules().size(); i++) {												
				// In this path unitFixed guards the dimension step, entityFixed the entity
				// identifier, periodFixed the period, conceptFixed the unit and occFixed the
				// concept.
				if (!unitFixed) {
					if (!((FormulaRule) formula.getRules().get(i)).getDimensionRules().isEmpty()) {
						
						applyDimensionFilters(outputContext,((FormulaRule) formula.getRules().get(i)).getDimensionRules(),vbs,dao);
						unitFixed=true;
					}
				}
				if (!entityFixed) {
					if (((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule() != null) {
						if (((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule().getCount() > 0) {
							applyEntityScheme(outputContext,((FormulaRule) formula.getRules().get(i)).getEntityIdentifierRule(), vbs,dao);
							entityFixed = true;
						}
					}
				}
				if (!periodFixed) {
					if (((FormulaRule) formula.getRules().get(i)).getPeriodRule() != null) {
						if (((FormulaRule) formula.getRules().get(i)).getPeriodRule().getCount() > 0) {
							applyConceptRule(outputContext,((FormulaRule) formula.getRules().get(i)).getPeriodRule(),context,((FormulaRule) formula.getRules().get(i)), vbs,dao);
							periodFixed = true;
						}
					}
				}
				if (!conceptFixed) {
					
					if (((FormulaRule) formula.getRules().get(i)).getUnitRule() != null) {
						UnitAspect aspect = ((FormulaRule) formula
								.getRules().get(i)).getUnitRule();
						outputUnit = new Unit(buildFactorSet(
								aspect, outputUnit, vbs,dao));
						conceptFixed = true;
					}
				}
				if (!occFixed) {
					if (((FormulaRule) formula.getRules().get(i)).getConceptRule() != null) {
						// The fact name is the concept rule's QName local part or its evaluated
						// expression. The concept is looked up by that name, and the value is
						// source as passed, not the normalised value.
						String COAval = evaluateAspectValue(((FormulaRule) formula.getRules().get(i)).getConceptRule(),vbs,dao);
						outputFact.setName(COAval);
						outputFact.setValue(source);
						outputFact.setConcept(resolveQNameUri(COAval, dao));
						occFixed = true;
					}
				}


			}
			// The context id is computed only after every rule has run, so all aspects set by the
			// rules are part of it.
			planeCountryId = getContextID(outputContext, outputFact, formula);
			outputFact.setContextRef(planeCountryId);
			outputFact.setUnitRef(outputUnit.getId());
			outputContext.setContextId(planeCountryId);
			if (entCheck.isValid(outputFact, outputContext, outputUnit, formula,
					dao)) {

				dao.getFormulaOutputInstance().getFacts().add(outputFact);
				String ns=outputFact.getName().substring(0,outputFact.getName().indexOf(":"));
				ns="xmlns:"+ns;
				if(!dao.getFormulaOutputInstance().getNamespaces().contains(ns)){
					String name11=findNamespaceUri(dao,formula.getFileName(),outputFact.getName());
					ns="xmlns:"+outputFact.getName().substring(0,outputFact.getName().indexOf(":"))+"="+"\""+name11+"\"";
					ns=dao.getFormulaOutputInstance().getNamespaces()+" "+ns;
					dao.getFormulaOutputInstance().setNamespaces(ns);
				}
				if (isSharesUnit(outputFact,dao)) {
					outputUnit = new Unit();
					outputUnit.setId("unit-shares");
					outputUnit.getMeasures().add("shares");
					outputFact.setUnitRef(outputUnit.getId());

				}
				if(!dao.getFormulaOutputInstance().getContextIds().contains(planeCountryId)){
					dao.getFormulaOutputInstance().getContextIds().add(planeCountryId);
					dao.getFormulaOutputInstance().getContexts().add(outputContext);
				}
				if(!outputUnit.getId().isEmpty() && !dao.getFormulaOutputInstance().getUnits().contains(outputUnit)){
					dao.getFormulaOutputInstance().getUnits().add(outputUnit);
				}
				entCheck.validate(outputFact,outputContext,outputUnit,formula,dao,report);
				if(formula.getDecimals()!=null){
					outputFact.setDecimals(formula.getDecimals());

				}
			}
			
			addNamespaceDeclaration(outputFact);

		}

	}

	/**
	 * Builds one Segment from all dimension rules of a formula without a source. Explicit rules
	 * add an ItemKey and typed rules an XmlElement, each with the member from
	 * resolveDimensionValue. The last rule's dimension, checked by isSegmentAspect, decides the
	 * segment's type and whether it goes into the entity or into the period slot. An empty rule
	 * list leaves isSegment false and stores an empty Segment in the period slot.
	 */
	private void applyDimensionFilters(Context2 context,List drs,List vbs, LocalDAO dao) {
		boolean isSegment=false;
		Segment segment= new Segment();
		String Mvalue=null;
		XmlElement te=null;
		for(int drCount=0;drCount<drs.size();drCount++){
			te=null;
			isSegment=isSegmentAspect(((AspectRuleElement)drs.get(drCount)).getDimension(), this.dao);
			if(((AspectRuleElement)drs.get(drCount)).getType().contains("explicitDimension")){
				ItemKey itemKey= new ItemKey();
				itemKey.setDimension(((AspectRuleElement)drs.get(drCount)).getDimension().getLocalPart().trim());
				try{
					// Resolution failures are only printed, and the member is still added with
					// whatever Mvalue holds.
					Mvalue=resolveDimensionValue(((AspectRuleElement)drs.get(drCount)).getMember(),vbs,((AspectRuleElement)drs.get(drCount)).getDimension().getLocalPart().trim(), isSegment, this.dao);
				}catch(Exception e){
					e.printStackTrace();
				}
				itemKey.setMember(Mvalue);
				itemKey.setTag("xbrldi:explicitMember");
				itemKey.setAttribute("dimension");
				if(isSegment){
					segment.setType("segment");
					if(itemKey!=null){
					segment.getExplicitMembers().add(itemKey);
					}
				}else{
					segment.setType("scenario");
					if(itemKey!=null){
						segment.getExplicitMembers().add(itemKey);
					}
				}
			}else{
				 te = new XmlElement();
				te.setDimension(((AspectRuleElement)drs.get(drCount)).getDimension().getLocalPart().trim());
				try{
					Mvalue=resolveDimensionValue(((AspectRuleElement)drs.get(drCount)).getMember(),vbs,((AspectRuleElement)drs.get(drCount)).getDimension().getLocalPart().trim(), isSegment, this.dao);
				}catch(Exception e){
					e.printStackTrace();
				}
				te.setValue(Mvalue);
				te.setTag("xbrldi:explicitMember");
				te.setAttribute("dimension");
				if(isSegment){
					segment.setType("segment");
					if(te!=null){
					segment.getTypedMembers().add(te);
					}
				}else{
					segment.setType("scenario");
					if(te!=null){
						segment.getTypedMembers().add(te);
					}
				}
			}
		}
		if(isSegment){
			context.getEntity().setSegment(segment);
		}else{
			context.setPeriod(segment);
		}
		return;
	}

	/**
	 * Resolves a dimension member according to which parts of the rule element are set. With
	 * neither expression nor variable, it returns the QName's local part. With only an expression,
	 * it returns the XQuery result as a string, or null when evaluation fails or yields null. With
	 * only a variable, it returns the member that the named binding's first fact holds for
	 * diemensionname, searched in the entity segment when isSegment is true and in the scenario
	 * otherwise. Any other combination, or no match, returns null.
	 */
	private String resolveDimensionValue(ConceptAspect memberRule,
			List vbs, String diemensionname, boolean isSegment, LocalDAO dao2) {
		if(memberRule.getExpression()==null && memberRule.getVariable()==null){
				return memberRule.getQName().getLocalPart().trim();
		}
		if (memberRule.getExpression() != null && memberRule.getVariable() == null && memberRule.getQName() == null) {
			FormulaEvaluator eval=new FormulaEvaluator(dao2);
			try {
				XQResultSequence val=eval.executeQuery((ArrayList<VariableBinding>)vbs, memberRule.getExpression());
				if(val!=null){
					return val.getSequenceAsString(null);
				}else{
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		if (memberRule.getExpression() == null && memberRule.getVariable() != null && memberRule.getQName() == null) {
			// take the member of the named variable's fact for this dimension
			for(int j=0;j<vbs.size();j++){
				// Binding names are compared exactly here, '$' included, unlike the stripped
				// comparisons elsewhere in this class.
				if(memberRule.getVariable().equals(((VariableBinding)vbs.get(j)).getName())){
					if(isSegment){
						if(!((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getEntity().getSegment().getType().isEmpty()){
							for(int i=0;i<((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getEntity().getSegment().getExplicitMembers().size();i++){
								if(((ItemKey)((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getEntity().getSegment().getExplicitMembers().get(i)).getDimension().equals(diemensionname)){
									return ((ItemKey)((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getEntity().getSegment().getExplicitMembers().get(i)).getMember();
								}
							}
						}
					}else{
						if(!((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getScenario().getType().isEmpty()){
							for(int i=0;i<((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getScenario().getExplicitMembers().size();i++){
								if(((ItemKey)((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getScenario().getExplicitMembers().get(i)).getDimension().equals(diemensionname)){
									return ((ItemKey)((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getParentFact().getScenario().getExplicitMembers().get(i)).getMember();
								}
							}
						}
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Decides from the definition linkbases whether a dimension belongs in the segment. The
	 * dimension's local part, with ':' turned into '_', is the locator label, so "ex:Region"
	 * becomes "ex_Region". For each arc list holding that locator, the domain-member arc leaving
	 * it names a target, and an "all" arc into that target decides: no arc type or "segment" gives
	 * true, "scenario" gives false. When nothing decides, the answer is true.
	 */
	private boolean isSegmentAspect(QName name, LocalDAO dao) {
		List du = this.dao.getArrDefinitionLinkbaseDocument();
		List rep = null;
		List arc = null;
		Locator localLocator = new Locator();
		String src = name.getLocalPart().trim();
		if (src.contains(":")) {
			src = src.replace(":", "_");
		}
		localLocator.setLabel(src);
		String targetName = null;

		for (int i = 0; i < du.size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) du.get(i)).getArcs().size(); j++) {
				// Each entry of getArcs is read as an XbrlInstance whose getContexts holds the
				// Arc2 arcs and whose getUnits holds the Locator list.
				arc = ((XbrlInstance) ((LinkbaseDocument) du.get(i))
						.getArcs().get(j)).getContexts();
				rep = ((XbrlInstance) ((LinkbaseDocument) du.get(i))
						.getArcs().get(j)).getUnits();
				
				if(!rep.contains(localLocator)){
					continue;
				}else{
					// localLocator is replaced by the stored locator, and arcs are compared with
					// that object. It stays replaced for the later lists.
					localLocator = (Locator) rep.get(rep
							.indexOf(localLocator));
					for (int k = 0; k < arc.size(); k++) {
						if (((Arc2) arc.get(k)).getFromLabel().equals(localLocator)) {
							if (((Arc2) arc.get(k)).getArcrole()
									.equals(
											"http://xbrl.org/int/dim/arcrole/domain-member")) {
								targetName = ((Arc2) arc
										.get(k)).getToLabel();
								break;
							}

						}
					}
				}
				// targetName carries over between lists, so this search uses the last
				// domain-member target found, or null before any has been found. It runs only for
				// lists that hold the locator.
				for (int k = 0; k < arc.size(); k++) {
					if (((Arc2) arc.get(k)).getToLabel().equals(targetName)) {
						if (((Arc2) arc.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/all")) {

							if (((Arc2) arc.get(k)).getArcType() == null
									|| ((Arc2) arc.get(k))
											.getArcType().isEmpty()) {
								return true;
							} else if (((Arc2) arc.get(k))
									.getArcType().equals("segment")) {
								return true;
							} else if (((Arc2) arc.get(k))
									.getArcType().equals("scenario")) {
								return false;
							}
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Adds the prefix declaration for the fact's name, using the first processed linkbase document
	 * whose context lists "xmlns:" plus the prefix; the URI sits at the same index in its
	 * namespaces list. If no document declares the prefix, tag stays null and String.contains
	 * throws on it. The empty catch absorbs that, so nothing is appended, and a name without ':'
	 * ends the same way.
	 */
	private void addNamespaceDeclaration(Fact2 f) {
		String des = null;
		String tag = null;
		List ld = dao.getArrLinkbaseDocument();
		int index = -1;
		String tdes = f.getName();
		try {
			if (tdes.contains(":")) {
				index = tdes.indexOf(":");
				tdes = tdes.substring(0, index);
				des = "xmlns:" + tdes;
			}

			for (int i = 0; i < ld.size(); i++) {
				if (((LinkbaseDocument) ld.get(i)).isProcessed()) {
					if (((LinkbaseDocument) ld.get(i)).getContext()
							.getPrefixes().contains(des)) {
						index = ((LinkbaseDocument) ld
								.get(i)).getContext().getPrefixes().indexOf(
								des);
						tag = (String) ((LinkbaseDocument) ld
								.get(i)).getContext().getNamespaces().get(index);
						tag = des + "=" + "\"" + tag + "\"";
						break;
					}
				}
			}

			if (!dao.getFormulaOutputInstance().getNamespaces().contains(tag)) {
				dao.getFormulaOutputInstance().setNamespaces(dao.getFormulaOutputInstance().getNamespaces() + " " + tag);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the concept rule's QName local part or, without a QName, the trimmed result of its
	 * expression evaluated against the bindings with this.dao.
	 */
	private String evaluateAspectValue(ConceptAspect concept, List vb, LocalDAO dao) {
		FormulaEvaluator eval=new FormulaEvaluator(this.dao);
		String returnValue=null;
		if(concept.getQName()!=null){
			return concept.getQName().getLocalPart().trim();
		}
		try {
			returnValue=eval.executeQuery((ArrayList<VariableBinding>)vb, concept.getExpression().trim()).getSequenceAsString(null);
		} catch (XQException e) {
			e.printStackTrace();
		}
		return returnValue.trim();
	}

	private void handleAspectCover(OccAspect occAspect, Context2 outputContext,Context2 localcontext,List vbs,LocalDAO dao2) {
		
	}

	/**
	 * Looks a concept up by its local name, the prefix removed, in the non-external schema
	 * documents' getFootnotes lists, and returns the stored Concept found equal to it. Without a
	 * hit it returns a new Concept carrying only the name.
	 */
	private Concept resolveQNameUri(String val,
			LocalDAO dao2) {
		Concept concept = new Concept();
		String name = null;
		if (val.contains(":")) {
			name = val.substring(val.indexOf(":") + 1);
		} else {
			name = val;
		}
		concept.setName(name);
		List li = dao2.getArrSchemaDocument();

		for (int i = 0; i < li.size(); i++) {
			if (!(((Report) li.get(i)).isExternal())) {
				if (((Report) li.get(i))
						.getFootnotes()
						.contains(concept)) {
					concept = (Concept) (((Report) li
							.get(i))
							.getFootnotes()
							.get(
									((Report) li
											.get(i))
											.getFootnotes()
											.indexOf(
													concept)));
					return concept;

				}
			}
		}

		return concept;
	}
	/**
	 * Works out the unit for a unit rule. With a source, it returns a new Unit built from the unit
	 * of the binding named by the source, or, for an uncovered source, of the first binding that
	 * is not unit-filtered. If no binding is found it reports xbrlfe:undefinedSAV and returns
	 * localunit. Without a source it adds each measure rule to outputUnit, multiplyBy to the
	 * numerator and the others to the denominators with the type set to divide, and gives
	 * outputUnit the source unit's id.
	 */
	private Unit buildUnitFactors(Unit outputUnit, UnitAspect aspect,
			Unit localunit, FormulaRule formulaRule, List vbs, LocalDAO dao) {
		Unit unit = null;
		boolean unitFixed = false;
		String name = null;
		String name2 = null;
		if (aspect.getSource() != null) {
			name = aspect.getSource().getLocalPart().trim();
			if (name.contains("$")) {
				name = name.replace("$", "");
			}
			for (int i = 0; i < vbs.size(); i++) {
				name2 = ((VariableBinding) vbs.get(i)).getName().trim();
				if (name2.contains("$")) {
					name2 = name2.replace("$", "");
				}
				if (name.contains("uncovered")) {
					if (!((VariableBinding) vbs.get(i)).isUnitFiltered()) {
						unit = new Unit();
						unit.setId(((Fact2) ((VariableBinding) vbs.get(i)).getFacts().get(
								0)).getUnitRef());
						if (dao.getInstanceDocument().getRows().contains(unit)) {
							unit = (Unit) dao.getInstanceDocument()
									.getRows().get(
											dao.getInstanceDocument()
													.getRows().indexOf(unit));
						}
						return new Unit(unit);
					}
				}else if (name.equals(name2)) {
					unit = new Unit();
					unit.setId(((Fact2) ((VariableBinding) vbs.get(i)).getFacts().get(0))
							.getUnitRef());
					if (dao.getInstanceDocument().getRows().contains(unit)) {
						unit = (Unit) dao.getInstanceDocument().getRows()
								.get(
										dao.getInstanceDocument().getRows()
												.indexOf(unit));
					}
					return new Unit(unit);
				}
			}
			// unitFixed is never set to true, so reaching here means no binding matched and the
			// error is always reported.
			if (unitFixed == false) {
				try {
					dao.getFormulaErrorWriter().newLine();
					dao.setFormulaErrorCount(dao
							.getFormulaErrorCount() + 1);
					dao
							.getFormulaErrorWriter()
							.write(
									"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
											+ formulaRule.getLine() + "'>"
											+ name
											+ "</ElementName></ErrorDescription></Error>");
					ErrorLog.error("[xbrlfe:undefinedSAV] - " + name
							+ " at line " + formulaRule.getLine()
							+ " source does not imply a SAV for an aspect rule that depends on it - ");
					ErrorModel.addErrorCode(
							"xbrlfe_undefinedSAV", formulaDetails,
							" Source : " + name + "!!"
									+ formulaRule.getLine());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return localunit;
		} else {
			// A measure rule with a source takes the unit of the binding it names. When no binding
			// matches, thisUnit stays the new empty Unit.
			for (int i = 0; i < aspect.getMeasures().size(); i++) {
				if (((MeasureAspect) aspect.getMeasures().get(i)).getSource() != null) {
					name = ((MeasureAspect) aspect.getMeasures()
							.get(i)).getSource().getLocalPart().trim();
					new Fact2();
					Unit thisUnit = new Unit();
					if (name.contains("$")) {
						name = name.replace("$", "");
					}
					for (int j = 0; j < vbs.size(); j++) {

						name2 = ((VariableBinding) vbs.get(j)).getName().trim();
						if (name2.contains("$")) {
							name2 = name2.replace("$", "");
						}
						if (name.equals(name2)) {
							thisUnit
									.setId(((Fact2) ((VariableBinding) vbs
											.get(j)).getFacts().get(0)).getUnitRef());
							if (dao.getInstanceDocument().getRows()
									.contains(thisUnit)) {
								thisUnit = (Unit) dao
										.getInstanceDocument().getRows()
										.get(
												dao.getInstanceDocument()
														.getRows().indexOf(thisUnit));
							}
							break;
						}
					}
					// For multiplyBy, augment makes no difference and the source unit's measures
					// join the numerator. For a divide rule, a plain unit with an empty type
					// contributes its measures and a divide unit its denominators.
					if (((MeasureAspect) aspect.getMeasures().get(i)).getType()
							.contains("multiplyBy")) {
						if (aspect.isAugment() == false) {
							outputUnit.getMeasures().addAll(
									(List<String>) thisUnit.getMeasures());
						} else {
							outputUnit.getMeasures().addAll(
									(List<String>) thisUnit.getMeasures());
						}
					} else if (aspect.isAugment() == false) {
						if (thisUnit.getType().isEmpty()) {
							outputUnit.getDenominators().addAll(
									(List<String>) thisUnit.getMeasures());
						} else {
							outputUnit
									.getDenominators()
									.addAll(
											(List<String>) thisUnit
													.getDenominators());
						}
						outputUnit.setType("divide");
					} else {
						if (thisUnit.getType().isEmpty()) {
							outputUnit.getDenominators().addAll(
									(List<String>) thisUnit.getMeasures());
						} else {
							outputUnit
									.getDenominators()
									.addAll(
											(List<String>) thisUnit
													.getDenominators());
						}
						outputUnit.setType("divide");
					}
				} else {
					name = ((MeasureAspect) aspect.getMeasures()
							.get(i)).getMeasure();
					// A measure written as a QName constructor with a namespace is reduced to the
					// text after the first ',' up to the first ')', with quotes removed, so a
					// trailing 'iso4217:USD') yields iso4217:USD. With augment the prefix is also
					// dropped, giving USD.
					if (name.contains("http")) {
						name = name.substring(
								name.indexOf(",") + 1, name.indexOf(")"))
								.replace("'", "").trim();
					}
					if (((MeasureAspect) aspect.getMeasures().get(i)).getType()
							.contains("multiplyBy")) {
						if (aspect.isAugment() == false) {
							outputUnit.getMeasures().add(name);
						} else {
							outputUnit.getMeasures().add(
									name.substring(name.indexOf(":") + 1));
						}
					} else if (aspect.isAugment() == false) {
						outputUnit.getDenominators().add(name);
						outputUnit.setType("divide");
					} else {
						outputUnit.getDenominators().add(
								name.substring(name.indexOf(":") + 1));
						outputUnit.setType("divide");
					}
				}
			}
			outputUnit.setId(localunit.getId());

		}
		return outputUnit;
	}

	/**
	 * Builds a unit id by joining the measures and then the denominators with '_'. Both keys start
	 * as null, which string concatenation turns into the text null, so measures USD over shares
	 * give "null_USDnull_shares" and a unit with no measures gives "nullnull".
	 */
	private String factorKey(Unit outputUnit) {
		String numKey=null;
		String denKey=null;
		for(int i=0;i<outputUnit.getMeasures().size();i++){
			numKey=numKey+"_"+((String)outputUnit.getMeasures().get(i));
		}
		for(int i=0;i<outputUnit.getDenominators().size();i++){
			denKey=denKey+"_"+((String)outputUnit.getDenominators().get(i));
		}
		numKey=numKey+denKey;
		return numKey;
	}

	/**
	 * Sets the output entity identifier for a formula without a source. Without a rule source,
	 * scheme and value are taken from the rule as written. With a source, a missing value is read
	 * from the bound fact's identifier through resolveAspectValue and a missing scheme through
	 * resolveAspectText. When source, scheme and value are all present, no case applies and both
	 * stay empty strings.
	 */
	private void applyEntityScheme(Context2 outputContext,
			EntityIdentifier eidentifier, List vbs, LocalDAO dao) {
		String id=null;
		String identity=null;
		identity="";
		id="";
		if(eidentifier.getSource()==null){
			identity=eidentifier.getScheme();
			id=eidentifier.getValue();
		}else if(eidentifier.getScheme()!=null && eidentifier.getValue()==null){
			identity= eidentifier.getScheme();
			id=resolveAspectValue(vbs,eidentifier.getSource().getLocalPart().trim());
		}else if(eidentifier.getScheme()==null && eidentifier.getValue()!=null){
			id= eidentifier.getValue();
			identity= resolveAspectText(vbs,eidentifier.getSource().getLocalPart().trim());
		}else if(eidentifier.getScheme()==null && eidentifier.getValue()==null){
			id= resolveAspectValue(vbs,eidentifier.getSource().getLocalPart().trim());
			identity= resolveAspectText(vbs,eidentifier.getSource().getLocalPart().trim());
		}
		outputContext.getEntity().getIdentifier().setName(id);
		outputContext.getEntity().getIdentifier().setNamespace(identity);
	
	}

	// restores the covered flag of the variables collected by VBCoveredTrueSetter
	private void VBCoveredTrueSetterFalse(List vb,
			ArrayList<VariableBinding> vB) {
		// Each recorded binding gets covered set back to false and is then removed and reinserted
		// at the same index of vb. vb therefore ends up holding the recorded objects in unchanged
		// order.
		for (int i = 0; i < vB.size(); i++) {
			int index = -1;
			if (vB.get(i).getVariable() instanceof FactVariable) {
				((FactVariable) vB.get(i).getVariable())
						.setCovered(false);
				if (vb.contains(vB.get(i))) {
					index = vb.indexOf(vB
							.get(i));
					vb.remove(index);
					vb.add(index, (VariableBinding) vB
							.get(i));
				}

			}
			if (vB.get(i).getVariable() instanceof DefaultItem) {
				((DefaultItem) ((VariableBinding) vB
						.get(i)).getVariable()).setCovered(false);
				if (vb.contains(vB.get(i))) {
					index = vb.indexOf(vB
							.get(i));
					vb.remove(index);
					vb.add(index, (VariableBinding) vB
							.get(i));
				}

			}
		}
	}

	// marks every uncovered variable as covered and collects it in vB
	private void VBCoveredTrueSetter(List vb,
			ArrayList<VariableBinding> vB) {
		// Bindings that are already covered are neither changed nor recorded, so the restore call
		// resets only what this call set. Variables that are neither FactVariable nor DefaultItem
		// are skipped.
		for (int i = 0; i < vb.size(); i++) {
			if (((VariableBinding) vb.get(i)).getVariable() instanceof FactVariable) {
				if (!((FactVariable) ((VariableBinding) vb
						.get(i)).getVariable()).isCovered()) {
					((FactVariable) ((VariableBinding) vb
							.get(i)).getVariable()).setCovered(true);
					vB.add((VariableBinding) vb.get(i));
				}

			}
			if (((VariableBinding) vb.get(i)).getVariable() instanceof DefaultItem) {
				if (!((DefaultItem) ((VariableBinding) vb
						.get(i)).getVariable()).isCovered()) {
					((DefaultItem) ((VariableBinding) vb
							.get(i)).getVariable()).setCovered(true);
					vB.add((VariableBinding) vb.get(i));
				}

			}
		}
	}

	/**
	 * Finds the namespace for a prefixed name in the linkbase document whose path equals the
	 * formula's file name. It takes the first declared prefix that ends with the name's prefix and
	 * returns the namespace at the same index; otherwise it returns a fixed default URI. qname
	 * must contain ':' or the substring call throws.
	 */
	private String findNamespaceUri(LocalDAO dao, String name, String qname) {
		String nsUri="http://xbrl.org/formula/conformance/example";
		for(int i=0;i<dao.getArrLinkbaseDocument().size();i++){
			if(((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getPath().equals(name)){
				for(int j=0;j<((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getContext().getPrefixes().size();j++){
					if(((String)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getContext().getPrefixes().get(j)).endsWith(qname.substring(0,qname.indexOf(":")))){
						nsUri= (String)((LinkbaseDocument)dao.getArrLinkbaseDocument().get(i)).getContext().getNamespaces().get(j);
						return nsUri;
					}
				}
			}
		}
		return nsUri;
	}

	@SuppressWarnings("unchecked")
	private boolean isSharesUnit(Fact2 outputFact, LocalDAO dao) {
		Concept concept = new Concept();
		if (outputFact.getName().contains(":")) {
			concept.setName(outputFact.getName().substring(
					outputFact.getName().indexOf(":")
							+ 1));
		}

		for (int i = 0; i < dao.getArrSchemaDocument().size(); i++) {
			if (!((Report) dao.getArrSchemaDocument().get(i))
					.isExternal()) {
				if (((Report) dao.getArrSchemaDocument().get(i))
						.getFootnotes().contains(concept)) {
					concept = (Concept) ((Report) dao.getArrSchemaDocument().get(i)).getFootnotes().get(((Report) dao.getArrSchemaDocument().get(i)).getFootnotes().indexOf(concept));
					if (concept.getType().equals("xbrli:sharesItemType")) {
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Makes the same segment-or-scenario decision as isSegmentAspect. The label comes from the
	 * concept rule's QName, or from name when there is no concept rule, and the definition
	 * linkbases come from the dao argument.
	 */
	private boolean isSegmentAspectRule(ConceptAspect are, String name, LocalDAO dao) {
		List du = dao.getArrDefinitionLinkbaseDocument();
		List rep = null;
		List arc = null;
		Locator localLocator = new Locator();
		String targetName = null;
		
		String src = "";
		
		if(are!=null){
			src = are.getQName().getLocalPart().trim();
			if (src.contains(":")) {
				src = src.replace(":", "_");
			}
		}else{
			src=name;
			if (src.contains(":")) {
				src = src.replace(":", "_");
			}
		}
		localLocator.setLabel(src);
		
		for (int i = 0; i < du.size(); i++) {
			for (int j = 0; j < ((LinkbaseDocument) du.get(i)).getArcs().size(); j++) {
				arc = ((XbrlInstance) ((LinkbaseDocument) du.get(i))
						.getArcs().get(j)).getContexts();
				rep = ((XbrlInstance) ((LinkbaseDocument) du.get(i))
						.getArcs().get(j)).getUnits();

				if(!rep.contains(localLocator)){
					continue;
				}else{
					localLocator = (Locator) rep.get(rep
							.indexOf(localLocator));
					for (int k = 0; k < arc.size(); k++) {
						if (((Arc2) arc.get(k)).getFromLabel().equals(localLocator)) {
							if (((Arc2) arc.get(k)).getArcrole()
									.equals(
											"http://xbrl.org/int/dim/arcrole/domain-member")) {
								targetName = ((Arc2) arc
										.get(k)).getToLabel();
									break;
							}
	
						}
					}
				}
				for (int k = 0; k < arc.size(); k++) {
					if (((Arc2) arc.get(k)).getToLabel().equals(targetName)) {
						if (((Arc2) arc.get(k)).getArcrole().equals(
								"http://xbrl.org/int/dim/arcrole/all")) {
	
							if (((Arc2) arc.get(k)).getArcType() == null
									|| ((Arc2) arc.get(k))
											.getArcType().isEmpty()) {
								return true;
							} else if (((Arc2) arc.get(k))
									.getArcType().equals("segment")) {
								return true;
							} else if (((Arc2) arc.get(k))
									.getArcType().equals("scenario")) {
								return false;
							}
						}
					}
				}

			}
		}

		return true;
	}

	/**
	 * Sets the output entity identifier from an EntityIdentifier rule, choosing scheme and value
	 * as applyEntityScheme does. A null scheme falls back to the source context's namespace. A
	 * non-null value is run as an XQuery expression and its trimmed result becomes the name; the
	 * raw text is kept if evaluation throws. Because the resolve helpers return "" rather than
	 * null, the source-context fallback only happens without a rule source, when the scheme or
	 * value is null.
	 */
	private void applyPeriodRule(Context2 outputContext,
			EntityIdentifier pr, Context2 localcontext, List vbs, LocalDAO dao) {
		String identity=null;
		String id=null;
		id="";
		identity="";
		if(pr.getSource()==null){
			identity=pr.getScheme();
			id=pr.getValue();
		}else if(pr.getScheme()!=null && pr.getValue()==null){
			identity= pr.getScheme();
			id=resolveAspectValue(vbs,pr.getSource().getLocalPart().trim());
		}else if(pr.getScheme()==null && pr.getValue()!=null){
			id= pr.getValue();
			identity= resolveAspectText(vbs,pr.getSource().getLocalPart().trim());
		}else if(pr.getScheme()==null && pr.getValue()==null){
			id= resolveAspectValue(vbs,pr.getSource().getLocalPart().trim());
			identity= resolveAspectText(vbs,pr.getSource().getLocalPart().trim());
		}
		
		if(identity!=null){
			outputContext.getEntity().getIdentifier().setNamespace(identity);
		}else{
			outputContext.getEntity().getIdentifier().setNamespace(localcontext.getEntity().getIdentifier().getNamespace());
		}
		if(id!=null){
			FormulaEvaluator eval=new FormulaEvaluator(dao);
			try{
				id=eval.executeQuery((ArrayList<VariableBinding>)vbs, id).getSequenceAsString(null).trim();
			}catch(Exception e){
				e.printStackTrace();
			}
			outputContext.getEntity().getIdentifier().setName(id);
		}else{
			outputContext.getEntity().getIdentifier().setName(localcontext.getEntity().getIdentifier().getName());
		}
			return;
		}

	/**
	 * Returns the entity identifier value of a bound fact. For an "uncovered" source it uses the
	 * first binding whose entity identifier is not filtered; otherwise it uses the binding whose
	 * name equals localPart once '$' is removed from both. Without a match it reports
	 * xbrlfe:undefinedSAV with an empty line number and returns "". An uncovered source with no
	 * unfiltered binding falls through to the name comparison.
	 */
	private String resolveAspectValue(List vbs,
			String localPart) {
		boolean match=false;
		if(localPart.contains("uncovered")){
			for(int i=0;i<vbs.size();i++){
				if(((VariableBinding)vbs.get(i)).isEntityIdentifierFiltered()==false){
					match=true;
					return ((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getParentFact().getEntity().getIdentifier().getName();
				}
			}
		}
		if(localPart.contains("$")){
			localPart=localPart.replace("$","");
		}
		String sName=null;
		for(int i=0;i<vbs.size();i++){
			sName=((VariableBinding)vbs.get(i)).getName();
			if(sName.contains("$")){
				sName=sName.replace("$","");
			}
			if(localPart.equals(sName)){
				match=true;
				return ((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getParentFact().getEntity().getIdentifier().getName();
			}
		}
		if(match==false){
			try {
				dao.getFormulaErrorWriter().newLine();
				dao.setFormulaErrorCount(dao
						.getFormulaErrorCount() + 1);
				dao
						.getFormulaErrorWriter()
						.write(
								"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
										+ ""
										+ "'>"
										+ localPart
										+ "</ElementName></ErrorDescription></Error>");
				ErrorLog.error("[xbrlfe:undefinedSAV] - " + localPart
						+ " at line " + " "
						+ " source does not imply a SAV for an aspect rule that depends on it - ");
				ErrorModel.addErrorCode(
						"xbrlfe_undefinedSAV", formulaDetails,
						localPart + "!!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
		
	}
	/**
	 * Same lookup as resolveAspectValue, but it returns the identifier's namespace, the scheme. An
	 * uncovered source with no unfiltered binding goes straight to the error report without trying
	 * the name comparison.
	 */
	private String resolveAspectText(List vbs,
			String localPart) {
		boolean match=false;
		if(localPart.contains("uncovered")){
			for(int i=0;i<vbs.size();i++){
				if(((VariableBinding)vbs.get(i)).isEntityIdentifierFiltered()==false){
					match=true;
					return ((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getParentFact().getEntity().getIdentifier().getNamespace();
				}
			}
		}else{
		if(localPart.contains("$")){
			localPart=localPart.replace("$","");
		}
			
		String sName=null;
		for(int i=0;i<vbs.size();i++){
			sName=((VariableBinding)vbs.get(i)).getName();
			if(sName.contains("$")){
				sName=sName.replace("$","");
			}
			if(localPart.equals(sName)){
				match=true;
				return ((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getParentFact().getEntity().getIdentifier().getNamespace();
			}
		}
	}
		if(match==false){
			try {
				dao.getFormulaErrorWriter().newLine();
				dao.setFormulaErrorCount(dao
						.getFormulaErrorCount() + 1);
				dao
						.getFormulaErrorWriter()
						.write(
								"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
										+ ""
										+ "'>"
										+ localPart
										+ "</ElementName></ErrorDescription></Error>");
				ErrorLog.error("[xbrlfe:undefinedSAV] - " + localPart
						+ " at line " + " "
						+ " source does not imply a SAV for an aspect rule that depends on it - ");
				ErrorModel.addErrorCode(
						"xbrlfe_undefinedSAV", formulaDetails,
						localPart + "!!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
		
	}

	/**
	 * Only sets the fact name; localvb and dao are not read.
	 */
	private void applyPartialValue(Fact2 outputFact, String string, Fact2 localvb,
			LocalDAO dao) {
		outputFact.setName(string);
		return;
	}

	/**
	 * Counterpart of buildUnitFactors for formulas without a source, changing the unit passed in.
	 * When a source matches no binding, it reports the error and returns that unit. A unit built
	 * from measure rules gets its id from factorKey rather than from a source unit.
	 */
	private Unit buildFactorSet(UnitAspect aspect, Unit unit,
			List vbs, LocalDAO dao) {
		Unit localUnit = null;
		String name = null;
		String name2 = null;
		if(aspect.getSource()!=null){
			name = aspect.getSource().getLocalPart().trim();
			if (name.contains("$")) {
				name = name.replace("$", "");
			}
			for(int i=0;i<vbs.size();i++){
				name2=((VariableBinding)vbs.get(i)).getName().trim();
				if(name2.contains("$")){
					name2 = name2.replace("$", "");
				}
				if(name.contains("uncovered")){
					if(((VariableBinding)vbs.get(i)).isUnitFiltered()==false){
						localUnit=new Unit();
						localUnit.setId(((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getUnitRef());
						if(dao.getInstanceDocument().getRows().contains(localUnit)){
							localUnit=(Unit)dao.getInstanceDocument().getRows().get(dao.getInstanceDocument().getRows().indexOf(localUnit));
						}
						return new Unit(localUnit);
					}
				}else if(name.equals(name2)){
					localUnit=new Unit();
					localUnit.setId(((Fact2)((VariableBinding)vbs.get(i)).getFacts().get(0)).getUnitRef());
					if(dao.getInstanceDocument().getRows().contains(localUnit)){
						localUnit=(Unit)dao.getInstanceDocument().getRows().get(dao.getInstanceDocument().getRows().indexOf(localUnit));
					}
					return new Unit(localUnit);
				}
			}
			try {
				dao.getFormulaErrorWriter().newLine();
				dao.setFormulaErrorCount(dao
						.getFormulaErrorCount() + 1);
				dao
						.getFormulaErrorWriter()
						.write(
								"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
										+ ""
										+ "'>"
										+ name
										+ "</ElementName></ErrorDescription></Error>");
				ErrorLog.error("[xbrlfe:undefinedSAV] - " + name
						+ " at line " + " "
						+ " source does not imply a SAV for an aspect rule that depends on it - ");
				ErrorModel.addErrorCode(
						"xbrlfe_undefinedSAV", formulaDetails,
						" Source : " + name + "!!");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return unit;
		}else{
			for(int i=0;i<aspect.getMeasures().size();i++){
				if(((MeasureAspect)aspect.getMeasures().get(i)).getSource()!=null){
					name =((MeasureAspect)aspect.getMeasures().get(i)).getSource().getLocalPart().trim();
					new Fact2();
					localUnit=new Unit();
					if(name.contains("$")){
						name=name.replace("$","");
					}

					for(int j=0;j<vbs.size();j++){

						name2=((VariableBinding)vbs.get(j)).getName().trim();
						if(name2.contains("$")){
							name2=name2.replace("$","");
						}
						if(name.equals(name2)){
							localUnit.setId(((Fact2)((VariableBinding)vbs.get(j)).getFacts().get(0)).getUnitRef());
							if(dao.getInstanceDocument().getRows().contains(localUnit)){
								localUnit=(Unit)dao.getInstanceDocument().getRows().get(dao.getInstanceDocument().getRows().indexOf(localUnit));
							}
							break;
						}
					}
					
					if(((MeasureAspect)aspect.getMeasures().get(i)).getType().contains("multiplyBy")){
						if(aspect.isAugment()==false){
							unit.getMeasures().addAll((List<String>)localUnit.getMeasures());
						}else{
							unit.getMeasures().addAll((List<String>)localUnit.getMeasures());
						}
					}else{
						if(aspect.isAugment()==false){
							if(localUnit.getType().isEmpty()){
								unit.getDenominators().addAll((List<String>)localUnit.getMeasures());
							}else{
								unit.getDenominators().addAll((List<String>)localUnit.getDenominators());
							}
							unit.setType("divide");
						}else{
							if(localUnit.getType().isEmpty()){
								unit.getDenominators().addAll((List<String>)localUnit.getMeasures());
							}else{
								unit.getDenominators().addAll((List<String>)localUnit.getDenominators());
							}
							unit.setType("divide");
						}
					}
					
				}else{
					name =((MeasureAspect)aspect.getMeasures().get(i)).getMeasure();
					if(name.contains("http")){
						name=name.substring(name.indexOf(",")+1,name.indexOf(")")).replace("'","").trim();
					}
					if(((MeasureAspect)aspect.getMeasures().get(i)).getType().contains("multiplyBy")){
						if(aspect.isAugment()==false){
							unit.getMeasures().add(name);
						}else{
							unit.getMeasures().add(name.substring(name.indexOf(":")+1));
						}
					}else{
						if(aspect.isAugment()==false){
							unit.getDenominators().add(name);
							unit.setType("divide");
						}else{
							unit.getDenominators().add(name.substring(name.indexOf(":")+1));
							unit.setType("divide");
						}
					}
				}
			}
			unit.setId(factorKey(unit));
		}
		return unit;
	}

	/**
	 * Applies a PeriodAspect rule, writing the period into outputContext's scenario slot. The
	 * cases are checked in order. A rule with no dates, expression or source but a positive count
	 * takes the period of the binding named by the FormulaRule's own source. An expression
	 * containing "xfi:" is evaluated. A rule source takes that binding's period. A bare expression
	 * on an instant rule is read as a date literal. Sources that match no binding are reported as
	 * xbrlfe:undefinedSAV.
	 */
	private void applyConceptRule(Context2 outputContext,
			PeriodAspect ea, Context2 localcontext,
			FormulaRule l, List vbs, LocalDAO dao) {
		String des=null;
		if(ea.getEnd().isEmpty() && ea.getStart().isEmpty() && ea.getExpression().isEmpty() && ea.getSource()==null && ea.getCount()>0){
			String sname=null;
			boolean match=false;
			// The FormulaRule's source must be non-null here, because its local part is read.
			des=l.getSource().getLocalPart().trim();
			if(des.contains("$")){
				des=des.replace("$","");
			}
			for(int k=0;k<vbs.size();k++){
					sname=((VariableBinding)vbs.get(k)).getName().trim();
					if(sname.contains("$")){
						sname=sname.replace("$","");
					}
					if(des.equals(sname)){
						match=true;
						outputContext.setScenario(((Fact2)((VariableBinding)vbs.get(k)).getFacts().get(0)).getParentFact().getPeriod());
						break;
					}
			}
			if(match==false){
				try {
					dao.getFormulaErrorWriter().newLine();
					dao.setFormulaErrorCount(dao
							.getFormulaErrorCount() + 1);
					dao
							.getFormulaErrorWriter()
							.write(
									"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
											+ l.getLine() + "'>"
											+ des
											+ "</ElementName></ErrorDescription></Error>");
					ErrorLog.error("[xbrlfe:undefinedSAV] - "+des+" at line "+l.getLine()+" source does not imply a SAV for an aspect rule that depends on it - ");
					ErrorModel.addErrorCode("xbrlfe_undefinedSAV",formulaDetails, "Source : "+des+"!!"+l.getLine());
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return;
		}else{
			if(ea.getEnd().isEmpty() && ea.getStart().isEmpty() && ea.getExpression().contains("xfi:")){
				String x=null;
				DimensionMatcher e= new DimensionMatcher();
				FormulaEvaluator eval=new FormulaEvaluator(dao);
				try {
					// findPeriodNode is given the source context's node; failures are printed and
					// evaluation still goes on.
					e.findPeriodNode(XQueryConnection.getConnection().createItemFromObject(localcontext.getNode(), null));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				XQResultSequence val=eval.executeQuery((ArrayList<VariableBinding>)vbs, ea.getExpression());
				
				try {
					x=val.getSequenceAsString(null);
				} catch (XQException e1) {
					e1.printStackTrace();
				}
				// a date (yyyy-mm-dd) or a date-time is an instant
				if(x.length()>=10){
					outputContext.getScenario().setEndDate(x);
					outputContext.getScenario().setStartDate("");
				}else{
					if(!ea.getStart().isEmpty() && !ea.getEnd().isEmpty() && ea.getExpression().isEmpty()){
						outputContext.getScenario().setEndDate(ea.getEnd());
						outputContext.getScenario().setStartDate(ea.getStart());
				}else if(ea.getStart().isEmpty() && !ea.getEnd().isEmpty() && ea.getExpression().isEmpty()){
					outputContext.getScenario().setEndDate(ea.getEnd());
					outputContext.getScenario().setStartDate("");
				}else if(!ea.getStart().isEmpty() && ea.getEnd().isEmpty() && ea.getExpression().isEmpty()){
					outputContext.getScenario().setStartDate(ea.getStart());
					outputContext.getScenario().setEndDate("");
				}	
				}
				// The period is marked defined in every outcome of this branch, so buildPeriodXml
				// does not skip it.
				outputContext.getScenario().setDefined(true);
				return;
			}else{
				if(ea.getSource()!=null){
					String sName=null;
					boolean match=false;
					des=ea.getSource().getLocalPart().trim();
					if(des.contains("$")){
						des=des.replace("$","");
					}
					for(int k=0;k<vbs.size();k++){
							sName=((VariableBinding)vbs.get(k)).getName().trim();
							if(sName.contains("$")){
								sName=sName.replace("$","");
							}
							if(des.equals(sName)){
								match=true;
								outputContext.setScenario(((Fact2)((VariableBinding)vbs.get(k)).getFacts().get(0)).getParentFact().getPeriod());
								break;
							}
					}
					if(match==false){
						try {
							dao.getFormulaErrorWriter().newLine();
							dao.setFormulaErrorCount(dao
									.getFormulaErrorCount() + 1);
							dao
									.getFormulaErrorWriter()
									.write(
											"<Error code = 'xbrlfe:undefinedSAV' Type = 'error'><ErrorDescription><Description>source does not imply a SAV for an aspect rule that depends on it.</Description><ElementName linenumber = '"
													+ l.getLine() + "'>"
													+ des
													+ "</ElementName></ErrorDescription></Error>");
							ErrorLog.error("[xbrlfe:undefinedSAV] - "+des+" at line "+l.getLine()+" source does not imply a SAV for an aspect rule that depends on it - ");
							ErrorModel.addErrorCode("xbrlfe_undefinedSAV",formulaDetails, "Source : "+des+"!!"+l.getLine());
							return;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return;				
					}else if(ea.getSource()==null && ea.getStart().isEmpty() && ea.getEnd().isEmpty() && !ea.getExpression().isEmpty()){
						String dateval=null;
						// Only instant rules are handled here; other types leave the output period
						// untouched.
						if(ea.getType().contains("instant")){
							// the date literal sits quoted inside the parentheses
							dateval=ea.getExpression();
							// For xs:date('X'), indexOf("(")+2 skips the parenthesis and the
							// opening quote, and indexOf(")")-1 drops the closing quote, leaving
							// X.
							dateval=dateval.substring(dateval.indexOf("(")+2,dateval.indexOf(")")-1);
							outputContext.getScenario().setEndDate(dateval);
							outputContext.getScenario().setDefined(true);
						}
					}
				}
			}
	}

	/**
	 * Applies dimension rules to the output context, starting from the source context. Omit rules
	 * drop the dimension's member and the other rules replace it with a resolved member. Work is
	 * done on a Segment built from the source's entity segment or scenario, or from the output's
	 * own list once that is non-empty, and the result is stored in the output: the segment in the
	 * entity, the scenario in the period slot. An explicit dimension absent from the source is not
	 * added; only when the source has neither segment nor scenario is a new member placed where
	 * isSegmentAspectRule says.
	 */
	private void applyDimensionRules(Context2 outputContext,
			List rs, Context2 localcontext,
			Fact2 localvb, List vbs, FormulaRule formularule, LocalDAO dao) {
		

		Segment segment = null;
		String dimVal = null;
		for (int i = 0; i < rs.size(); i++) {
			// Omit rules remove the matching member and move on to the next rule. A dimension that
			// is not present leaves the output unchanged.
			if (((AspectRuleElement) rs.get(i)).isOmit()) {
			dimVal = ((AspectRuleElement) rs.get(i)).getDimension().getLocalPart().trim();
				if(((AspectRuleElement) rs.get(i)).getType().contains("explicitDimension")){
					dimVal = ((AspectRuleElement) rs.get(i)).getDimension().getLocalPart().trim();
					if(!localcontext.getEntity().getSegment().getType().isEmpty()){
						// The output's own list is used once it has members. A list emptied by
						// earlier omits makes the next rule start again from the source.
						if(outputContext.getEntity().getSegment().getExplicitMembers().isEmpty()){
							segment=new Segment(localcontext.getEntity().getSegment());
						}else{
							segment=new Segment(outputContext.getEntity().getSegment());	
						}
						boolean flag=false;
						for(int j=0;j<segment.getExplicitMembers().size();j++){
							if(((ItemKey)segment.getExplicitMembers().get(j)).getDimension().equals(dimVal)){
								flag=true;
								outputContext.getEntity().setSegment(segment);
								outputContext.getEntity().getSegment().getExplicitMembers().remove(j);
								break;
							}
						}
						continue;
						}else if(!localcontext.getScenario().getType().isEmpty()){
							if(outputContext.getPeriod().getExplicitMembers().isEmpty()){
								segment=new Segment(localcontext.getScenario());
							}else{
								segment=new Segment(outputContext.getPeriod());	
							}
							boolean flag=false;
							for(int j=0;j<segment.getExplicitMembers().size();j++){
								if(((ItemKey)segment.getExplicitMembers().get(j)).getDimension().equals(dimVal)){
								flag=true;
								outputContext.setPeriod(segment);
								outputContext.getPeriod().getExplicitMembers().remove(j);
								break;
							}
						}
					}
				}else if(((AspectRuleElement) rs.get(i)).getType().contains("typedDimension")){
					dimVal = ((AspectRuleElement) rs.get(i)).getDimension().getLocalPart().trim();
					if(!localcontext.getEntity().getSegment().getType().isEmpty()){
						if(outputContext.getEntity().getSegment().getTypedMembers().isEmpty()){
							segment=new Segment(localcontext.getEntity().getSegment());	
						}else{
							segment=new Segment(outputContext.getEntity().getSegment());	
						}
						boolean flag=false;
						for(int j=0;j<segment.getTypedMembers().size();j++){
							if(((XmlElement)segment.getTypedMembers().get(j)).getDimension().equals(dimVal)){
								flag=true;
								outputContext.getEntity().setSegment(segment);
								outputContext.getEntity().getSegment().getTypedMembers().remove(j);
								break;
							}
						}
						continue;
					}else if(!localcontext.getScenario().getType().isEmpty()){
						if(outputContext.getPeriod().getTypedMembers().isEmpty()){
							segment=new Segment(localcontext.getScenario());	
						}else{
							segment=new Segment(outputContext.getPeriod());	
						}
						boolean flag=false;
						for(int j=0;j<segment.getTypedMembers().size();j++){
							if(((XmlElement)segment.getTypedMembers().get(j)).getDimension().equals(dimVal)){
								flag=true;
								outputContext.setPeriod(segment);
								outputContext.getPeriod().getTypedMembers().remove(j);
								break;
							}
						}
					}
				}
				continue;

			}
			String Mvalue=null;
			boolean flag=false;
			if (((AspectRuleElement) rs.get(i)).getType().contains("explicitDimension")) {
				dimVal = ((AspectRuleElement) rs.get(i)).getDimension().getLocalPart().trim();
				// Member sources, in order: the rule's expression when there is no member element,
				// evaluated against the instance query; the plain value text; the member QName's
				// local part; the member expression; the member variable through
				// resolveDimensionValue.
				if(((AspectRuleElement)rs.get(i)).getMember()==null && ((AspectRuleElement)rs.get(i)).getExpression()!=null){
					Mvalue=evaluateDimensionMember(((AspectRuleElement) rs.get(i)).getExpression(),dao.getInstanceDocument().getQuery(),vbs,dao);	
				}else if(((AspectRuleElement)rs.get(i)).getMember()==null && ((AspectRuleElement)rs.get(i)).getExpression()==null){
					Mvalue=((AspectRuleElement)rs.get(i)).getValue().trim();
				}else{
					if(((AspectRuleElement)rs.get(i)).getMember().getQName()!=null){
						Mvalue=((AspectRuleElement)rs.get(i)).getMember().getQName().getLocalPart().trim();
					}else if(((AspectRuleElement)rs.get(i)).getMember().getQName()==null && ((AspectRuleElement)rs.get(i)).getMember().getVariable()==null){
						Mvalue=evaluateXQueryString(((AspectRuleElement)rs.get(i)).getMember().getExpression().trim(), vbs,dao);
					}else if(((AspectRuleElement)rs.get(i)).getMember().getQName()==null && ((AspectRuleElement)rs.get(i)).getMember().getVariable()!=null){
						Mvalue=resolveDimensionValue(((AspectRuleElement)rs.get(i)).getMember(), vbs, dimVal, isSegmentAspect(((AspectRuleElement)rs.get(i)).getDimension(), dao), dao);
					}
				}
				if (!localcontext.getEntity().getSegment().getType().isEmpty()) {
								if (outputContext.getEntity().getSegment().getExplicitMembers().isEmpty()) {
									segment = new Segment(localcontext.getEntity().getSegment());
								}else{
									segment = new Segment(outputContext.getEntity().getSegment());
								}
								flag=false;
								for(int j=0;j<segment.getExplicitMembers().size();j++){
									if(((ItemKey)segment.getExplicitMembers().get(j)).getDimension().equals(dimVal)){
										flag=true;
										ItemKey itemKey=new ItemKey();
										itemKey.setDimension(dimVal);
										itemKey.setMember(Mvalue);
										outputContext.getEntity().setSegment(segment);
										// In the segment, the new member takes the old member's
										// index. In the scenario below, the old member is removed
										// and the new one appended, so scenario member order can
										// change.
										outputContext.getEntity().getSegment().getExplicitMembers().set(j, itemKey);
										break;
									}
								}
								continue;
				} else if (!localcontext.getScenario().getType()
						.isEmpty()) {
							if (outputContext.getPeriod().getExplicitMembers().isEmpty()) {
								segment = new Segment(localcontext.getScenario());
							}else{
								segment = new Segment(outputContext.getPeriod());
							}
							flag=false;
							for(int j=0;j<segment.getExplicitMembers().size();j++){
								if(((ItemKey)segment.getExplicitMembers().get(j)).getDimension().equals(dimVal)){
									flag=true;
									ItemKey itemKey=new ItemKey();
									itemKey.setDimension(dimVal);
									itemKey.setMember(Mvalue);
									outputContext.setPeriod(segment);
									outputContext.getPeriod().getExplicitMembers().remove(j);
									outputContext.getPeriod().getExplicitMembers().add(itemKey);
									break;
								}
							}
							continue;
				} else{
							// With neither segment nor scenario on the source, the member is added
							// to the output's entity segment or period slot as isSegmentAspectRule
							// decides, using the concept rule or else the source fact's name.
							if (localcontext.getEntity().getSegment().getType().isEmpty()
									&& localcontext.getScenario().getType().isEmpty()) {
								boolean isLocalSegment = isSegmentAspectRule(formularule.getConceptRule(), localvb.getName(), dao);
								ItemKey im=new ItemKey();
								im.setDimension(dimVal);
								im.setMember(Mvalue);
								if(isLocalSegment){
									outputContext.getEntity().getSegment().getExplicitMembers().add(im);
									outputContext.getEntity().getSegment().setType("segment");
								}else{
									outputContext.getPeriod().getExplicitMembers().add(im);
									outputContext.getPeriod().setType("scenario");
								}
							}
				}

			} else if(((AspectRuleElement) rs.get(i)).getType().contains("typedDimension")){
				dimVal = ((AspectRuleElement) rs.get(i)).getDimension().getLocalPart().trim();
				// Typed rules resolve the value the same way, except that a member variable is not
				// handled and Mvalue then stays null.
				if(((AspectRuleElement)rs.get(i)).getMember()==null && ((AspectRuleElement)rs.get(i)).getExpression()!=null){
					Mvalue=evaluateDimensionMember(((AspectRuleElement) rs.get(i)).getExpression(),dao.getInstanceDocument().getQuery(),vbs,dao);	
				}else if(((AspectRuleElement)rs.get(i)).getMember()==null && ((AspectRuleElement)rs.get(i)).getExpression()==null){
					Mvalue=((AspectRuleElement)rs.get(i)).getValue().trim();
				}else{
					if(((AspectRuleElement)rs.get(i)).getMember().getQName()!=null){
						Mvalue=((AspectRuleElement)rs.get(i)).getMember().getQName().getLocalPart().trim();
					}else if(((AspectRuleElement)rs.get(i)).getMember().getQName()==null && ((AspectRuleElement)rs.get(i)).getMember().getVariable()==null){
						Mvalue=evaluateXQueryString(((AspectRuleElement)rs.get(i)).getMember().getExpression().trim(), vbs,dao);
					}
				}
				if (!localcontext.getEntity().getSegment().getType().isEmpty()) {
					if (outputContext.getEntity().getSegment().getTypedMembers().isEmpty()) {
						segment = new Segment(localcontext.getEntity().getSegment());
					}else{
						segment = new Segment(outputContext.getEntity().getSegment());
					}
					// When the copied segment has no typed members, the new member is appended
					// rather than replacing one, so a typed rule can add a dimension the source
					// lacked.
					if(!segment.getTypedMembers().isEmpty()){
					flag=false;
					for(int j=0;j<segment.getTypedMembers().size();j++){
						if(((XmlElement)segment.getTypedMembers().get(j)).getDimension().equals(dimVal)){
							flag=true;
							XmlElement typedMember = new XmlElement();
							typedMember.setDimension(dimVal);
							typedMember.setValue(Mvalue);
							outputContext.getEntity().setSegment(segment);
							outputContext.getEntity().getSegment().getTypedMembers().remove(j);
							outputContext.getEntity().getSegment().getTypedMembers().add(typedMember);
							break;
						}
					}
					continue;
					}else{
						XmlElement typedMember1 = new XmlElement();
						typedMember1.setDimension(dimVal);
						typedMember1.setValue(Mvalue);
						outputContext.getEntity().getSegment().setType("segment");
						outputContext.getEntity().setSegment(segment);
						outputContext.getEntity().getSegment().getTypedMembers().add(typedMember1);
					}
				} else if (!localcontext.getScenario().getType()
						.isEmpty()) {
					if (outputContext.getPeriod().getTypedMembers().isEmpty()) {
						segment = new Segment(localcontext.getScenario());
					}else{
						segment = new Segment(outputContext.getPeriod());
					}
					if(!segment.getTypedMembers().isEmpty()){
					flag=false;
					for(int j=0;j<segment.getTypedMembers().size();j++){
						if(((XmlElement)segment.getTypedMembers().get(j)).getDimension().equals(dimVal)){
							flag=true;
							XmlElement typedMember = new XmlElement();
							typedMember.setDimension(dimVal);
							typedMember.setValue(Mvalue);
							outputContext.setPeriod(segment);
							outputContext.getPeriod().getTypedMembers().remove(j);
							outputContext.getPeriod().getTypedMembers().add(typedMember);
							break;
						}
					}
					continue;
					}else{
						XmlElement typedMember1 = new XmlElement();
						typedMember1.setDimension(dimVal);
						typedMember1.setValue(Mvalue);
						outputContext.getPeriod().setType("scenario");
						outputContext.setPeriod(segment);
						outputContext.getPeriod().getTypedMembers().add(typedMember1);
					}
				} else{
					if (localcontext.getEntity().getSegment().getType().isEmpty()
							&& localcontext.getScenario().getType().isEmpty()) {
						boolean isLocalSegment = isSegmentAspectRule(formularule.getConceptRule(), localvb.getName(), dao);
						XmlElement typedMember1 = new XmlElement();
						typedMember1.setDimension(dimVal);
						typedMember1.setValue(Mvalue);
						if(isLocalSegment){
							outputContext.getEntity().getSegment().getTypedMembers().add(typedMember1);
							outputContext.getEntity().getSegment().setType("segment");
						}else{
							outputContext.getPeriod().getTypedMembers().add(typedMember1);
							outputContext.getPeriod().setType("scenario");
						}
					}
				}
			}

		}
	}

	/**
	 * Evaluates a member expression with the instance document's query set on the evaluator. Only
	 * a result containing the XBRL instance or linkbase namespace yields a value, its text content
	 * extracted as in writeFormulaResult. Any other result returns null, as does an evaluation
	 * failure.
	 */
	private String evaluateDimensionMember(String qname, SaxonXQExpression sxe, List vbs, LocalDAO dao) {
		FormulaEvaluator eval=new FormulaEvaluator(dao);
		eval.setExpression(sxe);
		String result=null;
		String strValue =null;
		boolean isdefVal=false;
		try {
			strValue=eval.executeQuery((ArrayList<VariableBinding>)vbs,qname).getSequenceAsString(null);
			if(strValue!=null){
				if(strValue.contains("http://www.xbrl.org/2003/instance") || strValue.contains("http://www.xbrl.org/2003/linkbase")){
					isdefVal=true;
				}
				if(isdefVal){
					int firstChar=-1;
					int lastChar=-1;
					lastChar=strValue.lastIndexOf("</");
					for(int i=lastChar;i>0;i--){
						if(strValue.charAt(i)=='>'){
							firstChar=i;
							break;
						}
					}
					return strValue.substring(firstChar+1, lastChar);
				}
			}
			return result;
		} catch (XQException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Evaluates expr against the bindings and returns the result sequence as a trimmed string.
	 */
	private String evaluateXQueryString(String expr, List vb,
			LocalDAO dao2) {
		String value=null;
		FormulaEvaluator eval=new FormulaEvaluator(dao2);
		try {
			value=eval.executeQuery((ArrayList<VariableBinding>)vb, expr).getSequenceAsString(null);
		} catch (XQException e) {
			e.printStackTrace();
		}
		return value.trim(); 
	}

	/**
	 * Writes one fact element named by the fact, with a contextRef attribute and, when non-empty,
	 * unitRef and decimals attributes, around the fact's value. A newline is written before it and
	 * the string ends in a newline. Failures are printed and that fact is skipped.
	 */
	private void writeFact(Fact2 f, LocalDAO dao) {
		String fact = null;

		try {
			String tem = "<";
			String contextRef = null;
			tem = tem + f.getName();
			contextRef = "contextRef = " + "\"" + f.getContextRef() + "\"";
			tem = tem + " " + contextRef;

			if (!f.getUnitRef().isEmpty()) {
				String unterfRef = "unitRef=" + "\"" + f.getUnitRef() + "\"";
				tem = tem + " " + unterfRef;
			}
			if (!f.getDecimals().isEmpty()) {
				String decimals = "decimals=" + "\"" + f.getDecimals() + "\"";
				tem = tem + " " + decimals;
			}

			fact = tem + ">" + f.getValue() + "</" + f.getName() + ">" + "\n";
			bufferedWriter.newLine();
			bufferedWriter.write(fact);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * A unit with a non-empty type is written as a divide with a numerator and a denominator;
	 * otherwise each measure is written on its own line.
	 */
	private void writeUnit(Unit unit, LocalDAO dao) {
		String unitString = null;
		try {
			String tem = "<unit id=" + "\"" + unit.getId() + "\"" + ">";
			String ter = "</unit>";

			if (!unit.getType().isEmpty()) {
				String dvn = "<divide>";
				String dvt = "</divide>";

				String numerator = buildNumerator(unit.getMeasures());
				String denominator = buildDenominator(unit.getDenominators());
				unitString = tem + "\n" + dvn + "\n" + numerator + "\n"
						+ denominator + "\n" + dvt + "\n" + ter + "\n";

			} else {
				String measureString = "";
				for (int j = 0; j < unit.getMeasures().size(); j++) {
					measureString = measureString + "<measure>"
							+ (String) unit.getMeasures().get(j) + "</measure>";
					measureString = measureString + "\n";
				}
				unitString = tem + "\n" + measureString + "\n" + ter;

			}
			bufferedWriter.newLine();
			bufferedWriter.write(unitString);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Wraps each denominator measure in a measure element inside a unitDenominator element, one
	 * per line.
	 */
	private String buildDenominator(List list) {
		String denominator = null;
		String tem = null;
		tem = "<unitDenominator>";
		String ter = "</unitDenominator>";
		String mn = "";
		try {
			String mk = null;
			for (int j = 0; j < list.size(); j++) {
				mn = mn + "<measure>" + (String) list.get(j) + "</measure>";
				mn = mn + "\n";
			}
			mk = tem + "\n" + mn + ter;
			denominator = mk;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		return denominator;
	}

	/**
	 * Same layout as buildDenominator, with a unitNumerator wrapper.
	 */
	private String buildNumerator(List list) {
		String numerator = null;
		String tem = null;
		tem = "<unitNumerator>";
		String ter = "</unitNumerator>";
		String mn = "";
		try {
			String mk = null;
			for (int j = 0; j < list.size(); j++) {
				mn = mn + "<measure>" + (String) list.get(j) + "</measure>";
				mn = mn + "\n";
			}
			mk = tem + "\n" + mn + ter;
			numerator = mk;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		return numerator;
	}

	/**
	 * Writes the context id, then the entity, then the period read from getScenario and the
	 * scenario read from getPeriod, in the entity, period, scenario order that the XBRL context
	 * element uses. An empty scenario still leaves a blank line.
	 */
	private void writeContext(Context2 context, LocalDAO dao) {
		String contextString = null;

		try {
			dao.getInstanceDocument();
			String tem = "";
			tem = tem + "<context id=";
			String tems = tem;
			tem = tems + "\"" + context.getContextId() + "\"";
			tem = tem + ">";
			String ter = "</context>";

			String eat = buildEntityXml(context.getEntity());

			String s = buildScenarioXml(context.getPeriod());

			String p = buildPeriodXml(context.getScenario());

			contextString = tem + "\n" + eat + "\n" + p + "\n" + s + "\n"
					+ ter + "\n";

			bufferedWriter.newLine();
			bufferedWriter.write(contextString);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns "" when the segment has no type. Otherwise it emits the explicit members, then the
	 * typed members, each typed value wrapped in its dimension's domain element named by
	 * resolveTypedDomainName.
	 */
	private String buildScenarioXml(Segment segment) {
		String scn = "";
		String tem = "";
		String tet = "<scenario>";
		String ter = "</scenario>";
		boolean tag = false;
		try {
			if (!segment.getType().isEmpty()) {
				tag = true;
			}

			String st = "";
			String typedMbrs = "";
			String sd = null;
			String qName = null;
			if (tag) {
				tem = tem + tet;
				for (int i = 0; i < segment.getExplicitMembers().size(); i++) {
					sd = "<xbrldi:explicitMember dimension=" + "\"";
					sd = sd + ((ItemKey) segment.getExplicitMembers().get(i)).getDimension() + "\""
							+ ">";
					sd = sd + (((ItemKey) segment.getExplicitMembers().get(i)).getMember());
					sd = sd + "</xbrldi:explicitMember>" + "\n";
					st = st + sd;
				}

				for (int i = 0; i < segment.getTypedMembers().size(); i++) {
					qName = resolveTypedDomainName(((XmlElement) segment
							.getTypedMembers().get(i)).getDimension());
					sd = "<xbrldi:typedMember dimension=" + "\"";
					sd = sd
							+ (((XmlElement) segment.getTypedMembers()
									.get(i)).getDimension()) + "\"" + ">" + "\n";
					sd = sd + "<" + qName + ">";
					sd = sd
							+ (((XmlElement) segment.getTypedMembers()
									.get(i)).getValue());
					sd = sd + "</" + qName + ">" + "\n";
					typedMbrs = typedMbrs + sd;
					typedMbrs = typedMbrs + "</xbrldi:typedMember>" + "\n";

				}

				tem = tem + "\n" + st + "\n" + typedMbrs + "\n" + ter;

				scn = tem;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		return scn;
	}

	/**
	 * Returns "" unless the period is defined or inferred. It writes an instant when only the end
	 * date is set and a duration when both dates are set; any other combination returns null.
	 */
	private String buildPeriodXml(Segment p) {
		String st = null;
		try {
			if (!p.isDefined() && !p.isInferred())
				return "";
			String tem = "<period>";
			String ter = "</period>";
			if (p.getStartDate().isEmpty() && !p.getEndDate().isEmpty()) {
				// instant
				String inst = "<instant>" + p.getEndDate() + "</instant>";
				st = tem + "\n" + inst + "\n" + ter;

			} else if (!p.getStartDate().isEmpty() && !p.getEndDate().isEmpty()) {
				// duration
				String sDate = "<startDate>" + p.getStartDate()
						+ "</startDate>";
				String eDate = "<endDate>" + p.getEndDate()
						+ "</endDate>";
				st = tem + "\n" + sDate + "\n" + eDate + "\n" + ter;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		return st;
	}

	/**
	 * Writes the identifier with its namespace as the scheme. The segment element is added only
	 * when the segment has a type, with explicit members before typed ones.
	 */
	private String buildEntityXml(Entity eat) {
		String ent="";
		String tee="<entity>";
		String tet="</entity>";
		String temp="<identifier scheme="+"\""+eat.getIdentifier().getNamespace()+"\""+">"+eat.getIdentifier().getName();
		String ids="</identifier>";
	
	try{
	if(!eat.getSegment().getType().isEmpty()){
		String tes="<segment>";
		String ses="</segment>";
		String ter=null;
		String tens=null;
		String explicitMbrs="";
		String typedMbrs="";
		String qName = null;
		for(int i=0;i<eat.getSegment().getExplicitMembers().size();i++){
			ter="<xbrldi:explicitMember dimension=";
			ter=ter+ "\""+((ItemKey)eat.getSegment().getExplicitMembers().get(i)).getDimension()+"\""+">";
			ter=ter+ ((ItemKey)eat.getSegment().getExplicitMembers().get(i)).getMember();
			explicitMbrs=explicitMbrs+ter+"</xbrldi:explicitMember>"+"\n";
		}
		for(int i=0;i<eat.getSegment().getTypedMembers().size();i++){
			qName=resolveTypedDomainName(((XmlElement)eat.getSegment().getTypedMembers().get(i)).getDimension());
			tens="<xbrldi:typedMember dimension="+"\""+((XmlElement)eat.getSegment().getTypedMembers().get(i)).getDimension()+"\""+">"+"\n";
			tens=tens+"<"+qName+">"+(((XmlElement)eat.getSegment().getTypedMembers().get(i)).getValue());
			tens=tens+"</"+qName+">"+"\n";
			typedMbrs=typedMbrs+tens+"</xbrldi:typedMember>"+"\n";
			
		}
		ent=tee+"\n"+temp+ids+"\n"+tes+"\n"+explicitMbrs+"\n"+typedMbrs+"\n"+ses+"\n"+tet;
	}else{
		ent=tee+"\n"+temp+ids+"\n"+tet;
	}
	}catch(Exception e){
		e.printStackTrace();
	}
	
	System.gc();
	return ent;
}

	// element name of a typed dimension's domain, with the dimension's prefix
	private String resolveTypedDomainName(String node) {
		List doc=dao.getArrSchemaDocument();

	Concept concept=new Concept();
	concept.setName(node.substring(node.indexOf(":")+1));
	String qName="";
	
	for(int i=0;i<doc.size();i++){
		if(((Report)doc.get(i)).getFootnotes().contains(concept)){
			concept=(Concept)((Report)doc.get(i)).getFootnotes().get(((Report)doc.get(i)).getFootnotes().indexOf(concept));
			break;
		}
	}
	// The part of typedDomainRef after '#' gets the dimension's prefix: node ex:Amount with ref
	// file.xsd#amountDomain gives ex:amountDomain.
	String con=concept.getTypedDomainRef();
	con=con.substring(con.indexOf("#")+1);
	qName=node.substring(0,node.indexOf(":")+1);
	qName=qName+con;
	return qName;
	}

	/**
	 * Each map value is used as the attribute name and its key as the quoted value, so key U with
	 * value xmlns:ex becomes the declaration xmlns:ex for U. Each declaration is followed by a
	 * space, in HashMap iteration order.
	 */
	private String buildNamespaceDeclarations(HashMap map,LocalDAO dao2) {
		String nsDec="";
		
		Set<String> key=null;
		String tmek=null;
		try{			
			key=(Set<String>)map.keySet();
			for(String k:key){
				tmek="\""+k+"\"";
				tmek=((String)map.get(k))+"="+tmek;
				nsDec=nsDec+tmek+" ";
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return nsDec;
	}

	/**
	 * Builds a context id from the fact's context reference: "instant" gives the end date,
	 * "duration" the start and end dates, both read from the context's scenario slot. Then "_EI"
	 * plus the identifier name is added, followed by the local part of each scenario member and
	 * each segment member. For example, instant ending E, identifier 123 and segment member
	 * ex:Europe give instant_E_EI123_Europe. Any other reference keeps the prefix "context". An
	 * exception stops the build and returns what was built so far.
	 */
	String getContextID(Context2 context, Fact2 fact, Formula f) {
		String id ="context";
		String sd="";
		String ed="";
		try{
			sd = new String(context.getScenario().getStartDate());
			ed = new String(context
				.getScenario().getEndDate());
			String fact_type=new String(fact.getContext().getReference());

			if (fact_type.equals("instant")) {
				id =fact_type+"_"+ed;
			} else if (fact_type.equals("duration")) {
				id = fact_type+"_"+sd + "_" + ed;
			} 
			if(context.getEntity().getIdentifier().getName()!=null){
				id = id+"_"+"EI"+context.getEntity().getIdentifier().getName();
			}
			
			if(!context.getPeriod().getType().isEmpty()){
				List listExp = context.getPeriod()
						.getExplicitMembers();
				List listTyp = context
						.getPeriod().getTypedMembers();
				for (int j = 0; j < listExp.size(); j++) {
					id=id+"_"+((ItemKey)listExp.get(j)).getMember().substring((((ItemKey)listExp.get(j)).getMember().indexOf(":")+1)).trim();
				}
				for (int j = 0; j < listTyp.size(); j++) {
					id=id+"_"+((XmlElement)listTyp.get(j)).getValue().substring((((XmlElement)listTyp.get(j)).getValue().indexOf(":")+1)).trim();
				}		
			}

			if(!context.getEntity().getSegment().getType().isEmpty()){
				List listExp = context.getEntity().getSegment()
						.getExplicitMembers();
				List listTyp = context.getEntity()
						.getSegment().getTypedMembers();
				for (int j = 0; j < listExp.size(); j++) {
					id=id+"_"+((ItemKey)listExp.get(j)).getMember().substring((((ItemKey)listExp.get(j)).getMember().indexOf(":")+1)).trim();
				}
				for (int j = 0; j < listTyp.size(); j++) {
					id=id+"_"+((XmlElement)listTyp.get(j)).getValue().substring((((XmlElement)listTyp.get(j)).getValue().indexOf(":")+1)).trim();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return id;
	}

	// the id of an instance fact's context, read as an output context is built from its source fact
	String getInstanceContextID(Fact2 fact, Formula f) {
		Context2 context = new Context2(fact.getParentFact());
		// the segment stays in the entity; without one, the scenario takes its place
		Segment segment = new Segment();
		if (fact.getParentFact().getEntity().getSegment().getType().isEmpty()) {
			segment = fact.getParentFact().getScenario();
		}
		// The fact's period goes into the scenario slot, as in output contexts, so getContextID
		// finds its dates there.
		context.setScenario(fact.getParentFact().getPeriod());
		context.setPeriod(segment);
		return getContextID(context, fact, f);
	}

	/**
	 * Writes the output file FormulaOutput_ plus the instance name under the DAO's file path,
	 * replacing any existing file. It writes the XML declaration, a comment line, the root element
	 * with its namespaces and references, then contexts, units and facts, and finally the closing
	 * tag.
	 */
	public void writeFormulaOutput(LocalDAO dao) {
		String fles = null;
		try {
			FormulaOutputInstance fmOut = dao.getFormulaOutputInstance();
			if(dao.getInstanceDocument()!=null){			
				fles = "/FormulaOutput_"+dao.getInstanceDocument().getName();
			}
			fileWriter = new FileWriter(dao.getFILEPATH() + fles);
			bufferedWriter = new BufferedWriter(fileWriter);
			String fht = "<?xml version='1.0' encoding='utf-8'?>";
			bufferedWriter.write(fht);
			bufferedWriter.newLine();
			bufferedWriter.write("<!-- Generated by Sample Validator -->");
			String tRoot = "<xbrl ";
			String tr = tRoot;
			// The root's attributes are the accumulated namespaces string, followed by the schema
			// and linkbase references prepared by setSchemaRefs and setLinkbaseRefs.
			tRoot = tr+dao.getFormulaOutputInstance().getNamespaces()+">"+"\n"+dao.getFormulaOutputInstance().getSchemaRefs()+"\n"+dao.getFormulaOutputInstance().getLinkbaseRefs();
			bufferedWriter.newLine();
			bufferedWriter.write(tRoot);
			String teand = "</xbrl>";
			Context2 context = null;
			Unit unit = null;
			Fact2 fact=null;
			
			
			// Contexts, units and facts are written in the order they were registered by
			// writeFormulaResult.
			for (Iterator<Context2> finContext2=fmOut.getContexts().iterator(); finContext2.hasNext();) {

				context = finContext2.next();
					writeContext(context, dao);
			}
			for (Iterator<Unit> finUnit=fmOut.getUnits().iterator();finUnit.hasNext();) {
				unit = finUnit.next();
				writeUnit(unit, dao);
			}
			for(int j=0;j<fmOut.getFacts().size();j++){
				fact=(Fact2)fmOut.getFacts().get(j);
				writeFact(fact, dao);
			}
			
			bufferedWriter.newLine();
			bufferedWriter.write(teand);
			bufferedWriter.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sets the whole namespaces string from the instance document's index map. Run it before
	 * writeFormulaResult, because the declarations that method and addNamespaceDeclaration append
	 * would otherwise be replaced.
	 */
	public void setNamespaces(LocalDAO dao) {
		try{
			if(dao.getInstanceDocument()!=null){
				dao.getFormulaOutputInstance().setNamespaces(buildNamespaceDeclarations(dao.getInstanceDocument().getIndex(),dao));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Stores schemaRef elements built from the instance document's sections, for
	 * writeFormulaOutput to place after the root tag.
	 */
	public void setSchemaRefs(LocalDAO dao) {
		try{
			if(dao.getInstanceDocument()!=null){
				dao.getFormulaOutputInstance().setSchemaRefs(buildSchemaRefs(dao.getInstanceDocument().getSections()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Each ArcroleRef becomes one schemaRef line, with its type, arcrole URI and href as the xlink
	 * attributes.
	 */
	private String buildSchemaRefs(List s) {
		String schemaString = "";
		String tem = "";
		try {
			for (int i = 0; i < s.size(); i++) {
				tem = "<link:schemaRef xlink:type="+"\""+((ArcroleRef)s.get(i)).getType()+"\"";
				tem=tem+" "+"xlink:arcrole="+"\""+((ArcroleRef)s.get(i)).getArcroleURI()+"\"";
				tem=tem+" "+"xlink:href="+"\""+((ArcroleRef)s.get(i)).getHref()+"\"";
				tem=tem+"/>";
				tem=tem+"\n";
				schemaString=schemaString+tem;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return schemaString;
	}

	/**
	 * Each LabelInfo becomes one linkbaseRef line, with its note as xlink type, its key as arcrole
	 * and its text as href.
	 */
	private String buildLinkbaseRefs(List l) {
		String linkString = "";
		String tem = "";
		try {
			for (int i = 0; i < l.size(); i++) {
				tem = "<link:linkbaseRef xlink:type="+"\""+((LabelInfo)l.get(i)).getNote()+"\"";
				tem=tem+" "+"xlink:arcrole="+"\""+((LabelInfo)l.get(i)).getKey()+"\"";
				tem=tem+" "+"xlink:href="+"\""+((LabelInfo)l.get(i)).getText()+"\"";
				tem=tem+"/>";
				tem=tem+"\n";
				linkString=linkString+tem;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linkString;
	}

	@SuppressWarnings("unchecked")
	public void setLinkbaseRefs(LocalDAO dao) {
		try{
			if(dao.getInstanceDocument()!=null){
				dao.getFormulaOutputInstance().setLinkbaseRefs(buildLinkbaseRefs(dao.getInstanceDocument().getCells()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	
}
