package com.zoho.apptics.core.network

/**
 * Factory object responsible for creating NetworkRequestConfig instances for various API endpoints.
 */
internal object RequestFactory {
    /**
     * Creates a request for adding feedback attachments.
     *
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param feedId The identifier for the feedback item to which the attachment is being added. Sent as "feedid" query parameter.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param multipart An optional MultiPartFormData object containing the attachment to be uploaded.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for adding a feedback attachment.
     */
    fun buildAddAttachmentRequest(
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        feedId: Long, // For "feedid" query parameter
        portalId: String,
        projectID: String,
        multipart: MultiPartFormData?,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        // portalId and projectID are interpolated unencoded, so they must not contain "/" or "?".
        // For example, "p1" and "42" give "/sdk/v1/p1/42/feedback/addattachment".
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/feedback/addattachment"
        ).apply {
            // The token is sent exactly as passed in; no scheme prefix is added here.
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
            // HashMap keeps no insertion order, so the order of query parameters must not matter.
            // feedId 1234L is sent as "1234".
            queryParams = hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
                "feedid" to feedId.toString() // Convert Long to String for query param.
            )
            // The parameter shadows the builder property inside apply, so `this.` is needed to
            // assign the builder's field.
            this.multipart = multipart // Attach the multipart data if provided.
        }.build() // Finalize and construct the NetworkRequestConfig.
    }

    /**
     * Creates a request to obtain a bearer token.
     *
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param uuid An optional value sent as "uuid" header.
     * @param body The optional request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for fetching a bearer token.
     */
    fun buildBearerTokenRequest(
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        uuid: String?, // For "uuid" header
        body: String?, // For the request body
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        // This is the only builder here without an "Authorization" header. It carries only mapid,
        // apid and uuid.
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/app/bearertoken"
        ).apply {
            queryParams = hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId
            )
            // A null uuid is still stored under the "uuid" key, not left out. This is unlike the
            // optional query parameters in the other builders.
            headers = hashMapOf(
                "mapid" to mapid,
                "apid" to apid,
                "uuid" to uuid,

                ) as HashMap<String, String>
            // `this.` selects the builder property that the body parameter shadows.
            this.body = body // Attach the body.
        }.build() // Finalize and construct the NetworkRequestConfig.
    }

    /**
     * Creates a request to get updates.
     *
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param deviceId The identifier of the device. Sent as "deviceid" query parameter.
     * @param requestBody The request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @param customerGroupId An optional customer group ID, sent as "customergroupid" query parameter if not null.
     * @return A `NetworkRequestConfig` instance configured for getting updates.
     */
    fun buildGetUpdatesRequest(
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        deviceId: String, // For "deviceid" query parameter
        requestBody: String, // For the request body
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        customerGroupId: String?
    ): NetworkRequestConfig {
        // The getupdates path has no resource segment between projectID and the action. For
        // example, "p1" and "42" give "/sdk/v1/p1/42/getupdates".
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/getupdates"
        ).apply {
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
            // The base map holds only non-null values, so it is inferred as HashMap<String,
            // String>.
            queryParams = hashMapOf(
                "deviceid" to deviceId,
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId
            ).apply {
                // The "customergroupid" key is absent, not null, when no group is given.
                customerGroupId?.let { put("customergroupid", it) }
            }
            body = requestBody
        }.build()
    }

    /**
     * Creates a request to add a device.
     *
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param uuid An optional value sent as "uuid" header.
     * @param isAnonRequired Whether an anonymous ID is required. Sent as "isanonrequired" query parameter.
     * @param deviceStatus The status of the device. Sent as "devicestatus" query parameter.
     * @param deviceId An optional device ID. Sent as "deviceid" query parameter if not null.
     * @param requestBody The optional request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for adding a device.
     */
    fun buildAddDeviceRequest(
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        uuid: String?, // For "uuid" header
        isAnonRequired: Boolean, // For "isanonrequired" query parameter
        deviceStatus: String, // For "devicestatus" query parameter
        deviceId: String?, // For "deviceid" query parameter
        requestBody: String?,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/device/add"
        ).apply {
            // The Boolean is sent as the text "true" or "false". The keys are the same whether or
            // not deviceId is present.
            queryParams = hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
                "isanonrequired" to isAnonRequired.toString(),
                "devicestatus" to deviceStatus
            ).apply {
                // The "deviceid" key appears only for a non-null deviceId, so a first-time add can
                // omit it.
                deviceId?.let { put("deviceid", it) }
            }
            // As in the bearer token request, a null uuid is kept under its key.
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "uuid" to uuid
            ) as HashMap<String, String>
            body = requestBody
        }.build()
    }

    /**
     * Creates a request to register a user.
     *
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param deviceId The identifier of the device. Sent as "deviceid" query parameter.
     * @param requestBody The optional request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for registering a user.
     */
    fun buildRegisterUserRequest(
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        deviceId: String, // For "deviceid" query parameter
        requestBody: String?, // For the request body (user details)
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        // deviceId is a non-null String here, so "deviceid" is always sent when registering a
        // user.
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/user/register"
        ).apply {
            queryParams = hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
                "deviceid" to deviceId
            )
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
            body = requestBody
        }.build()
    }

    /**
     * Creates a request to submit an exception report.
     *
     * @param isDebug Selects the debug exception path when true.
     * @param exceptionId The identifier appended to the URL path.
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param identifier Sent as "identifier" query parameter.
     * @param deviceId An optional device ID, sent as "deviceid" query parameter if not null.
     * @param anonDeviceId An optional anonymous device ID, sent as "anondeviceid" query parameter if not null.
     * @param customerGroupId An optional customer group ID, sent as "customergroupid" query parameter if not null.
     * @param userId An optional user ID, sent as "userid" query parameter if not null.
     * @param requestBody The request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for submitting an exception.
     */
    fun buildExceptionRequest(
        isDebug: Boolean,
        exceptionId: String?, // For the URL path
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        identifier: String?, // For "identifier" query parameter
        deviceId: String?, // For "deviceid" query parameter
        anonDeviceId: String?, // For "anondeviceid" query parameter
        customerGroupId: String?, // For "customergroupid" query parameter
        userId: String?, // For "userid" query parameter
        requestBody: String, // For the request body (exception details)
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        // Exception paths use the "/hsdk/v1" prefix, not "/sdk/v1". isDebug only inserts the
        // "debug" segment. For example, "p1", "42", "e7" and true give
        // "/hsdk/v1/p1/42/debug/exception/e7". A null exceptionId is concatenated as the text
        // "null".
        return RequestBuilder(
            path = if (isDebug) {
                "/hsdk/v1/$portalId/" + "$projectID" + "/debug/exception/" + exceptionId
            } else {
                "/hsdk/v1/$portalId/" + "$projectID" + "/exception/" + exceptionId
            }
        ).apply {
            // These headers are the same for debug and non-debug paths. requestBody is attached as
            // passed in.
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid,
                "Content-Encoding" to "application/gzip"
            )
            // The map is typed with nullable values so a null identifier can be stored. Every
            // other optional key is put only when non-null.
            queryParams = HashMap<String, String?>().apply { // Initialize a mutable map for query parameters.
                put("identifier", identifier) // `identifier` is always added, even when null.
                deviceId?.let { put("deviceid", it) } // Add `deviceId` only if it's not null.
                anonDeviceId?.let {
                    put(
                        "anondeviceid",
                        it
                    )
                } // Add `anonDeviceId` only if it's not null.
                customerGroupId?.let {
                    put(
                        "customergroupid",
                        it
                    )
                } // Add `customerGroupId` only if it's not null.
                userId?.let {
                    put(
                        "userid",
                        it
                    )
                } // Add `userId` only if it's not null.
                put(
                    "appversionid",
                    appVersionId
                ) // `appVersionId` is mandatory.
                put(
                    "frameworkid",
                    frameworkId
                ) // `frameworkId` is mandatory.
            } as HashMap<String, String>
            body = requestBody
        }.build()
    }

    /**
     * Creates a request to update an anonymous device.
     *
     * @param authToken The authorization token. Sent as "Authorization" header.
     * @param mapid Sent as "mapid" header.
     * @param apid Sent as "apid" header.
     * @param anonDeviceId The anonymous device ID to be updated. Sent as "anondeviceid" query parameter.
     * @param requestBody The optional request body.
     * @param portalId The ID of the portal, used as a path segment.
     * @param projectID The ID of the project, used as a path segment.
     * @param frameworkId Sent as "frameworkid" query parameter.
     * @param appVersionId Sent as "appversionid" query parameter.
     * @return A `NetworkRequestConfig` instance configured for updating an anonymous device.
     */
    fun buildUpdateAnonDeviceRequest(
        authToken: String, // For "Authorization" header
        mapid: String, // For "mapid" header
        apid: String, // For "apid" header
        anonDeviceId: String, // For "anondeviceid" query parameter
        requestBody: String?, // For the request body (updated anon device details)
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): NetworkRequestConfig {
        // anonDeviceId is the only device key sent. No "deviceid" parameter appears on this
        // request.
        return RequestBuilder(
            path = "/sdk/v1/$portalId/$projectID/anondevice/update" // Path to update an anonymous device.
        ).apply {
            headers = hashMapOf(
                "Authorization" to authToken,
                "mapid" to mapid,
                "apid" to apid
            )
            queryParams = hashMapOf(
                "appversionid" to appVersionId,
                "frameworkid" to frameworkId,
                "anondeviceid" to anonDeviceId
            )
            body = requestBody
        }.build()
    }
}
