/*
 * Database action that, once invoked with an AppticsDB, deletes the held FeedbackBatch through
 * attachmentDao.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class DeleteFeedbackBatch(private val batch: FeedbackBatch) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB) {
        db.attachmentDao.delete(batch)
    }
}
