// Stand-in for the obfuscated name androidx.compose.runtime.u0_2: the snapshot int state that
// mutableIntStateOf returns (SnapshotMutableIntStateImpl). Part of the Compose bridge: hands every read and
// write on to a real MutableIntState.
package androidx.compose.runtime

class u0_2 internal constructor(private val real: MutableIntState) : o0_2, MutableIntState by real {
    /** setIntValue(value). */
    fun f(value: Int) {
        real.intValue = value
    }
}
