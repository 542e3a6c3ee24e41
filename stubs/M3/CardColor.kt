// Part of the Compose bridge (no obfuscated name of its own): the bits of a Color for M3.b_2.h, which Java
// cannot read from the value class itself.
package M3

import androidx.compose.ui.graphics.Color

object CardColor {
    @JvmStatic
    fun bits(color: Any): Long = (color as Color).value.toLong()
}
