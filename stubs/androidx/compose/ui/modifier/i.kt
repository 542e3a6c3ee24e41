// Stand-in for the obfuscated name androidx.compose.ui.modifier.i: ModifierLocal as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.ui.modifier

typealias i = ModifierLocal<*>
