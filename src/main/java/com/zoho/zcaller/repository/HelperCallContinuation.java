/*
 * Resume state for a call to x0 on the d_2 it was built with; on resume it keeps the result, sets
 * the sign bit of label and calls x0 again with null and itself.
 */
package com.zoho.zcaller.repository;

import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelperCallContinuation extends ContinuationImpl {
    public int label;
    public final d_2 owner;
    public Object result;

    public HelperCallContinuation(d_2 helpers, Continuation continuation) {
        super(continuation);
        owner = helpers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.x0(null, this);
    }
}
