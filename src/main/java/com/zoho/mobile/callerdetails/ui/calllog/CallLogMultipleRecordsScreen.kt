/*
 * Shows the intent's call records as a full-screen list, with a search field once there are more
 * than five. The list comes from the RECORD_DETAILS extra and goes to the interactor in
 * onDetailsReady. The interactor's state then drives RecordListContent inside a Scaffold whose top
 * bar holds the title and a close icon. Each row draws the record's summary and runs
 * RecordSelectedAction when tapped. Search keeps a remembered, filtered copy of the records in
 * composition state; it never changes the interactor's list. Screen events 3 and 4 and action 2
 * are logged with the record count and a status taken from callLogData.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callerid.ErrorCallDetails
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import com.bumptech.glide.d_2
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor
import app.util2.AppUtils
import app.util2.SearchTextField
import java.util.ArrayList

/**
 * Call log screen listing several call records, with a search field when there are more than five.
 */
class CallLogMultipleRecordsScreen : BaseCallDetailsActivity() {

    // Single call record entry, clickable to log the call against it
    @Composable
    fun SingleRecordContent(
        callDetail: SingleCallLogDetails
    ) {
        // Each row builds its own RecordSelectedAction from this screen and its record, so a tap
        // acts on that record only.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = RecordSelectedAction(this, callDetail))
        ) {
            CallLogComposables.PaddedCallerSummary(callDetail.recordDetails, 4.dp, true)
        }
    }

    // List of the call log records; falls back to the placeholder while no records are loaded
    @Composable
    fun RecordListContent(
        modifier: Modifier = Modifier
    ) {
        // collectAsState recomposes this list whenever the interactor emits; a null state or null
        // records goes to the fallback branch.
        val callRecordDetails =
            interactor.detailsState.collectAsState().value?.records

        callRecordDetails?.let { records ->
            Column(
                modifier = modifier
                    .fillMaxHeight()
                    .background(
                        color = getThemeColor(R.attr.app_dialog_background),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
            ) {
                // The filtered list starts as the full list, so every record shows before anything
                // is typed, and it survives recomposition.
                val filteredRecordsState = remember { mutableStateOf(records) }

                // The threshold is strict. Five records get only a spacer; six get the search
                // field.
                if (records.size > 5) {
                    SearchTextField(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        onQueryChange = { query ->
                            filteredRecordsState.value = records.filter {
                                // Matching is a case-insensitive substring test on the name.
                                // Records with no recordDetails or no name never match a non-empty
                                // query. An empty query shows every record.
                                query.isEmpty() || it.recordDetails?.recordName?.contains(query, ignoreCase = true) == true
                            }
                        }
                    )
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // A typed query such as "an" keeps "Anna" and "Dan" and drops "Bob". This is
                // because matching ignores case.
                val filteredRecords = filteredRecordsState.value
                // The no-match header shows only when records exist but the filter removed all of
                // them. An empty record list goes to the LazyColumn and draws no rows.
                if (records.isNotEmpty() && filteredRecords.isEmpty()) {
                    // Show no results message if search returns nothing
                    CallLogComposables.SectionHeader(
                        LocalContext.current.getString(R.string.ui_label_noMatchingRecords)
                    )
                } else {
                    // Scrollable records list
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // No key is given, so rows are identified by their position in the
                        // filtered list.
                        items(filteredRecords) { callDetail ->
                            SingleRecordContent(callDetail)
                        }
                    }
                }
            }
        } ?: d_2.d(modifier)
    }

    @Composable
    fun TopBar() {
        // Both colours are read during composition: the bar background from a colour resource and
        // the content colour from a theme attribute.
        val primaryColor = colorResource(id = R.color.callerid_app_primary_color)
        val themeColor = getThemeColor(R.attr.text_primary)
        // The close icon sends CloseScreen to processAction.
        TopAppBar(
            title = {
                Text(
                    text = getString(R.string.callerid_call_details_title),
                    fontSize = 20.sp,
                    fontFamily = FontFamily.SansSerif,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = { processAction(CloseScreen) }
                ) {
                    // Accessibility services read the contentDescription "Close".
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close"
                    )
                }
            },
            backgroundColor = primaryColor,
            contentColor = themeColor,
            elevation = 0.dp
        )
    }

    /**
     * This is constant true, so both isFullScreen() and DetailsScreen's top bar check always see
     * full screen.
     */
    private val isFullScreen: Boolean = true

    override fun isFullScreen() = isFullScreen

    override fun onDetailsReady() {
        // The !! throws if onCreate found no usable RECORD_DETAILS extra.
        interactor.loadRecords(recordDetails!!)
    }

    override fun bindViews() {
        // Action 2 is logged with the full analytics map, not with null.
        CallerEventTracker.logCallScreenAction(2, "CLOSE_ICON", buildAnalyticsMap())
    }

    override fun onDetailsClosed() {
        // Event 4 is logged on close and event 3 on load.
        CallerEventTracker.logCallScreenEvent(4, buildAnalyticsMap())
    }

    override fun loadData() {
        CallerEventTracker.logCallScreenEvent(3, buildAnalyticsMap())
    }

    @Composable
    override fun DetailsScreen() {
        Scaffold(
            topBar = {
                if (isFullScreen) TopBar()
            },
            content = { paddingValues ->
                RecordListContent(Modifier.padding(paddingValues))
            }
        )
    }

    /**
     * The when has no else branch, so its three cases must cover every value of callLogData's
     * type. For example, four records with ErrorCallDetails give count "4" and status "error".
     */
    fun buildAnalyticsMap() =
        mapOf(
            "count" to (recordDetails?.size).toString(),
            "status" to when (callLogData) {
                is SuccessCallDetails -> "success"
                is ErrorCallDetails -> "error"
                // With no call log data, the status is an empty string and not "null", unlike
                // count.
                null -> ""
            }
        )

    var recordDetails: ArrayList<SingleCallLogDetails>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast gives null for a missing or mistyped extra. The list is assigned before
        // super.onCreate so that hooks run from the base setup can read it.
        recordDetails = intent.getSerializableExtra("RECORD_DETAILS") as? ArrayList<SingleCallLogDetails>
        super.onCreate(savedInstanceState)
    }
}
