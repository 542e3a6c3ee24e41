// Stand-in for the obfuscated name androidx.compose.runtime.p_2: the Composer interface as the lowered
// composables name it in their signatures. Part of the Compose bridge: the composer that the bridge hands
// lowered code is a t_2, which implements this interface and hands every call on to the real composer.
// Written in Java: Kotlin does not let code outside the runtime extend the sealed Composer interface.
package androidx.compose.runtime;

public interface p_2 extends Composer {
}
