package com.zoho.zcaller.incall

import android.os.Handler
import android.os.Looper
import android.telecom.Call
import androidx.lifecycle.K_2
import androidx.work.x_2
import calls.model.CallDetails
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.zcaller.util.CallHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import y6.m_2

internal object CallManager {

    var currentValue: m_2? = null

    var isActive = false

    @JvmField
    val activeCalls = LinkedHashSet<CallDetails>()

    /**
     * Calls that ended while still ringing and were not declined, announced as missed when the
     * in-call screen closes.
     */
    val missedCalls = mutableListOf<CallDetails>()

    /** The phone number and contact chosen before an outgoing call, used once for that call. */
    var cachedContact: Pair<String, Any>? = null

    /** The calls that the in-call screen shows: [getVisibleCalls] of every change to [_calls]. */
    @JvmField
    val visibleCallsLiveData = K_2(emptyList<CallDetails>())

    val _calls = object : K_2<List<CallDetails>>(emptyList()) {
        override fun setValue(value: List<CallDetails>?) {
            super.setValue(value)
            visibleCallsLiveData.value = getVisibleCalls()
        }
    }
    val callsLiveData: K_2<List<CallDetails>> = _calls

    val _isSpeakerOn = K_2(false)
    @JvmField
    val speakerStateLiveData: K_2<Boolean> = _isSpeakerOn

    val _isMuted = K_2(false)
    @JvmField
    val muteStateLiveData: K_2<Boolean> = _isMuted

    val _contactName = K_2("")
    val contactNameState: K_2<String> = _contactName

    val _activeCallId = K_2<Int?>(null)
    val activeCallIdState: K_2<Int?> = _activeCallId

    val _callCount = K_2(0)
    val callCountState: K_2<Int> = _callCount

    val mainHandler = Handler(Looper.getMainLooper())

    /** Seconds of the current call, ticked by [timerHandler] while [isTimerRunning]. */
    val callDuration = K_2(0L)

    var isTimerRunning = false

    val timerHandler = Handler(Looper.getMainLooper())

    /**
     * Follows a newly added call: one that rang and ends without having been answered joins
     * [missedCalls], unless it was declined, which took it out of [activeCalls] first.
     */
    fun addViewAt(call: Call, callDetails: CallDetails) {
        if (call.state != Call.STATE_RINGING) return
        call.registerCallback(object : Call.Callback() {
            override fun onStateChanged(call: Call, state: Int) {
                when (state) {
                    Call.STATE_ACTIVE, Call.STATE_HOLDING -> call.unregisterCallback(this)
                    Call.STATE_DISCONNECTED -> {
                        call.unregisterCallback(this)
                        if (activeCalls.remove(callDetails)) missedCalls.add(callDetails)
                    }
                }
            }
        })
    }

    /**
     * Sets the active call id and adds one to the counter; a missing count counts as 0, so the
     * first call gives 1. Nothing here ever decrements it.
     */
    @JvmStatic
    fun updateCallCount(num: Int?) {
        _activeCallId.j(num)
        val currentCallCount = _callCount.d() ?: 0
        _callCount.j(currentCallCount + 1)
    }


    fun getVisibleCalls(): List<CallDetails> {
        val allCalls = _calls.d() ?: emptyList()
        // Drops disconnected and disconnecting calls, so ended calls vanish before they leave
        // _calls.
        val filteredCalls = allCalls.filter { it.call.state !in listOf(Call.STATE_DISCONNECTED, Call.STATE_DISCONNECTING) }
        // With a conference present, only top-level calls are shown
        if (filteredCalls.any { it.call.details.callProperties and Call.Details.PROPERTY_CONFERENCE == Call.Details.PROPERTY_CONFERENCE || J_2.v(it.call, 128) || it.call.children.isNotEmpty()}) {
            // Once any call is or has a conference, only calls with no parent that fail both J_2.v
            // checks remain.
            val conferenceParentCalls = filteredCalls.filter { it.call.parent == null && !J_2.v(it.call, 4096) && !J_2.v(it.call, 8192)}
            return conferenceParentCalls
        }
        return filteredCalls
    }

    /**
     * Any state other than these four, including null, gives an empty label.
     */
    fun getCallStateLabel(callState: Int?): String {
        return when {
            callState == Call.STATE_RINGING -> x_2.l(2132017856, "getString(...)")
            callState == Call.STATE_DIALING -> x_2.l(2132017853, "getString(...)")
            callState == Call.STATE_HOLDING -> x_2.l(2132017855, "getString(...)")
            callState == Call.STATE_DISCONNECTED -> x_2.l(2132017854, "getString(...)")
            else -> ""
        }
    }

    /**
     * Runs once per CallDetails. A name from the call details is applied at once. Otherwise the
     * name is looked up by handle on the IO dispatcher.
     */
    fun resolveContactName(call: Call, callDetails: CallDetails) {
        if (callDetails.isDataFetched) return
        val contactDisplayName = call.details?.contactDisplayName
        if (!contactDisplayName.isNullOrEmpty()) {
            callDetails.displayName = contactDisplayName
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (contactDisplayName.isNullOrEmpty()) {
                callDetails.displayName = CallHelper.getContactName(call.details?.handle)
            }
            // The flag is set only after the background work ends, so a second call before then
            // repeats the lookup.
            callDetails.isDataFetched = true
        }
    }
}
