/*
 * Uploads a text file tied to a feedback batch as a multipart attachment on an existing feedback
 * entry. The batch's isUploaded flag picks the form field and file name. The request has the same
 * shape as the image attachment upload: bearer token, device identifiers, portal and project ids,
 * and the feedback's creation time as feedId. The result of executeRequest goes straight back to
 * the caller.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.MultiPartFormData
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.user.AppticsUserInfo
import java.io.File
import com.zoho.apptics.core.network.executeRequest

internal class LogFileUploadLambda(
    private val feedbackBatch: FeedbackBatch,
    private val feedbackEntity: FeedbackItem,
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo?) -> ApiResponse {
    override suspend operator fun invoke(
        networkMarker: NetworkMarker,
        authToken: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?
    ): ApiResponse {

        // Both branches read the file path from errorMessage, and only the part metadata differs.
        // When isUploaded is true the part is sent as logfile_compressed named logfile.txt,
        // otherwise as dyninfo_compressed named dyninfo.txt.
        val file = if (feedbackBatch.isUploaded) {
            File(feedbackBatch.errorMessage).let {
                MultiPartFormData(
                    name = "logfile_compressed",
                    fileName = "logfile.txt",
                    contentType = "text/*",
                    file = it
                )
            }
        } else {
            File(feedbackBatch.errorMessage).let {
                MultiPartFormData(
                    name = "dyninfo_compressed",
                    fileName = "dyninfo.txt",
                    contentType = "text/*",
                    file = it
                )
            }
        }

        // userInfo is accepted but never sent.
        val requestConfig = RequestFactory.buildAddAttachmentRequest(
            authToken = "Bearer $authToken",
            mapid = deviceInfo.mapId,
            apid = deviceInfo.apid,
            feedId = feedbackEntity.createdTimeInMillis,
            portalId = getPortalId(),
            projectID = getProjectId(),
            multipart = file,
            frameworkId = deviceInfo.frameworkId,
            appVersionId = deviceInfo.appVersionId

            )

        // The response is returned unchanged, and a failed upload is not retried here.
        return executeRequest(
            networkMarker,
            false,
            requestConfig,
        )
    }
}
