/*
 * Database action that looks up one feedback item by its row id through feedbackDao, giving null
 * when none is returned.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class FetchFeedbackRow(private val feedbackRowId: Int) : suspend (AppticsDB) -> FeedbackItem? {
    override suspend operator fun invoke(db: AppticsDB) : FeedbackItem? {
        return db.feedbackDao.getFeedbackByRowId(feedbackRowId)
    }
}
