/*
 * Supplies the main action button for the call-log delay-issue screen, choosing its label and
 * click behaviour by how many records matched. With several records, a click logs SELECT_RECORD,
 * passes the screen's stored record details, call log and start time to B0, then finishes the
 * screen. With one record, it logs MANUAL_LOG and opens the CRM app with a manual-call-log query.
 * If that succeeds, the screen closes through DelayIssueCloseAction; a missing app or other
 * failure shows a toast and leaves the screen open.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import com.zoho.zcaller.ApplicationClass
import app.analytics2.RowIdPair
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import calls.model.AppConstants
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.CallLogErrorActivity
import com.zoho.zcaller.util.CallHelper
import com.bumptech.glide.B0

internal class DelayIssueButtonColumn(private val screen: CallLogDelayIssueScreen)
    : @Composable ((ColumnScope, List<SingleCallLogDetails>) -> Unit) {

    @Composable
    override fun invoke(columnScope: ColumnScope, callRecordDetails: List<SingleCallLogDetails>) {
        // More than one record picks the multi-record branch; one record picks the single-record
        // branch, which needs a non-empty list because it reads last().
        val isMultipleRecords = callRecordDetails.size > 1

        CallLogComposables.PrimaryActionButton(
            // Separate labels for several matching records and for a single record
            text = if (isMultipleRecords)
                screen.getString(2132017697)
            else
                screen.getString(2132017709),
            onClick = {
            screen.dataLoaded = true
            if (isMultipleRecords) {
                CallerEventTracker.logCallScreenAction(
                    1,
                    "SELECT_RECORD",
                    screen.buildAnalyticsMap()
                )

                // Both !! throw if the screen's record details or call log are still null when
                // clicked.
                com.bumptech.glide.c_2.B0(
                    screen.recordDetails!!,
                    screen.callLogData!!,
                    screen.startTimeMillis.value,
                    screen
                )
                // Runs only after B0 returns, so an exception from B0 leaves the screen open.
                screen.finish()
            } else {

                val callDetail = callRecordDetails.last()

                CallerEventTracker.logCallScreenAction(
                    1,
                    "MANUAL_LOG",
                    mapOf("module" to callDetail.recordDetails.moduleName)
                )

                val activity: BaseCallDetailsActivity = screen
                // The call log must be present before the record is opened for manual logging
                screen.callLogData!!
                // Built before the try so the success path can close the screen right after the
                // app opens.
                val closeAction = DelayIssueCloseAction(screen)
                try {
                    // The event id depends on whether the hosting screen is a
                    // CallLogErrorActivity.
                    val eventId = if (activity is CallLogErrorActivity) RowIdPair.APP_ERROR else RowIdPair.DEFAULT
                    val recordDetails = callDetail.recordDetails
                    val moduleName = recordDetails.moduleName
                    // Only recordName is URI-encoded, e.g. id 42, module Leads, name "A B" gives
                    // operation=manual_call_log&recordId=42&module=Leads&recordName=A%20B.
                    CallHelper.openCrmApp(
                        eventId,
                        moduleName,
                        "operation=manual_call_log&recordId=" + recordDetails.recordId + "&module=" + moduleName + "&recordName=" + Uri.encode(recordDetails.recordName)
                    )
                    // Reached only if openCrmApp did not throw; null is passed because the close
                    // action ignores its argument.
                    closeAction.invoke(null)
                } catch (e: ActivityNotFoundException) {
                    val message = ApplicationClass.instance.getString(R.string.zcaller_app_not_installed, AppConstants.current.appName)
                    // Posting through a main-looper Handler shows the toast on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(ApplicationClass.instance, message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Any other failure gives a generic message; the screen is not closed.
                    CallHelper.postToast(R.string.zcaller_something_went_wrong_msg)
                }

            }
        })
    }


}
