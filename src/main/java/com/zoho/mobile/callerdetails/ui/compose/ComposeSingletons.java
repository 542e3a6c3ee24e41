/*
 * Keeps one static wrapper around EmptyContent.INSTANCE, built at class load.
 */
package com.zoho.mobile.callerdetails.ui.compose;

import androidx.compose.runtime.internal.d_2;

public abstract class ComposeSingletons {

	public static final d_2 content = new d_2(1240537622, EmptyContent.INSTANCE, false);
}
