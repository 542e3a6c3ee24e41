/*
 * On each drag move, adds the vertical delta to the progress, then looks for another visible item
 * under the dragged item's midpoint. If one is found, it reports the move through onScroll and
 * re-anchors on that item. Otherwise it may push a scroll delta onto the events channel.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class DragMoveHandler(
    private val dragDropState: ScrollAnimationState
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Marks the change consumed, so other pointer handlers that check consumption skip it.
        change.consume()
        with(dragDropState) {
            progressState.value = getProgress() + offset.y
            currentItem.value?.let { selected->
                layoutItem?.let { state ->
                    val start = state.offset + getProgress()
                    val end = state.offset + state.size + getProgress()
                    // For example, a layout offset of 100, a size of 50 and getProgress() of 30
                    // give start 130, end 180 and mid 155.
                    val mid: Float = (start + (end - start) / 2)

                    // Only another index with an Int key qualifies; the first match in visible
                    // order wins.
                    lazyState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
                        mid.toInt() in item.offset..(item.offset + item.size) &&
                                state.index != item.index &&
                                item.key is Int
                    }
                        ?.also { item ->
                            val index = item.key as Int
                            onScroll(selected, index)
                            currentItem.value = index
                            // Continuing the example with a hit item at offset 150, the progress
                            // becomes 30 + (100 − 150) = −20.
                            progressState.value = getProgress() + (state.offset - item.offset)
                            layoutItem = item
                        }
                        ?: run {
                            // Scroll when the dragged item leaves the viewport, except for the first and last item
                            val delta =
                                if(start - lazyState.layoutInfo.viewportStartOffset<0f){
                                    (start - lazyState.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                                }else if(end - lazyState.layoutInfo.viewportEndOffset>0F) {
                                    (end - lazyState.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                                }else 0f
                            // With viewportStartOffset 0 and start −20 the delta is −20, and with
                            // viewportEndOffset 800 and end 820 it is 20. The index here is not
                            // the local from the found-item branch, which is out of scope.
                            if (delta != 0f && selected != 0 && selected != index - 1) {
                                events.trySend(delta)
                            }
                        }
                }
            }
        }
    }
}
