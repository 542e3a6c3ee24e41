/*
 * Interface constant that exposes the shared CacheHolder instance, so it is reachable through this
 * type.
 */
package com.zoho.zcaller.repository;

public interface CacheProvider {
    public static final CacheHolder INSTANCE = CacheHolder.INSTANCE;
}
