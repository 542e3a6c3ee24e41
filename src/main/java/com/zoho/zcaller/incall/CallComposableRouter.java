/*
 * Restarts one of several composables, chosen by $id, using the two captured arguments. Id 2 has
 * the ScreenItemRenderer in $call render the ScreenBase in $context. Id 4 passes a CallUiState and
 * a callback to ComposeUtils.CallHistoryItem, and every other id passes a ScreenBase and a
 * callback to a_2.l. Each branch casts the flags argument to Number, ORs the captured changed bits
 * with 1 and passes them through u_2.e0 as the last argument.
 */
package com.zoho.zcaller.incall;

import android.telecom.Call;


import app.ui.util.ComposeUtils;

import com.zoho.zcaller.ui.ScreenItemRenderer;
import com.zoho.zcaller.ui.screen.ScreenBase;


import calls.model.CallDetails;
import calls.model.CallUiState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class CallComposableRouter implements Function2<Object, Object, Object> {
    public final Object $call;
    public final Object $context;
    public final int $$changed;
    public final int $id;

    /**
     * The parameters are stored in a different order from how they are passed: first goes into
     * $call, second into $context, and id, passed last, goes into $id.
     */
    public CallComposableRouter(Object first, Object second, int changed, int id) {
        this.$id = id;
        this.$call = first;
        this.$context = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int id = this.$id;
        Object first = this.$call;
        Object flags = changedFlags;
        Object second = this.$context;
        int changed = this.$$changed;
        Object currentComposer = composer;
        switch (id) {
            // Ids 0, 1 and 3 restart composables that are not in this tree, and nothing creates
            // them: their branches are in CallComposableRouterUnusedRoles.
            case 2:
                ((Number) flags).intValue();
                // Id 2 needs $call to be a ScreenItemRenderer and $context to be a ScreenBase; any
                // other types throw ClassCastException.
                int updatedFlags3 = androidx.compose.runtime.u_2.e0(changed | 1);
                ((ScreenItemRenderer) first).renderItem((ScreenBase) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags3);
                return Unit.INSTANCE;
            case 4:
                ((Number) flags).intValue();
                int updatedFlags5 = androidx.compose.runtime.u_2.e0(changed | 1);
                // Id 4 needs $call to be a CallUiState and $context to be a Function1.
                ComposeUtils.CallHistoryItem((CallUiState) first, (kotlin.jvm.functions.Function1) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags5);
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                int updatedFlags6 = androidx.compose.runtime.u_2.e0(changed | 1);
                // The default branch casts $call to ScreenBase and $context to
                // a function. Other types throw a ClassCastException.
                android.support.v4.media.session.a_2.l((ScreenBase) first, (kotlin.jvm.functions.Function1) second, (androidx.compose.runtime.p_2) currentComposer, updatedFlags6);
                return Unit.INSTANCE;
        }
    }
}
