package com.zoho.apptics.core.feedback;

/**
 * The three outcomes a feedback sync can report: success, retry or failure.
 */
public enum FeedbackSyncResult {
    SUCCESS,
    RETRY,
    FAILURE
}
