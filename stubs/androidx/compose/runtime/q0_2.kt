// Stand-in for the obfuscated name androidx.compose.runtime.q0_2: MutableState as lowered code names it. Part of
// the Compose bridge: the name stands for the real interface, so the states that real Compose and the app's
// composable source make (mutableStateOf, rememberSaveable) pass and cast as they are. A typealias: Java code,
// which cannot see it, names the state type MutableState instead.
package androidx.compose.runtime

typealias q0_2<T> = MutableState<T>
