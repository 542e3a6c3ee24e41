package com.zoho.accounts.zohoaccounts.database

import androidx.room.RoomDatabase

/**
 * The accounts database, "iamoauthlib.db": users (APPUSER), their tokens (IAMOAuthTokens), the
 * MICS cache and the forced-refresh log (TokenRefreshInfo). Room makes AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    /** IAMOAuthTokens: access (AT), refresh (RT) and client-secret (CS) tokens. */
    abstract fun authTokenDao(): AuthTokenDao

    /** MICSCache rows of a user. */
    abstract fun appConfigDao(): MicsCacheDao

    /** APPUSER. */
    abstract fun accountRepository(): AppUserDao

    /** TokenRefreshInfo. */
    abstract fun tokenDao(): TokenRefreshInfoDao

    // The same DAOs under the other names the callers use.
    fun tokenRefreshInfoDao(): TokenRefreshInfoDao = tokenDao()
    fun clientSecretDao(): AuthTokenDao = authTokenDao()

    companion object {
        const val VERSION = 16
    }
}
