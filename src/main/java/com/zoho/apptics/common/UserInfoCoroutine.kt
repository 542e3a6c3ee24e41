package com.zoho.apptics.common

import app.global.AppServices

suspend fun UserInfoCoroutine(): Pair<String, String?>? {
    // Null when clearUserInfo returns none; orgId may be null.
    return  (AppServices.user.clearUserInfo())?.let {
        Pair(it.userId, it.orgId)
    }
}
