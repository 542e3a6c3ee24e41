package communicator

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem

/**
 * The screen behind a menu list (the organisation selection): the list, its sections and its
 * search bar hand it on, and the rows' and grid cells' click handlers reach the screen through it.
 * The menu list adapter asks it which header icons and dividers to show and tells it of group
 * toggles, of a new selection and of each tapped item; a screen that does not answer gets both
 * header icons, no divider above the first header, and no calls.
 */
interface MLRecyclerViewCommunicator {
    fun showExpandCollapseIcon(): Boolean = true

    fun showListGridIcon(): Boolean = true

    fun showHeaderTopDivider(): Boolean = false

    fun onGroupExpanded(group: MLGroupItem) {}

    fun onGroupCollapsed(group: MLGroupItem) {}

    fun onSelectItem(item: MLSingleItem) {}

    fun onItemClick(item: MLSingleItem) {}
}
