// Stand-in for the obfuscated name androidx.compose.runtime.internal.e_2: ComposableLambdaKt's
// composableLambda (b) and rememberComposableLambda (d), as lowered code calls them. Part of the Compose
// bridge: both remember one d_2 in the composition, as the real functions remember one ComposableLambdaImpl,
// and update its block on each call.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

object e_2 {
    /** The data key of the movable group that holds each lambda, as composableLambda's own. */
    private val lambdaKey = Any()

    /** composableLambda(composer, key, tracked = true, block): a movable group keyed by the rotated key. */
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): d_2 {
        composer.startMovableGroup(Integer.rotateLeft(key, 1), lambdaKey)
        val lambda = remembered(composer, key, block)
        composer.endMovableGroup()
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
