/*
 * Forwards telecom call events to CallManager.updateCallCount. Changes to children, details or
 * parent pass the call's current state, or null when the call is null. A state change first logs
 * the new state and the call. Then, for a non-null call only, it passes the reported state and
 * hands the call, with the app context, to MathUtils.handleCallState.
 */
package com.zoho.zcaller.incall;

import extensions.ViewExtensionsKt;

import utils.MathUtils;

import android.telecom.Call;

import com.zoho.zcaller.ApplicationClass;
import com.zoho.zcaller.util.CallHelper;

import java.util.LinkedHashSet;
import java.util.List;

public final class CallCallback extends Call.Callback {
    @Override
    public final void onChildrenChanged(Call call, List list) {
        super.onChildrenChanged(call, list);
        LinkedHashSet linkedHashSet = CallManager.activeCalls;
        CallManager.updateCallCount(call != null ? Integer.valueOf(call.getState()) : null);
    }

    @Override
    public final void onDetailsChanged(Call call, Call.Details details) {
        super.onDetailsChanged(call, details);
        LinkedHashSet linkedHashSet = CallManager.activeCalls;
        CallManager.updateCallCount(call != null ? Integer.valueOf(call.getState()) : null);
    }

    @Override
    public final void onParentChanged(Call call, Call parent) {
        super.onParentChanged(call, parent);
        LinkedHashSet linkedHashSet = CallManager.activeCalls;
        CallManager.updateCallCount(call != null ? Integer.valueOf(call.getState()) : null);
    }

    @Override
    public final void onStateChanged(Call call, int state) {
        // Logging happens before the superclass call and also when the call is null. The state
        // passed on below is this callback's argument, not a value read again from the call.
        CallHelper.INSTANCE.logIfNonNull("onStateChanged - " + state + " - " + call);
        super.onStateChanged(call, state);
        if (call != null) {
            LinkedHashSet linkedHashSet = CallManager.activeCalls;
            CallManager.updateCallCount(Integer.valueOf(state));
            ApplicationClass applicationClass = ApplicationClass.instance;
            MathUtils.handleCallState(ViewExtensionsKt.getAppContext(), call);
        }
    }
}
