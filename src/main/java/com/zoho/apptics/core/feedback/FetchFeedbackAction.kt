package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Returns the feedback row matching this row id from the DAO.
 */
internal class FetchFeedbackAction(private val feedbackRowId: Int) {
    suspend operator fun invoke(db: AppticsDB): FeedbackItem? {
        return db.feedbackDao().getFeedbackByRowId(feedbackRowId)
    }
}
