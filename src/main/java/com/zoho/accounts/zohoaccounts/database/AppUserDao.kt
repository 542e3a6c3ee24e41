/*
 * Maps AppUserEntity objects to and from APPUSER rows through Room's statement classes rather than
 * annotated queries. Writes go through insertionAdapter, whose placeholders are bound in the same
 * column order the INSERT names. Reads look each column up by name, so a new column, such as
 * LOCATION_META, which DbMigrationWithContext adds, must be added to the INSERT list, to bind and
 * to getUserByZuid together. Each write and each delete runs in its own transaction on db. Every
 * method first asserts that it is not inside a suspending transaction, so callers use them from
 * blocking code.
 */
package com.zoho.accounts.zohoaccounts.database

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.accounts.zohoaccounts.AppUserEntity
import dbutil.QueryUtils
import keys.CursorColumnUtils

/**
 * The APPUSER table: read a signed-in user, write a user, delete a user. AccountsDatabaseHelper
 * reaches it as AppDatabase.accountRepository(). (The app.data2.AccountRepository class held this
 * role merged with others; its lines moved here.)
 */
class AppUserDao(val db: RoomDatabase) {

    /** Writes every column of the row; a row with the same ZUID is replaced. */
    private val insertionAdapter = object : EntityInsertionAdapter<AppUserEntity>(db) {
        // The 21 placeholders match bind's indices one to one. SQLite parameters start at 1, so
        // the column at position n in this list is bound with index n; for example, BASE_URL is
        // the ninth column and is bound with index 9.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Nullable text fields bind SQL NULL when absent. The two MFA booleans are stored as 1 or
        // 0, which getUserByZuid turns back into booleans: mfaSetupCompleted set to true binds 1
        // at index 14.
        override fun bind(statement: SupportSQLiteStatement, entity: AppUserEntity) {
            entity.zuid.let { if (it == null) statement.bindNull(1) else statement.bindString(1, it) }
            entity.email.let { if (it == null) statement.bindNull(2) else statement.bindString(2, it) }
            entity.displayName.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
            // oneAuthLoggedIn, enhancedVersion, signedIn and status are plain ints, so those four
            // columns are never written as NULL.
            statement.bindLong(4, entity.oneAuthLoggedIn.toLong())
            entity.location.let { if (it == null) statement.bindNull(5) else statement.bindString(5, it) }
            statement.bindLong(6, entity.enhancedVersion.toLong())
            entity.infoUpdatedTime.let { if (it == null) statement.bindNull(7) else statement.bindString(7, it) }
            entity.currScopes.let { if (it == null) statement.bindNull(8) else statement.bindString(8, it) }
            entity.baseUrl.let { if (it == null) statement.bindNull(9) else statement.bindString(9, it) }
            statement.bindLong(10, entity.signedIn.toLong())
            statement.bindLong(11, entity.status.toLong())
            entity.appLockStatus.let { if (it == null) statement.bindNull(12) else statement.bindString(12, it) }
            statement.bindLong(13, if (entity.mfaWithBiometricConfigured) 1L else 0L)
            statement.bindLong(14, if (entity.mfaSetupCompleted) 1L else 0L)
            entity.locale.let { if (it == null) statement.bindNull(15) else statement.bindString(15, it) }
            entity.gender.let { if (it == null) statement.bindNull(16) else statement.bindString(16, it) }
            entity.firstName.let { if (it == null) statement.bindNull(17) else statement.bindString(17, it) }
            entity.lastName.let { if (it == null) statement.bindNull(18) else statement.bindString(18, it) }
            entity.timeZone.let { if (it == null) statement.bindNull(19) else statement.bindString(19, it) }
            entity.profileUpdatedTime.let { if (it == null) statement.bindNull(20) else statement.bindString(20, it) }
            entity.locationMeta.let { if (it == null) statement.bindNull(21) else statement.bindString(21, it) }
        }
    }

