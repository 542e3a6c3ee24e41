/*
 * Deletes a user's MICSCache row in its own transaction; the table is keyed by ZUID, so at most
 * one row goes.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.RoomDatabase

/** The MICSCache table. */
class MicsCacheDao(val db: RoomDatabase) {
    fun deleteByZuid(zuid: String?) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL("DELETE FROM MICSCache WHERE ZUID = ?", arrayOf<Any?>(zuid))
        }
    }
}
