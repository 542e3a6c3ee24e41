// Part of the stand-ins tinting.Drawables and tinting.TintManager: AppCompat's drawable fix and drawable tint
// are package-private in androidx.appcompat.widget, so this class, in that package, hands them on.
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

public final class TintAccess {
    private TintAccess() {
    }

    /** DrawableUtils.fixDrawable(drawable) */
    public static void fixDrawable(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    /** ResourceManagerInternal.tintDrawable(drawable, tint, state) */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        ResourceManagerInternal.tintDrawable(drawable, tint, state);
    }
}
