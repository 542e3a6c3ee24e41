package androidx.core.view;

import android.view.Window;

/**
 * Stand-in for an R8-renamed library class: androidx.core.view.WindowCompat under a shrunk name.
 * Only the member the code calls, handing on to the real WindowCompat.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** WindowCompat.setDecorFitsSystemWindows */
    public static void a(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
