// Stand-in for the obfuscated name androidx.compose.foundation.interaction.l_2: MutableInteractionSource as lowered code names it (a type only). Part of the
// Compose bridge: the name stands for the real type, so the real library's values pass as they are.
package androidx.compose.foundation.interaction

typealias l_2 = MutableInteractionSource
