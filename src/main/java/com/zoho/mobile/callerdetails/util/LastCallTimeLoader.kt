package com.zoho.mobile.callerdetails.util

import android.database.Cursor
import android.provider.CallLog
import app.braralix.CallLogPrefs
import com.zoho.zcaller.interactor.BetaVersionCheck

suspend fun LastCallTimeLoader() {
    var cursor: Cursor? = null
    try {
        val appContext = PermissionUtils.context
        val callLogUri = CallLogUtils.buildCallLogUri()
        val columns = arrayOf(CallLog.Calls.DATE)
        // The URI is limited to one row, and with the date-descending sort that row is the most
        // recent call.
        cursor = appContext.contentResolver.query(callLogUri, columns, null, null, "date DESC")
        val hasRow = cursor?.moveToFirst() == true
        val lastCallTime = cursor?.let {
            // An empty call log holds no earlier call, so 0 lets the call now under way count as
            // newer when it is looked up.
            if (!hasRow) return@let 0L
            val index = it.getColumnIndex(CallLog.Calls.DATE)
            val time = if (it.isNull(index)) null else it.getLong(index)
            // A null date is replaced by the current time, so the stored value is never null.
            time ?: System.currentTimeMillis()
        } ?: System.currentTimeMillis()

        CallLogPrefs.preferences.edit().putLong("lastCallTime", lastCallTime).apply()
        CallerEventTracker.logCallLogEvent(22, null)
    } catch (ex: Exception) {
        val errorMessage = kotlin.reflect.jvm.internal.impl.load.java.n_2.m(ex)
        CallerEventTracker.logCallLogEvent(
            23,
            mapOf("Exception" to errorMessage)
        )
        // Throws if the calls and messages customization has not been set up yet.
        PermissionUtils.callsAndMessagesCustomization
        // Stack traces are printed only on beta builds; other builds only record the event.
        if (BetaVersionCheck.isBetaVersion) {
            ex.printStackTrace()
        }
    }
    cursor?.close()
}
