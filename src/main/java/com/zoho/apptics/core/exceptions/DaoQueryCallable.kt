/*
 * Runs a prepared Room query against the NonFatalStatsDao's database and maps the cursor according
 * to kind. Kind 0 yields a list of RowIdPair built from every row. Any other kind yields a
 * NonFatalStats from the first row, or null when the cursor is empty. Both branches close the
 * cursor and release the query in finally, so each call consumes its query even when mapping
 * throws.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomSQLiteQuery
import dbutil.QueryUtils
import keys.CursorColumnUtils
import java.util.concurrent.Callable

class DaoQueryCallable(
    val dao: NonFatalStatsDao,
    val query: RoomSQLiteQuery,
    val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? =
        when (kind) {

            /* ── 0: list of id pairs read from the first two columns ───── */
            0 -> {
                val db = dao.database
                val cursor = QueryUtils.query(db, query)
                try {
                    // The list is presized to the cursor's row count; for example, three matching
                    // rows give capacity three.
                    val result = ArrayList<com.zoho.apptics.core.exceptions.RowIdPair>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Columns are read by position here, so the SELECT must list the device
                        // row id first and the failure counter second, or the pairs get swapped
                        // values.
                        val deviceRowId = cursor.getInt(0)
                        val syncFailedCounter = cursor.getInt(1)
                        result.add(com.zoho.apptics.core.exceptions.RowIdPair(deviceRowId, syncFailedCounter))
                    }
                    result
                } finally {
                    cursor.close()
                    query.release()
                }
            }

            /* ── else: first non-fatal row, or null ─────────────────────── */
            else -> {
                val db = dao.database
                val cursor = QueryUtils.query(db, query)
                try {
                    // Indexes are looked up by column name, so this branch does not depend on the
                    // column order of the SELECT.
                    val deviceRowIdIndex = CursorColumnUtils.getColumnIndex(cursor, "deviceRowId")
                    val userRowIdIndex = CursorColumnUtils.getColumnIndex(cursor, "userRowId")
                    val sessionIdIndex = CursorColumnUtils.getColumnIndex(cursor, "sessionId")
                    val rowIdIndex = CursorColumnUtils.getColumnIndex(cursor, "rowId")
                    val nonFatalJsonIndex = CursorColumnUtils.getColumnIndex(cursor, "nonFatalJson")
                    val syncFailedCounterIndex = CursorColumnUtils.getColumnIndex(cursor, "syncFailedCounter")
                    val sessionStartTimeIndex = CursorColumnUtils.getColumnIndex(cursor, "sessionStartTime")
                    if (cursor.moveToFirst()) {
                        val deviceRowId = cursor.getInt(deviceRowIdIndex)
                        val userRowId = cursor.getInt(userRowIdIndex)
                        val sessionId = cursor.getLong(sessionIdIndex)
                        val row = com.zoho.apptics.core.exceptions.NonFatalStats(sessionId, deviceRowId, userRowId)
                        row.rowId = cursor.getInt(rowIdIndex)
                        val nonFatalJson: String? = if (cursor.isNull(nonFatalJsonIndex)) null else cursor.getString(nonFatalJsonIndex)
                        // A NULL nonFatalJson makes this throw a NullPointerException; the finally
                        // block still closes the cursor and releases the query.
                        row.payload = nonFatalJson!!
                        row.syncFailedCounter = cursor.getInt(syncFailedCounterIndex)
                        // The row's timestamp is taken from the sessionStartTime column, not from
                        // a separate timestamp column.
                        row.timestamp = cursor.getLong(sessionStartTimeIndex)
                        row
                    } else null
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
}
