package dao

import androidx.room.g_2
import androidx.room.q
import app.metadata.FieldMeta

/**
 * Room's insertion adapter for the field metadata DAO (queryType 2): a stored row with the same id
 * is replaced.
 */
class EntityAdapter(database: q, @JvmField val queryType: Int) : g_2(database, 1) {
    override fun b(): String =
        "INSERT OR REPLACE INTO `fieldmeta` (`id`,`api_name`,`field_label`,`field_type`,`column_name`,`module_name`) VALUES (?,?,?,?,?,?)"

    override fun d(statement: e1.g_2, entity: Any?) {
        val field = entity as FieldMeta
        statement.s(1, field.fieldID)
        statement.s(2, field.fieldAPIName)
        statement.s(3, field.fieldLabel)
        statement.s(4, field.fieldType)
        statement.s(5, field.columnName)
        statement.s(6, field.moduleName)
    }
}
