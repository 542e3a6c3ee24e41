/*
 * Stores the arguments of a body-text call and replays them when invoked with a Composer. Mode 0
 * draws secondaryBodyText and every other mode draws bodyText, both with the same text, modifier,
 * index and extra values. Only the changed flags are altered before the call.
 */
package com.zoho.zcaller.ui.composable;

import kotlin.Unit;

import texts.TextStyles;

/**
 * Restart lambda for the body text composables; {@code mode} 0 picks the secondary style.
 */
public final class DualIndexLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final int index;
    public final int changed;
    public final int extra;
    public final int mode;

    public DualIndexLambda(
            String text,
            androidx.compose.ui.Modifier modifier,
            int index,
            int changed,
            int extra,
            final int $index
    ) {
        // mode is fixed at construction and is read once per invoke to choose which text function
        // runs.
        this.mode = $index;
        this.text = text;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // changed | 1 sets the lowest bit before e0 sees it, so 2 becomes 3; extra goes
                // through exactly as given.
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);

                TextStyles.secondaryBodyText(
                        text,
                        modifier,
                        index,
                        $composer,
                        $force,
                        extra
                );
                return Unit.INSTANCE;
            }

        }
        // Reached for any mode other than 0, such as 1 or -1.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        final int force = androidx.compose.runtime.u_2.e0(changed | 1);

        TextStyles.bodyText(
                text,
                modifier,
                index,
                $composer,
                force,
                extra
        );
        return Unit.INSTANCE;

    }
}
