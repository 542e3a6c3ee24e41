/*
 * Database action that refreshes the remote flag and then inserts the held feedback item through
 * feedbackDao.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils

internal class InsertFeedbackEntity(private val feedbackEntity: FeedbackItem) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB) {

        // The refresh comes first, so it has already happened even if the insert below throws.
        AppticsUtils.refreshRemoteFlag()

        db.feedbackDao.insert(feedbackEntity)

    }
}
