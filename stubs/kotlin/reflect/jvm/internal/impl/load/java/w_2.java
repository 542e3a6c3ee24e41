package kotlin.reflect.jvm.internal.impl.load.java;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for an R8-renamed class that merged members of several libraries. Only the library
 * members the code calls are here, each handing on to the real library.
 */
public final class w_2 {
    private w_2() {
    }

    /** kotlin.LazyKt.lazy(initializer) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static y6.r_2 m(Function0 initializer) {
        return new y6.r_2(initializer);
    }

    /** com.google.android.material.color.MaterialColors.getColor(view, attr) */
    public static int f(View view, int colorAttribute) {
        return com.google.android.material.color.MaterialColors.getColor(view, colorAttribute);
    }

    /** com.google.android.material.color.MaterialColors.layer(background, overlay, alpha), arguments in the shrunk order. */
    public static int k(int backgroundColor, float overlayAlpha, int overlayColor) {
        return com.google.android.material.color.MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
