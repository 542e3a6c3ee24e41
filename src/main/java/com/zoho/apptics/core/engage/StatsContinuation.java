/*
 * Holds suspended state for EngagementManager.recordStats. invokeSuspend stores the result, sets
 * the sign bit of label, and calls the static recordStats with the manager, three zeros, null and
 * this continuation. savedObject and savedInt are not written inside this class.
 */
package com.zoho.apptics.core.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatsContinuation extends ContinuationImpl {
    public Object savedObject;
    public int savedInt;
    public Object result;
    public int label;
    public final EngagementManager manager;

    public StatsContinuation(EngagementManager engagementManager, Continuation continuation) {
        super(continuation);
        this.manager = engagementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EngagementManager.recordStats(this.manager, 0, 0, 0, null, this);
    }
}
