package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Load all [FeedbackBatch]es that match a certain [FeedbackItem]
 */
internal suspend fun loadFeedbackList(db: AppticsDB, feedbackEntity: FeedbackItem): List<FeedbackBatch> {
    // Batches are matched only on attemptCount. Other fields of the item are ignored.
    return db.attachmentDao.getBatchesByAttemptCount(
        attemptCount = feedbackEntity.attemptCount
    )
}
