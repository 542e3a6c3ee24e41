package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.migration.MigrationChecker
import com.zoho.apptics.core.network.NetworkMarker
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the collaborators used to collect and register this device's information.
 */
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
    private val deviceInfoMutex = Mutex()
    private val trackingMutex = Mutex()


    /**
     * Builds a snapshot of the current app and device state, with every field stored as a string.
     */
    private fun collectDeviceInfo(context: Context): DeviceInfo {
        // The random id is created once and then reused from preferences, so deviceId stays the
        // same across launches until the preferences are cleared. apply() writes asynchronously,
        // but the in-memory value is visible to the next read at once.
        val randomId = preferences.getString("randomId", null) ?: run {
            val generated = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", generated).apply()
            generated
        }

        val pName = context.packageName
        return DeviceInfo(
            deviceId = randomId,
            sdkVersion = AppticsCoreUtils.getSdkVersion().toString(),
            version = AppticsCoreUtils.getAppVersionCode(context).toString(),
            packageVersion = context.packageManager.getPackageInfo(pName, 0).versionCode.toString(),
            packageName = AppticsCoreUtils.getAppName(context),
            vendor = AppticsCoreUtils.getManufacturer(context),
            timeZone = TimeZone.getDefault().id,
            model = AppticsCoreUtils.getModel(context),
            system = AppticsCoreUtils.getOsName(),
            osVersion = Build.VERSION.SDK_INT.toString(),
            screenWidth = context.resources.displayMetrics.widthPixels.toString(),
            screenHeight = context.resources.displayMetrics.heightPixels.toString(),
            deviceKey = AppticsCoreUtils.getDeviceKey(context),
            frameworkVersion = AppticsCoreUtils.getBuildInfo().getFrameworkVersion(),
            frameworkId = AppticsCoreUtils.getBuildInfo().getBuildId(),
            publicApiKey = AppticsCoreUtils.getAppKey(context),
            buildSdkVersion = AppticsCoreUtils.getBuildInfo().getBuildVersion(),
            buildSdkType = AppticsCoreUtils.getBuildInfo().getBuildName(),
            frameworkType = AppticsCoreUtils.getBuildInfo().getBuildTag(),
            frameworkName = AppticsCoreUtils.getBuildInfo().getBuildType()
        )

    }
}
