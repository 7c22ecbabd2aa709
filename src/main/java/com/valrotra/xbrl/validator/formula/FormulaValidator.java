/*
 * Each public check walks every generic linkbase document from the dao, then each XbrlInstance in
 * its getArcs list, and inspects that link's formulas, assertions, resources or arc maps. Errors
 * go through addError, which records them in ErrorModel and ErrorLog. When the dao has a formula
 * error writer, addError also appends an XML Error element and raises the dao's error count. The
 * variables of a variable set are found by using the set's label as a key into the link's context
 * map, then resolving each arc to a DimensionValue resource. References inside expressions are
 * found with $name regular expressions.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Arc2;
import com.valrotra.xbrl.validator.dao.LinkbaseDocument;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.formula.base.FilterBase;
import com.valrotra.xbrl.validator.dao.formula.variable.EqualityDefinition;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.arc.GenericArc;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.rule.AspectRuleElement;
import com.valrotra.xbrl.validator.dao.model.rule.FormulaRule;
import com.valrotra.xbrl.validator.dao.model.variable.ConceptSource;
import com.valrotra.xbrl.validator.dao.model.variable.DimensionValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactValue;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.datamodel.ErrorModel;
import com.valrotra.xbrl.validator.process.FilterType;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Static checks of the formula linkbases (the generic linkbases of the DTS),
 * run before the assertions and formulas are evaluated. Every error is
 * recorded in the error model and in the formula result file.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FormulaValidator {

	private static Logger logger = Logger.getLogger(FormulaValidator.class);

	// Matched as a substring of a source's local part. A source that contains it is exempt from
	// the existence and sequence checks.
	private static final String UNCOVERED = "uncovered";

	// The only state, shared by every check. It supplies the linkbase documents, the error detail
	// for ErrorModel, the formula error writer and the error count.
	private LocalDAO dao;

	public FormulaValidator(LocalDAO dao) {
		logger.log(Level.INFO, "Entering constructor method of formula.FormulaValidator.");
		this.dao = dao;
		logger.log(Level.INFO, "Exiting constructor method of formula.FormulaValidator.");
	}

	/**
	 * Filters whose filter type is not an aspect of either aspect model.
	 */
	public void reportUnknownAspects() {
		logger.log(Level.INFO, "Entering reportUnknownAspects method of formula.FormulaValidator.");

		// Any exception thrown while walking the lists, such as one from a cast, ends the whole
		// check. Errors added before it stay recorded.
		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getLinkbaseRefs().size(); x3++) {
						// Only entries of LinkbaseRefs that implement Aspect are checked as
						// filters; other entries are skipped.
						if (!(link.getLinkbaseRefs().get(x3) instanceof Aspect)) {
							continue;
						}
						Aspect filter = (Aspect) link.getLinkbaseRefs().get(x3);
						// A null or blank filter type is also unknown and is reported.
						// String.valueOf makes the element the text 'null' when the type is null.
						if (!isKnownFilterType(filter.getFilterType())) {
							addError("xbrlve_unknownAspect", "xbrlve:unknownAspect", "error",
									document.getPath(), String.valueOf(filter.getFilterType()), filter.getLineNumber(),
									"the filter does not name an aspect of the dimensional or the non-dimensional aspect model.");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in reportUnknownAspects method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting reportUnknownAspects method of formula.FormulaValidator.");
	}

	/**
	 * A consistency assertion has an absolute and a proportional acceptance radius.
	 */
	public void checkAcceptanceRadiusConflicts() {
		logger.log(Level.INFO, "Entering checkAcceptanceRadiusConflicts method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getAssertions().size(); x3++) {
						if (!(link.getAssertions().get(x3) instanceof ConsistencyAssertion)) {
							continue;
						}
						ConsistencyAssertion assertion = (ConsistencyAssertion) link.getAssertions().get(x3);
						// Both radii must be non-blank to conflict. One alone, or neither, passes.
						if (!isEmpty(assertion.getAbsoluteAcceptanceRadius())
								&& !isEmpty(assertion.getProportionalAcceptanceRadius())) {
							addError("xbrlcae_acceptanceRadiusConflict", "xbrlcae:acceptanceRadiusConflict", "error",
									fileName(assertion, document), assertion.getId(), assertion.getLine(),
									"the consistency assertion has both an absolute and a proportional acceptance radius.");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkAcceptanceRadiusConflicts method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkAcceptanceRadiusConflicts method of formula.FormulaValidator.");
	}

	/**
	 * The aspect rules of a formula give two rules for the same aspect.
	 */
	public void checkFormulaRules() {
		logger.log(Level.INFO, "Entering checkFormulaRules method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getFormulas().size(); x3++) {
						Formula formula = (Formula) link.getFormulas().get(x3);
						// Counters and the dimension set are reset for each formula, so duplicates
						// are looked for across all FormulaRule objects of one formula only.
						int concepts = 0;
						int entities = 0;
						int periods = 0;
						int units = 0;
						Set dimensions = new HashSet();
						String conflict = null;
						for (int x4 = 0; x4 < formula.getRules().size(); x4++) {
							FormulaRule rule = (FormulaRule) formula.getRules().get(x4);
							if (rule.getConceptRule() != null) {
								concepts++;
							}
							if (rule.getEntityIdentifierRule() != null) {
								entities++;
							}
							if (rule.getPeriodRule() != null) {
								periods++;
							}
							if (rule.getUnitRule() != null) {
								units++;
							}
							// The null test is in the loop condition, so a null dimension-rule
							// list is skipped.
							for (int x5 = 0; rule.getDimensionRules() != null && x5 < rule.getDimensionRules().size(); x5++) {
								QName dimension = ((AspectRuleElement) rule.getDimensionRules().get(x5)).getDimension();
								// Set.add returns false for a dimension QName already seen in this
								// formula. A later duplicate overwrites an earlier one in
								// conflict.
								if (dimension != null && !dimensions.add(dimension)) {
									conflict = dimension.toString();
								}
							}
						}
						// The single-aspect counts override any dimension conflict and are tested
						// in the order concept, entity identifier, period, unit. Only the first of
						// these is named. Example: two concept rules and two period rules give
						// '(concept)'.
						if (concepts > 1) {
							conflict = "concept";
						} else if (entities > 1) {
							conflict = "entityIdentifier";
						} else if (periods > 1) {
							conflict = "period";
						} else if (units > 1) {
							conflict = "unit";
						}
						// At most one error per formula, with the conflict appended to the id,
						// e.g. 'f1 (period)'.
						if (conflict != null) {
							addError("xbrlfe_conflictingAspectRules", "xbrlfe:conflictingAspectRules", "error",
									fileName(formula, document), formula.getId() + " (" + conflict + ")", formula.getLine(),
									"the formula has more than one aspect rule for the same aspect.");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkFormulaRules method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkFormulaRules method of formula.FormulaValidator.");
	}

	/**
	 * The acceptance radius of a consistency assertion may only refer to parameters.
	 */
	public void validateConsistencyAssertions() {
		logger.log(Level.INFO, "Entering validateConsistencyAssertions method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					// Parameter names are collected per link, so a radius may only name parameters
					// of the same link.
					List parameterNames = getParameterNames(link);
					for (int x3 = 0; x3 < link.getAssertions().size(); x3++) {
						if (!(link.getAssertions().get(x3) instanceof ConsistencyAssertion)) {
							continue;
						}
						ConsistencyAssertion assertion = (ConsistencyAssertion) link.getAssertions().get(x3);
						// Both radii are scanned. A null or blank radius yields no reference, and
						// each radius reports only its first name that is not a parameter.
						String[] radii = {assertion.getAbsoluteAcceptanceRadius(), assertion.getProportionalAcceptanceRadius()};
						for (int x4 = 0; x4 < radii.length; x4++) {
							// Example: '$tolerance * 2' with parameter 'tolerance' passes, while
							// '$v1 * 0.01' reports 'v1' when v1 is not a parameter.
							String reference = findForeignReference(radii[x4], parameterNames);
							if (reference != null) {
								addError("xbrlcae_variablesNotAllowed", "xbrlcae:variablesNotAllowed", "error",
										fileName(assertion, document), assertion.getId() + " ($" + reference + ")", assertion.getLine(),
										"the acceptance radius of the consistency assertion refers to a variable that is not a parameter.");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateConsistencyAssertions method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting validateConsistencyAssertions method of formula.FormulaValidator.");
	}

	/**
	 * The source of a formula names no fact variable of the formula.
	 */
	public void checkFormulas() {
		logger.log(Level.INFO, "Entering checkFormulas method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getFormulas().size(); x3++) {
						Formula formula = (Formula) link.getFormulas().get(x3);
						QName source = formula.getSource();
						// The formula's label is the key to its variable arcs, and an uncovered
						// source is exempt. The source must resolve to a FactVariable, so a
						// general variable with that name still fails.
						if (source != null && !isUncovered(source)
								&& findVariable(link, formula.getLabel(), source, true) == null) {
							addError("xbrlfe_nonexistentSourceVariable", "xbrlfe:nonexistentSourceVariable", "error",
									fileName(formula, document), source.toString(), formula.getLine(),
									"the source of the formula is not the name of a fact variable of the formula.");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkFormulas method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkFormulas method of formula.FormulaValidator.");
	}

	/**
	 * The source of an aspect rule names no fact variable of its formula.
	 */
	public void checkAspectRules() {
		logger.log(Level.INFO, "Entering checkAspectRules method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getFormulas().size(); x3++) {
						Formula formula = (Formula) link.getFormulas().get(x3);
						for (int x4 = 0; x4 < formula.getRules().size(); x4++) {
							FormulaRule rule = (FormulaRule) formula.getRules().get(x4);
							QName source = rule.getSource();
							// Same test as checkFormulas, applied to each rule's source and
							// reported at the rule's line.
							if (source != null && !isUncovered(source)
									&& findVariable(link, formula.getLabel(), source, true) == null) {
								addError("xbrlfe_nonexistentSourceVariable", "xbrlfe:nonexistentSourceVariable", "error",
										fileName(formula, document), source.toString(), rule.getLine(),
										"the source of the aspect rule is not the name of a fact variable of the formula.");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkAspectRules method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkAspectRules method of formula.FormulaValidator.");
	}

	/**
	 * Two variables of one variable set have the same name, or a variable has
	 * the name of a parameter.
	 */
	public void validateVariables() {
		logger.log(Level.INFO, "Entering validateVariables method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					List parameterNames = getParameterNames(link);
					List variableSets = getVariableSets(link);
					for (int x3 = 0; x3 < variableSets.size(); x3++) {
						FilterBase variableSet = (FilterBase) variableSets.get(x3);
						// Names are compared without their prefix, so 'a:x' and 'b:x' on two arcs
						// of one set count as a duplicate.
						List arcs = getVariableArcs(link, variableSet.getLabel());
						Set names = new HashSet();
						for (int x4 = 0; x4 < arcs.size(); x4++) {
							Arc2 arc = (Arc2) arcs.get(x4);
							String name = localName(arc.getLabel());
							// An arc with a blank label has no name and is left out of both
							// checks.
							if (name == null) {
								continue;
							}
							DimensionValue variable = findResource(link, arc);
							// The first arc with a given name passes. Each later arc with that
							// name is reported as a duplicate and is not also tested against the
							// parameter names.
							if (!names.add(name)) {
								addError("xbrlve_duplicateVariableNames", "xbrlve:duplicateVariableNames", "error",
										fileName(variableSet, document), arc.getLabel(), arc.getLine(),
										"two variables of the variable set " + variableSet.getId() + " have the same name.");
							} else if (parameterNames.contains(name) && !(variable instanceof ConceptSource)) {
								addError("xbrlve_parameterNameClash", "xbrlve:parameterNameClash", "error",
										fileName(variableSet, document), arc.getLabel(), arc.getLine(),
										"a variable of the variable set " + variableSet.getId() + " has the name of a parameter.");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateVariables method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting validateVariables method of formula.FormulaValidator.");
	}

	/**
	 * A precondition of a variable set that cannot be found.
	 */
	public void checkRules() {
		logger.log(Level.INFO, "Entering checkRules method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					// Every value list of the link's fact map is scanned for precondition arcs;
					// the keys serve only to look up the lists.
					Iterator iterator = link.getFactMap().keySet().iterator();
					while (iterator.hasNext()) {
						List arcs = (List) link.getFactMap().get(iterator.next());
						for (int x3 = 0; arcs != null && x3 < arcs.size(); x3++) {
							if (!(arcs.get(x3) instanceof GenericArc)) {
								continue;
							}
							GenericArc arc = (GenericArc) arcs.get(x3);
							// Only arcs whose arcrole ends with 'variable-set-precondition' are
							// checked; a null arcrole is skipped.
							if (arc.getArcrole() == null || !arc.getArcrole().endsWith("variable-set-precondition")) {
								continue;
							}
							boolean found = false;
							for (int x4 = 0; x4 < link.getResources().size(); x4++) {
								Object resource = link.getResources().get(x4);
								// The precondition is found when some FactValue resource matches
								// the arc by name or by to-label, ignoring case and outer spaces.
								// No other resource type satisfies it.
								if (resource instanceof FactValue
										&& (equalsText(arc.getName(), ((FactValue) resource).getName())
											|| equalsText(arc.getToLabel(), ((FactValue) resource).getLabel()))) {
									found = true;
									break;
								}
							}
							if (!found) {
								addError("xbrlve_unresolvedDependency", "xbrlve:unresolvedDependency", "error",
										document.getPath(), arc.getToLabel(), arc.getLine(),
										"the precondition of the variable set " + arc.getFromLabel() + " cannot be found.");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkRules method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkRules method of formula.FormulaValidator.");
	}

	/**
	 * The source of a formula or of an aspect rule is a fact variable that
	 * binds as a sequence.
	 */
	public void checkSequenceConflicts() {
		logger.log(Level.INFO, "Entering checkSequenceConflicts method of formula.FormulaValidator.");

		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getFormulas().size(); x3++) {
						Formula formula = (Formula) link.getFormulas().get(x3);
						// Parallel lists: index i of lines holds the line to report for source i.
						// That is the formula's own line for its source and each rule's line for a
						// rule's source.
						List sources = new ArrayList();
						List lines = new ArrayList();
						if (formula.getSource() != null) {
							sources.add(formula.getSource());
							lines.add(Integer.valueOf(formula.getLine()));
						}
						for (int x4 = 0; x4 < formula.getRules().size(); x4++) {
							FormulaRule rule = (FormulaRule) formula.getRules().get(x4);
							if (rule.getSource() != null) {
								sources.add(rule.getSource());
								lines.add(Integer.valueOf(rule.getLine()));
							}
						}
						for (int x4 = 0; x4 < sources.size(); x4++) {
							QName source = (QName) sources.get(x4);
							if (isUncovered(source)) {
								continue;
							}
							DimensionValue variable = findVariable(link, formula.getLabel(), source, true);
							// isOptional returns the bind-as-sequence flag. A source that does not
							// resolve to a FactVariable gives null here and is not reported by
							// this check.
							if (variable instanceof FactVariable && ((FactVariable) variable).isOptional()) {
								addError("xbrlfe_sequenceSAVConflicts", "xbrlfe:sequenceSAVConflicts", "error",
										fileName(formula, document), source.toString(), ((Integer) lines.get(x4)).intValue(),
										"the source names a fact variable that binds as a sequence.");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkSequenceConflicts method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkSequenceConflicts method of formula.FormulaValidator.");
	}

	/**
	 * An equality definition without a test. Returns true when errors are
	 * found: the formulas are then not evaluated.
	 */
	public boolean validateEqualityDefinitions() {
		logger.log(Level.INFO, "Entering validateEqualityDefinitions method of formula.FormulaValidator.");

		// Stays false if an exception ends the loop before a blank test is found.
		boolean errors = false;
		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getResources().size(); x3++) {
						if (!(link.getResources().get(x3) instanceof EqualityDefinition)) {
							continue;
						}
						EqualityDefinition definition = (EqualityDefinition) link.getResources().get(x3);
						// Only EqualityDefinition resources of the link are checked. A null or
						// whitespace-only expression counts as missing.
						if (isEmpty(definition.getExpression())) {
							addError("xbrlve_invalidEqualityDefinition", "xbrlve:invalidEqualityDefinition", "error",
									document.getPath(), definition.getLabel(), definition.getLine(),
									"the equality definition has no test expression.");
							errors = true;
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateEqualityDefinitions method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting validateEqualityDefinitions method of formula.FormulaValidator.");
		return errors;
	}

	/**
	 * The variables of every variable set depend on one another without a cycle.
	 */
	public boolean isAcyclic() {
		logger.log(Level.INFO, "Entering isAcyclic method of formula.FormulaValidator.");

		boolean acyclic = true;
		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					List variableSets = getVariableSets(link);
					for (int x3 = 0; x3 < variableSets.size(); x3++) {
						FilterBase variableSet = (FilterBase) variableSets.get(x3);
						// Edges come only from the expressions of this set's own variables, so a
						// reference to a variable of another set creates no edge.
						HashMap dependencies = buildDependencies(link, variableSet.getLabel());
						String cycle = findCycle(dependencies);
						// findCycle stops at the first cycle, so each variable set gets at most
						// one error, naming one variable on that cycle.
						if (cycle != null) {
							acyclic = false;
							addError("xbrlve_cyclicDependencies", "xbrlve:cyclicDependencies", "error",
									fileName(variableSet, document), variableSet.getId() + " ($" + cycle + ")", variableSet.getLine(),
									"the variables of the variable set depend on one another in a cycle.");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in isAcyclic method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting isAcyclic method of formula.FormulaValidator.");
		return acyclic;
	}

	/**
	 * Every required parameter has a value. Returns true when none is missing.
	 */
	public boolean validateFormulaDocument(LocalDAO dao, TreeMap errorMap) {
		logger.log(Level.INFO, "Entering validateFormulaDocument method of formula.FormulaValidator.");

		// The dao argument drives the loop, while addError writes through the dao given to the
		// constructor.
		boolean success = true;
		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					for (int x3 = 0; x3 < link.getResources().size(); x3++) {
						if (!(link.getResources().get(x3) instanceof ConceptSource)) {
							continue;
						}
						ConceptSource parameter = (ConceptSource) link.getResources().get(x3);
						// A required parameter fails only if its expression is null or blank; an
						// optional one with no value passes.
						if (parameter.isRequired() && isEmpty(parameter.getExpression())) {
							success = false;
							// The error names the parameter by its QName, or by its label when it
							// has none.
							String name = parameter.getQName() == null ? parameter.getLabel() : parameter.getQName().toString();
							// errorMap is passed on. When it is null, addError falls back to the
							// FORMULA entry of the error model.
							addError("xbrlve_missingParameterValue", "xbrlve:missingParameterValue", "error",
									document.getPath(), name, parameter.getLine(),
									"the required parameter has no value.", errorMap);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in validateFormulaDocument method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting validateFormulaDocument method of formula.FormulaValidator.");
		return success;
	}

	/**
	 * The fallback value of a fact variable refers to a fact variable of the
	 * same variable set. Returns true when no such reference is found.
	 */
	public boolean checkFactVariableReferences() {
		logger.log(Level.INFO, "Entering checkFactVariableReferences method of formula.FormulaValidator.");

		boolean valid = true;
		try {
			for (int x1 = 0; x1 < dao.getGenericLinkbaseDocuments().size(); x1++) {
				LinkbaseDocument document = (LinkbaseDocument) dao.getGenericLinkbaseDocuments().get(x1);
				for (int x2 = 0; x2 < document.getArcs().size(); x2++) {
					XbrlInstance link = (XbrlInstance) document.getArcs().get(x2);
					List variableSets = getVariableSets(link);
					for (int x3 = 0; x3 < variableSets.size(); x3++) {
						FilterBase variableSet = (FilterBase) variableSets.get(x3);
						List arcs = getVariableArcs(link, variableSet.getLabel());
						List factVariableNames = new ArrayList();
						// First pass: collects the local names of this set's fact variables only,
						// so general variables and parameters are not forbidden targets.
						for (int x4 = 0; x4 < arcs.size(); x4++) {
							if (findResource(link, (Arc2) arcs.get(x4)) instanceof FactVariable
									&& localName(((Arc2) arcs.get(x4)).getLabel()) != null) {
								factVariableNames.add(localName(((Arc2) arcs.get(x4)).getLabel()));
							}
						}
						for (int x4 = 0; x4 < arcs.size(); x4++) {
							Arc2 arc = (Arc2) arcs.get(x4);
							DimensionValue variable = findResource(link, arc);
							if (!(variable instanceof FactVariable)) {
								continue;
							}
							String fallback = ((FactVariable) variable).getFallbackValue();
							for (int x5 = 0; x5 < factVariableNames.size(); x5++) {
								// Each fallback is tested against every fact variable name, its
								// own included, and only the first match is reported. Example:
								// fallback '$a + 1' in a set with fact variables a and b reports
								// '$a'.
								if (refersTo(fallback, (String) factVariableNames.get(x5))) {
									valid = false;
									addError("xbrlve_fallbackValueVariableReferenceNotAllowed",
											"xbrlve:fallbackValueVariableReferenceNotAllowed", "error",
											fileName(variableSet, document), arc.getLabel(), variable.getLine(),
											"the fallback value of the fact variable refers to the fact variable $"
													+ factVariableNames.get(x5) + ".");
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in checkFactVariableReferences method of formula.FormulaValidator:", e);
		}

		logger.log(Level.INFO, "Exiting checkFactVariableReferences method of formula.FormulaValidator.");
		return valid;
	}

	// the assertions and formulas of an extended link
	private List getVariableSets(XbrlInstance link) {
		// Assertions come first, then formulas. Only FilterBase entries are kept, which is what
		// gives each one a label, id, line and file name.
		List variableSets = new ArrayList();
		for (int i = 0; i < link.getAssertions().size(); i++) {
			if (link.getAssertions().get(i) instanceof FilterBase) {
				variableSets.add(link.getAssertions().get(i));
			}
		}
		for (int i = 0; i < link.getFormulas().size(); i++) {
			if (link.getFormulas().get(i) instanceof FilterBase) {
				variableSets.add(link.getFormulas().get(i));
			}
		}
		return variableSets;
	}

	// the variable arcs that start at a variable set
	private List getVariableArcs(XbrlInstance link, String variableSetLabel) {
		// A null label, or one missing from the context map, gives a new empty list. Otherwise the
		// stored list itself is returned, so callers only read it.
		if (variableSetLabel == null || !link.getContextMap().containsKey(variableSetLabel)) {
			return new ArrayList();
		}
		return (List) link.getContextMap().get(variableSetLabel);
	}

	// the variable resource a variable arc points to
	private DimensionValue findResource(XbrlInstance link, Arc2 arc) {
		for (int i = 0; i < link.getResources().size(); i++) {
			if (!(link.getResources().get(i) instanceof DimensionValue)) {
				continue;
			}
			DimensionValue resource = (DimensionValue) link.getResources().get(i);
			// Matches on to-label or on name, trimmed and ignoring case. DimensionValue.getName
			// returns the label, so both tests compare against the resource's label. The first
			// match in resource order wins; null means no resource matched.
			if (equalsText(arc.getToLabel(), resource.getLabel()) || equalsText(arc.getName(), resource.getName())) {
				return resource;
			}
		}
		return null;
	}

	// the variable of a variable set with the given name
	private DimensionValue findVariable(XbrlInstance link, String variableSetLabel, QName name, boolean factVariablesOnly) {
		List arcs = getVariableArcs(link, variableSetLabel);
		for (int i = 0; i < arcs.size(); i++) {
			Arc2 arc = (Arc2) arcs.get(i);
			// The variable name is the local part of the arc label, compared exactly with the
			// QName's local part, so prefixes and namespaces are ignored.
			if (name.getLocalPart().equals(localName(arc.getLabel()))) {
				DimensionValue variable = findResource(link, arc);
				// When factVariablesOnly is set, a same-named arc that resolves to another
				// resource type is passed over and the search goes on.
				if (!factVariablesOnly || variable instanceof FactVariable) {
					return variable;
				}
			}
		}
		return null;
	}

	// the names of the parameters of an extended link
	private List getParameterNames(XbrlInstance link) {
		List names = new ArrayList();
		for (int i = 0; i < link.getResources().size(); i++) {
			if (link.getResources().get(i) instanceof ConceptSource) {
				ConceptSource parameter = (ConceptSource) link.getResources().get(i);
				// A parameter is named by its QName's local part, or else by the local part of its
				// label. One with neither is left out.
				if (parameter.getQName() != null) {
					names.add(parameter.getQName().getLocalPart());
				} else if (localName(parameter.getName()) != null) {
					names.add(localName(parameter.getName()));
				}
			}
		}
		return names;
	}

	// variable name -> names of the variables of the same set its expressions refer to
	private HashMap buildDependencies(XbrlInstance link, String variableSetLabel) {
		HashMap dependencies = new HashMap();
		List arcs = getVariableArcs(link, variableSetLabel);
		List names = new ArrayList();
		List expressions = new ArrayList();
		for (int i = 0; i < arcs.size(); i++) {
			Arc2 arc = (Arc2) arcs.get(i);
			String name = localName(arc.getLabel());
			if (name == null) {
				continue;
			}
			DimensionValue variable = findResource(link, arc);
			String expression = "";
			if (variable != null) {
				// String.valueOf turns a null expression into the text 'null', which holds no $
				// reference, so it adds no dependency.
				expression = String.valueOf(variable.getExpression());
				if (variable instanceof FactVariable) {
					// The fallback is appended so its references count as dependencies too. A null
					// fallback adds ' null', which matches nothing.
					expression = expression + " " + ((FactVariable) variable).getFallbackValue();
				}
			}
			names.add(name);
			expressions.add(expression);
		}
		for (int i = 0; i < names.size(); i++) {
			List targets = new ArrayList();
			for (int j = 0; j < names.size(); j++) {
				// Every pair is tested, so a variable that refers to itself gets an edge to
				// itself, which is a one-step cycle. Example: a = '$b' and b = '$a' give a -> [b]
				// and b -> [a].
				if (refersTo((String) expressions.get(i), (String) names.get(j))) {
					targets.add(names.get(j));
				}
			}
			// With duplicate names, the later variable's targets replace the earlier entry.
			dependencies.put(names.get(i), targets);
		}
		return dependencies;
	}

	// a variable that lies on a dependency cycle, or null
	private String findCycle(HashMap dependencies) {
		// state is shared by all start nodes, so a variable finished from one start is not
		// searched again.
		HashMap state = new HashMap();
		Iterator iterator = dependencies.keySet().iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			String cycle = visit(name, dependencies, state);
			if (cycle != null) {
				return cycle;
			}
		}
		return null;
	}

	// depth first search: 1 = on the current path, 2 = done
	private String visit(String name, HashMap dependencies, HashMap state) {
		Integer mark = (Integer) state.get(name);
		if (mark != null) {
			// Meeting a variable still on the current path means a cycle, and that variable is
			// returned; a finished one is skipped. Example: a -> b -> a returns 'a'.
			return mark.intValue() == 1 ? name : null;
		}
		state.put(name, Integer.valueOf(1));
		List targets = (List) dependencies.get(name);
		for (int i = 0; targets != null && i < targets.size(); i++) {
			String cycle = visit((String) targets.get(i), dependencies, state);
			if (cycle != null) {
				return cycle;
			}
		}
		// A variable is marked done only after all its targets are searched without a cycle. An
		// early return leaves marks at 1, but the search stops at that point anyway.
		state.put(name, Integer.valueOf(2));
		return null;
	}

	// the first $name in the expression that is not one of the given names
	private String findForeignReference(String expression, List allowedNames) {
		if (isEmpty(expression)) {
			return null;
		}
		// Group 1 takes an optional prefix with its colon and group 2 the local name, so '$p:rate'
		// yields 'rate'. Spaces may follow the dollar sign.
		Matcher matcher = Pattern.compile("\\$\\s*([\\w.\\-]+:)?([\\w.\\-]+)").matcher(expression);
		while (matcher.find()) {
			// Only the local part is compared with the allowed names, and the comparison is
			// case-sensitive.
			if (!allowedNames.contains(matcher.group(2))) {
				return matcher.group(2);
			}
		}
		return null;
	}

	// the expression contains a reference $name or $prefix:name
	private boolean refersTo(String expression, String name) {
		if (isEmpty(expression) || isEmpty(name)) {
			return false;
		}
		// The name is quoted so its dots or hyphens match literally. The negative lookahead stops
		// it matching the start of a longer name: for 'a', both '$a + 1' and '$p:a' match, but
		// '$ab' and '$a:b' do not.
		return Pattern.compile("\\$\\s*([\\w.\\-]+:)?" + Pattern.quote(name) + "(?![\\w.:\\-])").matcher(expression).find();
	}

	private boolean isKnownFilterType(String filterType) {
		if (isEmpty(filterType)) {
			return false;
		}
		String type = filterType.trim();
		try {
			// First try: the trimmed text as an enum constant name. valueOf throws
			// IllegalArgumentException when no constant has that name.
			FilterType.valueOf(type);
			return true;
		} catch (IllegalArgumentException e) {
		}
		try {
			// Second try: the part after the first colon, lower-cased, so 'cf:Concept' becomes
			// 'concept'. With no colon, the whole text is lower-cased.
			FilterType.valueOf(type.substring(type.indexOf(":") + 1).toLowerCase());
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private boolean isUncovered(QName source) {
		// A case-sensitive substring test on the trimmed local part; the namespace is not checked.
		return source.getLocalPart().trim().contains(UNCOVERED);
	}

	private String localName(String name) {
		if (isEmpty(name)) {
			return null;
		}
		// Returns the text after the first colon, trimmed: 'v:rate' gives 'rate' and 'rate' stays
		// 'rate'. Null or blank input gives null, which callers use to skip an arc.
		return name.substring(name.indexOf(":") + 1).trim();
	}

	private boolean equalsText(String text1, String text2) {
		return text1 != null && text2 != null && text1.trim().equalsIgnoreCase(text2.trim());
	}

	private boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	private String fileName(FilterBase variableSet, LinkbaseDocument document) {
		// The variable set's own file name is used when it is non-blank; otherwise the linkbase
		// document path.
		if (!isEmpty(variableSet.getFileName())) {
			return variableSet.getFileName();
		}
		return document.getPath();
	}

	// records an error in the error model and in the formula result file
	void addError(String code, String qname, String type, String fileName, String element, int line, String description) {
		addError(code, qname, type, fileName, element, line, description, null);
	}

	// as above, into the given error map when there is one
	private void addError(String code, String qname, String type, String fileName, String element, int line, String description, TreeMap fileErrorMap) {

		// '%20' in the path becomes a space before the path is used as the error-model key and in
		// the log. A null file name becomes empty text.
		String file = fileName == null ? "" : fileName.replace("%20", " ");
		TreeMap errorMap = fileErrorMap;
		if (errorMap == null) {
			errorMap = ErrorModel.addFile(StringEscapeUtils.escapeHtml(file),
					ErrorModel.addErrorType("FORMULA", dao.getErrorDetail()));
		}
		// The element and line are joined with '!!', e.g. 'f1 (concept)!!42', and stored under the
		// error code.
		ErrorModel.addErrorCode(code, errorMap, element + "!!" + line);
		ErrorLog.logMessage("[" + qname + "] - " + element + " at line " + line + " " + description + " - "
				+ StringEscapeUtils.escapeHtml(file));

		// Without a writer the error is still in the error model and the log, but the count is not
		// raised.
		if (dao.getFormulaErrorWriter() == null) {
			return;
		}
		try {
			dao.getFormulaErrorWriter().newLine();
			// Only type 'error' raises the count. It is raised before the write, so a write that
			// then fails is still counted.
			if (type.equals("error")) {
				dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
			}
			// Description and element text are XML-escaped, and each error starts on a new line of
			// the result file.
			dao.getFormulaErrorWriter().write("<Error code = '" + qname + "' Type = '" + type + "'>"
					+ "<ErrorDescription>"
					+ "<Description>" + StringEscapeUtils.escapeXml(description) + "</Description>"
					+ "<ElementName linenumber = '" + line + "'>" + StringEscapeUtils.escapeXml(element) + "</ElementName>"
					+ "</ErrorDescription>"
					+ "</Error>");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
