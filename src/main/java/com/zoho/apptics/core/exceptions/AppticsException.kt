package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import com.zoho.apptics.core.AppticsDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ANRStats rows the database hands out under this name: after an upload, the sent rows are
 * deleted, or on failure their retry count goes up, through AnrSyncCallable.
 */
class AppticsException(appticsDB: AppticsDB) {
    @JvmField
    val database: RoomDatabase = appticsDB

    suspend fun updateSyncFailedCounter(rowIds: List<Int>) {
        withContext(Dispatchers.IO) { AnrSyncCallable(this@AppticsException, rowIds, 0).call() }
    }

    suspend fun updateProcessedRows(rowIds: List<Int>) = updateSyncFailedCounter(rowIds)

    suspend fun deleteProcessedRows(rowIds: List<Int>) {
        withContext(Dispatchers.IO) { AnrSyncCallable(this@AppticsException, rowIds, 1).call() }
    }
}
