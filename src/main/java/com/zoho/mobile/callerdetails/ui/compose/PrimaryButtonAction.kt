/*
 * Runs the primary button's listener and invokes closeAction only when that listener returns true,
 * so returning false skips closing.
 */
package com.zoho.mobile.callerdetails.ui.compose

private class PrimaryButtonAction(
    private val primaryButton: AlertButton,
    private val closeAction: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        if (primaryButton.clickListener.invoke()) {
            closeAction.invoke()
        }
    }
}
