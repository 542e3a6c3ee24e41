/*
 * Room's open helper calls createAllTables on a new file. It runs each CREATE_STATEMENTS entry in
 * order and then records IDENTITY_HASH in room_master_table. dropAllTables removes every table
 * named in TABLES and then hands over to the database, and onValidateSchema checks that each name
 * in TABLES is present. The two lists must stay in step: a table only in CREATE_STATEMENTS is
 * never dropped or checked, and one only in TABLES is never created. onCreate and onOpen only pass
 * the call on to AppticsDB_Impl.
 */
package data.schema

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.apptics.core.AppticsDB_Impl

/**
 * What Room's open helper runs for the Apptics database "apptics-core.db" (version 7): the ten
 * tables of a fresh install, in the form the migrations 1 to 7 leave them, and the database's own
 * bookkeeping when the file is opened.
 */
class AppticsOpenHelperDelegate(private val database: AppticsDB_Impl) : RoomOpenHelper.Delegate(7) {

    /**
     * The tables come first and the hash last, so the hash is written only once every CREATE has
     * run without throwing.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (statement in CREATE_STATEMENTS) {
            db.execSQL(statement)
        }
        // Both statements can run again harmlessly: the table is created only if absent, and the
        // fixed id 42 with INSERT OR REPLACE keeps a single row, whose hash is overwritten rather
        // than duplicated.
        db.execSQL(RoomMasterTable.CREATE)
        db.execSQL(RoomMasterTable.insert(IDENTITY_HASH))
    }

    /**
     * IF EXISTS lets a partly built file be cleared without an error for a table it lacks; the
     * unique index goes with AppticsUserInfo, and room_master_table is left in place.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        // This runs after the last DROP, so the database is told only once all ten tables are
        // gone.
        database.onTablesDropped(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.onDatabaseCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpened(db)
    }

    /**
     * Only each name's presence is checked, not columns or indexes, so a table of the right name
     * but another shape passes. The first absent table ends the check: with PNStats missing the
     * result is (false, "PNStats: the table is missing").
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in TABLES) {
            // The name is bound as an argument; use closes the cursor even on the early return,
            // since it is inline and closes in a finally.
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                if (!it.moveToFirst()) {
                    return RoomOpenHelper.ValidationResult(false, "$table: the table is missing")
                }
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /** Room's table of the schema's identity hash, which it compares on every open. */
    private object RoomMasterTable {
        const val CREATE = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        fun insert(hash: String) = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$hash')"
    }

    companion object {
        /** The identity hash AppticsDB_Impl hands RoomOpenHelper. */
        const val IDENTITY_HASH = "0be358d684a9e2216796bcb39c460a06"

        /**
         * This order is the order of dropping and of checking, so a failed check reports the first
         * missing name in this list.
         */
        val TABLES = listOf(
            "AppticsDeviceInfo", "AppticsJwtInfo", "AppticsUserInfo", "EngagementStats", "NonFatalStats",
            "CrashStats", "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats"
        )

        /**
         * There are eleven statements for ten tables: the unique index on AppticsUserInfo (userId,
         * orgId) follows its table, which must exist first. Each rowId column is INTEGER PRIMARY
         * KEY AUTOINCREMENT, so an insert that binds 0 through nullif(?, 0), as InsertStatement
         * does, lets SQLite pick the next id. AppticsJwtInfo alone is keyed by its text
         * mappedDeviceId.
         */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))",
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)",
            "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)"
        )
    }
}
