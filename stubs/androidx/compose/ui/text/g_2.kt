// Stand-in for the obfuscated name androidx.compose.ui.text.g_2: AnnotatedString as lowered code holds it, with
// c = text and w = the annotations. Part of the Compose bridge: real is the real AnnotatedString, which the text stand-ins hand on.
package androidx.compose.ui.text

class g_2(@JvmField val real: AnnotatedString) {
    /** text. */
    @JvmField
    val c: String = real.text

    /** The annotations (string, link, TTS and URL annotations) as ranges, or null when there are none. */
    @JvmField
    val w: List<e_2>? = annotations(real)

    override fun equals(other: Any?): Boolean = other is g_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = c

    companion object {
        @OptIn(ExperimentalTextApi::class)
        private fun annotations(text: AnnotatedString): List<e_2>? {
            val end = text.length
            val ranges = text.getStringAnnotations(0, end).map { e_2(it.item, it.start, it.end) } +
                text.getLinkAnnotations(0, end).map { e_2(it.item, it.start, it.end) } +
                text.getTtsAnnotations(0, end).map { e_2(it.item, it.start, it.end) } +
                @Suppress("DEPRECATION")
                text.getUrlAnnotations(0, end).map { e_2(it.item, it.start, it.end) }
            return ranges.ifEmpty { null }
        }

        /** The real AnnotatedString behind text that lowered code holds. */
        @JvmStatic
        fun real(text: Any?): AnnotatedString = if (text is g_2) text.real else text as AnnotatedString
    }
}
