/*
 * Gson fills one field's metadata entry from the snake_case JSON keys named in the annotations.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class FieldMetaApiResponseField(
    @SerializedName("id") val id: String,
    @SerializedName("api_name") val apiName: String,
    @SerializedName("field_label") val fieldLabel: String,
    @SerializedName("data_type") val dataType: String,
    @SerializedName("column_name") val columnName: String,
) {
    override fun toString(): String {
        // Prints the same values as the data-class default but under other labels, so id shows as
        // fieldID and dataType as fieldType.
        return "FieldMetaApiResponseField(fieldID=$id, fieldAPIName=$apiName, fieldLabel=$fieldLabel, fieldType=$dataType, columnName=$columnName)"
    }
}
