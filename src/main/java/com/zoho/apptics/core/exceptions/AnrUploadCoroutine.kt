/*
 * Builds and sends one ANR upload for a device row and user row pair. sendRequest on the
 * reporter's NetworkRequestManager supplies region, token, meta and optional user details to the
 * lambda. The lambda wraps meta and the ANR array into one JSON object, encrypts it with
 * AppticsCoreUtils.encryptPayload, builds an "anr" exception request and executes it for that
 * region. invoke returns whatever sendRequest returns.
 */
package com.zoho.apptics.core.exceptions

import android.content.pm.ApplicationInfo
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestFactory
import org.json.JSONArray
import org.json.JSONObject
import com.zoho.apptics.core.network.executeRequest

internal class AnrUploadCoroutine(
    private val reporter: AnrReporter,
    private val deviceRowId: Int,
    private val userRowId: Int,
    private val anrJSONArray: JSONArray
) {

    suspend operator fun invoke(): ApiResponse {
        return reporter.appticsAuthProtocol.sendRequest(deviceRowId, userRowId) { region, token, meta, userDetail ->
            val isDebug = (reporter.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            val oauthToken = "Bearer $token"
            val appPackage = reporter.context.packageName

            // Exactly one identity is sent: the device id when user details exist, otherwise the
            // anonymous id.
            val deviceId = userDetail?.let { meta.deviceId }
            val anonymousId = if (userDetail == null) meta.anonymousId else null
            // A blank apptics org id is sent as null rather than as an empty string.
            val customerGroupId = userDetail?.appticsOrgId?.takeIf { it.isNotBlank() }
            val userId = userDetail?.appticsUserId

            // The plaintext has the shape {"meta": {...}, "exceptiondetails": [...]}, and only its
            // encrypted string leaves the device.
            val objectData = JSONObject()
            objectData.put("meta", meta.toJson())
            objectData.put("exceptiondetails", anrJSONArray)

            val json: String = objectData.toString()
            val encryptedExeData: String =
                AppticsCoreUtils.encryptPayload(reporter.context, json)

            val exIdVal = AppticsCoreUtils.getPortalId()
            val zsdkVal = AppticsCoreUtils.getProjectId()
            val osVers = meta.frameworkId
            val devicePhysicalDetails = meta.appVersionId

            // The arguments are positional, so their order must match buildExceptionRequest's
            // parameters; osVers carries meta.frameworkId and devicePhysicalDetails carries
            // meta.appVersionId.
            val request = RequestFactory.buildExceptionRequest(isDebug, "anr", oauthToken, meta.mapId, meta.apid, appPackage, deviceId, anonymousId, customerGroupId, userId, encryptedExeData, exIdVal, zsdkVal, osVers, devicePhysicalDetails)

            executeRequest(region, false, request)
        }
    }
}
