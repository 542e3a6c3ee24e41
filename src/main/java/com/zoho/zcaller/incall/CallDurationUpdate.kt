/*
 * Pushes the call's duration into callDuration through u0_2.f once for each new callDetails passed
 * in.
 */
package com.zoho.zcaller.incall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.u0_2
import calls.model.CallDetails

@Composable
internal fun CallDurationUpdate(callDetails: CallDetails, callDuration: o0_2) {
    LaunchedEffect(key1 = callDetails) {
            (callDuration as u0_2).f(callDetails.duration)
    }
}
