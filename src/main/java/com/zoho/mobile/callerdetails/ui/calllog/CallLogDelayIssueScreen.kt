/*
 * Reads the serialized record list from the intent, gives it to the interactor when details are
 * ready, and draws the records collected from the interactor's state. The records are drawn
 * through ResultContent as a title row, a record header, the delay-issue button column and a
 * single close button. The lifecycle hooks log screen events 1 and 2 and screen action 1. The
 * event calls pass a map that holds the record count. Most overrides are final; subclasses can
 * still replace RecordListContent, loadData and onCreate.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callerid.SingleCallLogDetails
import uikit.BottomSheetConfig
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.ui.compose.SpacingConstants
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor
import java.util.ArrayList

/**
 * Call log screen that shows the given call records under the call log error title.
 */
open class CallLogDelayIssueScreen : BaseCallDetailsActivity() {

    @Composable
    final override fun PlaceholderContent() {
        // showResult gets the loaded list and draws the title and header, then the button column,
        // which DelayIssueButtonColumn builds for this screen and runs with the Column scope and
        // the same list. The close button sends CALL_LOG_DELAY_ISSUE_INITIALIZED to processAction.
        ResultContent(
            records = interactor.detailsState.collectAsState().value?.records,
            showResult = { callRecordDetails ->
                RecordListContent(callRecordDetails)
                Column { DelayIssueButtonColumn(this@CallLogDelayIssueScreen)(this, callRecordDetails) }
            },
            showButtons = {
                AppSingleButton(
                    buttonText = AppConstants.CLOSE_BUTTON_TEXT,
                    modifier = Modifier.fillMaxWidth(),
                    onButtonClick = { processAction(CALL_LOG_DELAY_ISSUE_INITIALIZED) },
                    text_size = getVersionedGenericFontSize(16.sp) as TextUnit)
            }
        )
    }

    // Heights of the sheet in portrait and landscape
    private val layoutRatio = BottomSheetConfig(0.48, 0.5)

    /**
     * Returns the same config instance on every call.
     */
    final override fun getDialogSize(): BottomSheetConfig {
        return layoutRatio
    }

    /**
     * Is true only when onCreate found a RECORD_DETAILS extra that cast to ArrayList.
     */
    final override fun hasCallDetails() = recordDetails != null

    final override fun onDetailsReady() {
        // The !! throws if the intent extra was missing or of another type.
        interactor.loadRecords(recordDetails!!)
    }

    final override fun bindViews() {
        // Unlike the event calls, this action is logged with no parameter map.
        CallerEventTracker.logCallScreenAction(1, "CLOSE_ICON", null)
    }

    final override fun onDetailsClosed() {
        // Event 2 is logged on close and event 1 on load; both carry the same count map.
        CallerEventTracker.logCallScreenEvent(2, buildAnalyticsMap())
    }

    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(1, buildAnalyticsMap())
    }

    // Title row with the call type icon, followed by the missed count badge
    @Composable
    open fun RecordListContent(
        callRecordDetails: List<SingleCallLogDetails>
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = SpacingConstants.spacing16dp,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // callLogData must be non-null whenever this row is composed, or the !! throws.
            CallLogComposables.CallIconView(callLogData!!, false, 0.dp)

            Text(
                text = getString(R.string.ui_label_call_log_error_title),
                color = getThemeColor(R.attr.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }

        // The header gets the first record's recordDetails and the total count. For example, three
        // records give the first record's details and 3. first() throws on an empty list.
        CallLogComposables.CallerRecordHeader(
            this@CallLogDelayIssueScreen,
            callRecordDetails.first().recordDetails,
            RoundedCornerShape(16),
            callRecordDetails.size
        )
    }

    /**
     * The size is stringified after the null-safe call, so three records give "3" and a missing
     * list gives "null".
     */
    fun buildAnalyticsMap() = mapOf(
        "count" to (recordDetails?.size).toString()
    )

    /**
     * Set only in onCreate and read by the analytics map and the interactor load.
     */
    var recordDetails: ArrayList<SingleCallLogDetails>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast gives null when the extra is missing or not an ArrayList; the element type
        // goes unchecked. It is assigned before super.onCreate so that any hook run from the base
        // setup already sees the list.
        recordDetails = intent.getSerializableExtra("RECORD_DETAILS") as? ArrayList<SingleCallLogDetails>
        super.onCreate(savedInstanceState)
    }
}
