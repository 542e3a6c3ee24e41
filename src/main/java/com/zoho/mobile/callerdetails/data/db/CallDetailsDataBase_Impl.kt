/*
 * Implements CallDetailsDataBase for the single CallDetails table: it builds the open helper and
 * the invalidation tracker Room needs, clears the table on request, reports no auto-migrations or
 * type converters, and hands every callDetailsDao caller one lazily created SyncStatementDao.
 */
package com.zoho.mobile.callerdetails.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import callbacks.OpenCallback
import data.query.CallDetailsDao
import data.query.SyncStatementDao
import java.util.Arrays
import java.util.Collections

class CallDetailsDataBase_Impl() : CallDetailsDataBase() {
    @Volatile
    private var _callDetailsDao: SyncStatementDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "CallDetails"
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two strings are passed as RoomOpenHelper's schema identity hashes, which it checks
        // against those stored in an existing database file.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenCallback(this, 0), "83ede84164ba24fed5ba9cd8b981547d", "ec1c8b3dbbcd49d281c7ea57afc59955")
        val _sQLiteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sQLiteConfig)
        return _helper
    }

    /** Empties the one table, CallDetails, as Room's generated databases do. */
    override fun clearAllTables() {
        // Fails on the main thread unless the database allows main-thread queries, since the
        // delete, checkpoint and VACUUM below block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `CallDetails`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no
            // outer transaction is still open, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return  hashSetOf()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap[CallDetailsDao::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    override fun callDetailsDao(): CallDetailsDao {
        // Double-checked locking: the volatile field lets the unlocked read see a finished
        // assignment, and the second null check under the lock stops two threads from each
        // creating a DAO.
        return if (_callDetailsDao != null) {
            _callDetailsDao!!
        } else {
            synchronized(this){
                if (_callDetailsDao == null) _callDetailsDao =
                    SyncStatementDao(this)

                _callDetailsDao!!
            }
        }
    }
}
