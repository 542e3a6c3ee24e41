/*
 * Suspends until the LiveData emits, using an AppUpdateObserver registered through observeForever.
 * If the coroutine is cancelled, that observer is removed.
 */
package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

internal suspend fun LiveData<JSONObject?>.awaitUpdateDetails() =
    suspendCancellableCoroutine<JSONObject?> { continuation ->
        val observer = AppUpdateObserver(continuation, this)
        observeForever(observer)
        continuation.invokeOnCancellation(RemoveJsonObserverOnCancel(this, observer))
    }
