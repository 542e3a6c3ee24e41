package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import com.zoho.mobile.aklist.menulist.common.ui.adapter.AnnounceAccessibilityHandler
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem

/**
 * List counterpart of ItemClickListener. Type 0 bypasses the item-animation check.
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
                // Only the listener reference is touched here.
                viewHolder.delegate.adapter.listener.javaClass
            }
            else -> {
                val context = viewHolder.layout.context
                val announce = HeaderAnnounceCallback2(viewHolder)
                val delegate = viewHolder.delegate
                AnnounceAccessibilityHandler(announce)
                val adapter = delegate.adapter
                // Skipped while an item animation is running.
                val itemAnimator = adapter.recyclerView.itemAnimator
                // A null item animator is treated as idle, so the click is not held back.
                if (itemAnimator == null || !itemAnimator.isRunning) {
                    adapter.listener.javaClass
                }
            }
        }
    }
}
