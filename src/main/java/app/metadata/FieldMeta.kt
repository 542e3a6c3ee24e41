/*
 * Holds one fieldmeta row as MetaCache.loadFields reads it: ids, names, type and owning module,
 * all as strings.
 */
package app.metadata

data class FieldMeta (
    val fieldID: String,
    val fieldAPIName: String,
    val fieldLabel: String,
    val fieldType: String,
    val columnName: String,
    val moduleName: String
) {
    override fun toString(): String {
        return "FieldMeta(fieldID=$fieldID, fieldAPIName=$fieldAPIName, fieldLabel=$fieldLabel, fieldType=$fieldType, columnName=$columnName, moduleName=$moduleName)"
    }
}
