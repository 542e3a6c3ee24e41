/*
 * Composed modifier that installs drag-gesture detection for a ScrollAnimationState. Drag start
 * goes to the item lookup, drag moves go to reordering and autoscroll, and both drag end and drag
 * cancel clear the drag fields.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

private class DragDropModifier(private val dragDropState: ScrollAnimationState) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(1084290212)
        // Keyed on the state, so the gesture block restarts when a different state instance is
        // passed.
        val modifier = composed.pointerInput(dragDropState) {
            detectDragGestures(
                onDragStart = DragItemFinder(dragDropState),
                onDragEnd = ResetDragState(dragDropState),
                onDragCancel = ClearDragState(dragDropState),
                onDrag = DragMoveHandler(dragDropState)
            )
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
