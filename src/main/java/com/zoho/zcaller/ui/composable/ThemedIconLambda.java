/*
 * Stores the arguments of an IconUtils.AnimatedIcon call, namely a LayerState, a size, a modifier,
 * a tint and a flag word, and repeats that call when invoked with a Composer. Mode 0 and every
 * other mode run the same statements with the same arguments, so mode does not change what gets
 * drawn.
 */
package com.zoho.zcaller.ui.composable;

import androidx.compose.ui.graphics.T_2;

import icons.IconUtils;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link IconUtils#AnimatedIcon} with the captured arguments.
 * The {@code | 1} on the flags forces the call to recompose.
 */
public final class ThemedIconLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * LayerState has no import, so it resolves from this same package.
     */
    public final LayerState content;
    public final float size;
    public final androidx.compose.ui.Modifier modifier;
    public final T_2 tint;
    public final int flags;
    public final int mode;

    public ThemedIconLambda(LayerState content, float size, androidx.compose.ui.Modifier modifier, T_2 tint, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.size = size;
        this.modifier = modifier;
        this.tint = tint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // For example, flags 12 becomes 13 and 13 stays 13; the stored field itself never
                // changes.
                int realFlags = androidx.compose.runtime.u_2.e0(flags | 1);
                androidx.compose.ui.Modifier m = modifier;
                T_2 t = tint;

                IconUtils.AnimatedIcon(
                        content,
                        size,
                        m,
                        t,
                        $composer, realFlags
                );
                return Unit.INSTANCE;
            }

        }
        // Reached for every mode except 0, with the same casts, so p1 must be a Composer here too.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int realFlags = androidx.compose.runtime.u_2.e0(flags | 1);
        androidx.compose.ui.Modifier m = modifier;
        T_2 t = tint;

        IconUtils.AnimatedIcon(
                content,
                size,
                m,
                t,
                $composer, realFlags
        );
        return Unit.INSTANCE;

    }
}
