/*
 * Clears the DAO's entries through its clear statement, then inserts the given entries through its
 * insertion adapter. Each step runs in its own c/p/l block on the database.
 */
package app.util3

import app.data.EntryDaoImpl
import app.data.dao.ClearEntriesStatement
import app.data.dao.EntryInsertionAdapter

fun replaceAllEntries(dao: EntryDaoImpl, entries: ArrayList<*>) {
    val database = dao.database as androidx.room.q
    database.b()
    val statement: androidx.room.y_2 = dao.clearStatement as ClearEntriesStatement
    val update = statement.a()
    try {
        database.c()
        try {
            update.y()
            database.p()
        } finally {
            database.l()
        }
    } finally {
        // The statement is handed back even when the clear throws.
        statement.c(update)
    }
    database.b()
    database.c()
    try {
        (dao.insertionAdapter as EntryInsertionAdapter).f(entries)
        database.p()
    } finally {
        database.l()
    }
}
