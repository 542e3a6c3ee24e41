// Stand-in for the obfuscated name androidx.compose.animation.core.D0_2: a holder that inlined updateTransition reads
// once before its remember (a); the value is never used, so the read only has to resolve. Part of the Compose bridge.
package androidx.compose.animation.core;

public final class D0_2 {
    private D0_2() {
    }

    public static final Object a = kotlin.Unit.INSTANCE;
}
