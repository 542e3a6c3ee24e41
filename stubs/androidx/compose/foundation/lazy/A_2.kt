// Stand-in for the obfuscated name androidx.compose.foundation.lazy.A_2: LazyListScope as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.foundation.lazy

typealias A_2 = LazyListScope
