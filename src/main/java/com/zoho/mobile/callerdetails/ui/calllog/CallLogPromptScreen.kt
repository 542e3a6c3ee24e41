/*
 * Shows a prompt for the intent's call records, which go to the interactor right after base setup.
 * They go again when details are ready. The interactor's collected records are drawn through
 * ResultContent as a centred column: the prompt title, a not-saved line with callerName, and the
 * prompt buttons. Below it sits a cancel and create-new pair. Screen events 5 and 6 and action 3
 * are logged with the record count and the call log status.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import android.os.Bundle
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.t_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callerid.ErrorCallDetails
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor
import java.util.ArrayList

/**
 * Call log prompt screen for the given call records; the records are loaded as soon as it is created.
 */
class CallLogPromptScreen : BaseCallDetailsActivity() {

    @Composable
    override fun PlaceholderContent() {
        // Reading the interactor's state through collectAsState recomposes the prompt whenever the
        // records change.
        val callRecordDetails =
            interactor.detailsState.collectAsState().value?.records

        // Cancel sends CALL_LOG_PROMPT_CANCEL_CLICKED and create-new sends
        // PROMPT_CREATE_CONTACT_BTN, both through processAction.
        ResultContent(
            records = callRecordDetails,
            showResult = { records ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The call's type and the first record's card, then the number's not-saved line.
                    PromptTitleLambda(this@CallLogPromptScreen).invoke(B_2.a, records, t_2.of(currentComposer), 0)
                    // callerName fills the format argument of the not-saved string. The line is
                    // centred in the secondary text colour, at a size from
                    // getVersionedGenericFontSize cast to TextUnit.
                    Text(
                        text = getString(R.string.callerid_not_saved_title, callerName),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        style = TextStyle(
                            color = getThemeColor(R.attr.text_secondary),
                            fontSize = getVersionedGenericFontSize(12.sp) as TextUnit,
                            fontFamily = FontFamily.SansSerif,
                            textAlign = TextAlign.Center
                        )
                    )
                    // The log button (one record) or the record choice (several).
                    PromptButtonLambda(this@CallLogPromptScreen).invoke(B_2.a, records, t_2.of(currentComposer), 0)
                }
            },
            showButtons = {
                AppDualButton(
                    cancelText = AppConstants.CANCEL_BUTTON_TEXT,
                    okText = AppConstants.CREATE_NEW_BUTTON_TEXT,
                    onCancelClick = { processAction(CALL_LOG_PROMPT_CANCEL_CLICKED) },
                    onOkClick = { processAction(PROMPT_CREATE_CONTACT_BTN) },
                    modifier = Modifier.fillMaxWidth())
            }
        )
    }

    override fun onDetailsReady() {
        // onCreate already loads this same list, so whenever this hook runs, the interactor gets
        // it a second time.
        interactor.loadRecords(recordDetails!!)
    }

    override fun bindViews() {
        // Action 3 is logged with the count and status map.
        CallerEventTracker.logCallScreenAction(3, "CLOSE_ICON", buildAnalyticsMap())
    }

    override fun onDetailsClosed() {
        // Event 6 is logged on close and event 5 on load.
        CallerEventTracker.logCallScreenEvent(6, buildAnalyticsMap())
    }

    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(5, buildAnalyticsMap())
    }

    /**
     * The count is stringified after the null-safe call, so a missing list gives "null"; the
     * status follows the callLogData type.
     */
    fun buildAnalyticsMap() =
        mapOf(
            "count" to (recordDetails?.size).toString(),
            "status" to when (callLogData) {
                is SuccessCallDetails -> "success"
                is ErrorCallDetails -> "error"
                // With no call log data, the status is an empty string.
                null -> ""
            }
        )

    /**
     * Set in onCreate before base setup and read by both load calls and the analytics map.
     */
    var recordDetails: ArrayList<SingleCallLogDetails>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast gives null when the extra is missing or is not an ArrayList.
        recordDetails = intent.getSerializableExtra("RECORD_DETAILS") as? ArrayList<SingleCallLogDetails>
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and the !! makes onCreate throw when no usable record
        // list came with the intent.
        interactor.loadRecords(recordDetails!!)
    }
}
