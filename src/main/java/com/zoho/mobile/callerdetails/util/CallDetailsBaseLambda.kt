/*
 * Holds every argument for receiver.CallAvatar, including the modifier, context and default flags,
 * and replays that call when invoked with a Composer.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import calls.model.CallDetails

class CallDetailsBaseLambda(private val receiver: CallLogComposables, private val baseModifier: Modifier, private val context: Context, private val callDetails: CallDetails, private val isScheduledCall: Boolean, private val isCopyIconEnabled: Boolean, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The Int passed in is ignored; changed gets its lowest bit set while defaultFlags pass
        // through unchanged.
        receiver.CallAvatar(baseModifier, context, callDetails, isScheduledCall, isCopyIconEnabled, topStart, changed or 1, defaultFlags)
    }
}
