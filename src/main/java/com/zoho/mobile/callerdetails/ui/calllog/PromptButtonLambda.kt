/*
 * Shows the prompt's confirm label for a list of records. The string resource depends on whether
 * the list holds more than one record, and the click action is a ConfirmActionLambda given that
 * same test, the screen and the list.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.util.CallLogComposables
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class PromptButtonLambda(
    private val screen: CallLogPromptScreen
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.layout.A_2, List<SingleCallLogDetails>, androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(
        columnScope: androidx.compose.foundation.layout.A_2,
        callRecordDetails: List<SingleCallLogDetails>,
        composer: androidx.compose.runtime.p_2,
        changed: Int
    ) {
        // Only a size above 1 counts as multiple: size 2 picks the first string, while sizes 1 and
        // 0 pick the second.
        val isMultipleRecords = callRecordDetails.size > 1

        val label = if (isMultipleRecords) {
            screen.getString(2132017697)
        } else {
            screen.getString(2132017696)
        }

        CallLogComposables.instance.ClickableLabel(
            3072,
            2,
            ConfirmActionLambda(
                isMultipleRecords,
                screen,
                callRecordDetails
            ),
            composer,
            label,
            false
        )
    }
}
