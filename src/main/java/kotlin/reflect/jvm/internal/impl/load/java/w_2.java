package kotlin.reflect.jvm.internal.impl.load.java;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * App code and library helpers that R8 merged under this shrunk name. So far only the library
 * helpers the code calls, each handing on to the real library; the app's menu-list view-holder
 * factory merged here is not written yet.
 */
public final class w_2 {
    private w_2() {
    }

    /**
     * kotlin.LazyKt.lazy(initializer). Typed as kotlin.Lazy: this class is in a kotlin package, which
     * Robolectric loads outside its sandbox, so a y6 type in the signature would clash with the
     * sandbox's y6.r_2.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static kotlin.Lazy m(Function0 initializer) {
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
