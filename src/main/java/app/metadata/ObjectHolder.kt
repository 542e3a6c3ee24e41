package app.metadata

import androidx.room.q
import data.query.MaintenanceStatement
import dbstatements.InsertAdapter

/**
 * The module metadata DAO that [com.zoho.zcaller.db.AppDataBase.moduleMetaDao] hands out: the
 * database in primary, the modulemeta insertion adapter in secondary and a maintenance statement
 * in tertiary.
 */
class ObjectHolder {
    val kind: Int
    var tertiary: Any? = null
    var secondary: Any? = null
    var primary: Any? = null

    constructor(database: q, type: Int) : super() {
        this.kind = type
        this.primary = database
        this.secondary = InsertAdapter(database, 1)
        this.tertiary = MaintenanceStatement(database, 3)
    }

    /**
     * The module metadata DAO (kind 0): replaces every stored module with [modules] in one
     * transaction.
     */
    fun replaceItems(modules: List<ModuleMeta>) {
        val database = primary as q
        database.b()
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM `modulemeta`")
            val adapter = secondary as InsertAdapter
            for (module in modules) {
                adapter.g(module)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
