// Stand-in for the obfuscated name androidx.compose.ui.text.v0_2: SpanStyle as lowered code makes it, with the
// colour packed as a long; a set bit in mask leaves that argument at its default (only color, bit 0, is set by the
// code). Part of the Compose bridge: style is the real SpanStyle.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color

class v0_2(
    color: Long,
    fontSize: Long,
    fontWeight: Any?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    fontFamily: Any?,
    fontFeatureSettings: Any?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: Any?,
    localeList: Any?,
    background: Long,
    textDecoration: Any?,
    shadow: Any?,
    mask: Int,
) {
    @JvmField
    val style: SpanStyle = SpanStyle(color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()))

    override fun equals(other: Any?): Boolean = other is v0_2 && other.style == style

    override fun hashCode(): Int = style.hashCode()

    companion object {
        /** The real SpanStyle behind a style that lowered code holds. */
        @JvmStatic
        fun real(style: Any?): SpanStyle = if (style is v0_2) style.style else style as SpanStyle
    }
}
