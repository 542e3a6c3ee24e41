/*
 * Wraps receiver.CallIconView with a fixed call result, scheduled flag and start padding so it can
 * run later given a Composer.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallDetailsResult

class CallDetailsHeaderLambda(private val receiver: CallLogComposables, private val callDetails: CallDetailsResult, private val isScheduledCall: Boolean, private val startPadding: Float, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The incoming Int is dropped in favour of the stored changed value.
        receiver.CallIconView(callDetails, isScheduledCall, startPadding, topStart, changed or 1)
    }
}
