/*
 * Settles non-fatal stats rows after an upload. On a failed response their sync-failure counter is
 * updated, and on success the rows are deleted through the non-fatal stats DAO. Each path
 * refreshes the remote flag exactly once.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.network.ApiResponse

internal class ProcessedRowsUpdateJob constructor(
    private val response: ApiResponse,
    private val processedRows: List<Int>
) : suspend (AppticsDB) -> Unit {

    override suspend operator fun invoke(db: AppticsDB) {
        db.getNonFatalStatsDao().run {
            if (!response.success) {
                updateSyncFailedCounter(processedRows)
                AppticsUtils.refreshRemoteFlag()
                return
            }
            deleteProcessedRows(processedRows)
        }
        AppticsUtils.refreshRemoteFlag()

    }
}
