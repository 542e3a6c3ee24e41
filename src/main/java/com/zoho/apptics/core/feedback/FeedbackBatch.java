/*
 * Mutable record of one feedback upload batch: a fixed batch id plus its retry count, error text,
 * three status flags and item count.
 */
package com.zoho.apptics.core.feedback;

public final class FeedbackBatch {
    public final int batchId;
    public int retryCount;
    public String errorMessage = "";
    public boolean isFailed = false;
    public boolean isSynced = false;
    public boolean isUploaded = false;
    public int itemCount = 0;

    public FeedbackBatch(int i) {
        this.batchId = i;
    }
}
