package callbacks

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of the caller-details cache database (CallDetailsDataBase_Impl, kind 0): one
 * CallDetails table keyed by cachedCallId, with the error column that the DAO's statements update.
 * RoomOpenHelper writes the identity hash itself; an older file is rebuilt empty.
 */
class OpenCallback(private val database: RoomDatabase, val kind: Int) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `CallDetails` (`cachedCallId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`error` TEXT)"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `CallDetails`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("CallDetails")).use {
            if (!it.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "CallDetails is missing")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
