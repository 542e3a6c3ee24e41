/*
 * Groups one module's field metadata under its "module_name" value.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class FieldMetaApiResponseModule(
    @SerializedName("fields") val fields: List<FieldMetaApiResponseField>,
    @SerializedName("module_name") val moduleName: String
)
