package com.google.android.gms.internal.play_billing;

import android.telecom.Call;

/**
 * Stand-in for an R8-renamed class that merged members of several libraries and of the app. Only
 * the members the code calls that are not Compose are here: the stdlib index checks and two small
 * call helpers of the app. It can be extended, as the app's contact model does.
 */
public class J_2 {
    public J_2() {
    }

    /** kotlin.collections.AbstractList's range check of [fromIndex, toIndex) against size */
    public static void k(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /** kotlin.collections.AbstractList's element index check against size */
    public static void i(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Whether the call is on hold. */
    @SuppressWarnings("deprecation")
    public static boolean x(Call call) {
        return call.getState() == Call.STATE_HOLDING;
    }

    /** Whether the call has the given capability (Call.Details.can). */
    public static boolean v(Call call, int capability) {
        return call.getDetails().can(capability);
    }
}
