/*
 * Lists kinds of component as lowercase enum constants, visible only within this package.
 */
package com.valrotra.xbrl.validator.datamodel;

enum ComponentType {
	dimension, qname, qnameexpression, linkrole, member, arcrole, axis, variable
}
