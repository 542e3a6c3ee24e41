/*
 * Builds the version-16 schema and gives out the four DAOs, all tied to this one database.
 * createOpenHelper hands RoomOpenHelper a delegate that creates the tables from SCHEMA, stamps
 * IDENTITY into room_master_table, drops TABLES, and on every open turns on foreign keys and
 * starts the invalidation tracker. The helper it returns comes from the factory in the
 * configuration, so that factory decides how the file is opened. clearAllTables empties every
 * table in one transaction.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room's annotation processor would generate for AppDatabase (the build runs none): the
 * schema of version 16, the open helper and the DAOs.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built once, on its first call, and every later call gets the same instance
     * sharing this database.
     */
    private val authTokenDao by lazy { AuthTokenDao(this) }
    private val micsCacheDao by lazy { MicsCacheDao(this) }
    private val accountRepository by lazy { AppUserDao(this) }
    private val tokenRefreshInfoDao by lazy { TokenRefreshInfoDao(this) }

    override fun authTokenDao(): AuthTokenDao = authTokenDao
    override fun appConfigDao(): MicsCacheDao = micsCacheDao
    override fun accountRepository(): AppUserDao = accountRepository
    override fun tokenDao(): TokenRefreshInfoDao = tokenRefreshInfoDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // IDENTITY is passed as both the identity hash and the legacy hash, and is the same value
        // createAllTables writes into room_master_table.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                for (sql in SCHEMA) db.execSQL(sql)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps the master table at one row even if table creation runs
                // again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            // Every existing schema is reported valid, so no table is checked against SCHEMA on
            // open.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * The two empty maps mean no shadow tables or views; only the four TABLES are watched.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // Foreign-key checks are deferred, so rows that still reference APPUSER do not block the
        // deletes.
        db.execSQL("PRAGMA defer_foreign_keys = TRUE")
        runInTransaction {
            // Reversed, the order is TokenRefreshInfo, MICSCache, IAMOAuthTokens, then APPUSER, so
            // the two tables that reference APPUSER are emptied before it; all deletes commit
            // together or none do.
            for (table in TABLES.reversed()) db.execSQL("DELETE FROM `$table`")
        }
    }

    private companion object {
        const val IDENTITY = "iamoauthlib-16"
        val TABLES = arrayOf("APPUSER", "IAMOAuthTokens", "MICSCache", "TokenRefreshInfo")
        /**
         * The statements run in this order, so APPUSER exists before the tables whose foreign keys
         * name it. The unique index on type and ZUID leaves one token of each type per user;
         * TokenRefreshInfo keeps one time per user and reason.
         */
        val SCHEMA = arrayOf(
            "CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, " +
                "`ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, " +
                "`ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, `SIGNED_IN` INTEGER NOT NULL DEFAULT 1, " +
                "`INFO_UPDATED_TIME` TEXT, `STATUS` INTEGER NOT NULL DEFAULT 1, `LOCALE` TEXT DEFAULT '', " +
                "`GENDER` TEXT DEFAULT '', `FIRST_NAME` TEXT DEFAULT '', `LAST_NAME` TEXT DEFAULT '', " +
                "`TIME_ZONE` TEXT DEFAULT '', `PROFILE_UPDATED_TIME` TEXT DEFAULT '', `APP_LOCK_STATUS` TEXT, " +
                "`MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL DEFAULT 0, " +
                "`MFA_SETUP_COMPLETED` INTEGER NOT NULL DEFAULT 0, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
            "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, " +
                "`expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', " +
                "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                "ON UPDATE NO ACTION ON DELETE NO ACTION )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_zuid` ON `IAMOAuthTokens` (`type`, `ZUID`)",
            "CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, " +
                "`EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                "ON UPDATE NO ACTION ON DELETE NO ACTION )",
            "CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, " +
                "`lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))"
        )
    }
}
