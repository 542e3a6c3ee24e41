/*
 * A stateless function object whose every call returns null.
 */
package com.zoho.apptics.feedback

internal object NullReturningFunction : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
