/*
 * Database action that refreshes the remote flag, then inserts the held FeedbackBatch through
 * attachmentDao.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils

internal class SaveFeedbackBatch(private val batch: FeedbackBatch) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB) {

        AppticsUtils.refreshRemoteFlag()
        db.attachmentDao.insert(batch)

    }
}
