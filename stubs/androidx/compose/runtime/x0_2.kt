// Stand-in for the obfuscated name androidx.compose.runtime.x0_2: the snapshot state that mutableStateOf
// returns (SnapshotMutableStateImpl). Part of the Compose bridge: a q0_2 that hands every read and write on to
// a real snapshot MutableState, so reads are tracked and writes recompose as in real Compose.
package androidx.compose.runtime

class x0_2<T> internal constructor(internal val real: MutableState<T>) : q0_2<T>, MutableState<T> by real {
    override fun toString(): String = "x0_2(value=$value)"
}
