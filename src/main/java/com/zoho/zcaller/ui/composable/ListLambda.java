/*
 * Captures the arguments of an AppUtils.KeypadRow call, namely the item list, the item handler and
 * two long values, and repeats that call when invoked with a Composer. Each invoke sets the lowest
 * bit of the flag word it passes on, while the stored field stays unchanged.
 */
package com.zoho.zcaller.ui.composable;

import components.AppUtils;

import java.util.List;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link AppUtils#KeypadRow} with the captured arguments.
 */
public final class ListLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int changed;
    public final kotlin.jvm.functions.Function1<Object, Object> onItem;
    /**
     * items is a raw List, so no element type is checked here and KeypadRow receives it as is.
     */
    public final List items;
    public final long start, end;

    public ListLambda(List items, kotlin.jvm.functions.Function1<Object, Object> onItem, long start, long end, int changed) {
        this.items = items;
        this.onItem = onItem;
        this.start = start;
        this.end = end;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
        final long startValue = start, endValue = end;

        AppUtils.KeypadRow(
                items,
                onItem,
                startValue, endValue,
                $composer, $force
        );
        return Unit.INSTANCE;
    }
}
