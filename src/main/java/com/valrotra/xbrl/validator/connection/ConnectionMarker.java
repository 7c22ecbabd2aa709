/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.valrotra.xbrl.validator.connection;

interface ConnectionMarker {

}
