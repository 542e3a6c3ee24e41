package service

import app.api.model.CallCompleteApiResponse
import app.api.model.CrmV5Data
import app.api.model.CrmXData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Record insert and update in a CRM module, used to log calls. Each takes the CRM base URL that
 * ApiClient.getBaseUrl gives, as the start of the path; the body is the record JSON.
 */
interface CrmService {

    /** Inserts the record in [body] into [moduleApiName]; [module] names the kind of record. */
    @POST("{baseUrl}/crm/v2/{moduleApiName}")
    suspend fun insertRecord(
        @Path("moduleApiName") moduleApiName: String,
        @Path(value = "baseUrl", encoded = true) baseUrl: String?,
        @Body body: RequestBody,
        // Retrofit takes no @Path after a @Query, so the query comes last.
        @retrofit2.http.Query("module") module: String,
    ): CrmV5Data?

    /** Updates the record [recordId] of [moduleApiName] with the fields in [body]. */
    @PUT("{baseUrl}/crm/v2/{moduleApiName}/{recordId}")
    suspend fun updateRecord(
        @Path("moduleApiName") moduleApiName: String,
        @Path("recordId") recordId: String,
        @Path(value = "baseUrl", encoded = true) baseUrl: String?,
        @Body body: RequestBody
    ): CrmXData<CallCompleteApiResponse>?
}
