/*
 * Runs one telecom action on the captured call and returns Unit. Id 0 disconnects the call, and
 * any other id takes it off hold.
 */
package com.zoho.zcaller.incall;

import android.telecom.Call;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallControlAction implements Function0<Object> {
    /**
     * Holds the call to act on. If it is null, invoke throws NullPointerException.
     */
    public final Call $this_with;
    public final int $id;

    public CallControlAction(Call call, int id) {
        this.$id = id;
        this.$this_with = call;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int id = this.$id;
        Call call = this.$this_with;
        switch (id) {
            case 0:
                call.disconnect();
                return unit;
            default:
                call.unhold();
                return unit;
        }
    }
}
