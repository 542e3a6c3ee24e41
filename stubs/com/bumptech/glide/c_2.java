package com.bumptech.glide;

import android.graphics.Paint;
import android.text.Layout;

import java.util.List;

/**
 * Stand-in for an R8-renamed class that merged members of several libraries and of the app. Only
 * the library members the code calls are here, each handing on to the real library; the app's
 * screens merged under this name are not.
 */
public final class c_2 {
    private c_2() {
    }

    /** Compose text's IndentationFixSpan getEllipsizedLeftPadding */
    public static float j0(Layout layout, int lineIndex, Paint paint) {
        return androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt.getEllipsizedLeftPadding(layout, lineIndex, paint);
    }

    /** Compose text's IndentationFixSpan getEllipsizedRightPadding */
    public static float k0(Layout layout, int lineIndex, Paint paint) {
        return androidx.compose.ui.text.android.style.IndentationFixSpan_androidKt.getEllipsizedRightPadding(layout, lineIndex, paint);
    }

    /** kotlin.collections.CollectionsKt.listOf(element) */
    public static <T> List<T> v0(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.ranges.RangesKt.coerceAtMost(value, maximum) */
    public static float S(float value, float maximumValue) {
        return kotlin.ranges.RangesKt.coerceAtMost(value, maximumValue);
    }
}
