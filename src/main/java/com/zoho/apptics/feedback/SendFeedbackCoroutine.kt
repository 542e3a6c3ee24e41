/*
 * Saves one feedback through the uploader and records its row id in FeedbackHelper. It then
 * arranges delivery two ways: an immediate attempt in the foreground service, and a WorkManager
 * job as a delayed backup. Success and failure are reported with toasts on the main thread.
 */
package com.zoho.apptics.feedback

import android.content.Intent

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.feedback.FeedbackUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal suspend fun sendFeedbackCoroutine(
    feedInfo: JSONObject,
    userId: String?,
    orgId: String?,
    guestMam: String?,
    sysLogsBuilder: StringBuilder?,
    diagnosticsBuilder: StringBuilder?,
    attachmentsUri: ArrayList<String>,
    isFromOurUi: Boolean,
) {

    // The call is outside the try block, so a failure while saving reaches the caller and no
    // delivery is scheduled. Its result overwrites the shared row id, which the service reads when
    // it runs; a second feedback saved before then redirects that upload to the newer row.
    FeedbackHelper.lastFeedbackRowId =
        (FeedbackHelper.feedbackModule.feedbackService as FeedbackUploader)
            .saveFeedback(feedInfo.toString(), userId, orgId, guestMam, sysLogsBuilder, diagnosticsBuilder, attachmentsUri)

    AppticsUtils.logAppticsDebug(TAG, "Feedback saved with row id ${FeedbackHelper.lastFeedbackRowId}", AppticsComponent.listeners)

    try {

        // The worker gets the row id as input data, not from memory, so it still has it after the
        // process has been killed.
        val dataScheduler = Data.Builder()
        dataScheduler.putInt(FeedbackHelper.feedbackRowIdKey, FeedbackHelper.lastFeedbackRowId)

        val data = dataScheduler.build()

        // Requires a connected network and a battery that is not low; storage, charging and idle
        // state do not matter.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(false)
            .setRequiresBatteryNotLow(true)
            .setRequiresCharging(false)
            .setRequiresDeviceIdle(false)
            .build()

        // Runs no earlier than 30 minutes from now, and later if the constraints are not met at
        // that time.
        val workRequest =
            OneTimeWorkRequestBuilder<SendFeedbackWorker>().setInputData(data).setInitialDelay(
                30,
                TimeUnit.MINUTES
            ).setConstraints(constraints).build()

        WorkManager.getInstance(FeedbackHelper.feedbackModule.context).enqueue(workRequest)

        // The first try runs at once in the foreground service; the worker above tries again
        // later if it did not go through. Starting it from the background throws an
        // IllegalStateException, caught below.
        val context = FeedbackHelper.feedbackModule.context
        context.startForegroundService(Intent(context, SendFeedbackForegroundService::class.java))

        // The success toast appears only for feedback sent from the module's own screen. The
        // failure toasts below appear regardless of source.
        if (isFromOurUi) {
            CoroutineScope(Dispatchers.Main).launch {
                ShowSuccessToastCoroutine();
            }
        }
    } catch (e: Error) {
        AppticsUtils.logAppticsDebug(
            TAG, "AppticsFeedback:\n${e.stackTraceToString()}",
            AppticsComponent.listeners
        )
        CoroutineScope(Dispatchers.Main).launch {
            ShowFailureToastCoroutine();
        }

    } catch (e: IllegalStateException) {
        AppticsUtils.logAppticsDebug(TAG, "AppticsFeedback:\n${e.stackTraceToString()}", AppticsComponent.listeners
        )
        CoroutineScope(Dispatchers.Main).launch {
            ShowFailureToastCoroutine();
        }
    }
}
