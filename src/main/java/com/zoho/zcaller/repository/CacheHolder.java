package com.zoho.zcaller.repository;

import com.zoho.zcaller.StateProvider;
import kotlin.Lazy;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    /**
     * Built on the first getCachedValue call, then shared by every later caller.
     */
    public static final Lazy cachedValue = kotlin.reflect.jvm.internal.impl.load.java.w_2.m(new StateProvider(7));

    public static CallSyncRepository getCachedValue() {
        return (CallSyncRepository) cachedValue.getValue();
    }
}
