package com.zoho.accounts.zohoaccounts

/**
 * Never suspends; it returns as soon as it is called.
 */
suspend fun emptyTokenCoroutine(iamToken: AuthToken) {
    // No work is done with the token.
}
