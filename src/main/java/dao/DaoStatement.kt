package dao

import androidx.room.q
import androidx.room.y_2

/**
 * Room's shared statement of the field metadata DAO (queryType 4): empties the fieldmeta table.
 */
class DaoStatement(database: q, @JvmField val queryType: Int) : y_2(database) {
    override fun b(): String = "DELETE FROM fieldmeta"
}
