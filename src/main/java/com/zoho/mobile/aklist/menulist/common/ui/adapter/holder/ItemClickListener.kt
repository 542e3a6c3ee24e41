package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityBridge
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem

/**
 * Click handler for grid section headers: the header's click (type 0) or its expand/collapse icon's
 * (any other type) expands or collapses the group. Type 0 skips the item-animation check that other
 * types go through.
 */
class ItemClickListener(
    val viewHolder: GridMenuViewHolder,
    val dataItem: DataItem,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The header expands or collapses its group at once.
                viewHolder.delegate.adapter.toggleExpansion(
                    dataItem, position, viewHolder.layout.context, { viewHolder.layout.headerView.announceForAccessibility(it) }
                )
            }
            else -> {
                val context = viewHolder.layout.context
                val announce: (String) -> Unit = {
                    viewHolder.layout.headerView.announceForAccessibility(it)
                }
                val delegate = viewHolder.delegate
                val announceBridge = AnnounceAccessibilityBridge(announce)
                val adapter = delegate.adapter
                // Skipped while an item animation is running.
                val itemAnimator = adapter.recyclerView.itemAnimator
                // A null item animator counts as idle, so the click goes through.
                if (itemAnimator == null || !itemAnimator.isRunning) {
                    adapter.toggleExpansion(dataItem, position, context, announceBridge)
                }
            }
        }
    }
}
