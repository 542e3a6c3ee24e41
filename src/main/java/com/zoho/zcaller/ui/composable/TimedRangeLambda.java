/*
 * Keeps the two long values, the action callback and the two flag words of an AppUtils.Keypad
 * call, and repeats the call when invoked with a Composer. p1 must be a Composer and p2 an
 * Integer, whose value is discarded.
 */
package com.zoho.zcaller.ui.composable;

import components.AppUtils;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link AppUtils#Keypad} with the captured arguments.
 */
public final class TimedRangeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long start, end;
    public final int changed, flags;
    public final kotlin.jvm.functions.Function1<Object, Object> onAction;

    public TimedRangeLambda(
            long start, long end,
            kotlin.jvm.functions.Function1<Object, Object> onAction,
            int changed,
            int flags
    ) {
        this.start = start;
        this.end = end;
        this.onAction = onAction;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only changed has its lowest bit set, so 10 becomes 11; flags reaches Keypad as stored.
        final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
        kotlin.jvm.functions.Function1<Object, Object> cb = onAction;
        final int $flags = flags;

        AppUtils.Keypad(
                start, end,
                cb,
                $composer,
                $force, $flags
        );
        return Unit.INSTANCE;
    }
}
