/*
 * Saves the current user, when one exists, on a new IO scope without awaiting it.
 */
package com.zoho.apptics.common

import app.global.AppServices
import com.zoho.apptics.core.user.UserInfoSaveAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun UserTrackingCoroutine() {
    AppServices.user.getCurrentUserInfo()?.let {
        // The save is detached from the caller's scope, so this returns before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            UserInfoSaveAction(AppServices.user, it.userId, it.orgId).invoke()
        }
    }
}
