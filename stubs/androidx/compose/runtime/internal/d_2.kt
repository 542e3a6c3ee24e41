// Stand-in for the obfuscated name androidx.compose.runtime.internal.d_2: a composable lambda
// (ComposableLambdaImpl), made by lowered code as d_2(key, block, tracked). Part of the Compose bridge: it
// hands on to a real ComposableLambdaImpl (restart group, read tracking, invalidation on update), whose
// block is the lowered block seen through ComposerAdapter, so that the lowered block always receives a
// composer it can cast to t_2, whoever invokes it.
package androidx.compose.runtime.internal

class d_2 private constructor(private val real: ComposableLambda) : ComposableLambda by real {

    constructor(key: Int, block: Any, tracked: Boolean) :
        this(composableLambdaInstance(key, tracked, ComposerAdapter(block)))

    /** Gives the lambda a new block, as ComposableLambdaImpl.update does (readers are invalidated when it differs). */
    internal fun update(newBlock: Any) {
        updateMethod.invoke(real, ComposerAdapter(newBlock))
    }

    override fun equals(other: Any?): Boolean = other is d_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    companion object {
        // ComposableLambdaImpl is internal to the runtime; its update(Object) is public on the JVM.
        private val updateMethod by lazy {
            composableLambdaInstance(0, false, ComposerAdapter(Unit)).javaClass.getMethod("update", Any::class.java)
        }
    }
}
