/*
 * Room entity for one user's record per app version. The constructor fields come from the caller;
 * rowId and the profile fields are filled in afterwards. The isCurrent flag marks the row that
 * getCurrentUser picks.
 */
package com.zoho.apptics.core.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppticsUserInfo")
internal class AppticsUserInfo(
    val userId: String,
    val appVersionId: String,
    var isCurrent: Boolean
) {
    /**
     * A value of 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    /**
     * Stored in the fromOldSDK column, so SQL must use that name. updateUserInfo resets it to
     * false.
     */
    @ColumnInfo(name = "fromOldSDK")
    var isSynced: Boolean = false

    var appticsUserId: String = ""
    var orgId: String = ""
    var appticsOrgId: String = ""
    var isCustomerTracked: Boolean = true

    /**
     * Equality ignores the row id, sync state and profile fields, so separate rows for one user, app
     * version and flag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppticsUserInfo) return false

        return  ((userId == other.userId)
                && (appVersionId == other.appVersionId)
                && (isCurrent == other.isCurrent))
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + appVersionId.hashCode()
        // Uses the same three fields as equals, so objects that compare equal also hash equal.
        result = 31 * result + if (isCurrent) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AppticsUserInfo(userId=$userId, appVersionId=$appVersionId, isCurrent=$isCurrent)"
    }
}
