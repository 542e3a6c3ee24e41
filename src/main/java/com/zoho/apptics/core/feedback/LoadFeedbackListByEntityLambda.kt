package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Load all [FeedbackBatch]es that match a certain [FeedbackItem]
 */
internal suspend fun loadFeedbackListByEntity(db: AppticsDB, feedbackEntity: FeedbackItem): List<FeedbackBatch> {
    // Selection uses attemptCount alone. No other item field is compared.
    return db.attachmentDao.getBatchesByAttemptCount(
        attemptCount = feedbackEntity.attemptCount
    )
}
