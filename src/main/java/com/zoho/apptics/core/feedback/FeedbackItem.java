/*
 * Record of one feedback entry keyed by a fixed feedback id and session id, carrying attempt
 * count, creation time (-1 until set), priority, payload and file path.
 */
package com.zoho.apptics.core.feedback;

public final class FeedbackItem {
    public final int feedbackId;
    public int attemptCount = 0;
    public long createdTimeInMillis = -1;
    public int priority = 0;
    public String payload = "";
    public String filePath = "";
    public final int sessionId;

    public FeedbackItem(int i, int i2) {
        this.feedbackId = i;
        this.sessionId = i2;
    }
}
