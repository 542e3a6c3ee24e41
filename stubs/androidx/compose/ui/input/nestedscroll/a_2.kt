// Stand-in for the obfuscated name androidx.compose.ui.input.nestedscroll.a_2: NestedScrollConnection as lowered
// code names it (a type that app classes implement). Part of the Compose bridge: the name stands for the real
// interface.
package androidx.compose.ui.input.nestedscroll

typealias a_2 = NestedScrollConnection
