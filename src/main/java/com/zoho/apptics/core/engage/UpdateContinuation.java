/*
 * Holds suspended state for EngagementManager.updateStats. Each resume saves the result, sets the
 * sign bit of label, and re-enters updateStats with this object. The CallLogHelper lock and
 * savedManager are not written inside this class.
 */
package com.zoho.apptics.core.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import semaphore.CallLogHelper;

public final class UpdateContinuation extends ContinuationImpl {
    public EngagementManager savedManager;
    public CallLogHelper lock;
    public Object result;
    public int label;
    public final EngagementManager manager;

    public UpdateContinuation(EngagementManager engagementManager, Continuation continuation) {
        super(continuation);
        this.manager = engagementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateStats(this);
    }
}
