/*
 * Removes a feedback row and its attachment rows from the local database inside one withDatabase
 * call, then refreshes the remote flag.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.refreshRemoteFlag
import com.zoho.apptics.core.withDatabase
import kotlinx.coroutines.CoroutineScope

internal class DeleteFeedbackRowLauncher(
    private val feedbackUploader: FeedbackUploader,
    private val feedbackRowId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        feedbackUploader.appticsDB.withDatabase {
            // Attachments go first, then the feedback row, both keyed by the same row id.
            it.attachmentDao().deleteByFeedbackRowId(feedbackRowId)
            it.feedbackDao().deleteByFeedbackRowId(feedbackRowId)
            SdkState.listeners
            refreshRemoteFlag()
        }
    }
}
