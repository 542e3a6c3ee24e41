package com.zoho.mobile.callerdetails.task

import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.CallerEventTracker

internal class CallerIdRemovalTask(
    private val delayMillis: Long,
    private val receiver: CallStateReceiver
) : Runnable {

    override fun run() {
        val call = CallerIdUtils.totalDialingDuration
        val duration = delayMillis

        CallerIdUtils.notifyReceived("removeCallerIdFromWindowManager -> Handler delay entered -> $call < $duration")
        // The caller ID view is removed only while totalDialingDuration is still below the delay.
        // Event 23 is logged either way.
        if (call < duration) {
            val hostedView = CallerIdUtils.hostedView
            if (hostedView != null) {
                android.support.v4.media.session.a_2.z(hostedView, receiver.onRemoveCallerIdViewListener)
            }
            CallerIdUtils.notifyReceived("removeCallerIdFromWindowManager -> CallerIdRemoved animation called")
        }

        CallerEventTracker.logCallerIdEvent(23, null)
    }
}
