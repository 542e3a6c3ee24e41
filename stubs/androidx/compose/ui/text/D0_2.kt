// Stand-in for the obfuscated name androidx.compose.ui.text.D0_2: TextRange's members on the packed range
// (start in the high 32 bits, end in the low 32 bits), as lowered code calls them. Part of the Compose bridge:
// each unpacks the range into the real TextRange and reads it.
package androidx.compose.ui.text

object D0_2 {
    /** The real TextRange of a packed range. */
    @JvmStatic
    fun range(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())

    /** The packed form of a real TextRange. */
    @JvmStatic
    fun pack(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)

    /** TextRange.min. */
    @JvmStatic
    fun e(packed: Long): Int = range(packed).min

    /** TextRange.max. */
    @JvmStatic
    fun d(packed: Long): Int = range(packed).max

    /** TextRange.length. */
    @JvmStatic
    fun c(packed: Long): Int = range(packed).length
}
