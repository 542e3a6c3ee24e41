package com.zoho.apptics.core.device

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.json.JSONObject

/**
 * One registration state of this device, stored in AppticsDeviceInfo. The constructor takes the
 * columns the device collects; the server fills the ids (deviceId, anonymousId and the *Id
 * numbers) when the device is registered.
 */
@Entity(tableName = "AppticsDeviceInfo")
class DeviceInfo(
    val uuid: String,
    val model: String,
    val deviceType: String,
    val appVersionName: String,
    val appVersionCode: String,
    val serviceProvider: String,
    val timeZone: String,
    val ram: String,
    val rom: String,
    val osVersion: String,
    val screenWidth: String,
    val screenHeight: String,
    val appticsAppVersionId: String,
    val appticsAppReleaseVersionId: String,
    val appticsPlatformId: String,
    val appticsFrameworkId: String,
    val appticsAaid: String,
    val appticsApid: String,
    val appticsMapId: String,
    val appticsRsaKey: String
) {
    var isDirty: Boolean = false
    var isAnonDirty: Boolean = false
    var isValid: Boolean = true
    var deviceTypeId: Long = -1
    var timeZoneId: Long = -1
    var modelId: Long = -1
    var deviceId: String = ""
    var anonymousId: String = ""
    var osVersionId: Long = -1
    var flagTime: Long = 0
    var os: String = "android"

    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    /**
     * Session flags and the legacy id carried while a migrated state is saved; not stored.
     */
    @Ignore
    var isNewDeviceState: Boolean = false

    @Ignore
    var isNewDay: Boolean = false

    @Ignore
    var isNewUserState: Boolean = false

    @Ignore
    var bID: String = ""

    @Ignore
    var insKey: String = ""

    @Ignore
    var insUsername: String = ""

    // The row id under the names the repository keeps it as its last device row.
    val id: Int get() = rowId
    val serializedDataString: Int get() = rowId

    /**
     * Two states are the same when everything the device collects matches; the server's ids and
     * the row are left out, so a new row is saved only when the device or app changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false
        return collected() == other.collected()
    }

    override fun hashCode(): Int = collected().hashCode()

    private fun collected() = listOf(
        uuid, model, deviceType, appVersionName, appVersionCode, serviceProvider, timeZone, osVersion,
        screenWidth, screenHeight, appticsAppVersionId, appticsAppReleaseVersionId, appticsPlatformId,
        appticsFrameworkId, appticsAaid, appticsApid, appticsMapId, appticsRsaKey
    )

    /**
     * True once the server has given this state a device id.
     */
    var isRegistered: Boolean
        get() = deviceId.isNotEmpty()
        set(value) {
            if (!value) deviceId = ""
        }

    // The names the request builders read the server-side ids under.
    val appVersionId: String get() = appticsAppVersionId
    val frameworkId: String get() = appticsFrameworkId
    val apid: String get() = appticsApid
    val apId: String get() = appticsApid
    val mapId: String get() = appticsMapId
    val platform: String get() = appticsPlatformId
    val appId: String get() = appticsAaid
    val appVersion: String get() = appVersionName
    val deviceModel: String get() = model
    val deviceUid: String get() = uuid
    val anonDeviceId: String get() = anonymousId
    // The keys and refresh flags of the device's two tokens: the device id's and the anonymous
    // id's.
    val jwt: String get() = deviceId
    val anonJwt: String get() = anonymousId
    // The id a request's token is asked for: the device id's with a user, the anonymous id's
    // without one.
    val userToken: String get() = deviceId
    val deviceToken: String get() = anonymousId
    var jwtRefreshNeeded: Boolean
        get() = isDirty
        set(value) {
            isDirty = value
        }
    var anonJwtRefreshNeeded: Boolean
        get() = isAnonDirty
        set(value) {
            isAnonDirty = value
        }
    var timezoneId: Long
        get() = timeZoneId
        set(value) {
            timeZoneId = value
        }

    /**
     * The device part ("meta") of every upload.
     */
    fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("uuid", uuid)
            put("deviceid", deviceId)
            put("anondeviceid", anonymousId)
            put("model", model)
            put("devicetype", deviceType)
            put("appversionname", appVersionName)
            put("appversioncode", appVersionCode)
            put("serviceprovider", serviceProvider)
            put("timezone", timeZone)
            put("ram", ram)
            put("rom", rom)
            put("osversion", osVersion)
            put("os", os)
            put("screenwidth", screenWidth)
            put("screenheight", screenHeight)
            put("appversionid", appticsAppVersionId)
            put("appreleaseversionid", appticsAppReleaseVersionId)
            put("platformid", appticsPlatformId)
            put("frameworkid", appticsFrameworkId)
            put("modelid", modelId)
            put("osversionid", osVersionId)
            put("timezoneid", timeZoneId)
            put("devicetypeid", deviceTypeId)
        }
    }

    fun toJsonObject(): JSONObject? = toJson()

    /**
     * The id the server knows this device by, the registered one before the anonymous one; null
     * while it has neither.
     */
    fun deviceIdentity(): String? = deviceId.ifEmpty { anonymousId }.ifEmpty { null }

    /**
     * The body of device/add: what the device collected, without the server's ids.
     */
    fun getDeviceRegistrationBodyJson(): JSONObject {
        return JSONObject().apply {
            put("uuid", uuid)
            put("model", model)
            put("devicetype", deviceType)
            put("appversionname", appVersionName)
            put("appversioncode", appVersionCode)
            put("serviceprovider", serviceProvider)
            put("timezone", timeZone)
            put("ram", ram)
            put("rom", rom)
            put("os", os)
            put("osversion", osVersion)
            put("screenwidth", screenWidth)
            put("screenheight", screenHeight)
            put("appversionid", appticsAppVersionId)
            put("appreleaseversionid", appticsAppReleaseVersionId)
            put("platformid", appticsPlatformId)
            put("frameworkid", appticsFrameworkId)
            put("aaid", appticsAaid)
            put("rsakey", appticsRsaKey)
        }
    }
}
