/*
 * Calls the wrapped onDismissRequest callback each time it is invoked, nothing more.
 */
package com.zoho.mobile.callerdetails.ui.compose

private class DismissAction(private val onDismissRequest: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onDismissRequest.invoke()
    }
}
