/*
 * Declares an empty package-private interface with no methods; implementing it adds no behaviour.
 */
package com.valrotra.xbrl.validator.datamodel;

interface ValidationRule {

}
