package com.zoho.zcaller.incall

import android.telecom.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.q0_2
import com.google.android.gms.internal.play_billing.J_2

// Never skipped: its call is the same object in every state, so a skipped call would not read the new state.
@Composable
@NonSkippableComposable
internal fun HoldStateUpdater(currentCall: Call, isCallOnHold: q0_2<Boolean>) {
    LaunchedEffect(key1 = currentCall.state) {
        // Recomputes the hold flag each time the call state changes.
        isCallOnHold.value = J_2.x(currentCall)
    }
}
