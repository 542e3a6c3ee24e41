/*
 * Callback that does nothing when invoked, for places that need a lambda.
 */
package com.zoho.mobile.callerdetails.ui.compose

internal class NoOpAction : () -> Unit {
    override fun invoke() {}
}
