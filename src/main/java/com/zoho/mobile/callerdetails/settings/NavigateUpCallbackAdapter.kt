package com.zoho.mobile.callerdetails.settings

import kotlin.jvm.internal.FunctionAdapter

class NavigateUpCallbackAdapter(private val function: () -> Boolean) : FunctionAdapter {
    // FunctionAdapter is a Java interface, so its getter is overridden as a function.
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return other is NavigateUpCallbackAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * The hash matches equals because both depend only on the wrapped function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * Returns the wrapped function's own result unchanged.
     */
    fun onNavigateUp(): Boolean {
        return function()
    }
}
