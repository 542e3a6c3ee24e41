/*
 * Acts on the prompt's confirm choice, with isMultipleRecords picking the path; each path first
 * sets screen.dataLoaded to true and logs a screen action with 3 and buildAnalyticsMap(). With
 * several records it hands the record details, the system call log and the start time to c_2.B0
 * along with the screen, and then finishes the screen itself.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import app.callerid.SingleCallLogDetails
import com.bumptech.glide.B0
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName", "UNUSED_VARIABLE")
class ConfirmActionLambda(
    private val isMultipleRecords: Boolean,
    private val screen: CallLogPromptScreen,
    private val callRecordDetails: List<SingleCallLogDetails>
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The single-record path logs LOG_CALL and updates the record; the screen closes once the call
     * is saved.
     */
    override fun invoke() {
        if (!isMultipleRecords) {
            screen.dataLoaded = true

            CallerEventTracker.logCallScreenAction(3, "LOG_CALL", screen.buildAnalyticsMap())
            screen.updateCallDetail(kotlin.collections.E_2.f1(callRecordDetails), null)
            return
        }

        screen.dataLoaded = true

        CallerEventTracker.logCallScreenAction(3, "SELECT_RECORD", screen.buildAnalyticsMap())

        val screen = this.screen

        // recordDetails and getSystemCallLog() are force-unwrapped, so either being null throws
        // NullPointerException before finish runs; startTimeMillis.value is cast to Long?, so a
        // null start time is accepted.
        com.bumptech.glide.c_2.B0(
            screen.recordDetails!!,
            screen.getSystemCallLog()!!,
            screen.startTimeMillis.value as Long?,
            screen
        )

        screen.finish()
    }
}
