package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import app.braralix.CallLogPrefs
import models.PrimaryButtonData
import uikit.BottomSheetConfig

/**
 * Bottom sheet for a scheduled call, offering call now, mark complete, reschedule and cancel.
 */
class ScheduledCallReminderScreen : BaseCallDetailsActivity() {
    /**
     * When true, onDestroy logs event 18 and turns off scheduledCallReminderPreference.
     */
    var reminderDismissed = false
    override val bottomSheetConfig = BottomSheetConfig(0.45, 0.4)
    val scheduledCall by lazy(CallerRecordDetailsProvider(this))
    val reminderDetails by lazy(CallStartTimeProvider(this))
    val createdAtMillis: Long = System.currentTimeMillis()

    @Composable
    fun ActionButtons(record: SingleCallLogDetails) {
        // Call now
        val callNow = PrimaryButtonData(getString(2132017694), CallNowAction(this))
        CallLogComposables.ActionBar(
            callNow,
            listOf(
                // Mark as complete
                PrimaryButtonData(getString(2132017699), MarkAsCompleteAction(this, record)),
                // Reschedule call
                PrimaryButtonData(getString(2132017700), RescheduleCallAction(this)),
                // Cancel call
                PrimaryButtonData(getString(2132017695), CancelCallAction(this))
            )
        )
    }

    fun logAction(action: String) {
        // Marks data as loaded before logging the action.
        dataLoaded = true
        CallerEventTracker.logCallScreenAction(7, action, getLogParams())
    }

    @Composable
    override fun Content() {
        val result = interactor.detailsState.collectAsState().value
        ResultContent(
            result?.records,
            ScheduledCallDetailsContent(this),
            ScheduledCallActionsContent(this)
        )
    }

    override fun hasCallDetails(): Boolean {
        return scheduledCall?.callDetails != null
    }

    override fun loadData() {
        // Expects scheduledCall to be non-null; hasCallDetails checks it before details are shown.
        val records = arrayListOf(SingleCallLogDetails(scheduledCall!!))
        interactor.loadRecords(records)
    }

    override fun bindViews() {
        // CloseActionLambda calls bindViews on close, so this logs the close icon tap.
        CallerEventTracker.logCallScreenAction(7, "CLOSE_ICON", getLogParams())
    }

    override fun onDetailsReady() {
        CallerEventTracker.logCallScreenEvent(21, getLogParams())
    }

    override fun onDetailsClosed() {
        CallerEventTracker.logCallScreenEvent(17, getLogParams())
    }

    /**
     * Returns null when there is no scheduled call or it has no module name.
     */
    fun getLogParams(): Map<String, String>? {
        val record = scheduledCall
        if (record != null) {
            val module = record.moduleName
            if (module != null) {
                return mapOf("module" to module)
            }
        }
        return null
    }

    override fun onDestroy() {
        if (reminderDismissed) {
            CallerEventTracker.logCallScreenEvent(18, getLogParams())
            CallLogPrefs.putBoolean("scheduledCallReminderPreference", false)
        }
        super.onDestroy()
    }
}
