/*
 * WorkManager worker that performs the delayed attempt scheduled by sendFeedbackCoroutine. It
 * reads the row id from its input data, using -1 when the key is missing, and returns the
 * uploader's processFeedbackBatch result unchanged. The uploader therefore decides whether
 * WorkManager reports success, failure or a retry. The init block prepares the uploader and the
 * app context for a process started by WorkManager alone.
 */
package com.zoho.apptics.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.feedback.FeedbackUploader
import app.global.AppServices

internal class SendFeedbackWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    private val workerParameters = workerParams
    private val feedbackManager by lazy { FeedbackHelper.feedbackModule.feedbackService }

    /**
     * Reading feedbackService forces the module's uploader to be created, and AppServices.appContext
     * is filled in when nothing has set it yet.
     */
    init {
        (FeedbackHelper.feedbackModule.feedbackService as FeedbackUploader).javaClass
        // An app context that is already set is kept; the worker's context is used only when none
        // exists.
        if (!AppServices.isAppContextInitialized())
            AppServices.appContext = context
    }

    override suspend fun doWork(): Result {

        val rowId = workerParameters.inputData.getInt(FeedbackHelper.feedbackRowIdKey, -1)

        val result = (feedbackManager as FeedbackUploader).processFeedbackBatch(rowId)

        return result
    }
}
