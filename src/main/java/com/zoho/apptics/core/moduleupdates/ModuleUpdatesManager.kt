/*
 * Holds the results of the server's getupdates call and spreads them to the rest of the SDK.
 * fetchUpdates runs ModuleUpdatesSync when the network is up, and handleUpdates then persists the
 * response, writes tracking and timezone flags to the app preferences, and publishes the rate-us,
 * app-update, remote-config and cross-promo sections. When the server omits a section, the copy
 * saved in preferences is used instead. fetchedOnce makes the offline and failure paths publish
 * nulls only until the first handled result.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.K_2
import app.global.AppServices
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.UserManager
import diagnostics.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

internal class ModuleUpdatesManager(
    val context: Context,
    val preferences: SharedPreferences,
    val deviceManager: DeviceInfoRepository,
    val authProtocol: NetworkRequestManager,
    val userManager: UserManager,
) {

    /**
     * Used both for the sync in fetchUpdates and for the tracking update launched from
     * handleUpdates.
     */
    val workerDispatcher = Dispatchers.IO

    /**
     * The getupdates section of one module (appupdate or remoteconfig), or null.
     */
    suspend fun getModuleUpdateJson(module: com.zoho.apptics.core.AppticsFeature): JSONObject? =
        GetModuleUpdateJson(this, module).invoke()

    /**
     * GetModuleUpdateJson holds this for its whole request; a Mutex is not reentrant, so code
     * already holding it must not call getModuleUpdateJson.
     */
    val updateLock = Mutex()

    internal var lastFetchTime: Long = 0L

    /**
     * Becomes true after the first call to handleUpdates, whether it succeeded or not.
     */
    internal val fetchedOnce = AtomicBoolean(false)

    /**
     * Replay of one lets a collector that subscribes late still receive the latest rate-us rules
     * or null.
     */
    private val updatesFlow =
        MutableSharedFlow<JSONObject?>(replay = 1)

    /**
     * The rate-us rules as they arrive, for the ratings module to collect.
     */
    val ratingUpdates: kotlinx.coroutines.flow.SharedFlow<JSONObject?>
        get() = updatesFlow

    /**
     * Latest appupdate section, taken from the server or else from the saved copy; null when
     * neither has it.
     */
    val appUpdateData = K_2<JSONObject?>()

    val updateInfoLiveData get() = appUpdateData

    val remoteConfigData = K_2<JSONObject?>()

    val crossPromoData = K_2<JSONObject?>()

    init {
        // Gives the user manager a reference to this instance as soon as it is built.
        userManager.moduleUpdateManager = this
    }

    /**
     * forceUpdate is only passed on to ModuleUpdatesSync, so it has no effect while offline.
     */
    suspend fun fetchUpdates(forceUpdate: Boolean) {
        if (AppticsCoreUtils.isNetworkConnected(context)) {
            withContext(workerDispatcher) {
                ModuleUpdatesSync(this@ModuleUpdatesManager, forceUpdate).invoke(this)
            }
        } else {
            // Offline before any handled result, a failed response with status 4 goes through
            // handleUpdates so observers get null instead of waiting; later offline calls do
            // nothing.
            if (!fetchedOnce.get()) {
                val res = ApiResponse(null)
                res.success = false
                res.statusCode = 4
                val currentUser = userManager.getCurrentUserInfo()
                handleUpdates(res, emptyList(), "", 0L, currentUser)
            }
        }
    }

    /**
     * On success it updates preferences and every output, preferring each section from the server
     * and otherwise the saved one.
     */
    fun handleUpdates(
        res: ApiResponse,
        fetchedModuleList: List<String>,
        language: String,
        fetchTime: Long,
        currentUser: AppticsUserInfo?,
    ) {
        DebugLog.trace()
        if (res.success) {
            DebugLog.trace()
            // Read before anything is written, so on the first success this is null: the response
            // is stored whole, and neither the merges nor the final write below run.
            val savedUpdatesModel =
                preferences.getString("updatesInfo", null)?.let { JSONObject(it) }
            val data = res.data
            if (savedUpdatesModel == null) {
                preferences.edit()
                    .putString("updatesInfo", data.toString())
                    .apply()
            }
            saveFetchTime(fetchTime)
            preferences.edit()
                .putString("updatesFetchedFor", fetchedModuleList.joinToString(","))
                .putString("updatesLang", language)
                .putString("updatesFetchedVersion", AppticsCoreUtils.getAppVersion(context))
                .apply()

            if (data.has("timezone")) {
                data.getString("timezone")?.let {
                    AppServices.prefs.edit()
                        .putString("timezone_pref", it)
                        .apply()
                }
            }
            if (data.has("versionarchivestatus")) {
                AppServices.prefs.edit()
                    .putBoolean("is_version_archived", data.getBoolean("versionarchivestatus"))
                    .apply()
            }
            if (data.has("errortracking")) {
                AppServices.prefs.edit()
                    .putBoolean("error_tracking_status", data.getBoolean("errortracking"))
                    .apply()
            }

            // The user update runs in its own coroutine so this method need not suspend; it saves
            // the user passed in, not one looked up later.
            if (data.has("customergrouptracking")) {
                val isCustomerTrackingEnabled = data.getBoolean("customergrouptracking")
                CoroutineScope(workerDispatcher).launch {
                    UserTrackingAction(this@ModuleUpdatesManager, isCustomerTrackingEnabled, currentUser).invoke()
                }
            }

            if (data.has("engagementtracking")) {
                AppServices.prefs.edit()
                    .putBoolean("engagement_tracking_status", data.getBoolean("engagementtracking")).apply()
            }

            //Combine the server data and local storage, if server data is null and the local storage has data then use the local storage
            if (data.has("rateus")) {
                DebugLog.trace()
                val rateusResponse = data.getJSONObject("rateus")

                "AppticsModuleUpdate: $rateusResponse"
                DebugLog.trace()
                updatesFlow.tryEmit(rateusResponse)
                DebugLog.trace()

                // Replacing the stored rateus with the server's lets the final write keep the
                // newest rules.
                savedUpdatesModel?.let {
                    it.remove("rateus")
                    it.put("rateus", rateusResponse)
                }
            } else {
                DebugLog.trace()
                // Example: the server omits rateus but the saved copy has it, so the saved rules
                // are emitted; if neither has it, collectors receive null.
                if (savedUpdatesModel?.has("rateus") == true) {
                    DebugLog.trace()
                    updatesFlow.tryEmit(savedUpdatesModel.getJSONObject("rateus"))
                    DebugLog.trace()
                } else {
                    DebugLog.trace()
                    updatesFlow.tryEmit(null)
                    DebugLog.trace()
                }
            }

            // Same rule as rateus: the server section wins and replaces the saved one, otherwise
            // the saved section or null is handed on.
            if (data.has("appupdate")) {
                val appData = data.getJSONObject("appupdate")
                appUpdateData.k(appData)

                savedUpdatesModel?.let {
                    it.remove("appupdate")
                    it.put("appupdate", appData)
                }
            } else {
                val data = savedUpdatesModel?.let {
                    if (it.has("appupdate")) it.getJSONObject("appupdate") else null
                }
                appUpdateData.k(data)
            }

            if (data.has("remoteconfig")) {
                val remoteConfig = data.getJSONObject("remoteconfig")
                remoteConfigData.k(remoteConfig)

                savedUpdatesModel?.let {
                    it.remove("remoteconfig")
                    it.put("remoteconfig", remoteConfig)
                }
            } else {
                val data = savedUpdatesModel?.let {
                    if (it.has("remoteconfig")) it.getJSONObject("remoteconfig") else null
                }
                remoteConfigData.k(data)
            }
            if (data.has("crosspromo")) {
                val crosspromo = data.getJSONObject("crosspromo")
                crossPromoData.k(crosspromo)

                savedUpdatesModel?.let {
                    it.remove("crosspromo")
                    it.put("crosspromo", crosspromo)
                }

            } else {
                val data = savedUpdatesModel?.let {
                    if (it.has("crosspromo")) it.getJSONObject("crosspromo") else null
                }
                crossPromoData.k(data)
            }
            // Only rateus, appupdate, remoteconfig and crosspromo are refreshed in the saved copy;
            // its other keys keep the values from the first stored response.
            savedUpdatesModel?.let {
                preferences.edit()
                    .putString("updatesInfo", it.toString())
                    .apply()
            }
        } else {
            // After a first handled result, a failure leaves every output at its last value.
            if (!fetchedOnce.get()) {
                DebugLog.trace()
                updatesFlow.tryEmit(null)
                appUpdateData.k(null)
                remoteConfigData.k(null)
                crossPromoData.k(null)
            }
        }
        // Set on every path, so the offline fallback in fetchUpdates stops once any result has
        // been handled.
        fetchedOnce.set(true)
    }

    /**
     * handleUpdates calls this on every successful response, storing the time it was given under
     * getUpdatesFlagTime.
     */
    fun saveFetchTime(fetchTime: Long) {
        preferences.edit()
            .putLong("getUpdatesFlagTime", fetchTime)
            .apply()
    }
}
