package com.zoho.apptics.core

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import androidx.room.withTransaction
import app.global.AppServices
import com.zoho.apptics.core.jwt.JwtInfo
import com.zoho.apptics.core.jwt.JwtRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The SDK's shared helpers: its settings, what it reports about the app and device, the payload
 * encoding, and running work on the Apptics database.
 *
 * The settings come from the application's manifest meta-data (apptics_base_url,
 * apptics_portal_id, apptics_project_id, apptics_app_key, apptics_app_secret, apptics_map_id,
 * apptics_apid, apptics_app_id, apptics_platform_id, apptics_framework_id,
 * apptics_app_version_id, apptics_app_release_version_id, apptics_rsa_key, apptics_tracking_state,
 * apptics_anonymity); the base URL defaults to a server on this machine, and the system property
 * apptics.base.url overrides it.
 */
object AppticsCoreUtils {

    const val SDK_VERSION = "1"
    const val SDK_PLATFORM = "android"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8090"

    private val context: Context
        get() = AppServices.appContext

    private fun setting(key: String, default: String = ""): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString() ?: default
        } catch (e: Exception) {
            default
        }
    }

    fun getInstance(): AppticsCoreUtils = this

    val baseUrl: String
        get() = (System.getProperty("apptics.base.url") ?: setting("apptics_base_url", DEFAULT_BASE_URL)).trimEnd('/')

    fun getPortalId(): String = setting("apptics_portal_id")
    fun getProjectId(): String = setting("apptics_project_id")
    fun portalId(): String = getPortalId()
    fun projectId(): String = getProjectId()

    fun getAppKey(): String = setting("apptics_app_key")
    fun getAppKey(context: Context): String = getAppKey()
    fun getAppticsKey(): String = getAppKey()
    fun getAppSecret(): String = setting("apptics_app_secret")
    fun getAppId(): String = setting("apptics_app_id")
    fun getAppVersionId(): String = setting("apptics_app_version_id")

    /**
     * The ids the server gave this app's build, read from the settings.
     */
    class AppInfo {
        fun getAppId(): String = setting("apptics_map_id")
        fun getAppKey(): String = setting("apptics_apid")
    }

    fun getAppInfo(): AppInfo = AppInfo()

    /**
     * What the build of the SDK and its host reports about itself.
     */
    class BuildInfo {
        fun getSdkVersion(): String = SDK_VERSION
        fun getFrameworkVersion(): String = SDK_VERSION
        fun getBuildId(): String = Build.ID.orEmpty()
        fun getBuildVersion(): String = Build.VERSION.SDK_INT.toString()
        fun getBuildName(): String = Build.DISPLAY.orEmpty()
        fun getBuildTag(): String = Build.TAGS.orEmpty()
        fun getBuildType(): String = Build.TYPE.orEmpty()
        fun getModelId(): String = Build.MODEL.orEmpty()
        fun getDeviceName(): String = Build.DEVICE.orEmpty()
        fun getDeviceOsName(): String = SDK_PLATFORM
        fun getDeviceOsVersion(): String = Build.VERSION.RELEASE.orEmpty()
    }

    fun getBuildInfo(): BuildInfo = BuildInfo()

    fun getSdkVersion(): String = SDK_VERSION
    fun getSdkPlatform(): String = SDK_PLATFORM
    fun getPlatform(): String = SDK_PLATFORM
    fun getAppticsVersion(): String = SDK_VERSION

    fun getAppName(context: Context): String = context.packageName

    fun getAppVersion(context: Context): String = getAppVersionName(context)

    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    fun getAppVersionCode(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
        } catch (e: Exception) {
            ""
        }
    }

    fun getAgentVersion(context: Context): String = SDK_VERSION

    fun getManufacturer(context: Context): String = Build.MANUFACTURER.orEmpty()
    fun getModel(): String = Build.MODEL.orEmpty()
    fun getModel(context: Context): String = getModel()
    fun getOsName(): String = SDK_PLATFORM
    fun getOsName(context: Context, platform: String): String = platform.ifEmpty { SDK_PLATFORM }
    fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()
    fun getTimeZone(): String = TimeZone.getDefault().id
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    fun getDeviceName(context: Context): String {
        return Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL.orEmpty()
    }

    fun getCountryName(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
    }

    fun getServiceProvider(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkOperatorName.orEmpty()
    }

    /**
     * The device key identifies this install: the random id the device repository keeps.
     */
    fun getDeviceKey(context: Context): String {
        return AppServices.prefs.getString("randomId", null).orEmpty()
    }

    fun getReportableDeviceId(context: Context): String = getDeviceKey(context)
    fun getInsKey(context: Context): String = getDeviceKey(context)

    /**
     * Total and available memory in bytes, as "available/total".
     */
    fun getRamInfo(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return "${memoryInfo.availMem}/${memoryInfo.totalMem}"
    }

    /**
     * Total and available internal storage in bytes, as "available/total".
     */
    fun getRomInfo(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        return "${stat.availableBytes}/${stat.totalBytes}"
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)
    fun hasConnectivity(context: Context): Boolean = isNetworkAvailable(context)

    /**
     * A background sync runs only with a network and while this app version is not archived.
     */
    fun canSync(context: Context): Boolean = isNetworkAvailable(context) && !AppticsUtils.isVersionArchived()

    /**
     * The stored device tracking status allows tracking (1, 3, 4 or 6).
     */
    fun isTrackingEnabled(context: Context): Boolean {
        val status = context.getSharedPreferences("apptics-core", Context.MODE_PRIVATE).getInt("deviceTrackingStatus", -2)
        return status == 1 || status == 3 || status == 4 || status == 6
    }

    /**
     * 1 when the app's process is in the foreground, else 0.
     */
    fun readAppState(context: Context): Int {
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        return if (state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 1 else 0
    }

    /**
     * The number of activities in this app's tasks.
     */
    fun activeCountOf(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.appTasks.sumOf { it.taskInfo.numActivities }
    }

    /**
     * The consent the app ships with, read from the settings (nothing stores it at run time): the
     * start turns it into the first device tracking status. apptics_tracking_state 1 tracks until
     * the user chooses otherwise, 2 does not; apptics_anonymity 0 tracks with personal data, 3
     * without.
     */
    object Store {
        fun getActivityId(): Long = setting("apptics_tracking_state", "1").toLongOrNull() ?: 1L
        fun getSessionId(): Long = setting("apptics_anonymity", "0").toLongOrNull() ?: 0L
    }

    val store: Store
        get() = Store

    /**
     * The scope the SDK's fire-and-forget work runs in.
     */
    val scopeRef: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val debugState = MutableStateFlow(false.toString())

    fun getDebugState(): MutableStateFlow<String> = debugState

    /**
     * The server's flags that the SDK keeps in its preferences.
     */
    class RemoteSettings {
        fun getFlag(): String = AppServices.prefs.getBoolean("engagement_tracking_status", true).toString()
    }

    fun getRemoteSettings(): RemoteSettings = RemoteSettings()

    /**
     * Registering the push token failed: it is tried again with the next stats sync.
     */
    fun notifyRegFailure() {
        AppticsUtils.scheduleStatsSync()
    }

    // Payloads go to the server gzipped and Base64-encoded (the request body is text). No key is
    // configured for encryption, so the encrypt* names give the same encoding.

    fun gzip(context: Context, body: String): String {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(body.toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    fun gzipStats(context: Context, body: String): String = gzip(context, body)
    fun compress(context: Context, body: String): String = gzip(context, body)
    fun encrypt(context: Context, body: String): String = gzip(context, body)
    fun encryptBody(context: Context, body: String): String = gzip(context, body)
    fun encryptPayload(context: Context, body: String): String = gzip(context, body)
    fun encodeBody(context: Context, body: String): String = gzip(context, body)
    fun preparePayload(context: Context, body: String): String = gzip(context, body)

    /**
     * Reverses gzip(); a value that was stored without that encoding is returned unchanged.
     */
    fun decrypt(context: Context, value: String): String? {
        return try {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Asks the server for a new token for this stored JWT row and returns it, or null.
     */
    internal suspend fun refreshJwtToken(repository: JwtRepository, jwt: JwtInfo): String? =
        com.zoho.apptics.core.jwt.RefreshJwtToken(repository, jwt).invoke()?.takeIf { it.isNotEmpty() }

    /**
     * Asks the server for a token for this device before it has a device id.
     */
    internal suspend fun refreshAnonymousId(repository: JwtRepository): String? {
        val response = repository.requestJwt(JSONObject())
        if (!response.success) return null
        return response.data?.optString("token")?.takeIf { it.isNotEmpty() }
    }

    // Work on the Apptics database: each helper opens it through the holder once and runs the
    // block on it. The different names take the block in the forms their callers write it.

    private suspend fun database(holder: AppticsDbHolder): AppticsDB {
        return AppticsDbHolder.database ?: DatabaseInitializer(holder).invoke()
    }

    suspend fun <T> runWithDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T = block(database(holder))

    suspend fun <T> runInDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T = block(database(holder))

    suspend fun <T> executeOnDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T = block(database(holder))

    suspend fun <T> invokeOnDB(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T = block(database(holder))

    suspend fun <T> withAppticsDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T = block(database(holder))

    suspend fun <T> withDatabase(context: AppticsDbHolder, block: suspend AppticsDB.(AppticsDB) -> T): T {
        val db = database(context)
        return db.block(db)
    }

    /**
     * Runs the block inside one transaction, so its writes land together or not at all.
     */
    suspend fun <T> withDbTransaction(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T {
        val db = database(holder)
        return db.withTransaction { block(db) }
    }
}
