/*
 * Shows a scheduled call in a bottom sheet. loadData wraps the scheduled record in a one-item list
 * and hands it to the interactor. Content collects the interactor's details state and passes the
 * records to ResultContent, which shows a spinner until they arrive and then draws the records and
 * the action bar. Lifecycle hooks log screen events tagged with the record's module. Destroying
 * the screen after a dismissal turns the reminder preference off.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import app.braralix.CallLogPrefs
import models.PrimaryButtonData
import uikit.BottomSheetConfig

class ScheduledCallReminderScreen : BaseCallDetailsActivity() {
    /**
     * Read only in onDestroy. When true, destroying the screen logs an event and turns off
     * scheduledCallReminderPreference.
     */
    var reminderDismissed = false
    override val bottomSheetConfig = BottomSheetConfig(0.45, 0.4)
    /**
     * Computed on first access and then reused. It may be null, which is what hasCallDetails
     * reports.
     */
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

    /** ActionButtons in the form CallRecordItemContent calls it; no buttons without a record. */
    fun showActionButtons(record: SingleCallLogDetails?, composer: Composer, changed: Int) {
        // The cast relies on the lowered form of a composable lambda, which takes the composer and
        // changed flags as its trailing arguments.
        val content: @Composable () -> Unit = { if (record != null) ActionButtons(record) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    fun logAction(action: String) {
        // dataLoaded is set before the action is logged, with the same module parameters as the
        // screen events.
        dataLoaded = true
        CallerEventTracker.logCallScreenAction(7, action, getLogParams())
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes Content whenever detailsState emits. A null result passes null
        // records, which keeps the spinner showing.
        val result = interactor.detailsState.collectAsState().value
        ResultContent(
            result?.records,
            ScheduledCallReminderColumnContent(this),
            CallRecordItemContent(this)
        )
    }

    /**
     * The records once loaded (a progress indicator until then), then the buttons, each drawn by
     * a lambda in the compiler's lowered form (column scope, records, composer, changed flags).
     */
    @Composable
    fun ResultContent(
        records: List<SingleCallLogDetails>?,
        showResult: ScheduledCallReminderColumnContent,
        showButtons: CallRecordItemContent,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (records == null) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            } else {
                showResult(this, records, currentComposer, 0)
                showButtons(this, records, currentComposer, 0)
            }
        }
    }

    override fun hasCallDetails(): Boolean {
        // loadData depends on this check, because it dereferences scheduledCall with !!.
        return scheduledCall != null
    }

    override fun loadData() {
        // The single scheduled record is wrapped into the same list type that ResultContent draws.
        val records = arrayListOf(SingleCallLogDetails(scheduledCall!!))
        interactor.loadRecords(records)
    }

    override fun bindViews() {
        CallerEventTracker.logCallScreenAction(7, "CLOSE_ICON", getLogParams())
    }

    override fun onDetailsReady() {
        CallerEventTracker.logCallScreenEvent(21, getLogParams())
    }

    override fun onDetailsClosed() {
        CallerEventTracker.logCallScreenEvent(17, getLogParams())
    }

    /**
     * Returns null, not an empty map, when there is no record or the record has no module. A
     * record whose module is X gives mapOf("module" to "X").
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
        // The event and the preference change happen before super.onDestroy.
        if (reminderDismissed) {
            CallerEventTracker.logCallScreenEvent(18, getLogParams())
            CallLogPrefs.putBoolean("scheduledCallReminderPreference", false)
        }
        super.onDestroy()
    }
}
