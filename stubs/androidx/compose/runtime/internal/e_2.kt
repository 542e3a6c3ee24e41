// Stand-in for the obfuscated name androidx.compose.runtime.internal.e_2: ComposableLambdaKt's
// composableLambda (b) and rememberComposableLambda (d), as lowered code calls them. Part of the Compose
// bridge: both remember one d_2 in the composition, as the real functions remember one ComposableLambdaImpl,
// and update its block on each call.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

object e_2 {
    /** composableLambda(composer, key, tracked = true, block): a replaceable group keyed by key. */
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): d_2 {
        composer.startReplaceableGroup(key)
        val lambda = remembered(composer, key, block)
        composer.endReplaceableGroup()
        return lambda
    }

    /** rememberComposableLambda(key, tracked = true, block, composer). */
    @JvmStatic
    fun d(key: Int, block: Any, composer: Composer): d_2 = remembered(composer, key, block)

    private fun remembered(composer: Composer, key: Int, block: Any): d_2 {
        val slot = composer.rememberedValue()
        return if (slot === Composer.Empty) {
            d_2(key, block, true).also { composer.updateRememberedValue(it) }
        } else {
            (slot as d_2).also { it.update(block) }
        }
    }
}
