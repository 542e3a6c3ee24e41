/*
 * Reads the user row a Room query returns and turns its first row into an AppticsUserInfo, or null
 * when the query yields no rows. call runs the query on the database held by the generated DAO,
 * looks up each column index by name and copies the values. It then closes the cursor and releases
 * the statement in every case, so one instance serves a single call.
 */
package com.zoho.apptics.core.user

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import keys.CursorColumnUtils
import dbutil.QueryUtils
import java.util.concurrent.Callable

internal class UserRowCallable(
    val dao: UserInfoDao,
    val statement: RoomSQLiteQuery,
    val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        // The cast works only when the DAO is the generated UserInfoDao_Impl; any other
        // implementation throws ClassCastException here.
        val roomDb = (dao as UserInfoDao_Impl).database
        val internalQueryResult = QueryUtils.query(roomDb as RoomDatabase, statement)
        try {
            val aUserIdIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "userId")
            val aAppVersionIdIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "appVersionId")
            val isCurrentIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "isCurrent")
            val aVersionIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "rowId")
            val appticsUserIdIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "appticsUserId")
            val aOrgIdIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "orgId")
            val appticsOrgIdIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "appticsOrgId")
            val isSyncedIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "fromOldSDK")
            val isCustomerTrackedIndex = CursorColumnUtils.getColumnIndex(internalQueryResult, "isCustomerTracked")

            // Only the first row is read and further rows are ignored. Integer flag columns become
            // true for any nonzero value, so 0 gives false and 1 or 2 gives true.
            val userInfo = if (internalQueryResult.moveToFirst()) {
                // A NULL in userId, appVersionId, appticsUserId, orgId or appticsOrgId makes its
                // !! throw NullPointerException, and the finally block still runs the cleanup
                // after it.
                AppticsUserInfo(
                    (if (internalQueryResult.isNull(aUserIdIndex)) null else internalQueryResult.getString(aUserIdIndex))!!,
                    (if (internalQueryResult.isNull(aAppVersionIdIndex)) null else internalQueryResult.getString(
                        aAppVersionIdIndex
                    ))!!,
                    internalQueryResult.getInt(isCurrentIndex) != 0
                ).apply {
                    this.rowId = internalQueryResult.getInt(aVersionIndex)
                    this.appticsUserId =
                        (if (internalQueryResult.isNull(appticsUserIdIndex)) null else internalQueryResult.getString(
                            appticsUserIdIndex
                        ))!!
                    this.orgId =
                        (if (internalQueryResult.isNull(aOrgIdIndex)) null else internalQueryResult.getString(
                            aOrgIdIndex
                        ))!!
                    this.appticsOrgId =
                        (if (internalQueryResult.isNull(appticsOrgIdIndex)) null else internalQueryResult.getString(
                            appticsOrgIdIndex
                        ))!!

                    this.isSynced = internalQueryResult.getInt(isSyncedIndex) != 0
                    this.isCustomerTracked =
                        (internalQueryResult.getInt(isCustomerTrackedIndex) != 0)
                }
            } else {
                null
            }
            return userInfo
        } finally {
            // The cursor is closed before the statement is released, and both run whether the
            // mapping returned or threw.
            internalQueryResult.close()
            statement.release()
        }
    }
}
