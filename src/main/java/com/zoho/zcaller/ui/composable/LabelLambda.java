/*
 * Replays a one-label composable call. With mode 0 the stored label goes to TextStyles.titleText,
 * and otherwise it goes to DetailsScreen.header, in both cases with the Composer from p1 and the
 * stored flags after their lowest bit is set.
 */
package com.zoho.zcaller.ui.composable;

import screens.DetailsScreen;

import kotlin.Unit;

import texts.TextStyles;

/**
 * Restart lambda for a single-label composable; {@code mode} 0 uses the title text.
 */
public final class LabelLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final int changed;
    public final int mode;

    public LabelLambda(String label, int changed, final int $index) {
        this.mode = $index;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int mode = this.mode;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (mode) {
            case 0: {
                final int $force = androidx.compose.runtime.u_2.e0(changed | 1);

                TextStyles.titleText(
                        label,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }

        }
        final int force = androidx.compose.runtime.u_2.e0(changed | 1);

        DetailsScreen.header(
                label,
                $composer,
                force
        );
        return Unit.INSTANCE;
    }
}
