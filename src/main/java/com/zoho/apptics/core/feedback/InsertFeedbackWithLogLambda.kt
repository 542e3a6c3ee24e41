package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils

/**
 * Insert a [FeedbackItem], logging before the insert
 */
internal suspend fun insertFeedbackWithLog(db: AppticsDB, feedbackEntity: FeedbackItem) {
    // The log is written first, even if the insert then fails.
    AppticsUtils.automobileLogWithTag()
    db.feedbackDao.insert(feedbackEntity)
}
