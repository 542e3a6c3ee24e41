package com.zoho.accounts.zohoaccounts

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The migration class under the name the database builder and the analytics part use. */
typealias ZohoAccountsDbMigration = AccountsDbMigration

/** Schema checks the migrations share. */
object DbMigrationUtil {
    @JvmStatic
    fun tableExists(db: SupportSQLiteDatabase, tableName: String?): Boolean =
        AccountsDatabaseHelper.isTableExists(db, tableName)
}

object DbMigrationUtilHolder {
    @JvmField
    val instance: DbMigrationUtil = DbMigrationUtil
}

/**
 * The two version steps that the numbered migrations leave out: 7 to 8 (step 0) changes no
 * schema; 12 to 13 (step 1) adds APPUSER's LOCATION_META column, which the users are read with.
 */
class DbMigrationWithContext(val context: Context, val step: Int) :
    Migration(if (step == 0) 7 else 12, if (step == 0) 8 else 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        if (step == 1 && DbMigrationUtil.tableExists(db, "APPUSER")) {
            db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN LOCATION_META TEXT")
        }
    }
}
