/*
 * Keeps a process-wide, in-memory copy of the field and module metadata stored in the app's Room
 * database. loadFields and loadModules each select every row of their table, map each cursor row
 * into a data object, and store the resulting list in cachedFields or cachedModules.
 * joinModuleLabels and resolveModuleLabel read only cachedModules, so until loadModules has run
 * they return an empty string or echo their input. joinModuleLabels also seeds the stored
 * caller-module preference the first time it finds none.
 */
package app.metadata

import androidx.room.q
import androidx.room.v_2
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.db.AppDataBase
import cursors.CursorColumns
import dbquery.QueryRunner

object MetaCache {
    /**
     * Null until loadModules runs, and replaced wholesale on each load with no locking.
     */
    var cachedModules: ArrayList<ModuleMeta>? = null
    var cachedFields: ArrayList<FieldMeta>? = null

    /**
     * Returns null when no DAO is available, and still assigns that null to cachedFields, which
     * drops any earlier cache.
     */
    fun loadFields(): ArrayList<FieldMeta>? {
        val metaDao = AppDataBase.getDatabase(ApplicationClass.instance)?.fieldMetaDao()
        var fields: ArrayList<FieldMeta>? = null
        if (metaDao != null) {
            val query = v_2.b(0, "SELECT * FROM fieldmeta")
            val database = metaDao.first as q
            database.b()
            val cursor = QueryRunner.query(database, query)
            try {
                // Indexes are resolved once by column name, so the loop then reads each row by
                // position.
                val idIndex = CursorColumns.indexOrThrow(cursor, "id")
                val apiNameIndex = CursorColumns.indexOrThrow(cursor, "api_name")
                val labelIndex = CursorColumns.indexOrThrow(cursor, "field_label")
                val typeIndex = CursorColumns.indexOrThrow(cursor, "field_type")
                val columnNameIndex = CursorColumns.indexOrThrow(cursor, "column_name")
                val moduleNameIndex = CursorColumns.indexOrThrow(cursor, "module_name")
                // Presized to the row count, so an empty table gives an empty list, not null.
                fields = ArrayList<FieldMeta>(cursor.count)
                while (cursor.moveToNext()) {
                    fields.add(
                        FieldMeta(
                            cursor.getString(idIndex),
                            cursor.getString(apiNameIndex),
                            cursor.getString(labelIndex),
                            cursor.getString(typeIndex),
                            cursor.getString(columnNameIndex),
                            cursor.getString(moduleNameIndex)
                        )
                    )
                }
            } finally {
                // Runs even when a column lookup or row read throws, so the cursor is closed on
                // every path.
                cursor.close()
                query.d()
            }
        }
        cachedFields = fields
        return fields
    }

    /**
     * Mirrors loadFields for the modulemeta table but returns nothing; position is the only column
     * read as an int.
     */
    fun loadModules() {
        val metaDao = AppDataBase.getDatabase(ApplicationClass.instance)?.moduleMetaDao()
        var modules: ArrayList<ModuleMeta>? = null
        if (metaDao != null) {
            val query = v_2.b(0, "SELECT * FROM modulemeta")
            val database = metaDao.primary as q
            database.b()
            val cursor = QueryRunner.query(database, query)
            try {
                val idIndex = CursorColumns.indexOrThrow(cursor, "id")
                val nameIndex = CursorColumns.indexOrThrow(cursor, "name")
                val apiNameIndex = CursorColumns.indexOrThrow(cursor, "api_name")
                val singularNameIndex = CursorColumns.indexOrThrow(cursor, "singular_name")
                val pluralNameIndex = CursorColumns.indexOrThrow(cursor, "plural_name")
                val positionIndex = CursorColumns.indexOrThrow(cursor, "position")
                val generatedTypeIndex = CursorColumns.indexOrThrow(cursor, "generated_type")
                modules = ArrayList<ModuleMeta>(cursor.count)
                while (cursor.moveToNext()) {
                    modules.add(
                        ModuleMeta(
                            cursor.getString(idIndex),
                            cursor.getString(nameIndex),
                            cursor.getString(apiNameIndex),
                            cursor.getString(singularNameIndex),
                            cursor.getString(pluralNameIndex),
                            cursor.getInt(positionIndex),
                            cursor.getString(generatedTypeIndex)
                        )
                    )
                }
            } finally {
                cursor.close()
                query.d()
            }
        }
        // The cache is assigned before the check below, so cachedModules is already null when that
        // check throws.
        cachedModules = modules
        // Fails when the module metadata could not be loaded
        modules!!
    }

    private val PRIORITY_MODULE = listOf("Calls", "Events", "Tasks")

    /**
     * Builds a comma-joined list of at most 10 API names, taken from cached modules whose name
     * appears in the caller module list; with cached [Leads→Leads_API, Deals→Deals_API] and
     * callers [Leads], the result is "Leads_API". Returns an empty string when cachedModules is
     * null.
     */
    fun joinModuleLabels(): String{
        var callerModules = BraraLix.callerModules
        if (callerModules == null) {
            // With no stored list, the first 10 cached module names become the default and are
            // saved; if cachedModules is null too, null is passed to putString.
            callerModules = cachedModules?.take(10)?.map { item -> item.moduleName }
            BraraLix.putString("CALLER_DETAILS_MODULES", callerModules?.joinToString(","))
        }
        // The output follows cachedModules order, not the order of callerModules.
        val primaries = cachedModules?.filter { item -> callerModules != null && callerModules.contains(item.moduleName) }
            ?.map { item -> item.moduleAPIName }?.take(10)?.joinToString(separator = ",")
        return primaries.orEmpty()
    }

    /**
     * Returns the API name of the first cached module whose name equals the argument, otherwise
     * the argument itself; for example, "Deals" with no match gives "Deals".
     */
    fun resolveModuleLabel(moduleName: String): String {
       return cachedModules?.find {
            item -> item.moduleName.equals(moduleName)
        }?.moduleAPIName ?: moduleName
    }
}
