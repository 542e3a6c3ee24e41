/*
 * Database action that, once invoked with an AppticsDB, removes attachment rows through
 * attachmentDao.deleteForFeedback, keyed by a value taken from the held feedback item.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class DeleteFeedbackEntity(private val feedbackEntity: FeedbackItem) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB) {
        db.attachmentDao.deleteForFeedback(feedbackEntity.attemptCount)
    }
}
