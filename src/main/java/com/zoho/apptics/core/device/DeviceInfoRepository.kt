/*
 * Builds a snapshot of the device and app (model, versions, memory, screen size, time zone, keys)
 * as a DeviceInfo, tagged with a random id that is kept in SharedPreferences. It also reads saved
 * DeviceInfo rows from the database through AppticsCoreUtils.runInDb. It holds the network,
 * database, JWT, tracking-state and migration objects, which extension functions such as
 * registerDeviceCall reach through the receiver. Both sync entry points end in the same
 * deviceSyncLockedAction(0) call. Whether tracking is enabled comes only from the tracking state's
 * crash flag.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.migration.MigrationChecker
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

internal class DeviceInfoRepository(
    internal val context: Context,
    internal val appticsNetwork: NetworkMarker,
    internal val appticsDb: AppticsDbHolder,
    internal val appticsJwtManager: JwtManager,
    internal val trackingState: DeviceTrackingState,
    internal val migration: MigrationChecker,
    internal val preferences: SharedPreferences,
) {

    internal val dispatcher = Dispatchers.IO
    internal var lastTrackingStatus = -1
    internal val deviceInfoMutex = Mutex()
    internal val trackingMutex = Mutex()

    /**
     * Alias for the constructor's appticsJwtManager, so both names return the same instance.
     */
    internal val jwtManager: JwtManager get() = appticsJwtManager

    /**
     * The latest valid state of this device, or null before the first one is saved.
     */
    internal suspend fun fetchDeviceInfo(): DeviceInfo? =
        AppticsCoreUtils.runInDb(appticsDb) { it.getDeviceInfoDao().fetch() }

    /**
     * Looks up one stored row by its row id, unlike fetchDeviceInfo, which asks the DAO for its
     * single fetch result.
     */
    internal suspend fun fetchDeviceRow(rowId: Int): DeviceInfo? =
        AppticsCoreUtils.runInDb(appticsDb) { it.getDeviceInfoDao().queryByRowId(rowId) }

    /**
     * Registers the latest state with the server (or refreshes its tokens), one sync at a time.
     */
    internal suspend fun runDeviceSyncLocked(): ApiResponse = deviceSyncLockedAction(0)

    /**
     * Alias of runDeviceSyncLocked, so calls through either name go through the same locked path.
     */
    internal suspend fun syncDeviceInfo(): ApiResponse = runDeviceSyncLocked()

    /**
     * Whether the user allows tracking.
     */
    internal fun isEnabled(): Boolean = trackingState.isCrashTracked

    companion object {
        /**
         * Forwards to the instance method with the given context, which can differ from
         * repository.context; only packageName, packageManager and resources come from it.
         */
        internal fun collectDeviceInfo(repository: DeviceInfoRepository, context: Context): DeviceInfo =
            repository.collectDeviceInfo(context)
    }


    internal fun collectDeviceInfo(context: Context): DeviceInfo {
        // The id is created once and then reused. The first call finds no "randomId", stores a
        // fresh UUID and returns it, and later calls read back the same string. apply() writes in
        // the background, but the in-memory preferences already hold the value for the next read.
        val randomId = preferences.getString("randomId", null) ?: run {
            val generated = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", generated).apply()
            generated
        }

        // The package name looks up this app's own PackageInfo; longVersionCode is turned into a
        // string, as are the OS level and the screen size.
        val pName = context.packageName
        // The screen width and height are the display's current pixel sizes from
        // resources.displayMetrics.
        return DeviceInfo(
            uuid = randomId,
            model = AppticsCoreUtils.getModel(context),
            deviceType = AppticsCoreUtils.getBuildInfo().getBuildType(),
            appVersionName = AppticsCoreUtils.getAppVersionName(context),
            appVersionCode = context.packageManager.getPackageInfo(pName, 0).longVersionCode.toString(),
            serviceProvider = AppticsCoreUtils.getServiceProvider(context),
            timeZone = TimeZone.getDefault().id,
            ram = AppticsCoreUtils.getRamInfo(context),
            rom = AppticsCoreUtils.getRomInfo(),
            osVersion = Build.VERSION.SDK_INT.toString(),
            screenWidth = context.resources.displayMetrics.widthPixels.toString(),
            screenHeight = context.resources.displayMetrics.heightPixels.toString(),
            appticsAppVersionId = AppticsCoreUtils.getAppVersionId(),
            appticsAppReleaseVersionId = AppticsCoreUtils.getBuildInfo().getBuildVersion(),
            appticsPlatformId = AppticsCoreUtils.getPlatform(),
            appticsFrameworkId = AppticsCoreUtils.getBuildInfo().getFrameworkVersion(),
            appticsAaid = AppticsCoreUtils.getAppId(),
            appticsApid = AppticsCoreUtils.getAppInfo().getAppKey(),
            appticsMapId = AppticsCoreUtils.getAppInfo().getAppId(),
            appticsRsaKey = AppticsCoreUtils.getAppKey(context)
        )

    }
}
