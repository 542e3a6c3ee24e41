package com.zoho.apptics.core

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.global.AppServices
import com.zoho.accounts.zohoaccounts.ZohoAccountsDbMigration
import com.zoho.apptics.feedback.ScreenOrientation
import android.util.Log
import java.util.concurrent.TimeUnit

object AppticsUtils {

    /**
     * These migrations are passed together to addMigrations. Each step's second number is the next
     * step's first, chaining 1 up to 7.
     */
    val VERSION_1 = ZohoAccountsDbMigration(1,2, 17)
    val VERSION_2 = ZohoAccountsDbMigration(2,3, 18)
    val VERSION_3 = ZohoAccountsDbMigration(3,4, 19)
    val VERSION_4 = ZohoAccountsDbMigration(4,5, 20)
    val VERSION_5 = ZohoAccountsDbMigration(5,6, 21)
    val VERSION_6 = ZohoAccountsDbMigration(6,7, 22)

    /**
     * Returns "2G" to "5G" only for a connected mobile network with a listed subtype. Wi-Fi, no
     * network, an unlisted subtype or any exception all yield "Unknown".
     */
    fun getMobileNetworkType(): String {
        val context = AppServices.appContext
        var networkType = "Unknown"
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            if (info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE) {
                return when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                    TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
                    // IWLAN is counted as 4G here.
                    TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> networkType
                }
            }
        } catch (e: Exception) {
            return networkType
        }
        return networkType
    }

    fun isErrorTrackingEnabled(): Boolean {
        // The default is enabled when the preference was never written.
        return AppServices.sharedPreferences.getBoolean("error_tracking_status", true)
    }

    fun getAppticsDatabase(): AppticsDB? {
        return AppticsDbHolder.database
    }

    fun ensureInitialized() {
        // reading the module set forces SdkState to be initialized
        SdkState.listeners
    }

    /**
     * Returns the feature's id only when a listener is registered for that category, otherwise
     * null.
     */
    fun findVersionCode(featureCategory: FeatureCategory): Int? {
        if(SdkState.listeners.find { it.key == featureCategory } != null) return featureCategory.featureId
        return null
    }

    fun getConnectionStatus(): Int {
        val context = AppServices.appContext
        var status = -1
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            return if (info != null && info.isConnected) {
                when {
                    info.type == ConnectivityManager.TYPE_WIFI -> {
                        0
                    }

                    info.type == ConnectivityManager.TYPE_MOBILE -> {
                        0
                    }

                    else -> 0
                }
            } else {
                // -1 means there is no active connected network.
                status
            }
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Any value other than ORIENTATION_PORTRAIT, including undefined, is reported as landscape
     * (ordinal 2).
     */
    fun getScreenOrientation(): ScreenOrientation {
        val context = AppServices.appContext
        return if(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenOrientation.PORTRAIT
        } else {
            ScreenOrientation.LANDSCAPE
        }
    }

    /**
     * The raw Configuration orientation of the app's resources.
     */
    fun screenOrientation(): Int = AppServices.appContext.resources.configuration.orientation

    @get:JvmName("connectionStatusValue")
    val connectionStatus: Int
        get() = getConnectionStatus()

    @get:JvmName("mobileNetworkTypeValue")
    val mobileNetworkType: String
        get() = getMobileNetworkType()

    fun refreshRemoteFlag() {
        val remoteFlag = AppticsCoreUtils.getRemoteSettings().getFlag().toBoolean()
    }

    /**
     * The preference is read on every access and is false when it was never stored.
     */
    fun isVersionArchived(): Boolean = AppServices.sharedPreferences
            .getBoolean("is_version_archived", false)


    /**
     * Schedules a one-off sync after 5 minutes, running only on a connected network with battery
     * not low. The unique name with REPLACE cancels any pending request, so each call restarts the
     * 5-minute delay.
     */
    fun scheduleStatsSync() {
       try {
           val workRequest = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
               .setConstraints(
                   Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build()
               )
               .setInitialDelay(5, TimeUnit.MINUTES)
               .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.MINUTES)
               .addTag("AppticsStatsSync")
               .build()
           WorkManager.getInstance(AppServices.appContext).enqueueUniqueWork(
               "AppticsStatsSync",
               ExistingWorkPolicy.REPLACE,
               workRequest
           )
       } catch (ise: IllegalStateException) {
           refreshRemoteFlag()
       }
    }

    private const val TAG = "Apptics"

    /**
     * The SDK's trace points carry no message: each logs the calling method at verbose level.
     */
    private fun logCaller() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            val caller = Throwable().stackTrace.getOrNull(2)
            Log.v(TAG, "${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
        }
    }

    fun trace() = logCaller()
    fun log() = logCaller()
    fun debugLog() = logCaller()
    fun devLog() = logCaller()
    fun appticsInfo() = logCaller()
    fun automobileLogWithTag() = logCaller()
    fun logModuleFailure() = logCaller()
    @JvmStatic
    fun refresh() = logCaller()
    fun notifyUserChange() = logCaller()

    /**
     * Logs a debug message of the SDK; the last argument is the set of registered modules, and
     * nothing is logged before any module is registered.
     */
    fun logAppticsDebug(tag: String, message: String, modules: Collection<Any>) {
        if (modules.isNotEmpty()) {
            Log.d(tag, message)
        }
    }
}
