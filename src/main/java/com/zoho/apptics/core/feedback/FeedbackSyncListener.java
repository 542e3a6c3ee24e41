package com.zoho.apptics.core.feedback;

/**
 * Empty interface with no methods, usable only as a type.
 */
public interface FeedbackSyncListener {
}
