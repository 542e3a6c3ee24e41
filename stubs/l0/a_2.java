package l0;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for an R8-renamed library class: AppCompatResources under a shrunk name. Only the
 * member the code calls, handing on to the real class.
 */
public final class a_2 {
    private a_2() {
    }

    /** AppCompatResources.getDrawable */
    public static Drawable b(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
