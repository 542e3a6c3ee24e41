package app.extensions

import android.content.SharedPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * The calls waiting to be logged once the phone is idle again: one entry per number, holding a
 * JSON array with one object per caller-ID lookup of that number (the lookup's call-log data; it
 * holds no lastCallTime, so CallTimeInfo takes the one LastCallTimeLoader saved in the caller-id
 * preferences at the call's start). The caller-ID lookup adds them,
 * CallStateProcessor reads them at IDLE, and each CallLogFetchTask removes its number when done.
 */
fun storedCallLogPreferences(): SharedPreferences? =
    PermissionUtils.context.getSharedPreferences("stored_call_logs", 0)

/** Every stored number with its JSON array text. */
fun getStoredCallLogs(): Map<String, *>? = storedCallLogPreferences()?.all

/** Drops every stored number. */
fun resetCallLogs() {
    storedCallLogPreferences()?.edit()?.clear()?.apply()
}

/** Appends one lookup's call-log data to the number's array. */
fun storeCallLog(number: String, callLogData: JsonObject) {
    val preferences = storedCallLogPreferences() ?: return
    val stored = preferences.getString(number, null)
    val array = stored?.let { runCatching { JsonParser.parseString(it).asJsonArray }.getOrNull() } ?: JsonArray()
    array.add(callLogData)
    preferences.edit().putString(number, array.toString()).apply()
}
