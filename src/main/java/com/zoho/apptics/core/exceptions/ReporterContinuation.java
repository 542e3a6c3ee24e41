/*
 * Holds suspended state for ExceptionSyncManager.syncPending. Each resume records the value in
 * result, sets the top bit of label, and calls syncPending again with this object as the
 * continuation.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReporterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExceptionSyncManager manager;

    public ReporterContinuation(ExceptionSyncManager exceptionSyncManager, Continuation continuation) {
        super(continuation);
        this.manager = exceptionSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.syncPending(this);
    }
}
