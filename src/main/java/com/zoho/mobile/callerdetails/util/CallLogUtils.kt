/*
 * Routes a finished call's log rows. handleCallRecord logs an event for the call type. Then,
 * depending on CallLogPrefs, overlay permission and a scheduled ID, it saves the first row, opens
 * a scheduled or prompt screen, hands several rows on together, or saves and follows up. The
 * helpers pick a context, map call states to CallType, build a one-row query URI and choose
 * between pairs of settings.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import com.bumptech.glide.B0
import android.net.Uri
import android.provider.CallLog
import android.provider.Settings
import app.callerid.CallType
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import app.braralix.CallLogPrefs
import com.zoho.mobile.callerdetails.ui.calllog.CallLogPromptScreen
import com.zoho.mobile.callerdetails.ui.calllog.ScheduledCallLogScreen
import errors.UnmatchedBranchException

object CallLogUtils {
    val pendingRecords = ArrayList<Any>()

    /**
     * Uses the activity from activityReference when it still yields one, else
     * PermissionUtils.context; the result feeds the overlay check and openCallLogForm.
     */
    fun resolveContext(): Context {
        val currentActivity = PermissionUtils.activityReference?.get()
        return if (currentActivity != null) currentActivity else PermissionUtils.context
    }

    /**
     * Three listed values map to each of incoming and outbound; null and all others give
     * MISSED_CALL, so 101 is INCOMING_CALL while 3 or null is MISSED_CALL.
     */
    fun mapCallType(telecomCallState: Int?): CallType {
        return when (telecomCallState) {
            1, 101, 6501 -> CallType.INCOMING_CALL
            2, 100, 6502 -> CallType.OUTBOUND_CALL
            else -> CallType.MISSED_CALL
        }
    }

    /**
     * Adds limit=1 and the given offset, so a query returns one row; with the default "0" and a
     * date DESC sort, that row is the newest call.
     */
    fun buildCallLogUri(offset: String = "0"): Uri {
        return CallLog.Calls.CONTENT_URI.buildUpon()
            .appendQueryParameter("limit", "1")
            .appendQueryParameter("offset", offset)
            .build()
    }

    /**
     * Invokes only one of the two captured settings: 0 from g_2.f(1) picks the first, 1 the
     * second, and anything else throws UnmatchedBranchException.
     */
    fun resolveSettingFirst(): Boolean {
        val isCallEnabled = CallAndMessagesEnabled
        val incomingCallEnabled = IncomingCallLoggingEnabled
        // Throws if the call log customization has not been set up yet.
        PermissionUtils.callLogCustomizationData
        return when (androidx.compose.animation.core.g_2.f(1)) {
            0 -> {
                isCallEnabled()
            }

            1 -> {
                incomingCallEnabled()
            }

            else -> throw UnmatchedBranchException()
        } as Boolean
    }

    /**
     * Same rule, over FeatureEnabledProvider and CallHistoryEnabled.
     */
    fun resolveSettingSecond(): Boolean {
        val isCallHistoryTab = FeatureEnabledProvider
        val callHistoryNavigation = CallHistoryEnabled
        // Throws if the call log customization has not been set up yet.
        PermissionUtils.callLogCustomizationData
        return when (androidx.compose.animation.core.g_2.f(1)) {
            0 -> {
                isCallHistoryTab()
            }

            1 -> {
                callHistoryNavigation()
            }

            else -> throw UnmatchedBranchException()
        } as Boolean
    }

    /**
     * Same rule, over CallerFeatureEnabled and OutgoingCallLoggingEnabled.
     */
    fun resolveSettingThird(): Boolean {
        val isOutgoingCallEnabled = CallerFeatureEnabled
        val outgoingCallEnabled = OutgoingCallLoggingEnabled
        // Throws if the call log customization has not been set up yet.
        PermissionUtils.callLogCustomizationData
        return when (androidx.compose.animation.core.g_2.f(1)) {
            0 -> {
                isOutgoingCallEnabled()
            }

            1 -> {
                outgoingCallEnabled()
            }

            else -> throw UnmatchedBranchException()
        } as Boolean
    }

    /**
     * Same selection rule as resolveSettingFirst, over the two settings the caller hands in: the
     * single call-logging setting or the separate one.
     */
    fun getCallLogSetting(singleSetting: () -> Boolean, separateSetting: () -> Boolean): Boolean {
        // Throws if the call log customization has not been set up yet.
        PermissionUtils.callLogCustomizationData
        return when (androidx.compose.animation.core.g_2.f(1)) {
            0 -> singleSetting()
            1 -> separateSetting()
            else -> throw UnmatchedBranchException()
        }
    }

    /**
     * An empty list returns before any event is logged. Branches run in a fixed order and the
     * first match returns: missed call, no overlay permission, scheduled ID, prompt preference,
     * several rows, then auto saving.
     */
    suspend fun handleCallRecord(callDetails: SuccessCallDetails, scheduledRecordId: String?, callLogRecords: List<SingleCallLogDetails>) {
        val primaryRecord = callLogRecords.firstOrNull() ?: return
        val context = resolveContext()
        val customizationHandler = PermissionUtils.callLogHandler
        val callLogCustomizationData = PermissionUtils.callLogCustomizationData

        // Ordinals 0, 1 and 2 log events 1, 2 and 3; any other ordinal logs nothing and processing
        // continues.
        when (callDetails.systemCallType.ordinal) {
            0 -> {
                CallerEventTracker.logCallLogEvent(1, null)
            }
            1 -> {
                CallerEventTracker.logCallLogEvent(2, null)
            }
            2 -> {
                CallerEventTracker.logCallLogEvent(3, null)
            }
        }

        // Missed calls skip the overlay check and all screens; the first row is saved only if
        // missed-call logging is on.
        if (callDetails.systemCallType == CallType.MISSED_CALL) {
            if (!CallLogPrefs.isMissedCallLogging()) return
            customizationHandler.saveCallLog(primaryRecord, callDetails)
            return
        }

        // Without overlay permission, event 18 is logged and the first row is saved under auto
        // logging or the form preference, but no form is opened.
        if (!Settings.canDrawOverlays(context)) {
            CallerEventTracker.logCallLogEvent(18, null)
            val shouldProceed = CallLogPrefs.isAutoCallLogging() || CallLogPrefs.isCallLogForm()
            if (!shouldProceed) return
            customizationHandler.saveCallLog(primaryRecord, callDetails)
            return
        }

        val isDuplicateCheck = CallLogPrefs.isCallLogPrompt()
        val isMultipleRecords = callLogRecords.size > 1
        val isScheduledCallLog = !scheduledRecordId.isNullOrEmpty()

        // A non-empty scheduled ID wins over the prompt and multi-row paths and sends only the
        // first row.
        if (isScheduledCallLog) {
            val (scheduledCallLogIntent, launchContext) = androidx.compose.ui.viewinterop.t_2.g(ScheduledCallLogScreen::class.java, null)
            scheduledCallLogIntent.putExtra("CALLER_RECORD_DETAILS", primaryRecord)
            scheduledCallLogIntent.putExtra("SCHEDULED_CALL_RECORD_ID", scheduledRecordId)
            androidx.compose.ui.viewinterop.t_2.c(scheduledCallLogIntent, callDetails, null, launchContext)
            // Launching comes after the extras are put, so the screen receives them.
            launchContext.startActivity(scheduledCallLogIntent)
            return
        }

        if (CallLogPrefs.isCallLogPrompt()) {
            // The ArrayList copy is Serializable, which putExtra needs, and it carries every row
            // to the prompt screen.
            val promptRecords = ArrayList(callLogRecords)
            val (promptIntent, launchContext) = androidx.compose.ui.viewinterop.t_2.g(CallLogPromptScreen::class.java, null)
            promptIntent.putExtra("RECORD_DETAILS", promptRecords)
            androidx.compose.ui.viewinterop.t_2.c(promptIntent, callDetails, null, launchContext)
            launchContext.startActivity(promptIntent)
            return
        }

        // Several rows go to c_2.B0 together, and nothing is saved here.
        if (isMultipleRecords) {
            val multipleRecords = ArrayList(callLogRecords)
            com.bumptech.glide.c_2.B0(multipleRecords, callDetails, null, null)
            return
        }

        if (!CallLogPrefs.isAutoCallLogging()) return

        val result = customizationHandler.saveCallLog(primaryRecord, callDetails)
        // The form preference opens the form for the new record ID instead of notifying
        // onCallRecordSaved.
        if (CallLogPrefs.isCallLogForm()) {
            customizationHandler.openCallLogForm(context, result.callRecordId)
            return
        }
        val afterActionCustomization = PermissionUtils.afterActionCustomization
        afterActionCustomization.onCallRecordSaved(result.callRecordId)
    }
}
