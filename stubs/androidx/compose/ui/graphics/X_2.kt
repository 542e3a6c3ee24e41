// Stand-in for the obfuscated name androidx.compose.ui.graphics.X_2: SolidColor made from a packed colour, as
// lowered code makes it (a cursor brush). Part of the Compose bridge: brush is the real SolidColor, which the
// stand-ins that take a brush hand on (Kotlin does not let code outside the library extend the sealed Brush).
package androidx.compose.ui.graphics

class X_2(color: Long) {
    @JvmField
    val brush: Brush = SolidColor(Color(color.toULong()))

    override fun equals(other: Any?): Boolean = other is X_2 && other.brush == brush

    override fun hashCode(): Int = brush.hashCode()

    companion object {
        /** The real Brush behind a brush that lowered code holds. */
        @JvmStatic
        fun real(brush: Any?): Brush? = if (brush is X_2) brush.brush else brush as Brush?
    }
}
