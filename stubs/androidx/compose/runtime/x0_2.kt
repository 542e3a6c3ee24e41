// Stand-in for the obfuscated name androidx.compose.runtime.x0_2: the snapshot state that mutableStateOf returns
// (SnapshotMutableStateImpl), as lowered code names it. Part of the Compose bridge: the name stands for the real
// state interface, which that class implements.
package androidx.compose.runtime

typealias x0_2<T> = MutableState<T>
