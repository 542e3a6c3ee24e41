/*
 * Compares a theme and an integer id together, by value, as one data-class key.
 */
package app.ui.cache

import android.content.res.Resources

internal data class ThemeResourceKey(
    val theme: Resources.Theme,
    val id: Int
) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
