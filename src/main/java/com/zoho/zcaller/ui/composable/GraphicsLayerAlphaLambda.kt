/*
 * A graphics-layer block that clips to the given shape and blurs the content with equal horizontal
 * and vertical radius.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

class GraphicsLayerAlphaLambda(
    val shape: Shape,
    val blurRadius: Float,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        // The shape only clips when clip is true.
        scope.clip = true
        scope.shape = shape
        scope.renderEffect = BlurEffect(blurRadius, blurRadius)
    }
}
