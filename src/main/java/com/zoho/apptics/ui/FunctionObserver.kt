/*
 * Adapts a (T) -> Unit to a lifecycle Observer: onChanged passes each value to the function, and
 * equality and hash both come from the wrapped function, so they stay consistent.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter whose delegate equals this one, so
        // wrappers of f and g are equal only when f == g.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
