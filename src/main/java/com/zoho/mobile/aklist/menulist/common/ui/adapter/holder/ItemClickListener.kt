package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityBridge
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem

/**
 * Click handler for grid rows. Type 0 skips the item-animation check that other types go through.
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
                // Only the listener reference is touched here.
                viewHolder.delegate.adapter.listener.javaClass
            }
            else -> {
                val context = viewHolder.layout.context
                val announce: (String) -> Unit = {
                    viewHolder.layout.headerView.announceForAccessibility(it)
                }
                val delegate = viewHolder.delegate
                AnnounceAccessibilityBridge(announce)
                val adapter = delegate.adapter
                // Skipped while an item animation is running.
                val itemAnimator = adapter.recyclerView.itemAnimator
                // A null item animator counts as idle, so the click goes through.
                if (itemAnimator == null || !itemAnimator.isRunning) {
                    adapter.listener.javaClass
                }
            }
        }
    }
}
