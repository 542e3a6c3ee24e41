/*
 * Applies an upload result to stored stats rows: on success the listed rows are updated, otherwise
 * their retry count is incremented, through the stats DAO.
 */
package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.ApiResponse

internal class ChannelRowsUpdate(
    private val appticsResponse: ApiResponse,
    private val rowIds: List<Int>
) : suspend (AppticsDB) -> Unit {

    override suspend fun invoke(db: AppticsDB) {
        val dao = db.getPnStatsDao()
        if (appticsResponse.success) {
            dao.update(rowIds)
        } else {
            dao.incrementRetry(rowIds)
        }
    }
}
