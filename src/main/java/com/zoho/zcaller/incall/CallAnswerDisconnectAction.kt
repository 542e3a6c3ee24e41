/*
 * Handles a ringing call's button: actionId 0 declines the call, and any other value answers it as
 * audio only. Both paths show a toast and give key-press haptic feedback on the given view.
 */
package com.zoho.zcaller.incall

import android.telecom.VideoProfile
import android.view.HapticFeedbackConstants
import android.view.View
import calls.model.CallDetails
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper

internal class CallAnswerDisconnectAction(
    private val callDetails: CallDetails,
    private val view: View,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        if(actionId == 0) {
            // The call is removed before the disconnect because CallManager's callback lists as
            // missed only calls still in activeCalls, so a declined call is not reported as
            // missed.
            CallManager.activeCalls.remove(callDetails)
            callDetails.call.disconnect()
            CallHelper.showToastResource(R.string.InCall_toast_call_disconnected)
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        } else {
            // activeCalls is left alone here, because ActiveCallTracker removes the call once its
            // state turns active.
            callDetails.call.answer(VideoProfile.STATE_AUDIO_ONLY)
            CallHelper.showToastResource(R.string.InCall_toast_call_accepted)
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }
}
