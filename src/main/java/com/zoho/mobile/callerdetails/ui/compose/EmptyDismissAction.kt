/*
 * Supplies a shared zero-argument function object whose invoke does nothing.
 */
package com.zoho.mobile.callerdetails.ui.compose

internal object EmptyDismissAction : () -> Unit {
    override fun invoke() {
        // No Impl.
    }
}
