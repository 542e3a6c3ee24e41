/*
 * Keeps the state of CallerDetailsRepositoryImpl.fetchCallerDetails across a suspension, holding
 * two saved repository references besides the final owner; on resume it stores the result, sets
 * the sign bit of label and calls fetchCallerDetails again with null and itself.
 */
package com.zoho.zcaller.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCallerDetailsContinuation extends ContinuationImpl {
    public CallerDetailsRepositoryImpl savedRepository;
    public CallerDetailsRepositoryImpl innerRepository;
    public final CallerDetailsRepositoryImpl repository;
    public Object result;
    public int label;

    public FetchCallerDetailsContinuation(CallerDetailsRepositoryImpl CallerDetailsRepositoryImpl, Continuation continuation) {
        super(continuation);
        repository = CallerDetailsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.fetchCallerDetails(null, this);
    }
}
