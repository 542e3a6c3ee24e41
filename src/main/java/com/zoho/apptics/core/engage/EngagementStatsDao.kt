/*
 * Maps EngagementStats objects to rows and back through DaoSupport's insert, query and write
 * helpers, with each column named by hand in its statement. The two lookups step down the table by
 * rowId: reading fetchLast, then getPreviousRowId with each result's rowId, visits every row from
 * highest to lowest. The two pruning deletes cap the table by age and by row count.
 */
package com.zoho.apptics.core.engage

import android.content.ContentValues
import android.database.Cursor
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.DaoSupport.int
import com.zoho.apptics.core.DaoSupport.long
import com.zoho.apptics.core.DaoSupport.string

/**
 * The EngagementStats table (one stored batch a row), written by hand over Room: rows are sent
 * newest first and deleted once sent; a failed send counts up syncFailedCounter.
 */
class EngagementStatsDao(private val database: AppticsDB) {

    /**
     * Only a positive insert result is copied into the object's rowId, so on any other result the
     * object keeps its former rowId while the raw result is still returned.
     */
    suspend fun addEngagementStats(engagementStats: EngagementStats): Long {
        val values = ContentValues().apply {
            put("deviceRowId", engagementStats.deviceRowId)
            put("userRowId", engagementStats.userRowId)
            put("statsJson", engagementStats.payload)
            put("syncFailedCounter", engagementStats.syncFailedCounter)
            put("sessionStartTime", engagementStats.timeStamp)
        }
        val rowId = DaoSupport.insert(database, "EngagementStats", values)
        if (rowId > 0) engagementStats.rowId = rowId.toInt()
        return rowId
    }

    suspend fun countEngagementStats(): Int =
        DaoSupport.query(database, "SELECT COUNT(*) FROM EngagementStats", arrayOf()) { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * The newest row, where a sync starts.
     */
    suspend fun fetchLast(): EngagementStats? =
        DaoSupport.query(database, "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", arrayOf()) { it.firstStats() }

    /**
     * The row before [rowId], where a sync goes on.
     */
    suspend fun getPreviousRowId(rowId: Int): EngagementStats? =
        DaoSupport.query(database, "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", arrayOf(rowId)) { it.firstStats() }

    /**
     * Rows with sessionStartTime 0 are never dropped by age; with a cutoff of 1000, a row at 999
     * goes while rows at 0 and 1000 stay.
     */
    suspend fun deleteEngagementStatsWithLowTimestamp(timeInMillis: Long) {
        DaoSupport.write(database, "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(timeInMillis))
    }

    /**
     * Keeps only the newest [maxRows] rows.
     */
    suspend fun deleteEngagementStatsWithLowRowIds(maxRows: Int) {
        // The subquery keeps the maxRows highest rowIds; with rows 1 to 600 and maxRows 500, rows
        // 1 to 100 are deleted, and a maxRows of 0 empties the table.
        DaoSupport.write(
            database,
            "DELETE FROM EngagementStats WHERE rowId NOT IN (SELECT rowId FROM EngagementStats ORDER BY rowId DESC LIMIT ?)",
            arrayOf(maxRows)
        )
    }

    suspend fun delete(rowId: Int) {
        DaoSupport.write(database, "DELETE FROM EngagementStats WHERE rowId = ?", arrayOf(rowId))
    }

    /**
     * Sending the row failed once more.
     */
    suspend fun setEngagementStatus(rowId: Int) {
        DaoSupport.write(database, "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?", arrayOf(rowId))
    }

    /**
     * Builds from the first cursor row only, or returns null when the query found none; the
     * statsJson column fills payload and sessionStartTime fills timeStamp.
     */
    private fun Cursor.firstStats(): EngagementStats? {
        if (!moveToFirst()) return null
        return EngagementStats(int("deviceRowId"), int("userRowId")).also {
            it.rowId = int("rowId")
            it.payload = string("statsJson")
            it.syncFailedCounter = int("syncFailedCounter")
            it.timeStamp = long("sessionStartTime")
        }
    }
}
