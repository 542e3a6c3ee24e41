/*
 * Deletes every refresh-reason row of one user in a single transaction; rows are keyed by ZUID and
 * reason, so several may go together.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.RoomDatabase

/** The TokenRefreshInfo table; AccountsHandler reads it through db. */
class TokenRefreshInfoDao(val db: RoomDatabase) {
    fun deleteByZuid(zuid: String?) {
        db.assertNotSuspendingTransaction()
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL("DELETE FROM TokenRefreshInfo WHERE ZUID = ?", arrayOf<Any?>(zuid))
        }
    }
}
