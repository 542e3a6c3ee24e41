/*
 * Room DAO for AppticsUserInfo rows, used through the AppticsDB extension functions. It looks rows
 * up by Apptics id, by user and org, by rowId, or as the newest row flagged current. It writes
 * them by upsert or plain insert, and it can clear the current flag on every row.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
internal interface UserInfoDao {

    @Query("SELECT * FROM AppticsUserInfo WHERE appticsUserId = :appticsId")
    suspend fun getByAppticsId(appticsId: String?): AppticsUserInfo?

    @Query("SELECT * FROM AppticsUserInfo WHERE userId = :userId and orgId = :orgId")
    suspend fun getByUserIdAndOrgId(userId: String?, orgId: String): AppticsUserInfo?

    /**
     * The same lookup as getByAppticsId, under the name the queries use.
     */
    suspend fun getByUserId(appticsId: String?): AppticsUserInfo? = getByAppticsId(appticsId)

    @Query("SELECT * FROM AppticsUserInfo WHERE rowId = :rowId")
    suspend fun getByRowId(rowId: Int): AppticsUserInfo?

    @Query("SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 ORDER BY rowId DESC LIMIT 1")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Upsert
    suspend fun insert(appticsUserInfo: AppticsUserInfo)

    /**
     * Returns the generated rowId, which replaceUserInfo and saveUserInfo hand back to their
     * callers.
     */
    @Insert
    suspend fun insertNewUserInfo(appticsUserInfo: AppticsUserInfo): Long

    // Marks the existing records as no longer current.
    @Query("UPDATE AppticsUserInfo SET isCurrent = 0")
    suspend fun invalidateUserInfoRecords()

    /**
     * Sets the passed object's synced flag to false before the upsert, and both happen in one
     * transaction.
     */
    @Transaction
    suspend fun updateUserInfo(userInfo: AppticsUserInfo) {
        userInfo.isSynced = false
        insert(userInfo)
    }
}
