/*
 * Keeps the state of CallSyncRepository.fetchCallsAndMessages across a suspension, including a
 * saved repository; on resume it stores the result, sets the sign bit of label and re-enters
 * fetchCallsAndMessages with itself as the only argument.
 */
package com.zoho.zcaller.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCallsAndMessagesContinuation extends ContinuationImpl {
    public CallSyncRepository savedRepository;
    public Object result;
    public int label;
    public final CallSyncRepository repository;

    public FetchCallsAndMessagesContinuation(CallSyncRepository CallSyncRepository, Continuation continuation) {
        super(continuation);
        repository = CallSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.fetchCallsAndMessages(this);
    }
}
