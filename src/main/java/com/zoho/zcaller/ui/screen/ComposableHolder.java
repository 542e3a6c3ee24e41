/*
 * Builds one shared d_2 once at class load, wrapping SpacerItemLambda.INSTANCE with a fixed key
 * and false.
 */
package com.zoho.zcaller.ui.screen;

public abstract class ComposableHolder {
    public static final androidx.compose.runtime.internal.d_2 content;

    static {
        SpacerItemLambda spacerItemLambda = SpacerItemLambda.INSTANCE;
        content = new androidx.compose.runtime.internal.d_2(619349776, spacerItemLambda, false);
    }
}
