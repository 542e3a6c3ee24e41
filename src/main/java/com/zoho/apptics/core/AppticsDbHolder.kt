/*
 * Holds the key store and context used for database setup, the single shared database instance,
 * and the mutex that DatabaseInitializer locks.
 */
package com.zoho.apptics.core

import android.content.Context
import kotlinx.coroutines.sync.Mutex

class AppticsDbHolder (
    val dbKey: EncryptionKeyStore,
    val context: Context
) {
    companion object {
        var database: AppticsDB? = null
    }
    val mutex = Mutex()
}
