// Stand-in for the obfuscated name androidx.compose.runtime.q0_2: MutableState as lowered code names it. Part of
// the Compose bridge: the states that the bridge makes (x0_2) implement it and hand on to real snapshot state.
package androidx.compose.runtime

interface q0_2<T> : MutableState<T>
