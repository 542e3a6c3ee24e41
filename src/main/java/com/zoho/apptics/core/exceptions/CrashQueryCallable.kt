/*
 * Runs a Room statement for CrashStatsDao and maps the cursor by queryType. Type 0 gives a list of
 * RowIdPair built from every row, and type 1 gives the first row as a CrashStats or null. Any
 * other value gives the first column of the first row as an Int or null. Each branch closes the
 * cursor and releases the statement in finally, so one instance is good for one call only.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomSQLiteQuery
import dbutil.QueryUtils
import keys.CursorColumnUtils
import java.util.ArrayList
import java.util.concurrent.Callable

internal class CrashQueryCallable(
    private val dao: CrashStatsDao,
    private val statement: RoomSQLiteQuery,
    private val queryType: Int
) : Callable<Any?> {

    override fun call(): Any? = when (queryType) {
        0 -> {
            val database = dao.database
            val cursor = QueryUtils.query(database, statement)
            try {
                // The cursor's row count sizes the list up front; an empty result gives an empty
                // list, not null.
                val destination: MutableList<RowIdPair> =
                    ArrayList(cursor.getCount())
                while (cursor.moveToNext()) {
                    val item: RowIdPair
                    // Columns are read by position, so the query must select deviceRowId first and
                    // userRowId second.
                    val deviceRowId: Int = cursor.getInt(0)
                    val userRowId: Int = cursor.getInt(1)
                    item = RowIdPair(deviceRowId, userRowId)
                    destination.add(item)
                }
                destination
            } finally {
                cursor.close()
                statement.release()
            }
        }
        1 -> {
            val database = dao.database
            val cursor = QueryUtils.query(database, statement)
            try {
                // Here columns are found by name, so the order of columns in the query does not
                // matter for this branch.
                val deviceRowId = CursorColumnUtils.getColumnIndex(cursor, "deviceRowId")
                val userRowId = CursorColumnUtils.getColumnIndex(cursor, "userRowId")
                val rowId = CursorColumnUtils.getColumnIndex(cursor, "rowId")
                val crashJson = CursorColumnUtils.getColumnIndex(cursor, "crashJson")
                val syncFailedCounter = CursorColumnUtils.getColumnIndex(cursor, "syncFailedCounter")
                val sessionStartTime = CursorColumnUtils.getColumnIndex(cursor, "sessionStartTime")
                var _result: CrashStats? = null
                // Only the first row is mapped; any further rows are ignored, and no row gives
                // null.
                if (cursor.moveToFirst()) {
                    val _item = CrashStats(cursor.getInt(deviceRowId), cursor.getInt(userRowId))
                    _item.rowId = cursor.getInt(rowId)
                    // crashJson must be present: a NULL value becomes null here and the !! on the
                    // next line throws.
                    val _tmpCrashJson: String? = if (cursor.isNull(crashJson)) null else cursor.getString(crashJson)
                    _item.payload = _tmpCrashJson!!
                    _item.syncFailedCounter = cursor.getInt(syncFailedCounter)
                    // The sessionStartTime column fills the timestamp field.
                    _item.timestamp = cursor.getLong(sessionStartTime)
                    _result = _item
                }
                _result
            } finally {
                cursor.close()
                statement.release()
            }
        }
        else -> {
            val database = dao.database
            val cursor = QueryUtils.query(database, statement)
            try {
                val _result: Int?
                if (cursor.moveToFirst()) {
                    val _tmp: Int?
                    if (cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = cursor.getInt(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }
}
