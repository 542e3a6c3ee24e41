package com.zoho.apptics.common

import app.global.AppServices

suspend fun UserInfoCoroutine(): Pair<String, String?>? {
    // Null when getCurrentUserInfo returns none; orgId may be null.
    return  (AppServices.user.getCurrentUserInfo())?.let {
        Pair(it.userId, it.orgId)
    }
}
