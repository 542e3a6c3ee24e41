/*
 * Stores what one AppUtils.TopAppBar call needs, namely an activity, a title, a content lambda,
 * two no-argument callbacks and two flag words, and makes that call again when invoked with a
 * Composer.
 */
package com.zoho.zcaller.ui.composable;

import components.AppUtils;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link AppUtils#TopAppBar} with the captured arguments.
 */
public final class SlotPairLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final com.zoho.zcaller.ui.BaseComposeActivity activity;
    public final String title;
    public final int changed, flags;
    public final kotlin.jvm.functions.Function0 onConfirm, onCancel;
    /**
     * Declared as Function2 but only ever assigned a d_2 by the constructor, and invoke casts it
     * back to d_2 for TopAppBar.
     */
    public final kotlin.jvm.functions.Function2 content;

    public SlotPairLambda(
            com.zoho.zcaller.ui.BaseComposeActivity activity,
            String title, androidx.compose.runtime.internal.d_2 content,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onCancel,
            int changed,
            int flags
    ) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only changed has its lowest bit set, so 0 becomes 1; flags is passed through exactly as
        // stored.
        final int $force = androidx.compose.runtime.u_2.e0(changed | 1);
        final int $flags = flags;
        androidx.compose.runtime.internal.d_2 c2 = (androidx.compose.runtime.internal.d_2) content;

        AppUtils.TopAppBar(
                activity,
                title,
                c2,
                onConfirm, onCancel,
                $composer,
                $force, $flags
        );
        return Unit.INSTANCE;
    }
}
