/*
 * Shows a fixed notice in place of a call-log list. Layout and flow come from
 * CallLogDelayIssueScreen. This class turns the data load into a single debug log entry and always
 * draws an hourglass badge with explanatory text, whatever records are passed in.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.zoho.mobile.callerdetails.ui.calllog.CallLogDelayIssueScreen
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper
import texts.TextStyles
import androidx.compose.runtime.currentComposer
import app.callerid.SingleCallLogDetails
import app.resources.ColorToken
import calls.model.AppConstants
import theme.tokenColor

class CallLogErrorActivity : CallLogDelayIssueScreen() {
    override fun loadData() {
        // Nothing is loaded here; the only effect is a marker log entry recording that the screen
        // was shown.
        CallHelper.writeDebugLog("CALL_LOG_ERROR_SCREEN_SHOWN")
    }

    @Composable
    override fun RecordListContent(callRecordDetails: List<SingleCallLogDetails>) {
        // Modifier order matters here. The 100dp size is applied first and the circular background
        // fills it. The 30dp padding on each side then leaves a 40dp area (100 - 2 × 30) for the
        // glyph.
        Icon(
            ImageVector.vectorResource(R.drawable.ic_hourglass),
            contentDescription = null,
            tint = tokenColor(ColorToken.sys_icon_secondary),
            modifier = Modifier
                .size(100.dp)
                .background(tokenColor(ColorToken.sys_container_secondary), CircleShape)
                .padding(30.dp)
        )
        // callRecordDetails is not read; the message is filled with the current product name from
        // AppConstants.
        TextStyles.secondaryText(
            default = 1, changed = 0, composer = currentComposer, modifier = null,
            text = getString(R.string.call_log_issue_text, AppConstants.current.productName)
        )
    }
}
