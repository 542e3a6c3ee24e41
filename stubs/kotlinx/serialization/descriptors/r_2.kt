// Stand-in for the obfuscated name kotlinx.serialization.descriptors.r_2: StructureKind as the JSON path
// merged into app.resources.ResourceHelper compares with it; c is the real StructureKind.LIST.
package kotlinx.serialization.descriptors

object r_2 {
    @JvmField
    val c: SerialKind = StructureKind.LIST
}
