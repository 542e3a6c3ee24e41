/*
 * Inserts the given feedback item through the feedback DAO of the passed database.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class InsertFeedbackAction(private val feedbackEntity: FeedbackItem) {

    suspend operator fun invoke(db:AppticsDB){
         db.feedbackDao().insert(feedbackEntity)
    }
}
