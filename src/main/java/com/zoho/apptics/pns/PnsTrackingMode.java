/*
 * Two tracking modes, WITH_ID and ANON, with no fields or methods.
 */
package com.zoho.apptics.pns;

public enum PnsTrackingMode {
    WITH_ID,
    ANON
}
