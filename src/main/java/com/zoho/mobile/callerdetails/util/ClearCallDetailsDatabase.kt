package com.zoho.mobile.callerdetails.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import data.query.CallDetailsDao
import data.query.SyncStatementDao

/**
 * Returns null when the dao is null. Any dao that is not SyncStatementDao fails the cast with
 * ClassCastException.
 */
object ClearCallDetailsDatabase : Function1<CallDetailsDao?, Unit?> {
    override fun invoke(dao: CallDetailsDao?): Unit? {
        return dao?.run {
            val daoImpl: SyncStatementDao = this as SyncStatementDao
            val database: RoomDatabase = daoImpl.__db
            // This blocking call must not run inside a suspending Room transaction.
            database.assertNotSuspendingTransaction()
            val statement: SharedSQLiteStatement = daoImpl.__preparedStmtOfClearAll
            val stmt: SupportSQLiteStatement = statement.acquire()
            // Runs the prepared update/delete statement inside a transaction
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                // If setTransactionSuccessful was not reached, ending the transaction rolls back
                // the update.
                database.endTransaction()
                // Returns the shared statement so later callers can acquire it again.
                statement.release(stmt)
            }
        }
    }
}
