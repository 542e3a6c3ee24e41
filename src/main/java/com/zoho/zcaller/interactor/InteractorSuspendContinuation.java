/*
 * Holds the state of CallLogManager.loadCallDetails across a suspension, including the manager and
 * call-detail objects saved there; on resume it stores the incoming result and re-enters
 * loadCallDetails with itself as the continuation.
 */
package com.zoho.zcaller.interactor;

import app.callerid.SingleCallLogDetails;
import app.callerid.SuccessCallDetails;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InteractorSuspendContinuation extends ContinuationImpl {
    public CallLogManager callLogManager;
    public Object result;
    public SingleCallLogDetails singleCallLogDetails;
    public SuccessCallDetails successCallDetails;
    public int label;
    public final CallLogManager owner;

    public InteractorSuspendContinuation(CallLogManager CallLogManager, Continuation continuation) {
        super(continuation);
        owner = CallLogManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, and both other arguments are passed as
        // null, so this object is the only carrier of data into the re-entered call.
        this.label |= 0x80000000;
        return owner.loadCallDetails(null, null, this);
    }
}
