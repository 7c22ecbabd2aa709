/*
 * Declares no members and is visible only inside this package.
 */
package com.valrotra.xbrl.validator.xmlreader;

interface XmlMarker {
}
