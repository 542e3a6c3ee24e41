/*
 * Connects a J_2 to a waiting coroutine. When onChanged delivers a value, it casts the value to
 * JSONObject and resumes the continuation with it, then passes this observer to the J_2's i.
 */
package com.zoho.apptics.remoteconfig;

import androidx.lifecycle.J_2;
import androidx.lifecycle.L_2;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONObject;

public final class RemoteConfigObserver implements L_2 {
    public final CancellableContinuation $continuation;
    public final J_2 $this_getValueFromKey$inlined;

    public RemoteConfigObserver(CancellableContinuation continuation, J_2 liveData) {
        this.$continuation = continuation;
        this.$this_getValueFromKey$inlined = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value casts without error and resumes with null. Any other value that is not a
        // JSONObject throws ClassCastException before the resume happens.
        this.$continuation.resumeWith((JSONObject) obj);
        this.$this_getValueFromKey$inlined.i(this);
    }
}
