/*
 * Replays one of seven text composable calls chosen by mode: 0 secondaryText, 1
 * captionSecondaryText, 2 whiteLabel, 3 whiteCaptionText, 4 whiteText, 5 captionText, and any
 * other mode a call to a_2.k. Each call gets the stored text and modifier and the Composer from
 * p1. Modes 0 to 5 pass changed as given and derive the forced flag word from index. The fallback
 * path derives it from changed, passes index as given, and orders its arguments differently.
 */
package com.zoho.zcaller.ui.composable;

import kotlin.Unit;

import texts.TextStyles;

/**
 * Restart lambda for the text composables; {@code mode} selects which one is re-invoked.
 */
public final class TextStyleLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    /**
     * In modes 0 to 5, this value, not changed, is the one that gets its lowest bit set.
     */
    public final int index;
    public final int mode;

    public TextStyleLambda(
            String text,
            androidx.compose.ui.Modifier modifier,
            int changed,
            int index,
            final int $index
    ) {
        this.mode = $index;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        switch (mode) {
            case 0: {
                ((Integer) p2).intValue();
                // For example, index 6 becomes 7 before e0, while changed reaches secondaryText
                // unmodified as the first argument.
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.secondaryText(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }

            case 1: {
                ((Integer) p2).intValue();
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.captionSecondaryText(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }

            case 2: {
                ((Integer) p2).intValue();
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.whiteLabel(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }

            case 3: {
                ((Integer) p2).intValue();
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.whiteCaptionText(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }

            case 4: {
                ((Integer) p2).intValue();
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.whiteText(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }

            case 5: {
                ((Integer) p2).intValue();
                final int $force = androidx.compose.runtime.u_2.e0(index | 1);
                TextStyles.captionText(
                        changed,
                        $force,
                        $composer,
                        modifier,
                        text
                );
                return Unit.INSTANCE;
            }
        }

        ((Integer) p2).intValue();
        // For any mode outside 0 to 5, changed is the value whose lowest bit is set, so 2 becomes
        // 3, and index goes through untouched as the second argument.
        final int force = androidx.compose.runtime.u_2.e0(changed | 1);

        android.support.v4.media.session.a_2.k(
                force,
                index,
                $composer,
                modifier,
                text
        );
        return Unit.INSTANCE;
    }
}
