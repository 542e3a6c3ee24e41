package apiservice

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The feedback server's submit call: [url] is the whole address with the feedback's parameters in
 * its query, [orgId] the chosen organisation; with attachments it goes as a multipart request.
 */
interface FeedbackApiService {

    @Multipart
    @POST
    suspend fun submitFeedbackWithParts(
        @Url url: String,
        @Header("X-CRM-ORG") orgId: String,
        @Part parts: List<MultipartBody.Part>
    ): Response<ResponseBody>

    @POST
    suspend fun submitFeedback(
        @Url url: String,
        @Header("X-CRM-ORG") orgId: String
    ): Response<ResponseBody>
}
