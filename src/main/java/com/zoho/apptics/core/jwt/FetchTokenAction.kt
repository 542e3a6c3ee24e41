/*
 * Returns a JWT for a device id, either from the stored row or from the network. The JwtManager
 * mutex is held for the whole call, so concurrent callers run one at a time. With no stored row it
 * refreshes the anonymous id, and with an expired row or doRefresh set it refreshes the token.
 * dontFetchFromNetwork turns both network paths into null.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsCoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchTokenAction(private val jwtManager: JwtManager, private val dontFetchFromNetwork: Boolean, private val doRefresh:Boolean,private val deviceId: String?) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        jwtManager.mutex.lock()
        try {
            val jwt = AppticsCoreUtils.runInDb(jwtManager.appticsDbHolder) {
                GetJwtByDeviceIdAction(deviceId).invoke(it)
            }
            return if (jwt == null) {
                if (dontFetchFromNetwork) {
                    null
                } else {
                    withContext(Dispatchers.IO) {
                        val jwtToken = AppticsCoreUtils.refreshAnonymousId(jwtManager.jwtCleaner)
                        // An empty string from the refresh becomes null, so these network paths
                        // give only null or a non-empty token.
                        if (!jwtToken.isNullOrEmpty()) {
                            jwtToken
                        } else {
                            null
                        }
                    }
                }
            } else {
                // A stored token is reused for one hour
                val isTokenExpired = (System.currentTimeMillis() - jwt.fetchedTimeInMillis) >= 60 * 60 * 1000L
                // For example, a token fetched 59 minutes ago is returned as is, but one fetched
                // 60 minutes ago is not. doRefresh forces the refresh even for a fresh token.
                if (!isTokenExpired && !doRefresh) {
                    jwt.authToken
                } else if (!dontFetchFromNetwork) {
                    withContext(Dispatchers.IO)
                    {
                        val jwtToken = AppticsCoreUtils.refreshJwtToken(jwtManager.jwtRepository, jwt)
                        if (!jwtToken.isNullOrEmpty()) {
                            jwtToken
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            }
        }
        finally {
            // Unlocking in finally releases the mutex even when a lookup or refresh throws, so
            // later callers are not blocked.
            jwtManager.mutex.unlock()
        }

    }
}
