/*
 * Stores, reads and deletes feedback rows in a Room database. The same class can also hold five
 * collections, taken as mutable copies from a component registry or passed in as maps. The
 * constructor decides what the five Any fields hold, and each method casts the field it needs.
 * Calling a table method on a registry-built instance therefore throws ClassCastException. Table
 * methods follow one pattern: assert no suspending transaction, begin, run the adapter or
 * statement, mark success, and end in finally. SaveFeedbackCoroutine reads database and
 * insertionAdapter directly to get the generated row id.
 */
package com.zoho.apptics.core.feedback

import adapters.EntityHandler
import adapters.EntityInserter
import adapters.SharedStatement
import android.database.Cursor
import androidx.room.RoomDatabase
import keys.CursorColumnUtils
import fetch.FetcherFactory
import kotlin.reflect.KClass
import map.Mapper
import dbutil.QueryUtils
import java.util.ArrayList

/**
 * Built with a database it accesses the feedback table; the other constructors
 * reuse the same five fields as lookup maps or as mutable registration lists.
 */
class FeedbackDao {
    @JvmField
    val database: Any

    @JvmField
    val insertionAdapter: Any

    @JvmField
    val deletionAdapter: Any

    @JvmField
    val updateAdapter: Any

    @JvmField
    val sharedStatement: Any

    /**
     * getContextual reads the first map with a KClass key, so that map needs class keys to return
     * anything.
     */
    constructor(
        database: Map<*, *>,
        insertionAdapter: Map<*, *>,
        deletionAdapter: Map<*, *>,
        updateAdapter: Map<*, *>,
        sharedStatement: Map<*, *>
    ) {
        this.database = database
        this.insertionAdapter = insertionAdapter
        this.deletionAdapter = deletionAdapter
        this.updateAdapter = updateAdapter
        this.sharedStatement = sharedStatement
    }

    constructor(database: RoomDatabase) {
        this.database = database
        insertionAdapter = EntityInserter(database, 9)
        deletionAdapter = EntityHandler(database, 5)
        updateAdapter = EntityHandler(database, 6)
        sharedStatement = SharedStatement(database, 17)
    }

    /**
     * toMutableList copies each collection, so the add methods grow this instance without changing
     * the registry.
     */
    constructor(registry: coil.ComponentRegistry) {
        database = registry.interceptors.toMutableList()
        insertionAdapter = registry.mappers.toMutableList()
        deletionAdapter = registry.keyers.toMutableList()
        updateAdapter = registry.fetcherFactories.toMutableList()
        sharedStatement = registry.decoderFactories.toMutableList()
    }

    /**
     * Appends a factory-and-type pair after the registry's own entries. Adding the same pair twice
     * stores it twice.
     */
    fun addFetcherFactory(factory: FetcherFactory, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (updateAdapter as ArrayList<Any?>).add(factory to type)
    }

    /**
     * Appends to the mapper list held in insertionAdapter, with the same ordering and duplicate
     * rules as addFetcherFactory.
     */
    fun addMapper(mapper: Mapper, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (insertionAdapter as ArrayList<Any?>).add(mapper to type)
    }

    fun delete(feedbackEntity: FeedbackItem) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (deletionAdapter as EntityHandler).handle(feedbackEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns null when no row matches. Only the first row is read, which is enough for a lookup
     * by row id.
     */
    fun getFeedbackByRowId(rowId: Int): FeedbackItem? {
        val query = androidx.room.v_2.b(1, "SELECT * FROM FEEDBACKENTITY WHERE rowId = ?")
        query.X(1, rowId.toLong())
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryUtils.query(db, query)
        var feedback: FeedbackItem? = null
        try {
            val deviceRowIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "deviceRowId")
            val userRowIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "userRowId")
            val rowIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "rowId")
            val feedbackIdIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "feedbackId")
            val feedInfoJsonIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "feedInfoJson")
            val guestMamIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "guestMam")
            val syncFailedCounterIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "syncFailedCounter")
            // guestMam is declared outside the if, so a NULL column leaves it null and the !!
            // below throws NullPointerException. A NULL feedInfoJson throws the same way, and the
            // cursor is still closed.
            var guestMam: String? = null
            if (cursor.moveToFirst()) {
                val item = FeedbackItem(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex))
                // FeedbackItem keeps the row id in attemptCount, the server's feedback id in
                // createdTimeInMillis, the feed info in payload, the guest id in filePath and the
                // failure count in priority.
                item.attemptCount = cursor.getInt(rowIdIndex)
                item.createdTimeInMillis = cursor.getLong(feedbackIdIndex)
                val feedInfoJson: String? =
                    if (cursor.isNull(feedInfoJsonIndex)) null else cursor.getString(feedInfoJsonIndex)
                item.payload = feedInfoJson!!
                if (!cursor.isNull(guestMamIndex)) {
                    guestMam = cursor.getString(guestMamIndex)
                }
                item.filePath = guestMam!!
                item.priority = cursor.getInt(syncFailedCounterIndex)
                feedback = item
            }
        } finally {
            cursor.close()
            query.d()
        }
        return feedback
    }

    /**
     * Stores the feedback row, replacing the row with the same row id.
     */
    fun insert(feedbackEntity: FeedbackItem) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (insertionAdapter as EntityInserter).insert(feedbackEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Deletes through the single shared statement, binding the row id to placeholder 1.
     */
    fun deleteByFeedbackRowId(feedbackRowId: Int) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val statementHolder = sharedStatement as SharedStatement
        val statement = statementHolder.acquire()
        statement.bindLong(1, feedbackRowId.toLong())
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Released after the transaction ends, even when the delete throws.
            statementHolder.release(statement)
        }
    }

    fun update(feedbackEntity: FeedbackItem) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (updateAdapter as EntityHandler).handle(feedbackEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun getContextual(dao: FeedbackDao, kClass: KClass<*>) {
            // Casts database to a map, so only a map-built instance works here. A class with no
            // entry passes null on as it is.
            androidx.work.x_2.u((dao.database as Map<*, *>)[kClass])
        }
    }
}
