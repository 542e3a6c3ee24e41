// Stand-in for the obfuscated name kotlinx.serialization.json.internal.o_2: JsonPath's Tombstone (internal to
// kotlinx.serialization), the marker of a path slot whose key has been left.
package kotlinx.serialization.json.internal

object o_2 {
    @JvmField
    val a: Any = Any()
}
