/*
 * Saves a call against an existing scheduled call record, then reuses CallLogManager's analytics
 * and error-screen steps. On the main thread it tells completedListener whether a record id came
 * back, then asks AppInteractor to open follow-up actions for that id.
 */
package com.zoho.zcaller.interactor

import android.os.Handler
import android.os.Looper
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import app.tasks.SwitchTask
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.repository.CallLogRepository

class ScheduledCallSaveCoroutine(
    private val scheduledCallRecordId: String,
    private val callerDetail: SingleCallLogDetails,
    private val systemCallDetails: SuccessCallDetails?,
    private val owner: CallLogManager,
    private val completedListener: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        val repository = CallLogRepository.instance
        val recordDetails = callerDetail.recordDetails
        val savedRecordId = repository.saveCallRecord(scheduledCallRecordId, 
            recordDetails,
            systemCallDetails!!,
        )
        if (savedRecordId != null) {
            val message = ApplicationClass.instance.getString(2132017359, *arrayOf<Any>())
            Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
        }
        owner.logCallSaveResult(savedRecordId, callerDetail, systemCallDetails)
        owner.openErrorScreen(savedRecordId, callerDetail, systemCallDetails)
        // The listener runs before the follow-up step; with a null id, openFollowUpActions only
        // logs an event.
        Handler(Looper.getMainLooper()).post {
            completedListener(savedRecordId != null)
            AppInteractor.openFollowUpActions(savedRecordId)
        }
    }
}
