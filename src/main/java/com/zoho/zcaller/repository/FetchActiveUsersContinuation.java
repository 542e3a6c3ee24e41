/*
 * Keeps the state of CallSyncRepository.fetchActiveUsers across a suspension, including a saved
 * repository and an ArrayList; on resume it stores the result, sets the sign bit of label and
 * re-enters fetchActiveUsers with itself as the only argument.
 */
package com.zoho.zcaller.repository;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchActiveUsersContinuation extends ContinuationImpl {
    public CallSyncRepository savedRepository;
    public Object result;
    public ArrayList list;
    public int label;
    public final CallSyncRepository repository;

    public FetchActiveUsersContinuation(CallSyncRepository CallSyncRepository, Continuation continuation) {
        super(continuation);
        repository = CallSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.fetchActiveUsers(this);
    }
}
