/*
 * Restarts composable a_2.b, passing in order the captured id, the changed bits ORed with 1 and
 * run through u_2.e0, the action, the current composer, the text and the flag.
 */
package com.zoho.zcaller.incall;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StringComposable implements Function2<Object, Object, Object> {
    public final Function0 $call;
    public final int $id;
    public final String $iconStart;
    public final boolean $isOnHold;
    public final int $$changed;

    /**
     * text is stored in $iconStart, enabled in $isOnHold and action in $call.
     */
    public StringComposable(int id, String text, boolean enabled, Function0 action, int changed) {
        this.$id = id;
        this.$iconStart = text;
        this.$isOnHold = enabled;
        this.$call = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.p_2 currentComposer = (androidx.compose.runtime.p_2) composer;
        ((Number) changedFlags).intValue();
        int updatedFlags = androidx.compose.runtime.u_2.e0(this.$$changed | 1);
        android.support.v4.media.session.a_2.b(this.$id, updatedFlags, this.$call, currentComposer, this.$iconStart, this.$isOnHold);
        return Unit.INSTANCE;
    }
}
