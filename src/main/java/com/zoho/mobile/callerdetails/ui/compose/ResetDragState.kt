/*
 * Drag-end callback that clears the dragged layout item and the selected index, and zeroes the
 * drag progress.
 */
package com.zoho.mobile.callerdetails.ui.compose

internal class ResetDragState(private val dragDropState: ScrollAnimationState) : () -> Unit {
    override fun invoke() {
        dragDropState.apply {
            layoutItem = null
            currentItem.value = null
            progressState.value = 0f
        }
    }
}
