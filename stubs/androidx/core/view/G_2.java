package androidx.core.view;

import android.view.View;

/**
 * Stand-in for an R8-renamed library class: androidx.core.view.ViewCompat helpers under a shrunk
 * name. Only the members the code calls, each handing on to the real ViewCompat.
 */
public final class G_2 {
    private G_2() {
    }

    /** ViewCompat.setOnApplyWindowInsetsListener */
    public static void u(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /** ViewCompat.setElevation */
    public static void s(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
