/*
 * Asks CallManager to resolve the caller's display name each time the call's details object
 * changes. Later runs return early once the name is fetched.
 */
package com.zoho.zcaller.incall

import android.telecom.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import calls.model.CallDetails

@Composable
internal fun CallNameResolveAction(call: Call, callDetails: CallDetails) {
    LaunchedEffect(key1 = call.details) {
        CallManager.resolveContactName(call, callDetails)
    }
}
