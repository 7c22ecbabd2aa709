/*
 * Lists attribute names as lowercase enum constants, visible only within this package.
 */
package com.valrotra.xbrl.validator.datamodel;

enum AttributeName {
	type, label, title, id, balance, periodtype, strict, value, test, date, time, boundary, variable, dimension, location, scheme, pattern,minimum
}
