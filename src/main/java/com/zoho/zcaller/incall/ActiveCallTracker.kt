/*
 * Keeps CallManager.activeCalls in step with one call from the composition: a ringing call is
 * added, and once it turns active it is removed.
 */
package com.zoho.zcaller.incall

import android.telecom.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import calls.model.CallDetails

@Composable
internal fun ActiveCallTracker(callDetails: CallDetails) {
    // The effect restarts only when the state value changes. Dialing, holding and disconnected
    // states leave the set untouched, and the LinkedHashSet keeps one entry per call.
    LaunchedEffect(key1 = callDetails.call.state) {
        when (callDetails.call.state) {
            Call.STATE_RINGING -> CallManager.activeCalls.add(callDetails)
            Call.STATE_ACTIVE -> CallManager.activeCalls.remove(callDetails)
        }
    }
}
