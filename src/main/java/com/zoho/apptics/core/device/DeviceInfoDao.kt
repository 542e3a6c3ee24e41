/*
 * Reads and writes this device's registration states in the AppticsDeviceInfo table, over the Room
 * database that database holds. insert turns a DeviceInfo into column values and stores them
 * through DaoSupport.insert with its default replace-on-conflict. All three queries build the
 * result from the first cursor row through firstDeviceInfo, which reverses insert's mapping.
 * database must be assigned before any of these calls.
 */
package com.zoho.apptics.core.device

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.DaoSupport.bool
import com.zoho.apptics.core.DaoSupport.int
import com.zoho.apptics.core.DaoSupport.long
import com.zoho.apptics.core.DaoSupport.string

/**
 * The AppticsDeviceInfo table, written by hand over Room. AppticsDB_Impl gives it the database;
 * the statement fields are the ones it assigns, and the queries below do not need them.
 */
class DeviceInfoDao {
    /**
     * lateinit, so a call made before AppticsDB_Impl assigns it throws
     * UninitializedPropertyAccessException instead of reaching SQLite.
     */
    lateinit var database: RoomDatabase
    var insertStatement: Any? = null
    var updateStatement: Any? = null

    /**
     * Inserts the state, or replaces the row with the same rowId; the row id is written back.
     */
    suspend fun insert(deviceInfo: DeviceInfo): Long {
        val values = ContentValues().apply {
            // A rowId of 0 is left out so SQLite generates a new id. A non-zero id, say 5,
            // collides with row 5, and the replace conflict overwrites that row.
            if (deviceInfo.rowId != 0) put("rowId", deviceInfo.rowId)
            put("uuid", deviceInfo.uuid)
            put("model", deviceInfo.model)
            put("deviceType", deviceInfo.deviceType)
            put("appVersionName", deviceInfo.appVersionName)
            put("appVersionCode", deviceInfo.appVersionCode)
            put("serviceProvider", deviceInfo.serviceProvider)
            put("timeZone", deviceInfo.timeZone)
            put("ram", deviceInfo.ram)
            put("rom", deviceInfo.rom)
            put("osVersion", deviceInfo.osVersion)
            put("screenWidth", deviceInfo.screenWidth)
            put("screenHeight", deviceInfo.screenHeight)
            put("appticsAppVersionId", deviceInfo.appticsAppVersionId)
            put("appticsAppReleaseVersionId", deviceInfo.appticsAppReleaseVersionId)
            put("appticsPlatformId", deviceInfo.appticsPlatformId)
            put("appticsFrameworkId", deviceInfo.appticsFrameworkId)
            put("appticsAaid", deviceInfo.appticsAaid)
            put("appticsApid", deviceInfo.appticsApid)
            put("appticsMapId", deviceInfo.appticsMapId)
            put("appticsRsaKey", deviceInfo.appticsRsaKey)
            // The Boolean flags are stored as 1 or 0. fetch's isValid = 1 filter and Cursor.bool's
            // != 0 both depend on that.
            put("isDirty", deviceInfo.isDirty)
            put("isAnonDirty", deviceInfo.isAnonDirty)
            put("isValid", deviceInfo.isValid)
            put("deviceTypeId", deviceInfo.deviceTypeId)
            put("timeZoneId", deviceInfo.timeZoneId)
            put("modelId", deviceInfo.modelId)
            put("deviceId", deviceInfo.deviceId)
            put("anonymousId", deviceInfo.anonymousId)
            put("osVersionId", deviceInfo.osVersionId)
            put("flagTime", deviceInfo.flagTime)
            put("os", deviceInfo.os)
        }
        // SQLiteDatabase.insert returns -1 when the row cannot be written.
        val rowId = DaoSupport.insert(database, "AppticsDeviceInfo", values)
        // Only a real id is written back. After a failed insert (-1), a new state keeps rowId 0
        // and is inserted as a new row next time.
        if (rowId > 0) deviceInfo.rowId = rowId.toInt()
        return rowId
    }

    /**
     * Null when no row has this id.
     */
    suspend fun queryByRowId(rowId: Int): DeviceInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?", arrayOf(rowId)) { it.firstDeviceInfo() }

    /**
     * The latest valid state of this device.
     */
    suspend fun fetch(): DeviceInfo? =
        DaoSupport.query(database, "SELECT * FROM AppticsDeviceInfo WHERE isValid = 1 ORDER BY rowId DESC LIMIT 1", arrayOf()) { it.firstDeviceInfo() }

    /**
     * The latest state registered under this device id or anonymous id.
     */
    suspend fun findDeviceInfo(id: String): DeviceInfo? =
        DaoSupport.query(
            database,
            "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? OR anonymousId = ? ORDER BY rowId DESC LIMIT 1",
            arrayOf(id, id)
        ) { it.firstDeviceInfo() }

    /**
     * An empty result gives null. Only the first row is read, so callers choose which row comes
     * first through ORDER BY and LIMIT.
     */
    private fun Cursor.firstDeviceInfo(): DeviceInfo? {
        if (!moveToFirst()) return null
        // The constructor takes only the collected columns, and the server-filled fields are set
        // afterwards. DaoSupport's string() turns a NULL text column into "".
        return DeviceInfo(
            string("uuid"), string("model"), string("deviceType"), string("appVersionName"),
            string("appVersionCode"), string("serviceProvider"), string("timeZone"), string("ram"),
            string("rom"), string("osVersion"), string("screenWidth"), string("screenHeight"),
            string("appticsAppVersionId"), string("appticsAppReleaseVersionId"), string("appticsPlatformId"),
            string("appticsFrameworkId"), string("appticsAaid"), string("appticsApid"), string("appticsMapId"),
            string("appticsRsaKey")
        ).also {
            it.isDirty = bool("isDirty")
            it.isAnonDirty = bool("isAnonDirty")
            it.isValid = bool("isValid")
            it.deviceTypeId = long("deviceTypeId")
            it.timeZoneId = long("timeZoneId")
            it.modelId = long("modelId")
            it.deviceId = string("deviceId")
            it.anonymousId = string("anonymousId")
            it.osVersionId = long("osVersionId")
            it.flagTime = long("flagTime")
            it.os = string("os")
            // The stored rowId is copied back, so inserting this object again replaces its row
            // instead of adding one.
            it.rowId = int("rowId")
        }
    }
}
