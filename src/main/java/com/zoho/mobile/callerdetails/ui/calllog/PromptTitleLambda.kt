/*
 * Draws the prompt's header for a list of records. A title is formatted from a string resource and
 * a direction word taken from the system call log's type, and is passed to K2_2.b with the primary
 * text colour and a size of 16 packed by packInt. After the title it draws a CallerDetailsCard for
 * the system call log, the recordDetails of an element picked from the list by E_2.f1, and the
 * list size.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.layout.r0
import androidx.compose.material.K2_2

import app.callerid.CallType
import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.ui.BaseCallDetailsActivity
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.PermissionUtils
import kotlin.jvm.internal.Lambda
import app.util2.packInt

@Suppress("LocalVariableName", "UNUSED_VARIABLE")
class PromptTitleLambda(
    private val screen: CallLogPromptScreen
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.layout.A_2, List<SingleCallLogDetails>, androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(
        columnScope: androidx.compose.foundation.layout.A_2,
        callRecordDetails: List<SingleCallLogDetails>,
        composer: androidx.compose.runtime.p_2,
        changed: Int
    ) {
        val screen = this.screen

        // A missing system call log falls back to INCOMING_CALL, so the label is always computed.
        val callType = screen.getSystemCallLog()?.systemCallType ?: CallType.INCOMING_CALL
        // Matching on ordinal means only ordinals 0, 1 and 2 have a word, and any other ordinal
        // throws NoWhenBranchMatchedException; reordering CallType's values changes which word is
        // shown.
        val label = when (callType.ordinal) {
            0 -> "Inbound"
            1 -> "Outbound"
            2 -> "Missed"
            else -> throw NoWhenBranchMatchedException()
        }

        K2_2.b(
            screen.getString(
                2132017698,
                label
            ),
            r0.a,
            PermissionUtils.getThemeColor(composer, R.attr.cdAttrColorPrimaryText),
            16.packInt(),
            null,
            androidx.compose.ui.text.font.r_2.v,
            null,
            0L,
            null,
            androidx.compose.ui.text.style.g_2(5),
            0L,
            0,
            false,
            1,
            0,
            null,
            null,
            composer,
            199728,
            3072,
            122320
        )

        val composables = CallLogComposables.instance
        val activity: BaseCallDetailsActivity = this.screen
        // Here getSystemCallLog() is force-unwrapped, so a null call log, which the title
        // tolerates, throws NullPointerException after the title has been emitted.
        val systemCallLog = activity.getSystemCallLog()!!
        // The card receives callRecordDetails.size as its count, for example 3 for a list of three
        // records.
        composables.CallerDetailsCard(
            activity,
            systemCallLog,
            kotlin.collections.E_2.f1(callRecordDetails).recordDetails,
            false,
            false,
            callRecordDetails.size,
            composer,
            1575944,
            16
        )
    }
}
