/*
 * Carries the suspended state of EngagementManager.deleteSynced. Each resume stores the incoming
 * value in result, sets the sign bit of label, and re-enters deleteSynced with this object.
 */
package com.zoho.apptics.core.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EngagementManager manager;

    public DeleteContinuation(EngagementManager engagementManager, Continuation continuation) {
        super(continuation);
        this.manager = engagementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.deleteSynced(this);
    }
}
