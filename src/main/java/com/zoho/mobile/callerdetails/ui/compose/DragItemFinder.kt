/*
 * On drag start, finds the first visible list item whose vertical span contains the touch point;
 * if that item's key is an Int, it records the item and its key as the dragged item.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.ui.geometry.Offset

internal class DragItemFinder(private val dragDropState: ScrollAnimationState) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        dragDropState.lazyState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            offset.y.toInt() in item.offset..(item.offset + item.size)
        }
            .also { item ->
                val index = item?.key as? Int
                if (item != null && index != null) {
                    dragDropState.apply {
                        layoutItem = item
                        currentItem.value = index
                    }
                }
            }
    }
}
