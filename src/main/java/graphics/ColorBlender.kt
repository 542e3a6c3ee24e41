package graphics

import androidx.core.graphics.ColorUtils

/** Colour blending, handed on to androidx.core's ColorUtils. */
object ColorBlender {
    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)
}
