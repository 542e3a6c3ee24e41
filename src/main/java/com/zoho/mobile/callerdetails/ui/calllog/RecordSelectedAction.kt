/*
 * Handles picking one record on the multiple-records screen. It flags data as loaded, logs
 * RECORD_SELECTED and, when no dismiss callback is set, gives the screen close-action content
 * through C0. It then updates the call detail with the chosen record.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.ui.CloseActionContentLambda
import com.zoho.mobile.callerdetails.util.CallerEventTracker

internal class RecordSelectedAction(
    private val screen: CallLogMultipleRecordsScreen,
    private val callDetail: SingleCallLogDetails
) : () -> Unit {

    override fun invoke() {
        screen.dataLoaded = true

        CallerEventTracker.logCallScreenAction(
            2,
            "RECORD_SELECTED",
            screen.buildAnalyticsMap()
        )

        // Without a dismiss callback, the close-action content is set on the screen first
        if (screen.onDismissCallback == null) {
            com.bumptech.glide.d_2.C0(
                screen,
                composableLambdaInstance(1611571786, true, CloseActionContentLambda(screen)) as @Composable () -> Unit
            )
        }

        screen.updateCallDetail(callDetail) {
            // The property is read when this completion lambda runs, not when it is created; if it
            // is still null, nothing is invoked.
            screen.onDismissCallback?.invoke()
        }

    }

}
