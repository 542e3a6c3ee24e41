/*
 * A composable that, when the API level allows, lays out a node whose modifier chain holds a
 * positioned callback, a graphics layer built from shape and a pixel radius, and a draw block over
 * state. Before that, state and a lambda built on it are passed to u_2.c. A single position holder
 * goes to both the positioned callback and the draw block, so the two share one value. Each cached
 * lambda is rebuilt only when the change bits of its inputs call for it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util3

import android.os.Build
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.platform.y1_2
import com.zoho.zcaller.ui.StateUpdateHandler
import com.zoho.zcaller.ui.composable.BlurLayerRestartLambda
import com.zoho.zcaller.ui.composable.GraphicsLayerAlphaLambda
import com.zoho.zcaller.ui.composable.LayerState
import com.zoho.zcaller.ui.composable.LayerStateLambda

fun blurLayer(
    state: LayerState,
    radius: Float,
    modifier: androidx.compose.ui.r_2,
    shape: T_2,
    composer: androidx.compose.runtime.p_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.t_2
    composerImpl.V(996271390)
    // Each parameter has a 3-bit field: state uses bits 1-3, radius 4-6, modifier 7-9 and shape
    // 10-12. A field the caller left at zero is filled here by comparing the argument, so a
    // changed state gives 4 and an unchanged one gives 2.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.c(radius)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(shape)) 2048 else 1024)
    }
    // 0x493 masks bit 0 and the low bit of each field. The result equals 1170 (2+16+128+1024) only
    // when every argument reports unchanged and bit 0 is clear.
    if ((dirty and 0x493) == 1170 && composerImpl.z()) {
        composerImpl.N()
    } else {
        // Below API 31 nothing is drawn
        if (Build.VERSION.SDK_INT < 31) {
            val earlyScope = composerImpl.s()
            if (earlyScope != null) {
                // The early return sets the same restart lambda as the normal exit at the end.
                // Only the last argument differs.
                earlyScope.d = BlurLayerRestartLambda(state, radius, modifier, shape, changed, 0)
            }
            return
        }
        composerImpl.T(-886725309)
        // True when state's field equals 4, meaning it changed. This forces the lambdas that
        // capture state to be rebuilt.
        val stateChanged = (dirty and 0xe) == 4
        var onDispose = composerImpl.I()
        val empty = androidx.compose.runtime.o_2.a
        // A cached slot is replaced when it still holds the o_2.a marker or its input changed.
        // Otherwise the stored lambda is reused.
        if (stateChanged || onDispose === empty) {
            onDispose = LayerStateLambda(state, 2)
            composerImpl.d0(onDispose)
        }
        composerImpl.q(false)
        u_2.c(state, onDispose as (Any?) -> Any?, composerImpl)
        composerImpl.T(-886721766)
        var positionHolder = composerImpl.I()
        if (positionHolder === empty) {
            positionHolder = u_2.R(E.c_2(0L), j0_2.y)
            composerImpl.d0(positionHolder)
        }
        val position = positionHolder as q0_2<Any?>
        composerImpl.q(false)
        val radiusPx = (composerImpl.k(y1_2.f) as X.b_2).y(radius)
        composerImpl.T(-886716130)
        var onPositioned = composerImpl.I()
        if (onPositioned === empty) {
            onPositioned = StateUpdateHandler(position, 1)
            composerImpl.d0(onPositioned)
        }
        composerImpl.q(false)
        val positionedModifier = w_2.j(modifier, onPositioned as (Any?) -> Any?)
        composerImpl.T(-886713714)
        // Shape counts as changed when its field (mask 0x1c00) equals 2048. radiusPx is derived
        // rather than passed in, so it is compared on its own.
        val layerChanged = ((dirty and 0x1c00) == 2048) or composerImpl.c(radiusPx)
        var layerBlock = composerImpl.I()
        if (layerChanged || layerBlock === empty) {
            layerBlock = GraphicsLayerAlphaLambda(shape, radiusPx)
            composerImpl.d0(layerBlock)
        }
        composerImpl.q(false)
        val layeredModifier = C_2.r(positionedModifier, layerBlock as (Any?) -> Any?)
        composerImpl.T(-886707788)
        var drawBlock = composerImpl.I()
        if (stateChanged || drawBlock === empty) {
            drawBlock = C7.d_2(state, 6, position)
            composerImpl.d0(drawBlock)
        }
        composerImpl.q(false)
        androidx.compose.foundation.layout.m_2.a(
            androidx.compose.ui.draw.h_2.d(layeredModifier, drawBlock as (Any?) -> Any?),
            composerImpl,
            0
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = BlurLayerRestartLambda(state, radius, modifier, shape, changed, 1)
    }
}
