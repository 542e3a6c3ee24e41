/*
 * Forwards each invocation to the wrapped click listener and adds no behaviour of its own.
 */
package com.zoho.mobile.callerdetails.ui.compose

private class ClickDelegate(private val clickListener: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        clickListener.invoke()
    }
}
