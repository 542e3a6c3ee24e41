package com.zoho.zcaller.ui.composable

import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.r_2
import app.util3.blurLayer

/**
 * blurLayer's restart lambda: composes it again with the same arguments and bit 0 of changed set.
 * Variant 0 is registered on the early return below API 31, variant 1 after drawing; both restart
 * the same call.
 */
internal class BlurLayerRestartLambda(
    private val state: LayerState,
    private val radius: Float,
    private val modifier: r_2,
    private val shape: T_2,
    private val changed: Int,
    private val variant: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        blurLayer(state, radius, modifier, shape, composer as p_2, u_2.e0(changed or 1))
        return Unit
    }
}
