/*
 * Composable lambda that keeps a fixed record list and renders it through the delay-issue screen's
 * RecordListContent each time it is invoked.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable
import app.callerid.SingleCallLogDetails

internal class RecomposeCallLogDelayIssueContent(
    private val screen: CallLogDelayIssueScreen,
    private val callRecordDetails: List<SingleCallLogDetails>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.RecordListContent(callRecordDetails)
    }
}
