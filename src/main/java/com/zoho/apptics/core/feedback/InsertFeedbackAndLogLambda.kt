/*
 * Inserts the feedback item through its DAO, then logs once the insert has returned.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils

internal suspend fun insertFeedbackAndLog(db: AppticsDB, feedbackEntity: FeedbackItem) {
    db.feedbackDao.insert(feedbackEntity)
    AppticsUtils.automobileLogWithTag()
}
