package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema of the app database (AppDataBase): the module and field metadata that the daily sync
 * stores and MetaCache reads back. Version [version]; an older file is rebuilt empty, since the
 * next sync fills it again.
 */
class OpenHelperDelegate(private val database: RoomDatabase, version: Int) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `modulemeta` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`api_name` TEXT NOT NULL, `singular_name` TEXT NOT NULL, `plural_name` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL, `generated_type` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `fieldmeta` (`id` TEXT NOT NULL, `api_name` TEXT NOT NULL, " +
                "`field_label` TEXT NOT NULL, `field_type` TEXT NOT NULL, `column_name` TEXT NOT NULL, " +
                "`module_name` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `modulemeta`")
        db.execSQL("DROP TABLE IF EXISTS `fieldmeta`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("modulemeta", "fieldmeta")) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                if (!it.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "$table is missing")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
