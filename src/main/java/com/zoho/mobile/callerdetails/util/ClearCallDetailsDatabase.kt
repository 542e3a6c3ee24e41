package com.zoho.mobile.callerdetails.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import data.query.CallDetailsDao
import dao.CallDetailsDaoImpl

/**
 * Returns null when the dao is null. Any dao that is not CallDetailsDaoImpl fails the cast with
 * ClassCastException.
 */
object ClearCallDetailsDatabase : Function1<CallDetailsDao?, Unit?> {
    override fun invoke(dao: CallDetailsDao?): Unit? {
        return dao?.run {
            val daoImpl: CallDetailsDaoImpl = this as CallDetailsDaoImpl
            val database: RoomDatabase = daoImpl.database
            // This blocking call must not run inside a suspending Room transaction.
            database.assertNotSuspendingTransaction()
            val statement: SharedSQLiteStatement = daoImpl.maintenanceStatement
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
