/*
 * Passes announcement text to the header's list/grid icon view, so accessibility services speak it
 * on that view.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

internal class GridIconAnnounceCallback(
    private val listMenuViewHolder: ListMenuViewHolder
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        listMenuViewHolder.layout.headerView.listGridIconView.announceForAccessibility(text)
    }
}
