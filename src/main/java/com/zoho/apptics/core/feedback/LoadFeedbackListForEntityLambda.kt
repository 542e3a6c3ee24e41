package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Load all [FeedbackBatch]es that match a certain [FeedbackItem]
 */
suspend fun loadFeedbackListForEntity(db: AppticsDB, feedbackEntity: FeedbackItem): List<FeedbackBatch> {
    // Returns every batch whose attempt count equals this item's attemptCount.
    return db.attachmentDao.getBatchesByAttemptCount(
        attemptCount = feedbackEntity.attemptCount
    )
}
