package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.Fact2;

import java.util.Comparator;

/**
 * Orders the facts bound to a variable by their line number in the instance.
 */
public class FactComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {

		int line1 = ((Fact2) arg0).getLineNumber();
		int line2 = ((Fact2) arg1).getLineNumber();

		if (line1 > line2) {
			return 1;
		}
		if (line1 < line2) {
			return -1;
		}
		return 0;
	}
}
