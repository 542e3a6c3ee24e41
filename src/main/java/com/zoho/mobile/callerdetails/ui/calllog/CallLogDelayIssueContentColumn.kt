/*
 * Wraps the screen's RecordListContent as a composable column lambda; the column scope is ignored
 * and the matched records pass through unchanged.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.callerid.SingleCallLogDetails

internal class CallLogDelayIssueContentColumn(
    private val screen: CallLogDelayIssueScreen
) : @Composable ((ColumnScope, List<SingleCallLogDetails>) -> Unit) {

    @Composable
    override fun invoke(columnScope: ColumnScope, callRecordDetails: List<SingleCallLogDetails>) {
        screen.RecordListContent(callRecordDetails)
    }
}
