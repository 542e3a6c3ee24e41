// Stand-in for the obfuscated name androidx.compose.ui.o_2: the Modifier companion (the empty Modifier) as
// lowered code reads it. Part of the Compose bridge.
package androidx.compose.ui;

public final class o_2 {
    private o_2() {
    }

    /** Modifier (the companion, the empty modifier), seen as r_2. */
    public static final r_2 b = r_2.of(Modifier.Companion);
}
