/*
 * Keeps the state of FeedbackRepositoryImpl.submitFeedback across a suspension; on resume it
 * stores the result, sets the sign bit of label and calls submitFeedback again with null, null and
 * itself.
 */
package com.zoho.zcaller.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitFeedbackContinuation extends ContinuationImpl {
    public int label;
    public final FeedbackRepositoryImpl repository;
    public Object result;

    public SubmitFeedbackContinuation(FeedbackRepositoryImpl FeedbackRepositoryImpl, Continuation continuation) {
        super(continuation);
        repository = FeedbackRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.submitFeedback(null, null, this);
    }
}
