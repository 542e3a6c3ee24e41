/*
 * Room entity for the table AppticsJwtInfo, with one row per mapped device id holding the token, when it
 * was fetched and whether it is anonymous.
 */
package com.zoho.apptics.core.jwt

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

//Class for storing JWT info in the DataBase
@Entity(tableName = "AppticsJwtInfo")
internal class JwtInfo(
    @PrimaryKey
    @ColumnInfo(name = "mappedDeviceId")
    val mappedDeviceId: String,
    @ColumnInfo(name = "authToken")
    var authToken: String,
    @ColumnInfo(name = "fetchedTimeInMillis")
    var fetchedTimeInMillis: Long,
    @ColumnInfo(name = "isAnonymous")
    val isAnonymous: Boolean
) {

    /**
     * This is not a constructor parameter, so it starts empty and must be set after construction,
     * as InsertJwtInfoAction does.
     */
    @ColumnInfo(name = "mappedIdForRefresh")
    var mappedIdForRefreshing: String = ""

    @ColumnInfo(name = "anonymousIdTime")
    var anonymousIdTime: Long = 0L

    @Ignore
    var extras: ArrayList<Any> = ArrayList()

    val token: String
        get() = authToken

    /** The user ids whose tokens were issued against this row's id (the mappedUserIds column). */
    val userIds: List<String>
        get() = extras.map { it.toString() }

    /**
     * Equality compares only the four constructor columns, so two rows that differ only in
     * mappedIdForRefreshing, anonymousIdTime or extras count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JwtInfo) return false
        if (mappedDeviceId != other.mappedDeviceId) return false
        if (authToken != other.authToken) return false
        if (fetchedTimeInMillis != other.fetchedTimeInMillis) return false
        if(isAnonymous != other.isAnonymous) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using multiplier 31, so equal
        // objects share a hash.
        var result = mappedDeviceId.hashCode()
        result = 31 * result + authToken.hashCode()
        result = 31 * result + fetchedTimeInMillis.hashCode()
        result = 31 * result + (if (isAnonymous) 1 else 0)
        return result
    }


    override fun toString(): String {
        return "AppticsJwtInfo(mappedDeviceId=$mappedDeviceId, authToken=$authToken, fetchedTimeInMillis=$fetchedTimeInMillis, isAnonymous=$isAnonymous)"
    }
}
