package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils

/**
 * Insert a [FeedbackItem] in its corresponding datastore.
 */
suspend fun insertFeedback(db: AppticsDB, feedbackEntity: FeedbackItem) {
    // Logs before the insert, so the log appears even if the insert throws.
    AppticsUtils.automobileLogWithTag()
    db.feedbackDao.insert(feedbackEntity)
}
