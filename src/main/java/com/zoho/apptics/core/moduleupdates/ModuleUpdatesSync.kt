/*
 * Runs one updates fetch for the installed Apptics features while holding the manager's
 * updateLock, so concurrent syncs run one at a time. It returns early if a fetch succeeded less
 * than 15 seconds ago. Next it calls saveFetchTime(0) when forced, or when the module list, app
 * version or language differs from what preferences record. Without device info it may report a
 * failed response and stops. Otherwise it sends an encrypted request through the auth protocol and
 * passes the response to manager.handleUpdates.
 */
package com.zoho.apptics.core.moduleupdates

import android.os.Build
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.encrypt
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.network.executeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

internal class ModuleUpdatesSync(
    private val manager: ModuleUpdatesManager,
    private val isForced: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.updateLock.withLock {
            val sharedPreferences = manager.preferences
            val context = manager.context

            // throttle requests
            if (manager.lastFetchTime != 0L && System.currentTimeMillis() - manager.lastFetchTime < 15000L) return

            // Builds the ids sent as moduleids: 4 always comes first, then the version code of
            // each feature SdkState reports. For example, if only REMOTE_CONFIG returns a code,
            // the list is [4, that code].
            val module = mutableListOf<Int>().apply {
                if (isForced) manager.saveFetchTime(0)
                add(4)
                SdkState.findVersionCode(AppticsFeature.IN_APP_RATING)?.run { add(this.toInt()) }
                SdkState.findVersionCode(AppticsFeature.REMOTE_CONFIG)?.run { add(this.toInt()) }
                SdkState.findVersionCode(AppticsFeature.IN_APP_UPDATE)?.run { add(this.toInt()) }
                SdkState.findVersionCode(AppticsFeature.CROSS_PROMOTION)?.run { add(this.toInt()) }
            }

            // This is a substring test on the stored string, so id 4 counts as already fetched if
            // the stored text contains "14". Any id not found calls saveFetchTime(0).
            sharedPreferences.getString("updatesFetchedFor", "").orEmpty().let {
                module.forEach { module ->
                    if (!it.contains(module.toString())) manager.saveFetchTime(0)
                }
            }
            // The stored value defaults to an empty string, so a missing value differs from any
            // non-empty app version and also calls saveFetchTime(0).
            if (sharedPreferences.getString("updatesFetchedVersion", "") != AppticsCoreUtils.getAppVersion(context)) {
                manager.saveFetchTime(0)
            }

            val languageCode = SdkState.getLanguageCode(context)
            if (sharedPreferences.getString("updatesLang", "").orEmpty() != languageCode) {
                manager.saveFetchTime(0)
            }

            val localUserInfo = manager.userManager.getCurrentUserInfo()
            val deviceInfo = manager.deviceManager.fetchDeviceInfo()

            // If no updates have been fetched yet, handleUpdates gets a failed response with
            // statusCode 4, an empty module list, an empty language and time 0.
            if (deviceInfo == null) {
                if (!manager.fetchedOnce.get()) manager.handleUpdates(ApiResponse(null).apply { success = false; statusCode = 4 }, emptyList(), "", 0, localUserInfo)
                return
            }

            // Taken before the network call, so handleUpdates receives the time the request was
            // sent.
            val requestTime = System.currentTimeMillis()
            // The lambda's deviceInfo parameter shadows the outer value. Request fields come from
            // whatever the auth protocol passes in.
            val response = manager.authProtocol.sendRequest(deviceInfo.id, -1) { marker, accessToken, deviceInfo, _ ->
                val requestBody = JSONObject().apply {
                    put("appversionid", deviceInfo.appVersionId)
                    put("osversionid", deviceInfo.osVersionId)
                    // Read inside the lambda, so the value comes from preferences at request time.
                    put("flagtime", manager.preferences.getLong("getUpdatesFlagTime", 0L))
                    put("apilevel", Build.VERSION.SDK_INT)
                    put("languagecode", languageCode)
                    put("moduleids", module)
                }
                val getUpdatesRequest = RequestFactory.buildGetUpdatesRequest(
                        "Bearer $accessToken",
                        deviceInfo.mapId,
                        deviceInfo.apid,
                        deviceInfo.deviceId,
                        encrypt(manager.context, requestBody.toString()),
                        getPortalId(),
                        getProjectId(),
                        deviceInfo.frameworkId,
                        deviceInfo.appVersionId,
                        localUserInfo?.appticsOrgId,
                )
                executeRequest(marker, false, getUpdatesRequest)
            }
            // Only a successful response updates lastFetchTime, so failed fetches do not start the
            // 15-second throttle.
            if (response.success) manager.lastFetchTime = System.currentTimeMillis()
            // Called for both success and failure, with the module ids converted to strings.
            manager.handleUpdates(response, module.map { it.toString() }, languageCode, requestTime, localUserInfo)
        }
    }
}
