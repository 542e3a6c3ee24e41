// Stand-in for the obfuscated name androidx.compose.runtime.o_2: Composer.Companion as lowered code reads it.
// Part of the Compose bridge: a is the real Composer.Empty marker, so `slot === o_2.a` tests the real
// composer's remembered slots.
package androidx.compose.runtime

object o_2 {
    @JvmField
    val a: Any = Composer.Empty
}
