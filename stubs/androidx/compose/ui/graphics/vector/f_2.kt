// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.f_2: ImageVector.Builder as the inlined
// builder uses it (fields a … h: name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
// tintBlendMode, autoMirror; i = the group stack, j = the root group, k = consumed; a() = ensureNotConsumed).
// Part of the Compose bridge: the lowered code builds the groups and makes the real ImageVector with g_2.
package androidx.compose.ui.graphics.vector

class f_2(
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Float,
    @JvmField val f: Long,
    @JvmField val g: Int,
    @JvmField val h: Boolean,
) {
    /** The name (the builder's default, DefaultGroupName). */
    @JvmField
    val a: String = ""

    /** The root group. */
    @JvmField
    val j = e_2()

    /** The stack of open groups, the root first. */
    @JvmField
    val i = arrayListOf<Any?>(j)

    /** Whether build() has run. */
    @JvmField
    var k = false

    /** ensureNotConsumed(). */
    fun a() {
        check(!k) { "ImageVector.Builder is single use, create a new instance to create a new ImageVector" }
    }
}
