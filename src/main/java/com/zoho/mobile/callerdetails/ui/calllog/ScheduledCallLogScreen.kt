/*
 * Activity that shows a scheduled call's record with a primary action, handled by
 * ScheduledCallLogMarkCompleteAction, and a secondary action that logs it as a new call. onCreate
 * reads the record and scheduled record id from the intent before the base class starts, and
 * onDetailsReady hands that record to the interactor. The interactor's details state then drives
 * PlaceholderContent, which shows the first loaded record with both buttons. Lifecycle hooks log
 * analytics events carrying the record's module name.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import com.zoho.mobile.callerdetails.util.PermissionUtils
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker

class ScheduledCallLogScreen : BaseCallDetailsActivity() {

    /**
     * Null when the extra is missing or is not a SingleCallLogDetails, because of the as? cast;
     * onDetailsReady then throws on its !!.
     */
    var callRecord: SingleCallLogDetails? = null
    var recordId: String? = null

    @Composable
    override fun PlaceholderContent() {

        val multipleRecordData by interactor.detailsState.collectAsState()
        // Null while the state or its records are null; a non-null but empty records list would
        // make first() throw.
        val callDetail = if (multipleRecordData != null && multipleRecordData?.records != null)
            multipleRecordData?.records?.first() else null

        CallLogBaseColumn(
            callDetail,
            { callDetail ->
                ScheduledCallLogColumnContent(this@ScheduledCallLogScreen, callDetail)
            }
        ) { callDetail ->
            // Reading the lateinit property fails early when the customization data was never set
            PermissionUtils.callLogCustomizationData
            // Enabled only for a nonzero system call-log duration, so a 0-second call keeps it
            // disabled; getSystemCallLog() must not return null.
            CallLogComposables.PrimaryActionButton(
                // "Mark as complete" button label
                text = getString(2132017699),
                enabled = getSystemCallLog()!!.callDuration != 0,
                onClick = ScheduledCallLogMarkCompleteAction(this@ScheduledCallLogScreen, callDetail)
            )

            // Marks data loaded, logs the action, then finishes the screen once updateCallDetail
            // runs its completion lambda.
            CallLogComposables.SecondaryActionButton(
                text = getString(com.zoho.zcaller.R.string.ui_label_log_as_new_call),
                onClick = {
                    dataLoaded = true
                    CallerEventTracker.logCallScreenAction(
                        4,
                        "LOG_AS_NEW_CALL",
                        buildAnalyticsParams()
                    )
                    updateCallDetail(callDetail) { finish() }
                }
            )
        }
    }

    override fun onDetailsClosed() {
        CallerEventTracker.logCallScreenEvent(
            8,
            buildAnalyticsParams()
        )
    }

    override fun bindViews() {
        CallerEventTracker.logCallScreenAction(
            4,
            "CLOSE_ICON",
            buildAnalyticsParams()
        )
    }

    /**
     * Gives null when the record, its details or its module name is null, so events are then
     * logged with null params.
     */
    fun buildAnalyticsParams() =
        callRecord?.recordDetails?.moduleName?.let {
            mapOf("module" to it)
        }

    override fun onDetailsReady() {
        // Needs callRecord to be set; the record is sent as a one-element list.
        interactor.loadRecords(arrayListOf(callRecord!!))
    }

    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(
            7,
            buildAnalyticsParams()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so both fields are already set while the base class runs its
        // setup.
        callRecord =
            intent.getSerializableExtra("CALLER_RECORD_DETAILS") as? SingleCallLogDetails
        recordId = intent.getStringExtra("SCHEDULED_CALL_RECORD_ID")

        super.onCreate(savedInstanceState)
    }
}
