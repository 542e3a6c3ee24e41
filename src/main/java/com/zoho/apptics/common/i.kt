package com.zoho.apptics.common

import kotlinx.coroutines.CoroutineScope

/**
 * The block the app's data clearing launches on sign-out (under the shrunk name its caller uses):
 * it runs UserTrackingCoroutine, the analytics SDK's step that unmarks its current user, so later
 * reports carry no user. The argument is the continuation slot of the shrunk suspend lambda; a
 * new block needs none.
 */
class i(@Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = UserTrackingCoroutine()
}
