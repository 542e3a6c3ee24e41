package navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One item of the main screen's bottom bar: the route it opens, its label and icon, and the name
 * its click is tracked under.
 */
data class BottomNavItem(
    val name: String,
    val route: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
)
