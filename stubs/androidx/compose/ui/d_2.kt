// Stand-in for the obfuscated name androidx.compose.ui.d_2: Alignment.Vertical as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.ui

typealias d_2 = Alignment.Vertical
