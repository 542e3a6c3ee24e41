package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled "organizations"; each entry becomes an Organisation.
 */
data class OrganisationsResponse(
    @SerializedName("organizations") val organisations: List<Organisation>
)
