/*
 * Mirrors PrimaryButtonAction for the optional second button, so closeAction runs only when its
 * listener returns true.
 */
package com.zoho.mobile.callerdetails.ui.compose

private class SecondaryButtonAction(
    private val secondaryButton: AlertButton,
    private val closeAction: () -> Unit
) : () -> Unit {

    override operator fun invoke() {
        if (secondaryButton.clickListener.invoke()) {
            closeAction.invoke()
        }
    }
}
