/*
 * Suspends until UpdateInfoObserver turns the next LiveData emission into alert data or null. The
 * observer is registered forever and is removed if the coroutine is cancelled.
 */
package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

internal suspend fun LiveData<JSONObject?>.awaitUpdateInfo() =
    suspendCancellableCoroutine<AppticsAppUpdateAlertData?> { continuation ->
        val observer = UpdateInfoObserver(continuation, this)
        observeForever(observer)
        continuation.invokeOnCancellation(RemoveObserverOnCancel(this, observer))
    }
