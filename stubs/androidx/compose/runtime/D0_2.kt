// Stand-in for the obfuscated name androidx.compose.runtime.D0_2: CompositionLocalMap as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.runtime

typealias D0_2 = CompositionLocalMap
