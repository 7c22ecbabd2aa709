/*
 * Declares an empty interface that is visible only inside this package.
 */
package com.valrotra.xbrl.validator.dao.declaration;

interface Annotatable
{
}
