package com.zoho.apptics.pns

import androidx.room.RoomDatabase
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.DaoSupport.bool
import com.zoho.apptics.core.DaoSupport.int
import com.zoho.apptics.core.DaoSupport.long
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The PNStats table, written by hand over Room. AppticsDB_Impl gives it the database and assigns
 * the statement fields; the deletes and retry counts of sent rows run through
 * PnsStatsUpdateCallable.
 */
class PnStatsDao {
    /**
     * The database, as the field PnsStatsUpdateCallable reads.
     */
    @JvmField
    var context: Any? = null

    var database: RoomDatabase
        get() = context as RoomDatabase
        set(value) {
            context = value
        }
    var maintenanceStatement: Any? = null
    var secondMaintenanceStatement: Any? = null

    /**
     * The stored stats after row id [cursor], oldest first.
     */
    suspend fun fetchStatsForChannel(cursor: Int): List<PnStatsRecord> =
        DaoSupport.query(database, "SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId", arrayOf(cursor)) { c ->
            val records = ArrayList<PnStatsRecord>()
            while (c.moveToNext()) {
                records.add(
                    PnStatsRecord(
                        c.int("deviceRowId"), c.bool("isAnon"), c.int("status"), c.long("timeStamp"), c.long("notificationId")
                    ).apply {
                        rowId = c.int("rowId")
                        syncFailedCounter = c.int("syncFailedCounter")
                    }
                )
            }
            records
        }

    suspend fun dropForEvictedStats(timeInMillis: Long) {
        DaoSupport.write(database, "DELETE FROM PNStats WHERE timeStamp < ?", arrayOf(timeInMillis))
    }

    suspend fun pruneExpiredStats(maxStatEntries: Int) {
        DaoSupport.write(database, "DELETE FROM PNStats WHERE syncFailedCounter >= ?", arrayOf(maxStatEntries))
    }

    /**
     * The rows were sent: they are deleted.
     */
    suspend fun update(rowIds: List<Int>) {
        withContext(Dispatchers.IO) { PnsStatsUpdateCallable(this@PnStatsDao, rowIds, 0).call() }
    }

    /**
     * Sending the rows failed: each one's retry count goes up by one.
     */
    suspend fun incrementRetry(rowIds: List<Int>) {
        withContext(Dispatchers.IO) { PnsStatsUpdateCallable(this@PnStatsDao, rowIds, 1).call() }
    }
}
