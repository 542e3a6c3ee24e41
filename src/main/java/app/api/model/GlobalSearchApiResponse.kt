package app.api.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * Search response; data and meta are lists of p_2, info carries counts.
 */
data class GlobalSearchApiResponse(
    @SerializedName("data") val data: List<JsonObject>,
    @SerializedName("meta") val meta: List<JsonObject>, // TODO We don't use this at the moment
    @SerializedName("info") val info: GlobalSearchApiInfo
)
