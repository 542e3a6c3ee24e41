package api

import app.api.model.CrmV5Data
import app.api.model.CrmXData
import app.api.model.FieldMetaApiResponse
import app.api.model.OrganisationsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The CRM's metadata and settings calls that the daily sync and the organisation choice make.
 * Each takes the CRM base URL that ApiClient.getBaseUrl gives, as the start of the path.
 */
interface CallLogApi {

    /** The field metadata of [module]. Retrofit takes a @Path only before every @Query. */
    @GET("{baseUrl}/crm/v2/settings/fields")
    suspend fun getModuleRecords(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?,
        @Query("module") module: String
    ): CrmXData<FieldMetaApiResponse>?

    /** Modules, call settings and the log settings of calls, in one answer. */
    @GET("{baseUrl}/crm/v2/settings/call_settings")
    suspend fun getCallSettings(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?
    ): CrmV5Data?

    /** The organisations that the signed-in user belongs to, with the user's status in each. */
    @GET("{baseUrl}/crm/v2/getorganizations")
    suspend fun getActiveUsers(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?
    ): CrmXData<OrganisationsResponse>?

    /** The call permissions of the profile [profileId]. */
    @GET("{baseUrl}/crm/v2/settings/profiles/{profileId}/call_preferences")
    suspend fun getCallPreferences(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?,
        @Path("profileId") profileId: String
    ): CrmV5Data?

    /** The signed-in user's CRM profile. */
    @GET("{baseUrl}/crm/v2/users?type=CurrentUser")
    suspend fun getUserProfile(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?
    ): CrmV5Data?
}
