package l;

import android.content.Context;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.view.ContextThemeWrapper under its
 * shrunk name. It adds nothing to the real class.
 */
public class c_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
