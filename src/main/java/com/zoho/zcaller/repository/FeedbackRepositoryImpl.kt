/*
 * Sends user feedback to a feedback proxy and returns the HTTP status code, or 0 when no response
 * is obtained. Inside x0, the target URL is built from a domain prefix and the caller's raw query
 * parameters, and the org id is sent with the request.
 */
package com.zoho.zcaller.repository

import apiservice.FeedbackApiService
import com.bumptech.glide.d_2
import com.zoho.zcaller.BraraLix
import app.network.ApiClient
import okhttp3.MultipartBody
import textutil.StringFormatter

// ─── Feedback ─────────────────────────────────────────────────────────────────

class FeedbackRepositoryImpl : d_2(), FeedbackRepository {
    /**
     * rawParams is appended as it stands after the "?" of the endpoint path, so it must already be
     * a formatted query string.
     */
    override suspend fun submitFeedback(rawParams: String, parts: List<MultipartBody.Part>?): Int {
        val response = x0 {
            // A missing org id is sent as an empty string; the request still goes out.
            val orgIdToken = BraraLix.orgId ?: ""
            val clientInstance = ApiClient.loggingInterceptor
            // The local server setting (ApiClient.localServer) takes the place of the proxy too.
            val domainPrefix = ApiClient.localServer() ?: ApiClient.getOrgDomainSuffix()
                ?.let { "https://feedbackproxy$it" } ?: "https://feedbackproxy.example"
            val finalUrl = StringFormatter
                .buildUrl(domainPrefix, "/v2/submitfeedback?", rawParams)

            // With attachments the multipart endpoint is used; a null or empty parts list sends
            // the plain request.
            if (!parts.isNullOrEmpty()) {
                ApiClient.createService(FeedbackApiService::class.java)
                    .submitFeedbackWithParts(finalUrl, orgIdToken, parts)
            } else {
                ApiClient.createService(FeedbackApiService::class.java)
                    .submitFeedback(finalUrl, orgIdToken)
            }
        }
        // A null response from x0 yields 0, which callers can tell apart from any real HTTP
        // status.
        return response?.code() ?: 0
    }
}
