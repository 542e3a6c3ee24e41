/*
 * Stores the given feedback item by calling the feedback DAO's insert on the passed database.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class UpdateFeedbackAction(private val feedbackEntity: FeedbackItem) : suspend (AppticsDB) -> Unit {

    override suspend operator fun invoke(db: AppticsDB) {
        db.feedbackDao().insert(feedbackEntity)
    }
}
