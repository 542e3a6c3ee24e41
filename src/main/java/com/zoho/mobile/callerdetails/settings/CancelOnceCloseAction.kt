/*
 * Marks the alert as cancelled by storing true under CallerDetailsAlertCancelledOnce in
 * CallLogPrefs, then runs the close callback; it backs the Not now button.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

internal class CancelOnceCloseAction(
    private val closeAction: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        CallLogPrefs.putBoolean(
            "CallerDetailsAlertCancelledOnce",
            true,
        )
        closeAction()
    }
}
