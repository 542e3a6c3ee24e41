/*
 * Function object whose every call returns null instead of a set.
 */
package app.util

import automation.CallLogHelper

object EmptySetProvider : () -> Set<CallLogHelper>? {

    override operator fun invoke(): Set<CallLogHelper>? = null
}
