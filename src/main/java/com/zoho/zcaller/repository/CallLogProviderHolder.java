/*
 * Holds one shared instance and a static Lazy value wrapping a StateProvider created with the
 * argument 8.
 */
package com.zoho.zcaller.repository;

import com.zoho.zcaller.StateProvider;
import kotlin.Lazy;

public final class CallLogProviderHolder {
    public static final CallLogProviderHolder INSTANCE = new CallLogProviderHolder();
    public static final Lazy cachedValue = kotlin.reflect.jvm.internal.impl.load.java.w_2.m(new StateProvider(8));
}
