// Stand-in for the obfuscated name androidx.compose.foundation.gestures.m0_2: FlingBehavior as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.foundation.gestures

typealias m0_2 = FlingBehavior
