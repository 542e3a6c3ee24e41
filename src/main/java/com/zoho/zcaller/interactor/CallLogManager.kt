/*
 * Saves auto-logged call records through CallLogRepository and handles what follows: a success
 * message, an analytics event, and the error screen when saving fails. saveCallLog runs these
 * steps in that order and is reached from CallLogCompletionBlock. ScheduledCallSaveCoroutine
 * reuses logCallSaveResult and openErrorScreen after its own save. publishCallLogs wraps a list of
 * details and passes it to callLogsData, which callLogsView exposes as the same object.
 */
package com.zoho.zcaller.interactor

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.viewinterop.t_2
import androidx.lifecycle.K_2
import app.analytics2.ActionInfo
import app.analytics2.ModuleTracker
import app.analytics2.RowIdPair
import app.callanalytics.CallTypeActionInfo
import app.analytics2.SubmitResultInfo
import app.callerid.CallRecordDetails
import app.callerid.ErrorCallDetails
import app.callerid.MultipleCallLogDetails
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails
import app.braralix.CallLogPrefs
import app.tasks.SwitchTask
import calls.model.AppConstants
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.repository.CallLogRepository
import com.zoho.zcaller.ui.CallLogErrorActivity
import com.zoho.zcaller.util.CallHelper

class CallLogManager {
    @JvmField
    val callLogsData                             = K_2<MultipleCallLogDetails?>()

    /**
     * Same object as callLogsData, not a copy, so both fields always see the same value.
     */
    @JvmField
    val callLogsView: K_2<MultipleCallLogDetails?>  = callLogsData

    /**
     * A null id from the repository means the save failed. In that case no message is posted,
     * analytics records FAILURE, the error screen opens, and the returned details carry an empty
     * record id.
     */
    suspend fun saveCallLog(callerDetail: SingleCallLogDetails, systemCallDetails: SuccessCallDetails): CallRecordDetails {
        val repository = CallLogRepository.instance
        val recordDetails = callerDetail.recordDetails
        val result = repository.createCallRecord(
            recordDetails,
            systemCallDetails,
        )
        val callRecordId = result
        if (callRecordId != null) {
            val message = ApplicationClass.instance.getString(2132017360, *arrayOf<Any>())
            Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
        }
        logCallSaveResult(callRecordId, callerDetail, systemCallDetails)
        openErrorScreen(callRecordId, callerDetail, systemCallDetails)
        val value = CallRecordDetails(callerDetail, callRecordId ?: "")
        return value
    }

    fun publishCallLogs(recordDetails: ArrayList<SingleCallLogDetails?>) {
        val value = MultipleCallLogDetails(recordDetails)
        callLogsData.j(value)
    }

    fun openCallLogForm(context: Context, callLogRecordId: String) {
        // An empty id opens nothing. The query also carries the follow-up preference as true or
        // false.
        if (callLogRecordId.length == 0) {
            return
        }
        try {
            val queryString = "operation=open_call_log_form&recordId=$callLogRecordId&shouldShowFollowUpActions=${CallLogPrefs.isFollowUp()}&module=Calls"
            CallHelper.openCrmApp(RowIdPair.CALL_LOG_FORM, "Calls", queryString)
        } catch (e: ActivityNotFoundException) {
            val message = ApplicationClass.instance.getString(2132017363, *arrayOf(AppConstants.current.productName))
            Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
        } catch (e: Exception) {
            CallHelper.postToast(2132017381)
        }
    }

    fun logCallSaveResult(callRecordId: String?, callerDetail: SingleCallLogDetails, systemCallDetails: SuccessCallDetails) {
        val moduleName = callerDetail.recordDetails.moduleName
        val tracker = ModuleTracker(moduleName, 6)
        val calllogAction = if (callRecordId == null) SubmitResultInfo.FAILURE else SubmitResultInfo.SUCCESS
        // Relies on the declaration order of the system call type: ordinals 0, 1 and 2 give
        // incoming, outgoing and missed, and any other ordinal throws. Reordering or adding values
        // therefore changes or breaks this event.
        val callTypeAction: ActionInfo = when (systemCallDetails.systemCallType.ordinal) {
            0 -> CallTypeActionInfo.INCOMING
            1 -> CallTypeActionInfo.OUTGOING
            2 -> CallTypeActionInfo.MISSED
            else -> throw NoWhenBranchMatchedException()
        }
        tracker.updateEvent(
            screen = "CALL_LOGGING",
            categoryName = calllogAction.value,
            item = callTypeAction.value,
            subItem = tracker.moduleName,
        )
        tracker.dispatch()
    }

    /**
     * Does nothing when a record id exists. Otherwise it sends the single caller detail as a
     * one-item list, with error details holding the call's phone number, to CallLogErrorActivity.
     */
    fun openErrorScreen(callRecordId: String?, callerDetail: SingleCallLogDetails, systemCallDetails: SuccessCallDetails) {
        if (callRecordId != null) {
            return
        }
        val recordDetails = arrayListOf(callerDetail)
        val details = ErrorCallDetails(1, systemCallDetails.phoneNumber)
        val (intent, context) = t_2.g(CallLogErrorActivity::class.java, null)
        intent.putExtra("RECORD_DETAILS", recordDetails)
        t_2.c(intent, details, null, context)
        context.startActivity(intent)
    }
}
