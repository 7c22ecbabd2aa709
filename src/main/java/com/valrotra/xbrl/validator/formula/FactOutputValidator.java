/*
 * Reports missing aspects of a formula's output fact through FormulaValidator.addError, using the
 * formula's file name and line. isValid stops at the first missing aspect, in the order concept,
 * entity identifier, period, and returns false. validate looks up the concept declaration in the
 * DTS schemas and reports a numeric concept that has neither a unitRef on the fact nor a unit with
 * an id. Only the static logger persists between calls; the dao carries the error model and the
 * result writer.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Concept;
import com.valrotra.xbrl.validator.dao.Context2;
import com.valrotra.xbrl.validator.dao.Fact2;
import com.valrotra.xbrl.validator.dao.LocalDAO;
import com.valrotra.xbrl.validator.dao.Report;
import com.valrotra.xbrl.validator.dao.Segment;
import com.valrotra.xbrl.validator.dao.Unit;
import com.valrotra.xbrl.validator.dao.XbrlInstance;
import com.valrotra.xbrl.validator.dao.model.formula.Formula;
import com.valrotra.xbrl.validator.schema.ErrorMessages;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Checks a fact produced by a formula: before it is added to the formula
 * output (isValid) and after its context and unit have been added (validate).
 */
public class FactOutputValidator {

	private static Logger logger = Logger.getLogger(FactOutputValidator.class);

	/**
	 * The output fact can be written: it has a concept, and its context has an
	 * entity identifier and a period. Reports the missing aspect rule otherwise.
	 */
	public boolean isValid(Fact2 fact, Context2 context, Unit unit, Formula formula, LocalDAO dao) {

		logger.log(Level.INFO, "Entering isValid method of FactOutputValidator.");

		// A null fact fails without any error being reported.
		if (fact == null) {
			return false;
		}

		// The concept counts as present only when the name is non-blank and contains a colon, as
		// in 'p:Sales'; an unprefixed 'Sales' is reported as missing.
		if (fact.getName() == null || fact.getName().trim().isEmpty() || !fact.getName().contains(":")) {
			report(dao, formula, "xbrlfe_missingConceptRule", "xbrlfe:missingConceptRule",
					"the output fact has no concept: the formula has neither a concept rule nor a source that implies one.",
					fact.getName());
			return false;
		}

		// Every link of the chain must be non-null: context, entity and identifier. The
		// identifier's name must also be non-blank.
		if (context == null || context.getEntity() == null || context.getEntity().getIdentifier() == null
				|| isEmpty(context.getEntity().getIdentifier().getName())) {
			report(dao, formula, "xbrlfe_missingEntityIdentifierRule", "xbrlfe:missingEntityIdentifierRule",
					"the output fact has no entity identifier: the formula has neither an entity identifier rule nor a source that implies one.",
					fact.getName());
			return false;
		}

		// The Segment from getScenario is read as the period. It passes if either date is
		// non-blank, so a value with only an end date passes.
		Segment period = context.getScenario();
		if (period == null || (isEmpty(period.getStartDate()) && isEmpty(period.getEndDate()))) {
			report(dao, formula, "xbrlfe_missingPeriodRule", "xbrlfe:missingPeriodRule",
					"the output fact has no period: the formula has neither a period rule nor a source that implies one.",
					fact.getName());
			return false;
		}

		logger.log(Level.INFO, "Exiting isValid method of FactOutputValidator.");
		return true;
	}

	/**
	 * Checks the output fact against its concept: a numeric fact needs a unit.
	 */
	public void validate(Fact2 fact, Context2 context, Unit unit, Formula formula, LocalDAO dao, XbrlInstance link) {

		logger.log(Level.INFO, "Entering validate method of FactOutputValidator.");

		if (fact == null || fact.getName() == null) {
			return;
		}

		Concept concept = findConcept(fact.getName(), dao);
		// The type must be in ErrorMessages.NUMERIC_ITEM_TYPES. An undeclared concept, or one with
		// no type, skips the unit check.
		if (concept != null && concept.getType() != null && ErrorMessages.NUMERIC_ITEM_TYPES.contains(concept.getType())) {
			// Either a non-blank unitRef on the fact or a passed unit with a non-blank id is
			// enough.
			if (isEmpty(fact.getUnitRef()) && (unit == null || isEmpty(unit.getId()))) {
				report(dao, formula, "xbrlfe_missingUnitRule", "xbrlfe:missingUnitRule",
						"the output fact is numeric but the formula has neither a unit rule nor a source that implies a unit.",
						fact.getName());
			}
		}

		logger.log(Level.INFO, "Exiting validate method of FactOutputValidator.");
	}

	// the declaration of a prefixed concept name in the schemas of the DTS
	private Concept findConcept(String name, LocalDAO dao) {

		// Drops the prefix, so 'p:Sales' gives 'Sales'. A name without a colon is kept whole,
		// because indexOf returns -1 and the substring starts at 0. Matching uses the local name
		// only, so the first schema and concept in list order wins.
		String localName = name.substring(name.indexOf(":") + 1).trim();
		List schemas = dao.getArrSchemaDocument();
		if (schemas == null) {
			return null;
		}
		for (int i = 0; i < schemas.size(); i++) {
			// Each schema Report's getFootnotes list is read as its concept declarations. A
			// concept matches on either getName or getName2.
			List concepts = ((Report) schemas.get(i)).getFootnotes();
			if (concepts == null) {
				continue;
			}
			for (int j = 0; j < concepts.size(); j++) {
				Concept concept = (Concept) concepts.get(j);
				if (localName.equals(concept.getName()) || localName.equals(concept.getName2())) {
					return concept;
				}
			}
		}
		return null;
	}

	private boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private void report(LocalDAO dao, Formula formula, String code, String qname, String description, String element) {
		// A new FormulaValidator over the same dao sends the error to the same error model and
		// formula result file. When the fact name is null, the formula id is used as the element.
		new FormulaValidator(dao).addError(code, qname, "error", formula.getFileName(),
				element == null ? formula.getId() : element, formula.getLineNumber(), description);
	}
}
