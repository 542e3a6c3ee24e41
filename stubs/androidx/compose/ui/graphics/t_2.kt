// Stand-in for the obfuscated name androidx.compose.ui.graphics.t_2: a boxed Color (Color.box-impl) as lowered
// code passes it where a Color? is expected, and the companion's Unspecified (g). Part of the Compose bridge:
// the box holds the packed colour as the real Color's value; color gives the real Color.
package androidx.compose.ui.graphics

class t_2(@JvmField val value: Long) {
    /** The real Color this box holds. */
    val color: Color get() = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is t_2 && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = color.toString()

    companion object {
        /** Color.Unspecified, packed. */
        @JvmField
        val g: Long = Color.Unspecified.value.toLong()
    }
}
