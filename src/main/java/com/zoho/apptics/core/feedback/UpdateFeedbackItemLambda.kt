/*
 * Writes the given batch's current state through the attachment DAO's update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Update a [FeedbackBatch].
 */
suspend fun updateFeedbackItem(db: AppticsDB, batch: FeedbackBatch) {
    db.attachmentDao.update(batch)
}
