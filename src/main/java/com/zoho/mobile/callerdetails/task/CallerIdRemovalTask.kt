package com.zoho.mobile.callerdetails.task

import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.CallerEventTracker

internal class CallerIdRemovalTask(
    private val delayMillis: Long,
    private val receiver: CallStateReceiver
) : Runnable {

    override fun run() {
        val call = CallerIdUtils.timestamp
        val duration = delayMillis

        CallerIdUtils.notifyReceived("removeCallerIdFromWindowManager -> Handler delay entered -> $call < $duration")
        // The caller ID view is removed only if it was shown before the removal was requested.
        // Event 23 is logged either way.
        if (call < duration) {
            val hostedView = CallerIdUtils.hostView
            if (hostedView != null) {
                android.support.v4.media.session.a_2.z(hostedView, receiver.onRemoveCallerIdViewListener)
            }
            CallerIdUtils.notifyReceived("removeCallerIdFromWindowManager -> CallerIdRemoved animation called")
        }

        CallerEventTracker.logCallerIdEvent(23, null)
    }
}
