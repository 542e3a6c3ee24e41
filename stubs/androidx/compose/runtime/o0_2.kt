// Stand-in for the obfuscated name androidx.compose.runtime.o0_2: MutableIntState as lowered code names it.
// Part of the Compose bridge: u0_2, which u_2.Q makes, implements it over a real MutableIntState.
package androidx.compose.runtime

interface o0_2 : MutableIntState
