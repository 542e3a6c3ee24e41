/*
 * Reads the newest dinfo row (the one with the highest _id) from the database held in the
 * checker's lazyState and returns its udid and jp_id as a pair. It returns null when lazyState
 * holds no SQLiteDatabase, when the table is empty, when either value is null or empty, or when
 * any exception occurs. The cursor is closed in every case.
 */
package com.zoho.apptics.core.migration

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class ReadLegacyDeviceInfo(private val migrationChecker: MigrationChecker):suspend ()->Pair<String, String>?{
    override suspend fun invoke(): Pair<String, String>? {
        var cursor: Cursor? = null
        return try {
            // lazyState is only cast here, not opened, so opening the database must happen
            // elsewhere.
            val database = migrationChecker.lazyState.value as? SQLiteDatabase ?: return null
             cursor = database.rawQuery(
                "select * from dinfo order by _id desc limit 1",
                null
            ) ?: return null

            if (cursor.moveToFirst()) {
                val deviceId = cursor.getString(cursor.getColumnIndexOrThrow("udid"))
                val deviceHash = cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

                if (deviceId != null && deviceHash != null && deviceId.isNotEmpty() && deviceHash.isNotEmpty()) {
                    Pair(deviceId, deviceHash)
                } else null
            } else null
        } catch (_: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }
}
