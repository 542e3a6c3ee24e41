/*
 * Describes list display settings and takes no arguments, so every instance gets the same four
 * icon drawables, divider code 1 and the default list UI model from DefaultUIModels2. dividerStyle
 * turns the numeric code into the DividerVisibility entry the lists branch on. equals, hashCode
 * and toString work on the code itself.
 */
package app.viewconfig

import com.zoho.mobile.aklist.menulist.list.ui.views.DividerVisibility
import androidx.compose.animation.core.g_2
import com.zoho.zcaller.R
import defaults.DefaultUIModels2
import ui.list.RecyclerViewUIModel
import ui.model.Icon

class RecyclerViewConfig {
    val groupHeaderIconExpanded: Icon = Icon(R.drawable.ic_keyboard_arrow_up_gray)
    val groupHeaderIconCollapsed: Icon = Icon(R.drawable.ic_keyboard_arrow_down_gray)
    val showAsListIcon: Icon = Icon(R.drawable.ic_view_list)
    val showAsGridIcon: Icon = Icon(R.drawable.ic_view_grid)

    // 1 = BETWEEN_SECTIONS, 2 = WITHIN_SECTION, 3 = ALL, 4 = NONE
    val dividerVisibility: Int = 1
    val recyclerViewUIModel: RecyclerViewUIModel = DefaultUIModels2.recyclerViewUIModel

    /** dividerVisibility as the style the lists branch on: code 1 is the first entry, 4 the last. */
    val dividerStyle: DividerVisibility
        get() = DividerVisibility.entries[dividerVisibility - 1]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecyclerViewConfig) return false
        if (groupHeaderIconExpanded != other.groupHeaderIconExpanded) return false
        if (groupHeaderIconCollapsed != other.groupHeaderIconCollapsed) return false
        if (showAsListIcon != other.showAsListIcon) return false
        if (showAsGridIcon != other.showAsGridIcon) return false
        if (dividerVisibility != other.dividerVisibility) return false
        if (recyclerViewUIModel != other.recyclerViewUIModel) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each property into the hash in the same order that equals checks them, multiplying
        // by 31 between steps, so equal values always give the same hash.
        var result = groupHeaderIconExpanded.hashCode() * 31
        result = (groupHeaderIconCollapsed.hashCode() + result) * 31
        result = (showAsListIcon.hashCode() + result) * 31
        result = (showAsGridIcon.hashCode() + result) * 31
        result = g_2.c(dividerVisibility, result, 31)
        return recyclerViewUIModel.hashCode() + result
    }

    override fun toString(): String {
        // Only codes 1 to 4 have names, and any other code prints "null". With the fixed code 1,
        // the text shows BETWEEN_SECTIONS and dividerStyle reads entries[0]. A code of 0 would
        // instead make dividerStyle throw IndexOutOfBoundsException.
        val dividerVisibilityName = when (dividerVisibility) {
            1 -> "BETWEEN_SECTIONS"
            2 -> "WITHIN_SECTION"
            3 -> "ALL"
            4 -> "NONE"
            else -> "null"
        }
        return "MLRecyclerViewConfig(groupHeaderIconExpanded=$groupHeaderIconExpanded" +
            ", groupHeaderIconCollapsed=$groupHeaderIconCollapsed, showAsListIcon=$showAsListIcon" +
            ", showAsGridIcon=$showAsGridIcon, dividerVisibility=$dividerVisibilityName" +
            ", recyclerViewUIModel=$recyclerViewUIModel)"
    }
}
