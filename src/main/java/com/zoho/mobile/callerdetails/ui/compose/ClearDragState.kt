/*
 * Drag-cancel callback that drops the tracked layout item and the selected index, and sets the
 * drag progress back to 0.
 */
package com.zoho.mobile.callerdetails.ui.compose

internal class ClearDragState(private val dragDropState: ScrollAnimationState) : () -> Unit {
    override fun invoke() {
        dragDropState.apply {
            layoutItem = null
            currentItem.value = null
            progressState.value = 0f
        }
    }
}
