package com.zoho.apptics.core

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the hand-written DAOs share (no annotation processor generates them in this build): reads
 * and writes on the Room database off the main thread, values always bound as parameters.
 */
internal object DaoSupport {

    /**
     * Inside a transaction (withTransaction) the work stays on the transaction's thread, as Room
     * requires; otherwise it moves to the IO dispatcher.
     */
    private suspend fun <T> onDbThread(db: RoomDatabase, work: () -> T): T =
        if (db.inTransaction()) work() else withContext(Dispatchers.IO) { work() }

    suspend fun <T> query(db: RoomDatabase, sql: String, args: Array<Any?>, read: (Cursor) -> T): T =
        onDbThread(db) {
            db.query(SimpleSQLiteQuery(sql, args)).use(read)
        }

    suspend fun write(db: RoomDatabase, sql: String, args: Array<Any?>): Int =
        onDbThread(db) {
            db.compileStatement(sql).use { statement ->
                SimpleSQLiteQuery.bind(statement, args)
                statement.executeUpdateDelete()
            }
        }

    suspend fun insert(
        db: RoomDatabase,
        table: String,
        values: ContentValues,
        conflict: Int = SQLiteDatabase.CONFLICT_REPLACE,
    ): Long = onDbThread(db) {
        db.openHelper.writableDatabase.insert(table, conflict, values)
    }

    /**
     * "?, ?, ?" for a list of n values in an IN clause.
     */
    fun placeholders(count: Int): String = List(count) { "?" }.joinToString(", ")

    fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column)).orEmpty()
    fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
    fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
    fun Cursor.bool(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
}
