/*
 * Gson target pairing a "name" with an "id", both read as strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class NameIdDetails(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String
)
