/*
 * Reads go through getTokens, which maps each cursor row with read; writes go through write, which
 * runs one SQL statement in its own transaction on the writable database. Rows are chosen by ZUID
 * and type, and a null argument binds as SQL NULL, which never matches `=`, so such a lookup
 * returns nothing.
 */
package com.zoho.accounts.zohoaccounts.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data2.ClientSecretEntity

/** The IAMOAuthTokens table: one row per user and token type ("AT", "RT", "CS"). */
class AuthTokenDao(val db: RoomDatabase) {

    /**
     * The unique index on type and ZUID leaves at most one row to match; none gives null.
     */
    fun getToken(zuid: String?, type: String?): ClientSecretEntity? =
        getTokens(zuid, type).firstOrNull()

    fun getTokens(zuid: String?, type: String?): List<ClientSecretEntity> {
        db.assertNotSuspendingTransaction()
        val rows = ArrayList<ClientSecretEntity>()
        // use closes the cursor even if reading a row throws.
        db.query(SimpleSQLiteQuery("SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?", arrayOf(zuid, type)))
            .use { cursor -> while (cursor.moveToNext()) rows.add(read(cursor)) }
        return rows
    }

    /**
     * token is the NOT NULL primary key, so null becomes ""; INSERT OR REPLACE also replaces the
     * user's existing row of the same type, e.g. a new "AT" replaces the old one. state is not
     * written and falls back to its default.
     */
    fun insertToken(entity: ClientSecretEntity) = write(
        "INSERT OR REPLACE INTO IAMOAuthTokens (ZUID, token, scopes, expiry, type, apiDomain) VALUES (?, ?, ?, ?, ?, ?)",
        entity.zuid, entity.token ?: "", entity.scopes, entity.expiryTime, entity.tokenType, entity.url
    )

    /**
     * Updates only an existing row; with none, nothing is written. Arguments follow the SQL order,
     * not the parameter order.
     */
    fun updateToken(expiryTime: Long, zuid: String?, scopes: String?, type: String?, token: String?, url: String?) = write(
        "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?, apiDomain = ? WHERE ZUID = ? AND type = ?",
        token ?: "", scopes, expiryTime, url, zuid, type
    )

    /**
     * Removes the user's rows of every type.
     */
    fun deleteByZuid(zuid: String?) = write("DELETE FROM IAMOAuthTokens WHERE ZUID = ?", zuid)

    fun deleteByZuidAndToken(zuid: String?, type: String?) =
        write("DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?", zuid, type)

    /** Deletes the user's client secrets. */
    fun deleteTokens(zuid: String?) = deleteByZuidAndToken(zuid, "CS")

    private fun write(sql: String, vararg args: Any?) {
        db.assertNotSuspendingTransaction()
        // runInTransaction commits when the block returns and rolls back if it throws.
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }
    }

    private fun read(cursor: Cursor): ClientSecretEntity {
        val entity = ClientSecretEntity()
        entity.zuid = cursor.getString(cursor.getColumnIndexOrThrow("ZUID"))
        entity.token = cursor.getString(cursor.getColumnIndexOrThrow("token"))
        entity.scopes = cursor.getString(cursor.getColumnIndexOrThrow("scopes"))
        entity.expiryTime = cursor.getLong(cursor.getColumnIndexOrThrow("expiry"))
        entity.tokenType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
        entity.url = cursor.getString(cursor.getColumnIndexOrThrow("apiDomain"))
        return entity
    }
}
