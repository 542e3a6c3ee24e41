package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDbHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Hands out the bearer token (JWT) for a device or user id: the stored one while it is less than
 * an hour old, else a new one from the server (FetchTokenAction). One token request runs at a
 * time.
 */
internal class JwtManager(
    val module: AppticsDbHolder,
    val config: JwtRepository,
    val jwtRepository: JwtRepository,
) {
    val mutex = Mutex()

    val appticsDbHolder: AppticsDbHolder
        get() = module
    val appticsDb: AppticsDbHolder
        get() = module

    /**
     * The repository that asks for a token before the device has an id.
     */
    val jwtCleaner: JwtRepository
        get() = config

    /**
     * Returns the token for this id, or null when none can be had. forceRefreshAllJwt and isRetry
     * (after the server said the token expired) ask for a new token even when the stored one is
     * fresh; isFirstRequestFlow answers only from the stored tokens.
     */
    suspend fun requestJwt(
        deviceId: String?,
        forceRefreshAllJwt: Boolean = false,
        isRetry: Boolean = false,
        isFirstRequestFlow: Boolean = false,
    ): String? = withContext(Dispatchers.IO) {
        FetchTokenAction(this@JwtManager, isFirstRequestFlow, forceRefreshAllJwt || isRetry, deviceId).invoke(this)
    }
}
