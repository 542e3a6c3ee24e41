/*
 * Defers a call to receiver.CallHeader: the header inputs are fixed when the object is built, and
 * only the Composer is supplied on each invoke.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer
import app.callerid.CallDetailsResult

class CallDetailsContentLambda(private val receiver: CallLogComposables, private val context: Context, private val callDetails: CallDetailsResult, private val displayName: String, private val isCopyIconEnabled: Boolean, private val showAdditionalDetails: Boolean, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // No default flags are kept here; only changed, with bit 0 set, follows the Composer.
        receiver.CallHeader(context, callDetails, displayName, isCopyIconEnabled, showAdditionalDetails, topStart, changed or 1)
    }
}
