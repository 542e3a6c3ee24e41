// Stand-in for the obfuscated name androidx.compose.ui.text.E0_2: TextStyle as lowered code makes it (colour,
// font size, weight, alignment; d = TextStyle.Default). Part of the Compose bridge: each holds the real
// TextStyle (style), which the text stand-ins hand on.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.g_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

class E0_2(@JvmField val style: TextStyle) {
    /**
     * TextStyle(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight), packed values as lowered code
     * holds them; a set mask bit (bit 0 color, 1 fontSize, 2 fontWeight, 7 letterSpacing, 15 textAlign,
     * 17 lineHeight, the real constructor's positions) leaves that argument at its default.
     */
    constructor(color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long, mask: Int) :
        this(
            TextStyle(
                color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
                fontSize = if (mask and 2 != 0) TextUnit.Unspecified else unit(fontSize),
                fontWeight = if (mask and 4 != 0) null else fontWeight,
                letterSpacing = if (mask and 0x80 != 0) TextUnit.Unspecified else unit(letterSpacing),
                textAlign = if (mask and 0x8000 != 0) androidx.compose.ui.text.style.TextAlign.Unspecified else g_2(textAlign).align,
                lineHeight = if (mask and 0x20000 != 0) TextUnit.Unspecified else unit(lineHeight),
            ),
        )

    override fun equals(other: Any?): Boolean = other is E0_2 && other.style == style

    override fun hashCode(): Int = style.hashCode()

    companion object {
        /** TextStyle.Default. */
        @JvmField
        val d = E0_2(TextStyle.Default)

        /** The real TextStyle behind a style that lowered code holds. */
        @JvmStatic
        fun real(style: Any?): TextStyle? = if (style is E0_2) style.style else style as TextStyle?

        /** A packed TextUnit: the unit type in bits 32-39 (1 sp, 2 em, 0 unspecified), the float value below. */
        private fun unit(packed: Long): TextUnit {
            val value = Float.fromBits(packed.toInt())
            return when (packed and 0xFF00000000L) {
                0x100000000L -> TextUnit(value, TextUnitType.Sp)
                0x200000000L -> TextUnit(value, TextUnitType.Em)
                else -> TextUnit.Unspecified
            }
        }
    }
}
