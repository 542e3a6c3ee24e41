/*
 * Holds the suspended state of FeedbackUploader.uploadFeedback between resumptions, including the
 * saved uploader and item, a state label and the latest result.
 */
package com.zoho.apptics.core.feedback;

public final class FeedbackCountContinuation extends D6.c_2 {
    public FeedbackUploader savedUploader;
    public FeedbackItem savedItem;
    public final FeedbackUploader uploader;
    public int label;
    public Object result;

    public FeedbackCountContinuation(FeedbackUploader feedbackUploader, B6.d_2 continuation) {
        super(continuation);
        this.uploader = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method recognise that it is resuming with this
        // object, while the lower bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadFeedback(0, this);
    }
}
