package androidx.core.view;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for an R8-renamed library type: androidx.core.view.WindowInsetsControllerCompat under
 * its shrunk name (b = setAppearanceLightStatusBars). The real class is final, so this holds one
 * and hands on to it.
 */
public final class r0 {
    public final WindowInsetsControllerCompat u;

    public r0(Window window, View view) {
        this.u = new WindowInsetsControllerCompat(window, view);
    }

    /** setAppearanceLightStatusBars */
    public void b(boolean isLight) {
        u.setAppearanceLightStatusBars(isLight);
    }
}
