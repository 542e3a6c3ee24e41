package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.user.UserDeactivator

import app.global.AppServices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Refreshes JWT token. The stored token is cleared before a new one is requested.
 * If the server answers with status 9, every numeric user ID is deactivated and,
 * if any of them succeeded, the token is requested again. With status 7 the token
 * is requested again as well.
 *
 * @param repository [JwtRepository]
 * @param jwtInfo [JwtInfo]
 *
 * @see UserDeactivator
 * @see FetchJwtToken
 *
 * */
internal class RefreshJwtToken(private val repository: JwtRepository, private val jwtInfo: JwtInfo) {

    suspend operator fun invoke(): String? {

        val json = withContext(Dispatchers.IO) {
            fetchJwtJson(repository, jwtInfo)
        } ?: return null

        // The token is cleared only after a response body arrives; when the fetch returns null,
        // the saved token stays.
        jwtInfo.authToken = ""
        AppticsCoreUtils.runWithDb(repository.dbHolder) { db -> ClearJwtInfo(jwtInfo).invoke(db) }

        var response = json

        when (response.statusCode) {

            // Deactivate the numeric user IDs, then retry
            9 -> {
                var shouldContinue = false
                jwtInfo.userIds.forEach { userId ->
                    try {
                        // toLong throws for non-numeric IDs, so those skip deactivation and leave
                        // shouldContinue false.
                        userId.toLong()
                        withContext(Dispatchers.IO) {
                            UserDeactivator(AppServices.user, userId).invoke()
                        }
                        shouldContinue = true
                    } catch (_: Exception) {
                        // Skip IDs that are not numeric or could not be deactivated.
                    }
                }

                // With no successful deactivation, the status-9 response itself goes to
                // FetchJwtToken below.
                if (shouldContinue) {
                    response = (
                        withContext(Dispatchers.IO) {
                            fetchJwtJson(repository, jwtInfo)
                        } ?: return null
                    ).also {
                        // The retried response goes straight to FetchJwtToken; a second status 9
                        // is not retried.
                        return withContext(Dispatchers.IO) {
                            FetchJwtToken(it, jwtInfo, repository).invoke()
                        }
                    }
                }
            }

            // Retry with a freshly built request
            7 -> {
                // Status 7 is retried once; the result goes to FetchJwtToken whatever its status.
                response = withContext(Dispatchers.IO) {
                    fetchJwtJson(repository, jwtInfo)
                } ?: return null
            }
        }

        return withContext(Dispatchers.IO) {
            FetchJwtToken(response, jwtInfo, repository).invoke()
        }

    }
}

/**
 * Asks the server (app/bearertoken) for a new token for the stored row's id.
 */
private suspend fun fetchJwtJson(repository: JwtRepository, jwtInfo: JwtInfo) =
    repository.requestJwt(JSONObject().put(if (jwtInfo.isAnonymous) "anondeviceid" else "deviceid", jwtInfo.mappedDeviceId))
