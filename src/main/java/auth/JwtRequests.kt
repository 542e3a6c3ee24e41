package auth

import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.jwt.requestJwtWithId as saveJwtWithId

/** The analytics SDK's JWT requests under the holder name that the device migration calls. */
internal object JwtRequests {
    /** Saves the token the server gave for a mapped device id (see com.zoho.apptics.core.jwt). */
    suspend fun requestJwtWithId(manager: JwtManager, clientId: String, refreshToken: String, expiryTime: Long) =
        saveJwtWithId(manager, clientId, refreshToken, expiryTime)
}
