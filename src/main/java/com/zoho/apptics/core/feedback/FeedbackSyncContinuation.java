package com.zoho.apptics.core.feedback;

import java.util.Iterator;

/**
 * Holds the suspended state of FeedbackUploader.uploadAttachmentsStatus across resumptions, saving
 * the batch, current item and item iterator.
 */
public final class FeedbackSyncContinuation extends D6.c_2 {
    public FeedbackUploader savedUploader;
    public FeedbackItem item;
    /**
     * Saving the iterator keeps the position in the item loop, so items already handled are not
     * revisited after a resume.
     */
    public Iterator iterator;
    public FeedbackBatch batch;
    public final FeedbackUploader uploader;
    public int label;
    public Object result;

    public FeedbackSyncContinuation(FeedbackUploader feedbackUploader, B6.d_2 continuation) {
        super(continuation);
        this.uploader = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the lower bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadAttachmentsStatus(null, this);
    }
}
