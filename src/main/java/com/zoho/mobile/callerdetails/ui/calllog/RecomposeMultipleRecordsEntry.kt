/*
 * Composable lambda bound to one call-log record, which it renders through the multiple-records
 * screen's SingleRecordContent each time it is invoked.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable
import app.callerid.SingleCallLogDetails

class RecomposeMultipleRecordsEntry(
    private val screen: CallLogMultipleRecordsScreen,
    private val callDetail: SingleCallLogDetails
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.SingleRecordContent(callDetail)
    }
}
