// Stand-in for the obfuscated name androidx.compose.runtime.t_2: the composer (ComposerImpl) as the lowered
// composables cast it. Part of the Compose bridge.
//
// Shape chosen: the real ComposerImpl is a final library class and no interface can be added to it, so t_2
// is a thin wrapper around the real composer of the running composition. Through ComposerBridge it implements
// Composer (as p_2) and hands every Composer call on to the real one, so groups, remembered slots, node emission and
// recompose scopes are the real runtime's. The bridge hands lowered code a t_2 wherever a composer crosses
// from real Compose into lowered code (composable lambdas, restart scopes, content lambdas), so the casts
// `composer as t_2` and `(p_2) composer` hold. The obfuscated members map to ComposerImpl's API as listed
// in the project's map of Compose names.
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)
@file:Suppress("FunctionName")

package androidx.compose.runtime

import androidx.compose.ui.node.h1

class t_2 private constructor(real: Composer) : ComposerBridge(real) {

    /** startRestartGroup(key). */
    fun V(key: Int): Composer = startRestartGroup(key)

    /** endRestartGroup(): the scope, whose field d takes the restart lambda. */
    fun s(): J0_2? = real.endRestartGroup()?.let { J0_2(it) }

    /** startReplaceGroup(key). */
    fun T(key: Int) = real.startReplaceGroup(key)

    /** startReplaceableGroup(key). */
    fun U(key: Int) = real.startReplaceableGroup(key)

    /** ComposerImpl.end(isNode): false closes a replace group, true closes a node. */
    fun q(isNode: Boolean) {
        if (isNode) real.endNode() else real.endReplaceGroup()
    }

    /** rememberedValue(). */
    fun I(): Any? = real.rememberedValue()

    /** updateRememberedValue(value). */
    fun d0(value: Any?) = real.updateRememberedValue(value)

    fun f(value: Any?): Boolean = real.changed(value)

    fun h(value: Any?): Boolean = real.changedInstance(value)

    fun d(value: Int): Boolean = real.changed(value)

    fun g(value: Boolean): Boolean = real.changed(value)

    fun e(value: Long): Boolean = real.changed(value)

    fun c(value: Float): Boolean = real.changed(value)

    /** skipping. */
    fun z(): Boolean = real.skipping

    /** skipToGroupEnd(). */
    fun N() = real.skipToGroupEnd()

    /** compoundKeyHash. */
    val P: Int get() = real.compoundKeyHash

    /** startDefaults(). */
    fun P() = real.startDefaults()

    /** defaultsInvalid. */
    fun y(): Boolean = real.defaultsInvalid

    /** endDefaults(). */
    fun r() = real.endDefaults()

    /** currentCompositionLocalMap. */
    fun m(): CompositionLocalMap = real.currentCompositionLocalMap

    /** The applier, seen through h1 (the UI applier) when it is one. */
    val a: Any get() = h1.of(real.applier)

    /** startReusableNode(). */
    fun X() = real.startReusableNode()

    /** inserting. */
    val O: Boolean get() = real.inserting

    /** createNode(factory). */
    fun <T> l(factory: () -> T) = real.createNode(factory)

    /** useNode(). */
    fun g0() = real.useNode()

    /** consume(local). */
    fun <T> k(local: CompositionLocal<T>): T = real.consume(local)

    companion object {
        /** The composer that lowered code is handed: the same wrapper, or a new one around a real composer. */
        @JvmStatic
        fun of(composer: Any?): t_2 = composer as? t_2 ?: t_2(composer as Composer)
    }
}
