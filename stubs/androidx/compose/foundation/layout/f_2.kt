// Stand-in for the obfuscated name androidx.compose.foundation.layout.f_2: Arrangement.Vertical as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.foundation.layout

typealias f_2 = Arrangement.Vertical
