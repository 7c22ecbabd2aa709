/*
 * Declares an empty, package-private interface that has no methods.
 */
package com.valrotra.xbrl.validator.ElementValidators;

interface ElementValidatorMarker {
}
