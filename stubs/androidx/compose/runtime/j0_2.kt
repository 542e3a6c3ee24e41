// Stand-in for the obfuscated name androidx.compose.runtime.j0_2: the merged class of the snapshot mutation
// policies (y = structural equality, w = referential equality). Part of the Compose bridge: each hands on to
// the real policy, and u_2.R gives the real policy itself to the state it makes.
package androidx.compose.runtime

class j0_2 private constructor(val real: SnapshotMutationPolicy<Any?>) : SnapshotMutationPolicy<Any?> by real {
    companion object {
        @JvmField
        val y = j0_2(structuralEqualityPolicy())

        @JvmField
        val w = j0_2(referentialEqualityPolicy())
    }
}
