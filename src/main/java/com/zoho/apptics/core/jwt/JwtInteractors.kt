package com.zoho.apptics.core.jwt

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The token fetch as a block for withContext, under the name the app's helpers use; the last
 * argument is the caller's continuation slot and is not needed here.
 */
internal fun JwtGenerationInteractor(
    manager: JwtManager,
    dontFetchFromNetwork: Boolean,
    doRefresh: Boolean,
    deviceId: String?,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> String? = {
    FetchTokenAction(manager, dontFetchFromNetwork, doRefresh, deviceId).invoke(this)
}

/**
 * Saving a token fetched for a mapped id, as a block for withContext.
 */
internal fun JwtAnonymousTokenGenerationInteractor(
    manager: JwtManager,
    mappedIdForRefreshing: String,
    mappedDeviceId: String,
    token: String,
    fetchedTime: Long,
    anonymousIdTime: Long,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    JwtAnonymousTokenSaveAction(manager, mappedIdForRefreshing, mappedDeviceId, token, fetchedTime, anonymousIdTime).invoke(this)
}
