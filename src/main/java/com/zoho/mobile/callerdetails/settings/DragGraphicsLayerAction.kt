/*
 * Each run casts the layer scope to Q_2 and passes dragDropState.progress to q; any other scope
 * type throws ClassCastException.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.zoho.mobile.callerdetails.ui.compose.ScrollAnimationState

class DragGraphicsLayerAction(private val dragDropState: ScrollAnimationState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        (graphicsLayer as androidx.compose.ui.graphics.Q_2).q(dragDropState.progress)
    }
}
