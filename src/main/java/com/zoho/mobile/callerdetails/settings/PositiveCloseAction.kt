/*
 * Runs the positive callback first and then the close callback; it backs the Enable button.
 */
package com.zoho.mobile.callerdetails.settings

internal class PositiveCloseAction(
    private val onPositiveButtonClick: () -> Unit,
    private val closeAction: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onPositiveButtonClick()
        closeAction()
    }
}
