package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.formula.assertion.AssertionResult;

import java.util.Comparator;

/**
 * Orders the results of an assertion by the line number of the fact that
 * produced them, as sortFindings of AssertionResultWriter does.
 */
public class AssertionResultComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {

		int line1 = ((AssertionResult) arg0).getLineNumber();
		int line2 = ((AssertionResult) arg1).getLineNumber();

		if (line1 > line2) {
			return 1;
		}
		if (line1 < line2) {
			return -1;
		}
		return 0;
	}
}
