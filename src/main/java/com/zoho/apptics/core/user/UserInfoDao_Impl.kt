/*
 * Reads and writes AppticsUserInfo rows with plain SQL through DaoSupport on the database that
 * AppticsDB_Impl assigns. Every lookup maps only the first row of its cursor with firstUserInfo,
 * and both inserts write through toValues, which uses the same column for each property as
 * firstUserInfo reads. A row's isCurrent flag marks the current user. invalidateUserInfoRecords
 * clears that flag on all rows, so getCurrentUser returns null until a row with isCurrent set is
 * written again.
 */
package com.zoho.apptics.core.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.DaoSupport.bool
import com.zoho.apptics.core.DaoSupport.int
import com.zoho.apptics.core.DaoSupport.string

/**
 * UserInfoDao written by hand over Room (no annotation processor in this build), running the
 * queries its annotations give. AppticsDB_Impl gives it the database and assigns the statement
 * fields, which these queries do not need.
 */
internal class UserInfoDao_Impl : UserInfoDao {
    /**
     * lateinit, so any query that runs before AppticsDB_Impl sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: RoomDatabase
    var insertStatement: Any? = null
    var updateStatement: Any? = null
    var maintenanceStatement: Any? = null

    override suspend fun getByAppticsId(appticsId: String?): AppticsUserInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?", arrayOf(appticsId)) { it.firstUserInfo() }

    override suspend fun getByUserIdAndOrgId(userId: String?, orgId: String): AppticsUserInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?", arrayOf(userId, orgId)) { it.firstUserInfo() }

    override suspend fun getByRowId(rowId: Int): AppticsUserInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsUserInfo WHERE rowId = ?", arrayOf(rowId)) { it.firstUserInfo() }

    /**
     * If several rows still have isCurrent set, the highest rowId, the most recently inserted, is
     * the one returned.
     */
    override suspend fun getCurrentUser(): AppticsUserInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 ORDER BY rowId DESC LIMIT 1", arrayOf()) { it.firstUserInfo() }

    override suspend fun insert(appticsUserInfo: AppticsUserInfo) {
        // With CONFLICT_REPLACE, a row that clashes with a constraint is replaced, not rejected.
        // Only a positive result is copied back, so a non-positive one leaves rowId as it was.
        val rowId = DaoSupport.insert(database, "AppticsUserInfo", appticsUserInfo.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
        if (rowId > 0) appticsUserInfo.rowId = rowId.toInt()
    }

    override suspend fun insertNewUserInfo(appticsUserInfo: AppticsUserInfo): Long {
        // CONFLICT_ABORT makes a clash fail instead of replacing, and the raw result is returned
        // so the caller can tell a failure from a new row id.
        val rowId = DaoSupport.insert(database, "AppticsUserInfo", appticsUserInfo.toValues(), SQLiteDatabase.CONFLICT_ABORT)
        if (rowId > 0) appticsUserInfo.rowId = rowId.toInt()
        return rowId
    }

    override suspend fun invalidateUserInfoRecords() {
        DaoSupport.write(database, "UPDATE AppticsUserInfo SET isCurrent = 0", arrayOf())
    }

    private fun AppticsUserInfo.toValues() = ContentValues().apply {
        // A rowId of 0 is left out so the insert lets the table choose it. Any other value is
        // written as given.
        if (rowId != 0) put("rowId", rowId)
        put("userId", userId)
        put("appVersionId", appVersionId)
        put("isCurrent", isCurrent)
        put("appticsUserId", appticsUserId)
        put("orgId", orgId)
        put("appticsOrgId", appticsOrgId)
        put("fromOldSDK", isSynced)
        put("isCustomerTracked", isCustomerTracked)
    }

    private fun Cursor.firstUserInfo(): AppticsUserInfo? {
        // An empty cursor gives null. Rows after the first are ignored.
        if (!moveToFirst()) return null
        return AppticsUserInfo(string("userId"), string("appVersionId"), bool("isCurrent")).also {
            it.rowId = int("rowId")
            it.isSynced = bool("fromOldSDK")
            it.appticsUserId = string("appticsUserId")
            it.orgId = string("orgId")
            it.appticsOrgId = string("appticsOrgId")
            it.isCustomerTracked = bool("isCustomerTracked")
        }
    }
}
