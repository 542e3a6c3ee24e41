/*
 * Gson reads a response's "modules" array of per-module field metadata into this class.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class FieldMetaApiResponse(

    @SerializedName("modules") val modules: List<FieldMetaApiResponseModule>
)
