package com.zoho.accounts.zohoaccounts

/** The error enum under the other names its callers use. */
typealias AuthError = AuthErrorCode
typealias z_2 = AuthErrorCode
typealias D0_2 = AuthToken

