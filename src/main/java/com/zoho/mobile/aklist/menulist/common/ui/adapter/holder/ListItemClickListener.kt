package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityHandler
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem

/**
 * List counterpart of ItemClickListener: a section header's click (type 0) or its expand/collapse
 * icon's (any other type) expands or collapses the group. Type 0 bypasses the item-animation check.
 */
class ListItemClickListener(
    val viewHolder: ListMenuViewHolder,
    val dataItem: DataItem,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The header expands or collapses its group at once.
                viewHolder.delegate.adapter.toggleExpansion(
                    dataItem, position, viewHolder.layout.context, HeaderAnnounceCallback2(viewHolder)
                )
            }
            else -> {
                val context = viewHolder.layout.context
                val announce = HeaderAnnounceCallback2(viewHolder)
                val delegate = viewHolder.delegate
                val announceHandler = AnnounceAccessibilityHandler(announce)
                val adapter = delegate.adapter
                // Skipped while an item animation is running.
                val itemAnimator = adapter.recyclerView.itemAnimator
                // A null item animator is treated as idle, so the click is not held back.
                if (itemAnimator == null || !itemAnimator.isRunning) {
                    adapter.toggleExpansion(dataItem, position, context, announceHandler)
                }
            }
        }
    }
}
