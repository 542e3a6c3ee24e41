// Stand-in for the obfuscated name androidx.compose.material.b0_2: material ColorsKt.contentColorFor as lowered
// code calls it (a packed colour in, a packed colour out). Part of the Compose bridge: hands on to the real
// function, whose JVM name Java cannot spell, through a method handle.
package androidx.compose.material;

import androidx.compose.BridgeCalls;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

public final class b0_2 {
    private b0_2() {
    }

    private static final MethodHandle CONTENT_COLOR_FOR = BridgeCalls.findStatic(ColorsKt.class, "contentColorFor-ek8zF_U",
            MethodType.methodType(long.class, long.class, Composer.class, int.class));

    /** contentColorFor(backgroundColor). */
    public static long a(long backgroundColor, Composer composer) {
        return (Long) BridgeCalls.invoke(CONTENT_COLOR_FOR, backgroundColor, composer, 0);
    }
}
