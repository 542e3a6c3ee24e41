/*
 * Keeps one shared static wrapper around CallLogIconContent.INSTANCE, built at class load.
 */
package com.zoho.mobile.callerdetails.ui.calllog;

import androidx.compose.runtime.internal.d_2;

public abstract class CallLogSingletons {

	public static final d_2 content = new d_2(1724441996, CallLogIconContent.INSTANCE, false);
}
