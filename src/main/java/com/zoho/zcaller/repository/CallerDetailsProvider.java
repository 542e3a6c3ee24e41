package com.zoho.zcaller.repository;

public interface CallerDetailsProvider {
    /**
     * Lets callers reach the shared holder through the interface name.
     */
    public static final CallerDetailsProviderHolder INSTANCE = CallerDetailsProviderHolder.INSTANCE;
}
