package com.zoho.apptics.crash;

import kotlin.reflect.jvm.internal.impl.load.java.w_2;

import y6.r_2;

public abstract class CrashDefaults {
    public static final r_2 reporterLazy = w_2.m(CrashCallbackProvider.INSTANCE);
    public static final r_2 handlerLazy = w_2.m(ForegroundTrackerProvider.INSTANCE);
    /**
     * Starts false, as any static boolean does, until some other code sets it.
     */
    public static boolean enabled;
}
