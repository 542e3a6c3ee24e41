package app.color

import android.content.Context
import androidx.core.content.ContextCompat
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.AkSolidColor

/**
 * The colour int of a list widget's colour: a solid colour takes its dark variant, when it has
 * one, while the night resources are active (the bool resource 2131034118); a colour resource is
 * resolved against the theme.
 */
fun Context.resolveAklColor(color: AkColor): Int = when (color) {
    is AkSolidColor -> if (resources.getBoolean(2131034118)) color.darkColor ?: color.color else color.color
    is AKLColorRes -> ContextCompat.getColor(this, color.colorRes)
    else -> throw NoWhenBranchMatchedException()
}
