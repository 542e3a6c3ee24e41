/*
 * Five named states for sending feedback, from INTITAL through RETRY.
 */
package com.zoho.apptics.feedback;

public enum FeedbackSendStatus {
    INTITAL,
    SUCCESS,
    FAILURE,
    DELETE,
    RETRY
}
