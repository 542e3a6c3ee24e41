/*
 * Cancellation handler that detaches its UpdateInfoObserver from the LiveData, whatever cause it
 * is given.
 */
package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import org.json.JSONObject

internal class RemoveObserverOnCancel(
    private val liveData: LiveData<JSONObject?>,
    private val observer: UpdateInfoObserver,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        liveData.removeObserver(observer)
    }
}
