/*
 * Runs on the IO dispatcher before the database is built, and only forces SdkState initialization.
 */
package com.zoho.apptics.core

class DatabaseEncryptionMigration(private val holder: AppticsDbHolder) {
    suspend operator fun invoke() {
        AppticsUtils.ensureInitialized()
    }
}
