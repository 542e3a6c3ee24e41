/*
 * Restarts the call screen composable a_2.h with the activity, the incoming call, the single call,
 * the call list, the on-hold Integer, the layer state and the modifier captured at construction,
 * plus the current composer. The changed bits are ORed with 1 and passed through u_2.e0. The flags
 * argument is cast to Number and its value is not used.
 */
package com.zoho.zcaller.incall;

import android.telecom.Call;

import com.zoho.zcaller.ui.BaseComposeActivity;
import com.zoho.zcaller.ui.composable.LayerState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class CallScreenComposable implements Function2<Object, Object, Object> {
    public final LayerState $actions;
    public final Call $incomingCall;
    public final androidx.compose.ui.r_2 $modifier;
    public final BaseComposeActivity $ongoingCall;
    public final Integer $onHoldCall;
    public final Call $singleCall;
    public final List $state;
    public final int $$changed;

    /**
     * $ongoingCall holds the activity, $state holds the call list, $onHoldCall holds the Integer
     * and $actions holds the LayerState. invoke passes them on in the order the constructor
     * receives them.
     */
    public CallScreenComposable(BaseComposeActivity activity, Call incomingCall, Call singleCall, List calls, Integer onHoldCall, LayerState layerState, androidx.compose.ui.r_2 modifier, int changed) {
        this.$ongoingCall = activity;
        this.$incomingCall = incomingCall;
        this.$singleCall = singleCall;
        this.$state = calls;
        this.$onHoldCall = onHoldCall;
        this.$actions = layerState;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.p_2 currentComposer = (androidx.compose.runtime.p_2) composer;
        ((Number) changedFlags).intValue();
        int updatedFlags = androidx.compose.runtime.u_2.e0(this.$$changed | 1);
        android.support.v4.media.session.a_2.h(this.$ongoingCall, this.$incomingCall, this.$singleCall, this.$state, this.$onHoldCall, this.$actions, this.$modifier, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
