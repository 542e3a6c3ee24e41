/*
 * Keeps an icon id, a label and a flag word so that AppUtils.IconWithLabel can be called again
 * with them. invoke casts p1 to Composer, unboxes and discards p2, and passes the flags with their
 * lowest bit set.
 */
package com.zoho.zcaller.ui.composable;

import components.AppUtils;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes {@link AppUtils#IconWithLabel} with the captured arguments.
 */
public final class IdLabelLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int changed, id;
    public final String name;

    public IdLabelLambda(String name, int id, int changed) {
        this.id = id;
        this.name = name;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // For example, changed 0 becomes 1 before e0.
        final int $force = androidx.compose.runtime.u_2.e0(changed | 1);

        AppUtils.IconWithLabel(
                id,
                name,
                $composer, $force
        );
        return Unit.INSTANCE;
    }
}
