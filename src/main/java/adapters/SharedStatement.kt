package adapters

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.q
import data.query.MaintenanceStatement

/**
 * A shared statement of the Apptics database without an entity: the statement MaintenanceStatement
 * holds for the same queryType (15, 16 and 17 for the feedback tables). Callers bind its
 * arguments.
 */
class SharedStatement(private val database: RoomDatabase, private val queryType: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = MaintenanceStatement(database as q, queryType).b()
}
