/*
 * Replays receiver.CallLogRow for one CallDetails entry, with its scheduled and copy-icon switches
 * fixed at construction.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer
import calls.model.CallDetails

class CallDetailsRowLambda(private val receiver: CallLogComposables, private val context: Context, private val callDetails: CallDetails, private val isScheduledCall: Boolean, private val isCopyIconEnabled: Boolean, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // Unlike the card variant, no display name or shape is passed; changed is sent with its
        // low bit set, defaultFlags as stored.
        receiver.CallLogRow(context, callDetails, isScheduledCall, isCopyIconEnabled, topStart, changed or 1, defaultFlags)
    }
}
