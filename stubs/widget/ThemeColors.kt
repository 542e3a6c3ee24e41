// Stand-in for AppCompat's theme colour helper (androidx.appcompat.widget.ThemeUtils) under the name the code
// gives it, widget.ThemeColors: the state sets and the theme-attribute colour look-ups, handing on to the
// real ThemeUtils.
package widget

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.ThemeUtils

object ThemeColors {
    @JvmField val disabledStateSet = intArrayOf(-android.R.attr.state_enabled)
    @JvmField val focusedStateSet = intArrayOf(android.R.attr.state_focused)
    @JvmField val pressedStateSet = intArrayOf(android.R.attr.state_pressed)
    @JvmField val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    @JvmField val emptyStateSet = IntArray(0)

    @JvmStatic
    fun getThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getThemeAttrColor(context, attr)

    @JvmStatic
    fun getThemeAttrColorStateList(context: Context, attr: Int): ColorStateList? =
        ThemeUtils.getThemeAttrColorStateList(context, attr)

    @JvmStatic
    fun getDisabledThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getDisabledThemeAttrColor(context, attr)
}
