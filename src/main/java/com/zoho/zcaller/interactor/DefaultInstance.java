/*
 * Holds a single shared instance, created at class load, with no state or behavior.
 */
package com.zoho.zcaller.interactor;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
