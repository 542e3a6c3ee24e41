package com.zoho.apptics.appupdates

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Resumes the continuation with the first raw update JSON emitted, then unregisters itself.
 */
internal class AppUpdateObserver(
    private val continuation: Continuation<JSONObject?>,
    private val updateLiveData: LiveData<JSONObject?>,
) : Observer<JSONObject?> {

    override fun onChanged(value: JSONObject?) {
        continuation.resume(value)
        updateLiveData.removeObserver(this)
    }
}
