/*
 * Holds the suspended state of EngagementManager.fetchBatch. invokeSuspend records the resumed
 * value in result, sets the sign bit of label, and calls fetchBatch again with this same object as
 * its continuation.
 */
package com.zoho.apptics.core.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public EngagementManager savedManager;
    public Object result;
    public int label;
    public final EngagementManager manager;

    public BatchContinuation(EngagementManager engagementManager, Continuation continuation) {
        // super keeps the caller's continuation, which ContinuationImpl resumes once the suspend
        // call completes.
        super(continuation);
        this.manager = engagementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchBatch(this);
    }
}
