package com.zoho.zcaller.repository;

public interface FeedbackProvider {
    /**
     * Lets callers reach the shared holder through the interface name.
     */
    public static final FeedbackProviderHolder INSTANCE = FeedbackProviderHolder.INSTANCE;
}
