/*
 * Filters the facts bound to formula variables and writes the evaluation results as XML fragments.
 * propagateFlags records which aspects each binding's covering filters handle. applyPrimaryFilters
 * and applySecondaryFilters read those flags and run implicit matching through a DimensionMatcher
 * only on aspects neither binding covers, so propagateFlags has to run before them. applyFilters
 * runs the pairwise match filters one binding declares against another. applyVariableFilters
 * replaces each binding in a list with a filtered copy. writeFormulaResult, writeFormulaError and
 * writeVariableXml append to the DAO's formula writer and update counters on the DAO and on
 * FormulaValidator.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.model.assertion.Assertion;
import com.valrotra.xbrl.validator.dao.formula.assertion.ConsistencyAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ExistenceAssertion;
import com.valrotra.xbrl.validator.dao.model.assertion.ValueAssertion;
import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.dao.model.api.Aspect;
import com.valrotra.xbrl.validator.dao.model.variable.ConceptSource;
import com.valrotra.xbrl.validator.dao.model.variable.DefaultItem;
import com.valrotra.xbrl.validator.dao.model.variable.FactVariable;
import com.valrotra.xbrl.validator.dao.declaration.ComplexTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ElementDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedItem;
import com.valrotra.xbrl.validator.dao.declaration.ExtendedRecord;
import com.valrotra.xbrl.validator.dao.declaration.GroupDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.QualifiedRecord;
import com.valrotra.xbrl.validator.dao.declaration.ReportSection;
import com.valrotra.xbrl.validator.dao.declaration.SimpleTypeDeclaration;
import com.valrotra.xbrl.validator.dao.declaration.ValueRecord;
import com.valrotra.xbrl.validator.dao.declaration.MetaInfo;
import com.valrotra.xbrl.validator.process.FilterType;
import com.valrotra.xbrl.validator.process.FormulaValidator;
import com.valrotra.xbrl.validator.xmlreader.ErrorLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQItem;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Holds no fields, so one instance can serve any number of variable pairs; each method builds its
 * own DimensionMatcher when it needs one.
 */
public class VariableFilter {

	/**
	 * Apply internal and secondary filters to the variables
	 * 
	 * @param var1
	 *            Variable 1
	 * @param var2
	 *            Variable 2
	 * @param dao
	 *            Local DAO object
	 * @param varCounter1
	 *            Variable 1 counter
	 * @param varCounter2
	 *            Variable 2 counter
	 */
	public void applyFilters(VariableBinding var1, VariableBinding var2,
			LocalDAO dao, int varCounter1, int varCounter2) {

		// Dimension matcher to apply filters
		DimensionMatcher dimensionMatcher = new DimensionMatcher();
		Boolean pendingForCustAsp = false;
		Boolean dfound = false;
		// Keep a copy of the variable 2 original facts set
		List<Object> originalFacts2 = new ArrayList<Object>();
		// Snapshot of var2's facts taken before any filter runs, so they can be restored below if
		// the match filters leave var2 with nothing.
		originalFacts2.addAll(var2.getFacts());
		Boolean secondaryFitlerSet = null;

		// Both bindings are marked unprocessed before filtering begins, whatever earlier passes
		// left set.
		var2.setProcessed(false);
		var1.setProcessed(false);


		// Snapshot of var2's values, used for the restore only when there were no original facts
		// to restore.
		List<Object> originalVals2 = new ArrayList<Object>();
		originalVals2.addAll(var2.getValues());

		// Don't apply values if no facts
		if ((!((FactVariable) var1.getVariable()).isFactRequired()) || !var1.getFacts().isEmpty()) {

			// Iterate over the aspect for variable 1
			for (int i = 0; i < var1.getFilters().size(); i++) {
				// The negation flag is passed as the third argument to most matchers; the
				// matchdimension case does not pass it.
				boolean flag = ((Aspect) var1.getFilters().get(i)).isNegated();

				// Each filter has its own try, so an unknown filter type or a wrong cast is
				// printed and the loop moves on to the next filter.
				try {
					// Apply filters
					switch (FilterType.valueOf(((Aspect) var1.getFilters().get(i)).getFilterType())) {
					// A match filter acts only when the variable it names is var2: the local part
					// of its name reference, trimmed, must equal var2's name exactly. For example,
					// a reference with local part " v2 " becomes "v2" and matches a var2 named
					// "v2". Every match call passes var2 first and var1 second.
					case matchperiod:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.partitionFacts(var2, var1, flag);
						}
						break;

					case matchscenario:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchScenarios(var2, var1, flag, dao, false);
						}
						break;

					case matchconcept:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchByName(var2, var1, flag);
						}
						break;

					case matchunit:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchByKey(var2, var1, flag);
						}
						break;

					case matchentityidentifier:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchByAspect(var2, var1, flag);
						}
						break;

