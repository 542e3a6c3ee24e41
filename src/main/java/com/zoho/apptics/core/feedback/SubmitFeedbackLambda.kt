/*
 * Sends a new feedback entry to the server. Device metadata and the stored feedback payload are
 * wrapped into one JSON object, compressed with compressFeedInfo, and sent URL-encoded as the
 * feedinfo query parameter of a request to the feedback/add path. Headers carry the bearer token,
 * the device identifiers and, when the feedback has a file path, a guest id from getGuestMam.
 * Query parameters carry a user-linked identity when userInfo is present and an anonymous one when
 * it is not.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.compressFeedInfo
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.getGuestMam
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestBuilder
import com.zoho.apptics.core.user.AppticsUserInfo
import java.net.URLEncoder
import com.zoho.apptics.core.network.executeRequest
import org.json.JSONObject

internal class SubmitFeedbackLambda(
    private val feedbackEntity: FeedbackItem,
    private val feedbackUploader: FeedbackUploader
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo?) -> ApiResponse {
    override suspend operator fun invoke(
        networkMarker: NetworkMarker,
        authToken: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?
    ): ApiResponse {

        val feedBackJson =
            JSONObject()
                .apply {
                    // toJson returns a nullable value, and the !! makes a null metadata object
                    // throw NullPointerException, so the submission stops before any request is
                    // built.
                    put("meta", deviceInfo.toJson()!!)
                    // The payload must be a JSON object string, or the JSONObject constructor
                    // throws JSONException.
                    put(
                        "feedinfo",
                        JSONObject(feedbackEntity.payload)
                    )
                }

        val authValue = "Bearer $authToken"

        // An empty filePath skips the guest lookup, so no guestmam header is added.
        val guestMamId =
            if (feedbackEntity.filePath.isNotEmpty()) {
                getGuestMam(
                    feedbackUploader.appticsContext,
                    feedbackEntity.filePath
                )
            } else {
                null
            }

        // With userInfo, deviceid and userid are sent. Without it, only anondeviceid is sent. A
        // blank appticsOrgId adds no customergroupid.
        val deviceId = if (userInfo != null) deviceInfo.deviceId else null
        val customerGroupId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() }
        val anonDeviceId = if (userInfo == null) deviceInfo.anonDeviceId else null
        val userName = userInfo?.appticsUserId

        val compressedFeedInfo = compressFeedInfo(
            feedbackUploader.appticsContext,
            feedBackJson.toString(),
        )
        val headers = hashMapOf<String, String>().apply {
            put("Authorization", authValue)
            put("mapid", deviceInfo.mapId)
            put("apid",deviceInfo.apid)
            guestMamId?.let {
                put("guestmam", it)
            }
            put("Content-Encoding", "application/gzip")
        }

        // Each optional value is added through let, so a null value leaves its key out and the map
        // holds only non-null strings.
        val queryParams = hashMapOf<String, String>().apply {
            put("appversionid",deviceInfo.appVersionId)
            put("frameworkid",deviceInfo.frameworkId)
            put(
                "feedinfo",
                URLEncoder.encode(compressedFeedInfo)
            )
            deviceId?.let {
                put("deviceid", it)
            }
            anonDeviceId?.let {
                put("anondeviceid", it)
            }
            customerGroupId?.let {
                put("customergroupid", it)
            }
            userName?.let {
                put("userid", it)
            }
        }

        // getPortalId and getProjectId are read at call time and become part of the request path.
        val requestConfig = RequestBuilder(path = "/sdk/v1/${getPortalId()}/${getProjectId()}/feedback/add")
            .apply {
                this.headers = headers
                this.queryParams = queryParams
            }
            .build()

        return executeRequest(
            networkMarker,
            false,
            requestConfig,
        )
    }
}
