/*
 * Holds the state of a suspended SendFeedbackForegroundService.sendFeedback call. invokeSuspend
 * stores the value it is given in result, sets the top bit of label and calls sendFeedback on the
 * owning service with itself.
 */
package com.zoho.apptics.feedback;

public final class SendFeedbackContinuation extends D6.c_2 {
    public int label;
    public Object result;
    public final SendFeedbackForegroundService this$0;

    public SendFeedbackContinuation(SendFeedbackForegroundService sendFeedbackForegroundService, B6.d_2 continuation) {
        super(continuation);
        this.this$0 = sendFeedbackForegroundService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendFeedback(this);
    }
}
