/*
 * Reads the current uinfo row from the checker's lazyState database and returns its emailid and
 * jp_id together with a status from getMigrationStatus. If the query gives no row, it falls back
 * to the JProxyHandsetId preferences, with a null email and a null id. A row with a null or empty
 * email or id returns null straight away, and so does a missing database.
 */
package com.zoho.apptics.core.migration

import android.database.sqlite.SQLiteDatabase

class ReadLegacyUserInfo(private val migrationChecker: MigrationChecker):suspend ()->Triple<String?, String?, Int>?{
    override suspend fun invoke(): Triple<String?, String?, Int>? {
        var userInfo: Triple<String?, String?, Int>?
        userInfo = run {
            val sqLiteDatabase = migrationChecker.lazyState.value as? SQLiteDatabase ?: return null
            sqLiteDatabase.rawQuery(
                "select * from uinfo where iscurrent = 1 limit 1",
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val emailId =
                        cursor.getString(cursor.getColumnIndexOrThrow("emailid"))
                    val userId =
                        cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))
                    if (userId != null && emailId != null && emailId.isNotEmpty() && userId.isNotEmpty()) {
                        // Each flag column is parsed with toBoolean, so only a case-insensitive
                        // "true" counts as true.
                        val anonymous = cursor.getString(cursor.getColumnIndexOrThrow("anonymous")).toBoolean()
                        val dontTrack = cursor.getString(cursor.getColumnIndexOrThrow("donttrack")).toBoolean()
                        val sendCrashAlone = cursor.getString(cursor.getColumnIndexOrThrow("should_send_crash")).toBoolean()

                        // getMigrationStatus takes the flags in the order dontTrack,
                        // sendCrashAlone, anonymous, which differs from the order they are read.
                        Triple(
                            emailId,
                            userId,
                            migrationChecker.getMigrationStatus(dontTrack,sendCrashAlone,anonymous)
                        )
                    } else return null
                } else null
            } ?: run {
                val sharePref =
                    migrationChecker.context.getSharedPreferences("JProxyHandsetId", 0)
                // In the fallback, dontTrack is true only when is_enabled is stored as false. When
                // nothing is stored, dontTrack is false, sendCrashAlone is true and anonymous is
                // always passed as true.
                Triple(
                    null,
                    null,
                    migrationChecker.getMigrationStatus(
                        !sharePref.getBoolean("is_enabled", true),
                        sharePref.getBoolean("default_send_crash_alone", true),
                        true
                    )
                )
            }
        }
        return userInfo
    }
}
