/*
 * A Runnable that scrolls the list so a section, or an item inside an expanded section, ends up
 * near the middle of the AKRecyclerView. Scrolling happens in two steps. The constructor ordered
 * (layoutManager, position, recyclerView, offset) builds mode 0, which jumps to the position and
 * posts a mode 1 task. Mode 1 runs after that layout pass, finds the now-present view and sets the
 * final offset from its type and expanded state.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.mobile.aklist.menulist.grid.ui.views.AkaRecyclerLayout
import com.zoho.mobile.aklist.menulist.list.ui.views.ListSectionView

/**
 * Mode 0 scrolls to the item and posts mode 1, which offsets it once it is laid out.
 */
class ScrollToPositionTask private constructor(
    private val mode: Int,
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val offset: Int,
    private val recyclerView: AKRecyclerView
) : Runnable {

    /**
     * Builds a mode 1 task. Only the argument order, with offset before recyclerView, tells it
     * apart from the mode 0 constructor below.
     */
    constructor(
        layoutManager: LinearLayoutManager,
        position: Int,
        offset: Int,
        recyclerView: AKRecyclerView
    ) : this(1, layoutManager, position, offset, recyclerView)

    constructor(
        layoutManager: LinearLayoutManager,
        position: Int,
        recyclerView: AKRecyclerView,
        offset: Int
    ) : this(0, layoutManager, position, offset, recyclerView)

    override fun run() {
        when (mode) {
            0 -> {
                layoutManager.scrollToPosition(position)
                // Posting waits until the jump has been laid out, so findViewByPosition in mode 1
                // can find the view.
                recyclerView.post(ScrollToPositionTask(layoutManager, position, offset, recyclerView))
            }
            1 -> {
                // If the view is missing or is neither section type, no adjustment happens.
                when (val viewToSnap: View? = layoutManager.findViewByPosition(position)) {
                    is ListSectionView -> {
                        if (viewToSnap.expanded == true) {
                            val rcv = viewToSnap.recyclerView
                            // Here offset is the index of an item inside the section. This sums
                            // the heights of the inner children before that index and stops at the
                            // inner child count.
                            val menuItemsHeight = (0 until offset).takeWhile { it < rcv.childCount }
                                .sumOf { rcv.getChildAt(it)?.height ?: 0 }

                            val scrollStartItem = if (offset < rcv.childCount) {
                                rcv.getChildAt(offset).height
                            } else {
                                null
                            } ?: 0
                            // Example: list height 1000, offset 2, inner children 100 px each.
                            // menuItemsHeight = 200 and scrollStartItem = 100, so the section's
                            // top goes to 500 - (50 + 100) - 200 = 150.
                            layoutManager.scrollToPositionWithOffset(position, (recyclerView.height / 2) - ((scrollStartItem / 2) + scrollStartItem) - menuItemsHeight)
                        } else {
                            layoutManager.scrollToPositionWithOffset(position, recyclerView.height / 2)
                        }
                    }

                    is AkaRecyclerLayout -> {
                        if (viewToSnap.expanded == true) {
                            // An expanded grid section is aligned to the top. A collapsed section
                            // of either type starts at the vertical middle.
                            layoutManager.scrollToPositionWithOffset(position, 0)
                        } else {
                            layoutManager.scrollToPositionWithOffset(position, recyclerView.height / 2)
                        }
                    }
                }
            }
        }
    }
}
