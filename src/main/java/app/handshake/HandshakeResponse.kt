package app.handshake

import org.json.JSONObject

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * The JSON payload maps from the "response_data" key.
 */
data class HandshakeResponse(
    val error: ErrorData? = null,
    @field:SerializedKey("response_data") var response: JSONObject? = null,
    val statusCode: Int = 0
)
