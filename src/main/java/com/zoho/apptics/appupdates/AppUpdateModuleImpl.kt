package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.engage.EngagementManager
import app.global.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements the functionalities for in-app updates
 * Data exchange will be happening via Json
 */
object AppUpdateModuleImpl : SdkState() {

    private val engagementManager get() = engagementManagerLazy.value as EngagementManager

    /**
     * Both providers run only on first access, so the manager and preferences are built lazily and
     * only once.
     */
    private val updateManagerLazy = lazy(UpdateManagerProvider)

    private val preferencesLazy = lazy(UpdatePreferencesProvider)

    internal val updateManager: M3.a_2 get() = updateManagerLazy.value

    internal val preferences: SharedPreferences get() = preferencesLazy.value

    /**
     * Null until an alert is assigned, so readers must handle its absence.
     */
    internal var alertData = null as AppticsAppUpdateAlertData?

    internal suspend fun fetchUpdateDetails(): JSONObject? {
        val module = AppticsFeature.IN_APP_UPDATE
        val moduleUpdates = AppServices.moduleUpdates
        // Returns null when there is no connection, so a null result can mean offline as well as
        // an empty fetch.
        if (!AppticsCoreUtils.isNetworkConnected(moduleUpdates.context)) {
            return null
        }
        // The fetch runs on the IO dispatcher, so callers on the main thread are not blocked.
        return withContext(Dispatchers.IO) {
            moduleUpdates.getModuleUpdateJson(module)
        }
    }

    /**
     * SdkVersion
     */
    internal val sdkVersion get() = Build.VERSION.SDK_INT

    /**
     * Detect Google Play Services
     */
    internal inline fun isGooglePlayServicesAvailable(context: Context) =
        H2.d_2.c.b(
            context,
            H2.e_2.a,
        ) == 0

    /**
     * getInstallSourceInfo exists only on API level 30 and above. Check sdkVersion before reading
     * this.
     */
    internal inline val installingPackageName2
        get() = AppServices.appContext.packageManager.getInstallSourceInfo(AppServices.appContext.packageName)
            .installingPackageName

    internal inline val currentAppVersion get() = AppticsCoreUtils.getAppVersion(AppServices.appContext)

    internal fun sendUpdateStats(updateId: String, stats: AnrStats) {
        // Stamped with the session start. The trigger time defaults to now inside
        // UpdateEngagement.
        val timeStamp = sessionStartTime
        val event = UpdateEngagement(stats.eventName, timeStamp, updateId = updateId)
        // Network state is captured when the stat is sent, not when the session began.
        event.networkStatus = AppticsUtils.connectionStatus
        event.edge = AppticsUtils.mobileNetworkType
        engagementManager.addEngagement(event)
    }

    override val key: AppticsFeature
        get() = AppticsFeature.IN_APP_UPDATE

    /**
     * The update module registers no lifecycle listeners, so all three callbacks are null.
     */
    override val activityCallbacks: Nothing?
        get() = null
    override val appCallbacks: Nothing?
        get() = null
    override val processCallbacks: Nothing?
        get() = null

    override fun reset() {
    }

    internal val updateInfoLiveData get() = AppServices.moduleUpdates.updateInfoLiveData

    /**
     * Shows the update that the server's "appupdate" section describes over [activity], once this
     * start's updates are in and the app is not at its latest version: through Play's own update
     * flow when the app was installed from Play and Play offers the update, else as the SDK's
     * prompt ([UpdatePrompt]). The app calls this from its main screen.
     */
    fun checkAndShowVersionAlert(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            val alert = awaitUpdateInfo() ?: return@launch
            if (alert.currentVersion == currentAppVersion) return@launch
            alertData = alert
            val prompt = UpdatePrompt(activity, alert)
            if (!prompt.isDue()) return@launch
            if (sdkVersion >= 30 && isGooglePlayServicesAvailable(activity) && installingPackageName2 == "com.android.vending") {
                updateManager.appUpdateInfo.addOnCompleteListener { prompt.showUnlessPlayUpdates(it, updateManager) }
            } else {
                prompt.show()
            }
        }
    }

    /**
     * Exposes the final Data
     */
    suspend fun awaitUpdateInfo(): AppticsAppUpdateAlertData? {
        // observeForever throws off the main thread, so AppUpdateScope.scope must dispatch there
        // for this await to work.
        val liveData = updateInfoLiveData
        return withContext(AppUpdateScope.scope) {
            liveData.awaitUpdateInfo()
        }
    }

    /**
     * Exposes the raw Json
     */
    suspend fun awaitUpdateDetails(): JSONObject? {
        // Same as awaitUpdateInfo, but resumes with the unparsed JSON.
        val liveData = updateInfoLiveData
        return withContext(AppUpdateScope.scope) {
            liveData.awaitUpdateDetails()
        }
    }
}
