/*
 * Holds a graphics layer together with observable state for its root position and how many users
 * it has.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.GraphicsLayer

class LayerState(
    val layer: GraphicsLayer,
) {
    val offset: MutableState<Offset> = mutableStateOf(Offset.Zero)
    /**
     * The count goes up and down in countLayerUsage. At zero, content is drawn directly instead of
     * through the layer.
     */
    val counter : MutableState<Int> = mutableStateOf(0)
}
