/*
 * Fetches batches from the attachment DAO using only the given item's attempt count; its other
 * fields are ignored.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Load [FeedbackBatch]es that matches certain [FeedbackItem]
 */
private suspend fun loadFeedbackListAlt(db: AppticsDB, feedbackEntity: FeedbackItem): List<FeedbackBatch> {
    return db.attachmentDao.getBatchesByAttemptCount(
        attemptCount = feedbackEntity.attemptCount
    )
}
