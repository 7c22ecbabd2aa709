/*
 * Declares an empty package-private interface with no methods.
 */
package com.valrotra.xbrl.validator.schema;

interface ErrorMarker{
}
