/*
 * Uploads one image file as a multipart attachment for a feedback entry that already exists. The
 * class is a suspend function value taking a network marker, token, device info and optional user
 * info, so it can be passed wherever a function of that shape is taken. It builds an
 * add-attachment request from device identifiers, portal and project ids and the feedback's
 * creation time, then hands it to executeRequest.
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

internal class AttachmentUploadLambda(
    private val attachmentFile: File,
    private val feedbackEntity: FeedbackItem,
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo?) -> ApiResponse {
    /**
     * The server learns which feedback this belongs to only through createdTimeInMillis, sent as
     * feedId, and the raw token is prefixed with Bearer before use.
     */
    override suspend operator fun invoke(
        networkMarker: NetworkMarker,
        authToken: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?
    ): ApiResponse {

        // userInfo is accepted but never sent.
        val requestConfig = RequestFactory.buildAddAttachmentRequest(
            authToken = "Bearer $authToken",
            mapid = deviceInfo.mapId,
            apid = deviceInfo.apid,
            feedId = feedbackEntity.createdTimeInMillis,
            portalId = getPortalId(),
            projectID = getProjectId(),
            multipart = MultiPartFormData(
                name = "attachment",
                fileName = attachmentFile.name,
                contentType = "image/*",
                file = attachmentFile
            ),
            frameworkId = deviceInfo.frameworkId,
            appVersionId = deviceInfo.appVersionId

        )

        // The response is returned as is, with no retry or error handling in this class.
        return executeRequest(
            networkMarker,
            false,
            requestConfig,
        )
    }
}
