/*
 * Holds one static d_2 created at class load around LayoutSlotLambda.INSTANCE.
 */
package com.zoho.zcaller.ui;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.d_2 lambda = new androidx.compose.runtime.internal.d_2(-179203363, LayoutSlotLambda.INSTANCE, false);
}
