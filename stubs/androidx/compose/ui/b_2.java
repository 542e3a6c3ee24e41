// Stand-in for the obfuscated name androidx.compose.ui.b_2: the Alignment companion constants as lowered
// code reads them. Part of the Compose bridge: each is the real constant.
package androidx.compose.ui;

public final class b_2 {
    private b_2() {
    }

    public static final Alignment c = Alignment.Companion.getTopStart();
    public static final Alignment x = Alignment.Companion.getCenter();
    public static final Alignment.Vertical C = Alignment.Companion.getTop();
    public static final Alignment.Vertical D = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal E = Alignment.Companion.getStart();
    public static final Alignment.Horizontal F = Alignment.Companion.getCenterHorizontally();
}
