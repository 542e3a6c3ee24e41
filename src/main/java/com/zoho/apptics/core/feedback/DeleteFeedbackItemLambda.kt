/*
 * Removes the given batch via the attachment DAO's delete.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Delete a [FeedbackBatch].
 */
suspend fun deleteFeedbackItem(db: AppticsDB, batch: FeedbackBatch) {
    db.attachmentDao.delete(batch)
}
