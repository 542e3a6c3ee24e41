/*
 * Maps JwtInfo objects to AppticsJwtInfo rows and back through DaoSupport. The extras list is
 * stored as one comma-joined mappedUserIds column, which the reader splits again. Lookups match
 * mappedDeviceId with LIKE and updates match it with =, so both key on that column.
 */
package com.zoho.apptics.core.jwt

import android.database.Cursor
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.DaoSupport.bool
import com.zoho.apptics.core.DaoSupport.long
import com.zoho.apptics.core.DaoSupport.string

/**
 * The AppticsJwtInfo table, written by hand over Room with the statements the SDK's JWT adapters
 * give: one row per mapped device id.
 */
internal class JwtInfoDao(private val database: AppticsDB) {

    /**
     * SQLite's LIKE ignores ASCII case and treats % and _ in the bound id as wildcards; only the
     * first matching row is read.
     */
    suspend fun findJwtInfoByDeviceId(mappedDeviceId: String?): JwtInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?", arrayOf(mappedDeviceId)) { it.firstJwtInfo() }

    suspend fun findByMappedDeviceId(mappedDeviceId: String?): JwtInfo? = findJwtInfoByDeviceId(mappedDeviceId)

    /**
     * On a constraint conflict, OR ABORT makes the insert fail instead of replacing a row; an
     * empty extras list is stored as an empty string, which the reader turns back into no ids.
     */
    suspend fun insert(jwtInfo: JwtInfo) {
        DaoSupport.write(
            database,
            "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)",
            arrayOf(jwtInfo.mappedDeviceId, jwtInfo.authToken, jwtInfo.fetchedTimeInMillis, jwtInfo.isAnonymous, jwtInfo.anonymousIdTime, jwtInfo.mappedIdForRefreshing, jwtInfo.extras.joinToString(","))
        )
    }

    /**
     * The WHERE clause uses the object's own mappedDeviceId, so this updates the row with that
     * exact id and cannot move a row to a new id; when no such row exists, nothing changes.
     */
    suspend fun update(jwtInfo: JwtInfo) {
        DaoSupport.write(
            database,
            "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?",
            arrayOf(jwtInfo.mappedDeviceId, jwtInfo.authToken, jwtInfo.fetchedTimeInMillis, jwtInfo.isAnonymous, jwtInfo.anonymousIdTime, jwtInfo.mappedIdForRefreshing, jwtInfo.extras.joinToString(","), jwtInfo.mappedDeviceId)
        )
    }

    /**
     * Returns null when the cursor has no row; otherwise it reads only the first row, and the
     * mappedIdForRefresh column fills the mappedIdForRefreshing field.
     */
    private fun Cursor.firstJwtInfo(): JwtInfo? {
        if (!moveToFirst()) return null
        return JwtInfo(string("mappedDeviceId"), string("authToken"), long("fetchedTimeInMillis"), bool("isAnonymous")).also {
            it.anonymousIdTime = long("anonymousIdTime")
            it.mappedIdForRefreshing = string("mappedIdForRefresh")
            // The mapped user ids are kept as one comma-separated column; empty means none.
            string("mappedUserIds").takeIf { ids -> ids.isNotEmpty() }?.split(",")?.let { ids -> it.extras.addAll(ids) }
        }
    }
}
