package apiservice

import app.api.model.CrmXData
import app.api.model.GlobalSearchApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The CRM's global search, used to find the records that hold a caller's phone number or email.
 */
interface CrmApiService {

    /**
     * Searches [moduleName] (comma-separated module names) for [searchValue], as a phone number
     * when [phoneSearch] and as an email when [emailSearch]; [page] of [perPage] records.
     */
    @GET("{baseDomain}/crm/v2/search")
    suspend fun fetchData(
        @Path(value = "baseDomain", encoded = true) baseDomain: String?,
        @Query("searchword") searchValue: String,
        @Query("modules") moduleName: String,
        @Query("phone") phoneSearch: Boolean,
        @Query("email") emailSearch: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): CrmXData<GlobalSearchApiResponse>?
}
