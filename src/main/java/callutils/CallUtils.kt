package callutils

import android.telecom.Call
import calls.model.CallDetails

/**
 * The call that the in-call screen shows in front: a ringing call first (it needs an answer),
 * then the active one, then one being dialled or connected, else the latest call in the list.
 */
fun List<CallDetails>.getCurrentCallDetails(): CallDetails? {
    // getState() is deprecated from API 31 in favour of details.state; both give the same value.
    @Suppress("DEPRECATION")
    fun CallDetails.state() = call.state
    return lastOrNull { it.state() == Call.STATE_RINGING }
        ?: lastOrNull { it.state() == Call.STATE_ACTIVE }
        ?: lastOrNull { it.state() == Call.STATE_DIALING || it.state() == Call.STATE_CONNECTING }
        ?: lastOrNull()
}
