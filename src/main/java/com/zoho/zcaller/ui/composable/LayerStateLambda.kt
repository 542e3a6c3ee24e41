package com.zoho.zcaller.ui.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/**
 * Records the root position on every layout pass. Drawing goes through the shared layer only while
 * the usage counter is nonzero.
 */
internal fun Modifier.userLocationMarkerNoCapture(
    state: LayerState,
    ): Modifier {
    return this
        .onGloballyPositioned { coordinates ->
            state.offset.value = coordinates.positionInRoot()
        }
        .drawWithContent {
            // Content goes through the shared layer only while the layer has users.
            if (state.counter.value == 0) drawContent()
            else {
                // Recorded again on every draw, then drawn here too, so this content stays visible
                // while it feeds the layer.
                state.layer.record { this@drawWithContent.drawContent() }
                drawLayer(state.layer)
            }
        }
}

internal fun DisposableEffectScope.countLayerUsage(state: LayerState): DisposableEffectResult {
    // Counts up on entry and down on dispose, so the counter always equals the number of active
    // users.
    state.counter.value++
    return onDispose { state.counter.value-- }
}

/**
 * The shared layer's callbacks in the form blurLayer builds them; kind 2 is the body of its
 * DisposableEffect on [state] (countLayerUsage).
 */
internal class LayerStateLambda(private val state: LayerState, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        2 -> (scope as DisposableEffectScope).countLayerUsage(state)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
