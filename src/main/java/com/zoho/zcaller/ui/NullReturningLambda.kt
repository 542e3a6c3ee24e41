/*
 * A shared singleton that ignores its argument and always returns null.
 */
package com.zoho.zcaller.ui

object NullReturningLambda : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? { return null }
}
