package androidx.activity;

/**
 * Stand-in for an R8-renamed library class: androidx.activity.EdgeToEdge under a shrunk name.
 * Only the member the code calls, handing on to the real EdgeToEdge.
 */
public final class o_2 {
    private o_2() {
    }

    /** EdgeToEdge.enable(activity) */
    public static void a(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
