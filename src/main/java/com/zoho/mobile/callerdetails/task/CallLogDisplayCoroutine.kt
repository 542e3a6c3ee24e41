/*
 * Decides what to show after a call by reading the latest system call details together with the
 * request JSON. When the JSON marks the caller details as not found, it either logs a reason or
 * opens the unknown-number screen. Otherwise it checks the call-log setting for the call's type,
 * then parses the matching records with Gson. With records, it opens the delay-issue screen when
 * the system details are an ErrorCallDetails, or passes them to CallLogUtils.handleCallRecord when
 * they are a SuccessCallDetails. Without records, it logs event 12.
 */
package com.zoho.mobile.callerdetails.task

import com.zoho.mobile.callerdetails.util.CallLogUtils
import android.provider.Settings
import androidx.compose.ui.viewinterop.t_2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zoho.mobile.callerdetails.ui.afteraction.UnknownNumberAfterActionScreen
import com.zoho.mobile.callerdetails.ui.calllog.CallLogDelayIssueScreen
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.BetaVersionCheck
import app.braralix.CallLogPrefs
import app.callerid.ErrorCallDetails
import app.callerid.SuccessCallDetails
import app.callerid.SingleCallLogDetails

/**
 * Shows the call log for the latest system call, or records why it could not be shown.
 */
internal suspend fun CallLogFetchTask.displayCallLog() {
    val systemCallDetails = findCallDetails(1)
    val customizationData = PermissionUtils.callLogCustomizationData
    val callDetailsJson = request.json

    // A null JSON counts as not found. A missing key makes get return null, and a non-boolean
    // value makes asBoolean throw; runCatching turns either case into false, so processing
    // continues.
    val callerDetailsNotFound = runCatching {
        callDetailsJson == null || callDetailsJson.get("caller_details_not_found").asBoolean
    }.getOrDefault(false)

    // With no caller details, record why the log can't be shown (17 for failed system details, 18
    // for missing overlay permission), else open the unknown-number after-call screen while its
    // preference is on (the screen's "don't show again" turns it off); nothing is logged.
    if (callerDetailsNotFound) {
        if (systemCallDetails is ErrorCallDetails) {
            CallerEventTracker.logCallLogEvent(17, null)
        } else if (!Settings.canDrawOverlays(PermissionUtils.context)) {
            CallerEventTracker.logCallLogEvent(18, null)
        } else if (CallLogPrefs.getPreferences().getBoolean("unknownNumberPreference", true)) {
            val (intent, activityContext) = t_2.g(UnknownNumberAfterActionScreen::class.java, null)
            t_2.c(intent, systemCallDetails as SuccessCallDetails, null, activityContext)
            activityContext.startActivity(intent)
        }
        return
    }

    // Skip when the call log is disabled for this call's type, or for every type
    if (systemCallDetails is SuccessCallDetails) {
        // The ordinal picks the setting, and the mapping is not in order: ordinal 0 reads
        // resolveSettingFirst, 1 reads resolveSettingThird and 2 reads resolveSettingSecond. Any
        // other ordinal counts as enabled.
        val isEnabled = when (systemCallDetails.systemCallType.ordinal) {
            0 -> CallLogUtils.resolveSettingFirst()
            1 -> CallLogUtils.resolveSettingThird()
            2 -> CallLogUtils.resolveSettingSecond()
            else -> true
        }
        if (!isEnabled) {
            return
        }
    } else if (!CallLogUtils.resolveSettingThird() &&
        !CallLogUtils.resolveSettingFirst() &&
        !CallLogUtils.resolveSettingSecond()
    ) {
        return
    }

    // The result is a pair of the scheduled record id and the records. Any exception here, such as
    // a missing key throwing NullPointerException or a malformed list, makes the result null. The
    // stack trace is printed only in beta builds.
    val recordDetails = if (callDetailsJson != null) {
        try {
            val scheduledCallRecordId = callDetailsJson.get("scheduledCallRecordID")
            val gson = GsonBuilder().serializeNulls().create()
            val matchingRecordDetails = callDetailsJson.get("matchingRecordDetails").asString
            // The anonymous TypeToken subclass keeps the List<SingleCallLogDetails> type at
            // runtime, so Gson builds SingleCallLogDetails elements instead of generic maps.
            val type = object : TypeToken<List<SingleCallLogDetails>>() {}.type
            val records = gson.fromJson<List<SingleCallLogDetails>>(matchingRecordDetails, type)
            Pair(
                if (scheduledCallRecordId.isJsonNull) null else scheduledCallRecordId.asString,
                records
            )
        } catch (e: Exception) {
            val callsCustomization = PermissionUtils.callsAndMessagesCustomization
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
            null
        }
    } else {
        null
    }

    if (recordDetails != null) {
        val (scheduledCallRecordId, records) = recordDetails
        if (systemCallDetails is ErrorCallDetails) {
            val context = CallLogUtils.resolveContext()
            if (!Settings.canDrawOverlays(context)) {
                CallerEventTracker.logCallLogEvent(18, null)
            } else {
                // The list is copied into an ArrayList because putExtra takes a Serializable,
                // which ArrayList is by type and a plain List is not.
                val recordList = ArrayList(records)
                val (intent, activityContext) = t_2.g(CallLogDelayIssueScreen::class.java, null)
                intent.putExtra("RECORD_DETAILS", recordList)
                t_2.c(intent, systemCallDetails, null, activityContext)
                activityContext.startActivity(intent)
            }
        } else if (systemCallDetails is SuccessCallDetails) {
            CallLogUtils.handleCallRecord(systemCallDetails, scheduledCallRecordId, records)
        }
    } else {
        // Event 12 is logged both when there was no JSON and when parsing failed.
        CallerEventTracker.logCallLogEvent(12, null)
    }
}
