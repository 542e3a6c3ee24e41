/*
 * Turns telephony broadcast intents into call-state strings and keeps a log of unprocessed states
 * in shared preferences. Each log entry is prefixed with a millisecond timestamp, and entries are
 * joined with commas into a single preference value.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Intent
import android.telephony.TelephonyManager
import app.braralix.CallLogPrefs
import com.zoho.zcaller.interactor.BetaVersionCheck

object CallStateUtils {
    const val UNKNOWN_STATE = "UNKNOWN_STATE"

    // Reading the customization fails early if it was not set up
    val callStateMode: Int = PermissionUtils.callsAndMessagesCustomization.let { 0 }

    /**
     * A null intent or action gives UNKNOWN_STATE. An outgoing-call action returns its constant's
     * name. A phone-state change returns the EXTRA_STATE value only when that value is ringing,
     * offhook or idle.
     */
    internal fun parseCallState(intent: Intent?): String {
        val action = intent?.action ?: return UNKNOWN_STATE

        return when (action) {
            Intent.ACTION_NEW_OUTGOING_CALL -> "ACTION_NEW_OUTGOING_CALL"
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                // A missing extra gives null, which falls through to UNKNOWN_STATE.
                val callState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                when (callState) {
                    TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.EXTRA_STATE_RINGING
                    TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.EXTRA_STATE_OFFHOOK
                    TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.EXTRA_STATE_IDLE
                    else -> UNKNOWN_STATE
                }
            }
            else -> UNKNOWN_STATE
        }
    }
    /**
     * Appends unprocessed call state and timestamp to shared preferences
     */
    internal fun saveUnprocessedState(stateData: String) {
        try {
            val timestamp = System.currentTimeMillis().toString()
            val newEntry = "$timestamp - $stateData"

            val existingData = CallLogPrefs.getPreferences().getString("CALL_STATE_NOT_PROCESSED_DATA", null)

            // Existing "100 - A" plus new "200 - B" becomes "100 - A,200 - B". A null or empty
            // stored value starts a new list.
            val updatedData = if (!existingData.isNullOrEmpty()) {
                "$existingData,$newEntry"
            } else {
                newEntry
            }

            CallLogPrefs.putString2("CALL_STATE_NOT_PROCESSED_DATA", updatedData)
        } catch (e: Exception) {
            // Reading the customization fails early if it was not set up
            PermissionUtils.callsAndMessagesCustomization
            // The stack trace is printed only in beta builds.
            if (BetaVersionCheck.isBetaVersion) e.printStackTrace()
        }
    }

}
