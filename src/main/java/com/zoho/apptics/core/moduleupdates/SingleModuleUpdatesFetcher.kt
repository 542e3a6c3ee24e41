/*
 * Builds and sends an updates request for a single feature. The class is a suspend function of
 * (marker, token, device info, user info) returning ApiResponse, so it can be passed wherever that
 * request shape is expected. It has no lock, throttle or preference checks. It sends flagtime 0
 * and only the feature's featureId, and returns the response directly to the caller.
 */
package com.zoho.apptics.core.moduleupdates

import android.os.Build
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.encrypt
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.network.executeRequest
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONObject

internal class SingleModuleUpdatesFetcher(
        private val manager: ModuleUpdatesManager,
        private val module: AppticsFeature,
) : suspend (NetworkMarker, String?, DeviceInfo, AppticsUserInfo?) -> ApiResponse {

    override suspend fun invoke(marker: NetworkMarker, token: String?, deviceInfo: DeviceInfo, localUserInfo: AppticsUserInfo?): ApiResponse {
        val requestBody = JSONObject().apply {
            put("appversionid", deviceInfo.appVersionId)
            put("osversionid", deviceInfo.osVersionId)
            // A fixed 0 is sent in place of the stored getUpdatesFlagTime value that
            // ModuleUpdatesSync sends.
            put("flagtime", 0L)
            put("apilevel", Build.VERSION.SDK_INT)
            put("languagecode", SdkState.getLanguageCode(manager.context))
            // Sends the feature's featureId, whereas ModuleUpdatesSync sends version codes.
            put("moduleids", listOf(module.featureId))
        }
        val getUpdatesRequest = RequestFactory.buildGetUpdatesRequest(
                "Bearer $token",
                deviceInfo.mapId,
                deviceInfo.apid,
                deviceInfo.deviceId,
                encrypt(manager.context, requestBody.toString()),
                getPortalId(),
                getProjectId(),
                deviceInfo.frameworkId,
                deviceInfo.appVersionId,
                manager.userManager.getCurrentUserInfo()?.appticsOrgId,
        )
        return executeRequest(marker, false, getUpdatesRequest)
    }
}
