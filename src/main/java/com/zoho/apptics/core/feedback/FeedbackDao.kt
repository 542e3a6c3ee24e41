package com.zoho.apptics.core.feedback

import adapters.EntityHandler
import adapters.EntityInserter
import adapters.SharedStatement
import android.database.Cursor
import androidx.room.RoomDatabase
import cursors.CursorColumns
import fetch.FetcherFactory
import kotlin.collections.P_2
import kotlin.reflect.KClass
import map.Mapper
import query.QueryRunner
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
     * The five values are stored as given. getContextual reads database as a Map.
     */
    constructor(
        database: P_2,
        insertionAdapter: P_2,
        deletionAdapter: P_2,
        updateAdapter: P_2,
        sharedStatement: P_2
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
     * toMutableList returns a new ArrayList, so the add methods can append without changing the
     * registry. It also makes their ArrayList casts hold.
     */
    constructor(registry: coil.b_2) {
        database = registry.a.toMutableList()
        insertionAdapter = registry.b.toMutableList()
        deletionAdapter = registry.c.toMutableList()
        updateAdapter = registry.d.toMutableList()
        sharedStatement = registry.e.toMutableList()
    }

    /**
     * This only works on an instance from the registry constructor; otherwise the cast throws. It
     * appends a (factory, type) pair.
     */
    fun addFetcherFactory(factory: FetcherFactory, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (updateAdapter as ArrayList<Any?>).add(factory to type)
    }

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
     * This returns null when no row matches, and only the first row is read.
     */
    fun getFeedbackByRowId(rowId: Int): FeedbackItem? {
        val query = androidx.room.v_2.b(1, "SELECT * FROM FEEDBACKENTITY WHERE rowId = ?")
        query.X(1, rowId.toLong())
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryRunner.query(db, query)
        var feedback: FeedbackItem? = null
        try {
            val deviceRowIdIndex = CursorColumns.columnIndex(cursor, "deviceRowId")
            val userRowIdIndex = CursorColumns.columnIndex(cursor, "userRowId")
            val rowIdIndex = CursorColumns.columnIndex(cursor, "rowId")
            val feedbackIdIndex = CursorColumns.columnIndex(cursor, "feedbackId")
            val feedInfoJsonIndex = CursorColumns.columnIndex(cursor, "feedInfoJson")
            val guestMamIndex = CursorColumns.columnIndex(cursor, "guestMam")
            val syncFailedCounterIndex = CursorColumns.columnIndex(cursor, "syncFailedCounter")
            var guestMam: String? = null
            if (cursor.moveToFirst()) {
                val item = FeedbackItem(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex))
                item.rowId = cursor.getInt(rowIdIndex)
                item.feedbackId = cursor.getLong(feedbackIdIndex)
                val feedInfoJson: String? =
                    if (cursor.isNull(feedInfoJsonIndex)) null else cursor.getString(feedInfoJsonIndex)
                // feedInfoJson and guestMam must be non-null. A NULL in either throws at !!, and
                // finally still closes the cursor.
                item.feedInfoJson = feedInfoJson!!
                if (!cursor.isNull(guestMamIndex)) {
                    guestMam = cursor.getString(guestMamIndex)
                }
                item.guestMam = guestMam!!
                item.syncFailedCounter = cursor.getInt(syncFailedCounterIndex)
                feedback = item
            }
        } finally {
            cursor.close()
            query.d()
        }
        return feedback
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
            // database must be a Map keyed by KClass. A missing key passes null on.
            androidx.work.x_2.u((dao.database as Map<*, *>)[kClass])
        }
    }
}
