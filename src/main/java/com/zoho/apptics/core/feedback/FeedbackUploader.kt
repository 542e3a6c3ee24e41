/*
 * Saves user feedback and sends it to the server in two stages: first the feedback itself, then
 * its attachment and log rows. uploadFeedback reports a FeedbackSyncResult, while
 * processFeedbackBatch returns a WorkManager Result and counts failed submissions in the row's
 * priority. Both read and write the feedback through the shared AppticsDbHolder. Once the server
 * returns a feed id it is stored in createdTimeInMillis, so a later run skips resubmission and
 * goes straight to the attachments still on record.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserInfoByIdQuery
import com.zoho.apptics.core.user.UserManager
import com.zoho.apptics.core.withAppticsDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream

/**
 * Also acts as a FeedbackSyncListener, and passes itself to the save, delete and submit helpers.
 */
internal class FeedbackUploader(
    private val context: Context,
    internal val appticsDB: AppticsDbHolder,
    private val deviceManager: DeviceInfoRepository,
    private val userManager: UserManager,
    private val networkClient: NetworkRequestManager
) : FeedbackSyncListener {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val appticsDBHolder: AppticsDbHolder get() = appticsDB
    val appticsContext: Context get() = context

    /**
     * Stores a feedback with its logs, diagnostics and attachments for the upload worker; returns
     * the new row id, or -1.
     */
    suspend fun saveFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>,
    ): Int = SaveFeedbackCoroutine(this, feedInfo, userId, orgId, guestMam, logs, diagnostics, attachments).invoke()

    /**
     * Drops a stored feedback and its attachments (the user dismissed its retry notification).
     */
    fun deleteFeedback(feedbackRowId: Int) {
        // Runs in a new scope on the IO dispatcher without waiting, so the row may still exist
        // when this call returns.
        CoroutineScope(dispatcher).launch { DeleteFeedbackRowLauncher(this@FeedbackUploader, feedbackRowId).invoke(this) }
    }

    companion object {
        const val LOG_TAG = "AppticsFeedbackUploader"
    }


    suspend fun prepareFeedbackData(
        payload: String,
        userId: String?,
        email: String?,
        filePath: String?
    ): FeedbackItem? {
        // Null when no userId is given, which makes the version below -1.
        val userInfo = userId?.let {
            withAppticsDb(userManager.appticsDb, UserInfoByIdQuery(it, email))
        }
        // Falls back to the stored device info when no device row id is cached yet
        var deviceId = deviceManager.lastTrackingStatus
        // A value of -1 means no device row id is cached yet; if the fallback also finds no
        // device, no item is built and null is returned.
        if (deviceId == -1) {
            deviceId = deviceManager.fetchDeviceInfo()?.id ?: return null
        }
        val version = userInfo?.rowId ?: -1
        return FeedbackItem(deviceId, version)
            .also { feedback ->
                feedback.payload = payload
                // A null path is stored as an empty string, so the item always holds a non-null
                // path.
                feedback.filePath = filePath ?: ""
            }
    }

    private suspend fun uploadAttachment(feedback: FeedbackItem, item: FeedbackBatch): ApiResponse {
        // A batch flagged as failed is sent as a file attachment, with its errorMessage read as a
        // file URI. Any other batch is sent as a log file.
        if (item.isFailed) {
            val file = File(URI(item.errorMessage))
            return networkClient.sendRequest(
                feedback.feedbackId,
                feedback.sessionId,
                AttachmentUploadLambda(file, feedback)
            )
        } else {
            return networkClient.sendRequest(
                feedback.feedbackId,
                feedback.sessionId,
                LogFileUploadLambda(item, feedback)
            )
        }
    }

    suspend fun uploadFeedback(feedbackId: Int): FeedbackSyncResult {
        // -1 is the id saveFeedback returns when saving fails, so there is nothing to load.
        if (feedbackId == -1) {
            return FeedbackSyncResult.FAILURE
        }
        val feedback = withAppticsDb(appticsDB, FetchFeedbackAction(feedbackId)) ?: return FeedbackSyncResult.FAILURE


        // Any value other than -1 means the feedback was already accepted and holds its feed id,
        // so only the attachments remain.
        if(feedback.createdTimeInMillis != -1L) {
            return uploadAttachmentsStatus(feedback)
        }

        val result =
            networkClient.sendRequest(
                feedback.feedbackId,
                feedback.sessionId,
                SubmitFeedbackLambda(feedback, this)
            )
        // A missing "feedid" key or a failed response both give 0.
        val feedId = if (result.success) result.data.optLong("feedid") else 0L
        // Status 3: the server could not be reached.
        if (result.statusCode == 3) {
            return FeedbackSyncResult.RETRY
        }
        // This covers failures other than status 3. For example, a successful response without
        // "feedid" gives 0 and is retried.
        if (feedId == 0L) {
            return FeedbackSyncResult.RETRY
        }
        // Persisting the feed id before uploading attachments means a crash here will not cause
        // the feedback to be submitted again.
        feedback.createdTimeInMillis = feedId
        withAppticsDb(appticsDB) { db -> InsertFeedbackAction(feedback).invoke(db) }
        return uploadAttachmentsStatus(feedback)

    }

    /**
     * WorkManager entry point. A failed submission raises priority and asks for a retry, and a row
     * that has reached the limit is set aside with failure.
     */
    suspend fun processFeedbackBatch(rowId: Int): Result {
        if (rowId == -1) {
            return Result.failure()
        }
        val feedback = withAppticsDb(appticsDB, FetchFeedbackRow(rowId)) ?: return Result.failure()

        // Submission is attempted at most three times
        if (feedback.priority < 3) {
            ListenersHolder.logger.error("FeedbackTaskService", "priority < MAX_PRIORITY")
            // As in uploadFeedback, a stored feed id means submission already succeeded.
            if (feedback.createdTimeInMillis != -1L) {
                return uploadAttachments(feedback)
            }
            val jsonObject =
                networkClient.sendRequest(
                    feedback.feedbackId,
                    feedback.sessionId,
                    SubmitFeedbackLambda(feedback, this)
                )
            val feedId = if (jsonObject.success) jsonObject.data.optLong("feedid") else 0L
            if (feedId == 0L) {
                // For example, priority 2 fails and becomes 3, so the next run takes the else
                // branch and stops retrying.
                feedback.priority++
                withAppticsDb(appticsDB, RefreshFeedbackAction(feedback))
                return Result.retry()
            }
            feedback.createdTimeInMillis = feedId
            withAppticsDb(appticsDB, UpdateFeedbackAction(feedback))

            return uploadAttachments(feedback)

        } else {
            // Once the limit is reached the row is saved and the work fails, so WorkManager will
            // not run it again.
            withAppticsDb(appticsDB, SaveFeedbackAction(feedback))
            ListenersHolder.logger.error(LOG_TAG, "FeedbackData entity saved")
            ListenersHolder.logger.error(LOG_TAG, feedback.payload)
            return Result.failure()
        }
    }

    private suspend fun uploadAttachments(feedback: FeedbackItem): Result {

        // Runs before the attachment list is loaded.
        withAppticsDb(appticsDB, com.zoho.apptics.core.feedback.DeleteFeedbackEntity(feedback))


        // A null list skips the upload loop. Success then depends only on the reload below.
        val attachmentList = withAppticsDb(appticsDB) { db -> loadFeedbackList(db, feedback) }
        if (attachmentList != null) {
            if (attachmentList.isEmpty()) {
                withAppticsDb(appticsDB, com.zoho.apptics.core.feedback.InsertFeedbackEntity(feedback))
                return Result.success()
            }
            // A sent item's row is deleted, while a failed one keeps its row with itemCount raised
            // by one.
            for (item in attachmentList) {
                val json: ApiResponse = uploadAttachment(feedback, item)

                val uploaded = json.success
                if (uploaded) {
                    withAppticsDb(appticsDB, com.zoho.apptics.core.feedback.DeleteFeedbackBatch(item))
                } else {
                    item.itemCount++
                    withAppticsDb(appticsDB, com.zoho.apptics.core.feedback.SaveFeedbackBatch(item))
                }
            }
        }
        // Reloaded after the loop, so success means no rows are left. For example, with two
        // attachments and one failure, one row remains and the result is retry.
        val saved = withAppticsDb(appticsDB) { db -> loadFeedbackList(db, feedback) }
        if (saved != null) {
            if (saved.isEmpty()) {
                withAppticsDb(appticsDB) { db -> insertFeedback(db, feedback) }
                return Result.success()
            }
        }
        // Also reached when either load returns null.
        return Result.retry()
    }

    /**
     * Same flow as uploadAttachments, but it uses entity-based loads and returns a
     * FeedbackSyncResult.
     */
    private suspend fun uploadAttachmentsStatus(feedback: FeedbackItem): FeedbackSyncResult {
        val savedList = withAppticsDb(appticsDB) { db -> loadFeedbackListByEntity(db, feedback) }
        if (savedList != null) {
            if (savedList.isEmpty()) {
                withAppticsDb(appticsDB) { db -> insertFeedbackAndLog(db, feedback) }
                return FeedbackSyncResult.SUCCESS
            }
            for (item in savedList) {
                val json: ApiResponse = uploadAttachment(feedback, item)
                val uploaded = json.success
                // As in uploadAttachments: a sent attachment's row goes, a failed one is kept
                // with its failure count raised.
                if (uploaded) {
                    withAppticsDb(appticsDB) { db -> deleteFeedbackItem(db, item) }
                } else {
                    item.itemCount++
                    withAppticsDb(appticsDB) { db -> updateFeedbackItem(db, item) }
                }
            }
        }
        // SUCCESS only when nothing is left after the uploads. Any remaining or failed item gives
        // RETRY.
        val feedbackStatus = withAppticsDb(appticsDB) { db -> loadFeedbackListForEntity(db, feedback) }
        if (feedbackStatus != null) {
            if (feedbackStatus.isEmpty()) {
                withAppticsDb(appticsDB) { db -> insertFeedbackWithLog(db, feedback) }
                return FeedbackSyncResult.SUCCESS
            }
        }
        return FeedbackSyncResult.RETRY
    }


    /**
     * Writes the gzip file into the app cache under the given name, replacing any existing file
     * with that name.
     */
    fun compressToCacheFile(logBody: StringBuilder, logFileName: String): File? {
        val logFile = File(context.cacheDir, logFileName)
        try {
            // use closes the stream, which also writes the gzip trailer. The text is encoded as
            // UTF-8 by Kotlin's toByteArray default.
            GZIPOutputStream(
                FileOutputStream(logFile)
            ).use {
                it.write(logBody.toString().toByteArray())
            }
        } catch (e: IOException) {
            ListenersHolder.logger.error(LOG_TAG, e.message ?: "IOException")
            // Callers get null instead of an exception, and the partly written file is left in the
            // cache.
            return null
        }
        return logFile
    }

}
