// Stand-in for the obfuscated name androidx.compose.ui.text.d_2: AnnotatedString.Builder as inlined lowered code
// uses it (c = the text, x = the span styles, u = the style stack, c(index) = pop(index), d() =
// toAnnotatedString()). Part of the Compose bridge: d() hands the text and the span styles to a real
// AnnotatedString.Builder.
package androidx.compose.ui.text

class d_2 {
    /** The text. */
    @JvmField
    val c = StringBuilder()

    /** The span styles, as ranges over the text. */
    @JvmField
    val x = mutableListOf<c_2>()

    /** The styles pushed and not yet popped. */
    @JvmField
    val u = mutableListOf<c_2>()

    /** pop(index): ends every style pushed from index on at the current end of the text. */
    fun c(index: Int) {
        require(index < u.size) { "$index should be less than ${u.size}" }
        while (u.size - 1 >= index) {
            u.removeAt(u.size - 1).end = c.length
        }
    }

    /** toAnnotatedString(). */
    fun d(): g_2 {
        val real = AnnotatedString.Builder()
        real.append(c.toString())
        for (range in x) {
            val end = if (range.end == Int.MIN_VALUE) c.length else range.end
            real.addStyle(v0_2.real(range.item), range.start, end)
        }
        return g_2(real.toAnnotatedString())
    }
}
