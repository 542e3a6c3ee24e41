package utils

import android.content.Context
import android.telecom.Call
import com.zoho.zcaller.incall.CallManager

/**
 * What a call's state change sets going: the screen's list of visible calls is worked out again,
 * the call timer starts when a call turns active, and the ongoing-call notification shows the new
 * state.
 */
object MathUtils {

    /** Adds a second to [CallManager.callDuration] each second while the timer runs. */
    private val tick = object : Runnable {
        override fun run() {
            if (!CallManager.isTimerRunning) return
            CallManager.callDuration.value = (CallManager.callDuration.value ?: 0L) + 1
            CallManager.timerHandler.postDelayed(this, 1000)
        }
    }

    @JvmStatic
    fun handleCallState(context: Context, call: Call) {
        // Setting the same list again makes CallManager recompute the visible calls.
        CallManager.callsLiveData.value = CallManager.callsLiveData.value
        @Suppress("DEPRECATION")
        val state = call.state
        if (state == Call.STATE_ACTIVE && !CallManager.isTimerRunning) {
            CallManager.isTimerRunning = true
            CallManager.callDuration.value = 0L
            CallManager.timerHandler.postDelayed(tick, 1000)
        }
        if (state != Call.STATE_DISCONNECTED && state != Call.STATE_DISCONNECTING) {
            notification.MathUtils.showCallNotification(context, call)
        }
    }
}
