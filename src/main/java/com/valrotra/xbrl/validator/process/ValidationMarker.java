package com.valrotra.xbrl.validator.process;

/**
 * Empty marker interface.
 */
interface ValidationMarker {
}
