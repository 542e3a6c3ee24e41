/*
 * Stores the context, call result, display name, shape and display switches for
 * receiver.CallLogItem and replays that call with whatever Composer it is given.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer
import app.callerid.CallDetailsResult

class CallDetailsCardLambda(private val receiver: CallLogComposables, private val context: Context, private val callDetails: CallDetailsResult, private val displayName: String, private val shape: u.d_2, private val isScheduledCall: Boolean, private val isCopyIconEnabled: Boolean, private val showAdditionalDetails: Boolean, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // Arguments follow the constructor's order, so a new CallLogItem parameter means changing
        // both; changed is passed with bit 0 set.
        receiver.CallLogItem(context, callDetails, displayName, shape, isScheduledCall, isCopyIconEnabled, showAdditionalDetails, topStart, changed or 1, defaultFlags)
    }
}
