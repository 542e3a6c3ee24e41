/*
 * Sends each announcement through the grid header's icon view, so accessibility services speak it
 * from that view.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

class HeaderIconAnnounceCallback(
    private val holder: GridMenuViewHolder,
) : (String) -> Unit {
    override fun invoke(value: String) {
        holder.layout.headerView.listGridIconView.announceForAccessibility(value)
    }
}
