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
import app.components.TextComponents
import app.resources.ColorToken
import calls.model.AppConstants
import keys.CursorColumnUtils

class CallLogErrorActivity : CallLogDelayIssueScreen() {
    /**
     * This screen loads no records and only writes a debug log line when data would be loaded.
     */
    override fun loadData() {
        CallHelper.writeDebugLog("CALL_LOG_ERROR_SCREEN_SHOWN")
    }

    @Composable
    override fun RecordListContent(callRecordDetails: List<Nothing>) {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_hourglass),
            contentDescription = null,
            tint = CursorColumnUtils.tokenColor(ColorToken.sys_icon_secondary),
            modifier = Modifier
                .size(100.dp)
                .background(CursorColumnUtils.tokenColor(ColorToken.sys_container_secondary), CircleShape)
                .padding(30.dp)
        )
        // The configured company name fills the message's format argument.
        TextComponents.secondaryText(text = getString(R.string.call_log_issue_text, AppConstants.config.company))
    }
}
