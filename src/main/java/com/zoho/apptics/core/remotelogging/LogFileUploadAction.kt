/*
 * Turns one stored log file into an upload request. The file name yields two numeric ids, and the
 * buffered log text becomes a JSON array under "logs". The network request manager's callback then
 * supplies the device marker, token and metadata used to build a gzip-compressed request to the
 * log endpoint. A name or payload that cannot be parsed ends early with a successful response
 * carrying status 2, so the caller can treat the file as junk.
 */
package com.zoho.apptics.core.remotelogging

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestBuilder
import com.zoho.apptics.core.network.performRequest
import org.json.JSONArray
import org.json.JSONObject

internal class LogFileUploadAction(
    private val remoteLogger: RemoteLogger,
    private val fileName: String,
    private val logsPayload: String
)  {
    suspend operator fun invoke(): ApiResponse {
        val analyticsParam = runCatching {
            // A name like "12-34-x" splits into three parts and gives (12, 34), and "12-x" gives
            // (12, -1); any other part count yields null, which also leads to the junk response.
            val fileNameSplit = fileName.split("-")
            when (fileNameSplit.size) {
                2 -> Pair(fileNameSplit[0].toInt(), -1)
                3 -> Pair(fileNameSplit[0].toInt(), fileNameSplit[1].toInt())
                else -> null
            }
        }.onFailure {
            AppticsUtils.refreshRemoteFlag()
        }
        // Built before validation so both early exits return the same success-with-status-2
        // response.
        val junkResponse = ApiResponse(null)
            .apply {
                success = true
                statusCode =
                    2 // return a custom status to identify that the file is junk
            }

        val fileIds = analyticsParam.getOrNull() ?: return junkResponse

        val payload = runCatching {
            // The closing bracket is appended here, so the stored text must open an array and
            // leave it unclosed; "[{..},{..}" becomes a two-element array.
            JSONObject().apply { put("logs", JSONArray("$logsPayload]")) }
        }.onFailure {
            AppticsUtils.refreshRemoteFlag()
        }

        if (payload.isFailure) {
            return junkResponse
        }

        val logPayload = payload.getOrThrow()

        // The lambda receives the marker, token and metadata from sendRequest, and its result
        // becomes this method's response.
        return remoteLogger.networkRequestManager.sendRequest(fileIds.first, fileIds.second) {
                deviceMarker,
                authToken,
                deviceMetaData,
                userMetaData ->
            logPayload.put("meta", deviceMetaData.toJson()!!)
            val requestBody = AppticsCoreUtils.compress(remoteLogger.context, logPayload.toString())
            val portalId = AppticsCoreUtils.getPortalId()
            val projectId = AppticsCoreUtils.getProjectId()
            val request = RequestBuilder(
                if (SdkState.isDebugEnabled) "/sdk/v1/$portalId/$projectId/debug/log/add"
                else "/sdk/v1/$portalId/$projectId/log/add"
            ).apply {
                headers = hashMapOf(
                    "Authorization" to "Bearer $authToken",
                    "mapid" to deviceMetaData.mapId,
                    "apid" to deviceMetaData.apId,
                    "Content-Encoding" to "application/gzip"
                )
                queryParams = hashMapOf(
                    "appversionid" to deviceMetaData.appVersionId,
                    "frameworkid" to deviceMetaData.frameworkId,
                ).apply {
                    // Requests with user metadata use the device id, and the rest use the
                    // anonymous device id; either is left out when null.
                    if (userMetaData != null) {
                        deviceMetaData.deviceId?.let {
                            this["deviceid"] = it
                        }
                    } else {
                        deviceMetaData.anonDeviceId?.let {
                            this["anondeviceid"] = it
                        }
                    }
                    userMetaData?.appticsOrgId?.let {
                        // Blank apptics org ids are left out rather than sent empty.
                        if (it.isNotBlank()) {
                            this["customergroupid"] = it
                        }
                    }
                    // The user id is added whenever present, with no blank check, unlike the org
                    // id above.
                    userMetaData?.appticsUserId?.let {
                        this["userid"] = it
                    }
                }
                body = requestBody
            }.build()
            performRequest(deviceMarker, false, request)
        }
    }
}
