/*
 * Cancellation handler that detaches its AppUpdateObserver from the LiveData, whatever cause it is
 * given.
 */
package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import org.json.JSONObject

internal class RemoveJsonObserverOnCancel(
    private val liveData: LiveData<JSONObject?>,
    private val observer: AppUpdateObserver,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        liveData.removeObserver(observer)
    }
}
