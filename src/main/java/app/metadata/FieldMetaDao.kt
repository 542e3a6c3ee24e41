package app.metadata

import androidx.room.q

import dao.DaoStatement
import dao.EntityAdapter

import java.io.IOException

/**
 * The field metadata DAO that [com.zoho.zcaller.db.AppDataBase.fieldMetaDao] hands out: the
 * database in first, the fieldmeta insertion adapter in second and the statement that empties
 * fieldmeta in third.
 */
class FieldMetaDao {
    @JvmField
    val kind: Int
    @JvmField
    val third: Any?
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(database: q) {
        kind = 0
        first = database
        second = EntityAdapter(database, 2)
        third = DaoStatement(database, 4)
    }

    @Throws(IOException::class)
    /**
     * The field metadata DAO (kind 0): stores [fields], a row that has the id of a stored one
     * replacing it, in one transaction.
     */
    fun insertAll(fields: List<FieldMeta>) {
        val database = first as q
        database.b()
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            val adapter = second as EntityAdapter
            for (field in fields) {
                adapter.g(field)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
