// Stand-in for the obfuscated name androidx.compose.ui.text.g_2: AnnotatedString as lowered code holds it, with
// c = text. Part of the Compose bridge: real is the real AnnotatedString, which the text stand-ins hand on.
package androidx.compose.ui.text

class g_2(@JvmField val real: AnnotatedString) {
    /** text. */
    @JvmField
    val c: String = real.text

    override fun equals(other: Any?): Boolean = other is g_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = c

    companion object {
        /** The real AnnotatedString behind text that lowered code holds. */
        @JvmStatic
        fun real(text: Any?): AnnotatedString = if (text is g_2) text.real else text as AnnotatedString
    }
}
