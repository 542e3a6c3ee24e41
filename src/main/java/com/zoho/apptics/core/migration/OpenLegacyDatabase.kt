/*
 * Opens the crazy_db database read-only from the app's database path. Any exception, such as a
 * missing file, makes it return null instead of throwing.
 */
package com.zoho.apptics.core.migration

import android.database.sqlite.SQLiteDatabase

class OpenLegacyDatabase(private val migrationChecker: MigrationChecker):()->SQLiteDatabase?{
    override fun invoke(): SQLiteDatabase? {
        return try {
            SQLiteDatabase.openDatabase(
                migrationChecker.context.getDatabasePath("crazy_db").absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
        } catch (ignored: Exception) {
            null
        }
    }
}
