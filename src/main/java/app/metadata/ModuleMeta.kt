/*
 * Carries one module's ID, API name, display names, position and generated type as immutable
 * values.
 */
package app.metadata

/**
 * Equality and hashing compare all seven fields, including position.
 */
data class ModuleMeta(
    val moduleID: String,
    val moduleName: String,
    val moduleAPIName: String,
    val moduleSingularName: String,
    val modulePluralName: String,
    val modulePosition: Int,
    val generatedType: String
)
