// Part of the Compose bridge (no obfuscated name of its own): wraps a lowered composable block so that the
// composer argument it receives, at the second-last place of invoke, is the bridge's t_2 around the real
// composer, and a real row, column or box scope instance at the first place is the bridge's view of it. Equal when the wrapped blocks are equal, so a real ComposableLambdaImpl that compares blocks on
// update sees no change where the lowered code passed the same block.
package androidx.compose.runtime.internal

import androidx.compose.BridgeCalls
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.t_2

@Suppress("UNCHECKED_CAST")
class ComposerAdapter(val block: Any) :
    kotlin.jvm.internal.FunctionBase<Any?>,
    Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?>,
    Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    /** The block's own arity: Kotlin's cast to a function type checks it, and would take the first FunctionN above. */
    override val arity: Int = kotlin.jvm.internal.TypeIntrinsics.getFunctionArity(block)

    override fun invoke(c: Any?, changed: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(t_2.of(c), changed)

    override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope(p1), t_2.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope(p1), p2, t_2.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, changed: Any?): Any? =
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(scope(p1), p2, p3, t_2.of(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Any?, changed: Any?): Any? =
        (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(scope(p1), p2, p3, p4, t_2.of(c), changed)

    override fun equals(other: Any?): Boolean = other is ComposerAdapter && other.block == block

    override fun hashCode(): Int = block.hashCode()

    companion object {
        /** The real layout scope instances, as lowered code casts them (RowScope as p0_2, ColumnScope as A_2). */
        private fun scope(receiver: Any?): Any? = when {
            receiver === BridgeCalls.rowScope() -> q0_2.a
            receiver === BridgeCalls.columnScope() -> B_2.a
            receiver === BridgeCalls.boxScope() -> androidx.compose.foundation.layout.r_2.b
            else -> receiver
        }

        /** A lowered block seen through the adapter; a real composable lambda (or an adapter) as it is. */
        @JvmStatic
        fun adapt(block: Any?): Any? = when (block) {
            null, is ComposableLambda, is ComposerAdapter, is d_2 -> block
            else -> ComposerAdapter(block)
        }
    }
}
