/*
 * Keeps the state of CallLogRepository.saveCallRecord across a suspension, including a saved
 * repository; on resume it stores the result, sets the sign bit of label and calls saveCallRecord
 * again with three nulls and itself.
 */
package com.zoho.zcaller.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveCallRecordContinuation extends ContinuationImpl {
    public CallLogRepository savedRepository;
    public Object result;
    public int label;
    public final CallLogRepository repository;

    public SaveCallRecordContinuation(CallLogRepository CallLogRepository, Continuation continuation) {
        super(continuation);
        repository = CallLogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.saveCallRecord(null, null, null, this);
    }
}
