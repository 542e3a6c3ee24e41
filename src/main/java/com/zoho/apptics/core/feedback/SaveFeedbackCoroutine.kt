/*
 * Saves one feedback submission and its attachments in two database steps and returns the new
 * feedback row id, or -1. prepareFeedbackData builds the feedback entity, and when it returns null
 * nothing is written. The entity is inserted first so its generated row id can label every
 * attachment. A compressed log file, a compressed diagnostics file and each image path become
 * FeedbackBatch rows with one flag set, and then all of them go in one insert.
 */
package com.zoho.apptics.core.feedback

import adapters.EntityInserter
import androidx.room.RoomDatabase
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsDebug
import java.util.ArrayList

internal class SaveFeedbackCoroutine(
    private val feedbackUploader: FeedbackUploader,
    private val feedInfo: String,
    private val userId: String?,
    private val orgId: String?,
    private val guestMam: String?,
    private val logs: StringBuilder?,
    private val diagnostics: StringBuilder?,
    private val attachments: ArrayList<String>
) {
    /**
     * Returns -1 when either prepareFeedbackData or the first withDatabase call returns null.
     */
    suspend fun invoke(): Int {
        feedbackUploader.prepareFeedbackData(
            feedInfo, userId, orgId, guestMam
        )?.let {
            AppticsCoreUtils.withDatabase(feedbackUploader.appticsDBHolder) { db: AppticsDB ->
                AppticsDebug.trace()
                AppticsDebug.trace()
                val feedbackDao = db.feedbackDao()
                val database = feedbackDao.database as RoomDatabase
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    // FeedbackDao.insert returns nothing, so the adapter is called directly to get
                    // the generated row id.
                    val insertedId = (feedbackDao.insertionAdapter as EntityInserter).insertAndReturnId(it)
                    database.setTransactionSuccessful()
                    insertedId
                } finally {
                    database.endTransaction()
                }
            }?.let { resultId ->
                val feedId = resultId.toInt()
                val batchList = ArrayList<FeedbackBatch>()
                if (logs != null) {
                    // The name is the current millis followed by -logFilewithFeedId and the id,
                    // for example ending in -logFilewithFeedId42. A null result skips the log
                    // attachment without failing the save.
                    feedbackUploader.compressToCacheFile(
                        logs,
                        "${System.currentTimeMillis()}-logFilewithFeedId$feedId"
                    )?.let { zipFile ->
                        batchList.add(
                            FeedbackBatch(feedId).apply {
                                // isUploaded marks the log file, the flag AttachmentDao fills from
                                // the isLogFile column.
                                isUploaded = true
                                errorMessage = zipFile.absolutePath
                            }
                        )
                    }
                }
                if (diagnostics != null) {
                    feedbackUploader.compressToCacheFile(
                        diagnostics,
                        "${System.currentTimeMillis()}-diagnosticsFilewithFeedId$feedId"
                    )?.let { zipFile ->
                        batchList.add(
                            FeedbackBatch(feedId).apply {
                                // isSynced marks the diagnostics file, matching the
                                // isDiagnosticsFile column.
                                isSynced = true
                                errorMessage = zipFile.absolutePath
                            }
                        )
                    }
                }

                for (imagePath in attachments) {
                    batchList.add(
                        FeedbackBatch(feedId).apply {
                            // Image paths are stored as given, with no compression, and isFailed
                            // matches the isImageFile column.
                            isFailed = true
                            errorMessage = imagePath
                        }
                    )
                }

                // A second, separate transaction: if it throws, the feedback row from the first
                // step stays stored without attachments.
                AppticsCoreUtils.withDatabase(feedbackUploader.appticsDBHolder) { db: AppticsDB ->
                    if (batchList.isNotEmpty()) {
                        AppticsDebug.trace()
                    }
                    val attachmentDao = db.attachmentDao()
                    val database = attachmentDao.database as RoomDatabase
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        (attachmentDao.insertionAdapter as EntityInserter).insert(batchList)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                // feedId is returned whatever the attachment step's withDatabase call yields.
                return feedId
            }
        }
        return -1
    }
}