					case matchsegment:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.partitionFactsByContext(var2, var1, flag, dao, false);
						}
						break;

					case matchlocation:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchByParentNode(var2, var1, flag);
						}
						break;
					case matchnonxdtsegment:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchBySegmentMembers(var2, var1, flag);
						}
						break;
					case matchnonxdtscenario:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher.matchByScenarioMembers(var2, var1, flag);
						}
						break;

					case matchdimension:
						if (var2.getName()
								.equals(((QualifiedRecord) var1.getFilters().get(i))
										.getNameRef().getLocalPart().toString()
										.trim())) {
							dimensionMatcher
									.matchDimensions(var2, var1, dao,
											((QualifiedRecord) var1.getFilters().get(i)));
						}
						break;
					// Unlike the match cases, this compares var2's name with the whole string form
					// of the filter's qualified name, not a trimmed local part.
					case instantduration:
						if (var2.getName().equals(
								((ElementDeclaration) var1.getFilters().get(i))
										.getQualifiedName().toString())) {
							dimensionMatcher.matchDurations(var2, var1, flag, dao);
						}

						// This test runs whether or not the names matched. When both bindings end
						// up empty, dfound stops the restore of var2 and the fallback of var1
						// below, so the empty result stands.
						if (var2.getFacts().isEmpty() && var1.getFacts().isEmpty()) {
							dfound = true;
						}
						break;
					// The sibling and location filters pick their target by comparing var2's name
					// with the declaration's namespace string.
					case siblingfilter:
						if (var2.getName().equals(
								((ComplexTypeDeclaration) var1.getFilters().get(i))
										.getNamespace().toString())) {

							dimensionMatcher.filterBySiblingFilter(var2, var1, flag, dao);
						}
						break;
					case locationfilter:
						if (var2.getName().equals(
								((ComplexTypeDeclaration) var1.getFilters().get(i))
										.getNamespace().toString())) 
							dimensionMatcher.filterByLocation(var2, var1, flag, dao);
						break;
					default:
						break;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			// This is more to manage if a variable getting no Fact at all
			if (var2.getFacts().isEmpty()
					&& var2.getValues().isEmpty()
					&& dfound == false) {
				if (!originalFacts2.isEmpty()) {
					List<Object> facts = new ArrayList<Object>();
					facts.addAll(originalFacts2);

					// The cast succeeds because facts was created as an ArrayList just above.
					var2.setFacts((ArrayList<Object>) facts);
				} else if (!originalVals2.isEmpty()) {
					List empList = new ArrayList();
					empList.addAll(originalVals2);
					var2.setValues(empList);
				}
			}

			// Applies var1's fallback only when var1 is empty, its fallback string is non-null and
			// non-empty, and no empty instant-duration result was recorded. Values then hold that
			// single string and the variable is marked as having used its fallback.
			if (var1.getFacts().isEmpty()
					&& var1.getValues().isEmpty()
					&& ((FactVariable) var1.getVariable()).getFallbackValue() != null
					&& !((FactVariable) var1.getVariable()).getFallbackValue().isEmpty() && dfound == false) {
				List empList = new ArrayList();
				empList.add(((FactVariable) var1.getVariable()).getFallbackValue());
				var1.setValues(empList);
				((FactVariable) var1.getVariable()).setFallbackUsed(true);
			}
		}
	}

	/**
	 * Check if matches variable set
	 * 
	 * @param var1
	 *            Variable1
	 * @param var2
	 *            Variable 2
	 * @param reportSection
	 *            Report section
	 * @return True if matches, else false
	 */
	@SuppressWarnings({ "rawtypes" })
	private boolean matchesVariableSet(VariableBinding var1,
			VariableBinding var2, ReportSection reportSection) {
		// Iterate over the report section
		for (int i = 0; i < reportSection.getItems().size(); i++)
			if (((MetaInfo) reportSection.getItems().get(i)).getShortName() != null
					&& ((MetaInfo) reportSection.getItems().get(i)).getShortName()
					.contains(var1.getName()))
				return true;
		// Tests only var1's name, and as a substring of each item's short name. For example,
		// "Assets" matches a short name "TotalAssets". Items whose short name is null are skipped,
		// and the method returns true at the first hit.
		return false;
	}

	/**
	 * Remove the variable from a list of variables
	 * 
	 * @param variables
	 *            Variable list
	 * @param var
	 *            VariableBinding
	 */
	@SuppressWarnings({ "rawtypes" })
	public void removeVariable(ArrayList variables, VariableBinding var) {
		// Any exception, for example a null name on a binding, ends the search with the list left
		// unchanged from that point on.
		try
		{
		// Returns right after removing an entry, so only the first binding with the matching name
		// is removed, and the index shift caused by the removal never affects the loop.
		for (int i = 0; i < variables.size(); i++)
			if (((VariableBinding) variables.get(i)).getName().equals(
					var.getName())) {
				variables.remove(i);
				return;
			}
		}
		catch (Exception exception)

		{

		}
	}

	/**
	 * Propagate boolean flags based on content of aspects
	 * 
	 * @param variables
	 *            VariableBinding
	 */
	public void propagateFlags(List variables) {
		// Iterate over all the variables to decide the attribute flag
		for (int i = 0; i < variables.size(); i++) {

			// The and-filters and or-filters are appended to the list obtained from getFilters, so
			// all three kinds are scanned in one pass.
			ArrayList aspects = (ArrayList) ((VariableBinding) variables.get(i))
					.getFilters();
			ArrayList secondaryAspects1 = (ArrayList) ((VariableBinding) variables
					.get(i)).getAndFilters();
			ArrayList secondaryAspects2 = (ArrayList) ((VariableBinding) variables
					.get(i)).getOrFilters();
			aspects.addAll(secondaryAspects1);
			aspects.addAll(secondaryAspects2);

			// Only covering aspects set a flag. A flag tells the primary and secondary passes that
			// a filter already handles that aspect, and those passes then skip their implicit
			// match for it.
			for (int j = 0; j < aspects.size(); j++)
				if (((Aspect) aspects.get(j)).isCover())
					try {
						// An unknown filter type makes valueOf throw; the empty catch skips that
						// aspect only. Several filter types map to the same flag; for example,
						// every concept filter sets conceptFiltered and both measure filters set
						// unitFiltered.
						switch (FilterType.valueOf(((Aspect) aspects.get(j))
								.getFilterType())) {
						case conceptname:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case singlemeasure:
							((VariableBinding) variables.get(i)).setUnitFiltered(true);
							break;

						case generalmeasures:
							((VariableBinding) variables.get(i)).setUnitFiltered(true);
							break;

						case conceptbalance:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case conceptdatatype:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case conceptperiodtype:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case conceptsubstitutiongroup:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case conceptcustomattribute:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case period:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case periodstart:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case periodend:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case periodinstant:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case forever:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case matchperiod:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;

						case matchscenario:
							((VariableBinding) variables.get(i)).setScenarioFiltered(true);
							break;

						case matchconcept:
							((VariableBinding) variables.get(i)).setConceptFiltered(true);
							break;

						case matchunit:
							((VariableBinding) variables.get(i)).setUnitFiltered(true);
							break;

						case matchentityidentifier:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;

						case matchsegment:
							((VariableBinding) variables.get(i)).setSegmentFiltered(true);
							break;

						case matchlocation:
							((VariableBinding) variables.get(i)).setLocationFiltered(true);
							break;
						case matchnonxdtsegment:
							((VariableBinding) variables.get(i)).setSegmentFiltered(true);
							break;
						case matchnonxdtscenario:
							((VariableBinding) variables.get(i)).setScenarioFiltered(true);
							break;
						case matchdimension:
							((VariableBinding) variables.get(i)).setDimensionMatched(true);
							break;
						case instantduration:
							((VariableBinding) variables.get(i)).setPeriodFiltered(true);
							break;
						case explicitdimension:
							((VariableBinding) variables.get(i)).setExplicitDimensionFiltered(true);
							break;
						case typeddimension:
							((VariableBinding) variables.get(i)).setTypedDimensionFiltered(true);
							break;
						case identifier:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;
						case specificscheme:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;

						case regexpscheme:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;

						case specificidentifier:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;

						case regexpidentifier:
							((VariableBinding) variables.get(i)).setEntityIdentifierFiltered(true);
							break;

						case segment:
							((VariableBinding) variables.get(i)).setSegmentFiltered(true);
							break;

						case scenario:
							((VariableBinding) variables.get(i)).setScenarioFiltered(true);
							break;
						case parentfilter:
							((VariableBinding) variables.get(i)).setLocationFiltered(true);
							break;
						case ancestorfilter:
							((VariableBinding) variables.get(i)).setLocationFiltered(true);
							break;
						case siblingfilter:
							((VariableBinding) variables.get(i)).setLocationFiltered(true);
							break;
						case locationfilter:
							((VariableBinding) variables.get(i)).setLocationFiltered(true);
							break;
						default:
							break;
						}
					} catch (Exception exception) {

					}
		}
	}

	/**
	 * Apply filters on variable
	 * 
	 * @param var1
	 *            VariableBinding 1
	 * @param var2
	 *            VariableBinding 2
	 * @param IsPrima
	 *            Is a primary variable
	 * @param IsDefaultDim
	 *            Is of default dimension
	 * @param dao
	 *            Local DAO object
	 */
	public void applyPrimaryFilters(VariableBinding var1, VariableBinding var2,
			boolean IsPrima, boolean IsDefaultDim, LocalDAO dao) {
		// Passed as the third argument to every matcher call below, so none of these implicit
		// matches is negated.
		boolean matchDimension = false;
		// Passed to the matchScenarios and partitionFactsByContext calls as true.
		boolean pendingForCustAsp = true;
		// One try covers the whole sequence, so an exception from any matcher silently skips all
		// the steps after it.
		try {
			DimensionMatcher dimensionMatcher = new DimensionMatcher();
			// The implicit matches run in a fixed order: concept, location, period, entity
			// identifier, scenario, segment, unit, then dimensions. Each one runs only when
			// neither binding has that aspect flagged by propagateFlags.
			if (!var1.isConceptFiltered() && !var2.isConceptFiltered())
				dimensionMatcher.matchByName(var1, var2, matchDimension);
			if (!var1.isLocationFiltered() && !var2.isLocationFiltered())
				dimensionMatcher.matchByParentNode(var1, var2, matchDimension);
			if (!var1.isPeriodFiltered() && !var2.isPeriodFiltered())
				dimensionMatcher.partitionFacts(var1, var2, matchDimension);
			if (!var1.isEntityIdentifierFiltered() && !var2.isEntityIdentifierFiltered())
				dimensionMatcher.matchByAspect(var1, var2, matchDimension);
			if ((!var1.isScenarioFiltered()) && (!var2.isScenarioFiltered())) {
				// A primary variable is matched on scenario members, and any other variable on the
				// scenario through the DAO.
				if (IsPrima)
					dimensionMatcher.matchByScenarioMembers(var1, var2, matchDimension);
				else
					dimensionMatcher.matchScenarios(var1, var2, matchDimension, dao,
							pendingForCustAsp);
			}
			if ((!var1.isSegmentFiltered()) && (!var2.isSegmentFiltered())) {
				if (IsPrima)
					dimensionMatcher.matchBySegmentMembers(var1, var2, matchDimension);

				else
					dimensionMatcher.partitionFactsByContext(var1, var2, matchDimension, dao,
							pendingForCustAsp);
			}
			if ((!var1.isUnitFiltered()) && (!var2.isUnitFiltered())) {
				dimensionMatcher.matchByKey(var1, var2, matchDimension);
			}
			// With IsDefaultDim set, dimensions are matched only for a primary variable. When
			// neither binding covers explicit or typed dimensions, all fact dimensions are
			// matched.
			if (IsDefaultDim) {
				if (IsPrima) {
					if (((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered()))
							&& ((!var1.isTypedDimensionFiltered()) && (!var2.isTypedDimensionFiltered()))) {
						dimensionMatcher.matchFactDimensions(var1, var2, matchDimension, dao);
					} else if ((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered())) {
						if (((var1.isTypedDimensionFiltered()) || (var2.isTypedDimensionFiltered()))) {
							dimensionMatcher.matchDimensionalFacts(var1, var2, matchDimension, dao);
							dimensionMatcher.filterByExplicitDimension(var1, var2, matchDimension, dao);
						}
					} else {
						// Reached when at least one binding covers an explicit dimension; only the
						// dimensional-fact match runs.
						dimensionMatcher.matchDimensionalFacts(var1, var2, matchDimension, dao);
					}
				}
			} else if (IsPrima) {
				// Without IsDefaultDim, a primary pair with no dimension coverage is filtered by
				// matching dimensions.
				if (((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered()))
						&& ((!var1.isTypedDimensionFiltered()) && (!var2.isTypedDimensionFiltered()))) {
					dimensionMatcher.filterByMatchDimension(var1, var2, matchDimension, dao);
				} else if (((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered()))
						|| ((var1.isExplicitDimensionFiltered()) || (var2.isExplicitDimensionFiltered()))) {
					// The else-if test above holds whenever the first test fails, so any dimension
					// coverage leads to a dimensional-fact match followed by the dimension-map
					// filter.
					dimensionMatcher.matchDimensionalFacts(var1, var2, matchDimension, dao);
					dimensionMatcher.filterByDimensionMap(var1, var2, matchDimension, dao);
				}
			}
		}

		catch (Exception exception) {

		}

	}

	/**
	 * Log start of the variable
	 * 
	 * @param variable1
	 *            Variable1
	 * @param variable2
	 *            Variable2
	 * @param filter
	 *            Filter variable
	 */
	@SuppressWarnings("unchecked")
	public void logVariableStart(VariableBinding variable1,
			VariableBinding variable2, Aspect filter) {

		// Log start of filtering
		ErrorLog.debug((new StringBuilder(String.valueOf(variable1.getName())))
				.append(" ").append(filter.getLabel()).append(" Type ")
				.append(filter.getType()).append(" Starts with ")
				.append(variable1.getFacts().size()).append(" facts for variable ")
				.append(variable1.getName()).toString());

		// The same line is written for variable2, so each log shows the starting fact count of
		// both sides of the filter.
		ErrorLog.debug((new StringBuilder(String.valueOf(variable2.getName())))
				.append(" ").append(filter.getLabel()).append(" Type ")
				.append(filter.getType()).append(" Starts with ")
				.append(variable2.getFacts().size()).append(" facts for variable ")
				.append(variable2.getName()).toString());

	}

	/**
	 * Log passed variables
	 * 
	 * @param variable1
	 *            Variable1
	 * @param variable2
	 *            Variable2
	 * @param filter
	 *            Filter variable
	 */
	@SuppressWarnings("unchecked")
	public void logVariablePasses(VariableBinding variable1,
			VariableBinding variable2, Aspect filter) {

		// Log facts passing the filter
		ErrorLog.debug((new StringBuilder(String.valueOf(variable1.getName())))
				.append(" ").append(filter.getLabel()).append(" Type ")
				.append(filter.getType()).append(" Passes ")
				.append(variable1.getFacts().size()).append(" facts for variable ")
				.append(variable1.getName()).toString());

		// A second line writes the full string form of var1's fact list, which can be long for
		// large fact sets; the empty debug line after it separates the two variables.
		ErrorLog.debug((new StringBuilder(String.valueOf(variable1.getName())))
				.append(" ").append(filter.getLabel()).append(" Filtertype ")
				.append(filter.getType()).append(" Passes ")
				.append(variable1.getFacts().toString()).toString());
		ErrorLog.debug("");

		ErrorLog.debug((new StringBuilder(String.valueOf(variable2.getName())))
				.append(" ").append(filter.getLabel()).append(" Type ")
				.append(filter.getType()).append(" Passes ")
				.append(variable2.getFacts().size()).append(" facts for variable ")
				.append(variable2.getName()).toString());

		// Mirrors the two lines for var1, using var2's count and fact list.
		ErrorLog.debug((new StringBuilder(String.valueOf(variable2.getName())))
				.append(" ").append(filter.getLabel()).append(" Filtertype ")
				.append(filter.getType()).append(" Passes ")
				.append(variable2.getFacts().toString()).toString());
		ErrorLog.debug("");
	}

	/**
	 * Apply secondary filters
	 * 
	 * @param var1
	 *            VariableBinding 1
	 * @param var2
	 *            VariableBinding 2
	 * @param IsDefaultDim
	 *            if of default dimension
	 * @param dao
	 *            Local DAO object
	 */
	public void applySecondaryFilters(VariableBinding var1,
			VariableBinding var2, boolean IsDefaultDim, LocalDAO dao) {
		// Same matching sequence as applyPrimaryFilters, but here IsDefaultDim, not a primary
		// flag, decides between member matching and context matching for the scenario and segment.
		boolean matchDimension = false;
		boolean pendingForCustAsp = true;
		try {
			DimensionMatcher dimensionMatcher = new DimensionMatcher();
			if (!var1.isConceptFiltered() && !var2.isConceptFiltered())
				dimensionMatcher.matchByName(var1, var2, matchDimension);
			if (!var1.isLocationFiltered() && !var2.isLocationFiltered())
				dimensionMatcher.matchByParentNode(var1, var2, matchDimension);
			if (!var1.isPeriodFiltered() && !var2.isPeriodFiltered())
				dimensionMatcher.partitionFacts(var1, var2, matchDimension);
			if (!var1.isEntityIdentifierFiltered() && !var2.isEntityIdentifierFiltered())
				dimensionMatcher.matchByAspect(var1, var2, matchDimension);
			if ((!var1.isScenarioFiltered()) && (!var2.isScenarioFiltered())) {
				if (IsDefaultDim)
					dimensionMatcher.matchByScenarioMembers(var1, var2, matchDimension);
				else
					dimensionMatcher.matchScenarios(var1, var2, matchDimension, dao,
							pendingForCustAsp);
			}
			if ((!var1.isSegmentFiltered()) && (!var2.isSegmentFiltered())) {
				if (IsDefaultDim)
					dimensionMatcher.matchBySegmentMembers(var1, var2, matchDimension);

				else
					dimensionMatcher.partitionFactsByContext(var1, var2, matchDimension, dao,
							pendingForCustAsp);
			}
			if ((!var1.isUnitFiltered()) && (!var2.isUnitFiltered())) {
				dimensionMatcher.matchByKey(var1, var2, matchDimension);
			}
			// The else-if chain binds to the inner if, so every dimension step needs IsDefaultDim.
			// No coverage runs filterByMatchDimension. Typed coverage only runs
			// matchDimensionalFacts. Explicit coverage only runs filterByDimensionMap. When both
			// explicit and typed are covered, nothing runs.
			if (IsDefaultDim)
				if (((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered()))
						&& ((!var1.isTypedDimensionFiltered()) && (!var2.isTypedDimensionFiltered())))
					dimensionMatcher.filterByMatchDimension(var1, var2, matchDimension, dao);
				else if ((!var1.isExplicitDimensionFiltered()) && (!var2.isExplicitDimensionFiltered()))
					dimensionMatcher.matchDimensionalFacts(var1, var2, matchDimension, dao);
				else if (((!var1.isTypedDimensionFiltered()) && (!var2.isTypedDimensionFiltered())))
					dimensionMatcher.filterByDimensionMap(var1, var2, matchDimension, dao);

		} catch (Exception exception) {

		}
	}

	/**
	 * Writes formula error to the output writer
	 * 
	 * @param dao
	 *            Local DAO
	 * @param statement
	 *            Formula
	 * @param assertion
	 *            Assertion
	 * @param valList
	 *            List of values
	 */
	public void writeFormulaError(LocalDAO dao, Formula statement,
			Assertion assertion, String valList) {
		try {
			String desc = assertion != null ? assertion.getDescription() : statement
					.getDescription();
			// The error code is the assertion's id, or the formula's id when no assertion is
			// given; the output element appends "_Result" to it.
			String code = assertion != null ? assertion.getId() : statement.getId();
			ErrorLog.debug((new StringBuilder(String.valueOf(code))).append(
					" Result:").append(valList).append("\n").toString());
			// The DAO's error count goes up before the write, so it counts the attempt even if the
			// writer then fails.
			dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
			// An assertion that is not a ValueAssertion is cast to ExistenceAssertion to get its
			// message. Only IOException is caught here, so any other exception reaches the caller.
			if (assertion != null) {
				// The message is XML-escaped but valList is inserted as it is, so the caller must
				// supply markup that is already well formed.
				if (assertion instanceof ValueAssertion)
					dao.getFormulaErrorWriter().write(
							(new StringBuilder("<Error code = '"))
									.append(code)
									.append("_Result")
									.append("' Type = 'warning'><ErrorDescription><Description>")
									.append(StringEscapeUtils
											.escapeXml(((ValueAssertion) assertion)
													.getMessage()))
									.append("</Description><ElementName linenumber = '")
									.append(assertion.getLineNumber()).append("'>")
									.append(valList)
									.append("</ElementName></ErrorDescription></Error>")
									.toString());
				else
					dao.getFormulaErrorWriter().write(
							(new StringBuilder("<Error code = '"))
									.append(code)
									.append("_Result")
									.append("' Type = 'warning'><ErrorDescription><Description>")
									.append(StringEscapeUtils
											.escapeXml(((ExistenceAssertion) assertion)
													.getMessage()))
									.append("</Description><ElementName linenumber = '")
									.append(assertion.getLineNumber()).append("'>")
									.append(valList)
									.append("</ElementName></ErrorDescription></Error>")
									.toString());
			} else {
				// With no assertion, the formula's own message and line number fill the same error
				// element.
				dao.getFormulaErrorWriter().write(
						(new StringBuilder("<Error code = '"))
								.append(code)
								.append("_Result")
								.append("' Type = 'warning'><ErrorDescription><Description>")
								.append(StringEscapeUtils.escapeXml(statement
										.getMessage()))
								.append("</Description><ElementName linenumber = '")
								.append(statement.getLineNumber()).append("'>")
								.append(valList)
								.append("</ElementName></ErrorDescription></Error>")
								.toString());
			}
		} catch (IOException e) {
			
		}
	}

	/**
	 * Apply variable filters
	 * 
	 * @param variables
	 *            List of Variables
	 * @param varsetmap
	 *            Map of variable set
	 * @param varConName
	 *            name of the custom variable
	 * @param sampleVar
	 *            Filter context
	 * @param dao
	 *            Local DAO object
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void applyVariableFilters(ArrayList variables, HashMap varsetmap,
			String varConName, FormulaEvaluator sampleVar, LocalDAO dao) {

		// Get the dimension matcher object
		DimensionMatcher dimensionMatcher = new DimensionMatcher();
		// Each binding's filters are gathered in this order: plain, then or, then and. That list
		// is fixed before any replacement, so swapping a binding does not change which aspects run
		// for it.
		VariableBinding dRef = null;
		for (int i = 0; i < variables.size(); i++) {

			List aspects = new ArrayList();
			aspects.addAll(((VariableBinding) variables.get(i)).getFilters());
			aspects.addAll(((VariableBinding) variables.get(i)).getOrFilters());
			aspects.addAll(((VariableBinding) variables.get(i)).getAndFilters());

			for (int j = 0; j < aspects.size(); j++) {
				String filterName = ((Aspect) aspects.get(j)).getFilterType();
				Aspect aspect = (Aspect) aspects.get(j);

				// valueOf is not guarded here, so a filter type name missing from FilterType
				// throws to the caller. Each case casts the aspect to the declaration class its
				// type implies, and acts only when that class's flag (hidden, fixed, visible,
				// pending or draft) is set.
				switch (FilterType.valueOf(filterName)) {
				case conceptname:
					if (((ExtendedRecord) aspect).getHidden()) {
						// The binding is copied with the filtered facts and the copy replaces the
						// original at the same index. Later aspects in this loop therefore read
						// the already filtered facts, so the filters narrow the set one after
						// another.
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));

						tempBinding.setFacts(dimensionMatcher.filterByVariables(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedRecord) aspect, dao, variables));
						// Removing and re-inserting at i keeps the list size and every other index
						// unchanged, so the outer loop's position stays valid.
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case singlemeasure:
					if (((GroupDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByContext(
								((VariableBinding) variables.get(i)).getFacts(),
								(GroupDeclaration) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case generalmeasures:
					if (((GroupDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						// This measure filter also takes sampleVar, unlike the single-measure case
						// above.
						tempBinding.setFacts(dimensionMatcher.filterByDivide(
								((VariableBinding) variables.get(i)).getFacts(),
								(GroupDeclaration) aspect, sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case conceptbalance:
					if (((ExtendedRecord) aspect).getHidden()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding
								.setFacts(dimensionMatcher.filterByNamespace(
										((VariableBinding) variables.get(i))
												.getFacts(),
										(ExtendedRecord) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case conceptdatatype:
					if (((ExtendedRecord) aspect).getHidden()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));

						tempBinding.setFacts(dimensionMatcher.filterByElementType(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedRecord) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case conceptperiodtype:
					if (((ExtendedRecord) aspect).getHidden()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByAttribute(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedRecord) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case conceptsubstitutiongroup:
					if (((ExtendedRecord) aspect).getHidden()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByElementDeclaration(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedRecord) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case conceptcustomattribute:
					if (((ExtendedRecord) aspect).getHidden()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByConceptList(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedRecord) aspect, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case period:
					if (((ElementDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						// The period filters also receive the whole variable list, the
						// variable-set map and sampleVar, so their conditions can refer to other
						// variables.
						tempBinding
								.setFacts(dimensionMatcher.filterByXQueryTrue(
										((VariableBinding) variables.get(i))
												.getFacts(), (ElementDeclaration) aspect,
										variables, varsetmap, sampleVar, dao));

						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case periodstart:
					if (((ElementDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding
								.setFacts(dimensionMatcher.filterByPeriodDate(
										((VariableBinding) variables.get(i))
												.getFacts(), (ElementDeclaration) aspect,
												variables, varsetmap, sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case periodend:
					if (((ElementDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByPeriodNearYear(
								((VariableBinding) variables.get(i)).getFacts(),
								(ElementDeclaration) aspect, variables, varsetmap, sampleVar, dao));

						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case periodinstant:
					if (((ElementDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByInstantNearDate(
								((VariableBinding) variables.get(i)).getFacts(),
								(ElementDeclaration) aspect, variables, varsetmap, sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case forever:
					if (((ElementDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByForever(
								((VariableBinding) variables.get(i)).getFacts(),
								(ElementDeclaration) aspect, variables, varsetmap, sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case explicitdimension:
					if (((ReportSection) aspect).getVisible()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						// Explicit dimension filtering runs only when the section is visible;
						// typed dimensions and the match filters have no case here and fall to
						// default.
						tempBinding.setFacts(dimensionMatcher.filterByDimension(
								((VariableBinding) variables.get(i)).getFacts(),
								(ReportSection) aspect, variables, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case identifier:
					// All five identifier and scheme filters require getPending, and each pass
					// hands the full variable context to its DimensionMatcher method.
					if (((ExtendedItem) aspect).getPending()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));

						tempBinding.setFacts(dimensionMatcher.filterByXQueryExpression(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedItem) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case specificscheme:
					if (((ExtendedItem) aspect).getPending()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByXQueryResult(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedItem) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case regexpscheme:
					if (((ExtendedItem) aspect).getPending()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByFirstPattern(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedItem) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case specificidentifier:
					if (((ExtendedItem) aspect).getPending()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByExactPair(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedItem) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case regexpidentifier:
					if (((ExtendedItem) aspect).getPending()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterBySecondPattern(
								((VariableBinding) variables.get(i)).getFacts(),
								(ExtendedItem) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case segment:
					if (((SimpleTypeDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterBySegment(
								((VariableBinding) variables.get(i)).getFacts(),
								(SimpleTypeDeclaration) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case scenario:
					if (((SimpleTypeDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByScenarioQuery(
								((VariableBinding) variables.get(i)).getFacts(),
								(SimpleTypeDeclaration) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case general:
					// The general filter acts only on a value record marked as draft.
					if (((ValueRecord) aspect).getDraft()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));

						tempBinding.setFacts(dimensionMatcher.filterByCondition(
								((VariableBinding) variables.get(i)).getFacts(),
								(ValueRecord) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case parentfilter:
					if (((ComplexTypeDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByNamespacePrefix(
								((VariableBinding) variables.get(i)).getFacts(),
								(ComplexTypeDeclaration) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				case ancestorfilter:
					if (((ComplexTypeDeclaration) aspect).isFixed()) {
						VariableBinding tempBinding = new VariableBinding(
								(VariableBinding) variables.get(i));
						tempBinding.setFacts(dimensionMatcher.filterByElementName(
								((VariableBinding) variables.get(i)).getFacts(),
								(ComplexTypeDeclaration) aspect, variables, varsetmap,
								sampleVar, dao));
						variables.remove(i);
						variables.add(i, tempBinding);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Writes variables XML to the writer
	 * 
	 * @param modVariables
	 *            List of modified variables
	 * @param dao
	 *            Local DAO object
	 */
	public static void writeVariableXml(List modVariables, LocalDAO dao) {

		// A null list writes nothing at all; an empty list also writes nothing, since the loop
		// does not run.
		if (modVariables == null)
			return;

		// Iterate over and write all variables to writer
		for (int i = 0; i < modVariables.size(); i++)
			try {
				// The variable name goes into the attribute without escaping. Because the closing
				// </var> is inside the same try, an exception midway leaves that element unclosed
				// and the loop moves on to the next variable.
				dao.getFormulaErrorWriter()
						.write((new StringBuilder("<var name=\""))
								.append(((VariableBinding) modVariables.get(i))
										.getName()).append("\">").toString());

				// Write values
				if (((VariableBinding) modVariables.get(i)).getFacts().size() > 0) {
					// Facts take priority: each is cast to Fact2 and written through its own
					// toValueXml, and values are written only when there are no facts.
					for (int z = 0; z < ((VariableBinding) modVariables.get(i))
							.getFacts().size(); z++)
						dao.getFormulaErrorWriter().write(
								((Fact2) ((VariableBinding) modVariables.get(i))
										.getFacts().get(z)).toValueXml());
				} else {
					if (((VariableBinding) modVariables.get(i)).getValues().size() > 0)
						for (int z = 0; z < ((VariableBinding) modVariables
								.get(i)).getValues().size(); z++)
							if (((VariableBinding) modVariables.get(i)).getValues()
									.get(z) instanceof XQItem) {
								// An XQItem is written as its string form, XML-escaped.
								dao.getFormulaErrorWriter()
										.write((new StringBuilder("<value>"))
												.append(StringEscapeUtils.escapeXml(((XQItem) ((VariableBinding) modVariables
														.get(i)).getValues().get(z))
														.getItemAsString(null)))
												.append("</value>").toString());
							} else if (((VariableBinding) modVariables.get(i))
									.getValues().get(z) instanceof QName)

								dao.getFormulaErrorWriter()
										.write((new StringBuilder("<value>"))
												.append(((QName) ((VariableBinding) modVariables
														.get(i)).getValues().get(z))
														.getLocalPart().trim())
												.append("</value>").toString());
							else
								dao.getFormulaErrorWriter().write(
										(new StringBuilder("<value>"))
												.append(StringEscapeUtils.escapeXml(String.valueOf(((VariableBinding) modVariables
														.get(i)).getValues().get(z))))
												.append("</value>").toString());

				}
				dao.getFormulaErrorWriter().write("</var>");
			} catch (Exception exception) {

			}
	}

	/**
	 * Writes the formula result to the output writer
	 * 
	 * @param dao
	 *            Local DAO object
	 * @param formula
	 *            Formula object
	 * @param assertion
	 *            Assertion to be evaluated
	 * @param variables
	 *            Result value
	 * @param evaluationResult
	 *            Evaluation result
	 * @param modVariables
	 *            Modified variables
	 */
	public void writeFormulaResult(LocalDAO dao, Formula formula,
			Assertion assertion, String variables, String evaluationResult,
			ArrayList modVariables) {
		try {
			// Only the label is chosen here, for the debug line; assertion takes precedence over
			// formula.
			String desc = assertion != null ? assertion.getLabel()
					: formula.getLabel();

			// Every call counts as a pass except for a consistency assertion. A null assertion is
			// not an instance of it, so plain formulas are counted too.
			if (!(assertion instanceof ConsistencyAssertion))
				FormulaValidator.passCount = FormulaValidator.passCount + 1;

			// Classifies only when an assertion and a result are both present. "true" and "false"
			// are matched ignoring case. Any other non-empty text counts as true and is rewritten
			// to "true"; for example, "42" raises trueCount and is written as value="true". Empty
			// text counts as false and is rewritten to "false".
			if (assertion != null && variables != null) {
				if (variables.equalsIgnoreCase("true"))
					FormulaValidator.trueCount = FormulaValidator.trueCount + 1;
				else if (variables.equalsIgnoreCase("false"))
					FormulaValidator.falseCount = FormulaValidator.falseCount + 1;
				else if (!variables.isEmpty()) {
					FormulaValidator.trueCount = FormulaValidator.trueCount + 1;
					variables = "true";
				} else

					if (variables.isEmpty()) {
						FormulaValidator.falseCount = FormulaValidator.falseCount + 1;
						variables = "false";
					}
			}
			// A missing result for an assertion is counted as not evaluated rather than true or
			// false.
			if ((assertion != null) && (variables == null))
				FormulaValidator.notEvaluatedCount = FormulaValidator.notEvaluatedCount + 1;

			// Log result
			ErrorLog.debug((new StringBuilder(String.valueOf(desc)))
					.append(" Result:").append(variables).append("\n")
					.toString());
			// The DAO error count goes up for every result written, passing or not.
			dao.setFormulaErrorCount(dao.getFormulaErrorCount() + 1);
			// The result id is the pass counter. Because a consistency assertion did not raise
			// that counter above, it uses passCount + 1 as its id.
			if (assertion instanceof ConsistencyAssertion)
				dao.getFormulaErrorWriter()
						.write((new StringBuilder("<result id= \""))
								.append(FormulaValidator.passCount + 1)
								.append("\" preconditionResult = '")
								.append(evaluationResult)
								.append("' value =\"")
								.append(StringEscapeUtils.escapeXml(variables))
								.append("\">").toString());
			else
				dao.getFormulaErrorWriter()
						.write((new StringBuilder("<result id= \""))
								.append(FormulaValidator.passCount)
								.append("\" preconditionResult = '")
								.append(evaluationResult)
								.append("' value =\"")
								.append(StringEscapeUtils.escapeXml(variables))
								.append("\">").toString());
			// An empty message element is always written, followed by the bound variables, before
			// the result is closed; these three writes must stay in this order to keep the
			// fragment well formed.
			dao.getFormulaErrorWriter().write("<message></message>");
			writeVariableXml(modVariables, dao);
			dao.getFormulaErrorWriter().write("</result>");
		} catch (IOException ioexception) {

		}
	}

	/*
	 * Apply fact resolver to variables
	 */
	@SuppressWarnings("rawtypes")
	public void applyFactResolvers(ArrayList variables,
			VariableResolver variableResolver, LocalDAO dao) {

		for (int i = 0; i < variables.size(); i++) {
			// Only bindings that report needing resolution are changed. DefaultItem variables go
			// through evaluateGeneralVariable and ConceptSource variables through
			// evaluateParameter; bindings of any other type are left as they are.
			if (((VariableBinding) variables.get(i)).needsResolution()) {

				// The candidate facts are the binding's own facts, or every fact in the instance
				// document when it has none. The resolver's result replaces the binding's facts,
				// and bindings later in the list see that update.
				if (((VariableBinding) variables.get(i)).getVariable() instanceof DefaultItem) {

					((VariableBinding) variables.get(i))
							.setFacts(variableResolver.evaluateGeneralVariable(
									(VariableBinding) variables.get(i), variables,
									((VariableBinding) variables.get(i)).getFacts()
											.isEmpty() ? dao.getInstanceDocument().getFacts()
											: ((VariableBinding) variables.get(i))
													.getFacts()));
				}
				else if (((VariableBinding) variables.get(i)).getVariable() instanceof ConceptSource) {

					((VariableBinding) variables.get(i))
							.setFacts(variableResolver.evaluateParameter(
									(VariableBinding) variables.get(i), variables,
									((VariableBinding) variables.get(i)).getFacts()
											.isEmpty() ? dao.getInstanceDocument().getFacts()
											: ((VariableBinding) variables.get(i))
													.getFacts()));

				}
			}
		}
	}

}
