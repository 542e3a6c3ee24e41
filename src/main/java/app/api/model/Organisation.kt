/*
 * Holds one organisation as Gson reads it and, through @Parcelize, as a Parcelable that can be
 * passed in an Android Bundle or Intent. The JSON keys mix snake_case, camelCase and capitalised
 * forms, so each annotation must match the server's key exactly. The last five properties are
 * nullable and stay null when their keys are absent.
 */
package app.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Organisation(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("api_url") val apiURL: String,
    @SerializedName("payload_encryption_enabled") val payloadEncryptionEnabled: Boolean,
    @SerializedName("user_status") val userStatus: String,
    @SerializedName("appName") val appName: String?,
    @SerializedName("Support_Mail") val supportMail: String?,
    @SerializedName("logoUrl") val logoURL: String?,
    @SerializedName("Is_Expired") val isExpired: Boolean?,
    @SerializedName("appDomain") val appDomain: String?
) : Parcelable{

    /**
     * Prints every field under the label "Organisation".
     */
    override fun toString(): String {
        // Lists all eleven properties in declaration order; a nullable property that is null
        // prints as "null".
        return "Organisation(id=$id, name=$name, type=$type, apiURL=$apiURL, " +
                "payloadEncryptionEnabled=$payloadEncryptionEnabled, userStatus=$userStatus, " +
                "appName=$appName, supportMail=$supportMail, logoURL=$logoURL, " +
                "isExpired=$isExpired, appDomain=$appDomain)"
    }
}
