package com.zoho.apptics.common

import app.global.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun UserTrackingCoroutine() {
    AppServices.user.clearUserInfo()?.let {
        // Save runs in a separate IO scope; this returns without waiting.
        CoroutineScope(Dispatchers.IO).launch {
            AppServices.user.UserInfoSaveAction(it.userId, it.orgId)
        }
    }
}
