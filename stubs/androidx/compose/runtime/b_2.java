// Stand-in for the obfuscated name androidx.compose.runtime.b_2: ActualAndroid_androidKt's MainThreadId as
// lowered code reads it. Part of the Compose bridge: a is the real runtime's main thread id.
package androidx.compose.runtime;

public final class b_2 {
    private b_2() {
    }

    public static final long a = ActualAndroid_androidKt.getMainThreadId();
}
