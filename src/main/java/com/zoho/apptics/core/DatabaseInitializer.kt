/*
 * Builds the shared database once under the holder's mutex and returns it on every call. The first
 * caller runs the encryption step on the IO dispatcher, builds "apptics-core.db" with the six
 * migrations, and stores it in AppticsDbHolder.database. Concurrent callers wait on the mutex,
 * then find the database set and return it without building again.
 */
package com.zoho.apptics.core

import androidx.room.Room
import app.global.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DatabaseInitializer(private val holder: AppticsDbHolder) {

    suspend operator fun invoke(): AppticsDB {
        holder.mutex.withLock {
            if (AppticsUtils.getAppticsDatabase() == null) {
                withContext(Dispatchers.IO) {
                    DatabaseEncryptionMigration(holder).invoke()
                }
                AppticsDbHolder.database = Room.databaseBuilder(
                    AppServices.appContext, AppticsDB::class.java,
                    "apptics-core.db"
                )
                    .addMigrations(
                        AppticsUtils.VERSION_1,
                        AppticsUtils.VERSION_2,
                        AppticsUtils.VERSION_3,
                        AppticsUtils.VERSION_4,
                        AppticsUtils.VERSION_5,
                        AppticsUtils.VERSION_6
                    )
                    .build()
                AppticsUtils.ensureInitialized()
            }
            return AppticsUtils.getAppticsDatabase()!!
        }
    }
}
