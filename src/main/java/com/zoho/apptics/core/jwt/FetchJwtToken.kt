/*
 * Turns a token-request response into a token string: a non-empty token is saved through
 * jwtInfoDao together with its fetch time, and a failed response gives null.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.network.ApiResponse

internal class FetchJwtToken(private val response: ApiResponse, private val jwtInfo: JwtInfo, private val repository: JwtRepository) {

    suspend operator fun invoke(): String? {

        if (response.success) {

            // Anonymous rows read anon_token and all other rows read token.
            val token = if (jwtInfo.isAnonymous) {
                response.data.optString("anon_token")
            } else {
                response.data.optString("token")
            }

            // optString gives an empty string for a missing key; such a value is still returned
            // but never stored.
            if (token.isNotEmpty()) {

                jwtInfo.fetchedTimeInMillis = System.currentTimeMillis()
                jwtInfo.authToken = token
                AppticsCoreUtils.runWithDb(repository.dbHolder) { db -> db.jwtInfoDao.update(jwtInfo) }

            }

            return token
        }

        return null

    }

}
