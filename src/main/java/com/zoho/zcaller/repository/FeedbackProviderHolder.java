/*
 * Holds one shared instance and a static Lazy value wrapping a StateProvider created with the
 * argument 10.
 */
package com.zoho.zcaller.repository;

import com.zoho.zcaller.StateProvider;
import kotlin.Lazy;

public final class FeedbackProviderHolder {
    public static final FeedbackProviderHolder INSTANCE = new FeedbackProviderHolder();
    public static final Lazy cachedValue = kotlin.reflect.jvm.internal.impl.load.java.w_2.m(new StateProvider(10));
}
