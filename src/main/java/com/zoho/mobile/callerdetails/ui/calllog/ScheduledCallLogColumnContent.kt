/*
 * Draws the scheduled call log title and then a caller details card built from the screen's system
 * call log and the record's details. The screen serves both for the string lookup and as the
 * card's host. Both pieces are emitted as siblings with no container, so the calling layout
 * decides how they stack.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor

/**
 * Content of the scheduled call log screen: the title followed by the caller details card.
 */
@Composable
fun ScheduledCallLogColumnContent(screen: ScheduledCallLogScreen, callDetail: SingleCallLogDetails) {
    // The card below uses getSystemCallLog()!!, which throws if the screen has no system call log
    // when this composes.
    Text(
        text = screen.getString(R.string.ui_label_scheduled_call_log_title),
        modifier = Modifier.fillMaxWidth(),
        color = getThemeColor(R.attr.text_primary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )

    // Show caller details with call log information
    CallLogComposables.CallerDetailsCard(
        screen,
        screen.getSystemCallLog()!!,
        callDetail.recordDetails,
        true
    )
}
