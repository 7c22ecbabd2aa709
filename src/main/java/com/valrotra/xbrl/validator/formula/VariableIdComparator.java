/*
 * Sorts variable bindings into numeric name order, so "v2" comes before "v10" where string order
 * would put "v10" first.
 */
package com.valrotra.xbrl.validator.formula;

import com.valrotra.xbrl.validator.dao.model.binding.VariableBinding;

import java.util.Collections;
import java.util.Comparator;

public class VariableIdComparator implements Comparator {
	
	  public int compareVariables(VariableBinding v1, VariableBinding v2) {
		
		  try {
			  // Comparing also sorts v1's facts with FactComparator.
			  Collections.sort(v1.getFacts(), new FactComparator());
			// variable names are compared by the number that follows their first character
			int v1Id =  Integer.parseInt(v1.getName().substring(1));
			int v2Id =  Integer.parseInt(v2.getName().substring(1));
		
			if  (v1Id > v2Id) {
				return 1; 
			}
			if ( v1Id < v2Id) {
				return -1;
			}
			else {
				return 0;
			}
		
		  }
		  catch (Exception e){
			  // Names without a numeric suffix, or null names, compare as equal.
			  return 0;
		  }
	  }

	@Override
	public int compare(Object arg0, Object arg1) {
		
		return compareVariables((VariableBinding)arg0, (VariableBinding) arg1);
	
	}
}