    /**
     * Room compiles this statement once and shares it. Each acquire must be paired with a release,
     * which deleteByZuid does in its finally block.
     */
    private val deleteByZuidStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM APPUSER WHERE ZUID = ?"
    }

    /**
     * Deleting a ZUID that has no row is not an error. A null zuid binds NULL, and "ZUID = NULL"
     * is never true in SQL, so that call deletes nothing.
     */
    fun deleteByZuid(zuid: String?) {
        val database = db
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = deleteByZuidStatement
        val acquire: SupportSQLiteStatement = deleteStatement.acquire()
        if (zuid == null) acquire.bindNull(1) else acquire.bindString(1, zuid)
        // The transaction starts after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back before the
        // exception propagates.
        database.beginTransaction()
        try {
            acquire.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The statement is released only after the transaction ends, so it can be reused even
            // when the delete failed.
            deleteStatement.release(acquire)
        }
    }

    fun getUserByZuid(zuid: String?): AppUserEntity? {
        // Only rows with STATUS = 1 match, so a user stored with any other status reads as null,
        // just like a missing one. The 1 passed to acquire is the number of bound arguments.
        val sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1", 1)
        if (zuid == null) sqlQuery.bindNull(1) else sqlQuery.bindString(1, zuid)
        val database = db
        database.assertNotSuspendingTransaction()
        val query: Cursor = QueryUtils.query(database, sqlQuery)
        val appUserEntity = try {
            // Indices are looked up by column name, so the order in which SELECT * returns the
            // columns does not matter.
            val column1: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "ZUID")
            val column2: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "EMAIL")
            val column3: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "DISPLAYNAME")
            val column4: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "ONEAUTHLOGGEDIN")
            val column5: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "LOCATION")
            val column6: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "ENHANCED_VERSION")
            val column7: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "INFO_UPDATED_TIME")
            val column8: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "CURR_SCOPES")
            val column9: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "BASE_URL")
            val column10: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "SIGNED_IN")
            val column11: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "STATUS")
            val column12: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "APP_LOCK_STATUS")
            val column13: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "MFA_WITH_BIOMETRIC_CONFIGURED")
            val column14: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "MFA_SETUP_COMPLETED")
            val column15: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "LOCALE")
            val column16: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "GENDER")
            val column17: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "FIRST_NAME")
            val column18: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "LAST_NAME")
            val column19: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "TIME_ZONE")
            val column20: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "PROFILE_UPDATED_TIME")
            val column21: Int = CursorColumnUtils.getColumnIndexOrThrow(query, "LOCATION_META")
            // Only the first matching row is turned into an entity; an empty result gives null.
            if (query.moveToFirst()) {
                val entity = AppUserEntity()
                entity.zuid = if (query.isNull(column1)) null else query.getString(column1)
                entity.email = if (query.isNull(column2)) null else query.getString(column2)
                entity.displayName = if (query.isNull(column3)) null else query.getString(column3)
                // The int columns are read without an isNull check, so a NULL stored there reads
                // as 0.
                entity.oneAuthLoggedIn = query.getInt(column4)
                entity.location = if (query.isNull(column5)) null else query.getString(column5)
                entity.enhancedVersion = query.getInt(column6)
                entity.infoUpdatedTime = if (query.isNull(column7)) null else query.getString(column7)
                entity.currScopes = if (query.isNull(column8)) null else query.getString(column8)
                entity.baseUrl = if (query.isNull(column9)) null else query.getString(column9)
                entity.signedIn = query.getInt(column10)
                entity.status = query.getInt(column11)
                entity.appLockStatus = if (query.isNull(column12)) null else query.getString(column12)
                // Any nonzero value reads as true, which matches the 1 or 0 that bind writes.
                entity.mfaWithBiometricConfigured = query.getInt(column13) != 0
                entity.mfaSetupCompleted = query.getInt(column14) != 0
                entity.locale = if (query.isNull(column15)) null else query.getString(column15)
                entity.gender = if (query.isNull(column16)) null else query.getString(column16)
                entity.firstName = if (query.isNull(column17)) null else query.getString(column17)
                entity.lastName = if (query.isNull(column18)) null else query.getString(column18)
                entity.timeZone = if (query.isNull(column19)) null else query.getString(column19)
                entity.profileUpdatedTime = if (query.isNull(column20)) null else query.getString(column20)
                entity.locationMeta = if (query.isNull(column21)) null else query.getString(column21)
                entity
            } else {
                null
            }
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // reading a column throws.
            query.close()
            sqlQuery.release()
        }
        return appUserEntity
    }

    /**
     * Writes a single row in its own transaction. Because the INSERT replaces, calling this twice
     * with the same ZUID leaves one row holding the second call's values.
     */
    fun insertUser(user: AppUserEntity) {
        val database = db
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(user)
            database.setTransactionSuccessful()
        } finally {
            // endTransaction commits only when setTransactionSuccessful has run. If insert throws,
            // the write is rolled back and the exception reaches the caller.
            database.endTransaction()
        }
    }
}
