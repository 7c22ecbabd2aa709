/*
 * Declares a package-private interface with no members.
 */
package com.valrotra.xbrl.validator.transform;

interface  TransformListener{
}
