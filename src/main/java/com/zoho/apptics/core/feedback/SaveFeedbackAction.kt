/*
 * Updates the existing feedback row through the feedback DAO, then deletes attachment rows in the
 * same database call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class SaveFeedbackAction(private val feedbackEntity: FeedbackItem) : suspend (AppticsDB) -> Unit {

    override suspend operator fun invoke(db: AppticsDB) {
        db.feedbackDao().update(feedbackEntity)
        db.attachmentDao().deleteByFeedbackRowId(feedbackEntity.attemptCount)
    }

}
