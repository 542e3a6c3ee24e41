/*
 * A Runnable that scrolls in two steps. Mode 0 jumps to the position and posts mode 1. Mode 1 then
 * places the item so that its bottom edge lands at the vertical middle of the AKRecyclerView.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Mode 0 scrolls to the item and posts mode 1, which offsets it once it is laid out.
 */
class ScrollToViewTask private constructor(
    private val mode: Int,
    private val layoutManager: LinearLayoutManager,
    private val position: Int?,
    private val recyclerView: AKRecyclerView
) : Runnable {

    constructor(
        layoutManager: LinearLayoutManager,
        position: Int?,
        recyclerView: AKRecyclerView
    ) : this(1, layoutManager, position, recyclerView)

    constructor(
        position: Int?,
        layoutManager: LinearLayoutManager,
        recyclerView: AKRecyclerView
    ) : this(0, layoutManager, position, recyclerView)

    override fun run() {
        when (mode) {
            0 -> {
                // A null position makes mode 0 do nothing and post no follow-up task.
                position?.let {
                    layoutManager.scrollToPosition(it)
                    recyclerView.post(ScrollToViewTask(layoutManager, it, recyclerView))
                }
            }
            1 -> {
                val viewToSnap = layoutManager.findViewByPosition(position!!)
                // If the view is not laid out, its height counts as 0 and the item's top goes to
                // the middle instead. Example: list 800 px, item 100 px gives an offset of 300.
                val viewHeight = viewToSnap?.height ?: 0
                layoutManager.scrollToPositionWithOffset(
                    position,
                    (recyclerView.height / 2) - viewHeight
                )
            }
        }
    }
}
