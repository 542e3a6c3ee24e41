// Stand-in for the obfuscated name androidx.compose.runtime.saveable.x_2: SaverKt's AutoSaver as lowered code reads
// it. Part of the Compose bridge: a is the real auto saver.
package androidx.compose.runtime.saveable;

public final class x_2 {
    private x_2() {
    }

    public static final Saver<Object, Object> a = SaverKt.autoSaver();
}
