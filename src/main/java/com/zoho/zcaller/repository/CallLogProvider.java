/*
 * Interface constant that exposes the shared CallLogProviderHolder instance through this type.
 */
package com.zoho.zcaller.repository;

public interface CallLogProvider {
    public static final CallLogProviderHolder INSTANCE = CallLogProviderHolder.INSTANCE;
}
