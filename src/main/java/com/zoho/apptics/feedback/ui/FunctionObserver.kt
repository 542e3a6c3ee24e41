/*
 * Adapts a one-argument Kotlin function into an L_2 observer that forwards each value to it.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.L_2
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<*, *>) : L_2<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is L_2<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * The cast is unchecked, so a value the function cannot take fails inside the call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
