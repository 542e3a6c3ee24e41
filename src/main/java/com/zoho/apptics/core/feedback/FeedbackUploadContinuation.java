package com.zoho.apptics.core.feedback;

/**
 * Holds the suspended state of the static FeedbackUploader.prepareFeedbackData across resumptions,
 * saving intermediate state, a name and a value.
 */
public final class FeedbackUploadContinuation extends D6.c_2 {
    public Object savedState;
    public String savedName;
    public Object savedValue;
    public final FeedbackUploader uploader;
    public int label;
    public Object result;

    public FeedbackUploadContinuation(FeedbackUploader feedbackUploader, B6.d_2 continuation) {
        super(continuation);
        this.uploader = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The uploader is passed explicitly because the method is static; the sign bit on label
        // marks this call as a resume.
        return FeedbackUploader.prepareFeedbackData(this.uploader, null, null, null, null, this);
    }
}
