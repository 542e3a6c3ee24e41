package com.bumptech.glide;

import android.graphics.Paint;
import android.text.Layout;

import java.util.List;

/**
 * App code and library helpers that R8 merged under this shrunk name. So far only the library
 * helpers the code calls, each handing on to the real library; the app's screens and call-log
 * hand-off merged here are not written yet.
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
