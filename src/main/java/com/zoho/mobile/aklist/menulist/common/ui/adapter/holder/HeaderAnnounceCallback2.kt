/*
 * Forwards announcement text to the whole header view, which hands it to accessibility services to
 * speak.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

internal class HeaderAnnounceCallback2(
    private val listMenuViewHolder: ListMenuViewHolder
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        listMenuViewHolder.layout.headerView.announceForAccessibility(text)
    }
}
