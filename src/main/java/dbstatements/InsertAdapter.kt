package dbstatements

import androidx.room.g_2
import androidx.room.q
import app.metadata.ModuleMeta

/**
 * Room's insertion adapter for the module metadata DAO (queryType 1): a stored row with the same
 * id is replaced.
 */
class InsertAdapter(database: q, @JvmField val queryType: Int) : g_2(database, 1) {
    override fun b(): String =
        "INSERT OR REPLACE INTO `modulemeta` (`id`,`name`,`api_name`,`singular_name`,`plural_name`,`position`,`generated_type`) VALUES (?,?,?,?,?,?,?)"

    override fun d(statement: e1.g_2, entity: Any?) {
        val module = entity as ModuleMeta
        statement.s(1, module.moduleID)
        statement.s(2, module.moduleName)
        statement.s(3, module.moduleAPIName)
        statement.s(4, module.moduleSingularName)
        statement.s(5, module.modulePluralName)
        statement.X(6, module.modulePosition.toLong())
        statement.s(7, module.generatedType)
    }
}
