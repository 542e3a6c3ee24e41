// Stand-in for the obfuscated name androidx.compose.ui.c_2: Alignment.Horizontal as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.ui

typealias c_2 = Alignment.Horizontal
