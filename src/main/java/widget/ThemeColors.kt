package widget

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.ThemeUtils

/**
 * The theme colour lookups and view state sets that AppCompat's tint hooks use; the lookups hand
 * on to AppCompat's ThemeUtils.
 */
object ThemeColors {
    @JvmField
    val disabledStateSet = intArrayOf(-android.R.attr.state_enabled)

    @JvmField
    val focusedStateSet = intArrayOf(android.R.attr.state_focused)

    @JvmField
    val pressedStateSet = intArrayOf(android.R.attr.state_pressed)

    @JvmField
    val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    @JvmField
    val emptyStateSet = IntArray(0)

    @JvmStatic
    fun getThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getThemeAttrColor(context, attr)

    @JvmStatic
    fun getDisabledThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getDisabledThemeAttrColor(context, attr)

    @JvmStatic
    fun getThemeAttrColorStateList(context: Context, attr: Int): ColorStateList? =
        ThemeUtils.getThemeAttrColorStateList(context, attr)
}
