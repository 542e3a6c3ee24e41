/*
 * Keeps one shared static wrapper around EmptyColumnContent.INSTANCE, built at class load.
 */
package com.zoho.mobile.callerdetails.ui.afteraction;

import androidx.compose.runtime.internal.d_2;

public abstract class AfterActionSingletons {

	public static final d_2 content = new d_2(1591508913, EmptyColumnContent.INSTANCE, false);
}
