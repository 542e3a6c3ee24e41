/*
 * Binds one contact to a one-argument callback so that it can run as a no-argument action; invoke
 * passes the stored contact to the callback and returns Unit.
 */
package com.zoho.zcaller.ui.composable;

import calls.model.DeviceContact;

import kotlin.Unit;

/**
 * Zero-argument callback that passes the captured contact to the callback.
 */
public final class ValueCallback implements kotlin.jvm.functions.Function0<Object> {
    public final DeviceContact value;
    public final int mode;
    public final kotlin.jvm.functions.Function1<Object, Object> callback;

    public ValueCallback(kotlin.jvm.functions.Function1<Object, Object> callback, DeviceContact value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode make the same call, so mode has no effect on the result.
        switch (mode) {
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }

        }
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
