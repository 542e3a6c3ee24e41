package com.zoho.accounts.zohoaccounts

/** A row of TokenRefreshInfo: when a token of this user was last force-refreshed for a reason. */
data class TokenRefreshInfo(
    val zuid: String?,
    val tokenRefreshReason: String?,
    val lastTokenRefreshTime: Long
)
