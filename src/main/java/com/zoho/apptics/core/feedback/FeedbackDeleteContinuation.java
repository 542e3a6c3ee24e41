/*
 * Holds the suspended state of FeedbackUploader.processFeedbackBatch across resumptions, with a
 * saved item, a saved value, a state label and the last result.
 */
package com.zoho.apptics.core.feedback;

public final class FeedbackDeleteContinuation extends D6.c_2 {
    public FeedbackItem savedItem;
    public Object savedValue;
    public final FeedbackUploader uploader;
    public int label;
    public Object result;

    public FeedbackDeleteContinuation(FeedbackUploader feedbackUploader, B6.d_2 continuation) {
        super(continuation);
        this.uploader = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resume, so the re-entered method reuses it instead
        // of starting fresh; the lower bits still hold the state.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.processFeedbackBatch(0, this);
    }
}
