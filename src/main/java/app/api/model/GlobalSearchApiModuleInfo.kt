/*
 * Gson target for a search result's module reference: its API name and id.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GlobalSearchApiModuleInfo(
    @SerializedName("api_name") val apiName: String,
    @SerializedName("id") val id: String,
)
