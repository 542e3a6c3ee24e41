// Stand-in for the obfuscated name androidx.compose.ui.text.style.g_2: a boxed TextAlign (TextAlign.box-impl),
// made by lowered code from the packed value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). Part of
// the Compose bridge: align is the real TextAlign that the text stand-ins hand on.
package androidx.compose.ui.text.style

class g_2(@JvmField val value: Int) {
    val align: TextAlign
        get() = when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> TextAlign.Unspecified
        }

    override fun equals(other: Any?): Boolean = other is g_2 && other.value == value

    override fun hashCode(): Int = value

    companion object {
        /** The real TextAlign behind a boxed one (or a real TextAlign as it is). */
        @JvmStatic
        @JvmName("real")
        fun real(textAlign: Any?): TextAlign? = when (textAlign) {
            is g_2 -> textAlign.align
            is TextAlign -> textAlign
            else -> null
        }
    }
}
