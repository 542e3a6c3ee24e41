/*
 * Restarts a single composable, a_2.c, passing it the captured id, the two flags and the action
 * along with the current composer. The captured changed bits are ORed with 1 and run through
 * u_2.e0 first. The flags argument is cast to Number, which throws ClassCastException for any
 * other type, and its value is then not used.
 */
package com.zoho.zcaller.incall;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BooleanComposable implements Function2<Object, Object, Object> {
    public final Function0 $first;
    public final int $id;
    public final boolean $otherCall;
    public final boolean $state;
    public final int $$changed;

    public BooleanComposable(int id, boolean state, boolean otherCall, Function0 action, int changed) {
        this.$id = id;
        this.$state = state;
        this.$otherCall = otherCall;
        this.$first = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.p_2 currentComposer = (androidx.compose.runtime.p_2) composer;
        ((Number) changedFlags).intValue();
        int updatedFlags = androidx.compose.runtime.u_2.e0(this.$$changed | 1);
        android.support.v4.media.session.a_2.c(this.$id, this.$state, this.$otherCall, this.$first, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
