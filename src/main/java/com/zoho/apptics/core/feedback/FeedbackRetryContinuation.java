package com.zoho.apptics.core.feedback;

import java.util.Iterator;

/**
 * Holds the suspended state of FeedbackUploader.uploadAttachments across resumptions, including
 * the batch, current item and the iterator over remaining items.
 */
public final class FeedbackRetryContinuation extends D6.c_2 {
    public FeedbackUploader savedUploader;
    public FeedbackItem item;
    /**
     * Keeping the iterator lets the loop over items continue from the same position after a resume
     * instead of restarting.
     */
    public Iterator iterator;
    public FeedbackBatch batch;
    public final FeedbackUploader uploader;
    public int label;
    public Object result;

    public FeedbackRetryContinuation(FeedbackUploader feedbackUploader, B6.d_2 continuation) {
        super(continuation);
        this.uploader = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume so the re-entered method reuses these saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadAttachments(null, this);
    }
}
